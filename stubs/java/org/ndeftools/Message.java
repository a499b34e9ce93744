/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. The records of one NDEF message, each parsed into its kind: handover
 * select, network identity and device information (well-known types), MIME media, or a plain
 * Record for any other. A record whose payload does not parse makes the whole message fail with
 * FormatException.
 */
package org.ndeftools;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import org.ndeftools.wellknown.handover.DeviceInfoRecord;
import org.ndeftools.wellknown.handover.HandoverSelectRecord;
import org.ndeftools.wellknown.handover.NetworkIdentityRecord;

import java.util.ArrayList;
import java.util.Arrays;

public class Message extends ArrayList<Record> {

    public Message(NdefMessage message) throws FormatException {
        for (NdefRecord record : message.getRecords()) {
            add(parse(record));
        }
    }

    private static Record parse(NdefRecord record) throws FormatException {
        if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA) {
            return new MimeRecord(record);
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN) {
            byte[] type = record.getType();
            if (Arrays.equals(type, NdefRecord.RTD_HANDOVER_SELECT)) {
                return new HandoverSelectRecord(record);
            } else if (Arrays.equals(type, Record.RTD_NETWORK_IDENTITY)) {
                return new NetworkIdentityRecord(record);
            } else if (Arrays.equals(type, Record.RTD_DEVICE_INFO)) {
                return new DeviceInfoRecord(record);
            }
        }
        return new Record(record);
    }
}
