/*
 * Shows a consent screen where the user must tick both the privacy checkbox and the license
 * checkbox before going on. Continue stores a boolean under "xea_eula_status" in shared
 * preferences, sets RESULT_OK and finishes, so the launching screen can read the result. The two
 * document buttons each get a URL from AssetUtil and write it into the target activity's static
 * url field. Each then logs, records an analytics event and opens that activity through
 * openWebPageInWebView. The Continue button's enabled state follows both checkboxes through
 * enableContinueButton.
 */
package com.cymelia.printeradding.ui.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.printer_adding.R;
import com.cymelia.printer_adding.databinding.ActivityPrivacyDisclaimerXpsBinding;
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.printeradding.ui.utils.AlertDialogUtil;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.utils.AssetUtil;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;

public class PrivacyDisclaimerActivityXps extends BaseActivity {
    private static final String TAG = "PRIVACY_DISCLAIMER";
    private ActivityPrivacyDisclaimerXpsBinding activityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that findViewById can find root_view when the binding is
        // made.
        initViews();
        initInAppUpdate();
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_privacy_disclaimer_xps;
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        // Records the screen view only while the flag says none has been recorded yet, and calls
        // the base method with TRUE first.
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_privacy_disclaimer_screen")
                    .setScreenClass(this.getClass().getSimpleName())
            );
        }
    }

    private void initViews() {
        toolbar.setTitleCentered(true);
        // If bind returns null, no listener below is attached and the buttons do nothing.
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityBinding != null) {
            activityBinding.privacyPolicyBtn.setOnClickListener(v -> {
                final String privacyPolicyUrl = AssetUtil.getPrivacyPolicyUrl(PrivacyDisclaimerActivityXps.this);
                // The static field must be set before the activity starts, because
                // PrivacyPolicyActivityLocal reads url in its onCreate to load the page.
                PrivacyPolicyActivityLocal.url = privacyPolicyUrl;
                // Element 0 of a fresh stack trace is this statement, so the log carries its own
                // source line number.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("privacy policy - url : %s", privacyPolicyUrl));
                final FirebaseAnalyticsBuilder.Builder analyticsEvent = FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_ps_review_privacy_agreement");
                AnalyticsWrapper.recordEvent(analyticsEvent);
                openWebPageInWebView(getRootView(), "", Boolean.FALSE, privacyPolicyUrl, null, PrivacyPolicyActivityLocal.class);
            });
            activityBinding.licenseAgreementBtn.setOnClickListener(v -> {
                final String eulaUrl = AssetUtil.getEulaUrl(this);
                EulaActivityLocal.url = eulaUrl;
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("eula - url : %s", eulaUrl));
                final FirebaseAnalyticsBuilder.Builder analyticsEvent = FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea3a_ps_review_license_agreement");
                AnalyticsWrapper.recordEvent(analyticsEvent);
                openWebPageInWebView(getRootView(), "", Boolean.TRUE, eulaUrl,
                        null, EulaActivityLocal.class);
            });
            // Both listeners recompute from both checkboxes rather than using isChecked alone.
            // Unchecking either box therefore disables Continue, and it is enabled only when both
            // are ticked.
            activityBinding.privacyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> activityBinding.continueBtn.setEnabled(enableContinueButton()));
            activityBinding.eulaCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> activityBinding.continueBtn.setEnabled(enableContinueButton()));
            activityBinding.continueBtn.setOnClickListener(v -> {
                // Checks both boxes again at click time; if either is clear, an alert whose close
                // button only dismisses it is shown, and nothing is stored.
                if (!activityBinding.privacyCheckbox.isChecked() || !activityBinding.eulaCheckbox.isChecked()) {
                    AlertDialogUtil.showAlert(PrivacyDisclaimerActivityXps.this, getString(R.string.SDE_TERMS_CONDITIONS1), getString(R.string.SDE_PLEASE_AGREE_LICENSE1), getString(R.string.SDE_CLOSE_UC), (dialog, which) -> {
                        dialog.dismiss();
                    });
                } else {
                    SharedPreferenceUtils.setBooleanForceFully(v.getContext(), "xea_eula_status", Boolean.TRUE);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });

        }
    }

    private boolean enableContinueButton() {
        // With no binding there are no checkboxes to read, so Continue stays disabled.
        if (activityBinding == null) {
            return Boolean.FALSE;
        }
        return activityBinding.privacyCheckbox.isChecked() && activityBinding.eulaCheckbox.isChecked();
    }

}
