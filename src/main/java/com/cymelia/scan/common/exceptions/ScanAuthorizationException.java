/*
 * Checked exception for an authorization failure, holding its message and optionally a list of
 * files. getAuthErrorMessage maps an authentication header to one of three string constants that
 * callers can use as the message.
 */
package com.cymelia.scan.common.exceptions;

import android.util.Log;

import java.io.File;
import java.util.List;

public class ScanAuthorizationException extends Exception {
    public static final String UNAUTHORISED_USER_WITH_DIGEST_AUTH = "unauthorised_user_with_digest_auth";
    public static final String UNAUTHORISED_USER_WITH_BASIC_AUTH = "unauthorised_user_with_basic_auth";
    public static final String UNAUTHORISED_USER_WITH_OTHER_AUTH = "unauthorised_user_with_other_auth";
    private static final String TAG = "ScanAuthorizationExcept";
    String errorMessage;
    /**
     * Stays null when the single-argument constructor is used, so getFiles can return null.
     */
    List<File> files = null;

    public ScanAuthorizationException(String message) {
        super(message);
        this.errorMessage = message;
    }


    public ScanAuthorizationException(String message, List<File> files) {
        super(message);
        this.errorMessage = message;
        this.files = files;
    }

    /**
     * Checks are case-sensitive and run in order, so a header containing both Digest and Basic
     * maps to the digest constant, and anything else, including an empty header, gets the other
     * constant. authHeader must not be null.
     */
    public static String getAuthErrorMessage(String authHeader) {
        Log.e(TAG, "Inside getAuthErrorMessage -> auth Header: " + authHeader);
        if (authHeader.contains("Digest")) {
            Log.e(TAG, "getFileByHttps: DIGEST AUTHENTICATION");
            return UNAUTHORISED_USER_WITH_DIGEST_AUTH;
        } else if (authHeader.contains("Basic")) {
            Log.e(TAG, "getFileByHttps: BASIC AUTHENTICATION");
            return UNAUTHORISED_USER_WITH_BASIC_AUTH;
        } else {
            Log.e(TAG, "getFileByHttps: OTHER AUTHENTICATION");
            return UNAUTHORISED_USER_WITH_OTHER_AUTH;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<File> getFiles() {
        return files;
    }
}
