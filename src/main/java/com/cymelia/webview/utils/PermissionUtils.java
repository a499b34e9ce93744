package com.cymelia.webview.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cymelia.webview.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Permission checks and requests, plus shared-preference flags that decide between a first-time
 * error dialog and a later go-to-settings dialog.
 */
public class PermissionUtils {
    public static final int PERMISSION_DENIED = 0;  //permission denied
    public static final int PERMISSION_GRANTED = 1; //permission was granted
    public static final int PERMISSION_SHOW_RATIONALE = 2;  //show explanation to user and then request permission

    /**
     * Feature codes for warnUserOnPermissions. They overlap the PERMISSION_* result values
     * numerically but form a separate set, so the two must not be mixed.
     */
    public static final int CAMERA = 0x00;
    public static final int LOCATION = 0x01;
    public static final int STORAGE = 0x02;
    public static final int CAMERA_STORAGE = 0x03;

    @IntDef({PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_SHOW_RATIONALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResults {
    }

    private static final boolean WARN_USER = Boolean.TRUE;
    private static final boolean DO_NOT_WARN_USER = Boolean.FALSE;

    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array or a null context returns false, because the flag only becomes true after
        // a permission is checked.
        boolean haveAll = Boolean.FALSE;

        if (context != null) {
            for (String permission : permissions) {
                haveAll = hasPermission(context, permission);
                if (!haveAll) {
                    //if some permission is not granted return now...
                    return haveAll;
                }
            }
        }

        return haveAll;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        //check if shouldShowRequestPermissionRationale returns true, this means user previously denied this permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //set the flag to warn the user
            String permNSA = getPermissionNSA(permission, activity);
            // Only CAMERA, ACCESS_FINE_LOCATION and READ_EXTERNAL_STORAGE map to a key; any other
            // permission leaves no flag.
            if (permNSA != null) {
                setWarnUser(activity, permNSA, DO_NOT_WARN_USER);
            }
        }

        //request the permission now
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermission(ActivityResultLauncher<String> requestPermissionLauncher, String permission) {
        requestPermissionLauncher.launch(permission);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Clears the flag for each permission already denied once, then requests all of them in a
        // single call.
        for (String permission : permissions) {
            //check if shouldShowRequestPermissionRationale returns true, this means user previously denied this permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //set the flag to warn the user
                String permNSA = getPermissionNSA(permission, activity);
                if (permNSA != null) {
                    setWarnUser(activity, permNSA, DO_NOT_WARN_USER);
                }
            }
        }

        //request the permission now
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Nullable
    private static String getPermissionNSA(String permission, Activity activity) {
        String permNSA = null;

        if (permission.equals(Manifest.permission.CAMERA)) {
            permNSA = activity.getString(R.string.camera_nsa);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permNSA = activity.getString(R.string.location_nsa);
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permNSA = activity.getString(R.string.read_storage_nsa);
        }

        return permNSA;
    }

    /**
     * This only means something after a denial. Before the first request,
     * shouldShowRequestPermissionRationale is also false, so this returns true for a permission
     * that was never asked.
     */
    public static boolean userCheckedNeverShowAgain(Activity activity, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //User has denied this permission
            return Boolean.FALSE;
        } else {
            //But, if this permission was previously denied and now shouldShowRequestPermissionRationale returns false (anyone of the reasons below)
            //1. user has previously turned down the permission with `never ask again` and the variable which we save is `false`.
            //2. device policy prohibits the app from having access to these permission.
            //so, lets return true, `user has checked on never show again`.
            return Boolean.TRUE;
        }
    }

    private static boolean readWarnUser(Context context, int key) {
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.permission_prefs), Context.MODE_PRIVATE);
        // A missing key reads as false, which the switch below treats as a first-time
        // never-ask-again.
        return sp.getBoolean(context.getString(key), false);
    }

    private static void setWarnUser(Context context, int key) {
        setWarnUser(context, key, WARN_USER);
    }

    private static void setWarnUser(Context context, int key, boolean warnUser) {
        setWarnUser(context, context.getString(key), warnUser);
    }

    private static void setWarnUser(Context context, String key, boolean warnUser) {
        SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.permission_prefs), Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(key, warnUser);
        // apply() writes in the background, so a read right after sees the new value in memory
        // even before it reaches disk.
        spe.apply();
    }

    public static void warnUserOnPermissions(@NonNull Activity activity, int result) {
        //if some permissions are not given, lets check for the never ask again scenario and warn user

        switch (result) {
            // The first never-ask-again for CAMERA or LOCATION stores the flag, shows an error and
            // finishes the Activity. A later one, after the flag is set, offers the app settings
            // instead.
            case CAMERA: {
                //camera
                if (userCheckedNeverShowAgain(activity, Manifest.permission.CAMERA)) {
                    if (readWarnUser(activity, R.string.camera_nsa)) {
                        //user already knows about the permission, and he again selected never ask again
                        //lets display a dialog box with few options on how the user can grant this permission.
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_CAMERA));
                    } else {
                        //first time user has selected never ask again, lets store a flag in shared prefs and close this page.
                        setWarnUser(activity, R.string.camera_nsa);

                        //user has denied camera permission, without this, this page wont run...
                        //lets show him an error dialog box and leave this page.
                        showPermissionErrorDialogBox(activity, activity.getString(R.string.SDE_CAMERA), (dialog, which) -> {
                            //lets close this dialog box.
                            dialog.dismiss();

                            //as there is no permission, lets leave this page
                            activity.finish();
                        });
                    }
                }
            }
            break;

            case LOCATION: {
                //location
                if (userCheckedNeverShowAgain(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (readWarnUser(activity, R.string.location_nsa)) {
                        //user already knows about the permission, and he again selected never ask again
                        //lets display a dialog box with few options on how the user can grant this permission.
                        showPermissionDialogBox(activity, activity.getString(R.string.SDE_LOCATION));
                    } else {
                        //first time user has selected never ask again, lets store a flag in shared prefs and close this page.
                        setWarnUser(activity, R.string.location_nsa);

                        //user has denied location permission, without this, this page wont run...
                        //lets show him an error dialog box and leave this page.
                        showPermissionErrorDialogBox(activity, activity.getString(R.string.SDE_LOCATION), (dialog, which) -> {
                            //lets close this dialog box.
                            dialog.dismiss();

                            //as there is no permission, lets leave this page
                            activity.finish();
                        });
                    }
                }
            }
            break;

            // STORAGE and CAMERA_STORAGE have no flag step and go straight to the settings dialog.
            // Unknown codes do nothing.
            case STORAGE: {
                //external storage
                if (userCheckedNeverShowAgain(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //user already knows about the permission, and he again selected never ask again
                    //lets display a dialog box with few options on how the user can grant this permission.
                    showPermissionDialogBox(activity, activity.getString(R.string.SDE_STORAGE));
                }
            }
            break;

            case CAMERA_STORAGE: {
                //camera and storage
                if ((!hasPermission(activity, Manifest.permission.CAMERA) && userCheckedNeverShowAgain(activity, Manifest.permission.CAMERA)) ||
                        (!hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) && userCheckedNeverShowAgain(activity, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    //user already knows about the permission, and he again selected never ask again
                    //lets display a dialog box with few options on how the user can grant this permission.
                    showPermissionDialogBox(activity, activity.getString(R.string.SDE_CAMERA) + " , " + activity.getString(R.string.SDE_STORAGE));
                }
            }
            break;
        }
    }

    public static void showPermissionDialogBox(@NonNull Activity activity, String permissionsName) {
        AlertDialogUtil.showAlert(activity,
                activity.getString(R.string.SDE_ALLOW_PERMISSION),
                activity.getString(R.string.SDE_PCTNEEDS_PERMISSION_ACCESS, activity.getString(R.string.app_name_full), permissionsName),
                activity.getString(R.string.SDE_GO_APP_INFO),
                (dialog, which) -> {
                    //close this dialog box
                    dialog.dismiss();

                    //redirect to apps settings page
                    Intent appSettings = new Intent();
                    appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    appSettings.addCategory(Intent.CATEGORY_DEFAULT);
                    // The settings screen is chosen by a "package:<name>" URI. After it starts,
                    // the current Activity is finished, while Cancel only closes the dialog and
                    // leaves the page open.
                    appSettings.setData(Uri.parse("package:" + activity.getPackageName()));

                    activity.startActivity(appSettings);

                    //since we are redirecting to settings page, lets close the current page
                    activity.finish();
                },
                activity.getString(R.string.b_cancel),
                (dialog, which) -> {
                    //close the dialog box.
                    //when user clicks "cancel" option, lets give him a opportunity to be back at this page
                    dialog.dismiss();
                });
    }

    /**
     * Uses the short showAlert form: the formatted text becomes the message, the OK string becomes
     * the button label, and no title is shown.
     */
    private static void showPermissionErrorDialogBox(@NonNull Activity activity, String permissionsName, DialogInterface.OnClickListener listener) {
        AlertDialogUtil.showAlert(activity,
                activity.getString(R.string.SDE_PCTACCESS_REQUIRED_CONTINUE, permissionsName),
                activity.getString(R.string.SDE_OK),
                listener);
    }

    @PermissionResults
    public static int hasPermissionRationale(Activity activity, String permission) {
        // A null activity or permission returns PERMISSION_DENIED. A missing permission with no
        // rationale to show also returns DENIED, which covers both never-asked and
        // never-ask-again.
        if (activity != null && permission != null) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                //permission granted
                return PERMISSION_GRANTED;
            } else {
                //request permission, until user denies always...
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    //show explanation to user and then request permission
                    return PERMISSION_SHOW_RATIONALE;
                }
            }
        }

        //permission denied
        return PERMISSION_DENIED;
    }

    public static void showCameraPermissionWarning(Context context, String enable, String cancel, DialogInterface.OnClickListener listener) {
        // The same listener handles both buttons and must tell them apart by the which value,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialogUtil.showAlert(context,
                context.getString(R.string.SDE_CAMERA_ACCESS_NOT),
                context.getString(R.string.SDE_ENABLE_CAMERA_ACCESS),
                enable,
                listener,
                cancel,
                listener);
    }

    public static void requestMultiplePermissions(Activity activity, String[] permissions, ActivityResultLauncher<String[]> multiplePermissionsLauncher) {
        // Same flag reset as the array requestPermission, except the result goes to the launcher's
        // callback instead of onRequestPermissionsResult.
        for (String permission : permissions) {
            //check if shouldShowRequestPermissionRationale returns true, this means user previously denied this permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //set the flag to warn the user
                String permNSA = getPermissionNSA(permission, activity);
                if (permNSA != null) {
                    setWarnUser(activity, permNSA, DO_NOT_WARN_USER);
                }
            }
        }

        //request the permissions now
        multiplePermissionsLauncher.launch(permissions);
    }

    /**
     * Single-permission launcher version. Unlike the overload above, it clears the never-ask-again
     * flag before launching.
     */
    public static void requestPermission(Activity activity, String permission, ActivityResultLauncher<String> requestPermissionLauncher) {
        //check if shouldShowRequestPermissionRationale returns true, this means user previously denied this permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //set the flag to warn the user
            String permNSA = getPermissionNSA(permission, activity);
            if (permNSA != null) {
                setWarnUser(activity, permNSA, DO_NOT_WARN_USER);
            }
        }

        //request the permission now
        requestPermissionLauncher.launch(permission);
    }
}
