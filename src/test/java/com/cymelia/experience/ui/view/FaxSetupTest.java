package com.cymelia.experience.ui.view;

import static com.cymelia.experience.ui.view.DeviceSettingsTest.device;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.open;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.printer;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.tapCard;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cymelia.experience.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.printer.StandInPrinter;

/** A21: fax setup stores the fax line's name and number on the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FaxSetupTest {

    @Test
    public void storesFaxLineOnPrinter() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("mfp.fax.stationName", "Old Fax");
        printer.state().setSetting("mfp.fax.stationNumber", "5550000");
        try {
            DeviceSettingsActivity activity = open(device("127.0.0.1", "Sedona XEA-Ready")).get();
            tapCard(activity, R.string.SDE_FAX);
            waitFor(() -> activity.findViewById(R.id.number_input_et) != null
                    && ((TextView) activity.findViewById(R.id.number_input_et)).getText().length() > 0);
            ((TextView) activity.findViewById(R.id.name_input_et)).setText("Front Desk");
            ((TextView) activity.findViewById(R.id.number_input_et)).setText("5551234");
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "5551234".equals(printer.state().setting("mfp.fax.stationNumber")));
            assertEquals("5551234", printer.state().setting("mfp.fax.stationNumber"));
            assertEquals("Front Desk", printer.state().setting("mfp.fax.stationName"));
        } finally {
            printer.stop();
        }
    }
}
