/*
 * Holds the state of a printer supplies screen: the selected local device, its name and serial
 * number, toner, tray and system-object data, and a printer status. Data is fetched through
 * SuppliesRepository using the local device's IP address, so setLocalDevice must be called before
 * the load methods or setSysObjAndDescData. Three public flags record which of the tray, toner and
 * system-description loads have finished, and isLoadingData reports true until all three are set.
 */
package com.cymelia.experience.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cymelia.experience.ui.datamodel.SysObjAndDescData;
import com.cymelia.experience.ui.datamodel.TonerData;
import com.cymelia.experience.ui.datamodel.TrayData;
import com.cymelia.experience.ui.datamodel.TrayDataModel;
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource;
import com.cymelia.experience.ui.repository.SuppliesRepository;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;

public class SuppliesViewModel extends ViewModel {
    public static final String TAG = "SUPPLIES_MODEL_CLASS";

    private String deviceName,deviceSerialNumber;
    private LocalDeviceEntity localDevice;
    private TonerData tonerData;
    private SysObjAndDescData sysObjAndDescData;
    private XeroxPrinterStatus printerStatus;
    private ArrayList<TrayData> trayDataList = new ArrayList<TrayData>();
    SuppliesRepository repository;
    /**
     * Callers set these to true as each load completes; nothing in this class resets them.
     */
    public boolean trayDetailsLoaded = false, tonerDetailsLoaded = false, sysDescDetailsLoaded = false;

    public SuppliesViewModel() {
        repository = new SuppliesRepository();
    }

    public boolean isLoadingData() {
        return !trayDetailsLoaded || !tonerDetailsLoaded || !sysDescDetailsLoaded;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public LocalDeviceEntity getLocalDevice() {
        return localDevice;
    }

    public void setLocalDevice(LocalDeviceEntity localDevice) {
        this.localDevice = localDevice;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public ArrayList<TrayData> getTrayDataList() {
        return trayDataList;
    }

    public void setTrayDataList(ArrayList<TrayData> trayDataList) {
        this.trayDataList = trayDataList;
    }

    public TonerData getTonerData() {
        return tonerData;
    }

    public void setTonerData(TonerData tonerData) {
        this.tonerData = tonerData;
    }

    public SysObjAndDescData getSysObjAndDescData() {
        return sysObjAndDescData;
    }

    /**
     * Besides storing the data, a non-null system object id is copied onto localDevice and
     * persisted through LocalDeviceUtil, so localDevice must be non-null at that point. Null data,
     * or data with a null id, is stored without touching the device.
     */
    public void setSysObjAndDescData(SysObjAndDescData sysObjAndDescData) {
        if (sysObjAndDescData != null) {
            if (sysObjAndDescData.getSysObjId() != null) {
                localDevice.setSysObjectId(sysObjAndDescData.getSysObjId());
                LocalDeviceUtil.updateSysObjectId(localDevice);
            }
        }
        this.sysObjAndDescData = sysObjAndDescData;
    }

    /**
     * Falls back in order: the level-of-service display name, then its printer model, then an
     * empty string. For example, an empty display name with model "X" yields "X", and a missing
     * device or level-of-service model yields "".
     */
    public String getDeviceShortName() {
        String shortName = "";
        if (localDevice == null || localDevice.getLevelOfServiceModel() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Level of service null");
            return shortName;
        } else {
            LevelOfServiceModel levelOfServiceModel = localDevice.getLevelOfServiceModel();
            if (TextUtils.isEmpty(levelOfServiceModel.getDisplayName())) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Not available");
                if (!TextUtils.isEmpty(levelOfServiceModel.getPrinterModel())) {
                    shortName = levelOfServiceModel.getPrinterModel();
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Available");
                shortName = levelOfServiceModel.getDisplayName();
            }
        }
        return shortName;
    }

    public MutableLiveData<TrayDataModel> loadPaperTrayDetails() {
        // Returns the LiveData that the repository supplies for this device's IP address, so the
        // caller observes it for the tray details.
        return repository.getPaperTrayDetails(getLocalDevice().getIpAddress());
    }

    public void loadSysObjAndDescData(SysObjAndDescDataSource.SysDataResponseListener sysDataResponseListener) {
        // The result goes to the given listener instead of being returned.
        repository.getSysObjAndDescData(getLocalDevice().getIpAddress(), sysDataResponseListener);
    }

    public XeroxPrinterStatus getPrinterStatus() {
        return printerStatus;
    }

    public void setPrinterStatus(XeroxPrinterStatus printerStatus) {
        this.printerStatus = printerStatus;
    }

    /**
     * Checks the status stored on localDevice, not the printerStatus field. Returns true when the
     * device, its status or its precise state message is missing or empty.
     */
    public boolean isPrinterStatusEmpty() {
        return localDevice == null || localDevice.getPrinterStatus() == null
                || TextUtils.isEmpty(localDevice.getPrinterStatus().PreciseDeviceStateMessage);
    }
}
