/*
 * Works out a printer's level of service from its sysObjectId and sysDesc strings through a chain
 * of database lookups that answer through listener callbacks. getPrinterDetailsBasedOnLOS starts a
 * filtered model-to-class lookup, answered in onModelToClassResponse. A match is copied into the
 * single levelOfServiceModel field, with its class chosen from the firmware version. No match
 * falls back to a second lookup by ID or to a fixed class name. Every path then requests the
 * class-to-LOS row, and onClassToLosResponse adds that row's flags to the same model before
 * handing it to the listener. Static helpers convert entities and test service type, GUI and
 * whitelist status.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.database.listeners.ModelToClassListener;
import com.cymelia.printerdb.database.listeners.PrinterClassToLosListener;
import com.cymelia.printerdb.database.utils.ModelClassTableUtil;
import com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.List;
import java.util.Objects;

public class LevelOfServiceUtil implements ModelToClassListener, PrinterClassToLosListener {
    Context context;
    /**
     * Receives the finished model from onClassToLosResponse; it is never called when the
     * class-to-LOS lookup returns null.
     */
    LeveOfServiceListener leveOfServiceListener;
    private static final String TAG = "LevelOfServiceUtil";
    private final String sysDesc;
    private final String sysObjectId;
    /**
     * Filled in two stages, first from the model-to-class entity and then from the class-to-LOS
     * row. Nothing resets it, so values from an earlier run on the same instance stay in place.
     */
    private final LevelOfServiceModel levelOfServiceModel;
    /**
     * Holds the same prefix that isValidSysObjectId and getPrinterDetailsBasedOnLOS use as a
     * literal.
     */
    public static final String XEROX_PRINTER_OID_SERIES = "1.3.6.1.4.1.253.";

    public LevelOfServiceUtil(Context context, LeveOfServiceListener leveOfServiceListener, String sysObjectId,
            String sysDesc) {
        this.context = context;
        this.leveOfServiceListener = leveOfServiceListener;
        this.sysDesc = sysDesc;
        this.sysObjectId = sysObjectId;
        this.levelOfServiceModel = new LevelOfServiceModel();
    }

    /**
     * This function uses to get the LOS of printers based upon SysobjectId+SysDesc.
     */
    public synchronized void getPrinterDetailsBasedOnLOS() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Sys Object Id: " + this.sysObjectId);
        // Only an ID that passes isValidSysObjectId is looked up, filtered by two prefixes and two
        // whitelisted IDs. Any other ID goes straight to the no-match branch of
        // onModelToClassResponse on the calling thread, which assigns the fixed class used for
        // unrecognised IDs.
        if (isValidSysObjectId(sysObjectId)) {
            ModelClassTableUtil.getInstance().getListOfPrinterFromModelToClassFilterBySysObjectId(
                    context, this, sysObjectId, "1.3.6.1.4.1.253.", "1.3.6.1.4.1.641.",
                    PrinterModelToClassData.WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID, PrinterModelToClassData.WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID);
        } else {
            onModelToClassResponse(null);
        }
    }

    /**
     * Cuts two characters from the end for each dot-separated part beyond 13, then drops one
     * trailing dot. '1.2.3.4.5.6.7.8.9.1.2.3.4.5.6' has 15 parts, so (15 - 13) * 2 = 4 characters
     * go and '1.2.3.4.5.6.7.8.9.1.2.3.4' remains. '1.2.3.' only loses its final dot. Null returns
     * null. An empty string cannot be passed, because findLastCharacter reads its last character.
     */
    public static String trimSysObjectId(String sysObjectId) {
        if (sysObjectId == null)
            return null;

        String digits[] = sysObjectId.split("\\.");

        if (digits.length > 13) {
            int lastnDigitsToBeTrimmed = (digits.length - 13) * 2;
            sysObjectId = sysObjectId.substring(0, sysObjectId.length() - lastnDigitsToBeTrimmed);

            if (findLastCharacter(sysObjectId))
                sysObjectId = sysObjectId.substring(0, sysObjectId.length() - 1);
        } else {
            if (findLastCharacter(sysObjectId))
                sysObjectId = sysObjectId.substring(0, sysObjectId.length() - 1);
        }
        return sysObjectId;
    }

    /**
     * True when the string ends with a dot. The string must be non-empty, since charAt(length - 1)
     * is read.
     */
    private static boolean findLastCharacter(String sysObjectId) {
        String lastCharacter = String.valueOf(sysObjectId.charAt(sysObjectId.length() - 1));
        return lastCharacter.equals(".");
    }

    /*
     * This function return TRUE if sysObjectId is belongs to Xerox Printer else
     * return FALSE
     */
    public static boolean isValidSysObjectId(String sysObjectId) {
        // Null is never valid. Besides IDs containing the prefix, any ID starting with
        // 'not_a_real_model' also counts as valid and so reaches the database lookups.
        if (sysObjectId == null)
            return false;
        return sysObjectId.startsWith("not_a_real_model") || sysObjectId.contains("1.3.6.1.4.1.253.");
    }

    /**
     * Collapses a default class name into the group that getFirmWareVersion uses to pick its
     * sysDesc marker. Names not listed here, including unknown ones, map to 'NONE', which selects
     * the '; System ' marker.
     */
    private String checkPrinterModel(String defaultClass) {

        String printerModel = "";

        switch (defaultClass) {
            case "VersaLink Pre-XEA":
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora Pre-XEA":
            case "VL Tofo/Mancora XEA-Ready":
                printerModel = "NEXT_WAVE";
                break;

            case "Discovery Pre-XEA":
            case "Discovery XEA-Ready":
                printerModel = "DISCOVERY";

                break;
            case "Sedona Pre-XEA":
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                printerModel = "SEDONA";

                break;
            case "Everything Xerox but not these":
            case "Non-Xerox":
            default:
                printerModel = "NONE";
        }
        return printerModel;
    }

    /**
     * Only the first entity is used when several match. Its printer class comes from
     * getPrinterClass, which may swap in the restricted class, and that class, read back from the
     * model, keys the class-to-LOS lookup answered in onClassToLosResponse.
     */
    @Override
    public void onModelToClassResponse(List<ModelToClassEntity> modelToClassEntities) {
        if (modelToClassEntities != null && modelToClassEntities.size() > 0) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Found matching device on LOS table.");
            ModelToClassEntity modelToClassEntity = modelToClassEntities.get(0);
            levelOfServiceModel.setPrinterClass(getPrinterClass(modelToClassEntity));
            levelOfServiceModel.setPrinterModel(modelToClassEntity.getPrinterModel());
            levelOfServiceModel.setDisplayName(modelToClassEntity.getDisplayName());
            levelOfServiceModel.setMFP(modelToClassEntity.isMFP());
            levelOfServiceModel.setScreenSize(modelToClassEntity.getScreenSize());
            levelOfServiceModel.setGUIPrinter(modelToClassEntity.isGUI());
            levelOfServiceModel.setSysObjectId(modelToClassEntity.getSysObjectId());
            levelOfServiceModel.setDefaultClass(modelToClassEntity.getDefaultClass());
            levelOfServiceModel.setSortIndex(modelToClassEntity.getSortIndex());
            levelOfServiceModel.setFirmwareParseDigit(modelToClassEntity.getFirmwareParseDigit());
            levelOfServiceModel.setFirmwareVersionRestrict(modelToClassEntity.getFirmwareVersionRestrict());
            levelOfServiceModel.setRestrictedClass(modelToClassEntity.getRestrictedClass());
            levelOfServiceModel.setYoutubeVideoLink(modelToClassEntity.getYoutubeVideoLink());
            levelOfServiceModel.setAppLinkURL(modelToClassEntity.getAppLinkUrl());
            levelOfServiceModel.setWifiSpeed(modelToClassEntity.getWifiSpeed());
            levelOfServiceModel.setUnBoxStyle(modelToClassEntity.getUnboxStyle());
            levelOfServiceModel.setInternalName(modelToClassEntity.getInternalName());
            levelOfServiceModel.setRebootConfiguration(modelToClassEntity.getRebootConfiguration());
            levelOfServiceModel.setEnableSetup(modelToClassEntity.isEnableSetup());
            levelOfServiceModel.setEnableListing(modelToClassEntity.isEnableListing());
            levelOfServiceModel.setShowSetupFikOnWifiD(modelToClassEntity.isShowSetupFik());
            levelOfServiceModel.setShowDeviceSettingsFik(modelToClassEntity.isShowDeviceSettingsFik());
            levelOfServiceModel.setShowCareAR(modelToClassEntity.isShowCareAR());
            levelOfServiceModel.setCareARExperienceID(modelToClassEntity.getCareARExperienceID());
            levelOfServiceModel.setParamD(modelToClassEntity.getParamD());
            levelOfServiceModel.setAllowOpenSSID(modelToClassEntity.isAllowOpenSSID());
            levelOfServiceModel.setAvailabilityDate(modelToClassEntity.getAvailabilityDate());
            levelOfServiceModel.setHoldService(modelToClassEntity.isHoldService());
            levelOfServiceModel.setAdditionalPdl(modelToClassEntity.getAdditionalPdl());
            levelOfServiceModel.setShowSetupFikOnIP(modelToClassEntity.isShowSetupFikOnIP());

            PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(
                    context, this, levelOfServiceModel.getPrinterClass());

        } else {

            // With no match but a valid ID, a second lookup by ID is tried. The return stops the
            // class lookup below from also running, which would otherwise reach
            // onClassToLosResponse and the listener twice.
            if (isValidSysObjectId(sysObjectId)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Foundo matching device on LOS table.");
                getModelToClassObjectOfXeroxPrinter();
                return;
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "onModelToClassResponse: Invalid sysobject Id. So This device fall under LOS-D category.");
            // Only this local model's class name is passed on. The shared levelOfServiceModel is
            // left without a class from this path, so onClassToLosResponse fills it from the
            // returned row.
            LevelOfServiceModel LOD = new LevelOfServiceModel();
            LOD.setSysObjectId(sysObjectId);
            LOD.setPrinterClass("Non-Xerox");

            PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(context, this,
                    LOD.getPrinterClass());
        }

    }

    /**
     * This function use to differentiate the printer class.
     */
    private synchronized String getPrinterClass(ModelToClassEntity modelToClassEntity) {
        // The default class is kept when the entity's sysObjectId fails isValidSysObjectId, when
        // sysDesc is null, or when any part of the firmware restriction is missing, zero or empty.
        String printerClass = "";
        if (isValidSysObjectId(modelToClassEntity.getSysObjectId())) {
            if (sysDesc == null)
                return modelToClassEntity.getDefaultClass();
            if (modelToClassEntity.getFirmwareParseDigit() == 0 ||
                    modelToClassEntity.getFirmwareVersionRestrict() == null
                    || modelToClassEntity.getFirmwareVersionRestrict().isEmpty() ||
                    modelToClassEntity.getFirmwareVersionRestrict().equals("0")
                    || modelToClassEntity.getRestrictedClass() == null
                    || modelToClassEntity.getRestrictedClass().isEmpty()) {
                return modelToClassEntity.getDefaultClass();
            }

            // The group from checkPrinterModel tells getFirmWareVersion which marker to search the
            // description for.
            int firmWareVersion = getFirmWareVersion(sysDesc,
                    modelToClassEntity.getFirmwareParseDigit(),
                    Objects.requireNonNull(checkPrinterModel(modelToClassEntity.getDefaultClass())));

            // FirmwareVersionRestrict must be an integer string at this point, since parseInt is
            // not guarded. With a limit of '20', a parsed version of 15 picks the restricted class
            // and 20 or more keeps the default. getFirmWareVersion returns 0 when sysDesc cannot
            // be parsed, so for any positive limit an unparseable description also picks the
            // restricted class.
            if (firmWareVersion < Integer.parseInt(modelToClassEntity.getFirmwareVersionRestrict())) {
                printerClass = modelToClassEntity.getRestrictedClass();
            } else {
                printerClass = modelToClassEntity.getDefaultClass();
            }
        } else {
            printerClass = modelToClassEntity.getDefaultClass();
        }

        return printerClass;
    }

    /**
     * This function used to get firmWareVersion of printer.
     */
    public int getFirmWareVersion(String sysDesc, int parseDigit, String printerGroup) {
        String sysdescEnd;

        // A null or empty sysDesc yields 0, as does any parse failure below, so 0 means no version
        // was found.
        if (TextUtils.isEmpty(sysDesc))
            return 0;
        int firmwareVersion = 0;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                String.format("SysDesc: %s, ParseDigit: %d, Printer Group: %s", sysDesc, parseDigit, printerGroup));
        // SEDONA and DISCOVERY descriptions carry the version after '; SS ', and all other groups
        // after '; System '. The text after the marker is cut at the first comma, its last
        // parseDigit characters are kept and dots are removed. For '...; SS 1.2.34, x' with
        // parseDigit 4, '1.2.34' gives '2.34', which parses to 234. A description without the
        // marker leaves the version at 0.
        if (printerGroup.equals("SEDONA") || printerGroup.equals("DISCOVERY")) {
            String sysDescWithSS = (sysDesc.contains("; SS ")) ? sysDesc.split("; SS ")[1] : null;
            sysdescEnd = (TextUtils.isEmpty(sysDescWithSS)) ? null : sysDescWithSS.split(",")[0];

            if (sysdescEnd != null) {
                try {
                    firmwareVersion = Integer.parseInt(sysdescEnd.substring(sysdescEnd.length() - parseDigit)
                            .replace(".", ""));
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Unable to parse  sysDesc. unable to prase sysDescEnd :" + sysdescEnd + " of sysdesc :"
                                    + sysDesc);
                }
            }

        } else {
            String sysDescWithSystem = (sysDesc.contains("; System ")) ? sysDesc.split("; System ")[1] : null;
            sysdescEnd = (TextUtils.isEmpty(sysDescWithSystem)) ? null : sysDescWithSystem.split(",")[0];
            if (sysdescEnd != null) {
                try {
                    firmwareVersion = Integer.parseInt(sysdescEnd.substring(sysdescEnd.length() - parseDigit).replace(".",
                            ""));
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Unable to parse  sysDesc. unable to prase sysDescEnd :" + sysdescEnd + " of sysdesc :"
                                    + sysDesc);
                }
            }
        }
        return firmwareVersion;
    }

    /**
     * Finishes the model started in onModelToClassResponse and passes it to the listener. A row
     * with service type 'A' is stored as 'X' when DeviceListManager reports the model as
     * restricted for installation. Any other type, including null, is copied as it is. A null row
     * is only logged, so the listener gets no call on that path.
     */
    @Override
    public void onClassToLosResponse(PrinterClassToLosLookupEntity list) {
        if (list != null) {
            // A class already set by getPrinterClass is kept. The fallback paths leave it unset
            // and take the row's class instead.
            if (levelOfServiceModel.getPrinterClass() == null) {
                levelOfServiceModel.setPrinterClass(list.getPrinterClass());
            }
            if (list.getServiceType() != null && list.getServiceType().equals("A")
                    && new DeviceListManager().isDeviceRestrictedForInstallation(levelOfServiceModel)) {
                levelOfServiceModel.setServiceType("X");
            } else {
                levelOfServiceModel.setServiceType(list.getServiceType());
            }

            levelOfServiceModel.setHasAMakeConnectionQRCode(list.isHasAMakeConnectionQRCode());
            levelOfServiceModel.setWifiSetupPossible(list.isWifiSetupPossible());
            levelOfServiceModel.setDefaultWifi_D_Enabled(list.isDefault_wifi_d_enabled());
            levelOfServiceModel.setXeaInstallWizard(list.isXeaInstallWizard());
            levelOfServiceModel.setDeviceSetting(list.isDeviceSetting());
            levelOfServiceModel.setiSolveSupportEngage(list.isISolveSupportEngage());
            levelOfServiceModel.setSupplies(list.isSupplies());
            levelOfServiceModel.setMeter(list.isMeter());
            levelOfServiceModel.setAlertMessage(list.isAlertMessage());
            levelOfServiceModel.setTestPrintSupported(list.isTestPrint());
            levelOfServiceModel.setQuickLink(list.isQuickLink());
            levelOfServiceModel.setReorderConsumables(list.isReorderConsumables());
            leveOfServiceListener.levelOfServiceListener(levelOfServiceModel);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "onClassToLosResponse: Failed to get Printer LOS from CLASS_TO_LOS Lookup Table.");
        }
    }

    /**
     * Converting ModelToClassEntity to LevelOfServiceModel instance.
     */
    public static LevelOfServiceModel createLevelOfServiceInstance(ModelToClassEntity modelToClassEntity) {
        if (modelToClassEntity != null) {
            LevelOfServiceModel levelOfServiceModel = new LevelOfServiceModel();
            levelOfServiceModel.setPrinterModel(modelToClassEntity.getPrinterModel());
            levelOfServiceModel.setDisplayName(modelToClassEntity.getDisplayName());
            levelOfServiceModel.setMFP(modelToClassEntity.isMFP());
            levelOfServiceModel.setScreenSize(modelToClassEntity.getScreenSize());
            levelOfServiceModel.setGUIPrinter(modelToClassEntity.isGUI());
            levelOfServiceModel.setSysObjectId(modelToClassEntity.getSysObjectId());
            levelOfServiceModel.setDefaultClass(modelToClassEntity.getDefaultClass());
            levelOfServiceModel.setSortIndex(modelToClassEntity.getSortIndex());
            levelOfServiceModel.setFirmwareParseDigit(modelToClassEntity.getFirmwareParseDigit());
            levelOfServiceModel.setFirmwareVersionRestrict(modelToClassEntity.getFirmwareVersionRestrict());
            levelOfServiceModel.setRestrictedClass(modelToClassEntity.getRestrictedClass());
            levelOfServiceModel.setYoutubeVideoLink(modelToClassEntity.getYoutubeVideoLink());
            levelOfServiceModel.setAppLinkURL(modelToClassEntity.getAppLinkUrl());
            levelOfServiceModel.setWifiSpeed(modelToClassEntity.getWifiSpeed());
            levelOfServiceModel.setUnBoxStyle(modelToClassEntity.getUnboxStyle());
            levelOfServiceModel.setInternalName(modelToClassEntity.getInternalName());
            levelOfServiceModel.setRebootConfiguration(modelToClassEntity.getRebootConfiguration());
            levelOfServiceModel.setEnableSetup(modelToClassEntity.isEnableSetup());
            levelOfServiceModel.setEnableListing(modelToClassEntity.isEnableListing());
            levelOfServiceModel.setShowSetupFikOnWifiD(modelToClassEntity.isShowSetupFik());
            levelOfServiceModel.setShowDeviceSettingsFik(modelToClassEntity.isShowDeviceSettingsFik());
            levelOfServiceModel.setShowCareAR(modelToClassEntity.isShowCareAR());
            levelOfServiceModel.setCareARExperienceID(modelToClassEntity.getCareARExperienceID());
            levelOfServiceModel.setParamD(modelToClassEntity.getParamD());
            levelOfServiceModel.setAllowOpenSSID(modelToClassEntity.isAllowOpenSSID());
            levelOfServiceModel.setAvailabilityDate(modelToClassEntity.getAvailabilityDate());
            levelOfServiceModel.setHoldService(modelToClassEntity.isHoldService());
            levelOfServiceModel.setAdditionalPdl(modelToClassEntity.getAdditionalPdl());
            levelOfServiceModel.setShowSetupFikOnIP(modelToClassEntity.isShowSetupFikOnIP());
            return levelOfServiceModel;
        }
        return null;
    }

    /**
     * Return TRUE is printer LOS is LOS-A.
     */
    public static boolean isLosAPrinter(LevelOfServiceModel levelOfServiceModel) {
        // A null model or a null service type counts as LOS-A; false is returned only for a set
        // type other than 'A'.
        if (levelOfServiceModel !=  null && levelOfServiceModel.getServiceType() != null)
            return levelOfServiceModel.getServiceType().equals("A");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "LOS object is null. return LOS type as LOSA.");
        return true;
    }

    /**
     * Return TRUE is printer LOS is LOS-c.
     */
    public static boolean isLosCPrinter(LevelOfServiceModel levelOfServiceModel) {
        // Unlike isLosAPrinter, a missing model or service type is treated as not LOS-C.
        if (levelOfServiceModel !=  null && levelOfServiceModel.getServiceType() != null)
            return levelOfServiceModel.getServiceType().equals("C");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "LOS object is null. return LOS type not LOS-C.");
        return false;
    }


    /**
     * Return TRUE-is printer is whatilist printer.
     */
    public static boolean isWhiteListedPrinter(LevelOfServiceModel levelOfServiceModel) {
        // The model must be non-null, since getDisplayName is called on it directly. A null
        // display name returns false.
        return levelOfServiceModel.getDisplayName()!=null && (
                levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)
                || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1));
    }

    /**
     * Looks the device up by sysObjectId alone, after the filtered lookup found nothing. A hit has
     * its sysObjectId overwritten with the device's before it re-enters onModelToClassResponse, so
     * getPrinterClass tests the device's own ID. Because that list is non-empty, the call takes
     * the match branch and cannot come back here. An invalid ID or an empty result goes to
     * considerDeviceAsLOSC.
     */
    public synchronized void getModelToClassObjectOfXeroxPrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Sys Object Id: " + this.sysObjectId);

        if (!isValidSysObjectId(sysObjectId)) {
            considerDeviceAsLOSC();
            return;
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "getting details of Xerox Printer");

        ModelClassTableUtil.getInstance().getModelToClassObjectOfXeroxPrinter(context, sysObjectId,
                modelToClassEntities -> {
                    if (modelToClassEntities != null && modelToClassEntities.size() > 0) {
                        modelToClassEntities.get(0).setSysObjectId(sysObjectId);
                        onModelToClassResponse(modelToClassEntities);
                    } else {
                        considerDeviceAsLOSC();
                    }
                });
    }

    /**
     * Requests the class-to-LOS row for the fixed catch-all class name, which checkPrinterModel
     * maps to 'NONE'. As on the invalid-ID path, only the class string reaches the lookup, and the
     * shared model gets its class from the returned row.
     */
    private void considerDeviceAsLOSC() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "modelToClassEntities is null and sysobjectId is matches with Xerox Sysobject. So falling under LOS-C case");
        LevelOfServiceModel LOS = new LevelOfServiceModel();
        LOS.setSysObjectId(sysObjectId);
        LOS.setPrinterClass("Everything Xerox but not these");
        PrinterCLassToLosUtil.getInstance().
                getListOfPrinterFromModelToClass(context, this, LOS.getPrinterClass());
    }

    /**
     * Return TRUE is printer is GUI.
     */
    public static boolean isGUIPrinter(LevelOfServiceModel levelOfServiceModel) {
        // A null model is not a GUI printer. Either the GUI flag or a display name equal to one of
        // the two whitelisted names makes the result true, so whitelisted printers count as GUI
        // even when their flag is false.
        return levelOfServiceModel != null && (levelOfServiceModel.isGUIPrinter() ||
                (levelOfServiceModel.getDisplayName() != null && (
                levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)
                || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2))));
    }
}
