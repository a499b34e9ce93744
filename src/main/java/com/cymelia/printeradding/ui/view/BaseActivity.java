/*
 * Base screen that the app's activities extend. onCreate applies the theme chosen by the subclass,
 * sets the shared base layout, pads the content for system bars, wires up the toolbar, then
 * inflates the subclass layout into the content frame. Every lifecycle callback records the
 * current stage in activityState and logs it. In-app updates start only when a subclass calls
 * initInAppUpdate: that creates the Play update manager, registers the install listener and
 * queries availability, results return through onActivityResult, and onStop unregisters the
 * listener. Log recording stores its status in preferences and can schedule a delayed WorkManager
 * job.
 */
package com.cymelia.printeradding.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.enums.ActivityState;
import com.cymelia.printeradding.interfaces.AppProgressCallbacks;
import com.cymelia.printeradding.manager.LogWorkerManager;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.UiUtils;
import com.cymelia.printeradding.utils.ActivityUtils;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;
import com.cymelia.printeradding.utils.XpsApplication;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Implements AppProgressCallbacks so any caller, on any thread, can show or hide the shared
 * progress bar in the base layout.
 */
public abstract class BaseActivity extends AppCompatActivity implements AppProgressCallbacks {
    /**
     * Sentinel returned by the default getChildLayout; inflateChildActivityLayout skips inflation
     * when it sees it, so a subclass without its own layout shows only the base layout.
     */
    public static final int NO_LAYOUT_IMPLEMENTATION = -999;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected ExtendedFloatingActionButton fabButton;
    public static final int QR_CODE = 111;
    public static final int RESULT_FAILED = 116;
    /**
     * Only ever goes from false to true, through setAnalyticsScreenView.
     */
    protected boolean isScreenViewRecorded;
    /**
     * Null until the first setActivityState call at the start of onCreate.
     */
    private ActivityState activityState;

    /**
     * Text view to display title for expanded appbar.
     */
    protected TextView expandedToolBarTitle;
    protected MaterialToolbar toolbar;
    private static final String TAG = "ACTIVITY_BASE_PAGE";
    /**
     * Both null until initInAppUpdate runs; removeInAppUpdateListener checks the manager for null
     * because onStop calls it in every case.
     */
    private InstallStateUpdatedListener inAppInstallUpdateListener;
    private AppUpdateManager inAppUpdateManager;
    /**
     * Request codes that onActivityResult intercepts for the update flows; subclass request codes
     * must use other values or their results are swallowed.
     */
    private static final int IN_APP_FLEXIBLE_UPDATE_INTENT = 2001;
    private static final int IN_APP_IMMEDIATE_UPDATE_INTENT = 2002;
    /**
     * Set by createLogsDirectory; startRecordingLog reads its path when building the work request.
     */
    private File logDirectory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityState(ActivityState.CREATE);
        super.onCreate(savedInstanceState);

        //Initializing Application level elements
        XpsApplication.getInstance(getApplicationContext());
        //Screen view recording
        setAnalyticsScreenView(isScreenViewRecorded);
        // Applied before setContentView so the views inflated from the base layout and the child
        // layout pick up the subclass theme.
        setTheme(getAppTheme());
        setContentView(R.layout.base_activity_layout);
        // android.R.id.content exists only after setContentView, so the insets listener has to be
        // attached here and not earlier.
        setEdgeToEdgeDisplaySetup(getRootView());
        // Must run before actionbarVisibility below, which does nothing while appBarLayout is
        // still null.
        initActionbar();// Setting up Action bar
        // inflate the child view to the base activity
        inflateChildActivityLayout();

        // Runs after the child layout is inflated, so a subclass that wants the app bar hidden has
        // to call actionbarVisibility after super.onCreate.
        actionbarVisibility(View.VISIBLE);
    }

    protected void initActionbar() {
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        fabButton = findViewById(R.id.fab);
        expandedToolBarTitle = findViewById(R.id.txt_sub_title);
        appBarLayout = findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        setActionbar();
        // Every screen starts with a collapsed, single-height app bar; allowExpandableAppbar opts
        // in later.
        enableToolbarExpansion(false);
    }

    /**
     * Override this method to update the appTheme.
     *
     * @return Theme resource ID.
     */
    public int getAppTheme() {
        return R.style.Theme_XEA;
    }

    /*Enable or Disable Toolbar exapnsion*/
    public void enableToolbarExpansion(boolean isEnable) {
        // Returns silently when the base layout has no app_bar view.
        if (appBarLayout == null) {
            return;
        }
        // The cast assumes the app bar sits directly inside a CoordinatorLayout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (isEnable) {
            // The expanded height is twice the toolbar's height; a 56 px toolbar gives a 112 px
            // app bar.
            layoutParams.height = toolbar.getLayoutParams().height * 2;
        } else {
            layoutParams.height = toolbar.getLayoutParams().height;
        }
        appBarLayout.setLayoutParams(layoutParams);
        appBarLayout.setExpanded(isEnable);
        // Turning expansion on also turns on the collapsing-layout title; turning it off removes
        // it again.
        enableToolbarSliding(isEnable);
        if (toolbar != null) {
            toolbar.setTitleTextAppearance(this, isEnable ? R.style.ToolBarTextStyleExpanded : R.style.ToolBarTextStyleCollapsed);
        }
    }

    protected void enableToolbarSliding(boolean isEnable) {
        // When enabled, the CollapsingToolbarLayout draws and animates the title itself instead of
        // the toolbar.
        collapsingToolbarLayout.setTitleEnabled(isEnable);
    }

    /**
     * Method to update the ToolBar SubTitle
     *
     * @param subHeaderTitle Text to be displayed.
     */
    public void setAppbarSubTitle(String subHeaderTitle) {
        // A null or empty subtitle leaves the text already shown in place.
        if (!TextUtils.isEmpty(subHeaderTitle)) {
            expandedToolBarTitle.setText(subHeaderTitle);
        }
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE; the label is set whatever the
     * visibility.
     */
    public void enableFabMenu(int visibility, String btnMsg) {
        fabButton.setVisibility(visibility);
        fabButton.setText(btnMsg);
    }


    /**
     * Method to allow the expandable appbar.
     */
    public void allowExpandableAppbar() {
        enableToolbarExpansion(true);
        // Must follow the expansion call, because enableToolbarExpansion(true) switches the
        // collapsing title on; this keeps the title on the toolbar while the app bar is tall.
        enableToolbarSliding(false);

    }


    /**
     * Method to disable the expandable appbar.
     */
    protected void disableExpandableAppbar() {
        // Same as enableToolbarExpansion(false), which also disables the collapsing title.
        enableToolbarExpansion(false);
    }

    protected void setActionbar() {
        ActionBar actionbar = getSupportActionBar();
        if (null != actionbar) {
            //Enabling the back navigation in base page action bar
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * To inflate views
     */
    protected void inflateChildActivityLayout() {
        int layoutId = getChildLayout();
        if (layoutId != NO_LAYOUT_IMPLEMENTATION) {
            // attachToRoot is true, so the child views go straight into content_frame and no
            // separate view is returned.
            getLayoutInflater().inflate(layoutId, findViewById(R.id.content_frame), true);
        }
    }

    /**
     * Override this method to update the inflated layout Resource ID
     *
     * @return Resource ID for the child layout.
     */
    protected int getChildLayout() {
        return NO_LAYOUT_IMPLEMENTATION;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before going back; any exception from that is printed and ignored
        // so back navigation still happens, and super still receives the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            try {
                UiUtils.hideOnScreenKeyboard(this, getRootView());
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAppProgressStart() {
        // Posted to the UI thread so background work can call it; nothing is shown once the
        // activity is finishing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                View progressBar = findViewById(R.id.app_progress_bar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAppProgressStop() {
        runOnUiThread(() -> {
            // INVISIBLE keeps the progress bar's space in the layout, and unlike the start call
            // this runs even while the activity is finishing.
            View progressBar = findViewById(R.id.app_progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Method to get the root view of current screen.
     *
     * @return View
     */
    public View getRootView() {
        // android.R.id.content is the framework container that holds the base layout, so this view
        // is also the one padded for insets.
        return findViewById(android.R.id.content);
    }

    /**
     * Method to open activity based on the target page class name and mode.
     *
     * @param currentView View of the Screen.
     * @param targetPage  Target Page.
     */
    public void openActivity(View currentView, Class<?> targetPage) {
        ActivityUtils.openActivity(this, currentView, targetPage);
    }

    /**
     * Method to open activity based on the intent
     *
     * @param currentView View of the Screen.
     * @param intent      Target Page Intent.
     */
    public void openActivity(View currentView, Intent intent) {
        ActivityUtils.openActivity(this, currentView, intent);
    }

    public void openActivityForResult(View currentView, Class<?> targetPage, int reqId) {
        ActivityUtils.openActivityForResult(this, currentView, targetPage, reqId);
    }

    public void openActivityForResult(View currentView, Intent targetPage, int reqId) {
        ActivityUtils.openActivityForResult(this, currentView, targetPage, reqId);
    }

    public void openWebPageInWebViewForResult(View currentView, String listenerUrl, boolean isLinkTobeValidated, String consentLink, String headerLabel, Class<?> targetPage, int reqId) {
        ActivityUtils.openWebPageInWebViewForResult(this, currentView, listenerUrl, isLinkTobeValidated, consentLink, headerLabel, targetPage, reqId);
    }

    public void openWebPageInWebView(View currentView, String listenerUrl, boolean isLinkTobeValidated, String consentLink, String headerLabel, Class<?> targetPage) {
        ActivityUtils.openWebPageInWebView(this, currentView, listenerUrl, isLinkTobeValidated, consentLink, headerLabel, targetPage);
    }

    /**
     * Method to set visibility of action bar
     *
     * @param visibility View.VISIBLE/ View.GONE
     */
    public void actionbarVisibility(int visibility) {
        if (appBarLayout != null) {
            appBarLayout.setVisibility(visibility);
        }
    }

    /**
     * Method to clear all fragment back stack.
     */
    public void clearFragmentBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Method to check whether In-App update is available
     */
    private void checkUpdateAvailable() {
        // Frame 0 of a fresh Throwable is the current method, so each log entry carries the line
        // it was written from.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Check for In-App update");
        // The query is asynchronous; the branches below run only when Play returns the update
        // info.
        inAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Check the AppUpdate Availability
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Flexible update available");
                if (ActivityUtils.shouldShowInAppUpdateDialog(this)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update- Start Flexible update");
                    startFlexibleUpdate(info);
                }
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update- Start Immediate update");
                startImmediateUpdate(info);
            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update- Update is already downloaded");
                inAppUpdateDownloadCompleted();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update- No action");
            }

        });

    }

    /**
     * Method to start Flexible In-App update
     */
    private void startFlexibleUpdate(AppUpdateInfo info) {
        try {
            // The request code sends the result back through onActivityResult; the timestamp is
            // written only when the flow starts without SendIntentException.
            inAppUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, BaseActivity.this, IN_APP_FLEXIBLE_UPDATE_INTENT);
            SharedPreferenceUtils.setLong(BaseActivity.this, "lastUpdateDialogShownTime", Calendar.getInstance().getTimeInMillis());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to start Immediate In-App update
     */
    private void startImmediateUpdate(AppUpdateInfo info) {
        try {
            inAppUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, BaseActivity.this, IN_APP_IMMEDIATE_UPDATE_INTENT);
            SharedPreferenceUtils.setLong(BaseActivity.this, "lastUpdateDialogShownTime", Calendar.getInstance().getTimeInMillis());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to handle in-App update
     */
    private void handleInAppUpdate(int resultCode) {
        // RESULT_CANCELED means the user dismissed the flow and RESULT_OK means it was accepted;
        // any other code counts as a failure.
        if (resultCode == Activity.RESULT_CANCELED) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update Cancelled by User");
        } else if (resultCode == Activity.RESULT_OK) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update Success");

        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update Failed");
            Toast.makeText(getApplicationContext(), getString(R.string.SDE_PCTUPDATE_FAILED, getString(R.string.app_name)), Toast.LENGTH_LONG).show();
            // Checking again can start a new update flow straight after the failure toast.
            checkUpdateAvailable();
        }

    }


    /**
     * Method to initiate In-App Update Listener and check for In-App update
     */
    public void initInAppUpdate() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update initialized");
        inAppUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // DOWNLOADED prompts for install, INSTALLED unregisters the listener, and every other
        // status is only logged.
        inAppInstallUpdateListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update Downloaded");
                inAppUpdateDownloadCompleted();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "In-App update Installed");
                removeInAppUpdateListener();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        };

        // Registered before the check, so progress from a flexible download started by that check
        // reaches the listener.
        inAppUpdateManager.registerListener(inAppInstallUpdateListener);
        checkUpdateAvailable();
    }

    /**
     * Method to handle actions event after In-App update downloaded
     */
    private void inAppUpdateDownloadCompleted() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts; completeUpdate makes
        // Play install the downloaded update and restart the app.
        Snackbar.make(getRootView(), getString(R.string.SDE_PCTNEW_VERSION_DOWNLOADED, getString(R.string.app_name)), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.SDE_INSTALL_NOW_2, v -> {
                    if (inAppUpdateManager != null) {
                        inAppUpdateManager.completeUpdate();
                    }
                }).setActionTextColor(ContextCompat.getColor(getRootView().getContext(), R.color.button_install_now_bg)).show();
    }

    /**
     * Method to remove In-App update Listener
     */
    private void removeInAppUpdateListener() {
        // Once this runs in onStop, download events are no longer delivered until initInAppUpdate
        // registers a listener again.
        if (inAppUpdateManager != null) {
            inAppUpdateManager.unregisterListener(inAppInstallUpdateListener);
        }
    }


    @Override
    protected void onStop() {
        setActivityState(ActivityState.STOPPED);
        super.onStop();
        removeInAppUpdateListener();
    }

    @Override
    protected void onResume() {
        setActivityState(ActivityState.RESUMED);
        super.onResume();
    }

    @Override
    protected void onPause() {
        setActivityState(ActivityState.PAUSED);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        setActivityState(ActivityState.DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        setActivityState(ActivityState.START);
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Update results are consumed here and never passed to super, so a subclass overriding
        // onActivityResult must call super for them to be handled.
        if (requestCode == IN_APP_FLEXIBLE_UPDATE_INTENT || requestCode == IN_APP_IMMEDIATE_UPDATE_INTENT) {
            handleInAppUpdate(resultCode);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        // Once true, later calls cannot reset it; onCreate passes the field's own value, so that
        // call leaves it unchanged.
        if (this.isScreenViewRecorded == false) { // to prevent multiple updates
            this.isScreenViewRecorded = isScreenViewRecorded;
        }
    }

    /**
     * Each lifecycle override calls this before its super call, so the logged stage leads the
     * framework work.
     */
    private void setActivityState(ActivityState state) {
        activityState = state;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity-State-->" + getActivityState());
    }

    public String getActivityState() {
        // Throws if called before onCreate, while activityState is still null.
        return activityState.getActivityState();
    }

    /**
     * delayInMinutes of zero or less stores the status but schedules no background job;
     * isLoggingForSetup adds a second flag next to the enabled flag and stop time.
     */
    protected void startRecordingLog(final long timeToStopLogging, final int delayInMinutes, final boolean isLoggingForSetup) {

        // getLogsSharedPreference returns null once the activity is finishing or destroyed, so
        // this same check keeps the edit() calls below from dereferencing null.
        if (!isDestroyed() && !isFinishing()) {
            // store the logging status in preference
            getLogsSharedPreference()
                    .edit()
                    .putBoolean(getString(R.string.logging_enabled), true)
                    .putLong(getString(R.string.logging_enabled_time), timeToStopLogging)
                    .apply();

            if (isLoggingForSetup) {
                // store the logging status in preference
                getLogsSharedPreference()
                        .edit()
                        .putBoolean(getString(R.string.logging_enabled_for_setup), true).apply();
            }
            // create directory only when logging needs to be enabled
            createLogsDirectory();
            // schedule the background log task after the delay
            if (delayInMinutes > 0) {
                // create log work request
                OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(LogWorkerManager.class)
                        .setInputData(LogUtils.getInputDataForWorkManager(BaseActivity.this, logDirectory.getAbsolutePath()))
                        .setInitialDelay(delayInMinutes, TimeUnit.MINUTES)
                        .addTag("TAG_BACKGROUND_LOG").build();

                // start log work request
                WorkManager.getInstance(BaseActivity.this).enqueue(oneTimeWorkRequest);
            }
            // clear the logs recorded if
            // any
            // while reenabling the logging
            LogUtils.clearLog();

        }
    }

    @Nullable
    protected SharedPreferences getLogsSharedPreference() {
        // Returns null while finishing or destroyed, so callers must check the result before
        // editing.
        if (!isDestroyed() && !isFinishing()) {
            return LogUtils.getLogsSharedPreference(BaseActivity.this);
        }
        // else return null
        return null;
    }

    protected void createLogsDirectory() {
        // Replaces the stored directory on every call; startRecordingLog relies on it being set
        // before it builds the work request.
        logDirectory = LogUtils.createLogsDirectory(BaseActivity.this);
    }

    private void setEdgeToEdgeDisplaySetup(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView,(view,windowInsets)->{
            // Covers both system bars and display cutouts; a 24 px status bar, for example, gives
            // 24 px of top padding, and that strip shows the colorPrimaryDark background.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            view.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.colorPrimaryDark));
            // Returning CONSUMED stops the insets here, so views inside the content never receive
            // them and must not pad themselves for system bars.
            return WindowInsetsCompat.CONSUMED;
        });
    }

}
