package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cymelia.experience.ui.view.DeviceSettingsActivity;
import com.cymelia.experience.ui.view.DeviceSettingsTest;
import com.cymelia.experience.ui.view.OrderSuppliesBuyFromActivity;
import com.cymelia.experience.ui.view.TonerStatusActivity;
import com.cymelia.experience.ui.view.order_supplies.view.ChooseSupplierDetailsFragment;
import com.cymelia.experience.ui.view.order_supplies.view.OrderSuppliesDetailsFragment;
import com.cymelia.experience.ui.view.order_supplies.view.PaperTrayStatusFragment;
import com.cymelia.experience.ui.view.order_supplies.view.PrinterSupplyStatusBottomSheetFragment;
import com.cymelia.experience.ui.view.order_supplies.view.SupplierManagementFragment;
import com.cymelia.printerdb.database.SupplierManagementDBRepositoryImpl;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.entity.PrimarySupplierEntity;
import com.cymelia.printerdb.database.entity.SuppliesOrderHistoryEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.printer.StandInPrinter;

/**
 * A16: a printer whose class keeps the supplier profile on the phone (the printer side is
 * SupplierProfileOnPrinterTest). The profile entered in device settings is read back on the order
 * supplies screen, whose supplier and retail store open their pages for the printer's supplies in
 * the browser, and an order entered there goes into the printer's supplies log.
 */
@RunWith(RobolectricTestRunner.class)
/* A tall screen, so the whole settings list is laid out */
@Config(qualifiers = "h2000dp")
public class OrderSuppliesJobsTest {

    /* The printer's HTTPS certificate names this address */
    private static final String ADDRESS = "127.0.0.3";

    private StandInPrinter printer;

    @After
    public void stop() {
        printer.stop();
    }

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    }

    private static String title(View supplier) {
        TextView title = supplier == null ? null : supplier.findViewById(R.id.tv_title);
        return title == null || !supplier.isShown() ? null : title.getText().toString();
    }

    /* The stand-in printer with its supplies plan and one toner, the phone on Wi-Fi */
    private Application startPrinter() throws Exception {
        printer = DeviceSettingsTest.printer(ADDRESS);
        PrinterDashboardJobsTest.seedStatus(printer, 3);
        printer.state().snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.43"), 0);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.5.1.1"), 3);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.6.1.1"), "Black Toner (K)");
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.8.1.1"), 200);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.11.1.1.9.1.1"), 30);
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        PrinterDashboardJobsTest.onWifi();
        return app;
    }

    @Test
    public void ordersFromTheSupplierKeptOnThePhone() throws Exception {
        Application app = startPrinter();
        // A class whose supplier data the app keeps on the phone
        LocalDeviceEntity device = DeviceSettingsTest.device(ADDRESS, "Sedona XEA-Ready");

        // Device settings: the supplier profile
        DeviceSettingsActivity settings = DeviceSettingsTest.open(device).get();
        assertTrue(PrinterDashboardJobsTest.screenTexts(settings), PrinterDashboardJobsTest.await(() -> PrinterDashboardJobsTest.screenTexts(settings)
                .contains(settings.getString(R.string.SDE_SUPPLIER_PROFILE)), 20_000));
        PrinterDashboardJobsTest.clickText(settings, settings.getString(R.string.SDE_SUPPLIER_PROFILE));
        assertTrue(PrinterDashboardJobsTest.await(() -> shown(settings) instanceof SupplierManagementFragment
                && settings.findViewById(R.id.name_input_et) != null, 20_000));
        ((TextView) settings.findViewById(R.id.name_input_et)).setText("Office Depot & Co");
        ((TextView) settings.findViewById(R.id.phn_no_input_et)).setText("555-0100");
        ((TextView) settings.findViewById(R.id.website_input_et)).setText("supplies.example/toner");
        settings.findViewById(R.id.fab).performClick();
        assertTrue(PrinterDashboardJobsTest.await(() -> !(shown(settings) instanceof SupplierManagementFragment), 20_000));
        assertTrue(printer.state().supplierDetails.isEmpty());

        // Order supplies: the profile read back, its supplier's page in the browser
        Intent intent = new Intent(app, TonerStatusActivity.class).putExtra("LOCAL_DEVICE", device).putExtra("SYS_DESC", "Office 1000;1.0");
        TonerStatusActivity toner = Robolectric.buildActivity(TonerStatusActivity.class, intent).setup().get();
        assertTrue(PrinterDashboardJobsTest.await(() -> shown(toner) instanceof OrderSuppliesDetailsFragment
                && "Office Depot & Co".equals(title(toner.findViewById(R.id.include_primary_supplier))), 20_000));
        // The supplier's card is the included layout's root
        toner.findViewById(R.id.include_primary_supplier).performClick();
        Activity buy = PrinterDashboardJobsTest.next(toner);
        assertEquals(OrderSuppliesBuyFromActivity.class, buy.getClass());
        buy.findViewById(R.id.btn_supplier_website).performClick();
        Intent page = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.supplies.example/toner", page.getDataString());
        // The retail store's page for this printer's supplies
        toner.findViewById(R.id.include_secondary_supplier).performClick();
        Activity store = PrinterDashboardJobsTest.next(toner);
        store.findViewById(R.id.btn_supplier_website).performClick();
        assertEquals("https://www.supplies.example/api/supplies/easy-assist?sku=SN127003&sysdesc=Office%201000",
                shadowOf(store).getNextStartedActivity().getDataString());

        // The order goes into the supplies log
        // The date as the date picker's OK writes it
        ((TextView) toner.findViewById(R.id.include_last_date).findViewById(R.id.tv_sub_title)).setText("12/1/2026");
        ((TextView) toner.findViewById(R.id.notes_et)).setText("two black toners");
        toner.findViewById(R.id.fab).performClick();
        String saved = toner.getString(R.string.SDE_NOTES_SAVED_SUCCESSFULLY);
        assertTrue(PrinterDashboardJobsTest.await(() -> ShadowDialog.getLatestDialog() != null
                && PrinterDashboardJobsTest.dialogTexts(ShadowDialog.getLatestDialog()).contains(saved), 20_000));
        // The app reads its database off the main thread
        AtomicReference<List<SuppliesOrderHistoryEntity>> log = new AtomicReference<>();
        Thread reader = new Thread(() -> log.set(new SupplierManagementDBRepositoryImpl(app).getSuppliesOrderHistory(device.getSerialNumber())));
        reader.start();
        reader.join();
        assertEquals(1, log.get().size());
        assertEquals("12/1/2026", log.get().get(0).getLastOrderDate());
        assertEquals("two black toners", log.get().get(0).getNotes());
    }

    @Test
    public void supplyStatusSheetKeepsItsPrinterWhenTheScreenTurns() throws Exception {
        Application app = startPrinter();
        LocalDeviceEntity device = DeviceSettingsTest.device(ADDRESS, "Sedona XEA-Ready");
        Intent intent = new Intent(app, TonerStatusActivity.class).putExtra("LOCAL_DEVICE", device).putExtra("SYS_DESC", "Office 1000;1.0");
        ActivityController<TonerStatusActivity> toner = Robolectric.buildActivity(TonerStatusActivity.class, intent).setup();
        assertTrue(PrinterDashboardJobsTest.await(() -> shown(toner.get()) instanceof OrderSuppliesDetailsFragment
                && toner.get().findViewById(R.id.printer_supply_status).hasOnClickListeners(), 20_000));
        toner.get().findViewById(R.id.printer_supply_status).performClick();
        assertTrue(PrinterDashboardJobsTest.await(() -> toner.get().getSupportFragmentManager()
                .findFragmentByTag("PRINTER_STATUS_BOTTOM_SHEET") != null, 20_000));

        // The screen turns while the sheet is open
        toner.recreate();
        PrinterSupplyStatusBottomSheetFragment sheet = (PrinterSupplyStatusBottomSheetFragment) toner.get()
                .getSupportFragmentManager().findFragmentByTag("PRINTER_STATUS_BOTTOM_SHEET");
        assertEquals(device.getSerialNumber(), sheet.getLocalDeviceEntity().getSerialNumber());
        PaperTrayStatusFragment trays = (PaperTrayStatusFragment) sheet.getChildFragmentManager().findFragmentByTag("PAPER_TRAY_STATUS");
        assertEquals(device.getSerialNumber(), trays.getLocalDeviceEntity().getSerialNumber());
    }

    @Test
    public void supplierChoiceThatArrivesWhileTheAppIsAwayIsThereOnReturn() throws Exception {
        Application app = startPrinter();
        // A class whose supplier profile the printer keeps too; the printer's and the phone's differ
        LocalDeviceEntity device = DeviceSettingsTest.device(ADDRESS, "Discovery XEA-Ready");
        printer.state().supplierDetails.put("PrimarySupplier/Company", "Printer Supplies Inc");
        Thread writer = new Thread(() -> new SupplierManagementDBRepositoryImpl(app).addSupplier(new PrimarySupplierEntity(
                0, device.getSerialNumber(), "Office Depot & Co", null, null, null, null, null, null, null)));
        writer.start();
        writer.join();
        Intent intent = new Intent(app, TonerStatusActivity.class).putExtra("LOCAL_DEVICE", device).putExtra("SYS_DESC", "Office 1000;1.0");
        ActivityController<TonerStatusActivity> toner = Robolectric.buildActivity(TonerStatusActivity.class, intent).setup();
        assertTrue(PrinterDashboardJobsTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.current_password) != null, 20_000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.current_password)).setText(printer.state().adminPassword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The user leaves the app before the printer accepts the password
        toner.pause().stop();
        assertTrue(PrinterDashboardJobsTest.await(() -> shown(toner.get()) instanceof ChooseSupplierDetailsFragment, 20_000));
        toner.start().resume();
        assertTrue(shown(toner.get()) instanceof ChooseSupplierDetailsFragment);
    }
}
