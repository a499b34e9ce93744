package com.cymelia.experience.utils;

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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.AlertDialogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-permission helpers. A per-permission "warn user" flag in shared preferences decides
 * which dialog follows a permanent denial. The first time, it is an error dialog that closes the
 * activity; after that, it is a dialog leading to app settings.
 */
public class PermissionUtils {
    /**
     * Identifiers of the permissions that we will need to give access to:
     * CAMERA, LOCATION and STORAGE.
     */
    public static final int CAMERA = 0;
    /**
     * Selectors for warnUserOnPermissions. They share the values 0 to 2 with the result constants
     * below.
     */
    public static final int LOCATION = 1;
    public static final int STORAGE = 2;

    /** Permission result enums for all the permissions. */
    public static final int PERMISSION_DENIED = 0;
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_SHOW_RATIONALE = 2;

    /** Flags for updating the shared preferences. */
    private static final boolean WARN_USER = Boolean.TRUE;
    private static final boolean DO_NOT_WARN_USER = Boolean.FALSE;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_SHOW_RATIONALE})
    public @interface PermissionResults {}

    /**
     * Check if we have required permissions already.
     * @param context The application context.
     * @param permissions Permissions array to check.
     * @return true if all the permissions are granted, else false.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // Starts false, so an empty array or a null context returns false. Otherwise it stops at
        // the first permission that is not granted.
        boolean hasPermission = false;

        if(context != null) {
            for(String permission : permissions) {
                hasPermission = hasPermission(context, permission);
                if(!hasPermission) {
                    return hasPermission;
                }
            }
        }

        return hasPermission;
    }

    /**
     * Check if we have required permissions already.
     * @param context The application context.
     * @param permission Permission to check
     * @return true if permission is granted, else false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request permission from the user.
     * @param context Context of the application.
     * @param permission  Permission to request.
     * @param requestCode Request code for this action.
     */
    public static void requestPermission(Activity context, String permission, int requestCode) {
        // A rationale is showable only after a denial without "don't ask again". Resetting the
        // flag then means that if the user now denies permanently, the first warning is the error
        // dialog again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            String nsaPermission = getPermissionNSA(permission, context);
            if (nsaPermission != null) {
                setWarnUser(context, nsaPermission, PermissionUtils.DO_NOT_WARN_USER);
            }
        }
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
    }

    /**
     * Request permission from the user.
     * @param context Launcher used to request the permission.
     * @param permission  Permission to request.
     */
    public static void requestPermission(ActivityResultLauncher<String> context, String permission) {
        // Only launches the request; no warning flag is touched.
        context.launch(permission);
    }

    /**
     * Request permission from the user.
     * @param context Context of the application.
     * @param permission List of permissions to request.
     * @param requestCode Request code for this action.
     */
    public static void requestPermission(Activity context, String[] permission, int requestCode) {
        // Same flag reset as the single-permission overload, done per permission before one
        // combined request.
        for (String s : permission) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, s)) {
                String nsaPermission = getPermissionNSA(s, context);
                if (nsaPermission != null) {
                    setWarnUser(context, nsaPermission, PermissionUtils.DO_NOT_WARN_USER);
                }
            }
        }
        ActivityCompat.requestPermissions(context, permission, requestCode);
    }

    /**
     * Returns NSA string for given permission.
     * @param permission Permission whose NSA we want.
     * @param context Context of the application.
     * @return The NSA string for given permission.
     */
    private static String getPermissionNSA(String permission, Activity context) {
        // Only these three permissions have a flag key. For any other, null is returned and no
        // flag is written.
        if (permission.equals(Manifest.permission.CAMERA)) {
            return context.getString(R.string.camera_nsa);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return context.getString(R.string.location_nsa);
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return context.getString(R.string.read_storage_nsa);
        }
        return null;
    }

    /**
     * Check if user has clicked never ask again checkbox.
     * @param context Context of the application.
     * @param permission  Permission to be checked.
     * @return True if user clicked on never show again, else false.
     */
    public static boolean userCheckedNeverShowAgain(
            Activity context, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    /**
     * Read the shared preferences for given resource ID.
     * @param context The application context.
     * @param resource The string resource.
     * @return Boolean value at the preference for given string resource ID.
     */
    private static boolean readWarnUser(Context context, int resource) {
        SharedPreferences preferences = context.getSharedPreferences(
                context.getString(R.string.permission_prefs), Context.MODE_PRIVATE);
        // A missing key reads as false, so the first permanent denial takes the error-dialog
        // branch.
        return preferences.getBoolean(context.getString(resource), false);
    }

    /**
     * Set warn user preference for given string resource ID.
     * @param context The application context.
     * @param resource The string resource.
     */
    private static void setWarnUser(Context context, int resource) {
        setWarnUser(context, resource, WARN_USER);
    }

    /**
     * Set warn user preference for given string resource ID.
     * @param context The application context.
     * @param resource The string resource.
     * @param warn Value to set warn preference.
     */
    private static void setWarnUser(Context context, int resource, boolean warn) {
        // The key is the resource's string, the same string getPermissionNSA returns, so both
        // paths share one entry.
        setWarnUser(context, context.getString(resource), warn);
    }

    /**
     * Set warn user preference for given permission.
     * @param context The application context.
     * @param permission The permission name.
     * @param warn Value to set warn preference.
     */
    private static void setWarnUser(Context context, String permission, boolean warn) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(context
                .getString(R.string.permission_prefs), Context.MODE_PRIVATE).edit();
        // The key is the string passed in, which in this class is always an NSA string rather than
        // a permission name.
        preferences.putBoolean(permission, warn);
        // apply() writes to disk asynchronously, but the next read sees the new value at once.
        preferences.apply();
    }

    /**
     * Show warning to user on permissions.
     * @param context Context of the application.
     * @param permission Permission to warn the user for.
     */
    public static void warnUserOnPermissions(Activity context,
                                             @PermissionResults int permission) {
        // Takes CAMERA, LOCATION or STORAGE; any other value does nothing. Nothing happens either
        // unless the system would no longer show a rationale, which is also the case before the
        // first request and once the permission is granted.
        switch (permission) {
            case PermissionUtils.CAMERA:
                if (PermissionUtils.userCheckedNeverShowAgain(context,
                        Manifest.permission.CAMERA)) {
                    // Already warned once, so offer the app settings page instead.
                    if (readWarnUser(context, R.string.camera_nsa)) {
                        showPermissionDialogBox(context, context.getString(R.string.SDE_CAMERA));
                    } else {
                        // The flag is set before the dialog, so the next permanent-denial check
                        // goes to the settings dialog. OK here finishes the activity.
                        setWarnUser(context, R.string.camera_nsa);
                        showPermissionErrorDialogBox(context, context.getString(
                                R.string.SDE_CAMERA), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            context.finish();
                        });
                    }
                }
                break;
            case PermissionUtils.LOCATION:
                if (PermissionUtils.userCheckedNeverShowAgain(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (readWarnUser(context, R.string.location_nsa)) {
                        showPermissionDialogBox(context, context.getString(R.string.SDE_LOCATION));
                    } else {
                        setWarnUser(context, R.string.location_nsa);
                        showPermissionErrorDialogBox(context, context.getString(
                                R.string.SDE_LOCATION), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            context.finish();
                        });
                    }
                }
                break;
            case PermissionUtils.STORAGE:
                if (PermissionUtils.userCheckedNeverShowAgain(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Storage has no flag check and always offers the settings page.
                    showPermissionDialogBox(context, context.getString(R.string.SDE_STORAGE));
                }
                break;
        }
    }

    /**
     * Alert dialog box for denied permission which displays information on which permission
     * is required and a button that redirects to the app info page to grant permission manually.
     *
     * @param context The application context.
     * @param permission user required permission.
     */
    public static void showPermissionDialogBox(Activity context, String permission) {
        AlertDialogUtil.showAlert(context,
                context.getString(R.string.SDE_ALLOW_PERMISSION),
                context.getString(R.string.SDE_PCTNEEDS_PERMISSION_ACCESS,
                        context.getString(R.string.app_name_full), permission),
                context.getString(R.string.SDE_GO_APP_INFO),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // Opens this app's details page in system settings, then finishes the
                    // activity.
                    Intent appInfoPage = new Intent();
                    appInfoPage.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    appInfoPage.addCategory(Intent.CATEGORY_DEFAULT);
                    appInfoPage.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(appInfoPage);
                    context.finish();
                },
                context.getString(R.string.b_cancel),
                (dialogInterface, i) -> dialogInterface.dismiss());
    }

    /**
     * Show error dialog box for denied permission continues without permission on click of OK.
     *
     * @param context The application context.
     * @param permission user required permission.
     * @param listener On click listener for positive button.
     */
    private static void showPermissionErrorDialogBox(Activity context, String permission,
                                                     DialogInterface.OnClickListener listener) {
        AlertDialogUtil.showAlert(context,
                context.getString(R.string.SDE_PCTACCESS_REQUIRED_CONTINUE, permission),
                context.getString(R.string.SDE_OK), listener);
    }

    /**
     * Checks if we have permission and should show a rationale for giving permission.
     * @param context The application context.
     * @param permission Permission to check.
     * @return Enum of type PERMISSION_DENIED if permission was denied,
     * PERMISSION_GRANTED if permission was granted,
     * PERMISSION_SHOW_RATIONALE if rationale needs to be shown.
     */
    @PermissionResults
    public static int hasPermissionRationale(Activity context, String permission) {
        // A null context or permission gives PERMISSION_DENIED. So does a denial with no rationale
        // to show, including a permission never requested.
        if(context != null && permission != null) {
            if(ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                return PERMISSION_GRANTED;
            } else if(context.shouldShowRequestPermissionRationale(permission)) {
                return PERMISSION_SHOW_RATIONALE;
            }
        }
        return PERMISSION_DENIED;
    }

    /**
     * Shows a warning that camera access is not enabled.
     * @param clickListener for yes and cancel button
     */
    public static void showCameraPermissionWarning(Context context,
                                                   String yes,
                                                   String no,
                                                   DialogInterface.OnClickListener clickListener) {
        // One listener serves both buttons and tells them apart by the which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialogUtil.showAlert(context,
                context.getString(R.string.SDE_CAMERA_ACCESS_NOT),
                context.getString(R.string.SDE_ENABLE_CAMERA_ACCESS),
                yes,
                clickListener,
                no,
                clickListener
                );
    }
}
