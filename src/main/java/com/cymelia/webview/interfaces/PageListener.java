/*
 * Declares five callbacks with no return values, which take nothing, a WebResourceError, a WebView
 * or a URL string.
 */
package com.cymelia.webview.interfaces;

import android.webkit.WebResourceError;
import android.webkit.WebView;

public interface PageListener {
    void onLoad();

    void onError(WebResourceError error);

    void onFinish();

    void onLoadResource(WebView webView);

    void openInBrowser(String url);
}
