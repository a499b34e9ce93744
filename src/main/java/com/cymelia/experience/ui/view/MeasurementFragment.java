/*
 * Shows and edits a printer's measurement settings, meaning units and paper-size preference,
 * inside either the printer setup flow or the device settings flow. initViews reads the fragment
 * arguments and may ask LOSManager to fetch the current values from the printer. It then fills two
 * popup-list dropdowns from a MeasurementDataModel held in a static field, and dims the units
 * field when the printer class does not offer units. LOSManager reports back through the
 * DeviceResponseListener callbacks, and each callback wraps its work in runOnUiThread before
 * restoring the progress view and fields. The OK button copies the dropdown text back into the
 * model and sends it to the printer. Status-code failures lead to an admin password prompt or an
 * auth helper activity, and once either succeeds the fetch or the save is retried, chosen by
 * whether printer data was already fetched.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterMeasurementDialogBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.DeviceSettingsMenuManager;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DeviceResponseListener to receive the get and set results from LOSManager, and
 * OnPasswordUpdateListener to hear back from the admin password dialog.
 */
public class MeasurementFragment extends SetUpPrinterBaseDialogFragment implements DeviceResponseListener, OnPasswordUpdateListener {
    private static final String TAG = "MEASUREMENT_SETTINGS_PAGE";
    private static final String KEY_MEASUREMENT_MODEL = "KEY_MEASUREMENT_MODEL";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";

    /**
     * Static, so newInstance assigns it on the class and every instance reads and replaces the
     * same model; onCreate restores it from saved state and onGetSuccess overwrites it with the
     * printer's values.
     */
    private static MeasurementDataModel measurementDataModel;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private SetupPrinterMeasurementDialogBinding setupPrinterMeasurementDialogBinding;
    private LevelOfServiceModel levelOfServiceModel;
    private String printerIpAddress;
    private LocalDeviceEntity localDeviceEntity;
    private String accessToken, adminPassword;

    /**
     * Set to true only in onGetSuccess; after an auth retry it decides whether to re-send the
     * settings (true) or fetch them again (false).
     */
    boolean isDataFromPrinterIsFetched = Boolean.FALSE;

    /**
     * The printer address, access token and level-of-service model are not passed here;
     * getMeasurementsDetails reads them from the fragment arguments, so those must be set
     * separately.
     */
    public static MeasurementFragment newInstance(int screenType, MeasurementDataModel measurementDataModel,
                                                  SetupPrinterDataCallback setupPrinterDataCallback, String adminPwd,
                                                  LocalDeviceEntity localDeviceEntity) {
        MeasurementFragment measurementFragment = new MeasurementFragment();
        measurementFragment.screenType = screenType;
        MeasurementFragment.measurementDataModel = measurementDataModel;
        measurementFragment.setupPrinterDataCallback = setupPrinterDataCallback;
        measurementFragment.adminPassword = adminPwd;
        measurementFragment.localDeviceEntity = localDeviceEntity;
        return measurementFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPrinterDataCallback and adminPassword are not part of the saved state;
        // reInstantiateCallback lets the host supply the callback again after recreation.
        if (savedInstanceState != null) {
            measurementDataModel = savedInstanceState.getParcelable(KEY_MEASUREMENT_MODEL);
            screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            accessToken = savedInstanceState.getString("accessToken");
            localDeviceEntity = savedInstanceState.getParcelable("LOCAL_DEVICE");
        }
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_measurement_dialog, viewGroup);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_MEASUREMENTS);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        // The model is refreshed from the visible dropdown text first, so the values sent are the
        // ones the user sees; adding "measurement" to changeSettingsList records the change and
        // relies on the host being a DeviceSettingsActivity.
        updateMeasurementModel();
        if (measurementDataModel != null) {
            if (WifiUtil.getInstance().isNetworkAvailable()) {
                ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add("measurement");
                updateMeasurement();
            } else {
                // Without a network nothing is sent and the change is not recorded in the settings
                // list.
                AlertDialogUtil.showNoNetworkConnectionDialog(requireView().getContext());
            }
        }
    }

    /**
     * Returns silently if the view is not bound or the fragment is gone; updateModel receives the
     * raw display strings plus the printer class and maps them into the model.
     */
    private void updateMeasurementModel() {
        if (setupPrinterMeasurementDialogBinding == null || !isFragmentPresent()) return;

        String unitSelectedString = setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv.getText().toString();
        String paperSizeString = setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv.getText().toString();
        measurementDataModel.updateModel(getActivity(), levelOfServiceModel.getPrinterClass(), unitSelectedString, paperSizeString);
    }

    //Update Measurement details in Printer
    private void updateMeasurement() {
        if (isFragmentPresent()) {
            // The progress view stays up and the fields stay hidden until onSetSuccess or
            // onSetFailure restores them; the request code is the same one used for the fetch.
            showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_UPDATING_MEASUREMENT_DETAILS));
            showViews(View.GONE);
            enablePositiveButton(false);
            // The token comes from LOSManager.getToken, built from the stored accessToken, device
            // entity and printer class; adminPassword is the one given to newInstance.
            new LOSManager(getActivity(), "measurement_request_code", printerIpAddress, levelOfServiceModel.getPrinterClass(),
                    this)
                    .setMeasurementDetails(LOSManager.getToken(getActivity(), accessToken, localDeviceEntity,
                            levelOfServiceModel.getPrinterClass()), measurementDataModel, adminPassword);
        }
    }

    /**
     * Used in the setup flow instead of writing to the printer: it stores the model in
     * SetupNewPrinterSummaryFragment's shared setUpPrinterModel, notifies the callback and closes;
     * it does nothing when the model is null.
     */
    public void updateMeasurementDetails() {
        if (measurementDataModel != null && isFragmentPresent()) {
            updateMeasurementModel();
            SetupNewPrinterSummaryFragment.setUpPrinterModel.setPrinterMeasurementDataModel(measurementDataModel);
            setupPrinterDataCallback.updateMeasurementDetails();
            safeDismiss();
        }
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View view) {
        // The logged line number is taken from the top stack frame of a fresh Throwable.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onNegativeButtonClick");
        safeDismiss();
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
    protected void onNeutralButtonClick(View view) {}

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Init View");
        // Every later view access goes through this binding, which is bound to the root_view found
        // inside the inflated content.
        setupPrinterMeasurementDialogBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setHint(R.string.SDE_UNITS);
        setupPrinterMeasurementDialogBinding.paperSizeDropdown.inputLayoutTil.setHint(getString(R.string.SDE_PAPER_SIZE_PREFERENCE));
        disableExpandableToolBar();
        // Screen type 2 means the host is SetUpPrinterActivityNew, whose next menu is relabelled
        // Done and made visible; any other type leaves the next button to the base class.
        if (screenType == 2 && getActivity() != null) {
            ((SetUpPrinterActivityNew) requireActivity()).nextMenuText(getString(R.string.SDE_DONE_UC));
            ((SetUpPrinterActivityNew) requireActivity()).nextMenuVisibility(true);
        } else {
            handleNextButtonVisibility(true);
        }
        // Order matters: getMeasurementsDetails sets levelOfServiceModel from the arguments, and
        // initData and the units check below both read its printer class.
        getMeasurementsDetails();
        initData();
        // When the printer class has no units setting, the units field is dimmed to 60% opacity
        // and disabled.
        if (!DeviceSettingsMenuManager.getInstance().isUnitsAvailable(levelOfServiceModel.getPrinterClass())) {
            setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setAlpha(0.6f);
            setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setEnabled(false);
        }
    }

    private void disableExpandableToolBar() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).enableToolbarExpansion(false);
    }

    private void getMeasurementsDetails() {
        if (getArguments() != null && isFragmentPresent()) {
            // When this flag is false no printer request is made, and the screen works from the
            // model passed in or from the defaults.
            boolean isVccExportSettingRequired = getArguments().getBoolean("is_vcc_export_setting_required");
            printerIpAddress = getArguments().getString("deviceIPAddress", null);
            accessToken = getArguments().getString("accessToken", null);
            localDeviceEntity = getArguments().getParcelable("LOCAL_DEVICE");

            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
            if (isVccExportSettingRequired) {
                //Showing Loading view till printer measurement Details are fetched
                showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_MEASUREMENT_DETAILS));
                // The fields stay hidden until onGetSuccess, onGetFailure or showError makes them
                // visible again.
                showViews(View.GONE);
                //Call to get measurement details
                new LOSManager(getActivity(), "measurement_request_code", printerIpAddress, levelOfServiceModel.getPrinterClass()
                        , this).getMeasurementDetails(LOSManager.getToken(getActivity(), accessToken, localDeviceEntity,
                        levelOfServiceModel.getPrinterClass()));

            }
            //Analytics screen view recording
            analyticsScreenView(isVccExportSettingRequired);
        }
    }

    private void showViews(int value) {
        if (isFragmentPresent()) {
            // runOnUiThread runs the block at once on the UI thread and posts it otherwise, so
            // this is safe to call from the LOSManager callbacks.
            requireActivity().runOnUiThread(() -> {
                setupPrinterMeasurementDialogBinding.labelSettings.setVisibility(value);
                setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setVisibility(value);
                setupPrinterMeasurementDialogBinding.paperSizeDropdown.inputLayoutTil.setVisibility(value);
            });
        }
    }

    private void showOrHideProgressBar(int value, String progressText) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupPrinterMeasurementDialogBinding.dialogProgressView.setVisibility(value);
                setupPrinterMeasurementDialogBinding.progressInfoTv.setVisibility(value);
                // The text is only set while showing with a non-null message; hiding leaves the
                // last text in place.
                if (value == View.VISIBLE && progressText != null) {
                    setupPrinterMeasurementDialogBinding.progressInfoTv.setText(progressText);
                }
                // The positive button is re-enabled on every call, whether the progress view is
                // being shown or hidden.
                enablePositiveButton(true);
            });
        }
    }

    private void initData() {
        if (setupPrinterMeasurementDialogBinding == null) return;

        // Both dropdowns get an empty preselection, so each popup starts at index 0 when opened.
        setUnitsSpinner("");
        setPaperSizeSpinner("");
        // With no model, the defaults for the printer class replace the static model, but no text
        // is written into the dropdowns on this path.
        if (measurementDataModel == null) {
            setupDefaultMeasurementData();
        } else {
            preLoadMeasurementSelected();
        }
        // In screen type 2 the fields are shown at once; in other flows their visibility is left
        // to the fetch callbacks.
        if (screenType == 2) showViews(View.VISIBLE);
    }

    //Initializing Units Spinner
    private void setUnitsSpinner(String units) {
        // The text field, the input layout and its end icon all open the same popup.
        setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv.setOnClickListener(v -> showUnitsDropDown(units));
        setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setOnClickListener(v -> showUnitsDropDown(units));
        setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setEndIconOnClickListener(v -> showUnitsDropDown(units));
    }

    private void showUnitsDropDown(String units) {
        if (isFragmentPresent()) {
            ListPopupWindow listPopup = new ListPopupWindow(getActivity());
            listPopup.setAnchorView(setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv);
            listPopup.setDropDownGravity(Gravity.RIGHT);
            // The popup is half the anchor's width, aligned to the right by the gravity above, and
            // shifted up 50 pixels.
            listPopup.setContentWidth(setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv.getWidth() / 2);
            listPopup.setVerticalOffset(-50);
            listPopup.setModal(true);
            listPopup.setAdapter(new ArrayAdapter<>(
                    getActivity(),
                    R.layout.list_item_spinner,
                    R.id.text_spinner,
                    getUnits()));
            listPopup.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.popup_menu_background));
            // The chosen text is taken from a freshly built getUnits list at the clicked position,
            // and any earlier field error is cleared.
            listPopup.setOnItemClickListener((a, v, position, id) -> {
                setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv.setText(getUnits().get(position));
                listPopup.dismiss();
                setupPrinterMeasurementDialogBinding.unitsDropDown.inputLayoutTil.setError(null);
            });
            if (!TextUtils.isEmpty(units))
                listPopup.setSelection(Collections.singletonList(getUnits()).indexOf(units));
            else
                listPopup.setSelection(0);
            listPopup.show();
        }
    }

    //Initializing Paper Size Spinner
    private void setPaperSizeSpinner(String paperSizeValue) {
        setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv.setOnClickListener(v -> showPaperSizeDropDown(paperSizeValue));
        setupPrinterMeasurementDialogBinding.paperSizeDropdown.inputLayoutTil.setOnClickListener(v -> showPaperSizeDropDown(paperSizeValue));
        setupPrinterMeasurementDialogBinding.paperSizeDropdown.inputLayoutTil.setEndIconOnClickListener(v -> showPaperSizeDropDown(paperSizeValue));
    }

    private void showPaperSizeDropDown(String paperSizeValue) {
        if (isFragmentPresent()) {
            // Mirrors the units popup but lists getPaperSize entries and writes to the paper-size
            // field.
            ListPopupWindow listPopup = new ListPopupWindow(requireActivity());
            listPopup.setAnchorView(setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv);
            listPopup.setDropDownGravity(Gravity.RIGHT);
            listPopup.setContentWidth(setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv.getWidth() / 2);
            listPopup.setVerticalOffset(-50);
            listPopup.setModal(true);
            listPopup.setAdapter(new ArrayAdapter<>(
                    requireActivity(),
                    R.layout.list_item_spinner,
                    R.id.text_spinner,
                    getPaperSize()));
            listPopup.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.popup_menu_background));
            listPopup.setOnItemClickListener((a, v, position, id) -> {
                setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv.setText(getPaperSize().get(position));
                listPopup.dismiss();
                setupPrinterMeasurementDialogBinding.paperSizeDropdown.inputLayoutTil.setError(null);
            });
            if (!TextUtils.isEmpty(paperSizeValue))
                listPopup.setSelection(Collections.singletonList(getUnits()).indexOf(paperSizeValue));
            else
                listPopup.setSelection(0);
            listPopup.show();
        }
    }

    /**
     * Rebuilt from string resources on each call; the order inches then millimetres is both the
     * popup order and the index used on item click.
     */
    private List<String> getUnits() {
        List<String> units = new ArrayList<>();
        units.add(getString(R.string.SDE_INCHES));
        units.add(getString(R.string.SDE_MILLIMETERS));
        return units;
    }

    /**
     * Also rebuilt per call; index 0 is the letter/legal entry and index 1 is the A4/A5 entry,
     * matching the popup positions.
     */
    private List<String> getPaperSize() {
        ArrayList<String> paperSize = new ArrayList<>();
        paperSize.add(getString(R.string.SDE_LETTER_LEGAL));
        paperSize.add(getString(R.string.SDE_A4_A5));
        return paperSize;
    }

    /**
     * The model turns its stored values into display strings for the printer class;
     * levelOfServiceModel is read before the null check, so it must already be set.
     */
    private void preLoadMeasurementSelected() {
        String printerClass = levelOfServiceModel.getPrinterClass();
        if (measurementDataModel != null) {
            setupPrinterMeasurementDialogBinding.unitsDropDown.addressInputActv.setText(measurementDataModel.getUnitString(getContext(), printerClass));
            setupPrinterMeasurementDialogBinding.paperSizeDropdown.addressInputActv.setText(measurementDataModel.getPaperSizeString(getContext(), printerClass));
        }
    }

    private void setupDefaultMeasurementData() {
        String printerClass = levelOfServiceModel.getPrinterClass();
        // A fresh model instance is created only to call getDefaultMeasurement, and its result
        // becomes the shared static model.
        measurementDataModel = new MeasurementDataModel().getDefaultMeasurement(printerClass);
    }

    /**
     * Restores the fields and hides the progress view before the base class displays the error.
     */
    @Override
    protected void showError(String error) {
    //Hiding Loading view
    showOrHideProgressBar(View.GONE, null);
    showViews(View.VISIBLE);
    super.showError(error);
}

    @Override
    public void onGetSuccess(String message, Object... objects) {
        //Measurement Fetched Successfully
        if (isFragmentPresent()) {
            // A fetch only counts as successful when the first extra object is a
            // MeasurementDataModel; anything else is shown as an unreadable printer error.
            if (objects != null && objects.length > 0 && objects[0] instanceof MeasurementDataModel) {
                // The flag is set before the UI block is posted, so a retry decision made in
                // between already sees the fetched state.
                isDataFromPrinterIsFetched = Boolean.TRUE;
                requireActivity().runOnUiThread(() -> {
                    //Hiding Loading view
                    showOrHideProgressBar(View.GONE, null);
                    showViews(View.VISIBLE);
                    measurementDataModel = (MeasurementDataModel) objects[0];
                    // The model has already been replaced here; the binding check only guards
                    // writing it into the fields.
                    if (setupPrinterMeasurementDialogBinding == null) return;
                    preLoadMeasurementSelected();
                });
            } else {
                requireActivity().runOnUiThread(() -> {
                    showError(getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ")
                            .concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                });
            }
        }
    }

    @Override
    public void onGetFailure(String message, Object... objects) {
        //Failure while fetching measurement details
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                //Hiding Loading view
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // An Integer first object is treated as a status code: 495 calls
                // throwCertificateException on SetUpPrinterActivityNew or DeviceSettingsActivity,
                // 401 opens the password prompt and 403 starts the auth helper; any integer
                // returns without the generic error, while an empty or non-integer payload falls
                // through to it.
                if(objects.length>0){
                    Object errorObj = objects[0];
                    if (errorObj instanceof Integer) {
                        int logsError = (int) errorObj;
                        if (logsError == 495) {
                            if (getActivity() instanceof SetUpPrinterActivityNew)
                                ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                            else if (getActivity() instanceof DeviceSettingsActivity)
                                ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        } else if (logsError == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            showAdminPasswordPopup();
                        } else if (logsError == HttpURLConnection.HTTP_FORBIDDEN) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + logsError);
                            // The helper's result arrives in
                            // sedonaRetryAccountAccessForBiddenHelperResultHandler, which retries
                            // or finishes the activity.
                            startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        }
                        return;
                    }
                }
                showError(getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ")
                        .concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
            });
        }
    }

    @Override
    public void onSetSuccess(String message, Object... objects) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea2a_measurement_update_success"));
                //Hiding Loading View
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // The callback is optional; after notifying it the parent back stack is popped and
                // the screen is dismissed.
                if (setupPrinterDataCallback != null)
                    setupPrinterDataCallback.updateData();

                getParentFragmentManager().popBackStack();
                safeDismiss();
            });
        }
    }

    @Override
    public void onSetFailure(String message, Object... objects) {
        //Failure while setting measurement details
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                //Hiding Loading view
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);

                // Uses the same status-code routing as onGetFailure; only the generic path records
                // the failure event and shows the update error.
                if(objects.length>0){
                    Object responseObj = objects[0];
                    if (responseObj instanceof Integer) {
                        int logsError = (int) responseObj;
                        if (logsError == 495) {
                            if (getActivity() instanceof SetUpPrinterActivityNew)
                                ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                            else if (getActivity() instanceof DeviceSettingsActivity)
                                ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        } else if (logsError == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            showAdminPasswordPopup();
                        } else if (logsError == HttpURLConnection.HTTP_FORBIDDEN) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + logsError);
                            startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        }
                        return;
                    }
                }
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea2b_measurement_update_failure"));
                showError(getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate; the access token and device entity
        // are kept so requests can still be made after recreation.
        outState.putParcelable(KEY_MEASUREMENT_MODEL, measurementDataModel);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putString("accessToken", accessToken);
        outState.putParcelable("LOCAL_DEVICE", localDeviceEntity);
    }

    @Override
    public void onDestroy() {
        // Both result launchers are unregistered before the base teardown.
        if (sedonaUnableToLoginResultHandler != null) sedonaUnableToLoginResultHandler.unregister();
        if (sedonaRetryAccountAccessForBiddenHelperResultHandler != null)
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        super.onDestroy();
    }

    public void reInstantiateCallback(SetupPrinterDataCallback setupPrinterDataCallback) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
    }

    /*Analytics screen views for Measurement Screen*/
    private void analyticsScreenView(boolean isVCCExportSupported) {
        // Records at most once per fragment: the base flag isScreenViewRecorded is checked, then
        // set through setAnalyticsScreenView, so a retry through getMeasurementsDetails records
        // nothing new.
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            if (isVCCExportSupported)
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("measurements_settings_screen").setScreenClass(getClass().getSimpleName()));
            else
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("measurements_setup_screen").setScreenClass(getClass().getSimpleName()));
        }
    }

    /**
     * Registered as a field initializer, which runs while the fragment is being constructed,
     * before it is created, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only the password-required result opens the prompt; any other result, including
                // a cancelled helper, finishes the host activity.
                if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT)
                    showAdminPasswordPopup();
                else requireActivity().finish();
            });

    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (isFragmentPresent()) {
                    // On the admin-access result, fetched data means the save is retried through
                    // onPositiveButtonClick, and otherwise the fetch runs again; any other result
                    // finishes the host activity.
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        if (isDataFromPrinterIsFetched) onPositiveButtonClick(getRootView());
                        else getMeasurementsDetails();
                    } else requireActivity().finish();
                }
            });

    private void showAdminPasswordPopup() {
        if (isFragmentPresent()) {
            String message = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
            // Without a device entity no dialog is shown and only the log line below is written.
            if (localDeviceEntity != null) {
                AdminCurrentPasswordFragment currentPasswordFragment =
                        new AdminCurrentPasswordFragment(localDeviceEntity.getIpAddress(), localDeviceEntity.getName(),
                                localDeviceEntity.getDeviceID(), message, this, localDeviceEntity.getLevelOfServiceModel(),
                                localDeviceEntity, "private", isBackPressed -> {
                            // When the dialog reports a close that was not a back press, an alert
                            // is shown whose OK button finishes the host activity.
                            if (isFragmentPresent() && !isBackPressed) {
                                requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),
                                        getString(R.string.SDE_OK), (dialog, which) -> {
                                            requireActivity().finish();
                                        }));
                            }
                        });
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                currentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }

    @Override
    public void onPasswordUpdated(String accessToken) {
        // The new token goes into both the field and the arguments, because getMeasurementsDetails
        // reloads accessToken from the arguments on a re-fetch.
        this.accessToken = accessToken;
        getArguments().putString("accessToken", accessToken);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                // Retries the step that failed: the save if printer data was already fetched,
                // otherwise the fetch.
                if (isDataFromPrinterIsFetched) onPositiveButtonClick(getRootView());
                else getMeasurementsDetails();
            });
        }
    }

    @Override
    public void onCurrentPasswordCancelled() {
        // Cancelling the password prompt ends the whole host activity, not just this screen.
        if (isFragmentPresent()) requireActivity().finish();
    }

    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        // The helper's result is handled by sedonaUnableToLoginResultHandler, which may reopen the
        // password prompt.
        startSedonaAuthHelperActivity(localDeviceEntity, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }
}
