/*
 * Receives supplies OID results, stores them into the SetUpPrinterModel given as data, and
 * forwards the outcome through the manager's LOS response listener.
 */
package com.cymelia.experience.los.manager

import com.cymelia.experience.interfaces.OIDResultListener
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel

class SedonaSupplierDataHelper(private  val data: Any,
                               val manager: BatchOperationManager) : OIDResultListener {
    /**
     * Both casts throw ClassCastException on other types; success reports the manager's
     * requestCode, whereas failure forwards the incoming one.
     */
    override fun onGetOIDSuccess(requestCode: String, result: Any) {
        (data as SetUpPrinterModel).orderSuppliesModel = (result as OrderSuppliesModel)
        manager.losResponseListener.onLosGetSuccess(manager.requestCode, data)
    }
    override fun onGetOIDFailure(requestCode: String, response: Int) {
        manager. losResponseListener.onLosGetFailure(requestCode, response)
    }
    /**
     * Set results are ignored.
     */
    override fun onSetOIDFailure(requestCode: String, response: Int) {
    }
    override fun onSetOIDSuccess(requestCode: String, response: Int) {
    }
}
