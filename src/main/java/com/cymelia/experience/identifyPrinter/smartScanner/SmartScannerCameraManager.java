/*
 * Records the screen size when initViewFinder runs and derives from it a centred framing
 * rectangle, which is computed on the first request and then cached. getFramingRect returns null
 * until initViewFinder has been called. After the first non-null result, later initViewFinder
 * calls do not change the rectangle.
 */
package com.cymelia.experience.identifyPrinter.smartScanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

public class SmartScannerCameraManager {

    private Point screenResolution = null;
    private Rect framingRect = null;

    public void initViewFinder(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width;
        int height;
        Point theScreenResolution = new Point();
        display.getSize(theScreenResolution);
        width = theScreenResolution.x;
        height = theScreenResolution.y;
        screenResolution = new Point(width, height);
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            int width = screenResolution.x;
            if (screenResolution.y < screenResolution.x) {
                width = screenResolution.y;
            }

            // Keeps a third of the shorter side, and the rectangle is inset by a quarter of that
            // on every edge; e.g. 1080x1920 gives width 360, offsets of 90 and Rect(90, 90, 990,
            // 1830).
            width = width - ((2 * width) / 3);
            int leftOffset = (screenResolution.x - (screenResolution.x - width / 2)) / 2;
            int topOffset = (screenResolution.y - (screenResolution.y - width / 2)) / 2;

            framingRect = new Rect(leftOffset, topOffset,
                    leftOffset + (screenResolution.x - width / 2),
                    topOffset + (screenResolution.y - width / 2)
            );

        }
        return framingRect;
    }

    private Point getScreenResolution() {
        return screenResolution;
    }
}
