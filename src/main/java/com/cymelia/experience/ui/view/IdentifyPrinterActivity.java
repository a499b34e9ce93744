/*
 * Base screen that turns a scanned printer payload into an identified device. findDeviceByPayload
 * picks the payload's wireless or wired IP, and doIppCall queries it through
 * IPPDataSourceWithSNMPFallback. onGetDeviceAttributesComplete or onGetDeviceAttributesFailure
 * then decide the next step. On success the device may first have its serial number checked over
 * SNMP before it goes to the subclass's findLos. On failure the wired IP is tried after the
 * wireless one, and then onQRPayLoadCodeFailure receives IPP_NOT_RECHABLE or
 * INVALID_QR_IP_ADDRESS. identifyTaskCount and progressDialog together track one "searching"
 * dialog, and subclasses supply the scanner, the level-of-service model and the failure handling.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.experience.R;
import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload;
import com.cymelia.experience.identifyPrinter.qrcode.CameraManager;
import com.cymelia.experience.identifyPrinter.qrcode.QRCodeInfo;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.Map;

public abstract class IdentifyPrinterActivity extends BaseActivity implements IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    private static final String TAG = "IDENTIFY_PRINTER_PAGE";

    /**
     * Works as a flag for the single searching dialog. onTaskStart raises it from 0 to 1, and the
     * back, finish and callback paths lower it when they close the dialog. It is volatile so a
     * change made on one thread is seen by the others.
     */
    private volatile int identifyTaskCount = 0;
    private AlertDialog progressDialog = null;
    /**
     * Replaced by findDeviceByPayload when no device is cached. Its wired-connection flag records
     * which IP is being queried, and both IPP callbacks read that flag to choose the expected
     * address or the next retry.
     */
    private IdentifyPrinterPayload identificationPayload = new IdentifyPrinterPayload();
    private final IPPManager ippManager = new IPPManager();
    /**
     * Handler tag removed from ippManager in onDestroy.
     */
    private final String IPP_HANDLER_TAG = "IdentifyPrinterActivity";
    /**
     * Created lazily on the main looper by getHandler.
     */
    private Handler mHandler = null;
    protected CameraManager mCameraManager = null;
    /**
     * Set to the snmpFallbackUsed value of the latest IPP callback. It is cleared again once the
     * Wi-Fi Direct attempt has failed.
     */
    public boolean ippFailureFlow = Boolean.FALSE;
    /**
     * Status codes passed to onQRPayLoadCodeFailure and showInvalidQRCodeMessage. Only
     * INVALID_NFC_PAYLOAD selects the NFC alert, and every other value gets the QR alert.
     */
    protected final int INVALID_QR_PAYLOAD = 1;
    protected final int INVALID_QR_IP_ADDRESS = 2;
    protected final int INVALID_NFC_PAYLOAD = 4;
    protected final int IPP_NOT_RECHABLE = 3;
    /**
     * Starts true and is overwritten from shared preferences by retrieveSmartScannerPriority.
     */
    protected boolean allowSmartScanner = Boolean.TRUE;
    protected int workFlowType;

    private static final String SHARED_PREF_SMART_SCAN = "smart_scanner";
    private static final String PREF_ALLOW_SMART_SCANNER = "allow_smart_scanner";
    private static final long VIBRATE_DURATION = 200L; // milli sec

    /**
     * Read in onGetDeviceAttributesFailure. When it is true and the wired flag is false, a failed
     * IPP call counts as the last attempt and is not retried.
     */
    public boolean isConnectedThroughWiFiD = false;
    private SnmpGetExecutor serialReadExecutor;
    /**
     * Holds the last supported device accepted in onGetDeviceAttributesComplete. Once it is set,
     * findDeviceByPayload skips the network lookup and goes straight to findLos with it.
     */
    protected XeroxLocalDeviceInfo xeroxLocalDeviceInfo = null;

    /**
     * The request tag and the OID used for the serial-number SNMP read. The response map is keyed
     * by the OID, so the listener looks the value up with TARGET_SERIAL_OID.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";

    /**
     * Receives the serial-number read started in onGetDeviceAttributesComplete. It runs on the UI
     * thread and either continues to findLos with the cached device or reports IPP_NOT_RECHABLE.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestTag, Map<String, String> snmpResponse) {
            runOnUiThread(()-> {
                // A response that is null, empty or carries another tag is ignored, and no further
                // step is taken for it.
                if (snmpResponse != null && snmpResponse.size() > 0 && requestTag.equals(TARGET_SERIAL_NUMBER)) {
                    String serialNumber = snmpResponse.get(TARGET_SERIAL_OID);
                    // The payload serial is known to be non-empty and not "none" here, because the
                    // read only starts in that case. A device that returns no value for the OID
                    // therefore fails the comparison and takes the IPP_NOT_RECHABLE path.
                    if(identificationPayload.getSerialNumber().equals(serialNumber)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number of payload and device matches. entering in to ip workflow.");
                        findLos(xeroxLocalDeviceInfo.PrinterAddress, xeroxLocalDeviceInfo);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number found in the payload is different than the serial number of the device identified by wifi-ip or wired-ip. aborting ip work flow");
                        onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);
                    }
                }
            });
        }

        @Override
        public void onGetSNMPRequestFailed(String requestTag, int errorCodeStringId) {
            runOnUiThread(()-> {
                // -1 means no specific string resource was given, so a generic network message is
                // shown instead.
                if (errorCodeStringId == -1) {
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                } else {
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(errorCodeStringId));
                }
            });
        }
    };

    @Override
    protected void onPause() {
        // Closes the searching dialog and stops the app progress indicator whenever the screen
        // leaves the foreground.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        onAppProgressStop();
        super.onPause();
    }

    /**
     * Ignores both arguments and always registers onBackPressedCallback, so every back press goes
     * through this class.
     */
    @Override
    protected void registerOnBackPressed(boolean addCallback, OnBackPressedCallback onBackPressedCallback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            // The count is lowered only when this screen's dialog is actually open, which keeps
            // the count in step with the dialog. The activity finishes in every case.
            if (identifyTaskCount == 1 && progressDialog != null && progressDialog.isShowing()) {
                identifyTaskCount--;
                progressDialog.dismiss();
            }
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the handler registered under this class's tag. The callbacks separately remove the
        // handler tag of each finished request.
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
        }
        super.onDestroy();
    }

    /**
     * Only the first call shows the dialog, and later calls do nothing while the count is 1. The
     * count is raised at once on the calling thread, while the dialog is created afterwards on the
     * UI thread.
     */
    public void onTaskStart() {
        if (identifyTaskCount == 0) {
            identifyTaskCount++;
            runOnUiThread(() -> {
                progressDialog = AlertDialogUtil.showProgressAlert(this,
                        getString(R.string.SDE_SEARCHING1), getString(R.string.SDE_SEARCHING), null, null);
                onAppProgressStart();
            });
        }

    }

    public void onTaskFinish() {
        // Acts only when one task is open and a dialog exists. If a callback has already closed
        // the dialog and lowered the count to 0, this call does nothing.
        if (identifyTaskCount == 1 && progressDialog != null) {
            progressDialog.dismiss();
            runOnUiThread(() -> {
                onAppProgressStop();
                identifyTaskCount--;
            });
        }
    }

    /**
     * Fails the identification with code 2006 under the IDENTIFY_PRINTER_FAILED extra.
     */
    protected void identificationError() {
        Intent intent = new Intent();
        intent.putExtra("IDENTIFY_PRINTER_FAILED", 2006);
        finishFailure(intent);
    }

    protected void finishSuccess(Intent resultData) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Identify printer success");
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Runs on the UI thread and closes any open searching dialog through onTaskFinish before it
     * sets RESULT_FAILED and finishes.
     */
    protected void finishFailure(Intent resultData) {
        runOnUiThread(() -> {
            onTaskFinish();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Identify printer Failure");
            setResult(RESULT_FAILED, resultData);
            finish();
        });
    }

    protected void initCameraManager() {
        // If construction throws anything, the error is logged and the activity finishes with
        // mCameraManager still null.
        try {
            // Initialize the CameraManager
            mCameraManager = new CameraManager(this);

        } catch (RuntimeException e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "RuntimeException: " + e.getMessage());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + e.getMessage());
            finish();
        }
    }

    protected void findDeviceByPayload(IdentifyPrinterPayload payload) {
        // A device cached by an earlier successful lookup wins. In that case the given payload is
        // neither stored nor queried.
        if(xeroxLocalDeviceInfo != null) {
            findLos(xeroxLocalDeviceInfo.PrinterAddress, xeroxLocalDeviceInfo);
        } else {
            identificationPayload = payload;
            findLocalPrinterByIP(payload);
        }
    }

    /**
     * Prefers the wireless IP over the wired one and records the choice in the payload's wired
     * flag. For example, a payload with both IPs is first tried over Wi-Fi, and
     * onGetDeviceAttributesFailure can then retry the wired IP.
     */
    private void findLocalPrinterByIP(IdentifyPrinterPayload payload) {
        String ipString = null;

        if(payload.hasWireLessIP()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code is having wireless-ip");
            identificationPayload.setWiredConnection(Boolean.FALSE);
            ipString = payload.getWifiIP();

        } else if(payload.hasWiredIP()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code is having wired-ip");
            identificationPayload.setWiredConnection(Boolean.TRUE);
            ipString = payload.getWiredIP();
        }

        // found a valid IP
        if (!TextUtils.isEmpty(ipString)) {
            if (!ipString.equals("none") && WifiUtil.isValidIPAddress(ipString)) {
                doIppCall(ipString);
            } else //if ipString is either none or not a proper ipAddress
            {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "ip address is either invalid or 'none'");
                onQRPayLoadCodeFailure(INVALID_QR_IP_ADDRESS);
            }
        // failed to find a valid IP
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("failed tp find Local Printer with payload %s", payload));
            identificationError();
        }
    }

    /**
     * Opens the searching dialog before the request starts. The activity passes itself both as the
     * context and as the callback, so the result arrives in onGetDeviceAttributesComplete or
     * onGetDeviceAttributesFailure.
     */
    private void doIppCall(String ipString){
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "    " + ipString);

        if (ippManager != null) {
            onTaskStart();
            new IPPDataSourceWithSNMPFallback(ippManager, ipString).getPrinterDetails(this, true, null,
                    true, getLevelOfServiceModel(), this);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Find local printer failed since ippClient is NULL");
            identificationError();
        }
    }

    /**
     * Converts the device info into a LocalDeviceEntity and puts it, together with the
     * already-exists flag, into the activity's own launch intent, which is returned as the result
     * data. A null device ends in identificationError.
     */
    protected void returnDisplayableDevice(XeroxLocalDeviceInfo outputPrinterInfo, boolean isExists) {
        if (outputPrinterInfo != null) {
            LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, outputPrinterInfo);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("returnDisplayableDevice(%s - %s)", localDeviceEntity.getName(), localDeviceEntity.getDeviceID()));
            Intent intent = getIntent();
            intent.putExtra("IDENTIFIED_DEVICE", localDeviceEntity);
            intent.putExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", isExists);
            finishSuccess(intent);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
            identificationError();
        }
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public Handler getHandler() {
        // Created once on first use and bound to the main looper, so posted work runs on the UI
        // thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public void onQRCodeInfoFound(QRCodeInfo qrCodeInfo, String qrCodeResult) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), qrCodeInfo.toString());

        onQRPayLoadCodeFound(qrCodeInfo, qrCodeResult);

    }

    /**
     * Shows a snackbar whose OK action fails the identification with code 2006. The log line runs
     * as soon as the snackbar is shown, not when OK is tapped.
     */
    public void onInValidPrinterInfoFound() {
        SnackBarUtil.getSnackBar(getRootView(), getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)), getString(R.string.SDE_OK),
                view -> {

                    Intent intent = new Intent();
                    intent.putExtra("IDENTIFY_PRINTER_FAILED", 2006);
                    finishFailure(intent);

                }).show();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Invalid Printer information");

    }

    public void onInvalidQRCodeIdentifiers(int invalidQRCodeStatus) {
        showInvalidQRCodeMessage(invalidQRCodeStatus);
    }

    /**
     * The NFC case only shows an alert that closes itself. Every other status shows a QR alert
     * whose OK button reports INVALID_QR_PAYLOAD to the subclass. For example, status 2 changes
     * the title to "connection failed" and the text to a connect prompt, but OK still reports 1.
     */
    protected void showInvalidQRCodeMessage(int invalidQrCodeStatus){
        String title;
        String message = "";

        if(invalidQrCodeStatus == INVALID_NFC_PAYLOAD){
            message = String.format(getString(R.string.SDE_UNABLE_READ_PRINTER1),  getString(R.string.SDE_NFC)).concat(" ").concat( getString(R.string.SDE_PLEASE_TRY_AGAIN1));

            //title = NFC failed to connect
            title = getString(R.string.SDE_NFC_TAP_FAILED);
            AlertDialogUtil.showAlert(this, title, message, getString(R.string.SDE_OK), (dialog, which) -> dialog.dismiss());

        } else {
            title = getString(R.string.SDE_INVALID_QR_CODE);
            message = getString(R.string.SDE_QR_CODE_LOCATED) + "\n";

            if(invalidQrCodeStatus == INVALID_QR_IP_ADDRESS){
                title = getString(R.string.SDE_CONNECTION_FAILED);
                message = getString(R.string.SDE_CONNECT_PCTCARD_PLUG, getString(R.string.SDE_WIFI_2)) + "\n";
            }

            AlertDialogUtil.showAlert(this, title, message, getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
                onQRPayLoadCodeFailure(INVALID_QR_PAYLOAD);
            });
        }

    }

    abstract protected void onQRPayLoadCodeFound(QRCodeInfo qrCodeInfo, String qrCodeResult);

    abstract protected void onQRPayLoadCodeFailure(int invalidQrCodeStatus);

    abstract protected void findLos(String ipAddress, XeroxLocalDeviceInfo xeroxLocalDeviceInfo);

    abstract protected LevelOfServiceModel getLevelOfServiceModel();

    public boolean isLaunchedForReConfigure() {
        // The hasExtra check matters because getIntExtra returns 0 when the key is absent. The
        // result is true only when KEY_LAUNCH_MODE is present and equals 1.
        return getIntent() != null && getIntent().hasExtra("KEY_LAUNCH_MODE")
                && getIntent().getIntExtra("KEY_LAUNCH_MODE", 0) == 1;
    }

    protected boolean allowSmartScanner() {
        return allowSmartScanner;
    }

    /**
     * Defaults to true when nothing has been stored. After saveSmartScannerFallback has run, the
     * stored false is read on every later launch.
     */
    protected void retrieveSmartScannerPriority() {
        allowSmartScanner = getSmartScanPreference().getBoolean(PREF_ALLOW_SMART_SCANNER, Boolean.TRUE);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner status: ".concat( (allowSmartScanner) ? "Allowed" : "Failed & fallbacked to legacy"));
    }

    protected void saveSmartScannerFallback() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fallback to legacy Camera implementation since Smart Scanner failed on the device");
        SharedPreferences.Editor editor = getSmartScanPreference().edit();
        editor.putBoolean(PREF_ALLOW_SMART_SCANNER, Boolean.FALSE);
        // apply writes asynchronously, and the value lasts across launches until the preference is
        // changed again.
        editor.apply();
    }

    protected SharedPreferences getSmartScanPreference() {
        // Private preferences file shared by retrieveSmartScannerPriority and
        // saveSmartScannerFallback.
        return getSharedPreferences(SHARED_PREF_SMART_SCAN, Context.MODE_PRIVATE);
    }

    protected void vibrateForQRScannedOk() {
        // Get instance of Vibrator from current Context
        Vibrator vibrator = (Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        // Check whether a Vibrator service is available
        boolean canVibrate = (vibrator != null);

        if (canVibrate) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "mobile device vibrated on reading QR code");
            // One pulse of VIBRATE_DURATION milliseconds at the default amplitude. VibrationEffect
            // requires API level 26.
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "mobile device unable to vibrate");
        }
    }
    /**
     * Handles a completed IPP or SNMP query. It removes the request handler, closes the dialog and
     * then, on the UI thread, either ends in identificationError or moves on to findLos or the
     * serial check.
     */
    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo outputPrinterInfo, int resultId,
                                              String requestTag, String requestHandlerTag, boolean snmpFallbackUsed, PrinterState printerState) {
        this.ippFailureFlow = snmpFallbackUsed;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("onGetDeviceAttributesComplete(IPP request completed successfully. %s, %s, snmpFallbackUsed: %s)",
                (outputPrinterInfo == null) ? " NULL" : outputPrinterInfo.PrinterAddress, resultId, snmpFallbackUsed));

        if(ippManager != null) {
            ippManager.removePrinterAttributeHandler(requestHandlerTag);
        }
        runOnUiThread(() -> {
            // When the dialog is open it is closed here and the count is lowered, so the following
            // onTaskFinish sees 0 and does nothing. If the dialog has already gone while the count
            // is still 1, onTaskFinish handles the count instead.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                identifyTaskCount--;
            }

            onTaskFinish();

            // Only these three result ids count as an answer from the printer. Any other id ends
            // in identificationError.
            if ((resultId == 900)
                    || (resultId == 1000)
                    || (resultId == 1010)) {
                // The answer is rejected when there is no device info or when its address differs
                // from the IP that was queried, chosen through the wired flag. It is also rejected
                // when a direct IPP answer has no DNS-SD name, a check that SNMP fallback answers
                // skip.
                if (outputPrinterInfo == null
                        || !outputPrinterInfo.PrinterAddress.equalsIgnoreCase(identificationPayload.isWiredConnection() ? this.identificationPayload.getWiredIP() :
                        this.identificationPayload.getWifiIP())
                        || (outputPrinterInfo.DevicePrinterDNSSDName == null && !snmpFallbackUsed)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
                    identificationError();
                    return;
                }
                // A device passes when it reports a supported vendor or when the data came from
                // the SNMP fallback.
                if ((outputPrinterInfo.isSupportedVendor()) || snmpFallbackUsed) {
                    // With SNMP fallback, a known state other than PRINTER_ISW_STATE stops the
                    // flow through onIPPFailedDuringAddExistingPrinter. A null state lets the flow
                    // continue.
                    if (printerState != null && snmpFallbackUsed && !printerState.equals(PrinterState.PRINTER_ISW_STATE)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Ipp is turned off in the printer. proceeding wit identification error.");
                        onIPPFailedDuringAddExistingPrinter();
                        return;
                    }

                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Supported Printer");

                    // Without IPP data, take the printer model from the level of service model
                    if (snmpFallbackUsed && getLevelOfServiceModel() != null && outputPrinterInfo.DeviceMakeAndModel == null) {
                        outputPrinterInfo.DeviceMakeAndModel =  getLevelOfServiceModel().getPrinterModel();
                    }

                    // Caching the device makes a later findDeviceByPayload call skip the network
                    // lookup.
                    xeroxLocalDeviceInfo = outputPrinterInfo;
                    // Without a usable payload serial (null payload, empty serial or "none"), the
                    // flow goes straight to findLos. Otherwise the SNMP listener decides after
                    // comparing serial numbers.
                    if(identificationPayload == null || TextUtils.isEmpty(identificationPayload.getSerialNumber()) || identificationPayload.getSerialNumber().equals("none")) {
                        findLos(outputPrinterInfo.PrinterAddress, outputPrinterInfo);
                    } else {
                        serialReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
                        serialReadExecutor.execute(TARGET_SERIAL_NUMBER, outputPrinterInfo.PrinterAddress, TARGET_SERIAL_OID);
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unsupported Printer:" + outputPrinterInfo.DeviceMakeAndModel + outputPrinterInfo.DeviceIdInfo + "Supported pdls:" + outputPrinterInfo.SupportedPDLs);
                    identificationError();
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
                identificationError();
            }
        });
    }

    /**
     * Walks a retry ladder. Suppose the Wi-Fi call fails while the payload also has a wired IP:
     * the wired flag is set and the same request is re-sent to the wired IP. If that also fails,
     * the second branch reports IPP_NOT_RECHABLE. A failure while connected through Wi-Fi Direct
     * reaches the last branch, which clears ippFailureFlow and reports INVALID_QR_IP_ADDRESS.
     */
    @Override
    public void onGetDeviceAttributesFailure(String printerIP, int resultId,
                                             String requestTag, String requestHandlerTag, boolean snmpFallbackUsed) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");
        if(ippManager != null) {
            ippManager.removePrinterAttributeHandler(requestHandlerTag);
        }
        this.ippFailureFlow = snmpFallbackUsed;

        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                identifyTaskCount--;
            }

            if(!identificationPayload.isWiredConnection() && !isConnectedThroughWiFiD){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ipp call is already triggered and failed through wireless ip now");

                if(identificationPayload.hasWiredIP()){
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "has a wired ip. so trigger ipp call over it");
                    identificationPayload.setWiredConnection(Boolean.TRUE);
                    // The retry reuses requestTag and does not call onTaskStart, so no searching
                    // dialog is shown for it. Its result comes back to these same callbacks.
                    new IPPDataSourceWithSNMPFallback(this.ippManager, identificationPayload.getWiredIP()).getPrinterDetails(this, true, requestTag,
                            true, getLevelOfServiceModel(), this);
                }else{
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "no wired ip available. so trigger connection over wifi-D");
                    identificationPayload.setWiredConnection(Boolean.FALSE);
                    onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);
                }

            }else if(identificationPayload.isWiredConnection()){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "already tried wireless and wired ip connection ipp pings. now trigger connection to printer wifi-D.");
                onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);

            }else{
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "tried connection through printer wifi-d. failed ipp call");
                this.ippFailureFlow = Boolean.FALSE;
                onQRPayLoadCodeFailure(INVALID_QR_IP_ADDRESS);
            }

        });

    }

    /**
     * Hook for the case where SNMP reports the printer is not in PRINTER_ISW_STATE. By default it
     * fails like any other identification error.
     */
    public void onIPPFailedDuringAddExistingPrinter(){
        identificationError();
    }

}
