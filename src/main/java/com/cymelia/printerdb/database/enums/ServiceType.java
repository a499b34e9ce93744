/*
 * Service type names as String constants that @StringDef lets lint enforce on annotated Strings;
 * SOURCE retention keeps the annotation out of compiled classes.
 */
package com.cymelia.printerdb.database.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        ServiceType.MIB,
        ServiceType.SNMP,
        ServiceType.VCC,
        ServiceType.EIP,
        ServiceType.IPP,
        ServiceType.STATIC_VALUES})
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceType {

    String MIB = "MIB";
    String SNMP = "SNMP";
    String VCC = "VCC";
    String EIP = "EIP";
    String IPP = "IPP";
    // Lower-case, unlike the other values, so case-sensitive matching needs this exact text.
    String STATIC_VALUES = "static_values";

}
