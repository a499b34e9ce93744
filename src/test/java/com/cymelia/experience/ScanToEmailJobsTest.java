package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.ui.view.DeviceSettingsActivity;
import com.cymelia.experience.ui.view.ScanToEmailFragment;
import com.cymelia.experience.ui.view.ScanToEmailPopupFragment;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.xps.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.printer.OutsideServices;
import standin.printer.StandInPrinter;

/** A24: scan-to-email sends the printer's details to the endpoint that Remote Config names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScanToEmailJobsTest {

    private StandInPrinter printer;
    private OutsideServices services;

    @After
    public void newProcess() throws Exception {
        if (services != null) {
            services.stop();
        }
        printer.stop();
        NewProcess.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 50, 20);
    }

    /* The view in the tree that shows this text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /* Device settings → Email → setup instructions: the dialog that asks for the address. */
    private AlertDialog openEmailDialog(String address) throws Exception {
        AndroidKeyStoreStandIn.install();
        printer = StandInPrinter.start(address);
        // The settings the device settings screen reads from the printer before it lists its cards
        String[] settings = {"mfp.general.dateFormat", "MM-DD-YYYY", "mfp.general.timeFormat", "24 hour", "timemgr.time_str",
                "2026-12-15 10:30", "timemgr.timezone", "America/New_York", "mfp.general.units", "Metric", "language", "en",
                "UCF_MUTE_ALL_SOUNDS", "Off"};
        for (int i = 0; i < settings.length; i += 2) {
            printer.state().setSetting(settings[i], settings[i + 1]);
        }
        printer.state().snmp.put(new OID("1.3.6.1.2.1.1.1.0"), "Stand-in Office 1000; SS 72.10.3, Controller 1.0");
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setPrinterClass("Sedona XEA-Ready");
        los.setServiceType("A");
        los.setMFP(true);
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setLevelOfServiceModel(los);
        device.setIpAddress(address);
        device.setDeviceID("stand-in-" + address);
        device.setName("Stand-in Printer");
        device.setSerialNumber("SN" + address);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class)
                .putExtra("DEVICE_NAME", device.getName()).putExtra("LOCAL_DEVICE", device)
                .putExtra("DEVICE_SERIAL_NUMBER", device.getSerialNumber());
        DeviceSettingsActivity activity = Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup().get();
        String email = activity.getString(R.string.SDE_EMAIL2);
        waitFor(() -> withText(activity.findViewById(R.id.rv_device_settings), email) != null);
        View card = withText(activity.findViewById(R.id.rv_device_settings), email);
        StringBuilder shown = new StringBuilder();
        StartApp.collectTexts(activity.getWindow().getDecorView(), shown);
        assertNotNull(shown.toString(), card);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
        assertTrue(String.valueOf(screen), screen instanceof ScanToEmailFragment);
        screen.getView().findViewById(R.id.btn_setup_instructions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScanToEmailPopupFragment popup = (ScanToEmailPopupFragment) screen.getChildFragmentManager().findFragmentByTag("scan_to_email_popup");
        assertNotNull(popup);
        return (AlertDialog) popup.getDialog();
    }

    @Test
    public void sendsThePrintersDetailsAndRemembersTheAddress() throws Exception {
        services = OutsideServices.start();
        AlertDialog dialog = openEmailDialog("127.0.0.3");
        ((TextView) dialog.findViewById(R.id.email_input_et)).setText("user@example.org");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !services.scanToEmails.isEmpty() && !dialog.isShowing());
        assertEquals(1, services.scanToEmails.size());
        Map<String, Object> sent = services.scanToEmails.get(0).body;
        assertEquals("user@example.org", sent.get("email"));
        assertEquals("127.0.0.3", sent.get("deviceAddress"));
        assertEquals("SN127.0.0.3", sent.get("serialNumber"));
        assertEquals("72.10.3", sent.get("firmwareVersion"));
        assertEquals("1.3.6.1.4.1.253.8.62.1.34.6.4", sent.get("sysObjectId"));
        assertEquals("mobile-app", sent.get("source"));
        // The server names headers with only their first letter capital
        assertEquals("printer-companion-app", services.scanToEmails.get(0).headers.get("X-client-name"));
        AlertDialog sentAlert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sentAlert.isShowing());
        assertEquals("user@example.org", SharedPreferenceUtils.getString(RuntimeEnvironment.getApplication(), "xea_last_used_email"));
    }

    @Test
    public void anInvalidAddressIsRefused() throws Exception {
        AlertDialog dialog = openEmailDialog("127.0.0.4");
        ((TextView) dialog.findViewById(R.id.email_input_et)).setText("user@");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout field = dialog.findViewById(R.id.email_input_layout_til);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.SDE_PLEASE_ENTER_VALID10), String.valueOf(field.getError()));
        assertTrue(dialog.isShowing());
        assertEquals(null, SharedPreferenceUtils.getString(RuntimeEnvironment.getApplication(), "xea_last_used_email"));
    }
}
