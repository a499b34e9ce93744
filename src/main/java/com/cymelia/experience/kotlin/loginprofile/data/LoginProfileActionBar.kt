/*
 * Holds action bar settings, which default to an empty title, a back-arrow drawable and no help
 * option.
 */
package com.cymelia.experience.kotlin.loginprofile.data

import com.cymelia.experience.R

data class LoginProfileActionBar(
    var title: String = "",
    var icon: Int = R.drawable.baseline_arrow_back_24,
    var helpOption: Boolean = false
)
