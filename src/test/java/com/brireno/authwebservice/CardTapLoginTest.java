package com.brireno.authwebservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; the requests need none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardTapLoginTest {

    /* The stand-in's certificate names 127.0.0.1 to .4; card tap is HTTPS only. */
    private static final String ADDRESS = "127.0.0.3";
    /* Stands for the remote config's discovery auth data, which the app passes through unread. */
    private static final String AUTH_DATA = "discovery-auth-data";

    private StandInPrinter printer;

    @Before
    public void startPrinter() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
    }

    @After
    public void stopPrinter() {
        printer.stop();
    }

    /* The results come back on the main dispatcher, so the main looper runs while waiting. */
    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T answer = queue.poll(50, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        throw new AssertionError("no answer from the card-tap request");
    }

    private static NFCAuthResponse logIn(String userId, String authData) throws InterruptedException {
        BlockingQueue<NFCAuthResponse> results = new LinkedBlockingQueue<>();
        new UserIdAuthRequest(ADDRESS, userId, results::add, authData, LoginWorkflowConstant.LOGIN_WORKFLOW).executeTask();
        return await(results);
    }

    private static NFCAuthStatus isLoggedIn(String userId) throws InterruptedException {
        BlockingQueue<NFCAuthStatus> results = new LinkedBlockingQueue<>();
        new CheckUserLoggedIn(ADDRESS, userId, results::add, AUTH_DATA, false, LoginWorkflowConstant.LOGIN_WORKFLOW).executeTask();
        return await(results);
    }

    @Test
    public void logsAUserInByTheirId() throws Exception {
        NFCAuthResponse response = logIn("pat-1234", AUTH_DATA);

        assertEquals(ResponseConstant.SUCCESS, response.getMessage());
        assertEquals(200, response.getHttpResultCode());
        assertTrue(printer.state().cardTapLogins.contains("pat-1234"));
    }

    @Test
    public void tellsWhetherTheUserIsLoggedIn() throws Exception {
        NFCAuthStatus before = isLoggedIn("pat-1234");
        assertFalse(before.getStatus());
        assertEquals(ResponseConstant.NOT_LOGGED_IN, before.getMessage());

        logIn("pat-1234", AUTH_DATA);
        NFCAuthStatus after = isLoggedIn("pat-1234");

        assertTrue(after.getStatus());
        assertEquals(ResponseConstant.LOGIN_SUCCESS, after.getMessage());
    }

    @Test
    public void readsTheJsonMessageOfARefusal() throws Exception {
        // No auth data in the token: the printer refuses it with 403 and a JSON message
        NFCAuthResponse response = logIn("pat-1234", "");

        assertEquals(ResponseConstant.ERROR, response.getMessage());
        assertEquals(403, response.getXeaResultCode());
        assertEquals(403, response.getHttpResultCode());
        assertFalse(printer.state().cardTapLogins.contains("pat-1234"));
    }
}
