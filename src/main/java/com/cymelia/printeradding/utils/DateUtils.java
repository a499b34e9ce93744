/*
 * Compares two epoch-millisecond times by calendar day in the default time zone. It is used by the
 * in-app update timing to treat any time on the same day as the next allowed showing as due.
 */
package com.cymelia.printeradding.utils;

import com.cymelia.printeradding.ui.utils.LogUtils;

import java.util.Calendar;

public class DateUtils {
    private static final String DATE_TAG = "date_helper";

    public static boolean belongToSameDay(long time1, long time2) {
        // Zero or negative times always count as different days, so an unset timestamp never
        // matches.
        if (time1 <= 0 || time2 <= 0) {
            LogUtils.log(DATE_TAG, new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time and current time does not belong to same day.");
            return false;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);

        // Year, month and day of month must all match: 23:59 and 00:01 on the next day are
        // different days even though only two minutes apart.
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)) {
            LogUtils.log(DATE_TAG, new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time and current time belong to same day.");
            return true;
        }
        LogUtils.log(DATE_TAG, new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time and current time does not belong to same day.");
        return false;
    }
}
