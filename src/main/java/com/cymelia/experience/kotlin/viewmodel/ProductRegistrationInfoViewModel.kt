/*
 * Prepares a local printer's data for product registration and shows a LiveData progress flag
 * while loading. checkDataAvailable starts a chain of steps. If the serial number is missing, it
 * is fetched by IP address. Then, if there is no level-of-service model, the sys object ID and
 * description are loaded and LevelOfServiceUtil turns them into one. Each branch that ends the
 * chain marks data loading complete. The repository builds registration URLs from the device, its
 * default class and the stored coordinates.
 */
package com.cymelia.experience.kotlin.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cymelia.experience.ui.datasource.SerialNumberDataSource
import com.cymelia.experience.ui.datasource.SysObjAndDescDataSource
import com.cymelia.experience.ui.repository.ProductRegistrationRepository
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class ProductRegistrationInfoViewModel : ViewModel() {

    private val TAG = "PROD_REG_INFO_MODEL"
    private val productRegistrationRepository = ProductRegistrationRepository()
    private var localDevice: LocalDeviceEntity? = null
    private var deviceName: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Set only by updateUIProgress, which uses postValue, so it may be updated from any thread;
     * observers get true while data or location loading is unfinished.
     */
    var progressIndicator = MutableLiveData<Boolean>()
    /**
     * Both flags start true, so progress reads false until a load clears one; the location flag
     * changes only through its setter.
     */
    private var dataLoadingCompleted: Boolean = true
    private var locationLoadingCompleted: Boolean = true

    fun getLocalDevice(): LocalDeviceEntity? = localDevice
    fun setLocalDevice(value: LocalDeviceEntity?) { localDevice = value }
    fun getDeviceName(): String? = deviceName
    fun setDeviceName(value: String?) { deviceName = value }
    fun getLatitude(): Double? = latitude
    fun setLatitude(value: Double?) { latitude = value }
    fun getLongitude(): Double? = longitude
    fun setLongitude(value: Double?) { longitude = value }
    fun getDataLoadingCompleted(): Boolean = dataLoadingCompleted
    fun setDataLoadingCompleted(value: Boolean) { dataLoadingCompleted = value }
    fun getLocationLoadingCompleted(): Boolean = locationLoadingCompleted
    fun setLocationLoadingCompleted(value: Boolean) { locationLoadingCompleted = value }

    /**
     * Get the registration base URL for the device's default class
     */
    fun getUrl(): String? {
        // Returns null if the device, its levelOfServiceModel or its defaultClass is null;
        // otherwise the repository maps defaultClass to a URL.
        localDevice?.levelOfServiceModel?.defaultClass?.let {
            return productRegistrationRepository.getRegistrationBaseUrl(it)
        }
        return null
    }

    /**
     * Get the product registration URL
     */
    suspend fun getProductRegistrationUrl(): String? {
        // Uses the device and coordinates as they stand at call time, any of which may be null, so
        // set them first; must run in a coroutine.
        return productRegistrationRepository.getProductRegistrationUrl(localDevice, latitude, longitude)
    }

    /**
     * Fetch serial number
     */
    private fun fetchSerialNum(ipAddress: String, responseCallback: SerialNumberDataSource.SerialNumberResponseCallback) {
        // Called only from checkSerialNumberAvailable; the result arrives through the callback.
        productRegistrationRepository.fetchSerialNum(ipAddress, responseCallback)
    }

    /**
     * Load sys obj and desc data
     */
    fun loadSysObjAndDescData(ipAddress: String, sysDataResponseListener: SysObjAndDescDataSource.SysDataResponseListener) {
        productRegistrationRepository.loadSysObjAndDescData(ipAddress, sysDataResponseListener)
    }

    /**
     * Check if all data is available
     */
    fun checkDataAvailable() {
        // Posts true before any fetch so progress shows at once; each path below later sets the
        // flag true again and posts.
        dataLoadingCompleted = false
        updateUIProgress()
        if (localDevice != null) {
            checkSerialNumberAvailable()
        } else {
            // With no device there is nothing to check, so loading ends at once.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "local device is null.")
            dataLoadingCompleted = true
            updateUIProgress()
        }
    }

    /**
     * Check if serial number is available
     */
    private fun checkSerialNumberAvailable() {
        // An empty serial number counts as missing, just like null.
        if (localDevice?.serialNumber.isNullOrEmpty()) {
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "serial number is null or empty")
            // Get serial number
            val ipAddress = localDevice?.ipAddress
            if (localDevice != null && ipAddress != null) {
                // The callback moves on to the level-of-service check even on error; in that case
                // the serial number stays as it was, null or empty.
                fetchSerialNum(ipAddress) { data ->
                    if (!data.isError) {
                        localDevice?.serialNumber = data.serialNumber
                    }
                    checkPrinterLOS()
                }
            } else {
                // Cannot fetch serial number as no ip address is available
                dataLoadingCompleted = true
                updateUIProgress()
            }
        } else {
            checkPrinterLOS()
        }
    }

    /**
     * Check level of service
     */
    private fun checkPrinterLOS() {
        // check if level of service is available
        if (localDevice != null && localDevice?.levelOfServiceModel != null) {
            // An existing model needs no network call, so loading finishes here.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "level of service model available")
            dataLoadingCompleted = true
            updateUIProgress()
        } else {
            // Fetch sys obj and sys desc
            val ipAddress = localDevice?.ipAddress
            if (localDevice != null && ipAddress != null) {
                // Two asynchronous steps run here: the sys data load, then LevelOfServiceUtil,
                // whose callback stores the model and ends loading.
                loadSysObjAndDescData(ipAddress) { data ->
                    if (!data.isError) {
                        LevelOfServiceUtil(AppData.getInstance().getApplication() as Context,
                            { levelOfServiceModel ->
                                localDevice?.levelOfServiceModel = levelOfServiceModel
                                dataLoadingCompleted = true
                                updateUIProgress()
                            },
                            data.sysObjId, data.sysDescString
                        ).getPrinterDetailsBasedOnLOS()
                    } else {
                        // A failed sys data load leaves the model null but still ends loading, so
                        // progress stops.
                        dataLoadingCompleted = true
                        updateUIProgress()
                    }
                }
            } else {
                // Cannot check level of service as no ip address is available
                dataLoadingCompleted = true
                updateUIProgress()
            }
        }
    }

    /**
     * Update UI progress
     */
    fun updateUIProgress() {
        // Example: data false and location true posts true; both true posts false.
        progressIndicator.postValue(!dataLoadingCompleted || !locationLoadingCompleted)
    }
}
