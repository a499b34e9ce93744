/*
 * Reports with a single boolean whether a level-of-service value is present.
 */
package com.cymelia.experience.interfaces;

public interface LevelOfServiceErrorListener {
    void levelOfServiceHasValue(boolean hasValue);
}
