/*
 * Groups the SNMP object identifiers the program uses on devices as public string constants, held
 * in two nested classes that have no methods and no mutable state besides those constants.
 * NextWaveOIDs and DiscoveryOIDs share many names, and often their values, but not all of them:
 * PAPER_SIZE_OID and PAPER_SIZE_ROOT_OID differ between the two, so the class a caller names
 * decides which device object it addresses. Constants that contain %s are templates, and the
 * caller must replace the placeholder, for example with String.format, before the string is a
 * usable OID. The final values are compile-time constants that javac copies into calling classes,
 * so a changed value only reaches callers that are recompiled.
 */
package com.cymelia.experience.los.utility;

/**
 * Serves only as a namespace, so callers reach values as OIDUtils.NextWaveOIDs.NAME or
 * OIDUtils.DiscoveryOIDs.NAME.
 */
public class OIDUtils {

    /**
     * Static nested holder. Most of its *_ROOT_OID fields carry the digits
     * 1.3.6.1.4.1.253.8.53.5.2.1.2.1 and most *_SET_OID fields carry ...53.5.2.1.3.1, but each is
     * a separate constant, so editing one name changes only that name.
     */
    public static class NextWaveOIDs {
        public static final String REGION_OID = "";
        /**
         * SNMP_SET_AUTH_OID below is this value with .1 appended, so a change here does not carry
         * over to it.
         */
        public static final String CHANGE_ADMIN_PASS_OID = "1.3.6.1.4.1.253.8.53.5.2.1.7";
        public static final String ISW_CONFIGURATION_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";
        public static final String SNMP_SET_AUTH_OID = "1.3.6.1.4.1.253.8.53.5.2.1.7.1";
        public static final String CHANGE_ADMIN_PASS_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String ISW_CONFIGURATION_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String CHANGE_ADMIN_PASS_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String ISW_CONFIGURATION_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        /**
         * Same value as ISW_CONFIGURATION_OID; the two names are independent constants.
         */
        public static final String INSTALL_WIZARD_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";
        /**
         * This and HR_DEVICE_PROCESSOR_OID lie under 1.3.6.1.2.1, the standard MIB-2 subtree,
         * while most values in this file lie under the private-enterprise subtree 1.3.6.1.4.1.
         */
        public static final String HR_DEVICE_TYPE_OID = "1.3.6.1.2.1.25.3.2.1.2";
        /**
         * Despite its HR_ prefix, this value lies in the 1.3.6.1.4.1 subtree, unlike the two HR_
         * constants beside it.
         */
        public static final String HR_DEVICE_EMBEDDED_FAX_OID = "1.3.6.1.4.1.253.8.52.2.120";
        public static final String HR_DEVICE_PROCESSOR_OID = "1.3.6.1.2.1.25.3.1.3";
        public static final String INSTALL_WIZARD_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String INSTALL_WIZARD_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String REBOOT = "1.3.6.1.2.1.43.5.1.1.3.1";
        /**
         * Ends in the .0 instance arc that SNMP uses for a scalar object, so it can be used
         * directly without an added index; DEVICE_NAME_OID and DATE_AND_TIME_OID end the same way.
         */
        public static final String DEVICE_LOCATION_OID = "1.3.6.1.2.1.1.6.0";

        // Fax Override
        public static final String PAPER_SIZE_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.3";
        /**
         * Each setting in this group comes as a value OID plus a ROOT and a SET OID. The ROOT and
         * SET values repeat across settings, so the value OID is the part that tells the settings
         * apart.
         */
        public static final String PAPER_SIZE_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String PAPER_SIZE_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String UNIT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2";
        public static final String UNIT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String UNIT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String TIME_FORMAT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45";
        public static final String DATE_FORMAT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44";
        public static final String DATE_AND_TIME_OID = "1.3.6.1.2.1.25.1.2.0";
        /**
         * FAX_ROOT_OID, FAX_SET_OID and FAX_AUTH_OID sit in one table and differ only in the
         * column arc (1, 2, 8) before the shared trailing .11.
         */
        public static final String FAX_ROOT_OID = "1.3.6.1.4.1.253.8.74.7.2.1.1.11";
        public static final String FAX_SET_OID = "1.3.6.1.4.1.253.8.74.7.2.1.2.11";
        public static final String TIMEOUT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String TIMEOUT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String LOW_POWER_TIMEOUT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5506";
        public static final String SLEEP_TIMEOUT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507";
        public static final String SOUND_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String SOUND_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String SOUND_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1";
        public static final String FAX_AUTH_OID = "1.3.6.1.4.1.253.8.74.7.2.1.8.11";
        public static final String DEVICE_LANGUAGE_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String DEVICE_LANGUAGE_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1 ";
        public static final String ALERT_LANGUAGE_OID = "1.3.6.1.2.1.43.5.1.1.2.1";
        public static final String DEVICE_LANGUAGE_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59";
        public static final String DEVICE_NAME_OID = "1.3.6.1.2.1.1.5.0";
        public static final String DATE_FORMAT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String DATE_FORMAT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";

        //FAX
        public static final String FAX_NUMBER_LINE_WALK_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744";
        /**
         * The set template is the walk prefix plus one index arc. For example,
         * String.format(FAX_NUMBER_LINE_SET_OID, 2) yields ...101.744.2, which is a child of
         * FAX_NUMBER_LINE_WALK_OID.
         */
        public static final String FAX_NUMBER_LINE_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744.%s";
        /**
         * Despite the GET name, it has no instance arc; it is the prefix that
         * FAX_NAME_LINE_SET_OID extends with %s, matching the walk/set pairing of the number line.
         */
        public static final String FAX_NAME_LINE_GET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745";
        public static final String FAX_NAME_LINE_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745.%s";
        public static final String FAX_LINE_OPTIONS = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746";
        /**
         * Uses a fixed .1 index in the same column-7 table as FAX_LINE_OPTIONS, while the line
         * options take their index through FAX_LINE_OPTION_SET_OID.
         */
        public static final String FAX_COUNTRY_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1";
        public static final String FAX_LINE_OPTION_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746.%s";
        public static String FAX_LINES_OID = "1.3.6.1.4.1.253.8.53.13.2.1.8.%s.3 ";

        // Color/Mono Impressions
        public static final String COLOR_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.33";
        public static final String TOTAL_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.1";
        public static final String BLACK_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.34";

        // Time Zone
        public static final String TIME_ZONE_ROOT_OID = "";
        public static final String TIME_ZONE_SET_OID = "";
        /**
         * Has the shape of WIFI_SECURITY_OID with the placeholder fixed at 10, but ends in
         * 26011000 instead of a Wi-Fi option suffix.
         */
        public static final String TIME_ZONE_OID = "1.3.6.1.4.1.253.8.64.4.2.1.5.10.26011000";


        /**
         * Here %s takes the place of the column arc, not an instance arc. For example, NEXT_1
         * formatted with "11" gives ...2.1.11.80100000, which equals WIFI_GEN_OPTION_PREVIOUS_1.
         */
        public static final String WIFI_GEN_OPTION_NEXT_1 = "1.3.6.1.4.1.253.8.51.10.2.1.%s.80100000";
        public static final String WIFI_GEN_OPTION_NEXT_2 = "1.3.6.1.4.1.253.8.51.10.2.1.%s.80200000";
        public static final String WIFI_GEN_OPTION_NEXT_3 = "1.3.6.1.4.1.253.8.51.10.2.1.%s.80300000";
        public static final String WIFI_GEN_OPTION_NEXT_4 = "1.3.6.1.4.1.253.8.51.10.2.1.%s.80356400";

        /**
         * Fixes the column arc at 11 where the NEXT_* templates leave a placeholder; the suffixes
         * pair up with NEXT_1 to NEXT_4 in order.
         */
        public static final String WIFI_GEN_OPTION_PREVIOUS_1 = "1.3.6.1.4.1.253.8.51.10.2.1.11.80100000";
        public static final String WIFI_GEN_OPTION_PREVIOUS_2 = "1.3.6.1.4.1.253.8.51.10.2.1.11.80200000";
        public static final String WIFI_GEN_OPTION_PREVIOUS_3 = "1.3.6.1.4.1.253.8.51.10.2.1.11.80300000";
        public static final String WIFI_GEN_OPTION_PREVIOUS_4 = "1.3.6.1.4.1.253.8.51.10.2.1.11.80356400";

        /**
         * Equals DiscoveryOIDs.COMMON_WIFI_GEN_RECONF_ROW_STATUS formatted with 10.
         */
        public static final String WIFI_GEN_RECONF_ROW = "1.3.6.1.4.1.253.8.51.9.2.1.2.10.1";

        // WIFI SSID
        public static final String WIFI_SSID_OID = "1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80200000";
        /**
         * A complete OID with no placeholder, paired by name with WIFI_SSID_GEN_OPTION_TYPE. The
         * TYPE_OID constants elsewhere follow the same pattern, under 63.31 with a different last
         * arc.
         */
        public static final String WIFI_SSID_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1200";
        public static final String WIFI_SSID_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80200000";

        // WIFI SECURITY
        public static final String WIFI_SECURITY_OID = "1.3.6.1.4.1.253.8.64.4.2.1.5.%s.80300000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80300000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1300";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80300000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80300000";


        // WIFI PASSWORD
        public static final String WIFI_PASSWORD_OID = "1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1307";
        public static final String WIFI_PASSWORD_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80356400";
    }

    /**
     * An inner class, not a static one. Its fields are still compile-time constants, so callers
     * read them as OIDUtils.DiscoveryOIDs.NAME without an OIDUtils instance.
     */
    public class DiscoveryOIDs {

        public static final String REBOOT = "1.3.6.1.2.1.43.5.1.1.3.1";
        public static final String DEVICE_LOCATION_OID = "1.3.6.1.2.1.1.6.0";
        /**
         * The CLEAR_ROW_* templates all target column 2, the row arc, of the option table. Their
         * names tie each suffix to an option: 80100000 activation, 80200000 SSID, 80300000
         * security, 80356400 password, 80400000 encryption and 80520000 PMF. For example,
         * formatting CLEAR_ROW_WIFI_SSID with 4 gives the same string as WIFI_SSID_GEN_OPTION_ROW
         * formatted with 4.
         */
        public static final String CLEAR_ROW_WIFI_SSID = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000";
        public static final String CLEAR_ROW_WIFI_ACTIVATION = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80100000";
        public static final String CLEAR_ROW_WIFI_SECURITY = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000";
        public static final String CLEAR_ROW_WIFI_PASSWORD = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400";
        public static final String CLEAR_ROW_WIFI_ENCRYPTION = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80400000";
        public static final String CLEAR_ROW_WIFI_PMF = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80520000";
        public static final String COMMON_WIFI_GEN_RECONF_OPTION_INDEX = "1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1";
        public static final String COMMON_WIFI_GEN_RECONF_OPTION_STATE = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";
        public static final String COMMON_WIFI_GEN_RECONF_ROW_STATUS = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";

        /**
         * Commands 1 to 5 use column 10 and commands 6 to 10 use column 11, each over the same
         * five suffixes but in different orders. For example, COMMAND_1 ends 80300000 while
         * COMMAND_6 ends 80200000, so COMMAND_n and COMMAND_n+5 do not target the same option.
         */
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_1 = "1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80300000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_2 = "1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80200000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_3 = "1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80356400";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_4 = "1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80520000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_5 = "1.3.6.1.4.1.253.8.51.10.2.1.10.%s.80400000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_6 = "1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80200000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_7 = "1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80300000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_8 = "1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80356400";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_9 = "1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80400000";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_10 = "1.3.6.1.4.1.253.8.51.10.2.1.11.%s.80520000";
        /**
         * Commands 11 and 12 are the same template as COMMON_WIFI_GEN_RECONF_ROW_STATUS, 13
         * matches OPTION_INDEX, and 14 and 16 match OPTION_STATE. Command 15 is the only constant
         * here that uses column 6 of that table.
         */
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_11 = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_12 = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_13 = "1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_14 = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_15 = "1.3.6.1.4.1.253.8.51.9.2.1.6.%s.1";
        public static final String COMPLETE_WIFI_SWITCH_COMMAND_16 = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";

        // WIFI SSID
        public static final String WIFI_SSID_OID = "1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1200";
        public static final String WIFI_SSID_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80200000";
        public static final String WIFI_SSID_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80200000";

        // WIFI SECURITY
        public static final String WIFI_SECURITY_OID = "1.3.6.1.4.1.253.8.64.4.2.1.5.%s.80300000";
        public static final String WIFI_SECURITY_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000";
        public static final String WIFI_SECURITY_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80300000";
        public static final String WIFI_SECURITY_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1300";
        public static final String WIFI_SECURITY_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80300000";
        public static final String WIFI_SECURITY_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80300000";
        /**
         * In the encryption, activation and PMF groups, column 4 is named VALUE_SYNTAX and column
         * 5 VALUE_INTEGER; other groups call column 4 VALUE.
         */
        public static final String WIFI_ENCRYPTION_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80400000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80400000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1400";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_VALUE_SYNTAX = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80400000";
        public static final String WIFI_ENCRYPTION_GEN_OPTION_VALUE_INTEGER = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80400000";


        // WIFI PASSWORD
        public static final String WIFI_PASSWORD_OID = "1.3.6.1.4.1.253.8.64.4.2.1.7.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1307";
        public static final String WIFI_PASSWORD_GEN_OPTION_VALUE = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80356400";
        public static final String WIFI_PASSWORD_GEN_OPTION_VALUE_STRING = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80356400";

        // WIFI ACTIVATE CONNECTION
        public static final String WIFI_ACTIVATE_CONNECTION_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80100000";
        public static final String WIFI_ACTIVATE_CONNECTION_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80100000";
        public static final String WIFI_ACTIVATE_CONNECTION_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1100";
        public static final String WIFI_ACTIVATE_CONNECTION_GEN_OPTION_VALUE_INTEGER = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80100000";
        public static final String WIFI_ACTIVATE_CONNECTION_GEN_OPTION_VALUE_SYNTAX = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80100000";


        // WIFI PMF
        public static final String WIFI_PMF_GEN_OPTION_ROW = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80520000";
        public static final String WIFI_PMF_GEN_OPTION_TYPE = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80520000";
        public static final String WIFI_PMF_GEN_OPTION_TYPE_OID = "1.3.6.1.4.1.253.8.63.31.1800";
        public static final String WIFI_PMF_GEN_OPTION_VALUE_INTEGER = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80520000";
        public static final String WIFI_PMF_GEN_OPTION_VALUE_SYNTAX = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80520000";

        // Color/Mono Impressions
        public static final String COLOR_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.33";
        public static final String TOTAL_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.1";
        public static final String BLACK_IMPRESSIONS_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.34";

        // Time Zone
        public static final String TIME_ZONE_ROOT_OID = "1.3.6.1.4.1.253.8.51.10.2.1.2.8.26011000";
        public static final String TIME_ZONE_SET_OID = "1.3.6.1.4.1.253.8.51.10.2.1.3.8.26011000";
        public static final String TIME_ZONE_OID = "1.3.6.1.4.1.253.8.51.10.2.1.5.8.26011000";
        public static final String TIME_ZONE_OID_COMMAND_3 = "1.3.6.1.4.1.253.8.51.10.2.1.4.8.26011000";
        /**
         * A complete OID under 63.14 rather than a table cell, in the same way as the *_TYPE_OID
         * constants under 63.31.
         */
        public static final String TIME_ZONE_SET_OID_VALUE = "1.3.6.1.4.1.253.8.63.14.1517.5";

        // NTP
        public static final String NTP_GET_OID = "1.3.6.1.4.1.253.8.64.4.2.1.5.%s.26000000";

        // Fax Override
        public static final String PAPER_SIZE_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12";
        public static final String PAPER_SIZE_ROOT_OID = "1.3.6.1.4.1.253.8.74.7.2.1.1.11";
        public static final String PAPER_SIZE_SET_OID = "1.3.6.1.4.1.253.8.74.7.2.1.2.11";
        public static final String UNIT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.296.2";
        public static final String UNIT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String UNIT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String TIME_FORMAT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45";
        public static final String DATE_FORMAT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44";
        public static final String DATE_AND_TIME_OID = "1.3.6.1.2.1.25.1.2.0";
        public static final String FAX_ROOT_OID = "1.3.6.1.4.1.253.8.74.7.2.1.1.11";
        public static final String FAX_SET_OID = "1.3.6.1.4.1.253.8.74.7.2.1.2.11";
        public static final String FAX_AUTH_OID = "1.3.6.1.4.1.253.8.74.7.2.1.8.11";
        /**
         * Same value as FAX_AUTH_OID.
         */
        public static final String PAPER_SIZE_AUTH = "1.3.6.1.4.1.253.8.74.7.2.1.8.11";
        public static final String FAX_COUNTRY_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1";
        public static final String FAX_NUMBER_LINE_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744.%s";
        public static final String FAX_NAME_LINE_GET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745";
        public static final String FAX_NAME_LINE_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745.%s";
        public static final String FAX_LINE_OPTIONS = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746";
        public static final String FAX_LINE_OPTION_SET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746.%s";
        /**
         * These three fax status values use a fixed .1 index in the same column-7 table as
         * FAX_COUNTRY_OID and FAX_LINE_OPTIONS.
         */
        public static final String FAX_SETUP_COMPLETION = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.771.1";
        public static final String FAX_STATUS_ON_MACHINE = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.770.1";
        public static final String FAX_LINES_INSTALLED = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.772.1";
        /**
         * Same value as NextWaveOIDs.FAX_NUMBER_LINE_WALK_OID and the prefix that
         * FAX_NUMBER_LINE_SET_OID extends.
         */
        public static final String FAX_NUMBER_LINE_GET_OID = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744";
        public static String FAX_LINES_OID = "1.3.6.1.4.1.253.8.53.13.2.1.8.%s.3 ";

        public static final String TIMEOUT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String TIMEOUT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String SLEEP_TIMEOUT_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507";

        public static final String SOUND_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String SOUND_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String SOUND_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1";

        public static final String DEVICE_LANGUAGE_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String DEVICE_LANGUAGE_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1 ";
        public static final String ALERT_LANGUAGE_OID = "1.3.6.1.2.1.43.5.1.1.2.1";
        public static final String DEVICE_LANGUAGE_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59";
        public static final String DEVICE_NAME_OID = "1.3.6.1.2.1.1.5.0";
        public static final String DATE_FORMAT_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String DATE_FORMAT_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";

        /**
         * The FIK pair uses the same values as the other ROOT and SET pairs in this class.
         */
        public static final String FIK_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String FIK_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String ISW_CONFIGURATION_ROOT_OID = "1.3.6.1.4.1.253.8.53.5.2.1.2.1";
        public static final String ISW_CONFIGURATION_SET_OID = "1.3.6.1.4.1.253.8.53.5.2.1.3.1";
        public static final String ISW_CONFIGURATION_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";
        /**
         * Same value as NextWaveOIDs.SNMP_SET_AUTH_OID, kept as a separate constant.
         */
        public static final String SNMP_SET_AUTH_OID = "1.3.6.1.4.1.253.8.53.5.2.1.7.1";
    }

}
