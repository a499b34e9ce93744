package com.cymelia.ippclient.dataTypes.external

object IPPStatusCodes {
    // Common local status codes for all requests, including error codes
    const val IPP_REQUEST_SUCCESS = 1000
    /**
     * 1007 to 1009 are unused. IPP_REQUEST_SUCCESS_ON_RETRY is 1010, so a test for
     * IPP_REQUEST_SUCCESS alone misses that success.
     */
    const val IPP_REQUEST_FAILED = 1001
    const val IPP_REQUEST_ERROR_SERVER_BUSY = 1002
    const val IPP_REQUEST_ERROR_NOT_POSSIBLE = 1003
    const val IPP_REQUEST_ERROR_NOT_FOUND = 1004
    const val IPP_REQUEST_INVALID_CERTIFICATE = 1005
    const val IPP_REQUEST_INVALID_OPERATION = 1006
    const val IPP_REQUEST_SUCCESS_ON_RETRY = 1010

}
