package com.cymelia.xps.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.print.PrinterInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cymelia.printeradding.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.xps.R;
import com.cymelia.xps.printservice.PrintSpooler;
import com.cymelia.xps.printservice.XeroxPrintServiceTest;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.printer.StandInPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XeroxPrinterInfoActivityTest {

    private StandInPrinter standIn;
    private PrintSpooler spooler;

    @After
    public void stop() {
        if (spooler != null) {
            spooler.destroy();
        }
        if (standIn != null) {
            standIn.stop();
        }
    }

    private static String text(XeroxPrinterInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePrinterIdentifiesItAndStoresItsNewName() throws Exception {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            assumeTrue("another interface than loopback is up: " + nic.getName(), nic.isLoopback() || !nic.isUp());
        }
        Application app = RuntimeEnvironment.getApplication();
        XeroxPrintServiceTest.startApp(app);
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        standIn = StandInPrinter.start("127.0.0.35");
        standIn.state().make = "Xerox";
        standIn.mdns().update();
        spooler = new PrintSpooler(app);
        spooler.openDiscovery();
        assertTrue(XeroxPrintServiceTest.await(() -> spooler.printer("127.0.0.35") != null, 30_000));
        PrinterInfo printer = spooler.printer("127.0.0.35");

        // The print dialog's info button opens the printer's info intent
        Intent info = shadowOf(printer.getInfoIntent()).getSavedIntent();
        XeroxPrinterInfoActivity activity = Robolectric.buildActivity(XeroxPrinterInfoActivity.class, info).setup().get();
        assertTrue(XeroxPrintServiceTest.await(() -> text(activity, R.id.printer_address).equals("127.0.0.35"), 20_000));
        assertTrue("progress bar still shown after the details loaded",
                XeroxPrintServiceTest.await(() -> activity.findViewById(R.id.app_progress_bar).getVisibility() != View.VISIBLE, 2_000));
        assertEquals(standIn.state().makeAndModel, text(activity, R.id.printer_name));
        assertEquals(standIn.state().model, text(activity, R.id.model_name));
        assertEquals(standIn.state().location, text(activity, R.id.location));
        assertEquals(activity.getString(R.string.SDE_UP_RUNNING), text(activity, R.id.printer_status));

        activity.findViewById(R.id.identify_printer).performClick();
        assertTrue(XeroxPrintServiceTest.await(() -> standIn.state().identifyCount == 1, 10_000));

        activity.findViewById(R.id.edit_printer_friendly_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rename = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("XeroxPrinterInfoActivity");
        AlertDialog dialog = (AlertDialog) rename.getDialog();
        ((EditText) dialog.findViewById(com.cymelia.printer_adding.R.id.printer_name)).setText("Front desk");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Front desk", text(activity, R.id.printer_name));
        AtomicReference<LocalDeviceEntityXps> stored = new AtomicReference<>();
        assertTrue(XeroxPrintServiceTest.await(() -> {
            AppDatabaseRepository.getInstance(app).getXpsPrinter(standIn.state().uuid.toString(), stored::set);
            return stored.get() != null && "Front desk".equals(stored.get().getPrinterFriendlyName());
        }, 10_000));
    }
}
