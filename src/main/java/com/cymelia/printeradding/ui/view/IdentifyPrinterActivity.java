/*
 * Base activity for QR-scanner screens that resolves a scanned printer payload to a reachable
 * printer. It sends an IPP attribute request to the payload's wireless address first, or its wired
 * one, and retries in a fixed order on failure. A successful reply is checked against the
 * requested address and the vendor, and is enriched with a stored friendly name. When the payload
 * carries a serial, an SNMP read confirms it before the subclass's findLos takes over. Failures go
 * to onQRPayLoadCodeFailure with a reason code or finish the activity with a failure result, while
 * a task counter keeps at most one progress dialog open.
 */
package com.cymelia.printeradding.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPStatusCodes;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.identifyPrinter.IdentifyPrinterPayload;
import com.cymelia.printeradding.identifyPrinter.qrcode.CameraManager;
import com.cymelia.printeradding.identifyPrinter.qrcode.QRCodeInfo;
import com.cymelia.printeradding.manager.IPPManager;
import com.cymelia.printeradding.ui.utils.AlertDialogUtil;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printeradding.ui.utils.SnackBarUtil;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printeradding.utils.SnmpGetExecutor;
import com.cymelia.printeradding.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.Map;

/**
 * This class is used to define common functionalities and methods that are necessary for the Printer QRCode Location workflow to work for both the
 * versions(Legacy/Smart Scanner) of QR Code Scanner functionality.
 */

public abstract class IdentifyPrinterActivity extends BaseActivity implements IPPClient.IPPGetDeviceAttributesCallback {

    private static final String TAG = "IDENTIFY_PRINTER_PAGE";
    private static final long VIBRATE_DURATION = 200L;
    private static final String PREF_ALLOW_SMART_SCANNER = "allow_smart_scanner";
    private static final String SHARED_PREF_SMART_SCAN = "smart_scanner";
    /**
     * Key under which IPP attribute callbacks are registered and removed; the fallback and wired
     * retries reuse it, so the removal in onDestroy covers them too.
     */
    private final String IPP_HANDLER_TAG = "IdentifyPrinterActivity";
    /**
     * SNMP OID read to get the device serial; the success listener looks up the response map by
     * this same string.
     */
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * Request name given to SnmpGetExecutor; the success listener handles responses only when the
     * returned name equals it.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * A new executor is created for each serial check in onGetDeviceAttributesComplete.
     */
    private SnmpGetExecutor serialReadExecutor;

    /**
     * Stays at 0 or 1 because onTaskStart increments only from 0; volatile so that reads on other
     * threads see the latest value.
     */
    private volatile int identifyTaskCount = 0;

    public AlertDialog progressDialog = null;
    /**
     * Starts as an empty payload and is replaced by findDeviceByPayload; its wired flag records
     * which address is currently being tried.
     */
    private IdentifyPrinterPayload identificationPayload = new IdentifyPrinterPayload();

    /*
     * IP Connectivity
     */

    private final IPPManager ippManager = new IPPManager();


    /*
     * Handlers & Managers
     */
    private Handler mHandler = null;
    /**
     * Assigned by initCameraManager and left null if the CameraManager constructor throws.
     */
    protected CameraManager mCameraManager = null;


    /*
     * Failure reasons for printer location from QR code.
     */
    protected final int INVALID_QR_PAYLOAD = 1;
    /**
     * Reason codes for onQRPayLoadCodeFailure: INVALID_QR_PAYLOAD after the invalid-QR alert,
     * INVALID_QR_IP_ADDRESS for a bad or "none" address or a failed WiFi-D attempt, and
     * IPP_NOT_RECHABLE when every address fails or the serial does not match.
     */
    protected final int INVALID_QR_IP_ADDRESS = 2;
    protected final int IPP_NOT_RECHABLE = 3;

    /**
     * Information
     */
    protected boolean allowSmartScanner = true;
    /**
     * When true, a failed wireless IPP call skips the wired retry and ends with
     * INVALID_QR_IP_ADDRESS.
     */
    public boolean isConnectedThroughWiFiD = false;

    /**
     * Printer from the last successful IPP lookup; once set, findDeviceByPayload goes straight to
     * findLos without another request.
     */
    protected XeroxLocalDeviceInfo xeroxLocalDeviceInfo = null;

    /**
     * Overriding Callback methods from Base Class
     ***/
    @Override
    protected void onPause() {
        // Removes the progress dialog so it does not outlive the paused screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        onAppProgressStop();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // While a task is running and its dialog is visible, the counter is released before the
        // back press, so a later onTaskStart can open a new dialog.
        if (identifyTaskCount == 1) {
            if (null != progressDialog && progressDialog.isShowing()) {
                identifyTaskCount--;
                progressDialog.dismiss();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A single removal by the shared tag is enough, because every IPP request from this class
        // registers under IPP_HANDLER_TAG.
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
        }
        super.onDestroy();
    }

    /**
     * Methods to enable Progress Indicator for UI Task(s)
     */
    public void onTaskStart() {
        // The counter goes up at once on the calling thread, while the dialog is built on the UI
        // thread, so a second call made before the dialog appears is ignored.
        if (identifyTaskCount == 0) {
            identifyTaskCount++;
            runOnUiThread(() -> {
                progressDialog = AlertDialogUtil.showProgressAlert(IdentifyPrinterActivity.this,
                        getString(R.string.SDE_SEARCHING1),
                        getString(R.string.SDE_SEARCHING),
                        null,
                        null);
                onAppProgressStart();
            });
        }
    }

    public void onTaskFinish() {
        // Only the counter is posted back to zero; the dialog itself is closed by
        // dismissProgressDialog, onPause or onBackPressed.
        if (identifyTaskCount == 1 && progressDialog != null) {
            runOnUiThread(() -> identifyTaskCount--);
        }
    }

    /**
     * Override function which provides information which needs to be implemented by the scanner Activity.
     * @param identifyPrinterPayload: QRCodeInfo
     * @param filteredAddress: String
     */
    protected abstract void onQRPayLoadCodeFound(QRCodeInfo identifyPrinterPayload, String filteredAddress);

    /***
     * Override function which impacts the print workflow if it fails to identify the mobile device location to that of Printer.
     * @param failureReason: int
     */
    protected abstract void onQRPayLoadCodeFailure(int failureReason);


    /**
     * Output for the Scanner Activity. Function toi be invoked in case of Location Identifying process fails at any step
     */
    protected void identificationError() {
        // Failure result for callers, sent through finishFailure so the result is set and the
        // activity finished on the UI thread.
        Intent intent = new Intent();
        intent.putExtra("IDENTIFY_PRINTER_FAILED", 2006);
        finishFailure(intent);
    }

    /**
     * Finishes the activity with a successful result.
     * @param data
     */
    protected void finishSuccess(Intent data) {
        // The line number comes from the top frame of a fresh Throwable, which is this line; every
        // log call in this class uses the same pattern.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Identify printer success");
        setResult(RESULT_OK, data);
        finish();
    }

    protected void finishFailure(Intent data) {
        // Posted to the UI thread because it is reached from IPP callbacks; onTaskFinish releases
        // the task counter before the result is set.
        runOnUiThread(() -> {
            onTaskFinish();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Identify printer Failure");
            setResult(RESULT_FAILED, data);
            finish();
        });
        return;
    }


    /**
     * Sets up a CameraManager for Legacy and Smart Scanner.
     */
    protected void initCameraManager() {
        // Both catch branches log and finish the activity, so a scanner cannot run without a
        // camera manager.
        try {
            mCameraManager = new CameraManager(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "RuntimeException: " + e.getMessage());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception: " + e.getMessage());
            finish();
        }
    }


    /***********************
     * Location Identifying
    ***********************/

    protected void findDeviceByPayload(IdentifyPrinterPayload identificationPayload) {
        // Cached printer from an earlier successful lookup; the new payload is then ignored.
        if (xeroxLocalDeviceInfo != null) {
            findLos(xeroxLocalDeviceInfo.PrinterAddress, xeroxLocalDeviceInfo);
            return;
        }
        // Stored before the lookup because the IPP callbacks compare the reply and choose retries
        // against this payload.
        this.identificationPayload = identificationPayload;
        findLocalPrinterByIP(identificationPayload);
    }

    /*
     * Flow invoked after the QR scanner scans the QR Code.
     */

    /**
     * This method is used to initialize a new IPP call based on QR code data.
     * @param identifyPrinterPayload: IdentifyPrinterPayload
     */
    private void findLocalPrinterByIP(IdentifyPrinterPayload identifyPrinterPayload) {
        String listeningAddress = null;
        // Wireless is preferred. For a payload with both addresses, the wireless one is tried
        // first with the wired flag false; the wired address is used only from the failure
        // callback.
        if (identifyPrinterPayload.hasWireLessIP()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code is having wireless-ip");
            identificationPayload.setWiredConnection(Boolean.valueOf(false));
            listeningAddress = identifyPrinterPayload.getWifiIP();
        } else if (identifyPrinterPayload.hasWiredIP()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code is having wired-ip");
            identificationPayload.setWiredConnection(Boolean.valueOf(true));
            listeningAddress = identifyPrinterPayload.getWiredIP();
        }
        // If the payload has neither address, the method only logs: no request is sent, no dialog
        // opens and no failure callback is made.
        if (!TextUtils.isEmpty(listeningAddress)) {
            // The literal "none" marks an address the printer did not supply, so it is rejected
            // before format validation.
            if(listeningAddress.equals("none") || !WifiUtil.isValidIPAddress(listeningAddress)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ip address is either invalid or 'none'");
                onQRPayLoadCodeFailure(INVALID_QR_IP_ADDRESS);
                return;
            }
            doIppCall(listeningAddress);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("failed tp find Local Printer with payload %s", identifyPrinterPayload));
        }
    }

    /**
     * Method to execute IPP flow  under an execution layer.
     *
     * @param listeningAddress
     */
    private void doIppCall(String listeningAddress) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing ipp call to ipAddress:" + listeningAddress);
        // The request goes out first; onTaskStart then posts the progress dialog to the UI thread.
        if (ippManager != null) {
            ippManager.getPrinterAttributes(listeningAddress, this, IPP_HANDLER_TAG, null);
            onTaskStart();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Find local printer failed since ippClient is NULL");
            identificationError();
        }
    }

    /**
     * Response recieved by the Printer after our App pings the IP address found in the Payload of the scanned QRCode.
     * @param xeroxLocalDeviceInfo
     * @param statusCode
     * @param deviceId
     * @param handler
     */
    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, int statusCode, String deviceId, String handler) {
        // The registration named by the callback's handler argument is removed before the result
        // is handled.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("onGetDeviceAttributesComplete( %s, %s)", xeroxLocalDeviceInfo == null ? " NULL" : xeroxLocalDeviceInfo.PrinterAddress, statusCode));
        if(ippManager != null) {
            ippManager.removePrinterAttributeHandler(handler);
        }
        runOnUiThread(() -> {
            onTaskFinish();
            // A success needs three things: a non-null device, a reported address equal, ignoring
            // case, to the address tried (wired or wireless per the flag), and a DNS-SD name.
            // Anything else is treated as not found.
            if (statusCode == IPPStatusCodes.IPP_REQUEST_SUCCESS || statusCode == IPPStatusCodes.IPP_REQUEST_SUCCESS_ON_RETRY) {
                if (xeroxLocalDeviceInfo == null || !xeroxLocalDeviceInfo.PrinterAddress.equalsIgnoreCase(identificationPayload.isWiredConnection() ? identificationPayload.getWiredIP() : identificationPayload.getWifiIP())
                        || xeroxLocalDeviceInfo.DevicePrinterDNSSDName == null) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
                    identificationError();
                    return;
                }
                // Responses from printers that fail isSupportedVendor end the activity with the
                // same failure result as a missing printer.
                if (!xeroxLocalDeviceInfo.isSupportedVendor()) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Unsupported Printer:" + xeroxLocalDeviceInfo.DeviceMakeAndModel + xeroxLocalDeviceInfo.DeviceIdInfo + "Supported pdls:" + xeroxLocalDeviceInfo.SupportedPDLs);
                    identificationError();
                    return;
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Supported Printer");
                // The reply is converted to a database entity only to get its device id; the
                // cleaned id is used to look up a stored printer, whose friendly name is copied
                // onto the reply if one is found.
                LocalDeviceEntityXps localDeviceEntityInfo = LocalDeviceUtil.getXpsLocalDeviceInfo(xeroxLocalDeviceInfo);
                AppDatabaseRepository.getInstance(IdentifyPrinterActivity.this).getXpsPrinter(new PrinterUtil().getCleanDeviceId(localDeviceEntityInfo.getDeviceID()), localDeviceEntityXps -> {
                    if (localDeviceEntityXps != null) {
                        xeroxLocalDeviceInfo.printerFriendlyName = localDeviceEntityXps.getPrinterFriendlyName();
                    }
                    // The database result is handled on the UI thread, where the printer is cached
                    // so that later findDeviceByPayload calls skip IPP.
                    runOnUiThread(() -> {
                        IdentifyPrinterActivity.this.xeroxLocalDeviceInfo = xeroxLocalDeviceInfo;

                        // The serial is checked only when the payload has a non-empty serial other
                        // than "none"; otherwise findLos runs at once.
                        if(identificationPayload != null && !TextUtils.isEmpty(identificationPayload.getSerialNumber()) && !identificationPayload.getSerialNumber().equals("none")) {
                            serialReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);
                            serialReadExecutor.execute(TARGET_SERIAL_NUMBER, xeroxLocalDeviceInfo.PrinterAddress, TARGET_SERIAL_OID);
                            return;
                        }
                        findLos(xeroxLocalDeviceInfo.PrinterAddress, xeroxLocalDeviceInfo);
                    });
                });
                // Stops the success path from falling through to the "Cannot find Printer" error
                // below.
                return;
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
            identificationError();
        });

    }

    @Override
    public void onGetDeviceAttributesFailure(String ipAddress, int statusCode, String deviceId, String handler) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");
        if(ippManager != null) {
            ippManager.removePrinterAttributeHandler(handler);
        }
        runOnUiThread(() -> {
            // Failures are handled in order. An invalid certificate triggers the fallback request.
            // A wireless attempt not over WiFi-D retries on the wired address if there is one,
            // else reports IPP_NOT_RECHABLE. A wired attempt reports IPP_NOT_RECHABLE. A wireless
            // attempt over WiFi-D reports INVALID_QR_IP_ADDRESS.
            if (statusCode == IPPStatusCodes.IPP_REQUEST_INVALID_CERTIFICATE) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "calling ipp fallback.");
                // The original handler tag and the device id are passed on, so the fallback's
                // result returns through these same two callbacks.
                ippManager.getPrinterAttributesFallback(ipAddress, this, IPP_HANDLER_TAG, deviceId);
                return;
            } else if (!identificationPayload.isWiredConnection() && !isConnectedThroughWiFiD) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ipp call is already triggered and failed through wireless ip now");
                if (identificationPayload.hasWiredIP()) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "has a wired ip. so trigger ipp call over it");
                    // The flag is flipped before the retry, so the success check compares against
                    // the wired address and a second failure takes the wired branch below.
                    identificationPayload.setWiredConnection(true);
                    ippManager.getPrinterAttributes(identificationPayload.getWiredIP(), this, IPP_HANDLER_TAG, deviceId);
                    return;
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "no wired ip available. so trigger connection over wifi-D");
                // Reset to wireless so that the subclass's WiFi-D handling of IPP_NOT_RECHABLE
                // starts from the wireless state.
                identificationPayload.setWiredConnection(false);
                onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);
                return;
            } else if (identificationPayload.isWiredConnection()) {
                // The progress indicator and dialog are cleared before the subclass is told,
                // because no further IPP call is made from here.
                onAppProgressStop();
                dismissProgressDialog();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "already tried wireless and wired ip connection ipp pings. now trigger connection to printer wifi-D.");
                onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);
                return;
            }
            onAppProgressStop();
            dismissProgressDialog();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "tried connection through printer wifi-d. failed ipp call");
            onQRPayLoadCodeFailure(INVALID_QR_IP_ADDRESS);

        });
    }

    /**
     * Getter for Scanner Handler.
     * @return mHandler: Handler
     */
    public Handler getHandler() {
        // Created lazily on the main looper and then reused, so posted work always runs on the UI
        // thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }


    /**
     * Getter for CameraManager associated with the Scanner.
     * @return mCameraManager: CameraManager
     */
    public CameraManager getCameraManager() {
        return mCameraManager;
    }


    /**
     * Callback for the IdentifyPrinter QRCode Location Identifier when QRCode info is found.
     * @param qrCodeInfo
     * @param identifyPrinterPayload
     */
    public void onQRCodeInfoFound(QRCodeInfo qrCodeInfo, String identifyPrinterPayload) {
        // The QR info is logged in its toString form, then the info and the payload string go to
        // the subclass unchanged.
        String debugInfo = qrCodeInfo.toString();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), debugInfo);
        onQRPayLoadCodeFound(qrCodeInfo, identifyPrinterPayload);
    }


    /**
     * Overriding function to handle Invalid QRCode Identifiers flow for the Identify Printer QRCode Location Identifier.
     */
    public void onInvalidQRCodeIdentifiers() {
        showInvalidQRCodeMessage();
    }

    /**
     * Method which displays the appropriate message to user when scanner unable not able to find valid QRCode Identifiers in its scan.
     */
    protected void showInvalidQRCodeMessage() {
        String message = getString(R.string.SDE_QR_CODE_LOCATED) + "\n";

        AlertDialogUtil.showAlert(IdentifyPrinterActivity.this,
                getString(R.string.SDE_INVALID_QR_CODE),
                message,
                getString(R.string.SDE_OK),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The failure code is sent only after the user dismisses the alert, not when
                    // the alert is shown.
                    onQRPayLoadCodeFailure(INVALID_QR_PAYLOAD);
                });
    }

    public boolean isLaunchedForReConfigure() {
        // True only when the launch-mode extra is present and equals RE_CONFIGURE_PRINTER; a
        // missing extra reads as 0.
        return getIntent() != null
                && getIntent().hasExtra("KEY_LAUNCH_MODE")
                && getIntent().getIntExtra("KEY_LAUNCH_MODE", 0) == SetUpPrinterBaseDialogFragment.LaunchModes.RE_CONFIGURE_PRINTER;
    }

    protected boolean allowSmartScanner() {
        return allowSmartScanner;
    }

    protected void retrieveSmartScannerPriority() {
        // Defaults to true when nothing is saved; after saveSmartScannerFallback writes false,
        // every later call reads false, since nothing here writes true again.
        allowSmartScanner = getSmartScanPreference().getBoolean(PREF_ALLOW_SMART_SCANNER, Boolean.TRUE);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner status: " + (allowSmartScanner ? "Allowed" : "Failed & fallbacked to legacy"));
    }

    protected void saveSmartScannerFallback() {
        LogUtils.log(TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "Fallback to legacy Camera implementation since Smart Scanner failed on the device");
        SharedPreferences.Editor editor = getSmartScanPreference().edit();
        // apply() commits to the preference file in the background, while the in-memory value
        // updates at once.
        editor.putBoolean(PREF_ALLOW_SMART_SCANNER, Boolean.FALSE);
        editor.apply();
    }

    protected SharedPreferences getSmartScanPreference() {
        return getSharedPreferences(SHARED_PREF_SMART_SCAN, Context.MODE_PRIVATE);
    }

    protected void vibrateForQRScannedOk() {
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "mobile device vibrated on reading QR code");
             vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "mobile device unable to vibrate");
        }
    }

    public void dismissProgressDialog() {
        // The counter is decremented only when a visible dialog is actually dismissed.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            identifyTaskCount--;
        }
    }

    /**
     * Subclass step that takes over with the printer address and details: on a cache hit, after a
     * lookup with no serial to check, or after the serial matches.
     */
    protected abstract void findLos(String ip, XeroxLocalDeviceInfo details);

    /**
     * Handles the SNMP serial read started in onGetDeviceAttributesComplete; both results are
     * moved to the UI thread.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String name, Map<String, String> responses) {
            IdentifyPrinterActivity.this.runOnUiThread(() -> {
                String targetResult;
                // Empty responses or other request names do nothing. The check is an exact,
                // case-sensitive match: a payload serial "ABC123" against a device value "ABC123"
                // leads to findLos, while "abc123" reports IPP_NOT_RECHABLE.
                if(responses != null && responses.size() > 0 && name.equals(TARGET_SERIAL_NUMBER)) {
                    targetResult = responses.get(TARGET_SERIAL_OID);
                    if(identificationPayload.getSerialNumber().equals(targetResult)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number of payload and device matches. entering in to ip workflow.");
                        findLos(xeroxLocalDeviceInfo.PrinterAddress, xeroxLocalDeviceInfo);
                        return;
                    }
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number found in the payload is different than the serial number of the device identified by wifi-ip or wired-ip. aborting ip work flow");
                    onQRPayLoadCodeFailure(IPP_NOT_RECHABLE);
                }
            });
        }

        @Override
        public void onGetSNMPRequestFailed(String snmpErrorBundleKey, int snmpErrorCode) {
            IdentifyPrinterActivity.this.runOnUiThread(() -> {
                // An error code of -1 shows a generic network message; any other code is used
                // directly as a string resource id.
                if(snmpErrorCode == -1){
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                    return;
                }
                SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(snmpErrorCode));
            });
        }
    };
}
