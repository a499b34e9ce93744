/*
 * Sets up process-wide services when the app starts and hands them to the rest of the app through
 * getters. onCreate first registers this instance with AppData, then creates the discovery, IPP
 * and printing helpers, then starts remote-config and unique-id setup. The unique id arrives
 * through a callback, which turns on analytics and Crashlytics according to the general settings.
 * The discovery manager and IPP client are created again on demand if their first construction
 * failed. The class also holds shared state for other screens: a language-code map, a Wi-Fi
 * network request and a list of printer ids set up over NFC.
 */
package com.cymelia.experience.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.net.NetworkRequest;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.FirebaseUniqueId;
import com.cymelia.experience.firebase.remoteconfig.LOSConfigParser;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.GeneralSettingParser;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printingmanager.PrintingManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExperienceApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Standard port numbers: 80 for HTTP, 631 for IPP and 443 for IPPS.
     */
    public static final int PORT_HTTP = 80, PORT_IPP = 631, PORT_IPPS = 443;
    /**
     * Static, so getFirebaseAnalytics can reach it without an instance; it stays null until
     * initAnalytics runs with analytics enabled.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static FirebaseRemoteConfig firebaseRemoteConfig;
    private static final String TAG = "APPLICATION_CLASS";

    /**
     * Retained only in source, so this marker is dropped during compilation and has no effect at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Port {
    }

    /**
     * Null until doBindLanguageCodesMap is called; this class never fills it itself.
     */
    private LinkedHashMap<String, String> languageCodesMap;

    private DiscoveryManager discoveryManager;
    private PrintingManager _printingManager;
    private OtherNetworkWifiUtils otherNetworkWifiUtils;
    private IPPClient ippClient;
    private NetworkRequest wifiDNetworkRequest;
    /**
     * Created lazily by each of the three NFC-list methods, so callers never see it as null.
     */
    private List<String> setupPrinterIdListDuringNFC;

    public ExperienceApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // AppData must hold the application before anything below runs, because the unique-id
        // callback and the remote-config listeners read it back from AppData; the cast relies on
        // getApplicationContext returning this Application.
        AppData.getInstance().setApplication((ExperienceApplication)getApplicationContext());

        // Each bind call catches its own exceptions, so one failing helper does not stop the
        // others or the Firebase setup below.
        doBindLocalDiscoveryManager();
        doBindIPPClient();
        doBindLocalPrintingManager();
        UncaughtExceptionHandlerContentProvider contentProvider = new UncaughtExceptionHandlerContentProvider();
        initialiseLivePrinterImageLoader();

        initFirebaseRemoteConfig();
        getFirebaseUniqueId();
    }

    private void getFirebaseUniqueId() {
        // Both analytics and Crashlytics need the id, so they are started from this callback
        // rather than directly in onCreate.
        FirebaseUniqueId.Companion.getMyFirebaseUniqueId(AppData.getInstance().getApplication(), uniqueId -> {
            initAnalytics(uniqueId);
            intiCrashlytics(uniqueId);
        });
    }

    private static void intiCrashlytics(String firebaseUniqueId) {
        try {
            // Building a Throwable and reading the first stack frame gives the current source
            // line, which is passed to the log; every LogUtils call in this class uses the same
            // pattern.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
            GeneralSettingParser generalConfig = RemoteConfigWrapper.getGeneralConfig();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Crashlytics General Config- " + generalConfig);
            // When the flag is false nothing is set here, so Crashlytics keeps whatever collection
            // setting it already had.
            if(generalConfig.isCrashlyticsEnabled()){
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(generalConfig.isCrashlyticsEnabled());
                // Attaches the unique id to crash reports under the key EasyAssistID.
                FirebaseCrashlytics.getInstance().setCustomKey("EasyAssistID", firebaseUniqueId);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Enabling crashlytics: " + e.getMessage());
        }
    }

    private static void initAnalytics(String firebaseUniqueId) {
        try {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
            GeneralSettingParser generalConfig = RemoteConfigWrapper.getGeneralConfig();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Analytics General Config- " + generalConfig);
            // When analytics is disabled the static field is not assigned, so getFirebaseAnalytics
            // keeps returning null.
            if(generalConfig.isAnalyticsEnabled()){
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppData.getInstance().getApplication());
                mFirebaseAnalytics.setUserProperty("EasyAssistID", firebaseUniqueId);
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(generalConfig.isAnalyticsEnabled());
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Enabling Analytics failed");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Enabling analytics. Message: " + e.getMessage());
        }
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            // Starts the id lookup again; the method then returns whatever the field holds at that
            // moment, so a caller may still get null here.
            FirebaseUniqueId.Companion.getMyFirebaseUniqueId(AppData.getInstance().getApplication(), uniqueId -> {
                initAnalytics(uniqueId);
            });
        }
        return mFirebaseAnalytics;
    }

    private static void initFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Every call, not just the first, resets the settings, loads the XML defaults and starts a new
     * fetchAndActivate with fresh listeners.
     */
    public static FirebaseRemoteConfig getFirebaseRemoteConfig() {
        if (firebaseRemoteConfig == null) {
            initFirebaseRemoteConfig();
        }
        // A builder with no options set, so the library defaults apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        Task fetchRemoteConfig;

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchRemoteConfig =  firebaseRemoteConfig.fetchAndActivate();
        fetchRemoteConfig
                .addOnSuccessListener(result -> {
                    Log.i(TAG, "addOnSuccessListener: ");
                    // A TRUE result means newly fetched values were activated, so the standard and
                    // Lex LOS tables are parsed again from the updated config.
                    if(result== Boolean.TRUE){
                        Log.i(TAG, "LOS-Config Result is true");
                        new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLOSConfig());
                        new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());
                        // The timestamp is stored only when positive, so a missing fetch time
                        // never overwrites a saved one.
                        if (firebaseRemoteConfig.getInfo().getFetchTimeMillis() > 0) {
                            Log.i(TAG, "LOS-Config Save last fetch time");
                            SharedPreferenceUtils.setLong(AppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", firebaseRemoteConfig.getInfo().getFetchTimeMillis());
                        }

                    } else {
                        Log.i(TAG, "Firebase remote config fetch is not-successful.");
                    }
                })
                .addOnFailureListener(result -> {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Remote config initialization failed");
                })
                .addOnCompleteListener(task -> {
                    Log.i(TAG, "addOnCompleteListener: ");
                    if (task != null && task.isSuccessful()) {
                        Log.i(TAG, "LOS-Config sync is Successful");
                        if(task.getResult() == Boolean.TRUE){
                            Log.i(TAG, "LOS-Config Result is true");

                            new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLOSConfig());
                            new LOSConfigParser().getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());

                        }


                        // Unlike the success listener, this saves the fetch time on any successful
                        // task, even when the result is false and nothing new was activated.
                        if (firebaseRemoteConfig.getInfo().getFetchTimeMillis() > 0) {
                            Log.i(TAG, "LOS-Config Save last fetch time");
                            // Set last time config fetched
                            SharedPreferenceUtils.setLong(AppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", firebaseRemoteConfig.getInfo().getFetchTimeMillis());
                        }
                    } else {
                        Log.i(TAG, "LOS-Config sync is unsuccessful");
                    }
                });
        return firebaseRemoteConfig;
    }

    /**
     * Releases the service bindings of all three helpers; the fields are not cleared, so the same
     * objects are returned afterwards.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Previous uncaught exception detected.");

        doUnBindLocalDiscoveryManager();
        doUnBindIPPClient();
        doUnBindLocalPrintingManager();

    }

    public DiscoveryManager getLocalDiscoveryManager() {

        // Retries creation when the construction in onCreate failed; if it fails again, null is
        // returned.
        if (discoveryManager == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery manager is null");
            doBindLocalDiscoveryManager();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery manager is not null");
        }

        return discoveryManager;
    }

    private void doBindLocalDiscoveryManager() {

        try {
            // The check keeps one instance per application, and the log below is written whether
            // or not a new object was created.
            if (discoveryManager == null)
                discoveryManager = new DiscoveryManager(getApplicationContext());

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery manager object created");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindLocalDiscoveryManager: " + e.getMessage());
        }
    }

    private void doUnBindLocalDiscoveryManager() {
        if (discoveryManager != null) {
            discoveryManager.UnbindService(getApplicationContext());
        }
    }

    private void doBindLocalPrintingManager() {


        try {
            // Only onCreate calls this, so if construction fails here getPrintingManager returns
            // null for the rest of the process.
            if (_printingManager == null) {
                _printingManager = new PrintingManager(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindLocalPrintingManager: " + e.getMessage());
        }
    }

    private void doUnBindLocalPrintingManager() {

        if (_printingManager != null) {
            _printingManager.UnbindSerivce(getApplicationContext());
        }
    }

    public IPPClient getIPPClient() {



//        returns a instance of ipp client
        if (ippClient == null) {
            doBindIPPClient();
        }

        return ippClient;
    }

    private void doBindIPPClient() {

        try {

            if (ippClient == null) {
                ippClient = new IPPClient(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindIPPClient: " + e.getMessage());
        }
    }

    private void doUnBindIPPClient() {
        if (ippClient != null) {
            ippClient.UnbindSerivce(getApplicationContext());
        }
    }

    public PrintingManager getPrintingManager() {
        return _printingManager;
    }

    public OtherNetworkWifiUtils getOtherNetworkWifiUtils() {
        // Caches the shared instance on first use; later calls return the cached reference.
        if (null == otherNetworkWifiUtils)
            this.otherNetworkWifiUtils = OtherNetworkWifiUtils.getInstance();

        return this.otherNetworkWifiUtils;
    }

    private void initialiseLivePrinterImageLoader() {
        LivePrinterImageLoader.init(100);
    }

    public LinkedHashMap<String, String> getLanguageCodesMap() {
        return this.languageCodesMap;
    }

    /**
     * Stores the caller's map itself, so later changes made by the caller are visible through
     * getLanguageCodesMap.
     */
    public void doBindLanguageCodesMap(LinkedHashMap<String, String> map) {
        this.languageCodesMap = map;
    }

    public boolean isAppRunningInForeground() {
        // getMyMemoryState fills the info object for the calling process.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // True only when the importance is exactly IMPORTANCE_FOREGROUND; any other level, such as
        // a visible but not focused one, gives false.
        return !(appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

    }

    /**
     * Accepts null; a null request clears the stored one, and the log shows which case occurred.
     */
    public void doBindConnectNetworkRequest(NetworkRequest request) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindConnectNetworkRequest: req is null ? " + (request==null));
        wifiDNetworkRequest = request;
    }

    public NetworkRequest getWifiDNetworkRequest() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getWifiDNetworkRequest: is null ? " + (wifiDNetworkRequest==null));
        return wifiDNetworkRequest;
    }
    public void addSetupPrinterIdToNFCList(String printerId) {
        if (setupPrinterIdListDuringNFC == null) {
            setupPrinterIdListDuringNFC = new ArrayList<>();
        }
        // Null ids and duplicates are ignored, so each id appears at most once in the list.
        if(printerId!=null && !setupPrinterIdListDuringNFC.contains(printerId)){
            setupPrinterIdListDuringNFC.add(printerId);
        }
    }

    public void removeSetupPrinterIdFromNFCList(String printerId) {
        if (setupPrinterIdListDuringNFC == null) {
            setupPrinterIdListDuringNFC = new ArrayList<>();
        }
        if(printerId!=null){
            // Because additions prevent duplicates, removing the first match takes the id out
            // entirely; an id that is not in the list is simply ignored.
            setupPrinterIdListDuringNFC.remove(printerId);
        }
    }

    public boolean isPrinterIdConfiguredInNFCList(String printerId) {
        if (setupPrinterIdListDuringNFC == null) {
            setupPrinterIdListDuringNFC = new ArrayList<>();
        }
        // A null id is never reported as set up; for example, after adding "p1", the call is true
        // for "p1" and false for "p2" or null.
        return printerId != null && setupPrinterIdListDuringNFC.contains(printerId);
    }

}
