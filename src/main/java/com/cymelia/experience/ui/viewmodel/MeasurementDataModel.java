/*
 * Holds a printer's measurement settings as raw strings in the encoding each printer model uses,
 * and converts them to and from localized display strings. getUnitString and getPaperSizeString
 * turn raw values into display text, updateModel turns display text back into raw values, and
 * getDefaultMeasurement supplies starting raw values. Every mapping switches on the exact model
 * string across three families. Discovery uses "0" and "1", the Lexmark and Sedona models use
 * words, and the VersaLink and VL models use "1" and "2". Both fields are carried through
 * Parcelable in a fixed order.
 */
package com.cymelia.experience.ui.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.R;

/**
 * POJO class for user printer measurement data.
 */

public class MeasurementDataModel implements Parcelable {
    /**
     * These are raw printer-side codes, not display text, and what they mean depends on the
     * printer model.
     */
    private String units, paperSize;

    public MeasurementDataModel() {

    }

    public MeasurementDataModel(String units, String paperSize) {
        this.units = units;
        this.paperSize = paperSize;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }

    /**
     * Reads units first and paperSize second, matching writeToParcel.
     */
    protected MeasurementDataModel(Parcel in) {
        units = in.readString();
        paperSize = in.readString();
    }

    public static final Creator<MeasurementDataModel> CREATOR = new Creator<MeasurementDataModel>() {
        @Override
        public MeasurementDataModel createFromParcel(Parcel in) {
            return new MeasurementDataModel(in);
        }

        @Override
        public MeasurementDataModel[] newArray(int size) {
            return new MeasurementDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(units);
        dest.writeString(paperSize);
    }

    /**
     * Returns the Letter/Legal string only when paperSize equals the model's inch-side code, and
     * otherwise returns A4/A5, so a null paperSize also gives A4/A5. For example, Sedona "Inches"
     * gives Letter/Legal, Sedona "Millimeters" gives A4/A5, VersaLink "1" gives Letter/Legal and
     * Discovery "0" gives Letter/Legal. Unknown models return null. A null printerModel throws
     * NullPointerException.
     */
    public String getPaperSizeString(Context context, String printerModel) {
        String paperDisplayString = null;
        switch (printerModel) {
            case "Discovery XEA-Ready":
                paperDisplayString = getPaperSize() != null && getPaperSize().equals("0") ? context.getString(R.string.SDE_LETTER_LEGAL) : context.getString(R.string.SDE_A4_A5);
                break;

            case "Lexmark XEA-Ready":
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                paperDisplayString = getPaperSize() != null && getPaperSize().equals("Inches") ? context.getString(R.string.SDE_LETTER_LEGAL) : context.getString(R.string.SDE_A4_A5);
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                paperDisplayString = getPaperSize() != null && getPaperSize().equals("1") ? context.getString(R.string.SDE_LETTER_LEGAL) : context.getString(R.string.SDE_A4_A5);
                break;
        }
        return paperDisplayString;
    }

    /**
     * Reverses the getter mapping by comparing each display string with the resource text.
     * Anything that is not exactly the millimeters or A4/A5 text takes the other code. For
     * example, Discovery with the millimeters text sets units "1", which getUnitString reads back
     * as millimeters. The change is made in place and this is returned. Unknown models change
     * nothing. For known models, a null unitString or paperSizeString throws NullPointerException.
     */
    public MeasurementDataModel updateModel(Context context, String printerModel, String unitString, String paperSizeString) {
        switch (printerModel) {
            case "Discovery XEA-Ready":
                if (unitString.equals(context.getString(R.string.SDE_MILLIMETERS)))
                    setUnits("1");
                else
                    setUnits("0");

                if (paperSizeString.equals(context.getString(R.string.SDE_A4_A5)))
                    setPaperSize("1");
                else
                    setPaperSize("0");
                break;
            case "Lexmark XEA-Ready":
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                if (unitString.equals(context.getString(R.string.SDE_MILLIMETERS)))
                    setUnits("Metric");
                else
                    setUnits("U.S.");

                if (paperSizeString.equals(context.getString(R.string.SDE_A4_A5)))
                    setPaperSize("Millimeters");
                else
                    setPaperSize("Inches");
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                if (unitString.equals(context.getString(R.string.SDE_MILLIMETERS)))
                    setUnits("2");
                else
                    setUnits("1");

                if (paperSizeString.equals(context.getString(R.string.SDE_A4_A5)))
                    setPaperSize("2");
                else
                    setPaperSize("1");
                break;
        }

        return this;
    }

    /**
     * Unknown models get null. For the Lexmark, Sedona and VersaLink/VL models,
     * units must be non-null because equals is called on it directly.
     */
    public String getUnitString(Context context, String printerModel) {
        String unitDisplayString = null;
        switch (printerModel) {
            case "Discovery XEA-Ready":
                // Only the Discovery branch checks for null units, and it treats null as
                // millimeters.
                unitDisplayString = getUnits() != null && getUnits().equals("0") ? context.getString(R.string.SDE_INCHES) : context.getString(R.string.SDE_MILLIMETERS);
                break;

            case "Lexmark XEA-Ready":
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                // Only "U.S." means inches here, so "Metric" or any other value shows as
                // millimeters.
                unitDisplayString = getUnits().equals("U.S.") ? context.getString(R.string.SDE_INCHES) : context.getString(R.string.SDE_MILLIMETERS);
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                unitDisplayString = getUnits().equals("1") ? context.getString(R.string.SDE_INCHES) : context.getString(R.string.SDE_MILLIMETERS);
                break;

            default:
                break;
        }
        return unitDisplayString;
    }

    /**
     * Only both fields being null counts as unset; empty strings count as set.
     */
    public boolean isNull() {
        return units == null && paperSize == null;
    }

    @Override
    public String toString() {
        return "MeasurementDataModel{" +
                "units='" + units + '\'' +
                ", paperSize='" + paperSize + '\'' +
                '}';
    }

    /**
     * Ignores this instance's fields and returns a new object, or null for an unknown model. Read
     * back through the getters, Discovery "0","0" shows inches and Letter/Legal, the Sedona
     * family's "Metric","Millimeters" shows millimeters and A4/A5, and VersaLink "1","1" shows
     * inches and Letter/Legal.
     */
    public MeasurementDataModel getDefaultMeasurement(String printerModel) {
        MeasurementDataModel measurementDataModel = null;
        switch (printerModel) {
            case "Discovery XEA-Ready":
                measurementDataModel = new MeasurementDataModel("0", "0");
                break;

            case "Lexmark XEA-Ready":
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
                measurementDataModel = new MeasurementDataModel("Metric", "Millimeters");
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                measurementDataModel = new MeasurementDataModel("1", "1");
                break;

            default:
                break;
        }
        return measurementDataModel;
    }
}
