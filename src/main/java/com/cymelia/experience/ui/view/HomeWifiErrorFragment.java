/*
 * Shows a form where the user re-enters the home Wi-Fi SSID and password after a connection
 * failure, then sends them to the printer. updateWifiDetails validates the input and calls
 * authenticateUser, which asks LOSManager to authenticate. Replies come back through onSetSuccess
 * and onSetFailure, which switch on the request name. A successful login stores the keys and calls
 * updateWiFiDetailsForConnectionFailureFlow to push the connectivity settings. When that succeeds,
 * onHomeWifiDetailsPushedSuccessFully either sends a reboot request or tells the host activity the
 * details were pushed. The isApplyingWiFiSetting flag is set by showProgress and cleared by
 * dismissProgress; it decides whether back presses and the next menu are honoured.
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentHomeWifiErrorBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Acts as the DeviceResponseListener for every LOSManager request it creates and as the
 * OnPasswordUpdateListener handed to AdminCurrentPasswordFragment, so network replies and
 * password-prompt outcomes all return to this instance.
 */
public class HomeWifiErrorFragment extends SetUpPrinterBaseDialogFragment
        implements DeviceResponseListener, OnPasswordUpdateListener {
    /**
     * Log tag passed to every LogUtils call in this class.
     */
    public static final String TAG = "HOME_WIFI_CONFLICT_FLOW";
    /**
     * These three keys are used only for the saved-state bundle; onCreate reads the fragment
     * arguments under the separate keys "deviceIPAddress" and "accessToken".
     */
    public static final String KEY_IS_APPLYING_WIFI_SETTINGS = "isApplyingWifiSettings";
    public static final String KEY_SETUP_PRINTER_MODEL = "setupPrinterDataModel";
    public static final String KEY_PRINTER_IP = "printerIPAddress";
    /**
     * Comes from newInstance or from the saved-state bundle. Its home Wi-Fi model receives the
     * validated SSID and password. Its local device supplies the printer class, device ID, IP
     * address and serial number used by every request.
     */
    private SetUpPrinterModel setUpPrinterModel;

    /**
     * Overwritten with the local device's IP address right before each authenticate or
     * connectivity request, so any earlier value from arguments or saved state is only a starting
     * point.
     */
    private String printerIpAddress;
    /**
     * Set from arguments, saved state, onAuthTokenSuccess or onPasswordUpdated;
     * LOSManager.getToken reads it when the connectivity request is built.
     */
    private String accessToken;

    private FragmentHomeWifiErrorBinding binding;
    /**
     * Set by newInstance, replaced in onAttach when the host implements the interface, and cleared
     * in onDetach; every use null-checks it for that reason.
     */
    private SetupPrinterDataCallback setupPrinterDataCallback;
    /**
     * True from showProgress until dismissProgress. While it is true, a back press does not pop
     * the fragment and onResume does not restore the next menu or action bar; it is kept across
     * recreation through the saved-state bundle.
     */
    private boolean isApplyingWiFiSetting = false;

    /**
     * Assigns the model and callback directly to fields instead of arguments. After the system
     * recreates the fragment, the model therefore returns only through onSaveInstanceState, and
     * the callback only through onAttach.
     */
    public static HomeWifiErrorFragment newInstance(SetUpPrinterModel model, @NonNull SetupPrinterDataCallback setupPrinterActivity, String accessToken) {
        HomeWifiErrorFragment fragment = new HomeWifiErrorFragment();

        fragment.setUpPrinterModel = model;
        fragment.setupPrinterDataCallback = setupPrinterActivity;

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements SetupPrinterDataCallback replaces the callback; otherwise
        // the instance given to newInstance stays in place.
        if (context instanceof SetupPrinterDataCallback) {
            setupPrinterDataCallback = (SetupPrinterDataCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first and saved state second, so on recreation the saved values
        // overwrite anything taken from the arguments.
        if (getArguments() != null) {
            printerIpAddress = getArguments().getString("deviceIPAddress", null);
            accessToken = getArguments().getString("accessToken", null);
        }

        if (savedInstanceState != null) {
            setUpPrinterModel = savedInstanceState.getParcelable(KEY_SETUP_PRINTER_MODEL);
            printerIpAddress = savedInstanceState.getString(KEY_PRINTER_IP);
            accessToken = savedInstanceState.getString("accessToken");
            isApplyingWiFiSetting = savedInstanceState.getBoolean(KEY_IS_APPLYING_WIFI_SETTINGS);
        }

        // Enabled from the start. It is registered with this fragment as lifecycle owner, so the
        // dispatcher drops it once the fragment is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User clicked back.");

                // The connection is disabled on a CompleteSetupActivity host on every back press,
                // even when the fragment then stays on screen.
                if (requireActivity() instanceof CompleteSetupActivity) {
                    ((CompleteSetupActivity) requireActivity()).disableConnection();
                }

                // The action bar and next menu are hidden before the progress check, so they are
                // hidden in both branches.
                actionBarConfiguration(Boolean.FALSE);

                // While a request is in progress the press is consumed and nothing happens, which
                // keeps the user on this screen until a reply arrives. Otherwise the callback
                // disables itself first, so it stops intercepting, and then pops the parent back
                // stack.
                if (!isApplyingWiFiSetting) {
                    this.setEnabled(Boolean.FALSE);
                    getParentFragmentManager().popBackStack();
                }
            }

        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Next button visibility is true");
        // Restores the next menu and action bar only when no request is running; if the fragment
        // resumes mid-request they stay hidden until dismissProgress.
        if (setupPrinterDataCallback != null && !isApplyingWiFiSetting) {
            setupPrinterDataCallback.nextMenuVisibility(true);
            actionBarConfiguration(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets the null checks elsewhere skip host calls once the fragment
        // is detached.
        setupPrinterDataCallback = null;
    }

    @Override
    public void onDestroy() {
        // Unregisters the unable-to-login launcher before the base class tears down.
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected View getContentView(@NonNull Context context, @Nullable ViewGroup parent) {
        // The action bar is configured as visible each time the content view is built. Because a
        // non-null parent is passed as root, the inflater attaches the layout to that parent and
        // returns the parent; initViews then finds root_view inside it.
        actionBarConfiguration(Boolean.TRUE);
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_wifi_error, parent);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    /**
     * No positive, negative or neutral button text is supplied, and the matching click handlers
     * below are left empty; the form's own controls live in the inflated layout.
     */
    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected void onPositiveButtonClick(View view) {

    }

    @Override
    protected void onNegativeButtonClick(View view) {

    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The binding stays null until this point, which is why the UI-thread lambdas in
        // showProgress and dismissProgress check it before touching views.
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        preloadData();
    }

    private void preloadData() {
        // Prefills only a non-empty SSID from the model; the password field always starts empty.
        if (setUpPrinterModel != null
                && setUpPrinterModel.getHomeWifiModel() != null
                && !TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid())) {
            binding.ssidInputEt.setText(setUpPrinterModel.getHomeWifiModel().getSsid());
        }
    }

    /**
     * updates the home wi-fi details
     */
    void updateWifiDetails() {
        // Both values are trimmed, so leading or trailing spaces in a password are dropped before
        // any length or pattern check.
        String ssid = binding.ssidInputEt.getText().toString().trim(),
                password = binding.passwordInputEt.getText().toString().trim();

        // Checks run in order, and the first failure sets an error on its field and returns, so
        // only one error is shown. For example, an empty SSID with a 5-character password shows
        // only the SSID error.
        if (TextUtils.isEmpty(ssid)) {
            binding.ssidInputLayoutTil.setError(getString(R.string.SDE_ENTER_SSID));

            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Invalid SSID entered in Home wifi page in error flow");
            return;
        } else if (TextUtils.isEmpty(password)) {
            binding.passwordInputLayoutTil.setError(getString(R.string.SDE_ENTER_PASSWORD_2));

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Password not entered - Home wifi page in error flow");
            return;
        } else if (password.length() < 8) {
            binding.passwordInputLayoutTil.setError(getString(R.string.SDE_PASSWORD_REQUIRES_MINIMUM));

            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error - Password requires minimum 8 characters in Home wifi page in error flow");
            return;
        }

        // Accepts an empty string, exactly 64 hexadecimal digits, or 8 to 63 printable ASCII
        // characters from space to tilde. "abc12345" passes the third alternative. A 64-character
        // string containing a non-hex letter is rejected, because the third alternative stops at
        // 63. Any non-ASCII character is rejected as well.
        final String PASSWORD_PATTERN = "^(|[0-9a-fA-F]{64}|[ -~]{8,63})$";
        if (!password.matches(PASSWORD_PATTERN)) {

            binding.passwordInputLayoutTil.setError(getString(R.string.SDE_PLEASE_ENTER_VALID13, getString(R.string.SDE_WIFI_2)));

            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Home wifi password is invalid. Regex: used ^(|[0-9a-fA-F]{64}|[ -~]{8,63})$");
            return;
        }

        // The new values are written into the model only when a home Wi-Fi model exists; the
        // connectivity request later sends that same model object.
        if (setUpPrinterModel != null && setUpPrinterModel.getHomeWifiModel() != null) {
            setUpPrinterModel.getHomeWifiModel().setSsid(ssid);
            setUpPrinterModel.getHomeWifiModel().setWPKey(password);
        }

        //This call will make sure the widgets are updated.
        if (getActivity() instanceof CompleteSetupActivity) {
            ((CompleteSetupActivity) getActivity()).updateHomeWiFiDetails(ssid, password);
        }

        // Starts the network chain: authenticate first, and only after that succeeds are the Wi-Fi
        // details pushed.
        authenticateUser();
    }

    /**
     * The guard checks the model held by setupPrinterDataCallback, while the printer class and
     * device ID below come from this fragment's own setUpPrinterModel.
     */
    private void authenticateUser() {
        if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null && setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authenticate request code from home wifi error page.");
            LocalDeviceEntity deviceEntity = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice();
            // The IP address is read fresh from the callback's local device on every attempt.
            printerIpAddress = deviceEntity.getIpAddress();

            // Progress is shown before the request, so the back press is blocked while waiting for
            // the reply.
            showProgress();
            // The second constructor argument is the request name that onSetSuccess and
            // onSetFailure switch on. The stored device key for this device ID and the current
            // admin password are sent, together with the "private" account.
            new LOSManager(
                    getActivity(),
                    "authenticate_user",
                    printerIpAddress,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(),
                    this)
                    .authenticateUser(SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), setUpPrinterModel.getLocalDevice().getDeviceID()),
                            getCurrentAdminPassword(), deviceEntity, "private");
        } else {
            // No progress is shown on this path, so the form stays usable and only a snackbar
            // appears.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device turned to empty in autheticate flow.");
            SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
        }
    }

    /**
     * Called from onAuthTokenSuccess once a login has succeeded; it uses the same guard on the
     * callback's model as authenticateUser.
     */
    public void updateWiFiDetailsForConnectionFailureFlow() {
        if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null && setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to update wifi details from HomeWifi error page.");
            printerIpAddress = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice().getIpAddress();
            showProgress();

            // This value feeds only the log line below; the request reads the same remote config
            // again for its last argument.
            boolean isSetupDelayRequired = RemoteConfigWrapper.getSetupPrinterConfig(setUpPrinterModel
                    .getLocalDevice()
                    .getLevelOfServiceModel()
                    .getInternalName()).getIsSetupDelayRequired();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Delay required : " + (isSetupDelayRequired ? "True" : "False"));

            // The token is built from the accessToken field, which onAuthTokenSuccess sets just
            // before calling here. The home Wi-Fi model carries the SSID and password saved in
            // updateWifiDetails. The reply comes back under "connectivity_request_code".
            new LOSManager(
                    getActivity(),
                    "connectivity_request_code",
                    printerIpAddress,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(),
                    this)
                    .setConnectivityDetails(
                            LOSManager.getToken(
                                    requireActivity(),
                                    accessToken,
                                    setUpPrinterModel.getLocalDevice(),
                                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass()),
                            setUpPrinterModel.getHomeWifiModel(),
                            true,
                            RemoteConfigWrapper.getSetupPrinterConfig(setUpPrinterModel.getLocalDevice()
                                    .getLevelOfServiceModel().getInternalName()).getIsSetupDelayRequired());
        } else {
            // As in authenticateUser, the failure path shows a snackbar without changing the
            // progress state.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Updating printer information failed.");
            SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
        }
    }

    /**
     * The flag and action bar change immediately on the calling thread. The view swap is posted to
     * the UI thread and is skipped if the binding does not exist yet.
     */
    private void showProgress() {
        isApplyingWiFiSetting = true;

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "show progress.");
        actionBarConfiguration(Boolean.FALSE);

        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (binding == null) {
                    return;
                }
                // The progress text is the applying-settings format string filled with the Wi-Fi
                // label.
                binding.progressInfoTv.setText(String.format(getString(R.string.SDE_APPLYING_PCTSETTINGS), getString(R.string.SDE_WIFI_2)));

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Showing Applying Wi-Fi setting progress");

                binding.groupProgress.setVisibility(View.VISIBLE);
                binding.groupUserAction.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Mirrors showProgress: it clears the flag, shows the action bar again, and swaps the progress
     * group back for the user-action group.
     */
    private void dismissProgress() {
        isApplyingWiFiSetting = false;

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Hide progress.");
        actionBarConfiguration(Boolean.TRUE);

        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (binding == null) {
                    return;
                }
                binding.groupProgress.setVisibility(View.GONE);
                binding.groupUserAction.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Returns Administrator current encrypted password.
     */
    private String getCurrentAdminPassword() {
        // Prefers the model's own serial number and falls back to the local device's. If neither
        // exists, null is passed, and a null model also passes a null device.
        String serialNumber = null;
        if (setUpPrinterModel != null && setUpPrinterModel.getSerialNumber() != null) {
            serialNumber = setUpPrinterModel.getSerialNumber();
        } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            serialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber();
        }

        return SnmpSetWrapper.getCurrentPassword(getActivity(), setUpPrinterModel != null ? setUpPrinterModel.getLocalDevice() : null, serialNumber);
    }

    /**
     * Get results are only logged; neither callback changes any state here.
     */
    @Override
    public void onGetSuccess(String request, Object... object) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get request success.");
    }

    @Override
    public void onGetFailure(String request, Object... object) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get request failure.");
    }

    /**
     * Handling is posted to the UI thread and skipped entirely when the fragment is not present.
     * Request names not listed in the switch are ignored. Progress is not dismissed on success,
     * because each success leads to the next step.
     */
    @Override
    public void onSetSuccess(String request, Object... object) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "on Set success - " + request);

        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                switch (request) {
                    case "authenticate_user": {
                        // Up to three string results are read in order as access token, public
                        // password and private password; any missing entry becomes null.
                        String first = object.length > 0 ? (String) object[0] : null,
                                second = object.length > 1 ? (String) object[1] : null,
                                third = object.length > 2 ? (String) object[2] : null;
                        onAuthTokenSuccess(first, second, third);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token success.");
                        break;
                    }
                    case "connectivity_request_code":
                        onHomeWifiDetailsPushedSuccessFully();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "HomeWiFi details updated on printer successfully.");
                        break;

                    // A successful reboot request ends the flow for a CompleteSetupActivity host;
                    // other hosts only get the log line.
                    case "printer_reboot_request_code":
                        if (isFragmentPresent() && getActivity() instanceof CompleteSetupActivity) {
                            ((CompleteSetupActivity) getActivity()).onWifiDetailsPushedToPrinter();
                        }
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Reboot snmp request success.");
                        break;
                }
            });
        }
    }

    /**
     * Handles Snmp call failures.
     *
     * @param request   SNMP request name (string)
     * @param errorCode SNMP Failure code while performing request
     */
    @Override
    public void onSetFailure(String request, Object... error) {
        // Every failure dismisses progress first, before the switch, so the back press and next
        // menu work again whatever the request was.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "on Set Failure - " + request);

        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                dismissProgress();
                switch (request) {
                    case "authenticate_user": {
                        // Stays 0 when the first element is missing or is not an Integer. Traced
                        // through onAuthTokenFailure, 0 matches neither 495 nor 401 and ends in
                        // the generic authentication-failed snackbar.
                        int statusCode = 0;
                        if (error != null && error.length > 0 && error[0] instanceof Integer) {
                            statusCode = (int) error[0];
                        }

                        String reason = null;
                        if (error != null && error.length > 1) {
                            // The second element, when present, is the reason text that
                            // onAuthTokenFailure compares for the 401 case.
                            reason = (String) error[1];
                        }
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token failed: " + reason + " status code: " + statusCode);
                        onAuthTokenFailure(statusCode, reason);
                        break;
                    }

                    case "connectivity_request_code":
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                // An Integer code is handled in this order. 495 is routed to the
                                // host's certificate error; 403 opens the helper activity; any
                                // other code shows an alert whose OK pops this fragment. Example:
                                // a code of 500 skips both checks and shows that alert.
                                if (error.length > 0 && error[0] instanceof Integer) {
                                    int errorCode = (int) error[0];

                                    // Certificate expiration error code - 495
                                    if (errorCode == 495) {
                                        // The host's certificate handler is reached only for the
                                        // three listed activity types; any other host just logs
                                        // and returns.
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Certificate on the printer is expired. So the app shows alert message to the user");
                                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show certificate error on SetUpPrinterActivityNew");
                                            ((SetUpPrinterActivityNew) this.getActivity()).throwCertificateException();
                                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show certificate error on DeviceSettingsActivity");
                                            ((DeviceSettingsActivity) this.getActivity()).throwCertificateException();
                                        } else if (getActivity() instanceof CompleteSetupActivity) {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show certificate error on CompleteSetupActivity");
                                            ((CompleteSetupActivity) this.getActivity()).throwCertificateException();
                                        } else {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Instance type not available to show the certificate error message");
                                        }
                                        return;
                                    }

                                    // The helper activity's result arrives in
                                    // sedonaRetrySetAccountAccessForBiddenHelperResultHandler,
                                    // which can rerun updateWifiDetails.
                                    if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                        if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null)
                                            startSedonaAuthHelperActivity(setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice(), "admin_permission_not_enabled", sedonaRetrySetAccountAccessForBiddenHelperResultHandler);

                                        return;
                                    }

                                    if (isFragmentPresent()) {
                                        AlertDialogUtil.showAlert(
                                                requireActivity(),
                                                getString(R.string.SDE_UPDATING_PRINTER_INFORMATION),
                                                getString(R.string.SDE_OK),
                                                (dialogInterface, i) -> {
                                                    try {
                                                        FragmentManager fragmentManager = getParentFragmentManager();
                                                        // popBackStackImmediate throws once the manager's
                                                        // state is saved, so that case is checked first. The
                                                        // try block also covers getParentFragmentManager
                                                        // throwing when the fragment is no longer attached.
                                                        if (isFragmentPresent() && fragmentManager != null && !fragmentManager.isStateSaved()) {
                                                            fragmentManager.popBackStackImmediate();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                });
                                    }
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "***Error code: " + errorCode);
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**Apply only for Nextwave.** We noticed this issue can occur, if the printer is having any error. Cases like Out-Of paper, paper jam,etc");
                                    return;
                                }

                                // Reached when the error array is empty or its first element is
                                // not an Integer; the user sees the same alert-then-pop as for an
                                // unrecognised code.
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "CONNECTIVITY_REQUEST_CODE error - object is empty.");

                                if (isFragmentPresent()) {
                                    AlertDialogUtil.showAlert(
                                            requireActivity(),
                                            getString(R.string.SDE_UPDATING_PRINTER_INFORMATION),
                                            getString(R.string.SDE_OK),
                                            (dialogInterface, i) -> {
                                                try {
                                                    FragmentManager fragmentManager = getParentFragmentManager();
                                                    if (isFragmentPresent() && fragmentManager != null && !fragmentManager.isStateSaved()) {
                                                        fragmentManager.popBackStackImmediate();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            });
                                }
                            });
                        }
                        break;

                    // When LOSManager.isDiscoveryDevice returns true for the printer class, a
                    // failed reboot request still counts as done and the host is told right away.
                    // Otherwise the user is asked to restart the printer, and pressing OK notifies
                    // the host.
                    case "printer_reboot_request_code":
                        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null && LOSManager.isDiscoveryDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Non discovery device Wifi details updated.");
                            if (isFragmentPresent() && getActivity() instanceof CompleteSetupActivity && getActivity() != null) {
                                ((CompleteSetupActivity) getActivity()).onWifiDetailsPushedToPrinter();
                            }
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Settings sent alert dialog.");
                            AlertDialogUtil.showAlert(requireActivity(),
                                    getString(R.string.SDE_SETTINGS_SENT),
                                    getString(R.string.SDE_PLEASE_RESTART_PRINTER),
                                    getString(R.string.SDE_OK),
                                    (dialog, which) -> {
                                        dialog.dismiss();

                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User clicked ok on Setting sent dialog.");
                                        if (isFragmentPresent() && getActivity() instanceof CompleteSetupActivity && getActivity() != null) {
                                            ((CompleteSetupActivity) getActivity()).onWifiDetailsPushedToPrinter();
                                        }
                                    });
                        }
                        break;
                }
            });
        }
    }


    /**
     * authorization token success, so now app pushes the wifi details to printer.
     */
    public void onAuthTokenSuccess(String accessToken, String publicPassword, String privatePassword) {
        // Requires the fragment to be added and a local device to be present; otherwise the tokens
        // are discarded and only an error is logged.
        if (isAdded() && setUpPrinterModel.getLocalDevice() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication success from home wifi error page.");

            this.accessToken = accessToken;

            // The private password is stored only when it is non-empty, while the public password
            // is always written under the same secure key for this device.
            if (privatePassword != null && !TextUtils.isEmpty(privatePassword)) {
                SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()), privatePassword);
            }

            SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()), publicPassword);

            /*
                Pushes the wifi details to printer.
            */
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication is success. So now app tries to update Wifi details.");
            // Pushes the Wi-Fi details with the token just stored; progress is still showing from
            // authenticateUser.
            this.updateWiFiDetailsForConnectionFailureFlow();
        } else {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token success. But fragment is not added");
        }
    }

    /**
     * auth failure, hence request for admin current password
     */
    public void onAuthTokenFailure(int httpstatusCode, String reason) {
        // Does nothing when the fragment is not added. dismissProgress runs again here, although
        // onSetFailure already called it, because this method is public.
        if (isAdded()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication failure from home wifi error page.");
            requireActivity().runOnUiThread(() -> {
                dismissProgress();

                // 495 is routed to the host's certificate error, like the connectivity failure
                // path.
                if (httpstatusCode == 495) {
                    if (getActivity() instanceof SetUpPrinterActivityNew) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Throw certificate exception on SetUpPrinterActivityNew.");
                        ((SetUpPrinterActivityNew) HomeWifiErrorFragment.this.getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof DeviceSettingsActivity) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Throw certificate exception on DeviceSettingsActivity.");
                        ((DeviceSettingsActivity) HomeWifiErrorFragment.this.getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof CompleteSetupActivity) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Throw certificate exception on CompleteSetupActivity.");
                        ((CompleteSetupActivity) HomeWifiErrorFragment.this.getActivity()).throwCertificateException();
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Throw certificate exception.");
                    }
                } else if (httpstatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // 401 - Unauthorized
                    if (reason != null && LOSManager.isSedonaXeaReadyDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass()) ||
                            reason != null && reason.equals("AUTH_ERROR")) {
                        showCurrentAdminPasswordPopup();
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unknown reason for auth-error: " + reason);
                        if (getView() != null) {
                            SnackBarUtil.showSnackBarShortMessage(getView(), getString(R.string.SDE_AUTHENTICATION_FAILED1).concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication failed.");
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unknown reason for auth-error: " + reason);
                        }
                    }
                } else {
                    // Any other status, including the 0 used when no code was supplied, shows the
                    // generic failure snackbar if a view exists.
                    if (getView() != null) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication failed. Status code: " + httpstatusCode + " reason: " + reason);
                        SnackBarUtil.showSnackBarShortMessage(getView(), getString(R.string.SDE_AUTHENTICATION_FAILED1).concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getView() is null. Authentication failed. Status code: " + httpstatusCode + " reason: " + reason);
                    }
                }
            });
        }
    }

    /**
     * Builds the prompt with this fragment as listener, so onPasswordUpdated,
     * onCurrentPasswordCancelled and onUnableToLogin come back here. Nothing is shown when the
     * model or local device is missing.
     */
    private void showCurrentAdminPasswordPopup() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth Error.");
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            String message = getString(R.string.SDE_ENTER_PCTPASSWORD_COMPLETE);

            AdminCurrentPasswordFragment fragment = new AdminCurrentPasswordFragment(
                    setUpPrinterModel.getLocalDevice().getIpAddress(),
                    setUpPrinterModel.getLocalDevice().getName(),
                    setUpPrinterModel.getLocalDevice().getDeviceID(),
                    message,
                    this,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(),
                    setUpPrinterModel.getLocalDevice(),
                    "private",
                    isPasswordUpdated -> {
                        // Only a prompt that ends without a password update shows the "printer not
                        // able" alert. Its OK sends a finish result through CompleteSetupActivity,
                        // or finishes any other host activity.
                        if (isFragmentPresent() && !isPasswordUpdated) {
                            requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE), getString(R.string.SDE_OK), (dialogInterface, i) -> {
                                if (isFragmentPresent() && requireActivity() instanceof CompleteSetupActivity) {
                                    ((CompleteSetupActivity) requireActivity()).sendActivityFinishResultToSetupSummaryScreen();
                                } else {
                                    requireActivity().finish();
                                }
                            }));
                        }
                    }
            );
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Auth token failed. Request for current password.");
            // Shown as a child fragment, so it is tied to this fragment's lifecycle rather than to
            // the activity's.
            fragment.show(getChildFragmentManager(), "current_password_fragment");
        }
    }

    /**
     * home wifi details pushed, so now app shows connecting message and reboots the printer if required.
     */
    public void onHomeWifiDetailsPushedSuccessFully() {
        // The progress text switches to "connecting" while a worker thread waits. The first 3
        // seconds come before the reboot check; the no-reboot path waits 4 more, so about 7
        // seconds pass before the host is notified.
        if (isFragmentPresent()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Home wifi details are pushed successfully");
            requireActivity().runOnUiThread(() -> binding.progressInfoTv.setText(getString(R.string.SDE_CONNECTING1)));
            new Thread(() -> {

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Showing connecting progress indicator");

                ArrayList<String> printerInfo = new ArrayList<>();
                // The list names the single changed setting, "connectivity", which
                // checkPrinterRequiresAReboot uses with the printer class.
                printerInfo.add("connectivity");
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception");
                } finally {
                    // Placed in finally, so the reboot check still runs when the sleep is
                    // interrupted.
                    boolean isRebootRequired = LOSManager.checkPrinterRequiresAReboot(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), printerInfo);

                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "reboot required : " + isRebootRequired);
                    if (isRebootRequired) {
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer requires reboot.");

                        // The activity is captured and null-checked because the fragment may have
                        // detached during the sleep.
                        final FragmentActivity rebootHost = getActivity();
                        if (rebootHost != null) {
                            rebootHost.runOnUiThread(() -> {
                                if (isFragmentPresent() && getActivity() instanceof CompleteSetupActivity && getActivity() != null) {
                                    ((CompleteSetupActivity) getActivity()).setWiFiNetworkGettingChanged(Boolean.TRUE);
                                }

                                // Inside this lambda, this still refers to the fragment, so the
                                // reboot reply comes back to onSetSuccess or onSetFailure under
                                // "printer_reboot_request_code".
                                new LOSManager(
                                        getActivity(),
                                        "printer_reboot_request_code",
                                        setUpPrinterModel.getLocalDevice().getIpAddress(),
                                        setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(),
                                        this).setPrinterToReboot();
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "reboot fired. ipAddress : " + setUpPrinterModel.getLocalDevice().getIpAddress() + ". Printer class : " + setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass());
                            });
                        }
                    } else {
                        try {
                            Thread.sleep(4000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception");
                        } finally {
                            // If the fragment has detached by now, getActivity returns null, the
                            // instanceof test fails, and only the log line runs.
                            if (getActivity() instanceof CompleteSetupActivity) {
                                final CompleteSetupActivity pushedHost = (CompleteSetupActivity) getActivity();
                                pushedHost.runOnUiThread(pushedHost::onWifiDetailsPushedToPrinter);
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi-Direct is pushed to printer");
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wifi-Direct is pushed to printer. But current instance is not a type of CompleteSetupActivity");
                            }
                        }
                    }
                }
            }).start();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is visible");
        }
    }

    @Override
    public void onPasswordUpdated(String accessToken) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Password updated.");
        // The token is stored, but authenticateUser restarts the chain from the login step and
        // shows progress again.
        this.accessToken = accessToken;
        /*
            Pushes the wifi details to printer.
        */
        authenticateUser();
    }

    @Override
    public void onCurrentPasswordCancelled() {
        // Restores the form after the prompt is dismissed, since progress was still showing from
        // the failed login.
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(this::dismissProgress);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dismiss the currentPassword fragment");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Current password pop-up is cancelled. But fragment is Invisible");
        }
    }

    @Override
    public void onUnableToLogin() {
        if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
            // The helper's result goes to sedonaUnableToLoginResultHandler, which reopens the
            // password prompt.
            startSedonaAuthHelperActivity(setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice(), "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. A result code of ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED
     * reruns updateWifiDetails with the current field contents, which repeats validation and
     * login.
     */
    ActivityResultLauncher<Intent> sedonaRetrySetAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (isFragmentPresent()) {
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        updateWifiDetails();
                    } else {
                        requireActivity().getOnBackPressedDispatcher();
                    }
                }
            });

    /**
     * Reopens the password prompt for any result, including a cancelled one.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                showCurrentAdminPasswordPopup();
            });

    /**
     * To show the action bar buttons or configuration
     */
    private void actionBarConfiguration(boolean isActionBarVisible) {
        // Requires the host to be a BaseActivity for the cast. The next menu follows the same
        // flag. Visible sets the default up indicator and the Wi-Fi label joined with the setup
        // label as title; hidden disables home, sets colorPrimary as the indicator and clears the
        // title.
        if (isFragmentPresent()) {
            if (setupPrinterDataCallback != null)
                setupPrinterDataCallback.nextMenuVisibility(isActionBarVisible);

            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(isActionBarVisible);
                if (isActionBarVisible) {
                    actionBar.setHomeAsUpIndicator(null);
                } else {
                    actionBar.setHomeAsUpIndicator(R.color.colorPrimary);
                }
                actionBar.setDisplayShowHomeEnabled(isActionBarVisible);
                getActivity().setTitle(isActionBarVisible ? getString(R.string.SDE_WIFI_2).concat(" ").concat(getString(R.string.SETUP)) : "");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These four values are exactly what onCreate restores; the callback and binding are
        // rebuilt in onAttach and initViews instead.
        outState.putParcelable(KEY_SETUP_PRINTER_MODEL, setUpPrinterModel);
        outState.putString(KEY_PRINTER_IP, printerIpAddress);
        outState.putString("accessToken", accessToken);
        outState.putBoolean(KEY_IS_APPLYING_WIFI_SETTINGS, isApplyingWiFiSetting);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isRecorded) {
        // Runs only when isRecorded is false; it then calls the base version with true before
        // recording this fixed screen name with the class's simple name.
        if (isRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);

            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("home_wifi_update_during_install_wizard_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
