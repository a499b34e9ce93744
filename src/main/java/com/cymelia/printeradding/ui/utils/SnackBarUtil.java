/*
 * Shows a long-duration Material Snackbar with the given message; Snackbar.make searches upward
 * from the passed view for a suitable parent to attach to.
 */
package com.cymelia.printeradding.ui.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {
    public static void showSnackBarLongMessage(View view, String message) {
        Snackbar snackbar = getSnackBar(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    private static Snackbar getSnackBar(View parent, String message, int length) {
        return Snackbar.make(parent, message, length);
    }
}
