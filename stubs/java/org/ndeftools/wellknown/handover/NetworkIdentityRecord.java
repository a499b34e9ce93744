/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. The printer's Network Identity record ("Ni"): data elements 0 MAC
 * address (6 bytes), 1 IPv4 address (4 bytes) and 2 UUID (16 bytes). A value the record does not
 * hold is null.
 */
package org.ndeftools.wellknown.handover;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.UUID;

public class NetworkIdentityRecord extends Record {

    private static final int MAC_ADDRESS = 0;
    private static final int IPV4_ADDRESS = 1;
    private static final int UUID_VALUE = 2;

    private final byte[] macAddress;
    private final byte[] ipv4Address;
    private final byte[] uuid;

    public NetworkIdentityRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        Map<Integer, byte[]> elements = dataElements(ndefRecord.getPayload());
        macAddress = sized(elements.get(MAC_ADDRESS), 6);
        ipv4Address = sized(elements.get(IPV4_ADDRESS), 4);
        uuid = sized(elements.get(UUID_VALUE), 16);
    }

    private static byte[] sized(byte[] value, int length) throws FormatException {
        if (value != null && value.length != length) {
            throw new FormatException("network identity value of " + value.length + " bytes, not " + length);
        }
        return value;
    }

    /** Six colon-separated pairs of upper-case hex digits, e.g. 00:1B:A9:12:34:56. */
    public String getMacAddressString() {
        if (macAddress == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (byte part : macAddress) {
            text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", part & 0xFF));
        }
        return text.toString();
    }

    /** Dotted decimal, e.g. 192.168.1.20. */
    public String getIpv4AddressString() {
        if (ipv4Address == null) {
            return null;
        }
        return (ipv4Address[0] & 0xFF) + "." + (ipv4Address[1] & 0xFF) + "." + (ipv4Address[2] & 0xFF) + "." + (ipv4Address[3] & 0xFF);
    }

    /** The standard 8-4-4-4-12 form in lower case. */
    public String getUuidString() {
        if (uuid == null) {
            return null;
        }
        ByteBuffer bytes = ByteBuffer.wrap(uuid);
        return new UUID(bytes.getLong(), bytes.getLong()).toString();
    }
}
