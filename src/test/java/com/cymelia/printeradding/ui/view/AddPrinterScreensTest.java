package com.cymelia.printeradding.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.cymelia.discoverymanager.DiscoveryService;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.IPPService;
import com.cymelia.printer_adding.R;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printeradding.ui.adapter.DNSPrePopulateArrayAdapter;
import com.cymelia.printeradding.ui.utils.DNSNameStorageUtil;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;
import com.cymelia.printingmanager.PrintingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The add-printer library's screens as the print service opens them: each inflates its layout
 * and reaches its views through its binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddPrinterScreensTest {

    /**
     * What the app's start and Android give the screens: the default Firebase app, and the
     * services the library binds (IPP, printing, discovery), as the manifest declares them.
     */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("AIzaSyA00000000000000000000000000000000").build());
        }
        bindable(app, IPPService.class);
        bindable(app, PrintingService.class);
        bindable(app, DiscoveryService.class);
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                Robolectric.buildService(type, intent).create().get().onBind(intent));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /*
     * The list starts an mDNS search on the default interface, so it runs only where loopback is
     * the one interface up, as in the test JVM's own network namespace.
     */
    @Test
    public void discoveredListShowsTheSearchRowAndHidesTheManualActions() throws SocketException {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            assumeTrue("another interface than loopback is up: " + nic.getName(), nic.isLoopback() || !nic.isUp());
        }
        ActivityController<AddPrinterActivity> controller = Robolectric.buildActivity(AddPrinterActivity.class).setup();
        AddPrinterActivity activity = controller.get();
        idle();

        assertNotNull(activity.activityBinding);
        assertEquals(View.GONE, activity.activityBinding.actionLayout.getRoot().getVisibility());
        assertEquals(activity.getString(R.string.SDE_PRINTERS_FOUND), activity.activityBinding.printerAroundMeTitle.getText().toString());
        // The action cells bind their titles through OneLineCellLayoutXpsBinding.
        TextView qrTitle = activity.activityBinding.actionLayout.setupPrinterQrcodeView.findViewById(R.id.title_tv);
        assertEquals(activity.getString(R.string.SDE_QR_CODE), qrTitle.getText().toString());
        // The search starts with the progress row of existing_printer_discovery_animation.
        RecyclerView list = activity.activityBinding.printersAroundMeRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView searching = list.getChildAt(0).findViewById(R.id.txtExistingPrinterDiscoveryTitile);
        assertEquals(activity.getString(R.string.SDE_SEARCHING_PRINTERS_NETWORK), searching.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void ipDialogOffersTheLastAddedHostName() {
        IpDialogHost host = Robolectric.buildActivity(IpDialogHost.class).setup().get();
        DNSNameStorageUtil.Companion.saveDnsAddedByUser("printer.office.example");

        new AddPrinterDialogFragment().show(host.getSupportFragmentManager(), "add_printer");
        idle();

        AlertDialog dialog = (AlertDialog) ((AddPrinterDialogFragment) host.getSupportFragmentManager().findFragmentByTag("add_printer")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(R.string.SDE_ADD_PRINTER1), ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        MaterialAutoCompleteTextView address = dialog.findViewById(R.id.address_input_et);
        assertEquals("printer.office.example", address.getText().toString());
        assertTrue(address.getAdapter() instanceof DNSPrePopulateArrayAdapter);
        assertEquals("printer.office.example", address.getAdapter().getItem(0));
    }

    @Test
    public void editPrinterDialogKeepsTheNameWhenTheScreenIsRecreated() {
        ActivityController<IpDialogHost> controller = Robolectric.buildActivity(IpDialogHost.class).setup();
        new EditPrinterDialogFragment("Front desk").show(controller.get().getSupportFragmentManager(), "edit_printer");
        idle();

        controller.recreate();
        idle();

        AlertDialog dialog = (AlertDialog) ((EditPrinterDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("edit_printer")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Front desk", ((TextView) dialog.findViewById(R.id.printer_name)).getText().toString());
    }

    @Test
    public void qrScreenShowsTheScannerCardWithItsInstructions() {
        SetUpPrinterViaQRCodeActivity activity = Robolectric.buildActivity(SetUpPrinterViaQRCodeActivity.class).create().get();
        idle();

        TextView instructions = activity.findViewById(R.id.subtitle_connect_printer);
        assertEquals(String.format(activity.getString(R.string.three_sentence), activity.getString(R.string.SDE_POINT_PHONE_QR),
                activity.getString(R.string.SDE_ALIGN_CENTER_FRAME), activity.getString(R.string.SDE_HOLD_PLACE_SCAN)), instructions.getText().toString());
        CardView card = activity.findViewById(R.id.card_manual_entry);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(card).getState());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_scanner_container_view));
    }

    @Test
    public void nfcScreenTellsHowToTapThePrinter() {
        AddPrinterViaNFCActivityXps activity = Robolectric.buildActivity(AddPrinterViaNFCActivityXps.class).setup().get();

        TextView info = activity.findViewById(R.id.info_message);
        String nfcMessage = String.format(activity.getString(R.string.SDE_TO_ADD_PRINTER1), activity.getString(R.string.SDE_ALL_PRINTERS_LIST), activity.getString(R.string.SDE_NFC));
        String sameNetwork = String.format(activity.getString(R.string.SDE_MOBILE_PHONE_MUST), activity.getString(R.string.SDE_WIFI_2));
        assertEquals(nfcMessage + "\n\n" + sameNetwork, info.getText().toString());
    }

    @Test
    public void privacyDisclaimerContinuesOnlyWithBothAcceptedAndStoresTheAcceptance() {
        PrivacyDisclaimerActivityXps activity = Robolectric.buildActivity(PrivacyDisclaimerActivityXps.class).setup().get();
        View continueBtn = activity.findViewById(R.id.continue_btn);

        activity.<CheckBox>findViewById(R.id.privacy_checkbox).setChecked(true);
        assertFalse(continueBtn.isEnabled());
        activity.<CheckBox>findViewById(R.id.eula_checkbox).setChecked(true);
        assertTrue(continueBtn.isEnabled());
        continueBtn.performClick();

        assertTrue(SharedPreferenceUtils.getBoolean(activity, "xea_eula_status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Hosts the IP dialog as the print service's screens do. */
    public static class IpDialogHost extends BaseActivity implements IPPClient.IPPGetDeviceAttributesCallback, BaseDialogFragment.DialogButtonClickListener {
        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int handle, String responseString, String tag) {
        }

        @Override
        public void onGetDeviceAttributesFailure(String deviceId, int handle, String tag, String responseCode) {
        }

        @Override
        public void onDialogButtonClick(int buttonId, Object data) {
        }
    }
}
