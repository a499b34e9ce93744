/*
 * Mutable result holder for a machine check, carrying capability flags, serial numbers and which
 * screen or dialog to show.
 */
package com.cymelia.experience.ui.viewmodel

/**
 * A freshly built instance reads as failed, because isError starts true while every other flag
 * starts false or null.
 */
data class FIKAvailability(
        var isError: Boolean = true,
        var errorMessage: String? = null,
        var isFikCapableMachine: Boolean = false,
        var shouldApplyFIK: Boolean = false,
        var isFikAlreadyAppliedDevice: Boolean = false,
        var previousFikAppliedSerialNum: String? = null,
        var currentMachineSerialNumber: String? = null,
        var shouldShowSetupBlockScreen: Boolean = false,
        var shouldShowSerialNumberConflictDialog: Boolean? = false
)
