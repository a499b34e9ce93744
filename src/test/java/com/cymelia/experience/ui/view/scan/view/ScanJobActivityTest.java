package com.cymelia.experience.ui.view.scan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.cymelia.experience.PrinterDashboardJobsTest;
import com.cymelia.experience.ui.view.PrintJobActivityTest;
import com.cymelia.experience.ui.view.scan.ScannedFileFormat;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.printer.EsclService;

/**
 * A19: scan pages from the stand-in scanner (eSCL over HTTP on 127.0.0.1, as the app falls back
 * to when HTTPS fails), reach the preview and share the saved pages through the file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobActivityTest {

    private static final String HOST = "127.0.0.1";

    private EsclService scanner;
    private Context app;
    private ActivityController<ScanJobActivity> controller;

    @Before
    public void setUp() throws Exception {
        scanner = EsclService.start(HOST, EsclService.HTTP_PORT);
        app = RuntimeEnvironment.getApplication();
        PrinterDashboardJobsTest.onWifi();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        scanner.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 50, 50);
    }

    private ScanJobActivity open() throws InterruptedException {
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setIpAddress(HOST);
        device.setPort(631);
        device.setDeviceID("scanner-" + HOST);
        device.setPrinterFriendlyName("Stand-in scanner");
        device.setSerialNumber(scanner.serialNumber);
        // As the dashboard hands it over, with the printer's level of service
        device.setLevelOfServiceModel(new LevelOfServiceModel());
        controller = Robolectric.buildActivity(ScanJobActivity.class,
                new Intent(app, ScanJobActivity.class).putExtra("LOCAL_DEVICE", device)).setup();
        ScanJobActivity activity = controller.get();
        // The settings are preset once the scanner's capabilities have come
        waitFor(() -> activity.viewModel.getMScanSource().getValue() != null
                && Boolean.FALSE.equals(activity.viewModel.getShowProgressBar().getValue()));
        return activity;
    }

    @Test
    public void scansTwoPagesFromTheFeederToThePreview() throws Exception {
        scanner.feederSheets = 2;
        ScanJobActivity activity = open();
        activity.viewModel.getMScanSource().setValue(ScanSourceUtilKt.getScanSource(ScanSources.DOCUMENT_FEEDER));
        activity.findViewById(com.cymelia.experience.R.id.fab).performClick();
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull(preview[0]);
        assertEquals(ScanPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<File> pages = (List<File>) preview[0].getSerializableExtra("scan_document_path");
        assertEquals(1, scanner.jobs.size());
        assertEquals("Feeder", scanner.jobs.get(0).inputSource);
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).length() > 0 && pages.get(1).length() > 0);

        // The preview shares both pages through the app's file provider
        ScanPreviewActivity shown = Robolectric.buildActivity(ScanPreviewActivity.class, preview[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown.findViewById(com.cymelia.experience.R.id.fab).performClick();
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, shared.size());
        for (Uri uri : shared) {
            assertEquals("com.cymelia.experience.fileprovider", uri.getAuthority());
        }
        assertEquals(pages.get(1).length(), app.getContentResolver().openFileDescriptor(shared.get(1), "r").getStatSize());
    }

    @Test
    public void sharesOnePhotoFromTheGlass() throws Exception {
        ScanJobActivity activity = open();
        activity.viewModel.getMScanSource().setValue(ScanSourceUtilKt.getScanSource(ScanSources.SCANNER_GLASS));
        // The source presets the format; then the user picks JPG
        shadowOf(Looper.getMainLooper()).idle();
        activity.viewModel.getMFormat().setValue(ScannedFileFormat.JPEG);
        activity.findViewById(com.cymelia.experience.R.id.fab).performClick();
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertNotNull(preview[0]);
        @SuppressWarnings("unchecked")
        List<File> pages = (List<File>) preview[0].getSerializableExtra("scan_document_path");
        assertEquals("Platen", scanner.jobs.get(0).inputSource);
        assertEquals(1, pages.size());

        // One page is shared on its own, as an image
        ScanPreviewActivity shown = Robolectric.buildActivity(ScanPreviewActivity.class, preview[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown.findViewById(com.cymelia.experience.R.id.fab).performClick();
        Intent share = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cymelia.experience.fileprovider", uri.getAuthority());
        assertEquals(pages.get(0).length(), app.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
    }

    @Test
    public void aScannerWithOnlyAResolutionAbove600OpensAndShowsItsDpi() throws Exception {
        scanner.resolutions.clear();
        scanner.resolutions.add(1200);
        ScanJobActivity activity = open();

        // No resolution is at or below 300 dpi; the screen still opens with its settings preset
        assertNotNull(activity.viewModel.getMScanSource().getValue());
        assertEquals("1200 dpi", activity.viewModel.getResolutionBasedOnScanSourceAndDuplexSelection().get(0).getName());
    }

    @Test
    public void anEmptyFeederGivesTheMessage() throws Exception {
        scanner.feederSheets = 0;
        ScanJobActivity activity = open();
        activity.viewModel.getMScanSource().setValue(ScanSourceUtilKt.getScanSource(ScanSources.DOCUMENT_FEEDER));
        activity.findViewById(com.cymelia.experience.R.id.fab).performClick();
        String message = activity.getString(com.cymelia.experience.R.string.SDE_LOAD_DOCUMENT_RESCAN);
        waitFor(() -> PrintJobActivityTest.showsMessage(message));

        assertTrue(PrintJobActivityTest.showsMessage(message));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aResolutionDialogOpenWhenTheScreenTurnsComesBackWithItsChoices() throws Exception {
        ScanJobActivity activity = open();
        activity.findViewById(com.cymelia.experience.R.id.resolution_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ScanJobActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        ScanJobRadioSelectionDialog dialog = (ScanJobRadioSelectionDialog) turned.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScanJobRadioSelectionDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        assertEquals(turned.getString(com.cymelia.experience.R.string.SDE_RESOLUTION), dialog.getTitle());
        int resolutions = turned.viewModel.getResolutionBasedOnScanSourceAndDuplexSelection().size();
        assertTrue(resolutions > 0);
        assertEquals(resolutions, dialog.binding.rvSelection.getAdapter().getItemCount());
    }
}
