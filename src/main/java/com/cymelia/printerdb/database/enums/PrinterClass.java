/*
 * Printer class labels kept as String constants on an annotation type; no @StringDef list is
 * declared, so applying the annotation makes lint check no values.
 */
package com.cymelia.printerdb.database.enums;

public @interface PrinterClass  {
    /**
     * Most labels pair a printer family with a Pre-XEA or XEA-Ready state; each value is the exact
     * text, spaces and case included.
     */
    String VL_TOFO_MANCORA_PRE_XEA="VL Tofo/Mancora Pre-XEA";
    String VL_TOFO_MANCORA_XEA_READY="VL Tofo/Mancora XEA-Ready";
    String DISCOVERY_PRE_XEA="Discovery Pre-XEA";
    String DISCOVERY_XEA_READY="Discovery XEA-Ready";
    String SEDONA_PRE_XEA="Sedona Pre-XEA";
    String SEDONA_XEA_READY="Sedona XEA-Ready";
    String LEX_MARK_PRE_XEA="Lexmark Pre-XEA";
    String LEX_MARK_XEA_READY="Lexmark XEA-Ready";
    String VERSALINK_PRE_XEA="VersaLink Pre-XEA";
    String NON_XEROX="Non-Xerox";
    String PRIME_LINK="Primelink";
    String EFI="EFI";
    String SEDONA_XEA_READY_2_LINE="Sedona-XEA-Ready-2-Line";
    String VERSALINK_NW_1_6_XEA_READY="VersaLink NW 1.6 XEA-Ready";
    String EVERYTHING_XEROX_BUT_NOT_THESE="Everything Xerox but not these";
}
