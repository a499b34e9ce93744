/*
 * Shows a CameraX preview in a fragment, runs ML Kit barcode analysis on its frames and reports
 * each outcome to an activity-scoped view model. Once the view exists it observes a camera
 * provider, checks that the device has any camera, and picks the back lens, falling back to the
 * front one. Binding unbinds everything, then binds a preview and an analysis use case to this
 * fragment's lifecycle. Each frame goes to a barcode processor that calls back through
 * SmartScanListener. Barcodes and errors stop that processor and go to the view model, and the
 * activity is finished if that report throws.
 */
package com.cymelia.smartscanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.cymelia.smartscanner.utils.PermissionUtils

class SmartScannerFragment : Fragment(R.layout.scanner_view), SmartScanListener {
    /**
     * Stays null until the LiveData below delivers a provider, and every bind method returns early
     * while it is null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var previewUseCase: Preview? = null
    /**
     * Replaced on each analysis bind and null when the fragment has no arguments, in which case
     * frames are closed without detection.
     */
    private var imageProcessor: VisionImageProcessor? = null

    private var cameraSelector: CameraSelector? = null

    private var permissionGranted: Boolean = false
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    private var previewView: PreviewView? = null

    /**
     * Shared with the host activity, so every result and failure reported here is visible to it.
     */
    private val viewModel: CameraXViewModel by activityViewModels()

    companion object {
        private const val TAG = "SmartScannerFrag"
        const val BARCODE_FORMAT = "barcode_format"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        previewView = view.findViewById(R.id.preview_view)

        activity?.application?.apply {
            // This CameraXViewModel is scoped to the fragment itself, so it is a separate instance
            // from the activity-scoped viewModel field and is used only for its provider.
            ViewModelProvider(
                this@SmartScannerFragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    activity?.application!!
                )
            )
                .get(CameraXViewModel::class.java)
                .processCameraProvider
                .observe(viewLifecycleOwner) { provider: ProcessCameraProvider? ->
                    cameraProvider = provider
                    // Each emission repeats the camera check and a full rebind, so a newly
                    // delivered provider replaces the current bindings.
                    checkCameraAndConnect()
                }
        }


    }

    override fun onResume() {
        super.onResume()
        // This can run before the provider arrives, in which case binding does nothing and the
        // observer binds later. A processor stopped in onPause is replaced here because the
        // analysis bind builds a new one.
        reInitCamera()
    }

    private fun reInitCamera() {
        try {
            // Checking for camera permission.
            if (PermissionUtils.doesNotHavePermission(requireContext(), Manifest.permission.CAMERA)) {
                permissionGranted = false
                Log.e(TAG, "Camera permission not available")
                onCameraPermissionFailure()
            } else {
                permissionGranted = true
                bindAllCameraUseCases()
            }
        } catch (e: IllegalStateException) {
            permissionGranted = false
            Log.e(TAG, "Context is NULL", e)
            onCameraPermissionFailure()
        }
    }

    override fun onPause() {
        super.onPause()
        // After stop the processor ignores further frames until a rebind creates a new one.
        imageProcessor?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        imageProcessor?.stop()

    }

    private fun onCameraPermissionFailure() {
        try {
            // Finishing the activity is a fallback used only when reporting through the view model
            // throws. If the fragment is already detached, the error is just logged.
            viewModel.cameraPermissionFailed(Exception("Camera permission not available"))
        } catch (e: Exception) {
            try {
                requireActivity().finish()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Activity is NULL", e)
            }
        }
    }

    /**
     * method to check if camera is available or not
     */
    private fun checkCameraAndConnect() {
        val cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The check only asks whether any camera id exists. Which lens can be used is decided in
        // startCamera.
        if (cameraManager.cameraIdList.size > 0) {
            startCamera(CameraSelector.LENS_FACING_BACK)
        } else {
            onCameraFailure()
        }
    }

    /**
     * method to start camera according to current lens
     * Also if selected camera is not available, the front lens will be used.
     * If no camera is available, camera failed error will be reported to parent
     *
     * @param newLensFacing the lens we need to use
     */
    private fun startCamera(newLensFacing: Int) {
        // Any value other than LENS_FACING_BACK is treated as the front lens.
        lensFacing = if (newLensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }

        Log.d(
            TAG,
            String.format(
                "%s facing camera is consumed",
                if (lensFacing == CameraSelector.LENS_FACING_BACK) "Back" else "Front"
            )
        )

        // The bind methods read this selector, so it must be set before bindAllCameraUseCases
        // runs.
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        if (cameraProvider != null) {
            // This is the recommended way to check that a particular camera facing option is
            // available
            if (cameraProvider!!.hasCamera(cameraSelector!!)) {
                bindAllCameraUseCases()
            } else if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                startCamera(CameraSelector.LENS_FACING_FRONT)
            } else {
                onCameraFailure()
            }
        } else {
            Log.e(
                TAG,
                "Camera Provider is NULL. Lens: " + (if (lensFacing == CameraSelector.LENS_FACING_FRONT) "Front" else "Back")
            )
            onCameraFailure()
        }
    }

    /**
     * Sends Camera Failure error to parent activity
     * If event sending fails, activity will be closed.
     */
    private fun onCameraFailure() {
        try {
            viewModel.cameraFailed(Exception("Camera not available"))
        } catch (e: Exception) {
            try {
                requireActivity().finish()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Activity is NULL", e)
            }
        }
    }

    private fun bindAllCameraUseCases() {
        if (cameraProvider != null) {
            // As required by CameraX API, unbinds all use cases before trying to re-bind any of them.
            cameraProvider!!.unbindAll()
            // Both use cases share the same selector and lifecycle owner, so they run on one
            // camera.
            bindPreviewUseCase()
            bindAnalysisUseCase()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun bindPreviewUseCase() {
        if (cameraProvider == null) {
            return
        }
        if (previewUseCase != null) {
            // The previous preview is unbound before a new one is built, so only one preview stays
            // bound after repeated binds.
            cameraProvider!!.unbind(previewUseCase)
        }

        val builder = Preview.Builder()

        previewUseCase = builder.build()
        // previewView is assigned in onViewCreated, so this bind depends on that having already
        // run.
        previewUseCase!!.setSurfaceProvider(previewView!!.surfaceProvider)
        cameraProvider!!.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector!!, previewUseCase)
    }

    @SuppressLint("CheckResult")
    private fun bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return
        }
        if (analysisUseCase != null) {
            cameraProvider!!.unbind(analysisUseCase)
        }
        if (imageProcessor != null) {
            // Stopping the old processor shuts down its executor, so late results from the
            // previous bind never reach the listener.
            imageProcessor!!.stop()
        }
        try {
            // Bundle.getInt returns 0 when the key is absent, so the processor is null only when
            // arguments itself is null.
            imageProcessor = arguments?.getInt(BARCODE_FORMAT)?.let {
                BarcodeScannerProcessor(requireContext(), it)
            }

            val builder = ImageAnalysis.Builder()
            analysisUseCase = builder.build()

            analysisUseCase?.setAnalyzer(
                // imageProcessor.processImageProxy will use another thread to run the detection underneath,
                // thus we can just runs the analyzer itself on main thread.
                ContextCompat.getMainExecutor(requireContext()),
                ImageAnalysis.Analyzer { imageProxy: ImageProxy ->
                    try {
                        val processor = imageProcessor
                        if (processor != null) {
                            // The fragment passes itself as the listener, so detection results
                            // come back through onBarcodeReceived or onImageProcessException.
                            processor.processImageProxy(imageProxy, this)
                        } else {
                            // The frame is closed here because the analysis use case may stop
                            // delivering frames while proxies stay open.
                            imageProxy.close()
                        }
                    } catch (e: MlKitException) {
                        onImageProcessException(e)
                    }
                }
            )
            // Binding to this fragment lets CameraX start and stop the camera with the fragment's
            // lifecycle.
            cameraProvider!!.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector!!, analysisUseCase)
        } catch (e: IllegalStateException) {
            // This is reached when requireContext fails while the fragment is detached. The
            // previous analysis use case has already been unbound, so no analysis runs until the
            // next bind.
            Log.e(TAG, "Context Exception: ${e.message}", e)
        }
    }

    override fun onBarcodeReceived(barcode: Barcode) {
        Log.e(TAG, "barcode received")
        // The processor is stopped on the first barcode, so later frames produce no further
        // callbacks until onResume rebinds.
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        try {
            viewModel.barcodeFound(barcode)
        } catch (e: Exception) {
            try {
                requireActivity().finish()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Activity is NULL", e)
            }
        }
    }

    override fun onCameraException(e: Exception) {
        Log.e(TAG, "Failed on Camera. Error: ${e.localizedMessage}")
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        try {
            // Camera errors share the smartScannerFailed report with image-processing errors, and
            // the same finish fallback applies.
            viewModel.smartScannerFailed(e)
        } catch (e: Exception) {
            try {
                requireActivity().finish()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Activity is NULL", e)
            }
        }
    }

    /**
     * Called from the analyzer when processImageProxy throws MlKitException on the main executor.
     */
    override fun onImageProcessException(e: MlKitException) {
        Log.e(TAG, "Failed to process image. Error: ${e.localizedMessage}")
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        try {
            viewModel.smartScannerFailed(e)
        } catch (e: Exception) {
            try {
                requireActivity().finish()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Activity is NULL", e)
            }
        }
    }
}
