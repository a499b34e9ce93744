package com.cymelia.smartscanner

import androidx.camera.core.ImageProxy
import com.google.mlkit.common.MlKitException

/** An interface to process the `InputImageProxy` image which is using CameraX APIs.  */
interface VisionImageProcessor {
    /**
     * Processes the `InputImageProxy` image to be used by ML kit.
     *
     */
    @Throws(MlKitException::class)
    fun processImageProxy(image: ImageProxy?,barcodeListener: SmartScanListener)

    /** Stops the underlying machine learning model and release resources.   */
    fun stop()
}
