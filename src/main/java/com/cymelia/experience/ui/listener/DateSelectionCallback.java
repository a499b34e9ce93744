/*
 * Reports a picked date string with its format template and the picker that produced it, or
 * reports a cancelled pick.
 */
package com.cymelia.experience.ui.listener;

import com.google.android.material.datepicker.MaterialDatePicker;

public interface DateSelectionCallback {
    void onDateSelected(DateFormatTemplate dateFormatTemplate, String date, MaterialDatePicker<?> datePicker);

    void onDateSelectionCancel();
}
