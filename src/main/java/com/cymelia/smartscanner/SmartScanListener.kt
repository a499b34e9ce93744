package com.cymelia.smartscanner

import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Receives what the frame processor finds: a barcode, or the error that stopped the camera or the
 * detection.
 */
interface SmartScanListener {
    fun onBarcodeReceived(barcode: Barcode)

    fun onCameraException(e: Exception)

    fun onImageProcessException(e: MlKitException)
}
