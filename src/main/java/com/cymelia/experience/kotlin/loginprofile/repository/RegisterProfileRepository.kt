/*
 * Asks the device at an IP address whether it uses local mobile auth. It turns the callback from
 * DiscoveryMobileAuthHelper into a suspending Boolean. The init block sets up the shared
 * LoginProfileRepository with the application context.
 */
package com.cymelia.experience.kotlin.loginprofile.repository

import com.cymelia.experience.interfaces.LocalMobileAuthListener
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.DiscoveryMobileAuthHelper
import com.cymelia.printerdb.database.LoginProfileRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RegisterProfileRepository {

    companion object {
        private const val TAG = "PrinterProfileManagerClass"
    }

    init {
        val context = AppData.getInstance().application
        LoginProfileRepository.initialize(context)
    }

    suspend fun checkLocalAuthStatus(
        ipAddress: String
    ): Boolean = suspendCoroutine { continuation ->
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "checkLocalAuthStatus started"
        )

        val discoveryMobileAuthHelper = DiscoveryMobileAuthHelper()

        discoveryMobileAuthHelper.getLocalAuth(ipAddress, object : LocalMobileAuthListener {
            override fun onLocalMobileAuthResponse(isEnabled: Boolean) {
                continuation.resume(isEnabled)
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "isDevice is currently using local mobile auth: $isEnabled"
                )
            }

            override fun onLocalMobileAuthFailed() {
                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "failed to find device local mobile auth"
                )
                // A failed lookup returns false, just as a device with local auth disabled does,
                // so callers cannot tell the two apart.
                continuation.resume(false)
            }
        })
    }


}
