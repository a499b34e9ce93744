/*
 * Lists the alerts of one printer, loaded through PrinterNotificationViewModel, and opens a
 * support web page when an alert is tapped. onCreateView copies the device details from the
 * arguments into the view model, starts the alert load and, if no sys object id was given, fetches
 * one. Each load ends with onAppProgressStop, which also clears the refresh spinner of a hosting
 * PrinterNotificationActivity. When the activity implements AlertFetchCompletionListener, it is
 * told whether each fetch succeeded. getCurrentNotificationCount gives the activity the loaded
 * list size for its result.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentPrinterNotificationBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.adapter.PrinterAlertsAdapter;
import com.cymelia.experience.ui.listener.AlertFetchCompletionListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.AlertsModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class PrinterNotificationFragment extends BaseFragment implements PrinterAlertsAdapter.OnPrinterAlertClickListener {

    private static final String TAG = "PRINTER_ALERTS_PAGE";
    /**
     * Argument key shared with PrinterNotificationActivity; setEmptyView shows the empty-state
     * group only when it is true.
     */
    public static final String KEY_EMPTY_ENABLED = "empty_view_enabled";

    // Multiple Alerts Parameters
    public static final String ALERTS_DESCRIPTION_OID = "18.1.1.8.1.";
    public static final String TARGET_ALERT_SEVERITY_OID = "1.3.6.1.2.1.43.18.1.1.2.1";
    public static final String TARGET_ALERT_OID = "1.3.6.1.2.1.43.18.1.1.8.1";
    public static final String TARGET_SEVERITY = "target_severity";
    public static final String TARGET_ALERT = "target_alert";

    private FragmentPrinterNotificationBinding notificationBinding;
    /**
     * Scoped to this fragment through ViewModelProvider, so the loaded data outlives view
     * recreation.
     */
    private PrinterNotificationViewModel mViewModel;

    /**
     * Null unless the activity implements AlertFetchCompletionListener; every callback site checks
     * for null.
     */
    private AlertFetchCompletionListener alertFetchCompletionListener;

    public static PrinterNotificationFragment newInstance() {
        return new PrinterNotificationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity mActivity = getActivity();
        if(mActivity instanceof AlertFetchCompletionListener){
            alertFetchCompletionListener = (AlertFetchCompletionListener) mActivity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that load results arriving after detach no longer reach the activity.
        alertFetchCompletionListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because onCreateView and all load paths use it.
        mViewModel = new ViewModelProvider(this).get(PrinterNotificationViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        notificationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_printer_notification, container, false);

        // The order matters: the arguments must be in the view model before loading, and
        // checkSysObjAndDescData only fetches when the arguments gave no sys object id.
        extractElements();
        updateAlertsData();
        checkSysObjAndDescData();
        return notificationBinding.getRoot();
    }

    private void extractElements() {
        // Without arguments, the view model keeps whatever values it already holds.
        if (getArguments() != null) {
            mViewModel.setDeviceName(getArguments().getString("DEVICE_NAME"));
            mViewModel.setDeviceSerialNumber(getArguments().getString("DEVICE_SERIAL_NUMBER"));
            mViewModel.setPrinterIPAddress(getArguments().getString("PRINTER_IP_ADDRESS"));
            mViewModel.setShortName(getArguments().getString("DEVICE_SHORT_NAME"));
            mViewModel.setSysObjectId(getArguments().getString("SYS_OBJECT_ID"));
            mViewModel.setEmptyViewEnabled(getArguments().getBoolean(KEY_EMPTY_ENABLED));
        }
    }

    public void updateAlertsData() {

        // Offline, no request is made; progress is stopped, a dialog is shown if the fragment is
        // present, and the listener is still told true.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 7");
            onAppProgressStop();
            if (isFragmentPresent()) {
                AlertDialogUtil.showNoNetworkConnectionDialog(requireActivity());
            }
            if (alertFetchCompletionListener != null) {
                alertFetchCompletionListener.onAlertsFetchCompleted(Boolean.TRUE);
            }
            return;
        }
        onAppProgressStart();

        // The observer is bound to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        mViewModel.loadAlerts().observe(getViewLifecycleOwner(), alertModel -> {
            if (!alertModel.isError()) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 8");
                onAppProgressStop();
                // Storing the list in the view model is what makes getCurrentNotificationCount and
                // updateAlertsView reflect this result.
                mViewModel.setAlertModelList(alertModel.getAlertsModelList());
                updateAlertsView();
                if (alertFetchCompletionListener != null) {
                    alertFetchCompletionListener.onAlertsFetchCompleted(Boolean.TRUE);
                }
            } else {
                // On error, the previously shown list is left in place and the listener receives
                // false.
                onAppProgressStop();
                SnackBarUtil.showSnackBarLongMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
                if (alertFetchCompletionListener != null) {
                    alertFetchCompletionListener.onAlertsFetchCompleted(Boolean.FALSE);
                }
            }
        });
    }

    private void updateAlertsView() {
        // A list with zero or one entry shows the empty state; for example, a single alert gives
        // the empty view, and two alerts build an adapter.
        if (mViewModel.getAlertModelList() == null || mViewModel.getAlertModelList().size() <= 1) {
            setEmptyView(true);
        } else {
            setEmptyView(false);
            // A new adapter is built on every successful load and handed to the layout through
            // data binding.
            PrinterAlertsAdapter adapter = new PrinterAlertsAdapter(mViewModel.getAlertModelList(), this);
            notificationBinding.setPrinterAlertsAdapter(adapter);
        }
    }

    private void setEmptyView(boolean showEmptyView) {
        if (showEmptyView) {
            notificationBinding.printerAlertsRv.setVisibility(View.INVISIBLE);
            // When the flag is off, only the list is hidden and the empty-state views are left as
            // they were.
            if(mViewModel.isEmptyViewEnabled){
                notificationBinding.groupEmpty.setVisibility(View.VISIBLE);
                notificationBinding.emptyTxtViewOld.setVisibility(View.GONE);
            }
        } else {
            notificationBinding.groupEmpty.setVisibility(View.GONE);
            notificationBinding.printerAlertsRv.setVisibility(View.VISIBLE);
            notificationBinding.emptyTxtViewOld.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view, AlertsModel alert) {
        showSupportEngage(view, alert);
    }

    private void showSupportEngage(View view, AlertsModel alert) {
        // Offline, the dialog is shown and no progress is started, so there is nothing to stop.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            if (isFragmentPresent()) {
                AlertDialogUtil.showNoNetworkConnectionDialog(requireActivity());
            }
            return;
        }
        onAppProgressStart();
        // The support page is opened only from a BaseActivity host; progress is stopped below in
        // either case.
        if (getActivity() instanceof BaseActivity) {
            String path = mViewModel.getSupportEngageURL(alert);

            // getLocalDeviceObject returns non-null whenever the view model exists, which onCreate
            // guarantees by this point.
            if (getLocalDeviceObject() != null) {
                // An analytics failure is caught and logged so that it cannot prevent the page
                // from opening.
                try {

                    AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(getLocalDeviceObject().getSerialNumber())
                            .setComment("Open from Alert notification")
                            .setItemName("xea1a_support_engage_screen"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on analytics event for EVENT_SUPPORT_CENTER");
                }
            }
            ((BaseActivity) getActivity()).openWebPageInWebViewForResult(view, mViewModel.getDeviceName(), Boolean.TRUE, ActivityUtils.getSupportEngageRootHost(path), null, SupportEngageWebViewActivity.class, BaseActivity.CHAT_WITH_SUPPORT);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 9");
        // Progress stops right after the web page is launched; it does not wait for the page to
        // return.
        onAppProgressStop();
    }

    @Override
    public void onAppProgressStop() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 10");
        super.onAppProgressStop();
        // The refresh spinner is cleared only when the fragment is attached to
        // PrinterNotificationActivity.
        if (isFragmentPresent() && getActivity() instanceof PrinterNotificationActivity) {
            ((PrinterNotificationActivity) getActivity()).hideRefreshViewProgress();
        }
    }

    public int getCurrentNotificationCount() {
        // Returns 0 before any successful load.
        if (mViewModel != null && mViewModel.getAlertModelList() != null) {
            return mViewModel.getAlertModelList().size();
        }
        return 0;
    }

    private void checkSysObjAndDescData() {
        // Only fetched when the arguments carried no sys object id; a null result leaves it null,
        // but progress still stops.
        if (mViewModel.getSysObjectId() == null) {
            onAppProgressStart();
            mViewModel.loadSysObjAndDescData(sysObjAndDescData -> {
                if (sysObjAndDescData != null) {
                    mViewModel.setSysObjectId(sysObjAndDescData.getSysObjId());
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Stop progress - 11");
                onAppProgressStop();
            });
        }
    }

    private LocalDeviceEntity getLocalDeviceObject() {
        if (mViewModel != null) {
            // Builds a new entity from the view model's values, with "NA" as the device id, just
            // to carry the serial number for analytics.
            LocalDeviceEntity tempDevice = new LocalDeviceEntity();
            tempDevice.setSerialNumber(mViewModel.getDeviceSerialNumber());
            tempDevice.setSysObjectId(mViewModel.getSysObjectId());
            tempDevice.setName(mViewModel.getDeviceName());
            tempDevice.setDeviceID("NA");

            return tempDevice;
        } else {
            return null;
        }
    }

}
