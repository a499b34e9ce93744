package com.cymelia.experience.kotlin.loginprofile.view

/**
 * Log tag, visible only within this file.
 */
private const val TAG = "RegisterProfileFragment"
