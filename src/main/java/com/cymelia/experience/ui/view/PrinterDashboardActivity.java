/*
 * Shows a dashboard for one printer and launches its print, scan, supplies, support and settings
 * screens. The printer entity arrives in the LOCAL_DEVICE intent extra, and onCreate reads the
 * launch extras to choose an authentication workflow before binding views.
 * retrieveDashboardDetails then starts a chain: SNMP system object id and description, then a
 * level-of-service lookup, then updateData. updateData fans out to an SNMP alert walk, a device
 * status lookup, an IPP attribute fetch and an eSCL scan check. Each asynchronous reply sets the
 * visible and enabled flags and calls setupPrinterOption, which rebuilds the whole card list.
 * Login-profile LiveData observers, registered from onContinueClicked, drive the login dialogs.
 */
package com.cymelia.experience.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityPrinterDashboardBinding;
import com.cymelia.experience.databinding.DashboardCardListBinding;
import com.cymelia.experience.databinding.LoginStatusBinding;
import com.cymelia.experience.databinding.PrinterInfoLayoutBinding;
import com.cymelia.experience.devicestatus.DeviceStatusManager;
import com.cymelia.experience.enums.LaunchScenario;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.KnowledgeBaseModel;
import com.cymelia.experience.firebase.remoteconfig.RemoteLocale;
import com.cymelia.experience.firebase.remoteconfig.parser.KnowledgeBase;
import com.cymelia.experience.interfaces.DashboardOptionSelectionCallback;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.OnWhatsNewInterfaceListener;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.kotlin.loginprofile.data.AuthInfoAlertScreen;
import com.cymelia.experience.kotlin.loginprofile.data.AuthenticationWorkflow;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail;
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileInfoViewType;
import com.cymelia.experience.kotlin.loginprofile.data.WorkflowMonitor;
import com.cymelia.experience.kotlin.loginprofile.view.LoginProfileHomeActivity;
import com.cymelia.experience.kotlin.loginprofile.viewmodels.LoginStatusViewModel;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.print.LocalDataParser;
import com.cymelia.experience.print.MimeTypeReference;
import com.cymelia.experience.print.MobilePrintConstants;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.adapter.DeviceDashboardShowMoreAdapter;
import com.cymelia.experience.ui.datamodel.SerialNumberData;
import com.cymelia.experience.ui.datasource.EsclScanCapabilitiesTask;
import com.cymelia.experience.ui.datasource.FaxAvailabilityCheckDataSource;
import com.cymelia.experience.ui.datasource.ScanCapabilitiesInfoListener;
import com.cymelia.experience.ui.datasource.SerialNumberDataSource;
import com.cymelia.experience.ui.listener.ProgressListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.CustomTabManager;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.view.scan.ErrorCase;
import com.cymelia.experience.ui.view.scan.view.ScanJobActivity;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.AssetUtil;
import com.cymelia.experience.utils.ExecutorTask;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.FileUtil;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LivePrinterImageLoader;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NFCUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.ShakeSensorUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.SnmpWalkExecutor;
import com.cymelia.experience.utils.SupplierManagementHelper;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import com.cymelia.scan.common.models.ESCLCapabilities;
import com.cymelia.scan.soap.models.UserAuthenticationType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * The activity implements every listener itself, so device status, IPP attribute, LOS detail,
 * Wi-Fi, rate-us, shake and what's-new callbacks all land on this instance. Several of the Wi-Fi
 * and set-result callbacks are left empty.
 */
public class PrinterDashboardActivity extends BaseActivity
        implements DeviceStatusManager.DeviceStatusListener,
        IPPClient.IPPGetDeviceAttributesCallback, ProgressListener, WiFiChangeListener, DeviceResponseListener,
        RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, ShakeSensorUtil.IShakeSensorListener, OnWhatsNewInterfaceListener {
    /**
     * Extra key on the result returned by the notifications screen. onActivityResult reads it as
     * an int count, and any value above zero switches the bell icon to its dotted form.
     */
    public static final String ALERT_NOTIFICATION_AVAILABLE_INTENT = "alert_notification_available_intent";
    /**
     * Read both from the launching intent and from saved instance state. The intent value, when
     * present, wins because it is read after the restore.
     */
    public static final String KEY_IS_NEW_DEVICE = "KEY_IS_NEW_DEVICE";
    /**
     * Bundle keys used only by onSaveInstanceState and onCreate to carry the identify actions, the
     * comma-joined PDL string and the PDL list across activity recreation.
     */
    public static final String KEY_ACTIONS_SUPPORTED = "supported_actions";
    public static final String KEY_SUPPORTED_PDL = "supported_pdls";
    public static final String KEY_SUPPORTED_PDL_LIST = "supported_pdls_list";
    /**
     * SNMP alert values equal to this string are ignored when deciding whether the bell shows a
     * dot. Any other value counts as an alert.
     */
    public static final String SEVERITY_OTHER = "1";
    /**
     * Saved-state key so the LOS alert, once shown, is not shown again after a configuration
     * change.
     */
    private static final String KEY_IS_LOS_ALERT_SHOWN = "KEY_IS_LOS_ALERT_SHOWN";
    private static final String TAG = "PRINTER_DASHBOARD_PAGE";
    /**
     * Tag handed to SnmpWalkExecutor and echoed back to the listener, which compares it to tell
     * the alert walk apart from other targets.
     */
    private static final String TARGET_ALERT = "target_alert";
    /**
     * Root OID walked by updateAlerts. The response map is keyed by OID, and its values are
     * checked against SEVERITY_OTHER.
     */
    private static final String TARGET_ALERT_OID = "1.3.6.1.2.1.43.18.1.1.2.1";
    /**
     * Saved-state key for setupTagOnMyPrintersChanged, which decides whether back returns to the
     * printer list in setup mode.
     */
    private static final String SETUP_TAG_CHANGE = "SETUP_TAG_CHANGE";
    /**
     * Target ids stored on each dashboard card and switched on in the selection callback. A card
     * and its case must use the same constant, or the tap does nothing.
     */
    private static final String DEVICE_OPTION_PRINT = "PRINT";
    private static final String DEVICE_OPTION_SCAN_TO = "SCAN_TO";
    private static final String DEVICE_OPTION_SUPPORT = "SUPPORT";
    private static final String DEVICE_OPTION_DEVICE_SETTINGS = "DEVICE_SETTINGS";
    private static final String DEVICE_OPTION_ORDER_SUPPLIES = "ORDER_SUPPLIES";
    /**
     * Request codes that onActivityResult uses to tell the file picker result from the
     * notifications screen result. The login profile screen uses the code from
     * LoginProfileHomeActivity.
     */
    private final int SELECT_FILE_REQUEST_CODE = 1001;
    private final int ALERT_NOTIFICATION_INTENT = 1002;
    /**
     * The single list backing the card adapter. setupPrinterOption clears and refills it and then
     * wraps it in a new adapter each time.
     */
    private final ArrayList<LargeCardOptionModel> actionsList = new ArrayList<>();
    /**
     * One IPP manager shared by the attribute fetch, the shake-to-identify request and the fax
     * availability check.
     */
    private final IPPManager ippManager = new IPPManager();
    /**
     * Handler tag passed with attribute requests, including the certificate fallback retry.
     */
    private final String PRINTER_IPP_HANDLER_TAG = "PRINTER_PrinterDashboardActivity";
    private final PrinterUtil printerUtil = new PrinterUtil();
    private ActivityPrinterDashboardBinding activityBinding;
    private LoginStatusViewModel login_model;
    private LoginStatusBinding loginStatusBinding;
    private MenuItem alertMenu;
    private PrinterInfoLayoutBinding printerInfoBinding;
    private DashboardCardListBinding dashboardCardListBinding;
    /**
     * Only printerIPAddress starts as an empty string. deviceName and deviceSerialNumber stay null
     * until onCreate fills them from the entity.
     */
    private String deviceName, deviceSerialNumber, printerIPAddress = "";
    private boolean isPrinterCapableOfFax = false;
    private boolean isNewDevice = false;
    /**
     * Set before the LOS dialog is shown, so repeated updateData runs show it at most once per
     * saved-state lifetime.
     */
    private boolean isLOSAlertShownAtleastOnce = false;
    private LocalDeviceEntity localDevice;
    private AlertDialog progressDialog;
    private AlertDialog loginAlertDialog;
    /**
     * True between onResume and onPause. Shake identify and opening the print job screen are both
     * skipped while it is false.
     */
    private boolean isActivityVisible = false;
    /**
     * Built first from the stored entity and replaced by the IPP result. It supplies fallback
     * capability lists when the cached lists are empty.
     */
    private XeroxLocalDeviceInfo xeroxLocalDeviceInfo;
    private ShakeSensorUtil shakeSensorUtil;
    /**
     * Null until the eSCL check returns capabilities. handleScanTo treats null as "no scanner
     * reachable" unless the authentication case applies.
     */
    private ESCLCapabilities scannerCapabilities;
    /**
     * Visible flags come from the LOS service type and the scan check. Enabled flags come from the
     * IPP outcome and the fax check. setupPrinterOption reads all of them whenever it rebuilds the
     * cards.
     */
    private boolean isPrintOptionsAreVisible = Boolean.FALSE,
            isDeviceSettingsOptionsAreVisible = Boolean.FALSE, isPrintOptionsAreEnabled = Boolean.FALSE,
            isDeviceSettingOptionsAreEnabled = Boolean.FALSE, isSupportOptionsAreVisible = Boolean.FALSE,
            isSupportOptionsAreEnabled = Boolean.FALSE, isSuppliesOptionsAreVisible = Boolean.FALSE,
            isSuppliesOptionsAreEnabled = Boolean.FALSE,
            isScanOptionsAreVisible = Boolean.FALSE, isScanOptionsAreEnable = Boolean.FALSE;
    /**
     * Opacity for the scan card only; the other cards are always drawn at 1.0. It drops to 0.5
     * when the card is shown although scan capabilities were not confirmed.
     */
    private float cardOpacity = 1.0f;
    /**
     * Taken from intent extras. Either flag changes the back-button behaviour to a Wi-Fi
     * disconnect prompt and is forwarded to the support center screen.
     */
    private boolean isP2pTempConnectionOtherNetworks = Boolean.FALSE, isP2pTempConnectionOnSetup = Boolean.FALSE;
    /**
     * Capability caches filled by the IPP success callback and restored from saved state. A
     * restore can set them to null when the bundle lacks the key, which is why readers check for
     * null.
     */
    private List<String> deviceOutputDocumentFormatSupported = new ArrayList<>();
    private List<String> deviceIdentifyActionsSupported = new ArrayList<>();
    private String supportedPDLs = null;
    private ConnectivityManager connectivityManager;
    /**
     * True from retrieveDashboardDetails until the IPP success callback or a sys-object failure.
     * While true, the friendly-name reply does not stop the shared progress indicator.
     */
    private boolean initialLoadingInProgress = false;
    /**
     * Set when the printer left setup mode while its id was in the NFC setup list. Back then
     * returns to the printer list in setup-screen mode.
     */
    private boolean setupTagOnMyPrintersChanged = Boolean.FALSE;
    /**
     * Set from the intent only for NFC tag or QR code launches. A login button click changes it to
     * NORMAL_LAUNCHER.
     */
    private LaunchScenario launchScenario = null;
    /**
     * Read by the login profile observer, which runs the matching login step once and then resets
     * this to NONE.
     */
    private AuthenticationWorkflow authenticationWorkflow = AuthenticationWorkflow.NONE;
    /**
     * Set when the eSCL request is rejected for basic or digest authentication on an MFP. It lets
     * the scan card open the scan screen without capabilities on printers that are not pre-XEA.
     */
    private boolean printerAuthorisationEnabledAndIsMFP = false;


    /**
     * Called with true from the fax check once IPP succeeded, so device settings only become
     * tappable after the fax capability is known.
     */
    private void enableDeviceSettings(boolean enable) {
        // The line number of a fresh Throwable's first stack frame is the current source line.
        // Every log call in this class passes it as the log position.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside enableDeviceSettings()");
        isDeviceSettingOptionsAreEnabled = enable;
        setupPrinterOption();
    }

    /**
     * Rate-us and contact-us callbacks. Each one only records a single analytics screen view or
     * event named for the user's choice in the feedback popup.
     */
    @Override
    public void popupShown() {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("feedback_screen")
                .setScreenClass(getClass().getSimpleName()));
    }

    @Override
    public void userRated() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3a_app_rating_action_yes"));
    }

    @Override
    public void userCancelled() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3b_app_rating_action_no"));
    }

    @Override
    public void onContactUsShown() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("contact_us_screen"));
    }

    @Override
    public void onDoNotAskAgainFeedbackClicked() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3b_app_rating_action_dont_ask_again"));
    }

    /**
     * Sends an IPP identify request to the printer when the phone is shaken. SSL use is decided
     * from the entity's service name and port.
     */
    @Override
    public void onShakeEventTriggered() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Shake event triggered");
        // The identify action list can be empty after a restore or before IPP answers. In that
        // case it falls back to the actions held on the device info object.
        if (deviceIdentifyActionsSupported == null || deviceIdentifyActionsSupported.isEmpty()) {
            if (xeroxLocalDeviceInfo != null && xeroxLocalDeviceInfo.DeviceCapabilities != null) {
                deviceIdentifyActionsSupported = xeroxLocalDeviceInfo.DeviceCapabilities.DeviceIdentifyActionsSupported;
            }
        }

        // The visibility check stops shakes that arrive after onPause from sending requests.
        if (ippManager != null && localDevice != null && deviceIdentifyActionsSupported != null && isActivityVisible) {
            ippManager.identifyPrinter(localDevice.getIpAddress(),
                    deviceIdentifyActionsSupported, false, ActivityUtils.isSSL(localDevice.getServiceName(), localDevice.getPort()),
                    PrinterDashboardActivity.this, getClass().getSimpleName(), localDevice.getPort(), localDevice.getDeviceID());
        }
    }

    /**
     * What's-new callback and the only place in this class that registers the login observers.
     * Login dialogs therefore react only after this has run, and each call adds another set of
     * observers.
     */
    @Override
    public void onContinueClicked() {
        loginStatusObserver();
        loginButtonClickObserver();
    }

    /**
     * Order matters: the saved state is restored first, then the intent extras choose flags and
     * the auth workflow, then views are bound. initData needs the bindings, and
     * retrieveDashboardDetails starts the network chain last. Any exception in that sequence,
     * including a missing LOCAL_DEVICE extra, is logged and answered with a back press.
     */
    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        try {
            // getStringArrayList returns null for an absent key, so the capability lists can
            // become null here. selectFileToPrint and handlePrint check for that.
            if (aSavedInstanceState != null) {
                isNewDevice = aSavedInstanceState.getBoolean(KEY_IS_NEW_DEVICE);
                isLOSAlertShownAtleastOnce = aSavedInstanceState.getBoolean(KEY_IS_LOS_ALERT_SHOWN);
                setupTagOnMyPrintersChanged = aSavedInstanceState.getBoolean(SETUP_TAG_CHANGE);
                deviceOutputDocumentFormatSupported = aSavedInstanceState.getStringArrayList(KEY_SUPPORTED_PDL_LIST);
                deviceIdentifyActionsSupported = aSavedInstanceState.getStringArrayList(KEY_ACTIONS_SUPPORTED);
                supportedPDLs = aSavedInstanceState.getString(KEY_SUPPORTED_PDL);
            }

            // Sets the inherited what's-new listener field to this activity so onContinueClicked
            // is delivered here.
            onWhatsNewInterfaceListener = this;
            // The entity is required. If the extra is absent, the serial number read on the next
            // line throws and the catch block pops the screen.
            localDevice = getIntent().getParcelableExtra("LOCAL_DEVICE");
            deviceSerialNumber = localDevice.getSerialNumber();
            // The app bar subtitle uses the friendly name when set, otherwise the raw device name.
            deviceName = (TextUtils.isEmpty(localDevice.getPrinterFriendlyName())) ? localDevice.getName() : localDevice.getPrinterFriendlyName();
            printerIPAddress = localDevice.getIpAddress();

            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "LocalDevice is null "
                    + ((localDevice == null) ? "true" : "false")
                    + ", xeroxLocalDevInfo is null :"
                    + ((xeroxLocalDeviceInfo == null) ? "true" : "false")
            );
            // On a new instance the field is still null, so the capability info is always derived
            // from the stored entity at this point.
            if (xeroxLocalDeviceInfo == null) {
                xeroxLocalDeviceInfo = LocalDeviceUtil.getInfoFromLocalDeviceEntity(localDevice);
            }

            Bundle bndl = getIntent().getExtras();
            if (bndl != null) {
                // Launch extras can ask for the feedback dialog or for the setup-mode attention
                // dialog to appear immediately.
                if (bndl.getBoolean("identify_feedback_count", Boolean.FALSE)) {
                    showFeedbackDialog(PrinterDashboardActivity.this, Boolean.TRUE, PrinterDashboardActivity.this);
                }
                if (bndl.getBoolean("setup_in_progress_alert", Boolean.FALSE)) {
                    showPrinterInSetupModeDuringNFCAuth(localDevice);
                }
                isP2pTempConnectionOtherNetworks = bndl.getBoolean("is_p2p_temp_connection_other_network_flow", Boolean.FALSE);
                isP2pTempConnectionOnSetup = bndl.getBoolean("is_p2p_temp_connection_setup_flow", Boolean.FALSE);
                // A network callback is registered only for temporary P2P connections, which are
                // the ones later torn down by the disconnect prompt.
                if (isP2pTempConnectionOtherNetworks || isP2pTempConnectionOnSetup) {
                    initConnectivityManager();
                }
                if (getIntent().hasExtra(KEY_IS_NEW_DEVICE)) {
                    isNewDevice = getIntent().getBooleanExtra(KEY_IS_NEW_DEVICE, false);
                }
                // LAUNCH_TYPE selects the workflow. NFC_TAG_LAUNCHER gives NFC_AUTHENTICATION,
                // QR_CODE_ADDRESS_LAUNCHER gives QR_CODE_AUTHENTICATION, and any other value or a
                // missing extra gives AUTO_AUTHENTICATION. With no extras at all it stays NONE
                // until retrieveDashboardDetails changes it to AUTO.
                if (getIntent().hasExtra("LAUNCH_TYPE")) {
                    String launchType = getIntent().getStringExtra("LAUNCH_TYPE");
                    if ((launchType != null) && (launchType.equals(LaunchScenario.NFC_TAG_LAUNCHER.name()))) {
                        launchScenario = LaunchScenario.valueOf(launchType);
                        authenticationWorkflow = AuthenticationWorkflow.NFC_AUTHENTICATION;
                    } else if ((launchType != null) && (launchType.equals(LaunchScenario.QR_CODE_ADDRESS_LAUNCHER.name()))) {
                        launchScenario = LaunchScenario.valueOf(launchType);
                        authenticationWorkflow = AuthenticationWorkflow.QR_CODE_AUTHENTICATION;
                    } else {
                        authenticationWorkflow = AuthenticationWorkflow.AUTO_AUTHENTICATION;
                    }

                } else {
                    authenticationWorkflow = AuthenticationWorkflow.AUTO_AUTHENTICATION;
                }
            }


            // initViews must run before initData, because initData and updatePrinterInfo write
            // into printerInfoBinding and use login_model.
            allowExpandableAppbar();
            initViews();
            initData();
            retrieveDashboardDetails();
            initInAppUpdate();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception onCreate In PrinterDashboard");
            // Leaves the screen through the back dispatcher, so it goes through the same path as a
            // user back press rather than a plain finish.
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
        // Created after the try block, so it exists even when setup failed.
        // initShakeSensorCallback also recreates it if it is missing.
        shakeSensorUtil = new ShakeSensorUtil(this, this);
    }


    /**
     * First step of the load chain. With no stored sys-object id, it fetches that id first and
     * then comes back here. Otherwise it reads the description over SNMP, and both success and
     * failure continue to findLos, failure with null.
     */
    private void getSysDescAndFindLos() {
        if (localDevice.getIpAddress() == null) return;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "getSysDescAndFindLos: Local Device: " + localDevice.getSysObjectId());
        if (localDevice.getSysObjectId() == null) {
            getSysObjectIdAndFindLos();
        } else {
            SysDescHelper.getInstance().
                    getSysDesc(localDevice.getIpAddress(), new SysDescListener() {
                        @Override
                        public void sysDescSuccess(Map<String, String> sysDesc) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "getSysDescAndFindLos: SYS_DESC call was Success.");
                            // The description is saved on the entity only when non-empty, but
                            // findLos receives the raw value and overwrites the field with it
                            // anyway.
                            String sysDescAttribute = sysDesc.get("1.3.6.1.2.1.1.1.0");
                            if (sysDescAttribute !=null && !sysDescAttribute.isEmpty() && localDevice != null) {
                                localDevice.setSysDesc(sysDescAttribute);
                            }
                            findLos(sysDescAttribute);
                        }

                        @Override
                        public void sysDescFailure(int reason) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "getSysDescAndFindLos: SYS_DESC call failed. Falling back to Default Class.");
                            findLos(null);
                        }
                    });
        }
    }

    /**
     * Resolves the level-of-service model from the sys-object id and description. A non-null model
     * is stored on the entity, the friendly name is requested without a spinner, and updateData
     * runs on the UI thread. A null model stops the chain there, and the cards stay as first
     * built.
     */
    private void findLos(String sysDesc) {
        localDevice.setSysDesc(sysDesc);
        LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(
                getApplicationContext(), model -> {
            if (model != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "findLos: Printer LOS: " + model.getServiceType());
                localDevice.setLevelOfServiceModel(model);
                getPrinterFriendlyName(false);
                runOnUiThread(this::updateData);
            }
        }, localDevice.getSysObjectId(), sysDesc);
        levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
    }

    /**
     * Fetches the sys-object id over SNMP, stores it on the entity and persists it. It then
     * re-enters getSysDescAndFindLos, which with the id now set takes the description branch. A
     * failure ends the initial load and clears the progress state on the UI thread.
     */
    private void getSysObjectIdAndFindLos() {
        if (localDevice.getIpAddress() == null) return;
        SysObjectHelper sysObjectHelper = new SysObjectHelper();
        sysObjectHelper.getSysObject(localDevice.getIpAddress(),
                new SysObjectListener() {
                    @Override
                    public void sysObjectSuccess(Map<String, String> sysObjectData) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "getSysObjectIdAndFindLos: SysObject Call Success.");
                        localDevice.setSysObjectId(sysObjectData
                                .get("1.3.6.1.2.1.1.2.0"));
                        LocalDeviceUtil.updateSysObjectId(localDevice);
                        getSysDescAndFindLos();
                    }

                    @Override
                    public void sysObjectFailure(String ipAddress, int reason) {
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "getSysObjectIdAndFindLos: SysObject Call Failed" + reason);
                        runOnUiThread(() -> {
                            initialLoadingInProgress = false;
                            onAppProgressStop();
                        });
                    }
                });
    }


    /**
     * The app bar title is fixed to the My Printers label, while the subtitle carries the printer
     * name.
     */
    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_MY_PRINTERS);
        }
    }

    /**
     * Back handling, checked in order. A P2P connection from other networks or from setup asks
     * before disconnecting. A changed setup tag returns to the printer list in setup mode. As the
     * task root it clears the new-device flag and opens the printer list first. Otherwise the
     * activity simply finishes.
     */
    public void onBackPressedCallback() {
        this.runOnUiThread(() -> {
            if (isP2pTempConnectionOtherNetworks) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Temporary P2P connection from other networks. Showing disconnect dialog.");
                showWifiDisconnectAlert(getString(R.string.SDE_ATTENTION),
                        getString(R.string.SDE_WOULD_LIKE_DISCONNECT, getString(R.string.SDE_WIFI_2)));
            } else if (isP2pTempConnectionOnSetup) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Temporary P2P connection from setup flow. Showing disconnect dialog.");
                showWifiDisconnectAlert(getString(R.string.SDE_ATTENTION),
                        getString(R.string.SDE_WOULD_LIKE_SWITCH));
            } else if (setupTagOnMyPrintersChanged) {
                returnToMyPrintersAndClearSetupTag();
            } else if (isTaskRoot()) {
                // Being the task root means nothing sits beneath this screen, so the printer list
                // is started before finishing to avoid leaving the app.
                FavoritesManager.updateNewlyAddedLocalDevice(PrinterDashboardActivity.this,
                        localDevice.getDeviceID(),
                        false);
                Intent printerIntent = new Intent(PrinterDashboardActivity.this, PrintersActivity.class);
                printerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(printerIntent);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * Keeps the bell item so later alert results can change its icon. Until the menu is created
     * the item is null, and updateAlertNotificationImage skips it.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alert_menu, menu);
        alertMenu = menu.findItem(R.id.alert_notifications);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Ignores both arguments and always registers an enabled callback that routes to
     * onBackPressedCallback.
     */
    @Override
    protected void registerOnBackPressed(boolean enabled, OnBackPressedCallback callback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);

    }

    /**
     * Opens the notifications screen for a result, which is ignored while the dashboard is
     * disabled. The returned alert count is handled under ALERT_NOTIFICATION_INTENT in
     * onActivityResult.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.alert_notifications) {
            if (isViewDisabled()) {
                return Boolean.FALSE;
            }
            Intent intent = new Intent(this,
                    PrinterNotificationActivity.class);
            intent.putExtra("DEVICE_NAME",
                    (!TextUtils.isEmpty(localDevice.getPrinterFriendlyName())) ? localDevice.getPrinterFriendlyName() : localDevice.getName());
            intent.putExtra("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
            // The sys-object id is added only when the LOS model carries one, so the receiver must
            // handle its absence.
            if (localDevice != null && localDevice.getLevelOfServiceModel() != null && localDevice.getLevelOfServiceModel().getSysObjectId() != null) {
                intent.putExtra("SYS_OBJECT_ID", localDevice.getLevelOfServiceModel().getSysObjectId());
            }
            intent.putExtra("DEVICE_SHORT_NAME", getDeviceShortName());
            intent.putExtra("PRINTER_IP_ADDRESS", printerIPAddress);
            intent.putExtra("Level_of_service", localDevice.getLevelOfServiceModel());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openActivityForResult(item.getActionView(),
                    intent, ALERT_NOTIFICATION_INTENT);
            // Opening notifications counts as a device action, so the printer's "new" tag is
            // cleared.
            disableNewTag(printerUtil.getCleanDeviceId(localDevice.getDeviceID()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any description read still running on the shared SysDescHelper executor before the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (SysDescHelper.getInstance().getSysDescReadExecutor() != null) {
            SysDescHelper.getInstance().getSysDescReadExecutor().cancel();
        }
        super.onDestroy();
    }

    /**
     * ProgressListener hooks. The dialog is kept in the same progressDialog field that
     * showProgress and clearProgressDialogAlert use.
     */
    @Override
    public void showProgressBar() {
        progressDialog = AlertDialogUtil
                .showProgressAlert(PrinterDashboardActivity.this,
                        "",
                        getString(R.string.SDE_SENDING_PRINTER),
                        null,
                        null);
    }

    @Override
    public void removeProgressBar() {
        // Dismissing is skipped once the activity is finishing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * First paint from the stored entity, before any network reply, so the name, status, location
     * and IP appear at once.
     */
    private void initData() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "initData: updatePrinterInfo() called from initData() -> " + localDevice.getAddress1());
        updatePrinterInfo();
        printerInfoBinding.txtIpAddress.setText(localDevice.getIpAddress());
    }

    /**
     * Runs on the UI thread after the LOS model is known. It refreshes the header, then starts the
     * alert walk, status lookup, IPP attribute fetch and scan check, each replying asynchronously.
     * It also gives the login model the current entity and tells it whether this was an NFC or QR
     * launch.
     */
    private void updateData() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "updateData: updatePrinterInfo() Called from updateData: " + localDevice.getAddress1());
        updatePrinterInfo();
        updateAlerts();
        updatePrinterStatus();
        showLOSAlert();
        ShowMenuBasedOnLOS();
        getPrinterDetails();
        checkIfPrinterCapableOfScan();
        if (login_model != null && localDevice != null) {
            login_model.localDevice = localDevice;
            login_model.onLoadingPrinterDashboard(authenticationWorkflow == AuthenticationWorkflow.NFC_AUTHENTICATION || authenticationWorkflow == AuthenticationWorkflow.QR_CODE_AUTHENTICATION);
            login_model.configureRemovePrinter(login_model.localDevice.getDeviceID());
        }
    }

    /**
     * Only the walk's failure path stops the progress indicator here. On success the indicator is
     * left to the other callbacks of the same load.
     */
    private void updateAlerts() {
        onAppProgressStart();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Fetching alert status using SNMP walk.");
        // Performing SNMP walk to fetch the printer alerts
        new SnmpWalkExecutor(snmpWalkResponseListener).execute(TARGET_ALERT,
                printerIPAddress,
                TARGET_ALERT_OID,
                2);
    }

    /**
     * Maps the LOS service type to card visibility. "C" hides the print card, while "B", "A" and
     * any other value show all four of print, supplies, support and settings. Each branch rebuilds
     * the cards.
     */
    private void ShowMenuBasedOnLOS() {
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null) {
            switch (localDevice.getLevelOfServiceModel().getServiceType()) {
                case "C":
                    isDeviceSettingsOptionsAreVisible = Boolean.TRUE;
                    isPrintOptionsAreVisible = Boolean.FALSE;
                    isSupportOptionsAreVisible = Boolean.TRUE;
                    isSuppliesOptionsAreVisible = Boolean.TRUE;
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Inside ShowMenuBasedOnLOS -> LOS: C");
                    setupPrinterOption();
                    break;

                case "B":
                    isDeviceSettingsOptionsAreVisible = Boolean.TRUE;
                    isPrintOptionsAreVisible = Boolean.TRUE;
                    isSupportOptionsAreVisible = Boolean.TRUE;
                    isSuppliesOptionsAreVisible = Boolean.TRUE;
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Inside ShowMenuBasedOnLOS -> LOS: B");
                    setupPrinterOption();
                    break;

                case "A":
                default:
                    isDeviceSettingsOptionsAreVisible = Boolean.TRUE;
                    isPrintOptionsAreVisible = Boolean.TRUE;
                    isSupportOptionsAreVisible = Boolean.TRUE;
                    isSuppliesOptionsAreVisible = Boolean.TRUE;
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Inside ShowMenuBasedOnLOS -> LOS: "
                                    + localDevice.getLevelOfServiceModel().getServiceType());
                    setupPrinterOption();
                    break;
            }
        }
    }

    /**
     * Shown only for a newly added printer whose service type is "B" or "C", and only once.
     * Continue clears the new-device flag in favorites and here. Any exception while preparing the
     * dialog leaves the screen through the back dispatcher.
     */
    private void showLOSAlert() {
        try {
            if (isNewDevice &&
                    localDevice != null &&
                    localDevice.getLevelOfServiceModel() != null &&
                    (localDevice.getLevelOfServiceModel().getServiceType().equals("B")
                            || localDevice.getLevelOfServiceModel().getServiceType().equals("C")) &&
                    !isLOSAlertShownAtleastOnce) {
                // Set before the dialog opens, so another updateData run while it is showing does
                // not stack a second copy.
                isLOSAlertShownAtleastOnce = Boolean.TRUE;
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Showing LOS Alert for printer Not LOS-A & Printer newly Added");
                AlertDialogUtil.showAlert(PrinterDashboardActivity.this,
                        getString(R.string.SDE_SUPPORTED_FEATURES_LC),
                        getString(R.string.SDE_SOME_PCTFEATURES_MAY, getString(R.string.app_name)).concat(" ")
                                .concat(getString(R.string.SDE_MONITORING_ORDERING_SUPPLIES)),
                        getString(R.string.SDE_CONTINUE_UC),
                        (dialog, which) -> {
                            FavoritesManager.updateNewlyAddedLocalDevice(PrinterDashboardActivity.this,
                                    printerUtil.getCleanDeviceId(localDevice.getDeviceID()),
                                    false);
                            isNewDevice = Boolean.FALSE;
                            dialog.dismiss();
                        }
                );
            }
        } catch (Exception e) {
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception " + "showLOSAlert()" + "- message: " + e.getMessage());
        }

    }

    /**
     * DeviceStatusManager replies through onDeviceStatusReceived, which swaps in a fresh entity
     * and re-enables the dashboard.
     */
    private void updatePrinterStatus() {
        if (xeroxLocalDeviceInfo == null && localDevice != null) {
            xeroxLocalDeviceInfo = LocalDeviceUtil.getInfoFromLocalDeviceEntity(localDevice);
        }
        new DeviceStatusManager(this, PrinterDashboardActivity.this)
                .lookForDeviceStatus(xeroxLocalDeviceInfo);
    }

    /**
     * Refreshes the header from the current entity. The status text and icon change only when a
     * precise status message exists, so an entity without one keeps the previous status. It relies
     * on login_model, which initViews creates.
     */
    private void updatePrinterInfo() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "updatePrinterInfo: Location: " + localDevice.getAddress1());
        // Name and Status
        if (localDevice.getPrinterStatus() != null && localDevice.getPrinterStatus().PreciseDeviceStateMessage != null) {
            XeroxPrinterStatus printerStatus = localDevice.getPrinterStatus();
            printerInfoBinding.txtPrinterStatus.setText(printerStatus.PreciseDeviceStateMessage);
            printerInfoBinding.ivPrinterStatusIcon.setImageResource(printerUtil.getSNMPPrinterStatusImage(printerStatus.PreciseDeviceState));
        }

        if (localDevice.getName() != null) {
            printerInfoBinding.txtName.setVisibility(View.VISIBLE);
            printerInfoBinding.txtName.setText(localDevice.getName());
        } else {
            printerInfoBinding.txtName.setVisibility(View.GONE);
        }

        updatePrinterFriendlyLocation();

        login_model.setLocalDevice(localDevice);

        showPrinterImage();
    }

    /**
     * Shows the address line as the location, or hides the field when there is no address.
     */
    private void updatePrinterFriendlyLocation() {
        if (printerInfoBinding == null) return;
        if (localDevice != null && localDevice.getAddress1() != null) {
            printerInfoBinding.txtLocation.setText(localDevice.getAddress1());
            setViewVisibility(Boolean.TRUE,
                    printerInfoBinding.txtLocation);
        } else {
            setViewVisibility(Boolean.FALSE,
                    printerInfoBinding.txtLocation);
        }
    }

    /**
     * Loads the image asynchronously from the entity's icon list keyed by device id. The callback
     * writes the bitmap into the header.
     */
    private void showPrinterImage() {
        if (localDevice == null) return;
        new PrinterUtil().getPrinterImage(localDevice.printerIcons, localDevice.getDeviceID(), bitmap -> {
            printerInfoBinding.printerIcon.setImageBitmap(bitmap);
        });
    }

    /**
     * @param alertsAvailable True if priority alerts are available
     */
    private void updateAlertNotificationImage(boolean alertsAvailable) {
        // Posted to the main looper because it is reached both from the SNMP listener and from
        // activity results.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (alertMenu != null) {
                alertMenu.setIcon(ContextCompat.getDrawable(this,
                        alertsAvailable ? R.drawable.xglyph_bell_with_dot_2t_24 : R.drawable.xglyph_bell_2t_24));
            }
        });
    }


    /**
     * Applies one visibility value to any number of views. Hidden views use GONE, so they take no
     * layout space.
     */
    private void setViewVisibility(boolean isVisible, View... view) {
        for (View v : view) {
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Initialize the views
     */
    private void initViews() {
        activityBinding = DataBindingUtil.bind(findViewById(R.id.collapsing_container));
        printerInfoBinding = DataBindingUtil.bind(findViewById(R.id.printer_info_view));
        loginStatusBinding = DataBindingUtil.bind(findViewById(R.id.login_profile_view));
        login_model = new ViewModelProvider(this).get(LoginStatusViewModel.class);


        if (loginStatusBinding != null) {
            loginStatusBinding.setLifecycleOwner(PrinterDashboardActivity.this);
            // 15 is the binding variable id of the login status view model
            loginStatusBinding.setVariable(15, login_model);
        }


        checkWhatsNewBottomSheet();

        dashboardCardListBinding = DataBindingUtil.bind(findViewById(R.id.dashboard_card_view));
        if (activityBinding == null || printerInfoBinding == null || dashboardCardListBinding == null) {
            return;
        }
        // The dashboard starts disabled. isViewDisabled then makes the card handlers return until
        // onDeviceStatusReceived enables it.
        setViewEnabled(Boolean.FALSE);
        // Pull-to-refresh reruns the whole load chain from the SNMP step.
        activityBinding.swipeRefreshContainer.setOnRefreshListener(this::retrieveDashboardDetails);
        setAppbarSubTitle(deviceName);
        setupPrinterOption();
        // Tapping the header or the detail icon opens the status page and counts as a device
        // action, which clears the "new" tag.
        printerInfoBinding.getRoot().setOnClickListener(v -> {
            disableNewTag(printerUtil.getCleanDeviceId(localDevice.getDeviceID()));
            setUpShowMoreDetails();
        });
        printerInfoBinding.printerDetail.setOnClickListener(v -> {
            disableNewTag(printerUtil.getCleanDeviceId(localDevice.getDeviceID()));
            setUpShowMoreDetails();
        });
        activityBinding.removePrinterDashboard.setOnClickListener(v -> removePrinter());
        activityBinding.removePrinterDashboard.setVisibility(View.VISIBLE);

        // Clears any placeholder status until a real status arrives.
        printerInfoBinding.ivPrinterStatusIcon.setImageResource(0);
        printerInfoBinding.txtPrinterStatus.setText(null);
        printerInfoBinding.txtPrinterStatus.setTextAppearance(R.style.SubTitle1_Black87_Medium);

    }

    // login profile start
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrayType {
        String NORMAL = "NORMAL";
        String BYPASS = "BYPASS";
    }

    /**
     * Registers four observers on the login model, all tied to this activity's lifecycle. They
     * handle the request to show the login screen, a chosen login profile, auth alert screens and
     * setup mode. Each call adds another set of observers.
     */
    private void loginStatusObserver() {


        // With no NFC hardware the login screen opens directly. The NFC-disabled alert appears
        // only when NFC is off, the popup was not dismissed for good, the tutorial's don't-remind
        // flag is set, and this is not a QR launch. Otherwise the login screen opens. The request
        // is then reset to false so it does not fire again.
        login_model.getShowLoginProfile().observe(PrinterDashboardActivity.this, show_login -> {
            if ((show_login != null && show_login)) {
                NFCUtil nfcUtil = new NFCUtil();
                if (!nfcUtil.isNFCAvailable(PrinterDashboardActivity.this)) {
                    showLoginProfileScreen();
                    login_model.showLoginProfile(false);
                } else {
                    boolean dontRemindMeKnowledgeBaseScreen = SharedPreferenceUtils.getBoolean(PrinterDashboardActivity.this, "nfc_disabled_don_t_remind_me_tutorial_screen");
                    boolean dontRemindMePopup = SharedPreferenceUtils.getBoolean(PrinterDashboardActivity.this, "nfc_disabled_don_t_remind_me_popup");
                    if (nfcUtil.isNFCEnabled(PrinterDashboardActivity.this)
                            || dontRemindMePopup
                            || !dontRemindMeKnowledgeBaseScreen
                            || (isQRCodeMAipFlow())) {
                        showLoginProfileScreen();

                    } else {
                        showNFCDisabledAlert();
                    }
                    login_model.showLoginProfile(false);
                }
            }
        });


        // A non-null profile runs the one login step that matches the pending workflow, only while
        // a new mobile auth request is allowed. The workflow then resets to NONE, so the step runs
        // once. AUTO_AUTHENTICATION and NONE match no branch. A null profile on an NFC or QR
        // launch opens the login screen instead.
        login_model.getLoginProfile().observe(PrinterDashboardActivity.this, login_detail -> {
            if (login_detail != null) {
                if (authenticationWorkflow.getId() == AuthenticationWorkflow.NFC_AUTHENTICATION.getId() && login_model.isNewMobileAuthRequestAllowed()) {
                    login_model.handleNFCAuthenticate();
                    authenticationWorkflow = AuthenticationWorkflow.NONE;
                } else if (authenticationWorkflow.getId() == AuthenticationWorkflow.QR_CODE_AUTHENTICATION.getId() && login_model.isNewMobileAuthRequestAllowed()) {
                    login_model.handleQRCodeAuthenticate();
                    authenticationWorkflow = AuthenticationWorkflow.NONE;
                } else if (authenticationWorkflow.getId() == AuthenticationWorkflow.FIND_ONLY_USER_LOGGED_IN.getId() && login_model.isNewMobileAuthRequestAllowed()) {
                    login_model.handleIsUserLoggedIn(Boolean.TRUE);
                    authenticationWorkflow = AuthenticationWorkflow.NONE;
                } else if (authenticationWorkflow.getId() == AuthenticationWorkflow.REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN.getId() && login_model.isNewMobileAuthRequestAllowed()) {
                    login_model.handleIsUserLoggedIn(Boolean.FALSE);
                    authenticationWorkflow = AuthenticationWorkflow.NONE;
                } else if (authenticationWorkflow.getId() == AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN.getId() && login_model.isNewMobileAuthRequestAllowed()) {
                    login_model.handleLogin();
                    authenticationWorkflow = AuthenticationWorkflow.NONE;
                }
            } else if ((launchScenario == LaunchScenario.NFC_TAG_LAUNCHER || launchScenario == LaunchScenario.QR_CODE_ADDRESS_LAUNCHER) && login_model.isNewMobileAuthRequestAllowed()) {
                showLoginProfileScreen();
            }

        });


        // Every branch dismisses the previous login dialog before showing its own, so only one
        // dialog is held in loginAlertDialog at a time. isTapLogin separates NFC and QR launches
        // from manual ones in the analytics names.
        login_model.getAuthInfoAlertScreen().observe(PrinterDashboardActivity.this, authInfoAlertData -> {
            boolean isTapLogin = (launchScenario == LaunchScenario.NFC_TAG_LAUNCHER || launchScenario == LaunchScenario.QR_CODE_ADDRESS_LAUNCHER);
            if (login_model.localDevice != null) {
                login_model.configureRemovePrinter(login_model.localDevice.getDeviceID());
            }
            String printer_friendly_name = "";
            if (login_model.getLoginProfile().getValue() != null) {
                printer_friendly_name = login_model.getLoginProfile().getValue().getName();
            }
            // The printer is in setup mode: it shows the attention dialog that sends the user back
            // to the printer list.
            if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.ISW_MODE) {
                showPrinterInSetupModeDuringNFCAuth(localDevice);
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName(isTapLogin ? "xea3a_nfc_tap_login_printer_in_diw_mode" : "xea3a_manual_login_printer_in_diw_mode"));
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.CARD_DISABLED ||
                    authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.FIRM_WARE_UPGRADE_REQUIRED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "mobile auth card is disabled or firmware is not supported or device is in ISW mode");
                dismissLoginAlertDialog();
                Intent intent = new Intent(PrinterDashboardActivity.this, LoginProfileHomeActivity.class);
                if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.CARD_DISABLED) {
                    intent.putExtra("type_of_login_info_screen", LoginProfileInfoViewType.CARD_DISABLED_INFO.getId());
                } else {
                    intent.putExtra("type_of_login_info_screen", LoginProfileInfoViewType.FIRMWARE_NOT_SUPPORTED_INFO.getId());
                    intent.putExtra("firmware_upgrade_link", login_model.getFirmwareUpgradeKnowledgeBase());
                }
                intent.putExtra("workflow_monitor", WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.getId());
                intent.putExtra("DEVICE_SERIAL_NUMBER", localDevice.getSerialNumber());
                // requireNonNull throws when checkPrinterModel returns null for the printer class,
                // and the entity must already have a LOS model.
                intent.putExtra("FIRMWARE_VERSION", LevelOfServiceUtil.getFirmwareVersion(localDevice.getSysDesc(),
                        Objects.requireNonNull(LevelOfServiceUtil.checkPrinterModel(localDevice.getLevelOfServiceModel().getPrinterClass()))));
                intent.putExtra("SYS_OBJECT_ID", localDevice.getSysObjectId());
                openActivityWithRaiseUpAndDownAnimation(getRootView(), intent);
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGIN_DEVICE_CONNECTION_ERROR
                    || authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGIN_DATE_TIME_MISMATCH
                    || authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGIN_FOLLOW_LUI_INSTRUCTION) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Mobile auth login failed. Connection failed error.");
                dismissLoginAlertDialog();
                String alert_screen_message = getString(login_model.getAlertScreenMessage(authInfoAlertData.getAlertScreen()));
                loginAlertDialog = AlertDialogUtil.showAlert(this,
                        getString(R.string.SDE_UNABLE_LOG_IN),
                        alert_screen_message,
                        getString(R.string.SDE_RETRY1),
                        (dialog, which) -> {
                            login_model.handleOnMobileAuthRetry(authInfoAlertData.getResumeWorkflow());
                            dialog.dismiss();
                        },
                        getString(R.string.b_cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        });


                // Records the failure with the serial number, firmware version and sys-object id,
                // and uses the alert screen name as the comment.
                AnalyticsWrapper.recordLoginBuilder(FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance().
                        setItemName(isTapLogin ? "xea1b_nfc_tap_login_failed" : "xea1b_manual_login_failed").
                        setSerialNumber(localDevice.getSerialNumber()).
                        setFirmwareVersion(LevelOfServiceUtil.getFirmwareVersion(localDevice.getSysDesc(),
                                Objects.requireNonNull(LevelOfServiceUtil.checkPrinterModel(localDevice.getLevelOfServiceModel().getPrinterClass())))).
                        sysObject(localDevice.getSysObjectId()).
                        setComment(authInfoAlertData.getAlertScreen().name()));
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGOUT_DEVICE_CONNECTION_ERROR
                    || authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGOUT_DATE_TIME_MISMATCH
                    || authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGOUT_FOLLOW_LUI_INSTRUCTION) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Mobile auth logout failed. Connection failed error.");
                dismissLoginAlertDialog();
                String alert_screen_message = getString(login_model.getAlertScreenMessage(authInfoAlertData.getAlertScreen()));
                loginAlertDialog = AlertDialogUtil.showAlert(this,
                        getString(R.string.SDE_UNABLE_LOG_OUT1),
                        alert_screen_message,
                        getString(R.string.SDE_RETRY1),
                        (dialog, which) -> {
                            login_model.handleOnMobileAuthRetry(authInfoAlertData.getResumeWorkflow());
                            dialog.dismiss();
                        },
                        getString(R.string.b_cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        });


                AnalyticsWrapper.recordLoginBuilder(FirebaseAnalyticsBuilder.FADeviceDetailBuilder.newInstance().
                        setItemName(isTapLogin ? "xea1b_nfc_tap_logout_failed" : "xea1b_manual_logout_failed").
                        setSerialNumber(localDevice.getSerialNumber()).
                        setFirmwareVersion(LevelOfServiceUtil.getFirmwareVersion(localDevice.getSysDesc(),
                                Objects.requireNonNull(LevelOfServiceUtil.checkPrinterModel(localDevice.getLevelOfServiceModel().getPrinterClass())))).
                        sysObject(localDevice.getSysObjectId()).
                        setComment(authInfoAlertData.getAlertScreen().name()));
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGGING_IN) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Logging In now.");
                dismissLoginAlertDialog();
                loginAlertDialog = AlertDialogUtil.showProgressCustomTitleAlert(this, getString(R.string.SDE_LOGGING_SECURELY), printer_friendly_name,
                        getString(R.string.SDE_OK),
                        (dialog, which) -> dialog.dismiss());
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.VERIFYING_REGISTRATION) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Verifying registration and logging in.");
                dismissLoginAlertDialog();
                loginAlertDialog = AlertDialogUtil.showProgressCustomTitleAlert(this, getString(R.string.SDE_VERIFYING_REGISTRATION), printer_friendly_name,
                        getString(R.string.SDE_OK),
                        (dialog, which) -> dialog.dismiss());
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.LOGGING_OUT) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Logging Out now.");
                dismissLoginAlertDialog();
                loginAlertDialog = AlertDialogUtil.showProgressCustomTitleAlert(this, getString(R.string.SDE_SECURELY_LOGGING_OUT),
                        getString(R.string.SDE_CAN_ALSO_CONFIRM),
                        getString(R.string.SDE_OK),
                        (dialog, which) -> dialog.dismiss());
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.COMMUNICATING_PRINTER) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Mobile Auth Communicating with Printer.");
                dismissLoginAlertDialog();
                loginAlertDialog = AlertDialogUtil.showProgressCustomTitleAlert(this, getString(R.string.SDE_COMMUNICATING_PRINTER1));
            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.NFC_COMMUNICATION_ERROR_DATE_TIME_MISMATCH) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "NFC Communication error. Date and time mismatch.");
                dismissLoginAlertDialog();
                String alert_screen_message = getString(login_model.getAlertScreenMessage(authInfoAlertData.getAlertScreen()));
                loginAlertDialog = AlertDialogUtil.showAlert(this,

                        getString(R.string.SDE_COMMUNICATION_ERROR),
                        alert_screen_message,
                        getString(R.string.SDE_RETRY1),
                        (dialog, which) -> {
                            login_model.handleOnMobileAuthRetry(authInfoAlertData.getResumeWorkflow());
                            dialog.dismiss();
                        },
                        getString(R.string.b_cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        });


            } else if (authInfoAlertData.getAlertScreen() == AuthInfoAlertScreen.QR_CODE_COMMUNICATION_ERROR_DATE_TIME_MISMATCH) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "QR Code login Communication error. Date and time mismatch.");
                dismissLoginAlertDialog();
                String alert_screen_message = getString(login_model.getAlertScreenMessage(authInfoAlertData.getAlertScreen()));
                loginAlertDialog = AlertDialogUtil.showAlert(this,

                        getString(R.string.SDE_COMMUNICATION_ERROR),
                        alert_screen_message,
                        getString(R.string.SDE_RETRY1),
                        (dialog, which) -> {
                            login_model.handleOnMobileAuthRetry(authInfoAlertData.getResumeWorkflow());
                            dialog.dismiss();
                        },
                        getString(R.string.b_cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        });


            } else {
                dismissLoginAlertDialog();
                Log.i(TAG, "getAuthInfoAlertScreen ");
            }
        });


        // Setup-mode changes go to checkPrinterSetupTagInNFCList, which may arrange for back to
        // return to the printer list.
        login_model.isInSetupModeLiveData().observe(PrinterDashboardActivity.this, this::checkPrinterSetupTagInNFCList);
    }

    /**
     * Three-button alert. Don't remind me saves a preference, the settings button opens the NFC
     * settings screen, and Continue opens the login screen. Only the first and third go on to
     * login.
     */
    private void showNFCDisabledAlert() {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("nfc_disabled_pop_up")
                .setScreenClass(getClass().getSimpleName()));
        dismissLoginAlertDialog();
        AlertDialogUtil.showAlertWithThreeButtons(PrinterDashboardActivity.this,
                getString(R.string.SDE_PCTIS_DISABLED, getString(R.string.nfc)),
                getString(R.string.SDE_TO_LOG_PRINTERS, getString(R.string.nfc)).concat("\n\n").concat(getString(R.string.SDE_CAN_CONTINUE_LOG, getString(R.string.app_name), getString(R.string.nfc))),
                getString(R.string.SDE_DONT_REMIND_ME1),
                this::onDontRemindMeClicked,
                getString(R.string.SDE_PCTSETTINGS, getString(R.string.nfc)),
                this::onOpenNFCSettingsClicked,
                getString(R.string.b_continue), this::onContinueClicked);
    }

    /**
     * Opens the system NFC settings screen without opening the login screen.
     */
    private void onOpenNFCSettingsClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intentNFCSettings = new Intent(Settings.ACTION_NFC_SETTINGS);
        startActivity(intentNFCSettings);
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_nfc_disabled_open_nfc_settings"));
    }

    /**
     * Dialog overload of onContinueClicked, separate from the no-argument what's-new callback with
     * the same name.
     */
    private void onContinueClicked(DialogInterface dialog, int which) {

        dialog.dismiss();
        showLoginProfileScreen();
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_nfc_disabled_continue"));
    }

    /**
     * Saving this preference makes later login requests skip the NFC-disabled popup (see the check
     * in loginStatusObserver).
     */
    private void onDontRemindMeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        SharedPreferenceUtils.setBoolean(PrinterDashboardActivity.this, "nfc_disabled_don_t_remind_me_popup", Boolean.TRUE);
        showLoginProfileScreen();
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_nfc_disable_dont_remind_me"));
    }

    /**
     * Opens the login profile screen for a result. The chosen profile comes back under
     * LOGIN_PROFILE_SCREEN_REQUEST_CODE in onActivityResult. Like the info-screen path, it needs a
     * LOS model and a non-null printer model.
     */
    private void showLoginProfileScreen() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "mobile auth card is disabled or firmware is not supported or device is in ISW mode");
        Intent intent = new Intent(this, LoginProfileHomeActivity.class);
        intent.putExtra("workflow_monitor", WorkflowMonitor.NAVIGATION_FORM_PRINTER_DASHBOARD.getId());
        intent.putExtra("deviceId", localDevice.getDeviceID());
        intent.putExtra("deviceIPAddress", localDevice.getIpAddress());
        intent.putExtra("DEVICE_SERIAL_NUMBER", localDevice.getSerialNumber());
        intent.putExtra("FIRMWARE_VERSION", LevelOfServiceUtil.getFirmwareVersion(localDevice.getSysDesc(),
                Objects.requireNonNull(LevelOfServiceUtil.checkPrinterModel(localDevice.getLevelOfServiceModel().getPrinterClass()))));
        intent.putExtra("SYS_OBJECT_ID", localDevice.getSysObjectId());
        openActivityWithRaiseUpAndDownAnimationReceiveResult(getRootView(), intent, LoginProfileHomeActivity.LOGIN_PROFILE_SCREEN_REQUEST_CODE);
    }


    /**
     * With a login profile present, the user can remove the printer only, which marks the profile
     * deleted, or remove both, which deletes the profile. Without one, a plain yes or cancel
     * dialog removes the printer.
     */
    private void removePrinter() {
        if (login_model.isRemovePrinterAndProfile()) {
            AlertDialogUtil.showAlertWithThreeButtons(PrinterDashboardActivity.this,
                    getString(R.string.SDE_REMOVE_PRINTER),
                    getString(R.string.SDE_DO_WANT_REMOVE21),
                    getString(R.string.SDE_REMOVE_PRINTER_ONLY1),
                    (dialog, which) -> {

                        dialog.dismiss();
                        login_model.markAsLoginProfileAsDeleted();
                        removePrinterInformation();
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_remove_action_from_dashboard"));

                    },
                    getString(R.string.SDE_REMOVE_BOTH), (dialog, which) -> {
                        dialog.dismiss();
                        login_model.deleteLoginProfile();
                        removePrinterInformation();
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_remove_printer_profile_dashboard"));

                    }, getString(R.string.b_cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else {
            String removePrinterMessage = getString(R.string.SDE_DO_WANT_REMOVE18,
                    getString(R.string.SDE_MY_PRINTERS));
            AlertDialogUtil.showAlert(PrinterDashboardActivity.this,
                    getString(R.string.SDE_REMOVE_PRINTER), removePrinterMessage,
                    getString(R.string.SDE_YES_UC),
                    (dialog, which) -> {
                        dialog.dismiss();
                        removePrinterInformation();
                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_remove_action_from_dashboard"));


                    },
                    getString(R.string.b_cancel), null);
        }

    }

    /**
     * Removes the printer from favorites, secure storage, the image cache and the local supplier
     * history. If an other-network printer id is set, it clears it and disconnects from the
     * printer Wi-Fi, which finishes the screen after a delay. It then leaves through the back
     * dispatcher.
     */
    private void removePrinterInformation() {
        FavoritesManager.removeFromFavoritesById(this, localDevice.getId());
        SecureVaultUtil.getInstance()
                .removeDeviceInformation(PrinterDashboardActivity.this,
                        localDevice.getDeviceID());
        LivePrinterImageLoader.getInstance().deleteImageFile(localDevice.getDeviceID());
        SupplierManagementHelper.Companion.clearSupplierAndOrderHistoryFromLocal(localDevice);
        String otherNetworkDeviceId = AppData.getInstance().getApplication().getOtherNetworkWifiUtils().getOtherNetworkPrinterId();
        if (otherNetworkDeviceId != null) {
            AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
            disConnectFromPrinterWifi();
        }
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        if (dispatcher != null) {
            dispatcher.onBackPressed();
        }
    }


    // login profile end

    private void setupPrinterOption() {
        actionsList.clear();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isPrintOptionsAreVisible :" + isPrintOptionsAreVisible);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isPrintOptionsAreEnabled :" + isPrintOptionsAreEnabled);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isDeviceSettingsOptionsAreVisible :" + isDeviceSettingsOptionsAreVisible);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isDeviceSettingOptionsAreEnabled :" + isDeviceSettingOptionsAreEnabled);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isSupportOptionsAreEnabled :" + isSupportOptionsAreVisible);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "isP2pTempConnection :" + isP2pTempConnectionOtherNetworks);

        if (isScanOptionsAreVisible) {
            actionsList.add(new LargeCardOptionModel(getString(R.string.SDE_SCAN_LC1), null, ContextCompat.getDrawable(PrinterDashboardActivity.this, R.drawable.scan_icon_48),
                    new ColorDrawable(ContextCompat.getColor(PrinterDashboardActivity.this, R.color.dashboardScanToBG)),
                    DEVICE_OPTION_SCAN_TO, isScanOptionsAreEnable, cardOpacity));
        }
        // The print card is added only while the activity is resumed, and adding it also makes
        // sure the shake sensor is set up and registered.
        if (isPrintOptionsAreVisible && isActivityResumed()) {


            actionsList.add(new LargeCardOptionModel(getString(R.string.SDE_PRINT), null, ContextCompat.getDrawable(PrinterDashboardActivity.this, R.drawable.xglyph_print_48),
                    new ColorDrawable(ContextCompat.getColor(PrinterDashboardActivity.this, R.color.dashboardPrintBG)),
                    DEVICE_OPTION_PRINT, isPrintOptionsAreEnabled, 1.0f));
            initShakeSensorCallback();
            if (!shakeSensorUtil.isSensorRegistered()) {
                shakeSensorUtil.initialize();
                shakeSensorUtil.registerShakeEvent();
            }
        }
        if (isSuppliesOptionsAreVisible) {
            actionsList.add(new LargeCardOptionModel(getString(R.string.SDE_ORDER_SUPPLIES), null, ContextCompat.getDrawable(PrinterDashboardActivity.this, R.drawable.xglyph_box_xea_green_cart_48),
                    new ColorDrawable(ContextCompat.getColor(PrinterDashboardActivity.this, R.color.orderSuppliesBg)),
                    DEVICE_OPTION_ORDER_SUPPLIES, isSuppliesOptionsAreEnabled, 1.0f));
        }

        if (isSupportOptionsAreVisible) {
            actionsList.add(new LargeCardOptionModel(getString(R.string.SDE_SUPPORT_CENTER), null, ContextCompat.getDrawable(PrinterDashboardActivity.this, R.drawable.xglyph_support_24),
                    new ColorDrawable(ContextCompat.getColor(PrinterDashboardActivity.this, R.color.dashboardDeviceSupportBG)),
                    DEVICE_OPTION_SUPPORT, isSupportOptionsAreEnabled, 1.0f));
        }
        if (isDeviceSettingsOptionsAreVisible) {
            actionsList.add(new LargeCardOptionModel(getString(R.string.SDE_DEVICE_SETTINGS), null, ContextCompat.getDrawable(PrinterDashboardActivity.this, R.drawable.xglyph_device_settings_horizontal_48),
                    new ColorDrawable(ContextCompat.getColor(PrinterDashboardActivity.this, R.color.dashboardDeviceSettingsBG)),
                    DEVICE_OPTION_DEVICE_SETTINGS, isDeviceSettingOptionsAreEnabled, 1.0f));
        }
        // Every tap clears the printer's "new" tag before dispatching. The device id is read from
        // the entity at click time, so it follows the entity that onDeviceStatusReceived swapped
        // in.
        DashboardOptionSelectionCallback callback = actionOnDashboard -> {
            if (actionOnDashboard == null || actionOnDashboard.getClickedTarget() == null) {
                return;
            }
            String deviceID = printerUtil.getCleanDeviceId(localDevice.getDeviceID());
            switch (actionOnDashboard.getClickedTarget()) {
                case DEVICE_OPTION_PRINT:
                    disableNewTag(deviceID);
                    handlePrint();
                    break;
                case DEVICE_OPTION_SCAN_TO:
                    disableNewTag(deviceID);
                    handleScanTo();
                    break;
                case DEVICE_OPTION_SUPPORT:
                    disableNewTag(deviceID);
                    handleSupport();
                    break;
                case DEVICE_OPTION_DEVICE_SETTINGS:
                    disableNewTag(deviceID);
                    handleDeviceSettings();
                    break;
                case DEVICE_OPTION_ORDER_SUPPLIES:
                    disableNewTag(deviceID);
                    handleOrderSupplies();
                    break;
            }
        };
        DeviceDashboardShowMoreAdapter showMoreAdapter = new DeviceDashboardShowMoreAdapter(actionsList, callback);
        dashboardCardListBinding.dashboardCardList.setAdapter(showMoreAdapter);
    }


    /**
     * With a serial number it opens the toner status screen. Without one it fetches the serial
     * number, saves it to the entity and favorites, and calls itself again, which then takes the
     * first branch. A failed or empty fetch shows a network snackbar.
     */
    private void handleOrderSupplies() {
        if (isViewDisabled()) {
            return;
        }
        if (localDevice != null && localDevice.getSerialNumber() != null && !localDevice.getSerialNumber().isEmpty()) {
            // The fax result is copied onto the entity so the toner screen receives it inside the
            // LOCAL_DEVICE extra.
            localDevice.setPrinterFaxCapable(isPrinterCapableOfFax);
            Intent tonerStatusCountActvity = new Intent(PrinterDashboardActivity.this, TonerStatusActivity.class);
            tonerStatusCountActvity.putExtra("LOCAL_DEVICE", localDevice);
            tonerStatusCountActvity.putExtra("SYS_DESC", localDevice.getSysDesc());
            tonerStatusCountActvity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivity(getRootView(), tonerStatusCountActvity);
        } else {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer Serial Number is empty so order supplies cannot be opened.");
            onAppProgressStart();
            SerialNumberDataSource serialNumberDataSource = new SerialNumberDataSource();
            serialNumberDataSource.getSerialNumber(localDevice.getIpAddress(), (SerialNumberData serialNumberData) -> {
                runOnUiThread(() -> {
                    onAppProgressStop();
                    if (serialNumberData != null && (!serialNumberData.isError()) && (!TextUtils.isEmpty(serialNumberData.getSerialNumber()))) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer serial number loaded :" + serialNumberData.getSerialNumber());
                        localDevice.setSerialNumber(serialNumberData.getSerialNumber());
                        FavoritesManager.updatePrinterSerialNumber(this, localDevice.getDeviceID(), localDevice.getSerialNumber());
                        handleOrderSupplies();
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "Could not load serial number properly");
                        SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                    }
                });

            });
        }

    }

    /**
     * The status page opens only when Wi-Fi is both enabled and connected; otherwise the
     * no-network dialog is shown.
     */
    private void setUpShowMoreDetails() {
        if (isViewDisabled()) {
            return;
        }
        if ((WifiUtil.getInstance().isWifiEnabled()) && (WifiUtil.getInstance().isWifiConnected())) {
            Intent printerStatusIntent = new Intent(this, PrinterStatusActivity.class);
            printerStatusIntent.putExtra("LOCAL_DEVICE", localDevice);
            printerStatusIntent.putExtra("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
            printerStatusIntent.putExtra("SYS_DESC", localDevice.getSysDesc());
            startActivity(printerStatusIntent);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }
    }


    /**
     * Opens the system content picker filtered to the printer's supported MIME types. The type
     * list comes from the IPP list, or from the device info when the list is empty, or from the
     * app's default list when none is available. An empty but non-null list gives an empty array,
     * which is not replaced by the default list.
     */
    private void selectFileToPrint() {
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            final Intent fileSelectIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileSelectIntent.addCategory(Intent.CATEGORY_OPENABLE);
            fileSelectIntent.setType("*/*");
            String[] mimeTypes = null;
            if (deviceOutputDocumentFormatSupported == null || deviceOutputDocumentFormatSupported.isEmpty()) {

                if (xeroxLocalDeviceInfo != null && xeroxLocalDeviceInfo.DeviceCapabilities != null && xeroxLocalDeviceInfo.DeviceCapabilities.DeviceOutputDocumentFormatSupported != null) {
                    deviceOutputDocumentFormatSupported = xeroxLocalDeviceInfo.DeviceCapabilities.DeviceOutputDocumentFormatSupported;
                }
            }
            if (deviceOutputDocumentFormatSupported != null) {
                Object[] mimeTypeObjects = deviceOutputDocumentFormatSupported.toArray();
                // Arrays.copyOf with String[].class turns the Object[] from toArray into the
                // String[] that EXTRA_MIME_TYPES expects.
                mimeTypes = Arrays.copyOf(mimeTypeObjects, mimeTypeObjects.length, String[].class);
                fileSelectIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }

            if (mimeTypes == null) {
                fileSelectIntent.putExtra(Intent.EXTRA_MIME_TYPES, MobilePrintConstants.PRINT_SUPPORT_MIME_TYPES);
            }
            openActivityForResult(getRootView(), fileSelectIntent, SELECT_FILE_REQUEST_CODE);
        } else {
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
        }

    }

    /**
     * Handles three request codes. A file pick is parsed unless cancelled. A notification result
     * updates the bell from its alert count. A login profile result sets the next login step and
     * hands the profile to the model, which triggers the profile observer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            if (resultCode != RESULT_CANCELED) {
                handleOutsideFile(resultData);
            }
        } else if (requestCode == ALERT_NOTIFICATION_INTENT) {
            if (resultCode == RESULT_OK && resultData != null && resultData.hasExtra(ALERT_NOTIFICATION_AVAILABLE_INTENT)) {
                updateAlertNotificationImage(
                        resultData.getIntExtra(ALERT_NOTIFICATION_AVAILABLE_INTENT, 0) > 0 ? Boolean.TRUE : Boolean.FALSE);
            }
        }else if(requestCode == LoginProfileHomeActivity.LOGIN_PROFILE_SCREEN_REQUEST_CODE){
            if (resultData != null) {
                if (resultData.hasExtra("send_login_profile_id")) {
                    Parcelable loginProfile = resultData.getParcelableExtra("send_login_profile_id");
                    if (loginProfile instanceof LoginProfileDetail) {
                        LoginProfileDetail loginDetail = (LoginProfileDetail) loginProfile;
                        // A pending NFC workflow is kept. Otherwise a completed registration
                        // selects SET_LOGIN_FIND_USER_LOGGED_IN and anything else selects
                        // FIND_ONLY_USER_LOGGED_IN.
                        if (authenticationWorkflow != null && authenticationWorkflow != AuthenticationWorkflow.NFC_AUTHENTICATION) {
                            if (resultData.hasExtra("is_login_profile_registration_completed") && resultData.getBooleanExtra("is_login_profile_registration_completed", false)) {
                                authenticationWorkflow = AuthenticationWorkflow.SET_LOGIN_FIND_USER_LOGGED_IN;
                            } else {
                                authenticationWorkflow = AuthenticationWorkflow.FIND_ONLY_USER_LOGGED_IN;
                            }
                        }
                        login_model.setLoginProfile(loginDetail);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, resultData);
        }
    }

    /**
     * Starts the IPP attribute request. The reply comes to onGetDeviceAttributesComplete or
     * onGetDeviceAttributesFailure, which stop the progress started here.
     */
    private void getPrinterDetails() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "fetch printer details - Ipp Call");
        if (localDevice == null) return;
        String printerIP = localDevice.getIpAddress();
        if (printerIP == null) return;
        onAppProgressStart();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Get Printer attributes initiated");

        ippManager.getPrinterAttributes(localDevice.getIpAddress(),
                ActivityUtils.isSSL(localDevice.getServiceName(), localDevice.getPort()),
                PrinterDashboardActivity.this,
                PRINTER_IPP_HANDLER_TAG,
                localDevice.getDeviceID());
    }

    /**
     * Runs an eSCL capability request without authentication. The reply goes to
     * scannerCapabilitiesListeners, which decides scan card visibility.
     */
    private void checkIfPrinterCapableOfScan() {

        if (localDevice != null && localDevice.getIpAddress() != null) {
            onAppProgressStart();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Check whether the Printer is capable of Scan.");

            EsclScanCapabilitiesTask esclScanCapabilitiesTask = new EsclScanCapabilitiesTask(this, localDevice.getIpAddress(), true, false, UserAuthenticationType.NO_AUTH, null, null, scannerCapabilitiesListeners);
            esclScanCapabilitiesTask.executeTask();
        }
    }

    /**
     * Success reply. The card shows when capabilities exist or the printer is an MFP. For example,
     * an MFP with null capabilities shows the card at 0.5 opacity, a reply with capabilities shows
     * it at 1.0, and a non-MFP with null capabilities hides it. It relies on the LOS model set
     * before updateData.
     */
    ScanCapabilitiesInfoListener scannerCapabilitiesListeners = new ScanCapabilitiesInfoListener() {
        @Override
        public void onResponseReceived(ESCLCapabilities capabilities) {
            Log.e(TAG, "onResponseReceived: ScanCapabilities Call Success");
            scannerCapabilities = capabilities;
            isScanOptionsAreVisible = capabilities != null || localDevice.getLevelOfServiceModel().isMFP();
            cardOpacity = isScanOptionsAreVisible && capabilities == null ? 0.5f : 1.0f;

            if (capabilities != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Scan Capabilities is not empty.");
            } else if (localDevice.getLevelOfServiceModel().isMFP()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Scan Capabilities is empty but printer is an MFP.");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Scan Capabilities is Empty and printer is SFP");
            }
            setupPrinterOption();

        }

        // An authentication rejection on an MFP keeps the card visible and sets
        // printerAuthorisationEnabledAndIsMFP, dimmed only for pre-XEA devices. Any other failure
        // shows a dimmed card only for MFPs.
        @Override
        public void onCapabilitiesResponseFailed(String message) {
            Log.e(TAG, "onCapabilitiesResponseFailed: Message: " + message);

            if (message != null && (message.equals("unauthorised_user_with_basic_auth") || message.equals("unauthorised_user_with_digest_auth")) && localDevice.getLevelOfServiceModel().isMFP()) {
                printerAuthorisationEnabledAndIsMFP = true;
                isScanOptionsAreVisible = true;
                cardOpacity = LevelOfServiceUtil.isDevicePreXea(localDevice) ? 0.5f : 1.0f;
                if (LevelOfServiceUtil.isDevicePreXea(localDevice)) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device is Pre-XEA and Authentication is Enabled.");
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device is Not Pre-XEA and Authentication is Enabled.");
                }
            } else {
                isScanOptionsAreVisible = localDevice.getLevelOfServiceModel().isMFP();
                cardOpacity = isScanOptionsAreVisible ? 0.5f : 1.0f;
                if (isScanOptionsAreVisible) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Scan option may be disabled in Printer, but Printer is an MFP");
                } else {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is an SFP.");
                }
            }
            setupPrinterOption();
        }
    };

    /**
     * Check if fax is supported in the printer
     *
     * @param enableDeviceSettings True if device settings option needs to be enabled
     */
    private void checkIfPrinterCapableOfFax(boolean enableDeviceSettings) {
        if (localDevice == null) return;
        String printerIP = localDevice.getIpAddress();
        if (printerIP == null) return;
        onAppProgressStart();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Get FAX attributes initiated");

        FaxAvailabilityCheckDataSource faxAvailabilityCheckDataSource = new FaxAvailabilityCheckDataSource(localDevice.getIpAddress());
        faxAvailabilityCheckDataSource.getFaxAvailability(ippManager, localDevice.getDeviceID(), localDevice.getLevelOfServiceModel(), (result, handlerTag) -> {


            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fax supported :- " + (result ? "Yes" : "No"));

            runOnUiThread(() -> {
                onAppProgressStop();
                isPrinterCapableOfFax = result;
                if (enableDeviceSettings) enableDeviceSettings(true);
            });

        });


    }

    /**
     * IPP success. It drops the request handler, ends the initial load, appends the LOS model's
     * extra PDLs, caches the capability lists and enables the scan, supplies, support and print
     * cards. Device settings wait for the fax check started here. It also updates the location and
     * the printer image.
     */
    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxLocalDevInfo,
                                              int code, String message, String deviceId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "IPP request completed successfully.");
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(deviceId);
        }
        this.runOnUiThread(() -> {
            initialLoadingInProgress = false;
            onAppProgressStop();
            // A null info object stops the progress but changes no flags, so the cards stay as
            // they were.
            if (xeroxLocalDevInfo == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Device information not available");

                return;
            }
            // Append the additional PDLs of the level of service to the supported formats
            if (localDevice != null && localDevice.getLevelOfServiceModel() != null && !TextUtils.isEmpty(localDevice.getLevelOfServiceModel().getAdditionalPdl())) {

                String additionalPDL = localDevice.getLevelOfServiceModel().getAdditionalPdl();
                StringTokenizer stringTokenizer = new StringTokenizer(additionalPDL, ";");

                while (stringTokenizer.hasMoreTokens()) {
                    String pdl = stringTokenizer.nextToken();
                    xeroxLocalDevInfo.DeviceCapabilities.DeviceOutputDocumentFormatSupported.add(pdl);
                    xeroxLocalDevInfo.SupportedPDLs = xeroxLocalDevInfo.SupportedPDLs + "," + pdl;

                }
            }
            deviceOutputDocumentFormatSupported = xeroxLocalDevInfo.DeviceCapabilities.DeviceOutputDocumentFormatSupported;

            deviceIdentifyActionsSupported = xeroxLocalDevInfo.DeviceCapabilities.DeviceIdentifyActionsSupported;
            supportedPDLs = xeroxLocalDevInfo.SupportedPDLs;

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer Attributes call success.");
            xeroxLocalDeviceInfo = xeroxLocalDevInfo;
            isScanOptionsAreEnable = true;
            isSuppliesOptionsAreEnabled = true;
            isSupportOptionsAreEnabled = true;
            enablePrintOptions(true);
            checkIfPrinterCapableOfFax(true);
            localDevice.setAddress1(xeroxLocalDeviceInfo.DeviceLocation);
            if (localDevice.getAddress1() != null) {
                printerInfoBinding.txtLocation.setText(localDevice.getAddress1());
                setViewVisibility(Boolean.TRUE,
                        printerInfoBinding.txtLocation);
            } else {
                setViewVisibility(Boolean.FALSE,
                        printerInfoBinding.txtLocation);
            }
            if (xeroxLocalDeviceInfo.DeviceIcons != null && xeroxLocalDeviceInfo.DeviceIcons.size() > 0) {
                localDevice.setPrinterIcons(xeroxLocalDeviceInfo.DeviceIcons);
                showPrinterImage();
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Checking for Printer Capability from Printer Attributes call Success.");
        });

    }

    /**
     * IPP failure. Error 1005 retries through the manager's fallback request with the same handler
     * tag and callbacks. Any other error runs the fax check without enabling settings, disables
     * every card's action, and shows a network snackbar.
     */
    @Override
    public void onGetDeviceAttributesFailure(String ipAddress, int errorCode, String message, String deviceId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "IPP request failed");
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(deviceId);
        }
        this.runOnUiThread(() -> {
            onAppProgressStop();
            removeProgressBar();
            showPrinterImage();
            // 1005: the printer certificate was not recognised
            if (errorCode == 1005) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "printer info failed due to invalid certificate:");
                ippManager.getPrinterAttributesFallback(ipAddress,
                        PrinterDashboardActivity.this,
                        PRINTER_IPP_HANDLER_TAG, message);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "IPP Printer Attributes call Failed.");
                checkIfPrinterCapableOfFax(false);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Checking for Printer Capability from Printer Attributes call fail.");
                isScanOptionsAreEnable = false;
                isDeviceSettingOptionsAreEnabled = false;
                isSuppliesOptionsAreEnabled = false;
                isSupportOptionsAreEnabled = false;
                enablePrintOptions(false);
                SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
            }
        });

    }

    /**
     * Returns true as soon as one value differs from SEVERITY_OTHER. For example, {o1:"1", o2:"3"}
     * gives true, while a map of only "1" values gives false.
     */
    private boolean isValidAlertAvailable(LinkedHashMap<String, String> responseMap) {
        ArrayList<String> value = new ArrayList<>(responseMap.values());
        for (String alertLevel : value) {
            if (!alertLevel.equals(SEVERITY_OTHER)) {
                return true;
            }
        }
        return false;
    }


    // listener instance
    ActivityResultLauncher<Intent> dashboardChangesCallback = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result != null && result.getResultCode() == RESULT_OK && result.getData() != null
                        && result.getData().hasExtra("dashboard_data_change_list")) {
                    final ArrayList<String> dashboardChangeList = result.getData().getStringArrayListExtra("dashboard_data_change_list");
                    if (dashboardChangeList != null && dashboardChangeList.size() > 0) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "Dashboard data change is detected from device settings");
                        for (String changeType : dashboardChangeList) {
                            switch (changeType) {
                                case "printerDetails":
                                    getPrinterFriendlyName(true);
                                    break;
                            }
                        }

                    }
                }

            });


    /**
     * SNMP walk replies are moved to the UI thread. A successful walk sets the bell dot from
     * isValidAlertAvailable, so an empty or null map gives a plain bell.
     */
    private final SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String target, LinkedHashMap<String, String> responseMap) {
            runOnUiThread(() -> {
                if (target.equals(TARGET_ALERT)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Successfully fetch the printer alerts");
                    updateAlertNotificationImage(responseMap != null &&
                            responseMap.size() > 0 &&
                            isValidAlertAvailable(responseMap));

                }
            });
        }

        @Override
        public void onResponseFailed(String target, int errorId) {
            runOnUiThread(() -> {
                onAppProgressStop();
                if (target.equals(TARGET_ALERT)) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Printer Alerts fetch failed.");
                }
                // An error id of -1 shows the generic network message. Any other value is passed
                // to getString as a string resource id.
                if (errorId == -1) {
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                } else {
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(errorId));
                }
            });
        }
    };

    /**
     * Also stops the pull-to-refresh spinner, so every progress stop ends a user refresh too.
     */
    @Override
    public void onAppProgressStop() {
        super.onAppProgressStop();
        hideRefreshViewProgress();
    }

    private void hideRefreshViewProgress() {
        if (activityBinding == null) return;
        if (activityBinding.swipeRefreshContainer.isRefreshing()) {
            activityBinding.swipeRefreshContainer.setRefreshing(Boolean.FALSE);
        }
    }

    /**
     * Returns false when the binding is missing, so card handlers still proceed in that case.
     */
    private boolean isViewDisabled() {
        if (activityBinding == null) return Boolean.FALSE;
        return !activityBinding.dashboardScrollview.isEnabled();
    }

    /**
     * The scroll view's enabled state is the flag that isViewDisabled reads for the whole
     * dashboard.
     */
    private void setViewEnabled(boolean enable) {
        if (activityBinding == null) return;
        if (enable) {
            activityBinding.dashboardScrollview.setEnabled(Boolean.TRUE);
        } else {
            activityBinding.dashboardScrollview.setEnabled(Boolean.FALSE);
        }
    }


    /**
     * Stops shake detection and marks the screen hidden, which blocks shake identify and opening
     * the print job screen.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // For ShakeEvent Sensor
        if (shakeSensorUtil != null) {
            shakeSensorUtil.unregisterShakeEvent();
        }
        isActivityVisible = false;
    }

    /**
     * Replaces localDevice with the entity from the status lookup. It carries over the LOS model,
     * database id, sys description and the serial number read in onCreate, then copies the other
     * stored data from the database. It refreshes the header and enables the dashboard.
     */
    @Override
    public void onDeviceStatusReceived(LocalDeviceEntity lclDevice) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Received Device Status");
        this.runOnUiThread(() -> {
            lclDevice.setLevelOfServiceModel(localDevice.getLevelOfServiceModel());
            lclDevice.setId(localDevice.getId());
            lclDevice.setSerialNumber(deviceSerialNumber);
            lclDevice.setSysDesc(localDevice.getSysDesc());
            this.localDevice = lclDevice;

            LocalDeviceUtil.copyNonIPPDataFromDatabaseToNewLocalDevice(this, lclDevice);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "onDeviceStatusReceived: updatePrinterInfo() from onDeviceStatusReceived: " + localDevice.getAddress1());
            updatePrinterInfo();
            setViewEnabled(Boolean.TRUE);
        });

    }

    /**
     * A single storage grant continues straight into the file picker. A denial shows the
     * permission warning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permission, int[] grantResults) {
        if (requestCode == PermissionUtils.STORAGE) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectFileToPrint();
            } else {
                PermissionUtils.warnUserOnPermissions(
                        this,
                        requestCode);
            }
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permission, grantResults);
        }

    }

    /**
     * Needs a LOS model and some capability source. On Android 13 (TIRAMISU) and later, no
     * READ_EXTERNAL_STORAGE request is made. On older versions without the grant, it requests the
     * permission and resumes from onRequestPermissionsResult.
     */
    private void handlePrint() {

        boolean isPermissionGranted = false;
        if (isViewDisabled()) {
            return;
        }
        if (localDevice.getLevelOfServiceModel() != null
                && (xeroxLocalDeviceInfo != null || deviceOutputDocumentFormatSupported != null)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                isPermissionGranted = true;
            } else if (!PermissionUtils.hasPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(
                        PrinterDashboardActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        PermissionUtils.STORAGE
                );
            } else
                isPermissionGranted = true;
        }
        if (isPermissionGranted) {
            selectFileToPrint();
        }

    }

    /**
     * Opens the scan screen when capabilities exist, or for an authentication-enabled MFP that is
     * not pre-XEA. For example, null capabilities with the auth flag set on a non-pre-XEA printer
     * still opens it. Otherwise an MFP gets the unable-to-connect dialog and a non-MFP gets
     * nothing.
     */
    private void handleScanTo() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Scan Button is clicked.");
        isViewDisabled();
        if (scannerCapabilities == null && (!printerAuthorisationEnabledAndIsMFP || LevelOfServiceUtil.isDevicePreXea(localDevice))) {
            if (localDevice.getLevelOfServiceModel().isMFP()) {
                ErrorCase.UnableToConnectToScanner unableToConnectToScanner = new ErrorCase.UnableToConnectToScanner();
                KnowledgeBase link = new KnowledgeBaseModel().getLINK(KnowledgeBaseModel.LINK.SCAN_HELPER);
                RemoteLocale remoteLocale = new KnowledgeBaseModel().getKbLocale(getString(R.string.locale_name));
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Showing Unable to connect To Scanner Pop-up");
                AlertDialogUtil.showAlert(this,
                        unableToConnectToScanner.getTitle(),
                        unableToConnectToScanner.getMessage(),
                        getString(R.string.SDE_OK),
                        (dialog, which) -> {
                            dialog.dismiss();
                        },
                        (link.isShowThisOption()) ? getString(R.string.SDE_LEARN_MORE) : null,
                        (dialog, which) -> {
                            if (link.isLinkLive()) {
                                AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance().setSerialNumber(deviceSerialNumber).setItemName("xea3a_kb_article_scan_helper"));
                                // The remote URL is a format string filled with the locale value
                                // that matches the app's locale name.
                                CustomTabManager.INSTANCE.openUrlInCustomTab(getRootView(), this, String.format(link.getUrl(), remoteLocale.getValue()));
                                dialog.dismiss();
                            } else {
                                // The local page URL is passed through a static field on the web
                                // page activity, set just before that activity opens.
                                KnowledgeBaseLocalWebPageActivity.url = AssetUtil.getKnowledgeBasePageLocal(this, KnowledgeBaseModel.LINK.SCAN_HELPER.getFallbackLink());
                                openWebPageInWebView(getRootView(), deviceName, true, KnowledgeBaseLocalWebPageActivity.url, null, KnowledgeBaseLocalWebPageActivity.class);
                            }
                        });
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Printer is an SFP. No Scan Feature");
            }
        } else {
            disableNewTag(printerUtil.getCleanDeviceId(localDevice.getDeviceID()));
            Intent scanToIntent = new Intent(PrinterDashboardActivity.this, ScanJobActivity.class);
            scanToIntent.putExtra("LOCAL_DEVICE", localDevice);
            openActivity(getRootView(), scanToIntent);
        }
    }

    /**
     * Opens the support center with the entity, the serial number and whether a temporary P2P
     * connection is in use.
     */
    private void handleSupport() {
        if (isViewDisabled()) {
            return;
        }
        Intent newIntent = new Intent(PrinterDashboardActivity.this, SupportCenterActivity.class);
        newIntent.putExtra("LOCAL_DEVICE", localDevice);
        newIntent.putExtra("is_p2p_temp_connection", isP2pTempConnectionOnSetup || isP2pTempConnectionOtherNetworks);
        newIntent.putExtra("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(getRootView(), newIntent);
    }

    /**
     * Launched through dashboardChangesCallback so that name changes made in settings come back
     * here. It needs a LOS model and network access.
     */
    private void handleDeviceSettings() {
        if (isViewDisabled()) {
            return;
        }
        if (localDevice.getLevelOfServiceModel() != null) {
            if (WifiUtil.getInstance().isNetworkAvailable()) {
                Intent in = new Intent(PrinterDashboardActivity.this, DeviceSettingsActivity.class);
                in.putExtra("DEVICE_NAME", deviceName);
                in.putExtra("LOCAL_DEVICE", localDevice);
                in.putExtra("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
                in.putExtra("device_capable_of_fax", isPrinterCapableOfFax);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dashboardChangesCallback.launch(in);

            } else {
                AlertDialogUtil.showNoNetworkConnectionDialog(this);
            }

        }
    }

    /**
     * Copies the lists into new ArrayLists for the bundle. A null list makes the copy throw, and
     * the catch logs it, leaving the keys after that point unsaved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putBoolean(KEY_IS_NEW_DEVICE, isNewDevice);
            outState.putBoolean(KEY_IS_LOS_ALERT_SHOWN, isLOSAlertShownAtleastOnce);
            outState.putBoolean(SETUP_TAG_CHANGE, setupTagOnMyPrintersChanged);
            outState.putStringArrayList(KEY_SUPPORTED_PDL_LIST, new ArrayList<>(deviceOutputDocumentFormatSupported));
            outState.putStringArrayList(KEY_ACTIONS_SUPPORTED, new ArrayList<>(deviceIdentifyActionsSupported));
            outState.putString(KEY_SUPPORTED_PDL, supportedPDLs);
        } catch (Exception exp) {
            exp.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on saveInstance state: ");
        }
    }

    /**
     * Reads the selected file off the main thread and hands it to printing
     */
    public class FileParserExecutor extends ExecutorTask {

        Context context;
        Intent intent;

        FileParserExecutor(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run(Object... params) {
            LocalDataParser localDataParser = new LocalDataParser(context, intent);
            try {
                File cachedFile = localDataParser.getFile();
                PrinterDashboardActivity.this.runOnUiThread(() -> {
                    onAppProgressStop();
                    if (cachedFile != null) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "printSelectedFile() - method is triggered");
                        printSelectedFile(cachedFile);
                    } else {
                        setViewEnabled(Boolean.TRUE);
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                "File object is null");
                        SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_FILE_NOT_FOUND));
                    }
                });
            } catch (FileNotFoundException e) {
                e.getStackTrace();
                PrinterDashboardActivity.this.runOnUiThread(() -> {
                    onAppProgressStop();
                    setViewEnabled(Boolean.TRUE);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Network failure message shown to user");
                    SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                });

            }

        }
    }

    /**
     * A null result is ignored. Otherwise the dashboard is disabled with a spinner until the
     * parser reports back.
     */
    private void handleOutsideFile(Intent resultData) {
        if (resultData == null) {
            return;
        }
        onAppProgressStart();
        setViewEnabled(Boolean.FALSE);
        FileParserExecutor fileParserExecutor = new FileParserExecutor(this, resultData);
        fileParserExecutor.execute();
    }

    /**
     * Re-enables the dashboard first, then quits if the screen is no longer visible. It maps the
     * file extension to a MIME type and checks it against the PDL string, falling back to the
     * device info's string when none is cached. If the canonical path cannot be read, the print
     * screen is still opened without the _new_job extra.
     */
    private void printSelectedFile(final File fileObject) {
        setViewEnabled(Boolean.TRUE);
        if (!isActivityVisible) {
            return;
        }
        if (fileObject != null && fileObject.exists()) {
            String extension = FileUtil.getFileExtension(fileObject.getName());
            String mimeType = MimeTypeReference.getMimeType(extension);
            if (supportedPDLs == null && xeroxLocalDeviceInfo != null) {
                supportedPDLs = xeroxLocalDeviceInfo.SupportedPDLs;
            }
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Extension: " + extension + " mimeType: " + mimeType + " supported_mimeType: " + supportedPDLs);

            if (!TextUtils.isEmpty(mimeType) && MimeTypeReference.isFileSupported(extension, supportedPDLs)) {
                Intent printJobIntent = new Intent(PrinterDashboardActivity.this, PrintJobActivity.class);
                printJobIntent.putExtra("DEVICE_NAME", deviceName);
                printJobIntent.putExtra("LOCAL_DEVICE", localDevice);
                printJobIntent.putExtra("Level_of_service", localDevice.getLevelOfServiceModel());
                try {
                    printJobIntent.putExtra("_new_job",
                            fileObject.getCanonicalPath());
                } catch (IOException ex) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "IOException on accessing file.");
                    ex.printStackTrace();
                }
                openActivity(getRootView(), printJobIntent);
            } else {
                AlertDialogUtil.showAlert(PrinterDashboardActivity.this,
                        getString(R.string.SDE_UNSUPPORTED_FILE_TYPE1),
                        getString(R.string.SDE_UNABLE_PRINT_FILE),
                        getString(R.string.SDE_OK),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, null, null);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Unable to open the file. So print job is not able initiated.");
        }
    }

    /**
     * Marks the screen visible, re-registers shake detection when the print card is shown, and
     * refreshes the remove-printer options for the current device.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isActivityVisible = true;

        if (isPrintOptionsAreVisible && isActivityResumed()) {
            initShakeSensorCallback();
            if (!shakeSensorUtil.isSensorRegistered()) {
                shakeSensorUtil.registerShakeEvent();
            }
        }

        if (login_model != null && login_model.localDevice != null) {
            login_model.configureRemovePrinter(login_model.localDevice.getDeviceID());
        }
    }

    /**
     * Retrieve the Device details like Printer Name, Location
     * and Capabilities
     */
    private void retrieveDashboardDetails() {
        if (localDevice == null) return;
        if (localDevice.getIpAddress() == null) return;
        if (authenticationWorkflow == AuthenticationWorkflow.NONE) {
            authenticationWorkflow = AuthenticationWorkflow.AUTO_AUTHENTICATION;
        }
        onAppProgressStart();
        initialLoadingInProgress = true;
        getSysDescAndFindLos();
    }


    /**
     * Enable or disable the test print options
     *
     * @param isEnable True if test print to be enabled
     */
    private void enablePrintOptions(boolean isEnable) {
        if (dashboardCardListBinding == null) {
            return;
        }
        isPrintOptionsAreEnabled = isEnable;
        if ((localDevice != null && localDevice.getLevelOfServiceModel() != null && localDevice.getLevelOfServiceModel().getServiceType() != null)
                && (localDevice.getLevelOfServiceModel().getServiceType().equals("C"))) {
            isPrintOptionsAreEnabled = Boolean.FALSE;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Hide Test Print button - LOS: C");
        }
        setupPrinterOption();
    }

    /**
     * Registers this activity with the shared network callback so Wi-Fi changes reach its
     * WiFiChangeListener methods.
     */
    private void initConnectivityManager() {
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCallbacks.getInstance().setNetworkListener(connectivityManager, this);
    }

    /**
     * Clears the app's bound network request and unregisters the shared callback.
     * ConnectivityManager throws IllegalArgumentException for a callback that is not registered,
     * which happens on a second call.
     */
    private void unRegisterNetworkCallback() {
        try {
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Network is already unregistered: %s", exception.getMessage()));
        }
    }

    /**
     * Unbinds the process from the printer network. Android 10 (Q) and later unregister the
     * callback, while older versions disable the current Wi-Fi network. It then shows a wait
     * dialog and, after 20 seconds, opens the printer list if this is the task root and finishes.
     * The background service is stopped on Android 10 and earlier.
     */
    private void disConnectFromPrinterWifi() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        connectivityManager.bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();

        } else {
            WifiManager wifiMgr = WifiUtil.getInstance().getWifiManager();
            if (wifiMgr != null && wifiMgr.isWifiEnabled()) {
                wifiMgr.disableNetwork(wifiMgr.getConnectionInfo().getNetworkId());
                AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
            }
        }

        // Show progress dialog box here and dismiss on being redirected to the printers list
        showProgress(getString(R.string.SDE_PLEASE_WAIT2));

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isTaskRoot()) {
                clearProgressDialogAlert();
                Intent intentPrintersActivity = new Intent(PrinterDashboardActivity.this, PrintersActivity.class);
                startActivity(intentPrintersActivity);
            }
            finish();
        }, 20000L);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
                stopBackgroundService();
            }
        }
    }

    private void stopBackgroundService() {
        Intent serviceIntent = new Intent(this, WifiConnectivityStatusService.class);
        stopService(serviceIntent);
    }

    /**
     * Prefers the LOS display name, then the printer model, otherwise an empty string. For
     * example, a model with an empty display name and model "M1" returns "M1".
     */
    private String getDeviceShortName() {
        String shortName = "";
        if (localDevice == null || localDevice.getLevelOfServiceModel() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "ShortName: Level of service null");
            return shortName;
        }
        LevelOfServiceModel levelOfServiceModelBfxFull = localDevice.getLevelOfServiceModel();
        if (TextUtils.isEmpty(levelOfServiceModelBfxFull.getDisplayName())) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "ShortName: Not available");
            if (!TextUtils.isEmpty(levelOfServiceModelBfxFull.getPrinterModel())) {
                return levelOfServiceModelBfxFull.getPrinterModel();
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "ShortName: Available");
            return levelOfServiceModelBfxFull.getDisplayName();
        }
        return shortName;
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_printer_dashboard;
    }

    /**
     * Closes any current progress dialog, then shows the new one on the UI thread and keeps it in
     * progressDialog.
     */
    private void showProgress(String message) {
        clearProgressDialogAlert();
        runOnUiThread(() ->
                progressDialog = AlertDialogUtil.showProgressAlert(PrinterDashboardActivity.this, null,
                        message, null, null));
    }

    /**
     * runOnUiThread runs the dismissal at once when already on the main thread. The field is then
     * cleared so showProgress and removeProgressBar see no dialog.
     */
    private void clearProgressDialogAlert() {
        if (progressDialog != null) {
            this.runOnUiThread(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
            progressDialog = null;
        }
    }

    /**
     * LOS detail reply for the friendly-name request. It saves the name and location to favorites
     * and the entity, updates the subtitle and location, and stops progress only when the initial
     * load has finished.
     */
    @Override
    public void onGetSuccess(String requestCode, Object... resultData) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "onGetSuccess: ");
        runOnUiThread(() -> {
            if (requestCode.equals("printer_details_request_code")) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer name fetch success");
                if (resultData != null && resultData.length > 0) {
                    if (resultData[0] != null) {
                        PrinterDetailsModel printerDetailsModel = (PrinterDetailsModel) resultData[0];
                        FavoritesManager.updatePrinterNameAndLocation(PrinterDashboardActivity.this, printerUtil.
                                getCleanDeviceId(localDevice.getDeviceID()), printerDetailsModel);
                        if (localDevice != null) {
                            localDevice.setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
                            localDevice.setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
                        }
                        // A null friendly name falls back to the device's raw name for the
                        // subtitle.
                        deviceName = printerDetailsModel.getFriendlyPrinterName() == null ? localDevice.getName() :
                                printerDetailsModel.getFriendlyPrinterName();
                        setAppbarSubTitle(deviceName);
                        updatePrinterFriendlyLocation();
                        if (!initialLoadingInProgress) {
                            onAppProgressStop();
                        }
                    }
                }

            }
        });
    }

    /**
     * A failed name request is only logged, so the header keeps its previous name and location.
     */
    @Override
    public void onGetFailure(String requestCode, Object... resultData) {
        if (requestCode.equals("printer_details_request_code")) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer name fetch failed");
        }
    }

    /**
     * Records the dashboard screen view once, by passing true to the base class the first time.
     */
    @Override
    protected void setAnalyticsScreenView(boolean isAlreadyRecorded) {
        if (isAlreadyRecorded == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("printer_dashboard_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    /**
     * Wi-Fi connection callbacks and set-result callbacks from the listener interfaces are left
     * empty; this screen takes no action on them.
     */
    @Override
    public void onConnectionSuccess() {
    }

    @Override
    public void onConnectionFailure() {
    }

    @Override
    public void onConnectionUnAvailable() {
    }

    @Override
    public void onIPAvailable(String ipAddress) {
    }

    @Override
    public void onSetSuccess(String tag, Object... objects) {
    }

    @Override
    public void onSetFailure(String tag, Object... objects) {
    }

    /**
     * Needs a LOS model for the printer class. It asks LOSManager for printer details with a token
     * built for this device, and the reply arrives in onGetSuccess or onGetFailure under
     * "printer_details_request_code".
     */
    private void getPrinterFriendlyName(boolean showProgressBar) {
        if (localDevice == null || localDevice.getLevelOfServiceModel() == null) return;
        if (showProgressBar) {
            onAppProgressStart();
        }
        LOSManager losManager = new LOSManager(PrinterDashboardActivity.this, "printer_details_request_code", printerIPAddress, localDevice.getLevelOfServiceModel().getPrinterClass(), this);
        losManager.getPrinterDetails(LOSManager.getToken(PrinterDashboardActivity.this, null, localDevice, localDevice.getLevelOfServiceModel().getPrinterClass()));

    }


    /**
     * Contact-us opens the log list, tagged so that screen knows it came from contact us.
     */
    @Override
    public void onContactSelected() {
        Intent intent = new Intent(this, LogListActivity.class);
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }

    /**
     * Yes unregisters the network callback and disconnects, which finishes the screen after the
     * delay; No only closes the dialog.
     */
    private void showWifiDisconnectAlert(String title, String message) {
        AlertDialogUtil.showAlert(PrinterDashboardActivity.this, title, message,
                getString(R.string.SDE_YES_UC),
                (dialog, which) -> {
                    unRegisterNetworkCallback();
                    dialog.dismiss();
                    disConnectFromPrinterWifi();
                },
                getString(R.string.SDE_NO_UC), (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Loads the stored printer by its cleaned id. If it is found and not yet marked, it sets
     * performedDeviceAction and writes it back to favorites, which removes its "new" state. The
     * lambda parameter hides the localDevice field.
     */
    private void disableNewTag(String deviceID) {

        AppDatabaseRepository.getInstance(getApplicationContext()).getPrinter(deviceID, localDevice -> {
            if (localDevice == null || localDevice.performedDeviceAction) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "LocalDevice is null or PerformedDeviceAction is true");
                return;
            } else {
                localDevice.setPerformedDeviceAction(Boolean.TRUE);
                FavoritesManager.addOrReplaceFavoritePrinter(getApplicationContext(), localDevice, true);
            }
        });
    }

    /**
     * Closes the current login dialog only if it is showing, keeping the reference for the next
     * dialog to replace.
     */
    private void dismissLoginAlertDialog() {
        if ((loginAlertDialog != null)) {
            if (loginAlertDialog.isShowing()) {
                loginAlertDialog.dismiss();
            }
        }
    }

    /**
     * Creates the shake helper if missing, otherwise re-attaches this activity as its listener
     * before registration.
     */
    private void initShakeSensorCallback() {
        if (shakeSensorUtil == null)
            shakeSensorUtil = new ShakeSensorUtil(this, this);
        else {
            shakeSensorUtil.registerListener(this);
        }
    }

    /**
     * A login button tap switches to NORMAL_LAUNCHER, so the profile observer no longer opens the
     * login screen for a tap launch, and counts as a device action for the "new" tag.
     */
    private void loginButtonClickObserver() {
        login_model.getLoginButtonClicked().observe(PrinterDashboardActivity.this, login_button_clicked -> {
            if (login_button_clicked) {
                launchScenario = LaunchScenario.NORMAL_LAUNCHER;
                disableNewTag(printerUtil.getCleanDeviceId(localDevice.getDeviceID()));
            }
        });
    }

    /**
     * The parameter hides the field. OK adds this printer's id to the app's NFC setup list and
     * returns to the printer list in setup-screen mode.
     */
    private void showPrinterInSetupModeDuringNFCAuth(LocalDeviceEntity localDevice) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is in ISW Mode during NFC Auth and showing \"Attention\" dialog");
        runOnUiThread(() -> {
            dismissLoginAlertDialog();
            loginAlertDialog = AlertDialogUtil.showAlert(PrinterDashboardActivity.this,
                    getString(R.string.SDE_ATTENTION),
                    getString(R.string.SDE_MOBILE_PHONE_LOGIN).concat("\n\n").concat(getString(R.string.SDE_ONCE_CONFIGURED_USERS, getString(R.string.app_name))),
                    getString(R.string.SDE_OK),
                    (dialog, which) -> {
                        AppData.getInstance().getApplication().addSetupPrinterIdToNFCList(localDevice.getDeviceID());
                        returnToMyPrintersAndClearSetupTag();
                    });
        });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing printer list under this screen and passes it
     * the setup-screen flag.
     */
    private void returnToMyPrintersAndClearSetupTag() {
        Intent intent = new Intent(PrinterDashboardActivity.this, PrintersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("setup_screen_type", true);
        startActivity(intent);
        finish();
    }

    /**
     * When the printer is out of setup mode but still listed, its id is removed and
     * setupTagOnMyPrintersChanged is set, so back returns to the printer list in setup-screen
     * mode.
     */
    private void checkPrinterSetupTagInNFCList(Boolean isInSetupMode) {
        if (!isInSetupMode && (AppData.getInstance().getApplication().isPrinterIdConfiguredInNFCList(this.localDevice.getDeviceID()))) {
            AppData.getInstance().getApplication().removeSetupPrinterIdFromNFCList(this.localDevice.getDeviceID());
            setupTagOnMyPrintersChanged = Boolean.TRUE;
        }
    }

    /**
     * True only for a QR-code launch. It lets the login screen open even when NFC is disabled.
     */
    private boolean isQRCodeMAipFlow() {
        if (launchScenario != null && launchScenario.equals(LaunchScenario.QR_CODE_ADDRESS_LAUNCHER)) {
            return true;
        }
        return false;
    }

    /**
     * Source-retained annotation type used as a holder for toner color name constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ColorTones {
        String BLACK = "Black";
        String CYAN = "Cyan";
        String MAGENTA = "Magenta";
        String YELLOW = "Yellow";
    }


}
