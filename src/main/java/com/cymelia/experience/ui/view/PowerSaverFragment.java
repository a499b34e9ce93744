package com.cymelia.experience.ui.view;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.annotation.SuppressLint;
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
import com.cymelia.experience.databinding.SetupPrinterPowerSaverDialogBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/***********************************************************************
 * Fragment used to configure Power saver settings.
 ***********************************************************************/
public class PowerSaverFragment extends SetUpPrinterBaseDialogFragment implements DeviceResponseListener, OnPasswordUpdateListener {

    private static final String KEY_POWER_SAVER_MODEL = "KEY_POWER_SAVER_MODEL";     /* Save model class */
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";     /* Key to restore the screen type on recreation */
    private static final String TAG = "Power_Saver";

    private SetupPrinterDataCallback setupPrinterDataCallback;
    private PowerSaverModel powerSaverModel;
    private SetupPrinterPowerSaverDialogBinding setupPrinterPowerSaverDialogBinding;
    private boolean isLoadSettingFromPrinter = TRUE;
    private String deviceIPAddress;
    private LevelOfServiceModel levelOfServiceModel;
    private String accessToken;
    private String adminPassword;
    private LocalDeviceEntity localDevice;
    boolean isDataFromPrinterIsFetched = FALSE;
    /**
     * AndroidX requires result launchers to be registered before the fragment reaches CREATED, so
     * both are field initializers. Result code 4002 from the helper screen reopens the admin
     * password prompt. Any other result, including a cancel or a null result, finishes the host
     * activity.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
            showAdminPasswordPopup();
        } else {
            requireActivity().finish();
        }
    });
    /**
     * Result code 4003 retries whatever failed with 403. If the printer settings were already
     * read, the update is sent again; otherwise the read is repeated. Any other code finishes the
     * activity. Nothing runs if the fragment is no longer attached.
     */
    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (isFragmentPresent()) {
            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                if (isDataFromPrinterIsFetched) {
                    onPositiveButtonClick(getRootView());
                } else {
                    getPowerSaverDetails();
                }
            } else {
                requireActivity().finish();
            }
        }
    });

    /**
     * This method is used as the constructor for this class.
     *
     * @param screenType         Type of screen to initialize
     * @param adminPassword      Contains Password for accessing Printer Settings
     * @param localDevice LOCAL DEVICE INFO
     */
    public static PowerSaverFragment newInstance(int screenType, SetupPrinterDataCallback setupPrinterDataCallback,
                                                 String adminPassword, LocalDeviceEntity localDevice) {
        PowerSaverFragment fragment = new PowerSaverFragment();
        // These fields are set directly rather than through arguments. Only screenType, the model,
        // the access token and localDevice survive recreation through onSaveInstanceState.
        // adminPassword is null afterwards, and the callback must be supplied again with
        // reInstantiateCallback.
        fragment.screenType = screenType;
        fragment.setupPrinterDataCallback = setupPrinterDataCallback;
        fragment.adminPassword = adminPassword;
        fragment.localDevice = localDevice;
        return fragment;
    }

    /**
     * This is Android life cycle method.
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState If the fragment is re-created from a previous saved state,
     *                           this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those written in onSaveInstanceState. powerSaverModel may still be
        // null here if the read had not finished before the state was saved.
        if (savedInstanceState != null) {
            powerSaverModel = savedInstanceState.getParcelable(KEY_POWER_SAVER_MODEL);
            screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            accessToken = savedInstanceState.getString("accessToken");
            localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
        }
    }

    @Override
    public void onDestroy() {
        // The launchers are released before the fragment is destroyed so their callbacks are not
        // kept.
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        if (sedonaRetryAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        }
        super.onDestroy();
    }

    /**
     * This method should return view of the current dialogFragment, if it is of custom type.
     *
     * @param context       Context of the current activity
     * @param parentViewGrp Parent Layout of the view that is present on Dialog Fragment
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getContentView(Context context, ViewGroup parentViewGrp) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_power_saver_dialog, parentViewGrp);
    }

    /**
     * This method should be overridden if we want to display a title for our dialog.
     */
    @Override
    protected String getTitle() {
        return getString(R.string.SDE_POWER_SAVER);
    }

    /**
     * Override this method if we want to display a positive button with some title. It should
     * return NULL if we don't want to display the button.
     */
    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    /**
     * This callback is called by the Framework when Positive Button is clicked
     *
     * @param rootView View hierarchy of the curent dialog fragment
     */
    @Override
    protected void onPositiveButtonClick(View rootView) {
        if (WifiUtil.getInstance().isNetworkAvailable() && isFragmentPresent()) {
            if (levelOfServiceModel!=null) {
                showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_UPDATING_POWER_SAVER));
                showViews(View.GONE);
                // This must follow showOrHideProgressBar. That method always re-enables the
                // positive button, and on the main thread it does so immediately, so disabling
                // first would be undone. In getPowerSaverDetails the button stays enabled while
                // the read is in progress.
                enablePositiveButton(FALSE);
                // powerSaverModel is assigned only by onGetSuccess or restored state.
                if (powerSaverModel != null) {
                    LOSManager losManager = new LOSManager(
                            getActivity(),
                            "power_saver_request_code",
                            deviceIPAddress,
                            levelOfServiceModel.getPrinterClass(),
                            this);
                    // The local token shadows the field. The field value is passed to getToken
                    // together with the device and printer class.
                    String accessToken = LOSManager.getToken(getActivity(), this.accessToken, localDevice, levelOfServiceModel.getPrinterClass());
                    losManager.setPowerSaverDetails(accessToken, powerSaverModel, adminPassword);
                } else {
                    // The stack trace's first frame supplies this call site's line number for the
                    // log entry.
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Power Saver Details are null.");
                    showOrHideProgressBar(View.GONE, null);
                    showViews(View.VISIBLE);
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Level of Service is Null.");
            }
        } else
            AlertDialogUtil.showNoNetworkConnectionDialog(requireView().getContext());

    }

    /**
     * Override this method if we want to display a Negative button with some title. It should
     * return NULL if we don't want to display the button.
     */
    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    /**
     * This callback is called by the Framework when Negative Button is clicked
     *
     * @param rootView View hierarchy of the curent dialog fragment
     */
    @Override
    protected void onNegativeButtonClick(View rootView) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onNegativeButtonClick: ");
        safeDismiss();
    }

    /**
     * This callback is called by the Framework when Neutral Button is clicked
     *
     * @param rootView View hierarchy of the curent dialog fragment
     */
    @Override
    protected void onNeutralButtonClick(View rootView) {
    }

    /**
     * Override this method to return the custom style which can be applied to the Fragment
     */
    @Override
    protected int getStyle() {
        return 0;
    }

    /**
     * Override this method to return true if the custom fragment has to be shown in a dialog.
     * Else return false to display the custom fragment as full screen.
     */
    @Override
    protected boolean showAsDialog() {
        return false;
    }

    /**
     * Override this method if we want to display a neutral button with some title. It should
     * return NULL if we don't want to display the button.
     */
    @Override
    protected String getNeutralButton() {
        return null;
    }

    /**
     * This callback is called after the view for this fragment is created. This can be used to
     * initialize the UI elements.
     *
     * @param rootView           View hierarchy of the current dialog fragment
     * @param savedInstanceState bundle containing activity's previously saved state
     */
    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "initViews: ");
        // The binding is attached to the root_view child of the inflated layout, not to rootView
        // itself.
        setupPrinterPowerSaverDialogBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
        Objects.requireNonNull(setupPrinterPowerSaverDialogBinding).lowPowerDropDown.inputLayoutTil.setHint(R.string.SDE_LOW_POWER_TIMEOUT);
        setupPrinterPowerSaverDialogBinding.sleepModeDropdown.inputLayoutTil.setHint(R.string.SDE_SLEEP_MODE_TIMEOUT);
        disableExpandableToolBar();
        handleNextButtonVisibility(true);
        // levelOfServiceModel must be loaded before isLowPowerSupported and getPowerSaverDetails,
        // which dereference it without a null check. A missing "Level_of_service" argument throws
        // here.
        getLevelOfService();
        // An empty selected value makes both popups open with the first entry selected.
        setSleepModeSpinner("");
        if (isLowPowerSupported()) {
            setLowPowerSpinner("");
        }
        if (!isLowPowerSupported()) {
            hideLowPower();
        }
        getPowerSaverDetails();
    }

    /**
     * Low Power mode is supported only for the VersaLink NW 1.6 and VL Tofo/Mancora printer classes.
     */
    private boolean isLowPowerSupported() {
        // This is a substring match on the printer class string. Any class containing either name
        // shows the low power field.
        return levelOfServiceModel.getPrinterClass().contains("VersaLink NW 1.6 XEA-Ready") || levelOfServiceModel
                .getPrinterClass()
                .contains("VL Tofo/Mancora XEA-Ready");
    }

    private void getLevelOfService() {
        if (getArguments() != null) {
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    private void hideLowPower() {
        setupPrinterPowerSaverDialogBinding.lowPowerDropDown.inputLayoutTil.setVisibility(View.GONE);
    }

    /**
     * Disable the touch to expand the Toolbar
     */
    private void disableExpandableToolBar() {
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).enableToolbarExpansion(false);
        }
    }

    /**
     * Fetches the power saver details from the Printer, which is done only for the First Time or
     * again after a failed read.
     */
    private void getPowerSaverDetails() {
        if (getArguments() != null && isLoadSettingFromPrinter && isFragmentPresent()) {
            // deviceIPAddress is only assigned here, and onPositiveButtonClick builds its
            // LOSManager with it. If the arguments are null, the update is sent with a null
            // address.
            deviceIPAddress = getArguments().getString("deviceIPAddress");
            isLoadSettingFromPrinter = getArguments().getBoolean("is_vcc_export_setting_required");
            // The access token and localDevice from the arguments replace the values restored in
            // onCreate, even when they are null. onPasswordUpdated writes the new token back into
            // the arguments so that this read does not bring back an older token.
            accessToken = getArguments().getString("accessToken", null);
            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
            if (isLoadSettingFromPrinter) {
                showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_POWER_SAVER));
                showViews(View.GONE);
                LOSManager losManager = new LOSManager(
                        getActivity(),
                        "power_saver_request_code",
                        deviceIPAddress,
                        levelOfServiceModel
                                .getPrinterClass(),
                        this);
                String accessToken = LOSManager.getToken(getActivity(), this.accessToken, localDevice, levelOfServiceModel.getPrinterClass());
                losManager.getPowerSaverDetails(accessToken);
                isLoadSettingFromPrinter = FALSE;
            }
        }
    }

    /**
     * This method set the UI elements for powerSaver mode section
     *
     * @param selectedValue The selected option for printer to set
     */
    private void setLowPowerSpinner(String selectedValue) {
        setupPrinterPowerSaverDialogBinding.lowPowerDropDown.addressInputActv.setOnClickListener(editTextView -> showLowPowerDropDown(selectedValue));
        setupPrinterPowerSaverDialogBinding.lowPowerDropDown.inputLayoutTil.setOnClickListener(editTextView -> showLowPowerDropDown(selectedValue));
        setupPrinterPowerSaverDialogBinding.lowPowerDropDown.inputLayoutTil.setEndIconOnClickListener(editTextView -> showLowPowerDropDown(selectedValue));
    }

    private void showLowPowerDropDown(String selectedValue) {
        if (isFragmentPresent()) {
            final ListPopupWindow listPopupWindow = new ListPopupWindow(requireActivity());
            listPopupWindow.setAnchorView(setupPrinterPowerSaverDialogBinding.lowPowerDropDown.addressInputActv);
            listPopupWindow.setDropDownGravity(Gravity.RIGHT);
            // The popup is half the anchor's width and right-aligned, so it sits under the right
            // half of the field.
            listPopupWindow.setContentWidth(setupPrinterPowerSaverDialogBinding.lowPowerDropDown.addressInputActv.getWidth() / 2);
            listPopupWindow.setVerticalOffset(-50);
            listPopupWindow.setModal(true);
            final ArrayAdapter<String> modes = new ArrayAdapter<>(
                    getActivity(),
                    R.layout.list_item_spinner,
                    R.id.text_spinner,
                    getLowPowerTimeoutValues());
            listPopupWindow.setAdapter(modes);
            listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.popup_menu_background));
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                setupPrinterPowerSaverDialogBinding.lowPowerDropDown.addressInputActv.setText(getLowPowerTimeoutValues().get(position));
                if (powerSaverModel != null) {
                    powerSaverModel.setSelected(TRUE);
                    // The model stores the bare number taken from the display label. The minutes unit,
                    // in either its max or its plain form, is removed after formatting through
                    // one_sentence. This only yields a number when that form matches the end of the
                    // label built in getLowPowerTimeoutValues, and the NextWave summary later parses
                    // it as an integer.
                    powerSaverModel.setLowPowerTimeOut(getLowPowerTimeoutValues().get(position).replace(String.format(getString(R.string.one_sentence), getString(R.string.SDE_MINUTES_MAX)), "")
                            .replace(String.format(getString(R.string.one_sentence), getString(R.string.SDE_MINUTES1)), ""));
                }
                listPopupWindow.dismiss();
                setupPrinterPowerSaverDialogBinding.lowPowerDropDown.inputLayoutTil.setError(null);
            });
            if (!TextUtils.isEmpty(selectedValue)) {
                listPopupWindow.setSelection(List.of(getLowPowerTimeoutValues()).indexOf(selectedValue));
            } else {
                listPopupWindow.setSelection(0);
            }
            listPopupWindow.show();
        }
    }

    /**
     * This method set the UI elements for Sleep Timeout section
     *
     * @param selectedValue The selected option for printer to set
     */
    private void setSleepModeSpinner(String selectedValue) {

        setupPrinterPowerSaverDialogBinding.sleepModeDropdown.addressInputActv.setOnClickListener(editTextView -> showSleepModeDropDown(selectedValue));
        setupPrinterPowerSaverDialogBinding.sleepModeDropdown.inputLayoutTil.setOnClickListener(editTextView -> showSleepModeDropDown(selectedValue));
        setupPrinterPowerSaverDialogBinding.sleepModeDropdown.inputLayoutTil.setEndIconOnClickListener(editTextView -> showSleepModeDropDown(selectedValue));
    }

    private void showSleepModeDropDown(String selectedValue) {
        if (isFragmentPresent()) {
            final ListPopupWindow listPopupWindow = new ListPopupWindow(requireActivity());
            listPopupWindow.setAnchorView(setupPrinterPowerSaverDialogBinding.sleepModeDropdown.addressInputActv);
            listPopupWindow.setDropDownGravity(Gravity.RIGHT);
            listPopupWindow.setContentWidth(setupPrinterPowerSaverDialogBinding.sleepModeDropdown.addressInputActv.getWidth() / 2);
            listPopupWindow.setVerticalOffset(-50);
            listPopupWindow.setModal(true);
            final ArrayAdapter<String> modes = new ArrayAdapter<>(
                    requireActivity(),
                    R.layout.list_item_spinner,
                    R.id.text_spinner,
                    getSleepModeValues());
            listPopupWindow.setAdapter(modes);
            listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.popup_menu_background));
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                setupPrinterPowerSaverDialogBinding.sleepModeDropdown.addressInputActv.setText(getSleepModeValues().get(position));
                if (powerSaverModel != null) {
                    powerSaverModel.setSelected(TRUE);
                    // Same suffix stripping as the low power value. The result feeds
                    // Integer.parseInt in the NextWave summary below.
                    powerSaverModel.setSleepModeTimeOut(getSleepModeValues().get(position).replace(String.format(getString(R.string.one_sentence), getString(R.string.SDE_MINUTES_MAX)), "")
                            .replace(String.format(getString(R.string.one_sentence), getString(R.string.SDE_MINUTES1)), ""));
                }
                /*
                 * For NextWave devices, show the total of the sleep mode timeout and the
                 * Low Power Timeout.
                 */
                if (powerSaverModel != null && LOSManager.isNextWaveDevice(levelOfServiceModel.getPrinterClass())) {
                    // NextWave printers show the combined minutes before the deepest power state.
                    // For example, sleep "30" plus low power "15" shows 45. Both timeouts must be
                    // numeric strings, because trim only removes surrounding spaces and parseInt
                    // throws on anything else.
                    setupPrinterPowerSaverDialogBinding.descriptiveTextTv
                            .setText(getString(R.string.SDE_PRINTER_WILL_ENTER,
                                    (Integer.parseInt(powerSaverModel.getSleepModeTimeOut().trim())
                                            + Integer.parseInt(powerSaverModel.getLowPowerTimeOut().trim()))));
                } else {
                    setupPrinterPowerSaverDialogBinding.descriptiveTextTv.setVisibility(View.GONE);
                }
                listPopupWindow.dismiss();
                setupPrinterPowerSaverDialogBinding.sleepModeDropdown.inputLayoutTil.setError(null);
            });

            if (!TextUtils.isEmpty(selectedValue)) {
                listPopupWindow.setSelection(Collections.singletonList(getSleepModeValues()).indexOf(selectedValue));
            } else {
                listPopupWindow.setSelection(0);
            }

            listPopupWindow.show();
        }
    }

    /**
     * This method is used to provide values for Lower Power Timeout
     */
    private List<String> getLowPowerTimeoutValues() {
        List<String> valuesList = new ArrayList<>();
        valuesList.add(String.format(getString(R.string.two_sentence), "15", getString(R.string.SDE_MINUTES1)));
        valuesList.add(String.format(getString(R.string.two_sentence), "30", getString(R.string.SDE_MINUTES1)));
        valuesList.add(String.format(getString(R.string.two_sentence), "45", getString(R.string.SDE_MINUTES1)));
        // Items are looked up by position when clicked, so this list must keep the same order as
        // the adapter built from it. The last entry is the printer class's maximum from
        // LOSManager, formatted as an integer.
        valuesList.add(String.format(getString(R.string.two_integer_string), new LOSManager(levelOfServiceModel.getPrinterClass()).getMaxLowPowerTimeOut(), getString(R.string.SDE_MINUTES_MAX)));
        return valuesList;
    }

    /**
     * This method is used to provide values for Sleep Mode Timeout
     */
    private List<String> getSleepModeValues() {
        List<String> valuesList = new ArrayList<>();
        valuesList.add(String.format(getString(R.string.two_sentence), "15", getString(R.string.SDE_MINUTES1)));
        valuesList.add(String.format(getString(R.string.two_sentence), "30", getString(R.string.SDE_MINUTES1)));
        valuesList.add(String.format(getString(R.string.two_sentence), "45", getString(R.string.SDE_MINUTES1)));
        // Same order rule as the low power list. The last entry is the class maximum for sleep.
        valuesList.add(String.format(getString(R.string.two_integer_string), new LOSManager(levelOfServiceModel.getPrinterClass()).getMaxSleepTimeOut(), getString(R.string.SDE_MINUTES_MAX)));
        return valuesList;
    }

    /**
     * This method is used to pre-load values for Low Power Timeout and Sleep Mode Timeout sections
     */
    private void preSetPowerSaverSelected() {
        if (powerSaverModel != null) {
            setupPrinterPowerSaverDialogBinding.lowPowerDropDown.addressInputActv.setText(powerSaverModel.getPowerSaverDisplayText(
                    getActivity(),
                    powerSaverModel.getLowPowerTimeOut(),
                    powerSaverModel.getMaxLowPowerTimeOut()));
            setupPrinterPowerSaverDialogBinding.sleepModeDropdown.addressInputActv.setText(powerSaverModel.getPowerSaverDisplayText(
                    getActivity(),
                    powerSaverModel.getSleepModeTimeOut(),
                    powerSaverModel.getMaxSleepModeTimeOut()));
            // Only the sleep timeout is checked for null, but the low power timeout is parsed as
            // well. Both must be set and numeric for NextWave printers.
            if (LOSManager.isNextWaveDevice(levelOfServiceModel.getPrinterClass()) && powerSaverModel.getSleepModeTimeOut() != null) {
                setupPrinterPowerSaverDialogBinding.descriptiveTextTv
                        .setText(getString(R.string.SDE_PRINTER_WILL_ENTER, (Integer.parseInt(powerSaverModel.getSleepModeTimeOut().trim())
                                + Integer.parseInt(powerSaverModel.getLowPowerTimeOut().trim()))));
            } else {
                setupPrinterPowerSaverDialogBinding.descriptiveTextTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method show/hide all the views on this screen
     *
     * @param show visibility of the views on this screen
     */
    private void showViews(int show) {
        if (isFragmentPresent()) {
            // Network callbacks call this method. runOnUiThread runs the block immediately on the
            // main thread and posts it otherwise.
            requireActivity().runOnUiThread(() -> {
                setupPrinterPowerSaverDialogBinding.labelSettings.setVisibility(show);
                setupPrinterPowerSaverDialogBinding.descriptiveTextTv.setVisibility(show);
                // For classes without low power support, the low power field stays hidden even
                // when all other views are shown.
                if (!isLowPowerSupported()) {
                    hideLowPower();
                } else {
                    setupPrinterPowerSaverDialogBinding.lowPowerDropDown.inputLayoutTil.setVisibility(show);
                }
                setupPrinterPowerSaverDialogBinding.sleepModeDropdown.inputLayoutTil.setVisibility(show);
            });
        }
    }

    /**
     * This method displays and hides the progress bar while performing the network calls
     *
     * @param show    visibility of the progress views
     * @param message progress text shown while the progress views are visible
     */
    private void showOrHideProgressBar(int show, String message) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupPrinterPowerSaverDialogBinding.dialogProgressView.setVisibility(show);
                setupPrinterPowerSaverDialogBinding.progressInfoTv.setVisibility(show);
                if (show == View.VISIBLE && message != null) {
                    setupPrinterPowerSaverDialogBinding.progressInfoTv.setText(message);
                }
                enablePositiveButton(TRUE);
            });
        }
    }

    /**
     * This callback is called when the progress is failed and is used to
     * stop showing the  spinner.
     *
     * @param message message to be shown to the user as an error
     */
    @Override
    protected void showError(final String message) {
        showOrHideProgressBar(View.GONE, null);
        showViews(View.VISIBLE);
        super.showError(message);
    }

    /**
     * This callback is called by the Framework when the  get operation is success
     *
     * @param requestURL Server API
     * @param results    successful result.
     */
    @Override
    public void onGetSuccess(String requestURL, Object... results) {
        if (results != null && results.length > 0) {
            Object powerSaverDetails = results[0];
            if (powerSaverDetails instanceof PowerSaverModel) {
                powerSaverModel = (PowerSaverModel) powerSaverDetails;
               // This is the only place the flag becomes TRUE. It decides whether a retry after
               // authentication sends the update or repeats the read.
               isDataFromPrinterIsFetched = TRUE;
                if (isFragmentPresent()) {
                    requireActivity().runOnUiThread(() -> {
                        showOrHideProgressBar(View.GONE, null);
                        showViews(View.VISIBLE);
                        // If the binding was never created, the stored model is kept but the
                        // dropdowns are not prefilled.
                        if (setupPrinterPowerSaverDialogBinding == null) {
                            return;
                        }
                        // This must run after showViews(VISIBLE) above. Both calls run immediately
                        // on the main thread, so preSetPowerSaverSelected gets the last word and
                        // can hide the summary text for non-NextWave printers. Reversing the order
                        // would make that text visible again.
                        requireActivity().runOnUiThread(this::preSetPowerSaverSelected);
                    });
                }
            }
        }
    }

    /**
     * This callback is called by the Framework when the  Get operation is failure
     *
     * @param requestURL Server API
     * @param results    failure details.
     */
    @Override
    public void onGetFailure(String requestURL, Object... results) {
        isLoadSettingFromPrinter = TRUE;
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // 495 is routed to the host activity's certificate handling, 401 reopens the admin
                // password prompt, and 403 starts the helper screen. Other integer codes only
                // restore the views. A non-integer result means the read failed and shows a toast.
                if (results.length > 0 && results[0] instanceof Integer) {
                    int errorCode = (int) results[0];
                    if (errorCode == 495) {
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                    } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                    }
                } else {
                    //this is error in get call.
                    ToastUtil.showToastLongMessage(requireActivity(), getString(R.string.SDE_UNABLE_READ_PRINTER) + " " + getString(R.string.SDE_PLEASE_TRY_AGAIN1));
                }
            });
        }
    }

    /**
     * This method is returned when Set up is success
     *
     * @param requestURL Server API
     * @param results    successful result.
     */
    @Override
    public void onSetSuccess(String requestURL, Object... results) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                // The success event is recorded before the screen is popped and dismissed.
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_power_saver_update_success"));
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updateData();
                }
                // FragmentManager throws if the back stack is popped after state has been saved,
                // so the pop is skipped then. safeDismiss still runs either way.
                if (!isStateSaved()) {
                    getParentFragmentManager().popBackStack();
                }
                safeDismiss();
            });
        }
    }

    /**
     * This method is returned when we get failure during set up.
     *
     * @param requestURL Server API
     * @param results    failure details.
     */
    @Override
    public void onSetFailure(String requestURL, Object... results) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onFileUploadFailure: ");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                // These are the same codes as in onGetFailure. The failure analytics event and
                // error message apply only to non-integer results.
                if (results.length > 0 && results[0] instanceof Integer) {
                    int errorCode = (int) results[0];
                    if (errorCode == 495) {
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                    } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                    }
                } else {
                    // This failure event is recorded only when the result carries no integer error
                    // code.
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_power_saver_update_failure"));
                    showError(getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_POWER_SAVER_MODEL, powerSaverModel);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putString("accessToken", accessToken);
        outState.putParcelable("LOCAL_DEVICE", localDevice);

    }

    /**
     * Reset the Call back Listener for the Current fragment
     *
     * @param dataCallback Call back Listener
     */
    public void reInstantiateCallback(SetupPrinterDataCallback dataCallback) {
        this.setupPrinterDataCallback = dataCallback;
    }

    /**
     * sending screen view analytics. Applies on the classes implementing the SetUpPrinterBaseDialogFragment
     */
    @Override
    protected void setAnalyticsScreenView(boolean isAnalyticGenerated) {
        // The screen view is recorded only when none has been recorded yet. The super call
        // receives TRUE.
        if (isAnalyticGenerated == FALSE) {
            super.setAnalyticsScreenView(TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("printer_power_saver_settings_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    private void showAdminPasswordPopup() {
        if (isFragmentPresent()) {
            String subTitle = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
            // Without a localDevice no password prompt is shown, and only the log line below runs.
            if (localDevice != null) {
                new AdminCurrentPasswordFragment(localDevice.getIpAddress(),
                        localDevice.getName(),
                        localDevice.getDeviceID(),
                        subTitle,
                        this,
                        localDevice.getLevelOfServiceModel(),
                        localDevice,
                        "private",
                        isValidated -> {
                            // A failed validation shows an alert whose OK button finishes the host
                            // activity. A successful validation does nothing in this block.
                            if (isFragmentPresent() && !isValidated) {
                                requireActivity().runOnUiThread(() -> {
                                    AlertDialogUtil.showAlert(requireActivity(),
                                            getString(R.string.SDE_PRINTER_NOT_ABLE),
                                            getString(R.string.SDE_OK),
                                            (dialogInterface, which) -> requireActivity().finish());
                                });
                            }
                        })
                        .show(getChildFragmentManager(), "current_password_fragment");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }

    @Override
    public void onPasswordUpdated(String accessToken) {
        // The new token is stored in the field and in the arguments, because getPowerSaverDetails
        // rereads the arguments.
        this.accessToken = accessToken;
        getArguments().putString("accessToken", accessToken);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A retry sends the update again if the settings were already read; otherwise
                    // it repeats the read.
                    if (isDataFromPrinterIsFetched) {
                        onPositiveButtonClick(getRootView());
                    } else {
                        getPowerSaverDetails();
                    }
                }
            });
        }
    }

    @Override
    public void onCurrentPasswordCancelled() {
        if (isFragmentPresent()) {
            // Cancelling the password prompt leaves the whole flow by finishing the activity.
            requireActivity().finish();
        }
    }

    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        // The helper's result is handled by sedonaUnableToLoginResultHandler. Code 4002 brings
        // back the password prompt.
        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }
}
