/*
 * Drives the setup screen shown after a printer connection attempt. It shows success or failure,
 * and given a printer IP it queries two values from the printer, resolves a level-of-service model
 * from them and branches on that model's service type. Type "A" runs a configuration check through
 * the host activity, which reports back through the ConfigurationListener callbacks here. "B" and
 * "C" hand off to an add-printer activity, and "D" shows an alert. Much of the state lives on the
 * host activity cast to SetUpPrinterActivityNew (a connection-success flag, a
 * configuration-in-progress flag, the setup model), so the fragment must be hosted by that
 * activity. Configuration failures lead to a retry dialog or an admin password pop-up, and either
 * one runs the configuration check again.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterWifiDirectBinding;
import com.cymelia.experience.interfaces.ConfigurationListener;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.Map;

/**
 * Shown as a full screen rather than a dialog. It is also the ConfigurationListener handed to
 * checkConfigurationStatus, so configuration results come back to this instance.
 */
public class WifiDirectFragment extends SetUpPrinterBaseDialogFragment implements ConfigurationListener {

    /**
     * Log tag for every LogUtils call in this class. Each call also passes its own line number,
     * read from the stack trace of a fresh Throwable.
     */
    private static final String TAG = "WIFI_DIRECT_STATUS_PAGE";

    /**
     * Bound in initViews. The view-updating methods below read it without a null check, so they
     * rely on initViews having bound it first.
     */
    private SetupPrinterWifiDirectBinding layoutBinding;
    /**
     * Set only by the level-of-service callback in findLos. checkPrinterConfiguration, the retry
     * dialog, failure handling and the password pop-up all read it, so they depend on that lookup
     * having completed.
     */
    private LevelOfServiceModel levelOfService;
    /**
     * Bundle key under which onSaveInstanceState stores the activity's connection-success flag and
     * onCreate restores it.
     */
    private static final String WAS_PRINTER_CONNECTION_SUCCESS = "WAS_PRINTER_CONNECTION_SUCCESS";

    /**
     * No-argument constructor used when the framework recreates the fragment; in that case the
     * callback is filled in by onAttach.
     */
    public WifiDirectFragment() {
    }

    /**
     * Lets the caller supply the callback up front. onAttach still replaces it with the host
     * activity when the fragment is present.
     */
    protected WifiDirectFragment(SetupPrinterDataCallback setupPrinterDataCallback) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
    }

    /**
     * Gives access to the host's setup model and navigation. It is set by the constructor or
     * onAttach and cleared in onDetach, so work that arrives after detach finds it null.
     */
    public SetupPrinterDataCallback setupPrinterDataCallback;

    /**
     * Handler for Password Authentication result from Activity Launch.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> showAdminPasswordPopUp());

    /**
     * Takes the host activity as the callback. If the activity does not implement
     * SetupPrinterDataCallback, the cast throws ClassCastException; that is logged and the earlier
     * value is kept.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When isFragmentPresent reports false, the cast is skipped and whatever the constructor
        // set stays in place.
        if (!isFragmentPresent()) {
            return;
        }
        try {
            setupPrinterDataCallback = (SetupPrinterDataCallback) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Exception Attach()- lifecycle method. message: " + e.getMessage());
        }
    }

    /**
     * Unregisters the result launcher so that no activity result is delivered to this fragment
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback = null;
        }
    }

    /**
     * Walks from the callback to the model and then to the local device, using null if any link is
     * missing. PrinterUtil builds the title from the device and its level-of-service model, and
     * both are null when there is no device.
     */
    @Override
    protected String getTitle() {
        LocalDeviceEntity localDevice =null;
        if(setupPrinterDataCallback!=null && setupPrinterDataCallback.getSetupPrinterModelData() !=null && setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice() !=null) {
            localDevice = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice();
        }
        return PrinterUtil.getFirstConnectionTitle(localDevice, localDevice != null ? localDevice.getLevelOfServiceModel() : null);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    /**
     * No neutral button label. The positive and negative labels are the OK and cancel strings, and
     * the style above applies the Wi-Fi prompt theme.
     */
    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_WifiPrompt;
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    /**
     * Inflates the layout into the given container; initViews later binds the root_view inside it.
     */
    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_wifi_direct, container);
    }

    /**
     * Applies the one-shot launch arguments. "enableProgress" shows the spinner and hides
     * Continue. On the QR code path, "throughQrcodeFlow" uses "connectionStatus" to choose between
     * starting the success flow with "ipAddress" and showing the failure view.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // DataBindingUtil.bind returns null when the view carries no generated binding, and the
        // null check further down returns early in that case.
        layoutBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.getBoolean("enableProgress", false)) {
                showProgressDialog(View.VISIBLE);
                continueButtonVisibility(false);
            }
            if (arguments.getBoolean("throughQrcodeFlow", false)) {
                // A successful QR code connection shows the spinner and hides Continue while the
                // level-of-service lookup runs. If "ipAddress" is missing or empty,
                // onConnectionWithPrinterSuccess returns at once and the spinner stays visible.
                if (arguments.getBoolean("connectionStatus", false)) {
                    showProgressDialog(View.VISIBLE);
                    continueButtonVisibility(false);
                    onConnectionWithPrinterSuccess(arguments.getString("ipAddress", null));
                } else {
                    onConnectionWithPrinterFailed();
                }
            }
            // Clears the bundle after use, so a later initViews call finds none of the keys and
            // every getBoolean falls back to false.
            this.getArguments().clear();
        }

        if (layoutBinding == null) {
            return;
        }
        // Continue hands control to the host's next step through the callback; nothing happens if
        // the callback was cleared by onDetach.
        layoutBinding.btnContinue.setOnClickListener(v -> {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.triggerNextButtonClick();
            }
        });
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Connection screen after manual / QR code screen loaded");
    }

    /**
     * Restores the connection-success flag onto the host activity, then registers a back handler
     * tied to this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) throws IllegalStateException {
        super.onCreate(savedInstanceState);
        if (!isFragmentPresent()) {
            return;
        }
        if (savedInstanceState != null) {
            // The flag is copied only when the key was saved; otherwise the activity keeps its
            // current value.
            if (savedInstanceState.containsKey(WAS_PRINTER_CONNECTION_SUCCESS))
                ((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess = savedInstanceState.getBoolean(WAS_PRINTER_CONNECTION_SUCCESS);
        }

        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.nextMenuVisibility(false);
                }
                // Before leaving, back clears both activity flags and puts the printer selected
                // from the model list back as the model's local device.
                resetPrinterConnectionValues();
                // The connection is torn down only when the model records that it was made over
                // Wi-Fi Direct.
                if (setupPrinterDataCallback.getSetupPrinterModelData().isConnectedThroughWiFiD()) {
                    ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                }

                // Pops this screen if the parent manager has entries on its back stack; otherwise
                // it closes the whole activity.
                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getParentFragmentManager().popBackStackImmediate();
                } else {
                    requireActivity().finish();
                }
            }
        });
    }

    /**
     * Shows the action bar and hides the next menu. If the activity flag says the connection
     * already succeeded, it also redraws the success state, so a view rebuilt after the success
     * still shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFragmentPresent()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).actionbarVisibility(View.VISIBLE);
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(false);
        }
        if (((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess) {
            updateViewOnP2pConnectionSuccess();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the inline spinner whenever the screen leaves the foreground.
        showProgressDialog(View.GONE);
    }

    /**
     * Once the connection with printer is done, onConnectionWithPrinterSuccess will be invoke for getting printer IP.
     *
     * @param ipAddress printer ip address.
     */
    public void onConnectionWithPrinterSuccess(String ipAddress) {
        // A null or empty address returns here without changing any state or view.
        if (ipAddress == null || ipAddress.isEmpty()) {
            return;
        }
        // Marks success on the activity and stores the IP in the setup model, then starts the
        // level-of-service lookup against that same address.
        if (isFragmentPresent()) {
            ((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess = true;
        }
        setupPrinterDataCallback.getSetupPrinterModelData().setIpAddress(ipAddress);
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Connection with printer success");

        findLos(ipAddress);
    }

    /**
     * Chains two asynchronous queries. The system object lookup runs first, and only when it
     * succeeds does the system description lookup run. Both results feed LevelOfServiceUtil, whose
     * callback passes the model to checkPrinterLOS. If either query fails, a network snackbar and
     * the failure view are shown.
     */
    private void findLos(String hostAddress) {
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Find LOS triggered.");
        new SysObjectHelper().getSysObject(hostAddress, new SysObjectListener() {
            @Override
            public void sysObjectSuccess(Map<String, String> sysObjMap) {
                LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: SysObjectId call is success.");
                // Reads the map entry keyed by this OID string. A missing key gives null, which is
                // passed on to LevelOfServiceUtil unchanged.
                String sysOIDValue = sysObjMap.get("1.3.6.1.2.1.1.2.0");
                SysDescHelper.getInstance().getSysDesc(hostAddress, new SysDescListener() {
                    @Override
                    public void sysDescSuccess(Map<String, String> sysDescMap) {
                        // This callback can arrive after the fragment has gone, so all of its
                        // work, including requireActivity, is gated on isFragmentPresent.
                        if (isFragmentPresent()) {
                            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: SysDesc call is success.");
                            String sysDescValue = sysDescMap.get("1.3.6.1.2.1.1.1.0");
                            // The description is stored on the local device only when it is
                            // non-empty and both the model and the device exist.
                            if (sysDescValue != null && !sysDescValue.isEmpty() && WifiDirectFragment.this.setupPrinterDataCallback.getSetupPrinterModelData() != null &&
                                    WifiDirectFragment.this.setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice() != null) {
                                WifiDirectFragment.this.setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice().setSysDesc(sysDescValue);
                            }
                            // Built with the activity and both raw values. A null model from its
                            // callback is only logged, so the flow stops and the screen stays as
                            // it is.
                            LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(requireActivity(), levelOfServiceModel -> {
                                if (levelOfServiceModel != null) {
                                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: levelOfServiceModel has data.");
                                    levelOfService = levelOfServiceModel;
                                    // The model is kept in the field before branching, because
                                    // later retries and password updates read it from there.
                                    checkPrinterLOS(levelOfService);
                                } else {
                                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: levelOfServiceModel is null.");
                                }
                            }, sysOIDValue, sysDescValue);
                            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
                        } else {
                            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Fragment is not available while Sysdesc is success");
                        }
                    }

                    @Override
                    public void sysDescFailure(int responseCode) {
                        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: SysDesc call is failed.");
                        // runOnUiThread posts the snackbar and the failure view to the main
                        // thread, or runs them at once when already on it.
                        if (isFragmentPresent() && getRootView() != null) {
                            requireActivity().runOnUiThread(() -> {
                                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                                onConnectionWithPrinterFailed();
                            });
                        } else {
                            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: Failed. Fragment is not visible");
                        }
                    }
                });
            }

            @Override
            public void sysObjectFailure(String hostAddressValue, int responseCode) {
                LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: SysObjectId call is failed.");
                // Acts only when the failure names the same address this lookup started with. A
                // failure for an empty or different address is just logged.
                if (isFragmentPresent() && getRootView() != null && !TextUtils.isEmpty(hostAddressValue) && hostAddressValue.equals(hostAddress)) {
                    requireActivity().runOnUiThread(() -> {
                        SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                        onConnectionWithPrinterFailed();
                    });
                } else {
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "findLos: Failed. Fragment is not visible");
                }
            }
        });
    }

    /**
     * Branches on the service type string. "A" stores the model on the activity's device and
     * starts configuration unless a request is already running. "B" and "C" open the add-printer
     * screen with that letter and finish the activity. "D" shows an alert. Any other value does
     * nothing.
     */
    private void checkPrinterLOS(LevelOfServiceModel levelOfService) {
        if (isFragmentPresent()) {
            switch (levelOfService.getServiceType()) {
                case "A":
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "LOS - " + levelOfService.getServiceType());
                    ((SetUpPrinterActivityNew) requireActivity()).setUpPrinterModel.getLocalDevice().setLevelOfServiceModel(levelOfService);
                    // When the activity already has a configuration request running, nothing new
                    // is started and the result of that request is awaited.
                    if (((SetUpPrinterActivityNew) requireActivity()).isVccConfigurationRequestOnProgress) {
                        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "VCC request is not in progress.");
                    } else {
                        // The progress indicator is started on the UI thread before
                        // checkPrinterConfiguration begins the request.
                        requireActivity().runOnUiThread(this::onAppProgressStart);
                        checkPrinterConfiguration();
                    }
                    break;
                case "B":
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "LOS - " + levelOfService.getServiceType());
                    navigateToAddPrinterScreen("B");
                    // finish only schedules the activity's teardown, so the following
                    // requireActivity call still returns the same activity to end the connection.
                    requireActivity().finish();
                    ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                    break;
                case "C": {
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "LOS - " + levelOfService.getServiceType());
                    navigateToAddPrinterScreen("C");
                    requireActivity().finish();
                    ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                    break;
                }
                case "D":
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "LOS - " + levelOfService.getServiceType());
                    // The alert's message joins two strings with a space and has a single
                    // cancel-labelled button. Pressing it ends the connection and loads all stored
                    // local devices. With at least one device, the add-printer screen opens with
                    // work flow "D"; otherwise the initial landing screen opens. In both cases the
                    // activity finishes.
                    requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(),
                            getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)),
                            getString(R.string.b_cancel),

                            (dialog, which) -> {
                                if (isFragmentPresent()) {
                                    ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                                    // The device list arrives in a callback, and the activity is
                                    // finished inside it, after the next screen has been opened.
                                    AppDatabaseRepository.getInstance(requireActivity()).getAllLocalDevices(localDeviceEntities -> {
                                        if (localDeviceEntities != null && localDeviceEntities.size() > 0)
                                            navigateToAddPrinterScreen("D");
                                        else
                                            ((SetUpPrinterActivityNew) requireActivity()).openActivity(getRootView(), InitialLandingScreenPrinterActivity.class);
                                        requireActivity().finish();
                                    });
                                }
                                // The dialog is dismissed whether or not the fragment is still
                                // present.
                                dialog.dismiss();
                            }));
                    break;
                default:
                    break;
            }
        } else {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Fragment is not visible");
        }
    }

    /**
     * Does nothing when the fragment is not present. Otherwise it passes the work flow letter
     * under "WORK_FLOW" and the fixed "BACK_ACTION" value, and opens the screen through the
     * activity's openActivity with the root view.
     */
    private void navigateToAddPrinterScreen(String workFlow) {
        if (isFragmentPresent()) {
            Intent addPrinterIntent = new Intent(getActivity(), LevelOfServiceAddPrinterActivity.class);
            addPrinterIntent.putExtra("WORK_FLOW", workFlow);
            addPrinterIntent.putExtra("BACK_ACTION", "NOT_TO_FIND_DEVICE");
            ((SetUpPrinterActivityNew) requireActivity()).openActivity(getRootView(), addPrinterIntent);
        }
    }

    /**
     * Returning false has the base class show this as a screen. The three base button handlers
     * below are empty, and navigation goes through Continue and the back handler instead.
     */
    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected void onPositiveButtonClick(View view){
        //no-op
    }

    @Override
    protected void onNegativeButtonClick(View view){
        //no-op
    }

    @Override
    protected void onNeutralButtonClick(View view){
        //no-op
    }

    /**
     * Clears the success flag and switches the view to the error state: error message, danger
     * icon, Continue hidden and spinner hidden. The log line runs even when the fragment is not
     * present.
     */
    public void onConnectionWithPrinterFailed() {
        if (isFragmentPresent()) {
            ((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess = false;
            layoutBinding.infoMessageTv.setText(getString(R.string.SDE_IT_SEEMS_HAVE));
            continueButtonVisibility(false);
            // The drawable is resolved through the application instance held by AppData instead of
            // the fragment's context.
            layoutBinding.connectionStatusIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(AppData.getInstance().getApplication(), R.drawable.xglyph_network_danger));
            showProgressDialog(View.GONE);
        }
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "P2P Connection with printer failed");
    }

    /**
     * Toggles the inline progress view in the layout, not a separate dialog. Callers pass
     * View.VISIBLE or View.GONE.
     */
    public void showProgressDialog(int visibilityStatus) {
        layoutBinding.dialogProgressView.setVisibility(visibilityStatus);
    }

    /**
     * Counterpart of the failure view: success text, mobile-connect icon, Continue shown and
     * spinner hidden. onResume calls it when the activity flag is set.
     */
    public void updateViewOnP2pConnectionSuccess() {
        continueButtonVisibility(true);
        layoutBinding.infoMessageTv.setText(R.string.SDE_SUCCESSFULLY_CONNECTED_PRINTER);
        layoutBinding.connectionStatusIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(AppData.getInstance().getApplication(), R.drawable.xglyph_device_mobile_connect));
        showProgressDialog(View.GONE);
    }

    private void continueButtonVisibility(Boolean isVisible) {
        layoutBinding.btnContinue.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * API failure method
     *
     * @param errorMessage printer's response failure error message
     */
    private void showRetryAlertDialog(String errorMessage) {
        // Checked first because every later step uses requireActivity, which throws when the
        // fragment is not attached.
        if (!isFragmentPresent()) {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Fragment is not visible");
            return;
        }
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Connect to the app pop-up is shown");
        // Retry shows the spinner, starts progress and runs the configuration check again with the
        // stored model and no device key. Cancel setup ends the connection, resets the flags and
        // closes the activity.
        AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_ALERT),
                errorMessage, getString(R.string.SDE_RETRY1),  (dialog, which) -> {
                    dialog.dismiss();
                    if (isFragmentPresent()) {
                        showProgressDialog(View.VISIBLE);
                        requireActivity().runOnUiThread(this::onAppProgressStart);
                        checkConfiguration(levelOfService, null);
                    }
                }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                    dialog.dismiss();
                    if (!isFragmentPresent()) {
                        return;
                    }
                    ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                    resetPrinterConnectionValues();

                    // PrintersActivity is started in a new task only when this activity is the
                    // root of its task, so finishing it still leaves a screen behind.
                    if (requireActivity().isTaskRoot()) {
                        Intent intent = new Intent(requireActivity(), PrintersActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    requireActivity().finish();
                });
    }

    /**
     * Clears both activity flags and restores the printer selected from the model list as the
     * setup model's local device.
     */
    private void resetPrinterConnectionValues() {
        ((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess = false;
        ((SetUpPrinterActivityNew) requireActivity()).isVccConfigurationRequestOnProgress = false;
        ((SetUpPrinterActivityNew) requireActivity()).setUpPrinterModel.setLocalDevice(((SetUpPrinterActivityNew) requireActivity()).selectedPrinterFromModelList);
    }

    /**
     * Delegates to the activity with this fragment as the listener and the printer class taken
     * from the model. The first argument is false at every call here. The key is null for a retry
     * or a non-Discovery class, the serial number for "Discovery XEA-Ready", and the device key
     * after a password update.
     */
    private void checkConfiguration(LevelOfServiceModel levelOfService, String devicePkey) {
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "checkConfiguration");
        ((SetUpPrinterActivityNew) requireActivity()).checkConfigurationStatus(false, this,
                levelOfService.getPrinterClass(), devicePkey);
    }

    /**
     * Stops the fragment's progress. For request types "start" and "status" it also stops the
     * activity's progress and moves on to the activity's Wi-Fi card check; other types do nothing
     * more.
     */
    @Override
    public void onConfigurationSuccess(String status, String requestType) {
        if (isFragmentPresent()) {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),
                    "Configuration status API call-> STATUS:" + status +
                            "RequestType: " + requestType);

            requireActivity().runOnUiThread(this::onAppProgressStop);

            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Configuration status: " + requestType);

            switch (requestType) {
                case "start":
                    ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                    ((SetUpPrinterActivityNew) requireActivity()).checkWIFICardEnabled();
                    break;
                case "status":
                    ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                    ((SetUpPrinterActivityNew) requireActivity()).checkWIFICardEnabled();
                    break;
            }

        } else {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Fragment is not visible");
        }
    }

    /**
     * A "CERTIFICATE_ERROR" status goes straight to the activity's certificate handling. Otherwise
     * a "status" failure shows an alert, and a "start" failure leads to the admin password pop-up
     * or the retry dialog depending on the printer class.
     */
    @Override
    public void onConfigurationFailure(String status, String requestType, String errorMessage) {
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "onConfigurationProgress API response-> STATUS:" + status
                + "RequestType: " + requestType + "Error msg: " + errorMessage);
        if (isFragmentPresent()) {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Fragment is visible");
            requireActivity().runOnUiThread(this::onAppProgressStop);
            // status may be null, so it is compared only after the null check.
            if (status != null) {
                if (status.equals("CERTIFICATE_ERROR")) {
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Certificate error");
                    ((SetUpPrinterActivityNew) requireActivity()).throwCertificateException();
                    return;
                }
            }
            switch (requestType) {
                case "status":
                    LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "show configuration status alert: " + errorMessage);
                    // The alert's OK clears the in-progress flag, stops progress, ends the
                    // connection and pops the activity's back stack.
                    requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(),
                            getString(R.string.SDE_ALERT), errorMessage, getString(R.string.SDE_OK),
                            (dialog, which) -> {
                                dialog.dismiss();
                                ((SetUpPrinterActivityNew) requireActivity()).isVccConfigurationRequestOnProgress = false;
                                ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                                ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                            }, null, null));
                    break;
                case "start":
                    // For this printer class, only an error equal to the localized
                    // authentication-failed string opens the password pop-up. Any other error for
                    // this class gets no further handling beyond the stopped progress.
                    if (levelOfService.getPrinterClass().equals("Discovery XEA-Ready")) {
                        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "discovery configuraiton error");
                        if (errorMessage.equals(AppData.getInstance().getApplication().getString(R.string.SDE_AUTHENTICATION_FAILED1))) {
                            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "discovery autherror");
                            if (isFragmentPresent()) {
                                requireActivity().runOnUiThread(() -> {
                                    ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                                    showAdminPasswordPopUp();
                                }); // Trigger admin password pop-up
                            }
                        }
                    } else {
                        // Every other printer class gets the retry dialog carrying the error
                        // message.
                        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "configuration error");
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                                showRetryAlertDialog(errorMessage);
                            });
                        }
                    }
                    break;
            }
        } else {
            LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Fragment is not visible");
        }
    }

    /**
     * Error handler for failed password authentication request. If the current password is unauthorized an alert dialog is presented.
     */
    private void showAdminPasswordPopUp(){
        // Builds AdminCurrentPasswordFragment from the model's IP, the device name, the device's
        // secure key and this title, plus the listener, the device and its level-of-service model,
        // and a "private" argument.
        String dialogTitle = getString(R.string.SDE_ENTER_PCTPASSWORD);
        SetUpPrinterModel setupPrinterModel = setupPrinterDataCallback.getSetupPrinterModelData();
        AdminCurrentPasswordFragment currentPasswordFragment = new AdminCurrentPasswordFragment(
                setupPrinterModel.getIpAddress(),
                setupPrinterModel.getLocalDevice().getName(),
                SecureVaultUtil.getSecureKey(setupPrinterModel.getLocalDevice()),
                dialogTitle,
                new OnPasswordUpdateListener() {
                    @Override
                    public void onPasswordUpdated(String currentPassword) {
                        // A new password triggers a fresh configuration check, keyed with the
                        // device key that SecureVaultUtil looks up for this device's secure key.
                        if(isFragmentPresent()){
                            checkConfiguration(levelOfService, SecureVaultUtil.getInstance()
                                    .getDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(setupPrinterModel.getLocalDevice())));
                        }
                    }
                    @Override
                    public void onCurrentPasswordCancelled() {
                        // Cancelling stops progress, ends the connection and pops the activity's
                        // back stack on the UI thread.
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                ((SetUpPrinterActivityNew) requireActivity()).onAppProgressStop();
                                ((SetUpPrinterActivityNew) requireActivity()).disableConnection();
                                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                            });
                        }
                    }
                    @Override
                    public void onUnableToLogin() {
                        // Starts the troubleshooting helper activity. Its result, whatever it is,
                        // returns through sedonaUnableToLoginResultHandler, which reopens this
                        // pop-up.
                        startSedonaAuthHelperActivity(setupPrinterModel.getLocalDevice(), "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
                    }
                },
                setupPrinterModel.getLocalDevice().getLevelOfServiceModel(),
                setupPrinterModel.getLocalDevice(),
                "private",
                authenticated -> {
                    // The last callback reports whether authentication succeeded. On false it
                    // shows an alert whose OK finishes the activity.
                    if (isFragmentPresent() && !authenticated) {
                        requireActivity().runOnUiThread(() -> {
                            AlertDialogUtil.showAlert(
                                    requireActivity(),
                                    getString(R.string.SDE_PRINTER_NOT_ABLE),
                                    getString(R.string.SDE_OK),
                                    (dialog, which) -> requireActivity().finish());
                        });
                    }
                });
        // Shown with the child fragment manager, so the pop-up belongs to this fragment rather
        // than to the activity.
        currentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
    }

    /**
     * Saves the activity's success flag so that onCreate can restore it when the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(WAS_PRINTER_CONNECTION_SUCCESS, ((SetUpPrinterActivityNew) requireActivity()).wasPrinterConnectionSuccess);
    }

    /**
     * Requires levelOfService to be set. For the "Discovery XEA-Ready" class it passes the model's
     * serial number as the key; for any other class it passes none.
     */
    public void checkPrinterConfiguration() {
        LogUtils.log(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(),  "Check Configuration.");
        if (levelOfService.getPrinterClass().equals("Discovery XEA-Ready")) {
            checkConfiguration(levelOfService, setupPrinterDataCallback.getSetupPrinterModelData().getSerialNumber());
        } else {
            checkConfiguration(levelOfService, null);
        }
    }
}
