/*
 * String constants for error outcomes of authentication requests, each value spelled exactly like
 * its constant name, so a code received as text can be matched against them with equals. The
 * interface has no methods; it only groups these values.
 */
package com.cymelia.conn_support.interfaces;

/********************************************************************************************
 * The ErrorResponseCode interface contains the constant variables that specify error      *
 * response codes.                                                                          *
 ********************************************************************************************/
public interface ErrorResponseCode {

    /**
     * Two values, AUTH_OTHER_CANCEL and AUTH_OTHER_USER_WANTS_TO_CHANGE_LM, start with AUTH_OTHER
     * rather than AUTH_ERROR, so a startsWith check on AUTH_ERROR does not match them.
     */
    String AUTH_ERROR_TIME_SKEW_DETECTED_VERIFY_DATE_AND_TIME = "AUTH_ERROR_TIME_SKEW_DETECTED_VERIFY_DATE_AND_TIME";
    String AUTH_OTHER_CANCEL = "AUTH_OTHER_CANCEL";
    String AUTH_ERROR_CONTINUE_NEEDED = "AUTH_ERROR_CONTINUE_NEEDED";
    String AUTH_ERROR_IN_USE = "AUTH_ERROR_IN_USE";
    String AUTH_ERROR_MAX_SESSIONS_ALREADY = "AUTH_ERROR_MAX_SESSIONS_ALREADY";
    String AUTH_ERROR_SESSION_DOES_NOT_EXIST = "AUTH_ERROR_SESSION_DOES_NOT_EXIST";
    /**
     * AUTH_ERROR is a prefix of every other AUTH_ERROR_ value, so a startsWith test on it matches
     * them all; compare with equals to tell the plain code apart.
     */
    String AUTH_ERROR = "AUTH_ERROR";
    String AUTH_ERROR_NOT_AUTHENTICATED = "AUTH_ERROR_NOT_AUTHENTICATED";
    String AUTH_ERROR_INVALID_OU = "AUTH_ERROR_INVALID_OU";
    String AUTH_ERROR_SPNEGO = "AUTH_ERROR_SPNEGO";
    String AUTH_ERROR_LOCKED_OUT = "AUTH_ERROR_LOCKED_OUT";
    String AUTH_ERROR_INCORRECT_USER_ID_OR_PASSWORD = "AUTH_ERROR_INCORRECT_USER_ID_OR_PASSWORD";
    String AUTH_ERROR_NO_SECURITY_ROLE = "AUTH_ERROR_NO_SECURITY_ROLE";
    String AUTH_ERROR_USERNAME_PASSWORD_INVALID = "AUTH_ERROR_USERNAME_PASSWORD_INVALID";

    /**
     * Credential checks that name which input failed: password, PIN, user name, realm with user
     * name and password, or a credential that does not exist.
     */
    String AUTH_ERROR_PASSWORD_INVALID = "AUTH_ERROR_PASSWORD_INVALID";
    String AUTH_ERROR_PIN_INVALID = "AUTH_ERROR_PIN_INVALID";
    String AUTH_ERROR_USERNAME_INVALID = "AUTH_ERROR_USERNAME_INVALID";
    String AUTH_ERROR_REALM_USERNAME_PASSWORD_INVALID = "AUTH_ERROR_REALM_USERNAME_PASSWORD_INVALID";
    String AUTH_ERROR_CRED_DOES_NOT_EXIST = "AUTH_ERROR_CRED_DOES_NOT_EXIST";


    String AUTH_ERROR_NO_PRIVILEGES = "AUTH_ERROR_NO_PRIVILEGES";

    String AUTH_ERROR_CONSTRAINT = "AUTH_ERROR_CONSTRAINT";
    String AUTH_ERROR_INVALID_RECORD_TYPE = "AUTH_ERROR_INVALID_RECORD_TYPE";
    String AUTH_ERROR_INVALID_LM_RECORD = "AUTH_ERROR_INVALID_LM_RECORD";

    String AUTH_ERROR_DOMAIN_CONTROLLER_CANNOT_BE_FOUND_VERIFY = "AUTH_ERROR_DOMAIN_CONTROLLER_CANNOT_BE_FOUND_VERIFY";
    String AUTH_ERROR_USER_CANNOT_JOIN_A_DEVICE_TO_DOMAIN = "AUTH_ERROR_USER_CANNOT_JOIN_A_DEVICE_TO_DOMAIN";
    String AUTH_OTHER_USER_WANTS_TO_CHANGE_LM = "AUTH_OTHER_USER_WANTS_TO_CHANGE_LM";
}
