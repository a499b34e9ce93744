/*
 * Add-printer screen that picks its header text, label visibility and app-bar mode from intent
 * extras: an optional level-of-service model, a workflow code, and a flag marking setup as already
 * finished on the printer. System back and the toolbar home button both end in
 * onBackPressedCallback. When the intent carries "BACK_ACTION", that callback asks the local
 * database for stored printers, opens the printer list or the initial landing screen, and finishes
 * this activity.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;

import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.models.LevelOfServiceModel;

public class LevelOfServiceAddPrinterActivity extends AddPrinterActivity {

    public static final String WORK_FLOW = "WORK_FLOW";
    private static final String TAG = "LEVEL_OF_SERVICE_ADD_PRINTER";
    private LevelOfServiceModel levelOfServiceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableToolbarExpansion(false);
        setVisibilityAndUpdateHeader();
    }

    private void setVisibilityAndUpdateHeader() {
        Intent intent = getIntent();
        // The model is cleared when the extra is absent; the header branch below depends on it.
        if (intent.hasExtra("Level_of_service")) {
            levelOfServiceModel = intent.getParcelableExtra("Level_of_service");
        } else {
            levelOfServiceModel = null;
        }

        // work flow for Level of Service screen
        if (intent.hasExtra(WORK_FLOW)) {
            final String workFlow = intent.getStringExtra(WORK_FLOW);
            if ("B".equals(workFlow) || "C".equals(workFlow)) {
                updateHeader(getString(R.string.SDE_CONNECT_PRINTER_APP));
                setHeaderLabelVisibility(View.VISIBLE);
            }
            else if ("D".equals(workFlow)) {
                setHeaderLabelVisibility(View.GONE);
            /*
             Printer is not listed
            */
            } else if ("X".equals(workFlow)) {
                // The line number comes from the stack trace of a fresh Throwable, so the log
                // points at this call.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Loading Add Printer -> Printer not listed [LOS X]");
                updateHeader(getString(R.string.SDE_CONNECT_PRINTER_APP));
                setHeaderLabelVisibility(View.VISIBLE);
            }
        } else {
            if (levelOfServiceModel != null) {
                // The flag must be present and true; a missing extra falls back to false.
                if (getIntent().hasExtra("complete_setup_in_printer_lui") &&
                        getIntent().getBooleanExtra("complete_setup_in_printer_lui", Boolean.FALSE)) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                            "Loading Add Printer  -> Printer Already selected during Setup Workflow");
                    setAppbarSubTitle(getString(R.string.SDE_CONNECT_EXISTING_PRINTER1));
                    allowExpandableAppbar();
                } else {
                    // The short app name is inserted into the second string by String.format, and
                    // the result is appended to the first string.
                    updateHeader(getString(R.string.SDE_COMPLETE_INITIAL_SETUP) + String.format(getString(R.string.SDE_ONCE_COMPLETE_CONNECT), getString(R.string.app_name_short)));
                    disableExpandableAppbar();
                    setHeaderLabelVisibility(View.VISIBLE);
                }
            } else {
                updateHeader(getString(R.string.SDE_ADD_PRINTER_NETWORK));
                setHeaderLabelVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.SDE_ADD_PRINTER1);
            supportActionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
        }
    }

    @Override
    protected void registerOnBackPressed(boolean enabled, OnBackPressedCallback callback) {
        // The arguments passed in are ignored: back handling is always enabled and always routed
        // to this class's callback.
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    @Override
    public void onBackPressedCallback() {
        // Runs on the UI thread because it may start activities or call the parent's back
        // handling.
        runOnUiThread(() -> {
            if (getIntent().hasExtra("BACK_ACTION")) {
                checkLocalPrinterInDb();
            } else {
                super.onBackPressedCallback();
            }
        });
    }

    private void checkLocalPrinterInDb() {
        AppDatabaseRepository.getInstance(getApplicationContext())
                .getAllLocalDevices(printerList -> {
                    // A null or empty result opens the initial landing screen. In both cases
                    // finish() follows, so this activity does not stay behind the opened screen.
                    if (printerList != null && printerList.size() > 0) {
                        openActivity(getRootView(), PrintersActivity.class);
                    } else {
                        openActivity(getRootView(), InitialLandingScreenPrinterActivity.class);
                    }
                    finish();
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Sends the home button through the dispatcher so it follows the same path as system
            // back. It returns true even when the dispatcher is null.
            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

}
