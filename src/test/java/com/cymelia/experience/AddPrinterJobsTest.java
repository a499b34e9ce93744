package com.cymelia.experience;

import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.room.RoomDatabase;

import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.view.AddPrinterActivity;
import com.cymelia.experience.ui.view.InformationActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.snmp4j.smi.OID;

import standin.printer.StandInPrinter;

/* Job A4 (adding a printer by its IP address), against a stand-in printer on 127.0.0.44. */
@RunWith(RobolectricTestRunner.class)
public class AddPrinterJobsTest {

    /* The install-wizard state a printer answers by SNMP: 1 in the wizard, 2 ready */
    static final String INSTALL_WIZARD_STATE = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";

    private final List<StandInPrinter> printers = new ArrayList<>();
    /* The add-printer screens opened, closed after the test as leaving the app closes them */
    private static final List<ActivityController<AddPrinterActivity>> screens = new ArrayList<>();

    @After
    public void stop() throws ReflectiveOperationException {
        for (ActivityController<AddPrinterActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
        NewProcess.clear();
        // A new process opens the database again, from the next test's own files
        for (Class<?> type : new Class<?>[] {Class.forName("com.cymelia.printerdb.database.AppDatabase"), AppDatabaseRepository.class}) {
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            if (instance.get(null) instanceof RoomDatabase) {
                ((RoomDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }

    /* A stand-in printer whose advertised make the app's discovery lists */
    private StandInPrinter printer(String address) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        printer.state().make = "Xerox";
        printer.mdns().update();
        return printer;
    }

    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        StartApp.collectTexts(root, out);
        return out.toString();
    }

    /* The stored printers, once the database has answered */
    static List<LocalDeviceEntity> stored() throws InterruptedException {
        AtomicReference<List<LocalDeviceEntity>> stored = new AtomicReference<>();
        AppDatabaseRepository.getInstance(RuntimeEnvironment.getApplication()).getAllNonSetupPrinters(stored::set);
        await(() -> stored.get() != null, 5_000);
        return stored.get();
    }

    /* The add-printer screen as the landing screen's "existing printer" card opens it */
    private static Activity discover() throws Exception {
        Activity landing = StartApp.reach(new Intent());
        assertEquals(InitialLandingScreenPrinterActivity.class, landing.getClass());
        landing.findViewById(R.id.card_connect_to_existing_printer).performClick();
        return open(shadowOf(landing).getNextStartedActivity());
    }

    private static AddPrinterActivity open(Intent intent) {
        ActivityController<AddPrinterActivity> screen = Robolectric.buildActivity(AddPrinterActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /* The IP address dialog, as "Enter IP address" on the help screen opens it, with text typed in and OK tapped */
    private static AlertDialog enterAddress(Activity information, String address) throws Exception {
        View enter = information.getWindow().getDecorView().findViewWithTag(InformationScreenDataSource.ButtonTag.ENTER_IP_ADDRESS);
        // The screen takes one tap a second
        await(() -> false, 1_100);
        enter.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) ((AppCompatActivity) information).getSupportFragmentManager().findFragmentByTag("ADD_PRINTER_BY_IP");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((EditText) dialog.findViewById(R.id.address_input_et)).setText(address);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void addressAddsAPrinter() throws Exception {
        StandInPrinter printer = printer("127.0.0.44");
        // Its install-wizard state: set up, ready to use
        printer.state().snmp.put(new OID(INSTALL_WIZARD_STATE), 2);
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        Activity add = discover();
        add.findViewById(R.id.setup_printer_ip_address_view).performClick();
        Activity information = Robolectric.buildActivity(InformationActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        enterAddress(information, "127.0.0.44");
        assertEquals(PrinterDashboardActivity.class, finishAdding(follow(information, 20_000)).getClass());
        List<LocalDeviceEntity> stored = stored();
        assertEquals(1, stored.size());
        assertEquals("127.0.0.44", stored.get(0).getIpAddress());
    }

    /* The ready pages that end adding a printer: Continue through them, Skip the computer set-up */
    static Activity finishAdding(Activity setup) throws Exception {
        String skip = setup.getString(R.string.SDE_SKIP_UC);
        for (int page = 0; page < 3 && !texts(setup.getWindow().getDecorView()).contains(skip); page++) {
            assertTrue(await(() -> setup.findViewById(R.id.btn_continue) != null && setup.findViewById(R.id.btn_continue).isShown(), 20_000));
            setup.findViewById(R.id.btn_continue).performClick();
            await(() -> texts(setup.getWindow().getDecorView()).contains(skip), 2_000);
        }
        setup.findViewById(R.id.fab).performClick();
        return follow(setup, 10_000);
    }

    /* Follows the screens that activity starts, each until it starts another or the time is up */
    static Activity follow(Activity activity, long millis) throws Exception {
        for (int hop = 0; hop < 6; hop++) {
            Activity from = activity;
            if (!await(() -> shadowOf(from).peekNextStartedActivity() != null, millis)) {
                break;
            }
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        return activity;
    }
}
