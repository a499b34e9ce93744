package com.cymelia.experience.kotlin.loginprofile.data

/**
 * The enum class which depicts different login states of the app
 *
 * @property id :- Unique Id for each LoginState
 */
enum class LoginState(val id: Int) {
    /**
     * LOGIN, with id 0, is the default loginInfoState of LoginStatus.
     */
    LOGIN(0),
    LOGGING_IN(1),
    LOGGED_IN(2),
    LOGGING_OUT(3),
    AUTO_AUTHENTICATE(4),
    LOGIN_DISABLED(5),
    NFC_AUTHENTICATE(6),
    QR_CODE_AUTHENTICATE(7),
    BLOCK_SETUP_SETUP_MODE(8);
}
