/*
 * Holds the identifiers, addresses, Wi-Fi credentials, serial number and download URL gathered for
 * a printer, and moves them between Android components as a Parcelable. Setters fill the fields,
 * and the has/is checks decide which values count as present, treating null and, for some fields,
 * the text "none" as absent. The Parcel constructor and writeToParcel must move the same fields in
 * the same order. toString masks the password and also writes its text to the log.
 */
package com.cymelia.experience.identifyPrinter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;

import java.util.Locale;

import org.json.JSONObject;

public class IdentifyPrinterPayload implements Parcelable {
    public static String TAG = "IDENTIFY_PRINTER_PAYLOAD";
    public static String playStoreLink = "https://play.google.com/store/apps/details?id=com.cymelia.experience";
    public static String appleStoreLink = "https://apps.apple.com/app/id0000000000";
    public static String dynamicLinkAppDownloadLink = "https://app-download.example/";

    public String getAppDownloadURL() {
        return appDownloadURL;
    }


    /**
     * Stays null until setAppDownloadURL or the Parcel constructor assigns it, and
     * hasAppDownloadUrl tests exactly this null.
     */
    private String appDownloadURL = null;

    /**
     * Required by Parcelable: Android uses it to rebuild instances through the Parcel constructor
     * and to allocate arrays of them.
     */
    public static final Creator<IdentifyPrinterPayload> CREATOR = new Creator<IdentifyPrinterPayload>() {
        @Override
        public IdentifyPrinterPayload createFromParcel(Parcel in) {
            return new IdentifyPrinterPayload(in);
        }

        @Override
        public IdentifyPrinterPayload[] newArray(int size) {
            return new IdentifyPrinterPayload[size];
        }
    };

    private String wirelessIP;
    private String printerId;


    public IdentifyPrinterPayload() {

    }
    /**
     * Reads in the same order writeToParcel writes: printerId, ipv6, mac, SSID, password,
     * security, wired flag, wired IP, wireless IP, download URL, serial. A field added or moved in
     * only one of the two methods shifts every later read.
     */
    protected IdentifyPrinterPayload(Parcel in) {
        printerId = in.readString();
        ipv6 = in.readString();
        mac = in.readString();
        wifiSSID = in.readString();
        wifiPassword = in.readString();
        wifiSecurity = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isWiredConnection = in.readByte() != 0;
        wiredIP = in.readString();
        wirelessIP = in.readString();
        appDownloadURL = in.readString();
        serialNumber = in.readString();

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(printerId);
        dest.writeString(ipv6);
        dest.writeString(mac);
        dest.writeString(wifiSSID);
        dest.writeString(wifiPassword);
        dest.writeString(wifiSecurity);
        // Writes 1 or 0 to match the byte test in the Parcel constructor.
        dest.writeByte((byte) (isWiredConnection ? 1 : 0));
        dest.writeString(wiredIP);
        dest.writeString(wirelessIP);
        dest.writeString(appDownloadURL);
        dest.writeString(serialNumber);
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }


    private String ipv6;
    private String mac;
    private String wifiSSID;
    private String wifiPassword;
    private String wifiSecurity;
    private boolean isWiredConnection;

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getWifiSecurity() {
        return wifiSecurity;
    }

    public void setWifiSecurity(String wifiSecurity) {
        this.wifiSecurity = wifiSecurity;
    }

    public boolean isWiredConnection() {
        return isWiredConnection;
    }

    public void setWiredConnection(boolean wiredConnection) {
        isWiredConnection = wiredConnection;
    }
    public boolean hasAppDownloadUrl() {
        return this.appDownloadURL != null;
    }
    public boolean hasPrinterId() {
        return printerId != null;
    }

    /**
     * Null or the exact, case-sensitive text "none" means there is no wired address. A blank
     * string still counts as present here, unlike in hasWireLessIP.
     */
    public boolean hasWiredIP() {
        return wiredIP != null && !wiredIP.equals("none") ;
    }

    public boolean hasWireLessIP() {
        return wirelessIP != null && !wirelessIP.equals("none") && !wirelessIP.trim().isEmpty();
    }

    public boolean hasIpv6() {
        return ipv6 != null;
    }

    public boolean hasMac() {
        return mac != null;
    }

    public boolean hasSSID() {
        return wifiSSID != null;
    }

    public boolean hasWifiPassword() {
        return wifiPassword != null;
    }

    public String getPrinterId() {
        return printerId;
    }

    public String getIpv6() {
        return ipv6;
    }

    public String getMac() {
        return mac;
    }

    /**
     * True when either the SSID or the password is non-null, even when it holds "none". The
     * NoneOrEmpty checks below are the ones that reject that text.
     */
    public Boolean hasWiFiD() {
        return hasSSID() || hasWifiPassword();
    }

    /**
     * The null test runs first, so toLowerCase is never called on null. "None", "NONE" and "" all
     * give true.
     */
    public Boolean isWifiSSIDNoneOrEmpty() {
        return (getWifiSSID() == null || getWifiSSID().toLowerCase(Locale.ROOT).equals("none") || TextUtils.isEmpty(getWifiSSID())) ? true : false;
    }

    /**
     * Same rule as isWifiSSIDNoneOrEmpty, applied to the password.
     */
    public Boolean isWifiPasswordNoneOrEmpty() {
        return (getWifiPassword() == null || getWifiPassword().toLowerCase(Locale.ROOT).equals("none") || TextUtils.isEmpty(getWifiPassword())) ? true : false;
    }

    /**
     * One identifier is enough. printerId, ipv6 and mac pass on any non-null value, while the two
     * IP checks also reject "none".
     */
    public Boolean hasValidPrinterIdentifiers() {
        return hasPrinterId() || hasWiredIP() || hasWireLessIP() || hasIpv6() || hasMac();
    }

    private String wiredIP;

    public String getWiredIP() {
        return wiredIP;
    }

    public void setWiredIP(String wiredIP) {
        this.wiredIP = wiredIP;
    }

    /**
     * getWifiIP/setWifiIP and getWirelessIP/setWirelessIP read and write the same wirelessIP
     * field.
     */
    public String getWifiIP() {
        return wirelessIP;
    }

    public void setWifiIP(String ip) {
        this.wirelessIP = ip;
    }

    public String getWirelessIP() {
        return wirelessIP;
    }

    public void setWirelessIP(String ip) {
        this.wirelessIP = ip;
    }


    public void setAppDownloadURL(String appDownloadURL) {
        this.appDownloadURL = appDownloadURL;
    }

    private String serialNumber;
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String toString() {
        // The password itself is never shown: null or empty prints "Not available", and anything
        // else prints "**Masked**".
        String message = String.format("%s { wired-ip: %s, wireless-ip: %s, ip46: %s, mac: %s, printerId: %s, wifiSSid: %s, wifiPassword: %s, wifiSecurity: %s, serialNumber: %s }",
                getClass().getSimpleName(),
                wiredIP,
                wirelessIP,
                ipv6,
                mac,
                printerId,
                wifiSSID,
                TextUtils.isEmpty(wifiPassword) ? "Not available" : "**Masked**",
                wifiSecurity,
                serialNumber);
        // Every toString call also logs the text, tagged with the line number taken from a fresh
        // stack trace.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), message);
        return message;
    }

    /**
     * Checks only that the JSON has both the "WFD-SSID" and "WFD-PW" keys, not their values.
     * Unparsable input is logged and gives false.
     */
    public boolean hasValidWifiFieldsInRawData(String rawData) {
        boolean hasWifiFields = false;
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            if (jsonObject.has("WFD-SSID") && jsonObject.has("WFD-PW")) {
                hasWifiFields = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception:"+exception.getMessage()+" thrown while checking valid wifi field in Raw data");
        }
        return hasWifiFields;
    }

    /**
     * True only when the SSID and the password are both exactly "none" (case-sensitive). Null in
     * either one gives false.
     */
    public boolean hasWifiHardWareIssue() {
        return (wifiSSID != null && wifiPassword != null && wifiSSID.equals("none") && wifiPassword.equals("none") );
    }
}
