/*
 * Keeps the home wifi credentials as a `WifiModel` and, when the app's task is swiped away, acts
 * on them before stopping itself. The credentials come from the `WIFI_SSID` extra of the start
 * intent or from a same-app broadcast, and both paths overwrite the same `homeWifi` field.
 * `onTaskRemoved` then reads `homeWifi` and calls `connectWifiHotSpot`. If a WPA key is present,
 * that method reconnects through `WifiUtil` below Android Q, or through the application's
 * `doBindConnectNetworkRequest` on Q and later; otherwise it disconnects from the current network.
 * `onCreate` registers the update receiver and `onDestroy` unregisters it.
 */
package com.cymelia.experience.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.WifiUtil;

/**
 * Tries to reconnect the app back to the user's home wifi when the app task is removed.
 */
public class WifiConnectivityStatusService extends Service {

    private static final String TAG = "WIFI_CONNECTIVITY_STATUS_SERVICE";
    /**
     * Null until a start intent or broadcast carries the `WIFI_SSID` extra; the last writer wins
     * and the value is read only at task removal.
     */
    private WifiModel homeWifi;
    private UpdateReceiver mReceiver;
    /**
     * Action matched by `UpdateReceiver`; because the receiver is registered as not exported,
     * broadcasts from other apps do not reach it.
     */
    public static final String BROADCAST_WIFI_ACTION = "com.wifi.update.credentials";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "OnStartCommand");

        // The system may restart the service with a null intent; `homeWifi` is replaced only when
        // the extra exists, so a later start without it keeps the earlier credentials.
        if (intent != null && intent.hasExtra("WIFI_SSID")) {
            Bundle bundle = intent.getExtras();
            homeWifi = bundle.getParcelable("WIFI_SSID");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Passes whatever `homeWifi` holds at this moment, possibly null, and null is handled by
        // the disconnect branch.
        connectWifiHotSpot(homeWifi);
    }

    public void connectWifiHotSpot(WifiModel homeSSID) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to connect back to home wifi on task removal");

        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Clears any process-wide network binding so later traffic from this process uses the
        // default network again.
        connectivityManager.bindProcessToNetwork(null);

        // With wifi off, nothing is attempted and control falls straight through to `stopSelf`.
        if (WifiUtil.getInstance().isWifiEnabled()) {
            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, null);

            // Both a model and a non-empty key are needed; a model with an empty key takes the
            // disconnect branch just like a null one.
            if (homeSSID != null && !TextUtils.isEmpty(homeSSID.getWPKey())) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connect back to home wifi - Home wifi not null");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
                    try {
                        // Unregistering a callback that is not registered throws
                        // `IllegalArgumentException`; catching it keeps the method going so
                        // `stopSelf` is still reached.
                        connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
                    } catch (IllegalArgumentException e) {
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("network is already unregistered: %s", e.getMessage()));
                    }
                } else {
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(
                            WifiUtil.getInstance().getWifiNetwork(this),
                            homeSSID.getSsid(), homeSSID.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connect back to home wifi - Home wifi null or password empty");
                // Disables the network the device is currently connected to and then disconnects,
                // so the device does not stay on it.
                int networkId = WifiUtil.getInstance().getWifiManager().getConnectionInfo().getNetworkId();
                WifiUtil.getInstance().getWifiManager().disableNetwork(networkId);
                WifiUtil.getInstance().getWifiManager().disconnect();
            }
        }
        // Runs on every path, including wifi disabled, so the service ends after a single attempt.
        stopSelf();
    }

    /**
     * Inner, non-static class so it can write the outer `homeWifi` field directly.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(BROADCAST_WIFI_ACTION)) {
                homeWifi = intent.getExtras().getParcelable("WIFI_SSID");
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_WIFI_ACTION);

        mReceiver = new UpdateReceiver();
        // Registered here and unregistered in `onDestroy`, which keeps the receiver's lifetime the
        // same as the service's.
        registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
