package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Model that holds data for the list items on the Register Profile Fragment
 *
 * [stepTitle]: Textview title on top of list item
 * [stepText]: Textview body of list item
 * [stepHasImage]: bool that will show ImageView with resource [drawable]
 * [stepButtonText]: Textview on full width button inside list item
 * [stepHasButton]: bool to trigger showing full width button
 */
data class RegisterProfileItemModel(
        val stepTitle: String,
        val stepText: String?,
        val stepHasImage: Boolean = false,
        val stepHasButton: Boolean = false,
        val stepHasOutlinedButton: Boolean = false,
        val stepButtonText: String? = null,
        val drawable: Int = -1,
        var boldText: MutableList<String> = ArrayList()
)
