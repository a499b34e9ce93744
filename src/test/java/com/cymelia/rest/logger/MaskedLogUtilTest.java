package com.cymelia.rest.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaskedLogUtilTest {

    private static final String MASK = "######MASKED#######";

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XEA")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /* Sensitive bodies are printed on a thread of their own. */
    private static String awaitLine(String prefix) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            for (String message : logged()) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no log line starting with " + prefix + " in " + logged());
    }

    private static void assertNeverLogged(String secret) {
        for (String message : logged()) {
            assertFalse(message, message.contains(secret));
        }
    }

    @Test
    public void sensitiveValuesAreMaskedAtEveryLevel() throws Exception {
        MaskedLogUtil.getInstance().printResponse("{\"password\":\"top-secret\","
                + "\"tags\":[\"a\",\"b\"],"
                + "\"user\":{\"name\":\"ann\",\"password\":\"inner-secret\"},"
                + "\"devices\":[{\"ClientId\":\"client-1\"}],"
                + "\"ClientId\":\"client-0\"}");

        String line = awaitLine("Response String : ");
        assertNeverLogged("top-secret");
        assertNeverLogged("inner-secret");
        assertNeverLogged("client-0");
        assertNeverLogged("client-1");
        assertEquals(4, line.split(MASK, -1).length - 1);
        assertTrue(line, line.contains("\"name\":\"ann\""));
    }

    @Test
    public void plainBodiesPrintAsTheyAreAndRawSensitiveTextNever() throws Exception {
        MaskedLogUtil.getInstance().printResponse("{\"status\":\"ok\"}");
        assertEquals("Response : {\"status\":\"ok\"}", logged().get(logged().size() - 1));

        // Not JSON, but it names a sensitive key: it goes to the masking task and is not printed.
        MaskedLogUtil.getInstance().printResponse("password=hunter2&user=ann");
        awaitLine("printSecureResponse: non JSON responseString");
        assertNeverLogged("hunter2");
    }
}
