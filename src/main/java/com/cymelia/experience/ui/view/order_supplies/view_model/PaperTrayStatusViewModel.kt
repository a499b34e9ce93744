/*
 * Fetches paper tray status for a device through SuppliesRepository, returning the repository's
 * LiveData and keeping whatever tray list it holds when the call is made.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cymelia.experience.ui.datamodel.TrayData
import com.cymelia.experience.ui.datamodel.TrayDataModel
import com.cymelia.experience.ui.repository.SuppliesRepository
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class PaperTrayStatusViewModel : ViewModel() {

    private var trayDataList: ArrayList<TrayData>? = ArrayList()
    var repository: SuppliesRepository? = SuppliesRepository()

    fun loadPaperTrayDetails(localDevice: LocalDeviceEntity) : MutableLiveData<TrayDataModel> {
        var fetchTrayList =repository!!.getPaperTrayDetails(localDevice.ipAddress)
        trayDataList = fetchTrayList.value?.trayDataList;
        return fetchTrayList
    }
}
