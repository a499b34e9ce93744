package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.experience.R;
import com.cymelia.experience.kotlin.views.PrinterWebsiteActivity;
import com.cymelia.experience.kotlin.views.ProductRegistrationInfoActivity;
import com.cymelia.experience.ui.view.CareARDownloadActivity;
import com.cymelia.experience.ui.view.CompleteSetupActivity;
import com.cymelia.experience.ui.view.PCDriverFragment;
import com.cymelia.experience.ui.view.SupportCenterActivity;
import com.cymelia.experience.ui.view.SupportEngageWebViewActivity;
import com.cymelia.experience.ui.view.SustainabilityActivity;
import com.cymelia.experience.ui.view.TroubleConnectingHelperActivity;
import com.cymelia.experience.ui.viewmodel.LargeCardOptionModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.ui.viewmodel.SupportCenterViewModel;
import com.cymelia.experience.ui.viewmodel.TroubleConnectingHelperViewModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.printer.OutsideServices;
import standin.printer.StandInPrinter;

/** A26: the support centre's options, each run from its card against the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class SupportCenterJobsTest {

    private final List<StandInPrinter> printers = new ArrayList<>();
    private OutsideServices services;

    /* The support centre's internet check and computer setup dial outside hosts: their stand-ins answer. */
    @Before
    public void startServices() throws Exception {
        services = OutsideServices.start();
    }

    @After
    public void stopPrinters() throws Exception {
        services.stop();
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
        NewProcess.clear();
    }

    private StandInPrinter printer(String address) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        return printer;
    }

    static LocalDeviceEntity device(String address) {
        LevelOfServiceModel los = new LevelOfServiceModel();
        los.setPrinterClass("Sedona XEA-Ready");
        los.setDefaultClass("Sedona XEA-Ready");
        los.setServiceType("A");
        los.setSysObjectId("1.3.6.1.4.1.32473.1.1");
        los.setDisplayName("Example Printer 100");
        los.setShowCareAR(true);
        los.setCareARExperienceID("experience-1");
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setLevelOfServiceModel(los);
        device.setIpAddress(address);
        device.setDeviceID("stand-in-" + address);
        device.setName("Stand-in Printer");
        device.setDeviceModelName("Example Printer 100");
        device.setSysObjectId("1.3.6.1.4.1.32473.1.1");
        return device;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        PrinterDashboardJobsTest.waitFor(done, 300, 50, 20);
    }

    /* Opens the support centre and waits for its cards, which it shows once its internet check ends. */
    static SupportCenterActivity open(LocalDeviceEntity device, String serial) throws Exception {
        return start(device, serial).get();
    }

    static ActivityController<SupportCenterActivity> start(LocalDeviceEntity device, String serial) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportCenterActivity.class);
        intent.putExtra("LOCAL_DEVICE", device);
        if (serial != null) {
            intent.putExtra("DEVICE_SERIAL_NUMBER", serial);
        }
        ActivityController<SupportCenterActivity> controller = Robolectric.buildActivity(SupportCenterActivity.class, intent).setup();
        RecyclerView cards = controller.get().findViewById(R.id.recyclerview);
        waitFor(() -> cards.getAdapter() != null);
        assertNotNull(cards.getAdapter());
        return controller;
    }

    static Intent tap(Activity activity, String target) throws Exception {
        RecyclerView cards = activity.findViewById(R.id.recyclerview);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        SupportCenterViewModel model = new ViewModelProvider((SupportCenterActivity) activity).get(SupportCenterViewModel.class);
        List<LargeCardOptionModel> menu = model.getMenuList();
        for (int i = 0; i < menu.size(); i++) {
            if (target.equals(menu.get(i).getClickedTarget())) {
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
                assertNotNull(target, holder);
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no card " + target);
    }

    /* A browser for web links, which the app looks for before opening one. */
    static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    static <T extends Activity> T follow(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void careAROpensItsLinkFromRemoteConfig() throws Exception {
        printer("127.0.0.91");
        SupportCenterActivity activity = open(device("127.0.0.91"), "SN91");
        CareARDownloadActivity careAR = follow(CareARDownloadActivity.class, tap(activity, "SelfServe"));
        careAR.findViewById(R.id.btnCareARInstruct).performClick();
        Intent link = shadowOf(careAR).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://links.example/?link="));
        assertTrue(careAR.isFinishing());
    }

    @Test
    public void careAROpensForAPrinterWhoseServiceLevelIsNotYetKnown() throws Exception {
        printer("127.0.0.93");
        LocalDeviceEntity device = device("127.0.0.93");
        device.setLevelOfServiceModel(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CareARDownloadActivity.class);
        intent.putExtra("LOCAL_DEVICE", device);
        CareARDownloadActivity careAR = Robolectric.buildActivity(CareARDownloadActivity.class, intent).setup().get();
        // The screen opens, and looks the service level up from the printer
        assertTrue(careAR.findViewById(R.id.btnCareARInstruct).isShown());
    }

    @Test
    public void chatOpensTheSupportPageForThePrinter() throws Exception {
        printer("127.0.0.92");
        SupportCenterActivity activity = open(device("127.0.0.92"), "SN92");
        Intent chat = tap(activity, "CHAT");
        assertEquals(SupportEngageWebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("support.example.com", chat.getStringExtra("intent-root-host"));
        Uri page = Uri.parse(SupportEngageWebViewActivity.url);
        assertEquals("support.example.com", page.getHost());
        assertEquals("SN92", page.getQueryParameter("slNumber"));
        assertEquals("1.3.6.1.4.1.32473.1.1", page.getQueryParameter("SysObjID"));
        assertEquals("Example Printer 100", page.getQueryParameter("StdModel"));
    }

    @Test
    public void chatPageStaysAfterRotation() throws Exception {
        printer("127.0.0.92");
        SupportCenterActivity activity = open(device("127.0.0.92"), "SN92");
        String page = SupportEngageWebViewActivity.url;
        ActivityController<SupportEngageWebViewActivity> chat = Robolectric.buildActivity(SupportEngageWebViewActivity.class, tap(activity, "CHAT")).setup();
        chat.recreate();
        WebView webView = chat.get().findViewById(R.id.webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void troubleConnectingChatOpensTheSupportPageForThePrinter() throws Exception {
        LocalDeviceEntity device = device("127.0.0.97");
        device.setSerialNumber("SN97");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TroubleConnectingHelperActivity.class)
                .putExtra("LOCAL_DEVICE", device);
        TroubleConnectingHelperActivity help = Robolectric.buildActivity(TroubleConnectingHelperActivity.class, intent).setup().get();
        // A tap within a second of the last one is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView cards = help.findViewById(R.id.recyclerview);
        View root = help.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<LargeCardOptionModel> menu = new ViewModelProvider(help).get(TroubleConnectingHelperViewModel.class).getMenuList();
        int chat = 0;
        while (!"CHAT".equals(menu.get(chat).getClickedTarget())) {
            chat++;
        }
        cards.findViewHolderForAdapterPosition(chat).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(SupportEngageWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("support.example.com", page.getStringExtra("intent-root-host"));
        assertEquals("SN97", Uri.parse(SupportEngageWebViewActivity.url).getQueryParameter("slNumber"));
    }

    @Test
    public void sustainabilityOpensItsPage() throws Exception {
        printer("127.0.0.93");
        SupportCenterActivity activity = open(device("127.0.0.93"), "SN93");
        SustainabilityActivity page = follow(SustainabilityActivity.class, tap(activity, "SUSTAINABILITY"));
        page.findViewById(R.id.btnSustainabilityLink).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://www.example.com/"));
        assertTrue(link.getDataString().endsWith("/about/sustainability"));
    }

    @Test
    public void sustainabilityOpensWithoutAPrinter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SustainabilityActivity.class);
        SustainabilityActivity page = Robolectric.buildActivity(SustainabilityActivity.class, intent).setup().get();
        page.findViewById(R.id.btnSustainabilityLink).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().endsWith("/about/sustainability"));
    }

    @Test
    public void productRegistrationSendsThePrintersSerialAndModel() throws Exception {
        printer("127.0.0.94");
        installBrowser();
        SupportCenterActivity activity = open(device("127.0.0.94"), "SN94");
        ProductRegistrationInfoActivity page = follow(ProductRegistrationInfoActivity.class, tap(activity, "PRODUCT_REGISTRATION"));
        // The user declines the location prompt: the page then goes on without an address.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        page.onRequestPermissionsResult(1002, new String[] {"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"}, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        View register = page.findViewById(R.id.btnRegister);
        waitFor(register::isEnabled);
        register.performClick();
        Intent[] link = new Intent[1];
        waitFor(() -> (link[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, link[0].getAction());
        Uri url = link[0].getData();
        assertEquals("register.example.com", url.getHost());
        assertEquals("SI0094", url.getQueryParameter("serial"));
        assertEquals("Example Printer 100", url.getQueryParameter("model"));
    }

    @Test
    public void printerWebPageFallsBackToHttp() throws Exception {
        printer("127.0.0.95");
        SupportCenterActivity activity = open(device("127.0.0.95"), "SN95");
        PrinterWebsiteActivity page = follow(PrinterWebsiteActivity.class, tap(activity, "PRINT_WEB_PAGE"));
        View go = page.findViewById(R.id.btnGoToPrinterWeb);
        waitFor(() -> page.viewmodel.getUrl() != null);
        assertEquals("http://127.0.0.95", page.viewmodel.getUrl());
        go.performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals("http://127.0.0.95", link.getDataString());
    }

    @Test
    public void computerSetupSendsTheInstallerLink() throws Exception {
        printer("127.0.0.96");
        SupportCenterActivity activity = open(device("127.0.0.96"), "SN96");
        tap(activity, "COMPUTER_SETUP");
        PCDriverFragment dialog = (PCDriverFragment) activity.getSupportFragmentManager().findFragmentByTag("PC_DRIVER_REQUEST_DETAILS");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((TextView) shown.findViewById(R.id.email_input_et)).setText("user@example.org");
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // On the service's answer the dialog closes and an alert says the link was sent.
        waitFor(() -> !shown.isShowing());
        assertEquals(1, services.installerEmails.size());
        Map<String, Object> sent = services.installerEmails.get(0).body;
        assertEquals("user@example.org", sent.get("email"));
        assertEquals("127.0.0.96", sent.get("ipAddress"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.SDE_DOWNLOAD_LINK_SENT),
                ((TextView) alert.findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void computerSetupSendsThePrintersDetailsAfterRotation() throws Exception {
        printer("127.0.0.96");
        ActivityController<SupportCenterActivity> controller = start(device("127.0.0.96"), "SN96");
        tap(controller.get(), "COMPUTER_SETUP");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PCDriverFragment dialog = (PCDriverFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PC_DRIVER_REQUEST_DETAILS");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((TextView) shown.findViewById(R.id.email_input_et)).setText("user@example.org");
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !shown.isShowing());
        assertEquals(1, services.installerEmails.size());
        assertEquals("127.0.0.96", services.installerEmails.get(0).body.get("ipAddress"));
    }

    @Test
    public void computerSetupForOtherBrandMailsTheLink() throws Exception {
        printer("127.0.0.97");
        LocalDeviceEntity device = device("127.0.0.97");
        device.setSysObjectId("1.3.6.1.4.1.641.2.1");
        SupportCenterActivity activity = open(device, "SN97");
        tap(activity, "COMPUTER_SETUP");
        PCDriverFragment dialog = (PCDriverFragment) activity.getSupportFragmentManager().findFragmentByTag("PC_DRIVER_REQUEST_DETAILS");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((TextView) shown.findViewById(R.id.email_input_et)).setText("user@example.org");
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("user@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("serial=SN97"));
    }

    /* A new printer's computer-setup page, turned just as the link request's answer comes */
    @Test
    public void setupLinkAnsweredJustBeforeTurningKeepsThePage() throws Exception {
        printer("127.0.0.99");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteSetupActivity.class)
                .putExtra("KEY_SET_UP_MODEL", new SetUpPrinterModel().setLocalDevice(device("127.0.0.99")))
                .putExtra("setup_screen_type", 2);
        ActivityController<CompleteSetupActivity> controller = Robolectric.buildActivity(CompleteSetupActivity.class, intent).setup();
        // The ready page's Continue, then the computer-setup intro's
        for (int page = 0; page < 2; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            controller.get().findViewById(R.id.btn_continue).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) controller.get().findViewById(R.id.email_input_et)).setText("user@example.org");
        controller.get().findViewById(R.id.btn_continue).performClick();
        // The answer comes and waits on the main thread behind the turn
        for (int i = 0; i < 500 && services.installerEmails.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        controller.recreate();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("COMPUTER_SETUP_PAGE"));
    }

    @Test
    public void optionsNeedInternet() throws Exception {
        printer("127.0.0.98");
        // The reachability host is not answering, so the check fails and each option says there is no network.
        services.stop();
        SupportCenterActivity activity = open(device("127.0.0.98"), "SN98");
        assertNull(tap(activity, "CHAT"));
        assertNull(tap(activity, "PRODUCT_REGISTRATION"));
    }
}
