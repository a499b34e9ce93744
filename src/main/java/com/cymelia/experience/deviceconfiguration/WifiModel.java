/*
 * Holds a Wi-Fi network's SSID, security key and a stored key value, and carries them between
 * Android components as a Parcelable. The parcel constructor reads the three strings in the same
 * order that writeToParcel writes them, so the two must change together. The key is stored exactly
 * as passed and is decoded through ActivityUtils.decodeString only when it is read.
 */
package com.cymelia.experience.deviceconfiguration;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.utils.ActivityUtils;

public class WifiModel implements Parcelable {
    private String ssid = "";
    private String securityKey = "";
    private String wPKey = "";

    public WifiModel() {

    }

    /**
     * The read order must match the write order in writeToParcel, or the fields would be swapped
     * after unparcelling.
     */
    protected WifiModel(Parcel in) {
        ssid = in.readString();
        securityKey = in.readString();
        wPKey = in.readString();
    }

    public WifiModel(String ssid, String securityKey, String pwKey) {
        this.ssid = ssid;
        this.securityKey = securityKey;
        this.wPKey = pwKey;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setWPKey(String pwKey) {
        this.wPKey = pwKey;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    /**
     * Decodes the stored value on every call; a null stored value returns null without decoding.
     */
    public String getWPKey() {
        if (wPKey != null)
            return ActivityUtils.decodeString(wPKey);
        return null;
    }

    /**
     * The stored key is left out so that logging the model does not print it.
     */
    @Override
    public String toString() {
        return "WifiModel{" +
                "ssid='" + ssid + '\'' +
                ", securityKey='" + securityKey + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(securityKey);
        dest.writeString(wPKey);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiModel> CREATOR = new Creator<WifiModel>() {
        @Override
        public WifiModel createFromParcel(Parcel in) {
            return new WifiModel(in);
        }

        @Override
        public WifiModel[] newArray(int size) {
            return new WifiModel[size];
        }
    };
}
