/*
 * Crash handler that marks the app as crashed and reports the exception through the application
 * wrapper, then passes the exception on to the handler that was installed before it. A failure
 * while reporting is logged and does not stop the handoff to that handler.
 */
package com.cymelia.printeradding.utils;

import android.util.Log;

import com.cymelia.printeradding.ui.utils.LogUtils;

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    static String TAG = CustomUncaughtExceptionHandler.class.getSimpleName();
    private final Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * crash is the handler this one replaces; it may be null, and then only the reporting step
     * runs.
     */
    public CustomUncaughtExceptionHandler(Thread.UncaughtExceptionHandler crash) {
        this.defaultHandler = crash;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {

            LogUtils.setAppCrashed(XpsAppData.getInstance().getApplication(), Boolean.TRUE);
            XpsAppData.getInstance().getApplicationWrapper().uncaughtException(t, e);

        } catch (Exception exp) {

            Log.e(TAG, exp.getMessage());

        } finally {
            // In finally so the previous handler still runs after a reporting error and the usual
            // crash handling is kept.
            if (defaultHandler != null) {
                // Show the default exception message and Exit your application
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

}
