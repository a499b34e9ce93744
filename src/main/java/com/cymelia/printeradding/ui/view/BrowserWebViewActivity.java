/*
 * WebViewActivity variant that adds caching to the web settings, always turns swipe-to-refresh on,
 * supplies this module's load-error and retry strings, and on back also removes its task from the
 * recents list.
 */
package com.cymelia.printeradding.ui.view;

import android.webkit.WebSettings;

import com.cymelia.webview.ui.view.WebViewActivity;

public class BrowserWebViewActivity extends WebViewActivity {

    @Override
    protected void updateWebViewSettings(WebSettings webSettings) {
        super.updateWebViewSettings(webSettings);
        enableCache(webSettings);
    }

    @Override
    protected void enableSwipeRefresh(final Boolean enable) {
        // The enable argument is ignored; TRUE is always passed on.
        super.enableSwipeRefresh(Boolean.TRUE);
    }

    @Override
    protected String getPageErrorText() {
        return getString(com.cymelia.printer_adding.R.string.SDE_UNABLE_LOAD_CONTENT);
    }

    @Override
    protected String getPageErrorRetryText() {
        return getString(com.cymelia.printer_adding.R.string.SDE_TAP_TO_RETRY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling and also removes the whole task from recents.
        finishAndRemoveTask();
    }
}
