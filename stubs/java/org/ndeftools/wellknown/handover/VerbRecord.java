/*
 * Stand-in for org.ndeftools (NDEF tools for Android), which Maven Central does not serve; only
 * the members the app calls. A verb record: its payload's first byte names what the tag asks the
 * phone to do; NFC_to_Print is "add this printer for printing".
 */
package org.ndeftools.wellknown.handover;

import android.nfc.FormatException;
import android.nfc.NdefRecord;

import org.ndeftools.Record;

public class VerbRecord extends Record {

    public static final int NFC_to_Print = 1;

    private final int verbId;

    public VerbRecord(NdefRecord ndefRecord) throws FormatException {
        super(ndefRecord);
        byte[] payload = ndefRecord.getPayload();
        if (payload.length == 0) {
            throw new FormatException("verb record without a verb");
        }
        verbId = payload[0] & 0xFF;
    }

    public int getVerbId() {
        return verbId;
    }
}
