package com.cymelia.experience.kotlin.loginprofile.data

/**
 * The data class which depicts different login status of the app
 *
 * @property loginVisibility: Login Form visibility
 * @property finalMessageName: Final msg will be shown
 * @property statusProgress: It will tell whether the status of login is in progress or not
 * @property statusIconVisibility: Status Icon visibility
 * @property loginInfoState: It will tell the [LoginState]
 * @property profileColorId: profileColorId of [LoginProfileColor] if profile color is available
 * @property profileIconId: Id of the [LoginProfileIcon]
 */

data class LoginStatus(
    var loginVisibility: Boolean = false,
    var finalMessageName: String? = null,
    var statusProgress: Boolean = false,
    var statusIconVisibility: Boolean = true,
    var loginInfoState: LoginState = LoginState.LOGIN,
    var profileColorId: Int? = LoginProfileColor.TEAL.id,
    var profileIconId: Int? = LoginProfileIcon.STAR.id
)
