/*
 * Checks whether device location is switched on and, when it is not, leads the user through
 * turning it on. checkGpsStatus is the entry point: if the GPS or network provider is enabled the
 * listener is told at once, otherwise an alert is shown. Its positive button runs a Play services
 * location settings check; success notifies the listener, while a resolvable failure opens the
 * system resolution dialog through the result launcher, or else through startResolutionForResult
 * with LOCATION_SERVICE_REQUEST. The result of that dialog goes to the caller's launcher callback
 * or activity, not back to this class. The alert field and the lazily created settings client are
 * the only mutable state the flow shares.
 */
package com.cymelia.experience.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.view.SetUpPrinterViaQRCodeActivity;

/**
 * This class provides methods to check the location status of device.
 *
 */
public final class LocationServiceUtils extends LocationCallback {

    public static final String TAG = "LOCATION_SERVICES_CLASS";
    /**
     * Request code passed to startResolutionForResult, so the hosting activity can match the
     * result in its own result handling.
     */
    public static final int LOCATION_SERVICE_REQUEST = 1009;

    //Location Permissions
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // boolean indicates whether the refresh location permission button is enabled
    private boolean refreshLocationPermissionEnabled = Boolean.TRUE;

    // Alert dialog for location service status
    private AlertDialog locationServiceAlertDialog;

    private final Activity activity;

    private final LocationServiceListener locationServiceListener;

    /**
     * Null when the two-argument constructor is used, which makes the failure handler fall back to
     * startResolutionForResult.
     */
    private ActivityResultLauncher<IntentSenderRequest> resolutionResultLauncher;

    /**
     * Created on the first enableGPS call and reused afterwards.
     */
    private SettingsClient settingClient;

    /**
     * Constructor
     *
     * @param activity                current activity
     * @param locationServiceListener listener to trigger calls on catching current GPS status
     */
    public LocationServiceUtils(Activity activity, LocationServiceListener locationServiceListener) {
        this.activity = activity;
        this.locationServiceListener = locationServiceListener;
    }

    /**
     * Constructor
     *
     * @param activity                current activity
     * @param locationServiceListener listener to trigger calls on catching current GPS status
     * @param resultLauncher          to open system dialog for GPS permission
     */
    public LocationServiceUtils(Activity activity, LocationServiceListener locationServiceListener,
                                ActivityResultLauncher<IntentSenderRequest> resultLauncher) {
        this.activity = activity;
        this.locationServiceListener = locationServiceListener;
        this.resolutionResultLauncher = resultLauncher;
    }

    /**
     * This method checks whether user has enabled location services. If not then it shows
     * a dialog with message.
     */
    public void checkGpsStatus() {
        // Either provider counts as enabled; see isLocationEnabled.
        if (isLocationEnabled()) {
            if (locationServiceListener != null)
                locationServiceListener.onLocationServiceStatusChange();
        } else {
            showLocationPermissionAlert();
        }
    }

    /**
     * Use to enable GPS on devices
     */
    private void enableGPS() {
        // Drops any leftover alert reference before the asynchronous settings check starts.
        clearAlert();
        LocationRequest locationRequest;
        if (settingClient == null)
            settingClient = LocationServices.getSettingsClient(activity);
        // Priority and a 1000 ms interval only describe the settings this app needs for the check;
        // no location updates are requested here.
        locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000)
                .build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        Task<LocationSettingsResponse> task = settingClient.checkLocationSettings(builder.build());

        // Activity-scoped listeners are removed when the activity stops, so callbacks do not
        // arrive after that point.
        task.addOnSuccessListener(activity, locationSettingsResponse -> {
            //Device location settings are on
            if (locationServiceListener != null)
                locationServiceListener.onLocationServiceStatusChange();
        }).addOnFailureListener(activity, this::onRequestEnableLocationFailed);
    }

    /**
     * Shows Permission alert when the location services is disabled.
     */
    private void showLocationPermissionAlert() {

        // clear the alert if present
        clearAlert();

        // alert view
        locationServiceAlertDialog = AlertDialogUtil.showPermissionAlert(activity,
                activity.getString(R.string.SDE_ALLOW_PCTAPP_ACCESS, activity.getString(R.string.app_name_full)).concat(" ")
                        .concat(activity.getString(R.string.SDE_LOCATION_USED_HELP)),
                v -> {
                    // Dismissed directly because enableGPS calls clearAlert, which then finds it
                    // no longer showing and only nulls the field.
                    locationServiceAlertDialog.dismiss();
                    enableGPS();
                },
                v -> {
                    // Dismisses and nulls the dialog before the listener runs, so a listener that
                    // calls checkGpsStatus again starts with no alert.
                    clearAlert();
                    if (locationServiceListener != null)
                        locationServiceListener.onLocationRequestCancelled();
                });
    }

    /**
     * clear the alert if visible
     */
    public void clearAlert() {
        // clear the alert dialog view if its being displayed
        if (locationServiceAlertDialog != null && locationServiceAlertDialog.isShowing()) {
            locationServiceAlertDialog.dismiss();
        }
        // setting alert view to null to prevent memory leaks
        locationServiceAlertDialog = null;
    }

    /**
     * Handles a failed settings check; the listener is not notified on any path here.
     */
    private void onRequestEnableLocationFailed(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            // The settings cannot be fixed through a dialog, so this case is only logged and the
            // flow ends.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Uses the line number of a fresh stack frame as a location tag for the log entry.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Settings change are not available");
                break;
            default:
                // Any other status code, for example one that needs user action, ends up here and
                // tries a resolution dialog.
                try {
                    // Show the resolution dialog, either through the result launcher
                    // or by calling startResolutionForResult().
                    if (e instanceof ResolvableApiException) {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                        // Prefers the launcher supplied to the three-argument constructor; without
                        // one, the result returns to the activity under request code 1009.
                        if (resolutionResultLauncher != null) {
                            IntentSenderRequest intentSenderRequest =
                                    new IntentSenderRequest.Builder(resolvableApiException.getResolution()).build();
                            resolutionResultLauncher.launch(intentSenderRequest);
                        } else {
                            resolvableApiException.startResolutionForResult(activity, LOCATION_SERVICE_REQUEST);
                        }
                    } else {
                        // A failure that is not resolvable is only printed and logged.
                        e.printStackTrace();
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Unknown Exception arises");
                    }
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SendIntentException" + sendEx.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "UnHandled Exception" + ex.getMessage());
                }
        }
    }

    /**
     * Returns immediately if the activity is already finishing; otherwise sets RESULT_CANCELED for
     * the QR-code printer setup screen and RESULT_OK for every other activity, then finishes.
     */
    private void finishActivity() {
        // activity must not finished already otherwise return immediately
        if (!activity.isFinishing()) {
            Intent intent = new Intent();
            if (activity instanceof SetUpPrinterViaQRCodeActivity) {
                activity.setResult(Activity.RESULT_CANCELED, intent);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // If the system service is unavailable, both flags stay false and location is reported as
        // off.
        if (lm != null) {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        // Equivalent to gps_enabled || network_enabled; for example, GPS off with network on gives
        // true.
        return !(!gps_enabled && !network_enabled);
    }

    /**
     * Defaults to true; this class only stores the flag and exposes it to callers.
     */
    public boolean isRefreshLocationPermissionEnabled() {
        return refreshLocationPermissionEnabled;
    }

    public void setRefreshLocationPermissionEnabled(boolean refreshLocationPermissionEnabled) {
        this.refreshLocationPermissionEnabled = refreshLocationPermissionEnabled;
    }

    /**
     * onLocationServiceStatusChange fires when location is found enabled, either directly or after
     * a successful settings check; onLocationRequestCancelled fires when the user declines the
     * alert.
     */
    public interface LocationServiceListener {
        void onLocationServiceStatusChange();

        void onLocationRequestCancelled();
    }
}
