/*
 * Callback receiving the TimeZoneModel chosen in a time-zone selection.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.viewmodel.TimeZoneModel;

public interface TimeZoneSelectionCallback {

    void onTimeZoneSelected(TimeZoneModel mDateModel);

}
