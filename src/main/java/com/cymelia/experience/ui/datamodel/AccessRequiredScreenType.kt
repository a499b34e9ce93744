/*
 * Lists the access-required screen states, each paired with a fixed integer code from 0 to 5.
 */
package com.cymelia.experience.ui.datamodel

enum class AccessRequiredScreenType(val screenType: Int) {
    ALL_ACCESS_PROVIDED(0),
    CURRENT_PASSWORD(1),
    PRINTER_ADMIN_ACCOUNT_REQUIRED_TROUBLESHOOT(2),
    ADMIN_PERMISSION_NOT_ENABLED_TROUBLESHOOT(3),
    UNABLE_TO_LOGIN_TROUBLESHOOT(4),
    LOADING(5)
}
