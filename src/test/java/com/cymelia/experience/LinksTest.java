package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.cymelia.experience.ui.view.HomeActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.SetUpPrinterActivityNew;
import com.cymelia.experience.ui.view.SupportCenterActivity;
import com.cymelia.experience.utils.ExperienceApplication;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A2: the app opened from a link reaches the link's screen. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /* The app has been opened once before the link: its first start fills the printer tables. */
    @Before
    public void openedBefore() throws Exception {
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        handOver(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void endProcess() throws Exception {
        NewProcess.clear();
    }

    /* The screen HomeActivity hands over to, for a launch with this intent. */
    private static Intent handOver(Intent launch) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).create().start().resume().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("HomeActivity started no screen");
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void anAppLinkOpensTheSetupOfItsModel() throws Exception {
        Intent next = handOver(link("https://links.example/l/EX100-abc"));
        assertEquals(SetUpPrinterActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(17, next.getIntExtra("setup_screen_type", 0));
        LocalDeviceEntity model = next.getParcelableExtra("selected_printer_mode_from_drop_down");
        assertEquals("Example Printer 100", model.getLevelOfServiceModel().getDisplayName());
    }

    @Test
    public void aQrDownloadLinkOpensTheExternalSetup() throws Exception {
        Intent next = handOver(link("https://links.example/l/extEX100"));
        assertEquals(SetUpPrinterActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("setup_screen_type", 0));
        assertTrue(next.getBooleanExtra("external_qr_code_scanned_work_flow", false));
    }

    @Test
    public void aCareArLinkOpensTheSupportCentreOfItsPrinter() throws Exception {
        LocalDeviceEntity printer = new LocalDeviceEntity();
        printer.setDeviceID("D1");
        printer.setName("Office printer");
        printer.setIpAddress("127.0.0.52");
        printer.setSerialNumber("SN0001");
        printer.setSysObjectId("1.3.6.1.4.1.253.8.62.1.37.2.3");
        AppDatabaseRepository repository = AppDatabaseRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.addOrReplaceLocalDevice(true, printer);
        try {
            Intent next = handOver(link("https://links.example/a/deviceId/D1/screenId/2"));
            assertEquals(SupportCenterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("SN0001", next.getStringExtra("DEVICE_SERIAL_NUMBER"));
            assertTrue(next.getBooleanExtra("launched_from_dynamic_link", false));
        } finally {
            repository.deleteLocalDeviceByDeviceId("D1");
        }
    }

    /* Hands over a dynamic link that resolves to resolvedLink. Dynamic links are in use when the
     * app's native links are switched off in Remote Config. */
    private static Intent handOverDynamicLink(String resolvedLink) throws Exception {
        String general = ExperienceApplication.getFirebaseRemoteConfig().getString("General_Config")
                .replace("\"useXEANativeLink\":true", "\"useXEANativeLink\":false");
        File config = File.createTempFile("remote-config", ".json");
        Files.write(config.toPath(), new org.json.JSONObject().put("General_Config", general).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, config.getPath());
        try {
            /* Play services hand the resolved link to the app as this extra. */
            Intent launch = link("https://links.example/dl");
            SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData("https://links.example/dl",
                    resolvedLink, 0, System.currentTimeMillis(), new Bundle(), null),
                    launch, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            return handOver(launch);
        } finally {
            Files.write(config.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
            config.delete();
        }
    }

    @Test
    public void aDynamicLinkOpensTheSetupOfItsPrinter() throws Exception {
        Intent next = handOverDynamicLink("https://links.example/p/1.3.6.1.4.1.253.8.62.1.37.2.3");
        assertEquals(SetUpPrinterActivityNew.class.getName(), next.getComponent().getClassName());
        LevelOfServiceModel los = ((LocalDeviceEntity) next.getParcelableExtra("selected_printer_mode_from_drop_down")).getLevelOfServiceModel();
        assertEquals("1.3.6.1.4.1.253.8.62.1.37.2.3", los.getSysObjectId());
        assertEquals("A", los.getServiceType());
    }

    @Test
    public void aDynamicLinkWithoutAPathFallsBackToTheStoredPrinters() throws Exception {
        /* The resolved link has no path */
        Intent next = handOverDynamicLink("https://links.example");
        assertEquals(InitialLandingScreenPrinterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLinkForAnUnknownModelFallsBackToTheStoredPrinters() throws Exception {
        Intent next = handOver(link("https://links.example/l/NOSUCHMODEL"));
        assertEquals(InitialLandingScreenPrinterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("external_qr_code_scanned_work_flow", true));
        assertNotNull(next.getStringExtra("LAUNCH_TYPE"));
    }
}
