package com.cymelia.experience.interfaces;

import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Receives the printer profile that PrinterProfileManager builds: the printer's state, the
 * workflow that asked for it and the stored printer.
 */
public interface IPrinterProfileManager {
    void printerProfileResult(PrinterState printerState, WorkFlowType workFlowType, LocalDeviceEntity localDeviceEntity);
}
