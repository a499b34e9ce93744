package com.cymelia.experience.ui.view.order_supplies.view_model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SecureVaultUtil
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the supplier screen state for one device. It fetches supplier data and saves or removes
 * the primary supplier through LOSManager, with work running on Dispatchers.IO.
 */
class SupplierManagementViewModel(
    val localDeviceEntity: LocalDeviceEntity, private val supplierManagementHelper: SupplierManagementHelper
) : ViewModel() {

    private val TAG: String = "SupplierManagementViewM"

    // --- LiveData for UI State ---
    private val _isExpandedToolbarEnabled = MutableLiveData(false)
    val isExpandedToolbarEnabled: LiveData<Boolean> = _isExpandedToolbarEnabled

    private val _enableNextButton = MutableLiveData(true)
    val enableNextButton: LiveData<Boolean> = _enableNextButton

    private val _showProgressbar = MutableLiveData(false)
    val showProgressBar: MutableLiveData<Boolean> = _showProgressbar

    // --- LiveData for Supplier Data ---
    // Holds the structured data coming from the Helper.
    private val _supplierData = MutableLiveData<OrderSuppliesModel>()
    val supplierData: LiveData<OrderSuppliesModel> = _supplierData

    val hasSupplierData = MutableLiveData(false)

    // --- LiveData for Adding Supplier ---
    // null until a save attempt has finished.
    private val _isSupplierDataAdded = MutableLiveData<Boolean?>(null)
    val isSupplierDataAdded: LiveData<Boolean?> = _isSupplierDataAdded


    fun getSupplierDetails() {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Get Supplier Details")
        // setValue requires the main thread, so this method must be called from it.
        _showProgressbar.value = true

        viewModelScope.launch(Dispatchers.IO) {
            // Check firmware support to decide which fetch method is active
            if (supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData()) {
                // SCENARIO: LUI SUPPORTED
                // Call getSupplierDataFromPrinterLui (which returns the full OrderSuppliesModel)
                val result = supplierManagementHelper.supplierDataFromPrinterLui

                // Post the result directly to the supplierData LiveData
                _supplierData.postValue(result)
                // This is false for a null result or a blank name. For example, a name of "  "
                // gives false.
                hasSupplierData.postValue(result?.primarySupplierEntity?.primarySupplierName.isNullOrBlank().not())
                _showProgressbar.postValue(false)

            } else {
                // SCENARIO: LUI NOT SUPPORTED
                // Call getSupplierDataFromLocalDb (which returns the full OrderSuppliesModel)
                val result = supplierManagementHelper.supplierDataFromLocalDb

                // Post the result directly to the supplierData LiveData
                _supplierData.postValue(result)
                hasSupplierData.postValue(result?.primarySupplierEntity?.primarySupplierName.isNullOrBlank().not())
                _showProgressbar.postValue(false)
            }
        }
    }

    fun fetchData(result: (Boolean) -> Unit) {
        LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Fetch Data Test")
        // The helper runs both fetches, skipping the printer one when remote order supplies is
        // disabled, and calls back on an IO thread once both sources have answered.
        supplierManagementHelper.fetchData(result)
    }

    /**
     * Saves the given supplier details to the device via LOSManager and triggers the loading state.
     * The outcome is reported through isSupplierDataAdded.
     */
    fun saveSupplierDetails(primarySupplierEntity: PrimarySupplierEntity, localDeviceEntity: LocalDeviceEntity) {
        // setValue requires the main thread, so saves must start from it. The progress bar is
        // cleared only by the listener callbacks.
        _showProgressbar.value = true

        viewModelScope.launch(Dispatchers.IO) {

            // This runs on the IO thread, so it sees the last value set, not a postValue still
            // pending. It is null if getSupplierDetails has not delivered yet, and then no order
            // history is sent.
            val supplierModel = _supplierData.value

            // Only the primary supplier and the existing order history are sent. The retail
            // supplier is always null here.
            val orderSupplies = OrderSuppliesModel(
                primarySupplierEntity = primarySupplierEntity,
                xeroxRetailSupplierEntity = null,
                suppliesOrderHistoryEntityList = supplierModel?.suppliesOrderHistoryEntityList
            )

            // Only the set callbacks report an outcome. The get callbacks stay empty because this
            // request only sets data.
            var losManagerListener = object : DeviceResponseListener {
                override fun onSetSuccess(requestCode: String?, vararg obj: Any?) {
                    _isSupplierDataAdded.postValue(true)
                    _showProgressbar.postValue(false)
                    LogUtils.log(TAG,Throwable().stackTrace[0].lineNumber, "Supplier Details saved successfully")
                }

                override fun onSetFailure(requestCode: String?, vararg objects: Any?) {
                    _isSupplierDataAdded.postValue(false)
                    _showProgressbar.postValue(false)
                    LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, "Save Supplier Details Failed.")
                }

                override fun onGetFailure(requestCode: String?, vararg obj: Any?) {
                }

                override fun onGetSuccess(requestCode: String?, vararg obj: Any?) {
                }

            }

            // The request code and the last setSupplierDetails argument both follow the same
            // firmware check, so they always agree.
            val losManager = LOSManager(get_context(),
                if (supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData().not()) "supplier_data_request_local" else "supplier_data_request_remote", localDeviceEntity.ipAddress,
                    localDeviceEntity.levelOfServiceModel.printerClass, losManagerListener)


            losManager.setSupplierDetails(null, orderSupplies, SecureVaultUtil.getInstance().getDevicePKey(
                get_context(), localDeviceEntity.deviceID), supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData())
        }
    }

    /**
     * Every field except the serial number is trimmed, so "  ABC  " becomes "ABC". contactInfo is
     * stored as primaryContactInfo.
     */
    fun getSupplierFormData(
        serialNo: String,
        supplierName: String,
        phoneNo: String,
        contactInfo: String,
        websiteUrl: String
    ): PrimarySupplierEntity {
        val primarySupplierEntity = PrimarySupplierEntity(
            serialNumber = serialNo,
            primarySupplierName = supplierName.trim(),
            primaryContactInfo = contactInfo.trim(),
            primaryPhoneNumber = phoneNo.trim(),
            primaryWebsiteUrl = websiteUrl.trim(),
            data1 = null, data2 = null, data3 = null, data4 = null
        )
        return primarySupplierEntity
    }

    /**
     * This returns the application context, which outlives this ViewModel.
     */
    internal fun get_context(): Context {
        return AppData.getInstance().application.applicationContext
    }

    fun removeSupplier(localDeviceEntity: LocalDeviceEntity, primarySupplierEntity: PrimarySupplierEntity) {
        // postValue lets this be called from any thread, but the bar may show after a later
        // setValue.
        _showProgressbar.postValue(true)
        val orderSupplies = OrderSuppliesModel(primarySupplierEntity, null, null)
        viewModelScope.launch(Dispatchers.IO) {
            val losManager = LOSManager(get_context(),
                if (supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData().not()) "supplier_data_request_local" else "supplier_data_request_remote",
                localDeviceEntity.levelOfServiceModel.printerClass, localDeviceEntity.ipAddress)


            losManager.removeSupplierDetails(localDeviceEntity.serialNumber, orderSupplies,
                supplierManagementHelper.doesFirmwareSupportsRemoteSupplierData(),
                SecureVaultUtil.getInstance().getDevicePKey(get_context(), localDeviceEntity.deviceID))

            losManager.removeSupplierDetails(localDeviceEntity.serialNumber, null, false, null)

            // The bar is hidden once both calls return, and no success or failure is reported
            // through isSupplierDataAdded.
            _showProgressbar.postValue(false)
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Order Supplier Removed.")

            return@launch
        }
    }



}
