package com.cymelia.experience.interfaces;

/**
 * Told when the What's New or Coming Soon sheet is closed, or was not shown at all.
 */
public interface OnWhatsNewInterfaceListener {
    void onContinueClicked();
}
