package com.cymelia.smartscanner

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The camera is a device: Robolectric's phone has none, so frames come from [QrFrame] and are fed
 * to the frame processor the fragment binds to CameraX's analysis. ML Kit's native decoder cannot
 * load here; [ShadowBarcodeScanning] decodes with ZXing instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowBarcodeScanning::class])
class SmartScannerFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Hosts the scanner as the QR set-up screen does, limited to QR codes. */
    private fun host(cameraAllowed: Boolean): Pair<FragmentActivity, SmartScannerFragment> {
        // What ML Kit's MlKitInitProvider does at an app's start; Robolectric creates manifest
        // providers only when they are first queried, so this one never runs by itself.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_XEA)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SmartScannerFragment::class.java,
                bundleOf(SmartScannerFragment.BARCODE_FORMAT to Barcode.FORMAT_QR_CODE), "scanner")
            .commitNow()
        idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("scanner") as SmartScannerFragment
    }

    private fun viewModel(activity: FragmentActivity) = ViewModelProvider(activity)[CameraXViewModel::class.java]

    @Test
    fun aQrImageInItsTextOutThroughTheViewModel() {
        val (activity, fragment) = host(cameraAllowed = true)
        val frame = QrFrame.of("http://127.0.0.2/qr?serial=TEST123")

        BarcodeScannerProcessor(activity, Barcode.FORMAT_QR_CODE).processImageProxy(frame, fragment)
        idle()

        assertEquals("http://127.0.0.2/qr?serial=TEST123", viewModel(activity).barcodeScanned.value?.rawValue)
        assertTrue(frame.isClosed)
    }

    @Test
    fun framesWithoutACodeOrAfterStopReportNothing() {
        val (activity, fragment) = host(cameraAllowed = true)
        val processor = BarcodeScannerProcessor(activity, Barcode.FORMAT_QR_CODE)

        val blank = QrFrame.blank()
        processor.processImageProxy(blank, fragment)
        idle()
        assertTrue(blank.isClosed)

        processor.stop()
        processor.processImageProxy(QrFrame.of("http://127.0.0.2/qr"), fragment)
        idle()
        assertNull(viewModel(activity).barcodeScanned.value)
    }

    @Test
    fun aPhoneWithoutACameraReportsTheCameraFailure() {
        val (activity, _) = host(cameraAllowed = true)
        val cameraFailure = viewModel(activity).cameraFailure

        // CameraX starts on its own threads and delivers the provider to the main thread.
        for (i in 0 until 50) {
            if (cameraFailure.value != null) break
            Thread.sleep(100)
            idle()
        }
        assertEquals("Camera not available", cameraFailure.value?.message)
    }

    @Test
    fun withoutCameraPermissionTheHostIsTold() {
        val (activity, _) = host(cameraAllowed = false)

        assertEquals("Camera permission not available", viewModel(activity).cameraPermissionFailure.value?.message)
    }
}
