/*
 * Shows one on/off switch for a printer's sound setting, reads the current state from the printer
 * and writes the chosen state back. Once the dialog loads, it reads its arguments and asks an
 * LOSManager to fetch the sound details. The result comes back through onGetSuccess or
 * onGetFailure, and a write started by the OK button reports through onSetSuccess or onSetFailure.
 * A 401 error opens a current-password prompt, a 403 error launches an auth helper activity, and
 * code 495 goes to the host activity's certificate handler. After a recovery,
 * isDataFromPrinterIsFetched decides whether the flow resumes with the write or with a fresh read.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterSoundDialogBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.viewmodel.SoundModel;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;

/**
 * Fragment for Setting Sound
 */
public class SoundFragment extends SetUpPrinterBaseDialogFragment implements DeviceResponseListener, OnPasswordUpdateListener {

    private static final String TAG = "SETUP_SOUND_PAGE";
    private SoundModel soundModel;
    /**
     * Copied from the "is_vcc_export_setting_required" argument; while false, no read is started
     * and the OK button sends nothing when the network is up.
     */
    private boolean isLoadSettingFromPrinter = Boolean.FALSE;
    private VCCRequestManager mManager;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private SetupPrinterSoundDialogBinding setupPrinterSoundDialogBinding;
    private String deviceIPAddress;
    private String accessToken;
    private LevelOfServiceModel levelOfServiceModel;
    private LocalDeviceEntity localDeviceEntity;
    private String adminPassword;
    /**
     * Becomes true only once a SoundModel arrives from the printer, and after a password or
     * permission recovery it selects a retried write over a re-read.
     */
    boolean isDataFromPrinterIsFetched = Boolean.FALSE;

    /**
     * These four values are kept in instance fields, not in the arguments bundle; the IP address,
     * token, level of service and load flag must come from the arguments instead. The entity
     * passed here is replaced by the "LOCAL_DEVICE" argument on each read.
     */
    public static SoundFragment newInstance(int screenType, SetupPrinterDataCallback setupPrinterDataCallback, String adminPassword, LocalDeviceEntity localDeviceEntity) {
        SoundFragment fragment = new SoundFragment();
        fragment.screenType = screenType;
        fragment.setupPrinterDataCallback = setupPrinterDataCallback;
        fragment.adminPassword = adminPassword;
        fragment.localDeviceEntity = localDeviceEntity;
        return fragment;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        // With a non-null container, inflate attaches the layout to it and returns the container,
        // so initViews binds by finding R.id.root_view inside the returned view.
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_sound_dialog, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_SOUND);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_DeviceSettingsSound;
    }

    /**
     * Only screen types 1 and 2 show as a dialog; 0 and any other value show embedded.
     */
    @Override
    protected boolean showAsDialog() {
        if (this.screenType == 0) {
            return false;
        } else if (this.screenType == 1) {
            return true;
        } else if (this.screenType == 2) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPositiveButtonClick(View rootView) {
        // The write happens only with a network connection and only when loading from the printer
        // is enabled; offline, the snackbar's action dismisses the fragment.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (isLoadSettingFromPrinter) {
                updatePrinterSoundUsingVCC();
            }
        } else {
            // show snack bar
            SnackBarUtil.showSnackBarMessage(requireView(), getString(R.string.SDE_CONNECTION_FAILED_PLEASE1), getString(R.string.SDE_OK), view -> dismiss());
        }
    }

    /**
     * update printer setting
     */
    private void updatePrinterSoundUsingVCC() {
        // The switch is copied into soundModel before the UI is locked. On the UI thread, the
        // progress helper enables OK, and the following showViews(GONE) and explicit call disable
        // it again for the whole request. levelOfServiceModel must already be set by
        // getLevelOfService.
        if (isFragmentPresent()) {
            setSound();
            showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_UPDATING_SOUND_SETTING));
            showViews(View.GONE);
            enablePositiveButton(Boolean.FALSE);
            LOSManager manager = new LOSManager(getActivity(), "sound_request_code", deviceIPAddress, levelOfServiceModel.getPrinterClass(), this);
            manager.setSoundDetails(accessToken, soundModel, adminPassword);
        }
    }

    /**
     * If no state was fetched, a model defaulting to "Off" is created, so a write can still be
     * built; the switch then decides between "On" and "Off".
     */
    private void setSound() {
        if (!isRemoving() && isFragmentPresent()) {
            if (soundModel == null) {
                soundModel = new SoundModel("Off");
            }
            if (setupPrinterSoundDialogBinding.switchOnOff.isChecked()) {
                soundModel.setSoundState("On");
            } else {
                soundModel.setSoundState("Off");
            }
        }
    }

    @Override
    protected void onNegativeButtonClick(View rootView) {
        // The line number is read from the stack trace of a fresh Throwable, which points at this
        // statement.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onNegativeButtonClick");
        safeDismiss();
    }

    @Override
    protected void onNeutralButtonClick(View rootView) {
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Binds to the existing view tree under R.id.root_view instead of inflating a second copy.
        setupPrinterSoundDialogBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
    }

    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the fragment is created. A "password required" result reopens the password prompt;
     * any other result, including a cancelled or null one, finishes the host activity.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
            showAdminPasswordPopup();
        } else {
            requireActivity().finish();
        }
    });

    @Override
    public void onDestroy() {
        // Both launchers are unregistered before the fragment is destroyed.
        if (sedonaUnableToLoginResultHandler != null) sedonaUnableToLoginResultHandler.unregister();
        if (sedonaRetryAccountAccessForBiddenHelperResultHandler != null)
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        super.onDestroy();
    }

    /**
     * After the auth helper returns "admin access required", the interrupted step is repeated: the
     * write if printer data was already fetched, otherwise the read. Any other result pops this
     * fragment off the back stack.
     */
    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (isFragmentPresent()) {
            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {

                if (isDataFromPrinterIsFetched) {
                    onPositiveButtonClick(getRootView());
                } else {
                    getSoundDetails();
                }

            } else {
                getParentFragmentManager().popBackStack();
            }
        }
    });

    @Override
    protected void onDialogLoaded() {
        // The level of service must be loaded first, because getSoundDetails calls getPrinterClass
        // on it.
        super.onDialogLoaded();
        getLevelOfService();
        getSoundDetails();
    }

    /**
     * getting the level of service
     */
    private void getLevelOfService() {
        if (getArguments() != null) {
            // getParcelable returns null when the "Level_of_service" key is absent.
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    /**
     * getting the setting details for updation
     */
    private void getSoundDetails() {
        // All arguments are read again on each call. This lets a token that onPasswordUpdated
        // stored in the bundle reach the retried read. The token sent is the one
        // LOSManager.getToken derives from the stored token, the entity and the printer class.
        if (isFragmentPresent() && getArguments() != null) {
            deviceIPAddress = getArguments().getString("deviceIPAddress");
            isLoadSettingFromPrinter = getArguments().getBoolean("is_vcc_export_setting_required");
            accessToken = getArguments().getString("accessToken", null);
            localDeviceEntity = getArguments().getParcelable("LOCAL_DEVICE");
            if (isLoadSettingFromPrinter) {
                showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_SOUND_SETTING));
                showViews(View.GONE);
                LOSManager manager = new LOSManager(getActivity(), "sound_request_code", deviceIPAddress, levelOfServiceModel.getPrinterClass(), SoundFragment.this);
                manager.getSoundDetails(LOSManager.getToken(getActivity(), accessToken, localDeviceEntity, levelOfServiceModel.getPrinterClass()));
            }
        }
    }

    /**
     * Only the exact string "On" checks the switch; any other state leaves it unchecked.
     */
    private void preSetSoundSelected() {
        if (soundModel != null) {
            if (soundModel.getSoundState().equals("On")) {
                setupPrinterSoundDialogBinding.switchOnOff.setChecked(Boolean.TRUE);
            } else {
                setupPrinterSoundDialogBinding.switchOnOff.setChecked(Boolean.FALSE);
            }
        }
    }


    /**
     * hiding & showing the views based on the api response
     *
     * @param visibility
     */
    private void showViews(int visibility) {
        // Fragment presence is checked again inside the runnable, since it may run after the
        // fragment has detached. OK is enabled only when the switch is made visible.
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (isFragmentPresent()) {
                    setupPrinterSoundDialogBinding.switchOnOff.setVisibility(visibility);
                    enablePositiveButton(visibility == View.VISIBLE ? Boolean.TRUE : Boolean.FALSE);
                }
            });
        }
    }

    /**
     * showing or hiding the progress bar with an optional message
     *
     * @param visibility
     * @param textToShow
     */
    private void showOrHideProgressBar(int visibility, String textToShow) {
        // OK is always enabled here, whatever the visibility, so callers that need it disabled
        // call showViews(View.GONE) afterwards. Text is set only when showing with a non-null
        // message; hiding keeps the old text.
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupPrinterSoundDialogBinding.dialogProgressView.setVisibility(visibility);
                setupPrinterSoundDialogBinding.progressInfoTv.setVisibility(visibility);
                if (visibility == View.VISIBLE && textToShow != null) {
                    setupPrinterSoundDialogBinding.progressInfoTv.setText(textToShow);
                }
                enablePositiveButton(Boolean.TRUE);
            });
        }
    }

    @Override
    public void onGetSuccess(String tag, Object... params) {
        // The UI is restored even when the payload is not a SoundModel, but only a SoundModel
        // payload marks the data as fetched and updates the switch.
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                if (params != null && params.length > 0 && params[0] instanceof SoundModel) {
                    soundModel = (SoundModel) params[0];
                    isDataFromPrinterIsFetched = Boolean.TRUE;
                    if (setupPrinterSoundDialogBinding == null) {
                        return;
                    }
                    preSetSoundSelected();
                }

            });
        }
    }

    @Override
    public void onGetFailure(String tag, Object... params) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // The first parameter is read as an error code. Codes other than 495, 401 and 403
                // only restore the UI, and a non-integer payload shows a "try again" toast.
                if (params.length > 0 && params[0] instanceof Integer) {
                    int errorCode = (Integer) params[0];
                    // Code 495 is passed to throwCertificateException on whichever of the two
                    // known host activities is present; other hosts do nothing.
                    if (errorCode == 495) {
                        // Rest API Exception
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                    } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        // The helper's result goes to
                        // sedonaRetryAccountAccessForBiddenHelperResultHandler, which retries the
                        // read or the write.
                        startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                    }
                } else {
                    ToastUtil.showToastLongMessage(requireActivity(), getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + getString(R.string.SDE_PLEASE_TRY_AGAIN1));
                }
            });
        }
    }

    @Override
    public void onSetSuccess(String tag, Object... params) {
        // The caller's callback refreshes its data before the fragment dismisses itself.
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // need to refresh the values
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updateData();
                }
                safeDismiss();
            });
        }
    }

    @Override
    public void onSetFailure(String tag, Object... params) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // Same error routing as a failed read, so a recovery after a failed write retries
                // the write when the printer data had been fetched; a non-integer payload shows a
                // snackbar instead.
                if (params.length > 0 && params[0] instanceof Integer) {
                    int errorCode = (Integer) params[0];
                    if (errorCode == 495) {
                        // Rest API Exception throwCertificateException
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                    } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                    }
                } else {
                    SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_SOUND_DETAILS));
                }

            });
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean hasScreenViewFired) {
        // Records the screen view only once: the super call marks it as fired before the analytics
        // event is sent.
        if (hasScreenViewFired == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(
                    FirebaseAnalyticsBuilder.Builder
                            .newInstance()
                            .setScreenName("printer_sound_settings_screen")
                            .setScreenClass(this.getClass().getSimpleName())
            );
        }
    }

    /**
     * The prompt appears only when a device entity is known. This fragment is the prompt's
     * listener, so password updates, cancellation and login trouble come back to the methods
     * below. A false result from the prompt shows an alert whose OK finishes the activity. The log
     * line is written in both cases.
     */
    private void showAdminPasswordPopup() {
        if (isFragmentPresent()) {
            String message = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
            if (localDeviceEntity != null) {
                AdminCurrentPasswordFragment adminCurrentPasswordFragment = new AdminCurrentPasswordFragment(
                        localDeviceEntity.getIpAddress(),
                        localDeviceEntity.getName(),
                        localDeviceEntity.getDeviceID(),
                        message,
                        this,
                        localDeviceEntity.getLevelOfServiceModel(),
                        localDeviceEntity,
                        "private",
                        isSuccess -> {
                            if (isFragmentPresent()) {
                                if (!isSuccess) {
                                    requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(
                                            requireActivity(),
                                            getString(R.string.SDE_PRINTER_NOT_ABLE),
                                            getString(R.string.SDE_OK),
                                            (dialogInterface, i) -> requireActivity().finish()));
                                }
                            }

                        });

                adminCurrentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");

            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }

    @Override
    public void onPasswordUpdated(String accessToken) {
        // The token goes into both the field and the arguments, because getSoundDetails reads it
        // from the arguments; without putString a retried read would send the old token.
        this.accessToken = accessToken;
        getArguments().putString("accessToken", accessToken);
        if(isFragmentPresent()){
            requireActivity().runOnUiThread(() -> {
                if (isDataFromPrinterIsFetched) {
                    onPositiveButtonClick(getRootView());
                } else {
                    getSoundDetails();
                }
            });
        }
    }

    @Override
    public void onCurrentPasswordCancelled() {
        if (isFragmentPresent()) {
            requireActivity().finish();
        }
    }

    @Override
    public void onUnableToLogin() {
        // The troubleshooting helper's result is handled by sedonaUnableToLoginResultHandler,
        // which either reopens the password prompt or finishes the activity.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        startSedonaAuthHelperActivity(localDeviceEntity, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }
}
