package com.cymelia.experience.los.manager

import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun BatchOperationManager.fetchNextWaveDetailsResult(
    scope: CoroutineScope
): Result<SetUpPrinterModel?> = try {
        coroutineScope {
        // The three fetches run concurrently in a scope nested in the caller's; if any one
        // throws, the scope rethrows and the catch turns it into a failure result.
        val printerDetailsDeferred = async { fetchDeferredPrinterDetails() }
        val connectivityDeferred = async { TestPageConnectivityLoader(this@fetchNextWaveDetailsResult).load() }
        val faxDetailsDeferred = async { TestPageFaxLoader(this@fetchNextWaveDetailsResult).load() }
        awaitAll(printerDetailsDeferred,connectivityDeferred,faxDetailsDeferred)
        // getCompleted is valid here only because awaitAll has returned. If setUpPrinterModel is
        // null, the fetched values are dropped and success carries null.
        setUpPrinterModel?.printerDetailsModel = printerDetailsDeferred.getCompleted()
        setUpPrinterModel?.printerWifiModel = connectivityDeferred.getCompleted()
        setUpPrinterModel?.faxDetailsModel = faxDetailsDeferred.getCompleted()
        Result.success(setUpPrinterModel)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
