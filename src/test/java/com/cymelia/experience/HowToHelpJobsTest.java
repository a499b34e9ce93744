package com.cymelia.experience;

import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.view.InformationActivity;
import com.cymelia.experience.ui.view.KnowledgeBaseLocalWebPageActivity;
import com.cymelia.experience.ui.view.SetUpPrinterActivityNew;
import com.cymelia.experience.ui.view.YoutubePlayerActivity;
import com.cymelia.experience.ui.view.scan.view.ScanJobActivity;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.xrx_slider.constant.SlideResultCode;
import com.cymelia.xrx_slider.view.SlideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;

/** A29: the how-to help of the app: the helper slides, a knowledge-base page and the setup video. */
@RunWith(RobolectricTestRunner.class)
public class HowToHelpJobsTest {

    /* The slides' Next button, which has no id */
    static View fab(View view) {
        if (view instanceof ExtendedFloatingActionButton) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View fab = fab(((ViewGroup) view).getChildAt(i));
            if (fab != null) {
                return fab;
            }
        }
        return null;
    }

    static LevelOfServiceModel model(String printerClass) {
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setPrinterClass(printerClass);
        los.setDefaultClass(printerClass);
        los.setServiceType("A");
        los.setDisplayName("Example Printer 100");
        los.setMFP(true);
        return los;
    }

    @Test
    public void helpFindingTheIpAddressShowsTheSlidesThenTheAddressDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        /* As the add-printer screen opens it for an existing printer */
        Intent help = new Intent(app, InformationActivity.class)
                .putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(),
                        InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER)
                .putExtra("flow_type", 501)
                .putExtra("Level_of_service", model("Discovery XEA-Ready"));
        AppCompatActivity information = Robolectric.buildActivity(InformationActivity.class, help).setup().get();
        // The screen takes one tap a second
        await(() -> false, 1_100);
        information.getWindow().getDecorView()
                .findViewWithTag(InformationScreenDataSource.ButtonTag.HELP_FIND_IP_ADDRESS).performClick();
        ShadowActivity.IntentForResult started = shadowOf(information).getNextStartedActivityForResult();
        assertEquals(SlideActivity.class.getName(), started.intent.getComponent().getClassName());

        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.SDE_LOCATE_IP), String.valueOf(slides.getSupportActionBar().getTitle()));
        ViewPager2 pager = slides.findViewById(com.cymelia.xrx_slider.R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        fab(slides.getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View last = pages.findViewHolderForAdapterPosition(1).itemView;
        last.findViewWithTag(SlideResultCode.DEFAULT_BUTTON_CLICK).performClick();
        assertTrue(slides.isFinishing());

        /* "Enter IP address" on the last slide opens the address dialog on the help screen */
        shadowOf(information).receiveResult(started.intent, shadowOf(slides).getResultCode(), shadowOf(slides).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(information.getSupportFragmentManager().findFragmentByTag("ADD_PRINTER_BY_IP"));
    }

    @Test
    public void scanHelpOpensTheLocalKnowledgeBasePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterDashboardJobsTest.onWifi();
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setIpAddress("127.0.0.93");
        device.setPort(631);
        device.setDeviceID("scanner-127.0.0.93");
        device.setPrinterFriendlyName("Stand-in scanner");
        device.setLevelOfServiceModel(new LevelOfServiceModel());
        ScanJobActivity scan = Robolectric.buildActivity(ScanJobActivity.class,
                new Intent(app, ScanJobActivity.class).putExtra("LOCAL_DEVICE", device)).setup().get();
        /* The article's link is not live (Remote Config defaults), so the bundled page opens */
        shadowOf(scan).clickMenuItem(R.id.log_help);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(KnowledgeBaseLocalWebPageActivity.class.getName(), next.getComponent().getClassName());
        KnowledgeBaseLocalWebPageActivity page = Robolectric.buildActivity(KnowledgeBaseLocalWebPageActivity.class, next).setup().get();
        WebView web = page.findViewById(com.cymelia.webview.R.id.webView);
        assertEquals("file:/android_asset/kb1-en.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = app.getAssets().open("kb1-en.html")) {
            assertTrue(html.read() >= 0);
        }
    }

    @Test
    public void watchVideoOnTheUnboxingScreenOpensTheSetupVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterDashboardJobsTest.onWifi();
        LevelOfServiceModel los = model("Sedona XEA-Ready");
        los.setYoutubeVideoLink("https://www.youtube.com/watch?v=abc123XYZ");
        LocalDeviceEntity selected = new LocalDeviceEntity();
        selected.setLevelOfServiceModel(los);
        /* As a QR download link opens the setup of a new printer */
        Intent setup = new Intent(app, SetUpPrinterActivityNew.class)
                .putExtra("setup_screen_type", 6)
                .putExtra("selected_printer_mode_from_drop_down", selected)
                .putExtra("external_qr_code_scanned_work_flow", true);
        Activity unbox = Robolectric.buildActivity(SetUpPrinterActivityNew.class, setup).setup().get();
        View watch = unbox.findViewById(R.id.watch_video_btn);
        assertTrue(await(() -> watch.getVisibility() == View.VISIBLE, 10_000));
        // The screen takes one tap a second
        await(() -> false, 1_100);
        watch.performClick();
        Intent next = shadowOf(unbox).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), next.getComponent().getClassName());

        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, next).setup().get();
        assertEquals("Example Printer 100", String.valueOf(player.getSupportActionBar().getTitle()));
        WebView web = player.findViewById(com.cymelia.webview.R.id.webView);
        String page = shadowOf(web).getLastLoadData().data;
        assertTrue(page, page.contains("/embed/abc123XYZ?"));
    }
}
