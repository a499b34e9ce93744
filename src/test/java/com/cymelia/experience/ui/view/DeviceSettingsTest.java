package com.cymelia.experience.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.cymelia.xps.AndroidKeyStoreStandIn;

import standin.printer.StandInPrinter;

/** A20: the device settings screen reads the printer's settings and changes them on the printer. */
@RunWith(RobolectricTestRunner.class)
/* A tall screen, so the whole settings list is laid out */
@Config(qualifiers = "h2000dp")
public class DeviceSettingsTest {

    static LocalDeviceEntity device(String address, String printerClass) {
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setPrinterClass(printerClass);
        los.setServiceType("A");
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setLevelOfServiceModel(los);
        device.setIpAddress(address);
        device.setDeviceID("stand-in-" + address);
        device.setName("Stand-in Printer");
        device.setSerialNumber("SN" + address.replace(".", ""));
        return device;
    }

    /* A printer's settings as its export service names them. */
    static StandInPrinter printer(String address) throws Exception {
        AndroidKeyStoreStandIn.install();
        StandInPrinter printer = StandInPrinter.start(address);
        printer.state().setSetting("mfp.general.dateFormat", "MM-DD-YYYY");
        printer.state().setSetting("mfp.general.timeFormat", "24 hour");
        printer.state().setSetting("timemgr.time_str", "2026-12-15 10:30");
        printer.state().setSetting("timemgr.timezone", "America/New_York");
        printer.state().setSetting("mfp.general.units", "Metric");
        printer.state().setSetting("language", "en");
        printer.state().setSetting("UCF_MUTE_ALL_SOUNDS", "Off");
        return printer;
    }

    static ActivityController<DeviceSettingsActivity> open(LocalDeviceEntity device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("LOCAL_DEVICE", device);
        intent.putExtra("DEVICE_SERIAL_NUMBER", device.getSerialNumber());
        intent.putExtra("device_capable_of_fax", true);
        return Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView menu(DeviceSettingsActivity activity) {
        return activity.findViewById(R.id.rv_device_settings);
    }

    /* Waits for the settings list that the printer's settings fill, then taps the card with that title. */
    static void tapCard(DeviceSettingsActivity activity, int title) throws InterruptedException {
        waitFor(() -> findCard(activity, activity.getString(title)) != null);
        View card = findCard(activity, activity.getString(title));
        assertNotNull(activity.getString(title), card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findCard(DeviceSettingsActivity activity, String title) {
        RecyclerView menu = menu(activity);
        if (menu == null) {
            return null;
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (hasText(menu.getChildAt(i), title)) {
                return menu.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void changesPrinterNameAndLocation() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_ABOUT);
            Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
            assertTrue(String.valueOf(details), details instanceof PrinterDetailsFragment);
            waitFor(() -> ((TextView) activity.findViewById(R.id.friendly_printer_name_et)).getText().length() > 0);
            ((TextView) activity.findViewById(R.id.friendly_printer_name_et)).setText("FrontOffice");
            ((TextView) activity.findViewById(R.id.friendly_printer_location_et)).setText("Room 12");
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "FrontOffice".equals(printer.state().name));
            assertEquals(String.valueOf(printer.state().allSettings()), "FrontOffice", printer.state().name);
            assertEquals("Room 12", printer.state().location);
        } finally {
            printer.stop();
        }
    }
}
