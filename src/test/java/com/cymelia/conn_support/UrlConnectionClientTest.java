package com.cymelia.conn_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; the client needs none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlConnectionClientTest {

    /* The stand-in's certificate names 127.0.0.1 to .4. */
    private static final String SECONDARY = "https://127.0.0.3";
    /* The same host on a port where nothing listens, so the primary is refused. */
    private static final String PRIMARY = "https://127.0.0.3:1";

    private StandInPrinter printer;

    @Before
    public void startPrinter() throws Exception {
        printer = StandInPrinter.start("127.0.0.3");
        printer.state().addUser("admin", "admin-pass-1", "Administrator");
    }

    @After
    public void stopPrinter() throws Exception {
        printer.stop();
        // A refused primary opens a process-wide 30-minute window of going straight to the
        // secondary; close it so later tests start without it.
        Field cachedTime = UrlConnectionClient.class.getDeclaredField("urlCachedTime");
        cachedTime.setAccessible(true);
        cachedTime.setLong(null, 0);
    }

    @Test
    public void retriesARefusedPrimaryOnTheSecondaryUrl() throws Exception {
        XrxRestPrintService service = new XrxRestPrintService(PRIMARY);
        service.setSecondaryBaseUrl(SECONDARY);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain");

        WebResponse response = new UrlConnectionClient(service).execute(PRIMARY + "/webservices/auth/methods", 2, headers);

        assertEquals(200, response.getStatusCode());
        assertTrue(response.getResponseString(), response.getResponseString().contains("Local Accounts"));
    }
}
