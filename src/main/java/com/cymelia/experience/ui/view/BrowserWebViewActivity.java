/*
 * Customizes the shared web view screen: it adds caching to the base settings, keeps
 * pull-to-refresh on, supplies localized error and retry texts, and closes the whole task on back
 * press.
 */
package com.cymelia.experience.ui.view;

import android.webkit.WebSettings;

import com.cymelia.experience.R;
import com.cymelia.webview.ui.view.WebViewActivity;

public class BrowserWebViewActivity extends WebViewActivity {

    @Override
    protected void updateWebViewSettings(WebSettings settings) {
        super.updateWebViewSettings(settings);
        enableCache(settings);
    }

    @Override
    protected void enableSwipeRefresh(Boolean enable) {
        // The enable argument is ignored, so swipe refresh is always turned on.
        super.enableSwipeRefresh(Boolean.TRUE);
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
    protected void onBackPressedCallback() {
        finishAndRemoveTask();
    }
}
