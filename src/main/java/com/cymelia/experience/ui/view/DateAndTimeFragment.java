/*
 * Screen for viewing and editing a printer's region, time zone, date, date format, time and
 * 12/24-hour clock, shown as a RecyclerView menu of DateAndTimeMenuModel rows backed by one
 * DateAndTimeDataModel. initViews builds the rows from the model and starts the printer reads, and
 * helper setters later find rows by their localized title and notify the adapter. Reads and writes
 * go through LOSManager, with this fragment as the DeviceResponseListener. Each Date or Time tap
 * first fetches NTP settings, and the picker opens only when NTP is reported off. Authentication
 * errors lead to an admin password dialog or an auth helper activity, whose result retries either
 * the update or the first fetch.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterDateAndTimeBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.OnPasswordUpdateListener;
import com.cymelia.experience.interfaces.RegionSelectionCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.TimeZoneSelectionCallback;
import com.cymelia.experience.los.manager.DateAndTimeManager;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.DeviceSettingsMenuManager;
import com.cymelia.experience.ui.adapter.DateAndTimeMenuAdapter;
import com.cymelia.experience.ui.listener.DateFormatClickCallback;
import com.cymelia.experience.ui.listener.DateFormatTemplate;
import com.cymelia.experience.ui.listener.DateSelectionCallback;
import com.cymelia.experience.ui.listener.TimeSelectionCallback;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.DatePickerMaterial;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.TimePickerMaterial;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeMenuModel;
import com.cymelia.experience.ui.viewmodel.DateFormat;
import com.cymelia.experience.ui.viewmodel.DateFormatModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.DateUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;

public class DateAndTimeFragment extends SetUpPrinterBaseDialogFragment implements RegionSelectionCallback,
        TimeZoneSelectionCallback, DateSelectionCallback, TimeSelectionCallback, DateFormatClickCallback,
        DateAndTimeMenuAdapter.DateAndTimeItemClickCallback, DeviceResponseListener, OnPasswordUpdateListener  {
    /**
     * Log tag passed to every LogUtils call in this class.
     */
    public static final String TAG = "DATE_AND_TIME_SETTINGS_PAGE";
    /**
     * Bundle keys for the values that onSaveInstanceState writes and onCreate reads back after
     * recreation.
     */
    private static final String KEY_DATE_TIME_MODEL = "KEY_SETUP_PRINTER_MODEL";
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    /**
     * Record whether a picker was open when the fragment stopped, so that onViewCreated can reopen
     * it after recreation.
     */
    private static final String IS_TIME_PICKER_VISIBLE = "IS_TIME_PICKER_VISIBLE";
    private static final String IS_DATE_PICKER_VISIBLE = "IS_DATE_PICKER_VISIBLE";
    /**
     * Bound in initViews. Each UI helper returns early while it is still null.
     */
    private SetupPrinterDateAndTimeBinding setupPrinterDateAndTimeBinding;
    private DateAndTimeDataModel dateAndTimeDataModel;
    private FragmentCallback fragmentCallback;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private LocalDeviceEntity localDevice;
    /**
     * Kept so that a second tap does not stack a second picker, and so that onStop can see whether
     * the picker is on screen.
     */
    private MaterialDatePicker datePicker;
    private MaterialTimePicker timePicker;
    private DateAndTimeMenuAdapter adapter;
    /**
     * Gates updateDateAndTime, which does nothing while this is false. getDateAndTime overwrites
     * it from the "is_vcc_export_setting_required" argument.
     */
    private boolean isLoadSettingFromPrinter = Boolean.TRUE;
    private String printerIpAddress;
    private String accessToken;
    private String adminPassword;
    /**
     * A single progress dialog shared by every request. Each response handler dismisses it, and
     * getNTPSettings reuses it when it is already showing.
     */
    private AlertDialog progressDialog;
    /**
     * True only on first creation. onCreate clears it when restoring, so a recreated fragment does
     * not fetch again, and initViews clears it after the first fetch. updateDateAndTimeSettings
     * sets it back to true.
     */
    private boolean loadDateAndTimeFromPrinter = Boolean.TRUE;
    /**
     * Rows shown by the adapter. The helpers match rows by comparing getTitle() with localized
     * strings, so those strings must equal the titles used in createDateTimeMenuList.
     */
    private ArrayList<DateAndTimeMenuModel> dateTimeMenuList = new ArrayList<>();
    private boolean isDatePickerShowing = Boolean.FALSE;
    private boolean isTimePickerShowing = Boolean.FALSE;
    /**
     * Set when the user picks a date or time. It is passed with the update request and chooses the
     * cached-until-reboot path in updateDateAndTime.
     */
    private boolean isDateAndTimeUpdated = false;
    /**
     * Records which cell tap started the current NTP request, so that the NTP response knows which
     * picker to open. Both flags are cleared once that response is handled.
     */
    private boolean dateCellClickFired = Boolean.FALSE;
    private boolean timeCellClickFired = Boolean.FALSE;
    /**
     * Set by any non-empty read response. After re-authentication it decides whether to retry the
     * update or the initial read.
     */
    boolean isDataFromPrinterIsFetched = Boolean.FALSE;
    private static final String KEY_IS_LOAD_SETTINGS_FROM_PRINTER = "KEY_IS_LOAD_SETTINGS_FROM_PRINTER";
    private static final String KEY_PRINTER_IP_ADDRESS = "KEY_PRINTER_IP_ADDRESS";
    private static final String KEY_COMMING_FROM_SUMMARY = "KEY_COMMING_FROM_SUMMARY";

    /**
     * Comes from the "summary_screen" argument or from saved state. It enables the Done label and
     * the restore-on-back behaviour.
     */
    private boolean comingFromSummary;
    /**
     * Snapshot of the model as it was on opening, written back on back navigation from the
     * summary.
     */
    private DateAndTimeDataModel existingDateAndTimeDataModel;

    /**
     * Casts the host activity to FragmentCallback. A host that does not implement it leaves
     * fragmentCallback null, and the region and time zone cells then do nothing because they check
     * for null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            fragmentCallback = (FragmentCallback) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Attach lifecycle(): " + e.getMessage());
        }
    }

    /**
     * Drops the activity reference so that no navigation callback is made after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        fragmentCallback = null;
    }

    /**
     * Result handler for the "unable to login" helper activity, registered as a field so that
     * registration happens before the fragment is created. The password-required result reopens
     * the password popup. Any other result, including a cancel, finishes the host activity.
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

    @Override
    public void onDestroy() {
        // Both launchers are unregistered before super.onDestroy so that no result is delivered to
        // a destroyed fragment.
        if (sedonaUnableToLoginResultHandler != null) {
            sedonaUnableToLoginResultHandler.unregister();
        }
        if (sedonaRetryAccountAccessForBiddenHelperResultHandler != null) {
            sedonaRetryAccountAccessForBiddenHelperResultHandler.unregister();
        }
        super.onDestroy();
    }

    /**
     * Result handler for the admin-permission helper. On the admin-access result it retries the
     * update if printer data was already fetched, and otherwise the first read. Any other result
     * finishes the activity.
     */
    ActivityResultLauncher<Intent> sedonaRetryAccountAccessForBiddenHelperResultHandler = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(isFragmentPresent()) {
                    if (result != null && result.getResultCode() == SedonaAuthHelperActivity.ACTIVITY_RESULT_ADMIN_ACCESS_REQUIRED) {
                        if (isDataFromPrinterIsFetched) {
                            updateDateAndTime();
                        } else {
                            getDateAndTime();
                        }
                    } else {
                        requireActivity().finish();
                    }
                }
            });

    /**
     * Sets the fields directly rather than through arguments. Only some of them are written to
     * saved state: setupPrinterDataCallback and adminPassword are not, and reInstantiateCallback
     * lets the host reattach the callback.
     */
    public static DateAndTimeFragment newInstance(int screenType, DateAndTimeDataModel dateTimeSettingModel, SetupPrinterDataCallback setupPrinterDataCallback, LocalDeviceEntity localDeviceEntity, String adminPassword) {
        DateAndTimeFragment dateAndTimeFragment = new DateAndTimeFragment();
        dateAndTimeFragment.screenType = screenType;
        dateAndTimeFragment.dateAndTimeDataModel = dateTimeSettingModel;
        dateAndTimeFragment.setupPrinterDataCallback = setupPrinterDataCallback;
        dateAndTimeFragment.localDevice = localDeviceEntity;
        dateAndTimeFragment.adminPassword = adminPassword;
        return dateAndTimeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreation path: restores every value saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            dateAndTimeDataModel = savedInstanceState.getParcelable(KEY_DATE_TIME_MODEL);
            localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
            screenType = savedInstanceState.getInt(KEY_SCREEN_TYPE);
            isDatePickerShowing = savedInstanceState.getBoolean(IS_DATE_PICKER_VISIBLE);
            isTimePickerShowing = savedInstanceState.getBoolean(IS_TIME_PICKER_VISIBLE);
            accessToken = savedInstanceState.getString("accessToken");
            isLoadSettingFromPrinter = savedInstanceState.getBoolean(KEY_IS_LOAD_SETTINGS_FROM_PRINTER);
            printerIpAddress = savedInstanceState.getString(KEY_PRINTER_IP_ADDRESS);
            comingFromSummary = savedInstanceState.getBoolean(KEY_COMMING_FROM_SUMMARY);
            // A region or time zone selection screen that was open before recreation still holds a
            // callback to the old instance, so it is pointed at this one.
            Fragment currentFragment = getCurrentlyAddedFragment();
            if (currentFragment != null) {
                if(currentFragment instanceof RegionSelectionFragment){
                    ((RegionSelectionFragment)currentFragment).reInstantiateCallback(this);
                }else if(currentFragment instanceof TimezoneSelectionFragment){
                    ((TimezoneSelectionFragment)currentFragment).reInstantiateCallbacks(this);
                }
            }
            // A restored fragment keeps the restored model instead of reading the printer again.
            loadDateAndTimeFromPrinter = Boolean.FALSE;
        } else {
            // Fresh creation never reopens a picker.
            isTimePickerShowing = false;
            isDatePickerShowing = false;
        }

    }

    /**
     * With a non-null root, LayoutInflater.inflate attaches the layout to container and returns
     * container.
     */
    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_date_and_time, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_DATE_TIME);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    /**
     * Only logs. No save is triggered from here.
     */
    @Override
    protected void onPositiveButtonClick(View view) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onPositiveButtonClick");
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    /**
     * Logs, then closes the screen through the base class dismissal.
     */
    @Override
    protected void onNegativeButtonClick(View view) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onNegativeButtonClick");
        safeDismiss();
    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    @Override
    protected int getStyle() {
        return 0;
    }

    /**
     * Binds the layout and decides how to snapshot the model. It then builds the rows, starts the
     * first read when needed, installs the back handler, attaches the adapter and requests NTP
     * settings.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The binding wraps the root_view child, not the whole inflated container.
        setupPrinterDateAndTimeBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if(getArguments() != null){
            comingFromSummary = getArguments().getBoolean("summary_screen");
        }
        if(comingFromSummary && getActivity() instanceof SetUpPrinterActivityNew){
            ((SetUpPrinterActivityNew)getActivity()).nextMenuText(getString(R.string.SDE_DONE_UC));
            // The summary's model is edited in place, so a copy of it as it was on opening is
            // kept for back to put back. It is taken once, not again on return from a child screen.
            if (existingDateAndTimeDataModel == null && dateAndTimeDataModel != null) {
                // Parcel round trip: writing the model and creating a new one from the same parcel
                // yields an independent copy. setDataPosition(0) rewinds the parcel so that
                // reading starts at the first written field, and recycle returns it to the pool.
                Parcel parcel = Parcel.obtain();
                dateAndTimeDataModel.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                existingDateAndTimeDataModel = DateAndTimeDataModel.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
        }else{
            new DateAndTimeDataModel();
            // Outside the summary flow the snapshot is the live model itself. The back handler
            // never uses it, because its restore branch requires comingFromSummary.
            existingDateAndTimeDataModel = this.dateAndTimeDataModel;
        }
        // Rows must exist before setMenuAdapter and before any response handler tries to update
        // them. This call reads localDevice's level-of-service model, so localDevice must be set.
        createDateTimeMenuList();
        // Only screenType 1 reads the printer on opening, and only once per instance because the
        // flag is cleared straight after.
        if (loadDateAndTimeFromPrinter && screenType == 1) {
            getDateAndTime();
            loadDateAndTimeFromPrinter = Boolean.FALSE;
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Date and time settings page loaded");
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Coming back from the summary screen discards the unsaved changes: the values
                // copied on opening are put back into the summary's model
                if(comingFromSummary && existingDateAndTimeDataModel != null){
                    // Each field edited by this screen is copied back, so the summary shows its
                    // pre-edit values.
                    dateAndTimeDataModel.setRegionUIString(existingDateAndTimeDataModel.getRegionUIString());
                    dateAndTimeDataModel.setRegionStaticDataString(existingDateAndTimeDataModel.getRegionStaticDataString());
                    dateAndTimeDataModel.setTimezoneDataString(existingDateAndTimeDataModel.getTimezoneDataString());
                    dateAndTimeDataModel.setDate(existingDateAndTimeDataModel.getDate());
                    dateAndTimeDataModel.setTime(existingDateAndTimeDataModel.getTime());
                    dateAndTimeDataModel.setDateFormat(existingDateAndTimeDataModel.getDateFormat());
                    dateAndTimeDataModel.setClockFormat(existingDateAndTimeDataModel.getClockFormat());
                }
                // Pops synchronously, so the previous screen is current before the handler
                // returns.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        setMenuAdapter();
        // Runs on every initViews, so NTP state and cell enabling are refreshed each time the view
        // is built.
        getNTPSettings();
    }

    /**
     * Creates a fresh adapter over the shared row list. runOnUiThread runs the code at once on the
     * main thread and posts it from any other thread. The row helpers call this when no adapter
     * exists yet.
     */
    private void setMenuAdapter() {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                adapter = new DateAndTimeMenuAdapter(dateTimeMenuList, this);
                setupPrinterDateAndTimeBinding.rvDateAndTime.setAdapter(adapter);
            });
        }
    }

    /**
     * Gives timeTv a rounded filled background with radius margin_5. The fill colour is applied
     * only while the fragment is attached, because it needs the activity context.
     */
    private void setTextViewCornerRound() {
        TextView txtView = setupPrinterDateAndTimeBinding.timeTv;
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, getResources().getDimension(R.dimen.margin_5)).build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        if (isFragmentPresent()) {
            shapeDrawable.setFillColor(ContextCompat.getColorStateList(requireActivity(), R.color.setup_progress_color));
        }
        txtView.setBackground(shapeDrawable);
    }

    /**
     * Needs arguments and a device with a level-of-service model, or it does nothing. It re-reads
     * the load flag, IP address, token and device from arguments and replaces the localDevice
     * field. When loading is enabled it shows progress and sends "date_time_request_code", whose
     * model arrives in the non-NTP branch of onGetSuccess.
     */
    private void getDateAndTime() {
        if (getArguments() != null && localDevice != null && localDevice.getLevelOfServiceModel() != null) {
            isLoadSettingFromPrinter = getArguments().getBoolean("is_vcc_export_setting_required");
            printerIpAddress = getArguments().getString("deviceIPAddress", null);
            accessToken = getArguments().getString("accessToken", null);
            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
            if (isLoadSettingFromPrinter) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "VCC request for settings has been initiated");
                progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), getString(R.string.SDE_RETRIEVING1), getString(R.string.SDE_DATE_TIME).concat(" ").concat(getString(R.string.SDE_DETAILS_LC)), null, null);
                LOSManager losManager = new LOSManager(getActivity(), "date_time_request_code", printerIpAddress, localDevice.getLevelOfServiceModel().getPrinterClass(), this);
                // The token passed to the request is resolved by LOSManager.getToken from the
                // stored access token and the device's printer class.
                losManager.getDateAndTimeData(LOSManager.getToken(getActivity(), accessToken, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()));
            }
            // Recorded whether or not a request was sent. The screen name depends on the load
            // flag.
            analyticsScreenView(isLoadSettingFromPrinter);
        }
    }

    /**
     * Hides the host's next menu and opens region selection through the host, preselecting the
     * stored static region string. The choice returns through onRegionSelected, which pops this
     * child screen.
     */
    void onRegionCellClicked() {
        if (fragmentCallback != null) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.nextMenuVisibility(false);
            }
            String selectedRegionString = null;
            if (dateAndTimeDataModel != null) {
                selectedRegionString = dateAndTimeDataModel.getRegionStaticDataString();
            }
            RegionSelectionFragment regionSelectionFragment = RegionSelectionFragment.newInstance(screenType, this, selectedRegionString);
            Bundle bundle = new Bundle();
            regionSelectionFragment.setArguments(bundle);
            fragmentCallback.onFragmentChangeCallback(regionSelectionFragment, true);
        }
    }

    /**
     * Same flow as the region cell for time zones, preselecting the stored printer time zone
     * string. The result returns through onTimeZoneSelected.
     */
    void onTimezoneCellClicked() {
        if (fragmentCallback != null) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.nextMenuVisibility(false);
            }
            String selectedTimezoneString = null;
            if (dateAndTimeDataModel != null) {
                selectedTimezoneString = dateAndTimeDataModel.getTimezoneDataString();
            }
            TimezoneSelectionFragment timezoneSelectionFragment = TimezoneSelectionFragment.newInstance(screenType, this, selectedTimezoneString, localDevice);
            Bundle bundle = new Bundle();
            timezoneSelectionFragment.setArguments(bundle);
            fragmentCallback.onFragmentChangeCallback(timezoneSelectionFragment, true);
        }
    }

    /**
     * Makes sure a model exists, then ignores the tap if a date picker is already visible.
     * Otherwise it shows a DatePickerMaterial seeded with the current format and date. The result
     * comes back through onDateSelected or onDateSelectionCancel.
     */
    void onDateCellClicked() {
        if (dateAndTimeDataModel == null) {
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        DateFormatTemplate dateFormat = dateAndTimeDataModel.getDateFormat();
        if (datePicker != null && datePicker.isVisible()) {
            return;
        }
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("date_picker_screen").setScreenClass(getClass().getSimpleName()));
        datePicker = new DatePickerMaterial(dateFormat,dateAndTimeDataModel.getDate(), this).getDatePicker();
        datePicker.show(getChildFragmentManager(), "DATE_PICKER");
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Showing date picker for date selection");
    }

    /**
     * Opens the date format chooser as a child dialog, preselecting the model's printer-side
     * format string when one exists. The choice returns through onDateFormatSelected.
     */
    void onDateFormatCellClicked() {
        String selectedDate = null;
        if(dateAndTimeDataModel == null){
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        if (dateAndTimeDataModel != null && dateAndTimeDataModel.getDateFormat() != null &&
                dateAndTimeDataModel.getDateFormat().getPrinterDateFormat() != null) {
            selectedDate = dateAndTimeDataModel.getDateFormat().getPrinterDateFormat();
        }
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("date_format_screen").setScreenClass(getClass().getSimpleName()));
        SetupPrinterDateFormatFragment.newInstance(this, selectedDate, localDevice).show(getChildFragmentManager(), "DATE_FORMAT");
    }

    /**
     * Switches the stored clock format and converts any stored time to the matching pattern. For
     * example, "14:30" converted from "HH:mm" to "hh:mm aa" becomes "02:30" plus the locale's PM
     * marker, and the reverse turns it back into "14:30". The literal clock format strings here
     * are the same ones compared elsewhere in this class.
     */
    void onTimeFormatCellClicked(boolean is24HourChecked) {
        if (is24HourChecked) {
            dateAndTimeDataModel.setClockFormat("24 hour clock");
            if (dateAndTimeDataModel.getTime() != null && !dateAndTimeDataModel.getTime().isEmpty()) {
                dateAndTimeDataModel.setTime(DateUtils.convertTimePattern(dateAndTimeDataModel.getTime(), "hh:mm aa",
                        "HH:mm"));
            }
        } else {
            dateAndTimeDataModel.setClockFormat("12 hour A.M./P.M.");
            if (dateAndTimeDataModel.getTime() != null && !dateAndTimeDataModel.getTime().isEmpty()) {
                dateAndTimeDataModel.setTime(DateUtils.convertTimePattern(dateAndTimeDataModel.getTime(),
                        "HH:mm",
                        "hh:mm aa"));
            }
        }
        // Pushes the converted time and the toggle state into the time views and rows.
        setSelectedTime(dateAndTimeDataModel);
    }

    /**
     * setUI runs only if initViews has bound the layout. A picker that was open at onStop is
     * reopened once and its flag cleared. The time text views open the picker directly, without
     * the NTP round trip that the menu cells use.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (setupPrinterDateAndTimeBinding == null) {
            return;
        }
        setUI();
        if (isDatePickerShowing) {
            onDateCellClicked();
            isDatePickerShowing = false;
        } else if (isTimePickerShowing) {
            showTimePicker();
            isTimePickerShowing = false;
        }
        setupPrinterDateAndTimeBinding.timeCell.setOnClickListener(view1 -> showOrHideTimeInnerView());
        setupPrinterDateAndTimeBinding.timeTv.setOnClickListener(view1 -> showTimePicker());
        setupPrinterDateAndTimeBinding.timeText.setOnClickListener(view1 -> showTimePicker());
    }

    /**
     * The clock format comes from the 24-hour row's checked state, not from the model. The picker
     * is seeded from timeCell's subtitle, which setTimeCell may have set to the "select time"
     * placeholder. A visible picker blocks a second one.
     */
    private void showTimePicker(){
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("time_picker_screen").setScreenClass(getClass().getSimpleName()));
        String clockFormat = is24HourTimeFormatSelected() ? "24 hour clock" : "12 hour A.M./P.M.";
        if(timePicker != null && timePicker.isVisible()){
            return;
        }
        timePicker = new TimePickerMaterial(clockFormat, setupPrinterDateAndTimeBinding.timeCell.getSubtitle(), this).getTimePicker();
        timePicker.show(getChildFragmentManager(), "TIME_PICKER");
    }

    /**
     * Each of the three views flips between VISIBLE and GONE, so every tap on timeCell opens or
     * closes the inline time section.
     */
    private void showOrHideTimeInnerView() {
        setupPrinterDateAndTimeBinding.timeText.setVisibility(setupPrinterDateAndTimeBinding.timeText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        setupPrinterDateAndTimeBinding.divider.setVisibility(setupPrinterDateAndTimeBinding.divider.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        setupPrinterDateAndTimeBinding.timeTv.setVisibility(setupPrinterDateAndTimeBinding.timeTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Pops the selection screen first, then stores the display text as the UI string and the
     * static text as the region data. The row shows the display text.
     */
    @Override
    public void onRegionSelected(RegionModel regionModel) {
        popupLastFragment();
        if(dateAndTimeDataModel == null){
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        dateAndTimeDataModel.setRegionUIString(regionModel.getRegionXEARegionDisplayText());
        dateAndTimeDataModel.setRegionStaticDataString(regionModel.getRegionStaticText());
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Region changed to " + regionModel.getRegionStaticText());
        setRegionData(regionModel.getRegionXEARegionDisplayText());
    }

    /**
     * Pops the selection screen, stores the printer-side time zone string, then refreshes the Time
     * Zone row's display name.
     */
    @Override
    public void onTimeZoneSelected(TimeZoneModel timeZoneModel) {
        popupLastFragment();
        if(dateAndTimeDataModel == null){
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        dateAndTimeDataModel.setTimezoneDataString(timeZoneModel.getPrinterTimeZone());
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Time zone changed to " + timeZoneModel);
        setTimeZoneData(getActivity(), timeZoneModel.getPrinterTimeZone());
    }

    /**
     * Normalises the picked time to the chosen clock format. For example, under "24 hour clock" a
     * 12-hour value "07:05 PM" is converted to "19:05". Under the 12-hour format a 24-hour value
     * "19:05" becomes "07:05 PM". Matching values are stored as they are. The picker's own context
     * and view are used to hide the keyboard.
     */
    @Override
    public void onTimeSelected(String time, String clockFormat) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onTimeSelected: " + "Time: " + time + "\tclockFormat: " + clockFormat);
        if (isFragmentPresent()) {
            UiUtils.hideOnScreenKeyboard(timePicker.getContext(), timePicker.getView());
            if(dateAndTimeDataModel == null){
                dateAndTimeDataModel = new DateAndTimeDataModel();
            }
            if (clockFormat.equals("24 hour clock")) {
                if (!DateUtils.is24HourTime(time)) {
                    dateAndTimeDataModel.setTime(DateUtils.convertTimePattern(time, "hh:mm aa", "HH:mm"));
                } else {
                    dateAndTimeDataModel.setTime(time);
                }
            } else {
                if (DateUtils.is24HourTime(time)) {
                    dateAndTimeDataModel.setTime(DateUtils.convertTimePattern(time,
                            "HH:mm",
                            "hh:mm aa"));
                } else {
                    dateAndTimeDataModel.setTime(time);
                }
            }
            dateAndTimeDataModel.setClockFormat(clockFormat);
            setSelectedTime(dateAndTimeDataModel);
            // Marks the user's change so that the update request and the cached-until-reboot path
            // know about it.
            isDateAndTimeUpdated = true;
        }
    }

    /**
     * Only hides the keyboard. The stored time is left unchanged.
     */
    @Override
    public void onTimeSelectionCancel() {
        if (isFragmentPresent() && timePicker != null) {
            UiUtils.hideOnScreenKeyboard(requireActivity(), timePicker.getView());
        }
    }


    /**
     * The picked string is parsed and re-rendered with the model's own parsing pattern, which must
     * already be set because getDateFormat() is dereferenced. The template argument is only
     * logged.
     */
    @Override
    public void onDateSelected(DateFormatTemplate dateFormatTemplate, String dateString, MaterialDatePicker selectedDatePicker) {
        UiUtils.hideOnScreenKeyboard(selectedDatePicker.getContext(), selectedDatePicker.getView());
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Date changed to " + dateString + " and date format is changed to " + dateFormatTemplate);
        if (dateAndTimeDataModel == null) {
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        dateAndTimeDataModel.setDate(DateUtils.formatDate(dateAndTimeDataModel.getDateFormat().getParsingDateFormat(), dateString,
                dateAndTimeDataModel.getDateFormat().getParsingDateFormat()));
        setSelectedDate(dateAndTimeDataModel.getDate());
        isDateAndTimeUpdated = true;
    }


    @Override
    public void onDateSelectionCancel() {
        if (isFragmentPresent() && datePicker != null) {
            UiUtils.hideOnScreenKeyboard(requireActivity(), datePicker.getView());
        }
    }

    /**
     * Converts the stored date from the old parsing pattern to the new one before the new format
     * is stored, because the conversion needs both. If it yields an empty string the old date text
     * is kept. The Date row is then re-rendered with the new pattern.
     */
    @Override
    public void onDateFormatSelected(DateFormatModel dateFormatModel) {
        if (dateFormatModel == null) {
            return;
        }
        if (dateAndTimeDataModel == null) {
            dateAndTimeDataModel = new DateAndTimeDataModel();
        }
        String formattedStartDate = null;
        if (dateAndTimeDataModel.getDateFormat() != null) {
            formattedStartDate = DateUtils.formatDate(dateAndTimeDataModel.getDateFormat().getParsingDateFormat(), dateAndTimeDataModel.getDate(),
                    dateFormatModel.getDateFormat().getParsingDateFormat());
        }
        if (!TextUtils.isEmpty(formattedStartDate)) {
            dateAndTimeDataModel.setDate(formattedStartDate);
        }
        setDateFormat(dateFormatModel.getDateFormat().getDisplayDateFormat());
        dateAndTimeDataModel.setDateFormat(dateFormatModel.getDateFormat());
        setSelectedDate(dateAndTimeDataModel.getDate());
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Date format is changed to " + dateFormatModel.getDateFormat());
    }

    /**
     * Pushes every model value into the rows and time views, and asks the base class to show the
     * next button. It does nothing until both the model and the binding exist.
     */
    private void setUI() {
        if (dateAndTimeDataModel != null && setupPrinterDateAndTimeBinding != null) {
            setupPrinterDateAndTimeBinding.rvDateAndTime.setNestedScrollingEnabled(false);
            setRegionData(dateAndTimeDataModel.getRegionStaticDataString());
            setTimeZoneData(getActivity(), dateAndTimeDataModel.getTimezoneDataString());
            setSelectedDate(dateAndTimeDataModel.getDate());
            setSelectedTime(dateAndTimeDataModel);
            if (dateAndTimeDataModel.getDateFormat() != null) {
                setDateFormat(dateAndTimeDataModel.getDateFormat().getDisplayDateFormat());
            }
            handleNextButtonVisibility(Boolean.TRUE);
            setDateCell();
            setTimeCell();
        }
    }

    /**
     * A blank region falls back to the current region's display text when
     * LOSManager.isSedonaXeaReadyDevice reports true for the printer class, and to a single space
     * otherwise. That path needs localDevice. Every row titled Region is updated, or the adapter
     * is created if there is none yet.
     */
    private void setRegionData(String regionName) {
        if (setupPrinterDateAndTimeBinding == null) {
            return;
        }
        if (TextUtils.isEmpty(regionName)) {
            if(LOSManager.isSedonaXeaReadyDevice(localDevice.getLevelOfServiceModel().getPrinterClass()) && isFragmentPresent()){
                regionName = RegionModel.getCurrentRegionModel(requireActivity(), "").getRegionXEARegionDisplayText();
            }else{
                regionName = " ";
            }
        }
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_REGION1))) {
                    dateTimeMenuList.get(i).setSubTitle(regionName);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * A null argument or an unbound layout aborts. The display name is looked up by LOSManager
     * from the model's time zone string. If no name resolves, the row keeps its current subtitle.
     */
    private void setTimeZoneData(Activity activity, String timezoneData) {
        if (timezoneData == null || setupPrinterDateAndTimeBinding == null) {
            return;
        }
        String timeZoneId = dateAndTimeDataModel.getTimezoneDataString();
        String timeZoneDisplayName = null;
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null) {
            LOSManager losManager = new LOSManager(getActivity(), localDevice.getLevelOfServiceModel().getPrinterClass());
            timeZoneDisplayName = losManager.getTimeZoneDisplayName(timeZoneId);
        }
        if (timeZoneDisplayName == null) {
            return;
        }
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_TIME_ZONE))) {
                    dateTimeMenuList.get(i).setSubTitle(timeZoneDisplayName);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * Skips an empty time. Otherwise it updates the rounded time chip, timeCell's subtitle, the
     * Time row's subtitle and the 24-hour toggle. The toggle is left as it is when the model has
     * no clock format.
     */
    private void setSelectedTime(DateAndTimeDataModel dateAndTimeDataModel) {
        if (TextUtils.isEmpty(dateAndTimeDataModel.getTime()) || setupPrinterDateAndTimeBinding == null) {
            return;
        }
        setTextViewCornerRound();
        setupPrinterDateAndTimeBinding.timeTv.setText(dateAndTimeDataModel.getTime());
        setupPrinterDateAndTimeBinding.timeCell.setSubtitle(dateAndTimeDataModel.getTime());
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_TIME))) {
                    dateTimeMenuList.get(i).setSubTitle(dateAndTimeDataModel.getTime());
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                } else if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_24_HOUR_TIME))) {
                    if (dateAndTimeDataModel.getClockFormat() == null) {
                        continue;
                    }
                    dateTimeMenuList.get(i).setChecked((dateAndTimeDataModel.getClockFormat()).equals("24 hour clock"));
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * The date is re-rendered with the model's parsing pattern. A missing format or an empty
     * result shows the "select one" placeholder instead. Rows are touched only when a model
     * exists.
     */
    private void setSelectedDate(String date) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setSelectedDate: " + date);
        if (TextUtils.isEmpty(date) || setupPrinterDateAndTimeBinding == null) {
            return;
        }
        String formatDate = null;
        if (dateAndTimeDataModel != null) {
            if (dateAndTimeDataModel.getDateFormat() != null) {
                formatDate = DateUtils.formatDate(dateAndTimeDataModel.getDateFormat().getParsingDateFormat(),
                        date, dateAndTimeDataModel.getDateFormat().getParsingDateFormat());
            }
        }
        if (TextUtils.isEmpty(formatDate)) {
            formatDate = getString(R.string.SDE_SELECT_ONE1);
        }
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0 && dateAndTimeDataModel != null) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_DATE))) {
                    dateTimeMenuList.get(i).setSubTitle(formatDate);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * Takes a string resource id, which is resolved with getString for the Date Format row.
     */
    private void setDateFormat(int dateFormat) {
        if (setupPrinterDateAndTimeBinding == null) {
            return;
        }
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_DATE_FORMAT))) {
                    dateTimeMenuList.get(i).setSubTitle(getString(dateFormat));
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * Clears the base class's reloadData flag and pops the top back-stack entry synchronously, so
     * the selection screen is gone before the caller updates the model and rows.
     */
    protected void popupLastFragment() {
        if (getActivity() != null) {
            reloadData = Boolean.FALSE;
            requireActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }



    /**
     * Each time the screen returns to the front it re-shows the host's next menu, makes the app
     * bar expandable, sets this screen's title as its subtitle and uses the device name as the
     * activity title.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentPresent() && getActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) requireActivity()).nextMenuVisibility(Boolean.TRUE);
        }
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).allowExpandableAppbar();
            ((BaseActivity) requireActivity()).setAppbarSubTitle(getTitle());
            if (localDevice != null) {
                getActivity().setTitle(localDevice.getName());
            }
        }
    }

    /**
     * Applies a model freshly read from the printer. Region display text comes from
     * getCurrentRegionModel for devices that LOSManager.isSedonaXeaReadyDevice accepts. Other
     * devices pass "", which setRegionData turns into a single space. A missing model shows the
     * read error instead.
     */
    private void preLoadData() {
        if (dateAndTimeDataModel != null) {
            if(LOSManager.isSedonaXeaReadyDevice(localDevice.getLevelOfServiceModel().getPrinterClass()) && isFragmentPresent()){
                setRegionData(RegionModel.getCurrentRegionModel(requireActivity(), dateAndTimeDataModel.getRegionStaticDataString()).getRegionXEARegionDisplayText());
            }else{
                setRegionData("");
            }
            setTimeZoneData(getActivity(), dateAndTimeDataModel.getTimezoneDataString());
            setDateCell();
            setTimeCell();
            if (dateAndTimeDataModel.getDateFormat() != null) {
                setDateFormat(dateAndTimeDataModel.getDateFormat().getDisplayDateFormat());
            }
            if (dateAndTimeDataModel.getTime() != null && !dateAndTimeDataModel.getTime().isEmpty()) {
                // The time chip gets its rounded background only when a time exists. Otherwise
                // setTimeCell has already styled the placeholder.
                setTextViewCornerRound();
            }
            if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
                if (dateAndTimeDataModel.getClockFormat() != null) {
                    for (int i = 0; i < dateTimeMenuList.size(); i++) {
                        if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_24_HOUR_TIME))) {
                            dateTimeMenuList.get(i).setChecked(((dateAndTimeDataModel.getClockFormat().equals("24 hour clock"))));
                            if (adapter != null) {
                                adapter.notifyItemChanged(i);
                            } else {
                                setMenuAdapter();
                            }
                        }
                    }
                }
            }
        } else {
            showError(getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
        }
    }

    /**
     * Shows the stored time or the "select time" placeholder with "-- : --" in the chip. It also
     * resets the Time Zone row to its display name, to "select one" for devices that
     * isSedonaXeaReadyDevice accepts, or to an empty subtitle. The model and localDevice must be
     * non-null.
     */
    private void setTimeCell() {
        if (dateAndTimeDataModel.getTime() != null && !dateAndTimeDataModel.getTime().isEmpty()) {
            setupPrinterDateAndTimeBinding.timeCell.setSubtitle(dateAndTimeDataModel.getTime());
        } else {
            setupPrinterDateAndTimeBinding.timeCell.setSubtitle(getString(R.string.SDE_SELECT_TIME));
            setupPrinterDateAndTimeBinding.timeTv.setText("-- : --");
            setTextViewCornerRound();
        }
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_TIME_ZONE))) {
                    if (!TextUtils.isEmpty(dateAndTimeDataModel.getTimezoneDataString())) {
                        LOSManager losManager = new LOSManager(getActivity(), localDevice.getLevelOfServiceModel().getPrinterClass());
                        String timeZone = losManager.getTimeZoneDisplayName(dateAndTimeDataModel.getTimezoneDataString());
                        dateTimeMenuList.get(i).setSubTitle(timeZone);
                    } else {
                        if (LOSManager.isSedonaXeaReadyDevice(localDevice.getLevelOfServiceModel().getPrinterClass())) {
                            dateTimeMenuList.get(i).setSubTitle(getString(R.string.SDE_SELECT_ONE1));
                        } else {
                            dateTimeMenuList.get(i).setSubTitle("");
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    } else {
                        setMenuAdapter();
                    }
                }
            }
        }
    }

    /**
     * With no stored date, screenType 1 shows the placeholder and leaves the model empty. Other
     * screen types store today's date in DD_MM_YYYY form into the model, so it is later sent as
     * the chosen date.
     */
    private void setDateCell() {
        if (dateAndTimeDataModel.getDate() != null && !dateAndTimeDataModel.getDate().isEmpty()) {
            setSelectedDate(dateAndTimeDataModel.getDate());
        } else {
            String selectedDate = "";
            if (screenType == 1) {
                selectedDate = getString(R.string.SDE_SELECT_ONE1);
            } else {
                selectedDate = DateUtils.formatDate(DateFormat.DD_MM_YYYY.getParsingDateFormat(), DatePickerMaterial.getDateFromMilliSeconds(System.currentTimeMillis(), DateFormat.DD_MM_YYYY),
                        DateFormat.DD_MM_YYYY.getParsingDateFormat());
                dateAndTimeDataModel.setDate(selectedDate);
            }
            setSelectedDate(selectedDate);
        }
    }

    /**
     * Runs only when settings are loaded from the printer and the network is available. It
     * validates first. For the one printer class compared here, a user-changed date or time is
     * only recorded in DeviceSettingsActivity's change list and confirmed with an alert; otherwise
     * the update request is sent. Both branches that record the change cast the host to
     * DeviceSettingsActivity.
     */
    public void updateDateAndTime() {
        if (isLoadSettingFromPrinter) {
            if (WifiUtil.getInstance().isNetworkAvailable()) {
                String errorMessage = dateTimeValidation();
                if (errorMessage == null) {
                    if (localDevice.getLevelOfServiceModel().getPrinterClass().equals("Discovery XEA-Ready")) {
                        if (isDateAndTimeUpdated){
                            showChangesWillBeCachedAndAppliedOnReboot();
                            ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add("dateTime");
                        } else {
                            updateDateAndTimeSettings();
                        }
                    } else {
                        updateDateAndTimeSettings();
                        ((DeviceSettingsActivity) requireActivity()).changeSettingsList.add("dateTime");
                    }
                } else {
                    // On a validation failure the message is shown in a snackbar and logged, and
                    // no request is sent.
                    SnackBarUtil.showSnackBarLongMessage(requireView(), Objects.requireNonNull(dateTimeValidation()));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), Objects.requireNonNull(dateTimeValidation()));
                }
            } else {
                // With no network only a dialog is shown, and nothing is queued for later.
                if(isFragmentPresent()){
                    AlertDialogUtil.showNoNetworkConnectionDialog(requireContext());
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), getString(R.string.SDE_CONNECTION_FAILED_PLEASE1));
            }
        }
    }


    /**
     * The OK handler hands the model to DeviceSettingsActivity's static holder, dismisses this
     * screen and pops the back stack, so the change is applied later rather than sent now.
     */
    private void showChangesWillBeCachedAndAppliedOnReboot(){
        if(isFragmentPresent()) {
            AlertDialogUtil.showAlert(requireContext(),
                    String.format(getString(R.string.two_sentence), getString(R.string.SDE_DATE_TIME_CHANGES),
                            getString(R.string.SDE_PLEASE_DO_REBOOT)),
                    getString(R.string.SDE_OK), (dialog, which) -> {
                        if (isFragmentPresent()) {
                            DeviceSettingsActivity.setDateAndTimeDataModel(dateAndTimeDataModel);
                            dismiss();
                            popupLastFragment();
                        }
                    });
        }
    }

    /**
     * Shows "updating" progress and sends the model, admin password and user-changed flag with a
     * resolved token. The response arrives in onSetSuccess or onSetFailure. Setting the load flag
     * lets the next initViews read the printer again.
     */
    private void updateDateAndTimeSettings() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "VCC request for updating date and time is initiated");
        if (isFragmentPresent()) {
            progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), getString(R.string.SDE_UPDATING), getString(R.string.SDE_DATE_TIME).concat(" ").concat(getString(R.string.SDE_DETAILS_LC)).concat("."), null, null);
            LOSManager losManager = new LOSManager(getActivity(), "date_time_request_code", printerIpAddress, localDevice.getLevelOfServiceModel().getPrinterClass(), this);
            losManager.setDateAndTimeSettings(LOSManager.getToken(getActivity(), accessToken, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()), dateAndTimeDataModel, adminPassword, isDateAndTimeUpdated);
            loadDateAndTimeFromPrinter = Boolean.TRUE;
        }
    }

    /**
     * A side counts as unset when it is null, empty, or equal to the "select one" placeholder,
     * which getSelectedDate can write into the model. A message is returned only when exactly one
     * side is set. For example, a placeholder date with time "10:15" yields the "please select"
     * message for Date, while both unset or both set return null.
     */
    private String dateTimeValidation() {
        if ((dateAndTimeDataModel.getDate() == null || dateAndTimeDataModel.getDate().isEmpty() || dateAndTimeDataModel.getDate().equals(getString(R.string.SDE_SELECT_ONE1))) && (dateAndTimeDataModel.getTime() != null && !dateAndTimeDataModel.getTime().isEmpty() && !dateAndTimeDataModel.getTime().equals(getString(R.string.SDE_SELECT_ONE1)))) {
            return getString(R.string.SDE_PLEASE_SELECT_PCT, getString(R.string.SDE_DATE));
        } else if ((dateAndTimeDataModel.getTime() == null || dateAndTimeDataModel.getTime().isEmpty() || dateAndTimeDataModel.getTime().equals(getString(R.string.SDE_SELECT_ONE1))) && (dateAndTimeDataModel.getDate() != null && !dateAndTimeDataModel.getDate().isEmpty() && !dateAndTimeDataModel.getDate().equals(getString(R.string.SDE_SELECT_ONE1)))) {
            return getString(R.string.SDE_PLEASE_SELECT_PCT, getString(R.string.SDE_TIME));
        }
        return null;
    }

    /**
     * Rebuilds the list in place so the adapter's reference stays valid. It creates nine rows in a
     * fixed order: location header, region, time zone, date header, date, date format, time
     * header, time and 24-hour toggle. LOSManager.isDateMenuEnabled gives each row's enabled
     * state, and DeviceSettingsMenuManager can then disable region, time zone, or date and time
     * together for the printer class.
     */
    private void createDateTimeMenuList() {
        if (dateTimeMenuList == null) {
            dateTimeMenuList = new ArrayList<>();
        } else {
            dateTimeMenuList.clear();
        }
        LOSManager losManager = new LOSManager(localDevice.getLevelOfServiceModel().getPrinterClass());
        DateAndTimeMenuModel locationCell = new DateAndTimeMenuModel(getString(R.string.SDE_LOCATION), null, 0, 0, 0, 0, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_LOCATION)));
        boolean isRegionEnabled = losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_REGION1));
        DateAndTimeMenuModel regionCell = new DateAndTimeMenuModel(getString(R.string.SDE_REGION1), isRegionEnabled ? getRegionName() : "", R.drawable.xglyph_globe_xea_48, R.drawable.languagey_icon_bg, 1, 2, false, isRegionEnabled);
        boolean isTimeZoneEnabled = losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_TIME_ZONE));
        DateAndTimeMenuModel timeZoneCell = new DateAndTimeMenuModel(getString(R.string.SDE_TIME_ZONE), isTimeZoneEnabled ? getTimeZoneData() : "", R.drawable.xglyph_time_zone_48pt, R.drawable.summary_timezone_bg, 1, 4, false, isTimeZoneEnabled);
        DateAndTimeMenuModel dateAndTimesSettingsCell = new DateAndTimeMenuModel(getString(R.string.SDE_DATE_SETTINGS), null, 0, 0, 0, 6, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_DATE_SETTINGS)));
        boolean isDateEnabled = losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_DATE));
        // getSelectedDate also writes its result, possibly the placeholder, back into the model's
        // date.
        DateAndTimeMenuModel dateCell = new DateAndTimeMenuModel(getString(R.string.SDE_DATE), isDateEnabled ? getSelectedDate() : "", R.drawable.xglyph_calander_date_48, R.drawable.summary_date_bg, 1, 8, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_DATE)));
        DateAndTimeMenuModel dateFormatCell = new DateAndTimeMenuModel(getString(R.string.SDE_DATE_FORMAT), getDateFormat(), R.drawable.xglyph_calendar_format_orange_48, R.drawable.summary_orange, 1, 10, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_DATE_FORMAT)));
        DateAndTimeMenuModel timeSettingsCell = new DateAndTimeMenuModel(getString(R.string.SDE_TIME_SETTINGS), null, 0, 0, 0, 12, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_TIME_SETTINGS)));
        boolean isTimeEnabled = losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_TIME));
        DateAndTimeMenuModel timeCell = new DateAndTimeMenuModel(getString(R.string.SDE_TIME), isTimeEnabled ? getSelectedTime() : "", R.drawable.xglyph_preset_clock_48, R.drawable.summary_time_clock_bg, 1, 14, false, losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_TIME)));
        DateAndTimeMenuModel hours24TimeCell = new DateAndTimeMenuModel(getString(R.string.SDE_24_HOUR_TIME), getString(R.string.SDE_SELECT_ONE1), R.drawable.xglyph_clock_twenty_four_48, R.drawable.summary_orange, 4, 16, is24HourClockSelected(), losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_24_HOUR_TIME)));
        // The header row is added before the availability checks, and the rows those checks may
        // disable are added after them.
        dateTimeMenuList.add(locationCell);

        if(!(DeviceSettingsMenuManager.getInstance().isRegionAvailable(localDevice.getLevelOfServiceModel().getPrinterClass())))
        {
            regionCell.setEnabled(Boolean.FALSE);
        }
        if(!(DeviceSettingsMenuManager.getInstance().isTimeZoneAvailable(localDevice.getLevelOfServiceModel().getPrinterClass())))
        {
            timeZoneCell.setEnabled(Boolean.FALSE);
        }
        if(!(DeviceSettingsMenuManager.getInstance().isDateAndTimeAvailable(localDevice.getLevelOfServiceModel().getPrinterClass())))
        {
            dateCell.setEnabled(Boolean.FALSE);
            timeCell.setEnabled(Boolean.FALSE);
        }
        dateTimeMenuList.add(regionCell);
        dateTimeMenuList.add(timeZoneCell);
        dateTimeMenuList.add(dateAndTimesSettingsCell);
        dateTimeMenuList.add(dateCell);
        dateTimeMenuList.add(dateFormatCell);
        dateTimeMenuList.add(timeSettingsCell);
        dateTimeMenuList.add(timeCell);
        dateTimeMenuList.add(hours24TimeCell);
    }

    /**
     * Returns null while the fragment is detached. A blank stored region falls back to the current
     * region's display text for devices that isSedonaXeaReadyDevice accepts, and to a single space
     * otherwise.
     */
    private String getRegionName() {
        if(isFragmentPresent()){
            String selectedRegionName = null;
            if (dateAndTimeDataModel != null) {
                selectedRegionName = dateAndTimeDataModel.getRegionStaticDataString();
                if (TextUtils.isEmpty(selectedRegionName)) {
                    if(LOSManager.isSedonaXeaReadyDevice(localDevice.getLevelOfServiceModel().getPrinterClass()) && isFragmentPresent()) {
                        selectedRegionName = RegionModel.getCurrentRegionModel(requireActivity(), "").getRegionXEARegionDisplayText();
                    }else{
                        selectedRegionName = " ";
                    }
                }
            }
            return selectedRegionName;
        }
        return null;
    }

    /**
     * Returns the raw printer time zone string, not its display name. setTimeCell later replaces
     * it with the resolved name.
     */
    private String getTimeZoneData() {
        String selectedTimeZoneId = null;
        if (dateAndTimeDataModel != null) {
            selectedTimeZoneId = dateAndTimeDataModel.getTimezoneDataString();
        }
        if (TextUtils.isEmpty(selectedTimeZoneId)) {
            selectedTimeZoneId = getString(R.string.SDE_SELECT_ONE1);
        }
        return selectedTimeZoneId;
    }

    /**
     * Uses the model's format unless its parsing pattern is empty, in which case the printer class
     * default from DateAndTimeManager is used. An empty result becomes the "select one"
     * placeholder. The result is stored back into the model's date.
     */
    private String getSelectedDate() {
        String selectedDate = null;
        if (dateAndTimeDataModel != null) {
            if (dateAndTimeDataModel.getDate() != null && dateAndTimeDataModel.getDateFormat() != null) {
                DateFormatTemplate dateFormatModel;
                if (!dateAndTimeDataModel.getDateFormat().getParsingDateFormat().isEmpty()) {
                    dateFormatModel = dateAndTimeDataModel.getDateFormat();
                } else {
                    dateFormatModel = DateAndTimeManager.getDefaultDateFormat(localDevice.getLevelOfServiceModel().getPrinterClass());
                }
                selectedDate = DateUtils.formatDate(dateFormatModel.getParsingDateFormat(), dateAndTimeDataModel.getDate(), dateAndTimeDataModel.getDateFormat().getParsingDateFormat());
            }
        }
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = getString(R.string.SDE_SELECT_ONE1);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSelectedDate: " + selectedDate);
        if (dateAndTimeDataModel != null) {
            dateAndTimeDataModel.setDate(selectedDate);
        }
        return selectedDate;
    }

    /**
     * A display resource id of 0 counts as no format and shows the placeholder.
     */
    private String getDateFormat() {
        if (dateAndTimeDataModel != null && dateAndTimeDataModel.getDateFormat() != null && dateAndTimeDataModel.getDateFormat().getDisplayDateFormat() != 0) {
            return getString(dateAndTimeDataModel.getDateFormat().getDisplayDateFormat());
        }
        return getString(R.string.SDE_SELECT_ONE1);
    }

    /**
     * An empty, non-null time is returned as it is. Only null gives the placeholder.
     */
    private String getSelectedTime() {
        if (dateAndTimeDataModel != null && dateAndTimeDataModel.getTime() != null) {
            return dateAndTimeDataModel.getTime();
        }
        return getString(R.string.SDE_SELECT_ONE1);
    }

    /**
     * Matches the literal "24 hour clock" string used throughout this class.
     */
    private boolean is24HourClockSelected() {
        if (dateAndTimeDataModel != null && dateAndTimeDataModel.getClockFormat() != null) {
            return dateAndTimeDataModel.getClockFormat().equals("24 hour clock");
        }
        return false;
    }

    /**
     * Dispatches a row tap by title. Region, time zone and date format open their chooser at once.
     * Date and Time only set their flag and fetch NTP settings, and the picker is opened or
     * refused in the NTP response.
     */
    @Override
    public void onItemSelected(View view, DateAndTimeMenuModel data) {
        if (data.getTitle() != null) {
            if (data.getTitle().equals(getString(R.string.SDE_REGION1))) {
                onRegionCellClicked();
            } else if (data.getTitle().equals(getString(R.string.SDE_TIME_ZONE))) {
                onTimezoneCellClicked();
            } else if (data.getTitle().equals(getString(R.string.SDE_DATE))) {
                dateCellClickFired = Boolean.TRUE;
                getNTPSettings();
            } else if (data.getTitle().equals(getString(R.string.SDE_DATE_FORMAT))) {
                onDateFormatCellClicked();
            } else if (data.getTitle().equals(getString(R.string.SDE_TIME))) {
                timeCellClickFired = Boolean.TRUE;
                getNTPSettings();
            }
        }
    }

    @Override
    public void onTimeFormatChanged(View view, DateAndTimeMenuModel data, boolean is24HourChecked) {
        onTimeFormatCellClicked(is24HourChecked);
    }

    /**
     * Reads the toggle row's checked state. It returns false when no such row exists.
     */
    private boolean is24HourTimeFormatSelected() {
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_24_HOUR_TIME))) {
                    return dateTimeMenuList.get(i).isChecked();
                }
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_DATE_TIME_MODEL, dateAndTimeDataModel);
        outState.putParcelable("LOCAL_DEVICE", localDevice);
        outState.putInt(KEY_SCREEN_TYPE, screenType);
        outState.putBoolean(IS_DATE_PICKER_VISIBLE, isDatePickerShowing);
        outState.putBoolean(IS_TIME_PICKER_VISIBLE, isTimePickerShowing);
        outState.putString("accessToken", accessToken);
        outState.putBoolean(KEY_IS_LOAD_SETTINGS_FROM_PRINTER, isLoadSettingFromPrinter);
        outState.putString(KEY_PRINTER_IP_ADDRESS, printerIpAddress);
        outState.putBoolean(KEY_COMMING_FROM_SUMMARY, comingFromSummary);
    }

    /**
     * Lets the host reattach the callback after recreation, since the callback is not part of
     * saved state.
     */
    public void reInstantiateCallback(SetupPrinterDataCallback callback){
        this.setupPrinterDataCallback = callback;
    }

    /**
     * Records which picker was visible so that it can be reopened after recreation, then closes it
     * with dismissAllowingStateLoss, which does not throw when the fragment manager has already
     * saved its state.
     */
    @Override
    public void onStop() {
        if (datePicker != null && datePicker.isVisible()) {
            isDatePickerShowing = true;
            datePicker.dismissAllowingStateLoss();
        } else {
            isDatePickerShowing = false;
        }
        if (timePicker != null && timePicker.isVisible()) {
            isTimePickerShowing = true;
            timePicker.dismissAllowingStateLoss();
        } else {
            isTimePickerShowing = false;
        }
        super.onStop();
    }

    /**
     * Handled on the main thread. An empty payload is treated as a failure. For
     * "get_ntp_settings", a Boolean payload sets NTP on or off and anything else means off. Cell
     * enabling is then refreshed, and the pending tap opens its picker or the NTP error. Any other
     * request name carries a DateAndTimeDataModel that replaces the current model.
     */
    @Override
    public void onGetSuccess(String requestName, Object... success) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (success.length > 0) {
                    isDataFromPrinterIsFetched = Boolean.TRUE;
                    if(requestName != null && requestName.equals("get_ntp_settings")) {
                        if(dateAndTimeDataModel == null){
                            dateAndTimeDataModel = new DateAndTimeDataModel();
                        }
                        if (success[0] instanceof Boolean) {
                            dateAndTimeDataModel.setNtpEnabled(((Boolean) success[0]));
                        } else {
                            dateAndTimeDataModel.setNtpEnabled(Boolean.FALSE);
                        }
                        refreshDateAndTimeBasedOnNTP();
                        if (dateCellClickFired) {
                            if (isDateCellClickable()) {
                                onDateCellClicked();
                            } else {
                                showNTPError();
                            }
                        } else if (timeCellClickFired) {
                            if (isTimeCellClickable()) {
                                showTimePicker();
                            } else {
                                showNTPError();
                            }
                        }
                        // Cleared after every NTP response, so a later NTP fetch from initViews
                        // opens no picker.
                        dateCellClickFired = Boolean.FALSE;
                        timeCellClickFired = Boolean.FALSE;
                    }else {
                        dateAndTimeDataModel = (DateAndTimeDataModel) success[0];
                        // The printer reports the region in the UI string field, so it is moved to the static data string
                        dateAndTimeDataModel.setRegionStaticDataString(dateAndTimeDataModel.getRegionUIString());
                        // Clearing the UI string leaves the static string as the only region value
                        // kept from the printer.
                        dateAndTimeDataModel.setRegionUIString("");
                        if (isAdded()) {
                            preLoadData();
                        }
                    }
                } else {
                    onGetFailure(requestName);
                }
            });
        }
    }

    /**
     * Handled on the main thread after dismissing progress. Error code 495 asks the host activity
     * to raise its certificate exception and then carries on. Unauthorized opens the password
     * popup, and forbidden launches the auth helper for a retry; both stop there. A failed NTP
     * read counts as NTP off, so a pending tap can still open its picker.
     */
    @Override
    public void onGetFailure(String requestName, Object... error) {
        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Export settings failed");
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (error.length > 0 && error[0] instanceof Integer) {
                    int errorCode = (Integer) error[0];
                    if (errorCode == 495) {
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                        return;
                    }else if(errorCode == HttpURLConnection.HTTP_FORBIDDEN){
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        return;
                    }
                }
                if(requestName != null && requestName.equals("get_ntp_settings")) {
                    if(dateAndTimeDataModel == null){
                        dateAndTimeDataModel = new DateAndTimeDataModel();
                    }
                    dateAndTimeDataModel.setNtpEnabled(Boolean.FALSE);
                    refreshDateAndTimeBasedOnNTP();
                    if (dateCellClickFired) {
                        if (isDateCellClickable()) {
                            onDateCellClicked();
                        } else {
                            showNTPError();
                        }
                    } else if (timeCellClickFired) {
                        if (isTimeCellClickable()) {
                            showTimePicker();
                        } else {
                            showNTPError();
                        }
                    }
                    dateCellClickFired = Boolean.FALSE;
                    timeCellClickFired = Boolean.FALSE;
                }
            });
        }
    }

    /**
     * success[0] must be an int response code. A 200 or 201 records success analytics, tells the
     * callback to refresh its data, pops the parent back stack and closes this screen. Any other
     * code records a failure and shows an error.
     */
    @Override
    public void onSetSuccess(String requestName, Object... success) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                int respCode = (int) success[0];
                if (respCode == HttpURLConnection.HTTP_OK || respCode == HttpURLConnection.HTTP_CREATED) {
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2a_date_time_update_success"));
                    setupPrinterDataCallback.updateData();
                    getParentFragmentManager().popBackStack();
                    safeDismiss();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings API success");
                } else {
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_date_time_update_failure"));
                    showError(getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings API failed");
                }
            });
        }
    }

    /**
     * Clears the base class's reloadData flag first. Integer error codes are handled as in
     * onGetFailure and then return. A non-integer error records failure analytics and shows a
     * snackbar.
     */
    @Override
    public void onSetFailure(String requestName, Object... error) {
        reloadData = Boolean.FALSE;
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (error.length > 0 && error[0] instanceof Integer) {
                    int errorCode = (Integer) error[0];
                    if (errorCode == 495) {
                        if (getActivity() instanceof SetUpPrinterActivityNew) {
                            ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                        } else if (getActivity() instanceof DeviceSettingsActivity) {
                            ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                        }
                        return;
                    } else if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        showAdminPasswordPopup();
                        return;
                    }else if(errorCode == HttpURLConnection.HTTP_FORBIDDEN){
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Account access Forbiden: " + errorCode);
                        startSedonaAuthHelperActivity(localDevice, "admin_permission_not_enabled", sedonaRetryAccountAccessForBiddenHelperResultHandler);
                        return;
                    }
                    return;
                }
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea2b_about_update_failure"));
                SnackBarUtil.showSnackBarLongMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
            });
        }
        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Import settings API failed");
    }

    /**
     * Reuses a visible progress dialog instead of stacking another. The IP address falls back to
     * the device's own address when none came from arguments. The response arrives under
     * "get_ntp_settings". localDevice must be non-null.
     */
    public void getNTPSettings() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = AlertDialogUtil.showProgressAlert(requireActivity(), getString(R.string.SDE_RETRIEVING1), getString(R.string.SDE_DATE_TIME).concat(" ").concat(getString(R.string.SDE_DETAILS_LC)), null, null);
        }
        if (localDevice != null && localDevice.getIpAddress() != null && printerIpAddress == null) {
            printerIpAddress = localDevice.getIpAddress();
        }
        LOSManager losManager = new LOSManager(getActivity(), "get_ntp_settings", printerIpAddress, localDevice.getLevelOfServiceModel().getPrinterClass(), this);
        losManager.getNtpSettings();
    }

    /**
     * A missing model counts as NTP disabled.
     */
    public boolean isNTPDisabled() {
        if (dateAndTimeDataModel == null || !dateAndTimeDataModel.isNtpEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a LOSManager for the printer class on every call. The answer depends on the printer
     * class and the row title, not on NTP state.
     */
    public boolean isDateCellEnabled() {
        LOSManager losManager = new LOSManager(localDevice.getLevelOfServiceModel().getPrinterClass());
        return losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_DATE));
    }

    /**
     * A tap may open the date picker only when NTP is off and the printer class enables the Date
     * row.
     */
    public boolean isDateCellClickable() {
        if (isNTPDisabled() && isDateCellEnabled()) {
            return true;
        }
        return false;
    }

    public boolean isTimeCellEnabled() {
        LOSManager losManager = new LOSManager(localDevice.getLevelOfServiceModel().getPrinterClass());
        return losManager.isDateMenuEnabled(getActivity(), getString(R.string.SDE_TIME));
    }

    /**
     * Same rule as isDateCellClickable, applied to the Time row.
     */
    public boolean isTimeCellClickable() {
        if (isNTPDisabled() && isTimeCellEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Re-applies the Date and Time rows' enabled state from LOSManager. It is skipped before the
     * adapter exists and for devices that LOSManager.isDiscoveryDevice accepts. NTP itself is
     * enforced at tap time, not here.
     */
    private void refreshDateAndTimeBasedOnNTP() {
        if (adapter == null || LOSManager.isDiscoveryDevice(localDevice.getLevelOfServiceModel().getPrinterClass()))
            return;
        if (dateTimeMenuList != null && dateTimeMenuList.size() > 0) {
            for (int i = 0; i < dateTimeMenuList.size(); i++) {
                if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_DATE))) {
                    dateTimeMenuList.get(i).setEnabled(isDateCellEnabled());
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                } else if (dateTimeMenuList.get(i).getTitle().equals(getString(R.string.SDE_TIME))) {
                    dateTimeMenuList.get(i).setEnabled(isTimeCellEnabled());
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Informs the user that NTP is enabled and must be turned off first. OK only closes the alert.
     */
    public void showNTPError() {
        if (getActivity() != null) {
            AlertDialogUtil.showAlert(getActivity(), getString(R.string.SDE_NTP_ENABLED), getString(R.string.SDE_PLEASE_DISABLE_NTP), getString(R.string.SDE_OK), (dialog, which) -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Records the screen view once, guarded by the base class's isScreenViewRecorded flag, which
     * this call sets. The screen name depends on whether settings were loaded from the printer.
     */
    private void analyticsScreenView(boolean isLoadSettingFromPrinter) {
        if (isScreenViewRecorded == Boolean.FALSE.booleanValue()) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            if (isLoadSettingFromPrinter) {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("date_time_settings_screen").setScreenClass(getClass().getSimpleName()));
            } else {
                AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("date_time_setup_screen").setScreenClass(getClass().getSimpleName()));
            }
        }
    }

    /**
     * Shows the current-password dialog with this fragment as its OnPasswordUpdateListener. If
     * login fails, an alert is shown whose OK finishes the activity. With no localDevice nothing
     * is shown, but the attempt is still logged.
     */
    private void showAdminPasswordPopup() {
        if (isFragmentPresent()) {
            String message = getString(R.string.SDE_ENTER_PCTPASSWORD_ACCESS) ;
            if(localDevice!=null){
                AdminCurrentPasswordFragment adminCurrentPasswordFragment = new AdminCurrentPasswordFragment(localDevice.getIpAddress(), localDevice.getName(),localDevice.getDeviceID(),message, this, localDevice.getLevelOfServiceModel(), localDevice,"private",authLogin->{
                    if(isFragmentPresent()){
                        if(!authLogin){
                            requireActivity().runOnUiThread(()-> AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_PRINTER_NOT_ABLE),getString(R.string.SDE_OK), (dialog, which) -> {
                                requireActivity().finish();
                            }));
                        }
                    }
                });
                adminCurrentPasswordFragment.show(getChildFragmentManager(), "current_password_fragment");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authentication error. Show user is prompted to enter current password.");
        }
    }

    /**
     * The new token is also written into arguments, because getDateAndTime reads the token from
     * there. The interrupted work is then retried: the update if printer data was fetched,
     * otherwise the first read.
     */
    @Override
    public void onPasswordUpdated(String newAccessToken) {
        accessToken = newAccessToken;
        getArguments().putString("accessToken",accessToken);
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (isDataFromPrinterIsFetched) {
                    updateDateAndTime();
                } else {
                    getDateAndTime();
                }
            });
        }
    }

    /**
     * Cancelling the password prompt leaves the whole flow by finishing the activity.
     */
    @Override
    public void onCurrentPasswordCancelled() {
        if(isFragmentPresent()) {
            requireActivity().finish();
        }
    }

    /**
     * Starts the troubleshooting helper. Its result is handled by
     * sedonaUnableToLoginResultHandler.
     */
    @Override
    public void onUnableToLogin() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onUnableToLogin() button clicked");
        startSedonaAuthHelperActivity(localDevice, "unable_to_login_troubleshoot", sedonaUnableToLoginResultHandler);
    }
}
