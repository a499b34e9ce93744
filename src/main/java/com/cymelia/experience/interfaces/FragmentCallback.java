/*
 * Requests a switch to a given fragment, optionally added to the back stack, or disabling the
 * no-internet alert.
 */
package com.cymelia.experience.interfaces;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentChangeCallback(Fragment fragment, boolean isAddBackStack);
    void disableNoInternetAlert();
}
