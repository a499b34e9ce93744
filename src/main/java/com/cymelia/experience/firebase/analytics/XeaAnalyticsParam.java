/*
 * Holds the string keys for analytics parameters, grouped by prefix. printer_ keys describe the
 * device's identity, network, locale and fax setup, print_ keys describe a print job's options,
 * and scan_ keys describe a scan job's options. Keys are matched as exact strings, so changing a
 * value changes the key that any recorded data is stored under.
 */
package com.cymelia.experience.firebase.analytics;

public class XeaAnalyticsParam {
    public static String PRINTER_DATE_FORMAT = "printer_date_format";
    public static String PRINTER_CLASS = "printer_class";
    public static String PRINTER_DATE_TIME_HEX = "printer_date_time_hex";
    public static String PRINTER_DATE_TIME = "printer_date_time";
    public static String PRINTER_FAX_NAME = "printer_fax_name";
    public static String PRINTER_FAX_COUNTRY = "printer_fax_country";
    public static String PRINTER_FAX_NUMBER = "printer_fax_number";
    public static String PRINTER_FIRMWARE = "printer_firmware";
    public static String PRINTER_LOCATION = "printer_location";
    public static String PRINTER_MODEL = "printer_model";
    public static String PRINTER_NAME = "printer_name";
    public static String PRINTER_PAPER_SIZE = "printer_paper_size";
    public static String PRINTER_REGION = "printer_region";
    public static String PRINTER_SERIAL_NUMBER = "printer_serial_number";
    public static String PRINTER_SYS_OBJ_ID = "printer_sys_obj_id";
    public static String PRINTER_WIFI_DIRECT_SSID = "printer_wifi_direct_ssid";
    public static String PRINTER_WIFI_SSID = "printer_wifi_ssid";
    public static String PRINTER_TIME_FORMAT = "printer_time_format";
    public static String PRINTER_UNITS = "printer_units";
    public static String PRINTER_TIMEZONE = "printer_timezone";
    public static String PRINTER_UUID = "printer_uuid";
    /**
     * COMMENTS has no group prefix and belongs to none of the printer, print or scan sets.
     */
    public static String COMMENTS = "comments";
    public static String PRINT_BINDING = "print_binding";
    public static String PRINT_COLOR = "print_color";
    public static String PRINT_COPIES = "print_copies";
    public static String PRINT_DEVICE_NAME = "print_device_name";
    public static String PRINT_DOCUMENT_FORMAT = "print_document_format";
    public static String PRINT_DOCUMENT_NAME = "print_document_name";
    public static String PRINT_DUPLEX = "print_duplex";
    public static String PRINT_JOB_NAME = "print_job_name";
    public static String PRINT_MEDIA_NAME = "print_media_name";
    public static String PRINT_ORIENTATION = "print_orientation";
    /**
     * PRINT_RANGE_LOWER and PRINT_RANGE_UPPER are two separate keys for the two ends of one page
     * range.
     */
    public static String PRINT_RANGE_LOWER = "print_range_lower";
    public static String PRINT_RANGE_UPPER = "print_range_upper";
    public static String PRINT_STAPLE = "print_staple";
    /**
     * The value "scan_authentication" differs from the constant's name, so reports show this
     * shorter key, not "scan_authentication_type".
     */
    public static String SCAN_AUTHENTICATION_TYPE = "scan_authentication";
    public static String SCAN_COLOR_MODE = "scan_color_mode";
    public static String SCAN_2_SIDED = "scan_2_sided";
    public static String SCAN_FILE_FORMAT = "scan_file_format";
    public static String SCAN_FILE_NAME = "scan_file_name";
    public static String SCAN_ORIGINAL_SIZE = "scan_original_size";
    public static String SCAN_RESOLUTION = "scan_resolution";
    public static String SCAN_SOURCE = "scan_source";
    public static String SCAN_SOURCE_SELECTED = "scan_source_selected";
    public static String SCAN_DEVICE_NAME = "scan_device_name";
    /**
     * Likewise the value ends in "_state", not "_enabled"; when querying data, look up the string,
     * not the constant name.
     */
    public static String SCAN_ACCOUNTING_ENABLED = "scan_accounting_state";
}
