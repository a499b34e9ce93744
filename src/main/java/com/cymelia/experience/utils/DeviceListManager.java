/*
 * Decides from a level-of-service model whether a device is blocked from installation. A null
 * model counts as not restricted. Otherwise the answer is the inverse of the model's enable-setup
 * flag, and the model's system object id is logged.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.List;

public class DeviceListManager {
    private static final String TAG = "DeviceListManager";

    public interface DeviceListControlManager {
        void hideDeviceFromListing(List<String> whiteListedDeviceSysObjIds);
    }

    public boolean isDeviceRestrictedForInstallation(LevelOfServiceModel levelOfServiceModel) {
        if (levelOfServiceModel != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "isDeviceRestrictedForInstallation- SysObjID : " +levelOfServiceModel.getSysObjectId()
            );
            return !levelOfServiceModel.isEnableSetup();
        }
        return false;
    }
}
