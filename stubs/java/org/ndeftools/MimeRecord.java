/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. The printer tag's MIME media record (TNF 2): data elements 0 Wi-Fi
 * Direct SSID, 1 Wi-Fi Direct security type, 2 Wi-Fi Direct key and 3 the printer's serial
 * number, each UTF-8 text. A value the record does not hold is null.
 */
package org.ndeftools;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import java.util.Map;

public class MimeRecord extends Record {

    private static final int WIFI_D_SSID = 0;
    private static final int WIFI_D_SECURITY = 1;
    private static final int WIFI_D_KEY = 2;
    private static final int SERIAL_NUMBER = 3;

    private final Map<Integer, byte[]> elements;

    public MimeRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        elements = dataElements(ndefRecord.getPayload());
    }

    public String getWifiDSSIDValue() {
        return text(elements.get(WIFI_D_SSID));
    }

    public String getWifiDSecValue() {
        return text(elements.get(WIFI_D_SECURITY));
    }

    public String getWifiDKeyValue() {
        return text(elements.get(WIFI_D_KEY));
    }

    public String getDeviceSerialNumberValue() {
        return text(elements.get(SERIAL_NUMBER));
    }
}
