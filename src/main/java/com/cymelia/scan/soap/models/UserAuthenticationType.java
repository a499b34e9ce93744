/*
 * Names four authentication kinds: none, basic, digest, and a catch-all OTHER.
 */
package com.cymelia.scan.soap.models;

public enum UserAuthenticationType {
    NO_AUTH, BASIC, DIGEST, OTHER;
}
