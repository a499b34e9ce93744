/*
 * Parses text read from a printer's QR code and writes what it finds into the QRCodeInfo given to
 * the constructor. processQRCode first checks for an app-store or app-download link and stores it
 * whole. Otherwise it unescapes backslash sequences, strips one outer pair of braces, splits the
 * text on commas into tag:value pairs and sets the matching field for each known tag. Nothing is
 * returned, so callers read the results from the shared QRCodeInfo afterwards.
 */
package com.cymelia.experience.identifyPrinter.qrcode;

import android.text.TextUtils;

import com.cymelia.experience.identifyPrinter.IdentifyPrinterPayload;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeExtractor {
    /**
     * Receives every extracted value; the same instance is filled across calls, so a field set by
     * an earlier code stays unless a later one overwrites it.
     */
    private final QRCodeInfo qrCodeInfo;

    public static final String WIFI_SSID_KEY = "WFD-SSID"; //$NON-NLS-1$
    public static final String WIFI_PASSWORD_KEY = "WFD-PW"; //$NON-NLS-1$

    public QRCodeExtractor(QRCodeInfo qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }

    /**
     * Process the QR code data and extract the actual QR code elements
     *
     * @param qrCodeData the full string that was read in as part of the QR code
     **/
    public void processQRCode(String qrCodeData) {

            // The input must be non-null, since toLowerCase runs before any check; a store link
            // matches only when the whole lower-cased text equals it.
            if (qrCodeData.toLowerCase().equals(IdentifyPrinterPayload.playStoreLink)) {
                qrCodeInfo.setAppDownloadURL(qrCodeData);
                return;
            } else if (qrCodeData.toLowerCase().equals(IdentifyPrinterPayload.appleStoreLink)) {
                qrCodeInfo.setAppDownloadURL(qrCodeData);
                return;
            } else if (qrCodeData.toLowerCase().contains(IdentifyPrinterPayload.dynamicLinkAppDownloadLink) && qrCodeData.startsWith(IdentifyPrinterPayload.dynamicLinkAppDownloadLink)) {
                qrCodeInfo.setAppDownloadURL(qrCodeData);
                return;
            }

            // Links are stored before this point, so they keep their raw form; from here on escape
            // sequences become real characters.
            qrCodeData = unEscapeString(qrCodeData);

            if (TextUtils.isEmpty(qrCodeData)) return;

            //Convert qrCodeData in proper format to consume.
            if (qrCodeData.charAt(0) == '{') qrCodeData = qrCodeData.substring(1);
            if (qrCodeData.charAt(qrCodeData.length() - 1) == '}') qrCodeData = qrCodeData.substring(0, qrCodeData.length() - 1);

            extractXEAInfo(qrCodeData);
    }

    /**
     * Look for XEA specified QR code info
     **/
    private void extractXEAInfo(String qrCodeData) {
        String[] qrCodeParts = qrCodeData.split(",");
        if (qrCodeParts.length < 2) return;

        for (String part : qrCodeParts) {
            updateXEAQRValue(part);
        }
    }

    /**
     * Update the qr code object based on the tagged value
     *
     * @param qrCodePart this should be the pair of values from the qr code object (1st value is the tag, 2nd value is the actual info)
     **/
    private void updateXEAQRValue(String qrCodePart) {
        // A pair needs exactly two pieces, so a value containing a colon, such as an IPv6 address,
        // drops the pair; split also discards trailing empty pieces, so WFD-PW: gives one piece
        // and is skipped.
        String[] qrCodeParts = qrCodePart.split(":");
        if (qrCodeParts.length == 2) {
            qrCodeParts[0] = qrCodeParts[0].replaceAll("^\"+|\"+$", "");
            qrCodeParts[1] = qrCodeParts[1].replaceAll("^\"+|\"+$", "");
            // Tags match case-insensitively after any runs of double quotes are stripped from both
            // ends; an unknown tag falls to default and is ignored.
            switch (qrCodeParts[0].toUpperCase()) {
                case "WIFI":
                    // WIFI and WIRED keep an earlier address when the value is empty, whereas the
                    // other tags store the empty string, e.g. WFD-PW:"" sets the password to "".
                    if(!TextUtils.isEmpty(qrCodeParts[1]))
                    qrCodeInfo.setWifiIP(qrCodeParts[1]);
                    break;
                case "WIRED":
                    if(!TextUtils.isEmpty(qrCodeParts[1]))
                    qrCodeInfo.setWiredIP(qrCodeParts[1]);
                    break;
                case WIFI_SSID_KEY:
                    qrCodeInfo.setWifiSSID(qrCodeParts[1]);
                    break;
                case WIFI_PASSWORD_KEY:
                    qrCodeInfo.setWifiPassword(qrCodeParts[1]);
                    break;
                case "SERIAL":
                    qrCodeInfo.setSerialNumber(qrCodeParts[1]);
                    break;
                case "WFD-SEC":
                    qrCodeInfo.setWifiSecurity(qrCodeParts[1]);
                    break;
                default:
            }
        }
    }

    private String unEscapeString(String qrCodeData) {
        char[] escapeChars = {'"', '\'', '\\', 'b', 'f', 'n', 'r', 't'};
        char[] unescapedChars = {'"', '\'', '\\', (char) 8, (char) 12, (char) 10, (char) 13, (char) 9};

        final Pattern pattern = Pattern.compile("\\\\(?:([btnfr\"\'\\\\])|((?:[0-3]?[0-7])?[0-7])|u+(\\p{XDigit}{4}))");
        final Matcher matcher = pattern.matcher(qrCodeData);

        final StringBuffer processed = new StringBuffer();
        while (matcher.find()) {
            final char ch = (char) (matcher.start(1) >= 0 ?
                    unescapedChars[Arrays.binarySearch(escapeChars, Objects.requireNonNull(matcher.group(1)).charAt(0))] :
                    matcher.start(2) >= 0 ? Integer.parseInt(Objects.requireNonNull(matcher.group(2)), 8) : Integer.parseInt(Objects.requireNonNull(matcher.group(3)), 16));
            // quoteReplacement stops a decoded $ or \ from being read as a group reference or
            // escape by appendReplacement.
            matcher.appendReplacement(processed, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(processed);
        return processed.toString();
    }
}
