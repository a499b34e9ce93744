/*
 * Fetches printer supply data (paper trays, toner, a supplies plan and system data), creating a
 * new data source for each call. Three methods return LiveData for observers, while system data
 * comes back through the caller's listener. No state is kept between calls.
 */
package com.cymelia.experience.ui.repository;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.ui.datamodel.TonerData;
import com.cymelia.experience.ui.datamodel.TrayDataModel;
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource;
import com.cymelia.experience.ui.datasource.TonerDetailsSource;
import com.cymelia.experience.ui.datasource.TrayDetailsSource;

public class SuppliesRepository {

    public MutableLiveData<TrayDataModel> getPaperTrayDetails(String printerId) {
        TrayDetailsSource trayDetailsSource = new TrayDetailsSource();
        return trayDetailsSource.getTrayDetails(printerId);
    }

    public MutableLiveData<TonerData> getTonerDetails(String printerId) {
        TonerDetailsSource tonerDetailsSource = new TonerDetailsSource();
        return tonerDetailsSource.getTonerDetails(printerId);
    }

    /**
     * Takes a serial number as its key, not the printer id that the other lookups use.
     */
    public MutableLiveData<TonerData> getSuppliesPlan(String serialNumber) {
        TonerDetailsSource tonerDetailsSource = new TonerDetailsSource();
        return tonerDetailsSource.getSuppliesPlan(serialNumber);
    }

    public void getSysObjAndDescData(String printerId, SysObjAndDescDataSource.SysDataResponseListener sysDataResponseListener) {
        SysObjAndDescDataSource sysObjAndDescDataSource = new SysObjAndDescDataSource();
        sysObjAndDescDataSource.getSystemData(printerId, sysDataResponseListener);
    }

}
