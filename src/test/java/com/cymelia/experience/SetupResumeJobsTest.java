package com.cymelia.experience;

import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static com.cymelia.experience.PrinterDashboardJobsTest.screenTexts;
import static com.cymelia.experience.SetupWizardJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cymelia.experience.ui.view.DeviceSettingsTest;
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper;
import com.cymelia.experience.ui.view.CompleteSetupActivity;
import com.cymelia.experience.ui.view.HomeWifiErrorFragment;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.PrinterSetupReadyFragment;
import com.cymelia.experience.ui.view.PrintersActivity;
import com.cymelia.experience.ui.view.SetupInProgressFragment;
import com.cymelia.experience.ui.view.SetupNetworkConnectionFailedFragment;
import com.cymelia.experience.ui.view.TemporaryConnectionScreen;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.xps.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.snmp4j.smi.OID;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* Job A9: a printer setup left unfinished is taken up again: on opening the app once the printer is on the
   network, or from My printers over a temporary connection to the printer's own Wi-Fi when it is not. */
@RunWith(RobolectricTestRunner.class)
public class SetupResumeJobsTest {

    /* The Wi-Fi SSID as the app writes it into the printer's settings table, on the processor's row */
    private static final String WIFI_SSID = "1.3.6.1.4.1.253.8.51.10.2.1.7.2.80200000";

    private final List<StandInPrinter> printers = new ArrayList<>();

    @After
    public void stop() throws ReflectiveOperationException {
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
        NewProcess.clear();
    }

    /* The printer as the wizard's settings push stores it: a setup printer with no address yet; the phone on Wi-Fi */
    private static LocalDeviceEntity setupLeftAfterThePush(String address) throws Exception {
        AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        PrinterDashboardJobsTest.onWifi();
        PrinterState state = new PrinterState(address);
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setSysObjectId(PrinterState.SYS_OBJECT_ID);
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setDeviceID(state.uuid.toString());
        device.setName(state.name);
        device.setLevelOfServiceModel(los);
        FavoritesManager.addSetupPrinterAsFavorite(app, device);
        return device;
    }

    private StandInPrinter printer(String address) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        return printer;
    }

    @Test
    public void anInterruptedSetupIsFinishedOnOpeningTheApp() throws Exception {
        LocalDeviceEntity device = setupLeftAfterThePush("127.0.0.2");
        printer("127.0.0.2");
        // The setup found the printer on the network again and was left before it finished
        FavoritesManager.updateSetupPrinterDeviceByDeviceId(RuntimeEnvironment.getApplication(), device.getDeviceID(), "127.0.0.2");
        assertTrue(await(() -> stored().size() == 1, 10_000));
        Activity setup = StartApp.reach(new Intent());
        assertEquals(CompleteSetupActivity.class, setup.getClass());
        Activity dashboard = AddPrinterJobsTest.finishAdding(setup);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        assertEquals("127.0.0.2", ((LocalDeviceEntity) dashboard.getIntent().getParcelableExtra("LOCAL_DEVICE")).getIpAddress());
    }

    @Test
    public void aTemporaryConnectionToThePrinterFinishesTheSetup() throws Exception {
        // The printer did not join the phone's network; setup went by the printer's own Wi-Fi, whose login the app kept
        Application app = RuntimeEnvironment.getApplication();
        LocalDeviceEntity device = setupLeftAfterThePush("127.0.0.3");
        SecureVaultUtil.getInstance().setPrinterPrinterWifiCredentials(app, SecureVaultUtil.getSecureKey(device),
                "DIRECT-Printer", "printer-pass", false);
        Activity printersScreen = StartApp.reach(new Intent());
        assertEquals(PrintersActivity.class, printersScreen.getClass());
        // My printers looks for it on the network until its restart time is up
        String failed = app.getString(R.string.SDE_NETWORK_CONNECTION_FAILED);
        assertTrue(await(() -> screenTexts(printersScreen).contains(failed), 240_000));
        PrinterDashboardJobsTest.clickText(printersScreen, device.getName());
        FragmentActivity setup = (FragmentActivity) PrinterDashboardJobsTest.next(printersScreen);
        assertEquals(CompleteSetupActivity.class, setup.getClass());
        assertTrue(await(() -> page(setup) instanceof SetupNetworkConnectionFailedFragment, 10_000));
        setup.findViewById(R.id.btn_retry_password).performClick();
        assertTrue(await(() -> page(setup) instanceof TemporaryConnectionScreen, 10_000));
        setup.findViewById(R.id.btn_continue).performClick();
        // The phone joins the printer's network, whose DHCP server is the printer
        StandInPrinter printer = printer("127.0.0.3");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        assertTrue(await(() -> shadowOf(connectivity).getNetworkCallbacks().contains(NetworkCallbacks.getInstance()), 10_000));
        Network network = connectivity.getActiveNetwork();
        LinkProperties link = new LinkProperties();
        link.setDhcpServerAddress((Inet4Address) InetAddress.getByName(printer.address()));
        shadowOf(connectivity).setLinkProperties(network, link);
        NetworkCallbacks.getInstance().onAvailable(network);
        // Over it the printer is given the home Wi-Fi again
        assertTrue(await(() -> page(setup) instanceof HomeWifiErrorFragment, 10_000));
        ((TextView) setup.findViewById(R.id.ssid_input_et)).setText("HomeNet");
        ((TextView) setup.findViewById(R.id.password_input_et)).setText("home-pass-2026");
        setup.findViewById(R.id.fab).performClick();
        assertTrue(await(() -> page(setup) instanceof SetupInProgressFragment, 60_000));
        assertEquals("HomeNet", String.valueOf(printer.state().snmp.get(new OID(WIFI_SSID))));
        // Back on the home network the app waits for the printer to restart, and finds it there
        SetupWizardJobsTest.restartWaitOver(page(setup));
        assertTrue(await(() -> page(setup) instanceof PrinterSetupReadyFragment, 300_000));
        Activity dashboard = AddPrinterJobsTest.finishAdding(setup);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        assertEquals("127.0.0.3", ((LocalDeviceEntity) dashboard.getIntent().getParcelableExtra("LOCAL_DEVICE")).getIpAddress());
    }

    /* After the Wi-Fi password the printer's Wi-Fi settings rows are linked, each to the next one (column 10) */
    @Test
    public void theWifiSettingsRowsAreLinkedAfterThePassword() throws Exception {
        StandInPrinter printer = printer("127.0.0.4");
        List<String> results = new CopyOnWriteArrayList<>();
        new NextWaveConnectivityOIDHelper(printer.address(), DeviceSettingsTest.setResults(results))
                .getSetResponseListener().onSetSNMPRequestSuccess(NextWaveConnectivityOIDHelper.TARGET_WIFI_PASSWORD);
        assertTrue(await(() -> !results.isEmpty(), 60_000));
        assertEquals("[set 0]", results.toString());
        assertEquals("80200000", String.valueOf(printer.state().snmp.get(new OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80100000"))));
        assertEquals("80356400", String.valueOf(printer.state().snmp.get(new OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80300000"))));
        assertEquals("0", String.valueOf(printer.state().snmp.get(new OID("1.3.6.1.4.1.253.8.51.10.2.1.10.80356400"))));
    }

    private static List<LocalDeviceEntity> stored() {
        try {
            return AddPrinterJobsTest.stored();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
