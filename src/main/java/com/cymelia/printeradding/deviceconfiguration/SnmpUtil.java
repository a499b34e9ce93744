/*
 * Converts hexadecimal text into bytes, two characters per byte, for decoding SNMP octet-string
 * values.
 */
package com.cymelia.printeradding.deviceconfiguration;

public class SnmpUtil {

    public static final int SNMP_INTERNET_ERROR = -1;
    private static final String TAG = "SNMP_UTIL_CLASS";

    /**
     * Returns null for null or empty input. The length is halved, so an odd trailing character is
     * ignored; e.g. "4a" becomes "4A", and 4<<4 | 10 gives 0x4A.
     */
    public byte[] hexStringToBytes(String hexString) {
        byte[] ret;
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        ret = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            ret[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return ret;
    }

    public byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
