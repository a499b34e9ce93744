/*
 * Seeds and refreshes the locally stored Xerox retail suppliers. Creating an instance writes every
 * default supplier at once, with its name passed through a localised store-name format string, and
 * blocks the calling thread until the writes finish. Later,
 * updateXeroxSupplierInLocalWithDeltaChangesFromRemote merges the remote config list into the
 * stored rows by supplier ID and writes the result back in the background. The merge edits the
 * entity objects read from the database in place before new entities are built from them, and it
 * puts the two UTC bounds in order so lower is at most upper.
 */
package com.cymelia.experience.ui.utils

import android.content.Context

import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.data.XeroxRetailSupplierDefaultData
import com.cymelia.printerdb.database.SupplierManagementDBRepositoryImpl
import com.cymelia.printerdb.database.entity.XeroxRetailSupplierEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/*
  The main function of this util is to assist with remote config changes for
  Xerox Retail Supplier. This addresses two use cases.
  1. Add default Xerox Supplier
  2. If changes are detected from remote config (S.Name/C.Info/Ph no), update the
  changes in the DB.
 */
class XeroxRetailSupplierUtil(private val context: Context) {

    private val TAG = "XEROX_RETAIL_SUPPLIER_UTIL"

    init {
        // Because this runs during construction, every new instance repeats the default inserts on
        // whichever thread builds it.
        addDefaultXeroxSupplier()
    }


    private fun addDefaultXeroxSupplier() {
        for (xeroxSupplier in XeroxRetailSupplierDefaultData.getXeroxSupplierData()) {
            val localSupplier = localiseDefaultSupplier(xeroxSupplier)
            // A separate runBlocking for each supplier means each insert finishes before the next
            // supplier is localised.
            runBlocking(Dispatchers.IO) {
                val database = SupplierManagementDBRepositoryImpl(context)
                database.addXeroxRetailSupplier(localSupplier)
            }
        }
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Added Default Xerox Retails Supplier to Local DB"
        )
    }

    //concatenate string resource string with supplier
    private fun localiseDefaultSupplier(defaultSupplier: XeroxRetailSupplierEntity): XeroxRetailSupplierEntity {
        val name = AppData.instance.application.getString(R.string.SDE_PCTRETAIL_STORE)
        // The default's current name becomes the format argument, and the entity is changed in
        // place, so the caller's object and the returned object are the same instance.
        val updatedName = String.format(name, defaultSupplier.secondarySupplierName)
        defaultSupplier.secondarySupplierName = updatedName
        return defaultSupplier
    }


    private fun getXeroxRetailSupplierChangesFromRemoteConfig(): ArrayList<XeroxRetailSupplierEntity>? {
        return RemoteConfigWrapper.getGeneralConfig().xeroxRetailSuppliers
    }


    private fun getCurrentXeroxSupplierDetailsFromLocal(): List<XeroxRetailSupplierEntity>? {
        var currentSupplier: List<XeroxRetailSupplierEntity>? = null
        // runBlocking turns the query into a synchronous call, so the value assigned inside is set
        // before the return below reads it.
        runBlocking(Dispatchers.IO) {
            val database = SupplierManagementDBRepositoryImpl(context)
            currentSupplier = database.getAllXeroxRetailSupplierDetails()

        }
        return currentSupplier
    }


    private fun findDeltaChangesInXeroxRetailSupplier(): ArrayList<XeroxRetailSupplierEntity>? {
        val xeroxSupplierFromRemoteConfig = getXeroxRetailSupplierChangesFromRemoteConfig()
        val xeroxSupplierFromLocal = getCurrentXeroxSupplierDetailsFromLocal()
        val deltaChanges = ArrayList<XeroxRetailSupplierEntity>()
        // If either source is null, the method returns null, which the caller logs as no changes;
        // an empty remote list gives an empty result instead.
        if (xeroxSupplierFromLocal != null && xeroxSupplierFromRemoteConfig != null) {
            for (xeroxSupplierRemote in xeroxSupplierFromRemoteConfig) {
                for (xeroxSupplierLocal in xeroxSupplierFromLocal) {
                    //Check if the Supplier's ID is same across remote/local.
                    if (xeroxSupplierLocal.secondarySupplierId == xeroxSupplierRemote.secondarySupplierId) {
                        // Each remote field replaces the local one only when it is not null, so a
                        // partial remote entry keeps the other stored values.
                        xeroxSupplierLocal.secondarySupplierName =
                            xeroxSupplierRemote.secondarySupplierName?.let {
                                String.format(context.getString(R.string.SDE_PCTRETAIL_STORE), it)
                            } ?: xeroxSupplierLocal.secondarySupplierName
                        xeroxSupplierLocal.secondaryContactInfo =
                            xeroxSupplierRemote.secondaryContactInfo ?: xeroxSupplierLocal.secondaryContactInfo
                        xeroxSupplierLocal.secondaryPhoneNumber =
                            xeroxSupplierRemote.secondaryPhoneNumber ?: xeroxSupplierLocal.secondaryPhoneNumber
                        // Unlike the other fields, the website URL is copied even when it is null,
                        // so a null remote URL clears the stored one.
                        xeroxSupplierLocal.secondaryWebsiteBaseUrl = xeroxSupplierRemote.secondaryWebsiteBaseUrl
                        xeroxSupplierLocal.secondarySupplierUtcLower =
                            xeroxSupplierRemote.secondarySupplierUtcLower ?: xeroxSupplierLocal.secondarySupplierUtcLower
                        xeroxSupplierLocal.secondarySupplierUtcUpper =
                            xeroxSupplierRemote.secondarySupplierUtcUpper ?: xeroxSupplierLocal.secondarySupplierUtcUpper
                        xeroxSupplierLocal.secondarySuppliesPlan =
                            xeroxSupplierRemote.secondarySuppliesPlan ?: xeroxSupplierLocal.secondarySuppliesPlan
                        deltaChanges.add(xeroxSupplierLocal)
                    } else if (xeroxSupplierLocal === xeroxSupplierFromLocal.last() &&
                        xeroxSupplierFromLocal.none { it.secondarySupplierId == xeroxSupplierRemote.secondarySupplierId }) {
                        // A remote-only supplier gets the same store-name wrapping as the
                        // defaults.
                        deltaChanges.add(localiseDefaultSupplier(xeroxSupplierRemote))
                    }
                }
            }
        } else {
            return null
        }
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Delta changes for Xerox Retails Supplier from remote config and local is found."
        )
        return deltaChanges
    }

    fun updateXeroxSupplierInLocalWithDeltaChangesFromRemote() {
        val deltaChanges = findDeltaChangesInXeroxRetailSupplier()
        deltaChanges?.let {
            // The writes run in a new IO scope that nobody waits on, so this method returns before
            // the database has been updated.
            CoroutineScope(Dispatchers.IO).launch {
                for (xeroxSupplier in deltaChanges) {
                    // A fresh entity is built with ordered UTC bounds; if either bound is null,
                    // the !! throws inside the coroutine, and that supplier and the ones after it
                    // are not written.
                    val xeroxSupplierEntity = XeroxRetailSupplierEntity(
                        xeroxSupplier.secondarySupplierId,
                        xeroxSupplier.secondarySupplierName,
                        xeroxSupplier.secondaryContactInfo,
                        xeroxSupplier.secondaryPhoneNumber,
                        getLowerUtc(xeroxSupplier.secondarySupplierUtcLower!!, xeroxSupplier.secondarySupplierUtcUpper!!),
                        getUpperUtc(xeroxSupplier.secondarySupplierUtcLower!!, xeroxSupplier.secondarySupplierUtcUpper!!),
                        xeroxSupplier.secondarySuppliesPlan,
                        xeroxSupplier.secondaryWebsiteBaseUrl
                    )
                    val database = SupplierManagementDBRepositoryImpl(context)
                    database.addXeroxRetailSupplier(xeroxSupplierEntity)
                    LogUtils.log(
                        TAG,
                        Throwable().stackTrace[0].lineNumber,
                        "Wrote Xerox supplier delta changes to Local DB."
                    )
                }
            }
        } ?: run {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "No delta changes for Xerox Retail Supplier from remote config and local"
            )
        }
    }

    //Returns the smaller of the two UTC offsets.
    private fun getLowerUtc(lower: Int, upper: Int): Int {
        // For example, getLowerUtc(5, -3) returns -3, and equal inputs return that same value.
        return if (lower < upper) {
            lower
        } else {
            upper
        }
    }

    //Returns the larger of the two UTC offsets.
    private fun getUpperUtc(lower: Int, upper: Int): Int {
        // Paired with getLowerUtc, this swaps reversed bounds: (5, -3) becomes lower -3 and upper
        // 5.
        return if (lower > upper) {
            lower
        } else {
            upper
        }
    }

}
