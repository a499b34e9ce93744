/*
 * Shows a dialog that asks for a printer's current admin password, checks it through LOSManager,
 * and reports the result to an OnPasswordUpdateListener. Pressing OK checks that the field is not
 * empty and swaps the form for a progress bar. It then starts authenticateUser with this fragment
 * as the callback. The result comes back through onAuthTokenSuccess/onAuthTokenFailure or
 * onSetSuccess/onSetFailure. Each of these posts to the UI thread, restores the form through
 * hideProgress, and then either stores returned keys in SecureVaultUtil and dismisses, or shows an
 * error. Constructor values are written to the saved-state bundle and read back on recreation, so
 * the dialog keeps its data across configuration changes.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.LevelOfServiceErrorListener;
import com.cymelia.experience.interfaces.OnAuthTokenListener;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.ResponseMessageUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.UnknownFormatConversionException;

/**
 * Implements both listener interfaces because it passes itself to LOSManager, which reports the
 * authentication outcome and any get/set results back through the methods below.
 */
public class AdminCurrentPasswordFragment extends BaseDialogFragment implements OnAuthTokenListener, DeviceResponseListener {
    private static final String LOG_TAG = "BASE_DIA_FRAG";
    LevelOfServiceModel levelOfServiceModel;
    private LocalDeviceEntity localDevice;
    private String communityString;
    private TextInputEditText currentPassword;
    private TextInputLayout currentPasswordLayout;
    private TextView information;
    private ProgressBar progressBar;
    private String secureVaultKey, message;
    private String model;
    private OnPasswordUpdateListener onAdminCurrentPasswordUpdateListener;
    /**
     * True from the moment a request starts until hideProgress runs; while it is true, further OK
     * presses return early, so only one authentication call is in flight at a time.
     */
    private boolean isAuthTokenRequestProgress = Boolean.FALSE;
    private String ipAddress;
    private LevelOfServiceErrorListener levelOfServiceErrorListener;

    /**
     * Used when the framework recreates the fragment; the fields then start null and are filled
     * from the saved bundle in initViews through fetchDataFromBundle.
     */
    public AdminCurrentPasswordFragment() {
    }

    /**
     * secureVaultKey is the SecureVaultUtil key under which new pKey/userKey values are later
     * stored; message may hold a format specifier that initViews fills with
     * AdminPasswordModel.DEFAULT_FULL_NAME.
     */
    public AdminCurrentPasswordFragment(String ipAddress, String model, String secureVaultKey, String message,
                                        OnPasswordUpdateListener onAdminCurrentPasswordUpdateListener,
                                        LevelOfServiceModel levelOfServiceModel, LocalDeviceEntity localDevice,
                                        String communityString, LevelOfServiceErrorListener levelOfServiceErrorListener) {
        this.secureVaultKey = secureVaultKey;
        this.message = message;
        this.onAdminCurrentPasswordUpdateListener = onAdminCurrentPasswordUpdateListener;
        this.ipAddress = ipAddress;
        this.model = model;
        this.levelOfServiceModel = levelOfServiceModel;
        this.localDevice = localDevice;
        this.communityString = communityString;
        this.levelOfServiceErrorListener = levelOfServiceErrorListener;
    }

    @Override
    public void onCallFailed(HttpError e){

    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.curent_password, parent);
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_DeviceSettingsAdmin;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_PASSWORD_REQUIRED5);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected String getNeutralButton() {
        return getString(R.string.b_cancel);
    }

    /**
     * The neutral button exists only for Sedona XEA ready devices (see onCreateDialog); it cancels
     * the same way the negative button does for other devices.
     */
    @Override
    protected void onNeutralButtonClick(View view) {
        UiUtils.hideOnScreenKeyboard(getContext(), view);
        safeDismiss();
        if(onAdminCurrentPasswordUpdateListener != null){
            onAdminCurrentPasswordUpdateListener.onCurrentPasswordCancelled();
        }
    }

    /**
     * The label follows the printer class: Sedona XEA ready devices get an "unable to log in"
     * action here, and the cancel action moves to the neutral button. onNegativeButtonClick
     * repeats the same test, so the label and the action always agree.
     */
    @Override
    protected String getNegativeButton() {
        if (levelOfServiceModel != null && LOSManager.isSedonaXeaReadyDevice(levelOfServiceModel.getPrinterClass())) {
            return getString(R.string.SDE_UNABLE_LOGIN_UC);
        }
        return getString(R.string.b_cancel);
    }

    /**
     * Both branches hide the keyboard and dismiss first; they differ only in which listener
     * callback is fired, onUnableToLogin or onCurrentPasswordCancelled.
     */
    @Override
    protected void onNegativeButtonClick(View view) {
        if (levelOfServiceModel != null && LOSManager.isSedonaXeaReadyDevice(levelOfServiceModel.getPrinterClass())) {
            UiUtils.hideOnScreenKeyboard(getContext(), view);
            safeDismiss();
            if (onAdminCurrentPasswordUpdateListener != null) {
                onAdminCurrentPasswordUpdateListener.onUnableToLogin();
            }
        } else {
            UiUtils.hideOnScreenKeyboard(getContext(), view);
            safeDismiss();
            if (onAdminCurrentPasswordUpdateListener != null) {
                onAdminCurrentPasswordUpdateListener.onCurrentPasswordCancelled();
            }
        }
    }

    /**
     * Starts authentication with the typed password. Nothing is reported to the listener here; the
     * outcome arrives later through the listener methods, which also end the progress state.
     */
    @Override
    protected void onPositiveButtonClick(View view) {
        UiUtils.hideOnScreenKeyboard(getContext(), view);
        // Blocks a second submission while a request is pending; the keyboard is still hidden so
        // the tap has a visible effect.
        if (isAuthTokenRequestProgress) {
            return;
        }

        // An empty field sets an inline error and leaves the dialog open, with no request made.
        if (!TextUtils.isEmpty(currentPassword.getText())) {
            // Clears any error left from an earlier failed attempt before the form is hidden.
            currentPasswordLayout.setError("");
            showProgress();
            // Set before the request starts, so a tap that arrives during the call is caught by
            // the guard above.
            isAuthTokenRequestProgress = Boolean.TRUE;
            // LOSManager is built from the printer class, so without one the dialog cannot
            // authenticate. It closes instead and reports levelOfServiceHasValue(false) to the
            // error listener.
            if (levelOfServiceModel != null &&
                    !TextUtils.isEmpty(levelOfServiceModel.getPrinterClass())) {
                LogUtils.log(LOG_TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        String.format("Level Of Service: %s",
                                levelOfServiceModel.getPrinterClass()));
                // The "authenticate_user" operation name and this fragment as listener are handed
                // to the manager, so the callbacks in this class receive the response.
                LOSManager manager = new LOSManager(getActivity(), "authenticate_user",
                        ipAddress,
                        levelOfServiceModel.getPrinterClass(),
                        this
                );
                // Passes the user key stored for this device ID, the typed password, the device
                // entity and the "private" argument. localDevice must be non-null on this path.
                manager.authenticateUser(SecureVaultUtil.getInstance().getDeviceUKey(
                                getActivity(),
                                localDevice.getDeviceID()),
                        Objects.requireNonNull(currentPassword.getText()).toString(),
                        localDevice, "private");
            } else {
                LogUtils.logError(LOG_TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Cannot determine Level of Service.");
                // hideProgress also resets the in-progress flag, so the form is usable again if
                // the dialog were shown once more.
                hideProgress();
                safeDismiss();
                if (levelOfServiceErrorListener != null) {
                    levelOfServiceErrorListener.levelOfServiceHasValue(Boolean.FALSE);
                }
            }
        } else {
            isAuthTokenRequestProgress = Boolean.FALSE;
            currentPasswordLayout.setError(getString(R.string.SDE_PASSWORD_REQUIRED3));
        }
    }

    /**
     * Hides the message and input so only the spinner shows while waiting; hideProgress reverses
     * each change.
     */
    private void showProgress() {
        information.setVisibility(View.GONE);
        currentPasswordLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        isAuthTokenRequestProgress = Boolean.FALSE;
        information.setVisibility(View.VISIBLE);
        currentPasswordLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The neutral-button flag must be set before super builds the dialog. For Sedona XEA ready
     * devices the dialog therefore shows OK, "unable to log in" and Cancel.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (levelOfServiceModel != null &&
                LOSManager.isSedonaXeaReadyDevice(levelOfServiceModel.getPrinterClass())) {
            setAddNeutralButton(Boolean.TRUE);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Restores saved fields first, so message and localDevice are available to the steps that
     * follow.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fetchDataFromBundle(savedInstanceState);
        }
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("admin_change_password_screen").setScreenClass(getClass().getSimpleName()));
        information = view.findViewById(R.id.info_message_tv);
        currentPasswordLayout = view.findViewById(R.id.current_password_input_layout);
        currentPassword = view.findViewById(R.id.current_password);
        progressBar = view.findViewById(R.id.progress_view_pb);
        // The message is treated as a format string; a specifier such as %s is replaced by
        // DEFAULT_FULL_NAME. If it contains an unknown conversion, for example "%q", String.format
        // throws UnknownFormatConversionException and the raw message is shown instead.
        if (message != null) {
            try {
                information.setText(String.format(message, AdminPasswordModel.DEFAULT_FULL_NAME));
            } catch (UnknownFormatConversionException e) {
                LogUtils.log(
                        LOG_TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Exception on unknownFormatConversionException. ");
                information.setText(message);
            }
        }
        // Each time the views are set up while the fragment is attached, the vault entries for
        // this device ID are removed; this needs localDevice to be non-null.
        if(isFragmentPresent()) {
            SecureVaultUtil.getInstance().removeDeviceInformation(requireContext(),
                    localDevice.getDeviceID());
        }
    }

    /**
     * Fills a field only when it is still null, so values passed to the constructor take priority
     * over saved ones. The keys must match those written in onSaveInstanceState.
     */
    private void fetchDataFromBundle(Bundle savedInstanceState) {
        if (localDevice == null && savedInstanceState.containsKey("LOCAL_DEVICE")) {
            localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
        }

        if (levelOfServiceModel == null && savedInstanceState.containsKey("Level_of_service")) {
            levelOfServiceModel = savedInstanceState.getParcelable("Level_of_service");
        }

        if (ipAddress == null && savedInstanceState.containsKey("deviceIPAddress")) {
            ipAddress = savedInstanceState.getString("deviceIPAddress");
        }

        if (model == null && savedInstanceState.containsKey("DEVICE_NAME")) {
            model = savedInstanceState.getString("DEVICE_NAME");
        }

        if (communityString == null && savedInstanceState.containsKey("community_string")) {
            communityString = savedInstanceState.getString("community_string");
        }

        if (secureVaultKey == null && savedInstanceState.containsKey("secure_vault_key")) {
            secureVaultKey = savedInstanceState.getString("secure_vault_key");
        }

        if (message == null && savedInstanceState.containsKey("message")) {
            message = savedInstanceState.getString("message");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The work is posted to the UI thread because it touches views and shows a toast, and it is
     * skipped entirely when the fragment is no longer attached. userKey is saved only when it is
     * non-empty, while pKey is always saved under secureVaultKey. The form is then restored, the
     * listener is told, and the dialog is dismissed.
     */
    @Override
    public void onAuthTokenSuccess(String newUserAdminPassword, String pKey, String userKey) {
        Activity activity = getActivity();
        LogUtils.log(LOG_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "onAuthTokenSuccess");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (userKey != null && !TextUtils.isEmpty(userKey)) {
                    SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), secureVaultKey, userKey);
                }
                SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), secureVaultKey, pKey);
                ToastUtil.showToastShortMessage(activity, getString(R.string.SDE_AUTHENTICATION_SUCCESS));
                hideProgress();
                if (onAdminCurrentPasswordUpdateListener != null) {
                    onAdminCurrentPasswordUpdateListener.onPasswordUpdated(newUserAdminPassword);
                }
                LogUtils.log(LOG_TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "User authenticated successfully");
                safeDismiss();
            });
        }
    }

    /**
     * Every failure clears the password field and restores the form, then picks one of three
     * outcomes from the status code.
     */
    @Override
    public void onAuthTokenFailure(int statusCode, String errorCode) {
        LogUtils.log(LOG_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "Auth token failure");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                hideProgress();
                currentPassword.setText("");
                // Status 495 is handled as a certificate error and passed to the host activity,
                // for the two activity types checked; any other host gets no further action.
                if (statusCode == 495) {
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Certificate error");
                    if (getActivity() instanceof SetUpPrinterActivityNew) {
                        ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof DeviceSettingsActivity) {
                        ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                    }
                } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 shows the mapped error text inline under the field, so the user can
                    // retype while the dialog stays open.
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Unauthorized user");
                    currentPasswordLayout.setError(ResponseMessageUtils.getErrorMessageFromCode(requireActivity(), errorCode));
                } else {
                    // Any other status shows the mapped message as a short toast.
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Show error message as toast as received from printer");
                    ToastUtil.showToastShortMessage(requireContext(), ResponseMessageUtils.getErrorMessageFromCode(requireActivity(), errorCode));
                }
            });
        }
    }

    /**
     * Get results only log; this dialog makes no get requests of its own.
     */
    @Override
    public void onGetSuccess(String operationName, Object... list) {
        LogUtils.log(LOG_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "onGetSuccess");
    }

    @Override
    public void onGetFailure(String operationName, Object... list) {
        LogUtils.log(LOG_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "onGetFailure");
    }

    /**
     * Reads results by position: list[0] is the new password, list[1] the pKey and list[2] the
     * userKey. Entries that are missing or not Strings stay null. For example, a list of ("pw",
     * "pk") gives newUserPwd "pw", pKey "pk" and userKey null, so only the pKey is saved. The
     * listener may receive a null password.
     */
    @Override
    public void onSetSuccess(String operationName, Object... list) {
        LogUtils.log(LOG_TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "User password updated successfully");
        getActivity();
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                String newUserPwd = null, userKey = null, pKey = null;
                if (list.length > 0) {
                    if (list[0] != null && list[0] instanceof String) {
                        newUserPwd = (String) list[0];
                    }
                    if (list.length > 1) {
                        if ((list[1] != null && list[1] instanceof String)) {
                            pKey = (String) list[1];
                        }
                    }
                    if (list.length > 2) {
                        if (list[2] != null && list[2] instanceof String) {
                            userKey = (String) list[2];
                        }
                    }
                }
                if (userKey != null) {
                    SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), secureVaultKey, userKey);
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "pKey for printer id: " + secureVaultKey + " is saved.");
                }
                if (pKey != null) {
                    SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), secureVaultKey, pKey);
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "pKey for printer id: " + secureVaultKey + " is saved.");
                }
                ToastUtil.showToastShortMessage(requireActivity(), getString(R.string.SDE_AUTHENTICATION_SUCCESS));
                hideProgress();
                if (onAdminCurrentPasswordUpdateListener != null)
                    onAdminCurrentPasswordUpdateListener.onPasswordUpdated(newUserPwd);
                safeDismiss();
            });
        }
    }

    /**
     * Saves every constructor value under the keys that fetchDataFromBundle reads, so a dialog
     * recreated through the no-arg constructor gets its data back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("LOCAL_DEVICE", localDevice);
        outState.putParcelable("Level_of_service", levelOfServiceModel);
        outState.putString("deviceIPAddress", this.ipAddress);
        outState.putString("DEVICE_NAME", model);
        outState.putString("community_string", communityString);
        outState.putString("secure_vault_key", secureVaultKey);
        outState.putString("message", message);
    }

    /**
     * Expects list[0] to be an Integer status and list[1] an error code String. With an empty list
     * the status stays 0 and errorCode stays null, so the toast branch runs. The activity captured
     * before posting is used to look up the message text.
     */
    @Override
    public void onSetFailure(String operationName, Object... list) {
        Activity activity = getActivity();
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                hideProgress();
                int statusCode = 0;
                String errorCode = null;
                if (list.length > 0) {
                    statusCode = (int) list[0];
                    if (list.length > 1) {
                        errorCode = (String) list[1];
                    }
                }
                currentPassword.setText("");
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Unauthorized user");
                    currentPasswordLayout.setError(ResponseMessageUtils.getErrorMessageFromCode(activity, errorCode));
                } else {
                    LogUtils.log(LOG_TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            "Show error message as toast as received from printer");
                    ToastUtil.showToastShortMessage(requireContext(), ResponseMessageUtils.getErrorMessageFromCode(activity, errorCode));
                }
            });
        }
    }

}
