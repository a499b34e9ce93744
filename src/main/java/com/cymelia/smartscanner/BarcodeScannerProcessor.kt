package com.cymelia.smartscanner

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Runs ML Kit's barcode scanner on each frame, restricted to the given barcode format
 * (Barcode.FORMAT_ALL_FORMATS, 0, accepts every format), and hands the first barcode found to
 * the listener.
 */
class BarcodeScannerProcessor(context: Context, barcodeFormat: Int) :
    VisionProcessorBase<List<Barcode>>(context) {

    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(barcodeFormat).build()
    )

    override fun stop() {
        super.stop()
        barcodeScanner.close()
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return barcodeScanner.process(image)
    }

    override fun onSuccess(results: List<Barcode>, barcodeListener: SmartScanListener) {
        // A frame without a barcode yields an empty list; the next frame is tried.
        if (results.isNotEmpty()) {
            barcodeListener.onBarcodeReceived(results[0])
        }
    }

    override fun onFailure(e: Exception) {
        Log.e(TAG, "Barcode detection failed", e)
    }

    companion object {
        private const val TAG = "BarcodeProcessor"
    }
}
