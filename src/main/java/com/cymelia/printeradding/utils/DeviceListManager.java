/*
 * Decides from a level-of-service model whether setup of a device is blocked; a null model never
 * blocks it.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class DeviceListManager {

    private static final String TAG = "DeviceListManager";

    public boolean isDeviceRestrictedForInstallation(LevelOfServiceModel levelOfServiceModel) {
        if (levelOfServiceModel != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isDeviceRestrictedForInstallation- SysObjID : " + levelOfServiceModel.getSysObjectId());
            // Restricted exactly when the model's setup flag is off.
            return !levelOfServiceModel.isEnableSetup();
        }
        return false;
    }
}
