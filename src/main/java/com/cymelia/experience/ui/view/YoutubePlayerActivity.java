package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsConstant;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.webview.ui.view.WebViewActivity;

/**
 * Plays a printer's setup video in the embedded YouTube player. The web view library loads the
 * player for the intent's video link; closing the screen returns to the caller without result
 * data.
 */
public class YoutubePlayerActivity extends WebViewActivity {

    /**
     * Opens the player for url with the printer's name as its title, for a result under
     * requestCode. Without a network only the no-connection dialog is shown.
     */
    public static void openYoutubeVideoPlayerActivity(Activity activity, View view, String title, String url, String deviceName, int requestCode) {
        if (activity == null) {
            return;
        }
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            ActivityUtils.openWebPageInWebViewForYoutubeVideo(activity, view, title, deviceName, url, true, YoutubePlayerActivity.class, requestCode);
        } else {
            AlertDialogUtil.showNoWifiConnectionDialog(activity, AlertDialogUtil.NO_RESULT_CODE, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowDarkModeInWebView();
        String deviceName = getIntent() != null ? getIntent().getStringExtra("DEVICE_NAME") : null;
        if (!TextUtils.isEmpty(deviceName) && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(deviceName);
        }
    }

    @Override
    protected String getPageErrorText() {
        return getString(R.string.SDE_UNABLE_LOAD_CONTENT);
    }

    @Override
    protected String getPageErrorRetryText() {
        return getString(R.string.SDE_TAP_TO_RETRY);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName(AnalyticsConstant.YOUTUBE_VIDEO_SCREEN)
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
