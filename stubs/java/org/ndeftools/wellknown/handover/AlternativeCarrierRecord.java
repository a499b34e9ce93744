/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. An Alternative Carrier record ("ac", NFC Forum Connection Handover):
 * the carrier power state byte, the carrier data reference (a length byte and the ID of the
 * carrier's record), then the count of auxiliary data references and each one as a length byte
 * and the ID of a record of the same message.
 */
package org.ndeftools.wellknown.handover;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AlternativeCarrierRecord extends Record {

    private final String carrierDataReference;
    private final List<String> auxiliaryDataReferences = new ArrayList<>();
    private final byte[] payload;
    private int at = 1;

    public AlternativeCarrierRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        payload = ndefRecord.getPayload();
        carrierDataReference = reference();
        int count = payload.length > at ? payload[at++] & 0xFF : 0;
        for (int i = 0; i < count; i++) {
            auxiliaryDataReferences.add(reference());
        }
    }

    private String reference() throws FormatException {
        if (at >= payload.length || at + 1 + (payload[at] & 0xFF) > payload.length) {
            throw new FormatException("alternative carrier reference runs past the end of the payload");
        }
        int length = payload[at] & 0xFF;
        String reference = new String(payload, at + 1, length, StandardCharsets.UTF_8);
        at += 1 + length;
        return reference;
    }

    public String getCarrierDataReference() {
        return carrierDataReference;
    }

    public List<String> getAuxiliaryDataReferences() {
        return auxiliaryDataReferences;
    }
}
