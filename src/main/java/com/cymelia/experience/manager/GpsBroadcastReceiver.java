package com.cymelia.experience.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.cymelia.experience.ui.utils.LocationServiceUtils;

/**
 * Registered for LocationManager.PROVIDERS_CHANGED_ACTION while a setup screen needs location;
 * tells the screen each time location is switched on or off.
 */
public class GpsBroadcastReceiver extends BroadcastReceiver {

    private final LocationServiceUtils.LocationServiceListener locationServiceListener;

    public GpsBroadcastReceiver(LocationServiceUtils.LocationServiceListener locationServiceListener) {
        this.locationServiceListener = locationServiceListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())
                && locationServiceListener != null) {
            locationServiceListener.onLocationServiceStatusChange();
        }
    }
}
