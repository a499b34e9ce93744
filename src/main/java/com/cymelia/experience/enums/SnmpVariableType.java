/*
 * Int constants for SNMP value kinds; @IntDef lets lint reject other ints where @SnmpVariableType
 * is required.
 */
package com.cymelia.experience.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SnmpVariableType.OID, SnmpVariableType.INTEGER, SnmpVariableType.OCTET_STRING})
@Retention(RetentionPolicy.SOURCE)
public @interface SnmpVariableType {

    int OID = 1;
    int INTEGER = 2;
    int OCTET_STRING = 3;
}
