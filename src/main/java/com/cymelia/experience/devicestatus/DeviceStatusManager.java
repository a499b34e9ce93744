/*
 * Works out a printer's current state by chaining SNMP queries, then reports a LocalDeviceEntity
 * to a DeviceStatusListener. lookForDeviceStatus first walks the detected-error OID. A reply with
 * error bits set becomes an error message; no bits set leads to a walk of the printer status. A
 * "printing" printer status leads to a GET of the device status, which reports printing only when
 * that status is "running"; any other printer status reports ready. Failures and empty replies
 * report unknown. Each step reads and changes the xeroxLocalDeviceInfo field, so one instance
 * should check one device at a time.
 */
package com.cymelia.experience.devicestatus;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.experience.utils.SnmpWalkExecutor;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class DeviceStatusManager {
    public static final String TAG = "DEVICE_STATUS";

    /**
     * Set by lookForDeviceStatus and read by every later callback; a second check started before
     * the first ends would overwrite it.
     */
    private XeroxLocalDeviceInfo xeroxLocalDeviceInfo;
    private final DeviceStatusListener deviceStatusListener;
    private final Context context;
    private final static String TARGET_PRINTER_DETECTED_ERROR_OID = "1.3.6.1.2.1.25.3.5.1.2";
    private final static String TARGET_PRINTER_DETECTED_ERROR = "target_printer_detected_error";
    private final static String TARGET_DEVICE_STATUS_OID = "1.3.6.1.2.1.25.3.2.1.5.1";
    private final static String TARGET_DEVICE_STATUS = "target_device_status";
    private final static String TARGET_PRINTER_STATUS_OID = "1.3.6.1.2.1.25.3.5.1.1";
    private final static String TARGET_PRINTER_STATUS = "target_printer_status";
    /**
     * Sixteen '0' characters, meaning no error bit is set.
     */
    private static final String NO_ERROR_BINARY_RESPONSE = "0000000000000000";
    /**
     * No case in processResponse matches this tag, so it always falls to the default "unknown"
     * branch.
     */
    private static final String DEVICE_STATUS_UNKNOWN = "unknown";


    public DeviceStatusManager(Context context, DeviceStatusListener deviceStatusListener) {
        this.context = context;
        this.deviceStatusListener = deviceStatusListener;
    }

    public void lookForDeviceStatus(XeroxLocalDeviceInfo deviceInfo) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Checking Device Status");
        this.xeroxLocalDeviceInfo = deviceInfo;
        SnmpWalkExecutor snmpWalkExecutor = new SnmpWalkExecutor(snmpWalkDeviceStatusResponseListener);
        snmpWalkExecutor.execute(TARGET_PRINTER_DETECTED_ERROR, deviceInfo.PrinterAddress, TARGET_PRINTER_DETECTED_ERROR_OID, 1);

    }

    /**
     * One listener serves both walks and tells them apart by the oidType tag that was passed to
     * execute.
     */
    private final SnmpWalkExecutor.SnmpWalkResponseListener snmpWalkDeviceStatusResponseListener = new SnmpWalkExecutor.SnmpWalkResponseListener() {
        @Override
        public void onResponseReceived(String oidType, LinkedHashMap<String, String> response) {
            switch (oidType) {
                case TARGET_PRINTER_STATUS:
                    // Only the first entry is used; LinkedHashMap keeps insertion order. A null or
                    // non-numeric value throws instead of reporting unknown.
                    if(response != null && response.size()>0) {
                        ArrayList<String> keys = new ArrayList<>(response.keySet());
                        String firstKey = keys.get(0);
                        String value = response.get(firstKey);
                        processPrinterStatusResponse(Integer.parseInt(Objects.requireNonNull(value)));
                    } else {
                        processResponse(DEVICE_STATUS_UNKNOWN);
                    }
                    break;
                case TARGET_PRINTER_DETECTED_ERROR:
                    if (response != null && response.size() > 0) {
                        ArrayList<String> keys = new ArrayList<>(response.keySet());
                        String firstKey = keys.get(0);
                        String value = response.get(firstKey);
                        // The first value may be null, which the next method treats the same as
                        // "no error".
                        processPinterDetectedErrorResponse(value);

                    } else {
                        processResponse(DEVICE_STATUS_UNKNOWN);
                    }
                    break;
                default:
                    processResponse(DEVICE_STATUS_UNKNOWN);
            }
        }

        @Override
        public void onResponseFailed(String oidType, int requestType) {
            processResponse(DEVICE_STATUS_UNKNOWN);

        }
    };

    /**
     * Null or all zeros means no detected error, so the chain continues with the printer status;
     * anything else is reported as an error bit string.
     */
    private void processPinterDetectedErrorResponse(String binaryErrorResponse) {
        if (binaryErrorResponse == null || binaryErrorResponse.equals(NO_ERROR_BINARY_RESPONSE)) {
            fetchPrinterStatusResults();
        } else {
            processResponse(TARGET_PRINTER_DETECTED_ERROR, binaryErrorResponse);
        }
    }

    private void fetchPrinterStatusResults() {
        SnmpWalkExecutor snmpWalkExecutor = new SnmpWalkExecutor(snmpWalkDeviceStatusResponseListener);
        snmpWalkExecutor.execute(TARGET_PRINTER_STATUS, xeroxLocalDeviceInfo.PrinterAddress, TARGET_PRINTER_STATUS_OID, 0);

    }
    /**
     * Only the value DeviceStatusModel.PRINTER_STATUS_PRINTING_RESPONSE (4) goes on to the
     * device-status GET. Any other value, such as 3, is reported as ready.
     */
    private void processPrinterStatusResponse(int response) {
        if (response == DeviceStatusModel.PRINTER_STATUS_PRINTING_RESPONSE) { // printing
            fetchDeviceStatusResults();
        } else {
            processResponse(TARGET_PRINTER_STATUS);
        }
    }
    /**
     * A device status equal to DeviceStatusModel.DEVICE_STATUS_RUNNING_RESPONSE (2) confirms
     * printing. Other values, a null value or a failed GET give unknown.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String oidType, Map<String, String> response) {
            ArrayList<String> keys = new ArrayList<>(response.keySet());
            String firstKey = keys.get(0);
            String value = response.get(firstKey);
            if (value != null) {
                int deviceStatus = Integer.parseInt(value);
                if (deviceStatus == DeviceStatusModel.DEVICE_STATUS_RUNNING_RESPONSE) { // running
                    processResponse(TARGET_DEVICE_STATUS);
                } else {
                    processResponse(DEVICE_STATUS_UNKNOWN);
                }
            } else {
                processResponse(DEVICE_STATUS_UNKNOWN);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String oidType, int errorStatus) {
            processResponse(DEVICE_STATUS_UNKNOWN);
        }
    };

    private void fetchDeviceStatusResults() {
        SnmpGetExecutor snmpGetExecutor = new SnmpGetExecutor(snmpGetResponseListener);
        snmpGetExecutor.execute(TARGET_DEVICE_STATUS, xeroxLocalDeviceInfo.PrinterAddress, TARGET_DEVICE_STATUS_OID);
    }

    /**
     * params[0] is one of the tag strings, and params[1] is the error bit string, present only
     * with the detected-error tag. PreciseDeviceState is set to 0 for printing or ready, 1 for
     * known errors, and 2 for unknown or undefined-only errors. Every path ends by copying the
     * status and icons into the entity and notifying the listener.
     */
    private void processResponse(Object... params) {
        LocalDeviceEntity localDeviceEntity = LocalDeviceUtil.getXeroxLocalDeviceInfo(true, xeroxLocalDeviceInfo);
        // Creates the status object when absent so that the field writes below cannot hit null.
        if (xeroxLocalDeviceInfo.DeviceStatus == null) {
            xeroxLocalDeviceInfo.DeviceStatus = new XeroxPrinterStatus();
        }
        switch (((String) params[0])) {
            case TARGET_DEVICE_STATUS:
                // running and printing
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceStateMessage = context.getString(R.string.SDE_PRINTING);
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceState = 0;
                break;
            case TARGET_PRINTER_STATUS:
                // mark the printer as idle
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceStateMessage = context.getString(R.string.SDE_READY);
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceState = 0;
                break;
            case TARGET_PRINTER_DETECTED_ERROR:
                DeviceStatusModel deviceStatusModel = new DeviceStatusModel();
                String convertedStatusFromBinaryResponse = deviceStatusModel.getDeviceErrorState(context, ((String) params[1]));
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "error code:" + ((String) params[1]));


                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceStateMessage = convertedStatusFromBinaryResponse;
                // An empty message happens when no '1' appears in the bit string, for example
                // "0000". In that case the printer status is fetched, and the listener is still
                // notified below with the empty message before that chain reports again.
                if (!TextUtils.isEmpty(convertedStatusFromBinaryResponse)) {
                    if (convertedStatusFromBinaryResponse.equals(context.getString(R.string.SDE_UNDEFINED))) {
                        // only an undefined error was reported
                        xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceState = 2;
                    } else {
                        xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceState = 1;
                    }
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Empty error reason");
                    fetchPrinterStatusResults();
                }
                break;
            default:
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceStateMessage = context.getString(R.string.SDE_UNKNOWN);
                xeroxLocalDeviceInfo.DeviceStatus.PreciseDeviceState = 2;
        }
        // The entity was built before the switch, so the updated status object is set on it
        // explicitly here.
        localDeviceEntity.setPrinterStatus(xeroxLocalDeviceInfo.DeviceStatus);
        localDeviceEntity.setPrinterIcons(xeroxLocalDeviceInfo.DeviceIcons);
        deviceStatusListener.onDeviceStatusReceived(localDeviceEntity);
    }

    public interface DeviceStatusListener {
        void onDeviceStatusReceived(LocalDeviceEntity localDeviceEntity);
    }

}
