/*
 * Callback contract through which a caller receives an NFCAuthResponse result.
 */
package com.brireno.authwebservice

interface IAuthResult {
    fun onAuthenticationResult(nfcAuthResponse: NFCAuthResponse)
}
