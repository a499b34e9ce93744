/*
 * Lets the user view and change a printer's device language and alert language. The device
 * language comes from the caller or is read through LOSManager. The alert language is read with an
 * SNMP get, after an SNMP walk fills a language-code map shared through AppData if that map is
 * still empty. Tapping a row opens a LanguageSelectionFragment, which reports back through
 * onLanguageSelected. An update pushes the alert language first and sends the device language from
 * the alert push callbacks, then closes the screen when the set succeeds. Certificate,
 * unauthorized and forbidden codes from reads and writes lead to the host activity, a password
 * prompt or an auth helper activity, and a successful retry resumes either the read or the update,
 * chosen by isDataFromPrinterIsFetched.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentLanguageSettingsBinding;
import com.cymelia.experience.deviceconfiguration.AlertOid;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.LanguageSelectionCallback;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.DeviceSettingsMenuManager;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.utils.AlertLanguageExecutorTask;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SnmpWalkExecutor;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * This instance is handed to LOSManager, SnmpGetExecutor, AlertLanguageExecutorTask and
 * AdminCurrentPasswordFragment, so their results all arrive through the overridden callbacks below
 * and share this object's fields.
 */
public class LanguageSettingsFragment extends SetUpPrinterBaseDialogFragment implements LanguageSelectionCallback,
        SnmpGetExecutor.SnmpGetResponseListener, AlertOid.AlertOidListener, DeviceResponseListener,
        OnPasswordUpdateListener {

    /**
     * Root OID walked by getAllLanguageCodeAndIndex. In onGetSNMPRequestSuccess, the text after
     * the last dot of each returned key is treated as a language index.
     */
    public static final String TARGET_LANGUAGE_MAPPING_OID = "1.3.6.1.2.1.43.7.1.1.2";
    /**
     * Request tag for the language-code walk. The walk listener stores a result only when its tag
     * equals this value; any other tag just dismisses the progress dialog.
     */
    public static final String TARGET_LANGUAGE_MAPPING = "target_language_mapping";
    /**
     * Tag for the single SNMP get of the current alert language. onGetSNMPRequestSuccess ignores
     * results that carry any other tag.
     */
    private static final String TAG_GET_ALERT_LANGUAGE = "GET_ALERT_LANGUAGE";
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate, like the
     * printer-language key below.
     */
    private static final String KEY_IP_ADDRESS = "KEY_IP_ADDRESS";
    private static final String KEY_PRINTER_LANGUAGE = "KEY_PRINTER_LANGUAGE";
    private FragmentCallback fragmentChangeCallback;
    private String ipAddress;
    /**
     * Stays null until the SNMP read finds a matching language or the user picks one. While it is
     * null, the alert row opens nothing and an update skips the alert push.
     */
    private LanguageModel alertLanguage;
    /**
     * Set from getInstance, restored state, the LOSManager read in onGetSuccess, or the user's
     * choice in onLanguageSelected. It is the value sent by the device-language update.
     */
    private LanguageModel printerLanguage;
    /**
     * Set by getInstance or reInstantiateCallback and null-checked before use. It is told of
     * success only through onSettingLanguageOnPrinterSuccess.
     */
    private LanguageSelectionCallback languageSelectionCallback;
    private FragmentLanguageSettingsBinding languageSettingsBinding;
    private SnmpGetExecutor alertLanguageExecutor;
    private SnmpWalkExecutor languageMappingExecutor;
    /**
     * Holds the dialog most recently shown by showProgressBar. dismissProgressDialog clears it,
     * and the two alert-language loaders test it for null so they do not open a second dialog over
     * an open one.
     */
    private AlertDialog progressDialog;
    /**
     * Read from the "Level_of_service" argument in initViews. Its printer class decides whether
     * the alert row is shown and whether onSetSuccess can report an alert failure, so the argument
     * must be supplied.
     */
    private LevelOfServiceModel levelOfServiceModel;
    /**
     * Comes from getInstance or restored state, and is replaced in onPasswordUpdated after a
     * password prompt. It is passed to LOSManager.getToken on every read and write.
     */
    private String authToken;
    /**
     * getCurrentLanguage and updateLanguageDetails read its level of service without a null check,
     * so it has to be set before either runs. showAdminPasswordPopup shows no prompt when it is
     * null.
     */
    private LocalDeviceEntity localDevice = null;
    /**
     * Set only through getInstance and handed to LOSManager.setLanguageDetails. It is not written
     * to the saved state.
     */
    private String adminPassword;
    private static final String TAG = "Language settings";

    // Whether the alert language was pushed to the printer successfully
    private boolean isAlertLanguagePushed = Boolean.FALSE;

    // Whether the printer language has already been read from the printer
    boolean isDataFromPrinterIsFetched = Boolean.FALSE;

    /**
     * Alert push succeeded: continues the update chain with the device language, or finishes the
     * update here when there is none.
     */
    @Override
    public void onAlertConfigurationPushSuccess() {
        // When loaded, the alert language is pushed before the device language. This flag is set
        // here and read in onSetSuccess once the device-language push finishes, so it must be set
        // before updateDeviceLanguageSelection starts that push.
        isAlertLanguagePushed = Boolean.TRUE;
        dismissProgressDialog();
        if (printerLanguage != null)
            updateDeviceLanguageSelection(printerLanguage);
        else
            onSettingLanguageOnPrinterSuccess();
        // The log entry records its call site through the top frame of a fresh Throwable's stack
        // trace, a pattern repeated in the other log calls.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Alert language snmp push success");
    }

    /**
     * Alert push failed: the device language is still sent when known, so the final result is
     * decided in onSetSuccess or onSetFailure.
     */
    @Override
    public void onAlertConfigurationPushFailed(String message) {
        // Clearing the flag makes onSetSuccess show the failure snackbar instead of closing the
        // screen, if the printer class supports alert languages.
        isAlertLanguagePushed = Boolean.FALSE;
        dismissProgressDialog();
        if (printerLanguage != null)
            updateDeviceLanguageSelection(printerLanguage);
        else if (isFragmentPresent()) {
            // The toast is shown only when no device-language update follows, because otherwise
            // the set callbacks report the outcome.
            ToastUtil.showToastShortMessage(getActivity(), getString(R.string.SDE_FAILED_UPDATE_ALERT));
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Alert language snmp push failed");
    }

    /**
     * Receives the LOSManager language read. Only a LanguageModel in the first slot of the
     * response is used, and the key is not checked.
     */
    @Override
    public void onGetSuccess(String key, Object... response) {

        if (response != null) {
            if (response[0] instanceof LanguageModel) {
                printerLanguage = (LanguageModel) response[0];
                // Marks the read as done, so a later password or admin-access retry re-runs the
                // update instead of the read.
                isDataFromPrinterIsFetched = Boolean.TRUE;
                if (isFragmentPresent()) {
                    // When the display language is null, the progress dialog stays open and the
                    // label keeps its old text.
                    if (printerLanguage.getDisplayLanguage() != null) {
                        // View and dialog work is posted with runOnUiThread, as in the other
                        // callbacks here, so it runs on the main thread whichever thread delivers
                        // the result.
                        requireActivity().runOnUiThread(() -> {
                            dismissProgressDialog();
                            languageSettingsBinding.txtValueDeviceLanguage.setText(printerLanguage.getDisplayLanguage());
                        });
                    }
                }
            }
        }

    }

    /**
     * Read failed: routes status codes to the matching recovery path, or shows a generic read
     * error.
     */
    @Override
    public void onGetFailure(String key, Object... errorResponse) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                dismissProgressDialog();
                if (errorResponse.length > 0) {
                    if (errorResponse[0] instanceof Integer) {
                        // Only an Integer in the first slot counts as a status code. 401 opens the
                        // password prompt and 403 starts the admin-access helper. Every Integer
                        // code returns at the end of this block, so the generic error appears only
                        // for an empty array or a non-Integer first element.
                        int errorResponseCode = (int) errorResponse[0];
                        if (errorResponseCode == 495) {
                            //Certificate error
                            if (getActivity() instanceof SetUpPrinterActivityNew) {
                                ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                            } else if (getActivity() instanceof DeviceSettingsActivity) {
                                ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                            }

                        } else if (errorResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // A password entered here reaches onPasswordUpdated, which re-runs the
                            // read because isDataFromPrinterIsFetched is still false.
                            showAdminPasswordPopup();
                        } else if (errorResponseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorResponseCode);
                            // The result is handled by
                            // sedonaRetryAccountAccessForBiddenHelperResultHandler, which retries
                            // only on ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED and otherwise finishes
                            // the host activity.
                            startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        }
                        return;
                    }
                }
                //normal error message
                showError(getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));


            });
        }
    }

    /**
     * Device-language write succeeded. Example: alertLanguage is set, its push failed, and the
     * printer class supports alert languages, so the failure snackbar shows. With the same failed
     * push but a printer class without alert support, the success path runs.
     */
    @Override
    public void onSetSuccess(String key, Object... errorResponse) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                // Even when the device-language set succeeds, a printer class that supports alert
                // languages is reported as failed if a loaded alert language was not pushed. Only
                // the success branch notifies languageSelectionCallback and pops the screen.
                dismissProgressDialog();

                //check the current printer support alert language option
                if (alertLanguage != null && !isAlertLanguagePushed && DeviceSettingsMenuManager.getInstance().isAlertLanguageAvailable(levelOfServiceModel.getPrinterClass())) {
                    //Push for printer language is successfull but alert langauge failed so show failure message
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_language_update_failure"));
                    // In this branch the screen stays open and the callback is not called, so the
                    // user can press update again.
                    SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_FAILED_UPDATE_PRINTER));
                } else {
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_language_update_success"));
                    // Notifies languageSelectionCallback and pops this screen on the main thread.
                    onSettingLanguageOnPrinterSuccess();
                }
            });
        }

    }

    /**
     * Device-language write failed: handles the same status codes as onGetFailure, and otherwise
     * records a failure event and shows a snackbar.
     */
    @Override
    public void onSetFailure(String key, Object... errorResponse) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                dismissProgressDialog();
                if (errorResponse.length > 0) {
                    if (errorResponse[0] instanceof Integer) {
                        int errorResponseCode = (int) errorResponse[0];
                        // Unlike onGetFailure, an Integer code other than 495, 401 or 403 does not
                        // return here. It falls through to the generic failure snackbar below.
                        if (errorResponseCode == 495) {
                            //Certificate error
                            if (getActivity() instanceof SetUpPrinterActivityNew) {
                                ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                            } else if (getActivity() instanceof DeviceSettingsActivity) {
                                ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                            }
                        } else if (errorResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            showAdminPasswordPopup();
                        } else if (errorResponseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorResponseCode);
                            startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        }
                        // The three handled codes return so that their recovery flow does not also
                        // show a failure snackbar.
                        if (errorResponseCode == 495 || errorResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED || errorResponseCode == HttpURLConnection.HTTP_FORBIDDEN) return;
                    }
                }
                // Reached for an empty array, a non-Integer first element, or an unhandled Integer
                // code.
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_language_update_failure"));
                SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_FAILED_UPDATE_PRINTER));


            });
        }
    }


    /**
     * The host activity must implement FragmentCallback, or this cast throws ClassCastException.
     * onLanguageMenuClicked uses the reference to open the selection screen.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (isFragmentPresent()) {
            fragmentChangeCallback = (FragmentCallback) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        // Both launchers are unregistered when the fragment is destroyed, so no result is
        // delivered to it afterwards.
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        if (sedonaRetryAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onLanguageMenuClicked must only run while the fragment is
        // attached.
        fragmentChangeCallback = null;
    }

    /**
     * Source-retained int constants used to tell the two selection flows apart. They are passed to
     * LanguageSelectionFragment and come back in onLanguageSelected.
     */
    @IntDef({LanguageType.DEVICE_LANGUAGE, LanguageType.ALERT_LANGUAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LanguageType {
        int DEVICE_LANGUAGE = 0;
        int ALERT_LANGUAGE = 1;
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, as AndroidX requires before the fragment is created. The result
     * ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT reopens the password prompt, and any other or
     * null result finishes the host activity.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null) {
                    if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
                        showAdminPasswordPopup();
                    } else {
                        requireActivity().finish();
                    }
                } else {
                    requireActivity().finish();
                }
            });

    /**
     * Result of the admin-access helper started on a 403. Only
     * ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED retries, and any other or null result finishes the
     * host activity. Nothing happens if the fragment is gone.
     */
    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (isFragmentPresent()) {
                    if (result != null) {
                        if (result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                            // After a successful read the retry repeats the update, because the
                            // 403 can only have come from the write. Otherwise the read is
                            // repeated.
                            if (isDataFromPrinterIsFetched) {
                                onUpdateLanguageClicked();
                            } else {
                                getCurrentLanguage();
                            }

                        } else {
                            requireActivity().finish();
                        }
                    } else {
                        requireActivity().finish();
                    }
                }

            });

    /**
     * Restores the four values written in onSaveInstanceState. alertLanguage is not saved, so
     * after recreation initViews reads it from the printer again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("accessToken")) {
                authToken = savedInstanceState.getString("accessToken");
            }
            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
            }


            if (savedInstanceState.containsKey(KEY_IP_ADDRESS)) {
                ipAddress = savedInstanceState.getString(KEY_IP_ADDRESS);
            }
            if (savedInstanceState.containsKey(KEY_PRINTER_LANGUAGE)) {
                printerLanguage = savedInstanceState.getParcelable(KEY_PRINTER_LANGUAGE);
            }

            // If the restored top fragment is a LanguageSelectionFragment, it is pointed at this
            // new instance so its choice reaches onLanguageSelected here.
            Fragment currentFragment = getCurrentlyAddedFragment();
            if (currentFragment != null) {
                if (currentFragment instanceof LanguageSelectionFragment) {
                    ((LanguageSelectionFragment) currentFragment).reInstantiateCallback(this);
                }
            }
        }
    }

    /**
     * Sets fields directly rather than through arguments, so only the values saved in
     * onSaveInstanceState survive recreation. The level of service must still be supplied by the
     * caller as the "Level_of_service" argument.
     */
    public static LanguageSettingsFragment getInstance(int screenType, String authToken, String adminPassword,
                                                       String ipAddress, LanguageModel printerLanguage, Activity activity, String title,
                                                       LocalDeviceEntity localDevice, LanguageSelectionCallback languageSelectionCallback) {
        LanguageSettingsFragment settingsFragment = new LanguageSettingsFragment();
        settingsFragment.screenType = screenType;
        settingsFragment.authToken = authToken;
        settingsFragment.adminPassword = adminPassword;
        settingsFragment.ipAddress = ipAddress;
        settingsFragment.printerLanguage = printerLanguage;
        settingsFragment.localDevice = localDevice;
        settingsFragment.languageSelectionCallback = languageSelectionCallback;
        return settingsFragment;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        // With a non-null container, inflate attaches the layout and returns the container itself,
        // which is why initViews finds the root view by id before binding.
        return LayoutInflater.from(context)
                .inflate(R.layout.fragment_language_settings, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_LANGUAGE);
    }

    @Override
    protected void initViews(@NonNull View view, Bundle savedInstanceState) {

        // Binds the inner root view that carries the data-binding layout, not the view passed in.
        languageSettingsBinding = DataBindingUtil.bind(view.findViewById(R.id.lang_settings_root_view));

        analyticsScreenView();

        //Disable toolbar expansion
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).enableToolbarExpansion(false);
        }

        //Load level of service from arguments
        getLevelOfService();

        //set the published printer language in ui
        if (printerLanguage != null) {
            // A printer language passed in by the caller skips the read from the printer.
            // It is treated as already fetched in that case.
            isDataFromPrinterIsFetched = Boolean.TRUE;
            // A language passed in by the caller is shown directly, with no read from the printer.
            languageSettingsBinding.txtValueDeviceLanguage.setText(printerLanguage.getDisplayLanguage());
        } else {

            // Opens the progress dialog and starts the LOSManager read, whose result arrives in
            // onGetSuccess or onGetFailure.
            getCurrentLanguage();
        }

        // The code map is held app-wide in AppData, so once a walk has filled it, later openings
        // go straight to the alert-language get.
        if (AppData.getInstance().getApplication().getLanguageCodesMap() != null &&
                !AppData.getInstance().getApplication().getLanguageCodesMap().isEmpty()) {
            //Language code mapping is already loaded, so show or load the current alert language
            checkCurrentAlertLanguage();
        } else {
            // Walks the mapping table first. The walk listener then calls
            // checkCurrentAlertLanguage with the map filled.
            getAllLanguageCodeAndIndex();
        }


        //language menu
        languageSettingsBinding.layoutDeviceLanguage.
                setOnClickListener(v -> onLanguageMenuClicked(LanguageType.DEVICE_LANGUAGE));
        //If printer doesn't support alert languages then hide the alert language view
        if (!DeviceSettingsMenuManager.getInstance().isAlertLanguageAvailable(levelOfServiceModel.getPrinterClass())) {
            // No click listener is set on the hidden row, so the alert selection cannot be opened
            // for this printer class.
            languageSettingsBinding.layoutAlertLanguage.setVisibility(View.GONE);
        } else {
            languageSettingsBinding.layoutAlertLanguage.
                    setOnClickListener(v -> onLanguageMenuClicked(LanguageType.ALERT_LANGUAGE));
        }

    }

    /**
     * Leaves levelOfServiceModel null when there are no arguments, and initViews then fails on
     * getPrinterClass.
     */
    private void getLevelOfService() {
        if (getArguments() != null)
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
    }

    /**
     * Starts the SNMP get only when the alert language is unknown. A known value is shown directly
     * and any open progress dialog is closed.
     */
    private void checkCurrentAlertLanguage() {
        if (alertLanguage == null) {
            loadCurrentAlertLanguage();
        } else {
            dismissProgressDialog();
            languageSettingsBinding.txtValueAlertLanguage.setText(alertLanguage.getDisplayLanguage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels both SNMP executors. On the next start initViews does not run again, so
        // they are not restarted here.
        if (alertLanguageExecutor != null)
            alertLanguageExecutor.cancel();
        if (languageMappingExecutor != null) {
            languageMappingExecutor.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside DeviceSettingsActivity the host's extended floating button is shown with the done
        // label.
        if (getActivity() instanceof DeviceSettingsActivity) {
            ((DeviceSettingsActivity) getActivity()).showExtendedFloatingButton(0, getString(R.string.SDE_DONE_UC));
        }
    }

    /**
     * Will decide the language fragment should be either device language or alert language
     *
     * @param languageType - device language or alert language
     */
    public void onLanguageMenuClicked(@LanguageType int languageType) {
        // Stays null when the chosen kind of language is not yet known, and the tap is then
        // ignored at the check below.
        LanguageSelectionFragment languageSelectionFragment = null;
        switch (languageType) {
            case LanguageType.DEVICE_LANGUAGE:
                if (printerLanguage != null) {
                    // The device list is preselected with getLanguageForPrinter, while the alert
                    // list uses getLanguageId.
                    languageSelectionFragment = LanguageSelectionFragment
                            .newInstance(1,
                                    this,
                                    LanguageType.DEVICE_LANGUAGE, printerLanguage.getLanguageForPrinter());
                }
                break;
            case LanguageType.ALERT_LANGUAGE:
                if (alertLanguage != null) {
                    languageSelectionFragment = LanguageSelectionFragment
                            .newInstance(1, this, LanguageType.ALERT_LANGUAGE,
                                    alertLanguage.getLanguageId());
                }
                break;
        }

        if (languageSelectionFragment == null) {
            return;
        }

        // Passes the connection details and level of service on, so the selection screen can reach
        // the same printer.
        Bundle bundle = new Bundle();
        bundle.putString("deviceIPAddress", ipAddress);
        bundle.putBoolean("is_vcc_export_setting_required", Boolean.TRUE);
        bundle.putString("accessToken", authToken);
        bundle.putParcelable("LOCAL_DEVICE", localDevice);
        bundle.putParcelable("Level_of_service", levelOfServiceModel);
        languageSelectionFragment.setArguments(bundle);
        // Adds the selection screen through the host activity. The second argument is passed as
        // true.
        fragmentChangeCallback.onFragmentChangeCallback(languageSelectionFragment, true);
    }


    /**
     * Stores the pick and pops the selection screen. Nothing is sent to the printer until
     * onUpdateLanguageClicked runs.
     */
    @Override
    public void onLanguageSelected(LanguageModel language, @LanguageType int languageType) {
        switch (languageType) {
            case LanguageType.DEVICE_LANGUAGE:
                printerLanguage = language;
                getParentFragmentManager().popBackStackImmediate();
                languageSettingsBinding.txtValueDeviceLanguage.setText(printerLanguage.getDisplayLanguage());

                if (alertLanguage != null) {
                    languageSettingsBinding.txtValueAlertLanguage.setText(alertLanguage.getDisplayLanguage());
                }
                break;
            case LanguageType.ALERT_LANGUAGE:
                alertLanguage = language;
                getParentFragmentManager().popBackStackImmediate();
                languageSettingsBinding.txtValueAlertLanguage.setText(alertLanguage.getDisplayLanguage());
                if (printerLanguage != null) {
                    languageSettingsBinding.txtValueDeviceLanguage.setText(printerLanguage.getDisplayLanguage());
                }
                break;
        }
    }


    /**
     * Update button action
     */
    public void onUpdateLanguageClicked() {
        // The update runs as a chain. When loaded, the alert language is pushed first, and the
        // device language is then sent from the alert push callbacks. With no alert language
        // loaded, the device language is sent directly, or the screen closes if there is none.
        if (alertLanguage != null) {
            // Example: both languages are known. updateAlertLanguage runs, its success callback
            // calls updateDeviceLanguageSelection, LOSManager sets the language, and onSetSuccess
            // pops the screen and notifies the caller.
            updateAlertLanguage(alertLanguage);
        } else if (printerLanguage != null) {
            updateDeviceLanguageSelection(printerLanguage);
        } else {
            // With nothing loaded, the screen just pops and the caller's callback is not notified.
            getParentFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Ends a successful update on the main thread: the caller is notified first, then this screen
     * is popped.
     */
    @Override
    public void onSettingLanguageOnPrinterSuccess() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (languageSelectionCallback != null) {
                    languageSelectionCallback.onSettingLanguageOnPrinterSuccess();
                }
                getParentFragmentManager().popBackStackImmediate();
            });
        }
    }

    private void loadCurrentAlertLanguage() {
        if (progressDialog == null) {
            // Skips opening a second dialog when the walk's dialog is still open, so one dialog
            // covers both steps.
            showProgressBar(getString(R.string.SDE_RETRIEVING1), getString(R.string.SDE_ALERT_LANGUAGE_2));
        }

        alertLanguageExecutor = new SnmpGetExecutor(this);
        // The result arrives in onGetSNMPRequestSuccess or onGetSNMPRequestFailed under
        // TAG_GET_ALERT_LANGUAGE.
        alertLanguageExecutor.execute(TAG_GET_ALERT_LANGUAGE, ipAddress, "1.3.6.1.2.1.43.5.1.1.2.1");

    }

    /**
     * Matches the printer's current alert-language id against the last dotted segment of each key
     * in the shared code map.
     */
    @Override
    public void onGetSNMPRequestSuccess(String tag, Map<String, String> snmpValues) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                dismissProgressDialog();

                //snmp response and tag check
                if (snmpValues == null || snmpValues.size() <= 0) return;

                if (tag.equals(TAG_GET_ALERT_LANGUAGE)) {
                    if (snmpValues.containsKey("1.3.6.1.2.1.43.5.1.1.2.1")
                            && snmpValues.get("1.3.6.1.2.1.43.5.1.1.2.1") != null) {
                        try {
                            LinkedHashMap<String, String> languageMap = AppData.getInstance()
                                    .getApplication()
                                    .getLanguageCodesMap();
                            String currentLangId = snmpValues.get("1.3.6.1.2.1.43.5.1.1.2.1");
                            if (!MapUtils.isEmpty(languageMap)) {
                                for (String key : languageMap.keySet()) {
                                    // A key with no dot gives lastIndexOf -1, so the whole key
                                    // becomes the index. Example: a key ending ".3" gives "3",
                                    // which matches a reply of "3" and is parsed to 3.
                                    String index = key.substring(key.lastIndexOf(".") + 1);
                                    // The loop does not break, so if several keys end in the same
                                    // index, the last one in map order sets alertLanguage.
                                    if (currentLangId != null && (currentLangId.equals(index))) {
                                        String lanugageCode = languageMap.get(key);
                                        alertLanguage = LanguageModel.getAlertLanguagesByLanguageCode(getActivity(),
                                                Integer.parseInt(index),
                                                lanugageCode);
                                        languageSettingsBinding.txtValueAlertLanguage.setText(alertLanguage.getDisplayLanguage());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A parse or lookup error is logged and alertLanguage keeps its
                            // previous value.
                            e.printStackTrace();
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception while current alert language id through snmp" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Get failed: the dialog closes and the error is only logged. alertLanguage stays unset, so
     * the alert row opens nothing and an update skips the alert push.
     */
    @Override
    public void onGetSNMPRequestFailed(String tag, int errorCode) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                //error handling
                dismissProgressDialog();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response failed while fetching current alert language id through snmp");
            });
        }
    }

    private void showProgressBar(String title, String message) {
        // Overwrites the tracked reference, so only the newest dialog can be closed by
        // dismissProgressDialog.
        progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), title, message, null, null);
    }

    /**
     * With no dialog open it only clears the field, so the callbacks can call it more than once.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Get current printer language.
     */
    private void getCurrentLanguage() {
        if (isFragmentPresent()) {
            showProgressBar(getString(R.string.SDE_RETRIEVING1), getString(R.string.SDE_PRINTER_LANGUAGE_2));
            LOSManager losManager = new LOSManager(requireActivity(), "language_request_code",
                    ipAddress,
                    levelOfServiceModel.getPrinterClass(),
                    this);
            // The token is built by LOSManager.getToken from the auth token and local device.
            losManager.getLanguageDetails(LOSManager.getToken(requireActivity(), authToken, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()));
        }
    }

    /**
     * @return true if language code and index map in globals is not empty else false.
     */
    private boolean isAlertLanguageListAvailable() {
        // MapUtils.isEmpty treats a null map as empty.
        LinkedHashMap<String, String> languageMap = AppData.getInstance()
                .getApplication()
                .getLanguageCodesMap();
        return !MapUtils.isEmpty(languageMap);
    }

    private void getAllLanguageCodeAndIndex() {
        if (progressDialog == null) {
            showProgressBar(getString(R.string.SDE_RETRIEVING1), getString(R.string.SDE_ALERT_LANGUAGE_2));
        }
        // Results go to snmpWalkResponseListener under the TARGET_LANGUAGE_MAPPING tag.
        languageMappingExecutor = new SnmpWalkExecutor(snmpWalkResponseListener);
        languageMappingExecutor.execute(TARGET_LANGUAGE_MAPPING, ipAddress, TARGET_LANGUAGE_MAPPING_OID, 2);
    }

    /**
     * Update the alert language to printer.
     *
     * @param languageModel - language model
     */
    public void updateAlertLanguage(LanguageModel languageModel) {
        // Does nothing for a null model or a detached fragment. No push callback then follows, so
        // the update chain stops there.
        if (languageModel != null && isFragmentPresent()) {
            showProgressBar(getString(R.string.SDE_UPDATING), getString(R.string.SDE_ALERT_LANGUAGE_2));
            // The task's outcome arrives in onAlertConfigurationPushSuccess or
            // onAlertConfigurationPushFailed.
            new AlertLanguageExecutorTask(getActivity(), this, ipAddress, languageModel.getLanguageId()).execute();
        }
    }

    protected void updateDeviceLanguageSelection(LanguageModel languageModel) {
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            // Inside DeviceSettingsActivity, "language" is added to the host's changeSettingsList.
            if (requireActivity() instanceof DeviceSettingsActivity)
                ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add("language");

            updateLanguageDetails(languageModel);
        } else {
            // Without a network, only a dialog is shown and no set callback follows.
            AlertDialogUtil.showNoNetworkConnectionDialog(requireView().getContext());
        }
    }

    /**
     * Update printer language.
     *
     * @param languageModel - language model
     */
    private void updateLanguageDetails(LanguageModel languageModel) {
        if (isFragmentPresent()) {
            showProgressBar(getString(R.string.SDE_UPDATING), getString(R.string.SDE_PRINTER_LANGUAGE_2));
            LOSManager losManager = new LOSManager(requireActivity(), "language_request_code",
                    ipAddress,
                    levelOfServiceModel.getPrinterClass(),
                    this);
            // Sends the chosen language with the admin password. The outcome arrives in
            // onSetSuccess or onSetFailure.
            losManager.setLanguageDetails(LOSManager.getToken(requireActivity(), authToken, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()), languageModel, adminPassword);
        }
    }

    /**
     * Handles the mapping walk. A non-empty result is stored in AppData before the alert language
     * is looked up.
     */
    private final SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String requestTag, LinkedHashMap<String, String> result) {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {

                    if (result != null && result.size() > 0 && TARGET_LANGUAGE_MAPPING.equals(requestTag)) {
                        //language code mapping stored in globals
                        AppData.getInstance().getApplication().doBindLanguageCodesMap(result);
                        // load current alert language
                        checkCurrentAlertLanguage();
                    } else {
                        dismissProgressDialog();
                    }
                });
            }
        }

        @Override
        public void onResponseFailed(String requestTag, int error) {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    onAppProgressStop();
                    dismissProgressDialog();
                    if (getRootView() != null) {
                        // -1 gets a fixed network message. Any other code is used directly as a
                        // string resource id.
                        if (error == -1) {
                            SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                        } else {
                            SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(error));
                        }
                    }
                });
            }
        }
    };

    /**
     * Lets a restored child screen point this fragment's success callback at a new receiver.
     */
    public void reInstantiateCallback(LanguageSelectionCallback languageSelectionCallback) {
        this.languageSelectionCallback = languageSelectionCallback;
    }

    /**
     * Saves the address, token, device and printer language. The level of service comes back
     * through the arguments instead.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IP_ADDRESS, ipAddress);
        outState.putString("accessToken", authToken);
        outState.putParcelable("LOCAL_DEVICE", localDevice);
        outState.putParcelable(KEY_PRINTER_LANGUAGE, printerLanguage);
    }

    /**
     * The button hooks below supply no labels and do nothing on click, and showAsDialog returns
     * false.
     */
    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {

    }

    @Override
    protected void onNeutralButtonClick(View v) {

    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected void onNegativeButtonClick(View v) {

    }

    /**
     * Analytics screen view
     */
    private void analyticsScreenView() {
        // isScreenViewRecorded belongs to the base class. setAnalyticsScreenView(true) is called
        // before the screen view is recorded.
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.
                    newInstance().setScreenName("language_settings_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    /**
     * Stores the new token, also in the arguments, which must be non-null here. It then retries
     * the update or the read, chosen by isDataFromPrinterIsFetched as in the 403 handler.
     */
    @Override
    public void onPasswordUpdated(String accessToken) {
        authToken = accessToken;
        getArguments().putString("accessToken", authToken);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (isDataFromPrinterIsFetched) {
                    onUpdateLanguageClicked();
                } else {
                    getCurrentLanguage();
                }
            });
        }
    }

    /**
     * Cancelling the password prompt finishes the whole host activity, not just this screen.
     */
    @Override
    public void onCurrentPasswordCancelled() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                requireActivity().finish();
            });
        }
    }

    /**
     * Opens the troubleshooting helper. Its result goes to sedonaUnableToLoginResultHandler, which
     * can reopen the password prompt.
     */
    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        //show unable to login error page
        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }


    /**
     * Shows the password prompt for localDevice. With a null localDevice no prompt appears, but
     * the log entry is still written.
     */
    private void showAdminPasswordPopup() {
        if (isFragmentPresent()) {
            String passwordPrompt = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
            if (localDevice != null) {
                AdminCurrentPasswordFragment currentPasswordFragment = new AdminCurrentPasswordFragment(localDevice.getIpAddress(), localDevice.getName(), localDevice.getDeviceID(), passwordPrompt, this, localDevice.getLevelOfServiceModel(), localDevice, "private", error -> {
                    // The alert that finishes the activity appears when the callback's boolean is
                    // false and the fragment is still present.
                    if (isFragmentPresent() && !error) {
                        //show error related to printer is not able to access and ask to finish the activity ok button
                        requireActivity().runOnUiThread(() -> {
                            AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE), getString(R.string.SDE_OK), (dialog, which) -> {
                                requireActivity().finish();
                            });
                        });
                    }

                });
                // Shown through the child fragment manager, so the prompt is tied to this
                // fragment.
                currentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }
}
