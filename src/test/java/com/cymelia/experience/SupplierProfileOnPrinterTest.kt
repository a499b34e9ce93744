package com.cymelia.experience

import android.app.Application
import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.utility.discovery.DiscoverySupplierManagementRestCallManager
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.printer.PrinterState
import standin.printer.StandInPrinter

/* The supplier profile and last order that the supplies screens keep on the printer (ConfigServerWS). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupplierProfileOnPrinterTest {

    /* 127.0.0.4: the printer's HTTPS certificate names it. */
    private val printer: StandInPrinter = StandInPrinter.start("127.0.0.4")

    private val results = mutableListOf<String>()

    init {
        // What Firebase's init provider does at an app's start; the app's logging reports to it
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    private val listener = object : OIDResultListener {
        override fun onGetOIDSuccess(oid: String?, objValue: Any?) {}
        override fun onGetOIDFailure(oid: String?, spmErrorCode: Int) {}
        override fun onSetOIDSuccess(oid: String?, spmResult: Int) { results.add("set $spmResult") }
        override fun onSetOIDFailure(oid: String?, spmErrorCode: Int) { results.add("failed $spmErrorCode") }
    }

    @After
    fun stop() {
        printer.stop()
    }

    private fun profile() = OrderSuppliesModel(
        PrimarySupplierEntity(serialNumber = "SI0004", primarySupplierName = "Office Depot & Co", primaryContactInfo = "Ann",
            primaryPhoneNumber = "555-0100", primaryWebsiteUrl = "https://supplies.example/order",
            data1 = null, data2 = null, data3 = null, data4 = null),
        null,
        mutableListOf(SuppliesOrderHistoryEntity(serialNo = "SI0004", notes = "two cyan", lastOrderDate = "2026-12-01",
            data1 = null, data2 = null, data3 = null, data4 = null)))

    @Test
    fun storedProfileIsReadBack() {
        val manager = DiscoverySupplierManagementRestCallManager("SI0004", "127.0.0.4", listener, "supplier", null, null)
        manager.setSupplierDetails(profile())
        assertEquals(listOf("set 200"), results)

        val read = runBlocking { manager.getSupplierDetails() }.getOrThrow()
        assertEquals("Office Depot & Co", read.primarySupplierEntity?.primarySupplierName)
        assertEquals("https://supplies.example/order", read.primarySupplierEntity?.primaryWebsiteUrl)
        assertEquals("2026-12-01", read.suppliesOrderHistoryEntityList?.last()?.lastOrderDate)
        assertEquals("two cyan", read.suppliesOrderHistoryEntityList?.last()?.notes)
    }

    @Test
    fun printerWithAnAdministratorRefusesAWrongPassword() {
        printer.state().addUser("admin", "right-password", "Admin", PrinterState.ADMIN_GROUP)
        DiscoverySupplierManagementRestCallManager("SI0004", "127.0.0.4", listener, "supplier", null, "wrong")
            .setSupplierDetails(profile())
        assertEquals(listOf("failed 401"), results)
        assertTrue(printer.state().supplierDetails.isEmpty())
    }

    @Test
    fun printerThatDoesNotAnswerIsReportedAsAFailure() {
        /* 127.0.0.9: no printer answers there */
        DiscoverySupplierManagementRestCallManager("SI0009", "127.0.0.9", listener, "supplier", null, null)
            .setSupplierDetails(profile())
        assertEquals(listOf("failed -1"), results)
    }
}
