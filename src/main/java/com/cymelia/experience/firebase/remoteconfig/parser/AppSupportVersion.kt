/*
 * Pairs minimum and maximum Android version strings with a matching toString.
 */
package com.cymelia.experience.firebase.remoteconfig.parser

data class AppSupportVersion(val androidMin: String, val androidMax: String) {
    override fun toString(): String {
        return "AppSupportVersion(androidMin=$androidMin, androidMax=$androidMax)"
    }
}
