/*
 * Two scan input sources: the Feeder and the Platen.
 */
package com.cymelia.scan.common.models;

public enum EsclInputSource {
    Feeder,
    Platen
}
