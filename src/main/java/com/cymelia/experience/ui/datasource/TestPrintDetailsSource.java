/*
 * Collects the details printed on a device test page and builds the page file. doTestPrint starts
 * an asynchronous chain that fills one shared TestPrintData. The chain runs an IPP attribute
 * query, a fax-availability check and a level-of-service lookup through LOSManager. It then adds a
 * firmware string from the system description, the app version and the serial number, and finally
 * posts the object to the LiveData that doTestPrint returned. An IPP failure posts at once, and
 * missing level-of-service data jumps straight to the firmware step. createTestPrintFile works
 * separately: it turns a finished TestPrintData into the page file, using a not-available string
 * for each missing value.
 */
package com.cymelia.experience.ui.datasource;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class TestPrintDetailsSource implements IPPClient.IPPGetDeviceAttributesCallback, DeviceResponseListener {
    public static final String TAG = "TEST_PRINT_DETAILS";
    public static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * Used when the device record has no serial number. The same string is both the OID requested
     * and the key read from the response map, so the two always match.
     */
    public static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * This field is never assigned, so LOSManager.getToken always receives null for it.
     */
    private final String token = null;
    private IPPManager ippManager;
    private LocalDeviceEntity localDevice;
    private PrinterIPPDataSource printerIPPDataSource;
    private MutableLiveData<TestPrintData> testPrintDataMutableLiveData;
    private MutableLiveData<File> testPrintFileLiveData;
    /**
     * Holds the last system-description response. It is read only inside the success callback that
     * sets it.
     */
    private Map<String, String> sysDescResponse;
    /**
     * doTestPrint does not recreate this object, so values from an earlier run stay until a later
     * run overwrites them. For example, a firmware version survives a later failed
     * system-description call.
     */
    private TestPrintData testPrintData = new TestPrintData();

    private PrinterIPPDataSource getPrinterIPPDataSource() {
        if (printerIPPDataSource == null) {
            // Created on first use after each doTestPrint call, with the IP address of the device
            // given to that call.
            printerIPPDataSource = new PrinterIPPDataSource(ippManager, localDevice.getIpAddress());
        }
        return printerIPPDataSource;
    }

    public MutableLiveData<TestPrintData> doTestPrint(IPPManager ippManager, LocalDeviceEntity localDevice) {
        this.ippManager = ippManager;
        this.localDevice = localDevice;
        // Without this reset, a second call would reuse the data source built for the previous
        // device's address.
        this.printerIPPDataSource = null;
        this.testPrintDataMutableLiveData = new MutableLiveData<>();
        if (localDevice != null) {
            // This object is the IPP callback, so the chain continues in
            // onGetDeviceAttributesComplete or onGetDeviceAttributesFailure. With a null device
            // nothing is requested, and the returned LiveData gets no value from this call.
            getPrinterIPPDataSource().getPrinterDetails(ActivityUtils.isSSL(localDevice.getServiceName(), localDevice.getPort()), localDevice.getDeviceID(), TestPrintDetailsSource.this);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local Device is Null.");
        }
        return testPrintDataMutableLiveData;
    }

    public void getSysDesc() {
        // With no device or no address, the firmware step is skipped and the chain goes on to the
        // app version and the serial number.
        if (this.localDevice == null || this.localDevice.getIpAddress() == null) {
            getAppVersion();
        } else {
            SysDescHelper.getInstance().getSysDesc(this.localDevice.getIpAddress(), new SysDescListener() {
                @Override
                public void sysDescSuccess(Map<String, String> response) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call was Success.");
                    sysDescResponse = response;
                    String firmwareVersion;
                    // Firmware falls back to the not-available string when the response is null or
                    // empty, lacks the key, or maps it to null. Otherwise PrinterUtil extracts it
                    // from the description text.
                    if (sysDescResponse != null && sysDescResponse.size() > 0 && sysDescResponse.containsKey("1.3.6.1.2.1.1.1.0")) {
                        String sysDesc = sysDescResponse.get("1.3.6.1.2.1.1.1.0");
                        if (sysDesc != null) {
                            firmwareVersion = PrinterUtil.getFirmWareVersion(sysDesc, AppData.getInstance().getApplication().getString(R.string.not_available_test_print));
                        } else {
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to find firmwareVersion due to sysDesc is null");
                            firmwareVersion = AppData.getInstance().getApplication().getString(R.string.not_available_test_print);
                        }
                    } else {
                        firmwareVersion = AppData.getInstance().getApplication().getString(R.string.not_available_test_print);
                    }
                    testPrintData.setFirmwareVersion(firmwareVersion);
                    getAppVersion();
                }

                @Override
                public void sysDescFailure(int errorCode) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call failed. Falling back to " +
                            "Default Class.");
                    // A failed call leaves the firmware version as it was but still continues the
                    // chain, so the object is still posted.
                    getAppVersion();
                }
            });
        }

    }

    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, int statusCode, String deviceId, final String removeHandlerTag) {
        if (ippManager != null) {
            // Deregisters the handler under the tag this callback received, before any other work.
            ippManager.removePrinterAttributeHandler(removeHandlerTag);
        }

        if (testPrintData == null) {
            testPrintData = new TestPrintData();
        }
        testPrintData.setXeroxLocalDeviceInfo(xeroxLocalDeviceInfo);
        // Without a device record given, one is built from the returned attributes so that the
        // later steps have a record to read.
        if (localDevice == null) {
            localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, xeroxLocalDeviceInfo);
        }

        // The reported device location overwrites the record's first address line, which is the
        // same record stored on testPrintData.
        localDevice.setAddress1(xeroxLocalDeviceInfo.DeviceLocation);
        testPrintData.setLocalDevice(localDevice);
        testPrintData.setIppCallSuccess(Boolean.TRUE);
        FaxAvailabilityCheckDataSource faxAvailabilityCheckDataSource = new FaxAvailabilityCheckDataSource(localDevice.getIpAddress());
        // Fax availability must be known before the level-of-service lookup, because
        // getTestPageDetails passes the fax flag on. Only this callback continues the chain.
        faxAvailabilityCheckDataSource.getFaxAvailability(ippManager, deviceId, localDevice.getLevelOfServiceModel(), new FaxAvailabilityResponseListener() {
            @Override
            public void onFaxAvailabilityChecked(Boolean isFaxAvailable, Object... extraData) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fax supported :- " + (isFaxAvailable ? "Yes" : "No"));
                if (testPrintData == null) {
                    testPrintData = new TestPrintData();
                }
                testPrintData.setPrinterCapableOfFax(isFaxAvailable);
                getTestPageDetails();
            }
        });
    }

    @Override
    public void onGetDeviceAttributesFailure(String ipAddress, int statusCode, String deviceId, String removeHandlerTag) {
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(removeHandlerTag);
        }
        // On IPP failure the fax, level-of-service, firmware, app-version and serial steps are all
        // skipped, and the partial object is posted at once.
        testPrintData.setIppCallSuccess(Boolean.FALSE);
        if (localDevice != null) {
            testPrintData.setLocalDevice(localDevice);
        }

        sendTestPrintObject();
    }

    public void getTestPageDetails() {
        // Both LOSManager and the token lookup need the printer class, so a missing model or class
        // skips to the firmware step.
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null && localDevice.getLevelOfServiceModel().getPrinterClass() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to load test print details");
            // Must equal the string checked in onGetSuccess and onGetFailure. A response with any
            // other code is ignored, and the chain then never reaches its final post.
            String REQUEST_CODE = "test_print_request_code";
            LOSManager losManager = new LOSManager(AppData.getInstance().getApplication().getApplicationContext(), REQUEST_CODE, localDevice.getIpAddress
                    (), localDevice.getLevelOfServiceModel().getPrinterClass(), this);

            losManager.getTestDateDetails(LOSManager.getToken(AppData.getInstance().getApplication(), token, localDevice, localDevice
                    .getLevelOfServiceModel().getPrinterClass()), testPrintData.isPrinterCapableOfFax(), localDevice.getDeviceID());
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "level of service model is empty. skip loading test print details.");
            // skipping getTestPageDetails(), need to check Firmaware and SerialNumber
            getSysDesc();
        }
    }

    /**
     * Set responses play no part in this chain.
     */
    @Override
    public void onSetSuccess(String requestCode, Object... values) {

    }

    @Override
    public void onSetFailure(String requestCode, Object... values) {

    }

    @Override
    public void onGetSuccess(String requestCode, Object... values) {
        // Any response with the matching code moves on to the firmware step, whatever its payload.
        // Only a SetUpPrinterModel in the first slot supplies the connectivity, fax and printer
        // details for the page.
        if (requestCode.equals("test_print_request_code")) {
            if (values != null && values.length > 0) {
                Object object = values[0];
                if (object instanceof SetUpPrinterModel) {
                    SetUpPrinterModel model = (SetUpPrinterModel) object;
                    if (model != null) {
                        testPrintData.setConnectivityModel(model.getPrinterWifiModel());
                        testPrintData.setFaxDetailsModel(model.getFaxDetailsModel());
                        testPrintData.setPrinterDetailsModel(model.getPrinterDetailsModel());
                    }
                }
            }
            getSysDesc();
        }
    }

    @Override
    public void onGetFailure(String requestCode, Object... values) {
        if (requestCode.equals("test_print_request_code")) {
            getSysDesc();
        }
    }

    private void getAppVersion() {
        //Checking application version from application context.
        String appVersion = ActivityUtils.getVersionName(AppData.getInstance().getApplication());
        testPrintData.setAppVersion(appVersion);
        // The serial lookup is the last step, and each of its branches ends in the post.
        fetchSerialNumber();
    }

    private void sendTestPrintObject() {
        // postValue delivers the value on the main thread, so this can be called from whichever
        // thread runs the request callbacks.
        testPrintDataMutableLiveData.postValue(testPrintData);
    }

    private void fetchSerialNumber() {
        // A stored serial number avoids the SNMP request. Without a serial number and without an
        // address, the object is posted with no serial number.
        if (localDevice.getSerialNumber() != null) {
            testPrintData.setDeviceSerialNumber(localDevice.getSerialNumber());
            sendTestPrintObject();
        } else {
            if (localDevice.getIpAddress() != null) {
                SnmpGetExecutor snmpGetExecutor = new SnmpGetExecutor(snmpGetResponseListener);
                snmpGetExecutor.execute(TARGET_SERIAL_NUMBER, localDevice.getIpAddress(), TARGET_SERIAL_OID);
            } else {
                sendTestPrintObject();
            }
        }

    }

    /**
     * Each callback path ends in sendTestPrintObject, so an SNMP failure or an empty response
     * still posts the object, just without a serial number.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> response) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Successfully retrieved Device");
            if (response != null && response.size() > 0) {
                if (target.equals(TARGET_SERIAL_NUMBER)) {
                    // values from snmp
                    if (response.containsKey(TARGET_SERIAL_OID)) {
                        // Storing the serial number on the device record as well lets a later
                        // fetchSerialNumber for the same record skip the SNMP request.
                        localDevice.setSerialNumber(response.get(TARGET_SERIAL_OID));
                        testPrintData.setDeviceSerialNumber(response.get(TARGET_SERIAL_OID));
                    }
                }
            }
            sendTestPrintObject();
        }

        @Override
        public void onGetSNMPRequestFailed(String target, int errorCode) {
            sendTestPrintObject();
        }
    };

    /**
     * Independent of the fetch chain: it reads only the TestPrintData passed in, such as the
     * object delivered through doTestPrint's LiveData.
     */
    public MutableLiveData<File> createTestPrintFile(TestPrintData testPrintData) {
        PrinterDetailsModel printerDetailsModel = testPrintData.getPrinterDetailsModel();
        WifiModel connectivityModel = testPrintData.getConnectivityModel();
        ArrayList<FaxDetailsModel> faxDetailsModels = testPrintData.getFaxDetailsModel();

        String modelName;
        String printerName;
        String printerLocation;
        // Three fax slots. The first defaults to the not-available string and the other two to
        // empty, so an absent list prints a single not-available entry.
        String fax[] = {
                AppData.getInstance().getApplication().getString(R.string.not_available_test_print), "", ""};
        String ssid;

        // The model name prefers the device record's non-empty model name, then the IPP
        // make-and-model, then the not-available string.
        modelName = testPrintData.getLocalDevice() != null && !TextUtils.isEmpty(testPrintData.getLocalDevice().getDeviceModelName()) ?
                testPrintData.getLocalDevice().getDeviceModelName() : testPrintData.getXeroxLocalDeviceInfo().DeviceMakeAndModel == null ?
                AppData.getInstance().getApplication().getString(R.string.not_available_test_print) : testPrintData.getXeroxLocalDeviceInfo()
                .DeviceMakeAndModel;

        // The printer name prefers the friendly name from the level-of-service details, then the
        // device record's non-empty name.
        printerName = printerDetailsModel != null && !TextUtils.isEmpty(printerDetailsModel.getFriendlyPrinterName()) ?
                printerDetailsModel.getFriendlyPrinterName() : testPrintData.getLocalDevice() != null && !TextUtils.isEmpty(testPrintData
                .getLocalDevice().getName()) ? testPrintData.getLocalDevice().getName() :
                AppData.getInstance().getApplication().getString(R.string.not_available_test_print);

        // The location prefers the friendly location, then the IPP-reported location. The
        // not-available string covers both a null location and missing device info.
        printerLocation = printerDetailsModel != null && !TextUtils.isEmpty(printerDetailsModel.getFriendlyPrinterLocation()) ?
                printerDetailsModel.getFriendlyPrinterLocation() : testPrintData.getXeroxLocalDeviceInfo() != null ?
                testPrintData.getXeroxLocalDeviceInfo().DeviceLocation == null ? AppData.getInstance().getApplication().getString(R.string
                        .not_available_test_print) : testPrintData.getXeroxLocalDeviceInfo().DeviceLocation : AppData.getInstance()
                .getApplication().getString(R.string.not_available_test_print);

        ssid = connectivityModel != null && !TextUtils.isEmpty(connectivityModel.getSsid()) ? connectivityModel.getSsid() :
                AppData.getInstance().getApplication().getString(R.string.not_available_test_print);

        // Each non-empty number keeps its list position. For example, an empty number followed by
        // one number leaves slot 0 as the not-available string and puts that number in slot 1.
        if (faxDetailsModels != null) {
            for (int i = 0; i < faxDetailsModels.size(); i++) {
                if (!TextUtils.isEmpty(faxDetailsModels.get(i).getNumber())) {
                    fax[i] = faxDetailsModels.get(i).getNumber();
                }
            }
        }

        String address =
                testPrintData.getXeroxLocalDeviceInfo().PrinterAddress == null ? AppData.getInstance().getApplication().getString(R.string
                        .not_available_test_print) : testPrintData.getXeroxLocalDeviceInfo().PrinterAddress;

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
        String copyRightYear = RemoteConfigWrapper.getGeneralConfig().getCopyRightYear();

        // A new LiveData is made for each call. The file is posted rather than set, so observers
        // receive it once the main thread delivers it.
        testPrintFileLiveData = new MutableLiveData<>();
        // The arguments are positional, so the strings, including the three fax slots, must stay
        // in this order.
        File testPageDynamicFile = FileUtil.createTestPageFile(AppData.getInstance().getApplication(), "PrintTestPageDynamic", modelName,
                printerLocation, address, testPrintData.getAppVersion(), printerName, testPrintData.getDeviceSerialNumber(), testPrintData
                .getFirmwareVersion(), fax[0], fax[1], fax[2], ssid, copyRightYear);

        testPrintFileLiveData.postValue(testPageDynamicFile);
        return testPrintFileLiveData;

    }

    public String getTestPrintJobName() {
        return "Test Page Print";
    }

    public boolean isTestPrintIsSupported(LocalDeviceEntity localDeviceEntity) {
        // Requires an available network and a level-of-service model that reports test printing. A
        // null device or null model short-circuits to false.
        return WifiUtil.getInstance().isNetworkAvailable() && localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() !=
                null && localDeviceEntity.getLevelOfServiceModel().isTestPrintSupported();
    }

    public boolean isIppCallSuccess() {
        // Reads the flag from the shared object, so it reflects the most recent IPP callback of
        // any run.
        return testPrintData.isIppCallSuccess();
    }


}
