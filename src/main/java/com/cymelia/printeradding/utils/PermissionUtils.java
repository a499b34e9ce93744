/*
 * Checks, requests and classifies Android runtime permissions through ContextCompat and
 * ActivityCompat. Before an activity-based request, each permission for which the system asks for
 * a rationale is mapped to a string resource. If one exists, that text is written as a key with
 * the value false into a private preferences file, and then the request is sent with the caller's
 * request code. hasPermissionRationale folds the grant state and the rationale check into one of
 * the PermissionResults constants. All methods are static and keep no state of their own; the only
 * shared state is that preferences file.
 */
package com.cymelia.printeradding.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cymelia.printer_adding.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Class to handle Android permissions.
 */
public class PermissionUtils {
    /**
     * Identifiers offered to callers; nothing in this class reads them, and CAMERA has the same
     * value 0 as PERMISSION_DENIED.
     */
    public static final int CAMERA = 0;
    public static final int NOTIFICATION = 3;
    public static final int PERMISSION_DENIED = 0;
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_SHOW_RATIONALE = 2;
    private static final boolean DO_NOT_WARN_USER = false;

    @IntDef({
            PERMISSION_DENIED,
            PERMISSION_GRANTED,
            PERMISSION_SHOW_RATIONALE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResults {
    }

    public static boolean hasPermission(Context context, String[] permissions) {
        if (context != null) {
            // An empty permission list counts as not granted
            boolean isPermission = false;
            // permissions must be non-null or the loop throws. The loop stops at the first
            // permission not granted: for [CAMERA granted, ACCESS_FINE_LOCATION denied], the
            // second pass returns false without checking further.
            for (String permission : permissions) {
                isPermission = hasPermission(context, permission);
                if (!isPermission) {
                    return false;
                }
            }
            return isPermission;
        } else {
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Only a permission the system wants explained, typically one the user refused before,
        // reaches the preference write; other requests skip it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            String nsa = getPermissionNSA(permission, activity);
            if (nsa != null) {
                setWarnUser(activity, nsa, DO_NOT_WARN_USER);
            }
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * The result goes to the launcher's own callback, and unlike the Activity overloads no
     * preference is written here.
     */
    public static void requestPermission(ActivityResultLauncher<String> requestLauncher, String permission) {
        requestLauncher.launch(permission);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                String nsa = getPermissionNSA(permission, activity);
                if (nsa != null) {
                    setWarnUser(activity, nsa, DO_NOT_WARN_USER);
                }
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Only these three permissions have a resource; any other permission returns null, so the
     * callers skip the preference write.
     */
    private static String getPermissionNSA(String permission, Activity activity) {
        if (permission.equals(Manifest.permission.CAMERA)) {
            return activity.getString(R.string.camera_nsa);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return activity.getString(R.string.location_nsa);
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return activity.getString(R.string.read_storage_nsa);
        }
        return null;
    }

    /**
     * This is the plain negation of the rationale check, so it is true whenever the platform
     * reports that no rationale should be shown.
     */
    public static boolean userCheckedNeverShowAgain(Activity activity, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The localized resource text is the preference key, so the stored flag is keyed by the app's
     * current language; nsa values come from getPermissionNSA.
     */
    private static void setWarnUser(Context context, String nsa, boolean doNotWarn) {
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.permission_prefs),
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(nsa, doNotWarn);
        edit.apply();
    }

    @PermissionResults
    public static int hasPermissionRationale(Activity activity, String permission) {
        // A null activity or permission gives PERMISSION_DENIED instead of throwing. The grant
        // check runs first, so a granted permission never reaches the rationale query; a CAMERA
        // permission the user refused once yields PERMISSION_SHOW_RATIONALE.
        if (activity != null && permission != null) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                return PERMISSION_GRANTED;
            } else if (activity.shouldShowRequestPermissionRationale(permission)) {
                return PERMISSION_SHOW_RATIONALE;
            } else {
                return PERMISSION_DENIED;
            }
        }
        return PERMISSION_DENIED;
    }
}
