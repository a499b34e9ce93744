package com.cymelia.experience.kotlin.loginprofile.viewmodels

/**
 * Top-level constant, so every file in this package shares this one log tag.
 */
const val TAG: String = "LoginStatusViewModel"
