/*
 * Talks to a device over SNMP to validate an admin credential and to change the admin password,
 * and reports each outcome through AdminInterface. Validation is a chain of callbacks.
 * validatePassword stores its inputs in fields, reads the serial number if the device entity lacks
 * one, then reads the time format. It writes that value back with a chosen credential, and success
 * of that write counts as authentication and may cache the credential. A password change sends one
 * SNMP set and, on failure, retries once after a pause, possibly switching to the "private"
 * community. Callbacks read the fields set by the entry calls, so starting a second flow on the
 * same instance overwrites what the first flow's callbacks will see.
 */
package com.cymelia.experience.los.utility.nextwave;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.R;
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
 * This class is responsible to provide passkey implementation related feature for next wave printers
 */

public class NextWaveAdminHelper {
    private Context context;
    private String password;
    private AdminPasswordModel adminPasswordModel;

    private LocalDeviceEntity localDevice;
    private String deviceSerialNumber;
    private String ipAddress;
    /**
     * SNMP community used for validation sets and for password-change retries. It starts as
     * "private" and is overwritten by changeAdminPassword and validatePassword.
     */
    private String communityString = "private";
    private AdminInterface adminInterface;
    /**
     * Set on the first failed change and never cleared in this class, so one instance retries a
     * password change at most once in its lifetime.
     */
    private boolean retryExecutedForChangePassword = Boolean.FALSE;

    public static final String TAG = "NEXTWAVE_PASSKEY_HELPER";
    private final static String TARGET_SERIAL_NUMBER = "serial_number";
    public final static String TARGET_TIME_FORMAT = "target_time_format";
    private static final String TARGET_SERIAL_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    private SnmpGetExecutor OIDReadExecutor;
    private String requestCode;

    /**
     * Time-format value written back by setTimeFormat. On a fresh instance it stays 1 when the
     * device reply does not parse as an integer.
     */
    private int timeFormatFromPrinter = 1;

    /**
     * Leaves ipAddress null, so changeAdminPassword and setTimeFormat return at once on an
     * instance built this way.
     */
    public NextWaveAdminHelper() {
    }

    public NextWaveAdminHelper(String ipAddress, AdminInterface adminInterface) {
        this.ipAddress = ipAddress;
        this.adminInterface = adminInterface;
    }

    public void changeAdminPassword(AdminPasswordModel adminPasswordModel, String currentCommunityString) {
        if (ipAddress == null) {
            return;
        }
        // The model and community are kept so that retryAdminPasswordChange can resend after a
        // failure.
        this.adminPasswordModel = adminPasswordModel;
        this.communityString = currentCommunityString;

        createSnmpCommunityAndSentRequest(adminPasswordModel, currentCommunityString);

    }

    /**
     * The binding order is fixed: an Integer32 value, then an OctetString built by
     * SnmpSetWrapper.getOIDValuePair from the new key, then the current key. setTimeFormat uses
     * the same three-binding shape with different values.
     */
    private void createSnmpCommunityAndSentRequest(AdminPasswordModel passwordModel, String currentCommunityString) {
        VariableBinding vb1 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
                new Integer32(14));
        VariableBinding vb2 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
                new OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.5.2.1.7",
                        passwordModel.getNewPKey())));
        VariableBinding vb3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
                new OctetString(passwordModel.getCurrentPKey()));

        PDU pdu = new PDU();

        pdu.add(vb1);
        pdu.add(vb2);
        pdu.add(vb3);

        // setResponseListener checks the "change_password" tag to pick the password-change branch.
        SnmpSetWrapper set = new SnmpSetWrapper("change_password", ipAddress, currentCommunityString, setResponseListener, pdu);
        set.executeWithLongCommunityTimeout();
    }

    /**
     * A successful change is reported with status 200. Any other tag reports an authentication
     * success carrying the new key, or null when no model is stored.
     */
    SnmpSetWrapper.SnmpSetResponseListener setResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String target) {
            if (target.equals("change_password")) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "snmp sent request success for admin password change");
                adminInterface.onUserCreatedOrUpdated(200, "1", false);
            } else {
                adminInterface.onAuthSuccess(null,
                        adminPasswordModel != null ? adminPasswordModel.getNewPKey() : null,
                        null);
            }
        }

        @Override
        public void onSetSNMPRequestFailed(String target, int errorStatus) {
            if (adminInterface != null) {
                if (target.equals("change_password")) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "snmp sent request failed for admin password change");
                    // The first failure triggers one retry. A failure after that is reported as
                    // failed with status 200 and no message.
                    if (retryExecutedForChangePassword) {
                        if (adminInterface != null) {
                            adminInterface.onUserCreateOrUpdateFailed(200, null, false);
                        }
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Retrying admin password change");
                        // The flag is set before the retry call, so a failure of the retry itself
                        // ends up in the reporting branch.
                        retryExecutedForChangePassword = Boolean.TRUE;
                        retryAdminPasswordChange();
                    }
                } else {
                    adminInterface.onAuthFailure(errorStatus, target);
                }
            }
        }
    };

    private void retryAdminPasswordChange() {
        try {
            // Blocks the thread that delivered the failure callback for five seconds before
            // resending.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // This runs in finally, so the resend still goes out when the sleep is interrupted,
            // before the RuntimeException propagates.
            if (communityString != null && adminPasswordModel != null) {
                // If the stored community is not "private" and equals the current key, the retry
                // switches to the "private" community. It uses a model built from the user id,
                // with the confirm key in the other three arguments. For example, community "k1",
                // current key "k1" and confirm key "k2" resend with community "private" and a
                // model made from "k2". Otherwise the same model and community are resent.
                if (!communityString.equals("private") && this.communityString.equals(adminPasswordModel.getCurrentPKey())) {
                    AdminPasswordModel newPasswordModel = new AdminPasswordModel(adminPasswordModel.getUserId(),
                            adminPasswordModel.getConfirmPKey(),
                            adminPasswordModel.getConfirmPKey(),
                            adminPasswordModel.getConfirmPKey());
                    createSnmpCommunityAndSentRequest(newPasswordModel, "private");
                } else {
                    createSnmpCommunityAndSentRequest(adminPasswordModel, communityString);
                }
            } else {
                // With no stored community or model there is nothing to resend, so the change is
                // reported as failed.
                if (adminInterface != null) {
                    adminInterface.onUserCreateOrUpdateFailed(200, null, false);
                }
            }
        }
    }

    /**
     * Every argument is stored in a field, because the later SNMP callbacks read them from there
     * instead of receiving them.
     */
    public void validatePassword(Context context, LocalDeviceEntity localDevice, String currentCommunityString, String password, String requestType) {
        this.context = context;
        this.localDevice = localDevice;
        this.communityString = currentCommunityString;
        this.password = password;
        this.requestCode = requestType;

        // A known serial number skips the serial read and goes straight to the time-format read.
        if (localDevice != null && localDevice.getSerialNumber() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Validate password with serial number flow");
            deviceSerialNumber = localDevice.getSerialNumber();
                getTimeFormat();
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Validate password with out serial number flow");
            getSerialNumber();
        }
    }

    public void getTimeFormat() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to load time format");
        OIDReadExecutor = new SnmpGetExecutor(responseListener);
        OIDReadExecutor.execute(TARGET_TIME_FORMAT, ipAddress, "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45");
    }

    private  boolean hasCachedUserCredentials(Context context) {
        return SecureVaultUtil.getInstance().cachedPasswordAvailable(context, localDevice);
    }

    /**
     * Rejects null, empty, and "private" in any letter case, so "PRIVATE" falls through to the
     * cached key or the serial number.
     */
    private boolean hasValidPassword(String password) {
        return !TextUtils.isEmpty(password) && !password.equalsIgnoreCase("private");
    }

    /**
     * Drives validation. The serial reply leads to the time-format read, and the time-format reply
     * leads to the set that tests the credential.
     */
    SnmpGetExecutor.SnmpGetResponseListener responseListener = new SnmpGetExecutor.SnmpGetResponseListener() {
        @Override
        public void onGetSNMPRequestSuccess(String target, Map<String, String> resultMap) {
            if (!MapUtils.isEmpty(resultMap)) {

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Response received for " + target);

                if (target.equals(TARGET_SERIAL_NUMBER)) {
                    // If the reply lacks this OID, the serial is stored as null and the flow still
                    // goes on to the time-format read.
                    deviceSerialNumber = resultMap.get(TARGET_SERIAL_OID);
                    getTimeFormat();
                } else if (target.equals(TARGET_TIME_FORMAT)
                        && resultMap.containsKey("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45")) {
                    try {
                        // A parse failure is only logged, and the last stored value is used. For
                        // example, "2" gives 2, but "abc" leaves 1 on a fresh instance.
                        timeFormatFromPrinter = Integer.parseInt(resultMap.get("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on onGetSNMPRequestSuccess: " + e.getMessage());
                    }
                    // The credential is chosen in order: the typed password unless it is empty or
                    // "private", then the key cached in SecureVaultUtil for this device, then the
                    // serial number.
                    if (hasValidPassword(password)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to validate the password provided by user.");
                        setTimeFormat(timeFormatFromPrinter, password);
                    } else if (hasCachedUserCredentials(context)) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to validate the cached password.");
                        String secureKey = SecureVaultUtil.getInstance()
                                .getDevicePKey(context, localDevice.getDeviceID());
                        setTimeFormat(timeFormatFromPrinter, secureKey);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to validate the password with serial number.");
                        setTimeFormat(timeFormatFromPrinter, deviceSerialNumber);
                    }
                } else {
                    // A reply for another tag, or a time-format reply without its OID, is treated
                    // as an authentication failure with 401.
                    if (adminInterface != null) {
                        adminInterface.onAuthFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "Auth failure");
                    }
                }
            } else {
                if (adminInterface != null) {
                    adminInterface.onAuthFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "Auth failure");
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Empty response list for " + target);
            }
        }

        @Override
        public void onGetSNMPRequestFailed(String target, int status) {
            // Any get failure, for either tag, is reported as 401 with an empty message, and the
            // SNMP status is not passed on.
            if (adminInterface != null) {
                adminInterface.onAuthFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "");
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Get response failed for " + target);
        }
    };

    /**
     * A successful time-format set is what counts as successful authentication.
     */
    SnmpSetWrapper.SnmpSetResponseListener setTimeFormatResponseListener = new SnmpSetWrapper.SnmpSetResponseListener() {
        @Override
        public void onSetSNMPRequestSuccess(String target) {
            if (adminInterface != null) {
                // Caches a credential unless the stored community equals the serial number. The
                // value cached is the password field, or the serial number when the password is
                // empty, which is not necessarily the key that was sent in the set.
                if (communityString != null && !communityString.equals(deviceSerialNumber)) {
                    SecureVaultUtil.getInstance().setDevicePKey(context, SecureVaultUtil.getSecureKey(localDevice),
                            TextUtils.isEmpty(password) ? deviceSerialNumber : password);
                }
                // requestCode comes from validatePassword and must be non-null, because a switch
                // on a null String throws NullPointerException. Unknown values take the
                // authentication branch.
                switch (requestCode) {
                    case "create_or_update_user":
                        adminInterface.onUserCreatedOrUpdated(201, "1", false);
                        break;
                    case "authenticate_user":
                    default:
                        adminInterface.onAuthSuccess("DEFAULT_ACCESS_TOKEN", password, null);
                        break;
                }
            }
        }

        @Override
        public void onSetSNMPRequestFailed(String target, int errorStatus) {
            if (adminInterface != null) {
                // Any set failure is reported as 401 "AUTH_ERROR", whatever the SNMP error status
                // was.
                adminInterface.onAuthFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "AUTH_ERROR");
            }
        }
    };


    /**
     * The communityString parameter shadows the field. The parameter goes into the third binding,
     * while the SNMP request itself uses this.communityString. In the validation flow, the value
     * written is the one just read from the device.
     */
    public void setTimeFormat(int timeFormat, String communityString) {
        if (ipAddress == null) {
            return;
        }
        VariableBinding vb1 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.2.1"),
                new Integer32(2325));
        VariableBinding vb2 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1"),
                new OctetString(SnmpSetWrapper.getOIDValuePair("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45", String.valueOf(timeFormat))));
        VariableBinding vb3 = new VariableBinding(new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1"),
                new OctetString(communityString));

        PDU pdu = new PDU();

        pdu.add(vb1);
        pdu.add(vb2);
        pdu.add(vb3);

        SnmpSetWrapper set = new SnmpSetWrapper(TARGET_TIME_FORMAT, ipAddress, this.communityString,
                setTimeFormatResponseListener, pdu);
        set.execute();
    }

    /**
     * The reply arrives in responseListener under TARGET_SERIAL_NUMBER, which stores the serial
     * and then reads the time format.
     */
    private void getSerialNumber() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Trying to fetch serial number");
        new SnmpGetExecutor(responseListener).execute(TARGET_SERIAL_NUMBER, ipAddress, TARGET_SERIAL_OID);
    }

    /**
     * Every branch returns true, including null context or text, so the result never depends on
     * the menu text.
     */
    public boolean isDeviceSettingsMenuEnabled(Context context, String enabledMenuItemText) {
        if (enabledMenuItemText != null && context != null) {
            if (enabledMenuItemText.equals(context.getString(R.string.SDE_WIFI_2).concat(" ").concat(context.getString(R.string.SETUP)))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_ABOUT))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_GENERAL_SETTINGS))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_LANGUAGE))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_DATE_TIME))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_MEASUREMENTS))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_SOUND))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_POWER_SAVER))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_APP_SETTINGS))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_FAX))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_SECURITY))) {
                return true;
            } else if (enabledMenuItemText.equals(context.getString(R.string.SDE_ADMIN_PASSWORD))) {
                return true;
            } else {
                return  true;
            }
        }
        return true;
    }
}
