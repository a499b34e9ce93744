/*
 * Shows the welcome landing screen for adding a printer, with two cards that lead either into
 * setting up a new printer or into connecting to an existing one. The LocalDeviceEntity received
 * under "Level_of_service" is forwarded to whichever screen a card opens. The activity also
 * listens to the rating popup and the contact-us choice: its callbacks record analytics events or
 * open the log list. Once the base class reports that its crash-log check is done, intent flags
 * decide whether the feedback dialog and/or a setup-in-progress attention error appear.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.ActivtyManageAddPrinterBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.rateus.RateUs;

public class InitialLandingScreenPrinterActivity extends NavBaseActivity
        implements RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener {

    /**
     * Tag for every LogUtils call in this activity; each call also passes
     * getStackTrace()[0].getLineNumber(), which is the line of the logging statement itself.
     */
    public static final String TAG = "InitialLandingScreen";
    /**
     * Bound in initViews and stays null if root_view has no data binding, so setHeaderVisibility
     * must only run after a successful initViews.
     */
    protected ActivtyManageAddPrinterBinding activityBinding;
    /**
     * Filled by initData and null when the launching intent has no "Level_of_service" extra; both
     * card handlers forward it as it is, under different extra keys.
     */
    private LocalDeviceEntity localDeviceEntity;

    @Override
    protected int getChildLayout() {
        // Layout whose root_view view initViews binds to activityBinding.
        return R.layout.activty_manage_add_printer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "InitialLandingScreenPrinterActivity-OnCreate Called");
        // initViews runs before initData, but this order is harmless: the click lambdas read
        // localDeviceEntity only when tapped, and by then initData has set it.
        initViews();
        initData();
        initInAppUpdate();
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // An empty action bar title leaves the welcome text in titleAppName as the only
            // heading.
            actionBar.setTitle("");
        }
    }

    /**
     * Initialize the data
     */
    private void initData() {
        if (getIntent() != null) {
            // getParcelableExtra returns null when the key is absent, so a missing extra leaves
            // localDeviceEntity null.
            localDeviceEntity = getIntent().getParcelableExtra("Level_of_service");
        }
    }

    /**
     * Set the header visibility.
     *
     * @param visibility -> visibility of the header
     */
    protected void setHeaderVisibility(int visibility) {
        activityBinding.titleAppName.setVisibility(visibility);
        activityBinding.titleTv.setVisibility(visibility);
    }

    /**
     * This view Initialisation
     */
    protected void initViews() {
        activityBinding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (activityBinding == null) {
            return;
        }
        // Inserts the full app name into the welcome format string.
        activityBinding.titleAppName.setText(getString(R.string.SDE_WELCOME_TO_PCT, getString(R.string.app_name_full)));
        activityBinding.cardUnbox.setOnClickListener(v -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "User tapped on unbox card");
            Intent intent = new Intent(this, SetUpPrinterActivityNew.class);
            // The setup screen is opened for a result with request code 115 through the base
            // class; CLEAR_TOP closes any activities above an existing SetUpPrinterActivityNew in
            // the task instead of stacking a second copy.
            intent.putExtra("setup_screen_type", 9);
            intent.putExtra("Level_of_service", localDeviceEntity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openActivityForResult(getRootView(), intent, 115);
        });

        activityBinding.cardConnectToExistingPrinter.setOnClickListener(v -> {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "User tapped on Existing printer");
            Intent intent = new Intent(this, AddPrinterActivity.class);
            intent.putExtra("key_launch_mode", 105);
            // The existing-printer flow receives the same entity under "LOCAL_DEVICE" rather than
            // "Level_of_service", plus launch mode 105 and flow type 501.
            intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
            intent.putExtra("flow_type", 501);
            // NEW_TASK together with CLEAR_TOP starts AddPrinterActivity with plain startActivity,
            // so no result comes back here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        checkWhatsNewBottomSheet();
        super.onResume();
        // Runs on every resume, after the base onResume, so the printers section is hidden each
        // time this screen returns to the foreground.
        setPrintersVisibility(Boolean.FALSE);
    }

    /**
     * The two flags are read independently and both default to false, so a single call can show
     * the feedback dialog, the attention error, both, or nothing; with no extras at all, nothing
     * is shown.
     */
    private void checkForFeedBack() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("identify_feedback_count", Boolean.FALSE)) {
                showFeedbackDialog(this, Boolean.TRUE, this);
            }
            if (bundle.getBoolean("setup_in_progress_alert", Boolean.FALSE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Printer is in Setup Mode and showing \"Attention\" dialog");
                showError(getString(R.string.SDE_ATTENTION),
                        getString(R.string.two_sentence_new_line, getString(R.string.SDE_MOBILE_PHONE_LOGIN), getString(R.string.SDE_ONCE_CONFIGURED_USERS, getString(R.string.app_name))));
            }
        }
    }

    @Override
    public void onCrashLogCheckCompleted() {
        super.onCrashLogCheckCompleted();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Check for pending crash item is completed.");
        // The feedback and attention prompts are deferred until the crash-log check has finished,
        // not shown directly from onCreate.
        checkForFeedBack();
    }

    /**
     * Record the screen view when the popup is shown.
     */
    @Override
    public void popupShown() {
        // Rating popup callbacks: this one records a screen view, and the ones below record one
        // named event per user choice.
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("feedback_screen")
                .setScreenClass(this.getClass().getSimpleName()));
    }

    /**
     * Record the event when the user rated.
     */
    @Override
    public void userRated() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3a_app_rating_action_yes"));
    }

    /**
     * Record the event when the user cancelled the popup.
     */
    @Override
    public void userCancelled() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3b_app_rating_action_no"));
    }

    /**
     * Record the event when the contact us screen is shown.
     */
    @Override
    public void onContactUsShown() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("contact_us_screen"));
    }

    /**
     * Record the event when the user chooses not to be asked for feedback again.
     */
    @Override
    public void onDoNotAskAgainFeedbackClicked() {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea3b_app_rating_action_dont_ask_again"));
    }

    /**
     * Analytics record
     *
     * @param isInitialScreenFragment -> the screen view is recorded only when this is false
     */
    @Override
    protected void setAnalyticsScreenView(boolean isInitialScreenFragment) {
        // With false, super is called with true and then the welcome_landing_screen view is
        // recorded; with true, nothing happens at all.
        if (isInitialScreenFragment == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("welcome_landing_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    @Override
    public void onContactSelected() {
        // "Contact us" opens the log list and tags the navigation source as ContactUs.
        Intent intent = new Intent(this, LogListActivity.class);
        intent.putExtra("log_navigated_from", "ContactUs");
        openActivity(getRootView(), intent);
    }
}
