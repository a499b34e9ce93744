/*
 * Builds a fixed table, as a list of PrinterClassToLosLookupEntity rows, that maps each
 * printer-class label to a single-letter code and twelve boolean flags. The one static method
 * creates a new ArrayList on each call, appends fifteen hard-coded rows in a fixed order, and
 * returns it. It reads no outside state, so every call yields the same contents. The codes follow
 * flag patterns: A rows set all or nearly all flags, B and C rows set only the last seven, and D
 * rows set none.
 */
package com.cymelia.printerdb.data;

import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;

import java.util.ArrayList;

/**
 * Holds no state and is used only through its static factory method.
 */
public class PrinterClassToLosData {

    /**
     * Returns a new mutable list each time, so a caller can sort or edit it without affecting
     * later calls. Rows appear in the listed order: first a catch-all row with code C, then eleven
     * rows with codes A and B, then one more C row and two D rows at the end. The labels are all
     * distinct, but the codes repeat, so a lookup by label finds at most one row while a lookup by
     * code can find several.
     */
    public static ArrayList<PrinterClassToLosLookupEntity> getClassToLos() {
        // The flag patterns work like this. An A row such as the second entry passes twelve true
        // values. The twelfth entry, also code A, differs only in its first flag being false. A B
        // row passes five false values followed by seven true ones, which is exactly the same as
        // both C rows. The two final D rows pass twelve false values. So B and C rows differ only
        // in label and letter, and the letter alone does not fix every flag within A.
        ArrayList<PrinterClassToLosLookupEntity> printerClassToLosDataList = new ArrayList<>();

        //Everything XErox but notthese
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Everything Xerox but not these",
                "C",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //XEA-Capbale
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Lexmark XEA-Ready",
                "A",
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Lexmark Pre-XEA
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Lexmark Pre-XEA",
                "B",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //VersaLink Pre-XEA
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "VersaLink Pre-XEA",
                "B",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //VersaLink NW 1.6 XEA-Ready
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "VersaLink NW 1.6 XEA-Ready",
                "A",
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //VL Tofo/Mancora Pre-XEA
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "VL Tofo/Mancora Pre-XEA",
                "B",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //VL Tofo/Mancora XEA-Ready
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "VL Tofo/Mancora XEA-Ready",
                "A",
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Discovery Pre-XEA
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Discovery Pre-XEA",
                "B",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Discovery XEA-Ready
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Discovery XEA-Ready",
                "A",
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Sedona Pre-XEA
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Sedona Pre-XEA",
                "B",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Sedona XEA-Ready
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Sedona XEA-Ready",
                "A",
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Sedona-XEA-Ready-2-Line
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Sedona-XEA-Ready-2-Line",
                "A",
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Primelink
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Primelink",
                "C",
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true,
                true
        ));

        //Non-Xerox-> D
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "Non-Xerox",
                "D",
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
        ));

        //EFI-> D
        printerClassToLosDataList.add(new PrinterClassToLosLookupEntity(
                "EFI",
                "D",
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
        ));

        // The list holds fifteen entries: six with code A, five with B, two with C and two with D.
        // To add a row, append another constructor call with a label, a letter code and twelve
        // booleans in the same order every row here uses.
        return printerClassToLosDataList;

    }
}
