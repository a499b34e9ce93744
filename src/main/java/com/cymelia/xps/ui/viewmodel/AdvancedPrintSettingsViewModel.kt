/*
 * Builds the list of extra print options, such as secure print, collation, stapling, paper type,
 * paper color and print quality, from the device's model flags and reported capabilities. All of
 * the work happens in init, in a fixed order. First it reads the model flags. Then it gives each
 * visible setting a consecutive position, turns on displayVal flags in moreOptionAttributeValues,
 * and sets labels and defaults, taking defaults from shared preferences when they are still
 * allowed. Last, it appends one MoreOptionsDisplayItems per visible setting and publishes the list
 * through moreOptionList. The two action methods later replace the item at a setting's position,
 * which must equal its index in that list, and publish it again.
 */
package com.cymelia.xps.ui.viewmodel

import android.app.Application
import android.print.PrintJobInfo

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cymelia.printeradding.utils.SharedPreferenceUtils
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo
import com.cymelia.xps.R
import com.cymelia.xps.datatypes.SupportedModels
import com.cymelia.xps.ui.support.AttributeDisplayValues
import com.cymelia.xps.ui.support.AttributeDisplayValues.DisplayValues
import com.cymelia.xps.ui.support.MoreOptionsDisplayItems
import com.cymelia.xps.utils.SelectionDialogScreen

/**
 * Both device arguments may be null. With a null device info every model flag stays false and
 * capabilities count as not obtained, so init takes its fallback branch.
 */
class AdvancedPrintSettingsViewModel(
    application: Application,
    printJobInfo: PrintJobInfo?,
    xeroxLocalDeviceInfo: XeroxLocalDeviceInfo?,
) : AndroidViewModel(application) {
    /**
     * Marks a setting that must not appear. Such a setting uses up no position and is skipped when
     * the item list is built.
     */
    private val DONT_DISPLAY = -5000

    /**
     * Each SettingsDisplay records its index in moreOptionSettings, icon, label and default. It
     * stays null when the model or capabilities exclude the setting, and later code reads it only
     * through ?. calls.
     */
    var m_SecureDisplay: SettingsDisplay? = null
    var m_CollationDisplay: SettingsDisplay? = null
    var m_PaperColorDisplay: SettingsDisplay? = null

    var m_PaperTypeDisplay: SettingsDisplay? = null

    var m_StaplingDisplay: SettingsDisplay? = null

    var m_PrintQualityDisplay: SettingsDisplay? = null
    /**
     * Copied from the device capabilities in getDeviceModelSpecificValues. It stays false when the
     * device info or its capabilities are null.
     */
    var isPrinterCapabilityObtained = false
    var mIsSecurePrint = false
    var mIsBridgeTownOrProvence = false
    var mIsCitara = false
    var mIsAdder = false
    private var mIsLuminance = false

    var mAdvPrintSettingVal: MutableList<SettingsDisplayMenu>? = mutableListOf()

    var moreOptionScreenType: SelectionDialogScreen = SelectionDialogScreen.COLOR

    /**
     * Backing list for moreOptionList. It is changed in place and the same instance is published
     * again after every change. An item's index must equal its SettingsDisplay.position.
     */
    private var moreOptionSettings = mutableListOf<MoreOptionsDisplayItems>()

    // LiveData for more options
    private val _moreOptionList = MutableLiveData<List<MoreOptionsDisplayItems>>()
    val moreOptionList: LiveData<List<MoreOptionsDisplayItems>> get() = _moreOptionList

    /**
     * Holds the ordered value lists whose displayVal flags init turns on for this device. The
     * default-value getters and displayActionItems read these flags, so the flags must be set
     * before those getters run.
     */
    var moreOptionAttributeValues: AttributeDisplayValues? = AttributeDisplayValues()

    private val printJobInfo = printJobInfo
    private val xeroxLocalDeviceInfo = xeroxLocalDeviceInfo

    private fun isSecurePrint(): Boolean {
        return mIsSecurePrint
    }
    private fun capabilitiesObtained(): Boolean {
        return isPrinterCapabilityObtained
    }

    /**
     * Derives the model flags through SupportedModels. It runs first in init because every later
     * branch reads these flags. When the device info is null, the flags keep their false defaults.
     */
    private fun getDeviceModelSpecificValues() {
        val supportedModels = SupportedModels()
        isPrinterCapabilityObtained =
            xeroxLocalDeviceInfo?.DeviceCapabilities?.devCapsObtained ?: false
        xeroxLocalDeviceInfo?.let {
            mIsSecurePrint = supportedModels.supportSecurePrint(it)
            mIsBridgeTownOrProvence =
                supportedModels.isBridgeTown(it) ||
                supportedModels.isProvence(it)
            mIsCitara =supportedModels.isCitara(it)
            mIsAdder = supportedModels.isAdder(it)
            mIsLuminance = supportedModels.isLuminance(it)
        }
    }

    init {
        getDeviceModelSpecificValues()

        // Incremented before each use, so visible settings get consecutive positions starting at
        // 0. Example: capabilities obtained, secure print, not BridgeTown/Provence, Citara or
        // Adder, finishings containing 4, media types non-empty. That gives secure 0, collation 1,
        // stapling 2, type 3, color 4 and quality 5.
        var index = -1
        if (isPrinterCapabilityObtained) {
            // Collation gets a position only when capabilities are obtained. With secure print it
            // comes right after the secure entry; without it, BridgeTown or Provence models get no
            // collation entry.
            if (mIsSecurePrint) {
                m_SecureDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultSecureJobTypeIconId)
                m_CollationDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultCollationIconId)
            } else {
                if (!mIsBridgeTownOrProvence) {
                    m_CollationDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultCollationIconId)
                }
            }
        }
        if (isPrinterCapabilityObtained && this.xeroxLocalDeviceInfo != null) {
            val deviceFinishingsSupported =
                this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceFinishingsSupported

            if (deviceFinishingsSupported != null) {
                // Stapling is shown only when the supported finishings contain the value 4. In
                // that case each staple entry whose IPPStrVal matches a supported finishing is
                // flagged. A null list, or one without 4, gets DONT_DISPLAY and uses up no
                // position.
                if (this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceFinishingsSupported?.contains(
                        4
                    ) == true
                ) {
                    m_StaplingDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultStapleIconId)
                    moreOptionAttributeValues?.mOrderedStapleDisplayValues?.let {
                        setDisplayIntListValues(this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceFinishingsSupported,
                            it
                        )
                    }
                } else {
                    m_StaplingDisplay = SettingsDisplay(DONT_DISPLAY, AttributeDisplayValues.defaultStapleIconId)
                }
            } else {
                m_StaplingDisplay = SettingsDisplay(DONT_DISPLAY, AttributeDisplayValues.defaultStapleIconId)
            }
            // Paper settings
            if (!mIsBridgeTownOrProvence && !mIsCitara) {
                // Paper Type
                if ((this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceMediaTypeSupported == null) ||
                    (this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceMediaTypeSupported?.isNotEmpty() == true)
                ) {
                    m_PaperTypeDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultTypeIconId)
                    if ((this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceMediaTypeSupported != null)) {
                        moreOptionAttributeValues?.mOrderedTypeDisplayValues?.let {
                            setDisplayListValues(this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DeviceMediaTypeSupported,
                                it
                            )
                        }
                    }
                } else {
                    m_PaperTypeDisplay = SettingsDisplay(DONT_DISPLAY, AttributeDisplayValues.defaultTypeIconId)
                }
                // Paper Color
                if (!mIsAdder) {
                    m_PaperColorDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultColorIconId)
                    moreOptionAttributeValues?.mOrderedColorDisplayValues?.let {
                        setDisplayValues(null,
                            it, true
                        )
                    }
                }
            }
            // Print quality
            if ((this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DevicePrintQualitySupported == null)
                || (this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DevicePrintQualitySupported!!.isNotEmpty())
            ) {
                m_PrintQualityDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultPQIconId)
                moreOptionAttributeValues?.mOrderedPQDisplayValues?.let {
                    setDisplayIntListValues(this.xeroxLocalDeviceInfo?.DeviceCapabilities?.DevicePrintQualitySupported,
                        it
                    )
                }
            } else {
                m_PrintQualityDisplay = SettingsDisplay(DONT_DISPLAY, AttributeDisplayValues.defaultPQIconId)
            }
        } else {
           // Without obtained capabilities, every setting the model allows is shown. Positions go
           // stapling, type, color, quality, which is the order the items are appended below;
           // secure and collation are left out entirely.
           m_StaplingDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultStapleIconId)

            if (!mIsBridgeTownOrProvence && !mIsCitara) {

                m_PaperTypeDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultTypeIconId)
                if (!mIsAdder) {
                    m_PaperColorDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultColorIconId)
                }
            }
            m_PrintQualityDisplay = SettingsDisplay(++index, AttributeDisplayValues.defaultPQIconId)

            // Check if the device capabilities are from default.
            if (this.xeroxLocalDeviceInfo?.defaultCapabilities != null) {
                if (mIsBridgeTownOrProvence || mIsCitara) {
                    // Do nothing
                } else {
                    // Paper color
                    if (!mIsAdder) {
                        this.xeroxLocalDeviceInfo?.defaultCapabilities?.DeviceMediaColorSupported?.let { list ->
                            moreOptionAttributeValues?.mOrderedColorDisplayValues?.let {
                                setDisplayListValues(list,
                                    it
                                )
                            }
                        }
                        // After the default color list is applied, the entry at index 1 is forced
                        // off whenever there are at least two entries, even if the default list
                        // named it. Paper type gets the same treatment below.
                        val size = moreOptionAttributeValues?.mOrderedColorDisplayValues?.size?:0
                        if(size > 1) {
                            moreOptionAttributeValues?.mOrderedColorDisplayValues?.get(1)?.displayVal =false
                        }
                    }
                    // Paper Type
                    this.xeroxLocalDeviceInfo?.defaultCapabilities?.DeviceMediaTypeSupported?.let { list ->
                        moreOptionAttributeValues?.mOrderedTypeDisplayValues?.let {
                            setDisplayListValues(list,
                                it
                            )
                        }
                    }
                    val size = moreOptionAttributeValues?.mOrderedTypeDisplayValues?.size?:0
                    if(size > 1) {
                        moreOptionAttributeValues?.mOrderedTypeDisplayValues?.get(1)?.displayVal =false
                    }
                }
                // Staple
                moreOptionAttributeValues?.mOrderedStapleDisplayValues?.let {
                    // A null default finishing or quality list here flags every staple or quality
                    // value through setDisplayIntListValues.
                    setDisplayIntListValues(this.xeroxLocalDeviceInfo?.defaultCapabilities?.DeviceFinishingsSupported,
                        it
                    )
                }
                // Print quality
                moreOptionAttributeValues?.mOrderedPQDisplayValues?.let {
                    setDisplayIntListValues(this.xeroxLocalDeviceInfo?.defaultCapabilities?.DevicePrintQualitySupported,
                        it
                    )
                }
            } else {
                // If no default capabilities, display all values
                if (mIsBridgeTownOrProvence || mIsCitara) {
                    // Do nothing
                } else {
                    if (!mIsAdder) {
                        moreOptionAttributeValues?.mOrderedColorDisplayValues?.let {
                            setDisplayValues(null,
                                it, true
                            )
                        }
                    }
                    moreOptionAttributeValues?.mOrderedTypeDisplayValues?.let {
                        setDisplayValues(null,
                            it, true
                        )
                    }
                }
                moreOptionAttributeValues?.mOrderedStapleDisplayValues?.let {
                    setDisplayValues(null,
                        it, true
                    )
                }
                moreOptionAttributeValues?.mOrderedPQDisplayValues?.let {
                    setDisplayValues(null,
                        it, true
                    )
                }
            }
        }

        // Setting the labels
        if (isSecurePrint() && capabilitiesObtained()){
            // Labels and defaults must be set before the items are added below, because each
            // MoreOptionsDisplayItems takes the label and default as they are at creation. These
            // guards repeat the ones used when the displays were created.
            m_SecureDisplay?.label = application.getString(com.cymelia.xps.R.string.SDE_SECURE_PRINT)
        }
        if (!mIsBridgeTownOrProvence && capabilitiesObtained()) {
            m_CollationDisplay?.label = application.getString(com.cymelia.xps.R.string.COLLATE_LABEL)
        }
        if (!mIsBridgeTownOrProvence && !mIsCitara) {
            if (!mIsAdder) m_PaperColorDisplay?.label = application.getString(com.cymelia.xps.R.string.COLOR_PROMPT)
            m_PaperTypeDisplay?.label = application.getString(com.cymelia.xps.R.string.TYPE_PROMPT)
        }
        m_StaplingDisplay?.label = application.getString(com.cymelia.xps.R.string.STAPLE_PROMPT)
        m_PrintQualityDisplay?.label = application.getString(com.cymelia.xps.R.string.PQ_PROMPT)

        // Changing the default values
        if (isSecurePrint() && capabilitiesObtained()) {
            // A stored preference string takes priority; a missing one becomes "false".
            m_SecureDisplay?.defaultValue = SharedPreferenceUtils.getString(application, "xps_secure_print_value")
                ?: "false"
        }
        if (!mIsBridgeTownOrProvence && capabilitiesObtained()) {
            m_CollationDisplay?.defaultValue = SharedPreferenceUtils.getString(application, "xps_collate_print_value")
                ?: "false"
        }
        if (!mIsBridgeTownOrProvence && !mIsCitara) {
            if (!mIsAdder) {
                // These getters filter option names by the displayVal flags set above, so they
                // depend on that step having already run.
                m_PaperColorDisplay?.defaultValue = getPaperColorDefaultValue(application)
            }
            m_PaperTypeDisplay?.defaultValue = getPaperTypeDefaultValue(application)
        }
        m_StaplingDisplay?.defaultValue = getStapleDefaultValue(application)
        m_PrintQualityDisplay?.defaultValue = getPrintQualityDefaultValue(application)

        // Adding more options
        if (isSecurePrint() && capabilitiesObtained()) {
            // Items are appended in position order. Secure and collation items use 2 as the first
            // argument and selection settings use 1, matching the values the two action methods
            // use.
            if (m_SecureDisplay?.position != DONT_DISPLAY) {
                moreOptionSettings.add(
                    MoreOptionsDisplayItems(
                        2,
                        m_SecureDisplay?.iconId ?:0 ,
                        m_SecureDisplay?.label,
                        m_SecureDisplay?.defaultValue
                    )
                )
            }
        }
        if (!mIsBridgeTownOrProvence && capabilitiesObtained()) {
            if (m_CollationDisplay?.position != DONT_DISPLAY) {
                moreOptionSettings.add(
                    MoreOptionsDisplayItems(
                        2,
                        m_CollationDisplay?.iconId?:0,
                        m_CollationDisplay?.label,
                        m_CollationDisplay?.defaultValue
                    )
                )
            }
        }
        if (m_StaplingDisplay?.position != DONT_DISPLAY) {
            moreOptionSettings.add(
                MoreOptionsDisplayItems(
                    1,
                    m_StaplingDisplay?.iconId?:0,
                    m_StaplingDisplay?.label,
                    m_StaplingDisplay?.defaultValue
                )
            )
        }
        if (!mIsBridgeTownOrProvence && !mIsCitara) {
            if (m_PaperTypeDisplay?.position != DONT_DISPLAY) {
                moreOptionSettings.add(
                    MoreOptionsDisplayItems(
                        1,
                        m_PaperTypeDisplay?.iconId?:0,
                        m_PaperTypeDisplay?.label,
                        m_PaperTypeDisplay?.defaultValue
                    )
                )
            }
        }
        if (!mIsBridgeTownOrProvence && !mIsCitara && !mIsAdder) {
            if (m_PaperColorDisplay?.position != DONT_DISPLAY) {
                moreOptionSettings.add(
                    MoreOptionsDisplayItems(
                        1,
                        m_PaperColorDisplay?.iconId?:0,
                        m_PaperColorDisplay?.label,
                        m_PaperColorDisplay?.defaultValue
                    )
                )
            }
        }
        if (m_PrintQualityDisplay?.position != DONT_DISPLAY) {
            moreOptionSettings.add(
                MoreOptionsDisplayItems(
                    1,
                    m_PrintQualityDisplay?.iconId?:0,
                    m_PrintQualityDisplay?.label,
                    m_PrintQualityDisplay?.defaultValue
                )
            )
        }
        // Assigning value publishes the list. LiveData.setValue must be called on the main thread.
        _moreOptionList.value = moreOptionSettings
    }

    /**
     * A null device list flags every value. Otherwise there is one pass of setDisplayValues for
     * each supported string, so n device strings mean n passes over the ordered values. A null
     * element matches only entries whose IPPStrVal is null.
     */
    private fun setDisplayListValues(
        deviceAttrSupported: MutableList<String?>?,
        orderedTypeDisplayValues: ArrayList<DisplayValues>,
    ) {
        if (deviceAttrSupported == null) {
            setDisplayValues(null, orderedTypeDisplayValues, true)
        } else {
            val numAttrSupported = deviceAttrSupported.size
            for (i in 0 until numAttrSupported) {
                setDisplayValues(deviceAttrSupported[i], orderedTypeDisplayValues, false)
            }
        }
    }

    /**
     * Only ever turns flags on, never off. Repeated calls therefore add up, and an entry that is
     * never matched keeps whatever flag it held before.
     */
    private fun setDisplayValues(
        attrStr: String?,
        orderedDisplayValues: ArrayList<DisplayValues>,
        setAllTrue: Boolean,
    ) {
        for (v in orderedDisplayValues) {
            if (setAllTrue) {
                v.displayVal = true
            } else if (attrStr == v.IPPStrVal) {
                v.displayVal = true
            }
        }
    }
    /**
     * Integer variant: a null list flags everything, and null elements are skipped.
     */
    private fun setDisplayIntListValues(
        deviceAttrSupported: List<Int?>?,
        orderedTypeDisplayValues: ArrayList<DisplayValues>,
    ) {
        if (deviceAttrSupported == null) {
            setDisplayValues(null, orderedTypeDisplayValues, true)
        } else {
            for (supportedValue in deviceAttrSupported) {
                if (supportedValue != null) {
                    setDisplayIntValues(supportedValue, orderedTypeDisplayValues, false)
                }
            }
        }
    }

    /**
     * Matches by decimal text; for example, 4 matches an entry whose IPPStrVal is "4".
     */
    private fun setDisplayIntValues(attrInt: Int, orderedDisplayValues: ArrayList<DisplayValues>, setAllTrue: Boolean) {
        for (v in orderedDisplayValues) {
            if (setAllTrue) {
                v.displayVal = true
            } else if (attrInt.toString() == v.IPPStrVal) {
                v.displayVal = true
            }
        }
    }

    /**
     * Replaces the item at display.position with a kind-2 item that carries toggleValue, keeps the
     * list order, then publishes the list again. The position must be a valid index into
     * moreOptionSettings. A null display leaves the list unchanged, but the list is still
     * published.
     */
    fun actionDisplayToggleSelection(display: SettingsDisplay?, toggleValue: String?) {

        if (display != null) {
            moreOptionSettings.removeAt(display.position)
        }
        if (display != null) {
            moreOptionSettings.add(
                display.position,
                MoreOptionsDisplayItems(
                    2,
                    display.iconId,
                    display.label,
                    toggleValue
                )
            )
        }
        _moreOptionList.value = moreOptionSettings
    }

    /**
     * Works like the toggle method but builds a kind-1 item holding the chosen display value.
     */
    fun actionDisplaySelection(display: SettingsDisplay?, displayValue: String?) {
        if (display != null) {
            moreOptionSettings.removeAt(display.position)
        }
        if (display != null) {
            moreOptionSettings.add(
                display.position,
                MoreOptionsDisplayItems(
                    1,
                    display.iconId,
                    display.label,
                    displayValue
                )
            )
        }
        _moreOptionList.value = moreOptionSettings
    }

    /**
     * Walks names and flags together up to the shorter length and keeps the names whose flag is
     * set. Example: names [A, B, C] with flags [true, false, true] give menu entries A and C. A
     * fourth name with only three flags would be ignored.
     */
    fun displayActionItems(nameStrings: Array<String>, displayList: ArrayList<DisplayValues>): ArrayList<SettingsDisplayMenu> {
        val mOptions = ArrayList<SettingsDisplayMenu>()
        var i = 0
        while (i < nameStrings.size && i < displayList.size) {
            if (displayList[i].displayVal) {
                mOptions.add(
                    SettingsDisplayMenu(
                        mValue = nameStrings[i],
                    )
                )
            }
            i++
        }
        return mOptions
    }

    /**
     * position is either an index into moreOptionSettings or DONT_DISPLAY. label and defaultValue
     * are filled in after construction, in init.
     */
    data class SettingsDisplay(
        val position: Int,
        var iconId: Int,
        var label: String? = null,
        var defaultValue: String? = null,
    )


    data class SettingsDisplayMenu(
        var mValue: String?,
    )

    /**
     * With no stored value, returns the default quality name without any filtering. Otherwise the
     * stored value is passed to checkIfExists together with the quality names whose flags are on,
     * and the default name replaces it when that check fails. If the ordered list is null, the
     * filtered options are null as well.
     */
    private fun getPrintQualityDefaultValue(application: Application): String {
        var returnValue = SharedPreferenceUtils.getString(application, "xps_print_quality_value")
        if (null == returnValue) {
            return application.getString(AttributeDisplayValues.defaultPQNameId)
        }

        val ippValues = moreOptionAttributeValues?.mOrderedPQDisplayValues
        var mOptions: ArrayList<SettingsDisplayMenu>? = null
        if (ippValues != null) {
            val names = application.resources.getStringArray(R.array.pq_array)
            mOptions = displayActionItems(names, ippValues)
        }

        val valueExists = checkIfExists(mOptions, returnValue)
        if (!valueExists) {
            returnValue = application.getString(AttributeDisplayValues.defaultPQNameId)
        }

        return returnValue!!

    }

    /**
     * Same stored-or-default scheme as print quality, using staple_array and the staple flags.
     */
    private fun getStapleDefaultValue(application: Application): String {
        var returnValue = SharedPreferenceUtils.getString(application, "xps_stapling_value")
        if (null == returnValue) {
            return application.getString(AttributeDisplayValues.defaultStapleNameId)
        }

        val ippValues = moreOptionAttributeValues?.mOrderedStapleDisplayValues

        var mOptions: ArrayList<SettingsDisplayMenu>? = null
        if (ippValues != null) {
            val names = application.resources.getStringArray(R.array.staple_array)
            mOptions = displayActionItems(names, ippValues)
        }


        val valueExists = checkIfExists(mOptions, returnValue)
        if (!valueExists) {
            returnValue = application.getString(AttributeDisplayValues.defaultStapleNameId)
        }

        return returnValue!!
    }

    /**
     * Falls back in three steps: the stored type if it is among the visible type names, else
     * defaultTypeNameId if that name is visible, else defaultTypeNameIdDefault. valueExists is
     * computed first so it also covers the case where nothing is stored.
     */
    private fun getPaperTypeDefaultValue(application: Application): String {
        // Check for the value
        val returnValue = SharedPreferenceUtils.getString(application, "xps_paper_type_value")

        var ippValues: ArrayList<DisplayValues>? = null
        var selectionDisplay: ArrayList<SettingsDisplayMenu>? = null
        ippValues = moreOptionAttributeValues?.mOrderedTypeDisplayValues
        if (ippValues != null) {
            val namesArray = application.resources.getStringArray(R.array.type_array)
            selectionDisplay = displayActionItems(namesArray, ippValues)
        }

        val valueExists =
            checkIfExists(selectionDisplay, application.getString(AttributeDisplayValues.defaultTypeNameId))

        if (null == returnValue) {
            if (valueExists) {
                return application.getString(AttributeDisplayValues.defaultTypeNameId)
            } else {
                return application.getString(AttributeDisplayValues.defaultTypeNameIdDefault)
            }
        }


        ippValues = moreOptionAttributeValues?.mOrderedTypeDisplayValues

        selectionDisplay = null

        if (ippValues != null) {
            val namesArray = application.resources.getStringArray(R.array.type_array)
            selectionDisplay = displayActionItems(namesArray, ippValues)
        }

        // Check if SP value is present in the list to be displayed
        val storedValueExists = checkIfExists(selectionDisplay, returnValue)

        if (storedValueExists) {
            return returnValue
        } else {
            if (valueExists) {
                return application.getString(AttributeDisplayValues.defaultTypeNameId)
            } else {
                return application.getString(AttributeDisplayValues.defaultTypeNameIdDefault)
            }
        }
    }

    /**
     * Same scheme as print quality, for paper color with color_array. Because init may have
     * cleared the color flag at index 1, that name cannot be accepted as a stored color.
     */
    private fun getPaperColorDefaultValue(application: Application): String {
        var returnValue = SharedPreferenceUtils.getString(application, "xps_paper_color_value")
        if (null == returnValue) {
            return application.getString(AttributeDisplayValues.defaultColorNameId)
        }

        val ippValues = moreOptionAttributeValues?.mOrderedColorDisplayValues
        var mOptions: ArrayList<SettingsDisplayMenu>? = null
        if (ippValues != null) {
            val names = application.resources.getStringArray(R.array.color_array)
            mOptions = displayActionItems(names, ippValues)
        }

        val valueExists = checkIfExists(mOptions, returnValue)
        if (!valueExists) {
            returnValue = application.getString(AttributeDisplayValues.defaultColorNameId)
        }

        return returnValue!!
    }
}
