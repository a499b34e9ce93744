/*
 * Lists the authentication workflows, each with an integer id: NONE uses -1 and the others run
 * from 0 to 6.
 */
package com.cymelia.experience.kotlin.loginprofile.data

enum class AuthenticationWorkflow(val id: Int) {
    NONE(-1),
    NFC_AUTHENTICATION(0),
    QR_CODE_AUTHENTICATION(1),
    REGISTER_VERIFY_FIND_ONLY_USER_LOGGED_IN(2),
    FIND_ONLY_USER_LOGGED_IN(3),
    AUTO_AUTHENTICATION(4),
    SET_LOGIN_FIND_USER_LOGGED_IN(5),
    LOG_OUT_WORKFLOW(6)
}
