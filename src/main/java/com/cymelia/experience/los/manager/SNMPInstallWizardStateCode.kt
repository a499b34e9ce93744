/*
 * Maps SNMP install-wizard states to the strings an SNMP response holds.
 */
package com.cymelia.experience.los.manager

enum class SNMPInstallWizardStateCode(val v:String) { ISW_STATE_CODE("1"), PRINTER_READY_CODE("2") }
