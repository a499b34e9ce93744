/*
 * Starts a printer configuration status request through LOSManager, building its token from
 * locDevice and that device's level-of-service printer class. Subclasses must set printerIpAddress
 * and locDevice before calling checkConfigurationStatus.
 */
package com.cymelia.experience.ui.view;

import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

public class PrinterConfigurationActivity extends BaseActivity {

    private static final String TAG = "PRINTER_CONFIGURATION_CLASS";

    protected String printerIpAddress;

    protected LocalDeviceEntity locDevice;

    /**
     * Set to true when a status check starts; nothing in this class resets it.
     */
    public boolean isVccConfigurationRequestOnProgress = Boolean.FALSE;

    public void checkConfigurationStatus(boolean redirect, ConfigurationListener mConfigurationListener, String sysObjId, String requestId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Check Configuration Status");
        isVccConfigurationRequestOnProgress = Boolean.TRUE;

        LOSManager losManager = new LOSManager(PrinterConfigurationActivity.this,
                "isw_configuration_status", sysObjId, printerIpAddress);
        // locDevice and its level-of-service model are dereferenced here, so both must be
        // non-null.
        losManager.getISWConfigurationStatus(redirect, mConfigurationListener, requestId, LOSManager.getToken(PrinterConfigurationActivity.this,
                null, locDevice, locDevice.getLevelOfServiceModel().getPrinterClass()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
