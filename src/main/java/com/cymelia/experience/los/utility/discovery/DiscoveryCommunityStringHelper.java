package com.cymelia.experience.los.utility.discovery;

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
 * This class is used to send and receive SNMP requests to the device.
 */
public class DiscoveryCommunityStringHelper implements SnmpGetExecutor.SnmpGetResponseListener {
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * One tag serves both the location get and the location set. The set listener acts only on
     * this tag.
     */
    private static final String TARGET_DEVICE_LOCATION = "target_device_location_for_community";
    private static final String TAG = "DISCOVERY_COMMUNITY__HELPER_CLASS";
    private final String ipAddress;
    private final AdminInterface adminInterface;
    private String deviceSerialNumber, deviceName;
    /**
     * False means the current attempt uses "private". True means the serial number is being tried
     * as the community string.
     */
    private boolean serialNumberAsCommunityString  = Boolean.FALSE;
    private SnmpGetExecutor snmpGetExecutor;


    public DiscoveryCommunityStringHelper(String ipAddress,
            AdminInterface adminInterface) {
        this.ipAddress = ipAddress;
        this.adminInterface = adminInterface;
    }

    /**
     * Uses the given serial number if present, otherwise requests it
     * from the device, then reads the device location.
      * @param SerialNumber devices serial number.
     */
    public void validateCommunityString(String SerialNumber) {
        // Any non-null value, including an empty string, skips the SNMP serial lookup.
        if (SerialNumber != null) {
            this.deviceSerialNumber = SerialNumber;
            getDeviceLocation();
        } else {
            getSerialNumber();
        }
    }

    /**
     * It sends the request to get the serial number
     */
    private void getSerialNumber() {
        SnmpGetExecutor serialNumberExecutor =
                new SnmpGetExecutor(snmpGetResponseListener);
        serialNumberExecutor.execute(TARGET_SERIAL_NUMBER, ipAddress, TARGET_SERIAL_OID);
    }

    /**
     * request to get the location.
     */
    public void getDeviceLocation() {
        snmpGetExecutor = new SnmpGetExecutor(this);
        snmpGetExecutor.execute(TARGET_DEVICE_LOCATION, ipAddress, "1.3.6.1.2.1.1.6.0");
    }

    /**
     * On receiving the device location, writes it back using the
     * default community string to test it.
     */
    @Override
    public void onGetSNMPRequestSuccess(String identifierTag, Map<String, String> snmpGetResponses) {
        // A reply that is empty or lacks the location OID is ignored, and no callback is made.
        if (!MapUtils.isEmpty(snmpGetResponses)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Response received for " + identifierTag);
            if (identifierTag.equals(TARGET_DEVICE_LOCATION)  && snmpGetResponses
                    .containsKey("1.3.6.1.2.1.1.6.0")) {
                deviceName = snmpGetResponses.get("1.3.6.1.2.1.1.6.0");
                // Each new location read restarts the probe with "private" first.
                serialNumberAsCommunityString  = Boolean.FALSE;
                // Writes back the value just read. A successful set leaves the location as it was
                // and only shows that this community can write.
                setDeviceLocation(deviceName, "private");
            }
        }
    }

    /**
     * we receive this message whenever there is
     * exception is thrown while sending the request.
     */
    @Override
    public void onGetSNMPRequestFailed(String identifierTag, int errorCode) {
        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Response failed for " + identifierTag);
        if (adminInterface != null) {
            adminInterface.onGetConfigurationFailed(errorCode, "");
        }
    }

    /**
     * Sends a set request for the device location to check the community string
     *  @param accessToken location value to set
     * @param currentCommunityString string
     */
    private void setDeviceLocation(String accessToken, String currentCommunityString) {
        // Returns without any callback, so neither success nor failure reaches adminInterface.
        if (ipAddress == null || accessToken == null) {
            return;
        }
        PDU pdu = new PDU();
        VariableBinding command = new VariableBinding(new OID("1.3.6.1.2.1.1.6.0"));
        command.setVariable(new OctetString(accessToken));
        pdu.add(command);

        SnmpSetWrapper request = new SnmpSetWrapper(TARGET_DEVICE_LOCATION,
                ipAddress, currentCommunityString, setResponseListener, pdu);
        request.execute();
    }

    /**
     * Response check of the serial number request
     */
    private final SnmpGetExecutor.SnmpGetResponseListener snmpGetResponseListener =
    new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String identifierTag, Map<String, String> snmpGetResponses) {
            // An empty reply or another tag ends the flow here without notifying adminInterface.
            // Failures below are reported to adminInterface.
            if (snmpGetResponses != null && snmpGetResponses.size() > 0
                    && identifierTag.equals(TARGET_SERIAL_NUMBER)) {
                deviceSerialNumber = snmpGetResponses.get(TARGET_SERIAL_OID);
                getDeviceLocation();
            }
        }
        @Override
        public void onGetSNMPRequestFailed(String identifierTag, int errorCode) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetSNMPRequestFailed");
            if (adminInterface != null) {
                adminInterface.onGetConfigurationFailed(errorCode, "");
            }
        }
    };

    SnmpSetWrapper.SnmpSetResponseListener setResponseListener =
    new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String identifierTag) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "set response " + identifierTag);
            if (identifierTag.equals(TARGET_DEVICE_LOCATION)) {
                if( serialNumberAsCommunityString) {
                    // Reports the community string that worked, together with the serial number.
                    adminInterface.onGetConfigurationSuccess(deviceSerialNumber, deviceSerialNumber);
                } else {
                    adminInterface.onGetConfigurationSuccess("private", deviceSerialNumber);
                }
            }
        }
        @Override
        public void onSetSNMPRequestFailed(String identifierTag, int errorCode) {
            if (identifierTag.equals(TARGET_DEVICE_LOCATION)) {
                // Only one retry is made. After "private" fails, the serial number is tried once,
                // and a second failure is reported with the SNMP error code.
                if( !serialNumberAsCommunityString) {
                    serialNumberAsCommunityString = Boolean.TRUE;
                    setDeviceLocation(deviceName, deviceSerialNumber);
                } else {
                    adminInterface.onGetConfigurationFailed(errorCode, "");
                }
            }
        }
    };
}
