package com.cymelia.experience.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.experience.ui.listener.DateFormatTemplate;
import com.cymelia.experience.utils.DateUtils;

/**
 * Class to hold data displayed on date and time UI.
 */
public class DateAndTimeDataModel<T extends DateFormatTemplate> implements Parcelable{

    private String regionUIString; // String to display as region
    private String regionStaticDataString; // String to save region to sedona (like in NTPv2)
    private String timezoneDataString;  // String to save timezone to sedona (like in NTPv2)

    private String date;
    private String time;
    private T dateFormat;
    private String clockFormat;
    private boolean isNtpEnabled;

    /**
     * Raw type: the T argument is lost on unparcelling, and callers cast getDateFormat themselves.
     */
    public static final Creator<DateAndTimeDataModel> CREATOR = new Creator<DateAndTimeDataModel>(){

        @Override
        public DateAndTimeDataModel createFromParcel(Parcel source) {
            return new DateAndTimeDataModel(source);
        }

        @Override
        public DateAndTimeDataModel[] newArray(int size) {
            return new DateAndTimeDataModel[size];
        }
    };

    /**
     * constructor to create class object
     * @param regionUIString
     * @param regionStaticDataString
     * @param timezoneDataString
     * @param dateAndTime
     * @param dateFormat
     * @param clockFormat
     */
    public DateAndTimeDataModel(String regionUIString, String regionStaticDataString, String timezoneDataString, String dateAndTime,
                                T dateFormat, String clockFormat ){
        this.regionStaticDataString = regionStaticDataString;
        this.regionUIString = regionUIString;
        this.timezoneDataString = timezoneDataString;

        // The text is split on each single whitespace character. The first token becomes the date
        // and the second the time; later tokens are dropped. Text with no whitespace has no second
        // token, so indexing it throws ArrayIndexOutOfBoundsException.
        if(dateAndTime != null && !dateAndTime.isEmpty()) {
            String[] splittedArray = dateAndTime.split("\\s");
            this.date = splittedArray[0];
            this.time = splittedArray[1];
        }
        this.dateFormat = dateFormat;
        this.clockFormat = clockFormat;

        // convert the time to match the selected clock format
        if(this.time != null && !this.time.isEmpty()) {
            if (this.clockFormat.equals("24 hour clock")) {
                if (DateUtils.is24HourTime(this.time)) {
                    // no need to convert, it is already in 24h format
                } else {
                    // need to convert to 24h format
                    this.time = DateUtils.convertTimePattern(this.time, "hh:mm aa", "HH:mm");
                }
            } else {
                if(DateUtils.is24HourTime(this.time)) {
                    this.time = DateUtils.convertTimePattern(this.time, "HH:mm", "hh:mm aa");
                }
            }
        }
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public T getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(T dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public String getTimezoneDataString() {
        return timezoneDataString;
    }

    public String getRegionStaticDataString() {
        return regionStaticDataString;
    }

    public void setRegionStaticDataString(String regionDataString) {
        this.regionStaticDataString = regionDataString;
    }

    public boolean isNtpEnabled() {
        return isNtpEnabled;
    }

    public void setNtpEnabled(boolean ntpEnabled) {
        this.isNtpEnabled = ntpEnabled;
    }

    public String getRegionUIString() {
        return regionUIString;
    }

    public void setRegionUIString(String regionUIString) {
        this.regionUIString = regionUIString;
    }

    public void setTimezoneDataString(String timezoneDataString) {
        this.timezoneDataString = timezoneDataString;
    }

    public DateAndTimeDataModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes.
     */
    protected DateAndTimeDataModel(Parcel in) {
        regionUIString = in.readString();
        regionStaticDataString = in.readString();
        timezoneDataString = in.readString();
        date = in.readString();
        time = in.readString();
        clockFormat = in.readString();
        // Only 1 means true. The writer uses 2 for false.
        isNtpEnabled = in.readInt() == 1;

        // this is required for reading generic values
        if(in.readInt() != -1) { // should not be null
            dateFormat = (T) in.readValue(((Class) in.readSerializable()).getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(regionUIString);
        parcel.writeString(regionStaticDataString);
        parcel.writeString(timezoneDataString);
        parcel.writeString(date);
        parcel.writeString(time);
        parcel.writeString(clockFormat);
        parcel.writeInt(isNtpEnabled ? 1 : 2);

        // this is required for writing generic values
        if (dateFormat == null) {
            parcel.writeInt(-1);
        }
        else {
            parcel.writeInt(1);
            // The class goes in before the value so the reader can get the class loader before
            // reading the value.
            parcel.writeSerializable(dateFormat.getClass());
            parcel.writeValue(dateFormat);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return true, if all values of date, time, dateformat and clockformat are empty
     */
    public boolean isAllDateValuesNull() {
        // True only when all four are empty; dateFormat counts as empty only when null.
        return TextUtils.isEmpty(date) && TextUtils.isEmpty(time) && dateFormat == null && TextUtils.isEmpty(clockFormat);
    }

    /**
     * @return true, if timezoneDataString, regionStaticDataString and regionUIString are all empty
     */
    public boolean isRegionAndTimeZoneValuesNull() {
        return TextUtils.isEmpty(timezoneDataString) && TextUtils.isEmpty(regionStaticDataString) && TextUtils.isEmpty(regionUIString);
    }
}
