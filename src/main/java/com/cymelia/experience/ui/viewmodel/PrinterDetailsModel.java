/*
 * Carries a printer's friendly name, location, model and serial number as strings, and passes them
 * between Android components through Parcelable. One constructor fills all four fields, another
 * fills only the name and location, and the setters fill the rest. writeToParcel and the Parcel
 * constructor handle the fields in the same order. isNull tells an empty instance apart from a
 * filled one.
 */
package com.cymelia.experience.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pojo class for storing fixed printer details used in application.
 */

public class PrinterDetailsModel implements Parcelable {
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without the setters.
     */
    String friendlyPrinterName, friendlyPrinterLocation, deviceModel, deviceSerialNumber;

    /**
     * 0 because the Parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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

    /**
     * The serialLabel argument is stored as deviceSerialNumber.
     */
    public PrinterDetailsModel(String friendlyPrinterName, String friendlyPrinterLocation, String deviceModel, String serialLabel) {
        this.friendlyPrinterName = friendlyPrinterName;
        this.friendlyPrinterLocation = friendlyPrinterLocation;
        this.deviceModel = deviceModel;
        this.deviceSerialNumber = serialLabel;
    }

    public PrinterDetailsModel() {

    }

    /**
     * deviceModel and deviceSerialNumber stay null here.
     */
    public PrinterDetailsModel(String friendlyPrinterName, String friendlyPrinterLocation) {
        this.friendlyPrinterName = friendlyPrinterName;
        this.friendlyPrinterLocation = friendlyPrinterLocation;
    }

    /**
     * The read order of name, location, model and serial must match writeToParcel, or values land
     * in the wrong fields.
     */
    protected PrinterDetailsModel(Parcel in) {
        friendlyPrinterName = in.readString();
        friendlyPrinterLocation = in.readString();
        deviceModel = in.readString();
        deviceSerialNumber = in.readString();
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(friendlyPrinterName);
        dest.writeString(friendlyPrinterLocation);
        dest.writeString(deviceModel);
        dest.writeString(deviceSerialNumber);
    }

    /**
     * Returns true only when all four fields are null; empty strings count as set.
     */
    public boolean isNull() {
        return friendlyPrinterName == null && friendlyPrinterLocation == null && deviceModel == null && deviceSerialNumber == null;
    }

    @Override
    public String toString() {
        return "PrinterDetailsModel{" +
                "friendlyPrinterName='" + friendlyPrinterName + '\'' +
                ", friendlyPrinterLocation='" + friendlyPrinterLocation + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceSerialNumber='" + deviceSerialNumber + '\'' +
                '}';
    }
}
