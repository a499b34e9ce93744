/*
 * Shared constants for the app's modules: string keys that must match between the code that writes
 * a value and the code that reads it, numeric view types, retry counts and time spans in
 * milliseconds. The class holds no state and no methods. Every member is a compile-time constant,
 * so Java copies its value into each class that uses it, and a changed value takes effect there
 * only after that class is recompiled.
 */
package com.cymelia.experience.utils;

/**
 * This class holds all the common or shared constants between any modules.
 */
public class CommonConstants {
    /**
     * Fixed user-agent text for Chrome on Android 10; it does not change with the running device
     * or the browser version installed on it.
     */
    public static final String USER_AGENT_PRODUCT_REG_WEBVIEW = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36";

    /**
     * Host name without a scheme; the next constant is the https form, so pick the one that
     * matches whether the caller adds the scheme itself.
     */
    public static final String XEROX_WEBSITE_URL = "www.printmaker.example";
    public static final String XEROX_WEBSITE_URL_WITH_SCHEMA = "https://printmaker.example";
    /**
     * Standard HTTP status for a created resource, kept as a plain int for direct comparison with
     * a response code.
     */
    public static final int HTTP_CREATED_STATUS = 201;
    public static final int MAX_SERIAL_NUMBER_RETRY = 4;
    public static final String TEST_PRN_PRINT_FILE = "PrintTestPageDynamic";
    private static final String COM_XEROX_MOBILEPRINT = "com.cymelia.experience";
    /**
     * Relative path of the app-specific external files folder on Android; its package segment must
     * match the app's package name for the path to reach this app's folder.
     */
    public static final String APP_TEMP_DIRECTORY = "Android/data/com.cymelia.experience/files";
    public static final String SHARE_FILE_NAME = "XEATempIcon.png";
    /**
     * Keys like these are matched by their exact string value, so renaming a constant is harmless,
     * but changing its string separates the code that writes the entry from the code that reads
     * it.
     */
    public static final String HOME_WIFI = "WIFI_SSID";
    public static final String LAUNCH_TYPE = "LAUNCH_TYPE";

    public static final String DEVICE_CAPABLE_OF_FAX = "device_capable_of_fax";
    public static final String HIDE_REORDER_OPTION = "hide_reorder";
    public static final String KEY_SETUP_MODEL = "KEY_SET_UP_MODEL";
    public static final String KEY_HELPER_SCREEN_TYPE = "helper_screen_type";
    public static final String KEY_LAUNCHED_FROM_DYNAMIC_LINK = "launched_from_dynamic_link";
    public static final String KEY_LOG_SCREEN_TYPE = "log_screen_type";
    public static final String KEY_LOG_ACTIVITY_TYPE = "log_activity_type";
    public static final String KEY_LOG_NAVIGATED_FROM = "log_navigated_from";
    public static final String HIDE_SKIP_BUTTON_FOR_FIK ="hide_skip_btn_in_fik_page";
    public static final String SCAN_TO_EMAIL_POPUP="scan_to_email_popup";
    public static final String SETUP_IN_PROGRESS_ALERT="setup_in_progress_alert";


    /**
     * Retry limits are plain counts; nothing in this class ties them to a delay between attempts.
     */
    public static final int SNMP_MAX_RETRY_COUNT = 3;
    /**
     * 900 lies outside the 100 to 599 range of HTTP status codes, so this value cannot equal a
     * real server status it is compared with.
     */
    public static final int STATUS_CODE_IPP_SUCCESS_THROUGH_SNMP_FALLBACK = 900;
    public static final String IDENTIFY_FEEDBACK_COUNT = "identify_feedback_count";

    /**
     * The L suffix is required: 12100329900 is larger than Integer.MAX_VALUE (2147483647), so it
     * would not compile as an int literal.
     */
    public static final long DISCOVERY_D8_FIRMWARE = 12100329900L;
    public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";

    /**
     * 3 * 1000 = 3000 milliseconds, which is three seconds.
     */
    public static final int SLEEP_BEFORE_SETUP_READY_PAGE = 3 * 1000;
    public static final String ADD_PRINTER_HOST_ADDRESS = "add_printer_host_address";
    public static final String ADD_PRINTER_IPP_CALL_STATUS = "add_printer_ipp_call_status";
    public static final String IS_CONNECTION_FAILED_FLOW = "IS_CONNECTION_FAILED_FLOW";
    public static final String IS_SETUP_CONNECTION_FAILED_FLOW = "IS_SETUP_CONNECTION_FAILED_FLOW";
    public static final String IS_SETUP_PRINTER_QR_CODE_FLOW = "IS_SETUP_PRINTER_QR_CODE_FLOW";
    /**
     * Wi-Fi Direct network names begin with "DIRECT-"; comparisons made with String methods are
     * case-sensitive unless the caller folds case first.
     */
    public static final String PRINTER_WIFI_PREFIX = "DIRECT-";
    public static final String SECURE_VAULT_KEY = "secure_vault_key";
    public static final String CHECK_FOR_PENDING_LOG = "check_for_pending_log";
    public static final String SINGLE_ACCESS_TOKEN = "single_accessToken";
    public static final String MULTI_ACCESS_TOKEN = "multi_accessToken";
    public static final String USER_CREATION_SUCCESS_FLAG ="user_creation_success_FLAG";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String DASHBOARD_DATA_CHANGE_LIST = "dashboard_data_change_list";
    public static final String DEVICE_ID = "deviceId";
    public static final String LOS_CLASS_NAME = "LOS_CLASS_NAME";
    public static final String DEVICE_IP_ADDRESS = "deviceIPAddress";
    public static final String FLOW_TYPE = "flow_type";
    public static final String IS_FAX_CAPABLE = "is_fax_capable";
    public static final String IS_P2P_TEMP_CONNECTION = "is_p2p_temp_connection";
    public static final String IS_DEVICE_ALREADY_EXISTS_FLAG ="IS_DEVICE_ALREADY_EXISTS_FLAG";
    public static final String THROUGH_SETUP_FLOW ="isSetupFlow";
    public static final String IS_PRIVACY_ALREADY_ACCEPTED ="privacy_already_accepted";
    public static final String IS_ALL_PAGES_SELECTED ="isAllPagesSelected";
    public static final String IS_THROUGH_INITIAL_SCREEN ="is_through_initial_screen";
    public static final String  IN_DIW="is_in_diw";
    public static final String IS_CONNECTED_THROUGH_WIFI_D="IS_CONNECTED_THROUGH_WIFI_D";
    public static final String IS_IPP_FAILURE_FLOW="is_ipp_failure_flow";
    public static final String QR_PAYLOAD = "QR_PAYLOAD";

    public static final String DEVICE_SHORT_NAME = "DEVICE_SHORT_NAME";
    public static final String SCAN_CAPABILITES="scanCapabilities";
    public static final String LAG_TAG = "XEA";
    public static final String MESSAGE = "message";
    public static final String UN_BOX_STYLE="UN_BOX_STYLE";
    public static final String IS_LOGIN_PROFILE_REGISTRATION_COMPLETED="is_login_profile_registration_completed";
    public static final String LOGIN_PROFILE_ENTITY="LOGIN_PROFILE_ENTITY";
    public static final String SETUP_WORKFLOW_TYPE = "setup_work_flow_type";
    public static final String SETUP_WORKFLOW_THROUGH_EXTERNAL_QR_CODE = "external_qr_code_scanned_work_flow";
    public static final String SETUP_WORKFLOW_THROUGH_DOWNLOAD_QR_CODE = "setup_worfflow_through_download_qr_code";
    public static final String IS_SEND_BACK_RESULT_TO_CALLER = "is_send_back_result_to_caller";

    /**
     * Held as an int count of milliseconds, like the other delays here, not as seconds.
     */
    public static final int REMOTE_CONFIG_FETCH_RETRY_TIME = (5 * 1000);// 5 seconds
    public static final String IS_RESTRICTED_PRINTER ="Is_Restricted_Printer";
    public static final String IDENTIFIED_DEVICE ="IDENTIFIED_DEVICE";
    // Add printer by IP address screen
    public static final String ADD_PRINTER_BY_IP ="ADD_PRINTER_BY_IP";
    public static final String ADD_PRINTER_BY_DEVICE_ID = "ADD_PRINTER_BY_DEVICE_ID";
    public static final String IDENTIFY_PRINTER_FAILED = "IDENTIFY_PRINTER_FAILED";
    public static final String IS_PRINTER_UP_AND_RUNNING = "complete_setup_in_printer_lui";

    /**
     * View-type ids 100 through 108 must stay distinct from each other, because two equal ids
     * could not be told apart; nothing here depends on their order.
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
    public static final String SHOULD_REFRESH_MY_PRINTER_ON_NETWORK_FAILURE = "should_refresh_my_printer_on_network_failure";
    public static final String SHOULD_LOAD_SETTINGS_FROM_PRINTER = "is_vcc_export_setting_required";
    public static final String SELECTED_PRINTER_MODEL_FROM_LIST = "selected_printer_mode_from_drop_down";
    public static final String SUMMARY_SCREEN = "summary_screen";
    public static final String SEND_LOGIN_PROFILE = "send_login_profile_id";
    public static final String DEVICE_SERIAL_NUMBER = "DEVICE_SERIAL_NUMBER";
    public static final String WIRED_IP_ADDRESS = "WIRED_IP_ADDRESS";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String LOGIN_PROFILE_SCREEN_TYPE = "LOGIN_PROFILE_SCREEN_TYPE";
    public static final String LOGIN_PROFILE_DETAIL = "LOGIN_PROFILE_DETAIL";
    public static final String PC_DRIVER_REQUEST_DETAILS = "PC_DRIVER_REQUEST_DETAILS";
    public static final String PROMPT_WIFI_DETAILS = "PROMPT_WIFI_DETAILS";
    public static final int CANCEL_SETUP_BACK_PRESS = 30061990;

    public static final String PAGE_RANGE_UPPER_VAL = "pageRangeUpperVal";
    public static final String PAGE_RANGE_LOWER_VAL = "pageRangeLowerVal";
    public static final String PAGE_RANGE_DIALOG = "Page_Range_Dialog";

    public static final String SYS_OBJECT_ID = "SYS_OBJECT_ID";
    public static final String SYS_DESC = "SYS_DESC";
    public static final String COMMUNITY_STRING = "community_string";
    public static final String WIFI_D_CONNECT_FLOW = "wifi_d_connect_flow";
    public static final String BLOCK_SETUP_FIK_DISABLED = "block_setup_page_due_to_fik_not supported";
    public static final String IS_P2P_TEMP_CONNECTION_SETUP ="is_p2p_temp_connection_setup_flow";
    public static final String IS_P2P_TEMP_CONNECTION_OTHER_NETWORK ="is_p2p_temp_connection_other_network_flow";
    public static final String SETUP_SCREEN_TYPE = "setup_screen_type";
    public static final String TOT_PAGES = "TotPages";
    public static final String TONER_DETAILS = "TONER_DETAILS";
    public static final String SETUP_PRINTER_COUNT = "SETUP_PRINTER_COUNT";
    public static final String NON_SETUP_PRINTER_COUNT = "NON_SETUP_PRINTER_COUNT";

    public static final String LEVEL_OF_SERVICE_MODEL = "Level_of_service";
    public static final String NFC_PARSED_DATA_MODEL = "NFC_PARSED_DATA_MODEL";
    public static final String LOCAL_DEVICE = "LOCAL_DEVICE";
    public static final String TROUBLESHOOT_INTENT = "TROUBLESHOOT_INTENT";
    public static final String CERTIFICATE_ERROR ="CERTIFICATE_ERROR";
    public static final String AUTH_ERROR_CONSTANT ="AUTH_ERROR";
    public static final String KEY_ACTIVITY_LAUNCH_MODE = "key_launch_mode";
    /**
     * Length counted in characters, so a check against it with length() rejects both 11- and
     * 13-character input.
     */
    public static final int FIK_KEY_LENGTH = 12;
    public static final String FIK_FLOW_AVAILABLE = "fik_flow_available";

    //======================== Multi-Device ======================//
    public static final String PRINTER_IP = "PRINTER_IP_ADDRESS";
    public static final String PRINTER_WIFI = "PRINTER_WIFI";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, well below the int maximum of 2,147,483,647; the same
     * int arithmetic would overflow past about 24.8 days.
     */
    public static final int TIME_DELAY_FOR_NEXT_FLEXIBLE_UPDATE = 24 * 60 * 60 * 1000;// 24 hours
    // 2 hour in milli seconds
    public static final long NEW_TAG_DURATION = 2 * 60 * 60 * 1000;


}
