/*
 * Lists three date orders, each pairing the uppercase label exchanged with the printer, a
 * lower-case pattern for parsing and a string resource id for display, and implements
 * DateFormatTemplate over them. getDateFormat maps a received label back to its constant.
 */
package com.cymelia.experience.ui.viewmodel;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.DateFormatTemplate;

/**
 * Use this enum when printer is Sedona or Lexmark
 */
public enum  DateFormat implements DateFormatTemplate {

    MM_DD_YYYY("MM-DD-YYYY",  "MM-dd-yyyy", R.string.SDE_MMDDYYY),
    DD_MM_YYYY("DD-MM-YYYY",  "dd-MM-yyyy", R.string.SDE_DDMMYYYY1),
    YYYY_MM_DD("YYYY-MM-DD",  "yyyy-MM-dd", R.string.SDE_YYYYMMDD_UC);


    private final String sedonaDateFormat;
    private final String parsingDateFormat;
    private final int displayFormatResId;

    DateFormat(String sedonaDateFormat, String parsingDateFormat, int displayFormatResId) {
        this.sedonaDateFormat = sedonaDateFormat;
        this.parsingDateFormat = parsingDateFormat;
        this.displayFormatResId = displayFormatResId;
    }

    public String getSedonaDateFormat() {
        return sedonaDateFormat;
    }

    @Override
    public int getDisplayDateFormat(){
        return displayFormatResId;
    }

    @Override
    public String getParsingDateFormat(){
        return parsingDateFormat;
    }

    /**
     * Returns the same pattern as getParsingDateFormat, since each constant keeps one pattern for
     * both uses.
     */
    @Override
    public String getPrinterDateFormat() {
        return parsingDateFormat;
    }

    /**
     * Returns DateFormat value for the given sedona date format
     * @param sedonaDateFormat
     * @return DateFormat object or null
     */
    public static DateFormat getDateFormat(String sedonaDateFormat) {
        // Scans values() in declaration order and stops at the first exact, case-sensitive match;
        // for example "DD-MM-YYYY" yields DD_MM_YYYY, while "dd-MM-yyyy" or null yields null.
        DateFormat foundFormat = null;
        for(DateFormat format : DateFormat.values()) {
            if(format.getSedonaDateFormat().equals(sedonaDateFormat)) {
                foundFormat = format;
                break;
            }
        }
        return foundFormat;
    }
}
