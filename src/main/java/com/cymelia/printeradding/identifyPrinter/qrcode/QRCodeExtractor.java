/*
 * Parses scanned QR text into a caller-supplied QRCodeInfo. App store and download links are
 * recognised first and stored as the download URL. Any other text is unescaped, stripped of one
 * outer brace pair and read as comma-separated key:value pairs. Each key is matched
 * case-insensitively against a fixed set mapped to QRCodeInfo setters, and unknown keys or pairs
 * that do not split into exactly two parts are ignored.
 */
package com.cymelia.printeradding.identifyPrinter.qrcode;

import android.text.TextUtils;

import com.cymelia.printeradding.identifyPrinter.IdentifyPrinterPayload;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeExtractor  {
    private final QRCodeInfo qrCodeInfo;

    /**
     * PreviewCallback also uses this key to mask the password when logging, so it must stay equal
     * to the password case in updateXEAQRValue.
     */
    public static final String WIFI_PASSWORD_KEY =  "WFD-PW";
    public static final String WIFI_SSID_KEY     =  "WFD-SSID";
    
    public QRCodeExtractor(QRCodeInfo qrCodeInfo) { this.qrCodeInfo = qrCodeInfo; }

    /**
     * Process the QRCode payload information
     * @param qrCodePayload - QR code payload information
     */
    public void processQRCode(String qrCodePayload){

        // The payload is lowercased before comparison with the store link constants, while the
        // original text is what gets stored.
        if(qrCodePayload.toLowerCase().equals(IdentifyPrinterPayload.playStoreLink)){
            qrCodeInfo.setAppDownloadURL(qrCodePayload);
            return;
        }

        else if(qrCodePayload.toLowerCase().equals(IdentifyPrinterPayload.appleStoreLink)){
            qrCodeInfo.setAppDownloadURL(qrCodePayload);
            return;
        }

        else if(qrCodePayload.toLowerCase().contains(IdentifyPrinterPayload.dynamicLinkAppDownloadLink)
                && qrCodePayload.startsWith(IdentifyPrinterPayload.dynamicLinkAppDownloadLink)){
            // For the dynamic download link, the original text must begin with the prefix; any
            // path after it is kept in the stored URL.
            qrCodeInfo.setAppDownloadURL(qrCodePayload);
            return;
        }

        // Escapes are resolved before the braces are stripped, so {\"WIRED\":\"x\"} becomes
        // {"WIRED":"x"}; an empty result leaves qrCodeInfo untouched.
        final String trimmedQRC = unEscapeString(qrCodePayload);
        if (TextUtils.isEmpty(trimmedQRC)) {
            return;
        }

        String qrCode = trimmedQRC;

        // Removes at most one leading and one trailing brace; nested objects are not parsed.
        if (trimmedQRC.charAt(0) == '{') {
            qrCode = trimmedQRC.substring(1);
        }

        if (qrCode.charAt(qrCode.length() - 1) == '}') {
            qrCode = qrCode.substring(0, qrCode.length() - 1);
        }

        extractXEAInfo(qrCode);
    }

    /**
     * Extracting information related to XEA only
     * @param payload - QRCode payload information for XEA Application
     */
    private void extractXEAInfo(String payload) {
        // Fewer than two comma-separated parts means nothing is read, so a lone pair such as
        // WIRED:x sets no field.
        String[] splittedXEAQRCode = payload.split(",");
        if(splittedXEAQRCode.length < 2){
            return;
        }

        for(String property : splittedXEAQRCode){
            updateXEAQRValue(property);
        }
    }

    /**
     * update the QR Code information in structure accordingly
     * @param qrcode - Splitted information from the QR Code payload
     */
    private void updateXEAQRValue(String qrcode){
        // A value containing a colon splits into more than two parts and the whole pair is
        // skipped, e.g. WIRED:fe80::1.
        String[] property = qrcode.split(":");
        if(property.length!=2){
            return;
        }

        // Strips runs of double quotes at either end of the key and value, so "WFD-SSID" becomes
        // WFD-SSID. A space left after the comma stays in front of the quote, so that key does not
        // match any case.
        property[0] = property[0].replaceAll("^\"+|\"+$", "");
        property[1] = property[1].replaceAll("^\"+|\"+$", "");
        switch (property[0].toUpperCase()){
            case "WFD-PW":
                qrCodeInfo.setWifiPassword(property[1]);
                break;
            case "WFD-SSID":
                qrCodeInfo.setWifiSSID(property[1]);
                break;
            case "WFD-SEC":
                qrCodeInfo.setWifiSecurity(property[1]);
                break;
            case "WIFI":
                // An empty IP value leaves the field unset, whereas the password, SSID, security
                // and serial cases store even empty text.
                if(!TextUtils.isEmpty(property[1])){
                    qrCodeInfo.setWifiIP(property[1]);
                }
                break;
            case "WIRED":
                if(!TextUtils.isEmpty(property[1])){
                    qrCodeInfo.setWiredIP(property[1]);
                }
                break;
            case "SERIAL":
                qrCodeInfo.setSerialNumber(property[1]);
                break;
        }
    }

    private String unEscapeString(String s) {
        Matcher m = Pattern.compile(
                "\\\\" +                // literal backslash; required
                        "(?:" +                  // begin capturing group
                        "([btnfr\"'\\\\])" +   //  (1) commonly supported
                        "|" +                  //   -or- alternative set:
                        "((?:[0-3]?[0-7])?[0-7])"+  //  (2) 000-377
                        "|" +                  //   -or- alternative set:
                        "u+(\\p{XDigit}{4})"   //  (3) literal u + 4 hex digits
                        + ")"                    // end capturing group
        ).matcher(s);

        // in1 must stay sorted by character code for binarySearch to work, and out1 must list the
        // replacements in the same order.
        char[]  in1 = { '"',  '\'', '\\', 'b', 'f', 'n', 'r', 't' };
        char[] out1 = { '"',  '\'', '\\', '\b', '\f', '\n', '\r', '\t' };
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            // Group 1 maps through the tables, group 2 is read as octal (101 gives 65, 'A') and
            // group 3 as hex; start(n) is -1 for a group that did not take part in the match.
            char repl = m.start(1) >= 0                          //   if have group 1
                    ? out1[Arrays.binarySearch(in1, Objects.requireNonNull(m.group(1)).charAt(0))]
                    : (char) (m.start(2) >= 0
                    ? Integer.parseInt(Objects.requireNonNull(m.group(2)), 8)
                    : Integer.parseInt(Objects.requireNonNull(m.group(3)), 16));

            // quoteReplacement keeps a resulting backslash or dollar sign from being read as a
            // replacement directive.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(repl)));
        }

        m.appendTail(sb);
        return sb.toString();
    }
}
