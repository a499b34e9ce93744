package com.cymelia.experience.utils

/**
 * enum to show the error code if mobile authentication is successful or not
 */
enum class CheckUserTypeError {
    AUTHENTICATION_SUCCESS,
    /**
     * PrinterAdminHelper maps HTTP 401 and 495 to the HTTP errors. Any other failure becomes this
     * value.
     */
    SETUP_NOT_COMPLETED_ERROR,
    HTTP_AUTH_ERROR,
    HTTP_CERTIFICATE_ERROR
}
