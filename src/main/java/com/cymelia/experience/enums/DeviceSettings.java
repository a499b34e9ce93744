/*
 * Defines the allowed string keys for device settings sections. The @StringDef lets lint flag any
 * String annotated @DeviceSettings that is not one of these constants, and SOURCE retention keeps
 * the check out of compiled code.
 */
package com.cymelia.experience.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({DeviceSettings.CONNECTIVITY, DeviceSettings.POWER_SAVER, DeviceSettings.PRINTER_DETAILS, DeviceSettings.SETUP_PRINTER,
        DeviceSettings.LANGUAGE, DeviceSettings.DATE_TIME, DeviceSettings.MEASUREMENT, DeviceSettings.SOUND, DeviceSettings.FAX, DeviceSettings.PRINTER_STATE, DeviceSettings.ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceSettings {

    String CONNECTIVITY = "connectivity";
    String POWER_SAVER = "powerSaver";
    String PRINTER_DETAILS = "printerDetails";
    String SETUP_PRINTER = "setUpPrinter";
    String LANGUAGE = "language";
    String DATE_TIME = "dateTime";
    String MEASUREMENT = "measurement";
    String SOUND = "sound";
    String FAX = "fax";
    String PRINTER_STATE = "printerState";
    // Unlike the camel-case keys, ALL is capitalised as "All", so string comparisons must use this
    // exact value.
    String ALL = "All";
}
