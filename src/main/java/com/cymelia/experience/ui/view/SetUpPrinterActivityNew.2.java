package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.DateAndTimeManager;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.TimePickerMaterial;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.rateus.RateUs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hosts the printer setup wizard, whose pages are fragments in R.id.root_view. The shared Next
 * button is routed by the type of the page currently shown, and all pages read and write the same
 * setUpPrinterModel.
 */
public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {
    private FragmentManager fragmentManager;
    private LocationServiceUtils locationServiceUtils;
    public SetUpPrinterModel setUpPrinterModel;
    protected String printerSerialNumber;
    private String communityString;
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    private boolean isSetupFlowThroughDownloadQRCode;
    private boolean isSetupFlowThroughExternalQRCode;
    LocalDeviceEntity selectedPrinterFromModelList;

    /**
     * Copies the launch extras into the model. Missing booleans read as false and a missing screen
     * type reads as 0.
     */
    private void extractData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            setUpPrinterModel.setSetupPrinterQRCodeFlow(intent.getBooleanExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", Boolean.FALSE));
            setUpPrinterModel.setHomeWifiModel((WifiModel) intent.getParcelableExtra("WIFI_SSID"));
            setUpPrinterModel.setPrinterWifiModel((WifiModel) intent.getParcelableExtra("PRINTER_WIFI"));
            setUpPrinterModel.setLocalDevice((LocalDeviceEntity) intent.getParcelableExtra("LOCAL_DEVICE"));
            setUpPrinterModel.setFaxCapable(intent.getBooleanExtra("is_fax_capable", Boolean.FALSE));
            setUpPrinterModel.setIpAddress(intent.getStringExtra("PRINTER_IP_ADDRESS"));
            setUpPrinterModel.setScreenType(intent.getIntExtra("setup_screen_type", 0));
            // The device picked from the model drop-down replaces LOCAL_DEVICE. When it is absent,
            // LOCAL_DEVICE is kept, so both names end up referring to the same device.
            selectedPrinterFromModelList = intent.getParcelableExtra("selected_printer_mode_from_drop_down");
            if (selectedPrinterFromModelList == null) {
                selectedPrinterFromModelList = setUpPrinterModel.getLocalDevice();
            }
            isSetupFlowThroughDownloadQRCode = intent.getBooleanExtra("setup_worfflow_through_download_qr_code", Boolean.FALSE);
            isSetupFlowThroughExternalQRCode = intent.getBooleanExtra("external_qr_code_scanned_work_flow", Boolean.FALSE);
            if (selectedPrinterFromModelList != null) {
                setUpPrinterModel.setLocalDevice(selectedPrinterFromModelList);
            }
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getBoolean("identify_feedback_count", Boolean.FALSE)) {
                    showFeedbackDialog(SetUpPrinterActivityNew.this, Boolean.TRUE, SetUpPrinterActivityNew.this);
                }
            }
            // hasExtra checks keep the model's existing values when these extras are absent,
            // instead of overwriting them with null or false.
            if (intent.hasExtra("WIRED_IP_ADDRESS"))
                setUpPrinterModel.setWiredIpAddress(intent.getStringExtra("WIRED_IP_ADDRESS"));
            if (intent.hasExtra("DEVICE_SERIAL_NUMBER"))
                setUpPrinterModel.setSerialNumber(intent.getStringExtra("DEVICE_SERIAL_NUMBER"));

            if(intent.hasExtra("hide_skip_btn_in_fik_page"))
                setUpPrinterModel.setHideSkipButtonForFikPage(intent.getBooleanExtra("hide_skip_btn_in_fik_page", false));

            extractDataForDirectSetupFlow(intent);
            if (intent.hasExtra("is_ipp_failure_flow"))
                setUpPrinterModel.setIppFailureFlow(intent.getBooleanExtra("is_ipp_failure_flow", false));
        }
    }

    /**
     * The keyboard is hidden before the check below, so it closes even when no page is attached.
     */
    private void onNextCLick() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_view);
        UiUtils.hideOnScreenKeyboard(SetUpPrinterActivityNew.this, getCurrentFocus());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof WifiDirectFragment) {
            // Logs the line number of the Throwable's top frame, which is this call site inside
            // onNextCLick.
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Wi-Fi-Direct page.");
            handleNextButtonClickFromWifiDirectFragment();
        } else if (fragment instanceof HomeWifiFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Home Wi-Fi page.");
            handleNextButtonClickFromConnectivityPage(fragment);
        } else if (fragment instanceof DateAndTimeFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Date and time page.");
            getSupportFragmentManager().popBackStackImmediate();
        } else if (fragment instanceof MeasurementFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Measurement page.");
            ((MeasurementFragment) fragment).updateMeasurementDetails();
            getSupportFragmentManager().popBackStackImmediate();
        } else if (fragment instanceof FaxFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Fax page.");
            stillConnectedToNetwork(isConnected -> {
                if (isConnected) {
                    // A null result from the fax page stops here, and the user stays on the page.
                    if (((FaxFragment) fragment).getSetupDeviceFaxDetails() != null) {
                        // Screen type 0 is the forward wizard path, which goes on to the admin
                        // password page. Any other value saves the fax settings and returns to the
                        // previous page. Fragment transactions must run on the UI thread, hence
                        // runOnUiThread.
                        if (((FaxFragment) fragment).screenType == 0) {
                            ((FaxFragment) fragment).getSetupDeviceFaxDetails();
                            screen5SetupWizardAdminPassword();
                        } else {
                            ((FaxFragment) fragment).onPositiveButtonClick(getRootView());
                            runOnUiThread(() -> getSupportFragmentManager().popBackStackImmediate());
                        }
                    }
                }
            });
        }  else if (fragment instanceof PrinterDetailsFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Printer Details page.");
            // A button label other than NEXT or SKIP means this page was opened again from a later
            // step. In that case it saves and pops back. Otherwise the wizard moves forward: over
            // Wi-Fi Direct it fetches the printer's Wi-Fi details first, and otherwise it marks
            // connectivity as skipped and goes to the fax page.
            if (!mExtendedFloatingButton.getText().equals(getString(R.string.SDE_NEXT_UC)) && !mExtendedFloatingButton.getText().equals(getString(R.string.SDE_SKIP_UC))) {
                ((PrinterDetailsFragment) fragment).onPrinterDetailsDone();
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                stillConnectedToNetwork(isConnected -> {
                    if (isConnected) {
                        setPrinterDetails(fragment);
                        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                            getPrinterWiFiDetails();
                        } else {
                            setUpPrinterModel.setUserSkipConnectivityScreen(true);
                            screen4SetupWizardFax();
                        }
                    }
                });
            }
        } else if (fragment instanceof AdminPasswordFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Admin password page.");
            handleNextButtonClickFromAdminPasswordPage(fragment);
        } else if (fragment instanceof PrinterWifiCredentialsFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Manual printer wifi details entering page.");
            handleNextButtonClickFromInitialPage(fragment);
        } else if (fragment instanceof FIKFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from FIK page.");
            handleNextButtonClickFromFIKFragment(fragment);
        } else if (fragment instanceof FIKCompletedFragment) {
            handleNextButtonClickFromFIKCompletedFragment();
        }
    }

    /**
     * A null details model means the page did not accept its input, so nothing is sent. Over Wi-Fi
     * Direct, the update is dropped if the phone has left the printer's network.
     */
    private void setPrinterDetails(Fragment fragment) {
        PrinterDetailsModel printerDetailsModel = ((PrinterDetailsFragment) fragment).setUpPrinterDetails();
        if (printerDetailsModel == null) {
            return;
        }
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                onConnectionWithPrinterInterrupted();
            } else {
                updatePrinterDetailsData(printerDetailsModel);
            }
        });
    }


    /**
     * The fragment's pair carries the serial number first and the key list second. Over Wi-Fi
     * Direct, a known printer network that the phone has left shows a warning instead of
     * submitting. If no printer network is recorded, the keys are sent only for screen type 14 or
     * when the SSID check passes.
     */
    private void handleNextButtonClickFromFIKFragment(Fragment fragment) {
        FIKFragment fikFragment = (FIKFragment) fragment;
        {
            if (setUpPrinterModel != null) {
                Pair fikData = fikFragment.getFikData();
                if (fikData != null) {
                    setUpPrinterModel.setFikKeysList((ArrayList) fikData.second);
                    setUpPrinterModel.setSerialNumber((String) fikData.first);
                }
                if (setUpPrinterModel != null) {
                    if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                        WifiUtil.getInstance().getWifiDetails(wiFiModel -> {
                            if (setUpPrinterModel.getPrinterWifiModel() != null && !isConnectedToPrinterWifi(wiFiModel)) {
                                showConnectionLossWarning(setUpPrinterModel.getPrinterWifiModel());
                            } else {
                                if (setUpPrinterModel.getScreenType() == 14
                                        || isConnectedToPrinterWifi(wiFiModel)) {
                                    submitFikKeys(setUpPrinterModel.getIpAddress(), setUpPrinterModel.getSerialNumber());
                                }
                            }
                        });
                    } else {
                        submitFikKeys(setUpPrinterModel.getIpAddress(), setUpPrinterModel.getSerialNumber());
                    }
                }
            }
        }
    }

    /**
     * The serial number is stored under this preference key before the applied result is returned.
     */
    private void handleNextButtonClickFromFIKCompletedFragment() {
        SharedPreferenceUtils.setString(SetUpPrinterActivityNew.this,
                "serial_number_of_discovery_reboot_device", setUpPrinterModel.getSerialNumber());
        returnFikKeyAppliedResult(true);

    }

    private void handleNextButtonClickFromWifiDirectFragment() {
        stillConnectedToNetwork(isConnected -> {
            // printerIpAddress comes from the parent activity and must already be set before Next
            // is pressed on this page.
            if (isConnected) getCommunityString(printerIpAddress);
        });
    }

    private void handleNextButtonClickFromConnectivityPage(Fragment fragment) {
        HomeWifiFragment homeWifiFragment = (HomeWifiFragment) fragment;
        WifiModel homeWifi = homeWifiFragment.setUpPrinterWifiModel();
        // A null network model means the page did not accept its input, so the user stays on the
        // page.
        if (homeWifi == null) {
            return;
        }
        if (!WifiUtil.getInstance().isWifiEnabled()) {
            showWifiDisconnectedDialog();
        } else {
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                    onConnectionWithPrinterInterrupted();
                } else {
                    String ssid = homeWifi.getSsid().toLowerCase();
                    // The 5 GHz warning appears only when the SSID contains "5ghz" in any case and
                    // the device's level of service rules out 5 GHz. For example, "Home_5GHz"
                    // triggers it and "Home" does not. Proceed follows the same path as the branch
                    // below, and Re-enter keeps the user on this page. This needs the local device
                    // to be non-null.
                    if (!WifiUtil.isPrinterSupport5GHzSpeed(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getWifiSpeed())
                            && ssid.toLowerCase().contains("5ghz")) {
                        runOnUiThread(() -> AlertDialogUtil.showAlert(
                                this, getString(R.string.SDE_WARNING3),
                                getString(R.string.SDE_IN_CASE_MOBILE, getString(R.string.SDE_WIFI_2), getString(R.string.SDE_WIFI_2)
                                ).concat(" ").concat(getString(R.string.SDE_WE_RECOMMEND_SWITCH, getString(R.string.SDE_WIFI_2)))
                                        .concat("\n\n").concat(getString(R.string.SDE_WOULD_LIKE_REENTER)),
                                getString(R.string.SDE_PROCEED_UC), (dialog, which) -> {
                                    dialog.dismiss();
                                    if (homeWifiFragment.isSetupFlow) {
                                        setupWifiData(homeWifi);
                                        ((HomeWifiFragment) fragment).updateConnectivityModel();
                                        getSupportFragmentManager().popBackStackImmediate();
                                    } else {
                                        // The connectivity service is used only on Android 10 and
                                        // lower, and only while the app is in the foreground.
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                            if (AppData.getInstance().getApplication().isAppRunningInForeground()) {
                                                //Check if service is running, if running then just update wifi else start service
                                                startBackgroundService(!ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class), homeWifi);
                                            }
                                        }
                                        onHomeWifiDetailsEntered(homeWifi, fragment);
                                        updateData();
                                    }
                                }, getString(R.string.SDE_REENTER_UC), (dialog, which) -> {
                                    homeWifiFragment.on5GHZWifiDetailsUpdate();
                                    dialog.dismiss();
                                }));
                    } else {
                        runOnUiThread(() -> {
                            // When the page was reopened from within the setup flow, it stores the
                            // network, refreshes the page's model and returns to the previous
                            // page. Otherwise it continues to the next wizard step.
                            if (homeWifiFragment.isSetupFlow) {
                                setupWifiData(homeWifi);
                                ((HomeWifiFragment) fragment).updateConnectivityModel();
                                getSupportFragmentManager().popBackStackImmediate();
                            } else {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                                    if (AppData.getInstance().getApplication().isAppRunningInForeground()) {
                                        //Check if service is running, if running then just update wifi else start service
                                        startBackgroundService(!ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class), homeWifi);
                                    }
                                }
                                onHomeWifiDetailsEntered(homeWifi, fragment);
                                updateData();
                            }
                        });
                    }
                }


            });

        }
    }


    /**
     * Returns true when location is off or location permission is missing, because Android will
     * not report the connected SSID then. Blocking the flow in that case would stop every Wi-Fi
     * Direct user without location access. It returns false when either SSID is unknown, and it
     * otherwise needs an exact, case-sensitive SSID match.
     */
    private boolean isConnectedToPrinterWifi(WifiModel wifiModel) {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                if (setUpPrinterModel.getPrinterWifiModel() != null && wifiModel != null && wifiModel.getSsid() != null) {
                    return setUpPrinterModel.getPrinterWifiModel().getSsid().equals(wifiModel.getSsid());
                }
            } else return Boolean.TRUE;
        } else {
            return Boolean.TRUE;
        }
        return false;
    }


    /**
     * Either starts the service with the home network, or hands the new network to the running
     * instance through a broadcast. setPackage limits delivery of that broadcast to this app.
     */
    private void startBackgroundService(boolean isServiceNotRunning, WifiModel homeWifiModel) {
        Intent i = null;
        if (isServiceNotRunning) {
            i = new Intent(this, WifiConnectivityStatusService.class);
            i.putExtra("WIFI_SSID", homeWifiModel);
            startService(i);
        } else {
            //Just pass update network details
            Intent broadCastIntent = new Intent("com.wifi.update.credentials");
            broadCastIntent.setPackage(getApplicationContext().getPackageName());
            broadCastIntent.putExtra("WIFI_SSID", homeWifiModel);
            sendBroadcast(broadCastIntent);
        }
    }

    /**
     * In the connection-failure flow, the device's IP is updated, the Home Wi-Fi page stays on
     * screen and refreshes itself. Otherwise the Next button is shown and the wizard moves to the
     * fax page.
     */
    private void onHomeWifiDetailsEntered(WifiModel homeWifi, Fragment nextFrag) {
        setupWifiData(homeWifi);

        if (isConnectionFailureFlow() && nextFrag instanceof HomeWifiFragment) {
            if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
                setUpPrinterModel.getLocalDevice().setIpAddress(printerIpAddress);
            }
            ((HomeWifiFragment) nextFrag).updateWiFiDetailsForConnectionFailureFlow();
        } else {
            nextMenuVisibility(Boolean.TRUE);
            screen4SetupWizardFax();
        }
    }

    /**
     * Builds the defaults only once, so values the user already chose are never replaced.
     * defaultTimeZoneId chooses only the date format, while the time zone text comes from
     * TimeZoneModel's default.
     */
    private void setDateAndTimeDefault(String defaultTimeZoneId) {
        if (setUpPrinterModel != null && setUpPrinterModel.getDateAndTimeDataModel() == null) {
            DateAndTimeDataModel dateAndTimeDataModel = new DateAndTimeDataModel();
            Calendar now = Calendar.getInstance();
            dateAndTimeDataModel.setDateFormat(DateAndTimeManager.getDefaultDateFormat(defaultTimeZoneId));
            dateAndTimeDataModel.setDate(new SimpleDateFormat(dateAndTimeDataModel.getDateFormat().getParsingDateFormat()).format(now.getTimeInMillis()));

            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            // The pattern asks for 12-hour text with an AM/PM marker, even though the clock format
            // below is set to 24-hour.
            String time = TimePickerMaterial.getFormattedTime(hour, minute, "hh:mm aa");
            dateAndTimeDataModel.setTime(time);

            // Region text is filled in only for Sedona XEA-ready printer classes.
            if (LOSManager.isSedonaXeaReadyDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
                RegionModel regionModel = RegionModel.getCurrentRegionModel(this, "");
                dateAndTimeDataModel.setRegionStaticDataString(regionModel.getRegionStaticText());
                dateAndTimeDataModel.setRegionUIString(regionModel.getRegionXEARegionDisplayText());
            }
            TimeZoneModel defaultTimeZone = TimeZoneModel.getDefaultTimeZone(SetUpPrinterActivityNew.this);
            dateAndTimeDataModel.setTimezoneDataString(defaultTimeZone.getDisplayTimeZone());
            dateAndTimeDataModel.setClockFormat("24 hour clock");
            setUpPrinterModel.setDateAndTimeDataModel(dateAndTimeDataModel);
        }
    }
    /**
     * Needs a live network first. Without one, a snackbar is shown and the page does not change.
     * Over Wi-Fi Direct it also stops if the phone has left the printer's network.
     */
    private void screen5SetupWizardAdminPassword() {
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                    onConnectionWithPrinterInterrupted();
                } else {
                    runOnUiThread(() -> {
                        AdminPasswordFragment adminPasswordFragment = AdminPasswordFragment.newInstance(0, SetUpPrinterActivityNew.this, communityString, printerSerialNumber, setUpPrinterModel.getLocalDevice());
                        Bundle bundle = new Bundle();
                        LocalDeviceEntity localDevice=setUpPrinterModel!=null?setUpPrinterModel.getLocalDevice():null;
                        // IP and device arguments are added only when a local device exists, so
                        // the fragment must handle a bundle without them.
                        if (localDevice != null) {
                            bundle.putString("deviceIPAddress", localDevice.getIpAddress());
                            bundle.putParcelable("LOCAL_DEVICE", localDevice);
                        }
                        if (setUpPrinterModel!=null && setUpPrinterModel.getLocalDevice() != null) {
                            bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
                        }
                        adminPasswordFragment.setArguments(bundle);
                        navigateToFragment(adminPasswordFragment);
                    });

                }
            });
        } else {
            runOnUiThread(() -> SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)));
        }
    }


    /**
     * The keys here must match the ones read in extractData. The optional extras, such as the
     * wired IP, serial number and drop-down device, are not set, so the activity falls back to its
     * defaults for them.
     */
    public static Intent getSetupFlowIntent(Context context, boolean isSetupPrinterQRCodeFlow,
                                            WifiModel homeWiFi,
                                            WifiModel printerWiFi,
                                            LocalDeviceEntity deviceBasicDetails,
                                            boolean isFaxCapable, int screenType) {

        Intent intent = new Intent(context, SetUpPrinterActivityNew.class);
        intent.putExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", isSetupPrinterQRCodeFlow);
        intent.putExtra("WIFI_SSID", homeWiFi);
        intent.putExtra("PRINTER_WIFI", printerWiFi);
        intent.putExtra("LOCAL_DEVICE", deviceBasicDetails);
        intent.putExtra("is_fax_capable", isFaxCapable);
        intent.putExtra("setup_screen_type", screenType);
        return intent;
    }


}
