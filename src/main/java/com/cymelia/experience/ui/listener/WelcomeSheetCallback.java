/*
 * Two hooks that let a sheet request a test print or cancel printing.
 */
package com.cymelia.experience.ui.listener;

public interface WelcomeSheetCallback {

    void onTestPrint();

    void onCancelPrint();
}
