/*
 * Lets a caller show the page range dialog, and on dismissal returns the chosen start and end
 * pages.
 */
package com.cymelia.experience.ui.listener;

public interface PageRangeDialogListener {
    void dismissDialog(int setPageRangeStart, int setPageRangeEnd);
    void showDialog();
}
