package com.cymelia.experience.ui.view;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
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
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.ArrayList;
import java.util.Map;

public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {
    private static final String TAG = "NEW_SETUP_PRINTER_PAGE";
    private static final String IPP_HANDLER_TAG = "PRINTER_SetUpPrinterActivityNew";
    private static final String CURRENT_FRAGMENT_CLASS = "CURRENT_FRAGMENT_CLASS";
    public static final String SETUP_PRINTER_MODEL = "SETUP_PRINTER_MODEL";
    private static final String FRAG_TAG_SUMMARY_FRAGMENT = "FRAG_TAG_SUMMARY";
    private static final String IS_PRINTER_CONNECTION_INTERRUPTED_FLOW = "IS_PRINTER_CONNECTION_INTERRUPTED_FLOW";
    public static final String YOUTUBE_URL = "youtube_url";
    public static final int YOUTUBE_VIDEO_SCREEN = 1006;
    LocalDeviceEntity selectedPrinterFromModelList;
    public SetUpPrinterModel setUpPrinterModel = new SetUpPrinterModel();
    private PermissionUtil permissionUtil;
    private LocationServiceUtils locationServiceUtils;
    private ArrayList<FaxDetailsModel> faxDetailsModel;
    private final IPPManager ippManager = new IPPManager();
    private FragmentManager fragmentManager;
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    private boolean isSetupFlowThroughDownloadQRCode;
    private boolean isSetupFlowThroughExternalQRCode;
    private CountDownTimer ippTimeOutCounter;
    private boolean isWiFiNetworkGettingChanged = Boolean.FALSE;
    private boolean isIPPRequestTimeOut = Boolean.FALSE;
    private WifiDirectFragment wifiDirectFragment;
    private ConnectivityManager connectivityManager;
    public static final String NAVIGATE_TO_MANUAL_ENTRY_SCREEN = "navigate_to_manual_entry";
    public static final String LOCAL_DEVICE_NAME = "local_device_name";
    public static final String QR_CODE_STATUS = "connectionStatus";
    public static final String IS_QR_CODE_FLOW = "throughQrcodeFlow";
    public static final int SETUP_NEW_PRINTER_QR_INTENT = 1001;
    public static final String IP_ADDRESS = "ipAddress";
    public static final String ENABLE_PROGRESS = "enableProgress";
    public final int DEFAULT_NO_OF_FAX_LINES = 1;
    private int printerWifiDRetry = 0;
    private final PrinterUtil printerUtil = new PrinterUtil();
    protected String printerSerialNumber;
    private boolean serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
    private AlertDialog progressDialog;
    private boolean clearProgressDialogOnResume;
    public static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * SNMP OID read for the serial number. The same string is the key of the value in the result
     * map.
     */
    public static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    private boolean isPrinterConnectionInterruptedFlow = Boolean.FALSE;
    private String currentClassName = null;
    private String communityString = "private";
    private boolean pushConfigurationInProgress = Boolean.FALSE;
    private boolean cancelSetupOnResume;
    protected boolean wasPrinterConnectionSuccess = Boolean.FALSE;
    private int serialNumberRetryCount = 0;
    private boolean faxCheckOnDiscoveryOldFirmwareMachine = Boolean.FALSE;
    private LevelOfServiceModel levelOfServiceModel;

    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestName, Map<String, String> deviceDetails) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Successfully retrieved Device");

            // The handling runs on the UI thread because it closes and opens dialogs.
            runOnUiThread(() -> {
                clearProgressDialogAlert();
                // Only a non-empty result for the serial-number request counts as success. An
                // empty or null map, or any other request name, takes the retry path.
                if (deviceDetails != null && 0 < deviceDetails.size() && requestName.equals(TARGET_SERIAL_NUMBER)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number fetch success");
                    updateSerialNumberDetails(deviceDetails);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to fetch serial number");
                    // Retries stop once the counter passes 4. It starts at 0 and is bumped once
                    // per retry, so five refetches are made, each about 10 seconds apart, before
                    // the blocked dialog is shown. Nothing here resets the counter.
                    if (4 < serialNumberRetryCount) {
                        showSetupBlockedDialog();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number - max retry completed. status - failed");
                    } else {
                        try {
                            // Wait 10 seconds before the next retry
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Adding 10 sec delay failed.");
                            e.printStackTrace();
                        }
                        serialNumberRetryCount++;
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "retrying Serial number fetch. retry - " + serialNumberRetryCount);
                        fetchSerialNumber(printerIpAddress);
                    }
                }
            });
        }

        @Override
        public void onGetSNMPRequestFailed(String requestName, int status) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Unable to retrieve the SNMP response on IPP get attributes fallback");
            // A failed serial-number read lets setup continue unless this is both the IPP failure
            // flow and a troubleshooting serial check. Any other request name always ends in the
            // network error dialog.
            if (requestName.equals(TARGET_SERIAL_NUMBER) && (!setUpPrinterModel.isIppFailureFlow() || !serialNumberCheckOnTroubleshootFlow)) {
                onPrinterIPPChecksCompleted();
            } else {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    clearProgressDialogAlert();
                    // The OK button drops the network callback and leaves the printer's Wi-Fi
                    // before finishing, so the phone is not left on the printer network.
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, null, getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK), getString(R.string.SDE_OK), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        disConnectFromPrinterWifi();
                        dialog.dismiss();
                        finish();
                    });
                    if (wifiDirectFragment != null) {
                        wifiDirectFragment.onConnectionWithPrinterFailed();
                    }
                    // Clearing the flag means the next serial-number failure continues setup
                    // instead of showing this dialog again.
                    serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
                });
            }
        }
    };

    /**
     * RESULT_OK continues setup with the IP taken from the returned data. Code 30061990 is passed
     * back to this activity's caller with the same data. Code 108 goes to the home screen. Any
     * other code leaves this screen as it is.
     */
    final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            extractDataForDirectSetupFlow(result.getData());
            onIPAvailable(setUpPrinterModel.getIpAddress());
        } else if (result.getResultCode() == 30061990) {
            setResult(30061990, result.getData());
            finish();
        } else if (result.getResultCode() == 108) {
            openActivity(getRootView(), HomeActivity.class);
            finish();
        }
    });

    private final IPPClient.IPPGetDeviceAttributesCallback wiredIpCheckIppCallListener = new IPPClient.IPPGetDeviceAttributesCallback() {
        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int status, String requestId, String handlerTag) {
            // The handler is removed on both success and failure so none stays registered under
            // this tag.
            if (ippManager != null) {
                ippManager.removePrinterAttributeHandler(handlerTag);
            }
            // Read the serial number over SNMP from the wired IP to check that it is reachable
            new SnmpGetExecutor(new SnmpGetExecutor.SnmpGetResponseListener() {
                @Override
                public void onGetSNMPRequestSuccess(String requestName, Map<String, String> deviceDetails) {
                    // The result map is keyed by OID. The value is null when that OID is absent,
                    // and it is then judged the same way as an SNMP failure.
                    String serialNumber = deviceDetails.get(TARGET_SERIAL_OID);
                    // The flag is stored before checkFIKKeyCompatible runs, so the value is
                    // already set when that check starts.
                    setUpPrinterModel.setHasReachableWiredIp(isPrinterWiredIpActive(serialNumber));
                    checkFIKKeyCompatible(setUpPrinterModel.getPrinterWifiModel());
                }

                @Override
                public void onGetSNMPRequestFailed(String requestName, int errorCode) {
                    setUpPrinterModel.setHasReachableWiredIp(isPrinterWiredIpActive(null));
                    checkFIKKeyCompatible(setUpPrinterModel.getPrinterWifiModel());
                }
            }).execute(TARGET_SERIAL_NUMBER, setUpPrinterModel.getWiredIpAddress(), TARGET_SERIAL_OID);
        }

        @Override
        public void onGetDeviceAttributesFailure(String message, int errorCode, String requestId, String handlerTag) {
            if (ippManager != null) {
                ippManager.removePrinterAttributeHandler(handlerTag);
            }
            // Error 1005 is retried through the fallback attribute request with the same request
            // id and this same listener. Its result therefore comes back into these two callbacks.
            if (errorCode == 1005) {
                ippManager.getPrinterAttributesFallback(setUpPrinterModel.getWiredIpAddress(),
                        wiredIpCheckIppCallListener, TAG, requestId);
            } else {
                // Any other IPP error is treated as if the wired IP gave no serial number, and the
                // FIK check still runs.
                setUpPrinterModel.setHasReachableWiredIp(isPrinterWiredIpActive(null));
                checkFIKKeyCompatible(setUpPrinterModel.getPrinterWifiModel());
            }
        }
    };

    /**
     * Every result, including cancel, returns to the QR code screen.
     */
    ActivityResultLauncher<Intent> handleTroubleConnecting = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> navigateToQRCode());

    /**
     * Chooses the first screen from the model's screen type. Several types share a screen (0 and
     * 11, 1 and 2, 4 and 13). A type not listed here adds no fragment.
     */
    private void addInitialFragment() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial fragmnet: " + setUpPrinterModel.getScreenType());

        switch (setUpPrinterModel.getScreenType()) {
            case 0:
            case 11:
                connectToConnectionStatusScreen(11);
                break;
            case 1:
            case 2:
                SetupNewPrinterSummaryFragment setupNewPrinterSummaryFragment = SetupNewPrinterSummaryFragment.newInstance(setUpPrinterModel);
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, setupNewPrinterSummaryFragment, FRAG_TAG_SUMMARY_FRAGMENT)
                        .commit();
                break;
            case 3:
                ConnectToPrinterFragment connectToPrinterFragment =
                        new ConnectToPrinterFragment(this,
                                0,
                                setUpPrinterModel != null ? setUpPrinterModel.getLocalDevice() : null);
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, connectToPrinterFragment)
                        .commit();
                break;
            case 4:
            case 13:
                PrinterWifiCredentialsFragment printerWifiCredentialsFragment = new PrinterWifiCredentialsFragment(0);
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, printerWifiCredentialsFragment)
                        .commit();
                break;
            case 6:
                // The back stack is cleared even when the level-of-service data is missing. In
                // that case no new fragment is placed in the root view.
                clearFragmentBackStack();
                if (setUpPrinterModel != null
                        && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {

                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial fragmnet: ");
                    UnpackPackPrinterFragment unpackPackPrinterFragment = new UnpackPackPrinterFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_NAME", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getDisplayName());
                    bundle.putString(YOUTUBE_URL, setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getYoutubeVideoLink());
                    bundle.putString("SYS_OBJECT_ID", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getSysObjectId());
                    bundle.putString("UN_BOX_STYLE", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getUnBoxStyle());
                    bundle.putBoolean("external_qr_code_scanned_work_flow", isSetupFlowThroughExternalQRCode);
                    unpackPackPrinterFragment.setArguments(bundle);

                    fragmentManager.beginTransaction().replace(R.id.root_view, unpackPackPrinterFragment).commit();
                }
                break;
            case 9:
                SelectPrinterFragment selectPrinterFragment = new SelectPrinterFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, selectPrinterFragment)
                        .commit();
                break;
            case 12:
                connectToConnectionStatusScreen(12);
                break;
            case 14:
                // An existing WifiDirectFragment is reused, and its arguments are replaced to turn
                // progress on.
                if (wifiDirectFragment == null) {
                    wifiDirectFragment = new WifiDirectFragment(this);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean(ENABLE_PROGRESS, Boolean.TRUE);
                wifiDirectFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.root_view, wifiDirectFragment).commit();
                //Network Change listener
                NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
                String serialNo = setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null;
                // The FIK fragment is pushed on top of the Wi-Fi Direct fragment just committed.
                // Both serial arguments carry the same value.
                navigateToFragment(FIKFragment.newInstance(setUpPrinterModel, this, serialNo, 0, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null));
                break;
            case 15:
                if (setUpPrinterModel != null
                        && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                    // Type 15 passes true and also leaves the printer Wi-Fi. Type 16 passes false
                    // and stays connected.
                    InitialSetupNotSupportedFragment initialSetupNotSupported = InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), true);
                    fragmentManager.beginTransaction().replace(R.id.root_view, initialSetupNotSupported).commit();
                    disConnectFromPrinterWifi();
                }
                break;
            case 16:
                if (setUpPrinterModel != null
                        && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                    InitialSetupNotSupportedFragment initialSetupNotSupported = InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), false);
                    fragmentManager.beginTransaction().replace(R.id.root_view, initialSetupNotSupported).commit();
                }
                break;
            case 17:
                // As in type 6, the back stack is cleared before the null checks, so missing data
                // leaves an empty stack.
                clearFragmentBackStack();
                if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                    navigateToAddPrinter();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read before any view or fragment work, because addInitialFragment depends
        // on the model's screen type.
        extractData();
        mExtendedFloatingButton = findViewById(R.id.fab);
        fragmentManager = getSupportFragmentManager();

        permissionUtil = new PermissionUtil(this, this);

        mExtendedFloatingButton.setOnClickListener(view -> {
            onNextCLick();
        });
        // On recreation the fragment manager restores the fragments, so only state is restored
        // here and addInitialFragment is not called again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_FRAGMENT_CLASS)) {
                currentClassName = savedInstanceState.getString(CURRENT_FRAGMENT_CLASS);
            }
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL)) {
                // The restored model replaces the one built by extractData, and the selected
                // device follows it.
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
                selectedPrinterFromModelList = setUpPrinterModel.getLocalDevice();
            }
            if (setUpPrinterModel != null && setUpPrinterModel.getIpAddress() != null) {
                printerIpAddress = setUpPrinterModel.getIpAddress();
            }
            // A device that is already set is kept. The model's device only fills it when it is
            // empty.
            if(setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null){
                locDevice = setUpPrinterModel.getLocalDevice();
            }

            if (savedInstanceState.containsKey(IS_PRINTER_CONNECTION_INTERRUPTED_FLOW)) {
                this.isPrinterConnectionInterruptedFlow = savedInstanceState.getBoolean(IS_PRINTER_CONNECTION_INTERRUPTED_FLOW);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "recreating the fragment " + currentClassName);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cold start. Adding initial fragment");
            // No fragment transaction is committed when the activity is already finishing or
            // destroyed.
            if (!isDestroyed() && !isFinishing())
                addInitialFragment();
        }
    }

}
