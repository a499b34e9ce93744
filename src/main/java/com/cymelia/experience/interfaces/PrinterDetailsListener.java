/*
 * Callback that passes an updated PrinterDetailsModel to its implementer.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;

public interface PrinterDetailsListener {
    void updatePrinterDetails(PrinterDetailsModel printerDetailsModel);
}
