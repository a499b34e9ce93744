/*
 * Callback that receives the single LocalDeviceEntityXps an XPS local-device lookup returns.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

public interface OnGetLocalDeviceListenerXps {
    void onGetLocalDeviceResponseXps(LocalDeviceEntityXps localDeviceXps);

}
