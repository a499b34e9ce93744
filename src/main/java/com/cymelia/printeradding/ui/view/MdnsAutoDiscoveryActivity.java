/*
 * Runs mDNS printer discovery through a DiscoveryManager and keeps each found printer by address,
 * together with a request state. initMdnsDiscovery registers a PrinterDiscoveryHandler with the
 * manager and sets resumeDiscovery; after that, onResume posts a delayed start and onPause stops
 * the scan while it is active. onDestroy unregisters and releases everything through
 * stopMdnsDiscovery. Discovered lists arrive in onDiscoveredListUpdated, where each new address is
 * looked up in the database for a friendly name before it is stored as NOT_STARTED; subclasses use
 * shouldFetchRequestState and setFetchRequestState to track which devices still need fetching. A
 * failed discovery registers this activity for network changes, and a new IP while discovery is
 * active restarts it.
 */
package com.cymelia.printeradding.ui.view;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.discoverymanager.DiscoveryUpdateCallbacks;
import com.cymelia.printeradding.enums.XeroxLocalDeviceRequestState;
import com.cymelia.printeradding.interfaces.WiFiChangeListener;
import com.cymelia.printeradding.ui.datamodel.XeroxLocalDeviceStateModel;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printeradding.utils.ActivityUtils;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printeradding.utils.NetworkCallbacks;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MdnsAutoDiscoveryActivity extends BaseActivity implements DiscoveryUpdateCallbacks, WiFiChangeListener {
	private static final String TAG = "MDNS_DISCOVERY_PAGE";
	/**
	 * Carries the delayed discovery start on the looper of the thread that creates the activity;
	 * deInitMdnsDiscovery clears every message posted to it.
	 */
	private final Handler discoveryHandler = new Handler(Looper.myLooper());
	private DiscoveryManager discoveryManager;
	/**
	 * True only after the posted runnable has called startAutoDiscovery; set false on pause and
	 * when a start attempt throws.
	 */
	private boolean isDiscoveryActive = Boolean.FALSE;
	/**
	 * True between initMdnsDiscovery and deInitMdnsDiscovery; onResume starts discovery only while
	 * it is set.
	 */
	private boolean resumeDiscovery = Boolean.FALSE;
	private Handler printerHandler;
	private Runnable discoveryRunnable;
	/**
	 * Keyed by PrinterAddress; an address gets its first entry only from onDiscoveredListUpdated.
	 */
	protected HashMap<String, XeroxLocalDeviceStateModel> deviceDiscoveredList = new HashMap<>();


	@Override
	public void onResume() {
		super.onResume();
		int logLneNo;
		if (resumeDiscovery) {
			logLneNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLneNo, "Starting mdns discovery from onResume");
			startMdnsDiscovery();
		}
		else {
			logLneNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLneNo, "mDns discovery not started onResume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		int logLneNo;
		if (isDiscoveryActive) {
			logLneNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLneNo, "mDns discovery paused");
			pauseMdnsDiscovery();
		}
	}

	@Override
	protected void onDestroy() {
		int logLneNo;
		// stopMdnsDiscovery runs while discovery is active or the manager is still initialized, so
		// the manager and its callback handler are released.
		if (isDiscoveryActive || discoveryManager != null) {
			logLneNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLneNo, "mDns discovery stopped during destroy of activity");
			stopMdnsDiscovery();
		}
		super.onDestroy();
	}

	@Override
	public void onDiscoveredListUpdated(final ArrayList<XeroxLocalDeviceInfo> deviceList) {
		// Addresses already in the map are skipped, so a device reported again keeps its request
		// state.
		for (int position = 0; position < deviceList.size(); position++) {
			if (deviceDiscoveredList.get(deviceList.get(position).PrinterAddress) == null) {
				XeroxLocalDeviceInfo discoveredDevice = deviceList.get(position);
				LocalDeviceEntityXps localDeviceEntityXps = LocalDeviceUtil.getXpsLocalDeviceInfo(discoveredDevice);
				PrinterUtil printerUtil = new PrinterUtil();
				// The stored friendly name replaces the discovered one only when a record exists
				// for the cleaned device id; the map entry is written inside this callback, after
				// the lookup.
				AppDatabaseRepository.getInstance(this).getXpsPrinter(printerUtil.getCleanDeviceId(localDeviceEntityXps.getDeviceID()), xpsPrinter -> {
					if (xpsPrinter != null) {
						discoveredDevice.printerFriendlyName = xpsPrinter.getPrinterFriendlyName();
					}
					deviceDiscoveredList.put(discoveredDevice.PrinterAddress, new XeroxLocalDeviceStateModel(XeroxLocalDeviceRequestState.NOT_STARTED, discoveredDevice));
				});
			}
		}
	}

	@Override
	public void onDiscoveryFailed() {
		// Registers for network changes so that onIPAvailable can restart discovery.
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		NetworkCallbacks.getInstance().setNetworkListener(manager, this);
		int logLneNo = new Throwable().getStackTrace()[0].getLineNumber();
		LogUtils.log(TAG, logLneNo, "Discovery Failed");
	}

	/**
	 * Creates the handler and manager only once. resumeDiscovery is set even when setup throws, so
	 * onResume will still try a start.
	 */
	void initMdnsDiscovery() {
		int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
		LogUtils.log(TAG, logLineNo, "Init discovery");
		try {
			if (discoveryManager == null) {
				if (printerHandler == null) {
					printerHandler = new DiscoveryManager.PrinterDiscoveryHandler(this);
				}
				discoveryManager = ActivityUtils.getDiscoveryManager(this);
				discoveryManager.AddCallbackHandler(printerHandler);
				logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
				LogUtils.log(TAG, logLineNo, "Auto discovery initialized successfully.");
			} else {
				logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
				LogUtils.log(TAG, logLineNo, "DiscoveryManager is not null, so auto discovery not initialized.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.logError(TAG, logLineNo, "Exception on Auto discovery init: " + e.getMessage());
		}
		resumeDiscovery = Boolean.TRUE;
	}

	/**
	 * The start is deferred 500 ms on discoveryHandler. The runnable is built once and reposted on
	 * every call, including from onResume and onIPAvailable. It fetches the manager from
	 * ActivityUtils rather than from the field, and marks discovery active only after
	 * startAutoDiscovery returns.
	 */
	void startMdnsDiscovery() {
		try {
			if (discoveryRunnable == null) {
				int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
				LogUtils.log(TAG, logLineNo, "Discovery runnable is null");
				discoveryRunnable = () -> {
					if (ActivityUtils.getDiscoveryManager(this) != null) {
						int logLineNo1 = new Throwable().getStackTrace()[0].getLineNumber();
						LogUtils.log(TAG, logLineNo1, "Discovery manger is not null");
						ActivityUtils.getDiscoveryManager(this).startAutoDiscovery(Boolean.FALSE);
						onAppProgressStop();
						setMdnsDiscoveryActive(Boolean.TRUE);
					} else {
						int logLineNo1 = new Throwable().getStackTrace()[0].getLineNumber();
						LogUtils.log(TAG, logLineNo1, "Discovery manger is null");
					}
				};
			} else {
				int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
				LogUtils.log(TAG, logLineNo, "Discovery is not started again. Because discoveryRunnable is not null.");
			}
			discoveryHandler.postDelayed(discoveryRunnable, 500);
		} catch (Exception e) {
			// Clearing the runnable makes the next call build a fresh one; progress is stopped and
			// discovery marked inactive.
			discoveryRunnable = null;
			onAppProgressStop();
			setMdnsDiscoveryActive(Boolean.FALSE);
			e.printStackTrace();
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.logError(TAG, logLineNo, "Exception on starting mDns discovery. message: " + e.getMessage());
		}
	}

	/**
	 * Stops scanning but keeps the handler registered, so a later start can resume; does nothing
	 * when no manager exists.
	 */
	void pauseMdnsDiscovery() {
		if (discoveryManager != null) {
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLineNo, "pausing discovery");
			discoveryManager.stopDiscovery();
			setMdnsDiscoveryActive(Boolean.FALSE);
		}
	}

	/**
	 * Pauses only if discovery is active, but always de-initializes.
	 */
	void stopMdnsDiscovery() {
		if (isDiscoveryActive) {
			pauseMdnsDiscovery();
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLineNo, "stopping discovery");
		}
		deInitMdnsDiscovery();
	}

	/**
	 * Unregisters the handler, drops pending start posts and clears the runnable, manager, handler
	 * and resumeDiscovery, so onResume will not restart and a later initMdnsDiscovery builds fresh
	 * objects.
	 */
	private void deInitMdnsDiscovery() {
		if (discoveryManager != null) {
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLineNo, "de-initializing discovery");
			discoveryManager.RemoveCallbackHandler(printerHandler);
			discoveryHandler.removeCallbacksAndMessages(null);
			discoveryManager.stopDiscovery();
			discoveryRunnable = null;
			discoveryManager = null;
			printerHandler = null;
			resumeDiscovery = Boolean.FALSE;
		}
	}

	boolean isMdnsDiscoveryInitialized() {
		return resumeDiscovery;
	}

	boolean isMdnsDiscoveryActive() {
		return isDiscoveryActive;
	}

	void setMdnsDiscoveryActive(boolean isDiscoveryActive) {
		this.isDiscoveryActive = isDiscoveryActive;
	}

	@Override
	public void onConnectionUnAvailable() {
		// Do nothing
	}

	@Override
	public void onConnectionSuccess() {
		// Do nothing
	}

	@Override
	public void onConnectionFailure() {
		// Do nothing
	}

	@Override
	public void onIPAvailable(String newIPAddress) {
		// Restarts only when discovery is already marked active; runOnUiThread runs
		// startMdnsDiscovery on the UI thread, and it reposts the start with the usual 500 ms
		// delay.
		if (isMdnsDiscoveryActive()) {
			runOnUiThread(this::startMdnsDiscovery);
		}
	}

	/**
	 * True only for a known address whose state is NOT_STARTED or FAILED; an address not yet
	 * stored by onDiscoveredListUpdated returns false.
	 */
	protected boolean shouldFetchRequestState(XeroxLocalDeviceInfo localDeviceInfo){
		return deviceDiscoveredList.get(localDeviceInfo.PrinterAddress) != null &&
				(Objects.requireNonNull(deviceDiscoveredList.get(localDeviceInfo.PrinterAddress)).getRequestState() == XeroxLocalDeviceRequestState.NOT_STARTED ||
						Objects.requireNonNull(deviceDiscoveredList.get(localDeviceInfo.PrinterAddress)).getRequestState() == XeroxLocalDeviceRequestState.FAILED);
	}

	/**
	 * Replaces the entry with a new state model that keeps the stored device info; the address
	 * must already be in the map, or requireNonNull throws NullPointerException.
	 */
	protected void setFetchRequestState(XeroxLocalDeviceInfo localDeviceInfo, XeroxLocalDeviceRequestState requestState){
		if(deviceDiscoveredList != null)
			deviceDiscoveredList.put(localDeviceInfo.PrinterAddress,new XeroxLocalDeviceStateModel(requestState, Objects.requireNonNull(deviceDiscoveredList.get(localDeviceInfo.PrinterAddress)).getXeroxLocalDeviceInfo()));
	}
}
