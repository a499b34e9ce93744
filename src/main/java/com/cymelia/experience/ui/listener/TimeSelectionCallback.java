/*
 * Returns a picked time as both a display string and an encoded string, or reports a cancellation.
 */
package com.cymelia.experience.ui.listener;

public interface TimeSelectionCallback {
    void onTimeSelected(String displayedValue, String encodedValue);
    void onTimeSelectionCancel();
}
