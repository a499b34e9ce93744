/*
 * String constants for successful authentication outcomes, each value equal to its constant name
 * so received codes can be matched with equals.
 */
package com.cymelia.conn_support.interfaces;

/********************************************************************************************
 * The SuccessResponseCode interface contains the constant variables that specify success  *
 * response codes.                                                                          *
 ********************************************************************************************/
public interface SuccessResponseCode {

    /**
     * Every value here starts with AUTH_SUCCESS, so a startsWith test on AUTH_SUCCESS matches the
     * three variants too.
     */
    String AUTH_SUCCESS = "AUTH_SUCCESS";
    String AUTH_SUCCESS_WARNING = "AUTH_SUCCESS_WARNING";
    String AUTH_SUCCESS_AB_SIZELIMIT_EXCEEDED = "AUTH_SUCCESS_AB_SIZELIMIT_EXCEEDED";
    String AUTH_SUCCESS_AB_TIMELIMIT_EXCEEDED = "AUTH_SUCCESS_AB_TIMELIMIT_EXCEEDED";
}
