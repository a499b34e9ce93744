/*
 * A lazily created singleton decides which settings menu items to show for a device by comparing
 * its feature code string with fixed model names. Any code not named is treated as available. Each
 * check calls equals on the code, so a null code throws NullPointerException.
 */
package com.cymelia.experience.los.utility;

public class DeviceSettingsMenuManager {

    private static DeviceSettingsMenuManager INSTANCE = null;

    private DeviceSettingsMenuManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DeviceSettingsMenuManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceSettingsMenuManager();
        }
        return INSTANCE;
    }

    /**
     * Only the Discovery code hides units; every other code, including unknown ones, shows it.
     */
    public boolean isUnitsAvailable(String deviceFeatureCode) {
        boolean isAvailable = true;

        if (deviceFeatureCode.equals("Discovery XEA-Ready")) {
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Hidden only for the Discovery code, as with units.
     */
    public boolean isAlertLanguageAvailable(String deviceFeatureCode) {
        boolean isAvailable = true;

        if (deviceFeatureCode.equals("Discovery XEA-Ready")) {
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Hidden for any of the three named codes and shown for every other code.
     */
    public boolean isRegionAvailable(String deviceFeatureCode) {
        boolean isAvailable = true;

        if (deviceFeatureCode.equals("Discovery XEA-Ready") ||
                deviceFeatureCode.equals("VL Tofo/Mancora XEA-Ready") ||
                deviceFeatureCode.equals("VersaLink NW 1.6 XEA-Ready")) {
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * The same three codes hide time zone as hide region.
     */
    public boolean isTimeZoneAvailable(String deviceFeatureCode) {
        boolean isAvailable = true;

        if (deviceFeatureCode.equals("Discovery XEA-Ready") ||
                deviceFeatureCode.equals("VL Tofo/Mancora XEA-Ready") ||
                deviceFeatureCode.equals("VersaLink NW 1.6 XEA-Ready")) {
            isAvailable = false;
        }

        return isAvailable;
    }

    /**
     * Returns true for every non-null code, because the Discovery branch sets the same value the
     * default already holds.
     */
    public boolean isDateAndTimeAvailable(String deviceFeatureCode) {
        boolean isAvailable = true;

        if (deviceFeatureCode.equals("Discovery XEA-Ready")) {
            isAvailable = Boolean.TRUE;
        }

        return isAvailable;
    }
}
