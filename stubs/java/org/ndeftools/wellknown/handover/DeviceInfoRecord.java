/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. A Device Information record ("Di", NFC Forum Device Information):
 * data elements 0 manufacturer (vendor) name and 1 model name, UTF-8 text; others are kept but
 * not read.
 */
package org.ndeftools.wellknown.handover;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.util.Map;

public class DeviceInfoRecord extends Record {

    private static final int VENDOR_NAME = 0;
    private static final int MODEL_NAME = 1;

    /** One data element's raw value bytes. */
    public static class DataElement {
        public final byte[] value;

        DataElement(byte[] value) {
            this.value = value;
        }
    }

    private final Map<Integer, byte[]> elements;

    public DeviceInfoRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        elements = dataElements(ndefRecord.getPayload());
    }

    /** The vendor name element, or null when the record has none. */
    public DataElement getVendorName() {
        byte[] value = elements.get(VENDOR_NAME);
        return value == null ? null : new DataElement(value);
    }

    public String getModelNameString() {
        return text(elements.get(MODEL_NAME));
    }
}
