/*
 * Reads the pixel size of the activity's default display by asking the window manager for it, and
 * keeps the result in a local Point.
 */
package com.cymelia.printeradding.identifyPrinter.smartScanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class SmartScannerCameraManager
{
    public void initViewFinder(Activity activity)
    {
        // The cast is required because getSystemService returns Object, and asking for
        // WINDOW_SERVICE yields a WindowManager.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
    }
}
