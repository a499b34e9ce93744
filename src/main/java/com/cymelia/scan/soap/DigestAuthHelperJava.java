/*
 * Performs HTTP Digest authentication against an HTTPS endpoint in two steps. fetchAuthDetails
 * sends one request with no credentials and, on a 401 reply, parses realm, nonce, qop and
 * algorithm from the WWW-Authenticate header into a map. getAuthenticationHeader takes that map, a
 * SoapRequest, a username and a password, and builds the Authorization header value from MD5
 * hashes. The map is the only state passed between the two, so fetchAuthDetails must run first.
 * findMatch and md5 are shared helpers, and getResponseBody reads a connection's body as one
 * string.
 */
package com.cymelia.scan.soap;

import android.util.Log;

import com.cymelia.scan.soap.request.SoapRequest;
import com.cymelia.sslcertificate.Validator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class DigestAuthHelperJava {

    private static final String TAG = "DIGEST_AUTH_HELPER";

    /**
     * Returns an empty map when the reply is not 401 and a filled map on 401. It returns null on
     * any exception, including a 401 whose header lacks realm, nonce, qop or algorithm, because
     * findMatch throws in that case. Only the exact string "POST" selects POST; any other value
     * sends GET, and a null soapRequest throws inside the try and yields null.
     */
    public static Map<String, String> fetchAuthDetails(String url, String soapRequest) {
        Log.e(TAG, "fetchAuthDetails: Url:" + url);

        try {
            // Initialize connection
            Validator validator = new Validator();
            validator.trustManager(false, true);

            URL scanUrl = new URL(url);
            HostnameVerifier hostnameVerifier = (hostname, session) -> {
                Validator validator1 = new Validator();
                return validator1.verifyHostname(hostname, session);
            };
            HttpsURLConnection connection = (HttpsURLConnection) scanUrl.openConnection(Proxy.NO_PROXY);
            connection.setHostnameVerifier(hostnameVerifier);
            if (soapRequest.equals("POST")) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Accept-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/xml");
                connection.setRequestProperty("Connection", "Keep-Alive");
            } else {
                connection.setRequestMethod("GET");
            }

            connection.setDoInput(true);
            connection.connect();

            Log.e(TAG, "LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + "WWW-Authenticate: " + connection.getHeaderField("WWW-Authenticate"));
            // Set up Map to return
            Map<String, String> headerMap = new HashMap<>();

            // Reading the response code sends the request if it has not been sent already.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                final String authenticateHeader = connection.getHeaderField("WWW-Authenticate");

                Matcher realmMatcher = findMatch(authenticateHeader, "realm=\"(.*?)\"");
                Matcher nonceMatcher = findMatch(authenticateHeader, "nonce=\"(.*?)\"");
                Matcher qopMatcher = findMatch(authenticateHeader, "qop=\"(.*?)\"");
                // Unlike the other patterns, this one expects an unquoted value ended by a comma.
                // For example, "algorithm=MD5, qop=..." yields "MD5". If algorithm is the last
                // parameter, with no comma after it, nothing matches and the method returns null.
                Matcher algorithmMatcher = findMatch(authenticateHeader, "algorithm=(.*?),");

                headerMap.put("realm", realmMatcher.group(1));
                headerMap.put("nonce", nonceMatcher.group(1));
                // Prefers "auth" when it is offered and otherwise keeps the first option. For
                // qop="auth-int, auth", the split gives ["auth-int", " auth"], the default is
                // "auth-int", and the loop replaces it with "auth". A lone "auth-int" stays as it
                // is.
                String[] qopOptions = qopMatcher.group(1).split(",");
                String qop = qopOptions[0].trim();
                for (String option : qopOptions) {
                    if (option.trim().equals("auth")) {
                        qop = "auth";
                    }
                }
                headerMap.put("qop", qop);
                headerMap.put("algorithm", algorithmMatcher.group(1));
            }
            // Close the connection
            connection.disconnect();
            return headerMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string if building the header fails, for example when authenticationHeaders
     * is null. The uri sent and the one hashed are both the URL path only, so any query string is
     * left out of both.
     */
    public static String getAuthenticationHeader(SoapRequest soapRequest, String username, String password, Map<String, String> authenticationHeaders) {
        String authHeader = "";
        try {
            // Initialize connection
            Validator validator = new Validator();
            validator.trustManager(false, true);

            URL scanUrl = new URL(soapRequest.url);
            HostnameVerifier hostnameVerifier = (hostname, session) -> {
                Validator validator1 = new Validator();
                return validator1.verifyHostname(hostname, session);
            };
            HttpsURLConnection connection = (HttpsURLConnection) scanUrl.openConnection(Proxy.NO_PROXY);
            connection.setHostnameVerifier(hostnameVerifier);
            // Extract the required information
            String realm = authenticationHeaders.getOrDefault("realm", "");
            String nonce = authenticationHeaders.getOrDefault("nonce", "");
            String qop = authenticationHeaders.getOrDefault("qop", "");
            String algorithm = authenticationHeaders.getOrDefault("algorithm", "");

            // Compute the digest response
            String HA1 = md5(username + ':' + realm + ':' + password);
            String HA2 = md5(soapRequest.soapRequestMethod + ':' + scanUrl.getPath());
            // The nc and cnonce hashed here must equal the values put in the header below, because
            // the server recomputes the hash from the header fields.
            String r = md5(HA1 + ':' + nonce + ':' + "00000001" + ':' + "" + ':' + qop + ':' + HA2);

            // Format the header
            String format = "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", algorithm=%s, qop=\"%s\", nc=\"%s\", cnonce=\"%s\", response=\"%s\"";
            String nc = "00000001";
            String cnonce = "";
            authHeader = String.format(format, username, realm, nonce, scanUrl.getPath(), algorithm, qop, nc, cnonce, r);
            Log.e(TAG, "LineNumber: " + new Throwable().getStackTrace()[0].getLineNumber() + "Auth Header");
        } catch (Exception e) {
            Log.e(TAG, "getAuthenticationHeader: Digest Header Fetching Failed", e);
        }
        return authHeader;
    }

    /**
     * Joins lines with no separators, so the line breaks in the body are dropped. The stream is
     * decoded with the platform default charset.
     */
    private static String getResponseBody(HttpsURLConnection connection) throws IOException {
        Log.e(TAG, "makeAuthenticatedRequest: Has Data? " + connection.getResponseMessage());
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder responseBuilder = new StringBuilder();
        String line;

        while ((line = in.readLine()) != null) {
            responseBuilder.append(line);
        }
        in.close();

        return responseBuilder.toString();
    }

    /**
     * Returns the matcher already positioned on the first match, so callers can read group(1)
     * directly. A null input is treated as empty, so it also ends in the exception.
     */
    private static Matcher findMatch(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        if (input == null) {
            input = "";
        }
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher;
        } else {
            throw new IllegalArgumentException("No match found for regex: " + regex);
        }
    }

    /**
     * Returns a 32-character lowercase hex string, or null if the digest cannot be computed.
     * getBytes uses the platform default charset, so non-ASCII credentials hash differently
     * depending on that charset.
     */
    private static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %02x prints the unsigned value, so a byte of -1 becomes "ff" rather
                // than a negative number.
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }
}
