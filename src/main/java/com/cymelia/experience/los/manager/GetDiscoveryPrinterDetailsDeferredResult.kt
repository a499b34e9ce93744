/*
 * Builds one printer setup snapshot by starting nine detail fetches as child coroutines, waiting
 * for all of them, then copying each result into the receiver's setUpPrinterModel. The order
 * supplies section goes through getDiscoveryPrinterDetailsDeferredSupplierDetails with the support
 * flag; the other sections come from the receiver's own getters. Any exception from a fetch ends
 * the whole batch and comes back as a failed Result instead of being thrown.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Fetches all printer detail sections concurrently and stores them in setUpPrinterModel.
internal suspend fun BatchOperationManager.getDiscoveryPrinterDetailsDeferredResult(scope: CoroutineScope, doesLuiSupportsOrderSupplies: Boolean): Result<SetUpPrinterModel?> {
    return try {
        coroutineScope {
        // All nine sections start before any is awaited, so they run concurrently in a scope
        // nested in the caller's.
        val printerDetailsDeferred = async { getPrinterDetails() }
        val languageDeferred = async { getLanguageDetails() }
        val connectivityDeferred = async { getConnectivityDetails() }
        val measurementDeferred = async { getMeasurementDetails() }
        val soundDeferred = async { getSoundDetails() }
        val powerSaverDeferred = async { getPowerSaverDetails() }
        val faxDetailsDeferred = async { getFaxDetails() }
        val dateAndTimeDeferred = async { getDateAndTimeDetails() }
        val orderSuppliesDeferred = async { getDiscoveryPrinterDetailsDeferredSupplierDetails(doesLuiSupportsOrderSupplies) }

        // awaitAll suspends until every deferred is done, or throws the first failure;
        // coroutineScope then cancels the remaining siblings.
        awaitAll(printerDetailsDeferred,
            languageDeferred,
            connectivityDeferred,
            measurementDeferred,
            soundDeferred,
            powerSaverDeferred,
            faxDetailsDeferred,
            orderSuppliesDeferred,
            dateAndTimeDeferred
        )
        // getCompleted is valid only because awaitAll has already finished every deferred; a null
        // setUpPrinterModel skips all these writes.
        setUpPrinterModel?.printerDetailsModel = printerDetailsDeferred.getCompleted()
        setUpPrinterModel?.languageModel = languageDeferred.getCompleted()
        setUpPrinterModel?.printerWifiModel = connectivityDeferred.getCompleted()
        setUpPrinterModel?.measurementDataModel = measurementDeferred.getCompleted()
        setUpPrinterModel?.soundModel = soundDeferred.getCompleted()
        setUpPrinterModel?.powerSaverModel = powerSaverDeferred.getCompleted()
        setUpPrinterModel?.faxDetailsModel = faxDetailsDeferred.getCompleted()
        setUpPrinterModel?.dateAndTimeDataModel = dateAndTimeDeferred.getCompleted()
        setUpPrinterModel?.orderSuppliesModel = orderSuppliesDeferred.getCompleted()

        // With a null setUpPrinterModel the batch still succeeds, returning success(null).
        Result.success(setUpPrinterModel)
        }
    } catch (error: Exception) {
        return Result.failure(error)
    }
}
