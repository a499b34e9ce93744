/*
 * Acts as a singleton network callback that reports connectivity changes to one listener.
 * setNetworkListener must run before any onAvailable call, because onAvailable uses the stored
 * ConnectivityManager without a null check. When a network becomes available, the whole process is
 * bound to it, the DHCP server address is read, and the listener receives it. Losing, lost and
 * unavailable events are forwarded as failure notifications. removeNetworkListener clears only the
 * listener, so later callbacks still run but notify no one.
 */
package com.cymelia.printeradding.utils;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.cymelia.printeradding.interfaces.WiFiChangeListener;
import com.cymelia.printeradding.ui.utils.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetworkCallbacks extends ConnectivityManager.NetworkCallback {

    /**
     * Created lazily on the first getInstance call and shared afterwards.
     */
    private static NetworkCallbacks networkCallbacks;
    private static final String TAG = "NETWORK_CALLBACK_HANDLER";
    private ConnectivityManager connectivityManager;
    private WiFiChangeListener wiFiChangeListener;
    /**
     * Holds the active network as read just before the process is bound to the newly available
     * one.
     */
    public Network lastConnectedNetwork;

    public static NetworkCallbacks getInstance() {
        if (networkCallbacks == null)
            networkCallbacks = new NetworkCallbacks();
        return networkCallbacks;
    }

    public void setNetworkListener(ConnectivityManager connectivityManager, WiFiChangeListener wiFiChangeListener) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up network listener");
        this.connectivityManager = connectivityManager;
        this.wiFiChangeListener = wiFiChangeListener;
    }

    /**
     * Only the listener is cleared. The ConnectivityManager reference and any registration of this
     * callback stay in place.
     */
    public void removeNetworkListener() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Removing network callback");
        wiFiChangeListener = null;
    }

    @Override
    public void onAvailable(Network network) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection is available. Notify XEA app");
        super.onAvailable(network);
        String hostAddress = null;
        // This is read before bindProcessToNetwork, so it records the state from before this
        // callback changes the binding.
        lastConnectedNetwork = connectivityManager.getActiveNetwork();
        // From here on, sockets the process opens are routed through this network.
        connectivityManager.bindProcessToNetwork(network);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        if (networkInfo != null && networkInfo.isConnected()) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            // On Android 11 and later, the DHCP server address comes from LinkProperties. Older
            // versions fall back to WifiManager's DhcpInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (linkProperties != null && linkProperties.getDhcpServerAddress() != null) {
                    hostAddress = linkProperties.getDhcpServerAddress().getHostAddress();
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to fetch Host Address.");
                }
            } else {
                DhcpInfo dhcpInfo = WifiUtil.getInstance().getWifiManager().getDhcpInfo();
                try {
                    hostAddress = InetAddress.getByAddress(
                            ByteBuffer.allocate(4)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                    .putInt(dhcpInfo.serverAddress)
                                    .array())
                            .getHostAddress();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }

            // hostAddress can still be null here if the address could not be read, and the
            // listener receives it as is.
            if (wiFiChangeListener != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi change listener is non null. triggering callback");
                wiFiChangeListener.onIPAvailable(hostAddress);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi change listener is null. so not trigering the callback");
            }
        } else {
            // A disconnected or unknown network notifies no listener, but the process binding
            // above has already happened.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "either 'network info' is null or 'isNotConnected'");
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connection success :" + hostAddress);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection is getting metered. Notify XEA app");
        super.onLosing(network, maxMsToLive);
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionFailure();
        }
    }

    @Override
    public void onLost(Network network) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection lost. Notify XEA app");
        super.onLost(network);
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionFailure();
        }
    }

    @Override
    public void onUnavailable() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection Unavailable. Notify XEA app");
        super.onUnavailable();
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionUnAvailable();
        }
    }
}
