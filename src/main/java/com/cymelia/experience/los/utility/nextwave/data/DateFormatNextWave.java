/*
 * Defines three date-format choices through DateFormatTemplate. Each one bundles a short code
 * string, a pattern used for parsing, and a string resource id used for display.
 */
package com.cymelia.experience.los.utility.nextwave.data;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.DateFormatTemplate;

public enum DateFormatNextWave implements DateFormatTemplate {

    MM_DD_YYYY("1", "MM/dd/yyyy", R.string.SDE_MMDDYYYY_NEW), DD_MM_YYYY("2", "dd/MM/yyyy", R.string.SDE_DDMMYYYY),
    YYYY_MM_DD("3", "yyyy/MM/dd", R.string.SDE_YYYYMMDD);

    private final String dateFormatOffsetValue;
    private final String parsingDateFormat;
    private final int displayDateFormat;



    DateFormatNextWave(String offsetValue, String dateFormat, int resID) {
        this.dateFormatOffsetValue = offsetValue;
        this.parsingDateFormat = dateFormat;
        this.displayDateFormat = resID;
    }


    @Override
    public int getDisplayDateFormat() {
        return this.displayDateFormat;
    }

    @Override
    public String getParsingDateFormat() {
        return this.parsingDateFormat;
    }

    /**
     * This returns the code string, not a pattern. For example, DD_MM_YYYY gives "2" here and
     * "dd/MM/yyyy" from getParsingDateFormat.
     */
    @Override
    public String getPrinterDateFormat() {
        return this.dateFormatOffsetValue;
    }
}
