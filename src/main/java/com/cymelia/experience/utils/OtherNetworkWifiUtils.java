/*
 * Keeps, in one lazily created shared instance, the identifier of a printer on another network,
 * the SSID of the last printer connected to, and whether the dashboard should show a device-added
 * dialog. Identifiers pass through PrinterUtil.getCleanDeviceId both when stored and again on
 * every read.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.ui.utils.PrinterUtil;

public class OtherNetworkWifiUtils {
    private static OtherNetworkWifiUtils instance;
    private final boolean isConnectedToPrinterWifi;
    private String otherNetworkPrinterId;
    private String lastConnectedPrinterSSID;
    private boolean showDeviceAddedDialogInDashboardPage;

    private OtherNetworkWifiUtils() {
        isConnectedToPrinterWifi = false;
        otherNetworkPrinterId = null;
        lastConnectedPrinterSSID = null;
    }

    public static OtherNetworkWifiUtils getInstance() {
        if (instance == null) {
            instance = new OtherNetworkWifiUtils();
        }
        return instance;
    }

    /**
     * Re-cleans the stored identifier on each read and keeps the cleaned result; null is returned
     * unchanged.
     */
    public String getOtherNetworkPrinterId() {
        if (otherNetworkPrinterId != null){
            otherNetworkPrinterId = new PrinterUtil().getCleanDeviceId(otherNetworkPrinterId);
        }
        return otherNetworkPrinterId;
    }

    /**
     * Storing null clears the identifier and also turns the device-added dialog flag off; a
     * non-null identifier leaves that flag as it was.
     */
    public void setOtherNetworkPrinterId(String identifier) {
        if (identifier != null){
            identifier = new PrinterUtil().getCleanDeviceId(identifier);
        }else{
            setShowDeviceAddedDialogInDashboardPage(false);
        }
        otherNetworkPrinterId = identifier;
    }

    public String getLastConnectedPrinterSSID() {
        return lastConnectedPrinterSSID;
    }

    public void setLastConnectedPrinterSSID(String ssid) {
        lastConnectedPrinterSSID = ssid;
    }

    public boolean shouldShowDeviceAddedDialogInDashboardPage() {
        return showDeviceAddedDialogInDashboardPage;
    }

    public void setShowDeviceAddedDialogInDashboardPage(boolean showDeviceAddedDialogInDashboardPage) {
        this.showDeviceAddedDialogInDashboardPage = showDeviceAddedDialogInDashboardPage;
    }
}
