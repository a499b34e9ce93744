package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.view.AboutActivity;
import com.cymelia.experience.ui.view.EulaActivityLocal;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.LogListActivity;
import com.cymelia.experience.ui.view.PrivacyPolicyActivityLocal;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A28: about, licence and privacy from the drawer; What's New named from Remote Config. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void endProcess() throws Exception {
        NewProcess.clear();
    }

    @Test
    public void theDrawerOpensAboutWithTheLicenceAndPrivacyPages() {
        Activity landing = Robolectric.buildActivity(InitialLandingScreenPrinterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = landing.findViewById(R.id.nav_view);
        MenuItem whatsNew = drawer.getMenu().findItem(R.id.nav_whats_new);
        assertTrue(whatsNew.isVisible());
        assertEquals("What's new", whatsNew.getTitle().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent about = shadowOf(landing).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutScreen.findViewById(R.id.about_terms).performClick();
        assertEquals(EulaActivityLocal.class.getName(), shadowOf(aboutScreen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("file:/android_asset/EULA-en.htm", EulaActivityLocal.url);
        aboutScreen.findViewById(R.id.about_privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivityLocal.class.getName(), shadowOf(aboutScreen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://www.cymelia.com/en-us/about/privacy-policy", PrivacyPolicyActivityLocal.url);
    }

    @Test
    public void whatsNewComingSoonAndContactUsFromTheDrawer() {
        Activity landing = Robolectric.buildActivity(InitialLandingScreenPrinterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = landing.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.nav_whats_new, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("What's new", ((TextView) sheet.findViewById(R.id.heading)).getText().toString());
        assertTrue(((RecyclerView) sheet.findViewById(R.id.whatsNewItems)).getAdapter().getItemCount() > 0);
        sheet.findViewById(R.id.continue_whats_new).performClick();
        assertFalse(sheet.isShowing());

        drawer.getMenu().performIdentifierAction(R.id.nav_coming_soon, 0);
        shadowOf(Looper.getMainLooper()).idle();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("Coming soon", ((TextView) sheet.findViewById(R.id.heading)).getText().toString());
        sheet.findViewById(R.id.continue_whats_new).performClick();

        drawer.getMenu().performIdentifierAction(R.id.nav_contactus, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent logs = shadowOf(landing).getNextStartedActivity();
        assertEquals(LogListActivity.class.getName(), logs.getComponent().getClassName());
        assertEquals("ContactUs", logs.getStringExtra("log_navigated_from"));
    }
}
