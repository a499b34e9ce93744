/*
 * Callback that receives the class-to-LOS lookup row that getLosFromPrinterClass finds for a
 * printer class.
 */
package com.cymelia.printerdb.database.listeners;

import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity;

public interface PrinterClassToLosListener {
    void onClassToLosResponse(PrinterClassToLosLookupEntity printerClassToLosLookupEntity);
}
