/*
 * Shows the privacy statement in a local web page activity. The URL comes from the static url
 * field set by the caller, or from saved state after recreation. The page is loaded only when the
 * URL is https and its host equals TRUSTED_DOMAIN exactly. Caching is turned on for the web view,
 * and the URL is saved so that a recreated screen shows the same page.
 */
package com.cymelia.experience.ui.view;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;

public class PrivacyPolicyActivityLocal extends XEALocalWebPageActivity {

    private static final String KEY_URL = "keyUrl";
    private static final String TRUSTED_DOMAIN = "www.cymelia.com";

    @Override
    protected void updateWebViewSettings(final WebSettings settings) {
        super.updateWebViewSettings(settings);
        enableCache(settings);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state overrides the static field, so after recreation the page that was shown is
        // restored.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_URL)) {
            url = savedInstanceState.getString(KEY_URL);
        }

        // The page is loaded here only when isStaticUrl is set and a URL is present.
        if (isStaticUrl && url != null) {
            loadPage(url);
        }

        enableToolbarExpansion(false);
    }

    @Override
    protected void loadPage(final String url) {
        // Both checks are needed: the prefix test alone would also pass a host that merely begins
        // with the domain, so the parsed host must match exactly. Any other URL is silently
        // ignored.
        if (url != null && url.startsWith("https://" + TRUSTED_DOMAIN)
                && TRUSTED_DOMAIN.equals(Uri.parse(url).getHost())) {
            super.loadPage(url);
        }
    }

    @Override
    protected void initSubTitleView(final TextView subtitleView) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.SDE_PRIVACY_STATEMENT);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_URL, url);
    }

    @Override
    protected void setAnalyticsScreenView(boolean baseClassLogicRan) {
        // Runs the base logic with true and records the privacy screen view only when called with
        // false.
        if (baseClassLogicRan == false) {
            super.setAnalyticsScreenView(true);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("user_privacy_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
