package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cymelia.experience.ui.view.EulaActivityLocal;
import com.cymelia.experience.ui.view.HomeActivity;
import com.cymelia.experience.ui.view.PrivacyDisclaimerActivity;
import com.cymelia.experience.ui.view.PrivacyPolicyActivityLocal;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** A1: the first run's licence and privacy screen, its two pages, and the gates before it. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @After
    public void endProcess() throws Exception {
        NewProcess.clear();
    }

    @Test
    public void bothPagesOpenFromTheFirstRunScreen() throws Exception {
        Activity disclaimer = StartApp.reach(new Intent());
        assertEquals(PrivacyDisclaimerActivity.class, disclaimer.getClass());

        disclaimer.findViewById(R.id.license_agreement_btn).performClick();
        Intent eula = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(EulaActivityLocal.class.getName(), eula.getComponent().getClassName());
        // The local licence page: an asset of the app, named by the phone's language.
        try (InputStream page = disclaimer.getAssets().open("EULA-en.htm")) {
            assertTrue(page.read() >= 0);
        }
        Activity eulaPage = Robolectric.buildActivity(EulaActivityLocal.class, eula).setup().get();
        assertEquals("file:/android_asset/EULA-en.htm", shadowOf(findWebView(eulaPage.getWindow().getDecorView())).getLastLoadedUrl());
        eulaPage.finish();

        disclaimer.findViewById(R.id.privacy_policy_btn).performClick();
        Intent privacy = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivityLocal.class.getName(), privacy.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivityLocal.class, privacy).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals("https://www.cymelia.com/en-us/about/privacy-policy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void continueNeedsBothAgreementsAndStoresNothingWithout() throws Exception {
        Activity disclaimer = Robolectric.buildActivity(PrivacyDisclaimerActivity.class).setup().get();
        ((CheckBox) disclaimer.findViewById(R.id.eula_checkbox)).setChecked(true);
        assertFalse(disclaimer.findViewById(R.id.continue_btn).isEnabled());

        disclaimer.findViewById(R.id.continue_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferenceUtils.getBoolean(disclaimer, "xea_eula_status"));
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
        assertEquals(disclaimer.getString(R.string.SDE_PLEASE_AGREE_LICENSE1), dialogMessage());
    }

    @Test
    public void aPhoneWithSuOnItsPathIsStopped() throws Exception {
        /* `which su` finds an su on the phone's PATH, as on a rooted phone. */
        Path bin = Paths.get(System.getenv("PATH").split(File.pathSeparator)[0]);
        Files.createDirectories(bin);
        Path su = bin.resolve("su");
        Path which = bin.resolve("which");
        Files.write(su, "#!/bin/sh\n".getBytes(StandardCharsets.US_ASCII));
        su.toFile().setExecutable(true);
        Files.createSymbolicLink(which, Paths.get("/usr/bin/which"));
        try {
            Activity home = StartApp.reach(new Intent());
            assertEquals(HomeActivity.class, home.getClass());
            assertTrue(dialogMessage().startsWith(home.getString(R.string.SDE_WE_FOUND_MOBILE)));
        } finally {
            Files.delete(su);
            Files.delete(which);
        }
    }

    @Test
    public void aBlockedRegionIsStopped() throws Exception {
        File config = File.createTempFile("remote-config", ".json");
        Files.write(config.toPath(), "{\"Restricted_Regions\":{\"black_listed_region\":[\"USA\"]}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, config.getPath());
        try {
            Activity home = StartApp.reach(new Intent());
            assertEquals(HomeActivity.class, home.getClass());
            assertEquals(home.getString(R.string.app_name_full) + " isn't available in your region.", dialogMessage());
        } finally {
            /* The next fetch activates nothing, so the defaults are in force again. */
            Files.write(config.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
            config.delete();
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
