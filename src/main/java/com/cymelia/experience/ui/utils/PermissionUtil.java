/*
 * Handles camera or location permission refusals for an activity. When the never-show-again state
 * is reported for that permission, a dialog is shown on the UI thread. It either opens the app's
 * system settings page and finishes the activity, or on cancel reports the denial to the listener.
 * Otherwise the denial goes straight to the listener. The CAMERA and LOCATION ints select the
 * permission and are also the values passed back.
 */
package com.cymelia.experience.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.experience.R;
import com.cymelia.experience.utils.PermissionUtils;

/**
 * PermissionUtil Class
 * <p>
 * This Class is to show permissions which are required for various services as required.
 * And to guide the user to the settings page in order to enable the permission.
 * Currently, handles Location and Camera.
 */
public class PermissionUtil {
    private static final String TAG = "PERMISSION_UTIL";

    // Permission types
    public static final int CAMERA = 0;
    /**
     * Used both to pick the branch in warnUserOnPermissions and as the value handed to
     * onPermissionDenied.
     */
    public static final int LOCATION = 1;

    // Activity
    private final Activity activity;

    // Permission Listener
    private final XEAPermissionListener xeaPermissionListener;

    //Alert Dialog
    private AlertDialog cameraPermissionAlertDialog;

    /**
     * Either argument may be null: a null activity makes warnUserOnPermissions do nothing, and a
     * null listener silences denial callbacks.
     */
    public PermissionUtil(Activity activity, XEAPermissionListener xeaPermissionListener) {
        this.activity = activity;
        this.xeaPermissionListener = xeaPermissionListener;
    }

    /**
     * method : warnUserOnPermissions
     * description : Method to notify user regarding the Permission that the app needs.
     */
    public void warnUserOnPermissions(final int permissionType) {
        if (activity != null) {
            // Checks the camera or fine-location permission; any type other than CAMERA or
            // LOCATION matches no case and has no effect.
            switch (permissionType) {
                case CAMERA:
                    if (PermissionUtils.userCheckedNeverShowAgain(activity, Manifest.permission.CAMERA)) {
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_CAMERA), CAMERA);

                    } else if (xeaPermissionListener != null)
                        xeaPermissionListener.onPermissionDenied(CAMERA);
                    break;

                case LOCATION:
                    if (PermissionUtils.userCheckedNeverShowAgain(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_LOCATION),LOCATION);
                    } else {
                        if (xeaPermissionListener != null)
                            xeaPermissionListener.onPermissionDenied(LOCATION);
                    }
                    break;
            }
        }
    }

    /**
     * method: showPermissionDialogBox()
     * description: Method to display permission dialog in order to guide the user.
     */
    private void showPermissionDialogBox(final Activity activity, String permission, int permissionType) {
        // runOnUiThread lets callers on any thread trigger this, since dialogs have to be shown on
        // the UI thread.
        activity.runOnUiThread(() -> {
            AlertDialogUtil.showAlert(
                    activity,
                    activity.getString(R.string.SDE_ALLOW_PERMISSION),
                    activity.getString(R.string.SDE_PCTNEEDS_PERMISSION_ACCESS, activity.getString(R.string.app_name_full), permission),
                    activity.getString(R.string.SDE_GO_APP_INFO),
                    (dialog, which) -> {
                        dialog.dismiss();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("User clicked to app permission screen manually. Permission -> %s", permission));
                        // Opens the system app details screen for this package, addressed by a
                        // package: URI, where the permission can be granted; the activity is then
                        // finished.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                        activity.finish();
                    },
                    activity.getString(R.string.b_cancel),
                    (dialog, which) -> {
                        // Cancel reports the same permission type as a denial, matching the path
                        // taken when no dialog is shown.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("User cancel the manual permission navigation for the permission-> %s", permission));
                        dialog.dismiss();
                        if (xeaPermissionListener != null) {
                            xeaPermissionListener.onPermissionDenied(permissionType);
                        }
                    });
        });
    }

    /**
     * Interface to notify permission status
     */
    public interface XEAPermissionListener {
        /**
         * Receives the CAMERA or LOCATION constant of the refused permission.
         */
        void onPermissionDenied(int permissionDenied);
    }
}
