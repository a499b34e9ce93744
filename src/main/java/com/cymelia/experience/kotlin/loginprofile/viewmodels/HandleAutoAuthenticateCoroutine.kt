package com.cymelia.experience.kotlin.loginprofile.viewmodels

import com.cymelia.experience.R
import com.cymelia.experience.kotlin.loginprofile.data.AuthInfoAlertScreen
import com.cymelia.experience.kotlin.loginprofile.data.LoginProfileDetail
import com.cymelia.experience.kotlin.loginprofile.data.LoginState
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Coroutine to handle the auto-authenticate process.
 */
internal class HandleAutoAuthenticateCoroutine(
    private val allProfiles: List<LoginProfileDetail>,
    private val viewModel: LoginStatusViewModel
) {
    /**
     * Auto-authenticate process.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception in the steps below is only logged; the UI status stays at whatever was
        // last set.
        try {
            // With no profiles there is nothing to check, so show the login state, stop periodic
            // refresh and skip the device calls.
            if (allProfiles.isEmpty()) {
                viewModel.updateAuthUIStatus(
                    false,
                    LoginState.LOGIN,
                    AppData.getInstance().application.getString(R.string.SDE_LOG_INX),
                    AuthInfoAlertScreen.NONE
                )
                viewModel.stopPeriodicAuthRefresh()
                //No login profile available. So no auto authenticate
                LogUtils.log(
                    "LoginStatusViewModel",
                    Throwable().stackTrace[0].lineNumber,
                    "No login profile available. So no auto authenticate"
                )
                return
            }

            // Without an IP address no profile can be checked, so return with the status
            // unchanged.
            val ipAddress = viewModel.localDevice.ipAddress ?: return
            if (!viewModel.isValidForMobileAuthentication) return

            // The busy status is set after the IP and validity checks pass.
            viewModel.updateAuthUIStatus(
                true,
                LoginState.AUTO_AUTHENTICATE,
                viewModel.getStateMessage(LoginState.LOGIN),
                AuthInfoAlertScreen.COMMUNICATING_PRINTER
            )

            // Skip when the state is no longer auto-authenticate.
            if (viewModel._loginStatusData.value?.loginInfoState != LoginState.AUTO_AUTHENTICATE) return

            // Checking each profile is login or not and returning with first success.
            allProfiles.forEachIndexed { index, profile ->
                val authStatus = scope.async {
                    // async is awaited at once, so profiles are checked one at a time in list
                    // order. With three profiles, if the second succeeds, the third is never
                    // queried.
                    AuthModeStatusCoroutine(profile, viewModel, ipAddress).invoke()
                }.await()

                // Only a true status counts as logged in. The "not logged in" status is set once
                // the last profile returns without success, including a null result.
                if (authStatus?.status == true) {
                    // Continue with success result
                    viewModel._loginProfile.postValue(profile)
                    // The matched profile is posted and stored before the UI shows it as logged
                    // in.
                    viewModel.loginStatusRepository.storeRegisteredLoginProfile(
                        profile,
                        viewModel.localDevice
                    )
                    viewModel.updateAuthUIStatus(
                        false,
                        LoginState.LOGGED_IN,
                        String.format(
                            AppData.getInstance().application.getString(R.string.SDE_LOG_OUT_PCT),
                            profile.name
                        ),
                        AuthInfoAlertScreen.NONE
                    )
                    // Periodic refresh starts only after a successful match.
                    viewModel.startPeriodicAuthRefresh()
                    //Found user some user is already logged-in. So updating login status Logout- user name
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "Found user some user is already logged-in. So updating login status Logout- user name"
                    )
                    return
                } else if (index == allProfiles.size - 1) {
                    // No profile is logged in
                    viewModel.updateAuthUIStatus(
                        false,
                        LoginState.LOGIN,
                        AppData.getInstance().application.getString(R.string.SDE_LOG_INX),
                        AuthInfoAlertScreen.NONE
                    )
                    //Update the auth status as Login after checking all the profile
                    LogUtils.log(
                        "LoginStatusViewModel",
                        Throwable().stackTrace[0].lineNumber,
                        "Update the auth status as Login after checking all the profile"
                    )
                }
            }
        } catch (exp: Exception) {
            LogUtils.logError(
                "LoginStatusViewModel",
                Throwable().stackTrace[0].lineNumber,
                "Error on auto-authenticating: ${exp.message}"
            )
            exp.printStackTrace()
        }
    }
}
