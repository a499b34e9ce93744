package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.icu.util.LocaleData;
import android.icu.util.ULocale;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSetupNewPrinterSummaryBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.OnAuthTokenListener;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.manager.GpsBroadcastReceiver;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.adapter.DeviceSettingsAdapter;
import com.cymelia.experience.ui.listener.SetupPrinterSummaryListener;
import com.cymelia.experience.ui.listener.WifiOidListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.TimePickerMaterial;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.DateFormat;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SetupPrinterSummaryViewModel;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.DateUtils;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.ResponseMessageUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements the callback interfaces of the editor fragments, LOSManager, the shared
 * NetworkCallbacks, the GPS receiver and LocationServiceUtils, so every asynchronous result in the
 * flow comes back to a method of this one fragment and can read or change its flags.
 */
public class SetupNewPrinterSummaryFragment extends DeviceSettingsFragment implements SetupPrinterSummaryListener,
        WiFiChangeListener, WifiOidListener, LocationServiceUtils.LocationServiceListener,
        SetupPrinterDataCallback, OnVCCImportRequestListener, OnAuthTokenListener,
        OnPasswordUpdateListener, ConfigurationListener {

    /**
     * Bundle key under which onSaveInstanceState stores the setup model and onCreate reads it
     * back.
     */
    private static final String KEY_SETUP_PRINTER_MODEL = "KEY_SETUP_PRINTER_MODEL";
    /**
     * The host activity cast in onAttach; it stays null if that cast throws, and it is cleared
     * again in onDetach, so every use goes through a null check.
     */
    private SetupPrinterDataCallback setupPrinterDataCallback;
    /**
     * The user's home network, the target of reconnection once the configuration has been pushed;
     * isConnectedToHomeWifi compares against its SSID.
     */
    private WifiModel homeWifi;
    /**
     * Bound in initViews to the swipe container inside the inflated layout; completeSetupBtn is
     * reached through it by many failure and retry paths.
     */
    private FragmentSetupNewPrinterSummaryBinding fragmentBinding;

    /**
     * The host activity cast in onAttach without a try block, so a host that does not implement
     * FragmentCallback fails at attach time; it is used to push every editor fragment.
     */
    private FragmentCallback fragmentCallback;
    /**
     * Backing list of the adapter; loadMenu replaces it with a fresh list each time instead of
     * editing it in place.
     */
    private List<SmallCardContent> menuItems;
    /**
     * Static, so one model is shared by every instance and outlives the fragment; newInstance and
     * onCreate write it, the editor fragments read it through getSetupPrinterModelData, and
     * onSaveInstanceState keeps it across process death.
     */
    public static SetUpPrinterModel setUpPrinterModel;
    /**
     * Single progress dialog slot: showProgress fills it on the UI thread and
     * clearProgressDialogAlert dismisses and nulls it.
     */
    private AlertDialog progressDialog;
    private static final String TAG = "SETUP_SUMMARY_FRAGMENT";
    /**
     * Becomes true in onConfigurationSuccess and false again in onConfigurationFailure. While
     * true, onResume restarts the home Wi-Fi wait, onIPAvailable goes to the reboot dialog, and
     * showPrinterConnectionInterrupted shows nothing.
     */
    private boolean pushedConfiguration = Boolean.FALSE;
    /**
     * Registered by invokeGPSReceivers only while null and nulled after each unregister, so
     * onPause, onDestroy and waitUntilPrinterReboots can all unregister without unregistering
     * twice.
     */
    private GpsBroadcastReceiver gpsBroadcastReceiver;
    private LocalDeviceEntity localDevice = null;
    /**
     * While true, the back callback set up in onCreate swallows back presses; configurePrinter
     * sets it, and the failure, cancel and header paths clear it.
     */
    private boolean disableUiUntilPrinterSetupComplete = Boolean.FALSE;
    /**
     * One slot for every Wi-Fi related alert; reconnectPrinterWiFiHotSpot checks whether it is
     * showing so the same prompt is not stacked twice.
     */
    private AlertDialog wifiErrorAlertDialog;
    /**
     * A value of 1 gives the device settings titles in onResume, setPrinterHeaderDetails and
     * getPageTitle; any other value gives the setup summary subtitle.
     */
    int screenType;
    /**
     * Set by the retry button of reconnectPrinterWiFiHotSpot and cleared in onIPAvailable; while
     * it is true, onConnectionFailure and onConnectionUnAvailable show a Wi-Fi error whose OK
     * button finishes the activity.
     */
    private boolean tryingToReconnectPrinterWifi = false; // Flag to decide if we want to re-attempt connecting back to printer's wifi network again after a disconnection.
    /**
     * Set on the first tap of the complete setup button and not reset here; after a successful
     * printer Wi-Fi reconnection, onIPAvailable uses it to run onCompleteSetup again.
     */
    boolean isCompleteSetupButtonPressed = false;
    /**
     * Besides holding the restart dialog, it acts as a guard: waitForWifiConnectionStatus and
     * waitUntilPrinterReboots do nothing new while it is showing.
     */
    private AlertDialog deviceRestartDialog;
    /**
     * Fetched in initData and fetched again before each hotspot connection; it is used to bind and
     * unbind the process network and to unregister the shared callback.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Created lazily by initializeLocationUtils; waitForWifiConnectionStatus,
     * reconnectPrinterWiFiHotSpot and pushPrinterWifiConfiguration dereference it, so it has to
     * exist before they run, which initData arranges.
     */
    private LocationServiceUtils locationServiceUtils;

    /**
     * Opens the system Wi-Fi panel so the user can connect manually.
     * */

    ActivityResultLauncher<Intent> connectManuallyResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {

            });

    /**
     * Hands the visibility request to the host activity; when the fragment is detached the
     * callback is null and the request is dropped.
     */
    @Override
    public void nextMenuVisibility(boolean status) {
        if (setupPrinterDataCallback != null)
            setupPrinterDataCallback.nextMenuVisibility(status);
    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetails) {
        // Creating the model here means fax details that arrive before the model exists are kept
        // rather than dropped.
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setFaxDetailsModel(faxDetails);
        setFaxDetails();
    }

    /**
     * The home network chosen in the connectivity editor is read from the shared model; the menu
     * is rebuilt only once initialiseMenus has created the adapter.
     */
    @Override
    public void updateConnectivityDetails() {
        if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null) {
            homeWifi = setUpPrinterModel.getHomeWifiModel();
            if (deviceSettingsAdapter != null && homeWifi != null) {
                loadMenu();
            }
        }
    }

    @Override
    public void updateMeasurementDetails() {
        setPrinterMeasurementDetails();
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {

        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setPrinterDetailsModel(printerDetailsModel);
        // The friendly name and location are also copied into the stored local device, so the
        // entity saved later carries the edited values; the location goes into address1.
        if (setUpPrinterModel.getLocalDevice() != null && printerDetailsModel != null) {
            setUpPrinterModel.getLocalDevice().setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
            setUpPrinterModel.getLocalDevice().setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
        }
        setPrinterDetails();
    }

    /**
     * Rebuilds the whole card list; setAdminPassword rebuilds it once more when the adapter
     * exists, so the password card reflects the latest stored key.
     */
    @Override
    public void updateData() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"updateData:");
        loadMenu();
        setAdminPassword();
    }

    /**
     * Each call builds a new list from the current fields and a new adapter, rather than notifying
     * the existing adapter. menuItems must already be non-null, because clear() is called on it
     * first.
     */
    private void loadMenu() {
        menuItems.clear();
        menuItems = getMenuItems();
        // Posted to the UI thread because callers include network and LOSManager callbacks that
        // may arrive on other threads; the RecyclerView may only be touched on the UI thread.
        requireActivity().runOnUiThread(() -> {
            deviceSettingsAdapter = new DeviceSettingsAdapter(menuItems, SetupNewPrinterSummaryFragment.this);
            fragmentBinding.rvSetupSummary.setLayoutManager(new LinearLayoutManager(getContext()));
            fragmentBinding.rvSetupSummary.setAdapter(deviceSettingsAdapter);
        });
    }

    /**
     * Editor fragments read the shared setup model through this method rather than getting a copy.
     */
    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        return setUpPrinterModel;
    }

    @Override
    public void onCallFailed(HttpError error) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onCallFailed");
    }

    /**
     * Same success sequence as the "set_all_request_code" branch of onSetSuccess: dismiss
     * progress, ask the activity for the configuration status, then mark the configuration as
     * pushed.
     */
    @Override
    public void onImportSettingSuccess(int settingsStatus) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onImportSettingSuccess");
        if (!isFragmentPresent()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            clearProgressDialogAlert();
            // Already on the UI thread here, so runOnUiThread runs this at once instead of posting
            // it.
            requireActivity().runOnUiThread(() -> onAppProgressStart());
            ((SetUpPrinterActivityNew) requireActivity()).checkConfigurationStatus(true, SetupNewPrinterSummaryFragment.this, getClassName(),getCurrentAdminPassword());
            onConfigurationSuccess();
        });
    }

    /**
     * A code of 495 is treated as a certificate error and handed to whichever host activity type
     * is present; any other code falls through to onConfigurationFailure with the message text.
     */
    @Override
    public void onImportSettingFailed(int errorCode, String success) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onImportSettingFailed");
        if (!isFragmentPresent()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            clearProgressDialogAlert();
            // Only the setup activity branch records the failure event in analytics; the device
            // settings branch only raises the certificate error.
            if (errorCode == 495) {
                onAppProgressStop();
                if (getActivity() != null && getActivity() instanceof SetUpPrinterActivityNew) {
                    ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                    AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.newInstance()
                            .setPrinterModel(setUpPrinterModel)
                            .setComment("Certificate error")
                            .setItemName("xea1b_setup_printer_failed"));
                } else if(getActivity() instanceof DeviceSettingsActivity){
                    ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                }
            } else {
                onConfigurationFailure(success);
            }
        });
    }


    /**
     * Second step of configuring: the credentials from the "authenticate_user" reply are stored in
     * the secure vault, and then the full configuration request is sent. Its answer comes back
     * through onSetSuccess or onSetFailure.
     */
    @Override
    public void onAuthTokenSuccess(String token, String refreshToken, String deviceUkey) {
        if (!isFragmentPresent()) {
            return;
        }
        // Store the credentials and push the configuration to the printer.
        if(deviceUkey != null && !TextUtils.isEmpty(deviceUkey)) {
            // The device UKey is overwritten only when a non-empty value came back, so an earlier
            // key is kept otherwise.
            SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice), deviceUkey);
        }
        // The refresh token is stored as the device PKey without a check; getCurrentPassword later
        // reads this key and compares it with AdminPasswordModel.DEFAULT_PKEY.
        SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice), refreshToken);

        // The request code "set_all_request_code" lets onSetSuccess and onSetFailure tell this
        // reply apart from the authentication reply. The last argument comes from remote config,
        // keyed by the printer's internal level-of-service name, so the local device and its
        // level-of-service model must be non-null.
        new LOSManager(requireActivity(), "set_all_request_code", localDevice.getIpAddress(), getClassName(), SetupNewPrinterSummaryFragment.this)
                .setDeviceConfiguration(LOSManager.getToken(getActivity(), token, localDevice, getClassName()), setUpPrinterModel, getCurrentAdminPassword(), isDeviceCapableOfFax, RemoteConfigWrapper.getSetupPrinterConfig(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getInternalName()).getIsSetupDelayRequired());
    }

    /**
     * Ends the busy state and picks a recovery by error code: 495 raises a certificate error, 401
     * asks for a password, and any other code only re-enables the button and shows the printer's
     * message.
     */
    @Override
    public void onAuthTokenFailure(int errorCode, String message) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Auth token failure");
        if (!isFragmentPresent()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            onAppProgressStop();
            clearProgressDialogAlert();

            // Certificate errors do not re-enable the complete setup button here; the host
            // activity's throwCertificateException handles them.
            if (errorCode == 495) {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Certificate error");
                if (getActivity() instanceof SetUpPrinterActivityNew) {
                    ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                } else if(getActivity() instanceof DeviceSettingsActivity){
                    ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                }
            } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // An HTTP 401 with the message "AUTH_ERROR" means the stored password was
                // rejected, so the user is asked for the current one in a popup. Any other 401
                // opens the admin password editor and shows the printer's message as a toast.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unauthorized user");
                if (message != null && message.equals("AUTH_ERROR")) {
                    showAdminPasswordPopup();
                } else {
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Show error message as toast as received from printer");
                    fragmentBinding.completeSetupBtn.setEnabled(Boolean.TRUE);
                    disableUiUntilPrinterSetupComplete = Boolean.FALSE;
                    showAdminPasswordFragment();
                    ToastUtil.showToastShortMessage(requireActivity(), ResponseMessageUtils.getErrorMessageFromCode(requireActivity(), message));
                }
            } else {
                // Re-enabling the button and clearing the busy flag lets the user retry and use
                // back navigation again.
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Show error message as toast as received from printer");
                fragmentBinding.completeSetupBtn.setEnabled(Boolean.TRUE);
                disableUiUntilPrinterSetupComplete = Boolean.FALSE;
                ToastUtil.showToastShortMessage(requireActivity(), ResponseMessageUtils.getErrorMessageFromCode(requireActivity(), message));
            }
        });
    }

    /**
     * Called by the password popup with the password the user entered. The configuration is sent
     * straight away with a token built from that password, without the "authenticate_user" round
     * trip that configurePrinter starts.
     */
    @Override
    public void onPasswordUpdated(String password) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Configure Printer - Authentication initiated");
                onAppProgressStart();
                showProgress(getString(R.string.SDE_CONFIGURING_PRINTER).concat(" \n ")
                        .concat(getString(R.string.SDE_PLEASE_WAIT2)));
                // Uses the same request code as onAuthTokenSuccess, so the reply is handled by the
                // "set_all_request_code" branches.
                new LOSManager(requireActivity(), "set_all_request_code", localDevice.getIpAddress(), getClassName(), SetupNewPrinterSummaryFragment.this)
                        .setDeviceConfiguration(LOSManager.getToken(getActivity(), password, localDevice, getClassName()), setUpPrinterModel, getCurrentAdminPassword(), isDeviceCapableOfFax, RemoteConfigWrapper.getSetupPrinterConfig(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getInternalName()).getIsSetupDelayRequired());
            });
        }
        // Runs even when the fragment is no longer present; setAdminPassword returns early if the
        // binding is null.
        setAdminPassword();
    }

    /**
     * The user dismissed the password popup, so the busy state is undone and the complete setup
     * button can be pressed again.
     */
    @Override
    public void onCurrentPasswordCancelled() {
        if (isFragmentPresent())
            requireActivity().runOnUiThread(() -> {
                onAppProgressStop();
                fragmentBinding.completeSetupBtn.setEnabled(Boolean.TRUE);
                disableUiUntilPrinterSetupComplete = Boolean.FALSE;
            });
    }

    /**
     * Launches the login troubleshooting screen; whatever result it returns, its launcher reopens
     * the password popup.
     */
    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onUnableToLogin");
        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }

    /**
     * Copies the parts of the setup model that the fragment keeps in fields, including inherited
     * ones such as wifiModel and printerDetailsModel, and stores the model in the static field.
     */
    public static SetupNewPrinterSummaryFragment newInstance(SetUpPrinterModel data) {
        SetupNewPrinterSummaryFragment setupNewPrinterSummaryFragment = new SetupNewPrinterSummaryFragment();
        // With null data the fields keep their defaults and the static model keeps whatever an
        // earlier call put there.
        if (data != null) {
            setupNewPrinterSummaryFragment.screenType = data.getScreenType();
            setupNewPrinterSummaryFragment.homeWifi = data.getHomeWifiModel();
            setupNewPrinterSummaryFragment.wifiModel = data.getPrinterWifiModel();
            setupNewPrinterSummaryFragment.localDevice = data.getLocalDevice();
            setupNewPrinterSummaryFragment.isDeviceCapableOfFax = data.isFaxCapable();
            setupNewPrinterSummaryFragment.printerDetailsModel = data.getPrinterDetailsModel();
            SetupNewPrinterSummaryFragment.setUpPrinterModel = data;
        }
        return setupNewPrinterSummaryFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (isFragmentPresent()) {
            // Both casts are to the same activity, but only the second is wrapped in a try block,
            // so a host without SetupPrinterDataCallback is logged and leaves that field null.
            fragmentCallback = (FragmentCallback) getActivity();
            try {
                setupPrinterDataCallback = (SetupPrinterDataCallback) getActivity();
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Exception Attach()- lifecycle method. message: " + ex.getMessage());
            }
        }
    }

    /**
     * Clearing both activity references stops later callbacks from reaching a detached activity;
     * each use of them checks for null first.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
        setupPrinterDataCallback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After process death the static model is gone, so it is read back from the bundle written
        // by onSaveInstanceState and the fields are restored from it in the same way as in
        // newInstance.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SETUP_PRINTER_MODEL)) {
            setUpPrinterModel = savedInstanceState.getParcelable(KEY_SETUP_PRINTER_MODEL);
            if (setUpPrinterModel != null) {
                screenType = setUpPrinterModel.getScreenType();
                homeWifi = setUpPrinterModel.getHomeWifiModel();
                wifiModel = setUpPrinterModel.getPrinterWifiModel();
                localDevice = setUpPrinterModel.getLocalDevice();
                isDeviceCapableOfFax = setUpPrinterModel.isFaxCapable();
                printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
            }

            // An editor fragment recreated by the FragmentManager still points at the old instance
            // of this fragment; reInstantiateCallback points it at this one so its results reach
            // the current screen.
            final Fragment fragment = getCurrentlyAddedFragment();

            if(fragment != null){
                if (fragment instanceof PrinterDetailsFragment) {
                    ((PrinterDetailsFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                } else if (fragment instanceof HomeWifiFragment) {
                    ((HomeWifiFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                } else if (fragment instanceof MeasurementFragment) {
                    ((MeasurementFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                } else if (fragment instanceof DateAndTimeFragment) {
                    ((DateAndTimeFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                } else if (fragment instanceof AdminPasswordFragment) {
                    ((AdminPasswordFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                } else if (fragment instanceof FaxFragment) {
                    ((FaxFragment) fragment).reInstantiateCallback(SetupNewPrinterSummaryFragment.this);
                }
            }
        }

        // Enabled from the start, so it takes every back press while this fragment is alive; it
        // pops the back stack only when setup is not in progress, otherwise back does nothing.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!disableUiUntilPrinterSetupComplete) {
                    getParentFragmentManager().popBackStackImmediate();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher removes it once the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Setup summary page is loaded");
        FragmentSetupNewPrinterSummaryBinding binding = (FragmentSetupNewPrinterSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_setup_new_printer_summary, container, false);
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * initData runs before initialiseMenus. The adapter does not exist yet, so the set methods
     * only fill fields and the card list is built once at the end.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initialiseMenus();
    }

    /**
     * Dialogs are dismissed and the GPS receiver is unregistered while paused; onResume registers
     * the receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearProgressDialogAlert();
        clearWifiAlert();

        if (isFragmentPresent() && gpsBroadcastReceiver != null) {
            requireActivity().unregisterReceiver(gpsBroadcastReceiver);
            gpsBroadcastReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentPresent()) {
            requireActivity().setTitle(getPageTitle());
            // Type 1 shows the page title as subtitle and empties the main title; any other type
            // shows the setup summary subtitle. The host is cast to SetUpPrinterActivityNew
            // unconditionally for nextMenuText.
            if (screenType == 1) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setAppbarSubTitle(getPageTitle());
                    getActivity().setTitle("");
                }
            } else {
                ((BaseActivity) requireActivity()).setAppbarSubTitle(getString(R.string.SDE_SETUP_SUMMARY));
            }
            ((SetUpPrinterActivityNew) requireActivity()).nextMenuText(getString(R.string.SDE_NEXT_UC));
        }

        // The shared next menu stays hidden on this screen; the complete setup button takes its
        // place.
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(false);
        }
        // Register for GPS changes
        invokeGPSReceivers();

        // Coming back from the system Wi-Fi panel, or any other pause, after the configuration was
        // pushed starts the 20 second home Wi-Fi check again.
        if (pushedConfiguration) {
            waitForWifiConnectionStatus(homeWifi);
        }
    }

    /**
     * Registers the GPS receiver only when none is registered and location is already enabled;
     * otherwise onLocationServiceStatusChange retries later.
     */
    private void invokeGPSReceivers() {
        if (isFragmentPresent() && gpsBroadcastReceiver == null) {
            if (locationServiceUtils != null && locationServiceUtils.isLocationEnabled()) {
                gpsBroadcastReceiver = new GpsBroadcastReceiver(SetupNewPrinterSummaryFragment.this);
                // Registered as not exported so that only the system broadcast for provider
                // changes can reach it.
                requireActivity().registerReceiver(gpsBroadcastReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Releases what this fragment holds: the dialogs, the GPS receiver and two result launchers.
     */
    @Override
    public void onDestroy() {
        clearWifiAlert();
        if (deviceRestartDialog != null) {
            deviceRestartDialog.dismiss();
            deviceRestartDialog = null;
        }
        unRegisterGPSReceiver();

        if (connectManuallyResultLauncher != null) {
            connectManuallyResultLauncher.unregister();
        }

        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        super.onDestroy();
    }

    /**
     * The binding is taken from the swipe container inside the inflated root, not from the root
     * itself; if it cannot be bound, the button and view model setup are skipped.
     */
    private void initViews(View view) {
        fragmentBinding = DataBindingUtil.bind(view.findViewById(R.id.swipe_refresh_container));
        if (fragmentBinding != null) {
            SetupPrinterSummaryViewModel viewModel = new SetupPrinterSummaryViewModel(this);
            fragmentBinding.setSummary(viewModel);
            fragmentBinding.setLifecycleOwner(this);
            // Starts disabled; only setWifiDetails enables it, and that runs only when a local
            // device is present in setPrinterHeaderDetails.
            fragmentBinding.completeSetupBtn.setEnabled(Boolean.FALSE);
            SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_container);
            // Places the refresh indicator at offset 0 of the view.
            swipeRefreshLayout.setProgressViewEndTarget(false, 0);
        }
    }

    /**
     * Dispatches on the card title compared with the same localized strings used in getMenuItems,
     * so a title change has to be made in both places. A card whose title matches none does
     * nothing.
     */
    @Override
    public void onClick(View view, SmallCardContent smallCardContent) {
        if (smallCardContent.getTitle().equals(getString(R.string.SDE_CONNECTIVITY))) {
            showConnectivityFragment();
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_ABOUT))) {
            showPrinterDetailsFragment();
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_DATE_TIME))) {
            showDateTimeFragment(localDevice);
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_MEASUREMENTS))) {
            showMeasurementFragment(localDevice);
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_EMAIL2))) {
            showScanToEmailFragment(localDevice);
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_FAX))) {
            showFaxFragment(localDevice);
        } else if (smallCardContent.getTitle().equals(getString(R.string.SDE_ADMIN_PASSWORD))) {
            showAdminPasswordFragment();
        }
    }

    private void showScanToEmailFragment(LocalDeviceEntity localDeviceEntity) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Email is clicked.");
        reloadData = Boolean.FALSE;
        ScanToEmailFragment emailFragment = ScanToEmailFragment.Companion.newInstance(2, localDeviceEntity, setUpPrinterModel.isConnectedThroughWiFiD());
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentChangeCallback(emailFragment, true);
        }
    }

    /**
     * The fax editor gets the model's fax list; requireNonNull makes a missing device fail here
     * with NullPointerException, and the level-of-service line needs a non-null setup model.
     */
    private void showFaxFragment(@NonNull LocalDeviceEntity deviceEntity) {
        FaxFragment faxFragment = FaxFragment.newInstance(2, setUpPrinterModel != null ? setUpPrinterModel.getFaxDetailsModel() : null, this, getCurrentAdminPassword(), deviceEntity);
        Bundle faxBundle = new Bundle();
        // Every editor gets the same bundle keys: the device IP, "is_vcc_export_setting_required"
        // set to false, and the level-of-service model; some add the device ID or the local
        // device.
        faxBundle.putString("deviceIPAddress", Objects.requireNonNull(deviceEntity).getIpAddress());
        faxBundle.putString("deviceId", Objects.requireNonNull(deviceEntity).getDeviceID());
        faxBundle.putBoolean("is_vcc_export_setting_required", false);
        faxBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        faxFragment.setArguments(faxBundle);
        fragmentCallback.onFragmentChangeCallback(faxFragment, true);
    }

    private void showMeasurementFragment(@NonNull LocalDeviceEntity deviceEntity) {
        MeasurementFragment measurementFragment = MeasurementFragment.newInstance(2, setUpPrinterModel != null ? setUpPrinterModel.getPrinterMeasurementDataModel() : null, this, getCurrentAdminPassword(), deviceEntity);
        Bundle measurementBundle = new Bundle();
        measurementBundle.putString("deviceIPAddress", Objects.requireNonNull(deviceEntity).getIpAddress());
        measurementBundle.putBoolean("is_vcc_export_setting_required", false);
        measurementBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        measurementFragment.setArguments(measurementBundle);
        fragmentCallback.onFragmentChangeCallback(measurementFragment, true);
    }

    /**
     * Without a printer Wi-Fi link there is no home network to edit, so a dialog only shows the
     * current IP address. The square brackets are removed from the format string before
     * String.format fills in the app name and the IP.
     */
    private void showConnectivityFragment() {
        if (!setUpPrinterModel.isConnectedThroughWiFiD()) {
            AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_CONNECTIVITY),
                    String.format(getString(R.string.SDE_PCTCURRENTLY_CONNECTED_PRINTER)
                                    .replace("[", "")
                                    .replace("]", ""),
                            getString(R.string.app_name_full), setUpPrinterModel.getIpAddress()), getString(R.string.SDE_OK), (dialog, which) -> dialog.dismiss());
        } else {
            if (fragmentCallback != null) {
                // The local variable hides the inherited printer wifiModel; the connectivity
                // editor receives the home network.
                WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
                HomeWifiFragment wifiFragment = new HomeWifiFragment(wifiModel, this, 2, getCurrentAdminPassword(), setUpPrinterModel.getLocalDevice());
                Bundle wifiBundle = new Bundle();
                wifiBundle.putBoolean("isSetupFlow", true);
                wifiBundle.putString("deviceIPAddress", Objects.requireNonNull(localDevice).getIpAddress());
                wifiBundle.putParcelable("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
                wifiBundle.putBoolean("is_vcc_export_setting_required", false);
                wifiBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
                wifiFragment.setArguments(wifiBundle);
                fragmentCallback.onFragmentChangeCallback(wifiFragment, true);
            }
        }
    }

    /**
     * The field is refreshed from the model before the editor opens, so it starts from the values
     * setDateTime filled in or the user saved.
     */
    private void showDateTimeFragment(@NonNull LocalDeviceEntity deviceEntity) {
        if (fragmentCallback != null) {
            if (setUpPrinterModel != null) {
                dateAndTimeDataModel = setUpPrinterModel.getDateAndTimeDataModel();
            }
            DateAndTimeFragment dateTimeFragment = DateAndTimeFragment.newInstance(2, dateAndTimeDataModel, null, deviceEntity, getCurrentAdminPassword());
            Bundle dateTimeBundle = new Bundle();
            dateTimeBundle.putString("deviceIPAddress", Objects.requireNonNull(deviceEntity).getIpAddress());
            dateTimeBundle.putBoolean("is_vcc_export_setting_required", false);
            dateTimeBundle.putBoolean("summary_screen", true);
            dateTimeBundle.putParcelable("LOCAL_DEVICE", deviceEntity);
            dateTimeBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
            dateTimeFragment.setArguments(dateTimeBundle);
            fragmentCallback.onFragmentChangeCallback(dateTimeFragment, true);
        }
    }

    /**
     * friendlyPrinterName is never assigned, so deviceModel becomes the device name, or null when
     * there is no device.
     */
    private void showPrinterDetailsFragment() {
        String friendlyPrinterName = null;
        LocalDeviceEntity deviceEntity = null;
        if (setUpPrinterModel != null) {
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
            deviceEntity = setUpPrinterModel.getLocalDevice();
        }
        if (printerDetailsModel != null) {
            printerDetailsModel.setDeviceModel(deviceEntity != null ? deviceEntity.getName() : friendlyPrinterName);
        }

        // requireNonNull ends this method with NullPointerException when no local device is known,
        // before any bundle is built.
        PrinterDetailsFragment printerDetailsFragment = PrinterDetailsFragment.newInstance(2, printerDetailsModel, Objects.requireNonNull(deviceEntity), this);
        Bundle printerBundle = new Bundle();
        printerBundle.putString("deviceIPAddress", Objects.requireNonNull(deviceEntity).getIpAddress());
        printerBundle.putParcelable("LOCAL_DEVICE", Objects.requireNonNull(deviceEntity));
        printerBundle.putBoolean("is_vcc_export_setting_required", false);
        printerBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        printerDetailsFragment.setArguments(printerBundle);
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentChangeCallback(printerDetailsFragment, true);
        }
    }

    /**
     * Builds a new, unsorted list of cards from the current fields and then sorts it. The two
     * trailing constructor arguments are given per card, and Collections.sort uses
     * SmallCardContent's natural order, so the order of the add calls does not set the order on
     * screen.
     */
    @Override
    protected List<SmallCardContent> getMenuItems() {
        List<SmallCardContent> smallCardContents = new ArrayList<>();
        // Header card; it is built but not added to the list.
        new SmallCardContent(getString(R.string.SDE_SUMMARY), 0, 1);
        // With no home network known, wifiName is null and String.format writes the text "null"
        // into the connectivity subtitle.
        String wifiName = homeWifi != null ? homeWifi.getSsid() : null;
        // ABOUT this printer
        SmallCardContent aboutPrinter = new SmallCardContent(getString(R.string.SDE_ABOUT), printerDetailsModel.getFriendlyPrinterName() + " \n" + printerDetailsModel.getFriendlyPrinterLocation(), R.drawable.xglyph_printer_details_warning_48, R.drawable.printer_details_icon_bg, 1, 2);

        SmallCardContent connectivity;
        // On printer Wi-Fi the card shows the home SSID; otherwise it shows the printer's IP, or a
        // generic network label when the IP is null.
        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
            connectivity = new SmallCardContent(getString(R.string.SDE_CONNECTIVITY), String.format(getString(R.string.two_sentence), getString(R.string.SDE_WIFI_2), wifiName), R.drawable.xglyph_connectivity_48, R.drawable.connectivity_icon_bg, 1, 3);
        } else {
            connectivity = new SmallCardContent(getString(R.string.SDE_CONNECTIVITY), setUpPrinterModel.getIpAddress() != null ? setUpPrinterModel.getIpAddress() : getString(R.string.SDE_NETWORK), R.drawable.xglyph_connectivity_48, R.drawable.connectivity_icon_bg, 1, 3);
        }

        //checking if date is available, if available retrieve using parsingFormat for native format
        String dateString = "";
        String timeString = "";
        // Stays as two empty strings until setDateTime has filled dateAndTimeDataModel, so the
        // card shows only a newline.
        if (dateAndTimeDataModel != null) {
            // The stored date is parsed and then printed with the same pattern from the model's
            // DateFormat.
            dateString = DateUtils.formatDate(dateAndTimeDataModel.getDateFormat().getParsingDateFormat(), dateAndTimeDataModel.getDate(), dateAndTimeDataModel.getDateFormat().getParsingDateFormat());
            timeString = dateAndTimeDataModel.getTime();
        }

        SmallCardContent measurement = new SmallCardContent(getString(R.string.SDE_MEASUREMENTS), getMeasurementValues(getClassName()), R.drawable.xglyph_measurements_48, R.drawable.measurements_icon_bg, 1, 4);
        SmallCardContent datetime = new SmallCardContent(getString(R.string.SDE_DATE_TIME), dateString + " \n" + timeString, R.drawable.xglyph_date_time_48, R.drawable.date_time_icon_bg, 1, 5);

        // The region chosen in the date and time editor becomes the country of the first fax
        // entry, so the fax card shows it; empty regions and empty fax lists are skipped.
        if (dateAndTimeDataModel != null && !TextUtils.isEmpty(dateAndTimeDataModel.getRegionUIString()) && (faxModel != null && faxModel.size() > 0)) {
            faxModel.get(0).setCountry(dateAndTimeDataModel.getRegionUIString());
        }
        // Shows the first fax entry's number and country on two lines; each part falls back to an
        // empty string when the list is missing, empty, or the value is null.
        SmallCardContent fax = new SmallCardContent(getString(R.string.SDE_FAX), (faxModel != null && faxModel.size() > 0 && faxModel.get(0).getNumber() != null ? faxModel.get(0).getNumber() : "") + " \n" + (faxModel != null && faxModel.size() > 0 && faxModel.get(0).getCountry() != null ? faxModel.get(0).getCountry() : ""), R.drawable.xglyph_fax_48, R.drawable.fax_icon_bg, 1, 7);

        // The password card text comes from getCurrentPassword, which shows the serial number
        // while the stored key is still the default.
        SmallCardContent adminPassword = new SmallCardContent(getString(R.string.SDE_ADMIN_PASSWORD), getCurrentPassword(),
                R.drawable.xglyph_security_48, R.drawable.security_icon_bg, 4, 8);

        SmallCardContent email = new SmallCardContent(getString(R.string.SDE_EMAIL2),
                R.drawable.xglyph_scan_to_email_item_icon, R.drawable.power_saver_icon_bg, 5, 6);
        smallCardContents.add(aboutPrinter);
        if (setUpPrinterModel != null) {
            smallCardContents.add(connectivity);
        }

        smallCardContents.add(measurement);
        smallCardContents.add(datetime);
        // The scan to email card is added only when the level-of-service model says the printer is
        // an MFP.
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().isMFP()) {
            smallCardContents.add(email);
        }

        // The fax card is added only when the device is fax capable.
        if (isDeviceCapableOfFax) {
            smallCardContents.add(fax);
        }
        smallCardContents.add(adminPassword);
        Collections.sort(smallCardContents);
        return smallCardContents;
    }

    /**
     * The editor gets the serial number and the "private" argument, the same argument that
     * configurePrinter passes when authenticating.
     */
    private void showAdminPasswordFragment() {
        AdminPasswordFragment adminPasswordFragment = AdminPasswordFragment.newInstance(2, this, "private", setUpPrinterModel.getSerialNumber(), localDevice);
        Bundle adminBundle = new Bundle();
        adminBundle.putParcelable("LOCAL_DEVICE", localDevice);
        adminBundle.putString("deviceIPAddress", Objects.requireNonNull(localDevice).getIpAddress());
        adminBundle.putBoolean("is_vcc_export_setting_required", false);
        adminBundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        adminPasswordFragment.setArguments(adminBundle);
        fragmentCallback.onFragmentChangeCallback(adminPasswordFragment, true);
    }

    @Override
    protected void initialiseMenus() {
        // Assigned before loadMenu because loadMenu starts by clearing menuItems; loadMenu then
        // builds the list a second time.
        menuItems = getMenuItems();
        loadMenu();
    }

    /**
     * Sets up the app bar and network listening, then fills every card's data from the shared
     * model before initialiseMenus builds the list.
     */
    private void initData() {
        if (isFragmentPresent()) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).allowExpandableAppbar();
                ((BaseActivity) getActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_NEXT_UC));
            }

            connectivityManager = (ConnectivityManager) requireActivity().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // From here on, network changes reach onIPAvailable, onConnectionFailure and
            // onConnectionUnAvailable of this fragment.
            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);

            // A missing local device shows a snackbar whose action cancels setup; the data setup
            // below still runs.
            if (localDevice != null) {
                setPrinterHeaderDetails(localDevice);
            } else {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Unable to read device details");
                onPageLoadError();
            }
            // The adapter does not exist yet on first creation, so these calls only fill fields
            // and the model and do not rebuild the list.
            setPrinterDetails();
            setDateTime();
            setFaxDetails();
            setPrinterMeasurementDetails();
            setAdminPassword();
        }
        // Runs outside the presence check; initializeLocationUtils has its own check and creates
        // the utilities only once.
        initializeLocationUtils();
    }

    /**
     * A measurement choice already in the model wins; otherwise a default is derived from the
     * locale's measurement system and the printer class and stored back, so later calls take the
     * first branch.
     */
    private void setPrinterMeasurementDetails() {
        // setUpPrinterModel must be non-null here, because getPrinterMeasurementDataModel is
        // called on it without a check.
        if (setUpPrinterModel.getPrinterMeasurementDataModel() != null) {
            measurementDataModel = setUpPrinterModel.getPrinterMeasurementDataModel();
            if (deviceSettingsAdapter != null && measurementDataModel != null) {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Load existing measurement details");
                loadMenu();
            }

        } else if (localDevice != null) {
            // ICU's LocaleData measurement system is read only on API 28 and above; older versions
            // take the fixed fallback below.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The first locale in the configuration decides; it goes through its language tag
                // into an ICU ULocale.
                ULocale currentLocale = ULocale.forLanguageTag(getResources().getConfiguration().getLocales().get(0).toLanguageTag());

                LocaleData.MeasurementSystem measurementSystem = LocaleData.getMeasurementSystem(currentLocale);
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Measurement system ULocale:-" + measurementSystem);

                // Each branch below replaces this instance, so the empty model only matters if no
                // switch case assigns one.
                measurementDataModel = new MeasurementDataModel();

                // The same three printer class groups appear in every switch: five class names
                // take named values, two take one pair of codes, and any other class takes the
                // default pair.
                if (measurementSystem.equals(LocaleData.MeasurementSystem.US)) {
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set measurement for US");
                    // The class string must be non-null, because a switch on a null String throws
                    // NullPointerException.
                    switch (localDevice.getLevelOfServiceModel().getPrinterClass()) {
                        case "Lexmark XEA-Ready":
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                        case "Lexmark Pre-XEA":
                        case "Sedona Pre-XEA":
                            measurementDataModel = new MeasurementDataModel("U.S.", "Inches");
                            break;
                        case "Discovery Pre-XEA":
                        case "Discovery XEA-Ready":
                            measurementDataModel = new MeasurementDataModel("0", "0");
                            break;
                        default:
                            measurementDataModel = new MeasurementDataModel("1", "1");
                            break;
                    }
                } else if (measurementSystem.equals(LocaleData.MeasurementSystem.SI)) {
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set measurement for SI");
                    switch (localDevice.getLevelOfServiceModel().getPrinterClass()) {
                        case "Lexmark XEA-Ready":
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                        case "Lexmark Pre-XEA":
                        case "Sedona Pre-XEA":
                            measurementDataModel = new MeasurementDataModel("Metric", "Millimeters");
                            break;
                        case "Discovery Pre-XEA":
                        case "Discovery XEA-Ready":
                            measurementDataModel = new MeasurementDataModel("1", "1");
                            break;
                        default:
                            measurementDataModel = new MeasurementDataModel("2", "2");
                            break;
                    }
                } else {
                    // Any measurement system other than US and SI, for example the UK one, gets
                    // the same values as US.
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set default measurement details");
                    switch (localDevice.getLevelOfServiceModel().getPrinterClass()) {
                        case "Lexmark XEA-Ready":
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                        case "Lexmark Pre-XEA":
                        case "Sedona Pre-XEA":
                            measurementDataModel = new MeasurementDataModel("U.S.", "Inches");
                            break;
                        case "Discovery Pre-XEA":
                        case "Discovery XEA-Ready":
                            measurementDataModel = new MeasurementDataModel("0", "0");
                            break;
                        default:
                            measurementDataModel = new MeasurementDataModel("1", "1");
                            break;
                    }
                }

                // There are some countries in which the Unit is default to SI but Paper size is default to US.
                if (currentLocale.getCountry().equals("US") || currentLocale.getCountry().equals("CA") || currentLocale.getCountry().equals("MX")
                        || currentLocale.getCountry().equals("CL") || currentLocale.getCountry().equals("PH")) {
                    // For these five countries only the paper size is overridden, and the unit is
                    // kept. Example: a locale for Mexico that ICU reports as SI, with a class in
                    // the first case group, first gets ("Metric", "Millimeters"); then the paper
                    // size becomes "Inches", leaving a metric unit with inch paper.
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set measurement for SI");
                    switch (localDevice.getLevelOfServiceModel().getPrinterClass()) {
                        case "Lexmark XEA-Ready":
                        case "Sedona-XEA-Ready-2-Line":
                        case "Sedona XEA-Ready":
                        case "Lexmark Pre-XEA":
                        case "Sedona Pre-XEA":
                            measurementDataModel.setPaperSize("Inches");
                            break;
                        case "Discovery Pre-XEA":
                        case "Discovery XEA-Ready":
                            measurementDataModel.setPaperSize("0");
                            break;
                        default:
                            measurementDataModel.setPaperSize("1");
                            break;
                    }
                }
            } else {
                // Below API 28 no locale check is made; every device gets the US-style values for
                // its class group.
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set the default measurement details. Device is less than android 28");
                switch (localDevice.getLevelOfServiceModel().getPrinterClass()) {
                    case "Lexmark XEA-Ready":
                    case "Sedona-XEA-Ready-2-Line":
                    case "Sedona XEA-Ready":
                    case "Lexmark Pre-XEA":
                    case "Sedona Pre-XEA":
                        measurementDataModel = new MeasurementDataModel("U.S.", "Inches");
                        break;
                    case "Discovery Pre-XEA":
                    case "Discovery XEA-Ready":
                        measurementDataModel = new MeasurementDataModel("0", "0");
                        break;
                    default:
                        measurementDataModel = new MeasurementDataModel("1", "1");
                        break;
                }
            }
            // Storing the derived model makes later calls and the measurement editor start from
            // it.
            setUpPrinterModel.setPrinterMeasurementDataModel(measurementDataModel);
        }
    }

    /**
     * Creates the utilities only once and only while attached; onLocationServiceStatusChange and
     * stillConnectedToPrinterWifi call this again in case the first attempt was skipped.
     */
    private void initializeLocationUtils() {
        if (isFragmentPresent() && locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(getActivity(), this);
        }
    }


    /**
     * Set the printer name and subtitle in the app bar.
     */

    private void setPrinterHeaderDetails(LocalDeviceEntity localDeviceEntity) {
        // Both name checks read getName; when it is null or empty, a fixed name constant is shown
        // instead.
        if (localDeviceEntity != null) {
            String printerName = localDeviceEntity.getName();
            if ((printerName == null || printerName.isEmpty()) && localDeviceEntity.getName() != null) {
                printerName = localDeviceEntity.getName().trim();
            }
            // Assign a default name if no printer name is available.
            if (printerName == null || printerName.isEmpty()) {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Printer name is still null. So Xerox Printer name is assigned.");
                printerName = PrinterModelToClassData.WHITE_LISTED_PRINTER_2;
            }

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).allowExpandableAppbar();
                // Type 1 puts the printer name in the title and the page title in the subtitle;
                // other types show only the setup summary subtitle.
                if (screenType == 1) {
                    ((BaseActivity) getActivity()).setAppbarSubTitle(getPageTitle());
                    getActivity().setTitle(printerName);
                } else {
                    ((BaseActivity) getActivity()).setAppbarSubTitle(getString(R.string.SDE_SETUP_SUMMARY));
                }
            }
            // The complete setup button is enabled only along this path, that is, only when a
            // local device was found.
            setWifiDetails();
            // setDateTime only fills missing parts, so calling it again after initData leaves
            // earlier values as they are.
            setDateTime();
        } else {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Unable to read device details - NULL");
            onPageLoadError();
        }
    }


    private void setWifiDetails() {
        // Enable the complete setup button.
        fragmentBinding.completeSetupBtn.setEnabled(Boolean.TRUE);
        // Clearing the busy flag lets back navigation pop the fragment again.
        disableUiUntilPrinterSetupComplete = Boolean.FALSE;
    }

    /**
     * For fax-capable devices the model's fax list is used when present; otherwise one blank entry
     * is added, so getMenuItems has a first entry to read.
     */
    private void setFaxDetails() {
        if (isDeviceCapableOfFax) {
            if (setUpPrinterModel != null && setUpPrinterModel.getFaxDetailsModel() != null) {
                faxModel = setUpPrinterModel.getFaxDetailsModel();

                if (deviceSettingsAdapter != null && faxModel != null) {
                    loadMenu();
                }
            } else {
                // The list is created only when missing, so an existing list keeps its entries and
                // gets one more blank one.
                if (faxModel == null) {
                    faxModel = new ArrayList<>();
                }
                faxModel.add(new FaxDetailsModel());
            }
        } else {
            // Runs only once menuItems exists; on the first pass from initData the list is still
            // null, so nothing is removed.
            if (menuItems != null && setUpPrinterModel != null) {
                menuItems.remove(4);
            }
        }
    }

    /**
     * Shows an error when the printer details cannot be read.
     */

    private void onPageLoadError() {
        // Without a root view nothing is shown. The snackbar's action cancels setup, which
        // disconnects from the printer Wi-Fi and finishes with a cancelled result.
        if (getRootView() != null) {
            SnackBarUtil.showSnackBarMessage(getRootView(),
                    getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)),
                    getString(R.string.SDE_CANCEL_SETUP_UC), // Button text
                    view -> cancelSummaryPage());
        }
    }

    /**
     * Checks that the needed link is up and then hands the model to CompleteSetupActivity; the
     * returned result is handled by launchFirstConnectionWorkFlow.
     */
    @Override
    public void onCompleteSetup(View view) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Clicked for complete set up action");
        // Remembered so that a later printer Wi-Fi reconnection in onIPAvailable can run this
        // method again without another tap.
        this.isCompleteSetupButtonPressed = true;
        if (isFragmentPresent()) {
            // Over the printer's Wi-Fi, the SSID is checked asynchronously before launching. On
            // another network, general connectivity is checked instead, and a snackbar reports
            // when there is none.
            if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Pushing Printer Setup details using Wifi-D");
                WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                    // Make sure we are still connected to the printer hotspot before pushing the configuration.
                    if (stillConnectedToPrinterWifi(wifiModel)) {
                        if (getActivity() != null) {
                            ((SetUpPrinterActivityNew) getActivity()).setPushConfigurationInProgress(Boolean.TRUE);
                            setUpPrinterModel.setSkipUnRegisterNetworkCallback(Boolean.FALSE);
                            Intent intent = new Intent(getActivity(), CompleteSetupActivity.class);
                            intent.putExtra("KEY_SET_UP_MODEL", setUpPrinterModel);
                            // Launching through the registered launcher means the activity's
                            // result arrives in launchFirstConnectionWorkFlow, not in
                            // onActivityResult.
                            launchFirstConnectionWorkFlow.launch(intent);
                            AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.
                                    newInstance().setPrinterModel(setUpPrinterModel).setComment("Complete setup button clicked").setItemName("xea4a_setup_printer_complete_action"));
                        } else {
                            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Complete setup button clicked. Activity is null");
                        }
                    } else {
                        // Not connected to printer hotspot.
                        reconnectPrinterWiFiHotSpot();
                    }
                });

            } else {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Pushing printer setup details not using Wifi-D");
                if (getActivity() != null) {
                    // Without a network the push is not started; the snackbar is posted to the UI
                    // thread because this may run from a callback.
                    if (WifiUtil.getInstance().isNetworkAvailable()) {
                        AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.
                                newInstance().setPrinterModel(setUpPrinterModel).setComment("Complete setup button clicked").setItemName("xea4a_setup_printer_complete_action"));
                        ((SetUpPrinterActivityNew) getActivity()).setPushConfigurationInProgress(Boolean.TRUE);
                        Intent intent = new Intent(getActivity(), CompleteSetupActivity.class);
                        intent.putExtra("KEY_SET_UP_MODEL", setUpPrinterModel);
                        launchFirstConnectionWorkFlow.launch(intent);
                    } else {
                        if (getRootView() != null) {
                            requireActivity().runOnUiThread(() ->
                                    SnackBarUtil.showSnackBarShortMessage(getRootView(),
                                            getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)));
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Root View is Empty so not able to show SnackBar with setup error message");
                        }
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Complete setup button clicked. Activity is null");
                }
            }
        }
    }

    /**
     * Takes the printer details from the setup model and refreshes the menu cards.
     */

    private void setPrinterDetails() {
        // The binding check keeps this from running before initViews; the menu is rebuilt only
        // after the adapter exists.
        if (setUpPrinterModel != null && fragmentBinding != null && setUpPrinterModel.getPrinterDetailsModel() != null) {
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();

            if (deviceSettingsAdapter != null && printerDetailsModel != null) {
                loadMenu();
            }
        }
    }

    /**
     * Refreshes the menu cards so the admin password card is up to date.
     */

    private void setAdminPassword() {
        // The password card's text is recomputed through getCurrentPassword each time the menu is
        // rebuilt.
        if (fragmentBinding == null) {
            return;
        }
        if (deviceSettingsAdapter != null) {
            loadMenu();
        }
    }

    /**
     * Fills only the missing parts of the date and time model and keeps whatever the user or the
     * model already has: a missing format becomes MM_DD_YYYY, and a missing date or time becomes
     * the current one.
     */
    private void setDateTime() {
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        if (setUpPrinterModel.getDateAndTimeDataModel() == null) {
            setUpPrinterModel.setDateAndTimeDataModel(new DateAndTimeDataModel<>());
        }
        if (setUpPrinterModel.getDateAndTimeDataModel().getDateFormat() == null) {
            setUpPrinterModel.getDateAndTimeDataModel().setDateFormat(DateFormat.MM_DD_YYYY);
        }
        if (setUpPrinterModel.getDateAndTimeDataModel().getDate() == null) {
            Calendar calendar = Calendar.getInstance();
            // Stored with the pattern "yyyy-MM-dd", that is, four-digit year, two-digit month and
            // two-digit day joined by hyphens, in the default locale.
            setUpPrinterModel.getDateAndTimeDataModel().setDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTimeInMillis()));
        }

        // The current hour and minute are formatted with the "hh:mm aa" pattern, a 12-hour clock
        // with an AM/PM marker.
        if (setUpPrinterModel.getDateAndTimeDataModel().getTime() == null) {
            Calendar calendar = Calendar.getInstance();
            setUpPrinterModel.getDateAndTimeDataModel().setTime(TimePickerMaterial.getFormattedTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), "hh:mm aa"));
        }

        // Keeps the inherited field pointing at the model's object, so getMenuItems and the date
        // and time editor see the same values.
        dateAndTimeDataModel = setUpPrinterModel.getDateAndTimeDataModel();

        if (deviceSettingsAdapter != null && dateAndTimeDataModel != null) {
            loadMenu();
        }
    }

    /**
     * The SSID can be read only with location permission and location enabled; then the push waits
     * until the phone is on the printer's network. Otherwise the push starts without the check.
     */
    private void pushPrinterWifiConfiguration() {

        if (isFragmentPresent() && PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION)
                && locationServiceUtils.isLocationEnabled()) {
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                // this.wifiModel is the printer's network from the setup model, and the lambda
                // parameter is the network the phone is on now; a mismatch prompts the user to
                // reconnect.
                if (this.wifiModel != null && this.wifiModel.getSsid().equals(wifiModel.getSsid())) {
                    configurePrinter();
                } else {
                    // Connect to printer's wifi network
                    reconnectPrinterWiFiHotSpot();
                }
            });
        } else {
            configurePrinter();
        }
    }


    /**
     * Called once the configuration was pushed to the printer. Updates the local device,
     * marks it as favorite and shows progress while reconnecting to the home Wi-Fi.
     */

    @Override
    public void onConfigurationSuccess() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onConfiguration success");
        // From here on the network callbacks treat a new connection as the way back to the home
        // network, and showPrinterConnectionInterrupted shows nothing.
        pushedConfiguration = Boolean.TRUE;
        onAppProgressStop();
        // Copy the serial number into the local device when it is missing.
        if (setUpPrinterModel.getSerialNumber() != null) {
            if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() == null) {
                setUpPrinterModel.getLocalDevice().setSerialNumber(setUpPrinterModel.getSerialNumber());
            }

            localDevice.setSerialNumber(setUpPrinterModel.getSerialNumber());
        }
        if (setUpPrinterModel != null && setUpPrinterModel.getPrinterDetailsModel() != null && setUpPrinterModel.getLocalDevice() != null) {
            setUpPrinterModel.getLocalDevice().setAddress1(setUpPrinterModel.getPrinterDetailsModel().getFriendlyPrinterLocation());
        }
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            // Records when setup finished on the model's local device before it is saved as a
            // favorite.
            setUpPrinterModel.getLocalDevice().setTimeStamp(System.currentTimeMillis());
        }
        // Saves the configured device as a favorite, so the database check in
        // finishActivityWithResult later finds at least one device.
        FavoritesManager.addSetupPrinterAsFavorite(getActivity(), localDevice);
        // The progress text names the home SSID; it is replaced or dismissed by the Wi-Fi wait or
        // the restart dialog.
        if (homeWifi != null) {
            showProgress(getString(R.string.SDE_CONNECTING_PCTWIFI_NETWORK, homeWifi.getSsid()));
        }
    }

    /**
     * Records the failure, undoes the busy state, and offers Retry, which runs onCompleteSetup
     * again, or Cancel, which leaves setup with a cancelled result.
     */
    @Override
    public void onConfigurationFailure(String success) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onConfigurationFailure"+ success);
        AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.
                newInstance().setPrinterModel(setUpPrinterModel).setComment("setup completely failed. Message: " + success).setItemName("xea1b_setup_printer_failed"));
        onAppProgressStop();
        fragmentBinding.completeSetupBtn.setEnabled(Boolean.TRUE);
        disableUiUntilPrinterSetupComplete = Boolean.FALSE;

        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), null, getString(R.string.SDE_FAILED_CONFIGURE_PRINTER)
                    .concat(" ")
                    .concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)), getString(R.string.SDE_RETRY1), (dialog, which) -> {
                dialog.dismiss();
                // Retry starts from the complete setup button, so the network checks in
                // onCompleteSetup run again.
                onCompleteSetup(fragmentBinding.completeSetupBtn);
            }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                dialog.dismiss();
                cancelSummaryPage();
            }));
        }
        // Reset after the dialog is posted, so a retry begins with the pre-push behavior of the
        // network callbacks.
        pushedConfiguration = Boolean.FALSE;
    }

    /**
     * First step of configuring: lock the UI and back navigation, show progress, and authenticate
     * with the stored UKey and current admin password. The reply comes back through onSetSuccess
     * or onSetFailure with request type "authenticate_user".
     */
    private void configurePrinter() {
        onAppProgressStart();
        fragmentBinding.completeSetupBtn.setEnabled(Boolean.FALSE);
        disableUiUntilPrinterSetupComplete = Boolean.TRUE;
        showProgress(getString(R.string.SDE_CONFIGURING_PRINTER).concat(" \n ").concat(getString(R.string.SDE_PLEASE_WAIT2)));
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Configure Printer - Authentication initiated");
        new LOSManager(getActivity(), "authenticate_user", localDevice.getIpAddress(), getClassName(), SetupNewPrinterSummaryFragment.this)
                .authenticateUser(SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), localDevice.getDeviceID())
                        , getCurrentAdminPassword(), localDevice, "private");
    }

    /**
     * Shows the restart dialog and completes the summary page once it is dismissed.
     */

    private void waitUntilPrinterReboots() {
        // Unregisters the GPS receiver first, since location changes no longer matter at this
        // stage. The presence and dialog check keeps the restart dialog from being shown twice.
        unRegisterGPSReceiver();
        if (isFragmentPresent() && (deviceRestartDialog == null || !deviceRestartDialog.isShowing())) {
            requireActivity().runOnUiThread(() -> {
                clearProgressDialogAlert();
                clearWifiAlert();
                onAppProgressStart();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device configured successfully.");
                // The title and message depend on whether LOSManager says the printer class
                // reboots after the install wizard; the OK button only dismisses the dialog.
                AlertDialog dialog = AlertDialogUtil.showAlert(getActivity(),
                        LOSManager.isPrinterRebootRequiredForInstallWizard(getClassName()) ?getString(R.string.SDE_RESTARTING_PRINTER) : getString(R.string.SDE_SETTINGS_SENT),
                        LOSManager.isPrinterRebootRequiredForInstallWizard(getClassName()) ? getString(R.string.SDE_PLEASE_WAIT_25) : getString(R.string.SDE_PLEASE_WAIT_SETTINGS),
                        getString(R.string.SDE_OK),
                        (dialog12, which) -> dialog12.dismiss()
                );
                deviceRestartDialog = dialog;
                if (dialog != null) {
                    // Any dismissal, whether from OK or otherwise, ends the progress state and
                    // finishes the page with a success result.
                    dialog.setOnDismissListener(dialog1 -> {
                        onAppProgressStop();
                        completeSummaryPage();
                    });
                }
            });
        }
    }

    /**
     * Complete the Setup Summary page with a success result.
     */

    private void completeSummaryPage() {
        // The network callback is unregistered before finishing, so no late network event reaches
        // this fragment.
        unRegisterNetworkCallback();
        finishActivityWithResult(Activity.RESULT_OK);
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Completing the summary page successfully and moving to printer listing page.");
    }

    /**
     * Disconnect from the printer Wi-Fi and complete the Setup Summary page with a cancelled result.
     */
    private void cancelSummaryPage() {
        // Leaves the printer network first, so the phone can return to the home network before the
        // activity finishes with a cancelled result.
        disConnectFromPrinterWifi();
        unRegisterNetworkCallback();
        finishActivityWithResult(Activity.RESULT_CANCELED);
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Completing the summary page with cancelled status.");
    }

    /**
     * Disconnect from the printer Wi-Fi and try to get back to the home network.
     */

    private void disConnectFromPrinterWifi() {
        // Unbinding the process lets traffic use the default network again. Then, on Q and above,
        // the wait runs; below Q, the current network is disabled and the home network is joined
        // explicitly.
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Disconnecting from printer WIFI.");
        connectivityManager.bindProcessToNetwork(null);
        // On Q and above, the wait shows its dialogs only when the configuration was pushed;
        // otherwise it only clears the progress dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
            waitForWifiConnectionStatus(homeWifi);
        } else {
            WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            }
            connectBackHomeNetwork();
        }
        // The background connectivity service is stopped only on versions up to Q and only if it
        // is running.
        if (isFragmentPresent() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ActivityUtils.isServiceRunning(getActivity(), WifiConnectivityStatusService.class)) {
            stopBackgroundService();
        }
    }


    /**
     * Connect back to the user's home Wi-Fi if Wi-Fi is enabled and the home network is known,
     * otherwise show the no Wi-Fi dialog.
     */

    private void connectBackHomeNetwork() {
        // Reconnection needs Wi-Fi switched on and a known home network; otherwise the no Wi-Fi
        // dialog is shown.
        if (WifiUtil.getInstance().isWifiEnabled() && homeWifi != null) {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Trying to connect back to Home wifi .");
            // Registered again because the cancel and wait paths may already have unregistered the
            // shared callback, and the reconnection result has to reach this fragment.
            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, SetupNewPrinterSummaryFragment.this); // Reset if at all network callback has been unRegistered.
            if (isFragmentPresent()) {
                // Network connection for builds above Q
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(homeWifi.getSsid(), homeWifi.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                } else {
                    // Network connection for build below Q
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(getActivity()), homeWifi.getSsid(), homeWifi.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                }
                // Starts the delayed home network check, which does anything only when the
                // configuration was pushed.
                waitForWifiConnectionStatus(homeWifi);
            }

        } else {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() ->
                        AlertDialogUtil.showNoWifiConnectionDialog(getActivity(), AlertDialogUtil.NO_RESULT_CODE, null));
            }
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"unable to connect back to Home wifi .");
        }
    }

    /**
     * A Wi-Fi error ends the flow: it replaces any dialog or progress shown, and its OK button
     * finishes the activity.
     */
    private void showWifiError(String errorMessage) {
        clearWifiAlert();
        clearProgressDialogAlert();
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> wifiErrorAlertDialog = AlertDialogUtil.showAlert(getActivity(), errorMessage, getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
                finish();
            }));
        }
    }


    /**
     * Only one progress dialog exists at a time. The old one and any Wi-Fi alert are dismissed
     * first, and the new dialog is created on the UI thread.
     */
    private void showProgress(String message) {
        clearProgressDialogAlert();
        clearWifiAlert();
        if (isFragmentPresent() && getActivity() != null) {
            getActivity().runOnUiThread(() -> progressDialog = AlertDialogUtil.showProgressAlert(getActivity(), null, message, null, null));
        }
    }

    @Override
    public void onConnectionFailure() {
        if (isFragmentPresent() && getActivity() != null) {
            // While a reconnection to the printer network is being attempted, a failure is final
            // and names the printer SSID; otherwise the user is offered Retry or Cancel.
            if (tryingToReconnectPrinterWifi) {
                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Unable to connect your mobile device with Printer wifi");
                showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()));
                return;
            }
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onConnectionFailure: Printer Connection Interrupted");
            showPrinterConnectionInterrupted();
        } else {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Fragment is not present.");

        }
    }


    /**
     * Same choice as onConnectionFailure, but without the presence check, so the dialog methods'
     * own presence checks apply.
     */
    @Override
    public void onConnectionUnAvailable() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Inside onConnectionUnAvailable() ");
        if (tryingToReconnectPrinterWifi) {
            showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()));
            return;
        }
        showPrinterConnectionInterrupted();
    }

    /**
     * A new IP address means one of three things: after the push, the phone has joined a network
     * and may be on the home Wi-Fi; while reconnecting, the printer network is back and this is
     * the printer's new IP; otherwise it is only logged.
     */
    @Override
    public void onIPAvailable(String ipAddress) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onIPAvailable: ipAddress - "+ipAddress);
        // Initiate the Device restart progress call from here on.
        if (isFragmentPresent() && pushedConfiguration) {
            // When the SSID can be read, the reboot dialog follows only if the phone is on the
            // home network. Without location access the home network cannot be checked, so the
            // reboot process starts directly.
            if (PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION) && locationServiceUtils != null && locationServiceUtils.isLocationEnabled()) {
                WifiUtil.getInstance().getWifiDetails(wifiModel ->
                        getActivity().runOnUiThread(() -> {
                            if (isConnectedToHomeWifi(wifiModel)) {
                                invokeRebootProcess();

                            } else {
                                showPrinterConnectionInterrupted();
                            }
                        }));
            } else {
                requireActivity().runOnUiThread(this::invokeRebootProcess);
            }
        } else if (tryingToReconnectPrinterWifi) {
            // Reconnected to the printer Wi-Fi: update the IP address and continue the setup.
            if (setUpPrinterModel != null) {
                // The new address goes into the model, the local device and the setup activity, so
                // later requests reach the printer at its current IP.
                setUpPrinterModel.setIpAddress(ipAddress);
            }
            if (localDevice != null) {
                localDevice.setIpAddress(ipAddress);
            }
            if (getActivity() instanceof SetUpPrinterActivityNew) {
                if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && ((SetUpPrinterActivityNew) getActivity()).locDevice == null) {
                    ((SetUpPrinterActivityNew) getActivity()).locDevice = setUpPrinterModel.getLocalDevice();
                }
                ((SetUpPrinterActivityNew) getActivity()).setPrinterIpAddress(ipAddress);
            }

            // Cleared before resuming, so later connection failures go back to the Retry or Cancel
            // dialog.
            tryingToReconnectPrinterWifi = false;
            // Resumes the interrupted completion only if the user had already pressed the complete
            // setup button.
            if (isCompleteSetupButtonPressed)
                onCompleteSetup(fragmentBinding.completeSetupBtn);
        }
    }


    /**
     * The reboot dialog needs a known home network; without one the connection is reported as
     * interrupted, and that report shows nothing once the configuration was pushed.
     */
    private void invokeRebootProcess() {
        if (homeWifi != null) {
            clearProgressDialogAlert();
            waitUntilPrinterReboots();

        } else {
            // Home Wi-Fi is unknown.
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Connection with printer is interupted");
            showPrinterConnectionInterrupted();
        }
    }


    private void showWifiSetting() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Navigating to system WIFI settings");
        if (isFragmentPresent()) {
            // On Q and above, the system Wi-Fi panel opens through the launcher; when it closes,
            // onResume runs the home network check again because pushedConfiguration is still
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                connectManuallyResultLauncher.launch(intent);
            } else {
                WifiUtil.getInstance().showWifiSetting(getActivity());
            }
        }
    }
    /**
     * After the configuration was pushed, wait 20 seconds and check whether the phone is
     * connected back to the home Wi-Fi. If not, ask the user to pick the network in the
     * settings or to proceed; otherwise wait for the printer to restart.
     */

    private void waitForWifiConnectionStatus(WifiModel homeWifi) {
        // Acts only after the push and while no restart dialog is showing; in every other case it
        // only clears the progress dialog.
        if (pushedConfiguration && (deviceRestartDialog == null || !deviceRestartDialog.isShowing())) {
            showProgress(getString(R.string.SDE_PLEASE_WAIT2));
            // Waits 20000 ms, that is, 20 seconds, on the main looper before checking which
            // network the phone is on.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                clearProgressDialogAlert();
                onAppProgressStop();
                if (isFragmentPresent()) {
                    WifiUtil.getInstance().getWifiDetails(wifiModel -> requireActivity().runOnUiThread(() -> {
                        // Asks the user only when the SSID can be read and is not the home one;
                        // without location access, or on the home network, it goes on to the
                        // restart dialog.
                        if (!isConnectedToHomeWifi(wifiModel) && PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION) && locationServiceUtils.isLocationEnabled()) {
                            unRegisterNetworkCallback();
                            onAppProgressStop();
                            clearWifiAlert();
                            // "Go to settings" opens the Wi-Fi panel, whose return starts this
                            // check again through onResume; "Proceed" finishes with a success
                            // result without the restart dialog.
                            wifiErrorAlertDialog = AlertDialogUtil.showAlert(getActivity(), getString(R.string.SDE_UNABLE_CONNECT_PCTWIFI, homeWifi.getSsid()).concat(" ").concat(getString(R.string.SDE_WOULD_LIKE_SELECT)), getString(R.string.SDE_GO_TO_SETTINGS), (dialog, which) -> {
                                dialog.dismiss();
                                showWifiSetting();
                            }, getString(R.string.SDE_PROCEED_UC), (dialog, which) -> {
                                dialog.dismiss();
                                completeSummaryPage();
                            });
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Unable to connect back to home wifi even after a pre defined delay.");
                        } else {
                            waitUntilPrinterReboots();
                        }
                    }));
                }
            }, 20000);
            // Returning here keeps the last line from dismissing the progress dialog that was just
            // shown for the wait.
            return;
        }
        clearProgressDialogAlert();
    }

    /**
     * Shown only before the configuration was pushed; afterwards a lost printer link is expected
     * because the phone is moving to the home network.
     */
    private void showPrinterConnectionInterrupted() {
        clearWifiAlert();
        if (isFragmentPresent() && !pushedConfiguration) {
            getActivity().runOnUiThread(() -> wifiErrorAlertDialog = AlertDialogUtil.showAlert(getActivity(),
                    getString(R.string.SDE_IT_SEEMS_HAVE).concat(". ").concat(getString(R.string.SDE_DO_WANT_TRY)), getString(R.string.SDE_RETRY1), (dialog, which) -> {
                        dialog.dismiss();
                        wifiErrorAlertDialog = null;
                        // The flag is read when the button is tapped, so if the push finished in
                        // the meantime, Retry cancels the setup instead of starting it again.
                        if (pushedConfiguration) {
                            cancelSummaryPage();
                        } else {
                            onCompleteSetup(fragmentBinding.completeSetupBtn);
                        }
                    }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                        dialog.dismiss();
                        cancelSummaryPage();
                    }));
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Connection with printer is interrupted.");
        }
    }

    /**
     * Check if the network name matches the home network name.
     */

    private boolean isConnectedToHomeWifi(WifiModel currentWifi) {
        // Exact, case-sensitive comparison of SSIDs; a null home or current network gives false.
        return homeWifi != null && currentWifi != null && homeWifi.getSsid().equals(currentWifi.getSsid());
    }

    /**
     * Release the network binding and stop listening for network changes.
     * An IllegalArgumentException means the callback was already unregistered.
     */

    private void unRegisterNetworkCallback() {

        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null)
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
        } catch (IllegalArgumentException ex) {
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),String.format("network is already unregistered: %s", ex.getMessage()));
        }

    }

    private void unRegisterGPSReceiver() {
        if (isFragmentPresent() && gpsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(gpsBroadcastReceiver);
            // Nulling the field makes later calls from onPause or onDestroy skip the unregister.
            gpsBroadcastReceiver = null;
        }
    }

    /**
     * Dismiss the Wi-Fi error dialog if it is showing.
     */

    private void clearWifiAlert() {
        if (wifiErrorAlertDialog != null && isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (wifiErrorAlertDialog.isShowing()) {
                    wifiErrorAlertDialog.dismiss();
                }
                // The field is read and nulled inside the posted task, so the check before posting
                // only decides whether anything is posted.
                wifiErrorAlertDialog = null;
            });
        }
    }


    private void clearProgressDialogAlert() {
        if (progressDialog != null && isFragmentPresent()) {
            getActivity().runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            });
        }
    }


    /**
     * Stops the connectivity status service through its explicit intent; disConnectFromPrinterWifi
     * first checks that it is running.
     */
    private void stopBackgroundService() {
        if (isFragmentPresent()) {
            Intent backgroundService = new Intent(getActivity(), WifiConnectivityStatusService.class);
            getActivity().stopService(backgroundService);
        }
    }

    /**
     * Once location is on, its prompt is cleared and the GPS receiver is registered; otherwise the
     * utilities are created if they were missing.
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

    @Override
    public void onLocationRequestCancelled() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Location Request Cancelled");
    }


    /**
     * Ends the host activity without setting a result.
     */
    private void finish() {
        if (isFragmentPresent()) {
            getActivity().finish();
        }
    }

    /**
     * Reads the saved devices: if there is at least one, the printer list replaces the whole task
     * and resultCode is not used; with none, the activity finishes with resultCode.
     */
    private void finishActivityWithResult(int resultCode) {
        if (isFragmentPresent()) {
            getActivity().runOnUiThread(() -> AppDatabaseRepository.getInstance(getActivity()).getAllLocalDevices(localDevices -> {
                if (localDevices != null && localDevices.size() > 0) {
                    navigateToMyPrinters();
                } else {
                    getActivity().setResult(resultCode);
                    getActivity().finish();
                }
            }));
        }
    }

    private void navigateToMyPrinters() {
        if (!isFragmentPresent()) {
            return;
        }

        Intent intent = new Intent(getActivity(), PrintersActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back does not
        // return to setup.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Type 1 gives the device settings title; any other type gives the admin password title.
     */
    private String getPageTitle() {
        if (screenType != 1) {
            return getString(R.string.SDE_ADMIN_PASSWORD);
        } else {
            return getString(R.string.SDE_DEVICE_SETTINGS);
        }
    }

    /**
     * Shows the stored PKey, or the serial number when no device is known or the key is still
     * AdminPasswordModel.DEFAULT_PKEY.
     */
    private String getCurrentPassword() {
        if (localDevice != null) {
            String password = SecureVaultUtil.getInstance().getDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice));
            // The vault must return a non-null value here, because equals is called on it.
            if (password.equals(AdminPasswordModel.DEFAULT_PKEY)) {
                return setUpPrinterModel.getSerialNumber();
            } else {
                return password;
            }
        } else {
            return setUpPrinterModel.getSerialNumber();
        }
    }


    /*
     * Handles the configuration status callbacks from the setup activity.
     */

    @Override
    public void onConfigurationSuccess(String status, String requestType) {
        // Configuration-status replies from the setup activity: STARTED for "status", or any
        // "start", begins the push; "stop" leaves the printer network; other request types are
        // ignored.
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onConfigurationSuccess: Status: "+status +"-Request Type:"+requestType);
        switch (requestType) {
            case "status":
                if (status.equals("STARTED")) {
                    requireActivity().runOnUiThread(this::pushPrinterWifiConfiguration);
                }
                break;
            case "stop":
                // Runs on the caller's thread, unlike the push branches, which are posted to the
                // UI thread.
                disConnectFromPrinterWifi();
                break;

            case "start":
                requireActivity().runOnUiThread(this::pushPrinterWifiConfiguration);
                break;
        }
    }

    @Override
    public void onConfigurationFailure(String status, String requestType, String message) {
        // A CERTIFICATE_ERROR status goes straight to the host activity's certificate handling,
        // before any request type is examined.
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"onConfigurationFailure: Status: "+status +"-Request Type:"+requestType +"Message: "+message);

        if (status != null && status.equals("CERTIFICATE_ERROR")) {
            ((SetUpPrinterActivityNew) requireActivity()).throwCertificateException();
            return;
        }
        // A "status" reply with STARTED continues the push even though it arrived as a failure; a
        // null status asks to retry; other statuses are ignored. "start" and "stop" failures
        // always ask to retry.
        switch (requestType) {
            case "status":
                if (status != null && status.equals("STARTED")) {
                    requireActivity().runOnUiThread(this::pushPrinterWifiConfiguration);
                } else if (status == null) {
                    showRetryAlertDialog(message);
                }
                break;
            case "start":
            case "stop":
                showRetryAlertDialog(message);
                break;
        }
    }

    /**
     * Shows the given message with Retry, which starts the complete setup flow again, and Cancel,
     * which leaves setup with a cancelled result.
     */
    private void showRetryAlertDialog(String success) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_ALERT), success, getString(R.string.SDE_RETRY1), (dialog, which) -> {
                dialog.dismiss();
                onCompleteSetup(fragmentBinding.completeSetupBtn);
            }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                dialog.dismiss();
                cancelSummaryPage();
            }));

        }
    }

    /**
     * Checks whether the phone is still connected to the printer's Wi-Fi. Without location
     * access the SSID can't be read, so the connection is assumed to be fine.
     */

    private boolean stillConnectedToPrinterWifi(WifiModel contextWifiManager) {
        // The utilities are created first because the check below reads locationServiceUtils.
        initializeLocationUtils();
        // Returns false only when the SSID can be read, the printer SSID is known, and the current
        // SSID is null or different. Example: printer "P1" and current "Home" gives false and the
        // reconnect prompt; current "P1", or no location access, gives true.
        return !(isFragmentPresent() && PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION)
                && locationServiceUtils.isLocationEnabled()) || !(setUpPrinterModel != null && setUpPrinterModel.getPrinterWifiModel() != null && setUpPrinterModel.getPrinterWifiModel().getSsid()
                != null && (contextWifiManager == null || contextWifiManager.getSsid() == null || !contextWifiManager.getSsid().equals(setUpPrinterModel.getPrinterWifiModel().getSsid())));
    }


    /**
     * Offers Retry or Cancel when Wi-Fi is on; with Wi-Fi off it shows the final Wi-Fi error,
     * whose OK button finishes the activity.
     */
    public void reconnectPrinterWiFiHotSpot() {
        // This is to prevent same UI getting showed multiple times to the user.
        if (isFragmentPresent() && (wifiErrorAlertDialog == null || !wifiErrorAlertDialog.isShowing())) {
            requireActivity().runOnUiThread(() -> {
                // The prompt names the inherited printer wifiModel's SSID, while the Wi-Fi-off
                // error below takes the SSID from the setup model.
                if (WifiUtil.getInstance().isWifiEnabled()) {
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Wifi is enabled.");
                    wifiErrorAlertDialog = AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, wifiModel.getSsid()),
                            getString(R.string.SDE_RETRY1),
                            (dialog1, which) -> {
                                dialog1.dismiss();
                                tryingToReconnectPrinterWifi = true; // Flag to decide if we want to re-attempt connecting back to printer's wifi network again after a disconnection.
                                // Screen type 4 always connects without reading the SSID; other
                                // types read it only when location is on and permitted.
                                if(setUpPrinterModel != null && setUpPrinterModel.getScreenType() == 4){
                                    connectHotspotWithoutLocation();
                                }
                                else {
                                    if (locationServiceUtils.isLocationEnabled() && PermissionUtils.hasPermission(getActivity(), LocationServiceUtils.LOCATION_PERMISSION)) {
                                        connectPrinterWifiHotSpot();
                                    } else {
                                        connectHotspotWithoutLocation();
                                    }
                                }
                            },
                            getString(R.string.b_cancel),
                            (dialog12, which) -> {
                                dialog12.dismiss();
                                finish(); // Finish the activity when user clicks cancel.
                            });
                } else {
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Wifi is not enabled.");
                    showWifiError(getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid()));
                }
            });
        }
    }

    /**
     * Connect to the printer's Wi-Fi without checking the currently connected SSID,
     * used when location access is not available.
     */

    private void connectHotspotWithoutLocation() {
        // The listener is registered before connecting, so the result arrives in onIPAvailable or
        // onConnectionFailure while tryingToReconnectPrinterWifi is true.
        if (isFragmentPresent()) {
            connectivityManager = (ConnectivityManager) getActivity().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, SetupNewPrinterSummaryFragment.this);

            // Q and above and older versions use different WifiUtil connection calls; both pass
            // the shared NetworkCallbacks to get the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
            } else {
                WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(getActivity()), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
            }
        }
    }

    private void connectPrinterWifiHotSpot() {

        if (!isFragmentPresent()) {
            return;
        }

        // Reads the current network first and reconnects only when the phone is on some other
        // readable SSID.
        WifiUtil.getInstance().getWifiDetails(contextifiManager -> {
            WifiModel printerWifiModel = setUpPrinterModel.getPrinterWifiModel();
            // If the current connected SSID doesn't match with printer SSID attempt reconnecting to the same.
            if (printerWifiModel != null && contextifiManager.getSsid() != null && !contextifiManager.getSsid().equals(printerWifiModel.getSsid())) {
                // Fetched again and the listener registered before connecting, so the reconnection
                // result reaches this fragment's callbacks.
                connectivityManager = (ConnectivityManager) requireActivity().getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(printerWifiModel.getSsid(), printerWifiModel.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                } else {
                    WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(getActivity()), printerWifiModel.getSsid(), printerWifiModel.getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                }
                // Below Q the delayed home network check is also started, though it acts only
                // after the configuration was pushed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    waitForWifiConnectionStatus(homeWifi);
                }
            } else {
                // Reached when the current SSID is unreadable or already the printer's; the
                // error's OK button finishes the activity.
                showWifiError(getString(R.string.SDE_GO_MOBILE_DEVICE, getString(R.string.SDE_WIFI_2)));
            }
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The static model is written into the bundle so onCreate can rebuild the fields after the
        // process is recreated.
        outState.putParcelable(KEY_SETUP_PRINTER_MODEL, setUpPrinterModel);
    }

    @Override
    public void onGetSuccess(String requestType, Object... values) {

    }

    @Override
    public void onGetFailure(String requestType, Object... values) {
    }

    @Override
    public void onSetSuccess(String requestType, Object... values) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"on set Success");
        // The values are positional, in the order access token, refresh token, device UKey; a
        // missing position becomes null.
        if (requestType.equals("authenticate_user")) {
            onAuthTokenSuccess(values.length > 0 ? (String) values[0] : null,
                    values.length > 1 ? (String) values[1] : null,
                    values.length > 2 ? (String) values[2] : null);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token success");
        } else if (requestType.equals("set_all_request_code")) {
            // The configuration was accepted: progress is dismissed, the activity is asked for the
            // configuration status, and the page moves into its after-push state.
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    clearProgressDialogAlert();
                    onAppProgressStart();
                    ((SetUpPrinterActivityNew) requireActivity()).checkConfigurationStatus(true, SetupNewPrinterSummaryFragment.this, getClassName(),getCurrentAdminPassword());
                    onConfigurationSuccess();
                    // Reset the stored serial number of the rebooted device once the configuration was sent.
                    SharedPreferenceUtils.setString(getActivity(), "serial_number_of_discovery_reboot_device", null);
                });
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "configuring printer success");
        }
    }


    @Override
    public void onSetFailure(String requestType, Object... values) {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"set failure");

        // Only a first value of type Integer is handled; an empty array or any other type is only
        // logged.
        if (values.length > 0) {
            Object response = values[0];
            if (response instanceof Integer) {
                int errorCode = (Integer) response;
                // 495 is handled as a certificate error for both request types, and the failure is
                // recorded only when hosted by the setup activity.
                if (errorCode == 495) {
                    if (getActivity() != null && getActivity() instanceof SetUpPrinterActivityNew) {
                        ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.
                                newInstance().setPrinterModel(setUpPrinterModel).setComment("Certificate error").setItemName("xea1b_setup_printer_failed"));
                    } else if(getActivity() instanceof DeviceSettingsActivity){
                        ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                    }
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"certificate error");
                } else {
                    // Only authentication failures carry a message, taken from the second value
                    // when there is one.
                    String message = requestType.equals("authenticate_user") && values.length > 1 ? (String) values[1] : null;
                    if (requestType.equals("authenticate_user")) {
                        onAuthTokenFailure((int) response, message);
                        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Authentication request failed. Error: " + message);
                        AnalyticsWrapper.recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder.
                                newInstance().setPrinterModel(setUpPrinterModel).setComment("Authentication failed. Error: " + message).setItemName("xea1b_setup_printer_failed"));
                    } else if (requestType.equals("set_all_request_code") && isFragmentPresent()) {
                        requireActivity().runOnUiThread(() -> {
                            clearProgressDialogAlert();
                            // The numeric code becomes the failure message; for example 500
                            // reaches onConfigurationFailure as "500".
                            onConfigurationFailure(String.valueOf(errorCode));
                        });
                    }
                }

            }
        }
    }


    private String getCurrentAdminPassword() {
        // Serial number can be send as null. based on which the snmp set wrapper will pick up the serial number from DB.
        String serialNumber;
        // The serial number comes from the setup model first, then from the local device, and is
        // null when neither has one.
        if (setUpPrinterModel != null && setUpPrinterModel.getSerialNumber() != null)
            serialNumber = setUpPrinterModel.getSerialNumber();
        else if (localDevice != null && localDevice.getSerialNumber() != null)
            serialNumber = localDevice.getSerialNumber();
        else serialNumber = null;

        // The result is the password used for authentication and for the editors, not the text
        // shown on the card.
        return SnmpSetWrapper.getCurrentPassword(getActivity(), localDevice, serialNumber);
    }

    /**
     * Joins the unit and paper size texts on two lines; if one is empty only the other is
     * returned, and if both are empty the result is an empty string.
     */
    private String getMeasurementValues(String className) {
        if (measurementDataModel == null) {
            return "";
        }
        String unitString = "";
        if (measurementDataModel.getUnitString(getContext(), className) != null) {
            unitString = measurementDataModel.getUnitString(getContext(), className);
        }
        String paperSize = "";
        if (measurementDataModel.getPaperSizeString(getContext(), className) != null) {
            paperSize = measurementDataModel.getPaperSizeString(getContext(), className);
        }
        // Example: unit "Metric" and paper "" gives "Metric"; both non-empty give the unit, a
        // newline, then the paper size.
        if (!unitString.isEmpty() && !paperSize.isEmpty())
            return unitString + "\n" + paperSize;
        else if (unitString.isEmpty())
            return paperSize;
        else
           return unitString;
    }

    /**
     * Takes the printer class from the local device first, then from the setup model's device,
     * skipping null and empty values.
     */
    private String getClassName() {
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null &&
                localDevice.getLevelOfServiceModel().getPrinterClass() != null &&
                !TextUtils.isEmpty(localDevice.getLevelOfServiceModel().getPrinterClass())) {
            return localDevice.getLevelOfServiceModel().getPrinterClass();
        } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null &&
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null &&
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass() != null &&
                !TextUtils.isEmpty(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
            return setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass();
        }

        // With no class on either device a fixed class string is used, so class-based lookups
        // still get a value.
        return "VersaLink NW 1.6 XEA-Ready";
    }

    /**
     * Records the setup summary screen view in Firebase analytics.
     *
     * @param isClearAll : true if the values to be cleared... False if needs to be
     *                   recorded.
     */
    @Override
    protected void setAnalyticsScreenView(boolean isClearAll) {
        // Only a false argument records anything: the base implementation is called with true, and
        // then this screen's own view is recorded.
        if (isClearAll == Boolean.FALSE.booleanValue()) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("setup_summary_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    @Override
    public void onUserAuthenticationCancelled() {
    }

    @Override
    public void onConnectToDeviceThroughOptionSelected(int option) {
    }

    @Override
    public void onConnectionSuccess() {
    }

    /**
     * Opens the current password dialog as a child fragment. If the dialog reports that it failed,
     * an alert is shown whose OK button finishes the activity.
     */
    private void showAdminPasswordPopup() {
        String message = getString(R.string.SDE_ENTER_PCTPASSWORD_COMPLETE);
        AdminCurrentPasswordFragment fragment = new AdminCurrentPasswordFragment(localDevice.getIpAddress(),
                localDevice.getName(), localDevice.getDeviceID(), message, this, localDevice.getLevelOfServiceModel(), localDevice, "private", success -> {
            if (isFragmentPresent()) {
                if (!success) {
                    requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE), getString(R.string.SDE_OK),
                            (dialog, which) -> requireActivity().finish()));
                }
            }
        });
        // Shown through the child fragment manager, so the dialog goes away with this fragment.
        fragment.show(getChildFragmentManager(), "current_password_fragment");
        if(getActivity() instanceof DeviceSettingsActivity){
            ((DeviceSettingsActivity) requireActivity()).showExtendedFloatingButton(0,null);
        }
        // Hides the next menu while the dialog is up.
        nextMenuVisibility(false);
    }

    /**
     * Whatever the troubleshooting screen returns, the password popup opens again.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> showAdminPasswordPopup());

    /**
     * Handles the result of CompleteSetupActivity, started by onCompleteSetup.
     */
    ActivityResultLauncher<Intent> launchFirstConnectionWorkFlow = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A result code of 200 or RESULT_CANCELED finishes the host activity; any other
                // code leaves the user on this summary screen.
                if (result != null && result.getResultCode() == 200 || result.getResultCode() == Activity.RESULT_CANCELED) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SetupNewActivity Result code:-" + result.getResultCode());
                    if (isFragmentPresent()) {
                        requireActivity().finish();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SetupNewActivity is finish");
                    }
                } else
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"User landed back on the setup summary screen");
            });

}
