/*
 * Decodes QR codes from camera preview frames with a ZBar ImageScanner enabled for QR symbols.
 * Each frame from the one-shot callback is wrapped as a Y800 image, cropped to the framing rect in
 * preview, and scanned. On a hit, the code is logged with its password masked, parsed by
 * QRCodeExtractor into a QRCodeInfo, confirmed by a vibration, and handed to the activity. On a
 * miss, the shared PreviewFrameRunnable is posted after one second so that scanning repeats.
 */
package com.cymelia.experience.identifyPrinter.qrcode;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Vibrator;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.IdentifyPrinterActivity;

import java.lang.ref.WeakReference;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONObject;

public class PreviewCallback implements Camera.PreviewCallback {

    /**
     * Code reported to onInvalidQRCodeIdentifiers whenever preparing, decoding or handing off a
     * frame throws.
     */
    protected final int INVALID_QR_IP_ADDRESS = 2;
    private final static long SCAN_DELAY_MS = 1000L;
    private ImageScanner mScanner;
    private CameraManager.PreviewFrameRunnable mPreviewRunnable;
    /**
     * Weak, so this callback, held by the camera, does not keep the activity reachable. If the
     * activity is collected, get() returns null and the resulting exception is caught below.
     */
    private WeakReference<IdentifyPrinterActivity> activityContext;
    private static final long VIBRATE_DURATION = 200L;
    private static final String TAG = "QR_CODE_CAMERA_PREVIEW";

    public PreviewCallback(IdentifyPrinterActivity context, CameraManager.PreviewFrameRunnable runnable) {
        this.mScanner = new ImageScanner();
        this.mScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
        activityContext = new WeakReference<>(context);
        mPreviewRunnable = runnable;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // A frame without camera, parameters or data is only logged, and nothing is reposted,
            // so scanning stops there.
            if (camera != null && camera.getParameters() != null && data != null && data.length > 0) {
                try {
                    Camera.Parameters cameraParameters = camera.getParameters();
                    Camera.Size cameraSize = cameraParameters.getPreviewSize();

                    // Y800 reads the buffer as 8-bit greyscale of width x height, so only the
                    // leading luminance bytes of the frame are scanned.
                    Image mImage = new Image(cameraSize.width, cameraSize.height, "Y800");
                    mImage.setData(data);

                    Rect croppedRect = activityContext.get().getCameraManager().getFramingRectInPreview();
                    mImage.setCrop(croppedRect.left, croppedRect.top, croppedRect.width(), croppedRect.height());

                    int result = mScanner.scanImage(mImage);

                    // scanImage returns how many symbols it found, and 0 means this frame had no
                    // code.
                    if (result != 0) {
                        SymbolSet syms = mScanner.getResults();
                        String qrResult = null;

                        // Keep the data of the last symbol found
                        for (Symbol sym : syms) {
                            qrResult = sym.getData();
                        }

                        try {
                            // The mask applies only to this parsed copy used for logging, while
                            // qrResult keeps the real password when passed on. Non-JSON payloads
                            // are logged and still go on to extraction.
                            JSONObject jsonObject = new JSONObject(qrResult);
                            if (jsonObject.has("WFD-PW")) {
                                jsonObject.put("WFD-PW", "**Wi-Fi-D_password_masked**");
                            }
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "QR code paylod: " + jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "QR code paylod: " + qrResult);
                            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "QR code is not in JSON format");
                        }

                        QRCodeInfo qrCodeInfo = new QRCodeInfo();
                        QRCodeExtractor qrCodeExtractor = new QRCodeExtractor(qrCodeInfo);
                        qrCodeExtractor.processQRCode(qrResult);
                        vibrateForQRScannedOk();

                        activityContext.get().onQRCodeInfoFound(qrCodeInfo, qrResult);
                    } else {
                        // No code yet: after SCAN_DELAY_MS (1 s) the runnable makes CameraManager
                        // register the one-shot callback again, provided previewing is still true.
                        activityContext.get().getHandler().postDelayed(mPreviewRunnable, SCAN_DELAY_MS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            String.format("onPreviewFrame: " + e.getMessage()));
                    // No retry is posted from here, so scanning stops until the activity acts.
                    activityContext.get().onInvalidQRCodeIdentifiers(INVALID_QR_IP_ADDRESS);
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "onPreviewFrame: Unable to get the camera and camera parameters");
            }
        } catch (Exception exception) {
            // Reached when the inner handler itself throws, for example on a cleared activity
            // reference.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Catch block to handle any exception on Camera preview");
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception:" + exception.getMessage());
            exception.printStackTrace();
        }
    }

    private void vibrateForQRScannedOk() {
        // Vibrates once for VIBRATE_DURATION (200 ms), and skips the vibration if the system
        // returns no vibrator.
        Vibrator vibrator = (Vibrator) (activityContext.get()).getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

}
