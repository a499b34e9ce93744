/*
 * Holds the string keys that the code building an Intent and the screen reading its extras must
 * share: URL, root host, night mode, action text, video and external-link flags, title and
 * error-dialog texts. The sender and the reader must use the same constant, or the reader's lookup
 * finds nothing.
 */
package com.cymelia.webview.utils;

public class CommonConstants {
    public static final String INTENT_URL = "intent-url";
    public static final String INTENT_ROOT_HOST = "intent-root-host";
    public static final String INTENT_UI_NIGHT_MODE = "intent-ui-night-mode";
    public static final String INTENT_FLOW_ACTION_TEXT = "intent-flow-action-text";
    public static final String INTENT_LOAD_YOUTUBE_VIDEO = "intent-load-youtube-video";
    public static final String INTENT_LOAD_EXT_LINK_BROWSER = "intent-load-ext-link-browser";
    public static final String INTENT_PAGE_ERROR_TITLE = "intent-page-error-title";
    public static final String INTENT_PAGE_ERROR_TEXT = "intent-page-error-text";
    public static final String INTENT_PAGE_ERROR_RETRY_TEXT = "intent-page-error-retry-text";
    public static final String INTENT_PAGE_ERROR_DISMISS_BUTTON_TEXT = "intent-page-error-dismiss-button-text";

    public static final String STATIC_URL = "static-url";
    public static final String INTENT_TITLE = "intent-title";
}
