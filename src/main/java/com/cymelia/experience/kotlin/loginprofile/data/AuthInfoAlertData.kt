/*
 * Pairs an alert screen with the workflow to resume, which defaults to NONE and stays mutable.
 */
package com.cymelia.experience.kotlin.loginprofile.data

data class AuthInfoAlertData(
    val alertScreen: AuthInfoAlertScreen,
    var resumeWorkflow: AuthenticationWorkflow = AuthenticationWorkflow.NONE
)
