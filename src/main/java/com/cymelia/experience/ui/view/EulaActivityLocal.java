/*
 * Activity that shows the end user license from local web pages. onCreate loads the static URL
 * through loadPage, which opens only asset .htm files whose URL contains "EULA-" and ignores every
 * other URL. The action bar title is set to the license string, and the screen view is sent to
 * analytics once.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.widget.TextView;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;

import java.util.Objects;

public class EulaActivityLocal extends XEALocalWebPageActivity {

    private static final String TRUSTED_DOMAIN = "android_asset";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStaticUrl) {
            loadPage(this.url);
        }
        this.enableToolbarExpansion(Boolean.FALSE);
    }

    /**
     * Shows the end user license title in the action bar.
     */
    @Override
    protected void initSubTitleView(TextView title) {
        if (Objects.nonNull(this.getSupportActionBar())) {
            this.getSupportActionBar().setTitle(R.string.SDE_END_USER_LICENSE1);
        }
    }

    /**
     * Loads only EULA .htm pages from the app's assets.
     *
     * @param url
     */
    @Override
    protected void loadPage(final String url) {
        if (url != null && url.startsWith("file:/".concat(TRUSTED_DOMAIN)) && url.endsWith(".htm") && url.contains("EULA-")) {
            final String newUrl = url;
            this.getView().loadUrl(newUrl);
            this.showPageLoadProgress();
        }
    }

    @Override
    protected void setAnalyticsScreenView(final boolean sendScreenViewOnce) {
        // Runs only while no screen view has been sent; it passes true to the parent before
        // recording the custom screen view.
        if (sendScreenViewOnce == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(
                    FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("user_license_screen").
                            setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
