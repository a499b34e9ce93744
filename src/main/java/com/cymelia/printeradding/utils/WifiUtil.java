package com.cymelia.printeradding.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Patterns;

import java.util.Locale;

/**
 * The phone's Wi-Fi as the add-printer screens need it. There is one instance, working on the
 * library's application context.
 */
public class WifiUtil {

    private static WifiUtil instance;

    private WifiUtil() {
    }

    public static synchronized WifiUtil getInstance() {
        if (instance == null) {
            instance = new WifiUtil();
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return (WifiManager) XpsAppData.getInstance().getApplication().getSystemService(Context.WIFI_SERVICE);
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
     * A printer address: dotted IPv4 with a first part of 1 to 255, so "0.0.0.0", which a printer
     * reports for an unused interface, does not count.
     */
    public static boolean isValidIPAddress(String ipAddress) {
        return ipAddress != null && Patterns.IP_ADDRESS.matcher(ipAddress).matches();
    }
}
