/*
 * A sealed set of two row kinds, so a when over a row needs no else branch.
 */
package com.cymelia.experience.kotlin.loginprofile.viewmodels

sealed class RecyclerViewItem {
    data class RegisterProfileItem(val item: RegisterProfileItemModel) : RecyclerViewItem()
    data class RegisterProfileHeader(val header: RegisterProfileHeaderModel) : RecyclerViewItem()
}
