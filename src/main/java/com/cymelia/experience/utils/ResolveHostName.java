/*
 * Resolves a host name to IP address text as an ExecutorTask and reports the outcome on the
 * activity's UI thread through HostNameResponseListener. The listener gets onHostNameSuccess with
 * the address, or onHostNameError with the communication error string when resolution produced no
 * address.
 */
package com.cymelia.experience.utils;

import android.app.Activity;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;

import java.net.InetAddress;

public class ResolveHostName extends ExecutorTask {
    private static final String TAG = "RESOLVE_HOST_NAME_TASK";
    private final Activity activity;
    private final HostNameResponseListener hostNameResponseListener;
    private String ip = null;

    public ResolveHostName(Activity activity, HostNameResponseListener hostNameResponseListener) {
        this.activity = activity;
        this.hostNameResponseListener = hostNameResponseListener;
    }

    @Override
    public void run(Object... parameters) {
        resolve(parameters);
    }

    /**
     * Only the first parameter is used, and only if it is a String; InetAddress.getByName accepts
     * a name or a literal address. Any exception, including one from an empty parameter array, is
     * logged, and the finally block always posts exactly one listener call.
     */
    public void resolve(Object... parameters) {
        try {
            Object parameter = parameters[0];
            if (parameter instanceof String) {
                // Resolve the host name to an IP address
                ip = InetAddress.getByName((String) parameter).getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Resolved Hostname exception: " + e.getMessage());
        } finally {
            activity.runOnUiThread(() -> {
                if (ip != null) {
                    hostNameResponseListener.onHostNameSuccess(ip);
                } else {
                    hostNameResponseListener.onHostNameError(activity.getString(R.string.SDE_COMMUNICATION_ERROR));
                }
            });
        }

    }

    public interface HostNameResponseListener {
        void onHostNameSuccess(String hostname);

        void onHostNameError(String reason);
    }

}
