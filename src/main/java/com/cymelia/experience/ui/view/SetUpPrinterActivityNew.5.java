package com.cymelia.experience.ui.view;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.appcompat.app.AlertDialog;
import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.rateus.RateUs;

/**
 * Setup screen that connects to a printer hotspot, reads printer attributes over IPP and reacts to
 * network and connection callbacks while the printer is configured.
 */
public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback{

    private static final String IPP_HANDLER_TAG;
    private WifiDirectFragment wifiDirectFragment;
    private LocationServiceUtils locationServiceUtils;
    private ConnectivityManager connectivityManager;
    /**
     * Setup printer model
     */
    public SetUpPrinterModel setUpPrinterModel;
    private boolean isWiFiNetworkGettingChanged;
    private CountDownTimer ippTimeOutCounter;
    private int printerWifiDRetry;
    private AlertDialog progressDialog;
    private boolean isPrinterConnectionInterruptedFlow;
    private boolean serialNumberCheckOnTroubleshootFlow;
    /**
     * Restored as the local device when the printer hotspot reconnect is cancelled
     */
    LocalDeviceEntity selectedPrinterFromModelList;

    /**
     * True if connected to device
     */
    protected boolean wasPrinterConnectionSuccess;

    private final IPPManager ippManager;

    /**
     * Clears both the per-request handler (ippTag) and the timeout before branching, so a late
     * timeout cannot report a request that has already answered. A null device or a null DeviceId
     * goes to the failure path with error code 1001.
     */
    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxlocalDeviceInfo, int errorCode,
                                              String printerAddress, String ippTag, boolean shouldStartSNMP, PrinterState printerState) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");

        if (this.ippManager != null) {
            this.ippManager.removePrinterAttributeHandler(ippTag);
        }
        if (ippTimeOutCounter != null) {
            ippTimeOutCounter.cancel();
        }

        if ((xeroxlocalDeviceInfo == null) || (xeroxlocalDeviceInfo.DeviceId == null)) {
            onGetDeviceAttributesFailure(null, 1001, printerAddress, ippTag, shouldStartSNMP);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "IPP-Get printer attributes failed. Device obj or device id is null - setup flow");
        } else {
            // Progress stops only once a device with an ID has been received. The null path leaves
            // the failure handler to deal with the dialog.
            onAppProgressStop();
            if(xeroxlocalDeviceInfo.isSupportedVendor()) {
                /*
                 * In the connection failure flow, a device other than the failed one (or one identified by its
                 * serial number) is either checked by serial number or rejected.
                 */
                if (isConnectionFailureFlow()
                        && (!isDeviceIdMatchesWithFailedDevice(xeroxlocalDeviceInfo.DeviceId) || isSerialNumberUsedAsDeviceId())) {
                    // Sets the troubleshoot flag before fetching, so the serial-number result is
                    // known to belong to the connection-failure check and not to normal setup.
                    if (isSerialNumberUsedAsDeviceId()) {
                        serialNumberCheckOnTroubleshootFlow = Boolean.TRUE;
                        fetchSerialNumber(xeroxlocalDeviceInfo.PrinterAddress);
                        this.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
                    } else {
                        showConnectionFailureFlowFailedDialog();
                    }
                    return;
                }
                LocalDeviceEntity ippDeviceInfo = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, xeroxlocalDeviceInfo);
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), String.format("WiFi-Direct-Connected. %s ipaddress; %s deviceId", ippDeviceInfo.getIpAddress(), ippDeviceInfo.getDeviceID()));
                setUpPrinterModel.setLocalDevice(ippDeviceInfo);
                setUpPrinterModel.setIppFailureFlow(shouldStartSNMP);
                // Credentials are saved only when a device exists and both the SSID and the key
                // are non-empty.
                if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null
                        && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid())
                        && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                    savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
                }

                final PrinterUtil printerUtil = new PrinterUtil();
                // The callback ignores the bitmap, so any result of the image fetch is not used
                // here.
                printerUtil.getPrinterImage(ippDeviceInfo.printerIcons, ippDeviceInfo.getDeviceID(), bitmap -> {
                });
                // Screen type 14 submits FIK keys using the model's serial number. Other screen
                // types fetch the serial number from the printer.
                if (setUpPrinterModel.getScreenType() == 14) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Connected to Printer hotspot. yet to apply FIk to printer.");
                    submitFikKeys(ippDeviceInfo.getIpAddress(), setUpPrinterModel.getSerialNumber());
                } else if(ippDeviceInfo != null) {
                    fetchSerialNumber(ippDeviceInfo.getIpAddress());
                }
            } else {
                clearProgressDialogAlert();
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "IPP-Get printer attributes request is success - Un supported printer found - setup flow");
                AlertDialogUtil.showAlert(this, getString(R.string.SDE_PRINTER_NOT_ABLE)
                                        .concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)),
                        getString(R.string.SDE_OK), (dialog, i) -> dialog.dismiss());
            }
        }
        // Reached on the success, unsupported-vendor and null-device paths. The connection-failure
        // branch above returns before this line, which is why its serial-number path removes this
        // handler itself.
        this.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
    }

    /**
     * Every error code leads to the same setup-blocked dialog.
     */
    @Override
    public void onGetDeviceAttributesFailure(String printerName, int errorCode, String printerAddress, String ippTag, boolean shouldStartSNMP) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");

        if (this.ippManager != null) {
            this.ippManager.removePrinterAttributeHandler(ippTag);
        }
        showSetupBlockedDialog();
    }

    /**
     * This method is used to show the error in the wifi
     */
    private void showWifiError(String errorMessage) {
        clearProgressDialogAlert();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Showing wifi error.");
        progressDialog = AlertDialogUtil.showAlert(this, errorMessage,
                getString(R.string.SDE_GO_TO_SETTINGS), (dialog, i) -> {
                    progressDialog.dismiss();
                    showWifiSetting();
                }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, i) -> {
                    dialog.dismiss();
                    unRegisterNetworkCallback();
                    finish();
                });
    }

    /**Redirects to wifi setting page
     *
     */
    private void showWifiSetting() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Showing WiFi settings page");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
            openActivityForResult(getRootView(), panelIntent, 1002);
        } else {
            WifiUtil.getInstance().showWifiSetting(this);
        }
    }

    /**
     * Unbinding the process first sends app traffic back to the default network. On Q and above,
     * ending the network request is enough. Below Q, only a network whose SSID matches the printer
     * SSID is disabled; the quotes Android puts around the SSID are stripped before comparing.
     */
    private void disConnectFromPrinterWifi() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Disconnecting from printer WiFi");
        getConnectivityManager().bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
        } else {
            WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    if (wifiInfo.getSSID().replace("\"", "").equals(setUpPrinterModel.getPrinterWifiModel().getSsid())) {
                        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                    }
                } else {
                    wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                }
            }
        }
        // Uses <= Q, so on Q the service is stopped even though the Q branch above also ran.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
            stopBackgroundService();
        }
    }

    private void connectHotspotWithoutLocation() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectHotspotWithoutLocation.");
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(Boolean.FALSE);
        }
        // The home Wi-Fi is read before switching, and only when location is on and permitted,
        // because SSID details need location. A home SSID already stored is kept.
        if (locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
            if (setUpPrinterModel.getHomeWifiModel() == null || TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid())) {
                WifiUtil.getInstance().getWifiDetails(wifiModel -> setUpPrinterModel.setHomeWifiModel(wifiModel));
            }
        }
        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
        // Stays true until onIPAvailable clears it, so onConnectionFailure ignores drops caused by
        // leaving the current Wi-Fi for the printer hotspot.
        isWiFiNetworkGettingChanged  = Boolean.TRUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Connect hotspot with location flow for android Q and above");
            WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid(),
                    setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Connect hotspot with location flow for  below android Q");
            WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(this),
                    setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(),
                    connectivityManager, NetworkCallbacks.getInstance());
        }
    }

    /**
     * Checks once, 20 * 1000 ms = 20 s after the call. The prompt appears only for a Wi-Fi Direct
     * setup that is still not on the printer hotspot, and it is posted to the UI thread.
     */
    private void waitForWifiConnectionStatus() {
        Handler handler = new Handler(Looper.getMainLooper());
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Waiting for wifi to get connected");
        handler.postDelayed(() -> {
            clearProgressDialogAlert();
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                    unRegisterNetworkCallback();
                    runOnUiThread(() -> progressDialog = AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this,
                            getString(R.string.SDE_UNABLE_CONNECT_MOBILE, setUpPrinterModel.getPrinterWifiModel().getSsid())
                                    .concat(" ").concat(getString(R.string.SDE_WOULD_LIKE_SELECT)),
                            getString(R.string.SDE_GO_TO_SETTINGS),
                            (dialog, i) -> {
                                dialog.dismiss();
                                showWifiSetting();
                            }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, i) -> {
                                dialog.dismiss();
                                cancelSetupFromWifiDirectPage();
                            }));
                }
            });
        }, 20 * 1000);
    }

    /**
     * ConnectivityManager.unregisterNetworkCallback throws IllegalArgumentException for a callback
     * that is not registered. Catching it lets this run from several exit paths, including more
     * than once.
     */
    private void unRegisterNetworkCallback() {
        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "unregistered the network callback");
        } catch (IllegalArgumentException e) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),  String.format("network is already unregistered: %s", e.getMessage()));
        }
    }


    /**
     * Creates the utility on first use. Unlike connectHotspotWithoutLocation, this call leaves
     * refresh-location-permission at its default.
     */
    private boolean isLocationAvailable() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
        return locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION);
    }
    private void stopBackgroundService() {
        Intent serviceIntent = new Intent(this, WifiConnectivityStatusService.class);
        stopService(serviceIntent);
    }

    /**
     * Success only clears the progress. The IP address arrives separately through onIPAvailable.
     */
    @Override
    public void onConnectionSuccess() {
        runOnUiThread(this::clearProgressDialogAlert);
    }

    /**
     * Treated as an interruption only when a printer Wi-Fi model exists and no network switch is
     * in progress. Next is re-enabled on the credentials page so the user can try again.
     */
    @Override
    public void onConnectionFailure() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside connection failed flow");
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            if(setUpPrinterModel.getPrinterWifiModel() != null && !isWiFiNetworkGettingChanged) {
                onConnectionWithPrinterInterrupted();
                if(getVisibleFragment() != null && getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
                    enableNextButton(Boolean.TRUE);
                }
            }
        });
    }

    @Override
    public void onConnectionUnAvailable() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "OnConnectionUnAvailable.");
        runOnUiThread(this::clearProgressDialogAlert);
        // The retry alert appears only below Q, off the Wi-Fi Direct page and outside the
        // interruption flow. Every other case falls to showWifiConnectionError.
        if(!isWifiDirectFragmentVisible() && !isPrinterConnectionInterruptedFlow && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "OnConnectionUnAvailable. and not in wifi direct page");
            AlertDialogUtil.showAlert(this, null,
                    getString(R.string.SDE_IT_SEEMS_HAVE).concat(". ").concat(getString(R.string.SDE_DO_WANT_TRY)),
                    getString(R.string.SDE_OK), (dialog, i) -> {
                        dialog.dismiss();
                        if(wifiDirectFragment == null) {
                            runOnUiThread(() -> enableNextButton(Boolean.TRUE));
                        }
                        if(getVisibleFragment() != null && getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
                            enableNextButton(Boolean.TRUE);
                        }
                    });
        } else {
            showWifiConnectionError();
        }
        // During the interruption flow the network callback stays registered. Otherwise every
        // outcome unregisters it.
        if (!isPrinterConnectionInterruptedFlow) {
            unRegisterNetworkCallback();
        }
        if(getVisibleFragment() != null && getVisibleFragment() instanceof PrinterWifiCredentialsFragment) {
            enableNextButton(Boolean.TRUE);
        }
    }

    @Override
    public void onIPAvailable(String ipAddress) {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            printerWifiDRetry = 0;
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "OnIPAvailable method with address" + ipAddress);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "WIFI-DIRECT IP ADDRESS:" + ipAddress);

            // From here on, a dropped connection counts as an interruption and not as part of the
            // hotspot switch.
            isWiFiNetworkGettingChanged = Boolean.FALSE;
            if(setUpPrinterModel.isConnectedThroughWiFiD()) {
                // The status service starts only on Q and below while the app is in the
                // foreground. serviceWaiting is true when the service is not already running.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && AppData.getInstance().getApplication().isAppRunningInForeground()) {
                    WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                        boolean serviceWaiting = !ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class);
                        startBackgroundService(serviceWaiting, wifiModel);
                    });
                }
                clearProgressDialogAlert();
            }
            // The interruption flow shows its own "making peer to peer" progress, so the
            // attributes progress is skipped there.
            if(!isPrinterConnectionInterruptedFlow) {
                showProgress(getString(R.string.SDE_RETRIEVING_PRINTER_ATTRIBUTES), Boolean.TRUE);
            }
            onPrinterHostAddressAvailable(ipAddress);
        });
    }

    /**
     * Used for connected to same hotspot again on connection fail
     */
    public void reconnectPrinterWiFiHotSpot(String connectionMsg) {
        printerWifiDRetry = 0;
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            progressDialog = AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, connectionMsg,
                    getString(R.string.SDE_RETRY1),
                    (dialog, i) -> {
                        dialog.dismiss();
                        isPrinterConnectionInterruptedFlow = Boolean.TRUE;
                        clearProgressDialogAlert();
                        showProgress(getString(R.string.SDE_MAKING_PEER_PEER), Boolean.FALSE);
                        retryOnWiFiDirectConnectionWithPrinterFailed();
                    }, getString(R.string.b_cancel), (dialog, i) -> {
                        dialog.dismiss();
                        wasPrinterConnectionSuccess = Boolean.FALSE;
                        isVccConfigurationRequestOnProgress = Boolean.FALSE;
                        setUpPrinterModel.setLocalDevice(selectedPrinterFromModelList);
                        isPrinterConnectionInterruptedFlow = Boolean.FALSE;
                        cancelSetupFromWifiDirectPage();
                    });
        });
    }

    /**
     * Screen type 4 reconnects the hotspot directly and disables Next until a callback re-enables
     * it. Any other screen type repeats the QR code flow.
     */
    private void retryOnWiFiDirectConnectionWithPrinterFailed() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "retryOnWiFiDirectConnectionWithPrinterFailed: "+printerWifiDRetry);
       if(setUpPrinterModel.getScreenType() == 4) {
           LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Retrying to connect to printer hotspot in manual connection flow");
           connectHotspotWithoutLocation();
           enableNextButton(Boolean.FALSE);
       } else {
           LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Retrying to connect to printer hotspot in QR code flow");
           onValidQRCodeInfoFound();
       }
    }

}
