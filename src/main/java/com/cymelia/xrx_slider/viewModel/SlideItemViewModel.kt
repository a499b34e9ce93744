/*
 * Turns source slide descriptions into display-ready SlideItem objects, resolving each helper icon
 * through the given Context and bolding text through Util. Each source entry maps to at most one
 * item, and items keep the input order. Entries whose icon resolves to null are dropped, so the
 * output can be shorter than the input.
 */
package com.cymelia.xrx_slider.viewModel

import android.content.Context

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel

import com.cymelia.xrx_slider.helper.Util
import com.cymelia.xrx_slider.model.SlideItem
import com.cymelia.xrx_slider.model.SlideSourceListData

class SlideItemViewModel: ViewModel() {
    fun constructSlideItem(slideSourceListData: List<SlideSourceListData>, context: Context): List<SlideItem> {

        val slideItemList = mutableListOf<SlideItem>()

        slideSourceListData.forEach {

            val textContentOption = it.textContentOption

            var slideItem: SlideItem? = null

            // Missing dialog or button options leave the matching fields null; they do not cause
            // the slide to be skipped.
            val alertMsg = it.alertDialogOption?.message

            val positiveButton = it.alertDialogOption?.positiveButton

            val negativeButton = it.alertDialogOption?.negativeButton

            val alertDialogTitle = it.alertDialogOption?.title

            // Main and sub text use the same boldText setting; either one stays null when its text
            // or the whole text option is absent.
            val mainSpannText = textContentOption?.mainTextContent?.let { mainText ->
                Util().boldText(
                    mainText,
                    textContentOption.boldText
                )
            }

            val subSpannText = textContentOption?.subTextContent?.let { subText ->
                Util().boldText(
                    subText,
                    textContentOption.boldText
                )
            }

            // Whether this drawable is null decides if the entry produces an item at all.
            val imageDrawable = AppCompatResources.getDrawable(context, it.helperIcon)

            val slideActionText = it.defaultButtonTypeOption?.text

            val defaultButtonTag = it.defaultButtonTypeOption?.tag

            val slideSecondActionText = it.textButtonTypeOption?.text

            val secondButtonTag = it.textButtonTypeOption?.tag

            // Slides whose helper icon cannot be resolved are skipped
            if (imageDrawable != null) {
                slideItem = SlideItem(
                    mainSpannText, subSpannText, imageDrawable,
                    slideActionText, defaultButtonTag, slideSecondActionText, secondButtonTag,
                    alertDialogTitle,
                    alertMsg, positiveButton, negativeButton
                )
            }

            if (slideItem != null) {
                slideItemList.add(slideItem)
            }
        }

        return slideItemList
    }
}
