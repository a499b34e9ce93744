/*
 * Helpers for SNMP data: converting hex text to bytes or to a zero-padded binary string,
 * converting bytes back to hex text, and deciding when an SNMP walk response ends the walk. The
 * methods keep no shared state and can be called in any order. The only internal link is that
 * hexStringToBytes relies on charToByte for each hex digit.
 */
package com.cymelia.experience.deviceconfiguration;

import com.cymelia.experience.ui.utils.LogUtils;

import org.snmp4j.PDU;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class SnmpUtil {

    private static final String TAG = "SNMP_UTIL_CLASS";

    /**
     * Reads the text two characters at a time, high nibble first, so the result has length/2 bytes
     * and a trailing odd character is dropped. For example, "1aF" gives a single byte 0x1A. Null
     * or empty input returns null.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // charToByte only looks up uppercase digits, so lowercase input must be uppercased first
        // to be found.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) ((charToByte(hexChars[pos]) << 4) | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Parses the whole text as one base-16 int and left-pads its binary form with zeros to at
     * least 16 characters; longer results are not cut. For example, "0480" is 1152, which is
     * "10010000000", and padding gives "0000010010000000". Null or empty input returns null.
     */
    public String hexStringToBinary(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        int bits = Integer.parseInt(hexString, 16);
        StringBuilder bitSeqresult = new StringBuilder(Integer.toBinaryString(bits));
        while (bitSeqresult.length() < 16) {
            bitSeqresult.insert(0, "0");
        }
        return bitSeqresult.toString();
    }

    /**
     * Returns the digit's position in the table, 0 to 15 for an uppercase hex digit and -1 for any
     * other character.
     */
    public byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static final int SNMP_INTERNET_ERROR = -1;

    /**
     * Returns true as soon as one stop condition holds, checked in order: an error status in the
     * PDU, a missing OID, an OID shorter than the target, an OID outside the target subtree, an
     * exception value (noSuchObject, noSuchInstance or endOfMibView), or an OID that does not sort
     * after the target. Each stop case logs its reason first.
     */
    public boolean checkWalkFinished(OID targetOID, PDU pdu,
                                     VariableBinding vb) {
        boolean finished = false;
        if (pdu.getErrorStatus() != 0) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), pdu.getErrorStatusText());
            finished = true;
        } else if (vb.getOid() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "variableBinding.getOid() == null");
            finished = true;
        } else if (vb.getOid().size() < targetOID.size()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "variableBinding.getOid().size() < targetOID.size()");
            finished = true;
        } else if (targetOID.leftMostCompare(targetOID.size(), vb.getOid()) != 0) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "targetOID.leftMostCompare() != 0");
            finished = true;
        } else if (Null.isExceptionSyntax(vb.getVariable().getSyntax())) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Null.isExceptionSyntax(vb.getVariable().getSyntax())");
            finished = true;
        } else if (vb.getOid().compareTo(targetOID) <= 0) {
            // Replaces the word "password" in the logged text so it does not appear in the log as
            // received.
            String inputString = (vb + " <= " + targetOID).replaceAll("password", "**masked");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Variable received is not " +
                    "lexicographic successor of requested " +
                    "one:" + inputString);
            finished = true;
        }
        return finished;
    }
    /**
     * Always writes lowercase digits, two per byte, so an empty array gives "". Masking with 0xFF
     * turns a negative byte such as -1 into 255, which prints as "ff".
     */
    public static String byteArrayToHexString(byte[] array) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : array) {
            // Convert each byte to a two-digit hex value (e.g., "00", "01", "ff")
            hexString.append(String.format("%02x", b & 0xFF));
        }
        return hexString.toString();
    }

}
