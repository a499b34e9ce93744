/*
 * Hosts PrinterNotificationFragment for one printer, passing the device details from the launching
 * intent to it as arguments and showing the device name as the title. Pull-to-refresh asks the
 * fragment to reload its alerts, and the fragment calls hideRefreshViewProgress when its progress
 * stops. Both the back action and the home button finish the activity with RESULT_OK and, when the
 * fragment is present, its current alert count as an extra.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.OnBackPressedCallback;

/**
 * A simple {@link BaseActivity} subclass that handles the Alerts
 * associated with printer device.
 */
public class PrinterNotificationActivity extends BaseActivity {

    private static final String TAG = "PRINTER_ALERTS_PAGE";

    private FragmentManager fragmentManager;
    /**
     * Copied from intent extras in onCreate; each is null when its extra is missing.
     */
    private String deviceName, deviceSerialNumber, printerIPAddress, shortName, sysObjectId;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getChildLayout() {
        return R.layout.activity_printer_alerts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceName = getIntent().getStringExtra("DEVICE_NAME");
        deviceSerialNumber = getIntent().getStringExtra("DEVICE_SERIAL_NUMBER");
        printerIPAddress = getIntent().getStringExtra("PRINTER_IP_ADDRESS");
        shortName = getIntent().getStringExtra("DEVICE_SHORT_NAME");
        sysObjectId = getIntent().getStringExtra("SYS_OBJECT_ID");
        fragmentManager = getSupportFragmentManager();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_container);

        // deviceName is read above because setActionbar uses it as the title.
        addInitialFragment();
        setActionbar();

        swipeRefreshLayout.setEnabled(Boolean.TRUE);
        // A swipe reloads alerts in the fragment currently in root_layout; the spinner is cleared
        // later through hideRefreshViewProgress.
        swipeRefreshLayout.setOnRefreshListener(this::updateData);
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(deviceName);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed through the back dispatcher, so it follows the same back
        // handling as the system back key.
        if (item.getItemId() == android.R.id.home) {
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
            return Boolean.FALSE;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void registerOnBackPressed(boolean isTrue, OnBackPressedCallback callback) {
        // Ignores both arguments and always registers onBackPressedCallback as enabled.
        super.registerOnBackPressed(Boolean.TRUE, this::onBackPressedCallback);
    }

    /**
     * Returns the alert count only when root_layout holds a PrinterNotificationFragment; otherwise
     * the result intent carries no extra but is still RESULT_OK.
     */
    void onBackPressedCallback() {
        Intent intent = new Intent();
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_layout);
        if (fragment != null && fragment instanceof PrinterNotificationFragment) {
            int alertNotificationCount = ((PrinterNotificationFragment) fragment).getCurrentNotificationCount();
            intent.putExtra("alert_notification_available_intent", alertNotificationCount);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (isScreenViewRecorded == Boolean.FALSE) {
            /*Set the flag to true */
            super.setAnalyticsScreenView(Boolean.TRUE);

            /*Set screen view event for analytics*/
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("printer_notification_screen").setScreenClass(getClass().getSimpleName()));
        }
    }

    /**
     * Passes on the intent extras under the same keys, plus KEY_EMPTY_ENABLED set to true, so the
     * fragment shows its empty-state group when no alerts are listed.
     */
    private void addInitialFragment() {
        PrinterNotificationFragment printerAlertFragment = new PrinterNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_NAME", deviceName);
        bundle.putString("DEVICE_SERIAL_NUMBER", deviceSerialNumber);
        bundle.putString("PRINTER_IP_ADDRESS", printerIPAddress);
        bundle.putString("DEVICE_SHORT_NAME", shortName);
        bundle.putString("SYS_OBJECT_ID", sysObjectId);
        bundle.putBoolean(PrinterNotificationFragment.KEY_EMPTY_ENABLED, Boolean.TRUE);
        // add bundle to notification
        printerAlertFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.root_layout, printerAlertFragment).commit();
    }

    /**
     * To hide the swipe view Loading progress.
     */
    public void hideRefreshViewProgress() {
        // Only clears the spinner if one is showing, so calls from progress stops that were not
        // triggered by a swipe do nothing.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(Boolean.FALSE);
        }
    }

    private void updateData() {
        // Refresh is forwarded only when root_layout holds a PrinterNotificationFragment.
        if(fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.root_layout);
            if (fragment != null && fragment instanceof PrinterNotificationFragment) {
                ((PrinterNotificationFragment) fragment).updateAlertsData();
            }
        }
    }
}
