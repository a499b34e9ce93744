package com.brireno.authwebservice

/**
 * message is the key fromConstant searches, so each value must stay unique.
 */
enum class LoginWorkflowConstant(val message:String)  {
    AUTO_AUTHENTICATE_WORKFLOW("auto_authenticate_workflow"),
    NFC_TAP_WORKFLOW("nfc_tap_workflow"),
    QR_CODE_WORKFLOW("qr_code_workflow"),
    LOGIN_WORKFLOW("login_workflow"),
    LOGOUT_WORKFLOW("logout_workflow");

    fun description(): String {
        return message
    }

    /**
     * Companion object to find the matching enum value based on the message.

     * @param message The message constant.
     * @return The matching LoginWorkflowConstant or null if no match is found.
     */
    companion object {
        /**
         * Exact, case-sensitive match, e.g. "nfc_tap_workflow" gives NFC_TAP_WORKFLOW; unknown
         * strings give null.
         */
        fun fromConstant(message: String): LoginWorkflowConstant? {
            // Iterate through all enum values to find the matching enum value based on the message.
            return values().find { it.message == message }
        }
    }

}
