package com.cymelia.nfcparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * L9: a printer's tag as the app reads it through NDEFParser. The tag holds a handover select
 * record whose alternative carrier names a Wi-Fi Direct MIME record as its carrier and network
 * identity records as auxiliary data, by record ID. Network identity and MIME values are data
 * elements: a type byte, a length byte and the value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NDEFParserTest {

    private static final byte[] MAC = {0x00, 0x1B, (byte) 0xA9, 0x12, 0x34, 0x56};
    private static final byte[] IPV4 = {(byte) 192, (byte) 168, 1, 20};
    private static final byte[] UUID = {0x12, 0x3e, 0x45, 0x67, (byte) 0xe8, (byte) 0x9b, 0x12, (byte) 0xd3,
            (byte) 0xa4, 0x56, 0x42, 0x66, 0x14, 0x17, 0x40, 0x00};

    @Test
    public void readsTheNetworkIdentityWifiDirectValuesAndSerialNumber() {
        NDEFParser parser = new NDEFParser(new NdefMessage(
                handoverSelect(alternativeCarrier("wfd", "ni")),
                networkIdentity("ni", elements(0, MAC, 1, IPV4, 2, UUID)),
                wifiDirect("wfd")));

        assertArrayEquals(new String[]{"192.168.1.20", "123e4567-e89b-12d3-a456-426614174000"}, parser.getIPv4AndUUIDValues());
        assertEquals("00:1B:A9:12:34:56", parser.getMacAddress());
        assertArrayEquals(new String[]{"DIRECT-ab-Office", "WPA2-PSK", "print1234", "SN0042"},
                parser.getWifiDAndSerialNumberValues());
    }

    @Test
    public void theFirstIdentityGivesTheAddressAndTheFirstWithAMacGivesTheMac() {
        NDEFParser parser = new NDEFParser(new NdefMessage(
                handoverSelect(alternativeCarrier("wfd", "wired", "wireless")),
                networkIdentity("wired", elements(1, IPV4)),
                networkIdentity("wireless", elements(0, MAC, 1, new byte[]{10, 0, 0, 7})),
                wifiDirect("wfd")));

        assertEquals("192.168.1.20", parser.getIPv4AndUUIDValues()[0]);
        assertNull(parser.getIPv4AndUUIDValues()[1]);
        assertEquals("00:1B:A9:12:34:56", parser.getMacAddress());
    }

    @Test
    public void aMalformedTagGivesNoValues() {
        // The handover select payload after its version byte is not an NDEF message.
        NDEFParser parser = new NDEFParser(new NdefMessage(
                new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_HANDOVER_SELECT, new byte[0], new byte[]{0x12, 0x7f}),
                networkIdentity("ni", elements(0, MAC, 1, IPV4, 2, UUID)),
                wifiDirect("wfd")));

        assertArrayEquals(new String[]{null, null}, parser.getIPv4AndUUIDValues());
        assertNull(parser.getMacAddress());
        assertArrayEquals(new String[]{null, null, null, null}, parser.getWifiDAndSerialNumberValues());
        assertNull(parser.getVendorName());
    }

    /* Connection Handover 1.2: version byte, then the alternative carrier records as a message. */
    private static NdefRecord handoverSelect(NdefRecord... carriers) {
        byte[] nested = new NdefMessage(carriers).toByteArray();
        byte[] payload = new byte[nested.length + 1];
        payload[0] = 0x12;
        System.arraycopy(nested, 0, payload, 1, nested.length);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_HANDOVER_SELECT, new byte[0], payload);
    }

    /* Power state "active", the carrier data reference, then the auxiliary data references. */
    private static NdefRecord alternativeCarrier(String carrierId, String... auxiliaryIds) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(0x01);
        reference(payload, carrierId);
        payload.write(auxiliaryIds.length);
        for (String id : auxiliaryIds) {
            reference(payload, id);
        }
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_ALTERNATIVE_CARRIER, new byte[0], payload.toByteArray());
    }

    private static void reference(ByteArrayOutputStream payload, String id) {
        payload.write(id.length());
        payload.writeBytes(id.getBytes(StandardCharsets.US_ASCII));
    }

    private static NdefRecord networkIdentity(String id, byte[] payload) {
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Ni".getBytes(StandardCharsets.US_ASCII),
                id.getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static NdefRecord wifiDirect(String id) {
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/x-printer-setup".getBytes(StandardCharsets.US_ASCII),
                id.getBytes(StandardCharsets.US_ASCII), elements(0, text("DIRECT-ab-Office"), 1, text("WPA2-PSK"),
                2, text("print1234"), 3, text("SN0042")));
    }

    private static byte[] elements(Object... typesAndValues) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int i = 0; i < typesAndValues.length; i += 2) {
            byte[] value = (byte[]) typesAndValues[i + 1];
            payload.write((Integer) typesAndValues[i]);
            payload.write(value.length);
            payload.writeBytes(value);
        }
        return payload.toByteArray();
    }

    private static byte[] text(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
