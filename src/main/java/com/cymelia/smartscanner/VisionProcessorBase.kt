package com.cymelia.smartscanner

import android.app.ActivityManager
import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement [onSuccess] to define what they want to do with the detection results and
 * [detectInImage] to specify the detector object.
 *
 * @param T The type of the detected feature.
 */
abstract class VisionProcessorBase<T>(context: Context) : VisionImageProcessor {
    /**
     * Once set it is never reset, so a stopped processor cannot be restarted and a new instance is
     * needed.
     */
    private var isShutdown = false

    private val executor: ScopedExecutor
    private var activityManager: ActivityManager

    init {
        activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Success and failure callbacks run through this executor on the main thread. stop shuts
        // it down.
        executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)

    }

    // -----------------Code for processing live preview frame from CameraX API-----------------------
    override fun processImageProxy(image: ImageProxy?, barcodeListener: SmartScanListener) {
        // After stop, incoming frames are ignored.
        if (isShutdown) {
            return
        }

        val mediaImage = image?.image
        val inputImage: InputImage =
            InputImage.fromMediaImage(mediaImage!!, image!!.imageInfo.rotationDegrees)
        requestDetectInImage(inputImage,barcodeListener)
            // When the image is from CameraX analysis use case, must call image.close() on received
            // images when finished using them. Otherwise, new images may not be received or the camera
            // may stall.
            .addOnCompleteListener { image.close() }
    }

    // -----------------Common processing logic-------------------------------------------------------
    private fun requestDetectInImage(
        image: InputImage,barcodeListener: SmartScanListener
    ): Task<T> {
        // Callbacks are attached to the task before it is returned, so processImageProxy can chain
        // image.close onto the same task.
        return setUpListener(
            detectInImage(image),barcodeListener)
    }

    private fun setUpListener(task: Task<T>,barcodeListener: SmartScanListener): Task<T> {
        return task
            .addOnSuccessListener(
                executor
            ) { results: T -> this.onSuccess(results,barcodeListener) }
            .addOnFailureListener(
                executor
            ) { e: Exception ->
                e.printStackTrace()
                // The failure is printed and then handed to the subclass, which decides how to
                // report it.
                this.onFailure(e);
            }
    }

    override fun stop() {
        // The executor is shut down before the flag is set, so callbacks already queued through it
        // are also affected.
        executor.shutdown()
        isShutdown = true
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    /* Optional for subclass. */
    protected open fun detectInImage(image: MlImage): Task<T> {
        // By default this returns an already-failed task with INVALID_ARGUMENT. Only a subclass
        // that overrides it supports MlImage.
        return Tasks.forException(
            MlKitException(
                "MlImage is currently not demonstrated for this feature",
                MlKitException.INVALID_ARGUMENT
            )
        )
    }

    protected abstract fun onSuccess(
        results: T, barcodeListener: SmartScanListener)

    protected abstract fun onFailure(e: Exception)

    /**
     * Return true to run classifiers on the images of [MlImage] format. Note that only
     * image classification may need to run on a [MlImage]. For example, face detection can
     * only run image of [InputImage] format.
     */
    protected open fun isMlImageEnabled(context: Context?): Boolean {
        /* Not using mlImage */
        return false
    }
}
