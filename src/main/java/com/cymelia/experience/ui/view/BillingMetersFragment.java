/*
 * Shows a printer's serial number and three impression meters read over SNMP. onCreate takes the
 * device and its IP address from the arguments. Once the view exists, initData shows the stored
 * serial, starts the host's progress indicator, asks SnmpGetExecutor for the live serial, and
 * queues one SnmpRunnable per meter OID on a single background thread. Each runnable stores its
 * reply in meterResponseList and then updates its own TextView on the UI thread, counting down
 * responseIdentifier; at zero the progress indicator stops and OnMetersListener is told the meters
 * are loaded. The serial reply arrives separately through snmpGetResponseListener.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.SnmpClient;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillingMetersFragment extends BaseFragment {

    private static final String TAG = "Billing Meters Fragment";

    /**
     * XML Views.
     */
    private TextView blackImpressions;
    private TextView colorImpressions;
    private ConstraintLayout colorImpressionsLayout;
    private TextView totalImpressions;
    private TextView txtSerialNumber;

    /**
     * Stays empty unless onCreate finds arguments; every SNMP request in this class uses it.
     */
    private String printerIPAddress = "";
    /**
     * Keyed by meter OID, each value being the map returned by snmpGetCall; written on the
     * executor thread and copied on the UI thread before reading.
     */
    private final Map<String, Map<String, String>> meterResponseList = new HashMap<>();
    /**
     * Counts meter replies still to be shown: initData sets it to targetOIDS.length, which is 3,
     * and each UI update lowers it, so the third update stops progress and notifies the listener.
     */
    private int responseIdentifier = 0;
    /**
     * Holds the latest non-empty serial reply, which updateSerialNumberDetails reads using the
     * serial OID as key.
     */
    Map<String, String> serialResponseList;

    /**
     * Target name sent with the serial request and matched in the success callback.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    public static final String BLACK_IMPRESSION_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.34";
    public static final String COLOR_IMPRESSION_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.33";
    public static final String TOTAL_IMPRESSION_OID = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.20.1";

    /**
     * local device entity
     */
    private LocalDeviceEntity localDevice;

    /**
     * Per billing meter value set Listener.
     */
    private OnMetersListener metersListener;

    /**
     * Order matters: run() picks the view by position, with index 0 updating black, 1 color and 2
     * total impressions.
     */
    private static final String[] targetOIDS = {BLACK_IMPRESSION_OID, COLOR_IMPRESSION_OID,
            TOTAL_IMPRESSION_OID};

    private SnmpGetExecutor serialReadExecutor;

    /**
     * Only a non-empty reply for the serial target updates the UI; other targets are ignored. On
     * failure, with the fragment attached and a root view present, error code -1 shows the network
     * message, and any other code is used directly as a string resource id.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener =
            new SnmpGetExecutor.SnmpGetResponseListener() {
                @Override
                public void onGetSNMPRequestSuccess(String snmpTargetName,
                                                    Map<String,
                                                            String> snmpResponse) {
                    if (isFragmentPresent()) {
                        requireActivity().runOnUiThread(() -> {
                            // SNMP response received and parsed for the serial number.
                            if (snmpResponse != null && snmpResponse.size() > 0 && snmpTargetName.equals(TARGET_SERIAL_NUMBER)) {
                                serialResponseList = snmpResponse;
                                updateSerialNumberDetails();
                            }
                        });
                    }
                }

                @Override
                public void onGetSNMPRequestFailed(String
                                                           snmpTargetName, int errorCode) {
                    if (isFragmentPresent() && getRootView() != null) {
                        requireActivity().runOnUiThread(() -> {
                            if (errorCode == -1) {
                                SnackBarUtil.showSnackBarLongMessage(getRootView(),
                                        requireContext().getString(R.string
                                                .SDE_DEVICE_EXPERIENCED_NETWORK));
                            } else {
                                SnackBarUtil.showSnackBarLongMessage(getRootView(),
                                        requireContext().getString(errorCode));
                            }
                        });
                    }
                }
            };

    /**
     * Reads the device from the LOCAL_DEVICE argument; without arguments, localDevice and the IP
     * address keep their initial values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup / Dashboard, get passed device.
        if (getArguments() != null) {
            localDevice = getArguments().getParcelable("LOCAL_DEVICE");
            printerIPAddress = localDevice.getIpAddress();
        }
    }

    /**
     * Records an analytics screen view every time the view is created, then binds the views that
     * initData fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.activity_billing_meters_vertical_alignment, container, false);
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("dashboard_billing_meters_screen")
                .setScreenClass(getClass().getSimpleName()));
        initViews(contentView);
        return contentView;
    }

    /**
     * initData runs only after onCreateView has bound every view it writes to.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    /**
     * Set the listener to be notified when meter values and the serial number are set.
     *
     * @param metersListener MetersListener
     */
    public void setMetersListener(OnMetersListener metersListener) {
        this.metersListener = metersListener;
    }

    /**
     * The stored serial is shown first and is replaced if the SNMP read succeeds. The counter is
     * set before any task is queued, and the single-thread executor runs the three meter reads one
     * after another in targetOIDS order.
     */
    private void initData() {

        txtSerialNumber.setText(localDevice.getSerialNumber());

        serialReadExecutor = new SnmpGetExecutor(snmpGetResponseListener);

        onAppProgressStart();
        updateSerialData();


        // Get the billing meter details.
        responseIdentifier = targetOIDS.length;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        for (String targetOid : targetOIDS) {
            Runnable runnableSNMP = new SnmpRunnable(targetOid);
            executorService.execute(runnableSNMP);
        }
    }

    /**
     * Initialized the Billing Meter views
     *
     * @param contentView View
     */
    private void initViews(View contentView) {
        blackImpressions = contentView.findViewById(R.id.txt_black_impressions_value);
        colorImpressions = contentView.findViewById(R.id.txt_color_impressions_value);
        colorImpressionsLayout = contentView.findViewById(R.id.color_impression_layout);
        totalImpressions = contentView.findViewById(R.id.txt_total_impressions_value);
        txtSerialNumber = contentView.findViewById(R.id.txt_device_serial_number);
    }

    /**
     * Starts the asynchronous serial read; the result returns through snmpGetResponseListener.
     */
    private void updateSerialData() {
        serialReadExecutor.execute(TARGET_SERIAL_NUMBER, printerIPAddress,
                TARGET_SERIAL_OID);
    }

    /**
     * Posts to the main looper even though the caller is already on the UI thread, so the text
     * changes on a later loop pass; the listener is told only when a serial value is present.
     */
    private void updateSerialNumberDetails() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String serialNumber = serialResponseList.get(TARGET_SERIAL_OID);
            txtSerialNumber.setText(serialNumber);

            if (metersListener != null && serialNumber != null) {
                metersListener.onSerialNumberReceived(serialNumber);
            }
        });
    }

    /**
     * Reads one meter OID with its own SnmpClient, then applies the value to the matching view.
     */
    private class SnmpRunnable implements Runnable {
        Handler handler = new Handler(Looper.getMainLooper());
        String targetOid;

        public SnmpRunnable(String targetOid) {
            this.targetOid = targetOid;
        }

        @Override
        public void run() {
            SnmpClient snmpClient = new SnmpClient();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SNMP GET OID CALL : " + targetOid);
            Map<String, String> map = snmpClient.snmpGetCall(printerIPAddress, targetOid, true);
            // Stored before the UI post, so the snapshot taken there includes this reply.
            meterResponseList.put(targetOid, map);
            // The handler moves work to the main thread, where runOnUiThread executes immediately;
            // the attachment check skips all UI work and counting if the fragment has left its
            // activity.
            handler.post(() -> {
                if (isFragmentPresent()) {
                    requireActivity().runOnUiThread(() -> {
                        try {
                            if (meterResponseList.size() > 0) {
                                // A copy is read so the background thread can keep adding replies
                                // meanwhile.
                                Map<String, Map<String, String>> meterResponses = new HashMap<>(meterResponseList);
                                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "TONER IMPRESSION LIST " + meterResponses);

                                if (targetOIDS[0].equals(targetOid)) {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET BLACK IMPRESSION " + meterResponses.get(targetOid));
                                    blackImpressions.setText(Objects.requireNonNull(meterResponses.get(targetOid)).get(targetOid));
                                } else if (targetOIDS[1].equals(targetOid)) {
                                    // Hides the color row when the reply has no value or the value
                                    // is "0"; for example, a reply of "0" removes the row instead
                                    // of showing zero, and any other value is displayed.
                                    if (Objects.requireNonNull(meterResponses.get(targetOid)).get(targetOid) != null && !Objects.equals(Objects.requireNonNull(meterResponses.get(targetOid)).get(targetOid), "0")) {
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET COLOR IMPRESSION " + meterResponses.get(targetOid));
                                        colorImpressions.setText(Objects.requireNonNull(meterResponses.get(targetOid)).get(targetOid));
                                    } else {
                                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET COLOR IMPRESSION NULL " + meterResponses.get(targetOid));
                                        colorImpressionsLayout.setVisibility(View.GONE);
                                    }
                                } else if (targetOIDS[2].equals(targetOid)) {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET TOTAL IMPRESSION " + meterResponses.get(targetOid));
                                    totalImpressions.setText(Objects.requireNonNull(meterResponses.get(targetOid)).get(targetOid));
                                } else {
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET ELSE CONDITION " + targetOid);
                                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SET ELSE CONDITION " + meterResponses.get(targetOid));
                                }
                                // Reached only when the branch above completes; at zero, progress
                                // stops and onBillingMeterLoaded fires once.
                                responseIdentifier--;
                                if (responseIdentifier == 0) {
                                    onAppProgressStop();
                                    if (metersListener != null) {
                                        metersListener.onBillingMeterLoaded();
                                    }
                                }
                            }
                        } catch (ConcurrentModificationException e) {
                            e.printStackTrace();
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Catch for concurrent modification exceptiom");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General exception catch");
                        }
                    });
                }
            });
        }
    }

    /**
     * The interface Meters listener.
     */
    public interface OnMetersListener {

        /**
         * On billing meter loaded.
         */
        void onBillingMeterLoaded();

        /**
         * On serial number received.
         *
         * @param serialNumber String
         */
        void onSerialNumberReceived(String serialNumber);
    }
}
