/*
 * Holds QR-scan results: the superclass carries the network fields that QRCodeExtractor fills, and
 * this class adds fqdn, displayname and pbxid with plain accessors. The Parcel constructor,
 * writeToParcel and describeContents only delegate to the superclass.
 */
package com.cymelia.experience.identifyPrinter.qrcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload;

public class QRCodeInfo extends IdentifyPrinterPayload implements Parcelable {

    private String fqdn;
    private String displayname;
    private String pbxid;
    protected QRCodeInfo(Parcel in) {
        super(in);
    }

    public QRCodeInfo() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * True for any non-null pbxid, including an empty string.
     */
    public boolean hasPbxID() {
        if (pbxid != null) {
            return true;
        }
        return false;
    }

    public String getFqdn() {
        return fqdn;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setPbxid(String pbxid) {
        this.pbxid = pbxid;
    }

    public String getPbxid() {
        return pbxid;
    }

    public String toString(){
        super.toString();
        // Reports the superclass getters alongside the three local fields, prefixed by the runtime
        // class's simple name.
        return String.format("%s { WifiIp: %s, WiredIp: %s,ip46: %s, mac: %s, printerId: %s, FDQN: %s, displayName: %s, PBXid: %s }",
                getClass().getSimpleName(), getWifiIP(), getWiredIP(), getIpv6(), getMac(), getPrinterId(), getFqdn(), getDisplayname(), getPbxid());
    }
}
