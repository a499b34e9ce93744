/*
 * Shows the connect-to-printer screen and sends the user onward by QR code or by manual entry. The
 * QR button first checks camera permission: if it is granted the QR flow continues; a plain denial
 * launches the system prompt, whose answer comes back through cameraPermissionResult; and the
 * rationale case shows a warning dialog that offers troubleshooting or cancelling. Both entry
 * choices go through checkNonSetupPrinters, whose callback logs the setup printers and then calls
 * navigateToQRCode or navigateToScreens(4). Each of those either reports the choice to
 * setupPrinterDataCallback in the connection-failure flow, or starts an activity chosen by
 * launchMode.
 */
package com.cymelia.experience.ui.view;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ConnectToPrinterBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.List;

/**
 * Fragment class to handle Connect to printer screen and taking the user to the next screen based on the selection
 * (QR or manually)
 */
public class ConnectToPrinterFragment extends BaseLogFragment {
    public static final String TAG = "CONNECT_TO_PRINTER";
    public static final int SETUP_NEW_PRINTER_QR_INTENT = 1001;
    /**
     * Set only by the argument constructor and may be null, so every use checks it first.
     */
    public SetupPrinterDataCallback setupPrinterDataCallback;
    /**
     * Device whose level-of-service data may be loaded and which is passed to the troubleshoot
     * screen; it is null when the no-argument constructor was used.
     */
    private LocalDeviceEntity localDeviceEntity;
    private ConnectToPrinterBinding layoutBinding;
    /**
     * A value of 0 starts SetUpPrinterActivityNew in navigateToScreens and is passed as true to
     * navigateToQRCode; any other value goes through ReConfigurePrinterActivity.
     */
    private int launchMode;

    /**
     * Empty constructor for the Fragment Manager to recreate the fragment.
     */
    public ConnectToPrinterFragment() {

    }

    /**
     * The values are kept only in fields, so a fragment rebuilt through the empty constructor has
     * a null callback and device and a launchMode of 0.
     */
    protected ConnectToPrinterFragment(SetupPrinterDataCallback setupPrinterDataCallback, int launchMode,
                                       LocalDeviceEntity localDeviceEntity) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
        this.launchMode = launchMode;
        this.localDeviceEntity = localDeviceEntity;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.connect_to_printer, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_CONNECT_PRINTER);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    /**
     * Positive and negative button clicks do nothing on this screen.
     */
    @Override
    protected void onPositiveButtonClick(View v) {
    }

    @Override
    protected void onNegativeButtonClick(View v) {
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    // Create a callback for CameraPermission request result.
    private final ActivityResultLauncher<String> cameraPermissionResult =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isPermissionGranted -> {
                        // Registered as a field initializer because AndroidX requires launchers to
                        // be registered before the fragment is created. Granting continues into
                        // the QR flow, and refusing opens troubleshooting with the
                        // connect-other-way flag set.
                        if (isPermissionGranted) {
                            checkNonSetupPrinters(TRUE);
                        } else {
                            checkLOSDataAvailableAndNavigateToTroubleShoot(TRUE);
                        }
                    });

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // If binding yields null, no click listeners are attached and neither entry option
        // responds.
        layoutBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (layoutBinding != null) {
            layoutBinding.connectUsingManualEntry.setOnClickListener(v -> {
                int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
                LogUtils.log(TAG, lineNumber, "Trying to configure printer using manual entry");
                // Manual entry skips the permission check; passing false makes the callback
                // continue with navigateToScreens(4).
                checkNonSetupPrinters(FALSE);
            });
            layoutBinding.connectQrCodeEntry.setOnClickListener(v -> {
                int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
                LogUtils.log(TAG, lineNumber, "Trying to configure printer using QR Code");
                checkCameraPermission();
            });
        }
        int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNumber, "Connect to device page loaded");
    }

    private void checkCameraPermission() {

        if (isFragmentPresent()) {
            // One of three permission states is expected, and any other value leaves the click
            // without effect.
            switch (PermissionUtils.hasPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                //Camera permission is available
                case PermissionUtils.PERMISSION_GRANTED:
                    int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
                    LogUtils.log(TAG, lineNumber, "camera permission for QR Code exists");
                    checkNonSetupPrinters(TRUE);
                    break;
                // Missing Camera permission
                case PermissionUtils.PERMISSION_DENIED:
                    lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
                    LogUtils.log(TAG, lineNumber, "Missing camera permission for QR Code");
                    // Request Camera Permission
                    requestCameraPermission();
                    break;
                //show camera permission warning
                case PermissionUtils.PERMISSION_SHOW_RATIONALE:
                    // The positive choice opens troubleshooting to connect another way, and the
                    // negative choice finishes the host activity. Presence is checked again
                    // because the dialog click can arrive after the fragment is detached.
                    PermissionUtils.showCameraPermissionWarning(getActivity(), getString(R.string.SDE_CONNECT_ANOTHER_WAY),
                            getString(R.string.SDE_CANCEL_SETUP_UC), ((dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        checkLOSDataAvailableAndNavigateToTroubleShoot(TRUE);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        if (isFragmentPresent()) {
                                            getActivity().finish();
                                        }
                                        break;
                                    default:
                                        // do nothing.
                                }
                            }));
                    break;
            }
        }
    }

    private void navigateToQRCode() {

        // Returns early because requireActivity below throws when the fragment is detached.
        if (!isFragmentPresent()) {
            return;
        }

        // In the connection-failure flow nothing is launched; the choice is only reported to the
        // callback as 5.
        if (isConnectionFailureFlow()) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.onConnectToDeviceThroughOptionSelected(5);
            }
        } else {
            // Only a ReConfigurePrinterActivity host is handled, so under any other host this call
            // has no effect.
            if (requireActivity() instanceof ReConfigurePrinterActivity) {
                ((ReConfigurePrinterActivity) requireActivity()).navigateToQRCode(launchMode == 0);
            }
        }
    }

    /**
     * Forwards screenType to the callback in the connection-failure flow; otherwise it starts an
     * activity for result with request code 115.
     */
    public void navigateToScreens(int screenType) {
        if (isConnectionFailureFlow()) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.onConnectToDeviceThroughOptionSelected(screenType);
            }
        } else {
            if (launchMode == 0) {
                final Intent intent = new Intent(requireContext(), SetUpPrinterActivityNew.class);
                intent.putExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", FALSE);
                intent.putExtra("is_fax_capable", FALSE);
                intent.putExtra("setup_screen_type", screenType);
                ((BaseActivity) requireActivity()).openActivityForResult(layoutBinding.rootView, intent, 115);
            } else {
                // The reconfigure path takes the device from the callback's model data, not from
                // localDeviceEntity, and passes null when either is missing.
                LocalDeviceEntity localDevice = null;
                if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
                    localDevice = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice();
                }
                final Intent intent = ReConfigurePrinterActivity.getInstance(requireActivity(), 4, localDevice);
                ((BaseActivity) requireActivity()).openActivityForResult(layoutBinding.rootView, intent, 115);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the next menu item each time the screen returns to the foreground.
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(false);
        }
    }

    /**
     * Request for the camera permission.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermission(cameraPermissionResult, Manifest.permission.CAMERA);
    }

    /**
     * Shared entry for both choices: the inherited overload receives a callback that gets a list
     * of LocalDeviceEntity and continues in checkSetupPrinters with the same flag.
     */
    public void checkNonSetupPrinters(boolean fromQrCodeScreenNavigation) {
        checkNonSetupPrinters(defaultMultipleConfiguredPrinter -> checkSetupPrinters(defaultMultipleConfiguredPrinter,
                fromQrCodeScreenNavigation));
    }

    private void checkSetupPrinters(List<LocalDeviceEntity> setupPrinters, boolean fromQrCodeScreenNavigation) {
        // Logging for the setup printers starts before any navigation.
        checkSetupPrintersAndStartLogging(setupPrinters);
        if (fromQrCodeScreenNavigation) {
            navigateToQRCode();
        } else {
            navigateToScreens(4);
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean isAnalyticsSent) {
        // Screen view is recorded only once: the base class is told analytics were sent before
        // recording, so a later call with true skips it.
        if (isAnalyticsSent == FALSE) {
            super.setAnalyticsScreenView(TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("connect_printer_wifi-d_workflow_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    /**
     * Check for the level of service details and navigate to trouble shoot page
     */
    private void checkLOSDataAvailableAndNavigateToTroubleShoot(Boolean isConnectionOtherWay) {
        if (isFragmentPresent()) {
            // Level-of-service data is fetched only when the device has a sysObjectId but no model
            // yet; otherwise navigation happens at once.
            if (localDeviceEntity != null
                    && localDeviceEntity.getSysObjectId() != null
                    && localDeviceEntity.levelOfServiceModel == null) {

                // In the lookup case navigation waits for this callback, and the model is stored
                // on the entity first so the troubleshoot screen receives it.
                LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(getActivity(), levelOfServiceModel -> {
                    localDeviceEntity.setLevelOfServiceModel(levelOfServiceModel);
                    navigateToTroubleShootPage(isConnectionOtherWay);
                }, localDeviceEntity.getSysObjectId(), null);
                levelOfServiceUtil.getPrinterDetailsBasedOnLOS();

            } else {
                navigateToTroubleShootPage(isConnectionOtherWay);
            }
        }
    }

    /**
     * Navigates to trouble shoot page and passes the Local Device data.
     */
    private void navigateToTroubleShootPage(Boolean isConnectionOtherWay) {
        if (isFragmentPresent()) {
            Intent intent = new Intent(getActivity(), TroubleConnectingHelperActivity.class);
            // The entity is passed as is and may be null.
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            intent.putExtra("is_in_diw", false);
            intent.putExtra("isSetupFlow", false);
            intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", isConnectionOtherWay);
            // CLEAR_TOP reuses an existing troubleshoot activity in the task and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((BaseActivity) getActivity()).openActivity(getRootView(), intent);
        }
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_WifiPrompt;
    }

}
