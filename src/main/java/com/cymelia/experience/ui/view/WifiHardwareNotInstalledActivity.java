package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentWifiHardwareNotInstalledBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;

/**
 * Shown when the printer being set up has no Wi-Fi hardware. The user can see how to install it,
 * scan the QR code again once it is installed, or go back and connect the printer another way.
 * LAUNCH_MODE is handed on to the install steps.
 */
public class WifiHardwareNotInstalledActivity extends BaseActivity {

    private static final String TAG = "WIFI_HARDWARE_NOT_INSTALLED";
    private FragmentWifiHardwareNotInstalledBinding binding;
    private int launchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchMode = getIntent() != null ? getIntent().getIntExtra("LAUNCH_MODE", 0) : 0;
        binding = DataBindingUtil.bind(findViewById(R.id.root_view));
        if (binding == null) {
            return;
        }
        binding.titleTv.setText(getString(R.string.SDE_INSTALL_PCTHARDWARE_FOLLOWING, getString(R.string.SDE_WIFI_2)));
        // Rescanning and continuing without Wi-Fi both go back to the screen that opened this one.
        binding.btnRescan.setOnClickListener(v -> finish());
        binding.btnContinueWithoutWifi.setOnClickListener(v -> finish());
        binding.helpMeInstallWifi.setOnClickListener(v -> showInstallSteps());
        // The page is hidden while the install steps lie over it.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> binding.rootView.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE));
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            binding.rootView.setVisibility(View.GONE);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wi-Fi hardware not installed screen loaded");
    }

    private void showInstallSteps() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, InstallWifiHardwareStepsFragment.newInstance(launchMode))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected int getChildLayout() {
        return R.layout.fragment_wifi_hardware_not_installed;
    }

    @Override
    protected void setActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
            actionBar.setTitle(getString(R.string.SDE_WIFI_2));
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("wifi_hardware_not_installed_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
