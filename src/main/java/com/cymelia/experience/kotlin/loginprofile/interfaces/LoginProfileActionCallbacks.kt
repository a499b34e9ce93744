/*
 * Callbacks to open functional or info screens, chosen by an Int type, and to return a result to
 * the caller.
 */
package com.cymelia.experience.kotlin.loginprofile.interfaces

interface LoginProfileActionCallbacks {

    fun showFunctionalScreen(loginProfileFunctionalScreens: Int, data: Any?, isManageProfile: Boolean = false)

    fun showInfoScreen(loginProfileInfoViewType: Int, data: Any?)

    fun sendResultToCaller(data: Any?, isRegistrationCompleted: Boolean? = false)

}
