/*
 * Screen with two buttons, each of which opens LevelOfServiceAddPrinterActivity. Each forwards the
 * incoming "Level_of_service" model and a "complete_setup_in_printer_lui" flag; the two buttons
 * differ only in that flag value and in their log text. getChildLayout names the layout whose root
 * view initViews binds.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityTroubleConnectingBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class TroubleConnectingQrActivity extends BaseActivity {
    private static final String TAG = "TROUBLE_CONNECTING_QR";
    ActivityTroubleConnectingBinding activityTroubleConnectingBinding;
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initViews();
    }

    private void initViews() {
        // Binds the already-inflated root view. A null binding, when the view is not found or is
        // not a data-binding layout, returns early and leaves both buttons without listeners.
        activityTroubleConnectingBinding = DataBindingUtil.bind(findViewById(R.id.trouble_connecting_root_view));
        if (activityTroubleConnectingBinding == null) {
            return;
        }
        activityTroubleConnectingBinding.txtLabel2.setText(
                getString(R.string.SDE_IF_DOING_DURING).concat(" ").concat(getString(R.string.SDE_PLEASE_CONTINUE_INITIAL))
        );
        activityTroubleConnectingBinding.btnAddPrinterToNetwork.setOnClickListener(v -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Trouble connecting QR -> Connect Existing Printer");
            // The model is read at click time. It is null when the activity has no intent or no
            // such extra, and it is forwarded as it is.
            LevelOfServiceModel extractedServiceModel = getIntent() != null ? getIntent().getParcelableExtra("Level_of_service") : null;
            Intent localDeviceDetailsIntent = new Intent(TroubleConnectingQrActivity.this, LevelOfServiceAddPrinterActivity.class);
            localDeviceDetailsIntent.putExtra("Level_of_service", extractedServiceModel);
            // This button sends true for the flag; the other button sends false.
            localDeviceDetailsIntent.putExtra("complete_setup_in_printer_lui", true);
            openActivity(getRootView(), localDeviceDetailsIntent);});
        activityTroubleConnectingBinding.btnCompleteSetupUsingPrinterISW.setOnClickListener(v -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Trouble connecting QR -> Complete initial setup in printer LUI and Add Printer");
            // Same lookup as the first button, so both forward the identical model.
            LevelOfServiceModel extractedServiceModel = getIntent() != null ? getIntent().getParcelableExtra("Level_of_service") : null;
            Intent localDeviceDetailsIntent = new Intent(TroubleConnectingQrActivity.this, LevelOfServiceAddPrinterActivity.class);
            localDeviceDetailsIntent.putExtra("Level_of_service", extractedServiceModel);
            localDeviceDetailsIntent.putExtra("complete_setup_in_printer_lui", false);
            openActivity(getRootView(), localDeviceDetailsIntent);
        });
    }

    @Override
    protected void setActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.SDE_TROUBLE_CONNECTING);
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean isActivityResumed) {
        // Records the screen view only when called with false, after passing TRUE to the base
        // implementation.
        if (isActivityResumed == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName
                    ("troubleshoot_connecting_wifi_screen").setScreenClass
                    (getClass().getSimpleName()));
        }
    }

    @Override
    protected int getChildLayout() {
        // Its root must carry the trouble_connecting_root_view id that initViews binds.
        return R.layout.activity_trouble_connecting;
    }
}
