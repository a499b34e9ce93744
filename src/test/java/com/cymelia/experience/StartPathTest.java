package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.cymelia.experience.ui.view.InitialLandingScreenPrinterActivity;
import com.cymelia.experience.ui.view.PrinterDashboardActivity;
import com.cymelia.experience.ui.view.PrivacyDisclaimerActivity;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The start path: first run, then the screen chosen by the number of stored printers. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @After
    public void endProcess() throws Exception {
        NewProcess.clear();
    }

    @Test
    public void firstRunShowsTheDisclaimerAndAcceptingLeadsToTheLandingScreen() throws Exception {
        Activity disclaimer = StartApp.reach(new Intent());
        assertEquals(PrivacyDisclaimerActivity.class, disclaimer.getClass());

        ((CheckBox) disclaimer.findViewById(R.id.privacy_checkbox)).setChecked(true);
        ((CheckBox) disclaimer.findViewById(R.id.eula_checkbox)).setChecked(true);
        disclaimer.findViewById(R.id.continue_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPreferenceUtils.getBoolean(disclaimer, "xea_eula_status"));
        Intent next = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(InitialLandingScreenPrinterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterAcceptingWithNoPrintersTheLandingScreenOpens() throws Exception {
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        assertEquals(InitialLandingScreenPrinterActivity.class, StartApp.reach(new Intent()).getClass());
    }

    @Test
    public void withOneStoredPrinterTheDashboardOpens() throws Exception {
        SharedPreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "xea_eula_status", true);
        LocalDeviceEntity printer = new LocalDeviceEntity();
        printer.setDeviceID("3C2AF4D1-0000-0000-0000-0000000000A1");
        printer.setName("Office printer");
        printer.setIpAddress("127.0.0.51");
        AppDatabaseRepository repository = AppDatabaseRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.addOrReplaceLocalDevice(true, printer);
        CountDownLatch stored = new CountDownLatch(1);
        repository.getAllNonSetupPrinters(devices -> stored.countDown());
        assertTrue(stored.await(10, TimeUnit.SECONDS));

        try {
            assertEquals(PrinterDashboardActivity.class, StartApp.reach(new Intent()).getClass());
        } finally {
            repository.deleteLocalDeviceByDeviceId(printer.getDeviceID());
        }
    }
}
