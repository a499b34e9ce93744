/*
 * Gathers the details shown together for a printer: a printer-details model, a connectivity model,
 * a list of fax details, a local device entity, device info, serial number, firmware and app
 * versions, and two flags. It only stores values, with getters and setters and no checks. Fields
 * stay null or false until their setter runs, and objects and lists are held by reference, so
 * edits made through a returned list change this object too.
 */
package com.cymelia.experience.ui.datamodel;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;

public class TestPrintData {
    private PrinterDetailsModel printerDetailsModel;
    /**
     * The capitalised field name is reached only through getConnectivityModel and
     * setConnectivityModel.
     */
    private WifiModel ConnectivityModel;
    private ArrayList<FaxDetailsModel> faxDetailsModel;
    private LocalDeviceEntity localDevice;
    private XeroxLocalDeviceInfo xeroxLocalDeviceInfo;
    private String serialNumber;
    private String firmwareVersion;
    private boolean isPrinterCapableOfFax;
    private boolean isIppCallSuccess;

    public PrinterDetailsModel getPrinterDetailsModel() {
        return printerDetailsModel;
    }

    public void setPrinterDetailsModel(PrinterDetailsModel printerDetailsModel) {
        this.printerDetailsModel = printerDetailsModel;
    }

    public WifiModel getConnectivityModel() {
        return ConnectivityModel;
    }

    public void setConnectivityModel(WifiModel connectivityModel) {
        // The parameter differs from the field only in its first letter's case, so no this is
        // needed to tell them apart.
        ConnectivityModel = connectivityModel;
    }

    public ArrayList<FaxDetailsModel> getFaxDetailsModel() {
        return faxDetailsModel;
    }

    public void setFaxDetailsModel(ArrayList<FaxDetailsModel> faxDetailsModel) {
        this.faxDetailsModel = faxDetailsModel;
    }

    public LocalDeviceEntity getLocalDevice() {
        return localDevice;
    }

    public void setLocalDevice(LocalDeviceEntity localDevice) {
        this.localDevice = localDevice;
    }

    public XeroxLocalDeviceInfo getXeroxLocalDeviceInfo() {
        return xeroxLocalDeviceInfo;
    }

    public void setXeroxLocalDeviceInfo(XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        this.xeroxLocalDeviceInfo = xeroxLocalDeviceInfo;
    }

    /**
     * Declared apart from the other fields but treated the same, with a plain getter and setter.
     */
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isPrinterCapableOfFax() {
        return isPrinterCapableOfFax;
    }

    public void setPrinterCapableOfFax(boolean isPrinterCapableOfFax) {
        this.isPrinterCapableOfFax = isPrinterCapableOfFax;
    }

    /**
     * The accessors are named for the device serial number but read and write the serialNumber
     * field.
     */
    public String getDeviceSerialNumber() {
        return serialNumber;
    }

    public void setDeviceSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isIppCallSuccess() {
        return isIppCallSuccess;
    }

    public void setIppCallSuccess(boolean ippCallSuccess) {
        isIppCallSuccess = ippCallSuccess;
    }
}
