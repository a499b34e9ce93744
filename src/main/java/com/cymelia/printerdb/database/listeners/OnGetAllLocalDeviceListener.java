/*
 * Callback that receives the list of LocalDeviceEntity rows a local-device query returns.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.List;

public interface OnGetAllLocalDeviceListener {
    void onGetAllLocalDeviceResponse(List<LocalDeviceEntity> LocalDeviceEntityList);
}
