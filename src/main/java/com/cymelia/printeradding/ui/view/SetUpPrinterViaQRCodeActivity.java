/*
 * Scans a printer QR code and hands the identified printer back to the calling activity as its
 * result. allowSmartScanner picks one of two scanning modes. In the first, a SmartScannerFragment
 * sends scanned barcodes and failures to this activity through CameraXViewModel LiveData. In the
 * second, a SurfaceView preview is driven by mCameraManager through the SurfaceHolder callbacks,
 * and hasSurface records whether the surface exists yet. Either way the raw text goes through
 * QRCodeExtractor into a QRCodeInfo and on to onQRPayLoadCodeFound, which starts a device lookup;
 * a found device reaches findLos and setResultBackToXPS, which set the result and finish.
 */
package com.cymelia.printeradding.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.printeradding.identifyPrinter.qrcode.CameraManager;
import com.cymelia.printeradding.identifyPrinter.qrcode.QRCodeExtractor;
import com.cymelia.printeradding.identifyPrinter.qrcode.QRCodeInfo;
import com.cymelia.printeradding.identifyPrinter.smartScanner.SmartScannerCameraManager;
import com.cymelia.printeradding.ui.utils.AlertDialogUtil;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.utils.CommonConstants;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.smartscanner.CameraXViewModel;
import com.cymelia.smartscanner.SmartScannerFragment;

import java.io.IOException;

/**
 * Implements SurfaceHolder.Callback only for the preview mode: setCameraView, the one place that
 * registers the callback, is reached only on branches where allowSmartScanner is false.
 */
public class SetUpPrinterViaQRCodeActivity extends IdentifyPrinterActivity implements SurfaceHolder.Callback{

    public static final String KEY_LAUNCH_MODE = "KEY_LAUNCH_MODE";

    private static final String TAG = "XPS_ADD_PRINTER_VIA_QR_CODE";

    /**
     * Tag under which initViews adds the scanner fragment, so the fallback handler, onResume and
     * the failure dialog can find it again.
     */
    private static final String TAG_SMART_SCANNER = "Tag_SmartScanner";

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    /**
     * True between surfaceCreated and surfaceDestroyed; setCameraView opens the camera at once
     * only when this is set, otherwise it waits for surfaceCreated.
     */
    private boolean hasSurface = false;

    /**
     * onResume restarts the preview scanner only while this is false.
     */
    private boolean isActivityResultSent = Boolean.FALSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve SmartScanner Status
        retrieveSmartScannerPriority();
        // initViews and setupListeners both branch on allowSmartScanner, so they must run after
        // the scanner status is retrieved to build and wire the same mode.
        initViews();
        setupListeners();
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_add_printer_using_qr"));
        // new Throwable().getStackTrace()[0].getLineNumber() gives the source line of this call,
        // which LogUtils receives as the log location; the same pattern is used throughout.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR code scanner opened for " + (isLaunchedForReConfigure() ? "Re-configure printer" : "set up process"));
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(R.string.SDE_ADD_PRINTER1);
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_add_printer_via_qr_code_xps;
    }

    private void initViews() {
        // Smart scanner mode adds the fragment with the barcode format as its argument; preview
        // mode only makes the SurfaceView visible, and the camera is opened later from onResume.
        if (allowSmartScanner()) {
            Bundle bundle = new Bundle();
            // Restrict the scanner to QR codes
            bundle.putInt("barcode_format", 256);
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_scanner_container_view, SmartScannerFragment.class, bundle, TAG_SMART_SCANNER)
                    .commit();
        } else {
            surfaceView = findViewById(R.id.preview_view);
            surfaceView.setVisibility(View.VISIBLE);
        }

        CardView doScan = findViewById(R.id.card_manual_entry);
        ImageButton closeBtn = findViewById(R.id.btn_close);
        TextView textView = findViewById(R.id.subtitle_connect_printer);
        if (doScan != null) {
            doScan.setBackgroundResource(R.drawable.bg_top_round_corners);
        }
        // Expand the bottom sheet by default and keep it fixed
        BottomSheetBehavior<CardView> doscanBehaviour = BottomSheetBehavior.from(doScan);
        doscanBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        doscanBehaviour.setDraggable(false);
        // Closing sets RESULT_OK with no extras, unlike setResultBackToXPS, which uses the
        // CommonConstants result codes.
        closeBtn.setOnClickListener(v -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "trouble connecting Alert dialog triggers close icon click");
            setResult(RESULT_OK);
            finish();
        });

        String pointPhoneTxt = getString(R.string.SDE_POINT_PHONE_QR);
        String alignCenterFrame = getString(R.string.SDE_ALIGN_CENTER_FRAME);
        String holdAStill = getString(R.string.SDE_HOLD_PLACE_SCAN);
        // The three instruction strings are joined through the three_sentence format resource, so
        // their order and joining come from that resource.
        textView.setText(String.format(getString(R.string.three_sentence), pointPhoneTxt, alignCenterFrame, holdAStill));
    }

    /**
     * Only the smart scanner mode needs observers; preview mode gets its events from the
     * SurfaceHolder callbacks instead.
     */
    private void setupListeners() {
        if (allowSmartScanner()) {
            // The ViewModel is scoped to this activity, so a fragment that asks the activity's
            // ViewModelProvider for CameraXViewModel gets this same instance.
            CameraXViewModel viewModel = new ViewModelProvider(this).get(CameraXViewModel.class);

            // Observing with this activity as lifecycle owner delivers events only while it is at
            // least started and removes the observers on destroy; both camera failures end the
            // activity through finishFailure with an empty intent.
            viewModel.getCameraPermissionFailure().observe(this, exception -> {
                exception.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with Camera Permission exception: " + exception.getMessage());
                finishFailure(new Intent());
            });

            viewModel.getCameraFailure().observe(this, exception -> {
                exception.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with Camera exception: " + exception.getMessage());
                finishFailure(new Intent());
            });

            // A null barcode is only logged. A barcode with no raw value is logged and still
            // triggers the vibration. Otherwise the raw text is parsed into qrCodeInfo, and both
            // are passed to onQRPayLoadCodeFound.
            viewModel.getBarcodeScanned().observe(this, barcode -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Barcode Received!!!");
                QRCodeInfo qrCodeInfo = new QRCodeInfo();
                if (barcode == null) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "barcode object is null");
                } else {
                    if (barcode.getRawValue() != null) {
                        String rawValue = barcode.getRawValue();
                        new QRCodeExtractor(qrCodeInfo).processQRCode(barcode.getRawValue());
                        onQRPayLoadCodeFound(qrCodeInfo, rawValue);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "barcode is null");
                    }
                    vibrateForQRScannedOk();
                }
            });

            // A smart scanner failure records the fallback, removes the fragment and calls
            // recreate(), which runs onCreate again so the scanner status is retrieved anew and
            // the views are rebuilt from it; without the fragment the activity just finishes.
            viewModel.getSmartScannerFailure().observe(this, exception -> {
                exception.getStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Smart Scanner Failed with exception: " + exception.getMessage());
                if (exception != null && exception.getMessage() != null) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fallback_QR_CODE" + exception.getMessage());
                }

                // Fall back to the camera preview scanner
                saveSmartScannerFallback();
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .remove(fragment)
                            .commit();
                    recreate();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to remove fragment. Restart Activity");
                    finish();
                }
            });
        }
    }

    /**
     * The holder is fetched once and reused. If the surface already exists, the camera opens and
     * the preview starts at once. Otherwise this activity is registered as callback, so
     * surfaceCreated opens the camera and surfaceChanged starts the preview.
     */
    private void setCameraView() {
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

        clearProgressDialogAlert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Smart scanner mode builds a fresh SmartScannerCameraManager on every resume and
        // initialises its view finder with this activity; an exception from either step ends the
        // activity through finishFailure.
        if (allowSmartScanner()) {
            try {
                SmartScannerCameraManager smartScannerCameraManager = new SmartScannerCameraManager();
                try {
                    smartScannerCameraManager.initViewFinder(this);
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
            // In preview mode the camera manager is set up again and setCameraView reopens the
            // camera, because surfaceDestroyed closes it when the activity goes to the background.
            try {
                if (!isActivityResultSent) {
                    if (allowSmartScanner()) {
                        SmartScannerFragment smartScannerFragment = (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);
                        smartScannerFragment.onResume();
                    } else {
                        initCameraManager();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setCameraView called from onResume");
                        setCameraView();
                    }
                }
            } catch (RuntimeException e) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onResume: RuntimeExeption " + e.getMessage());
            }
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean recordScreenView) {
        // Only a false argument does anything here: the superclass is called with true, and this
        // screen's own name and class are recorded as a custom screen view.
        if (recordScreenView == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_add_printer_qr_code_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    private void initializeCamera(SurfaceHolder surfaceHolder) {
        try {
            // Open Camera here
            if (mCameraManager != null && surfaceHolder != null) {
                mCameraManager.initCamera(surfaceHolder);
            }
        } catch (IOException e) {
            // On IOException, camera setup is attempted again through setCameraView once the
            // surface is created again.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "initializeCamera " + e.getMessage());
            // With hasSurface false, the setCameraView call below registers the callback again
            // instead of calling initializeCamera, so it does not loop straight back into this
            // method.
            hasSurface = false;
            setCameraView();
        }
    }

    private void startPreview() {
        mCameraManager.startPreview();
    }

    @Override
    protected void onDestroy() {
        // The camera is closed here only in preview mode, the mode that opens it through
        // mCameraManager.
        if (!allowSmartScanner()) {
            if (mCameraManager != null) {
                mCameraManager.closeCamera();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onQRPayLoadCodeFound(QRCodeInfo qrCodeInfo, String qrCodePayLoad) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QRCode Payload:" + qrCodeInfo.toString());
        // Start Fetching Device/Usb Details
        if (qrCodeInfo.hasValidPrinterIdentifiers()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Valid qr code payload found");
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_add_printer_scanned_valid_qr"));
            findDeviceByPayload(qrCodeInfo);

        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Raw Payload:" + qrCodePayLoad);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WiFi Details is not available in QR Code Payload");
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_ps_add_printer_scanned_invalid_qr"));
            onInvalidQRCodeIdentifiers();
        }
    }

    /**
     * Code 1 finishes without setting a result here. Codes 2 and 3 show a connection alert whose
     * OK button resumes scanning in the active mode. Any other code returns a failure through
     * setResultBackToXPS.
     */
    @Override
    protected void onQRPayLoadCodeFailure(int failureCode) {
        //Clear all displaying Dialogs.
        dismissAllDisplayingDialogs();
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_ps_add_printer_scanned_invalid_qr"));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer add req from xps app.");
        if (failureCode == 1) {
            finish();
        } else if (failureCode == 2 || failureCode == 3) {
            // The alert's message argument is the network-check string with the network label
            // substituted in.
            AlertDialogUtil.showAlert(this, null, getString(R.string.SDE_PLEASE_CHECK_PCTCONNECTION, getString(R.string.SDE_NETWORK)), getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Invalid IP or IP Not reachable");
                if (allowSmartScanner()) {
                    SmartScannerFragment smartScannerFragment =
                            (SmartScannerFragment) getSupportFragmentManager().findFragmentByTag(TAG_SMART_SCANNER);

                    if (smartScannerFragment != null) {
                        smartScannerFragment.onResume();
                    }
                } else {
                    initCameraManager();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setCameraView called after retry button of qr code failure dialog");
                    setCameraView();
                }
            });
        } else {
            setResultBackToXPS(false, null);
        }
    }

    @Override
    protected void findLos(String targetIP, XeroxLocalDeviceInfo localDeviceInfo) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer add req from xps app.");
        setResultBackToXPS(true, localDeviceInfo);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /**
     * Only opens the camera; the preview starts in surfaceChanged, which the framework calls at
     * least once after surfaceCreated.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface created callback");
        hasSurface = true;
        initializeCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface changed callback");
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Start Preview method executed from surface Destroy callback");
        hasSurface = false;
        // runOnUiThread closes the camera immediately when already on the main thread and posts
        // the call otherwise.
        runOnUiThread(() -> mCameraManager.closeCamera());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void clearProgressDialogAlert() {
        // Clearing the field means a repeated call does nothing until a new dialog is assigned.
        if (progressDialog != null) {
            runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
            progressDialog = null;
        }
    }

    private void dismissAllDisplayingDialogs() {
        // Posts the cleanup to the main thread so it can be called from any thread, such as from a
        // failure report.
        runOnUiThread(this::clearProgressDialogAlert);
    }

    /**
     * Success needs both a true flag and non-null info; the info is converted by LocalDeviceUtil
     * and sent under the LOCAL_DEVICE extra with SUCCESS_RESULT_TO_XPS. Any other pair, including
     * true with null info, gives FAILED_RESULT_TO_XPS without extras. The activity finishes in
     * every case.
     */
    private void setResultBackToXPS(boolean isPrinterFound, XeroxLocalDeviceInfo localDeviceInfo) {
        Intent intent = new Intent();
        if (isPrinterFound && localDeviceInfo != null) {
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_add_printer_qr_code_success"));
            intent.putExtra("LOCAL_DEVICE", LocalDeviceUtil.getXpsLocalDeviceInfo(localDeviceInfo));
            setResult(CommonConstants.SUCCESS_RESULT_TO_XPS, intent);
        } else {
            setResult(CommonConstants.FAILED_RESULT_TO_XPS);
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_ps_add_printer_qr_code_failure"));
        }
        finish();
    }
}
