/*
 * Receives single camera preview frames, decodes QR codes in them with the ZBar scanner, and hands
 * the result to IdentifyPrinterActivity. Each frame is cropped to CameraManager's preview framing
 * rectangle before scanning. A decoded payload is logged with any Wi-Fi password masked, parsed by
 * QRCodeExtractor into a new QRCodeInfo, confirmed by a short vibration and passed to
 * onQRCodeInfoFound. A frame with no code posts the shared PreviewFrameRunnable a second later to
 * capture another frame, and an error while decoding is reported through
 * onInvalidQRCodeIdentifiers.
 */
package com.cymelia.printeradding.identifyPrinter.qrcode;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Vibrator;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.view.IdentifyPrinterActivity;

import java.lang.ref.WeakReference;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONObject;

public class PreviewCallback implements Camera.PreviewCallback {
    private static final String TAG = "QR_CODE_CAMERA_PREVIEW";
    private static final long VIBRATE_DURATION = 200L;

    private static final long SCAN_DELAY_MS = 1000L;
    /**
     * The constructor enables QR code symbols on this scanner.
     */
    private ImageScanner mScanner = new ImageScanner();
    /**
     * Held weakly so a queued callback does not keep a finished activity alive; get() is called
     * again at every use.
     */
    private WeakReference<IdentifyPrinterActivity> activityContext;
    private CameraManager.PreviewFrameRunnable mPreviewRunnable;

    /**
     * Constructor for PreviewCallback
     * @param context - IdentifyPrinterActivity
     * @param previewFrameRunnable - PreviewFrameRunnable
     */
    public PreviewCallback(IdentifyPrinterActivity context, CameraManager.PreviewFrameRunnable previewFrameRunnable) {
        mScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
        activityContext = new WeakReference<>(context);
        mPreviewRunnable = previewFrameRunnable;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Returns on a missing camera or empty frame without rescheduling, so scanning stops
            // until something calls startPreview again.
            if(camera == null || camera.getParameters() == null || data == null || data.length <= 0) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "onPreviewFrame: Unable to get the camera and camera parameters");
                return;
            }
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();

                // Y800 is ZBar's 8-bit grayscale format; the image covers the full preview size,
                // and the crop below limits the scan to the framing rectangle.
                Image image = new Image(size.width, size.height, "Y800");
                image.setData(data);
                CameraManager theCameraManager = activityContext.get().getCameraManager();
                Rect rect = theCameraManager.getFramingRectInPreview();
                int width = rect.width();
                int height = rect.height();
                image.setCrop(rect.left, rect.top, width, height);

                int result = mScanner.scanImage(image);

                // A zero result means nothing was decoded in this frame and leads to the delayed
                // retry below.
                if (result != 0) {
                    SymbolSet syms = mScanner.getResults();

                    // The last detected symbol is used
                    String qrCodePayload = null;
                    for (Symbol sym : syms) {
                        qrCodePayload = sym.getData();
                    }

                    // JSON parsing here only builds a masked copy for the log; QRCodeExtractor
                    // receives the unmodified payload, and a non-JSON payload is still processed.
                    try {
                        JSONObject qrCodeinJson = new JSONObject(qrCodePayload);
                        if (qrCodeinJson.has(QRCodeExtractor.WIFI_PASSWORD_KEY)) {
                            qrCodeinJson.put(QRCodeExtractor.WIFI_PASSWORD_KEY, "**Wi-Fi-D_password_masked**");
                        }
                        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "QR code paylod: " + qrCodeinJson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"QR code paylod: **masked**");
                        LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"QR code is not in JSON format");
                    }

                    // Payload from the QR code
                    QRCodeInfo qrCodeInfo = new QRCodeInfo();
                    QRCodeExtractor qrCodeExtractor = new QRCodeExtractor(qrCodeInfo);
                    qrCodeExtractor.processQRCode(qrCodePayload);
                    vibrateForQRScannedOk();
                    activityContext.get().onQRCodeInfoFound(qrCodeInfo, qrCodePayload);
                } else {
                    // Because the preview callback is one-shot, this delayed post is what keeps
                    // the scan loop going, at one new frame SCAN_DELAY_MS (1000 ms) after each
                    // miss.
                    activityContext.get().getHandler().postDelayed(mPreviewRunnable, SCAN_DELAY_MS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        String.format("onPreviewFrame: " + e.getMessage()));
                // A failure during decoding or extraction is reported to the activity instead of
                // rescheduling, so no further frame is requested from here.
                activityContext.get().onInvalidQRCodeIdentifiers();
            }
        }catch (Exception e) {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Catch block to handle any exception on Camera preview");
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "Exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Vibrate the device on success scanning of QRCode
     */
    private void vibrateForQRScannedOk() {
        // The service lookup can return null, hence the check; the vibration lasts
        // VIBRATE_DURATION, 200 ms.
        Vibrator v = (Vibrator) activityContext.get().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if(v != null){
            v.vibrate(VIBRATE_DURATION);
        }
    }
}
