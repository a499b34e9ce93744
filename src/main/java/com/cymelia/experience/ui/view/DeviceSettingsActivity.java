/*
 * Hosts a printer's settings screens in one fragment container and relays callbacks from child
 * screens to a tagged base settings fragment. The base fragment is built from the launching
 * intent's extras, and other screens replace it through populateFragment, which also decides
 * whether the shared floating button is shown. The floating button's click is routed to the
 * fragment in the container by type. On back from the base screen it checks changeSettingsList
 * against the printer class to offer a reboot, and sends the request through LOSManager with this
 * activity as listener. Both reboot outcomes and the decline path end in finishDeviceSettingsPage,
 * which returns the change list to the caller only when a dashboard refresh is needed.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.LanguageSelectionCallback;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.order_supplies.view.ChooseSupplierDetailsFragment;
import com.cymelia.experience.ui.view.order_supplies.view.SupplierManagementFragment;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;

public class DeviceSettingsActivity extends BaseActivity implements FragmentCallback, SetupPrinterDataCallback,
        LanguageSelectionCallback, DeviceResponseListener{

    /**
     * Static, so one value is shared by every instance of this activity; it is set through
     * setDateAndTimeDataModel and read only when the reboot is sent as a date and time request.
     */
    private static DateAndTimeDataModel dateAndTimeDataModel;
    private boolean isDeviceCapableOfFax = Boolean.FALSE;
    /**
     * Bundle key under which currentClassName is saved and restored across recreation.
     */
    private static final String CURRENT_FRAGMENT_CLASS = "CURRENT_FRAGMENT_CLASS";
    private String deviceName;
    private String deviceSerialNumber;
    private static final String FRAG_TAG_DEVICE_SETTINGS = "FRAG_TAG_DEVICE_SETTINGS";
    /**
     * Updated after every fragment replace so that onSaveInstanceState can store the class name of
     * the screen last shown.
     */
    private String currentClassName = null;
    ExtendedFloatingActionButton extendedFloatingActionButton;
    /**
     * Read when deciding whether a reboot is needed and whether the caller's dashboard must
     * refresh; the reboot date/time path looks for the entry "dateTime".
     */
    public ArrayList<String> changeSettingsList = new ArrayList<>();
    /**
     * Set when the user picks "not now" so that the back press dispatched right after skips the
     * reboot check and finishes.
     */
    private boolean isUserIgnoredTheReboot = false;
    private static final String TAG = "DEVICE_ACTIVITY_PAGE";
    /**
     * Kept so that either reboot callback can dismiss it; stays null until the user confirms a
     * reboot.
     */
    private AlertDialog rebootProgressBar;

    /**
     * Assigned in onCreate after the initial fragment is committed; the back handler and the
     * button click listener use this field.
     */
    private FragmentManager fragmentManager;
    private LocalDeviceEntity localDevice;

    @Override
    protected void setActionbar() {
        super.setActionbar();
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_device_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras read here are copied under the same keys into the base fragment's arguments.
        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        localDevice = getIntent().getParcelableExtra("LOCAL_DEVICE");
        deviceSerialNumber = getIntent().getStringExtra("DEVICE_SERIAL_NUMBER");
        isDeviceCapableOfFax = getIntent().getBooleanExtra("device_capable_of_fax", Boolean.FALSE);

        // On recreation the fragment manager restores the fragments itself, so only the class name
        // is read back; building the base fragment again would stack a duplicate.
        if(savedInstanceState ==null || !savedInstanceState.containsKey(CURRENT_FRAGMENT_CLASS))
            populateDeviceSettingsView();
        else
            currentClassName = savedInstanceState.getString(CURRENT_FRAGMENT_CLASS);

        extendedFloatingActionButton = findViewById(R.id.fab);
        fragmentManager = getSupportFragmentManager();

        // Each supported fragment type gets its own confirm action; a fragment of any other type,
        // or an empty container, makes the click do nothing.
        extendedFloatingActionButton.setOnClickListener(v -> {
            Fragment frag = fragmentManager.findFragmentById(R.id.root_view);
            if (frag instanceof HomeWifiFragment) {
                ((HomeWifiFragment) frag).updateWiFiDetails();
            } else if (frag instanceof DateAndTimeFragment) {
                ((DateAndTimeFragment) frag).updateDateAndTime();
            }else if (frag instanceof MeasurementFragment) {
                ((MeasurementFragment) frag).onPositiveButtonClick(v);
            }else if (frag instanceof PowerSaverFragment) {
                ((PowerSaverFragment) frag).onPositiveButtonClick(v);
            } else if (frag instanceof PrinterDetailsFragment) {
                ((PrinterDetailsFragment) frag).onPositiveButtonClick(v);
            } else if (frag instanceof AdminPasswordFragment) {
                ((AdminPasswordFragment) frag).onPositiveButtonClick(v);
            }else if (frag instanceof LanguageSettingsFragment) {
                ((LanguageSettingsFragment) frag).onUpdateLanguageClicked();
            }else if (frag instanceof FaxFragment) {
                ((FaxFragment) frag).onPositiveButtonClick(v);
            }else if (frag instanceof FIKFragment) {
                ((FIKFragment) frag).onPositiveButtonClick(v);
            } else if (frag instanceof SupplierManagementFragment) {
                ((SupplierManagementFragment) frag).addOrUpdateSupplierDetails();
            } else if (frag instanceof ChooseSupplierDetailsFragment) {
                ((ChooseSupplierDetailsFragment) frag).skipChoosingSupplier();
            }
        });
    }

    /**
     * The tag given here is what getDeviceSettingsFragment searches for, so every forwarded
     * callback depends on this fragment keeping it. It is not added to the back stack, which makes
     * it the bottom screen that back checks against. Plain commit is used because this runs from
     * onCreate, before any state has been saved.
     */
    private void populateDeviceSettingsView(){
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", deviceName);
        bundle.putParcelable("LOCAL_DEVICE", localDevice);
        bundle.putString("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
        bundle.putBoolean("device_capable_of_fax", isDeviceCapableOfFax);

        DeviceSettingsFragment deviceSettingsFragment = new DeviceSettingsFragment();
        deviceSettingsFragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_view, deviceSettingsFragment, FRAG_TAG_DEVICE_SETTINGS);
        transaction.commit();
        currentClassName = deviceSettingsFragment.getClass().getName();
        // The base settings list starts with the floating button hidden.
        showExtendedFloatingButton(View.INVISIBLE,null);
    }

    @Override
    public void onFragmentChangeCallback(Fragment fragment, boolean addToBackStack) {
        populateFragment(fragment, addToBackStack);
    }

    @Override
    public void disableNoInternetAlert() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.disableNoInternetAlert();
        }
    }

    /**
     * Replaced fragments carry no tag, so getDeviceSettingsFragment never returns them. When state
     * is already saved, the back stack entry is skipped and commitAllowingStateLoss avoids the
     * exception a plain commit would throw; back then has no entry to pop. For example, opening
     * Wi-Fi with addToBackStack true before state is saved lets back pop to the previous screen.
     */
    private void populateFragment(Fragment fragment, boolean isAddToBackStackNeeded) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_view, fragment);
        if(isAddToBackStackNeeded && !fragmentManager.isStateSaved())
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        currentClassName = fragment.getClass().getName();
        // Only these three screen types show the button, with the done label; every other fragment
        // passed here hides it.
        if (fragment instanceof HomeWifiFragment) {
            showExtendedFloatingButton(View.VISIBLE,getString(R.string.SDE_DONE_UC));
        } else if (fragment instanceof DateAndTimeFragment){
            showExtendedFloatingButton(View.VISIBLE,getString(R.string.SDE_DONE_UC));
        } else if(fragment instanceof LanguageSettingsFragment) {
            showExtendedFloatingButton(View.VISIBLE,getString(R.string.SDE_DONE_UC));
        } else
            showExtendedFloatingButton(View.INVISIBLE,null);
    }

    @Override
    public void showExtendedFloatingButton(int visibility, String text) {
        super.showExtendedFloatingButton(visibility, text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared button through the base class as the activity goes away.
        showExtendedFloatingButton(View.INVISIBLE,null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null if no fragment was ever populated; onCreate then reads null back.
        outState.putString(CURRENT_FRAGMENT_CLASS, currentClassName);
    }

    @Override
    public void updateConnectivityDetails() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.updateConnectivityDetails();
        }
    }

    @Override
    public void nextMenuVisibility(boolean isEnable) {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.nextMenuVisibility(isEnable);
        }
    }

    @Override
    public void onUserAuthenticationCancelled() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.onUserAuthenticationCancelled();
        }
    }

    /**
     * Returns null both when no fragment has the tag and when the tagged fragment is of another
     * type.
     */
    private DeviceSettingsFragment getDeviceSettingsFragment() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(FRAG_TAG_DEVICE_SETTINGS);
        if (frag instanceof DeviceSettingsFragment)
            return (DeviceSettingsFragment) frag;

        return null;
    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetailsModelList) {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.updateFaxDetails(faxDetailsModelList);
        }
    }

    @Override
    public void updateMeasurementDetails() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.updateMeasurementDetails();
        }
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.updatePrinterDetailsData(printerDetailsModel);
        }
    }

    @Override
    public void updateData() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.updateData();
        }
    }

    @Override
    public void onGetSuccess(String TAG, Object... args) {
        /*
         * Not Implemented
         */

    }

    @Override
    public void onGetFailure(String TAG, Object... args) {
        /*
         * Not Implemented
         */

    }

    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
           return deviceSettingsFragment.getSetupPrinterModelData();
        }
        return null;
    }

    @Override
    public void onConnectToDeviceThroughOptionSelected(int position) {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.onConnectToDeviceThroughOptionSelected(position);
        }
    }

    @Override
    public void triggerNextButtonClick() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.triggerNextButtonClick();
        }
    }

    @Override
    public void onLanguageSelected(LanguageModel languageModel, int position) {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.onLanguageSelected(languageModel, position);
        }
    }

    @Override
    public void onSettingLanguageOnPrinterSuccess() {
        DeviceSettingsFragment deviceSettingsFragment = getDeviceSettingsFragment();
        if (deviceSettingsFragment != null) {
            deviceSettingsFragment.onSettingLanguageOnPrinterSuccess();
        }
    }

    /**
     * Posts to the UI thread so it can be called off the main thread; the alert's only button
     * stops the progress indicator and closes the activity.
     */
    public void throwCertificateException(){
        runOnUiThread(() -> AlertDialogUtil.showAlert(DeviceSettingsActivity.this, getString(R.string.SDE_ALERT),
                getString(R.string.SDE_CERTIFICATE_ERROR), getString(R.string.b_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    onAppProgressStop();
                    finish();
                }, null, null));
    }

    @Override
    protected void registerOnBackPressed(boolean isEnabled, OnBackPressedCallback onBackPressedCallback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    /**
     * Back is decided by what the container shows: deeper screens are popped, and only the base
     * settings screen can trigger the reboot prompt or close the activity.
     */
    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            // LOSManager decides from the printer class and the collected changes whether a reboot
            // is needed; once the user has declined, the prompt is not shown again and the page
            // finishes.
            if(checkTheCurrentFragmentIsDeviceSettingsFragment()) {
                /*
                 * If any of the settings made requires a printer reboot
                 * Then show a dialog asking - whether to reboot the device.
                 * If yes - reboot the device. Then finish the activity.
                 * Else - finish the activity.
                 */
                if(LOSManager.checkPrinterRequiresAReboot(localDevice.getLevelOfServiceModel()
                        .getPrinterClass(),changeSettingsList) && !isUserIgnoredTheReboot) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Reboot Required.");
                    showRebootOptionDialog();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Reboot Not required.");
                    // The result must be set before finish so the caller receives the change list.
                    finishDeviceSettingsPage();
                    finish();
                }
            }
            else
                fragmentManager.popBackStack();
        });
    }
    
    @Override
    public void onSetSuccess(String requestTag, Object... args) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Reboot Success.");
        runOnUiThread(() -> {
            if(rebootProgressBar != null)
                rebootProgressBar.dismiss();
            finishDeviceSettingsPage();
            finish();
        });
    }

    @Override
    public void onSetFailure(String requestTag, Object... args) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Reboot Failed.");
        runOnUiThread(() -> {
            if(rebootProgressBar != null)
                rebootProgressBar.dismiss();
            finishDeviceSettingsPage();
            finish();
        });
    }

    /**
     * The two buttons lead to different paths: confirming sends a request whose outcome arrives in
     * onSetSuccess or onSetFailure, while declining finishes through a second back dispatch.
     */
    private void showRebootOptionDialog() {
        AlertDialogUtil.showAlert(this, getString(R.string.SDE_REBOOT_DEVICE),
                getString(R.string.SDE_PRINTER_NEEDS_REBOOT).concat(" ")
                        .concat(getString(R.string.SDE_DO_WANT_REBOOT)),
                getString(R.string.SDE_YES), (dialog, which) -> {
                    // With no IP address nothing is sent, the dialog stays open and no progress is
                    // shown, so the page does not close from this button.
                    if (localDevice.getIpAddress() != null) {
                        // For this one printer class, when the date and time were changed, the
                        // change is sent as a date and time request using the static model and the
                        // current admin password, with a final flag of true. Every other case
                        // sends a plain reboot request. Both register this activity as listener,
                        // and its set callbacks ignore the request tag.
                        if (localDevice.getLevelOfServiceModel().getPrinterClass().equals("Discovery XEA-Ready") &&
                                changeSettingsList.contains("dateTime")) {
                            new LOSManager(this, "date_time_request_code", localDevice.getIpAddress(),
                                    localDevice.getLevelOfServiceModel().getPrinterClass(), this)
                                    .setDateAndTimeSettings(null, dateAndTimeDataModel, getCurrentAdminPassword(), true);
                        } else
                            new LOSManager(this, "printer_reboot_request_code", localDevice.getIpAddress(),
                                    localDevice.getLevelOfServiceModel().getPrinterClass(), this).setPrinterToReboot();

                        dialog.dismiss();
                        // Progress appears only after a request is sent, and it stays until a set
                        // callback dismisses it.
                        showRebootProgress();
                    } else
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Reboot Failed -> Ip Address was Null");
                }, getString(R.string.SDE_NOT_NOW), (dialog, which) -> {
                    // Trace: the flag becomes true, the result is set, and the dispatched back
                    // press runs onBackPressedCallback again. The base screen is still shown, and
                    // the flag now skips the reboot check, so the else branch finishes the
                    // activity.
                    isUserIgnoredTheReboot = true;
                    dialog.dismiss();
                    finishDeviceSettingsPage();
                    OnBackPressedDispatcher onBackPressedDispatcher = DeviceSettingsActivity.this.getOnBackPressedDispatcher();
                    if(onBackPressedDispatcher != null)
                        onBackPressedDispatcher.onBackPressed();
                });
    }

    /**
     * The reference is stored so that either set callback can dismiss this progress dialog.
     */
    private void showRebootProgress() {
        rebootProgressBar = AlertDialogUtil.showProgressAlert(this, null,
                getString(R.string.SDE_REBOOTING_DEVICE), null, null);
    }

    /**
     * Checks only the fragment now in root_view, whatever its tag.
     */
    private boolean checkTheCurrentFragmentIsDeviceSettingsFragment() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_view);
        return fragment instanceof DeviceSettingsFragment;
    }

    /**
     * Writes the shared static field, so the value carries across activity instances until
     * overwritten.
     */
    public static void setDateAndTimeDataModel(DateAndTimeDataModel dateAndTimeDataModel) {
        DeviceSettingsActivity.dateAndTimeDataModel = dateAndTimeDataModel;
    }

    /**
     * Resolved afresh on each call from the local device and serial number received through the
     * intent.
     */
    public String getCurrentAdminPassword(){ return SnmpSetWrapper.getCurrentPassword(this, localDevice, deviceSerialNumber); }

    /**
     * A new list is built on each call; "printerDetails" is currently the only change that needs a
     * dashboard refresh.
     */
    public static ArrayList<String> getDashboardRefreshRequiredSettings(){
        ArrayList<String> dashboardRefreshNeededElements  = new ArrayList<>();
        dashboardRefreshNeededElements.add("printerDetails");
        return dashboardRefreshNeededElements;
    }

    /**
     * True if any recorded change is in the refresh list. For example, ["dateTime",
     * "printerDetails"] gives true, ["dateTime"] gives false, and an empty or null list gives
     * false.
     */
    public boolean doDashboardDataRefreshRequired(){
        if(changeSettingsList != null && changeSettingsList.size() > 0) {
            return changeSettingsList.stream().anyMatch(change -> getDashboardRefreshRequiredSettings().contains(change));
        }
        return false;
    }

    /**
     * When no refresh is needed no result is set, so the caller receives the default canceled
     * result with no data.
     */
    private void finishDeviceSettingsPage(){
        if(doDashboardDataRefreshRequired()) {
            Intent intent = new Intent();
            intent.putExtra("dashboard_data_change_list", changeSettingsList);
            setResult(RESULT_OK,intent);
        }
    }

}
