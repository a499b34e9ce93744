/*
 * Callback reporting either a new password token or a cancelled entry.
 */
package com.cymelia.xps.utils

interface OnPasswordUpdateListener {

    fun onPasswordUpdated(token: String)

    fun onCurrentPasswordCancelled()

}
