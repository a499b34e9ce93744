/*
 * Asks whether the user is standing near the printer, on a data-bound screen whose layout comes
 * from getChildLayout. Yes records an analytics event and opens PrintersCommunicationErrorActivity
 * with the TROUBLESHOOT_INTENT action, the device from the LOCAL_DEVICE extra and its sysObjectId.
 * No records its own event, returns RESULT_FAILED to the caller and closes.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityCommunicationErrorBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

public class CommunicationErrorActivity extends BaseActivity {

    ActivityCommunicationErrorBinding activityCommunicationErrorBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Binds the root view that is already in place, found by its id, instead of inflating a
        // new one; if bind returns null, neither button gets a listener.
        activityCommunicationErrorBinding = DataBindingUtil.bind(findViewById(R.id.communication_error_root_view));
        if (activityCommunicationErrorBinding == null) {
            return;
        }

        activityCommunicationErrorBinding.btnYesStandingNear.setOnClickListener(view -> {
            FirebaseAnalyticsBuilder.Builder builder = FirebaseAnalyticsBuilder.Builder.newInstance();
            AnalyticsWrapper.recordEvent(builder.setItemName("xea4a_standing_near_to_printer_yes"));
            // The device is read from the intent only when Yes is tapped, not when the screen is
            // created.
            LocalDeviceEntity mLocalDevice = getIntent().getParcelableExtra("LOCAL_DEVICE");
            Intent intent = new Intent(this, PrintersCommunicationErrorActivity.class);
            intent.setAction("TROUBLESHOOT_INTENT");
            intent.putExtra("SYS_OBJECT_ID", mLocalDevice.getSysObjectId());
            intent.putExtra("LOCAL_DEVICE", mLocalDevice);
            openActivity(getRootView(), intent);
        });

        activityCommunicationErrorBinding.btnNoStandingNear.setOnClickListener(view -> {
            FirebaseAnalyticsBuilder.Builder builder = FirebaseAnalyticsBuilder.Builder.newInstance();
            AnalyticsWrapper.recordEvent(builder.setItemName("xea4b_standing_near_to_printer_no"));
            // The caller receives RESULT_FAILED for the "No" answer.
            setResult(RESULT_FAILED);
            finish();
        });

    }

    /**
     * Shows the up arrow and the communication error title, but only when an action bar exists.
     */
    @Override
    protected void setActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
            actionBar.setTitle(getString(R.string.SDE_COMMUNICATION_ERROR));
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_communication_error;
    }

}
