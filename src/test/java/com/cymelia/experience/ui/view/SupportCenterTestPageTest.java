package com.cymelia.experience.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.PrinterDashboardJobsTest;
import com.cymelia.experience.R;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/** A18: the test page from the support centre reaches the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class SupportCenterTestPageTest {

    private static final String ADDRESS = "127.0.0.62";

    private StandInPrinter printer;
    private Context app;

    @Before
    public void setUp() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        app = RuntimeEnvironment.getApplication();
        PrinterDashboardJobsTest.onWifi();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        printer.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 50, 50);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void printsTheTestPage() throws Exception {
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setIpAddress(ADDRESS);
        device.setPort(631);
        device.setServiceName(printer.state().name + "._ipp._tcp.local.");
        device.setDeviceID(printer.state().uuid.toString());
        device.setPrinterFriendlyName(printer.state().name);
        device.setSerialNumber("SN62");
        // As the dashboard hands it over, with the printer's level of service
        LevelOfServiceModel service = new LevelOfServiceModel();
        service.setTestPrintSupported(true);
        device.setLevelOfServiceModel(service);
        Intent intent = new Intent(app, SupportCenterActivity.class)
                .putExtra("LOCAL_DEVICE", device)
                .putExtra("DEVICE_SERIAL_NUMBER", "SN62")
                .putExtra("is_p2p_temp_connection", false);
        SupportCenterActivity activity = Robolectric.buildActivity(SupportCenterActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.app_progress_bar);
        waitFor(() -> progress == null || progress.getVisibility() != View.VISIBLE);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View option = withText(list, activity.getString(R.string.SDE_PRINT_TEST_PAGE3));
        assertNotNull("the test page option", option);
        while (option.getParent() != list) {
            option = (View) option.getParent();
        }
        option.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrintJobActivityTest.showsMessage(activity.getString(R.string.SDE_WOULD_LIKE_PRINT)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        String submitted = activity.getString(R.string.SDE_PRINT_JOB_SUBMITTED);
        waitFor(() -> PrintJobActivityTest.showsMessage(submitted));
        assertTrue(PrintJobActivityTest.showsMessage(submitted));
        assertEquals(1, printer.state().jobs.size());
        PrinterState.Job job = printer.state().jobs.get(0);
        assertEquals("Test Page Print", job.attribute("job-name"));
        String page = new String(job.document, StandardCharsets.ISO_8859_1);
        assertTrue(page.startsWith("%PDF-"));
    }
}
