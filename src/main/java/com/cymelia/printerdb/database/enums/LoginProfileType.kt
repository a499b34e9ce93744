/*
 * Assigns each login profile category a fixed integer code, with NONE as 0.
 */
package com.cymelia.printerdb.database.enums

enum class LoginProfileType(val type: Int) {
    REGISTERED_PROFILE_TYPES(1),
    OTHER_PROFILE_TYPES(2),
    ADD_LOGIN_PROFILE_TYPES(3),
    NONE(0)
}
