package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cymelia.experience.ui.view.AddPrinterActivity;
import com.cymelia.experience.ui.view.BillingMetersFragment;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.PrinterNotificationActivity;
import com.cymelia.experience.ui.view.PrinterStatusActivity;
import com.cymelia.experience.ui.view.TonerStatusActivity;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.snmp4j.smi.OID;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.printer.StandInPrinter;

/* Jobs A12-A16 from the dashboard of one stored printer, against the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterDashboardJobsTest {

    static final String ADDRESS = "127.0.0.71";

    private StandInPrinter printer;

    @After
    public void stop() throws IllegalAccessException {
        if (printer != null) {
            printer.stop();
        }
        NewProcess.clear();
    }

    /* Idles the main looper until the condition holds or the time is up. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /* Idles the main looper in steps of idleMillis, sleeping between, until done or after steps of them. */
    public static void waitFor(BooleanSupplier done, int steps, long idleMillis, long sleepMillis) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
            Thread.sleep(sleepMillis);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* The phone's active network is Wi-Fi */
    public static void onWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /* Lays the screen out at phone size, so lists bind their rows, and gives its texts. */
    static String screenTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(root, texts);
        return texts.toString();
    }

    /* Starts the activity that the given one started last. */
    static Activity next(Activity activity) throws Exception {
        Intent intent = null;
        long end = System.currentTimeMillis() + 20_000;
        // The clock moves 5 s at most; then work on other threads gets real time
        for (int i = 0; intent == null && (i < 50 || System.currentTimeMillis() < end); i++) {
            if (i >= 50) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 50 ? 100 : 0));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /* hrPrinterDetectedErrorState.1 with no error bit, hrPrinterStatus.1 and hrDeviceStatus.1 running. */
    static void seedStatus(StandInPrinter printer, int printerStatus) {
        printer.state().snmp.put(new OID("1.3.6.1.2.1.25.3.5.1.2.1"), new byte[] {0, 0});
        printer.state().snmp.put(new OID("1.3.6.1.2.1.25.3.5.1.1.1"), printerStatus);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.25.3.2.1.5.1"), 2);
    }

    /* Stores the printer as adding it does (one stored printer, EULA accepted) and starts the app. */
    static Activity openDashboard(StandInPrinter printer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        // The phone is on Wi-Fi
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        onWifi();
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setDeviceID(printer.state().uuid.toString());
        device.setIpAddress(printer.address());
        device.setName(printer.state().name);
        device.setAddress1(printer.state().location);
        // Its serial, read as adding it does: the admin password that the app tries first
        device.setSerialNumber(String.valueOf(printer.state().snmp.get(new OID(AddPrinterActivity.TARGET_SERIAL_OID))));
        FavoritesManager.addOrReplaceFavoritePrinter(app, device, true);
        // Finishing the add-printer flow clears the new-printer flag, as QuickLinkSoftwareFragment does
        FavoritesManager.updateNewlyAddedLocalDevice(app, device.getDeviceID(), false);
        AtomicReference<List<LocalDeviceEntity>> stored = new AtomicReference<>();
        assertTrue(await(() -> {
            AppDatabaseRepository.getInstance(app).getAllNonSetupPrinters(stored::set);
            return stored.get() != null && stored.get().size() == 1 && !stored.get().get(0).isNewDevice();
        }, 10_000));
        return StartApp.reach(new Intent());
    }

    @Test
    public void dashboardShowsThePrinter() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        seedStatus(printer, 3);
        Activity dashboard = openDashboard(printer);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        assertTrue(await(() -> dashboard.getString(R.string.SDE_READY).equals(text(dashboard, R.id.txt_printer_status)), 20_000));
        assertEquals(printer.state().name, text(dashboard, R.id.txt_name));
        assertEquals(printer.state().location, text(dashboard, R.id.txt_location));
        // The model's level of service (A) shows every card
        assertTrue(await(() -> screenTexts(dashboard).contains(dashboard.getString(R.string.SDE_PRINT)), 10_000));
        String cards = screenTexts(dashboard);
        for (int card : new int[] {R.string.SDE_ORDER_SUPPLIES, R.string.SDE_SUPPORT_CENTER, R.string.SDE_DEVICE_SETTINGS}) {
            assertTrue(cards, cards.contains(dashboard.getString(card)));
        }

        // Tapping the printer opens its status with the billing meters
        printer.state().snmp.put(new OID(BillingMetersFragment.BLACK_IMPRESSION_OID), 1234);
        printer.state().snmp.put(new OID(BillingMetersFragment.COLOR_IMPRESSION_OID), 567);
        printer.state().snmp.put(new OID(BillingMetersFragment.TOTAL_IMPRESSION_OID), 1801);
        dashboard.findViewById(R.id.printer_detail).performClick();
        Activity status = next(dashboard);
        assertEquals(PrinterStatusActivity.class, status.getClass());
        assertTrue(await(() -> "1801".equals(text(status, R.id.txt_total_impressions_value)), 20_000));
        assertEquals("1234", text(status, R.id.txt_black_impressions_value));
        assertEquals("567", text(status, R.id.txt_color_impressions_value));
        assertEquals(printer.state().snmp.get(new OID("1.3.6.1.2.1.43.5.1.1.17.1")), text(status, R.id.txt_device_serial_number));
    }

    @Test
    public void shakingTheDashboardIdentifiesThePrinter() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        seedStatus(printer, 3);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity dashboard = openDashboard(printer);
        // The print card arms the shake; the printer's attributes name its identify actions
        assertTrue(await(() -> screenTexts(dashboard).contains(dashboard.getString(R.string.SDE_PRINT)), 20_000));
        for (int i = 0; i < 10 && printer.state().identifyCount == 0; i++) {
            shake(sensors, 0f, 0f);
            Thread.sleep(150);
            shake(sensors, 25f, 0f);
            await(() -> printer.state().identifyCount > 0, 1_000);
        }
        assertEquals(1, printer.state().identifyCount);
    }

    @Test
    public void alertsShowThePrintersAlertsBySeverity() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        seedStatus(printer, 3);
        // prtAlertSeverityLevel 4 (warning) then 3 (critical), with their descriptions
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.18.1.1.2.1.1"), 4);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.18.1.1.8.1.1"), "09-588-00 Cyan toner is low");
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.18.1.1.2.1.2"), 3);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.18.1.1.8.1.2"), "07-210-00 Tray 1 is open");
        Activity dashboard = openDashboard(printer);
        assertTrue(await(() -> screenTexts(dashboard).contains(dashboard.getString(R.string.SDE_PRINT)), 20_000));
        shadowOf(dashboard).clickMenuItem(R.id.alert_notifications);
        Activity alerts = next(dashboard);
        assertEquals(PrinterNotificationActivity.class, alerts.getClass());
        assertTrue(screenTexts(alerts), await(() -> screenTexts(alerts).contains("Cyan toner is low"), 20_000));
        String texts = screenTexts(alerts);
        int critical = texts.indexOf("07-210-00 Tray 1 is open");
        int warning = texts.indexOf("09-588-00 Cyan toner is low");
        assertTrue(texts, critical >= 0 && critical < warning);
        assertEquals(View.GONE, alerts.findViewById(R.id.group_empty).getVisibility());
    }

    @Test
    public void tonerAndTrayLevelsShowThePrintersValues() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        seedStatus(printer, 3);
        Map<OID, Object> snmp = printer.state().snmp;
        // prtMarkerSupplies: description, type 3 (toner), max capacity and level of each colour
        String[] names = {"Black Toner (K)", "Cyan Toner (C)", "Magenta Toner (M)", "Yellow Toner (Y)"};
        int[] levels = {80, 15, 60, 45};
        for (int i = 0; i < 4; i++) {
            snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.5.1." + (i + 1)), 3);
            snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.6.1." + (i + 1)), names[i]);
            snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.8.1." + (i + 1)), 200);
            snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.9.1." + (i + 1)), levels[i] * 2);
        }
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.43"), 0);
        // prtInput: tray 1 out of paper, tray 2 full
        for (int tray = 1; tray <= 2; tray++) {
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.9.1." + tray), 250);
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.10.1." + tray), tray == 1 ? 0 : 250);
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.12.1." + tray), "na_letter_8.5x11in-white");
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.13.1." + tray), "Tray " + tray);
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.21.1." + tray), "stationery");
            snmp.put(new OID("1.3.6.1.2.1.43.8.2.1.22.1." + tray), "white");
        }
        Activity dashboard = openDashboard(printer);
        assertTrue(await(() -> screenTexts(dashboard).contains(dashboard.getString(R.string.SDE_ORDER_SUPPLIES)), 20_000));
        clickText(dashboard, dashboard.getString(R.string.SDE_ORDER_SUPPLIES));
        Activity toner = next(dashboard);
        assertEquals(TonerStatusActivity.class, toner.getClass());
        // The first visit offers to add a supplier; continuing leaves it for later
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && dialogTexts(ShadowDialog.getLatestDialog()).contains("CONTINUE"), 20_000));
        Dialog offer = ShadowDialog.getLatestDialog();
        clickText(offer.getWindow().getDecorView(), "CONTINUE");
        // Its supply status opens as a sheet with the levels
        assertTrue(await(() -> toner.findViewById(R.id.printer_supply_status) != null
                && toner.findViewById(R.id.printer_supply_status).hasOnClickListeners(), 20_000));
        toner.findViewById(R.id.printer_supply_status).performClick();
        // The sheet, among the dialogs shown: the supplier offer may come again over it
        assertTrue(await(() -> shownWith("Cyan 15%") != null && dialogTexts(shownWith("Cyan 15%")).contains("Tray 2"), 20_000));
        String texts = dialogTexts(shownWith("Cyan 15%"));
        String empty = toner.getString(R.string.SDE_EMPTY);
        assertTrue(texts, texts.contains("Black 80%") && texts.contains("Tray 1 " + empty) && !texts.contains("Tray 2 " + empty));
    }

    static Dialog shownWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogTexts(dialog).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    static String dialogTexts(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(root, texts);
        return texts.toString();
    }

    /* Clicks the view that shows the text, or its nearest clickable parent. */
    static void clickText(Activity activity, String text) {
        screenTexts(activity);
        clickText(activity.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !views.isEmpty());
        View view = views.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void shake(SensorManager sensors, float x, float y) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, SensorManager.GRAVITY_EARTH})
                .setTimestamp(System.nanoTime()).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }
}
