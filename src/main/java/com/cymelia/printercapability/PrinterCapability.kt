/*
 * Turns loosely typed maps, keyed by fixed string names, into the device-info object held in
 * mPrinterDetails. Status and identity fields arrive through setPrinterStatus and setPrinterInfo,
 * while capabilities and default capabilities both go through getPrinterCaps. getPrinterCaps hands
 * nested values to helpers: resolution maps to printerCapRes, media maps to printerCapsMedia and
 * media-size maps to printerCapsMediaSize, with list helpers applying these element by element.
 * Each key is copied only when present, and each value is cast straight to the expected type, so a
 * value of another type throws ClassCastException. The setters share mPrinterDetails and rely on
 * it being non-null.
 */
package com.cymelia.printercapability

import com.cymelia.printercapability.supporttype.DeviceMedia
import com.cymelia.printercapability.supporttype.DeviceMediaSize
import com.cymelia.printercapability.supporttype.DeviceResolution
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus

class PrinterCapability {
    /**
     * Starts as an empty info object. Every setter dereferences it with !!, so assigning null here
     * makes any later setter call throw NullPointerException.
     */
    var mPrinterDetails: XeroxLocalDeviceInfo? = XeroxLocalDeviceInfo()

    /**
     * Builds a fresh status object on each call and replaces DeviceStatus wholesale. A field whose
     * key is missing from this map keeps no value from an earlier call; it takes whatever the new
     * object starts with.
     */
    fun setPrinterStatus(status: Map<*, *>) {
        val deviceStatus = XeroxPrinterStatus()

        if (status.containsKey("DeviceState")) {
            // A key present with a null value fails this non-null Int cast. The nullable casts,
            // such as those for the message and the accepting-jobs flag, let null through.
            deviceStatus.DeviceState = status["DeviceState"] as Int
        }
        if (status.containsKey("DeviceStateReasons")) {
            // The cast is unchecked for the element type, so a list holding non-strings is only
            // caught when an element is later read as a String.
            deviceStatus.DeviceStateReasons = status["DeviceStateReasons"] as List<String>
        }
        if (status.containsKey("DeviceStateMessage")) {
            deviceStatus.DeviceStateMessage = status["DeviceStateMessage"] as String?
        }
        if (status.containsKey("DeviceQueuedJobCount")) {
            deviceStatus.DeviceQueuedJobCount = status["DeviceQueuedJobCount"] as Int
        }
        if (status.containsKey("DeviceIsAcceptingJobs")) {
            deviceStatus.DeviceIsAcceptingJobs = status["DeviceIsAcceptingJobs"] as Boolean?
        }
        mPrinterDetails!!.DeviceStatus = deviceStatus
    }

    /**
     * Updates the existing object in place, unlike setPrinterStatus. A key absent from the map
     * leaves that field's earlier value untouched, so repeated calls merge.
     */
    fun setPrinterInfo(info: Map<String, String>) {
        if (info.containsKey("PrinterAddress")) {
            mPrinterDetails!!.PrinterAddress = info["PrinterAddress"]
        }
        if (info.containsKey("DeviceName")) {
            mPrinterDetails!!.DeviceName = info["DeviceName"]
        }
        if (info.containsKey("ModelNumber")) {
            mPrinterDetails!!.ModelNumber = info["ModelNumber"]
        }
        if (info.containsKey("DeviceGeoLocation")) {
            mPrinterDetails!!.DeviceGeoLocation = info["DeviceGeoLocation"]
        }
        if (info.containsKey("DeviceId")) {
            mPrinterDetails!!.DeviceId = info["DeviceId"]
        }
        if (info.containsKey("DeviceIdInfo")) {
            mPrinterDetails!!.DeviceIdInfo = info["DeviceIdInfo"]
        }
        if (info.containsKey("DeviceInfo")) {
            mPrinterDetails!!.DeviceInfo = info["DeviceInfo"]
        }
        if (info.containsKey("DeviceLocation")) {
            mPrinterDetails!!.DeviceLocation = info["DeviceLocation"]
        }
        if (info.containsKey("DevicePrinterDNSSDName")) {
            mPrinterDetails!!.DevicePrinterDNSSDName = info["DevicePrinterDNSSDName"]
        }
        if (info.containsKey("DevicePrinterMoreInfoManufacturer")) {
            mPrinterDetails!!.DevicePrinterMoreInfoManufacturer =
                info["DevicePrinterMoreInfoManufacturer"]
        }
    }

    /**
     * This and setPrinterDefaultCaps share one parser and write different fields. Passing null or
     * an empty map stores null, which clears any capabilities set before.
     */
    fun setPrinterCaps(caps: HashMap<*, *>?) {
        mPrinterDetails!!.DeviceCapabilities = getPrinterCaps(caps)
    }

    fun setPrinterDefaultCaps(caps: HashMap<*,*>?) {
        mPrinterDetails!!.defaultCapabilities = getPrinterCaps(caps)
    }

    /**
     * Returns null for a null or empty map; otherwise it returns a new capabilities object with
     * only the present keys copied. For example, {devCapsObtained=true} yields an object where
     * only devCapsObtained is set and every other field keeps its initial value.
     */
    private fun getPrinterCaps(caps: HashMap<*, *>?): XeroxPrinterCapabilities? {
        var deviceCaps: XeroxPrinterCapabilities? = null
        if (caps != null && caps.size > 0) {
            deviceCaps = XeroxPrinterCapabilities()
            if (caps.containsKey("devCapsObtained")) {
                deviceCaps.devCapsObtained = caps["devCapsObtained"] as Boolean
            }
            if (caps.containsKey("DeviceOrientationDefault")) {
                deviceCaps.DeviceOrientationDefault = caps["DeviceOrientationDefault"] as String?
            }
            if (caps.containsKey("DeviceOrientationSupported")) {
                deviceCaps.DeviceOrientationSupported =
                    caps["DeviceOrientationSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DevicePrintColorModeDefault")) {
                deviceCaps.DevicePrintColorModeDefault =
                    caps["DevicePrintColorModeDefault"] as String?
            }
            if (caps.containsKey("DevicePrintColorModeSupported")) {
                deviceCaps.DevicePrintColorModeSupported =
                    caps["DevicePrintColorModeSupported"] as MutableList<String>
            }
            if (caps.containsKey("DeviceResolutionDefault")) {
                // The default resolution is a single map holding xRes and yRes, converted by
                // printerCapRes. A null value under this key stores null.
                deviceCaps.DeviceResolutionDefault =
                    printerCapRes(caps["DeviceResolutionDefault"] as HashMap<String, Int>?)
            }
            if (caps.containsKey("DeviceResolutionSupported")) {
                // Each map in the list goes through printerCapRes, so [{xRes=600, yRes=600},
                // {xRes=1200, yRes=600}] becomes two resolutions in the same order. A null entry
                // becomes a null element.
                deviceCaps.DeviceResolutionSupported =
                    printerCapsResolution(caps["DeviceResolutionSupported"] as ArrayList<HashMap<String, Int>>?) as MutableList<DeviceResolution>
            }
            if (caps.containsKey("DevicePrintQualityDefault")) {
                // Like the status counters, quality is cast to a non-null Int, so a present key
                // with a null value throws here.
                deviceCaps.DevicePrintQualityDefault = caps["DevicePrintQualityDefault"] as Int
            }
            if (caps.containsKey("DevicePrintQualitySupported")) {
                deviceCaps.DevicePrintQualitySupported =
                    caps["DevicePrintQualitySupported"] as List<Int?>
            }
            if (caps.containsKey("DeviceSidesDefault")) {
                deviceCaps.DeviceSidesDefault = caps["DeviceSidesDefault"] as String?
            }
            if (caps.containsKey("DeviceSidesSupported")) {
                deviceCaps.DeviceSidesSupported = caps["DeviceSidesSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceSheetCollateDefault")) {
                deviceCaps.DeviceSheetCollateDefault =
                    caps["DeviceSheetCollateDefault"] as String?
            }
            if (caps.containsKey("DeviceSheetCoolateSupported")) {
                deviceCaps.DeviceSheetCoolateSupported =
                    caps["DeviceSheetCoolateSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceMediaReady")) {
                // Each entry is a full media map parsed by printerCapsMedia, including its nested
                // mediaSize map.
                deviceCaps.DeviceMediaReady =
                    printerCapsMediaList(caps["DeviceMediaReady"] as ArrayList<HashMap<*, *>>?) as MutableList<DeviceMedia>
            }
            if (caps.containsKey("DeviceMediaDefault")) {
                // Uses the same media parsing as the ready list, but for one map. A null value
                // stores null.
                deviceCaps.DeviceMediaDefault =
                    printerCapsMedia(caps["DeviceMediaDefault"] as HashMap<*, *>?)
            }
            if (caps.containsKey("DeviceMediaTypeSupported")) {
                deviceCaps.DeviceMediaTypeSupported =
                    caps["DeviceMediaTypeSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceMediaSourceSupported")) {
                deviceCaps.DeviceMediaSourceSupported =
                    caps["DeviceMediaSourceSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceMediaColorSupported")) {
                deviceCaps.DeviceMediaColorSupported =
                    caps["DeviceMediaColorSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceMediaSizeSupported")) {
                // Each map is parsed by printerCapsMediaSize. Unlike the resolution and media
                // lists, this cast has no nullable marker, so a null value under this key throws
                // at the cast.
                deviceCaps.DeviceMediaSizeSupported = printerCapsMediaSizeList(caps["DeviceMediaSizeSupported"] as ArrayList<HashMap<*, *>>) as MutableList<DeviceMediaSize>
            }
            if (caps.containsKey("DeviceMediaSupported")) {
                deviceCaps.DeviceMediaSupported = caps["DeviceMediaSupported"] as MutableList<String?>
            }
            if (caps.containsKey("DeviceFinishingsSupported")) {
                deviceCaps.DeviceFinishingsSupported =
                    caps["DeviceFinishingsSupported"] as MutableList<Int?>
            }
        }
        return deviceCaps
    }

    /**
     * Requires both xRes and yRes; the !! makes a missing key or a null value throw
     * NullPointerException. For example, {xRes=600, yRes=300} gives DeviceResolution(600, 300),
     * with x passed first.
     */
    fun printerCapRes(resolution: HashMap<String, Int>?): DeviceResolution? {
        var deviceResolution: DeviceResolution? = null
        if (resolution != null) {
            val xRes = (resolution["xRes"])!!
            val yRes = (resolution["yRes"])!!
            deviceResolution = DeviceResolution(xRes, yRes)
        }
        return deviceResolution
    }

    /**
     * Maps each element through printerCapRes in order, so the result has the same length as the
     * input and its positions line up with it.
     */
    fun printerCapsResolution(resolutionList: ArrayList<HashMap<String, Int>>?): List<DeviceResolution?> {
        var deviceResolutionList: ArrayList<DeviceResolution?>? = null
        if (resolutionList != null) {
            deviceResolutionList = ArrayList()
            for (res in resolutionList) {
                deviceResolutionList.add(printerCapRes(res))
            }
        }
        return deviceResolutionList!!
    }

    /**
     * Maps each element through printerCapsMedia in order, so the result has the same length as
     * the input.
     */
    private fun printerCapsMediaList(mediaList: ArrayList<HashMap<*, *>>?): ArrayList<DeviceMedia?> {
        var deviceMediaList: ArrayList<DeviceMedia?>? = null
        if (mediaList != null) {
            deviceMediaList = ArrayList()
            for (media in mediaList) {
                deviceMediaList.add(printerCapsMedia(media))
            }
        }
        return deviceMediaList!!
    }

    /**
     * Builds one media object from whatever keys are present. The string fields accept null, the
     * four margins are cast to non-null Int, and mediaSize is handed to printerCapsMediaSize.
     */
    private fun printerCapsMedia(media: HashMap<*, *>?): DeviceMedia? {
        var deviceMedia: DeviceMedia? = null
        if (media != null) {
            deviceMedia = DeviceMedia()
            if (media.containsKey("mediaType")) {
                deviceMedia.mediaType = media["mediaType"] as String?
            }
            if (media.containsKey("mediaColor")) {
                deviceMedia.mediaColor = media["mediaColor"] as String?
            }
            if (media.containsKey("mediaPrePrinted")) {
                deviceMedia.mediaPrePrinted = media["mediaPrePrinted"] as String?
            }
            if (media.containsKey("mediaFrontCoating")) {
                deviceMedia.mediaFrontCoating = media["mediaFrontCoating"] as String?
            }
            if (media.containsKey("mediaFrontCoating")) {
                deviceMedia.mediaFrontCoating = media["mediaFrontCoating"] as String?
            }
            if (media.containsKey("mediaRecycled")) {
                deviceMedia.mediaRecycled = media["mediaRecycled"] as String?
            }
            if (media.containsKey("mediaSource")) {
                deviceMedia.mediaSource = media["mediaSource"] as String?
            }
            if (media.containsKey("mediaSize")) {
                // A mediaSize key mapped to null stores null rather than an empty size object.
                deviceMedia.mediaSize =
                    printerCapsMediaSize(media["mediaSize"] as HashMap<*, *>?)
            }
            if (media.containsKey("bottomMargin")) {
                // This margin cast and the three below it throw when the key is present but its
                // value is null or not an Int.
                deviceMedia.bottomMargin = media["bottomMargin"] as Int
            }
            if (media.containsKey("topMargin")) {
                deviceMedia.topMargin = media["topMargin"] as Int
            }
            if (media.containsKey("leftMargin")) {
                deviceMedia.leftMargin = media["leftMargin"] as Int
            }
            if (media.containsKey("rightMargin")) {
                deviceMedia.rightMargin = media["rightMargin"] as Int
            }
        }
        return deviceMedia
    }

    /**
     * Maps each element through printerCapsMediaSize in order, so the result has the same length
     * as the input.
     */
    private fun printerCapsMediaSizeList(mediaSizeList: ArrayList<HashMap<*, *>>?): List<DeviceMediaSize?> {
        var deviceMediaSizeList: ArrayList<DeviceMediaSize?>? = null
        if (mediaSizeList != null) {
            deviceMediaSizeList = ArrayList()
            for (mediaSize in mediaSizeList) {
                deviceMediaSizeList.add(printerCapsMediaSize(mediaSize))
            }
        }
        return deviceMediaSizeList!!
    }

    /**
     * Copies the dimensions, ranges and name from the map, and every numeric field must be a
     * non-null Int when its key is present. For {xDimension=21000, yDimension=29700}, only those
     * two fields are set; the ranges and the name keep their initial values.
     */
    private fun printerCapsMediaSize(mediaSize: HashMap<*, *>?): DeviceMediaSize? {
        var deviceMediaSize: DeviceMediaSize? = null
        if (mediaSize != null) {
            deviceMediaSize = DeviceMediaSize()
            if (mediaSize.containsKey("xDimension")) {
                deviceMediaSize.xDimension = mediaSize["xDimension"] as Int
            }
            if (mediaSize.containsKey("yDimension")) {
                deviceMediaSize.yDimension = mediaSize["yDimension"] as Int
            }
            if (mediaSize.containsKey("xDimensionRange")) {
                deviceMediaSize.xDimensionRange = mediaSize["xDimensionRange"] as Int
            }
            if (mediaSize.containsKey("yDimensionRange")) {
                deviceMediaSize.yDimensionRange = mediaSize["yDimensionRange"] as Int
            }
            if (mediaSize.containsKey("mediaName")) {
                // The name is cast to a nullable String, so a null value is stored as null instead
                // of throwing.
                deviceMediaSize.mediaName = mediaSize["mediaName"] as String?
            }
        }
        return deviceMediaSize
    }
}
