/*
 * Shown when a scanned QR code cannot be used for printer setup; it lists steps for finding the
 * right code. The steps depend on the screen size of the LevelOfServiceModel passed under
 * "Level_of_service". Through the adapter's rescan callback the activity returns result code 6 to
 * its caller and finishes. The screen view is recorded once, as qr_code_finding_screen.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityInvalidQrCodeForPrinterSetupBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.adapter.StepsToFindQrCodeAdapter;
import com.cymelia.experience.ui.listener.ReScanQrCodeListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.StepModel;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class InvalidQrCodeForPrinterSetupActivity extends BaseActivity implements ReScanQrCodeListener {
    private static final String TAG = "InvalidQrCodeForPrinter";
    ActivityInvalidQrCodeForPrinterSetupBinding activityInvalidQrCodeForPrinterSetupBinding;
    StepsToFindQrCodeAdapter stepsToFindQrCodeAdapter;
    private LevelOfServiceModel levelOfService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Leaves levelOfService null when there is no intent or the extra is absent.
     */
    private void getLevelOfService() {
        if (getIntent() == null)
            return;
        this.levelOfService = getIntent().getParcelableExtra("Level_of_service");
    }

    @Override
    protected void setActionbar() {
        // Shows the up arrow and the incorrect-code title; this override does not call
        // super.setActionbar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
            actionBar.setTitle(getString(R.string.SDE_INCORRECT_CODE));
        }
    }

    private void initViews() {
        activityInvalidQrCodeForPrinterSetupBinding = DataBindingUtil.bind(findViewById(R.id.invalid_qr_rootView));
        if (activityInvalidQrCodeForPrinterSetupBinding == null)
            return;
        // The model must be read before initialiseStepsAdapter, which needs its screen size.
        getLevelOfService();
        initialiseStepsAdapter();
    }

    private void initialiseStepsAdapter() {
        // If either the binding or the model is missing, no adapter is set and the list stays
        // empty.
        if (activityInvalidQrCodeForPrinterSetupBinding == null || levelOfService == null) return;
        // The step list is chosen from the model's screen size, and this activity is passed as the
        // rescan listener.
        stepsToFindQrCodeAdapter = new StepsToFindQrCodeAdapter(this, new StepModel().getStepsBasedOnScreenSize(this, levelOfService.getScreenSize()), this);
        activityInvalidQrCodeForPrinterSetupBinding.rvSteps.setAdapter(stepsToFindQrCodeAdapter);
    }

    @Override
    public void rescanQRCode() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "rescanQRCode: Do Rescan");
        // Result code 6 is set before finish so the caller receives it in its result callback.
        setResult(6);
        finish();
    }

    /**
     * Analytics record
     *
     * @param isInitialScreenFragment -> the screen view is recorded only when this is false
     */
    @Override
    protected void setAnalyticsScreenView(boolean isInitialScreenFragment) {
        // With false, super is called with true and then the screen view is recorded; with true,
        // nothing happens.
        if (isInitialScreenFragment == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("qr_code_finding_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_invalid_qr_code_for_printer_setup;
    }
}
