package com.cymelia.experience.los.manager

/* Install wizard state values */
enum class VCCInstallWizardStateCode(val v: String) {
    /**
     * Each code is carried as a String in v, not as a number.
     */
    ISW_STATE_CODE("1"),
    PRINTER_READY_CODE("0"),
}
