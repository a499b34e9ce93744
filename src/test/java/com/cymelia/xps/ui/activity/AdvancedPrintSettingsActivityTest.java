package com.cymelia.xps.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintJobInfo;
import android.print.PrinterInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.cymelia.xps.AndroidKeyStoreStandIn;
import com.cymelia.xps.R;
import com.cymelia.xps.printservice.PrintSpooler;
import com.cymelia.xps.printservice.XeroxPrintServiceTest;
import com.cymelia.xps.view.MoreOptionsRadioSelectionDialog;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;

import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvancedPrintSettingsActivityTest {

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* Lays the list out as the screen shows it and taps the row with this title. */
    private static void tapRow(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /* The user picks a stand-in printer of this model in the print dialog and prints to it. */
    private PrintJobInfo spoolTo(String address, String model) throws Exception {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            assumeTrue("another interface than loopback is up: " + nic.getName(), nic.isLoopback() || !nic.isUp());
        }
        Application app = RuntimeEnvironment.getApplication();
        XeroxPrintServiceTest.startApp(app);
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        standIn = StandInPrinter.start(address);
        standIn.state().make = "Xerox";
        standIn.state().model = model;
        standIn.mdns().update();
        spooler = new PrintSpooler(app);
        PrinterInfo printer = XeroxPrintServiceTest.select(spooler, address);
        return spooler.spool(printer, new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                .setResolution(printer.getCapabilities().getResolutions().get(0))
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build(), 1, "options.pdf", XeroxPrintServiceTest.PDF);
    }

    /* The print dialog's "More options" opens the screen with the job. */
    private AdvancedPrintSettingsActivity moreOptions(PrintJobInfo job) throws Exception {
        Intent options = spooler.activity(spooler.info.getAdvancedOptionsActivityName())
                .putExtra("android.intent.extra.print.PRINT_JOB_INFO", job);
        AdvancedPrintSettingsActivity activity = Robolectric.buildActivity(AdvancedPrintSettingsActivity.class, options).setup().get();
        idle();
        return activity;
    }

    /* Back on the print dialog: the job is queued with the options the screen returned. */
    private PrinterState.Job print(AdvancedPrintSettingsActivity activity, PrintJobInfo job) throws Exception {
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PrintJobInfo edited = shadowOf(activity).getResultIntent().getParcelableExtra("android.intent.extra.print.PRINT_JOB_INFO");
        spooler.queue(job, edited.getAdvancedOptions());
        assertTrue(XeroxPrintServiceTest.await(() -> spooler.jobs.get(job.getId()).getState() == PrintJobInfo.STATE_COMPLETED, 20_000));
        return standIn.state().jobs.get(0);
    }

    @Test
    public void aPaperTypeChosenOnTheScreenArrivesInTheJob() throws Exception {
        PrintJobInfo job = spoolTo("127.0.0.34", "Office 1000");
        AdvancedPrintSettingsActivity activity = moreOptions(job);
        tapRow(activity.findViewById(R.id.settings_items), activity.getString(R.string.TYPE_PROMPT));
        idle();
        MoreOptionsRadioSelectionDialog dialog = (MoreOptionsRadioSelectionDialog) activity.getSupportFragmentManager().getFragments().get(0);
        choice(dialog, activity.getString(R.string.LABELS_LABEL)).performClick();
        idle();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PrinterState.Job sent = print(activity, job);
        assertTrue(String.valueOf(sent.attributes.get("media-col")).contains("media-type=[labels]"));
    }

    @Test
    public void aPaperTypeChosenBeforeTheScreenIsRecreatedArrivesInTheJob() throws Exception {
        PrintJobInfo job = spoolTo("127.0.0.39", "Office 1000");
        Intent options = spooler.activity(spooler.info.getAdvancedOptionsActivityName())
                .putExtra("android.intent.extra.print.PRINT_JOB_INFO", job);
        ActivityController<AdvancedPrintSettingsActivity> controller = Robolectric.buildActivity(AdvancedPrintSettingsActivity.class, options).setup();
        idle();
        tapRow(controller.get().findViewById(R.id.settings_items), controller.get().getString(R.string.TYPE_PROMPT));
        idle();
        MoreOptionsRadioSelectionDialog dialog = (MoreOptionsRadioSelectionDialog) controller.get().getSupportFragmentManager().getFragments().get(0);
        choice(dialog, controller.get().getString(R.string.LABELS_LABEL)).performClick();
        idle();

        controller.recreate();
        idle();

        AdvancedPrintSettingsActivity activity = controller.get();
        dialog = (MoreOptionsRadioSelectionDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(activity.getString(R.string.TYPE_PROMPT), ((TextView) dialog.getDialog().findViewById(R.id.title_tv)).getText().toString());
        assertTrue(choice(dialog, activity.getString(R.string.LABELS_LABEL)).isChecked());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PrinterState.Job sent = print(activity, job);
        assertTrue(String.valueOf(sent.attributes.get("media-col")).contains("media-type=[labels]"));
    }

    /* Lays the dialog's choices out as it shows them and returns the one with this label. */
    private static RadioButton choice(MoreOptionsRadioSelectionDialog dialog, String label) {
        RecyclerView choices = dialog.binding.rvSelection;
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        choices.layout(0, 0, 1080, choices.getMeasuredHeight());
        for (int i = 0; i < choices.getChildCount(); i++) {
            RadioButton choice = (RadioButton) choices.getChildAt(i);
            if (choice.getText().toString().equals(label)) {
                return choice;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    @Test
    public void securePrintAsksForAPinOfFourToTenDigitsAndSendsIt() throws Exception {
        AndroidKeyStoreStandIn.install();
        PrintJobInfo job = spoolTo("127.0.0.38", "C405");
        AdvancedPrintSettingsActivity activity = moreOptions(job);
        tapRow(activity.findViewById(R.id.settings_items), activity.getString(R.string.SDE_SECURE_PRINT));
        idle();
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout input = pin.findViewById(R.id.password_input_layout);
        input.getEditText().setText("123");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(pin.isShowing());
        assertEquals(String.format(activity.getString(R.string.SDE_PCT_PCTDIGITS), 4, 10), String.valueOf(input.getError()));
        input.getEditText().setText("2468");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!pin.isShowing());

        PrinterState.Job sent = print(activity, job);
        assertTrue(String.valueOf(sent.xcptTicket), sent.xcptTicket.contains("<job-password "));
    }
}
