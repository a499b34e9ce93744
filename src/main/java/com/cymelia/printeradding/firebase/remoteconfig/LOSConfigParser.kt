/*
 * Turns a remote-config JSON string into level-of-service rows in the local database.
 * getDynamicLOS reads the LevelOfService object. It sends each entry of its model array to
 * ModelClassTableUtil by sysObjectId, and each entry of its class array to PrinterCLassToLosUtil
 * by class name. In each lookup callback it either builds a new entity with defaults or updates
 * the stored one with only the keys the config carries. An entity is written only when
 * isValidLOSData finds the installed app's version code inside the entry's appVersionSupport
 * range. A JSONException that reaches the outer catch stops the rest of the parse and is only
 * logged.
 */
package com.cymelia.printeradding.firebase.remoteconfig

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.cymelia.printeradding.ui.utils.LogUtils
import com.cymelia.printeradding.utils.ActivityUtils
import com.cymelia.printeradding.utils.XpsAppData
import com.cymelia.printerdb.database.entity.ModelToClassEntity
import com.cymelia.printerdb.database.entity.PrinterClassToLosLookupEntity
import com.cymelia.printerdb.database.utils.ModelClassTableUtil
import com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keys of the remote-config JSON. JSON_CLASS names both the array under LevelOfService and the key
 * read inside each entry of that array.
 */
private const val JSON_CLASS = "class"

private const val JSON_LEVELOFSERVICE = "LevelOfService"

private const val JSON_CAREARCONFIGURATION = "careARConfiguration"

private const val JSON_FIKCONFIGURATION = "fikConfiguration"

private const val JSON_APPVERSIONSUPPORT = "appVersionSupport"

private const val JSON_SERVICEDETAILS = "serviceDetails"

/**
 * Both bounds must be present and must parse as integers, because isValidLOSData treats them as an
 * inclusive range for the app's version code.
 */
private const val JSON_ANDROID_MIN = "android-min"

private const val JSON_ANDROID_MAX = "android-max"

private const val JSON_SPEED_FIK_REQUIRED_MODEL = "speedFIKRequiredModels"

private const val JSON_MODEL = "model"

/**
 * When a model entry carries this key, the stored row is saved again under the new ID, and the row
 * under the old ID is then deleted.
 */
private const val JSON_SYSOBJECTIDNEW = "sysObjectIdNew"

private const val TAG_LOS_CONFIG = "TAG_LOS_CONFIG_UTILITY"

/**
 * Has no fields, so calls share nothing but the database utilities and the application reached
 * through XpsAppData.
 */
class LOSConfigParser {
    /**
     * This method handles the remote config response and insert the same in DB.
     * @param context :The context of the app.
     * @param config :The remote config json string data.
     */
    fun getDynamicLOS(context: Context, config: String?) {
        // Only JSONException is caught, so any other exception thrown while parsing leaves this
        // method.
        try {
            // Invalid JSON throws here, so nothing is written.
            val jsonObject = JSONObject(config)
            // Without a LevelOfService object, the method writes nothing.
            if (jsonObject.has(JSON_LEVELOFSERVICE)) {
                val levelOfService = jsonObject.getJSONObject(JSON_LEVELOFSERVICE)

                /*
                 * Below block is for speedFIKRequiredModels
                 ****************************************************************************
                 */
                if (levelOfService.has(JSON_SPEED_FIK_REQUIRED_MODEL)) {
                    // getJSONArray throws JSONException when the value here is not an array, which
                    // ends the parse.
                    val jsonArray: JSONArray = levelOfService.getJSONArray(JSON_SPEED_FIK_REQUIRED_MODEL)
                    for (n in 0 until jsonArray.length()) {
                        jsonArray.get(n)
                    }
                }

                /*
                 * Above block is for speedFIKRequiredModels
                 ****************************************************************************
                 */
                if (levelOfService.has(JSON_MODEL)) {
                    // getJSONArray throws JSONException if "model" is not an array, which also
                    // skips the class block.
                    val arrayModel = levelOfService.getJSONArray(JSON_MODEL)
                    for (j in 0 until arrayModel.length()) {
                        // A non-object entry throws here and ends the loop, so later models and
                        // the whole class array are not processed. Entries already handed to the
                        // lookup are not undone.
                        val dictModel = arrayModel.getJSONObject(j)
                        // Entries without sysObjectId are logged and skipped, since they can never
                        // be matched or stored.
                        if(dictModel.has("sysObjectId")) {
                            // Declared inside the loop, so each callback captures its own copy.
                            // For a stored row, the callback replaces it with that row's ID, and
                            // the delete below relies on this.
                            var sysObjectId = dictModel.getString("sysObjectId")
                            // Looks up the entry by sysObjectId. All reading and writing for this
                            // entry happens in the callback, and this method does not control when
                            // the callback runs.
                            ModelClassTableUtil.getInstance()
                                    .getModelToClassObject(context, sysObjectId) { arrayModelToClass: List<ModelToClassEntity>? ->

                                /*
                                * Adding type of object in model based on check for existence of arrayModelToClass list.
                                */
                                val modelToClassEntity: ModelToClassEntity
                                val isNewModelToClass: Boolean
                                // A null list means no stored row exists; otherwise the first
                                // element is the row to update.
                                if (arrayModelToClass == null) {
                                    isNewModelToClass = true
                                    modelToClassEntity = ModelToClassEntity()
                                    modelToClassEntity.sysObjectId = sysObjectId
                                } else {
                                    isNewModelToClass = false
                                    modelToClassEntity = arrayModelToClass[0]
                                    sysObjectId = modelToClassEntity.sysObjectId
                                }

                                // Applied after the stored ID has been saved into sysObjectId, so
                                // the entity now carries the new ID while the old one is still
                                // known for the delete.
                                if (dictModel.has(JSON_SYSOBJECTIDNEW)) {
                                    modelToClassEntity.sysObjectId = dictModel.getString(JSON_SYSOBJECTIDNEW)
                                }
                                // From here on, each key follows one rule: a present key
                                // overwrites the field, and an absent key sets a default only on a
                                // new entity. An update therefore keeps stored values for keys the
                                // config leaves out. For example, an entry with only sysObjectId
                                // and a valid appVersionSupport passes the stored row back to
                                // addPrinterModelClass unchanged.
                                if (dictModel.has("model")) {
                                    modelToClassEntity.printerModel = dictModel.getString("model")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.printerModel = ""
                                }
                                if (dictModel.has("displayName")) {
                                    modelToClassEntity.displayName = dictModel.getString("displayName")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.displayName = ""
                                }
                                if (dictModel.has("isMFP")) {
                                    modelToClassEntity.isMFP = dictModel.getBoolean("isMFP")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.isMFP = false
                                }
                                if (dictModel.has("screenSize")) {
                                    modelToClassEntity.screenSize = dictModel.getDouble("screenSize")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.screenSize = 0.0
                                }
                                if (dictModel.has("isGUI")) {
                                    modelToClassEntity.isGUI = dictModel.getBoolean("isGUI")
                                } else if (isNewModelToClass) {
                                    // A new model defaults to true here and for enableListing,
                                    // while every other boolean default in this block is false.
                                    modelToClassEntity.isGUI = true
                                }
                                if (dictModel.has("defaultClass")) {
                                    modelToClassEntity.defaultClass = dictModel.getString("defaultClass")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.defaultClass = ""
                                }
                                if (dictModel.has("sortIndex")) {
                                    modelToClassEntity.sortIndex = dictModel.getDouble("sortIndex")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.sortIndex = 0.0
                                }
                                if (dictModel.has("firmwareParseDigit")) {
                                    modelToClassEntity.firmwareParseDigit = dictModel.getInt("firmwareParseDigit")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.firmwareParseDigit = 0
                                }
                                if (dictModel.has("firmwareVersionRestrict")) {
                                    // Only a non-empty value is used, and it is trimmed and
                                    // stripped of every non-alphanumeric character, so " 1.20-b "
                                    // becomes "120b". An empty value leaves the field as it was,
                                    // and a new entity then does not get the "0" default either.
                                    val fVersionRestrict = dictModel.getString("firmwareVersionRestrict")
                                    if (!TextUtils.isEmpty(fVersionRestrict)) {
                                        val finalVersion = fVersionRestrict.trim()
                                        modelToClassEntity.firmwareVersionRestrict = finalVersion.replace("[^a-zA-Z0-9]".toRegex(), "")
                                    }
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.firmwareVersionRestrict = "0"
                                }
                                if (dictModel.has("restrictedClass")) {
                                    modelToClassEntity.restrictedClass = dictModel.getString("restrictedClass")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.restrictedClass = ""
                                }
                                if (dictModel.has("youtubeVideoLink")) {
                                    modelToClassEntity.youtubeVideoLink = dictModel.getString("youtubeVideoLink")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.youtubeVideoLink = ""
                                }
                                if (dictModel.has("appLinkUrl")) {
                                    modelToClassEntity.appLinkUrl = dictModel.getString("appLinkUrl")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.appLinkUrl = ""
                                }
                                if (dictModel.has("wifiSpeed")) {
                                    // Array elements are turned into strings and joined with ";"
                                    // with no trailing separator. For example, [2.4, 5] gives
                                    // "2.4;5", a one-element array gives just that element, and an
                                    // empty array gives "".
                                    val wifiSpeedArray = dictModel.getJSONArray("wifiSpeed")
                                    val builder = StringBuilder()
                                    for (k in 0 until wifiSpeedArray.length()) {
                                        val record: String = wifiSpeedArray.get(k).toString()
                                        builder.append(record)
                                        if (k < wifiSpeedArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    modelToClassEntity.wifiSpeed = builder.toString()
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.wifiSpeed = "2.4"
                                }
                                if (dictModel.has("unboxStyle")) {
                                    modelToClassEntity.unboxStyle = dictModel.getString("unboxStyle")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.unboxStyle = "TOP"
                                }
                                if (dictModel.has("internalName")) {
                                    modelToClassEntity.internalName = dictModel.getString("internalName")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.internalName = ""
                                }
                                if (dictModel.has("rebootConfiguration")) {
                                    // Joined the same way as wifiSpeed, and a new entity without
                                    // the key gets "".
                                    val rebootConfigurationArray = dictModel.getJSONArray("rebootConfiguration")
                                    val builder = StringBuilder()
                                    for (k in 0 until rebootConfigurationArray.length()) {
                                        val record: String = rebootConfigurationArray.get(k).toString()
                                        builder.append(record)
                                        if (k < rebootConfigurationArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    modelToClassEntity.rebootConfiguration = builder.toString()
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.rebootConfiguration = ""
                                }
                                if (dictModel.has("enableSetup")) {
                                    modelToClassEntity.isEnableSetup = dictModel.getBoolean("enableSetup")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.isEnableSetup = false
                                }
                                if (dictModel.has("enableListing")) {
                                    modelToClassEntity.isEnableListing = dictModel.getBoolean("enableListing")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.isEnableListing = true
                                }
                                // Inside the block, each absent flag falls back to false only for
                                // a new entity, while an existing one keeps its stored value.
                                if (dictModel.has(JSON_FIKCONFIGURATION)) {
                                    val fikDict = dictModel.getJSONObject(JSON_FIKCONFIGURATION)
                                    if (fikDict.has("showSetupFik")) {
                                        modelToClassEntity.isShowSetupFik = fikDict.getBoolean("showSetupFik")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.isShowSetupFik = false
                                    }
                                    if (fikDict.has("showDeviceSettingsFik")) {
                                        modelToClassEntity.isShowDeviceSettingsFik = fikDict.getBoolean("showDeviceSettingsFik")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.isShowDeviceSettingsFik = false
                                    }
                                    if (fikDict.has("showSetupFikOnIP")) {
                                        modelToClassEntity.isShowSetupFikOnIP = fikDict.getBoolean("showSetupFikOnIP")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.isShowSetupFikOnIP = false
                                    }
                                } else if (isNewModelToClass) {
                                    // Without the block, a new entity gets only these two flags
                                    // set, and isShowSetupFikOnIP keeps whatever
                                    // ModelToClassEntity() starts with.
                                    modelToClassEntity.isShowSetupFik = false
                                    modelToClassEntity.isShowDeviceSettingsFik = false
                                }
                                if (dictModel.has(JSON_CAREARCONFIGURATION)) {
                                    // Missing careAR values default to false or "" for a new
                                    // entity, whether the whole block is absent or just one key
                                    // inside it.
                                    val cardDict = dictModel.getJSONObject(JSON_CAREARCONFIGURATION)
                                    if (cardDict.has("showCareAR")) {
                                        modelToClassEntity.isShowCareAR = cardDict.getBoolean("showCareAR")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.isShowCareAR = false
                                    }
                                    if (cardDict.has("careARExperienceID")) {
                                        modelToClassEntity.careARExperienceID = cardDict.getString("careARExperienceID")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.careARExperienceID = ""
                                    }
                                    if (cardDict.has("paramD")) {
                                        modelToClassEntity.paramD = cardDict.getString("paramD")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.paramD = ""
                                    }
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.isShowCareAR = false
                                    modelToClassEntity.careARExperienceID = ""
                                    modelToClassEntity.paramD = ""
                                }
                                if (dictModel.has("allowOpenSSID")) {
                                    modelToClassEntity.isAllowOpenSSID = dictModel.getBoolean("allowOpenSSID")
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.isAllowOpenSSID = false
                                }
                                if (dictModel.has(JSON_SERVICEDETAILS)) {
                                    val serviceDetailsDict = dictModel.getJSONObject(JSON_SERVICEDETAILS)
                                    if (serviceDetailsDict.has("availabilityDate")) {
                                        // Stored as an int, and getInt throws JSONException when
                                        // the value cannot be coerced to one.
                                        modelToClassEntity.availabilityDate = serviceDetailsDict.getInt("availabilityDate")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.availabilityDate = 0
                                    }
                                    if (serviceDetailsDict.has("holdService")) {
                                        modelToClassEntity.isHoldService = serviceDetailsDict.getBoolean("holdService")
                                    } else if (isNewModelToClass) {
                                        modelToClassEntity.isHoldService = false
                                    }
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.availabilityDate = 0
                                    modelToClassEntity.isHoldService = false
                                }
                                if (dictModel.has("additionalPdl")) {
                                    // Joined into one ";"-separated string exactly as wifiSpeed
                                    // is.
                                    val additionalPdlArray = dictModel.getJSONArray("additionalPdl")
                                    val builder = StringBuilder()
                                    for (k in 0 until additionalPdlArray.length()) {
                                        val record: String = additionalPdlArray.get(k).toString()
                                        builder.append(record)
                                        if (k < additionalPdlArray.length() - 1) {
                                            builder.append(";")
                                        }
                                    }
                                    modelToClassEntity.additionalPdl = builder.toString()
                                } else if (isNewModelToClass) {
                                    modelToClassEntity.additionalPdl = ""
                                }
                                // The entity is saved only through this branch, when both bounds
                                // are present and the app's version code lies within them. If the
                                // object lacks a bound or its range excludes the app, the entry is
                                // dropped without a log; only a missing appVersionSupport object
                                // is logged below.
                                if (dictModel.has(JSON_APPVERSIONSUPPORT)) {
                                    val appVersionSupport = dictModel.getJSONObject(JSON_APPVERSIONSUPPORT)
                                    if (appVersionSupport.has(JSON_ANDROID_MIN) && appVersionSupport.has(JSON_ANDROID_MAX)) {
                                        val losMinVer = appVersionSupport.getString(JSON_ANDROID_MIN)
                                        val losMaxVer = appVersionSupport.getString(JSON_ANDROID_MAX)
                                        if (isValidLOSData(losMinVer, losMaxVer)) {
                                            // For a renamed model, this write comes before the
                                            // delete, so the row under the new ID is added before
                                            // the old one is removed. A failed version check skips
                                            // both steps.
                                            ModelClassTableUtil
                                                    .getInstance()
                                                    .addPrinterModelClass(context, modelToClassEntity)
                                            //Deleting data records in case of sysObjectId update
                                            if (dictModel.has(JSON_SYSOBJECTIDNEW)
                                                    && arrayModelToClass != null
                                                    && arrayModelToClass.size > 0) {
                                                // sysObjectId here holds the previously stored ID,
                                                // not the value from sysObjectIdNew, so only the
                                                // outdated row is removed.
                                                ModelClassTableUtil
                                                        .getInstance()
                                                        .deleteModelBySysObjectId(context, sysObjectId)
                                            }
                                        }
                                    }
                                } else {
                                    // A fresh Throwable's stackTrace[0] is the frame that created
                                    // it, so the log records the source line of this call. The
                                    // same idiom is used at each log call below.
                                    LogUtils.log(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber,
                                            "App version not supported. Model not inserted. ** $dictModel")
                                }
                            }
                        } else {
                            LogUtils.log(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "Sysobject id is null")
                        }
                    }
                }
                Log.i("test", "getDynamicLOS: ")
                if (levelOfService.has(JSON_CLASS)) {
                    // Runs after every model entry has been handed to its lookup. Class entries
                    // follow the same new-or-update rules through PrinterCLassToLosUtil.
                    val jArrayClass = levelOfService.getJSONArray(JSON_CLASS)
                    for (k in 0 until jArrayClass.length()) {
                        // A non-object entry throws here and ends the parse for the remaining
                        // classes.
                        val dictServiceClassThis: JSONObject = jArrayClass.getJSONObject(k)
                        // Entries without a class key are skipped without a log, unlike model
                        // entries that lack sysObjectId.
                        if(dictServiceClassThis.has(JSON_CLASS)) {
                            var xpsClass: String? = dictServiceClassThis.getString(JSON_CLASS)
                            // The class name is passed as the last argument, and the callback
                            // receives a single stored entity or null.
                            PrinterCLassToLosUtil.getInstance()
                                    .getListOfPrinterFromModelToClass(context, { arrayLookupPrinter: PrinterClassToLosLookupEntity? ->
                                        val modelClassEntity: PrinterClassToLosLookupEntity
                                        val isNewPrinterClass: Boolean
                                        if (arrayLookupPrinter == null) {
                                            modelClassEntity = PrinterClassToLosLookupEntity()
                                            // Only a new entity is given printerClass here, while
                                            // a stored one keeps the printerClass it was loaded
                                            // with.
                                            modelClassEntity.printerClass = xpsClass
                                            isNewPrinterClass = true
                                        } else {
                                            modelClassEntity = arrayLookupPrinter
                                            isNewPrinterClass = false
                                        }
                                        // Same rule as for models: present keys overwrite, and
                                        // absent keys get defaults only on a new entity.
                                        if (dictServiceClassThis.has("serviceType")) {
                                            modelClassEntity.serviceType = dictServiceClassThis.getString("serviceType")
                                        } else if (isNewPrinterClass) {
                                            // A new class gets "C" when serviceType is missing.
                                            modelClassEntity.serviceType = "C"
                                        }
                                        if (dictServiceClassThis.has("hasAMakeConnectionQRCode")) {
                                            modelClassEntity.isHasAMakeConnectionQRCode = dictServiceClassThis.getBoolean("hasAMakeConnectionQRCode")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isHasAMakeConnectionQRCode = false
                                        }
                                        if (dictServiceClassThis.has("wifiSetupPossible")) {
                                            modelClassEntity.isWifiSetupPossible = dictServiceClassThis.getBoolean("wifiSetupPossible")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isWifiSetupPossible = false
                                        }
                                        if (dictServiceClassThis.has("defaultWifi-D_Enabled")) {
                                            modelClassEntity.isDefault_wifi_d_enabled = dictServiceClassThis.getBoolean("defaultWifi-D_Enabled")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isDefault_wifi_d_enabled = false
                                        }
                                        if (dictServiceClassThis.has("xeaInstallWizard")) {
                                            modelClassEntity.isXeaInstallWizard = dictServiceClassThis.getBoolean("xeaInstallWizard")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isXeaInstallWizard = false
                                        }
                                        if (dictServiceClassThis.has("deviceSetting")) {
                                            modelClassEntity.isDeviceSetting = dictServiceClassThis.getBoolean("deviceSetting")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isDeviceSetting = false
                                        }
                                        // From iSolveSupportEngage through reorderConsumables, a
                                        // new class defaults to true, while the flags above
                                        // default to false.
                                        if (dictServiceClassThis.has("iSolveSupportEngage")) {
                                            modelClassEntity.isISolveSupportEngage = dictServiceClassThis.getBoolean("iSolveSupportEngage")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isISolveSupportEngage = true
                                        }
                                        if (dictServiceClassThis.has("supplies")) {
                                            modelClassEntity.isSupplies = dictServiceClassThis.getBoolean("supplies")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isSupplies = true
                                        }
                                        if (dictServiceClassThis.has("meter")) {
                                            modelClassEntity.isMeter = dictServiceClassThis.getBoolean("meter")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isMeter = true
                                        }
                                        if (dictServiceClassThis.has("alertMessage")) {
                                            modelClassEntity.isAlertMessage = dictServiceClassThis.getBoolean("alertMessage")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isAlertMessage = true
                                        }
                                        if (dictServiceClassThis.has("testPrint")) {
                                            modelClassEntity.isTestPrint = dictServiceClassThis.getBoolean("testPrint")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isTestPrint = true
                                        }
                                        if (dictServiceClassThis.has("quickLink")) {
                                            modelClassEntity.isQuickLink = dictServiceClassThis.getBoolean("quickLink")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isQuickLink = true
                                        }
                                        if (dictServiceClassThis.has("reorderConsumables")) {
                                            modelClassEntity.isReorderConsumables = dictServiceClassThis.getBoolean("reorderConsumables")
                                        } else if (isNewPrinterClass) {
                                            modelClassEntity.isReorderConsumables = true
                                        }
                                        // Unlike models, a class without appVersionSupport is
                                        // dropped silently. The log below fires only when the
                                        // object is present but lacks a bound or its range
                                        // excludes the app.
                                        if (dictServiceClassThis.has(JSON_APPVERSIONSUPPORT)) {
                                            val appVersionSupport = dictServiceClassThis.getJSONObject(JSON_APPVERSIONSUPPORT)
                                            if (appVersionSupport.has(JSON_ANDROID_MIN) && appVersionSupport.has(JSON_ANDROID_MAX)) {
                                                val losMinVer = appVersionSupport.getString(JSON_ANDROID_MIN)
                                                val losMaxVer = appVersionSupport.getString(JSON_ANDROID_MAX)
                                                if (isValidLOSData(losMinVer, losMaxVer)) {
                                                    PrinterCLassToLosUtil
                                                            .getInstance()
                                                            .addPrinterModelClass(context, modelClassEntity)
                                                    // Leaves the callback so that a stored class is not
                                                    // also logged as unsupported.
                                                    return@getListOfPrinterFromModelToClass
                                                }
                                            }
                                            LogUtils.log(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber,
                                                    "App version not supported. Class not inserted. ** $dictServiceClassThis")
                                        }
                                    }, xpsClass)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Reached for malformed JSON wherever this method reads it directly. Nothing already
            // passed to the database utilities is rolled back here.
            e.printStackTrace()
            LogUtils.logError(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "JSONException: ${e.message}")
        }
    }


    /**
     * Returns true only when both strings parse as integers and the app's version code lies in the
     * range from min to max, inclusive at both ends. For example, version code 250 with "240" and
     * "250" gives true, and with "251" and "300" gives false. With "2.4" as min, toInt throws
     * NumberFormatException, which is logged and yields false.
     */
    fun isValidLOSData(losMinVer: String, losMaxVer: String): Boolean {
        // Read before the try, so a failure here propagates instead of becoming false.
        val versionCode: Long = ActivityUtils.getVersionCode(XpsAppData.getInstance().application)
        try {
            return versionCode >= losMinVer.toInt() && versionCode <= losMaxVer.toInt()
        } catch (e: Exception) {
            LogUtils.logError(TAG_LOS_CONFIG, Throwable().stackTrace[0].lineNumber, "appVersionChecking")
        }
        return false
    }
}
