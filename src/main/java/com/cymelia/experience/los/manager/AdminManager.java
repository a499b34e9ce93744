/*
 * Routes admin-account operations to a per-family helper, chosen by comparing the level-of-service
 * class string against fixed literals. Those operations are authentication, password change,
 * password length, user account, community string and device-settings menu checks. The class also
 * acts as the callback target that each helper reports back to. Every callback is forwarded to the
 * LOSResponseListener, tagged with the current requestCode. Most operations need the five-argument
 * constructor, because the one-argument form leaves context, ipAddress, requestCode and the
 * listener null. The switches throw NullPointerException if the class string is null, and do
 * nothing for a class none of them names.
 */
package com.cymelia.experience.los.manager;

import android.content.Context;

import com.cymelia.experience.los.manager.interfaces.AdminInterface;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryAdminHelper;
import com.cymelia.experience.los.utility.discovery.DiscoveryCommunityStringHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveAdminHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveCommunityStringHelper;
import com.cymelia.experience.los.utility.sedonaready.AdminSedonaHelper;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

public class AdminManager implements AdminInterface {
    public static final String TAG = "ADMIN_MANAGER";
    private final String levelOfServiceClass;
    private LOSResponseListener losResponseListener;
    /**
     * Set only by createUserOrValidatePassword, and read by onAuthFailure to clear stored device
     * information.
     */
    private LocalDeviceEntity localDevice;
    private String ipAddress;
    /**
     * Sent back as the first argument of every listener call; onAuthSuccess overwrites it, so
     * later callbacks on the same instance report "authenticate_user".
     */
    private String requestCode;
    private Context context;

    public AdminManager(Context context, String requestCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.context = context;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    /**
     * Leaves context and the listener null, so this form only suits the methods that do not call
     * back, such as isDeviceSettingsMenuEnabled, which takes its own context, and the two boolean
     * checks.
     */
    public AdminManager(String levelOfServiceClass) {
        this.levelOfServiceClass = levelOfServiceClass;
    }


    /**
     * Requires the context field and a non-null device, because the stored device key is looked up
     * before branching.
     */
    public void createUserOrValidatePassword(String userName, String password, LocalDeviceEntity localDeviceEntity, String lmSystemWebResponse) {
        this.localDevice = localDeviceEntity;
        String ukey = SecureVaultUtil
                .getInstance()
                .getDeviceUKey(context, this.localDevice.getDeviceID());
        switch (levelOfServiceClass) {
            // For this family and the two below, the looked-up key is passed as authenticateUser's
            // userName, and the userName argument here is ignored.
            case "Discovery XEA-Ready":
                // Discovery only validates the PIN.
                authenticateUser(ukey, password, localDeviceEntity, lmSystemWebResponse);
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                authenticateUser(ukey, password, localDeviceEntity, lmSystemWebResponse);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                // Only this branch uses userName; it starts by fetching the device's auth methods,
                // and the result comes back through the callbacks tagged with the constructor's
                // requestCode.
                AdminSedonaHelper adminHelper = new AdminSedonaHelper(requestCode, ipAddress, this);
                adminHelper.setDeviceDeviceDetails(userName, password);
                adminHelper.getAuthMethods();
                break;
        }
    }

    public void changePassword(AdminPasswordModel adminPasswordModel, String lmSystemWebResponse) {

        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                new DiscoveryAdminHelper(context, ipAddress, this, null).changeAdminPassword(adminPasswordModel, lmSystemWebResponse);
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveAdminHelper(ipAddress, this).changeAdminPassword(adminPasswordModel, lmSystemWebResponse);
                break;

            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new AdminSedonaHelper("change_password", ipAddress, this).changePassword(adminPasswordModel);
                break;

            // Unlisted classes still reach the listener, as a success with status 200, a null
            // response and isPinValid false, so callers do not wait for a reply that never comes.
            default:
                // admin pin not supported
                onUserCreatedOrUpdated(200, null, false);
                break;
        }
    }

    public void authenticateUser(String userName, String password, LocalDeviceEntity localDevice, String lmSystemWebResponse) {
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authenticate user - Discovery");
                // Only the password is used here; this helper also receives the device, so it can
                // act on that device's data.
                new DiscoveryAdminHelper(context, ipAddress, this, localDevice).authenticateUser(password);
                break;

            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authenticate user - NextWave");
                // The NextWave helper also gets the raw system web response, the context and the
                // device, along with its own request tag.
                new NextWaveAdminHelper(ipAddress, this).validatePassword(context, localDevice, lmSystemWebResponse, password, "authenticate_user");
                break;

            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authenticate user - Sedona");
                new AdminSedonaHelper("authenticate_user", ipAddress, this).authenticateUser(userName, password);
                break;
            // No callback is made, so the listener hears nothing for an unlisted class.
            default:
                break;
        }
    }

    /**
     * Lexmark XEA-Ready is not among the cases, so it and any other unlisted class get no
     * callback; the cookie argument is not used.
     */
    public void getPasswordLength(String userName, String password, LocalDeviceEntity localDevice, String cookie) {
        switch (levelOfServiceClass) {
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
            case "Discovery XEA-Ready":
                // Default is 4
                onGetPasswordLength(4, -1);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Authenticate user - Sedona");
                new AdminSedonaHelper("get_password_length", ipAddress, this).getPasswordLength(userName, password);
                break;
        }
    }

    public void getUserAccount(String userName, String password) {
        switch (levelOfServiceClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new AdminSedonaHelper("get_user_account", ipAddress, this).getUserAccount(password, userName);
                break;

            default:
                // Only the default account is supported
                onGetUserAccountSuccess(1, AdminPasswordModel.DEFAULT_USERNAME);
                break;
        }
    }

    public void getCommunityString(String communityString) {
        switch (levelOfServiceClass) {
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveCommunityStringHelper(ipAddress, this).validateCommunityString(communityString);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                // Reports "private" together with the given community string.
                onGetConfigurationSuccess("private", communityString);
                break;
            case "Discovery XEA-Ready":
                new DiscoveryCommunityStringHelper(ipAddress, this).validateCommunityString(communityString);
                break;
        }
    }

    /**
     * Unlike the switches, this check returns false for a null class instead of throwing.
     */
    public boolean shouldShowDefaultAdminAccountCreatedAcknowledgement() {
        return (levelOfServiceClass != null &&
                (levelOfServiceClass.equals("Sedona-XEA-Ready-2-Line")
                        || levelOfServiceClass.equals("Sedona XEA-Ready")
                        || levelOfServiceClass.equals("Lexmark XEA-Ready"))
        );
    }

    @Override
    public void onAuthSuccess(String cookie, String username, String host) {
        // Reassigning the field makes any later callback on this instance carry
        // "authenticate_user", whatever code the constructor set.
        requestCode = "authenticate_user";
        losResponseListener.onLosSetSuccess("authenticate_user", cookie, username, host);
    }

    @Override
    public void onAuthFailure(int errorCode, String responseBody) {
        // localDevice is only set after createUserOrValidatePassword, so a failure from a direct
        // authenticateUser call skips the removal; the removal uses the cleaned device ID.
        if (context != null && localDevice != null) {
            SecureVaultUtil.getInstance().removeDeviceInformation(context,
                    new PrinterUtil().getCleanDeviceId(localDevice.getDeviceID()));
        }
        losResponseListener.onLosSetFailure(requestCode, errorCode, responseBody);
    }

    @Override
    public void onUserCreatedOrUpdated(int statusCode, String response, boolean isPinValid) {
        losResponseListener.onLosSetSuccess(requestCode, statusCode, response, isPinValid);
    }

    @Override
    public void onUserCreateOrUpdateFailed(int statusCode, String response, boolean isPinValid) {
        losResponseListener.onLosSetFailure(requestCode, statusCode, response, isPinValid);
    }

    @Override
    public void onGetUserAccountSuccess(int userAccount, String userName) {
        losResponseListener.onLosGetSuccess(requestCode, userAccount, userName);
    }

    @Override
    public void onGetUserAccountFailed(int errorCode) {
        losResponseListener.onLosGetFailure(requestCode, errorCode);
    }

    @Override
    public void onGetConfigurationSuccess(Object... args) {
        losResponseListener.onLosGetSuccess(requestCode, args);
    }

    /**
     * The error code and response body are dropped; the listener only learns the requestCode.
     */
    @Override
    public void onGetConfigurationFailed(int errorCode, String response) {
        losResponseListener.onLosGetFailure(requestCode);
    }

    @Override
    public void onGetPasswordLength(int minLength, int maxLength) {
        losResponseListener.onLosGetSuccess(requestCode, minLength, maxLength);
    }

    public boolean isDeviceSettingsMenuEnabled(Context context, String menuName) {
        // Starts as true, so unlisted classes report every menu as enabled.
        boolean isEnabled = true;

        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                // The helpers are built with null connection arguments, since only the menu check
                // is called and it takes the context passed in here.
                isEnabled = new DiscoveryAdminHelper(context, null, null, null).isDeviceSettingsMenuEnabled(context, menuName);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                isEnabled = new AdminSedonaHelper(null, null, null).isDeviceSettingsMenuEnabled(context, menuName);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                isEnabled = new NextWaveAdminHelper(null, null).isDeviceSettingsMenuEnabled(context, menuName);
                break;
        }

        return isEnabled;
    }

    /**
     * Compares with the literal first, so a null class yields false; "Discovery Pre-XEA" matches
     * here even though no switch in this class handles it.
     */
    public boolean isFIKKeyApplicable() {
        return ("Discovery XEA-Ready".equals(levelOfServiceClass)
                || "Discovery Pre-XEA".equals(levelOfServiceClass)
        );
    }
}
