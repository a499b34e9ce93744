/*
 * Keeps the user on a consent screen until both the privacy and licence checkboxes are ticked,
 * then saves acceptance in shared preferences and routes onward. fetchInitialDetails reads the
 * launch extras from onCreate and again from onNewIntent, and stores them in fields that the
 * continue handler reads later. launchScenario chooses between the NFC add-printer path, the
 * QR-address path and the default path. On the default path, localDeviceEntity and the two QR
 * flags decide which screen navigateToNextScreen opens. Two buttons open the privacy and licence
 * pages after storing each URL in a static field of the page activity, and every onward route
 * finishes this activity.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivityPrivacyDisclaimerBinding;
import com.cymelia.experience.enums.LaunchScenario;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.kotlin.loginprofile.view.NfcTapAddPrinterActivity;
import com.cymelia.experience.ui.datamodel.NFCParsedDetailsModel;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.AssetUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

/**
 * - Page to guide users to open EULA and privacy Policy and also
 *   checkbox to let user enable and continue the process.
 */
public class PrivacyDisclaimerActivity extends BaseActivity {

    private static final String TAG = "PRIVACY_DISCLAIMER";
    /**
     * Stays null unless both LAUNCH_TYPE and NFC_PARSED_DATA_MODEL extras are present; it is
     * compared against LaunchScenario names, so null falls through to the default path.
     */
    private String launchScenario = null;
    private boolean isQrCodeAppDownloadPayload;
    /**
     * Filled from the LOCAL_DEVICE extra. When it is non-null, the default path opens the setup
     * screen instead of the landing screen, and the QR-address path passes it on as the device.
     */
    private LocalDeviceEntity localDeviceEntity;
    private boolean isExternalAppDownloadQRPayload;
    private NFCParsedDetailsModel nfcParsedDetailsModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners read the fields only when clicked, so wiring them before the extras are
        // read still lets them see the extra values.
        initViews();
        fetchInitialDetails(getIntent());
    }

    /**
     * A field is overwritten only when its extra is present, so a later intent without that extra
     * keeps the earlier value; the launch type and the NFC model are read only as a pair.
     */
    private void fetchInitialDetails(Intent intent) {
        if (intent != null && intent.hasExtra("LOCAL_DEVICE")) {
            localDeviceEntity = intent.getExtras().getParcelable("LOCAL_DEVICE");
        }
        if (intent != null && intent.hasExtra("setup_worfflow_through_download_qr_code")) {
            isQrCodeAppDownloadPayload =  intent.getBooleanExtra("setup_worfflow_through_download_qr_code", false);
        }
        if (intent != null && intent.hasExtra("external_qr_code_scanned_work_flow")) {
            isExternalAppDownloadQRPayload =  intent.getBooleanExtra("external_qr_code_scanned_work_flow", false);
        }
        if (intent != null && intent.hasExtra("LAUNCH_TYPE") && intent.hasExtra("NFC_PARSED_DATA_MODEL")) {
            launchScenario = intent.getStringExtra("LAUNCH_TYPE");
            nfcParsedDetailsModel = intent.getParcelableExtra("NFC_PARSED_DATA_MODEL");
        }
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     *
     * @param baseClassLogicRan true for first time  i.e. to be not ran again, false default.
     */
    @Override
    protected void setAnalyticsScreenView(boolean baseClassLogicRan) {
        // Runs the base logic with true and records this screen's view only when called with
        // false; a call with true does nothing here.
        if (baseClassLogicRan == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("user_consent_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_privacy_disclaimer;
    }

    private ActivityPrivacyDisclaimerBinding activityBinding;

    private void initViews() {
        toolbar.setTitleCentered(true);
        // If binding yields null, no listeners are set and the buttons and checkboxes do nothing.
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityBinding == null) {
            return;
        }

        activityBinding.privacyPolicyBtn.setOnClickListener(v -> {
            String url = AssetUtil.getPrivacyPolicyUrl(this);
            // The URL goes to the page activity through its static field rather than the intent,
            // so it must be set before openWebPageInWebView launches that activity.
            PrivacyPolicyActivityLocal.url = url;
            // Frame 0 of a fresh Throwable is this lambda, so the log carries the current source
            // line number.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("privacy policy - url : %s", url));
            openWebPageInWebView(getRootView(), "", false, url, null, PrivacyPolicyActivityLocal.class);
        });

        activityBinding.licenseAgreementBtn.setOnClickListener(v -> {
            String url = AssetUtil.getEulaUrl(this);
            EulaActivityLocal.url = url;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("eula - url : %s", url));
            openWebPageInWebView(getRootView(), "", true, url, null, EulaActivityLocal.class);
        });

        // Each checkbox recomputes the state from both boxes, so the button is enabled only while
        // both are ticked.
        activityBinding.privacyCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> activityBinding.continueBtn.setEnabled(enableContinueButton()));
        activityBinding.eulaCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> activityBinding.continueBtn.setEnabled(enableContinueButton()));
        activityBinding.continueBtn.setOnClickListener(v -> {
            // Checks both boxes again on click; if either is unticked, a dialog asks the user to
            // agree and nothing is saved.
            if ((activityBinding.privacyCheckbox.isChecked()) && (activityBinding.eulaCheckbox.isChecked())) {
                // Acceptance is saved before any routing, so it stays recorded even when the NFC
                // branch falls back.
                SharedPreferenceUtils.setBoolean(v.getContext(), "xea_eula_status", true);
                if (LaunchScenario.NFC_TAG_LAUNCHER.name().equals(launchScenario)) {
                    SharedPreferenceUtils.setBoolean(this, "nfc_disabled_don_t_remind_me_tutorial_screen", true);
                    // Every step down to the IP address must be non-null. Only the IP is copied
                    // into a new local entity, which hides the field of the same name.
                    if(nfcParsedDetailsModel != null && nfcParsedDetailsModel.getNfcNetworkIdentityModel() != null
                            && nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress() != null) {
                        LocalDeviceEntity localDeviceEntity = new LocalDeviceEntity();
                        localDeviceEntity.setIpAddress(nfcParsedDetailsModel.getNfcNetworkIdentityModel().getIpAddress());
                        startScreenEntity(NfcTapAddPrinterActivity.class, localDeviceEntity);
                    } else {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "NFC Parsed values are null");
                        AlertDialogUtil.showAlert(this, getString(R.string.SDE_UNABLE_READ_PRINTER1), getString(R.string.SDE_OK),
                                ((dialog, which) -> {
                                    dialog.dismiss();
                                    // Switching to the normal scenario before falling back changes
                                    // the value that later launches would forward.
                                    // navigateToNextScreen then chooses by the localDeviceEntity
                                    // field, not by the NFC data.
                                    launchScenario = LaunchScenario.NORMAL_LAUNCHER.name();
                                    navigateToNextScreen(v);
                                }
                        ));
                    }
                } else if (LaunchScenario.QR_CODE_ADDRESS_LAUNCHER.name().equals(launchScenario)) {
                    // Passes the device from the LOCAL_DEVICE extra, and launchScenario still
                    // holds the QR value, which startScreenEntity forwards as LAUNCH_TYPE.
                    startScreenEntity(NfcTapAddPrinterActivity.class, localDeviceEntity);
                } else {
                    navigateToNextScreen(v);
                }
            } else {
                AlertDialogUtil.showAlert(this, getString(R.string.SDE_TERMS_CONDITIONS1), getString(R.string.SDE_PLEASE_AGREE_LICENSE1), getString(R.string.SDE_CLOSE_UC), ((dialog, which) -> dialog.dismiss()));
            }
        });
    }

    /**
     * With a device known, an external QR flow opens setup screen type 6 and any other flow opens
     * type 17. Without a device, the landing screen opens and this activity finishes.
     */
    private void navigateToNextScreen(View v) {
        if (localDeviceEntity != null) {
            if(isExternalAppDownloadQRPayload) {
                navigateToInitialScreen(v, 6);
            } else {
                navigateToInitialScreen(v, 17);
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "navigate to Watch Helpful video screen");
        } else {
            startScreen(v, InitialLandingScreenPrinterActivity.class, true);
        }
    }

    /**
     * A null binding counts as not enabled.
     */
    private boolean enableContinueButton() {
        if (activityBinding == null) {
            return false;
        }
        return ((activityBinding.privacyCheckbox.isChecked()) && (activityBinding.eulaCheckbox.isChecked()));
    }

    /**
     * Forwards the device and both QR flags so the setup screen receives the same context; the
     * QR-code-flow and fax extras are always false here.
     */
    private void navigateToInitialScreen(View v, int screen_type) {
        Intent intent = new Intent(this, SetUpPrinterActivityNew.class);
        intent.putExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", false);
        intent.putExtra("is_fax_capable", false);
        intent.putExtra("setup_screen_type", screen_type);
        intent.putExtra("selected_printer_mode_from_drop_down", localDeviceEntity);
        intent.putExtra("setup_worfflow_through_download_qr_code", isQrCodeAppDownloadPayload);
        intent.putExtra("external_qr_code_scanned_work_flow", isExternalAppDownloadQRPayload);

        openActivity(v, intent);
        finish();
    }

    private void startScreen(View v, Class<?> cls, boolean isNeedFinish) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("identify_feedback_count", true);
        intent.putExtra("check_for_pending_log", true);

        openActivity(v, intent);

        if (isNeedFinish) {
            finish();
        }
    }

    /**
     * Unlike the other launchers, it calls startActivity directly instead of openActivity. device
     * must be non-null because its name is read.
     */
    public void startScreenEntity(Class<?> screen, LocalDeviceEntity device) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("LOCAL_DEVICE", device);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("LAUNCH_TYPE", launchScenario);
        intent.putExtra("identify_feedback_count", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent updates the routing fields in place without rebuilding the views.
        fetchInitialDetails(intent);
    }
}
