/*
 * Gives alert screens access to printer alerts and system data by delegating to data sources.
 * loadAlerts keeps its AlertsDataSource so that onCleared can release it later, while system data
 * uses a one-off source and answers through the caller's listener.
 */
package com.cymelia.experience.ui.repository;

import androidx.lifecycle.MutableLiveData;

import com.cymelia.experience.ui.datamodel.AlertsDataModel;
import com.cymelia.experience.ui.datasource.AlertsDataSource;
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource;

public class AlertsRepository {

    /**
     * Set only by loadAlerts: it stays null until the first load and is replaced on every later
     * load.
     */
    private AlertsDataSource alertsDataSource;

    public MutableLiveData<AlertsDataModel> loadAlerts(String printerId) {
        alertsDataSource = new AlertsDataSource();
        return alertsDataSource.loadAlerts(printerId);
    }

    public void getSysObjAndDescData(String printerId, SysObjAndDescDataSource.SysDataResponseListener sysDataResponseListener) {
        SysObjAndDescDataSource sysObjAndDescDataSource = new SysObjAndDescDataSource();
        sysObjAndDescDataSource.getSystemData(printerId, sysDataResponseListener);
    }

    /**
     * Releases only the most recent alerts source, and does nothing if loadAlerts was never
     * called.
     */
    public void onCleared() {
        if (null != alertsDataSource) {
            alertsDataSource.clearResources();
        }
    }
}
