/*
 * Sends HTTPS requests to a service whose token and primary and secondary base URLs come from a
 * RestServiceIF, and wraps each outcome in a WebResponse. Each public execute overload stores the
 * method type, body and header map in instance fields, then calls the private execute, which opens
 * the connection, sets timeouts, writes the body, reads the response and closes streams. When the
 * two base URLs differ, a failed first attempt records a primary-host failure in static state and
 * retries once against the secondary base URL. While that record is under about 30 minutes old,
 * later requests go straight to the secondary. SSL failures instead dump the host's certificates
 * and notify a shared certificate error handler.
 */
package com.cymelia.conn_support;

import android.text.TextUtils;
import android.util.Log;

import com.cymelia.conn_support.interfaces.OnCertificateError;
import com.cymelia.conn_support.interfaces.RestServiceIF;
import com.cymelia.rest.logger.MaskedLogUtil;
import com.cymelia.sslcertificate.DumpCertificateUtil;
import com.cymelia.sslcertificate.Validator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@SuppressWarnings("ALL")
public class UrlConnectionClient {
    public static String HTTP_CONTENT_TYPE = "Content-Type";
    public static String HTTP_ACCEPT = "Accept";
    public static final String TYPE_XML = "application/xml";
    public static String TYPE_JSON = "application/json";
    private static final String TYPE_JSON_CHARSET_UTF8 = "application/json; charset=utf-8";
    private final byte[] fileByteArray = null;
    /**
     * Connect and read timeout in milliseconds, used when a secondary base URL exists so a failing
     * host is left quickly.
     */
    private static final int _10_SEC = 10000;
    /**
     * Timeout in milliseconds, used when primary and secondary base URLs match and no fallback is
     * possible.
     */
    private static final int _60_SEC = 60000;
    /**
     * Compared in checkTimeRange against whole elapsed minutes since urlCachedTime.
     */
    private static final int MAXCACHEENABLETIME = 30; //In Minutes
    private static final String TAG = "URL_CONN_CLIENT";
    /**
     * Supplies the token and both base URLs on every request, retry and cache redirect.
     */
    private final RestServiceIF _service;
    // Lock guarding the certificate error callback
    private static final Object certCallbacklock = new Object();
    // Call back to receiver - on certificate error reported
    private static OnCertificateError certHandler;
    /**
     * Overwritten by every createURlConnection call, so retry() rebuilds its target from the most
     * recently opened connection, not from the caller's argument.
     */
    private URL retryUrl;
    /**
     * When non-null, its entries replace the default Content-Type and Accept headers in
     * setHeaders. The overload at 147 clears it, while the overload at 76 keeps whatever an
     * earlier call or setNonDefaultHeaders left.
     */
    private HashMap<String, String> _nonDefaultHeaders;
    private static final String ACCEPT_LANGUAGE = "Accept-Language";
    private static boolean _ValidateAllCertErrors = true;
    /**
     * Static, so the fallback decision is shared by every instance in the process.
     */
    private static boolean isUrlCached = false;
    /**
     * Epoch milliseconds at which a primary-host failure was recorded; 0 means no redirect is
     * active.
     */
    private static long urlCachedTime = 0;
    // HTTP method of the request
    private int _type;
    /**
     * Request body written by connectStreamsUrlConnection; an empty string means no body is sent,
     * and GET clears it.
     */
    private String _entityJson = "";
    /**
     * When true and the response is 2xx, the response stream is handed to the caller unread and
     * the connection is not disconnected.
     */
    private boolean _downloadJob = false;

    public static void SetCertValidation(boolean validateCertErrors) {
        _ValidateAllCertErrors = validateCertErrors;
    }

    public UrlConnectionClient(RestServiceIF iService) {
        this._service = iService;

    }


    /**
     * Leaves _nonDefaultHeaders as it was, so headers from a previous call still apply.
     */
    public WebResponse execute(String fullRequestURL, String jsonString, boolean isDownJob, int type)
            throws IOException, URISyntaxException {
        //Setting for JsonObject content
        this._entityJson = jsonString;
        this._downloadJob = isDownJob;
        this._type = type;
        // Passing true allows one fallback attempt against the secondary base URL.
        return execute(fullRequestURL, true);
    }

    /**
     * Reads the whole stream and decodes it as UTF-8. A read error is logged, and whatever was
     * read so far is returned.
     */
    private static String toStringWithBufferedInputString(final BufferedInputStream inputStream) {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            final int bufferSize = 1024;
            byte buffer[] = new byte[bufferSize];
            int n;
            // Reads 1024-byte chunks until read returns -1 at end of stream.
            while ((n = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, n);
            }
        } catch (Exception ex) {
            Log.e(TAG, "toStringWithBufferedInputString: ", ex);
        }
        // Decoding the collected bytes once at the end keeps multibyte UTF-8 characters intact
        // even when a chunk boundary splits them.
        return new String(byteStream.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Opens a connection with no proxy and a hostname verifier that defers to Validator. All calls
     * shown pass true, so the connection gets setHeaders rather than setCurlHeaders.
     */
    private HttpsURLConnection createURlConnection(String sURL, boolean isDefaultHeaders) throws IOException, URISyntaxException, NoSuchAlgorithmException, KeyManagementException {
        //HTTP Connection setting
        HttpsURLConnection httpConn;
        HostnameVerifier hostnameVerifier = (hostname, sslSession) -> new Validator().verifyHostname(hostname, sslSession);
        retryUrl = new URL(sURL);
        // Runs before openConnection, so whatever Validator sets up is in place for this
        // connection.
        new Validator().initSSL(false, true);
        httpConn = (HttpsURLConnection) retryUrl.openConnection(Proxy.NO_PROXY);
        httpConn.setHostnameVerifier(hostnameVerifier);
        if (isDefaultHeaders) {
            httpConn = setHeaders(httpConn);
        } else {
            httpConn = setCurlHeaders(httpConn);
        }
        return httpConn;
    }

    /**
     * Clears the body and download flag so nothing from an earlier request is sent or streamed.
     */
    public WebResponse execute(String fullRequestURL, int type, HashMap<String, String> headerHashMap) throws IOException, URISyntaxException {
        this._nonDefaultHeaders = headerHashMap;
        this._entityJson = "";
        this._downloadJob = false;
        this._type = type;
        return execute(fullRequestURL, true);
    }

    public WebResponse executeExportImportSettingRequest(String fullRequestURL, String rawJson, int type, HashMap<String, String> headerHashMap,
                                                         boolean downloadJob)
            throws IOException, URISyntaxException {
        this._nonDefaultHeaders = headerHashMap;
        this._entityJson = rawJson;
        this._type = type;
        this._downloadJob = downloadJob;
        return execute(fullRequestURL, true);
    }

    /**
     * Keeps _downloadJob from the previous call.
     */
    public WebResponse execute(final String fullRequestURL, String jsonString, int type, HashMap<String, String> headerHashMap)
            throws IOException, URISyntaxException {
        //Setting for JsonObject content
        this._nonDefaultHeaders = headerHashMap;
        this._entityJson = jsonString;
        this._type = type;
        return execute(fullRequestURL, true);
    }

    /**
     * Resets the header map to null, so setHeaders applies the JSON Content-Type and Accept
     * defaults.
     */
    public WebResponse execute(String fullRequestURL, String jsonString, int type) throws IOException, URISyntaxException {
        //Setting for JsonObject content
        this._nonDefaultHeaders = null;
        this._entityJson = jsonString;
        this._type = type;
        return execute(fullRequestURL, true);
    }

    /**
     * Builds Accept-Language from the default locale as language plus optional "-COUNTRY", e.g.
     * "en-US", or "en" when the country is empty.
     */
    private HttpsURLConnection setHeaders(HttpsURLConnection httpConn) {
        //HTTP Connection setting
        httpConn.addRequestProperty(ACCEPT_LANGUAGE, String.format("%s%s", Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry().length() == 0 ? "" : "-" + Locale.getDefault().getCountry()));
        if (_service.getTokenId() != null) {
            httpConn.setRequestProperty("XrxAuth", _service.getTokenId());
        }
        // A custom map replaces the JSON defaults completely, so it must carry its own
        // Content-Type if one is needed.
        if (_nonDefaultHeaders == null) {
            httpConn.setRequestProperty(HTTP_CONTENT_TYPE, "application/json; charset=utf-8");
            httpConn.setRequestProperty(HTTP_ACCEPT, TYPE_JSON);
        } else {
            for (Map.Entry<String, String> entry : _nonDefaultHeaders.entrySet()) {
                httpConn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return httpConn;
    }

    /**
     * Converts the elapsed time to whole minutes, truncating. For example, cached at 10:00:00, a
     * check at 10:30:59 gives 30 and stays cached, while 10:31:00 gives 31 and clears the cache.
     */
    private boolean checkTimeRange(Calendar currentTime) {
        long time = currentTime.getTimeInMillis();
        long cachedTime = urlCachedTime;
        // Here we set cache time of 30 min
        long timeDiff = time - cachedTime;
        timeDiff = TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS);
        if (timeDiff <= MAXCACHEENABLETIME)
            return true;
        setCacheState(false);
        return false;
    }

    private void setCachedTime(long time) {
        UrlConnectionClient.urlCachedTime = time;
    }

    private boolean getCacheState() {
        // The zero check short-circuits, so no time comparison runs when nothing is cached; the
        // result is also written back to the static flag.
        boolean cacheState = (!(urlCachedTime == 0) && (checkTimeRange(Calendar.getInstance())));
        this.isUrlCached = cacheState;
        return cacheState;
    }

    /**
     * true stamps the current time and starts the window; false zeroes urlCachedTime so
     * getCacheState reports no redirect.
     */
    private void setCacheState(boolean urlCached) {
        UrlConnectionClient.isUrlCached = urlCached;
        if (isUrlCached) {
            Calendar instance = Calendar.getInstance();
            setCachedTime(instance.getTimeInMillis());
        } else {
            setCachedTime(0);
        }
    }

    /**
     * Main request path. With retry false it is the single fallback attempt and never retries
     * again.
     */
    private WebResponse execute(final String fullRequestURL, boolean retry) throws IOException, URISyntaxException {
        WebResponse webResponse = null;
        HttpsURLConnection connection = null;
        boolean mError = false;
        boolean isPrimaryBUrlSameAsSeconadaryBUrl = false;
        try {
            // A case-insensitive match disables both the cache redirect and the retry, and selects
            // the longer timeout.
            isPrimaryBUrlSameAsSeconadaryBUrl = _service.getPrimaryBaseUrl()
                    .equalsIgnoreCase(_service.getSecondaryBaseUrl());

            URL url = new URL(fullRequestURL);
            int timeOut;

            //Creates URLconnection with connection stream
            connection = createURlConnection(fullRequestURL, true);
            if (isPrimaryBUrlSameAsSeconadaryBUrl) {
                timeOut = _60_SEC;
            } else {
                timeOut = _10_SEC;
            }
            if (!isPrimaryBUrlSameAsSeconadaryBUrl) {
                // While a primary failure is recorded, the primary connection is dropped before
                // connecting and replaced by one to the secondary base URL.
                if (getCacheState()) {
                    connection.disconnect();
                    connection = tryInCache(connection);
                }
            }
            // Timeouts are set after the possible swap so they apply to the connection actually
            // used.
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            Log.e(TAG, "execute: Connection Timeout: " + timeOut);
            Log.e(TAG, "execute: Read Timeout: " + timeOut);

            // Sets the HTTP method and writes any body; opening the output stream is what starts
            // the connection for POST and PUT.
            connection = connectStreamsUrlConnection(connection);

            if (connection != null) {
                // PRINT the request Method, URL, Param
                MaskedLogUtil.getInstance().printRequest(connection);
            }

            BufferedInputStream inputStream;
            // Status outside 200–299 reads the error stream and sets mError, which forces the body
            // into a string and changes the cleanup in finally.
            int responseCode = connection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                inputStream = new BufferedInputStream(connection.getInputStream());
            } else {
                mError = true;
                inputStream = new BufferedInputStream(connection.getErrorStream());
            }
            if (connection != null && connection.getResponseMessage() != null) {
                // PRINT responseMessage
                MaskedLogUtil.getInstance().printResponse(connection.getResponseMessage());
            }
            // Only a successful download keeps the stream unread. Otherwise the body is read
            // fully, and the stream attached afterwards is already at its end.
            if (_downloadJob && !mError) {
                webResponse = new WebResponse(connection.getResponseCode(), inputStream);
            } else {
                String data = toStringWithBufferedInputString(inputStream);
                webResponse = new WebResponse(connection.getResponseCode(), data);
                webResponse.setResponseStream(inputStream);
            }

            webResponse.setResponseHeaders(connection.getHeaderFields());
        } catch (SSLException ex) {
            // SSL error also a SocketException, so as its first exception must catch individually
            Log.e(TAG, "execute: ", ex);
            // Probes the same host separately to log its certificates, then reports the error to
            // the shared handler. This path never retries, so the method returns null.
            if (connection != null) {
                startSSLDumping(connection.getURL());
            }
            synchronized (certCallbacklock) {
                if (certHandler != null) {
                    certHandler.HandleCertError(ex);
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, "execute: ", ex);
            if (!isPrimaryBUrlSameAsSeconadaryBUrl && retry) {
                // The redirect is stamped only when the failed URL contains the primary base URL;
                // a failure on any other URL clears it. For example, a failure on "P/jobs" with
                // primary "P" starts the 30-minute window.
                setCacheState(fullRequestURL.contains(_service.getPrimaryBaseUrl()));
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
                // Retry happens at most once because retry() calls execute with retry set to
                // false.
                webResponse = retry();
            }
            Log.e(TAG, "execute: ", ex);
        } catch (Exception ex) {
            Log.e(TAG, "execute: ", ex);
            // Any other exception takes the same fallback path as a socket error, such as a
            // malformed URL or a read failure.
            if (!isPrimaryBUrlSameAsSeconadaryBUrl && retry) {
                setCacheState(fullRequestURL.contains(_service.getPrimaryBaseUrl()));
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
                webResponse = retry();
            }
        } finally {
            Log.e(TAG, "execute: finally is called.");
            if (connection != null) {
                // A download leaves the connection open so the caller can still read the stream
                // held by WebResponse.
                if (!_downloadJob) {
                    connection.disconnect();
                }
                if (!mError) {
                    if (!_downloadJob && webResponse != null) {
                        // The input stream is closed only after a response object was built from
                        // it.
                        connection.getInputStream().close();
                    }
                } else {
                    // The error stream can already be gone once the connection is disconnected.
                    if (!_downloadJob && connection.getErrorStream() != null) {
                        connection.getErrorStream().close();
                    }
                }
            }
        }
        // Null when the request failed and no fallback produced a response.
        return webResponse;
    }

    /**
     * Opens a separate GET to the host's /version path over a TLS context built from
     * Validator.initSSL(true, false), then logs the server and local certificate chains. Every
     * error is logged and none is thrown.
     */
    private void startSSLDumping(URL url) {
        URL new_url;
        HttpsURLConnection urlConnection;
        BufferedInputStream in = null;
        try {
            new_url = new URL("https://" + url.getHost() + "/version");
            urlConnection = (HttpsURLConnection) new_url.openConnection(Proxy.NO_PROXY);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] validateSSL = new Validator().initSSL(true, false);
            sslContext.init(null, validateSSL, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            urlConnection.setSSLSocketFactory(sslSocketFactory);
            int responseCode;
            // Asking for the response code performs the handshake and request, so certificates are
            // available afterwards.
            responseCode = urlConnection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                in = new BufferedInputStream(urlConnection.getInputStream());
            } else {
                in = new BufferedInputStream(urlConnection.getErrorStream());
            }
            DumpCertificateUtil certutil = new DumpCertificateUtil();
            // Each dump has its own try, so a failure on the server chain still lets the local
            // chain be logged.
            try {
                certutil.dumpCertificates("Server Certificates", urlConnection.getServerCertificates());
            } catch (Exception e) {
                Log.e(TAG, "startSSLDumping: ", e);
            }
            try {
                certutil.dumpCertificates("Local Certificates", urlConnection.getLocalCertificates());
            } catch (Exception e) {
                Log.e(TAG, "startSSLDumping: ", e);
            }
        } catch (Exception ex) {
            Log.e(TAG, "startSSLDumping: ", ex);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (final Exception e) {
                Log.e(TAG, "startSSLDumping: ", e);
            }
        }
    }

    // Retries the last request against the secondary base URL
    private WebResponse retry() {
        String retryUrl = null;
        final String newSecondBaseUrl;
        WebResponse webResponse = null;
        // Uses the URL of the last connection created, which may already be a cache-redirected
        // secondary URL.
        final String requestString = this.retryUrl.toString();
        newSecondBaseUrl = _service.getSecondaryBaseUrl();
        if (newSecondBaseUrl != null && newSecondBaseUrl.length() != 0 && !_service.getPrimaryBaseUrl()
                .equalsIgnoreCase(_service.getSecondaryBaseUrl())) {
            // Replaces every occurrence of the primary base URL. With primary "P" and secondary
            // "S", "P/jobs" becomes "S/jobs".
            retryUrl = requestString.replace(_service.getPrimaryBaseUrl(),
                    newSecondBaseUrl);
        }
        if (retryUrl != null) {
            try {
                // retry false stops a second fallback; exceptions are logged and the method
                // returns null.
                webResponse = execute(retryUrl, false);
            } catch (final Exception e) {
                Log.e(TAG, "retry: ", e);
            }
        }
        return webResponse;
    }

    private HttpsURLConnection connectStreamsUrlConnection(HttpsURLConnection connection) throws IOException {
        try {
            // 0 POST, 1 PUT, 2 GET, 3 DELETE; any other value leaves HttpURLConnection's default
            // GET.
            switch (_type) {
                case 0:
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    break;
                case 1:
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    break;
                case 2:
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    // Clearing the body keeps a GET from writing output, which would otherwise
                    // turn the request into a body-carrying one.
                    _entityJson = "";
                    break;
                case 3:
                    connection.setDoOutput(true);
                    connection.setRequestMethod("DELETE");
                    // DELETE overrides any Content-Type chosen during header setup.
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    break;
            }
        } catch (IllegalStateException ex) {
            // setRequestMethod throws IllegalStateException once the connection is already
            // connected; the request then continues with its earlier method.
            Log.e(TAG, "connectStreamsUrlConnection: ", ex);
        }
        //Writing to outputStream to server
        if (!TextUtils.isEmpty(_entityJson)) {
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(_entityJson.getBytes(StandardCharsets.UTF_8));
            dos.flush();
            dos.close();
        } else if (fileByteArray != null) {
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(fileByteArray);
            dos.flush();
            dos.close();
        }
        return connection;
    }

    /**
     * Builds a replacement connection to the secondary base URL with the same path. It returns the
     * given connection unchanged when no secondary URL is configured.
     */
    private HttpsURLConnection tryInCache(final HttpsURLConnection connection) throws IOException, URISyntaxException, NoSuchAlgorithmException, KeyManagementException {
        String newUrl = null;
        URL url = connection.getURL();
        String fullRequestURL = url.toString();
        String newSecondBaseUrl = _service.getSecondaryBaseUrl();
        HttpsURLConnection httpConn = connection;
        if (newSecondBaseUrl != null && newSecondBaseUrl.length() != 0) {
            newUrl = fullRequestURL.replace(_service.getPrimaryBaseUrl(),
                    newSecondBaseUrl);
            httpConn = createURlConnection(newUrl, Boolean.TRUE);
        }
        return httpConn;
    }

    /**
     * Takes effect at the next header setup; the overloads at 120, 128, 138 and 147 overwrite it.
     */
    public void setNonDefaultHeaders(HashMap<String, String> mPropertyMap) {
        this._nonDefaultHeaders = mPropertyMap;
    }

    private HttpsURLConnection setCurlHeaders(HttpsURLConnection httpConn) {
        if (!TextUtils.isEmpty(this._service.getTokenId())) {
            // Sends "Authorization: <tokenType> <tokenId>"; with type "T" and id "X" the value is
            // "T X".
            httpConn.setRequestProperty("Authorization", String.format("%s %s", _service.getTokenType(), _service.getTokenId()));
        }

        if (_nonDefaultHeaders == null) {
            if (fileByteArray == null) {
                httpConn.setRequestProperty(HTTP_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");
            } else {
                httpConn.setRequestProperty(HTTP_CONTENT_TYPE, "application/multipart/form-data");
            }
            httpConn.setRequestProperty("Accept-encoding", "identity");
            httpConn.setRequestProperty("User-Agent", "CUPS/2.2.4");
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            httpConn.setRequestProperty("Keep-Alive", "timeout=30");
        } else {
            // A custom map replaces every default header in this branch, including the keep-alive
            // and encoding settings.
            for (Map.Entry<String, String> entry : _nonDefaultHeaders.entrySet()) {
                httpConn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return httpConn;
    }
}
