/*
 * Supplies one date format in three forms: printer and parsing format strings, plus an int display
 * format.
 */
package com.cymelia.experience.ui.listener;

public interface DateFormatTemplate {

    String getPrinterDateFormat();

    String getParsingDateFormat();

    int getDisplayDateFormat();
}
