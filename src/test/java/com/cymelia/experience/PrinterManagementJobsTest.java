package com.cymelia.experience;

import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static com.cymelia.experience.PrinterDashboardJobsTest.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.ui.view.CommunicationErrorActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.PrintersActivity;
import com.cymelia.experience.ui.view.PrintersCommunicationErrorActivity;
import com.cymelia.experience.ui.view.ReConfigurePrinterActivity;
import com.cymelia.experience.ui.view.TroubleConnectingHelperActivity;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.xps.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* Jobs A3, A10 and A11: adding a discovered printer, my printers by network, reconnecting one. */
@RunWith(RobolectricTestRunner.class)
public class PrinterManagementJobsTest {

    private final List<StandInPrinter> printers = new ArrayList<>();

    @After
    public void stop() throws IllegalAccessException {
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
        NewProcess.clear();
    }

    /* A set-up stand-in printer, advertised with a make the app's discovery lists */
    private StandInPrinter printer(String address) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        printer.state().snmp.put(new OID(AddPrinterJobsTest.INSTALL_WIZARD_STATE), 2);
        PrinterDashboardJobsTest.seedStatus(printer, 3);
        printer.state().make = "Xerox";
        printer.mdns().update();
        return printer;
    }

    /* Stores a printer at address as adding it does, on a phone that is on Wi-Fi with the EULA accepted */
    private static LocalDeviceEntity store(String address) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        PrinterDashboardJobsTest.onWifi();
        PrinterState state = new PrinterState(address);
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setDeviceID(state.uuid.toString());
        device.setIpAddress(address);
        device.setName(state.name);
        device.setAddress1(state.location);
        device.setSysObjectId(PrinterState.SYS_OBJECT_ID);
        device.setSerialNumber("SN-" + address);
        FavoritesManager.addOrReplaceFavoritePrinter(app, device, true);
        FavoritesManager.updateNewlyAddedLocalDevice(app, device.getDeviceID(), false);
        return device;
    }

    private static int storedCount() {
        try {
            return AddPrinterJobsTest.stored().size();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /* The row of My printers that shows the text */
    private static View row(Activity printers, String text) {
        ArrayList<View> views = new ArrayList<>();
        screenTexts(printers);
        printers.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View view = views.get(0);
        while (view.getId() != R.id.root_view) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void choosingADiscoveredPrinterAddsIt() throws Exception {
        StandInPrinter first = printer("127.0.0.81");
        StandInPrinter second = printer("127.0.0.82");
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        Activity landing = StartApp.reach(new Intent());
        assertEquals(InitialLandingScreenPrinterActivity.class, landing.getClass());
        landing.findViewById(R.id.card_connect_to_existing_printer).performClick();
        Activity add = PrinterDashboardJobsTest.next(landing);
        assertTrue(screenTexts(add), await(() -> screenTexts(add).contains(first.state().name)
                && screenTexts(add).contains(second.state().name), 40_000));
        PrinterDashboardJobsTest.clickText(add, first.state().name);
        Activity setup = AddPrinterJobsTest.follow(add, 20_000);
        Activity dashboard = AddPrinterJobsTest.finishAdding(setup);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        List<LocalDeviceEntity> stored = AddPrinterJobsTest.stored();
        assertEquals(1, stored.size());
        assertEquals("127.0.0.81", stored.get(0).getIpAddress());
    }

    /* My printers, once it lists the names under Current Network and the other under Other Networks */
    private static Activity myPrinters(String here, String away) throws Exception {
        Activity printersScreen = StartApp.reach(new Intent());
        assertEquals(PrintersActivity.class, printersScreen.getClass());
        String current = printersScreen.getString(R.string.SDE_CURRENT_NETWORK);
        String other = printersScreen.getString(R.string.SDE_OTHER_NETWORKS);
        // A printer that does not answer moves to Other Networks after the app's retries
        boolean listed = await(() -> {
            String texts = screenTexts(printersScreen);
            return (here == null || texts.indexOf(current) >= 0 && texts.indexOf(current) < texts.indexOf(here)
                    && texts.indexOf(here) < texts.indexOf(other)) && texts.indexOf(other) >= 0 && texts.indexOf(other) < texts.indexOf(away);
        }, 60_000);
        assertTrue(screenTexts(printersScreen), listed);
        return printersScreen;
    }

    @Test
    public void myPrintersListsByNetworkOpensAndRemoves() throws Exception {
        StandInPrinter reachable = printer("127.0.0.83");
        // No printer answers at 127.0.0.84
        LocalDeviceEntity here = store(reachable.address());
        LocalDeviceEntity away = store("127.0.0.84");
        assertTrue(await(() -> storedCount() == 2, 10_000));
        // The printer that answers is shown by the make and model it reports
        Activity printersScreen = myPrinters(reachable.state().makeAndModel, away.getName());

        // Tapping the reachable printer opens its dashboard
        row(printersScreen, reachable.state().makeAndModel).findViewById(R.id.rowFG).performClick();
        Activity dashboard = PrinterDashboardJobsTest.next(printersScreen);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        assertEquals(here.getDeviceID(), ((LocalDeviceEntity) dashboard.getIntent().getParcelableExtra("LOCAL_DEVICE")).getDeviceID());

        // Removing the other one, and confirming, leaves the reachable one
        row(printersScreen, away.getName()).findViewById(R.id.remove_printer_ib).performClick();
        String yes = printersScreen.getString(R.string.SDE_YES_UC);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PrinterDashboardJobsTest.dialogTexts(ShadowDialog.getLatestDialog()).contains(yes), 10_000));
        Dialog confirm = ShadowDialog.getLatestDialog();
        PrinterDashboardJobsTest.clickText(confirm.getWindow().getDecorView(), yes);
        assertTrue(await(() -> storedCount() == 1, 10_000));
        assertEquals(here.getDeviceID(), AddPrinterJobsTest.stored().get(0).getDeviceID());
        assertTrue(await(() -> !screenTexts(printersScreen).contains(away.getName()), 10_000));
    }

    /* The screen that from starts, once its background work has started one */
    private static Activity started(Activity from, long millis) throws Exception {
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null, millis));
        return PrinterDashboardJobsTest.next(from);
    }

    @Test
    public void anUnreachablePrinterLeadsToReconnecting() throws Exception {
        // Two stored printers, so the app opens My printers; neither answers
        LocalDeviceEntity away = store("127.0.0.85");
        store("127.0.0.86");
        assertTrue(await(() -> storedCount() == 2, 10_000));
        Activity printersScreen = myPrinters(null, away.getName());
        row(printersScreen, away.getName()).findViewById(R.id.rowFG).performClick();
        Activity error = PrinterDashboardJobsTest.next(printersScreen);
        assertEquals(CommunicationErrorActivity.class, error.getClass());
        // Standing near the printer: the troubleshooting steps, then manual entry
        error.findViewById(R.id.btnYesStandingNear).performClick();
        Activity steps = PrinterDashboardJobsTest.next(error);
        assertEquals(PrintersCommunicationErrorActivity.class, steps.getClass());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(PrinterDashboardJobsTest.dialogTexts(sheet).contains(steps.getString(R.string.SDE_2_TRY_REFRESHING)));
        sheet.findViewById(R.id.btn_connect_using_manual_entry).performClick();
        Activity reconnect = PrinterDashboardJobsTest.next(steps);
        assertEquals(ReConfigurePrinterActivity.class, reconnect.getClass());

        Application app = RuntimeEnvironment.getApplication();
        // Without the camera for its QR code, connecting another way opens the trouble-connecting help
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        reconnect.findViewById(R.id.connect_qr_code_entry).performClick();
        String another = reconnect.getString(R.string.SDE_CONNECT_ANOTHER_WAY);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && PrinterDashboardJobsTest.dialogTexts(ShadowDialog.getLatestDialog()).contains(another), 10_000));
        PrinterDashboardJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), another);
        Activity help = started(reconnect, 10_000);
        assertEquals(TroubleConnectingHelperActivity.class, help.getClass());
        assertTrue(((RecyclerView) help.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);

        // The printer answers again; its Wi-Fi Direct name and password are entered by hand, and kept
        printer(away.getIpAddress());
        AndroidKeyStoreStandIn.install();
        reconnect.findViewById(R.id.connect_using_manual_entry).performClick();
        Activity manual = started(reconnect, 10_000);
        assertEquals(ReConfigurePrinterActivity.class, manual.getClass());
        ((EditText) manual.findViewById(R.id.ssid_input_et)).setText("AB");
        ((EditText) manual.findViewById(R.id.password_input_et)).setText("password1");
        manual.findViewById(R.id.fab).performClick();
        // The phone joins the printer's network, whose DHCP server is the printer
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        assertTrue(await(() -> shadowOf(connectivity).getNetworkCallbacks().contains(NetworkCallbacks.getInstance()), 10_000));
        Network network = connectivity.getActiveNetwork();
        LinkProperties link = new LinkProperties();
        link.setDhcpServerAddress((Inet4Address) InetAddress.getByName(away.getIpAddress()));
        shadowOf(connectivity).setLinkProperties(network, link);
        NetworkCallbacks.getInstance().onAvailable(network);
        Activity dashboard = started(manual, 30_000);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        assertEquals(away.getDeviceID(), ((LocalDeviceEntity) dashboard.getIntent().getParcelableExtra("LOCAL_DEVICE")).getDeviceID());
    }
}
