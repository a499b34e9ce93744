/*
 * Builds the scan-to-email request parameters for a device by merging values already cached on a
 * LocalDeviceEntity with values fetched by IP address. getScanToEmailPostParams sets the locale,
 * then runs the sysObjectId, firmware-version and serial-number lookups concurrently. Each lookup
 * wraps a callback-based helper in suspendCancellableCoroutine. Once all of them finish, it runs
 * the level-of-service lookup, which reads the sysObjectId and sysDesc those lookups stored on the
 * entity. Model name and controller type are then derived from the entity, so the caller's entity
 * object is changed as a side effect.
 */
package com.cymelia.experience.ui.datasource

import android.content.Context

import com.cymelia.experience.interfaces.SysDescListener
import com.cymelia.experience.interfaces.SysObjectListener
import com.cymelia.experience.los.manager.LOSManager
import com.cymelia.experience.ui.datamodel.ScanToEmailPostParams
import com.cymelia.experience.ui.datamodel.SerialNumberData
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.PrinterUtil
import com.cymelia.experience.utils.LevelOfServiceUtil
import com.cymelia.experience.utils.SysDescHelper
import com.cymelia.experience.utils.SysObjectHelper
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener
import com.cymelia.printerdb.models.LevelOfServiceModel

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class ScanToEmailDataSource {
    internal val TAG = "SCAN_DATA_SOURCE"

    private val DEFAULT_LANGUAGE_CODE = "en"

    /**
     * Languages accepted for the request locale; any other language code falls back to
     * DEFAULT_LANGUAGE_CODE.
     */
    private val supportedLanguageArray = arrayOf("en", "pt", "de", "fr", "it", "es")

    suspend fun getScanToEmailPostParams(
        context: Context,
        localDeviceEntity: LocalDeviceEntity?,
        email: String,
        ipAddress: String
    ): ScanToEmailPostParams {

        // Only email and IP are known at this point; every other field is filled in by the steps
        // below.
        val scanToEmailPostParams = ScanToEmailPostParams(email, ipAddress)
        scanToEmailPostParams.locale = getLanguageCode()

        // Holds every launched lookup so that awaitAll can wait for all of them before findLOS
        // reads the values they stored.
        val deferredFunctionList: MutableList<Deferred<Unit>> = arrayListOf()

        coroutineScope {

            // A null entity also takes this branch, because isNullOrEmpty is true for null, so the
            // ID is fetched over the network.
            if (localDeviceEntity?.sysObjectId.isNullOrEmpty()) {
                deferredFunctionList.add(async {
                    getSysObjectId(ipAddress).also {
                        scanToEmailPostParams.sysObjectId = LevelOfServiceUtil.trimSysObjectId(it)
                        // The trimmed ID is stored back on the entity, because findLOS reads
                        // entity.sysObjectId and not the params.
                        localDeviceEntity?.sysObjectId = scanToEmailPostParams.sysObjectId
                    }
                    Unit
                })
            } else {
                scanToEmailPostParams.sysObjectId =
                    LevelOfServiceUtil.trimSysObjectId(localDeviceEntity?.sysObjectId)
            }

            // Always launched, but getFirmwareVersion answers from the cached sysDesc without a
            // network query when that value is usable.
            deferredFunctionList.add(async {
                scanToEmailPostParams.firmwareVersion = getFirmwareVersion(ipAddress, localDeviceEntity)
            })

            if (localDeviceEntity?.serialNumber.isNullOrEmpty()) {
                deferredFunctionList.add(async {
                    scanToEmailPostParams.serialNumber =
                        getSerialNumber(ipAddress).also { serialNumber ->
                            localDeviceEntity?.serialNumber = serialNumber
                        }
                })
            } else {
                scanToEmailPostParams.serialNumber = localDeviceEntity?.serialNumber
            }

            // Must complete before findLOS, which depends on the sysObjectId and sysDesc written
            // by the async blocks.
            deferredFunctionList.awaitAll()

            // The return value is ignored; on success, findLOS stores the model on the entity, and
            // the lines below read it from there.
            if (localDeviceEntity?.levelOfServiceModel == null) {
                findLOS(context, localDeviceEntity)
            }

        }

        // Runs after the LOS lookup so the model name can come from the LOS display name.
        scanToEmailPostParams.model = getModelName(localDeviceEntity)

        // controllerType stays unset when no LOS model or printer class is known.
        localDeviceEntity?.levelOfServiceModel?.printerClass?.let {
            scanToEmailPostParams.controllerType = LOSManager(it).getControllerType()
        }

        return scanToEmailPostParams
    }

    internal suspend fun getSysObjectId(ip: String) = suspendCancellableCoroutine<String?> { continuation ->
        SysObjectHelper().getSysObject(ip, object : SysObjectListener {
            override fun sysObjectSuccess(value: Map<String, String>?) {
                if (value != null) {
                    // SNMP sysObjectID
                    val sysObjectId = value["1.3.6.1.2.1.1.2.0"].toString()
                    continuation.resume(sysObjectId)
                } else {
                    continuation.resume(null)
                }
            }

            // A failure resumes with null instead of throwing, so one failed lookup does not
            // cancel the others in the scope.
            override fun sysObjectFailure(ipAddress: String?, response: Int) {
                continuation.resume(null)
            }
        })
    }

    /**
     * Uses the cached sysDesc unless it is null, empty or the exact text "null"; otherwise queries
     * SNMP, then stores the result on the entity so findLOS can pass it along.
     */
    internal suspend fun getFirmwareVersion(ip: String, localDeviceEntity: LocalDeviceEntity?) = suspendCancellableCoroutine<String?> { continuation ->
        if (localDeviceEntity?.sysDesc.isNullOrEmpty().not() && localDeviceEntity?.sysDesc.equals("null",false).not()) {
            val firmwareVersion = PrinterUtil.getFirmWareVersion(localDeviceEntity?.sysDesc, "")
            continuation.resume(firmwareVersion)
        } else {
            SysDescHelper.getInstance().getSysDesc(ip, object : SysDescListener {
                override fun sysDescSuccess(value: Map<String, String>?) {
                    if (value != null) {
                        // SNMP sysDescr
                        val sysDescription = value["1.3.6.1.2.1.1.1.0"].toString()
                        localDeviceEntity?.sysDesc = sysDescription
                        val firmwareVersion = PrinterUtil.getFirmWareVersion(sysDescription, "")
                        continuation.resume(firmwareVersion)
                    }
                }

                override fun sysDescFailure(response: Int) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * Resumes with the serial number, or null when the callback delivers no data.
     */
    internal suspend fun getSerialNumber(ip: String) = suspendCancellableCoroutine<String?> { continuation ->
        SerialNumberDataSource().getSerialNumber(ip, object : SerialNumberDataSource.SerialNumberResponseCallback {
            override fun onSerialNumberResponseReceived(data: SerialNumberData?) {
                continuation.resume(data?.serialNumber)
            }
        })
    }

    /**
     * Returns the LevelOfServiceModel or null, and also stores a found model on the entity. No
     * query is made when the entity has no sysObjectId.
     */
    internal suspend fun findLOS(context: Context, localDeviceEntity: LocalDeviceEntity?) =
        if (localDeviceEntity?.sysObjectId.isNullOrEmpty().not()) {
            suspendCancellableCoroutine<LevelOfServiceModel?> { continuation ->
                LevelOfServiceUtil(context, object : LeveOfServiceListener {
                    override fun levelOfServiceListener(levelOfServiceModel: LevelOfServiceModel?) {
                        if (levelOfServiceModel != null) {
                            localDeviceEntity?.levelOfServiceModel = levelOfServiceModel
                            LogUtils.log(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Found LOS Successfully for IpAddress-> ${localDeviceEntity?.ipAddress} : LOS ${levelOfServiceModel.serviceType}"
                            )
                            continuation.resume(levelOfServiceModel)
                        } else {
                            LogUtils.logError(
                                TAG,
                                Throwable().stackTrace[0].lineNumber,
                                "Failed to fetch Level of Service"
                            )
                            continuation.resume(null)
                        }
                    }
                }, localDeviceEntity?.sysObjectId, localDeviceEntity?.sysDesc)
                    .getPrinterDetailsBasedOnLOS()
            }
        } else {
            // Without a sysObjectId the LOS service cannot be queried, so the lookup logs and
            // yields null right away.
            LogUtils.logError(
                "PrinterProfileManagerClass",
                Throwable().stackTrace[0].lineNumber,
                "SysObjectId for device is null or empty"
            )
            null
        }

    /**
     * Order of choice: LOS display name when the LOS printerModel is non-empty, then
     * deviceModelName, else "". For example, with no LOS model and deviceModelName "X1", the
     * result is "X1".
     */
    internal fun getModelName(localDeviceEntity: LocalDeviceEntity?) =
        if (localDeviceEntity?.levelOfServiceModel?.printerModel.isNullOrEmpty().not()) localDeviceEntity?.levelOfServiceModel?.displayName!!
        else if (localDeviceEntity?.deviceModelName.isNullOrEmpty().not()) localDeviceEntity?.deviceModelName!!
        else ""

    /**
     * Lowercases the default locale's language and keeps it only if supported. For example, "DE"
     * becomes "de" and is kept, while "ja" becomes "en".
     */
    private fun getLanguageCode(): String {
        try {
            val languageCode = Locale.getDefault().language?.lowercase() ?: DEFAULT_LANGUAGE_CODE

            return if (languageCode in supportedLanguageArray) languageCode else DEFAULT_LANGUAGE_CODE

        } catch (ae: Exception) {
            // Any exception while reading the locale is logged, and the default language is used
            // so that building the request still succeeds.
            LogUtils.logError(TAG, Throwable().stackTrace[0].lineNumber, ae.message)
            return DEFAULT_LANGUAGE_CODE
        }
    }
}
