/*
 * Callback that receives the sysObject identifiers of devices to hide.
 */
package com.cymelia.printerdb.database.listeners;

import java.util.List;

public interface GetDeviceHideListener {
    void deviceSysObjectToHide(List<String> sysObjectArrayList);
}
