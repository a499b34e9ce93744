/*
 * Callback that receives the single LocalDeviceEntity a local-device lookup returns.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

public interface OnGetLocalDeviceListener {
    void onGetLocalDeviceResponse(LocalDeviceEntity LocalDeviceEntity);
}
