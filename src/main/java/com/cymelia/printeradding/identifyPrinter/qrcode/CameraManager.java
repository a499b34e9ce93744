/*
 * Owns the device camera used for QR scanning: it opens the camera, sizes and orients the preview,
 * and drives a one-frame-at-a-time scan loop together with PreviewCallback. The activity calls
 * initCamera with its surface and then startPreview. Each startPreview registers a one-shot
 * preview callback, so only one frame is delivered. When that frame holds no code, PreviewCallback
 * posts the inner PreviewFrameRunnable on the activity handler, which calls startPreview again
 * while the previewing flag is set. closeCamera clears that flag and the handler queue so no
 * pending retry restarts the preview, and the framing rectangles that bound the scanned area are
 * computed lazily and cached.
 */
package com.cymelia.printeradding.identifyPrinter.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.view.IdentifyPrinterActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CameraManager {

    private final String TAG = "CAMERA_MANAGER";

    /**
     * Null when the device reports no camera, when opening fails, or after closeCamera; every
     * public method that touches it checks for null first.
     */
    private Camera mCamera;
    private IdentifyPrinterActivity mContext;
    private PreviewCallback mPreviewCallback;

    private Point mScreenResolution = null;
    private Point mCameraResolution = null;
    private Rect mFramingRect = null;
    private Rect mFramingRectInPreview = null;
    private CameraManager.PreviewFrameRunnable mPreviewRunnable;

    /**
     * Set true by initCamera and cleared by closeCamera or a failed startPreview;
     * PreviewFrameRunnable restarts the preview only while it is true.
     */
    private boolean previewing;
    /**
     * Becomes true only when setDesiredParameters finds auto focus supported; it gates both
     * autoFocus and cancelAutoFocus.
     */
    private boolean autoFocusable = false;

    /**
     * Constructor for Camera Manager
     * @param context - IdentifyPrinterActivity
     */
    public CameraManager(IdentifyPrinterActivity context) throws Exception {
        // Builds the runnable before the callback so PreviewCallback and this manager share the
        // same instance. Camera index 0 is opened only when at least one camera exists, and open
        // failures are logged and swallowed, leaving mCamera null instead of throwing.
        mContext = context;
        mPreviewRunnable = new CameraManager.PreviewFrameRunnable();
        mPreviewCallback = new PreviewCallback(context, mPreviewRunnable);
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Number of Camera available: " + numberOfCameras);
            if(numberOfCameras > 0) {
                mCamera = Camera.open(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "unable to access camera");
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Any kind of exception occurs on opening camera.");
        }
    }

    /**
     * Initialize the Camera for Barcode Scanning
     * @param surface - SurfaceHolder
     * @throws IOException - In case Camera open fails
     */
    public void initCamera(SurfaceHolder surface) throws IOException {
        // Order matters: getInitialParametersFromCamera must run before setDesiredParameters
        // because it fills mCameraResolution, which setPreviewSize needs. Without a camera nothing
        // happens, previewing stays false and the framing rectangle getters keep returning null.
        if (mCamera != null) {
            mCamera.setPreviewDisplay(surface);
            setDesiredOrientation();
            getInitialParametersFromCamera(mCamera);
            setDesiredParameters(mCamera);
            previewing = true;
        }
    }

    /**
     * Set the desired orientation of the Camera preview
     */
    private void setDesiredOrientation() {
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        // CAMERA_FACING_BACK is 0, so this reads the info of the same camera index the constructor
        // opened.
        android.hardware.Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int rotation = mContext.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        // Subtracts the screen rotation from the sensor's mounting angle, adding 360 to keep the
        // result non-negative. For example, a sensor at 90 with the display at rotation 90 gives
        // (90 - 90 + 360) % 360 = 0, and at rotation 0 it gives 90.
        int result = (info.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(result);
    }

    /**
     * Start Camera for barcode/QRCode Scanning
     */
    public void startPreview() {
        if (mCamera != null) {
            try
            {
                // One-shot: the callback fires for a single frame and is then removed, which is
                // why PreviewCallback must schedule another startPreview to keep scanning.
                mCamera.setOneShotPreviewCallback(mPreviewCallback);
                mCamera.startPreview();
                setAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "startPreview Exception:" + e.getMessage());
                // Clearing the flag stops PreviewFrameRunnable from retrying after a failed start.
                previewing = false;
            }
        }
    }

    /**
     * Restart Camera for barcode/QRCode Scanning
     */
    public void reStartPreview() {
        // Only re-arms the one-shot callback without calling startPreview or autoFocus, so it
        // relies on the preview still running.
        if (mCamera != null) {
                mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * Close Camera
     */
    public void closeCamera() {
        if (mCamera != null) {
            try {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "CameraManager -> closeCamera -> Inside try block");
                // Cleared first, and the activity handler emptied, so no queued
                // PreviewFrameRunnable restarts the preview on a released camera. Passing null
                // removes every pending callback and message on that handler, not only this
                // class's runnable.
                previewing = false;
                mContext.getHandler().removeCallbacksAndMessages(null);
                mCamera.stopPreview();
                // cancelAutoFocus is called only when auto focus was enabled in
                // setDesiredParameters.
                if (autoFocusable) {
                    mCamera.cancelAutoFocus();
                }
                mCamera.setPreviewCallback(null);
                mCamera.release();
                // Nulling the field turns later calls to the null-checked methods into no-ops.
                mCamera = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "CameraManager -> closeCamera throws error: "+e.getMessage());
            }catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "CameraManager ->  Exception: "+e.getMessage());
            }
        }
    }

    /**
     * Set auto focus if it's supported by device
     */
    private void setAutoFocus() {
        if (autoFocusable) {
            // Triggers one focus pass with no completion callback; since startPreview calls this
            // each time, focus is retried on every scan retry.
            mCamera.autoFocus(null);
        }
    }

    /**
     * Set desired parameters the Camera preview, if supported by device
     * @param camera - Camera object
     */
    private void setDesiredParameters(Camera camera) {
        Camera.Parameters theParams = camera.getParameters();
        // mCameraResolution must already have been set by getInitialParametersFromCamera, so this
        // method depends on initCamera's call order.
        theParams.setPreviewSize(mCameraResolution.x, mCameraResolution.y);
        if(cameraSupportsAutoFocusMode(camera)) {
            theParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            autoFocusable = true;
        }else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device doesn't support auto focus");
        }
        // Parameter changes are made on a copy and take effect only when set back on the camera
        // here.
        mCamera.setParameters(theParams);
    }

    /**
     * Get initial parameters from device Camera preview
     * @param camera - Camera object
     */
    private void getInitialParametersFromCamera(Camera camera) {
        Camera.Parameters theParams = camera.getParameters();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point theScreenResolution = new Point();
        display.getSize(theScreenResolution);

        // Cached for getFramingRect, which reads it through getScreenResolution.
        mScreenResolution = new Point(theScreenResolution.x, theScreenResolution.y);
        mCameraResolution = findBestPreviewSizeValue(theParams, mScreenResolution);
    }

    /**
     * Get the best Camera Preview based on device resolution
     * @param theParams - {@link Camera.Parameters}
     * @param screenResolution - screen resolution of device
     * @return best preview size
     */
    private Point findBestPreviewSizeValue(Camera.Parameters theParams, Point screenResolution) {
        List<Camera.Size> supportedPreviewSizes = theParams.getSupportedPreviewSizes();
        List<Camera.Size> sorted_preview_size = new ArrayList<Camera.Size>(supportedPreviewSizes);
        // Sorts a copy in descending pixel count, so the first entry is the largest supported
        // preview. For example, between 640x480 (307200 pixels) and 1280x720 (921600 pixels), the
        // result is 1280x720.
        Collections.sort(sorted_preview_size, new Comparator<Camera.Size>()
        {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                int aPixels = lhs.height * lhs.width;
                int bPixels = rhs.height * rhs.width;
                if (bPixels < aPixels) return -1;
                if (bPixels > aPixels) return 1;
                return 0;
            }
        });

        return new Point(sorted_preview_size.get(0).width, sorted_preview_size.get(0).height);
    }

    /**
     * Lazily computes and caches a centered frame in screen pixels. It returns null until
     * initCamera has recorded the screen resolution, and once cached it is never recomputed.
     */
    public Rect getFramingRect() {
        if (mFramingRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                return null;
            }
            int width = screenResolution.x;
            int height = screenResolution.y;
            int smallerDimension = width;
            if(height < width)
                smallerDimension = height;

            // Keeps a third of the smaller side using integer division, e.g. 1080 - 1080*2/3 =
            // 1080 - 720 = 360.
            smallerDimension = smallerDimension - (smallerDimension*2/3);
            int bottom = screenResolution.y - smallerDimension / 2;
            int right = screenResolution.x - smallerDimension / 2;
            Objects.requireNonNull(mContext.getSupportActionBar()).getHeight();
            // Center the frame on the screen
            int left = (screenResolution.x - right) / 2;
            int top = (screenResolution.y - bottom) / 2;
            // Worked through for a 1080x1920 screen, an inset of 360 gives bottom 1740 and right
            // 900, then left (1080 - 900) / 2 = 90 and top (1920 - 1740) / 2 = 90. The frame is
            // (90, 90, 990, 1830); right and bottom serve as width and height here.
            mFramingRect = new Rect(left, top, left + right, top + bottom);
        }

        return mFramingRect;
    }

    /**
     * Same geometry as getFramingRect but in camera preview pixels; PreviewCallback uses it to
     * crop each frame before decoding. A 1920x1080 preview yields (90, 90, 1830, 990).
     */
    public Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Point cameraResolution = getCameraResolution();
            if (cameraResolution == null) {
                return null;
            }

            int width = cameraResolution.x;
            int height = cameraResolution.y;
            int smallerDimension = width;
            if(height < width)
                smallerDimension = height;

            smallerDimension = smallerDimension - (smallerDimension*2/3);
            int bottom = cameraResolution.y - smallerDimension / 2;
            int right = cameraResolution.x - smallerDimension / 2;
            int left = (cameraResolution.x - right) / 2;
            int top = (cameraResolution.y - bottom) / 2;

            mFramingRectInPreview = new Rect(left, top, left + right, top + bottom);
        }
        return mFramingRectInPreview;
    }

    /**
     * Get the Screen resolution
     * @return Point of screen resolution
     */
    private Point getScreenResolution() {
        return mScreenResolution;
    }

    /**
     * Get the Camera Resolution
     * @return Point of Camera Resolution
     */
    private Point getCameraResolution() {
        return mCameraResolution;
    }

    private boolean cameraSupportsAutoFocusMode(Camera camera)
    {
        final String FOCUS_MODE_AUTO = "auto";
        Camera.Parameters parameters = camera.getParameters();
        List<String> supportFocusModes = parameters.getSupportedFocusModes();
        // The framework's FOCUS_MODE_AUTO has the same value "auto", so this tests for standard
        // auto focus support.
        return supportFocusModes.contains(FOCUS_MODE_AUTO);
    }

    /**
     * Posted by PreviewCallback after a frame without a code. As an inner class it reads this
     * manager's previewing flag, so a closed camera is not restarted.
     */
    class PreviewFrameRunnable implements Runnable {

        @Override
        public void run() {
            if(previewing) {
                startPreview();
            }
        }
    }
}
