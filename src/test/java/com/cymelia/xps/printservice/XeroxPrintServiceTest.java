package com.cymelia.xps.printservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterInfo;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.cymelia.discoverymanager.DiscoveryService;
import com.cymelia.ippclient.IPPService;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.view.AddPrinterActivity;
import com.cymelia.printeradding.ui.view.PrivacyDisclaimerActivityXps;
import com.cymelia.printeradding.utils.FavoritesManager;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.printingmanager.PrintingService;
import com.cymelia.xps.ui.activity.XpsSettingPageActivity;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; Firebase is set up here as its start does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XeroxPrintServiceTest {

    public static final byte[] PDF =
            "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    private final List<StandInPrinter> standIns = new ArrayList<>();
    private Application app;
    private PrintSpooler spooler;

    /*
     * Discovery queries 224.0.0.251 on the default interface, so these run only where loopback is
     * the one interface up, as in the test JVM's own network namespace.
     */
    @Before
    public void startApp() throws SocketException {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            assumeTrue("another interface than loopback is up: " + nic.getName(), nic.isLoopback() || !nic.isUp());
        }
        app = RuntimeEnvironment.getApplication();
        startApp(app);
    }

    /* What the app's start and Android give the service: Firebase, and the services it binds. */
    public static void startApp(Application app) {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("AIzaSyA00000000000000000000000000000000").build());
        }
        bindable(app, IPPService.class);
        bindable(app, PrintingService.class);
        bindable(app, DiscoveryService.class);
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                Robolectric.buildService(type, intent).create().get().onBind(intent));
    }

    @After
    public void stop() {
        if (spooler != null) {
            spooler.destroy();
        }
        for (StandInPrinter printer : standIns) {
            printer.stop();
        }
    }

    StandInPrinter standIn(String address, String make) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        standIns.add(printer);
        printer.state().make = make;
        printer.mdns().update();
        return printer;
    }

    /* A printer added earlier through the add-printer screens, as they store it for the service. */
    public static void store(Application app, PrinterState printer) {
        LocalDeviceEntityXps entity = new LocalDeviceEntityXps();
        entity.setDeviceID("urn:uuid:" + printer.uuid);
        entity.setIpAddress(printer.address);
        entity.setName(printer.makeAndModel);
        FavoritesManager.addOrReplaceXpsPrinter(app, true, entity);
    }

    /*
     * Runs the main looper, its clock going on no faster than real time, so that the app's timed
     * windows last as long as on a device, until the condition holds or the time is up.
     */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /* The user opens the print dialog and picks the printer, whose capabilities the service then reports. */
    public static PrinterInfo select(PrintSpooler spooler, String address) throws Exception {
        spooler.openDiscovery();
        assertTrue(await(() -> spooler.printer(address) != null, 30_000));
        spooler.select(spooler.printer(address));
        assertTrue(await(() -> spooler.printer(address).getCapabilities() != null, 20_000));
        return spooler.printer(address);
    }

    @Test
    public void listsFoundAndStoredPrintersAndPrintsAJobWithTheChosenSettings() throws Exception {
        StandInPrinter found = standIn("127.0.0.31", "Xerox");
        StandInPrinter stored = standIn("127.0.0.32", "Stand-in");
        store(app, stored.state());
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);

        spooler = new PrintSpooler(app);
        spooler.openDiscovery();
        assertTrue(await(() -> spooler.printer("127.0.0.31") != null && spooler.printer("127.0.0.32") != null, 30_000));

        spooler.select(spooler.printer("127.0.0.31"));
        assertTrue(await(() -> spooler.printer("127.0.0.31").getCapabilities() != null, 20_000));
        PrinterInfo printer = spooler.printer("127.0.0.31");
        PrinterCapabilitiesInfo caps = printer.getCapabilities();
        assertTrue(caps.getMediaSizes().contains(PrintAttributes.MediaSize.ISO_A4));
        assertTrue(caps.getMediaSizes().contains(PrintAttributes.MediaSize.NA_LEGAL));
        assertEquals(PrintAttributes.COLOR_MODE_COLOR | PrintAttributes.COLOR_MODE_MONOCHROME, caps.getColorModes());
        assertEquals(PrintAttributes.DUPLEX_MODE_NONE | PrintAttributes.DUPLEX_MODE_LONG_EDGE | PrintAttributes.DUPLEX_MODE_SHORT_EDGE,
                caps.getDuplexModes());

        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(caps.getResolutions().get(0))
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setDuplexMode(PrintAttributes.DUPLEX_MODE_LONG_EDGE)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintJobInfo job = spooler.spool(printer, attributes, 2, "report.pdf", PDF);
        spooler.queue(job, new Bundle());

        assertTrue(await(() -> spooler.jobs.get(job.getId()).getState() == PrintJobInfo.STATE_COMPLETED, 20_000));
        assertEquals(1, found.state().jobs.size());
        PrinterState.Job sent = found.state().jobs.get(0);
        assertArrayEquals(PDF, sent.document);
        assertEquals("report.pdf", sent.attribute("job-name"));
        assertEquals("2", sent.attribute("copies"));
        assertEquals("two-sided-long-edge", sent.attribute("sides"));
        assertEquals("monochrome", sent.attribute("print-color-mode"));
        // A4 in hundredths of a millimetre
        assertTrue(String.valueOf(sent.attributes.get("media-col")).contains("media-size=[{x-dimension=[21000], y-dimension=[29700]}]"));
    }

    @Test
    public void listsNothingBeforeTheLicenceIsAcceptedAndNoStoredPrinterOnceCleared() throws Exception {
        store(app, new PrinterState("127.0.0.33"));
        spooler = new PrintSpooler(app);
        spooler.openDiscovery();
        await(() -> false, 2_000);
        assertTrue(spooler.printers.isEmpty());
        spooler.closeDiscovery();

        // The print service's settings ask for the licence and the privacy statement first
        Intent open = spooler.activity(spooler.info.getSettingsActivityName());
        XpsSettingPageActivity settings = Robolectric.buildActivity(XpsSettingPageActivity.class, open).setup().get();
        Intent consent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyDisclaimerActivityXps.class.getName(), consent.getComponent().getClassName());
        PrivacyDisclaimerActivityXps disclaimer = Robolectric.buildActivity(PrivacyDisclaimerActivityXps.class, consent).setup().get();
        disclaimer.<CheckBox>findViewById(R.id.privacy_checkbox).setChecked(true);
        disclaimer.<CheckBox>findViewById(R.id.eula_checkbox).setChecked(true);
        disclaimer.findViewById(R.id.continue_btn).performClick();

        spooler.openDiscovery();
        assertTrue(await(() -> spooler.printer("127.0.0.33") != null, 10_000));
        spooler.closeDiscovery();

        settings.findViewById(com.cymelia.xps.R.id.clear_printer_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferenceUtils.getBoolean(app, "xps_printers_removed"));

        spooler.openDiscovery();
        await(() -> false, 2_000);
        assertTrue(spooler.printers.toString(), spooler.printers.isEmpty());
        assertTrue(!SharedPreferenceUtils.getBoolean(app, "xps_printers_removed"));
    }

    @Test
    public void aPrinterAddedFromTheLibrarysDiscoveredListIsListedByTheService() throws Exception {
        PrinterState found = standIn("127.0.0.36", "Xerox").state();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        spooler = new PrintSpooler(app);
        // The system has connected the print service by the time its dialog offers "Add printer"
        shadowOf(Looper.getMainLooper()).idle();
        // The print dialog's "Add printer" opens the library's list of printers around
        Intent open = spooler.activity(spooler.info.getAddPrintersActivityName());
        AddPrinterActivity adding = Robolectric.buildActivity(AddPrinterActivity.class, open).setup().get();
        // Discovery lists the printer, and its row is tapped
        RecyclerView list = adding.findViewById(R.id.printers_around_me_rv);
        assertTrue(await(() -> printerRow(list) != null, 30_000));
        printerRow(list).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30061993, shadowOf(adding).getResultCode());
        assertTrue(adding.isFinishing());

        spooler.openDiscovery();
        assertTrue(await(() -> spooler.printer("127.0.0.36") != null, 10_000));
        assertEquals(found.name, spooler.printer("127.0.0.36").getName());
    }

    /* The first row of the list that shows a printer, once the list is laid out as on a screen. */
    private static View printerRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.printer_name_tv) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /* The size table is the process's, so a service that ended before must not take it along. */
    @Test
    public void printsTheChosenSizeAfterAnEarlierServiceEnded() throws Exception {
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        standIn("127.0.0.37", "Xerox");
        new PrintSpooler(app).controller.destroy();

        spooler = new PrintSpooler(app);
        PrinterInfo printer = select(spooler, "127.0.0.37");
        PrintJobInfo job = spooler.spool(printer, new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A5)
                .setResolution(printer.getCapabilities().getResolutions().get(0))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build(), 1, "a5.pdf", PDF);
        spooler.queue(job, new Bundle());

        assertTrue(await(() -> spooler.jobs.get(job.getId()).getState() == PrintJobInfo.STATE_COMPLETED, 20_000));
        PrinterState.Job sent = standIns.get(0).state().jobs.get(0);
        assertTrue(String.valueOf(sent.attributes.get("media-col")).contains("media-size=[{x-dimension=[14800], y-dimension=[21000]}]"));
    }
}
