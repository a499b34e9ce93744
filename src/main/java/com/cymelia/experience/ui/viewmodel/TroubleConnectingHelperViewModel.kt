/*
 * Holds the state for a trouble-connecting help screen about one local printer. At construction it
 * picks a display name and a TroubleConnectingScreenType from the device's level-of-service model
 * and the DIW and connect-another-way flags. menuList later fills itself once from
 * TroubleConnectingHelperRepository for that screen type. supportEngageUrl builds a support link
 * from remote config, locale and device fields each time it is read, and also publishes it to
 * SupportEngageWebViewActivity.url.
 */
package com.cymelia.experience.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.cymelia.experience.R
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper
import com.cymelia.experience.ui.datasource.TroubleConnectingHelperRepository
import com.cymelia.experience.ui.datasource.TroubleConnectingScreenType
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.view.SupportEngageWebViewActivity
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.experience.utils.ViewUtils
import com.cymelia.printerdb.data.PrinterModelToClassData
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.enums.ScreenSizes

const val TAG = "TroubleConnectingHelper"

class TroubleConnectingHelperViewModel(localDeviceEntity: LocalDeviceEntity?, var isSetupFlow: Boolean, var isInDIW: Boolean, var isConnectOtherWay: Boolean) :
    ViewModel() {
    /**
     * Mutable, and supportEngageUrl re-reads it on every access, but deviceName and
     * troubleConnectingScreenType are computed once from the constructor argument and do not
     * follow later changes.
     */
    var localDevice: LocalDeviceEntity? = localDeviceEntity

    var supportEngageUrl = ""
        get() {
            // Rebuilt on every read, so it follows the current local device
            val sysObjectId = localDevice?.levelOfServiceModel?.sysObjectId ?: ""
            // Chooses the base URL. A sysObjectId containing the prefix checked here uses the
            // general config's supportLink as a format pattern filled with the localized
            // locale-name string, plus a trailing "?". Every other id, including a null device,
            // uses iSolveEndpoint unchanged.
            var url =
                if (sysObjectId.contains("1.3.6.1.4.1.641.")) {
                    (RemoteConfigWrapper.getLexGeneralConfig().supportLink + "?")
                        .format(
                            AppData.getInstance().application.getString(
                                R.string.lexmark_sustainability_link_locale_name
                            )
                        )
                } else
                    RemoteConfigWrapper.getGeneralConfig().iSolveEndpoint

            // Appends the query string directly to the base, so the base must already end in "?"
            // or "&". For example, base "B?", country "US" and serial "X1" give
            // "B?country=US&...&slNumber=X1&...". FaultCode and PrbDsc are always empty here.
            url = String.format(
                "%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag=",
                url, ViewUtils.urlEncode(
                    SupportEngageWebViewActivity.getCountryCodeForSupportEngageURL()
                ), ViewUtils.urlEncode(
                    SupportEngageWebViewActivity.getLanguageCodeForSupportEngageURL()
                ), ViewUtils.urlEncode(
                    localDevice?.serialNumber ?: ""
                ), ViewUtils.urlEncode(
                    sysObjectId
                ), ViewUtils.urlEncode(
                    deviceName
                ), "", ""
            )

            // Reading the property has a side effect: it overwrites the activity's static url with
            // the freshly built value.
            SupportEngageWebViewActivity.url = url
            field = url
            val message = String.format(
                "support engage - url : %s",
                field
            )
            // Index 0 of a new Throwable's stack trace is this getter, so the log line reports
            // where the message came from.
            LogUtils.log(TAG, Throwable().stackTrace[0].lineNumber, message)
            return field
        }
        /**
         * Only the getter writes the backing field, so outside callers can only read the built
         * URL.
         */
        private set

    var showingProgress = false
    lateinit var deviceName: String

    init {
        // Prefers the model name and falls back to the level-of-service display name. With a null
        // device, or both values null, the name is "".
        deviceName = if (!TextUtils.isEmpty(localDeviceEntity?.deviceModelName))
            localDeviceEntity?.deviceModelName.orEmpty()
        else
            localDeviceEntity?.levelOfServiceModel?.displayName.orEmpty()
        // Must run in init so that troubleConnectingScreenType is set before menuList or anything
        // else reads the lateinit property.
        determineTroubleConnectingType(this.isInDIW, this.isConnectOtherWay)
    }

    lateinit var troubleConnectingScreenType: TroubleConnectingScreenType

    private val troubleConnectingHelperRepository = TroubleConnectingHelperRepository()
    /**
     * Items are added lazily on first read and then reused.
     */
    val menuList = ArrayList<LargeCardOptionModel>()
        get() {
            // Loads only while the list is empty, so an empty result from the repository is
            // re-queried on each read.
            if (field.isEmpty()) {
                field.addAll(
                    troubleConnectingHelperRepository.getTroubleHelperData(AppData.getInstance().application, troubleConnectingScreenType)
                )
            }
            return field
        }

    private fun determineTroubleConnectingType(
        isInDIW: Boolean,
        isConnectAnotherWay: Boolean
    ) {
        troubleConnectingScreenType = when {
            // A device without a level-of-service model falls back to DEFAULT, whatever the flags.
            localDevice?.levelOfServiceModel == null -> TroubleConnectingScreenType.DEFAULT

            // These three display names take the not-in-DIW screens even when isInDIW is true.
            // Only the connect-another-way flag matters for them.
            localDevice?.levelOfServiceModel?.displayName == PrinterModelToClassData.WHITE_LISTED_PRINTER_1 ||
                localDevice?.levelOfServiceModel?.displayName == PrinterModelToClassData.WHITE_LISTED_PRINTER_2 ||
                localDevice?.levelOfServiceModel?.displayName == PrinterModelToClassData.WHITE_LISTED_PRINTER_3 -> {
                if (isConnectAnotherWay) {
                    TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW
                } else {
                    TroubleConnectingScreenType.MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW
                }
            }


            else -> { when (localDevice?.levelOfServiceModel?.printerClass) {
                "Everything Xerox but not these",
                "Primelink" -> {
                    // This printer-class group ignores isConnectAnotherWay and is split by the DIW
                    // flag alone.
                    if (isInDIW) {
                        TroubleConnectingScreenType.EVERYTHING_XEROX_NOT_THESE_PRIMELINK
                    } else {
                        TroubleConnectingScreenType.EVERYTHING_XEROX_NOT_THESE_PRIMELINK_NOT_IN_DIW
                    }
                }
                "Lexmark XEA-Ready",
                "Sedona XEA-Ready",
                "Lexmark Pre-XEA",
                "Sedona Pre-XEA" -> {
                    val screenSizeValue = localDevice?.levelOfServiceModel?.screenSize
                    val screenSize = ScreenSizes.SCREEN_4_3
                    // Models whose screen size equals SCREEN_4_3's value get the default screens.
                    // All other sizes branch on DIW, Chromebook and connect-another-way.
                    if (screenSizeValue == screenSize.screenSize) {
                        if (isConnectAnotherWay) {
                            TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_DEFAULT
                        } else {
                            TroubleConnectingScreenType.DEFAULT
                        }
                    } else {
                        if (isInDIW) {
                            // Within DIW, Chromebook devices get their own screen variants.
                            if (!ActivityUtils.isChromebookDevice(AppData.getInstance().application)) {
                                if (isConnectAnotherWay) {
                                    TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_SEDONA_2_4_AND_2_8_IN_DIW
                                } else {
                                    TroubleConnectingScreenType.SEDONA_2_4_AND_2_8_IN_DIW
                                }
                            } else {
                                if (isConnectAnotherWay) {
                                    TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_SEDONA_2_4_AND_2_8_IN_DIW_CHROMEBOOK
                                } else {
                                    TroubleConnectingScreenType.SEDONA_2_4_AND_2_8_IN_DIW_CHROMEBOOK
                                }
                            }
                        } else {
                            if (isConnectAnotherWay) {
                                TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW
                            } else {
                                TroubleConnectingScreenType.MODEL_NOT_LISTED_OR_SEDONA_2_4_AND_2_8_NOT_IN_DIW
                            }
                        }
                    }
                }
                else -> {
                    // Unrecognized or null printer classes get the default screens, split only by
                    // the connect-another-way flag.
                    if (isConnectAnotherWay) {
                        TroubleConnectingScreenType.CONNECT_ANOTHER_WAY_DEFAULT
                    } else {
                        TroubleConnectingScreenType.DEFAULT
                    }
                }
            }
            }

        } ?: TroubleConnectingScreenType.DEFAULT
    }


}
