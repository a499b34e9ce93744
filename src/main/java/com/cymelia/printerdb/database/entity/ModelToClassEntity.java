/*
 * Defines one printer-model row of the Room table model_class_tbl, keyed by the model string, and
 * lets that row move between Android components as a Parcelable. The public string constants give
 * each column its name and are reused in every @ColumnInfo and in the primary key, so the schema
 * and the Java fields stay tied to one set of names. An instance comes from Room, from the long
 * positional constructor, or from CREATOR reading a Parcel. writeToParcel and the Parcel
 * constructor must visit the fields in the same order and with the same encoding; otherwise values
 * land in the wrong fields.
 */
package com.cymelia.printerdb.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Room maps each instance to one row keyed only by the model column, so two instances with the
 * same model string compete for the same row. The key is given through the constant, so renaming
 * the column needs only one edit.
 */
@Entity(tableName = "model_class_tbl", primaryKeys = ModelToClassEntity.ENTITY_MODEL_MODEL)
public class ModelToClassEntity implements android.os.Parcelable {

    public static final String ENTITY_MODEL_MODEL = "model";

    /**
     * Each value below becomes a column name in the table Room builds. Changing one alters the
     * schema Room expects, so an existing on-device database would need a migration.
     */
    public static final String ENTITY_MODEL_DISPLAYNAME = "displayName";
    public static final String ENTITY_PRODUCT_REGISTRATION_MODEL = "deviceNameProductRegistration";
    public static final String ENTITY_MODEL_IS_MFP = "isMFP";
    public static final String ENTITY_MODEL_DEFAULT_CLASS = "defaultClass";
    public static final String ENTITY_MODEL_INTERNAL_NAME = "internalName";
    public static final String ENTITY_MODEL_SORT_INDEX = "sortIndex";
    public static final String ENTITY_MODEL_RESTRICTED_CLASS = "restrictedClass";
    public static final String ENTITY_MODEL_FIRMWARE_VERSION_RESTRICT = "firmwareVersionRestrict";
    public static final String ENTITY_MODEL_FIRMWARE_PARSE_DIGIT = "firmwareParseDigit";
    public static final String ENTITY_MODEL_ENABLE_SETUP = "enableSetup";
    public static final String ENTITY_MODEL_ALLOW_OPEN_SSID = "allowOpenSSID";
    public static final String ENTITY_MODEL_HOLD_SERVICE = "holdService";
    public static final String ENTITY_MODEL_ENABLE_LISTING = "enableListing";
    public static final String ENTITY_MODEL_AVAILABILITY_DATE = "availabilityDate";
    public static final String ENTITY_MODEL_UNBOXSTYLE = "unboxStyle";
    public static final String ENTITY_MODEL_YOUTUBE_VIDEO_LINK = "youtubeVideoLink";
    public static final String ENTITY_MODEL_REBOOT_CONFIGURATION = "rebootConfiguration";
    public static final String ENTITY_MODEL_WIFI_SPEED = "wifiSpeed";
    public static final String ENTITY_MODEL_APP_LINK_URL = "appLinkUrl";
    public static final String ENTITY_MODEL_IS_GUI = "isGUI";
    public static final String ENTITY_MODEL_ADDITIONAL_PDL = "additionalPdl";
    public static final String ENTITY_MODEL_PARAM_D = "paramD";
    public static final String ENTITY_MODEL_SHOW_SETUP_FIK = "showSetupFik";
    public static final String ENTITY_MODEL_SHOW_DEVICE_SETTINGS_FIK = "showDeviceSettingsFik";
    public static final String ENTITY_MODEL_CARE_AR_EXPERIENCE_ID = "careARExperienceID";
    public static final String ENTITY_MODEL_SHOW_CARE_AR = "showCareAR";
    public static final String ENTITY_MODEL_SHOW_SETUP_FIK_ON_IP = "showSetupFikOnIP";
    public static final String ENTITY_MODEL_IS_NFC_SUPPORTED = "isNFCSupported";
    public static final String ENTITY_MODEL_SCREEN_SIZE = "screenSize";
    public static final String ENTITY_MODEL_DEVICE_SHORT_NAME = "deviceShortName";
    /**
     * Unlike the others this constant has no ENTITY_MODEL_ prefix, but it is used the same way, as
     * the column name for sysObjectId.
     */
    public static final String SYS_OBJ_ID = "sysObjectId";

    /**
     * Holds the primary key. Room requires primary-key columns to be non-null. The annotation is
     * the only guard here: setPrinterModel takes a plain String, and the no-arg constructor leaves
     * this null until it is set.
     */
    @NonNull
    @ColumnInfo(name = ENTITY_MODEL_MODEL)
    private String printerModel;

    @ColumnInfo(name = ENTITY_MODEL_DISPLAYNAME)
    private String displayName;

    @ColumnInfo(name = ENTITY_PRODUCT_REGISTRATION_MODEL)
    private String deviceNameProductRegistration;

    /**
     * Room stores boolean fields such as this one as 0/1 integers in SQLite, which has no boolean
     * type.
     */
    @ColumnInfo(name = ENTITY_MODEL_IS_MFP)
    private boolean isMFP;


    /**
     * Stored as a floating-point REAL column, and passed through a Parcel with
     * writeDouble/readDouble, so fractional values survive both paths.
     */
    @ColumnInfo(name = ENTITY_MODEL_SCREEN_SIZE)
    private double screenSize;

    @ColumnInfo(name = ENTITY_MODEL_IS_GUI)
    private boolean isGUI;

    @ColumnInfo(name = SYS_OBJ_ID)
    private String sysObjectId;

    @ColumnInfo(name = ENTITY_MODEL_DEFAULT_CLASS)
    private String defaultClass;

    /**
     * Kept as a double, not an integer, so fractional orderings such as 1.5 can sit between whole
     * numbers without renumbering.
     */
    @ColumnInfo(name = ENTITY_MODEL_SORT_INDEX)
    private double sortIndex;

    /**
     * Plain int column; it is written and read with writeInt/readInt in the Parcel round trip.
     */
    @ColumnInfo(name = ENTITY_MODEL_FIRMWARE_PARSE_DIGIT)
    private int firmwareParseDigit;

    @ColumnInfo(name = ENTITY_MODEL_FIRMWARE_VERSION_RESTRICT)
    private String firmwareVersionRestrict;

    @ColumnInfo(name = ENTITY_MODEL_RESTRICTED_CLASS)
    private String restrictedClass;

    @ColumnInfo(name = ENTITY_MODEL_YOUTUBE_VIDEO_LINK)
    private String youtubeVideoLink;

    @ColumnInfo(name = ENTITY_MODEL_APP_LINK_URL)
    private String appLinkUrl;

    @ColumnInfo(name = ENTITY_MODEL_WIFI_SPEED)
    private String wifiSpeed;

    @ColumnInfo(name = ENTITY_MODEL_UNBOXSTYLE)
    private String unboxStyle;

    @ColumnInfo(name = ENTITY_MODEL_INTERNAL_NAME)
    private String internalName;

    @ColumnInfo(name = ENTITY_MODEL_REBOOT_CONFIGURATION)
    private String rebootConfiguration;

    @ColumnInfo(name = ENTITY_MODEL_ENABLE_SETUP)
    private boolean enableSetup;

    @ColumnInfo(name = ENTITY_MODEL_ENABLE_LISTING)
    private boolean enableListing;

    @ColumnInfo(name = ENTITY_MODEL_SHOW_SETUP_FIK)
    private boolean showSetupFik;

    @ColumnInfo(name = ENTITY_MODEL_SHOW_DEVICE_SETTINGS_FIK)
    private boolean showDeviceSettingsFik;

    @ColumnInfo(name = ENTITY_MODEL_SHOW_CARE_AR)
    private boolean showCareAR;

    @ColumnInfo(name = ENTITY_MODEL_CARE_AR_EXPERIENCE_ID)
    private String careARExperienceID;

    @ColumnInfo(name = ENTITY_MODEL_PARAM_D)
    private String paramD;

    @ColumnInfo(name = ENTITY_MODEL_ALLOW_OPEN_SSID)
    private boolean allowOpenSSID;

    /**
     * Stored as a plain int; nothing in this class converts it to or from any date type.
     */
    @ColumnInfo(name = ENTITY_MODEL_AVAILABILITY_DATE)
    private int availabilityDate;

    @ColumnInfo(name = ENTITY_MODEL_HOLD_SERVICE)
    private boolean holdService;

    @ColumnInfo(name = ENTITY_MODEL_ADDITIONAL_PDL)
    private String additionalPdl;

    /**
     * The column name is an inline literal in snake case rather than a constant, so any query must
     * use exactly "user_selected".
     */
    @ColumnInfo(name = "user_selected")
    private boolean userSelected;

    @ColumnInfo(name = ENTITY_MODEL_SHOW_SETUP_FIK_ON_IP)
    private boolean showSetupFikOnIP;

    @ColumnInfo(name= ENTITY_MODEL_IS_NFC_SUPPORTED)
    private boolean isNFCSupported;

    /**
     * The field name, the column name "deviceShortName" and the constructor parameter
     * modelShortName all differ, so search for all three when tracing this value.
     */
    @ColumnInfo(name = ENTITY_MODEL_DEVICE_SHORT_NAME)
    private String deviceShortModelName;

    private double convertSortingOrderValueStringToInteger(String sortingOrder) {
        if (sortingOrder.isEmpty()) {
            return Double.MAX_VALUE;
        } else {
            return Double.parseDouble(sortingOrder);
        }
    }


    /**
     * No-arg constructor that Room or callers can fill through the setters. Strings stay null,
     * numbers 0 and booleans false until set, including the non-null primary key.
     */
    public ModelToClassEntity() {
    }

    /**
     * Arguments are positional, and many neighbours share a type, such as the run of booleans from
     * enableSetup to showCareAR, so swapping two of them compiles silently. The order also differs
     * from the field order: showSetupFikOnIP comes right after rebootConfiguration. productRegName
     * fills deviceNameProductRegistration and modelShortName fills deviceShortModelName.
     */
    public ModelToClassEntity(@NonNull String printerModel, String displayName, String productRegName, boolean isMFP, double screenSize, boolean isGUI, String sysObjectId, String defaultClass, double sortIndex, int firmwareParseDigit, String firmwareVersionRestrict, String restrictedClass, String youtubeVideoLink, String appLinkUrl, String wifiSpeed, String unboxStyle, String internalName, String rebootConfiguration, boolean showSetupFikOnIP, boolean enableSetup, boolean enableListing, boolean showSetupFik, boolean showDeviceSettingsFik, boolean showCareAR,String careARExperienceID, String paramD, boolean allowOpenSSID, String additionalPdl, boolean isNFCSupported,String modelShortName) {
        this.printerModel = printerModel;
        this.displayName = displayName;
        this.deviceNameProductRegistration = productRegName;
        this.isMFP = isMFP;
        this.screenSize = screenSize;
        this.isGUI = isGUI;
        this.sysObjectId = sysObjectId;
        this.defaultClass = defaultClass;
        this.sortIndex = sortIndex;
        this.firmwareParseDigit = firmwareParseDigit;
        this.firmwareVersionRestrict = firmwareVersionRestrict;
        this.restrictedClass = restrictedClass;
        this.youtubeVideoLink = youtubeVideoLink;
        this.appLinkUrl = appLinkUrl;
        this.wifiSpeed = wifiSpeed;
        this.unboxStyle = unboxStyle;
        this.internalName = internalName;
        this.rebootConfiguration = rebootConfiguration;
        this.enableSetup = enableSetup;
        this.enableListing = enableListing;
        this.showSetupFik = showSetupFik;
        this.showDeviceSettingsFik = showDeviceSettingsFik;
        this.showCareAR = showCareAR;
        this.careARExperienceID = careARExperienceID;
        this.paramD = paramD;
        this.allowOpenSSID = allowOpenSSID;
        this.availabilityDate = availabilityDate;
        this.holdService = holdService;
        this.additionalPdl = additionalPdl;
        this.userSelected = userSelected;
        this.showSetupFikOnIP = showSetupFikOnIP;
        this.isNFCSupported = isNFCSupported;
        this.deviceShortModelName = modelShortName;
    }

    /**
     * Parcel data is a plain sequence with no field tags, so reads must follow writeToParcel's
     * order exactly. A shifted read does not fail; it just fills the wrong fields, for example a
     * boolean byte consumed as part of a double.
     */
    protected ModelToClassEntity(Parcel in) {
        printerModel = in.readString();
        displayName = in.readString();
        deviceNameProductRegistration = in.readString();
        // Booleans are stored as one byte. Writing true gives 1, and reading back any non-zero
        // byte yields true.
        isMFP = in.readByte() != 0;
        screenSize = in.readDouble();
        isGUI = in.readByte() != 0;
        sysObjectId = in.readString();
        defaultClass = in.readString();
        // sortIndex is read as a double here, which matches the writeDouble call at the same
        // position in writeToParcel.
        sortIndex = in.readDouble();
        firmwareParseDigit = in.readInt();
        firmwareVersionRestrict = in.readString();
        restrictedClass = in.readString();
        youtubeVideoLink = in.readString();
        appLinkUrl = in.readString();
        wifiSpeed = in.readString();
        unboxStyle = in.readString();
        internalName = in.readString();
        rebootConfiguration = in.readString();
        enableSetup = in.readByte() != 0;
        enableListing = in.readByte() != 0;
        showSetupFik = in.readByte() != 0;
        showDeviceSettingsFik = in.readByte() != 0;
        showCareAR = in.readByte() != 0;
        careARExperienceID = in.readString();
        paramD = in.readString();
        allowOpenSSID = in.readByte() != 0;
        // availabilityDate is read with readInt here. writeToParcel writes it at the same
        // position, between allowOpenSSID and holdService.
        availabilityDate = in.readInt();
        holdService = in.readByte() != 0;
        additionalPdl = in.readString();
        userSelected = in.readByte() != 0;
        showSetupFikOnIP = in.readByte() != 0;
        isNFCSupported = in.readByte() != 0;
        deviceShortModelName = in.readString();
    }

    /**
     * Flattens the fields in the same sequence the Parcel constructor reads them. A new field
     * needs a write here and a read at the matching position there. Null strings pass through,
     * because Parcel.writeString accepts null and readString returns it. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(printerModel);
        dest.writeString(displayName);
        dest.writeString(deviceNameProductRegistration);
        dest.writeByte((byte) (isMFP ? 1 : 0));
        dest.writeDouble(screenSize);
        dest.writeByte((byte) (isGUI ? 1 : 0));
        dest.writeString(sysObjectId);
        dest.writeString(defaultClass);
        dest.writeDouble(sortIndex);
        dest.writeInt(firmwareParseDigit);
        dest.writeString(firmwareVersionRestrict);
        dest.writeString(restrictedClass);
        dest.writeString(youtubeVideoLink);
        dest.writeString(appLinkUrl);
        dest.writeString(wifiSpeed);
        dest.writeString(unboxStyle);
        dest.writeString(internalName);
        dest.writeString(rebootConfiguration);
        dest.writeByte((byte) (enableSetup ? 1 : 0));
        dest.writeByte((byte) (enableListing ? 1 : 0));
        dest.writeByte((byte) (showSetupFik ? 1 : 0));
        dest.writeByte((byte) (showDeviceSettingsFik ? 1 : 0));
        dest.writeByte((byte) (showCareAR ? 1 : 0));
        dest.writeString(careARExperienceID);
        dest.writeString(paramD);
        dest.writeByte((byte) (allowOpenSSID ? 1 : 0));
        dest.writeInt(availabilityDate);
        dest.writeByte((byte) (holdService ? 1 : 0));
        dest.writeString(additionalPdl);
        dest.writeByte((byte) (userSelected ? 1 : 0));
        dest.writeByte((byte) (showSetupFikOnIP ? 1 : 0));
        dest.writeByte((byte) (isNFCSupported ? 1 : 0));
        dest.writeString(deviceShortModelName);
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special Parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by the exact name CREATOR when it rebuilds the object from a
     * Parcel. createFromParcel hands the work to the protected Parcel constructor.
     */
    public static final Creator<ModelToClassEntity> CREATOR = new Creator<ModelToClassEntity>() {
        @Override
        public ModelToClassEntity createFromParcel(Parcel in) {
            return new ModelToClassEntity(in);
        }

        @Override
        public ModelToClassEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery fills
            // when it unparcels arrays.
            return new ModelToClassEntity[size];
        }
    };

    /**
     * Returns the primary-key value; after a no-arg construction it is null until setPrinterModel
     * is called.
     */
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
     * The setter drops the is prefix of the field name, matching the getter isMFP.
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

    public boolean isGUI() {
        return isGUI;
    }

    public void setGUI(boolean GUI) {
        isGUI = GUI;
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

    /**
     * Returns the raw stored double; any ordering or tie-breaking is left to the caller.
     */
    public double getSortIndex() {
        return sortIndex;
    }

    /**
     * Overwrites the ordering value; fractional inputs are kept as given.
     */
    public void setSortIndex(double sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getFirmwareParseDigit() {
        return firmwareParseDigit;
    }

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

    public String getAppLinkUrl() {
        return appLinkUrl;
    }

    public void setAppLinkUrl(String appLinkUrl) {
        this.appLinkUrl = appLinkUrl;
    }

    public String getWifiSpeed() {
        return wifiSpeed;
    }

    public void setWifiSpeed(String wifiSpeed) {
        this.wifiSpeed = wifiSpeed;
    }

    public String getUnboxStyle() {
        return unboxStyle;
    }

    public void setUnboxStyle(String unboxStyle) {
        this.unboxStyle = unboxStyle;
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

    public boolean isShowSetupFik() {
        return showSetupFik;
    }

    public void setShowSetupFik(boolean showSetupFik) {
        this.showSetupFik = showSetupFik;
    }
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

    public boolean isUserSelected() {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    /**
     * Returns the stored int unchanged, or 0 if it was never set.
     */
    public int getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(int availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public String getDeviceNameProductRegistration() {
        return deviceNameProductRegistration;
    }

    public void setDeviceNameProductRegistration(String deviceNameProductRegistration) {
        this.deviceNameProductRegistration = deviceNameProductRegistration;
    }

    public boolean isNFCSupported() {
        return isNFCSupported;
    }

    /**
     * Follows the same pattern as setMFP: the is prefix is dropped from the setter name.
     */
    public void setNFCSupported(boolean NFCSupported) {
        isNFCSupported = NFCSupported;
    }

    public String getDeviceShortModelName() {
        return deviceShortModelName;
    }

    /**
     * Sets the field behind the deviceShortName column.
     */
    public void setDeviceShortModelName(String deviceShortModelName) {
        this.deviceShortModelName = deviceShortModelName;
    }
}
