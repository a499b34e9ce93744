/*
 * Lets the user edit a printer's friendly name and location and see its model and serial number,
 * either during new-printer setup (screenType 0) or from device settings. newInstance injects the
 * model and callback, then initViews reads the level-of-service model, address, token and local
 * device from the arguments, fills the form, and gets the serial from the callback or over SNMP.
 * When settings load from the printer, or the printer controls the name, it asks an LOSManager for
 * the current details. Those replies arrive through the DeviceResponseListener callbacks: these
 * swap the progress view with the form, send 401 to a password prompt, 403 to a helper activity,
 * and other failures to an error. On OK, edits go back through the callback, or in
 * load-from-printer mode to the printer, and isDataFromPrinterIsFetched decides which step the
 * password and helper-activity results replay.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterDetailsBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.PrinterDetailsListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.SpecialCharacterFilter;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

public class PrinterDetailsFragment extends SetUpPrinterBaseDialogFragment implements PrinterDetailsListener, DeviceResponseListener, OnPasswordUpdateListener {
    private static final String TAG = "PRINTER_DETAILS_PAGE";
    /**
     * Bundle keys for onSaveInstanceState and onCreate; the token and local device use the literal
     * keys "accessToken" and "LOCAL_DEVICE", which match the argument keys.
     */
    private static final String KEY_PRINTER_DETAILS = "KEY_PRINTER_DETAILS";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    /**
     * Request code given to SnmpGetExecutor; the success callback ignores responses carrying any
     * other code.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * Sent as the SNMP target and also used as the key to read the value back out of the response
     * map, so both uses must stay identical.
     */
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * Filled from the "deviceIPAddress" argument in initViews and getPrinterSerialNumber, and used
     * as the target when writing details to the printer.
     */
    private String ipAddress;

    private SetupPrinterDetailsBinding setupPrinterDetailsBinding;
    private PrinterDetailsModel printerDetailsModel;
    /**
     * Read from the "is_vcc_export_setting_required" argument; when true, OK writes the edits to
     * the printer instead of only handing them to the callback, and OK starts disabled.
     */
    boolean isLoadSettingFromPrinter = false;
    /**
     * Set by onGetSuccess; the password and helper-activity retries use it to choose between
     * re-fetching details (false) and re-submitting the edits (true).
     */
    boolean isDataFromPrinterIsFetched = false;
    private LevelOfServiceModel levelOfServiceModel;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    /**
     * Starts from the "accessToken" argument, is replaced by onPasswordUpdated, and is passed to
     * LOSManager.getToken for every read and write.
     */
    private String accessToken = null;
    private LocalDeviceEntity localDevice = null;
    /**
     * Kept so a repeated OK tap while this dialog is showing returns early instead of opening a
     * second one, and so onDestroyView can dismiss it.
     */
    private AlertDialog noInterNetDialog = null;

    /**
     * Fields are assigned directly rather than through arguments; the model, screen type and local
     * device survive re-creation through onSaveInstanceState, but the callback does not and must
     * be restored with reInstantiateCallback. The address, level of service, token and load mode
     * are read from getArguments(), which the caller sets separately.
     */
    public static PrinterDetailsFragment newInstance(int screenType, PrinterDetailsModel printerDetailsModel, LocalDeviceEntity localDevice, SetupPrinterDataCallback dataCallback) {
        PrinterDetailsFragment printerDetailsFragment = new PrinterDetailsFragment();
        printerDetailsFragment.screenType = screenType;
        printerDetailsFragment.printerDetailsModel = printerDetailsModel;
        printerDetailsFragment.setupPrinterDataCallback = dataCallback;
        printerDetailsFragment.localDevice = localDevice;
        return printerDetailsFragment;
    }

    @Override
    protected View getContentView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_details, root);
    }

    @Override
    protected boolean showAsDialog() {
        // false selects the full-page layout: initViews shows the device model row, showViews
        // toggles the subtitle, and onResume shows the next menu and disables the expandable app
        // bar.
        return false;
    }

    @Override
    protected String getTitle() {
        // Screen type 0 gets the printer-details title; every other value gets the about title.
        return getString((0 == screenType) ? R.string.SDE_PRINTER_DETAILS : R.string.SDE_ABOUT);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        // The line number handed to the logger comes from the top stack frame of a fresh
        // Throwable, which is this call site.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"onPositiveButtonClick:");
        if (isFragmentPresent()) {
            UiUtils.hideOnScreenKeyboard(getContext(), setupPrinterDetailsBinding.friendlyPrinterNameEt);
            UiUtils.hideOnScreenKeyboard(getContext(), setupPrinterDetailsBinding.friendlyPrinterLocationEt);
            // Names are pushed into the model here only when at least one field is non-empty
            // (untrimmed) and the network is up; otherwise the no-network dialog appears, and if
            // one is already showing the method returns at once.
            if(!TextUtils.isEmpty(setupPrinterDetailsBinding.friendlyPrinterNameEt.getText()) || !TextUtils.isEmpty(setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText())) {
                if (WifiUtil.getInstance().isNetworkAvailable()) {
                    setPrinterDetails(Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterNameEt.getText())
                            .toString(), Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText())
                            .toString());
                } else {
                    if(noInterNetDialog != null && noInterNetDialog.isShowing()){
                        return;
                    }
                    noInterNetDialog = AlertDialogUtil.showNoNetworkConnectionDialog(requireActivity());
                }
            }
            // Copies both text fields into the model unconditionally, so empty fields become empty
            // strings in the model before it is handed on or sent.
            updatePrinterDetailModel();
            // Setup mode hands the model to the callback and closes at once; load-from-printer
            // mode sends it to the printer, and closing waits for onSetSuccess.
            if (!isLoadSettingFromPrinter) {
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updatePrinterDetailsData(printerDetailsModel);
                }
                dismiss();
            } else if (printerDetailsModel != null) {
                if (WifiUtil.getInstance().isNetworkAvailable()) {
                    updatePrinterDetails();
                } else {
                    if(noInterNetDialog != null && noInterNetDialog.isShowing()){
                        return;
                    }
                    noInterNetDialog = AlertDialogUtil.showNoNetworkConnectionDialog(requireActivity());
                }
            }
            // Hides the keyboard for whichever view currently holds focus, covering fields other
            // than the two handled above.
            UiUtils.hideOnScreenKeyboard(requireActivity(), requireActivity().getCurrentFocus());
        }
    }


    /**
     * Does nothing without a level-of-service model, because both the LOSManager and the token
     * lookup need its printer class.
     */
    private void updatePrinterDetails() {
        if (isFragmentPresent() && levelOfServiceModel != null) {
            showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_UPDATING_PRINTER_DETAILS));
            showViews(View.GONE);
            // When this runs on the UI thread, runOnUiThread executes the blocks above
            // immediately, so the enablePositiveButton(true) inside showOrHideProgressBar happens
            // first and this call leaves OK disabled during the write.
            enablePositiveButton(false);
            LOSManager losManager = new LOSManager(getActivity(), "printer_details_request_code", ipAddress, levelOfServiceModel.getPrinterClass(), this);
            // The write reply arrives through onSetSuccess or onSetFailure on this fragment.
            losManager.setPrinterDetails(LOSManager.getToken(getActivity(), accessToken, localDevice, levelOfServiceModel.getPrinterClass()), printerDetailsModel);
        }
    }

    /**
     * Creates the model if none was injected or restored; requireNonNull throws if either field
     * returns null text.
     */
    private void updatePrinterDetailModel() {
        if (printerDetailsModel == null) {
            printerDetailsModel = new PrinterDetailsModel();

        }
        printerDetailsModel.setFriendlyPrinterLocation(Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText()).toString());
        printerDetailsModel.setFriendlyPrinterName(Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterNameEt.getText()).toString());
    }

    /**
     * Commits the form without contacting the printer: it updates the summary fragment's static
     * setup model when one exists, informs the callback, then dismisses.
     */
    public void onPrinterDetailsDone(){
        updatePrinterDetailModel();
        if(SetupNewPrinterSummaryFragment.setUpPrinterModel != null) {
            SetupNewPrinterSummaryFragment.setUpPrinterModel.setPrinterDetailsModel(printerDetailsModel);
        }
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.updatePrinterDetailsData(printerDetailsModel);
        }
        safeDismiss();
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View view) {
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View view) {
        // Closes without copying the fields into the model, so edits are discarded.
        safeDismiss();
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_PageRange;
    }

    /**
     * The order matters: the binding must exist before any view work, and getLevelOfService must
     * run before setUI, which uses the printer class for the model fallback, the name lock and the
     * input filters.
     */
    @Override
    protected void initViews(final View contentView, Bundle savedInstanceState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Init View");
        this.setupPrinterDetailsBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view));
        getLevelOfService();
        hideIcon();
        setUI();

        if(getArguments() != null){
            ipAddress = getArguments().getString("deviceIPAddress");
        }
        // A non-empty serial already stored in the callback's setup model is reused; without one,
        // an SNMP query is sent to the printer.
        if(setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null
                && !TextUtils.isEmpty(setupPrinterDataCallback.getSetupPrinterModelData().getSerialNumber())) {
            printerDetailsModel.setDeviceSerialNumber(setupPrinterDataCallback.getSetupPrinterModelData().getSerialNumber());
            setupPrinterDetailsBinding.deviceSerialNoTlc.setSubtitle(printerDetailsModel.getDeviceSerialNumber());
        }else{
            getPrinterSerialNumber();
        }

        // showAsDialog returns false, so the device model row is shown.
        if (showAsDialog()) {
            hideDeviceModel();
        } else {
            showDeviceModel();
        }
        // Runs after setUI, so any fetched values overwrite the injected ones shown in the form.
        getPrinterDetails();

        if(setupPrinterDetailsBinding != null) {
            UiUtils.attachErrorClearingTextWatcher(setupPrinterDetailsBinding.friendlyPrinterNameEt, setupPrinterDetailsBinding.printerNameInputLayoutTil);
            UiUtils.attachErrorClearingTextWatcher(setupPrinterDetailsBinding.friendlyPrinterLocationEt, setupPrinterDetailsBinding.printerLocationInputLayoutTil);
        }
    }

    private void getLevelOfService() {
        if (getArguments() != null) {
            // Stays null when the "Level_of_service" key is absent, in which case
            // getPrinterDetails skips both the fetch and the analytics.
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    private void getPrinterDetails() {
        if (getArguments() != null && levelOfServiceModel != null) {
            // This local copy shadows the field of the same name.
            String ipAddress = getArguments().getString("deviceIPAddress");
            isLoadSettingFromPrinter = getArguments().getBoolean("is_vcc_export_setting_required");
            // The token is re-read from the arguments on every call, which is why
            // onPasswordUpdated also writes the new password there.
            accessToken = getArguments().getString("accessToken", null);
            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
            // Example: screenType 2 with the locked printer class fetches even when settings are
            // not loaded from the printer, so the printer's own name can be shown.
            if (isLoadSettingFromPrinter || shouldShowAndDisablePrinterName(levelOfServiceModel.getPrinterClass())) {
                if(isFragmentPresent()) {
                    showOrHideProgressBar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_PRINTER_DETAILS));
                    showViews(View.GONE);

                    LOSManager losManager = new LOSManager(getActivity(), "printer_details_request_code", ipAddress, levelOfServiceModel.getPrinterClass(), this);
                    losManager.getPrinterDetails(LOSManager.getToken(getActivity(), accessToken, localDevice, levelOfServiceModel.getPrinterClass()));
                }
            }
            // Recorded whether or not a fetch started, but only when the arguments and
            // level-of-service model are present.
            analyticsScreenView();
        }
    }

    private void analyticsScreenView() {
        if(!isScreenViewRecorded){
            super.setAnalyticsScreenView(true);
            // The screen name distinguishes the settings flow (loaded from the printer) from the
            // setup flow.
            if (isLoadSettingFromPrinter) {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("printer_details_settings_screen")
                        .setScreenClass(getClass().getSimpleName()));
            } else {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("printer_details_setup_screen")
                        .setScreenClass(getClass().getSimpleName()));
            }
        }
    }


    @Override
    protected void onDialogLoaded() {
        // OK stays disabled until showOrHideProgressBar next runs, which re-enables it after the
        // fetch finishes.
        if (isLoadSettingFromPrinter) {
            enablePositiveButton(false);
        }
    }

    @Override
    protected void showError(String errorMessage) {
        // Restores the form before the base class shows the message, so the user can retry.
        showOrHideProgressBar(View.GONE, null);
        showViews(View.VISIBLE);
        super.showError(errorMessage);
    }

    private void showOrHideProgressBar(int show, String message) {
        // Posted to the UI thread because the LOSManager and SNMP callbacks call it, and it
        // re-checks isFragmentPresent because the fragment may detach before the block runs. Every
        // call re-enables OK, whatever the value of show.
        requireActivity().runOnUiThread(() -> {
            if(isFragmentPresent()) {
                setupPrinterDetailsBinding.dialogProgressView.setVisibility(show);
                setupPrinterDetailsBinding.progressInfoTv.setVisibility(show);
                if (show == View.VISIBLE && message != null) {
                    setupPrinterDetailsBinding.progressInfoTv.setText(message);
                }
                enablePositiveButton(true);
            }
        });
    }


    private void showViews(int show) {
        requireActivity().runOnUiThread(() -> {
            if(isFragmentPresent()) {
                setupPrinterDetailsBinding.printerNameInputLayoutTil.setVisibility(show);
                setupPrinterDetailsBinding.printerLocationInputLayoutTil.setVisibility(show);
                // The subtitle belongs only to the full-page layout.
                if (!showAsDialog()) {
                    setupPrinterDetailsBinding.subtitleTv.setVisibility(show);
                }
            }
        });
    }

    private void hideIcon(){
        setupPrinterDetailsBinding.deviceModelTlc.showIcon(false);
    }

    private void showDeviceModel(){
        setupPrinterDetailsBinding.deviceModelTlc.setVisibility(View.VISIBLE);
    }

    private void hideDeviceModel(){
        setupPrinterDetailsBinding.deviceModelTlc.setVisibility(View.GONE);
    }
    /**
     * Unlike updatePrinterDetailModel, this also captures the model and serial shown in the two
     * subtitle rows; it returns null when the fragment is gone or the binding is missing.
     */
    PrinterDetailsModel setUpPrinterDetails() {
        if(isFragmentPresent() && setupPrinterDetailsBinding != null) {
            if (printerDetailsModel == null) {
                printerDetailsModel = new PrinterDetailsModel();
            }
            String printerName = Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterNameEt.getText()).toString();
            String printerLocation = Objects.requireNonNull(setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText()).toString();
            String printerModel = setupPrinterDetailsBinding.deviceModelTlc.getSubtitle();
            String serialNo = setupPrinterDetailsBinding.deviceSerialNoTlc.getSubtitle();
            printerDetailsModel.setFriendlyPrinterName(printerName);
            printerDetailsModel.setFriendlyPrinterLocation(printerLocation);
            printerDetailsModel.setDeviceModel(printerModel);
            printerDetailsModel.setDeviceSerialNumber(serialNo);
            return printerDetailsModel;
        }
        return null;
    }

    /**
     * Sets only the two names, leaving the model and serial untouched.
     */
    private void setPrinterDetails(String friendlyPrinterName, String friendlyPrinterLocation) {
        if (printerDetailsModel == null) {
            printerDetailsModel = new PrinterDetailsModel();
        }
        printerDetailsModel.setFriendlyPrinterName(friendlyPrinterName);
        printerDetailsModel.setFriendlyPrinterLocation(friendlyPrinterLocation);
    }

    /**
     * Fills the form from the injected or restored model, so nothing is shown when no model was
     * supplied.
     */
    private void setUI() {
        if (printerDetailsModel != null && setupPrinterDetailsBinding != null) {
            setupPrinterDetailsBinding.friendlyPrinterNameEt.setText(printerDetailsModel.getFriendlyPrinterName());
            setupPrinterDetailsBinding.friendlyPrinterLocationEt.setText(printerDetailsModel.getFriendlyPrinterLocation());
            String printerModel = printerDetailsModel.getDeviceModel();
            // Falls back to the level-of-service model name, e.g. an empty device model with a
            // level-of-service model "X" shows "X".
            if (TextUtils.isEmpty(printerModel) && levelOfServiceModel != null) {
                printerModel = levelOfServiceModel.getPrinterModel();
            }
            setupPrinterDetailsBinding.deviceModelTlc.setSubtitle(printerModel);
            setupPrinterDetailsBinding.deviceSerialNoTlc.setSubtitle(printerDetailsModel.getDeviceSerialNumber());

            if (showAsDialog()) {
                setupPrinterDetailsBinding.subtitleTv.setVisibility(View.GONE);
            }
            // Adds new text watchers on each call; initViews calls this method once.
            watchUserInputs();
            // Sets the floating button label for the initial contents before any typing.
            manageNextButton();
            // For this printer class the name is read-only and the name field is drawn at half
            // opacity.
            if (levelOfServiceModel != null && levelOfServiceModel.getPrinterClass().equals("Discovery XEA-Ready")) {
                setupPrinterDetailsBinding.friendlyPrinterNameEt.setEnabled(false);
                setupPrinterDetailsBinding.printerNameInputLayoutTil.setAlpha(0.5f);
            } else {
                setupPrinterDetailsBinding.friendlyPrinterNameEt.setEnabled(true);
                setupPrinterDetailsBinding.printerNameInputLayoutTil.setAlpha(1f);
            }
            // For these three printer classes the name filter also rejects spaces; every other
            // class rejects only special characters.
            if (levelOfServiceModel != null &&
                    (levelOfServiceModel.getPrinterClass().equals("Sedona XEA-Ready") ||
                            levelOfServiceModel.getPrinterClass().equals("Sedona-XEA-Ready-2-Line") ||
                            levelOfServiceModel.getPrinterClass().equals("Lexmark XEA-Ready"))) {
                setupPrinterDetailsBinding.friendlyPrinterNameEt.setFilters(SpecialCharacterFilter.getSpecialAndSpaceCharacterFilter());
            } else {
                setupPrinterDetailsBinding.friendlyPrinterNameEt.setFilters(SpecialCharacterFilter.getSpecialCharacterFilter());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The next menu shows only in full-page mode.
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(!showAsDialog());
        }
        if(isFragmentPresent()){
            if(!showAsDialog() && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).disableExpandableAppbar();
            }
        }
    }

    @Override
    public void updatePrinterDetails(PrinterDetailsModel printerDetailsModel) {
        if (printerDetailsModel == null || levelOfServiceModel == null) {
            showError(getString(R.string.SDE_UNABLE_READ_PRINTER)
                    .concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
        } else {
            requireActivity().runOnUiThread(() -> {
                if (isLoadSettingFromPrinter) {
                    setupPrinterDetailsBinding.friendlyPrinterNameEt.setText(printerDetailsModel.getFriendlyPrinterName());
                    setupPrinterDetailsBinding.friendlyPrinterLocationEt.setText(printerDetailsModel.getFriendlyPrinterLocation());
                    setupPrinterDetailsBinding.deviceModelTlc.setSubtitle(levelOfServiceModel.getPrinterModel());
                } else if (shouldShowAndDisablePrinterName(levelOfServiceModel.getPrinterClass())) {
                    setupPrinterDetailsBinding.friendlyPrinterNameEt.setText(printerDetailsModel.getFriendlyPrinterName());
                }
            });
        }
        // Runs after both branches, so the form and OK come back even after the error.
        showViews(View.VISIBLE);
        showOrHideProgressBar(View.GONE, null);
    }

    private void getPrinterSerialNumber(){

        // Re-reads the address here because this can run before initViews has stored it; with no
        // address, no query is sent and the serial keeps its current value.
        if(getArguments() != null) {
            ipAddress = getArguments().getString("deviceIPAddress");
        }

        if(!TextUtils.isEmpty(ipAddress)) {
            new SnmpGetExecutor(snmpGetResponseListener).execute(TARGET_SERIAL_NUMBER, ipAddress, TARGET_SERIAL_OID);
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before initViews can start the SNMP
     * query.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestCode, Map<String, String> responseMap) {
            if(isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    // Requires a non-empty map, a model and the serial request code; if the map
                    // lacks the OID key, the serial becomes null.
                    if (null != responseMap && responseMap.size() > 0) {
                        if (printerDetailsModel != null && requestCode.equals(TARGET_SERIAL_NUMBER)) {
                            printerDetailsModel.setDeviceSerialNumber(responseMap.get(TARGET_SERIAL_OID));
                            setupPrinterDetailsBinding.deviceSerialNoTlc.setSubtitle(printerDetailsModel.getDeviceSerialNumber());
                            if(setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
                                // Stored in the shared setup model as well, so a later instance
                                // takes the serial from the callback instead of querying again.
                                setupPrinterDataCallback.getSetupPrinterModelData().setSerialNumber(printerDetailsModel.getDeviceSerialNumber());
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String requestCode, int errorCode) {
            if(isFragmentPresent() && getView() != null) {
                requireActivity().runOnUiThread(() -> {
                    // -1 gets the generic network-disruption message; any other code is passed to
                    // getString as a string resource id.
                    if (errorCode == -1) {
                        SnackBarUtil.showSnackBarLongMessage(getView(),
                                getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Response failed. device experienced a network disruption");
                    } else {
                        SnackBarUtil.showSnackBarLongMessage(getView(), getString(errorCode));
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Response failed due to " + getString(errorCode));
                    }
                });
            }
        }
    };

    /**
     * True only for screen type 0 or 2 combined with this exact printer class; a null class, or
     * e.g. screenType 1, gives false.
     */
    private boolean shouldShowAndDisablePrinterName(String printerClass){
        if(printerClass == null)return false;
        if((screenType == 0 || screenType == 2) && printerClass.equals("Discovery XEA-Ready") ){
            return true;
        }
        return  false;
    }

    private void watchUserInputs(){
        if(setupPrinterDetailsBinding != null) {
            // One watcher serves both fields; only onTextChanged acts, refreshing the button label
            // on each edit.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    manageNextButton();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            setupPrinterDetailsBinding.friendlyPrinterNameEt.addTextChangedListener(textWatcher);
            setupPrinterDetailsBinding.friendlyPrinterLocationEt.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Acts only when the host is a BaseActivity. Screen type 0 shows NEXT when either field has
     * content and SKIP when both are blank; other screen types always show DONE.
     */
    public void manageNextButton(){if(getActivity() instanceof BaseActivity){
        if (0 == screenType) {
            int nextString = userEnteredInputs() ? R.string.SDE_NEXT_UC : R.string.SDE_SKIP_UC;
            ((BaseActivity) requireActivity()).enableFabMenu(View.VISIBLE, getString(nextString));
        } else {
            ((BaseActivity) requireActivity()).enableFabMenu(View.VISIBLE, getString(R.string.SDE_DONE_UC));
        }
    }
    }

    public boolean userEnteredInputs(){
        if(setupPrinterDetailsBinding != null && setupPrinterDetailsBinding.friendlyPrinterNameEt.getText() != null
                && setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText() != null){
            // Trimmed here, so a field holding only spaces counts as empty and yields SKIP,
            // whereas onPositiveButtonClick tests the untrimmed text.
            String name = setupPrinterDetailsBinding.friendlyPrinterNameEt.getText().toString().trim();
            String location = setupPrinterDetailsBinding.friendlyPrinterLocationEt.getText().toString().trim();
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(location)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the state that newInstance sets directly, so a re-created instance can get it back
        // in onCreate.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PRINTER_DETAILS, printerDetailsModel);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putString("accessToken",accessToken);
        outState.putParcelable("LOCAL_DEVICE", localDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only keys that are present are restored, so a first creation keeps the values set by
        // newInstance.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_PRINTER_DETAILS)) {
                printerDetailsModel = savedInstanceState.getParcelable(KEY_PRINTER_DETAILS);
            }
            if (savedInstanceState.containsKey(KEY_SCREEN_TYPE)) {
                screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            }
            if (savedInstanceState.containsKey("accessToken")) {
                accessToken = savedInstanceState.getString("accessToken");
            }
            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the no-network dialog before the view goes; any exception is only logged.
        try {
            if (noInterNetDialog != null) {
                if (noInterNetDialog.isShowing()) {
                    noInterNetDialog.dismiss();
                }
            }
        } catch (Exception e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "exception while dismissing dialog");
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Both launchers are unregistered so no result is delivered after destruction.
        if(sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        if(sedonaRetryAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        }
        super.onDestroy();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The password-required result opens the password prompt; any other
     * result, including a cancel, finishes the host activity.
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
                    showAdminPasswordPopup();
                } else {
                    requireActivity().finish();
                }
            });

    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(isFragmentPresent()) {
                    // On an admin-access result the interrupted step is replayed: re-submit the
                    // edits when details were already fetched, otherwise fetch them again. Any
                    // other result finishes the host activity.
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        if (isDataFromPrinterIsFetched)
                            onPositiveButtonClick(getRootView());
                        else
                            getPrinterDetails();
                    } else {
                        getActivity().finish();
                    }
                }
            });

    public void reInstantiateCallback(SetupPrinterDataCallback dataCallback){
        // Restores the callback, which onSaveInstanceState does not save.
        this.setupPrinterDataCallback = dataCallback;
    }

    @Override
    public void onGetSuccess(String deviceOptionId, Object... args) {
        // Only a PrinterDetailsModel in the first argument counts as success; the fetched flag is
        // set even if the fragment has already detached.
        if (null != args && args[0] instanceof PrinterDetailsModel) {
            PrinterDetailsModel fetchedModel = (PrinterDetailsModel) args[0];
            isDataFromPrinterIsFetched = true;
            if(isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> updatePrinterDetails(fetchedModel));
            }
        }
    }

    @Override
    public void onGetFailure(String deviceOptionId, Object... args) {
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                        // The form is restored first, so it stays usable whichever branch follows.
                        showOrHideProgressBar(View.GONE, null);
                        showViews(View.VISIBLE);
                        if (args.length > 0 && args[0] instanceof Integer) {
                            int exceptionCode = (int) args[0];
                            // 495 is passed to the certificate handler of whichever of the two
                            // host activity types is present; other hosts get no handling.
                            if(exceptionCode == 495){
                                if (getActivity() instanceof SetUpPrinterActivityNew) {
                                    ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                                }else if (getActivity() instanceof DeviceSettingsActivity) {
                                    ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                                }
                            }else if(exceptionCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                                showAdminPasswordPopup();
                            }else if(exceptionCode == HttpURLConnection.HTTP_FORBIDDEN){
                                LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: "+exceptionCode);
                                // The helper activity's result comes back through the retry
                                // launcher, which replays the fetch or the submit.
                                startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                            }
                        }else {
                            // Non-integer or missing failure data gets the generic unable-to-read
                            // error; integer codes outside the three handled ones only restore the
                            // form.
                            showError(getString(R.string.SDE_UNABLE_READ_PRINTER)
                                    .concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                        }
                    }
            );
        }
    }

    @Override
    public void onSetSuccess(String deviceOptionId, Object... args) {
        if(isFragmentPresent()){
            requireActivity().runOnUiThread(() -> {
                // The analytics event is recorded before any state changes, so it is logged even
                // if a later step fails.
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_about_update_success"));
                showOrHideProgressBar(View.GONE, null);
                showViews(View.VISIBLE);
                if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null
                        && setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice() != null) {
                    // The favorites entry, keyed by the cleaned device id, gets the new name and
                    // location from the model sent to the printer.
                    FavoritesManager.updatePrinterNameAndLocation(requireActivity(), new PrinterUtil().getCleanDeviceId(setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice().getDeviceID()), printerDetailsModel);
                }
                if (getActivity() != null && getActivity() instanceof DeviceSettingsActivity) {
                    ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add("printerDetails");
                }
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updateData();
                }
                // Closes the page only once the printer has confirmed the write.
                getParentFragmentManager().popBackStack();
                safeDismiss();
            });
        }
    }

    @Override
    public void onSetFailure(String deviceOptionId, Object... args) {
        if(isFragmentPresent()){
            requireActivity().runOnUiThread(() -> {
                // Defaults to 200 when no code is supplied, which falls through to the generic
                // failure branch, e.g. empty args show the update error and log the failure event.
                int tempErrorCode = 200;
                if (args.length > 0) {
                    tempErrorCode = (int) args[0];
                }
                if(tempErrorCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                    showAdminPasswordPopup();
                }else if(tempErrorCode == HttpURLConnection.HTTP_FORBIDDEN){
                    LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: "+tempErrorCode);
                    startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                }else {
                    showError(getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
                    showOrHideProgressBar(View.GONE, null);
                    showViews(View.VISIBLE);
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_about_update_failure"));
                }
            });
        }
    }

    @Override
    public void onPasswordUpdated(String password) {
        accessToken = password;
        // Also written to the arguments because getPrinterDetails re-reads the token from there;
        // without it, a re-fetch would go back to the old token.
        getArguments().putString("accessToken",password);
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replays the interrupted step with the new password: fetch if nothing has
                    // been fetched yet, otherwise re-submit the edits.
                    if (!isDataFromPrinterIsFetched)
                        getPrinterDetails();
                    else
                        onPositiveButtonClick(getRootView());
                }
            });
        }
    }

    @Override
    public void onCurrentPasswordCancelled() {
        // Cancelling the password prompt abandons the flow by finishing the host activity.
        getActivity().finish();
    }


    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        // The troubleshooting result comes back through the unable-to-login launcher registered
        // above.
        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }

    private void showAdminPasswordPopup(){
        if(isFragmentPresent()) {
            String fragmentTitle = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
            // The prompt needs the local device's address, name, id and level of service, so it
            // opens only when a local device is present; the log line below runs either way.
            if (localDevice != null) {
                new AdminCurrentPasswordFragment(localDevice.getIpAddress(), localDevice.getName(), localDevice.getDeviceID(), fragmentTitle, this, localDevice.getLevelOfServiceModel(), localDevice, "private", showAccessRevoked -> {
                    // A false flag from the prompt shows an alert whose OK finishes the host
                    // activity.
                    if(isFragmentPresent() && showAccessRevoked == false){
                        requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),getString(R.string.SDE_OK), (dialogInterface, i) -> requireActivity().finish()));
                    }
                }).show(getChildFragmentManager(), "current_password_fragment");
            }
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }
}
