/*
 * Screen-level state for the final printer setup step: it holds the selected device, an IPP
 * manager, the fetched serial number and the last print job. It forwards test-print, support-check
 * and serial-number requests to one repository created with the ViewModel. Most calls read
 * localDevice, so setLocalDevice has to run before doTestPrint, isTestPrintIsSupported or
 * fetchSerialNumber.
 */
package com.cymelia.experience.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.repository.PrinterSetupReadyRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo;

import java.io.File;

public class PrinterSetupReadyViewModel extends ViewModel {
    public static final String TAG = "PRINTER_SETUP_READY";
    /**
     * Starts with its own IPPManager; setIppManager replaces it, and doTestPrint passes on
     * whichever instance is held at call time.
     */
    private IPPManager ippManager = new IPPManager();
    private LocalDeviceEntity localDevice;
    private final PrinterSetupReadyRepository repository;
    private String deviceSerialNumber;
    private XeroxPrintJobInfo lastPrintJobId;

    public PrinterSetupReadyViewModel() {
        repository = new PrinterSetupReadyRepository();
    }

    public IPPManager getIppManager() {
        return ippManager;
    }

    public void setIppManager(IPPManager ippManager) {
        this.ippManager = ippManager;
    }

    public LocalDeviceEntity getLocalDevice() {
        return localDevice;
    }

    public void setLocalDevice(LocalDeviceEntity localDevice) {
        this.localDevice = localDevice;
    }

    /**
     * Hands the current ippManager and localDevice to the repository and returns the LiveData it
     * gives back, so any setter calls must happen before this one to take effect.
     */
    public MutableLiveData<TestPrintData> doTestPrint() {
        return repository.doTestPrint(ippManager, localDevice);
    }

    public boolean isIPPCallSuccess() {
        return repository.isIppCallSuccess();
    }

    public MutableLiveData<File> getTestPrintFile(final TestPrintData testPrintData) {
        return repository.getTestPrintFile(testPrintData);
    }

    public String getTestPrintJobName() {
        return repository.getTestPrintJobName();
    }

    public boolean isTestPrintIsSupported() {
        return repository.isTestPrintIsSupported(localDevice);
    }

    /**
     * Throws NullPointerException if setLocalDevice was never called, because the printer's IP
     * address is read here; the result arrives through the callback, not as a return value.
     */
    public void fetchSerialNumber(SerialNumberDataSource.SerialNumberResponseCallback callback) {
        repository.getSerialNumber(localDevice.getIpAddress(), callback);
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public XeroxPrintJobInfo getLastPrintJobId() {
        return lastPrintJobId;
    }

    public void setLastPrintJobId(XeroxPrintJobInfo lastPrintJobId) {
        this.lastPrintJobId = lastPrintJobId;
    }
}
