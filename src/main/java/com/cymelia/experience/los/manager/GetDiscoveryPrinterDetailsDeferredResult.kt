package com.cymelia.experience.los.manager

import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Fetches all printer detail sections concurrently and stores them in setUpPrinterModel.
internal suspend fun BatchOperationManager.getDiscoveryPrinterDetailsDeferredResult(scope: CoroutineScope, doesLuiSupportsOrderSupplies: Boolean): Result<SetUpPrinterModel?> {
    // An exception from starting or awaiting the tasks comes back as Result.failure instead of
    // being thrown to the caller.
    return try {
        // All nine sections start before any is awaited, so they run concurrently in the given
        // scope.
        val printerDetailsDeferred = scope.async { getPrinterDetails() }
        val languageDeferred = scope.async { getLanguageDetails() }
        val connectivityDeferred = scope.async { getConnectivityDetails() }
        val measurementDeferred = scope.async { getMeasurementDetails() }
        val soundDeferred = scope.async { getSoundDetails() }
        val powerSaverDeferred = scope.async { getPowerSaverDetails() }
        val faxDetailsDeferred = scope.async { getFaxDetails() }
        val dateAndTimeDeferred = scope.async { getDateAndTimeDetails() }
        val orderSuppliesDeferred = scope.async { getDiscoveryPrinterDetailsDeferredSupplierDetails(doesLuiSupportsOrderSupplies) }

        // awaitAll fails with the first exception from any section, and the order of the arguments
        // has no effect on that.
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
        // getCompleted is valid only because awaitAll has finished every deferred; called before
        // that, it throws IllegalStateException.
        setUpPrinterModel?.printerDetailsModel = printerDetailsDeferred.getCompleted()
        setUpPrinterModel?.languageModel = languageDeferred.getCompleted()
        setUpPrinterModel?.printerWifiModel = connectivityDeferred.getCompleted()
        setUpPrinterModel?.measurementDataModel = measurementDeferred.getCompleted()
        setUpPrinterModel?.soundModel = soundDeferred.getCompleted()
        setUpPrinterModel?.powerSaverModel = powerSaverDeferred.getCompleted()
        setUpPrinterModel?.faxDetailsModel = faxDetailsDeferred.getCompleted()
        setUpPrinterModel?.dateAndTimeDataModel = dateAndTimeDeferred.getCompleted()
        setUpPrinterModel?.orderSuppliesModel = orderSuppliesDeferred.getCompleted()

        // If setUpPrinterModel is null, every assignment is skipped and success(null) is returned.
        Result.success(setUpPrinterModel)
    } catch (error: Exception) {
        return Result.failure(error)
    }
}
