package com.cymelia.printeradding.ui.view;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;

public class PrivacyPolicyActivityLocal extends XEALocalWebPageActivity {

    private static final String TRUSTED_DOMAIN = "www.printvendor.example";
    private static final String KEY_URL = "keyUrl";

    @Override
    protected void updateWebViewSettings(WebSettings webSettings) {
        super.updateWebViewSettings(webSettings);
        enableCache(webSettings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_URL)) {
            url = savedInstanceState.getString(KEY_URL);
        }
        // The page is loaded here only when isStaticUrl is set and a URL is present.
        if (isStaticUrl && url != null) {
            loadPage(url);
        }
        enableToolbarExpansion(Boolean.FALSE);
    }

    @Override
    protected void loadPage(String url) {
        if (url != null && url.startsWith("https://" + TRUSTED_DOMAIN)
                && TRUSTED_DOMAIN.equals(Uri.parse(url).getHost())) {
            super.loadPage(url);
        }
    }

    @Override
    protected void initSubTitleView(TextView mTitle) {
        // The action bar title is set to the privacy statement string, and mTitle is left
        // untouched.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.SDE_PRIVACY_STATEMENT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_privacy_policy_screen")
                    .setScreenClass(this.getClass().getSimpleName())
            );
        }
    }
}
