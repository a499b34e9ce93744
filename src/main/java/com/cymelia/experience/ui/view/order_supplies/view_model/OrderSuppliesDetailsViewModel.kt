/*
 * Holds the state of the order-supplies details screen for one device. At construction it loads
 * the supply plan LiveData from SuppliesRepository and reads the saved hide-alert flag for the
 * device's serial number. getSupplierDetails loads supplier data on the IO dispatcher, from the
 * local database or from the printer, depending on firmware support. saveSuppliesDetails sends the
 * last order date and notes through LOSManager and reports the result in isSuppliesDataAdded. The
 * formatting and dialog methods read the latest supplierData and supplyPlan values, so they should
 * be called only after those have arrived.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cymelia.experience.R
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.datamodel.TonerData
import com.cymelia.experience.ui.repository.SuppliesRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.FavoritesManager
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.listeners.GetHideAlertListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolves the plan's string resource through the given context, so the name follows the current
 * locale.
 */
fun SuppliesType.getDisplayName(context: Context): String {
    return context.getString(suppliesPlanNameId)
}

class OrderSuppliesDetailsViewModel(val localDeviceEntity: LocalDeviceEntity, private var supplierManagementHelper: SupplierManagementHelper) : ViewModel() {


    private val TAG = "ORDER_SUPPLIES_DETAILS_VIEW_MODEL"

    private val _showProgressbar: MutableLiveData<Boolean> = MutableLiveData(true)
    private val _showAlertDialog: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Both accessors return the backing LiveData; assigning to the property posts only the value
     * carried by the assigned object.
     */
    var showProgressBar: MutableLiveData<Boolean>
        set(value) {
            _showProgressbar.postValue(value.value)
        }
        get() {
            return _showProgressbar
        }

    var showAlertDialog: MutableLiveData<Boolean>
        set(value) {
            _showAlertDialog.postValue(value.value)
        }
        get() {
            return _showAlertDialog
        }

    private val _repository = SuppliesRepository()

    private val _hasSupplierData: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasSupplierData: MutableLiveData<Boolean>
        get() {
            return _hasSupplierData
        }

    private val _context: Context
        get() = AppData.getInstance().application.applicationContext


    private var _supplierData: MutableLiveData<OrderSuppliesModel> = MutableLiveData()
    val supplierData: LiveData<OrderSuppliesModel>
        get() {
            return _supplierData
        }

    private val _enableNextButton: MutableLiveData<Boolean> = MutableLiveData(false)
    val enableNextButton: LiveData<Boolean>
        get() {
            return _enableNextButton
        }

    val isSupplierDataFetchFromLui:MutableLiveData<Boolean> = MutableLiveData(false)

    private val _isSuppliesDataAdded: MutableLiveData<Boolean> = MutableLiveData(null)
    val isSuppliesDataAdded: LiveData<Boolean>
        get() = _isSuppliesDataAdded

    private var _supplyPlan: MutableLiveData<TonerData> = MutableLiveData()
    val supplyPlan: LiveData<TonerData>
        get() = _supplyPlan

    /**
     * Property initializers run in declaration order, so this string is resolved before the init
     * block below.
     */
    val YOUR_SUPPLIER: String =_context.getString(R.string.SDE_YOUR_SUPPLIER)
    init {
        getSuppliesPlan(localDeviceEntity)
        showHideAlertDialog()
    }



    /**
     * Sets the progress flag with value, which must happen on the main thread. The choice of
     * source is then made on IO, and the LUI flag is switched to Main because it is set with value
     * rather than posted. The data, the presence flag and the cleared progress flag are posted in
     * that order.
     */
    fun getSupplierDetails() {

        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Get Supplier Details")
        _showProgressbar.value = true

        viewModelScope.launch(Dispatchers.IO) {
            //Below function will return supplier data remote or local as per firmware version
            val supplierData = if (!supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData()) {
                val localData = supplierManagementHelper.supplierDataFromLocalDb
                withContext(Dispatchers.Main) {
                    isSupplierDataFetchFromLui.value = false
                }
                localData
            } else {
                val luiData = supplierManagementHelper.supplierDataFromPrinterLui
                withContext(Dispatchers.Main){
                    isSupplierDataFetchFromLui.value = true
                }
                luiData
            }

            _supplierData.postValue(supplierData)
            // Posts null rather than false when the supplier data, its primary entity or the name
            // is missing; it is true only for a non-empty name.
            _hasSupplierData.postValue(supplierData?.primarySupplierEntity?.primarySupplierName?.isNotEmpty())
            _showProgressbar.postValue(false)
        }
    }


    /**
     * Stores the repository's LiveData as the new _supplyPlan, so supplyPlan exposes that object
     * from then on.
     */
    private fun getSuppliesPlan(localDevice: LocalDeviceEntity){
        _showProgressbar.postValue(true)
        val data = _repository.getSuppliesPlan(localDevice.ipAddress)
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Get Supplies Plan")
        _showProgressbar.postValue(false)
        _supplyPlan = data
    }

    /**
     * Sets the progress flag on the caller's thread and then builds the LOS request on IO. Only
     * the set callbacks are handled: success posts true and failure posts false to
     * isSuppliesDataAdded, and both clear the progress flag. A null note is sent as an empty
     * string, and the device key is read from SecureVaultUtil by device ID.
     */
    fun saveSuppliesDetails(lastOrderedDate: String, notes: String?, localDeviceEntity: LocalDeviceEntity) {

        _showProgressbar.value = true

        viewModelScope.launch(Dispatchers.IO) {
            val losManager = LOSManager(_context, "supplies_data_request", localDeviceEntity.ipAddress, localDeviceEntity.levelOfServiceModel.printerClass,object :
                DeviceResponseListener {
                override fun onSetSuccess(requestCode: String?, vararg obj: Any?) {
                    _isSuppliesDataAdded.postValue(true)
                    _showProgressbar.postValue(false)
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Saved Supplies Details Successfully")
                }

                override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
                    _isSuppliesDataAdded.postValue(false)
                    _showProgressbar.postValue(false)
                    LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Save Supplies Details Failed")
                }

                override fun onGetFailure(requestCode: String?, vararg obj: Any?) {}
                override fun onGetSuccess(requestCode: String?, vararg obj: Any?) {}
            })
            losManager.setSuppliesDetails(lastOrderedDate,notes ?:"",localDeviceEntity.serialNumber,supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData(), SecureVaultUtil.getInstance().getDevicePKey(
                _context,localDeviceEntity.deviceID))
        }
    }

    /**
     * Matches the raw plan code against each enum value in turn, e.g. "4" gives PAGE_PACK. A
     * missing plan or any code not listed gives UNKNOWN.
     */
    fun parseSupplyPlan(): SuppliesType {
        LogUtils.log(
            TAG,
            Throwable().stackTrace[0].lineNumber,
            "Supply Plan: " + _supplyPlan.value?.suppliesPlan
        )
        val supplyPlan = _supplyPlan.value?.suppliesPlan

        if (supplyPlan == SuppliesType.METERED.suppliesPlanValue) return SuppliesType.METERED
        else if (supplyPlan == SuppliesType.LEARNING.suppliesPlanValue) return SuppliesType.LEARNING
        else if (supplyPlan == SuppliesType.SOLD.suppliesPlanValue) return SuppliesType.SOLD
        else if (supplyPlan == SuppliesType.THIRD_PARTY.suppliesPlanValue) return SuppliesType.THIRD_PARTY
        else if (supplyPlan == SuppliesType.PAGE_PACK.suppliesPlanValue) return SuppliesType.PAGE_PACK
        else if (supplyPlan == SuppliesType.EMM.suppliesPlanValue) return SuppliesType.EMM
        else return SuppliesType.UNKNOWN
    }


    /**
     * Joins the secondary supplier name with secondaryPhoneNumber and trims the result, so missing
     * parts leave no blank lines, and with both missing the result is an empty string.
     */
    fun formatSecondarySupplierDetails(): String {
        val supplier =
            _supplierData.value?.xeroxRetailSupplierEntity?.secondarySupplierName ?: ""
        val address = _supplierData.value?.xeroxRetailSupplierEntity?.secondaryPhoneNumber ?: ""

        return (supplier + "\n" + address + "\n").trim()
    }

    /**
     * A blank name becomes YOUR_SUPPLIER, but a null name becomes "", because the comparison with
     * true fails for null. Contact and phone lines are added only when not blank. Example: name
     * "N", no contact, phone "P" gives "N\n" + "" + "P\n", which is trimmed to "N\nP".
     */
    fun formatPrimarySupplierDetails(): String {
        val supplier = if (_supplierData.value?.primarySupplierEntity?.primarySupplierName?.isBlank() == true){
            YOUR_SUPPLIER
        }else{
            _supplierData.value?.primarySupplierEntity?.primarySupplierName?: ""
        }
        val contact =
            if (_supplierData.value?.primarySupplierEntity?.primaryContactInfo.isNullOrBlank()) ""
            else _supplierData.value?.primarySupplierEntity?.primaryContactInfo + "\n"
        val phoneNumber =
            if (_supplierData.value?.primarySupplierEntity?.primaryPhoneNumber.isNullOrBlank()) ""
            else _supplierData.value?.primarySupplierEntity?.primaryPhoneNumber + "\n"

        return (supplier + "\n" + contact + phoneNumber).trim()
    }

    fun orderLastOrderedDateChanged(enableOrDisableNextBtn: Boolean) {
        _enableNextButton.value = enableOrDisableNextBtn
    }

    fun setHideAlert(serialNo: String,visibility : Boolean){
        FavoritesManager.setHideAlertDialogVisibility(_context,serialNo, visibility)
    }

    /**
     * The listener posts its result, so the flag can be delivered from any thread FavoritesManager
     * calls back on.
     */
    private fun showHideAlertDialog(){
        FavoritesManager.getHideAlertDialogVisibility(_context,localDeviceEntity.serialNumber,object: GetHideAlertListener {
            override fun getHideAlertListener(showAlert: Boolean) {
                _showAlertDialog.postValue(showAlert)
            }

        })
    }

    /**
     * Picks text by plan code: learning, sold and metered each have their own wording, and any
     * other code, including a missing plan, falls back to the same text as learning.
     */
    fun getOrderingSuppliesDialogMessage(): String {
        val supplyPlan = _supplyPlan.value?.suppliesPlan
        var message: String
        if (supplyPlan == SuppliesType.LEARNING.suppliesPlanValue) {
            message =
                _context.getString(R.string.SDE_PRINTER_DOES_NOT20) + "\n" + _context.getString(R.string.SDE_IF_PURCHASED_PRINTER) + " " + _context.getString(
                    R.string.SDE_CAN_ADD_SUPPLIERS) + "\n" + "\n" + _context.getString(R.string.SDE_IF_NO_ONE) + "\n"
        } else if (supplyPlan == SuppliesType.METERED.suppliesPlanValue) {
            // Square brackets are removed from the metered string before it is joined.
            message =
                _context.getString(R.string.SDE_PRINTER_USES_METERED)
                    .replace("[", "")
                    .replace(
                        "]",
                        ""
                    ) + "\n" + _context.getString(R.string.SDE_CAN_ADD_SUPPLIERS) + "\n" + _context.getString(
                    R.string.SDE_IF_NEED_PURCHASE1
                )

        } else if (supplyPlan == SuppliesType.SOLD.suppliesPlanValue) {
            message =_context.getString(
                R.string.SDE_IF_HAVE_PREFERRED) + "\n" +"\n" + _context.getString(R.string.SDE_CAN_ORDER_SUPPLIES)
        } else {
            message =  _context.getString(R.string.SDE_PRINTER_DOES_NOT20) + "\n" + _context.getString(R.string.SDE_IF_PURCHASED_PRINTER) + " " + _context.getString(R.string.SDE_CAN_ADD_SUPPLIERS) + "\n" + "\n" + _context.getString(
                R.string.SDE_IF_NO_ONE
            ) + "\n"

        }
        return message
    }
}
