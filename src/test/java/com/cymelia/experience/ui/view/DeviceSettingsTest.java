package com.cymelia.experience.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.PrinterDashboardJobsTest;
import com.cymelia.experience.R;
import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.RebootPrinterManager;
import com.cymelia.experience.los.utility.SnmpSetWrapper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.discovery.DiscoverySoundOIDHelper;
import com.cymelia.experience.los.utility.nextwave.NextWaveSoundOIDHelper;
import com.cymelia.experience.ui.viewmodel.SoundModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import com.cymelia.xps.AndroidKeyStoreStandIn;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.printer.StandInPrinter;

/** A20: the device settings screen reads the printer's settings and changes them on the printer. */
@RunWith(RobolectricTestRunner.class)
/* A tall screen, so the whole settings list is laid out */
@Config(qualifiers = "h2000dp")
public class DeviceSettingsTest {

    public static LocalDeviceEntity device(String address, String printerClass) {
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
    public static StandInPrinter printer(String address) throws Exception {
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

    public static ActivityController<DeviceSettingsActivity> open(LocalDeviceEntity device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingsActivity.class);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("LOCAL_DEVICE", device);
        intent.putExtra("DEVICE_SERIAL_NUMBER", device.getSerialNumber());
        intent.putExtra("device_capable_of_fax", true);
        return opened = Robolectric.buildActivity(DeviceSettingsActivity.class, intent).setup();
    }

    /* The screen this class's test opened. Closed after the test, so that a printer answer still
     * on its way finds no screen, instead of reaching the next test's start. Other classes' tests
     * that open one leave it to their own ends. */
    private static ActivityController<DeviceSettingsActivity> opened;

    @Before
    public void forgetOtherScreens() {
        opened = null;
    }

    @After
    public void closeScreen() {
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 50, 20);
    }

    static RecyclerView menu(DeviceSettingsActivity activity) {
        return activity.findViewById(R.id.rv_device_settings);
    }

    /* Waits for the settings list that the printer's settings fill, then taps the card with that title. */
    static void tapCard(DeviceSettingsActivity activity, int title) throws InterruptedException {
        // The printer's answers come on worker threads, slow on a loaded machine: each step sleeps
        // longer in real time, while the app's clock still moves 15 s in all
        PrinterDashboardJobsTest.waitFor(() -> findCard(activity, activity.getString(title)) != null, 300, 50, 60);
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

    /* Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void changesThePrinterAndAlertLanguage() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        /* prtLocalizationLanguage.1.n and prtGeneralCurrentLocalization.1: alerts in English */
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.7.1.1.2.1.1"), "en");
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.7.1.1.2.1.2"), "fr");
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.5.1.1.2.1"), 1);
        printer.state().setSetting("language", "English");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_LANGUAGE);
            TextView alert = activity.findViewById(R.id.txt_value_alert_language);
            waitFor(() -> alert.getText().length() > 0);
            assertEquals(activity.getString(R.string.SDE_ENGLISH), alert.getText().toString());

            activity.findViewById(R.id.layout_alert_language).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(activity.findViewById(R.id.rv_language), activity.getString(R.string.SDE_FRENCH));
            activity.findViewById(R.id.layout_device_language).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(activity.findViewById(R.id.rv_language), activity.getString(R.string.SDE_FRENCH));
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "French".equals(printer.state().setting("language")));
            assertEquals("French", printer.state().setting("language"));
            assertEquals("2", String.valueOf(printer.state().snmp.get(new OID("1.3.6.1.2.1.43.5.1.1.2.1"))));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void changesThePrinterLanguageWithoutAnAlertLanguage() throws Exception {
        /* The printer lists no alert languages, so only its own language can be changed */
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("language", "English");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_LANGUAGE);
            TextView language = activity.findViewById(R.id.txt_value_device_language);
            waitFor(() -> language.getText().length() > 0);

            activity.findViewById(R.id.layout_device_language).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(activity.findViewById(R.id.rv_language), activity.getString(R.string.SDE_FRENCH));
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "French".equals(printer.state().setting("language")));
            assertEquals("French", printer.state().setting("language"));
        } finally {
            printer.stop();
        }
    }

    /* The text field of a drop-down, tapped, and the popup's row at that position picked. */
    static void pick(View dropDown, int position) {
        dropDown.findViewById(R.id.address_input_actv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View dropDown) {
        return ((TextView) dropDown.findViewById(R.id.address_input_actv)).getText().toString();
    }

    @Test
    public void changesMeasurementsAndPowerSaver() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("universalPaper.unitMeasure", "Millimeters");
        printer.state().setSetting("powerSaver", "30");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_MEASUREMENTS);
            View units = activity.findViewById(R.id.units_drop_down);
            waitFor(() -> text(units).length() > 0);
            assertEquals(activity.getString(R.string.SDE_MILLIMETERS), text(units));
            /* Inches, and the paper sizes in inches */
            pick(units, 0);
            pick(activity.findViewById(R.id.paper_size_dropdown), 0);
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "U.S.".equals(printer.state().setting("mfp.general.units")));
            assertEquals("U.S.", printer.state().setting("mfp.general.units"));
            assertEquals("Inches", printer.state().setting("universalPaper.unitMeasure"));

            waitFor(() -> findCard(activity, activity.getString(R.string.SDE_POWER_SAVER)) != null);
            tapCard(activity, R.string.SDE_POWER_SAVER);
            View sleep = activity.findViewById(R.id.sleep_mode_dropdown);
            waitFor(() -> text(sleep).length() > 0);
            /* 45 minutes */
            pick(sleep, 2);
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "45".equals(printer.state().setting("powerSaver")));
            assertEquals("45", printer.state().setting("powerSaver"));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void turnsTheSoundOff() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_SOUND);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            CompoundButton sound = dialog.findViewById(R.id.switch_on_off);
            waitFor(() -> sound.getVisibility() == View.VISIBLE);
            /* The printer's sounds are not muted */
            assertTrue(sound.isChecked());
            sound.performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> "On".equals(printer.state().setting("UCF_MUTE_ALL_SOUNDS")));
            assertEquals("On", printer.state().setting("UCF_MUTE_ALL_SOUNDS"));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void soundSetOverSnmpReadsBackTheSameState() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        List<String> results = new CopyOnWriteArrayList<>();
        OIDResultListener listener = setResults(results);
        ResultCallback<SoundModel> readBack = new ResultCallback<SoundModel>() {
            @Override
            public void onSuccess(SoundModel result) {
                results.add(result.getSoundState());
            }

            @Override
            public void onFailure(Throwable exception) {
                results.add("read failed");
            }
        };
        try {
            /* The sound is on; it is turned off with the default admin password, the serial number */
            NextWaveSoundOIDHelper helper = new NextWaveSoundOIDHelper("127.0.0.1", listener);
            helper.setSound(new SoundModel("Off"), "SI0001");
            waitFor(() -> !results.isEmpty());
            helper.fetchSound(readBack);
            waitFor(() -> results.size() > 1);
            assertEquals("[set 0, Off]", results.toString());
            /* A Discovery printer's sound, in the same object, is turned on the same way */
            results.clear();
            DiscoverySoundOIDHelper discovery = new DiscoverySoundOIDHelper("127.0.0.1", listener);
            discovery.setSound(new SoundModel("On"), "SI0001");
            waitFor(() -> !results.isEmpty());
            discovery.fetchSound(readBack);
            waitFor(() -> results.size() > 1);
            assertEquals("[set 0, On]", results.toString());
        } finally {
            printer.stop();
        }
    }

    @Test
    public void sendsTheHomeWifiNetwork() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("network.WLANSSID", "OldNet");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            waitFor(() -> findCard(activity, activity.getString(R.string.SDE_WIFI_2) + " " + activity.getString(R.string.SETUP)) != null);
            View card = findCard(activity, activity.getString(R.string.SDE_WIFI_2) + " " + activity.getString(R.string.SETUP));
            assertNotNull(card);
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) activity.findViewById(R.id.ssid_input_et)).setText("HomeNet");
            ((TextView) activity.findViewById(R.id.password_input_et)).setText("secret123");
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "HomeNet".equals(printer.state().setting("network.WLANSSID")));
            assertEquals("HomeNet", printer.state().setting("network.WLANSSID"));
            assertEquals("secret123", printer.state().setting("network.WLANPSK"));
        } finally {
            printer.stop();
        }
    }

    /* Opens the fax card of the printer's settings once the printer's fax number shows. */
    static DeviceSettingsActivity openFax(LocalDeviceEntity device) throws InterruptedException {
        DeviceSettingsActivity activity = open(device).get();
        tapCard(activity, R.string.SDE_FAX);
        waitFor(() -> activity.findViewById(R.id.number_input_et) != null
                && ((TextView) activity.findViewById(R.id.number_input_et)).getText().length() > 0);
        return activity;
    }

    /* Taps the row of the date and time list with that title. */
    static void tapDateTimeRow(DeviceSettingsActivity activity, int title) {
        tapRow(activity.findViewById(R.id.rv_date_and_time), activity.getString(title));
    }

    @Test
    public void changesTheTimeZoneAndFormats() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("mfp.general.timeFormat", "24 hour clock");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_DATE_TIME);
            waitFor(() -> activity.findViewById(R.id.rv_date_and_time) != null
                    && hasText(activity.findViewById(R.id.rv_date_and_time), activity.getString(R.string.SDE_TIME_ZONE)));
            tapDateTimeRow(activity, R.string.SDE_TIME_ZONE);
            tapRow(activity.findViewById(R.id.rv_timezone), String.format(activity.getString(R.string.SDE_PCTALASKA), "(UTC-09:00)"));
            /* 12-hour clock */
            CompoundButton clock = activity.<View>findViewById(R.id.rv_date_and_time).findViewById(R.id.switch_is_24_hour_clock);
            assertTrue(clock.isChecked());
            clock.performClick();
            tapDateTimeRow(activity, R.string.SDE_DATE_FORMAT);
            AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
            RecyclerView list = formats.findViewById(R.id.rv_date_format);
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btn_radio).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "Alaska".equals(printer.state().setting("timemgr.timezone")));
            assertEquals("Alaska", printer.state().setting("timemgr.timezone"));
            assertEquals("12 hour A.M./P.M.", printer.state().setting("mfp.general.timeFormat"));
            assertTrue(printer.state().setting("mfp.general.dateFormat"), !"MM-DD-YYYY".equals(printer.state().setting("mfp.general.dateFormat")));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void saysSoWhenADiscoveryPrinterHasNoDateFormat() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().snmp.remove(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44"));
        try {
            LocalDeviceEntity device = device("127.0.0.1", "Discovery XEA-Ready");
            device.setSerialNumber("SI0001");
            DeviceSettingsActivity activity = open(device).get();
            /* The settings cannot all be read: the screen says so rather than waiting on */
            String notAble = activity.getString(R.string.SDE_PRINTER_NOT_ABLE);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), notAble));
            Dialog said = ShadowDialog.getLatestDialog();
            assertNotNull(said);
            assertTrue(hasText(said.getWindow().getDecorView(), notAble));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void rebootsADiscoveryPrinterAfterAFaxChange() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        try {
            LocalDeviceEntity device = device("127.0.0.1", "Discovery XEA-Ready");
            // The printer's admin password is still its default, the serial number
            device.setSerialNumber("SI0001");
            DeviceSettingsActivity activity = openFax(device);
            ((TextView) activity.findViewById(R.id.number_input_et)).setText("5551234");
            activity.findViewById(R.id.fab).performClick();
            /* A fax change on this class needs a reboot: back on the settings list offers it */
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof DeviceSettingsFragment);
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog reboot = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(hasText(reboot.getWindow().getDecorView(), activity.getString(R.string.SDE_REBOOT_DEVICE)));
            reboot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> printer.state().rebootCount > 0);
            assertEquals(1, printer.state().rebootCount);
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
        } finally {
            printer.stop();
        }
    }

    /* Records each set's result, as "set <code>" or "set failed <code>" */
    public static OIDResultListener setResults(List<String> results) {
        return new OIDResultListener() {
            @Override
            public void onGetOIDSuccess(String oid, Object objValue) {
            }

            @Override
            public void onGetOIDFailure(String oid, int spmErrorCode) {
            }

            @Override
            public void onSetOIDSuccess(String oid, int spmResult) {
                results.add("set " + spmResult);
            }

            @Override
            public void onSetOIDFailure(String oid, int spmErrorCode) {
                results.add("set failed " + spmErrorCode);
            }
        };
    }

    static PDU setPdu(String oid, Variable value) {
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid), value));
        return pdu;
    }

    @Test
    public void aSetOfSeveralPdusFailsWhenAMiddleOneIsRefused() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        List<String> results = new CopyOnWriteArrayList<>();
        try {
            /* The name, then a location the printer refuses (not text), then a location it takes */
            new SnmpSetWrapper("name_and_location", "127.0.0.1", "private", new SnmpSetWrapper.SnmpSetResponseListener() {
                @Override
                public void onSetSNMPRequestSuccess(String requestCode) {
                    results.add("success");
                }

                @Override
                public void onSetSNMPRequestFailed(String requestCode, int errorCode) {
                    results.add("failure " + errorCode);
                }
            }, setPdu("1.3.6.1.2.1.1.5.0", new OctetString("FrontOffice")),
                    setPdu("1.3.6.1.2.1.1.6.0", new Integer32(12)),
                    setPdu("1.3.6.1.2.1.1.6.0", new OctetString("Room 12"))).execute();
            waitFor(() -> !results.isEmpty());
            assertEquals("[failure " + PDU.wrongType + "]", results.toString());
            assertEquals("FrontOffice", printer.state().name);
            assertEquals("Room 12", printer.state().location);
        } finally {
            printer.stop();
        }
    }

    @Test
    public void aNextWaveRebootThatNoPrinterAnswersFails() throws Exception {
        /* No printer answers at 127.0.0.9 */
        List<String> results = new CopyOnWriteArrayList<>();
        new RebootPrinterManager("127.0.0.9", new LOSResponseListener() {
            @Override
            public void onLosSetSuccess(String resultCode, Object... result) {
                results.add("success");
            }

            @Override
            public void onLosSetFailure(String resultCode, Object... errorCode) {
                results.add("failure");
            }

            @Override
            public void onLosGetSuccess(String resultCode, Object... result) {
            }

            @Override
            public void onLosGetFailure(String resultCode, Object... errorCode) {
            }
        }, "printer_reboot_request_code").rebootPrinter("VersaLink NW 1.6 XEA-Ready");
        PrinterDashboardJobsTest.waitFor(() -> !results.isEmpty(), 300, 50, 60);
        assertEquals("[failure]", results.toString());
    }
}
