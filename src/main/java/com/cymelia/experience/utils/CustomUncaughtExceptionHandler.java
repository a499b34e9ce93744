/*
 * Crash hook that sets the crash flag and forwards the throwable to the application object. It
 * then passes the throwable on to the wrapped handler, when one was given, so the platform's usual
 * crash handling still runs.
 */
package com.cymelia.experience.utils;

import android.util.Log;

import com.cymelia.experience.ui.utils.LogUtils;

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    static String TAG = CustomUncaughtExceptionHandler.class.getSimpleName();
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CustomUncaughtExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // An exception from either step is caught and logged, so a failure while recording the
        // crash cannot stop the hand-off in the finally block.
        try {
            LogUtils.setAppCrashed (AppData.getInstance().getApplication(), Boolean.TRUE);
            AppData.getInstance().getApplication().uncaughtException(thread, throwable);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
