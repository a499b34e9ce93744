/*
 * Defines the fixed set of login outcome messages, each enum constant carrying its display text,
 * plus a reverse lookup that maps a received message string back to its constant.
 */
package com.brireno.authwebservice

enum class ResponseConstant(val message: String) {
    SUCCESS("Success"),
    LOGIN_SUCCESS("Login Success"),
    NOT_LOGGED_IN("Not logged In"),
    USER_ACCOUNT_NOT_REGISTERED("User account not registered"),
    CARD_REGISTRATION_DISABLED("Card Registration Disabled"),
    ERROR("Error"),
    FOLLOW_INSTRUCTION_SCREEN ("Follow Instruction on LUI"),
    NONCE_TIME_ERROR("Nonce Created Time is Not Valid");

    fun description(): String {
        return message
    }

    companion object {
        /**
         * Scans the constants in declaration order and returns the first with an exactly equal
         * message, so "Login Success" gives LOGIN_SUCCESS, while a case or spacing difference
         * gives null.
         */
        fun fromConstant(message: String): ResponseConstant? {
            for (constant in ResponseConstant.values()) {
                if (constant.message == message) {
                    return constant
                }
            }
            return null
        }
    }
}
