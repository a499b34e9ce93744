/*
 * Fixed list of three date formats. Each one pairs a short code value ("1" to "3") with a pattern
 * used for parsing dates and a string resource id for showing the format to users.
 */
package com.cymelia.experience.los.utility.discovery.data;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.DateFormatTemplate;

public enum DateFormatDiscovery implements DateFormatTemplate {

    MM_DD_YYYY("1", "MM/dd/yyyy", R.string.SDE_MMDDYYYY_NEW),
    DD_MM_YYYY("2", "dd/MM/yyyy", R.string.SDE_DDMMYYYY),
    YYYY_MM_DD("3", "yyyy/MM/dd", R.string.SDE_YYYYMMDD);

    private final String dateFormatOffsetValue;
    private final String parsingDateFormat;
    private final int displayDateFormat;

    DateFormatDiscovery(String dateFormatOffsetValue, String parsingDateFormat, int displayDateFormat) {
        this.dateFormatOffsetValue = dateFormatOffsetValue;
        this.parsingDateFormat = parsingDateFormat;
        this.displayDateFormat = displayDateFormat;
    }

    public int getDisplayDateFormat() {
        return displayDateFormat;
    }

    public String getParsingDateFormat() {
        return parsingDateFormat;
    }

    /**
     * Returns the code value, for example "2" for DD_MM_YYYY, not the pattern "dd/MM/yyyy".
     */
    public String getPrinterDateFormat() {
        return dateFormatOffsetValue;
    }
}
