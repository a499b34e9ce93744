package com.cymelia.experience.ui.view;

import static com.cymelia.experience.ui.view.DeviceSettingsTest.device;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.openFax;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.printer;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.setResults;
import static com.cymelia.experience.ui.view.DeviceSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.TextView;

import com.cymelia.experience.PrinterDashboardJobsTest;
import com.cymelia.experience.R;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.utility.nextwave.NextWaveFaxOIDHelper;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.snmp4j.smi.OID;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.printer.StandInPrinter;

/** A21: fax setup stores the fax line's name and number (and on a Discovery printer its option) on the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FaxSetupTest {

    /* The first fax line's number and option on a Discovery printer */
    private static final String DISCOVERY_FAX_NUMBER = "1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744.1";
    private static final String DISCOVERY_FAX_OPTION = "1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746.1";

    @Test
    public void storesFaxLineOnPrinter() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().setSetting("mfp.fax.stationName", "Old Fax");
        printer.state().setSetting("mfp.fax.stationNumber", "5550000");
        try {
            DeviceSettingsActivity activity = openFax(device("127.0.0.1", "Sedona XEA-Ready"));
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

    @Test
    public void storesDiscoveryFaxLineOnPrinter() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().snmp.put(new OID(DISCOVERY_FAX_NUMBER), "5550000");
        try {
            LocalDeviceEntity device = device("127.0.0.1", "Discovery XEA-Ready");
            // The printer's admin password is still its default, the serial number
            device.setSerialNumber("SI0001");
            DeviceSettingsActivity activity = openFax(device);
            ((TextView) activity.findViewById(R.id.number_input_et)).setText("5551234");
            AutoCompleteTextView option = activity.findViewById(R.id.rv_fax_lines).findViewById(R.id.address_input_actv);
            option.getOnItemClickListener().onItemClick(null, option, 1, 1);
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "2".equals(String.valueOf(printer.state().snmp.get(new OID(DISCOVERY_FAX_OPTION)))));
            assertEquals("5551234", String.valueOf(printer.state().snmp.get(new OID(DISCOVERY_FAX_NUMBER))));
            // Send only
            assertEquals("2", String.valueOf(printer.state().snmp.get(new OID(DISCOVERY_FAX_OPTION))));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void storesTheOptionPickedFromTypedText() throws Exception {
        StandInPrinter printer = printer("127.0.0.1");
        printer.state().snmp.put(new OID(DISCOVERY_FAX_NUMBER), "5550000");
        try {
            LocalDeviceEntity device = device("127.0.0.1", "Discovery XEA-Ready");
            device.setSerialNumber("SI0001");
            DeviceSettingsActivity activity = openFax(device);
            ((TextView) activity.findViewById(R.id.number_input_et)).setText("5551234");
            AutoCompleteTextView option = activity.findViewById(R.id.rv_fax_lines).findViewById(R.id.address_input_actv);
            // Typed text leaves one suggestion, Receive Only, and the user picks it
            ((Filterable) option.getAdapter()).getFilter().filter("Receive O");
            waitFor(() -> option.getAdapter().getCount() == 1);
            option.getOnItemClickListener().onItemClick(null, option, 0, 0);
            activity.findViewById(R.id.fab).performClick();
            waitFor(() -> "3".equals(String.valueOf(printer.state().snmp.get(new OID(DISCOVERY_FAX_OPTION)))));
            assertEquals("3", String.valueOf(printer.state().snmp.get(new OID(DISCOVERY_FAX_OPTION))));
        } finally {
            printer.stop();
        }
    }

    @Test
    public void aNextWaveFaxChangeThatNoPrinterAnswersFails() throws Exception {
        /* No printer answers at 127.0.0.9, so every set of the fax line fails */
        List<String> results = new CopyOnWriteArrayList<>();
        NextWaveFaxOIDHelper helper = new NextWaveFaxOIDHelper(RuntimeEnvironment.getApplication(), "127.0.0.9", setResults(results), "fax_request_code");
        ArrayList<FaxDetailsModel> lines = new ArrayList<>();
        lines.add(new FaxDetailsModel("Front Desk", "5551234",
                new LOSManager("VersaLink NW 1.6 XEA-Ready").getFaxOptionNameFromIntegerValue("1"),
                NextWaveFaxOIDHelper.fetchDefaultFaxCountry(RuntimeEnvironment.getApplication()), true));
        helper.setFaxDetails(lines, "SI0001");
        /* Each of its four sets waits about 4 s for an answer */
        PrinterDashboardJobsTest.waitFor(() -> !results.isEmpty(), 300, 50, 100);
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("set failed"));
    }
}
