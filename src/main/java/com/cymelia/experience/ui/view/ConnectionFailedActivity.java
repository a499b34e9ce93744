/*
 * Hosts ConnectionFailedFragment under an action bar titled "connection failed" and passes it the
 * device read from the LOCAL_DEVICE extra, which getInstance sets. When a setup flow started from
 * the fragment returns cancelled under either request code, with navigate_to_previous_screen set
 * to true, this activity finishes as well.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.cymelia.experience.R;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * Activity to show the Connection failed Fragment.
 */

public class ConnectionFailedActivity extends BaseActivity {
    /**
     * Result extra that a returning flow sets to true to close this activity as well.
     */
    public static final String KEY_NAVIGATE_TO_PREVIOUS_SCREEN = "navigate_to_previous_screen";
    public static final int SETUP_FLOW_INTENT_REQUEST_CODE = 1007;
    public static final int OTHER_PRINTER_INTENT_REQUEST_CODE = 1008;
    private LocalDeviceEntity localDeviceEntity;


    /**
     * Static method to get the Activity's instance .
     */
    public static Intent getInstance(Context context, LocalDeviceEntity localDevice) {

        Intent intent = new Intent(context, ConnectionFailedActivity.class);
        intent.putExtra("LOCAL_DEVICE", localDevice);
        return intent;
    }

    /**
     * Get Intent data in onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, localDeviceEntity stays null and the fragment receives null.
        if (getIntent() != null && getIntent().hasExtra("LOCAL_DEVICE")) {
            localDeviceEntity = getIntent().getParcelableExtra("LOCAL_DEVICE");
        }
        setupActionBar();
        startConnectionFailedFragment();
    }

    /**
     * Method to add the Action bar title.
     */
    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_CONNECTION_FAILED);
        }
        actionbarVisibility(View.VISIBLE);
    }

    /**
     * Method to replace fragment
     */
    private void startConnectionFailedFragment() {
        ConnectionFailedFragment fragment = ConnectionFailedFragment.newInstance(localDeviceEntity);
        // Runs on every onCreate, including recreation, so a new fragment built from the intent's
        // device replaces any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "Connection_failed").commit();
    }

    /**
     * On the result added we will try to close this Activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only cancelled results with these two codes are handled; a missing extra reads as false
        // and keeps the activity open.
        if (resultCode == RESULT_CANCELED && (requestCode == SETUP_FLOW_INTENT_REQUEST_CODE
                || requestCode == OTHER_PRINTER_INTENT_REQUEST_CODE)) {
            if (data != null && data.hasExtra(KEY_NAVIGATE_TO_PREVIOUS_SCREEN)
                    && data.getBooleanExtra(KEY_NAVIGATE_TO_PREVIOUS_SCREEN, false)) {
                finish();
            }
        }
    }
}
