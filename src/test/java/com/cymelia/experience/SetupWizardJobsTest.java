package com.cymelia.experience;

import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static com.cymelia.experience.PrinterDashboardJobsTest.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.view.AddPrinterActivity;
import com.cymelia.experience.ui.view.AdminPasswordFragment;
import com.cymelia.experience.ui.view.PrinterDetailsFragment;
import com.cymelia.experience.ui.view.CompleteSetupActivity;
import com.cymelia.experience.ui.view.SetupInProgressFragment;
import com.cymelia.experience.ui.view.SetupNewPrinterSummaryFragment;
import com.cymelia.experience.ui.view.WifiDirectFragment;
import com.cymelia.experience.ui.view.InformationActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.SetUpPrinterActivityNew;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.xps.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.smi.OID;

import standin.printer.StandInPrinter;

/* Job A8: the new-printer wizard, from the landing screen to the settings pushed to the printer. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardJobsTest {

    private final List<StandInPrinter> printers = new ArrayList<>();

    @After
    public void stop() throws ReflectiveOperationException {
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
        NewProcess.clear();
    }

    private StandInPrinter printer(String address) throws Exception {
        AndroidKeyStoreStandIn.install();
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        return printer;
    }

    static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    }

    /* Taps the printer model in the wizard's model list, scrolling to it */
    static void pickModel(FragmentActivity setup, String model) throws Exception {
        RecyclerView list = setup.findViewById(R.id.rv_device_list);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10_000));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screenTexts(setup);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && AddPrinterJobsTest.texts(row.itemView).contains(model)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no model " + model + " in " + list.getAdapter().getItemCount() + " " + screenTexts(setup));
    }

    /* Follows the app's screens that activity starts, each until it starts another or the time is up */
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

    @Test
    public void wizardSetsUpANewPrinter() throws Exception {
        StandInPrinter printer = printer("127.0.0.4");
        // A new printer: still in its install wizard
        printer.state().snmp.put(new OID(AddPrinterJobsTest.INSTALL_WIZARD_STATE), 1);
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        Activity landing = StartApp.reach(new Intent());
        assertEquals(InitialLandingScreenPrinterActivity.class, landing.getClass());
        landing.findViewById(R.id.card_unbox).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        SetUpPrinterActivityNew setup = Robolectric.buildActivity(SetUpPrinterActivityNew.class, next).setup().get();
        pickModel(setup, "VersaLink C625 MFP");
        assertTrue(await(() -> setup.findViewById(R.id.printer_already_unpacked) != null
                && setup.findViewById(R.id.printer_already_unpacked).isShown(), 10_000));
        setup.findViewById(R.id.printer_already_unpacked).performClick();
        assertTrue(await(() -> shadowOf(setup).peekNextStartedActivity() != null, 5_000));
        Activity add = Robolectric.buildActivity(AddPrinterActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.setup_printer_ip_address_view).performClick();
        Activity information = Robolectric.buildActivity(InformationActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        View enter = information.getWindow().getDecorView().findViewWithTag(InformationScreenDataSource.ButtonTag.ENTER_IP_ADDRESS);
        // The screen takes one tap a second
        await(() -> false, 1_100);
        enter.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ((FragmentActivity) information).getSupportFragmentManager().findFragmentByTag("ADD_PRINTER_BY_IP")).getDialog();
        ((EditText) dialog.findViewById(R.id.address_input_et)).setText("127.0.0.4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity wizard = follow(information, 20_000);
        // Each page of the wizard filled in and its next button tapped, again if the page stays, until the settings go out
        Fragment done = null;
        for (int step = 0; step < 30 && !(page((FragmentActivity) wizard) instanceof SetupInProgressFragment); step++) {
            FragmentActivity shown = (FragmentActivity) wizard;
            Fragment last = done;
            boolean moved = await(() -> page(shown) instanceof SetupInProgressFragment
                    || page(shown) != last && usable(nextButton(shown)), 10_000);
            Fragment page = page(shown);
            if (page instanceof SetupInProgressFragment || !moved && !usable(nextButton(shown))) {
                continue;
            }
            if (page instanceof PrinterDetailsFragment) {
                ((TextView) wizard.findViewById(R.id.friendly_printer_name_et)).setText("FrontOffice");
                ((TextView) wizard.findViewById(R.id.friendly_printer_location_et)).setText("Room 12");
            } else if (page instanceof AdminPasswordFragment) {
                ((TextView) wizard.findViewById(R.id.password_input_et)).setText("Cymelia#2026");
                ((TextView) wizard.findViewById(R.id.confirm_password_input_et)).setText("Cymelia#2026");
            }
            nextButton(shown).performClick();
            done = page;
            if (page instanceof SetupNewPrinterSummaryFragment) {
                wizard = follow(wizard, 10_000);
            }
        }
        assertEquals(CompleteSetupActivity.class, wizard.getClass());
        assertTrue(String.valueOf(page((FragmentActivity) wizard)), page((FragmentActivity) wizard) instanceof SetupInProgressFragment);
        // The settings pushed and the printer's install wizard finished
        assertTrue(await(() -> Integer.valueOf(2).equals(printer.state().snmp.get(new OID(AddPrinterJobsTest.INSTALL_WIZARD_STATE))), 60_000));
        assertEquals("FrontOffice", printer.state().name);
        assertEquals("Room 12", printer.state().location);
        assertEquals("Cymelia#2026", printer.state().adminPassword);
        /* The run stops here: after the push the app pings the printer until it stops answering
           (its restart) or 420 seconds pass, and a printer on loopback always answers a ping. */
    }

    static View nextButton(FragmentActivity wizard) {
        Fragment page = page(wizard);
        return wizard.findViewById(page instanceof WifiDirectFragment ? R.id.btn_continue
                : page instanceof SetupNewPrinterSummaryFragment ? R.id.complete_setup_btn : R.id.fab);
    }

    static boolean usable(View button) {
        return button != null && button.isShown() && button.isEnabled();
    }
}
