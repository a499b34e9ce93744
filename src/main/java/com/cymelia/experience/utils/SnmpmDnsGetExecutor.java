/*
 * After a device is found through mDNS, reads its serial number with an SNMP GET and tells the
 * listener only when that serial belongs to a known device. getSerialSNMP starts an
 * SnmpGetExecutor with this object as its listener. The success callback takes the value stored
 * under the serial OID, checks it with SetupPrinterUtil.isSerialDeviceAvailable, and forwards the
 * serial together with the stored device info. Failures are only logged, so the listener hears
 * nothing when the read fails or the serial does not match.
 */
package com.cymelia.experience.utils;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SetupPrinterUtil;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

import java.util.Map;
import java.util.Objects;

public class SnmpmDnsGetExecutor implements SnmpGetExecutor.SnmpGetResponseListener {

    public interface SnmpmDnsGetResponseListener {
        void onMdnsDeviceSerialNumberMatched(String serialNumber, XeroxLocalDeviceInfo xeroxLocalDeviceInfo);
    }

    private final SnmpmDnsGetResponseListener snmpmDnsGetResponseListener;
    private final XeroxLocalDeviceInfo xeroxLocalDeviceInfo;
    private final SetupPrinterUtil setupPrinterUtil;
    private static final String TAG = "SNMP_DNS_GET";

    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    /**
     * The response map is keyed by OID, so this string also serves as the lookup key for the
     * serial value.
     */
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";

    public SnmpmDnsGetExecutor(SnmpmDnsGetResponseListener snmpmDnsGetResponseListener, XeroxLocalDeviceInfo xeroxLocalDeviceInfo, SetupPrinterUtil setupPrinterUtil) {
        this.snmpmDnsGetResponseListener = snmpmDnsGetResponseListener;
        this.xeroxLocalDeviceInfo = xeroxLocalDeviceInfo;
        this.setupPrinterUtil = setupPrinterUtil;
    }

    public void getSerialSNMP() {
        // The IP flag is not set, so the response holds only the value read from the device.
        new SnmpGetExecutor(this).execute(TARGET_SERIAL_NUMBER, xeroxLocalDeviceInfo.PrinterAddress, TARGET_SERIAL_OID);
    }

    @Override
    public void onGetSNMPRequestSuccess(String target, Map<String, String> response) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Serial number of device retrieved successfully during mDns");
        if (response != null && response.size() > 0) {
            // Responses carrying any other target label are ignored.
            if (target.equals(TARGET_SERIAL_NUMBER)) {
                String serialNumber = response.get(TARGET_SERIAL_OID);
                // requireNonNull throws NullPointerException when the response has no entry under
                // the serial OID.
                if (setupPrinterUtil.isSerialDeviceAvailable(Objects.requireNonNull(serialNumber))) {
                    snmpmDnsGetResponseListener.onMdnsDeviceSerialNumberMatched(serialNumber, xeroxLocalDeviceInfo);
                }
            }
        }
    }


    @Override
    public void onGetSNMPRequestFailed(String target, int errorRedRID) {
        // The listener is not notified on failure; only a log line is written.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get the serial number during mDNS serial number");
    }
}
