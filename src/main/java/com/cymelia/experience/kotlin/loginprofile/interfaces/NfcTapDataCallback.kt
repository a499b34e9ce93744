package com.cymelia.experience.kotlin.loginprofile.interfaces

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

interface NfcTapDataCallback {

    /**
     * The entity may be null, but isReadyToUseMode is always passed.
     */
    fun onDataLoaded(localDeviceEntity: LocalDeviceEntity?, isReadyToUseMode: Boolean)

}
