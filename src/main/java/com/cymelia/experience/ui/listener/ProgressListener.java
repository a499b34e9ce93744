/*
 * Lets a caller show a progress bar and later remove it again.
 */
package com.cymelia.experience.ui.listener;

public interface ProgressListener {
    void showProgressBar();
    void removeProgressBar();
}
