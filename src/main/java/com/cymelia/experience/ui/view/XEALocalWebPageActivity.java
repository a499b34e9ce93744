package com.cymelia.experience.ui.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.webview.ui.view.WebViewActivity;

/**
 * Base for the app's local web pages (licence, privacy policy, knowledge base) shown under a
 * collapsing toolbar. The subtitle is blank unless a subclass overrides initSubTitleView.
 */
public abstract class XEALocalWebPageActivity extends WebViewActivity {

    /**
     * Static, so it is shared across instances. It is cleared in onDestroy so a later page does
     * not pick up a stale value.
     */
    public static String url;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allowDarkModeInWebView();

        TextView subtitle = findViewById(R.id.txt_sub_title);
        appBarLayout = findViewById(R.id.layout_one);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);

        if (subtitle != null)
            initSubTitleView(subtitle);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_eula_privacy_webview);
    }

    protected void initSubTitleView(TextView subtitle) {
        subtitle.setText("");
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
    public void openInBrowser(String url) {
        super.openInBrowser(url);
        ActivityUtils.openWebPageInBrowser(this, null, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        url = null;
    }

    public void enableToolbarExpansion(boolean enable) {

        // Layouts without the app bar skip expansion entirely, including the title style and
        // sliding.
        if (null == appBarLayout)
            return;

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        if (enable) {
            // The expanded app bar is twice the toolbar height: a 56 px toolbar gives a 112 px app
            // bar.
            params.height = toolbar.getLayoutParams().height * 2;
        } else {
            params.height = toolbar.getLayoutParams().height;//setting height back to normal
        }

        appBarLayout.setLayoutParams(params);
        appBarLayout.setExpanded(enable);
        enableToolbarSliding(enable);
        if (null != toolbar) {
            toolbar.setTitleTextAppearance(this, enable ? R.style.ToolBarTextStyleExpanded : R.style.ToolBarTextStyleCollapsed);
        }
    }

    protected void enableToolbarSliding(boolean enable) {
        collapsingToolbarLayout.setTitleEnabled(enable);
    }
}
