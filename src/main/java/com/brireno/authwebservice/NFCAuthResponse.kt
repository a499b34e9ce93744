/*
 * Immutable result pairing a ResponseConstant with result codes and the login workflow.
 */
package com.brireno.authwebservice

data class NFCAuthResponse(
    val message: ResponseConstant,
    val xeaResultCode: Int,
    val httpResultCode: Int,
    val loginWorkflowConstant: LoginWorkflowConstant
)
