package com.cymelia.webview.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.cymelia.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    /**
     * A page screen as the app's subclasses are (SupportEngageWebViewActivity,
     * XEALocalWebPageActivity): the caller sets the static url, starts the screen with the
     * "static-url" marker, and the screen loads the url in onCreate; links for the browser are
     * recorded instead of opening one.
     */
    public static class StaticPageActivity extends WebViewActivity {
        static String url;
        static final List<String> openedInBrowser = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (isStaticUrl) {
                loadPage(url);
            }
        }

        @Override
        public void openInBrowser(String url) {
            super.openInBrowser(url);
            openedInBrowser.add(url);
        }
    }

    @Before
    public void setUp() {
        StaticPageActivity.openedInBrowser.clear();
        StaticPageActivity.url = "http://127.0.0.1:8080/help/index.html";
    }

    private StaticPageActivity start(boolean externalLinksInBrowser) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticPageActivity.class)
                .putExtra("intent-title", "Help")
                .putExtra("intent-url", "static-url");
        if (externalLinksInBrowser) {
            intent.putExtra("intent-load-ext-link-browser", true)
                    .putExtra("intent-root-host", "127.0.0.1");
        }
        StaticPageActivity activity = Robolectric.buildActivity(StaticPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsThePageItIsGiven() {
        StaticPageActivity activity = start(false);
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals("http://127.0.0.1:8080/help/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", activity.getSupportActionBar().getTitle());

        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(webView.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.app_progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void loadsAnOrdinaryUrlGivenInTheIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("intent-url", "http://127.0.0.1:8080/help/page.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals("http://127.0.0.1:8080/help/page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linkOutsideTheRootHostGoesToTheBrowser() {
        StaticPageActivity activity = start(true);
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/help/next.html")));
        assertTrue(StaticPageActivity.openedInBrowser.isEmpty());

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://support.example/chat")));
        assertEquals(Collections.singletonList("https://support.example/chat"), StaticPageActivity.openedInBrowser);
    }

    @Test
    public void withoutTheBrowserOptionOutsideLinksStayInTheWebView() {
        StaticPageActivity activity = start(false);
        WebView webView = activity.findViewById(R.id.webView);

        assertFalse(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, request("https://support.example/chat")));
        assertTrue(StaticPageActivity.openedInBrowser.isEmpty());
    }

    @Test
    public void aFailingPageIsRetriedTwiceThenOffersRetry() {
        StaticPageActivity activity = start(false);
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Button retry = activity.findViewById(R.id.error_view);

        client.onReceivedError(webView, request(StaticPageActivity.url), error());
        client.onReceivedError(webView, request(StaticPageActivity.url), error());
        assertEquals(2, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, retry.getVisibility());

        client.onReceivedError(webView, request(StaticPageActivity.url), error());
        assertEquals(2, shadowOf(webView).getReloadInvocations());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("Unable to load content.\n\nTap to retry.", retry.getText().toString());

        retry.performClick();
        assertEquals(3, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void errorsOfLocalhostPagesAreIgnored() {
        StaticPageActivity activity = start(false);
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        for (int i = 0; i < 3; i++) {
            client.onReceivedError(webView, request("http://localhost/download"), error());
        }
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
    }
}
