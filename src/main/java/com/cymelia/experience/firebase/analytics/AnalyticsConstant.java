/*
 * Holds the fixed string names the app reports to analytics: screen names for screen-view tracking
 * and event names for user actions and their outcomes. Every member is a public static final
 * String set from a literal, so there is no mutable state and no call order; callers read a field
 * and pass its value on. The reported value, not the field name, is what reaches analytics, so
 * values must stay stable and distinct for reports to line up over time.
 */
package com.cymelia.experience.firebase.analytics;

/**
 * Only constants live here. Each one is a compile-time constant String, so the Java compiler
 * copies the literal into every class that reads it; after a value is changed, those classes must
 * be recompiled too, or they keep sending the old text.
 */
public class AnalyticsConstant {

        //Define screen name for event SCREEN_VIEW
        public static final String ABOUT_SCREEN = "about_screen";
        /**
         * Screen-view values are lowercase words joined by underscores with no prefix, and most
         * end in _screen. If a value is renamed, reports made before and after the change fall
         * under two different names, so add a new constant rather than edit an existing value when
         * history matters.
         */
        public static final String ADD_PRINTER_SCREEN = "add_printer_screen";
        public static final String ADD_PRINTER_BY_QR_MANUAL_IP = "add_printer_qr_code_screen";
        /**
         * The manual-IP and NFC ways of adding a printer have their own values, so each route into
         * adding a printer shows up as a separate screen view.
         */
        public static final String ADD_PRINTER_MANUAL_IP = "add_printer_manual_ip";
        public static final String ADD_PRINTER_NFC_SCREEN = "add_printer_nfc_screen";
        /**
         * Adding and editing a login profile are counted as two separate screens, not as one
         * screen with a mode.
         */
        public static final String ADD_LOGIN_PROFILE_SCREEN = "add_login_profile_screen";
        public static final String EDIT_LOGIN_PROFILE_SCREEN = "edit_login_profile_screen";
        /**
         * Changing the admin password and entering the current one are separate values, so the two
         * steps of that flow can be counted apart.
         */
        public static final String ADMIN_CHANGE_PASSWORD = "admin_change_password_screen";
        public static final String ADMIN_CURRENT_PASSWORD = "admin_input_current_password";
        public static final String ALERT_LANGUAGE_SETTINGS_SCREEN = "alert_language_settings_screen";
        public static final String APP_SETTINGS_SCREEN = "app_settings_screen";
        public static final String APP_BLOCKED_COUNTRY_SCREEN = "app_blocked_country_screen";
        /**
         * The value begins with dashboard_ while the field name begins with BILLING, so when
         * searching reports use the string on the right, not the identifier.
         */
        public static final String BILLING_METERS_DASHBOARD = "dashboard_billing_meters_screen";
        public static final String CARE_AR_SCREEN = "careAR_screen";
        /**
         * The hyphen in wifi-d is part of the value, unlike the underscores used elsewhere; any
         * code or query that splits or matches these names on underscores must allow for it.
         */
        public static final String CONNECT_PRINTER_MANUAL_WIFI_D_WORKFLOW_SCREEN = "connect_printer_manual_wifi-d_workflow_screen";
        public static final String CONNECT_PRINTER_QR_WIFI_D_WORKFLOW_SCREEN = "connect_printer_qr_wifi-d_workflow_screen";
        public static final String CONNECT_PRINTER_WIFI_D_WORKFLOW_SCREEN = "connect_printer_wifi-d_workflow_screen";
        public static final String CONTACT_US_SCREEN = "contact_us_screen";
        public static final String DATE_FORMAT_SCREEN = "date_format_screen";
        public static final String DATE_PICKER_SCREEN = "date_picker_screen";
        public static final String DATE_TIME_SETTINGS_SCREEN = "date_time_settings_screen";
        public static final String DATE_TIME_SETUP_SCREEN = "date_time_setup_screen";
        public static final String DEVICE_SETTINGS_SCREEN = "device_settings_screen";
        public static final String DEVICE_UNBOXING_SCREEN = "device_unboxing_screen";
        public static final String DEVICE_MODEL_LISTING_SCREEN = "device_model_listing_screen";
        public static final String EVENT_SUPPORT_SCREEN = "support_screen";
        /**
         * Event values from here on mostly start with xea, a digit and a letter, then an
         * underscore. Opposite outcomes of one action differ in that last letter: here YES carries
         * 3a, while NO and DONT_ASK_AGAIN both carry 3b.
         */
        public static final String EVENT_APP_RATING_ACTION_YES = "xea3a_app_rating_action_yes";
        public static final String EVENT_APP_RATING_ACTION_NO = "xea3b_app_rating_action_no";
        public static final String EVENT_APP_RATING_ACTION_DONT_ASK_AGAIN = "xea3b_app_rating_action_dont_ask_again";
        /**
         * Not every event value carries the xea prefix: this one, and
         * add_printer_qr_scan_trouble_invalid_qr further down, do not. A filter on the prefix
         * alone would miss them.
         */
        public static final String EVENT_SUPPORT_CENTER = "support_center_event";
        public static final String EVENT_KB_ARTICLE_SEDONA_LOGIN = "xea3a_kb_article_sedona_login";
        public static final String EVENT_KB_ARTICLE_SCAN_HELPER = "xea3a_kb_article_scan_helper";
        public static final String EVENT_OPEN_COMING_SOON = "xea3a_open_coming_soon";
        /**
         * Opening sustainability carries 4a, and its cancel counterpart further down,
         * EVENT_CANCEL_SUSTAINABILITY, carries 4b: the same digit with the letter flipped.
         */
        public static final String EVENT_OPEN_SUSTAINABILITY = "xea4a_open_sustainability";
        public static final String EVENT_OPEN_WHATS_NEW = "xea3a_open_whats_new";
        public static final String EVENT_OPEN_KB_ARTICLE_NO_LOGIN_PROFILE = "xea3a_open_kb_no_login_profile";
        public static final String EVENT_OPEN_KB_FIRMWARE_UPGRADE = "xea3a_open_kb_firmware_upgrade";
        public static final String EVENT_OPEN_KB_ARTICLE_LOGIN_DISABLED = "xea3a_open_kb_login_method_disabled";
        /**
         * Registering and cancelling registration form a pair, xea1a and xea1b, matching the
         * letter pattern of the other outcome pairs.
         */
        public static final String EVENT_PRODUCT_REGISTRATION = "xea1a_product_registration";
        public static final String EVENT_CANCEL_PRODUCT_REGISTRATION = "xea1b_cancel_product_registration";
        /**
         * The same feature can use more than one digit: opening the printer website link is 1a and
         * cancelling it is 1b, but sharing the link is 4a.
         */
        public static final String EVENT_OPEN_BROWSER_PRINTER_WEBSITE_LINK = "xea1a_open_browser_printer_website_link";
        public static final String EVENT_SHARE_PRINTER_WEBSITE_LINK = "xea4a_share_printer_website_link";
        public static final String EVENT_CANCEL_PRINTER_WEBSITE_LINK = "xea1b_printer_website_cancel";
        public static final String EVENT_OPEN_APP_SETTINGS = "xea3a_open_app_settings";
        public static final String EVENT_WIFI_QR_SCAN_TROUBLE = "xea4b_wifi_qr_scan_trouble";
        /**
         * NFC tap login and logout each have a success value with 1a and a failure value with 1b.
         * The workflow error uses 3b and the printer-in-DIW-mode case uses 3a, so these two sit
         * apart from the plain success and failure counts.
         */
        public static final String EVENT_NFC_TAP_LOGIN_SUCCESS = "xea1a_nfc_tap_login_success";
        public static final String EVENT_NFC_TAP_LOGIN_FAILED = "xea1b_nfc_tap_login_failed";
        public static final String EVENT_NFC_TAP_LOGIN_WORKFLOW_ERROR = "xea3b_nfc_tap_login_workflow_error";
        public static final String EVENT_NFC_TAP_LOGIN_PRINTER_IN_DIW_MODE = "xea3a_nfc_tap_login_printer_in_diw_mode";
        public static final String EVENT_NFC_TAP_LOGOUT_SUCCESS = "xea1a_nfc_tap_logout_success";
        public static final String EVENT_NFC_TAP_LOGOUT_FAILED = "xea1b_nfc_tap_logout_failed";
        /**
         * Manual login mirrors the NFC set above: success 1a, failure 1b, and printer in DIW mode
         * 3a, so the two login methods can be compared side by side.
         */
        public static final String EVENT_MANUAL_LOGIN_PROFILE_SUCCESS = "xea1a_manual_login_success";
        public static final String EVENT_MANUAL_LOGIN_FAILED = "xea1b_manual_login_failed";
        public static final String EVENT_MANUAL_LOGIN_PRINTER_IN_DIW_MODE = "xea3a_manual_login_printer_in_diw_mode";
        public static final String EVENT_MANUAL_LOGOUT_PROFILE_SUCCESS = "xea1a_manual_logout_success";
        public static final String EVENT_MANUAL_LOGOUT_FAILED = "xea1b_manual_logout_failed";
        /**
         * These three events record the same action, adding a profile, reached from different
         * places. The value suffixes no_profile, manage_profile and login_list tell the sources
         * apart, so each needs its own constant rather than a parameter.
         */
        public static final String EVENT_LOGIN_PROFILE_ADD_FROM_CONTROL_PANEL_SCREEN = "xea3a_add_profile_from_no_profile";
        public static final String EVENT_LOGIN_PROFILE_ADD_FROM_MANAGE_PROFILE_SCREEN = "xea3a_add_profile_from_manage_profile";
        public static final String EVENT_LOGIN_PROFILE_ADD_FROM_LOG_IN_LIST_SCREEN = "xea3a_add_profile_from_login_list";
        public static final String EVENT_OPEN_MANAGE_LOGIN_PROFILE = "xea3a_open_manage_login_profile";
        public static final String EVENT_SAVE_LOGIN_PROFILE = "xea3a_save_login_profile";
        public static final String EVENT_REMOVE_LOGIN_PROFILE = "xea3b_remove_login_profile";
        /**
         * Sending a register request, resending it and the user confirming it is done are three
         * separate 3a events. Together they let the steps of registration be counted in order.
         */
        public static final String EVENT_LOGIN_PROFILE_SEND_REGISTER_REQUEST = "xea3a_send_profile_register_request";
        public static final String EVENT_LOGIN_PROFILE_RESEND_REGISTER_REQUEST = "xea3a_re_send_profile_register_request";
        public static final String EVENT_LOGIN_PROFILE_USER_CONFIRMED_REGISTER_DONE = "xea3a_login_profile_register_done";
        public static final String EVENT_LOGIN_FROM_REGISTERED_PROFILE = "xea3a_login_from_registered_profile";
        public static final String EVENT_LOGIN_FROM_OTHER_PROFILE = "xea3a_login_from_other_profile";
        /**
         * The three answers to the NFC-disabled prompt are separate events; opening settings and
         * continuing carry 3a, while the don't-remind choice carries 3b.
         */
        public static final String EVENT_ANDROID_NFC_DISABLED_OPEN_NFC_SETTINGS = "xea3a_nfc_disabled_open_nfc_settings";
        public static final String EVENT_ANDROID_NFC_DISABLED_CONTINUE = "xea3a_nfc_disabled_continue";
        public static final String EVENT_ANDROID_NFC_DISABLED_DON_T_REMIND_ME = "xea3b_nfc_disable_dont_remind_me";
        /**
         * Screen and event values are mixed in one list from here on, so tell them apart by the
         * value's form (an xea prefix versus a plain _screen name) rather than by where a field
         * sits.
         */
        public static final String SET_UP_NEW_PRINTER_SCREEN = "set_up_new_printer_screen";
        public static final String FEEDBACK_SCREEN = "feedback_screen";
        public static final String FIRMWARE_UPGRADE_HELPER_SCREEN = "firmware_upgrade_helper_screen";
        public static final String HELPER_SCREEN = "helper_screen";
        /**
         * Contact-us and support-logs choices come in share/cancel pairs with 3a for share and 3b
         * for cancel. Starting and stopping manual logs are 4a and 4b.
         */
        public static final String EVENT_CONTACT_US_CANCEL = "xea3b_contact_us_cancel";
        public static final String EVENT_CONTACT_US_SHARE = "xea3a_contact_us_share";
        public static final String EVENT_SUPPORT_LOGS_CANCEL = "xea3b_support_logs_cancel";
        public static final String EVENT_SUPPORT_LOGS_SHARE = "xea3a_support_logs_share";
        public static final String EVENT_SUPPORT_LOGS_MANUAL_START = "xea4a_support_logs_manual_start";
        public static final String EVENT_SUPPORT_LOGS_MANUAL_STOP = "xea4b_support_logs_manual_stop";
        public static final String EVENT_OPEN_FROM_XPS_APP = "xea1a_open_from_xps_app";
        /**
         * Adding a printer by QR and by IP are both 4a. The QR trouble and download values that
         * follow record what happened while scanning, with 4a for a valid or downloaded manual-add
         * code and 4b for the Wi-Fi QR troubles.
         */
        public static final String EVENT_ADD_PRINTER_USING_QR = "xea4a_add_printer_using_qr";
        public static final String EVENT_ADD_PRINTER_USING_IP = "xea4a_add_printer_using_ip";
        public static final String EVENT_ADD_PRINTER_QR_SCAN_TROUBLE_INVALID_QR = "add_printer_qr_scan_trouble_invalid_qr";
        public static final String EVENT_MANUAL_ADD_PRINTER_SCANNED_VALID_QR = "xea4a_manual_add_printer_valid_qr_code";
        public static final String EVENT_MANUAL_ADD_PRINTER_SCANNED_DOWNLOAD_QR_CODE = "xea4a_manual_add_printer_download_qr";
        public static final String EVENT_WIFI_QR_SCAN_TROUBLE_INVALID_QR = "xea4b_wifi_qr_scan_trouble_invalid_qr";
        public static final String EVENT_WIFI_QR_SCAN_TROUBLE_DOWNLOAD_QR = "xea4b_wifi_qr_scan_trouble_download_qr";
        /**
         * Overall printer setup outcome: xea1a_setup_printer_success versus
         * xea1b_setup_printer_failed.
         */
        public static final String EVENT_SETUP_SUCCESS = "xea1a_setup_printer_success";
        public static final String EVENT_SETUP_FAILURE = "xea1b_setup_printer_failed";
        public static final String HOME_WIFI_UPDATE_DURING_INSTALL_WIZARD_SCREEN = "home_wifi_update_during_install_wizard_screen";
        public static final String JAIL_BREAK_DEVICE_SCREEN = "jail_break_device_screen";
        public static final String LANGUAGE_SETTINGS_SCREEN = "language_settings_screen";
        public static final String LOCATE_QR_SCREEN = "locate_qr_screen";
        public static final String LOGIN_DISABLED_SCREEN = "login_method_disabled_helper_screen";
        public static final String MANAGE_LOGIN_PROFILE_LIST_SCREEN = "manage_login_profile_list_screen";
        /**
         * Another value with the wifi-d hyphen; keep it exactly as written when matching screen
         * names.
         */
        public static final String MANUAL_WIFI_D_SCREEN = "manual_wifi-d_screen";
        public static final String MEASUREMENTS_SETUP_SCREEN = "measurements_setup_screen";
        public static final String MEASUREMENTS_SETTINGS_SCREEN = "measurements_settings_screen";
        public static final String MY_PRINTER_SCREEN = "my_printer_screen";
        public static final String NFC_LOGIN_CONNECTING_SCREEN = "nfc_login_connecting_screen";
        public static final String NFC_DISABLED_POP_UP = "nfc_disabled_pop_up";
        public static final String NETWORK_CONNECTION_FAILED_TROUBLESHOOT_SCREEN = "network_connection_failed_troubleshoot_screen";
        public static final String NO_LOGIN_PROFILE_CONTROL_PANEL_SCREEN = "no_login_profile_control_panel_screen";
        public static final String NO_LOGIN_PROFILE_SCREEN = "no_login_profile_screen";
        public static final String ORDER_SUPPLIES_BUY_FROM_SCREEN = "order_supplies_buy_from_screen";
        public static final String ORDER_SUPPLIES_NOTES_SCREEN = "order_supplies_notes_screen";
        /**
         * Several areas have both a _setup_screen and a _settings_screen value (Wi-Fi, details,
         * fax here, and measurements, date-time and scan-to-email elsewhere), so reports count the
         * two screens of each area separately.
         */
        public static final String PRINTER_WIFI_SETUP_SCREEN = "printer_wifi_setup_screen";
        public static final String PRINTER_WIFI_SETTINGS_SCREEN = "printer_wifi_settings_screen";
        public static final String PRINTER_CONNECTION_FAILURE_SCREEN = "printer_connection_failure_screen";
        public static final String PRINTER_DASHBOARD_SCREEN = "printer_dashboard_screen";
        public static final String PRINTER_DETAILS_SETUP_SCREEN = "printer_details_setup_screen";
        public static final String PRINTER_DETAILS_SETTINGS_SCREEN = "printer_details_settings_screen";
        public static final String PRINTER_FAX_SETUP_SCREEN = "printer_fax_setup_screen";
        public static final String PRINTER_FAX_SETTINGS_SCREEN = "printer_fax_settings_screen";
        public static final String PRINTER_LANGUAGE_SETTINGS_SCREEN = "printer_language_settings_screen";
        public static final String PRINTER_NOTIFICATION_SCREEN = "printer_notification_screen";
        public static final String PRINTER_POWER_SAVER_SETTINGS_SCREEN = "printer_power_saver_settings_screen";
        public static final String PRINTER_SOUND_SETTINGS_SCREEN = "printer_sound_settings_screen";
        public static final String PRINT_PAGE_RANGE_SCREEN = "print_page_range_screen";
        public static final String PRINT_SCREEN = "print_screen";
        /**
         * Print outcome pair: xea2a_print for a print and xea2b_print_failed for a failure.
         */
        public static final String EVENT_PRINT = "xea2a_print";
        public static final String EVENT_PRINT_FAILED = "xea2b_print_failed";
        public static final String QR_CODE_FINDING_SCREEN = "qr_code_finding_screen";
        public static final String REGION_SELECTION_SCREEN = "region_selection_screen";
        public static final String REGISTER_PROFILE_INSTRUCTION_SCREEN = "register_profile_instruction_screen";
        public static final String SCAN_PREVIEW_SCREEN = "scan_preview_screen";
        public static final String SCAN_SCREEN = "scan_screen";
        /**
         * Scan events: start, success and failure use 2a/2a/2b, cancel also uses 2b, and sharing a
         * scan is 4a. Scan-to-email success and failure follow as 2a and 2b.
         */
        public static final String EVENT_SCAN_CANCEL = "xea2b_scan_cancel";
        public static final String EVENT_SCAN_FAILED = "xea2b_scan_failed";
        public static final String EVENT_SCAN_SHARE = "xea4a_scan_share";
        public static final String EVENT_SCAN_START = "xea2a_scan_start";
        public static final String EVENT_SCAN_SUCCESS = "xea2a_scan_success";
        public static final String EVENT_SCAN_TO_EMAIL_FAILURE = "xea2b_scan_to_email_failure";
        public static final String EVENT_SCAN_TO_EMAIL_SUCCESSFUL = "xea2a_scan_to_email_successful";
        public static final String SCAN_TO_EMAIL_SETTINGS_SCREEN = "scan_to_email_settings_screen";
        public static final String SCAN_TO_EMAIL_SETUP_SCREEN = "scan_to_email_setup_screen";
        public static final String SUSTAINABILITY_SCREEN = "sustainability_screen";
        public static final String EVENT_CANCEL_SUSTAINABILITY = "xea4b_cancel_sustainability";
        /**
         * Install-wizard screens each have their own value, so each step of the wizard can be
         * counted as a separate screen view.
         */
        public static final String SETUP_IN_PROGRESS_DURING_INSTALL_WIZARD_SCREEN = "setup_in_progress_during_install_wizard_screen";
        public static final String SETUP_SUMMARY_SCREEN = "setup_summary_screen";
        public static final String SET_UP_NOT_SUPPORTED_SCREEN = "set_up_not_supported_screen";
        public static final String TAP_TO_LOGIN_AWARENESS_SCREEN = "tap_to_login_awareness_screen";
        public static final String TEMPORARY_CONNECT_SCREEN_ON_WIFI_FAILURE_SCREEN = "temporary_connect_screen_on_wifi_failure_screen";
        public static final String TEST_PRINT_SCREEN_INSTALL_WIZARD_SCREEN = "test_print_screen_install_wizard_screen";
        public static final String TIME_PICKER_SCREEN = "time_picker_screen";
        public static final String TIME_ZONE_SELECTION_SCREEN = "time_zone_selection_screen";
        public static final String TONER_DETAIL = "toner_detail_screen";
        public static final String TROUBLE_CONNECTING_SCREEN = "trouble_connecting_screen";
        public static final String TROUBLE_CONNECTING_WIFI_SCREEN = "troubleshoot_connecting_wifi_screen";
        public static final String USER_CONSENT_SCREEN = "user_consent_screen";
        public static final String USER_LICENSE_SCREEN = "user_license_screen";
        public static final String USER_PRIVACY_SCREEN = "user_privacy_screen";
        /**
         * Welcome and splash screens are separate values, so the launch screen and the landing
         * screen after it are counted apart.
         */
        public static final String WELCOME_LANDING_SCREEN = "welcome_landing_screen";
        public static final String SPLASH_SCREEN = "splash_screen";
        public static final String SUPPLIER_PROFILE_SCREEN = "supplier_profile_screen";
        public static final String SUPPORT_CENTER_SCREEN = "support_center_screen";
        public static final String SUPPORT_LOGS_SCREEN_LISTING = "support_logs_screen_listing";
        /**
         * Support engagement uses 1a when the screen opens and 1b on failure.
         */
        public static final String EVENT_SUPPORT_ENGAGE_SCREEN = "xea1a_support_engage_screen";
        public static final String EVENT_SUPPORT_ENGAGE_FAILURE = "xea1b_support_engage_failure";
        public static final String EVENT_TROUBLE_CONNECT_CHAT = "xea4b__trouble_connect_chat";
        /**
         * The trouble-connecting options, entering an IP, using the LUI, manual Wi-Fi, QR tips and
         * locating the QR, all carry 4b, so each choice is counted on its own under one shared
         * prefix.
         */
        public static final String EVENT_TROUBLE_CONNECT_ENTER_IP = "xea4b_trouble_connect_enter_ip";
        public static final String EVENT_TROUBLE_CONNECT_USE_LUI = "xea4b_trouble_connect_use_lui";
        public static final String EVENT_TROUBLE_CONNECT_MANUAL_WIFI = "xea4b_trouble_connect_manual_wifi";
        public static final String EVENT_TROUBLE_CONNECT_QR_TIPS = "xea4b_trouble_connect_qr_tips";
        public static final String EVENT_TROUBLE_CONNECT_LOCATE_QR = "xea4b_trouble_connect_locate_qr";
        /**
         * Supplier events: saving the primary supplier and saving notes are 4a, buying from either
         * source is 1a, and cancelling either purchase is 1b.
         */
        public static final String EVENT_SAVE_PRIMARY_SUPPLIER = "xea4a_save_primary_supplier";
        public static final String EVENT_BUY_FROM_PRIMARY_SUPPLIER_CANCEL = "xea1b_buy_from_primary_cancel";
        public static final String EVENT_BUY_FROM_PRIMARY_SUPPLIER = "xea1a_buy_from_primary_supplier";
        public static final String EVENT_BUY_FROM_XEROX_RETAIL = "xea1a_buy_from_xerox_retail";
        public static final String EVENT_BUY_FROM_XEROX_RETAIL_CANCEL = "xea1b_buy_from_xerox_retail_cancel";
        public static final String EVENT_ORDER_SUPPLIER_NOTES_SAVED = "xea4a_order_supplier_notes_saved";
        /**
         * These two values contain capital letters; event names are matched as exact strings, so
         * the casing must be kept wherever they are compared or queried.
         */
        public static final String EVENT_CANCEL_CAREAR = "xea1b_cancel_CareAR";
        public static final String EVENT_OPEN_CAREAR = "xea1a_open_CareAR";
        /**
         * Test print in the install wizard: starting it and the OK action are 4a, cancel is 4b,
         * and the print outcome itself is 2a for success or 2b for failure.
         */
        public static final String EVENT_ADD_PRINTER_AUTO_DISCOVERY = "xea4a_add_printer_auto_discovery";
        public static final String EVENT_TEST_PRINT_INSTALL_WIZARD = "xea4a_test_print_install_wizard";
        public static final String EVENT_TEST_PRINT_CANCEL_ACTION = "xea4b_test_print_cancel_action";
        public static final String EVENT_TEST_PRINT_SUCCESS_INSTALL_WIZARD = "xea2a_test_print_success_install_wizard";
        public static final String EVENT_TEST_PRINT_FAILED_INSTALL_WIZARD = "xea2b_test_print_failed_install_wizard";
        public static final String EVENT_TEST_PRINT_OK_ACTION = "xea4a_test_print_ok_action";
        /**
         * Manual add-printer outcomes by QR code use 2a/2b, while NFC tap uses 3a/3b, so the two
         * methods are told apart by both prefix and name.
         */
        public static final String EVENT_MANUAL_ADD_PRINTER_QR_CODE_FAILURE = "xea2b_manual_add_printer_qr_code_failure";
        public static final String EVENT_MANUAL_ADD_PRINTER_QR_CODE_SUCCESS = "xea2a_manual_add_printer_qr_code_success";
        public static final String EVENT_MANUAL_ADD_PRINTER_NFC_TAP_FAILURE = "xea3b_manual_add_printer_nfc_tap_failure";
        public static final String EVENT_MANUAL_ADD_PRINTER_NFC_TAP_SUCCESS = "xea3a_manual_add_printer_nfc_tap_success";
        /**
         * Manual IP entry records both the result (2a success, 2b failure) and the user's dialog
         * choice (4a OK, 4b cancel), as separate events.
         */
        public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_SUCCESS = "xea2a_manual_entry_ip_address_success";
        public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_FAILED = "xea2b_manual_entry_ip_address_failed";
        public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_CANCEL = "xea4b_manual_entry_ip_address_cancel";
        public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_OK = "xea4a_manual_entry_ip_address_ok";
        /**
         * Quick-link sending during the install wizard: 1a when it was sent, 1b on failure.
         */
        public static final String EVENT_QUICK_LINK_INSTALL_WIZARD_SENT_SUCCESSFULLY = "xea1a_isw_quick_link_sent_successfully";
        public static final String EVENT_QUICK_LINK_INSTALL_WIZARD_FAILURE = "xea1b_isw_quick_link_failure";
        /**
         * Yes/no answers and setup-printer actions follow the same letter rule: yes, complete,
         * valid QR and retry password are 4a, while no and remind later are 4b.
         */
        public static final String EVENT_STANDING_NEAR_TO_PRINTER_YES = "xea4a_standing_near_to_printer_yes";
        public static final String EVENT_STANDING_NEAR_TO_PRINTER_NO = "xea4b_standing_near_to_printer_no";
        public static final String EVENT_SETUP_PRINTER_COMPLETE_ACTION = "xea4a_setup_printer_complete_action";
        public static final String EVENT_SETUP_PRINTER_REMIND_LATER_ACTION = "xea4b_setup_printer_remind_later_action";
        public static final String EVENT_SETUP_PRINTER_SCANNED_VALID_QR_CODE = "xea4a_setup_printer_scanned_valid_qr";
        public static final String EVENT_SETUP_PRINTER_RETRY_PASSWORD_ACTION = "xea4a_setup_printer_retry_password";
        /**
         * Setting up a computer has its own dashboard screen value plus send (4a) and cancel (4b)
         * events.
         */
        public static final String SETUP_MY_COMPUTER_DASHBOARD = "setup_my_computer_dashboard";
        public static final String EVENT_SETUP_COMPUTER_CANCEL_ACTION = "xea4b_setup_computer_cancel_action";
        public static final String EVENT_SETUP_COMPUTER_SEND_ACTION = "xea4a_setup_computer_send_action";
        public static final String SET_UP_PRINTER_QR_CODE = "set_up_printer_qr_code";
        public static final String PRINTER_WEBSITE_SCREEN = "printer_website_screen";
        public static final String QUICK_LINK_DURING_INSTALL_WIZARD_SCREEN = "quick_link_during_install_wizard_screen";
        public static final String YOUTUBE_VIDEO_SCREEN = "youtube_video_screen";
        /**
         * Post-install updates come in pairs per settings area: xea2a_<area>_update_success and
         * xea2b_<area>_update_failure. The field names say POST_INSTALL but the values do not, so
         * search reports by the area word, for example fax_update_success.
         */
        public static final String EVENT_POST_INSTALL_ABOUT_UPDATE_SUCCESS = "xea2a_about_update_success";
        public static final String EVENT_POST_INSTALL_ABOUT_UPDATE_FAILURE = "xea2b_about_update_failure";
        public static final String EVENT_POST_INSTALL_ADMIN_PASSWORD_UPDATE_SUCCESS = "xea2a_admin_password_update_success";
        public static final String EVENT_POST_INSTALL_ADMIN_PASSWORD_UPDATE_FAILURE = "xea2b_admin_password_update_failure";
        public static final String EVENT_POST_INSTALL_CONNECTIVITY_UPDATE_SUCCESS = "xea2a_connectivity_update_success";
        public static final String EVENT_POST_INSTALL_CONNECTIVITY_UPDATE_FAILURE = "xea2b_connectivity_update_failure";
        public static final String EVENT_POST_INSTALL_DATE_TIME_UPDATE_SUCCESS = "xea2a_date_time_update_success";
        public static final String EVENT_POST_INSTALL_DATE_TIME_UPDATE_FAILURE = "xea2b_date_time_update_failure";
        public static final String EVENT_POST_INSTALL_FAX_UPDATE_SUCCESS = "xea2a_fax_update_success";
        public static final String EVENT_POST_INSTALL_FAX_UPDATE_FAILURE = "xea2b_fax_update_failure";
        /**
         * For measurement and supplier profile the failure field is listed before the success
         * field; field order has no effect on the values.
         */
        public static final String EVENT_POST_INSTALL_MEASUREMENT_UPDATE_FAILURE = "xea2b_measurement_update_failure";
        public static final String EVENT_POST_INSTALL_MEASUREMENT_UPDATE_SUCCESS = "xea2a_measurement_update_success";
        public static final String EVENT_POST_INSTALL_SUPPLIER_PROFILE_UPDATE_FAILURE = "xea2b_supplier_profile_update_failure";
        public static final String EVENT_POST_INSTALL_SUPPLIER_PROFILE_UPDATE_SUCCESS = "xea2a_supplier_profile_update_success";
        public static final String EVENT_POST_INSTALL_LANGUAGE_UPDATE_SUCCESS = "xea2a_language_update_success";
        public static final String EVENT_POST_INSTALL_LANGUAGE_UPDATE_FAILURE = "xea2b_language_update_failure";
        public static final String EVENT_POST_INSTALL_FIK_UPDATE_SUCCESS = "xea2a_fik_update_success";
        public static final String EVENT_POST_INSTALL_FIK_UPDATE_FAILURE = "xea2b_fik_update_failure";
        public static final String EVENT_POST_INSTALL_SOUND_UPDATE_SUCCESS = "xea2a_sound_update_success";
        public static final String EVENT_POST_INSTALL_SOUND_UPDATE_FAILURE = "xea2b_sound_update_failure";
        public static final String EVENT_POST_INSTALL_POWER_SAVER_UPDATE_SUCCESS = "xea2a_power_saver_update_success";
        public static final String EVENT_POST_INSTALL_POWER_SAVER_UPDATE_FAILURE = "xea2b_power_saver_update_failure";
        /**
         * Removing a printer is tracked by where it happened: the remove action from My Printers
         * or the dashboard is 4b, and removing the printer profile from either place is 3b, so the
         * four values stay distinct.
         */
        public static final String EVENT_REMOVE_PRINTER = "xea4b_remove_action_from_my_printer";
        public static final String EVENT_REMOVE_PRINTER_DASHBOARD = "xea4b_remove_action_from_dashboard";
        public static final String EVENT_REMOVE_PRINTER_PROFILE_MY_PRINTERS = "xea3b_remove_printer_profile_my_printers";
        public static final String EVENT_REMOVE_PRINTER_PROFILE_DASHBOARD = "xea3b_remove_printer_profile_dashboard";
}
