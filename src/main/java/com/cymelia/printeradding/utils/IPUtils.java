package com.cymelia.printeradding.utils;

import java.util.regex.Pattern;

/**
 * Checks for the printer address a user types: a dotted IPv4 address or a host name.
 */
public class IPUtils {

    /**
     * Four decimal parts of 0 to 255, without leading zeros, so "192.168.1.10" passes and
     * "192.168.01.10" or "256.1.1.1" do not.
     */
    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * One label of a host name: letters, digits and hyphens, 1 to 63 characters, not starting or
     * ending with a hyphen.
     */
    private static final Pattern LABEL_PATTERN = Pattern.compile("^[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?$");

    private static final int MAX_HOST_NAME_LENGTH = 253;

    private IPUtils() {
    }

    public static boolean validateIPV4(String address) {
        return address != null && IPV4_PATTERN.matcher(address).matches();
    }

    /**
     * A host name of dot-separated labels, such as "printer" or "printer.office.example", at most
     * 253 characters. A name whose last label is all digits ("10.1.1.300") is a mistyped address,
     * not a name, and fails.
     */
    public static boolean validateHostName(String hostName) {
        if (hostName == null || hostName.isEmpty() || hostName.length() > MAX_HOST_NAME_LENGTH) {
            return false;
        }
        String[] labels = hostName.split("\\.", -1);
        for (String label : labels) {
            if (!LABEL_PATTERN.matcher(label).matches()) {
                return false;
            }
        }
        return !labels[labels.length - 1].matches("\\d+");
    }
}
