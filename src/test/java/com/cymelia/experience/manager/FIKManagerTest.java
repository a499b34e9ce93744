package com.cymelia.experience.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.snmp4j.smi.OID;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.printer.SnmpService;
import standin.printer.StandInPrinter;

/** A23: feature keys reach the printer, which refuses them, and the outcome comes back as a failure. */
@RunWith(RobolectricTestRunner.class)
public class FIKManagerTest {

    @Test
    public void printerRefusesFeatureKeys() throws Exception {
        StandInPrinter printer = StandInPrinter.start("127.0.0.81");
        try {
            LevelOfServiceModel los = new LevelOfServiceModel();
            los.setPrinterClass("Discovery XEA-Ready");
            AtomicReference<Boolean> outcome = new AtomicReference<>();
            new FIKManager(los).submitFIKKeys(RuntimeEnvironment.getApplication(), "127.0.0.81", "apply_fik_key",
                    "SI0081", "AdminPass1", List.of("KEY-ONE", "KEY-TWO"), FIKManager.SETTINGS,
                    new FIKManager.FIKManagerDataCallback() {
                        @Override
                        public void fikManagerResponse(FIKAvailability fikAvailability) {
                        }

                        @Override
                        public void applyFIKResponse(String requestCode, boolean isSuccess, int flow, Object... obj) {
                            outcome.set(isSuccess);
                        }
                    });
            for (int i = 0; i < 200 && outcome.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertNotNull("the printer answered", outcome.get());
            assertFalse(outcome.get());
            // Nothing of the keys was kept
            OID next = printer.state().snmp.ceilingKey(SnmpService.FEATURE_KEY_TABLE);
            assertFalse(next != null && next.startsWith(SnmpService.FEATURE_KEY_TABLE));
        } finally {
            printer.stop();
        }
    }
}
