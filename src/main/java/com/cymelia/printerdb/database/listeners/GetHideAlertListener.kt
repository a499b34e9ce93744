/*
 * Callback contract through which an implementer receives a single show-or-hide alert flag.
 */
package com.cymelia.printerdb.database.listeners

interface GetHideAlertListener {
    fun getHideAlertListener(
        showAlert: Boolean
    )
}
