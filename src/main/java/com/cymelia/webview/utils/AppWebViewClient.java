/*
 * Passes WebView page events on to a PageListener, and can also hand off links whose host lies
 * outside a root host so the listener opens them in a browser. hasPageError is cleared when each
 * page starts and set by a load error from any host other than localhost. While it is set,
 * onFinish is not sent, so a failed page reports onError but never onFinish. Links are handed off
 * only after loadExternalLinkInBrowser(true) and setRootHost with a non-blank host.
 */
package com.cymelia.webview.utils;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cymelia.webview.interfaces.PageListener;

public class AppWebViewClient extends WebViewClient {
    private final PageListener pageListener;
    private boolean loadExternalLinkInBrowser;
    private String rootHost;
    private boolean hasPageError;

    public AppWebViewClient(PageListener pageListener) {
        this.loadExternalLinkInBrowser = Boolean.FALSE;
        this.rootHost = null;
        this.hasPageError = Boolean.FALSE;

        this.pageListener = pageListener;
    }

    public void loadExternalLinkInBrowser(boolean loadExternalLinkInBrowser) {
        this.loadExternalLinkInBrowser = loadExternalLinkInBrowser;
    }

    public void setRootHost(String host) {
        this.rootHost = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // With root host "example.com", a link to "m.example.com" stays in the WebView. A link to
        // "other.org" goes to the listener, and returning true stops the WebView from loading it.
        if (openExternalLinkInBrowser() && request != null &&
                (request.getUrl() != null && openInBrowser(request.getUrl().getHost()))) {
            pageListener.openInBrowser(request.getUrl().toString());
            return  Boolean.TRUE;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    private boolean openExternalLinkInBrowser() {
        return (loadExternalLinkInBrowser && rootHost != null && !rootHost.trim().isEmpty());
    }

    private boolean openInBrowser(String host) {
        // This is a substring test, not a suffix match: any host that contains rootHost anywhere
        // counts as internal.
        return (host != null && rootHost != null && !host.contains(rootHost));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is cleared before the listener runs, so an error from the last page cannot hide
        // onFinish for this one.
        hasPageError = Boolean.FALSE;
        super.onPageStarted(view, url, favicon);
        pageListener.onLoad();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        pageListener.onLoadResource(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (!hasPageError) {
            pageListener.onFinish();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerr) {
        //download page will produce an error: page can't be found, localhost refused to connect...so lets ignore the error page
        if (request == null || request.getUrl() == null || request.getUrl().getHost() == null ||
                request.getUrl().getHost().equalsIgnoreCase("localhost")) {
            // Errors skipped here leave hasPageError unset, so onFinish still fires for that page.
            return;
        }

        hasPageError = Boolean.TRUE;

        super.onReceivedError(view, request, rerr);
        pageListener.onError(rerr);
    }
}
