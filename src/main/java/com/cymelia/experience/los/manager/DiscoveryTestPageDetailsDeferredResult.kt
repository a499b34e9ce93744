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
            coroutineScope {
            val p1 = async { manager.getDiscoveryTestPageDetailsDeferredPrinterDetails() }
            val p2 = async { manager.getDiscoveryTestPageDetailsDeferredConnectivity() }
            val p3 = async { manager.getDiscoveryTestPageDetailsDeferredFaxDetails() }

            // awaitAll throws the first failure, so one failed fetch makes the whole call a
            // Result.failure. Otherwise the awaits below return at once with the finished values.
            awaitAll(p1, p2, p3)
            // If setUpPrinterModel is null, the fetched results are dropped and success(null) is
            // returned.
            manager.setUpPrinterModel?.printerDetailsModel =
                p1.await()
            manager.setUpPrinterModel?.printerWifiModel =
                p2.await()
            manager.setUpPrinterModel?.faxDetailsModel =
                p3.await()
            Result.success(manager.setUpPrinterModel)
            }
        } catch (e: Exception)
        {
            Result.failure(e)
        }
    }
}
