/*
 * A Parcelable holder for a printer's display name, location, model and serial number, so these
 * details can be passed through a Parcel. The Parcel constructor and writeToParcel handle the four
 * strings in one fixed order, and isNull reports whether none of them is set.
 */
package com.cymelia.printeradding.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterDetailsModel implements Parcelable {
    String friendlyPrinterName;
    String friendlyPrinterLocation;
    String deviceModel;
    String deviceSerialNumber;

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getFriendlyPrinterName() {
        return friendlyPrinterName;
    }

    public String getFriendlyPrinterLocation() {
        return friendlyPrinterLocation;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setFriendlyPrinterName(String friendlyPrinterName) {
        this.friendlyPrinterName = friendlyPrinterName;
    }

    public void setFriendlyPrinterLocation(String friendlyPrinterLocation) {
        this.friendlyPrinterLocation = friendlyPrinterLocation;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public PrinterDetailsModel(String friendlyPrinterName, String friendlyPrinterLocation, String deviceModel, String deviceSerialNumber) {
        this.friendlyPrinterName = friendlyPrinterName;
        this.friendlyPrinterLocation = friendlyPrinterLocation;
        this.deviceModel = deviceModel;
        this.deviceSerialNumber = deviceSerialNumber;
    }

    /**
     * All four fields start null, so isNull() returns true for this instance.
     */
    public PrinterDetailsModel() {
    }

    /**
     * Model and serial number stay null here.
     */
    public PrinterDetailsModel(String friendlyPrinterName, String friendlyPrinterLocation) {
        this.friendlyPrinterName = friendlyPrinterName;
        this.friendlyPrinterLocation = friendlyPrinterLocation;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing the order in only one
     * of the two methods would mix up the values.
     */
    protected PrinterDetailsModel(Parcel in) {
        friendlyPrinterName = in.readString();
        friendlyPrinterLocation = in.readString();
        deviceModel = in.readString();
        deviceSerialNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendlyPrinterName);
        dest.writeString(friendlyPrinterLocation);
        dest.writeString(deviceModel);
        dest.writeString(deviceSerialNumber);
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<PrinterDetailsModel> CREATOR = new Creator<PrinterDetailsModel>() {
        @Override
        public PrinterDetailsModel createFromParcel(Parcel in) {
            return new PrinterDetailsModel(in);
        }

        @Override
        public PrinterDetailsModel[] newArray(int size) {
            return new PrinterDetailsModel[size];
        }
    };

    /**
     * True only when all four fields are null; a model built with just a name gives false.
     */
    public boolean isNull() {
        return this.friendlyPrinterName == null && this.friendlyPrinterLocation == null &&
                this.deviceModel == null && this.deviceSerialNumber == null;
    }
}
