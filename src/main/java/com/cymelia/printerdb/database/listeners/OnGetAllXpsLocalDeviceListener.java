/*
 * Callback that receives the list of LocalDeviceEntityXps rows an XPS local-device query returns.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.List;

public interface OnGetAllXpsLocalDeviceListener {
    void onGetAllXpsLocalDeviceResponse(List<LocalDeviceEntityXps> LocalDeviceEntityList);
}
