/*
 * Wraps one date format choice for a selection list, pairing a DateFormatTemplate value with
 * selected and default flags. The static getDateFormatList picks a builder by printer version
 * string, and each builder returns a new list of three entries in month-day-year, day-month-year,
 * year-month-day order. The first entry is marked default and none starts selected, so a screen
 * sets the selection itself through setSelected.
 */
package com.cymelia.experience.ui.viewmodel;

import com.cymelia.experience.los.utility.discovery.data.DateFormatDiscovery;
import com.cymelia.experience.los.utility.nextwave.data.DateFormatNextWave;
import com.cymelia.experience.ui.listener.DateFormatTemplate;

import java.util.ArrayList;

/**
 * Model to hold the data for the Date Formatting feature
 */
public class DateFormatModel<T extends DateFormatTemplate> {

    /**
     * Holds a DateFormat, DateFormatNextWave or DateFormatDiscovery constant in the shown
     * builders.
     */
    private T dateFormat;
    private boolean isSelected;
    private boolean isDefault;

    /**
     * Constructor to create the object
     * @param dateFormat
     * @param isSelected
     * @param isDefault
     */
    public DateFormatModel(T dateFormat, boolean isSelected, boolean isDefault) {
        this.dateFormat = dateFormat;
        this.isSelected = isSelected;
        this.isDefault = isDefault;
    }

    public DateFormatModel() {

    }

    public T getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(T dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * get Date format list as per selected Printer version.
     * @param version
     * @return list
     */
    public static ArrayList<DateFormatModel> getDateFormatList(String version) {

        // A switch on a String throws NullPointerException when version is null, so callers must
        // pass a non-null value.
        switch (version) {
            // These four versions all receive the list built from the DateFormat enum.
            case "Lexmark XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark Pre-XEA":

                return dateFormatListForSedona();

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready": // same solution for multiple printer versions

                return dateFormatListForNextWave();

            case "Discovery XEA-Ready":
                return dateFormatListForDiscovery();

        }

        // Any version not named above, including an empty string, gets a new empty list rather
        // than null.
        return new ArrayList<>();
    }

    /**
     * get Date format list as per Sedona.
     **/
    public static ArrayList<DateFormatModel> dateFormatListForSedona() {

        ArrayList<DateFormatModel> listOfDateFormat = new ArrayList<>();

        listOfDateFormat.clear();
        // Each call builds fresh models, so changing the selection on one returned list does not
        // affect lists returned later.
        listOfDateFormat.add(new DateFormatModel<>(DateFormat.MM_DD_YYYY, false, true));
        listOfDateFormat.add(new DateFormatModel<>(DateFormat.DD_MM_YYYY, false, false));
        listOfDateFormat.add(new DateFormatModel<>(DateFormat.YYYY_MM_DD, false, false));

        return listOfDateFormat;
    }

    /**
     * get Date format list as per NextWave.
     **/
    public static ArrayList<DateFormatModel> dateFormatListForNextWave() {

        ArrayList<DateFormatModel> listOfDateFormat = new ArrayList<>();

        listOfDateFormat.clear();
        listOfDateFormat.add(new DateFormatModel<>(DateFormatNextWave.MM_DD_YYYY, false, true));
        listOfDateFormat.add(new DateFormatModel<>(DateFormatNextWave.DD_MM_YYYY, false, false));
        listOfDateFormat.add(new DateFormatModel<>(DateFormatNextWave.YYYY_MM_DD, false, false));

        return listOfDateFormat;
    }
    /**
     * get Date format list as per Discovery.
     **/
    public static ArrayList<DateFormatModel> dateFormatListForDiscovery() {

        ArrayList<DateFormatModel> listOfDateFormat = new ArrayList<>();
        // Same three orders and same default position as the other builders, taken from
        // DateFormatDiscovery.
        listOfDateFormat.add(new DateFormatModel<>(DateFormatDiscovery.MM_DD_YYYY, false, true));
        listOfDateFormat.add(new DateFormatModel<>(DateFormatDiscovery.DD_MM_YYYY, false, false));
        listOfDateFormat.add(new DateFormatModel<>(DateFormatDiscovery.YYYY_MM_DD, false, false));

        return listOfDateFormat;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
