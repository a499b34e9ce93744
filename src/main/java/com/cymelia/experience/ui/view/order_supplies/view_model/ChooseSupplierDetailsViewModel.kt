/*
 * Holds one device's supplier details from two sources, the local database and the printer, read
 * from the helper at creation. They are exposed as LiveData alongside progress, toolbar,
 * next-button and completion flags. updateSupplierDataFrom works on the IO dispatcher, clearing
 * the device's local supplier and order history and refreshing LiveData before posting completion.
 * getCombinedData hands both sources to a caller as a pair, printer first.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cymelia.experience.ui.datamodel.OrderSuppliesModel
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.SupplierDataSource
import com.cymelia.experience.utils.SupplierManagementHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseSupplierDetailsViewModel(
    private val supplierManagementHelper: SupplierManagementHelper,
    private val localDeviceEntity: LocalDeviceEntity,
) : ViewModel() {
    /**
     * Nothing in the class assigns this, so it is always the empty string.
     */
    val screenTitle: String = ""

    private val _showProgressbar: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isExpandedToolbarEnabled : MutableLiveData<Boolean> = MutableLiveData(false)
    private val _enableNextButton: MutableLiveData<Boolean> = MutableLiveData(true)
    private var _supplierDataFromLocalDb : MutableLiveData<OrderSuppliesModel> = MutableLiveData()
    private var _supplierDataFromPrinterLui : MutableLiveData<OrderSuppliesModel> = MutableLiveData()
    private val _dataUpdatedSuccessfully: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _context: Context get() = AppData.getInstance().application.applicationContext

    /**
     * Both reads run on construction, so observers that attach later still receive the latest
     * value posted for each source.
     */
    init {
        getSupplierDetailsFromLocalDb()
        getSupplierDetailsFromPrinterLui()
    }

    /**
     * Unlike the other properties, this one is exposed as MutableLiveData, so callers can set the
     * progress flag directly.
     */
    val showProgressBar get(): MutableLiveData<Boolean> = _showProgressbar
    val isExpandedToolbarEnabled get(): LiveData<Boolean> = _isExpandedToolbarEnabled
    val enableNextButton get(): LiveData<Boolean> = _enableNextButton
    val supplierDataFromLocalDb get(): LiveData<OrderSuppliesModel> = _supplierDataFromLocalDb
    val supplierDataFromPrinterLui get(): LiveData<OrderSuppliesModel> = _supplierDataFromPrinterLui
    val dataUpdatedSuccessfully get(): LiveData<Boolean> = _dataUpdatedSuccessfully

    private fun getSupplierDetailsFromLocalDb(){
        // postValue delivers on the main thread and keeps only the last value posted before
        // dispatch, so this true/false pair may reach observers as just false.
        _showProgressbar.postValue(true)
        _supplierDataFromLocalDb.postValue(supplierManagementHelper.supplierDataFromLocalDb)
        _showProgressbar.postValue(false)
    }

    private fun getSupplierDetailsFromPrinterLui(){
        _showProgressbar.postValue(true)
        _supplierDataFromPrinterLui.postValue(supplierManagementHelper.supplierDataFromPrinterLui)
        _showProgressbar.postValue(false)
    }

    fun updateSupplierDataFrom(supplierFrom: SupplierDataSource) {
        when(supplierFrom){
            SupplierDataSource.PRINTER -> {
                _showProgressbar.postValue(true)
                viewModelScope.launch(Dispatchers.IO) {
                    // The clear and reload run only when the printer data already has a primary
                    // supplier. Completion is posted in either case.
                    if (_supplierDataFromPrinterLui.value?.primarySupplierEntity != null) {
                        SupplierManagementHelper.clearSupplierAndOrderHistoryFromLocal(localDeviceEntity)
                        _supplierDataFromLocalDb.postValue(supplierManagementHelper.supplierDataFromLocalDb)
                        _showProgressbar.postValue(false)
                    }
                    _dataUpdatedSuccessfully.postValue(true)
                }
            }
            SupplierDataSource.EASY_ASSIST -> {
                _showProgressbar.postValue(true)
                viewModelScope.launch(Dispatchers.IO) {
                    // The order matters: printer data is synchronized first, then the device's
                    // local history is cleared, and then the printer LiveData is reloaded so
                    // observers see the synchronized result.
                    supplierManagementHelper.synchronizeSupplierData(SupplierDataSource.PRINTER)
                    SupplierManagementHelper.clearSupplierAndOrderHistoryFromLocal(localDeviceEntity)
                    _supplierDataFromPrinterLui.postValue(supplierManagementHelper.supplierDataFromPrinterLui)
                    _showProgressbar.postValue(false)
                    _dataUpdatedSuccessfully.postValue(true)
                }
            }
        }
    }

    /**
     * Callers get the same LiveData instances this view model posts to, not copies, so they
     * observe every later update.
     */
    fun getCombinedData(): Pair<LiveData<OrderSuppliesModel>, LiveData<OrderSuppliesModel>> =
        Pair(_supplierDataFromPrinterLui, _supplierDataFromLocalDb)
}
