package com.cymelia.experience.ui.view;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import androidx.fragment.app.FragmentManager;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.PrinterConnectionStatus;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.ArrayList;

public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements
        FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener,
        PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener,
        RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener,
        IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    public SetUpPrinterModel setUpPrinterModel;
    protected String printerSerialNumber;
    private FragmentManager fragmentManager;
    private boolean cancelSetupOnResume;
    private boolean pushConfigurationInProgress;
    private boolean isPrinterConnectionInterruptedFlow;
    private ConnectivityManager connectivityManager;
    private final IPPManager ippManager;
    private LevelOfServiceModel levelOfServiceModel;
    private boolean faxCheckOnDiscoveryOldFirmwareMachine;
    private String communityString;

    @Override
    protected int getChildLayout() {
        return R.layout.activity_setup_printer_new;
    }

    @Override
    public void onGetFailure(String requestName, Object... errorData) {
        runOnUiThread(() -> {
            onAppProgressStop();
            clearProgressDialogAlert();
            if (errorData.length > 0) {
                Object o = errorData[0];
                if (o instanceof Integer) {
                    int error = (int) o;
                    // An Integer first error ends the handling here: 495 raises the certificate
                    // alert, and any other code only stops the progress, without the details
                    // screen or snack bar.
                    if (error == 495) {
                        throwCertificateException();
                    }
                    return;
                }
            }
            // Reached when there is no error data or the first item is not an Integer.
            screen3SetupWizardPrinterDetails();
            SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
        });
    }

    @Override
    public void onGetSuccess(String requestName, Object... responseData) {
        runOnUiThread(() -> {
            // Only the "get_community" reply goes on to the fax check; any other request name just
            // stops the progress.
            if (requestName != null && requestName.equals("get_community")) {
                String community = null;
                if (responseData != null) {
                    community = (String) responseData[0];
                }
                if (responseData.length > 1) {
                    Object obj = responseData[1];
                    if (obj != null) {
                        printerSerialNumber = (String) obj;
                    }
                }
                // A null community keeps the earlier communityString instead of clearing it.
                if (community != null) {
                    communityString = community;
                }
                // find fax..
                FaxAvailabilityCheckDataSource faxAvailabilityCheckDataSource = new FaxAvailabilityCheckDataSource(setUpPrinterModel.getLocalDevice().getIpAddress());
                // The details screen is shown only after the fax result arrives, so it already
                // reflects fax capability and whether the firmware is old.
                faxAvailabilityCheckDataSource.getFaxAvailability(ippManager, setUpPrinterModel.getLocalDevice().getDeviceID(), setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), (faxSupported, oldFirmwareMachine) -> {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Fax supported :- " + (faxSupported ? "Yes" : "No"));
                    runOnUiThread(() -> {
                        onAppProgressStop();
                        clearProgressDialogAlert();
                        setUpPrinterModel.setFaxCapable(faxSupported);
                        faxCheckOnDiscoveryOldFirmwareMachine = oldFirmwareMachine;
                        screen3SetupWizardPrinterDetails();
                    });
                });
            } else {
                onAppProgressStop();
                clearProgressDialogAlert();
            }
        });
    }

    public void setPrinterIpAddress(String printerIpAddress) {
        this.printerIpAddress = printerIpAddress;
    }

    public void throwCertificateException() {
        // The only button cancels setup: it stops progress, drops the connection and finishes.
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_ALERT), getString(R.string.SDE_CERTIFICATE_ERROR), getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
            dialog.dismiss();
            onAppProgressStop();
            disableConnection();
            finish();
        }, null, null));
    }

    private String getCurrentAdminPassword() {
        String currentAdminPassword = "";
        // Returns an empty string when there is no setup model.
        if (setUpPrinterModel != null) {
            currentAdminPassword = SnmpSetWrapper.getCurrentPassword(this, setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getSerialNumber());
        }
        return currentAdminPassword;
    }

    public void setPushConfigurationInProgress(boolean pushConfigurationInProgress) {
        this.pushConfigurationInProgress = pushConfigurationInProgress;
    }

    @Override
    public void onSetSuccess(String tag, Object... o) {

    }

    @Override
    public void onSetFailure(String tag, Object... o) {

    }

    @Override
    public void onLocationServiceStatusChange() {
        //call back to Location service status change.
    }

    @Override
    public void onLocationRequestCancelled() {
        //when user cancels the location request.
    }

    @Override
    public void onUserAuthenticationCancelled() {
        //When user cancels the password dialog.
    }

    @Override
    public void updateConnectivityDetails() {

    }

    void onConnectionWithPrinterInterrupted() {
        // Set before the network callback is unregistered.
        isPrinterConnectionInterruptedFlow = Boolean.TRUE;
        // Both unbind steps share one try, so a failure, such as unregistering a callback that was
        // never registered, is only logged and the message below still shows.
        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnUiThread(() -> {
            // Wi-Fi Direct with Wi-Fi turned off cannot reconnect, so only the no-Wi-Fi message is
            // shown.
            if (setUpPrinterModel.isConnectedThroughWiFiD() && !WifiUtil.getInstance().isWifiEnabled()) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "No Wi-Fi Connection");
                clearProgressDialogAlert();
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_NO_WIFI_CONNECTION, getString(R.string.SDE_WIFI_2)));
            } else if (setUpPrinterModel.getPrinterWifiModel() != null) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Reconnecting to the printer");
                String msg = getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid())
                        .concat(" ").concat(getString(R.string.SDE_DO_WANT_TRY));
                reconnectPrinterWiFiHotSpot(msg);
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer Wi-Fi D details not found. Connection failed message is shown to the user");
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_CONNECTION_FAILED1));
            }
        });
    }

    private void proceedWithResultFromFIKApply() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK applied.Will show fik completed page.");
        if (setUpPrinterModel != null) {
            // The applied key list is replaced with an empty list, so a later submit starts with
            // no keys.
            setUpPrinterModel.setFikKeysList(new ArrayList<>());
        }
        onAppProgressStop();
        // The network callback is dropped before moving to the completed page.
        unRegisterNetworkCallback();
        navigateToFragment(FIKCompletedFragment.newInstance(this));
    }

    private void showSerialNumberConflictOnFIK(boolean isFIKPassphrase) {
        AlertDialogUtil.showSerialNumberConflictOnFIK(this, isFIKPassphrase,

                //If Passphrase -> continue to the FIK page; else -> warn about losing the printer connection
                (dialog, which) -> {
                    if (isFIKPassphrase) {
                        String currentAdminPassword = null, serialNumber = null;
                        if (setUpPrinterModel != null) {
                            currentAdminPassword = setUpPrinterModel.getSerialNumber();
                        }
                        if (setUpPrinterModel != null) {
                            serialNumber = setUpPrinterModel.getSerialNumber();
                        }
                        // The FIK page gets the setup model, this activity as callback, and 0 as
                        // its fourth argument.
                        navigateToFragment(FIKFragment.newInstance(setUpPrinterModel, this, currentAdminPassword, 0, serialNumber));
                    } else {
                        // Not a passphrase: the warning uses the printer's current Wi-Fi details.
                        showConnectionLossWarning(setUpPrinterModel.getPrinterWifiModel());
                    }
                },

                //qr code page
                (dialog, which) -> navigateToQRCode());
    }

    private void goToFirstFragment() {
        if (fragmentManager != null) {
            // popBackStack only queues the pop, so the entry count stays fixed during the loop and
            // one pop is queued for each entry.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    protected void registerOnBackPressed(boolean addCallback, OnBackPressedCallback onBackPressedCallback) {
        // Both arguments are ignored: the callback is always added and always routes to
        // onBackPressedCallback.
        super.registerOnBackPressed(Boolean.TRUE, this::onBackPressedCallback);
    }

    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            // Screen type 14 ends the activity with RESULT_CANCELED instead of going back through
            // fragments.
            if (setUpPrinterModel != null && setUpPrinterModel.getScreenType() == 14) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (isTaskRoot()) {
                Intent i = new Intent(SetUpPrinterActivityNew.this, PrintersActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            } else {
                try {
                    // popBackStack throws IllegalStateException once the activity state is saved,
                    // which is why this block is wrapped.
                    if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        finish();
                    }
                } catch (IllegalStateException e) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Crash while handling back press");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void popupShown() {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("feedback_screen").setScreenClass(getClass().getSimpleName()));
    }

    @Override
    public void userRated() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_app_rating_action_yes"));
    }

    @Override
    public void userCancelled() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_app_rating_action_no"));
    }

    @Override
    public void onContactUsShown() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("contact_us_screen"));
    }

    @Override
    public void onDoNotAskAgainFeedbackClicked() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_app_rating_action_dont_ask_again"));
    }

    private void showSetupBlockedDialog() {
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK), getString(R.string.SDE_OK), (dialog, which) -> {
            // The network callback is unregistered before the activity finishes.
            unRegisterNetworkCallback();
            finish();
        }));
    }

    @Override
    public void onContactSelected() {
        // open contact us screen
        Intent intent = new Intent(this, LogListActivity.class);
        // Tags where the log screen was opened from.
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }

    public void showWifiConnectionError() {
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_SETUP_DEVICE), getString(R.string.SDE_FAILED_CONNECTING_PRINTER), getString(R.string.SDE_RETRY), (dialog, which) -> connectToPrinterHotspot(setUpPrinterModel.getPrinterWifiModel()),
                getString(R.string.b_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    runOnUiThread(() -> {
                        // The pop runs only while the Wi-Fi Direct page is visible and the
                        // activity is alive, because popBackStackImmediate runs synchronously.
                        if (isWifiDirectFragmentVisible() && !isDestroyed() && !isFinishing()) {
                            // Cleared before the Wi-Fi Direct page is popped, after the user
                            // cancels the retry.
                            cancelSetupOnResume = Boolean.FALSE;
                            // The field may not be set yet on this path, so it is filled from the
                            // support fragment manager.
                            if(fragmentManager == null) {
                                fragmentManager = getSupportFragmentManager();
                            }
                            fragmentManager.popBackStackImmediate();
                        }
                    });
                }));
    }


    private void connectToPrinterHotspot(WifiModel printerWiFiDDetails) {
        // Any other screen type goes straight to the QR code flow and does not store the given
        // Wi-Fi details.
        if (setUpPrinterModel.getScreenType() == 4) {
            setUpPrinterModel.setPrinterWifiModel(printerWiFiDDetails);
            // Wifi direct flow
            // Show progress while connecting to the printer
            showProgress(getString(R.string.SDE_MAKING_PEER_PEER), Boolean.FALSE);
            connectHotspotWithoutLocation();
            // Next stays disabled while the hotspot connection is in progress.
            enableNextButton(Boolean.FALSE);
        } else {
            onValidQRCodeInfoFound();
        }
    }

    private ConnectivityManager getConnectivityManager() {
        // Fetched once and cached; the application context is used for the system service.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    private void showWifiDisconnectedDialog() {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_NO_WIFI_CONNECTION, getString(R.string.SDE_WIFI_2)));
        });
    }

    private void showNoNetworkDialog() {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
        });
    }

    /**
     * Every path calls connectionStatus exactly once. In the Wi-Fi Direct path with Wi-Fi on, the
     * call comes later, from the getWifiDetails callback.
     */
    private void stillConnectedToNetwork(PrinterConnectionStatus printerConnectionStatus) {
        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
            if (WifiUtil.getInstance().isWifiEnabled()) {
                WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                    if (!isConnectedToPrinterWifi(wifiModel)) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. not connected to printer wifi..");
                        // Before reporting false, this starts the interrupted-connection handling,
                        // which may offer to reconnect.
                        SetUpPrinterActivityNew.this.onConnectionWithPrinterInterrupted();
                        printerConnectionStatus.connectionStatus(Boolean.FALSE);
                    } else {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. connected to printer wifi.");
                        printerConnectionStatus.connectionStatus(Boolean.TRUE);
                    }
                });
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. but wifi is disabled.");
                showWifiDisconnectedDialog();
                printerConnectionStatus.connectionStatus(Boolean.FALSE);
            }
        } else if ((!setUpPrinterModel.isConnectedThroughWiFiD() && !WifiUtil.getInstance().isNetworkAvailable())) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "ip work flow, but not connected to any network.");
            showNoNetworkDialog();
            printerConnectionStatus.connectionStatus(Boolean.FALSE);
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "ip work flow, connected to a network. so progressing.");
            printerConnectionStatus.connectionStatus(Boolean.TRUE);
        }
    }

    private void submitFikKeys(String machineModel, String serialNumber) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Trying to submit FIK keys...");
        FIKManager manager = new FIKManager(this.levelOfServiceModel);
        // The last argument is 0 for a Wi-Fi Direct connection and 1 otherwise.
        manager.submitFIKKeys(this, machineModel, "apply_fik_key", serialNumber,
                serialNumber, setUpPrinterModel.getFikKeysList(), setUpPrinterModel.isConnectedThroughWiFiD() ? 0 : 1, new FIKManager.FIKManagerDataCallback() {

                    @Override
                    public void applyFIKResponse(String machineModel, boolean applied, int cloud, Object... devices) {

                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK applied : " + applied);
                        // Only the progress teardown is posted to the UI thread. The branch below
                        // runs on the thread that delivered the callback.
                        runOnUiThread(() -> {
                            clearProgressDialogAlert();
                            onAppProgressStop();
                        });
                        // Wi-Fi Direct stays in this activity and shows the completed page. The IP
                        // flow returns the result to the caller and finishes.
                        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                            proceedWithResultFromFIKApply();
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK key pushed to printer (IP work flow).");
                            returnFikKeyAppliedResult(applied);
                        }
                    }

                    @Override
                    public void fikManagerResponse(FIKAvailability fikAvailability) {

                    }
                });
    }

    private void returnFikKeyAppliedResult(boolean isFikKeyAppliedSuccess) {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Returning the FIK applied result back.");
            Intent result = new Intent();
            // Without a setup model the caller still gets RESULT_OK, but with no extras.
            if (setUpPrinterModel != null) {
                result.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
                result.putExtra("WIFI_SSID", setUpPrinterModel.getHomeWifiModel());
                result.putExtra("PRINTER_WIFI", setUpPrinterModel.getPrinterWifiModel());
                result.putExtra("WIRED_IP_ADDRESS", setUpPrinterModel.getWiredIpAddress());
                result.putExtra("wifi_d_connect_flow", setUpPrinterModel.isConnectedThroughWiFiD());
                // The QR code flow is reported as QR_CODE; every other flow is reported as
                // MANUAL_IP.
                result.putExtra("setup_work_flow_type", setUpPrinterModel.isSetupPrinterQRCodeFlow() ?
                        WorkFlowType.QR_CODE.getType() : WorkFlowType.MANUAL_IP.getType());
            }
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
