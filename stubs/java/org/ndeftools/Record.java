/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. A Record wraps one android.nfc.NdefRecord, which does the byte level.
 * The record types below are those of the printer's tag: Network Identity ("Ni"), Device
 * Information ("Di", the NFC Forum type) and Connected Carrier ("Cc", a marker whose payload is
 * not read). Ni, Di and the tag's MIME record carry their values as data elements: a type byte, a
 * length byte, then that many value bytes, as in the NFC Forum Device Information record.
 */
package org.ndeftools;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Record {

    public static final byte[] RTD_NETWORK_IDENTITY = "Ni".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] RTD_DEVICE_INFO = "Di".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] RTD_CONNECTED_CARRIER = "Cc".getBytes(StandardCharsets.US_ASCII);

    protected final NdefRecord ndefRecord;

    public Record(NdefRecord ndefRecord) {
        this.ndefRecord = ndefRecord;
    }

    public byte[] getRecordType() {
        return ndefRecord.getType();
    }

    /** The record's ID, or null when it has none. */
    public byte[] getId() {
        byte[] id = ndefRecord.getId();
        return id.length == 0 ? null : id;
    }

    public NdefRecord getNdefRecord() {
        return ndefRecord;
    }

    /** The payload's data elements by type; a later element of the same type replaces an earlier. */
    protected static Map<Integer, byte[]> dataElements(byte[] payload) throws FormatException {
        Map<Integer, byte[]> elements = new HashMap<>();
        int at = 0;
        while (at < payload.length) {
            if (at + 2 > payload.length || at + 2 + (payload[at + 1] & 0xFF) > payload.length) {
                throw new FormatException("data element runs past the end of the payload");
            }
            int length = payload[at + 1] & 0xFF;
            byte[] value = new byte[length];
            System.arraycopy(payload, at + 2, value, 0, length);
            elements.put(payload[at] & 0xFF, value);
            at += 2 + length;
        }
        return elements;
    }

    protected static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }
}
