package com.cymelia.experience.ui.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Static wrappers around Snackbar.make for short, long and indefinite messages with an action.
 */
public class SnackBarUtil {

    /**
     * Show simple snack bar
     *  @param parentView   topmost parent view of the view hierarchy
     * @param message   toast message
     * @param buttonText
     * @param onClickListener
     */
    public static void showSnackBarMessage(View parentView, String message, String buttonText, View.OnClickListener onClickListener) {
        getSnackBar(parentView, message, buttonText, onClickListener).show();
    }

    /**
     * Show simple snack bar
     *  @param parentView   topmost parent view of the view hierarchy
     * @param message   toast message
     * @param buttonText
     * @param onClickListener
     */
    public static Snackbar getSnackBar(View parentView, String message, String buttonText, View.OnClickListener onClickListener) {
        // An indefinite snack bar stays until it is dismissed, so the action is the user's way to
        // close it. It is returned unshown so callers can adjust it before show.
        Snackbar toast = getSnackBar(parentView, message, Snackbar.LENGTH_INDEFINITE);
        toast.setAction(buttonText, onClickListener);
        return toast;
    }

    /**
     * Show simple snack bar with short message
     *
     * @param parentView topmost parent view of the view hierarchy
     * @param message    toast message
     */
    public static void showSnackBarShortMessage(View parentView, String message) {
        getSnackBar(parentView, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Show simple snack bar with long message
     *
     * @param parentView topmost parent view of the view hierarchy
     * @param message    toast message
     */
    public static void showSnackBarLongMessage(View parentView, String message) {
        getSnackBar(parentView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Get simple snack bar
     *
     * @param parentView   topmost parent view of the view hierarchy
     * @param message      toast message
     * @param showDuration duration of display
     * @return simple snack bar
     */
    private static Snackbar getSnackBar(View parentView, String message, int showDuration) {
        // Snackbar.make searches up from parentView for a suitable parent and throws
        // IllegalArgumentException if it finds none.
        return Snackbar.make(parentView, message, showDuration);
    }
}
