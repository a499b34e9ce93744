/*
 * Watches a network request through ConnectivityManager callbacks. When a matching network becomes
 * available, it binds the whole process to that network, reads the address of the network's DHCP
 * server and hands it to the registered WiFiChangeListener. When the network is losing, lost or
 * never found, it tells the listener about the failure instead. One shared instance comes from
 * getInstance, and setNetworkListener must supply the ConnectivityManager before onAvailable runs,
 * because onAvailable and isConnected use it without a null check. The request stored by
 * setNetworkRequest goes back to the application on success, while every failure callback passes
 * null in its place.
 */
package com.cymelia.experience.utils;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.ui.utils.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetworkCallbacks extends ConnectivityManager.NetworkCallback {
    private static final String TAG = "NETWORK_CALLBACK_HANDLER";
    public Network lastConnectedNetwork;
    private static NetworkCallbacks networkCallbacks;
    private ConnectivityManager connectivityManager;
    private WiFiChangeListener wiFiChangeListener;
    /**
     * Passed to the application from onAvailable only, so it must be set through setNetworkRequest
     * before a network arrives or null is passed there too.
     */
    private NetworkRequest networkRequestWifiDConnection;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the manager, listener and request set on it are the ones the callbacks read.
     */
    public static NetworkCallbacks getInstance() {
        if (networkCallbacks == null) {
            networkCallbacks = new NetworkCallbacks();
        }
        return networkCallbacks;
    }

    public void setNetworkListener(ConnectivityManager connectivityManager, WiFiChangeListener listener) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up network listener");
        this.connectivityManager = connectivityManager;
        this.wiFiChangeListener = listener;
    }

    public void setNetworkRequest(NetworkRequest networkRequestWifiDConnection) {
        this.networkRequestWifiDConnection = networkRequestWifiDConnection;
    }

    /**
     * Clears only the listener; the ConnectivityManager and stored request remain, so later
     * callbacks still bind and call the application but skip every listener notification.
     */
    public void removeNetworkListener() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Removing network callback");
        this.wiFiChangeListener = null;
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection is available. Notify XEA app");
        super.onAvailable(network);
        // Read from getActiveNetwork before bindProcessToNetwork is called, and overwritten on
        // each onAvailable.
        lastConnectedNetwork = connectivityManager.getActiveNetwork();
        // Routes this process's later sockets over the new network, whether or not the isConnected
        // check below accepts it.
        connectivityManager.bindProcessToNetwork(network);
        String hostAddress = null;
        // The DHCP lookup and the listener callback run only when isConnected accepts the network;
        // otherwise hostAddress stays null and is just logged.
        if (isConnected(network)) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            // From Android R the DHCP server comes from the network's LinkProperties, and
            // hostAddress stays null when either is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (linkProperties != null && linkProperties.getDhcpServerAddress() != null) {
                    hostAddress = linkProperties.getDhcpServerAddress().getHostAddress();
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to fetch Host Address.");
                }
            } else {
                // below Android R - obtain the DHCP server address from WifiManager
                WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
                try {
                    // DhcpInfo.serverAddress keeps the first IPv4 octet in the lowest byte, so
                    // writing the int little-endian gives the octets in order: 0x0101A8C0 becomes
                    // bytes C0 A8 01 01, printed as 192.168.1.1.
                    hostAddress = InetAddress.getByAddress(
                            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(wifiManager.getDhcpInfo().serverAddress).array()).getHostAddress();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
            if (wiFiChangeListener != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi change listener is non null. triggering callback");
                // The stored request goes to the application before the listener hears the
                // address, which may still be null if the lookup produced nothing.
                AppData.getInstance().getApplication().doBindConnectNetworkRequest(networkRequestWifiDConnection);
                wiFiChangeListener.onIPAvailable(hostAddress);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi change listener is null. so not trigering the callback");
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "either 'network info' is null or 'isNotConnected'");
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connection success :" + hostAddress);
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection is getting metered. Notify XEA app");
        super.onLosing(network, maxMsToLive);
        // Losing and lost both pass null to the application in place of the stored request and
        // report onConnectionFailure.
        AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionFailure();
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection lost. Notify XEA app");
        super.onLost(network);
        AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionFailure();
        }
    }

    @Override
    public void onUnavailable() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection Unavailable. Notify XEA app");
        super.onUnavailable();
        // A request that found no network reports onConnectionUnAvailable rather than
        // onConnectionFailure.
        AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
        if (wiFiChangeListener != null) {
            wiFiChangeListener.onConnectionUnAvailable();
        }
    }

    private boolean isConnected(@NonNull Network network) {
        // From Android Q the given network counts as connected if it is validated, offers
        // internet, or is carried over Wi-Fi, so a Wi-Fi network with no internet still passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (network == null) return false;
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(network);
            if (capabilities == null) return false;
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // Before Q the check looks at the currently active network, not at the one passed in.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
