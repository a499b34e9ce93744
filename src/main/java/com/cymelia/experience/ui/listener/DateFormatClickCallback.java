/*
 * Callback that passes a chosen DateFormatModel back to its listener on selection.
 */
package com.cymelia.experience.ui.listener;

import com.cymelia.experience.ui.viewmodel.DateFormatModel;

public interface DateFormatClickCallback {
    void onDateFormatSelected(DateFormatModel dateFormatModel);
}
