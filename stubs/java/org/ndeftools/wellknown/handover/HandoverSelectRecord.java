/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. A Handover Select record ("Hs", NFC Forum Connection Handover): a
 * version byte, then an NDEF message whose "ac" records are the alternative carriers.
 */
package org.ndeftools.wellknown.handover;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandoverSelectRecord extends Record {

    private static final byte[] RTD_ALTERNATIVE_CARRIER = {'a', 'c'};

    private final List<AlternativeCarrierRecord> alternativeCarriers = new ArrayList<>();

    public HandoverSelectRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        byte[] payload = ndefRecord.getPayload();
        if (payload.length == 0) {
            throw new FormatException("handover select record without a version");
        }
        if (payload.length > 1) {
            NdefMessage carriers = new NdefMessage(Arrays.copyOfRange(payload, 1, payload.length));
            for (NdefRecord record : carriers.getRecords()) {
                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), RTD_ALTERNATIVE_CARRIER)) {
                    alternativeCarriers.add(new AlternativeCarrierRecord(record));
                }
            }
        }
    }

    public List<AlternativeCarrierRecord> getAlternativeCarriers() {
        return alternativeCarriers;
    }
}
