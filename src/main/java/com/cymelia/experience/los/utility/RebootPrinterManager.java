package com.cymelia.experience.los.utility;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryRebootHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveRebootHelper;

import java.util.ArrayList;

/**
 * Starts a reboot for the given device and reports the set result to losResponseListener under the
 * caller's resultCode.
 */
public class RebootPrinterManager implements OIDResultListener {

    private final String printerIPAddress;
    private final LOSResponseListener losResponseListener;
    private final String resultCode;

    public RebootPrinterManager(String ipAddress, LOSResponseListener losResponseListener, String resultCode) {
        this.printerIPAddress = ipAddress;
        this.losResponseListener = losResponseListener;
        this.resultCode = resultCode;
    }

    /**
     * This is a static method that take device version (deviceVersion), and A collected settings array in which the
     * values are items changed, e.g "connectivity", "fax", "language".
     *
     * @return boolean
     * true if it contain any of the change require reboot, else false
     */
    public static boolean showPrinterRebootPopup(String deviceVersion, ArrayList<String> collectedSettings) {
        // Returns false for an empty list or an unknown version. The list must be non-null.
        if (!collectedSettings.isEmpty()) {
            return collectedSettings.stream()
                    .anyMatch(item -> RebootPrinterManager.getRebootRequiredSettings(deviceVersion).contains(item));

        }
        return false;
    }

    /**
     * This is a method that take device version (deviceVersion)  .
     *
     * @return ArrayList<String>
     * Returns the required reboot setting based on device version
     */
    public static ArrayList<String> getRebootRequiredSettings(String deviceVersion) {
        // Switching on a null deviceVersion throws NullPointerException. An unknown version gives
        // an empty list, so no reboot prompt is shown.
        ArrayList<String> rebootRequiredSettings = new ArrayList<>();
        switch (deviceVersion) {
            case "Discovery XEA-Ready":
                rebootRequiredSettings.add("dateTime");
                rebootRequiredSettings.add("measurement");
                rebootRequiredSettings.add("language");
                rebootRequiredSettings.add("fax");
                break;
            case "VL Tofo/Mancora XEA-Ready":
            case "VersaLink NW 1.6 XEA-Ready":
                rebootRequiredSettings.add("connectivity");
                rebootRequiredSettings.add("language");
                rebootRequiredSettings.add("fax");
                rebootRequiredSettings.add("measurement");
                break;
        }

        return rebootRequiredSettings;

    }

    public void rebootPrinter(String featureCode) {
        // Unknown feature codes start no reboot and never call back losResponseListener.
        switch (featureCode) {
            case "VL Tofo/Mancora XEA-Ready":
            case "VersaLink NW 1.6 XEA-Ready":
                new NextWaveRebootHelper(printerIPAddress, this).setReboot();
                break;
            case "Discovery XEA-Ready":
                new DiscoveryRebootHelper(printerIPAddress, this).setReboot();
                break;
        }
    }

    @Override
    public void onGetOIDSuccess(String requestCode, Object value) {
        // no need to implement it
    }

    @Override
    public void onSetOIDSuccess(String requestCode, int errorCode) {
        // The helpers report a failed set through onSetOIDFailure; a non-zero code here is still
        // turned into a failure.
        if (errorCode == 0)
            losResponseListener.onLosSetSuccess(this.resultCode, null);
        else
            losResponseListener.onLosSetFailure(this.resultCode, errorCode);
    }

    @Override
    public void onGetOIDFailure(String requestCode, int errorCode) {
        // no need to implement it
    }

    @Override
    public void onSetOIDFailure(String requestCode, int errorCode) {
        losResponseListener.onLosSetFailure(this.resultCode, errorCode);
    }
}
