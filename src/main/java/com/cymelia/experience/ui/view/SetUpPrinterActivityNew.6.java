package com.cymelia.experience.ui.view;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;

public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback,
        SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener,
        PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener,
        LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics,
        RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    private static final int PRINTER_WIFI_D_RETRY_COUNT_LIMIT = 3;

    private AlertDialog progressDialog;
    private int printerWifiDRetry = 0;
    private boolean isPrinterConnectionInterruptedFlow = false;
    public SetUpPrinterModel setUpPrinterModel;
    private ConnectivityManager connectivityManager;
    private boolean isWiFiNetworkGettingChanged;
    private boolean cancelSetupOnResume;
    private boolean clearProgressDialogOnResume;
    private FragmentManager fragmentManager;
    private LevelOfServiceModel levelOfServiceModel;
    private LocationServiceUtils locationServiceUtils;
    private PermissionUtil permissionUtil;
    private final IPPManager ippManager;
    private final IPPClient.IPPGetDeviceAttributesCallback wiredIpCheckIppCallListener;
    ActivityResultLauncher<Intent> handleTroubleConnecting;

    private void onPrinterHostAddressAvailable(String ipAddress) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable");

        // The SSID comparison runs only for WiFi-D setups with location available. Every other
        // case goes straight to getDeviceInformation.
        if (setUpPrinterModel.isConnectedThroughWiFiD() && isLocationAvailable() ) {
            this.printerIpAddress = ipAddress;
            if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null) {
                locDevice = setUpPrinterModel.getLocalDevice();
            }
            if( PermissionUtils.hasPermission( this, LocationServiceUtils.LOCATION_PERMISSION ) && setUpPrinterModel.getPrinterWifiModel() != null ){
                WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                    // Inside this branch WiFi-D is already known to be connected. A mismatch here
                    // means the phone is not on the printer's SSID, or no IP address was supplied.
                    if( ( setUpPrinterModel.isConnectedThroughWiFiD() && TextUtils.isEmpty(wifiModel.getSsid()) )
                            || !wifiModel.getSsid().equals(setUpPrinterModel.getPrinterWifiModel().getSsid())
                            || TextUtils.isEmpty( ipAddress ) ){
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable -  not connected to printer wifi");
                        runOnUiThread(() -> {
                            // Allows up to PRINTER_WIFI_D_RETRY_COUNT_LIMIT retries (3) per
                            // activity instance, since the counter is never reset here. On the
                            // fourth mismatch the user is asked to reconnect to the printer
                            // hotspot instead.
                            if( printerWifiDRetry < PRINTER_WIFI_D_RETRY_COUNT_LIMIT ){
                                printerWifiDRetry++;
                                clearProgressDialogAlert();
                                showProgress(getString(R.string.SDE_MAKING_PEER_PEER), false);
                                retryOnWiFiDirectConnectionWithPrinterFailed();
                            }else{
                                // Network listeners are removed before the reconnect prompt, so no
                                // further connection callback drives this flow while the user
                                // decides.
                                unRegisterNetworkCallback();
                                NetworkCallbacks.getInstance().removeNetworkListener();

                                clearProgressDialogAlert();
                                // Setting this flag changes connectWifiHotSpot. It then proceeds
                                // without an active Wi-Fi connection or a readable current SSID,
                                // and it skips the error-and-cancel branch when home SSID details
                                // are missing.
                                isPrinterConnectionInterruptedFlow = true;
                                reconnectPrinterWiFiHotSpot( getString( R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid() ) + " " + getString(R.string.SDE_DO_WANT_TRY) );
                            }
                        });
                    } else {
                        runOnUiThread( () -> getDeviceInformation(ipAddress) );
                    }
                });
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable - no location permission or printer wifi model is empty");
                runOnUiThread( () -> getDeviceInformation(ipAddress) );
            }

        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable - Location disabled");
            runOnUiThread( () -> getDeviceInformation(ipAddress) );
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //noinspection SwitchIntDef
        switch (requestCode) {
            // Request code 1 is the one used by requestLocationPermission.
            case 1:
                // Treated as granted only when exactly two results arrive and the first is
                // granted. Any other shape, including an empty array from a cancelled request,
                // warns the user.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Location permission allowed");
                } else {
                    permissionUtil.warnUserOnPermissions( requestCode );
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Location permission denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001 is the request code used by navigateToQRCode.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    if (data.hasExtra("PRINTER_WIFI")) {
                        setUpPrinterModel.setPrinterWifiModel(data.getParcelableExtra("PRINTER_WIFI"));
                    }

                    if (data.hasExtra("IS_SETUP_PRINTER_QR_CODE_FLOW")) {
                        setUpPrinterModel.setSetupPrinterQRCodeFlow(data.getBooleanExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", false));
                    }

                    if( data.hasExtra( "WIRED_IP_ADDRESS" ) ){
                        setUpPrinterModel.setWiredIpAddress(data.getStringExtra("WIRED_IP_ADDRESS"));
                    }

                    if(data.hasExtra("KEY_NAVIGATE_TO_MANUAL_ENTRY")) {
                        boolean isNavigateToManualEntry = data.getBooleanExtra("KEY_NAVIGATE_TO_MANUAL_ENTRY", false);
                        if(isNavigateToManualEntry) {
                            loadManualConnectionFragment();
                        }
                    }
                    if( data.hasExtra( "DEVICE_SERIAL_NUMBER" ) ){
                        setUpPrinterModel.setSerialNumber(data.getStringExtra("DEVICE_SERIAL_NUMBER"));
                    }
                    // Called whenever data is present, with the PRINTER_WIFI extra as-is. It is
                    // null when that extra is absent.
                    checkFIKKeyCompatible( data.getParcelableExtra( "PRINTER_WIFI" ) );
                }
            } else if (resultCode == 1002)
                showWifiHardwareNotInstalledFragment();
            else if(data != null && data.hasExtra("navigate_to_manual_entry")) {
                boolean isNavigateToManualEntry = data.getBooleanExtra("navigate_to_manual_entry", false);
                if(isNavigateToManualEntry) {
                    loadManualConnectionFragment();
                }
            }
            else if (data != null && data.hasExtra(TroubleConnectingHelperActivity.Companion.getTroubleShootHelperScreenKey())){
                showTroubleShootHelperScreen(true);
            }
        } else if (requestCode == 1006 && data == null) {
            onMenuClick(7);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing unless setup_work_flow_type is present. The type defaults to MANUAL_IP, and
     * only QR_CODE changes model state.
     */
    private void extractDataForDirectSetupFlow(Intent intent) {
        if (intent != null && intent.hasExtra("setup_work_flow_type")) {
            int type = intent.getIntExtra("setup_work_flow_type", WorkFlowType.MANUAL_IP.getType());
            if (intent.hasExtra("WIFI_SSID")) {
                WifiModel wifiModel = intent.getParcelableExtra("WIFI_SSID");
                setUpPrinterModel.setHomeWifiModel(wifiModel);
            }
            if (intent.hasExtra("wifi_d_connect_flow")) {
                setUpPrinterModel.setConnectionThroughWifiD(intent.getBooleanExtra("wifi_d_connect_flow", false));
            }
            if (type == WorkFlowType.QR_CODE.getType())
                setUpPrinterModel.setSetupPrinterQRCodeFlow(true);

            if (intent.hasExtra("PRINTER_WIFI")) {
                WifiModel wifiModel = intent.getParcelableExtra("PRINTER_WIFI");
                setUpPrinterModel.setPrinterWifiModel(wifiModel);
            }
            // LOCAL_DEVICE must be read before deviceIPAddress so that the IP back-fill below has
            // a device to write into. locDevice is only taken when none is set yet, so the first
            // device seen is kept.
            if (intent.hasExtra("LOCAL_DEVICE")) {
                LocalDeviceEntity localDevice = intent.getParcelableExtra("LOCAL_DEVICE");
                setUpPrinterModel.setLocalDevice(localDevice);
                String serialNumber = localDevice.getSerialNumber();
                setUpPrinterModel.setSerialNumber(serialNumber);

                if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null ){
                    locDevice = setUpPrinterModel.getLocalDevice();
                }
            }
            if (intent.hasExtra("deviceIPAddress")) {
                String deviceIpAddress = intent.getStringExtra("deviceIPAddress");
                setUpPrinterModel.setIpAddress(deviceIpAddress);
                printerIpAddress = deviceIpAddress;
                // Back-fills the device's IP only when the device has none (null or empty), so an
                // IP already on the device wins over the intent's.
                if( !TextUtils.isEmpty(deviceIpAddress) && setUpPrinterModel.getLocalDevice() != null && TextUtils.isEmpty(setUpPrinterModel.getLocalDevice().getIpAddress() )){
                    setUpPrinterModel.getLocalDevice().setIpAddress(deviceIpAddress);
                }
            }

            if( intent.hasExtra( "WIRED_IP_ADDRESS" ) ){
                String wiredIpAddress = intent.getStringExtra( "WIRED_IP_ADDRESS" );
                setUpPrinterModel.setWiredIpAddress( wiredIpAddress );
            }

            if ( setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null )
                levelOfServiceModel = setUpPrinterModel.getLocalDevice().levelOfServiceModel;

            // A second back-fill for a device IP that is still null only. If no deviceIPAddress
            // extra was given, this copies the model's IP, which may also be null.
            if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getIpAddress() == null ){
                setUpPrinterModel.getLocalDevice().setIpAddress( setUpPrinterModel.getIpAddress() );
            }

            if (intent.hasExtra("is_ipp_failure_flow")) {
                setUpPrinterModel.setIppFailureFlow(intent.getBooleanExtra("is_ipp_failure_flow", false));
            }
        }
    }

    private void showTroubleShootHelperScreen(boolean isSetupFlow) {
        // The result comes back through the handleTroubleConnecting launcher, not
        // onActivityResult. CLEAR_TOP reuses an existing helper instance on the stack.
        Intent intent = new Intent(this, TroubleConnectingHelperActivity.class);
        intent.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        intent.putExtra("is_in_diw", false);
        intent.putExtra("isSetupFlow", isSetupFlow);
        intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        handleTroubleConnecting.launch(intent);
    }

    private void checkPrinterWiredIpIsReachable(String flow) {
        // Silently does nothing for an empty or malformed wired IP. Otherwise the answer arrives
        // on wiredIpCheckIppCallListener.
        String wiredIp = setUpPrinterModel.getWiredIpAddress();
        if( !TextUtils.isEmpty( wiredIp ) && WifiUtil.isValidIPAddress( wiredIp ) ){
            ippManager.getPrinterAttributes(wiredIp, wiredIpCheckIppCallListener, "NEW_SETUP_PRINTER_PAGE", flow);
        }
    }


    @Override
    public void onPermissionDenied(int requestCode) {
        // Only denial for request code 0 falls back to manual entry. Other codes are ignored.
        switch (requestCode) {
            case 0:
                loadManualConnectionFragment();
                break;
        }
    }

    private void requestLocationPermission() {
        PermissionUtils.requestPermission(this, LocationServiceUtils.LOCATION_PERMISSION, 1);
    }

    /**
     * Requires the model's local device to be non-null, because its level of service is passed to
     * the QR screen.
     */
    private void navigateToQRCode() {
        final Intent quCodeIntent = new Intent(this, SetUpPrinterViaQRCodeActivity.class);
        quCodeIntent.putExtra("KEY_LAUNCH_MODE", 0);
        quCodeIntent.putExtra("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        openActivityForResult(getRootView(), quCodeIntent, 1001);
    }

    private void connectWifiHotSpot() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method");
        // Created lazily with permission refresh disabled, and reused on later calls.
        if( locationServiceUtils == null ){
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled( false );
        }
        if (setUpPrinterModel != null) {
            // Home Wi-Fi is read from the current network only when no home SSID is known yet, and
            // only with location enabled and permission granted.
            if( ( setUpPrinterModel.getHomeWifiModel() == null|| TextUtils.isEmpty( setUpPrinterModel.getHomeWifiModel().getSsid() ) ) && locationServiceUtils.isLocationEnabled() && PermissionUtils.hasPermission( this, LocationServiceUtils.LOCATION_PERMISSION ) ){
                WifiUtil.getInstance().getWifiDetails(wifiModel -> setUpPrinterModel.setHomeWifiModel(wifiModel));
            }

            if( setUpPrinterModel.getHomeWifiModel() != null ){
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Home wifi credentials SSID- "+ setUpPrinterModel.getHomeWifiModel().getSsid());
            }

            if( setUpPrinterModel.getPrinterWifiModel() != null ){
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer wifi credentials SSID- "+ setUpPrinterModel.getPrinterWifiModel().getSsid());
            }

            WifiUtil.getInstance().getWifiDetails( wifiModel -> {
                if( setUpPrinterModel.getHomeWifiModel() != null && setUpPrinterModel.getHomeWifiModel().getSsid() != null && (WifiUtil.getInstance().isWifiConnected() || isPrinterConnectionInterruptedFlow)){
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Home ssid information is available");

                    // Switches to the printer hotspot only when both its SSID and WPA key are
                    // known. The current SSID must also be readable, unless the connection was
                    // interrupted earlier.
                    if( setUpPrinterModel.getPrinterWifiModel() != null && setUpPrinterModel.getPrinterWifiModel().getSsid() != null && setUpPrinterModel.getPrinterWifiModel().getWPKey() != null &&  (wifiModel.getSsid() != null || isPrinterConnectionInterruptedFlow )  ){
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer and home wifi information is different & isPrinterConnectionInterruptedFlow: "+isPrinterConnectionInterruptedFlow);
                        // Marked before the listener is registered, so any callback from the
                        // connect attempt already sees the network change in progress.
                        isWiFiNetworkGettingChanged = true;
                        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method for Android Q or above");
                            WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method for below Android Q");
                            WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(this), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                        }

                        // Below Android Q there is an explicit wait for the connection status. On
                        // Q and above, the NetworkCallbacks instance passed to the connect call
                        // carries the result.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Just waiting for Connection  status");
                            waitForWifiConnectionStatus();
                        }

                    } else {
                        // Without printer hotspot credentials the setup cannot switch networks, so
                        // the user is sent back a screen.
                        clearProgressDialogAlert();
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer WiFi-D credentials are not available. So navigating back to previous screen");
                        runOnUiThread(() -> {
                            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
                            if( onBackPressedDispatcher != null ){
                                onBackPressedDispatcher.onBackPressed();
                            }
                        });
                    }
                } else {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Home ssid information is may not be available");
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method - failed to reconnect");
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Is Wifi connected: " + WifiUtil.getInstance().isWifiConnected());
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "isPrinterConnectionInterruptedFlow: " + isPrinterConnectionInterruptedFlow);

                    if( !isPrinterConnectionInterruptedFlow ){
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer connection is not Interrupted");
                        showWifiError( getString( R.string.SDE_GO_MOBILE_DEVICE, getString(R.string.SDE_WIFI_2) ) );
                        cancelSetupFromWifiDirectPage();
                    }else{
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer connection is Interrupted");
                    }
                }
            });
        }
    }

    private void showProgress(final String message, boolean forceLaunch) {
        runOnUiThread(() -> {
            // Below Android Q the dialog always shows. On Q and above it shows only when
            // forceLaunch is set. It is never created while one already exists.
            if( (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || forceLaunch) && progressDialog == null ){
                LogUtils.log( "NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Show the progress dialog" );
                progressDialog = AlertDialogUtil.showProgressAlert(this, null, message, null, null);
            }
        });
    }

    private void clearProgressDialogAlert() {
        // When the activity is finishing or destroyed, dismissal is deferred via
        // clearProgressDialogOnResume. The live path clears that flag so an earlier deferral is
        // not repeated.
        if (!isDestroyed() && !isFinishing()) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Activity is not destroyed. So closing the progress dialog");
            clearProgressDialogOnResume = false;
            runOnUiThread(() -> {
                if (progressDialog != null) {
                    if (progressDialog.isShowing() ) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            });
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Activity is destroyed. So canceling the progress dialog will invoke during onResume()");
            clearProgressDialogOnResume = true;
        }
    }

    public void cancelSetupFromWifiDirectPage(){
        // The cancel transaction runs only while the WiFi-D fragment is visible and the activity
        // is alive and resumed. In every other case it is deferred with cancelSetupOnResume.
        if( isWifiDirectFragmentVisible() && !isDestroyed() && !isFinishing() ){
            cancelSetupOnResume = false;
            if( fragmentManager == null ){
                fragmentManager = getSupportFragmentManager();
            }

            if( isActivityResumed() ){
                performFragmentTransaction();
            }else{
                cancelSetupOnResume = true;
            }
        }else{
            cancelSetupOnResume = true;
        }
    }
}
