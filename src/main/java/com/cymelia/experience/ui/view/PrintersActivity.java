/*
 * Shows the user's saved printers in a two-section list: index 0 and printer type 0 mean the
 * current network, and index 1 and type 1 mean other networks. Data comes from the local device
 * database on every resume and on pull-to-refresh, and is handed to FavoritePrinterUtil together
 * with snapshots of both sections; the overridden callbacks then add, update, move or remove
 * entries in the two PrinterSection fields. Printers still being set up are tracked in
 * setupPrinterUtil, and mDNS discovery runs while it holds any, with an SNMP serial-number lookup
 * as a fallback match and a delayed timer that flags unreachable setup printers. Removal asks
 * about linked login profiles, clears stored data and drops any active secondary Wi-Fi connection.
 * initViews must run before any data callback, because it creates the adapter and both sections
 * that every later method uses.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityPrintersBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.service.WifiConnectivityStatusService;
import com.cymelia.experience.ui.adapter.PrinterSection;
import com.cymelia.experience.ui.adapter.PrinterSectionAdapter;
import com.cymelia.experience.ui.listener.SwipeToDeleteCallback;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.SetupPrinterUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewholder.PrinterSectionItemViewHolder;
import com.cymelia.experience.ui.viewmodel.PrinterListViewModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FavoritePrinterUtil;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LivePrinterImageLoader;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpmDnsGetExecutor;
import com.cymelia.experience.utils.SupplierManagementHelper;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.LoginProfileRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.LoginProfileSortOrderEntity;
import com.cymelia.rateus.RateUs;
import com.cymelia.sectionedlist.viewholder.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Lists the user's printers grouped into current network and other networks.
 */
public class PrintersActivity extends NavBaseActivity implements FavoritePrinterUtil.ResponseListener, PrinterSectionAdapter.OnPrinterOptionsListener, SwipeToDeleteCallback, SectionViewHolder.ItemChangeListener, SnmpmDnsGetExecutor.SnmpmDnsGetResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, LocationServiceUtils.LocationServiceListener {

    private static final String TAG = "PRINTER_LISTING_PAGE"; // For logs
    private ActivityPrintersBinding activityBinding;
    /**
     * Nested adapter holding the two PrinterSection objects below; the sections are added to it or
     * removed from it depending on whether they have items.
     */
    PrinterSectionAdapter printerSectionAdapter;
    /**
     * Section for printers on the phone's current network, created with index 0; entries moved
     * here get printer type 0.
     */
    PrinterSection currentPrinterSection;
    /**
     * Section for printers seen on other networks, created with index 1; entries moved here get
     * printer type 1.
     */
    PrinterSection otherPrinterSection;
    private LocationServiceUtils locationServiceUtils;
    private PrinterListViewModel printerListViewModel;
    /**
     * Request code for CommunicationErrorActivity; onActivityResult shows the action-required
     * dialog when that screen returns RESULT_FAILED.
     */
    private static final int COMMUNICATION_ERROR_REQUEST = 1004;
    /**
     * Holds the device IDs and serial numbers of printers still in setup; mDNS discovery is
     * stopped whenever anyMoreSetupDevices reports none left, and the timer path uses
     * checkIfSetupPrinter against it.
     */
    private final SetupPrinterUtil setupPrinterUtil = new SetupPrinterUtil();

    /**
     * Re-evaluates the empty state whenever the adapter reports a full change, an insertion or a
     * removal, so the list is hidden as soon as both sections run out of items.
     */
    private final RecyclerView.AdapterDataObserver adapterChangeListener = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkEmpty();
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkEmpty();
        }
    };

    // Logic to disable all touch event of recycler view
    RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
            // Returning true claims every touch for this listener, and the empty onTouchEvent then
            // discards it, so no row receives it.
            return true;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews creates the adapter and both sections before initData and before any callback
        // that reads them; the extras are handled only after the list exists.
        super.onCreate(savedInstanceState);

        enableToolbarExpansion(true);

        initViews();
        initData();
        initInAppUpdate();

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The feedback dialog opens only when the launching intent asks for it; this activity
            // is passed both as the context and as the analytics listener.
            final boolean shouldOpenFeedbackDialog = bundle.getBoolean("identify_feedback_count", Boolean.FALSE);
            if (shouldOpenFeedbackDialog) {
                showFeedbackDialog(this, Boolean.TRUE, this);
            }

            final boolean isP2PTempConnectionOtherNetworkFlow = bundle.getBoolean("is_p2p_temp_connection_other_network_flow", false);
            if (isP2PTempConnectionOtherNetworkFlow) {
                // The success dialog appears only if a secondary-network printer ID is currently
                // recorded.
                handleOtherPrinterConnectionResult();

                bundle.putBoolean("is_p2p_temp_connection_other_network_flow", false);
            }

            // When the launching intent reports that a printer is still in setup mode, an
            // attention dialog is built from two sentences: the second embeds the app name, and
            // the two are joined by the two_sentence_new_line format.
            final boolean isSetupInProgressAlert = bundle.getBoolean("setup_in_progress_alert", Boolean.FALSE);
            if (isSetupInProgressAlert) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Printer is in Setup Mode in My printers and showing \"Attention\" dialog");
                final String title = getString(R.string.SDE_ATTENTION);
                final String message = getString(R.string.two_sentence_new_line,
                        getString(R.string.SDE_MOBILE_PHONE_LOGIN),
                        getString(R.string.SDE_ONCE_CONFIGURED_USERS, getString(R.string.app_name)));
                showError(title, message);
            }
        }
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_MY_PRINTERS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // ADD_PRINTER results go to handleAddPrinterResult. Communication-error results show a
        // dialog only for RESULT_FAILED, and any other request code is passed to the base class.
        switch (requestCode) {
            case ADD_PRINTER: {
                handleAddPrinterResult(resultCode, data);
                break;
            }

            case COMMUNICATION_ERROR_REQUEST: {
                if (resultCode == RESULT_FAILED)
                    showActionRequiredDialog();
                break;
            }

            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Sets the Screen view for Analytics.
     */
    @Override
    protected void setAnalyticsScreenView(final boolean isScreenViewRecorded) {
        // The screen view is sent only when the caller says it has not yet been recorded; the base
        // method is then called with TRUE before the custom event is built.
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            final FirebaseAnalyticsBuilder.Builder printerPageAnalyticsBuilder = FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("my_printer_screen")
                    .setScreenClass(getClass().getSimpleName());
            AnalyticsWrapper.recordCustomScreenView(printerPageAnalyticsBuilder);
        }
    }

    @Override
    public void onResume() {
        // The what's-new sheet is checked before the base onResume runs.
        checkWhatsNewBottomSheet();

        super.onResume();

        // Reloads all saved devices on each resume. An empty list sends the user to the initial
        // landing page, a non-empty list is reconciled into the sections by FavoritePrinterUtil,
        // and a null result changes nothing.
        AppDatabaseRepository.getInstance(PrintersActivity.this).getAllLocalDevices(localDevices -> {
            if (localDevices != null && localDevices.isEmpty()) {
                navigateToInitialLandingPage();
            } else if(localDevices != null) {
                // Unlike executeRefresh, this constructor call passes no refresh flag; the section
                // lists are passed as copies, not the live lists.
                FavoritePrinterUtil favoritePrinterUtil = new FavoritePrinterUtil(PrintersActivity.this, localDevices,
                        printerSectionAdapter, getCurrentNetworkPrinterList(), getOtherNetworkPrinterList(), PrintersActivity.this);
                favoritePrinterUtil.execute();
            }
        });

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A QR-code add is reported by reusing the add-printer result path with RESULT_OK
                // and this intent as data; the extra is removed so the next resume does not repeat
                // the snackbar.
                if (bundle.getBoolean("throughQrcodeFlow", false)) {
                    handleAddPrinterResult(RESULT_OK, getIntent());
                    getIntent().removeExtra("throughQrcodeFlow");
                }
                String printerName = bundle.getString("IDENTIFIED_PRINTER_NAME");
                String deviceId = bundle.getString("IDENTIFIED_PRINTER_IP_ADDRESS");
                boolean deviceExists = bundle.getBoolean("IS_DEVICE_ALREADY_EXISTS_FLAG", Boolean.FALSE);
                // The added-printer notice shows only when an identified device ID is present;
                // both identity extras are then removed so the message appears once.
                if (!TextUtils.isEmpty(deviceId)) {
                    addToMyPrinter(printerName, deviceId, deviceExists);
                    getIntent().removeExtra("IDENTIFIED_PRINTER_NAME");
                    getIntent().removeExtra("IDENTIFIED_PRINTER_IP_ADDRESS");
                }
            }
        }

        // Whether the support trace-log entry is shown is read from remote configuration on every
        // resume.
        setSupportTraceLogsVisibility(RemoteConfigWrapper.getRestrictedItemConfig().isSupportTraceLogSupported());
    }

    private void handleAddPrinterResult(int resultCode, @Nullable Intent data) {
        // RESULT_OK and the result codes 111 and 113 all count as a successful add. Any other code
        // is forwarded to the base onActivityResult with request code 110.
        if (resultCode == RESULT_OK || resultCode == 111
               || resultCode == 113) {
            String deviceId = "";
            boolean deviceExists = Boolean.FALSE;
            // Without result data the device ID stays empty and the printer is treated as newly
            // added.
            if (data != null) {
                deviceId = data.getStringExtra("IDENTIFIED_PRINTER_IP_ADDRESS");
                deviceExists = data.getBooleanExtra("IS_DEVICE_ALREADY_EXISTS_FLAG", Boolean.FALSE);
            }

            String notice;
            // An existing device gets the already-in-My-Printers text, with the device ID and the
            // My Printers title filled in; a new one gets the added text with only the device ID.
            if (deviceExists) {
                final String myPrinters = getString(R.string.SDE_MY_PRINTERS);
                notice = getString(R.string.SDE_DEVICEPCTALREADY_ADDED_MY, deviceId, myPrinters);
            } else {
                notice = getString(R.string.SDE_DEVICEPCTADDED_MY_PRINTERS, deviceId);
            }

            SnackBarUtil.showSnackBarLongMessage(getRootView(), notice);

            return;
        }

        super.onActivityResult(110, resultCode, data);
    }

    /**
     * Notify user that the printer was added to My Printers.
     *
     * @param name     Name.
     * @param deviceId DeviceId.
     * @param exists   flag.
     */
    private void addToMyPrinter(final String name, final String deviceId, final boolean exists) {
        // The already-added text matches handleAddPrinterResult, while a new printer's text
        // includes both its name and device ID.
        String msg;
        if (exists) {
            final String myPrinters = getString(R.string.SDE_MY_PRINTERS);
            msg = getString(R.string.SDE_DEVICEPCTALREADY_ADDED_MY, deviceId, myPrinters);
        } else {
            msg = getString(R.string.SDE_PCTPCTSUCCESSFULLY_ADDED, name, deviceId);
        }
        SnackBarUtil.showSnackBarLongMessage(this.getRootView(), msg);
    }

    private void handleOtherPrinterConnectionResult() {
        if (!TextUtils.isEmpty(AppData.getInstance().getApplication().getOtherNetworkWifiUtils().getOtherNetworkPrinterId())) {
            AlertDialogUtil.showAlert(this, null, getString(R.string.SDE_MOBILE_DEVICE_SUCCESSFULLY),
                    getString(R.string.SDE_CLOSE_UC), (dialog, which) -> dialog.dismiss());
        }
    }

    private void onRefreshLayoutProgressUpdate(final boolean pIsVisible) {
        // Shows or hides the pull-to-refresh spinner.
        activityBinding.swipeRefreshContainer.setRefreshing(pIsVisible);
    }

    @Override
    public void onAppProgressStart() {
        super.onAppProgressStart();

        // Paired with onAppProgressStop, which removes the same listener, so touches come back
        // when progress ends.
        activityBinding.favoritePrintersRv.addOnItemTouchListener(touchBlocker);
    }

    @Override
    public void onAppProgressStop() {
        super.onAppProgressStop();

        activityBinding.favoritePrintersRv.removeOnItemTouchListener(touchBlocker);
    }

    protected void initViews() {
        // Binds to the already inflated root view. If no binding results, the list, the refresh
        // listener and the add button are not set up, and the section fields stay null.
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityBinding == null) {
            return;
        }

        setupPrinterListView();

        // A pull-to-refresh gesture reloads the printer list from the database through
        // executeRefresh.
        activityBinding.swipeRefreshContainer.setOnRefreshListener(this::executeRefresh);

        // Add Printer Configuration.
        enableFabMenu(0, getString(R.string.SDE_ADD_UC));
        fabButton.setOnClickListener(view -> {
            // No wifi connection available.
            if (!WifiUtil.getInstance().isWifiEnabled() || !WifiUtil.getInstance().isWifiConnected()) {
                AlertDialogUtil.showNoWifiConnectionDialog(PrintersActivity.this, AlertDialogUtil.NO_RESULT_CODE, null);
                return;
            }

            // The result of the add-printer flow comes back through onActivityResult under
            // ADD_PRINTER.
            openActivityForResult(getRootView(), AddExistingPrinterOrUnboxPrinterActivity.class, ADD_PRINTER);
        });
    }

    private void setupPrinterListView() {
        // On the first call from initViews the adapter is still null, so both visibility toggles
        // return at once without changing anything.
        setSectionVisibilities();

        // Nested RecyclerView
        printerSectionAdapter = new PrinterSectionAdapter(this, R.style.SubTitle2_ListItemTitle, this, this, this);
        currentPrinterSection = new PrinterSection(this, getString(R.string.SDE_CURRENT_NETWORK), 0, printerSectionAdapter);
        printerSectionAdapter.addSection(currentPrinterSection);

        otherPrinterSection = new PrinterSection(this, getString(R.string.SDE_OTHER_NETWORKS), 1, printerSectionAdapter);
        printerSectionAdapter.addSection(otherPrinterSection);
        activityBinding.favoritePrintersRv.setHasFixedSize(true);
        activityBinding.favoritePrintersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityBinding.favoritePrintersRv.setItemAnimator(new DefaultItemAnimator());
        activityBinding.favoritePrintersRv.setAdapter(printerSectionAdapter);
        // The observer is registered after setAdapter, so the notifyDataSetChanged below already
        // reaches it. With both sections empty, checkEmpty counts 0 items and hides the list.
        printerSectionAdapter.registerAdapterDataObserver(adapterChangeListener);
        printerSectionAdapter.notifyDataSetChanged();
    }

    private void setSectionVisibilities() {
        toggleSectionVisibility(0);
        toggleSectionVisibility(1);
    }

    /**
     * Removes a section from the adapter when it has no items and adds it back when it has some;
     * the adapter is refreshed after either step. Any exception is logged with the category name
     * rather than thrown.
     */
    private void toggleSectionVisibility(int category) {
        try {
            if (printerSectionAdapter == null)
                return;
            if (category == 0) {
                if (currentPrinterSection != null) {
                    if (currentPrinterSection.getSectionItemsTotal() == 0) {
                        printerSectionAdapter.removeSection(currentPrinterSection);
                    } else {
                        printerSectionAdapter.addSection(currentPrinterSection);
                    }
                    printerSectionAdapter.notifyDataSetChanged();
                }
            }
            if (category == 1) {
                if (otherPrinterSection != null) {
                    if (otherPrinterSection.getSectionItemsTotal() == 0) {
                        printerSectionAdapter.removeSection(otherPrinterSection);
                    } else {
                        printerSectionAdapter.addSection(otherPrinterSection);
                    }
                    printerSectionAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "toggleSectionVisibility: getting section failed for tag - " + (category == 0 ? "Current network" : "Other Network ") + ex.getMessage());
        }
    }

    private void initData() {
        setupPrinterListViewModel();
    }

    private void setupPrinterListViewModel() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "setupPrinterListViewModel: ");
        // The factory creates an application-scoped view model, and ViewModelProvider keeps it
        // tied to this activity; it is fetched only once per activity instance.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        if(printerListViewModel == null) {
            printerListViewModel = new ViewModelProvider(this, factory).get(PrinterListViewModel.class);
        }
    }

    /**
     * Refreshing the favorite printer list.
     * Swipe to refresh the favorite printer list view
     */
    private void executeRefresh() {
        // Touches are blocked and the spinner is shown before the database read. The database read
        // only starts the reconciliation, and then the touch block is removed and the spinner is
        // hidden.
        onAppProgressStart();
        onRefreshLayoutProgressUpdate(Boolean.TRUE);

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Update Printer List");

        AppDatabaseRepository.getInstance(this).getAllLocalDevices(localDevices -> {
           // The printer list is reconciled only when saved devices exist. The Boolean.TRUE
           // argument selects the constructor variant used for refreshes.
           if (localDevices != null && !localDevices.isEmpty()) {
               FavoritePrinterUtil favoritePrinterUtil = new FavoritePrinterUtil(PrintersActivity.this, Boolean.TRUE, localDevices,
                       printerSectionAdapter, getCurrentNetworkPrinterList(), getOtherNetworkPrinterList(), this);
               favoritePrinterUtil.execute();
           }
           onAppProgressStop();
           // The spinner change is posted to the UI thread from inside the database callback.
           runOnUiThread(() -> onRefreshLayoutProgressUpdate(Boolean.FALSE));
        });
    }

    @Override
    public void clearFavoritePrinterList() {
        // Empties both sections, for example before FavoritePrinterUtil rebuilds them.
        clearPrinterList();
    }

    @Override
    public void onSetupPrinterFound(boolean isPrinterAddExist, LocalDeviceEntity printerEntity) {
        if(isPrinterAddExist) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Already Listed Setup Printer Found.");
            currentPrinterSection.updatePrinter(printerEntity);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "New Setup Printer Found.");
            currentPrinterSection.addSetupPrinter(printerEntity);
        }

        if (otherPrinterSection.getPrinter(printerEntity.getDeviceID()) != null) {
            // Deletes the other-network entry with the same device ID, so the printer does not
            // appear in both sections.
            List<LocalDeviceEntity> printerList = otherPrinterSection.getPrinterList();

            for (int i = 0; i < printerList.size(); i++) {
                if (printerList.get(i).getDeviceID().equals(printerEntity.getDeviceID())) {
                    otherPrinterSection.removePrinter(printerList.get(i));
                }
            }
        }

        // If the serial number equals the device ID (for example both "ABC1"), the printer is
        // tracked by serial and cleared in onMdnsDeviceSerialNumberMatched; otherwise it is
        // tracked by device ID and cleared in onDiscoveredListUpdated.
        if (!TextUtils.isEmpty(printerEntity.getSerialNumber()) && printerEntity.getSerialNumber().equals(printerEntity.getDeviceID())) {
            setupPrinterUtil.addSerialNumberDevice(printerEntity.getSerialNumber());
        } else {
            setupPrinterUtil.addDevice(printerEntity.getDeviceID());
        }

        // The active flag is set before discovery starts, so later setup printers join the running
        // discovery instead of starting another one.
        if (!isMdnsDiscoveryActive()) {
            setMdnsDiscoveryActive(Boolean.TRUE);
            startMdnsDiscovery();
        }

        // When both the logging-enabled and setup-logging entries are present, recording is
        // stopped and the log written, because the setup reached this point.
        if (LogUtils.getLogsSharedPreference(this) != null && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled)) && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled_for_setup))) {
            LogUtils.stopRecordingAndWriteLog(this, Boolean.FALSE, null);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up the first printer from a empty DB is success. So deleting the debug log.");
        }

        createTimeOutForPrinterAutoDiscovery(printerEntity);
    }

    @Override
    public void onCurrentNetworkPrinter(boolean isPrinterAddExist, LocalDeviceEntity printerEntity) {
        // Marks the entity as current-network before it is stored in that section.
        printerEntity.setPrinterType(0);
        if(isPrinterAddExist) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Already listed current network printer found, Updating printer details.");
            currentPrinterSection.updatePrinter(printerEntity);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "New Current Printer Found, Adding to Favourite Printer.");
            currentPrinterSection.addFavoritePrinter(Boolean.TRUE, printerEntity);
        }
    }

    @Override
    public void onOtherNetworkPrinter(boolean isPrinterAddExist, LocalDeviceEntity printerEntity) {
        // Marks the entity as other-network. After it is stored, any recorded secondary connection
        // to this same printer is cleared.
        printerEntity.setPrinterType(1);
        if(isPrinterAddExist) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Already listed other network printer found, Updating printer details.");
            otherPrinterSection.updatePrinter(printerEntity);
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "New Other Printer Found, Adding to Favourite Printer.");
            otherPrinterSection.addFavoritePrinter(printerEntity);
        }
        checkForActiveOtherNetworkPrinterConnection(printerEntity.getDeviceID());
    }

    @Override
    public void onMovePrinterToOtherNetwork(String deviceId) {
        // Moves the printer first, then clears the recorded secondary connection if it pointed at
        // this printer.
        movePrinterToOtherNetwork(deviceId);
        checkForActiveOtherNetworkPrinterConnection(deviceId);
    }

    @Override
    public void onMovePrinterToCurrentNetwork(LocalDeviceEntity printerEntity) {
        movePrinterToCurrentNetwork(printerEntity);
    }

    @Override
    public void onEnablePrinter(LocalDeviceEntity printerEntity) {
        enablePrinter(printerEntity);
    }

    @Override
    public void onRemoveCurrentPrinter(LocalDeviceEntity printerEntity) {
        currentPrinterSection.removePrinter(printerEntity);
    }

    @Override
    public void onRemoveOtherPrinter(LocalDeviceEntity printerEntity) {
        otherPrinterSection.removePrinter(printerEntity);
    }

    /**
     * Returns a new list holding the same entities, so FavoritePrinterUtil works on a snapshot
     * that later section changes do not resize.
     */
    private List<LocalDeviceEntity> getCurrentNetworkPrinterList() {
        return new ArrayList<>(currentPrinterSection.getPrinterList());
    }

    private List<LocalDeviceEntity> getOtherNetworkPrinterList() {
        return new ArrayList<>(otherPrinterSection.getPrinterList());
    }

    private void clearPrinterList() {
        currentPrinterSection.clearPrinterList();
        otherPrinterSection.clearPrinterList();
    }

    /**
     * Turns off the availability check. A negative return from updatePrinter is taken to mean the
     * printer is not in the current section, so it is moved there from the other section instead.
     */
    private void enablePrinter(LocalDeviceEntity printerEntity) {
        printerEntity.setRequiresAvailabilityCheck(Boolean.FALSE);
        if(currentPrinterSection.updatePrinter(printerEntity) < 0) {
            printerEntity.setRequiresAvailabilityCheck(Boolean.FALSE);
            movePrinterToCurrentNetwork(printerEntity);
        }
    }

    /**
     * Does nothing if the device ID is not in the current section. Otherwise the entry is moved to
     * the other section as type 1, with its availability check turned off.
     */
    private void movePrinterToOtherNetwork(String deviceId) {
        LocalDeviceEntity printerEntity = currentPrinterSection.getPrinter(deviceId);
        if(printerEntity == null)
            return;

        currentPrinterSection.removePrinter(printerEntity);

        printerEntity.setRequiresAvailabilityCheck(Boolean.FALSE);
        printerEntity.setPrinterType(1);
        otherPrinterSection.addFavoritePrinter(printerEntity);
        printerSectionAdapter.notifyDataSetChanged();
    }

    private void movePrinterToCurrentNetwork(LocalDeviceEntity printerEntity) {
        // The stored other-network entry decides whether the printer goes back as a setup printer
        // or as a favorite, but it is the passed entity that is inserted, with type 0.
        LocalDeviceEntity localDeviceEntity = otherPrinterSection.getPrinter(printerEntity.getDeviceID());
        if(localDeviceEntity == null)
            return;

        otherPrinterSection.removePrinter(localDeviceEntity);

        printerEntity.setPrinterType(0);
        if(localDeviceEntity.isNewDevice()) {
            currentPrinterSection.addSetupPrinter(printerEntity);
        } else {
            currentPrinterSection.addFavoritePrinter(printerEntity);
        }

        printerSectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveFromFavorites(boolean isCurrentNetworkCategory, LocalDeviceEntity printer) {
        LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(this, model -> {
            runOnUiThread(() -> {
                printer.setLevelOfServiceModel(model);
                configureRemovePrinter(isCurrentNetworkCategory, printer);
            });
        }, printer.getSysObjectId(), null);
        levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
    }

    /**
     * Remove dialog build based on the Printer's LOS.
     *
     * @param printerInfo LocalDeviceEntity
     * @param supportedProfileIds Supported Profile Ids
     */
    private void removePrinter(final boolean isCurrentNetworkCategory, final LocalDeviceEntity printerInfo, final List<String> supportedProfileIds, boolean isMobileProfileRegisteredViaOtherPrinter) {
        if(isMobileProfileRegisteredViaOtherPrinter) {
            AlertDialogUtil.showAlertWithThreeButtons(this,
                    getString(R.string.SDE_REMOVE_PRINTER),
                    getString(R.string.SDE_DO_WANT_REMOVE21),
                    getString(R.string.SDE_REMOVE_PRINTER_ONLY1),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // "Remove printer only" marks the printer as deleted in the profile store
                        // and keeps its login profiles.
                        Executors.newSingleThreadExecutor().execute(()-> LoginProfileRepository.INSTANCE.markPrinterAsDeleted(printerInfo.getDeviceID(), true));

                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_remove_action_from_my_printer"));

                        removePrinterInformation(isCurrentNetworkCategory, printerInfo);
                    },
                    getString(R.string.SDE_REMOVE_BOTH),
                    (dialog, which) -> {
                        dialog.dismiss();

                        // "Remove both" deletes the listed profile IDs together with this device's
                        // profile records.
                        Executors.newSingleThreadExecutor().execute(()-> LoginProfileRepository.INSTANCE.deleteProfileFromTables(supportedProfileIds, printerInfo.getDeviceID()));

                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_remove_printer_profile_my_printers"));

                        removePrinterInformation(isCurrentNetworkCategory, printerInfo);
                    },
                    getString(R.string.b_cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else {
            final String myPrinters = getString(R.string.SDE_MY_PRINTERS);
            final String message = getString(R.string.SDE_DO_WANT_REMOVE18, myPrinters);

            AlertDialogUtil.showAlert(this,
                    getString(R.string.SDE_REMOVE_PRINTER),
                    message,
                    getString(R.string.SDE_YES_UC),
                    (dialog, which) -> {
                        dialog.dismiss();
                        removePrinterInformation(isCurrentNetworkCategory, printerInfo);

                        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_remove_action_from_my_printer"));
                    },
                    getString(R.string.b_cancel),
                    null);
        }
    }

    /**
     * Remove from Favorite printer from the printer list.
     *
     * @param printerInfo LocalDeviceEntity
     */
    private void configureRemovePrinter(final boolean isCurrentNetworkCategory, final LocalDeviceEntity printerInfo) {
        // Only printer classes that support mobile authentication query login profiles. That query
        // runs off the main thread and its result is posted back through a main-looper Handler;
        // every other case, including a null printer, goes straight to the two-button dialog.
        if (printerInfo != null) {
            if(LOSManager.isMobileAuthSupported(printerInfo.getLevelOfServiceModel().getPrinterClass())) {
                Executors.newSingleThreadExecutor().execute(() -> {
                    // The repository is initialized with the application before it is queried on
                    // this background thread.
                    LoginProfileRepository.INSTANCE.initialize(AppData.getInstance().getApplication());

                    List<LoginProfileSortOrderEntity> loginProfileSortOrderEntityList = LoginProfileRepository.INSTANCE.getRegisteredProfileForADeviceAsSortOrder(printerInfo.getDeviceID());
                    if (loginProfileSortOrderEntityList != null) {
                        List<String> supportedProfileIds = new ArrayList<>();
                        for (LoginProfileSortOrderEntity loginProfile : loginProfileSortOrderEntityList) {
                            // Profile entries without an ID are left out of the ID list.
                            if (loginProfile.getLoginProfileId() != null) {
                                supportedProfileIds.add(loginProfile.getLoginProfileId());
                            }
                        }

                        List<?> sameProfileRegisteredOnOtherDevice = LoginProfileRepository.INSTANCE.getSameProfileRegisteredOnOtherDevice(printerInfo.getDeviceID(),supportedProfileIds);
                        // Example: IDs ["p1","p2"] with no matches on other devices give true and
                        // the three-button dialog. If "p1" is also registered elsewhere, the flag
                        // is false; an empty ID list also gives false.
                        new Handler(Looper.getMainLooper()).post(() -> removePrinter(isCurrentNetworkCategory, printerInfo, supportedProfileIds, !supportedProfileIds.isEmpty() && sameProfileRegisteredOnOtherDevice.isEmpty()));
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> removePrinter(isCurrentNetworkCategory, printerInfo, null, false));
                    }
                });
            } else {
                removePrinter(isCurrentNetworkCategory, printerInfo, null, false);
            }
        } else {
            removePrinter(isCurrentNetworkCategory, null, null, false);
        }
    }

    /**
     * Removes the favorite record, the secure-vault data and the cached printer image. It then
     * reloads the level-of-service model and finishes the removal on the UI thread, because
     * supplier clearing and list updates need that model.
     */
    private void removePrinterInformation(final boolean isCurrentNetworkCategory, final LocalDeviceEntity printerInfo) {
        FavoritesManager.removeFromFavoritesById(PrintersActivity.this, printerInfo.getId());
        SecureVaultUtil.getInstance().removeDeviceInformation(PrintersActivity.this, printerInfo.getDeviceID());

        // Removing Printer Image in Local.
        LivePrinterImageLoader.getInstance().deleteImageFile(printerInfo.getDeviceID());

        final LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(PrintersActivity.this, model -> {
            runOnUiThread(() -> {

                printerInfo.setLevelOfServiceModel(model);

                // Clear the supplier info and order history details associated with the device.
                SupplierManagementHelper.Companion.clearSupplierAndOrderHistoryFromLocal(printerInfo);

                // Removing items & update UI
                if (isCurrentNetworkCategory) {
                    currentPrinterSection.removePrinter(printerInfo);
                    setupPrinterUtil.removeDevice(printerInfo.getDeviceID());
                    if (!setupPrinterUtil.anyMoreSetupDevices()) {
                        stopMdnsDiscovery();
                    }
                }else {
                    if (printerInfo.getPrinterType() == 0) { //Remove printer from Current Network Category
                        currentPrinterSection.removePrinter(printerInfo);
                    } else if (printerInfo.getPrinterType() == 1) { //Remove printer from OtherNetwork Category
                        otherPrinterSection.removePrinter(printerInfo);
                    }
                }

                // Remove active secondary connection in my printers page on removing the printer
                final String connectedPrinterId = AppData.getInstance().getApplication().getOtherNetworkWifiUtils().getOtherNetworkPrinterId();
                if (connectedPrinterId != null) {
                    AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
                    disConnectFromPrinterWifi();
                }

                // Navigates to the landing page if the database no longer holds any device.
                navigateToAddPrinterIfNoLocalDeviceFound();
            });
        }, printerInfo.getSysObjectId(), null);
        levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
    }

    @Override
    public void onPrinterCellClicked(final View pView, final LocalDeviceEntity printerEntity, final boolean isCurrentNetworkSelected) {
        // Rows without an IP address are ignored. The device ID is normalized through PrinterUtil
        // before the database lookup.
        if (printerEntity == null || printerEntity.getIpAddress() == null) {
            return;
        }

        final String deviceID = new PrinterUtil().getCleanDeviceId(printerEntity.getDeviceID());
        AppDatabaseRepository.getInstance(PrintersActivity.this).getPrinter(deviceID, localDevice-> runOnUiThread(()-> {
            // A printer missing from the database is logged and the tap ends there.
            if(printerEntity == null || localDevice == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onPrinterCellClicked()- localdevice object is null");
                return;
            }

            WifiUtil.getInstance().getWifiDetails(wifiModel -> {

                //Copy non ipp data from db entity to new device object
                LocalDeviceUtil.copyNonIPPDataFromDatabaseToNewLocalDevice(PrintersActivity.this, printerEntity);

                // A current-network printer flagged as connection-failed (for example by
                // scheduleTimerForSetupPrinter) reopens the setup flow as screen type 1, once its
                // level-of-service model has loaded.
                if (isCurrentNetworkSelected && printerEntity.isConnectionFailedDevice()) {
                    final LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(PrintersActivity.this, model -> runOnUiThread(() -> {

                        // Location counts as available only when the location service reports it
                        // enabled and the location permission is granted.
                        final boolean isLocationEnable = getLocationService() != null && getLocationService().isLocationEnabled() &&
                                PermissionUtils.hasPermission(PrintersActivity.this, LocationServiceUtils.LOCATION_PERMISSION);

                        // The printer's saved Wi-Fi SSID and password are read with the same
                        // secure key; the password is encoded before it goes into the WifiModel.
                        final String ssid = SecureVaultUtil.getInstance()
                                .getSavedPrinterSSID(PrintersActivity.this, SecureVaultUtil
                                        .getSecureKey(printerEntity));
                        final String password = SecureVaultUtil.getInstance()
                                .getSavedPrinterPassword(PrintersActivity.this, SecureVaultUtil
                                        .getSecureKey(printerEntity));
                        final WifiModel printerWifiModel = new WifiModel(ssid, null, ActivityUtils.encodeString(password));
                        final SetUpPrinterModel setUpPrinterModel =
                                new SetUpPrinterModel().getSetupPrinterModelConfig(printerEntity, PrintersActivity.this,
                                        isLocationEnable, wifiModel.getSsid(), WorkFlowType.MANUAL_IP);
                        setUpPrinterModel.setPrinterWifiModel(printerWifiModel);

                        printerEntity.setLevelOfServiceModel(model);

                        final Intent intent = new Intent(PrintersActivity.this, CompleteSetupActivity.class);
                        intent.putExtra("KEY_SET_UP_MODEL", setUpPrinterModel);
                        intent.putExtra("setup_screen_type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }), printerEntity.getSysObjectId(), null);
                    levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
                    return;
                }

                // Devices configured through NFC or still new continue in the setup flow
                if (AppData.getInstance().getApplication().isPrinterIdConfiguredInNFCList(printerEntity.getDeviceID()) || printerEntity.isNewDevice()) {
                    navigateToSetupPrinterConnectingPage(printerEntity);
                } else {
                    navigateToPrinterDashboardScreen(pView, printerEntity);
                }
            });
        }));
    }

    private void navigateToPrinterDashboardScreen(View pView, LocalDeviceEntity printerEntity) {
        final Intent intent = new Intent(PrintersActivity.this, PrinterDashboardActivity.class);
        intent.putExtra("LOCAL_DEVICE", printerEntity); // To pass Local Device.
        // CLEAR_TOP removes any activities above an existing dashboard instance instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openActivity(pView, intent);
    }

    private void navigateToSetupPrinterConnectingPage(LocalDeviceEntity printerEntity) {
        // Opens setup screen type 3 with location reported as unavailable, using the phone's
        // current SSID.
        WifiUtil.getInstance().getWifiDetails(wifiModel -> {
            final Intent intent = new Intent(PrintersActivity.this, CompleteSetupActivity.class);
            intent.putExtra("KEY_SET_UP_MODEL",
                    new SetUpPrinterModel().getSetupPrinterModelConfig(printerEntity, PrintersActivity.this,
                            Boolean.FALSE, wifiModel.getSsid(), WorkFlowType.MANUAL_IP));
            intent.putExtra("setup_screen_type", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    @Override
    public void onOtherPrinterCellClicked(final View pView, boolean isServicePlanner, final LocalDeviceEntity printerEntity) {
            // Outside Chromebooks the communication-error screen opens for a result handled under
            // COMMUNICATION_ERROR_REQUEST; on a Chromebook only a Wi-Fi warning is shown.
            if (!ActivityUtils.isChromebookDevice(this)) {
                final Intent intent = new Intent(PrintersActivity.this, CommunicationErrorActivity.class);
                intent.putExtra("LOCAL_DEVICE", printerEntity);
                openActivityForResult(getRootView(), intent, COMMUNICATION_ERROR_REQUEST);
            } else {
                showWifiDWarnInChromeOS();
            }
    }

    @Override
    void startMdnsDiscovery() {
        // Initialize mDns only when required
        if (!isMdnsDiscoveryInitialized()) {
            initMdnsDiscovery();
        }
        super.startMdnsDiscovery();
    }

    @Override
    public void onDiscoveredListUpdated(ArrayList<XeroxLocalDeviceInfo> discoveredPrinters) {
        super.onDiscoveredListUpdated(discoveredPrinters);
        XeroxLocalDeviceInfo foundPrinter = null;
        for (XeroxLocalDeviceInfo printerFound : discoveredPrinters) {

            if(printerFound == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XeroxLocalDeviceInfo object is null");
                continue;
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Auto discovery: IPAddress: %s DeviceId: %s Model: %s", printerFound.PrinterAddress, printerFound.DeviceId, printerFound.DeviceMakeAndModel));
            if (setupPrinterUtil.isDeviceAvail(printerFound.DeviceId)) {
                foundPrinter = printerFound;
                break;
            }

        }

        // Without a DeviceId match, each discovered printer gets an SNMP serial request; a serial
        // match comes back through onMdnsDeviceSerialNumberMatched.
        if (foundPrinter == null) {
            for (XeroxLocalDeviceInfo discoveredPrinter : discoveredPrinters) {
                new SnmpmDnsGetExecutor(PrintersActivity.this, discoveredPrinter, setupPrinterUtil).getSerialSNMP();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Executing SNMP Serial request for: " + discoveredPrinter.PrinterAddress);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "printerFound == null");
        }

        if (foundPrinter != null) {
            setupPrinterUtil.removeDevice(foundPrinter.DeviceId);
            if (!setupPrinterUtil.anyMoreSetupDevices()) {
                stopMdnsDiscovery();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop discovery no more device available");
            }
            // Stores the newly discovered IP address for the setup printer, then fetches its setup
            // status with this activity as the listener.
            FavoritesManager.updateSetupPrinterDeviceByDeviceId(this, foundPrinter.DeviceId, foundPrinter.PrinterAddress);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("SETUP PRINTER FOUND AT IP: %s ipaddress; %s deviceId", foundPrinter.PrinterAddress, foundPrinter.DeviceId));
            new SetupPrinterUtil().fetchSetupPrinterStatus(PrintersActivity.this, foundPrinter.DeviceId, foundPrinter.PrinterAddress, PrintersActivity.this);
        }
    }

    @Override
    public void onSwipeHolder(RecyclerView.ViewHolder holder) {
        // Only printer rows react to a swipe. The row's isSetupPrinter value is passed on as the
        // current-network category flag.
        if (holder instanceof PrinterSectionItemViewHolder) {
            PrinterSectionItemViewHolder setupViewHolder = (PrinterSectionItemViewHolder) holder;
            boolean isCurrentNetworkSelected = setupViewHolder.isSetupPrinter();
            setupViewHolder.removeFavoritePrinter(isCurrentNetworkSelected, setupViewHolder.getLocalEntity());
        }
    }

    @Override
    public void onSectionUpdate(boolean isProgress) {
        // Emptiness is re-checked only after a section finishes its progress state.
        if(!isProgress) {
            checkEmpty();
        }
    }

    @Override
    public void onMdnsDeviceSerialNumberMatched(String serialNumber, XeroxLocalDeviceInfo xeroxLocalDeviceInfo) {
        // Handled on the UI thread. A null device only logs; otherwise the serial is cleared from
        // pending and discovery stops if nothing pends.
        runOnUiThread(() -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IPP failed & printer fallback to SNMP and Printer is auto discovered in mDns");

            if (xeroxLocalDeviceInfo == null) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "xeroxLocalDeviceInfo is null");
                return;
            }

            setupPrinterUtil.removeSerialNumberDevice(serialNumber);

            if (!setupPrinterUtil.anyMoreSetupDevices()) {
                stopMdnsDiscovery();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop discovery no more device available");
            }

            // The database record is updated with the discovered ID and IP plus the matched
            // serial, and then the setup status is fetched.
            FavoritesManager.updateSetupPrinterDeviceByDeviceId(this, xeroxLocalDeviceInfo.DeviceId, xeroxLocalDeviceInfo.PrinterAddress, serialNumber);
            new SetupPrinterUtil().fetchSetupPrinterStatus(PrintersActivity.this, xeroxLocalDeviceInfo.DeviceId, xeroxLocalDeviceInfo.PrinterAddress, PrintersActivity.this);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ON SNMP Fallback printer is updated to the UI Successfully using serial number");
        });
    }

    /**
     * Method to check wether the connected secondary printerid is same as the selected printerId
     * @param selectedPrinterId - device id of the selected printer
     */
    private void checkForActiveOtherNetworkPrinterConnection(final String selectedPrinterId) {
        // The selected ID is normalized before the comparison, while the stored ID is compared as
        // it is. Only an exact match clears the recorded connection.
        final String connectedPrinterId = AppData.getInstance().getApplication().getOtherNetworkWifiUtils().getOtherNetworkPrinterId();
        if (connectedPrinterId != null && selectedPrinterId != null &&
                connectedPrinterId.equals(new PrinterUtil().getCleanDeviceId(selectedPrinterId))) {
            AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
        }
    }

    private void disConnectFromPrinterWifi() {
        // Unbinds the process from any network. From Android 10 (Q) up, the network callback is
        // unregistered; below that, the current Wi-Fi network is disabled when it matches the last
        // printer SSID or when no SSID is stored.
        final ConnectivityManager systemService = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        systemService.bindProcessToNetwork(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unRegisterNetworkCallback();
        } else {
            final WifiManager wifiManager = WifiUtil.getInstance().getWifiManager();

            if(wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo connectedWifi = wifiManager.getConnectionInfo();
                final String lastConnectionSsid = AppData.getInstance().getApplication().getOtherNetworkWifiUtils().getLastConnectedPrinterSSID();
                // WifiInfo reports the SSID wrapped in quotes, so the quotes are stripped before
                // comparing it with the stored SSID. The current network is also disabled when
                // the stored SSID is unknown.
                if ((connectedWifi != null) && lastConnectionSsid != null && connectedWifi.getSSID().replace("\"", "").equals(lastConnectionSsid)) {
                    wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                } else if (connectedWifi != null && lastConnectionSsid == null){
                    wifiManager.disableNetwork(connectedWifi.getNetworkId());
                }
                AppData.getInstance().getApplication().getOtherNetworkWifiUtils().setOtherNetworkPrinterId(null);
            }

        }

        // On API levels up to and including Q, a running connectivity service is stopped, so Q
        // takes both this step and the callback path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
            stopBackgroundService();
        }
    }

    private void stopBackgroundService() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop background service");
        // The running check is repeated here, so this method can be called safely on its own.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ActivityUtils.isServiceRunning(this, WifiConnectivityStatusService.class)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WifiConnectivityStatusService request to service class started");
            final Intent bindIntent = new Intent(this, WifiConnectivityStatusService.class);
            stopService(bindIntent);
        }
    }

    private void unRegisterNetworkCallback() {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered; that case is only logged.
            connectivityManager.unregisterNetworkCallback(NetworkCallbacks.getInstance());
            AppData.getInstance().getApplication().doBindConnectNetworkRequest(null);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "unRegister from networkcallback is initialized");
        } catch (final IllegalArgumentException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Network is already unregistered: %s", e.getMessage()));
        }
    }

    /**
     * Adds up the items of the sections currently in the adapter; removed sections are not
     * counted. Example: current 0 plus other 2 gives 2, so the list stays visible.
     */
    private void checkEmpty() {
        if (printerSectionAdapter == null)
            return;
        int totalSetupItemsCount = 0;

        for(int category = 0; category < printerSectionAdapter.getSectionCount(); category++) {
            totalSetupItemsCount += printerSectionAdapter.getSection(category).getSectionItemsTotal();
        }

        boolean shouldShowEmptyView = totalSetupItemsCount == 0;
        setEmptyViewState(shouldShowEmptyView);
    }

    private void setEmptyViewState(boolean shouldShowEmptyView) {
        // INVISIBLE keeps the list's layout space while hiding it.
        activityBinding.favoritePrintersRv.setVisibility(shouldShowEmptyView ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Method to navigate to the initial landing page if there no local device info available in db
     */
    private void navigateToAddPrinterIfNoLocalDeviceFound() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigate to Add Printer.");
        if(printerListViewModel != null) {
            printerListViewModel.getLocalDevices().observe(this, localDevices -> {
                if((localDevices.size() == 0)) {
                    navigateToInitialLandingPage();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No device available. Triggered navigate to navigateToInitialLandingPage()");
                }
            });
        }
    }

    @Override
    protected void scheduleTimerForSetupPrinter(LocalDeviceEntity printerEntity, int timeInterval) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setup printer schedule timer-started");
        if(printerEntity != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (currentPrinterSection != null && currentPrinterSection.getSectionItems() != null) {
                    if(currentPrinterSection.getPrinter(printerEntity.getDeviceID()) != null) {
                        LocalDeviceEntity localDeviceEntity = currentPrinterSection.getPrinter(printerEntity.getDeviceID());
                        if (setupPrinterUtil.checkIfSetupPrinter(localDeviceEntity.getIpAddress())) {
                            localDeviceEntity.setConnectionFailedDevice(true);
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No device available. scheduleTimerForSetupPrinter: " + printerEntity.getPrinterStatus());
                            currentPrinterSection.updatePrinter(localDeviceEntity);
                        }

                        // Stops and writes the setup debug log under the same preference check as
                        // onSetupPrinterFound.
                        if(LogUtils.getLogsSharedPreference(this) != null && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled)) && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled_for_setup))) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up the first printer from a empty DB is success. So deleting the debug log.");
                            LogUtils.stopRecordingAndWriteLog(this, Boolean.FALSE, null);
                        }
                    }
                }
            }, timeInterval);
        }
    }

    private void showActionRequiredDialog() {
        // Shown when the communication-error screen returns RESULT_FAILED.
        AlertDialogUtil.showAlert(this,
                getString(R.string.SDE_ACTION_REQUIRED),
                getString(R.string.SDE_HAVE_BE_NEAR),
                getString(R.string.SDE_OK),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void popupShown() {
        final FirebaseAnalyticsBuilder.Builder builder = FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("feedback_screen")
                .setScreenClass(getClass().getSimpleName());
        AnalyticsWrapper.recordCustomScreenView(builder);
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

    @Override
    public void onContactSelected() {
        // The log list opens tagged with ContactUs as its origin.
        Intent intent = new Intent(this, LogListActivity.class);
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_printers;
    }

    /**
     * Created lazily on first use, with location permission refresh turned off.
     */
    private LocationServiceUtils getLocationService() {
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(Boolean.FALSE);
        }
        return locationServiceUtils;
    }

    /**
     * Location status changes and cancelled requests need no handling on this screen.
     */
    @Override
    public void onLocationServiceStatusChange() {}

    @Override
    public void onLocationRequestCancelled() {}

    private void showWifiDWarnInChromeOS() {
        // Asks the user to make sure the printer is on Wi-Fi; shown only on Chromebooks.
        String msg = getString(R.string.SDE_ENSURE_PRINTER_CONNECTED, getString(R.string.SDE_WIFI_2));
        AlertDialogUtil.showAlert(this, msg, getString(R.string.SDE_OK),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    protected void onNewIntent(final Intent pIntent) {
        super.onNewIntent(pIntent);
        // A refresh runs only when the new intent carries a true boolean setup_screen_type extra;
        // a missing extra counts as false.
        if (pIntent != null && pIntent.getBooleanExtra("setup_screen_type",
                false)) {
            executeRefresh();
        }
    }
}
