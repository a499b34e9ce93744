/*
 * Builds the content and title of one help or information screen, chosen by the screen type passed
 * to the constructor. All the work happens in init: it derives deviceName, picks a title, and asks
 * InformationScreenDataSource for the screen model using the application from AppData. The model
 * is stored in a lateinit field that getInformationModel returns. The nested factory passes the
 * three constructor arguments through reflection, so ViewModelProvider can create the class.
 */
package com.cymelia.experience.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cymelia.experience.R
import com.cymelia.experience.deviceconfiguration.WifiModel
import com.cymelia.experience.enums.WorkFlowType
import com.cymelia.experience.ui.datamodel.InformationScreenModel
import com.cymelia.experience.ui.datasource.InformationScreenDataSource
import com.cymelia.experience.ui.datasource.InformationScreenDataSource.InformationScreenType
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.models.LevelOfServiceModel

class InformationViewModel(
    var localDevice: LocalDeviceEntity?,
    val informationScreenType: InformationScreenType,
    var levelOfServiceModel: LevelOfServiceModel?
) : ViewModel() {
    /**
     * Set only from init, and only when the data source returned a model; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var informationScreenModel: InformationScreenModel
    /**
     * The QR code tips types get a localized title; every other type uses deviceName.
     */
    lateinit var screenTitle: String
        private set
    /**
     * Nothing in this class reads the fields from here to flowType; they keep these defaults until
     * outside code changes them.
     */
    var setupScreenType = 11
    var isIPPFaliureFlow = false
    var isWifiDFlow = false
    var homeWifi: WifiModel? = null
    var  printerWifi: WifiModel? = null
    var wiredIPAddress: String? = null
    lateinit var deviceName: String
    var workFlowType: WorkFlowType? = null
    var flowType = 500

    init {
        // Stays null when AppData has no application, because every branch calls the data source
        // only inside application?.let.
        var informationScreen: InformationScreenModel? = null
        // Prefer the device name, then the service display name of the device, then the given service display name
        deviceName = localDevice?.let { if (it.name != null && it.name != "") it.name else if (it.levelOfServiceModel?.displayName != null) it.levelOfServiceModel.displayName else "" } ?: if (levelOfServiceModel?.displayName != null) levelOfServiceModel!!.displayName else ""
        when (informationScreenType) {
            InformationScreenType.ENTER_WIFI_CREDENTIAL -> {
                screenTitle = deviceName
                informationScreen =
                    AppData.getInstance().application?.let {
                        // ENTER_WIFI_CREDENTIAL and both LOCATE_WIFI_D branches make this same
                        // call; only the screen type passed differs.
                        InformationScreenDataSource().getWiFiDHomeHelperScreen(
                            it, levelOfServiceModel, informationScreenType)
                    }
            }
            InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    // The new-printer and existing-printer IP branches are identical apart from
                    // the type handed to the data source.
                    InformationScreenDataSource().getLocateIPAddressInfo(it, levelOfServiceModel, informationScreenType)
                }
            }
            InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    InformationScreenDataSource().getLocateIPAddressInfo(it, levelOfServiceModel, informationScreenType)
                }
            }
            InformationScreenType.LOCATE_QRCODE_HELP_NEW_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    // The screen size comes from localDevice's own service model rather than the
                    // constructor's, so it is null whenever localDevice is null.
                    InformationScreenDataSource().getLocateQRCodeInfo(
                            it, levelOfServiceModel, informationScreenType, localDevice?.levelOfServiceModel?.screenSize)
                }
            }
            InformationScreenType.LOCATE_QRCODE_HELP_EXISTING_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    InformationScreenDataSource().getLocateQRCodeInfo(
                        it, levelOfServiceModel, informationScreenType, localDevice?.levelOfServiceModel?.screenSize)
                }
            }
            InformationScreenType.LOCATE_WIFI_D_HELP_NEW_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    InformationScreenDataSource().getWiFiDHomeHelperScreen(
                        it, levelOfServiceModel, informationScreenType)
                }
            }
            InformationScreenType.LOCATE_WIFI_D_HELP_EXISTING_PRINTER -> {
                screenTitle = deviceName
                informationScreen = AppData.getInstance().application?.let {
                    InformationScreenDataSource().getWiFiDHomeHelperScreen(
                        it, levelOfServiceModel, informationScreenType)
                }
            }
            InformationScreenType.QR_CODE_TIPS_SETUP_PRINTER -> {
                // If the application is null, screenTitle is never assigned here, and reading it
                // later throws.
                AppData.getInstance().application?.getString(R.string.SDE_QR_CODE_TIPS)?.let { screenTitle = it }
                informationScreen =
                    AppData.getInstance().application?.let {
                        InformationScreenDataSource().getQRCodeTipsData(
                            it)
                    }
            }
            InformationScreenType.QR_CODE_TIPS_ADD_PRINTER -> {
                AppData.getInstance().application?.getString(R.string.SDE_QR_CODE_TIPS)?.let { screenTitle = it }
                informationScreen =
                    AppData.getInstance().application?.let {
                        InformationScreenDataSource().getQRCodeTipsData(
                            it)
                    }
            }
            else -> {
                // Every unlisted type falls back to printer display data, which needs neither the
                // service model nor the type.
                screenTitle = deviceName
                informationScreen =
                    AppData.getInstance().application?.let { InformationScreenDataSource().getPrinterDisplayData(it) }
            }
        }

        // On null data the model field stays uninitialized, and only a log line records it.
        if (informationScreen != null) {
            setInformationModel(informationScreen)
        } else {
            // The top stack frame of a fresh Throwable gives the source line of this call, which
            // goes into the log entry.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, "Information Screen Data is null")
        }
    }

    private fun setInformationModel(informationScreenModel: InformationScreenModel) {
        this.informationScreenModel = informationScreenModel
    }

    /**
     * Throws if init did not set the model, for example when the application was unavailable.
     */
    fun getInformationModel(): InformationScreenModel = informationScreenModel

    class InformationViewModelFactory (var localDevice : LocalDeviceEntity?, var informationScreenType: InformationScreenType, var levelOfServiceModel: LevelOfServiceModel?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflection needs a public constructor taking exactly these three classes; the target
            // class must declare it, or getConstructor throws NoSuchMethodException.
            return modelClass.getConstructor(LocalDeviceEntity::class.java, InformationScreenType::class.java, LevelOfServiceModel::class.java).newInstance(localDevice, informationScreenType, levelOfServiceModel)
        }
    }

    companion object {
        /**
         * Used as the log tag by the null-data message in init.
         */
        private const val TAG = "TroubleConnectingHelper"
    }
}
