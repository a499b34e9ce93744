/*
 * Runs the last stage of printer setup as one activity that swaps screens in a single fragment
 * container and reacts to Wi-Fi, mDNS discovery, IPP and printer-ready callbacks. A
 * SetUpPrinterModel comes from the launching intent or from saved state. It is changed in place as
 * IP addresses, SSIDs and device ids are learned, and it is handed to each screen fragment. A
 * successful run goes from the setup-in-progress screen, through discovery or a direct IP shortcut
 * and PrinterReadyUtil's ready check, to the printer-ready screen, the quick link screen and
 * finally the dashboard. When the phone cannot rejoin the right network, the flow detours to
 * failure, temporary-connection and home Wi-Fi screens. Boolean fields track which network step is
 * under way, and a navigation method that hits IllegalStateException sets an OnResume flag so that
 * onResume replays it.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.kotlin.views.AddPrinterInProgressFragment;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.manager.GpsBroadcastReceiver;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.manager.PrinterProfileManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.datasource.PrinterIPPDataSource;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.PrinterReadyUtil;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity for completing setup.
 */
public class CompleteSetupActivity extends MdnsAutoDiscoveryActivity
        implements LocationServiceUtils.LocationServiceListener, SetupPrinterDataCallback,
        IPPClient.IPPClientCallbacks, PrinterReadyUtil.PrinterReadyStateListener {
    /**
     * Log tag passed to every LogUtils call in this class; each call also passes the current
     * source line, read from the first stack frame of a fresh Throwable.
     */
    public static final String TAG = "COMPLETE_SE_UP_PAGE";
    /**
     * Saved-state key for the class name of the last fragment shown by navigateToFragment; on
     * recreation it is restored into currentClassName but is not used to rebuild the screen.
     */
    private static final String CURRENT_FRAGMENT_CLASS = "CURRENT_FRAGMENT_CLASS";
    /**
     * Result code sent back to the setup summary screen when the complete setup process is finished.
     */
    public static final int ACTIVITY_RESULT_ON_COMPLETE_SETUP_ACTIVITY_FINISH = 200;
    /**
     * Result code sent back to the setup summary screen when the user goes back from complete setup.
     */
    public static final int ACTIVITY_RESULT_ON_COMPLETE_SETUP_ACTIVITY_BACK_PRESS = 201;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so that the flow flags
     * and the parcelled setup model survive activity recreation.
     */
    public static final String PUSHED_CONFIGURATION = "PUSHED_CONFIGURATION";
    public static final String SCREEN_TYPE = "SCREEN_TYPE";
    public static final String WIFI_NETWORK_CHANGED = "WIFI_NETWORK_CHANGED";
    public static final String CONNECTION_FAILURE_FLOW = "CONNECTION_FAILURE_FLOW";
    public static final String TRYING_TO_CONNECT_PRINTER = "TRYING_TO_CONNECT_PRINTER";
    public static final String SETUP_PRINTER_MODEL = "SETUP_PRINTER_MODEL";
    /**
     * This inner class will carry the possible screen types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenType {
        /**
         * This screen type wil be used to show the setup in progress screen to the user.
         */
        int SETUP_PROGRESS = 0;
        /**
         * This screen type will be used to show the setup error screen to the user.
         */
        int SETUP_ERROR = 1;
        /**
         * This screen type will be used to show the printer connection success screen to the user.
         */
        int PRINTER_CONNECTION_SUCCESS = 2;
        /**
         * This screen type will be used to show the add printer in progress screen to the user.
         */
        int ADD_PRINTER_PROGRESS = 3;
        /**
         * This screen type will be used to show the add printer in progress screen without IPP to the user.
         */
        int ADD_PRINTER_PROGRESS_WITHOUT_IPP = 4;
    }

    /**
     * Assigned in onCreate; getVisibleFragment also fills it in if it is still null when that
     * method runs.
     */
    private FragmentManager fragmentManager;
    /**
     * Used to bind and unbind the process to a network and to unregister NetworkCallbacks; the
     * hotspot connect methods fetch it again before they register the network listener.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Created and registered at most once by invokeGPSReceivers, and unregistered in onDestroy
     * through unRegisterLocationService.
     */
    private GpsBroadcastReceiver gpsBroadcastReceiver;
    /**
     * Created lazily by initializeLocationUtils; each method here that reads location state on it
     * calls that initializer first.
     */
    private LocationServiceUtils locationServiceUtils;
    /**
     * Class name of the fragment most recently passed to navigateToFragment; kept only so it can
     * be saved across recreation.
     */
    private String currentClassName;
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    /**
     * Shared setup state for the whole flow. Fragments read it through getSetupPrinterModelData,
     * and the methods here update its IP addresses, home Wi-Fi model, device id and flags in place
     * instead of replacing the object.
     */
    public SetUpPrinterModel setUpPrinterModel;
    /**
     * Holds the latest ready check so that failedToDiscoverTheDevice can stop it;
     * checkDeviceOnReadyState creates a new instance on every call.
     */
    private PrinterReadyUtil printerReadyUtil;
    /**
     * True once the Wi-Fi configuration has been pushed to the printer. While it is false,
     * onIPAvailable only records the printer IP after a reconnect and does not navigate.
     */
    private boolean pushedConfiguration = false;
    /**
     * One of the ScreenType values. It chooses the first fragment in addInitialFragment and stays
     * SETUP_PROGRESS when the intent carries no screen type.
     */
    private int screenType = ScreenType.SETUP_PROGRESS;
    /**
     * Set while the phone tries to join the printer hotspot. It decides between printer-side and
     * home-side handling in onIPAvailable, onConnectionFailure, onConnectionUnAvailable and
     * executeOnWaitForConnectionStatus.
     */
    private boolean tryingToReconnectPrinterWifi = false;
    /**
     * Marks that the flow entered the connection-failure path; after the configuration is pushed,
     * onIPAvailable only navigates while this is true.
     */
    private boolean isConnectionFailedFlow = false;
    /**
     * Guards scheduleTimerForSetupPrinter so that only one discovery timeout is pending; onPause
     * and onStop also read it to decide whether discovery must be stopped and queued for onResume.
     */
    private boolean isAutoDiscoveryHandlerIsRunning = false;
    /**
     * Set through stopAutoDiscoveryTimeoutHandler(true) from onPause or onStop; onResume restarts
     * discovery through startMDNSDiscoveryAfterPushConfig while it is true.
     */
    private boolean shouldResumeAutoDiscoveryOnResume = false;
    /**
     * Most of the OnResume flags below are set when a navigation method catches
     * IllegalStateException and are cleared when that method completes.
     * waitForConnectionStatusOnResume is different: it is set when the delayed connection check
     * fires while the activity is in the background. onResume replays the method tied to each flag
     * that is set.
     */
    private boolean navigateToPrinterReadyOnResume = false;
    private boolean checkPrinterOnReadyStateOnResume = false;
    private boolean navigateToQuickLinkScreenOnResume = false;
    private boolean navigateOnFailedToDiscoverTheDeviceOnResume = false;
    private boolean waitForConnectionStatusOnResume = false;
    private boolean navigationToSetupInProgressFlowOnResume = false;
    private boolean navigationToTroubleOnConnectingOnResume = false;
    private boolean navigationToHomeWifiErrorOnResume = false;
    private boolean navigateToTemporaryConnectionOnResume = false;
    private boolean navigateToSetupInProgressOnResume = false;
    private boolean navigateToPhoneConnectionFailedOnResume = false;
    private boolean navigateToHomeWifiPageOnResume = false;
    /**
     * True from the start of a hotspot connection until the next onIPAvailable. While it is true,
     * connection failure callbacks during a printer reconnect are neither retried nor reported.
     */
    private boolean isWiFiNetworkGettingChanged = false;
    /**
     * Counts the hotspot retries made by retryPrinterWifiHotspot; it goes back to 0 when the limit
     * of three retries is reached and the error alert is shown.
     */
    private int printerWifiRetry = 0;
    /**
     * Set after new home Wi-Fi details were pushed or, below Android Q, after the printer network
     * was disabled. It suppresses the phone-failed-to-connect page in the connection callbacks and
     * selects the mode 2 screen in navigateToTroubleConnectingFlow.
     */
    private boolean wifiDetailsChanged = false;
    /**
     * Latches the first mDNS match so that later discovery updates do not start the ready check
     * again; showNetworkConnectionFailedPage clears it.
     */
    private boolean isDeviceDiscoveredonAutoDiscovery = false;
    /**
     * Main-looper handler that carries the pending failedToDiscoverTheDevice timeout posted by
     * scheduleTimerForSetupPrinter.
     */
    private Handler autoDiscoveryTimeOutHandler;
    /**
     * Main-looper handler for the 20-second connection-status check; removeConnectionStatusHandler
     * cancels its work and sets the field back to null.
     */
    Handler waitForConnectionStatusCallback;
    /**
     * Screens on which onOptionsItemSelected consumes toolbar item clicks, so these screens cannot
     * be left through the toolbar.
     */
    String[] restrictBackPressFragments = {SetupInProgressFragment.class.getName(),
            AddPrinterInProgressFragment.class.getName(),
            PrinterSetupReadyFragment.class.getName(),
            SetupNetworkConnectionFailedFragment.class.getName(),
            TemporaryConnectionScreen.class.getName()};
    /**
     * The Wi-Fi error alert currently tracked, so that a new error, or onPause, dismisses the
     * previous alert first.
     */
    private AlertDialog wifiErrorAlertDialog;
    /**
     * Peer-to-peer progress dialog. showProgress creates it only below Android Q, and
     * clearProgressDialogAlert dismisses it.
     */
    private AlertDialog progressDialog;
    /**
     * IPP manager handed to PrinterIPPDataSource when discovery times out in the IP-address
     * workflow.
     */
    private final IPPManager ippManager = new IPPManager();

    /**
     * IPP job-info callback. It acts only when the fragment at list position "back stack depth
     * minus one" is a PrinterSetupReadyFragment; it then tells the screen tagged
     * PRINTER_SETUP_READY that the test submission succeeded.
     */
    @Override
    public void PrintJobInfoCallback(IPPPrintJobInfo printJobInfo, int action) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrintJobInfoCallback: ");
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.get(getSupportFragmentManager().getBackStackEntryCount() - 1)
                instanceof PrinterSetupReadyFragment) {
            PrinterSetupReadyFragment printerSetupReadyFragment = (PrinterSetupReadyFragment) fragmentManager.findFragmentByTag("PRINTER_SETUP_READY");
            if (printerSetupReadyFragment != null) {
                // The null check covers the case where no fragment carries the PRINTER_SETUP_READY
                // tag.
                printerSetupReadyFragment.onTestSubmissionResult(true);
            }
        }
    }

    /**
     * Cancel callbacks have no part in this flow and only write a log line.
     */
    @Override
    public void CancelScanJobCallback(int result, int jobId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrintJobInfoCallback: cancel scan job");
    }

    @Override
    public void CancelPrintJobCallback(int result, int jobId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrintJobInfoCallback: Cancel");
    }

    /**
     * This method will be used to set the finish result back to the setup summary screen.
     */
    public void sendActivityFinishResultToSetupSummaryScreen() {
        // Keeps the network callback registered after finish, because onDestroy skips
        // unRegisterNetworkCallback while this model flag is set.
        setUpPrinterModel.setSkipUnRegisterNetworkCallback(true);
        // Result code 200 tells the caller that setup completed; the empty intent carries no data.
        setResult(ACTIVITY_RESULT_ON_COMPLETE_SETUP_ACTIVITY_FINISH, new Intent());
        finish();
    }

    /**
     * This method will be used to set the back press result back to the setup summary screen.
     */
    public void sendActivityBackPressResultToSetupSummaryScreen() {
        // Same steps as the finish path, but returns 201 so the caller can tell a back press apart
        // from completion.
        setUpPrinterModel.setSkipUnRegisterNetworkCallback(true);
        setResult(ACTIVITY_RESULT_ON_COMPLETE_SETUP_ACTIVITY_BACK_PRESS, new Intent());
        finish();
    }

    /**
     * An IPP exception is reported to the printer-ready screen exactly like a job-info result,
     * with onTestSubmissionResult(true), under the same fragment checks.
     */
    @Override
    public void ExceptionCallback(String exception) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrintJobInfoCallback: ");
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.get(getSupportFragmentManager().getBackStackEntryCount() - 1)
                instanceof PrinterSetupReadyFragment) {
            PrinterSetupReadyFragment printerSetupReadyFragment = (PrinterSetupReadyFragment) fragmentManager.findFragmentByTag("PRINTER_SETUP_READY");
            if (printerSetupReadyFragment != null) {
                printerSetupReadyFragment.onTestSubmissionResult(true);
            }
        }
    }


    /**
     * Result of the PrinterReadyUtil check started in checkDeviceOnReadyState. A ready printer has
     * its IP saved to favorites and moves on to the printer-ready screen. Otherwise a failure
     * event is recorded and the network-failed page replaces the current screen.
     */
    @Override
    public void onPrinterReady(boolean printerReady) {
        if (printerReady) {
            // Stores the IP that the ready check succeeded against, keyed by device id, before the
            // flow moves to the next screen.
            FavoritesManager.updateSetupPrinterDeviceByDeviceId(this, setUpPrinterModel.getLocalDevice().getDeviceID(),
                    setUpPrinterModel.getLocalDevice().getIpAddress());
            handleNextButtonFromSetUpInProgressFragment();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is ready");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is not ready.");
            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                    .setPrinterModel(setUpPrinterModel)
                    .setComment("Network con. failed")
                    .setItemName("xea1b_setup_printer_failed"));
            showNetworkConnectionFailedPage(0, false);
        }
    }

    /**
     * pageType is passed on to SetupNetworkConnectionFailedFragment:
     * phoneFailedToConnectBackToHomeWiFi passes 1, and every other caller here passes 0.
     */
    private void showNetworkConnectionFailedPage(int pageType,
                                                 boolean shouldAddToBackStack) {
        // Cleared so that a later discovery run can match the device again and restart the ready
        // check.
        isDeviceDiscoveredonAutoDiscovery = false;
        AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                .setPrinterModel(setUpPrinterModel)
                .setComment("Network con. failed")
                .setItemName("xea1b_setup_printer_failed"));
        // With shouldAddToBackStack false, navigateToFragment pops the current entry first, so the
        // failed page replaces the current screen instead of stacking on top of it.
        navigateToFragment(SetupNetworkConnectionFailedFragment.newInstance(setUpPrinterModel,
                        this, pageType), shouldAddToBackStack ,
                SetupNetworkConnectionFailedFragment.class.getName());
    }

    /**
     * Builds the screen from the launching intent. On a cold start it shows the first fragment;
     * after recreation it restores the flow fields and leaves in place the fragments that the
     * FragmentManager restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reads the setup model and screen type passed by the launching screen.
        extractData();

        mExtendedFloatingButton = findViewById(R.id.fab);
        // Assigned before addInitialFragment runs, because navigateToFragment pops the back stack
        // through this field.
        fragmentManager = getSupportFragmentManager();

        // ConnectivityManager from the application context, used later for process binding and for
        // unregistering the network callback.
        connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // extractData has already run at this point. On recreation the saved model therefore
        // replaces the one just re-read from the intent, and the attention dialog from extractData
        // can appear again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_FRAGMENT_CLASS)) {
                currentClassName = savedInstanceState.getString(CURRENT_FRAGMENT_CLASS);
            }
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL)) {
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
            }
            // getInt and getBoolean return 0 and false for missing keys, so absent values fall
            // back to SETUP_PROGRESS and false.
            screenType = savedInstanceState.getInt(SCREEN_TYPE);
            pushedConfiguration = savedInstanceState.getBoolean(PUSHED_CONFIGURATION);
            isConnectionFailedFlow = savedInstanceState.getBoolean(CONNECTION_FAILURE_FLOW);
            isWiFiNetworkGettingChanged = savedInstanceState.getBoolean(WIFI_NETWORK_CHANGED);
            tryingToReconnectPrinterWifi = savedInstanceState.getBoolean(TRYING_TO_CONNECT_PRINTER);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Complete setup activity recreated.Recreating the fragment" + currentClassName);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cold start. Adding initial fragment");
            // Only a cold start adds a fragment; on recreation the FragmentManager restores the
            // existing ones, and adding another here would duplicate the screen.
            addInitialFragment();
        }

        // the next button triggers the next step of the visible fragment.
        mExtendedFloatingButton.setOnClickListener(view -> onNextClick());
    }

    /**
     * This will read the setup model and screen type from the intent and show the
     * attention dialog if the printer is in setup mode.
     */
    private void extractData() {
        if (getIntent() != null) {
            // The model travels under KEY_SET_UP_MODEL; without that extra the field stays null.
            setUpPrinterModel = getIntent().getParcelableExtra("KEY_SET_UP_MODEL");
            if (getIntent().hasExtra("setup_screen_type")) {
                // The default of 0 equals ScreenType.SETUP_PROGRESS.
                screenType = getIntent().getIntExtra("setup_screen_type", 0);
            }

            // Copies the model's IP onto the local device when the device has none, so later code
            // that reads the device IP gets the address the caller passed in.
            if (setUpPrinterModel != null
                    && setUpPrinterModel.getLocalDevice() != null
                    && setUpPrinterModel.getLocalDevice().getIpAddress() == null) {
                setUpPrinterModel.getLocalDevice().setIpAddress(setUpPrinterModel.getIpAddress());
            }
            // The attention dialog appears only when the extra is present and true.
            if (getIntent().hasExtra("setup_in_progress_alert")
                    && getIntent().getBooleanExtra("setup_in_progress_alert", false)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Printer is in Setup Mode and showing \"Attention\" dialog");
                showError(getString(R.string.SDE_ATTENTION), getString(R.string.two_sentence_new_line,
                        getString(R.string.SDE_MOBILE_PHONE_LOGIN),
                        getString(R.string.SDE_ONCE_CONFIGURED_USERS, getString(R.string.app_name))));
            }
        }
    }

    /**
     * This method will be used to add the initial fragment into container
     */
    private void addInitialFragment() {
        // Screen types that jump straight to a result mark the configuration as pushed and stop
        // discovery and the network callback before showing their screen. The progress types leave
        // both untouched.
        SetupInProgressFragment setupInProgressFragment;
        switch (screenType) {
            case ScreenType.SETUP_ERROR:
                // SETUP_ERROR: the configuration counts as pushed so that later onIPAvailable
                // calls can navigate; the network-failed page (type 0) is shown without a back
                // stack entry.
                pushedConfiguration = true;
                stopAutoDiscoveryTimeoutHandler(false);
                unRegisterNetworkCallback();
                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                        .setPrinterModel(setUpPrinterModel)
                        .setComment("Network con. failed")
                        .setItemName("xea1b_setup_printer_failed"));
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Adding initial fragment - SetupNetworkConnectionFailedFragment - phone hotspot");
                showNetworkConnectionFailedPage(0, false);
                break;
            case ScreenType.PRINTER_CONNECTION_SUCCESS:
                // PRINTER_CONNECTION_SUCCESS follows the same preparation as SETUP_ERROR but
                // records a success event and opens the printer-ready screen.
                pushedConfiguration = true;
                stopAutoDiscoveryTimeoutHandler(false);
                unRegisterNetworkCallback();
                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                        .setPrinterModel(setUpPrinterModel)
                        .setComment("Setup success")
                        .setItemName("xea1a_setup_printer_success"));
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Adding initial fragment - printer connection success");
                // Tagged PRINTER_SETUP_READY so that PrintJobInfoCallback and ExceptionCallback
                // can find it.
                navigateToFragment(PrinterSetupReadyFragment.newInstance(setUpPrinterModel,
                        this), false, "PRINTER_SETUP_READY");
                break;
            case ScreenType.ADD_PRINTER_PROGRESS:
            case ScreenType.ADD_PRINTER_PROGRESS_WITHOUT_IPP:
                AddPrinterInProgressFragment addPrinterInProgressFragment;
                // Both add-printer types share one fragment class; the flag is true only for
                // ADD_PRINTER_PROGRESS and false for ADD_PRINTER_PROGRESS_WITHOUT_IPP.
                addPrinterInProgressFragment = AddPrinterInProgressFragment.newInstance(setUpPrinterModel,
                        screenType == ScreenType.ADD_PRINTER_PROGRESS);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Adding initial fragment - add printer progress");
                navigateToFragment(addPrinterInProgressFragment, false, "ADD_PRINTER_IN_PROGRESS_PAGE");
                break;
            // Any other value, SETUP_PROGRESS included, shows the setup in progress screen in mode
            // 0. The discovery path uses mode 1 and the failure paths use mode 2.
            case ScreenType.SETUP_PROGRESS:
            default:
                setupInProgressFragment = SetupInProgressFragment.newInstance(setUpPrinterModel, 0);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Adding initial fragment - setup in progress");
                navigateToFragment(setupInProgressFragment, false, "SETUP_PROGRESS_PAGE");
        }
    }

    /**
     * Asks LOSManager for the ISW configuration status of the printer and reports it to
     * configurationListener. The access token is fetched only when the device has a
     * level-of-service model with a printer class; otherwise null is passed as the cookie.
     */
    public void checkConfigurationStatus(boolean isIgnorePortForTLS, ConfigurationListener configurationListener, String displayName, String firmwareVersion) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Checking Configuration Status");
        LocalDeviceEntity localDeviceEntity = setUpPrinterModel.getLocalDevice();
        // Prefers the device's own IP and falls back to the model's IP when the device's IP is
        // null or empty.
        String printerIp = localDeviceEntity.getIpAddress();
        if (TextUtils.isEmpty(printerIp)) {
            printerIp = setUpPrinterModel.getIpAddress();
        }
        String accessCookie = null;
        if (localDeviceEntity.getLevelOfServiceModel() != null && localDeviceEntity.getLevelOfServiceModel().getPrinterClass() != null) {
            accessCookie = LOSManager.getToken(this, null, localDeviceEntity, localDeviceEntity.getLevelOfServiceModel().getPrinterClass());
        }
        // A new LOSManager is created on every call, tagged isw_configuration_status and bound to
        // the chosen IP.
        LOSManager manager = new LOSManager(this, "isw_configuration_status", displayName, printerIp);
        manager.getISWConfigurationStatus(isIgnorePortForTLS, configurationListener, firmwareVersion, accessCookie);
    }

    /**
     * This method will initialize the location utils instance.
     */
    private void initializeLocationUtils() {
        // Lazy creation: the instance is kept for the life of the activity and reports to this
        // activity as its listener.
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
    }

    /**
     * When location becomes usable, clears any location prompt and starts listening for provider
     * changes; otherwise it only makes sure the utils exist.
     */
    @Override
    public void onLocationServiceStatusChange() {
        if (locationServiceUtils != null && locationServiceUtils.isLocationEnabled()) {
            locationServiceUtils.clearAlert();
            invokeGPSReceivers();
        } else {
            initializeLocationUtils();
        }
    }

    private void invokeGPSReceivers() {
        // Registers at most once, and only while location is enabled; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps away from this receiver.
        if (gpsBroadcastReceiver == null && locationServiceUtils != null && locationServiceUtils.isLocationEnabled()) {
            gpsBroadcastReceiver = new GpsBroadcastReceiver(this);
            registerReceiver(gpsBroadcastReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Unregisters the GPS receiver and, unless the model asked to keep it, the network callback;
     * any exception here is only printed and logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unRegisterLocationService();
            if (!setUpPrinterModel.isSkipUnRegisterNetworkCallback()) {
                unRegisterNetworkCallback();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General exception catch");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Alerts are dismissed before the activity leaves the foreground, so none stays attached
        // to a paused window.
        clearWifiAlert();
        clearProgressDialogAlert();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "On Pause from CompleteSetupActivity is Called");
        // If the discovery timeout is armed, discovery is stopped with the resume flag set, so
        // onResume starts it again.
        if (isAutoDiscoveryHandlerIsRunning) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Stopped auto discovery forcefully. Due to activity is onPause() State.");
            stopAutoDiscoveryTimeoutHandler(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "On stop from CompleteSetupActivity is Called");
        // onPause has normally already cleared the running flag at this point, so this check only
        // acts if discovery was restarted between the two calls.
        if (isAutoDiscoveryHandlerIsRunning) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Stopped auto discovery forcefully. Due to activity is onStop() State.");
            stopAutoDiscoveryTimeoutHandler(true);
        }
    }

    /**
     * Replays the steps deferred while the activity was in the background. The flags are tested in
     * a fixed order and several can fire in one pass. Each replayed navigation commits a new
     * screen, so the last one triggered is the one left showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "On Resume is Called.");
        if (shouldResumeAutoDiscoveryOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "MDNS is Restarted from onResume");
            // Not cleared here; it stays set until the next stopAutoDiscoveryTimeoutHandler call
            // overwrites it.
            startMDNSDiscoveryAfterPushConfig();
        }
        if (checkPrinterOnReadyStateOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> check printer on ready from  OnResume");
            // Replay passes false, so discovery is not stopped again before the ready check.
            checkDeviceOnReadyState(false);
        }
        if (navigateToPrinterReadyOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to handleNextButtonFromSetUpInProgressFragment() from  OnResume");
            // Also set by the add-printer path; the replay always goes through the
            // setup-in-progress handler, which additionally cancels the connection check and
            // discovery.
            handleNextButtonFromSetUpInProgressFragment();
        }
        if (navigateOnFailedToDiscoverTheDeviceOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to failedToDiscoverTheDevice() from  OnResume");
            failedToDiscoverTheDevice();
        }
        if (waitForConnectionStatusOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to waitForWifiConnectionStatus() from  OnResume");
            // Set when the 20-second connection check fired while the activity was paused or
            // stopped; executeOnWaitForConnectionStatus clears it once the next screen is chosen.
            executeOnWaitForConnectionStatus();
        }
        if (navigateToTemporaryConnectionOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to handleTemporaryConnectionScreen() from  OnResume");
            handleTemporaryConnectionScreen();
        }
        if (navigateToQuickLinkScreenOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to handleNextButtonFromPrinterSetupReadyFragment() from  OnResume");
            handleNextButtonFromPrinterSetupReadyFragment();
        }
        if (navigateToSetupInProgressOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to navigateToSetupInProgressFragmentForDiscovery() from  OnResume");
            navigateToSetupInProgressFragmentForDiscovery();
        }
        if (navigateToPhoneConnectionFailedOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to phoneFailedToConnectBackToHomeWiFi() from  OnResume");
            phoneFailedToConnectBackToHomeWiFi();
        }
        if (navigateToHomeWifiPageOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to navigateToHomeWifiPage() from  OnResume");
            navigateToHomeWifiPage(true);
        }
        if (navigationToSetupInProgressFlowOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to navigatingToSetupInProgressFlow() from  OnResume");
            navigatingToSetupInProgressFlow();
        }
        if (navigationToTroubleOnConnectingOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to navigateToTroubleConnectingFlow() from  OnResume");
            navigateToTroubleConnectingFlow();
        }
        if (navigationToHomeWifiErrorOnResume) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "trigger-> navigate to navigationToHomeWifiErrorPage() from  OnResume");
            navigationToHomeWifiErrorPage();
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "On Resume lifecycle completed.");
    }

    /**
     * Ignores both arguments and always registers onBackPressedCallback with the base class.
     */
    @Override
    protected void registerOnBackPressed(boolean isBack, OnBackPressedCallback onBackPressedCallback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    /**
     * Finishes only when more than one back stack entry exists; with one entry or none, this
     * handler does nothing.
     */
    public void onBackPressedCallback() {
        this.runOnUiThread(() -> {
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
                finish();
            }
        });
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_complete_setup;
    }

    private String getCurrentAdminPassword() {
        // The serial number comes from the model first and from the local device second.
        // SnmpSetWrapper then returns the current admin password for that device, which
        // navigateToHomeWifiPage passes to HomeWifiErrorFragment.
        String serialNumber = null;
        if (setUpPrinterModel != null &&
                setUpPrinterModel.getSerialNumber() != null) {
            serialNumber = setUpPrinterModel.getSerialNumber();
        } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            if (setUpPrinterModel.getLocalDevice() != null) {
                serialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber();
            }
        }
        return SnmpSetWrapper.getCurrentPassword(this, setUpPrinterModel.getLocalDevice(), serialNumber);
    }

    /**
     * Option selection and connection success need no handling on this screen.
     */
    @Override
    public void onConnectToDeviceThroughOptionSelected(int selectedOption) {

    }

    @Override
    public void onConnectionSuccess() {

    }

    public void throwCertificateException() {
        // Shows the certificate error alert on the UI thread. Its only button stops progress,
        // drops the printer connection and finishes the activity.
        runOnUiThread(() -> {
            AlertDialogUtil.showAlert(CompleteSetupActivity.this, getString(R.string.SDE_ALERT),
                    getString(R.string.SDE_CERTIFICATE_ERROR), getString(R.string.SDE_CANCEL_SETUP_UC),
                    (dialog, which) -> {
                        dialog.dismiss();
                        onAppProgressStop();
                        disableConnection();
                        finish();
                    }, null, null);
        });
    }

    public void disableConnection() {
        // Unregisters the network callback, then disconnects from the printer network without
        // starting the connection-status check.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Disabling connection.");
        unRegisterNetworkCallback();
        disConnectFromPrinterWifi(false);
    }

    /**
     * This method will be used to un-register the GPS broadcast receiver.
     */
    public void unRegisterLocationService() {
        // The receiver field is only set by invokeGPSReceivers, so without a prior registration
        // nothing is unregistered.
        if (gpsBroadcastReceiver != null) {
            unregisterReceiver(gpsBroadcastReceiver);
        }
    }

    public void unRegisterNetworkCallback() {
        // Clears the application's bind-connect request and unregisters the shared
        // NetworkCallbacks instance. ConnectivityManager throws IllegalArgumentException for a
        // callback that is not registered; that exception is caught, so a repeated call only
        // writes a log line.
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "unregistering the network callbacks");
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (IllegalArgumentException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    String.format("network is already unregistered: %s", e.getMessage()));
        }
    }

    /**
     * Used to match the connected Wi-Fi network with Home wifi or not.
     *
     * @param wifiModel - WiFiModel object
     * @return - true - if matches with home wifi network. otherwise false
     */
    protected boolean isConnectedToHomeWifi(WifiModel wifiModel) {
        // Matches by SSID only; the result is false when the model, its home Wi-Fi model or the
        // given model is missing.
        return setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null
                && wifiModel != null && setUpPrinterModel.getHomeWifiModel()
                .getSsid().equals(wifiModel.getSsid());
    }

    private boolean isLocationAvailable() {
        // Needs both the location setting and the runtime permission; this is the same test as
        // isLocationEnabled with the two checks in the other order.
        initializeLocationUtils();
        return locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION);
    }

    /**
     * Used to check whether we are still connected to printer wifi or not.
     *
     * @param wifiModel - wi-fi model.
     * @return - printer hotspot connection status. - true -if still connected to printer hotspot
     * or location is not available. else - false.
     */
    private boolean stillConnectedToPrinterWifi(WifiModel wifiModel) {
        boolean returnValue;
        // Without location permission, or with location off, no SSIDs are compared and the answer
        // is true, so callers go on as if the phone were still on the printer network.
        initializeLocationUtils();
        if (!PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)
                || !locationServiceUtils.isLocationEnabled()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Returning stillConnectedToPrinter as True, since location disabled flow.");
            returnValue = true;
        } else if (setUpPrinterModel != null && setUpPrinterModel.getPrinterWifiModel() != null &&
                wifiModel != null) {
            returnValue = setUpPrinterModel.getPrinterWifiModel().getSsid().equals(wifiModel.getSsid());
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Returning stillConnectedToPrinter as false.");
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * This method will set the ip address to the current discovered device.
     *
     * @param ipAddress - device ip address.
     */
    public void setPrinterIpAddress(String ipAddress) {
        // Keeps the model IP and the local device IP in step; a null model makes this a no-op.
        if (setUpPrinterModel != null) {
            // set the ipAddress to setUpPrinterModel
            setUpPrinterModel.setIpAddress(ipAddress);
            // setting the ipAddress to localDevice object.
            LocalDeviceEntity localDeviceEntity = setUpPrinterModel.getLocalDevice();
            if (localDeviceEntity != null) {
                setUpPrinterModel.getLocalDevice().setIpAddress(ipAddress);
            }
        }
    }

    /**
     * This method will be used to navigate through the new fragment.
     *
     * @param currentFragment    - fragment object need to be return into the container.
     * @param isbackStackEnabled - should the fragment transaction have this fragment in the back stack.
     *                           if false, the current back stack entry is popped first.
     * @param fragmentName       - tag of the fragment in the container.
     */
    private void navigateToFragment(Fragment currentFragment, boolean isbackStackEnabled,
                                    String fragmentName) {
        // Runs on the UI thread, immediately if already there and posted otherwise, and does
        // nothing once the activity is finishing or destroyed.
        CompleteSetupActivity.this.runOnUiThread(() -> {
            if (!isDestroyed() && !isFinishing()) {
                // Replace mode pops the current entry first so the depth stays the same. Example:
                // back stack [setup progress], then navigate(ready, false) gives [ready]; a
                // following navigate(quick link, true) gives [ready, quick link].
                if (fragmentManager != null && !isbackStackEnabled) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Fragment popBackstack performed ");
                    fragmentManager.popBackStackImmediate();
                }
                currentClassName = currentFragment.getClass().getName();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Fragment transaction performed - " + currentClassName);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.root_view, currentFragment, fragmentName);
                // if back stack is true then add the fragment name into it.
                fragmentTransaction.addToBackStack(isbackStackEnabled ? currentFragment.getClass().getName() : null);
                // commitAllowingStateLoss lets the transaction proceed after onSaveInstanceState
                // instead of throwing, but the change is then not part of the saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void nextMenuVisibility(boolean isVisibilityRequired) {
        // Logs the calling class and method, taken from stack frame 2, to trace which screen
        // toggled the button.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Class name: %s Method name: %s",
                stackTraceElement.getClassName(), stackTraceElement.getMethodName()));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "nextMenuVisibility started: " + isVisibilityRequired);
        runOnUiThread(() -> {
            if (mExtendedFloatingButton != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Floating button is not null");
                // Hiding leaves the enabled state as it was; the button is re-enabled and made
                // clickable only when it is shown.
                mExtendedFloatingButton.setVisibility(isVisibilityRequired ? View.VISIBLE : View.GONE);
                if (isVisibilityRequired) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "show the next button");
                    mExtendedFloatingButton.setEnabled(true);
                    mExtendedFloatingButton.setClickable(true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes toolbar item clicks while a restricted screen is visible; every other screen
        // gets the default handling.
        if (getVisibleFragment() != null &&
                Arrays.asList(restrictBackPressFragments).contains(getVisibleFragment().getClass().getName())) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        return setUpPrinterModel;
    }

    @Override
    public void onLocationRequestCancelled() {
        // Not handling now since this callback is not using.
    }

    @Override
    public void onUserAuthenticationCancelled() {
        // Not handling now since this callback is not using.
    }

    @Override
    public void triggerNextButtonClick() {
        // Lets a fragment run the same action as pressing the Next button.
        onNextClick();
    }

    /**
     * Used to disconnect from printer hotspot if connected to printer hotspot.
     *
     * @param executeOnWaitForConnectionStatus - execute on wait for connection state.
     */
    private void disConnectFromPrinterWifi(boolean executeOnWaitForConnectionStatus) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Disconnecting from printer WIFI.");
        // Releases the process binding first, so that traffic stops being routed over the printer
        // network.
        connectivityManager.bindProcessToNetwork(null);
        // From Android Q on, the callback is unregistered. Below Q, the saved printer network is
        // disabled if it is the one the phone is connected to, and wifiDetailsChanged is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
        } else {
            WifiUtil wifiUtil = WifiUtil.getInstance();
            @SuppressWarnings("deprecation") WifiManager wifiManager = wifiUtil.getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    // WifiInfo.getSSID returns the name in double quotes, so the quotes are
                    // stripped before the comparison with the stored printer SSID.
                    if (connectionInfo.getSSID().replace("\"", "")
                            .equals(setUpPrinterModel.getPrinterWifiModel().getSsid())) {
                        //noinspection deprecation
                        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                    }
                }
            }
            wifiDetailsChanged = true;
        }
        // onWifiDetailsPushedToPrinter passes true, so the 20-second connection check then chooses
        // the next screen.
        if (executeOnWaitForConnectionStatus) {
            waitForWifiConnectionStatus();
        }
        // The connectivity status service is stopped on Android Q and below whenever it is
        // running.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
            stopBackgroundService();
        }
    }

    /**
     * Used to stop the background service
     */
    private void stopBackgroundService() {
        try {
            // Failures while stopping the service are printed and logged, not rethrown.
            stopService(new Intent(this, WifiConnectivityStatusService.class));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on stopBackgroundService(): " + e.getMessage());
        }
    }

    @Override
    public void enableFabMenu(int visibility, String nextBtnText) {
        // Sets both the visibility and the label of the Next button; the call is ignored until the
        // button has been looked up in onCreate.
        if (null != mExtendedFloatingButton) {
            mExtendedFloatingButton.setVisibility(visibility);
            mExtendedFloatingButton.setText(nextBtnText);
        }
    }

    /**
     * This method will be used to perform the the task when user clicks on Next button.
     */
    private void onNextClick() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing onNextClick() started");
        // The fragment in root_view decides what Next does: a ready check, the quick link screen,
        // the dashboard, the temporary connection screen, a home Wi-Fi update, or a printer
        // profile lookup.
        Fragment visibleFragment = fragmentManager.findFragmentById(R.id.root_view);
        UiUtils.hideOnScreenKeyboard(this, getCurrentFocus());
        // An empty container makes Next a no-op, after the keyboard has been hidden.
        if (visibleFragment == null) {
            return;
        }
        if (visibleFragment instanceof SetupInProgressFragment) {
            // From setup in progress, discovery is stopped before the ready check, because
            // executeConfigCheck is true.
            checkDeviceOnReadyState(true);
        } else if (visibleFragment instanceof PrinterSetupReadyFragment) {
            handleNextButtonFromPrinterSetupReadyFragment();
        } else if (visibleFragment instanceof QuickLinkSoftwareFragment) {
            handleNextButtonFromQuickLinkFragment();
        } else if (visibleFragment instanceof SetupNetworkConnectionFailedFragment) {
            handleTemporaryConnectionScreen();
        } else if (visibleFragment instanceof HomeWifiErrorFragment) {
            ((HomeWifiErrorFragment) visibleFragment).updateWifiDetails();
        } else if (visibleFragment instanceof AddPrinterInProgressFragment) {
            // Fetches the printer profile over IPP as a manual-IP workflow and handles the result
            // on the UI thread. A printer reported in ISW state opens the IP-address help screen
            // in a fresh task. A new device goes to the printer-ready screen, and an existing one
            // goes straight to the dashboard.
            new PrinterProfileManager((printerState, type, localDevice) -> runOnUiThread(() -> {
                if (printerState == PrinterState.PRINTER_ISW_STATE) {
                    Intent intent = new Intent(this, InformationActivity.class);
                    intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(),
                            InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER);
                    // The help screen receives the device and its level-of-service model;
                    // flow_type is passed as the literal value shown.
                    intent.putExtra("LOCAL_DEVICE", localDevice);
                    intent.putExtra("Level_of_service", localDevice.getLevelOfServiceModel());
                    intent.putExtra("flow_type", 1009);
                    intent.putExtra("DEVICE_NAME", localDevice.getLevelOfServiceModel().getDisplayName());
                    // NEW_TASK with CLEAR_TASK starts the help screen in a fresh task, and this
                    // activity also finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    openActivity(getRootView(), intent);
                    finish();
                } else if (setUpPrinterModel.getLocalDevice().isNewDevice()){
                    handleNextBtnClickFromAddPrinterInProgressPage();
                } else {
                    handleNextButtonFromQuickLinkFragment();
                }
            })).getPrinterProfileDetailsWithIPP(this, setUpPrinterModel.getLocalDevice(),
                    WorkFlowType.MANUAL_IP);
        }
    }

    /**
     * This method will be used to handle the Next button flow from
     * the network connection failed screen by showing the temporary connection screen.
     */
    private void handleTemporaryConnectionScreen() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing handleTemporaryConnectionScreen() started");
        try {
            // Pushed with a back stack entry, so the previous failure screen stays beneath it.
            Fragment currentFragment = TemporaryConnectionScreen.newInstance();
            navigateToFragment(currentFragment, true, "PRINTER_SETUP_READY");
            // Cleared only after navigateToFragment returns; an IllegalStateException leaves the
            // flag set so onResume calls this method again.
            navigateToTemporaryConnectionOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToTemporaryConnectionOnResume = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So handleTemporaryConnectionScreen() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Temporary WiFi D connect screen is loaded");
        }
    }

    /**
     * This method will be used to check whether the printer is in ready state.
     *
     * @param executeConfigCheck - stop the auto discovery before checking.
     */
    private void checkDeviceOnReadyState(boolean executeConfigCheck) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing checkDeviceOnReadyState() started");
        try {
            // Cancels a pending 20-second connection check, so it cannot navigate away while the
            // printer is being checked.
            removeConnectionStatusHandler();
            // Only onNextClick passes true; the discovery and onResume paths pass false and leave
            // discovery as it is.
            if (executeConfigCheck) {
                stopAutoDiscoveryTimeoutHandler(false);
            }
            // Built against the model's current IP and device id; the result comes back through
            // onPrinterReady.
            printerReadyUtil = new PrinterReadyUtil(this, this,
                    setUpPrinterModel.getIpAddress(), setUpPrinterModel.getLocalDevice().getDeviceID());
            printerReadyUtil.checkPrinterReady();
            // Cleared only when the check started without an IllegalStateException; otherwise
            // onResume retries with executeConfigCheck false.
            checkPrinterOnReadyStateOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            checkPrinterOnReadyStateOnResume = true;
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer is ready to use screen loaded. i.e Test Print screen loaded");
        }
    }

    /**
     * This method will be used to handle the Next button flow from
     * SetupInProgressFragment.
     */
    private void handleNextButtonFromSetUpInProgressFragment() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing handleNextButtonFromSetUpInProgressFragment() started");
        try {
            // Records success, cancels the pending connection check and discovery, then replaces
            // the current screen with the printer-ready screen. Callers include onPrinterReady,
            // the direct-IP shortcut, the IPP fallback after a discovery timeout and the onResume
            // replay.
            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                    .setPrinterModel(setUpPrinterModel)
                    .setComment("Setup success")
                    .setItemName("xea1a_setup_printer_success"));
            removeConnectionStatusHandler();
            stopAutoDiscoveryTimeoutHandler(false);
            navigateToFragment(PrinterSetupReadyFragment.newInstance(setUpPrinterModel,
                    this), false, "PRINTER_SETUP_READY");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Shown printer ready screen");
            navigateToPrinterReadyOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToPrinterReadyOnResume = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So handleNextButtonFromSetUpInProgressFragment() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer is ready to use screen loaded. i.e Test Print screen loaded");
        }
    }

    /**
     * This method will be used to handle the Next button flow from
     * PrinterSetupReadyFragment.
     */
    private void handleNextButtonFromPrinterSetupReadyFragment() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing handleNextButtonFromPrinterSetupReadyFragment() started");
        try {
            // Pushed with a back stack entry, so the printer-ready screen stays beneath the quick
            // link screen.
            Fragment currentFragment = QuickLinkSoftwareFragment.newInstance(setUpPrinterModel, this);
            navigateToFragment(currentFragment, true, "COMPUTER_SETUP_PAGE");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Shown Quicklinksoftware screen");
            navigateToQuickLinkScreenOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToQuickLinkScreenOnResume = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So handleNextButtonFromPrinterSetupReadyFragment() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "User clicked on Continue button on Printer ready[Test Print] screen.");
        }
    }

    /**
     * This method will be used to show the setup in progress screen
     * for the discovery section.
     */
    private void navigateToSetupInProgressFragmentForDiscovery() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing navigateToSetupInProgressFragmentForDiscovery() started");
        try {
            // Mode 1 is the discovery variant of SetupInProgressFragment; it is stacked on top of
            // whatever remains in the container.
            navigateToFragment(SetupInProgressFragment.newInstance(setUpPrinterModel, 1),
                    true, "SETUP_PROGRESS_PAGE");
            navigateToSetupInProgressOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToSetupInProgressOnResume = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So navigateToSetupInProgressFragmentForDiscovery() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Setup in progress screen shown to the user");
        }
    }

    /**
     * This method will be used to handle the Next button flow from
     * QuickLinkSoftwareFragment.
     */
    private void handleNextButtonFromQuickLinkFragment() {
        // Opens the dashboard in a new, cleared task. The stored device is read back from
        // favorites by device id, or by serial number when there is no device id, so the dashboard
        // gets the saved entity; when neither exists, the in-memory device is passed. Each path
        // starts the dashboard, writes the setup log when setup logging is enabled, and then
        // finishes.
        Intent intent = new Intent(this, PrinterDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Passes the model's skip-unregister flag as the temp-connection extra, and every device
        // arrives at the dashboard marked as new.
        intent.putExtra("is_p2p_temp_connection_setup_flow",
                setUpPrinterModel.isSkipUnRegisterNetworkCallback());
        intent.putExtra("KEY_IS_NEW_DEVICE", true);
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null
                && setUpPrinterModel.getLocalDevice().getDeviceID() != null) {

            FavoritesManager favoritesManager = new FavoritesManager(this);
            // The lookup is asynchronous; the intent is completed and started inside the callback,
            // so finish runs only after the entity has arrived.
            favoritesManager.getPrinter(setUpPrinterModel.getLocalDevice().getDeviceID(), entity -> {
                intent.putExtra("LOCAL_DEVICE", entity);
                startActivity(intent);
                // The recorded log is written out only when the logging preferences contain both
                // the general and the setup logging entries.
                if (LogUtils.getLogsSharedPreference(this) != null && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled))
                        && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled_for_setup))) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Setting up the first printer from a empty DB is success.");
                    LogUtils.stopRecordingAndWriteLog(this, false, null);
                }
                finish();
            });
        } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null
                && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            FavoritesManager favoritesManager = new FavoritesManager(this);
            favoritesManager.getPrinter(setUpPrinterModel.getLocalDevice().getSerialNumber(), entity -> {
                intent.putExtra("LOCAL_DEVICE", entity);
                startActivity(intent);
                if (LogUtils.getLogsSharedPreference(this) != null && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled))
                        && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled_for_setup))) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Setting up the first printer from a empty DB is success.");
                    LogUtils.stopRecordingAndWriteLog(this, false, null);
                }
                finish();
            });
        } else {
            intent.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
            startActivity(intent);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Device id and Serial number both are null. ");
            if (LogUtils.getLogsSharedPreference(this) != null && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled))
                    && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled_for_setup))) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Setting up the first printer from a empty DB is success.");
                LogUtils.stopRecordingAndWriteLog(this, false, null);
            }
            finish();
        }
    }

    private void handleNextBtnClickFromAddPrinterInProgressPage() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing handleNextButtonFrom AddPrinterInProgressFragment() started");
        try {
            // Same steps as the setup-in-progress handler, but without cancelling the connection
            // check or discovery. It shares navigateToPrinterReadyOnResume, and onResume replays
            // it through handleNextButtonFromSetUpInProgressFragment.
            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                    .setPrinterModel(setUpPrinterModel)
                    .setComment("Setup success")
                    .setItemName("xea1a_setup_printer_success"));
            navigateToFragment(PrinterSetupReadyFragment.newInstance(setUpPrinterModel,
                    this), false, "PRINTER_SETUP_READY");
            navigateToPrinterReadyOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToPrinterReadyOnResume = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So handleNextButtonFromSetUpInProgressFragment() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer is ready to use screen loaded. i.e Test Print screen loaded");
        }
    }

    /**
     * This method will start an mdns search for the configured printer. For Sedona XEA
     * ready devices reached by IP the discovery is skipped and the printer ready screen is shown.
     */
    public void startMDNSDiscoveryAfterPushConfig() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Starting the mdns discovery");
        // The direct path needs all of the following: a model reached by IP rather than Wi-Fi
        // Direct, a non-empty IP, a level-of-service printer class accepted by
        // LOSManager.isSedonaXeaReadyDevice, and no IPP failure. When all hold, discovery and the
        // ready check are skipped.
        if (setUpPrinterModel != null
                && !setUpPrinterModel.isConnectedThroughWiFiD()
                && setUpPrinterModel.getLocalDevice() != null
                && !TextUtils.isEmpty(setUpPrinterModel.getIpAddress())
                && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null
                && LOSManager.isSedonaXeaReadyDevice(setUpPrinterModel
                .getLocalDevice().getLevelOfServiceModel().getPrinterClass())
                && !setUpPrinterModel.isIppFailureFlow()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Sedona printer, auto discovery is not reqiored.");
            // After 3000 ms the IP is stored in favorites and on the device, and the printer-ready
            // screen is shown.
            new Handler(getMainLooper()).postDelayed(() -> runOnUiThread(() -> {
                FavoritesManager.updateSetupPrinterDeviceByDeviceId(this, setUpPrinterModel.getLocalDevice().getDeviceID(),
                        setUpPrinterModel.getIpAddress());
                setUpPrinterModel.getLocalDevice().setIpAddress(setUpPrinterModel.getIpAddress());
                handleNextButtonFromSetUpInProgressFragment();
            }), 3000);
        } else {
            // Otherwise mDNS is started only if no discovery is active yet, while the timeout
            // helper is called on every pass.
            initMdnsDiscovery();
            if (!isMdnsDiscoveryActive()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "mDns discovery is not in active state. So we are good to start new mDns discovery");
                setMdnsDiscoveryActive(true);
                startMdnsDiscovery();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Mdns Discovery already active");
            }
            createTimeOutForPrinterAutoDiscovery(setUpPrinterModel.getLocalDevice());
        }
    }

    @Override
    public void onDiscoveredListUpdated(ArrayList<XeroxLocalDeviceInfo> localDevice) {
        super.onDiscoveredListUpdated(localDevice);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "onMdns device discovered");
        // Scans every discovered device. A device id match wins only the first time: it latches
        // the flag, stops discovery and the timeout, and starts the ready check at that device's
        // address. In the IPP failure flow, every other device is matched by the serial number
        // fetched from its address instead.
        if (setUpPrinterModel != null
                && setUpPrinterModel.getLocalDevice() != null) {
            for (XeroxLocalDeviceInfo deviceInfo : localDevice) {
                if (deviceInfo.DeviceId.equals(setUpPrinterModel.getLocalDevice().getDeviceID())
                        && !isDeviceDiscoveredonAutoDiscovery) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Device auto discovered. Local Device Id :"
                                    + setUpPrinterModel.getLocalDevice().getDeviceID()
                                    + ", Discovered id :" + deviceInfo.DeviceId);
                    isDeviceDiscoveredonAutoDiscovery = true;
                    stopAutoDiscoveryTimeoutHandler(false);
                    onDeviceDiscoveredOnAutoDiscovery(deviceInfo);
                } else if (setUpPrinterModel.isIppFailureFlow()) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "ipp failure flow. so deviceId is may be the serial number in the table.");
                    SerialNumberDataSource serialNumberDataSource = new SerialNumberDataSource();
                    // One serial number request is sent per non-matching device per update. The
                    // first reply that equals the stored serial wins, and the latch blocks any
                    // reply after it.
                    serialNumberDataSource.getSerialNumber(deviceInfo.PrinterAddress, (data) -> {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "pushed device id : " + setUpPrinterModel.getLocalDevice().getDeviceID()
                                        + ", pushed serial number "
                                        + setUpPrinterModel.getLocalDevice().getSerialNumber()
                                        + " , discovered device serial number" + data.getSerialNumber());
                        if (data != null
                                && data.getSerialNumber() != null
                                && setUpPrinterModel.getLocalDevice().getSerialNumber().equals(data.getSerialNumber())
                                && !isDeviceDiscoveredonAutoDiscovery) {
                            isDeviceDiscoveredonAutoDiscovery = true;
                            // The stored favorite is found by serial number and its device id is
                            // replaced with the cleaned discovered id; the ready check runs even
                            // when no entry is found.
                            AppDatabaseRepository.getInstance(this).getPrinter(setUpPrinterModel.getLocalDevice().getSerialNumber(),
                                    entity -> {
                                        if (entity != null) {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "updating the deviceId properly");
                                            PrinterUtil printerUtil = new PrinterUtil();
                                            setUpPrinterModel.getLocalDevice().setDeviceID(printerUtil.getCleanDeviceId(deviceInfo.DeviceId));
                                            FavoritesManager.updateFavoritePrinterDeviceId(this, entity.getId(), setUpPrinterModel.getLocalDevice().getDeviceID());
                                        }
                                        onDeviceDiscoveredOnAutoDiscovery(deviceInfo);
                                    });
                        }
                    });
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Device is not equals or deviceDiscovered status: " + isDeviceDiscoveredonAutoDiscovery);
                }
            }
        }
    }

    /**
     * This method will be executed when the device get discovered in auto discovery.
     *
     * @param deviceInfo - contains the discovered device details.
     */
    private void onDeviceDiscoveredOnAutoDiscovery(XeroxLocalDeviceInfo deviceInfo) {
        // Writes the discovered address to both the model and the device, then runs the ready
        // check on the UI thread without stopping discovery itself.
        runOnUiThread(() -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Matching device discovered on mDns discovery");
            setUpPrinterModel.setIpAddress(deviceInfo.PrinterAddress);
            LocalDeviceEntity localDeviceEntity = setUpPrinterModel.getLocalDevice();
            if (localDeviceEntity != null) {
                setUpPrinterModel.getLocalDevice().setIpAddress(deviceInfo.PrinterAddress);
            }
            checkDeviceOnReadyState(false);
        });
    }

    @Override
    public void onDiscoveryFailed() {
        // A discovery failure takes the same routing as an expired discovery timer.
        super.onDiscoveryFailed();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "OnDiscovery Failure returned. Activity is State: " + getActivityState());
        failedToDiscoverTheDevice();
    }

    /**
     * This method will be used to reconnect the phone to the printer wi-fi hotspot,
     * with or without location depending on the setup flow and location state.
     */
    public void reconnectPrinterWiFiHotSpot() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "trying to reconnect the Printer wifi");
        // Set before connecting, so that onIPAvailable and the failure callbacks treat the coming
        // network events as a printer reconnect.
        tryingToReconnectPrinterWifi = true;
        // Reads the screen type stored on the model, not the activity field. The
        // add-printer-without-IPP type always uses the location-free connect; other flows use it
        // only when location is unusable.
        if (setUpPrinterModel!=null && setUpPrinterModel.getScreenType() == ScreenType.ADD_PRINTER_PROGRESS_WITHOUT_IPP) {
            connectHotspotWithoutLocation();
        } else if (isLocationEnabled()) {
            connectPrinterWifiHotSpot();
        } else {
            connectHotspotWithoutLocation();
        }
    }

    public void setPushedConfiguration(boolean pushedConfiguration) {
        this.pushedConfiguration = pushedConfiguration;
    }

    /**
     * This method will be used to connect to printer hotspot wi-fi network
     * in Location disabled mode.
     */
    private void connectHotspotWithoutLocation() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connecting hotspot without location.");
        WifiUtil wifiUtil = WifiUtil.getInstance();
        wifiUtil.getWifiDetails(
                wifiModel -> {
                    initializeLocationUtils();
                    // Stores the reported Wi-Fi as home Wi-Fi only when location and permission
                    // allow it and no home SSID is stored yet.
                    if (locationServiceUtils.isLocationEnabled()
                            && PermissionUtils.hasPermission(CompleteSetupActivity
                            .this, LocationServiceUtils.LOCATION_PERMISSION)
                            && (setUpPrinterModel.getHomeWifiModel() == null
                            || TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid()))) {
                        setUpPrinterModel.setHomeWifiModel(wifiModel);
                    }
                    connectivityManager = (ConnectivityManager)
                            getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Registers this activity with the shared NetworkCallbacks before connecting,
                    // so the connection events reach this activity.
                    NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, CompleteSetupActivity.this);
                    // Marks the switch as in progress; onIPAvailable clears it, and until then
                    // failures during a reconnect are not acted on.
                    isWiFiNetworkGettingChanged = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        wifiUtil.connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel()
                                        .getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(),
                                connectivityManager, NetworkCallbacks.getInstance());
                    } else {
                        wifiUtil.connectWithHotSpotBelowAndroidQ(wifiUtil.getWifiNetwork(CompleteSetupActivity.this),
                                setUpPrinterModel.getPrinterWifiModel().getSsid(),
                                setUpPrinterModel.getPrinterWifiModel().getWPKey(),
                                connectivityManager, NetworkCallbacks.getInstance());
                        // Below Android Q the 20-second status check is also armed to choose the
                        // next screen.
                        waitForWifiConnectionStatus();
                    }
                });
    }

    /**
     * This method will be used to connect to printer hot spot wi-fi network. Before that
     * need to check still connected the printer hotspot network or connected to home
     * wifi/setup - wi-fi network.
     */
    private void connectPrinterWifiHotSpot() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connect to printer hotspot.");
        WifiUtil wifiUtil = WifiUtil.getInstance();
        wifiUtil.getWifiDetails(
                wifiModel -> {
                    // Three cases. If the phone is already on the printer SSID, the home Wi-Fi
                    // page is shown unless it is already visible. A known printer network is
                    // joined the same way as in connectHotspotWithoutLocation. A missing printer
                    // network model is treated as a connection failure.
                    final WifiModel printerWifiModel = setUpPrinterModel.getPrinterWifiModel();
                    if (printerWifiModel != null && wifiModel.getSsid() != null && wifiModel.getSsid().equals(printerWifiModel.getSsid())){
                        //Already connected to printer wifi.
                        if(!isHomeWifiErrorPageIsVisible()){
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Calling navigateToHomeWifiPage from connectPrinterWifiHotSpot if already connected to printer wifi and home wifi page is not visible.");
                            navigateToHomeWifiPage(true);
                        }
                    }
                    else if (printerWifiModel != null) {
                        connectivityManager = (ConnectivityManager)
                                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, CompleteSetupActivity.this);
                        isWiFiNetworkGettingChanged = true;
                        tryingToReconnectPrinterWifi = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            wifiUtil.connectWifiHotSpotAboveAndroidQ(printerWifiModel.getSsid(),
                                    printerWifiModel.getWPKey(),
                                    connectivityManager, NetworkCallbacks.getInstance());
                        } else {
                            wifiUtil.connectWithHotSpotBelowAndroidQ(wifiUtil.getWifiNetwork(CompleteSetupActivity.this),
                                    printerWifiModel.getSsid(), printerWifiModel.getWPKey(), connectivityManager,
                                    NetworkCallbacks.getInstance());
                            waitForWifiConnectionStatus();
                        }

                    } else {
                        // we will consider as connection failure flow.
                        clearProgressDialogAlert();
                        // The alert's OK button also unregisters the network callback, because
                        // true is passed.
                        showWifiError(getString(R.string.SDE_FAILED_CONNECTING_PRINTER), true);
                    }
                });
    }

    /**
     * This method will wait for the wi-fi connection result before deciding the next screen.
     */
    private void waitForWifiConnectionStatus() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wait for wifi connection status");
        // 20 seconds delay, so the wi-fi connection result is known before the connection status is checked.
        waitForConnectionStatusCallback = new Handler(Looper.getMainLooper());
        // Runs once after 20 s. If the activity is then paused or stopped, the decision waits for
        // onResume through waitForConnectionStatusOnResume. Each call replaces the handler field,
        // and removeConnectionStatusHandler clears the pending work on the current one.
        waitForConnectionStatusCallback.postDelayed(() -> CompleteSetupActivity.this.runOnUiThread(() -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "On Post DelayedOf WiFiError");
            if (!isActivityPaused() && !isActivityStop()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Activity is in not in background "+waitForConnectionStatusOnResume);
                executeOnWaitForConnectionStatus();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Activity is in background so waitForConnectionStatusOnResume value is: "+waitForConnectionStatusOnResume);
                waitForConnectionStatusOnResume = true;
            }
        }), 20 * 1000);
    }

    /**
     * This method will be called after the connection status is sure to navigate
     * between the connected hotspot is printer/home/etc and based on that navigate to
     * appropriate screens.
     */
    private void executeOnWaitForConnectionStatus() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing executeOnWaitForConnectionStatus() started");
        // Stops the progress UI, then reads the current Wi-Fi and chooses the next screen on the
        // UI thread.
        onAppProgressStop();
        clearProgressDialogAlert();
        initializeLocationUtils();
        WifiUtil.getInstance().getWifiDetails(
                wifiModel -> runOnUiThread(() -> {
                    // The phone is on the stored home SSID. With location off and no printer
                    // reconnect, discovery follows. A printer reconnect below Q shows the home
                    // Wi-Fi error page. In every other case the inner test repeats the SSID match,
                    // so discovery is chosen as well.
                    if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null
                            && wifiModel != null && setUpPrinterModel.getHomeWifiModel()
                            .getSsid().equals(wifiModel.getSsid())) {
                        // connected to wifi
                        if (!isLocationEnabled() && !tryingToReconnectPrinterWifi) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "either connected to home wifi or location disabled flow.");
                            navigatingToSetupInProgressFlow();
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connected to home wifi successfully.navigating to auto discovery section");
                        } else if (tryingToReconnectPrinterWifi && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ReconnectPrinterWiFiFlow- AndroidQ");
                            navigationToHomeWifiErrorPage();
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isLocationEnabled :" + isLocationEnabled());
                            if (!isLocationEnabled()
                                    || (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null
                                    && setUpPrinterModel.getHomeWifiModel()
                                    .getSsid().equals(wifiModel.getSsid()))) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "else case of wait connection status. is connected to home wifi : YES , location enabled flow :" + isLocationEnabled());
                                navigatingToSetupInProgressFlow();
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "else case of wait connection status. is connected to home wifi : NO");
                            }
                        }
                    } else if (tryingToReconnectPrinterWifi && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ReconnectPrinterWiFiFlow- AndroidQ");
                        navigationToHomeWifiErrorPage();
                    } else if (!tryingToReconnectPrinterWifi && PermissionUtils.hasPermission(CompleteSetupActivity.this
                            , LocationServiceUtils.LOCATION_PERMISSION) && locationServiceUtils.isLocationEnabled()) {
                        navigateToTroubleConnectingFlow();
                    } else {
                        // The remaining cases are a reconnect on Q and above, or unusable location
                        // without a reconnect. The Wi-Fi is read again, and discovery follows when
                        // location is off or the phone has joined home Wi-Fi by now; otherwise
                        // only a log line is written.
                        WifiUtil.getInstance().getWifiDetails(
                                wifiModel2 -> {
                                    if (!isLocationEnabled()
                                            || (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null
                                            && wifiModel2 != null && setUpPrinterModel.getHomeWifiModel()
                                            .getSsid().equals(wifiModel2.getSsid()))) {
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "else case of wait connection status. is connected to home wifi : YES , Location enabled :" + isLocationEnabled());
                                        navigatingToSetupInProgressFlow();
                                    } else {
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "else case of wait connection status. is connected to home wifi : NO, location enabled " + isLocationEnabled());
                                    }
                                });
                    }
                    // Cleared after every decision, including the branches that only write a log
                    // line.
                    waitForConnectionStatusOnResume = false;
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Reset all the onResume Flag");
                }));
    }

    /**
     * This method will be navigating to home wifi error page.
     */
    private void navigationToHomeWifiErrorPage() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing navigationToHomeWifiErrorPage() started");
        try {
            // If the phone is still on the printer network, or location cannot tell, the home
            // Wi-Fi page is shown unless it is already visible. Otherwise the failed printer
            // connection is reported, and the alert keeps the network callback registered.
            WifiUtil.getInstance().getWifiDetails(
                    wifiModel -> {
                        if (stillConnectedToPrinterWifi(wifiModel)) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connected to printer wifi");
                            if (!isHomeWifiErrorPageIsVisible()) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to home wifi Page");
                                navigateToHomeWifiPage(true);
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Home wifi page not visible");
                            }
                        } else {
                            clearProgressDialogAlert();
                            showWifiError(getString(R.string.SDE_FAILED_CONNECTING_PRINTER), false);
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to reconnect printer wifi. and not connected to printer wifi");
                        }
                        // Cleared inside the asynchronous callback, so it stays set until the
                        // Wi-Fi details arrive.
                        navigationToHomeWifiErrorOnResume = false;
                    });
        } catch (IllegalStateException e) {
            navigationToHomeWifiErrorOnResume = true;
            e.getStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So waitForWifiConnectionStatus() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "navigationToHomeWifiErrorPage block executed.");
        }
    }

    /**
     * This method will be navigating to setup in progress page. this will display the UI
     * to perform current wifi network scanning and discovery section.
     */
    private void navigatingToSetupInProgressFlow() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing navigatingToSetupInProgressFlow() started");
        try {
            // The network callback and the pending connection check are dropped first. Then the
            // stack is cleared, the Next button is hidden, and the discovery screen is pushed.
            unRegisterNetworkCallback();
            removeConnectionStatusHandler();
            removeAllFragmentFromStack();
            // setting the next menu as hidden.
            nextMenuVisibility(false);
            navigateToSetupInProgressFragmentForDiscovery();
            navigationToSetupInProgressFlowOnResume = false;
        } catch (IllegalStateException e) {
            navigationToSetupInProgressFlowOnResume = true;
            e.getStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So navigatingToSetupInProgressFlow() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "navigatingToSetupInProgressFlow block execution");
        }
    }

    /**
     * This method will handle the trouble on connecting flow, when the phone is
     * still not connected to home wifi.
     */
    private void navigateToTroubleConnectingFlow() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing navigateToTroubleConnectingFlow() started");
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Not connected dto home wifi & has location enabled");
            unRegisterNetworkCallback();
            removeConnectionStatusHandler();
            removeAllFragmentFromStack();
            // setting the next menu as hidden.
            nextMenuVisibility(false);
            // After changed Wi-Fi details, the setup in progress screen is shown in mode 2 and the
            // flag is consumed; otherwise the phone-failed page (type 1) is shown.
            if (wifiDetailsChanged) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifi settings are changed. showing phone connection error page");
                Fragment currentFragment = SetupInProgressFragment.newInstance(setUpPrinterModel, 2);
                navigateToFragment(currentFragment, true, "SETUP_PROGRESS_PAGE");
                wifiDetailsChanged = false;
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifi settings are not changed. showing phone connection failure page");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PhoneFailedToConnectBacktoHomeWifi- SetupNetworkConnectionFailedFragment - Home wifi");
                phoneFailedToConnectBackToHomeWiFi();
            }
            navigationToTroubleOnConnectingOnResume = false;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to connect back to home wifi even after a pre defined delay.");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So navigateToTroubleConnectingFlow() method will execute onResume()");
            navigationToTroubleOnConnectingOnResume = true;
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigation for trouble on connecting flow");
        }
    }

    /**
     * This method will be used to remove the Handler which associates with
     * verify the connection status with network status.
     */
    private void removeConnectionStatusHandler() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Executing removeConnectionStatusHandler() started");
        if (waitForConnectionStatusCallback != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Wait for connection status Callback is removed");
            // Removing every callback and nulling the field makes a second call a no-op.
            waitForConnectionStatusCallback.removeCallbacksAndMessages(null);
            waitForConnectionStatusCallback = null;
        }
    }

    @Override
    public void onIPAvailable(String printerIpAddress) {
        super.onIPAvailable(printerIpAddress);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "onIPAvailable: ipAddress - " + printerIpAddress);
        // A connection has completed, so from now on connection failures during a printer
        // reconnect are acted on again.
        isWiFiNetworkGettingChanged = false;
        // After the configuration push, navigation happens on the UI thread. Before the push, an
        // IP only completes a printer reconnect by storing the printer address.
        if (pushedConfiguration) {
            runOnUiThread(
                    () -> {
                        // With location usable, the SSID tells which network was joined, and only
                        // the connection-failure flow navigates. On the printer network during a
                        // reconnect, the IP is stored, the model is marked as Wi-Fi Direct, and on
                        // Android Q and above the home Wi-Fi page follows. On home Wi-Fi without a
                        // reconnect, discovery starts. On any other network, the phone-failed page
                        // appears only if there is no reconnect and no changed details.
                        if (isLocationAvailable()) {
                            WifiUtil.getInstance().getWifiDetails(
                                    wifiModel -> {
                                        if (isConnectionFailedFlow) {
                                            // connection failur handling
                                            if (tryingToReconnectPrinterWifi && stillConnectedToPrinterWifi(wifiModel)) {
                                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location enabled flow. made connection with printer wifi. show the Home wifi page now");
                                                setUpPrinterModel.setIpAddress(printerIpAddress);
                                                setUpPrinterModel.setConnectionThroughWifiD(true);
                                                LocalDeviceEntity localDeviceEntity = setUpPrinterModel.getLocalDevice();
                                                if (localDeviceEntity != null) {
                                                    setUpPrinterModel.getLocalDevice().setIpAddress(printerIpAddress);
                                                }
                                                if (!isHomeWifiErrorPageIsVisible() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Calling HomeWifiError from onIPAvailable if above Q");
                                                    navigateToHomeWifiPage(true);
                                                }
                                            } else if (!tryingToReconnectPrinterWifi && isConnectedToHomeWifi(wifiModel)) {
                                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location enabled flow. connected to home wifi successfully. navigate to auto discovery section.");
                                                navigateToSetupInProgressFragmentForDiscovery();
                                            } else {
                                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location enabled flow. it seems we have connected to some different wifi connection we are not intent to. Else case of onIpAvailable.");
                                                if (!tryingToReconnectPrinterWifi && !wifiDetailsChanged) {
                                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PhoneFailedToConnectBacktoHomeWifi- SetupNetworkConnectionFailedFragment - Home wifi (not tryingToReconnectPrinterWifi and not wifiDetailsChanged");
                                                    phoneFailedToConnectBackToHomeWiFi();
                                                }

                                            }
                                        }
                                    });
                        } else if (isConnectionFailedFlow && tryingToReconnectPrinterWifi) {
                            // Location is unusable, so no SSID is read. During a reconnect the new
                            // IP is taken as the printer's and the home Wi-Fi page follows; this
                            // branch does not set the Wi-Fi Direct flag.
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location disabled flow. made connection with printer wifi. show the Home wifi page now");
                            setUpPrinterModel.setIpAddress(printerIpAddress);

                            LocalDeviceEntity localDeviceEntity = setUpPrinterModel.getLocalDevice();
                            if (localDeviceEntity != null) {
                                setUpPrinterModel.getLocalDevice().setIpAddress(printerIpAddress);
                            }
                            if (!isHomeWifiErrorPageIsVisible()) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Calling HomeWifiError from onIPAvailable if above Q & isConnectionFailedFlow and tryingToReconnectPrinterWifi");
                                navigateToHomeWifiPage(true);
                            }
                        } else if (isConnectionFailedFlow) {
                            // location disabled flow, ip available from home wifi connection.
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location enabled flow. connected to home wifi successfully. navigate to auto discovery section.");
                            // Without a reconnect, the IP is taken to come from home Wi-Fi and
                            // discovery starts.
                            navigateToSetupInProgressFragmentForDiscovery();
                        }
                    });
        } else {
            if (tryingToReconnectPrinterWifi) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "configuration is not pushed");
                setPrinterIpAddress(printerIpAddress);
                // The reconnect is finished, so later IPs will not overwrite the printer address.
                tryingToReconnectPrinterWifi = false;
            }
        }
    }

    @Override
    public void onConnectionFailure() {
        super.onConnectionFailure();
        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConnectionFailure: ");
        // During a printer reconnect the failure is retried on the UI thread, but it is ignored
        // while a switch started by the connect methods is still in progress. Outside a reconnect,
        // the phone-failed page appears unless new home Wi-Fi details were pushed.
        if (tryingToReconnectPrinterWifi) {
            if (!isWiFiNetworkGettingChanged) {
                runOnUiThread(this::retryPrinterWifiHotspot);
            }
        } else if (!wifiDetailsChanged) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConnectionFailure() - PhoneFailedToConnectBacktoHomeWifi- SetupNetworkConnectionFailedFragment - Home wifi (not wifiDetailsChanged");
            phoneFailedToConnectBackToHomeWiFi();
        }
    }

    @Override
    public void onConnectionUnAvailable() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConnectionUnAvailable: ");
        // Same routing as onConnectionFailure, except that a printer reconnect shows the
        // unable-to-connect alert at once instead of retrying.
        if (tryingToReconnectPrinterWifi) {
            if (!isWiFiNetworkGettingChanged) {
                showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1,
                        setUpPrinterModel.getPrinterWifiModel().getSsid()), true);
            }
        } else if (!wifiDetailsChanged) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "OnConnectionUnAvailable() PhoneFailedToConnectBacktoHomeWifi- SetupNetworkConnectionFailedFragment - Home wifi (not wifiDetailsChanged");
            phoneFailedToConnectBackToHomeWiFi();
        }
    }


    /**
     * Show the wifi error message to the user.
     *
     * @param errorMessage            - error message to show the user.
     * @param shouldUnRegisterNetwork - un-register the network callbacks when the alert is dismissed.
     */
    private void showWifiError(String errorMessage, boolean shouldUnRegisterNetwork) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Showing wifi error - " + errorMessage);
        // Only one Wi-Fi error alert exists at a time; the old one is dismissed before the new one
        // replaces the field.
        clearWifiAlert();
        wifiErrorAlertDialog = AlertDialogUtil.showAlert(CompleteSetupActivity.this,
                errorMessage, getString(R.string.SDE_OK), (dialog, which) -> {
                    // When requested, the OK button also unregisters the network callback before
                    // dismissing.
                    if (shouldUnRegisterNetwork) {
                        unRegisterNetworkCallback();
                    }
                    dialog.dismiss();
                });
    }

    /**
     * This method will be used to clear the wifi error alert dialog.
     */
    private void clearWifiAlert() {
        // Dismisses the alert only if it is showing, and always drops the reference.
        if (null != wifiErrorAlertDialog) {
            if (wifiErrorAlertDialog.isShowing()) {
                wifiErrorAlertDialog.dismiss();
            }
            wifiErrorAlertDialog = null;
        }
    }

    @Override
    protected void scheduleTimerForSetupPrinter(LocalDeviceEntity localDeviceEntity, int timeOutCount) {
        // Arms one discovery timeout at a time: a null device, or a call while a timeout is
        // pending, is ignored. timeOutCount is the postDelayed delay in milliseconds; when it
        // expires, failedToDiscoverTheDevice runs on the main thread.
        if (localDeviceEntity != null && !isAutoDiscoveryHandlerIsRunning) {
            isAutoDiscoveryHandlerIsRunning = true;
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "scheduling auto discovery handler with time out :" + timeOutCount);
            autoDiscoveryTimeOutHandler = new Handler(getMainLooper());
            autoDiscoveryTimeOutHandler.postDelayed(this::failedToDiscoverTheDevice, timeOutCount);
        }
    }

    /**
     * Used to stop the mdns discovery and the auto discovery timeout handler.
     *
     * @param isResumeAutoDiscQueued - restart the auto discovery on the next onResume.
     */
    private void stopAutoDiscoveryTimeoutHandler(boolean isResumeAutoDiscQueued) {
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "stopping auto discovery handler with time out");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "IsAutodiscoveryRunning: " + isAutoDiscoveryHandlerIsRunning
                            + " isMdnsDiscoveryStoppedDueToLifeCycle: " + isResumeAutoDiscQueued);
            // The running flag is cleared and the resume flag overwritten on every call, so
            // passing false also cancels any restart queued for onResume.
            isAutoDiscoveryHandlerIsRunning = false;
            shouldResumeAutoDiscoveryOnResume = isResumeAutoDiscQueued;
            // Stops mDNS and drops the pending timeout; any exception is logged so that callers on
            // failure paths continue.
            stopMdnsDiscovery();
            if (autoDiscoveryTimeOutHandler != null) {
                autoDiscoveryTimeOutHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on stopping mDns discovery.");
            e.printStackTrace();
        }
    }

    /**
     * This method will be executed when the device could not be found by auto discovery.
     */
    public void failedToDiscoverTheDevice() {
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    " unable to find the device in auto discovery : go to Network connection failed page");
            // Tears down discovery, the connection check, the network callback and any running
            // ready check before choosing a failure screen.
            stopAutoDiscoveryTimeoutHandler(false);
            removeConnectionStatusHandler();
            unRegisterNetworkCallback();
            if (printerReadyUtil != null) {
                printerReadyUtil.stopPrinterReadyCheck();
            }
            // IPP failure flow in which the device was found but could not be read: an alert is
            // shown, and the network-failed page follows once it is acknowledged.
            if (setUpPrinterModel.isIppFailureFlow()
                  && isDeviceDiscoveredonAutoDiscovery) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP failure flow & device already auto discovered. but ipp module is still turned off.");
                runOnUiThread(() -> {
                    AlertDialogUtil.showAlert(CompleteSetupActivity.this, getString(R.string.SDE_ALERT),
                            String.format("%s %s", getString(R.string.SDE_UNABLE_READ_PRINTER),
                                    getString(R.string.SDE_ACCESS_PRINTERS_WEBSITE)),
                            getString(R.string.SDE_OK),
                            (dialog, which) -> {
                                showNetworkConnectionFailedPage(0, false);
                            });
                });
            } else if (setUpPrinterModel != null
                    && !setUpPrinterModel.isConnectedThroughWiFiD()
                    && !setUpPrinterModel.isIppFailureFlow()) {
                // IP workflow without Wi-Fi Direct and without IPP failure: instead of failing,
                // the printer is queried over IPP at its known IP. A reply leads to the
                // printer-ready screen, and a failure leads to the network-failed page.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Failed to discover device in IP work flow. Navigating to Printer setup ready page.");
                // Restores the device IP from the model when only the model still holds it, so the
                // IPP query has an address to use.
                if (TextUtils.isEmpty(setUpPrinterModel.getLocalDevice().getIpAddress()) &&
                        !TextUtils.isEmpty(setUpPrinterModel.getIpAddress())) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "restoring ip address in the local device object");
                    setUpPrinterModel.getLocalDevice().setIpAddress(setUpPrinterModel.getIpAddress());
                }

                // The query uses the device's SSL capability flag and device id; the success
                // callback does not read the returned attributes and goes straight on with the
                // stored IP.
                PrinterIPPDataSource printerIPPDataSource = new PrinterIPPDataSource(ippManager,
                        setUpPrinterModel.getLocalDevice().getIpAddress());
                printerIPPDataSource.getPrinterDetails(setUpPrinterModel.getLocalDevice().deviceSSLCapable,
                        setUpPrinterModel.getLocalDevice().getDeviceID(), new IPPClient.IPPGetDeviceAttributesCallback() {
                            @Override
                            public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo newDiscoveredDevice, int states, String description, String sdeID) {
                                runOnUiThread(() -> {
                                    FavoritesManager.updateSetupPrinterDeviceByDeviceId(CompleteSetupActivity.this, setUpPrinterModel.getLocalDevice().getDeviceID(),
                                            setUpPrinterModel.getIpAddress());
                                    setUpPrinterModel.getLocalDevice().setIpAddress(setUpPrinterModel.getIpAddress());
                                    handleNextButtonFromSetUpInProgressFragment();
                                });

                            }

                            @Override
                            public void onGetDeviceAttributesFailure(String description, int status, String resultMessage, String detailedMessage) {
                                // Records the event and navigates without switching threads;
                                // navigateToFragment moves the transaction to the UI thread
                                // itself.
                                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                                        .setPrinterModel(setUpPrinterModel)
                                        .setComment("Network con. failed")
                                        .setItemName("xea1b_setup_printer_failed"));
                                showNetworkConnectionFailedPage(0, false);
                            }
                        });
            } else if (PermissionUtils.hasPermission(CompleteSetupActivity.this
                    , LocationServiceUtils.LOCATION_PERMISSION) && isLocationEnabled()) {
                // With location usable, the current SSID decides: away from home Wi-Fi, the setup
                // in progress screen appears in mode 2; on home Wi-Fi, the network-failed page is
                // shown.
                WifiUtil.getInstance().getWifiDetails(
                        wifiModel -> {
                            try {
                                if (!isConnectedToHomeWifi(wifiModel)) {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                            "failedToDiscoverTheDevice - Network connection Failed Workflow. Navigate to wrong wifi password screen");
                                    Fragment currentFragment = SetupInProgressFragment.newInstance(setUpPrinterModel, 2);
                                    navigateToFragment(currentFragment, false, "SETUP_PROGRESS_PAGE");
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                            "failedToDiscoverTheDevice - Navigate to Connection Printer WiFi");
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                            "Adding initial fragment - SetupNetworkConnectionFailedFragment - printer wifi");
                                    AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                                            .setPrinterModel(setUpPrinterModel)
                                            .setComment("Network con. failed")
                                            .setItemName("xea1b_setup_printer_failed"));
                                    showNetworkConnectionFailedPage(0, false);
                                }
                            } catch (IllegalStateException e) {
                                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Illegal state exception arises.");
                            }
                        });
            } else {
                // Location is unusable, so the mode 2 setup in progress screen is shown without
                // checking the network.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "failedToDiscoverTheDevice - Before: connect with setup in progress fragment and show error message \"You are setting up your printer with a different Wi-Fi Network than your phones default.\"");
                Fragment currentFragment = SetupInProgressFragment.newInstance(setUpPrinterModel, 2);
                navigateToFragment(currentFragment, false, "SETUP_PROGRESS_PAGE");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "failedToDiscoverTheDevice - After: connect with setup in progress fragment and show error message \"You are setting up your printer with a different Wi-Fi Network than your phones default.\"");
            }
            navigateOnFailedToDiscoverTheDeviceOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateOnFailedToDiscoverTheDeviceOnResume = true;
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So failedToDiscoverTheDevice() method will execute onResume()");
        } finally {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device Not discovered in mDns");
        }
    }

    /**
     * This method will connect to the printer wifi from the connection failed state,
     * or show the home wifi page if the phone is already connected to the printer wifi.
     */
    public void connectPrinterWifiFromConnectionFailedState() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                " Trying to connect to Printer wifi from connection failed state.");
        WifiUtil.getInstance().getWifiDetails(
                wifiModel -> {
                    // Already on the printer network with location usable: the home Wi-Fi page is
                    // shown, and the network listener is kept. Otherwise the flow is marked as a
                    // connection failure with a printer reconnect, progress is shown below Android
                    // Q, and the hotspot is joined again.
                    if (stillConnectedToPrinterWifi(wifiModel)
                            && isLocationEnabled()) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Already connected to printer wifi.");
                        if (!isHomeWifiErrorPageIsVisible()) {
                            navigateToHomeWifiPage(false);
                        }
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Phone not connected to printer wifi or is a location disabled flow.");
                        isConnectionFailedFlow = true;
                        tryingToReconnectPrinterWifi = true;
                        showProgress();
                        reconnectPrinterWiFiHotSpot();
                    }
                });
    }

    /**
     * This method will be used to navigate to home Wifi page for
     * wrong wifi credentials input.
     */
    private void navigateToHomeWifiPage(Boolean isFromHomeWifiTopologyFlow) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "navigating to home wifi page");
        // From the home Wi-Fi topology flow, the shared network listener is detached first, so
        // network events stop reaching this activity while the page is shown.
        if (isFromHomeWifiTopologyFlow) {
            NetworkCallbacks.getInstance().removeNetworkListener();
        }
        // The pending connection check is cancelled in every case.
        removeConnectionStatusHandler();
        try {
            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                    .setPrinterModel(setUpPrinterModel)
                    .setComment("Home WiFi U/P wrong")
                    .setItemName("xea1b_setup_printer_failed"));
            // The fragment receives the model, this activity and the current admin password. Its
            // arguments add the printer IP and the level-of-service model, with
            // is_vcc_export_setting_required false and enableProgress true.
            Fragment homeWifiErrorFragment = HomeWifiErrorFragment.newInstance(setUpPrinterModel,
                    this
            , getCurrentAdminPassword());
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_vcc_export_setting_required", false);
            bundle.putBoolean("enableProgress", true);
            bundle.putString("deviceIPAddress", setUpPrinterModel.getIpAddress());
            if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
                bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
            }
            homeWifiErrorFragment.setArguments(bundle);
            // Pushed with a back stack entry under HOME_WIFI_CONFLICT_FLOW.
            navigateToFragment(homeWifiErrorFragment, true, "HOME_WIFI_CONFLICT_FLOW");
            navigateToHomeWifiPageOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToHomeWifiPageOnResume = true;
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So navigateToHomeWifiPage() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Navigate to home wifi page is triggered");
        }
    }

    /**
     * This method will be called once the updated home wifi details are pushed to the printer.
     * It disconnects from the printer wifi and waits for the connection status.
     */
    public void onWifiDetailsPushedToPrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Updated home wifi details are pushed to Printer");
        // The flags are set before disconnecting, so the status check and the callbacks treat the
        // next network as a home Wi-Fi return in the failure flow, not as a printer reconnect.
        wifiDetailsChanged = true;
        tryingToReconnectPrinterWifi = false;
        isConnectionFailedFlow = true;
        disConnectFromPrinterWifi(true);
    }

    /**
     * This method will be used when we are unable to connect back to home Wifi.
     */
    public void phoneFailedToConnectBackToHomeWiFi() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "mobile device fails to connect back to same home wifi network ");
        try {
            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                    .setPrinterModel(setUpPrinterModel)
                    .setComment("Phone not connected home Wi-Fi")
                    .setItemName("xea1b_setup_printer_failed"));
            // Stops discovery and the network callback, then shows the network-failed page in type
            // 1 in place of the current screen.
            stopAutoDiscoveryTimeoutHandler(false);
            unRegisterNetworkCallback();
            showNetworkConnectionFailedPage(1, false);
            navigateToPhoneConnectionFailedOnResume = false;
        } catch (IllegalStateException e) {
            e.getStackTrace();
            navigateToPhoneConnectionFailedOnResume = true;
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Illegal state exception arises. So navigateToSetupInProgressFragmentForDiscovery() method will execute onResume()");
        } finally {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Phone failed to connect back to homeWifi screen fragment is triggered");
        }
    }

    /**
     * This method will be used to update the home wifi details in setup model.
     * this will be called from HomeWifiErrorFragment.
     */
    public void updateHomeWiFiDetails(String ssid, String wifiPassword) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Updating home Wifi details in setup model from Home wifi error page.");
        // A null model makes this a no-op. A missing home model is created, and the password is
        // stored as the output of ActivityUtils.encodeString rather than as typed.
        if (setUpPrinterModel != null) {
            if (setUpPrinterModel.getHomeWifiModel() == null) {
                setUpPrinterModel.setHomeWifiModel(new WifiModel());
            }
            setUpPrinterModel.getHomeWifiModel().setSsid(ssid);
            setUpPrinterModel.getHomeWifiModel().setWPKey(ActivityUtils.encodeString(wifiPassword));
        }
    }

    /**
     * This method will be called before moving to others section and clear the already
     * added fragment to the container.
     */
    private void removeAllFragmentFromStack() {
        try {
            runOnUiThread(() -> {
                // Skipped when the activity is finishing or state is already saved, because
                // popping the back stack after onSaveInstanceState throws IllegalStateException.
                if (!isFinishing() && fragmentManager != null && !fragmentManager.isStateSaved()) {
                    int backStackCount = fragmentManager.getBackStackEntryCount();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Backstack count: " + backStackCount);
                    // popBackStackImmediate(null, POP_BACK_STACK_INCLUSIVE) pops every entry. With
                    // a count of 3, the first pass empties the stack and the next two find nothing
                    // to pop.
                    for (int i = 0; i < backStackCount; i++) {
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "Number of stack removed: " + i);
                    }
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * This method will be used to retry the the mechanism of wi-fi/hotspot connection.
     */
    private void retryPrinterWifiHotspot() {
        // Retries the hotspot up to three times. With printerWifiRetry at 0, 1 or 2, it increments
        // and reconnects. The next failure, at 3, resets the counter to 0, clears the progress
        // dialog and shows the unable-to-connect alert, which unregisters the callback on OK.
        if (printerWifiRetry < 3) {
            printerWifiRetry = printerWifiRetry + 1;
            reconnectPrinterWiFiHotSpot();
        } else {
            printerWifiRetry = 0;
            clearProgressDialogAlert();
            showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1,
                    setUpPrinterModel.getPrinterWifiModel().getSsid()), true);
        }
    }

    /**
     * This method will be used to set wifi network change status.
     *
     * @param wiFiNetworkGettingChanged - status of wifi networking changed.
     */
    public void setWiFiNetworkGettingChanged(boolean wiFiNetworkGettingChanged) {
        // Only changes the flag; callers use it to hold off retries and alerts in the
        // connection-failure callbacks.
        isWiFiNetworkGettingChanged = wiFiNetworkGettingChanged;
    }

    /**
     * This method will be used to check whether location permission is granted and location is enabled.
     *
     * @return - true - if location is usable. otherwise false.
     */
    public boolean isLocationEnabled() {
        // Needs both the permission and the location setting; the first call also creates the
        // location utils.
        initializeLocationUtils();
        return PermissionUtils.hasPermission(CompleteSetupActivity.this,
                LocationServiceUtils.LOCATION_PERMISSION) && locationServiceUtils.isLocationEnabled();
    }

    /**
     * This method will be used to check home wi-fi error page is visible or not.
     *
     * @return - true - if home wifi error page visible. otherwise false
     */
    public boolean isHomeWifiErrorPageIsVisible() {
        // Any visible WifiDirectFragment instance counts as the home Wi-Fi page being shown.
        return getVisibleFragment() instanceof WifiDirectFragment;
    }

    /**
     * This method will be used to get the current visible fragment in the container.
     *
     * @return visible fragment instance.
     */
    private Fragment getVisibleFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Returns the first visible fragment in the manager's list order, or null when the list is
        // empty or no fragment is visible.
        final List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())

                return fragment;

        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these fields survive recreation; the OnResume flags, retry count, discovery latch,
        // wifiDetailsChanged and dialogs go back to their defaults.
        outState.putString(CURRENT_FRAGMENT_CLASS, currentClassName);
        outState.putParcelable(SETUP_PRINTER_MODEL, setUpPrinterModel);
        outState.putInt(SCREEN_TYPE, screenType);
        outState.putBoolean(PUSHED_CONFIGURATION, pushedConfiguration);
        outState.putBoolean(CONNECTION_FAILURE_FLOW, isConnectionFailedFlow);
        outState.putBoolean(WIFI_NETWORK_CHANGED, isWiFiNetworkGettingChanged);
        outState.putBoolean(TRYING_TO_CONNECT_PRINTER, tryingToReconnectPrinterWifi);
        super.onSaveInstanceState(outState);
    }

    private void showProgress() {
        // Shown only below Android Q and only when no dialog is held; onAppProgressStart pairs
        // with the onAppProgressStop in clearProgressDialogAlert.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && progressDialog == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Showing progress dialog");
            progressDialog = AlertDialogUtil
                    .showProgressAlert(CompleteSetupActivity.this,
                            null, getString(R.string.SDE_MAKING_PEER_PEER),
                            null, null);
            onAppProgressStart();
        }
    }

    private void clearProgressDialogAlert() {
        // Calls onAppProgressStop even when no dialog is held, then dismisses and drops the dialog
        // if there is one.
        onAppProgressStop();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "dismissing progress dialog");
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Data-update callbacks that this screen does not need are left empty.
     */
    @Override
    public void updateData() {
        // not using.
    }

    @Override
    public void updateMeasurementDetails() {
        // not using.
    }

    @Override
    public void updateConnectivityDetails() {
        // not using.
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {
        // not using.
    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetailsModels) {
        // not using.
    }

}
