package com.cymelia.experience.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.cymelia.experience.PrinterDashboardJobsTest;
import com.cymelia.experience.R;
import com.cymelia.experience.print.LocalDataParser;
import com.cymelia.experience.utils.ShadowPdfRenderer;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/**
 * A17: print a picked PDF from the print screen with copies, colour, two-sided and a page range
 * chosen, against the stand-in printer. The screen reports the job as submitted from the state in
 * the printer's Print-Job answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfRenderer.class)
public class PrintJobActivityTest {

    private static final String ADDRESS = "127.0.0.61";

    private StandInPrinter printer;
    private Context app;

    @Before
    public void setUp() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        app = RuntimeEnvironment.getApplication();
        PrinterDashboardJobsTest.onWifi();
        // A phone's shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app has been running a while: its services are connected
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        printer.stop();
    }

    /* A PDF of the given number of pages, with its cross-reference table. */
    static byte[] pdf(int pages) {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int objects = 2 + pages;
        int[] offsets = new int[objects + 1];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        offsets[1] = out.length();
        out.append("1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets[2] = out.length();
        out.append("2 0 obj << /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages).append(" >> endobj\n");
        for (int i = 0; i < pages; i++) {
            offsets[3 + i] = out.length();
            out.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objects; i++) {
            out.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        out.append("trailer << /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /* The printer as the app stores it, and the intent with which the dashboard opens the print screen
       for a file the picker answered with a content Uri. */
    private Intent printIntent(byte[] document) throws Exception {
        return printIntent(document, "report.pdf");
    }

    private Intent printIntent(byte[] document, String name) throws Exception {
        File picked = new File(app.getFilesDir(), "images/" + name);
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), document);
        Uri uri = FileProvider.getUriForFile(app, "com.cymelia.experience.fileprovider", picked);
        // The dashboard reads the picked file off the main thread, as here
        File[] cached = new File[1];
        Thread reader = new Thread(() -> {
            try {
                cached[0] = new LocalDataParser(app, new Intent().setData(uri)).getFile();
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        reader.start();
        reader.join();
        assertNotNull(cached[0]);

        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setIpAddress(ADDRESS);
        device.setPort(631);
        device.setServiceName(printer.state().name + "._ipp._tcp.local.");
        device.setDeviceID(printer.state().uuid.toString());
        device.setPrinterFriendlyName(printer.state().name);
        device.setSerialNumber("SN61");
        return new Intent(app, PrintJobActivity.class)
                .putExtra("DEVICE_NAME", printer.state().name)
                .putExtra("LOCAL_DEVICE", device)
                .putExtra("Level_of_service", new LevelOfServiceModel())
                .putExtra(PrintJobActivity.NEW_JOB, cached[0].getCanonicalPath());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 200, 50, 50);
    }

    /* Whether an app alert on screen shows this message. */
    public static boolean showsMessage(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(R.id.dialog_message) : null;
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void printsThePickedDocumentWithTheChosenSettings() throws Exception {
        byte[] document = pdf(3);
        PrintJobActivity activity = Robolectric.buildActivity(PrintJobActivity.class, printIntent(document)).setup().get();
        waitFor(() -> activity.fabButton.isClickable());
        assertTrue("the printer's capabilities arrive", activity.fabButton.isClickable());

        activity.activityPrintJobBinding.copies.imgBtnAddCopyCount.performClick();
        activity.activityPrintJobBinding.color.swtColor.setChecked(true);
        activity.activityPrintJobBinding.swtDuplex.setChecked(true);
        activity.activityPrintJobBinding.pageRange.pageRangeTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment range = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Page_Range_Dialog");
        AlertDialog dialog = (AlertDialog) range.getDialog();
        ((com.google.android.material.switchmaterial.SwitchMaterial) dialog.findViewById(R.id.chk_box_all_pages)).setChecked(false);
        ((NumberPicker) dialog.findViewById(R.id.lower_value_picker)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.upper_value_picker)).setValue(3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2-3", activity.activityPrintJobBinding.pageRange.pageRangeTv.getText().toString());

        activity.fabButton.performClick();
        String submitted = activity.getString(R.string.SDE_PRINT_JOB_SUBMITTED);
        waitFor(() -> showsMessage(submitted));

        PrinterState.Job job = printer.state().jobs.get(0);
        assertArrayEquals(document, job.document);
        assertEquals("2", job.attribute("copies"));
        assertEquals("color", job.attribute("print-color-mode"));
        assertEquals("two-sided-long-edge", job.attribute("sides"));
        assertEquals("[2, 3]", job.attribute("page-ranges"));
        // The print screen has no secure print, the one setting that makes the app send an XCPT ticket
        assertNull(job.xcptTicket);
        assertTrue(showsMessage(submitted));
    }

    @Test
    public void printsADocumentWhoseNameHasAPlus() throws Exception {
        byte[] document = pdf(1);
        PrintJobActivity activity = Robolectric.buildActivity(PrintJobActivity.class, printIntent(document, "report+1.pdf")).setup().get();
        waitFor(() -> activity.fabButton.isClickable());
        activity.fabButton.performClick();
        String submitted = activity.getString(R.string.SDE_PRINT_JOB_SUBMITTED);
        waitFor(() -> showsMessage(submitted));

        assertTrue(showsMessage(submitted));
        assertArrayEquals(document, printer.state().jobs.get(0).document);
    }
}
