/*
 * Static helpers shared by the app's screens. Most of the code launches activities: the public
 * open* methods build an Intent (web pages go through the getWebPageIntent overloads, which end in
 * the eight-argument one that fills in title, URL, UI texts and flags) and hand it to the private
 * startActivity or startActivityForResult, which add a scale-up animation from the tapped view.
 * The rest are separate queries: application and discovery-manager access, service and package
 * checks, version info, Base64 text conversion, an update-dialog schedule, a one-second click
 * throttle kept in a static field, URL host extraction and a text input filter.
 */
package com.cymelia.experience.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;

import com.cymelia.discoverymanager.DiscoveryManager;
import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.view.BrowserWebViewActivity;
import com.cymelia.experience.ui.view.OrderSuppliesBuyFromActivity;
import com.cymelia.webview.ui.view.WebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

public class ActivityUtils {


    private static final String TAG = "ACTIVITY_UTILITY";

    /**
     * Returns the application context cast to ExperienceApplication, so the app's Application
     * class must be that type or a ClassCastException follows; the null check only chooses the log
     * message, and a null application context comes back as null.
     */
    public static ExperienceApplication getApp(Context context) {
        if (context.getApplicationContext() != null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Context is not null");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Context is null");
        }
        return ((ExperienceApplication) context.getApplicationContext());
    }

    /**
     * Goes through getApp, so it needs a context whose application context is a non-null
     * ExperienceApplication.
     */
    public static DiscoveryManager getDiscoveryManager(Context context) {
        return getApp(context).getLocalDiscoveryManager();
    }

    /**
     * Compares fully qualified class names against each entry the ActivityManager reports;
     * Integer.MAX_VALUE asks for every running service rather than a capped number. No match,
     * including an empty list, gives false.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the ACTION_VIEW intent was started and false only when openActivity throws
     * ActivityNotFoundException; unlike openWebPageInBrowser it shows nothing, so the caller
     * decides what to do on false.
     */
    public static Boolean openBrowser(Activity activity, View view, String url) {
        boolean available = false;
        try {
            openActivity(activity, view, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            available = true;
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Browser available");
        } catch (ActivityNotFoundException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No browser installed");
        }
        return available;
    }

    /**
     * Same launch as openBrowser, but the failure is reported through a long snackbar anchored on
     * view, so view must be non-null for that path.
     */
    public static void openWebPageInBrowser(Activity activity, View view, String url) {
        try {
            openActivity(activity, view, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No browser installed");
            SnackBarUtil.showSnackBarLongMessage(view, activity.getString(R.string.SDE_NO_BROWSER_INSTALLED));
        }
    }

    /**
     * Checks resolveActivity before starting, so a missing handler is normally caught without an
     * exception; the catch still covers a launch that fails anyway. A null activity or view
     * returns false with no message.
     */
    public static Boolean openWebPageInExternalBrowser(Activity activity, View view, String url) {
        boolean open = false;
        if (activity != null && view != null) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (launchBrowser.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    openActivity(activity, view, launchBrowser);
                    open = true;
                } catch (ActivityNotFoundException e) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No browser installed");
                    SnackBarUtil.showSnackBarLongMessage(view, activity.getString(R.string.SDE_NO_BROWSER_INSTALLED));
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "No browser installed");
                SnackBarUtil.showSnackBarLongMessage(view, activity.getString(R.string.SDE_NO_BROWSER_INSTALLED));
            }
        }
        return open;
    }

    /**
     * With executeJs true the page opens in BrowserWebViewActivity, otherwise in WebViewActivity;
     * no title is passed, so the intent-title extra is null.
     */
    public static void openWebPageInWebView(Activity activity, View view, String url, boolean executeJs) {
        Intent intent = getWebPageIntent(activity, null, url, executeJs, executeJs ? BrowserWebViewActivity.class : WebViewActivity.class);
        openActivity(activity, view, intent);
    }

    public static void openWebPageInWebView(Activity activity, View view, String title, String url, boolean executeJs, Class<?> cls) {
        Intent intent = getWebPageIntent(activity, title, url, executeJs, cls);
        openActivity(activity, view, intent);
    }

    public static void openWebPageInWebView(Activity activity, View view, String title, boolean loadLinksInExternalBrowser, String host, String url, Class<?> targetActivity) {
        Intent intent = getWebPageIntent(activity, title, loadLinksInExternalBrowser, host, url, targetActivity);
        openActivity(activity, view, intent);
    }

    /**
     * Builds the intent through the eight-argument overload with the YouTube flag true and
     * external-link loading off, adds destinationName under DEVICE_NAME and starts it for a result
     * under requestCode, scaled up from view when one is given.
     */
    public static void openWebPageInWebViewForYoutubeVideo(Activity activity, View view, String title, String destinationName, String url, boolean loadVideo, Class<?> targetActivity, int requestCode) {
        Intent intent = getWebPageIntent(activity, title, false, null, url, false, targetActivity, true);
        intent.putExtra("DEVICE_NAME", destinationName);
        openActivityForResult(activity, view, intent, requestCode);
    }

    public static void openWebPageInWebViewForResult(Activity activity, View view, String title, boolean loadLinksInExternalBrowser, String host, String url, Class<?> targetActivity, int requestCode) {
        Intent intent = getWebPageIntent(activity, title, loadLinksInExternalBrowser, host, url, targetActivity);
        openActivityForResult(activity, view, intent, requestCode);
    }

    /**
     * Starts a new Intent for the target class, scaled up from view, or with default transitions
     * when view is null.
     */
    public static void openActivity(Activity activity, View view, Class<?> target) {
        startActivity(activity, view, target);
    }

    /**
     * Unlike openActivityForResult, this uses slide_up as the entering animation and no_animation
     * for the screen being left, instead of a scale-up from a view.
     */
    public static void openActivityWithRaiseUpAndDownAnimationReceiveResult(Activity activity, View view,
                                                                            Intent intent, int requestCode) {
        ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_up, R.anim.no_animation);
        activity.startActivityForResult(intent, requestCode, options.toBundle());
    }

    public static void openActivityWithRaiseUpAndDownAnimation(Activity activity, View view,
                                                               Intent intent) {
        ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_up, R.anim.no_animation);
        activity.startActivity(intent, options.toBundle());
    }

    /**
     * Launches the caller's prepared intent as is, keeping its extras and flags, with the same
     * animation rule as the class-based variant.
     */
    public static void openActivity(Activity activity, View view, Intent target) {
        startActivity(activity, view, target);
    }

    public static void openActivityForResult(Activity activity, View view, Class<?> target, int requestCode) {
        startActivityForResult(activity, view, target, requestCode);
    }

    public static void openActivityForResult(Activity activity, View view, Intent target, int requestCode) {
        startActivityForResult(activity, view, target, requestCode);
    }

    /**
     * Gives the DONE text when called from OrderSuppliesBuyFromActivity and NEXT for any other
     * activity; getWebPageIntent stores it as the flow action text of the opened page.
     */
    static String getFabButtonText(Activity activity) {
        return activity.getString(activity instanceof OrderSuppliesBuyFromActivity ? R.string.SDE_DONE_UC : R.string.SDE_NEXT_UC);
    }

    /**
     * Chains to the seven-argument overload with external-link loading off and no host.
     */
    private static Intent getWebPageIntent(Activity activity, String title, String url, boolean executeJs, Class<?> targetActivity) {
        return getWebPageIntent(activity, title, false, null, url, executeJs, targetActivity);
    }

    private static Intent getWebPageIntent(Activity activity, String title, boolean loadLinksInExternalBrowser, String host, String url, Class<?> targetActivity) {
        return getWebPageIntent(activity, title, loadLinksInExternalBrowser, host, url, false, targetActivity, false);
    }

    private static Intent getWebPageIntent(Activity activity, String title, boolean loadLinksInExternalBrowser, String host, String url, boolean executeJs, Class<?> targetActivity) {
        return getWebPageIntent(activity, title, loadLinksInExternalBrowser, host, url, false, targetActivity, false);
    }

    /**
     * Every web-page intent is assembled here; the error, retry, title and dismiss texts are
     * resolved now from the calling activity's resources and passed as plain strings, so the
     * target gets ready text rather than resource ids.
     */
    private static Intent getWebPageIntent(Activity activity, String title, boolean loadLinksInExternalBrowser, String host, String url, boolean executeJs, Class<?> targetActivity, boolean isYoutubeVideoLink) {
        Intent intent = new Intent(activity, targetActivity);
        intent.putExtra("intent-title", title);
        if (loadLinksInExternalBrowser) {
            intent.putExtra("intent-load-ext-link-browser", Boolean.TRUE);
            // The host is recorded only together with external-link loading; with
            // loadLinksInExternalBrowser false a given host is dropped.
            if (host != null) {
                intent.putExtra("intent-root-host", host);
            }
        }
        // A null url is replaced by the literal static-url, so the intent-url extra is never null.
        if (url == null) {
            intent.putExtra("intent-url", "static-url");
        } else {
            intent.putExtra("intent-url", url);
        }
        intent.putExtra("intent-flow-action-text", getFabButtonText(activity));
        intent.putExtra("intent-page-error-text", activity.getString(R.string.SDE_UNABLE_LOAD_CONTENT));
        intent.putExtra("intent-page-error-retry-text", activity.getString(R.string.SDE_TAP_TO_RETRY));
        intent.putExtra("intent-page-error-title", activity.getString(R.string.SDE_ERROR));
        intent.putExtra("intent-page-error-dismiss-button-text", activity.getString(R.string.SDE_OK));
        // Night mode comes from the uiNightMode boolean resource, which can vary by resource
        // qualifier; the extra is added only when it is true and is otherwise absent.
        if (activity.getResources().getBoolean(R.bool.uiNightMode)) {
            intent.putExtra("intent-ui-night-mode", Boolean.TRUE);
        }
        if (executeJs) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Added only when true, so ordinary pages carry no such extra.
        if (isYoutubeVideoLink) {
            intent.putExtra("intent-load-youtube-video", isYoutubeVideoLink);
        }
        return intent;
    }

    /**
     * The scale-up starts at the view's top-left corner and spans its full width and height, so
     * the new screen grows out of the tapped view; makeBasic is used when there is no view.
     */
    private static void startActivity(Activity activity, View view, Class<?> target) {

        ActivityOptions options = ActivityOptions.makeBasic();
        if (view != null) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        activity.startActivity(new Intent(activity, target), options.toBundle());

    }

    private static void startActivity(Activity activity, View view, Intent target) {

        ActivityOptions options = ActivityOptions.makeBasic();
        if (view != null) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        activity.startActivity(target, options.toBundle());

    }

    /**
     * The result arrives in the calling activity's onActivityResult under requestCode.
     */
    private static void startActivityForResult(Activity activity, View view, Class<?> target, int requestCode) {

        ActivityOptions options = ActivityOptions.makeBasic();
        if (view != null) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        activity.startActivityForResult(new Intent(activity, target), requestCode, options.toBundle());

    }

    private static void startActivityForResult(Activity activity, View view, Intent target, int requestCode) {

        ActivityOptions options = ActivityOptions.makeBasic();
        if (view != null) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        }
        activity.startActivityForResult(target, requestCode, options.toBundle());

    }

    /**
     * True when the service name contains ipps (case-sensitive) or the port equals
     * ExperienceApplication.PORT_IPPS; a service name of _ipps._tcp returns true on any port,
     * while _ipp._tcp returns true only on that port. A null service name falls through to the
     * port test.
     */
    public static boolean isSSL(String serviceName, int port) {

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "service name :" + serviceName + ", port :" + port);

        if (serviceName != null && serviceName.contains("ipps")) {
            return true;
        } else if (port == ExperienceApplication.PORT_IPPS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null in gives null out. Base64.DEFAULT wraps long output and ends it with a newline, so the
     * result contains line breaks.
     */
    public static String encodeString(String data) {
        String base64 = null;
        if (data != null) {
            byte[] encodeData = Base64.encode(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            base64 = new String(encodeData, StandardCharsets.UTF_8);
        }
        return base64;
    }

    /**
     * Null in gives null out; text that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeString(String data) {
        String value = null;
        if (data != null) {
            byte[] decodeData = Base64.decode(data, Base64.DEFAULT);
            value = new String(decodeData, StandardCharsets.UTF_8);
        }
        return value;
    }

    public static boolean shouldShowInAppUpdateDialog(Context context) {

        long lastUpdateDialogShownTime = SharedPreferenceUtils.getLong(context, "lastUpdateDialogShownTime");
        boolean showDialog = true;

        // Show dialog immediately on fresh installation
        if (lastUpdateDialogShownTime == 0) {
            return true;
        }

        // next is the last shown time plus TIME_DELAY_FOR_NEXT_FLEXIBLE_UPDATE. With last shown L
        // and delay D, now = L + D + 1 shows the dialog because now is past next, while now = L +
        // 1 shows it only if belongToSameDay(L + D, L + 1) is true.
        long nextShownDayMilliSeconds = lastUpdateDialogShownTime + CommonConstants.TIME_DELAY_FOR_NEXT_FLEXIBLE_UPDATE;
        long currentTime = Calendar.getInstance().getTimeInMillis();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "next update dialog showing time : " + nextShownDayMilliSeconds +
                        ". Current time: " + currentTime);

        // Hidden only before the day on which the next showing time falls
        if (currentTime <= nextShownDayMilliSeconds &&
                !DateUtils.belongToSameDay(nextShownDayMilliSeconds, currentTime)) {
            showDialog = false;
        }

        return showDialog;
    }

    /**
     * Only the package is set on the intent, so the query matches any activity that package
     * exposes; an empty result counts as not installed, including for a package without activities
     * or one the package manager does not reveal to this app.
     */
    public static boolean isAppInstalledOnPhone(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setPackage(packageName);

        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(intent, 0);

        return !activities.isEmpty();
    }

    /**
     * Android 13 (TIRAMISU) and later use the PackageInfoFlags overload; older releases use the
     * int-flag call and the int versionCode field widened to long. Any exception leaves 0.
     */
    public static long getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        long code = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.PackageInfoFlags.of(0));
                code = packageInfo.getLongVersionCode();
            } else {
                code = Long.valueOf(packageManager.getPackageInfo(packageName, 0).versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on reading version-code");
        }
        return code;
    }

    /**
     * Same API split as getVersionCode; a failed lookup returns an empty string, otherwise
     * whatever versionName holds, which may be null.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.PackageInfoFlags.of(0));
                versionName = packageInfo.versionName;
            } else {
                versionName = packageManager.getPackageInfo(packageName, 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Exception on reading version-code");
        }
        return versionName;
    }

    public static boolean isChromebookDevice(Context context) {
        return context.getPackageManager().
                hasSystemFeature("org.chromium.arc.device_management");
    }

    /**
     * Elapsed realtime of the last call accepted by isClickRecently; it is static, so the
     * one-second window is shared by every caller in the process.
     */
    private static long mLastClickTime = 0;

    /**
     * Returns false when under 1000 ms have passed since the last accepted call and true
     * otherwise, recording the time only on true. Calls at 5000, 5400 and 6100 ms return true,
     * false, true, because the rejected 5400 call does not move the window. elapsedRealtime counts
     * from boot, so the first call normally returns true against the initial 0.
     */
    public static boolean isClickRecently() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Returns only the host part, without scheme, port or path; null or empty input, and text
     * java.net.URL rejects such as a string with no scheme, all give null.
     */
    public static String getSupportEngageRootHost(String url) {

        if (url == null || url.isEmpty()) {
            return null;
        }

        String rootHost = null;
        try {
            URL xseUrl = new URL(url);
            rootHost = xseUrl.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "XSE-URL is not valid");
        }
        return rootHost;
    }

    /**
     * Return the InputFilter that accepts only letters, digits and whitespace
     *
     * @return input filter
     */
    public static InputFilter getTextNumberOnlyEditText() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Each inserted character is checked alone. One character outside letters, digits
                // and whitespace makes the filter return an empty string, which drops the whole
                // insertion, while returning null keeps the text as typed. Pasting ab-1 inserts
                // nothing; ab 1 goes in.
                for (int index = start; index < end; index++) {
                    String inputString = Character.toString(source.charAt(index));
                    // Regular expression
                    if (!inputString.matches("[\\p{L}\\p{N}\\s]+")) {
                        return "";
                    }
                }
                return null;
            }
        };
    }
}
