/*
 * Single-method callback through which a level-of-service lookup returns its LevelOfServiceModel
 * result.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.models.LevelOfServiceModel;

/**
 * PWS- LevelOfServiceLookupTable Get response listener.
 */
public interface LeveOfServiceListener {
    void levelOfServiceListener(LevelOfServiceModel levelOfServiceModel);
}
