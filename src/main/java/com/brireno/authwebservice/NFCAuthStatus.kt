/*
 * CheckUserLoggedIn sets status true only with LOGIN_SUCCESS; message alone is reassignable.
 */
package com.brireno.authwebservice

data class NFCAuthStatus(
    val status: Boolean,
    var message: ResponseConstant,
    val xeaResultCode: Int,
    val httpResultCode: Int,
    val loginWorkflowConstant: LoginWorkflowConstant
)
