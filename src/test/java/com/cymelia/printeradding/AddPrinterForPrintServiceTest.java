package com.cymelia.printeradding;

import static com.cymelia.xps.printservice.XeroxPrintServiceTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cymelia.ippclient.IPPClient;
import com.cymelia.printer_adding.R;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printeradding.ui.view.AddPrinterDialogFragment;
import com.cymelia.printeradding.ui.view.AddPrinterViaNFCActivityXps;
import com.cymelia.printeradding.ui.view.BaseActivity;
import com.cymelia.printeradding.ui.view.BaseDialogFragment;
import com.cymelia.printeradding.ui.view.SetUpPrinterViaQRCodeActivity;
import com.cymelia.printeradding.utils.FavoritesManager;
import com.cymelia.printeradding.utils.LocalDeviceUtil;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntityXps;
import com.cymelia.smartscanner.BarcodeScannerProcessor;
import com.cymelia.smartscanner.QrFrame;
import com.cymelia.smartscanner.ShadowBarcodeScanning;
import com.cymelia.smartscanner.SmartScannerFragment;
import com.cymelia.xps.printservice.PrintSpooler;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.printer.StandInPrinter;

/**
 * P5: a printer added for the print service through the add-printer library's IP-address dialog,
 * QR screen and NFC screen is listed by the service. The print dialog is open (the spooler has
 * bound the service) while the user adds it, and the printer is not advertised over mDNS, so the
 * service can only list it from the printers stored for it. The NFC screen stores the printer
 * itself; the IP dialog and the QR screen hand it to the screen that opened them, which stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBarcodeScanning.class)
public class AddPrinterForPrintServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInPrinter printer;
    private PrintSpooler spooler;

    @Before
    public void openPrintDialog() throws Exception {
        SharedPreferenceUtils.setBoolean(app, "xea_eula_status", true);
        spooler = new PrintSpooler(app);
    }

    @After
    public void stop() {
        spooler.destroy();
        if (printer != null) {
            printer.stop();
        }
    }

    /* A printer that answers IPP and SNMP but is not found by discovery. */
    private StandInPrinter printer(String address) throws Exception {
        printer = StandInPrinter.start(address);
        printer.state().make = "Xerox";
        printer.state().makeAndModel = "Xerox VersaLink C625";
        printer.mdns().close();
        return printer;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* The alert shown with that title, once it shows. */
    private AlertDialog shownAlert(int title) throws InterruptedException {
        String text = app.getString(title);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString()), 20_000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertListedByTheService(String address, String name) throws Exception {
        spooler.openDiscovery();
        assertTrue(await(() -> spooler.printer(address) != null, 10_000));
        assertEquals(name, spooler.printer(address).getName());
        assertEquals(1, spooler.printers.size());
    }

    /* The printer as the user renamed it on the service's printer page when it had another address. */
    private void renamedEarlier(String oldAddress) {
        LocalDeviceEntityXps renamed = new LocalDeviceEntityXps();
        renamed.setDeviceID("urn:uuid:" + printer.state().uuid);
        renamed.setIpAddress(oldAddress);
        renamed.setName(printer.state().makeAndModel);
        renamed.setPrinterFriendlyName("Reception printer");
        FavoritesManager.addOrReplaceXpsPrinter(app, false, renamed);
    }

    @Test
    public void aPrinterAddedByTappingItsTagIsListedByTheService() throws Exception {
        printer("127.0.0.131");
        // A phone with NFC, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        AddPrinterViaNFCActivityXps nfc = Robolectric.buildActivity(AddPrinterViaNFCActivityXps.class).setup().get();

        // The phone reads the tag in the reader mode the screen asked for, and hands it over
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(tag(new NdefMessage(
                handoverSelect(), networkIdentity(new byte[] {127, 0, 0, (byte) 131}), wifiDirect())));
        shownAlert(R.string.DISCOVER_PRINTER_ADDED_TITLE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(30061993, shadowOf(nfc).getResultCode());
        assertTrue(nfc.isFinishing());

        assertListedByTheService("127.0.0.131", printer.state().makeAndModel);
    }

    @Test
    public void aPrinterAddedByItsAddressIsListedByTheService() throws Exception {
        printer("127.0.0.132");
        renamedEarlier("127.0.0.142");
        PrintServiceScreen screen = Robolectric.buildActivity(PrintServiceScreen.class).setup().get();
        new AddPrinterDialogFragment().show(screen.getSupportFragmentManager(), "add_printer");
        idle();
        AlertDialog dialog = (AlertDialog) ((AddPrinterDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("add_printer")).getDialog();
        ((EditText) dialog.findViewById(R.id.address_input_et)).setText("127.0.0.132");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(await(() -> screen.added != null, 20_000));
        assertEquals("127.0.0.132", screen.added.PrinterAddress);
        assertListedByTheService("127.0.0.132", "Reception printer");
    }

    /*
     * The QR screen with the printer's QR code framed by the camera. The phone has a back camera,
     * which CameraX can't open here (it reports no stream configurations), so the frame goes to
     * the scanner's processor as CameraX's analysis would hand it over.
     */
    private SetUpPrinterViaQRCodeActivity scan(String payload) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        SetUpPrinterViaQRCodeActivity qr = Robolectric.buildActivity(SetUpPrinterViaQRCodeActivity.class).setup().get();
        idle();
        SmartScannerFragment scanner = (SmartScannerFragment) qr.getSupportFragmentManager().findFragmentById(R.id.fragment_scanner_container_view);
        new BarcodeScannerProcessor(qr, Barcode.FORMAT_QR_CODE).processImageProxy(QrFrame.of(payload), scanner);
        return qr;
    }

    @Test
    public void aPrinterAddedByItsQrCodeIsListedByTheService() throws Exception {
        printer("127.0.0.133");
        renamedEarlier("127.0.0.143");
        // The app's QR payload: the printer's addresses and serial number, and its Wi-Fi Direct network
        SetUpPrinterViaQRCodeActivity qr = scan("{\"WIFI\":\"127.0.0.133\",\"WIRED\":\"none\",\"SERIAL\":\"SI0133\",\"WFD-SSID\":\"DIRECT-ab-Office\"}");
        assertTrue(await(qr::isFinishing, 20_000));
        assertEquals(30061991, shadowOf(qr).getResultCode());
        // The print service's screen that opened it stores the printer it returns
        FavoritesManager.addOrReplaceXpsPrinter(app, false, shadowOf(qr).getResultIntent().getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntityXps.class));

        assertListedByTheService("127.0.0.133", "Reception printer");
    }

    /* The search's progress gives way to the network check, whose OK scans again. */
    @Test
    public void aQrCodeWhoseAddressNoPrinterAnswersEndsInTheNetworkCheck() throws Exception {
        SetUpPrinterViaQRCodeActivity qr = scan("{\"WIFI\":\"127.0.0.134\",\"WIRED\":\"none\"}");
        String check = app.getString(R.string.SDE_PLEASE_CHECK_PCTCONNECTION, app.getString(R.string.SDE_NETWORK));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && check.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()), 20_000));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown == ShadowDialog.getLatestDialog() || !shown.isShowing());
        }
        assertFalse(qr.isFinishing());
    }

    /**
     * The print service's screen that opens the IP dialog: it hears of the printer through the
     * dialog's callbacks and stores it for the service, as the library's list does with a tapped row.
     */
    public static class PrintServiceScreen extends BaseActivity implements IPPClient.IPPGetDeviceAttributesCallback, BaseDialogFragment.DialogButtonClickListener {
        volatile XeroxLocalDeviceInfo added;

        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int handle, String responseString, String tag) {
            FavoritesManager.addOrReplaceXpsPrinter(this, false, LocalDeviceUtil.getXpsLocalDeviceInfo(deviceInfo));
            added = deviceInfo;
        }

        @Override
        public void onGetDeviceAttributesFailure(String deviceId, int handle, String tag, String responseCode) {
        }

        @Override
        public void onDialogButtonClick(int buttonId, Object data) {
        }
    }

    /* A tag holding one NDEF message, as the NFC service reads it: its NDEF tech carries the message. */
    private static Tag tag(NdefMessage message) {
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 1024);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        return Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 0L);
    }

    /* The printer's handover record: its alternative carrier names the Wi-Fi Direct record and the network identity. */
    private static NdefRecord handoverSelect() {
        byte[] carrier = {0x01, 3, 'w', 'f', 'd', 1, 2, 'n', 'i'};
        byte[] nested = new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_ALTERNATIVE_CARRIER, new byte[0], carrier)).toByteArray();
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(0x12);
        payload.writeBytes(nested);
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_HANDOVER_SELECT, new byte[0], payload.toByteArray());
    }

    /* Network identity data elements: type 1 is the IPv4 address. */
    private static NdefRecord networkIdentity(byte[] ipv4) {
        byte[] payload = {1, 4, ipv4[0], ipv4[1], ipv4[2], ipv4[3]};
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Ni".getBytes(StandardCharsets.US_ASCII), "ni".getBytes(StandardCharsets.US_ASCII), payload);
    }

    private static NdefRecord wifiDirect() {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        String[] values = {"DIRECT-ab-Office", "WPA2-PSK", "print1234", "SN0131"};
        for (int type = 0; type < values.length; type++) {
            payload.write(type);
            payload.write(values[type].length());
            payload.writeBytes(values[type].getBytes(StandardCharsets.UTF_8));
        }
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/x-printer-setup".getBytes(StandardCharsets.US_ASCII),
                "wfd".getBytes(StandardCharsets.US_ASCII), payload.toByteArray());
    }
}
