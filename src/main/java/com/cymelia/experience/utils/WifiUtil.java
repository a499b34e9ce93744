package com.cymelia.experience.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.RequiresApi;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.ui.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The phone's Wi-Fi: its state, the network it is on, and joining a printer's hotspot. There is
 * one instance, working on the application context.
 */
public class WifiUtil {

    private static final String TAG = "WIFI_UTIL";
    /**
     * SSID a VersaLink-class printer reports while its Wi-Fi has never been configured.
     */
    private static final String NEXT_WAVE_DEFAULT_SSID = "DEFAULT_SSID";
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private static WifiUtil instance;
    /**
     * Network id of the printer hotspot added below Android Q, so it can be disabled again; -1 when
     * none was added.
     */
    private int printerNetworkIdBelowQ = -1;

    private WifiUtil() {
    }

    public static synchronized WifiUtil getInstance() {
        if (instance == null) {
            instance = new WifiUtil();
        }
        return instance;
    }

    public interface WifiDetailsListener {
        void onWifiDetails(WifiModel wifiModel);
    }

    private Context getContext() {
        return AppData.getInstance().getApplication();
    }

    public WifiManager getWifiManager() {
        return (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The Wi-Fi manager that the hotspot connection below Android Q works with.
     */
    public WifiManager getWifiNetwork(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkCapabilities getActiveNetworkCapabilities() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager == null) {
            return null;
        }
        Network network = connectivityManager.getActiveNetwork();
        return network == null ? null : connectivityManager.getNetworkCapabilities(network);
    }

    /**
     * True while the phone is on any network, whether or not it reaches the internet; a printer
     * hotspot counts.
     */
    public boolean isNetworkAvailable() {
        return getActiveNetworkCapabilities() != null;
    }

    public boolean isWifiEnabled() {
        WifiManager wifiManager = getWifiManager();
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * True while the active network is a Wi-Fi network.
     */
    public boolean isWifiConnected() {
        NetworkCapabilities capabilities = getActiveNetworkCapabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * The phone's IPv4 address on Wi-Fi in dotted form, or "" while it has none.
     */
    @SuppressWarnings("deprecation")
    public String getWifiIpAddress() {
        WifiManager wifiManager = getWifiManager();
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        if (ip == 0) {
            return "";
        }
        // WifiInfo keeps the address with its first part in the lowest byte.
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /**
     * Reports the Wi-Fi network the phone is on, on the main thread. The SSID is empty when the
     * phone is on no Wi-Fi or Android hides the name (no location permission); the security type
     * is not known and the key is the encoded empty string.
     */
    public void getWifiDetails(WifiDetailsListener listener) {
        String ssid = "";
        WifiManager wifiManager = getWifiManager();
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null && !UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
                // Android puts double quotes around SSIDs that are valid UTF-8.
                ssid = wifiInfo.getSSID().replace("\"", "");
            }
        }
        final WifiModel wifiModel = new WifiModel(ssid, "", ActivityUtils.encodeString(""));
        new Handler(Looper.getMainLooper()).post(() -> listener.onWifiDetails(wifiModel));
    }

    /**
     * Asks Android for the printer's hotspot from Android Q on. The request has no internet
     * capability, so Android does not drop it for lacking one; the callback's onAvailable binds the
     * process to the hotspot. An empty key asks for an open network.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void connectWifiHotSpotAboveAndroidQ(String ssid, String key, ConnectivityManager connectivityManager, NetworkCallbacks networkCallbacks) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Requesting the printer hotspot network");
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(key)) {
            specifier.setWpa2Passphrase(key);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        networkCallbacks.setNetworkRequest(request);
        unregister(connectivityManager, networkCallbacks);
        connectivityManager.requestNetwork(request, networkCallbacks);
    }

    /**
     * Adds the printer's hotspot to the saved networks and switches to it, for Android versions
     * before Q; the callback hears when a Wi-Fi network becomes available.
     */
    @SuppressWarnings("deprecation")
    public void connectWithHotSpotBelowAndroidQ(WifiManager wifiManager, String ssid, String key, ConnectivityManager connectivityManager, NetworkCallbacks networkCallbacks) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Joining the printer hotspot network");
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(key)) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            configuration.preSharedKey = "\"" + key + "\"";
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        networkCallbacks.setNetworkRequest(request);
        unregister(connectivityManager, networkCallbacks);
        connectivityManager.registerNetworkCallback(request, networkCallbacks);
        printerNetworkIdBelowQ = wifiManager.addNetwork(configuration);
        wifiManager.disconnect();
        wifiManager.enableNetwork(printerNetworkIdBelowQ, true);
        wifiManager.reconnect();
    }

    /**
     * Leaves the printer hotspot joined below Android Q: the process is no longer bound to it, the
     * callback stops, and the saved network is disabled.
     */
    @SuppressWarnings("deprecation")
    public void disableNetworkForAndroidQBelowDevices(ConnectivityManager connectivityManager, NetworkCallbacks networkCallbacks) {
        connectivityManager.bindProcessToNetwork(null);
        unregister(connectivityManager, networkCallbacks);
        WifiManager wifiManager = getWifiManager();
        if (wifiManager != null && printerNetworkIdBelowQ != -1) {
            wifiManager.disableNetwork(printerNetworkIdBelowQ);
            printerNetworkIdBelowQ = -1;
        }
    }

    private static void unregister(ConnectivityManager connectivityManager, NetworkCallbacks networkCallbacks) {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallbacks);
        } catch (IllegalArgumentException e) {
            // Not registered yet.
        }
    }

    public void showWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A printer address: dotted IPv4 with a first part of 1 to 255, so "0.0.0.0", which a printer
     * reports for an unused interface, does not count.
     */
    public static boolean isValidIPAddress(String ipAddress) {
        return ipAddress != null && Patterns.IP_ADDRESS.matcher(ipAddress).matches();
    }

    /**
     * True when the SSID is the one a printer of a VersaLink class reports before its Wi-Fi was
     * configured; any other class never has a default SSID.
     */
    public static boolean isDefaultSSIDForNextWave(String ssid, String printerClass) {
        return LOSManager.isNextWaveDevice(printerClass) && NEXT_WAVE_DEFAULT_SSID.equals(ssid);
    }

    /**
     * wifiSpeed is the level of service's list of bands joined by ";", such as "2.4;5".
     */
    public static boolean isPrinterSupport5GHzSpeed(String wifiSpeed) {
        if (TextUtils.isEmpty(wifiSpeed)) {
            return false;
        }
        for (String speed : wifiSpeed.split(";")) {
            if (speed.trim().startsWith("5")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Credentials Android can join with: an SSID of 1 to 32 bytes, and either no key (open
     * network) or a WPA2 passphrase of 8 to 63 characters.
     */
    public static boolean isValidWifiCredentials(WifiModel wifiModel) {
        if (wifiModel == null || TextUtils.isEmpty(wifiModel.getSsid())
                || wifiModel.getSsid().getBytes(StandardCharsets.UTF_8).length > 32) {
            return false;
        }
        String key;
        try {
            key = wifiModel.getWPKey();
        } catch (IllegalArgumentException e) {
            // The stored key is not in the encoded form.
            return false;
        }
        return TextUtils.isEmpty(key) || (key.length() >= 8 && key.length() <= 63);
    }
}
