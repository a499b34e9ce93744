/*
 * Runs the add-printer screen. Depending on the launch mode read from the intent, it offers manual
 * connect options (QR code, IP address, Wi-Fi Direct, NFC), an mDNS list of printers found on the
 * network from MdnsAutoDiscoveryActivity, or both. Discovered devices go from
 * onDiscoveredListUpdated to PrinterProfileManager lookups. Each printerProfileResult callback
 * updates the shared deviceDiscoveredList entry, adds the printer to the adapter and starts an IPP
 * attribute request that reports back to this activity. A tapped printer is routed by its printer
 * state and level of service: into setup through a restriction check and an FIK check, into an
 * authentication helper, or to the printers or connecting page. The fields localDeviceEntity,
 * levelOfServiceModel, addPrinterLaunchMode and addPrinterFrom are set in onCreate and read by all
 * these branches, and outcomes reach the caller through setResult and finish.
 */
package com.cymelia.experience.ui.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityAddPrinterBinding;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.enums.XeroxLocalDeviceRequestState;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.IPrinterProfileManager;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.manager.PrinterProfileManager;
import com.cymelia.experience.ui.adapter.AutoDiscoveryAdapter;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.datasource.PrinterIPPDataSource;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.CommonConstants;
import com.cymelia.experience.utils.DeviceListManager;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Entry point of Add Printer, activity page
 * It handles
 * 1. mDNS based auto discovery
 * 2. Manual Discovery through QR code, IP Address, WiFi-D and NFC
 */
public class AddPrinterActivity extends MdnsAutoDiscoveryActivity implements View.OnClickListener,
        PermissionUtil.XEAPermissionListener, LocationServiceUtils.LocationServiceListener, AutoDiscoveryAdapter.AutoDiscoverListener, IPrinterProfileManager, DeviceResponseListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    /**
     * Builds the key under which per-device IPP attribute handlers are registered and later
     * removed; for example IPP_HANDLER_TAG with device id ABC123 gives
     * AddPrinterDialogFragment_ABC123, and the same format is used when registering in
     * printerProfileResult and when removing in the completion and failure callbacks.
     */
    private final String IPP_HANDLER_TAG_FORMAT = "%s_%s";
    private static final String TAG = "ADD_PRINTER_CLASS";
    /**
     * Read in onCreate only when the extra is present, otherwise it stays false; when true, a back
     * press returns INTENT_RESULT_BACK_PRESS_ONQR_CODE to the caller before finishing instead of
     * finishing with no result.
     */
    private boolean isSetupFlowThroughDownloadQRCode;
    /**
     * The printer this screen currently acts on. It is seeded from the LOCAL_DEVICE extra,
     * replaced when a discovered printer is tapped or when the FIK flow re-reads attributes, and
     * passed to each child screen and setup intent built here.
     */
    private LocalDeviceEntity localDeviceEntity;

    public static final String IDENTIFIED_PRINTER_IP_ADDRESS = "IDENTIFIED_PRINTER_IP_ADDRESS";
    public static final String IDENTIFIED_PRINTER_NAME = "IDENTIFIED_PRINTER_NAME";
    protected ActivityAddPrinterBinding activityBinding;
    private PermissionUtil permissionUtil;
    private LocationServiceUtils locationServiceUtils;
    /**
     * Backs the printers-around-me list. It is created in initViews only after binding succeeds,
     * so it can stay null, which is why the timer, loader and callbacks check it before use.
     */
    AutoDiscoveryAdapter autoDiscoveryAdapter;
    /**
     * The handler and its runnable form the discovery timeout; clearAutoDiscoveryHandler sets the
     * handler back to null, so a non-null handler means a timeout is still pending.
     */
    private Runnable autoDiscoveryRunnable;
    private Handler autoDiscoveryHandler;
    /**
     * Level of service of the printer model the user picked, read from the Level_of_service extra.
     * It decides which connect options setLayout shows, labels the progress row, and in the setup
     * discovery modes supplies the sysObjectId that discovered printers are matched against.
     */
    private LevelOfServiceModel levelOfServiceModel;
    private PermissionUtil permissionUtils;
    /**
     * Manual IP dialog. After the activity is recreated it is looked up again by the
     * ADD_PRINTER_BY_IP fragment tag, and onDestroy dismisses it and drops the reference.
     */
    private AddPrinterDialogFragment addPrinterManualDiscoveryDialog = null;

    /**
     * When true, the help screens opened from onClick use their existing-printer variants even
     * inside the setup flow.
     */
    private boolean isRestrictedPrinter;

    public static final String TARGET_SERIAL_NUMBER = "serial_number";
    public static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * Values of the key_launch_mode extra. The three LAUNCH_SETUP_*_AUTODISCOVERY modes show
     * manual options next to the discovered list and keep only printers matching the chosen model.
     * LAUNCH_ADD_PRINTER_AUTO_DISCOVERY shows the list alone, and the two OPTIONS modes show
     * manual options without starting discovery.
     */
    public static final int LAUNCH_SETUP_2LINE_AUTODISCOVERY = 101;
    public static final int LAUNCH_SETUP_QR_IP_AUTODISCOVERY = 102;
    public static final int LAUNCH_SETUP_IP_AUTODISCOVERY = 103;
    /**
     * Result code sent to the caller on back press when the setup flow was entered through a
     * downloaded QR code.
     */
    public static final int INTENT_RESULT_BACK_PRESS_ONQR_CODE = 108;
    public static final int LAUNCH_ADD_PRINTER_OPTIONS_QR_IP = 104;
    public static final int LAUNCH_ADD_PRINTER_AUTO_DISCOVERY = 105;
    public static final int LAUNCH_ADD_PRINTER_OPTIONS_IP_WIFI_D = 106;
    public static final int LAUNCH_ADD_PRINTER_ADD_ONLY_MANUAL_IP_PRINTER = 107;

    public static final String CHECK_FOR_INSTALL_WIZARD_STATUS = "check_for_install_wizard_status";

    private final boolean throughQRCode = false;
    /**
     * A child screen returning this result code makes onActivityResult simulate a tap on the IP
     * address option.
     */
    public static final int RESULT_IP_ADDRESS_FLOW = 1003;
    /**
     * Values of the flow_type extra. In SETUP_FLOW the chosen printer is handed back to the caller
     * through setResult. In EXISTING_PRINTER_FLOW this screen navigates on by itself and the
     * timeout shows search-again and adjusts the bottom button.
     */
    public static final int SETUP_FLOW = 500;
    public static final int EXISTING_PRINTER_FLOW = 501;

    /**
     * Defaults used when the intent carries no launch mode or flow type: the QR/IP options screen
     * in the setup flow.
     */
    private int addPrinterLaunchMode = LAUNCH_ADD_PRINTER_OPTIONS_QR_IP;
    private int addPrinterFrom = SETUP_FLOW;

    /**
     * A single manager is shared by every IPP data source created here, so the completion
     * callbacks can remove handlers that printerProfileResult registered under a tag.
     */
    private final IPPManager ippManager = new IPPManager();
    private static final String IPP_HANDLER_TAG = "AddPrinterDialogFragment";

    /**
     * Delay in milliseconds before the discovery timeout fires, so 15000 means the list is
     * finalised 15 seconds after each start of discovery.
     */
    private final int autoDiscoveryTimeOut = 15000;


    /**
     * Supplies the layout the parent activity inflates; initViews then binds it through the
     * root_view id.
     */
    @Override
    protected int getChildLayout() {
        return R.layout.activity_add_printer;
    }

    /**
     * Source-retention annotations with no values; they carry no information at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddPrinterLaunchMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AddPrinterFrom {
    }

    /**
     * Handles results from the help screens, model selection and nested add-printer screens.
     * RESULT_OK and CANCEL_SETUP_BACK_PRESS are forwarded unchanged to this activity's caller and
     * close this screen, so a finished or cancelled setup unwinds the whole chain; any other
     * result keeps the user here. Launchers are registered at field initialisation because the
     * Activity Result API requires registration before the activity starts.
     */
    final ActivityResultLauncher<Intent> handlePrinterResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    setResult(RESULT_OK, result.getData());
                    finish();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "handleSetupWorkFlow- resultOK");
                } else if (result.getResultCode() == CommonConstants.CANCEL_SETUP_BACK_PRESS) {
                    setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, result.getData());
                    finish();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "handleSetupWorkFlow- result cancelled");
                }
            });

    /**
     * Handles the authentication helper's result. When access is allowed, the returned
     * LOCAL_DEVICE is fed back into onAutoDiscoverItemClickListener so the tap is evaluated again
     * with the device's new state. Denied and unknown results are only logged.
     */
    final ActivityResultLauncher<Intent> handleNoAccessResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_ALLOWED) {
                    LocalDeviceEntity xeroxLocalDeviceInfo = null;
                    Intent data = result.getData();
                    if (data != null) {
                        xeroxLocalDeviceInfo = data.getParcelableExtra(
                                "LOCAL_DEVICE");
                    }

                    // If no data came back the entity is null, and the re-check then only records
                    // its analytics event.
                    onAutoDiscoverItemClickListener(xeroxLocalDeviceInfo);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "All access denied");
                } else if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_DENIED) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "device access is denied by the user");

                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "un-known handling");
                }
            });

    /**
     * After a successful FIK flow, re-reads the printer's attributes over IPP using the current
     * localDeviceEntity's address, serial and SSL flag, then runs checkFikCompatibility again.
     * Other result codes are ignored.
     */
    final ActivityResultLauncher<Intent> handleFikFlow = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "FIK applied");
            PrinterIPPDataSource printerIPPDataSource = new PrinterIPPDataSource(ippManager, localDeviceEntity.getIpAddress());
            printerIPPDataSource.getPrinterDetails(localDeviceEntity.deviceSSLCapable, localDeviceEntity.getDeviceID(), new IPPClient.IPPGetDeviceAttributesCallback() {
                @Override
                public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String handlerId, String version) {
                    // The local entity shadows the field. It keeps the earlier level-of-service
                    // model when the fresh attributes produce none, because checkFikCompatibility
                    // goes straight to setup mode without one.
                    LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, deviceInfo);
                    if (localDeviceEntity.levelOfServiceModel == null && AddPrinterActivity.this.localDeviceEntity != null && AddPrinterActivity.this.localDeviceEntity.getLevelOfServiceModel() != null) {
                        localDeviceEntity.setLevelOfServiceModel(AddPrinterActivity.this.localDeviceEntity.getLevelOfServiceModel());
                    }
                    // A failed read skips this assignment, so the second compatibility check then
                    // runs on the old entity.
                    AddPrinterActivity.this.localDeviceEntity = localDeviceEntity;
                    checkFikCompatibility();

                }

                @Override
                public void onGetDeviceAttributesFailure(String errorMsg, int errorStatusCode, String deviceResponse, String handlerId) {
                    checkFikCompatibility();
                }
            });

        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViews because setLayout branches on launch mode, flow type,
        // restriction and level of service.
        addPrinterLaunchMode = getIntent().getIntExtra("key_launch_mode", LAUNCH_ADD_PRINTER_OPTIONS_QR_IP);
        addPrinterFrom = getIntent().getIntExtra("flow_type", SETUP_FLOW);
        isRestrictedPrinter = getIntent().getBooleanExtra("Is_Restricted_Printer", false);

        if (getIntent().hasExtra("setup_worfflow_through_download_qr_code")) {
            isSetupFlowThroughDownloadQRCode = getIntent().getBooleanExtra("setup_worfflow_through_download_qr_code", Boolean.FALSE);
        }
        setAppbarSubTitle(getString(R.string.SDE_CONNECT_EXISTING_PRINTER1));
        allowExpandableAppbar();
        getLocalDeviceEntity();
        // Must run before initViews, because setLayout and showNFCTapButton read
        // levelOfServiceModel.
        getLocalServiceObject();
        initViews();
        // Only the four auto-discovery modes start mDNS. The two OPTIONS modes show manual choices
        // and never fill the list.
        if (addPrinterLaunchMode == LAUNCH_ADD_PRINTER_AUTO_DISCOVERY
                || addPrinterLaunchMode == LAUNCH_SETUP_2LINE_AUTODISCOVERY
                || addPrinterLaunchMode == LAUNCH_SETUP_IP_AUTODISCOVERY
                || addPrinterLaunchMode == LAUNCH_SETUP_QR_IP_AUTODISCOVERY)
            initMdnsDiscovery();  //already existing in super activity

        if (savedInstanceState != null) {
            // The key exists only when onSaveInstanceState saw an active device-info call, and a
            // missing key reads as false, so the dialog reference is restored only when a call was
            // running.
            boolean isAddPrinterIppCallInProgress = savedInstanceState.getBoolean("add_printer_ipp_call_status");
            if (isAddPrinterIppCallInProgress) {
                // Reattach the dialog fragment restored by the fragment manager
                if (addPrinterManualDiscoveryDialog == null) {
                    addPrinterManualDiscoveryDialog = (AddPrinterDialogFragment) getSupportFragmentManager().findFragmentByTag("ADD_PRINTER_BY_IP");
                }
            }
        }

        // The location check and location permission request are skipped only for the list-only
        // auto-discovery mode.
        if (addPrinterLaunchMode != LAUNCH_ADD_PRINTER_AUTO_DISCOVERY) {
            checkDeviceLocationEnabled();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key is written only while the manual dialog's device-info call is active, which is
        // the condition onCreate looks for on restore.
        if (addPrinterManualDiscoveryDialog != null && addPrinterManualDiscoveryDialog.isDeviceInfoCallActive()) {
            outState.putBoolean("add_printer_ipp_call_status", isFirstPrinterSetup());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setActionbar() {
        // Sets the default title; setLayout may later replace it with the model's display name or
        // an empty string.
        super.setActionbar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_ADD_PRINTER1);
        }
    }

    /**
     * Shows an alert with a single close button that dismisses it.
     */
    private void showErrorDialog(String error) {
        AlertDialogUtil.showAlert(this, error, getString(R.string.SDE_CLOSE_UC), (dialogInterface, i) -> dialogInterface.dismiss());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the discovery timer cleared (which also pauses mDNS) before
        // the parent's teardown, so no delayed runnable touches a destroyed activity.
        if (addPrinterManualDiscoveryDialog != null)
            addPrinterManualDiscoveryDialog.safeDismiss();

        addPrinterManualDiscoveryDialog = null;
        clearAutoDiscoveryHandler();
        // Detaches the result callbacks registered in the field initialisers.
        handlePrinterResult.unregister();
        handleNoAccessResult.unregister();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each manual option opens a screen that carries LOCAL_DEVICE, flow_type and
        // Level_of_service, so the next screen continues with the same printer and model.
        if (view.getId() == R.id.setup_printer_qrcode_view) {
            // The new-printer help is chosen only for the setup flow with a non-restricted
            // printer: SETUP_FLOW with isRestrictedPrinter false gives
            // LOCATE_QRCODE_HELP_NEW_PRINTER, and either condition failing gives the
            // existing-printer help.
            InformationScreenDataSource.InformationScreenType type = addPrinterFrom == SETUP_FLOW && !isRestrictedPrinter ? InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER : InformationScreenDataSource.InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER;
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), type);
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            intent.putExtra("flow_type", addPrinterFrom);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            // Launched through handlePrinterResult, so a setup finished further down the chain
            // also closes this screen.
            handlePrinterResult.launch(intent);
        } else if (view.getId() == R.id.setup_printer_ip_address_view) {
            InformationScreenDataSource.InformationScreenType type;
            if (addPrinterFrom == SETUP_FLOW && !isRestrictedPrinter) {
                type = InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER;
            } else {
                type = InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER;
            }
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), type);
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            intent.putExtra("flow_type", addPrinterFrom);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            handlePrinterResult.launch(intent);
        } else if (view.getId() == R.id.btn_printer_not_listed) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Add another printer clicked");
            onPrinterNotListed();
        } else if (view.getId() == R.id.setup_printer_wifi_d_view) {
            // The Wi-Fi Direct help is shown unless isChromebookDevice reports true, in which case
            // the setup flow intent is opened directly for the current entity.
            if (!ActivityUtils.isChromebookDevice(this)) {
                InformationScreenDataSource.InformationScreenType type;
                if (addPrinterFrom == SETUP_FLOW && !isRestrictedPrinter) {
                    type = InformationScreenDataSource.InformationScreenType.LOCATE_WIFI_D_HELP_NEW_PRINTER;
                } else {
                    type = InformationScreenDataSource.InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER;
                }
                Intent intent = new Intent(this, InformationActivity.class);
                intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), type);
                intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                intent.putExtra("flow_type", addPrinterFrom);
                // This branch reads the model's display name, so it needs levelOfServiceModel to
                // have been set from the intent.
                intent.putExtra("DEVICE_NAME", levelOfServiceModel.getDisplayName());
                openActivity(getRootView(), intent);
            } else {
                // Opened with openActivity rather than a result launcher, so its outcome is not
                // forwarded to this activity's caller.
                Intent connectIntent = SetUpPrinterActivityNew.getSetupFlowIntent(this, false, null, null, localDeviceEntity, false, 15);
                openActivity(getRootView(), connectIntent);
            }
        } else if (view.getId() == R.id.setup_printer_nfc_view) {
            // The NFC screen receives the NFC tap screen type and the current printer and model.
            Intent intent = new Intent(this, AddPrinterViaNFCActivity.class);
            intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), InformationScreenDataSource.InformationScreenType.NFC_TAP_ADD_PRINTER);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            // The NFC screen gets WorkFlowType.NFC_TAG_SCAN as its flow_type instead of
            // addPrinterFrom.
            intent.putExtra("flow_type", WorkFlowType.NFC_TAG_SCAN);
            openActivity(getRootView(), intent);
        }
    }

    /**
     * LocationServiceUtils is created on the first call and reused afterwards. When location
     * services are on, only a missing permission is requested (request code 1). When they are off,
     * checkGpsStatus prompts the user, and onActivityResult calls this method again after
     * LOCATION_SERVICE_REQUEST returns OK.
     */
    private void checkDeviceLocationEnabled() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(true);
        }

        if (locationServiceUtils.isLocationEnabled()) {
            if (!PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                requestLocationPermission();
            }
        } else {
            locationServiceUtils.checkGpsStatus();
        }
    }

    /**
     * Binding failure returns early, which leaves the click listeners and discovery list unset and
     * autoDiscoveryAdapter null.
     */
    private void initViews() {
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        // Created before the binding check, so onRequestPermissionsResult can still warn the user
        // when binding failed.
        permissionUtil = new PermissionUtil(this, this);

        if (activityBinding == null)
            return;
        // setLayout runs before the listeners are attached, so visibility is settled by the time
        // any option can be tapped.
        setLayout();
        activityBinding.actionLayout.setupPrinterQrcodeView.setOnClickListener(this);
        activityBinding.actionLayout.setupPrinterIpAddressView.setOnClickListener(this);
        activityBinding.actionLayout.setupPrinterWifiDView.setOnClickListener(this);
        activityBinding.actionLayout.setupPrinterNfcView.setOnClickListener(this);
        activityBinding.btnPrinterNotListed.setOnClickListener(this);

        //Auto discovery setup
        initAroundMePrinterListView();
        // Search-again and pull-to-refresh both go through this class's startMdnsDiscovery, which
        // clears the list and restarts the timeout.
        activityBinding.searchAgain.setOnClickListener(v -> startMdnsDiscovery());
        activityBinding.swipeRefreshContainer.setOnRefreshListener(() -> startMdnsDiscovery());
    }

    /**
     * Any earlier timer is cancelled before a new one is posted, so repeated searches never stack
     * timeouts.
     */
    private void autoDiscoveryTimer() {
        clearAutoDiscoveryHandler();
        autoDiscoveryHandler = new Handler();
        autoDiscoveryRunnable = () -> {
            // In the setup flow the adapter marks discovery complete. In the existing-printer flow
            // search-again is shown and the bottom button is relabelled by item count.
            if (addPrinterFrom == SETUP_FLOW && autoDiscoveryAdapter != null) {
                autoDiscoveryAdapter.updateUnboxPrinterDiscoveryComplete();
            } else if (addPrinterFrom == EXISTING_PRINTER_FLOW) {
                activityBinding.searchAgain.setVisibility(View.VISIBLE);
                // For example 3 items give the add-different-printer label and 1 item gives the
                // add-printer label. With 0 items the button text and progress are left as they
                // were.
                if (autoDiscoveryAdapter.getItemCount() >= 2) {
                    activityBinding.btnPrinterNotListed.setText(getString(R.string.SDE_ADD_DIFFERENT_PRINTER1));
                    autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(LAUNCH_ADD_PRINTER_ADD_ONLY_MANUAL_IP_PRINTER);
                } else if (autoDiscoveryAdapter.getItemCount() == 1) {
                    activityBinding.btnPrinterNotListed.setText(getString(R.string.SDE_ADD_PRINTER_UC1));
                    autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(108);
                }
            }
            // The runnable clears its own handler, which also pauses mDNS, so discovery stops when
            // the timeout is reached.
            clearAutoDiscoveryHandler();
        };
        // The loader row is added right after posting, so it shows for the 15 seconds the timer
        // runs.
        autoDiscoveryHandler.postDelayed(autoDiscoveryRunnable, autoDiscoveryTimeOut);
        addInitialProgressLoader();
    }

    /**
     * Does nothing when no timer exists. Otherwise it pauses mDNS, drops every pending callback by
     * passing a null token, and forgets the handler.
     */
    private void clearAutoDiscoveryHandler() {
        if (autoDiscoveryHandler != null) {
            pauseMdnsDiscovery();
            // A null token removes all callbacks and messages on this handler, which drops the
            // pending timeout runnable.
            autoDiscoveryHandler.removeCallbacksAndMessages(null);
            autoDiscoveryHandler = null;
        }
    }

    /**
     * The setup flow shows a progress row labelled with the model's display name, which needs
     * levelOfServiceModel to be non-null. The existing-printer flow shows a progress row only in
     * list-only mode.
     */
    private void addInitialProgressLoader() {
        if (addPrinterFrom == SETUP_FLOW) {
            if (autoDiscoveryAdapter != null)
                autoDiscoveryAdapter.addUnboxPrinterProgress(levelOfServiceModel.getDisplayName());
        } else {
            // In list-only mode the title and search-again are hidden while searching, and the
            // bottom button is relabelled as skip.
            if (addPrinterLaunchMode == LAUNCH_ADD_PRINTER_AUTO_DISCOVERY) {
                if (autoDiscoveryAdapter != null) {
                    activityBinding.printerAroundMeTitle.setVisibility(View.GONE);
                    activityBinding.searchAgain.setVisibility(View.GONE);
                    activityBinding.btnPrinterNotListed.setText(getString(R.string.SDE_SKIP_UC));
                    autoDiscoveryAdapter.addExistingPrinterDiscoveryProgress(LAUNCH_ADD_PRINTER_AUTO_DISCOVERY);
                }
            }
        }
    }

    /**
     * Four branches by launch mode decide whether the manual options block and the swipe-refresh
     * list show and which options are visible. The final branch covers the three setup discovery
     * modes and any other value.
     */
    private void setLayout() {
        if (activityBinding == null)
            return;

        // List-only mode hides the manual options, shows the list, blanks the action bar title and
        // stops the app bar from expanding.
        if (addPrinterLaunchMode == LAUNCH_ADD_PRINTER_AUTO_DISCOVERY) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Add printer is launched for auto discovery");
            activityBinding.actionLayout.getRoot().setVisibility(View.GONE);
            activityBinding.swipeRefreshContainer.setVisibility(View.VISIBLE);
            //Header Text
            activityBinding.printerAroundMeTitle.setText(R.string.SDE_PRINTERS_FOUND);
            disableExpandableAppbar();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }
            setHeaderLabelVisibility(View.GONE);
        } else if (addPrinterLaunchMode == LAUNCH_ADD_PRINTER_OPTIONS_QR_IP) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "add printer is launched for 'QR code' or via 'IP address'");
            setActionBarTitle();
            activityBinding.actionLayout.getRoot().setVisibility(View.VISIBLE);
            activityBinding.swipeRefreshContainer.setVisibility(View.GONE);
            // The QR option is hidden when the model is not a GUI printer, no camera exists, an
            // existing-printer flow targets a next-wave printer class, or the service type is B or
            // C. For example, a GUI printer on a phone with a camera in SETUP_FLOW with a null
            // service type shows it.
            if (!LevelOfServiceUtil.isGUIPrinter(levelOfServiceModel) || !isCameraAvailable() || (addPrinterFrom != SETUP_FLOW && LOSManager.isNextWaveDevice(levelOfServiceModel.getPrinterClass())) || (levelOfServiceModel.getServiceType() != null && (levelOfServiceModel.getServiceType().equals("B") || levelOfServiceModel.getServiceType().equals("C")))) {
                activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.GONE);
            } else {
                activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.VISIBLE);
            }
            // Wi-Fi Direct is always hidden in the QR/IP options mode.
            activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.GONE);

            showNFCTapButton();

            updateHeader(getString(R.string.SDE_CONNECT_PRINTER_APP));
            setHeaderLabelVisibility(View.VISIBLE);

        } else if (addPrinterLaunchMode == LAUNCH_ADD_PRINTER_OPTIONS_IP_WIFI_D) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "add printer is launched for 'IP address' or via 'WiFi-D'");
            setActionBarTitle();
            activityBinding.actionLayout.getRoot().setVisibility(View.VISIBLE);
            activityBinding.swipeRefreshContainer.setVisibility(View.GONE);
            activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.GONE);
            showNFCTapButton();
            // In the IP/Wi-Fi Direct mode, Wi-Fi Direct is shown unless isChromebookDevice reports
            // true.
            if (!ActivityUtils.isChromebookDevice(this)) {
                activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.VISIBLE);
            } else {
                activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.GONE);
            }

            updateHeader(getString(R.string.SDE_CONNECT_PRINTER_APP));
            setHeaderLabelVisibility(View.VISIBLE);

        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "add printer is launched with options - 'IP address' or via 'QR code' or 'Auto Discovery'");
            setAppbarSubTitle(getString(R.string.SDE_ADD_PRINTER1));
            setActionBarTitle();
            activityBinding.actionLayout.getRoot().setVisibility(View.VISIBLE);
            activityBinding.swipeRefreshContainer.setVisibility(View.VISIBLE);
            // The setup discovery modes hide the printer-not-listed button and show the list
            // alongside the options chosen below.
            activityBinding.btnPrinterNotListed.setVisibility(View.GONE);
            if (addPrinterLaunchMode == LAUNCH_SETUP_2LINE_AUTODISCOVERY) {
                activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.VISIBLE);
                activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.GONE);
                activityBinding.actionLayout.setupPrinterIpAddressView.setVisibility(View.GONE);
            } else if (addPrinterLaunchMode == LAUNCH_SETUP_QR_IP_AUTODISCOVERY) {
                activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.GONE);
                // Without a camera the QR option's visibility is left as it was, not forced to
                // gone.
                if (isCameraAvailable()) {
                    activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.VISIBLE);
                }
                activityBinding.actionLayout.setupPrinterIpAddressView.setVisibility(View.VISIBLE);
            } else if (addPrinterLaunchMode == LAUNCH_SETUP_IP_AUTODISCOVERY) {
                activityBinding.actionLayout.setupPrinterWifiDView.setVisibility(View.GONE);
                activityBinding.actionLayout.setupPrinterQrcodeView.setVisibility(View.GONE);
                activityBinding.actionLayout.setupPrinterIpAddressView.setVisibility(View.VISIBLE);
            }

            showNFCTapButton();

            activityBinding.searchAgain.setVisibility(View.GONE);
            updateHeader(getString(R.string.SDE_CONNECT_PRINTER_APP));
            setHeaderLabelVisibility(View.VISIBLE);

        }
    }

    /**
     * Uses the model's display name, falling back to the add-printer string when the model or its
     * name is missing.
     */
    private void setActionBarTitle() {
        String title = (levelOfServiceModel != null && levelOfServiceModel.getDisplayName() != null) ? levelOfServiceModel.getDisplayName() : getString(R.string.SDE_ADD_PRINTER1);
        // The first white-listed model name gives an empty title instead of the name itself.
        if (title.equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)) {
            title = "";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The list uses a vertical LinearLayoutManager with a fixed size; this activity listens for
     * item clicks and the no-device-found action.
     */
    private void initAroundMePrinterListView() {
        activityBinding.printersAroundMeRv.setHasFixedSize(true);
        activityBinding.printersAroundMeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityBinding.printersAroundMeRv.setItemAnimator(new DefaultItemAnimator());
        activityBinding.printersAroundMeRv.setItemAnimator(new DefaultItemAnimator());
        autoDiscoveryAdapter = new AutoDiscoveryAdapter();
        autoDiscoveryAdapter.setAutoDiscoveredClickListener(this);
        activityBinding.printersAroundMeRv.setAdapter(autoDiscoveryAdapter);
    }

    /**
     * Before the parent starts discovery, clears the stored local device entities, the adapter
     * list and deviceDiscoveredList so a rescan starts from an empty list. Afterwards it restarts
     * the timeout. The clearing is skipped when the adapter was never created.
     */
    @Override
    void startMdnsDiscovery() {
        onAppProgressStart();
        if (autoDiscoveryAdapter != null) {
            //Local device entity database clear logic added here.
            new PrinterProfileManager(this).clearLocalDeviceEntities();
            autoDiscoveryAdapter.clearPrinterList();
            deviceDiscoveredList.clear();
        }
        super.startMdnsDiscovery();
        autoDiscoveryTimer();
    }

    @Override
    public void onDiscoveredListUpdated(ArrayList<XeroxLocalDeviceInfo> printers) {
        super.onDiscoveredListUpdated(printers);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device discovered. Device address");
        if (printers == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrinterList is null");
        } else if (addPrinterLaunchMode == LAUNCH_SETUP_2LINE_AUTODISCOVERY || addPrinterLaunchMode == LAUNCH_SETUP_IP_AUTODISCOVERY || addPrinterLaunchMode == LAUNCH_SETUP_QR_IP_AUTODISCOVERY) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "LAUNCH_ADD_PRINTER_QR_IP_DISCOVERY");
            executeSysObjectIDMatchingForSimilarPrinters(printers);

        } else {
            // Each printer is marked IN_PROGRESS before its lookup starts, the state
            // shouldFetchRequestState checks on later list updates.
            for (XeroxLocalDeviceInfo localDeviceInfo : printers) {
                if (shouldFetchRequestState(localDeviceInfo)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**LocalDeviceEntity Id: " + localDeviceInfo.PrinterAddress);
                    setFetchRequestState(localDeviceInfo, XeroxLocalDeviceRequestState.IN_PROGRESS);

                    PrinterProfileManager printerProfileManager = new PrinterProfileManager(this);
                    if (localDeviceInfo.DeviceId != null) {
                        String deviceID = localDeviceInfo.DeviceId;
                        // The id is cleaned in place on the discovered info, so the
                        // LocalDeviceEntity passed to the profile lookup carries the cleaned id.
                        deviceID = new PrinterUtil().getCleanDeviceId(deviceID); // clean device id
                        localDeviceInfo.DeviceId = deviceID;
                    }
                    printerProfileManager.getPrinterProfileDetails(this, new LocalDeviceEntity(localDeviceInfo), WorkFlowType.AUTO_DISCOVERY);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dont fetch ProfileManager: " + localDeviceInfo.PrinterAddress);
                }
            }
        }
        // The refresh spinner stops after every list update, while the 15-second timeout keeps
        // running separately.
        onAppProgressStop();
    }

    @Override
    public void onDiscoveryFailed() {
        super.onDiscoveryFailed();
        onAppProgressStop();
    }

    private void onRefreshLayoutProgressUpdate(boolean isInProgress) {
        activityBinding.swipeRefreshContainer.setRefreshing(isInProgress);
    }


    @Override
    public void onAppProgressStart() {
        super.onAppProgressStart();
        onRefreshLayoutProgressUpdate(Boolean.TRUE);
    }

    @Override
    public void onAppProgressStop() {
        super.onAppProgressStop();
        onRefreshLayoutProgressUpdate(Boolean.FALSE);
    }



    /**
     * Completion for the per-printer IPP requests started in printerProfileResult with this
     * activity as callback. It removes the handlers registered for the request, then pushes the
     * capabilities to the adapter on the UI thread.
     */
    @Override
    public void onGetDeviceAttributesComplete(final XeroxLocalDeviceInfo deviceInfo, int statusCode, String deviceId, String handlerId, boolean isSnmpFallbackUsed, PrinterState printerState) {
        Log.i(TAG, "onGetDeviceAttributesComplete: ");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");

        // A null deviceInfo returns before any handler is removed or the adapter updated.
        if (deviceInfo == null)
            return;

        // Records on the info whether the answer came through SNMP instead of IPP, so the adapter
        // sees how the data was obtained.
        deviceInfo.snmpFallbackUsed = isSnmpFallbackUsed;
        if (ippManager != null) {
            PrinterUtil printerUtil = new PrinterUtil();
            String serialNumber = deviceInfo.DeviceId;
            serialNumber = printerUtil.getCleanDeviceId(serialNumber);
            // The tag is rebuilt from the cleaned id in deviceInfo, in the same format used when
            // the request was registered, and the callback's handlerId is removed as well.
            ippManager.removePrinterAttributeHandler(String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, serialNumber));
            ippManager.removePrinterAttributeHandler(handlerId);
        }

        // Update the discovered printer with its IPP capabilities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter may be null if binding failed, in which case the capabilities are
                // dropped.
                if (autoDiscoveryAdapter != null)
                    autoDiscoveryAdapter.updatePrinterCapability(deviceInfo);
            }
        });
    }

    /**
     * Failure only removes the handlers for the tag and the handlerId, without any UI change, so
     * the printer stays listed without capability details.
     */
    @Override
    public void onGetDeviceAttributesFailure(String errorMsg, int errorStatusCode, String deviceId, String handlerId, boolean isSnmpFallbackUsed) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed. Device id: " + deviceId);
        if (ippManager != null) {
            // Unlike the success path, the tag here is built from the deviceId exactly as passed
            // in.
            ippManager.removePrinterAttributeHandler(String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, deviceId));
            ippManager.removePrinterAttributeHandler(handlerId);
        }
    }

    /**
     * Returns true only when the package manager reports a camera feature and camera2 lists at
     * least one camera id. A missing CameraManager, an empty id list or a CameraAccessException
     * all yield false. For example, a device with the feature but zero camera ids returns false.
     */
    private boolean isCameraAvailable() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            try {
                CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
                if (cameraManager != null) {
                    String[] cameraList = cameraManager.getCameraIdList();
                    int cameraSize = cameraList.length;
                    if (cameraSize > 0) {
                        String camSizInfo = "Camera feature available. " + cameraSize + " Camera(s) available";
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), camSizInfo);
                        return Boolean.TRUE;
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No Camera available");
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Camera Manager is null");
                }
            } catch (CameraAccessException ex) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Camera access failed with exception");
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Camera feature not available");
        }
        return Boolean.FALSE;
    }

    /**
     * Reads is_through_initial_screen from the intent, giving false when the intent or extra is
     * missing.
     */
    private boolean isFirstPrinterSetup() {
        boolean isFirstPrinterSetup = Boolean.FALSE;
        if (getIntent() != null && getIntent().hasExtra("is_through_initial_screen")) {
            isFirstPrinterSetup = getIntent().getBooleanExtra("is_through_initial_screen", Boolean.FALSE);
        }
        return isFirstPrinterSetup;
    }

    /**
     * Opens the printers page and finishes. The name, IP and already-added flag are passed along
     * only when the IP is non-empty. Nothing happens without a binding, and an
     * IllegalStateException while opening just finishes this screen.
     */
    private void navigateToMyPrinters(String printerFriendlyName, String IP, boolean isDeviceAlreadyInAddedMode) {  //existing printer flow - from add printer flow.
        try {
            if (activityBinding != null) {
                // An empty or null IP opens the printers page with no identified printer.
                if (!TextUtils.isEmpty(IP)) {
                    Intent intent = new Intent(this, PrintersActivity.class);
                    intent.putExtra(IDENTIFIED_PRINTER_NAME, printerFriendlyName);
                    intent.putExtra(IDENTIFIED_PRINTER_IP_ADDRESS, IP);
                    intent.putExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", isDeviceAlreadyInAddedMode);
                    openActivity(activityBinding.rootView, intent);
                    finish();
                } else {
                    openActivity(activityBinding.rootView, PrintersActivity.class);
                    finish();
                }
            }
        } catch (IllegalStateException e) {
            // The activity still finishes when opening the page fails.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "illegal state exception");
            finish();
        }
    }

    /**
     * Used after a successful QR result. It does nothing without a binding or without the
     * IDENTIFIED_DEVICE extra.
     */
    private void navigateToMyPrinters(Intent intent) {
        if (activityBinding != null && intent.hasExtra("IDENTIFIED_DEVICE")) {
            Intent printerActivityIntent = new Intent(this, PrintersActivity.class);
            LocalDeviceEntity localDeviceEntity = intent.getParcelableExtra("IDENTIFIED_DEVICE");
            printerActivityIntent.putExtra("IDENTIFIED_DEVICE", localDeviceEntity);
            // The friendly name is preferred, with getName used when it is empty; the entity read
            // from the extra must be non-null here.
            printerActivityIntent.putExtra(IDENTIFIED_PRINTER_NAME, TextUtils.isEmpty(localDeviceEntity.getPrinterFriendlyName()) ? localDeviceEntity.getName() : localDeviceEntity.getPrinterFriendlyName());
            printerActivityIntent.putExtra(IDENTIFIED_PRINTER_IP_ADDRESS, localDeviceEntity.getIpAddress());
            printerActivityIntent.putExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", intent.getBooleanExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", false));
            // Marks the printers page as reached through the QR code flow.
            printerActivityIntent.putExtra("throughQrcodeFlow", Boolean.TRUE);
            openActivity(activityBinding.rootView, printerActivityIntent);
            finish();
        }
    }

    // Back press is always handled by this activity's own callback.
    @Override
    protected void registerOnBackPressed(boolean isEnabled, OnBackPressedCallback callback) {
        // Ignores both arguments and always registers an enabled callback.
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    /**
     * Finishing is posted to the UI thread, and the special result is set before finish so the
     * caller receives it.
     */
    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            if (isSetupFlowThroughDownloadQRCode) {
                setResult(INTENT_RESULT_BACK_PRESS_ONQR_CODE, new Intent());
                finish();
            } else finish();
        });
    }

    /**
     * With camera permission the setup screen opens at once; without it permission is requested
     * with code 0, which onRequestPermissionsResult passes to the parent.
     */
    private void checkCameraPermission() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            navigateToFragmentScreen();
        } else {
            requestCameraPermission();
        }
    }


    /**
     * Starts the setup activity for a result, which arrives in onActivityResult; codes not matched
     * there go to the parent.
     */
    private void navigateToFragmentScreen() {
        Intent intent = new Intent(this, SetUpPrinterActivityNew.class);
        intent.putExtra("setup_screen_type", 3);
        intent.putExtra("Level_of_service", localDeviceEntity);
        openActivityForResult(getRootView(), intent, 115);
    }

    /**
     * Assigns only when the extra exists and really is a LocalDeviceEntity, so a missing or
     * wrong-typed extra leaves the field null.
     */
    public void getLocalDeviceEntity() {
        if (getIntent() != null && getIntent().hasExtra("LOCAL_DEVICE") && getIntent().getParcelableExtra("LOCAL_DEVICE") instanceof LocalDeviceEntity) {
            localDeviceEntity = getIntent().getParcelableExtra("LOCAL_DEVICE");
        }
    }

    /**
     * Same guard as getLocalDeviceEntity: a missing or wrong-typed extra leaves
     * levelOfServiceModel null, which hides the NFC option and makes setActionBarTitle use the
     * default string.
     */
    public void getLocalServiceObject() {
        if (getIntent() != null && getIntent().hasExtra("Level_of_service") && getIntent().getParcelableExtra("Level_of_service") instanceof LevelOfServiceModel) {
            levelOfServiceModel = getIntent().getParcelableExtra("Level_of_service");
        }
    }

    /**
     * Request code 0 is not handled in this class's onRequestPermissionsResult and is passed to
     * the parent.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 0);
    }

    /**
     * Request code 1 is the one onRequestPermissionsResult checks to warn about a denied location
     * permission.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestPermission(this, LocationServiceUtils.LOCATION_PERMISSION, 1);
    }

    /**
     * The location-settings request is matched by request code first, whatever the result. All
     * other results are then handled by result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK return re-runs the location check; a cancelled location dialog is ignored.
        if (requestCode == LocationServiceUtils.LOCATION_SERVICE_REQUEST) {
            if (resultCode == RESULT_OK) {
                locationServiceUtils.setRefreshLocationPermissionEnabled(true);
                checkDeviceLocationEnabled();
            }
        } else if (resultCode == RESULT_OK) {
            // QR_CODE, like RESULT_FAILED, comes from the parent class. A successful QR
            // identification is logged to analytics and opens the printers page.
            if (requestCode == QR_CODE) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_manual_add_printer_qr_code_success"));
                navigateToMyPrinters(data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_FAILED) {
            // This branch reads an extra from data, so a child returning RESULT_FAILED must supply
            // an intent. A failure already flagged IDENTIFY_PRINTER_FAILED is not reported again;
            // otherwise it is logged and a not-found dialog is shown.
            if (!data.getBooleanExtra("IDENTIFY_PRINTER_FAILED", false)) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_manual_add_printer_qr_code_failure"));
                showErrorDialog(getString(R.string.SDE_PRINTER_NOT_FOUND2));
            }
        } else if (resultCode == RESULT_IP_ADDRESS_FLOW) {
            // Simulates tapping the IP address option, which runs the same onClick branch as a
            // real tap.
            activityBinding.actionLayout.setupPrinterIpAddressView.performClick();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int
                                                   requestCode, String[] permissions, int[] grantResult) {
        // For location code 1, the warning is shown only when exactly two results came back and
        // the first was denied. For example, a single-result array never warns. Other codes go to
        // the parent.
        if (requestCode == 1) {
            if (grantResult.length == 2 && grantResult[0] != PackageManager.PERMISSION_GRANTED) {
                permissionUtil.warnUserOnPermissions(requestCode);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }

    /**
     * Denial from PermissionUtil needs no action here; the warning is raised in
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionDenied(int i) {

    }

    @Override
    public void onLocationServiceStatusChange() {
    }

    @Override
    public void onLocationRequestCancelled() {
    }

    @Override
    public void onNoNetworkDeviceFoundClickListener() {
        //User can add printers by clicking this button. Activity will take care of adding printers (within WIFI)
        Intent intent = new Intent(AddPrinterActivity.this, AddPrinterActivity.class);
        // Starts another instance of this activity in list-only mode for the existing-printer
        // flow. Because it goes through handlePrinterResult, its OK or cancel-back result also
        // closes this screen.
        intent.putExtra("key_launch_mode", LAUNCH_ADD_PRINTER_AUTO_DISCOVERY);
        intent.putExtra("flow_type", EXISTING_PRINTER_FLOW);
        handlePrinterResult.launch(intent);
    }

    //Auto discover
    @Override
    public void onAutoDiscoverItemClickListener(LocalDeviceEntity localDeviceEntity) {
        // The analytics event is recorded before the null check, so a null entity records it and
        // does nothing else. The routing runs on the UI thread because it may start activities or
        // dialogs.
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_add_printer_auto_discovery"));

        runOnUiThread(() -> {
            if (localDeviceEntity != null) {
                // The printer state must be non-null here, because equals is called on it.
                String printerState = localDeviceEntity.getPrinterState();
                // Setup-wizard state sends level-of-service A or X printers to the restriction and
                // FIK checks. The same state on other levels falls through to the ready branch.
                if (printerState.equals(PrinterState.PRINTER_ISW_STATE.getStateValue()) && (LevelOfServiceUtil.isLosAPrinter(localDeviceEntity.levelOfServiceModel) || LevelOfServiceUtil.isLosXPrinter(localDeviceEntity.levelOfServiceModel))) {      // Printer on setup wizard
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is on setup wizard");
                    checkForUnAnnouncedModelsBeforeSetupFlow(localDeviceEntity);
                } else if (printerState.equals(PrinterState.NOT_AUTHORIZED.getStateValue()) && LevelOfServiceUtil.isLosAPrinter(localDeviceEntity.levelOfServiceModel)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is not authorized");
                    // A not-authorized level A printer opens the authentication helper with no
                    // stored password. Its result comes back through handleNoAccessResult.
                    startSedonaAuthHelperActivity(localDeviceEntity, "current_password", handleNoAccessResult, null, false);
                } else if (printerState.equals(PrinterState.ACCESS_FORBIDEN.getStateValue()) && LevelOfServiceUtil.isLosAPrinter(localDeviceEntity.levelOfServiceModel)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer access is forbiden");
                    // For a forbidden level A printer, the token stored for this printer class is
                    // passed as the current password. The helper is told admin permission is not
                    // enabled.
                    String currentPassword = LOSManager.getToken(this, null, localDeviceEntity, (localDeviceEntity.getLevelOfServiceModel()).getPrinterClass());
                    startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", handleNoAccessResult, currentPassword, false);
                } else {
                    // Only this branch stores the tapped entity before navigating; the
                    // setup-wizard branch stores it inside
                    // checkForUnAnnouncedModelsBeforeSetupFlow.
                    this.localDeviceEntity = localDeviceEntity;
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is on ready to use state");
                    navigateToExistingPrinterFlowsOnItemClick();
                }
            }
        });
    }

    //Auto discovery
    private void navigateToExistingPrinterFlowsOnItemClick() {
        // Shows progress until the IPP/SNMP query answers, then each callback stops it on the UI
        // thread.
        runOnUiThread(this::onAppProgressStart);

        // In Existing printer flow, navigate to printers page once the printer responds
        IPPDataSourceWithSNMPFallback printerIPPDataSource = new IPPDataSourceWithSNMPFallback(ippManager, localDeviceEntity.getIpAddress());
        // The screen's levelOfServiceModel is preferred over the one stored on the tapped entity.
        printerIPPDataSource.getPrinterDetails(this, true, null, true, (levelOfServiceModel != null) ? levelOfServiceModel : localDeviceEntity.getLevelOfServiceModel(), new IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback() {
            @Override
            public void onGetDeviceAttributesFailure(String errorMsg, int errorStatusCode, String deviceResponse, String handlerId, boolean isSnmpFallbackUsed) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    AlertDialogUtil.showAlert(AddPrinterActivity.this, getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK), getString(R.string.SDE_OK), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                });
            }

            @Override
            public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String handlerId, String version, boolean isSnmpFallbackUsed, PrinterState printerState) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    if (localDeviceEntity != null && isSnmpFallbackUsed) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer ipp failed. snmp fallback used. Add existing printer flow. blocking user");
                        AlertDialogUtil.showAlert(AddPrinterActivity.this, getString(R.string.SDE_ADD_PRINTER1), getString(R.string.SDE_PLEASE_TRY_AGAIN2), getString(R.string.SDE_OK), (dialog, which) -> dialog.dismiss());
                    } else {
                        AppDatabaseRepository appDatabaseRepository = AppDatabaseRepository.getInstance(AddPrinterActivity.this);

                        // The database is keyed by the cleaned serial, the same cleaning applied
                        // to discovered ids.
                        String serialNumber = new PrinterUtil().getCleanDeviceId(localDeviceEntity.getDeviceID()); // clean device id

                        // A known printer is refreshed in favourites and opens the printers page
                        // marked as already added. An unknown printer goes to the connecting page.
                        appDatabaseRepository.getPrinter(serialNumber, printerEntity -> {
                            if (printerEntity != null) {
                                // A saved printer without a timestamp gets the current time, so
                                // the favourite entry always has one.
                                if (printerEntity.getTimeStamp() == null) {
                                    printerEntity.setTimeStamp(System.currentTimeMillis());
                                }
                                // Printer is already saved; refresh it in the favourites.
                                FavoritesManager.addOrReplaceFavoritePrinter(AddPrinterActivity.this, localDeviceEntity, localDeviceEntity.getSysObjectId(), true, printerEntity.getTimeStamp(), printerEntity.getPerformedDeviceAction());
                                navigateToMyPrinters((TextUtils.isEmpty(localDeviceEntity.getPrinterFriendlyName())) ? localDeviceEntity.getName() : localDeviceEntity.getPrinterFriendlyName(), localDeviceEntity.getIpAddress(), Boolean.TRUE);
                            } else {
                                // A new printer takes its model name as its display name before
                                // the connecting page builds its setup model.
                                if (localDeviceEntity != null && localDeviceEntity.getDeviceModelName() != null) {
                                    localDeviceEntity.setName(localDeviceEntity.getDeviceModelName());
                                }
                                navigateToPrinterConnectingPage(localDeviceEntity);
                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * A model that DeviceListManager restricts for installation goes to the blocked setup page,
     * and the field is left unchanged. Otherwise the entity becomes current and the FIK check
     * follows.
     */
    public void checkForUnAnnouncedModelsBeforeSetupFlow(LocalDeviceEntity localDeviceEntity) {

        if (localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() != null && new DeviceListManager().isDeviceRestrictedForInstallation(localDeviceEntity.getLevelOfServiceModel())) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device model is not yet announced. moving printer setup blocked page.");
            Intent connectIntent = SetUpPrinterActivityNew.getSetupFlowIntent(this, false, null, null, localDeviceEntity, false, 16);
            openActivity(getRootView(), connectIntent);
            return;
        }
        this.localDeviceEntity = localDeviceEntity;
        checkFikCompatibility();
    }

    private void checkFikCompatibility() {

        // Without an entity or its level of service there is nothing to check, so the flow goes
        // straight to setup mode.
        if (localDeviceEntity == null || localDeviceEntity.getLevelOfServiceModel() == null) {
            printerInSetupModeIdentified();
            return;
        }

        // FIKManager answers asynchronously through fikManagerResponse; applyFIKResponse is not
        // used by this check.
        FIKManager fikManager = new FIKManager(localDeviceEntity.getLevelOfServiceModel());

        // The entity's serial number is sent with the IP and the AUTO_DISCOVERY workflow type, so
        // the manager can compare it with a cached serial.
        String serialNumber = localDeviceEntity.getSerialNumber();
        fikManager.checkFikCompatible(localDeviceEntity.getIpAddress(), null, WorkFlowType.AUTO_DISCOVERY.getType(), serialNumber, true, new FIKManager.FIKManagerDataCallback() {
            @Override
            public void applyFIKResponse(String handlerKey, boolean isSuccess, int errorStatusCode, Object... values) {
            }

            @Override
            public void fikManagerResponse(FIKAvailability fikModel) {

                // A serial reported by the manager replaces the entity's, so later screens use the
                // machine's actual serial.
                if (!TextUtils.isEmpty(fikModel.getCurrentMachineSerialNumber()) && localDeviceEntity != null) {
                    localDeviceEntity.setSerialNumber(fikModel.getCurrentMachineSerialNumber());
                }
                // The block screen takes priority over every other outcome.
                if (fikModel.getShouldShowSetupBlockScreen()) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "not a FIK capable machine as per Level of service but ssid contains XXXX");
                    navigateToSetupBlockedDueToFIKScreen();
                } else {
                    // For example, capable and should-apply with no conflict launches FIK mode
                    // with the skip button hidden. Capable but not should-apply with no conflict
                    // goes to setup mode. A flagged conflict shows the dialog in either case.
                    if (fikModel.isFikCapableMachine() && fikModel.getShouldApplyFIK()) {
                        if (fikModel.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            showSerialNumberConflictOnFIK(true);
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is no previously cached serial number and user is not applied the FIK yet");
                            printerInFIKModeIdentified(WorkFlowType.AUTO_DISCOVERY, Boolean.TRUE);
                        }
                    } else {
                        if (fikModel.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            showSerialNumberConflictOnFIK(false);
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Apply FIK flow is not applicable");
                            printerInSetupModeIdentified();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the chosen printer into setup, after the logging check below.
     */
    private void printerInSetupModeIdentified() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is not in restricted list. Proceeding with setup flow.");
        // Log recording starts when the list of non-setup printers is null or empty.
        checkNonSetupPrintersForLogging(printerList -> {
            if (printerList == null || printerList.size() == 0) {
                startRecordingLog(new Date().getTime(), 0, true);
            }
            // In the setup flow the device, its IP and the AUTO_DISCOVERY workflow are handed back
            // to the caller, and this screen closes.
            if (addPrinterFrom == SETUP_FLOW) {
                Intent intent = new Intent();
                intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
                intent.putExtra("deviceIPAddress", localDeviceEntity.getIpAddress());
                intent.putExtra("setup_work_flow_type", WorkFlowType.AUTO_DISCOVERY.getType());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Outside the setup flow, the printer is probed over IPP first. Setup starts on
                // success or failure, but fallback is flagged only when a successful answer came
                // through SNMP.
                runOnUiThread(() -> onAppProgressStart());
                IPPDataSourceWithSNMPFallback printerIPPDataSource = new IPPDataSourceWithSNMPFallback(ippManager, localDeviceEntity.getIpAddress());
                printerIPPDataSource.getPrinterDetails(this, true, null, true, (levelOfServiceModel != null) ? levelOfServiceModel : localDeviceEntity.getLevelOfServiceModel(), new IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback() {
                    @Override
                    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String deviceResponse, String handlerId, boolean isSnmpFallbackUsed, PrinterState printerState) {
                        runOnUiThread(() -> onAppProgressStop());
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ipp call success. snmpfallback used : " + isSnmpFallbackUsed);
                        // Called from the data source callback; enterInToSetupFlow itself waits
                        // for Wi-Fi details before opening anything.
                        enterInToSetupFlow(isSnmpFallbackUsed);
                    }

                    @Override
                    public void onGetDeviceAttributesFailure(String errorMsg, int errorStatusCode, String deviceId, String handlerId, boolean isSnmpFallbackUsed) {
                        runOnUiThread(() -> onAppProgressStop());
                        // A failed probe still enters setup, with the IPP-failure flag false.
                        enterInToSetupFlow(false);
                    }
                });

            }


        });
    }

    /**
     * Waits for Wi-Fi details, then builds the setup intent with the printer, its IP and the
     * AUTO_DISCOVERY workflow.
     */
    private void enterInToSetupFlow(boolean snmpFallbackUsed) {
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            Intent connectIntent = SetUpPrinterActivityNew.getSetupFlowIntent(AddPrinterActivity.this, false, wifiModel, null, localDeviceEntity, false, 11);
            connectIntent.putExtra("selected_printer_mode_from_drop_down", localDeviceEntity);
            connectIntent.putExtra("deviceIPAddress", localDeviceEntity.getIpAddress());
            connectIntent.putExtra("setup_work_flow_type", WorkFlowType.AUTO_DISCOVERY.getType());
            connectIntent.putExtra("is_ipp_failure_flow", snmpFallbackUsed);
            // The same intent is set as this activity's result and also opened, and this activity
            // is not finished here.
            setResult(RESULT_OK, connectIntent);
            openActivity(getRootView(), connectIntent);
        });
    }


    /**
     * Records the screen view only when called with false, and then tells the parent the screen
     * has been viewed by passing true. For example, a call with true does nothing.
     */
    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewed) {
        boolean isFirebaseReporting = Boolean.FALSE;
        if (isScreenViewed == isFirebaseReporting) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("add_printer_screen").setScreenClass(getClass().getSimpleName()));
        }
    }

    /**
     * Model selection goes through handlePrinterResult, so finishing setup from there closes this
     * screen too.
     */
    public void onPrinterNotListed() {
        Intent intent = new Intent(this, SelectPrinterModelActivity.class);
        intent.putExtra("flow_type", addPrinterFrom);
        handlePrinterResult.launch(intent);
    }

    /**
     * Waits for Wi-Fi details, then builds a SetUpPrinterModel from the printer and the current
     * SSID with the MANUAL_IP workflow.
     */
    private void navigateToPrinterConnectingPage(LocalDeviceEntity localDeviceInfo) {
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            String wifiSSID = wifiModel.getSsid();
            Intent connectIntent = new Intent(AddPrinterActivity.this, CompleteSetupActivity.class);
            SetUpPrinterModel setUpPrinterModel = new SetUpPrinterModel();
            setUpPrinterModel = setUpPrinterModel.getSetupPrinterModelConfig(localDeviceInfo, AddPrinterActivity.this, false, wifiSSID, WorkFlowType.MANUAL_IP);
            connectIntent.putExtra("KEY_SET_UP_MODEL", setUpPrinterModel);
            connectIntent.putExtra("setup_screen_type", 3);
            // Single-top reuses an existing instance at the top of the stack. The page is started
            // without a result and this activity stays open.
            connectIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(connectIntent);
        });
    }

    /**
     * Requires a successful binding, since the header view is reached through activityBinding.
     */
    public void updateHeader(String header) {
        activityBinding.actionLayout.tvCompleteInitialSetupOnControlPanel.setText(header);
    }

    /**
     * The header text and the manual-connection label always share the same visibility.
     */
    public void setHeaderLabelVisibility(int visibility) {
        activityBinding.actionLayout.tvCompleteInitialSetupOnControlPanel.setVisibility(visibility);
        activityBinding.actionLayout.manualConnection.setVisibility(visibility);
    }

    // Fetches the profile of discovered printers, matching them against the selected model's sysObjectId.
    private synchronized void executeSysObjectIDMatchingForSimilarPrinters(ArrayList<XeroxLocalDeviceInfo> printers) {
        // Matching runs only with a non-empty list and a model that has a sysObjectId. The method
        // is synchronized on the activity, so overlapping list updates run one at a time.
        if (printers != null && printers.size() > 0 && levelOfServiceModel != null && levelOfServiceModel.getSysObjectId() != null) {
            for (XeroxLocalDeviceInfo localDeviceInfo : printers) {
                if (shouldFetchRequestState(localDeviceInfo)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**LocelDeviceEntity Id: " + localDeviceInfo.PrinterAddress);
                    setFetchRequestState(localDeviceInfo, XeroxLocalDeviceRequestState.IN_PROGRESS);

                    PrinterProfileManager printerProfileManager = new PrinterProfileManager(this);
                    // Only non-white-listed models register their sysObjectId and internal name
                    // with the profile manager before the lookup.
                    if (!levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)
                            && !levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)
                            && !levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
                        printerProfileManager.findMatchPrinterDetails(levelOfServiceModel.getSysObjectId(), levelOfServiceModel.getInternalName());
                    }
                    // Each fetchable printer's profile is requested, and printerProfileResult
                    // decides whether it matches the model.
                    printerProfileManager.getPrinterProfileDetails(this, new LocalDeviceEntity(localDeviceInfo), WorkFlowType.AUTO_DISCOVERY);
                }
            }
            return;
        }
        // Without a model sysObjectId no filtering is possible, so every discovered printer is
        // listed with an empty LevelOfServiceModel.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Filtering based on sysObjectId is not possible due to limited information.");
        if (printers != null) {
            autoDiscoveryAdapter.addAroundMePrinter(printers, new LevelOfServiceModel());
        }
    }

    /**
     * Callback for each profile lookup. Both branches find the discovered entry by IP, store the
     * printer state and any friendly name on it, and mark its fetch COMPLETED. Outside the setup
     * discovery modes the printer is listed at once. In those modes it is listed only after a
     * sysObjectId match or for a white-listed model. Each listed printer gets an IPP request
     * tagged with its device id.
     */
    @Override
    public void printerProfileResult(PrinterState printerState, WorkFlowType workFlowType, LocalDeviceEntity deviceEntity) {
        if (deviceEntity != null && deviceEntity.getLevelOfServiceModel() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device Name:" + deviceEntity.getDeviceModelName() + " LOS:" + deviceEntity.getLevelOfServiceModel().getDisplayName());
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device object is null");
        }
        runOnUiThread(() -> {
            // List-only and options modes list the printer without any model match, since the user
            // has not picked a model to compare against.
            if (addPrinterLaunchMode != LAUNCH_SETUP_2LINE_AUTODISCOVERY && addPrinterLaunchMode != LAUNCH_SETUP_IP_AUTODISCOVERY && addPrinterLaunchMode != LAUNCH_SETUP_QR_IP_AUTODISCOVERY) {
                ArrayList<XeroxLocalDeviceInfo> printers = new ArrayList<>();
                String sysObjectId = deviceEntity.getSysObjectId();
                String ipAddress = deviceEntity.getIpAddress();
                Log.i(TAG, "printerProfileResult: IPAddress: " + ipAddress + " SysObj: " + sysObjectId);
                // Nothing is listed when the entity lacks a sysObjectId or IP, the IP is missing
                // from deviceDiscoveredList, the state is null, or the adapter was never created.
                if (sysObjectId != null && ipAddress != null && deviceDiscoveredList != null
                        && deviceDiscoveredList.get(ipAddress) != null
                        && deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo() != null && printerState != null
                        && autoDiscoveryAdapter != null) {
                    deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerState = printerState.getStateValue();
                    if (deviceEntity.getPrinterFriendlyName() != null && !TextUtils.isEmpty(deviceEntity.getPrinterFriendlyName())) {
                        deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerFriendlyName = deviceEntity.getPrinterFriendlyName();
                    }
                    // COMPLETED is set on the same discovered info the fetch state was marked
                    // IN_PROGRESS on.
                    setFetchRequestState(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo(), XeroxLocalDeviceRequestState.COMPLETED);
                    printers.add(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo());
                    autoDiscoveryAdapter.addAroundMePrinter(printers, deviceEntity.getLevelOfServiceModel());
                    autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(LAUNCH_ADD_PRINTER_OPTIONS_IP_WIFI_D);

                    IPPDataSourceWithSNMPFallback printerIPPDataSource = new IPPDataSourceWithSNMPFallback(ippManager, deviceEntity.getIpAddress());
                    String handlerTag = String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, deviceEntity.getDeviceID());
                    // This activity is the callback, so the answer reaches
                    // onGetDeviceAttributesComplete or Failure, which remove the handler
                    // registered under handlerTag.
                    printerIPPDataSource.getPrinterDetails(this, true, deviceEntity.getDeviceID(), true, handlerTag, (levelOfServiceModel != null) ? levelOfServiceModel : deviceEntity.getLevelOfServiceModel(), this);
                } else {
                    Log.i(TAG, "Object is null so no ipp request.");
                }
            } else {
                ArrayList<XeroxLocalDeviceInfo> printers = new ArrayList<>();
                String sysObjectId = deviceEntity.getSysObjectId();
                String ipAddress = deviceEntity.getIpAddress();
                if (sysObjectId != null && ipAddress != null && deviceDiscoveredList != null
                        && deviceDiscoveredList.get(ipAddress) != null
                        && deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo() != null && printerState != null
                        && autoDiscoveryAdapter != null) {
                    // The live sysObjectId is trimmed before it is compared with the model's; the
                    // comparison result arrives asynchronously and is handled back on the UI
                    // thread.
                    String liveSysObjectId = LevelOfServiceUtil.trimSysObjectId(sysObjectId);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("IP-Address: %s LOS Sysobjectid: %s ## mDns Live SysobjectId: %s", ipAddress, levelOfServiceModel.getSysObjectId(), liveSysObjectId));
                    deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerState = printerState.getStateValue();
                    if (deviceEntity.getPrinterFriendlyName() != null && !TextUtils.isEmpty(deviceEntity.getPrinterFriendlyName())) {
                        deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerFriendlyName = deviceEntity.getPrinterFriendlyName();
                    }
                    setFetchRequestState(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo(), XeroxLocalDeviceRequestState.COMPLETED);

                    // A white-listed model bypasses the match, so every discovered printer with a
                    // profile is listed for it.
                    boolean isWhiteListedPrinter = levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)
                            || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)
                            || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3);
                    // A printer without a match is marked COMPLETED but not listed, and no IPP
                    // request is made for it.
                    SysObjectHelper.isMatchingSysObjIdFound(liveSysObjectId, levelOfServiceModel.getSysObjectId(), levelOfServiceModel.getInternalName(), isMatchFound -> runOnUiThread(() -> {
                        if (isMatchFound || isWhiteListedPrinter) {
                            printers.add(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo());
                            autoDiscoveryAdapter.addAroundMePrinter(printers, deviceEntity.getLevelOfServiceModel());

                            IPPDataSourceWithSNMPFallback printerIPPDataSource = new IPPDataSourceWithSNMPFallback(ippManager, deviceEntity.getIpAddress());
                            String handlerTag = String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, deviceEntity.getDeviceID());
                            printerIPPDataSource.getPrinterDetails(this, true, deviceEntity.getDeviceID(), true, handlerTag, (levelOfServiceModel != null) ? levelOfServiceModel : deviceEntity.getLevelOfServiceModel(), this);
                        }
                    }));
                }
            }
        });
    }

    @Override
    public void onSetSuccess(String key, Object... values) { /*Dummy implementation*/ }

    @Override
    public void onSetFailure(String key, Object... values) { /*Dummy implementation*/ }

    @Override
    public void onGetSuccess(String key, Object... values) {
        // values[0] is cast to PrinterDetailsModel. Its friendly name and location are copied onto
        // localDeviceEntity, which must be non-null by then.
        if (values != null && values.length > 0) {
            PrinterDetailsModel printerDetailsModel = (PrinterDetailsModel) values[0];
            localDeviceEntity.setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
            localDeviceEntity.setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
        }
    }

    @Override
    public void onGetFailure(String key, Object... values) {
        /*Dummy implementation*/
    }

    /**
     * Opens the setup flow intent for the current entity in its blocked-setup variant, without
     * waiting for a result.
     */
    private void navigateToSetupBlockedDueToFIKScreen() {
        Intent intent = SetUpPrinterActivityNew.getSetupFlowIntent(AddPrinterActivity.this, false, null, null, localDeviceEntity, false, 16);
        openActivity(getRootView(), intent);
    }

    /**
     * Logs, runs the same logging check as setup mode, then launches the FIK setup screen with the
     * printer's IP, the workflow type and whether the skip button is hidden.
     */
    private void printerInFIKModeIdentified(WorkFlowType workFlowType, Boolean hideSkipButton) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer in FIK mode. trying to navigate to setupPrinterActivityNew");
        checkNonSetupPrintersForLogging(printerList -> {
            // Log recording starts here only when the returned list is non-null and empty.
            if (printerList != null && printerList.size() == 0) {
                startRecordingLog(new Date().getTime(), 0, true);
            }
            Intent connectIntent = SetUpPrinterActivityNew.getSetupFlowIntent(AddPrinterActivity.this, false, null, null, localDeviceEntity, false, 14);
            connectIntent.putExtra("wifi_d_connect_flow", false);
            connectIntent.putExtra("deviceIPAddress", localDeviceEntity.getIpAddress());
            connectIntent.putExtra("setup_work_flow_type", workFlowType.getType());
            connectIntent.putExtra("WIRED_IP_ADDRESS", localDeviceEntity.getIpAddress());
            connectIntent.putExtra("hide_skip_btn_in_fik_page", hideSkipButton);
            // Launched through handleFikFlow, so success triggers a fresh attribute read and
            // another compatibility check.
            handleFikFlow.launch(connectIntent);
        });
    }


    private void showSerialNumberConflictOnFIK(boolean isFikMode) {
        // The positive action continues into FIK mode or setup mode according to isFikMode. The
        // negative action closes this screen.
        AlertDialogUtil.showSerialNumberConflictOnFIK(this, isFikMode, (dialog, which) -> {
            if (isFikMode) {
                // printer is in FIK mode. Apply FIK to proceed with setup flow
                printerInFIKModeIdentified(WorkFlowType.AUTO_DISCOVERY, Boolean.TRUE);
            } else printerInSetupModeIdentified();
        }, (dialog, which) -> {
            // back navigation
            finish();
        });
    }

    /**
     * Shown only when a model is known, PrinterUtil reports NFC on the phone, and the model
     * supports NFC or is one of the three white-listed names. For example, a null
     * levelOfServiceModel or a phone without NFC hides it.
     */
    private void showNFCTapButton() {
        if (levelOfServiceModel != null && new PrinterUtil().isNFCAvailable(this) && (levelOfServiceModel.isNFCSupported() || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3))) {
            activityBinding.actionLayout.setupPrinterNfcView.setVisibility(View.VISIBLE);
        } else {
            activityBinding.actionLayout.setupPrinterNfcView.setVisibility(View.GONE);
        }
    }
}
