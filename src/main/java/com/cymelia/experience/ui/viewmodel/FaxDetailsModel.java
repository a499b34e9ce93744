/*
 * Holds one fax line's name, number, country, fax option and enabled flag, plus per-field error
 * texts and an add-line button flag for the screen that edits it. It travels between components as
 * a Parcelable, and its checks report whether a line is empty, has a number, or has a number that
 * passes FAX_NUMBER_REGEX.
 */
package com.cymelia.experience.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Model to store the Fax details.
 */
public class FaxDetailsModel implements Parcelable {

    private static final String TAG = "FaxDetailsModel";
    /**
     * Matches strings of only digits, plus signs and spaces holding at least two digits: "+1 555"
     * and "12" pass, "5" fails with one digit and "12-34" fails on the hyphen.
     */
    public String FAX_NUMBER_REGEX = "^(?=(?:\\D*\\d){2})[0-9+ ]*$"; // not with special character & min 2 numbers

    private String name ;
    private String number;
    private String country;
    /**
     * Starts true, so a model from the no-argument constructor counts as enabled.
     */
    private boolean isEnabled = Boolean.TRUE;

    private String faxOption;

    private String faxNameError;
    private String faxNumberError;

    private boolean isAddFaxLineBtnEnabled;

    public FaxDetailsModel() {

    }

    /**
     * Constructor
     * @param name
     * @param number
     * @param faxOption
     * @param country
     * @param isEnabled
     */
    public FaxDetailsModel(String name, String number, String faxOption, String country, boolean isEnabled) {

        this.name = name;
        this.number = number;
        this.faxOption = faxOption;
        this.country = country;
        this.isEnabled = isEnabled;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCountry() {
        return country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getFaxOption() {
        return faxOption;
    }

    public void setFaxOption(String faxOption) {
        this.faxOption = faxOption;
    }

    public boolean getIsAddFaxLineBtnEnabled() {
        return isAddFaxLineBtnEnabled;
    }

    public void setIsAddFaxLineBtnEnabled(boolean isAddFaxLineBtnEnabled) {
        this.isAddFaxLineBtnEnabled = isAddFaxLineBtnEnabled;

        // The line number comes from the first frame of a fresh Throwable, which is this statement
        // inside this method.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "value changes to "+isAddFaxLineBtnEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(number);
        parcel.writeString(country);
        // Written as 1 or -1 and read back as true only for 1, so false survives the round trip.
        parcel.writeInt(isEnabled?1: -1);
        parcel.writeInt(isAddFaxLineBtnEnabled?1: 0);
        parcel.writeString(faxOption);
    }

    protected FaxDetailsModel(Parcel in){
        name = in.readString();
        number = in.readString();
        country = in.readString();
        isEnabled = in.readInt() == 1;
        isAddFaxLineBtnEnabled = in.readInt() == 1;
        faxOption = in.readString();
    }

    public static final Creator<FaxDetailsModel> CREATOR = new Creator<FaxDetailsModel>() {
        @Override
        public FaxDetailsModel createFromParcel(Parcel source) {
            return new FaxDetailsModel(source);
        }

        @Override
        public FaxDetailsModel[] newArray(int size) {
            return new FaxDetailsModel[size];
        }
    };

    /**
     * True only when name, number and country are all null or empty; faxLineDataIsNull ignores
     * country and is the exact negation of hasFaxData.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(number) && TextUtils.isEmpty(country);
    }

    public boolean faxLineDataIsNull() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(number);
    }

    /**
     * Checks whether this line profile has any data.
     * @return
     */
    public boolean hasFaxData() {
        return !TextUtils.isEmpty(name) || !TextUtils.isEmpty(number);
    }

    /**
     * Checks whether this line profile has a line number.
     * @return
     */
    public boolean hasLineNumberData() {
        return !TextUtils.isEmpty(number);
    }

    public boolean hasValidLineNumberData() {
        // Returns false for a null or empty number before any matching; otherwise matches()
        // requires the whole number, not just a part of it, to fit FAX_NUMBER_REGEX.
        if (!hasLineNumberData()) {
            return false;
        }
        Pattern regex = Pattern.compile(FAX_NUMBER_REGEX);
        Matcher matcher = regex.matcher(number);
        return matcher.matches();
    }

    /**
     * Source-retention marker declared next to the option codes send and receive 1, send only 2
     * and receive only 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FaxOptionValues  { }
    public static final int FAX_OPTION_SEND_AND_RECEIVE = 1;
    public static final int FAX_OPTION_SEND_ONLY = 2;
    public static final int FAX_OPTION_RECEIVE_ONLY = 3;

    /**
     * Copies name, number, fax option, country and enabled flag; the error texts and add-line
     * button flag start at their defaults in the copy.
     */
    public FaxDetailsModel getObjectCopy(){
        return new FaxDetailsModel(this.name, this.number, this.faxOption, this.country, this.isEnabled);
    }

    public String getFaxNameError() {
        return faxNameError;
    }

    public void setFaxNameError(String faxNameError) {
        this.faxNameError = faxNameError;
    }

    public String getFaxNumberError() {
        return faxNumberError;
    }

    public void setFaxNumberError(String faxNumberError) {
        this.faxNumberError = faxNumberError;
    }

    @Override
    public String toString() {
        // Prints every instance field, including the regex and both error texts.
        return "FaxDetailsModel{" +
                "FAX_NUMBER_REGEX='" + FAX_NUMBER_REGEX + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", country='" + country + '\'' +
                ", isEnabled=" + isEnabled +
                ", faxOption='" + faxOption + '\'' +
                ", faxNameError='" + faxNameError + '\'' +
                ", faxNumberError='" + faxNumberError + '\'' +
                ", isAddFaxLineBtnEnabled=" + isAddFaxLineBtnEnabled +
                '}';
    }
}
