/*
 * Wraps the printer's VCC REST tasks for settings import and export, user creation and lookup,
 * admin authentication, password-length limits, configuration setup and auth-method discovery.
 * Each public method builds a task listener that turns task outcomes into calls on the caller's
 * callback, picks an access token with getTokenToBeUsed, constructs the matching task with the
 * inherited xrxService, and executes it. Import, export, user create/update and user lookup share
 * the isFallbackOnUnAuthorizedResponseTried field: a first 401 makes the method call itself again
 * with the "single_accessToken" value, and a final result clears the field. Creating a new user
 * takes a second request, vccPublicPermissionManager, before success is reported. Export responses
 * are parsed into the printerAttributeList multimap and turned into the requested data by
 * VCCRequestDataManager.
 */
package com.cymelia.experience.los.utility.sedonaready;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.tasks.VCCAuthTokenTask;
import com.cymelia.XrxPrintRest.tasks.VCCConfigurationRequestTask;
import com.cymelia.XrxPrintRest.tasks.VCCExportRequestTask;
import com.cymelia.XrxPrintRest.tasks.VCCGetAuthMethodTask;
import com.cymelia.XrxPrintRest.tasks.VCCGetLocalAccountTask;
import com.cymelia.XrxPrintRest.tasks.VCCGetPasswordLengthTask;
import com.cymelia.XrxPrintRest.tasks.VCCImportSettingRequestTask;
import com.cymelia.XrxPrintRest.tasks.VCCPublicPermissionTask;
import com.cymelia.XrxPrintRest.tasks.VCCRequest;
import com.cymelia.XrxPrintRest.tasks.VCCUserCreateAndUpdateTask;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCAuthTokenListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCConfigurationListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCExportSettingRequestedListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCGetAuthMethodListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCGetLocalAccountListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCImportSettingListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCPasswordLengthListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCPermissionUpdateListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCUserUpdateListener;
import com.cymelia.conn_support.WebResponse;
import com.cymelia.experience.interfaces.OnAdminPasswordLengthListener;
import com.cymelia.experience.interfaces.OnAuthTokenListener;
import com.cymelia.experience.interfaces.OnGetUserAccountListener;
import com.cymelia.experience.interfaces.OnUserPassListener;
import com.cymelia.experience.interfaces.OnVCCAuthMethod;
import com.cymelia.experience.interfaces.OnVCCConfigurationListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.manager.BaseXprManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.VCCRequestDataManager;

import java.lang.annotation.Retention;
import java.net.HttpURLConnection;

import static java.lang.annotation.RetentionPolicy.SOURCE;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VCCRequestManager extends BaseXprManager {
    /**
     * Public section name passed to VCCXMLManager.extractXMLFile when an export response is
     * parsed.
     */
    public static final String DEVICE_SETTINGS = "deviceSettings";
    private static final String TAG = "VCC_REQUEST_MANAGER";

    /**
     * Used only by the EC2 fallback in findUserAccount; this value and DEFAULT_LUI_USERNAME differ
     * only in case, and both are compared exactly there.
     */
    private final String DEFAULT_USERNAME = "admin";
    private final String DEFAULT_LUI_USERNAME = "Admin";
    // Set once a retry after a 401 response has been made, so the retry happens only once
    private boolean isFallbackOnUnAuthorizedResponseTried = false;


    /**
     * Starts empty and is replaced as a whole by each successful export, so it holds the
     * attributes of the most recent export handled by this instance.
     */
    private MultiValuedMap<String, String> printerAttributeList = new ArrayListValuedHashMap<>();

    @Retention(SOURCE)
    @StringDef({WifiDetails.KEY_SSID, WifiDetails.KEY_PASSWORD, WifiDetails.KEY_SECURITY})
    public @interface WifiDetails {
        String KEY_SSID = "network.WLANSSID";
        String KEY_PASSWORD = "network.WLANPSK";
        String KEY_SECURITY = "network.WLANSECMODE";
    }

    /**
     * Key for the setting that mutes all device sounds.
     */
    @Retention(SOURCE)
    @StringDef({Sound.KEY_ON_OFF})
    public @interface Sound {
        String KEY_ON_OFF = "UCF_MUTE_ALL_SOUNDS";
    }

    /**
     * Key for the printer's start-up settings prompt.
     */
    @Retention(SOURCE)
    @StringDef({PrinterState.START_UP_SETTINGS_PROMPT})
    public @interface PrinterState {
        String START_UP_SETTINGS_PROMPT = "mfp.general.startUpSettingsPrompt";
    }

    /**
     * Keys for the printer's name and location settings.
     */
    @Retention(SOURCE)
    @StringDef({PrinterDetails.KEY_PRINTER_NAME, PrinterDetails.KEY_PRINTER_LOCATION})
    public @interface PrinterDetails {
        String KEY_PRINTER_NAME = "IPNAME";
        String KEY_PRINTER_LOCATION = "nvContactLocation";
    }


    /**
     * Key for the power saver sleep time.
     */
    @Retention(SOURCE)
    @StringDef({PowerSaver.KEY_SLEEP_TIME})
    public @interface PowerSaver {
        String KEY_SLEEP_TIME = "powerSaver";
    }

    /**
     * Keys for the measurement units and the paper size unit setting.
     */
    @Retention(SOURCE)
    @StringDef({Measurement.KEY_UNITS, Measurement.KEY_PAPER_SIZE})
    public @interface Measurement {
        String KEY_UNITS = "mfp.general.units";
        String KEY_PAPER_SIZE = "universalPaper.unitMeasure";
    }

    /**
     * Key for the device language setting.
     */
    @Retention(SOURCE)
    @StringDef({Language.KEY_LANGUAGE})
    public @interface Language {
        String KEY_LANGUAGE = "language";
    }

    /**
     * KEY_COUNTRY holds the same key string as DateTime.KEY_REGION; they are separate constants,
     * so changing one does not change the other.
     */
    @Retention(SOURCE)
    @StringDef({FaxDetails.KEY_NAME, FaxDetails.KEY_NUMBER, FaxDetails.KEY_COUNTRY})
    public @interface FaxDetails {
        String KEY_NAME = "mfp.fax.stationName";
        String KEY_NUMBER = "mfp.fax.stationNumber";
        String KEY_COUNTRY = "mfp.general.country";
    }

    /**
     * Keys for date, date format, time format, time zone and region; KEY_REGION matches
     * FaxDetails.KEY_COUNTRY.
     */
    @Retention(SOURCE)
    @StringDef({DateTime.KEY_DATE, DateTime.KEY_DATE_FORMAT, DateTime.KEY_REGION, DateTime.KEY_TIME_FORMAT, DateTime.KEY_TIMEZONE})
    public @interface DateTime {
        String KEY_DATE = "timemgr.time_str";
        String KEY_DATE_FORMAT = "mfp.general.dateFormat";
        String KEY_TIME_FORMAT = "mfp.general.timeFormat";
        String KEY_TIMEZONE = "timemgr.timezone";
        String KEY_REGION = "mfp.general.country";
    }


    /**
     * Sending an Import Setting request to the printer via this method
     */
    public void vccImportSettingsRequest(@NonNull final String ippAddress, @NonNull final String body,
                                         @NonNull final OnVCCImportRequestListener caller, String importToken) {

        // The listener captures ippAddress, body, caller and importToken, so the 401 retry sends
        // the same body to the same printer and reports to the same caller.
        VCCImportSettingListener importSettingListener = new VCCImportSettingListener() {

            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }


            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                // Clearing the flag here lets the next request make its own retry; the caller is
                // told only when the failed request code is IMPORT_SETTINGS.
                isFallbackOnUnAuthorizedResponseTried = false;
                if (requestCode == VCCRequest.IMPORT_SETTINGS)
                    caller.onCallFailed(new HttpError(error));
            }

            @Override
            public void onImportSettingsSuccess() {
                isFallbackOnUnAuthorizedResponseTried = false;
                // The listener receives no status code on success, so HTTP_OK (200) is always
                // reported.
                caller.onImportSettingSuccess(HttpURLConnection.HTTP_OK);
            }

            @Override
            public void onImportSettingsFailed(int statusCode) {
                // The 401 fallback retries the same request once, with the "single_accessToken"
                // entry instead of the "multi_accessToken" entry. The flag is one field shared by
                // every request type. It is cleared when a request reaches its final success or
                // failure, so each later request can again retry once after a 401.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && !isFallbackOnUnAuthorizedResponseTried) {
                    isFallbackOnUnAuthorizedResponseTried = true;
                    String qanToken = getTokenToBeUsed("single_accessToken", importToken);
                    vccImportSettingsRequest(ippAddress, body, caller, qanToken);

                } else {
                    isFallbackOnUnAuthorizedResponseTried = false;
                    // A second 401, or any other failure status, ends here with an empty error
                    // message.
                    caller.onImportSettingFailed(statusCode, "");
                }
            }
        };
        // The first attempt always takes the "multi_accessToken" entry if the token is JSON
        // holding it; otherwise the token is used as given.
        String qanToken = getTokenToBeUsed("multi_accessToken", importToken);
        VCCImportSettingRequestTask vCCImportSettingRequestTask = new VCCImportSettingRequestTask(xrxService, body, ippAddress, importSettingListener, qanToken);
        vCCImportSettingRequestTask.execute();

    }


    /**
     * Sending a VCC Export request and returning the exported data for the given request type.
     *
     * @param requestType   Type of request
     * @param ipAddress     Printer ip address
     * @param caller        Callback listener to be called on complete
     * @param noInternetMsg request body
     * @param exportToken   access token
     */

    public void vccExportSettingRequest(@NonNull final String requestType, @NonNull final String ipAddress,
                                        @NonNull final OnVCCExportRequestListener caller, @NonNull final String noInternetMsg, final String exportToken) {
        // Follows the same listener pattern as the import request: a transport failure is
        // forwarded only for its own request code, and a 401 triggers one retry.
        VCCExportSettingRequestedListener vccExportSettingRequestedListener = new VCCExportSettingRequestedListener() {

            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }

            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                // getStackTrace()[0] is the frame in which the Throwable was created, so the
                // logged number is the source line of this very statement; every LogUtils call in
                // this class uses the same trick.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onTaskFailed: " + requestCode);
                isFallbackOnUnAuthorizedResponseTried = false;
                if (requestCode == VCCRequest.EXPORT_SETTINGS)
                    caller.onCallFailed(new HttpError(error));
            }

            @Override
            public void onExportSettingsSuccess(WebResponse webResponse, String responseString) {
                isFallbackOnUnAuthorizedResponseTried = false;
                try {
                    // Removing the "<!--" and "-->" markers makes any content inside XML comments
                    // part of the parsed document, e.g. "<!--<a/>-->" becomes "<a/>". A null
                    // responseString throws NullPointerException here and falls into the catch
                    // below.
                    printerAttributeList = VCCXMLManager.extractXMLFile(DEVICE_SETTINGS, responseString.replaceAll("<!--", "").replaceAll("-->", ""));
                    VCCRequestDataManager vccRequestDataManager = new VCCRequestDataManager(printerAttributeList);
                    // The returned object's type depends on requestType and is passed to the
                    // caller unchanged.
                    Object objectList = vccRequestDataManager.getDataBasedOnRequestType(requestType);
                    caller.onExportSettingsSuccess(objectList);
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Export settings retrieved successfully");

                } catch (Exception e) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception:" + e.getMessage());
                    // Any exception from parsing or conversion is reported as status -1 with an
                    // empty message.
                    caller.onExportSettingsFailed(-1, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onExportSettingsFailed(int statusCode) {
                // Same single 401 retry as the import path; noInternetMsg is passed to the task as
                // the request body, so the retry resends it unchanged.
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && !isFallbackOnUnAuthorizedResponseTried) {
                    isFallbackOnUnAuthorizedResponseTried = true;
                    String qanToken = getTokenToBeUsed("single_accessToken", exportToken);
                    vccExportSettingRequest(requestType, ipAddress, caller, noInternetMsg, qanToken);
                } else {
                    isFallbackOnUnAuthorizedResponseTried = false;
                    caller.onExportSettingsFailed(statusCode, "");
                }
            }
        };

        String qanToken = getTokenToBeUsed("multi_accessToken", exportToken);
        // The task gets the printer address, the body and the chosen token.
        new VCCExportRequestTask(xrxService, ipAddress, noInternetMsg, vccExportSettingRequestedListener, qanToken).execute();

    }


    @NonNull
    private String getTokenToBeUsed(String NAME_OF_ACCESSTOKEN_TO_BE_TAKEN, @NonNull String ACCESSTOKEN_FOR_QANS) {
        String tokenToReturn = ACCESSTOKEN_FOR_QANS;
        try {
            JSONObject jsonObject = new JSONObject(ACCESSTOKEN_FOR_QANS);
            if (NAME_OF_ACCESSTOKEN_TO_BE_TAKEN.equals("multi_accessToken") && jsonObject.has(
                    "multi_accessToken")) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Multiple access token found");
                tokenToReturn = jsonObject.getString("multi_accessToken");
            } else if (NAME_OF_ACCESSTOKEN_TO_BE_TAKEN.equals("single_accessToken") && jsonObject.has("single_accessToken")) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Single access token found");
                tokenToReturn = jsonObject.getString("single_accessToken");
            } else {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Returning default token");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "multiple token not found. So app tries with default.");
        }

        return tokenToReturn;
    }

    /**
     * @param onGetUserAccountToken access token
     * @param ipAddress             Current printer ip address
     * @param requestCode           VCC Request code
     * @param onUserPassListener    Callback to be called for on complete
     * @param username              Username to be created on the printer
     * @param password              password need to be set, this is optional
     * @param membershipIds         add membership groups for created user
     */
    public void vccUserCreationAndUpdateTask(@NonNull final String onGetUserAccountToken, @NonNull final String ipAddress, @NonNull final VCCRequest requestCode,
                                             @NonNull final OnUserPassListener onUserPassListener, final String fullName,
                                             @NonNull final String username, final String password, final int[] membershipIds, final String userId) {


        // Failures for user create and update reach the caller whatever the request code, unlike
        // the import and export listeners.
        VCCUserUpdateListener vccUserUpdateListener = new VCCUserUpdateListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }


            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                isFallbackOnUnAuthorizedResponseTried = false;
                onUserPassListener.onCallFailed(new HttpError(error));
            }

            @Override
            public void onUserUpdateSuccess(WebResponse webResponse, boolean isNewUser) {
                isFallbackOnUnAuthorizedResponseTried = false;

                try {
                    // The response body must be a JSON object; "id" is read as an int and turned
                    // into a String, and this local userId shadows the parameter of the same name.
                    JSONObject jsonObject = new JSONObject(webResponse.getResponseString());
                    String userId = jsonObject.has("id") ? String.valueOf(jsonObject.getInt("id")) : null;

                    // A new user only counts as a success once the public permission request also
                    // succeeds; the create status code is carried into that step.
                    if (isNewUser) {
                        vccPublicPermissionManager(ipAddress, onUserPassListener, webResponse.getStatusCode(), userId);
                    } else {
                        onUserPassListener.onUserPassSuccess(webResponse.getStatusCode(), userId, isNewUser);
                    }
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccAuthRequest: onUserPassSuccess userId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccAuthRequest: JSONException");
                }
            }

            @Override
            public void onUserUpdateFailed(int statusCode, String errorResponse, boolean isNewUser) {
                // A 400 on creation is checked before the 401 branch, so it goes to
                // onCreateUserBadRequest and is never retried.
                if (isNewUser && statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    isFallbackOnUnAuthorizedResponseTried = false;
                    onUserPassListener.onCreateUserBadRequest(statusCode, isNewUser);
                } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && !isFallbackOnUnAuthorizedResponseTried) {
                    isFallbackOnUnAuthorizedResponseTried = true;
                    String qanToken = getTokenToBeUsed("single_accessToken", onGetUserAccountToken);
                    // The retry repeats every argument, including the request code and the
                    // parameter userId, and only swaps in the single-access token.
                    vccUserCreationAndUpdateTask(qanToken, ipAddress, requestCode, onUserPassListener, fullName, username, password, membershipIds, userId);
                } else {
                    isFallbackOnUnAuthorizedResponseTried = false;
                    onUserPassListener.onUserPassFailed(statusCode, errorResponse, isNewUser);
                }
                // Logged for every branch, including the one that starts the retry.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                        "vccAuthRequest: onUserUpdateFailed Error:%s StatusCode:%s isNewUserCreated:%s",
                        errorResponse, statusCode, isNewUser));

            }


        };


        // CREATE_USER builds a message from full name, username, password and membership ids; any
        // other request code sends only the password.
        VCCMessageParser vccMessageParser = (requestCode == VCCRequest.CREATE_USER) ? new VCCMessageParser(fullName, username, password, membershipIds) : new VCCMessageParser(password);
        // The task gets the "multi_accessToken" entry of the token if present, else the token as
        // given.
        VCCUserCreateAndUpdateTask vccUserCreateAndUpdateTask = new VCCUserCreateAndUpdateTask(xrxService, vccUserUpdateListener, ipAddress, requestCode,
                vccMessageParser, userId, getTokenToBeUsed("multi_accessToken", onGetUserAccountToken));

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "vccUserCreationAndUpdateTask: IpAddress: %s, requestCode: %s", ipAddress, requestCode));

        vccUserCreateAndUpdateTask.execute();

    }

    /**
     * The second step after a new user is created. It passes no access token to the task, leaves
     * the shared retry flag alone, and reports success with currentStatus, the create response's
     * status, rather than the permission response's status.
     */
    private void vccPublicPermissionManager(@NonNull final String ipAddress, @NonNull final OnUserPassListener onUserPassListener, final int currentStatus, final String userId) {


        VCCPermissionUpdateListener vccPermissionUpdateListener = new VCCPermissionUpdateListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }

            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                onUserPassListener.onCallFailed(new HttpError(error));
            }

            @Override
            public void onPermissionUpdateSuccess(WebResponse webResponse) {
                // The new-user flag is always true here, since this step runs only after a
                // creation.
                onUserPassListener.onUserPassSuccess(currentStatus, userId, true);
            }

            @Override
            public void onPermissionUpdateFailed(int statusCode, String errorResponse) {
                onUserPassListener.onUserPassFailed(statusCode, errorResponse, true);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                        "vccPublicPermission: on update permission Error:%s StatusCode:%s",
                        errorResponse, statusCode));
            }
        };
        VCCPublicPermissionTask vccPublicPermissionTask = new VCCPublicPermissionTask(xrxService, vccPermissionUpdateListener, ipAddress);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "vccPublicPermissionTask: IpAddress: %s", ipAddress));
        vccPublicPermissionTask.execute();
    }

    /**
     * Requests an access token for the given credentials and returns it with the same userName and
     * password, so the caller receives all three together.
     */
    public void vccAuthRequest(@NonNull final String ipAddress, @NonNull final OnAuthTokenListener onAuthTokenListener,
                               @NonNull final String userName, @NonNull final String password) {

        VCCAuthTokenListener vccAuthTokenListener = new VCCAuthTokenListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }


            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                onAuthTokenListener.onCallFailed(new HttpError(error));
            }


            @Override
            public void onAuthTokenSuccess(String accessToken) {
                onAuthTokenListener.onAuthTokenSuccess(accessToken, password, userName);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccAuthRequest: onAuthToken retrieved successfully");
            }

            @Override
            public void onAuthTokenFailure(int statusCode, String error) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccAuthRequest: onAuthTokenFailure statusCode:" + statusCode + "reason: " + error);
                onAuthTokenListener.onAuthTokenFailure(statusCode, error);

            }
        };

        // A null or empty password fails at once with 401 and "Auth failure", and no request is
        // sent to the printer.
        if (password == null || password.isEmpty()) {

            onAuthTokenListener.onAuthTokenFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "Auth failure");
        } else {
            VCCMessageParser vccMessageParser = new VCCMessageParser(userName, password);
            VCCAuthTokenTask vccAuthTokenTask = new VCCAuthTokenTask(xrxService, vccAuthTokenListener, ipAddress, vccMessageParser);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                    "vccAuthRequest: Get the access token for admin account"));
            vccAuthTokenTask.execute();
        }
    }

    /**
     * Reports the admin password's minimum and maximum length; the values 8 and 128 are used
     * whenever the printer cannot be asked or the request fails.
     */
    public void vccGetPasswordLength(@NonNull final String ipAddress, @NonNull final OnAdminPasswordLengthListener onAdminPasswordLengthListener, final String onGetUserAccountAccessToken) {

        VCCPasswordLengthListener vccPasswordLengthListener = new VCCPasswordLengthListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }

            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                // A transport failure is reported as the default limits, not as an error, so the
                // caller cannot tell it from a real answer.
                onAdminPasswordLengthListener.passwordLength(8, 128);
            }

            @Override
            public void passwordLength(int minLength, int maxLength) {
                onAdminPasswordLengthListener.passwordLength(minLength, maxLength);
            }
        };
        // Without an access token, the default password length limits are reported.
        if (onGetUserAccountAccessToken == null) {
            onAdminPasswordLengthListener.passwordLength(8, 128);
        } else {
            // The access token is passed as given, with no multi/single token selection.
            VCCGetPasswordLengthTask vccGetPasswordLengthTask = new VCCGetPasswordLengthTask(xrxService, vccPasswordLengthListener, ipAddress, onGetUserAccountAccessToken);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                    "vccAuthRequest: Get the access token for admin account"));
            vccGetPasswordLengthTask.execute();
        }
    }

    /**
     * Looks up the printer's local account matching userName and reports its numeric id and stored
     * username, with the same single 401 retry as the other token-based requests.
     */
    public void vccGetUserAccount(@NonNull final String ipAddress,
                                  @NonNull final OnGetUserAccountListener onGetUserAccountListener, @NonNull final String accessToken, final String userName, final boolean isEC2Firmware) {
        VCCGetLocalAccountListener vccGetLocalAccountListener = new VCCGetLocalAccountListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }


            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                isFallbackOnUnAuthorizedResponseTried = false;
                onGetUserAccountListener.onCallFailed(new HttpError(error));
            }

            @Override
            public void onGetLocalAccountSuccess(WebResponse webResponse) {
                isFallbackOnUnAuthorizedResponseTried = false;
                try {
                    // A successful HTTP reply can still end in failure if no account matches.
                    JSONObject currentUserObject = findUserAccount(webResponse, userName, isEC2Firmware);
                    if (currentUserObject != null) {
                        int id = currentUserObject.getInt("id");
                        // The stored username is reported, which may differ from userName in case
                        // or, on EC2 firmware, be the default admin account.
                        String username = currentUserObject.getString("username");
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getUserAccount: Read user account details from printer");
                        onGetUserAccountListener.onGetUserAccountSuccess(id, username);
                    } else {
                        // No matching account is reported as 404 even though the HTTP call itself
                        // succeeded.
                        onGetUserAccountListener.onGetUserAccountFailed(HttpURLConnection.HTTP_NOT_FOUND);
                    }

                } catch (JSONException e) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getUserAccount: JSONException");
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetLocalAccountFailed(int statusCode) {
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && !isFallbackOnUnAuthorizedResponseTried) {
                    isFallbackOnUnAuthorizedResponseTried = true;
                    String qanToken = getTokenToBeUsed("single_accessToken", accessToken);
                    // The retry keeps userName and isEC2Firmware and swaps in the single-access
                    // token.
                    vccGetUserAccount(ipAddress, onGetUserAccountListener, qanToken, userName, isEC2Firmware);
                } else {
                    isFallbackOnUnAuthorizedResponseTried = false;
                    onGetUserAccountListener.onGetUserAccountFailed(statusCode);
                }
            }
        };
        VCCGetLocalAccountTask vccGetLocalAccountTask = new VCCGetLocalAccountTask(xrxService, vccGetLocalAccountListener, ipAddress,
                getTokenToBeUsed("multi_accessToken", accessToken));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "getUserAccount: IpAddress: %s", ipAddress));
        vccGetLocalAccountTask.execute();

    }

    /**
     * The response body must be a JSON array of account objects; if it is not, the JSONException
     * reaches the caller's catch. Entries without "username" are skipped in both passes, and an
     * exact match anywhere in the list wins over any fallback match. Example: for the list
     * ["bob","Bob"] and username "Bob", the first pass returns the entry at index 1, not "bob" at
     * index 0.
     */
    private JSONObject findUserAccount(WebResponse webResponse, String username, boolean isEC2Firmware) throws JSONException {
        JSONArray listOfUsers = new JSONArray(webResponse.getResponseString());
        //First parse and find the exact match of username
        for (int index = 0; index < listOfUsers.length(); index++) {
            JSONObject currentUserObject = listOfUsers.getJSONObject(index);
            if (currentUserObject.has("username") && currentUserObject.getString("username").equals(username)) {
                return currentUserObject;
            }
        }
        // If not found, EC2 firmware falls back to the default admin account, other firmware to a case-insensitive match
        for (int index = 0; index < listOfUsers.length(); index++) {
            JSONObject currentUserObject = listOfUsers.getJSONObject(index);
            if (currentUserObject.has("username")) {
                String currentUserName = currentUserObject.getString("username");
                // Example: list ["Admin","jo"], username "root". With EC2 firmware the second pass
                // returns "Admin", because the requested name is ignored in that branch; without
                // it, nothing matches and null is returned.
                if (isEC2Firmware) {
                    if (currentUserName.equals(DEFAULT_USERNAME) || currentUserName.equals(DEFAULT_LUI_USERNAME)) {
                        return currentUserObject;
                    }
                } else {
                    if (currentUserName.equalsIgnoreCase(username)) {
                        return currentUserObject;
                    }
                }

            }
        }
        // Also reached for an empty array.
        return null;
    }


    /**
     * Sends a start, stop or status configuration command and reports the "STATUS" string from the
     * JSON reply, together with the command that was sent.
     */
    public void vccGetConfiguration(@NonNull final String ipAddress, @NonNull final OnVCCConfigurationListener onVccConfigurationListener, @NonNull final String VccConfigurationCmd) {
        VCCConfigurationListener configurationListener = new VCCConfigurationListener() {
            @Override
            public void onTaskStart(VCCRequest requestCode) {
            }


            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {

            }

            @Override
            public void onGetConfigurationSuccess(WebResponse webResponse) {
                try {
                    // The reply must be a JSON object with a "STATUS" string; if it is missing,
                    // getString throws and the exception is only logged.
                    JSONObject jsonObject = new JSONObject(webResponse.getResponseString());
                    String status = jsonObject.getString("STATUS");
                    // The command string is passed back so the caller can match the reply to the
                    // command it sent.
                    onVccConfigurationListener.onGetConfigurationSuccess(status, VccConfigurationCmd, webResponse.getStatusCode());
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccGetConfiguration success: Status->" + status);
                } catch (JSONException e) {
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "vccGetConfiguration: JSONException");
                    e.printStackTrace();
                }
            }


            @Override
            public void onGetConfigurationFailed(int resultCode, String errorResponse) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                        "Status code: %s \n errorMessage: %s \n IpAddress %s", resultCode, errorResponse, ipAddress));
                // Failures report the result code and the command, but not errorResponse, which is
                // only logged.
                onVccConfigurationListener.onGetConfigurationFailed(resultCode, VccConfigurationCmd);
            }

        };
        // Converts the command string into the request code that selects the endpoint.
        VCCRequest vCCRequest = getVccConfigurationRequest(VccConfigurationCmd);

        VCCConfigurationRequestTask vccConfigurationRequestTask = new VCCConfigurationRequestTask(xrxService, ipAddress, vCCRequest, configurationListener);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "vccGetUserAccount: IpAddress: %s, vccRequest: %s", ipAddress, vCCRequest));
        vccConfigurationRequestTask.execute();

    }

    @NonNull
    private VCCRequest getVccConfigurationRequest(@NonNull String requestCommand) {
        VCCRequest vCCRequest;
        if (requestCommand.equals(ConfigurationRequestType.START)) {
            vCCRequest = VCCRequest.START_CONFIGURATION_SETUP;
        } else if (requestCommand.equals(ConfigurationRequestType.STOP)) {
            vCCRequest = VCCRequest.STOP_CONFIGURATION_SETUP;
        } else {
            vCCRequest = VCCRequest.CONFIGURATION_STATUS;
        }
        return vCCRequest;
    }

    /**
     * Command strings accepted by vccGetConfiguration.
     */
    @Retention(SOURCE)
    @StringDef({ConfigurationRequestType.START, ConfigurationRequestType.STOP, ConfigurationRequestType.STATUS})
    public @interface ConfigurationRequestType {
        String START = "start";
        String STOP = "stop";
        String STATUS = "status";
    }


    /**
     * Reads the printer's list of auth methods and reduces it to one AuthStatus for the caller.
     */
    public void getAuthMethods(@NonNull final String ipAddress, @NonNull final OnVCCAuthMethod onVCCAuthMethod) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "getAuthMethods: IpAddress: %s", ipAddress));
        VCCGetAuthMethodListener vccGetAuthMethodListener = new VCCGetAuthMethodListener() {
            @Override
            public void onGetAuthMethodSuccess(WebResponse webResponse) {

                Log.i(TAG, "onGetAuthMethodSuccess: ");
                // The id value that selects AUTHENTICATE in the loop below.
                String onUserPresentotherAuthScreen = "2";
                try {
                    JSONArray authmethods = new JSONArray(webResponse.getResponseString());
                    // An empty list means CREATE_NEW_USER.
                    if (authmethods.length() == 0) {
                        onVCCAuthMethod.onGetAuthMethodSuccess(OnVCCAuthMethod.AuthStatus.CREATE_NEW_USER);
                    } else {
                        // Exactly one success callback fires per list. Example: ids ["1","2","3"]
                        // give AUTHENTICATE at i=1 and the loop breaks; ids ["1","3"] go on at i=0
                        // and give ADMIN_ACCOUNT_REQUIRED at i=1, the last index.
                        for (int i = 0; i < authmethods.length(); i++) {
                            String id = authmethods.getJSONObject(i).getString("id");
                            if (id.equals(onUserPresentotherAuthScreen)) {
                                onVCCAuthMethod.onGetAuthMethodSuccess(OnVCCAuthMethod.AuthStatus.AUTHENTICATE);
                                break;
                            } else {
                                // Only the last entry can trigger ADMIN_ACCOUNT_REQUIRED, so the
                                // whole list is checked for a match first.
                                if (authmethods.length() - 1 == i) {
                                    onVCCAuthMethod.onGetAuthMethodSuccess(OnVCCAuthMethod.AuthStatus.ADMIN_ACCOUNT_REQUIRED);
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array, or an entry without a string "id", is
                    // reported as a failure with the response's own status code, even though the
                    // HTTP call succeeded.
                    onVCCAuthMethod.onGetAuthMethodFailed(webResponse.getStatusCode());
                }

            }

            @Override
            public void onGetAuthMethodFailed(int resultCode) {
                Log.i(TAG, "onGetAuthMethodFailed: ");
                onVCCAuthMethod.onGetAuthMethodFailed(resultCode);
            }

            @Override
            public void onTaskStart(VCCRequest requestCode) {
                Log.i(TAG, "onTaskStart: ");
            }

            @Override
            public void onTaskFailed(VCCRequest requestCode, @NonNull XPRError error) {
                Log.i(TAG, "onTaskFailed: ");
                // Transport errors are wrapped in HttpError before they reach the caller.
                onVCCAuthMethod.onCallFailed(new HttpError(error));
            }
        };
        // No access token is passed; the task gets only the service, the listener and the address.
        VCCGetAuthMethodTask vccGetAuthMethodTask = new VCCGetAuthMethodTask(xrxService, vccGetAuthMethodListener, ipAddress);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format(
                "getAuthMethods: IpAddress: %s", ipAddress));
        vccGetAuthMethodTask.execute();

    }


}
