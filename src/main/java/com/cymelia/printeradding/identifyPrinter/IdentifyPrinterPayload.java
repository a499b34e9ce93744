/*
 * Holds the identifiers and network settings of one printer so they can be passed between Android
 * components as a Parcelable. Values come in through setters or the Parcel constructor, are
 * flattened by writeToParcel in a fixed field order, and are read back through has-style checks
 * that treat null as absent, and for the two IP fields the text "none" as absent too.
 * QRCodeExtractor compares scanned text against the public static link strings to recognise app
 * download codes rather than printer data.
 */
package com.cymelia.printeradding.identifyPrinter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.printeradding.ui.utils.LogUtils;

public class IdentifyPrinterPayload implements Parcelable {
    private String printerId;
    private String ipv6;
    private String mac;
    private String wifiSSID;
    private String wifiPassword;
    private String wifiSecurity;
    private boolean isWiredConnection;
    private String wiredIP;
    private String wirelessIP;
    /**
     * Stays null unless setAppDownloadURL is called or a parcel carries a value; hasAppDownloadUrl
     * reports only that null test.
     */
    private String appDownloadURL = null;
    private String serialNumber;

    public static String dynamicLinkAppDownloadLink = "https://xea.services.example/";
    public static String playStoreLink = "https://play.google.com/store/apps/details?id=<play-store-app-id>";
    public static String appleStoreLink = "https://apps.apple.com/app/id<app-store-id>";

    /**
     * Required by Parcelable; the platform uses it to rebuild single instances and arrays from a
     * Parcel.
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

    public static String TAG = "IDENTIFY_PRINTER_PAYLOAD";


    public  IdentifyPrinterPayload(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    protected IdentifyPrinterPayload(Parcel in) {
        printerId = in.readString();
        ipv6 = in.readString();
        mac = in.readString();
        wifiSSID = in.readString();
        wifiPassword = in.readString();
        wifiSecurity = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, matching
        // writeToParcel.
        isWiredConnection = in.readByte() != 0;
        wiredIP = in.readString();
        wirelessIP = in.readString();
        appDownloadURL = in.readString();
        serialNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(printerId);
        dest.writeString(ipv6);
        dest.writeString(mac);
        dest.writeString(wifiSSID);
        dest.writeString(wifiPassword);
        dest.writeString(wifiSecurity);
        dest.writeByte((byte) (isWiredConnection ? 1 : 0));
        dest.writeString(wiredIP);
        dest.writeString(wirelessIP);
        dest.writeString(appDownloadURL);
        dest.writeString(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("UnusedDeclaration")


    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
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

    public boolean hasAppDownloadUrl(){ return appDownloadURL != null;}

    public boolean hasPrinterId() { return printerId != null; }

    /**
     * The literal "none" counts as no address, so a payload whose wiredIP is "none" reports false
     * here just as it would for null.
     */
    public  boolean hasWiredIP() {
        return wiredIP != null && !wiredIP.equals("none");
    }

    public boolean hasWireLessIP() {
        return (wirelessIP != null && !wirelessIP.equals("none"));
    }

    public boolean hasIpv6() {
        return ipv6 != null;
    }

    public boolean hasMac() {
        return mac != null;
    }

    public String getPrinterId() {
        return printerId;
    }

    public String getIpv6() {
        return ipv6;
    }

    public String getMac() { return mac; }

    /**
     * True as soon as any one identifier is present; for example, a payload with only a MAC set
     * passes even though printerId and both IPs are null.
     */
    public Boolean hasValidPrinterIdentifiers() {

        return (hasPrinterId() || hasWiredIP() || hasWireLessIP() || hasIpv6() || hasMac());
    }

    public String getWiredIP() {
        return this.wiredIP;
    }

    public void setWiredIP(String wiredIP) { this.wiredIP = wiredIP; }

    public String getWifiIP() { return wirelessIP; }

    public void setWifiIP(String wifiIP) { this.wirelessIP = wifiIP; }

    public void setAppDownloadURL(String appDownloadURL) {
        this.appDownloadURL = appDownloadURL;
    }

    public String getSerialNumber() { return serialNumber;}

    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber;}

    @Override
    public String toString() {


        // The password itself never enters the string: an empty or null password shows as "Not
        // available", and any other value shows as "**Masked**".
        String passwordLog = TextUtils.isEmpty(wifiPassword) ? "Not available" : "**Masked**";
        String identifyPrinterPayload = String.format("%s { wired-ip: %s, wireless-ip: %s, ip46: %s, mac: %s, printerId: %s, wifiSSid: %s, wifiPassword: %s, wifiSecurity: %s, serialNumber: %s }",
                getClass().getSimpleName(), wiredIP, wirelessIP, ipv6, mac, printerId, wifiSSID, passwordLog, wifiSecurity, serialNumber);
        // Each toString call also writes the formatted text to the log, so string concatenation or
        // repeated calls produce log output every time.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),identifyPrinterPayload);
        return identifyPrinterPayload;
    }
}
