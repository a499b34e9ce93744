/*
 * Shows a printer's status page, with alerts, toner status, paper trays and billing meters, using
 * a SuppliesViewModel to hold the device, tray list and system-object data. onCreate reads the
 * device and serial number from the intent, sets the action bar title, then binds the layout and
 * starts every section. If the view model has no printer status yet, DeviceStatusManager fetches
 * it and onDeviceStatusReceived stores it before alerts are shown. Toner status is added only once
 * onAlertsFetchCompleted runs. Tray and system-object loads set loaded flags on the view model and
 * call onAppProgressStop when they finish.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityPrinterStatusBinding;
import com.cymelia.experience.devicestatus.DeviceStatusManager;
import com.cymelia.experience.ui.adapter.TrayListAdapter;
import com.cymelia.experience.ui.listener.AlertFetchCompletionListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.SuppliesViewModel;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Serves as the listener for billing meter callbacks (both empty here), alert fetch completion and
 * device status results.
 */
public class PrinterStatusActivity extends BaseActivity implements BillingMetersFragment.OnMetersListener, AlertFetchCompletionListener, DeviceStatusManager.DeviceStatusListener {

    /**
     * Tag passed to LogUtils for this screen's log lines.
     */
    public static final String TAG = "SUPPLIES_DETAILS_PAGE";

    private SuppliesViewModel viewModel;
    private ActivityPrinterStatusBinding suppliesDetailsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so the tray list and system-object data it
        // holds outlast a configuration change and let the load checks below skip refetching.
        viewModel = new ViewModelProvider(this).get(SuppliesViewModel.class);
        allowExpandableAppbar();
        // Runs before initViews because the fragments built there read the device name, serial
        // number and local device from the view model.
        extractData();
        initViews();
    }

    /**
     * Extract data from intent bundle
     */
    private void extractData() {
        // getParcelableExtra returns null when the extra is absent, which is why later steps test
        // the local device for null.
        viewModel.setLocalDevice(getIntent().getParcelableExtra("LOCAL_DEVICE"));
        viewModel.setDeviceSerialNumber(getIntent().getStringExtra("DEVICE_SERIAL_NUMBER"));

        if (viewModel.getLocalDevice() != null) {
            // Prefers the friendly name and falls back to getName; for example a null friendly
            // name and a name of "P1" gives the title "P1".
            viewModel.setDeviceName(viewModel.getLocalDevice().getPrinterFriendlyName() != null ?
                    viewModel.getLocalDevice().getPrinterFriendlyName() :
                    viewModel.getLocalDevice().getName());
        }
        setupActionBaTitle();
    }

    private void setupActionBaTitle() {
        ActionBar actionBar = getSupportActionBar();
        // With no name available the action bar keeps its default title.
        if (actionBar != null && viewModel.getDeviceName() != null) {
            actionBar.setTitle(viewModel.getDeviceName());
        }
    }

    /**
     * Initialize the views and add required fragments
     */
    private void initViews() {
        // Binds the container view that is already in the layout rather than inflating a new one.
        suppliesDetailsBinding = DataBindingUtil.bind(findViewById(R.id.container_supplies_details));
        setAppbarSubTitle(getString(R.string.SDE_PRINTER_STATUS));

        // With no stored status, alerts wait until onDeviceStatusReceived stores the fetched
        // status and calls showAlerts.
        if (viewModel.isPrinterStatusEmpty()) {
            updatePrinterStatus();
        } else {
            showAlerts();
        }
        checkTrayDetails();
        showBillingMetersDetails();
        checkSysObjAndDescData();
    }

    /**
     * Show the toner status on a fragment
     */
    private void showTonerStatus() {
        // commitAllowingStateLoss avoids an IllegalStateException when this runs from a callback
        // after the activity's state has been saved.
        TonerStatusFragment tonerStatusFragment = TonerStatusFragment.newInstance(viewModel.getDeviceName(), viewModel.getDeviceSerialNumber(), viewModel.getLocalDevice(), false);
        getSupportFragmentManager().beginTransaction()
                .replace(suppliesDetailsBinding.viewTonerStatus.getId(), tonerStatusFragment, "TONER_STATUS")
                .commitAllowingStateLoss();
    }

    public boolean shouldShowAlertsSection() {
        // True unless the precise state message equals the READY string; a printer reporting
        // exactly that text gets no alerts section.
        return viewModel.getLocalDevice().getPrinterStatus() == null
                || viewModel.getLocalDevice().getPrinterStatus().PreciseDeviceStateMessage == null
                || !viewModel.getLocalDevice().getPrinterStatus().PreciseDeviceStateMessage.equals(getString(R.string.SDE_READY));
    }

    /**
     * Creates the fragment to show list of notifications
     */
    private void showAlerts() {
        if (shouldShowAlertsSection()) {
            // onAlertsFetchCompleted calls onAppProgressStop, which is the matching stop for this
            // start.
            onAppProgressStart();
            PrinterNotificationFragment printerNotificationFragment = new PrinterNotificationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_NAME", viewModel.getDeviceName());
            bundle.putString("DEVICE_SERIAL_NUMBER", viewModel.getDeviceSerialNumber());
            bundle.putString("DEVICE_SHORT_NAME", viewModel.getDeviceShortName());

            // On a fresh view model this is still null when the status is already stored, because
            // checkSysObjAndDescData runs after showAlerts in initViews.
            if (viewModel.getSysObjAndDescData() != null) {
                bundle.putString("SYS_OBJECT_ID", viewModel.getSysObjAndDescData().getSysObjId());
            }
            bundle.putBoolean("empty_view_enabled", Boolean.FALSE);
            // Without a local device no alerts fragment is added, and in this branch
            // onAlertsFetchCompleted is not called, so the toner fragment is not added either.
            if (viewModel.getLocalDevice() != null) {
                bundle.putString("PRINTER_IP_ADDRESS", viewModel.getLocalDevice().getIpAddress());
                printerNotificationFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(suppliesDetailsBinding.viewAlerts.getId(), printerNotificationFragment, "ALERTS").commitAllowingStateLoss();
            } else {
                // The first stack frame of a new Throwable supplies the current line number for
                // the log entry.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device object is null. So not updating notification fragment");
            }
        } else {
            // A ready printer skips the alerts fragment but still reaches toner status through the
            // completion path.
            onAlertsFetchCompleted(true);
        }
    }

    /**
     * Show billing meters
     */
    private void showBillingMetersDetails() {
        BillingMetersFragment billingMetersFragment = new BillingMetersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", viewModel.getDeviceName());
        if (viewModel.getLocalDevice() != null) {
            bundle.putParcelable("LOCAL_DEVICE", viewModel.getLocalDevice());
            bundle.putParcelable("Level_of_service", viewModel.getLocalDevice().getLevelOfServiceModel());
            billingMetersFragment.setArguments(bundle);
            // The listener is set on the fragment instance, not passed through the bundle.
            billingMetersFragment.setMetersListener(this);
            getSupportFragmentManager().beginTransaction().replace(suppliesDetailsBinding.viewBillingMeters.getId(), billingMetersFragment, "BILLING_METERS").commitAllowingStateLoss();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Local device object is null. So BillingMeter fragment is not loaded.");
        }
    }

    private void checkTrayDetails() {
        // A non-empty list already in the view model is reused, so no fetch and no progress start.
        if (viewModel.getTrayDataList() == null || viewModel.getTrayDataList().isEmpty()) {
            viewModel.trayDetailsLoaded = Boolean.FALSE;
            onAppProgressStart();
            // Observing with the activity as lifecycle owner delivers results only while it is
            // active.
            viewModel.loadPaperTrayDetails().observe(this, trayListDataModel -> {
                if (trayListDataModel != null && !trayListDataModel.isError() && trayListDataModel.getTrayDataList() != null) {
                    viewModel.setTrayDataList(trayListDataModel.getTrayDataList());
                    setTrayDataAdapter();
                } else {
                    // Uses the model's own error message, or else joins the two string resources
                    // with a single space.
                    String errorMessage = trayListDataModel != null && trayListDataModel.getErrorMessage() != null ? trayListDataModel.getErrorMessage() : getString(R.string.SDE_UNABLE_READ_PRINTER).concat(" ").concat(getString(R.string.SDE_PLEASE_TRY_AGAIN1));
                    showSnackBarMessage(errorMessage);
                }
                // The flag is set and progress stopped on success and on error alike.
                viewModel.trayDetailsLoaded = Boolean.TRUE;
                onAppProgressStop();
            });
        } else {
            viewModel.trayDetailsLoaded = Boolean.TRUE;
            setTrayDataAdapter();
            onAppProgressStop();
        }
    }

    private void setTrayDataAdapter() {
        // A new adapter is built from the current list on each call.
        TrayListAdapter trayListAdapter = new TrayListAdapter(viewModel.getTrayDataList());
        suppliesDetailsBinding.rvPaperTray.setAdapter(trayListAdapter);
    }

    private void showSnackBarMessage(String message) {
        SnackBarUtil.showSnackBarLongMessage(getRootView(), message);
    }

    /**
     * Get the sysObjId and description data for the device
     */
    private void checkSysObjAndDescData() {
        if (viewModel.getSysObjAndDescData() == null) {
            viewModel.sysDescDetailsLoaded = Boolean.FALSE;
            onAppProgressStart();
            // A null result leaves the data unset but still marks loading as done, so the next
            // initViews tries again.
            viewModel.loadSysObjAndDescData(sysObjAndDescData -> {
                if (sysObjAndDescData != null) {
                    viewModel.setSysObjAndDescData(sysObjAndDescData);
                }

                viewModel.sysDescDetailsLoaded = Boolean.TRUE;
                onAppProgressStop();
            });
        } else {
            viewModel.sysDescDetailsLoaded = Boolean.TRUE;
            onAppProgressStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAppProgressStop() {
        super.onAppProgressStop();
        // The base stop is called once in any case, then a second time when the view model reports
        // it is not loading data.
        if (!viewModel.isLoadingData()) {
            super.onAppProgressStop();
        }
    }

    @Override
    public void onAlertsFetchCompleted(boolean hasAlerts) {
        // Called from showAlerts when no alerts section is needed; that path is the only one shown
        // here that adds the toner fragment.
        showTonerStatus();          // Show toner status details now.
        onAppProgressStop();
    }

    private void updatePrinterStatus() {
        // The activity is passed as both context and listener, so the result arrives in
        // onDeviceStatusReceived.
        DeviceStatusManager statusManager = new DeviceStatusManager(this, this);
        statusManager.lookForDeviceStatus(LocalDeviceUtil.getInfoFromLocalDeviceEntity(viewModel.getLocalDevice()));
    }

    @Override
    public void onDeviceStatusReceived(LocalDeviceEntity localDeviceEntity) {
        // Only the printer status is copied onto the existing local device; showAlerts then
        // rechecks it and may go straight to toner status.
        if (viewModel.getLocalDevice() != null) {
            // Store the received status to local device object
            viewModel.getLocalDevice().setPrinterStatus(localDeviceEntity.getPrinterStatus());

            showAlerts();
        }
    }

    @Override
    protected int getChildLayout() {
        // Layout resource that BaseActivity uses for this screen's content.
        return R.layout.activity_printer_status;
    }

    @Override
    public void onSerialNumberReceived(String serialNumber) {}

    @Override
    public void onBillingMeterLoaded() {}
}
