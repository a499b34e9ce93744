/*
 * Holds UI state for a device's toner and system-description data. It keeps the device entity, its
 * serial number and name, the loaded toner and description data, and a flag for hiding reorder.
 * Both loaders read the IP address from the stored device, so setLocalDevice must be called first,
 * or they throw NullPointerException. Loading is reported until both load flags are true. The
 * toner flag has a setter; the description flag is set only through its public field.
 */
package com.cymelia.experience.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cymelia.experience.ui.datamodel.SysObjAndDescData;
import com.cymelia.experience.ui.datamodel.TonerData;
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource;
import com.cymelia.experience.ui.repository.SuppliesRepository;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class TonerStatusViewModel extends ViewModel {
    public static final String TAG = "TONER_STATUS_MODEL";
    private TonerData tonerData;
    private LocalDeviceEntity localDevice;
    private String deviceSerialNumber;
    /**
     * Boolean.FALSE is unboxed, so both flags start false, and isLoadingData reports true until
     * each has been set.
     */
    public boolean tonerDetailsLoaded = Boolean.FALSE;
    public boolean sysDescDetailsLoaded = Boolean.FALSE;

    public boolean isLoadingData() {
        // True while either flag is false. Example: toner loaded but description not gives !(true
        // && false) = true.
        return !(tonerDetailsLoaded && sysDescDetailsLoaded);
    }

    public TonerData getTonerData() {
        return tonerData;
    }

    /**
     * One repository per ViewModel instance, created when the ViewModel is constructed.
     */
    SuppliesRepository repository = new SuppliesRepository();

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

    public void setTonerData(TonerData tonerData) {
        this.tonerData = tonerData;
    }

    public void setTonerDetailsLoaded(boolean tonerDetailsLoaded) {
        this.tonerDetailsLoaded = tonerDetailsLoaded;
    }

    /**
     * Each call asks the repository again and returns its LiveData. The result is not stored in
     * tonerData, which is assigned separately through setTonerData.
     */
    public MutableLiveData<TonerData> loadTonerData() {
        return repository.getTonerDetails(localDevice.getIpAddress());
    }

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public SysObjAndDescData sysObjAndDescData;

    public SysObjAndDescData getSysObjAndDescData() {
        return sysObjAndDescData;
    }

    public void setSysObjAndDescData(SysObjAndDescData sysObjAndDescData) {
        this.sysObjAndDescData = sysObjAndDescData;
    }

    private boolean hideReorder;

    public boolean isHideReorder() {
        return hideReorder;
    }

    public void setHideReorder(boolean hideReorder) {
        this.hideReorder = hideReorder;
    }

    /**
     * Prefers the level-of-service display name and falls back to its printer model. Returns ""
     * when both are empty or when the device or its level is null. Each branch logs its outcome
     * with the line number from a new Throwable's first stack frame, which is the line in this
     * method where that Throwable was created.
     */
    public String getDeviceShortName(){
        String deviceShortName = "";
        if(localDevice != null && localDevice.getLevelOfServiceModel() != null){
            LevelOfServiceModel level = localDevice.getLevelOfServiceModel();
            if(TextUtils.isEmpty(level.getDisplayName())){
                Throwable t = new Throwable();
                StackTraceElement[] stackTrace = t.getStackTrace();
                LogUtils.log(TAG, stackTrace[0].getLineNumber(), "ShortName: Not available");
                if(!TextUtils.isEmpty(level.getPrinterModel())){
                    deviceShortName = level.getPrinterModel();
                }
            }else {
                Throwable t = new Throwable();
                StackTraceElement[] stackTrace = t.getStackTrace();
                LogUtils.log(TAG, stackTrace[0].getLineNumber(), "ShortName: Available");
                deviceShortName = level.getDisplayName();
            }
        }else {
            Throwable t = new Throwable();
            StackTraceElement[] stackTrace = t.getStackTrace();
            LogUtils.log(TAG, stackTrace[0].getLineNumber(), "ShortName: Level of service null");
        }
        return deviceShortName;
    }

    /**
     * The result goes only to the listener. Neither sysObjAndDescData nor sysDescDetailsLoaded is
     * updated here.
     */
    public void loadSysObjAndDescData(SysObjAndDescDataSource.SysDataResponseListener listener) {
        repository.getSysObjAndDescData(getLocalDevice().getIpAddress(), listener);
    }
}
