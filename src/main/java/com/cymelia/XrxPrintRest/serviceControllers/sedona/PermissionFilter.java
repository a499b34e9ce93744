/*
 * Checks for, and strips out, reserved settings-menu permissions in a JSON document shaped like
 * {"permissions":[...]}. Both static methods parse the input and compare each array entry with the
 * strings of the SettingsMenu enum. On a JSON parse error or a missing "permissions" key, they log
 * the error and fall back: the check returns false and the filter returns an empty string.
 */
package com.cymelia.XrxPrintRest.serviceControllers.sedona;

import com.cymelia.XrxPrintRest.tasks.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionFilter {

    private static final String TAG = "PERMISSION_FILTER";

    public static boolean hasReservedPermissions(String readJsonFrmFile) {

        boolean ifMenuExist = false;

        try {
            JSONObject object = new JSONObject(readJsonFrmFile);
            JSONArray permissions = object.getJSONArray("permissions");

            // The set is rebuilt from every SettingsMenu value on each call. Matching is exact and
            // case-sensitive, so "SE Menu" does not count as reserved.
            Set<String> reservedPermissions = SettingsMenu.getReservedPermissions();
            for (int i = 0; i < permissions.length(); i++) {
                // Stops at the first reserved entry. An empty array leaves the result false.
                if (reservedPermissions.contains(permissions.getString(i))) {
                    ifMenuExist = true;
                    break;
                }
            }
        } catch (JSONException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
        }
        return ifMenuExist;
    }

    public static String getFilteredPermissionsJson(String readJsonFrmFile) {
        try {
            JSONObject object = new JSONObject(readJsonFrmFile);
            JSONArray permissions = object.getJSONArray("permissions");

            Set<String> reservedPermissions = SettingsMenu.getReservedPermissions();
            // Keeps non-reserved entries in their original order, duplicates included; for
            // example, ["scan","se menu","scan"] becomes {"permissions":["scan","scan"]}.
            List<String> filteredList = new ArrayList<>();
            for (int i = 0; i < permissions.length(); i++) {
                String permission = permissions.getString(i);
                if (!reservedPermissions.contains(permission)) {
                    filteredList.add(permission);
                }
            }

            // Only the filtered array is written to the new object, so any other keys of the input
            // object are dropped.
            JSONObject filterObject = new JSONObject();
            filterObject.put("permissions", new JSONArray(filteredList));

            return filterObject.toString();

        } catch (JSONException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
            return "";
        }
    }

    public enum SettingsMenu {
        NETWORK_PORTS_MENU("network/ports menu"),
        PRINT_SETTINGS_MENU("print settings menu"),
        OPTION_CARD_MENU("option card menu"),
        SE_MENU("se menu"),
        OPERATOR_PANEL_LOCK("operator panel lock"),
        SUPPLIES_PLAN_MENU("supplies plan menu"),
        OUT_OF_SERVICE_RESTORE("out of service and restore"),
        FIRMWARE_UPDATES("firmware updates"),
        TONER_CARTRIDGE_REPLACEMENT_LOCK("toner cartridge replacement lock");


        private final String value;

        SettingsMenu(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns a new mutable set on each call, so a caller can change it without affecting the
         * enum or other callers.
         */
        public static Set<String> getReservedPermissions() {
            Set<String> reservedPermissions = new HashSet<>();
            for (SettingsMenu settingsMenu : SettingsMenu.values()) {
                reservedPermissions.add(settingsMenu.value);
            }
            return reservedPermissions;
        }
    }
}
