/*
 * Owns camera 0 and drives a repeated single-frame capture for QR scanning. The constructor opens
 * the camera if one exists. initCamera then binds the surface, sets the orientation, picks the
 * preview size and focus mode, and sets previewing, after which startPreview hands one frame to
 * PreviewCallback. When that frame holds no code, the callback posts PreviewFrameRunnable, which
 * calls startPreview again while previewing stays true. closeCamera clears that flag and the
 * pending posts before it releases the camera. The framing rectangles are derived lazily from the
 * stored resolutions and then cached.
 */
package com.cymelia.experience.identifyPrinter.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.IdentifyPrinterActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CameraManager {
    /**
     * Posted by PreviewCallback through the activity's handler after a frame with no code. It
     * re-arms capture only if closeCamera or a failed startPreview has not cleared previewing.
     */
    class PreviewFrameRunnable implements Runnable {

        PreviewFrameRunnable() {
        }

        public void run() {
            if (CameraManager.this.previewing) {
                CameraManager.this.startPreview();
            }
        }
    }

    private final String TAG = "CAMERA_MANAGER";
    private IdentifyPrinterActivity mContext;
    private Camera mCamera;
    private CameraManager.PreviewFrameRunnable mPreviewRunnable;
    private PreviewCallback mPreviewCallback;
    private Point mScreenResolution = null;
    private Point mCameraResolution = null;
    private boolean previewing;
    private Rect mFramingRect = null;
    private Rect mFramingRectInPreview = null;


    /**
     * Open failures are caught and logged, leaving mCamera null, in which case initCamera,
     * startPreview, reStartPreview and closeCamera do nothing.
     */
    public CameraManager(IdentifyPrinterActivity context) throws Exception {
        this.mContext = context;
        this.mPreviewRunnable = new CameraManager.PreviewFrameRunnable();
        this.mPreviewCallback = new PreviewCallback(context, this.mPreviewRunnable);
        try {
            int cameraCount = Camera.getNumberOfCameras();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Number of Camera available: " + cameraCount);
            if (cameraCount > 0) {
                this.mCamera = Camera.open(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "unable to access camera");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Any kind of exception occurs on opening camera.");
        }


    }

    /**
     * Must run before startPreview and the framing-rect getters, because it fills the two
     * resolutions they read.
     */
    public void initCamera(SurfaceHolder holder) throws IOException {
        if (this.mCamera != null) {
            this.mCamera.setPreviewDisplay(holder);
            setDesiredOrientation();
            // Must come before setDesiredParameters, which dereferences the mCameraResolution set
            // here.
            getInitialParametersFromCamera(this.mCamera);
            setDesiredParameters(this.mCamera);
            this.previewing = true;
        }
    }

    /**
     * Rotates the preview to appear upright by subtracting the display rotation from the mounting
     * angle of camera 0, the same camera the constructor opens.
     */
    private void setDesiredOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int rotation = this.mContext.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the value non-negative before the modulo. For example, sensor 90 with
        // display 270 gives (90 - 270 + 360) % 360 = 180, and sensor 90 with display 0 gives 90.
        int result = (info.orientation - degrees + 360) % 360;

        this.mCamera.setDisplayOrientation(result);
    }

    public void startPreview() {
        if (this.mCamera != null) {
            try {
                // A one-shot callback delivers a single frame and then unregisters, so each retry
                // has to set it again.
                this.mCamera.setOneShotPreviewCallback(this.mPreviewCallback);
                this.mCamera.startPreview();
                setAutoFocus();
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "startPreview Exception:" + exception.getMessage());
                // Clearing previewing stops PreviewFrameRunnable from retrying a start that
                // failed.
                previewing = false;
            }
        }
    }

    /**
     * Only re-registers the one-shot callback. It assumes the preview is already running and
     * neither starts it nor refocuses.
     */
    public void reStartPreview() {
        if (this.mCamera != null) {
            this.mCamera.setOneShotPreviewCallback(this.mPreviewCallback);
        }
    }

    /**
     * Order matters here. previewing is cleared and the handler emptied first, so a posted
     * PreviewFrameRunnable cannot restart a camera being released. If a step throws, the error is
     * logged and mCamera keeps its reference.
     */
    public void closeCamera() {
        if (this.mCamera != null) {
            try {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "CameraManager -> closeCamera -> Inside try block");
                previewing = false;
                // A null token removes every pending post on the activity's handler, not only the
                // preview runnable.
                mContext.getHandler().removeCallbacksAndMessages(null);
                mCamera.stopPreview();
                if (autoFocusable) mCamera.cancelAutoFocus();
                this.mCamera.setPreviewCallback(null);
                this.mCamera.release();
                // Nulling the field makes a second closeCamera, or a later startPreview, do
                // nothing.
                this.mCamera = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "CameraManager -> closeCamera throws error: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "CameraManager ->  Exception: " + e.getMessage());
            }
        }
    }

    private void setAutoFocus() {
        if (autoFocusable) {
            this.mCamera.autoFocus(null);
        }
    }

    /**
     * Set only by setDesiredParameters when the camera lists auto focus. It gates autoFocus and
     * cancelAutoFocus.
     */
    private boolean autoFocusable = false;

    private void setDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // PreviewCallback reads this preview size back from the camera to build its image, so the
        // frame buffer and the image dimensions agree.
        parameters.setPreviewSize(this.mCameraResolution.x, this.mCameraResolution.y);
        if (cameraSupportsAutoFocusMode(camera)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            autoFocusable = true;
        } else {
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),  "Device doesn't support auto focus");
        }

        this.mCamera.setParameters(parameters);
    }

    private void getInitialParametersFromCamera(Camera mCamera) {
        Camera.Parameters displayParams = mCamera.getParameters();

        WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        Display windowDisplay = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        windowDisplay.getSize(displaySize);
        int displayWidth = displaySize.x;
        int displayHeight = displaySize.y;

        this.mScreenResolution = new Point(displayWidth, displayHeight);
        this.mCameraResolution = findBestPreviewSizeValue(displayParams, mScreenResolution);
    }


    /**
     * Returns the supported preview size with the largest area. An empty size list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    private Point findBestPreviewSizeValue(Camera.Parameters parameters, Point mScreenResolution) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        // Sorting a copy leaves the list inside the parameters untouched.
        List<Camera.Size> sortedlist = new ArrayList<Camera.Size>(previewSizes);

        // Sort by area, largest first
        Collections.sort(sortedlist, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // Sorts in descending order, since a larger left area returns -1. For example,
                // 1920x1080 (2,073,600) comes before 1280x720 (921,600).
                int leftArea = lhs.height * lhs.width;
                int rightArea = rhs.height * rhs.width;
                if (rightArea < leftArea) {
                    return -1;
                }
                if (rightArea > leftArea) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return new Point(sortedlist.get(0).width, sortedlist.get(0).height);
    }

    /**
     * Computes the scan rectangle in screen pixels once, caches it, and returns the cache
     * afterwards. It returns null before initCamera has set the screen resolution.
     */
    public Rect getFramingRect() {
        if (mFramingRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            int length = screenResolution.x;
            if (screenResolution.y < screenResolution.x) {
                length = screenResolution.y;
            }
            // Leaves about a third of the shorter side, using integer division. For a 1080x1920
            // screen: 1080 - 720 = 360.
            length -= 2 * length / 3;
            int widthOfScan = length, heightOfScan = length;


            // Center the framing rect inside the screen
            int width = screenResolution.x - (widthOfScan / 2);
            // Each side shrinks by half the scan length, and the offsets below centre the result.
            // For 1080x1920 with length 360 this gives 900x1740 at (90, 90, 990, 1830).
            int height = screenResolution.y - (heightOfScan / 2);

            Objects.requireNonNull(mContext.getSupportActionBar()).getHeight();

            int ly = (screenResolution.x - width) / 2;
            int ny = (screenResolution.y - height) / 2;

            mFramingRect = new Rect(ly, ny, ly + width, ny + height);
        }

        return mFramingRect;
    }

    /**
     * Same arithmetic as getFramingRect, but in preview pixels, and PreviewCallback crops each
     * frame with it. For a 1920x1080 preview this gives length 360, size 1740x900 and the rect
     * (90, 90, 1830, 990).
     */
    public Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            Point cameraResolution = getCameraResolution();
            if (cameraResolution == null) {
                // Called early, before init even finished
                return null;
            }

            int length = cameraResolution.x;
            if (cameraResolution.y < cameraResolution.x) {
                length = cameraResolution.y;
            }
            length -= 2 * length / 3;
            int widthOfScan = length, heightOfScan = length;

            // Center the framing rect inside the preview
            int width = cameraResolution.x - (widthOfScan / 2);
            int height = cameraResolution.y - (heightOfScan / 2);

            int ly = (cameraResolution.x - width) / 2;
            int ny = (cameraResolution.y - height) / 2;

            mFramingRectInPreview = new Rect(ly, ny, ly + width, ny + height);
        }

        return mFramingRectInPreview;
    }

    /**
     * Screen resolution in screen coordinates
     *
     * @return {@link Point} of screen resolution in screen coordinate system
     */
    private Point getScreenResolution() {
        return mScreenResolution;
    }

    /**
     * Camera resolution in camera coordinates
     *
     * @return {@link Point} of camera resolution in camera coordinate system
     */
    private Point getCameraResolution() {
        return mCameraResolution;
    }

    /**
     * @param camera Contains list of Auto Focus Modes.
     * @return returns True if the camera supports Auto Focus Mode else false.
     */
    private boolean cameraSupportsAutoFocusMode(Camera camera) {
        List<String> focusModes = camera.getParameters().getSupportedFocusModes();
        // "auto" is the value of Camera.Parameters.FOCUS_MODE_AUTO, the mode setDesiredParameters
        // then applies.
        return focusModes.contains("auto");
    }
}
