/*
 * Integer request results: 1000 means success, and 1001 to 1004 each name a failure.
 */
package com.cymelia.discoverymanager.typecodes

object StatusCodes {
    const val REQUEST_SUCCESS = 1000
    const val REQUEST_FAILED = 1001
    const val REQUEST_ERROR_SERVER_BUSY = 1002
    const val REQUEST_ERROR_NOT_POSSIBLE = 1003
    const val REQUEST_ERROR_NOT_FOUND = 1004
}
