/*
 * Runs the printer setup wizard from the launch intent through to a result for the caller. Launch
 * extras are copied into the shared setUpPrinterModel, and its screen type picks the first page.
 * Later pages are pushed onto the back stack by navigateToFragment. A typical run joins the
 * printer hotspot, reads IPP attributes, reads the serial number and the sysObjectId and sysDesc
 * over SNMP, then resolves the level of service. It then walks the printer details, fax, admin
 * password and summary pages, or applies FIK keys and returns the outcome with setResult.
 * Asynchronous network, IPP and SNMP callbacks change shared fields such as printerIpAddress,
 * printerSerialNumber, communityString and the flow flags, so the order in which they arrive
 * decides the path taken.
 */
package com.cymelia.experience.ui.view;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.PrinterConnectionStatus;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.data.PrinterState;
import com.cymelia.experience.los.manager.DateAndTimeManager;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.TimePickerMaterial;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.TimeZoneModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.CommonConstants;
import com.cymelia.experience.utils.DeviceListManager;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Hosts the printer setup wizard, whose pages are fragments in R.id.root_view. The shared Next
 * button is routed by the type of the page currently shown, and all pages read and write the same
 * setUpPrinterModel.
 *
 * Activity that drives printer setup: it swaps fragments, queries the printer over IPP with SNMP
 * fallback, runs the FIK compatibility check, and joins the printer hotspot.
 *
 * Setup screen that connects to a printer hotspot, reads printer attributes over IPP and reacts to
 * network and connection callbacks while the printer is configured.
 *
 * Setup activity that routes printer callbacks to fragments and dialogs. Callbacks may arrive off
 * the main thread, so UI work here goes through runOnUiThread or a main-looper Handler.
 */
public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {
    /**
     * Log tag for this screen. It also serves as the IPP handler tag when the wired-IP probe
     * retries through getPrinterAttributesFallback.
     */
    private static final String TAG = "NEW_SETUP_PRINTER_PAGE";
    /**
     * Handler tag that onGetDeviceAttributesComplete removes from ippManager on every completion,
     * in addition to the tag the callback itself reports.
     */
    private static final String IPP_HANDLER_TAG = "PRINTER_SetUpPrinterActivityNew";
    /**
     * Saved-state key. onSaveInstanceState writes the literal "CURRENT_FRAGMENT_CLASS", which
     * equals this value, so onCreate can read the class name back after recreation.
     */
    private static final String CURRENT_FRAGMENT_CLASS = "CURRENT_FRAGMENT_CLASS";
    /**
     * Key for the parcelled setUpPrinterModel. It is used for saved instance state and also as the
     * argument key handed to EthernetConnectionOptions.
     */
    public static final String SETUP_PRINTER_MODEL = "SETUP_PRINTER_MODEL";
    /**
     * Holds the same text as the literal tag used by loadSummaryFragment and
     * disableNoInternetAlert. The summary page is therefore found by tag whether
     * addInitialFragment added it as the root page or a later step pushed it.
     */
    private static final String FRAG_TAG_SUMMARY_FRAGMENT = "FRAG_TAG_SUMMARY";
    /**
     * Saved-state key for isPrinterConnectionInterruptedFlow, so a recreated activity keeps
     * treating the next IP callback as a reconnect.
     */
    private static final String IS_PRINTER_CONNECTION_INTERRUPTED_FLOW = "IS_PRINTER_CONNECTION_INTERRUPTED_FLOW";
    /**
     * Argument key for the unpack page's video link. welcomeScreenFragment writes the same literal
     * "youtube_url" directly.
     */
    public static final String YOUTUBE_URL = "youtube_url";
    /**
     * Request code for the video screen. onActivityResult treats a return with no data as menu id
     * 7 and goes on as if the printer had been unpacked.
     */
    public static final int YOUTUBE_VIDEO_SCREEN = 1006;
    /**
     * Restored as the local device when the printer hotspot reconnect is cancelled
     *
     * Set when a listed model is picked by name; it is the first source for the model name when
     * the local device is rebuilt.
     */
    LocalDeviceEntity selectedPrinterFromModelList;
    /**
     * Setup printer model
     */
    public SetUpPrinterModel setUpPrinterModel = new SetUpPrinterModel();
    /**
     * Created in onCreate. It only warns the user when the location request with code 1 is
     * refused.
     */
    private PermissionUtil permissionUtil;
    /**
     * Created lazily by whichever method needs it first. onValidQRCodeInfoFound,
     * connectHotspotWithoutLocation and connectWifiHotSpot turn off refresh-location-permission
     * when they create it. isConnectedToPrinterWifi and isLocationAvailable leave that setting as
     * it is, so the first caller decides the setting.
     */
    private LocationServiceUtils locationServiceUtils;
    /**
     * List handed to FaxFragment. getFaxDetailsModels refreshes it from setUpPrinterModel before
     * the fax page is built on the success path.
     */
    private ArrayList<FaxDetailsModel> faxDetailsModel;
    /**
     * Single IPP manager shared by every attribute request here. Each callback removes its handler
     * tag so that finished handlers do not accumulate.
     */
    private final IPPManager ippManager = new IPPManager();
    private FragmentManager fragmentManager;
    /**
     * The one Next button shared by all pages. onNextCLick routes its click by page type, and its
     * label tells the printer details page whether to go forward or save and return.
     */
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    /**
     * Copied from the launch intent and forwarded to the unpack page and AddPrinterActivity.
     */
    private boolean isSetupFlowThroughDownloadQRCode;
    /**
     * Copied from the launch intent and passed to the unpack page as an argument.
     */
    private boolean isSetupFlowThroughExternalQRCode;
    /**
     * Countdown started with each IPP attribute request. onGetDeviceAttributesComplete cancels it.
     */
    private CountDownTimer ippTimeOutCounter;
    /**
     * Set true when a hotspot join starts and cleared when onIPAvailable fires. While it is true,
     * onConnectionFailure does not treat the network drop as a lost printer connection, because
     * the switch is expected.
     */
    private boolean isWiFiNetworkGettingChanged = Boolean.FALSE;
    /**
     * Written only by the countdown in startRequestTimer. It is false during ticks and true once
     * the countdown has finished.
     */
    private boolean isIPPRequestTimeOut = Boolean.FALSE;
    /**
     * Reused WiFi Direct progress page. Connection, serial and level-of-service callbacks report
     * success or failure to it whenever it is non-null.
     */
    private WifiDirectFragment wifiDirectFragment;
    /**
     * Filled lazily by getConnectivityManager. Hotspot joins call
     * setNetworkListener(getConnectivityManager(), ...) before they pass this field on, so it is
     * set by then.
     */
    private ConnectivityManager connectivityManager;
    public static final String NAVIGATE_TO_MANUAL_ENTRY_SCREEN = "navigate_to_manual_entry";
    public static final String LOCAL_DEVICE_NAME = "local_device_name";
    /**
     * Argument key on the WiFi Direct page. connectToConnectionStatusScreen writes the same
     * literal, with true for status 11 and false otherwise.
     */
    public static final String QR_CODE_STATUS = "connectionStatus";
    /**
     * Argument key matching the literal "throughQrcodeFlow" that connectToConnectionStatusScreen
     * sets to true.
     */
    public static final String IS_QR_CODE_FLOW = "throughQrcodeFlow";
    /**
     * Request code for SetUpPrinterViaQRCodeActivity. onActivityResult reads the QR results only
     * under this code.
     */
    public static final int SETUP_NEW_PRINTER_QR_INTENT = 1001;
    public static final String IP_ADDRESS = "ipAddress";
    public static final String ENABLE_PROGRESS = "enableProgress";
    /**
     * One fax line. The printer classes matched by isPrinterSedonaOrLexMarkFamily skip the
     * line-count query and pass a literal 1.
     */
    public final int DEFAULT_NO_OF_FAX_LINES = 1;
    /**
     * Counts hotspot reconnect attempts in onPrinterHostAddressAvailable. onIPAvailable and
     * reconnectPrinterWiFiHotSpot reset it to 0.
     */
    private int printerWifiDRetry = 0;
    /**
     * The counter passes the check at 0, 1 and 2, so there are three automatic retries before the
     * manual reconnect dialog appears.
     */
    private static final int PRINTER_WIFI_D_RETRY_COUNT_LIMIT = 3;
    /**
     * Used to normalise device ids before isDeviceIdMatchesWithFailedDevice compares them.
     */
    private final PrinterUtil printerUtil = new PrinterUtil();
    /**
     * Serial known to the activity. It is filled from the local device, the community-string
     * response and the SNMP serial read, and it is compared with communityString when the admin
     * password is checked.
     */
    protected String printerSerialNumber;
    /**
     * Set when a connection-failure flow must confirm the printer by serial number. The SNMP
     * callbacks read it to choose between ending setup and continuing.
     */
    private boolean serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
    /**
     * The one dialog owned by this screen. showProgress creates a new one only when this is null.
     * Error alerts are also stored here, so clearProgressDialogAlert and onPause dismiss them
     * together with the progress spinner.
     */
    private AlertDialog progressDialog;
    /**
     * Set when clearProgressDialogAlert runs while the activity is finishing or destroyed.
     * onResume then performs the deferred dismissal.
     */
    private boolean clearProgressDialogOnResume;
    /**
     * Request name for the SNMP serial read. fetchSerialNumber passes the same literal, so the
     * listener's equals check matches.
     */
    public static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * SNMP OID whose value this screen reads as the printer serial number, both for the wired-IP
     * probe and for fetchSerialNumber.
     */
    public static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * True after the printer hotspot connection was lost and a reconnect began. The next IP
     * callback then goes straight to onLOSCheckCompleted instead of repeating the IPP and
     * level-of-service checks.
     */
    private boolean isPrinterConnectionInterruptedFlow = Boolean.FALSE;
    /**
     * Class name of the last page pushed. It is saved and restored, but only logged after
     * recreation.
     */
    private String currentClassName = null;
    /**
     * Starts as "private" and is replaced by the get_community response. When it equals the
     * printer serial, the admin password page is always pushed to the printer.
     */
    private String communityString = "private";
    /**
     * When set through setPushConfigurationInProgress, onDestroy leaves the network callback
     * registered.
     */
    private boolean pushConfigurationInProgress = Boolean.FALSE;
    /**
     * Set when the WiFi Direct page cannot be cancelled right now. onResume calls
     * cancelSetupFromWifiDirectPage again while it stays true.
     */
    private boolean cancelSetupOnResume;
    /**
     * True if connected to device
     */
    protected boolean wasPrinterConnectionSuccess = Boolean.FALSE;
    /**
     * Counts serial-number retries after an SNMP success that lacked the serial.
     */
    private int serialNumberRetryCount = 0;
    /**
     * Set from the fax availability check. When true, screen4SetupWizardFax shows the fax page
     * even if the printer is not marked fax capable.
     */
    private boolean faxCheckOnDiscoveryOldFirmwareMachine = Boolean.FALSE;
    /**
     * Level of service taken from the launch device or from a device picked in the model list.
     * getPrinterAttributes prefers it over the local device's copy, and submitFikKeys builds its
     * FIKManager from it.
     */
    private LevelOfServiceModel levelOfServiceModel;

    /**
     * Shared listener for fetchSerialNumber. Success with the serial goes to
     * updateSerialNumberDetails. An empty result is retried, and a failed request either continues
     * to the level-of-service lookup or ends setup.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String requestName, Map<String, String> deviceDetails) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Successfully retrieved Device");

            // A success that carries an empty map, or that belongs to another request name, is
            // handled as a missing serial and retried below.
            runOnUiThread(() -> {
                clearProgressDialogAlert();
                if (deviceDetails != null && 0 < deviceDetails.size() && requestName.equals(TARGET_SERIAL_NUMBER)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number fetch success");
                    updateSerialNumberDetails(deviceDetails);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to fetch serial number");
                    // The check runs before the increment. Counts 0 to 4 each retry once and leave
                    // the count at 5, so the sixth consecutive empty result shows the blocked
                    // dialog.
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
                        // Retries against the inherited printerIpAddress, which may differ from
                        // the address passed to the first request.
                        fetchSerialNumber(printerIpAddress);
                    }
                }
            });
        }

        @Override
        public void onGetSNMPRequestFailed(String requestName, int status) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Unable to retrieve the SNMP response on IPP get attributes fallback");
            // For the serial request, setup continues to the level-of-service lookup unless the
            // IPP failure flow and the troubleshoot serial check are both active. In that case, or
            // for any other request name, a network error dialog ends setup.
            if (requestName.equals(TARGET_SERIAL_NUMBER) && (!setUpPrinterModel.isIppFailureFlow() || !serialNumberCheckOnTroubleshootFlow)) {
                onPrinterIPPChecksCompleted();
            } else {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    clearProgressDialogAlert();
                    // OK releases the printer network and closes the activity, so the user returns
                    // to the previous screen.
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, null, getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK), getString(R.string.SDE_OK), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        disConnectFromPrinterWifi();
                        dialog.dismiss();
                        finish();
                    });
                    if (wifiDirectFragment != null) {
                        wifiDirectFragment.onConnectionWithPrinterFailed();
                    }
                    // Cleared so that a later serial read is not treated as part of the
                    // troubleshoot check.
                    serialNumberCheckOnTroubleshootFlow = Boolean.FALSE;
                });
            }
        }
    };

    /**
     * Receives the result of AddPrinterActivity, which navigateToAddPrinter launches. OK resumes
     * setup with the returned data. CANCEL_SETUP_BACK_PRESS is passed on to this activity's
     * caller. 108 opens HomeActivity, and any other code is ignored.
     */
    final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            // The returned extras are merged into setUpPrinterModel first, so onIPAvailable uses
            // the address that came back rather than the old one.
            extractDataForDirectSetupFlow(result.getData());
            onIPAvailable(setUpPrinterModel.getIpAddress());
        } else if (result.getResultCode() == CommonConstants.CANCEL_SETUP_BACK_PRESS) {
            setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, result.getData());
            finish();
        } else if (result.getResultCode() == 108) {
            openActivity(getRootView(), HomeActivity.class);
            finish();
        }
    });

    /**
     * Probes the wired IP address. It sends an IPP attribute request and then an SNMP serial read,
     * and records whether the wired address answers with this printer's serial. Every outcome then
     * continues to checkFIKKeyCompatible with the stored printer WiFi model.
     */
    private final IPPClient.IPPGetDeviceAttributesCallback wiredIpCheckIppCallListener = new IPPClient.IPPGetDeviceAttributesCallback() {
        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int status, String requestId, String handlerTag) {
            // Removes the finished handler before the SNMP step so that the IPP manager does not
            // keep it.
            if (ippManager != null) {
                ippManager.removePrinterAttributeHandler(handlerTag);
            }
            // Read the serial number over SNMP from the wired IP to check that it is reachable
            new SnmpGetExecutor(new SnmpGetExecutor.SnmpGetResponseListener() {
                @Override
                public void onGetSNMPRequestSuccess(String requestName, Map<String, String> deviceDetails) {
                    // The map is keyed by OID. The value under TARGET_SERIAL_OID is compared with
                    // the model's serial in isPrinterWiredIpActive.
                    String serialNumber = deviceDetails.get(TARGET_SERIAL_OID);
                    setUpPrinterModel.setHasReachableWiredIp(isPrinterWiredIpActive(serialNumber));
                    checkFIKKeyCompatible(setUpPrinterModel.getPrinterWifiModel());
                }

                @Override
                public void onGetSNMPRequestFailed(String requestName, int errorCode) {
                    // A null serial always makes isPrinterWiredIpActive return false, so a failed
                    // SNMP read marks the wired IP as unreachable.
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
            // Error code 1005 switches to getPrinterAttributesFallback with this same listener and
            // request id. Any other error marks the wired IP as unreachable and goes on.
            if (errorCode == 1005) {
                ippManager.getPrinterAttributesFallback(setUpPrinterModel.getWiredIpAddress(),
                        wiredIpCheckIppCallListener, TAG, requestId);
            } else {
                setUpPrinterModel.setHasReachableWiredIp(isPrinterWiredIpActive(null));
                checkFIKKeyCompatible(setUpPrinterModel.getPrinterWifiModel());
            }
        }
    };

    /**
     * Whatever the troubleshooting screen returns, the QR code page is opened again.
     */
    ActivityResultLauncher<Intent> handleTroubleConnecting = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> navigateToQRCode());

    /**
     * Builds the first page from setUpPrinterModel's screen type. The page replaces R.id.root_view
     * without a back-stack entry, so it is the root page and pages pushed later return to it. A
     * screen type not listed here adds nothing.
     */
    private void addInitialFragment() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial fragmnet: " + setUpPrinterModel.getScreenType());

        switch (setUpPrinterModel.getScreenType()) {
            // Types 0 and 11 open the connection status page with connectionStatus true. Type 12
            // below opens the same page with false.
            case 0:
            case 11:
                connectToConnectionStatusScreen(11);
                break;
            case 1:
            case 2:
                // Tagged so that disableNoInternetAlert can find the summary by tag.
                SetupNewPrinterSummaryFragment setupNewPrinterSummaryFragment = SetupNewPrinterSummaryFragment.newInstance(setUpPrinterModel);
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, setupNewPrinterSummaryFragment, FRAG_TAG_SUMMARY_FRAGMENT)
                        .commit();
                break;
            case 3:
                // The connect page receives the launch device, or null when there is none.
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
                // Types 4 and 13 open manual entry of the printer's WiFi credentials. Its Next
                // button goes to handleNextButtonClickFromInitialPage.
                PrinterWifiCredentialsFragment printerWifiCredentialsFragment = new PrinterWifiCredentialsFragment(0);
                fragmentManager.beginTransaction()
                        .replace(R.id.root_view, printerWifiCredentialsFragment)
                        .commit();
                break;
            case 6:
                // Clears the history before the unpack page. The page is shown only when the
                // device and its level of service are known; otherwise nothing is added.
                clearFragmentBackStack();
                if (setUpPrinterModel != null
                        && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {

                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Initial fragmnet: ");
                    UnpackPackPrinterFragment unpackPackPrinterFragment = new UnpackPackPrinterFragment();

                    Bundle bundle = new Bundle();
                    // The device name comes from the level-of-service display name here, while
                    // welcomeScreenFragment uses the local device's own name.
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
                // Type 14 is the FIK flow on the printer hotspot. The WiFi Direct page becomes the
                // root, network events are subscribed, and the FIK page is pushed on top.
                // onBackPressedCallback cancels the whole activity for this type.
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
                // The model's serial is passed twice, in both serial positions of newInstance.
                navigateToFragment(FIKFragment.newInstance(setUpPrinterModel, this, serialNo, 0, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null));
                break;
            case 15:
                if (setUpPrinterModel != null
                        && setUpPrinterModel.getLocalDevice() != null
                        && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                    // True is passed as the second argument and the printer WiFi is released at
                    // once. Type 16 passes false and keeps the connection.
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
                // Type 17 clears the history and goes straight to AddPrinterActivity. This needs
                // selectedPrinterFromModelList, which extractData set from the same device.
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
        // Runs first so that setUpPrinterModel and the flow flags are filled before any page or
        // listener reads them.
        extractData();
        mExtendedFloatingButton = findViewById(R.id.fab);
        fragmentManager = getSupportFragmentManager();

        permissionUtil = new PermissionUtil(this, this);

        // Every page shares this button. onNextCLick decides what a click means from the page
        // currently in R.id.root_view.
        mExtendedFloatingButton.setOnClickListener(view -> {
            onNextCLick();
        });
        // On recreation the FragmentManager restores the pages itself. Only state is restored
        // here, and addInitialFragment is skipped so that no second root page is stacked.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_FRAGMENT_CLASS)) {
                currentClassName = savedInstanceState.getString(CURRENT_FRAGMENT_CLASS);
            }
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL)) {
                // The saved model replaces the one just built from the intent. The model-list
                // selection is reset to its device so that a cancelled reconnect restores the
                // right printer.
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
                selectedPrinterFromModelList = setUpPrinterModel.getLocalDevice();
            }
            if (setUpPrinterModel != null && setUpPrinterModel.getIpAddress() != null) {
                // Restores the inherited printer address, which the hotspot, IPP and SNMP steps
                // read.
                printerIpAddress = setUpPrinterModel.getIpAddress();
            }
            if(setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null){
                locDevice = setUpPrinterModel.getLocalDevice();
            }

            if (savedInstanceState.containsKey(IS_PRINTER_CONNECTION_INTERRUPTED_FLOW)) {
                this.isPrinterConnectionInterruptedFlow = savedInstanceState.getBoolean(IS_PRINTER_CONNECTION_INTERRUPTED_FLOW);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "recreating the fragment " + currentClassName);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Cold start. Adding initial fragment");
            // An activity already finishing during creation gets no first page.
            if (!isDestroyed() && !isFinishing())
                addInitialFragment();
        }
    }

    private void extractData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Every field below is read with a default, so a launch without extras gives a QR flag
            // of false, screen type 0 and null models.
            setUpPrinterModel.setSetupPrinterQRCodeFlow(intent.getBooleanExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", Boolean.FALSE));
            setUpPrinterModel.setHomeWifiModel(intent.getParcelableExtra("WIFI_SSID"));
            setUpPrinterModel.setPrinterWifiModel(intent.getParcelableExtra("PRINTER_WIFI"));
            setUpPrinterModel.setLocalDevice(intent.getParcelableExtra("LOCAL_DEVICE"));
            setUpPrinterModel.setFaxCapable(intent.getBooleanExtra("is_fax_capable", Boolean.FALSE));
            setUpPrinterModel.setIpAddress(intent.getStringExtra("PRINTER_IP_ADDRESS"));
            setUpPrinterModel.setScreenType(intent.getIntExtra("setup_screen_type", 0));
            // A model picked from the drop-down wins over LOCAL_DEVICE and, when present,
            // overwrites the model's local device below.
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
                    // Shows the rating prompt when the launcher asked for it through
                    // identify_feedback_count.
                    showFeedbackDialog(SetUpPrinterActivityNew.this, Boolean.TRUE, SetUpPrinterActivityNew.this);
                }
            }
            // These extras only override values when present, so a launch without them keeps the
            // nulls set above.
            if (intent.hasExtra("WIRED_IP_ADDRESS"))
                setUpPrinterModel.setWiredIpAddress(intent.getStringExtra("WIRED_IP_ADDRESS"));
            if (intent.hasExtra("DEVICE_SERIAL_NUMBER"))
                setUpPrinterModel.setSerialNumber(intent.getStringExtra("DEVICE_SERIAL_NUMBER"));

            if(intent.hasExtra("hide_skip_btn_in_fik_page"))
                setUpPrinterModel.setHideSkipButtonForFikPage(intent.getBooleanExtra("hide_skip_btn_in_fik_page", false));

            // Applied last. When setup_work_flow_type is present it may overwrite the WiFi models,
            // the local device and the IP address read above.
            extractDataForDirectSetupFlow(intent);
            if (intent.hasExtra("is_ipp_failure_flow"))
                setUpPrinterModel.setIppFailureFlow(intent.getBooleanExtra("is_ipp_failure_flow", false));
        }
    }

    private void onNextCLick() {
        // The page inside R.id.root_view decides the action. Without a page the click does
        // nothing.
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_view);
        UiUtils.hideOnScreenKeyboard(SetUpPrinterActivityNew.this, getCurrentFocus());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof WifiDirectFragment) {
            // From the WiFi Direct page the next step reads the community string, after confirming
            // that the phone is still on the right network.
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
            // Pops back to the page that opened it; no data is pushed here.
            getSupportFragmentManager().popBackStackImmediate();
        } else if (fragment instanceof MeasurementFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Measurement page.");
            ((MeasurementFragment) fragment).updateMeasurementDetails();
            getSupportFragmentManager().popBackStackImmediate();
        } else if (fragment instanceof FaxFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from Fax page.");
            // The check may answer inside an asynchronous WiFi callback, which is why the pop in
            // the else branch is posted with runOnUiThread.
            stillConnectedToNetwork(isConnected -> {
                if (isConnected) {
                    if (((FaxFragment) fragment).getSetupDeviceFaxDetails() != null) {
                        // Every FaxFragment this activity creates passes 0, so the wizard path
                        // goes on to the admin password page. Any other value saves through the
                        // fragment and returns.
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
            // Any label other than NEXT or SKIP means the page was opened to edit one value, so it
            // saves and returns. With NEXT or SKIP the wizard moves forward.
            if (!mExtendedFloatingButton.getText().equals(getString(R.string.SDE_NEXT_UC)) && !mExtendedFloatingButton.getText().equals(getString(R.string.SDE_SKIP_UC))) {
                ((PrinterDetailsFragment) fragment).onPrinterDetailsDone();
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                stillConnectedToNetwork(isConnected -> {
                    if (isConnected) {
                        setPrinterDetails(fragment);
                        // On the printer hotspot the printer's current WiFi settings are read
                        // first, which leads to the home WiFi choice. On an IP network the
                        // connectivity page is skipped and fax follows.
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
            // Manual printer WiFi entry. When the credentials are valid, the FIK compatibility
            // check starts.
            handleNextButtonClickFromInitialPage(fragment);
        } else if (fragment instanceof FIKFragment) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Next btn click from FIK page.");
            handleNextButtonClickFromFIKFragment(fragment);
        } else if (fragment instanceof FIKCompletedFragment) {
            handleNextButtonClickFromFIKCompletedFragment();
        }
    }

    private void setPrinterDetails(Fragment fragment) {
        // A null model from the fragment stops here and nothing is stored.
        PrinterDetailsModel printerDetailsModel = ((PrinterDetailsFragment) fragment).setUpPrinterDetails();
        if (printerDetailsModel == null) {
            return;
        }
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            // If the phone has left the printer hotspot, the reconnect flow starts and the details
            // are not saved.
            if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                onConnectionWithPrinterInterrupted();
            } else {
                updatePrinterDetailsData(printerDetailsModel);
            }
        });
    }


    private void handleNextButtonClickFromFIKFragment(Fragment fragment) {
        FIKFragment fikFragment = (FIKFragment) fragment;
        {
            if (setUpPrinterModel != null) {
                // The pair carries the serial in first and the FIK key list in second. Both are
                // copied into the model before the keys are submitted.
                Pair fikData = fikFragment.getFikData();
                if (fikData != null) {
                    setUpPrinterModel.setFikKeysList((ArrayList) fikData.second);
                    setUpPrinterModel.setSerialNumber((String) fikData.first);
                }
                if (setUpPrinterModel != null) {
                    if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                        WifiUtil.getInstance().getWifiDetails(wiFiModel -> {
                            // If the phone has left the known printer WiFi,
                            // showConnectionLossWarning rejoins it instead of submitting the keys.
                            if (setUpPrinterModel.getPrinterWifiModel() != null && !isConnectedToPrinterWifi(wiFiModel)) {
                                showConnectionLossWarning(setUpPrinterModel.getPrinterWifiModel());
                            } else {
                                // Keys are submitted on the hotspot when the flow is type 14 or
                                // the phone is on the printer WiFi. When the printer WiFi model is
                                // null and the phone is not on it, nothing is submitted.
                                if (setUpPrinterModel.getScreenType() == 14
                                        || isConnectedToPrinterWifi(wiFiModel)) {
                                    // The IP address goes into submitFikKeys' first parameter,
                                    // which FIKManager receives as its machineModel argument.
                                    submitFikKeys(setUpPrinterModel.getIpAddress(), setUpPrinterModel.getSerialNumber());
                                }
                            }
                        });
                    } else {
                        // On an IP network there is no hotspot to verify, so the keys are
                        // submitted directly.
                        submitFikKeys(setUpPrinterModel.getIpAddress(), setUpPrinterModel.getSerialNumber());
                    }
                }
            }
        }
    }

    private void handleNextButtonClickFromFIKCompletedFragment() {
        // Saves the serial under a preference key before the success result closes the activity.
        SharedPreferenceUtils.setString(SetUpPrinterActivityNew.this,
                "serial_number_of_discovery_reboot_device", setUpPrinterModel.getSerialNumber());
        returnFikKeyAppliedResult(true);

    }

    private void handleNextButtonClickFromWifiDirectFragment() {
        stillConnectedToNetwork(isConnected -> {
            // printerIpAddress is passed into getCommunityString's parameter named serialNumber,
            // and from there into LOSManager as the address.
            if (isConnected) getCommunityString(printerIpAddress);
        });
    }

    private void handleNextButtonClickFromConnectivityPage(Fragment fragment) {
        HomeWifiFragment homeWifiFragment = (HomeWifiFragment) fragment;
        // A null model from the fragment stops the click.
        WifiModel homeWifi = homeWifiFragment.setUpPrinterWifiModel();
        if (homeWifi == null) {
            return;
        }
        if (!WifiUtil.getInstance().isWifiEnabled()) {
            // With WiFi off, only a snackbar is shown and the page stays put.
            showWifiDisconnectedDialog();
        } else {
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                // Leaving the printer hotspot starts the reconnect flow instead of saving the home
                // network.
                if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                    onConnectionWithPrinterInterrupted();
                } else {
                    // The SSID is lower-cased before the substring test, so "Home-5GHz" becomes
                    // "home-5ghz" and matches "5ghz". The warning appears only when the printer's
                    // WiFi speed does not support 5 GHz.
                    String ssid = homeWifi.getSsid().toLowerCase();
                    if (!WifiUtil.isPrinterSupport5GHzSpeed(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getWifiSpeed())
                            && ssid.toLowerCase().contains("5ghz")) {
                        runOnUiThread(() -> AlertDialogUtil.showAlert(
                                this, getString(R.string.SDE_WARNING3),
                                getString(R.string.SDE_IN_CASE_MOBILE, getString(R.string.SDE_WIFI_2), getString(R.string.SDE_WIFI_2)
                                ).concat(" ").concat(getString(R.string.SDE_WE_RECOMMEND_SWITCH, getString(R.string.SDE_WIFI_2)))
                                        .concat("\n\n").concat(getString(R.string.SDE_WOULD_LIKE_REENTER)),
                                getString(R.string.SDE_PROCEED_UC), (dialog, which) -> {
                                    dialog.dismiss();
                                    // isSetupFlow means the page was opened to edit. The network
                                    // is stored and the page pops back. Otherwise the wizard
                                    // continues to fax.
                                    if (homeWifiFragment.isSetupFlow) {
                                        setupWifiData(homeWifi);
                                        ((HomeWifiFragment) fragment).updateConnectivityModel();
                                        getSupportFragmentManager().popBackStackImmediate();
                                    } else {
                                        // On Android 10 and below, with the app in the foreground,
                                        // the connectivity service is started with the home
                                        // network, or a running instance is sent the new
                                        // credentials.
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
                                    // Re-enter clears the form on the page for a new network
                                    // instead of saving.
                                    homeWifiFragment.on5GHZWifiDetailsUpdate();
                                    dialog.dismiss();
                                }));
                    } else {
                        runOnUiThread(() -> {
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


    private boolean isConnectedToPrinterWifi(WifiModel wifiModel) {
        // Reading the current SSID needs location on and the location permission. When either is
        // missing this returns true, because the network cannot be confirmed.
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
                if (setUpPrinterModel.getPrinterWifiModel() != null && wifiModel != null && wifiModel.getSsid() != null) {
                    // Exact SSID comparison; for example "DIRECT-ab" against "DIRECT-ab" gives
                    // true. A missing printer model or a missing current SSID falls through to
                    // false.
                    return setUpPrinterModel.getPrinterWifiModel().getSsid().equals(wifiModel.getSsid());
                }
            } else return Boolean.TRUE;
        } else {
            return Boolean.TRUE;
        }
        return false;
    }


    private void startBackgroundService(boolean isServiceNotRunning, WifiModel homeWifiModel) {
        // A null intent stays unused when the service is already running.
        Intent i = null;
        if (isServiceNotRunning) {
            i = new Intent(this, WifiConnectivityStatusService.class);
            i.putExtra("WIFI_SSID", homeWifiModel);
            // Starts the service with the home network in WIFI_SSID.
            // connectToConnectionStatusScreen passes null here.
            startService(i);
        } else {
            //Just pass update network details
            Intent broadCastIntent = new Intent("com.wifi.update.credentials");
            // The package name limits the update broadcast to this app's own receivers.
            broadCastIntent.setPackage(getApplicationContext().getPackageName());
            broadCastIntent.putExtra("WIFI_SSID", homeWifiModel);
            sendBroadcast(broadCastIntent);
        }
    }

    private void onHomeWifiDetailsEntered(WifiModel homeWifi, Fragment nextFrag) {
        setupWifiData(homeWifi);

        // In the connection-failure flow the home WiFi page refreshes itself with the current
        // printer address and stays put. Otherwise the Next button is shown and the fax step
        // follows.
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

    private void setDateAndTimeDefault(String defaultTimeZoneId) {
        // Fills defaults only once. A date and time already chosen on the summary are never
        // overwritten.
        if (setUpPrinterModel != null && setUpPrinterModel.getDateAndTimeDataModel() == null) {
            DateAndTimeDataModel dateAndTimeDataModel = new DateAndTimeDataModel();
            Calendar now = Calendar.getInstance();
            // The parameter holds whatever the caller passes; loadSummaryFragment passes the
            // printer class.
            dateAndTimeDataModel.setDateFormat(DateAndTimeManager.getDefaultDateFormat(defaultTimeZoneId));
            // The date uses the format's parsing pattern, and the time uses "hh:mm aa", so 14:05
            // becomes 02:05 PM.
            dateAndTimeDataModel.setDate(new SimpleDateFormat(dateAndTimeDataModel.getDateFormat().getParsingDateFormat()).format(now.getTimeInMillis()));

            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            String time = TimePickerMaterial.getFormattedTime(hour, minute, "hh:mm aa");
            dateAndTimeDataModel.setTime(time);

            // Region texts are added only for the class that isSedonaXeaReadyDevice accepts. This
            // line requires a local device with a level of service.
            if (LOSManager.isSedonaXeaReadyDevice(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
                RegionModel regionModel = RegionModel.getCurrentRegionModel(this, "");
                dateAndTimeDataModel.setRegionStaticDataString(regionModel.getRegionStaticText());
                dateAndTimeDataModel.setRegionUIString(regionModel.getRegionXEARegionDisplayText());
            }
            TimeZoneModel defaultTimeZone = TimeZoneModel.getDefaultTimeZone(SetUpPrinterActivityNew.this);
            dateAndTimeDataModel.setTimezoneDataString(defaultTimeZone.getDisplayTimeZone());
            // The default clock format string is set as written, independent of the 12-hour time
            // pattern above.
            dateAndTimeDataModel.setClockFormat("24 hour clock");
            setUpPrinterModel.setDateAndTimeDataModel(dateAndTimeDataModel);
        }
    }
    private void screen5SetupWizardAdminPassword() {
        // Without any network only a snackbar is shown and the admin password page is not opened.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                if (setUpPrinterModel.isConnectedThroughWiFiD() && !isConnectedToPrinterWifi(wifiModel)) {
                    onConnectionWithPrinterInterrupted();
                } else {
                    runOnUiThread(() -> {
                        // Captures communityString and printerSerialNumber as they are now, so a
                        // community response that arrives later does not reach this page.
                        AdminPasswordFragment adminPasswordFragment = AdminPasswordFragment.newInstance(0, SetUpPrinterActivityNew.this, communityString, printerSerialNumber, setUpPrinterModel.getLocalDevice());
                        Bundle bundle = new Bundle();
                        LocalDeviceEntity localDevice=setUpPrinterModel!=null?setUpPrinterModel.getLocalDevice():null;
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
     * Builds the launch intent with the extras extractData reads. Other extras, such as the wired
     * IP or direct-flow data, stay unset.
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

    private void screen4SetupWizardFax() {

        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), String.format("Fax capable : %s, show fax blocker screen : %s, " +
                        "faxCheckOnDiscoveryOldFirmwareMachine : %s,  FeatureConfiguration.showFaxBlockerScreenDiscoveryOldFirmware : %s",
                this.setUpPrinterModel.isFaxCapable() ? "Yes" : "No",
                "No", (faxCheckOnDiscoveryOldFirmwareMachine ? "YES" : "NO"), "YES"));
        // The fax page appears for fax-capable printers and for printers that the fax check
        // flagged as old firmware. All others go straight to the admin password page.
        if (this.setUpPrinterModel.isFaxCapable() || faxCheckOnDiscoveryOldFirmwareMachine) {
            if (this.setUpPrinterModel != null) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer is FAX capable");

                String adminPassword = null;
                // The stored admin password is looked up only when the local device or the serial
                // is known; otherwise null is passed on.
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
                // This path dereferences the local device and its level of service, so it requires
                // both to be set.
                bundle1.putParcelable("Level_of_service", this.setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());

                // The classes matched by isPrinterSedonaOrLexMarkFamily get one line without a
                // query. Other classes ask the printer how many lines it has.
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

    private boolean isPrinterSedonaOrLexMarkFamily(String printerClass) {
        // Exact, case-sensitive match against the three class strings. A null class throws.
        return printerClass.equals("Sedona XEA-Ready") ||
            printerClass.equals("Sedona-XEA-Ready-2-Line") ||
            printerClass.equals("Lexmark XEA-Ready");
    }

    private void getFaxDetailsModels() {
        if (setUpPrinterModel != null) {
            // Takes the model's list as it is, which may be empty. The single blank entry is built
            // only when there is no model at all.
            faxDetailsModel = setUpPrinterModel.getFaxDetailsModel();
        } else {
            faxDetailsModel = new ArrayList<>();
            faxDetailsModel.add(new FaxDetailsModel());
        }
    }

    private void setNoOfFaxLinesModelsInSetupWorkflow(int noOfFaxLines, String currentAdminPassword, Bundle bundle) {
        ArrayList<FaxDetailsModel> faxDetailsModels = new ArrayList<>();
        // Defaults are built only when the model has no fax lines yet. Existing entries are kept
        // whatever count the printer reports.
        if (setUpPrinterModel.getFaxDetailsModel() == null || setUpPrinterModel.getFaxDetailsModel().size() == 0) {
            String faxOptionName = new LOSManager(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())
                    .getFaxOptionNameFromIntegerValue(String.valueOf(1));
            // Each line gets empty fields and the option name for value 1. A count of 2 gives two
            // entries, and a count of 0 gives an empty list.
            for (int i = 0; i < noOfFaxLines; i++) {
                faxDetailsModels.add(new FaxDetailsModel("", "", faxOptionName, "", true));
            }
            setUpPrinterModel.setFaxDetailsModel(faxDetailsModels);
        }
        getFaxDetailsModels();
        FaxFragment fragment = FaxFragment.newInstance(0, faxDetailsModel, this, currentAdminPassword, setUpPrinterModel.getLocalDevice());
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    private void getNumberOfFaxLines(String ipAddress, String printerClass, String currentAdminPassword, Bundle bundle1) {
        // A spinner is shown until the fax line count request succeeds or fails.
        onAppProgressStart();
        LOSManager losManager = new LOSManager(this, "get_number_of_fax_lines", ipAddress, printerClass, new DeviceResponseListener() {
            @Override
            public void onGetSuccess(String s, Object... responseObject) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    if (s.equals("get_number_of_fax_lines")) {
                        // The first response object is the line count as an Integer.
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
                    // On failure the fax page opens with the list faxDetailsModel currently holds,
                    // without building defaults.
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
            // Falls back to the model's serial, so the default-key comparison below has a value.
            if (printerSerialNumber == null && setUpPrinterModel != null) {
                printerSerialNumber = setUpPrinterModel.getSerialNumber();
            }
            // A null model means the page's input was rejected, and the click stops there.
            AdminPasswordModel model = adminPasswordFragment.setUpAdminPasswordModel(isCommunityStringUsedAsSerialNumber());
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
            stillConnectedToNetwork(isConnected -> {
                if (isConnected) {
                    // When the stored key equals the default, the printer serial is the expected
                    // current key.
                    String currentPKeyStoredLocally = SecureVaultUtil.getInstance().getDevicePKey(this, SecureVaultUtil.getSecureKey(entity));
                    String localpKey = currentPKeyStoredLocally.equals(AdminPasswordModel.DEFAULT_PKEY) ? printerSerialNumber : currentPKeyStoredLocally;
                    runOnUiThread(() -> {
                        // The page pushes the password when the entered current key differs from
                        // the expected one, when a new key was typed, or when the community string
                        // equals the serial. Example: default stored key, serial "ABC", entered
                        // "ABC", no new key, community "private" leads to the summary.
                        if (localpKey != null && model.getCurrentPKey() != null && !model.getCurrentPKey().equals(localpKey) ||
                                (!TextUtils.isEmpty(model.getNewPKey())) || isCommunityStringUsedAsSerialNumber()) {
                            // View type 3 is set before onPositiveButtonClick, so the fragment
                            // performs its submit path.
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

    private boolean isCommunityStringUsedAsSerialNumber() {
        // The default "private" matches only when the serial is literally "private".
        return (communityString != null && communityString.equals(printerSerialNumber));
    }

    private void loadSummaryFragment(String printerClass) {
        // Date and time defaults are filled just before the summary, so the summary always has a
        // date and time model.
        setDateAndTimeDefault(printerClass);
        navigateToFragment(SetupNewPrinterSummaryFragment.newInstance(setUpPrinterModel), "FRAG_TAG_SUMMARY");
    }

    private void welcomeScreenFragment() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "loading welcome screen fragment");
        UnpackPackPrinterFragment fragment = new UnpackPackPrinterFragment();
        Bundle bundle = new Bundle();
        // Uses the device's own name, while addInitialFragment type 6 uses the level-of-service
        // display name.
        bundle.putString("DEVICE_NAME", setUpPrinterModel.getLocalDevice().getName());
        bundle.putString("youtube_url", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getYoutubeVideoLink());
        bundle.putString("SYS_OBJECT_ID", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getSysObjectId());
        bundle.putString("UN_BOX_STYLE", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getUnBoxStyle());
        bundle.putBoolean("setup_worfflow_through_download_qr_code", isSetupFlowThroughDownloadQRCode);
        bundle.putBoolean("external_qr_code_scanned_work_flow", isSetupFlowThroughExternalQRCode);
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    private void navigateToAddPrinter() {
        Intent intent = new Intent(this, AddPrinterActivity.class);
        // The launch mode follows from the picked model: 101 for the two-line class, 102 for
        // service type A, a whitelisted display name or a missing level of service, and 103
        // otherwise. selectedPrinterFromModelList must be set.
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
        if (isSetupFlowThroughDownloadQRCode) {
            intent.putExtra("setup_worfflow_through_download_qr_code", isSetupFlowThroughDownloadQRCode);
        }
        intent.putExtra("flow_type", AddPrinterActivity.SETUP_FLOW);
        intent.putExtra("LOCAL_DEVICE", selectedPrinterFromModelList);
        intent.putExtra("Level_of_service", selectedPrinterFromModelList.getLevelOfServiceModel());
        // Launched through activityResultLauncher, whose callback resumes or closes this setup.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityResultLauncher.launch(intent);
    }

    protected void screen2SetupWizardConnectivity() {
        WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
        // The home WiFi page receives the current admin password and the local device, whose level
        // of service is dereferenced below.
        HomeWifiFragment homeWifiFragment = new HomeWifiFragment(wifiModel, this, 0,getCurrentAdminPassword(),setUpPrinterModel.getLocalDevice());
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_vcc_export_setting_required", false);
        bundle.putBoolean("enableProgress", true);
        bundle.putString("deviceIPAddress", printerIpAddress);
        bundle.putParcelable("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        homeWifiFragment.setArguments(bundle);
        navigateToFragment(homeWifiFragment);
    }

    protected void screen1_2_SetupWizardWirelessSelection() {
        EthernetConnectionOptions ethernetConnectionOptionsFragment = new EthernetConnectionOptions();
        Bundle arguments = new Bundle();
        // The whole model travels as a parcelable argument, so the page works on its own copy.
        arguments.putParcelable("SETUP_PRINTER_MODEL", setUpPrinterModel);
        ethernetConnectionOptionsFragment.setArguments(arguments);
        navigateToFragment(ethernetConnectionOptionsFragment);
    }

    protected void skipConnectivityLoadFaxDetails() {
        // Marks the connectivity page as skipped before moving on to fax.
        setUpPrinterModel.setUserSkipConnectivityScreen(true);
        screen4SetupWizardFax();
    }

    protected void screen1SetupWizardWirelessSelection() {
        WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
        // Choosing wireless clears the skip flag set by skipConnectivityLoadFaxDetails.
        setUpPrinterModel.setUserSkipConnectivityScreen(false);
        navigateToFragment(new WirelessNetworkSelectionScreen(wifiModel));
    }

    private void screen3SetupWizardPrinterDetails() {
        PrinterDetailsModel printerDetailsModel;
        // Reuses details saved earlier, so returning to this page keeps the user's name and
        // location.
        if (setUpPrinterModel != null && setUpPrinterModel.getPrinterDetailsModel() != null) {
            printerDetailsModel = setUpPrinterModel.getPrinterDetailsModel();
        } else {
            printerDetailsModel = new PrinterDetailsModel();
        }
        LocalDeviceEntity localDevice = null;
        if (setUpPrinterModel != null)
            localDevice = setUpPrinterModel.getLocalDevice();

        if (localDevice != null) {
            // The model and serial are filled from the local device and trimmed, or set to empty
            // strings when missing.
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
        // Dereferences the model's local device even when it was null above.
        bundle.putParcelable("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        fragment.setArguments(bundle);
        navigateToFragment(fragment);
    }

    protected void showWifiHardwareNotInstalledFragment() {
        Intent intent = new Intent(this, WifiHardwareNotInstalledActivity.class);
        // Launch mode 0 with clear-top; the hardware page replaces any copy of itself higher in
        // the stack.
        intent.putExtra("LAUNCH_MODE", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(getRootView(), intent);
    }

    protected void loadManualConnectionFragment() {
        // Pushed on the back stack, unlike the type 4 and 13 root page in addInitialFragment.
        navigateToFragment(new PrinterWifiCredentialsFragment(0));
    }

    private void connectToConnectionStatusScreen(int status) {
        // A new WiFi Direct page replaces the root each time, so earlier instances stop receiving
        // callbacks.
        wifiDirectFragment = new WifiDirectFragment(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableProgress", true);
        bundle.putBoolean("throughQrcodeFlow", true);
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null) {
            // The device's IP and serial become the activity-wide values that the IPP and
            // community steps read.
            printerIpAddress = setUpPrinterModel.getLocalDevice().getIpAddress();
            printerSerialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber();
            bundle.putString("ipAddress", printerIpAddress);
            bundle.putString("local_device_name", setUpPrinterModel.getLocalDevice().getName());
        }
        if (status == 11) {
            bundle.putBoolean("connectionStatus", true);
        } else {
            bundle.putBoolean("connectionStatus", false);
        }
        wifiDirectFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.root_view, wifiDirectFragment).commit();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (AppData.getInstance().getApplication().isAppRunningInForeground()) {
                // On Android 10 and below the connectivity service runs with no home network, or a
                // running instance gets a null update.
                startBackgroundService(!ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class), null);
            }
        }
        // Subscribes this activity to network events, which later deliver onIPAvailable and the
        // failure callbacks.
        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
    }

    private void navigateToFragment(Fragment fragment) {
        // Pages requested after finish are dropped.
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        navigateToFragment(fragment, null);
    }

    private void navigateToFragment(Fragment fragment, String fragmentTag) {
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        // Records the class, which onSaveInstanceState saves.
        this.currentClassName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (TextUtils.isEmpty(fragmentTag)) {
            fragmentTransaction.replace(R.id.root_view, fragment);
        } else {
            fragmentTransaction.replace(R.id.root_view, fragment, fragmentTag);
        }
        // The entry is named after the class, and every pushed page can be popped by back.
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        // Allows commits from asynchronous callbacks after the state was saved, where commit would
        // throw an IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void handleNextButtonClickFromInitialPage(Fragment currentFragment) {
        PrinterWifiCredentialsFragment printerWifiFragment = (PrinterWifiCredentialsFragment) currentFragment;
        // setUpPrinterWifiModel is called again below, and its second result is what the check
        // receives. Null means the entry was rejected.
        if (printerWifiFragment.setUpPrinterWifiModel() != null) {
            setUpPrinterModel.setSetupPrinterQRCodeFlow(false);
            // Type 4 later sends connectToPrinterHotspot down the manual credentials path.
            setUpPrinterModel.setScreenType(4);
            checkFIKKeyCompatible(printerWifiFragment.setUpPrinterWifiModel());
        }
    }

    @Override
    public void onFragmentChangeCallback(Fragment fragment, boolean isAddBackStack) {
        // Every page a fragment requests is pushed onto the back stack through navigateToFragment.
        navigateToFragment(fragment);
    }

    @Override
    public void disableNoInternetAlert() {
        // Looks up the summary by tag, because another page may be on top of it.
        if (fragmentManager != null && fragmentManager.findFragmentByTag("FRAG_TAG_SUMMARY") != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("FRAG_TAG_SUMMARY");
            if (fragment instanceof SetupNewPrinterSummaryFragment) {
                ((SetupNewPrinterSummaryFragment) fragment).disableNoInternetAlert();
            }
        }
    }

    @Override
    public void nextMenuVisibility(boolean isEnabled) {
        if (mExtendedFloatingButton != null) {
            // Hiding keeps the enabled state, and showing always re-enables the button.
            mExtendedFloatingButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
            if (isEnabled) {
                mExtendedFloatingButton.setEnabled(true);
                mExtendedFloatingButton.setClickable(true);
            }
        }
    }

    public void enableNextButton(boolean isClickable) {
        if (mExtendedFloatingButton != null) {
            // Posted to the UI thread because network callbacks call this. Passing false also
            // hides the button through nextMenuVisibility.
            runOnUiThread(() -> {
                if(mExtendedFloatingButton == null){
                    mExtendedFloatingButton = findViewById(R.id.fab);
                }
                if(mExtendedFloatingButton != null) {
                    mExtendedFloatingButton.setClickable(isClickable);
                    nextMenuVisibility(isClickable);
                }
            });
        }
    }

    public void nextMenuText(String text) {
        if (mExtendedFloatingButton == null) {
            mExtendedFloatingButton = findViewById(R.id.fab);
        }
        // Looked up again if the reference is missing; it throws if the layout has no fab.
        mExtendedFloatingButton.setText(text);
    }

    @Override
    public void updateMeasurementDetails() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "updateMeasurementDetails");

    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetailsModelList) {
        // A null list is ignored, and the existing fax data stays.
        if (faxDetailsModelList == null){
            return;
        }
        if (setUpPrinterModel == null){
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setFaxDetailsModel(faxDetailsModelList);
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setPrinterDetailsModel(printerDetailsModel);
        if (setUpPrinterModel.getLocalDevice() != null) {
            // The friendly name and location are copied into the device, which is what the summary
            // and later pushes read.
            setUpPrinterModel.getLocalDevice().setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
            setUpPrinterModel.getLocalDevice().setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
        }
    }

    @Override
    public void updateData() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_view);
        // Acts only when the admin password page is current: the community string returns to
        // "private" and the summary opens.
        if (fragment instanceof AdminPasswordFragment) {
            updateCommunityString("private");
            loadSummaryFragment(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass());
        }
    }

    public void updateCommunityString(String obtainedCommunityString) {
        communityString = obtainedCommunityString;
    }

    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        return setUpPrinterModel;
    }

    @Override
    public void onConnectToDeviceThroughOptionSelected(int optionType) {
        // Only the connection-failure flow reacts. Option 4 opens manual entry and option 5 opens
        // QR scanning; other options do nothing.
        if (isConnectionFailureFlow()) {
            if (optionType == 4) {
                loadManualConnectionFragment();
            } else if (optionType == 5) {
                navigateToQRCode();
            }
        }
    }

    @Override
    public void triggerNextButtonClick() {
        onNextCLick();
    }

    public void setupWifiData(WifiModel wifiModel) {
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setHomeWifiModel(wifiModel);
    }

    private void getDeviceInformation(String parsedIl) {
        // After an interruption, attributes and level of service are already known, so only the
        // completion step runs again.
        if (isPrinterConnectionInterruptedFlow) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside getDeviceInformation. printer connection interrupted flow");
            onLOSCheckCompleted();
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside getDeviceInformation. not a printer connection interrupted flow");
            // The WiFi Direct page is pushed only when it is not showing and the flow is neither a
            // connection failure nor a reconnect.
            if (!isWifiDirectFragmentVisible() && !isConnectionFailureFlow() && !isPrinterConnectionInterruptedFlow) {
                if (wifiDirectFragment == null) {
                    wifiDirectFragment = new WifiDirectFragment(this);
                }
                navigateToFragment(wifiDirectFragment);
            }
            getPrinterAttributes(parsedIl);
        }
    }

    private void getPrinterAttributes(String parsedIl) {
        onAppProgressStart();
        // Starts the timeout countdown that onGetDeviceAttributesComplete cancels.
        startRequestTimer();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request started during setup flow");
        LevelOfServiceModel levelOfServiceModel = null;
        // The activity's own level of service is preferred over the local device's copy.
        if (this.levelOfServiceModel != null) levelOfServiceModel = this.levelOfServiceModel;
        else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null)
            levelOfServiceModel = setUpPrinterModel.getLocalDevice().getLevelOfServiceModel();
        // The results come back through this activity's onGetDeviceAttributesComplete and
        // onGetDeviceAttributesFailure.
        new IPPDataSourceWithSNMPFallback(ippManager, parsedIl).getPrinterDetails(this, true, null, true, levelOfServiceModel, this);
    }

    private void checkFIKKeyCompatible(WifiModel printerWifiModel) {
        // Without a level of service, or in the connection-failure flow, the FIK check is skipped
        // and the hotspot is joined directly.
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null && !isConnectionFailureFlow()) {
            setUpPrinterModel.setPrinterWifiModel(printerWifiModel);
            FIKManager fikManager = new FIKManager(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
            // Requires a non-null printer WiFi model, since its SSID is read here.
            fikManager.checkFikCompatible(setUpPrinterModel.getIpAddress(), printerWifiModel.getSsid(),  0, setUpPrinterModel.getSerialNumber(), false, new FIKManager.FIKManagerDataCallback() {
                @Override
                public void fikManagerResponse(FIKAvailability fikAvailability) {
                    // A serial the printer reports overrides the scanned one in the model and in
                    // the device.
                    if (!TextUtils.isEmpty(fikAvailability.getCurrentMachineSerialNumber()) && setUpPrinterModel != null) {
                        setUpPrinterModel.setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                        if (setUpPrinterModel.getLocalDevice() != null) {
                            setUpPrinterModel.getLocalDevice().setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                        }
                    }
                    // A block screen replaces the flow whenever FIKManager asks for it.
                    if (fikAvailability.getShouldShowSetupBlockScreen()) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "not a FIK capable machine as per Level of service but ssid contains XXXX");
                        InitialSetupNotSupportedFragment initialSetupNotSupportedFragment = InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().levelOfServiceModel, true);
                        navigateToFragment(initialSetupNotSupportedFragment);
                    } else if (fikAvailability.isFikCapableMachine() && fikAvailability.getShouldApplyFIK()) {
                        // Conflict with the passphrase variant when a different rebooted serial is
                        // cached. Otherwise the FIK page opens.
                        if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            showSerialNumberConflictOnFIK(true);
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is no previously cached serial number and user is not applied the FIK yet");
                            SetUpPrinterModel setUpPrinterModel1 = setUpPrinterModel;
                            FIKFragment fikFragment = FIKFragment.newInstance(setUpPrinterModel1, SetUpPrinterActivityNew.this, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null, 0, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null);
                            navigateToFragment(fikFragment);
                        }
                        enableNextButton(true);
                    } else {
                        if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            // Non-FIK conflicts use the variant that warns about losing the
                            // connection.
                            showSerialNumberConflictOnFIK(false);
                        }  else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Apply FIK flow is not applicable");
                            // No FIK step is needed, so the hotspot join proceeds.
                            showConnectionLossWarning(printerWifiModel);
                        }
                    }
                }
                @Override
                public void applyFIKResponse(String msg, boolean isSuccess, int retryCtr, Object[] passThrow) {

                }
            });

        } else {
            showConnectionLossWarning(printerWifiModel); //printer does not support fik workflow
        }

    }

    private void showConnectionLossWarning(WifiModel printerWifiModel) {
        // Without credentials nothing is joined and no message is shown.
        if (printerWifiModel == null) {
            return;
        }
        runOnUiThread(() -> {
            if (WifiUtil.getInstance().isWifiEnabled()) {
                // Invalid credentials show a failure and pop back to the page that supplied them.
                if (!WifiUtil.isValidWifiCredentials(printerWifiModel)) {
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, getString(R.string.SDE_FAILED_CONNECTING_PRINTER), getString(R.string.SDE_OK), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        fragmentManager.popBackStackImmediate();
                    });
                } else {
                    // The progress page is skipped in the connection-failure flow, which keeps its
                    // own screen.
                    if (!isConnectionFailureFlow()) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Showing Wifi-Direct page");
                        if (wifiDirectFragment == null) {
                            wifiDirectFragment = new WifiDirectFragment(SetUpPrinterActivityNew.this);
                        }
                        Bundle args = new Bundle();
                        args.putBoolean("enableProgress", true);
                        wifiDirectFragment.setArguments(args);
                        navigateToFragment(wifiDirectFragment);
                    }
                    // Android 10 and above join straight away. Older versions ask the user first,
                    // because the phone's WiFi will switch networks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        connectToPrinterHotspot(printerWifiModel);
                    } else {
                        AlertDialogUtil.showAlert(this, getString(R.string.SDE_CONNECT_DEVICE), getString(R.string.SDE_PCTAPP_WANTS_USE, getString(R.string.app_name), getString(R.string.SDE_WIFI_2)), getString(R.string.SDE_CONTINUE_UC), (dialog, which) -> {
                            connectToPrinterHotspot(printerWifiModel);
                            dialog.dismiss();
                        }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                            dialog.dismiss();
                            // Cancelling unwinds the WiFi Direct page and then closes the
                            // activity.
                            cancelSetupFromWifiDirectPage();
                            finish();
                        });
                    }
                }
            } else {
                clearProgressDialogAlert();
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
            }

        });

    }

    private void onValidQRCodeInfoFound() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound");
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(SetUpPrinterActivityNew.this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(false);
        }
        // With location and permission the home SSID can be read, so the join that needs home
        // details runs. Otherwise the join that does not need location runs.
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(SetUpPrinterActivityNew.this, LocationServiceUtils.LOCATION_PERMISSION)) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - with location permission");
                showProgress(getString(R.string.SDE_MAKING_PEER_PEER),false);
                connectWifiHotSpot();
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - without location permission");
                connectHotspotWithoutLocation();
            }
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - without location permission");
            connectHotspotWithoutLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming with a WiFi Direct page first in the fragment list during the QR flow sends the
        // IPP request again.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0) instanceof WifiDirectFragment && setUpPrinterModel != null && setUpPrinterModel.isSetupPrinterQRCodeFlow()) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Triggering ipp call from onResume");
            getPrinterAttributes(setUpPrinterModel.getIpAddress());
        }
        // Completes a dialog dismissal that was deferred while the activity was not active.
        if(clearProgressDialogOnResume){
            clearProgressDialogAlert();
        }
        // Completes a cancel that was deferred because the page was hidden or the activity was
        // paused.
        if (cancelSetupOnResume){
            cancelSetupFromWifiDirectPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses progress and error dialogs alike, since both are held in progressDialog.
        clearProgressDialogAlert();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hidden while the activity is stopped.
        mExtendedFloatingButton.setVisibility(View.GONE);
    }

    public void disableConnection() {
        // Only the QR flow and screen types 4 and 5 joined the printer network, so only they
        // release it.
        if (setUpPrinterModel.isSetupPrinterQRCodeFlow() || setUpPrinterModel.getScreenType() == 4 || setUpPrinterModel.getScreenType() == 5) {
            unRegisterNetworkCallback();
            disConnectFromPrinterWifi();
        }
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
    }

    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxlocalDeviceInfo, int errorCode,
                                              String printerAddress, String ippTag, boolean shouldStartSNMP, PrinterState printerState) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully.");

        if (this.ippManager != null) {
            // Removes this request's handler before any branch runs.
            this.ippManager.removePrinterAttributeHandler(ippTag);
        }
        if (ippTimeOutCounter != null) {
            ippTimeOutCounter.cancel();
        }

        // A missing device info or device id is handled like an IPP failure with code 1001, which
        // shows the blocked dialog.
        if ((xeroxlocalDeviceInfo == null) || (xeroxlocalDeviceInfo.DeviceId == null)) {
            onGetDeviceAttributesFailure(null, 1001, printerAddress, ippTag, shouldStartSNMP);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "IPP-Get printer attributes failed. Device obj or device id is null - setup flow");
        } else {
            onAppProgressStop();
            // Unsupported vendors get an alert, and setup stops on this page.
            if(xeroxlocalDeviceInfo.isSupportedVendor()) {
                /*
                 * In the connection failure flow, a device other than the failed one (or one identified by its
                 * serial number) is either checked by serial number or rejected.
                 */
                if (isConnectionFailureFlow()
                        && (!isDeviceIdMatchesWithFailedDevice(xeroxlocalDeviceInfo.DeviceId) || isSerialNumberUsedAsDeviceId())) {
                    // When the failed device was identified by serial, the SNMP serial read
                    // confirms this device. Otherwise a mismatched device id is rejected.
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
                // The IPP result replaces the local device, and shouldStartSNMP is kept as the IPP
                // failure flag that later serial handling reads.
                setUpPrinterModel.setLocalDevice(ippDeviceInfo);
                setUpPrinterModel.setIppFailureFlow(shouldStartSNMP);
                if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null
                        && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid())
                        && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                    // The hotspot credentials are stored under this device's key once the device
                    // is known.
                    savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
                }

                final PrinterUtil printerUtil = new PrinterUtil();
                // Requests the printer image with an empty callback.
                printerUtil.getPrinterImage(ippDeviceInfo.printerIcons, ippDeviceInfo.getDeviceID(), bitmap -> {
                });
                // Type 14 submits FIK keys now, using the serial already scanned. Other flows read
                // the serial over SNMP first.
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
        // Runs after every branch.
        this.ippManager.removePrinterAttributeHandler(IPP_HANDLER_TAG);
    }

    @Override
    public void onGetDeviceAttributesFailure(String printerName, int errorCode, String printerAddress, String ippTag, boolean shouldStartSNMP) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed");

        if (this.ippManager != null) {
            this.ippManager.removePrinterAttributeHandler(ippTag);
        }
        // Any IPP failure ends setup with a network error dialog.
        showSetupBlockedDialog();
    }

    /**
     * This method is used to show the error in the wifi
     */
    private void showWifiError(String errorMessage) {
        clearProgressDialogAlert();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Showing wifi error.");
        // Stored in progressDialog so that clearProgressDialogAlert and onPause can dismiss it.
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
            // Uses the WiFi panel on Android 10 and above. Request code 1002 reaches the
            // superclass in onActivityResult.
            openActivityForResult(getRootView(), panelIntent, 1002);
        } else {
            WifiUtil.getInstance().showWifiSetting(this);
        }
    }

    private void disConnectFromPrinterWifi() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Disconnecting from printer WiFi");
        // Unbinding the process first sends later traffic over the default network instead of the
        // printer network.
        getConnectivityManager().bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
        } else {
            WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // Below Android 10 the printer network is disabled only when the current SSID,
                    // with quotes stripped, matches. For example "\"DIRECT-x\"" becomes DIRECT-x.
                    // This requires the printer WiFi model.
                    if (wifiInfo.getSSID().replace("\"", "").equals(setUpPrinterModel.getPrinterWifiModel().getSsid())) {
                        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                    }
                }
            }
        }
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
        if (locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION)) {
            // Fills the home network before leaving it, but only when location allows reading the
            // SSID.
            if (setUpPrinterModel.getHomeWifiModel() == null || TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid())) {
                WifiUtil.getInstance().getWifiDetails(wifiModel -> setUpPrinterModel.setHomeWifiModel(wifiModel));
            }
        }
        // The listener is registered before the join starts, so the join's callbacks reach this
        // activity.
        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);
        // Marks the switch as expected, so onConnectionFailure does not report it as a lost
        // printer.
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

    private void waitForWifiConnectionStatus() {
        Handler handler = new Handler(Looper.getMainLooper());
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Waiting for wifi to get connected");
        // Used below Android 10. After 20 seconds it checks whether the phone is on the printer
        // WiFi and, if not, offers settings or cancel.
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

    private void unRegisterNetworkCallback() {
        try {
            // Clears the app's bound network request before unregistering.
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "unregistered the network callback");
        } catch (IllegalArgumentException e) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),  String.format("network is already unregistered: %s", e.getMessage()));
        }
    }


    private boolean isLocationAvailable() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
        }
        // True only when location is on and the permission is granted.
        return locationServiceUtils.isLocationEnabled()
                && PermissionUtils.hasPermission(this, LocationServiceUtils.LOCATION_PERMISSION);
    }
    private void stopBackgroundService() {
        Intent serviceIntent = new Intent(this, WifiConnectivityStatusService.class);
        stopService(serviceIntent);
    }

    @Override
    public void onConnectionSuccess() {
        // Only clears the dialog. The flow continues when onIPAvailable brings the address.
        runOnUiThread(this::clearProgressDialogAlert);
    }

    @Override
    public void onConnectionFailure() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside connection failed flow");
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            // Ignored while a join is in progress or when no printer WiFi is known. Otherwise the
            // reconnect flow starts.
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
        // Below Android 10, away from the WiFi Direct page and outside a reconnect, only a notice
        // is shown. Otherwise the retry dialog appears.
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
        // The callback stays registered during a reconnect so that the next connection is still
        // reported.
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
            // Reaching the printer resets the retry budget and ends the expected network switch.
            printerWifiDRetry = 0;
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "OnIPAvailable method with address" + ipAddress);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "WIFI-DIRECT IP ADDRESS:" + ipAddress);

            isWiFiNetworkGettingChanged = Boolean.FALSE;
            if(setUpPrinterModel.isConnectedThroughWiFiD()) {
                // On Android 10 and below, in the foreground, the service starts or is updated
                // with the network the phone is on now.
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && AppData.getInstance().getApplication().isAppRunningInForeground()) {
                    WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                        boolean serviceWaiting = !ActivityUtils.isServiceRunning(SetUpPrinterActivityNew.this, WifiConnectivityStatusService.class);
                        startBackgroundService(serviceWaiting, wifiModel);
                    });
                }
                clearProgressDialogAlert();
            }
            // A reconnect skips the spinner, because the attributes are already known.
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
        // The dialog starts a fresh round of three automatic retries.
        printerWifiDRetry = 0;
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            progressDialog = AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, connectionMsg,
                    getString(R.string.SDE_RETRY1),
                    (dialog, i) -> {
                        dialog.dismiss();
                        // Retry marks the flow as interrupted, so the next IP callback resumes the
                        // current page instead of starting the checks over.
                        isPrinterConnectionInterruptedFlow = Boolean.TRUE;
                        clearProgressDialogAlert();
                        showProgress(getString(R.string.SDE_MAKING_PEER_PEER), Boolean.FALSE);
                        retryOnWiFiDirectConnectionWithPrinterFailed();
                    }, getString(R.string.b_cancel), (dialog, i) -> {
                        dialog.dismiss();
                        wasPrinterConnectionSuccess = Boolean.FALSE;
                        isVccConfigurationRequestOnProgress = Boolean.FALSE;
                        // Cancel restores the model-list device and clears the reconnect state
                        // before unwinding.
                        setUpPrinterModel.setLocalDevice(selectedPrinterFromModelList);
                        isPrinterConnectionInterruptedFlow = Boolean.FALSE;
                        cancelSetupFromWifiDirectPage();
                    });
        });
    }

    private void retryOnWiFiDirectConnectionWithPrinterFailed() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "retryOnWiFiDirectConnectionWithPrinterFailed: "+printerWifiDRetry);
       // Screen type 4 rejoins with the manual credentials. Any other type repeats the QR path.
       if(setUpPrinterModel.getScreenType() == 4) {
           LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Retrying to connect to printer hotspot in manual connection flow");
           connectHotspotWithoutLocation();
           enableNextButton(Boolean.FALSE);
       } else {
           LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Retrying to connect to printer hotspot in QR code flow");
           onValidQRCodeInfoFound();
       }
    }

    private void onPrinterHostAddressAvailable(String ipAddress) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable");

        // The SSID is verified only on the hotspot path when location is available. Otherwise
        // attributes are requested straight away.
        if (setUpPrinterModel.isConnectedThroughWiFiD() && isLocationAvailable() ) {
            this.printerIpAddress = ipAddress;
            if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null) {
                locDevice = setUpPrinterModel.getLocalDevice();
            }
            if( PermissionUtils.hasPermission( this, LocationServiceUtils.LOCATION_PERMISSION ) && setUpPrinterModel.getPrinterWifiModel() != null ){
                WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                    // Retries when the SSID is empty, differs from the printer's, or the address
                    // is empty. For example "Home" against "DIRECT-ab" is a retry.
                    if( ( setUpPrinterModel.isConnectedThroughWiFiD() && TextUtils.isEmpty(wifiModel.getSsid()) )
                            || !wifiModel.getSsid().equals(setUpPrinterModel.getPrinterWifiModel().getSsid())
                            || TextUtils.isEmpty( ipAddress ) ){
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterHostAddressAvailable -  not connected to printer wifi");
                        runOnUiThread(() -> {
                            // Up to PRINTER_WIFI_D_RETRY_COUNT_LIMIT automatic retries, then
                            // network events are dropped and the manual reconnect dialog appears.
                            if( printerWifiDRetry < PRINTER_WIFI_D_RETRY_COUNT_LIMIT ){
                                printerWifiDRetry++;
                                clearProgressDialogAlert();
                                showProgress(getString(R.string.SDE_MAKING_PEER_PEER), false);
                                retryOnWiFiDirectConnectionWithPrinterFailed();
                            }else{
                                unRegisterNetworkCallback();
                                NetworkCallbacks.getInstance().removeNetworkListener();

                                clearProgressDialogAlert();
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
            case 1:
                // Code 1 comes from requestLocationPermission. Success needs exactly two results
                // and the first one granted.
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

        if (requestCode == SETUP_NEW_PRINTER_QR_INTENT) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    // QR results update the model before the FIK check. The wired IP and serial
                    // are replaced only when present.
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
                    // Reads PRINTER_WIFI again for the FIK check, which dereferences it.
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
        } else if (requestCode == YOUTUBE_VIDEO_SCREEN && data == null) {
            // Returning from the video with no data proceeds as menu 7, that is, printer unpacked.
            onMenuClick(7);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void extractDataForDirectSetupFlow(Intent intent) {
        // Acts only when setup_work_flow_type is present. A missing value defaults to MANUAL_IP.
        if (intent != null && intent.hasExtra("setup_work_flow_type")) {
            int type = intent.getIntExtra("setup_work_flow_type", WorkFlowType.MANUAL_IP.getType());
            if (intent.hasExtra("WIFI_SSID")) {
                WifiModel wifiModel = intent.getParcelableExtra("WIFI_SSID");
                setUpPrinterModel.setHomeWifiModel(wifiModel);
            }
            if (intent.hasExtra("wifi_d_connect_flow")) {
                setUpPrinterModel.setConnectionThroughWifiD(intent.getBooleanExtra("wifi_d_connect_flow", false));
            }
            // The QR type sets the QR flag, but other types never clear it.
            if (type == WorkFlowType.QR_CODE.getType())
                setUpPrinterModel.setSetupPrinterQRCodeFlow(true);

            if (intent.hasExtra("PRINTER_WIFI")) {
                WifiModel wifiModel = intent.getParcelableExtra("PRINTER_WIFI");
                setUpPrinterModel.setPrinterWifiModel(wifiModel);
            }
            if (intent.hasExtra("LOCAL_DEVICE")) {
                LocalDeviceEntity localDevice = intent.getParcelableExtra("LOCAL_DEVICE");
                setUpPrinterModel.setLocalDevice(localDevice);
                // The serial of the launch device becomes the model's serial.
                String serialNumber = localDevice.getSerialNumber();
                setUpPrinterModel.setSerialNumber(serialNumber);

                if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && locDevice == null ){
                    locDevice = setUpPrinterModel.getLocalDevice();
                }
            }
            if (intent.hasExtra("deviceIPAddress")) {
                String deviceIpAddress = intent.getStringExtra("deviceIPAddress");
                setUpPrinterModel.setIpAddress(deviceIpAddress);
                // Updates both the model's and the inherited address. The device's address is
                // filled only when it was empty.
                printerIpAddress = deviceIpAddress;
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

            if( setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getIpAddress() == null ){
                // A device still lacking an address inherits the model's address.
                setUpPrinterModel.getLocalDevice().setIpAddress( setUpPrinterModel.getIpAddress() );
            }

            if (intent.hasExtra("is_ipp_failure_flow")) {
                setUpPrinterModel.setIppFailureFlow(intent.getBooleanExtra("is_ipp_failure_flow", false));
            }
        }
    }

    private void showTroubleShootHelperScreen(boolean isSetupFlow) {
        Intent intent = new Intent(this, TroubleConnectingHelperActivity.class);
        intent.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
        intent.putExtra("is_in_diw", false);
        intent.putExtra("isSetupFlow", isSetupFlow);
        intent.putExtra("KEY_IS_CONNECT_OTHER_WAY", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Whatever the helper returns, the QR page reopens through handleTroubleConnecting.
        handleTroubleConnecting.launch(intent);
    }

    private void checkPrinterWiredIpIsReachable(String flow) {
        String wiredIp = setUpPrinterModel.getWiredIpAddress();
        // Probes only a non-empty, valid wired IP. Otherwise nothing happens and the FIK check is
        // not reached through this path.
        if( !TextUtils.isEmpty( wiredIp ) && WifiUtil.isValidIPAddress( wiredIp ) ){
            ippManager.getPrinterAttributes(wiredIp, wiredIpCheckIppCallListener, "NEW_SETUP_PRINTER_PAGE", flow);
        }
    }


    @Override
    public void onPermissionDenied(int requestCode) {
        switch (requestCode) {
            // Request code 0 falls back to manual entry. Other codes are ignored.
            case 0:
                loadManualConnectionFragment();
                break;
        }
    }

    private void requestLocationPermission() {
        // Code 1 is handled in onRequestPermissionsResult.
        PermissionUtils.requestPermission(this, LocationServiceUtils.LOCATION_PERMISSION, 1);
    }

    private void navigateToQRCode() {
        final Intent quCodeIntent = new Intent(this, SetUpPrinterViaQRCodeActivity.class);
        quCodeIntent.putExtra("KEY_LAUNCH_MODE", 0);
        // Requires a local device with a level of service.
        quCodeIntent.putExtra("Level_of_service", setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
        openActivityForResult(getRootView(), quCodeIntent, SETUP_NEW_PRINTER_QR_INTENT);
    }

    private void connectWifiHotSpot() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method");
        if( locationServiceUtils == null ){
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled( false );
        }
        if (setUpPrinterModel != null) {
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
                // The join needs a home SSID and either a live WiFi connection or a reconnect in
                // progress.
                if( setUpPrinterModel.getHomeWifiModel() != null && setUpPrinterModel.getHomeWifiModel().getSsid() != null && (WifiUtil.getInstance().isWifiConnected() || isPrinterConnectionInterruptedFlow)){
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Home ssid information is available");

                    // The printer's SSID and key must both be known, and the current SSID must be
                    // readable unless this is a reconnect.
                    if( setUpPrinterModel.getPrinterWifiModel() != null && setUpPrinterModel.getPrinterWifiModel().getSsid() != null && setUpPrinterModel.getPrinterWifiModel().getWPKey() != null &&  (wifiModel.getSsid() != null || isPrinterConnectionInterruptedFlow )  ){
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer and home wifi information is different & isPrinterConnectionInterruptedFlow: "+isPrinterConnectionInterruptedFlow);
                        isWiFiNetworkGettingChanged = true;
                        NetworkCallbacks.getInstance().setNetworkListener(getConnectivityManager(), this);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method for Android Q or above");
                            WifiUtil.getInstance().connectWifiHotSpotAboveAndroidQ(setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "connectWifiHotSpot method for below Android Q");
                            WifiUtil.getInstance().connectWithHotSpotBelowAndroidQ(WifiUtil.getInstance().getWifiNetwork(this), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey(), connectivityManager, NetworkCallbacks.getInstance());
                        }

                        // Below Android 10 no join callback is awaited, so
                        // waitForWifiConnectionStatus checks the network after 20 seconds.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Just waiting for Connection  status");
                            waitForWifiConnectionStatus();
                        }

                    } else {
                        clearProgressDialogAlert();
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer WiFi-D credentials are not available. So navigating back to previous screen");
                        runOnUiThread(() -> {
                            // Missing credentials step back to the previous page.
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

                    // Outside a reconnect the user is sent to settings and the WiFi Direct page is
                    // cancelled. During a reconnect nothing more happens.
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
            // Below Android 10 a spinner shows whenever none exists. On 10 and above only
            // forceLaunch shows it. An existing dialog is never replaced.
            if( (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || forceLaunch) && progressDialog == null ){
                LogUtils.log( "NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Show the progress dialog" );
                progressDialog = AlertDialogUtil.showProgressAlert(this, null, message, null, null);
            }
        });
    }

    private void clearProgressDialogAlert() {
        // A finishing or destroyed activity defers the dismissal to onResume.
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
        // The cancel runs now only if the WiFi Direct page is visible and the activity is alive
        // and resumed. Every other case sets cancelSetupOnResume.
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

    private void performFragmentTransaction() {
        runOnUiThread(() -> {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Cancelling Wi-Fi direct page.");
            try {
                // In the QR flow outside a reconnect, the page pops back to the scan step.
                // Otherwise the network is released and the activity closes.
                if (setUpPrinterModel != null && setUpPrinterModel.isSetupPrinterQRCodeFlow() && !isPrinterConnectionInterruptedFlow) {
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

    private Fragment getVisibleFragment() {
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Returns the first visible page in the manager's list, or null.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onMenuClick(int menuId) {
        if (menuId == 7) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer is unpacked.");
            // Restricted models go to the not-supported page. Others go to AddPrinterActivity.
            if (new DeviceListManager().isDeviceRestrictedForInstallation(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel())) {
                navigateToFragment(InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().levelOfServiceModel, true));
            } else {
                navigateToAddPrinter();
            }
        }
    }

    @Override
    public void onDeviceSelected(ModelToClassEntity entity, int serviceType) {

        if (entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || entity.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3) && !entity.getDefaultClass().equals("EFI")) {

            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Device with category " + PrinterModelToClassData.WHITE_LISTED_PRINTER_1);
            // Whitelisted names build a level of service locally with service type "X" and go
            // straight to AddPrinterActivity.
            levelOfServiceModel = LevelOfServiceUtil.createLevelOfServiceInstance(entity);
            levelOfServiceModel.setServiceType("X");
            LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity();
            localDeviceEntity.setName(levelOfServiceModel.getDisplayName());
            localDeviceEntity.setLevelOfServiceModel(levelOfServiceModel);
            selectedPrinterFromModelList = localDeviceEntity;
            navigateToAddPrinter();
        } else {
            // Other models need a valid sysObjectId and a class other than EFI. The lookup result
            // arrives in levelOfServiceListener.
            if (LevelOfServiceUtil.isValidSysObjectId(entity.getSysObjectId()) && !entity.getDefaultClass().equals("EFI")) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Valid sys object Id found");
                new LevelOfServiceUtil(this, this, entity.getSysObjectId(), null).getPrinterDetailsBasedOnLOS();

            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "This printer is not able to provide basic information to the app.");
                runOnUiThread(() -> {
                    String message = getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER));
                    // Models with no usable data show an alert and close setup.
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
            // Service type A continues to the unpack page. D shows a notice. X, B and C open the
            // not-supported page. Other types do nothing.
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
            // Passes the field levelOfServiceModel, not a parameter.
            intent.putExtra("Level_of_service", levelOfServiceModel);
            openActivity(getRootView(), intent);
        });
    }

    private void getPrinterWiFiDetails() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Export settings API call initiated.");
        new LOSManager(this, "connectivity_request_code", printerIpAddress, setUpPrinterModel.getLocalDevice().levelOfServiceModel.getPrinterClass(), new DeviceResponseListener() {
            @Override
            public void onGetSuccess(String requestCode, Object... objects) {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    if (requestCode.equals("connectivity_request_code") && objects != null) {
                        final WifiModel model;
                        // The first object is the printer's current WiFi model.
                        model = (WifiModel) objects[0];
                        boolean defaultNetworkDetails = Boolean.FALSE;

                        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null) {
                            // A default SSID for the printer class counts as unconfigured, so the
                            // home WiFi page opens directly.
                            if (WifiUtil.isDefaultSSIDForNextWave(model.getSsid(), setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) {
                                defaultNetworkDetails = Boolean.TRUE;
                            }
                        }

                        if (!defaultNetworkDetails && !TextUtils.isEmpty(model.getSsid())) {
                            String message = getString(R.string.SDE_PRINTER_CURRENTLY_CONFIGURED1, getString(R.string.SDE_WIFI_2), model.getSsid());
                            // Keep current skips the connectivity page, stores the printer's
                            // network and goes to fax. Update opens the home WiFi page.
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
                    if (objects.length > 0 && objects[0] instanceof Integer) {
                        // Code 495 shows the certificate alert. Any other integer reopens the
                        // printer details page.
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
        // The spinner starts after the request was issued. Both callbacks stop it.
        onAppProgressStart();
    }

    public void checkWIFICardEnabled() {
        if (wifiDirectFragment != null) {
            // With a level of service the WiFi Direct page shows success only if a network is
            // available. Without one it shows success directly.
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
        // Posted to the main looper so that fragments and dialogs are touched on the UI thread.
        handler.post(() -> {
            // Fetch Printer Serial Number.
            String serialNumberInfo = ricohProperties.get("1.3.6.1.2.1.43.5.1.1.17.1");

            if (serialNumberInfo == null) {
                // Without a serial, the troubleshoot check in the IPP failure flow stops here.
                // Every other flow continues to the level-of-service lookup.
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

            // In the IPP failure flow a local device is built or named from the model name, since
            // IPP gave no device.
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
                // Type 14 in the IPP failure flow returns the FIK result right away.
                if (setUpPrinterModel.getScreenType() == 14 && setUpPrinterModel.isIppFailureFlow()) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK flow && ipp failure failure");
                    returnFikKeyAppliedResult(true);
                    return;
                } else if (serialNumberCheckOnTroubleshootFlow) {

                    // A mismatching serial in the connection-failure flow rejects this printer.
                    if (isConnectionFailureFlow() && isSerialNumberUsedAsDeviceId() && !isSerialNumberMatchesWithFailedDevice(serialNumberInfo)) {
                        showConnectionFailureFlowFailedDialog();
                        serialNumberCheckOnTroubleshootFlow = false;
                        return;
                    }
                    serialNumberCheckOnTroubleshootFlow = false;
                }

                String printerModel = "";
                if (selectedPrinterFromModelList != null && selectedPrinterFromModelList.getLevelOfServiceModel() != null && selectedPrinterFromModelList.getLevelOfServiceModel().getPrinterModel() != null) {
                    printerModel = selectedPrinterFromModelList.getLevelOfServiceModel().getPrinterModel();
                } else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getDeviceModelName() != null) {
                    printerModel = setUpPrinterModel.getLocalDevice().getDeviceModelName();
                }

                XeroxLocalDeviceInfo localDeviceInfo = new XeroxLocalDeviceInfo();
                localDeviceInfo.PrinterAddress = printerIpAddress;
                localDeviceInfo.DeviceMakeAndModel = printerModel;
                // Rebuilds the local device with the serial as its device id, which
                // isSerialNumberUsedAsDeviceId later detects.
                LocalDeviceEntity localDevice = LocalDeviceUtil.getXeroxLocalDeviceInfo(Boolean.TRUE, localDeviceInfo);
                localDevice.setSerialNumber(serialNumberInfo);
                localDevice.setDeviceID(serialNumberInfo);
                setUpPrinterModel.setLocalDevice(localDevice);

                if (wifiDirectFragment != null) {
                    wifiDirectFragment.onConnectionWithPrinterSuccess(printerIpAddress);

                    if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid()) && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                        savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
                    }
                }

                if (isConnectionFailureFlow()) {
                    screen2SetupWizardConnectivity();
                    enableNextButton(Boolean.TRUE);
                }

                // Cleared so that the next serial read takes the normal path.
                setUpPrinterModel.setIppFailureFlow(Boolean.FALSE);
            } else {
                onPrinterIPPChecksCompleted();
            }
        });
    }

    private boolean isPrinterWiredIpActive(String serialNumber) {
        // Only a valid wired IP whose SNMP serial equals the model's serial counts as active. For
        // example "ABC" against "ABC" gives true, and null gives false.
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
        // A configuration push in progress keeps the network callback registered.
        if (!pushConfigurationInProgress)
            unRegisterNetworkCallback();
        clearProgressDialogAlert();
    }

    // Marks the IPP request as timed out once 20 seconds have passed.
    private void startRequestTimer() {
        ippTimeOutCounter = new CountDownTimer(20 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Each one-second tick keeps the flag false, so it reads true only after the full
                // 20 seconds.
                isIPPRequestTimeOut = Boolean.FALSE;
            }

            public void onFinish() {
                isIPPRequestTimeOut = Boolean.TRUE;
                cancel();
            }
        }.start();
    }

    private boolean isConnectionFailureFlow() {
        // The connection-failure flow is fixed by the launch intent for the activity's lifetime.
        return getIntent() != null && getIntent().hasExtra("IS_CONNECTION_FAILED_FLOW") &&
                getIntent().getBooleanExtra("IS_CONNECTION_FAILED_FLOW", false);
    }

    private void savePrinterWifiCredentials(LocalDeviceEntity localDevice, String ssid, String wpKey) {
        if (localDevice == null) {
            return;
        }
        if (!TextUtils.isEmpty(ssid)) {
            // Credentials are stored under the device's vault key with the QR flag. An empty SSID
            // stores nothing.
            String key = SecureVaultUtil.getSecureKey(localDevice);
            // Whether the printer was set up through the QR code flow.
            boolean isQRCodeFlow =
                    setUpPrinterModel.isSetupPrinterQRCodeFlow() ? Boolean.TRUE : Boolean.FALSE;
            SecureVaultUtil.getInstance().setPrinterPrinterWifiCredentials(this, key, ssid, wpKey, isQRCodeFlow);
        }
    }


    @Override
    public void levelOfServiceListener(LevelOfServiceModel levelOfServiceModel) {

        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                "Printer details obtained from LOS.");

        //Converting LOS model to local device
        LocalDeviceEntity entity = new LocalDeviceEntity();
        entity.setName(levelOfServiceModel.getDisplayName());
        entity.setLevelOfServiceModel(levelOfServiceModel);

        // The looked-up model becomes both the selection and the activity's level of service
        // before routing.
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
            // Compares normalised ids. Missing data returns true, so no mismatch is reported.
            return printerIp.equals(devIp);
        }
        return true;
    }

    private boolean isSerialNumberUsedAsDeviceId() {
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            // True when the device id equals the serial. A null serial gives false.
            return setUpPrinterModel.getLocalDevice().getDeviceID().equals(setUpPrinterModel.getLocalDevice().getSerialNumber());
        }
        return false;
    }

    private boolean isSerialNumberMatchesWithFailedDevice(String deviceSerialNumber) {
        if (deviceSerialNumber != null && setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getSerialNumber() != null) {
            return setUpPrinterModel.getLocalDevice().getSerialNumber().equals(deviceSerialNumber);
        }
        // Missing data returns true, so no mismatch is reported.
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
                    Intent intent = new Intent();
                    intent.putExtra("navigate_to_previous_screen", true);
                    // Closes with RESULT_CANCELED and navigate_to_previous_screen so the caller
                    // can step back.
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
        );
    }

    private void fetchSerialNumber(String printerIpAddress) {
        // Results arrive in snmpGetResponseListener under request name "serial_number".
        new SnmpGetExecutor(snmpGetResponseListener)
                .execute("serial_number", printerIpAddress,
                        "1.3.6.1.2.1.43.5.1.1.17.1");
    }
    private void onLOSCheckCompleted() {
        clearProgressDialogAlert();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                "inside onLOSCheckCompleted.");
        // The connection-failure flow moves straight to the home WiFi page.
        if (isConnectionFailureFlow()) {
            screen2SetupWizardConnectivity();
            enableNextButton(Boolean.TRUE);
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Connection Failure Flow");
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                    "Connection non Failure flow");
            // After a reconnect, the visible page re-evaluates its Next button, and the
            // interrupted flag is cleared.
            if (isPrinterConnectionInterruptedFlow) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "Printer connection is interrupted");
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
                        nextMenuVisibility(false);
                    } else if (getVisibleFragment() instanceof HomeWifiFragment) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Manage next button for HomeWifiFragment");
                        ((HomeWifiFragment) getVisibleFragment()).manageNextButton();
                    } else {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                                "Not matching with any visible fragment. So next button is not managed");
                    }
                    mExtendedFloatingButton.setClickable(true);
                } else {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                            "Get visible fragment is null");
                }
                isPrinterConnectionInterruptedFlow = Boolean.FALSE;
            } else {
                // On first connection the WiFi Direct page shows success and hides Next until the
                // user acts there.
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
        // Credentials are saved once both device and printer WiFi are known.
        if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getPrinterWifiModel() != null) {
            if (!TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getSsid()) && !TextUtils.isEmpty(setUpPrinterModel.getPrinterWifiModel().getWPKey())) {
                savePrinterWifiCredentials(setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getPrinterWifiModel().getSsid(), setUpPrinterModel.getPrinterWifiModel().getWPKey());
            }
        }
        // The address falls back to the local device and then to the model. A null local device
        // throws here.
        if (TextUtils.isEmpty(printerIpAddress)) {
            printerIpAddress = setUpPrinterModel.getLocalDevice().getIpAddress();
        }
        if (TextUtils.isEmpty(printerIpAddress)) {
            printerIpAddress = setUpPrinterModel.getIpAddress();
        }
        if (setUpPrinterModel != null) {
            if (setUpPrinterModel.getLocalDevice() != null) {
                if (locDevice == null) {
                    locDevice = setUpPrinterModel.getLocalDevice();
                }
            }
        }
        findLos(printerIpAddress);
    }

    private void findLos(String printerIpAddress) {
        SysObjectHelper sysObjectHelper = new SysObjectHelper();
        // Chains sysObjectId, then sysDesc, then the level-of-service lookup. Any failure marks
        // the WiFi Direct page as failed.
        sysObjectHelper.getSysObject(printerIpAddress, new SysObjectListener() {
            @Override
            public void sysObjectSuccess(Map<String, String> map) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "findLos: SysObjectId call is success.");
                // The value under this OID key is stored as the device's sysObjectId.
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
                                    if (sysDesc != null) {
                                        // The firmware is parsed from sysDesc, or set to the
                                        // not-available text.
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
        // D shows a notice, A completes, and C and B hand off. Any other value does nothing.
        switch (levelOfServiceModel.getServiceType()) {
            case "D":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                runOnUiThread(() -> AlertDialogUtil.showAlert(this,
                        getString(R.string.SDE_PRINTER_NOT_ABLE).
                                concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)),
                        getString(R.string.SDE_CANCEL_SETUP), (dialog, i) -> {
                            disableConnection();
                            // With saved printers the level-of-service add screen opens; otherwise
                            // the landing screen. Both close this activity.
                            AppDatabaseRepository.getInstance(this).getAllLocalDevices(list -> {
                                if (list != null && !list.isEmpty()) {
                                    navigateToAddPrinterScreen("D");
                                } else {
                                    openActivity(getRootView(), InitialLandingScreenPrinterActivity.class);
                                }
                                finish();
                            });
                            dialog.dismiss();
                        }));
                break;
            case "A":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                setUpPrinterModel.getLocalDevice().setLevelOfServiceModel(levelOfServiceModel);
                onLOSCheckCompleted();
                break;
            case "C":
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(),
                        "LOS - " + levelOfServiceModel.getServiceType());
                navigateToAddPrinterScreen("C");
                // Schedules a pop for every back-stack entry, then releases the printer network.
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
                // The device's serial is preferred, then the model's.
                formattedSerialNumber = setUpPrinterModel.getLocalDevice().getSerialNumber() == null ?
                        setUpPrinterModel.getSerialNumber() : setUpPrinterModel.getLocalDevice().getSerialNumber();
            } else {
                formattedSerialNumber = null;
            }
        }

        showProgress(getString(R.string.SDE_RETRIEVING_PRINTER_ATTRIBUTES), Boolean.TRUE);
        if (setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null &&
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass() != null) {
            // The result returns through this activity's onGetSuccess and onGetFailure.
            new LOSManager(this, "get_community", serialNumber,
                    setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), this)
                    .getCommunityString(formattedSerialNumber);
        } else {
            // Without a printer class only the spinner is cleared, and the flow stops.
            clearProgressDialogAlert();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The literal keys match the constants that onCreate reads.
        outState.putString("CURRENT_FRAGMENT_CLASS", currentClassName);
        outState.putParcelable("SETUP_PRINTER_MODEL", setUpPrinterModel);
        outState.putBoolean("IS_PRINTER_CONNECTION_INTERRUPTED_FLOW", isPrinterConnectionInterruptedFlow);
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_setup_printer_new;
    }

    @Override
    public void onGetFailure(String requestName, Object... errorData) {
        runOnUiThread(() -> {
            onAppProgressStop();
            clearProgressDialogAlert();
            // An Integer error stops here. Only 495 shows the certificate alert.
            if (errorData.length > 0) {
                Object o = errorData[0];
                if (o instanceof Integer) {
                    int error = (int) o;
                    if (error == 495) {
                        throwCertificateException();
                    }
                    return;
                }
            }
            // Other failures proceed to printer details with a warning.
            screen3SetupWizardPrinterDetails();
            SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1)));
        });
    }

    @Override
    public void onGetSuccess(String requestName, Object... responseData) {
        runOnUiThread(() -> {
            if (requestName != null && requestName.equals("get_community")) {
                String community = null;
                if (responseData != null) {
                    // responseData[0] is the community string and responseData[1], when present,
                    // the serial.
                    community = (String) responseData[0];
                }
                if (responseData.length > 1) {
                    Object obj = responseData[1];
                    if (obj != null) {
                        printerSerialNumber = (String) obj;
                    }
                }
                if (community != null) {
                    communityString = community;
                }
                // find fax..
                FaxAvailabilityCheckDataSource faxAvailabilityCheckDataSource = new FaxAvailabilityCheckDataSource(setUpPrinterModel.getLocalDevice().getIpAddress());
                // The fax check runs next and decides fax capability before the printer details
                // page opens.
                faxAvailabilityCheckDataSource.getFaxAvailability(ippManager, setUpPrinterModel.getLocalDevice().getDeviceID(), setUpPrinterModel.getLocalDevice().getLevelOfServiceModel(), (faxSupported, oldFirmwareMachine) -> {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Fax supported :- " + (faxSupported ? "Yes" : "No"));
                    runOnUiThread(() -> {
                        onAppProgressStop();
                        clearProgressDialogAlert();
                        setUpPrinterModel.setFaxCapable(faxSupported);
                        faxCheckOnDiscoveryOldFirmwareMachine = oldFirmwareMachine;
                        screen3SetupWizardPrinterDetails();
                    });
                });
            } else {
                onAppProgressStop();
                clearProgressDialogAlert();
            }
        });
    }

    public void setPrinterIpAddress(String printerIpAddress) {
        this.printerIpAddress = printerIpAddress;
    }

    public void throwCertificateException() {
        // Certificate errors end setup and release the printer network.
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_ALERT), getString(R.string.SDE_CERTIFICATE_ERROR), getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
            dialog.dismiss();
            onAppProgressStop();
            disableConnection();
            finish();
        }, null, null));
    }

    private String getCurrentAdminPassword() {
        String currentAdminPassword = "";
        if (setUpPrinterModel != null) {
            // Returns an empty string when there is no model.
            currentAdminPassword = SnmpSetWrapper.getCurrentPassword(this, setUpPrinterModel.getLocalDevice(), setUpPrinterModel.getSerialNumber());
        }
        return currentAdminPassword;
    }

    public void setPushConfigurationInProgress(boolean pushConfigurationInProgress) {
        this.pushConfigurationInProgress = pushConfigurationInProgress;
    }

    @Override
    public void onSetSuccess(String tag, Object... o) {

    }

    @Override
    public void onSetFailure(String tag, Object... o) {

    }

    @Override
    public void onLocationServiceStatusChange() {
        //call back to Location service status change.
    }

    @Override
    public void onLocationRequestCancelled() {
        //when user cancels the location request.
    }

    @Override
    public void onUserAuthenticationCancelled() {
        //When user cancels the password dialog.
    }

    @Override
    public void updateConnectivityDetails() {

    }

    void onConnectionWithPrinterInterrupted() {
        isPrinterConnectionInterruptedFlow = Boolean.TRUE;
        try {
            // Drops the bound request and the callback, catching any exception, before the user
            // decides.
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        runOnUiThread(() -> {
            // WiFi off gives a snackbar. Known printer WiFi gives the reconnect dialog. Otherwise
            // a generic failure snackbar.
            if (setUpPrinterModel.isConnectedThroughWiFiD() && !WifiUtil.getInstance().isWifiEnabled()) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "No Wi-Fi Connection");
                clearProgressDialogAlert();
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_NO_WIFI_CONNECTION, getString(R.string.SDE_WIFI_2)));
            } else if (setUpPrinterModel.getPrinterWifiModel() != null) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Reconnecting to the printer");
                String msg = getString(R.string.SDE_UNABLE_CONNECT_MOBILE1, setUpPrinterModel.getPrinterWifiModel().getSsid())
                        .concat(" ").concat(getString(R.string.SDE_DO_WANT_TRY));
                reconnectPrinterWiFiHotSpot(msg);
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Printer Wi-Fi D details not found. Connection failed message is shown to the user");
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_CONNECTION_FAILED1));
            }
        });
    }

    private void proceedWithResultFromFIKApply() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK applied.Will show fik completed page.");
        if (setUpPrinterModel != null) {
            // Clears the submitted keys before the completed page opens.
            setUpPrinterModel.setFikKeysList(new ArrayList<>());
        }
        onAppProgressStop();
        unRegisterNetworkCallback();
        navigateToFragment(FIKCompletedFragment.newInstance(this));
    }

    private void showSerialNumberConflictOnFIK(boolean isFIKPassphrase) {
        AlertDialogUtil.showSerialNumberConflictOnFIK(this, isFIKPassphrase,

                //If Passphrase -> continue to the FIK page; else -> warn about losing the printer connection
                (dialog, which) -> {
                    if (isFIKPassphrase) {
                        String currentAdminPassword = null, serialNumber = null;
                        if (setUpPrinterModel != null) {
                            // The serial is passed in the currentAdminPassword position as well.
                            currentAdminPassword = setUpPrinterModel.getSerialNumber();
                        }
                        if (setUpPrinterModel != null) {
                            serialNumber = setUpPrinterModel.getSerialNumber();
                        }
                        navigateToFragment(FIKFragment.newInstance(setUpPrinterModel, this, currentAdminPassword, 0, serialNumber));
                    } else {
                        // The second button of the conflict dialog opens QR scanning.
                        showConnectionLossWarning(setUpPrinterModel.getPrinterWifiModel());
                    }
                },

                //qr code page
                (dialog, which) -> navigateToQRCode());
    }

    private void goToFirstFragment() {
        if (fragmentManager != null) {
            // popBackStack is asynchronous, so the count does not drop during the loop and one pop
            // is scheduled per entry.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    protected void registerOnBackPressed(boolean addCallback, OnBackPressedCallback onBackPressedCallback) {
        // Ignores the arguments and always registers onBackPressedCallback.
        super.registerOnBackPressed(Boolean.TRUE, this::onBackPressedCallback);
    }

    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            // Type 14 returns RESULT_CANCELED. A task root opens PrintersActivity. Otherwise back
            // pops a page, or finishes on the root.
            if (setUpPrinterModel != null && setUpPrinterModel.getScreenType() == 14) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (isTaskRoot()) {
                Intent i = new Intent(SetUpPrinterActivityNew.this, PrintersActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            } else {
                try {
                    if (getSupportFragmentManager() != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        finish();
                    }
                } catch (IllegalStateException e) {
                    LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Crash while handling back press");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void popupShown() {
        // Records the rating prompt screen view in analytics.
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("feedback_screen").setScreenClass(getClass().getSimpleName()));
    }

    @Override
    public void userRated() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_app_rating_action_yes"));
    }

    @Override
    public void userCancelled() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_app_rating_action_no"));
    }

    @Override
    public void onContactUsShown() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("contact_us_screen"));
    }

    @Override
    public void onDoNotAskAgainFeedbackClicked() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_app_rating_action_dont_ask_again"));
    }

    private void showSetupBlockedDialog() {
        // OK releases the network and closes setup.
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK), getString(R.string.SDE_OK), (dialog, which) -> {
            unRegisterNetworkCallback();
            finish();
        }));
    }

    @Override
    public void onContactSelected() {
        // open contact us screen
        Intent intent = new Intent(this, LogListActivity.class);
        // Opens the log list marked as opened from contact us.
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }

    public void showWifiConnectionError() {
        // Retry joins the printer hotspot again. Cancel pops the WiFi Direct page if it is still
        // visible.
        runOnUiThread(() -> AlertDialogUtil.showAlert(this, getString(R.string.SDE_SETUP_DEVICE), getString(R.string.SDE_FAILED_CONNECTING_PRINTER), getString(R.string.SDE_RETRY), (dialog, which) -> connectToPrinterHotspot(setUpPrinterModel.getPrinterWifiModel()),
                getString(R.string.b_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    runOnUiThread(() -> {
                        if (isWifiDirectFragmentVisible() && !isDestroyed() && !isFinishing()) {
                            cancelSetupOnResume = Boolean.FALSE;
                            if(fragmentManager == null) {
                                fragmentManager = getSupportFragmentManager();
                            }
                            fragmentManager.popBackStackImmediate();
                        }
                    });
                }));
    }


    private void connectToPrinterHotspot(WifiModel printerWiFiDDetails) {
        // Type 4 stores the given credentials and joins without location. Other types ignore the
        // argument and rejoin through the QR path.
        if (setUpPrinterModel.getScreenType() == 4) {
            setUpPrinterModel.setPrinterWifiModel(printerWiFiDDetails);
            // Wifi direct flow
            // Show progress while connecting to the printer
            showProgress(getString(R.string.SDE_MAKING_PEER_PEER), Boolean.FALSE);
            connectHotspotWithoutLocation();
            enableNextButton(Boolean.FALSE);
        } else {
            onValidQRCodeInfoFound();
        }
    }

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            // The application context keeps the manager independent of this activity.
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    private void showWifiDisconnectedDialog() {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_NO_WIFI_CONNECTION, getString(R.string.SDE_WIFI_2)));
        });
    }

    private void showNoNetworkDialog() {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
        });
    }

    private void stillConnectedToNetwork(PrinterConnectionStatus printerConnectionStatus) {
        // On the hotspot path it needs WiFi on and the printer SSID. On the IP path any network
        // suffices. Leaving the hotspot also starts the reconnect flow.
        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
            if (WifiUtil.getInstance().isWifiEnabled()) {
                WifiUtil.getInstance().getWifiDetails(wifiModel -> {
                    if (!isConnectedToPrinterWifi(wifiModel)) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. not connected to printer wifi..");
                        SetUpPrinterActivityNew.this.onConnectionWithPrinterInterrupted();
                        printerConnectionStatus.connectionStatus(Boolean.FALSE);
                    } else {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. connected to printer wifi.");
                        printerConnectionStatus.connectionStatus(Boolean.TRUE);
                    }
                });
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "wifi d flow. but wifi is disabled.");
                showWifiDisconnectedDialog();
                printerConnectionStatus.connectionStatus(Boolean.FALSE);
            }
        } else if ((!setUpPrinterModel.isConnectedThroughWiFiD() && !WifiUtil.getInstance().isNetworkAvailable())) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "ip work flow, but not connected to any network.");
            showNoNetworkDialog();
            printerConnectionStatus.connectionStatus(Boolean.FALSE);
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "ip work flow, connected to a network. so progressing.");
            printerConnectionStatus.connectionStatus(Boolean.TRUE);
        }
    }

    private void submitFikKeys(String machineModel, String serialNumber) {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Trying to submit FIK keys...");
        FIKManager manager = new FIKManager(this.levelOfServiceModel);
        // The address goes into the machineModel slot. The last number is 0 for the hotspot and 1
        // for an IP network.
        manager.submitFIKKeys(this, machineModel, "apply_fik_key", serialNumber,
                serialNumber, setUpPrinterModel.getFikKeysList(), setUpPrinterModel.isConnectedThroughWiFiD() ? 0 : 1, new FIKManager.FIKManagerDataCallback() {

                    @Override
                    public void applyFIKResponse(String machineModel, boolean applied, int cloud, Object... devices) {

                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK applied : " + applied);
                        runOnUiThread(() -> {
                            clearProgressDialogAlert();
                            onAppProgressStop();
                        });
                        // The hotspot flow shows the completed page. The IP flow returns the
                        // result to the caller at once.
                        if (setUpPrinterModel.isConnectedThroughWiFiD()) {
                            proceedWithResultFromFIKApply();
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "FIK key pushed to printer (IP work flow).");
                            returnFikKeyAppliedResult(applied);
                        }
                    }

                    @Override
                    public void fikManagerResponse(FIKAvailability fikAvailability) {

                    }
                });
    }

    private void returnFikKeyAppliedResult(boolean isFikKeyAppliedSuccess) {
        runOnUiThread(() -> {
            clearProgressDialogAlert();
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Returning the FIK applied result back.");
            Intent result = new Intent();
            if (setUpPrinterModel != null) {
                // Uses the same keys that extractDataForDirectSetupFlow reads, so the caller can
                // pass the result on unchanged.
                result.putExtra("LOCAL_DEVICE", setUpPrinterModel.getLocalDevice());
                result.putExtra("WIFI_SSID", setUpPrinterModel.getHomeWifiModel());
                result.putExtra("PRINTER_WIFI", setUpPrinterModel.getPrinterWifiModel());
                result.putExtra("WIRED_IP_ADDRESS", setUpPrinterModel.getWiredIpAddress());
                result.putExtra("wifi_d_connect_flow", setUpPrinterModel.isConnectedThroughWiFiD());
                result.putExtra("setup_work_flow_type", setUpPrinterModel.isSetupPrinterQRCodeFlow() ?
                        WorkFlowType.QR_CODE.getType() : WorkFlowType.MANUAL_IP.getType());
            }
            setResult(RESULT_OK, result);
            finish();
        });
    }

}
