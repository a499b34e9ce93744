/*
 * Callback that receives a loaded LocalDeviceEntity together with a ready-to-use-mode flag.
 */
package com.cymelia.experience.kotlin.loginprofile.interfaces

import com.cymelia.printerdb.database.entity.LocalDeviceEntity

interface NfcTapDataCallback {

    fun onDataLoaded(localDeviceEntity: LocalDeviceEntity, isReadyToUseMode: Boolean)

}
