/*
 * Callback that CheckUserLoggedIn invokes from onFinish, only with a non-null status.
 */
package com.brireno.authwebservice

interface IAuthStatus {
    fun onAuthStatusResult(nfcAuthStatus: NFCAuthStatus)
}
