package com.cymelia.printeradding.interfaces;

import com.cymelia.printeradding.los.data.PrinterState;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Receives a discovered printer's profile: its state and the stored printer.
 */
public interface IPrinterProfileManager {
    void printerProfileResult(PrinterState printerState, LocalDeviceEntity localDeviceEntity);
}
