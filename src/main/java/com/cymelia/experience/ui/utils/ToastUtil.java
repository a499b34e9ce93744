package com.cymelia.experience.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Each call creates a new Toast, so nothing is shared between calls.
 */
public class ToastUtil {

    /**
     * Show Toast Short message
     *
     * @param context current activity context
     * @param message displaying toast message
     */
    public static void showToastShortMessage(Context context, String message) {
        Toast toast = getToast(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Show Toast Long message
     *
     * @param context current activity context
     * @param message displaying toast message
     */
    public static void showToastLongMessage(Context context, String message) {
        Toast toast = getToast(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Return toast object
     *
     * @param context  current activity context
     * @param message  displaying toast message
     * @param duration duration of displaying toast message
     * @return Toast object
     */
    private static Toast getToast(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

}
