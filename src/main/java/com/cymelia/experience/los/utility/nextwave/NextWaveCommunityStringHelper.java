/*
 * Works out which SNMP community string lets the app write to a printer, by reading the device
 * name and writing the same value back. validateCommunityString either takes a known serial number
 * or first reads it through the inner get listener. It then calls getDeviceName, which reads the
 * name with this class as listener, and the success callback sends the name back through
 * setDeviceName using "private". The set listener retries once with the serial number as the
 * community string, tracked by serialNumberAsCommunityString, and reports to the AdminInterface
 * either the community that worked plus the serial number, or a failure.
 */
package com.cymelia.experience.los.utility.nextwave;

import com.cymelia.experience.los.manager.interfaces.AdminInterface;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.SnmpGetExecutor;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Helper class to validate community string on Next Wave printer.
 */
public class NextWaveCommunityStringHelper implements SnmpGetExecutor.SnmpGetResponseListener {


    private static final String TARGET_DEVICE_NAME = "target_device_name_for_community";
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    private static final String TAG = "NEXTWAVE_COMMUNITY__HELPER_CLASS";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * The serial number is the fallback community string and is part of every success report; the
     * name is the value written back, again on the retry.
     */
    private String deviceSerialNumber, deviceName;

    private final String ipAddress;
    private SnmpGetExecutor snmpGetExecutor;
    private final AdminInterface adminInterface;

    /**
     * Handles only the serial number read; a success with an empty map or another code does
     * nothing, so the chain stops with no callback to the AdminInterface.
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String code, Map<String, String> result) {

            if (result != null && result.size() > 0 && code.equals(TARGET_SERIAL_NUMBER)) {
                deviceSerialNumber = result.get(TARGET_SERIAL_OID);
                getDeviceName();
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String code, int errorCode) {

            if (adminInterface != null)
                adminInterface.onGetConfigurationFailed(errorCode, "");
        }
    };
    /**
     * False while the write uses "private", and true once the retry with the serial number is
     * under way; the set listener reads it to choose both the retry and the community it reports
     * on success.
     */
    private boolean serialNumberAsCommunityString = Boolean.FALSE;

    public NextWaveCommunityStringHelper(String ipAddress, AdminInterface adminInterface) {
        this.ipAddress = ipAddress;
        this.adminInterface = adminInterface;
    }


    /**
     * method to validate community string
     */
    public void validateCommunityString(String serialNumber) {

        if (serialNumber != null) {

            // serial number is already known so use directly
            this.deviceSerialNumber = serialNumber;

            getDeviceName();

        } else {
            // fetch the serial number to validate community string
            getSerialNumber();
        }
    }

    /**
     * method to get serial number from device
     * used to validate community string
     */
    private void getSerialNumber() {

        new SnmpGetExecutor(snmpGetResponseListener).execute(TARGET_SERIAL_NUMBER, ipAddress, TARGET_SERIAL_OID);
    }

    /**
     * method to get device name to validate community string on Next Wave Printers
     */
    public void getDeviceName() {

        // Uses this object as listener, so the reply arrives in the outer onGetSNMPRequestSuccess
        // rather than in the serial listener.
        snmpGetExecutor = new SnmpGetExecutor(this);
        snmpGetExecutor.execute(TARGET_DEVICE_NAME, ipAddress, "1.3.6.1.2.1.1.5.0");
    }

    @Override
    public void onGetSNMPRequestSuccess(String code, Map<String, String> result) {

        // An empty reply, another code or a reply without the name OID ends the chain silently: no
        // set is sent and the AdminInterface hears nothing.
        if (!MapUtils.isEmpty(result)) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response received for " + code);

            if (code.equals(TARGET_DEVICE_NAME) && result.containsKey("1.3.6.1.2.1.1.5.0")) {

                deviceName = result.get("1.3.6.1.2.1.1.5.0");
                // Reset so each new name read starts the write with "private", even if an earlier
                // round had moved on to the serial number.
                serialNumberAsCommunityString = Boolean.FALSE;

                // The name just read is written back unchanged, so the write only tests whether
                // the community string is accepted.
                setDeviceName(deviceName, "private");
            }
        }

    }

    @Override
    public void onGetSNMPRequestFailed(String code, int errorCode) {

        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response failed for " + code);

        if (adminInterface != null)
            adminInterface.onGetConfigurationFailed(errorCode, "");
    }


    private void setDeviceName(String deviceName, String communityString) {

        // With a null address or name nothing is sent and no listener fires.
        if (ipAddress != null && deviceName != null) {

            PDU pdu;

            pdu = new PDU();
            VariableBinding varBindName = new VariableBinding(new OID("1.3.6.1.2.1.1.5.0"));
            varBindName.setVariable(new OctetString(deviceName));
            pdu.add(varBindName);

            SnmpSetWrapper snmpSetWrapper = new SnmpSetWrapper(TARGET_DEVICE_NAME, ipAddress, communityString, setResponseListener, pdu);

            snmpSetWrapper.execute();
        }
    }

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {

        @Override
        public void onSetSNMPRequestSuccess(String code) {

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "set response " + code);

            // The first argument is the community that worked and the second is the serial number,
            // e.g. ("private", serial) on the first attempt or (serial, serial) after the retry.
            if (code.equals(TARGET_DEVICE_NAME)) {

                if (serialNumberAsCommunityString) {

                    adminInterface.onGetConfigurationSuccess(deviceSerialNumber, deviceSerialNumber);

                } else {
                    adminInterface.onGetConfigurationSuccess("private", deviceSerialNumber);
                }
            }
        }

        @Override
        public void onSetSNMPRequestFailed(String code, int errorCode) {

            if (code.equals(TARGET_DEVICE_NAME)) {

                // On the first failure the flag is switched and the same write is repeated with
                // the serial number as community; a failure on that second attempt is reported, so
                // each name read leads to at most two writes.
                if (!serialNumberAsCommunityString) {

                    serialNumberAsCommunityString = Boolean.TRUE;
                    setDeviceName(deviceName, deviceSerialNumber);

                } else {
                    adminInterface.onGetConfigurationFailed(errorCode, "");
                }
            }
        }
    };
}
