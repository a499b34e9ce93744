/*
 * Receives the SerialNumberData after each lookup, whether it succeeded or failed.
 */
package com.cymelia.experience.ui.datasource

import com.cymelia.experience.ui.datamodel.SerialNumberData

interface SerialNumberDataCallback {
    fun onSerialNumberResponseReceived(serialNumberData: SerialNumberData)
}
