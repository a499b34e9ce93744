/*
 * Turns an authentication error code string into a localized message built from string resources.
 * Codes are matched exactly and case-sensitively, since a String switch compares with equals. Most
 * AUTH_ERROR codes join a common error heading to a specific detail with one space, and login
 * input errors join a login-failed heading to a re-entry prompt. A few codes map to a single
 * string, while null, AUTH_ERROR and any unknown code all fall back to the generic
 * authentication-failed message.
 */
package com.cymelia.experience.utils;

import android.content.Context;

import com.cymelia.experience.R;

public class ResponseMessageUtils {
    public static String getErrorMessageFromCode(Context context, String errorCode) {
        // Needed because a switch on a null String throws NullPointerException; null instead
        // reaches the same fallback message as an unknown code.
        if (errorCode != null) {
            switch (errorCode) {
                // Example: AUTH_ERROR_NOT_AUTHENTICATED yields the SDE_ERROR4 text, a space, then
                // the SDE_NOT_AUTHENTICATED_LC text; every code down to AUTH_ERROR_CONSTRAINT
                // follows this pattern with its own detail.
                case "AUTH_ERROR_NOT_AUTHENTICATED":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_NOT_AUTHENTICATED_LC));
                case "AUTH_ERROR_NO_PRIVILEGES":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_NO_PRIVILEGES_LC));
                case "AUTH_ERROR_CRED_DOES_NOT_EXIST":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_CREDENTIAL_DOES_NOT));
                case "AUTH_ERROR_SESSION_DOES_NOT_EXIST":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_SESSION_DOES_NOT));
                case "AUTH_ERROR_MAX_SESSIONS_ALREADY":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_MAXIMUM_NUMBER_SESSIONS));
                case "AUTH_ERROR_LOCKED_OUT":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_USER_LOCKED_OUT));
                case "AUTH_ERROR_CONTINUE_NEEDED":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_GSSAPI_RESPONDED_CONTINUE));
                case "AUTH_ERROR_IN_USE":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_ENTRY_IS_IN));
                case "AUTH_ERROR_INCORRECT_USER_ID_OR_PASSWORD":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_INCORRECT_USER_ID));
                case "AUTH_ERROR_DOMAIN_CONTROLLER_CANNOT_BE_FOUND_VERIFY":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_DOMAIN_CONTROLLER_CANNOT));
                case "AUTH_ERROR_USER_CANNOT_JOIN_A_DEVICE_TO_DOMAIN":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_USER_DOES_NOT22));
                case "AUTH_ERROR_TIME_SKEW_DETECTED_VERIFY_DATE_AND_TIME":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_TIME_SKEW));
                case "AUTH_ERROR_INVALID_OU":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_INVALID_ORGANIZATIONAL_UNIT));
                case "AUTH_ERROR_INVALID_LM_RECORD":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_INVALID_LOGIN_METHOD));
                case "AUTH_ERROR_INVALID_RECORD_TYPE":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_INVALID_RECORD_TYPE));
                case "AUTH_ERROR_NO_SECURITY_ROLE":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_OPERATION_WOULD_HAVE));
                case "AUTH_ERROR_CONSTRAINT":
                    return context.getString(R.string.SDE_ERROR4).concat(" ").concat(context.getString(R.string.SDE_SQL_CONSTRAINT_FAILED));
                // PIN, username and password errors use the SDE_LOGIN_FAILED1 heading instead,
                // followed by a prompt to re-enter the field that failed.
                case "AUTH_ERROR_PIN_INVALID":
                    return context.getString(R.string.SDE_LOGIN_FAILED1).concat(" ").concat(context.getString(R.string.SDE_PLEASE_REENTER_PIN));
                case "AUTH_ERROR_USERNAME_INVALID":
                    return context.getString(R.string.SDE_LOGIN_FAILED1).concat(" ").concat(context.getString(R.string.SDE_PLEASE_REENTER_USERNAME));
                // These three password-related codes fall through to one shared return and so
                // produce the same message.
                case "AUTH_ERROR_PASSWORD_INVALID":
                case "AUTH_ERROR_USERNAME_PASSWORD_INVALID":
                case "AUTH_ERROR_REALM_USERNAME_PASSWORD_INVALID":
                    return context.getString(R.string.SDE_LOGIN_FAILED1).concat(" ").concat(context.getString(R.string.SDE_PLEASE_REENTER_PASSWORD));
                // These codes return one resource string with no heading prepended.
                case "AUTH_ERROR_SPNEGO":
                    return context.getString(R.string.SDE_LOGIN_USING_SPNEGO);
                case "AUTH_OTHER_CANCEL":
                    return context.getString(R.string.SDE_USER_CANCELED_AUTHENTICATION);
                case "AUTH_OTHER_USER_WANTS_TO_CHANGE_LM":
                    return context.getString(R.string.SDE_USER_WANTS_CHANGE);
                // AUTH_ERROR has no message of its own and shares the default, so it reads exactly
                // like any code not listed above.
                case "AUTH_ERROR":
                default:
                    return context.getString(R.string.SDE_AUTHENTICATION_FAILED1);
            }
        }
        return context.getString(R.string.SDE_AUTHENTICATION_FAILED1);
    }
}
