package com.cymelia.experience.ui.view;

import static com.cymelia.experience.ui.view.DeviceSettingsTest.device;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.findCard;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.open;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.printer;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.tapCard;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cymelia.experience.R;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.snmp4j.smi.OID;

import standin.printer.SnmpService;
import standin.printer.StandInPrinter;

/** A23: a feature key entered on the device settings screen reaches the printer, which refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FIKScreenTest {

    @Test
    public void printerRefusesFeatureKey() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        try {
            LocalDeviceEntity device = device("127.0.0.1", "Discovery XEA-Ready");
            device.setSerialNumber("SI0001");
            device.getLevelOfServiceModel().setShowDeviceSettingsFik(true);
            DeviceSettingsActivity activity = open(device).get();
            tapCard(activity, R.string.SDE_FEATURE_INSTALLATION);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof FIKFragment);
            ((TextView) activity.findViewById(R.id.et_fik)).setText("ABCD1234EFGH");
            activity.findViewById(R.id.btn_add).performClick();
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> printer.state().refusedFeatureKeys.size() > 0
                    && !(activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof FIKFragment));

            assertEquals("[ABCD1234EFGH]", String.valueOf(printer.state().refusedFeatureKeys));
            OID next = printer.state().snmp.ceilingKey(SnmpService.FEATURE_KEY_TABLE);
            assertFalse(next != null && next.startsWith(SnmpService.FEATURE_KEY_TABLE));
            // The screen goes back to the settings list, with no message of success or failure
            waitFor(() -> findCard(activity, activity.getString(R.string.SDE_FEATURE_INSTALLATION)) != null);
            assertNotNull(findCard(activity, activity.getString(R.string.SDE_FEATURE_INSTALLATION)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            printer.stop();
        }
    }
}
