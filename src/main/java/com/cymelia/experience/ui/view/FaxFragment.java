/*
 * Runs the fax setup page used by the printer setup and device settings flows. It first asks
 * FaxAvailabilityCheckDataSource whether the printer can fax, then may read the fax lines from the
 * printer through LOSManager, and fills a country field and a FaxLineAdapter list. On OK it
 * validates the edits and either hands them to SetupPrinterDataCallback or writes them back to the
 * printer. Replies arrive on listener callbacks (DeviceResponseListener, SysDescListener), so UI
 * work is posted to the activity's UI thread and guarded by isFragmentPresent. The shared
 * faxDetailsModels list is what the adapter shows, validation checks and the printer receives,
 * while faxStatus records the capability result and drives the troubleshooting views and the next
 * button.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterFaxBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.adapter.FaxLineAdapter;
import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FaxFragment extends SetUpPrinterBaseDialogFragment implements DeviceResponseListener, OnPasswordUpdateListener {

    /**
     * Holds getObjectCopy results for the lines last read from the printer.
     * userManipulatedFaxDataInDiscovery compares the edited list against them to spot a removed
     * line number.
     */
    private final List<FaxDetailsModel> faxDetailsModelsInPrinter = new ArrayList<>();
    private FaxLineAdapter faxLineAdapter;
    private LevelOfServiceModel levelOfServiceModel;
    private String deviceIPAddress;
    private String deviceID;
    private String accessToken;
    /**
     * Read from the "is_vcc_export_setting_required" argument. When true, the lines are read from
     * the printer and OK writes them back; when false, OK passes the list to
     * setupPrinterDataCallback and dismisses.
     */
    private boolean isLoadSettingFromPrinter = false;

    private SetupPrinterFaxBinding setupPrinterFaxBinding;
    private static final String TAG = "SETUP_FAX_PAGE";
    /**
     * Filled once from LOSManager by getFaxOptionsList and given to every FaxLineAdapter built
     * later.
     */
    private final ArrayList<String> faxOptionsList = new ArrayList<>();
    /**
     * Set to true by getSysDescriptorAndCheckD8FirmwareVersion when PrinterUtil reports older
     * firmware. From then on, validation rejects any line number containing "+" or a space.
     */
    private boolean restrictPlusAndSpaceInFaxNumber = false;

    /**
     * Working list of fax lines. It starts as the list from newInstance, is replaced by printer
     * data in onGetSuccess or by a single default line in onFaxFailure, and its element 0 also
     * carries the country text.
     */
    private ArrayList<FaxDetailsModel> faxDetailsModels = new ArrayList<>();
    private String adminPassword;
    /**
     * Becomes true once onGetSuccess receives data. After a password or permission retry it
     * decides whether to repeat the write (onPositiveButtonClick) or the read (getFaxDetails).
     */
    boolean isDataFromPrinterIsFetched = false;

    /**
     * Stays UNKNOWN until the capability check answers. manageNextButton hides every next control
     * while the value is still UNKNOWN.
     */
    int faxStatus = FaxStatus.UNKNOWN;
    private LocalDeviceEntity localDeviceEntity;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler;
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler;

    /**
     * Both launchers are registered in the constructor because the Activity Result API requires
     * registration before the fragment is started. Each launcher is unregistered in onDestroy.
     */
    public FaxFragment() {
        sedonaUnableToLoginResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // When the helper activity asks for the password alert, the admin password popup is
            // shown. Any other result, including a null one, closes the host activity.
            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT) {
                showAdminPasswordPopup();
            } else {
                requireActivity().finish();
            }
        });

        sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // After the permission helper returns the admin-access code, the pending step is
            // retried: the write if printer data was already fetched, otherwise the read. Any
            // other result finishes the activity.
            if(isFragmentPresent()) {
                if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                    if (isDataFromPrinterIsFetched) {
                        onPositiveButtonClick(getRootView());
                    } else {
                        getFaxDetails();
                    }
                } else {
                    requireActivity().finish();
                }
            }
        });
    }

    /**
     * Sets fields directly rather than through the arguments Bundle. The level of service, IP
     * address, token and load-from-printer flag are read from getArguments() in initViews, so
     * without arguments those fields keep their defaults.
     */
    public static FaxFragment newInstance(int screenType, ArrayList<FaxDetailsModel> faxDetailsModels, SetupPrinterDataCallback setupPrinterDataCallback,
                                          String adminPassword, LocalDeviceEntity localDeviceEntity) {
        FaxFragment fragment = new FaxFragment();
        fragment.screenType = screenType;
        fragment.faxDetailsModels = faxDetailsModels;
        fragment.setupPrinterDataCallback = setupPrinterDataCallback;
        fragment.adminPassword = adminPassword;
        fragment.localDeviceEntity = localDeviceEntity;

        return fragment;
    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_fax, parent);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_FAX_SETUP);
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_DeviceSettingsFax;
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View rootView) {
        // Returns null when any line fails validation; in that case the error has already been set
        // on that line's model and the row refreshed.
        ArrayList<FaxDetailsModel> faxDetailsModelsFromDevice = getSetupDeviceFaxDetails();

        if (faxDetailsModelsFromDevice == null) {
            return;
        }

        // In the local-edit mode, the validated list is only handed to the callback and the page
        // closes without any network call.
        if (!isLoadSettingFromPrinter) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.updateFaxDetails(getSetupDeviceFaxDetails());
            }
            dismiss();
        } else {
            // A write needs the network, so without it only the no-connection dialog is shown and
            // nothing is sent.
            if (!WifiUtil.getInstance().isNetworkAvailable()) {
                AlertDialogUtil.showNoNetworkConnectionDialog(requireView().getContext());
            } else {
                if (!isFragmentPresent()) {
                    return;
                }
                // Records "fax" in the host DeviceSettingsActivity's changeSettingsList before the
                // write starts. The cast assumes the host is that activity whenever printer
                // settings are loaded.
                String fax = "fax";
                ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add(fax);
                updateFaxData();
            }
        }
    }

    /**
     * Sends every line to the printer with the admin password. This fragment is passed as the
     * LOSManager listener, so the outcome comes back through onSetSuccess or onSetFailure.
     */
    private void updateFaxData() {
        showOrHideProgressbar(View.VISIBLE, getString(R.string.SDE_UPDATING_FAX_DETAILS));
        showViews(View.GONE);
        enablePositiveButton(false);
        if (isFragmentPresent()) {
            LOSManager losManager = new LOSManager(getActivity(), "fax_request_code", deviceIPAddress,
                    levelOfServiceModel.getPrinterClass(), this);

            faxDetailsModels.get(0).setCountry(setupPrinterFaxBinding.countryInputEt.addressInputActv.getText().toString());

            // The token is resolved from accessToken, localDeviceEntity and the printer class each
            // time, so a token replaced in onPasswordUpdated is used on the retry.
            losManager.setFaxDetails(LOSManager.getToken(getActivity(), accessToken, localDeviceEntity, levelOfServiceModel.getPrinterClass()),
                    faxDetailsModels, adminPassword);
        }
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View rootView) {
        safeDismiss();
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View rootView) {
        // Do nothing
    }
    /**
     * Order matters here. getLevelOfService and getDeviceParameters must run first, because
     * checkPrinterCapableOfFax and enableOrDisableFaxCountry both dereference levelOfServiceModel
     * and use deviceIPAddress.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Init View");

        // Every view access in this class goes through this binding of the R.id.root_view child.
        setupPrinterFaxBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));

        //Parameters
        getLevelOfService();
        getDeviceParameters();

        // Starts the asynchronous chain: capability check, optional printer read, optional
        // firmware check, then preSetFaxDetails.
        checkPrinterCapableOfFax();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Set up Fax page loaded");

        enableOrDisableFaxCountry();
        disableExpandableToolBar();
    }

    /**
     * Unregisters both launchers before the base class tears down, so no result is delivered to a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if(sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }

        if(sedonaRetryAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        }

        super.onDestroy();
    }

    /**
     * Shows the progress view, asks whether the printer can fax, and picks the next step from the
     * answer and screenType.
     */
    private void checkPrinterCapableOfFax() {

        showOrHideProgressbar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_FAX_DETAILS));

        showViews(View.GONE);

        // Covers the case where initViews found no arguments, since getDeviceParameters only
        // defaults deviceID when a Bundle exists.
        if (deviceID == null) {
            deviceID = IPPManager.NO_DEVICE_ID;
        }
        IPPManager ippManager = new IPPManager();

        FaxAvailabilityCheckDataSource faxAvailabilityCheckDataSource = new FaxAvailabilityCheckDataSource(deviceIPAddress);

        // The callback may run off the UI thread. It logs first and then posts all state and view
        // changes to the UI thread, provided the fragment is still present.
        faxAvailabilityCheckDataSource.getFaxAvailability(ippManager, deviceID, levelOfServiceModel, (isFaxAvailable, message) -> {

            String isFaxSupported = isFaxAvailable ? "Yes" : "No";
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fax supported :- " + isFaxSupported);

            if (isFragmentPresent()) {
                getActivity().runOnUiThread(() -> {
                    if (isFaxAvailable) {
                        faxStatus = FaxStatus.FAX_CAPABLE;
                    } else {
                        faxStatus = FaxStatus.FAX_NOT_CAPABLE;
                    }

                    if (setupPrinterDataCallback != null) {
                        // Reports the capability result to the host's setup model before any
                        // branching.
                        setupPrinterDataCallback.getSetupPrinterModelData().setFaxCapable(isFaxAvailable);
                    }

                    // Capable printers get the form and a read of their lines. Otherwise,
                    // screenType 0 shows the full-screen troubleshooting layout, 2 shows the form
                    // with one default line through onFaxFailure, and any other value still reads
                    // the lines. For that last case, onGetSuccess later disables the lines and
                    // shows the subtitle.
                    if (isFaxAvailable) {
                        showOrHideProgressbar(View.GONE, null);
                        showViews(View.VISIBLE);
                        preSetFaxDetails();
                        getFaxDetails();
                    } else {
                        if (screenType == 0) {
                            preSetFaxDetails();
                            showTroubleShootingScreen();
                        } else if (screenType == 2) {
                            showOrHideProgressbar(View.GONE, null);
                            showViews(View.VISIBLE);
                            onFaxFailure();
                        } else {
                            getFaxDetails();
                        }
                    }
                });
            }

        });
    }

    /**
     * The values 1 and 2 keep the form visible and add a subtitle; every other screenType replaces
     * the form with the full-screen troubleshooting layout. Its title and description depend on
     * whether LOSManager treats the printer class as a discovery device.
     */
    private void showTroubleShootingScreen() {
        if (setupPrinterFaxBinding == null) {
            return;
        }

        {
            if (screenType == 1
                    || screenType == 2) {
                setupPrinterFaxBinding.faxTroubleshootingFullScreenLayout.setVisibility(View.GONE);
                // The country field stays editable only for screenType 2.
                setupPrinterFaxBinding.countryInputEt.inputLayoutTil.setEnabled(screenType != 1);
                setupPrinterFaxBinding.subtitleTv.setVisibility(View.VISIBLE);
                String subTitle;

                // Only discovery devices can get the "modify using" text, and only when faxStatus
                // is not FAX_NOT_CAPABLE_NOT_CONFIGURED. For example, screenType 1 after
                // onGetSuccess set FAX_NOT_CAPABLE_BUT_CONFIGURED shows that text, while
                // screenType 2 after onFaxFailure set FAX_NOT_CAPABLE_NOT_CONFIGURED shows the
                // "set up" text.
                subTitle = LOSManager.isDiscoveryDevice(levelOfServiceModel.getPrinterClass())
                        ? faxStatus == FaxStatus.FAX_NOT_CAPABLE_NOT_CONFIGURED
                        ? String.format("%s %s", getString(R.string.SDE_FAX_SETUP_NOT), getString(R.string.SDE_SET_UP_FAX))
                        : String.format("%s %s", getString(R.string.SDE_FAX_SETUP_NOT), getString(R.string.SDE_MODIFY_FAX_USING))
                        : String.format("%s %s", getString(R.string.SDE_FAX_SETUP_NOT), getString(R.string.SDE_SET_UP_FAX));

                setupPrinterFaxBinding.subtitleTv.setText(subTitle);
            } else {
                setupPrinterFaxBinding.faxTroubleshootingFullScreenLayout.setVisibility(View.VISIBLE);
                showOrHideProgressbar(View.GONE, null);
                // The country info line is hidden here after showOrHideProgressbar, but that
                // call's posted runnable can still make it visible again.
                setupPrinterFaxBinding.countryInfo.setVisibility(View.GONE);
                showViews(View.GONE);

                if (isFragmentPresent()) {
                    {
                        if (LOSManager.isDiscoveryDevice(levelOfServiceModel.getPrinterClass())) {

                            setupPrinterFaxBinding.title.setText(String.format(getString(R.string.SDE_PCTCANT_DETERMINE_FAX), getString(R.string.app_name)));
                            setupPrinterFaxBinding.description1.setText(getString(R.string.SDE_IF_AVAILABLE_CONFIGURE));
                        } else {
                            setupPrinterFaxBinding.title.setText(getString(R.string.SDE_FAX_SETUP_NOT));
                            setupPrinterFaxBinding.description1.setText(getString(R.string.SDE_AFTER_INITIAL_SETUP));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new FaxLineAdapter over the shared faxDetailsModels list each time, so edits made
     * through the adapter are what validation and the write later see.
     */
    private void setMultipleFaxLinesFromDeviceSettings() {
        if (isFragmentPresent()) {
            refreshAddFaxLineBtnVisibility();

            getFaxOptionsList();
            // LOSManager decides from the printer class and screenType whether fax options are
            // settable, and the adapter receives that flag.
            boolean isSetValueRequired = new LOSManager(levelOfServiceModel.getPrinterClass()).isFaxOptionsEnabled(screenType);

            faxLineAdapter = new FaxLineAdapter(requireActivity(), faxDetailsModels,
                    faxOptionsList, isSetValueRequired, (faxNumber, faxName) -> {
                manageNextButton();
                // The add-line refresh is posted to the RecyclerView queue, so it runs after the
                // current edit callback instead of inside it.
                setupPrinterFaxBinding.rvFaxLines.post(() -> refreshAddFaxLineBtnVisibility());
            });

            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    setupPrinterFaxBinding.rvFaxLines.setLayoutManager(new LinearLayoutManager(getContext()));
                    setupPrinterFaxBinding.rvFaxLines.setAdapter(faxLineAdapter);
                });
            }
        }
    }

    /**
     * isFaxCountryEnabled is evaluated on each call, and the country suggestions are attached only
     * while the field is enabled.
     */
    private void enableOrDisableFaxCountry() {
        LogUtils.log("Fax Fragment", new Throwable().getStackTrace()[0].getLineNumber(), "Fax Country Enabled: " + isFaxCountryEnabled());
        setupPrinterFaxBinding.countryInputEt.inputLayoutTil.setEnabled(isFaxCountryEnabled());
        if (isFaxCountryEnabled()) {
            setCountryListForCountryInputEt();
        }
    }

    /**
     * Does nothing when the fragment is detached or no country list is available.
     */
    private void setCountryListForCountryInputEt() {
        if (!isFragmentPresent() || getCountryList() == null) {
            return;
        }

        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, getCountryList());

        // AutoCompleteTextView treats a threshold of zero or less as 1, so suggestions appear
        // after the first typed character.
        setupPrinterFaxBinding.countryInputEt.addressInputActv.setThreshold(-1);
        setupPrinterFaxBinding.countryInputEt.addressInputActv.setAdapter(countriesAdapter);
    }

    /**
     * Returns the values of LOSManager's country map. requireNonNull throws NullPointerException
     * if that map is null, and the method returns null when the fragment is not present.
     */
    private List<String> getCountryList() {
        if (isFragmentPresent()) {
            return new ArrayList<>(Objects.requireNonNull(LOSManager.getCountryList(levelOfServiceModel.getPrinterClass(), requireActivity())).values());
        }
        return null;
    }

    /**
     * Matches the printer class by exact string. The first listed class always enables the
     * country, the next two enable it only for screenType 0 or 2, and every other class disables
     * it.
     */
    private boolean isFaxCountryEnabled() {
        {
            String printerClass = levelOfServiceModel.getPrinterClass();
            if (printerClass.equals("Discovery XEA-Ready")) {
                return true;
            } else if (printerClass.equals("VersaLink NW 1.6 XEA-Ready") || printerClass.equals("VL Tofo/Mancora XEA-Ready")) {
                return screenType == 0 || screenType == 2;
            } else {
                return false;
            }
        }
    }

    private void getLevelOfService() {
        if (getArguments() != null) {
            // The model comes from the "Level_of_service" argument. Almost every other method
            // dereferences it, so it has to be present before initViews continues.
            levelOfServiceModel = getArguments().getParcelable("Level_of_service");
        }
    }

    @Override
    protected boolean showAsDialog() {
        // Returning false makes onResume ask the callback to show the next menu.
        return false;
    }

    /**
     * Validates the entered fax lines and returns the set up device fax details.
     *
     * @return list of {@link FaxDetailsModel}, or null if validation fails
     */
    ArrayList<FaxDetailsModel> getSetupDeviceFaxDetails() {
        boolean isValidationFailed = false;
        String errorText = "";
        int errorIndex = -1;

        if (!isFragmentPresent() || setupPrinterFaxBinding == null) {
            return null;
        }



        //Validate the fax lines
        if (faxDetailsModels != null && faxDetailsModels.size() > 0) {
            for (int index = 0; index < faxDetailsModels.size(); index++) {
                // Rule 1 applies when a number is present but invalid. It is skipped when the
                // setup flow has no user input at all.
                if (faxDetailsModels.get(index).hasLineNumberData()
                        && !faxDetailsModels.get(index).hasValidLineNumberData()
                        && !isSetupFlowAndUserSkippedFaxData()) {
                    isValidationFailed = true;
                    errorIndex = index + 1;
                    errorText = String.format(getString(R.string.enter_the_line_for_fax_line), getString(R.string.SDE_NUMBER), String.valueOf(index + 1));

                    break;
                } else if (faxDetailsModels.get(index).hasLineNumberData()
                        && restrictPlusAndSpaceInFaxNumber
                        && (faxDetailsModels.get(index).getNumber().contains("+") || faxDetailsModels.get(index).getNumber().contains(" "))) {
                    isValidationFailed = true;
                    errorIndex = index + 1;
                    errorText = String.format(getString(R.string.SDE_PCTSPACE_NOT_ALLOWED), "+");
                    break;
                } else if (!faxDetailsModels.get(index).hasLineNumberData()
                        && faxDetailsModels.get(index).hasFaxData()
                        && !isSetupFlowAndUserSkippedFaxData()) {
                    isValidationFailed = true;
                    errorIndex = index + 1;
                    errorText = String.format(getString(R.string.enter_the_line_for_fax_line), getString(R.string.SDE_NUMBER), String.valueOf(index + 1));
                    break;
                } else if (index + 1 < faxDetailsModels.size()
                        && !faxDetailsModels.get(index).hasLineNumberData()
                        && faxDetailsModels.get(index + 1).hasFaxData()) {
                    isValidationFailed = true;
                    errorIndex = index + 1;
                    errorText = String.format(getString(R.string.enter_the_line_for_fax_line), getString(R.string.SDE_NUMBER), String.valueOf(index + 1));
                    break;
                }
            }
        }

        // A number removed from a printer-configured line on a discovery device overrides any
        // earlier result. Its 1-based line becomes the error line.
        if (userManipulatedFaxDataInDiscovery() != -1) {
            isValidationFailed = true;
            errorIndex = userManipulatedFaxDataInDiscovery();
            errorText = String.format(getString(R.string.enter_the_line_for_fax_line),
                    getString(R.string.SDE_NUMBER),
                    String.valueOf(errorIndex));
        }

        if (!isValidationFailed) {

            String country = setupPrinterFaxBinding.countryInputEt.addressInputActv.getText().toString();

            if (faxDetailsModels != null && faxDetailsModels.size() > 0) {
                faxDetailsModels.get(0).setCountry(country);
            }

            if (faxDetailsModels == null) {
                faxDetailsModels = new ArrayList<>();
            }
            // When the setup flow is skipped, every name, number and error is blanked, so the
            // caller receives empty lines rather than partial entries.
            if (isSetupFlowAndUserSkippedFaxData()) {
                for (int index = 0; index < faxDetailsModels.size(); index++) {
                    faxDetailsModels.get(index).setName("");
                    faxDetailsModels.get(index).setNumber("");
                    faxDetailsModels.get(index).setFaxNumberError(null);
                    faxDetailsModels.get(index).setFaxNameError(null);
                }
            }
            return faxDetailsModels;
        } else {
            // The error is stored on the line's model only when an adapter exists and errorIndex
            // is inside the list. Then only that row is notified, with the payload 15 passed
            // through to the adapter.
            if (faxLineAdapter != null && errorIndex > 0) {
                if (faxDetailsModels.size() > errorIndex - 1) {
                    faxDetailsModels.get(errorIndex - 1).setFaxNumberError(errorText);
                    if (isFragmentPresent()) {
                        int finalErrorIndex = errorIndex;
                        requireActivity().runOnUiThread(() -> {
                            faxLineAdapter.notifyItemChanged(finalErrorIndex - 1, 15);
                        });
                    }
                }
            }
            return null;
        }

    }

    /**
     * In the local-edit mode no read is made and the flow goes straight to the firmware check.
     * Otherwise the printer's lines are requested, and the reply lands in onGetSuccess or
     * onGetFailure.
     */
    private void getFaxDetails() {
        if (!isFragmentPresent()) {
            return;
        }

        if (!isLoadSettingFromPrinter) {
            checkForDiscoveryOldFirmware();
            return;
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Export settings API call initiated");
        showOrHideProgressbar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_FAX_DETAILS));
        showViews(View.GONE);
        LOSManager losManager = new LOSManager(getActivity(), "fax_request_code", deviceIPAddress, levelOfServiceModel.getPrinterClass(), this);
        String deviceTokenNameAndValue = LOSManager.getToken(getActivity(), accessToken, localDeviceEntity, levelOfServiceModel.getPrinterClass());
        losManager.getFaxDetails(deviceTokenNameAndValue);
    }

    private void disableExpandableToolBar() {
        if (isFragmentPresent()) {
            // Toolbar expansion is turned off only when the host is a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).enableToolbarExpansion(false);
            }
        }
    }

    /**
     * Reads connection details from the arguments. A missing "deviceId" becomes
     * IPPManager.NO_DEVICE_ID, and the screen-view analytics are recorded here because the mode is
     * known at this point.
     */
    private void getDeviceParameters() {
        if (getArguments() != null) {
            deviceIPAddress = getArguments().getString("deviceIPAddress");
            deviceID = getArguments().getString("deviceId");
            if (deviceID == null) {
                deviceID = IPPManager.NO_DEVICE_ID;
            }

            isLoadSettingFromPrinter = getArguments().getBoolean("is_vcc_export_setting_required");
            accessToken = getArguments().getString("accessToken", null);
            localDeviceEntity = getArguments().getParcelable("LOCAL_DEVICE");

            analyticsScreenView(isLoadSettingFromPrinter);
        }
    }

    /**
     * Shows or hides the line list, the country field and its subtitle together, always on the UI
     * thread.
     */
    private void showViews(int visibility) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupPrinterFaxBinding.rvFaxLines.setVisibility(visibility);
                setupPrinterFaxBinding.countryInputEt.inputLayoutTil.setVisibility(visibility);
                setupPrinterFaxBinding.subtitleFaxCountry.setVisibility(visibility);
            });
        }
    }

    /**
     * Posts to the UI thread. The country info line is always the inverse of the progress view,
     * and the message is applied only when showing with non-null text.
     */
    private void showOrHideProgressbar(int visibility, String message) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                setupPrinterFaxBinding.dialogProgressView.setVisibility(visibility);
                setupPrinterFaxBinding.progressInfoTv.setVisibility(visibility);

                if (visibility == View.VISIBLE && message != null) {
                    setupPrinterFaxBinding.progressInfoTv.setText(message);
                }
                setupPrinterFaxBinding.countryInfo.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The positive button is re-enabled on every call, whether progress is being shown
                // or hidden.
                enablePositiveButton(true);
            });
        }
    }

    /**
     * Hides progress and restores the form before the base class shows the message. The whole step
     * runs on the UI thread and is skipped once the fragment is detached.
     */
    @Override
    protected void showError(String message) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressbar(View.GONE, null);
                showViews(View.VISIBLE);
                super.showError(message);
            });
        }
    }

    /**
     * Fills the country field and the fax lines from the current fax details.
     */
    private void preSetFaxDetails() {
        // The IllegalStateException that getString or requireActivity throw when the fragment is
        // detached is caught and logged here. Any step after the throwing call is then skipped.
        try {
            // The next button is updated first, before the binding check, so it is refreshed even
            // when the views are gone.
            manageNextButton();

            if (setupPrinterFaxBinding == null) {
                return;
            }

            setupPrinterFaxBinding.countryInputEt.inputLayoutTil.setHint(R.string.SDE_COUNTRY_NAME);

            if (faxDetailsModels != null) {
                {

                    if (faxDetailsModels.size() > 0 && faxDetailsModels.get(0) != null) {
                        // Passing false to setText keeps AutoCompleteTextView from filtering, so
                        // the suggestion dropdown does not open when the country is prefilled.
                        setupPrinterFaxBinding.countryInputEt.addressInputActv.setText(faxDetailsModels.get(0).getCountry(), false);
                    }

                    {

                        {
                            // Only these three exact printer class strings show the extra country
                            // info text.
                            if (levelOfServiceModel.getPrinterClass().equals("Sedona XEA-Ready")
                                    || levelOfServiceModel.getPrinterClass().equals("Sedona-XEA-Ready-2-Line")
                                    || levelOfServiceModel.getPrinterClass().equals("Lexmark XEA-Ready")) {
                                setupPrinterFaxBinding.countryInfo.setText(getString(R.string.SDE_COUNTRY_OPTION_FAX1, getString(R.string.SDE_REGION1), getString(R.string.SDE_DATE_TIME)));
                            }
                        }
                    }
                }

                // Only a non-null list builds the adapter. A null list leaves the RecyclerView
                // without one.
                setMultipleFaxLinesFromDeviceSettings();
            }

            if (isFragmentPresent()) {
                if (faxDetailsModels == null) {
                    setupPrinterFaxBinding.countryInputEt.addressInputActv.setText(LOSManager.getFaxCountryDefault(getActivity(),
                            levelOfServiceModel.getPrinterClass()), false);
                } else {
                    String country = null;
                    if (faxDetailsModels.size() > 0) {
                        country = faxDetailsModels.get(0).getCountry();
                    }

                    if (TextUtils.isEmpty(country)) {
                        setupPrinterFaxBinding.countryInputEt.addressInputActv.setText(LOSManager.getFaxCountryDefault(getActivity(),
                                levelOfServiceModel.getPrinterClass()), false);
                    }

                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Handle Illegal state exception: ");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Show/Hide next button only in dialog
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(!showAsDialog());
        }
        manageNextButton();
    }

    /**
     * Sets the host's next control from faxStatus and screenType. A capable printer shows NEXT or
     * SKIP for 0 (SKIP while no line has data), DONE for 2 and 1. A not-capable printer shows NEXT
     * for 0 and hides it for 2 and 1. UNKNOWN hides it for all three.
     */
    public void manageNextButton() {
        if (!isFragmentPresent()) {
            return;
        }


        // The casts in the branches below assume a BaseActivity host, and for screenType 2
        // specifically a SetUpPrinterActivityNew.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }

        if (faxStatus == FaxStatus.FAX_CAPABLE) {
            if (screenType == 0 && getActivity() != null) {
                ((BaseActivity) requireActivity()).enableFabMenu(View.VISIBLE, userEnteredInputs() ? getString(R.string.SDE_NEXT_UC) : getString(R.string.SDE_SKIP_UC));
            } else if (screenType == 2 && getActivity() != null) {

                ((SetUpPrinterActivityNew) requireActivity()).nextMenuText(getString(R.string.SDE_DONE_UC));
                ((SetUpPrinterActivityNew) requireActivity()).nextMenuVisibility(Boolean.TRUE);
            } else if (screenType == 1 && getActivity() != null) {
                ((DeviceSettingsActivity) requireActivity()).enableFabMenu(View.VISIBLE, getString(R.string.SDE_DONE_UC));
            } else {
                // do nothing
            }
        } else if (faxStatus == FaxStatus.FAX_NOT_CAPABLE
                || faxStatus == FaxStatus.FAX_NOT_CAPABLE_BUT_CONFIGURED
                || faxStatus == FaxStatus.FAX_NOT_CAPABLE_NOT_CONFIGURED) {
            if (screenType == 0 && getActivity() != null) {
                ((BaseActivity) requireActivity()).enableFabMenu(View.VISIBLE, getString(R.string.SDE_NEXT_UC));
            } else if (screenType == 2 && getActivity() != null) {
                ((SetUpPrinterActivityNew) requireActivity()).nextMenuVisibility(Boolean.FALSE);
            } else if (screenType == 1 && getActivity() != null) {
                ((BaseActivity) requireActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_NEXT_UC));
            } else {
                // do nothing
            }
        } else {
            if (screenType == 0 && getActivity() != null) {
                ((BaseActivity) requireActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_NEXT_UC));
            } else if (screenType == 2 && getActivity() != null) {
                ((SetUpPrinterActivityNew) requireActivity()).nextMenuVisibility(Boolean.FALSE);
            } else if (screenType == 1 && getActivity() != null) {
                ((BaseActivity) requireActivity()).enableFabMenu(View.GONE, getString(R.string.SDE_NEXT_UC));
            } else {
                // do nothing
            }
        }
    }


    /**
     * Returns true at the first line with fax data. As a side effect it clears that line's number
     * error, which also happens through isSetupFlowAndUserSkippedFaxData during validation.
     */
    public boolean userEnteredInputs() {
        if (faxDetailsModels != null && faxDetailsModels.size() > 0) {
            for (FaxDetailsModel faxDetailsModel : faxDetailsModels) {
                if (faxDetailsModel.hasFaxData()) {
                    faxDetailsModel.setFaxNumberError(null);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The read reply is handled on the UI thread. data[0] is cast to the fax line list, and an
     * empty or missing payload is treated as a failure.
     */
    @Override
    public void onGetSuccess(String message, Object... data) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Export settings API success");
        try {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    if (data != null && data.length > 0) {
                        isDataFromPrinterIsFetched = true;

                        // The printer's lines replace the working list, so any earlier local edits
                        // are discarded.
                        faxDetailsModels = (ArrayList<FaxDetailsModel>) data[0];

                        // The comparison snapshot is rebuilt only for a non-empty reply. An empty
                        // reply leaves the previous snapshot in place.
                        if (faxDetailsModels != null && faxDetailsModels.size() > 0) {
                            faxDetailsModelsInPrinter.clear();
                            for (FaxDetailsModel faxDetailsModel : faxDetailsModels) {
                                faxDetailsModelsInPrinter.add(faxDetailsModel.getObjectCopy());
                            }
                        }

                        if (setupPrinterFaxBinding == null) {
                            return;
                        }

                        // The printer reported no fax capability but still returned lines. The
                        // status becomes FAX_NOT_CAPABLE_BUT_CONFIGURED, every line is disabled
                        // for editing, and the subtitle explains why.
                        if (faxStatus == FaxStatus.FAX_NOT_CAPABLE) {
                            faxStatus = FaxStatus.FAX_NOT_CAPABLE_BUT_CONFIGURED;

                            for (int index = 0; index < faxDetailsModels.size(); index++) {
                                FaxDetailsModel faxDetailsModel = faxDetailsModels.get(index);
                                faxDetailsModel.setEnabled(false);
                                faxDetailsModels.set(index, faxDetailsModel);
                            }
                            showTroubleShootingScreen();
                        }

                        // Continues to the firmware check on discovery devices, or straight to
                        // prefilling for other devices.
                        checkForDiscoveryOldFirmware();
                    } else {
                        // With no data, the status is set first. onGetFailure then gets no error
                        // code, reaches onFaxFailure, and because the status is no longer
                        // FAX_NOT_CAPABLE it stays FAX_NOT_CAPABLE_BUT_CONFIGURED.
                        faxStatus = FaxStatus.FAX_NOT_CAPABLE_BUT_CONFIGURED;
                        onGetFailure(message);
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get Success. But exception raised: " + exception.getMessage());
        }
    }

    @Override
    public void onGetFailure(String message, Object... error) {
        // The try covers only posting the runnable; the error handling itself runs later on the UI
        // thread.
        try {
            if (isFragmentPresent()) {
                requireActivity().runOnUiThread(() -> {
                    showOrHideProgressbar(View.GONE, null);
                    showViews(View.VISIBLE);

                    // An Integer first error value is treated as a status code. No error value at
                    // all falls back to a single default line through onFaxFailure.
                    if (error.length > 0 && error[0] instanceof Integer) {
                        int errorCode = (int) error[0];

                        // Code 495 goes to the host activity's throwCertificateException. Hosts
                        // that are neither SetUpPrinterActivityNew nor DeviceSettingsActivity get
                        // no further action.
                        if (errorCode == 495) {
                            if (getActivity() instanceof SetUpPrinterActivityNew) {
                                ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                            } else if (getActivity() instanceof DeviceSettingsActivity) {
                                ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                            }
                        } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // A 401 asks for the admin password and a 403 opens the permission
                            // helper. Any other integer code only hides the progress and shows the
                            // form.
                            showAdminPasswordPopup();
                        } else if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                            startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        }
                    } else {
                        onFaxFailure();
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get Failure. But exception raised: " + exception.getMessage());
        }

    }

    /**
     * Replaces the working list with one empty line whose option name LOSManager derives from the
     * value "1". The list is replaced before the binding check, so the model changes even when the
     * views are gone.
     */
    private void onFaxFailure() {
        LOSManager losManager = new LOSManager(levelOfServiceModel.getPrinterClass());
        String faxName = losManager.getFaxOptionNameFromIntegerValue(String.valueOf(1));
        FaxDetailsModel faxDetailsModel = new FaxDetailsModel("", "", faxName,
                "", Boolean.FALSE);
        faxDetailsModels = new ArrayList<>();
        faxDetailsModels.add(faxDetailsModel);
        if (setupPrinterFaxBinding == null) {
            return;
        }
        preSetFaxDetails();
        // Only a plain FAX_NOT_CAPABLE becomes FAX_NOT_CAPABLE_NOT_CONFIGURED. FAX_CAPABLE and
        // FAX_NOT_CAPABLE_BUT_CONFIGURED are left as they are.
        if (faxStatus == FaxStatus.FAX_NOT_CAPABLE) {
            faxStatus = FaxStatus.FAX_NOT_CAPABLE_NOT_CONFIGURED;
        }
        showTroubleShootingScreen();
    }

    /**
     * The write succeeded. The form is restored, the callback is asked to refresh its data, and
     * the page closes.
     */
    @Override
    public void onSetSuccess(String message, Object... data) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings success.");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressbar(View.GONE, null);
                showViews(View.VISIBLE);

                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updateData();
                }

                // For screenType 1 the page is popped from the parent's back stack and a success
                // event is recorded. Other screen types dismiss the dialog fragment instead.
                if (screenType == 1) {
                    getParentFragmentManager().popBackStackImmediate();
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_fax_update_success"));

                } else {
                    safeDismiss();
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings success.");
            });
        }
    }

    /**
     * Handles a failed write with the same status-code routing as onGetFailure. A failure without
     * a code records the failure event and shows the generic update error.
     */
    @Override
    public void onSetFailure(String message, Object... error) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showOrHideProgressbar(View.GONE, null);
                showViews(View.VISIBLE);

                if (error.length > 0 && error[0] instanceof Integer) {
                    int errorCode = (int) error[0];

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
                        startSedonaAuthHelperActivity(localDeviceEntity, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                    }

                } else {
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_fax_update_failure"));

                    showError(getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings failed.");
            });
        }
    }

    /**
     * Records the screen view at most once, guarded by the base class flag that
     * setAnalyticsScreenView sets. The screen name depends on whether settings are loaded from the
     * printer.
     */
    private void analyticsScreenView(boolean isLoadSettingsFromPrinter) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(true);
            if (isLoadSettingsFromPrinter) {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("printer_fax_settings_screen").setScreenClass(getClass().getSimpleName()));
            } else {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("printer_fax_setup_screen").setScreenClass(getClass().getSimpleName()));
            }
        }
    }

    /**
     * SOURCE retention means FaxStatus exists only for lint checks on int values. At runtime
     * faxStatus is a plain int.
     */
    @IntDef(value = {
            FaxStatus.UNKNOWN,
            FaxStatus.FAX_CAPABLE,
            FaxStatus.FAX_NOT_CAPABLE,
            FaxStatus.FAX_NOT_CAPABLE_BUT_CONFIGURED,
            FaxStatus.FAX_NOT_CAPABLE_NOT_CONFIGURED
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface FaxStatus {
        // UNKNOWN is the value before the capability check answers.
        int UNKNOWN = 0;
        int FAX_CAPABLE = 1;
        int FAX_NOT_CAPABLE = 2;
        // Set when a not-capable printer still returned fax lines, or returned an empty reply.
        int FAX_NOT_CAPABLE_BUT_CONFIGURED = 3;
        // Set by onFaxFailure when a not-capable printer has no lines to show.
        int FAX_NOT_CAPABLE_NOT_CONFIGURED = 4;
    }

    /**
     * Replaces the callback used by the capability check, OK handling, onResume and onSetSuccess.
     */
    public void reInstantiateCallback(SetupPrinterDataCallback setupPrinterDataCallback) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
    }

    /**
     * Shows and hides the Add New Line Button based on the previous line information
     **/
    public void refreshAddFaxLineBtnVisibility() {
        if (faxDetailsModels.size() > 1) {
            for (int index = faxDetailsModels.size() - 1; index > 0; index--) {

                boolean hadAddBtnVisibility = faxDetailsModels.get(index).getIsAddFaxLineBtnEnabled();

                faxDetailsModels.get(index).setIsAddFaxLineBtnEnabled(
                        faxDetailsModels.get(index - 1).hasValidLineNumberData() && !faxDetailsModels.get(index).hasFaxData());

                // Only rows whose flag actually changed are notified, with payload 10, and the
                // notification is posted to the RecyclerView queue.
                if (faxLineAdapter != null && (faxDetailsModels.get(index).getIsAddFaxLineBtnEnabled() != hadAddBtnVisibility)) {
                    int finalIndex = index;
                    setupPrinterFaxBinding.rvFaxLines.post(() -> {
                        faxLineAdapter.notifyItemChanged(finalIndex, 10);
                    });
                }
            }
        }
    }

    private void getFaxOptionsList() {
        // The options are loaded only while the list is empty, so repeated adapter rebuilds do not
        // add duplicates.
        if (faxOptionsList.size() == 0) {
            LOSManager losManager = new LOSManager(levelOfServiceModel.getPrinterClass());
            faxOptionsList.addAll(losManager.getFaxOptionsList());
        }
    }

    /**
     * For a discovery device in the load settings flow, checks whether the user removed
     * a line number that is configured on the printer.
     *
     * @return the 1-based line whose number was removed, or -1 if none.
     */
    public int userManipulatedFaxDataInDiscovery() {
        // Applies only to discovery devices on screenType 1 once a printer snapshot exists. The
        // loop indexes the edited list by the snapshot's positions, so the edited list must be at
        // least as long as the snapshot. For example, printer lines [111, 222] and edited lines
        // [111, empty] return 2.
        if (levelOfServiceModel != null
                && LOSManager.isDiscoveryDevice(levelOfServiceModel.getPrinterClass())
                && screenType == 1
                && faxDetailsModels != null
                && faxDetailsModels.size() > 0
                && faxDetailsModelsInPrinter != null
                && faxDetailsModelsInPrinter.size() > 0) {
            for (int index = 0; index < faxDetailsModelsInPrinter.size(); index++) {

                if (faxDetailsModelsInPrinter.get(index).hasLineNumberData()
                        && !faxDetailsModels.get(index).hasLineNumberData()) {
                    return index + 1;
                }
            }
        }

        return -1;
    }

    public boolean isSetupFlowAndUserSkippedFaxData() {
        // Calling userEnteredInputs here can clear a line's number error as a side effect.
        return (screenType == 0
                || screenType == 2)
                && !userEnteredInputs();
    }

    /**
     * Posts to the UI thread. Discovery devices go through the firmware check; the progress view
     * is shown only in the local-edit mode, because the printer-read path already shows it.
     */
    private void checkForDiscoveryOldFirmware() {
        requireActivity().runOnUiThread(() -> {
            if (levelOfServiceModel != null && LOSManager.isDiscoveryDevice(levelOfServiceModel.getPrinterClass())) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery box identified.");

                if (!isLoadSettingFromPrinter) {
                    showOrHideProgressbar(View.VISIBLE, getString(R.string.SDE_RETRIEVING_FAX_DETAILS));
                    showViews(View.GONE);
                }
                getSysDescriptorAndCheckD8FirmwareVersion();
            } else {
                // Other devices skip the firmware check, so the form appears and is prefilled at
                // once.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Not a discovery Printer. Not checking firmware versions");
                showOrHideProgressbar(View.GONE, null);
                showViews(View.VISIBLE);
                preSetFaxDetails();
            }
        });


    }

    /**
     * Reads the system description from deviceIPAddress. A firmware older than PrinterUtil's
     * threshold sets restrictPlusAndSpaceInFaxNumber, and both outcomes end with the form shown
     * and prefilled.
     */
    private void getSysDescriptorAndCheckD8FirmwareVersion() {

        SysDescHelper.getInstance().getSysDesc(deviceIPAddress, new SysDescListener() {
            @Override
            public void sysDescSuccess(Map<String, String> map) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call was Success.");
                if (isFragmentPresent()) {
                    // requireNonNull throws if the map lacks the value under this key. The
                    // restriction flag is only ever set to true here, never cleared.
                    if (!PrinterUtil.isDiscoveryD8orAboveFirmwareMachine(Objects.requireNonNull(map.get("1.3.6.1.2.1.1.1.0")))) {
                        restrictPlusAndSpaceInFaxNumber = true;
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery D8 below firmware.");
                    }
                    requireActivity().runOnUiThread(() -> {
                        showOrHideProgressbar(View.GONE, null);
                        showViews(View.VISIBLE);
                        preSetFaxDetails();
                    });

                }
            }

            // On failure the restriction flag keeps its current value and the form is shown
            // anyway.
            @Override
            public void sysDescFailure(int code) {
                if (isFragmentPresent()) {
                    requireActivity().runOnUiThread(() -> {
                        showOrHideProgressbar(View.GONE, null);
                        showViews(View.VISIBLE);
                        preSetFaxDetails();
                    });
                }
            }
        });
    }

    /**
     * The popup can only be built from localDeviceEntity. Without it, nothing is shown and only
     * the log line runs.
     */
    private void showAdminPasswordPopup() {
        if (!isFragmentPresent()) {
            return;
        }

        String hint = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);

        if (localDeviceEntity != null) {

            // Passes this fragment, which implements OnPasswordUpdateListener, so
            // onPasswordUpdated, onCurrentPasswordCancelled and onUnableToLogin receive the
            // outcome.
            AdminCurrentPasswordFragment adminCurrentPasswordFragment = new AdminCurrentPasswordFragment(localDeviceEntity.getIpAddress(), localDeviceEntity.getName(), localDeviceEntity.getDeviceID(),
                    hint, FaxFragment.this, localDeviceEntity.getLevelOfServiceModel(), localDeviceEntity, "private", isAuthenticated -> {
                // A failed authentication shows an alert whose OK button finishes the host
                // activity.
                if (isFragmentPresent() && !isAuthenticated) {
                    requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),
                            getString(R.string.SDE_OK), (dialog, which) -> requireActivity().finish()));

                }
            });

            adminCurrentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
        }


        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
    }

    /**
     * Stores the new token in the field and in the arguments, so later token lookups use it; this
     * expects the arguments Bundle to exist. It then retries the write if printer data was already
     * fetched, otherwise the read.
     */
    @Override
    public void onPasswordUpdated(String accessToken) {
        this.accessToken = accessToken;
        getArguments().putString("accessToken", accessToken);
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (isDataFromPrinterIsFetched) {
                    onPositiveButtonClick(getRootView());
                } else {
                    getFaxDetails();
                }
            });
        }
    }

    /**
     * Cancelling the password prompt closes the whole host activity.
     */
    @Override
    public void onCurrentPasswordCancelled() {
        if (isFragmentPresent()) {
            requireActivity().finish();
        }
    }

    /**
     * Opens the helper activity through sedonaUnableToLoginResultHandler. A "password required"
     * result reopens the popup, and any other result finishes the activity.
     */
    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        startSedonaAuthHelperActivity(localDeviceEntity, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }
}
