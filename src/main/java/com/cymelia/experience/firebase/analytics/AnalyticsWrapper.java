/*
 * Static entry points that turn a builder's Bundle into a Firebase Analytics event, using the
 * app-wide instance from ExperienceApplication. Each method does nothing when that instance is
 * null, and each builder-taking method also does nothing for a null builder, so calls made before
 * analytics is set up are dropped without error. Most methods name the event after
 * builder.itemName; recordCustomScreenView instead uses the screen-name parameter inside the built
 * Bundle.
 */
package com.cymelia.experience.firebase.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelia.experience.utils.ExperienceApplication;

import java.util.Objects;

public final class AnalyticsWrapper {
    public static final String EASYASSISTID = "EasyAssistID";

    /**
     * The event name is the Bundle's FirebaseAnalytics.Param.SCREEN_NAME value; if the builder did
     * not put one, requireNonNull throws NullPointerException even though the null checks passed.
     */
    public static void recordCustomScreenView(FirebaseAnalyticsBuilder.Builder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(Objects.requireNonNull(params.getString(FirebaseAnalytics.Param.SCREEN_NAME)), params);
        }
    }

    public static void recordEvent(FirebaseAnalyticsBuilder.Builder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    public static void recordSetupEvent(FirebaseAnalyticsBuilder.SetupBuilder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    public static void recordScanEvent(FirebaseAnalyticsBuilder.ScanSettingsBuilder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    public static void recordPrintEvent(FirebaseAnalyticsBuilder.PrintBuilder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    /**
     * Logs itemName with an empty Bundle, for setup steps that carry no parameters; itemName
     * itself is not checked.
     */
    public static void recordSetupEvent(String itemName) {
        if (ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = new Bundle();
            ExperienceApplication.getFirebaseAnalytics().logEvent(itemName, params);
        }
    }

    public static void recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }

    /**
     * Logs the device-detail builder's Bundle under builder.itemName, the same path as the other
     * typed builders.
     */
    public static void recordLoginBuilder(FirebaseAnalyticsBuilder.FADeviceDetailBuilder builder) {
        if (builder != null && ExperienceApplication.getFirebaseAnalytics() != null) {
            Bundle params = builder.build();
            ExperienceApplication.getFirebaseAnalytics().logEvent(builder.itemName, params);
        }
    }
}
