/*
 * Builds one MaterialTimePicker per instance, preset from a stored time string or from the current
 * time, and reports the chosen time back through a TimeSelectionCallback. The clockFormat string
 * drives three things through getClockFormat and getTimeFormat: the picker's 12- or 24-hour mode,
 * the pattern used to parse the initial time, and the pattern used to format the selected time.
 * getTimePicker builds the picker on its first call and caches it. The confirm button formats and
 * reports the time. The cancel button reports the cancellation and then hides the soft keyboard.
 */
package com.cymelia.experience.ui.utils;

import android.content.Context;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.TimeSelectionCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerMaterial {

    /**
     * Log tag passed to LogUtils when hiding the keyboard fails.
     */
    private static final String TAG = "TimePickerMaterial";

    /**
     * Null until the first getTimePicker call; later calls return this same cached instance.
     */
    private MaterialTimePicker timePicker;

    /**
     * Compared with ClockFormat.IS_12_HOUR_CLOCK; any other value, null included, selects 24-hour
     * behaviour.
     */
    private final String clockFormat;
    /**
     * Initial time, parsed with the pattern from getTimeFormat; null or empty means the current
     * time is used.
     */
    private final String currentTime;
    /**
     * May be null, in which case button clicks are not reported.
     */
    private final TimeSelectionCallback timeSelectionCallback;

    public TimePickerMaterial(String clockFormat, String currentTime, TimeSelectionCallback timeSelectionCallback) {
        this.clockFormat = clockFormat;
        this.currentTime = currentTime;
        this.timeSelectionCallback = timeSelectionCallback;
    }

    /**
     * Accepted values for clockFormat. SOURCE retention means the annotation is dropped at compile
     * time, so the constants act only as plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClockFormat {
        String IS_24_HOUR_CLOCK = "24 hour clock";
        String IS_12_HOUR_CLOCK = "12 hour A.M./P.M.";
    }

    /**
     * SimpleDateFormat patterns: 14:05 is formatted as "14:05" with H_24_MM, and as "02:05 PM"
     * with H_12_mm_aa under an English locale.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeFormat {
        String H_24_MM = "HH:mm";
        String H_12_mm_aa = "hh:mm aa";
    }

    /**
     * To get the Time picker object
     *
     * @return MaterialTimePicker object
     */
    public MaterialTimePicker getTimePicker() {

        // Lazy creation; the listeners below are attached once only, so repeated calls do not
        // stack duplicate listeners.
        if (timePicker == null) {
            Calendar calender;
            if (currentTime != null && !currentTime.isEmpty()) {
                // A string that fails to parse still yields a Calendar holding the current time,
                // so the picker always gets a valid hour and minute.
                calender = getCalenderFromDateString(currentTime);
            } else {
                calender = Calendar.getInstance();
            }
            // HOUR_OF_DAY (0–23) is passed in both modes; the picker shows it as 12-hour when
            // CLOCK_12H is set.
            timePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(getClockFormat())
                    .setHour(calender.get(Calendar.HOUR_OF_DAY))
                    .setMinute(calender.get(Calendar.MINUTE))
                    .setTitleText(R.string.SDE_ENTER_TIME)
                    .setTheme(R.style.MaterialTimePickerTheme)
                    .build();

            timePicker.addOnPositiveButtonClickListener(view -> {
                // The time is formatted with the pattern that matches the clock mode, and the raw
                // clockFormat goes with it so the receiver can interpret the string.
                String time = getFormattedTime(timePicker.getHour(), timePicker.getMinute(), getTimeFormat());
                if (timeSelectionCallback != null) {
                    timeSelectionCallback.onTimeSelected(time, clockFormat);
                }
            });

            timePicker.addOnNegativeButtonClickListener(view -> {
                if (timeSelectionCallback != null) {
                    timeSelectionCallback.onTimeSelectionCancel();
                }
            });

            // A second negative listener; both run on cancel, and the callback listener was
            // registered first.
            timePicker.addOnNegativeButtonClickListener(view -> hideKeyboard(timePicker));

            // Stops back-press and outside taps from dismissing the dialog, so only the two
            // buttons close it and the callback always hears about the outcome.
            timePicker.setCancelable(Boolean.FALSE);
        }
        return timePicker;
    }

    private void hideKeyboard(MaterialTimePicker timePicker) {
        try {
            Context context = timePicker.getContext();
            View view = timePicker.getView();
            UiUtils.hideOnScreenKeyboard(context, view);
        } catch (Exception e) {
            e.printStackTrace();
            // The logged position is where this new Throwable is created inside hideKeyboard, not
            // where e was thrown.
            int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
            LogUtils.logError(TAG, lineNumber, "hideKeyboard exception " + e.getMessage());
        }
    }

    private int getClockFormat() {
        // Fully qualified because the nested TimeFormat annotation hides the Material TimeFormat
        // class name here.
        return ClockFormat.IS_12_HOUR_CLOCK.equals(clockFormat)
                ? com.google.android.material.timepicker.TimeFormat.CLOCK_12H
                : com.google.android.material.timepicker.TimeFormat.CLOCK_24H;
    }

    /**
     * To get the Formatted Time
     *
     * @param hour   Current hour
     * @param min    Current min
     * @param format Date format
     * @return Formatted Time
     */
    public static String getFormattedTime(int hour, int min, String format) {
        // Keeps today's date and seconds; only hour and minute are set, and both patterns print
        // just those. Example: hour 9, min 30, "hh:mm aa" gives "09:30 AM".
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, hour);
        calender.set(Calendar.MINUTE, min);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(calender.getTime());
    }

    /**
     * This method is to get the Calender from String date string
     *
     * @param currentTime String date
     * @return Calender
     */
    public Calendar getCalenderFromDateString(String currentTime) {

        // Returned unchanged when parsing is skipped or fails, so callers fall back to the current
        // time.
        Calendar calendar = Calendar.getInstance();

        try {
            if (currentTime != null) {
                // The pattern follows clockFormat, so a 24-hour string such as "14:05" does not
                // match "hh:mm aa" in 12-hour mode and the result stays at the current time.
                SimpleDateFormat dateFormat = new SimpleDateFormat(getTimeFormat());
                Date date = dateFormat.parse(currentTime);
                if (date != null) {
                    // The parsed Date lies on the epoch day; callers read only HOUR_OF_DAY and
                    // MINUTE from it.
                    calendar.setTime(date);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * This method is to get the Time format based on the Clock format
     *
     * @return Time format
     */
    private String getTimeFormat() {

        // Same test as getClockFormat, which keeps the parse pattern, the output pattern and the
        // picker mode consistent.
        return ClockFormat.IS_12_HOUR_CLOCK.equals(clockFormat) ? TimeFormat.H_12_mm_aa : TimeFormat.H_24_MM;
    }
}
