/*
 * Hosts either the log list fragment or the send-logs fragment in content_frame, chosen on first
 * creation from the "log_navigated_from" intent extra. That value is kept across recreation in the
 * saved-state Bundle and exposed through getLogNavigatedFrom. A back press with back-stack entries
 * pops the stack and shows a fresh log list; with none, it finishes the activity.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.ui.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogListActivity extends BaseActivity {

    private static final String TAG = "LogActivity";
    /**
     * Falls back to the log list value when the intent carries no extra.
     */
    private String logNavigatedFrom = LogNavigatedFrom.SUPPORT_LOGS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are added only on first creation, since the FragmentManager restores them
        // after recreation; only the navigation value needs restoring.
        if (savedInstanceState == null) {
            extractData();
            addInitialFragment();
        } else
            logNavigatedFrom = savedInstanceState.getString("log_navigated_from");
    }

    private void startLogListFragment() {
        RecordLogsFragment logListFragment = new RecordLogsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, logListFragment)
                .commit();
    }

    public void extractData() {
        // A missing intent or extra keeps the default value.
        if (getIntent() == null || !getIntent().hasExtra("log_navigated_from")) {
            return;
        }
        logNavigatedFrom = getIntent().getStringExtra("log_navigated_from");

    }

    public String getLogNavigatedFrom() {
        return logNavigatedFrom;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("log_navigated_from", logNavigatedFrom);
    }

    /**
     * Add fragment based on from where it is called.
     */
    private void addInitialFragment() {
        // Contact-us and setup-capture entries open the send-logs fragment; any other value opens
        // the log list.
        switch (this.logNavigatedFrom) {
            case LogNavigatedFrom.CONTACT_US:
            case LogNavigatedFrom.SETUP_SUPPORT_LOGS:
                startSendLogsFragment();
                break;
            case LogNavigatedFrom.SUPPORT_LOGS:
            default:
                startLogListFragment();
                break;

        }

    }

    private void startSendLogsFragment() {
        SendLogFragment sendLogFragment = new SendLogFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, sendLogFragment)
                .commit();
    }

    @Override
    protected void registerOnBackPressed(boolean enabled, OnBackPressedCallback callback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            try {
                // The replace transactions here are not added to the back stack, so any entries
                // come from transactions made elsewhere. After popping, a new log list replaces
                // the content, and the static help-dialog flag shared with RecordLogsFragment is
                // reset.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                    disableExpandableAppbar();
                    startLogListFragment();
                    RecordLogsFragment.showSupportHelpDialog = Boolean.FALSE;
                } else {
                    finish();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "IllegalStateException: " + e.getMessage());
            }
        });
    }

    /**
     * Source-retained marker whose string constants are the values expected in the
     * "log_navigated_from" extra; nothing checks them at run time.
     */
    @StringDef
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogNavigatedFrom {
        String SUPPORT_LOGS = "SupportLog";
        String SETUP_SUPPORT_LOGS = "AutoCapture";
        String CONTACT_US = "ContactUs";
    }

}
