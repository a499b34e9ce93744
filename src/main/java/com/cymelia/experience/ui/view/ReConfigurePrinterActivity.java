/*
 * Reconnects the phone to a printer the app already knows, over the printer's own Wi-Fi network.
 * The printer's credentials come from a connect screen, a manual-entry fragment or a QR-code
 * activity. Once they are known, WifiUtil and NetworkCallbacks join that network, onIPAvailable
 * receives the printer address, and the code reads device attributes over IPP with an SNMP
 * fallback, plus an SNMP serial-number read when the stored device ID is a serial number. A device
 * that matches then goes to PrinterProfileManager, whose printerProfileResult opens the setup
 * flow, the dashboard, an authorization screen or an error alert. Every one of these asynchronous
 * callbacks reads and updates the shared setUpPrinterModel, and most alerts are replaced through
 * clearAlertDialog so that only one stays on screen.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.interfaces.IPrinterProfileManager;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.manager.PrinterProfileManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.DeviceListManager;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself as the listener to the location, Wi-Fi, IPP, fax, permission, profile
 * and dialog helpers, so most of the overrides below are entry points that those helpers call back
 * into, some of them on non-UI threads. Several interface methods are left as empty overrides.
 */
public class ReConfigurePrinterActivity extends PrinterConfigurationActivity implements SetupPrinterDataCallback,
        LocationServiceUtils.LocationServiceListener, WiFiChangeListener, IPPClient.IPPGetFaxDeviceAttributesCallback
        , PermissionUtil.XEAPermissionListener, IPrinterProfileManager, AlertDialogUtil.OnDialogButtonClickListener,
        IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    private static final String TAG = "RE_CONFIGURE_PRINTER";
    /**
     * Read from the result of request 1003: when its value is true, the manual-entry screen opens
     * as a new instance of this activity.
     */
    public static final String KEY_NAVIGATE_TO_MANUAL_ENTRY = "KEY_NAVIGATE_TO_MANUAL_ENTRY";
    /**
     * Put into the manual-entry fragment's arguments, always with the value true, by
     * navigateToManualEntryPage.
     */
    public static final String KEY_REDIRECT_TO_DASHBOARD_ON_COMPLETION = "KEY_REDIRECT_TO_DASHBOARD_ON_COMPLETION";
    /**
     * Saved-state key for isCameraOpendForSetupFlow, which onCreate reads back so the
     * trouble-connecting return path reopens the QR page in the same camera mode.
     */
    private static final String KEY_CAMERA_OPEND_FOR_SETUP = "KEY_CAMERA_OPEND_FOR_SETUP";
    /**
     * Intent extra for the first screen: 3 shows the connect-to-printer fragment and 4 shows
     * manual entry. extractDataFromIntent uses 3 when the extra is absent.
     */
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    private FragmentManager fragmentManager;
    private SetUpPrinterModel setUpPrinterModel;
    private ConnectivityManager connectivityManager;
    private LocationServiceUtils locationServiceUtils;
    /**
     * Handler tag that is removed from ippManager after each attribute-request outcome, next to
     * the per-request handler ID that the callback passes in.
     */
    private static final String IPP_HANDLER_TAG = "PRINTER_ReConfigurePrinterActivity";
    /**
     * Handler tag for fax attribute requests; the fax fallback request is also registered under
     * it.
     */
    private final String FAX_IPP_HANDLER_TAG = "FAX_ReConfigurePrinterActivity";
    /**
     * Set to true just before a join to the printer hotspot is requested and back to false in
     * handleP2PConnectionSuccess. While it is true, onConnectionFailure does not offer the
     * reconnect dialog, so failures that arrive during the network switch are not shown as a lost
     * connection.
     */
    private boolean isWiFiNetworkGettingChanged = Boolean.FALSE;
    private ExtendedFloatingActionButton nextButton;
    /**
     * One IPPManager instance serves both as the data source for attribute requests and as the
     * registry that handlers are removed from afterwards.
     */
    private final IPPManager ippManager = new IPPManager();
    /**
     * Timer for the current attribute request. getPrinterAttributes starts it, and
     * onGetDeviceAttributesComplete cancels it.
     */
    private CountDownTimer ippTimeOutCounter;
    private boolean isIPPRequestTimeOut = Boolean.FALSE;
    /**
     * Marks that the attribute-completion path handed over to an SNMP serial-number read.
     * updateSerialNumberDetails checks the flag and clears it, and an SNMP failure also clears it.
     */
    private boolean serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
    /**
     * Last known printer address, taken from onIPAvailable or the fax callbacks. The wizard
     * failure path reuses it, and updateSerialNumberDetails uses it when it has to build a new
     * device entity.
     */
    private String printerIpAddress = null;
    /**
     * The six alert fields below are dismissed and set to null by clearAlertDialog, but only while
     * they are showing.
     */
    private AlertDialog unsupportedDeviceAlertDialog;
    private AlertDialog wifiConnectionNotAvailableAlertDialog;
    private AlertDialog deviceUnableToReachSNMPAlertDialog;
    private AlertDialog connectionWithPrinterLostAlertDialog;
    private AlertDialog wifiDirectDetailsProvidedWrongAlertDialog;
    private AlertDialog connectToDeviceAlertDialog;
    /**
     * Only ever created below Android Q, by showProgress. Holding it in a field lets showProgress
     * avoid stacking a second progress alert.
     */
    private AlertDialog progressDialog;
    private PermissionUtil permissionUtil;
    private AlertDialog wifiErrorAlert;
    /**
     * Records whether the QR page was last opened with the camera already open;
     * handleTroubleConnecting reuses the value.
     */
    private boolean isCameraOpendForSetupFlow = Boolean.FALSE;
    /**
     * Becomes true when onIPAvailable reports an address, or when the QR result sets it.
     * checkForUnAnnouncedModelsBeforeSetupFlow forwards it as the wifi_d_connect_flow extra.
     */
    private boolean isWifiDFlow = Boolean.FALSE;
    /**
     * Set only from the check_for_install_wizard_status extra. When it is true, a successful
     * attribute read returns a result to the caller through sendResultBackToCaller and skips the
     * profile check.
     */
    private boolean isCheckForInstallWizardState;
    /**
     * Workflow type from the last printerProfileResult. handleNoAccessResult reuses it when
     * authorization succeeds.
     */
    private WorkFlowType workFlowType = null;
    private final PrinterUtil printerUtil = new PrinterUtil();


    /**
     * Builds the launch intent with the device and the screen type.
     * navigateToManualEntryPageAsNewActivity calls it with type 4 and the current device, which
     * restarts this activity directly in manual entry.
     */
    public static Intent getInstance(Context context, int screenType, LocalDeviceEntity localDevice) {
        Intent intent = new Intent(context, ReConfigurePrinterActivity.class);
        intent.putExtra("LOCAL_DEVICE", localDevice);
        intent.putExtra(KEY_SCREEN_TYPE, screenType);
        return intent;
    }

    /**
     * Replaces setUpPrinterModel with a new model on each call. The screen type defaults to 3, and
     * the install-wizard flag keeps its default of false unless the caller supplied the extra.
     */
    private void extractDataFromIntent() {
        setUpPrinterModel = new SetUpPrinterModel();
        if (getIntent() != null) {
            setUpPrinterModel.setScreenType(getIntent().getIntExtra(KEY_SCREEN_TYPE, 3));
            setUpPrinterModel.setLocalDevice(getIntent().getParcelableExtra("LOCAL_DEVICE"));

            if (getIntent().hasExtra("check_for_install_wizard_status")) {
                isCheckForInstallWizardState = getIntent().getBooleanExtra("check_for_install_wizard_status", Boolean.FALSE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nextButton = findViewById(R.id.fab);
        fragmentManager = getSupportFragmentManager();
        // The model must be filled in before addInitialFragment, which chooses the first screen by
        // the screen type read here.
        extractDataFromIntent();
        // The saved camera flag is restored before any fragment or listener can use it.
        if (savedInstanceState != null)
            isCameraOpendForSetupFlow = savedInstanceState.getBoolean(KEY_CAMERA_OPEND_FOR_SETUP, Boolean.FALSE);
        addInitialFragment();
        initConnectivityManager();
        // The PermissionUtil gets this activity as both context and listener, so permission
        // denials arrive through onPermissionDenied.
        permissionUtil = new PermissionUtil(this, this);
        checkDeviceLocationEnabled();
        // Taps route through onNextButtonClick, the same path that fragments trigger through
        // triggerNextButtonClick.
        nextButton.setOnClickListener(view -> onNextButtonClick());
    }

    @Override
    protected int getChildLayout() {
        // Layout resource ID handed to the parent activity class.
        return R.layout.activity_re_configure_printer;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The field is nulled here as well, so the next showProgress call creates a fresh dialog
        // instead of reusing one bound to a paused window.
        clearProgressDialogAlert();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three result launchers registered in field initializers are unregistered so their
        // callbacks cannot fire after the activity is destroyed.
        handleNoAccessResult.unregister();
        handleConnectivityResult.unregister();
        handleTroubleConnecting.unregister();
    }

    private void addInitialFragment() {
        // Screen type 3 shows the connect fragment in mode 1 with the stored device, and type 4
        // shows manual entry. Any other value adds no fragment, which leaves root_view empty.
        switch (setUpPrinterModel.getScreenType()) {
            case 3:
                ConnectToPrinterFragment connectToPrinterFragment = new ConnectToPrinterFragment(
                        this, 1, setUpPrinterModel.getLocalDevice());
                fragmentManager.beginTransaction().replace(R.id.root_view, connectToPrinterFragment).commit();
                break;
            case 4:
                navigateToManualEntryPage();
                break;
        }
    }

    /**
     * Creates the location helper only once. connectWifiHotSpot and isLocationAvailable repeat
     * this lazy creation, so they still work if it has not run yet.
     */
    private void checkDeviceLocationEnabled() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(Boolean.FALSE);
        }
    }


    private void initConnectivityManager() {
        connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The keyboard is hidden before the fragment check, so it closes even when the click does
     * nothing. Only the manual Wi-Fi credentials fragment reacts to Next.
     */
    private void onNextButtonClick() {
        Fragment visibleFragment = fragmentManager.findFragmentById(R.id.root_view);
        UiUtils.hideOnScreenKeyboard(this, getCurrentFocus());
        if (visibleFragment == null)
            return;
        if (visibleFragment instanceof PrinterWifiCredentialsFragment) {
            handleNextButtonClickFromPrinterWifiCredPage(visibleFragment);
        }
    }

    /**
     * Switches the model into manual-entry mode (not a QR flow, screen type 4) before the warning
     * runs. showConnectionLossWarning branches on type 4 and stores the typed credentials.
     */
    private void handleNextButtonClickFromPrinterWifiCredPage(Fragment visibleFragment) {
        PrinterWifiCredentialsFragment printerWifiCredentialsFragment = (PrinterWifiCredentialsFragment) visibleFragment;
        setUpPrinterModel.setSetupPrinterQRCodeFlow(Boolean.FALSE);
        setUpPrinterModel.setScreenType(4);
        showConnectionLossWarning(printerWifiCredentialsFragment.setUpPrinterWifiModel());
    }

    /**
     * A hidden button is also disabled and made unclickable, and GONE removes it from the layout.
     */
    @Override
    public void nextMenuVisibility(boolean visibility) {
        if (nextButton != null) {
            nextButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
            nextButton.setEnabled(visibility);
            nextButton.setClickable(visibility);
        }
    }

    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        return setUpPrinterModel;
    }

    /**
     * Lets a fragment run the same path as a tap on Next.
     */
    @Override
    public void triggerNextButtonClick() {
        onNextButtonClick();
    }

    /**
     * Network callbacks call this from background threads, so the view changes are posted to the
     * UI thread. The null check on nextButton happens outside that posted block.
     */
    public void enableNextButton(boolean enable) {
        // The line number of the current stack frame, taken from a new Throwable, is logged
        // alongside the message.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Enable next button:" + enable);
        if (nextButton != null) {
            runOnUiThread(() -> {
                nextButton.setClickable(enable);
                nextMenuVisibility(enable);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 is handled here; results from other requests fall through without
        // any action.
        switch (requestCode) {
            case 1003:
                // With RESULT_OK and data, the printer credentials and the QR-flow flag from the
                // result update the model before the connection starts.
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        if (data.hasExtra("PRINTER_WIFI")) {
                            setUpPrinterModel.setPrinterWifiModel(data.getParcelableExtra("PRINTER_WIFI"));
                        }
                        if (data.hasExtra("IS_SETUP_PRINTER_QR_CODE_FLOW")) {
                            setUpPrinterModel.setSetupPrinterQRCodeFlow(data.getBooleanExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", false));
                        }
                        // Screen type 5 makes showConnectionLossWarning go through
                        // onValidQRCodeInfoFound, and it makes showPrinterConnectionError offer
                        // the QR-retry or manual-entry dialog.
                        setUpPrinterModel.setScreenType(5);//I am updating screen type to show proper error message
                        // and connect to printer properly
                        showConnectionLossWarning(data.getParcelableExtra("PRINTER_WIFI"));
                    }
                } else if (data != null) {
                    if (data.hasExtra(KEY_NAVIGATE_TO_MANUAL_ENTRY)) {
                        if (data.getBooleanExtra(KEY_NAVIGATE_TO_MANUAL_ENTRY, false)) {
                            navigateToManualEntryPageAsNewActivity();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Null credentials end the call without any action. From Android Q upward the connection
     * starts at once if Wi-Fi is on. Below Q a consent dialog comes first, and Continue runs the
     * same branch. Type 4 stores the typed credentials and connects without a location check.
     * Every other type goes through onValidQRCodeInfoFound, which uses the credentials already in
     * the model.
     */
    private void showConnectionLossWarning(WifiModel printerWifiCredentials) {
        if (printerWifiCredentials == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (WifiUtil.getInstance().isWifiEnabled()) {
                if (setUpPrinterModel.getScreenType() == 4) {//Manual entry
                    setUpPrinterModel.setPrinterWifiModel(printerWifiCredentials);
                    connectHotspotWithoutLocation();
                    // Next stays disabled until a connection callback or an error dialog enables
                    // it again.
                    enableNextButton(Boolean.FALSE); // to avoid multiple click on UI.
                } else
                    onValidQRCodeInfoFound();
            } else {
                // With Wi-Fi off, a no-Wi-Fi dialog is shown instead; its positive button comes
                // back through onPositiveButtonClick.
                AlertDialogUtil.showNoWifiConnectionDialog(ReConfigurePrinterActivity.this, AlertDialogUtil.NO_RESULT_CODE, null);
            }
        } else {
            // Clearing the progress and alert dialogs first leaves the consent dialog as the only
            // alert on screen.
            clearProgressDialogAlert();
            clearAlertDialog();
            connectToDeviceAlertDialog = AlertDialogUtil.showAlert(this, getString(R.string.SDE_CONNECT_DEVICE),
                    getString(R.string.SDE_PCTAPP_WANTS_USE, getString(R.string.app_name), getString(R.string.SDE_WIFI_2)), getString(R.string.SDE_CONTINUE_UC),
                    (dialog, which) -> {
                        if (WifiUtil.getInstance().isWifiEnabled()) {
                            if (setUpPrinterModel.getScreenType() == 4) {//Manual entry
                                setUpPrinterModel.setPrinterWifiModel(printerWifiCredentials);
                                connectHotspotWithoutLocation();
                                enableNextButton(Boolean.FALSE); // to avoid multiple click on UI.
                            } else
                                onValidQRCodeInfoFound();
                        } else {
                            AlertDialogUtil.showNoWifiConnectionDialog(ReConfigurePrinterActivity.this, AlertDialogUtil.NO_RESULT_CODE, null);
                        }
                        dialog.dismiss();
                    }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {

                        dialog.dismiss();
                        // Cancel closes the activity only while the manual-entry fragment is
                        // visible. Otherwise the dialog is just dismissed.
                        if (getVisibleFragment() != null && getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
                            ReConfigurePrinterActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Precondition: the model holds printer credentials. The current network is read
     * asynchronously. It is saved as the home network only when location is on, the permission is
     * granted and no home SSID is stored yet, so an earlier home network is never overwritten. The
     * listener is registered before the join request, which is needed for the join's callbacks to
     * reach this activity.
     */
    private void connectHotspotWithoutLocation() {
        showProgress(getString(R.string.SDE_MAKING_PEER_PEER));
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            if (locationServiceUtils.isLocationEnabled()
                    && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)
                    && (setUpPrinterModel.getHomeWifiModel() == null
                    || TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid()))) {
                setUpPrinterModel.setHomeWifiModel(wifiModel);
            }
            // The manager is fetched again if it is missing, because it is passed into both join
            // calls below.
            if (connectivityManager == null) {
                initConnectivityManager();
            }
            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
            // Set before the join request so that failure callbacks arriving during the network
            // switch do not open the reconnect dialog.
            isWiFiNetworkGettingChanged = Boolean.TRUE;
            // From Android Q upward the join uses the SSID and key directly. Below Q it also
            // receives the phone's current Wi-Fi network from WifiUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid()
                        , setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
            } else {
                WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(this),
                        setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(),
                        connectivityManager, NetworkCallbacks.getInstance());
            }
        });
    }

    @Override
    public void onConnectionSuccess() {
        // Only the progress dialog is dismissed here; the printer address arrives separately
        // through onIPAvailable.
        clearProgressDialogAlert();
    }

    @Override
    public void onConnectionFailure() {
        clearProgressDialogAlert();
        // The reconnect dialog appears only if credentials exist and no network switch is in
        // progress.
        if (setUpPrinterModel.getPrinterWifiModel() != null && !isWiFiNetworkGettingChanged) {
            reconnectPrinterWiFiHotSpot();
        }
        // Next is enabled again on the manual-entry page so the user can resubmit the credentials.
        if (getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
            enableNextButton(true);
        }
    }

    @Override
    public void onConnectionUnAvailable() {
        clearProgressDialogAlert();
        // Below Android Q an unavailable network shows the connection-error dialog. From Q upward
        // the progress dialog is only dismissed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            showPrinterConnectionError();
        }
        if (getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
            enableNextButton(true);
        }
    }

    @Override
    public void onIPAvailable(String printerIpAddress) {
        clearProgressDialogAlert();
        // The address is stored before the null check, so a null report also clears the previously
        // stored address.
        this.printerIpAddress = printerIpAddress;
        isWifiDFlow = Boolean.TRUE;
        // The request is posted to the UI thread because this callback can arrive on a network
        // thread. A null address is only logged, and no request starts.
        if (printerIpAddress != null)
            runOnUiThread(() -> getDeviceInformation(printerIpAddress));
        else
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "IpAddress is null. So unable to fetch device information");
    }


    /**
     * Reached when the profile check reports the printer ready to use. The current Wi-Fi details
     * are passed to the background service on Android Q and below when the app is in the
     * foreground. The device ID and printer SSID are recorded in the app-wide other-network
     * utilities, the credentials are saved, and the dashboard opens. The call at 392 requires
     * printer credentials in the model.
     */
    private void handleP2PConnectionSuccess(String deviceIpAddress) {
        isWiFiNetworkGettingChanged = Boolean.FALSE;
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                    && AppData.getInstance().getApplication().isAppRunningInForeground()) {
                // The argument is true when the service is not running, which makes
                // startBackgroundService start it instead of broadcasting an update to it.
                startBackgroundService(!ActivityUtils.isServiceRunning
                        (ReConfigurePrinterActivity.this, WifiConnectivityStatusService.class), wifiModel);
            }
            if (setUpPrinterModel != null) {
                if (setUpPrinterModel.getLocalDevice() != null) {
                    AppData.getInstance().getApplication().getOtherNetworkWifiUtils()
                            .setOtherNetworkPrinterId(setUpPrinterModel.getLocalDevice().getDeviceID());
                    AppData.getInstance().getApplication().getOtherNetworkWifiUtils()
                            .setShowDeviceAddedDialogInDashboardPage(Boolean.TRUE);
                }
                if (setUpPrinterModel.getPrinterWifiModel() != null) {
                    AppData.getInstance().getApplication().getOtherNetworkWifiUtils()
                            .setLastConnectedPrinterSSID(setUpPrinterModel.getPrinterWifiModel().getSsid());
                }
            }
            savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(),
                    setUpPrinterModel.getPrinterWifiModel().getWPKey());
            navigateOnP2PSuccess(deviceIpAddress);
        });

    }

    /**
     * If the service is not running, it is started with the Wi-Fi model. If it is running, the
     * model goes out as a broadcast instead, limited by setPackage to receivers in this app's own
     * package.
     */
    private void startBackgroundService(boolean isWifiConnectivityServiceIsNotRunning, WifiModel wifiModel) {
        if (isWifiConnectivityServiceIsNotRunning) {
            Intent intent = new Intent(this, WifiConnectivityStatusService.class);
            intent.putExtra("WIFI_SSID", wifiModel);
            startService(intent);
        } else {
            Intent intent = new Intent("com.wifi.update.credentials");
            intent.setPackage(getApplicationContext().getPackageName());
            intent.putExtra("WIFI_SSID", wifiModel);
            sendBroadcast(intent);
        }

    }

    private void reconnectPrinterWiFiHotSpot() {
        clearProgressDialogAlert();
        // Only one reconnect or Wi-Fi error alert is shown at a time, because both share the
        // wifiErrorAlert field.
        if (wifiErrorAlert == null || !wifiErrorAlert.isShowing()) {
            clearAlertDialog();
            wifiErrorAlert = AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_IT_SEEMS_HAVE).concat(". ").concat(getString(R.string.SDE_DO_WANT_TRY)),
                    getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        dialog.dismiss();
                        // Retry repeats the join that matches the current screen type: the typed
                        // credentials for type 4, the QR path for every other type.
                        if (setUpPrinterModel.getScreenType() == 4) {//Manual entry
                            connectHotspotWithoutLocation();
                            enableNextButton(Boolean.FALSE); // to avoid multiple click on UI.
                        } else {
                            onValidQRCodeInfoFound();
                        }
                    },
                    getString(R.string.b_cancel), (dialog, which) -> {
                        dialog.dismiss();
                        // Cancel pops the back stack in the QR flow and otherwise finishes the
                        // activity.
                        cancelSetupFromWifiDirectPage();
                    });
        }
    }

    private void getDeviceInformation(String deviceIpAddress) {
        // A thin wrapper; the attribute read is the only step.
        getPrinterAttributes(deviceIpAddress);
    }

    /**
     * Starts the app-level progress and a 20-second timer, then requests attributes from the given
     * address. The stored device's level-of-service model is passed along when present, and null
     * otherwise. This activity is passed in as the callback, so the outcome arrives in
     * onGetDeviceAttributesComplete or onGetDeviceAttributesFailure.
     */
    private void getPrinterAttributes(String ipAddress) {
        onAppProgressStart();
        startRequestTimer();
        LevelOfServiceModel losModelObj = setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null ? setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() : null;
        IPPDataSourceWithSNMPFallback ippDataSourceWithSNMPFallback = new IPPDataSourceWithSNMPFallback(ippManager, ipAddress);
        ippDataSourceWithSNMPFallback.getPrinterDetails(this, true, null, true, losModelObj, this);
    }

    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo localDevice, int status, String requestId,
                                              String handlerId, boolean snmpFallback, PrinterState printerState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");
        // The timer is cancelled only after a completed request; the failure callback does not
        // cancel it.
        if (ippTimeOutCounter != null)
            ippTimeOutCounter.cancel();
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(handlerId);
            ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
        }
        // A missing device or device ID is sent to the failure path with status 1001 and a null
        // address.
        if (localDevice != null && localDevice.DeviceId != null) {
            onAppProgressStop();
            // A device from an unsupported vendor is rejected only when the data came over IPP.
            // Data from the SNMP fallback skips this check.
            if (!localDevice.isSupportedVendor() && !snmpFallback) {
                clearProgressDialogAlert();
                clearAlertDialog();
                unsupportedDeviceAlertDialog = AlertDialogUtil.showAlert(this,
                        getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)),
                        getString(R.string.SDE_OK), (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else if (isCheckForInstallWizardState || isDeviceIdMatchesWithFailedDevice(localDevice.DeviceId)
                    && !isSerialNumberUsedAsDeviceId()) {
                // The device info is turned into a new entity that replaces the device in the
                // model, so later steps use the data just read.
                LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, localDevice);
                setUpPrinterModel.setLocalDevice(localDeviceEntity);

                // This local PrinterUtil shadows the field of the same name. It requests the
                // printer's image by icon URLs and device ID, and its bitmap callback does
                // nothing.
                PrinterUtil printerUtil = new PrinterUtil();
                List<String> imageURL = localDeviceEntity.printerIcons;
                printerUtil.getPrinterImage(imageURL, localDeviceEntity.getDeviceID(), bitmap -> {
                });

                if (isCheckForInstallWizardState) {
                    // In wizard mode an SNMP-fallback result is accepted only if the printer
                    // reports the setup-wizard state. Otherwise the call is handed to the failure
                    // path with the stored address. printerState must be non-null here.
                    if (snmpFallback && !printerState.equals(PrinterState.PRINTER_ISW_STATE)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP turned off. SNMP fallback is used. but printer is not in setup mode.");
                        onGetDeviceAttributesFailure(printerIpAddress, status, requestId, handlerId, snmpFallback);
                    } else {
                        sendResultBackToCaller(localDeviceEntity, snmpFallback, printerState);
                    }
                } else {
                    // Outside wizard mode, a matching device goes on to the profile check with the
                    // QR_CODE workflow type.
                    checkDIWScreen(WorkFlowType.QR_CODE);
                }


            } else {
                // When the stored ID is the serial number, the serial number is read over SNMP
                // from the returned address and compared in updateSerialNumberDetails. Any other
                // mismatch shows the wrong-details dialog.
                if (isSerialNumberUsedAsDeviceId()) {
                    serialNumberCheckOnTroubleshootFlow = true;
                    getSerialNumberSNMPCall(localDevice.PrinterAddress);
                } else {
                    showConnectionFailureFlowFailedDialog();
                }
                ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
            }
        } else {
            onGetDeviceAttributesFailure(null, 1001, requestId, handlerId, snmpFallback);
        }
    }

    /**
     * The network callback is unregistered and the phone leaves the printer Wi-Fi before any
     * dialog appears. An SNMP-fallback failure shows a generic try-again alert, and an IPP failure
     * shows the connection-error dialog.
     */
    @Override
    public void onGetDeviceAttributesFailure(String printerIpAddress, int status, String requestId,
                                             String handlerId, boolean snmpFallback) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");
        if (ippManager != null)
            ippManager.removePrinterAttributeHandler(handlerId);
        onAppProgressStop();
        unRegisterNetworkCallback();
        disConnectFromPrinterWifi();
        if (snmpFallback) {
            AlertDialogUtil.showAlert(this, getString(R.string.SDE_ADD_PRINTER1), getString(R.string.SDE_PLEASE_TRY_AGAIN2),
                    getString(R.string.SDE_OK), (dialogInterface1, i) -> {
                        dialogInterface1.dismiss();
                    });
        } else {
            showPrinterConnectionError();
        }
        ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
    }

    @Override
    public void onGetFaxDeviceAttributesComplete(XeroxLocalDeviceInfo localDevice, int status, String requestId, String handlerId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP fax request success");
        if (ippManager != null)
            ippManager.removePrinterAttributeHandler(handlerId);
        // A model is created here only for status 1000 when none exists, but navigateOnP2PSuccess
        // below needs a model that already holds a local device.
        if (status == 1000 && setUpPrinterModel == null) setUpPrinterModel = new SetUpPrinterModel();
        // localDevice must be non-null here; its address becomes the stored printer address used
        // for the dashboard.
        printerIpAddress = localDevice.PrinterAddress;
        ippManager.removePrinterAttributeHandler(FAX_IPP_HANDLER_TAG);
        navigateOnP2PSuccess(printerIpAddress);
    }

    @Override
    public void onGetFaxDeviceAttributesFailure(String printerIpAddress, int status, String requestId, String handlerId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP fax request failed");
        if (ippManager != null)
            ippManager.removePrinterAttributeHandler(handlerId);
        // Status 1005 retries once through the fax fallback request, reusing the same request ID
        // under the fax handler tag. Any other status goes on to the dashboard with the address
        // given.
        if (status == 1005) {
            ippManager.getFaxAttributesFallback(printerIpAddress, this, FAX_IPP_HANDLER_TAG, requestId);
        } else {
            if (setUpPrinterModel == null) setUpPrinterModel = new SetUpPrinterModel();
            this.printerIpAddress = printerIpAddress;
            navigateOnP2PSuccess(printerIpAddress);
        }
        ippManager.removePrinterAttributeHandler(FAX_IPP_HANDLER_TAG);
    }

    /**
     * Clears the app-wide network binding request, then unregisters the shared callback.
     * ConnectivityManager throws IllegalArgumentException for a callback that is not registered;
     * catching it means repeated calls from the several teardown paths only log.
     */
    private void unRegisterNetworkCallback() {
        try {

            if (connectivityManager != null) {
                AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (IllegalArgumentException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Network is already unregistered: %s", e.getMessage()));
        }
    }

    /**
     * Needs a non-null connectivityManager. Unbinding the process comes first, so later traffic
     * stops being routed to the printer network. From Android Q upward the callback is
     * unregistered. Below Q the current network is disabled only if its SSID matches the
     * printer's, which requires printer credentials in the model.
     */
    private void disConnectFromPrinterWifi() {
        connectivityManager.bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
        } else {
            WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String printerSSID = setUpPrinterModel.getPrinterWifiModel().getSsid();
                    // WifiInfo reports SSIDs in quotes, so they are stripped before the
                    // comparison: "\"PrinterNet\"" becomes PrinterNet, which then equals the
                    // stored SSID.
                    String connectedWifiSSID = wifiInfo.getSSID().replace("\"", "");
                    if (connectedWifiSSID.equals(printerSSID)) {
                        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                    }
                }
                AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
            }
        }
        // On Android Q and below the status service started after a successful connection is
        // stopped, but only if it is running.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
            stopBackgroundService();
        }
    }

    private void stopBackgroundService() {
        Intent intent = new Intent(this, WifiConnectivityStatusService.class);
        stopService(intent);
    }

    /**
     * Only with location enabled and the permission granted does this take connectWifiHotSpot,
     * which checks the current home network first. In every other case it joins without location.
     */
    private void onValidQRCodeInfoFound() {
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                // The progress alert is shown here because connectWifiHotSpot, unlike
                // connectHotspotWithoutLocation, does not show one itself.
                showProgress(getString(R.string.SDE_MAKING_PEER_PEER));
                connectWifiHotSpot();
            } else
                connectHotspotWithoutLocation();
        } else {
            connectHotspotWithoutLocation();
        }
    }

    private void showProgress(String message) {
        // From Android Q upward no progress alert is shown. Below Q a new one is created only when
        // none is held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && progressDialog == null) {
            progressDialog = AlertDialogUtil.showProgressAlert(this, null, message
                    , null, null);
        }
    }

    private void clearProgressDialogAlert() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Posted to the UI thread because Wi-Fi callbacks call it. In the QR flow the back stack is
     * popped at once; otherwise the activity finishes.
     */
    public void cancelSetupFromWifiDirectPage() {
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        runOnUiThread(() -> {
            if (setUpPrinterModel.isSetupPrinterQRCodeFlow()) {
                fragmentManager.popBackStackImmediate();
            } else {
                finish();
            }
        });
    }

    /**
     * Requires the phone to be on Wi-Fi with a known home SSID. The join is requested only when
     * the current SSID differs from the printer SSID. If the phone is already on the printer
     * network, nothing further happens here. Without a home network, a Wi-Fi error is shown and
     * setup is cancelled.
     */
    private void connectWifiHotSpot() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(Boolean.FALSE);
        }
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            // The current network becomes the home network only if none is stored and location
            // access is available.
            if ((setUpPrinterModel.getHomeWifiModel() == null
                    || TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid()))
                    && locationServiceUtils.isLocationEnabled()
                    && PermissionUtils.hasPermission(this
                    , LocationServiceUtils.LOCATION_PERMISSION)) {
                setUpPrinterModel.setHomeWifiModel(wifiModel);
            }
            if (setUpPrinterModel.getHomeWifiModel() != null
                    && setUpPrinterModel.getHomeWifiModel().getSsid() != null
                    && WifiUtil.getInstance().isWifiConnected()) {
                if (setUpPrinterModel.getPrinterWifiModel() != null
                        && wifiModel.getSsid() != null
                        && !wifiModel.getSsid().equals(setUpPrinterModel.getPrinterWifiModel().getSsid())) {
                    isWiFiNetworkGettingChanged = Boolean.TRUE;
                    // The manager is fetched again right before the listener registration and join
                    // that depend on it.
                    connectivityManager = (ConnectivityManager) getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        WifiUtil.getInstance()
                                .connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid()
                                        , setUpPrinterModel.getPrinterWifiModel().getWPKey()
                                        , connectivityManager, NetworkCallbacks.getInstance());
                    } else {
                        WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance()
                                        .getWifiNetwork(ReConfigurePrinterActivity.this)
                                , setUpPrinterModel.getPrinterWifiModel().getSsid()
                                , setUpPrinterModel.getPrinterWifiModel().getWPKey()
                                , connectivityManager
                                , NetworkCallbacks.getInstance());
                    }
                    // Only below Android Q is the join verified by a delayed SSID check, because
                    // the Q+ join reports through network callbacks.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        waitForWifiConnectionStatus();
                    }
                }
            } else {
                showWifiError(getString(R.string.SDE_GO_MOBILE_DEVICE, getString(R.string.SDE_WIFI_2)));
                cancelSetupFromWifiDirectPage();
            }
        });
    }

    /**
     * Not shown while another Wi-Fi alert is visible. The settings button opens the Wi-Fi
     * settings, and cancel finishes the activity.
     */
    private void showWifiError(String message) {
        if (wifiErrorAlert == null || !wifiErrorAlert.isShowing()) {
            clearProgressDialogAlert();
            clearAlertDialog();
            wifiErrorAlert = AlertDialogUtil.showAlert(this,
                    message, getString(R.string.SDE_GO_TO_SETTINGS), (dialog, which) -> {
                        showWifiSetting();
                        wifiErrorAlert.dismiss();
                    }, getString(R.string.b_cancel), (dialog, which) -> {
                        wifiErrorAlert.dismiss();
                        ReConfigurePrinterActivity.this.finish();
                    });
        }
    }

    /**
     * From Android Q upward the Wi-Fi settings panel is opened through request code 1002. Older
     * versions delegate to WifiUtil.
     */
    private void showWifiSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
            openActivityForResult(getRootView(), panelIntent, 1002);
        } else
            WifiUtil.getInstance().showWifiSetting(this);
    }

    /**
     * After 20000 ms on the main thread, the current SSID is compared with the printer's, and only
     * when location access is available, since otherwise the SSID cannot be read. Example: printer
     * SSID PrinterNet, current HomeNet: the callback is unregistered, a go-to-settings alert is
     * shown and setup is cancelled. A matching SSID leads to no action.
     */
    private void waitForWifiConnectionStatus() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            clearProgressDialogAlert();
            if (isLocationAvailable()) {
                WifiUtil.getInstance().getWifiDetails(current -> {
                    // An unknown current network counts as a failure, just like a different
                    // network.
                    if (setUpPrinterModel.getPrinterWifiModel() == null
                            || current == null
                            || current.getSsid() == null) {
                        unRegisterNetworkCallback();
                        clearAlertDialog();
                        wifiErrorAlert = AlertDialogUtil.showAlert(this, getString(R.string.SDE_UNABLE_CONNECT_MOBILE
                                , setUpPrinterModel.getPrinterWifiModel().getSsid()).concat(" ")
                                        .concat(getString(R.string.SDE_WOULD_LIKE_SELECT)), getString(R.string.SDE_GO_TO_SETTINGS),
                                (dialog, which) -> {
                                    showWifiSetting();
                                    dialog.dismiss();
                                }, getString(R.string.b_cancel), (dialog, which) -> {
                                    dialog.dismiss();
                                });
                        cancelSetupFromWifiDirectPage();
                    } else {
                        if (!current.getSsid().equals(setUpPrinterModel.getPrinterWifiModel().getSsid())) {
                            unRegisterNetworkCallback();
                            clearAlertDialog();
                            wifiErrorAlert = AlertDialogUtil.showAlert(this, getString(R.string.SDE_UNABLE_CONNECT_MOBILE
                                            , setUpPrinterModel.getPrinterWifiModel().getSsid()).concat(" ")
                                            .concat(getString(R.string.SDE_WOULD_LIKE_SELECT)), getString(R.string.SDE_GO_TO_SETTINGS),
                                    (dialog, which) -> {
                                        showWifiSetting();
                                        dialog.dismiss();
                                    }, getString(R.string.b_cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                            cancelSetupFromWifiDirectPage();
                        }
                    }
                });
            }
        }, 20000);
    }

    /**
     * Creates the helper if it is missing, then requires both the location service and the
     * location permission.
     */
    private boolean isLocationAvailable() {
        if (locationServiceUtils == null) locationServiceUtils = new LocationServiceUtils(this, this);
        return locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION);
    }


    /**
     * Requires a local device in the model. The address is written into the device first, so the
     * dashboard receives it. The new-task and clear-task flags replace the whole task, and the
     * extra marks the connection as a temporary peer-to-peer one.
     */
    private void navigateOnP2PSuccess(String deviceIpAddress) {
        setUpPrinterModel.getLocalDevice().setIpAddress(deviceIpAddress);
        Intent intent = new Intent(this, PrinterDashboardActivity.class);
        intent.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        intent.putExtra("is_p2p_temp_connection_other_network_flow", Boolean.TRUE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Code 0 counts as granted only with exactly one result. When granted, the visible
                // connect fragment checks for printers not yet set up; without that fragment the
                // QR page opens with the camera not yet opened.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getVisibleFragment() != null && getVisibleFragment() instanceof ConnectToPrinterFragment) {
                        ((ConnectToPrinterFragment) getVisibleFragment()).checkNonSetupPrinters(true);
                    } else {
                        navigateToQRCode(Boolean.FALSE);
                    }

                } else {
                    // When denied, the connect fragment moves to screen 4 (manual entry).
                    // Otherwise the user sees a permission warning.
                    if (getVisibleFragment() != null && getVisibleFragment() instanceof ConnectToPrinterFragment) {
                        ((ConnectToPrinterFragment) getVisibleFragment()).navigateToScreens(4);
                    } else {
                        permissionUtil.warnUserOnPermissions(requestCode);
                    }
                }
                break;
            case 1:
                // For code 1 a grant needs no action here; only a denial leads to a warning.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    permissionUtil.warnUserOnPermissions(requestCode);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void updateConnectivityDetails() {

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // A denial of request 0 sends the user to manual entry as a new instance of this activity.
        if (requestCode == 0) {
            navigateToManualEntryPageAsNewActivity();
        }
    }

    @Override
    public void onConnectToDeviceThroughOptionSelected(int router_supported) {

    }

    /**
     * Returns the first visible fragment in the manager's list order, which can differ from the
     * fragment found by ID in root_view. Returns null when no fragment is visible.
     */
    private Fragment getVisibleFragment() {
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {

    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetails) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void updateMeasurementDetails() {

    }

    @Override
    public void onLocationServiceStatusChange() {
    }

    @Override
    public void onLocationRequestCancelled() {
    }


    /**
     * A missing level-of-service model is first fetched asynchronously by the device's
     * sysObjectId. The QR page opens from the fetch callback, so it waits until the model is
     * stored.
     */
    public void navigateToQRCode(boolean isCameraOpened) {
        if (setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() == null) {
            LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(ReConfigurePrinterActivity.this,
                    losModel -> {
                        setUpPrinterModel.getLocalDevice().setLevelOfServiceModel(losModel);
                        enterInToQRCodePage(isCameraOpened);
                    },
                    setUpPrinterModel.getLocalDevice().getSysObjectId(), null);
            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
        } else {
            enterInToQRCodePage(isCameraOpened);
        }
    }

    /**
     * The flag is recorded for later reuse. Launch mode is 1 when the camera was not opened and 0
     * when it was, and the QR activity's result arrives in handleConnectivityResult.
     */
    private void enterInToQRCodePage(boolean isCameraOpened) {
        isCameraOpendForSetupFlow = isCameraOpened;
        Intent setUpPrinterViaQRCodeIntent = new Intent(ReConfigurePrinterActivity.this,
                SetUpPrinterViaQRCodeActivity.class);
        setUpPrinterViaQRCodeIntent.putExtra("KEY_LAUNCH_MODE", !isCameraOpened ? 1 : 0);
        setUpPrinterViaQRCodeIntent.putExtra("Level_of_service", setUpPrinterModel.getLocalDevice().levelOfServiceModel);
        handleConnectivityResult.launch(setUpPrinterViaQRCodeIntent);
    }

    /**
     * Uses the fragment's mode 1 with the redirect-to-dashboard argument, and replaces root_view
     * without adding to the back stack.
     */
    private void navigateToManualEntryPage() {
        PrinterWifiCredentialsFragment printerWifiCredentialsFragment = new PrinterWifiCredentialsFragment(1);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REDIRECT_TO_DASHBOARD_ON_COMPLETION, Boolean.TRUE);
        printerWifiCredentialsFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.root_view, printerWifiCredentialsFragment).commit();
    }

    /**
     * Restarts this activity at screen type 4 for the same device with request code 115. If no
     * device is stored, nothing happens.
     */
    private void navigateToManualEntryPageAsNewActivity() {
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            Intent intent = getInstance(ReConfigurePrinterActivity.this, 4,
                    setUpPrinterModel.getLocalDevice());
            openActivityForResult(getRootView(), intent, 115);
        }
    }

    /**
     * The vault key comes from the device. Storing is skipped for a null device or an empty or
     * null SSID, and the QR-flow flag is stored alongside the credentials.
     */
    private void savePrinterWifiCredentials(LocalDeviceEntity localDevice, String ssid, String password) {
        if (localDevice == null) return;
        String printerId = SecureVaultUtil.getSecureKey(localDevice);
        if (!TextUtils.isEmpty(ssid))
            SecureVaultUtil.getInstance().setPrinterPrinterWifiCredentials(this,
                    printerId, ssid, password
                    , setUpPrinterModel.isSetupPrinterQRCodeFlow());
    }

    /**
     * On RESULT_OK only the extras that are present overwrite the model, so missing ones keep
     * their earlier values, and then the profile check runs. On RESULT_CANCELED the
     * trouble-connecting page opens only when the result sets its screen flag to true.
     */
    private final ActivityResultLauncher<Intent> handleConnectivityResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent data;
                switch (result.getResultCode()) {
                    case Activity.RESULT_OK: {
                        data = result.getData();
                        if (data != null) {
                            if (data.hasExtra("LOCAL_DEVICE")) {
                                setUpPrinterModel.setLocalDevice(data.getParcelableExtra("LOCAL_DEVICE"));
                            }
                            if (data.hasExtra("WIFI_SSID")) {
                                setUpPrinterModel.setHomeWifiModel(data.getParcelableExtra("WIFI_SSID"));
                            }
                            if (data.hasExtra("PRINTER_WIFI")) {
                                setUpPrinterModel.setPrinterWifiModel(data.getParcelableExtra("PRINTER_WIFI"));
                            }
                            if (data.hasExtra("WIRED_IP_ADDRESS")) {
                                setUpPrinterModel.setWiredIpAddress(data.getStringExtra("WIRED_IP_ADDRESS"));
                            }
                            if (data.hasExtra("wifi_d_connect_flow")) {
                                isWifiDFlow = data.getBooleanExtra("wifi_d_connect_flow", false);
                            }
                            checkDIWScreen(WorkFlowType.QR_CODE);
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Result intent from QR code page is null");
                        }
                        break;
                    }
                    case Activity.RESULT_CANCELED:
                        data = result.getData();
                        if (data != null
                                && data.hasExtra(TroubleConnectingHelperActivity.Companion.getTroubleShootHelperScreenKey())
                                && data.getBooleanExtra(TroubleConnectingHelperActivity.Companion.getTroubleShootHelperScreenKey(), false))
                            navigateToTroubleShootPage(false);
                        break;
                    default:
                        break;
                }
            });

    private void showPrinterConnectionError() {
        // Screen type 5 (coming from the QR result) offers two choices: retry through the QR page
        // or manual entry. Both first unregister the callback and leave the printer network.
        if (setUpPrinterModel != null && setUpPrinterModel.getScreenType() == 5) {
            clearProgressDialogAlert();
            clearAlertDialog();
            connectionWithPrinterLostAlertDialog = AlertDialogUtil.showAlert(this, null,
                    getString(R.string.SDE_IT_SEEMS_HAVE).concat(". ")
                            .concat(getString(R.string.SDE_DO_WANT_TRY)), getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        disConnectFromPrinterWifi();
                        dialog.dismiss();
                        navigateToQRCode(Boolean.FALSE);
                    }, getString(R.string.SDE_MANUAL_ENTRY_UC), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        disConnectFromPrinterWifi();
                        dialog.dismiss();
                        navigateToManualEntryPageAsNewActivity();
                    });
        } else {
            clearProgressDialogAlert();
            clearAlertDialog();
            // For the other screen types, the visible fragment decides what Retry does, and Cancel
            // clears the back stack down through the connect fragment's entry unless that fragment
            // is visible.
            connectionWithPrinterLostAlertDialog = AlertDialogUtil.showAlert(this, null,
                    getString(R.string.SDE_IT_SEEMS_HAVE).concat(". ")
                            .concat(getString(R.string.SDE_DO_WANT_TRY)), getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        dialog.dismiss();
                        // Without the manual-entry fragment on screen, Retry opens manual entry as
                        // a new instance of this activity. With it, Retry repeats the join for the
                        // current screen type.
                        if (!(getVisibleFragment() instanceof PrinterWifiCredentialsFragment)) {
                            navigateToManualEntryPageAsNewActivity();
                        } else if (setUpPrinterModel.getScreenType() == 4) {
                            connectHotspotWithoutLocation();
                            enableNextButton(Boolean.FALSE); // to avoid multiple click on UI.
                        } else {
                            this.onValidQRCodeInfoFound();
                        }
                    }, getString(R.string.b_cancel), (dialog, which) -> {
                        if (!(getVisibleFragment() instanceof ConnectToPrinterFragment)) {
                            getSupportFragmentManager().popBackStack(ConnectToPrinterFragment.class.getName()
                                    , FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        unRegisterNetworkCallback();
                        disConnectFromPrinterWifi();
                        dialog.dismiss();
                        // Next is enabled again so the user can correct the credentials and
                        // resubmit.
                        if (getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
                            enableNextButton(true);
                        }
                    });
        }
    }


    /**
     * Compares both IDs after PrinterUtil cleans them. Missing input (a null ID, model or device)
     * counts as a match and returns true. Example: if cleaning turns both the stored and the
     * returned ID into the same string, the result is true.
     */
    private boolean isDeviceIdMatchesWithFailedDevice(String deviceId) {
        if (deviceId != null && setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            String cleanedDeviceId = printerUtil.getCleanDeviceId(setUpPrinterModel.getLocalDevice().getDeviceID());
            String cleanedDeviceIdToCheck = printerUtil.getCleanDeviceId(deviceId);

            return cleanedDeviceId.equals(cleanedDeviceIdToCheck);
        }
        return true;
    }

    /**
     * True only when a serial number is stored and the device ID equals it. Example: ID X9 and
     * serial X9 give true; ID A1 and serial X9 give false.
     */
    private boolean isSerialNumberUsedAsDeviceId() {
        return setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null &&
                setUpPrinterModel.getLocalDevice().getSerialNumber() != null
                && setUpPrinterModel.getLocalDevice().getDeviceID()
                .equals(setUpPrinterModel.getLocalDevice().getSerialNumber());
    }

    /**
     * An exact string comparison with the stored serial number. Missing data counts as a match and
     * returns true.
     */
    private boolean isSerialNumberMatchesWithFailedDevice(String serialNumber) {
        if (serialNumber != null && setUpPrinterModel != null
                && setUpPrinterModel.getLocalDevice() != null &&
                setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {

            return setUpPrinterModel.getLocalDevice().getSerialNumber().equals(serialNumber);
        }
        return true;
    }

    private void showConnectionFailureFlowFailedDialog() {
        clearProgressDialogAlert();
        clearAlertDialog();
        // OK leaves the printer Wi-Fi and finishes with RESULT_CANCELED and
        // navigate_to_previous_screen set to true, so the caller can return to its previous
        // screen.
        wifiDirectDetailsProvidedWrongAlertDialog = AlertDialogUtil.showAlert(this,
                getString(R.string.SDE_WARNING3), getString(R.string.SDE_WIFI_DIRECT_DETAILS).concat(" ")
                        .concat(getString(R.string.SDE_PLEASE_RETRY_CORRECT)), getString(R.string.SDE_OK), (dialog, which) -> {
                    disConnectFromPrinterWifi();
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("navigate_to_previous_screen", true);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                });
    }

    private void getSerialNumberSNMPCall(String deviceIpAddress) {
        // The same OID string is the key that updateSerialNumberDetails looks up in the SNMP
        // result map, and the request ID serial_number routes the success callback.
        String SERIALNUMBEROID = "1.3.6.1.2.1.43.5.1.1.17.1";
        SnmpGetExecutor getExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        getExecutor.execute("serial_number", deviceIpAddress, SERIALNUMBEROID);
    }

    private void startRequestTimer() {
        // Runs for 20000 ms with a tick about every 1000 ms, so roughly 20 ticks keep the timeout
        // flag false, and onFinish sets it to true. Each call replaces the field with a new timer.
        ippTimeOutCounter = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isIPPRequestTimeOut = Boolean.FALSE;
            }

            @Override
            public void onFinish() {
                isIPPRequestTimeOut = Boolean.TRUE;
                cancel();
            }
        }.start();
    }

    final ActivityResultLauncher<Intent> handleNoAccessResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // When access is allowed, the profile result is re-run with the state of the
                // returned device and the stored workflow type, which requires the LOCAL_DEVICE
                // extra. A cancel tears down the printer connection and finishes the activity. A
                // denial is only logged.
                if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_ALLOWED) {
                    Intent data = result.getData();
                    LocalDeviceEntity localDeviceEntity = null;
                    if (data != null) {
                        localDeviceEntity = data.getParcelableExtra("LOCAL_DEVICE");
                    }
                    printerProfileResult(PrinterState.Companion.fromState(localDeviceEntity.getPrinterState()), workFlowType
                            , localDeviceEntity);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "All access denied");
                } else if (result != null && result.getResultCode() == RESULT_CANCELED) {
                    unRegisterNetworkCallback();
                    disConnectFromPrinterWifi();
                    finish();
                } else if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ACCESS_DENIED) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "device access is denied by the user");
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "un-known handling");
                }
            });

    /**
     * A dialog that is not showing keeps its reference. wifiErrorAlert and progressDialog are not
     * part of this method; clearProgressDialogAlert handles the progress dialog.
     */
    private void clearAlertDialog() {
        if (connectToDeviceAlertDialog != null && connectToDeviceAlertDialog.isShowing()) {
            connectToDeviceAlertDialog.dismiss();
            connectToDeviceAlertDialog = null;
        }
        if (wifiConnectionNotAvailableAlertDialog != null && wifiConnectionNotAvailableAlertDialog.isShowing()) {
            wifiConnectionNotAvailableAlertDialog.dismiss();
            wifiConnectionNotAvailableAlertDialog = null;
        }
        if (unsupportedDeviceAlertDialog != null && unsupportedDeviceAlertDialog.isShowing()) {
            unsupportedDeviceAlertDialog.dismiss();
            unsupportedDeviceAlertDialog = null;
        }
        if (connectionWithPrinterLostAlertDialog != null && connectionWithPrinterLostAlertDialog.isShowing()) {
            connectionWithPrinterLostAlertDialog.dismiss();
            connectionWithPrinterLostAlertDialog = null;
        }
        if (deviceUnableToReachSNMPAlertDialog != null && deviceUnableToReachSNMPAlertDialog.isShowing()) {
            deviceUnableToReachSNMPAlertDialog.dismiss();
            deviceUnableToReachSNMPAlertDialog = null;
        }
        if (wifiDirectDetailsProvidedWrongAlertDialog != null && wifiDirectDetailsProvidedWrongAlertDialog.isShowing()) {
            wifiDirectDetailsProvidedWrongAlertDialog.dismiss();
            wifiDirectDetailsProvidedWrongAlertDialog = null;
        }

    }


    /**
     * Used in install-wizard mode. On Android Q and below the background service receives the home
     * Wi-Fi model. The printer credentials are saved, which requires them in the model. Then the
     * activity finishes with RESULT_OK, the device, both Wi-Fi models, the MANUAL_WIFI_D workflow
     * type and the given IPP-failure flag.
     */
    private void sendResultBackToCaller(LocalDeviceEntity localDeviceEntity, boolean isIppFailure, PrinterState printerState) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && AppData.getInstance().getApplication().isAppRunningInForeground()) {
            startBackgroundService(!ActivityUtils.isServiceRunning
                    (this, WifiConnectivityStatusService.class), setUpPrinterModel.getHomeWifiModel());
        }
        savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid()
                , setUpPrinterModel.getPrinterWifiModel().getWPKey());
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is on setup wizard");
        Intent intent = new Intent();
        intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
        intent.putExtra("WIFI_SSID", setUpPrinterModel.getHomeWifiModel());
        intent.putExtra("PRINTER_WIFI", setUpPrinterModel.getPrinterWifiModel());
        intent.putExtra("setup_work_flow_type", WorkFlowType.MANUAL_WIFI_D.getType());
        intent.putExtra("wifi_d_connect_flow", true);
        intent.putExtra("is_ipp_failure_flow", isIppFailure);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Successes are handled on the UI thread: a null or empty map is ignored, and only the
     * serial_number request is handled. A failure shows a network alert whose OK tears down the
     * printer connection and finishes, and it also clears the troubleshoot flag.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestId, Map<String, String> snmpValues) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Successfully retrieved Device");
            runOnUiThread(() -> {
                        clearProgressDialogAlert();
                        if (snmpValues != null && snmpValues.size() > 0) {
                            if (requestId.equals("serial_number")) {
                                updateSerialNumberDetails(snmpValues);
                            }
                        }
                    }
            );
        }

        @Override
        public void onGetSNMPRequestFailed(String requestId, int handlerId) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to retrieve the SNMP response on IPP get attributes fallback");
            runOnUiThread(() -> {
                onAppProgressStop();
                clearProgressDialogAlert();
                clearAlertDialog();


                deviceUnableToReachSNMPAlertDialog = AlertDialogUtil.showAlert(ReConfigurePrinterActivity.this, null
                        , getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)
                        , getString(R.string.SDE_OK), (dialogInterface, i) -> {
                            unRegisterNetworkCallback();
                            disConnectFromPrinterWifi();
                            dialogInterface.dismiss();
                            finish();
                        });

                serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;

            });
        }
    };

    /**
     * Posted again to the main looper, so it runs after the current UI task. A missing serial
     * number ends the call. Example: stored serial X9 and read X9 continue; a read of Y1 shows the
     * wrong-details dialog and clears the flag.
     */
    private void updateSerialNumberDetails(Map<String, String> snmpValues) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String serialNumber = snmpValues.get("1.3.6.1.2.1.43.5.1.1.17.1");
            if (serialNumber == null) {
                return;
            }
            if (serialNumberCheckOnTroubleshootFlow) {
                if (isSerialNumberUsedAsDeviceId()) {
                    if (!isSerialNumberMatchesWithFailedDevice(serialNumber)) {
                        showConnectionFailureFlowFailedDialog();
                        serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
                        return;
                    }
                }
                serialNumberCheckOnTroubleshootFlow = Boolean.FALSE; // reset the flag after serial number check
            }
            LocalDeviceEntity localDeviceEntity;
            // The stored device is reused when present. Otherwise a new entity is built from the
            // stored printer address.
            if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
                localDeviceEntity = setUpPrinterModel.getLocalDevice();
            } else {
                // Create a new LocalDeviceEntity if none exists
                XeroxLocalDeviceInfo xeroxLocalDevice = new XeroxLocalDeviceInfo();
                xeroxLocalDevice.PrinterAddress = printerIpAddress;
                localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, xeroxLocalDevice);
            }
            localDeviceEntity.setSerialNumber(serialNumber);
            // The serial number also becomes the device ID, so later matching by ID uses it.
            localDeviceEntity.setDeviceID(serialNumber);
            if (printerIpAddress != null) {
                localDeviceEntity.setIpAddress(printerIpAddress);
            }
            // Needs a non-null model; extractDataFromIntent creates one in onCreate.
            setUpPrinterModel.setLocalDevice(localDeviceEntity);
            if (isCheckForInstallWizardState) {
                // In wizard mode the caller receives the device with an unknown printer state and
                // the IPP-failure flag false. Otherwise the profile check runs.
                sendResultBackToCaller(localDeviceEntity, false, PrinterState.UNKNOWN);
            } else {
                checkDIWScreen(WorkFlowType.QR_CODE);
            }
        });

    }


    private void navigateToTroubleShootPage(Boolean isConnectOtherWay) {

        // A level-of-service lookup happens only when a sysObjectId is known and no model is
        // stored yet. In every other case the page opens at once.
        if (setUpPrinterModel.getLocalDevice() != null
                && setUpPrinterModel.getLocalDevice().getSysObjectId() != null
                && setUpPrinterModel.getLocalDevice().levelOfServiceModel == null) {
            LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(this,
                    losModel -> {
                        setUpPrinterModel.getLocalDevice().setLevelOfServiceModel(losModel);
                        enterInToTroubleShootPage(isConnectOtherWay);
                    },
                    setUpPrinterModel.getLocalDevice().getSysObjectId(), null);
            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
        } else {

            enterInToTroubleShootPage(isConnectOtherWay);
        }
    }

    private void enterInToTroubleShootPage(Boolean isConnectOtherWay) {
        // CLEAR_TOP is set, and the extras mark the launch as outside the setup wizard and the
        // setup flow.
        Intent troubleShootIntent = new Intent(this, TroubleConnectingHelperActivity.class);
        troubleShootIntent.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        troubleShootIntent.putExtra("is_in_diw", false);
        troubleShootIntent.putExtra("isSetupFlow", false);
        troubleShootIntent.putExtra("KEY_IS_CONNECT_OTHER_WAY", isConnectOtherWay);
        troubleShootIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handleTroubleConnecting.launch(troubleShootIntent);
    }

    /**
     * Whatever result comes back, the QR page reopens with the camera mode saved earlier.
     */
    ActivityResultLauncher<Intent> handleTroubleConnecting = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> navigateToQRCode(isCameraOpendForSetupFlow));

    private void checkDIWScreen(WorkFlowType workFlowType) {
        // The progress alert is shown before the asynchronous profile request, whose outcome
        // arrives in printerProfileResult with the workflow type given here.
        showProgress(getString(R.string.SDE_CONNECTING1));
        PrinterProfileManager printerProfileManager = new PrinterProfileManager(ReConfigurePrinterActivity.this);
        printerProfileManager.getPrinterProfileDetails(this, setUpPrinterModel.getLocalDevice(), workFlowType);
    }

    @Override
    public void printerProfileResult(PrinterState printerState, WorkFlowType workFlowType, LocalDeviceEntity localDevice) {
        // The workflow type and device are stored before switching to the UI thread, so
        // handleNoAccessResult can reuse them later.
        this.workFlowType = workFlowType;
        setUpPrinterModel.setLocalDevice(localDevice);
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            // Setup-wizard state goes to the setup flow and ready-to-use goes to the dashboard.
            // Not-authorized and forbidden both open the authorization helper, whose result
            // arrives in handleNoAccessResult. Any other state shows an alert.
            if (printerState.equals(PrinterState.PRINTER_ISW_STATE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is on setup wizard");
                checkForUnAnnouncedModelsBeforeSetupFlow(localDevice, workFlowType);
            } else if (printerState.equals(PrinterState.PRINTER_READY_TO_USE_STATE)) {
                handleP2PConnectionSuccess(localDevice.getIpAddress());
            } else if (printerState.equals(PrinterState.NOT_AUTHORIZED)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is not authorized");
                startSedonaAuthHelperActivity(localDevice, "current_password", handleNoAccessResult, null, true);

            } else if (printerState.equals(PrinterState.ACCESS_FORBIDEN)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer access is forbiden");
                // The token lookup needs the device's level-of-service model to supply the printer
                // class.
                String accessToken = LOSManager.getToken(this, null, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass());
                startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", handleNoAccessResult, accessToken, true);

            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is on not in unknown state");
                AlertDialogUtil.showAlert(this, getString(R.string.SDE_PRINTER_NOT_ABLE) + " " + getString(R.string.SDE_PLEASE_SEE_USER),
                        getString(R.string.SDE_CANCEL_SETUP_UC)
                        , (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        });

    }

    /**
     * check whether printer model is restricted for installation or not before setup flow.
     *
     * @param localDeviceEntity device to check
     * @param type              work flow type passed on to the setup flow
     */
    public void checkForUnAnnouncedModelsBeforeSetupFlow(LocalDeviceEntity localDeviceEntity, WorkFlowType type) {
        // The restriction check runs only when a level-of-service model exists. A restricted model
        // opens the setup-blocked screen with mode 15 and stops here.
        if (localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() != null) {
            DeviceListManager deviceListManager = new DeviceListManager();
            boolean isRestrictedForInstallation = deviceListManager.isDeviceRestrictedForInstallation(localDeviceEntity.getLevelOfServiceModel());
            if (isRestrictedForInstallation) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device model is not yet announced. moving printer setup blocked page.");
                Intent intent = SetUpPrinterActivityNew.getSetupFlowIntent(this, false, null
                        , null, localDeviceEntity, false, 15);
                openActivity(getRootView(), intent);
                return;
            }
        }
        // Otherwise the app checks for printers that are not set up yet. Log recording starts only
        // when that list is null or empty, and then the setup flow opens in mode 11 with the
        // Wi-Fi-D flag, the device address, the workflow type and the wired address.
        checkNonSetupPrintersForLogging(localDevice -> {
            if (localDevice == null || localDevice.size() == 0) {
                startRecordingLog(new Date().getTime(), 0, true);
            }
            Intent intent = SetUpPrinterActivityNew.getSetupFlowIntent(this, false, setUpPrinterModel.getHomeWifiModel()
                    , setUpPrinterModel.getPrinterWifiModel(), setUpPrinterModel.getLocalDevice(), false,
                    11);
            intent.putExtra("wifi_d_connect_flow", isWifiDFlow);
            intent.putExtra("deviceIPAddress", setUpPrinterModel.getLocalDevice().getIpAddress());
            intent.putExtra("setup_work_flow_type", type.getType());
            intent.putExtra("WIRED_IP_ADDRESS", setUpPrinterModel.getWiredIpAddress());
            openActivity(getRootView(), intent);
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Written under the key that onCreate reads when the activity is recreated.
        outState.putBoolean(KEY_CAMERA_OPEND_FOR_SETUP, isCameraOpendForSetupFlow);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onPositiveButtonClick(int resultCode) {
        // Only the no-network dialog is handled: the progress alert is dismissed, and Next is
        // enabled again on the manual-entry page.
        if (resultCode == AlertDialogUtil.NO_NETWORK_CONNECTION) {
            clearProgressDialogAlert();
            if (getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
                enableNextButton(true);
            }
        }
    }

    @Override
    public void onNegativeButtonClick(int resultCode) {

    }

    @Override
    public void onUserAuthenticationCancelled() {

    }
}
