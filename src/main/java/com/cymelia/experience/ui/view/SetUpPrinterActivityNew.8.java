package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.Map;

public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback,
        SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener,
        WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener,
        DeviceSelectionListener, LeveOfServiceListener,
        DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener,
        IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    public SetUpPrinterModel setUpPrinterModel;
    private boolean isIPPRequestTimeOut;
    private CountDownTimer ippTimeOutCounter;
    LocalDeviceEntity selectedPrinterFromModelList;
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    private LevelOfServiceModel levelOfServiceModel;
    private WifiDirectFragment wifiDirectFragment;
    private final PrinterUtil printerUtil;
    private boolean isPrinterConnectionInterruptedFlow;
    private String currentClassName;
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener;

    // Marks the IPP request as timed out once 20 seconds have passed.
    private void startRequestTimer() {
        ippTimeOutCounter = new CountDownTimer(20 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Set on every tick, so the flag reads false for the whole time the timer runs and
                // turns true only on finish.
                isIPPRequestTimeOut = Boolean.FALSE;
            }

            public void onFinish() {
                isIPPRequestTimeOut = Boolean.TRUE;
                cancel();
            }
        }.start();
    }

    private boolean isConnectionFailureFlow() {
        // True only when the extra is present and set to true. A missing intent or extra means the
        // normal flow.
        return getIntent() != null && getIntent().hasExtra("IS_CONNECTION_FAILED_FLOW") &&
                getIntent().getBooleanExtra("IS_CONNECTION_FAILED_FLOW", false);
    }

    /**
     * A null device or an empty SSID saves nothing. The vault entry is keyed by the device, and
     * the key may be empty.
     */
    private void savePrinterWifiCredentials(LocalDeviceEntity localDevice, String ssid, String wpKey) {
        if (localDevice == null) {
            return;
        }
        if (!TextUtils.isEmpty(ssid)) {
            String key = SecureVaultUtil.getSecureKey(localDevice);
            // Whether the printer was set up through the QR code flow.
            boolean isQRCodeFlow =
                    setUpPrinterModel.isSetupPrinterQRCodeFlow() ? Boolean.TRUE : Boolean.FALSE;
            SecureVaultUtil.getInstance().setPrinterPrinterWifiCredentials(this, key, ssid, wpKey, isQRCodeFlow);
        }
    }


    @Override
    public void levelOfServiceListener(LevelOfServiceModel levelOfServiceModel) {

        // Element 0 of a fresh stack trace is this method, so the logged number is the line of
        // this call.
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                "Printer details obtained from LOS.");

        //Converting LOS model to local device
        LocalDeviceEntity entity = new LocalDeviceEntity();
        entity.setName(levelOfServiceModel.getDisplayName());
        entity.setLevelOfServiceModel(levelOfServiceModel);

        // The entity built here carries only the name and the LOS model. The flow advances only
        // when the model exists, although both fields are assigned either way.
        selectedPrinterFromModelList = entity;
        this.levelOfServiceModel = selectedPrinterFromModelList.getLevelOfServiceModel();

        if (setUpPrinterModel != null) {
            setUpPrinterModel.setLocalDevice(entity);
            onNextMenuClick();
        }

    }
    private boolean isDeviceIdMatchesWithFailedDevice(String deviceId) {
        if (deviceId != null && setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            String printerIp = printerUtil.getCleanDeviceId(setUpPrinterModel.getLocalDevice().getDeviceID());
            String devIp = printerUtil.getCleanDeviceId(deviceId);
            return printerIp.equals(devIp);
        }
        // Missing data counts as a match, so an unknown device is never rejected here.
        return true;
    }

    private boolean isSerialNumberUsedAsDeviceId() {
        // Without a serial number on the local device, the answer is false.
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            return setUpPrinterModel.getLocalDevice().getDeviceID().equals(setUpPrinterModel.getLocalDevice().getSerialNumber());
        }
        return false;
    }

    private boolean isSerialNumberMatchesWithFailedDevice(String deviceSerialNumber) {
        if (deviceSerialNumber != null && setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            return setUpPrinterModel.getLocalDevice().getSerialNumber().equals(deviceSerialNumber);
        }
        // As with the device ID check, absent serial data is treated as a match.
        return true;
    }

    private void showConnectionFailureFlowFailedDialog() {
        AlertDialogUtil.showAlert(
                SetUpPrinterActivityNew.this,
                getString(R.string.SDE_WARNING3),
                getString(R.string.SDE_WIFI_DIRECT_DETAILS).concat(getString(R.string.SDE_PLEASE_RETRY_CORRECT)),
                getString(R.string.SDE_OK),
                (dialog, which) -> {
                    disConnectFromPrinterWifi();
                    dialog.dismiss();
                    // RESULT_CANCELED, together with this extra, lets the caller return to its
                    // previous screen after the Wi-Fi link is dropped.
                    Intent intent = new Intent();
                    intent.putExtra("navigate_to_previous_screen", true);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
        );
    }

    private void fetchSerialNumber(String printerIpAddress) {
        // The reply is delivered to snmpGetResponseListener tagged "serial_number", which is how
        // the listener tells it apart from other SNMP gets.
        new SnmpGetExecutor(snmpGetResponseListener)
                .execute("serial_number", printerIpAddress,
                        "1.3.6.1.2.1.43.5.1.1.17.1");
    }
    private void onLOSCheckCompleted() {
        // The progress dialog is cleared first, so every branch below runs without it.
        clearProgressDialogAlert();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                "inside onLOSCheckCompleted.");
        // The connection-failure flow skips the fragment handling and moves straight to the
        // connectivity screen with next enabled.
        if (isConnectionFailureFlow()) {
            screen2SetupWizardConnectivity();
            enableNextButton(Boolean.TRUE);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Connection Failure Flow");
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Connection non Failure flow");
            if (isPrinterConnectionInterruptedFlow) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "Printer connection is interrupted");
                // After an interruption, whichever step fragment is on screen re-evaluates its own
                // next button. The admin password fragment is given 0 as its argument.
                if (getVisibleFragment() != null) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                            "Fragment is visible");
                    if (getVisibleFragment() instanceof PrinterDetailsFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for PrinterDetailsFragment");
                        ((PrinterDetailsFragment) getVisibleFragment()).manageNextButton();
                    } else if (getVisibleFragment() instanceof FaxFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for FaxFragment");
                        ((FaxFragment) getVisibleFragment()).manageNextButton();
                    } else if (getVisibleFragment() instanceof AdminPasswordFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for AdminPasswordFragment");
                        ((AdminPasswordFragment) getVisibleFragment()).manageNextButton(0);
                    } else if (getVisibleFragment() instanceof WifiDirectFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for WifiDirectFragment");
                        ((WifiDirectFragment) getVisibleFragment()).onConnectionWithPrinterSuccess(printerIpAddress);
                        // The Wi-Fi Direct fragment takes over on success, so the activity's next
                        // menu is hidden instead of managed.
                        nextMenuVisibility(false);
                    } else if (getVisibleFragment() instanceof HomeWifiFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for HomeWifiFragment");
                        ((HomeWifiFragment) getVisibleFragment()).manageNextButton();
                    } else {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Not matching with any visible fragment. So next button is not managed");
                    }
                    // The floating button becomes clickable again only when some fragment is
                    // visible. When none is, it keeps whatever state it had.
                    mExtendedFloatingButton.setClickable(true);
                } else {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                            "Get visible fragment is null");
                }
                // Cleared after one pass, so the interrupted-flow handling runs once per
                // interruption.
                isPrinterConnectionInterruptedFlow = Boolean.FALSE;
            } else {
                // In the normal flow, only a visible Wi-Fi Direct fragment is told about the
                // successful connection.
                if (wifiDirectFragment != null && wifiDirectFragment.isVisible()) {
                    wifiDirectFragment.onConnectionWithPrinterSuccess(printerIpAddress);
                    nextMenuVisibility(false);
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                            "Wifi direct fragment is visible");
                } else {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                            "Wifi direct fragment is not visible");
                }
                mExtendedFloatingButton.setClickable(true);
            }
        }
    }

    private void onPrinterIPPChecksCompleted() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                "Inside OnPrinterIPPCheckCompleted method. Both FAX and Serial number call completed.");
        if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null) {
            // Credentials are saved only when both the SSID and the key are non-empty.
            // savePrinterWifiCredentials itself checks only the SSID.
            if (!TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid()) && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
            }
        }
        // The IP is resolved in order: the existing field, then the local device, then the model.
        // A later source is used only when the earlier ones are empty.
        if (TextUtils.isEmpty(printerIpAddress)) {
            printerIpAddress = setUpPrinterModel.getLocalDevice().getIpAddress();
        }
        if (TextUtils.isEmpty(printerIpAddress)) {
            printerIpAddress = setUpPrinterModel.getIpAddress();
        }
        if (setUpPrinterModel != null) {
            if (setUpPrinterModel.getLocalDevice() != null) {
                // An existing locDevice is kept. It is filled from the model only when unset.
                if (locDevice == null) {
                    locDevice = setUpPrinterModel.getLocalDevice();
                }
            }
        }
        findLos(printerIpAddress);
    }

    private void findLos(String printerIpAddress) {
        SysObjectHelper sysObjectHelper = new SysObjectHelper();
        // This is a three-step chain: SysObjectId, then SysDesc, then the LOS lookup. Any failure
        // stops the chain, clears the progress dialog and tells the Wi-Fi Direct fragment the
        // connection failed. The results arrive through listeners, so UI work is posted with
        // runOnUiThread.
        sysObjectHelper.getSysObject(printerIpAddress, new SysObjectListener() {
            @Override
            public void sysObjectSuccess(Map<String, String> map) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "findLos: SysObjectId call is success.");
                // The SysObjectId is written to the device even when it is null. The SysDesc is
                // kept only when non-empty, and both are passed on to the LOS lookup.
                String sysObjectId = map.get("1.3.6.1.2.1.1.2.0");

                if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null)
                    setUpPrinterModel.getLocalDevice().setSysObjectId(sysObjectId);
                SysDescHelper sysDescHelper = SysDescHelper.getInstance();
                sysDescHelper.getSysDesc(printerIpAddress, new SysDescListener() {
                    @Override
                    public void sysDescSuccess(Map<String, String> map) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "findLos: SysDesc call is success.");
                        String sysDesc = map.get("1.3.6.1.2.1.1.1.0");
                        if (sysDesc != null && !sysDesc.isEmpty() && setUpPrinterModel != null &&
                                setUpPrinterModel.getLocalDevice() != null)
                            setUpPrinterModel.getLocalDevice().setSysDesc(sysDesc);
                        LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(SetUpPrinterActivityNew.this, levelOfServiceModel -> {
                            if (levelOfServiceModel != null) {
                                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                        "findLos: levelOfServiceModel has data.");
                                runOnUiThread(() -> {
                                    // Without a SysDesc, the firmware version falls back to the
                                    // "not available" text.
                                    if (sysDesc != null) {
                                        setUpPrinterModel.setFirmwareVersion(PrinterUtil.getFirmWareVersion(sysDesc, getString(R.string.not_available_test_print)));
                                    } else {
                                        setUpPrinterModel.setFirmwareVersion(getString(R.string.not_available_test_print));
                                    }
                                    clearProgressDialogAlert();
                                    checkPrinterLOS(levelOfServiceModel);
                                });
                            } else {
                                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                        "findLos: levelOfServiceModel is null.");
                                runOnUiThread(() -> {
                                    clearProgressDialogAlert();
                                    if (wifiDirectFragment != null) {
                                        wifiDirectFragment.onConnectionWithPrinterFailed();
                                    }
                                });
                            }
                        }, sysObjectId, sysDesc);
                        levelOfServiceUtil.getPrinterDetailsBasedOnLOS();

                    }

                    @Override
                    public void sysDescFailure(int errorCode) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "findLos: SysDesc call is failed.");
                        runOnUiThread(() -> {
                            clearProgressDialogAlert();
                            if (wifiDirectFragment != null) {
                                wifiDirectFragment.onConnectionWithPrinterFailed();
                            }
                        });
                    }
                });
            }

            @Override
            public void sysObjectFailure(String message, int errorCode) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "findLos: SysObjectId call is failed.");
                runOnUiThread(() -> {
                    clearProgressDialogAlert();
                    if (wifiDirectFragment != null) {
                        wifiDirectFragment.onConnectionWithPrinterFailed();
                    }
                });
            }
        });
    }

    private void checkPrinterLOS(LevelOfServiceModel levelOfServiceModel) {
        // Only "A" lets setup continue. "B" and "C" send the user to the add-printer screen and
        // drop the connection, and "D" blocks setup behind a dialog. Any other service type does
        // nothing here.
        switch (levelOfServiceModel.getServiceType()) {
            case "D":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                runOnUiThread(() -> AlertDialogUtil.showAlert(this,
                        getString(R.string.SDE_PRINTER_NOT_ABLE).
                                concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)),
                        getString(R.string.SDE_CANCEL_SETUP), (dialog, i) -> {
                            disableConnection();
                            // If saved printers exist, the user returns to the add-printer screen.
                            // With no saved printers, the user goes back to the initial landing
                            // screen.
                            AppDatabaseRepository.getInstance(this).getAllLocalDevices(list -> {
                                if (list != null && !list.isEmpty()) {
                                    navigateToAddPrinterScreen("D");
                                } else {
                                    openActivity(getRootView(), InitialLandingScreenPrinterActivity.class);
                                }
                                // finish runs inside the database callback, so the activity closes
                                // only after the saved-device check has chosen where to go.
                                finish();
                            });
                            dialog.dismiss();
                        }));
                break;
            case "A":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                // The LOS result is stored on the local device before the next step reads it.
                setUpPrinterModel.getLocalDevice().setLevelOfServiceModel(levelOfServiceModel);
                onLOSCheckCompleted();
                break;
            case "C":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                navigateToAddPrinterScreen("C");
                // Setup returns to its first step before the connection is dropped.
                goToFirstFragment();
                disableConnection();
                break;
            case "B":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                navigateToAddPrinterScreen("B");
                goToFirstFragment();
                disableConnection();
                break;
        }
    }

    private void getCommunityString(String serialNumber) {
        String formattedSerialNumber = null;
        if (setUpPrinterModel != null) {
            if (setUpPrinterModel.getLocalDevice() != null) {
                // The local device's serial number is preferred, and the model's serial number is
                // the fallback. With no local device it stays null.
                formattedSerialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber() == null ?
                        setUpPrinterModel.getSerialNumber() : setUpPrinterModel.getLocalDevice().getSerialNumber();
            } else {
                formattedSerialNumber = null;
            }
        }

        showProgress(getString(R.string.SDE_RETRIEVING_PRINTER_ATTRIBUTES), Boolean.TRUE);
        // The community-string request needs a printer class from the LOS model. Without one, the
        // progress dialog shown just above is cleared at once and no request is sent.
        if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null &&
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass() != null) {
            // The response comes back to this activity as the DeviceResponseListener.
            new LOSManager(this, "get_community", serialNumber,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), this)
                    .getCommunityString(formattedSerialNumber);
        } else {
            clearProgressDialogAlert();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back when the activity is recreated. Otherwise the
        // current fragment, the model and the interrupted-flow flag are lost.
        outState.putString("CURRENT_FRAGMENT_CLASS", currentClassName);
        outState.putParcelable("SETUP_PRINTER_MODEL", setUpPrinterModel);
        outState.putBoolean("IS_PRINTER_CONNECTION_INTERRUPTED_FLOW", isPrinterConnectionInterruptedFlow);
    }

}
