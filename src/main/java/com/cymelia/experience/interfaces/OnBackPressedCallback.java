package com.cymelia.experience.interfaces;

/**
 * A screen's own back handling, which BaseActivity.registerOnBackPressed calls when back is
 * pressed.
 */
public interface OnBackPressedCallback {
    void onBackPressedCalled();
}
