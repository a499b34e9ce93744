/*
 * Copies an optional SlideBuilder's title and slide list into mutable state; with a null builder
 * the title becomes null and no pages are added.
 */
package com.cymelia.xrx_slider.viewModel

import com.cymelia.xrx_slider.builder.SlideBuilder
import com.cymelia.xrx_slider.model.SlideSourceListData

internal class SlideDataProcess {

    val pages: MutableList<SlideSourceListData> = mutableListOf()

    var screenTitle: String? = ""

    fun assignData(
        slideBuilder: SlideBuilder? = null
    ) {
        screenTitle = slideBuilder?.getScreenTitle()

        val payload = slideBuilder?.getSwipeList() ?: emptyList()

        // Pages are appended and never cleared, so repeated calls accumulate.
        payload.forEach { slideSourceListData ->
            addPage(slideSourceListData)
        }
    }

    private fun addPage(slideSourceListData: SlideSourceListData) {
        pages.add(slideSourceListData)
    }

}
