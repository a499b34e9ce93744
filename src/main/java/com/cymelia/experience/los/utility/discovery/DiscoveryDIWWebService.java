package com.cymelia.experience.los.utility.discovery;

import android.net.Uri;

import com.cymelia.experience.interfaces.DIWResponseListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.ExecutorTask;
import com.cymelia.sslcertificate.Validator;

import java.io.IOException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Doing DIW post request as an Async operation
 * and listen the response from DIWResponseListener interface
 */
public class DiscoveryDIWWebService extends ExecutorTask {
    private static final String TAG = "DISCOVERY_DIW_WEB_SERVICE";
    public static final String DIW_COMPLETE = "complete";
    public static final String DIW_SETTING_CONFIGURATION_PROFILE = "settingConfigurationProfile";
    private final String DEFAULT_ADMIN_USERNAME = "admin";
    private final String DIW_WEBSERVICE_CLIENT = "xea";
    private final String adminPassword;
    private final String ipAddress;
    private final String installStep;
    /**
     * Counts timeout retries for this instance and is never reset. That allows at most 6 attempts
     * in total: the first one plus 5 retries.
     */
    private int retryCount = 0;
    DIWResponseListener diwResponseListener;
    /*
     * Hostname verification delegated to the certificate Validator,
     * used by the HttpsURLConnection.
     **/
    private final HostnameVerifier hostnameVerifier = (hostname, session) -> {
        // A new Validator is built for every hostname check.
        Validator hv = new Validator();
        return hv.verifyHostname(hostname, session);
    };

    /**
     * Constructor exposed globally
     *
     * @param diwResponseListener register to listen async response
     * @param ipAddress           to connect which ip address
     * @param adminPassword       new password from UI or serial number
     * @param installStep         which step to install
     */
    public DiscoveryDIWWebService(DIWResponseListener diwResponseListener,
            String ipAddress, String adminPassword, String installStep) {
        this.diwResponseListener = diwResponseListener;
        this.ipAddress = ipAddress;
        this.adminPassword = adminPassword;
        this.installStep = installStep;
    }

    /**
     * A post request implemented in https
     *
     * @throws IOException in Case of Network Error
     */
    public synchronized void httpPostRequestDIWScreen() throws IOException {
        try {
            URL url;
            // For example, step "settingConfigurationProfile" gives
            // ".../RemoteInstall?step=settingConfigurationProfile&client=xea".
            String URIBase = String.format("https://%s/ws/localUI/RemoteInstall?", ipAddress);
            String URIQuery = new Uri.Builder()
                    .appendQueryParameter("step", installStep)
                    .appendQueryParameter("client", DIW_WEBSERVICE_CLIENT)
                    .build().getEncodedQuery();

            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "httpPostRequestDiwScreen: Query: " + URIQuery);
            url = new URL(URIBase + URIQuery);

            /*
             * Initialises SSL through the certificate Validator
             **/
            new Validator().initSSL(Boolean.FALSE,Boolean.TRUE);

            /*
              Manual URL set for DIW
             **/
            HttpsURLConnection con = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            // Hostname checks go to Validator instead of the platform default verifier.
            con.setHostnameVerifier(hostnameVerifier);
            con.setRequestMethod("POST");
            // Credentials are sent as request headers, not in the body. The username is always
            // "admin".
            con.setRequestProperty("username", DEFAULT_ADMIN_USERNAME);
            con.setRequestProperty("password", adminPassword);
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), String.format("URL details :%s. Step before connection attempt", url));

            con.connect();
            // Every status code, including 401 and 5xx, is passed to onDIWWebserviceSuccess, and
            // the listener decides what it means.
            int ResponseCode = con.getResponseCode();
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Response Message: " + con.getResponseMessage() + " ResponseCode: " + ResponseCode);

            diwResponseListener.onDIWWebserviceSuccess(ResponseCode, adminPassword);
        } catch (SocketTimeoutException e) {
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Socket Timeout Exception: " + e);

            // Retry mechanism for socket timeout
            if (retryCount < 5) {
                // The retry calls this method again on the same thread. synchronized is reentrant,
                // so the nested call does not block.
                retryCount++;
                LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Retrying after socket timeout. count:" + retryCount);
                httpPostRequestDIWScreen();
            } else {
                LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Retrying expired");
                // When retries run out, the timeout is reported as status 400 through the success
                // callback instead of being thrown.
                diwResponseListener.onDIWWebserviceSuccess(400, adminPassword);
            }
        }
    }

    /**
     * To handle asynchronous request
     *
     * @param o which is used to execute
     */
    @Override
    public void run(Object... o) {
        try {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Calling httpPostRequestDIWScreen");
            // IOExceptions other than timeouts, and any other exception, are turned into status
            // 400 here, so callers see failures as a 400 status.
            httpPostRequestDIWScreen();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),e.getMessage());
            diwResponseListener.onDIWWebserviceSuccess(400, adminPassword);
        } catch (Exception e) {
            LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),e.getMessage());
            // In case of some other issues which throws exception this code will be invoked.
            diwResponseListener.onDIWWebserviceSuccess(400, adminPassword);
        }
    }
}
