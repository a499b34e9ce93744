/*
 * Callback reporting that an alert fetch has finished, and whether any alert is present.
 */
package com.cymelia.experience.ui.listener;

public interface AlertFetchCompletionListener {
    void onAlertsFetchCompleted(boolean isAlertPresent);
}
