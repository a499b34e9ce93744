package com.cymelia.smartscanner

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutionException

/**
 * Shares the camera provider with the scanner fragment, and the scanner's outcome (a barcode, or
 * why it failed) with the screen that hosts it.
 */
class CameraXViewModel(application: Application) : AndroidViewModel(application) {
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null

    private val barcodeScannedLiveData = MutableLiveData<Barcode>()
    private val cameraPermissionFailureLiveData = MutableLiveData<Exception>()
    private val cameraFailureLiveData = MutableLiveData<Exception>()
    private val smartScannerFailureLiveData = MutableLiveData<Exception>()

    /**
     * The provider is requested on first use and delivered on the main thread once CameraX is
     * ready. If CameraX fails to start, nothing is delivered.
     */
    val processCameraProvider: LiveData<ProcessCameraProvider>
        get() {
            if (cameraProviderLiveData == null) {
                val liveData = MutableLiveData<ProcessCameraProvider>()
                cameraProviderLiveData = liveData
                val cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication())
                cameraProviderFuture.addListener(
                    {
                        try {
                            liveData.value = cameraProviderFuture.get()
                        } catch (e: ExecutionException) {
                            Log.e(TAG, "Unhandled exception", e)
                        } catch (e: InterruptedException) {
                            Log.e(TAG, "Unhandled exception", e)
                        }
                    },
                    ContextCompat.getMainExecutor(getApplication())
                )
            }
            return cameraProviderLiveData!!
        }

    val barcodeScanned: LiveData<Barcode>
        get() = barcodeScannedLiveData

    val cameraPermissionFailure: LiveData<Exception>
        get() = cameraPermissionFailureLiveData

    val cameraFailure: LiveData<Exception>
        get() = cameraFailureLiveData

    val smartScannerFailure: LiveData<Exception>
        get() = smartScannerFailureLiveData

    fun barcodeFound(barcode: Barcode) {
        barcodeScannedLiveData.value = barcode
    }

    fun cameraPermissionFailed(e: Exception) {
        cameraPermissionFailureLiveData.value = e
    }

    fun cameraFailed(e: Exception) {
        cameraFailureLiveData.value = e
    }

    fun smartScannerFailed(e: Exception) {
        smartScannerFailureLiveData.value = e
    }

    companion object {
        private const val TAG = "CameraXViewModel"
    }
}
