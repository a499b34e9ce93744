/*
 * Callback that the slide adapter invokes with a result code and the tapped slide item.
 */
package com.cymelia.xrx_slider.listener

import com.cymelia.xrx_slider.constant.SlideResultCode
import com.cymelia.xrx_slider.model.SlideItem

interface IActionHandler {
    fun onActionOccurred(tag: SlideResultCode, slideItem: SlideItem)
}
