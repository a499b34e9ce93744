package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.ArrayList;

public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    private boolean isSetupFlowThroughExternalQRCode;

    private boolean isSetupFlowThroughDownloadQRCode;

    protected String printerSerialNumber;

    LocalDeviceEntity selectedPrinterFromModelList;

    public SetUpPrinterModel setUpPrinterModel;


    private ArrayList<FaxDetailsModel> faxDetailsModel;

    private String currentClassName;


    private LevelOfServiceModel levelOfServiceModel;
    private WifiDirectFragment wifiDirectFragment;

    private FragmentManager fragmentManager;

    private String communityString;

    private boolean faxCheckOnDiscoveryOldFirmwareMachine;

    final ActivityResultLauncher<Intent> activityResultLauncher;

    private void screen4SetupWizardFax() {

        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), String.format("Fax capable : %s, show fax blocker screen : %s, " +
                        "faxCheckOnDiscoveryOldFirmwareMachine : %s,  FeatureConfiguration.showFaxBlockerScreenDiscoveryOldFirmware : %s",
                this.setUpPrinterModel.isFaxCapable() ? "Yes" : "No",
                "No", (faxCheckOnDiscoveryOldFirmwareMachine ? "YES" : "NO"), "YES"));
        // Either real fax capability or the old-firmware discovery flag leads to the fax step.
        // Otherwise setup goes straight to the admin password screen.
        if (this.setUpPrinterModel.isFaxCapable() || faxCheckOnDiscoveryOldFirmwareMachine) {
            if (this.setUpPrinterModel != null) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer is FAX capable");

                String adminPassword = null;
                if (this.setUpPrinterModel != null && (this.setUpPrinterModel.getLocalDevice() != null || this.setUpPrinterModel.getSerialNumber() != null)) {
                    adminPassword = getCurrentAdminPassword();
                }

                Bundle bundle1 = new Bundle();
                LocalDeviceEntity localDevice = null;
                if (this.setUpPrinterModel != null)
                    localDevice = this.setUpPrinterModel.getLocalDevice();
                if (localDevice != null)
                    bundle1.putString("deviceIPAddress", localDevice.getIpAddress());
                bundle1.putBoolean("is_vcc_export_setting_required", false);
                bundle1.putParcelable("Level_of_service", this.setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());

                // Printers in the Sedona and Lexmark family are set up with a single fax line
                // without querying the device. Other classes ask the printer for its line count
                // first.
                if (isPrinterSedonaOrLexMarkFamily(localDevice.getLevelOfServiceModel().getPrinterClass())) {
                    setNoOfFaxLinesModelsInSetupWorkflow(1, adminPassword, bundle1);
                } else {
                    getNumberOfFaxLines(localDevice.getIpAddress(), localDevice.getLevelOfServiceModel().getPrinterClass(), adminPassword, bundle1);
                }
            }
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Fax capable : " + (this.setUpPrinterModel.isFaxCapable() ? "Yes" : "No") + ". featureConfigFaxBlocker :No");
            screen5SetupWizardAdminPassword();
        }
    }

    /**
     * printerClass must not be null. Matching is exact and case-sensitive, so any other spelling
     * of these class names falls through to the device query.
     */
    private boolean isPrinterSedonaOrLexMarkFamily(String printerClass) {
        return printerClass.equals("Sedona XEA-Ready") ||
            printerClass.equals("Sedona-XEA-Ready-2-Line") ||
            printerClass.equals("Lexmark XEA-Ready");
    }

    private void getFaxDetailsModels() {
        if (setUpPrinterModel != null) {
            faxDetailsModel = setUpPrinterModel.getFaxDetailsModel();
        } else {
            faxDetailsModel = new ArrayList<>();
            faxDetailsModel.add(new FaxDetailsModel());
        }
    }

    /**
     * Default entries are seeded only when the model has no fax details. An existing list is kept
     * even if its size differs from noOfFaxLines. Example: the device reports 2 lines and the
     * model is empty, so two default entries are stored. With 0 lines, an empty list is stored.
     */
    private void setNoOfFaxLinesModelsInSetupWorkflow(int noOfFaxLines, String currentAdminPassword, Bundle bundle) {
        ArrayList<FaxDetailsModel> faxDetailsModels = new ArrayList<>();
        if (setUpPrinterModel.getFaxDetailsModel() == null || setUpPrinterModel.getFaxDetailsModel().size() == 0) {
            // The option name is looked up once, for integer value 1, and shared by every seeded
            // line.
            String faxOptionName = new LOSManager(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())
                    .getFaxOptionNameFromIntegerValue(String.valueOf(1));
            for (int i = 0; i < noOfFaxLines; i++) {
                faxDetailsModels.add(new FaxDetailsModel("", "", faxOptionName, "", true));
            }
            setUpPrinterModel.setFaxDetailsModel(faxDetailsModels);
        }
        // Reload the field from the model so the fragment receives the list seeded above.
        getFaxDetailsModels();
        FaxFragment fragment = FaxFragment.newInstance(0, faxDetailsModel, this, currentAdminPassword, setUpPrinterModel.getLocalDevice());
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    private void getNumberOfFaxLines(String ipAddress, String printerClass, String currentAdminPassword, Bundle bundle1) {
        onAppProgressStart();
        // The response may arrive off the main thread, so UI work is posted with runOnUiThread.
        // The progress started above is stopped on both the success and failure paths.
        LOSManager losManager = new LOSManager(this, "get_number_of_fax_lines", ipAddress, printerClass, new DeviceResponseListener() {
            @Override
            public void onGetSuccess(String s, Object... responseObject) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    // React only to the request key issued here.
                    if (s.equals("get_number_of_fax_lines")) {
                        // Expects the first response object to be an Integer line count.
                        int noOfFaxLines = (Integer) responseObject[0];
                        setNoOfFaxLinesModelsInSetupWorkflow(noOfFaxLines, currentAdminPassword, bundle1);
                    }
                });
            }

            @Override
            public void onGetFailure(String s, Object... responseObject) {
                LogUtils.logError("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onGetFailure: No of Fax Lines GET Call Failed.");
                runOnUiThread(() -> {
                    onAppProgressStop();
                    // On failure the fax screen still opens, using the current faxDetailsModel
                    // field without seeding defaults, so setup can continue without a line count.
                    FaxFragment fragment = FaxFragment.newInstance(0, faxDetailsModel, SetUpPrinterActivityNew.this, currentAdminPassword, setUpPrinterModel.getLocalDevice());
                    fragment.setArguments(bundle1);
                    navigateToFragment(fragment);
                });
            }

            @Override
            public void onSetSuccess(String s, Object... responseObject) {

            }

            @Override
            public void onSetFailure(String s, Object... responseObject) {

            }
        });
        losManager.getNoOfFaxLines();
    }

    private void handleNextButtonClickFromAdminPasswordPage(Fragment currentFragment) {
        AdminPasswordFragment adminPasswordFragment = (AdminPasswordFragment) currentFragment;

        {
            // Fall back to the model's serial number when the connection-status step has not set
            // it already.
            if (printerSerialNumber == null && setUpPrinterModel != null) {
                printerSerialNumber = setUpPrinterModel.getSerialNumber();
            }
            AdminPasswordModel model = adminPasswordFragment.setUpAdminPasswordModel(isCommunityStringUsedAsSerialNumber());
            // A null model means the fragment rejected the input, so the flow stays on this page.
            if (model == null) {
                return;
            }
            LocalDeviceEntity localDevice = null;
            if (setUpPrinterModel != null) {
                localDevice = setUpPrinterModel.getLocalDevice();
            }
            if (localDevice == null) {
                return;
            }
            LocalDeviceEntity entity = localDevice;
            // Nothing happens when the network check fails, so the user stays on the admin
            // password page.
            stillConnectedToNetwork(isConnected -> {
                if (isConnected) {
                    String currentPKeyStoredLocally = SecureVaultUtil.getInstance().getDevicePKey(this, SecureVaultUtil.getSecureKey(entity));
                    // A stored key equal to the default means none was saved for this device, so
                    // the serial number is taken as the expected current password.
                    String localpKey = currentPKeyStoredLocally.equals(AdminPasswordModel.DEFAULT_PKEY) ? printerSerialNumber : currentPKeyStoredLocally;
                    runOnUiThread(() -> {
                        // && binds tighter than ||, so this is (stored key known and entered
                        // current key differs) OR a new key was typed OR the community string
                        // equals the serial number. Any of these sends the fragment down its
                        // password-change path, view type 3. Otherwise the summary opens directly.
                        if (localpKey != null && model.getCurrentPKey() != null && !model.getCurrentPKey().equals(localpKey) ||
                                (!TextUtils.isEmpty(model.getNewPKey())) || isCommunityStringUsedAsSerialNumber()) {
                            adminPasswordFragment.adminPasswordViewType = 3;
                            adminPasswordFragment.onPositiveButtonClick(currentFragment.getView());
                        } else {
                            loadSummaryFragment(entity.getLevelOfServiceModel().getPrinterClass());
                        }

                    });
                }
            });

        }
    }

    /**
     * False whenever the community string is null. True only when it equals the serial number
     * exactly.
     */
    private boolean isCommunityStringUsedAsSerialNumber() {
        return (communityString != null && communityString.equals(printerSerialNumber));
    }

    private void loadSummaryFragment(String printerClass) {
        // Date and time defaults for the printer class are applied before the summary is built.
        setDateAndTimeDefault(printerClass);
        navigateToFragment(SetupNewPrinterSummaryFragment.newInstance(setUpPrinterModel), "FRAG_TAG_SUMMARY");
    }

    /**
     * Requires the local device and its level of service to be non-null.
     */
    private void welcomeScreenFragment() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "loading welcome screen fragment");
        UnpackPackPrinterFragment fragment = new UnpackPackPrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", setUpPrinterModel.getLocalDevice().getName());
        bundle.putString("youtube_url", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getYoutubeVideoLink());
        bundle.putString("SYS_OBJECT_ID", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getSysObjectId());
        bundle.putString("UN_BOX_STYLE", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getUnBoxStyle());
        bundle.putBoolean("setup_worfflow_through_download_qr_code", isSetupFlowThroughDownloadQRCode);
        bundle.putBoolean("external_qr_code_scanned_work_flow", isSetupFlowThroughExternalQRCode);
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    /**
     * Launch mode rules: 101 for the 2-line Sedona class. 102 for service type "A", the
     * white-listed display names, or a missing level of service. 103 otherwise. The 2-line class
     * check runs first, so it wins over service type "A". Service type must be non-null once that
     * first check fails.
     */
    private void navigateToAddPrinter() {
        Intent intent = new Intent(this, AddPrinterActivity.class);
        if (selectedPrinterFromModelList.getLevelOfServiceModel() != null) {
            LevelOfServiceModel printerLevelOfService = selectedPrinterFromModelList.getLevelOfServiceModel();

            if (printerLevelOfService.getPrinterClass() != null && printerLevelOfService.getPrinterClass().equals("Sedona-XEA-Ready-2-Line")) {
                intent.putExtra("key_launch_mode", 101);
            } else if (printerLevelOfService.getServiceType().equals("A")) {
                intent.putExtra("key_launch_mode", 102);
            } else if ((printerLevelOfService.getDisplayName() != null) && (printerLevelOfService.getDisplayName().
                    equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || printerLevelOfService.getDisplayName().
                    equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || printerLevelOfService.getDisplayName().
                    equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3))) {
                intent.putExtra("key_launch_mode", 102);
            } else {
                intent.putExtra("key_launch_mode", 103);
            }
        } else {
            intent.putExtra("key_launch_mode", 102);
        }
        // The extra is added only when true, so the receiver has to default it to false.
        if (isSetupFlowThroughDownloadQRCode) {
            intent.putExtra("setup_worfflow_through_download_qr_code", (boolean) isSetupFlowThroughDownloadQRCode);
        }
        intent.putExtra("flow_type", 500);
        intent.putExtra("LOCAL_DEVICE", selectedPrinterFromModelList);
        intent.putExtra("Level_of_service", selectedPrinterFromModelList.getLevelOfServiceModel());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back through activityResultLauncher, not onActivityResult.
        activityResultLauncher.launch(intent);
    }

    protected void screen2SetupWizardConnectivity() {
        WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
        HomeWifiFragment homeWifiFragment = new HomeWifiFragment(wifiModel, this, 0,getCurrentAdminPassword(),setUpPrinterModel.getLocalDevice());
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_vcc_export_setting_required", false);
        bundle.putBoolean("enableProgress", true);
        // Uses the inherited printerIpAddress field, which connectToConnectionStatusScreen sets
        // from the local device.
        bundle.putString("deviceIPAddress", printerIpAddress);
        bundle.putParcelable("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        homeWifiFragment.setArguments(bundle);
        navigateToFragment(homeWifiFragment);
    }

    protected void screen1_2_SetupWizardWirelessSelection() {
        EthernetConnectionOptions ethernetConnectionOptionsFragment = new EthernetConnectionOptions();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SETUP_PRINTER_MODEL", setUpPrinterModel);
        ethernetConnectionOptionsFragment.setArguments(arguments);
        navigateToFragment(ethernetConnectionOptionsFragment);
    }

    protected void skipConnectivityLoadFaxDetails() {
        // Record the skip before the fax step so later screens know connectivity was not
        // configured.
        setUpPrinterModel.setUserSkipConnectivityScreen(true);
        screen4SetupWizardFax();
    }

    protected void screen1SetupWizardWirelessSelection() {
        WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
        // Entering wireless selection clears any earlier skip.
        setUpPrinterModel.setUserSkipConnectivityScreen(false);
        navigateToFragment(new WirelessNetworkSelectionScreen(wifiModel));
    }

    private void screen3SetupWizardPrinterDetails() {
        PrinterDetailsModel printerDetailsModel;
        if (setUpPrinterModel != null && setUpPrinterModel.getPrinterDetailsModel() != null) {
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
        } else {
            printerDetailsModel = new PrinterDetailsModel();
        }
        LocalDeviceEntity localDevice = null;
        if (setUpPrinterModel != null)
            localDevice = setUpPrinterModel.getLocalDevice();

        if (localDevice != null) {
            // Name and serial are trimmed. Null or empty values become "".
            printerDetailsModel.setDeviceModel(
                    (localDevice.getName() != null && !localDevice.getName().isEmpty()) ?
                            localDevice.getName().trim() : "");
            printerDetailsModel.setDeviceSerialNumber((localDevice.getSerialNumber() != null && !localDevice.getSerialNumber().isEmpty()) ?
                    localDevice.getSerialNumber().trim() : "");
        }
        PrinterDetailsFragment fragment = PrinterDetailsFragment.newInstance(0, printerDetailsModel,
                localDevice, this);
        Bundle bundle = new Bundle();
        if (localDevice != null) {
            bundle.putString("deviceIPAddress", localDevice.getIpAddress());
            bundle.putParcelable("LOCAL_DEVICE", localDevice);
        }
        bundle.putBoolean("is_vcc_export_setting_required", false);
        bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    protected void showWifiHardwareNotInstalledFragment() {
        Intent intent = new Intent(this, WifiHardwareNotInstalledActivity.class);
        intent.putExtra("LAUNCH_MODE", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(getRootView(), intent);
    }

    protected void loadManualConnectionFragment() {
        navigateToFragment(new PrinterWifiCredentialsFragment(0));
    }

    private void connectToConnectionStatusScreen(int status) {
        wifiDirectFragment = new WifiDirectFragment(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableProgress", true);
        bundle.putBoolean("throughQrcodeFlow", true);
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            // These fields are read later, for example as the admin password fallback and the
            // Wi-Fi screen IP.
            printerIpAddress = setUpPrinterModel.getLocalDevice().getIpAddress();
            printerSerialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber();
            bundle.putString("ipAddress", printerIpAddress);
            bundle.putString("local_device_name", setUpPrinterModel.getLocalDevice().getName());
        }
        // Only status 11 counts as connected. Every other value is passed as false.
        if (status == 11) {
            bundle.putBoolean("connectionStatus", true);
        } else {
            bundle.putBoolean("connectionStatus", false);
        }
        wifiDirectFragment.setArguments(bundle);
        // Unlike navigateToFragment, this uses the fragmentManager field and adds no back stack
        // entry. The field must be set before this runs.
        fragmentManager.beginTransaction().replace(R.id.root_view, wifiDirectFragment).commit();
        // The connectivity service is started only on API 29 and below, and only while the app is
        // in the foreground. The argument is true when the service is not already running.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (AppData.getInstance().getApplication().isAppRunningInForeground()) {
                startBackgroundService(!ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class), null);
            }
        }
        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
    }

    private void navigateToFragment(Fragment fragment) {
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        navigateToFragment(fragment, null);
    }

    /**
     * Each screen replaces root_view and adds a back stack entry named after its class.
     * commitAllowingStateLoss lets async callbacks navigate after state is saved, at the cost of
     * the transaction not being restored.
     */
    private void navigateToFragment(Fragment fragment, String fragmentTag) {
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        // Records the class of the last screen shown.
        this.currentClassName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (TextUtils.isEmpty(fragmentTag)) {
            fragmentTransaction.replace(R.id.root_view, fragment);
        } else {
            fragmentTransaction.replace(R.id.root_view, fragment, fragmentTag);
        }
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void handleNextButtonClickFromInitialPage(Fragment currentFragment) {
        PrinterWifiCredentialsFragment printerWifiFragment = (PrinterWifiCredentialsFragment) currentFragment;
        // A null wifi model means the entered credentials were rejected, so nothing changes.
        if (printerWifiFragment.setUpPrinterWifiModel() != null) {
            setUpPrinterModel.setSetupPrinterQRCodeFlow(false);
            // The QR flow flag and screen type are set before the FIK compatibility check reads
            // the model.
            setUpPrinterModel.setScreenType(4);
            checkFIKKeyCompatible(printerWifiFragment.setUpPrinterWifiModel());
        }
    }
}
