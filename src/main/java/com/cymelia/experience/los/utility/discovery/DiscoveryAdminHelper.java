package com.cymelia.experience.los.utility.discovery;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.DIWResponseListener;
import com.cymelia.experience.los.manager.interfaces.AdminInterface;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SnmpGetExecutor;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.net.HttpURLConnection;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Handler to process the responses received while change admin password
 */
public class DiscoveryAdminHelper implements DIWResponseListener {
    /**
     * Identifier tag for the serial number read. responseListener compares against it to send the
     * reply on to password validation.
     */
    private static final String TARGET_SERIAL_NUMBER = "serial_number";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    private static final String TAG = "DISCOVERY_ADMIN_HELPER";
    private final Context context;
    private final String ipAddress;
    private final AdminInterface adminInterface;
    private final LocalDeviceEntity localDeviceEntity;
    private AdminPasswordModel adminPasswordModel;
    /**
     * Picks which adminInterface callbacks a DIW reply goes to. It is set before each request, and
     * the last value set applies to any reply that arrives later.
     */
    private RequestType requestType;

    public DiscoveryAdminHelper(Context context, String ipAddress,
            AdminInterface adminInterface, LocalDeviceEntity localDeviceEntity) {
        this.context = context;
        this.ipAddress = ipAddress;
        this.adminInterface = adminInterface;
        this.localDeviceEntity = localDeviceEntity;
    }

    // Check if we already have the user credentials.
    private boolean hasCachedUserCredentials(Context context) {
        return SecureVaultUtil.getInstance().cachedPasswordAvailable(context, localDeviceEntity);
    }

    /**
     * Triggers the snmpSetWrapper to asynchronously communicate
     * with the printer to change the admin password from the current one to the new one.
     */
    public void changeAdminPassword(AdminPasswordModel model, String localCredentials) {
        // With no address the call returns without any callback to adminInterface.
        if (ipAddress == null) {
            return;
        }
        // Set even though the reply to this request comes through setResponseListener, not through
        // onDIWWebserviceSuccess.
        this.requestType = RequestType.CHANGE_PASSWORD;
        this.adminPasswordModel = model;
        try {
            // Required attributes for updating a user in printer.
            VariableBinding userIndex = new VariableBinding(
                    new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"), new Integer32(14));
            // The new password goes through SnmpSetWrapper.getOIDValuePair with the ...5.2.1.7
            // prefix. The current password is bound as plain text under ...5.2.1.7.1.
            VariableBinding userPassword = new VariableBinding(
                                new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
                                    new OctetString(SnmpSetWrapper
                                            .getOIDValuePair("1.3.6.1.4.1.253.8.53.5.2.1.7", model.getNewPKey()))
                    // Updated password
            );
            VariableBinding oldPassword = new VariableBinding(
                    new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
                    new OctetString(model.getCurrentPKey())); //Current password

            // Bindings are added in this order: user index, new password, current password.
            PDU pdu = new PDU();
            pdu.add(userIndex);
            pdu.add(userPassword);
            pdu.add(oldPassword);

            // "change_password" is the module id that setResponseListener checks to report an
            // update result instead of an authentication result.
            SnmpSetWrapper request = new SnmpSetWrapper("change_password",
                    ipAddress, localCredentials, setResponseListener, pdu);
            request.execute();
        } catch (NullPointerException e) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Exception Discovery change password");
            e.printStackTrace();
        }
    }

    // Checks if password is non-empty and not the default community string.
    private boolean hasValidPassword(String password) {
        // The comparison ignores case, so "PRIVATE" is rejected too. Null and empty strings are
        // also rejected.
        return (!TextUtils.isEmpty(password)) && (!password.equalsIgnoreCase("private"));
    }

    /**
     * Handles password validation.
     */
    public void authenticateUser(String pKey) {
        // Set before validating so the DIW reply is reported through onAuthSuccess or
        // onAuthFailure.
        requestType = RequestType.VALIDATE_PASSWORD;
        validatePassword(pKey);
    }

    /**
     * Validates given password, If the password is not available
     * uses cached user password, if not available uses
     * serial number as password
     * password validation uses DIW service
     */
    private void validatePassword(String prinomKey) {
        // The fallback order is the given key, then the cached device key, then the serial number.
        // Each fallback calls validatePassword again, so a fallback value that is empty or
        // "private" moves on to the next source.
        if (hasValidPassword(prinomKey)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Trying to validate the current password.");
            new DiscoveryDIWWebService(this, ipAddress, prinomKey, DiscoveryDIWWebService.DIW_SETTING_CONFIGURATION_PROFILE).execute();
        } else if (hasCachedUserCredentials(context)) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Trying to validate the cached password.");
            validatePassword(SecureVaultUtil.getInstance(). getDevicePKey(context, localDeviceEntity.getDeviceID()));
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Trying to validate serial number as password.");
            validatePasswordWithSerialNumber();
        }
    }

    //Method to Validate password with Serial Number
    private void validatePasswordWithSerialNumber() {
        // The stored serial is preferred. The device is queried over SNMP only when there is no
        // entity or its serial is empty.
        if (localDeviceEntity == null || TextUtils.isEmpty(localDeviceEntity.getSerialNumber())) {
            getSerialNumber();
        } else {
            validatePassword(localDeviceEntity.getSerialNumber());
        }
    }

    /**
     * SNMP request to get serial number for validate password,
     */
    private void getSerialNumber() {
        SnmpGetExecutor serialNumberExecutor =
                new SnmpGetExecutor(responseListener);
        // The reply arrives in responseListener, which passes the serial back into
        // validatePassword.
        serialNumberExecutor.execute(TARGET_SERIAL_NUMBER, ipAddress, TARGET_SERIAL_OID);
    }

    /**
     * Reports the DIW response as authentication or password change result
     */
    @Override
    public void onDIWWebserviceSuccess(int statusCode, String prinomKey) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"onDIWWebserviceSuccess: RequestType: "+requestType);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"onDIWWebserviceSuccess: ResponseCode: "+statusCode);
        // 401 and every non-2xx code count as failures, and 2xx counts as success. The 400 that
        // DiscoveryDIWWebService reports after timeouts or exceptions lands in the last branch.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (requestType == RequestType.VALIDATE_PASSWORD) {
                adminInterface.onAuthFailure(statusCode, "AUTH_ERROR");
            } else if (requestType == RequestType.CHANGE_PASSWORD) {
                adminInterface.onUserCreateOrUpdateFailed(statusCode, null, false);
            }
        } else if (statusCode >= 200 && statusCode < 300) {
            if (requestType == RequestType.VALIDATE_PASSWORD) {
                // A fixed access token string is reported. prinomKey is the key the device
                // accepted, which may be the cached key or the serial number rather than the one
                // the user entered.
                adminInterface.onAuthSuccess("DEFAULT_ACCESS_TOKEN", prinomKey, null);
            } else if (requestType == RequestType.CHANGE_PASSWORD) {
                adminInterface.onUserCreatedOrUpdated(statusCode,"1", false);
            }
        } else {
            if (requestType == RequestType.VALIDATE_PASSWORD) {
                adminInterface.onAuthFailure(statusCode,"AUTH_ERROR");
            } else if (requestType == RequestType.CHANGE_PASSWORD) {
                adminInterface.onUserCreateOrUpdateFailed(200, null, false);
            }
        }
    }

    /**
     * for SNMP SET request (change password) response check
     */
    SnmpSetWrapper.SnmpSetResponseListener setResponseListener =
            new SnmpSetWrapper.SnmpSetResponseListener() {
                @Override
                public void onSetSNMPRequestSuccess(String moduleIdentifier) {
                    // This class only sends "change_password". Any other module id is reported as
                    // an authentication success with the new key from adminPasswordModel, or null
                    // without a model.
                    if (moduleIdentifier.equals("change_password")) {
                        adminInterface.onUserCreatedOrUpdated(200,"1", false);
                    } else {
                        adminInterface.onAuthSuccess(null, adminPasswordModel != null
                                ? adminPasswordModel.getNewPKey() : null, null);
                    }
                }
                @Override
                public void onSetSNMPRequestFailed(String moduleIdentifer, int snmpErrorCode) {
                    // With no adminInterface, failures are dropped.
                    if (adminInterface != null) {
                        if (moduleIdentifer.equals("change_password")) {
                            adminInterface.onUserCreateOrUpdateFailed(200, null, false);
                        } else {
                            adminInterface.onAuthFailure(snmpErrorCode, moduleIdentifer);
                        }
                    }
                }
            };

    /**
     * SNMP Get response check
     */
    SnmpGetExecutor.SnmpGetResponseListener responseListener =
            new SnmpGetExecutor.SnmpGetResponseListener() {
                @Override
                public void onGetSNMPRequestSuccess(String identifier,
                        Map<String, String> snmpGetResponses) {
                    // An empty or null map, a non-serial identifier, or a failed request all end
                    // in onAuthFailure with 401.
                    if (!MapUtils.isEmpty(snmpGetResponses)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Response received for " + identifier);
                        //If current identifier is for serial number fetch then serial number is validated as password
                        if (identifier.equals(TARGET_SERIAL_NUMBER)) {
                            // If the reply lacks TARGET_SERIAL_OID this is null, and
                            // validatePassword runs through its fallbacks again.
                            String serialNumber = snmpGetResponses.get(TARGET_SERIAL_OID);
                            validatePassword(serialNumber);
                        } else {
                            if (adminInterface != null) {
                                adminInterface.onAuthFailure(401, "Auth failure");
                            }
                        }
                    } else {
                        if (adminInterface != null) {
                            adminInterface.onAuthFailure(401, "Auth failure");
                        }
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Empty response list for " + identifier);
                    }
                }
                @Override
                public void onGetSNMPRequestFailed(String identifier, int errorCode) {
                    if (adminInterface != null) {
                        adminInterface.onAuthFailure(401, "");
                    }
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Get response failed for " + identifier);
                }
            };


    /**
     * To check if the menu is enabled or disabled.
     */
    public boolean isDeviceSettingsMenuEnabled(Context context, String key) {
        // Every branch returns true, and so does a null key or context.
        if (key != null && context != null) {
            if (key.equals(context.getString(R.string.SDE_WIFI_2).concat(" ")
                            .concat(context.getString(R.string.SETUP)))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_ABOUT))) {
                 return true;
            } else if (key.equals(context.getString(R.string.SDE_GENERAL_SETTINGS))) {
                 return true;
            } else if (key.equals(context.getString(R.string.SDE_LANGUAGE))) {
                 return  true;
            } else if (key.equals(context.getString(R.string.SDE_DATE_TIME))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_MEASUREMENTS))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_SOUND))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_POWER_SAVER))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_APP_SETTINGS))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_FAX))) {
                return true;
            } else if (key.equals(context.getString(R.string.SDE_SECURITY))) {
                return  true;
            } else if (key.equals(context.getString(R.string.SDE_ADMIN_PASSWORD))) {
            }
        }
        return true;
    }

    private enum RequestType {
        CHANGE_PASSWORD,
        VALIDATE_PASSWORD
    }
}
