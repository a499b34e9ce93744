/*
 * Closed two-case result, so a when over it needs no else branch.
 */
package com.cymelia.experience.ui.datasource

sealed class StatusResponse {
    class Success(val hasData: Boolean) : StatusResponse()
    class Error(val errorMessage: String) : StatusResponse()
}
