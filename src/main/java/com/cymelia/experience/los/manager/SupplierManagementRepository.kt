/*
 * Routes supplier and supplies reads and writes for one device to a helper chosen by
 * `levelOfServiceClassName`. Listed level-of-service strings go to the Sedona, Discovery or
 * NextWave helper, built with the IP address. Any other string goes to
 * `LocalSupplierManagementHelper`. Each helper gets this repository as its `OIDResultListener`, so
 * its results come back through the four `onGet`/`onSet` overrides. Those overrides forward the
 * results to `losResponseListener` under the `requestCode` they receive.
 */
package com.cymelia.experience.los.manager

import android.content.Context

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener
import com.cymelia.experience.los.utility.LocalSupplierManagementHelper
import com.cymelia.experience.los.utility.discovery.DiscoverySupplierDataHelper
import com.cymelia.experience.los.utility.nextwave.NextWaveSupplierDataHelper
import com.cymelia.experience.los.utility.sedonaready.SedonaSupplierDataHelper
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupplierManagementRepository(private val context: Context, private val requestCode: String, private val ipAddress: String?,
                                   private val serialNo: String?, private val levelOfServiceClassName: String,
                                   private val losResponseListener: LOSResponseListener) : OIDResultListener {

    /**
     * The listed strings for Sedona, Discovery and NextWave need a non-null `ipAddress`, because
     * `!!` throws if it is null. "Discovery Pre-XEA" appears here but not in the add methods, so
     * only reads for it go to the device helper. Any unlisted string reads from local storage on
     * an `Dispatchers.IO` coroutine, and the listener is then called on that background thread.
     */
    fun getSupplierData(getDataFromLUI: Boolean, suppliesPlan: Int?) {
        when (levelOfServiceClassName) {
            "Lexmark XEA-Ready", "Sedona-XEA-Ready-2-Line", "Sedona XEA-Ready" -> {
                SedonaSupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .getSupplierData(serialNo, getDataFromLUI, suppliesPlan)
            }
            "Discovery Pre-XEA", "Discovery XEA-Ready" -> {
                DiscoverySupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .getSupplierData(serialNo, getDataFromLUI, suppliesPlan)
            }
            "VersaLink NW 1.6 XEA-Ready", "VL Tofo/Mancora XEA-Ready" -> {
                NextWaveSupplierDataHelper(context, ipAddress!!, this, requestCode)
                    .getSupplierData(serialNo, getDataFromLUI, suppliesPlan)
            }
            else -> {
                // No OIDs, get from local
                CoroutineScope(Dispatchers.IO).launch {
                    val localSupplierManagementHelper = LocalSupplierManagementHelper(context, this@SupplierManagementRepository, requestCode)
                    // `fetchSupplierAsync` returns a `Result`, so exactly one of the two checks
                    // below is true. A success that holds null still reaches the listener as
                    // failure code 500, through `onGetOIDSuccess`.
                    val result = localSupplierManagementHelper.fetchSupplierAsync(serialNo, suppliesPlan)
                    if (result.isSuccess) {
                        onGetOIDSuccess(requestCode, result.getOrNull())
                    }
                    if (result.isFailure) {
                        onGetOIDFailure(requestCode, 500)
                    }
                }
            }
        }
    }

    /**
     * Only the Discovery helper receives `adminPassword`; the Sedona and NextWave helpers get null
     * instead. A null `ipAddress` throws here for every device branch, just as in
     * `getSupplierData`.
     */
    fun addSupplierData(token: String?, orderSuppliesModel: OrderSuppliesModel, adminPassword: String?, addSupplierDetailsToLUI: Boolean) {
        when (levelOfServiceClassName) {
            "Lexmark XEA-Ready", "Sedona-XEA-Ready-2-Line", "Sedona XEA-Ready" -> {
                SedonaSupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .addSupplierDetails(orderSuppliesModel, addSupplierDetailsToLUI, null)
            }
            "Discovery XEA-Ready" -> {
                DiscoverySupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .addSupplierDetails(orderSuppliesModel, addSupplierDetailsToLUI, adminPassword)
            }
            "VersaLink NW 1.6 XEA-Ready", "VL Tofo/Mancora XEA-Ready" -> {
                NextWaveSupplierDataHelper(context, ipAddress!!, this, requestCode)
                    .addSupplierDetails(orderSuppliesModel, addSupplierDetailsToLUI, null)
            }
            else -> {
                LocalSupplierManagementHelper(context, this, requestCode)
                        .addSupplier(orderSuppliesModel)
            }
        }
    }

    /**
     * A helper may report success with a null payload, and the listener never receives a null
     * result. For example, a local fetch that succeeds with null arrives at the listener as
     * `onLosGetFailure(requestCode, 500)`.
     */
    override fun onGetOIDSuccess(requestCode: String, result: Any?) {
        // Send the result to the listener; an empty result counts as failure
        if (result != null) {
            losResponseListener.onLosGetSuccess(requestCode, result)
        } else {
            losResponseListener.onLosGetFailure(requestCode, 500)
        }
    }

    /**
     * This and the two set callbacks pass the helper's `requestCode` and code through unchanged,
     * so the listener can match each reply to its call.
     */
    override fun onGetOIDFailure(requestCode: String, response: Int) {
        losResponseListener.onLosGetFailure(requestCode, response)
    }

    override fun onSetOIDSuccess(requestCode: String, response: Int) {
        losResponseListener.onLosSetSuccess(requestCode, response)
    }

    override fun onSetOIDFailure(requestCode: String, response: Int) {
        losResponseListener.onLosSetFailure(requestCode, response)
    }

    /**
     * The local branch takes its arguments in a different order, `serialNo, notes,
     * lastOrderedDate`, from the device helpers. Reordering parameters here needs care.
     */
    fun addSuppliesData(lastOrderedDate: String, notes: String, serialNo: String, addSuppliesDetailsToLUI: Boolean, adminPassword: String?) {
        when (levelOfServiceClassName) {
            "Lexmark XEA-Ready", "Sedona-XEA-Ready-2-Line", "Sedona XEA-Ready" -> {
                SedonaSupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .addSuppliesDetails(lastOrderedDate, notes, serialNo, addSuppliesDetailsToLUI, null)
            }
            "Discovery XEA-Ready" -> {  // DiscoveryPre-XEA should not be hit here as supplies data is added locally
                DiscoverySupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .addSuppliesDetails(lastOrderedDate, notes, serialNo, addSuppliesDetailsToLUI, adminPassword)
            }
            "VersaLink NW 1.6 XEA-Ready", "VL Tofo/Mancora XEA-Ready" -> {
                NextWaveSupplierDataHelper(context, ipAddress!!, this, requestCode)
                        .addSuppliesDetails(lastOrderedDate, notes, serialNo, addSuppliesDetailsToLUI, null)
            }
            else -> {
                LocalSupplierManagementHelper(context, this, requestCode)
                        .addSuppliesData(serialNo, notes, lastOrderedDate)
            }
        }
    }

    /**
     * A null or blank `serialNo` makes this a no-op, and no callback ever fires. Here a null
     * `ipAddress` becomes an empty string rather than throwing. The Sedona and NextWave removals
     * ignore the model, LUI flag and password, because they are always passed `null, false, null`.
     */
    fun removeSupplierData(serialNo: String?, orderSuppliesModel: OrderSuppliesModel?, removeSupplierFromLUI: Boolean, adminPassword: String?) {
        if (!serialNo.isNullOrBlank()) {
            when (levelOfServiceClassName) {
                "Lexmark XEA-Ready", "Sedona-XEA-Ready-2-Line", "Sedona XEA-Ready" -> {
                    // Clear supplier data from printer
                    SedonaSupplierDataHelper(context, ipAddress ?: "", this, requestCode)
                        .removeSupplierData(serialNo, null, false, null)
                }
                "Discovery XEA-Ready" -> {
                    DiscoverySupplierDataHelper(context, ipAddress ?: "", this, requestCode)
                        .removeSupplierData(serialNo, orderSuppliesModel, removeSupplierFromLUI, adminPassword)
                }
                "VersaLink NW 1.6 XEA-Ready", "VL Tofo/Mancora XEA-Ready" -> {
                    NextWaveSupplierDataHelper(context, ipAddress ?: "", this, requestCode)
                        .removeSupplierData(serialNo, null, false, null)
                }
                else -> {
                    // Clear supplier data from local storage
                    LocalSupplierManagementHelper(context, this, requestCode)
                        .removeSupplier(serialNo)
                }
            }
        }
    }

    /**
     * Local order-supplies data is cleared right after the removal is started, and it is not tied
     * to the removal's callback. With a blank `serialNo`, the removal is skipped but
     * `clearOrderSupplies` still runs.
     */
    fun removeSupplierAndClearOrderSuppliesDataFromLocal(serialNo: String) {
        // Remove the supplier
        removeSupplierData(serialNo, null, false, null)
        // Clear order supplies data of supplier from local storage
        LocalSupplierManagementHelper(context, this, requestCode)
                .clearOrderSupplies(serialNo)
    }
}
