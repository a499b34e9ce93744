/*
 * Printer group names as String constants, kept in source only; each value matches its constant
 * name, except LEX_MARK, which holds "LEXMARK".
 */
package com.cymelia.printerdb.database.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrinterGroup {
    String NONE="NONE";
    String DISCOVERY="DISCOVERY";
    String SEDONA="SEDONA";
    String LEX_MARK="LEXMARK";
    String WORK_CENTER="WORK_CENTER";
    String ALTA_LINK="ALTA_LINK";
    String NEXT_WAVE="NEXT_WAVE";
}
