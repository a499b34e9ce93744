/*
 * Sends the selected language id to the device at ipAddress through an AlertOid request when the
 * task runs, and passes AlertOid's success or failure back to the caller's listener on the
 * activity's UI thread.
 */
package com.cymelia.experience.utils;

import android.app.Activity;

import com.cymelia.experience.deviceconfiguration.AlertOid;
import com.cymelia.experience.ui.utils.LogUtils;

public class AlertLanguageExecutorTask extends ExecutorTask implements AlertOid.AlertOidListener {
    public static final String TAG = "AlertLanguageExec";

    private final String ipAddress;
    private final int selectedLanguageId;
    private final Activity activity;
    private final AlertOid.AlertOidListener alertOidListener;

    public AlertLanguageExecutorTask(Activity activity, AlertOid.AlertOidListener alertOidListener, String ipAddress,
        int selectedLanguageId) {
        this.activity = activity;
        this.alertOidListener = alertOidListener;

        this.ipAddress = ipAddress;
        this.selectedLanguageId = selectedLanguageId;
    }

    @Override
    public void run(Object... params) {
        // Any exception from building or sending the request is logged and swallowed, so the
        // listener gets no callback in that case.
        try {
            new AlertOid(this).createOIDRequest(ipAddress, "private",
                    "1.3.6.1.2.1.43.5.1.1.2.1", selectedLanguageId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on run(): " + e.getMessage());
        }
    }

    @Override
    public void onAlertConfigurationPushSuccess() {
        // Results are dropped when the activity or the listener is null; otherwise they are posted
        // to the UI thread so the listener can touch views.
        if (activity != null && alertOidListener != null) {
            activity.runOnUiThread(alertOidListener::onAlertConfigurationPushSuccess);
        }
    }

    @Override
    public void onAlertConfigurationPushFailed(String errorMessage) {
        if (activity != null && alertOidListener != null) {
            activity.runOnUiThread(() -> alertOidListener.onAlertConfigurationPushFailed(errorMessage));
        }
    }
}
