package com.cymelia.experience.utils;

import com.cymelia.experience.ui.utils.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
    private static final String DATE_TAG = "date_helper";
    public static final String NEXTWAVE_PRINTER_DATE_FORMAT = "MM/dd/yyyy";
    public static final String DISCOVERY_PRINTER_DATE_FORMAT = "MM/dd/yyyy";
    public static final String SEDONA_PRINTER_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Format input date in any format to desired date format.
     *
     * @param inputFormat pattern of the input date
     * @param inputDateString date to convert
     * @param outputFormat pattern of the result
     * @return the formatted date, "" for a null date or null if parsing fails
     */
    public static String formatDate(String inputFormat, String inputDateString, String outputFormat) {
        if (inputDateString == null) {
            return "";
        }
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads. The default locale decides how month and day names are read and
        // written.
        SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        try {
            // Parsing starts at the beginning of the text and may stop before the end, so trailing
            // characters do not cause a ParseException.
            Date date = inputSimpleDateFormat.parse(inputDateString);
            SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
            return outputSimpleDateFormat.format(date);
        } catch (ParseException e) {
            LogUtils.logError(DATE_TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(), "Date conversion error " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has no null check: a null inputTime makes parse throw NullPointerException, which is not
     * caught. Both formatters use the default locale.
     */
    public static String convertTimePattern(String inputTime, String inputFormat, String outputFormat) {
        SimpleDateFormat inputSimpleDateFormat = new SimpleDateFormat(inputFormat);
        SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat(outputFormat);

        try {
            Date date = inputSimpleDateFormat.parse(inputTime);
            return outputSimpleDateFormat.format(date);
        } catch (ParseException e) {
            LogUtils.logError(DATE_TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(), "Time conversion error" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Method to check whether the given time is in 24 hrs format.
     *
     * @param inputTime time to check
     * @return true if the time matches the 24 hrs pattern
     */
    public static boolean is24HourTime(String inputTime) {

        Pattern pattern;
        Matcher matcher;

        // Accepts "9:05" and "23:59"; rejects "24:00" and "09:5". matches() requires the whole
        // string to fit the pattern.
        String TIME24HOURS_PATTERN =
                "([01]?[0-9]|2[0-3]):[0-5][0-9]";

        pattern = Pattern.compile(TIME24HOURS_PATTERN);
        matcher = pattern.matcher(inputTime);
        return matcher.matches();
    }

    /**
     * Method to check if two events belong to the same day
     *
     * @param timestamp1 first time in millis
     * @param timestamp2 second time in millis
     * @return true if both are positive and fall on the same day
     */
    public static boolean belongToSameDay(long timestamp1, long timestamp2) {
        // A zero or negative timestamp always returns false.
        if (timestamp1 > 0 && timestamp2 > 0) {
            // Compares dates in the default time zone, so 23:30 and 00:30 of the next day return
            // false. The year check is needed because the same month and day recur every year.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(timestamp1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(timestamp2);
            boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
            boolean sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
            boolean sameDay = calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
            if (sameYear && sameMonth && sameDay) {
                LogUtils.log(DATE_TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time and current time belong to same day.");
                return true;
            }
        }
        LogUtils.log(DATE_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time and current time does not belong to same day.");
        return false;
    }

    /**
     * Method to check if the given time is at most two hours before the current time
     *
     * @param inputLong time in millis
     * @return true if the new tag should be shown
     */
    public static boolean shouldShowNewTag(Long inputLong) {
        // The bound is inclusive: a difference of exactly 7,200,000 ms still returns true. A
        // future timestamp gives a negative difference and also returns true. Null returns false.
        if (inputLong != null && System.currentTimeMillis() - inputLong <= CommonConstants.NEW_TAG_DURATION) {
            return true;
        } else {
            return false;
        }
    }
}
