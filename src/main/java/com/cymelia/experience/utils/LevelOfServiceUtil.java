/*
 * Works out a printer's level of service from its SNMP sysObjectID or display name in two chained
 * table lookups. A request method queries the model-to-class table, and onModelToClassResponse
 * copies the first returned row into the shared levelOfServiceModel. It picks a printer class,
 * falling back to a restricted class when firmware parsed from sysDesc is older than the row's
 * limit, then queries the class-to-LOS table. onClassToLosResponse adds the service type and
 * feature flags and hands the model to the listener. Rows that don't match fall back to a broader
 * lookup or to a fixed catch-all class, and static helpers parse firmware strings and classify
 * models.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements both lookup listener interfaces so that it can pass itself as the callback for both
 * tables; each lookup's answer re-enters this object.
 */
public class LevelOfServiceUtil implements ModelToClassListener, PrinterClassToLosListener {

    private static final String TAG = "LevelOfServiceUtil";
    Context context;
    /**
     * Receives the finished model; it is only called from onClassToLosResponse with a non-null
     * lookup row.
     */
    LeveOfServiceListener leveOfServiceListener;
    /**
     * Raw SNMP system description used only for the firmware check in getPrinterClass; when it is
     * null, the default class is always kept.
     */
    private final String sysDesc;
    private final String sysObjectId;
    /**
     * One model per util instance, filled across two callbacks; a second request on the same
     * instance overwrites the fields of the same object instead of starting fresh.
     */
    private final LevelOfServiceModel levelOfServiceModel;

    public LevelOfServiceUtil(Context context, LeveOfServiceListener leveOfServiceListener, String sysObjectId, String sysDesc) {
        this.context = context;
        this.leveOfServiceListener = leveOfServiceListener;
        this.sysDesc = sysDesc;
        this.sysObjectId = sysObjectId;
        this.levelOfServiceModel = new LevelOfServiceModel();

    }

    /**
     * Starts resolution by sysObjectId. synchronized only covers starting the query; the callbacks
     * that fill the shared model are not synchronized.
     */
    public synchronized void getPrinterDetailsBasedOnLOS() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Sys Object Id: " + sysObjectId);
        if(isValidSysObjectId(sysObjectId)) {
            // Narrows the model-to-class rows using the device OID, the two accepted OID prefixes
            // and two white-listed OIDs; this is handed over as the ModelToClassListener whose
            // onModelToClassResponse receives the rows.
            ModelClassTableUtil.getInstance().getListOfPrinterFromModelToClassFilterBySysObjectId(context,this, sysObjectId, "1.3.6.1.4.1.253.", "1.3.6.1.4.1.641.", PrinterModelToClassData.WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID,PrinterModelToClassData.WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID);
        }else{
            // An OID without a known prefix skips the query, and a null response sends the device
            // straight to the catch-all class path.
            onModelToClassResponse(null);
        }
    }

    /**
     * Resolves by display name instead of OID; sysObjectId still comes from the constructor and
     * decides the fallback path if no row matches.
     */
    public synchronized void getPrinterDetailsBasedOnLOS(String displayName) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Display Name: " + displayName);
        if(!TextUtils.isEmpty(displayName)) {
            ModelClassTableUtil.getInstance().getListOfPrinterFromModelToClassFilterByDisplayName(context,this, displayName);
        }else{
            onModelToClassResponse(null);
        }
    }

    /**
     * Shortens an OID to at most 13 dot-separated components and drops one trailing dot. Null
     * returns null; callers must not pass an empty string, because findLastCharacter reads
     * charAt(-1) and throws.
     */
    public static String trimSysObjectId(String sysObjectId) {
        if(sysObjectId == null){
            return null;
        }
        // split drops trailing empty strings, so "1.3.6.1.4.1.253." yields 7 parts and goes to the
        // else branch, where its trailing dot is removed.
        String[] values = sysObjectId.split("\\.");
        String mysysObjectId;
        if(values.length > 13){
            // Cuts two characters per extra component, one digit and one dot each:
            // "1.3.6.1.4.1.253.8.62.1.20.2.1.4" has 14 parts, so endIndex is 2 and ".4" is
            // removed.
            int endIndex = (values.length - 13) * 2;
            mysysObjectId = sysObjectId.substring(0, sysObjectId.length() - endIndex);
            boolean haveLastCharacter = findLastCharacter(mysysObjectId);

            if(haveLastCharacter){
                // Remove last character
                mysysObjectId = mysysObjectId.substring(0,mysysObjectId.length()-1);
            }
        }else{
            boolean haveLastCharacter = findLastCharacter(sysObjectId);
            if(haveLastCharacter){
                // Remove last character
                mysysObjectId = sysObjectId.substring(0,sysObjectId.length()-1);
            }else{
                mysysObjectId = sysObjectId;
            }
        }
        return mysysObjectId;
    }

    /**
     * True only when the final character is a dot; the caller guarantees a non-empty string.
     */
    private static boolean findLastCharacter(String sysObjectId) {
        String last = String.valueOf(sysObjectId.charAt(sysObjectId.length() - 1));
        return last.equals(".");
    }

    /**
     * Accepts the "not_a_real_model" prefix or any string containing either enterprise prefix
     * anywhere, not just at the start; null is rejected.
     */
    public static boolean isValidSysObjectId(String sysObjectId){
        return sysObjectId != null && (sysObjectId.startsWith("not_a_real_model") || sysObjectId.contains("1.3.6.1.4.1.253.") || sysObjectId.contains("1.3.6.1.4.1.641."));
    }

    /**
     * Maps a printer class name to the firmware-parsing group used by getFirmWareVersion. Every
     * branch assigns a literal, so the result is never null, but a null argument throws
     * NullPointerException from the string switch.
     */
    public static String checkPrinterModel(String printerModel) {
        String printerGroup;
        switch(printerModel)
        {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Sedona Pre-XEA":
                printerGroup = "SEDONA";
                break;
            case "Non-Xerox":
            case "Everything Xerox but not these":
            // default shares this branch even though it sits mid-switch, so any unlisted class,
            // including those two names, yields "NONE".
            default:
                printerGroup = "NONE";
                break;

            case "Discovery Pre-XEA":
            case "Discovery XEA-Ready":
                printerGroup = "DISCOVERY";
                break;
            case "Lexmark XEA-Ready":
            case "Lexmark Pre-XEA":
                printerGroup = "LEXMARK";
                break;
            case "VL Tofo/Mancora Pre-XEA":
            case "VersaLink Pre-XEA":
            case "VL Tofo/Mancora XEA-Ready":
            case "VersaLink NW 1.6 XEA-Ready":
                printerGroup = "NEXT_WAVE";
                break;
        }
        return printerGroup;
    }
    /**
     * Receives the model-to-class rows. A non-empty list fills the shared model and chains to the
     * class-to-LOS lookup, and an empty or null list with a known OID prefix retries the wider
     * lookup. Anything else is sent to the "Non-Xerox" class, so every path ends in a class-to-LOS
     * query.
     */
    @Override
    public void onModelToClassResponse(List<ModelToClassEntity> modelToClassEntity) {
        // Fill the level of service model from the model to class table data
        if(modelToClassEntity != null && modelToClassEntity.size() > 0) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Found matching device on LOS table.");
            ModelToClassEntity modelEntity = modelToClassEntity.get(0); //Updating only best matched model entry

            // The class is computed first because the class-to-LOS query below reads it back from
            // levelOfServiceModel.
            levelOfServiceModel.setPrinterClass(getPrinterClass(modelEntity));
            levelOfServiceModel.setPrinterModel(modelEntity.getPrinterModel());
            levelOfServiceModel.setDisplayName(modelEntity.getDisplayName());
            levelOfServiceModel.setMFP(modelEntity.isMFP());
            levelOfServiceModel.setScreenSize(modelEntity.getScreenSize());
            levelOfServiceModel.setGUIPrinter(modelEntity.isGUI());
            // Stores the row's OID; on the fallback path getModelToClassObjectOfXeroxPrinter has
            // already overwritten it with the device's own OID.
            levelOfServiceModel.setSysObjectId(modelEntity.getSysObjectId());
            levelOfServiceModel.setDefaultClass(modelEntity.getDefaultClass());
            levelOfServiceModel.setSortIndex(modelEntity.getSortIndex());
            levelOfServiceModel.setFirmwareParseDigit(modelEntity.getFirmwareParseDigit());
            levelOfServiceModel.setFirmwareVersionRestrict(modelEntity.getFirmwareVersionRestrict());
            levelOfServiceModel.setRestrictedClass(modelEntity.getRestrictedClass());
            levelOfServiceModel.setYoutubeVideoLink(modelEntity.getYoutubeVideoLink());
            levelOfServiceModel.setAppLinkURL(modelEntity.getAppLinkUrl());
            levelOfServiceModel.setWifiSpeed(modelEntity.getWifiSpeed());
            levelOfServiceModel.setUnBoxStyle(modelEntity.getUnboxStyle());
            levelOfServiceModel.setInternalName(modelEntity.getInternalName());
            levelOfServiceModel.setRebootConfiguration(modelEntity.getRebootConfiguration());
            levelOfServiceModel.setEnableSetup(modelEntity.isEnableSetup());
            levelOfServiceModel.setEnableListing(modelEntity.isEnableListing());
            levelOfServiceModel.setShowSetupFikOnWifiD(modelEntity.isShowSetupFik());
            levelOfServiceModel.setShowDeviceSettingsFik(modelEntity.isShowDeviceSettingsFik());
            levelOfServiceModel.setShowCareAR(modelEntity.isShowCareAR());
            levelOfServiceModel.setCareARExperienceID(modelEntity.getCareARExperienceID());
            levelOfServiceModel.setParamD(modelEntity.getParamD());
            levelOfServiceModel.setAllowOpenSSID(modelEntity.isAllowOpenSSID());
            levelOfServiceModel.setAvailabilityDate(modelEntity.getAvailabilityDate());
            levelOfServiceModel.setHoldService(modelEntity.isHoldService());
            levelOfServiceModel.setAdditionalPdl(modelEntity.getAdditionalPdl());
            levelOfServiceModel.setShowSetupFikOnIP(modelEntity.isShowSetupFikOnIP());
            levelOfServiceModel.setNFCSupported(modelEntity.isNFCSupported());

            // Look up the level of service of the printer class.

            PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(context, this, levelOfServiceModel.getPrinterClass());

        }else if(isValidSysObjectId(sysObjectId)) {
            // Reached when nothing matched but the OID has a known prefix; the fallback does not
            // loop, because it re-enters this method only with a non-empty list and otherwise goes
            // to considerDeviceAsLOSC.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Foundo matching device on LOS table.");
            getModelToClassObjectOfXeroxPrinter();
        }else{
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onModelToClassResponse: Invalid sysobject Id. So This device fall under LOS-D category.");
            // This local model only carries the class name into the query; the field stays
            // unfilled, so onClassToLosResponse takes the class from the lookup row unless an
            // earlier response already set one.
            LevelOfServiceModel levelOfServiceModel = new LevelOfServiceModel();
            levelOfServiceModel.setSysObjectId(sysObjectId);
            levelOfServiceModel.setPrinterClass("Non-Xerox");
            PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(context, this, levelOfServiceModel.getPrinterClass());
        }
    }

    /**
     * Chooses between the row's default and restricted class. The restricted class is used only
     * when the row's OID is valid, sysDesc is present, parse digits are non-zero, the limit is a
     * non-empty value other than "0", a restricted class exists, and the parsed firmware is below
     * the limit.
     */
    private synchronized String getPrinterClass(ModelToClassEntity modelEntity) {
        String calculatePrinterClass;
        if(isValidSysObjectId(modelEntity.getSysObjectId())) {
            // Older firmware than the restricted version falls back to the restricted class
            if (sysDesc == null) {
                calculatePrinterClass = modelEntity.getDefaultClass();
            } else {
                // Any missing restriction setting keeps the default class, so rows without
                // firmware rules never call the parser.
                if (modelEntity.getFirmwareParseDigit() == 0 || modelEntity.getFirmwareVersionRestrict() == null || modelEntity.getFirmwareVersionRestrict().isEmpty() || modelEntity.getFirmwareVersionRestrict().equals("0") || modelEntity.getRestrictedClass() == null || modelEntity.getRestrictedClass().isEmpty()) {
                    calculatePrinterClass = modelEntity.getDefaultClass();
                } else {
                    // Get the firmware version
                    int firmwareVersion = getFirmWareVersion(sysDesc, modelEntity.getFirmwareParseDigit(), Objects.requireNonNull(LevelOfServiceUtil.checkPrinterModel(modelEntity.getDefaultClass())));
                    // Example: parse digit 4, limit "103", sysDesc firmware "73.10.2" gives 102,
                    // so 102 < 103 selects the restricted class. A limit that is not an integer
                    // throws NumberFormatException here.
                    if (firmwareVersion < Integer.parseInt(modelEntity.getFirmwareVersionRestrict())) {
                        calculatePrinterClass = modelEntity.getRestrictedClass();
                    } else {
                        calculatePrinterClass = modelEntity.getDefaultClass();
                    }
                }
            }
        }else{
            calculatePrinterClass = modelEntity.getDefaultClass();
        }
        return calculatePrinterClass;
    }

    /**
     * Extracts a numeric firmware value from sysDesc: it keeps the last parseDigit characters of
     * the version text and removes their dots. Empty sysDesc returns 0, and printerGroup must be
     * non-null because it is compared with equals.
     */
    public static int getFirmWareVersion(String sysDesc, int parseDigit, String printerGroup) {

        if(TextUtils.isEmpty(sysDesc)){
            return 0;
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("SysDesc: %s, ParseDigit: %d, Printer Group: %s", sysDesc, parseDigit, printerGroup));
        String sysDescEnd;
        // These three groups carry the version after "; SS "; split()[1] is the text between the
        // first marker and any second one.
        if (printerGroup.equals("SEDONA") || printerGroup.equals("LEXMARK") || printerGroup.equals("DISCOVERY")) {
            if(sysDesc.contains("; SS ")) {
                sysDescEnd = sysDesc.split("; SS ")[1];
            }else{
                sysDescEnd = null;
            }
        } else {
            // Every other group, including "NONE", reads the version after "; System " and returns
            // from inside this branch.
            if(sysDesc.contains("; System ")) {
                sysDescEnd = sysDesc.split("; System ")[1];
            }else{
                sysDescEnd = null;
            }
            // The version after "; System " is parsed without cleanup
            if (TextUtils.isEmpty(sysDescEnd)) {
                return 0;
            }
            sysDescEnd = sysDescEnd.split(",")[0];
            // Example with parseDigit 5: "1.50.61, ESS 1.0" becomes "1.50.61", then "50.61", then
            // 5061. Math.max avoids a negative index, but a non-numeric tail throws
            // NumberFormatException to the caller, because this path has no catch.
            return Integer.parseInt(sysDescEnd.substring(Math.max(0, sysDescEnd.length() - parseDigit)).replace(".", ""));
        }

        // Keeps only the text before the first comma.
        if (!TextUtils.isEmpty(sysDescEnd)) {
            sysDescEnd = sysDescEnd.split(",")[0];
        } else {
            sysDescEnd = null;
        }

        // For these groups a "version X kernel" match replaces any "; SS " value, even one already
        // found.
        if (hasLexMarkFirmwareVersion(sysDesc)) {
            Pattern pattern = Pattern.compile("version\\s+(\\S+)\\s+kernel", Pattern.CASE_INSENSITIVE);  //Check Lexmark model
            Matcher matcher = pattern.matcher(sysDesc);
            if (matcher.find()) {
                sysDescEnd = matcher.group(1);
            }
        }

        if (sysDescEnd != null) {
            int version = 0;
            try {
                sysDescEnd = sysDescEnd.replaceAll("[^0-9.]+$", ""); // Remove trailing non numeric characters
                // Example with parseDigit 4: "73.10.2P" becomes "73.10.2" after the trailing
                // letter is stripped, then "10.2", then 102. A parseDigit longer than the text
                // throws StringIndexOutOfBoundsException, which is caught below and leaves 0.
                version = Integer.parseInt(sysDescEnd.substring(sysDescEnd.length() - parseDigit).replace(".", ""));
            }catch (NumberFormatException | StringIndexOutOfBoundsException numberFormatException){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to parse  sysDesc. unable to prase sysDescEnd :"+sysDescEnd+" of sysdesc :"+sysDesc);
            }
            // Parse failures fall through with version still 0, so an unreadable firmware string
            // compares as older than any positive limit.
            return version;
        } else {
            return 0;
        }

    }

    /**
     * True when sysDesc contains "version", whitespace, a token, whitespace and "kernel", ignoring
     * case; sysDesc must be non-null.
     */
    public static boolean hasLexMarkFirmwareVersion(String sysDesc) {
        boolean hasLexmarkFirmwareVersion = false;
        Pattern pattern = Pattern.compile("version\\s+(\\S+)\\s+kernel", Pattern.CASE_INSENSITIVE); //Check Lexmark model
        Matcher matcher = pattern.matcher(sysDesc);
        if (matcher.find()) {
            hasLexmarkFirmwareVersion = true;
        }
        return hasLexmarkFirmwareVersion;
    }

    /**
     * Returns the firmware text itself, not a number, using the same marker choice as
     * getFirmWareVersion. Unlike that method, the kernel pattern is tried for every group, and
     * only when no marker text was found. Missing values give "" rather than null.
     */
    public static String getFirmwareVersion(String sysDesc, String printerGroup) {
        if(TextUtils.isEmpty(sysDesc)){
            return "";
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("SysDesc: %s, Printer Group: %s", sysDesc, printerGroup));
        String sysDescEnd;
        if (printerGroup.equals("SEDONA") || printerGroup.equals("LEXMARK") || printerGroup.equals("DISCOVERY")) {
            if(sysDesc.contains("; SS ")) {
                sysDescEnd = sysDesc.split("; SS ")[1];
            }else{
                sysDescEnd = null;
            }
        } else {
            if(sysDesc.contains("; System ")) {
                sysDescEnd = sysDesc.split("; System ")[1];
            }else{
                sysDescEnd = null;
            }
        }

        if (!TextUtils.isEmpty(sysDescEnd)) {
            sysDescEnd = sysDescEnd.split(",")[0];
        }
        // The regex is a fallback here, so a "; SS " or "; System " value always wins when
        // present.
        if (sysDescEnd == null || sysDescEnd.isEmpty()) {
            if (hasLexMarkFirmwareVersion(sysDesc)) {
                Pattern pattern = Pattern.compile("version\\s+(\\S+)\\s+kernel", Pattern.CASE_INSENSITIVE);  //Check Lexmark model
                Matcher matcher = pattern.matcher(sysDesc);
                if (matcher.find()) {
                    sysDescEnd = matcher.group(1);
                }
            }
        }

        if(sysDescEnd == null){
            sysDescEnd = "";
        }
        return sysDescEnd;
    }

    /**
     * Second stage: applies the class-to-LOS row and notifies the listener. A null row only logs,
     * so the listener never hears about that request.
     */
    @Override
    public void onClassToLosResponse(PrinterClassToLosLookupEntity printerClassToLosLookupEntity) {
        if (printerClassToLosLookupEntity != null) {
            // Fills the class only on the fallback paths, where the shared model was never
            // populated from a model row.
            if (levelOfServiceModel.getPrinterClass() == null) {
                levelOfServiceModel.setPrinterClass(printerClassToLosLookupEntity.getPrinterClass());
            }
            // An "A" service type becomes "X" when DeviceListManager reports the model restricted
            // for installation; getServiceType is checked for null before equals.
            if (printerClassToLosLookupEntity.getServiceType() != null && printerClassToLosLookupEntity.getServiceType().equals("A") && new DeviceListManager().isDeviceRestrictedForInstallation(levelOfServiceModel)) {
                levelOfServiceModel.setServiceType("X");  //Restricted LOS-A devices are treated as LOS-X
            } else {
                levelOfServiceModel.setServiceType(printerClassToLosLookupEntity.getServiceType());
            }


            levelOfServiceModel.setHasAMakeConnectionQRCode(printerClassToLosLookupEntity.isHasAMakeConnectionQRCode());
            levelOfServiceModel.setWifiSetupPossible(printerClassToLosLookupEntity.isWifiSetupPossible());
            levelOfServiceModel.setDefaultWifi_D_Enabled(printerClassToLosLookupEntity.isDefault_wifi_d_enabled());
            levelOfServiceModel.setXeaInstallWizard(printerClassToLosLookupEntity.isXeaInstallWizard());
            levelOfServiceModel.setDeviceSetting(printerClassToLosLookupEntity.isDeviceSetting());
            levelOfServiceModel.setiSolveSupportEngage(printerClassToLosLookupEntity.isISolveSupportEngage());
            levelOfServiceModel.setSupplies(printerClassToLosLookupEntity.isSupplies());
            levelOfServiceModel.setMeter(printerClassToLosLookupEntity.isMeter());
            levelOfServiceModel.setAlertMessage(printerClassToLosLookupEntity.isAlertMessage());
            levelOfServiceModel.setTestPrintSupported(printerClassToLosLookupEntity.isTestPrint());
            levelOfServiceModel.setQuickLink(printerClassToLosLookupEntity.isQuickLink());
            levelOfServiceModel.setReorderConsumables(printerClassToLosLookupEntity.isReorderConsumables());
            // The listener always receives the same levelOfServiceModel instance, not a copy.
            leveOfServiceListener.levelOfServiceListener(levelOfServiceModel);

        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onClassToLosResponse: Failed to get Printer LOS from CLASS_TO_LOS Lookup Table.");
        }

    }




    /**
     * Builds a standalone model from one row without any lookup. It copies the same fields as
     * onModelToClassResponse except the printer class and service type, which stay unset. A null
     * row returns null.
     */
    public static LevelOfServiceModel createLevelOfServiceInstance(ModelToClassEntity modelEntity) {

        if(modelEntity != null) {
            LevelOfServiceModel levelOfServiceModel = new LevelOfServiceModel();

            levelOfServiceModel.setPrinterModel(modelEntity.getPrinterModel());
            levelOfServiceModel.setDisplayName(modelEntity.getDisplayName());
            levelOfServiceModel.setMFP(modelEntity.isMFP());
            levelOfServiceModel.setScreenSize(modelEntity.getScreenSize());
            levelOfServiceModel.setGUIPrinter(modelEntity.isGUI());
            levelOfServiceModel.setSysObjectId(modelEntity.getSysObjectId());
            levelOfServiceModel.setDefaultClass(modelEntity.getDefaultClass());
            levelOfServiceModel.setSortIndex(modelEntity.getSortIndex());
            levelOfServiceModel.setFirmwareParseDigit(modelEntity.getFirmwareParseDigit());
            levelOfServiceModel.setFirmwareVersionRestrict(modelEntity.getFirmwareVersionRestrict());
            levelOfServiceModel.setRestrictedClass(modelEntity.getRestrictedClass());
            levelOfServiceModel.setYoutubeVideoLink(modelEntity.getYoutubeVideoLink());
            levelOfServiceModel.setAppLinkURL(modelEntity.getAppLinkUrl());
            levelOfServiceModel.setWifiSpeed(modelEntity.getWifiSpeed());
            levelOfServiceModel.setUnBoxStyle(modelEntity.getUnboxStyle());
            levelOfServiceModel.setInternalName(modelEntity.getInternalName());
            levelOfServiceModel.setRebootConfiguration(modelEntity.getRebootConfiguration());
            levelOfServiceModel.setEnableSetup(modelEntity.isEnableSetup());
            levelOfServiceModel.setEnableListing(modelEntity.isEnableListing());
            levelOfServiceModel.setShowSetupFikOnWifiD(modelEntity.isShowSetupFik());
            levelOfServiceModel.setShowDeviceSettingsFik(modelEntity.isShowDeviceSettingsFik());
            levelOfServiceModel.setShowCareAR(modelEntity.isShowCareAR());
            levelOfServiceModel.setCareARExperienceID(modelEntity.getCareARExperienceID());
            levelOfServiceModel.setParamD(modelEntity.getParamD());
            levelOfServiceModel.setAllowOpenSSID(modelEntity.isAllowOpenSSID());
            levelOfServiceModel.setAvailabilityDate(modelEntity.getAvailabilityDate());
            levelOfServiceModel.setHoldService(modelEntity.isHoldService());
            levelOfServiceModel.setAdditionalPdl(modelEntity.getAdditionalPdl());
            levelOfServiceModel.setShowSetupFikOnIP(modelEntity.isShowSetupFikOnIP());
            levelOfServiceModel.setNFCSupported(modelEntity.isNFCSupported());


            return levelOfServiceModel;

        }
        return null;
    }


    /**
     * Treats a missing model or missing service type as LOS-A, so callers get true by default;
     * only an explicit non-"A" type returns false.
     */
    public static boolean isLosAPrinter(LevelOfServiceModel levelOfServiceModel) {

        boolean isXeroxLosAPrinter = false;
        if(levelOfServiceModel != null && levelOfServiceModel.getServiceType() != null) {
            isXeroxLosAPrinter = levelOfServiceModel.getServiceType().equals("A");
        }else{
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "LOS object is null. return LOS type as LOSA.");
            isXeroxLosAPrinter = true;
        }
        return isXeroxLosAPrinter;
    }

    /**
     * Unlike isLosAPrinter, a missing model or service type gives false.
     */
    public static boolean isLosCPrinter(LevelOfServiceModel levelOfServiceModel) {
        boolean isXeroxLosCPrinter = false;
        if(levelOfServiceModel != null && levelOfServiceModel.getServiceType() != null) {
            isXeroxLosCPrinter = levelOfServiceModel.getServiceType().equals("C");
        }else{
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "LOS object is null. return LOS type not LOS-C.");
             // Return false
        }
        return isXeroxLosCPrinter;
    }

    /**
     * The model itself must be non-null, because getDisplayName is called without a check; only an
     * exact match with one of the three white-listed names counts.
     */
    public static boolean isWhiteListedPrinter(LevelOfServiceModel levelOfServiceModel) {
        return levelOfServiceModel.getDisplayName() != null && (levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3));
    }


    /**
     * Fallback lookup for OIDs with a known prefix that matched no row. It also runs the lookup
     * itself, so a non-prefixed OID goes straight to the catch-all class.
     */
    public synchronized void getModelToClassObjectOfXeroxPrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Sys Object Id: " + sysObjectId);
        if(isValidSysObjectId(sysObjectId)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getting details of Xerox Printer");
            // The lambda serves as the callback here, so results come back through it rather than
            // through this object's listener method.
            ModelClassTableUtil.getInstance().getModelToClassObjectOfXeroxPrinter(context, sysObjectId, modelToClassEntities -> {
                if (modelToClassEntities != null && modelToClassEntities.size() > 0) {
                    // Stamps the device's own OID on the best row before re-entry, so
                    // getPrinterClass validates that OID and the model stores it.
                    modelToClassEntities.get(0).setSysObjectId(sysObjectId);
                    onModelToClassResponse(modelToClassEntities);
                } else {
                    considerDeviceAsLOSC();
                }
            });
        }else{
            considerDeviceAsLOSC();
        }

    }

    /**
     * Last resort for known-prefix OIDs: asks the class-to-LOS table for the fixed catch-all
     * class, which the log treats as LOS-C.
     */
    private void considerDeviceAsLOSC(){
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "modelToClassEntities is null and sysobjectId is matches with Xerox Sys object. So falling under LOS-C case");
        LevelOfServiceModel levelOfServiceModel = new LevelOfServiceModel();
        levelOfServiceModel.setSysObjectId(sysObjectId);
        // As in the "Non-Xerox" branch, this local model only carries the class name, and the
        // shared field is completed in onClassToLosResponse.
        levelOfServiceModel.setPrinterClass("Everything Xerox but not these");
        PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(context,this,levelOfServiceModel.getPrinterClass());
    }

    /**
     * True only when the device's stored class is exactly one of these four Pre-XEA names; any
     * null along the chain gives false.
     */
    public static boolean isDevicePreXea(LocalDeviceEntity deviceEntity) {
        boolean isQualifiedForPreXea = false;

        if(deviceEntity != null && deviceEntity.getLevelOfServiceModel() != null && deviceEntity.getLevelOfServiceModel().getPrinterClass() != null){
            String printerClass = deviceEntity.getLevelOfServiceModel().getPrinterClass();
            if(printerClass.equals("Discovery Pre-XEA") || printerClass.equals("Sedona Pre-XEA") || printerClass.equals("VersaLink Pre-XEA") || printerClass.equals("Lexmark Pre-XEA")){
                isQualifiedForPreXea = true;
            }
        }
        return isQualifiedForPreXea;
    }

    /**
     * A white-listed display name counts as a GUI printer even when its flag is false; a null
     * model gives false.
     */
    public static  boolean isGUIPrinter(LevelOfServiceModel levelOfServiceModel) {
        boolean isGUIPrinter = false;
        if(levelOfServiceModel != null) {
            isGUIPrinter = levelOfServiceModel.isGUIPrinter() || (levelOfServiceModel.getDisplayName() != null && (levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)));
        }
        return isGUIPrinter;
    }

    /**
     * A missing model or service type gives false, like isLosCPrinter.
     */
    public static boolean isLosXPrinter(LevelOfServiceModel levelOfServiceModel) {
        boolean isXeroxLosXPrinter = false;
        if(levelOfServiceModel != null &&  levelOfServiceModel.getServiceType() != null) {
            isXeroxLosXPrinter = levelOfServiceModel.getServiceType().equals("X");
        }else{
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "LOS object is null. return LOS_X type as false.");
            // Return false
        }
        return isXeroxLosXPrinter;
    }

    /**
     * Passes hideDeviceFromListing as the callback, so the lookup's answer goes directly to the
     * given manager.
     */
    public static void getHideDeviceFromListing(Context context, DeviceListManager.DeviceListControlManager deviceListControlManager) {
        ModelClassTableUtil.getInstance().getHideDeviceFromListing(context, deviceListControlManager::hideDeviceFromListing);
    }
}
