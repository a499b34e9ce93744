/*
 * Opens a URL in a Custom Tab tied to the first browser package in a fixed list (Chrome, Edge,
 * Firefox) that is installed and enabled. If none qualifies, or launching the tied tab throws
 * ActivityNotFoundException, it falls back to a plain ACTION_VIEW intent. If even that finds no
 * handler, a long snackbar is shown on the given view. The object keeps no state beyond its
 * constants, so calls are independent.
 */
package com.cymelia.experience.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.cymelia.experience.R

object CustomTabManager {
    private const val TAG = "CustomTabManager"
    private const val chromePackageName = "com.android.chrome"
    private const val edgePackageName = "com.microsoft.emmx"
    private const val fireFoxPackageName = "org.mozilla.firefox"

    // Opens the url in the first installed and enabled browser of the list, otherwise in the default browser
    fun openUrlInCustomTab(view: View, context: Context, url: String) {
        // The list order sets priority: Chrome is chosen over Edge, and Edge over Firefox,
        // whenever more than one is usable.
        val browsersProvider = listOf(chromePackageName, edgePackageName, fireFoxPackageName)
        // firstOrNull stops at the first package that passes the check, and gives null when none
        // do, which selects the fallback branch.
        val customTabBrowserPackageName = browsersProvider.firstOrNull { packageName ->
            isPackageInstalledAndEnabled(context, packageName)
        }

        if (customTabBrowserPackageName != null) {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Package Selected: $customTabBrowserPackageName"
            )
            // The tab shows the page title, uses the app primary color for the toolbar, enables
            // sharing and uses a back-arrow drawable as its close icon.
            val customTabBuilder = CustomTabsIntent.Builder().apply {
                setShowTitle(true)
                setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(context.getColor(R.color.colorPrimary))
                        .build()
                )
                setShareState(CustomTabsIntent.SHARE_STATE_ON)
                setCloseButtonIcon(
                    getBitmapImageFromDrawable(
                        context,
                        R.drawable.baseline_arrow_back_24
                    )
                )
            }
            try {
                val customTabsIntent = customTabBuilder.build().apply {
                    // setPackage restricts the intent to the chosen browser, so if that package
                    // cannot handle the URL the launch throws ActivityNotFoundException instead of
                    // offering another app.
                    intent.setPackage(customTabBrowserPackageName)
                }
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } catch (_: ActivityNotFoundException) {

                LogUtils.log(
                    TAG,
                    Throwable().stackTrace[0].lineNumber,
                    "Package: $customTabBrowserPackageName throws exception and handling it in default Browser"
                )
                openInDefaultBrowser(view, context, url)
            }
        } else {
            LogUtils.log(
                TAG,
                Throwable().stackTrace[0].lineNumber,
                "Chrome, Edge & firefox Browser is not installed or enabled. So Opening the url in default browser."
            )
            openInDefaultBrowser(view, context, url)
        }
    }

    /**
     * Used both directly and as the fallback from openUrlInCustomTab; the view is needed only to
     * anchor the snackbar when no activity handles the URL.
     */
    fun openInDefaultBrowser(view: View, context: Context, url: String) {
        val defaultIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(defaultIntent)
        } catch (_: ActivityNotFoundException) {
            SnackBarUtil.showSnackBarLongMessage(
                view,
                context.getString(R.string.SDE_NO_BROWSER_INSTALLED)
            )
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which counts as
     * not installed; a null applicationInfo also yields false.
     */
    private fun isPackageInstalledAndEnabled(context: Context, packageName: String): Boolean {
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            return packageInfo.applicationInfo?.enabled == true
        } catch (_: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
