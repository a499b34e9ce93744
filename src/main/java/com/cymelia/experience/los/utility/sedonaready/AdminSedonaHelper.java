/*
 * Drives admin-account work against one printer's VCC endpoints and relays each outcome to an
 * AdminInterface. The work covers authenticating, reading passkey length limits, creating or
 * updating the default user, fetching a user account and exporting all settings. Most flows start
 * with an auth request whose token arrives in onAuthTokenSuccess, where the requestCode fixed at
 * construction picks the follow-up call. Fields set by the entry methods (userName, passKey,
 * adminPasswordModel, savedPassKey, deviceSerialNumber) are read later by the callbacks, so they
 * must be set before the request that needs them. An auth failure can trigger one retry with
 * fallback credentials when the device's system description identifies EC2 firmware.
 */
package com.cymelia.experience.los.utility.sedonaready;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.XrxPrintRest.tasks.VCCRequest;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.OnAdminPasswordLengthListener;
import com.cymelia.experience.interfaces.OnAuthTokenListener;
import com.cymelia.experience.interfaces.OnGetUserAccountListener;
import com.cymelia.experience.interfaces.OnUserPassListener;
import com.cymelia.experience.interfaces.OnVCCAuthMethod;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.los.manager.interfaces.AdminInterface;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.SysDescHelper;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Objects;

public class AdminSedonaHelper implements OnAuthTokenListener, OnUserPassListener, OnGetUserAccountListener,
        OnVCCExportRequestListener, OnVCCAuthMethod, OnAdminPasswordLengthListener {

    private final String TAG = "AdminSedonaHelper";
    private AdminInterface adminInterface;
    private VCCRequestManager mManager;
    private String userName;
    private String passKey;

    /**
     * These are status codes sent to AdminInterface.onAuthFailure alongside HTTP codes. Here 4001
     * is sent when the device requires an admin account or when the auth-method lookup fails with
     * a nonzero code.
     */
    public static int ADMIN_ACCOUNT_REQUIRED_CODE = 4001,
            AUTHENTICATE_REQUIRED_CODE = 4005,
            CREATE_USER_REQUIRED_CODE = 4006;

    private AdminPasswordModel adminPasswordModel;
    /**
     * Chooses the follow-up step in onAuthTokenSuccess and decides whether onUserPassFailed
     * retries. The expected values are the four strings matched in onAuthTokenSuccess.
     */
    private String requestCode;
    private String printerIpAddress;
    /**
     * Passkey of the default account. It is used for the create-user retry after a 400, and it is
     * preferred over the serial number in the AUTHENTICATE flow.
     */
    private String savedPassKey = null;
    private String deviceSerialNumber = null;
    /**
     * Set once the EC2 fallback retry has been sent. Nothing in this class clears it, so every
     * later auth failure on this instance goes straight to onAuthFailure.
     */
    private boolean isFallBackAuthRequest = Boolean.FALSE;



    public AdminSedonaHelper() {

    }

    /**
     * requestCode is fixed here and decides what every later token success does.
     */
    public AdminSedonaHelper(String requestCode, String printerIpAddress,
                             AdminInterface adminInterface) {
        this.requestCode = requestCode;
        this.adminInterface = adminInterface;
        this.printerIpAddress = printerIpAddress;
        mManager = new VCCRequestManager();
    }

    /**
     * The credentials are stored before the token is requested because onAuthTokenFailure reads
     * userName to decide on the fallback and reuses passKey for the retry.
     */
    public void authenticateUser(String userName, String passKey) {
        this.userName = userName;
        this.passKey = passKey;
        mManager.vccAuthRequest(printerIpAddress, this, userName, passKey);

    }

    /**
     * Sends the same request as authenticateUser. The min and max lengths only arrive through
     * passwordLength when requestCode is "get_password_length".
     */
    public void getPasswordLength(String userName, String passKey) {
        this.userName = userName;
        this.passKey = passKey;
        mManager.vccAuthRequest(printerIpAddress, this, userName, passKey);
    }

    /**
     * The model must be stored before authenticating. The "change_password" token success reads
     * its user name, new passkey and user id to send the update.
     */
    public void changePassword(AdminPasswordModel adminPasswordModel) {
        this.adminPasswordModel = adminPasswordModel;
        authenticateUser(adminPasswordModel.getUserName(), adminPasswordModel.getCurrentPKey());
    }

    /**
     * The result arrives in onGetAuthMethodSuccess or onGetAuthMethodFailed. Those callbacks read
     * deviceSerialNumber and savedPassKey, so setDeviceDeviceDetails should come first.
     */
    public void getAuthMethods() {
        mManager.getAuthMethods(printerIpAddress, this);
    }

    public void setDeviceDeviceDetails(String deviceSerialNumber, String savedPassKey){
        this.deviceSerialNumber = deviceSerialNumber;
        this.savedPassKey = savedPassKey;

    }

    /**
     * Sends the create request with no token, passing deviceSerialNumber in the slot where the
     * update request passes the new passkey. Success returns through onUserPassSuccess, and
     * failure through onUserPassFailed or onCreateUserBadRequest.
     */
    public void createUser() {
        mManager.vccUserCreationAndUpdateTask(null, printerIpAddress, VCCRequest.CREATE_USER, this,
                AdminPasswordModel.DEFAULT_FULL_NAME, AdminPasswordModel.DEFAULT_USERNAME, deviceSerialNumber,
                AdminPasswordModel.getDefaultGroup(), null);
    }

    /**
     * The system description is read first because the account request needs to know whether the
     * firmware is EC2.
     */
    public void getUserAccount(final String username, final String authToken){

        SysDescHelper.getInstance().getSysDesc(printerIpAddress, new SysDescListener() {
            @Override
            public void sysDescSuccess(Map<String, String> oidValue) {
                // OID 1.3.6.1.2.1.1.1.0 is the standard SNMP sysDescr. A null map, an empty map
                // and a missing key are all treated as non-EC2.
                if(oidValue != null && oidValue.size()>0 && oidValue.containsKey("1.3.6.1.2.1.1.1.0")) {


                    // fetching the sysdesc OID value
                    String sysDescOIDValue = oidValue.get("1.3.6.1.2.1.1.1.0");

                    // check whether the device runs EC2 firmware before fetching the user account
                    boolean is_ec2Firmware = RemoteConfigWrapper.isEC2SedonaFirmware(sysDescOIDValue);
                    mManager.vccGetUserAccount(printerIpAddress, AdminSedonaHelper.this, authToken, username,
                            is_ec2Firmware);
                }else {
                    // By default it is not EC2 firmware device
                    mManager.vccGetUserAccount(printerIpAddress, AdminSedonaHelper.this, authToken, username,
                            Boolean.FALSE);
                }
            }

            @Override
            public void sysDescFailure(int errorCode) {
                // By default it is not EC2 firmware device
                mManager.vccGetUserAccount(printerIpAddress, AdminSedonaHelper.this, authToken, username,
                        Boolean.FALSE);
            }
        });
    }

    /**
     * "All" names both the export request and its body. The result reaches onExportSettingsSuccess
     * or onExportSettingsFailed.
     */
    public void getDeviceConfigurations(String authToken) {
        mManager.vccExportSettingRequest("All", printerIpAddress, this, VCCXMLManager.getExportSettingRequestBody("All"), authToken);
    }


    @Override
    public void onAuthTokenSuccess(String token, String scopes, String secretKey) {
        // Maps the requestCode string to a case number, and unknown strings keep -1. For example,
        // "get_password_length" gives 2, which sends vccGetPasswordLength with the new token.
        int val = -1;
        switch (requestCode) {
            case "change_password":
                val = 0;
                break;
            case "create_or_update_user":
                val = 1;
                break;
            case "get_password_length":
                val = 2;
                break;
            case "authenticate_user":
                val = 3;
                break;
        }

        // "authenticate_user" maps to 3, which has no case of its own. So it, like any unknown
        // code, takes the default branch.
        switch (val) {
            case 0:
                // requireNonNull throws NullPointerException when the model has no new passkey, so
                // no update request is sent in that case.
                mManager.vccUserCreationAndUpdateTask(token, printerIpAddress, VCCRequest.UPDATE_USER, this,
                        AdminPasswordModel.DEFAULT_FULL_NAME, adminPasswordModel.getUserName(),
                        Objects.requireNonNull(adminPasswordModel.getNewPKey()), AdminPasswordModel.getDefaultGroup(),
                        adminPasswordModel.getUserId());
                break;
            case 1:
                // Uses the user name stored by the last authenticateUser call. After the create
                // retry on a 400, that is the default account name.
                getUserAccount(userName, token);
                break;
            case 2:
                mManager.vccGetPasswordLength(printerIpAddress, this, token);
                break;
            default:
                // Resetting requestCode sends every later token success on this instance to this
                // same branch, and it stops onUserPassFailed from retrying.
                requestCode = "authenticate_user";
                adminInterface.onAuthSuccess(token, scopes, secretKey);
        }
    }



    @Override
    public void onAuthTokenFailure(int code, String message) {
        // The logged line number comes from the top stack frame of a new Throwable, which is this
        // line.
        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Auth token failure");

        // Retries at most once, and never when the failed attempt already used the fallback user
        // name. For example, a failed default-user login on an EC2 device leads to one retry as
        // the fallback user with the same passKey.
        if (isFallBackAuthRequest == Boolean.FALSE &&
                !this.userName.equals(AdminPasswordModel.FALLBACK_SEDONA_USERNAME)){
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Sedona EC2 Fallback authentication");

            // Auth request failed, so fetch the system descriptor to identify whether this is an EC2 firmware device
            SysDescHelper.getInstance().getSysDesc(printerIpAddress, new SysDescListener() {
                @Override
                public void sysDescSuccess(Map<String, String> oidValue) {
                    if(oidValue != null && oidValue.size()>0 && oidValue.containsKey("1.3.6.1.2.1.1.1.0")) {

                        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"SysDesc OID is success.");
                        // fetching the sysdesc OID value
                        String sysDescOIDValue = oidValue.get("1.3.6.1.2.1.1.1.0");

                        // on EC2 firmware retry the auth request with the fallback credentials
                        boolean is_ec2Firmware = RemoteConfigWrapper.isEC2SedonaFirmware(sysDescOIDValue);
                        if (is_ec2Firmware){
                            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"This device is EC2. So Retrying authentication with 'Admin");
                            // Retrying authentication with the fallback credentials
                            authenticateUser(AdminPasswordModel.FALLBACK_SEDONA_USERNAME,passKey);
                            // authenticateUser has already replaced userName with the fallback
                            // name, which by itself blocks a second retry. The flag additionally
                            // blocks one.
                            isFallBackAuthRequest = Boolean.TRUE;
                        }else {
                            // Sending auth failure to user
                            adminInterface.onAuthFailure(code, message);
                            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"This device is not EC2");
                        }
                    }else {
                        // Sending auth failure to user
                        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"reading sys desc is failed. So sending auth failure");
                        adminInterface.onAuthFailure(code, message);
                    }
                }

                @Override
                public void sysDescFailure(int errorCode) {
                    // Sending auth failure to user
                    LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Unable to read sysdescriptor");
                    // Without a description the device cannot be confirmed as EC2, so the original
                    // code and message are reported.
                    adminInterface.onAuthFailure(code, message);
                }
            });
        }else {
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"Send auth failure response to user");

            // Sending auth failure to user
            adminInterface.onAuthFailure(code, message);
        }
    }

    @Override
    public void onCallFailed(HttpError error) {

    }

    @Override
    public void onUserPassSuccess(int code, String userId, boolean isNewUserCreated) {
        // The creation or update result is relayed unchanged.
        adminInterface.onUserCreatedOrUpdated(code, userId,isNewUserCreated);

    }

    /**
     * Checks whether the user already exists by authenticating with the default account
     * @param code
     */
    @Override
    public void onCreateUserBadRequest(final int code, final boolean isNewUserCreated) {
        // authenticate with the default account
        mManager.vccAuthRequest(printerIpAddress, new OnAuthTokenListener() {
            @Override
            public void onAuthTokenSuccess(String token, String scopes, String secretKey) {
                // after authentication hit get user account
                mManager.vccGetUserAccount(printerIpAddress,
                        new OnGetUserAccountListener() {
                            @Override
                            public void onGetUserAccountSuccess(int userId, String userData) {
                                // An existing account found this way is reported as 201 with its
                                // id, the same as a successful creation.
                                adminInterface.onUserCreatedOrUpdated(201,
                                        String.valueOf(userId),isNewUserCreated);

                            }

                            @Override
                            public void onGetUserAccountFailed(int errorResponse) {
                                // Every failure inside this existence check is reported as 400.
                                // The auth message or error detail is passed along where one is
                                // available.
                                adminInterface.onUserCreateOrUpdateFailed(400,
                                        "", isNewUserCreated);
                            }

                            @Override
                            public void onCallFailed(HttpError error) {
                                adminInterface.onUserCreateOrUpdateFailed(400,
                                        "", isNewUserCreated);
                            }
                        }, token, secretKey,Boolean.FALSE);

            }

            @Override
            public void onAuthTokenFailure(int code, String message) {
                adminInterface.onUserCreateOrUpdateFailed(400,
                        message, isNewUserCreated);
            }

            @Override
            public void onCallFailed(HttpError error) {
                adminInterface.onUserCreateOrUpdateFailed(400,
                        error.getDetail(), isNewUserCreated);

            }
        }, AdminPasswordModel.DEFAULT_USERNAME, savedPassKey);

    }

    @Override
    public void onUserPassFailed(int code, String message, boolean isNewUserCreated) {

        // Only the create-or-update flow retries. A 400 sends a new auth as the default user with
        // savedPassKey, and because requestCode is unchanged, the resulting token goes to
        // getUserAccount for that user.
        if (this.requestCode.equals("create_or_update_user")) {
            if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
                // Retrying authentication with the default account
                authenticateUser(AdminPasswordModel.DEFAULT_USERNAME, this.savedPassKey);
            } else {
                adminInterface.onUserCreateOrUpdateFailed(code, message, isNewUserCreated);
            }
        } else {
            adminInterface.onUserCreateOrUpdateFailed(code, message, isNewUserCreated);
        }
    }

    @Override
    public void onGetUserAccountSuccess(int code, String userData) {
        adminInterface.onGetUserAccountSuccess(code, userData);

    }

    @Override
    public void onGetUserAccountFailed(int errorCode) {
        adminInterface.onGetUserAccountFailed(errorCode);
    }

    @Override
    public void onExportSettingsSuccess(Object o) {
        adminInterface.onGetConfigurationSuccess(o);
    }

    @Override
    public void onExportSettingsFailed(int code, String message) {
        adminInterface.onGetConfigurationFailed(code, message);
    }

    /**
     * Compares the title with localized menu names. The Wi-Fi entry is matched as two resource
     * strings joined by one space, for example "Wi-Fi" and "Setup" give "Wi-Fi Setup".
     */
    public boolean isDeviceSettingsMenuEnabled(Context context, String title) {

        if (title != null && context != null) {
            if (title.equals(context.getString(R.string.SDE_WIFI_2).concat(" ").concat(context.getString(R.string.SETUP)))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_ABOUT))) {
                return true;
            }
            if (title.equals(context.getString(R.string.SDE_GENERAL_SETTINGS))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_LANGUAGE))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_DATE_TIME))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_MEASUREMENTS))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_SOUND))) {
                return true;
            }

            if (title.equals(context.getString(R.string.SDE_POWER_SAVER))) {
                return true;
            }
            if (title.equals(context.getString(R.string.SDE_APP_SETTINGS))) {
                return true;
            }
            if (title.equals(context.getString(R.string.SDE_FAX))) {
                return true;
            }
            if (title.equals(context.getString(R.string.SDE_SECURITY))) {
                return true;
            }
            if (title.equals(context.getString(R.string.SDE_ADMIN_PASSWORD))) {

            }

        }
        return true;
    }

    @Override
    public void onGetAuthMethodSuccess(OnVCCAuthMethod.AuthStatus authStatus) {
        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"AuthMethod - onGetAuthMethodSuccess");
        // Any AuthStatus other than these three produces no callback.
        if (authStatus == AuthStatus.CREATE_NEW_USER) {
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"AuthMethod-> Create user workflow");
            createUser();
        } else if (authStatus == AuthStatus.AUTHENTICATE) {
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"AuthMethod-> Authenticate user workflow");
            // use the saved passkey, or the device serial number if none is saved
            String passkey = TextUtils.isEmpty(savedPassKey) ? deviceSerialNumber : savedPassKey;
            authenticateUser(AdminPasswordModel.DEFAULT_USERNAME, passkey);

        } else if (authStatus == AuthStatus.ADMIN_ACCOUNT_REQUIRED) {
            LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"AuthMethod-> Admin account required Workflow");
            // the parent handles the admin-account-required case
            adminInterface.onAuthFailure(AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE, "");
        }
    }

    @Override
    public void onGetAuthMethodFailed(int errorCode) {
        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"AuthMethod-> Auth method failed to get response");
        // Code 0 is passed through as 0. Any other code is reported as
        // ADMIN_ACCOUNT_REQUIRED_CODE, so the parent handles it the same way as that status.
        if (errorCode == 0) {
            //call failed
            adminInterface.onAuthFailure(errorCode, "");
        } else {
            adminInterface.onAuthFailure(AdminSedonaHelper.ADMIN_ACCOUNT_REQUIRED_CODE, "");
        }
    }

    @Override
    public void passwordLength(int min, int max) {
        LogUtils.log(TAG,(new Throwable()).getStackTrace()[0].getLineNumber(),"passwordLength-> min_length: " +min+ "max_length: "+max);
        // Forwards the allowed passkey length range from the "get_password_length" flow unchanged.
        adminInterface.onGetPasswordLength(min, max);
    }
}
