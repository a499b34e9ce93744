/*
 * Scans a printer's QR code, through a SmartScannerFragment watched via CameraXViewModel or a
 * SurfaceView camera preview, and turns the payload into a setup result. onQRPayLoadCodeFound
 * sorts payloads into printer, no-Wi-Fi-hardware, WiFi Direct, app-download, MAip and invalid
 * cases. WiFi Direct payloads pass checkFIKKeyCompatible and then onValidQRCodeInfoFound, which
 * joins the printer hotspot through WifiUtil and NetworkCallbacks. A reported printer IP enters
 * updatePrinterDetails, findLos repeats the FIK check in IP mode, and the activity finishes with
 * an Intent result. Dialog fields, the 20-second scan timer, isActivityResultSent and
 * flowToStartLocationPermission are state shared by the dialog, lifecycle and permission
 * callbacks.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.identifyPrinter.qrcode.CameraManager;
import com.cymelia.experience.identifyPrinter.qrcode.QRCodeExtractor;
import com.cymelia.experience.identifyPrinter.qrcode.QRCodeInfo;
import com.cymelia.experience.identifyPrinter.smartScanner.SmartScannerCameraManager;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.DNSNameStorageUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.smartscanner.CameraXViewModel;
import com.cymelia.smartscanner.SmartScannerFragment;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SetUpPrinterViaQRCodeActivity extends IdentifyPrinterActivity implements SurfaceHolder.Callback, WiFiChangeListener, AlertDialogUtil.OnDialogButtonClickListener, LocationServiceUtils.LocationServiceListener {
    private static final String TAG = "SETUP_VIA_QR_CODE";
    /**
     * Tag under which initViews adds the SmartScannerFragment; the resume, retry and fallback
     * paths find the fragment again by this tag.
     */
    private static final String TAG_SMART_SCANNER = "Tag_SmartScanner";
    public static final String KEY_LAUNCH_MODE = "KEY_LAUNCH_MODE";

    /**
     * Request code handled in onActivityResult by going on to the hotspot connection step, or by
     * prompting for GPS when location is off.
     */
    public static final int TROUBLE_SCANNING_QR_CODE = 1002;
    public static final int RE_CONFIGURE_PRINTER_INTENT = 1003;
    private LevelOfServiceModel levelOfServiceModel;
    /**
     * homeWifiModel is the network the phone was on before joining the printer hotspot, captured
     * once in connectWifiHotSpot. printerWifiModel holds the printer's SSID, security and encoded
     * password from the payload. It is set to null for app-download and invalid payloads and when
     * the connection becomes unavailable.
     */
    private WifiModel homeWifiModel, printerWifiModel;
    /**
     * printerHostAddress is the IP reported after connecting, reused by resumePrinterConnection
     * and the location-permission resume path. serialNumber may be replaced by the serial that the
     * FIK check returns.
     */
    private String serialNumber, printerHostAddress;
    /**
     * Set only when the payload carries a wired IP that WifiUtil accepts as a valid address.
     */
    private String ethernetIpAddress;
    private QRCodeInfo qrCodeInfo;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed. setCameraView starts the camera at once
     * only when this is set; otherwise it waits for the surface callbacks.
     */
    private boolean hasSurface = false;
    /**
     * Set while connectWifiHotSpot switches the phone to the printer network, so that
     * onConnectionFailure raises no reconnect error in the middle of the switch.
     * updatePrinterDetails clears it.
     */
    private boolean isWiFiNetworkGettingChanged = Boolean.FALSE;
    /**
     * Guards against sending a second result. Once sendResultOnFailure or sendResultOnSuccess has
     * run, onResume no longer restarts the camera and the back path sends no failure.
     */
    private boolean isActivityResultSent = Boolean.FALSE;
    /**
     * dialog holds the trouble-scanning or ChromeOS alert, progressDialog the peer-to-peer
     * progress shown below Android Q, wifiErrorAlert the connection or rescan alert, and
     * scanErrorDialog the invalid-payload alert. Several guards check these fields to keep alerts
     * from stacking.
     */
    private AlertDialog dialog, progressDialog, wifiErrorAlert, scanErrorDialog;
    /**
     * Runs the 20-second connection timeout used below Android Q. onDestroy and the FIK callback
     * remove its pending callbacks.
     */
    private Handler waitHandlerForWifiStatusAndroidBelowQ;
    /**
     * The 20-second scan timer. When it runs out, the trouble-scanning alert is offered.
     */
    private CountDownTimer qrReaderTimeOutCounter;
    /**
     * Set when the below-Q timeout fires. From then on, onQRPayLoadCodeFailure leaves the current
     * dialogs in place, and on those versions the FIK callback does not return a device.
     */
    private boolean failedToConnectDeviceBelowAndroidQ = false;
    private LocationServiceUtils locationServiceUtils;
    /**
     * Records which step to resume once the location permission is granted.
     * onRequestPermissionsResult switches on it, and the steps that proceed directly reset it to
     * NONE.
     */
    int flowToStartLocationPermission = NONE;
    private static final int NONE = 0;
    private static final int RESUME_IP_ADDRESS_FLOW = 1;
    private static final int ON_RESUME_ACTIVITY_FLOW = 2;
    private static final int RESUME_WIFI_PANEL_FLOW = 3;
    private static final int QR_CODE_PAYLOAD_FLOW = 4;
    private static final int RETRY_PRINTER_WIFI_HOT_SPOT_FLOW = 5;
    /**
     * Request code for the invalid-QR screen opened for app-download payloads; an OK result
     * restarts scanning.
     */
    protected static final int QR_PAYLOAD_FOR_APP_DOWNLOAD = 6;

    @Override
    protected int getChildLayout() {
        return R.layout.activity_add_printer_via_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_printer_via_qr_code);
        // Runs before initViews and setupListeners, both of which branch on allowSmartScanner.
        retrieveSmartScannerPriority();
        initViews();
        setupListeners();
        iniLocationService();

        // The level of service and the workflow type come from the launching Intent. workFlowType
        // falls back to AddPrinterActivity.SETUP_FLOW when the extra holds no int.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("Level_of_service")) {
                levelOfServiceModel = intent.getParcelableExtra("Level_of_service");
            }
            if (intent.hasExtra("flow_type")) {
                workFlowType = intent.getIntExtra("flow_type", AddPrinterActivity.SETUP_FLOW);
            }
        }
        String flowName = isLaunchedForReConfigure() ? "Re-configure printer" : "set up process";
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code scanner opened for " + flowName);
    }

    private void initViews() {
        // Exactly one scanner is used. It is either the fragment, limited to QR codes through its
        // arguments and tagged for later lookup, or the SurfaceView preview that setCameraView
        // attaches the camera to.
        if (allowSmartScanner()) {
            Bundle bundle = new Bundle();
            bundle.putInt("barcode_format", Barcode.FORMAT_QR_CODE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_scanner_container_view, SmartScannerFragment.class, bundle, TAG_SMART_SCANNER)
                    .commit();
        } else {
            surfaceView = findViewById(R.id.preview_view);
            surfaceView.setVisibility(View.VISIBLE);
        }
        CardView cardView = findViewById(R.id.card_manual_entry);
        ImageButton btn_close = findViewById(R.id.btn_close);
        MaterialButton trouble_connecting = findViewById(R.id.trouble_connecting);
        TextView text_help =  findViewById(R.id.subtitle_connect_printer);
        if (cardView != null) {
            cardView.setBackgroundResource(R.drawable.bg_top_round_corners);
        }

        // The manual-entry card is held fully expanded as a fixed bottom sheet that the user
        // cannot drag down.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(cardView);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(Boolean.FALSE);

        // Closing cancels the scan timer first, so its onFinish cannot raise the trouble alert
        // after the activity has finished. No result is set on this path.
        btn_close.setOnClickListener(v -> {
            if(qrReaderTimeOutCounter != null) {
                qrReaderTimeOutCounter.cancel();
            }
            String logMessage = "trouble connecting Alert dialog triggers close icon click";
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
            finish();
        });
        trouble_connecting.setOnClickListener(v -> navigateToTroubleConnectingHelperScreen());
        // The help line joins three instruction strings through the three_sentence format
        // resource.
        String helpText
                = String.format(getString(R.string.three_sentence),
                getString(R.string.SDE_POINT_PHONE_QR),
                getString(R.string.SDE_ALIGN_CENTER_FRAME),
                getString(R.string.SDE_HOLD_PLACE_SCAN));
        text_help.setText(helpText);
    }

    private void setupListeners() {
        if (allowSmartScanner()) {
            // The view model is scoped to this activity. A camera permission failure and a camera
            // failure both end the activity through finishFailure with an empty Intent.
            CameraXViewModel viewModel = new ViewModelProvider(this).get(CameraXViewModel.class);
            viewModel.getCameraPermissionFailure().observe(this, throwable -> {
                throwable.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with Camera Permission exception: " + throwable.getMessage());
                finishFailure(new Intent());
            });
            viewModel.getCameraFailure().observe(this, throwable -> {
                throwable.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with Camera exception: " + throwable.getMessage());
                finishFailure(new Intent());
            });

            // Each scanned barcode gets a fresh QRCodeInfo, which QRCodeExtractor fills from the
            // raw text. The raw text is also passed on, so that onQRPayLoadCodeFound can check
            // fields the extractor did not keep. The phone vibrates for any non-null barcode, even
            // one without a raw value.
            viewModel.getBarcodeScanned().observe(this, barcode -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Barcode Received!!!");
                QRCodeInfo qrCodeInfo = new QRCodeInfo();
                if (barcode != null) {
                    if (barcode.getRawValue() != null ) {
                        String rawPayload = barcode.getRawValue();

                        QRCodeExtractor qrCodeExtractor = new QRCodeExtractor(qrCodeInfo);
                        qrCodeExtractor.processQRCode(barcode.getRawValue());
                        onQRPayLoadCodeFound(qrCodeInfo, rawPayload);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "barcode is null");
                    }
                    vibrateForQRScannedOk();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "barcode object is null");
                }
            });
            // When the smart scanner fails, the fallback is saved, the fragment is removed and the
            // activity is recreated, so initViews and setupListeners run again. If the fragment
            // cannot be found, the activity just finishes.
            viewModel.getSmartScannerFailure().observe(this, throwable -> {
                throwable.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with exception: " + throwable.getMessage());

                if ((throwable != null) && (throwable.getMessage() != null)) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fallback_QR_CODE" + throwable.getMessage());
                }
                saveSmartScannerFallback();

                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                if(fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    recreate();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to remove fragment. Restart Activity");
                    finish();
                }
            });
        }
    }

    private void setCameraView() {
        // The holder is fetched once and cached. With a live surface the camera starts now.
        // Otherwise this activity registers as a SurfaceHolder.Callback, and surfaceCreated and
        // surfaceChanged finish the job.
        if (surfaceHolder == null) {
            surfaceHolder = surfaceView.getHolder();
        }
        if (hasSurface) {
            initializeCamera(surfaceHolder);
            startPreview();
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are dropped and the scan timer is cancelled, so no alert fires while the
        // activity is in the background. onResume starts the timer again.
        clearProgressDialogAlert();
        clearWifiAlert();
        stopCheckingUserHavingTroubleConnecting();
    }

    private void stopCheckingUserHavingTroubleConnecting() {
        if(qrReaderTimeOutCounter != null) {
            qrReaderTimeOutCounter.cancel();
        }
    }

    private void dismissTroubleConnectingPopup() {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Smart-scanner path: a new SmartScannerCameraManager prepares the view finder and the
        // 20-second trouble timer starts. Any exception, at either nesting level, ends the
        // activity through finishFailure.
        if (allowSmartScanner()) {
            try {
                SmartScannerCameraManager smartScannerCameraManager = new SmartScannerCameraManager();
                try {
                    smartScannerCameraManager.initViewFinder(this);
                    checkUserHavingTroubleInQrScanning();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SmartScanner - initializeViewFinder: " + e.getMessage());
                    finishFailure(new Intent());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SmartScanner onResume: " + e.getMessage());
                finishFailure(new Intent());
            }
        } else {
            try {
                // Classic path, skipped once a result has been sent. It reopens the camera and,
                // when location is on and permitted, checks whether a printer connection already
                // under way should continue.
                if (!isActivityResultSent) {
                    if (allowSmartScanner()) {
                        ((SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER)).onResume();
                    } else {
                        initCameraManager();
                        String logMessage = "setCameraView called from onResume";
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
                        setCameraView();
                    }
                    if (locationServiceUtils.isLocationEnabled()) {
                        if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                            resumePrinterConnection();
                        }
                    }
                }
            } catch (RuntimeException e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onResume: RuntimeExeption " + e.getMessage());
            }
        }
    }

    private void resumePrinterConnection() {
        // Acts only when a printer network is known. If the phone is no longer on the printer's
        // SSID, the callback is dropped and the hotspot connection restarts through
        // onValidQRCodeInfoFound. If it is still on that SSID and an IP was already received, the
        // lookup runs again through onIPAvailable. When there are no Wi-Fi details, the
        // go-to-Wi-Fi error appears and its OK finishes the activity.
        if (printerWifiModel != null) {

            WifiUtil.getInstance().getWifiDetails((wifiModel) -> {
                if (wifiModel!=null && wifiModel.getSsid() != null) {
                    String connectedSSID = wifiModel.getSsid();
                    if (!(connectedSSID.equals(printerWifiModel.getSsid()))) {
                        unRegisterNetworkCallback();
                        onValidQRCodeInfoFound();

                    } else if (!TextUtils.isEmpty(printerHostAddress)) {
                        onIPAvailable(printerHostAddress);
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to connect with " + "Printer WIFI-D");
                    showWifiError(getString(R.string.SDE_GO_MOBILE_DEVICE, getString(R.string.SDE_WIFI_2)));
                }
            });
        }
    }

    private void iniLocationService() {
        // Creates the location helper once. onResume and onActivityResult use the helper without a
        // null check, so onCreate runs this before them.
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the trouble-scanning screen moves on to the hotspot step if location is
        // on; otherwise the GPS prompt appears again. A declined location-settings request prompts
        // again, and an OK from the app-download screen restarts scanning. All other codes go to
        // the base class.
        if (requestCode == TROUBLE_SCANNING_QR_CODE) {
            if (locationServiceUtils.isLocationEnabled()) {
                onWifiPanelIntentReceived();
            } else {
                locationServiceUtils.checkGpsStatus();
            }
        } else if (requestCode == LocationServiceUtils.LOCATION_SERVICE_REQUEST) {
            if (resultCode != RESULT_OK) {
                locationServiceUtils.checkGpsStatus();
            }
        } else if (requestCode == QR_PAYLOAD_FOR_APP_DOWNLOAD) {
            if (resultCode == RESULT_OK) {
                if (allowSmartScanner()) {
                    ((SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER)).onResume();
                } else {
                    initCameraManager();
                    setCameraView();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean isSetAnalyticsScreenView) {
        // Records the custom screen view only when called with false, and then passes true up to
        // the base class.
        if (isSetAnalyticsScreenView == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("set_up_printer_qr_code")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    /**
     * Initializes the camera on the given surface.
     */
    private void initializeCamera(SurfaceHolder surfaceHolder) {
        try {
            // Does nothing while there is no camera manager or no holder yet.
            if ((mCameraManager != null) && (surfaceHolder != null)) {
                mCameraManager.initCamera(surfaceHolder);
            }
        } catch (IOException e) {
            // On IOException, camera setup is attempted again through setCameraView once the
            // surface is created again.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "initializeCamera " + e.getMessage());
            hasSurface = false;
            setCameraView();
        }
    }

    private void startPreview() {
        // Each preview start also begins a new 20-second trouble timer, so surfaceChanged and
        // every camera retry restart it.
        mCameraManager.startPreview();
        checkUserHavingTroubleInQrScanning();
    }

    private void checkUserHavingTroubleInQrScanning() {
        String logMessage = "Count down time initiated";
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
        // Runs 20000 ms in total with a tick every 10000 ms. onTick only logs the remaining time
        // in seconds; for example, 10000 ms left logs 10. Each call replaces the stored counter,
        // and the other methods cancel it through the field.
        qrReaderTimeOutCounter = new CountDownTimer(20000, 10000) {
            @Override
            public void onTick(long seconds) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onTick: " + seconds / 1000);
            }

            @Override
            public void onFinish() {
                // When time runs out, the classic camera is closed so that it stops scanning
                // behind the alert. The trouble alert is then shown with dismissFLow false, so its
                // No answer resumes scanning.
                qrReaderTimeOutCounter.cancel();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Count down timer cancelled after counter finish");
                if (!allowSmartScanner()) {
                    mCameraManager.closeCamera();
                }
                String logMessage = "trouble connecting Alert dialog triggers from counter on finish";
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
                showQrCodeScanningTroubleAlert(Boolean.FALSE);
            }
        };
        qrReaderTimeOutCounter.start();
    }

    private void showQrCodeScanningTroubleAlert(boolean dismissFLow) {
        // Any pending timer is cancelled so that the alert cannot be raised a second time by the
        // countdown.
        if(qrReaderTimeOutCounter != null) {
            qrReaderTimeOutCounter.cancel();
        }
        //show Notification only if any other alerts are not displaying
        if (!((scanErrorDialog != null) && ((scanErrorDialog.isShowing()))) && !((progressDialog != null) && ((progressDialog.isShowing())))) {
            // The trouble alert is also held back while a Wi-Fi error is up or while the same
            // alert is already showing.
            if (wifiErrorAlert != null && wifiErrorAlert.isShowing()) {
                return;
            }
            if (dialog == null || !dialog.isShowing()) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_wifi_qr_scan_trouble"));
                runOnUiThread(() -> {
                    // Yes leaves through the trouble-connecting helper result. No either finishes
                    // the activity (dismissFLow true) or restarts scanning. For the smart scanner
                    // the timer restarts here; for the camera, setCameraView restarts it through
                    // startPreview.
                    dialog = AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this, getString(R.string.SDE_ATTENTION), getString(R.string.SDE_ARE_HAVING_TROUBLE), getString(R.string.SDE_YES_UC), (dialog, which) -> navigateToTroubleConnectingHelperScreen(), getString(R.string.SDE_NO_UC), (dialog, which) -> {
                        if (dismissFLow) {
                            dialog.dismiss();
                            finish();
                        } else {
                            if (allowSmartScanner()) {
                                SmartScannerFragment smartScannerFragment = (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                                if(smartScannerFragment != null) {
                                    smartScannerFragment.onResume();
                                    checkUserHavingTroubleInQrScanning();
                                }
                            } else {
                                initCameraManager();
                                setCameraView();
                            }
                            dialog.dismiss();
                        }
                    });
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Camera and timer cleanup run only on the classic path. The pending below-Q timeout and
        // the remaining dialogs are cleared on both paths.
        if (!allowSmartScanner()) {
            if (mCameraManager != null) {
                mCameraManager.closeCamera();
            }
            if(qrReaderTimeOutCounter != null) {
                qrReaderTimeOutCounter.cancel();
            }
        }
        if (waitHandlerForWifiStatusAndroidBelowQ != null) {
            waitHandlerForWifiStatusAndroidBelowQ.removeCallbacksAndMessages(null);
        }
        dismissTroubleConnectingPopup();
        clearWifiAlert();
        super.onDestroy();
    }

    @Override
    public void onQRPayLoadCodeFound(QRCodeInfo qrCodeInfo, String rawPayload) {
        // The payload is kept in a field because the hotspot, IP and FIK steps that follow read
        // it. The scan timer stops so that the trouble alert cannot appear while the payload is
        // being handled.
        this.qrCodeInfo = qrCodeInfo;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QRCode Payload:" + qrCodeInfo.toString());
        cancelCountDownTimer();

        // With a network available, the order of checks decides the case. Printer identifiers come
        // first. Next is an empty SSID and password in a payload whose raw text still has Wi-Fi
        // fields and no app URL, which is a printer without Wi-Fi hardware. Then come WiFi Direct
        // details, an app-download URL and a setup URL carrying an MAip parameter. Anything else
        // gets the invalid-QR alert.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            // connected. May be Wifi or cellular internet.
            if (qrCodeInfo.hasValidPrinterIdentifiers()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Valid qr code payload found");
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_manual_add_printer_valid_qr_code"));
                // The password is stored in the encoded form produced by
                // ActivityUtils.encodeString.
                printerWifiModel = new WifiModel(qrCodeInfo.getWifiSSID(), qrCodeInfo.getWifiSecurity(), ActivityUtils.encodeString(qrCodeInfo.getWifiPassword()));

                findDeviceByPayload(qrCodeInfo);
            } else if (qrCodeInfo.isWifiSSIDNoneOrEmpty() && qrCodeInfo.isWifiPasswordNoneOrEmpty() && qrCodeInfo.hasValidWifiFieldsInRawData(rawPayload) && !qrCodeInfo.hasAppDownloadUrl()) {
                //scenario for a printer which does not have the WIFI hardware.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Raw Payload:" + rawPayload);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show Wifi Hardware Issue.");
                if (levelOfServiceModel != null) {
                    showWifiHardWareIssue();
                }
            } else if (qrCodeInfo.hasWiFiD()) {
                onWifiDDetailsFound();
            } else if (qrCodeInfo.hasAppDownloadUrl()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Raw Payload:" + rawPayload);

                // The app-download screen is opened for a result, and its OK reopens the scanner
                // in onActivityResult. printerWifiModel is dropped so that resumePrinterConnection
                // and onConnectionFailure skip their work.
                if (!allowSmartScanner()) {
                    mCameraManager.closeCamera();
                }
                Intent notAXeroxPrinterIntent = new Intent(SetUpPrinterViaQRCodeActivity.this, InvalidQrCodeForPrinterSetupActivity.class);
                if (levelOfServiceModel != null) {
                    notAXeroxPrinterIntent.putExtra("Level_of_service", levelOfServiceModel);
                }
                notAXeroxPrinterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                printerWifiModel = null;
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_wifi_qr_scan_trouble_download_qr"));
                openActivityForResult(getRootView(), notAXeroxPrinterIntent, QR_PAYLOAD_FOR_APP_DOWNLOAD);
            }
            //addPrinter using Ip address
            else if(rawPayload.contains("https://setup.services.example?MAip=")) {
                // The MAip query value becomes the printer address and enters updatePrinterDetails
                // as a connection that is not WiFi Direct.
                Uri uri = Uri.parse(rawPayload);
                if (!uri.getQueryParameter("MAip").isEmpty())
                {
                    addPrinterWithIpAddress(uri.getQueryParameter("MAip"));
                }
            }
             else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Raw Payload:" + rawPayload);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WiFi Details is not available in QR Code Payload");
                printerWifiModel = null;
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_wifi_qr_scan_trouble_invalid_qr"));
                onInvalidQRCodeIdentifiers(1);
            }
        } else {
            // Without any network, WiFi Direct payloads still proceed, because they connect
            // through the printer's own hotspot. Any other payload brings up the enable-Wi-Fi
            // prompt, and its positive button restarts scanning in onPositiveButtonClick.
            if (qrCodeInfo.hasWiFiD()) {
                onWifiDDetailsFound();
            } else {
                dismissAllDisplayingDialogs();
                AlertDialogUtil.showWiFiEnable(this, AlertDialogUtil.NO_NETWORK_CONNECTION, this);
            }
        }
    }

    private void addPrinterWithIpAddress(String ipAddress) {
        // Skips the hotspot step: the given address goes straight to updatePrinterDetails with
        // isWiFiD false.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Add Printer with IpAddress:"+ipAddress);
        boolean isWiFiD = false;
        updatePrinterDetails(ipAddress, isWiFiD);
    }

    @Override
    public void onPositiveButtonClick(int dialogId) {
        // Only the no-network prompt is handled here. Scanning resumes, with the timer restarted
        // here for the smart scanner and through startPreview for the camera.
        if (dialogId == AlertDialogUtil.NO_NETWORK_CONNECTION) {
            if (allowSmartScanner()) {
                SmartScannerFragment smartScannerFragment = (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                if(smartScannerFragment != null) {
                    smartScannerFragment.onResume();
                    checkUserHavingTroubleInQrScanning();
                }
            } else {
                initCameraManager();
                setCameraView();
            }
        }
    }

    @Override
    public void onNegativeButtonClick(int dialogId) {

    }

    private void onWifiDDetailsFound() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Valid qr code payload found");

        // A wired IP is kept only if it is present, flagged by hasWiredIP and accepted by
        // WifiUtil.isValidIPAddress.
        if (qrCodeInfo.getWiredIP() != null) {
            if (qrCodeInfo.hasWiredIP() && WifiUtil.isValidIPAddress(qrCodeInfo.getWiredIP())) {
                ethernetIpAddress = qrCodeInfo.getWiredIP();
            }
        }
        if(!TextUtils.isEmpty(qrCodeInfo.getSerialNumber())) {
            serialNumber = qrCodeInfo.getSerialNumber();
        }
        printerWifiModel = new WifiModel(qrCodeInfo.getWifiSSID(), qrCodeInfo.getWifiSecurity(), ActivityUtils.encodeString(qrCodeInfo.getWifiPassword()));
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_setup_printer_scanned_valid_qr"));
        // A fresh local-device entity carries the serial and the level of service into the FIK
        // check. The check runs with no IP and isIpWorkFlow false, so a result that needs no FIK
        // step leads on to the hotspot connection.
        LocalDeviceEntity xeroxLocalDeviceInfo = new LocalDeviceEntity();
        xeroxLocalDeviceInfo.setSerialNumber(serialNumber);
        xeroxLocalDeviceInfo.setLevelOfServiceModel(levelOfServiceModel);
        //To check whether this application has FIK key compatibility with the printer.
        checkFIKKeyCompatible(printerWifiModel, null, Boolean.FALSE, xeroxLocalDeviceInfo);

        // Both the wired and the wireless IP from the payload are saved through DNSNameStorageUtil
        // after the check has been started.
        DNSNameStorageUtil.Companion.saveDnsAddedByUser(qrCodeInfo.getWiredIP());
        DNSNameStorageUtil.Companion.saveDnsAddedByUser(qrCodeInfo.getWirelessIP());
    }

    @Override
    protected void onQRPayLoadCodeFailure(int reason) {
        // After the below-Q timeout has fired, the current dialogs are left in place so that its
        // error stays visible.
        if (!failedToConnectDeviceBelowAndroidQ) {
            dismissAllDisplayingDialogs();
        }
        // the QR code carries WiFi Direct details
        if (qrCodeInfo.hasWiFiD()) {
            // A WiFi Direct payload is retried. The hardware-issue screen opens when the payload
            // is flagged for it; otherwise onWifiDDetailsFound runs again if Wi-Fi is on, or the
            // enable-Wi-Fi prompt appears. Any other payload gets the invalid-QR alert.
            if (qrCodeInfo.hasWifiHardWareIssue()) {
                showWifiHardWareIssue();
            } else {
                if (WifiUtil.getInstance().isWifiEnabled()) {
                    onWifiDDetailsFound();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllDisplayingDialogs();
                            AlertDialogUtil.showWiFiEnable(SetUpPrinterViaQRCodeActivity.this, AlertDialogUtil.NO_NETWORK_CONNECTION, SetUpPrinterViaQRCodeActivity.this);
                        }
                    });
                }
            }
        } else {
            onInvalidQRCodeIdentifiers(1);
        }
    }

    @Override
    protected void findLos(String ipAddress, XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        // Converts the device info to an entity and runs the FIK check in IP mode with the
        // device's address. A result that needs no FIK step then returns the device instead of
        // joining the hotspot.
        LocalDeviceEntity localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, xeroxLocalDeviceInfo);
        checkFIKKeyCompatible(printerWifiModel, localDevice.getIpAddress(), Boolean.TRUE, localDevice);
    }

    @Override
    protected LevelOfServiceModel getLevelOfServiceModel() {
        // Reads the Intent on every call instead of the levelOfServiceModel field, and returns
        // null when the extra is absent.
        if (getIntent().hasExtra("Level_of_service"))
            return getIntent().getParcelableExtra("Level_of_service");
        return null;
    }

    @Override
    protected void returnDisplayableDevice(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, boolean isProxyPrinter) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "returnDisplayableDevice");

        // A found device ends the activity with RESULT_OK and an Intent holding the payload, the
        // device entity, both Wi-Fi models, the wired IP, the WiFi Direct flag, the QR_CODE
        // workflow type and the IPP-failure flag. Success analytics are skipped for WiFi Direct
        // connections. A null device goes to identificationError, which retries the hotspot
        // connection.
        if (xeroxLocalDeviceInfo != null) {

            if (!isConnectedThroughWiFiD) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_manual_add_printer_qr_code_success"));
            }
            LocalDeviceEntity localDeviceInfo = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, xeroxLocalDeviceInfo);

            Intent intent = new Intent();
            intent.putExtra("QR_PAYLOAD", qrCodeInfo);
            intent.putExtra("LOCAL_DEVICE", localDeviceInfo);
            intent.putExtra("WIFI_SSID", homeWifiModel);
            intent.putExtra("PRINTER_WIFI", printerWifiModel);
            intent.putExtra("WIRED_IP_ADDRESS", qrCodeInfo.getWiredIP());
            intent.putExtra("wifi_d_connect_flow", isConnectedThroughWiFiD);
            intent.putExtra("setup_work_flow_type", WorkFlowType.QR_CODE.getType());
            intent.putExtra("is_ipp_failure_flow", ippFailureFlow);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot find Printer");
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_manual_add_printer_qr_code_failure"));
            identificationError();
        }
    }

    @Override
    protected void identificationError() {
        // Identification failures go back to onValidQRCodeInfoFound to connect to the printer
        // hotspot again.
        onValidQRCodeInfoFound();
    }

    @Override
    protected void onStop() {
        if(qrReaderTimeOutCounter != null) {
            qrReaderTimeOutCounter.cancel();
        }
        super.onStop();
    }

    private void onValidQRCodeInfoFound() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Valid QR code information found");
        // With location on and the permission granted, the progress dialog shows and
        // connectWifiHotSpot compares SSIDs before switching, as long as Wi-Fi is on; with Wi-Fi
        // off, the enable prompt appears instead. Without location or the permission, the current
        // SSID cannot be read, so connectHotspotWithoutLocation joins the printer network
        // directly.
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                flowToStartLocationPermission = NONE;
                showProgress();

                if (WifiUtil.getInstance().isWifiEnabled()) {
                    connectWifiHotSpot();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissAllDisplayingDialogs();
                            AlertDialogUtil.showWiFiEnable(SetUpPrinterViaQRCodeActivity.this, AlertDialogUtil.NO_NETWORK_CONNECTION, SetUpPrinterViaQRCodeActivity.this);
                        }
                    });
                }
            } else {
                connectHotspotWithoutLocation();
            }
        } else {
            connectHotspotWithoutLocation();
        }
    }

    private void connectHotspotWithoutLocation() {
        // ChromeOS devices get a warning instead of a hotspot attempt.
        if (!ActivityUtils.isChromebookDevice(this)) {
            String logMsg = "trying to connect hotspot with out location";
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMsg);
            showProgress();
            // This activity is set as the NetworkCallbacks listener, as a WiFiChangeListener,
            // before the connect call is made.
            NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
            // Android Q and later use the Q-and-above connect call. Older versions connect through
            // the current Wi-Fi network and also start the 20-second timeout in
            // waitForWifiConnectionStatus.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (printerWifiModel != null) {
                    WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(printerWifiModel.getSsid(), printerWifiModel.getWPKey(), getConnectivityManager(), NetworkCallbacks.getInstance());
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Wifi Model is null.");
                }
            } else {
                if (printerWifiModel != null) {
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(SetUpPrinterViaQRCodeActivity.this), printerWifiModel.getSsid(), printerWifiModel.getWPKey(), getConnectivityManager(), NetworkCallbacks.getInstance());
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Wifi Model is null.");
                }
                waitForWifiConnectionStatus();
            }
        } else {
            showWifiDWarnInChromeOS();
        }
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface created callback");
        // Marks the surface as usable for later setCameraView calls and opens the camera. The
        // preview itself starts in surfaceChanged.
        hasSurface = true;
        initializeCamera(surfaceHolder);
    }

    private void onWifiPanelIntentReceived() {
        // Connects once location is on and permitted. A missing permission is requested, with
        // RESUME_WIFI_PANEL_FLOW stored so that onRequestPermissionsResult comes back here. If
        // location is off, the GPS prompt appears.
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                flowToStartLocationPermission = NONE;
                clearWifiAlert();
                connectWifiHotSpot();
            } else {
                flowToStartLocationPermission = RESUME_WIFI_PANEL_FLOW;
                requestLocationPermission();
            }
        } else {
            locationServiceUtils.checkGpsStatus();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface changed callback");
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface Destroy callback");
        // Clearing hasSurface makes the next setCameraView wait for a new surface. The camera is
        // closed on the UI thread.
        hasSurface = false;
        runOnUiThread(() -> mCameraManager.closeCamera());
    }

    @Override
    public void onConnectionSuccess() {
        // If a home network was recorded and the phone now reports a different SSID, the printer
        // connection is treated as interrupted and an error is shown.
        WifiUtil.getInstance().getWifiDetails((wifiModel) -> {
            if ((homeWifiModel != null) && (wifiModel != null) && (wifiModel.getSsid() != null) && (!wifiModel.getSsid().equals(homeWifiModel.getSsid()))) {
                showPrinterConnectionInterrupted();
            }
        });
    }

    @Override
    public void onConnectionFailure() {
        //if we are failed to connect to printer hotspot and if we are not switching to another network
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "failed to connect to printer hotspot.");
        // Failures that happen while connectWifiHotSpot is switching networks are ignored.
        // Otherwise reconnectPrinterWiFiHotSpot shows the matching error.
        if (printerWifiModel != null && !isWiFiNetworkGettingChanged) {
            reconnectPrinterWiFiHotSpot();
        }
    }

    @Override
    public void onConnectionUnAvailable() {
        // Dropping printerWifiModel makes resumePrinterConnection and onConnectionFailure skip
        // their work. If an IP still arrives, updatePrinterDetails rebuilds the model from the
        // payload.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Connection unavailable.");
        printerWifiModel = null; // To deallocate the wifi model
    }

    private void updatePrinterDetails(String printerIp,boolean isWiFiD) {
        // Shared entry point once a printer address is known, whether from a WiFi Direct
        // connection or the MAip URL. Progress and the timer stop, and the pending-permission and
        // network-switch state are reset. The address is then written into the payload and the
        // inherited device info before findDeviceByPayload looks the printer up.
        onAppProgressStop();
        cancelCountDownTimer();
        printerHostAddress = printerIp;
        flowToStartLocationPermission = NONE;
        isWiFiNetworkGettingChanged = Boolean.FALSE;
        isConnectedThroughWiFiD = isWiFiD;
        qrCodeInfo.setWifiIP(printerIp);
        // Rebuilds the printer network from the payload if a connection callback dropped it in the
        // meantime.
        if (printerWifiModel == null && qrCodeInfo != null) {
            printerWifiModel = new WifiModel(qrCodeInfo.getWifiSSID(), qrCodeInfo.getWifiSecurity(), ActivityUtils.encodeString(qrCodeInfo.getWifiPassword()));
        }
        if (xeroxLocalDeviceInfo != null) {
            xeroxLocalDeviceInfo.PrinterAddress = printerIp;
        }
        findDeviceByPayload(qrCodeInfo);
    }

    @Override
    public void onIPAvailable(String printerIP) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connected to network with ip:" + printerIP);
        // Addresses reported through this callback are always treated as WiFi Direct connections.
        updatePrinterDetails(printerIP,true);
    }

    private void sharePrinterIP(String printerIP) {
        // On Android Q and below, while the app is in the foreground, the connectivity service is
        // started if it is not running; otherwise the home network is sent to it by broadcast. The
        // listener is detached and the callback unregistered before the success result, which is
        // sent at most once.
        if ((android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) && (AppData.getInstance().getApplication().isAppRunningInForeground())) {
            boolean start = !ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class);
            startBackgroundService(start);
        }
        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(),null);
        unRegisterNetworkCallback();

        if (!isActivityResultSent) {
            sendResultOnSuccess(printerIP);
        }
    }

    private void showProgress() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "showing progress dialog");
        runOnUiThread(()->{
            // The peer-to-peer progress dialog appears only below Android Q and only while no
            // dialog is held. clearProgressDialogAlert nulls the field, so the next call can show
            // it again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && progressDialog == null) {
                progressDialog = AlertDialogUtil.showProgressAlert(SetUpPrinterViaQRCodeActivity.this, null, getString(R.string.SDE_MAKING_PEER_PEER), null, null);
            }
        });
    }

    private void connectWifiHotSpot() {
        if (!ActivityUtils.isChromebookDevice(this)) {
            String logMsg = "trying to connect hotspot with location";
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMsg);
            // The first Wi-Fi reading becomes the home network and is never overwritten, so later
            // calls keep the network the phone started on. A switch happens only when the phone is
            // on some Wi-Fi and its SSID differs from the printer's; if it is already on the
            // printer network, nothing starts here. With no home SSID or no Wi-Fi connection, the
            // go-to-Wi-Fi error appears.
            WifiUtil.getInstance().getWifiDetails((wifiModel) -> {
                if (homeWifiModel == null) {
                    homeWifiModel = wifiModel;
                }
                if ((homeWifiModel != null) && (homeWifiModel.getSsid() != null) && (WifiUtil.getInstance().isWifiConnected())) {
                    if (printerWifiModel != null) {
                        if ((wifiModel != null) && (wifiModel.getSsid() != null) && (!wifiModel.getSsid().equals(printerWifiModel.getSsid()))) {
                            // The switching flag and the listener are set before the connect call,
                            // so callbacks fired during the switch already see them.
                            isWiFiNetworkGettingChanged  = Boolean.TRUE;
                            NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(),this);
//                            Connect the phone to the WiFi Hotspot of the device
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(printerWifiModel.getSsid(), printerWifiModel.getWPKey(), getConnectivityManager(),NetworkCallbacks.getInstance());
                            } else {
                                WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(SetUpPrinterViaQRCodeActivity.this),
                                        printerWifiModel.getSsid(), printerWifiModel.getWPKey(),
                                        getConnectivityManager(), NetworkCallbacks.getInstance());
                            }
                            // Below Android Q, a 20-second timeout checks whether the switch
                            // worked.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                                waitForWifiConnectionStatus();
                            }
                        }
                    }
                } else {
                    showWifiError(getString(R.string.SDE_GO_MOBILE_DEVICE, getString(R.string.SDE_WIFI_2)));
                }
            });
        } else {
            showWifiDWarnInChromeOS();
        }
    }

    private void reconnectPrinterWiFiHotSpot() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "reconnectPrinterWiFiHotSpot");
        // Does nothing while a Wi-Fi error is already up. With full printer credentials the
        // problem is the connection, and the couldn't-connect error finishes the activity on OK.
        // Otherwise the payload is treated as invalid and the rescan dialog appears.
        if ((wifiErrorAlert == null) || (!wifiErrorAlert.isShowing())) {
            if (printerWifiModel != null && printerWifiModel.getSsid() != null && printerWifiModel.getWPKey() != null) {
                showWifiError(String.format(getString(R.string.SDE_COULDNT_CONNECT_PCT), getString(R.string.SDE_PRINTER)));
            } else {
                onQRCodeFailedWhileReconfiguringPrinter();
            }
        }
    }

    @Override
    protected void registerOnBackPressed(boolean setup, OnBackPressedCallback onBackPressedCallback) {
        // The passed arguments are ignored: the handler is always registered with setup true and
        // this class's onBackPressedCallback.
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    @Override
    public void onBackPressedCallback() {
        // On back, the process binding and the printer network are released and the callback is
        // unregistered. Failure is reported unless a result has already gone out, and then the
        // base class handles back.
        runOnUiThread(() -> {
            disConnectFromPrinterWifi();
            unRegisterNetworkCallback();
            if (!isActivityResultSent) {
                sendResultOnFailure();
            }
            super.onBackPressedCallback();
        });
    }

    private void sendResultOnFailure() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "sendResultOnFailure");
        // The flag is set before finishing, so onResume and the back path send no further result.
        // The caller receives RESULT_FAILED together with the home network.
        isActivityResultSent = Boolean.TRUE;
        Intent intent = new Intent();
        intent.putExtra("WIFI_SSID", homeWifiModel);
        setResult(RESULT_FAILED, intent);
        finish();
    }

    private void sendResultOnSuccess(String printerIps) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "sendResultOnSuccess");
        isActivityResultSent = Boolean.TRUE;
        // Unlike returnDisplayableDevice, this opens SetUpPrinterActivityNew directly with the
        // payload, both networks and the printer IP, and then finishes.
        Intent setupPrinterIntent = new Intent(this, SetUpPrinterActivityNew.class);
        setupPrinterIntent.putExtra("QR_PAYLOAD", qrCodeInfo);
        setupPrinterIntent.putExtra("WIFI_SSID", homeWifiModel);
        setupPrinterIntent.putExtra("PRINTER_WIFI", printerWifiModel);
        setupPrinterIntent.putExtra("PRINTER_IP_ADDRESS", printerIps);
        setupPrinterIntent.putExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", Boolean.TRUE);
        openActivity(getRootView(), setupPrinterIntent);
        finish();
    }

    private void startBackgroundService(boolean startService) {
        if (startService) {
            Intent printerServiceIntent = new Intent(this, WifiConnectivityStatusService.class);
            printerServiceIntent.putExtra("WIFI_SSID", homeWifiModel);
            startService(printerServiceIntent);
        } else {
            // When the service is already running, the home network reaches it through a broadcast
            // that setPackage limits to this app's package.
            Intent credentialsIntent = new Intent("com.wifi.update.credentials");
            credentialsIntent.setPackage(getApplicationContext().getPackageName());
            credentialsIntent.putExtra("WIFI_SSID", homeWifiModel);
            sendBroadcast(credentialsIntent);
        }
    }

    private void showWifiError(String message) {
        // Every other alert is cleared first so that this error stands alone; its OK closes the
        // activity.
        runOnUiThread(() -> {
            clearWifiAlert();
            clearProgressDialogAlert();
            dismissAllDisplayingDialogs();
            wifiErrorAlert = AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this, message, getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        });
    }

    private void waitForWifiConnectionStatus() {
        // 20000 ms after the connect call, the below-Q attempt is judged. The progress dialog is
        // cleared and, if location is usable, the current SSID is compared with the printer's.
        waitHandlerForWifiStatusAndroidBelowQ = new Handler(Looper.getMainLooper());
        waitHandlerForWifiStatusAndroidBelowQ.postDelayed(() -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Waiting for connection has been timed out");
            clearProgressDialogAlert();
            if (isLocationAvailable()) {
                WifiUtil.getInstance().getWifiDetails((wifiModel) -> {
                    // A different SSID shows the couldn't-connect error. No printer model or no
                    // reported SSID shows the rescan dialog, and a matching SSID shows nothing. In
                    // all three cases the failure flag is set and the network is disabled through
                    // disableNetworkForAndroidQBelowDevices.
                    if ((printerWifiModel != null) && (wifiModel != null) && (wifiModel.getSsid() != null)) {
                        if (!(wifiModel.getSsid().equals(printerWifiModel.getSsid()))) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer wifi model is not null");
                            unRegisterNetworkCallback();
                            clearWifiAlert();
                            showWifiError(String.format(getString(R.string.SDE_COULDNT_CONNECT_PCT), getString(R.string.SDE_PRINTER)));
                        }
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer wifi model is null");
                        unRegisterNetworkCallback();
                        clearWifiAlert();
                        onQRCodeFailedWhileReconfiguringPrinter();
                    }
                    failedToConnectDeviceBelowAndroidQ = true;
                    WifiUtil.getInstance().disableNetworkForAndroidQBelowDevices(getConnectivityManager(), NetworkCallbacks.getInstance());
                });
            }
        }, 20000);
    }

    private boolean isLocationAvailable() {
        // Creates the location helper if needed, then requires both location services on and the
        // location permission granted.
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
        return (locationServiceUtils.isLocationEnabled()) && (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION));
    }

    private void disConnectFromPrinterWifi() {
        // Acts only if a printer network was set. The process binding is removed first so that
        // traffic no longer goes to the printer network. Android Q and later then release the
        // network by unregistering the callback; older versions disconnect and disable the current
        // network id.
        if (printerWifiModel != null) {
            getConnectivityManager().bindProcessToNetwork(null);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                unRegisterNetworkCallback();
            } else {
                WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
                if ((wifiManager != null) && (wifiManager.isWifiEnabled())) {
                    int netId = wifiManager.getConnectionInfo().getNetworkId();
                    wifiManager.disconnect();
                    wifiManager.disableNetwork(netId);
                }
            }
        }
    }

    private void unRegisterNetworkCallback() {
        // ConnectivityManager throws IllegalArgumentException for a callback that is not
        // registered, so repeated calls from the error and back paths are logged and ignored. If
        // the manager was never created, only the application's network binding is cleared.
        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (IllegalArgumentException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "network is already unregistered: " + e.getMessage());
        }
    }

    private void clearWifiAlert() {
        // The field is cleared at once, so guards that check wifiErrorAlert see no alert. When
        // called on the UI thread, runOnUiThread runs the dismissal immediately, before the field
        // is cleared.
        if (wifiErrorAlert != null) {
            runOnUiThread(() -> {
                if (wifiErrorAlert.isShowing()) {
                    wifiErrorAlert.dismiss();
                }
            });
            wifiErrorAlert = null;
        }
    }

    private void clearProgressDialogAlert() {
        // Same pattern as clearWifiAlert; clearing the field also lets showProgress create a new
        // dialog later.
        if (progressDialog != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "progress dialog non is null. trying to dismiss");
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
            progressDialog = null;
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "progress dialog  is null.");
        }
    }

    @Override
    public void onLocationServiceStatusChange() {
        // Location turned on clears the helper's alert; location turned off prompts again.
        if (locationServiceUtils.isLocationEnabled()) {
            locationServiceUtils.clearAlert();
        } else {
            locationServiceUtils.checkGpsStatus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onRequestPermissionsResult");
        // Request code 1 is the one requestLocationPermission uses. The stored flow resumes only
        // when two results come back and the first is granted; ON_RESUME_ACTIVITY_FLOW runs
        // onResume directly. On denial the permission is still missing, so onValidQRCodeInfoFound
        // takes its connectHotspotWithoutLocation branch.
        if (requestCode == 1) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (flowToStartLocationPermission) {
                    case RESUME_IP_ADDRESS_FLOW:
                        onIPAvailable(printerHostAddress);
                        break;
                    case ON_RESUME_ACTIVITY_FLOW:
                        onResume();
                        break;
                    case RESUME_WIFI_PANEL_FLOW:
                        onWifiPanelIntentReceived();
                        break;

                    case QR_CODE_PAYLOAD_FLOW:
                        onValidQRCodeInfoFound();
                        break;

                    case RETRY_PRINTER_WIFI_HOT_SPOT_FLOW:
                        reconnectPrinterWiFiHotSpot();
                        break;
                }
            } else {
                /*if app failed to get the location permission, we will connect to
                  the printer hotspot without any specified network*/
                onValidQRCodeInfoFound();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestLocationPermission() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Requesting location permission");
        PermissionUtils.requestPermission(this, LocationServiceUtils.LOCATION_PERMISSION, 1);
    }

    private void showPrinterConnectionInterrupted() {
        clearWifiAlert();
        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection with printer is interrupted");
        // clearWifiAlert has just nulled the field, so the choice below depends only on whether
        // full printer credentials exist: the couldn't-connect error if they do, the rescan dialog
        // if not.
        if ((wifiErrorAlert == null) || (!wifiErrorAlert.isShowing())) {
            if (printerWifiModel != null && printerWifiModel.getSsid() != null && printerWifiModel.getWPKey() != null) {
                showWifiError(String.format(getString(R.string.SDE_COULDNT_CONNECT_PCT), getString(R.string.SDE_PRINTER)));
            } else {
                onQRCodeFailedWhileReconfiguringPrinter();
            }
        }
    }

    public void onQRCodeFailedWhileReconfiguringPrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onQRCodeFailedWhileReconfiguringPrinter");
        // Skipped while a Wi-Fi error is showing. The rescan dialog is stored in wifiErrorAlert,
        // so the same guards treat it as an open error until it is cleared.
        if (wifiErrorAlert == null || (!wifiErrorAlert.isShowing())) {
            runOnUiThread(() -> {
                clearProgressDialogAlert();
                dismissScanErrorDialog();
                dismissTroubleConnectingPopup();
                dismissAllDisplayingDialogs();

                wifiErrorAlert = AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this,
                        getString(R.string.SDE_INVALID_QR_CODE),
                        getString(R.string.SDE_NEED_SCAN_NEXT),
                        getString(R.string.SDE_RETRY1), (dialog, which) -> {
                            // Retry restarts scanning, with the timer restarted here for the smart
                            // scanner and through startPreview for the camera. The second button
                            // leaves for the trouble-connecting helper.
                            dialog.dismiss();
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "You need to scan the next QR Code on your Printer.");
                            if (allowSmartScanner()) {
                                SmartScannerFragment smartScannerFragment = (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                                if (smartScannerFragment != null) {
                                    smartScannerFragment.onResume();
                                }
                                checkUserHavingTroubleInQrScanning();
                            } else {
                                initCameraManager();
                                String logMessage = "setCameraView called after retry button of qr code failure dialog";
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
                                setCameraView();
                            }
                        }, getString(R.string.SDE_TROUBLE_CONNECTING1),
                        (dialog, which) -> {
                            dialog.dismiss();
                            navigateToTroubleConnectingHelperScreen();
                        });
            });
        }
    }

    @Override
    public void onInValidPrinterInfoFound() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "inavlis qr code found");
        // Makes the same choice as reconnectPrinterWiFiHotSpot, but without first checking for an
        // open Wi-Fi error.
        if (printerWifiModel != null && printerWifiModel.getSsid() != null && printerWifiModel.getWPKey() != null) {
            showWifiError(String.format(getString(R.string.SDE_COULDNT_CONNECT_PCT), getString(R.string.SDE_PRINTER)));
        } else {
            onQRCodeFailedWhileReconfiguringPrinter();
        }
    }

    private void navigateToTroubleConnectingHelperScreen() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "navigateToTroubleConnectingHelperScreen");
        // Ends the activity with RESULT_CANCELED and an extra set to true under
        // TroubleConnectingHelperActivity's helper-screen key.
        Intent intent = new Intent();
        intent.putExtra(TroubleConnectingHelperActivity.Companion.getTroubleShootHelperScreenKey(), true);
        setResult(RESULT_CANCELED, intent);

        finish();
    }

    @Override
    public void onInvalidQRCodeIdentifiers(int reason) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "On Invalid QR code scan on Setup QR flow");
        runOnUiThread(() -> {
            // Other alerts are cleared, and the new alert is kept in scanErrorDialog, which holds
            // back the trouble alert while it is visible. Retry resumes the scanner and Close
            // finishes the activity.
            dismissAllDisplayingDialogs();
            scanErrorDialog = AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this, getString(R.string.SDE_INVALID_QR_CODE), getString(R.string.SDE_QR_CODE_CAN),
                    getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        dialog.dismiss();
                        if (allowSmartScanner()) {
                            ((SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER)).onResume();
                        } else {
                            initCameraManager();
                            setCameraView();
                        }
                    }, getString(R.string.SDE_CLOSE_UC), (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    });
            scanErrorDialog.show();
        });
    }

    private void dismissScanErrorDialog() {
        if ((scanErrorDialog != null) && scanErrorDialog.isShowing()) {
            scanErrorDialog.dismiss();
        }
    }

    private void dismissAllDisplayingDialogs() {
        // The dismissals are posted to the UI thread, so they may happen after the caller has
        // returned.
        runOnUiThread(() -> {
            dismissTroubleConnectingPopup();
            clearProgressDialogAlert();
            clearWifiAlert();
            dismissScanErrorDialog();
        });
    }

    private void cancelCountDownTimer() {
        // Any exception from cancelling, including one from a counter that was never created, is
        // caught and printed.
        try {
            qrReaderTimeOutCounter.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIPPFailedDuringAddExistingPrinter() {
        // OK unregisters the network callback and reports failure, which finishes the activity.
        runOnUiThread(() -> AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this,
                getString(R.string.SDE_ADD_PRINTER1),
                getString(R.string.SDE_PLEASE_TRY_AGAIN2),
                getString(R.string.SDE_OK),
                (dialog, which) -> {
                    unRegisterNetworkCallback();
                    sendResultOnFailure();
                    finish();
                }));
    }


    private ConnectivityManager getConnectivityManager() {
        // Created on first use and kept in the field that unRegisterNetworkCallback reads.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @Override
    public void onLocationRequestCancelled() {

    }
    private ConnectivityManager connectivityManager;

    /**
     * A source-only annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ResumeAfterLocationPermission {
    }

    public void showWifiHardWareIssue() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show Wifi Hardware Issue.");
        // Skipped while the activity is finishing or destroyed. Without a level of service nothing
        // opens. Otherwise the hardware screen launches with LAUNCH_MODE 0 and the level of
        // service, and this activity stays open.
        if ((!isFinishing()) && (!isDestroyed())) {
            if (levelOfServiceModel != null) {
                Intent wifiHardwareIntent = new Intent(SetUpPrinterViaQRCodeActivity.this, WifiHardwareNotInstalledActivity.class);
                wifiHardwareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                wifiHardwareIntent.putExtra("LAUNCH_MODE", 0);
                wifiHardwareIntent.putExtra("Level_of_service", levelOfServiceModel);
                openActivity(getRootView(), wifiHardwareIntent);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "level of service is null.");
            }
        }
    }

    private void showWifiDWarnInChromeOS() {
        // The trouble-connecting choice leaves for the helper and OK finishes. The alert is stored
        // in dialog, so the trouble alert is not shown on top of it.
        runOnUiThread(() -> {
            clearWifiAlert();
            clearProgressDialogAlert();
            dismissAllDisplayingDialogs();
            dialog = AlertDialogUtil.showAlert(SetUpPrinterViaQRCodeActivity.this, getString(R.string.SDE_ENSURE_PRINTER_CONNECTED, getString(R.string.SDE_WIFI_2)), getString(R.string.SDE_TROUBLE_CONNECTING_LC), (dialog, which) -> navigateToTroubleConnectingHelperScreen(), getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        });
    }

    private void checkFIKKeyCompatible(WifiModel wifiModel, String ipAddress, boolean isIpWorkFlow, LocalDeviceEntity xeroxLocalDeviceInfo) {
        final SetUpPrinterModel setUpPrinterModel = new SetUpPrinterModel();
        // The serial from the QR code is used only when none was set before. wifiModel must be
        // non-null, because its SSID is read for the call. isIpWorkFlow is passed both as 1 or 0
        // and as a flag.
        if (serialNumber == null) {
            serialNumber = qrCodeInfo.getSerialNumber();
        }
        setUpPrinterModel.setPrinterWifiModel(wifiModel);
        setUpPrinterModel.setSerialNumber(serialNumber);
        xeroxLocalDeviceInfo.setSerialNumber(serialNumber);
        setUpPrinterModel.setLocalDevice(xeroxLocalDeviceInfo);
        FIKManager manager = new FIKManager(levelOfServiceModel);
        manager.checkFikCompatible(ipAddress, wifiModel.getSsid(),
                isIpWorkFlow ? 1 : 0,
                serialNumber,
                isIpWorkFlow,
                new FIKManager.FIKManagerDataCallback() {
                    @Override
                    public void fikManagerResponse(FIKAvailability fikAvailability) {
                        // A serial reported by the check replaces the scanned one in every place
                        // it is kept.
                        if(!TextUtils.isEmpty(fikAvailability.getCurrentMachineSerialNumber()))
                        {
                            serialNumber = fikAvailability.getCurrentMachineSerialNumber();
                            if(setUpPrinterModel != null) {
                                setUpPrinterModel.setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                            }
                            if(setUpPrinterModel.getLocalDevice() != null) {
                                setUpPrinterModel.getLocalDevice().setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                            }
                        }
                        // Outcomes are checked in this order: setup blocked, FIK required (with or
                        // without a serial conflict), a serial conflict without FIK, and no FIK
                        // step at all.
                        if (fikAvailability.getShouldShowSetupBlockScreen()) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "not a FIK capable machine as per Level of service but ssid contains XXXX");
                            if (xeroxLocalDeviceInfo != null && levelOfServiceModel != null) {
                                xeroxLocalDeviceInfo.setLevelOfServiceModel(levelOfServiceModel);
                            }
                            navigateToSetupBlockedDueToFIKDisabled(isIpWorkFlow, xeroxLocalDeviceInfo);
                        } else if ((fikAvailability.isFikCapableMachine()) && (fikAvailability.getShouldApplyFIK())) {
                            if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                                showSerialNumberConflictOnFIK(Boolean.TRUE, isIpWorkFlow, xeroxLocalDeviceInfo);
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is no previously cached serial number and user is not applied the FIK yet");
                                navigateToEnterFIK(isIpWorkFlow, xeroxLocalDeviceInfo);
                            }
                        } else if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            showSerialNumberConflictOnFIK(Boolean.FALSE, isIpWorkFlow, xeroxLocalDeviceInfo);
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Apply FIK flow is not applicable");
                            // With no FIK step, the IP flow or a WiFi Direct connection returns
                            // the device, except below Android Q once the 20-second timeout has
                            // already failed. The pending timeout is removed first so that it
                            // cannot report a failure afterwards. In the plain QR flow, the next
                            // step is joining the printer hotspot.
                            if (isIpWorkFlow || isConnectedThroughWiFiD) {
                                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || (!failedToConnectDeviceBelowAndroidQ)) {
                                    if (waitHandlerForWifiStatusAndroidBelowQ != null) {
                                        try {
                                            waitHandlerForWifiStatusAndroidBelowQ.removeCallbacksAndMessages(null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    returnDisplayableDevice(LocalDeviceUtil.getInfoFromLocalDeviceEntity(xeroxLocalDeviceInfo), Boolean.FALSE);
                                }
                            } else {
                                onValidQRCodeInfoFound();
                            }
                        }
                    }

                    @Override
                    public void applyFIKResponse(String code, boolean status, int reason, Object[] params) {
                    }
                });
    }

    private void showSerialNumberConflictOnFIK(boolean isFikSupported, Boolean isIpWorkFlow, LocalDeviceEntity xeroxLocalDeviceInfo) {
        AlertDialogUtil.showSerialNumberConflictOnFIK(this, isFikSupported, (dialog, which) -> {
            // Continuing goes to FIK entry when FIK applies. Otherwise the IP flow returns the
            // device and the QR flow joins the hotspot.
            if (isFikSupported) {
                navigateToEnterFIK(isIpWorkFlow, xeroxLocalDeviceInfo);
            } else {
                if (isIpWorkFlow) {
                    returnDisplayableDevice(LocalDeviceUtil.getInfoFromLocalDeviceEntity(xeroxLocalDeviceInfo), Boolean.FALSE);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Proceed with current scanned QR code");
                    onValidQRCodeInfoFound();
                }
            }
        }, (dialog, which) -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User chosen to scan the QR code again");
            //only the manual ip address flow restarts scanning
            if (isIpWorkFlow) {
                if (allowSmartScanner()) {
                    SmartScannerFragment smartScannerFragment = (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                    if (smartScannerFragment != null) {
                        smartScannerFragment.onResume();
                    }
                    checkUserHavingTroubleInQrScanning();
                } else {
                    initCameraManager();
                    String logMessage = "setCameraView called after retry button of qr code failure dialog";
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), logMessage);
                    setCameraView();
                }
            }
        });
    }

    private void navigateToEnterFIK(boolean isIpWorkFlow, LocalDeviceEntity xeroxLocalDeviceInfo) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to enter FIK page");
        // Finishes with RESULT_OK and fik_flow_available set to true. wifi_d_connect_flow is the
        // inverse of isIpWorkFlow, and the workflow type is MANUAL_IP or QR_CODE to match.
        Intent intent = new Intent();
        intent.putExtra("QR_PAYLOAD", qrCodeInfo);
        intent.putExtra("LOCAL_DEVICE", xeroxLocalDeviceInfo);
        intent.putExtra("WIFI_SSID", homeWifiModel);
        intent.putExtra("PRINTER_WIFI", printerWifiModel);
        intent.putExtra("WIRED_IP_ADDRESS", qrCodeInfo.getWiredIP());
        intent.putExtra("wifi_d_connect_flow", !isIpWorkFlow);
        intent.putExtra("setup_work_flow_type", isIpWorkFlow ? WorkFlowType.MANUAL_IP.getType() : WorkFlowType.QR_CODE.getType());
        intent.putExtra("fik_flow_available", Boolean.TRUE);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void navigateToSetupBlockedDueToFIKDisabled(boolean isIpWorkFlow, LocalDeviceEntity xeroxLocalDeviceInfo) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to enter FIK page");
        // Uses the same result shape as navigateToEnterFIK, but puts the setup-blocked flag under
        // its exact key in place of fik_flow_available.
        Intent intent = new Intent();
        intent.putExtra("QR_PAYLOAD", qrCodeInfo);
        intent.putExtra("LOCAL_DEVICE", xeroxLocalDeviceInfo);
        intent.putExtra("WIFI_SSID", homeWifiModel);
        intent.putExtra("PRINTER_WIFI", printerWifiModel);
        intent.putExtra("WIRED_IP_ADDRESS", qrCodeInfo.getWiredIP());
        intent.putExtra("wifi_d_connect_flow", !isIpWorkFlow);
        intent.putExtra("setup_work_flow_type", isIpWorkFlow ? WorkFlowType.MANUAL_IP.getType() : WorkFlowType.QR_CODE.getType());
        intent.putExtra("block_setup_page_due_to_fik_not supported", Boolean.TRUE);
        setResult(RESULT_OK, intent);
        finish();
    }
}
