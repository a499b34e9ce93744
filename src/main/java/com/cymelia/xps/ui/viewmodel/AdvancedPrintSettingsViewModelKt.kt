/*
 * Returns true when any menu entry's mValue equals tofind; a null or empty list yields false.
 */
@file:JvmName("AdvancedPrintSettingsViewModelKt")

package com.cymelia.xps.ui.viewmodel

fun checkIfExists(list: ArrayList<AdvancedPrintSettingsViewModel.SettingsDisplayMenu>?, tofind: String): Boolean {
    var found = false
    if(list!=null) {
        for (item in list) {
            if (tofind == item.mValue) {
                found = true
                break
            }
        }
    }
    return found
}
