/*
 * Entry activity that keeps the splash screen up while it decides which screen the user sees
 * first. onCreate classifies the launch as an NFC tag tap or a normal start. If isRooted reports
 * true or the current region is blocked, it shows a dialog whose OK button finishes the activity.
 * Otherwise it resets upgrade-related data and resolves an incoming link, read either from the
 * intent data or from Firebase Dynamic Links depending on remote config. Each link outcome ends in
 * a navigation or in checkNonSetupPrinters, which counts printers in the local database and passes
 * the counts to initData. initData waits two seconds on a background handler, then navigates using
 * the EULA flag, launchScenario and the fields that the earlier steps filled in.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.splashscreen.SplashScreen;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.cymelia.experience.R;
import com.cymelia.experience.enums.LaunchScenario;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.dynamiclink.DynamicLinkWrapper;
import com.cymelia.experience.firebase.remoteconfig.LOSConfigParser;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.kotlin.loginprofile.view.NfcTapAddPrinterActivity;
import com.cymelia.experience.ui.datamodel.NFCNetworkIdentityModel;
import com.cymelia.experience.ui.datamodel.NFCParsedDetailsModel;
import com.cymelia.experience.ui.datamodel.NFCWifiDDetailsModel;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.ExperienceApplication;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.SecurityUtils;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.nfcparser.NDEFParser;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.database.utils.ModelClassTableUtil;
import com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.AppVersionUtils;
import com.cymelia.rateus.RateUs;

import java.util.List;

/**
 * Also acts as the LeveOfServiceListener passed to LevelOfServiceUtil in
 * continueLOSCheckForExternalLink, so level-of-service lookups for a link come back through
 * levelOfServiceListener and re-enter the printer-count path.
 */
public class HomeActivity extends BaseActivity implements LeveOfServiceListener {

    private static final String TAG = "SPLASH_SCREEN";
    /**
     * Kept from installSplashScreen so onCreate can attach the keep-on-screen condition after
     * super.onCreate.
     */
    SplashScreen splashScreen;
    /**
     * Background handler that initData posts its delayed navigation to; onCreate assigns it only
     * in the branch where the device is neither rooted nor region-blocked.
     */
    private Handler handler;
    /**
     * Link that opened the app, from the intent data or from the resolved dynamic link; initData,
     * startScreen and proceedAfterRemoteConfigFetch read it later, including its MAip query
     * parameter.
     */
    private Uri deepLink;
    /**
     * Set only by checkSetupPrinters and stays 0 when the database returns null; startScreenEntity
     * forwards it as SETUP_PRINTER_COUNT.
     */
    private int setupPrinterCount = 0;
    /**
     * Size of the last non-setup printer list; checkSetupPrinters passes it to initData and
     * startScreenEntity forwards it as NON_SETUP_PRINTER_COUNT.
     */
    private int nonSetupPrinterCount = 0;

    /**
     * Becomes true when either link path sees an external link; startScreen and
     * navigateToInitialScreen send it on, and initData picks setup workflow 6 instead of 17 while
     * it is true.
     */
    private boolean isExternalAppDownloadQRPayload = Boolean.FALSE;
    /**
     * Set in onCreate to NFC_TAG_LAUNCHER or NORMAL_LAUNCHER, and changed to
     * QR_CODE_ADDRESS_LAUNCHER by checkXEANativeAppLink when the link carries MAip; initData
     * switches on it and the start helpers call name() on it.
     */
    private LaunchScenario launchScenario = null;
    /**
     * Filled by handleNfcIntent before logNFCDetails runs; stays null when no NDEF message could
     * be read, which sends the NFC flow in initData to NfcTapAddPrinterActivity with an empty
     * entity.
     */
    private NFCParsedDetailsModel nfcParsedDetailsModel = null;

    /**
     * Set only in levelOfServiceListener for printers whose class is not the excluded literal;
     * startScreenEntity sends it as the Level_of_service extra.
     */
    LevelOfServiceModel levelOfServiceModelEntity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, as the androidx splash screen
        // library requires.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        // The condition always returns true, so the splash stays visible until this activity
        // finishes or is replaced by the next screen.
        splashScreen.setKeepOnScreenCondition(() -> true);

        Intent intent = getIntent();
        // Any of the two NFC discovery actions, or an EXTRA_TAG under another non-null action,
        // counts as an NFC launch. The tag is parsed first so that logNFCDetails and the later NFC
        // navigation can read nfcParsedDetailsModel.
        if (intent.getAction() != null && (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || intent.hasExtra(NfcAdapter.EXTRA_TAG))) {
            handleNfcIntent(intent);
            logNFCDetails();
            launchScenario = LaunchScenario.NFC_TAG_LAUNCHER;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "App opens through via NFC tag scanning");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "App opens without NFC tag scanning");
            launchScenario = LaunchScenario.NORMAL_LAUNCHER;
        }

        // Only logs the current Wi-Fi details through the util's callback; nothing here depends on
        // the result.
        WifiUtil.getInstance().getWifiDetails( model -> LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"WIFI_INFO: "+model.toString()));

        // To prevent using this app in jail break or rooted device.
        if (SecurityUtils.isRooted()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PHONE USED IS ROOTED.");

            // Records the screen view under a blocking-screen name; analyticsScreenView records at
            // most one view while the inherited flag is set, so only this name is logged on this
            // path.
            analyticsScreenView("jail_break_device_screen");

            // The dialog message joins two strings with a space. Its button dismisses the dialog
            // and finishes the activity, so neither link handling nor navigation runs on a rooted
            // device.
            AlertDialogUtil.showAlert(this, getString(R.string.SDE_ALERT), getString(R.string.SDE_WE_FOUND_MOBILE)
                    .concat(" ").concat(getString(R.string.SDE_SO_DUE_SECURITY)), getString(R.string.SDE_OK), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finish();
            });
        } else if (RemoteConfigWrapper.getRestrictedCountryConfig().isCurrentRegionBlocked()) {
            // To prevent using this app in Restricted country.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Current region is blocked.");

            analyticsScreenView("app_blocked_country_screen");

            // Same exit pattern as the rooted case: the dialog's OK finishes the activity and no
            // handler or link check is started.
            AlertDialogUtil.showAlert(this, getString(R.string.app_name_full).concat(" ").concat("isn't available in your region."), getString(R.string.SDE_OK), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                finish();
            });
        } else {
            analyticsScreenView("splash_screen");

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PHONE USED IS NOT ROOTED.");

            // Runs before link handling so that, after an upgrade, the LOS tables and the fetch
            // timestamp read by isFirebaseRemoteFetchCompleted are refreshed before any link is
            // checked.
            handleAppUpdate();

            // The remote config flag picks the link source. When it is true, the raw intent data
            // is parsed here; otherwise Firebase Dynamic Links resolves the link asynchronously.
            if (RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Checking LOS data for dynamic links.");
                checkXEANativeAppLink();
            } else {
                checkFirebaseDynamicLink();
            }
            // The link checks above may already be in flight; getHandler falls back to creating a
            // thread itself when this field is still null, so initData does not depend on this
            // assignment running first.
            handler = getHandler();
        }
    }

    /**
     * Returns the cached handler or builds a new one on a fresh HandlerThread named after the app.
     * The thread is started before getLooper is called because HandlerThread.getLooper returns
     * null for a thread that has not started. The new handler is returned, not stored.
     */
    private Handler getHandler() {
        if (handler != null) {
            return handler;
        } else {
            final HandlerThread handlerThread = new HandlerThread(getString(R.string.app_name));
            handlerThread.start();
            return new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Parses the link from the intent data. Paths holding both deviceId and screenId go to
     * navigateToPageBasedOnLink. Other non-empty paths yield a display name for the LOS lookup. An
     * empty path, or a missing link, falls back to the plain printer-count flow.
     */
    private void checkXEANativeAppLink() {
        final Intent intent = getIntent();
        deepLink = intent.getData();

        if (deepLink != null && deepLink.getPath() != null) {

            // Any path containing the substring ext marks the launch as external, including paths
            // where ext is only part of a longer segment.
            if (deepLink.getPath().contains("ext")) {
                isExternalAppDownloadQRPayload = Boolean.TRUE;
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DynamicLink is a 'ext' External link");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DynamicLink is not a 'ext' External link");
            }

            if (deepLink != null && !TextUtils.isEmpty(deepLink.getPath())) {

                // Expects the ids at path segments 2 and 4; for a path /l/deviceId/ABC/screenId/2
                // the segments are l, deviceId, ABC, screenId, 2, so deviceId is ABC and screenId
                // is 2.
                if (deepLink.getPath().contains("deviceId") && deepLink.getPath().contains("screenId")) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to the page based on CareAR Link Provided.");
                    //Navigating page based on xerox carear.
                    navigateToPageBasedOnLink(deepLink.getPathSegments().get(2), deepLink.getPathSegments().get(4));
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Retrieving displayName from Applink is started");

                    //Retrieving displayName from Applink.
                    String path = deepLink.getPath();
                    // Keeps the last path segment and cuts it at the first hyphen; for example
                    // /app/ext/Model55ext-ab becomes Model55ext, then Model55ext-ab splits to
                    // Model55ext, and the ext removal below leaves Model55.
                    String displayName = path.substring(path.lastIndexOf('/') + 1);
                    if (displayName.contains("-")) {
                        displayName = displayName.split("-")[0];
                    }
                    // replace removes every occurrence of ext in the name, not just a trailing
                    // one.
                    if (displayName.contains("ext")) {
                        displayName = displayName.replace("ext", "");
                    }

                    // Check if Firebase has fetched the config yet
                    if (isFirebaseRemoteFetchCompleted()) {
                        // The fetch is treated as complete when a positive LOS fetch timestamp is
                        // stored; otherwise the same call is made after a fixed delay.
                        proceedAfterRemoteConfigFetch(displayName);
                    } else {
                        waitForRemoteFetchToComplete(displayName);
                    }

                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "displayName on the DeepLink: " + displayName);
                }
            } else {
                // Reached when the path is empty. A non-empty MAip query parameter switches the
                // scenario to QR address launch; either way the printer counts decide the next
                // step, and initData reads MAip again from deepLink.
                if (deepLink != null && !TextUtils.isEmpty(deepLink.getQueryParameter("MAip"))) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fetched the Printer Ip Address from the Link and It is not null or empty.");
                    // Scenario changed to QR Code Ip Address Scan
                    launchScenario = LaunchScenario.QR_CODE_ADDRESS_LAUNCHER;
                    checkNonSetupPrinters(null);
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Deeplink Url is empty");
                    checkNonSetupPrinters(null);
                }
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Deeplink Url is empty");
            checkNonSetupPrinters(null);
        }

    }

    /**
     * Reads the NDEF messages attached to the intent and parses only the first one. When the
     * intent has no messages, it falls back to the Tag extra and reads the tag's cached NDEF
     * message through getNFCData.
     */
    private void handleNfcIntent(Intent intent) {
        // Each parcelable is cast to NdefMessage into a new array, so the parse step below works
        // on the typed message.
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        NdefMessage[] ndefMessage = null;
        if (rawMessages != null) {
            ndefMessage = new NdefMessage[rawMessages.length];
            for (int i = 0; i < rawMessages.length; i++) {
                ndefMessage[i] = (NdefMessage) rawMessages[i];
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "rawMessages not found");
        }
        // A null first element only logs, leaving nfcParsedDetailsModel null without trying the
        // tag fallback.
        if (ndefMessage != null && ndefMessage.length > 0) {
            if (ndefMessage[0] != null) {
                nfcParsedDetailsModel = parseNdefMessage(ndefMessage[0]);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ndefMessage found and parsed for getting values");
            } else LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ndefMessage not found");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ndefMessage not found while nfc scanning- then checking for the tag");

            // The tag fallback runs only when no message array was present or it was empty.
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                getNFCData(tag);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ndef tag found");

            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ndef tag not found");
            }
        }
    }

    /**
     * Runs only when AppVersionUtils reports an upgraded version. It resets the rate-us flags,
     * rebuilds the LOS tables and clears the what's-new state in that order.
     */
    private void handleAppUpdate() {
        if (AppVersionUtils.getInstance(HomeActivity.this).isAppUpgraded()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "App is updated. Reset the LOS and Rate us data.");
            // Rate us data reset - set the flag false.
            resetRateUsData();
            // This call also stores the remote config fetch timestamp that
            // isFirebaseRemoteFetchCompleted checks later during link handling.
            updateLOSDataToTable();
            resetWhatsNew();
        }
    }

    /**
     * Records a custom screen view with the given name only when the inherited
     * isScreenViewRecorded flag is false, and calls setAnalyticsScreenView(TRUE) before recording.
     */
    private void analyticsScreenView(String screenClassOverride) {
        if (!isScreenViewRecorded) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName(screenClassOverride)
                    .setScreenClass(HomeActivity.this.getClass().getSimpleName()));
        }
    }

    /**
     * Refreshes the model class tables, then parses both LOS configs from remote config into the
     * database.
     */
    private void updateLOSDataToTable() {
        ModelClassTableUtil.getInstance().addPrinterModelClass(HomeActivity.this);
        PrinterCLassToLosUtil.getInstance().addPrinterModelClass(HomeActivity.this);
        // Both LOS configs go through separate LOSConfigParser instances with the application
        // context.
        new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLOSConfig());
        new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());
        // Stores the last remote config fetch time under los_table_last_fetch_time_stamp; this key
        // is the one isFirebaseRemoteFetchCompleted compares against zero.
        SharedPreferenceUtils.setLong(AppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", ExperienceApplication.getFirebaseRemoteConfig().getInfo().getFetchTimeMillis());
    }

    private void resetRateUsData() {
        // saveAppVersion is called here, inside the upgrade branch, before the rate-us preferences
        // are cleared.
        AppVersionUtils.getInstance(HomeActivity.this).saveAppVersion();
        // Both rate-us flags are set to false, each through a newly created RateUs instance.
        new RateUs(HomeActivity.this).getPreferences().saveNotShowAgain(false);
        new RateUs(HomeActivity.this).getPreferences().setFeedbackNoButton(false);
    }

    /**
     * Resets the stored what's-new and coming-soon versions to -1 and their timestamps to 0L.
     */
    private void resetWhatsNew() {
        SharedPreferenceUtils.setInt(HomeActivity.this, "xea_whats_new_version", -1);
        SharedPreferenceUtils.setInt(HomeActivity.this, "xea_whats_new_accepted_for_this_current_app_version", -1);
        SharedPreferenceUtils.setLong(HomeActivity.this, "xea_whats_new_accepted_time", 0L);
        SharedPreferenceUtils.setInt(HomeActivity.this, "xea_coming_soon_version", -1);
        SharedPreferenceUtils.setLong(HomeActivity.this, "xea_coming_soon_expiry_time", 0L);
    }


    /**
     * Resolves the intent through Firebase Dynamic Links. On success the link's path is split into
     * a navigation target, an external-link flag and a sys object id; null data, an empty path, no
     * segments or a failure fall back to checkNonSetupPrinters(null).
     */
    private void checkFirebaseDynamicLink() {
        // Every outcome of this call ends in a printer lookup or a navigation.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(pendingDynamicLinkData -> {
            // The success listener can receive null data when the intent carries no dynamic link;
            // that case is handled like a plain launch.
            if (pendingDynamicLinkData != null) {
                deepLink = pendingDynamicLinkData.getLink();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Link clickedTimeStamp: " + pendingDynamicLinkData.getClickTimestamp());
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Minimum App version: " + pendingDynamicLinkData.getMinimumAppVersion());
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dynamic DeepLink: " + deepLink);


                // deepLink is replaced here by the resolved dynamic link, so later readers of the
                // field see this link instead of the raw intent data.
                if (deepLink != null && !TextUtils.isEmpty(deepLink.getPath())) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DynamicLink Host:" + deepLink.getHost() + " DeepLink Path: " + deepLink.getPath() + " DeepLink Query: " + deepLink.getQuery());

                    // A non-empty path always has at least one segment here, so the else branch
                    // mostly covers paths made only of slashes.
                    if (deepLink.getPathSegments().size() > 0) {
                        // DynamicLinkWrapper decides whether the link is external, unlike the
                        // substring test used for native links.
                        if (new DynamicLinkWrapper().isDynamicLinkFromExternal(deepLink)) {
                            isExternalAppDownloadQRPayload = Boolean.TRUE;
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DynamicLink is a 'ext' External link");
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DynamicLink is not a 'ext' External link");
                        }


                        // Uses the same segment positions 2 and 4 as checkXEANativeAppLink for
                        // links carrying both ids.
                        if (deepLink.getPath().contains("deviceId") && deepLink.getPath().contains("screenId")) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to the page based on CareAR Link Provided.");
                            //Navigating page based on xerox carear.
                            navigateToPageBasedOnLink(deepLink.getPathSegments().get(2), deepLink.getPathSegments().get(4));
                        } else {
                            // The sys object id is the trimmed last path segment, with no hyphen
                            // or ext stripping; for /p/1.2.3 it is 1.2.3.
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Retrieving SysobjectId from FDL is started");
                            // Getting Sysobject Id from the Dynamic link.
                            String sysobjectId = deepLink.getPath().substring(deepLink.getPath().lastIndexOf('/') + 1).trim();
                            // Check if Firebase has fetched the config yet
                            if (isFirebaseRemoteFetchCompleted()) {
                                proceedAfterRemoteConfigFetch(sysobjectId);
                            } else {
                                waitForRemoteFetchToComplete(sysobjectId);
                            }
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "sysObjectId on the DeepLink: " + sysobjectId);
                        }

                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Path segments on FDL is lessthan '0'");
                        // Links without usable path segments continue as a normal launch.
                        checkNonSetupPrinters(null);
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Deeplink Url is empty");
                    checkNonSetupPrinters(null);
                }

            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Firebase DynamicLink object is null.");
                checkNonSetupPrinters(null);
            }
        }).addOnFailureListener(e -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Dynamic link failure.");
            // A failed resolution also continues as a normal launch, so the splash never waits on
            // a dead link.
            checkNonSetupPrinters(null);
        });
    }

    /**
     * Builds the entity to pass on, then after a 2000 ms delay on the background handler picks the
     * next screen. A missing EULA acceptance always goes to PrivacyDisclaimerActivity. Otherwise
     * launchScenario selects the normal, NFC or QR address branch.
     */
    private void initData(int nonsetupPrinterList, int setUpPrinterList, LocalDeviceEntity localDeviceEntity, LevelOfServiceModel losDataEntity) {

        // When no device came from the database but a LOS model exists, a new entity is built from
        // it, copying its sys object id; an existing device just gets the LOS model attached.
        if (localDeviceEntity == null && losDataEntity != null) {
            localDeviceEntity = new LocalDeviceEntity();
            localDeviceEntity.setLevelOfServiceModel(losDataEntity);
            localDeviceEntity.setSysObjectId(losDataEntity.getSysObjectId());
        } else if (localDeviceEntity != null) {
            localDeviceEntity.setLevelOfServiceModel(losDataEntity);
        }

        LocalDeviceEntity finalLocalDeviceEntity = localDeviceEntity;
        // The lambda captures finalLocalDeviceEntity, because the reassigned parameter cannot be
        // used inside it.
        getHandler().postDelayed(() -> {
            if (!isFinishing() || !isDestroyed()) {

                // The EULA flag is read when the delayed task runs, not when initData is called.
                if (!SharedPreferenceUtils.getBoolean(HomeActivity.this, "xea_eula_status")) {
                    startScreen(PrivacyDisclaimerActivity.class, finalLocalDeviceEntity, launchScenario, nfcParsedDetailsModel);
                } else {
                    // In the normal branch a LOS model takes priority and goes to the setup flow.
                    // Otherwise exactly one non-setup printer opens it directly, zero printers of
                    // both kinds opens the landing screen, and any other mix opens the printer
                    // list; for example 0 non-setup and 3 setup printers lead to PrintersActivity.
                    switch (launchScenario) {
                        case NORMAL_LAUNCHER:
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigation in NORMAL_LAUNCHER flow");

                            if (losDataEntity != null) {
                                LocalDeviceEntity localDeviceEntityTemp = new LocalDeviceEntity();
                                localDeviceEntityTemp.setLevelOfServiceModel(losDataEntity);
                                // Setup workflow 6 for external app download QR codes, 17 otherwise.
                                int setupWorkflowValue = Boolean.TRUE.equals(isExternalAppDownloadQRPayload) ? 6 : 17;
                                navigateToInitialScreen(setupWorkflowValue, localDeviceEntityTemp);
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "navigate to Watch Helpful video screen");

                            } else if (nonsetupPrinterList == 1) {
                                LogUtils.setAppCrashed(HomeActivity.this, Boolean.FALSE);

                                // A single non-setup printer marked new goes to the connecting
                                // page; otherwise it opens on the dashboard.
                                if (finalLocalDeviceEntity != null && finalLocalDeviceEntity.isNewDevice()) {
                                    navigateToSetupPrinterConnectingPage(finalLocalDeviceEntity);
                                } else {
                                    startScreenEntity(PrinterDashboardActivity.class, finalLocalDeviceEntity);
                                }
                            } else if (setUpPrinterList <= 0 && nonsetupPrinterList <= 0) {
                                // Landing is chosen only when both counts are zero or below.
                                startScreen(InitialLandingScreenPrinterActivity.class, finalLocalDeviceEntity, launchScenario, nfcParsedDetailsModel);
                            } else {
                                LogUtils.setAppCrashed(HomeActivity.this, Boolean.FALSE);
                                startScreen(PrintersActivity.class, finalLocalDeviceEntity, launchScenario, nfcParsedDetailsModel);
                            }

                            break;
                        case NFC_TAG_LAUNCHER:
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigation in NFC_TAG_LAUNCHER flow");

                            // The printer lookup needs a UUID from the tag; without one the
                            // add-printer screen opens with an empty entity.
                            if ((nfcParsedDetailsModel != null) && (nfcParsedDetailsModel.getNfcNetworkIdentityModel() != null) && (nfcParsedDetailsModel.getNfcNetworkIdentityModel().getUuid() != null)) {
                                getPrinter(nfcParsedDetailsModel.getNfcNetworkIdentityModel().getUuid(), finalLocalDeviceEntity);
                            } else {
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "nfcparseDetailsModel is null");
                                startScreenEntity(NfcTapAddPrinterActivity.class, new LocalDeviceEntity());
                            }

                            break;
                        case QR_CODE_ADDRESS_LAUNCHER:
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigation in DEEP_LINK_LAUNCHER flow IpAddress Payload");
                            // Without a MAip value this case starts no screen, and the splash
                            // stays up.
                            if (deepLink != null && !TextUtils.isEmpty(deepLink.getQueryParameter("MAip"))) {
                                LocalDeviceEntity localDeviceEntityTemp = new LocalDeviceEntity();
                                localDeviceEntityTemp.setIpAddress(deepLink.getQueryParameter("MAip"));

                                startScreenEntity(NfcTapAddPrinterActivity.class, localDeviceEntityTemp);
                            }
                            break;
                    }

                }
            }
        }, 2000);
    }

    /**
     * Starts the database query for non-setup printers. A non-null services value is carried
     * through to initData, where it sends a normal launch to the setup flow.
     */
    private void checkNonSetupPrinters(LevelOfServiceModel services) {
        AppDatabaseRepository appDatabaseRepository = AppDatabaseRepository.getInstance(this);

        // The callback continues in checkSetupPrinters with the same repository.
        appDatabaseRepository.getAllNonSetupPrinters(localDevices -> {
            checkSetupPrinters(localDevices, appDatabaseRepository, services);
        });
    }

    /**
     * Records the non-setup count, then either continues with the single non-setup printer or
     * queries setup printers first. The result callback calls initData exactly once on each path.
     */
    private void checkSetupPrinters(List<LocalDeviceEntity> finalLocalDevices, AppDatabaseRepository appDatabaseRepository, LevelOfServiceModel finalServices) {

        // A null list leaves the previous count, initially 0, in place.
        if (finalLocalDevices != null) {
            nonSetupPrinterCount = finalLocalDevices.size();
        }
        /* if there is exactly one non setup printer with an ip address, continue with it directly */
        if (finalLocalDevices != null && finalLocalDevices.size() == 1 && (finalLocalDevices.get(0).getIpAddress() != null)) {
            // This shortcut skips the setup-printer query and passes 0 as the setup count, and
            // setupPrinterCount keeps its old value.
            initData(finalLocalDevices.size(), 0, finalLocalDevices.get(0), finalServices);
        } else {
            // Here initData gets no device entity, so any device for the next screen comes only
            // from the LOS model.
            appDatabaseRepository.getAllSetupPrinters(setupPrinters -> {
                if (setupPrinters != null) {
                    setupPrinterCount = setupPrinters.size();
                }
                initData(nonSetupPrinterCount, setupPrinterCount, null, finalServices);

            });
        }
    }

    /**
     * This will help navigate from splash screen to whichever screen we require.
     *
     * @param screen                   Screen name
     * @param localDeviceEntity        If any local device entity exist, then it's passed through intent to next screen.
     * @param launchScenario           Which type of launch has been used (Normal/NFC Tap/QR Code Scan)
     * @param nfcParsedDetailsModelRec Payload from NFC tags.
     */
    public void startScreen(Class<?> screen, LocalDeviceEntity localDeviceEntity, LaunchScenario launchScenario, NFCParsedDetailsModel nfcParsedDetailsModelRec) {
        // Every screen opened this way gets the same feedback, pending-log and launch-type extras.
        // The download-QR flag is always the inverse of the external flag, and the activity
        // finishes right after starting the next screen.
        Intent intent = new Intent(HomeActivity.this, screen);
        intent.putExtra("identify_feedback_count", Boolean.TRUE);
        intent.putExtra("check_for_pending_log", Boolean.TRUE);
        intent.putExtra("LAUNCH_TYPE", launchScenario.name());
        intent.putExtra("NFC_PARSED_DATA_MODEL", nfcParsedDetailsModelRec);
        // Both flags are derived from isExternalAppDownloadQRPayload: true there gives false here,
        // and the reverse.
        intent.putExtra("setup_worfflow_through_download_qr_code", (isExternalAppDownloadQRPayload) ? Boolean.FALSE : Boolean.TRUE);
        intent.putExtra("external_qr_code_scanned_work_flow", isExternalAppDownloadQRPayload);
        // Only PrivacyDisclaimerActivity is started as the root of a cleared task.
        if (screen.equals(PrivacyDisclaimerActivity.class)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        //  if QR Code has been scanned, then we check and place the ip address for next screen.
        if (launchScenario.equals(LaunchScenario.QR_CODE_ADDRESS_LAUNCHER)) {
            // For a QR address launch the device extra is rebuilt from MAip and carries only the
            // IP address, replacing the passed entity; when MAip is empty, the passed entity is
            // used as in the other scenarios.
            if (deepLink != null && !TextUtils.isEmpty(deepLink.getQueryParameter("MAip"))) {
                LocalDeviceEntity localDeviceEntityTemp = new LocalDeviceEntity();
                localDeviceEntityTemp.setIpAddress(deepLink.getQueryParameter("MAip"));
                intent.putExtra("LOCAL_DEVICE", localDeviceEntityTemp);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Launch scenario is QR Code Scan with IpAddress, but the ip address cannot be fetched.");
                intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            }
        } else {
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
        }
        startActivity(intent);
        finish();
    }

    /**
     * This will help navigate from home to multiple screen we require.
     *
     * @param screen            Screen name
     * @param localDeviceEntity If any local device entity exist, then it's passed through intent to next screen.
     */
    public void startScreenEntity(Class<?> screen, LocalDeviceEntity localDeviceEntity) {
        // Reads getName from the entity and launchScenario.name(), so both must be non-null. It
        // also forwards the stored LOS model and both printer counts.
        Intent intent = new Intent(HomeActivity.this, screen);
        intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
        intent.putExtra("DEVICE_NAME", localDeviceEntity.getName());
        intent.putExtra("LAUNCH_TYPE", launchScenario.name());
        intent.putExtra("Level_of_service", levelOfServiceModelEntity);
        intent.putExtra("external_qr_code_scanned_work_flow", isExternalAppDownloadQRPayload);
        intent.putExtra("identify_feedback_count", Boolean.TRUE);
        intent.putExtra("SETUP_PRINTER_COUNT", setupPrinterCount);
        intent.putExtra("NON_SETUP_PRINTER_COUNT", nonSetupPrinterCount);
        // Always clears the task, so the started screen becomes the only one in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * SetUpPrinterActivityNew builds the intent for the given workflow value. The LOS entity
     * travels as the selected printer model, and the activity finishes after starting it.
     */
    private void navigateToInitialScreen(int setupWorkflowValue, LocalDeviceEntity localDeviceEntity) {
        Intent intent = SetUpPrinterActivityNew.getSetupFlowIntent(HomeActivity.this, false, null, null,
                null, false, setupWorkflowValue);
        intent.putExtra("selected_printer_mode_from_drop_down", localDeviceEntity);
        // Mirrors the choice made in initData: workflow 6 sends false, and any other value sends
        // true.
        intent.putExtra("setup_worfflow_through_download_qr_code", (setupWorkflowValue == 6) ? Boolean.FALSE : Boolean.TRUE);
        intent.putExtra("external_qr_code_scanned_work_flow", isExternalAppDownloadQRPayload);
        intent.putExtra("identify_feedback_count", Boolean.TRUE);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches Wi-Fi details asynchronously and, in the callback, starts CompleteSetupActivity with
     * a setup model built from the device and the current SSID under the MANUAL_IP workflow.
     */
    private void navigateToSetupPrinterConnectingPage(LocalDeviceEntity localDeviceEntity) {
        // This activity is not finished here, unlike the other navigation helpers.
        WifiUtil.getInstance().getWifiDetails(model -> {
            Intent intent = new Intent(HomeActivity.this, CompleteSetupActivity.class);
            intent.putExtra("KEY_SET_UP_MODEL", new SetUpPrinterModel().getSetupPrinterModelConfig(localDeviceEntity, HomeActivity.this, Boolean.FALSE, model.getSsid(),
                    WorkFlowType.MANUAL_IP));
            intent.putExtra("setup_screen_type", 3);
            // SINGLE_TOP reuses an existing CompleteSetupActivity instance when it is already at
            // the top of the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    /**
     * Acts only when screenId is exactly 2 and then opens SupportCenterActivity with the device
     * and, when present, its serial number; any other value starts nothing.
     */
    private void careARRedirectURINavigationScreen(String screenId, LocalDeviceEntity localDeviceEntity) {
        if (screenId.equals("2")) {
            Intent intent = new Intent(HomeActivity.this, SupportCenterActivity.class);
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            intent.putExtra("launched_from_dynamic_link", true);
            if (localDeviceEntity != null && localDeviceEntity.getSerialNumber() != null) {
                intent.putExtra("DEVICE_SERIAL_NUMBER", localDeviceEntity.getSerialNumber());
            }
            // The task is removed with finishAndRemoveTask before the support screen starts, with
            // CLEAR_TOP set.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finishAndRemoveTask();
            startActivity(intent);
        }
    }

    /**
     * Callback from LevelOfServiceUtil. Models whose printer class equals the excluded literal
     * continue like a plain launch. All others go through printer counting with the model and are
     * kept for startScreenEntity.
     */
    @Override
    public void levelOfServiceListener(LevelOfServiceModel levelOfServiceModel) {
        // getPrinterClass is called on the model, so this expects a non-null model and class.
        if (levelOfServiceModel.getPrinterClass().equals("Non-Xerox")) {
            checkNonSetupPrinters(null);
        } else {
            checkNonSetupPrinters(levelOfServiceModel);
            levelOfServiceModelEntity = levelOfServiceModel;
        }
    }

    /**
     * Looks up the device id in the local database. On a hit it loads the LOS details for the
     * printer's sys object id, then redirects by screen id. An empty id or a miss falls back to
     * checkNonSetupPrinters(null).
     */
    private void navigateToPageBasedOnLink(String deviceId, String screenId) {
        // The null checks come first; TextUtils.isEmpty then rules out empty ids.
        if (deviceId != null && screenId != null && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(screenId)) {
            // The LOS model from LevelOfServiceUtil is attached to the device before the redirect,
            // so the next screen receives it with the device.
            AppDatabaseRepository.getInstance(this).getPrinter(deviceId, localDeviceEntity -> {
                if (localDeviceEntity != null) {
                    new LevelOfServiceUtil(HomeActivity.this, levelOfServiceModel -> {
                        localDeviceEntity.setLevelOfServiceModel(levelOfServiceModel);
                        careARRedirectURINavigationScreen(screenId, localDeviceEntity);
                    }, localDeviceEntity.getSysObjectId(), null).getPrinterDetailsBasedOnLOS();
                } else {
                    checkNonSetupPrinters(null);
                }
            });
        } else {
            checkNonSetupPrinters(null);
        }
    }

    /**
     * Waits a fixed 5000 ms on the main looper and then proceeds whether or not a fetch has
     * finished; nothing is polled or re-checked.
     */
    private void waitForRemoteFetchToComplete(String sysobjectId) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(() -> proceedAfterRemoteConfigFetch(sysobjectId), 5000);
    }

    /**
     * Reports completion when the stored LOS fetch timestamp is positive. The only write in this
     * class is updateLOSDataToTable, which runs after an app upgrade.
     */
    private boolean isFirebaseRemoteFetchCompleted() {
        Long fetchTime = SharedPreferenceUtils.getLong(AppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp");
        return fetchTime > 0;
    }

    /**
     * Checks the config flag again to pick the LevelOfServiceUtil form. With native links off, the
     * id goes to the constructor. With native links on, the display name goes to
     * getPrinterDetailsBasedOnLOS. Results return to levelOfServiceListener.
     */
    private void continueLOSCheckForExternalLink(String sysObjectId) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Checking LOS data for dynamic links.");
        if (!RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink()) {
            new LevelOfServiceUtil(HomeActivity.this, this, sysObjectId, null).getPrinterDetailsBasedOnLOS();
        } else {
            new LevelOfServiceUtil(HomeActivity.this, this, null, null).getPrinterDetailsBasedOnLOS(sysObjectId);
        }
    }

    /**
     * A link that contains the app-open URL from remote config is logged as an event and treated
     * as a normal launch. Otherwise the id is checked and either sent to the LOS lookup or dropped
     * to the normal flow.
     */
    private void proceedAfterRemoteConfigFetch(String sysObjectId) {
        String urlFromFDL = RemoteConfigWrapper.getXpsMigrationParser().getAppOpenLink();
        // contains makes this a substring match against the whole link string, and a null remote
        // value skips the check.
        if (deepLink != null && urlFromFDL != null && deepLink.toString().contains(urlFromFDL)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigation from from XPS app detected");
            // Navigation from XPS app - record event.
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea1a_open_from_xps_app"));

            checkNonSetupPrinters(null);
        } else {
            // check if sysObjectId/displayName is valid or not
            if (RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink() ? !TextUtils.isEmpty(sysObjectId) : LevelOfServiceUtil.isValidSysObjectId(sysObjectId)) {
                // Native links accept any non-empty display name; dynamic links must pass
                // isValidSysObjectId.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Valid " + (RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink() ? "displayName" : "SysObjectId") + " is found on DeepLink");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Remote config fetch is already completed.");
                continueLOSCheckForExternalLink(sysObjectId);
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "InValid " + (RemoteConfigWrapper.getGeneralConfig().isUseXEANativeLink() ? "displayName" : "SysObjectId") + " is found on Deeplink");
                checkNonSetupPrinters(null);
            }
        }
    }

    /**
     * Walks the tag's technology list and, on the first entry equal to the Ndef class name, parses
     * the cached NDEF message and returns. A tag without Ndef support leaves nfcParsedDetailsModel
     * unchanged.
     */
    private void getNFCData(Tag tag) {
        // Check for the network tech
        if (tag != null) {
            String[] nfcTechs = tag.getTechList();
            for (String nfcTech : nfcTechs) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "found from getTech List" + nfcTech);

                // The comparison uses the full class name, matching how Android lists tag
                // technologies.
                if (nfcTech.equals(Ndef.class.getName())) {
                    Ndef ndefTag = Ndef.get(tag);
                    if (ndefTag == null) {
                        return;
                    }
                    // getCachedNdefMessage reads the message captured at discovery without
                    // connecting to the tag; a null result makes parseNdefMessage return null.
                    NdefMessage nfcNdefMessage = ndefTag.getCachedNdefMessage();
                    nfcParsedDetailsModel = parseNdefMessage(nfcNdefMessage);
                    return;
                }
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "NFC tag is null");
        }
    }

    /**
     * Fills an identity model from the parser's IPv4/UUID pair, with index 0 as the IP address and
     * index 1 as the UUID. Any exception is logged and the model keeps whatever was set, so a
     * failure on the UUID still leaves the IP address.
     */
    private NFCNetworkIdentityModel parseNdefForIpv4AndUUID(NDEFParser ndefParser) {
        NFCNetworkIdentityModel nfcNetworkIdentityModel = new NFCNetworkIdentityModel(null, null);
        try {
            // The parser method is called once for each field, so it runs twice here.
            nfcNetworkIdentityModel.setIpAddress(ndefParser.getIPv4AndUUIDValues()[0]);
            nfcNetworkIdentityModel.setUuid(ndefParser.getIPv4AndUUIDValues()[1]);
        } catch (Exception e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Exception while parsing the Ndef payload %s", e.getMessage()));
        }
        return nfcNetworkIdentityModel;
    }

    /**
     * Reads four Wi-Fi Direct values by position: name, type key, key and serial number. An
     * exception keeps any fields already set and leaves the rest null.
     */
    private NFCWifiDDetailsModel parseNdefForWifiD(NDEFParser ndefParser) {
        NFCWifiDDetailsModel nfcWifiDDetailsModel = new NFCWifiDDetailsModel(null, null, null,null);
        try {
            // Each setter calls getWifiDAndSerialNumberValues again, so the parse runs four times.
            nfcWifiDDetailsModel.setWifiDName(ndefParser.getWifiDAndSerialNumberValues()[0]);
            nfcWifiDDetailsModel.setWifiDTypeKey(ndefParser.getWifiDAndSerialNumberValues()[1]);
            nfcWifiDDetailsModel.setWifiDPKey(ndefParser.getWifiDAndSerialNumberValues()[2]);
            nfcWifiDDetailsModel.setDeviceSerialNumber(ndefParser.getWifiDAndSerialNumberValues()[3]);
        } catch (Exception e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Exception while parsing the Ndef payload %s", e.getMessage()));
        }
        return nfcWifiDDetailsModel;
    }

    /**
     * For parsing the NFC data for IPv4, UUID and Wi-Fi Direct details.
     *
     * @param ndefMessage NDEF messages.
     */
    private NFCParsedDetailsModel parseNdefMessage(NdefMessage ndefMessage) {
        // Returns null for a null message; otherwise both sub-models are built, even when their
        // parses throw, so a non-null result can hold all-null fields.
        NDEFParser ndefParser;
        NFCParsedDetailsModel nfcParsedDetailsModel = null;
        // A null message can come from getCachedNdefMessage in the tag fallback.
        if (ndefMessage != null) {
            ndefParser = new NDEFParser(ndefMessage);
            NFCNetworkIdentityModel nfcNetworkIdentityModel = parseNdefForIpv4AndUUID(ndefParser);
            NFCWifiDDetailsModel nfcWifiDDetailsModel = parseNdefForWifiD(ndefParser);
            nfcParsedDetailsModel = new NFCParsedDetailsModel(nfcNetworkIdentityModel, nfcWifiDDetailsModel);
        }
        return nfcParsedDetailsModel;
    }

    /**
     * It will fetch the printer from local DB based on UUID. If printer is not available in XEA, then this will
     * navigate user to NFCTap Add Printer screen. If printer is available, then it will navigate user to Printer Dashboard screen.
     *
     * @param uuid              UUID of NFC tag.
     * @param localDeviceEntity It will hold details required to pass from home to next screen.
     */
    private void getPrinter(String uuid, LocalDeviceEntity localDeviceEntity) {
        // Queries the database with the UUID after PrinterUtil cleans it. A known printer opens
        // its dashboard. An unknown one opens the add-printer screen with the tag's IP when it is
        // not blank, or with an empty entity when there is none.
        AppDatabaseRepository appDatabaseRepository = AppDatabaseRepository.getInstance(this);
        PrinterUtil printerUtil = new PrinterUtil();
        // The lookup result arrives in the callback, and the incoming localDeviceEntity parameter
        // is used only when no stored printer matches.
        appDatabaseRepository.getPrinter(printerUtil.getCleanDeviceId(uuid), localDeviceEntity1 -> {
            if (localDeviceEntity1 != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is already in DB, so redirecting to dashboard");
                // The tutorial reminder flag is set to true on both paths that found usable NFC
                // data, but not on the empty-entity path.
                SharedPreferenceUtils.setBoolean(HomeActivity.this, "nfc_disabled_don_t_remind_me_tutorial_screen", true);
                startScreenEntity(PrinterDashboardActivity.class, localDeviceEntity1);
            } else {
                // An IP address made only of spaces counts as missing, because it is trimmed
                // before the empty check.
                if ((nfcParsedDetailsModel != null) && (nfcParsedDetailsModel.getNfcNetworkIdentityModel() != null) && (nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress() != null) && !nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress().trim().isEmpty()) {
                    if (localDeviceEntity != null) {
                        localDeviceEntity.setIpAddress(nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress());
                        startScreenEntity(NfcTapAddPrinterActivity.class, localDeviceEntity);
                    } else {
                        LocalDeviceEntity localDeviceEntityTemp = new LocalDeviceEntity();
                        localDeviceEntityTemp.setIpAddress(nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress());
                        startScreenEntity(NfcTapAddPrinterActivity.class, localDeviceEntityTemp);
                    }
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is not available in DB- Adding printer.");
                    SharedPreferenceUtils.setBoolean(HomeActivity.this, "nfc_disabled_don_t_remind_me_tutorial_screen", true);
                } else {
                    // The add-printer screen gets an empty entity here, so getName on it is read
                    // from a fresh object.
                    startScreenEntity(NfcTapAddPrinterActivity.class, new LocalDeviceEntity());
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "There is no NFC details available, loading error dialog  ");
                }
            }
        });
    }

    //    To check/view the NFC parsed data which was sent from NFC tap
    private void logNFCDetails() {
        // Writes each parsed NFC field to the log, or a note when it is null. It reads
        // nfcParsedDetailsModel, so it must run after handleNfcIntent.
        if ((nfcParsedDetailsModel != null) && (nfcParsedDetailsModel.getNfcNetworkIdentityModel() != null)) {
            if (nfcParsedDetailsModel.getNfcNetworkIdentityModel().getUuid() != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "UUID-" + nfcParsedDetailsModel.getNfcNetworkIdentityModel().getUuid());
            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "UUID is null while parsing NFC data");

            if (nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress() != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ip-" + nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress());

            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IP address is null while parsing NFC data");
        } else
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "nfcParsedDetailsModel - network identity is null");

        // The Wi-Fi Direct block is checked separately, so it is logged even when the network
        // identity is missing.
        if ((nfcParsedDetailsModel != null) && (nfcParsedDetailsModel.getNfcWifiDDetailsModel() != null)) {
            if (nfcParsedDetailsModel.getNfcWifiDDetailsModel().getWifiDName() != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDName-" + nfcParsedDetailsModel.getNfcWifiDDetailsModel().getWifiDName());
            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDName is null while parsing NFC data");

            if (nfcParsedDetailsModel.getNfcWifiDDetailsModel().getWifiDTypeKey() != null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDTypeKey-" + nfcParsedDetailsModel.getNfcWifiDDetailsModel().getWifiDTypeKey());

            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDTypeKey is null while parsing NFC data");

            if (nfcParsedDetailsModel.getNfcWifiDDetailsModel().getWifiDPKey() != null) {
                // The key itself is a secret and is not written to the log.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDPKey-****");
            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "wifiDPKey is null while parsing NFC data");
        } else
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "nfcParsedDetailsModel - network identity is null");
    }

    /**
     * It only delegates to the superclass and does not call setIntent, so later getIntent calls in
     * this class still return the intent that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
