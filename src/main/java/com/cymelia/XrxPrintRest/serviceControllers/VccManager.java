/*
 * Sends settings, user-account, authentication and configuration requests to a device's web
 * services, given its IP address. Each public method builds an HTTPS URL with getURL from a
 * VCCRequest value. It then opens a new UrlConnectionClient bound to the inherited print service,
 * adds headers where needed and passes a numeric request type straight through to the client.
 * Exceptions from the connection are not rethrown: a failed SSL handshake becomes a WebResponse
 * built with true, and any other exception is logged and returned as null. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.cymelia.XrxPrintRest.serviceControllers;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.tasks.VCCRequest;
import com.cymelia.conn_support.UrlConnectionClient;
import com.cymelia.conn_support.WebResponse;

import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;

public class VccManager extends BaseRestVCCManager {
    private static final String TAG = "VccManager";

    public VccManager(XrxRestPrintService xrxRestPrintService) {
        super(xrxRestPrintService);
    }

    /**
     * Sends body to the settings URL chosen by vccRequest, passing request_type through unchanged
     * and giving the client Boolean.TRUE as its final argument. vccRequest must be non-null:
     * getURL switches on it before the try block, so a null reaches the caller as a
     * NullPointerException instead of a null result.
     */
    public WebResponse requestPartialSetting(int request_type, String ipAddress, VCCRequest vccRequest, String body,
            String basicAuthorization) {
        WebResponse webResponseResults = null;
        String url = getURL(vccRequest, ipAddress);
        try {
            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            // The Authorization header is added only when the caller supplies one; with null the
            // request carries just the Content-Type header.
            if (basicAuthorization != null) {
                headers.put("Authorization", basicAuthorization);
            }
            webResponseResults = connection.executeExportImportSettingRequest(url, body, request_type, headers,
                    Boolean.TRUE);
        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);
        } catch (Exception e) {
            Log.e(TAG, "requestPartialSetting: ", e);

            webResponseResults = null;
        }
        return webResponseResults;
    }

    public WebResponse createOrUpdateUser(String ip, VCCRequest vccRequest, String credentials, String userName,
            String basicAuthorization) {
        WebResponse webResponseResults = null;
        int request_type = 0;

        String url = getURL(vccRequest, ip);

        if (vccRequest.equals(VCCRequest.UPDATE_USER)) {
            url += userName;
            request_type = 1;
        }
        try {

            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            if (basicAuthorization != null) {
                headers.put("Authorization", basicAuthorization);
            }
            webResponseResults = connection.execute(url, credentials, request_type, headers);
        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);

        } catch (Exception e) {
            Log.e(TAG, "createOrUpdateUser exception: ", e);
            webResponseResults = null;
        }
        return webResponseResults;
    }

    /**
     * Reads the local user configuration with request type 2, through the execute overload that
     * takes no body.
     */
    public WebResponse getUserAccount(String ip, String basicAuthorization) {
        WebResponse webResponseResults = null;
        String url = getURL(VCCRequest.GET_USER, ip);
        try {
            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            if (basicAuthorization != null) {
                headers.put("Authorization", basicAuthorization);
            }
            webResponseResults = connection.execute(url, 2, headers);

        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);

        } catch (Exception e) {
            Log.e(TAG, "getUserAccount exception: ", e);
            webResponseResults = null;
        }
        return webResponseResults;
    }

    /**
     * Makes the same kind of bodiless type 2 request as getUserAccount, against the
     * authentication-methods URL, but never sends an Authorization header.
     */
    public WebResponse getAuthMethod(String ip) {
        WebResponse webResponseResults = null;
        String url = getURL(VCCRequest.AUTH_METHOD, ip);
        try {
            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            webResponseResults = connection.execute(url, 2, headers);

        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);

        } catch (Exception e) {
            Log.e(TAG, "getUserAccount exception: ", e);
            webResponseResults = null;
        }
        return webResponseResults;
    }

    /**
     * Sends authBody to the session URL with request type 0, through the overload that takes no
     * header map, so neither Content-Type nor Authorization is set here.
     */
    public WebResponse getAuthToken(String ip, String authBody) {
        WebResponse webResponseResults = null;
        String url = getURL(VCCRequest.AUTH, ip);
        try {
            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            webResponseResults = connection.execute(url, authBody, 0);

        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);

        } catch (Exception e) {
            Log.e(TAG, "getAuthToken exception: ", e);
            webResponseResults = null;
        }
        return webResponseResults;
    }

    /**
     * Appends a query word to the configuration URL, which already ends in '?'.
     * CONFIGURATION_STATUS gives '...configuration?status', START_CONFIGURATION_SETUP gives
     * '...?start' and STOP_CONFIGURATION_SETUP gives '...?stop'. Any other request leaves prarms
     * empty, so the URL from getURL is used unchanged. The request always goes out with an empty
     * body and type 0.
     */
    public WebResponse ISWBannerConfiguration(String ip, VCCRequest vccRequest) {
        WebResponse webResponseResults = null;
        String url = getURL(vccRequest, ip);
        String prarms = "";
        switch (vccRequest) {
            case CONFIGURATION_STATUS:
                prarms = "status";
                break;
            case START_CONFIGURATION_SETUP:
                prarms = "start";
                break;
            case STOP_CONFIGURATION_SETUP:
                prarms = "stop";
                break;
        }
        url += prarms;

        try {
            UrlConnectionClient connection = new UrlConnectionClient(xrxRestPrintService);
            webResponseResults = connection.execute(url, "", 0);

        } catch (SSLHandshakeException e) {
            webResponseResults = new WebResponse(true);
        } catch (Exception e) {
            Log.e(TAG, "UpdateAndCheckConfigurationStatus exception: ", e);
            webResponseResults = null;
        }

        return webResponseResults;
    }

    /**
     * Formats scheme, ip and a fixed path into one URL for each request type; ip is inserted
     * verbatim between the scheme and the path. CREATE_USER and GET_USER share one path.
     * UPDATE_USER adds a trailing slash so a user name can follow. The three configuration
     * requests share a path ending in '?'. A request type with no case here yields an empty
     * string.
     */
    private String getURL(VCCRequest vccRequest, String ip) {

        String url = "";
        switch (vccRequest) {
            case IMPORT_SETTINGS:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/vcc/importSettings");
                break;
            case EXPORT_SETTINGS:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/vcc/exportSettings");
                break;
            case CREATE_USER:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/auth/config/local/userpass");
                break;
            case GET_USER:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/auth/config/local/userpass");
                break;
            case AUTH:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/auth/session");
                break;
            case UPDATE_USER:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/auth/config/local/userpass/");
                break;
            case AUTH_METHOD:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/auth/methods");
                break;
            case BUNDLE_UPLOADING:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/vcc/bundles");
                break;
            case BUNDLE_DOWNLOADING:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/vcc/bundles?type=user");
                break;
            case START_CONFIGURATION_SETUP:
            case STOP_CONFIGURATION_SETUP:
            case CONFIGURATION_STATUS:
                url = String.format("%s%s%s", HTTPS_PROTOCOL, ip, "/webservices/experienceApp/configuration?");
                break;
        }
        return url;
    }

}
