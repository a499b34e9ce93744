/*
 * Thin wrappers that build a Toast from the given context and message and show it at once, with
 * either short or long duration.
 */
package com.cymelia.printeradding.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToastShortMessage(Context context, String message) {
        getToast(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLongMessage(Context context, String message){
        getToast(context, message, Toast.LENGTH_LONG).show();
    }

    private static Toast getToast(Context context, String message, int length) {
        return Toast.makeText(context, message, length);
    }
}
