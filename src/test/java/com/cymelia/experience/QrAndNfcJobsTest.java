package com.cymelia.experience;

import static com.cymelia.experience.AddPrinterJobsTest.finishAdding;
import static com.cymelia.experience.AddPrinterJobsTest.follow;
import static com.cymelia.experience.AddPrinterJobsTest.stored;
import static com.cymelia.experience.PrinterDashboardJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cymelia.experience.identifyPrinter.qrcode.CameraManager;
import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.view.AddPrinterActivity;
import com.cymelia.experience.ui.view.HomeActivity;
import com.cymelia.experience.ui.view.InformationActivity;
import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.SetUpPrinterViaQRCodeActivity;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.smartscanner.BarcodeScannerProcessor;
import com.cymelia.smartscanner.QrFrame;
import com.cymelia.smartscanner.ShadowBarcodeScanning;
import com.cymelia.smartscanner.SmartScannerFragment;
import com.google.mlkit.vision.barcode.common.Barcode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import standin.printer.StandInPrinter;

/*
 * Jobs A5 (a printer's QR code) and A6 (a printer's NFC tag), against the stand-in printer.
 * The phone has a back camera that CameraX can't open on this host, so the camera's frames come
 * from QrFrame: to the frame processor the smart scanner binds, or through the legacy camera's
 * preview callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBarcodeScanning.class)
public class QrAndNfcJobsTest {

    private StandInPrinter printer;
    /* The help screen that opens the scanner, and its intent for the scanner */
    private Activity information;
    private Intent scan;
    /* The add-printer screen, closed after the test as leaving the app closes it (its discovery) */
    private ActivityController<AddPrinterActivity> add;

    @After
    public void stop() {
        if (add != null) {
            add.pause().stop().destroy();
        }
        if (printer != null) {
            printer.stop();
        }
        // Robolectric keeps the legacy camera's list from test to test
        ShadowCamera.clearCameraInfo();
    }

    /* A set-up printer, the phone on Wi-Fi with its camera allowed, the licence accepted */
    private StandInPrinter printer(String address) throws Exception {
        printer = StandInPrinter.start(address);
        printer.state().make = "Xerox";
        printer.state().snmp.put(new OID(AddPrinterJobsTest.INSTALL_WIZARD_STATE), 2);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        PrinterDashboardJobsTest.onWifi();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", back);
        Camera.CameraInfo legacy = new Camera.CameraInfo();
        legacy.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, legacy);
        return printer;
    }

    /* The QR screen as the add-printer screen's QR option and "I'm ready to scan" open it */
    private SetUpPrinterViaQRCodeActivity openScanner() throws Exception {
        Activity landing = StartApp.reach(new Intent());
        assertEquals(InitialLandingScreenPrinterActivity.class, landing.getClass());
        landing.findViewById(R.id.card_connect_to_existing_printer).performClick();
        add = Robolectric.buildActivity(AddPrinterActivity.class, shadowOf(landing).getNextStartedActivity()).setup();
        add.get().findViewById(R.id.setup_printer_qrcode_view).performClick();
        information = Robolectric.buildActivity(InformationActivity.class, shadowOf(add.get()).getNextStartedActivity()).setup().get();
        View ready = information.getWindow().getDecorView().findViewWithTag(InformationScreenDataSource.ButtonTag.READY_TO_SCAN);
        // The screen takes one tap a second
        await(() -> false, 1_100);
        ready.performClick();
        scan = shadowOf(information).getNextStartedActivity();
        return Robolectric.buildActivity(SetUpPrinterViaQRCodeActivity.class, scan).setup().get();
    }

    /* Hands the scanner's result back to the help screen and ends adding the printer */
    private Activity added(SetUpPrinterViaQRCodeActivity scanner) throws Exception {
        assertTrue(await(scanner::isFinishing, 20_000));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(information).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        return finishAdding(follow(information, 20_000));
    }

    private static void scanSmart(SetUpPrinterViaQRCodeActivity scanner, String text) throws Exception {
        SmartScannerFragment fragment = (SmartScannerFragment) scanner.getSupportFragmentManager().findFragmentByTag("Tag_SmartScanner");
        new BarcodeScannerProcessor(scanner, Barcode.FORMAT_QR_CODE).processImageProxy(QrFrame.of(text), fragment);
    }

    /* The payload a printer shows: its addresses, serial number and Wi-Fi Direct network */
    private static String payload(StandInPrinter printer) {
        return "{\"WIFI\":\"" + printer.address() + "\",\"WIRED\":\"none\",\"SERIAL\":\""
                + printer.state().snmp.get(new OID("1.3.6.1.2.1.43.5.1.1.17.1"))
                + "\",\"WFD-SSID\":\"DIRECT-52-Office\",\"WFD-PW\":\"print1234\",\"WFD-SEC\":\"WPA2-PSK\"}";
    }

    @Test
    public void smartScannerQrCodeAddsThePrinter() throws Exception {
        printer("127.0.0.52");
        SetUpPrinterViaQRCodeActivity scanner = openScanner();
        scanSmart(scanner, payload(printer));
        assertEquals(PrinterDashboardActivity.class, added(scanner).getClass());
        List<LocalDeviceEntity> stored = stored();
        assertEquals(stored.toString(), 1, stored.size());
        assertEquals("127.0.0.52", stored.get(0).getIpAddress());
    }

    @Test
    public void legacyCameraQrCodeAddsThePrinter() throws Exception {
        printer("127.0.0.53");
        // The smart scanner failed on this phone before, so the legacy camera scans
        RuntimeEnvironment.getApplication().getSharedPreferences("smart_scanner", Context.MODE_PRIVATE)
                .edit().putBoolean("allow_smart_scanner", false).commit();
        SetUpPrinterViaQRCodeActivity scanner = openScanner();
        // The window system creates the preview's surface
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }
        Field opened = CameraManager.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scanner.getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(QrFrame.luminance(payload(printer), size.width, size.height));
        assertEquals(PrinterDashboardActivity.class, added(scanner).getClass());
        assertEquals("127.0.0.53", stored().get(0).getIpAddress());
    }

    @Test
    public void aCodeThatIsNotAPrintersIsRefused() throws Exception {
        printer("127.0.0.54");
        SetUpPrinterViaQRCodeActivity scanner = openScanner();
        scanSmart(scanner, "https://www.example.com/menu");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        String texts = AddPrinterJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts, texts.contains(scanner.getString(R.string.SDE_INVALID_QR_CODE)));
        assertTrue(texts, texts.contains(scanner.getString(R.string.SDE_QR_CODE_CAN)));
        assertFalse(scanner.isFinishing());
        assertTrue(stored().isEmpty());
    }

    /* The app as Android starts it for a tapped tag, followed to the screen it ends on */
    private static Activity tap(Intent tag) throws Exception {
        // The launcher keeps its splash screen up until it hands over, so it is started unshown
        return follow(Robolectric.buildActivity(HomeActivity.class, tag).create().start().resume().get(), 20_000);
    }

    /* As Android hands a tapped printer tag to the app's launcher */
    private static Intent tapped(StandInPrinter printer) throws Exception {
        ByteArrayOutputStream carrier = new ByteArrayOutputStream();
        // Power state active, carrier data "wfd", one auxiliary data reference "ni"
        carrier.write(new byte[] {0x01, 3, 'w', 'f', 'd', 1, 2, 'n', 'i'});
        byte[] carriers = new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_ALTERNATIVE_CARRIER,
                new byte[0], carrier.toByteArray())).toByteArray();
        ByteBuffer select = ByteBuffer.allocate(carriers.length + 1).put((byte) 0x12).put(carriers);
        // Network identity: its IPv4 address (type 1) and UUID (type 2)
        UUID uuid = printer.state().uuid;
        ByteBuffer identity = ByteBuffer.allocate(2 + 4 + 2 + 16).put((byte) 1).put((byte) 4)
                .put(java.net.InetAddress.getByName(printer.address()).getAddress()).put((byte) 2).put((byte) 16)
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        NdefMessage tag = new NdefMessage(
                new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_HANDOVER_SELECT, new byte[0], select.array()),
                new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Ni".getBytes(StandardCharsets.US_ASCII),
                        "ni".getBytes(StandardCharsets.US_ASCII), identity.array()));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {tag});
    }

    @Test
    public void nfcTagAddsThePrinter() throws Exception {
        printer("127.0.0.55");
        // A new printer, set up: stored, then its dashboard
        assertEquals(PrinterDashboardActivity.class, tap(tapped(printer)).getClass());
        List<LocalDeviceEntity> stored = stored();
        assertEquals(stored.toString(), 1, stored.size());
        assertEquals("127.0.0.55", stored.get(0).getIpAddress());
        assertEquals(printer.state().uuid.toString(), stored.get(0).getDeviceID());
    }

    @Test
    public void nfcTagOfAStoredPrinterOpensItsDashboard() throws Exception {
        printer("127.0.0.56");
        Application app = RuntimeEnvironment.getApplication();
        LocalDeviceEntity device = new LocalDeviceEntity();
        device.setDeviceID(printer.state().uuid.toString());
        device.setIpAddress(printer.address());
        device.setName("Front office");
        FavoritesManager.addOrReplaceFavoritePrinter(app, device, true);
        assertTrue(await(() -> {
            try {
                return stored().size() == 1;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }, 10_000));
        // Straight to its dashboard: the stored printer, not added again
        assertEquals(PrinterDashboardActivity.class, tap(tapped(printer)).getClass());
        assertEquals("Front office", stored().get(0).getName());
    }
}
