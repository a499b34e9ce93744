package com.cymelia.experience.los.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The printer state is stored in the printer database as its stateValue and read back with
 * fromState, as InformationActivity and ReConfigurePrinterActivity do.
 */
class PrinterStateTest {

    @Test
    fun storedStateValueReadsBackAsTheSameState() {
        PrinterState.values().forEach {
            assertEquals(it, PrinterState.fromState(it.stateValue))
        }
    }

    @Test
    fun unknownOrMissingValueGivesNull() {
        assertNull(PrinterState.fromState(null))
        assertNull(PrinterState.fromState("PRINTER_ISW_STATE"))
    }
}
