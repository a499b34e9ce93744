package com.cymelia.experience;

import static com.cymelia.experience.AddPrinterJobsTest.follow;
import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static com.cymelia.experience.PrinterDashboardJobsTest.screenTexts;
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
import android.os.Bundle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.listener.DateFormatTemplate;
import com.cymelia.experience.ui.listener.DateSelectionCallback;
import com.cymelia.experience.ui.utils.DatePickerMaterial;
import com.cymelia.experience.ui.view.AddPrinterActivity;
import com.cymelia.experience.ui.view.AdminPasswordFragment;
import com.cymelia.experience.ui.view.PrinterDetailsFragment;
import com.cymelia.experience.ui.view.CompleteSetupActivity;
import com.cymelia.experience.ui.view.DateAndTimeFragment;
import com.cymelia.experience.ui.view.HomeWifiFragment;
import com.cymelia.experience.ui.view.MeasurementFragment;
import com.cymelia.experience.ui.view.SetupInProgressFragment;
import com.cymelia.experience.ui.view.PrinterSetupReadyFragment;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.SetupNewPrinterSummaryFragment;
import com.cymelia.experience.ui.view.WifiDirectFragment;
import com.cymelia.experience.ui.view.InformationActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.ReConfigurePrinterActivity;
import com.cymelia.experience.ui.view.RegionSelectionFragment;
import com.cymelia.experience.ui.view.SedonaAuthHelperActivity;
import com.cymelia.experience.ui.view.SetUpPrinterActivityNew;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.ui.viewmodel.DateAndTimeDataModel;
import com.cymelia.experience.ui.viewmodel.DateFormat;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.NetworkCallbacks;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.xps.AndroidKeyStoreStandIn;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.Inet4Address;
import java.net.InetAddress;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.snmp4j.smi.OID;

import standin.printer.StandInPrinter;

/* Jobs A7 and A8: the phone joins a new printer's Wi-Fi Direct network, and the new-printer wizard
   goes on from there to the settings pushed to the printer. */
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

    /* From the landing screen's unbox card to the wizard's first page over the printer's Wi-Fi Direct
       network: a model set up that way picked, its network's name and password typed, and the phone
       joined to it, whose DHCP server is the stand-in printer */
    static SetUpPrinterActivityNew joinPrinterNetwork(String address, String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        Activity landing = StartApp.reach(new Intent());
        assertEquals(InitialLandingScreenPrinterActivity.class, landing.getClass());
        landing.findViewById(R.id.card_unbox).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        SetUpPrinterActivityNew setup = Robolectric.buildActivity(SetUpPrinterActivityNew.class, next).setup().get();
        pickModel(setup, model);
        assertTrue(await(() -> setup.findViewById(R.id.printer_already_unpacked) != null
                && setup.findViewById(R.id.printer_already_unpacked).isShown(), 10_000));
        setup.findViewById(R.id.printer_already_unpacked).performClick();
        assertTrue(await(() -> shadowOf(setup).peekNextStartedActivity() != null, 5_000));
        Activity add = Robolectric.buildActivity(AddPrinterActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
        assertTrue(screenTexts(add), add.findViewById(R.id.setup_printer_wifi_d_view).isShown());
        add.findViewById(R.id.setup_printer_wifi_d_view).performClick();
        Activity information = Robolectric.buildActivity(InformationActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        View enter = information.getWindow().getDecorView().findViewWithTag(InformationScreenDataSource.ButtonTag.ENTER_WIFI_D_CREDENTIALS);
        // The screen takes one tap a second
        await(() -> false, 1_100);
        enter.performClick();
        assertTrue(await(() -> shadowOf(information).peekNextStartedActivity() != null, 5_000));
        Intent credentials = shadowOf(information).getNextStartedActivity();
        Activity manual = Robolectric.buildActivity(ReConfigurePrinterActivity.class, credentials).setup().get();
        ((EditText) manual.findViewById(R.id.ssid_input_et)).setText("AB");
        ((EditText) manual.findViewById(R.id.password_input_et)).setText("password1");
        manual.findViewById(R.id.fab).performClick();
        assertTrue(await(() -> shadowOf(connectivity).getNetworkCallbacks().contains(NetworkCallbacks.getInstance()), 10_000));
        Network network = connectivity.getActiveNetwork();
        LinkProperties link = new LinkProperties();
        link.setDhcpServerAddress((Inet4Address) InetAddress.getByName(address));
        shadowOf(connectivity).setLinkProperties(network, link);
        NetworkCallbacks.getInstance().onAvailable(network);
        // The printer is found in its install wizard, and the result goes back to the help screen
        assertTrue(screenTexts(manual), await(manual::isFinishing, 30_000));
        shadowOf(information).receiveResult(credentials, shadowOf(manual).getResultCode(), shadowOf(manual).getResultIntent());
        Activity wizard = follow(information, 20_000);
        assertEquals(SetUpPrinterActivityNew.class, wizard.getClass());
        return (SetUpPrinterActivityNew) wizard;
    }

    /* A new printer, still in its install wizard, of a model that is set up over its Wi-Fi Direct
       network (the model table's B225 MFP), advertised with a make the app's discovery lists */
    private StandInPrinter newTwoLinePrinter(String address) throws Exception {
        StandInPrinter printer = printer(address);
        printer.state().snmp.put(new OID(AddPrinterJobsTest.INSTALL_WIZARD_STATE), 1);
        printer.state().snmp.put(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.253.8.62.1.38.2.1"));
        printer.state().snmp.put(new OID("1.3.6.1.2.1.1.1.0"), "Xerox B225 MFP; SS CXLBD.081.225");
        printer.state().make = "Xerox";
        printer.mdns().update();
        // Its serial number, which is also its first administrator password, is as long as a password must be
        printer.state().snmp.put(new OID("1.3.6.1.2.1.43.5.1.1.17.1"), "SIB2250001");
        printer.state().adminPassword = "SIB2250001";
        return printer;
    }

    @Test
    public void phoneConnectsOverThePrintersWifiDirect() throws Exception {
        newTwoLinePrinter("127.0.0.3");
        SetUpPrinterActivityNew wizard = joinPrinterNetwork("127.0.0.3", "Xerox B225");
        // The connection page reads the printer's class by SNMP and offers to continue
        assertTrue(await(() -> page(wizard) instanceof WifiDirectFragment && usable(nextButton(wizard)), 20_000));
        assertTrue(screenTexts(wizard), screenTexts(wizard).contains(wizard.getString(R.string.SDE_SUCCESSFULLY_CONNECTED_PRINTER)));
        SetUpPrinterModel model = ((SetupPrinterDataCallback) wizard).getSetupPrinterModelData();
        assertEquals("127.0.0.3", model.getIpAddress());
        assertTrue(model.isConnectedThroughWiFiD());
        assertEquals("Sedona-XEA-Ready-2-Line", model.getLocalDevice().getLevelOfServiceModel().getPrinterClass());
    }

    @Test
    public void wizardSetsUpANewPrinter() throws Exception {
        StandInPrinter printer = newTwoLinePrinter("127.0.0.4");
        Activity wizard = joinPrinterNetwork("127.0.0.4", "Xerox B225");
        // Each page of the wizard filled in and its next button tapped, again if the page stays, until the settings go out
        Fragment done = null;
        int cards = 0;
        boolean regionChosen = false;
        for (int step = 0; step < 30 && !(page((FragmentActivity) wizard) instanceof SetupInProgressFragment); step++) {
            FragmentActivity shown = (FragmentActivity) wizard;
            Fragment last = done;
            boolean moved = await(() -> page(shown) instanceof SetupInProgressFragment
                    || page(shown) != last && (usable(nextButton(shown)) || page(shown) instanceof RegionSelectionFragment), 10_000);
            Fragment page = page(shown);
            if (page instanceof SetupInProgressFragment || !moved && !usable(nextButton(shown))) {
                continue;
            }
            if (page instanceof SetupNewPrinterSummaryFragment && cards < 2) {
                // The summary's cards: measurements changed to millimetres and A4, the region to Australia
                done = page;
                PrinterDashboardJobsTest.clickText(wizard, wizard.getString(cards++ == 0 ? R.string.SDE_MEASUREMENTS : R.string.SDE_DATE_TIME));
                continue;
            } else if (page instanceof DateAndTimeFragment && !regionChosen) {
                regionChosen = true;
                done = page;
                PrinterDashboardJobsTest.clickText(wizard, wizard.getString(R.string.SDE_REGION1));
                continue;
            } else if (page instanceof RegionSelectionFragment) {
                done = page;
                PrinterDashboardJobsTest.clickText(wizard, "Australia");
                continue;
            } else if (page instanceof MeasurementFragment) {
                ((TextView) wizard.findViewById(R.id.units_drop_down).findViewById(R.id.address_input_actv)).setText(wizard.getString(R.string.SDE_MILLIMETERS));
                ((TextView) wizard.findViewById(R.id.paper_size_dropdown).findViewById(R.id.address_input_actv)).setText(wizard.getString(R.string.SDE_A4_A5));
            } else if (page instanceof PrinterDetailsFragment) {
                ((TextView) wizard.findViewById(R.id.friendly_printer_name_et)).setText("FrontOffice");
                ((TextView) wizard.findViewById(R.id.friendly_printer_location_et)).setText("Room 12");
            } else if (page instanceof AdminPasswordFragment) {
                ((TextView) wizard.findViewById(R.id.password_input_et)).setText("Cymelia#2026");
                ((TextView) wizard.findViewById(R.id.confirm_password_input_et)).setText("Cymelia#2026");
            } else if (page instanceof HomeWifiFragment) {
                ((TextView) wizard.findViewById(R.id.ssid_input_et)).setText("Office Wi-Fi");
                ((TextView) wizard.findViewById(R.id.password_input_et)).setText("office-key-1");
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
        assertEquals("Office Wi-Fi", printer.state().setting("network.WLANSSID"));
        assertEquals("office-key-1", printer.state().setting("network.WLANPSK"));
        assertEquals("Metric", printer.state().setting("mfp.general.units"));
        assertEquals("Australia", printer.state().setting("mfp.general.country"));
        assertEquals("FrontOffice", printer.state().name);
        assertEquals("Room 12", printer.state().location);
        assertEquals("Cymelia#2026", printer.state().adminPassword);
        // The printer found again by mDNS, ready, and added
        FragmentActivity complete = (FragmentActivity) wizard;
        // The app's clock moves no faster than the real one here, so its discovery timeout does not run out early
        PrinterDashboardJobsTest.waitFor(() -> page(complete) instanceof PrinterSetupReadyFragment, 4_000, 20, 20);
        assertTrue(screenTexts(complete), page(complete) instanceof PrinterSetupReadyFragment);
        Activity dashboard = AddPrinterJobsTest.finishAdding(complete);
        assertEquals(PrinterDashboardActivity.class, dashboard.getClass());
        List<LocalDeviceEntity> stored = AddPrinterJobsTest.stored();
        assertEquals(1, stored.size());
        assertEquals("127.0.0.4", stored.get(0).getIpAddress());
    }

    /* The date page's picker, west of UTC in summer time, opens on the page's date and gives that day back on OK */
    @Test
    public void datePickerGivesBackTheDayItOpensOn() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<String> picked = new ArrayList<>();
            MaterialDatePicker<?> picker = new DatePickerMaterial(DateFormat.MM_DD_YYYY, "07-15-2026", new DateSelectionCallback() {
                @Override
                public void onDateSelected(DateFormatTemplate format, String date, MaterialDatePicker<?> datePicker) {
                    picked.add(date);
                }

                @Override
                public void onDateSelectionCancel() {
                }
            }).getDatePicker();
            picker.show(page.getSupportFragmentManager(), "DATE_PICKER");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            picker.requireView().findViewById(R.id.confirm_button).performClick();
            assertEquals(Collections.singletonList("07-15-2026"), picked);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /* The network options page's "use a different network" opens the Wi-Fi page without the phone's home network */
    @Test
    public void differentNetworkOpensTheWifiPageEmpty() throws Exception {
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setLevelOfServiceModel(new LevelOfServiceModel());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SetUpPrinterActivityNew.class)
                .putExtra("LOCAL_DEVICE", device).putExtra("WIFI_SSID", new WifiModel("Home", "", ""));
        SetUpPrinterActivityNew wizard = Robolectric.buildActivity(SetUpPrinterActivityNew.class, start).setup().get();
        Method options = SetUpPrinterActivityNew.class.getDeclaredMethod("screen1_2_SetupWizardWirelessSelection");
        options.setAccessible(true);
        options.invoke(wizard);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.use_different_network_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screenTexts(wizard), page(wizard) instanceof HomeWifiFragment);
        assertEquals("", ((TextView) wizard.findViewById(R.id.ssid_input_et)).getText().toString());
    }

    /* Back on the date and time page opened from the summary leaves the summary's date as it was */
    @Test
    public void backFromTheSummarysDatePageDiscardsTheEdit() {
        LocalDeviceEntity device = new LocalDeviceEntity();
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setPrinterClass("VersaLink NW 1.6 XEA-Ready");
        device.setLevelOfServiceModel(los);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SetUpPrinterActivityNew.class)
                .putExtra("LOCAL_DEVICE", device).putExtra("WIFI_SSID", new WifiModel("Home", "", ""));
        SetUpPrinterActivityNew wizard = Robolectric.buildActivity(SetUpPrinterActivityNew.class, start).setup().get();
        DateAndTimeDataModel<DateFormat> model = new DateAndTimeDataModel<>();
        model.setDateFormat(DateFormat.MM_DD_YYYY);
        model.setDate("07-15-2026");
        model.setTime("10:30");
        model.setClockFormat("24 hour clock");
        DateAndTimeFragment page = DateAndTimeFragment.newInstance(2, model, null, device, null);
        Bundle arguments = new Bundle();
        arguments.putBoolean("summary_screen", true);
        arguments.putBoolean("is_vcc_export_setting_required", false);
        arguments.putParcelable("LOCAL_DEVICE", device);
        page.setArguments(arguments);
        wizard.getSupportFragmentManager().beginTransaction().replace(R.id.root_view, page).addToBackStack(null).commit();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.onDateSelected(DateFormat.MM_DD_YYYY, "08-20-2026", new DatePickerMaterial(DateFormat.MM_DD_YYYY, "07-15-2026", page).getDatePicker());
        assertEquals("08-20-2026", model.getDate());
        wizard.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("07-15-2026", model.getDate());
    }

    /* The unable-to-login help page as the wizard's pages open it, for a printer their admin login failed on */
    private static SedonaAuthHelperActivity loginHelp() {
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setName("Xerox B225");
        device.setLevelOfServiceModel(new LevelOfServiceModel());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SedonaAuthHelperActivity.class).putExtra("LOCAL_DEVICE", device)
                .putExtra(SedonaAuthHelperActivity.BUNDLE_SCREENTYPE, SedonaAuthHelperActivity.BUNDLE_SCREENTYPE_UNABLE_TO_LOGIN_TROUBLESHOOT);
        return Robolectric.buildActivity(SedonaAuthHelperActivity.class, start).setup().get();
    }

    @Test
    public void loginHelpPageOpens() {
        SedonaAuthHelperActivity help = loginHelp();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(help.findViewById(R.id.scrollUnableToLogin).isShown());
    }

    /* Back on it, opened as the task's first screen, is handled once, without a crash */
    @Test
    public void backOnTheLoginHelpPageAsTaskRoot() {
        SedonaAuthHelperActivity help = loginHelp();
        assertTrue(help.isTaskRoot());
        help.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(help.isFinishing());
    }

    /* After the push the app pings the printer until it stops answering (its restart) or 7 minutes pass;
       a printer on loopback always answers, so its first answer is taken as 7 minutes back */
    static void restartWaitOver(Fragment progress) throws ReflectiveOperationException {
        Field firstAnswer = SetupInProgressFragment.class.getDeclaredField("printerRestartTime");
        firstAnswer.setAccessible(true);
        firstAnswer.set(progress, new Date(System.currentTimeMillis() - 421_000));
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
