/*
 * Provides the shared base for the app's screens. onCreate installs base_activity_layout with a
 * collapsing app bar, inflates the subclass layout from getChildLayout into its content frame,
 * pads the root for system bars and registers a disabled back callback. Each lifecycle override
 * records an ActivityState before calling super, and subclasses query it through the isActivity
 * predicates. Outside HomeActivity, creation also asks for consent when a crash left pending logs,
 * calling onCrashLogCheckCompleted afterwards, and refreshes LOS tables after a newer
 * remote-config fetch. Play in-app updates, timed log recording and the What's New / Coming Soon
 * sheets start only when a subclass calls their entry methods, and their state is kept in fields
 * and shared preferences.
 */
package com.cymelia.experience.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.cymelia.experience.R;
import com.cymelia.experience.enums.ActivityState;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.LOSConfigParser;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.WhatsNewParser;
import com.cymelia.experience.interfaces.AppProgressCallbacks;
import com.cymelia.experience.interfaces.OnWhatsNewInterfaceListener;
import com.cymelia.experience.kotlin.whatsnew.WhatsNewAdapter;
import com.cymelia.experience.kotlin.whatsnew.WhatsNewViewModel;
import com.cymelia.experience.manager.LogWorkerManager;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.ExperienceApplication;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.experience.utils.ViewUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.OnGetAllLocalDeviceListener;
import com.cymelia.rateus.RateUs;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Abstract class on which all other activities should extend which to apply base functionality for the children activities. <br>
 * This activity supposed to support
 * <br>
 * 	1.	Apply some of the common UI changes for parent activities.
 * 	2.	Apply some of the common timed based long chores.
 * 	3.	Apply some the common methods that can call from child activities or fragments.
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements AppProgressCallbacks {
    private static final String TAG = "ACTIVITY_BASE_PAGE";
    /**
     * Sentinel returned by the default getChildLayout; inflateChildActivityLayout skips inflation
     * when it sees this value.
     */
    public static final int NO_LAYOUT_IMPLEMENTATION = -999;
    /**
     * Request codes handed to startUpdateFlowForResult; onActivityResult matches either one and
     * routes the result to handleInAppUpdate instead of super.
     */
    private static final int IN_APP_FLEXIBLE_UPDATE_INTENT = 2001;
    private static final int IN_APP_IMMEDIATE_UPDATE_INTENT = 2002;

    /**
     * Created only in initInAppUpdate and null until then, which is why removeInAppUpdateListener
     * and the snackbar action check it before use.
     */
    private AppUpdateManager inAppUpdateManager;
    private InstallStateUpdatedListener inAppInstallUpdateListener;

    /**
     * setAnalyticsScreenView changes this only while it is false, so once it becomes true it stays
     * true for the activity's life.
     */
    protected boolean isScreenViewRecorded;

    /**
     * Request and result codes shared with child screens; handleSupportUrl uses CHAT_WITH_SUPPORT
     * as the request code when it opens the support web view.
     */
    public static final int ADD_PRINTER = 110;
    public static final int QR_CODE = 111;
    public static final int IP_SCAN = 113;
    public static final int SETUP_NEW_PRINTER_SELECTED = 115;
    public static final int RESULT_FAILED = 116;
    public static final int CHAT_WITH_SUPPORT = 117;

    /**
     * Views from base_activity_layout, looked up in initActionbar; they stay null until onCreate
     * reaches that call.
     */
    protected MaterialToolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected ExtendedFloatingActionButton fabButton;
    protected TextView expandedToolBarTitle;

    private File logDirectory;
    /**
     * Last lifecycle step recorded by setActivityState; null until onCreate's first statement, so
     * getActivityState throws if called earlier.
     */
    private ActivityState activityState;

    /**
     * Receives onContinueClicked whenever a sheet is dismissed, and also when
     * checkWhatsNewBottomSheet decides that no sheet should appear.
     */
    public OnWhatsNewInterfaceListener onWhatsNewInterfaceListener;
    /**
     * Non-null only while a sheet built by the show methods exists; the dismiss listeners reset
     * these to null so a later call can build a fresh sheet.
     */
    BottomSheetDialog whatsNewBottomSheet;
    BottomSheetDialog comingSoonBottomSheet;
    /**
     * Set true by each sheet's show listener and false on dismiss; saved across recreation so
     * checkWhatsNewBottomSheet reopens a sheet that was open when the activity was torn down.
     */
    private boolean isWhatsNewVisible;
    private boolean isComingSoonVisible;

    /**
     * Holds only the callback from the latest registerOnBackPressed call.
     */
    OnBackPressedCallback backPressedCallback;

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate.
     */
    private static final String BUNDLE_WHATS_NEW_VISIBLE_STATUS = "whats_new_visible_status";
    private static final String BUNDLE_COMING_SOON_STATUS = "coming_soon_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The state is recorded before super, the same order used by every other lifecycle
        // override here.
        setActivityState(ActivityState.CREATE);
        super.onCreate(savedInstanceState);
        // The argument is the field itself, so this leaves isScreenViewRecorded as it was; a
        // subclass value set before super survives.
        setAnalyticsScreenView(isScreenViewRecorded);
        setTheme(R.style.Theme_XEA);
        // apply common layout changes
        setContentView(R.layout.base_activity_layout);

        // Only bundles written by onSaveInstanceState carry these keys; on a first launch both
        // flags keep their default false.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_WHATS_NEW_VISIBLE_STATUS)) {
            isWhatsNewVisible = savedInstanceState.getBoolean(BUNDLE_WHATS_NEW_VISIBLE_STATUS, false);
        }


        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_COMING_SOON_STATUS)) {
            isComingSoonVisible = savedInstanceState.getBoolean(BUNDLE_COMING_SOON_STATUS, false);
        }




        // The root is android.R.id.content, which exists once setContentView has run just above.
        setEdgeToEdgeDisplaySetup(getRootView());
        // initialize actionbar and its components.
        initActionbar();
        // inflate child activities layout.
        inflateChildActivityLayout();

        actionbarVisibility(View.VISIBLE);

        // HomeActivity skips the crash-log and LOS checks here; every other subclass runs them on
        // each creation, including recreation after a configuration change.
        if (!(this instanceof HomeActivity)) {
            checkForPreviousCrashes();
        }
        // A disabled callback with no listener, so by default back presses fall through to normal
        // handling; subclasses call registerOnBackPressed again to add an enabled one.
        registerOnBackPressed(false, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a sheet that was visible at teardown is reopened when checkWhatsNewBottomSheet
        // runs after recreation.
        outState.putBoolean(BUNDLE_WHATS_NEW_VISIBLE_STATUS, isWhatsNewVisible);
        outState.putBoolean(BUNDLE_COMING_SOON_STATUS, isComingSoonVisible);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs two independent steps. The consent dialog appears only when the activity is not
     * finishing, a crash flag is set and the log preference holds a logging_enabled entry;
     * otherwise onCrashLogCheckCompleted fires at once. When the dialog does show, its buttons
     * call onCrashLogCheckCompleted later. The LOS refresh below runs in both cases.
     */
    private void checkForPreviousCrashes() {
        if (!isFinishing() && LogUtils.isAppCrashedPreviously(this) && isAnyPendingLogFileToSubmit()) {
            this.showDialogForUserConsent();
        } else {
            onCrashLogCheckCompleted();
        }


        // Refresh only when remote config was fetched after the stored stamp; e.g. a fetch at 5000
        // ms against a stored 4000 parses both LOS tables and stores 5000, so later creations skip
        // this until another fetch happens.
        if (ExperienceApplication.getFirebaseRemoteConfig().getInfo().getFetchTimeMillis() > SharedPreferenceUtils.getLong(this, "los_table_last_fetch_time_stamp")) {
            LOSConfigParser losConfigParser = new LOSConfigParser();
            losConfigParser.getDynamicLOS(this, RemoteConfigWrapper.updateLOSConfig());

            LOSConfigParser lexLosConfigParser = new LOSConfigParser();
            // The second parser gets the application context rather than this activity.
            lexLosConfigParser.getDynamicLOS(AppData.getInstance().getApplication(), RemoteConfigWrapper.updateLexLOSConfig());

            SharedPreferenceUtils.setLong(AppData.getInstance().getApplication(), "los_table_last_fetch_time_stamp", ExperienceApplication.getFirebaseRemoteConfig().getInfo().getFetchTimeMillis());
        }
    }

    /**
     * Hook for subclasses, called once the crash-log check ends, either directly or from a consent
     * dialog button. Empty by default.
     */
    public void onCrashLogCheckCompleted() {

    }

    /**
     * Subclasses return a layout resource to place inside content_frame; the default sentinel
     * means the base layout is used alone.
     */
    protected int getChildLayout() {
        return NO_LAYOUT_IMPLEMENTATION;
    }

    /**
     * Initiates the actionbar and sets the respective actionbar as actionbar for this page.
     * Also by default this actionbar set to not expandable, you can make it expandable explicitly.
     */
    protected void initActionbar() {

        // These lookups need base_activity_layout, so setContentView must have run before this
        // method.
        toolbar = findViewById(R.id.toolbar);

        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);

        fabButton = findViewById(R.id.fab);

        expandedToolBarTitle = findViewById(R.id.txt_sub_title);

        appBarLayout = findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);

        // Runs after setSupportActionBar so that getSupportActionBar returns this toolbar.
        setActionbar();

        // Every screen starts with a single-height, collapsed app bar.
        this.enableToolbarExpansion(false);

    }

    /**
     * make the actionbar expandable if enabled.
     *
     * @param allow true to expand the actionbar to double height, false to collapse it
     */
    public void enableToolbarExpansion( boolean allow) {
        // Returns early when called before initActionbar or on a layout without app_bar.
        if (appBarLayout == null)
            return;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                appBarLayout.getLayoutParams();
        if (allow) {
            // Height is derived from the toolbar's layout height; e.g. a 56 px toolbar gives a 112
            // px app bar when allowed and 56 px otherwise. This relies on the toolbar having a
            // fixed pixel height.
            params.height = toolbar.getLayoutParams().height * 2;
        } else {
            params.height = toolbar.getLayoutParams().height;
        }

        appBarLayout.setLayoutParams(params);
        appBarLayout.setExpanded(allow);
        // Sliding follows the expansion flag here; allowExpandableAppbar turns it back off right
        // afterwards.
        enableToolbarSliding(allow);


        // The title text style switches to match the expanded or collapsed height.
        if (toolbar != null)
            toolbar.setTitleTextAppearance(this, allow ? R.style.ToolBarTextStyleExpanded : R.style.ToolBarTextStyleCollapsed);

    }

    /**
     * Controls whether CollapsingToolbarLayout draws its own title; collapsingToolbarLayout must
     * already have been found by initActionbar.
     */
    protected void enableToolbarSliding(boolean allow) {
        collapsingToolbarLayout.setTitleEnabled(allow);
    }

    /**
     * Null or empty messages leave the previous subtitle text in place.
     */
    public void setAppbarSubTitle(String message) {
        if (!TextUtils.isEmpty(message))
            expandedToolBarTitle.setText(message);
    }

    /**
     * Uses the field found in initActionbar and always sets the text, even null, unlike
     * showExtendedFloatingButton.
     */
    public void enableFabMenu(int visibility, String text) {
        fabButton.setVisibility(visibility);
        fabButton.setText(text);
    }

    /**
     * do the needed actions to enable the actionbar expansion.
     */
    public void allowExpandableAppbar() {

        // Order matters: enableToolbarExpansion(true) turns sliding on, and the next call switches
        // the collapsing layout's own title back off, leaving a tall app bar with the toolbar's
        // title.
        enableToolbarExpansion(true);

        enableToolbarSliding(false);

    }

    /**
     * This will close the toolbar which is already expanded.
     */
    protected void disableExpandableAppbar() {

        enableToolbarExpansion(false);


    }

    /**
     * set actionbar to the activity and display title and about enabling home as up enabled.
     */
    protected void setActionbar() {
        // The up arrow shown here is handled in onOptionsItemSelected under android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
        }
    }

    /**
     * Inflate the respective child activity layout inside the outer content frame.
     * Override the method getChildLayout() to implement the respective layout.
     */
    protected void inflateChildActivityLayout() {

        // The child layout is attached to content_frame, so subclasses can find its views with
        // findViewById once super.onCreate returns.
        if (getChildLayout() != NO_LAYOUT_IMPLEMENTATION) {
            getLayoutInflater().inflate(getChildLayout(),
                    findViewById(R.id.content_frame),
                    true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow goes through the back dispatcher so registered OnBackPressedCallbacks
        // handle it the same way as a system back press.
        if (item.getItemId() == android.R.id.home) {

            // Failures while hiding the keyboard are only printed, so the back navigation still
            // happens.
            try {
                UiUtils.hideOnScreenKeyboard(this, getRootView());
            } catch (Exception e) {
                e.printStackTrace();
            }
            getOnBackPressedDispatcher().onBackPressed();

        }
        // super still runs for every item, including home after the back dispatch.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the app progress bar.
     */
    @Override
    public void onAppProgressStart() {
        // Posted to the UI thread so AppProgressCallbacks can be called from background work;
        // nothing happens while the activity is finishing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                View progress = findViewById(R.id.app_progress_bar);
                // Layouts without app_progress_bar are ignored.
                if (progress != null)
                    progress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the app progress bar.
     */
    @Override
    public void onAppProgressStop() {
        // Unlike the start method this hides the bar even while finishing; INVISIBLE keeps the
        // bar's space in the layout.
        runOnUiThread(() -> {
            View progress = findViewById(R.id.app_progress_bar);
            if (progress != null)
                progress.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * The framework content frame; it receives the inset padding and hosts the update snackbar.
     */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }


    /**
     * The open methods all delegate to ActivityUtils with this activity as the context, passing
     * the view and arguments unchanged.
     */
    public void openActivity(View rootView, Class<?> classToOpen) {
        ActivityUtils.openActivity(this, rootView, classToOpen);
    }


    public void openActivityWithRaiseUpAndDownAnimation(View view, Intent intent) {
        ActivityUtils.openActivityWithRaiseUpAndDownAnimation(this, view, intent);
    }

    public void openActivityWithRaiseUpAndDownAnimationReceiveResult(View view, Intent intent, int requestcode) {
        ActivityUtils.openActivityWithRaiseUpAndDownAnimationReceiveResult(this, view, intent,requestcode);
    }

    public void openActivity(View rootView, Intent intent) {
        ActivityUtils.openActivity(this, rootView, intent);
    }

    public void openActivityForResult(View rootView, Class<?> classToOpen, int requestCode) {
        ActivityUtils.openActivityForResult(this, rootView, classToOpen, requestCode);
    }

    public void openActivityForResult(View rootView, Intent intent, int requestCode) {
        ActivityUtils.openActivityForResult(this, rootView, intent, requestCode);
    }

    /**
     * Returns whatever Boolean ActivityUtils reports for the attempt.
     */
    public Boolean openWebPageInExternalBrowser(View rootView, String url) {
        return ActivityUtils.openWebPageInExternalBrowser(this, rootView, url);
    }

    public void openWebPageInWebViewForResult(View rootView, String titleBar,
                                              boolean isSupportEngage, String sysObjectId, String fileName, Class<?> cls, int resultCode) {
        ActivityUtils.openWebPageInWebViewForResult(this, rootView, titleBar, isSupportEngage, sysObjectId, fileName, cls, resultCode);
    }


    public void openWebPageInWebView(View rootView, String titleBar,
                                     boolean isSupportEngage, String url, String fileName, Class<?> cls) {
        ActivityUtils.openWebPageInWebView(this, rootView, titleBar, isSupportEngage, url, fileName, cls);
    }

    /**
     * Builds a RateUs prompt from localized strings and the first support email from remote
     * config; getSupportEmail must return at least one entry or the [0] index throws.
     */
    public void showFeedbackDialog(RateUs.OnContactUsSelectedListener listener, boolean shouldForceShowDialog, RateUs.RateUsAnalytics analytics) {
        RateUs rateUs = new RateUs(this);
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"General Settings Parser is created from: " + TAG);
        String emailId = RemoteConfigWrapper.getGeneralConfig().getSupportEmail()[0];
        rateUs.checkForFeedback(listener, shouldForceShowDialog, analytics, ViewUtils.getFeedbackTitle(BaseActivity.this), getString(R.string.SDE_ARE_ENJOYING_EXPERIENCE), getString(R.string.SDE_DO_NOT_ASK), getString(R.string.SDE_YES_UC),
                getString(R.string.SDE_NO_UC), getString(R.string.SDE_TELL_US_WHAT), ViewUtils.getContactUsMessage(BaseActivity.this), getString(R.string.SDE_CONTACT_US_UC), getString(R.string.SDE_NO_THANKS),
                emailId);
    }

    /**
     * Single-button alert whose OK only dismisses the dialog.
     */
    public void showError(String title, String message) {
        AlertDialogUtil.showAlert(this, title, message, getString(R.string.SDE_OK), (dialog, which) -> {
            dialog.dismiss();
        });
    }

    /**
     * Records a contact_us_screen analytics event first, then returns whatever
     * RateUs.showUserSuggestions returns, which callers must allow to be null.
     */
    public @Nullable
    AlertDialog showContactUsDialog(RateUs.OnContactUsSelectedListener listener) {
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("contact_us_screen"));
        LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"General Settings Parser is created from: " + TAG);
        String emailId = RemoteConfigWrapper.getGeneralConfig().getSupportEmail()[0];
        RateUs rateUs = new RateUs(this);
        return rateUs.showUserSuggestions(this,
                getString(R.string.SDE_TELL_US_WHAT),
                ViewUtils.getContactUsMessage(BaseActivity.this),
                getString(R.string.SDE_CONTACT_US_UC),
                getString(R.string.SDE_NO_THANKS),
                emailId,
                listener);
    }

    /**
     * Looks the button up again instead of using fabButton and returns quietly when the layout
     * lacks it; a null text changes only the visibility.
     */
    protected void showExtendedFloatingButton(int visibility, String btnText) {
        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        if (fab == null)
            return;
        fab.setVisibility(visibility);
        if (btnText == null) {
            return;
        }
        fab.setText(btnText);
    }

    /**
     * Does nothing before initActionbar has found app_bar.
     */
    public void actionbarVisibility(int visibility) {
        if (appBarLayout != null)
            appBarLayout.setVisibility(visibility);
    }

    /**
     * Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment back stack; the
     * pop is queued, not immediate.
     */
    public void clearFragmentBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * Queries Play asynchronously and needs inAppUpdateManager from initInAppUpdate. Only a
     * success listener is attached, so a failed query produces no log and no callback.
     */
    private void checkUpdateAvailable() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Check for In-App update");
        // Checks that the platform will allow the specified type of update.
        inAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Branches are tried in order: when flexible is allowed it wins and starts only if
            // shouldShowInAppUpdateDialog agrees; if that gate says no, the immediate branch is
            // not tried. Immediate starts without any gate, and an already downloaded update goes
            // straight to the install snackbar.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Flexible update available");
                // For a flexible update, use AppUpdateType.FLEXIBLE
                if (ActivityUtils.shouldShowInAppUpdateDialog(BaseActivity.this)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update- Start Flexible update");
                    startFlexibleUpdate(appUpdateInfo);
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update- Start Immediate update");
                // For an immediate update, use AppUpdateType.IMMEDIATE
                startImmediateUpdate(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update- Update is already downloaded");
                inAppUpdateDownloadCompleted();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update- No action");
            }
        });
    }

    /**
     * The result returns to onActivityResult with the flexible request code. The shown time is
     * stored under lastUpdateDialogShownTime only when the launch did not throw.
     */
    private void startFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            inAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), IN_APP_FLEXIBLE_UPDATE_INTENT);
            SharedPreferenceUtils.setLong(this, "lastUpdateDialogShownTime", Calendar.getInstance().getTimeInMillis());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the flexible launch but with the immediate type and request code.
     */
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            inAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), IN_APP_IMMEDIATE_UPDATE_INTENT);
            SharedPreferenceUtils.setLong(this, "lastUpdateDialogShownTime", Calendar.getInstance().getTimeInMillis());
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel and success are only logged; any other code shows a failure toast and queries Play
     * again, which can start the flow once more.
     */
    private void handleInAppUpdate(int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update Cancelled by User");
        } else if (resultCode == Activity.RESULT_OK) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update Success");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update Failed");
            Toast.makeText(getApplicationContext(), getString(R.string.SDE_PCTUPDATE_FAILED, getString(R.string.app_name)), Toast.LENGTH_LONG).show();
            checkUpdateAvailable();
        }
    }

    /**
     * Entry point for subclasses. The install listener is registered before the query so flexible
     * download states are seen. onStop and the INSTALLED state remove it, so calling this again
     * after onStop creates a new manager and registers the listener again.
     */
    public void initInAppUpdate() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update initialized");
        // Creates instance of the manager.
        inAppUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Listener for flexible update
        inAppInstallUpdateListener = installState -> {
            // A finished flexible download shows the install snackbar; other states are only
            // logged.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update Downloaded");
                inAppUpdateDownloadCompleted();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"In-App update Installed");
                removeInAppUpdateListener();
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        };
        inAppUpdateManager.registerListener(inAppInstallUpdateListener);
        checkUpdateAvailable();
    }

    /**
     * The indefinite snackbar stays until the user acts; its action asks Play to install the
     * downloaded flexible update.
     */
    private void inAppUpdateDownloadCompleted() {
        Snackbar.make(getRootView(),
                getString(R.string.SDE_PCTNEW_VERSION_DOWNLOADED, getString(R.string.app_name)),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.SDE_INSTALL_NOW_2, view -> {
                    if (inAppUpdateManager != null) {
                        inAppUpdateManager.completeUpdate();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(getRootView().getContext(), R.color.button_install_now_bg))
                .show();
    }

    /**
     * Does nothing before initInAppUpdate has created the manager.
     */
    private void removeInAppUpdateListener() {
        if (inAppUpdateManager != null) {
            inAppUpdateManager.unregisterListener(inAppInstallUpdateListener);
        }
    }

    @Override
    protected void onStop() {
        // The listener is removed after super on every stop, so a download finishing while stopped
        // shows no snackbar; the DOWNLOADED branch of checkUpdateAvailable shows it on a later
        // query.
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
        // Update results are consumed here; every other request code reaches super and, from
        // there, subclass handling.
        if (requestCode == IN_APP_FLEXIBLE_UPDATE_INTENT || requestCode == IN_APP_IMMEDIATE_UPDATE_INTENT) {
            handleInAppUpdate(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the landing screen with identify_feedback_count set, then finishes this activity so
     * back does not return to it.
     */
    @SuppressLint("StringFormatInvalid")
    protected void navigateToInitialLandingPage() {
        Intent intent = new Intent(this, InitialLandingScreenPrinterActivity.class);
        intent.putExtra("identify_feedback_count", Boolean.TRUE);
        startActivity(intent);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "navigating to initial landing page");
        finish();
    }

    /**
     * Only a false field is overwritten, so true can never be turned back into false through this
     * method.
     */
    protected void setAnalyticsScreenView(boolean isAlreadyRecorded) {
        if(isScreenViewRecorded == Boolean.FALSE) {
            isScreenViewRecorded = isAlreadyRecorded;
        }
    }

    /**
     * @param activityState set the activity state in activity life cycle methods.
     * {@link BaseActivity#onCreate}
     * {@link BaseActivity#onResume}
     * {@link BaseActivity#onDestroy()}
     * {@link BaseActivity#onPause()}
     * {@link BaseActivity#onStart()}
     * {@link BaseActivity#onStop()}
     */
    private void setActivityState(ActivityState activityState) {
        // Every lifecycle override calls this, so the field always holds the most recent step.
        this.activityState = activityState;
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Activity-State-->" + getActivityState());
    }

    /**
     * @return apply condition to know the activity state is resume or not.
     */
    public boolean isActivityResumed() {
        // Each predicate compares only the last recorded state; e.g. after onPause then onStop,
        // isActivityPaused is false and isActivityStop is true.
        return activityState == ActivityState.RESUMED;
    }

    /**
     * @return apply condition to know the activity state is pause or not.
     */
    public boolean isActivityPaused() {
        return activityState == ActivityState.PAUSED;
    }

    /**
     * @return apply condition to know the activity state is create or not.
     */
    public boolean isActivityCreate() {
        return activityState == ActivityState.CREATE;
    }

    /**
     * @return apply condition to know the activity state is start or not.
     */
    public boolean isActivityStart() {
        return activityState == ActivityState.START;
    }

    /**
     * @return apply condition to know the activity state is stop or not.
     */
    public boolean isActivityStop() {
        return activityState == ActivityState.STOPPED;
    }

    /**
     * @return apply condition to know the activity state is destroy or not.
     */
    public boolean isActivityDestroy() {
        return activityState == ActivityState.DESTROY;
    }

    /**
     * Returns the ActivityState's own string; throws when no state has been recorded yet.
     */
    public String getActivityState() {
        return activityState.getActivityState();
    }

    /**
     * Skipped when destroyed or finishing, the same cases in which getLogsSharedPreference returns
     * null. Marks logging enabled with its start time, flags setup logging when asked, creates the
     * log directory, and for totalMinutes above zero schedules one LogWorkerManager run after that
     * delay; e.g. 30 enqueues work tagged TAG_BACKGROUND_LOG to run about 30 minutes later with
     * the directory path as input. Zero or negative schedules nothing.
     */
    protected void startRecordingLog(long loggingEnabledTime, int totalMinutes, boolean isLoggingCalledfromSetup) {
        if (!this.isDestroyed() && !isFinishing()) {
            getLogsSharedPreference()
                    .edit()
                    .putBoolean(getString(R.string.logging_enabled), true)
                    .putLong(getString(R.string.logging_enabled_time), loggingEnabledTime)
                    .apply();
            if(isLoggingCalledfromSetup) {
                getLogsSharedPreference()
                        .edit()
                        .putBoolean(getString(R.string.logging_enabled_for_setup), Boolean.TRUE)
                        .apply();
            }
            // Must run before the work request reads logDirectory.getAbsolutePath.
            createLogsDirectory();
            if (totalMinutes > 0) {
                OneTimeWorkRequest logWorkRequest = new OneTimeWorkRequest.Builder(LogWorkerManager.class)
                        .setInputData(LogUtils.getInputDataForWorkManager(this, logDirectory.getAbsolutePath()))
                        .setInitialDelay(totalMinutes, TimeUnit.MINUTES)
                        .addTag("TAG_BACKGROUND_LOG")
                        .build();
                WorkManager.getInstance(this).enqueue(logWorkRequest);
            }
            // The in-memory log is cleared last, after the preferences and any scheduled work are
            // in place.
            LogUtils.clearLog();
        }
    }

    /**
     * Returns null while destroyed or finishing, so callers outside startRecordingLog need their
     * own check.
     */
    protected SharedPreferences getLogsSharedPreference() {
        if (!this.isDestroyed() && !isFinishing()) {
            return LogUtils.getLogsSharedPreference(this);
        }
        return null;
    }

    protected void createLogsDirectory() {
        logDirectory = LogUtils.createLogsDirectory(this);
    }

    /**
     * Results arrive through the given listener rather than as a return value.
     */
    public void checkNonSetupPrintersForLogging(OnGetAllLocalDeviceListener callback) {
        AppDatabaseRepository.getInstance(this).getAllNonSetupPrinters(callback);
    }

    /**
     * Pending means the log preference exists, contains the logging_enabled key written by
     * startRecordingLog and the activity has an intent; only the key's presence counts, not its
     * value.
     */
    public boolean isAnyPendingLogFileToSubmit() {
        boolean isPendingToSubmit = (LogUtils.getLogsSharedPreference(this) != null
                && LogUtils.getLogsSharedPreference(this).contains(getString(R.string.logging_enabled))
                && getIntent() != null);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), isPendingToSubmit ? "Pending files there submit" : "No pending files to submit");
        return isPendingToSubmit;
    }

    /**
     * Both buttons stop recording, write the log and then call onCrashLogCheckCompleted; only OK
     * also opens LogListActivity with log_navigated_from set to AutoCapture.
     */
    public void showDialogForUserConsent() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Showing dalog for user consent to share log.");
        AlertDialogUtil.showAlert(this,
                getString(R.string.SDE_PRINTER_SETUP_REPORTING),
                getString(R.string.two_sentence, getString(R.string.SDE_PROBLEM_OCCURRED_DURING),getString(R.string.SDE_DO_WANT_REPORT)),
                getString(R.string.SDE_OK),
                (builder, i) -> {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"User agreed to share log");
                    LogUtils.stopRecordingAndWriteLog(this, true, null);
                    Intent intent = new Intent(BaseActivity.this, LogListActivity.class);
                    intent.putExtra("log_navigated_from", "AutoCapture");
                    openActivity(getRootView(), intent);
                    builder.dismiss();
                    onCrashLogCheckCompleted();
                },
                getString(R.string.SDE_NO_THANKS),
                (builder, i) -> {

                    // Record analytics event for user cancel crash log popup.
                    AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3b_support_logs_cancel"));
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"User disagreed to share log");
                    builder.dismiss();
                    LogUtils.stopRecordingAndWriteLog(this, true, null);
                    onCrashLogCheckCompleted();
                });
        // The crash flag is cleared as soon as the dialog is requested, so the prompt is not
        // repeated on the next creation even if the user never answers it.
        LogUtils.setAppCrashed(this, false);
    }

    /**
     * Without a network only the no-connection dialog shows. Otherwise builds the support URL into
     * the static SupportEngageWebViewActivity.url, records analytics and opens the web view for
     * result with CHAT_WITH_SUPPORT.
     */
    public void handleSupportUrl() {

        WifiUtil wifiUtil = WifiUtil.getInstance();

        if (wifiUtil.isNetworkAvailable()) {

            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"General Settings Parser is created from: " + TAG);
            String serviceUrl = RemoteConfigWrapper.getGeneralConfig().getISolveEndpoint();

            // An empty endpoint leaves SupportEngageWebViewActivity.url as it was, and that value
            // is then logged. Query parameters are appended straight after serviceUrl, so the
            // endpoint must already end with its separator; country and language are URL-encoded
            // and the other five placeholders get empty strings.
            if (!TextUtils.isEmpty(serviceUrl)) {
                SupportEngageWebViewActivity.url = String.format("%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag=",
                        serviceUrl, ViewUtils.urlEncode(SupportEngageWebViewActivity.getCountryCodeForSupportEngageURL()), ViewUtils.urlEncode(SupportEngageWebViewActivity.getLanguageCodeForSupportEngageURL()), "", "", "", "", "");
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("support engage - url : %s", SupportEngageWebViewActivity.url));

            // Analytics failures are caught and logged so the support page still opens.
            try {
                // Record an analytics event for support engage screen
                AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setComment("Open from side navigation")
                        .setItemName("xea1a_support_engage_screen"));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on analytics event for EVENT_SUPPORT_CENTER");
            }

            // The web view receives the root host derived from serviceUrl, not the full URL built
            // above.
            openWebPageInWebViewForResult(getRootView(),
                    getString(R.string.SDE_SUBTITLE_LABEL),
                    Boolean.TRUE,
                    ActivityUtils.getSupportEngageRootHost(serviceUrl),
                    null,
                    SupportEngageWebViewActivity.class, BaseActivity.CHAT_WITH_SUPPORT);
        } else
            AlertDialogUtil.showNoNetworkConnectionDialog(this);
    }

    /**
     * Runs on the UI thread, and a null printer launches nothing. accessToken is added only when
     * non-null, and results return through the caller's launcher.
     */
    public void startSedonaAuthHelperActivity(LocalDeviceEntity selectedPrinter, String screenType, ActivityResultLauncher<Intent> launcher, String accessToken, boolean isSendBackResultToCaller) {
        this.runOnUiThread(() -> {
            if (selectedPrinter != null) {
                Intent intent = new Intent(this, SedonaAuthHelperActivity.class);
                intent.putExtra("LOCAL_DEVICE", selectedPrinter);
                if (accessToken != null) {
                    intent.putExtra("accessToken", accessToken);
                }
                intent.putExtra("is_send_back_result_to_caller", isSendBackResultToCaller);
                intent.putExtra("screenType", screenType);
                launcher.launch(intent);
            }
        });
    }

    /**
     * Each path ends either in a sheet, whose dismiss later calls onContinueClicked, or in an
     * immediate onContinueClicked. The config lookups receive the stored versions.
     */
    protected void checkWhatsNewBottomSheet() {
        WhatsNewParser whatsNewBottomSheet = RemoteConfigWrapper.getWhatsNewConfig(SharedPreferenceUtils.getInt(BaseActivity.this, "xea_whats_new_version"));
        WhatsNewParser commingSoonBottomSheet = RemoteConfigWrapper.getComingSoonConfig(SharedPreferenceUtils.getInt(BaseActivity.this, "xea_coming_soon_version"));
        // What's New shows when its config exists and it was visible before recreation, the stored
        // accepted-app-version value is below 1630006, or the config version is newer than the
        // stored one. showWhatsNewBottomSheet stores this same constant, so the middle test turns
        // false after the first recorded showing.
        if (whatsNewBottomSheet != null &&
                (isWhatsNewVisible ||
                        1630006 > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_whats_new_accepted_for_this_current_app_version") ||
                        whatsNewBottomSheet.getVersion() > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_whats_new_version"))) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside whats new bottom sheet");
            showWhatsNewBottomSheet();
        } else if (whatsNewBottomSheet == null && commingSoonBottomSheet != null && (isComingSoonVisible || commingSoonBottomSheet.getVersion() > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_coming_soon_version"))) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Show coming soon sheet");
            showComingSoonSheet();
        } else if (commingSoonBottomSheet != null && (isComingSoonVisible || commingSoonBottomSheet.getVersion() > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_coming_soon_version"))) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside coming block");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(SharedPreferenceUtils.getLong(BaseActivity.this, "xea_whats_new_accepted_time"));
            // toIntExact throws when the delay is outside int range.
            calendar.add(Calendar.MINUTE,Math.toIntExact(commingSoonBottomSheet.getTrigger().getDelay()));
            if(Calendar.getInstance().getTime().compareTo(calendar.getTime()) > 0){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Coming soon bottom sheet is shown to user on device");
                showComingSoonSheet();
            }
            else {
                if (onWhatsNewInterfaceListener != null) {
                    onWhatsNewInterfaceListener.onContinueClicked();
                }
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Coming soon bottom sheet is not shown.");
            }
        } else {
            if (onWhatsNewInterfaceListener != null) {
                onWhatsNewInterfaceListener.onContinueClicked();
            }
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Bottom sheet is not shown");
        }
    }

    /**
     * Does nothing while a sheet already exists, so repeated calls cannot stack dialogs. Heading,
     * subheading and items are read with getValue right after loading, so only values already set
     * by loadWhatsNewItems appear.
     */
    protected void showWhatsNewBottomSheet() {

        if (whatsNewBottomSheet == null) {
            whatsNewBottomSheet = new BottomSheetDialog(this);
            int versionCode = SharedPreferenceUtils.getInt(this, "xea_whats_new_version");

            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.whats_new_bottom_sheet, findViewById(R.id.what_new_sheet));
            WhatsNewViewModel viewModel = new ViewModelProvider(this).get(WhatsNewViewModel.class);
            viewModel.loadWhatsNewItems(versionCode);
            RecyclerView modalRecyclerView = view.findViewById(R.id.whatsNewItems);
            MaterialButton materialButton = view.findViewById(R.id.continue_whats_new);
            TextView heading = view.findViewById(R.id.heading);
            TextView appName = view.findViewById(R.id.app_name);

            heading.setText(viewModel.getHeading().getValue());
            appName.setText(viewModel.getSubHeading().getValue());

            // Dismissing here also runs the dismiss listener, which signals continue.
            materialButton.setOnClickListener(v -> {
                if (whatsNewBottomSheet != null && whatsNewBottomSheet.isShowing()) {
                    whatsNewBottomSheet.dismiss();
                    whatsNewBottomSheet = null;
                }
            });

            // Button, swipe and outside tap all end here: the flag clears, continue is signalled
            // and the field is nulled so a later call builds a new sheet.
            whatsNewBottomSheet.setOnDismissListener(dialog -> {
                isWhatsNewVisible = false;
                if (onWhatsNewInterfaceListener != null) {
                    onWhatsNewInterfaceListener.onContinueClicked();
                }
                whatsNewBottomSheet = null;
            });

            whatsNewBottomSheet.setOnShowListener(dialog -> {
                isWhatsNewVisible = true;
            });

            modalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            WhatsNewAdapter whatsNewAdapter = new WhatsNewAdapter(viewModel.getItemList().getValue());
            modalRecyclerView.setAdapter(whatsNewAdapter);
            whatsNewBottomSheet.setContentView(view);


            BottomSheetBehavior behavior = whatsNewBottomSheet.getBehavior();
            // Opens fully expanded so the whole list is visible without dragging.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            whatsNewBottomSheet.show();

            // Acceptance is recorded only when the config version is newer than the stored one:
            // the version, the constant tested in checkWhatsNewBottomSheet and the current time
            // used as the Coming Soon delay base. A sheet reopened after recreation with unchanged
            // config stores nothing.
            WhatsNewParser whatsNewParser = RemoteConfigWrapper.getWhatsNewConfig(versionCode);
            if (whatsNewParser != null && whatsNewParser.getVersion() > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_whats_new_version")) {
                SharedPreferenceUtils.setInt(BaseActivity.this, "xea_whats_new_version", whatsNewParser.getVersion());
                SharedPreferenceUtils.setInt(BaseActivity.this, "xea_whats_new_accepted_for_this_current_app_version", 1630006);
                SharedPreferenceUtils.setLong(BaseActivity.this, "xea_whats_new_accepted_time", Calendar.getInstance().getTimeInMillis());
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "After- saved what's new flag into shared preference");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No update on the What's New");
            }
        }
    }

    /**
     * Mirrors showWhatsNewBottomSheet with the coming-soon version, items and flags. It reuses the
     * same layout and the same activity-scoped view model instance, so loadComingSoonItems
     * replaces whatever headings that model held.
     */
    protected void showComingSoonSheet() {

        if (comingSoonBottomSheet == null) {

            comingSoonBottomSheet = new BottomSheetDialog(this);

            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.whats_new_bottom_sheet, findViewById(R.id.what_new_sheet));

            int versionCode = SharedPreferenceUtils.getInt(this, "xea_coming_soon_version");
            WhatsNewViewModel viewModel = new ViewModelProvider(this).get(WhatsNewViewModel.class);
            viewModel.loadComingSoonItems(versionCode);
            RecyclerView modalRecyclerView = view.findViewById(R.id.whatsNewItems);
            MaterialButton materialButton = view.findViewById(R.id.continue_whats_new);
            TextView heading = view.findViewById(R.id.heading);
            TextView appName = view.findViewById(R.id.app_name);

            heading.setText(viewModel.getHeading().getValue());
            appName.setText(viewModel.getSubHeading().getValue());

            materialButton.setOnClickListener(v -> {
                if (comingSoonBottomSheet != null && comingSoonBottomSheet.isShowing()) {
                    comingSoonBottomSheet.dismiss();
                    comingSoonBottomSheet = null;
                }
            });

            comingSoonBottomSheet.setOnDismissListener(dialog -> {
                isComingSoonVisible = false;
                if (onWhatsNewInterfaceListener != null) {
                    onWhatsNewInterfaceListener.onContinueClicked();
                }
                comingSoonBottomSheet = null;
            });

            comingSoonBottomSheet.setOnShowListener(dialog -> {
                isComingSoonVisible = true;
            });

            modalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            WhatsNewAdapter whatsNewAdapter = new WhatsNewAdapter(viewModel.getItemList().getValue());
            modalRecyclerView.setAdapter(whatsNewAdapter);
            comingSoonBottomSheet.setContentView(view);


            BottomSheetBehavior behavior = comingSoonBottomSheet.getBehavior();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            comingSoonBottomSheet.show();

            WhatsNewParser whatsNewParser = RemoteConfigWrapper.getComingSoonConfig(versionCode);
            // Stores the newer version and an expiry of now plus the validity in minutes; e.g.
            // validity 1440 at 09:00 stores 09:00 on the next day.
            if (whatsNewParser != null && whatsNewParser.getVersion() > SharedPreferenceUtils.getInt(BaseActivity.this, "xea_coming_soon_version")) {
                SharedPreferenceUtils.setInt(BaseActivity.this, "xea_coming_soon_version", whatsNewParser.getVersion());
                Calendar calendar = Calendar.getInstance();
                // expiry is the validity period in minutes from now
                calendar.add(Calendar.MINUTE, Math.toIntExact(whatsNewParser.getTrigger().getValidity()));
                SharedPreferenceUtils.setLong(BaseActivity.this, "xea_coming_soon_expiry_time", calendar.getTimeInMillis());
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "After- saved coming soon flag into shared preference");
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No update on the coming soon");
            }
        }
    }

    /**
     * Each call adds another callback bound to this lifecycle; the dispatcher uses the most
     * recently added enabled one, and earlier callbacks stay registered. An enabled callback with
     * a null listener swallows back presses.
     */
    protected void registerOnBackPressed(boolean isEnabled, com.cymelia.experience.interfaces.OnBackPressedCallback listener) {
        backPressedCallback = new OnBackPressedCallback(isEnabled) {
            @Override
            public void handleOnBackPressed() {
                if(listener != null) {
                    listener.onBackPressedCalled();
                }
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Pads the content root by the system bar and display cutout insets, paints the padded area
     * with colorPrimaryDark and returns CONSUMED so child views receive no insets; e.g. a 24 px
     * status bar and a 48 px navigation bar give top padding 24 and bottom padding 48.
     */
    private void setEdgeToEdgeDisplaySetup(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                Insets systemWindow = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                view.setPadding(systemWindow.left, systemWindow.top, systemWindow.right, systemWindow.bottom);
                view.setBackgroundColor((ContextCompat.getColor(BaseActivity.this, R.color.colorPrimaryDark)));
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }
}
