/*
 * Converts discovered printer details into the two database entity types and back, and cleans raw
 * model strings into plain model names. All members are static and share no state.
 * getDeviceModelName is applied to the raw model number whenever an entity is built. Fields that
 * are empty or absent on the source simply stay unset on the target, except the manufacturer,
 * which is copied only when non-empty.
 */
package com.cymelia.printeradding.utils;

import android.text.TextUtils;

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

public class LocalDeviceUtil {

    private static final String MDL = "MDL:";
    private static final String MODEL = "MODEL:";

    /**
     * The info object must not be null, as it is read directly. The display name comes from
     * make-and-model for AirPrint devices and from the device name otherwise.
     */
    public static LocalDeviceEntity getXeroxLocalDeviceInfo(boolean isAirprint, XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity();
        localDeviceEntity.setDeviceID(xeroxLocalDeviceInfo.DeviceId);
        localDeviceEntity.setIpAddress(xeroxLocalDeviceInfo.PrinterAddress);
        localDeviceEntity.setName(isAirprint ? xeroxLocalDeviceInfo.DeviceMakeAndModel : xeroxLocalDeviceInfo.DeviceName);
        // Every entity built by this method is stored as a favorite.
        localDeviceEntity.setFavorite(Boolean.TRUE);
        localDeviceEntity.setStreetAddress1(xeroxLocalDeviceInfo.DeviceLocation);
        localDeviceEntity.setDeviceModelName(getDeviceModelName(xeroxLocalDeviceInfo.ModelNumber));
        localDeviceEntity.setPort(xeroxLocalDeviceInfo.ippPort);
        localDeviceEntity.setResourcePath(xeroxLocalDeviceInfo.ResourcePath);
        localDeviceEntity.setServiceName(xeroxLocalDeviceInfo.ServiceName);
        // An empty or null manufacturer is skipped, so the entity keeps its own default instead of
        // being overwritten with blank text.
        if (!TextUtils.isEmpty(xeroxLocalDeviceInfo.DevicePrinterMoreInfoManufacturer)) {
            localDeviceEntity.setManufacturer(xeroxLocalDeviceInfo.DevicePrinterMoreInfoManufacturer);
        }
        localDeviceEntity.setPrinterStatus(xeroxLocalDeviceInfo.DeviceStatus);
        localDeviceEntity.setPrinterIcons(xeroxLocalDeviceInfo.DeviceIcons);
        localDeviceEntity.setDeviceSSLCapable(xeroxLocalDeviceInfo.deviceSSLCapable);

        return localDeviceEntity;
    }

    /**
     * Unlike the method above, this copies no port, resource path, service name, status, icons or
     * SSL flag, and the name always comes from make-and-model.
     */
    public static LocalDeviceEntityXps getXpsLocalDeviceInfo(XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        LocalDeviceEntityXps localDeviceEntity = new LocalDeviceEntityXps();
        localDeviceEntity.setDeviceID(xeroxLocalDeviceInfo.DeviceId);
        localDeviceEntity.setIpAddress(xeroxLocalDeviceInfo.PrinterAddress);
        localDeviceEntity.setName(xeroxLocalDeviceInfo.DeviceMakeAndModel);
        localDeviceEntity.setDeviceModelName(getDeviceModelName(xeroxLocalDeviceInfo.ModelNumber));
        localDeviceEntity.setPrinterFriendlyName(xeroxLocalDeviceInfo.printerFriendlyName);
        if (!TextUtils.isEmpty(xeroxLocalDeviceInfo.DevicePrinterMoreInfoManufacturer)) {
            localDeviceEntity.setManufacturer(xeroxLocalDeviceInfo.DevicePrinterMoreInfoManufacturer);
        }

        return localDeviceEntity;
    }

    /**
     * A null entity yields a blank info object rather than null, so callers always get a non-null
     * result. The stored name goes back into DeviceMakeAndModel and the street address into
     * DeviceLocation.
     */
    public static XeroxLocalDeviceInfo getInfoFromLocalDeviceEntity(LocalDeviceEntity localDeviceEntity) {
        XeroxLocalDeviceInfo xeroxLocalDeviceInfo = new XeroxLocalDeviceInfo();
        if (localDeviceEntity != null) {
            xeroxLocalDeviceInfo.DeviceId = localDeviceEntity.getDeviceID();
            xeroxLocalDeviceInfo.PrinterAddress = localDeviceEntity.getIpAddress();
            xeroxLocalDeviceInfo.DeviceMakeAndModel = localDeviceEntity.getName();
            xeroxLocalDeviceInfo.DeviceLocation = localDeviceEntity.getAddress1();
            xeroxLocalDeviceInfo.ModelNumber = localDeviceEntity.getDeviceModelName();
            xeroxLocalDeviceInfo.DevicePrinterMoreInfoManufacturer = localDeviceEntity.getManufacturer();
            xeroxLocalDeviceInfo.DeviceStatus = localDeviceEntity.getPrinterStatus();
            xeroxLocalDeviceInfo.DeviceIcons = localDeviceEntity.getPrinterIcons();
            xeroxLocalDeviceInfo.deviceSSLCapable = localDeviceEntity.getDeviceSSLCapable();
            xeroxLocalDeviceInfo.ServiceName = localDeviceEntity.getServiceName();
            xeroxLocalDeviceInfo.ippPort = localDeviceEntity.getPort();
            xeroxLocalDeviceInfo.printerFriendlyName = localDeviceEntity.getPrinterFriendlyName();
        }
        return xeroxLocalDeviceInfo;
    }

    /**
     * @param modelNumber Model number
     * @return Extract device/Model name from the device model number
     */
    public static String getDeviceModelName(String modelNumber) {
        // A null model number returns null.
        String deviceModelName = null;
        if (modelNumber != null) {
            // Example: "(MFG:ABC;MDL:Model 100)" loses its parentheses, keeps only the text after
            // the first semicolon ("MDL:Model 100"), and then loses the prefix, giving "Model
            // 100". Later semicolons remain, so "MFG:A;MDL:B;CMD:C" gives "B;CMD:C".
            String model = modelNumber.replace("(", "").replace(")", "");
            if (model.contains(";")) {
                model = model.substring(model.indexOf(";") + 1);
            }
            model = model.trim();
            // The prefix is matched only at the start and is case-sensitive. Here indexOf returns
            // 0, so the substring just drops the prefix.
            if (model.startsWith(MDL)) {
                model = model.substring(model.indexOf(MDL) + MDL.length());
            } else if (model.startsWith(MODEL)) {
                model = model.substring(model.indexOf(MODEL) + MODEL.length());
            }
            deviceModelName = model.trim();
        }
        return deviceModelName;
    }
}
