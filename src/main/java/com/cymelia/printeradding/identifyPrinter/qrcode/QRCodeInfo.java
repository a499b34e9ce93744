/*
 * Holds printer details read from a QR code: a display name, an FQDN and a PBX id, on top of the
 * address and identity fields inherited from IdentifyPrinterPayload. The three strings are filled
 * through setters after the no-argument constructor and read back through getters. The parcel
 * constructor, writeToParcel and describeContents each hand straight to the superclass, and
 * toString combines these strings with the inherited values.
 */
package com.cymelia.printeradding.identifyPrinter.qrcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.printeradding.identifyPrinter.IdentifyPrinterPayload;

/**
 * POJO object representing the printer information encoded in a QR code.
 */
@SuppressWarnings({"CopyConstructorMissesField", "unused"})
public class QRCodeInfo extends IdentifyPrinterPayload implements Parcelable
{
    private String displayname;
    private String fqdn;
    private String pbxid;

    public QRCodeInfo()
    {

    }



    //region Parcelable Implementation

    @SuppressWarnings({"CopyConstructorMissesField", "EmptyMethod"})
    protected QRCodeInfo(Parcel in) { super(in); }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    //endregion

    //region Methods

    public boolean hasPbxID() {
        // Only null counts as absent, so an empty string stored via setPbxid still returns true.
        return pbxid != null;
    }
    //endregion

    //region Getters

    public String getFqdn() {
        return this.fqdn;
    }

    public String getDisplayname() {
        return displayname;
    }
    //endregion

    //region Setters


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

    @Override
    public String toString()
    {
        super.toString();
        // The inherited getters supply the Wi-Fi, wired, IPv6, MAC and printer id values, and any
        // null value prints as the text "null".
        return String.format("%s { WifiIp: %s, WiredIp: %s,ip46: %s, mac: %s, printerId: %s, FDQN: %s, displayName: %s, PBXid: %s }",
                getClass().getSimpleName(), getWifiIP(), getWiredIP(), getIpv6(), getMac(), getPrinterId(), getFqdn(), getDisplayname(), getPbxid());
    }

    //endregion
}
