/*
 * Runs the printer setup step that sends configuration to a printer over its own Wi-Fi or the
 * current network, brings the phone back to home Wi-Fi, and then waits for the printer before
 * handing off to discovery. initViews uses setupType to pick the starting point. The push path
 * asks the hosting CompleteSetupActivity for the configuration status, and the callbacks it gets
 * back drive an authenticate request, then a set-all request through LOSManager, and finally the
 * step that disconnects from the printer and returns to home Wi-Fi. The push and reconnect flags
 * live in fields that are saved to and restored from the instance-state bundle. Two static flags
 * carry pending work from delayed callbacks to the next onResume.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSetupInProgressBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.kotlin.utils.enums.PingDevice;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.manager.GpsBroadcastReceiver;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Implements six listener interfaces so that one object gets every asynchronous event in the flow:
 * location changes, configuration-status results, network changes through the shared
 * NetworkCallbacks singleton, LOSManager get/set responses, ping results and password-prompt
 * results. Many of these callbacks can arrive off the main thread, so most handlers check
 * isFragmentPresent and post their work with runOnUiThread.
 */
public class SetupInProgressFragment extends SetUpPrinterBaseDialogFragment implements LocationServiceUtils.LocationServiceListener,
        ConfigurationListener, WiFiChangeListener, DeviceResponseListener, PingDevice.IPingResult, OnPasswordUpdateListener {

    /**
     * Used as the log tag for every LogUtils call in this class.
     */
    public static final String TAG = "SETUP_PROGRESS_PAGE";

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate. The two static resume
     * flags are not both covered: only the reachability one has a key.
     */
    public static final String SETUP_PRINTER_MODEL = "setupPrinterModel";
    public static final String SETUP_TYPE = "setupType";
    /**
     * Set just before the activity is asked for the configuration status. It is cleared by
     * onDestroy, by set/get failures and by the unable-to-login result. initViews reads it so that
     * rebuilding the view does not start a second push.
     */
    public boolean pushConfigurationInProgress = false;
    public static final String PUSHED_CONFIGURATION = "configurationPushed";
    public static final String TRYING_TO_CONNECT_PRINTER = "tryingToConnectPrinterWifi";
    public static final String TRYING_TO_CONNECT_HOME_WIFI = "tryingToConnectHomeWifi";
    public static final String KEY_RESUME_RECHABILITY_PING = "resume_reachability";
    /**
     * Comes from newInstance, not from fragment arguments. It holds the printer and home Wi-Fi
     * models, the local device entity and the IP address that most steps read.
     */
    private SetUpPrinterModel setUpPrinterModel;
    /**
     * Non-null only while attached to a host that implements SetupPrinterDataCallback.
     */
    private SetupPrinterDataCallback setupPrinterDataCallback;

    /**
     * Created lazily by initializeLocationServiceUtils, at most once per fragment instance.
     */
    private LocationServiceUtils locationServiceUtils;
    /**
     * Non-null once invokeGPSReceivers has registered it. onDestroy uses it to decide whether to
     * ask the activity to unregister location services.
     */
    private GpsBroadcastReceiver gpsBroadcastReceiver;


    /**
     * Becomes true after the set-all request succeeds, or at once when initViews starts in a later
     * phase. onIPAvailable uses it to treat a new address as the return to home Wi-Fi.
     * showPrinterConnectionInterrupted uses it to stay silent after the push.
     */
    private boolean pushedConfiguration = false;
    /**
     * Set when the user taps retry on the printer Wi-Fi alert and cleared once onIPAvailable
     * receives the printer's address. While it is true, connection failures show the
     * unable-to-connect error instead of the other paths.
     */
    private boolean tryingToReconnectPrinterWifi = false;
    /**
     * Set only by the Continue button on the wrong-home-Wi-Fi layout. Once set, home Wi-Fi
     * failures go to the activity's phoneFailedToConnectBackToHomeWiFi instead of showing the
     * error layout again, and a progress alert is shown while reconnecting.
     */
    private boolean tryingToReconnectHomeWifi = false;
    /**
     * Null until onViewCreated runs with the fragment present. The hotspot connect methods fetch
     * it again before each attempt.
     */
    private ConnectivityManager connectivityManager;
    private FragmentSetupInProgressBinding binding;
    /**
     * Progress alert shown only below Android Q. It is set to null on dismissal so that
     * showProgress can create a new one.
     */
    private AlertDialog progressDialog;
    /**
     * Tracks the one Wi-Fi error or retry alert that is open. Callers dismiss it through
     * clearWifiAlert before assigning a new one, and reconnectPrinterWiFiHotSpot skips showing
     * another while it is still visible.
     */
    private AlertDialog wifiErrorAlertDialog;
    /**
     * Holds one of the SetupPhase values and is read once, in initViews.
     */
    private int setupType;
    /**
     * Static, so its value is shared by every instance and outlives a recreated fragment in the
     * same process. The 20-second home Wi-Fi wait sets it when the fragment is not resumed.
     * onResume or onCreate runs the pending check and clears it.
     */
    public static boolean RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT = false;
    /**
     * Static flag set when a ping result could not be handled because of an IllegalStateException.
     * It is saved to the bundle, and onResume restarts the reachability check when it is set.
     */
    public static boolean RESUME_DEVICE_RECHABILITY_PING = false;
    /**
     * Recorded at the first ping result that finds the printer still reachable. Later reachable
     * results measure their elapsed time from this moment.
     */
    private Date printerRestartTime = null;
    /**
     * 7 × 60 = 420 seconds: how long pingStatus keeps retrying while the printer still answers.
     */
    private final int PRINTER_RESTART_TIMEOUT_SECONDS = 7 * 60;

    /**
     * Captures the host as the data callback only when it implements the interface. Otherwise the
     * field stays null and onResume skips hiding the next menu.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SetupPrinterDataCallback)
            setupPrinterDataCallback = (SetupPrinterDataCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setupPrinterDataCallback = null;
    }

    /**
     * Assigns the model and phase directly to fields. A fragment recreated by the system gets them
     * back only through onSaveInstanceState and onCreate.
     */
    public static SetupInProgressFragment newInstance(SetUpPrinterModel setUpPrinterModel, int type) {
        SetupInProgressFragment setupInProgressFragment = new SetupInProgressFragment();
        setupInProgressFragment.setUpPrinterModel = setUpPrinterModel;
        setupInProgressFragment.setupType = type;
        return setupInProgressFragment;
    }

    /**
     * Picks a serial number: the model's own one first, otherwise the local device's one. It
     * passes that serial and the local device to SnmpSetWrapper to look up the admin password. The
     * lookup runs each time a request is built, so a password stored since the last call is picked
     * up.
     */
    private String getCurrentAdminPassword() {
        String printerSerialNumber = null;
        if (setUpPrinterModel != null && setUpPrinterModel.getSerialNumber() != null) {
            printerSerialNumber = setUpPrinterModel.getSerialNumber();
        } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice() != null) {
            printerSerialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber();
        }

        return SnmpSetWrapper.getCurrentPassword(getActivity(), setUpPrinterModel.getLocalDevice(), printerSerialNumber);
    }

    /**
     * Restores the model, the phase and the three instance flags from the bundle. The ping flag is
     * restored into the static field.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL))
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
            setupType = savedInstanceState.getInt(SETUP_TYPE);
            pushedConfiguration = savedInstanceState.getBoolean(PUSHED_CONFIGURATION);
            tryingToReconnectPrinterWifi = savedInstanceState.getBoolean(TRYING_TO_CONNECT_PRINTER);
            tryingToReconnectHomeWifi = savedInstanceState.getBoolean(TRYING_TO_CONNECT_HOME_WIFI);
            RESUME_DEVICE_RECHABILITY_PING = savedInstanceState.getBoolean(KEY_RESUME_RECHABILITY_PING);
            // The pending home Wi-Fi flag is static and not stored in the bundle, so this only
            // fires if a delayed wait ended while the process stayed alive. It runs the check now
            // and clears the flag so that onResume does not repeat it.
            if (RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT) {
                actionAfterConnectWithHomeWifiConnection();
                RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT = false;
            }
        }
    }

    /**
     * Sets the up indicator on the host's action bar when it is present. Inflating with a non-null
     * parent attaches the layout to that parent and returns the parent, which is why initViews
     * looks up root_view inside the returned view.
     */
    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {
        if (isFragmentPresent()) {
            ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.color.colorPrimary);
            }
        }
        return LayoutInflater.from(context).inflate(R.layout.fragment_setup_in_progress, viewGroup);
    }

    /**
     * Passes null for the device and service model when the model or device is missing, and leaves
     * that case to PrinterUtil.getFirstConnectionTitle.
     */
    @Override
    protected String getTitle() {
        LocalDeviceEntity device = setUpPrinterModel != null ? setUpPrinterModel.getLocalDevice() : null;
        LevelOfServiceModel model = device != null ? device.getLevelOfServiceModel() : null;
        return PrinterUtil.getFirstConnectionTitle(device, model);
    }

    /**
     * Binds the layout found by id inside the content view, then starts the flow that matches
     * setupType.
     */
    @Override
    protected void initViews(View contentView, Bundle bundle) {
        binding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view));

        // Push phase: starts the push only if one is not already running. A rebuilt view during a
        // push therefore does not send a second status request.
        if (setupType == SetupPhase.PUSH_CONFIGURATION && !pushConfigurationInProgress) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "trying to push configuration...");
            checkConfigurationStatus();
        } else if (setupType == SetupPhase.WRONG_HOME_WIFI) {
            pushedConfiguration = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Phone connected to wrong home wifi.");
            showHomeWifiError(true);
        } else {
            pushedConfiguration = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configuration already pushed. starting auto discovery...");
            onPushConfigurationComplete();
        }

        // The Continue button belongs to the home Wi-Fi error layout and starts a user-initiated
        // reconnect.
        binding.btnContinue.setOnClickListener(this::onReconnectToHomeWifi);
    }

    /**
     * Registers this fragment as the listener of the shared NetworkCallbacks. If the fragment was
     * not present, connectivityManager is still null when it is handed over.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFragmentPresent()) {
            connectivityManager = (ConnectivityManager) requireActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
    }

    /**
     * Hides the host's next menu, then drains the two static resume flags in a fixed order: the
     * home Wi-Fi check first, then the reachability ping. Each flag is cleared after its action so
     * that the work runs once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(false);
        }
        if (RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Resume connect to home Wifi Connection");
            actionAfterConnectWithHomeWifiConnection();
            RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT = false;
        }

        if (RESUME_DEVICE_RECHABILITY_PING) {
            checkDeviceReachability();
            RESUME_DEVICE_RECHABILITY_PING = false;
        }
    }

    /**
     * Starts the push configuration process, checking the printer Wi-Fi first when connected through Wi-Fi Direct.
     */
    private void checkConfigurationStatus() {
        if (getActivity() == null) {
            return;
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "starting the push configuration process.");
        // The WiFi-D path first confirms the phone is still on the printer's SSID. The other path
        // asks the activity directly.
        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
            checkConfigurationStatusForWiFiD();
        } else {
            checkConfigurationStatusForConnectedWiFi();
        }
    }

    /**
     * Fetches the current Wi-Fi details asynchronously and passes them to
     * processWifiDetailsForWiFiD.
     */
    private void checkConfigurationStatusForWiFiD() {
        WifiUtil.getInstance().getWifiDetails(this::processWifiDetailsForWiFiD);
    }

    /**
     * If the phone is still on the printer network, marks the push in progress and asks the
     * activity for the status, passing false as the first argument. The call after a successful
     * set-all passes true. Otherwise it shows the retry alert for the printer hotspot.
     */
    private void processWifiDetailsForWiFiD(WifiModel model) {
        if (stillConnectedToPrinterWifi(model)) {
            pushConfigurationInProgress = true;
            ((CompleteSetupActivity) requireActivity()).checkConfigurationStatus(false, this,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), getCurrentAdminPassword());
        } else {
            reconnectPrinterWiFiHotSpot();
        }
    }

    /**
     * Used when the printer is not reached through WiFi-D. It marks the push in progress and asks
     * the activity for the configuration status without checking the SSID.
     */
    private void checkConfigurationStatusForConnectedWiFi() {
        pushConfigurationInProgress = true;
        ((CompleteSetupActivity) requireActivity()).checkConfigurationStatus(false, this,
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), getCurrentAdminPassword());
    }

    /**
     * Returns false when the fragment is gone. Returns true without comparing anything when
     * location permission is missing or location is off, because then the SSID is not compared.
     * Otherwise it is true only when both models exist and their SSIDs are equal. It also creates
     * the location helper as a side effect.
     */
    private boolean stillConnectedToPrinterWifi(WifiModel wifiModel) {
        initializeLocationServiceUtils();

        if (!isFragmentPresent()) {
            return false;
        }

        if (!PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION) || !((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
            return true;
        }

        return setUpPrinterModel != null && setUpPrinterModel.getPrinterWifiModel() != null &&
                wifiModel != null && setUpPrinterModel.getPrinterWifiModel().getSsid().equals(wifiModel.getSsid());

    }

    /**
     * Lazy, single creation. Later calls do nothing while the helper exists.
     */
    private void initializeLocationServiceUtils() {
        if (isFragmentPresent() && locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(requireActivity(), this);
        }
    }

    /**
     * When location is enabled, clears the helper's alert and registers the GPS receiver.
     * Otherwise it only makes sure the helper exists.
     */
    @Override
    public void onLocationServiceStatusChange() {
        if (((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
            locationServiceUtils.clearAlert();
            invokeGPSReceivers();
        } else {
            initializeLocationServiceUtils();
        }
    }

    @Override
    public void onLocationRequestCancelled() {
    }

    /**
     * Registers the providers-changed receiver at most once, since the field is checked for null
     * first, and only while location is enabled. RECEIVER_NOT_EXPORTED restricts it to broadcasts
     * from inside the app.
     */
    private void invokeGPSReceivers() {
        if (isFragmentPresent() && gpsBroadcastReceiver == null && ((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
            gpsBroadcastReceiver = new GpsBroadcastReceiver(this);
            requireActivity().registerReceiver(gpsBroadcastReceiver, (new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Clears the in-progress flag first so that a new instance starts clean. It unregisters both
     * activity-result launchers before the presence check. Location cleanup is delegated to the
     * activity only when this fragment registered a receiver, and any exception there is logged
     * instead of thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pushConfigurationInProgress = false;

        if(sedonaUnableToLoginResultHandler != null)
            sedonaUnableToLoginResultHandler.unregister();
        if(sedonaRetrySetAccountAccessForBiddenHelperResultHandler != null)
            sedonaRetrySetAccountAccessForBiddenHelperResultHandler.unregister();

        if (!isFragmentPresent()) {
            return;
        }

        try {

            if (gpsBroadcastReceiver != null)
                ((CompleteSetupActivity) requireActivity()).unRegisterLocationService();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception onDestroy()- message: "+e.getMessage());
        }
    }

    @Override
    public void onConfigurationSuccess(String status, String action) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConfigurationSuccess: Status: " + status + "-Request Type:" + action);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                switch (action) {
                    case "start":
                        pushPrinterWifiConfiguration();
                        break;

                    case "status":
                        if (status.equals("STARTED")) {
                            pushPrinterWifiConfiguration();
                        }
                        break;

                    case "stop":
                        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                            disConnectFromPrinterWifi();
                        } else {
                            onPushConfigurationComplete();
                        }
                        break;
                }
            });
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Pushed all the configuration");
        }
    }

    @Override
    public void onConfigurationFailure(String status, String action, String message) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "onConfigurationFailure: Status: " + status + "-Request Type:" + action + "Message: " + message);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (status != null && status.equals("CERTIFICATE_ERROR")) {
                    ((CompleteSetupActivity) requireActivity()).throwCertificateException();
                    return;
                }
                switch (action) {
                    case "start":
                    case "stop":
                        showRetryAlertDialog(message);
                        break;
                    case "status":
                        if (status != null && status.equals("STARTED")) {
                            pushPrinterWifiConfiguration();
                        } else if (status == null) {
                            showRetryAlertDialog(message);
                        }
                        break;
                }
            });
        }
    }

    /**
     * Retry runs the whole check again from checkConfigurationStatus, including the WiFi-D SSID
     * test. Cancel tears the setup down through cancelCompleteSetupPage.
     */
    private void showRetryAlertDialog(String message) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireContext(), getString(R.string.SDE_ALERT), message,
                    getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        dialog.dismiss();
                        checkConfigurationStatus();
                    }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                        dialog.dismiss();
                        cancelCompleteSetupPage();
                    }));
        }
    }

    /**
     * The order matters: leave the printer network, drop the network callbacks, then close the
     * screen with RESULT_CANCELED. If local devices exist, the printers list is opened instead.
     */
    private void cancelCompleteSetupPage() {
        disConnectFromPrinterWifi();
        unRegisterNetworkCallback();
        finishActivityWithResult(Activity.RESULT_CANCELED);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Completing the summary page with cancelled status.");
    }

    /**
     * Clears the app-level bound network request, unregisters the shared NetworkCallbacks from the
     * system, and asks the activity to drop its own callback. ConnectivityManager throws
     * IllegalArgumentException for a callback that is not registered, and that case is only
     * logged.
     */
    private void unRegisterNetworkCallback() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unregister for networkCallback is triggered.");
        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);

            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unregister network callback is triggered.");
            }
            if (isFragmentPresent()) {
                ((CompleteSetupActivity) requireActivity()).unRegisterNetworkCallback();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unregister network callback in CompleteSetupActivity from SetupInProgressFragment.");
            }
        } catch (IllegalArgumentException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("network is already unregistered: %s", e.getMessage()));
        }
    }

    /**
     * Reads all saved local devices from the database. With at least one device it opens the
     * printers list. With none it sets the given result and finishes, so the result code only
     * matters in the empty case.
     */
    private void finishActivityWithResult(final int result) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> AppDatabaseRepository.getInstance(requireActivity()).getAllLocalDevices(localDeviceEntities -> {
                if (localDeviceEntities != null && localDeviceEntities.size() > 0) {
                    navigateToMyPrinters();

                } else {
                    requireActivity().setResult(result);
                    requireActivity().finish();
                }
            }));
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the printers list the only activity left in the
     * task.
     */
    private void navigateToMyPrinters() {
        if (isFragmentPresent()) {
            Intent intent = new Intent(requireActivity(), PrintersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        }
    }

    /**
     * Unbinds the process from the printer network before anything else, so that later traffic
     * uses the default network.
     */
    private void disConnectFromPrinterWifi() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Disconnecting from printer WIFI.");

        if (!isFragmentPresent()) {
            return;
        }

        connectivityManager.bindProcessToNetwork(null);

        // On Android Q and above, the phone is left to rejoin home Wi-Fi by itself, checked after
        // a 20-second wait, but only when a home Wi-Fi model exists. Below Q, the current network
        // is disabled and home Wi-Fi is joined actively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null) {
                unRegisterNetworkCallback();
                waitForHomeWifiConnectionStatus();
            }
        } else {
            WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            }
            connectBackHomeNetwork();
        }

        // Uses <= Q, so on API 29 exactly the Q branch above also runs and the background service
        // is stopped as well. On API 30 and later, only the wait runs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ActivityUtils.isServiceRunning(requireActivity(), WifiConnectivityStatusService.class)) {
                stopBackgroundService();
            }
        }
    }

    /**
     * Waits 20000 ms (20 s) on the main looper, then dismisses any progress alert. If the fragment
     * is resumed, it checks home Wi-Fi now. If not, it sets the static flag so that onResume or
     * onCreate runs the check later.
     */
    private void waitForHomeWifiConnectionStatus() {

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            clearProgressDialogAlert();
            if (this.isResumed()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "waitForHomeWifiConnectionStatus and is resumed");
                actionAfterConnectWithHomeWifiConnection();

                RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT = false;
            } else {
                RESUME_PENDING_ACTION_WAIT_FOR_HOME_WIFI_CONNECT = true;
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "waitForHomeWifiConnectionStatus and is not resumed");
            }
        }, 20000L);
    }

    /**
     * Decides the outcome after returning to home Wi-Fi. With location off, the SSID is not
     * compared and the flow moves on to completion. With a different SSID, it drops the callbacks
     * and alerts, then either reports a failed reconnect to the activity (when the user already
     * tapped Continue) or shows the wrong-network layout. With the expected SSID, it proceeds to
     * completion.
     */
    private void actionAfterConnectWithHomeWifiConnection() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "actionAfterConnectWithHomeWifiConnection() is called.");

        if (!isFragmentPresent() || getActivity() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "actionAfterConnectWithHomeWifiConnection -> fragment is not visible");
            return;
        }
        WifiUtil.getInstance().getWifiDetails(mWifiModel -> requireActivity().runOnUiThread(() -> {
            if (!((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Location Disabled Flow.");
                requireActivity().runOnUiThread(() -> onPushConfigurationComplete());
            } else if (!isConnectedToHomeWifi(mWifiModel)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Location Enabled Flow -> isConnectedToHomeWifi() : %s", isConnectedToHomeWifi(mWifiModel)));
                unRegisterNetworkCallback();
                clearWifiAlert();
                if (tryingToReconnectHomeWifi) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Reconnect to home WiFi  is true");
                    if (getActivity() instanceof CompleteSetupActivity) {
                        ((CompleteSetupActivity) getActivity()).phoneFailedToConnectBackToHomeWiFi();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "triggered-> phoneFailedToConnectBackToHomeWiFi()");
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "current activity is not an instance of CompleteSetupActivity");
                    }
                } else {
                    showHomeWifiError(true);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "showHomeWifiError() Error flow");
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to connect back to home wifi even after a pre defined delay.");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Location Enabled Flow -> isConnectedToHomeWifi() : %s", isConnectedToHomeWifi(mWifiModel)));
                Log.e(TAG, "actionAfterConnectWithHomeWifiConnection: Thread : " + Thread.currentThread());
                onPushConfigurationComplete();
            }
        }));
    }

    /**
     * true shows only the wrong-home-Wi-Fi layout. false restores the progress spinner and both
     * status texts.
     */
    private void showHomeWifiError(Boolean flag) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Showing wrong home-wifi page. Flag value: " + flag);
        binding.layoutHomeWifiError.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.progress.setVisibility(flag ? View.GONE : View.VISIBLE);
        binding.setupInProgress.setVisibility(flag ? View.GONE : View.VISIBLE);
        binding.settingsSent.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Compares the saved home SSID with the current one using equals. Returns false when the
     * model, its home Wi-Fi entry or the current Wi-Fi details are missing.
     */
    private boolean isConnectedToHomeWifi(WifiModel mHomeWifiModel) {


        if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null &&
                mHomeWifiModel != null) {
            boolean result = setUpPrinterModel.getHomeWifiModel().getSsid().equals(mHomeWifiModel.getSsid());
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ConnectedToHomeWiFi: " + result);
            return result;
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Not ConnectedToHomeWiFi.");
            return false;
        }
    }

    /**
     * Dismisses the tracked alert if it is showing and always nulls the field, so that
     * reconnectPrinterWiFiHotSpot may show a new one.
     */
    private void clearWifiAlert() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ClearWiFiAlert dialog");
        if (wifiErrorAlertDialog != null) {
            if (wifiErrorAlertDialog.isShowing()) {
                wifiErrorAlertDialog.dismiss();
            }
            wifiErrorAlertDialog = null;
        }
    }

    /**
     * An empty stored home key means the password is unknown. The user is prompted, and the prompt
     * calls this method again once a non-empty key is saved.
     */
    private void connectBackHomeNetwork() {
        if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null && TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getWPKey())) {
            requestHomeWifiPassword(setUpPrinterModel.getHomeWifiModel().getSsid());
            return;
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "connectBackHomeNetwork() is started");

        // A progress alert appears only for a user-initiated reconnect, and showProgress limits it
        // further to versions below Q.
        if (tryingToReconnectHomeWifi) {
            showProgress();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "tryingToReconnectHomeWifi- > is true. showProgress() is executed");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "tryingToReconnectHomeWifi- > is false");
        }

        // Requires Wi-Fi on and a saved home network. The listener is registered again before
        // connecting so that results come back to this fragment.
        if (WifiUtil.getInstance().isWifiEnabled() && setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to connect back to Home wifi .");
            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
            if (isFragmentPresent()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is visible to user");
                // On Q and above, the connect request reports back through NetworkCallbacks. Below
                // Q, the connect call is followed by the 20-second wait, which then checks the
                // SSID.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getHomeWifiModel().getSsid(),
                            setUpPrinterModel.getHomeWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                } else {
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(requireActivity()),
                            setUpPrinterModel.getHomeWifiModel().getSsid(), setUpPrinterModel.getHomeWifiModel().getWPKey(), connectivityManager,
                            NetworkCallbacks.getInstance());
                    waitForHomeWifiConnectionStatus();
                }
            }

        } else {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> AlertDialogUtil.showNoWifiConnectionDialog(getActivity(), AlertDialogUtil.NO_RESULT_CODE, null));
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "unable to connect back to Home wifi .");
        }
    }

    @Override
    public void onConnectionSuccess() {

    }

    /**
     * Checked in priority order: a pending printer reconnect shows the unable-to-connect error;
     * otherwise a user-initiated home reconnect on Q and above is handed to the activity; anything
     * else goes to the interrupted-connection alert, which does nothing once configuration has
     * been pushed.
     */
    @Override
    public void onConnectionFailure() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "On Connection failure.");
                clearProgressDialogAlert();
                if (tryingToReconnectPrinterWifi) {
                    showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show WiFi Error alert");
                } else if (tryingToReconnectHomeWifi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (getActivity() instanceof CompleteSetupActivity) {
                        ((CompleteSetupActivity) getActivity()).phoneFailedToConnectBackToHomeWiFi();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "triggered-> phoneFailedToConnectBackToHomeWiFi()");
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "not an instance of CompleteSetupActivity");
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show connection interrupted alert dialog");
                    showPrinterConnectionInterrupted();
                }
            });
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is invisible");

        }
    }

    /**
     * Follows the same decision order as onConnectionFailure, so both events lead to the same
     * outcome.
     */
    @Override
    public void onConnectionUnAvailable() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConnectionUnAvailable: ");
                clearProgressDialogAlert();
                if (tryingToReconnectPrinterWifi) {
                    showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show WiFi Error alert");
                } else if (tryingToReconnectHomeWifi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (getActivity() instanceof CompleteSetupActivity) {
                        ((CompleteSetupActivity) getActivity()).phoneFailedToConnectBackToHomeWiFi();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "triggered-> phoneFailedToConnectBackToHomeWiFi()");
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "not an instance of CompleteSetupActivity");
                    }
                } else {
                    showPrinterConnectionInterrupted();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show connection interrupted alert dialog");
                }
            });
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is invisible");
        }
    }

    /**
     * A new address can mean two things. After the push, it means the phone is back on a network
     * and must be checked against home Wi-Fi. During a printer reconnect, it is the printer's
     * address and the push restarts. If neither flag applies, only the progress alert is
     * dismissed.
     */
    @Override
    public void onIPAvailable(final String ipAddress) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onIPAvailable: ipAddress - " + ipAddress);
        if (isFragmentPresent()) {
            clearProgressDialogAlert();
            requireActivity().runOnUiThread(() -> {
                if (pushedConfiguration && !tryingToReconnectPrinterWifi) {
                    initializeLocationServiceUtils();
                    // Without location permission or with location off, the SSID is not compared,
                    // so completion goes ahead. For a user-initiated reconnect, the model is first
                    // told to skip unregistering the network callback.
                    if (!PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION) || !((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
                        if (tryingToReconnectHomeWifi && setUpPrinterModel != null) {
                            setUpPrinterModel.setSkipUnRegisterNetworkCallback(true);
                        }
                        onPushConfigurationComplete();
                    } else {
                        if (getActivity() != null) {
                            WifiUtil.getInstance().getWifiDetails(mWifiModel ->
                                    requireActivity().runOnUiThread(() -> {
                                        if (isConnectedToHomeWifi(mWifiModel)) {
                                            if (tryingToReconnectHomeWifi) {
                                                if (setUpPrinterModel != null) {
                                                    setUpPrinterModel.setSkipUnRegisterNetworkCallback(true);
                                                }
                                            }
                                            onPushConfigurationComplete();
                                        } else {
                                            // On the wrong SSID, a reconnect the user did not
                                            // start shows the error layout. A user-initiated one
                                            // is reported to the activity on Q and above. Below Q
                                            // nothing happens here, and the 20-second wait started
                                            // by connectBackHomeNetwork makes the final check.
                                            if (!tryingToReconnectHomeWifi) {
                                                showHomeWifiError(true);
                                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                if (getActivity() instanceof CompleteSetupActivity) {
                                                    ((CompleteSetupActivity) getActivity()).phoneFailedToConnectBackToHomeWiFi();
                                                }
                                            }
                                        }
                                    }));
                        }
                    }
                } else if (tryingToReconnectPrinterWifi) {
                    // The new address is stored in the model, in the local device and, through the
                    // activity, on the activity side, so that later LOSManager requests use it.
                    if (setUpPrinterModel != null) {
                        setUpPrinterModel.setIpAddress(ipAddress);
                    }
                    if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
                        setUpPrinterModel.getLocalDevice().setIpAddress(ipAddress);
                    }
                    if (getActivity() instanceof SetUpPrinterActivityNew) {
                        ((CompleteSetupActivity) getActivity()).setPrinterIpAddress(ipAddress);
                    }

                    // The flag is cleared before restarting, so a later address is treated as the
                    // normal return to home Wi-Fi.
                    tryingToReconnectPrinterWifi = false;
                    checkConfigurationStatus();
                }
            });
        }
    }

    /**
     * Replaces any open alert with a single-button error. Tapping OK hands control back to the
     * summary screen when the host is CompleteSetupActivity, and finishes the activity otherwise.
     */
    private void showWifiError(final String errorMessage) {
        if (isFragmentPresent()) {
            clearWifiAlert();
            clearProgressDialogAlert();
            requireActivity().runOnUiThread(() -> wifiErrorAlertDialog = AlertDialogUtil.showAlert(requireActivity(), errorMessage, getString(R.string.SDE_OK),
                    (dialog, which) -> {
                        if (isFragmentPresent()) {
                            dialog.dismiss();
                            requireActivity().runOnUiThread(() -> {
                                if (requireActivity() instanceof CompleteSetupActivity) {
                                    ((CompleteSetupActivity) requireActivity()).sendActivityFinishResultToSetupSummaryScreen();
                                } else {
                                    requireActivity().finish();
                                }

                            });
                        }
                    }));
        }
    }

    /**
     * Dismissal is posted to the UI thread. The field is nulled even when no alert was showing, so
     * that showProgress can create a new one.
     */
    private void clearProgressDialogAlert() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            });
        }
    }

    private void stopBackgroundService() {
        if (isFragmentPresent()) {
            Intent intent = new Intent(getActivity(), WifiConnectivityStatusService.class);
            requireActivity().stopService(intent);
        }
    }

    /**
     * Shows the printer-Wi-Fi retry alert only when no tracked alert is visible, so repeated calls
     * do not stack alerts. Retry marks a printer reconnect in progress. Cancel tears the setup
     * down.
     */
    public void reconnectPrinterWiFiHotSpot() {
        if (isFragmentPresent()) {
            if (wifiErrorAlertDialog == null || !wifiErrorAlertDialog.isShowing()) {
                requireActivity().runOnUiThread(() -> wifiErrorAlertDialog = AlertDialogUtil.showAlert(requireActivity(),
                        getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()),
                        getString(R.string.SDE_RETRY1), (dialog, which) -> {
                            dialog.dismiss();
                            tryingToReconnectPrinterWifi = true;

                            // Screen type 4, or location that is off or not permitted, connects
                            // without comparing the current SSID first. Otherwise
                            // connectPrinterWifiHotSpot checks the SSID before connecting.
                            if (setUpPrinterModel != null && setUpPrinterModel.getScreenType() == 4) {
                                connectHotspotWithoutLocation();
                            } else if (((CompleteSetupActivity) requireActivity()).isLocationEnabled() &&
                                    PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION)) {
                                connectPrinterWifiHotSpot();

                            } else {

                                connectHotspotWithoutLocation();
                            }
                        }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                            dialog.dismiss();
                            cancelCompleteSetupPage();
                        }));

            }
        }
    }

    /**
     * Fetches the connectivity service again, registers the listener and joins the printer hotspot
     * with the API that matches the SDK level. The outcome comes back through onIPAvailable or the
     * failure callbacks.
     */
    private void connectHotspotWithoutLocation() {

        if (!isFragmentPresent()) {
            return;
        }

        connectivityManager = (ConnectivityManager) requireActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid(),
                    setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
        } else {
            WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(requireActivity()), setUpPrinterModel.getPrinterWifiModel().getSsid(),
                    setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
        }
    }

    /**
     * Connects only when the phone is on some other SSID. If the printer model is missing, the
     * current SSID is null, or the phone already reports the printer's SSID, the retry alert is
     * shown again.
     */
    private void connectPrinterWifiHotSpot() {

        if (getActivity() == null)
            return;

        WifiUtil.getInstance().getWifiDetails(mWifiModel -> {

            WifiModel printerWifi = setUpPrinterModel.getPrinterWifiModel();

            if (printerWifi != null && mWifiModel.getSsid() != null &&
                    !mWifiModel.getSsid().equals(printerWifi.getSsid())) {

                connectivityManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(printerWifi.getSsid(),
                            printerWifi.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                } else {
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(getActivity()), printerWifi.getSsid(),
                            printerWifi.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                }
                // Below Q, the same 20-second wait used for home Wi-Fi is started here, and when
                // it ends it runs the home Wi-Fi check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    waitForHomeWifiConnectionStatus();
                }
            } else {
                reconnectPrinterWiFiHotSpot();
            }
        });
    }

    /**
     * Only warns before the push has completed. After it, the interruption is just logged, because
     * leaving the printer network is then expected.
     */
    private void showPrinterConnectionInterrupted() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                clearWifiAlert();

                if (!pushedConfiguration) {
                    wifiErrorAlertDialog = AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_IT_SEEMS_HAVE).
                                    concat(". ").concat(getString(R.string.SDE_DO_WANT_TRY)),
                            getString(R.string.SDE_RETRY1), (dialog, which) -> {
                                dialog.dismiss();
                                wifiErrorAlertDialog = null;
                                // pushedConfiguration is read again at click time, because the
                                // push may have finished while the alert was open. If it did,
                                // retry tears the setup down instead of pushing again.
                                if (pushedConfiguration) {
                                    cancelCompleteSetupPage();
                                } else {
                                    checkConfigurationStatus();
                                }
                            }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                                dialog.dismiss();
                                cancelCompleteSetupPage();
                            });
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection with printer is interrupted.");
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configuration are pushed to the printer." + pushedConfiguration);
                }
            });
        }
    }

    /**
     * With location available, WiFi-D first confirms the phone is on the printer SSID. Without
     * location, the SSID is not compared and configuration starts directly.
     */
    private void pushPrinterWifiConfiguration() {
        initializeLocationServiceUtils();
        if (isFragmentPresent() && PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION) &&
                ((CompleteSetupActivity) requireActivity()).isLocationEnabled()) {
            if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                WifiUtil.getInstance().getWifiDetails(this::onWifiDetailsReceived);
            } else {
                configurePrinter();
            }
        } else {
            configurePrinter();
        }
    }

    /**
     * A matching printer SSID continues to configuration. A mismatch, including a printer model
     * whose SSID differs, shows the retry alert.
     */
    private void onWifiDetailsReceived(WifiModel wifiModel) {
        if (setUpPrinterModel.getPrinterWifiModel() != null
                && setUpPrinterModel.getPrinterWifiModel().getSsid().equals(wifiModel.getSsid())) {
            configurePrinter();
        } else {
            reconnectPrinterWiFiHotSpot();
        }
    }

    /**
     * First request of the push: authenticate against the local device's IP address using the
     * stored uKey for its device ID and the current admin password. The response comes back in
     * onSetSuccess or onSetFailure under the "authenticate_user" code.
     */
    private void configurePrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configure Printer - Authentication initiated");
        LOSManager printerLosManager = new LOSManager(getActivity(), "authenticate_user",
                setUpPrinterModel.getLocalDevice().getIpAddress(),
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), this);
        printerLosManager.authenticateUser(SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), setUpPrinterModel.getLocalDevice().getDeviceID()), getCurrentAdminPassword(), setUpPrinterModel.getLocalDevice(),
                "private");
    }

    /**
     * Switches the screen to its connecting state. Discovery and next-wave printer classes go
     * through the reachability ping, so that discovery waits until the printer restarts. Any other
     * class, or a missing device or service model, starts mDNS discovery at once.
     */
    private void onPushConfigurationComplete() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "On Push Configuration complete.");
        if (isFragmentPresent()) {
            showHomeWifiError(false);
            binding.setupInProgress.setText(getString(R.string.SDE_CONNECTING1));
            binding.settingsSent.setVisibility(View.GONE);

            if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null &&
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null &&
                    (LOSManager.isDiscoveryDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass()) ||
                            LOSManager.isNextWaveDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass()))) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "check device reachability");
                checkDeviceReachability();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "start Mdns discovery after push config for Sedona");
                ((CompleteSetupActivity) requireActivity()).startMDNSDiscoveryAfterPushConfig();
            }

        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is invisible");
        }
    }

    /**
     * Pings the model's IP address and reports to pingStatus, which either loops back here or
     * starts discovery. Over WiFi-D no ping is made and discovery starts immediately.
     */
    private void checkDeviceReachability() {
        if (!setUpPrinterModel.isConnectedThroughWiFiD()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Check ping device reachability");
            new PingDevice().isReachable(setUpPrinterModel.getIpAddress(), false, this);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WiFi-D is not connected through reachability");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "start Mdns discovery after push config");
            ((CompleteSetupActivity) requireActivity()).startMDNSDiscoveryAfterPushConfig();
        }
    }

    /**
     * Opens the current-password prompt as a child dialog, with this fragment as its password
     * listener. If the prompt reports failure, an alert sends the user back to the summary screen,
     * or finishes a host of another type.
     */
    private void enterToErrorCase() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error case need to be handled here");
        if (isFragmentPresent()) {
            String enter_pct_pw = getString(R.string.SDE_ENTER_PCTPASSWORD);
            AdminCurrentPasswordFragment adminCurrentPasswordFragment = new AdminCurrentPasswordFragment(setUpPrinterModel.getIpAddress(),
                    setUpPrinterModel.getLocalDevice().getName(), SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()), enter_pct_pw, this,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), setUpPrinterModel.getLocalDevice(), "private", isSuccess -> {
                if (isFragmentPresent() && !isSuccess) {
                    if (isFragmentPresent()) {
                        requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE), getString(R.string.SDE_OK),
                                (dialog, which) -> {
                                    if (isFragmentPresent() && requireActivity() instanceof CompleteSetupActivity) {
                                        ((CompleteSetupActivity) requireActivity()).sendActivityFinishResultToSetupSummaryScreen();
                                    } else {
                                        requireActivity().finish();
                                    }

                                }));
                    }
                }
            });
            // Showing a dialog fragment after state has been saved would throw, so the prompt is
            // skipped and the attempt is logged.
            if (!adminCurrentPasswordFragment.isStateSaved() && (getChildFragmentManager() == null || !getChildFragmentManager().isStateSaved())) {
                adminCurrentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Attempted to commit Fragment transaction after state was saved.");
            }

        }
    }

    /**
     * Successful get responses need no action in this flow and are only logged.
     */
    @Override
    public void onGetSuccess(String requestCode, Object... obj) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetSuccess: ");
    }

    /**
     * Any failed get request ends the push attempt and falls back to the password prompt.
     */
    @Override
    public void onGetFailure(String requestCode, Object... obj) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetFailure: ");
                    clearProgressDialogAlert();
                    pushConfigurationInProgress = false;
                    enterToErrorCase();
                }
            });
        }
    }

    /**
     * Results are told apart by request code: "authenticate_user" leads to the set-all request,
     * and "set_all_request_code" means the configuration was applied.
     */
    @Override
    public void onSetSuccess(String requestCode, Object... obj) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configuration success");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (requestCode.equals("authenticate_user")) {
                        // The varargs are positional: token, then pKey, then uKey. A missing
                        // position becomes null; with a one-element array, for example, only the
                        // token is set.
                        String token = obj.length > 0 ? (String) obj[0] : null;
                        String pKey = obj.length > 1 ? (String) obj[1] : null;
                        String uKey = obj.length > 2 ? (String) obj[2] : null;
                        onAuthTokenSuccess(token, pKey, uKey);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth Success");
                    } else if (requestCode.equals("set_all_request_code")) {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                clearProgressDialogAlert();
                                ((CompleteSetupActivity) requireActivity()).checkConfigurationStatus(true, SetupInProgressFragment.this, setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), getCurrentAdminPassword());
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "check the printer install wizard status");
                                onConfigurationSuccess();

                                // Clear the stored serial number of the rebooting discovery device
                                SharedPreferenceUtils.setString(getActivity(), "serial_number_of_discovery_reboot_device", null);
                            });
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Pushed all the configuration");
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is not visible to the user");
                        }

                    }
                }
            });
        }
    }

    /**
     * The in-progress flag is cleared for every failure. Only an Integer first element is examined
     * further, and the branches are tried in order, so code 495 wins for any request.
     */
    @Override
    public void onSetFailure(String requestCode, Object... obj) {
        pushConfigurationInProgress = false;
        if (obj.length > 0 && obj[0] instanceof Integer) {
            int errorCode = (int) obj[0];
            if (errorCode == 495) {
                if (getActivity() instanceof SetUpPrinterActivityNew) {
                    ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                } else if (getActivity() instanceof DeviceSettingsActivity) {
                    ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                } else if (getActivity() instanceof CompleteSetupActivity) {
                    ((CompleteSetupActivity) getActivity()).throwCertificateException();
                }
                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder
                        .newInstance()
                        .setPrinterModel(setUpPrinterModel)
                        .setComment("setup failed due to certificate error")
                        .setItemName("xea1b_setup_printer_failed"));
            } else if (requestCode.equals("authenticate_user")) {
                String innerErrorCode = obj.length > 1 ? (String) obj[1] : null;
                onAuthTokenFailure(errorCode, innerErrorCode);
                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder
                        .newInstance()
                        .setPrinterModel(setUpPrinterModel)
                        .setComment("setup failed due to auth error")
                        .setItemName("xea1b_setup_printer_failed"));
            } else if (requestCode.equals("set_all_request_code") && errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
                    startSedonaAuthHelperActivity(setUpPrinterModel.getLocalDevice(), "admin_permission_not_enabled", sedonaRetrySetAccountAccessForBiddenHelperResultHandler);
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Set request failure.");
                AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder
                        .newInstance()
                        .setPrinterModel(setUpPrinterModel)
                        .setComment("setup failed. status code: " + errorCode + " reason: " + requestCode)
                        .setItemName("xea1b_setup_printer_failed"));
                clearProgressDialogAlert();
                enterToErrorCase();
            }
        }
    }

    /**
     * Second request of the push. It stores the returned uKey only when non-empty, always stores
     * the pKey, then sends the full configuration with a token built by LOSManager.getToken. The
     * fax flag and the remote-config setup-delay flag come from the model and the device's
     * internal name.
     */
    public void onAuthTokenSuccess(String authToken, String pKey, String uKey) {

        if (!isAdded()) {
            return;
        }
        if (uKey != null && !TextUtils.isEmpty(uKey)) {
            SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(),
                    SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()), uKey);
        }
        SecureVaultUtil.getInstance().setDevicePKey(requireActivity(),
                SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()), pKey);

        LOSManager printerLosManager = new LOSManager(requireActivity(), "set_all_request_code", setUpPrinterModel.getLocalDevice().getIpAddress(),
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), this);
        printerLosManager.setDeviceConfiguration(
                LOSManager.getToken(getActivity(), authToken, setUpPrinterModel.getLocalDevice(),
                        setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass()),
                setUpPrinterModel,
                getCurrentAdminPassword(),
                setUpPrinterModel.isFaxCapable(),
                RemoteConfigWrapper.getSetupPrinterConfig(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getInternalName()).getIsSetupDelayRequired());
    }

    /**
     * Runs on the UI thread. Code 495 goes to whichever of the three known host activities is
     * attached. Any other code opens the password prompt.
     */
    public void onAuthTokenFailure(int errorCode, String innerErrorCode) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth Token Failure");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                clearProgressDialogAlert();
                if (errorCode == 495) {
                    if (getActivity() instanceof SetUpPrinterActivityNew) {
                        ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof DeviceSettingsActivity) {
                        ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof CompleteSetupActivity) {
                        ((CompleteSetupActivity) getActivity()).throwCertificateException();
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token failure");
                    clearProgressDialogAlert();
                    enterToErrorCase();
                }
            });
        }
    }

    /**
     * Records the finished push in the fragment and the activity. It fills in local device fields
     * the flow knows about: the serial if missing, the address from the friendly location, and the
     * timestamp. It removes the device from the NFC list, marks it as a favorite, and copies the
     * model's IP back when a non-WiFi-D device has lost it.
     */
    public void onConfigurationSuccess() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onConfiguration success");
        pushedConfiguration = true;
        if (getActivity() instanceof CompleteSetupActivity) {
            ((CompleteSetupActivity) getActivity()).setPushedConfiguration(true);
        }

        if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() == null && setUpPrinterModel.getSerialNumber() != null) {
            setUpPrinterModel.getLocalDevice().setSerialNumber(setUpPrinterModel.getSerialNumber());
        }

        if (setUpPrinterModel != null && setUpPrinterModel.getPrinterDetailsModel() != null && setUpPrinterModel.getLocalDevice() != null)
            setUpPrinterModel.getLocalDevice().setAddress1(setUpPrinterModel.getPrinterDetailsModel().getFriendlyPrinterLocation());

        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null)
            setUpPrinterModel.getLocalDevice().setTimeStamp(System.currentTimeMillis());

        AppData.getInstance().getApplication().removeSetupPrinterIdFromNFCList(setUpPrinterModel.getLocalDevice().getDeviceID());

        FavoritesManager.addSetupPrinterAsFavorite(getActivity(), setUpPrinterModel.getLocalDevice());

        if (setUpPrinterModel != null && !setUpPrinterModel.isConnectedThroughWiFiD() &&
                TextUtils.isEmpty(setUpPrinterModel.getLocalDevice().getIpAddress()) &&
                !TextUtils.isEmpty(setUpPrinterModel.getIpAddress())) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "restoring ip address in the local device object");
            setUpPrinterModel.getLocalDevice().setIpAddress(setUpPrinterModel.getIpAddress());
        }
    }


    /**
     * The flag is set before connecting so that any failure during this attempt is routed as a
     * user-initiated reconnect.
     */
    private void onReconnectToHomeWifi(View view) {
        tryingToReconnectHomeWifi = true;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Reconnect to home wifi clicked");
        connectBackHomeNetwork();
    }

    /**
     * Saves the instance flags and the ping resume flag. The pending home Wi-Fi flag is not saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(SETUP_PRINTER_MODEL, setUpPrinterModel);
        outState.putInt(SETUP_TYPE, setupType);
        outState.putBoolean(PUSHED_CONFIGURATION, pushedConfiguration);
        outState.putBoolean(TRYING_TO_CONNECT_PRINTER, tryingToReconnectPrinterWifi);
        outState.putBoolean(TRYING_TO_CONNECT_HOME_WIFI, tryingToReconnectHomeWifi);
        outState.putBoolean(KEY_RESUME_RECHABILITY_PING, RESUME_DEVICE_RECHABILITY_PING);
        super.onSaveInstanceState(outState);
    }

    /**
     * This screen is shown inline, not as a dialog, so it has no style, no dialog buttons and no
     * button handlers.
     */
    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {
    }

    @Override
    protected void onNeutralButtonClick(View v) {
    }

    @Override
    protected void onNegativeButtonClick(View v) {
    }

    /**
     * Shows the progress alert only below Android Q and only when none exists yet, so repeated
     * calls reuse the one alert.
     */
    private void showProgress() {
        if (isFragmentPresent()) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && progressDialog == null) {
                requireActivity().runOnUiThread(() -> progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), null,
                        getString(R.string.SDE_MAKING_PEER_PEER), null, null));
            }
        }
    }

    /**
     * Records the screen view once. The super call with true marks the page as recorded for later
     * calls.
     */
    @Override
    protected void setAnalyticsScreenView(boolean isPageRecorded) {
        if (isPageRecorded == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.
                    newInstance().
                    setScreenName("setup_in_progress_during_install_wizard_screen")
                    .setScreenClass(getClass().getSimpleName()));
        }
    }

    /**
     * Prompts for the home Wi-Fi password. A non-empty answer is stored in encoded form through
     * ActivityUtils.encodeString, and connectBackHomeNetwork then passes its empty-key check. An
     * empty answer prompts again, and cancel and unable-to-login do nothing.
     */
    private void requestHomeWifiPassword(String ssid) {

        if (!isFragmentPresent()) {
            return;
        }

        requireActivity().runOnUiThread(() -> AlertDialogUtil.showPasswordRequestAlert(getActivity(), ssid,
                new OnPasswordUpdateListener() {
                    @Override
                    public void onPasswordUpdated(String password) {
                        if (!TextUtils.isEmpty(password)) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Non-empty password obtained from user");

                            if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null) {
                                setUpPrinterModel.getHomeWifiModel().setWPKey(ActivityUtils.encodeString(password));
                            }

                            connectBackHomeNetwork();
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Empty password obtained from user.");
                            requestHomeWifiPassword(ssid);
                        }
                    }

                    @Override
                    public void onCurrentPasswordCancelled() {
                    }

                    @Override
                    public void onUnableToLogin() {
                    }
                }));
    }

    /**
     * An unreachable printer is taken to be restarting, and discovery starts. A reachable one is
     * pinged again until 420 s have passed since the first reachable result: a reply 421 s after
     * that moment starts discovery, while one at exactly 420 s pings again. An
     * IllegalStateException while handling the result sets the static flag, and onResume pings
     * again.
     */
    @Override
    public void pingStatus(boolean isREachable) {
        try {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    if (!isREachable) {  /** *Printer is unreachable (likely rebooting)*/
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Ping failed \u2014 assuming printer might be rebooting. & Starting Autodiscovery.");
                        ((CompleteSetupActivity) requireActivity()).startMDNSDiscoveryAfterPushConfig();
                    } else {
                        if (printerRestartTime == null) {
                            printerRestartTime = new Date();
                        }
                        long elapsedSeconds = (new Date().getTime() - printerRestartTime.getTime()) / 1000;
                        if (elapsedSeconds > PRINTER_RESTART_TIMEOUT_SECONDS) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Restart time has been elapsed. & Starting AutoDiscovery");
                            ((CompleteSetupActivity) requireActivity()).startMDNSDiscoveryAfterPushConfig();
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Ping success \u2014 printer still reachable. Retrying...");
                            checkDeviceReachability();
                        }
                    }
                });
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment invisible now.");
            }
        } catch (IllegalStateException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Ping IllegalStateException.");
            RESUME_DEVICE_RECHABILITY_PING = true;
            e.getStackTrace();
        }
    }

    /**
     * Receives a new token from the password prompt and runs the configuration step again with the
     * stored uKey. The current admin password is passed in the pKey position.
     */
    @Override
    public void onPasswordUpdated(String token) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "New token trieved");
                String uKey = SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), setUpPrinterModel.getLocalDevice().getDeviceID());
                onAuthTokenSuccess(token, getCurrentAdminPassword(), uKey);
            });
        }
    }

    /**
     * Cancelling the password prompt sends a back-press result to the summary screen when the host
     * is CompleteSetupActivity, and finishes the activity otherwise.
     */
    @Override
    public void onCurrentPasswordCancelled() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Current password pop-up is canclled");
        if (isFragmentPresent() && requireActivity() instanceof CompleteSetupActivity)
            ((CompleteSetupActivity) requireActivity()).sendActivityBackPressResultToSetupSummaryScreen();
        else requireActivity().finish();
    }

    /**
     * Opens the troubleshooting helper when the model has a local device. Whatever result comes
     * back, the unable-to-login handler opens the password prompt again.
     */
    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User prefered to do troubleshoot connecting");
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            startSedonaAuthHelperActivity(setUpPrinterModel.getLocalDevice(), "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
        }
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Any result clears progress, resets the push flag and reopens
     * the password prompt.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        clearProgressDialogAlert();
        pushConfigurationInProgress = false;
        enterToErrorCase();
    });

    /**
     * Result of the helper opened after a 403 on set-all. Authentication and configuration are
     * retried only for the admin-access result code. Any other result sends a back-press result to
     * the summary screen.
     */
    ActivityResultLauncher<Intent> sedonaRetrySetAccountAccessForBiddenHelperResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (isFragmentPresent()) {
            // Retry only if the user has come back from troubleshooting with the expected result code
            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                configurePrinter();
            } else {
                if (isFragmentPresent() && requireActivity() instanceof CompleteSetupActivity)
                    ((CompleteSetupActivity) requireActivity()).sendActivityBackPressResultToSetupSummaryScreen();
            }
        }
    });

    /**
     * Source-only int constants for setupType. initViews handles 0 and 2 explicitly and treats
     * every other value like AUTO_DISCOVERY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SetupPhase {
        int PUSH_CONFIGURATION = 0;
        int AUTO_DISCOVERY = 1;
        int WRONG_HOME_WIFI = 2;
    }
}
