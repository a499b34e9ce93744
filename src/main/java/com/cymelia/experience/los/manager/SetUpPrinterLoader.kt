/*
 * Gathers nine groups of printer settings concurrently, each through its own loader, and stores
 * them on the manager's shared setup model. Each loader runs in an async child. Once all have
 * finished, their results are written into manager.setUpPrinterModel one field at a time. That
 * same object is then returned wrapped in a Result, and any loader failure becomes Result.failure.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.listener.DateFormatTemplate
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel
import com.cymelia.experience.ui.viewmodel.LanguageModel
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel
import com.cymelia.experience.ui.viewmodel.PowerSaverModel
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel
import com.cymelia.experience.ui.viewmodel.SoundModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SetUpPrinterLoader(
    private val manager: BatchOperationManager,
    private val doesLuiSupportsOrderSupplies: Boolean
) {

    /**
     * Extension on CoroutineScope; the nine fetches start as children of a scope nested in the caller's and
     * run concurrently. If manager.setUpPrinterModel is null, the safe calls below skip every
     * assignment and the result is success(null).
     */
    suspend fun CoroutineScope.load(): Result<SetUpPrinterModel?> {
        return try {
            // If any child fails, coroutineScope cancels the remaining fetches and rethrows that
            // exception, which the catch below turns into Result.failure; a partly fetched set is
            // never written.
            coroutineScope {
            val deferredPrinterDetails: Deferred<PrinterDetailsModel> =
                async { PrinterDetailsLoader(manager).load() }
            val deferredLanguage: Deferred<LanguageModel> =
                async { PrinterLanguageLoader(manager).load() }
            val deferredConnectivity: Deferred<WifiModel> =
                async { PrinterConnectivityLoader(manager).load() }
            val deferredMeasurement: Deferred<MeasurementDataModel> =
                async { PrinterMeasurementLoader(manager).load() }
            val deferredSound: Deferred<SoundModel> =
                async { PrinterSoundLoader(manager).load() }
            val deferredPowerSaver: Deferred<PowerSaverModel> =
                async { PrinterPowerSaverLoader(manager).load() }
            val deferredFaxDetails = async { PrinterFaxLoader(manager).load() }
            val deferredDateAndTime: Deferred<DateAndTimeDataModel<DateFormatTemplate>> =
                async { PrinterDateAndTimeLoader(manager).load() }
            val deferredSupplier: Deferred<OrderSuppliesModel> =
                async { PrinterSupplierDetailsLoader(manager,doesLuiSupportsOrderSupplies).load() }

            // getCompleted throws IllegalStateException on a Deferred that has not finished, so
            // every Deferred must be awaited first; awaitAll throws the first failure it sees.
            awaitAll(deferredPrinterDetails, deferredLanguage, deferredConnectivity,deferredMeasurement,deferredSound,deferredPowerSaver, deferredFaxDetails, deferredSupplier, deferredDateAndTime)
            // The assignments mutate the model object held by the manager, so the returned Result
            // wraps that same instance rather than a new one.
            manager.setUpPrinterModel?.printerDetailsModel=deferredPrinterDetails.getCompleted()
            manager.setUpPrinterModel?.languageModel=deferredLanguage.getCompleted()
            manager.setUpPrinterModel?.printerWifiModel=deferredConnectivity.getCompleted()
            manager.setUpPrinterModel?.measurementDataModel=deferredMeasurement.getCompleted()
            manager.setUpPrinterModel?.soundModel=deferredSound.getCompleted()
            manager.setUpPrinterModel?.powerSaverModel=deferredPowerSaver.getCompleted()
            manager.setUpPrinterModel?.faxDetailsModel=deferredFaxDetails.getCompleted()
            manager.setUpPrinterModel?.dateAndTimeDataModel=deferredDateAndTime.getCompleted()
            manager.setUpPrinterModel?.orderSuppliesModel=deferredSupplier.getCompleted()
            Result.success(manager.setUpPrinterModel)
            }
        } catch (e: Exception) {
            // CancellationException is an Exception, so cancelling the caller also ends here as
            // Result.failure instead of propagating.
            Result.failure(e)
        }
    }

}
