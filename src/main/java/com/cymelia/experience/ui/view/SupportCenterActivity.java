/*
 * Shows a support-center menu for one printer, received as the LOCAL_DEVICE intent extra, and
 * turns each tapped menu target into a help screen, web page, driver dialog or test print.
 * onCreate copies the intent extras into SupportCenterViewModel, which holds the state every
 * handler reads: the device, serial number, internet flag, temporary-connection flag and launch
 * source. It then starts a reachability check, and the result of that check sets the internet flag
 * and builds the menu adapter. Every action except the test print needs both Wi-Fi and that flag.
 * A test print runs doTestPrint, then fireTestPrint, then PrintHelper.printPage, and the IPPClient
 * callbacks replace the progress dialog with a result alert.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.LayoutRecyclerViewBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.DashboardOptionSelectionCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.kotlin.utils.enums.PingDevice;
import com.cymelia.experience.kotlin.utils.enums.RechabilityCheckManager;
import com.cymelia.experience.kotlin.views.PrinterWebsiteActivity;
import com.cymelia.experience.kotlin.views.ProductRegistrationInfoActivity;
import com.cymelia.experience.print.PrintHelper;
import com.cymelia.experience.ui.adapter.SupportCenterAdapter;
import com.cymelia.experience.ui.datamodel.TestPrintData;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SupportCenterViewModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings;

/**
 * Implements the IPPClient callbacks to learn the test print outcome, and WiFiChangeListener so
 * network changes can rerun the reachability check.
 */
public class SupportCenterActivity extends BaseActivity implements IPPClient.IPPClientCallbacks, WiFiChangeListener{

    /**
     * Bound in initViews; checkNetworkReachable and setMenuItems use it, so neither may run before
     * initViews.
     */
    private LayoutRecyclerViewBinding binding;
    private SupportCenterViewModel viewModel;
    /**
     * Holds only the latest progress alert: showProgressBar overwrites it, so an earlier alert
     * that is still showing can no longer be dismissed through this field.
     */
    private AlertDialog progressDialog;
    /**
     * Kept so onDestroy can dismiss the confirmation if it is still showing.
     */
    private AlertDialog testPrintAlertDialog;
    private PrintHelper printerHelper;
    /**
     * Lets handleComputerSoftware skip opening a second driver dialog while one is added, and lets
     * onDestroy dismiss it.
     */
    private PCDriverFragment pcDriverRequestDialog = null;
    /**
     * Set in registerNetworkChangeListener; stays null if onStop runs before any registration,
     * which unRegisterNetworkCallback checks for.
     */
    private ConnectivityManager connectivityManager;

    public static final String TAG = "SUPPORT_CENTER_PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model must exist before extractData writes into it. extractData must run before
        // initViews, because the menu and the title read values it stores.
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SupportCenterViewModel.class);
        extractData();
        allowExpandableAppbar();
        initViews();
    }

    /**
     * Uses the name chosen in extractData; with no LOCAL_DEVICE extra the title is set to whatever
     * the view model holds, which may be null.
     */
    private void setupActionBaTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(viewModel.getDeviceName());
        }
    }

    private void extractData() {
        viewModel.setLocalDevice(getIntent().getParcelableExtra("LOCAL_DEVICE"));
        if (getIntent().hasExtra("DEVICE_SERIAL_NUMBER")) {
            viewModel.setDeviceSerialNumber(getIntent().getStringExtra("DEVICE_SERIAL_NUMBER"));
        }
        if (getIntent().hasExtra("is_p2p_temp_connection")) {
            viewModel.setP2pTempConnection(getIntent().getBooleanExtra("is_p2p_temp_connection", Boolean.FALSE));
        }
        if (viewModel.getLocalDevice() != null) {
            viewModel.setDeviceName(viewModel.getLocalDevice().getPrinterFriendlyName() != null ? viewModel.getLocalDevice().getPrinterFriendlyName() : viewModel.getLocalDevice().getName());
            LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: SUPPORT_CENTER_PAGE");
            viewModel.setCopyRightYear(RemoteConfigWrapper.getGeneralConfig().getCopyRightYear());
        }
        extractDataFromDynamicLink();

        setupActionBaTitle();
        if (TextUtils.isEmpty(viewModel.getDeviceSerialNumber())) {
            fetchSerialNumber();
        }
    }

    /**
     * The custom back handler is registered only when this screen is the task root or was opened
     * from a dynamic link. onBackPressedCallback checks the same two conditions again when back is
     * pressed.
     */
    private void extractDataFromDynamicLink() {
        if (getIntent().hasExtra("launched_from_dynamic_link")) {
            viewModel.setLaunchedFromDynamicLink(getIntent().getBooleanExtra("launched_from_dynamic_link", Boolean.FALSE));
        }
        if (isTaskRoot() || viewModel.isLaunchedFromDynamicLink()) {
            registerOnBackPressed(true, this::onBackPressedCallback);
        }
    }

    /**
     * Binds to the existing view with id container_support instead of inflating a new one, then
     * starts the first reachability check, which builds the menu when it finishes.
     */
    private void initViews() {
        binding = DataBindingUtil.bind(findViewById(R.id.container_support));
        setAppbarSubTitle(getString(R.string.SDE_SUPPORT_CENTER));
        checkNetworkReachable();
    }

    /**
     * Called after each reachability check, so every check creates a new adapter over getMenuList
     * that replaces the previous one. The listener ignores a null model, a null target, and any
     * tap while the view with id app_progress_bar is visible. A target string that matches no case
     * falls to the empty default and does nothing.
     */
    private void setMenuItems() {
        DashboardOptionSelectionCallback listener = model -> {
            if (model == null) {
                return;
            }
            if (model.getClickedTarget() == null) {
                return;
            }
            View appProgressBar = findViewById(R.id.app_progress_bar);
            if (appProgressBar != null && appProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            switch (model.getClickedTarget()) {
                case "SelfServe":
                    handleCareAR();
                    break;

                case "SUSTAINABILITY":
                    handleSustainabilityLink();
                    break;

                case "PRODUCT_REGISTRATION":
                    handleProductRegistration();
                    break;

                case "PRINT_TEST_PAGE":
                    showTestPrintAlert();
                    break;

                case "COMPUTER_SETUP":
                    handleComputerSoftware();
                    break;

                case "CHAT":
                    handleChat();
                    break;

                case "PRINT_WEB_PAGE":
                    handlePrintersWebSite();
                    break;

                default:
            }
        };
        SupportCenterAdapter supportCenterAdapter = new SupportCenterAdapter(viewModel.getMenuList(), listener);
        binding.recyclerview.setAdapter(supportCenterAdapter);
    }

    /**
     * Needs Wi-Fi and the internet flag. The static SupportEngageWebViewActivity.url must be
     * assigned before the web view opens, because it is read from that shared field and not passed
     * in the intent.
     */
    private void handleChat() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity()) {
            LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: SUPPORT_CENTER_PAGE");
            String iSolveEndpoint = RemoteConfigWrapper.getGeneralConfig().getISolveEndpoint();

            SupportEngageWebViewActivity.url = viewModel.getSupportEngageURL();
            LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("support engage - url : %s", SupportEngageWebViewActivity.url));
            //analytics events
            if (viewModel.getLocalDevice() != null) {
                try {
                    // Copies the fetched serial number into the device entity when the entity has
                    // none, so the analytics event below gets a value.
                    if (viewModel.getLocalDevice() != null && viewModel.getLocalDevice().getSerialNumber() == null && viewModel.getDeviceSerialNumber() != null) {
                        viewModel.getLocalDevice().setSerialNumber(viewModel.getDeviceSerialNumber());
                    }
                    AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(viewModel.getLocalDevice().getSerialNumber())
                            .setComment("Open from support center")
                            .setItemName("xea1a_support_engage_screen"));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on analytics event for EVENT_SUPPORT_CENTER");
                }

            }
            // Opens the page for a result with request code 117. The host comes from the
            // remote-config endpoint, passed through getSupportEngageRootHost.
            openWebPageInWebViewForResult(getRootView(),
                    viewModel.getDeviceName(),
                    true,
                    ActivityUtils.getSupportEngageRootHost(iSolveEndpoint),
                    null,
                    SupportEngageWebViewActivity.class,
                    117);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Opens the PC driver dialog with the device's address, model, name, serial number and
     * sysObjectId. With no device, or with the dialog already added, nothing happens and no
     * message is shown.
     */
    private void handleComputerSoftware() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity()) {
            if (viewModel.getLocalDevice() != null && !isPcDriverDialogVisible()) {
                pcDriverRequestDialog =
                        new PCDriverFragment(
                                viewModel.getLocalDevice().getIpAddress(),
                                viewModel.getLocalDevice().getDeviceModelName(),
                                viewModel.getLocalDevice().getName(),
                                viewModel.getDeviceSerialNumber(),
                                viewModel.getLocalDevice().getSysObjectId());
                pcDriverRequestDialog.show(this.getSupportFragmentManager(), "PC_DRIVER_REQUEST_DETAILS");
            }
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Dismisses the driver dialog, any visible test print confirmation and the progress alert, so
     * none is left attached to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pcDriverRequestDialog != null) {
            pcDriverRequestDialog.safeDismiss();
            pcDriverRequestDialog = null;
        }
        if (isTestPrintAlertVisible()) {
            testPrintAlertDialog.dismiss();
        }
        removeProgressBar();
    }

    /**
     * The progress dialog stays up through doTestPrint and the print submission, and is removed by
     * the failure branch of fireTestPrint or by a print callback. The OK analytics event is
     * recorded when the user taps OK, whatever the print result.
     */
    public void handleTestPrintClick() {
        showProgressBar(getString(R.string.SDE_SENDING_PRINTER));
        viewModel.doTestPrint().observe(this, testPrintData -> runOnUiThread(() -> fireTestPrint(testPrintData)));
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea4a_test_print_ok_action"));
    }

    /**
     * When the IPP call failed, the progress dialog is replaced by a failure alert. Otherwise the
     * test page file is loaded, print settings are built with colour support derived from the
     * device capabilities, and the job id returned by printPage is stored in the view model. The
     * progress dialog stays open until one of the IPPClient callbacks below runs.
     */
    public void fireTestPrint(TestPrintData data) {
        if (!data.isIppCallSuccess()) {
            removeProgressBar();
            AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_PRINT_TEST_PAGE3),
                    getString(R.string.SDE_PRINT_JOB_FAILED2),
                    getString(R.string.SDE_OK),
                    (alertDialog, i) -> alertDialog.dismiss());
        } else {
            viewModel.getTestPrintFile(data).observe(this, file -> runOnUiThread(() -> {
                XeroxPrintSettings xeroxPrintSettings = getPrinterHelper().setupXeroxPrintSettings(1, PrinterUtil.checkColorPrintSupport(data.getXeroxLocalDeviceInfo().DeviceCapabilities), false, 0, file.getName(), viewModel.getTestPrintJobName(), null, getPrinterHelper().getAutoMediaType());
                viewModel.setLastPrintJobId(getPrinterHelper().printPage(file, xeroxPrintSettings, data.getXeroxLocalDeviceInfo(), viewModel.getTestPrintJobName()));
            }));
        }
    }

    /**
     * Created lazily on first use and then reused for every later test print.
     */
    public PrintHelper getPrinterHelper() {
        if (printerHelper == null) {
            printerHelper = new PrintHelper(this);
        }
        return printerHelper;
    }


    /**
     * Only the Wi-Fi check applies here, not the internet flag and not the temporary-connection
     * flag that the other actions use. OK starts the print. Cancel only records an analytics
     * event.
     */
    private void showTestPrintAlert() {
        LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Test Print Alert.");
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            this.testPrintAlertDialog = AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_PRINT_TEST_PAGE3),
                    getString(R.string.SDE_WOULD_LIKE_PRINT),
                    getString(R.string.SDE_OK), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        handleTestPrintClick();
                    },
                    getString(R.string.b_cancel),
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                                .setItemName("xea4b_test_print_cancel_action"));
                    });
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Creates a new progress alert each time; see progressDialog for what happens when one is
     * already showing.
     */
    public void showProgressBar(String message) {
        progressDialog = AlertDialogUtil.showProgressAlert(this, "", message, null, null);
    }

    /**
     * Keeps the reference after dismissing, so later calls dismiss the same dialog again.
     */
    public void removeProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A jobId of 1001 goes to the failure path and 1000 to the submitted alert; any other id is
     * ignored. Pressing OK on the submitted alert deletes the temporary print files before closing
     * it.
     */
    @Override
    public void PrintJobInfoCallback(IPPPrintJobInfo jobInfo, int jobId) {
        if (jobId == 1001) {
            onTestPrintFailed();
        } else if (jobId == 1000) {
            removeProgressBar();
            runOnUiThread(() -> AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_PRINT_TEST_PAGE3),
                    getString(R.string.SDE_PRINT_JOB_SUBMITTED),
                    getString(R.string.SDE_OK), (alertDialog, i) -> {
                        FileUtil.clearTempFilesAfterPrinting(this);
                        alertDialog.dismiss();
                    }));
        }
    }

    /**
     * Cancel results only clear the progress dialog; err is not inspected.
     */
    @Override
    public void CancelScanJobCallback(int scanJobId, int err) {
        runOnUiThread(this::removeProgressBar);
    }

    @Override
    public void CancelPrintJobCallback(int printJobId, int err) {
        runOnUiThread(this::removeProgressBar);
    }

    /**
     * Any exception from the print client is shown to the user as a failed test print.
     */
    @Override
    public void ExceptionCallback(String exceptionString) {
        onTestPrintFailed();
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and posts it otherwise,
     * so callers on any thread can use this.
     */
    private void onTestPrintFailed() {
        runOnUiThread(() -> {
            removeProgressBar();
            AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_PRINT_TEST_PAGE3),
                    getString(R.string.SDE_PRINT_JOB_FAILED2),
                    getString(R.string.SDE_OK),
                    (alertDialog, i) -> alertDialog.dismiss());
        });
    }

    /**
     * Also refused on a temporary P2P connection. The serial number is written into the shared
     * device entity itself, so other screens that read this entity see the value too.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing CareARDownloadActivity instead of stacking
     * another copy.
     */
    private void handleCareAR() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity() && !viewModel.isP2pTempConnection()) {
            if (viewModel.getLocalDevice() != null) {
                LocalDeviceEntity localDeviceEntity = viewModel.getLocalDevice();
                Intent careARIntent = new Intent(this, CareARDownloadActivity.class);
                if (localDeviceEntity.getSerialNumber() == null && viewModel.getDeviceSerialNumber() != null) {
                    localDeviceEntity.setSerialNumber(viewModel.getDeviceSerialNumber());
                }
                careARIntent.putExtra("LOCAL_DEVICE", localDeviceEntity);
                careARIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openActivity(getRootView(), careARIntent);
            }
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Unlike handleCareAR, this passes the serial number and device extras even when they are
     * null.
     */
    private void handleSustainabilityLink() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity() && !viewModel.isP2pTempConnection()) {
            Intent sustainabilityIntent = new Intent(this, SustainabilityActivity.class);
            sustainabilityIntent.putExtra("DEVICE_SERIAL_NUMBER", viewModel.getDeviceSerialNumber());
            sustainabilityIntent.putExtra("LOCAL_DEVICE", viewModel.getLocalDevice());
            sustainabilityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(getRootView(), sustainabilityIntent);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Serial numbers are fetched asynchronously. The callback stores the result and closes the
     * progress dialog on the main thread.
     */
    private void fetchSerialNumber() {
        showProgressBar(getString(R.string.SDE_PLEASE_WAIT2));
        viewModel.fetchSerialNumber(getSerialNumberResponse -> runOnUiThread(() -> {
            viewModel.setDeviceSerialNumber(getSerialNumberResponse.getSerialNumber());
            removeProgressBar();
        }));
    }

    /**
     * Closes only this screen when it is neither the task root nor opened from a dynamic link.
     * Otherwise it rebuilds the dashboard task, so back does not leave the app with no screen to
     * return to.
     */
    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            if (!isTaskRoot() && !viewModel.isLaunchedFromDynamicLink()) {
                LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Native on back pressed called. Activity not launched from dynamic link and is not a taskRoot");
                finish();
            } else {
                LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Native on back pressed called. Either Activity launched from dynamic link or is a taskRoot");
                navigateBackToDashboardPageForcefully();
            }
        });
    }

    /**
     * Calling super with true marks the screen view as recorded, and the event is sent only when
     * isRecorded was false.
     */
    @Override
    protected void setAnalyticsScreenView(boolean isRecorded) {
        if (isRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("support_center_screen")
                    .setScreenClass(this.getClass().getSimpleName())
            );
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.layout_recycler_view;
    }

    /**
     * True only while the confirmation exists and is on screen.
     */
    private boolean isTestPrintAlertVisible() {
        return (testPrintAlertDialog != null && testPrintAlertDialog.isShowing());
    }

    /**
     * Uses isAdded rather than visibility, so a dialog that is still being added already counts as
     * visible.
     */
    private boolean isPcDriverDialogVisible() {
        return (pcDriverRequestDialog != null && pcDriverRequestDialog.isAdded());
    }

    /**
     * Requires Wi-Fi, the internet flag, no temporary connection and a device; with no device it
     * returns without any message.
     */
    private void handlePrintersWebSite() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity() && !viewModel.isP2pTempConnection()) {
            if (viewModel.getLocalDevice() == null) {
                return;
            }
            Intent launchWebSiteIntent = new Intent(this, PrinterWebsiteActivity.class);
            launchWebSiteIntent.putExtra("PRINTER_IP_ADDRESS", viewModel.getLocalDevice().getIpAddress());
            launchWebSiteIntent.putExtra("LOCAL_DEVICE", viewModel.getLocalDevice());
            launchWebSiteIntent.putExtra("DEVICE_SERIAL_NUMBER", viewModel.getDeviceSerialNumber());
            launchWebSiteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(getRootView(), launchWebSiteIntent);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * Opens product registration with the device and display name; a null device is still passed.
     */
    private void handleProductRegistration() {
        if (WifiUtil.getInstance().isNetworkAvailable() && viewModel.hasInternetConnectivity() && !viewModel.isP2pTempConnection()) {
            Intent productRegistrationIntent = new Intent(this, ProductRegistrationInfoActivity.class);
            productRegistrationIntent.putExtra("LOCAL_DEVICE", viewModel.getLocalDevice());
            productRegistrationIntent.putExtra("DEVICE_NAME", viewModel.getDeviceName());
            openActivity(getRootView(), productRegistrationIntent);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }

    /**
     * The in-progress flag stops overlapping checks; while a check runs, the list is dimmed to
     * half opacity. Either the ping result or the HTTP fallback result ends in
     * postNetworkCheckCompleted, so the flag is cleared on both paths.
     */
    private void checkNetworkReachable() {
        if (!viewModel.isNetworkCheckingInProgress()) {
            viewModel.setNetworkCheckingInProgress(Boolean.TRUE);
            runOnUiThread(() -> {
                onAppProgressStart();
                binding.recyclerview.setAlpha(0.5f);
            });
            // Ping first; fall back to an HTTP reachability check if the ping fails
            PingDevice pingDevice = new PingDevice();
            pingDevice.isReachable("www.cymelia.com", Boolean.TRUE, status -> {
                if (status) {
                    postNetworkCheckCompleted(status);
                } else {
                    RechabilityCheckManager rechabilityCheckManager = new RechabilityCheckManager("https://cymelia.com");
                    rechabilityCheckManager.tryGetCall((status1, code, message) -> postNetworkCheckCompleted(status1));
                }
            });
        }
    }

    /**
     * Clears the guard before posting the UI update, so a new check can start right away. The menu
     * is rebuilt even when the network is unreachable; taps on online actions then show the
     * no-network dialog.
     */
    private void postNetworkCheckCompleted(boolean isNetworkReachable) {
        viewModel.setNetworkCheckingInProgress(Boolean.FALSE);
        runOnUiThread(() -> {
            onAppProgressStop();
            binding.recyclerview.setAlpha(1.0f);
            viewModel.setHasInternetConnectivity(isNetworkReachable);
            setMenuItems();
        });
    }

    /**
     * Registers the shared NetworkCallbacks instance as the default network callback, with this
     * activity as its listener. Runs on each onStart and is balanced by unRegisterNetworkCallback
     * in onStop.
     */
    private void registerNetworkChangeListener() {
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
        connectivityManager.registerDefaultNetworkCallback(NetworkCallbacks.getInstance());
    }

    @Override
    public void onConnectionSuccess() {
        LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Network : onConnectionSuccess");
    }

    /**
     * A lost connection reruns the reachability check, which sets the internet flag again and
     * rebuilds the menu.
     */
    @Override
    public void onConnectionFailure() {
        LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Network : onConnectionFailure");
        checkNetworkReachable();
    }

    @Override
    public void onConnectionUnAvailable() {
        LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Network : onConnectionUnAvailable");
    }

    /**
     * A newly assigned IP address also reruns the check; success and unavailable events are only
     * logged.
     */
    @Override
    public void onIPAvailable(String ipAddress) {
        LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Network : onIPAvailable");
        checkNetworkReachable();
    }

    /**
     * Network callbacks are off while the activity is stopped, so a check runs on return to catch
     * changes made in the meantime.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        checkNetworkReachable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerNetworkChangeListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterNetworkCallback();
    }

    /**
     * Clears the in-progress flag so a check that was cut off by onStop cannot block the next one.
     * ConnectivityManager throws IllegalArgumentException for a callback that is not registered,
     * and that case is only logged.
     */
    private void unRegisterNetworkCallback() {
        try {
            viewModel.setNetworkCheckingInProgress(Boolean.FALSE);
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null)
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), "unregistered the network callback");
        } catch (IllegalArgumentException e) {
            LogUtils.log(SupportCenterActivity.TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("network is already unregistered: %s", e.getMessage()));
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every screen in the current task, so the dashboard
     * for this device becomes the new root. finish then closes this screen.
     */
    private void navigateBackToDashboardPageForcefully() {
        Intent intent = new Intent(this, PrinterDashboardActivity.class);
        intent.putExtra("LOCAL_DEVICE", viewModel.getLocalDevice());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
