/*
 * Defines a Room table, class_los_tbl, that stores feature flags for each pair of printer class
 * and service type, and can be passed between Android components as a Parcelable. Each row holds
 * the two key strings plus twelve boolean flags. Instances are built by the positional
 * constructor, by the no-arg constructor plus setters, or by CREATOR from a Parcel. readFromParcel
 * and writeToParcel must keep the same field order, or flags shift.
 */
package com.cymelia.printerdb.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The key is composite, so one class may have several rows as long as each has a different
 * serviceType, while a repeated (class, serviceType) pair collides with an existing row.
 */
@Entity(tableName = "class_los_tbl",
        primaryKeys = {PrinterClassToLosLookupEntity.ENTITY_CLASS,
                PrinterClassToLosLookupEntity.ENTITY_CLASS_SERVICE_TYPE})
public class PrinterClassToLosLookupEntity implements android.os.Parcelable  {

    // The two key columns; both names are reused by the primaryKeys list and by the @ColumnInfo of
    // the key fields.
    public static final String ENTITY_CLASS = "class";
    public static final String ENTITY_CLASS_SERVICE_TYPE = "serviceType";
    public static final String ENTITY_CLASS_HAS_A_MAKE_CONNECTION_QR_CODE = "hasAMakeConnectionQRCode";
    public static final String ENTITY_CLASS_WIFI_SETUP_POSSIBLE = "wifiSetupPossible";
    // This column name contains a hyphen, and any hand-written SQL must quote it as an identifier.
    // The constant name is spelled CLAS, unlike its neighbours.
    public static final String ENTITY_CLAS_DEFAULTWIFI_D_ENABLED = "defaultWifi-D_Enabled";
    public static final String ENTITY_CLASS_XEA_INSTALL_WIZARD = "xeaInstallWizard";
    public static final String ENTITY_CLASS_DEVICE_SETTING= "deviceSetting";
    public static final String ENTITY_CLASS_ISOLVE_SUPPORT_ENGAGE = "iSolveSupportEngage";
    public static final String ENTITY_CLASS_SUPPLIES = "supplies";
    public static final String ENTITY_CLASS_METER = "meter";
    public static final String ENTITY_CLASS_ALERTMESSAGE = "alertMessage";
    public static final String ENTITY_CLASS_TESTPRINT = "testPrint";
    public static final String ENTITY_CLASS_QUICKLINK = "quickLink";
    public static final String ENTITY_CLASS_REORDERCONSUMABLES = "reorderConsumables";

    // Both key fields are @NonNull because Room requires primary-key columns to be non-null. The
    // constructor and setters take plain Strings, so nothing here checks for null.
    @NonNull
    @ColumnInfo(name = ENTITY_CLASS)
    private String printerClass;

    @NonNull
    @ColumnInfo(name = ENTITY_CLASS_SERVICE_TYPE)
    private String serviceType;

    @ColumnInfo(name = ENTITY_CLASS_HAS_A_MAKE_CONNECTION_QR_CODE)
    private boolean hasAMakeConnectionQRCode;

    @ColumnInfo(name = ENTITY_CLASS_WIFI_SETUP_POSSIBLE)
    private boolean wifiSetupPossible;

    // The Java field uses snake case while its column uses mixed case with a hyphen. Its getter
    // and setter keep the field's spelling.
    @ColumnInfo(name = ENTITY_CLAS_DEFAULTWIFI_D_ENABLED)
    private boolean default_wifi_d_enabled;

    @ColumnInfo(name = ENTITY_CLASS_XEA_INSTALL_WIZARD)
    private boolean xeaInstallWizard;

    @ColumnInfo(name = ENTITY_CLASS_DEVICE_SETTING)
    private boolean deviceSetting;

    @ColumnInfo(name = ENTITY_CLASS_ISOLVE_SUPPORT_ENGAGE)
    private boolean iSolveSupportEngage;

    @ColumnInfo(name = ENTITY_CLASS_SUPPLIES)
    private boolean supplies;

    @ColumnInfo(name = ENTITY_CLASS_METER)
    private boolean meter;

    @ColumnInfo(name = ENTITY_CLASS_ALERTMESSAGE)
    private boolean alertMessage;

    @ColumnInfo(name = ENTITY_CLASS_TESTPRINT)
    private boolean testPrint;

    @ColumnInfo(name = ENTITY_CLASS_QUICKLINK)
    private boolean quickLink;

    @ColumnInfo(name = ENTITY_CLASS_REORDERCONSUMABLES)
    private boolean reorderConsumables;

    public String getPrinterClass() {
        return printerClass;
    }

    // Changing either key field makes the object refer to a different row when it is next inserted
    // or updated.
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

    public boolean isDefault_wifi_d_enabled() {
        return default_wifi_d_enabled;
    }

    public void setDefault_wifi_d_enabled(boolean default_wifi_d_enabled) {
        this.default_wifi_d_enabled = default_wifi_d_enabled;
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

    public boolean isISolveSupportEngage() {
        return iSolveSupportEngage;
    }

    public void setISolveSupportEngage(boolean iSolveSupportEngage) {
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

    public boolean isTestPrint() {
        return testPrint;
    }

    public void setTestPrint(boolean testPrint) {
        this.testPrint = testPrint;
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

    // All twelve flags are positional booleans of the same type, so arguments in the wrong order
    // compile and store wrong values silently. The key strings come first, class then service
    // type.
    public PrinterClassToLosLookupEntity(String printerClass, String serviceType, boolean hasAMakeConnectionQRCode, boolean wifiSetupPossible, boolean default_wifi_d_enabled, boolean xeaInstallWizard, boolean deviceSetting, boolean iSolveSupportEngage, boolean supplies, boolean meter, boolean alertMessage, boolean testPrint, boolean quickLink, boolean reorderConsumables) {
        this.printerClass = printerClass;
        this.serviceType = serviceType;
        this.hasAMakeConnectionQRCode = hasAMakeConnectionQRCode;
        this.wifiSetupPossible = wifiSetupPossible;
        this.default_wifi_d_enabled = default_wifi_d_enabled;
        this.xeaInstallWizard = xeaInstallWizard;
        this.deviceSetting = deviceSetting;
        this.iSolveSupportEngage = iSolveSupportEngage;
        this.supplies = supplies;
        this.meter = meter;
        this.alertMessage = alertMessage;
        this.testPrint = testPrint;
        this.quickLink = quickLink;
        this.reorderConsumables = reorderConsumables;
    }

    // Leaves both key strings null and every flag false, so both keys must be set before Room
    // stores the row.
    public PrinterClassToLosLookupEntity() {
    }

    // Delegates to readFromParcel so the field-reading order is kept in one place.
    protected PrinterClassToLosLookupEntity(Parcel in) {
        readFromParcel(in);
    }

    // Reads the two key strings, then one byte per flag, in the same order writeToParcel writes
    // them. Any non-zero byte becomes true.
    private void readFromParcel(Parcel in) {
        printerClass = in.readString();
        serviceType = in.readString();
        hasAMakeConnectionQRCode = in.readByte() != 0;
        wifiSetupPossible = in.readByte() != 0;
        default_wifi_d_enabled = in.readByte() != 0;
        xeaInstallWizard = in.readByte() != 0;
        deviceSetting = in.readByte() != 0;
        iSolveSupportEngage = in.readByte() != 0;
        supplies = in.readByte() != 0;
        meter = in.readByte() != 0;
        alertMessage = in.readByte() != 0;
        testPrint = in.readByte() != 0;
        quickLink = in.readByte() != 0;
        reorderConsumables = in.readByte() != 0;
    }

    // Writes the two strings, then twelve bytes (1 for true, 0 for false). Adding a flag needs a
    // matching read at the same position in readFromParcel. The flags argument is ignored.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(printerClass);
        dest.writeString(serviceType);
        dest.writeByte((byte) (hasAMakeConnectionQRCode ? 1 : 0));
        dest.writeByte((byte) (wifiSetupPossible ? 1 : 0));
        dest.writeByte((byte) (default_wifi_d_enabled ? 1 : 0));
        dest.writeByte((byte) (xeaInstallWizard ? 1 : 0));
        dest.writeByte((byte) (deviceSetting ? 1 : 0));
        dest.writeByte((byte) (iSolveSupportEngage ? 1 : 0));
        dest.writeByte((byte) (supplies ? 1 : 0));
        dest.writeByte((byte) (meter ? 1 : 0));
        dest.writeByte((byte) (alertMessage ? 1 : 0));
        dest.writeByte((byte) (testPrint ? 1 : 0));
        dest.writeByte((byte) (quickLink ? 1 : 0));
        dest.writeByte((byte) (reorderConsumables ? 1 : 0));
    }

    // Returns 0 because no field is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    // Android looks this field up by the exact name CREATOR. createFromParcel builds the object
    // through the protected Parcel constructor, and newArray returns an array of nulls of the
    // requested size.
    public static final Creator<PrinterClassToLosLookupEntity> CREATOR = new Creator<PrinterClassToLosLookupEntity>() {
        @Override
        public PrinterClassToLosLookupEntity createFromParcel(Parcel in) {
            return new PrinterClassToLosLookupEntity(in);
        }

        @Override
        public PrinterClassToLosLookupEntity[] newArray(int size) {
            return new PrinterClassToLosLookupEntity[size];
        }
    };
}
