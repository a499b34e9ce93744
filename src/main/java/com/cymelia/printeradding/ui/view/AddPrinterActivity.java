/*
 * Runs mDNS printer discovery, lists the printers it finds in a RecyclerView, fills in their
 * details, and returns the printer the user taps to the calling screen. startMdnsDiscovery empties
 * the list and arms a 15-second timer. onDiscoveredListUpdated adds a row for each printer and
 * sends it an IPP attributes request. The IPP and printer-profile callbacks then update that row,
 * using a friendly name stored in the database when one exists. A tap saves the printer through
 * FavoritesManager, shows a confirmation dialog, and on "yes" sets the result and finishes.
 * deviceDiscoveredList and shouldFetchRequestState come from the parent activity and are shared
 * with it.
 */
package com.cymelia.printeradding.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.ippclient.IPPClient;
import com.cymelia.printer_adding.R;
import com.cymelia.printer_adding.databinding.ActivityAddPrinterXpsBinding;
import com.cymelia.printeradding.enums.XeroxLocalDeviceRequestState;
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.printeradding.interfaces.IPrinterProfileManager;
import com.cymelia.printeradding.los.data.PrinterState;
import com.cymelia.printeradding.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.printeradding.manager.IPPManager;
import com.cymelia.printeradding.ui.adapter.AutoDiscoveryAdapter;
import com.cymelia.printeradding.ui.utils.AlertDialogUtil;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.PrinterUtil;
import com.cymelia.printeradding.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.printeradding.utils.FavoritesManager;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity itself listens for IPP attribute replies, adapter row clicks, printer-profile
 * results and device get/set responses, so every callback below arrives on this one instance.
 */
public class AddPrinterActivity extends MdnsAutoDiscoveryActivity implements View.OnClickListener, IPPClient.IPPGetDeviceAttributesCallback, AutoDiscoveryAdapter.AutoDiscoverListener, IPrinterProfileManager, DeviceResponseListener {
    public static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    public static final String TARGET_SERIAL_NUMBER = "serial_number";
    public static final int SETUP_FLOW = 500;

    private static final String TAG = "ADD_PRINTER_CLASS_XPS";
    private static final String IPP_HANDLER_TAG = "AddPrinterDialogFragment";
    /**
     * Joins the handler tag and a device id, giving "AddPrinterDialogFragment_<id>". A request and
     * the removal of its handler must build the same string, or the handler stays registered in
     * IPPManager.
     */
    private final String IPP_HANDLER_TAG_FORMAT = "%s_%s";
    protected ActivityAddPrinterXpsBinding activityBinding;
    /**
     * Set to null in onDestroy; onDiscoveredListUpdated creates it again if a discovery callback
     * arrives while it is null.
     */
    AutoDiscoveryAdapter autoDiscoveryAdapter;
    /**
     * Non-null only while a discovery timeout is pending; clearAutoDiscoveryHandler uses that to
     * tell whether a timer exists.
     */
    private Handler autoDiscoveryHandler;
    private final IPPManager ippManager = new IPPManager();
    /**
     * Filled from the "LOCAL_DEVICE" intent extra if present; onGetSuccess later writes a name and
     * location into it.
     */
    private LocalDeviceEntity localDeviceEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowExpandableAppbar();
        // The intent extra is read before any view or discovery setup, so the field is already set
        // when callbacks arrive.
        getLocalDeviceEntity();
        initViews();
        initMdnsDiscovery();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_ADD_PRINTER1);
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_add_printer_xps;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending timeout before the adapter is dropped, because the timeout runnable
        // dereferences the adapter. The call also pauses discovery.
        clearAutoDiscoveryHandler();
        autoDiscoveryAdapter = null;
        super.onDestroy();
    }

    private void initViews() {
        // bind returns null when the root view has no binding; the early return then skips all
        // list and listener setup.
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityBinding == null) return;
        setLayout();
        initAroundMePrinterListView();
        // The "search again" button and pull-to-refresh both restart discovery the same way,
        // through the overridden startMdnsDiscovery.
        activityBinding.searchAgain.setOnClickListener(v -> startMdnsDiscovery());
        activityBinding.swipeRefreshContainer.setOnRefreshListener(this::startMdnsDiscovery);
    }

    /**
     * Cancels any earlier timeout, then posts a new one. After 15 seconds it shows "search again"
     * and updates the progress row by item count: 2 or more rows pass code 107, exactly 1 passes
     * 108, and 0 changes nothing. Finally it clears itself, which also pauses discovery.
     */
    private void autoDiscoveryTimer() {
        clearAutoDiscoveryHandler();

        autoDiscoveryHandler = new Handler();

        Runnable runnable = () -> {
            activityBinding.searchAgain.setVisibility(View.VISIBLE);
            if (autoDiscoveryAdapter.getItemCount() >= 2) {
                autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(107);
            } else if (autoDiscoveryAdapter.getItemCount() == 1) {
                autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(108);
            }
            clearAutoDiscoveryHandler();
        };
        // 15000 ms is the discovery window; the runnable runs once on the handler's thread, which
        // is the thread that created it.
        autoDiscoveryHandler.postDelayed(runnable, 15000);
        // Runs after the timeout is posted. It hides the title and "search again" button and adds
        // a progress row with code 105.
        addInitialProgressLoader();
    }

    /**
     * Does nothing when no timer exists, so calling it twice is harmless. Otherwise it pauses
     * discovery and removes every pending callback: a null token matches all of them. It then
     * clears the field.
     */
    private void clearAutoDiscoveryHandler() {
        if (null != autoDiscoveryHandler) {
            pauseMdnsDiscovery();
            autoDiscoveryHandler.removeCallbacksAndMessages(null);
            autoDiscoveryHandler = null;
        }
    }

    private void addInitialProgressLoader() {
        if (autoDiscoveryAdapter != null) {
            activityBinding.printerAroundMeTitle.setVisibility(View.GONE);
            activityBinding.searchAgain.setVisibility(View.GONE);
            autoDiscoveryAdapter.addExistingPrinterDiscoveryProgress(105);
        }
    }

    private void setLayout() {
        if (activityBinding == null) return;
        // The line number is read from the first frame of a fresh Throwable's stack trace, so each
        // log call records where it was made.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Add printer is launched for auto discovery");
        // The manual-connection action area is hidden and the pull-to-refresh list shown, so this
        // screen offers only auto-discovered printers.
        activityBinding.actionLayout.getRoot().setVisibility(View.GONE);
        activityBinding.swipeRefreshContainer.setVisibility(View.VISIBLE);
        activityBinding.printerAroundMeTitle.setText(R.string.SDE_PRINTERS_FOUND);
        disableExpandableAppbar();
        setHeaderLabelVisibility(View.GONE);
    }

    /* Initializing PrintersAroundMe RecyclerView and Adapter */
    private void initAroundMePrinterListView() {
        activityBinding.printersAroundMeRv.setHasFixedSize(true);
        activityBinding.printersAroundMeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityBinding.printersAroundMeRv.setItemAnimator(new DefaultItemAnimator());
        activityBinding.printersAroundMeRv.setItemAnimator(new DefaultItemAnimator());
        // A fresh adapter each time; this method is also called from onDiscoveredListUpdated to
        // rebuild a missing adapter.
        autoDiscoveryAdapter = new AutoDiscoveryAdapter();
        autoDiscoveryAdapter.setAutoDiscoveredClickListener(this);
        autoDiscoveryAdapter.setHasStableIds(false);
        activityBinding.printersAroundMeRv.setAdapter(autoDiscoveryAdapter);
    }

    @Override
    void startMdnsDiscovery() {
        // Shows the refresh spinner first. The adapter rows and the parent's deviceDiscoveredList
        // are cleared only when the adapter exists. Parent discovery then starts, and a new
        // 15-second timeout replaces any running one.
        onAppProgressStart();
        if (autoDiscoveryAdapter != null) {
            autoDiscoveryAdapter.clearPrinterList();
            deviceDiscoveredList.clear();
        }
        super.startMdnsDiscovery();
        autoDiscoveryTimer();
    }

    /* When the device discovered */
    @Override
    public void onDiscoveredListUpdated(final ArrayList<XeroxLocalDeviceInfo> printerList) {
        // The parent handles the list first. Nothing is added once the activity is destroyed or
        // finishing, but the spinner is stopped in every case, including a null list.
        super.onDiscoveredListUpdated(printerList);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device discovered. Device address");
        if (!isDestroyed() && !isFinishing()) {
            if (printerList != null) {
                for (XeroxLocalDeviceInfo printer : printerList) {
                    // shouldFetchRequestState, from the parent, decides per printer whether it
                    // gets a row. Skipped printers are only logged.
                    if (shouldFetchRequestState(printer)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "**LocalDeviceEntity Id: " + printer.PrinterAddress);
                        // A missing DeviceName falls back to DeviceMakeAndModel, so the row and
                        // the IPP handler have a name to show.
                        if (printer.DeviceName == null) {
                            printer.DeviceName = printer.DeviceMakeAndModel;
                        }
                        final LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity(printer);
                        if (autoDiscoveryAdapter == null) {
                            initAroundMePrinterListView();//Create reference
                        }
                        autoDiscoveryAdapter.addAroundMePrinter(localDeviceEntity);
                        // The IPP request goes out only when a device id exists, because the
                        // handler tag and the callback key are built from it.
                        if (localDeviceEntity.getDeviceID() != null && ippManager != null)
                            ippManager.getPrinterAttributes(localDeviceEntity.getIpAddress(),AddPrinterActivity.this, String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, localDeviceEntity.getDeviceID()),localDeviceEntity.getDeviceID());
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Don't fetch ProfileManager: " + printer.PrinterAddress);
                    }
                }
            } else
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "PrinterList is null");
        }
        onAppProgressStop();
    }

    @Override
    public void onDiscoveryFailed() {
        super.onDiscoveryFailed();
        onAppProgressStop();
    }

    @Override
    public void onClick(View v) {
    }

    private void onRefreshLayoutProgressUpdate(boolean flag){
        activityBinding.swipeRefreshContainer.setRefreshing(flag);
    }

    @Override
    public void onAppProgressStart() {
        // Unlike onAppProgressStop, this does not call the parent version; it only turns on the
        // refresh spinner.
        onRefreshLayoutProgressUpdate(Boolean.TRUE);
    }

    @Override
    public void onAppProgressStop(){
        super.onAppProgressStop();
        onRefreshLayoutProgressUpdate(Boolean.FALSE);
    }

    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String deviceId, String tag) {
        Log.i(TAG, "onGetDeviceAttributesComplete: ");
        if (deviceInfo != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request completed successfully." + deviceInfo.DeviceName);
            if (ippManager != null) {
                PrinterUtil printerUtil = new PrinterUtil();
                ippManager.removePrinterAttributeHandler(String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, printerUtil.getCleanDeviceId(deviceInfo.DeviceId)));
                ippManager.removePrinterAttributeHandler(tag);
            }
            final LocalDeviceEntityXps localDeviceEntity;
            localDeviceEntity = LocalDeviceUtil.getXpsLocalDeviceInfo(deviceInfo);
            // Looks up a stored record by the cleaned device id. If one exists, its friendly name
            // replaces the one IPP reported. The adapter update is posted to the UI thread because
            // the lookup's callback thread is not guaranteed.
            AppDatabaseRepository.getInstance(this).getXpsPrinter(new PrinterUtil().getCleanDeviceId(localDeviceEntity.getDeviceID()), localDeviceEntityXps -> {
                if(Objects.nonNull(localDeviceEntityXps)){
                    deviceInfo.printerFriendlyName = localDeviceEntityXps.getPrinterFriendlyName();
                }
                AddPrinterActivity.this.runOnUiThread(() ->
                        {
                            if (autoDiscoveryAdapter != null) {
                                autoDiscoveryAdapter.updatePrinterCapability(deviceInfo);
                            }
                        }
                );
            });
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device info is null");
        }
    }

    @Override
    public void onGetDeviceAttributesFailure(String ipAddress, int statusCode, String deviceId, String handlerTag) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP request failed. Device id: " + deviceId + "-ip-" + ipAddress);
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(String.format(IPP_HANDLER_TAG_FORMAT,IPP_HANDLER_TAG, deviceId));
            ippManager.removePrinterAttributeHandler(handlerTag);
        }
    }

    @Override
    public void onGetSuccess(String requestClass, Object... values) {
        if (values == null || values.length <= 0) {
            return;
        }
        PrinterDetailsModel printerDetails = (PrinterDetailsModel) values[0];
        localDeviceEntity.setPrinterFriendlyName(printerDetails.getFriendlyPrinterName());
        localDeviceEntity.setAddress1(printerDetails.getFriendlyPrinterLocation());
    }

    @Override
    public void onSetSuccess(String requestClass, Object... values) {

    }

    @Override
    public void onGetFailure(String requestClass, Object... values) {

    }

    @Override
    public void onSetFailure(String requestClass, Object... values) {

    }

    public void getLocalDeviceEntity() {
        // The field is set only when the "LOCAL_DEVICE" extra exists and is a LocalDeviceEntity;
        // otherwise it stays null.
        if (getIntent() != null && getIntent().hasExtra("LOCAL_DEVICE") && getIntent().getParcelableExtra("LOCAL_DEVICE") instanceof LocalDeviceEntity) {
            localDeviceEntity = getIntent().getParcelableExtra("LOCAL_DEVICE");
        }
    }

    @Override
    public void onAutoDiscoverItemClickListener(final LocalDeviceEntity localDeviceEntity) {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_ps_add_printer_auto_discovery"));
        runOnUiThread(() -> {
            if (localDeviceEntity != null) {
                XeroxLocalDeviceInfo deviceInfo = LocalDeviceUtil.getInfoFromLocalDeviceEntity(localDeviceEntity);
                if (deviceInfo.DeviceName == null) {
                    deviceInfo.DeviceName = deviceInfo.DeviceMakeAndModel;
                }
                final LocalDeviceEntityXps entityXps = LocalDeviceUtil.getXpsLocalDeviceInfo(deviceInfo);
                AppDatabaseRepository.getInstance(this).getXpsPrinter(new PrinterUtil().getCleanDeviceId(entityXps.getDeviceID()), localDeviceEntityXps -> {
                    if(Objects.nonNull(localDeviceEntityXps)){
                        entityXps.setPrinterFriendlyName(localDeviceEntityXps.getPrinterFriendlyName());
                    }
                    // The flag says whether a stored record was found. The printer is saved before
                    // the dialog appears, so it stays saved even if the user then cancels.
                    FavoritesManager.addOrReplaceXpsPrinter(this, Objects.nonNull(localDeviceEntityXps), entityXps);
                    sendResultBackToXPS(Boolean.TRUE, entityXps);
                });
            }
        });
    }

    @Override
    public void onNoNetworkDeviceFoundClickListener() {

    }
    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewEventSent) {
        // The screen view is recorded once: the parent is told it has been sent, then the custom
        // screen-view event is logged. A later call passing true does nothing.
        if (isScreenViewEventSent == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_add_printer_auto_discovery_screen")
                    .setScreenClass(getClass().getSimpleName()));
        }
    }

    public void setHeaderLabelVisibility(int visibility){
        // One visibility value applies to both the setup hint and the manual-connection button.
        activityBinding.actionLayout.tvCompleteInitialSetupOnControlPanel.setVisibility(visibility);
        activityBinding.actionLayout.manualConnection.setVisibility(visibility);
    }

    @Override
    public void printerProfileResult(PrinterState printerProfileState, LocalDeviceEntity localDeviceEntity) {
        if (localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Localdevice Name:" + localDeviceEntity.getDeviceModelName() + " LOS:" + localDeviceEntity.getLevelOfServiceModel().getDisplayName());
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device object is null");
        }
        runOnUiThread(()->{

            ArrayList<XeroxLocalDeviceInfo> deviceDecoratedList = new ArrayList<>();
            String sysObject = localDeviceEntity != null ? localDeviceEntity.getSysObjectId() : null;
            String ipAddress = localDeviceEntity != null ? localDeviceEntity.getIpAddress() : null;
            Log.i(TAG, "printerProfileResult: IPAddress: "+ipAddress + " SysObj: "+sysObject);

            if (sysObject != null && ipAddress != null && deviceDiscoveredList != null && deviceDiscoveredList.get(ipAddress) != null && deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo() != null && printerProfileState != null && autoDiscoveryAdapter != null) {
                // The profile's state value is written into the discovered entry's shared device
                // info, so the parent's list and the row show the same object's state.
                deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerState = printerProfileState.getStateValue();
                // A friendly name from the profile replaces the discovered one only when
                // non-empty; TextUtils.isEmpty also covers null.
                if (localDeviceEntity.getPrinterFriendlyName() != null && !TextUtils.isEmpty(localDeviceEntity.getPrinterFriendlyName())) {
                    deviceDiscoveredList.get(ipAddress).getXeroxLocalDeviceInfo().printerFriendlyName = localDeviceEntity.getPrinterFriendlyName();
                }
                // Marks this device's fetch as COMPLETED before it is re-added. It is then added
                // as a one-item list with its level-of-service model, the progress row gets code
                // 106, and a new IPP attributes request goes out.
                setFetchRequestState(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo(), XeroxLocalDeviceRequestState.COMPLETED);
                deviceDecoratedList.add(Objects.requireNonNull(deviceDiscoveredList.get(ipAddress)).getXeroxLocalDeviceInfo());
                autoDiscoveryAdapter.addAroundMePrinter(deviceDecoratedList, localDeviceEntity.getLevelOfServiceModel());
                autoDiscoveryAdapter.updateExistingPrinterDiscoveryProgress(106);
                ippManager.getPrinterAttributes(localDeviceEntity.getIpAddress(),this,String.format(IPP_HANDLER_TAG_FORMAT, IPP_HANDLER_TAG, localDeviceEntity.getDeviceID()), localDeviceEntity.getDeviceID());
            }
            else{
                Log.i(TAG, "Object is null so no ipp request.");
            }

        });
    }

    /**
     * On success, a dialog asks the user to confirm. "Yes" returns the XPS entity under
     * "LOCAL_DEVICE" with result code 30061993 and finishes; "cancel" only closes the dialog and
     * leaves the activity open. The failure branch shows an OK-only dialog; the shown caller
     * always passes true.
     */
    private void sendResultBackToXPS(final boolean isSuccess, final LocalDeviceEntityXps localDeviceEntityXps) {
        runOnUiThread(() -> {
            if (isSuccess) {
                AlertDialogUtil.showAlert(AddPrinterActivity.this, getString(R.string.DISCOVER_PRINTER_ADDED_TITLE),
                        getString(R.string.SDE_PRINTER_ADDED_ALL1) + "\n\n" + String.format(getString(R.string.set_alias_prompt), getString(R.string.printer_alias)),
                        getString(R.string.SDE_YES_UC), (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("LOCAL_DEVICE", localDeviceEntityXps);
                            setResult(30061993, intent);
                            finish();
                        }, getString(R.string.SDE_CANCEL), (dialog, which) -> dialog.dismiss());
            } else {
                AlertDialogUtil.showAlert(AddPrinterActivity.this, getString(R.string.DISCOVER_PRINTER_ADDED_TITLE),
                        getString(R.string.SDE_CHECK_NETWORK_CONNECTION),
                        getString(R.string.SDE_OK), (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        });
    }

}
