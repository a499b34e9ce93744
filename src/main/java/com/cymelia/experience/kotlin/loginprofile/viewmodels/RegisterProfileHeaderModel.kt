package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Model that holds data for header view on Register Profile Fragment
 *
 * [headerText]: text shown in the header
 * [headerIcon]: drawable resource of the header icon
 */
data class RegisterProfileHeaderModel(
        val headerText: String?,
        val headerIcon: Int?
)
