/*
 * Shows knowledge-base pages bundled with the app inside the web view provided by
 * XEALocalWebPageActivity. loadPage only loads a URL that starts with "file:/android_asset", has
 * an allowed "kbN-" fragment and matches that fragment's extension; any other URL is silently
 * ignored. The current url is saved in onSaveInstanceState and restored in onCreate, so a
 * recreated activity loads the same page. The title comes from the "intent-title" extra.
 */
package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.widget.TextView;

public class KnowledgeBaseLocalWebPageActivity extends XEALocalWebPageActivity {

    private static final String KEY_URL = "keyUrl";
    /**
     * Combined with "file:/" to form the prefix every loaded URL must start with.
     */
    private static final String TRUSTED_DOMAIN = "android_asset";

    /**
     * It is used to perform page creation activities.
     *
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_URL)) {
                // A saved url replaces whatever value url held after super.onCreate, so after
                // recreation the last page is shown again.
                url = savedInstanceState.getString(KEY_URL);
            }
        }
        // The page is loaded here only when the inherited isStaticUrl flag is set.
        if (isStaticUrl) {
            loadPage(url);
        }
        enableToolbarExpansion(Boolean.FALSE);
    }

    /**
     * Method to init sub title view.
     *
     * @param subTitleTextView text view.
     */
    @Override
    protected void initSubTitleView(TextView subTitleTextView) {
        // Overrides the action bar title from the "intent-title" extra when one is present;
        // otherwise the title is left unchanged.
        if (getSupportActionBar() != null && getIntent() != null && getIntent().hasExtra
                ("intent-title")) {
            getSupportActionBar().setTitle(getIntent().
                    getStringExtra("intent-title"));
        }
    }

    /**
     * Method to load pages.
     *
     * @param pageUrl Page URL.
     */
    @Override
    protected void loadPage(String pageUrl) {
        // The blocks are checked independently with no else between them; for example
        // "file:/android_asset/kb1-a.html" passes this block, while "kb1-a.htm" fails because of
        // its extension.
        if (pageUrl != null && pageUrl.startsWith("file:/" + TRUSTED_DOMAIN) && pageUrl.endsWith(".html") && pageUrl.contains("kb1-")) {
            getView().loadUrl(pageUrl);
            showPageLoadProgress();
        }
        // endsWith(".htm") does not match ".html", so "kb2-a.html" is not loaded here; only names
        // ending exactly in ".htm" pass.
        if (pageUrl != null && pageUrl.startsWith("file:/" + TRUSTED_DOMAIN) && pageUrl.endsWith(".htm") && pageUrl.contains("kb2-")) {
            getView().loadUrl(pageUrl);
            showPageLoadProgress();
        }
        if (pageUrl != null && pageUrl.startsWith("file:/" + TRUSTED_DOMAIN) && pageUrl.endsWith(".htm") && pageUrl.contains("kb3-")) {
            getView().loadUrl(pageUrl);
            showPageLoadProgress();
        }
        // Accepts "kb4-" pages ending in ".html" or "kb5-" pages ending in ".htm", both under the
        // same asset prefix.
        if (pageUrl != null && pageUrl.startsWith("file:/" + TRUSTED_DOMAIN) && (pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb4-") && pageUrl.endsWith(".html") ||
                pageUrl.contains("kb5-") && pageUrl.endsWith(".htm"))) {
            getView().loadUrl(pageUrl);
            showPageLoadProgress();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The url is written before super so onCreate can restore it from KEY_URL after
        // recreation.
        outState.putString(KEY_URL, url);
        super.onSaveInstanceState(outState);
    }
}
