/*
 * Reads the LevelOfService section of a remote-config JSON string and turns it into printer
 * database rows, plus a separate in-memory list of model groups. getDynamicLOS walks the model
 * array and then the class array. For each entry it asks the matching table utility for the stored
 * row through a callback, copies the JSON fields onto it, and saves it only when isValidLOSData
 * finds the running app's version code inside the entry's appVersionSupport range. Keys absent
 * from an entry keep the stored values on existing rows and get fixed defaults on new ones.
 * getSpeedFikRequiredModels reads the same section but writes nothing, and a JSONException raised
 * while either method runs is logged rather than rethrown.
 */
package com.cymelia.experience.firebase.remoteconfig

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.cymelia.experience.firebase.remoteconfig.parser.SpeedFikRequiredModels
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.utils.ActivityUtils
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.entity.ModelToClassEntity
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity
import com.cymelia.printerdb.database.utils.ModelClassTableUtil
import com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keys of the remote-config JSON. LevelOfService is the top-level object, and model, class and
 * speedFIKRequiredModels are arrays inside it. The other keys sit in one model or class entry,
 * with android-min and android-max nested in appVersionSupport. model and class each name both an
 * array and a field inside that array's entries.
 */
private const val JSON_ANDROID_MAX = "android-max"
private const val JSON_ANDROID_MIN = "android-min"
private const val JSON_APPVERSIONSUPPORT = "appVersionSupport"
private const val JSON_CAREARCONFIGURATION = "careARConfiguration"
private const val JSON_CLASS = "class"
private const val JSON_FIKCONFIGURATION = "fikConfiguration"
private const val JSON_LEVELOFSERVICE = "LevelOfService"
private const val JSON_MODEL = "model"
private const val JSON_SERVICEDETAILS = "serviceDetails"
private const val JSON_SPEED_FIK_REQUIRED_MODEL = "speedFIKRequiredModels"
private const val JSON_SYSOBJECTID = "sysObjectId"
private const val JSON_SYSOBJECTIDNEW = "sysObjectIdNew"
private const val TAG_LOS_CONFIG = "TAG_LOS_CONFIG_UTILITY"

/**
 * Holds no fields, so one instance can parse any number of config strings. All persistence goes
 * through the ModelClassTableUtil and PrinterCLassToLosUtil singletons.
 */
class LOSConfigParser {
    /**
     * Upserts one ModelToClassEntity per model entry and one PrinterClassToLosLookupEntity per
     * class entry and returns nothing. Each row is built and saved inside the callback handed to
     * the table utility, so the write happens whenever that utility runs the callback. Lookups for
     * model entries are requested before those for class entries, in array order.
     */
    fun getDynamicLOS(context: Context, config: String?) {
        try {
            // Text that is not valid JSON throws JSONException here and nothing is written.
            val configObject = JSONObject(config)
            // A config without LevelOfService is ignored without a log. A missing model or class
            // array skips only that half.
            if (configObject.has(JSON_LEVELOFSERVICE)) {
                val losObject = configObject.getJSONObject(JSON_LEVELOFSERVICE)
                if (losObject.has(JSON_MODEL)) {
                    val modelArray = losObject.getJSONArray(JSON_MODEL)
                    for (i in 0 until modelArray.length()) {
                        val modelObject = modelArray.getJSONObject(i)
                        // An entry without sysObjectId cannot be matched to a row, so it is only
                        // logged and the loop moves on to the next entry.
                        if (modelObject.has(JSON_SYSOBJECTID)) {
                            // Declared var because the callback replaces it with the stored row's
                            // id, which is the key the delete after the insert uses.
                            var sysObjectId: String? = modelObject.getString(JSON_SYSOBJECTID)
                            // The lookup hands back the rows stored under this id, with null
                            // meaning none exists yet. modelObject and sysObjectId are declared
                            // inside the loop body, so each callback captures its own entry.
                            ModelClassTableUtil.getInstance().getModelToClassObject(context, sysObjectId) { list ->
                                // Defaults are only applied when a new row is created
                                val entity: ModelToClassEntity
                                // isNew drives every else-if below, so a partial entry updates
                                // only the columns it names on an existing row.
                                val isNew: Boolean
                                if (list == null) {
                                    entity = ModelToClassEntity()
                                    entity.setSysObjectId(sysObjectId)
                                    isNew = true
                                } else {
                                    // Only the first matching row is updated. sysObjectId is
                                    // refreshed from it so the later delete targets the stored
                                    // key.
                                    entity = list[0]
                                    sysObjectId = entity.sysObjectId
                                    isNew = false
                                }
                                // sysObjectIdNew renames the row: the entity's id changes here,
                                // while sysObjectId keeps the old value. For example, an entry
                                // with sysObjectId A and sysObjectIdNew B that matches stored row
                                // A saves the entity under B and then deletes A, provided the
                                // version check passes.
                                if (modelObject.has(JSON_SYSOBJECTIDNEW)) {
                                    entity.setSysObjectId(modelObject.getString(JSON_SYSOBJECTIDNEW))
                                }
                                if (modelObject.has(JSON_MODEL)) {
                                    entity.setPrinterModel(modelObject.getString(JSON_MODEL))
                                } else if (isNew) {
                                    entity.setPrinterModel("")
                                }
                                if (modelObject.has("displayName")) {
                                    entity.setDisplayName(modelObject.getString("displayName"))
                                } else if (isNew) {
                                    entity.setDisplayName("")
                                }
                                if (modelObject.has("isMFP")) {
                                    // getBoolean also accepts the strings "true" and "false". Any
                                    // other value throws JSONException.
                                    entity.setMFP(modelObject.getBoolean("isMFP"))
                                } else if (isNew) {
                                    entity.setMFP(false)
                                }
                                if (modelObject.has("screenSize")) {
                                    // getDouble accepts a JSON number or a numeric string.
                                    // Anything else throws JSONException.
                                    entity.setScreenSize(modelObject.getDouble("screenSize"))
                                } else if (isNew) {
                                    entity.setScreenSize(0.0)
                                }
                                if (modelObject.has("isGUI")) {
                                    entity.setGUI(modelObject.getBoolean("isGUI"))
                                } else if (isNew) {
                                    entity.setGUI(true)
                                }
                                if (modelObject.has("defaultClass")) {
                                    entity.setDefaultClass(modelObject.getString("defaultClass"))
                                } else if (isNew) {
                                    entity.setDefaultClass("")
                                }
                                if (modelObject.has("sortIndex")) {
                                    entity.setSortIndex(modelObject.getDouble("sortIndex"))
                                } else if (isNew) {
                                    entity.setSortIndex(0.0)
                                }
                                if (modelObject.has("firmwareParseDigit")) {
                                    // getInt truncates a fractional number, so 2.7 is stored as 2.
                                    entity.setFirmwareParseDigit(modelObject.getInt("firmwareParseDigit"))
                                } else if (isNew) {
                                    entity.setFirmwareParseDigit(0)
                                }
                                if (modelObject.has("firmwareVersionRestrict")) {
                                    val firmwareVersion = modelObject.getString("firmwareVersionRestrict")
                                    // Trimming and filtering turn " 1.2.3-b " into "123b". An
                                    // empty value leaves the column unchanged even on a new row,
                                    // since neither branch sets it then.
                                    if (!TextUtils.isEmpty(firmwareVersion)) {
                                        // Keep only letters and digits
                                        entity.setFirmwareVersionRestrict(
                                            Regex("[^a-zA-Z0-9]").replace(firmwareVersion.trim(), "")
                                        )
                                    }
                                } else if (isNew) {
                                    // The new-row default here is "0", not the empty string used
                                    // for the other text columns.
                                    entity.setFirmwareVersionRestrict("0")
                                }
                                if (modelObject.has("restrictedClass")) {
                                    entity.setRestrictedClass(modelObject.getString("restrictedClass"))
                                } else if (isNew) {
                                    entity.setRestrictedClass("")
                                }
                                if (modelObject.has("youtubeVideoLink")) {
                                    entity.setYoutubeVideoLink(modelObject.getString("youtubeVideoLink"))
                                } else if (isNew) {
                                    entity.setYoutubeVideoLink("")
                                }
                                if (modelObject.has("appLinkUrl")) {
                                    entity.setAppLinkUrl(modelObject.getString("appLinkUrl"))
                                } else if (isNew) {
                                    entity.setAppLinkUrl("")
                                }
                                if (modelObject.has("wifiSpeed")) {
                                    // Elements are joined with ';' and no trailing separator, and
                                    // numbers keep their JSON text. So [2.4, 5] is stored as
                                    // "2.4;5", and an empty array as an empty string.
                                    val wifiSpeedArray = modelObject.getJSONArray("wifiSpeed")
                                    val builder = StringBuilder()
                                    for (j in 0 until wifiSpeedArray.length()) {
                                        builder.append(wifiSpeedArray.get(j).toString())
                                        if (j < wifiSpeedArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    entity.setWifiSpeed(builder.toString())
                                } else if (isNew) {
                                    // A new row without wifiSpeed gets the single value 2.4, in
                                    // the same ';'-joined text form.
                                    entity.setWifiSpeed("2.4")
                                }
                                if (modelObject.has("unboxStyle")) {
                                    entity.setUnboxStyle(modelObject.getString("unboxStyle"))
                                } else if (isNew) {
                                    entity.setUnboxStyle("TOP")
                                }
                                if (modelObject.has("internalName")) {
                                    entity.setInternalName(modelObject.getString("internalName"))
                                } else if (isNew) {
                                    entity.setInternalName("")
                                }
                                if (modelObject.has("rebootConfiguration")) {
                                    // Joined the same way as wifiSpeed, with an empty string as
                                    // the new-row default.
                                    val rebootArray = modelObject.getJSONArray("rebootConfiguration")
                                    val builder = StringBuilder()
                                    for (j in 0 until rebootArray.length()) {
                                        builder.append(rebootArray.get(j).toString())
                                        if (j < rebootArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    entity.setRebootConfiguration(builder.toString())
                                } else if (isNew) {
                                    entity.setRebootConfiguration("")
                                }
                                if (modelObject.has("enableSetup")) {
                                    entity.setEnableSetup(modelObject.getBoolean("enableSetup"))
                                } else if (isNew) {
                                    entity.setEnableSetup(false)
                                }
                                if (modelObject.has("enableListing")) {
                                    entity.setEnableListing(modelObject.getBoolean("enableListing"))
                                } else if (isNew) {
                                    entity.setEnableListing(true)
                                }
                                // fikConfiguration is an optional nested object. When it is
                                // present, each flag inside is checked on its own, so a missing
                                // flag keeps the stored value on an existing row.
                                if (modelObject.has(JSON_FIKCONFIGURATION)) {
                                    val fikObject = modelObject.getJSONObject(JSON_FIKCONFIGURATION)
                                    if (fikObject.has("showSetupFik")) {
                                        entity.setShowSetupFik(fikObject.getBoolean("showSetupFik"))
                                    } else if (isNew) {
                                        entity.setShowSetupFik(false)
                                    }
                                    if (fikObject.has("showDeviceSettingsFik")) {
                                        entity.setShowDeviceSettingsFik(fikObject.getBoolean("showDeviceSettingsFik"))
                                    } else if (isNew) {
                                        entity.setShowDeviceSettingsFik(false)
                                    }
                                    if (fikObject.has("showSetupFikOnIP")) {
                                        entity.setShowSetupFikOnIP(fikObject.getBoolean("showSetupFikOnIP"))
                                    } else if (isNew) {
                                        entity.setShowSetupFikOnIP(false)
                                    }
                                } else if (isNew) {
                                    entity.setShowSetupFik(false)
                                    entity.setShowDeviceSettingsFik(false)
                                }
                                // careARConfiguration follows the same pattern. When the object is
                                // absent, a new row gets showCareAR false and empty
                                // careARExperienceID and paramD.
                                if (modelObject.has(JSON_CAREARCONFIGURATION)) {
                                    val careARObject = modelObject.getJSONObject(JSON_CAREARCONFIGURATION)
                                    if (careARObject.has("showCareAR")) {
                                        entity.setShowCareAR(careARObject.getBoolean("showCareAR"))
                                    } else if (isNew) {
                                        entity.setShowCareAR(false)
                                    }
                                    if (careARObject.has("careARExperienceID")) {
                                        entity.setCareARExperienceID(careARObject.getString("careARExperienceID"))
                                    } else if (isNew) {
                                        entity.setCareARExperienceID("")
                                    }
                                    if (careARObject.has("paramD")) {
                                        entity.setParamD(careARObject.getString("paramD"))
                                    } else if (isNew) {
                                        entity.setParamD("")
                                    }
                                } else if (isNew) {
                                    entity.setShowCareAR(false)
                                    entity.setCareARExperienceID("")
                                    entity.setParamD("")
                                }
                                if (modelObject.has("allowOpenSSID")) {
                                    entity.setAllowOpenSSID(modelObject.getBoolean("allowOpenSSID"))
                                } else if (isNew) {
                                    entity.setAllowOpenSSID(false)
                                }
                                // serviceDetails carries availabilityDate, read as an integer
                                // through getInt, and the holdService flag. On a new row they
                                // default to 0 and false.
                                if (modelObject.has(JSON_SERVICEDETAILS)) {
                                    val serviceObject = modelObject.getJSONObject(JSON_SERVICEDETAILS)
                                    if (serviceObject.has("availabilityDate")) {
                                        entity.setAvailabilityDate(serviceObject.getInt("availabilityDate"))
                                    } else if (isNew) {
                                        entity.setAvailabilityDate(0)
                                    }
                                    if (serviceObject.has("holdService")) {
                                        entity.setHoldService(serviceObject.getBoolean("holdService"))
                                    } else if (isNew) {
                                        entity.setHoldService(false)
                                    }
                                } else if (isNew) {
                                    entity.setAvailabilityDate(0)
                                    entity.setHoldService(false)
                                }
                                if (modelObject.has("additionalPdl")) {
                                    // Joined with ';' like wifiSpeed.
                                    val pdlArray = modelObject.getJSONArray("additionalPdl")
                                    val builder = StringBuilder()
                                    for (j in 0 until pdlArray.length()) {
                                        builder.append(pdlArray.get(j).toString())
                                        if (j < pdlArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    entity.setAdditionalPdl(builder.toString())
                                } else if (isNew) {
                                    entity.setAdditionalPdl("")
                                }
                                if (modelObject.has("isNFCSupported")) {
                                    entity.setNFCSupported(modelObject.getBoolean("isNFCSupported"))
                                } else if (isNew) {
                                    entity.setNFCSupported(false)
                                }
                                if (modelObject.has("deviceShortName")) {
                                    entity.setDeviceShortModelName(modelObject.getString("deviceShortName"))
                                } else if (isNew) {
                                    entity.setDeviceShortModelName("")
                                }
                                // Every field above is already set on the entity in memory. The
                                // entity is passed to addPrinterModelClass only when both
                                // android-min and android-max are present and the running version
                                // code lies within them.
                                if (modelObject.has(JSON_APPVERSIONSUPPORT)) {
                                    val versionObject = modelObject.getJSONObject(JSON_APPVERSIONSUPPORT)
                                    // If either bound is missing or the range check fails, the
                                    // entry is dropped without a log message. Only a wholly absent
                                    // appVersionSupport is logged below.
                                    if (versionObject.has(JSON_ANDROID_MIN) && versionObject.has(JSON_ANDROID_MAX)) {
                                        val minVersion = versionObject.getString(JSON_ANDROID_MIN)
                                        val maxVersion = versionObject.getString(JSON_ANDROID_MAX)
                                        if (isValidLOSData(minVersion, maxVersion)) {
                                            ModelClassTableUtil.getInstance().addPrinterModelClass(context, entity)
                                            // The row was re-keyed, so the old one is removed
                                            if (modelObject.has(JSON_SYSOBJECTIDNEW) && list != null && list.size > 0) {
                                                ModelClassTableUtil.getInstance()
                                                    .deleteModelBySysObjectId(context, sysObjectId)
                                            }
                                        }
                                    }
                                } else {
                                    // Throwable().stackTrace[0].lineNumber gives the logger the
                                    // line number of this call. Every log call in this class uses
                                    // the same pattern.
                                    LogUtils.log(
                                        TAG_LOS_CONFIG,
                                        Throwable().stackTrace[0].lineNumber,
                                        "App version not supported. Model not inserted. ** $modelObject"
                                    )
                                }
                            }
                        } else {
                            LogUtils.log(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "Sysobject id is null")
                        }
                    }
                }
                Log.i("test", "getDynamicLOS: ")
                if (losObject.has(JSON_CLASS)) {
                    val classArray = losObject.getJSONArray(JSON_CLASS)
                    for (i in 0 until classArray.length()) {
                        val classObject = classArray.getJSONObject(i)
                        // Class entries are keyed by their class field. Entries without it are
                        // skipped with no log.
                        if (classObject.has(JSON_CLASS)) {
                            val className = classObject.getString(JSON_CLASS)
                            // The callback receives the stored lookup row for className, or null
                            // if none exists. className is passed as the last argument, after the
                            // callback.
                            PrinterCLassToLosUtil.getInstance().getListOfPrinterFromModelToClass(context, { lookupEntity ->
                                // Defaults are only applied when a new row is created
                                val isNew = lookupEntity == null
                                // A new row gets only its printerClass here, and the key checks
                                // below fill the rest.
                                val entity = lookupEntity ?: PrinterClassToLosLookupEntity().apply { printerClass = className }
                                if (classObject.has("serviceType")) {
                                    entity.setServiceType(classObject.getString("serviceType"))
                                } else if (isNew) {
                                    // A new class row defaults serviceType to "C".
                                    entity.setServiceType("C")
                                }
                                if (classObject.has("hasAMakeConnectionQRCode")) {
                                    entity.setHasAMakeConnectionQRCode(classObject.getBoolean("hasAMakeConnectionQRCode"))
                                } else if (isNew) {
                                    entity.setHasAMakeConnectionQRCode(false)
                                }
                                if (classObject.has("wifiSetupPossible")) {
                                    entity.setWifiSetupPossible(classObject.getBoolean("wifiSetupPossible"))
                                } else if (isNew) {
                                    entity.setWifiSetupPossible(false)
                                }
                                if (classObject.has("defaultWifi-D_Enabled")) {
                                    entity.setDefault_wifi_d_enabled(classObject.getBoolean("defaultWifi-D_Enabled"))
                                } else if (isNew) {
                                    entity.setDefault_wifi_d_enabled(false)
                                }
                                if (classObject.has("xeaInstallWizard")) {
                                    entity.setXeaInstallWizard(classObject.getBoolean("xeaInstallWizard"))
                                } else if (isNew) {
                                    entity.setXeaInstallWizard(false)
                                }
                                if (classObject.has("deviceSetting")) {
                                    entity.setDeviceSetting(classObject.getBoolean("deviceSetting"))
                                } else if (isNew) {
                                    entity.setDeviceSetting(false)
                                }
                                // The connection flags above default to false on a new row. This
                                // flag and the ones below default to true, so those features stay
                                // on unless the config turns them off.
                                if (classObject.has("iSolveSupportEngage")) {
                                    entity.setISolveSupportEngage(classObject.getBoolean("iSolveSupportEngage"))
                                } else if (isNew) {
                                    entity.setISolveSupportEngage(true)
                                }
                                if (classObject.has("supplies")) {
                                    entity.setSupplies(classObject.getBoolean("supplies"))
                                } else if (isNew) {
                                    entity.setSupplies(true)
                                }
                                if (classObject.has("meter")) {
                                    entity.setMeter(classObject.getBoolean("meter"))
                                } else if (isNew) {
                                    entity.setMeter(true)
                                }
                                if (classObject.has("alertMessage")) {
                                    entity.setAlertMessage(classObject.getBoolean("alertMessage"))
                                } else if (isNew) {
                                    entity.setAlertMessage(true)
                                }
                                if (classObject.has("testPrint")) {
                                    entity.setTestPrint(classObject.getBoolean("testPrint"))
                                } else if (isNew) {
                                    entity.setTestPrint(true)
                                }
                                if (classObject.has("quickLink")) {
                                    entity.setQuickLink(classObject.getBoolean("quickLink"))
                                } else if (isNew) {
                                    entity.setQuickLink(true)
                                }
                                if (classObject.has("reorderConsumables")) {
                                    entity.setReorderConsumables(classObject.getBoolean("reorderConsumables"))
                                } else if (isNew) {
                                    entity.setReorderConsumables(true)
                                }
                                // Class rows are saved only when appVersionSupport is present and
                                // valid, and the labelled return leaves just the callback,
                                // skipping the log. Missing bounds or an out-of-range version are
                                // logged. A missing appVersionSupport drops the row without a log,
                                // the reverse of the model handling above.
                                if (classObject.has(JSON_APPVERSIONSUPPORT)) {
                                    val versionObject = classObject.getJSONObject(JSON_APPVERSIONSUPPORT)
                                    if (versionObject.has(JSON_ANDROID_MIN) && versionObject.has(JSON_ANDROID_MAX)) {
                                        val minVersion = versionObject.getString(JSON_ANDROID_MIN)
                                        val maxVersion = versionObject.getString(JSON_ANDROID_MAX)
                                        if (isValidLOSData(minVersion, maxVersion)) {
                                            PrinterCLassToLosUtil.getInstance().addPrinterModelClass(context, entity)
                                            return@getListOfPrinterFromModelToClass
                                        }
                                    }
                                    LogUtils.log(
                                        TAG_LOS_CONFIG,
                                        Throwable().stackTrace[0].lineNumber,
                                        "App version not supported. Class not inserted. ** $classObject"
                                    )
                                }
                            }, className)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here, and other exception types propagate to the
            // caller.
            e.printStackTrace()
            LogUtils.logError(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "JSONException: ${e.printStackTrace()}")
        }
    }

    /**
     * Checks that the installed app's version code lies in the inclusive range from losMinVer to
     * losMaxVer. With version code 120, "100" and "150" give true, while "121" and "150" give
     * false. "12a" fails toInt and also gives false. The version-code lookup sits outside the try,
     * so a failure there is not turned into false.
     */
    fun isValidLOSData(losMinVer: String, losMaxVer: String): Boolean {
        val versionCode = ActivityUtils.getVersionCode(AppData.getInstance().application)
        return try {
            val minVersion = losMinVer.toInt()
            val maxVersion = losMaxVer.toInt()
            versionCode >= minVersion && versionCode <= maxVersion
        } catch (e: Exception) {
            LogUtils.logError(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "appVersionChecking")
            false
        }
    }

    /**
     * Builds the speedFIKRequiredModels groups without touching the database. Each entry's
     * internalName and sysObjectId strings become one SpeedFikRequiredModels. Returns an empty
     * list when LevelOfService or the array is missing.
     */
    fun getSpeedFikRequiredModels(config: String?): List<SpeedFikRequiredModels> {
        val list = ArrayList<SpeedFikRequiredModels>()
        try {
            val configObject = JSONObject(config)
            if (configObject.has(JSON_LEVELOFSERVICE)) {
                val losObject = configObject.getJSONObject(JSON_LEVELOFSERVICE)
                if (losObject.has(JSON_SPEED_FIK_REQUIRED_MODEL)) {
                    val speedFikArray = losObject.getJSONArray(JSON_SPEED_FIK_REQUIRED_MODEL)
                    for (i in 0 until speedFikArray.length()) {
                        val speedFikObject = speedFikArray.getJSONObject(i)
                        // Here sysObjectId is an array, unlike the single string in model entries.
                        // A missing array or internalName throws JSONException, which ends the
                        // whole loop.
                        val sysObjectIdArray = speedFikObject.getJSONArray(JSON_SYSOBJECTID)
                        // getString also turns numeric elements into text, so the array [123,
                        // "abc"] yields "123" and "abc".
                        val sysObjectIds = Array(sysObjectIdArray.length()) { sysObjectIdArray.getString(it) }
                        list.add(SpeedFikRequiredModels(speedFikObject.getString("internalName"), sysObjectIds))
                    }
                }
            }
        } catch (e: JSONException) {
            // Groups parsed before the JSONException stay in the list, so the result can be only
            // the leading part of the configured groups.
            e.printStackTrace()
            LogUtils.logError(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "JSONException: ${e.printStackTrace()}")
        }
        return list
    }
}
