package com.cymelia.experience.utils

/**
 * interface listener to check if mobile authentication is successful or not for
 * the added printer
 */
interface AuthenticationListener {
    /**
     * PrinterAdminHelper always passes a non-null value here.
     */
    fun authenticationState(checkUserTypeError: CheckUserTypeError?)
}
