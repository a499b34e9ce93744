/*
 * Converts between discovered printer info objects and stored LocalDeviceEntity rows, and fills
 * gaps in a newly discovered entity from the database. getXeroxLocalDeviceInfo builds an entity
 * from discovery fields, cleaning the device id and stripping the model string, while
 * getInfoFromLocalDeviceEntity maps a stored entity back. The two mappings are not mirror images:
 * the name field's source depends on a flag in one direction but always goes to DeviceMakeAndModel
 * in the other, and ResourcePath is not copied back. copyNonIPPDataFromDatabaseToNewLocalDevice
 * looks up the stored row by cleaned id and merges its values into the passed entity inside the
 * repository callback.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Utility class to handle local device object ( XeroxLocalDeviceInfo )
 * and local devices object's corresponding database entity according to the need
 */
public class LocalDeviceUtil {
    /**
     * Prefixes that mark the model part in the two model-number formats; they are matched
     * case-sensitively at the start.
     */
    private static final String MDL = "MDL:";
    private static final String MODEL = "MODEL:";

    /**
     * With a null DeviceId the entity's id is left unset. The name comes from make-and-model when
     * supportTypeSnmp is true, otherwise from DeviceName, and every entity built here is marked
     * favorite.
     */
    public static LocalDeviceEntity getXeroxLocalDeviceInfo(boolean supportTypeSnmp, XeroxLocalDeviceInfo localDevice) {
        LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity();
        String deviceId = localDevice.DeviceId;
        if (deviceId != null) {
            localDeviceEntity.setDeviceID(new PrinterUtil().getCleanDeviceId(deviceId));
        }

        localDeviceEntity.setIpAddress(localDevice.PrinterAddress);
        localDeviceEntity.setName(supportTypeSnmp ? localDevice.DeviceMakeAndModel : localDevice.DeviceName);
        localDeviceEntity.setFavorite(Boolean.TRUE);
        localDeviceEntity.setStreetAddress1(localDevice.DeviceLocation);
        localDeviceEntity.setDeviceModelName(getDeviceModelName(localDevice.ModelNumber));
        localDeviceEntity.setPort(localDevice.ippPort);
        localDeviceEntity.setResourcePath(localDevice.ResourcePath);
        localDeviceEntity.setServiceName(localDevice.ServiceName);
        // An empty or null manufacturer leaves the entity's existing value in place instead of
        // overwriting it.
        if (!TextUtils.isEmpty(localDevice.DevicePrinterMoreInfoManufacturer)) {
            localDeviceEntity.setManufacturer(localDevice.DevicePrinterMoreInfoManufacturer);
        }
        localDeviceEntity.setPrinterStatus(localDevice.DeviceStatus);
        localDeviceEntity.setPrinterIcons(localDevice.DeviceIcons);
        localDeviceEntity.setDeviceSSLCapable(localDevice.deviceSSLCapable);
        return localDeviceEntity;
    }

    /**
     * A null entity yields a fresh info object with only its default field values.
     */
    public static XeroxLocalDeviceInfo getInfoFromLocalDeviceEntity(LocalDeviceEntity storedDevice) {
        XeroxLocalDeviceInfo info = new XeroxLocalDeviceInfo();
        if(storedDevice != null) {
            info.DeviceId = storedDevice.getDeviceID();
            info.PrinterAddress = storedDevice.getIpAddress();
            info.DeviceMakeAndModel = storedDevice.getName();
            info.DeviceLocation = storedDevice.getAddress1();
            info.ModelNumber = storedDevice.getDeviceModelName();
            info.DevicePrinterMoreInfoManufacturer = storedDevice.getManufacturer();
            info.DeviceStatus = storedDevice.getPrinterStatus();
            info.DeviceIcons = storedDevice.getPrinterIcons();
            info.deviceSSLCapable = storedDevice.getDeviceSSLCapable();
            info.ServiceName = storedDevice.getServiceName();
            info.ippPort = storedDevice.getPort();
    }
        return info;
    }

    /**
     * Extracts the model name from both the old and the new model number format.
     * Example - Placeholder Device ID's
     * 1> Old format like: (IPP_034a4491:FFFFFF;MDL:X-7080P)
     * 2> New format like: (IPP_034a4491:FFFFFF;MODEL:Xerox AltaLink C8101)
     *
     * @param modelNumber Model number either new type or old type
     * @return model number without device id.
     */
    public static String getDeviceModelName(String modelNumber) {
        // Trace: "MDL: ABC 100" has no brackets or ';', is trimmed, matches MDL, drops the prefix
        // to give " ABC 100", and the final trim returns "ABC 100". Text with neither prefix is
        // returned trimmed, and null is returned as null.
        if (modelNumber != null) {
            modelNumber = modelNumber.replace("(", "");
            modelNumber = modelNumber.replace(")", "");
            // Only text after the first ';' is kept, discarding the leading id part.
            if (modelNumber.contains(";")) {
                modelNumber = modelNumber.substring(modelNumber.indexOf(";") + 1);
            }
            modelNumber = modelNumber.trim();
            if (modelNumber.startsWith(MDL)) {
                modelNumber = modelNumber.substring(modelNumber.indexOf(MDL) + MDL.length());
            } else if (modelNumber.startsWith(MODEL)) {
                modelNumber = modelNumber.substring(modelNumber.indexOf(MODEL) + MODEL.length());
            }
            modelNumber = modelNumber.trim();
        }
        return modelNumber;
    }

    /**
     * Uses the entity's id exactly as stored, without cleaning it first.
     */
    public static void updateSysObjectId(LocalDeviceEntity localDeviceEntity) {
        AppDatabaseRepository.getInstance(AppData.getInstance().getApplication()).updateSysObjectId(localDeviceEntity.getDeviceID(), localDeviceEntity.getSysObjectId());
    }

    /**
     * Copy Non-IPP data from the old local device entities (from the database) into the newly discovered local device entities (retrieved from the search)
     *
     * @param context           The current context
     * @param ippDeviceElements The new local device entities to backfill data into
     */
    public static void copyNonIPPDataFromDatabaseToNewLocalDevice(Context context, LocalDeviceEntity ippDeviceElements) {
        // Null arguments make this a no-op. The stored row is looked up by cleaned id, and changes
        // are made to the passed entity in the callback without saving it here.
        if(context != null && ippDeviceElements != null) {
            AppDatabaseRepository.getInstance(context).getPrinter(new PrinterUtil().getCleanDeviceId(ippDeviceElements.getDeviceID()), localDeviceEntity -> {
                if (localDeviceEntity != null) {
                    // Serial number, friendly name and sysObjectId fill only gaps; values already
                    // found by discovery win.
                    if (localDeviceEntity.getSerialNumber() != null && ippDeviceElements.getSerialNumber() == null) {
                        ippDeviceElements.setSerialNumber(localDeviceEntity.getSerialNumber());
                    }
                    // A stored positive timestamp replaces the new one and a missing stored
                    // timestamp becomes the current time, while a stored zero or negative value
                    // leaves the new entity's timestamp unchanged.
                    if (localDeviceEntity.getTimeStamp() != null && localDeviceEntity.getTimeStamp() > 0) {
                        ippDeviceElements.setTimeStamp(localDeviceEntity.getTimeStamp());
                    } else if (localDeviceEntity.getTimeStamp() == null) {
                        ippDeviceElements.setTimeStamp(System.currentTimeMillis());
                    }
                    // Only a true stored action flag is carried over, so a stored false never
                    // clears a true value on the new entity.
                    if (localDeviceEntity.getPerformedDeviceAction() != null && localDeviceEntity.getPerformedDeviceAction()) {
                        ippDeviceElements.setPerformedDeviceAction(localDeviceEntity.getPerformedDeviceAction());
                    }
                    if (localDeviceEntity.getPrinterFriendlyName() != null && ippDeviceElements.getPrinterFriendlyName() == null) {
                        ippDeviceElements.setPrinterFriendlyName(localDeviceEntity.getPrinterFriendlyName());
                    }
                    // These two flags are always taken from the stored row, overriding whatever
                    // the new entity holds.
                    ippDeviceElements.setNewDevice(localDeviceEntity.isNewDevice());
                    ippDeviceElements.setHideOrderSuppliesAlertDialog(localDeviceEntity.getHideOrderSuppliesAlertDialog());
                    if (localDeviceEntity.getSysObjectId() != null && ippDeviceElements.getSysObjectId() == null) {
                        ippDeviceElements.setSysObjectId(localDeviceEntity.getSysObjectId());
                    }
                } else {
                    // With no stored row the device counts as new, and it gets the current time
                    // only if discovery left its timestamp unset.
                    ippDeviceElements.setNewDevice(Boolean.TRUE);
                    if (ippDeviceElements.getTimeStamp() == null) {
                        ippDeviceElements.setTimeStamp(System.currentTimeMillis());
                    }
                }
            });
        }
    }
}
