/*
 * Contract through which an implementer supplies the SetUpPrinterModel, handles update, next-menu,
 * cancel and next-click requests, and takes in printer, connectivity, measurement and fax detail
 * updates; fax details arrive as an ArrayList of FaxDetailsModel.
 */
package com.cymelia.experience.interfaces;

import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;

import java.util.ArrayList;

public interface SetupPrinterDataCallback
{
    SetUpPrinterModel getSetupPrinterModelData();
    void updateData();
    void nextMenuVisibility(boolean showNextMenuVisibility);
    void onUserAuthenticationCancelled();
    void triggerNextButtonClick();
    void onConnectToDeviceThroughOptionSelected(int position);
    void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel);
    void updateConnectivityDetails();
    void updateMeasurementDetails();
    void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetailsModel);
}
