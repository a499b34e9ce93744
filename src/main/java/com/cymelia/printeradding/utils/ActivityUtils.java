/*
 * Static helpers that launch screens and web pages, and read app, service, version and device
 * state. The public open methods all end in one of four private start methods, which build
 * ActivityOptions and launch with a scale-up animation from the tapped view, or a basic transition
 * when that view is null. Web-view launches go through a chain of getWebPageIntent overloads, each
 * filling in defaults for the next, until the last one builds the Intent and its extras. The
 * remaining helpers stand alone: the SSL check, Base64 string encoding, the once-a-day
 * update-dialog timing, version lookups and the system-feature check.
 */
package com.cymelia.printeradding.utils;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;

import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.SnackBarUtil;
import com.cymelia.printeradding.ui.view.BrowserWebViewActivity;
import com.cymelia.webview.ui.view.WebViewActivity;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class ActivityUtils {

    private static final String TAG = "ACTIVITY_UTILITY_XPS";

    /**
     * Only logs whether the application context is null; in both cases the instance comes from
     * XpsApplication.getInstance, so a null ctx itself fails on the first call with a
     * NullPointerException.
     */
    public static XpsApplication getApp(Context ctx) {
        if (ctx.getApplicationContext() != null)
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Context is not null");
        else
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Context is null");

        return XpsApplication.getInstance(ctx);
    }

    public static DiscoveryManager getDiscoveryManager(Context context) {
        return getApp(context).getLocalDiscoveryManager();
    }

    /**
     * Compares fully qualified class names, so a service class with the same simple name in
     * another package does not match; returns on the first match and false for an empty list.
     */
    public static boolean isServiceRunning(Context context, Class<?> clazz) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (clazz.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void openActivity(Activity context, View viewToAnimate, Class<?> cls) {
        startActivity(context, viewToAnimate, cls);
    }

    public static void openActivity(Activity context, View viewToAnimate, Intent intent) {
        startActivity(context, viewToAnimate, intent);
    }

    public static void openActivityForResult(Activity context, View viewToAnimate, Class<?> cls, int requestCode) {
        startActivityForResult(context, viewToAnimate, cls, requestCode);
    }

    public static void openActivityForResult(Activity context, View viewToAnimate, Intent intent, int requestCode) {
        startActivityForResult(context, viewToAnimate, intent, requestCode);
    }

    /**
     * ActivityNotFoundException is thrown when no installed activity handles ACTION_VIEW for the
     * parsed Uri; the user then sees a long snackbar anchored to fabView instead of a crash.
     */
    public static void openWebPageInBrowser(Activity activity, View fabView, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ActivityUtils.openActivity(activity, fabView, intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No browser installed");
            SnackBarUtil.showSnackBarLongMessage(fabView, activity.getString(R.string.SDE_NO_BROWSER_INSTALLED));
        }
    }

    /**
     * Picks BrowserWebViewActivity when openInBrowser is true and WebViewActivity otherwise, with
     * no header title.
     */
    public static void openWebPageInWebView(Activity activity, View fabView, String url, boolean openInBrowser) {
        ActivityUtils.openActivity(activity, fabView, getWebPageIntent(activity, null, url, openInBrowser, openInBrowser ? BrowserWebViewActivity.class : WebViewActivity.class));
    }

    public static void openWebPageInWebView(Activity activity, View fabView, String headerTitle, String url, boolean openInBrowser, Class<?> cls) {
        Intent intent = getWebPageIntent(activity, headerTitle, url, openInBrowser, cls);
        ActivityUtils.openActivity(activity, fabView, intent);
    }

    public static void openWebPageInWebView(Activity activity,
                                            View fabView,
                                            String headerTitle,
                                            boolean isExternalUrl,
                                            @Nullable String rootDomainName,
                                            String url,
                                            Class<?> cls) {
        Intent intent = getWebPageIntent(activity, headerTitle, isExternalUrl, rootDomainName, url, cls);
        ActivityUtils.openActivity(activity, fabView, intent);
    }

    public static void openWebPageInWebViewForResult(Activity activity,
                                                     View fabView,
                                                     String headerTitle,
                                                     boolean isExternalUrl,
                                                     @Nullable String rootDomainName,
                                                     String url,
                                                     Class<?> cls,
                                                     int requestCode) {
        Intent intent = getWebPageIntent(activity, headerTitle, isExternalUrl, rootDomainName, url, cls);
        ActivityUtils.openActivityForResult(activity, fabView, intent, requestCode);
    }

    /**
     * Forwards as a non-external link with no root host.
     */
    private static Intent getWebPageIntent(Activity activity, String headerTitle, String url, boolean openInBrowser, Class<?> cls) {
        return getWebPageIntent(activity, headerTitle, FALSE, null, url, openInBrowser, cls);
    }

    private static Intent getWebPageIntent(Activity activity, String headerTitle, boolean isExternalUrl, @Nullable String rootDomainName, String url, Class<?> cls) {
        return getWebPageIntent(activity, headerTitle, isExternalUrl, rootDomainName, url, FALSE, cls);
    }

    private static Intent getWebPageIntent(Activity activity, String headerTitle,
                                           boolean isExternalUrl,
                                           @Nullable String rootDomainName,
                                           String url,
                                           boolean openInBrowser,
                                           Class<?> cls) {
        // Forwards to the full builder with the video flag false.
        return getWebPageIntent(activity, headerTitle, isExternalUrl, rootDomainName, url, FALSE, cls, false);
    }

    /**
     * Builds the Intent for the web-view screen; every label is read from string resources here,
     * so the screen gets localized text without loading resources itself.
     */
    private static Intent getWebPageIntent(Activity activity, String headerTitle,
                                           boolean isExternalUrl,
                                           @Nullable String rootDomainName,
                                           String url,
                                           boolean openInBrowser,
                                           Class<?> cls, boolean loadVideo) {
        Intent webPageIntent = new Intent(activity, cls);
        webPageIntent.putExtra("intent-title", headerTitle);
        // The root host extra is only written for external links; with isExternalUrl false,
        // rootDomainName is ignored even when it is non-null.
        if (isExternalUrl) {
            webPageIntent.putExtra("intent-load-ext-link-browser", TRUE);
            if (rootDomainName != null) webPageIntent.putExtra("intent-root-host", rootDomainName);
        }
        // A null url is sent as the "static-url" marker, so the receiver always finds a non-null
        // "intent-url" extra.
        if (url == null) {
            webPageIntent.putExtra("intent-url", "static-url");
        } else {
            webPageIntent.putExtra("intent-url", url);
        }

        String fabButtonText = getFabButtonText(activity);
        webPageIntent.putExtra("intent-flow-action-text", fabButtonText);
        webPageIntent.putExtra("intent-page-error-text", activity.getString(R.string.SDE_UNABLE_LOAD_CONTENT));
        webPageIntent.putExtra("intent-page-error-retry-text", activity.getString(R.string.SDE_TAP_TO_RETRY));
        webPageIntent.putExtra("intent-page-error-title", activity.getString(R.string.SDE_ERROR));
        webPageIntent.putExtra("intent-page-error-dismiss-button-text", activity.getString(R.string.SDE_OK));

        // The night-mode extra is only added when the resource boolean is true; otherwise it is
        // absent and the receiver's own default applies.
        if (activity.getResources().getBoolean(R.bool.uiNightMode))
            webPageIntent.putExtra("intent-ui-night-mode", TRUE);

        // FLAG_ACTIVITY_NEW_TASK starts the target in a new task rather than on the caller's back
        // stack.
        if (openInBrowser) {
            webPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The video extra is only written when true, so an absent key stands for false.
        if (loadVideo) {
            webPageIntent.putExtra("intent-load-youtube-video", loadVideo);
        }
        return webPageIntent;
    }

    static String getFabButtonText(Activity activity) {
        return activity.getString(R.string.SDE_NEXT_UC);
    }

    /**
     * The scale-up animation grows from the view's own rectangle: offset (0, 0) within the view,
     * with the view's current width and height. A 200x80 button makes the new screen expand out of
     * that 200x80 area.
     */
    private static void startActivity(Activity activity, View clickedView, Class<?> cls) {
        ActivityOptions animOptions = ActivityOptions.makeBasic();
        if (clickedView != null) {
            animOptions = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getWidth(), clickedView.getHeight());
        }
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent, animOptions.toBundle());
    }

    /**
     * Same animation rule as the class-based overload, but the caller's Intent is launched
     * unchanged, so its extras and flags are kept.
     */
    private static void startActivity(Activity activity, View clickedView, Intent newIntent) {
        ActivityOptions animOptions = ActivityOptions.makeBasic();
        if (clickedView != null) {
            animOptions = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getWidth(), clickedView.getHeight());
        }
        activity.startActivity(newIntent, animOptions.toBundle());
    }

    /**
     * Builds a plain Intent for cls and launches it for a result; the result comes back to this
     * activity's onActivityResult with requestCode.
     */
    private static void startActivityForResult(Activity activity, View clickedView, Class<?> cls, int requestCode) {
        ActivityOptions animOptions = ActivityOptions.makeBasic();
        if (clickedView != null) {
            animOptions = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getWidth(), clickedView.getHeight());
        }
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, requestCode, animOptions.toBundle());
    }

    /**
     * Launches a ready-made Intent for a result with the same animation choice as the other start
     * methods.
     */
    private static void startActivityForResult(Activity activity, View clickedView, Intent newIntent, int requestCode) {
        ActivityOptions animOptions = ActivityOptions.makeBasic();
        if (clickedView != null) {
            animOptions = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getWidth(), clickedView.getHeight());

        }
        activity.startActivityForResult(newIntent, requestCode, animOptions.toBundle());
    }

    public static boolean isSSL(String hostIP, int portNumber) {
        // IP Address ipps://<IPAddress>
        // Host Name ipps://<HostName>
        if (hostIP != null && hostIP.contains("ipps")) {
            return TRUE;
        } else if (portNumber == XpsApplication.PORT_IPPS) {
            return TRUE;
        }

        return FALSE;
    }

    /**
     * Base64.DEFAULT wraps output lines and ends it with a newline, so "ab" encodes to "YWI=\n";
     * callers comparing encoded strings must keep that newline in mind. Null maps to null.
     */
    public static String encodeString(String value) {
        if (value == null)
            return null;

        byte[] encodedBytes = Base64.encode(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        return new String(encodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * Decodes with the same DEFAULT flags as encodeString, so its output round-trips; input that
     * is not valid Base64 throws IllegalArgumentException from Base64.decode.
     */
    public static String decodeString(String valueToDecode) {
        if (valueToDecode == null)
            return null;
        byte[] decodedBytes = Base64.decode(valueToDecode, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    /**
     * A stored value of 0 means the dialog has never been shown. Otherwise the next slot is one
     * delay past the last showing: shown at noon, the next slot is noon the following day. The
     * check passes once that moment is past, or at any earlier time on the same calendar day, so
     * it can pass from midnight of the following day.
     */
    public static boolean shouldShowInAppUpdateDialog(Context context) {
        long lastInAppUpdateDialogShownTime = SharedPreferenceUtils.getLong(context, "lastUpdateDialogShownTime");
        //first time
        if (lastInAppUpdateDialogShownTime == 0L) {
            return TRUE;
        }

        long nextInAppUpdateDialogTime = lastInAppUpdateDialogShownTime + CommonConstants.TIME_DELAY_FOR_NEXT_FLEXIBLE_UPDATE;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "next update dialog showing time : " + nextInAppUpdateDialogTime + ". Current time: " + currentTime);
        return currentTime > nextInAppUpdateDialogTime || DateUtils.belongToSameDay(nextInAppUpdateDialogTime, currentTime);
    }

    /**
     * On API 33 and above, uses the PackageInfoFlags overload and the long version code; older
     * releases read the int versionCode field, widened to long. Any failure is logged and yields
     * 0.
     */
    public static long getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).getLongVersionCode();
            }
            return Long.valueOf(manager.getPackageInfo(packageName, 0).versionCode);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on reading version-code");
        }

        return 0;
    }

    /**
     * Returns "" when the package lookup throws.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String appVersion = "";
        String packageName = context.getPackageName();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appVersion = manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0)).versionName;
            } else {
                appVersion = manager.getPackageInfo(packageName, 0).versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on reading version-code");
        }

        return appVersion;
    }

    /**
     * Reports whether the package manager lists the named system feature; no other device property
     * is checked.
     */
    public static boolean isChromebookDevice(Context context) {
        return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }
}
