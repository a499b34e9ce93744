/*
 * Converts holders and raw lists on the IPP side into the device types that can be parcelled:
 * media, media sizes, resolutions, plus plain int and string lists. Each list method treats a null
 * input list as empty and returns a new ArrayList. Every media size goes through
 * GetDeviceMediaSize, which hands the numbers to MediaSizeCodes.getDeviceMediaSizeInfo; entries it
 * returns as null are left out of the size lists. GetMediaColReady and GetDeviceMedia reuse the
 * same path for the size nested in each media entry.
 */
package com.cymelia.printercapability.supporttype

import kotlin.math.roundToInt

class IPPParser {
    fun GetDeviceMediaSize(ippMediaSize: IPPMediaSize?): DeviceMediaSize? {
        return if (ippMediaSize != null) {
            val xDimension = ippMediaSize.xDimension
            val yDimension = ippMediaSize.yDimension
            val xDimensionRange = ippMediaSize.xDimensionRange
            val yDimensionRange = ippMediaSize.yDimensionRange
            // The result depends only on these four numbers, so sizes that differ only by name
            // convert alike.
            MediaSizeCodes.getDeviceMediaSizeInfo(xDimension, yDimension, xDimensionRange, yDimensionRange)
        } else  null
    }

    /**
     * Null input still yields a DeviceMedia, with null strings, null size and -1 margins, so
     * callers never get null back.
     */
    fun GetDeviceMedia(ippMedia: IPPMedia?): DeviceMedia {
        val deviceMedia = DeviceMedia()
        if (ippMedia != null) {
            deviceMedia.mediaType = ippMedia.mediaType
            deviceMedia.mediaSource = ippMedia.mediaSource
            deviceMedia.mediaColor = ippMedia.mediaColor
            deviceMedia.mediaFrontCoating = ippMedia.mediaFrontCoating
            deviceMedia.mediaBackCoating = ippMedia.mediaBackCoating
            deviceMedia.mediaPrePrinted = ippMedia.mediaPrePrinted
            deviceMedia.mediaRecycled = ippMedia.mediaRecycled
            deviceMedia.mediaSize = GetDeviceMediaSize(ippMedia.mediaSize)
            deviceMedia.topMargin = ippMedia.topMargin
            deviceMedia.bottomMargin = ippMedia.bottomMargin
            deviceMedia.leftMargin = ippMedia.leftMargin
            deviceMedia.rightMargin = ippMedia.rightMargin
        }
        return deviceMedia
    }

    /**
     * Each entry is split on '_' and its third part read as WxH plus a two-letter unit;
     * "iso_a4_210x297mm" gives 210 and 297 mm, stored as 21000 and 29700. The third part must
     * exist. Unlike GetListOfDeviceMediaSize, duplicates are kept.
     */
    fun GetListOfDeviceMediaSizeFromMediaSupported(ippMediaSupportedList: List<String>?): List<DeviceMediaSize> {
        val deviceMediaSizeList = ArrayList<DeviceMediaSize>()
        if (ippMediaSupportedList != null ) {
            for (mediaSupported in ippMediaSupportedList) {
                var xDim = 0
                var yDim = 0
                val mediaSupportedElement = mediaSupported.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ippDeviceSizeString = mediaSupportedElement[2]
                val ippUnit = ippDeviceSizeString.substring(ippDeviceSizeString.length - 2)
                val ippSizeArray = ippDeviceSizeString.substring(0, ippDeviceSizeString.length - 2).split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // For "8.5x11in": 8.5 * 2540 - 0.5 = 21589.5 rounds to 21590, and 11 * 2540 - 0.5
                // = 27939.5 rounds to 27940.
                if (ippUnit == "in") {
                    xDim = (ippSizeArray[0].toFloat() * 2540 - 0.5f).roundToInt()
                    yDim = (ippSizeArray[1].toFloat() * 2540 - 0.5f).roundToInt()
                } else if (ippUnit == "mm") {
                    xDim = (ippSizeArray[0].toFloat() * 100).roundToInt()
                    yDim = (ippSizeArray[1].toFloat() * 100).roundToInt()
                }
                val deviceMediaSize = GetDeviceMediaSize(IPPMediaSize(xDim, yDim, null))
                if (deviceMediaSize != null) {
                    deviceMediaSizeList.add(deviceMediaSize)
                }
            }
        }
        return deviceMediaSizeList
    }

    /**
     * Keeps the first of each equal size and preserves input order; contains uses
     * DeviceMediaSize.equals, which compares only the two dimensions, so the scan is quadratic in
     * list length.
     */
    fun GetListOfDeviceMediaSize(ippMediaSizeList: List<IPPMediaSize?>?): List<DeviceMediaSize> {
        val deviceMediaSizeList = ArrayList<DeviceMediaSize>()
        if (ippMediaSizeList != null) {
            for (ippMediaSize in ippMediaSizeList) {
                val deviceMediaSize = GetDeviceMediaSize(ippMediaSize)
                if (deviceMediaSize != null) {
                    if (!deviceMediaSizeList.contains(deviceMediaSize)) {
                        deviceMediaSizeList.add(deviceMediaSize)
                    }
                }
            }
        }

        return deviceMediaSizeList
    }

    /**
     * A null element still becomes a default DeviceMedia, so the output has the same length as the
     * input.
     */
    fun GetMediaColReady(ippMediaColReady: List<IPPMedia?>?): List<DeviceMedia> {
        val deviceMediaList = ArrayList<DeviceMedia>()
        if (ippMediaColReady != null) {
            for (ippMedia in ippMediaColReady) {
                val media = GetDeviceMedia(ippMedia)
                deviceMediaList.add(media)
            }
        }

        return deviceMediaList
    }

    fun GetListOfInts(ippIntList: List<Int>?): List<Int> {
        val intList = ArrayList<Int>()
        if (ippIntList != null) {
            for (ippInt in ippIntList) {
                intList.add(ippInt.toInt())
            }
        }
        return intList
    }

    /**
     * Joins the strings with commas: ["a", "b"] builds "a,b," and the trailing comma is cut to
     * "a,b". An empty list leaves "" (length 0) and returns "". A single empty string builds ","
     * (length 1), which fails the length check, so "" is returned too. The loop variable shadows
     * the outer pdl, which only receives the trimmed result.
     */
    fun getPDLs(pdls: List<String>?): String {
        var pdlList: String? = ""

        var pdl: String? = ""
        for (pdl in GetListOfStrings(pdls)) {
            pdlList += "$pdl,"
        }
        if (pdlList!!.length > 1) {
            pdl = pdlList.substring(0, pdlList.length - 1)
        }
        return pdl!!
    }

    /**
     * Returns a new list, so later changes to the input do not reach the result.
     */
    fun GetListOfStrings(ippStringList: List<String>?): List<String> {
        val strList = ArrayList<String>()
        if (ippStringList != null) {
            for (ippString in ippStringList) {
                strList.add(ippString)
            }
        }
        return strList
    }

    /**
     * Elements must be non-null; the !! throws a NullPointerException on a null entry.
     */
    fun GetListOfResolution(ippResolutionList: List<IPPResolution?>?): List<DeviceResolution> {
        val resList = ArrayList<DeviceResolution>()
        if (ippResolutionList != null) {
            for (res in ippResolutionList) {
                val ippRes = DeviceResolution(res!!.xRes, res.yRes)
                resList.add(ippRes)
            }
        }
        return resList
    }
}
