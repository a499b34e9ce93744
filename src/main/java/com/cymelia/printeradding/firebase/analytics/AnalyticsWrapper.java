/*
 * Sends analytics events through the app-wide FirebaseAnalytics instance that XpsApplication
 * provides. A Builder's bundle becomes the event parameters, and its item name becomes the event
 * name.
 */
package com.cymelia.printeradding.firebase.analytics;

import android.os.Bundle;

import com.cymelia.printeradding.utils.XpsApplication;

/*Wrapper containing all the analytic related logic
 * */
public final class AnalyticsWrapper {

    public static final String EASYASSISTID = "EasyAssistID";

    /**
     * Works the same way as recordEvent. A null builder or an unset analytics instance turns the
     * call into a silent no-op.
     */
    public static void recordCustomScreenView(FirebaseAnalyticsBuilder.Builder builder) {
        if (null != builder && null != XpsApplication.getFirebaseAnalytics()) {
            final Bundle params = builder.build();
            XpsApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    public static void recordEvent(FirebaseAnalyticsBuilder.Builder builder) {
        if (null != builder && null != XpsApplication.getFirebaseAnalytics()) {
            final Bundle params = builder.build();
            XpsApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }
}
