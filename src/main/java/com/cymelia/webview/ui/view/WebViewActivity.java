/*
 * Hosts a WebView screen set up from Intent extras: onCreate binds the views and clients, then
 * handleIntent reads the extras to load a URL, load an embedded YouTube iframe, or show an error.
 * The page-listener callbacks onLoad, onFinish and onError switch between a swipe-refresh spinner,
 * a thin progress bar, a full-page progress bar used on the first page, and an error button that
 * replaces the page. onError reloads up to two times before showing that button, and a swipe or a
 * tap on the button starts loading again. Protected methods let subclasses change settings, error
 * texts, caching and window-close handling, and the dark-mode helpers pick the platform or
 * androidx API by SDK level.
 */
package com.cymelia.webview.ui.view;

import static androidx.webkit.WebSettingsCompat.FORCE_DARK_OFF;
import static androidx.webkit.WebSettingsCompat.FORCE_DARK_ON;
import static androidx.webkit.WebViewFeature.FORCE_DARK;
import static androidx.webkit.WebViewFeature.START_SAFE_BROWSING;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.webview.R;
import com.cymelia.webview.interfaces.PageListener;
import com.cymelia.webview.utils.AppWebViewClient;
import com.cymelia.webview.utils.ProgressBarAnimation;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity implements PageListener, SwipeRefreshLayout.OnRefreshListener, AppWebChromeClient.OnAppWebChromeClientCallback {

    private static final String TAG = "WEB_PAGE_LOADER";
    private static final int COUNT_MIN = 0;
    private static final int COUNT_MAX = 2;
    private final String HTTP = "http";

    /**
     * Counts reloads already tried for the current failure streak; onError compares it against
     * COUNT_MAX, and onRefresh or the final error resets it to COUNT_MIN.
     */
    private int retryCount = COUNT_MIN;
    private Button errorViewButton;

    public TextView headerTextView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private WebView webView;
    private ProgressBar fullPageProgressBar;
    private AppWebViewClient appWebViewClient;
    /**
     * URL from the "intent-url" extra, or null before any intent is handled; isFirstPage compares
     * against it, and the error button only reloads when it is non-empty.
     */
    private String firstPageUrl = null;
    private AppWebChromeClient appWebChromeClient;
    /**
     * Set again to true in handleIntent when the URL extra is the literal "static-url", in which
     * case nothing is loaded there.
     */
    protected boolean isStaticUrl = TRUE;
    public ExtendedFloatingActionButton nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before handleIntent because handleIntent uses appWebViewClient and
        // errorViewButton, which it creates or binds.
        initView();
        // Enabling swipe refresh first makes showPageLoadProgress use the swipe spinner rather
        // than the thin bar for the first load.
        enableSwipeRefresh(TRUE);
        updateActionBarTitle(getIntent());

        if (getView() != null) {
            setEdgeToEdgeDisplaySetup(getView().getRootView()); // Setup Edge to Edge
        }

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads content from the new intent; the action bar title is only set from the intent in
        // onCreate, so it keeps the earlier title.
        handleIntent(intent);
    }

    private void initView() {
        headerTextView = findViewById(R.id.header_tv);
        progressBar = findViewById(R.id.app_progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        webView = findViewById(R.id.webView);
        fullPageProgressBar = findViewById(R.id.full_page_progress_view_pb);
        errorViewButton = findViewById(R.id.error_view);
        nextButton = findViewById(R.id.fab);

        if (nextButton != null) {
            Intent intent = getIntent();
            // The "intent-flow-action-text" extra replaces the floating button's label; tapping
            // the button finishes the activity.
            if (intent != null && intent.hasExtra("intent-flow-action-text"))
                nextButton.setText(intent.getStringExtra("intent-flow-action-text"));

            nextButton.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        updateWebViewSettings(webView.getSettings());
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        appWebViewClient = new AppWebViewClient(this);
        webView.setWebViewClient(appWebViewClient);

        appWebChromeClient = new AppWebChromeClient(this, this);
        webView.setWebChromeClient(appWebChromeClient);

        if (WebViewFeature.isFeatureSupported(START_SAFE_BROWSING)) {
            // Safe Browsing is started only where the WebView supports it, and the callback just
            // logs the returned result.
            WebViewCompat.startSafeBrowsing(this, value -> Log.e(TAG, "onReceiveValue: " + value));
        }
        errorViewButton.setOnClickListener(v -> {
            // Tapping the error button with no stored URL does nothing; otherwise the error view
            // is hidden while the WebView stays hidden (false) until onFinish makes it visible
            // again.
            if (firstPageUrl != null && !TextUtils.isEmpty(firstPageUrl)) {
                hidePageError(false);
                showPageLoadProgress();
                webView.reload();
            }
        });

        if (nextButton != null) {
            nextButton.setOnClickListener(v -> finish());
        }
    }

    /**
     * Subclasses can override this to change settings; the base version enables JavaScript and
     * fits wide pages to the screen width through overview mode.
     */
    protected void updateWebViewSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and only leaves the activity once there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoad() {
        // Swaps the swipe spinner for the thin progress bar and blocks touches on the page while
        // it loads.
        hidePageLoadProgress();
        showProgress();
        disableWebView();
    }

    @Override
    public void onFinish() {
        hideProgress();
        enableWebView();
        // Passing true makes the WebView visible again after a retry or an error had hidden it.
        hidePageError(TRUE);
    }

    @Override
    public void onError(WebResourceError webResourceError) {
        // With COUNT_MAX at 2, the first error raises retryCount from 0 to 1 and reloads, the
        // second raises it to 2 and reloads, and the third finds 2 not below 2, so it resets the
        // counter and shows the error view.
        if (retryCount < COUNT_MAX) {
            retryCount++;
            // On the first page the WebView is hidden during a retry so the failed content is not
            // shown.
            if (webView != null && isFirstPage())
                webView.setVisibility(View.INVISIBLE);
            showPageLoadProgress();
            webView.reload();
        } else {
            resetRetryCounter();
            disableWebView();
            hideProgress();

            webView.setVisibility(View.INVISIBLE);
            showPageError();

        }
    }

    @Override
    public void openInBrowser(String url) {
        Log.d(TAG, "Open in browser: " + url);
    }

    @Override
    public void onRefresh() {
        // A manual refresh starts a fresh streak, so two automatic retries are allowed again.
        resetRetryCounter();
        webView.reload();
    }

    protected void handleIntent(Intent intent) {
        // The refresh indicator is shown even when the intent is null and nothing is then loaded.
        showPageLoadProgress();
        if (intent == null) {
            return;
        }
        if (appWebViewClient != null) {
            if (intent.hasExtra("intent-load-ext-link-browser"))
                appWebViewClient.loadExternalLinkInBrowser(intent.getBooleanExtra("intent-load-ext-link-browser", FALSE));

            if (intent.hasExtra("intent-root-host"))
                appWebViewClient.setRootHost(intent.getStringExtra("intent-root-host"));
        }

        // YouTube mode needs the extra to be present and true; a missing extra reads as false.
        boolean loadYouTubeVideo = intent.hasExtra("intent-load-youtube-video") &&
                intent.getBooleanExtra("intent-load-youtube-video", FALSE);

        if (intent.hasExtra("intent-url")) {
            firstPageUrl = intent.getStringExtra("intent-url");

            if (firstPageUrl != null && firstPageUrl.equals("static-url")) {
                isStaticUrl = TRUE;
            } else if (firstPageUrl == null || firstPageUrl.isEmpty()) {
                // An empty or missing URL shows the error view in YouTube mode, and otherwise the
                // link-error dialog, which appears only if its three text extras are present.
                if (loadYouTubeVideo) {
                    disableWebView();
                    hideProgress();

                    webView.setVisibility(View.INVISIBLE);
                    showPageError();
                } else {
                    showLinkError(intent);
                }

            } else {
                // A non-empty URL without YouTube mode is stored in firstPageUrl and loaded as a
                // page.
                if (loadYouTubeVideo) {
                    // The page is built as inline HTML around an iframe, so it has no page URL,
                    // unlike loadPage.
                    webView.loadData(getHTMLContentForYoutubeIframe(firstPageUrl), "text/html", "UTF-8");
                } else {
                    loadPage(firstPageUrl);
                }
            }
        } else {
            showLinkError(intent);
        }

        // The error text is set on every handled intent, even when a page loaded.
        errorViewButton.setText(getErrorViewText(intent));
    }

    private void updateActionBarTitle(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("intent-title")) {
            String title = intent.getStringExtra("intent-title");
            // requireNonNull throws a NullPointerException if this activity has no support action
            // bar.
            Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        }
    }

    private String getErrorViewText(Intent intent) {
        String pageErrorText;
        String pageErrorRetryText;
        // Both custom extras must be present; with only one of them the defaults are used for
        // both, giving "Unable to load content.\n\nTap to retry.".
        if (intent.hasExtra("intent-page-error-text") && intent.hasExtra("intent-page-error-retry-text")) {
            pageErrorText = intent.getStringExtra("intent-page-error-text");
            pageErrorRetryText = intent.getStringExtra("intent-page-error-retry-text");
        } else {
            pageErrorText = getPageErrorText();
            pageErrorRetryText = getPageErrorRetryText();
        }
        return String.format("%s\n\n%s", pageErrorText, pageErrorRetryText);
    }
    protected String getPageErrorText(){
        return "Unable to load content.";
    }
    protected String getPageErrorRetryText(){
        return "Tap to retry.";
    }

    protected void showLinkError(Intent intent) {
        // Without all three extras no dialog is shown and the screen stays on its loading state.
        if (intent.hasExtra("intent-page-error-title") &&
                intent.hasExtra("intent-page-error-text") &&
                intent.hasExtra("intent-page-error-dismiss-button-text")) {

            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle(intent.getStringExtra("intent-page-error-title"));
            alert.setMessage(intent.getStringExtra("intent-page-error-text"));
            // The only way out of the dialog is its button, which finishes the activity, because
            // back and outside touches cannot dismiss it.
            alert.setButton(DialogInterface.BUTTON_POSITIVE, intent.getStringExtra("intent-page-error-dismiss-button-text"), (dialogInterface, whichButton) -> finish());
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            alert.show();
        }
    }


    protected void loadPage(String url) {
        // Only URLs starting with "http" (so also "https") are loaded; any other scheme or null
        // leaves the WebView as it is.
        if (url != null && url.startsWith(HTTP)) {
            webView.loadUrl(url);
            showPageLoadProgress();
        }
    }

    protected void enableSwipeRefresh(Boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    protected void showPageLoadProgress() {
        // The swipe spinner is used while swipe refresh is enabled; otherwise the thin bar is
        // filled to its maximum and shown.
        if (swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setRefreshing(TRUE);
        } else {
            progressBar.setProgress(progressBar.getMax());
            showProgress();
        }
    }

    protected void hidePageLoadProgress() {
        if (swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setRefreshing(FALSE);
        } else {
            hideProgress();
        }
    }

    protected void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // The full-page progress bar appears only while the first page is loading, so later
        // navigations show just the thin bar.
        if (isFirstPage()) {
            showFullPageProgress();
        }
    }

    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
        if (fullPageProgressBar.isShown()) {
            hideFullPageProgress();
        }
    }

    private void showFullPageProgress() {
        fullPageProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideFullPageProgress() {
        fullPageProgressBar.setVisibility(View.GONE);
    }

    private void enableWebView() {
        webView.setEnabled(TRUE);
        webView.setClickable(TRUE);
    }

    private void disableWebView() {
        webView.setEnabled(FALSE);
        webView.setClickable(FALSE);
    }

    private void showPageError() {
        swipeRefreshLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        errorViewButton.setVisibility(View.VISIBLE);
    }

    private void hidePageError(boolean showWebView) {
        // The WebView is made visible only when asked, so a retry from the error button can keep
        // it hidden until loading finishes.
        if (!swipeRefreshLayout.isShown()) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        if (showWebView && !webView.isShown()) {
            webView.setVisibility(View.VISIBLE);
        }

        if (errorViewButton.isShown()) {
            errorViewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses; the base version only logs when the page asks to close its window.
     */
    protected void onCloseWindow() {
        Log.d(TAG, "Close window!");
    }

    protected WebView getView() {
        return webView;
    }

    private void resetRetryCounter() {
        retryCount = COUNT_MIN;
    }

    private boolean isFirstPage() {
        // True before anything has loaded (no original URL) or when the current URL matches
        // firstPageUrl ignoring case.
        return webView != null && (webView.getOriginalUrl() == null || webView.getUrl().equalsIgnoreCase(firstPageUrl));
    }

    protected void enableCache(WebSettings webSettings) {
        // LOAD_DEFAULT uses cached responses by the normal HTTP rules, and DOM storage lets pages
        // keep localStorage data.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(TRUE);
    }

    protected void disableCache(WebSettings webSettings) {
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(FALSE);
    }

    protected void clearCache() {
        // Deletes all data held through the WebStorage API for every origin.
        WebStorage.getInstance().deleteAllData();
    }


    public String getHTMLContentForYoutubeIframe(String link) { // To load youtube video
        String html = "<html><head><style type=\"text/css\">body {margin: 0; padding: 0;}</style></head><body>" +
                "<iframe class=\"youtube-custom-player\" " +
                "style=\"border: 0; width: 100%; height: 100%;padding:0px; margin:0px\" " +
                "id=\"ytplayer\" type=\"text/html\" " +
                "src=\"http://www.youtube.com/embed/" + Uri.encode(extractYoutubeVideoId(link)) +
                "?&modestbranding=1" + "&autoplay=1" + "\" " +
                "frameborder=\"0\"" +
                " </iframe>\n" +
                "</body></html>";
        return html;
    }

    private String extractYoutubeVideoId(String url) {
        if (!TextUtils.isEmpty(url)) {
            Pattern pattern = Pattern.compile(
                    "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    public void allowDarkModeInWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ uses algorithmic darkening, older versions use "Force Dark".
            allowDarkModeForWebViewInAndroid13AndAbove(getView());
        } else {
            allowDarkModeForWebViewBelowAndroid13(getView());
        }
    }

    public void allowDarkModeForWebViewInAndroid13AndAbove(WebView webView) {
        // The platform setting of Android 13+ (the served androidx.webkit 1.4.0 has no compat
        // wrapper for it).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(true);
        }
    }

    /**
     * Configure dark mode for Android version less 13.  If the current night mode flag is off or
     * undefined, then turn off "Force Dark" if the feature is supported. If the flag is on, enable
     * "Force Dark" if supported.
     *
     * @param webView WebView, the current WebView
     */

    public void allowDarkModeForWebViewBelowAndroid13(WebView webView) {
        if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {
            // Masking uiMode leaves only the night bits, which select one of the three cases
            // below.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (nightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // From Android Q the platform setter is used; on older versions the androidx
                    // compat call applies the same setting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                    } else {
                        WebSettingsCompat.setForceDark(webView.getSettings(), FORCE_DARK_OFF);
                    }
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                    } else {
                        WebSettingsCompat.setForceDark(webView.getSettings(), FORCE_DARK_ON);
                    }
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar value is set at once, then the animation runs from 0 to the new progress.
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, newProgress);
        anim.start();
        progressBar.setAnimation(anim);
    }

    /**
     * Called when the window should be closed.
     *
     * @param window the WebView whose window is closing
     */
    @Override
    public void onCloseWindow(WebView window) {
        // Delegates to the no-argument hook so subclasses only need to override that one.
        onCloseWindow();
    }

    @Override
    public void onLoadResource(WebView view) {
    }

    /**
     * Confirming the result lets the page unload without asking the user.
     */
    @Override
    public void onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Do not show alert
        result.confirm();
    }
}
