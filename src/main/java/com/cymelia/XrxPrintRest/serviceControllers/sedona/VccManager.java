/*
 * Builds HTTPS URLs on a device from a host address and a VCCRequest, then sends one request per
 * call through a newly created UrlConnectionClient. Most public methods share one shape: getURL
 * picks the path, a header map is built, and the client's result is returned. A TLS handshake
 * failure becomes new WebResponse(true); any other exception is logged and yields null, so callers
 * must handle a null return. The method code given to the client is 0 for getAuthToken,
 * ISWBannerConfiguration and user creation, 1 for updates, and 2 for getPubicPermission,
 * getUserAccount, getPasswordLength and getAuthMethod.
 */
package com.cymelia.XrxPrintRest.serviceControllers.sedona;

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
     * The caller supplies both the method code and the URL kind. Unlike the other methods, this
     * one goes through executeExportImportSettingRequest with a trailing true flag. getURL runs
     * outside the try, so its exceptions, such as a null vccRequest in its switch, reach the
     * caller.
     */
    public WebResponse requestPartialSetting(int method, String ipAddress, VCCRequest vccRequest, String body, String authToken) {
        String urlValue = getURL(vccRequest, ipAddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            // Every request here that builds a header map sends its body as text/plain.
            headers.put("Content-Type", "text/plain");
            // A null token just leaves out the Authorization header; otherwise the token string is
            // sent unchanged as the header value.
            if (authToken != null) {
                headers.put("Authorization", authToken);
            }
            vccResponse = urlConnectionClient.executeExportImportSettingRequest(urlValue, body, method, headers, true);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "requestPartialSetting: ", ex);
        }
        return vccResponse;
    }

    public WebResponse createOrUpdateUser(String ipAddress, VCCRequest vccRequest, String body, String clientUserId, String authToken) {
        String urlValue = getURL(vccRequest, ipAddress);
        // 0 creates the user, 1 updates an existing one
        int method = 0;

        // For UPDATE_USER, getURL's path already ends in a slash, so appending clientUserId gives
        // .../local/userpass/<clientUserId> with method 1. Any other kind, such as CREATE_USER,
        // keeps the base path and method 0.
        if (vccRequest.equals(VCCRequest.UPDATE_USER)) {
            urlValue = urlValue + clientUserId;
            method = 1;
        }

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            if (authToken != null) {
                headers.put("Authorization", authToken);
            }
            vccResponse = urlConnectionClient.execute(urlValue, body, method, headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "createOrUpdateUser exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * Reads the public group settings without sending an Authorization header.
     */
    public WebResponse getPubicPermission(String ipAddress) {

        String urlValue = getURL(VCCRequest.PUBLIC_PERMISSION, ipAddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            vccResponse = urlConnectionClient.execute(urlValue, 2, headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "getUserAccount exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * Sends body to the same public-group URL as getPubicPermission, using method 1 and, likewise,
     * no Authorization header.
     */
    public WebResponse updatePublicPermission(String ipaddress, String body) {

        String urlValue = getURL(VCCRequest.PUBLIC_PERMISSION, ipaddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(this.xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type","text/plain");
            vccResponse = urlConnectionClient.execute(urlValue, body, 1,headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG,"createOrUpdateUser exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * When userId is not null, it is placed unchanged in the Authorization header.
     */
    public WebResponse getUserAccount(String ipAddress, String userId) {
        String url = getURL(VCCRequest.GET_USER, ipAddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            if (userId != null) {
                headers.put("Authorization", userId);
            }
            vccResponse = urlConnectionClient.execute(url, 2, headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "getUserAccount exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * Reads from the auth/config/misc endpoint; as in the other methods, authToken is optional.
     */
    public WebResponse getPasswordLength(String ipAddress, String authToken) {

        String urlValue = getURL(VCCRequest.GET_PASSWORD_LENGTH, ipAddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            if (authToken != null) {
                headers.put("Authorization", authToken);
            }
            vccResponse = urlConnectionClient.execute(urlValue, 2, headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "getUserAccount exception: ", ex);
        }
        return vccResponse;
    }

    public WebResponse getAuthMethod(String ipAddress) {

        String urlValue = getURL(VCCRequest.AUTH_METHOD, ipAddress);

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain");
            vccResponse = urlConnectionClient.execute(urlValue, 2, headers);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "getUserAccount exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * Posts body to the auth session endpoint with method 0 through the execute overload that
     * takes no header map, so no extra headers are set.
     */
    public WebResponse getAuthToken(String ipAddress, String body) {

        String url = getURL(VCCRequest.AUTH, ipAddress);
        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            vccResponse = urlConnectionClient.execute(url, body, 0);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG, "getAuthToken exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * getURL returns the configuration path ending in "?", and the switch appends the action as
     * the query; for example, START_CONFIGURATION_SETUP yields
     * .../experienceApp/configuration?start. Any other request kind appends nothing, leaving
     * whatever getURL returned, possibly an empty string.
     */
    public WebResponse ISWBannerConfiguration(String ipAddress, VCCRequest vccRequest) {
        String url = getURL(vccRequest, ipAddress);
        String urlExtension = "";
        switch (vccRequest) {
            case CONFIGURATION_STATUS:
                urlExtension = "status";
                break;
            case START_CONFIGURATION_SETUP:
                urlExtension = "start";
                break;
            case STOP_CONFIGURATION_SETUP:
                urlExtension = "stop";
                break;
            default:
                break;
        }
        url += urlExtension;

        WebResponse vccResponse = null;
        try {
            UrlConnectionClient urlConnectionClient = new UrlConnectionClient(xrxRestPrintService);
            // The action travels in the URL, so the body is an empty string.
            vccResponse = urlConnectionClient.execute(url, "", 0);
        } catch (SSLHandshakeException sslHandshakeException) {
            vccResponse = new WebResponse(true);
        } catch (Exception ex) {
            Log.e(TAG,"UpdateAndCheckConfigurationStatus exception: ", ex);
        }
        return vccResponse;
    }

    /**
     * Maps each request kind to an HTTPS URL on the given host; plain HTTP is never used here. Any
     * kind not in the switch leaves the empty string, which is returned as the URL.
     * BUNDLE_DOWNLOADING already carries its own query string.
     */
    private String getURL(VCCRequest vccRequest, String ipAddress) {
        String url = "";
        switch (vccRequest) {
            case CREATE_USER:
            case GET_USER:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/config/local/userpass");
                break;
            // The trailing slash lets createOrUpdateUser append the user id directly.
            case UPDATE_USER:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/config/local/userpass/");
                break;
            case EXPORT_SETTINGS:
                url = String.format("https://%s%s", ipAddress, "/webservices/vcc/exportSettings");
                break;
            case IMPORT_SETTINGS:
                url = String.format("https://%s%s", ipAddress, "/webservices/vcc/importSettings");
                break;
            case AUTH:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/session");
                break;
            case GET_PASSWORD_LENGTH:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/config/misc");
                break;
            case BUNDLE_UPLOADING:
                url = String.format("https://%s%s", ipAddress, "/webservices/vcc/bundles");
                break;
            case BUNDLE_DOWNLOADING:
                url = String.format("https://%s%s", ipAddress, "/webservices/vcc/bundles?type=user");
                break;
            case AUTH_METHOD:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/methods");
                break;
            case PUBLIC_PERMISSION:
                url = String.format("https://%s%s", ipAddress, "/webservices/auth/config/local/groups/public");
                break;
            case CONFIGURATION_STATUS:
            case START_CONFIGURATION_SETUP:
            case STOP_CONFIGURATION_SETUP:
                url = String.format("https://%s%s", ipAddress, "/webservices/experienceApp/configuration?");
        }
        return url;
    }
}
