/*
 * Holds the analytics names as string constants: eighteen EVENT_ values for user actions and ten
 * screen names, all passed around as plain strings. Nothing in this class ties a constant to a
 * call, so a value is sent only where other code hands it to the analytics builder.
 */
package com.cymelia.printeradding.firebase.analytics;

/**
 * All static variable should be declare here
 *
 */

public class AnalyticsConstant {

    /**
     * The event values that start with xea3b here are the invalid, cancel, failed and failure
     * cases; every other event value starts with xea3a. The prefix is part of the logged name, so
     * changing it changes the event that shows in reports.
     */
    public static final String EVENT_MANUAL_ADD_PRINTER_SCANNED_VALID_QR_XPS = "xea3a_ps_add_printer_scanned_valid_qr";
    public static final String EVENT_MANUAL_ADD_PRINTER_SCANNED_INVALID_QR_XPS = "xea3b_ps_add_printer_scanned_invalid_qr";
    /**
     * OK and SUCCESS for manual IP entry are separate constants with separate values, so they are
     * logged as two different events.
     */
    public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_OK_XPS = "xea3a_ps_manual_entry_ip_ok";
    public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_SUCCESS_XPS = "xea3a_ps_manual_entry_ip_success";
    public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_CANCEL_XPS = "xea3b_ps_manual_entry_ip_cancel";
    public static final String EVENT_MANUAL_ENTRY_IP_ADDRESS_FAILED_XPS = "xea3b_ps_manual_entry_ip_failed";
    public static final String EVENT_PRINT_MORE_OPTIONS_SELECTED_XPS = "xea3a_ps_print_more_options_selected";
    public static final String EVENT_PRINT_SERVICE_SETTINGS_SELECTED_XPS = "xea3a_ps_settings_selected";
    public static final String EVENT_REMOVE_PRINTER_LIST_XPS = "xea3a_ps_remove_printer_list";
    public static final String EVENT_ADD_PRINTER_USING_NFC_XPS = "xea3a_ps_add_printer_using_nfc";
    public static final String EVENT_ADD_PRINTER_USING_QRCODE_XPS = "xea3a_ps_add_printer_using_qr";
    public static final String EVENT_ADD_PRINTER_USING_QR_CODE_SUCCESS_XPS = "xea3a_ps_add_printer_qr_code_success";
    public static final String EVENT_ADD_PRINTER_USING_QR_CODE_FAILURE_XPS = "xea3b_ps_add_printer_qr_code_failure";
    /**
     * This value ends in uppercase IP, while the others are lowercase. Firebase event names are
     * case-sensitive, so changing the case would give a different event name.
     */
    public static final String EVENT_ADD_PRINTER_USING_IP_XPS = "xea3a_ps_add_printer_using_IP";
    public static final String EVENT_IDENTIFY_PRINTER_XPS = "xea3a_ps_identify_printer";
    public static final String EVENT_REVIEW_LICENSE_AGREEMENT_XPS = "xea3a_ps_review_license_agreement";
    public static final String EVENT_REVIEW_PRIVACY_AGREEMENT_XPS = "xea3a_ps_review_privacy_agreement";
    public static final String EVENT_ADD_PRINTER_AUTO_DISCOVERY_XPS = "xea3a_ps_add_printer_auto_discovery";
    /**
     * None of the screen-name values has an xea3 prefix. Each one begins with ps_ and ends with
     * _screen.
     */
    public static final String ADD_PRINTER_DISCOVERY_SCREEN_XPS = "ps_add_printer_auto_discovery_screen";
    public static final String ADD_PRINTER_LANDING_SCREEN_XPS = "ps_add_printer_landing_screen";
    public static final String PRINTER_SETTINGS_SCREEN_XPS = "ps_printer_settings_screen";
    public static final String EULA_SCREEN_XPS = "ps_eula_screen";
    public static final String ADD_PRINTER_QR_CODE_SCREEN_XPS = "ps_add_printer_qr_code_screen";
    public static final String PRINTER_INFORMATION_SCREEN_XPS = "ps_printer_information_screen";
    public static final String PRIVACY_DISCLAIMER_SCREEN_XPS = "ps_privacy_disclaimer_screen";
    public static final String PRIVACY_POLICY_SCREEN_XPS = "ps_privacy_policy_screen";
    public static final String ADVANCED_PRINTER_SETTINGS_SCREEN_XPS = "ps_advanced_printer_settings_screen";
    public static final String ADD_PRINTER_NFC_SCREEN_XPS = "ps_add_printer_nfc_screen";
}
