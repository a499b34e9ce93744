/*
 * Holds one set of printer service settings as plain fields and carries it between Android
 * components through a Parcel. An instance is filled either by the no-argument constructor and
 * then the setters, or by CREATOR, which calls the Parcel constructor to read back what
 * writeToParcel wrote. A Parcel stores values without names, so those two methods form one
 * contract: they must handle the same fields in the same order with the same types. Booleans
 * travel as single bytes, strings may be null, and the accessors store and return values without
 * any checks.
 */
package com.cymelia.printerdb.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, boolean, double or int, so the whole object flattens into a Parcel with
 * no nested Parcelables and no file descriptors.
 */
public class LevelOfServiceModel implements Parcelable {

    /**
     * Declaration order here matches the read and write order used for parceling, so a newly added
     * field should get its read and its write at the same relative position in both methods.
     */
    private String printerClass;
    private String serviceType;
    private boolean hasAMakeConnectionQRCode;
    private boolean wifiSetupPossible;
    private boolean defaultWifi_D_Enabled;
    private boolean xeaInstallWizard;
    private boolean deviceSetting;
    private boolean iSolveSupportEngage;
    private boolean supplies;
    private boolean meter;
    private boolean alertMessage;
    private boolean isTestPrintSupported;
    private boolean quickLink;
    private boolean reorderConsumables;
    private String printerModel;
    private String displayName;
    private String deviceNameOnProductRegistration;
    private boolean isMFP;
    private double screenSize;
    private boolean isGUIPrinter;
    private String sysObjectId;
    private String defaultClass;
    private double sortIndex;
    /**
     * The explicit 0 equals Java's default for an int. An object built from a Parcel replaces it
     * with whatever int was written, so the initializer only matters for instances made by the
     * no-argument constructor.
     */
    private int firmwareParseDigit = 0;
    private String firmwareVersionRestrict;
    private String restrictedClass;
    private String youtubeVideoLink;
    private String appLinkURL;
    private String wifiSpeed;
    private String unBoxStyle;
    private String internalName;
    private String rebootConfiguration;
    private boolean enableSetup;
    private boolean enableListing;
    private boolean showSetupFikOnWifiD;
    private boolean showDeviceSettingsFik;
    private boolean showCareAR;
    private String careARExperienceID;
    private String paramD;
    private boolean allowOpenSSID;
    /**
     * Held as a plain int; nothing in this class converts or checks it, and it is parceled with
     * writeInt and readInt at the same slot.
     */
    private int availabilityDate;
    private boolean holdService;
    private String additionalPdl;
    private boolean showSetupFikOnIP;
    private boolean isNFCSupported;

    /**
     * Leaves every String null, every boolean false and every number 0, firmwareParseDigit
     * included, so callers must use the setters to fill in values.
     */
    public LevelOfServiceModel() {
    }

    /**
     * Reads fields strictly in the sequence writeToParcel writes them. A mismatch does not fail
     * cleanly: if one more string were written before serviceType, serviceType would receive that
     * string and every later read would be shifted onto the wrong bytes. Being protected, it is
     * reached from outside through CREATOR, while subclasses can still call it.
     */
    protected LevelOfServiceModel(Parcel in) {
        // readString returns null when null was written, so unset string fields survive the round
        // trip as null.
        printerClass = in.readString();
        serviceType = in.readString();
        // Any nonzero byte decodes as true. writeToParcel only ever writes 1 or 0, so true becomes
        // 1 and then true again, and false becomes 0 and then false again.
        hasAMakeConnectionQRCode = in.readByte() != 0;
        wifiSetupPossible = in.readByte() != 0;
        defaultWifi_D_Enabled = in.readByte() != 0;
        xeaInstallWizard = in.readByte() != 0;
        deviceSetting = in.readByte() != 0;
        iSolveSupportEngage = in.readByte() != 0;
        supplies = in.readByte() != 0;
        meter = in.readByte() != 0;
        alertMessage = in.readByte() != 0;
        isTestPrintSupported = in.readByte() != 0;
        quickLink = in.readByte() != 0;
        reorderConsumables = in.readByte() != 0;
        printerModel = in.readString();
        displayName = in.readString();
        deviceNameOnProductRegistration = in.readString();
        isMFP = in.readByte() != 0;
        // Must be a double read because the matching write is writeDouble; reading this slot with
        // readInt or readString would misalign everything after it.
        screenSize = in.readDouble();
        isGUIPrinter = in.readByte() != 0;
        sysObjectId = in.readString();
        defaultClass = in.readString();
        sortIndex = in.readDouble();
        // Overwrites the field initializer's 0 with the written value.
        firmwareParseDigit = in.readInt();
        firmwareVersionRestrict = in.readString();
        restrictedClass = in.readString();
        youtubeVideoLink = in.readString();
        appLinkURL = in.readString();
        wifiSpeed = in.readString();
        unBoxStyle = in.readString();
        internalName = in.readString();
        rebootConfiguration = in.readString();
        enableSetup = in.readByte() != 0;
        enableListing = in.readByte() != 0;
        showSetupFikOnWifiD = in.readByte() != 0;
        showDeviceSettingsFik = in.readByte() != 0;
        showCareAR = in.readByte() != 0;
        careARExperienceID = in.readString();
        paramD = in.readString();
        allowOpenSSID = in.readByte() != 0;
        availabilityDate = in.readInt();
        holdService = in.readByte() != 0;
        additionalPdl = in.readString();
        showSetupFikOnIP = in.readByte() != 0;
        // Last value in the stream; a new field appended here needs a matching write appended at
        // the end of writeToParcel.
        isNFCSupported = in.readByte() != 0;
    }

    /**
     * Android looks this object up by its exact name CREATOR when unparceling an instance of this
     * class, so the field must stay public, static, final and named this way.
     */
    public static final Creator<LevelOfServiceModel> CREATOR = new Creator<LevelOfServiceModel>() {
        // Delegates to the Parcel constructor, which consumes the values in write order.
        @Override
        public LevelOfServiceModel createFromParcel(Parcel in) {
            return new LevelOfServiceModel(in);
        }

        // Returns an array of the requested length with every slot null; the framework fills it
        // when unparceling arrays of this type.
        @Override
        public LevelOfServiceModel[] newArray(int size) {
            return new LevelOfServiceModel[size];
        }
    };

    /**
     * The flags argument is not used, since every value is written the same way whatever the
     * context. Each write here pairs with the read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(printerClass);
        parcel.writeString(serviceType);
        // Encodes the boolean as 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        parcel.writeByte((byte) (hasAMakeConnectionQRCode ? 1 : 0));
        parcel.writeByte((byte) (wifiSetupPossible ? 1 : 0));
        parcel.writeByte((byte) (defaultWifi_D_Enabled ? 1 : 0));
        parcel.writeByte((byte) (xeaInstallWizard ? 1 : 0));
        parcel.writeByte((byte) (deviceSetting ? 1 : 0));
        parcel.writeByte((byte) (iSolveSupportEngage ? 1 : 0));
        parcel.writeByte((byte) (supplies ? 1 : 0));
        parcel.writeByte((byte) (meter ? 1 : 0));
        parcel.writeByte((byte) (alertMessage ? 1 : 0));
        parcel.writeByte((byte) (isTestPrintSupported ? 1 : 0));
        parcel.writeByte((byte) (quickLink ? 1 : 0));
        parcel.writeByte((byte) (reorderConsumables ? 1 : 0));
        parcel.writeString(printerModel);
        parcel.writeString(displayName);
        parcel.writeString(deviceNameOnProductRegistration);
        parcel.writeByte((byte) (isMFP ? 1 : 0));
        // screenSize and sortIndex are the only doubles written; each pairs with a readDouble at
        // the same position.
        parcel.writeDouble(screenSize);
        parcel.writeByte((byte) (isGUIPrinter ? 1 : 0));
        parcel.writeString(sysObjectId);
        parcel.writeString(defaultClass);
        parcel.writeDouble(sortIndex);
        parcel.writeInt(firmwareParseDigit);
        parcel.writeString(firmwareVersionRestrict);
        parcel.writeString(restrictedClass);
        parcel.writeString(youtubeVideoLink);
        parcel.writeString(appLinkURL);
        parcel.writeString(wifiSpeed);
        parcel.writeString(unBoxStyle);
        parcel.writeString(internalName);
        parcel.writeString(rebootConfiguration);
        parcel.writeByte((byte) (enableSetup ? 1 : 0));
        parcel.writeByte((byte) (enableListing ? 1 : 0));
        parcel.writeByte((byte) (showSetupFikOnWifiD ? 1 : 0));
        parcel.writeByte((byte) (showDeviceSettingsFik ? 1 : 0));
        parcel.writeByte((byte) (showCareAR ? 1 : 0));
        parcel.writeString(careARExperienceID);
        parcel.writeString(paramD);
        parcel.writeByte((byte) (allowOpenSSID ? 1 : 0));
        // availabilityDate and firmwareParseDigit are the only ints; both are written with
        // writeInt and read with readInt.
        parcel.writeInt(availabilityDate);
        parcel.writeByte((byte) (holdService ? 1 : 0));
        parcel.writeString(additionalPdl);
        parcel.writeByte((byte) (showSetupFikOnIP ? 1 : 0));
        // Final write, paired with the final read of isNFCSupported in the Parcel constructor.
        parcel.writeByte((byte) (isNFCSupported ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor; the class contains only strings and
     * primitives.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrinterClass() {
        return printerClass;
    }

    /**
     * Accepts null; a null here is written by writeString and read back as null.
     */
    public void setPrinterClass(String printerClass) {
        this.printerClass = printerClass;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isHasAMakeConnectionQRCode() {
        return hasAMakeConnectionQRCode;
    }

    public void setHasAMakeConnectionQRCode(boolean hasAMakeConnectionQRCode) {
        this.hasAMakeConnectionQRCode = hasAMakeConnectionQRCode;
    }

    public boolean isWifiSetupPossible() {
        return wifiSetupPossible;
    }

    public void setWifiSetupPossible(boolean wifiSetupPossible) {
        this.wifiSetupPossible = wifiSetupPossible;
    }

    public boolean isDefaultWifi_D_Enabled() {
        return defaultWifi_D_Enabled;
    }

    public void setDefaultWifi_D_Enabled(boolean defaultWifi_D_Enabled) {
        this.defaultWifi_D_Enabled = defaultWifi_D_Enabled;
    }

    public boolean isXeaInstallWizard() {
        return xeaInstallWizard;
    }

    public void setXeaInstallWizard(boolean xeaInstallWizard) {
        this.xeaInstallWizard = xeaInstallWizard;
    }

    public boolean isDeviceSetting() {
        return deviceSetting;
    }

    public void setDeviceSetting(boolean deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public boolean isiSolveSupportEngage() {
        return iSolveSupportEngage;
    }

    public void setiSolveSupportEngage(boolean iSolveSupportEngage) {
        this.iSolveSupportEngage = iSolveSupportEngage;
    }

    public boolean isSupplies() {
        return supplies;
    }

    public void setSupplies(boolean supplies) {
        this.supplies = supplies;
    }

    public boolean isMeter() {
        return meter;
    }

    public void setMeter(boolean meter) {
        this.meter = meter;
    }

    public boolean isAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(boolean alertMessage) {
        this.alertMessage = alertMessage;
    }

    public boolean isTestPrintSupported() {
        return isTestPrintSupported;
    }

    /**
     * The parameter drops the "is" prefix of the field, so a bare assignment reaches the field
     * without this-qualification.
     */
    public void setTestPrintSupported(boolean testPrintSupported) {
        isTestPrintSupported = testPrintSupported;
    }

    public boolean isQuickLink() {
        return quickLink;
    }

    public void setQuickLink(boolean quickLink) {
        this.quickLink = quickLink;
    }

    public boolean isReorderConsumables() {
        return reorderConsumables;
    }

    public void setReorderConsumables(boolean reorderConsumables) {
        this.reorderConsumables = reorderConsumables;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isMFP() {
        return isMFP;
    }

    /**
     * Same pattern as setTestPrintSupported: the parameter name differs from the field isMFP, so
     * no this is needed.
     */
    public void setMFP(boolean MFP) {
        isMFP = MFP;
    }

    public double getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(double screenSize) {
        this.screenSize = screenSize;
    }

    public boolean isGUIPrinter() {
        return isGUIPrinter;
    }

    public void setGUIPrinter(boolean GUIPrinter) {
        isGUIPrinter = GUIPrinter;
    }

    public String getSysObjectId() {
        return sysObjectId;
    }

    public void setSysObjectId(String sysObjectId) {
        this.sysObjectId = sysObjectId;
    }

    public String getDefaultClass() {
        return defaultClass;
    }

    public void setDefaultClass(String defaultClass) {
        this.defaultClass = defaultClass;
    }

    public double getSortIndex() {
        return sortIndex;
    }

    /**
     * No range check; any double, including NaN or negative values, is stored and parceled as it
     * is.
     */
    public void setSortIndex(double sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getFirmwareParseDigit() {
        return firmwareParseDigit;
    }

    /**
     * Any int is accepted, negatives included, and the value is parceled unchanged.
     */
    public void setFirmwareParseDigit(int firmwareParseDigit) {
        this.firmwareParseDigit = firmwareParseDigit;
    }

    public String getFirmwareVersionRestrict() {
        return firmwareVersionRestrict;
    }

    public void setFirmwareVersionRestrict(String firmwareVersionRestrict) {
        this.firmwareVersionRestrict = firmwareVersionRestrict;
    }

    public String getRestrictedClass() {
        return restrictedClass;
    }

    public void setRestrictedClass(String restrictedClass) {
        this.restrictedClass = restrictedClass;
    }

    public String getYoutubeVideoLink() {
        return youtubeVideoLink;
    }

    public void setYoutubeVideoLink(String youtubeVideoLink) {
        this.youtubeVideoLink = youtubeVideoLink;
    }

    public String getAppLinkURL() {
        return appLinkURL;
    }

    public void setAppLinkURL(String appLinkURL) {
        this.appLinkURL = appLinkURL;
    }

    public String getWifiSpeed() {
        return wifiSpeed;
    }

    public void setWifiSpeed(String wifiSpeed) {
        this.wifiSpeed = wifiSpeed;
    }

    public String getUnBoxStyle() {
        return unBoxStyle;
    }

    public void setUnBoxStyle(String unBoxStyle) {
        this.unBoxStyle = unBoxStyle;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getRebootConfiguration() {
        return rebootConfiguration;
    }

    public void setRebootConfiguration(String rebootConfiguration) {
        this.rebootConfiguration = rebootConfiguration;
    }

    public boolean isEnableSetup() {
        return enableSetup;
    }

    public void setEnableSetup(boolean enableSetup) {
        this.enableSetup = enableSetup;
    }

    public boolean isEnableListing() {
        return enableListing;
    }

    public void setEnableListing(boolean enableListing) {
        this.enableListing = enableListing;
    }

    public boolean isShowSetupFikOnWifiD() {
        return showSetupFikOnWifiD;
    }

    public void setShowSetupFikOnWifiD(boolean showSetupFikOnWifiD) {
        this.showSetupFikOnWifiD = showSetupFikOnWifiD;
    }

    /**
     * Accessor order does not follow field order and does not need to; only the sequence in
     * writeToParcel and the Parcel constructor affects parceling.
     */
    public boolean isShowSetupFikOnIP() {
        return showSetupFikOnIP;
    }

    public void setShowSetupFikOnIP(boolean showSetupFikOnIP) {
        this.showSetupFikOnIP = showSetupFikOnIP;
    }

    public boolean isShowDeviceSettingsFik() {
        return showDeviceSettingsFik;
    }

    public void setShowDeviceSettingsFik(boolean showDeviceSettingsFik) {
        this.showDeviceSettingsFik = showDeviceSettingsFik;
    }

    public boolean isShowCareAR() {
        return showCareAR;
    }

    public void setShowCareAR(boolean showCareAR) {
        this.showCareAR = showCareAR;
    }

    public String getCareARExperienceID() {
        return careARExperienceID;
    }

    public void setCareARExperienceID(String careARExperienceID) {
        this.careARExperienceID = careARExperienceID;
    }

    public String getParamD() {
        return paramD;
    }

    public void setParamD(String paramD) {
        this.paramD = paramD;
    }

    public boolean isAllowOpenSSID() {
        return allowOpenSSID;
    }

    public void setAllowOpenSSID(boolean allowOpenSSID) {
        this.allowOpenSSID = allowOpenSSID;
    }

    public int getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(int availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public boolean isHoldService() {
        return holdService;
    }

    public void setHoldService(boolean holdService) {
        this.holdService = holdService;
    }

    public String getAdditionalPdl() {
        return additionalPdl;
    }

    public void setAdditionalPdl(String additionalPdl) {
        this.additionalPdl = additionalPdl;
    }

    public String getDeviceNameOnProductRegistration() {
        return deviceNameOnProductRegistration;
    }

    public void setDeviceNameOnProductRegistration(String deviceNameOnProductRegistration) {
        this.deviceNameOnProductRegistration = deviceNameOnProductRegistration;
    }

    public boolean isNFCSupported() {
        return isNFCSupported;
    }

    /**
     * Stores the argument directly into isNFCSupported; like the other setters it does no
     * validation and triggers nothing else.
     */
    public void setNFCSupported(boolean NFCSupported) {
        isNFCSupported = NFCSupported;
    }

}
