/*
 * Bundles an image resource id, an Int title and a reassignable subtitle.
 */
package com.cymelia.experience.kotlin.loginprofile.data

data class ProfileSettingsData(val imageResId: Int, val title: Int, var subtitle: String)
