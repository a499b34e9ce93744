/*
 * Lists two navigation origins, each carrying a fixed integer id.
 */
package com.cymelia.experience.kotlin.loginprofile.data

enum class WorkflowMonitor(val id: Int) {
    NAVIGATION_FROM_APP_SETTINGS(0),
    NAVIGATION_FORM_PRINTER_DASHBOARD(1)
}
