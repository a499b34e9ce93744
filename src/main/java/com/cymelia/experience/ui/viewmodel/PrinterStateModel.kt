/*
 * Mutable holder for one startup setting prompt, which is nullable and empty by default.
 */
package com.cymelia.experience.ui.viewmodel

data class PrinterStateModel(var startUpSettingPrompt: String? = "")
