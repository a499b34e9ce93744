/*
 * Reacts to a denied camera or location permission on behalf of one Activity.
 * warnUserOnPermissions picks the Manifest permission for the request code. When
 * PermissionUtils.userCheckedNeverShowAgain reports true, it shows a dialog on the UI thread
 * offering the app's system settings page; otherwise it reports the denial straight to the
 * listener. In the dialog, cancelling also reports the denial, while going to settings finishes
 * the Activity without calling the listener.
 */
package com.cymelia.printeradding.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.utils.PermissionUtils;

public class PermissionUtil {

    /**
     * Request codes; the same value is passed back to XEAPermissionListener.onPermissionDenied so
     * the caller can tell which permission failed.
     */
    public static final int CAMERA = 0;
    public static final int LOCATION = 1;
    private final Activity activity;
    private final XEAPermissionListener xeaPermissionListener;

    private static final String TAG = "PERMISSION_UTIL";

    private AlertDialog cameraPermissionAlertDialog;

    public interface XEAPermissionListener {
        void onPermissionDenied(int requestCode);
    }

    public PermissionUtil(Activity activity, XEAPermissionListener xeaPermissionListener) {
        this.activity = activity;
        this.xeaPermissionListener = xeaPermissionListener;
    }

    /**
     * Does nothing when the activity is null or the request code is neither CAMERA nor LOCATION,
     * and the listener is not called in those cases either.
     */
    public void warnUserOnPermissions(int requestCode) {

        if (activity != null) {
            switch (requestCode) {
                case LOCATION:
                    if (PermissionUtils.userCheckedNeverShowAgain(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_LOCATION), requestCode);
                    } else if (xeaPermissionListener != null) {
                        xeaPermissionListener.onPermissionDenied(requestCode);
                    }
                    break;
                case CAMERA:
                    if (PermissionUtils.userCheckedNeverShowAgain(activity, Manifest.permission.CAMERA)) {
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_CAMERA), requestCode);
                    } else if (xeaPermissionListener != null) {
                        xeaPermissionListener.onPermissionDenied(requestCode);
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * The permission argument is a display string placed into the dialog message and the log
     * lines, not a Manifest permission name.
     */
    private void showPermissionDialogBox(Activity activity, String permission, int requestCode) {
        // Posted with runOnUiThread so the dialog can be requested from a background thread.
        activity.runOnUiThread(() -> AlertDialogUtil.showAlert(activity,
                activity.getString(R.string.SDE_ALLOW_PERMISSION),
                activity.getString(R.string.SDE_PCTNEEDS_PERMISSION_ACCESS,
                        activity.getString(R.string.app_name_full), permission),
                activity.getString(R.string.SDE_GO_APP_INFO),
                (dialog, which) -> {
                    dialog.dismiss();
                    LogUtils.log(TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            String.format("User clicked to app permission screen manually. Permission -> %s", permission));
                    // Opens the system app-details screen for this package, where the user can
                    // grant the permission by hand.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                    // The activity is closed after launching settings, so this path ends without
                    // notifying the listener.
                    activity.finish();
                },
                activity.getString(R.string.b_cancel),
                (dialog, which) -> {
                    LogUtils.log(TAG,
                            new Throwable().getStackTrace()[0].getLineNumber(),
                            String.format("User cancel the manual permission navigation for the permission-> %s", permission));
                    dialog.dismiss();
                    if (xeaPermissionListener != null) {
                        xeaPermissionListener.onPermissionDenied(requestCode);
                    }
                }));
    }
}
