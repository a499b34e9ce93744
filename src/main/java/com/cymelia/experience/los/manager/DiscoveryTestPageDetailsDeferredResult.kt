/*
 * Runs three manager fetches at once, then writes their results into the manager's setup model and
 * wraps that model in a Result. Any exception from the fetches becomes a failure rather than being
 * thrown to the caller.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class DiscoveryTestPageDetailsDeferredResult(private val manager: BatchOperationManager)
{
    // Fetches printer details, connectivity and fax details in parallel and stores them in the setup model
    suspend operator fun invoke(scope: CoroutineScope): Result<SetUpPrinterModel?>
    {
        return try
        {
            // coroutineScope waits for all three children. If one throws, the others are cancelled
            // and the exception reaches the catch below.
            coroutineScope {
            val printerDetailsDeferred = async { manager.getDiscoveryTestPageDetailsDeferredPrinterDetails() }
            val connectivityDeferred = async { manager.getDiscoveryTestPageDetailsDeferredConnectivity() }
            val faxDetailsDeferred = async { manager.getDiscoveryTestPageDetailsDeferredFaxDetails() }

            awaitAll(printerDetailsDeferred, connectivityDeferred, faxDetailsDeferred)
            // When setUpPrinterModel is null, these safe-call assignments do nothing and the
            // result is success(null).
            manager.setUpPrinterModel?.printerDetailsModel =
                printerDetailsDeferred.await()
            manager.setUpPrinterModel?.printerWifiModel =
                connectivityDeferred.await()
            manager.setUpPrinterModel?.faxDetailsModel =
                faxDetailsDeferred.await()
            Result.success(manager.setUpPrinterModel)
            }
        } catch (e: Exception)
        {
            Result.failure(e)
        }
    }
}
