/*
 * Callback pair reporting whether adding a printer by IP succeeded, with the status code and a
 * handler tag.
 */
package com.cymelia.experience.ui.listener

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo

interface AddPrinterByIPCallback {
    fun onAddPrinterByIPSuccess(xeroxLocalDeviceInfo:XeroxLocalDeviceInfo?,statusCode:Int,removeHandlerTag:String?,ippFailureFlowUsed:Boolean)
    fun onAddPrinterByIPFailure(statusCode:Int,removeHandlerTag:String?)
}
