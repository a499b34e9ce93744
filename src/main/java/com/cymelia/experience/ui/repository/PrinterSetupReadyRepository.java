/*
 * Forwards test-print and serial-number requests for a printer to data sources, creating a new
 * TestPrintDetailsSource or SerialNumberDataSource inside each method. The class has no fields, so
 * its calls share nothing and may come in any order. Results come back as LiveData, as a plain
 * value, or through the supplied callback.
 */
package com.cymelia.experience.ui.repository;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.datasource.TestPrintDetailsSource;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.io.File;

public class PrinterSetupReadyRepository {

    public MutableLiveData<TestPrintData> doTestPrint(IPPManager ippManager, LocalDeviceEntity device) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.doTestPrint(ippManager, device);
    }

    public MutableLiveData<File> getTestPrintFile(TestPrintData testPrintData) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.createTestPrintFile(testPrintData);
    }

    /**
     * Answers from a newly created source, so this object passes nothing from an earlier
     * doTestPrint call into the result.
     */
    public boolean isIppCallSuccess() {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.isIppCallSuccess();


    }

    public String getTestPrintJobName() {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.getTestPrintJobName();
    }

    public boolean isTestPrintIsSupported(LocalDeviceEntity device) {
        TestPrintDetailsSource testPrintDetailsSource = new TestPrintDetailsSource();
        return testPrintDetailsSource.isTestPrintIsSupported(device);
    }

    /**
     * Returns nothing here; the serial number is delivered through the callback.
     */
    public void getSerialNumber(String printerId, SerialNumberDataSource.SerialNumberResponseCallback serialNumberResponseCallback) {
        SerialNumberDataSource dataSource = new SerialNumberDataSource();
        dataSource.getSerialNumber(printerId, serialNumberResponseCallback);
    }
}
