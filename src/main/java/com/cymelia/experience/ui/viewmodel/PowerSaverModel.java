/*
 * Holds the sleep-mode and low-power timeouts as strings, their maximums as ints, and a selection
 * flag, and formats a sleep timeout for display. getPowerSaverDisplayText works only from its
 * arguments, not from the fields. A purely numeric level gets a minutes label, with a "max"
 * variant when it equals the given maximum, and any other level gets the use-default text.
 * Parcelable carries the four timeout fields but not isSelected.
 */
package com.cymelia.experience.ui.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.R;

import java.util.regex.Pattern;

/**
 * POJO class for user printer power saver data.
 */

public class PowerSaverModel implements Parcelable {
    private String sleepModeTimeOut, lowPowerTimeOut;
    private int maxSleepModeTimeOut, maxLowPowerTimeOut;
    /**
     * isSelected is not parceled, so an instance rebuilt from a Parcel always reads false here.
     */
    private boolean isSelected = Boolean.FALSE;

    public PowerSaverModel() {

    }

    /**
     * Reads the four fields in writeToParcel order. isSelected keeps its false default.
     */
    protected PowerSaverModel(Parcel in) {
        sleepModeTimeOut = in.readString();
        lowPowerTimeOut = in.readString();
        maxSleepModeTimeOut = in.readInt();
        maxLowPowerTimeOut = in.readInt();
    }

    /**
     * lowPowerTimeOut stays null and maxLowPowerTimeOut stays 0 here.
     */
    public PowerSaverModel(String sleepModeTimeOut, boolean selected, int maxSleepModeTimeout) {
        this.sleepModeTimeOut = sleepModeTimeOut;
        this.isSelected = selected;
        this.maxSleepModeTimeOut = maxSleepModeTimeout;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLowPowerTimeOut() {
        return lowPowerTimeOut;
    }

    public void setLowPowerTimeOut(String lowPowerTimeOut) {
        this.lowPowerTimeOut = lowPowerTimeOut;
    }

    public int getMaxSleepModeTimeOut() {
        return maxSleepModeTimeOut;
    }

    public void setMaxSleepModeTimeOut(int maxSleepModeTimeOut) {
        this.maxSleepModeTimeOut = maxSleepModeTimeOut;
    }

    public int getMaxLowPowerTimeOut() {
        return maxLowPowerTimeOut;
    }

    public void setMaxLowPowerTimeOut(int maxLowPowerTimeOut) {
        this.maxLowPowerTimeOut = maxLowPowerTimeOut;
    }

    public String getSleepModeTimeOut() {
        return sleepModeTimeOut;
    }

    public void setSleepModeTimeOut(String sleepModeTimeOut) {
        this.sleepModeTimeOut = sleepModeTimeOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sleepModeTimeOut);
        dest.writeString(lowPowerTimeOut);
        dest.writeInt(maxSleepModeTimeOut);
        dest.writeInt(maxLowPowerTimeOut);
    }

    public static final Creator<PowerSaverModel> CREATOR = new Creator<PowerSaverModel>() {
        @Override
        public PowerSaverModel createFromParcel(Parcel in) {
            return new PowerSaverModel(in);
        }

        @Override
        public PowerSaverModel[] newArray(int size) {
            return new PowerSaverModel[size];
        }
    };

    /**
     * For example, level "30" with max 30 formats "30" with the max-minutes string, "15" formats
     * with the plain minutes string, and null, "" or "auto" return the using-default text. A digit
     * string too large for int passes isDigits, but then parseInt throws NumberFormatException.
     */
    public String getPowerSaverDisplayText(Context context, String sleepModeTimeoutLevel, int sleepModeMaxTimeOut) {
        if (isDigits(sleepModeTimeoutLevel)) {
            if (Integer.parseInt(sleepModeTimeoutLevel) == sleepModeMaxTimeOut) {
                return String.format(context.getString(R.string.two_sentence), sleepModeTimeoutLevel, context.getString(R.string.SDE_MINUTES_MAX));
            } else {
                return String.format(context.getString(R.string.two_sentence), sleepModeTimeoutLevel, context.getString(R.string.SDE_MINUTES1));
            }
        } else {
            return context.getString(R.string.SDE_USING_DEFAULT);
        }
    }

    /**
     * matches() must cover the whole string, so an empty string, a sign such as "-5" or
     * surrounding spaces all give false. The pattern is compiled anew on every call.
     */
    private boolean isDigits(String string) {
        if (string == null) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[0-9]+");
            return pattern.matcher(string).matches();
        }
    }

    @Override
    public String toString() {
        return "PowerSaverModel{" +
                "sleepModeTimeOut='" + sleepModeTimeOut + '\'' +
                ", lowPowerTimeOut='" + lowPowerTimeOut + '\'' +
                ", maxSleepModeTimeOut=" + maxSleepModeTimeOut +
                ", maxLowPowerTimeOut=" + maxLowPowerTimeOut +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * isSelected is ignored, and maximums of 0 count as unset.
     */
    public boolean isNull() {
        return sleepModeTimeOut == null && lowPowerTimeOut == null && maxSleepModeTimeOut==0 && maxLowPowerTimeOut == 0;
    }
}
