/*
 * Activity base that runs mDNS printer discovery through a DiscoveryManager and keeps a map of
 * discovered printers keyed by address, each with a request state. initMdnsDiscovery registers a
 * PrinterDiscoveryHandler and sets resumeDiscovery. After that, onResume posts a delayed start,
 * onPause stops scanning while discovery is active, and onDestroy unregisters and clears
 * everything through stopMdnsDiscovery. isDiscoveryActive becomes true once the posted runnable
 * actually starts auto discovery, and it decides both whether onPause stops and whether
 * onIPAvailable restarts. createTimeOutForPrinterAutoDiscovery picks a timeout in milliseconds
 * from the printer's level-of-service class and hands it to the scheduleTimerForSetupPrinter hook.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.discoverymanager.DiscoveryUpdateCallbacks;
import com.cymelia.experience.enums.XeroxLocalDeviceRequestState;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.ui.datamodel.XeroxLocalDeviceStateModel;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MdnsAutoDiscoveryActivity extends BaseActivity implements
        DiscoveryUpdateCallbacks , WiFiChangeListener {
    private static final String TAG = "MDNS_DISCOVERY_PAGE";
    /**
     * Set only by initMdnsDiscovery and cleared by deInitMdnsDiscovery; while it is null, pause
     * and de-init do nothing.
     */
    private DiscoveryManager discoveryManager;

    /**
     * Created once and reused by later init calls until de-init clears it.
     */
    private Handler printerHandler;
    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed start
     * runnable runs on that thread.
     */
    private final Handler discoveryHandler = new Handler(Looper.myLooper());
    private Runnable discoveryRunnable;

    /**
     * Becomes true only after the posted runnable calls startAutoDiscovery; pauseMdnsDiscovery and
     * the error path in startMdnsDiscovery set it false.
     */
    private boolean isDiscoveryActive = Boolean.FALSE;

    /**
     * Marks discovery as initialized and due to restart on every onResume. It is set at the end of
     * initMdnsDiscovery even if that init threw, and cleared only by de-init when a manager
     * exists.
     */
    private boolean resumeDiscovery = Boolean.FALSE;

    /**
     * Keyed by PrinterAddress. An entry is added once per address with NOT_STARTED and later
     * replaced through setFetchRequestState.
     */
    protected HashMap<String, XeroxLocalDeviceStateModel> deviceDiscoveredList =
            new HashMap<>();


    public void onResume() {
        super.onResume();

        if(resumeDiscovery) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Starting mdns discovery from onResume");

            // Goes through the delayed post in startMdnsDiscovery rather than starting the manager
            // directly.
            startMdnsDiscovery();
        }else {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "mDns discovery not started onResume");
        }
    }

    public void onPause() {
        super.onPause();

        if(isDiscoveryActive) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "mDns discovery paused");

            pauseMdnsDiscovery();
        }
    }

    protected void onDestroy() {

        // Either flag triggers cleanup, so an activity that initialized discovery but never
        // started it still unregisters its handler.
        if(isDiscoveryActive || isMdnsDiscoveryInitialized()) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "mDns discovery stopped during destroy of activity");

            stopMdnsDiscovery();
        }

        super.onDestroy();
    }

    public void onDiscoveredListUpdated(ArrayList<XeroxLocalDeviceInfo> printers) {
        // Only unseen addresses are added; a printer already in the map keeps its request state
        // and its first info object, even when this update carries newer info.
        for (int i = 0; i < printers.size(); i++) {
            if (deviceDiscoveredList.get(printers.get(i).PrinterAddress) == null) {
                deviceDiscoveredList.put(printers.get(i).PrinterAddress, new XeroxLocalDeviceStateModel(XeroxLocalDeviceRequestState.NOT_STARTED,
                        printers.get(i)));
            }
        }
    }

    @Override
    public void onDiscoveryFailed() {

        // After a failure the activity registers itself with NetworkCallbacks; onIPAvailable then
        // restarts discovery when a new IP arrives, but only while discovery is marked active.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCallbacks.getInstance().setNetworkListener( connectivityManager,this );

        LogUtils.log(TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "Discovery Failed");
    }

    void initMdnsDiscovery(){
        LogUtils.log(TAG,
                new Throwable().getStackTrace()[0].getLineNumber(),
                "Init discovery");

        try {
            // The null guard keeps repeated init calls from registering a second callback handler
            // on the manager.
            if (discoveryManager == null) {
                if (printerHandler == null) {
                    printerHandler = new DiscoveryManager.PrinterDiscoveryHandler(this);
                }

                discoveryManager = ActivityUtils.getDiscoveryManager(this);
                discoveryManager.AddCallbackHandler(printerHandler);

                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Auto discovery initialized successfully.");
            }else{
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "DiscoveryManager is not null, so auto discovery not initialized.");
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on Auto discovery init: " + e.getMessage() );
        }

        resumeDiscovery = Boolean.TRUE;
    }

    void startMdnsDiscovery() {
        try {
            // The runnable is built once and reused, so later calls from onResume or onIPAvailable
            // post the same runnable again; only the error path or de-init drop it.
            if (discoveryRunnable == null) {
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Discovery runnable is null");

                discoveryRunnable = () -> {
                    // Reads the manager from ActivityUtils on each run instead of using the
                    // discoveryManager field, so the start does not depend on that field.
                    if (ActivityUtils.getDiscoveryManager(this) != null) {
                        LogUtils.log(TAG,
                                new Throwable().getStackTrace()[0].getLineNumber(),
                                "Discovery manger is not null");

                        ActivityUtils.getDiscoveryManager(this).startAutoDiscovery(Boolean.FALSE);
                        onAppProgressStop();


                        setMdnsDiscoveryActive(Boolean.TRUE);

                    }else{
                        LogUtils.log(TAG,
                                new Throwable().getStackTrace()[0].getLineNumber(),
                                "Discovery manger is null");

                    }
                };
            }else{
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "Discovery is not started again. Because discoveryRunnable is not null.");

            }

            // Each call posts the runnable 500 ms later; nothing removes an earlier post that is
            // still pending.
            int DISCOVERY_SWITCH_INTERVAL = 500;


            discoveryHandler.postDelayed(discoveryRunnable, DISCOVERY_SWITCH_INTERVAL);
        }catch (Exception e){
            // Dropping the runnable makes the next call build a new one, and clearing the active
            // flag makes onPause and onIPAvailable skip their work.
            discoveryRunnable = null;
            onAppProgressStop();

            setMdnsDiscoveryActive(Boolean.FALSE);
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on starting mDns discovery. message: " + e.getMessage() );
        }


    }

    void pauseMdnsDiscovery(){
        if (discoveryManager != null) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "pausing discovery");

            // stopDiscovery only halts scanning: the handler stays registered and resumeDiscovery
            // stays true, so the next onResume restarts discovery.
            discoveryManager.stopDiscovery();

                        setMdnsDiscoveryActive(Boolean.FALSE);

        }
    }

    void stopMdnsDiscovery(){

        // Pauses only when active, but de-init also calls stopDiscovery, so scanning is stopped
        // either way whenever a manager exists.
        if(isDiscoveryActive) {
            pauseMdnsDiscovery();

            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "stopping discovery");
        }

        deInitMdnsDiscovery();
    }

    private void deInitMdnsDiscovery(){
        if (discoveryManager != null) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "de-initializing discovery");

            // Unregisters the handler, then removes every pending post on discoveryHandler, so a
            // delayed start cannot run after teardown.
            discoveryManager.RemoveCallbackHandler(printerHandler);

            discoveryHandler.removeCallbacksAndMessages(null);
            discoveryManager.stopDiscovery();


            discoveryRunnable = null;
            discoveryManager = null;
            printerHandler = null;


            // Once cleared, onResume no longer restarts discovery, and initMdnsDiscovery has to
            // run again first.
            resumeDiscovery = Boolean.FALSE;
        }
    }

    boolean isMdnsDiscoveryInitialized(){
        return resumeDiscovery;
    }

    boolean isMdnsDiscoveryActive(){
        return isDiscoveryActive;
    }

    void setMdnsDiscoveryActive(boolean isDiscoveryActive){
        this.isDiscoveryActive = isDiscoveryActive;
    }

    @Override
    public void onIPAvailable(String ip){
        if(isMdnsDiscoveryActive()) {
            // Hands the restart to the UI thread, and skips it entirely when discovery is not
            // marked active.
            runOnUiThread(this::startMdnsDiscovery);
        }
    }

    @Override
    public void onConnectionSuccess() {
        // No implementation
    }
    @Override
    public void onConnectionUnAvailable() {
        // No implementation
    }
    @Override
    public void onConnectionFailure() {
        // No implementation
    }

    public void createTimeOutForPrinterAutoDiscovery(LocalDeviceEntity model){
        // LevelOfServiceUtil looks up the level of service for the printer's sysObjectId and calls
        // back with a model or null; null falls back to the 180000 ms (3 minute) default.
        new LevelOfServiceUtil(getApplicationContext(), levelOfServiceModel -> {
            if (levelOfServiceModel != null){
                scheduleTimerForSetupPrinter(model, getPrinterRestartTimeOut(levelOfServiceModel));
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "schedule time-out levelOfServiceModel");
            }else {
                scheduleTimerForSetupPrinter(model, 180000);
                LogUtils.log(TAG,
                        new Throwable().getStackTrace()[0].getLineNumber(),
                        "schedule timer for unknown levelOfService");
            }
        }, model.getSysObjectId(),null).getPrinterDetailsBasedOnLOS();
    }

    // restart time-out in milliseconds for the given printer class
    public int getPrinterRestartTimeOut(LevelOfServiceModel levelOfServiceModel) {
        // A null printer class makes the string switch throw a NullPointerException, so the model
        // must carry a class name.
        String printerClass = levelOfServiceModel.getPrinterClass();
        int timeOut;

        // For example, either of the first two class names gives 60000 ms (1 minute), either of
        // the next two gives 360000 ms (6 minutes), and any other name gives 180000 ms (3
        // minutes).
        switch (printerClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
                timeOut = 60000;
                break;
            case "Discovery XEA-Ready":
            case "VersaLink NW 1.6 XEA-Ready":
                timeOut = 360000;
                break;
            default:
                timeOut = 180000;
                break;
        }
        return timeOut;
    }

    protected boolean shouldFetchRequestState(XeroxLocalDeviceInfo xeroxLocalDeviceInfo1) {
        // True when the address has an entry in NOT_STARTED or FAILED state, so a failed fetch is
        // allowed again. Any other state, or an address not in the map, gives false.
        return deviceDiscoveredList.get(xeroxLocalDeviceInfo1.PrinterAddress) != null
                && (Objects.requireNonNull(deviceDiscoveredList.get(xeroxLocalDeviceInfo1.PrinterAddress)).getRequestState()
                == XeroxLocalDeviceRequestState.NOT_STARTED
                || Objects.requireNonNull(deviceDiscoveredList.get(xeroxLocalDeviceInfo1.PrinterAddress)).getRequestState()
                == XeroxLocalDeviceRequestState.FAILED);
    }

    protected void setFetchRequestState(XeroxLocalDeviceInfo xeroxLocalDeviceInfo1,XeroxLocalDeviceRequestState state) {
        // The address must already be in the map or requireNonNull throws. The entry is replaced
        // by a new model that keeps the stored device info, not the object passed in.
        if (deviceDiscoveredList != null) {
            deviceDiscoveredList.put(xeroxLocalDeviceInfo1.PrinterAddress, new XeroxLocalDeviceStateModel(state,
                    Objects.requireNonNull(deviceDiscoveredList.get(xeroxLocalDeviceInfo1.PrinterAddress)).getXeroxLocalDeviceInfo()));
        }
    }

    /**
     * Empty by default; receives the timeout in milliseconds that
     * createTimeOutForPrinterAutoDiscovery chooses.
     */
    protected void scheduleTimerForSetupPrinter(LocalDeviceEntity localDeviceEntity , int timerTaskTimeOutDuration) {
        // No-op by default
    }


}
