/*
 * Backs the screen that suggests where to buy supplies for one device. At construction it shows
 * the progress flag and takes the toner LiveData from SuppliesRepository for the device's IP
 * address, exposing it as supplyPlan. When that data arrives, the UI calls
 * getConsiderOrderingToner, which picks the toners at or below the threshold and clears the
 * progress flag. setSpannableText builds the styled multi-line labels that the screen displays.
 */
package com.cymelia.experience.ui.view.order_supplies.view_model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cymelia.experience.R
import com.cymelia.experience.ui.datamodel.TonerData
import com.cymelia.experience.ui.repository.SuppliesRepository
import com.cymelia.experience.utils.AppData
import com.cymelia.printerdb.database.entity.LocalDeviceEntity

class OrderSuppliesBuyFromViewModel(val localDeviceEntity: LocalDeviceEntity) : ViewModel() {

    private val TAG = "ORDER_SUPPLIES_BUY_FROM_VIEW_MODEL"

    /**
     * Percentage cut-off for a low toner; the comparison is inclusive, so a level of exactly 20
     * counts as low.
     */
    private var _lowTonerThresholdValue = 20
    private var _supplyPlan = MutableLiveData<TonerData>()
    private val _showProgressbar = MutableLiveData(true)


    val supplyPlan: LiveData<TonerData>
        get() = _supplyPlan

    /**
     * Returns the live object itself, so callers can both observe it and write to it directly.
     */
    fun getShowProgressBar(): MutableLiveData<Boolean> {
        return _showProgressbar
    }

    /**
     * Copies only the current value of the given LiveData; the argument itself is not kept.
     */
    fun setShowProgressBar(value: MutableLiveData<Boolean>) {
        _showProgressbar.value = value.value
    }

    /**
     * Runs after the field initializers above, so _showProgressbar already exists when the value
     * is posted and the repository LiveData replaces the empty _supplyPlan.
     */
    init {
        _showProgressbar.postValue(true)
        getTonerStatus()
    }

    private fun getTonerStatus() {
        // Replaces the field with the repository's own LiveData rather than copying a value into
        // the existing one.
        _supplyPlan = SuppliesRepository().getTonerDetails(localDeviceEntity.ipAddress)
    }

    /**
     * Joins the parts with newlines and styles each part by character offsets; the newline between
     * parts is skipped by the +1. Example: heading "Ab", subtitle "Cde", description "F" gives
     * "Ab\nCde\nF", with the heading style on 0–2, bold subtitle on 3–6 and description style on
     * 7–8. Without a subtitle, the description starts at heading.length + 1.
     */
    fun setSpannableText(heading: String, subTitle: String? = null, description: String): SpannableString {
        val _application = AppData.getInstance().application.applicationContext
        val spannableString: SpannableString
        if (subTitle != null) {
            spannableString = SpannableString(
                String.format(
                    "%s\n%s\n%s", heading, subTitle, description
                )
            )
        } else {
            spannableString = SpannableString(
                String.format(
                    "%s\n%s", heading, description
                )
            )
        }

        if (subTitle != null) {
            spannableString.setSpan(
                TextAppearanceSpan(_application, R.style.Header6_CareArListText), 0, heading.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TextAppearanceSpan(_application, R.style.SubTitle2_Bold), heading.length + 1, heading.length + 1 + subTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TextAppearanceSpan(_application, R.style.SubTitle3_CareARDescription), heading.length + 1 + subTitle.length + 1,heading.length + 1 + subTitle.length + 1 + description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                TextAppearanceSpan(_application, R.style.Header6_CareArListText), 0, heading.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TextAppearanceSpan(_application, R.style.SubTitle3_CareARDescription), heading.length + 1, heading.length + 1 + description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Collects the keys of every toner whose level is at or below the threshold, e.g. levels
     * {K:15, C:20, M:45} give [K, C]. A null level map yields an empty list, and the progress flag
     * is cleared in either case.
     */
    fun getConsiderOrderingToner(tonerData: TonerData): ArrayList<String> {
        Log.e(TAG, "getConsiderOrderingToner: $tonerData")
        var lowToner = ArrayList<String>()
        var tonerMap = tonerData.tonerLevelList
        if (tonerMap != null) {
            for ((key, value) in tonerMap) {
                Log.e("TONER_DETAILS", "getConsiderOrderingToner: KEY: $key Value: $value")
                if (value <= _lowTonerThresholdValue)
                    lowToner.add(key)
            }
        }
        _showProgressbar.postValue(false)
        return lowToner
    }
}
