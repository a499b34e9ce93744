/*
 * Shows the license agreement from local assets in a web view. After the parent's onCreate, a
 * static URL is loaded only if set, and loadPage ignores any URL outside the android_asset path,
 * without a .htm ending or without "EULA-" in it. The toolbar title is replaced with the license
 * string and cannot expand, and a custom screen view is recorded only when the value passed in is
 * false.
 */
package com.cymelia.printeradding.ui.view;

import android.os.Bundle;
import android.widget.TextView;

import com.cymelia.printeradding.firebase.analytics.AnalyticsWrapper;
import com.cymelia.printeradding.firebase.analytics.FirebaseAnalyticsBuilder;

/**
 * Loads EULA file from local asset folder.
 */
public class EulaActivityLocal extends XEALocalWebPageActivity{

    /**
     * Combined with "file:/" to form the only accepted URL prefix.
     */
    private static final String TRUSTED_DOMAIN = "android_asset";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStaticUrl && url != null) {
            loadPage(url);
        }
      // disable toolbar expand
        enableToolbarExpansion(Boolean.FALSE);
    }

    @Override
    protected void initSubTitleView(TextView tv) {
        // Support tool bar title
        if (getSupportActionBar() != null) {
            // The tv argument is not used; the title goes on the support action bar when one
            // exists.
            getSupportActionBar().setTitle(com.cymelia.printer_adding.R.string.SDE_END_USER_LICENSE1);
        }
    }

    @Override
    protected void loadPage(String url) {
        /* Validate the URL */
        if (url != null && url.startsWith("file:/" +
                TRUSTED_DOMAIN) && url.endsWith(".htm") && url.contains("EULA-")) {
            getView().loadUrl(url);
            // The progress indicator is shown only when a load was actually started.
            showPageLoadProgress();
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        // Checks the parameter, not a field: on false it passes TRUE to super and sends the
        // ps_eula_screen view tagged with this class's simple name.
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("ps_eula_screen").setScreenClass(getClass().getSimpleName()));
        }
    }
}
