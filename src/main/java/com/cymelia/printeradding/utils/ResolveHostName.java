/*
 * Resolves a host name to an IP address string as an ExecutorTask and reports the outcome through
 * HostNameResponseListener on the activity's UI thread, with a communication-error string when no
 * address was obtained.
 */
package com.cymelia.printeradding.utils;

import android.app.Activity;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.utils.LogUtils;

import java.net.InetAddress;

public class ResolveHostName extends ExecutorTask {

    private static final String TAG = "RESOLVE_HOST_NAME_TASK";
    private final Activity activity;
    private final HostNameResponseListener hostNameResponseListener;
    /**
     * Holds the resolved address; it stays null unless a lookup succeeds, and the final callback
     * branches on it.
     */
    private String ip = null;

    public ResolveHostName(Activity activity, HostNameResponseListener hostNameResponseListener){
        this.activity = activity;
        this.hostNameResponseListener = hostNameResponseListener;
    }

    @Override
    public void run(Object... args) {
        resolve(args);
    }

    public void resolve(Object... args) {
        try {
            // An empty argument array throws here, and a non-String first argument skips the
            // lookup; both cases end in onHostNameError.
            Object readHostName = args[0];

            if (readHostName instanceof String) {
                String hostName = (String) readHostName;
                InetAddress byNameAddress = InetAddress.getByName(hostName);
                ip = byNameAddress.getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "Resolved Hostname exception: "+e.getMessage());
        } finally {
            // Placed in finally so exactly one callback is posted per run, even after an
            // exception.
            activity.runOnUiThread(() -> {
                if(ip!=null) {
                    hostNameResponseListener.onHostNameSuccess(ip);
                }else{
                    hostNameResponseListener.onHostNameError(activity.getString(R.string.SDE_COMMUNICATION_ERROR));
                }
            });
        }
    }

    public interface HostNameResponseListener {
        void onHostNameSuccess(String ip);
        void onHostNameError(String gethostnameFailed);
    }
}
