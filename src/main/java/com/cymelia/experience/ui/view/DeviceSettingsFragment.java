/*
 * Drives a printer's device-settings screen: it reads the printer's configuration over the
 * network, turns it into a sorted list of setting cards, and opens a child screen for whichever
 * card is tapped. Loading is a chain of asynchronous steps. The steps are an optional
 * community-string check, user creation, authentication and a full configuration read, and each
 * reply comes back through the DeviceResponseListener methods keyed by a request-code string.
 * Failures lead to password prompts, helper activities, or dialogs that close the activity. Fields
 * such as localDevice, deviceSerialNumber, authToken and reloadData carry state between the steps
 * and through the saved-instance bundle when the fragment is recreated.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentDeviceSettingsBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.LanguageSelectionCallback;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.los.utility.sedonaready.AdminSedonaHelper;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.ui.adapter.DeviceSettingsAdapter;
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel;
import com.cymelia.experience.ui.datamodel.SerialNumberData;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.experience.ui.view.order_supplies.view.ChooseSupplierDetailsFragment;
import com.cymelia.experience.ui.view.order_supplies.view.SupplierManagementFragment;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SmallCardContent;
import com.cymelia.experience.ui.viewmodel.SoundModel;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.ResponseMessageUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SupplierManagementHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class DeviceSettingsFragment extends SetUpPrinterBaseDialogFragment implements DeviceSettingsAdapter.OnMenuClickListener,
        SetupPrinterDataCallback, LanguageSelectionCallback, OnPasswordUpdateListener, DeviceResponseListener {
    /**
     * Set from the "device_capable_of_fax" argument or from saved state. It gates the fax card
     * together with the service type, and retrieveData passes it to getDeviceConfiguration so the
     * configuration read knows whether to include fax data.
     */
    boolean isDeviceCapableOfFax = Boolean.FALSE;
    /**
     * The model fields below are filled only by initData from the last SetUpPrinterModel read.
     * Each stays null until a read succeeds, and getMenuItems leaves out the card whose model is
     * still null.
     */
    protected PrinterDetailsModel printerDetailsModel;
    protected WifiModel wifiModel;
    /**
     * Only the first entry of this list is shown on the fax card; the whole list is handed to
     * FaxFragment when that card is tapped.
     */
    protected ArrayList<FaxDetailsModel> faxModel;
    protected DateAndTimeDataModel dateAndTimeDataModel;
    protected MeasurementDataModel measurementDataModel;
    /**
     * A new adapter is built on every initialiseMenus call, so this always refers to the adapter
     * for the current menu list.
     */
    protected DeviceSettingsAdapter deviceSettingsAdapter;
    /**
     * Bound in initViews from the swipe-refresh container. If binding fails, initViews returns
     * before reading the arguments.
     */
    FragmentDeviceSettingsBinding fragmentDeviceSettingsBinding;
    /**
     * TAG
     */
    private static final String TAG = "Device Settings Screen";
    /**
     * Keys for the saved-instance bundle. onSaveInstanceState writes them and onCreate reads them
     * back, alongside the literal "LOCAL_DEVICE" and "accessToken" keys used directly in both
     * places.
     */
    private static final String KEY_DEVICE_NAME = "KEY_DEVICE_NAME";
    private static final String KEY_DEVICE_SERIAL_NUMBER = "KEY_DEVICE_SERIAL_NUMBER";
    private static final String KEY_IS_CAPABLE_OF_FAX = "KEY_IS_CAPABLE_OF_FAX";
    private static final String KEY_RELOAD_DATA = "KEY_RELOAD_DATA";
    private static final String KEY_SETUP_PRINTER_MODEL = "KEY_SETUP_PRINTER_MODEL";
    /**
     * FragmentCallback
     */
    private FragmentCallback fragmentCallback;
    /**
     * Starts as "private" and is replaced by the "community_string" argument or by a non-null
     * "get_community" reply. It is passed to createUser, authenticateUser, AdminPasswordFragment
     * and AdminCurrentPasswordFragment, so all of them use whichever value was stored last.
     */
    private String communityString = "private";
    /**
     * PowerSaverModel
     */
    private PowerSaverModel powerSaverModel;
    /**
     * Used as the activity title. initData replaces it with the printer's friendly name, or with
     * the device name when the friendly name is empty.
     */
    private String deviceName;
    /**
     * Copied from localDevice in initViews and again at the start of getPrinterConfiguration.
     * Later LOSManager requests and the read model use it, so it must be set before the
     * create_user chain starts.
     */
    private String deviceIPAddress;
    /**
     * Comes from the arguments, from the serial-number lookup in onViewCreated, or from the second
     * value of a "get_community" reply. It is used for user creation, for the stored admin
     * password, and for the comparison against the community string.
     */
    private String deviceSerialNumber;
    /**
     * Set by onAuthTokenSuccess or onPasswordUpdated. It is handed to child screens under
     * "accessToken" and used by retrieveData to build the request token.
     */
    private String authToken;
    /**
     * Holds the last child screen built by onClick or showAdminPasswordFragment. It is overwritten
     * on every tap.
     */
    private Fragment fragment;
    /**
     * The printer being configured. Nearly every request and child screen needs it, and onClick
     * does nothing while it or its level-of-service model is null.
     */
    private LocalDeviceEntity localDevice;
    /**
     * Filled either from the full configuration read in initData or from a
     * "supplier_data_request_batch" reply. It only supplies the subtitle of the supplier profile
     * card.
     */
    private OrderSuppliesModel supplierModel;
    private List<SmallCardContent> menuItems;
    private SoundModel soundModel;
    private LanguageModel languageModel;
    /**
     * The last full configuration returned by the "read_all_request_code" request. It is exposed
     * through getSetupPrinterModelData, saved in the instance bundle, and passed to FIKFragment.
     */
    private SetUpPrinterModel setUpPrinterModel;
    /**
     * registerForActivityResult
     * <p>
     * hold on to the instance returned by registerForActivityResult(),
     * which is of type ActivityResultLauncher
     */
    ActivityResultLauncher<Intent> sedonaUnableToLoginResultHandler =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // These launchers are created as field initializers because AndroidX
                        // requires registerForActivityResult to be called before the fragment is
                        // created. For this one, a result code of
                        // ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT opens the admin password
                        // prompt; any other outcome, including a null result, finishes the host
                        // activity.
                        if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_SHOW_PASSWORD_REQUIRED_ALERT)
                            showAdminPasswordPopup();
                        else
                            requireActivity().finish();
                    });

    /**
     * Launched from onSetFailure when the printer reports ADMIN_ACCOUNT_REQUIRED_CODE. A matching
     * result restarts the create_user chain through getPrinterConfiguration; any other result
     * closes the activity.
     */
    ActivityResultLauncher<Intent> sedonaAdminAccountRequiredHelperResultHandler =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Results that arrive after the fragment has left its activity are
                        // ignored, because requireActivity would throw at that point.
                        if (isFragmentPresent()) {
                            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCOUNT_REQUIRED) {
                                getPrinterConfiguration();
                            } else {
                                requireActivity().finish();
                            }
                        }

                    });

    /**
     * Launched from onGetFailure on HTTP 403. An ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED result
     * retries authentication; anything else closes the activity.
     */
    ActivityResultLauncher<Intent> sedonaGetAccountAccessForBiddenHelperResultHandler =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (isFragmentPresent()) {
                            if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                                authenticateUser();
                            } else {
                                requireActivity().finish();
                            }
                        }
                    });
                    /**
                     * A one-shot flag set through disableNoInternetAlert(). The next onViewCreated
                     * reads it to skip the offline dialog and then clears it.
                     */
                    private boolean disableNoInternetAlert = false;



                    /**
                     * The host activity is cast to FragmentCallback, so an activity that does not
                     * implement it makes this throw ClassCastException. Every navigation in this
                     * class goes through that callback.
                     */
                    @Override
                    public void onAttach(@NonNull Context context) {
                        super.onAttach(context);
                        if (isFragmentPresent())//called to check if this fragment is attached to its parent activity
                        {
                            fragmentCallback = (FragmentCallback) getActivity();
                        }
                    }

                    @Override
                    public void onDetach() {
                        super.onDetach();
                        // Clearing the reference makes the navigation paths skip their
                        // fragmentCallback calls after detach instead of reaching a destroyed
                        // activity.
                        fragmentCallback = null;
                    }

                    @Override
                    public void onCreate(@Nullable Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // A null bundle means first creation; the values then come only from the
                        // arguments read in initViews.
                        if (savedInstanceState != null) {
                            // Each value is restored only when its key exists, so a missing key
                            // keeps the field's declared default, for example false for fax
                            // capability.
                            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                                localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
                            }
                            if (savedInstanceState.containsKey(KEY_DEVICE_NAME)) {
                                deviceName = savedInstanceState.getString(KEY_DEVICE_NAME);
                            }
                            if (savedInstanceState.containsKey(KEY_DEVICE_SERIAL_NUMBER)) {
                                deviceSerialNumber = savedInstanceState.getString(KEY_DEVICE_SERIAL_NUMBER);
                            }
                            if (savedInstanceState.containsKey(KEY_IS_CAPABLE_OF_FAX)) {
                                isDeviceCapableOfFax = savedInstanceState.getBoolean(KEY_IS_CAPABLE_OF_FAX);
                            }
                            if (savedInstanceState.containsKey(KEY_RELOAD_DATA)) {
                                // reloadData lives in the base class. Restoring it keeps
                                // loadData's choice between the community-string check and a
                                // direct configuration read the same across recreation.
                                reloadData = savedInstanceState.getBoolean(KEY_RELOAD_DATA);
                            }
                            if (savedInstanceState.containsKey("accessToken")) {
                                authToken = savedInstanceState.getString("accessToken");
                            }
                            if (savedInstanceState.containsKey(KEY_SETUP_PRINTER_MODEL)) {
                                // The saved configuration is unpacked right away so the models
                                // exist again before any menu is built, without waiting for a new
                                // network read.
                                setUpPrinterModel = savedInstanceState.getParcelable(KEY_SETUP_PRINTER_MODEL);
                                initData(setUpPrinterModel);
                            }

                            //re-instantiate callbacks
                            Fragment activeFragment = getCurrentlyAddedFragment();
                            // Child screens receive this fragment as their callback through their
                            // constructors or factory methods, and recreation does not call those
                            // again. The child that is currently added is therefore handed this
                            // new instance explicitly so its updates still reach this screen.
                            if (activeFragment != null) {
                                if (activeFragment instanceof MeasurementFragment) {
                                    ((MeasurementFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof PowerSaverFragment) {
                                    ((PowerSaverFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof DateAndTimeFragment) {
                                    ((DateAndTimeFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof HomeWifiFragment) {
                                    ((HomeWifiFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof LanguageSettingsFragment) {
                                    ((LanguageSettingsFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof PrinterDetailsFragment) {
                                    ((PrinterDetailsFragment) activeFragment).reInstantiateCallback(this);
                                } else if (activeFragment instanceof AdminPasswordFragment) {
                                    ((AdminPasswordFragment) activeFragment).reInstantiateCallback(this);
                                }
                            }
                        }

                    }

                    /**
                     * getContentView
                     *
                     * @param context Context is used to get layout inflater instance.
                     * @return getContentView
                     **/
                    @Override
                    protected View getContentView(Context context, ViewGroup viewGroup) {
                        // The layout is inflated into the container the base class supplies.
                        // initViews later binds the swipe-refresh view found inside it.
                        return LayoutInflater.from(context).inflate(R.layout.fragment_device_settings, viewGroup);
                    }

                    /**
                     * getTitle
                     *
                     * @return getTitle
                     **/
                    @Override
                    protected String getTitle() {
                        // The localized title doubles as the app-bar subtitle set in onResume and
                        // updatePrinterNameAndIcon.
                        return getString(R.string.SDE_DEVICE_SETTINGS);
                    }

                    @Override
                    protected boolean showAsDialog() {
                        // Returning false tells the base class to show this screen as a full page
                        // rather than as a dialog, which is also why the button hooks at the end
                        // return nothing.
                        return false;
                    }

                    /**
                     * initViews
                     *
                     * @param view view
                     **/
                    @Override
                    protected void initViews(View view, Bundle savedInstanceState) {
                        // The binding is attached to the swipe-refresh container found inside the
                        // inflated view rather than to the inflated root.
                        fragmentDeviceSettingsBinding = DataBindingUtil.bind(view.findViewById(R.id.swipe_refresh_container));
                        if (fragmentDeviceSettingsBinding == null) {
                            return;
                        }
                        // Arguments use their own key names ("DEVICE_NAME", "DEVICE_SERIAL_NUMBER"
                        // and so on), which differ from the saved-state keys above.
                        if (getArguments() != null) {
                            deviceName = getArguments().getString("DEVICE_NAME");
                            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
                            deviceSerialNumber = getArguments().getString("DEVICE_SERIAL_NUMBER");
                            // Fax capability defaults to false and the community string defaults
                            // to "private" when the caller does not supply them.
                            isDeviceCapableOfFax = getArguments().getBoolean("device_capable_of_fax", Boolean.FALSE);
                            communityString = getArguments().getString("community_string", "private");
                            // The IP address is taken only when both the device and its address
                            // are present; otherwise deviceIPAddress stays null until
                            // getPrinterConfiguration sets it.
                            if (localDevice != null && localDevice.getIpAddress() != null) {
                                deviceIPAddress = localDevice.getIpAddress();
                            }
                        }
                        // Pull-to-refresh goes straight to getPrinterConfiguration, so a refresh
                        // restarts at user creation and skips the community-string step.
                        fragmentDeviceSettingsBinding.swipeRefreshContainer.setOnRefreshListener(this::getPrinterConfiguration);
                    }

                    /**
                     * onViewCreated
                     *
                     * @param view               view
                     * @param savedInstanceState savedInstanceState
                     **/
                    @Override
                    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
                        super.onViewCreated(view, savedInstanceState);
                        // Without a network connection no request is attempted at all. The menu is
                        // built from whatever models already exist, for example ones restored in
                        // onCreate.
                        if (WifiUtil.getInstance().isNetworkAvailable()) {
                            // The serial number is looked up from the printer only when it was not
                            // supplied and the device is known. User creation and the admin
                            // password both depend on it.
                            if (TextUtils.isEmpty(deviceSerialNumber) && localDevice != null) {
                                SerialNumberDataSource serialNumberDataSource = new SerialNumberDataSource();
                                serialNumberDataSource.getSerialNumber(localDevice.getIpAddress(), new SerialNumberDataSource.SerialNumberResponseCallback() {
                                    @Override
                                    public void onSerialNumberResponseReceived(SerialNumberData serialNumberData) {
                                        // Only a non-error reply with a non-empty serial is
                                        // accepted. If the lookup fails, the serial stays empty
                                        // and loading still goes ahead.
                                        if (serialNumberData != null && !serialNumberData.isError() && !TextUtils.isEmpty(serialNumberData.getSerialNumber())) {
                                            deviceSerialNumber = serialNumberData.getSerialNumber();
                                            if (isFragmentPresent()) {
                                                // The new serial is written into the device record
                                                // and persisted to favorites, so later screens and
                                                // launches do not need to look it up again.
                                                if (localDevice != null)
                                                    localDevice.setSerialNumber(serialNumberData.getSerialNumber());
                                                FavoritesManager.updatePrinterSerialNumber(DeviceSettingsFragment.this.getActivity(), localDevice.getDeviceID(),
                                                        localDevice.getSerialNumber());
                                            }
                                        }
                                        // loadData runs whether or not the lookup succeeded, so a
                                        // failed lookup never blocks the screen.
                                        loadData();
                                    }
                                });
                            } else {
                                loadData();
                            }
                        } else if (isFragmentPresent()) {
                            // Offline, the menus are still built so the screen is not empty. When
                            // a caller has asked for no alert through disableNoInternetAlert, the
                            // dialog is the only thing skipped.
                            if (disableNoInternetAlert) {
                                initialiseMenus();
                            } else {
                                AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                initialiseMenus();
                            }

                        }
                        // The flag is cleared after one use, so the next time the view is created
                        // the offline dialog shows again.
                        disableNoInternetAlert = false;
                        // The refresh listener is set again here, so refresh keeps working even
                        // when initViews returned early.
                        fragmentDeviceSettingsBinding.swipeRefreshContainer.setOnRefreshListener(this::getPrinterConfiguration);

                        // Hide the next button
                        handleNextButtonVisibility(Boolean.FALSE);
                    }

                    /**
                     * loadData - Load data based on the printer service type
                     */
                    private void loadData() {
                        // For example, with reloadData true and service type "X", loadData first
                        // asks the printer for its community string; with reloadData false it goes
                        // straight to getPrinterConfiguration. The flag is false when the user has
                        // just come back from a child screen that reported no change.
                        boolean isServiceTypeLevel3Or4 = (localDevice != null &&
                                localDevice.getLevelOfServiceModel() != null &&
                                (localDevice.getLevelOfServiceModel().getServiceType().equals("A") || localDevice.getLevelOfServiceModel().getServiceType().equals("X")));
                        // Only service types "A" and "X" take the community-string step. Every
                        // other device goes directly to getPrinterConfiguration, which for those
                        // types only fetches supplier data.
                        if (reloadData && isServiceTypeLevel3Or4) {
                            getCommunityString();
                        } else {
                            getPrinterConfiguration();

                        }

                    }

                    /**
                     * hideRefreshViewProgress
                     **/
                    private void hideRefreshViewProgress() {
                        // The spinner is stopped only when it is actually showing. The binding
                        // null check covers calls that arrive before initViews bound the view.
                        if ((fragmentDeviceSettingsBinding != null) && (fragmentDeviceSettingsBinding.swipeRefreshContainer.isRefreshing())) {
                            fragmentDeviceSettingsBinding.swipeRefreshContainer.setRefreshing(Boolean.FALSE);
                        }
                    }

                    /**
                     * onResume
                     **/
                    @Override
                    public void onResume() {
                        super.onResume();
                        // The title and subtitle are set again on every resume because child
                        // screens opened through fragmentCallback may have changed them.
                        if (isFragmentPresent() && (getActivity() instanceof BaseActivity)) {
                            ((BaseActivity) requireActivity()).allowExpandableAppbar();
                            ((BaseActivity) requireActivity()).setAppbarSubTitle(getTitle());
                            requireActivity().setTitle(deviceName);
                        }
                    }

                    /**
                     * initialiseMenus - This method is used to set the menu items
                     **/
                    protected void initialiseMenus() {
                        // The list is built on the calling thread, which may be a network callback
                        // thread. Only the view updates are posted to the UI thread.
                        menuItems = getMenuItems();
                        // If the fragment has already left its activity, the menu list is still
                        // refreshed but no view is touched.
                        if (!isFragmentPresent()) return;
                        requireActivity().runOnUiThread(() -> {
                            //Printer Name
                            fragmentDeviceSettingsBinding.printerNameTv.setText(deviceName);
                            setPrinterImage();
                            // A fresh adapter and layout manager are installed each time rather
                            // than updating the old adapter in place.
                            deviceSettingsAdapter = new DeviceSettingsAdapter(menuItems, this);
                            fragmentDeviceSettingsBinding.rvDeviceSettings.setLayoutManager(new LinearLayoutManager(getContext()));
                            fragmentDeviceSettingsBinding.rvDeviceSettings.setAdapter(deviceSettingsAdapter);

                        });
                    }

                    /**
                     * initData - This method is used to get data from the SetUpPrinterModel
                     *
                     * @param setUpPrinterModel setUpPrinterModel object
                     **/
                    private void initData(SetUpPrinterModel setUpPrinterModel) {
                        // A null model leaves every previously loaded model untouched.
                        if (setUpPrinterModel == null) return;
                        wifiModel = setUpPrinterModel.getPrinterWifiModel();
                        printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
                        dateAndTimeDataModel = setUpPrinterModel.getDateAndTimeDataModel();
                        measurementDataModel = setUpPrinterModel.getPrinterMeasurementDataModel();
                        faxModel = setUpPrinterModel.getFaxDetailsModel();
                        powerSaverModel = setUpPrinterModel.getPowerSaverModel();
                        soundModel = setUpPrinterModel.getSoundModel();
                        languageModel = setUpPrinterModel.getLanguageModel();
                        // The device record is updated only when printer details came back and the
                        // record has a device ID. The favorites update also needs the activity.
                        if (printerDetailsModel != null && localDevice != null && localDevice.getDeviceID() != null && isFragmentPresent()) {
                            localDevice.setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
                            localDevice.setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
                            // For example, friendly name "Office" gives the title "Office"; an
                            // empty friendly name falls back to the device's own name.
                            deviceName = TextUtils.isEmpty(localDevice.getPrinterFriendlyName()) ? localDevice.getName() : localDevice.getPrinterFriendlyName();

                            // Favorites are keyed by the cleaned form of the device ID, so the raw
                            // ID is passed through getCleanDeviceId first.
                            FavoritesManager.updatePrinterNameAndLocation(requireActivity(), new PrinterUtil().getCleanDeviceId(localDevice.getDeviceID()), printerDetailsModel);
                        }
                        // The supplier model is set outside the details check, so it is refreshed
                        // even when printer details are missing.
                        supplierModel = setUpPrinterModel.getOrderSuppliesModel();

                    }

                    /**
                     * getMenuItems
                     *
                     * @return getMenuItems
                     **/
                    protected List<SmallCardContent> getMenuItems() {
                        // A detached fragment gets an empty list, because every card title needs
                        // getString, which requires a context.
                        List<SmallCardContent> menuItems = new ArrayList<>();
                        if (!isFragmentPresent()) {
                            return menuItems;
                        }
                        // The LOSManager is built only when the level-of-service model exists.
                        // Without it the Wi-Fi card is never marked disabled.
                        LOSManager losManager = null;
                        if (localDevice != null && localDevice.getLevelOfServiceModel() != null) {
                            losManager = new LOSManager(localDevice.getLevelOfServiceModel().getPrinterClass());
                        }

                        // Each setting card below needs both its model to be loaded and a service
                        // type of "A" or "X". A device of any other type shows only the headers,
                        // the supplier profile card and what the later checks allow.
                        if (wifiModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            boolean isDisabled = false;
                            if (losManager != null) {
                                // The Wi-Fi card is shown but marked disabled when the printer
                                // class does not enable the connectivity menu.
                                isDisabled = !losManager.isDeviceSettingsMenuEnabled(getActivity(), getString(R.string.SDE_CONNECTIVITY));
                            }

                            // The subtitle is the SSID, or an empty string when the SSID is empty.
                            SmallCardContent wifi = new SmallCardContent(getString(R.string.SDE_WIFI_2).concat(" ").concat(getString(R.string.SETUP)), TextUtils.isEmpty(wifiModel.getSsid()) ? "" : (wifiModel.getSsid()), R.drawable.xglyph_connectivity_wifi_48, R.drawable.connectivity_icon_bg, 1, 4, isDisabled);
                            menuItems.add(wifi);
                        }
                        if (printerDetailsModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            // The subtitle joins the friendly name and the location with " \n",
                            // for example "Office \nFloor 2".
                            menuItems.add(new SmallCardContent(getString(R.string.SDE_ABOUT), printerDetailsModel.getFriendlyPrinterName() + " "
                                    + "\n" + printerDetailsModel.getFriendlyPrinterLocation(), R.drawable.xglyph_printer_details_warning_48, R.drawable.printer_details_icon_bg, 1, 1));
                        }
                        // This card has no icon; it is built with the title-and-two-integers
                        // constructor, like the other section headers in this method.
                        menuItems.add(new SmallCardContent(getString(R.string.SDE_GENERAL_SETTINGS), 0, 2));
                        if (languageModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            menuItems.add(new SmallCardContent(getString(R.string.SDE_LANGUAGE), languageModel.getDisplayLanguage(), R.drawable.xglyph_globe_xea_48, R.drawable.languagey_icon_bg, 1, 3));
                        }
                        if (dateAndTimeDataModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            SmallCardContent dateAndTime;
                            // With a date the subtitle is the date, " \n", then the time, or
                            // nothing when the time is null. Without a date the card shows the
                            // localized select-one prompt.
                            if (dateAndTimeDataModel.getDate() != null && !dateAndTimeDataModel.getDate().isEmpty()) {
                                String date = dateAndTimeDataModel.getDate();
                                dateAndTime = new SmallCardContent(getString(R.string.SDE_DATE_TIME), date + " \n" + (dateAndTimeDataModel.getTime() != null ? dateAndTimeDataModel.getTime() : ""),
                                        R.drawable.xglyph_date_time_48, R.drawable.date_time_icon_bg, 1, 6);
                            } else {
                                dateAndTime = new SmallCardContent(getString(R.string.SDE_DATE_TIME), getString(R.string.SDE_SELECT_ONE1), R.drawable.xglyph_date_time_48, R.drawable.date_time_icon_bg, 1, 6);
                            }
                            menuItems.add(dateAndTime);
                        }
                        if (measurementDataModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            // The measurement text depends on the printer class, which
                            // getMeasurementValues passes to the model's string getters.
                            String printerClass = localDevice.getLevelOfServiceModel().getPrinterClass();
                            SmallCardContent measurements = new SmallCardContent(getString(R.string.SDE_MEASUREMENTS), getMeasurementValues(printerClass), R.drawable.xglyph_measurements_48, R.drawable.measurements_icon_bg, 1, 5);
                            menuItems.add(measurements);
                        }
                        if (soundModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            SmallCardContent sound = new SmallCardContent(getString(R.string.SDE_SOUND), soundModel.getSoundState(), R.drawable.xglyph_sound_48, R.drawable.sound_icon_bg, 1, 8);
                            menuItems.add(sound);
                        }
                        if (powerSaverModel != null && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            // The power saver subtitle is built by the model from its current and
                            // maximum sleep timeouts.
                            SmallCardContent powerSaver = new SmallCardContent(getString(R.string.SDE_POWER_SAVER), powerSaverModel.getPowerSaverDisplayText(getActivity(), powerSaverModel.getSleepModeTimeOut(),
                                    powerSaverModel.getMaxSleepModeTimeOut()), R.drawable.xglyph_power_saver_48, R.drawable.power_saver_icon_bg, 1, 9);
                            menuItems.add(powerSaver);
                        }
                        // The supplier profile card is added for every service type. Its subtitle
                        // is the primary supplier's name, or an empty string when no supplier data
                        // is loaded.
                        SmallCardContent supplierProfile =
                                new SmallCardContent(
                                        getString(R.string.SDE_SUPPLIER_PROFILE),
                                        supplierModel != null && supplierModel.getPrimarySupplierEntity() != null ?
                                                supplierModel.getPrimarySupplierEntity().getPrimarySupplierName() : "",
                                        R.drawable.supplier_management_card_icon_without_bg,
                                        R.drawable.supplier_management_icon_bg,
                                        1,
                                        9
                                );

                        menuItems.add(supplierProfile);

                        // The feature-installation card appears only when FIKManager reports the
                        // machine supports feature keys and the service type is "A" or "X". It has
                        // no subtitle.
                        if (new FIKManager(localDevice.getLevelOfServiceModel()).isFikKeySupportingMachine() &&
                                (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                        localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            SmallCardContent fik = new SmallCardContent(getString(R.string.SDE_FEATURE_INSTALLATION), null,
                                    R.drawable.xglyph_box_xea_48, R.drawable.setup_printer_card_icon_bg, 1, 9);
                            menuItems.add(fik);
                        }

                        // The printer-apps header is created once and shared by the email and fax
                        // branches. The contains check finds this same instance, so the header is
                        // added at most once even when both branches run.
                        SmallCardContent printerApps = new SmallCardContent(getString(R.string.SDE_PRINTER_APPS_LC), 0, 11);

                        // The scan-to-email card needs service type "A" or "X" and a
                        // level-of-service model that reports an MFP.
                        if ((localDevice.getLevelOfServiceModel().getServiceType().equals("A") || localDevice.getLevelOfServiceModel().getServiceType().equals("X"))
                                && localDevice.getLevelOfServiceModel().isMFP()) {

                            SmallCardContent emailTo = new SmallCardContent(getString(R.string.SDE_EMAIL2), R.drawable.xglyph_scan_to_email_item_icon, R.drawable.power_saver_icon_bg, 5, 12);

                            if (!menuItems.contains(printerApps)) {
                                menuItems.add(printerApps);
                            }
                            menuItems.add(emailTo);
                        }


                        // The fax subtitle uses only the first fax entry. For example, number
                        // "5551234" and country "US" give "5551234 \nUS", and a null or empty list
                        // gives " \n".
                        SmallCardContent fax = new SmallCardContent(getString(R.string.SDE_FAX), (faxModel != null && !faxModel.isEmpty() ?
                                faxModel.get(0).getNumber() : "") + " \n"
                                + (faxModel != null && !faxModel.isEmpty() ? faxModel.get(0).getCountry() : ""),
                                R.drawable.xglyph_fax_48, R.drawable.fax_icon_bg, 1, 13);
                        if (isDeviceCapableOfFax && (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X"))) {
                            if (!menuItems.contains(printerApps)) {
                                menuItems.add(printerApps);
                            }
                            menuItems.add(fax);
                        }
                        // The security header and the admin password card are added only for
                        // service types "A" and "X". The card's subtitle comes from
                        // getCurrentAdminPassword.
                        SmallCardContent security = new SmallCardContent(getString(R.string.SDE_SECURITY), 0, 14);
                        SmallCardContent adminPassword = new SmallCardContent(getString(R.string.SDE_ADMIN_PASSWORD), getCurrentAdminPassword(),
                                R.drawable.xglyph_security_48, R.drawable.security_icon_bg, 4, 15);
                        if (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                localDevice.getLevelOfServiceModel().getServiceType().equals("X")) {
                            menuItems.add(security);
                            menuItems.add(adminPassword);
                        }


                        // The final order comes from SmallCardContent's natural ordering, not from
                        // the order of the add calls. Add order matters only among cards that
                        // compare as equal, because Collections.sort is stable.
                        Collections.sort(menuItems);

                        return menuItems;
                    }

                    /**
                     * Each getter is called twice, once for the null check and once for the value.
                     * A null result becomes an empty string.
                     */
                    private String getMeasurementValues(String printerClass) {

                        String unitString = measurementDataModel.getUnitString(getContext(), printerClass) != null ?
                                measurementDataModel.getUnitString(getContext(), printerClass) : "";
                        String paperSizeString = measurementDataModel.getPaperSizeString(getContext(), printerClass) != null ?
                                measurementDataModel.getPaperSizeString(getContext(), printerClass) : "";
                        // For example, unit "Inches" and paper size "Letter" give
                        // "Inches\nLetter".
                        if (!unitString.isEmpty() && !paperSizeString.isEmpty()) {
                            return unitString + "\n" + paperSizeString;
                        }
                        // With only one part present, that part alone is returned, and two empty
                        // parts give "".
                        return unitString.isEmpty() ? paperSizeString : unitString;
                    }

                    /**
                     * updateData
                     **/
                    @Override
                    public void updateData() {
                        // Marking reloadData true means the next loadData will check the community
                        // string again. This call itself goes straight to getPrinterConfiguration
                        // on the UI thread.
                        reloadData = Boolean.TRUE;
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(this::getPrinterConfiguration);
                        }
                    }

                    /**
                     * These SetupPrinterDataCallback hooks have empty bodies. This screen
                     * refreshes through updateData and the request chain instead.
                     */
                    @Override
                    public void updateConnectivityDetails() {
                    }

                    @Override
                    public void updateMeasurementDetails() {
                    }

                    @Override
                    public void updatePrinterDetailsData(@Nullable PrinterDetailsModel printerDetailsModel) {
                    }

                    @Override
                    public SetUpPrinterModel getSetupPrinterModelData() {
                        // Returns the last configuration read, or the one restored from saved
                        // state. It is null before the first successful read.
                        return setUpPrinterModel;
                    }

                    @Override
                    public void updateFaxDetails(@Nullable ArrayList<FaxDetailsModel> faxModel) {
                    }

                    @Override
                    public void triggerNextButtonClick() {

                    }


                    @Override
                    public void nextMenuVisibility(boolean status) {
                        // The floating button exists only in DeviceSettingsActivity. When shown,
                        // its label is the localized "done" text; when hidden, it is set to GONE.
                        if (isFragmentPresent() && getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) requireActivity()).showExtendedFloatingButton(status ? View.VISIBLE : View.GONE, getString(R.string.SDE_DONE_UC));
                        }
                    }


                    /**
                     * onUserAuthenticationCancelled
                     **/
                    @Override
                    public void onUserAuthenticationCancelled() {
                        // Only logged: cancelling authentication here neither stops the progress
                        // indicator nor closes the screen.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUserAuthenticationCancelled()");
                    }

                    /**
                     * onClick This method is used to handle menu list item Click
                     *
                     * @param view view
                     * @param item item
                     **/
                    @Override
                    public void onClick(View view, SmallCardContent item) {
                        // Nothing happens without a device, its level-of-service model, or an
                        // attached activity. Cards are matched by comparing their title with the
                        // same localized strings getMenuItems used, so a title change must be made
                        // in both places.
                        if (localDevice != null && localDevice.getLevelOfServiceModel() != null && isFragmentPresent()) {
                            // The Wi-Fi card title is built the same way as in getMenuItems, the
                            // Wi-Fi label plus a space plus the setup label, so the equality check
                            // matches.
                            if (item.getTitle().equals(getString(R.string.SDE_WIFI_2).concat(" ").concat(getString(R.string.SETUP)))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    // Clearing reloadData before opening a child screen means
                                    // loadData will not re-check the community string when the
                                    // user comes back, unless the child reports a change through
                                    // updateData or a language callback.
                                    reloadData = Boolean.FALSE;
                                    // The Wi-Fi screen gets the current Wi-Fi model, this fragment
                                    // as its callback, and the stored admin password.
                                    fragment = new HomeWifiFragment(wifiModel, this, 1, getCurrentAdminPassword(), localDevice);
                                    // Child screens share the bundle keys "deviceIPAddress",
                                    // "accessToken", "LOCAL_DEVICE", "Level_of_service" and
                                    // "is_vcc_export_setting_required". The setting screens here
                                    // always pass true for the last one.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putString("deviceId", localDevice.getDeviceID());
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    // Navigation goes through the host activity. When the fragment
                                    // is detached and the callback is null, the tap is only
                                    // logged.
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    } else {
                                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onClick callback in ");
                                    }

                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_ABOUT))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The printer-details screen receives the current details
                                    // model, so its fields start from the last read values.
                                    fragment = PrinterDetailsFragment.newInstance(1, printerDetailsModel, localDevice, this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    } else {
                                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onClick callback in ");
                                    }

                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }
                            } else if (item.getTitle().equals(getString(R.string.SDE_LANGUAGE))) {
                                // The language branch also requires the fragment to be attached.
                                // The factory also receives the activity and the printer class.
                                if (WifiUtil.getInstance().isNetworkAvailable() && isFragmentPresent()) {
                                    reloadData = Boolean.FALSE;
                                    fragment = LanguageSettingsFragment.getInstance(1, authToken, getCurrentAdminPassword(), (localDevice != null ? localDevice.getIpAddress() : null), languageModel, getActivity(),
                                            localDevice.getLevelOfServiceModel().getPrinterClass(), localDevice, this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    } else {
                                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onClick callback in ");
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_DATE_TIME))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The date-and-time screen receives the last read date model
                                    // and the stored admin password.
                                    fragment = DateAndTimeFragment.newInstance(1, dateAndTimeDataModel, this, localDevice, getCurrentAdminPassword());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_MEASUREMENTS))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The measurement screen reads the admin password from the
                                    // host activity rather than through getCurrentAdminPassword,
                                    // so this branch assumes the host is a DeviceSettingsActivity.
                                    fragment = MeasurementFragment.newInstance(1, measurementDataModel, this, ((DeviceSettingsActivity) requireActivity()).getCurrentAdminPassword(), localDevice);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    } else {
                                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onClick callback in ");
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_SOUND))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The sound screen is built with this fragment as its callback
                                    // but no sound model. It reads its settings itself using the
                                    // bundle.
                                    fragment = SoundFragment.newInstance(1, this, getCurrentAdminPassword(), localDevice);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    SoundFragment soundFragment = (SoundFragment) fragment;
                                    // Sound is shown as a dialog on this fragment's child fragment
                                    // manager instead of going through fragmentCallback.
                                    soundFragment.show(getChildFragmentManager(), getString(R.string.SDE_SOUND));
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_POWER_SAVER))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // Like the sound screen, the power saver screen gets no model
                                    // and loads its own data.
                                    fragment = PowerSaverFragment.newInstance(1, this, getCurrentAdminPassword(), localDevice);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }
                            } else if (item.getTitle().equals(getString(R.string.SDE_SUPPLIER_PROFILE))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    // Supplier data is fetched before any navigation. Which screen
                                    // opens depends on the helper's state after the fetch.
                                    SupplierManagementHelper supplierManagementHelper = new SupplierManagementHelper(requireContext(), localDevice);
                                    supplierManagementHelper.fetchData(result -> {
                                        if (isFragmentPresent()) {
                                            // The fetch callback may come off the main thread, so
                                            // the fragment transaction is posted to the UI thread.
                                            // It is skipped if the fragment detached meanwhile.
                                            requireActivity().runOnUiThread(() -> {
                                                // When the helper asks for supplier selection first,
                                                // the choose-supplier screen opens and reloadData is
                                                // left as it was; otherwise the supplier management
                                                // screen opens.
                                                if (supplierManagementHelper.shouldShowChooseSupplierScreen(true)) {
                                                    ChooseSupplierDetailsFragment chooseSupplierDetailsFragment = ChooseSupplierDetailsFragment.Companion.newInstance(localDevice);
                                                    if (fragmentCallback != null) {
                                                        fragmentCallback.onFragmentChangeCallback(chooseSupplierDetailsFragment, true);
                                                    }
                                                } else {
                                                    reloadData = Boolean.FALSE;
                                                    fragment = SupplierManagementFragment.Companion.newInstance(localDevice);
                                                    if (fragmentCallback != null) {
                                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                                    }
                                                }
                                            });

                                        }

                                        // The fetch callback must return a value, and nothing uses
                                        // it, so null is returned.
                                        return null;
                                    });
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }
                            } else if (item.getTitle().equals(getString(R.string.SDE_FAX))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The fax screen gets the full fax list and, unlike most
                                    // siblings, the device ID in the bundle.
                                    fragment = FaxFragment.newInstance(1, faxModel, this, getCurrentAdminPassword(), localDevice);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                                    bundle.putString("deviceId", localDevice.getDeviceID());
                                    bundle.putBoolean("is_vcc_export_setting_required", true);
                                    bundle.putString("accessToken", authToken);
                                    bundle.putParcelable("LOCAL_DEVICE", localDevice);
                                    bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                                    fragment.setArguments(bundle);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            }
                            else if (item.getTitle().equals(getString(R.string.SDE_EMAIL2))) {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Email is clicked.");
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The scan-to-email screen takes only the device and two fixed
                                    // values, with no bundle of shared keys.
                                    fragment = ScanToEmailFragment.Companion.newInstance(1, localDevice, false);
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fragment, true);
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }
                            } else if (item.getTitle().equals(getString(R.string.SDE_ADMIN_PASSWORD))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // Passing false marks this as a user-requested password change
                                    // rather than a follow-up to a failed authentication.
                                    showAdminPasswordFragment(Boolean.FALSE, communityString);
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            } else if (item.getTitle().equals(getString(R.string.SDE_FEATURE_INSTALLATION))) {
                                if (WifiUtil.getInstance().isNetworkAvailable()) {
                                    reloadData = Boolean.FALSE;
                                    // The feature-installation screen is given the whole
                                    // configuration model and the serial number rather than a
                                    // bundle.
                                    FIKFragment fikFragment = FIKFragment.newInstance(setUpPrinterModel, this, deviceSerialNumber, 1, getCurrentAdminPassword());
                                    if (fragmentCallback != null) {
                                        fragmentCallback.onFragmentChangeCallback(fikFragment, true);
                                    }
                                } else {
                                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                                }

                            }

                        }
                    }


                    /**
                     * isCreationSuccess is stored under "user_creation_success_FLAG".
                     * onAuthTokenFailure passes true, while the menu tap and the password dialogs
                     * pass false. The screen also carries the community string both as an argument
                     * and in the bundle.
                     */
                    private void showAdminPasswordFragment(boolean isCreationSuccess, String communityString) {
                        if (WifiUtil.getInstance().isNetworkAvailable()) {
                            fragment = AdminPasswordFragment.newInstance(1, this, communityString, deviceSerialNumber, localDevice);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("LOCAL_DEVICE", localDevice);
                            bundle.putBoolean("user_creation_success_FLAG", isCreationSuccess);
                            bundle.putParcelable("Level_of_service", localDevice.getLevelOfServiceModel());
                            bundle.putString("community_string", communityString);
                            fragment.setArguments(bundle);
                            if (fragmentCallback != null) {
                                fragmentCallback.onFragmentChangeCallback(fragment, true);
                            }
                        } else {
                            // Offline, the no-network dialog is shown only while the fragment is
                            // attached, since it needs a context.
                            if (isFragmentPresent()) {
                                AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                            }

                        }

                    }

                    /**
                     * getPrinterConfiguration
                     **/
                    private void getPrinterConfiguration() {
                        // Without a device IP address no request is sent and any progress
                        // indicator stays as it is.
                        if (localDevice != null && localDevice.getIpAddress() != null) {
                            deviceIPAddress = localDevice.getIpAddress();
                            if (!isFragmentPresent()) return;
                            // Service types "A" and "X" take the full chain: create user,
                            // authenticate, then read all settings. Other types only request
                            // supplier data, and the reply arrives as
                            // "supplier_data_request_batch" in onGetSuccess.
                            if (localDevice.getLevelOfServiceModel().getServiceType().equals("A") ||
                                    localDevice.getLevelOfServiceModel().getServiceType().equals("X")) {
                                requireActivity().runOnUiThread(() -> {
                                    // Progress started here is stopped by the success or failure
                                    // handler at the end of the chain.
                                    onAppProgressStart();
                                    LOSManager losWrapper = new LOSManager(getActivity(), "create_user", deviceIPAddress, localDevice.getLevelOfServiceModel().getPrinterClass(),
                                            this);
                                    // User creation uses the serial number, the stored admin
                                    // password and the community string. A 201 reply goes on to
                                    // authenticateUser through onSetSuccess.
                                    losWrapper.createUser(deviceSerialNumber, getCurrentAdminPassword(), localDevice, communityString);
                                });
                            } else {
                                // The supplier-only path builds the helper just to learn whether
                                // remote order supplies are enabled. This path starts no progress
                                // indicator.
                                SupplierManagementHelper supplierManagementHelper = new SupplierManagementHelper(requireContext(), localDevice);

                                LOSManager losWrapper = new LOSManager(getActivity(), "supplier_data_request_batch", deviceIPAddress,
                                        localDevice.getLevelOfServiceModel().getPrinterClass(), this);
                                losWrapper.getSupplierDetails(localDevice.getSerialNumber(), supplierManagementHelper.isRemoteOrderSuppliesIsEnabled(), null);

                            }
                        }
                    }

                    @Override
                    public void onAppProgressStop() {
                        // Every stop of the progress indicator also ends the pull-to-refresh
                        // spinner, so each failure path that stops progress also clears a manual
                        // refresh.
                        super.onAppProgressStop();
                        hideRefreshViewProgress();
                    }

                    /**
                     * updatePrinterNameAndIcon Refreshes the app bar title, subtitle and printer image
                     */
                    private void updatePrinterNameAndIcon() {
                        // Called after a full read because initData may have replaced deviceName
                        // with the printer's friendly name.
                        if (isFragmentPresent()) {
                            if (getActivity() instanceof BaseActivity) {
                                ((BaseActivity) requireActivity()).setAppbarSubTitle(getTitle());
                            }
                            requireActivity().setTitle(deviceName);
                            setPrinterImage();
                        }

                    }

                    /**
                     * The image loader calls back with a bitmap that is put straight into the
                     * header icon view through the binding.
                     */
                    private void setPrinterImage() {
                        PrinterUtil printerUtil = new PrinterUtil();
                        printerUtil.getPrinterImage(localDevice.printerIcons, localDevice.getDeviceID()
                                , ((bitmap ->
                                        fragmentDeviceSettingsBinding.printerIconIv.setImageBitmap(bitmap))));
                    }

                    /**
                     * onLanguageSelected
                     *
                     * @param languageModel languageModel
                     * @param speedPos      speedPos
                     **/
                    @Override
                    public void onLanguageSelected(LanguageModel languageModel, int speedPos) {
                        // A language change on the printer means cached settings may be stale.
                        // Setting reloadData makes the next loadData start with the
                        // community-string check again.
                        reloadData = Boolean.TRUE;
                    }

                    @Override
                    public void onSettingLanguageOnPrinterSuccess() {
                        reloadData = Boolean.TRUE;
                    }

                    @Override
                    public void onDestroy() {
                        // Unregistering releases the launchers' registry entries. The null checks
                        // only matter if destruction happens during construction.
                        super.onDestroy();

                        //call on destroy utility to unsubscribe the activity result launch
                        if (sedonaUnableToLoginResultHandler != null)
                            sedonaUnableToLoginResultHandler.unregister();
                        if (sedonaAdminAccountRequiredHelperResultHandler != null)
                            sedonaAdminAccountRequiredHelperResultHandler.unregister();
                        if (sedonaGetAccountAccessForBiddenHelperResultHandler != null)
                            sedonaGetAccountAccessForBiddenHelperResultHandler.unregister();
                        // reloadData is set true so a fresh instance created later starts with the
                        // community-string check.
                        reloadData = Boolean.TRUE;

                    }

                    /**
                     * onPasswordUpdated
                     **/
                    @Override
                    public void onPasswordUpdated(String authToken) {
                        // A password entered in the current-password prompt comes with a fresh
                        // token. Storing it before retrieveData lets the read use it.
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                this.authToken = authToken;
                                retrieveData();
                            });
                        }
                    }

                    @Override
                    public void onCurrentPasswordCancelled() {
                        if (isFragmentPresent()) {
                            // Cancelling the password prompt leaves no way to read the printer, so
                            // progress is stopped and the whole activity is closed.
                            onAppProgressStop();
                            requireActivity().finish();
                        }
                    }

                    @Override
                    public void onUnableToLogin() {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
                        // The troubleshooting helper's result goes to
                        // sedonaUnableToLoginResultHandler, which either prompts for the password
                        // again or closes the activity.
                        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
                    }

                    private void showChangePasswordDialog() {
                        if (isFragmentPresent()) {
                            // The message names the default admin account and the serial number.
                            // "Change password" opens the admin password screen, and cancel only
                            // dismisses.
                            AlertDialogUtil.showAlert(requireContext(), getString(R.string.SDE_ADMIN_PASSWORD), getString(R.string.SDE_WE_HAVE_CREATED, AdminPasswordModel.DEFAULT_FULL_NAME, deviceSerialNumber)
                                            .concat(" ").concat(getString(R.string.SDE_DO_WISH_CHANGE)), getString(R.string.SDE_CHANGE_PASSWORD21),
                                    ((dialog, which) -> {
                                        dialog.dismiss();
                                        showAdminPasswordFragment(Boolean.FALSE, communityString);
                                    }), getString(R.string.b_cancel),
                                    ((dialog, which) -> {
                                        dialog.dismiss();
                                    }));
                        }
                    }


                    /**
                     * onSaveInstanceState
                     *
                     * @param outState outState
                     **/
                    @Override
                    public void onSaveInstanceState(@NonNull Bundle outState) {
                        // The same fields onCreate restores. The full configuration model is
                        // included so settings can be shown again without a new read.
                        super.onSaveInstanceState(outState);
                        outState.putParcelable("LOCAL_DEVICE", localDevice);
                        outState.putString(KEY_DEVICE_NAME, deviceName);
                        outState.putString(KEY_DEVICE_SERIAL_NUMBER, deviceSerialNumber);
                        outState.putBoolean(KEY_IS_CAPABLE_OF_FAX, isDeviceCapableOfFax);
                        outState.putBoolean(KEY_RELOAD_DATA, reloadData);
                        outState.putString("accessToken", authToken);
                        outState.putParcelable(KEY_SETUP_PRINTER_MODEL, setUpPrinterModel);
                    }


                    @Override
                    public void onGetSuccess(String requestCode, Object... params) {
                        // Replies are dispatched by request code. The last branch instead matches
                        // any reply whose first value is a SetUpPrinterModel.
                        if (isFragmentPresent()) {
                            if (requestCode != null && requestCode.equals("supplier_data_request_batch")) {
                                // The supplier-only reply replaces just the supplier model and
                                // rebuilds the menu. Other models stay as they were.
                                supplierModel = (OrderSuppliesModel) params[0];
                                initialiseMenus();
                            } else if (requestCode != null && requestCode.equals("get_community")) {
                                // Progress is stopped before the null check, so an empty reply
                                // still clears the indicator but then ends the chain.
                                onAppProgressStop();
                                if (params == null) {
                                    return;
                                }
                                String community = (String) params[0];
                                // An optional second value carries the serial number and replaces
                                // the stored one before the comparison below.
                                if (params.length > 1 && params[1] != null) {
                                    deviceSerialNumber = (String) params[1];
                                }
                                if (community != null) {
                                    communityString = community;
                                }

                                // For example, community "ABC123" and serial "ABC123" give a
                                // match, so the user must change the password first: cancel closes
                                // the activity and the other button opens the admin password
                                // screen. With no match, the chain continues with user creation.
                                if (community != null && community.equals(deviceSerialNumber)) {
                                    if (isFragmentPresent()) {
                                        requireActivity().runOnUiThread(() ->
                                                AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PLEASE_CHANGE_PASSWORD1),
                                                        getString(R.string.SDE_CANCEL),
                                                        (dialog1, which) -> {
                                                            if (isFragmentPresent()) {
                                                                requireActivity().finish();
                                                            }
                                                        }, getString(R.string.SDE_CHANGE_PASSWORD),
                                                        (dialog1, which) -> showAdminPasswordFragment(false, communityString)));
                                    }
                                } else {
                                    // A non-matching or null community continues the normal chain
                                    // at user creation.
                                    getPrinterConfiguration();
                                }
                            } else if (params != null && params.length > 0 && params[0] instanceof SetUpPrinterModel) {
                                requireActivity().runOnUiThread(() -> {
                                    setUpPrinterModel = (SetUpPrinterModel) params[0];
                                    setUpPrinterModel.setSerialNumber(deviceSerialNumber);
                                    setUpPrinterModel.setIpAddress(deviceIPAddress);
                                    setUpPrinterModel.setLocalDevice(localDevice);
                                    initData(setUpPrinterModel);
                                    initialiseMenus();
                                    updatePrinterNameAndIcon();
                                    onAppProgressStop();
                                });
                            }

                        }
                    }

                    @Override
                    public void onGetFailure(String requestCode, Object... params) {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                // Every failure stops progress first. The first value, when it is
                                // an Integer, is treated as a status code.
                                onAppProgressStop();
                                if (params.length > 0 && params[0] instanceof Integer
                                ) {
                                    int statusCode = (int) params[0];
                                    // Status 495 is handed to whichever host activity supports
                                    // throwCertificateException. Any other host is only logged.
                                    if (statusCode == 495) {
                                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Thrown certificate on SetUpPrinterActivityNew");
                                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Thrown certificate on DeviceSettingsActivity");
                                        } else {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity is not an instance of getActivity()");
                                        }
                                    } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                        // HTTP 403 opens the admin-permission helper activity. Its
                                        // result either retries authentication or closes the
                                        // activity.
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                                "Account access Forbiden: " + statusCode);
                                        startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaGetAccountAccessForBiddenHelperResultHandler);
                                    } else {
                                        // Any other status shows a long snackbar asking the user
                                        // to try again, and the screen stays open.
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to read printer information. SnackBar is shown");
                                        SnackBarUtil.showSnackBarLongMessage(requireView(), getString(R.string.SDE_UNABLE_READ_PRINTER)
                                                .concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
                                    }
                                } else {
                                    // With no status code the cause is unknown, so the dialog
                                    // shown closes the activity when acknowledged.
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to read printer information. SnackBar is shown");
                                    showPrinterConnectionInterruptedDialog();
                                }
                            });
                            // This log line runs on the calling thread. It can appear before the
                            // posted block when this method is called off the UI thread.
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetFailure: ");
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity is not Present: ");

                        }
                    }

                    @Override
                    public void onSetSuccess(String requestCode, Object... params) {
                        // Set replies come from the create_user and authenticate_user requests,
                        // and their handlers run on the UI thread.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSetSuccess: ");
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                if (requestCode.equals("create_user")) {
                                    // A missing or non-Integer status is treated as 201, which
                                    // lets authentication proceed.
                                    int statusCode = params != null && params.length > 0 && params[0] instanceof Integer ? (int) params[0] : HttpURLConnection.HTTP_CREATED;
                                    onCreateUserSuccess(statusCode);
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User created successfully.");
                                } else if (requestCode.equals("authenticate_user")) {
                                    // Up to three strings are read in order (access token, user
                                    // key, portal key); each missing one becomes null.
                                    onAuthTokenSuccess(params.length > 0 ? (String) params[0] : null,
                                            params.length > 1 ? (String) params[1] : null,
                                            params.length > 2 ? (String) params[2] : null);
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User authenticated successfully.");
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSetSuccess. But not matching with any request code");
                                }
                            });
                        }
                    }

                    @Override
                    public void onSetFailure(String requestCode, Object... params) {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                // A missing status defaults to 200, which matches neither special
                                // case and falls through to the request-code switch.
                                int statusCode = params.length > 0 ? (int) params[0] : HttpURLConnection.HTTP_OK;
                                onAppProgressStop();
                                // HTTP 401 from either request asks for the current admin
                                // password. A password entered there comes back through
                                // onPasswordUpdated.
                                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    showAdminPasswordPopup();
                                } else if (statusCode == AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE) {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                            "Admin account not found: " + statusCode);
                                    startSedonaAuthHelperActivity(localDevice, "show_admin_account_required_screen", sedonaAdminAccountRequiredHelperResultHandler);
                                } else {
                                    switch (requestCode) {
                                        case "create_user": {
                                            // The second value, when present, is an error code
                                            // string that onCreateUserFailed checks.
                                            String errorCode = params.length > 1 ? (String) params[1] : null;
                                            onCreateUserFailed(statusCode, errorCode);
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "createUserFailed: " + errorCode
                                                    + " statusCode:" + statusCode);
                                            break;
                                        }
                                        case "authenticate_user": {
                                            String errorCode = params.length > 1 ? (String) params[1] : null;
                                            // Authentication failures are sorted further by
                                            // onAuthTokenFailure using the status and error body.
                                            onAuthTokenFailure(statusCode, errorCode);
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onAuthTokenFailure: " + errorCode
                                                    + " statusCode:" + statusCode);
                                            break;
                                        }
                                        default: {
                                            // Any other failing set request only shows a snackbar.
                                            // Progress was already stopped above.
                                            SnackBarUtil.showSnackBarLongMessage(requireView(), getString(R.string.SDE_UNABLE_READ_PRINTER));
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unable to read printer information");
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    private void showAdminPasswordPopup() {
                        // The prompt text is fixed. When there is no device, no prompt is shown
                        // and only the log line runs.
                        String message = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS);
                        if (localDevice != null) {

                            AdminCurrentPasswordFragment currPasswordFragment = new AdminCurrentPasswordFragment(localDevice.getIpAddress(), localDevice.getName(),
                                    localDevice.getDeviceID(), message, this, localDevice.getLevelOfServiceModel(), localDevice, communityString, aBoolean -> {
                                        // Password could not be verified: inform the user and close the screen
                                        if (isFragmentPresent() && !aBoolean) {
                                            // A false result means the password could not be
                                            // verified. The alert's OK button closes the activity.
                                            requireActivity().runOnUiThread(() ->
                                                    AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),
                                                            getString(R.string.SDE_OK),
                                                            (dialog, which) -> {
                                                                requireActivity().finish();
                                                            }));
                                        }
                                    });

                            // A dialog cannot be committed after the state is saved without an
                            // IllegalStateException, so in that case the prompt is skipped and
                            // only logged.
                            if (!isStateSaved())
                                currPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
                            else
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cannot show Current Admin Password Screen after onSavedInstanceState");

                        }
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
                    }

                    /**
                     * Handles the successful creation of a user on the printer.
                     *
                     * @param statusCode an integer representing the result of the user creation operation.
                     *                   201 means the user was created and is authenticated next.
                     */
                    private void onCreateUserSuccess(int statusCode) {
                        // All work runs on the UI thread and only while attached, because it may
                        // show a dialog.
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                LOSManager losWrapper = new LOSManager(getActivity(), localDevice.getLevelOfServiceModel().getPrinterClass());
                                // When the printer class wants the default-account
                                // acknowledgement, the serial number is stored as the device's key
                                // in the secure vault before the change-password dialog is shown.
                                if (losWrapper.shouldShowDefaultAdminAccountCreatedAcknowledgement()) {
                                    SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice), deviceSerialNumber);
                                    showChangePasswordDialog();
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "showChangePasswordDialog()");
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "shouldShowDefaultAdminAccountCreatedAcknowledgement()");
                                }
                                // Only a 201 status continues to authentication. Any other success
                                // status stops the chain here with progress still running.
                                if (statusCode == HttpURLConnection.HTTP_CREATED) {
                                    authenticateUser();
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "authenticateUser() triggered");
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "non userCreatedStatus: " + statusCode);
                                }
                            });

                        }
                    }

                    private void onCreateUserFailed(int statusCode, String errorCode) {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                // A 400 with error code "AUTH_ERROR" is treated as a user that
                                // already exists and goes straight to authentication. Every other
                                // failure ends with the closing dialog.
                                if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST && errorCode != null && errorCode.equals("AUTH_ERROR")) {
                                    authenticateUser();
                                } else {
                                    onAppProgressStop();
                                    showPrinterConnectionInterruptedDialog();
                                }
                            });
                        }


                    }

                    /**
                     * The full read is the last step of the chain, and its reply is handled by the
                     * SetUpPrinterModel branch of onGetSuccess.
                     */
                    private void retrieveData() {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                onAppProgressStart();
                                SupplierManagementHelper supplierManagementHelper = new SupplierManagementHelper(requireContext(), localDevice);
                                // Supplier data is fetched first because the read needs to know
                                // whether the firmware supports remote supplier data.
                                supplierManagementHelper.fetchData(result -> {

                                    LOSManager losWrapper = new LOSManager(getActivity(), "read_all_request_code", deviceIPAddress,
                                            localDevice.getLevelOfServiceModel().getPrinterClass(), this);
                                    // The token comes from LOSManager.getToken using the stored
                                    // authToken, the device and its printer class.
                                    losWrapper.getDeviceConfiguration(LOSManager.getToken(getActivity(), authToken, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()),
                                            isDeviceCapableOfFax,
                                            localDevice.getDeviceID(),
                                            localDevice.getSerialNumber(),
                                            supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData());
                                    return null;
                                });

                            });
                        }
                    }

                    /**
                     * authenticateUser
                     **/
                    private void authenticateUser() {
                        // Authentication uses the user key stored for this device ID plus the
                        // current admin password and community string. Its reply arrives as
                        // "authenticate_user" in onSetSuccess or onSetFailure.
                        onAppProgressStart();
                        LOSManager losWrapper = new LOSManager(getActivity(), "authenticate_user", deviceIPAddress, localDevice.getLevelOfServiceModel().getPrinterClass()
                                , this);
                        losWrapper.authenticateUser(SecureVaultUtil.getInstance().getDeviceUKey(getActivity(), localDevice.getDeviceID()),
                                getCurrentAdminPassword(), localDevice, communityString);
                    }

                    /**
                     * The access token is stored before switching threads, so retrieveData sees
                     * it. Each returned key is written to the vault only when present, and then
                     * the full read starts.
                     */
                    public void onAuthTokenSuccess(String access_token, String uKey, String portalKey) {
                        if (isFragmentPresent()) {
                            authToken = access_token;
                            requireActivity().runOnUiThread(() -> {
                                if (portalKey != null) {
                                    // The portal key is stored through setDeviceUKey and the uKey
                                    // value through setDevicePKey, both under the device's secure
                                    // key.
                                    SecureVaultUtil.getInstance().setDeviceUKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice), portalKey);
                                }
                                if (uKey != null) {
                                    SecureVaultUtil.getInstance().setDevicePKey(requireActivity(), SecureVaultUtil.getSecureKey(localDevice), uKey);
                                }
                                retrieveData();
                            });
                        }
                    }

                    /**
                     * Sorts authentication failures into three outcomes: certificate error,
                     * password prompt, or the admin password screen with an error toast.
                     */
                    public void onAuthTokenFailure(int statusCode, String errorBody) {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> {
                                onAppProgressStop();
                                // Status 495 is passed to the host only when it is a
                                // DeviceSettingsActivity; otherwise nothing more happens.
                                if (statusCode == 495) {
                                    if (getActivity() instanceof DeviceSettingsActivity)
                                        ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                                } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // On 401 the password prompt opens, the floating button is
                                    // first made visible with no label, and then
                                    // nextMenuVisibility(false) hides it again.
                                    showAdminPasswordPopup();
                                    if (getActivity() instanceof DeviceSettingsActivity) {
                                        ((DeviceSettingsActivity) requireActivity()).showExtendedFloatingButton(View.VISIBLE, null);
                                    }
                                    nextMenuVisibility(Boolean.FALSE);
                                } else {
                                    // Other failures open the admin password screen with the
                                    // creation flag true, then show a toast whose text
                                    // ResponseMessageUtils derives from the error body.
                                    showAdminPasswordFragment(Boolean.TRUE, communityString);
                                    if (isFragmentPresent()) {
                                        ToastUtil.showToastShortMessage(getActivity(), ResponseMessageUtils.getErrorMessageFromCode(getActivity(), errorBody));
                                    }
                                }
                            });
                        }
                    }

                    /**
                     * getCommunityString
                     **/
                    private void getCommunityString() {
                        // Without a device there is nothing to query, so no progress indicator is
                        // started.
                        if (localDevice == null) return;
                        onAppProgressStart();
                        // The reply comes back as "get_community" in onGetSuccess, which stops
                        // progress and decides between the change-password alert and user
                        // creation.
                        LOSManager losWrapper = new LOSManager(getActivity(), "get_community", localDevice.getIpAddress(), localDevice.getLevelOfServiceModel().getPrinterClass(), this);
                        losWrapper.getCommunityString(deviceSerialNumber);
                    }

                    /**
                     * getCurrentAdminPassword
                     *
                     * @return currentAdminPassword
                     */
                    private String getCurrentAdminPassword() {
                        // The password is looked up from the device and serial number each time,
                        // so a serial learned later is used in later requests.
                        return SnmpSetWrapper.getCurrentPassword(getActivity(), localDevice, deviceSerialNumber);
                    }

                    @Override
                    protected void setAnalyticsScreenView(boolean analyticsSent) {
                        // The screen view is recorded only once. The base class is told it has
                        // been sent before the event is logged.
                        if (analyticsSent == Boolean.FALSE) {
                            super.setAnalyticsScreenView(Boolean.TRUE);

                            AnalyticsWrapper.recordCustomScreenView(
                                    FirebaseAnalyticsBuilder.Builder.newInstance()
                                            .setScreenName("device_settings_screen")
                                            .setScreenClass(this.getClass().getSimpleName())
                            );
                        }
                    }

                    /**
                     * The alert's only button closes the whole activity, so every path that
                     * reaches here ends the settings flow.
                     */
                    public void showPrinterConnectionInterruptedDialog() {
                        if (isFragmentPresent()) {
                            requireActivity().runOnUiThread(() -> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),
                                    getString(R.string.SDE_OK),
                                    (dialog, which) -> {
                                        requireActivity().finish();
                                    }));
                        }
                    }

                    /**
                     * Lets the caller suppress the offline dialog for the next onViewCreated only.
                     */
                    public void disableNoInternetAlert() {
                        disableNoInternetAlert = true;
                    }

    /**
     * No connection option applies to this screen, so the selection is ignored.
     */
    @Override
    public void onConnectToDeviceThroughOptionSelected(int optionPosition) {

    }

    /**
     * The dialog button hooks are empty because showAsDialog returns false, and the label getters
     * below return null so no buttons are supplied.
     */
    @Override
    protected void onPositiveButtonClick(View view) {

    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    @Override
    protected void onNegativeButtonClick(View view) {

    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {




        return null;
    }

    @Override
    protected int getStyle() {
        // Returns 0, meaning no specific style is supplied to the base class.
        return 0;
    }
}
