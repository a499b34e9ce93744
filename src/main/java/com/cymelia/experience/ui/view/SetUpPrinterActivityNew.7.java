package com.cymelia.experience.ui.view;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.DeviceListManager;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.List;
import java.util.Map;

/**
 * Setup activity that routes printer callbacks to fragments and dialogs. Callbacks may arrive off
 * the main thread, so UI work here goes through runOnUiThread or a main-looper Handler.
 */
public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    private FragmentManager fragmentManager;
    private WifiDirectFragment wifiDirectFragment;
    public SetUpPrinterModel setUpPrinterModel;
    private boolean isPrinterConnectionInterruptedFlow;
    /**
     * Set for a troubleshooting check so that the next serial number reply takes the
     * troubleshooting branch; it is cleared after that branch runs once.
     */
    private boolean serialNumberCheckOnTroubleshootFlow;
    /**
     * While true, onDestroy leaves the network callback registered.
     */
    private boolean pushConfigurationInProgress;
    private LevelOfServiceModel levelOfServiceModel;
    /**
     * Set when a listed model is picked by name; it is the first source for the model name when
     * the local device is rebuilt.
     */
    LocalDeviceEntity selectedPrinterFromModelList;
    protected String printerSerialNumber;

    private void performFragmentTransaction() {
        // Fragment transactions and finish() must run on the main thread, and this may be called
        // from a network callback.
        runOnUiThread(() -> {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Cancelling Wi-Fi direct page.");
            try {
                // In the QR code flow, when the connection was not interrupted, only the Wi-Fi
                // Direct page is popped and the activity stays open. Otherwise the network
                // callback is released before the activity finishes.
                if (setUpPrinterModel != null && setUpPrinterModel.isSetupPrinterQRCodeFlow() && !isPrinterConnectionInterruptedFlow) {
                    // popBackStackImmediate throws IllegalStateException once the activity state
                    // has been saved; that case is caught below.
                    fragmentManager.popBackStackImmediate();
                } else {
                    unRegisterNetworkCallback();
                    finish();
                }

            } catch (IllegalStateException e) {
                e.getStackTrace();
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Exception on wifi fragment");
            }
        });
    }

    public boolean isWifiDirectFragmentVisible() {
        return getVisibleFragment() instanceof WifiDirectFragment;
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null if none is visible.
     * The manager is fetched lazily because this can run before it is set.
     */
    private Fragment getVisibleFragment() {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onMenuClick(int menuId) {
        // Only menu id 7 is handled; other ids are ignored. setUpPrinterModel and its local device
        // must be non-null here.
        if (menuId == 7) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer is unpacked.");
            if (new DeviceListManager().isDeviceRestrictedForInstallation(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel())) {
                navigateToFragment(InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().levelOfServiceModel, true));
            } else {
                navigateToAddPrinter();
            }
        }
    }

    @Override
    public void onDeviceSelected(ModelToClassEntity entity, int serviceType) {

        // Entries matching a listed display name skip the level-of-service lookup. They are given
        // service type "X" and a bare local device holding only a name.
        if (entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3) && !entity.getDefaultClass().equals("EFI")) {

            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Device with category " + PrinterModelToClassData.WHITE_LISTED_PRINTER_1);
            levelOfServiceModel = LevelOfServiceUtil.createLevelOfServiceInstance(entity);
            levelOfServiceModel.setServiceType("X");
            LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity();
            localDeviceEntity.setName(levelOfServiceModel.getDisplayName());
            localDeviceEntity.setLevelOfServiceModel(levelOfServiceModel);
            selectedPrinterFromModelList = localDeviceEntity;
            navigateToAddPrinter();
        } else {
            // A valid sysObjectId starts an asynchronous level-of-service lookup that reports back
            // to this activity. Otherwise the setup cannot continue, and closing the alert
            // finishes the activity.
            if (LevelOfServiceUtil.isValidSysObjectId(entity.getSysObjectId()) && !entity.getDefaultClass().equals("EFI")) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Valid sys object Id found");
                new LevelOfServiceUtil(this, this, entity.getSysObjectId(), null).getPrinterDetailsBasedOnLOS();

            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "This printer is not able to provide basic information to the app.");
                runOnUiThread(() -> {
                    String message = getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER));
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, message, getString(R.string.SDE_CANCEL_SETUP), (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    });
                });
            }
        }
    }

    @Override
    public void onNextMenuClick() {
        if (setUpPrinterModel != null) {
            // The service type string decides the next page: "A" leads to the welcome page, "D" to
            // a dismiss-only alert that keeps the activity open, and "X", "B" and "C" to the
            // not-supported page. A null or other value does nothing. The local device and its
            // level-of-service model must be non-null.
            if ("A".equals(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getServiceType())) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "LOS-A, LOS-B, LOS-C Category printer");
                welcomeScreenFragment();
            } else if ("D".equals(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getServiceType())) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "LOS-D Category printer");
                runOnUiThread(() -> {
                    String message = getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER));
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, message, getString(R.string.SDE_CANCEL_SETUP), (dialog, which) -> dialog.dismiss());
                });
            } else if ("X".equals(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getServiceType()) || "B".equals(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getServiceType()) || "C".equals(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getServiceType())) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Selected Device is LOS X [Device restricted from Installation] case.");
                navigateToFragment(InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), true));
            }
        }
    }

    protected void navigateToAddPrinterScreen(String level) {
        runOnUiThread(() -> {
            Intent intent = new Intent(SetUpPrinterActivityNew.this, LevelOfServiceAddPrinterActivity.class);
            intent.putExtra("WORK_FLOW", level);
            // This sends the levelOfServiceModel field, which only onDeviceSelected sets; it is
            // null if that path never ran.
            intent.putExtra("Level_of_service", levelOfServiceModel);
            openActivity(getRootView(), intent);
        });
    }

    private void getPrinterWiFiDetails() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Export settings API call initiated.");
        // Every callback stops the progress indicator started below. The request is issued first,
        // so a synchronous reply could stop it before it starts.
        new LOSManager(this, "connectivity_request_code", printerIpAddress, setUpPrinterModel.getLocalDevice().levelOfServiceModel.getPrinterClass(), new DeviceResponseListener() {
            @Override
            public void onGetSuccess(String requestCode, Object... objects) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    // Only objects[0] is read, and it must be a WifiModel.
                    if (requestCode.equals("connectivity_request_code") && objects != null) {
                        final WifiModel model;
                        model = (WifiModel) objects[0];
                        boolean defaultNetworkDetails = Boolean.FALSE;

                        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                            // A printer still on the default SSID for its class counts as not
                            // configured, so the connectivity page opens directly.
                            if (WifiUtil.isDefaultSSIDForNextWave(model.getSsid(), setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
                                defaultNetworkDetails = Boolean.TRUE;
                            }
                        }

                        // A configured, non-empty SSID triggers a choice. Keeping it stores that
                        // network as the home Wi-Fi, marks connectivity as skipped and jumps to
                        // the fax page. Updating it opens the connectivity page.
                        if (!defaultNetworkDetails && !TextUtils.isEmpty(model.getSsid())) {
                            String message = getString(R.string.SDE_PRINTER_CURRENTLY_CONFIGURED1, getString(R.string.SDE_WIFI_2), model.getSsid());
                            DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
                                setUpPrinterModel.setUserSkipConnectivityScreen(true);
                                setUpPrinterModel.setHomeWifiModel(model);
                                screen4SetupWizardFax();
                                dialog.dismiss();
                            };
                            AlertDialogUtil.showAlertWithThreeButtons(SetUpPrinterActivityNew.this, null, message, null, null, getString(R.string.SDE_USE_CURRENT_PCTNETWORK, getString(R.string.SDE_WIFI_2)), negativeListener, getString(R.string.SDE_UPDATE_PCTNETWORK, getString(R.string.SDE_WIFI_2)), (dialog, which) -> {
                                setUpPrinterModel.setUserSkipConnectivityScreen(false);
                                screen2SetupWizardConnectivity();
                                dialog.dismiss();
                            });
                        } else {
                            screen2SetupWizardConnectivity();
                        }
                    }
                });
            }

            @Override
            public void onGetFailure(String requestCode, Object... objects) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    // Only an Integer code moves the flow on: 495 goes to the certificate path and
                    // any other code to the printer details page. An empty or non-integer result
                    // leaves the user on the current page.
                    if (objects.length > 0 && objects[0] instanceof Integer) {
                        if (((Integer) objects[0]).intValue() == 495) {
                            throwCertificateException();
                        } else {
                            screen3SetupWizardPrinterDetails();
                        }
                    }

                });
            }

            @Override
            public void onSetSuccess(String requestCode, Object... objects) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onSetSuccess: ");
            }

            @Override
            public void onSetFailure(String requestCode, Object... objects) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onSetFailure: ");
            }
        }).getConnectivityDetails(null);
        onAppProgressStart();
    }

    public void checkWIFICardEnabled() {
        if (wifiDirectFragment != null) {
            // setUpPrinterModel and its local device must be non-null. Without a level-of-service
            // model, success is shown without checking the network.
            if (setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                runOnUiThread(() -> {
                    if (WifiUtil.getInstance().isNetworkAvailable()) {
                        wifiDirectFragment.updateViewOnP2pConnectionSuccess();
                    } else {
                        SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_CONNECTION_FAILED_PLEASE1));
                        wifiDirectFragment.onConnectionWithPrinterFailed();
                    }
                });
            } else {
                runOnUiThread(() -> wifiDirectFragment.updateViewOnP2pConnectionSuccess());
            }
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "WiFi Direct Fragment is Null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    private void updateSerialNumberDetails(Map<String, String> ricohProperties) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The reply may come from a background thread, and this updates fragments and dialogs.
        handler.post(() -> {
            // Fetch Printer Serial Number.
            String serialNumberInfo = ricohProperties.get("1.3.6.1.2.1.43.5.1.1.17.1");

            // With no serial number in the troubleshooting IPP failure flow, this returns with no
            // further action. Otherwise the IPP checks are treated as complete.
            if (serialNumberInfo == null) {
                if (setUpPrinterModel.isIppFailureFlow() && serialNumberCheckOnTroubleshootFlow) {
                    return;
                }

                onPrinterIPPChecksCompleted();
                return;
            } else if (setUpPrinterModel == null) {
                setUpPrinterModel = new SetUpPrinterModel();
            }

            setUpPrinterModel.setSerialNumber(serialNumberInfo);
            printerSerialNumber = serialNumberInfo;

            // In the IPP failure flow, a missing local device is created with the serial number as
            // both serial and device ID. An existing device with no name only gets its serial and
            // name filled in.
            if (setUpPrinterModel.isIppFailureFlow()) {
                String printerModel = "";
                if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterModel() != null) {
                    printerModel = setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterModel();
                } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getDeviceModelName() != null) {
                    printerModel = setUpPrinterModel.getLocalDevice().getName();
                }
                if (setUpPrinterModel.getLocalDevice() == null) {
                    XeroxLocalDeviceInfo localDeviceInfo = new XeroxLocalDeviceInfo();
                    localDeviceInfo.PrinterAddress = printerIpAddress;
                    localDeviceInfo.DeviceMakeAndModel = printerModel;
                    LocalDeviceEntity localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, localDeviceInfo);
                    localDevice.setSerialNumber(serialNumberInfo);
                    localDevice.setDeviceID(serialNumberInfo);
                    setUpPrinterModel.setLocalDevice(localDevice);
                } else if (setUpPrinterModel.getLocalDevice().getName() == null) {
                    setUpPrinterModel.getLocalDevice().setSerialNumber(serialNumberInfo);
                    setUpPrinterModel.getLocalDevice().setName(printerModel);
                }
            }

            if (setUpPrinterModel.isIppFailureFlow() && serialNumberCheckOnTroubleshootFlow) {
                // Screen type 14 with an IPP failure reports the FIK result and stops before the
                // local device is rebuilt.
                if (setUpPrinterModel.getScreenType() == 14 && setUpPrinterModel.isIppFailureFlow()) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK flow && ipp failure failure");
                    returnFikKeyAppliedResult(true);
                    return;
                } else if (serialNumberCheckOnTroubleshootFlow) {

                    // When devices are keyed by serial number and the reply comes from a different
                    // printer than the one that failed, the failure dialog is shown. The flag is
                    // cleared so a later reply takes the normal path.
                    if (isConnectionFailureFlow() && isSerialNumberUsedAsDeviceId() && !isSerialNumberMatchesWithFailedDevice(serialNumberInfo)) {
                        showConnectionFailureFlowFailedDialog();
                        serialNumberCheckOnTroubleshootFlow = false;
                        return;
                    }
                    serialNumberCheckOnTroubleshootFlow = false;
                }

                // The model picked from the list wins over the model name already on the local
                // device. Either may be absent, which leaves an empty string.
                String printerModel = "";
                if (selectedPrinterFromModelList != null && selectedPrinterFromModelList.getLevelOfServiceModel() != null && selectedPrinterFromModelList.getLevelOfServiceModel().getPrinterModel() != null) {
                    printerModel = selectedPrinterFromModelList.getLevelOfServiceModel().getPrinterModel();
                } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getDeviceModelName() != null) {
                    printerModel = setUpPrinterModel.getLocalDevice().getDeviceModelName();
                }

                // The local device is always replaced here, with the serial number as both serial
                // and device ID.
                XeroxLocalDeviceInfo localDeviceInfo = new XeroxLocalDeviceInfo();
                localDeviceInfo.PrinterAddress = printerIpAddress;
                localDeviceInfo.DeviceMakeAndModel = printerModel;
                LocalDeviceEntity localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, localDeviceInfo);
                localDevice.setSerialNumber(serialNumberInfo);
                localDevice.setDeviceID(serialNumberInfo);
                setUpPrinterModel.setLocalDevice(localDevice);

                if (wifiDirectFragment != null) {
                    wifiDirectFragment.onConnectionWithPrinterSuccess(printerIpAddress);

                    // Credentials are saved only when both the SSID and the key are non-empty.
                    if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid()) && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                        savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
                    }
                }

                if (isConnectionFailureFlow()) {
                    screen2SetupWizardConnectivity();
                    enableNextButton(Boolean.TRUE);
                }

                // Clearing the flag sends later serial number replies to the else branch.
                setUpPrinterModel.setIppFailureFlow(Boolean.FALSE);
            } else {
                onPrinterIPPChecksCompleted();
            }
        });
    }

    private boolean isPrinterWiredIpActive(String serialNumber) {
        if (TextUtils.isEmpty(setUpPrinterModel.getWiredIpAddress()) || !WifiUtil.isValidIPAddress(setUpPrinterModel.getWiredIpAddress())) {
            return Boolean.FALSE;
        }

        if (!TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(setUpPrinterModel.getSerialNumber()) && serialNumber.equals(setUpPrinterModel.getSerialNumber())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // During a configuration push the network callback stays registered after the activity is
        // destroyed.
        if (!pushConfigurationInProgress)
            unRegisterNetworkCallback();
        clearProgressDialogAlert();
    }
}
