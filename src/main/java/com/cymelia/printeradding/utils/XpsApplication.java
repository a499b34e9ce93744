/*
 * Keeps one process-wide object that creates and holds the discovery, IPP and printing managers
 * for a given Context, and sets up Firebase services. The first getInstance(Context) call builds
 * it. The constructor stores the context and runs initializeDetails, which registers the object
 * with XpsAppData, creates the three managers, and starts an asynchronous unique-id lookup whose
 * callback turns on analytics and crash reporting according to the remote general settings. Remote
 * config is fetched separately through getFirebaseRemoteConfig, whose listeners re-parse the LOS
 * tables and store the fetch time. An uncaught exception unbinds the three managers' services.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.firebase.FirebaseUniqueId;
import com.cymelia.printeradding.firebase.remoteconfig.LOSConfigParser;
import com.cymelia.printeradding.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.printeradding.firebase.remoteconfig.parser.GeneralSettingParser;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printingmanager.PrintingManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class XpsApplication implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "XPS_APPLICATION_CLASS";
	/**
	 * These are the standard ports: 631 for IPP, 443 for HTTPS (used here for IPPS), and 80 for
	 * HTTP.
	 */
	public static final int PORT_IPP = 631;
	public static final int PORT_IPPS = 443;
	public static final int PORT_HTTP = 80;
	/**
	 * Set on the first getInstance(Context) call and never cleared, so getInstance() returns null
	 * until that call has run.
	 */
	private static XpsApplication instance;
	/**
	 * Shared by the whole process; it stays null until an initAnalytics call finds analytics
	 * enabled in the general settings.
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;

	public void initializeDetails()
	{
		// Must come before getFirebaseUniqueId, because the lookup and its callbacks read the
		// application back from XpsAppData.
		XpsAppData.getInstance().setApplication(this);

		// Each bind step catches and logs its own exceptions, so one failed manager leaves its
		// field null without stopping the later steps; the getters retry creation on demand.
		doBindLocalDiscoveryManager();
		doBindIPPClient();
		doBindLocalPrintingManager();
		new UncaughtExceptionHandlerContentProvider();
		initialiseLivePrinterImageLoader();
		//Firebase
		initFirebaseRemoteConfig();
		// Runs last and returns before the id arrives; analytics and crash settings are applied
		// only inside the callback, using whatever general config RemoteConfigWrapper holds at
		// that moment.
		getFirebaseUniqueId();
	}

	private XpsApplication(Context context)
	{
		// Assigned before initializeDetails because every bind step passes this context to a
		// manager constructor.
		this.context = context;
		initializeDetails();
	}

	public Context getCurrentContext()
	{
		return context;
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; once it exists, the
	 * context passed in later calls is ignored.
	 */
	public static synchronized XpsApplication getInstance(Context mcontext)
	{
		if (instance == null)
		{
			instance = new XpsApplication(mcontext);
		}
		return instance;
	}

	/**
	 * Not synchronized, and it never creates the instance, so it returns null if no
	 * getInstance(Context) call has run yet.
	 */
	public static XpsApplication getInstance()
	{
		return instance;
	}

	private void getFirebaseUniqueId()
	{
		FirebaseUniqueId.Companion.getMyFirebaseUniqueId(XpsAppData.getInstance().getApplication(), uniqueId -> {
			/* Init analytics with uniqueId */
			initAnalytics(uniqueId);
			/* Init crashlytics with uniqueId*/
			intiCrashlytics(uniqueId);
		});
	}

	/**
	 * Turns on crash collection and tags reports with the unique id only when the general settings
	 * allow it; when disabled, nothing is changed here. Any exception from reading the settings or
	 * from the Crashlytics calls is logged and dropped.
	 */
	private static void intiCrashlytics(final String uniqueId) {
		try {
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
			GeneralSettingParser generalSettingParser = RemoteConfigWrapper.getGeneralConfig();
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Crashlytics General Config- " + generalSettingParser);
			if (generalSettingParser.isCrashlyticsEnabled()) {
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(generalSettingParser.isCrashlyticsEnabled());
				FirebaseCrashlytics.getInstance().setCustomKey("EasyAssistID", uniqueId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Enabling crashlytics: " + e.getMessage());
		}
	}

	/**
	 * Only the enabled branch obtains FirebaseAnalytics and stores it in the shared static field,
	 * so a disabled setting or an exception leaves getFirebaseAnalytics returning null.
	 */
	private static void initAnalytics(final String uniqueId) {
		try {
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
			GeneralSettingParser generalSettingParser = RemoteConfigWrapper.getGeneralConfig();
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Analytics General Config- " + generalSettingParser);
			if (generalSettingParser.isAnalyticsEnabled()) {
				mFirebaseAnalytics = FirebaseAnalytics.getInstance(XpsAppData.getInstance().getApplication());
				mFirebaseAnalytics.setUserProperty("EasyAssistID", uniqueId);
				mFirebaseAnalytics.setAnalyticsCollectionEnabled(generalSettingParser.isAnalyticsEnabled());
			} else {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Enabling Analytics failed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on Enabling analytics. Message: " + e.getMessage());
		}
	}

	/**
	 * Returns the current value at once. When it is null, this starts another unique-id lookup
	 * whose callback may set it later, so a caller can still receive null, and with analytics
	 * disabled every call repeats the lookup.
	 */
	public static FirebaseAnalytics getFirebaseAnalytics() {
		if (mFirebaseAnalytics == null) {
			FirebaseUniqueId.Companion.getMyFirebaseUniqueId(XpsAppData.getInstance().getApplication(), uniqueId -> initAnalytics(uniqueId));
		}
		return mFirebaseAnalytics;
	}

	private static FirebaseRemoteConfig firebaseRemoteConfig;
	private PrintingManager _printingManager;
	private DiscoveryManager discoveryManager;
	private IPPClient ippClient;
	private Context context;


	/**
	 * Only obtains the shared instance; settings, defaults and fetching are applied in
	 * getFirebaseRemoteConfig.
	 */
	private static void initFirebaseRemoteConfig() {
	    firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
	}

	/**
	 * Every call reapplies the default settings and the XML defaults, starts a new
	 * fetchAndActivate, and returns before the fetch finishes; results are handled only by the
	 * listeners below.
	 */
	public static FirebaseRemoteConfig getFirebaseRemoteConfig() {
		if (firebaseRemoteConfig == null) {
			initFirebaseRemoteConfig();
		}
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
		firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
		firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener(success -> {
					Log.i(TAG, "addOnSuccessListener: " );
					// A true result means newly fetched values were activated, so both LOS tables,
					// from updateLOSConfig and updateLexLOSConfig, are parsed again.
					if (success == Boolean.TRUE) {
						Log.i(TAG, "LOS-Config Result is true");
						new LOSConfigParser().getDynamicLOS(XpsAppData.getInstance().getApplication(), RemoteConfigWrapper.updateLOSConfig());
						new LOSConfigParser().getDynamicLOS(XpsAppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());
						// Only a positive fetch time is written to the
						// los_table_last_fetch_time_stamp preference.
						if (firebaseRemoteConfig.getInfo().getFetchTimeMillis() > 0) {
							Log.i(TAG, "LOS-Config Save last fetch time");
							SharedPreferenceUtils.setLong(XpsAppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", firebaseRemoteConfig.getInfo().getFetchTimeMillis());
						}
					} else {
						Log.i(TAG, "Firebase remote config fetch is not-successful.");
					}
				})
				.addOnFailureListener(e -> LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Remote config initialization failed"))
				.addOnCompleteListener(  task -> {
					Log.i(TAG, "addOnCompleteListener: " );
					// This listener runs whether the task succeeds or fails. On a successful task
					// with a true result it repeats the parse done by the success listener, and it
					// saves the fetch time even when the result is false.
					if (task != null && task.isSuccessful()) {
						Log.i(TAG, "LOS-Config sync is Successful");
						if (task.getResult() == Boolean.TRUE) {
							Log.i(TAG, "LOS-Config Result is true");
							new LOSConfigParser().getDynamicLOS(XpsAppData.getInstance().getApplication(), RemoteConfigWrapper.updateLOSConfig());
							new LOSConfigParser().getDynamicLOS(XpsAppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());
						}
						if (firebaseRemoteConfig.getInfo().getFetchTimeMillis() > 0) {
							Log.i(TAG, "LOS-Config Save last fetch time");
							SharedPreferenceUtils.setLong(XpsAppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", firebaseRemoteConfig.getInfo().getFetchTimeMillis());
						}
					} else {
						Log.i(TAG, "LOS-Config sync is unsuccessful");
					}
				});
		return firebaseRemoteConfig;
	}

	/**
	 * Only unbinds the three managers' services; here the exception is neither rethrown nor passed
	 * on to another handler.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Previous uncaught exception detected.");
		doUnBindLocalDiscoveryManager();
		doUnBindIPPClient();
		doUnBindLocalPrintingManager();
	}

	/**
	 * Recreates the manager if its earlier construction failed. Bind errors are only logged, so
	 * the returned value can still be null.
	 */
	public DiscoveryManager getLocalDiscoveryManager() {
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
			if (discoveryManager == null) {
				discoveryManager = new DiscoveryManager(context);
			}
			LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Discovery manager object created");
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindLocalDiscoveryManager: " + e.getMessage());
		}
	}

	/**
	 * The null check covers a manager whose construction failed or was never attempted.
	 */
	private void doUnBindLocalDiscoveryManager() {
		if (discoveryManager != null)
			discoveryManager.UnbindService(context);
	}

	private void doBindLocalPrintingManager() {
		try {
			if (_printingManager == null) {
				_printingManager = new PrintingManager(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindLocalPrintingManager: " + e.getMessage());
		}
	}

	private void doUnBindLocalPrintingManager() {
		if (_printingManager != null)
			_printingManager.UnbindSerivce(context);
	}

	/**
	 * Retries creation the same way getLocalDiscoveryManager does, so the result is null if the
	 * IPPClient constructor throws again.
	 */
	public IPPClient getIPPClient() {
		if (ippClient == null) {
			doBindIPPClient();
		}
		return ippClient;
	}

	private void doBindIPPClient() {
		try {
			if (ippClient == null)
			{
				ippClient = new IPPClient(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "doBindIPPClient: " + e.getMessage());
		}
	}


	private void doUnBindIPPClient() {
		if (ippClient != null)
		{
			ippClient.UnbindSerivce(context);
		}
	}

	/**
	 * With SOURCE retention, the annotation is discarded when compiling and is not kept in class
	 * files.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Port {}

	private void initialiseLivePrinterImageLoader() {
		LivePrinterImageLoader.init(100);
	}
}
