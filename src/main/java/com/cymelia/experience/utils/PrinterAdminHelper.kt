/*
 * Authenticates the app against a printer as soon as it is constructed and reports the result
 * through an AuthenticationListener. The init block first sends a request to read the SNMP
 * community string, then sends the authenticate request with the stored device key, the current
 * admin password and the community string. LOSManager answers through the DeviceResponseListener
 * callbacks, which are matched by request code. A successful authentication saves any returned
 * keys in SecureVaultUtil and reports AUTHENTICATION_SUCCESS. A failure's status code is mapped to
 * one of the CheckUserTypeError values.
 */
package com.cymelia.experience.utils

import android.content.Context
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.los.utility.SnmpSetWrapper
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import java.net.HttpURLConnection

/**
 * helper class to get printers to authenticate.if user is authenticated or not
 */
class PrinterAdminHelper(
    val localDeviceEntity: LocalDeviceEntity,
    private val authenticationListener: AuthenticationListener
) :
    DeviceResponseListener {
    /**
     * This must be declared above the init block, since property initializers and init blocks run
     * in textual order and both requests use context.
     */
    private val context: Context =
        AppData.getInstance().application.applicationContext
    /**
     * Keeps this default unless a get_community response supplies a non-null value.
     */
    var communityString: String? = "private" //Default community string value
    /**
     * Written only from the get_community response; nothing shown reads it.
     */
    private var deviceSerialNumber: String? = null
    private val TAG = "PRINTER_ADMIN_HELPER"

    /**
     * authenticateUser sends whatever communityString holds at that moment, which is the default
     * unless onGetSuccess has already run.
     */
    init {
        getCommunityString_2()
        authenticateUser()
    }

    /**
     * This has no backing field, so the password is looked up again on every access.
     */
    private val currentAdminPassword: String?
        get() = SnmpSetWrapper.getCurrentPassword(
            context,
            localDeviceEntity,
            localDeviceEntity.serialNumber
        )

    private fun getCommunityString_2() {
        val losManager = LOSManager(
            context, "get_community", localDeviceEntity.ipAddress,
            localDeviceEntity.levelOfServiceModel.printerClass, this
        )
        losManager.getCommunityString(localDeviceEntity.serialNumber)
    }

    private fun authenticateUser() {
        val losManager = LOSManager(
            context, "authenticate_user",
            localDeviceEntity.ipAddress, localDeviceEntity.levelOfServiceModel.printerClass, this
        )
        // The device key is read by deviceID, while onAuthTokenSuccess stores keys under
        // SecureVaultUtil.getSecureKey(localDeviceEntity).
        val uKey =
            SecureVaultUtil.getInstance().getDeviceUKey(context, localDeviceEntity.deviceID)
        val adminPassword = currentAdminPassword
        losManager.authenticateUser(uKey, adminPassword, localDeviceEntity, communityString)
    }

    /**
     * Only get_community responses are handled; the first element is the community string and the
     * optional second is the serial number. A null community string leaves the previous value in
     * place.
     */
    override fun onGetSuccess(requestCode: String?, vararg objects: Any?) {
        if (requestCode != null && requestCode == "get_community") {
            val communityString = objects[0] as String?
            if (objects.size > 1) objects[1]?.let { deviceSerialNumber = it as String }
            if (communityString != null) {
                this.communityString = communityString
            }
        }
    }

    override fun onSetSuccess(requestCode: String?, vararg objects: Any?) {
        if (requestCode == "authenticate_user") {
            // Results are positional: token, pKey, uKey. Missing positions become null, so an
            // empty result still reports success.
            onAuthTokenSuccess(
                if (objects.isNotEmpty()) objects[0] as String? else null,
                if (objects.size > 1) objects[1] as String? else null,
                if (objects.size > 2) objects[2] as String? else null
            )
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "User authenticated successfully."
            )
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "onSetSuccess. But not matching with any request code"
            )
        }
    }

    /**
     * Each key is saved only if it is non-null, and success is reported even when none of them
     * were returned.
     */
    private fun onAuthTokenSuccess(authToken: String?, pKey: String?, uKey: String?) {
        if (uKey != null) {
            SecureVaultUtil.getInstance()
                .setDeviceUKey(context, SecureVaultUtil.getSecureKey(localDeviceEntity), uKey)
        }
        if (pKey != null) {
            SecureVaultUtil.getInstance()
                .setDevicePKey(context, SecureVaultUtil.getSecureKey(localDeviceEntity), pKey)
        }
        authenticationListener.authenticationState(CheckUserTypeError.AUTHENTICATION_SUCCESS)
    }

    override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
        // With no objects the code becomes HTTP_OK, which onAuthTokenFailure sends to the else
        // branch, giving SETUP_NOT_COMPLETED_ERROR.
        val statusCode: Int = if (objects.isEmpty()) HttpURLConnection.HTTP_OK else {
            objects[0] as Int
        }
        //Check if this is a request to authenticate the user
        if (requestCode == "authenticate_user") {
            val error = if (objects.size > 1) objects[1] as String? else null
            onAuthTokenFailure(statusCode, error)
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "onAuthTokenFailure: $error statusCode:$statusCode"
            )
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Unable to read printer information"
            )
        }
    }

    /**
     * Maps the status code to an error: 401 gives HTTP_AUTH_ERROR, 495 gives
     * HTTP_CERTIFICATE_ERROR, and anything else, such as 500 or 200, gives
     * SETUP_NOT_COMPLETED_ERROR.
     */
    private fun onAuthTokenFailure(statusCode: Int, error: String?) {
        when (statusCode) {
            // HTTP unauthorized
            HttpURLConnection.HTTP_UNAUTHORIZED -> authenticationListener.authenticationState(
                CheckUserTypeError.HTTP_AUTH_ERROR
            )
            // certificate error
            495 -> authenticationListener.authenticationState(
                CheckUserTypeError.HTTP_CERTIFICATE_ERROR
            )
            else -> authenticationListener.authenticationState(
                CheckUserTypeError.SETUP_NOT_COMPLETED_ERROR
            )
        }
    }

    /**
     * A failed community string read is ignored, so communityString stays at its current value.
     */
    override fun onGetFailure(requestCode: String?, vararg objects: Any?) {
    }
}
