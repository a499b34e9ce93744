package com.cymelia.XrxPrintRest.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCAuthTokenListener;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCUserUpdateListener;
import com.cymelia.conn_support.WebResponse;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; the tasks need none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VCCAuthAndUserTaskTest {

    /* The stand-in's certificate names 127.0.0.1 to .4; the web services are HTTPS only. */
    private static final String ADDRESS = "127.0.0.3";

    private StandInPrinter printer;
    private XrxRestPrintService service;

    /* Both task listeners, each answer as {kind, code or token, message}. */
    private static class Listener implements VCCAuthTokenListener, VCCUserUpdateListener {
        final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();

        @Override
        public void onTaskStart(VCCRequest xrxTask) {
        }

        @Override
        public void onTaskFailed(VCCRequest xrxTask, XPRError xprError) {
            answers.add(new Object[] {"failed", xprError.getStatusCode(), xprError.getDetail()});
        }

        @Override
        public void onAuthTokenSuccess(String authToken) {
            answers.add(new Object[] {"token", authToken, null});
        }

        @Override
        public void onAuthTokenFailure(int errorCode, String errormessage) {
            answers.add(new Object[] {"refused", errorCode, errormessage});
        }

        @Override
        public void onUserUpdateSuccess(WebResponse result, boolean isNewUserCreateMode) {
            answers.add(new Object[] {"user", result.getStatusCode(), isNewUserCreateMode});
        }

        @Override
        public void onUserUpdateFailed(int errorCode, String errorMessage, boolean isNewUserCreateMode) {
            answers.add(new Object[] {"user failed", errorCode, errorMessage});
        }

        Object[] await() throws InterruptedException {
            Object[] answer = answers.poll(30, TimeUnit.SECONDS);
            assertNotNull("no answer from the task", answer);
            return answer;
        }
    }

    @Before
    public void startPrinter() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        printer.state().addUser("admin", "admin-pass-1", "Administrator", PrinterState.ADMIN_GROUP);
        // As the app's managers (BaseXprManager) set up the service
        service = new XrxRestPrintService("");
        service.setSecondaryBaseUrl("");
        service.setTokenId("");
        service.setDebuggable(false);
    }

    @After
    public void stopPrinter() {
        printer.stop();
    }

    private Object[] logIn(String password) throws InterruptedException {
        Listener listener = new Listener();
        new VCCAuthTokenTask(service, listener, ADDRESS, new VCCMessageParser("admin", password)).execute();
        return listener.await();
    }

    @Test
    public void logsInThenCreatesALocalUser() throws Exception {
        Object[] login = logIn("admin-pass-1");
        assertEquals("token", login[0]);
        String token = (String) login[1];
        assertTrue(token, token.startsWith("Bearer "));

        Listener listener = new Listener();
        new VCCUserCreateAndUpdateTask(service, listener, ADDRESS, VCCRequest.CREATE_USER,
                new VCCMessageParser("Pat Doe", "pat", "pat-pass-1", new int[] {1}), null, token).execute();

        Object[] created = listener.await();
        assertEquals("user", created[0]);
        assertEquals(201, created[1]);
        assertEquals(true, created[2]);
        PrinterState.User pat = printer.state().user("pat");
        assertEquals("Pat Doe", pat.fullname);
        assertEquals("pat-pass-1", pat.password);
        assertEquals(List.of(1), pat.groups);
    }

    @Test
    public void reportsARefusedLogin() throws Exception {
        Object[] login = logIn("wrong-pass");

        assertEquals("refused", login[0]);
        assertEquals(401, login[1]);
        assertEquals("Invalid user name or password", login[2]);
    }

    @Test
    public void reportsAUserCreateWithARefusedToken() throws Exception {
        Listener listener = new Listener();
        new VCCUserCreateAndUpdateTask(service, listener, ADDRESS, VCCRequest.CREATE_USER,
                new VCCMessageParser("Pat Doe", "pat", "pat-pass-1", new int[] {1}), null, "Bearer not-a-session").execute();

        Object[] answer = listener.await();
        assertEquals("user failed", answer[0]);
        assertEquals(401, answer[1]);
        assertEquals("Log in first", answer[2]);
        assertEquals(null, printer.state().user("pat"));
    }
}
