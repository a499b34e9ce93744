/*
 * Android screen that sets up a printer's admin account and then changes its password. initViews
 * takes the serial from the shared setup data or asks the printer for it over SNMP, and both paths
 * end in createUser. LOSManager requests report back through onGetSuccess, onGetFailure,
 * onSetSuccess and onSetFailure, which branch on the method tag string given when each manager was
 * built. A found or created user reveals the form and starts a password-length query; the OK
 * button then validates the form and sends "change_password". HTTP 401, 403 and 404 replies open
 * the current-password popup or a helper activity, whose results retry the step or leave the
 * screen.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupAdminPasswordBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.los.utility.sedonaready.AdminSedonaHelper;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

/**
 * Passes itself into LOSManager as the DeviceResponseListener and into
 * AdminCurrentPasswordFragment as the OnPasswordUpdateListener. Fields such as
 * adminPasswordViewType, userId, deviceSerialNumber and communityString are therefore shared
 * between user actions and the asynchronous network callbacks.
 */
public class AdminPasswordFragment extends SetUpPrinterBaseDialogFragment implements OnPasswordUpdateListener, DeviceResponseListener {
    /**
     * Request tag given to SnmpGetExecutor. The success callback checks for this tag, so a
     * response carrying any other tag is ignored.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * OID sent in the SNMP get. It is also the key read from the response map, and that value
     * becomes deviceSerialNumber.
     */
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    private SetupAdminPasswordBinding setupAdminPasswordBinding;
    private String deviceSerialNumber;
    /**
     * Starts as "private". newInstance replaces it with oldPinValue, which may be null. It is
     * passed on to createUser, changeAdminPassword and the current-password popup, and it is set
     * back to "private" after a successful password change.
     */
    private String communityString = "private";
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private LocalDeviceEntity localDeviceEntity;
    /**
     * The defaults of 4 and 128 hold until a "get_password_length" reply overwrites both. A
     * maximum of -1 from that reply leaves the input fields with no length filter.
     */
    int PASSWORD_MINIMUM_LENGTH = 4;
    int PASSWORD_MAXIMUM_LENGTH = 128;
    private static final String TAG = "ADMIN_PASSWORD_PAGE_LOADED";
    /**
     * These four view-type values are the ones listed in the AdminPasswordView IntDef.
     * adminPasswordView and setUpAdminPasswordModel both switch on them.
     */
    public static final int UPDATE_CURRENT_PASSWORD = 3;
    private static final int CURRENT_PASSWORD_DIALOG = 2;
    private static final int NEW_USER_CREATED_SCREEN = 1;
    private static final int DEFAULT_PASSWORD_SCREEN = 0;
    /**
     * Comes from the arguments flag or from saved state. When true, createUser only shows the
     * new-user layout and sends no create request.
     */
    private boolean isNewUserCreated;
    private String printerIpAddress;
    /**
     * Holds the numeric id as a string. It is set from create, account and change-password replies
     * and copied into the model sent with "change_password".
     */
    private String userId;
    /**
     * Chooses both the layout drawn by adminPasswordView and the checks run by
     * setUpAdminPasswordModel. Callbacks change it as the flow moves on.
     */
    public int adminPasswordViewType = DEFAULT_PASSWORD_SCREEN;
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate. The device entity instead uses the
     * literal "LOCAL_DEVICE", which initViews also reads from the arguments.
     */
    private static final String KEY_IS_NEW_USER_CREATED = "KEY_IS_NEW_USER_CREATED";
    private static final String KEY_PRINTER_IP_ADDRESS = "KEY_PRINTER_IP_ADDRESS";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";

    /**
     * Both callbacks do nothing once the fragment is detached, and they post their UI work to the
     * main thread. A reply that is null, empty or tagged differently changes nothing, so the
     * progress view stays up.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> maps) {
            if(isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    if (maps != null && maps.size() > 0 && target.equals(TARGET_SERIAL_NUMBER)) {
                        // The serial found here is copied into the shared setup data so that later
                        // screens can reuse it without another SNMP query.
                        deviceSerialNumber = maps.get(TARGET_SERIAL_OID);
                        if(setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
                            setupPrinterDataCallback.getSetupPrinterModelData().setSerialNumber(deviceSerialNumber);
                        }
                        createUser();
                    }
                });
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String targetMIBS, int errorCode) {
            if(isFragmentPresent() && getView() != null) {
                requireActivity().runOnUiThread(() -> {
                    // -1 is the network-disruption case. Any other errorCode is passed to
                    // getString, so it must be a valid string resource id.
                    if (errorCode == -1) {
                        SnackBarUtil.showSnackBarLongMessage(getView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response failed. device experienced a network disruption");
                    } else {
                        SnackBarUtil.showSnackBarLongMessage(getView(), getString(errorCode));
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response failed due to " + getString(errorCode));
                    }
                });
            }
        }
    };
    /**
     * Every launcher is registered while the fragment is being constructed, which the Activity
     * Result API requires before the fragment is created. In this one, the admin-account-required
     * result code retries createUser. Any other result goes back, popping the back stack when
     * screenType is 0 or 2 and finishing the activity otherwise.
     */
    ActivityResultLauncher<Intent> sedonaAdminAccountRequiredHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED) {
                    createUser();
                } else if(screenType == 0 || screenType == 2) {
                    getParentFragmentManager().popBackStack();
                } else {
                    requireActivity().finish();
                }
            });

    /**
     * Whatever the helper returns, the current-password popup opens again so the user can retry
     * the login.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> showCurrentAdminPasswordPopUp());

    /**
     * Used for 403 replies on the get paths. The access-required result retries createUser, and
     * any other result leaves the screen by the same screenType rule.
     */
    ActivityResultLauncher<Intent> sedonaGetAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (isFragmentPresent()) {
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        createUser();
                    } else if (screenType == 0 || screenType == 2) {
                        getParentFragmentManager().popBackStack();
                    } else {
                        requireActivity().finish();
                    }
                }
            });

    /**
     * Used for 403 replies on the set path. The access-required result replays the OK button, so
     * validation runs again and a new "change_password" request is built from the current fields.
     */
    ActivityResultLauncher<Intent> sedonaRetrySetAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (isFragmentPresent()) {
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        onPositiveButtonClick(getRootView());
                    } else if (screenType == 0 || screenType == 2) {
                        getParentFragmentManager().popBackStack();
                    } else {
                        requireActivity().finish();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                localDeviceEntity = savedInstanceState.getParcelable("LOCAL_DEVICE");
            }
            if (savedInstanceState.containsKey(KEY_IS_NEW_USER_CREATED)) {
                isNewUserCreated = savedInstanceState.getBoolean(KEY_IS_NEW_USER_CREATED);
            }
            if (savedInstanceState.containsKey(KEY_PRINTER_IP_ADDRESS)) {
                printerIpAddress = savedInstanceState.getString(KEY_PRINTER_IP_ADDRESS);
            }
            if (savedInstanceState.containsKey(KEY_SCREEN_TYPE)) {
                screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            }
        }
    }

    /**
     * Sets fields directly instead of using arguments, so after recreation only the values saved
     * in onSaveInstanceState come back. screenCameFrom later chooses the Next or Done label and
     * whether leaving pops the back stack or finishes the activity.
     */
    public static AdminPasswordFragment newInstance(int screenCameFrom, SetupPrinterDataCallback setupPrinterDataCallback, String oldPinValue, String deviceSerialNumber, LocalDeviceEntity localDeviceEntity) {
        AdminPasswordFragment adminPasswordFragment = new AdminPasswordFragment();
        adminPasswordFragment.screenType = screenCameFrom;
        adminPasswordFragment.setupPrinterDataCallback = setupPrinterDataCallback;
        adminPasswordFragment.deviceSerialNumber = deviceSerialNumber;
        adminPasswordFragment.communityString = oldPinValue;
        adminPasswordFragment.localDeviceEntity = localDeviceEntity;
        // Copied here because most LOSManager calls take printerIpAddress rather than reading it
        // from the entity.
        adminPasswordFragment.printerIpAddress = localDeviceEntity != null ? localDeviceEntity.getIpAddress() : null;
        return adminPasswordFragment;
    }

    @Override
    protected View getContentView(@NonNull Context context, @Nullable ViewGroup container) {
        // Inflates into container, so the returned view is the container itself. initViews then
        // looks up root_view inside it to bind the layout.
        return LayoutInflater.from(context).inflate(R.layout.setup_admin_password, container);
    }

    @Override
    @NonNull
    protected String getTitle() {
        return getString(R.string.SDE_SET_ADMIN_PASSWORD);
    }

    @Nullable
    @Override
    protected String getNeutralButton() {
        // Returning null gives no neutral button, which is why onNeutralButtonClick is empty.
        return null;
    }

    @Override
    protected void onNeutralButtonClick(@NonNull View rootView) {
    }

    @NonNull
    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(@NonNull View rootView) {
        // Both fields lose focus first so the keyboard does not cover the error text or the
        // progress view.
        UiUtils.hideOnScreenKeyboard(getContext(), setupAdminPasswordBinding.passwordInputEt);
        UiUtils.hideOnScreenKeyboard(getContext(), setupAdminPasswordBinding.confirmPasswordInputEt);
        // When the network is unavailable nothing is sent; the no-network dialog appears only
        // while the fragment is attached.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (communityString != null) {
                if (communityString.equals(deviceSerialNumber)) {
                    //No action required
                }
            }
            // A null model means a field error is already on screen, so nothing is sent. Unless
            // the screen is the current-password dialog, the view type then becomes
            // UPDATE_CURRENT_PASSWORD. setUpAdminPasswordModel validates that type like the default
            // screen, so the second call below rebuilds the model from the same fields.
            if (setUpAdminPasswordModel(Boolean.TRUE) != null) {
                if (adminPasswordViewType != CURRENT_PASSWORD_DIALOG) {
                    adminPasswordViewType = UPDATE_CURRENT_PASSWORD;
                }
                // Progress shows and the form hides for the whole request. onChangePasswordSuccess
                // or onSetFailure undoes this.
                showOrHideProgressBar(View.VISIBLE);
                setViewVisibility(View.GONE);
                // With no device entity or no level-of-service model, no request is sent and the
                // progress view stays visible.
                if(localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() != null) {
                    // The "change_password" tag sends the reply to onSetSuccess or onSetFailure
                    // under that case.
                    LOSManager losManager = new LOSManager(getActivity(), "change_password", printerIpAddress, localDeviceEntity.getLevelOfServiceModel().getPrinterClass(), this);
                    AdminPasswordModel adminPasswordModel = setUpAdminPasswordModel(Boolean.TRUE);
                    // userId comes from an earlier create or account reply. The username is the
                    // uKey kept in the secure vault under this device id.
                    adminPasswordModel.setUserId(userId);
                    adminPasswordModel.setUserName(SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), localDeviceEntity.getDeviceID()));
                    losManager.changeAdminPassword(adminPasswordModel, communityString);
                }
            }
        } else {
            if (isFragmentPresent()) {
                AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
            }
        }


    }

    @Nullable
    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(@NonNull View rootView) {
        // The dismissal happens first, and then the callback is told. setupPrinterDataCallback has
        // to be set before cancel is pressed.
        safeDismiss();
        setupPrinterDataCallback.onUserAuthenticationCancelled();
    }

    @Override
    public void onDestroy() {
        // All four launchers are unregistered before super.onDestroy.
        if (sedonaGetAccountAccessForBiddenHelperResultHandler != null) {
            sedonaGetAccountAccessForBiddenHelperResultHandler.unregister();
        }
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        if (sedonaAdminAccountRequiredHelperResultHandler != null) {
            sedonaAdminAccountRequiredHelperResultHandler.unregister();
        }
        if (sedonaRetrySetAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetrySetAccountAccessForBiddenHelperResultHandler.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected boolean showAsDialog() {
        // Because this is false, onResume shows the host's next menu and disables the expandable
        // app bar, and adminPasswordView keeps the subtitle text.
        return false;
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("admin_input_current_password").setScreenClass(getClass().getSimpleName()));
        // Binding can return null. Only the error-clearing text watchers are guarded; the rest of
        // the screen expects a binding.
        setupAdminPasswordBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (setupAdminPasswordBinding != null) {
            UiUtils.attachErrorClearingTextWatcher(setupAdminPasswordBinding.passwordInputEt, setupAdminPasswordBinding.passwordInputLayoutTil);
            UiUtils.attachErrorClearingTextWatcher(setupAdminPasswordBinding.confirmPasswordInputEt, setupAdminPasswordBinding.confirmPasswordInputLayoutTil);
        }
        if (getArguments() != null) {
            // Values in the arguments override those from newInstance. When arguments exist, they
            // must hold a "LOCAL_DEVICE" entity, because its IP address is read at once.
            localDeviceEntity = getArguments().getParcelable("LOCAL_DEVICE");
            printerIpAddress = localDeviceEntity.getIpAddress();
            isNewUserCreated = getArguments().getBoolean("user_creation_success_FLAG");
            if (isNewUserCreated) {
                adminPasswordViewType = NEW_USER_CREATED_SCREEN;
            }
        }
        // Progress stays up until createUser's request returns. The SNMP query is skipped when the
        // setup data already has a non-empty serial.
        showOrHideProgressBar(View.VISIBLE);
        if(setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null && !TextUtils.isEmpty(setupPrinterDataCallback.getSetupPrinterModelData().getSerialNumber())) {
            deviceSerialNumber = setupPrinterDataCallback.getSetupPrinterModelData().getSerialNumber();
            createUser();
        } else {
            // The SNMP reply arrives in snmpGetResponseListener, which stores the serial and then
            // calls createUser.
            new SnmpGetExecutor(snmpGetResponseListener).execute(TARGET_SERIAL_NUMBER, localDeviceEntity.getIpAddress(), TARGET_SERIAL_OID);
        }
        // The floating Next/Done button stays hidden until a reply reveals the form.
        manageNextButton(View.GONE);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Admin password page loaded");
    }

    /**
     * When a user was already created, only the layout is drawn and nothing goes to the printer.
     * Otherwise a "create_or_update_user" request is sent, and its reply reaches onGetSuccess or
     * onSetSuccess under that tag.
     */
    private void createUser() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Create User ");
        if (isNewUserCreated) { // user already created, just show the user created screen
            // In this layout the current-password row shows deviceSerialNumber. The subtitle text
            // depends on whether the device is a Sedona device.
            adminPasswordViewType = NEW_USER_CREATED_SCREEN;
            adminPasswordView();
            adminUserNameView();
            setSubTitleForAdminPassword(getString(R.string.SDE_PLEASE_CHANGE_PASSWORD), getString(R.string.SDE_TO_CHANGE_PCTPASSWORD1, getString(R.string.user_admin)));
            setupAdminPasswordBinding.currentPasswordView.setTitle(getString(R.string.SDE_CURRENT_PASSWORD));
        } else {
            setupAdminPasswordBinding.subtitleTv.setText(String.format(getString(R.string.SDE_PLEASE_WRITE_DOWN), getString(R.string.user_admin)));
            adminUserNameView();
            setupAdminPasswordBinding.currentPasswordView.setTitle(getString(R.string.SDE_DEFAULT_PASSWORD));
            showOrHideProgressBar(View.VISIBLE);
            setViewVisibility(View.GONE);
            LOSManager losManager = new LOSManager(getActivity(), "create_or_update_user", printerIpAddress, localDeviceEntity.getLevelOfServiceModel().getPrinterClass(), this);
            // getPassKey reads the stored current password and also retitles the screen as a side
            // effect. communityString goes along with the request.
            losManager.createUser(deviceSerialNumber, getPassKey(), localDeviceEntity, communityString);
        }
    }

    /**
     * The first argument is used for non-Sedona devices and the second for Sedona devices,
     * whatever the parameter names say.
     */
    private void setSubTitleForAdminPassword(String toChangePCTPassword1, String toChangePCTPassword) {
        if (!localDeviceEntity.isSedonaDevice()) {
            setupAdminPasswordBinding.subtitleTv.setText(toChangePCTPassword1);
        } else {
            setupAdminPasswordBinding.subtitleTv.setText(toChangePCTPassword);
        }
    }

    /**
     * Shows or hides the six form views together. The progress views are handled separately by
     * showOrHideProgressBar.
     */
    private void setViewVisibility(int visibility) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupAdminPasswordBinding.subtitleTv.setVisibility(visibility);
                setupAdminPasswordBinding.usernameView.setVisibility(visibility);
                setupAdminPasswordBinding.currentPasswordView.setVisibility(visibility);
                setupAdminPasswordBinding.passwordInputLayoutTil.setVisibility(visibility);
                setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setVisibility(visibility);
                setupAdminPasswordBinding.footerTv.setVisibility(visibility);
            });
        }
    }

    /**
     * Masks both inputs again and empties them. clearPasswordText empties them but leaves the
     * masking unchanged.
     */
    private void resetInputField() {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                Objects.requireNonNull(setupAdminPasswordBinding.passwordInputLayoutTil.getEditText()).setTransformationMethod(PasswordTransformationMethod.getInstance());
                Objects.requireNonNull(setupAdminPasswordBinding.confirmPasswordInputLayoutTil.getEditText()).setTransformationMethod(PasswordTransformationMethod.getInstance());
                setupAdminPasswordBinding.passwordInputEt.setText("");
                setupAdminPasswordBinding.confirmPasswordInputEt.setText("");
            });
        }
    }

    /**
     * Sedona XEA-ready printer classes show the uKey from the secure vault. All other devices show
     * AdminPasswordModel.DEFAULT_USERNAME.
     */
    private void adminUserNameView() {
        if(isFragmentPresent()) {
            if (localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() != null && LOSManager.isSedonaXeaReadyDevice(localDeviceEntity.getLevelOfServiceModel().getPrinterClass())) {
                String adminUserName = SecureVaultUtil.getInstance().getDeviceUKey(requireActivity(), localDeviceEntity.getDeviceID());
                setupAdminPasswordBinding.usernameView.setSubtitle(adminUserName);
            } else { // default username for non sedona device.
                setupAdminPasswordBinding.usernameView.setSubtitle(AdminPasswordModel.DEFAULT_USERNAME);
            }
        }
    }

    /**
     * SOURCE retention means the IntDef only guides lint checks of int values. At run time,
     * adminPasswordViewType can hold any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DEFAULT_PASSWORD_SCREEN, NEW_USER_CREATED_SCREEN, CURRENT_PASSWORD_DIALOG, UPDATE_CURRENT_PASSWORD})
    public @interface AdminPasswordView {
    }

    /**
     * Draws the layout chosen by adminPasswordViewType on the main thread. Any value outside the
     * four cases changes nothing.
     */
    private void adminPasswordView() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Admin Password view.");
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                switch (adminPasswordViewType) {
                    case NEW_USER_CREATED_SCREEN:
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "New user created screen.");
                        if (setupAdminPasswordBinding != null) {
                            setupAdminPasswordBinding.currentPasswordView.setSubtitle(deviceSerialNumber);
                            resetInputField();
                            setViewVisibility(View.VISIBLE);
                        }
                        break;
                    // There is no break here, so the default screen logs both messages and uses
                    // the same layout as UPDATE_CURRENT_PASSWORD.
                    case DEFAULT_PASSWORD_SCREEN:
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Default password screen.");
                    case UPDATE_CURRENT_PASSWORD:
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Update current password screen.");
                        clearPasswordText();
                        if(showAsDialog()) {
                            setupAdminPasswordBinding.subtitleTv.setText("");
                        }
                        setupAdminPasswordBinding.subtitleTv.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.usernameView.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.currentPasswordView.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.passwordInputLayoutTil.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setVisibility(View.VISIBLE);
                        // The current password comes from getPassKey, which also sets the matching
                        // title and subtitle.
                        setupAdminPasswordBinding.currentPasswordView.setSubtitle(getPassKey());
                        setupAdminPasswordBinding.footerTv.setVisibility(View.VISIBLE);
                        resetInputField();
                        break;
                    // Hides the new-password fields and the footer and blanks the current-password
                    // row. setUpAdminPasswordModel validates only that row for this view type.
                    case CURRENT_PASSWORD_DIALOG:
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "current password dialog.");
                        clearPasswordText();
                        setupAdminPasswordBinding.subtitleTv.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.usernameView.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.currentPasswordView.setVisibility(View.VISIBLE);
                        setupAdminPasswordBinding.passwordInputLayoutTil.setVisibility(View.GONE);
                        setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setVisibility(View.GONE);
                        setupAdminPasswordBinding.currentPasswordView.setSubtitle("");
                        setupAdminPasswordBinding.footerTv.setVisibility(View.GONE);
                        resetInputField();
                        break;
                }
            });
        }
    }

    /**
     * The progress views and the OK/Next controls always move in opposite directions. For example,
     * VISIBLE hides the Next button and disables OK, while GONE shows it and enables OK.
     */
    private void showOrHideProgressBar(int visibility) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupAdminPasswordBinding.dialogProgressView.setVisibility(visibility);
                setupAdminPasswordBinding.progressInfoTv.setVisibility(visibility);
                setupAdminPasswordBinding.progressInfoTv.setText(R.string.SDE_PLEASE_WAIT2);
                if (visibility == View.VISIBLE) {
                    manageNextButton(View.GONE);
                    enablePositiveButton(false);
                } else {
                    manageNextButton(View.VISIBLE);
                    enablePositiveButton(true);
                }
            });
        }
    }

    /**
     * use to do validation for user input.
     */

    AdminPasswordModel setUpAdminPasswordModel(boolean validateNewPassword) {
        // Returns null when validation fails; callers treat null as "stop". If the binding or any
        // field text is missing, it returns a non-null model of nulls, which callers treat as
        // valid. For the default, new-user and update screens, checks run in this order: empty new
        // password, empty confirmation, new password too short, confirmation too short, mismatch.
        // Only the first failing check sets an error. With validateNewPassword false, empty fields
        // pass and the length checks skip them. With a minimum of 4, "abc" fails and "abcd"/"abcd"
        // passes. UPDATE_CURRENT_PASSWORD is validated like the default screen.
        String currentPassword = null, newPassword = null, retypePassword = null;
        if (setupAdminPasswordBinding != null && setupAdminPasswordBinding.currentPasswordView.getSubtitle() != null && setupAdminPasswordBinding.passwordInputEt.getText() != null && setupAdminPasswordBinding.confirmPasswordInputEt.getText() != null) {
            currentPassword = setupAdminPasswordBinding.currentPasswordView.getSubtitle();
            newPassword = setupAdminPasswordBinding.passwordInputEt.getText().toString();
            retypePassword = setupAdminPasswordBinding.confirmPasswordInputEt.getText().toString();
        } else {
            return new AdminPasswordModel(null, null, null, null);
        }
        switch (adminPasswordViewType) {
            case DEFAULT_PASSWORD_SCREEN:
            case NEW_USER_CREATED_SCREEN:
            case UPDATE_CURRENT_PASSWORD:
                // Errors left from an earlier attempt are cleared first, so no more than one field
                // shows an error after this call.
                setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(null);
                setupAdminPasswordBinding.passwordInputLayoutTil.setError(null);
                if (validateNewPassword && TextUtils.isEmpty(setupAdminPasswordBinding.passwordInputEt.getText())) {
                    setupAdminPasswordBinding.passwordInputLayoutTil.setError(getString(R.string.SDE_PASSWORD_REQUIRED3));
                    return null;
                } else if (validateNewPassword && TextUtils.isEmpty(setupAdminPasswordBinding.confirmPasswordInputEt.getText())) {
                    setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(getString(R.string.SDE_CONFIRM_PASSWORD_REQUIRED));
                    return null;
                } else if (!TextUtils.isEmpty(setupAdminPasswordBinding.passwordInputEt.getText()) && setupAdminPasswordBinding.passwordInputEt.getText().length() < PASSWORD_MINIMUM_LENGTH) {
                    setupAdminPasswordBinding.passwordInputLayoutTil.setError(String.format(getString(R.string.SDE_PASSWORD_MUST_BE7), String.valueOf(PASSWORD_MINIMUM_LENGTH)));
                    return null;
                } else if (!TextUtils.isEmpty(setupAdminPasswordBinding.confirmPasswordInputEt.getText()) && setupAdminPasswordBinding.confirmPasswordInputEt.getText().length() < PASSWORD_MINIMUM_LENGTH) {
                    setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(String.format(getString(R.string.SDE_CONFIRM_PASSWORD_MUST), String.valueOf(PASSWORD_MINIMUM_LENGTH)));
                    return null;
                } else if (!newPassword.equals(retypePassword)) {
                    setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(getString(R.string.SDE_PASSWORDS_DO_NOT2));
                    return null;
                }
                setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(null);
                setupAdminPasswordBinding.passwordInputLayoutTil.setError(null);
                break;
            case CURRENT_PASSWORD_DIALOG:

                setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(null);
                setupAdminPasswordBinding.passwordInputLayoutTil.setError(null);
                // For example, with a minimum of 4, an empty row (when validating) or a row of
                // "abc" returns null. No field error is set in either case.
                if ((validateNewPassword && TextUtils.isEmpty(setupAdminPasswordBinding.currentPasswordView.getSubtitle())) || (!TextUtils.isEmpty(setupAdminPasswordBinding.currentPasswordView.getSubtitle()) && setupAdminPasswordBinding.currentPasswordView.getSubtitle().length() < PASSWORD_MINIMUM_LENGTH)) {
                    return null;
                }
                break;
        }
        setupAdminPasswordBinding.confirmPasswordInputLayoutTil.setError(null);
        setupAdminPasswordBinding.passwordInputLayoutTil.setError(null);
        // The first constructor argument is left null. onPositiveButtonClick fills in userId and
        // the username after this returns.
        return new AdminPasswordModel(null, currentPassword, newPassword, retypePassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(!showAsDialog());
        }
        // Assumes initViews has already bound the layout. The button follows the progress state,
        // so a request still in flight keeps it hidden after resume.
        if (setupAdminPasswordBinding.dialogProgressView.getVisibility() != View.VISIBLE) {

            manageNextButton(View.VISIBLE);
        } else {
            manageNextButton(View.GONE);
        }

        // Only hosts that are a BaseActivity get their expandable app bar turned off, and only in
        // full-screen mode.
        if (isFragmentPresent() && !showAsDialog() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).disableExpandableAppbar();
        }
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_DeviceSettingsAdmin;
    }

    /**
     * Empties both inputs on the main thread without changing their masking.
     */
    private void clearPasswordText() {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupAdminPasswordBinding.passwordInputEt.setText("");
                setupAdminPasswordBinding.confirmPasswordInputEt.setText("");
            });
        }
    }


    /**
     * A userId of 0 means no account was found, and a communication error appears. Otherwise the
     * uKey goes into the vault before adminUserNameView runs, so the username row reads the new
     * value.
     */
    public void onGetUserAccountSuccess(int userId, String uKey) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (userId != 0) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User found.");
                    SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), localDeviceEntity.getDeviceID(), uKey);
                    adminPasswordViewType = DEFAULT_PASSWORD_SCREEN;
                    showOrHideProgressBar(View.GONE);
                    adminPasswordView();
                    this.userId = String.valueOf(userId);
                    adminUserNameView();
                } else {
                    showError(getString(R.string.SDE_COMMUNICATION_ERROR));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User not found.");
                }
            });
        }
    }

    @Override
    public void onPasswordUpdated(String newPassword) {
        String prevCommunityString = "private";
        if(isFragmentPresent()) {
            showOrHideProgressBar(View.VISIBLE);
            // getPassKey runs here again so that the title and subtitle match the newly stored
            // password.
            setupAdminPasswordBinding.currentPasswordView.setSubtitle(getPassKey());
            setViewVisibility(View.GONE);
            if(isFragmentPresent() && getActivity() instanceof SetUpPrinterActivityNew) {
                ((SetUpPrinterActivityNew) getActivity()).updateCommunityString(prevCommunityString);
            }
            LOSManager losManager = new LOSManager(getActivity(), "get_user_account", printerIpAddress, localDeviceEntity.getLevelOfServiceModel().getPrinterClass(), this);
            String uKey = SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), localDeviceEntity.getDeviceID());
            losManager.getUserAccount(LOSManager.getToken(getActivity(), newPassword, localDeviceEntity, localDeviceEntity.getLevelOfServiceModel().getPrinterClass()), uKey);
            requireActivity().runOnUiThread(this::adminUserNameView);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Password updated.");
        }
    }

    @Override
    public void onCurrentPasswordCancelled() {
        if(isFragmentPresent()) {
            if (screenType == 0 || screenType == 2) {
                getParentFragmentManager().popBackStack();
            } else {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin().");
        startSedonaAuthHelperActivity(localDeviceEntity, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }

    /**
     * Reads the current password for this device and serial. Every call also refreshes the title
     * and subtitle, including the call made while sending the length query.
     */
    private String getPassKey() {
        String password = SnmpSetWrapper.getCurrentPassword(getActivity(), localDeviceEntity, deviceSerialNumber);
        handleAdminPasswordSubTitleAndCurrentPasswordViewTitle(password);
        return password;
    }

    private void handleAdminPasswordSubTitleAndCurrentPasswordViewTitle(String password) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                // A password equal to the serial is treated as the default one: the row is titled
                // "default password" and the user is asked to write it down. Any other password
                // gets the "current password" title and the prompt to change it.
                if (password.equals(deviceSerialNumber)) {
                    setSubTitleForAdminPassword(getString(R.string.SDE_PLEASE_CHANGE_PASSWORD), String.format(getString(R.string.SDE_PLEASE_WRITE_DOWN), getString(R.string.user_admin)));
                    setupAdminPasswordBinding.currentPasswordView.setTitle(getString(R.string.SDE_DEFAULT_PASSWORD));
                } else {
                    setSubTitleForAdminPassword(getString(R.string.SDE_PLEASE_CHANGE_PASSWORD), getString(R.string.SDE_TO_CHANGE_PCTPASSWORD1, getString(R.string.user_admin)));
                    setupAdminPasswordBinding.currentPasswordView.setTitle(getString(R.string.SDE_CURRENT_PASSWORD));
                }
            });
        }
    }

    /**
     * The label is Next when screenType is 0 and Done otherwise. Nothing changes unless the host
     * is a BaseActivity.
     */
    public void manageNextButton(int visible) {
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            if (screenType == 0) {
                ((BaseActivity) requireActivity()).enableFabMenu(visible, getString(R.string.SDE_NEXT_UC));
            } else {
                ((BaseActivity) requireActivity()).enableFabMenu(visible, getString(R.string.SDE_DONE_UC));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PRINTER_IP_ADDRESS, printerIpAddress);
        outState.putParcelable("LOCAL_DEVICE", localDeviceEntity);
        outState.putBoolean(KEY_IS_NEW_USER_CREATED, isNewUserCreated);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
    }

    /**
     * Lets the host attach the callback again after recreation, since it is not kept in the
     * bundle.
     */
    public void reInstantiateCallback(SetupPrinterDataCallback setupPrinterDataCallback) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
    }

    @Override
    public void onGetSuccess(String method, Object... result) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                switch (method) {
                    case "create_or_update_user":
                        // Starts at 0 so that a missing result reaches onCreateUserSuccess's
                        // user-not-found branch.
                        int userId = 0;
                        if (result != null && result.length > 0) {
                            userId = (int) result[0];
                        }
                        String userNameUKey = null;
                        if(result != null && result.length > 1) {
                            userNameUKey = (String) result[1];
                            SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), localDeviceEntity.getDeviceID(), userNameUKey);
                        }
                        onCreateUserSuccess(userId);
                        // The length query runs after the vault has the uKey it needs. Until its
                        // reply arrives, validation uses the default minimum of 4.
                        findMinimumPasswordLength(); //to fetch current minimum password size set.
                        break;
                    case "get_password_length":
                        PASSWORD_MINIMUM_LENGTH = (int) result[0];
                        PASSWORD_MAXIMUM_LENGTH = (int) result[1];
                        if (PASSWORD_MAXIMUM_LENGTH != -1) {
                            setupAdminPasswordBinding.passwordInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_MAXIMUM_LENGTH)});
                            setupAdminPasswordBinding.confirmPasswordInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_MAXIMUM_LENGTH)});
                        }
                        break;
                    case "get_user_account":
                        userId = 0;
                        String uKey = null;
                        if (result != null && result.length > 0) {
                            userId = (int) result[0];
                        }
                        if(result != null && result.length > 1) {
                            uKey = (String) result[1];
                        }
                        onGetUserAccountSuccess(userId, uKey);
                        findMinimumPasswordLength();
                        break;
                }
            });
        }
    }

    /**
     * Sends a "get_password_length" request with the stored uKey, the current password and the
     * fixed "private" community string. The reply updates both length limits in onGetSuccess.
     */
    public void findMinimumPasswordLength() {
        LOSManager losManager = new LOSManager(getActivity(), "get_password_length", printerIpAddress, localDeviceEntity.getLevelOfServiceModel().getPrinterClass(), this);
        String userNamekKey = SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), localDeviceEntity.getDeviceID());
        losManager.getPasswordLength(userNamekKey, getPassKey(), localDeviceEntity, "private");
    }



    @Override
    public void onGetFailure(String method, Object... result) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if(result.length > 0 && result[0] instanceof Integer) {
                    int code = (int) result[0];
                    if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + code);
                        startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaGetAccountAccessForBiddenHelperResultHandler);
                        return;
                    }
                }
                switch (method){
                    case "create_or_update_user":
                        if(result != null && result.length > 0 && result[0] instanceof Integer) {
                            int errorCode = (int) result[0];
                            showOrHideProgressBar(View.GONE);
                            setViewVisibility(View.VISIBLE);
                            // A 404 means an admin account is needed, so the helper opens. Any
                            // other code, or a result that is not an Integer, ends in
                            // onCreateUserFailed.
                            if (errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ADMIN_ACCOUNT_REQUIRED_CODE");
                                startSedonaAuthHelperActivity(localDeviceEntity, "show_admin_account_required_screen", sedonaAdminAccountRequiredHelperResultHandler);
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User creation failed.");
                                onCreateUserFailed();
                            }
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User creation failed.");
                            onCreateUserFailed();
                        }
                        break;
                        case "get_user_account": {
                            if (result.length > 0 && result[0] instanceof Integer) {
                                int errorCode = (int) result[0];
                                showOrHideProgressBar(View.GONE);
                                setViewVisibility(View.VISIBLE);
                                if (errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ADMIN_ACCOUNT_REQUIRED_CODE");
                                    startSedonaAuthHelperActivity(localDeviceEntity, "show_admin_account_required_screen", sedonaAdminAccountRequiredHelperResultHandler);
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to read user informaiton");
                                    showError(String.format(getString(R.string.two_sentence), getString(R.string.SDE_UNABLE_READ_USER), getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                                }
                            }
                            // This error log is written for every "get_user_account" failure,
                            // whatever the code.
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "VCC Request for user update is failed");
                            break;
                        }
                }
            });
        }
    }

    @Override
    public void onSetSuccess(String method, Object... result) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LOSManager losManager = new LOSManager(localDeviceEntity.getLevelOfServiceModel().getPrinterClass());
                switch (method) {
                    case "create_or_update_user":
                        if (result != null && result.length > 2) {
                            if (result[0] instanceof Integer) {
                                int statusCode = (int) result[0];
                                boolean isAnonymous = (boolean) result[2];
                                // Only a 201 reply flagged anonymous in result[2] stores the
                                // default username and the serial as the device's keys. Any other
                                // reply leaves the vault unchanged.
                                if (statusCode == HttpURLConnection.HTTP_CREATED && isAnonymous) {
                                    SecureVaultUtil.getInstance().setDeviceUKey(requireContext(), SecureVaultUtil.getSecureKey(localDeviceEntity), AdminPasswordModel.DEFAULT_USERNAME);
                                    SecureVaultUtil.getInstance().setDevicePKey(requireContext(), SecureVaultUtil.getSecureKey(localDeviceEntity), deviceSerialNumber);
                                }
                            }
                        }
                        onCreateUserSuccess(losManager.getUserId(result));
                        findMinimumPasswordLength(); //to fetch current minimum password size set.
                        break;
                    case "authenticate_user":
                        // The fixed id 1 is non-zero, so an authenticated user goes straight to
                        // the password form.
                        onCreateUserSuccess(1);
                        break;
                    case "change_password":
                        // An empty result keeps 200, and {201, ...} gives 201; both count as
                        // success later. The success analytics event is recorded before
                        // onChangePasswordSuccess checks the status.
                        int statusCode = HttpURLConnection.HTTP_OK;
                        String userId = "";
                        if (result != null) {
                            if (result.length > 0) {
                                statusCode = (int) result[0];
                            }
                            if (result.length > 1) {
                                userId = String.valueOf(losManager.getUserId(result));
                            }
                        }
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_admin_password_update_success"));
                        onChangePasswordSuccess(statusCode, userId);
                        break;
                }
            });
        }
    }

    @Override
    public void onSetFailure(String method, Object... result) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                int statusCode = HttpURLConnection.HTTP_OK;
                if (result.length > 0) {
                    statusCode = (int) result[0];
                }
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    showCurrentAdminPasswordPopUp();
                } else if (statusCode == AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ADMIN_ACCOUNT_REQUIRED_CODE");
                    startSedonaAuthHelperActivity(localDeviceEntity, "show_admin_account_required_screen", sedonaAdminAccountRequiredHelperResultHandler);
                } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetrySetAccountAccessForBiddenHelperResultHandler);
                }
            });
        }
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_admin_password_update_failure"));
                showOrHideProgressBar(View.GONE);
                setViewVisibility(View.VISIBLE);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error on getting admin account details");
                showError(getString(R.string.SDE_AUTHENTICATION_FAILED1));
            });
        }
    }

    /**
     * When the popup's callback reports false, an alert appears whose OK button finishes the
     * activity. The popup is not shown once state has been saved, because committing the show at
     * that point would throw.
     */
    private void showCurrentAdminPasswordPopUp() {
        String message = getString(R.string.SDE_ENTER_PCTPASSWORD);
        AdminCurrentPasswordFragment adminCurrentPasswordFragment = new AdminCurrentPasswordFragment(printerIpAddress, localDeviceEntity.getName(), SecureVaultUtil.getSecureKey(localDeviceEntity), message, this, localDeviceEntity.getLevelOfServiceModel(), localDeviceEntity, communityString, showAlertDialog -> {
            if(isFragmentPresent() && !showAlertDialog) {
                requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE), getString(R.string.SDE_OK), (dialog, which) -> requireActivity().finish()));
            }
        });
        if (!isStateSaved()) {
            adminCurrentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
        }
    }

    /**
     * A non-empty userId replaces the stored one; an empty one keeps it. Only 200 and 201 save the
     * typed new password as the device PKey, reset the community string and leave the screen;
     * every other status shows the authentication-failed error.
     */
    private void onChangePasswordSuccess(int statusCode, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Admin account already exists");
                showOrHideProgressBar(View.GONE);
                if (statusCode ==  HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
                    // The typed text is read when the reply arrives, so it must still be in the
                    // field at that moment. It is stored as the device PKey.
                    SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(localDeviceEntity), Objects.requireNonNull(setupAdminPasswordBinding.passwordInputEt.getText()).toString());
                    communityString = "private";
                    if (setupPrinterDataCallback != null) {
                        setupPrinterDataCallback.updateData();
                        if (communityString != null) {
                            if (communityString.equals(deviceSerialNumber)) {
                                getParentFragmentManager().popBackStack();
                            }
                        }
                    }
                    // On success the screen leaves by popping the back stack when screenType is 1
                    // or 2, and safeDismiss runs in every success case.
                    if (screenType == 1 || screenType == 2) {
                        getParentFragmentManager().popBackStack();
                    } else if (setupPrinterDataCallback != null && adminPasswordViewType == DEFAULT_PASSWORD_SCREEN) {
                        clearPasswordText();
                    }
                    safeDismiss();

                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error on getting admin account details");
                    showError(getString(R.string.SDE_AUTHENTICATION_FAILED1));
                }
            });
        }
    }

    /**
     * An id of 0 shows a combined "something went wrong" and user-not-found message. Any other id
     * moves to the default screen, reveals the form and keeps the id for the change-password
     * request.
     */
    private void onCreateUserSuccess(int userId) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (userId != 0) {
                    adminPasswordViewType = DEFAULT_PASSWORD_SCREEN;
                    showOrHideProgressBar(View.GONE);
                    adminUserNameView();
                    adminPasswordView();
                    this.userId = String.valueOf(userId);
                } else {
                    showError(getString(R.string.SDE_SOMETHING_WENT_WRONG).concat(". ").concat(getString(R.string.SDE_USER_NOT_FOUND2)));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User not found.");
                }
            });
        }
    }

    /**
     * Brings the form back and shows the authentication-failed error, so the user can try again.
     */
    private void onCreateUserFailed() {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE);
                setViewVisibility(View.VISIBLE);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error on getting admin account details");
                showError(getString(R.string.SDE_AUTHENTICATION_FAILED1));
            });
        }
    }
}
