/*
 * Shared constants: string keys for intent extras, integer request and result codes, integer
 * view-type ids, a firmware number and the in-app update delay. They only stay useful if each key
 * is written and read under the same constant, and if the integer codes stay distinct from one
 * another.
 */
package com.cymelia.printeradding.utils;

public class CommonConstants {

    // Intent Constants
    public static final String ADD_PRINTER_HOST_ADDRESS = "add_printer_host_address";
    public static final String SHOULD_LOAD_SETTINGS_FROM_PRINTER = "is_vcc_export_setting_required";
    public static final String FLOW_TYPE = "flow_type";
    public static final String SETUP_SCREEN_TYPE = "setup_screen_type";
    public static final String ADD_PRINTER_BY_IP = "ADD_PRINTER_BY_IP";
    public static final String IS_DEVICE_ALREADY_EXISTS_FLAG = "IS_DEVICE_ALREADY_EXISTS_FLAG";
    public static final String IS_CONNECTION_FAILED_FLOW = "IS_CONNECTION_FAILED_FLOW";
    public static final String IDENTIFIED_DEVICE = "IDENTIFIED_DEVICE";
    public static final String IDENTIFY_PRINTER_FAILED = "IDENTIFY_PRINTER_FAILED";
    public static final String ADD_PRINTER_IPP_CALL_STATUS = "add_printer_ipp_call_status";
    public static final String LEVEL_OF_SERVICE_MODEL = "Level_of_service";
    public static final String SUMMARY_SCREEN = "summary_screen";
    public static final String THROUGH_SETUP_FLOW = "isSetupFlow";
    /**
     * The three result and request codes are consecutive and distinct, so a result handler can
     * tell them apart; changing one must not make it equal to another code the same activity uses.
     */
    public static final int SUCCESS_RESULT_TO_XPS = 30061991;
    public static final int FAILED_RESULT_TO_XPS = 30061992;
    public static final int OPEN_XEROX_PRINTER_INFO = 30061993;
    public static final String LOCAL_DEVICE = "LOCAL_DEVICE";
    public static final String DEVICE_IP_ADDRESS = "deviceIPAddress";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
    public static final String SYS_DESC = "SYS_DESC";
    public static final String SYS_OBJECT_ID = "SYS_OBJECT_ID";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final long DISCOVERY_D8_FIRMWARE = 12100329900L;
    /**
     * View types run from 100 to 108, with a separate value for each empty, content, discovery and
     * result state; any new type needs a value not already in this range.
     */
    public static final int VIEW_TYPE_EMPTY = 100;
    public static final int VIEW_TYPE_CONTENT = 101;
    public static final int VIEW_TYPE_UNBOX_AUTO_DISCOVERY_PROGRESS = 102;
    public static final int VIEW_TYPE_UNBOX_AUTO_DISCOVERY_COMPLETE = 103;
    public static final int VIEW_TYPE_UNBOX_NO_PRINTER_FOUND = 104;
    public static final int VIEW_TYPE_EXISTING_PRINTER_AUTO_DISCOVERY = 105;
    public static final int VIEW_TYPE_EXISTING_FOUND_ATLEAST_ONE_PRINTER = 106;
    public static final int VIEW_TYPE_EXISTING_PRINTER_SUCCESS = 107;
    public static final int VIEW_TYPE_EXISTING_PRINTER_NO_PRINTER_FOUND = 108;
    // Delay in millis (one day) before the in-app update dialog is shown again
    public static final int TIME_DELAY_FOR_NEXT_FLEXIBLE_UPDATE = 86400000;
}
