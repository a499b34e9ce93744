/*
 * Wraps a Material date picker built once per instance. An optional start date string is parsed
 * into the picker's UTC-midnight selection, and the chosen day is formatted back into a string
 * before it reaches the callback. When the template has no parsing pattern, MM_DD_YYYY is used.
 */
package com.cymelia.experience.ui.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.listener.DateFormatTemplate;
import com.cymelia.experience.ui.listener.DateSelectionCallback;
import com.cymelia.experience.ui.viewmodel.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for date picker
 */

public class DatePickerMaterial {

    private final DateFormatTemplate dateFormat;
    private final String currentDate;
    private final DateSelectionCallback dateSelectionCallback;
    /**
     * Built lazily by getDatePicker and cached.
     */
    private MaterialDatePicker<Long> datePicker;

    public DatePickerMaterial(@NonNull DateFormatTemplate dateFormat, @Nullable String currentDate, @Nullable DateSelectionCallback dateSelectionCallback) {
        this.dateFormat = dateFormat;
        this.currentDate = currentDate;
        this.dateSelectionCallback = dateSelectionCallback;
    }

    /**
     * Repeated calls return the same picker, so its listeners are added only once.
     */
    public MaterialDatePicker getDatePicker() {
        if (datePicker == null) {
            MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
            builder.setTitleText(R.string.SDE_SELECT_DATE1);
            if (currentDate != null) {
                // An empty or unparseable date falls back to the current moment instead of a
                // midnight.
                builder.setSelection(getTimeInMillisFromDateString(currentDate));
            }
            builder.setTheme(R.style.MaterialDatePickerTheme);
            datePicker = builder.build();

            datePicker.addOnPositiveButtonClickListener(selection -> {
                // A zero selection formats to null, and then no callback is sent. The picker gives
                // UTC midnight of the chosen day, so the date is read in UTC.
                String date = getDateFromMilliSeconds(selection, dateFormat, TimeZone.getTimeZone("UTC"));
                if (date != null && dateSelectionCallback != null) {
                    dateSelectionCallback.onDateSelected(dateFormat, date, datePicker);
                }
            });

            // Cancel reports to the callback even though no date was chosen.
            datePicker.addOnNegativeButtonClickListener(view -> {
                if (dateSelectionCallback != null) {
                    dateSelectionCallback.onDateSelectionCancel();
                }
            });

        }

        return datePicker;
    }

    /**
     * Returns the date's UTC midnight in millis; empty or unparseable input returns the current
     * time, never null.
     */
    public Long getTimeInMillisFromDateString(@NonNull String dateString) {
        if (dateString != null && !dateString.isEmpty()) {
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat(this.dateFormat.getParsingDateFormat() != null ? this.dateFormat.getParsingDateFormat() : DateFormat.MM_DD_YYYY.getParsingDateFormat(), Locale.getDefault());
            Date date = null;
            try {
                date = dateFormat.parse(dateString);
                if (date != null) {
                    // The picker works in UTC midnights, but parsing gives local midnight, so the
                    // zone offset is added. In UTC+2 a date parses to 22:00 UTC the day before, and
                    // adding 2 h gives 00:00 UTC of the same day. The offset in force at that date
                    // includes daylight saving.
                    return date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
                }
            } catch (ParseException e) {
                // A parse failure is only printed, then falls through to the current time.
                e.printStackTrace();
            }
        }

        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Formats in the device time zone, unlike the picker's listener, which formats in UTC.
     */
    public static String getDateFromMilliSeconds(@Nullable Long milliseconds, @NonNull DateFormatTemplate dateFormat) {
        return getDateFromMilliSeconds(milliseconds, dateFormat, TimeZone.getDefault());
    }

    private static String getDateFromMilliSeconds(@Nullable Long milliseconds, @NonNull DateFormatTemplate dateFormat, @NonNull TimeZone timeZone) {
        // Null and 0 both yield null, so the epoch instant itself cannot be formatted.
        if (milliseconds != null && milliseconds != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat.getParsingDateFormat() != null ? dateFormat.getParsingDateFormat() : DateFormat.MM_DD_YYYY.getParsingDateFormat(), Locale.getDefault());
            formatter.setTimeZone(timeZone);
            Date resultDate = new Date();
            resultDate.setTime(milliseconds);
            return formatter.format(resultDate);
        }

        return null;
    }
}
