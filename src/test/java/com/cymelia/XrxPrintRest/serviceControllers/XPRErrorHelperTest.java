package com.cymelia.XrxPrintRest.serviceControllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XPRErrorHelperTest {

    private static void assertError(XPRError error, int statusCode, String detail, String xrxErrorCode) {
        assertEquals(statusCode, error.getStatusCode());
        assertEquals(detail, error.getDetail());
        assertEquals(xrxErrorCode, error.getXrxErrorCode());
    }

    @Test
    public void printerErrorBodyKeepsStatusDetailAndCode() {
        assertError(XPRErrorHelper.toError(new WebResponse(401,
                        "{\"Detail\":\"Invalid credentials\",\"XrxErrorCode\":\"AUTH_FAILED\"}")),
                401, "Invalid credentials", "AUTH_FAILED");
        // Either field alone marks a printer error; the missing one reads as empty.
        assertError(XPRErrorHelper.toError(new WebResponse(404, "{\"XrxErrorCode\":\"NOT_FOUND\"}")),
                404, "", "NOT_FOUND");
        assertError(XPRErrorHelper.toError(new WebResponse(500, "{\"Detail\":\"Busy\"}")),
                500, "Busy", "");
        // A body that arrives as a stream is read the same way.
        byte[] body = "{\"Detail\":\"Disk full\",\"XrxErrorCode\":\"E42\"}".getBytes(StandardCharsets.UTF_8);
        assertError(XPRErrorHelper.toError(new WebResponse(507,
                        new BufferedInputStream(new ByteArrayInputStream(body)))),
                507, "Disk full", "E42");
    }

    @Test
    public void otherBodiesAndNoResponseAreMarked() {
        assertError(XPRErrorHelper.toError(null), -1, null, null);
        assertError(XPRErrorHelper.toError(new WebResponse(500, "<html>Server Error</html>")),
                -2, "<html>Server Error</html>", null);
        assertError(XPRErrorHelper.toError(new WebResponse(400, "")), -2, "", null);
        // An error.reason body is not a printer error here; the auth parser reads its reason.
        String authError = "{\"error\":{\"reason\":\"Token expired\"}}";
        assertError(XPRErrorHelper.toError(new WebResponse(401, authError)), -2, authError, null);
        assertEquals("Token expired", VCCMessageParser.parseAuthError(authError));
        assertNull(VCCMessageParser.parseAuthError("{\"Detail\":\"x\"}"));
    }
}
