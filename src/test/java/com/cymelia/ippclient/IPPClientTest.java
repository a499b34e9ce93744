package com.cymelia.ippclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.cymelia.ippclient.dataTypes.external.IPPCancelRequest;
import com.cymelia.ippclient.dataTypes.external.IPPGetJobInfoSettings;
import com.cymelia.ippclient.dataTypes.external.IPPPrintJobInfo;
import com.cymelia.ippclient.dataTypes.external.IPPPrintSettings;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterCapabilities;
import com.cymelia.xcpt.XCPTAttrList;
import com.cymelia.xcpt.XCPTAttrVal;
import com.cymelia.xcpt.XCPTManager;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; the IPP client needs none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IPPClientTest {

    private static final String ADDRESS = "127.0.0.91";
    /* nothing listens here */
    private static final String NO_PRINTER = "127.0.0.92";

    private StandInPrinter printer;
    private IPPClient client;
    private PrintingClient printing;

    /* Takes the print callbacks, as the app's PrintingService does. */
    private static class PrintingClient extends ContextWrapper implements IPPClient.IPPClientCallbacks {
        final BlockingQueue<Object[]> jobInfos = new LinkedBlockingQueue<>();
        final BlockingQueue<int[]> cancels = new LinkedBlockingQueue<>();

        PrintingClient(Context base) {
            super(base);
        }

        @Override
        public void ExceptionCallback(String errorMessage) {
        }

        @Override
        public void PrintJobInfoCallback(IPPPrintJobInfo jobInfo, int requestID) {
            jobInfos.add(new Object[] {jobInfo, requestID});
        }

        @Override
        public void CancelPrintJobCallback(int requestId, int jobId) {
            cancels.add(new int[] {requestId, jobId});
        }

        @Override
        public void CancelScanJobCallback(int requestId, int jobId) {
        }
    }

    /* Takes the failure of its own print job, as the app's print screen does. */
    public static class PrintScreen extends Activity implements IPPClient.IPPClientCallbacks {
        final BlockingQueue<String> failures = new LinkedBlockingQueue<>();

        @Override
        public void ExceptionCallback(String errorMessage) {
            failures.add(errorMessage);
        }

        @Override
        public void PrintJobInfoCallback(IPPPrintJobInfo jobInfo, int requestID) {
        }

        @Override
        public void CancelPrintJobCallback(int requestId, int jobId) {
        }

        @Override
        public void CancelScanJobCallback(int requestId, int jobId) {
        }
    }

    private static class Attributes implements IPPClient.IPPGetDeviceAttributesCallback, IPPClient.IPPGetFaxDeviceAttributesCallback {
        final BlockingQueue<XeroxLocalDeviceInfo> complete = new LinkedBlockingQueue<>();
        final BlockingQueue<Object[]> failed = new LinkedBlockingQueue<>();

        @Override
        public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String deviceId, String removeHandlerTag) {
            complete.add(deviceInfo);
        }

        @Override
        public void onGetDeviceAttributesFailure(String ipAddress, int statusCode, String deviceId, String removeHandlerTag) {
            failed.add(new Object[] {ipAddress, statusCode});
        }

        @Override
        public void onGetFaxDeviceAttributesComplete(XeroxLocalDeviceInfo deviceInfo, int statusCode, String deviceId, String removeHandlerTag) {
            complete.add(deviceInfo);
        }

        @Override
        public void onGetFaxDeviceAttributesFailure(String ipAddress, int statusCode, String deviceId, String removeHandlerTag) {
            failed.add(new Object[] {ipAddress, statusCode});
        }
    }

    @Before
    public void bindClient() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        Application app = RuntimeEnvironment.getApplication();
        printing = new PrintingClient(app);
        ComponentName component = new ComponentName(app, IPPService.class);
        // The manifest must declare the service that the client binds
        app.getPackageManager().getServiceInfo(component, 0);
        IPPService service = Robolectric.buildService(IPPService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent(app, IPPService.class)));
        // As PrintingService does: create the client, attach the print callbacks, then the binding arrives
        client = new IPPClient(app);
        client.AttachPrintingClient(printing);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopPrinter() {
        printer.stop();
    }

    /* Results come on the request threads or through the main looper, so the looper runs while waiting. */
    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T answer = queue.poll(50, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        throw new AssertionError("no answer from the IPP client");
    }

    private Attributes printerAttributes(String address, String deviceId) {
        Attributes answer = new Attributes();
        IPPClient.PrinterIdentificationHandler handler = new IPPClient.PrinterIdentificationHandler(answer, "IPPClientTest");
        client.attachIdentificationCallback(handler);
        handler.addRequestDeviceId(deviceId);
        client.GetPrinterDeviceInformation(address, false, false, 631, true, deviceId);
        return answer;
    }

    private static XeroxLocalDeviceInfo printerInfo() {
        XeroxLocalDeviceInfo info = new XeroxLocalDeviceInfo();
        info.PrinterAddress = ADDRESS;
        info.ippPort = 631;
        return info;
    }

    private PrinterState.Job addJob(long printMillis) {
        printer.state().printMillis = printMillis;
        return printer.state().addJob("/ipp/print", Map.of("job-name", List.of("notes")), new byte[1], null);
    }

    @Test
    public void readsThePrintersAttributes() throws Exception {
        XeroxLocalDeviceInfo info = await(printerAttributes(ADDRESS, "attributes").complete);

        PrinterState state = printer.state();
        assertEquals(state.name, info.DeviceName);
        assertEquals("MDL:Office 1000", info.ModelNumber);
        assertEquals("urn:uuid:" + state.uuid, info.DeviceId);
        assertEquals(631, info.ippPort);
        assertEquals(PrinterState.IDLE, info.DeviceStatus.DeviceState);
        assertTrue(Arrays.asList(info.SupportedPDLs.split(",")).contains("application/pdf"));
        XeroxPrinterCapabilities caps = info.DeviceCapabilities;
        assertEquals(List.of("display", "sound"), caps.DeviceIdentifyActionsSupported);
        assertEquals(List.of("one-sided", "two-sided-long-edge", "two-sided-short-edge"), caps.DeviceSidesSupported);
        assertEquals(600, caps.DeviceResolutionDefault.getXRes());
        assertEquals(state.media.size(), caps.DeviceMediaSizeSupported.size());
    }

    @Test
    public void readsTheFaxAttributes() throws Exception {
        Attributes answer = new Attributes();
        IPPClient.FaxIdentificationHandler handler = new IPPClient.FaxIdentificationHandler(answer, "IPPClientTest");
        client.attachFaxIdentificationCallback(handler);
        handler.addRequestDeviceId("fax");
        client.GetFaxDeviceInformation(ADDRESS, false, false, 631, true, "fax");

        XeroxLocalDeviceInfo info = await(answer.complete);
        assertEquals(printer.state().makeAndModel, info.DeviceMakeAndModel);
        assertEquals(ADDRESS, info.PrinterAddress);
    }

    @Test
    public void aHandlerAttachedBeforeTheBindingGetsTheAttributes() throws Exception {
        // As the app's managers do right after the client is made: the binding has not arrived yet
        IPPClient early = new IPPClient(RuntimeEnvironment.getApplication());
        Attributes answer = new Attributes();
        IPPClient.PrinterIdentificationHandler handler = new IPPClient.PrinterIdentificationHandler(answer, "early");
        early.attachIdentificationCallback(handler);
        handler.addRequestDeviceId("early");
        shadowOf(Looper.getMainLooper()).idle();
        early.GetPrinterDeviceInformation(ADDRESS, false, false, 631, true, "early");

        assertEquals(printer.state().name, await(answer.complete).DeviceName);
    }

    @Test
    public void aPrintJobThatCannotBeSentIsReportedToItsScreen() throws Exception {
        PrintScreen screen = Robolectric.buildActivity(PrintScreen.class).get();
        IPPPrintSettings settings = new IPPPrintSettings();
        settings.jobName = "report.pdf";
        settings.documentFormat = "application/pdf";
        settings.requestingUserName = "ann";
        settings.copies = 1;
        settings.trackingCode = "track-3";
        XeroxLocalDeviceInfo info = printerInfo();
        info.PrinterAddress = NO_PRINTER;

        client.SendPrintJob(info, settings, new ByteArrayInputStream(new byte[1]), new StringWriter(), false, false, screen);

        assertEquals("track-3", await(screen.failures));
    }

    @Test
    public void printsAPdf() throws Exception {
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        StringWriter ticket = new StringWriter();
        XCPTAttrVal name = new XCPTAttrVal();
        name.setWhichAttr(XCPTAttrList.DocumentName);
        name.setXcptVal("report.pdf");
        new XCPTManager(ticket).writeXCPT(Collections.singletonList(name));
        IPPPrintSettings settings = new IPPPrintSettings();
        settings.jobName = "report.pdf";
        settings.documentFormat = "application/pdf";
        settings.requestingUserName = "ann";
        settings.copies = 1;
        settings.trackingCode = "track-1";

        client.SendPrintJob(printerInfo(), settings, new ByteArrayInputStream(pdf), ticket, false, false, null);

        Object[] answer = await(printing.jobInfos);
        assertEquals(1000, answer[1]);
        PrinterState.Job job = printer.state().jobs.get(0);
        IPPPrintJobInfo jobInfo = (IPPPrintJobInfo) answer[0];
        assertEquals(job.id, jobInfo.JobId);
        assertEquals("track-1", jobInfo.trackingCode);
        assertArrayEquals(pdf, job.document);
        assertEquals("application/pdf", job.attribute("document-format"));
        assertEquals("ann", job.attribute("requesting-user-name"));
        assertTrue(job.xcptXml().contains("report.pdf"));
    }

    @Test
    public void readsAJobsStatus() throws Exception {
        PrinterState.Job job = addJob(0);
        IPPGetJobInfoSettings request = new IPPGetJobInfoSettings();
        request.JobId = job.id;
        request.port = 631;
        request.trackingCode = "track-2";

        client.GetPrintJobInfo(ADDRESS, request, false, false);

        Object[] answer = await(printing.jobInfos);
        assertEquals(1000, answer[1]);
        IPPPrintJobInfo jobInfo = (IPPPrintJobInfo) answer[0];
        assertEquals("notes", jobInfo.JobName);
        assertEquals("track-2", jobInfo.trackingCode);
        assertEquals(String.valueOf(PrinterState.JOB_COMPLETED), jobInfo.JobStatus.JobState);
        assertEquals(List.of("job-completed-successfully"), jobInfo.JobStatus.JobStateReasons);
    }

    @Test
    public void cancelsAJob() throws Exception {
        PrinterState.Job job = addJob(60_000);
        IPPCancelRequest cancel = new IPPCancelRequest();
        cancel.JobId = job.id;
        cancel.RequestingUserName = "ann";

        client.CancelPrintJob(ADDRESS, printerInfo(), cancel, false, false);

        assertArrayEquals(new int[] {1000, job.id}, await(printing.cancels));
        assertEquals(PrinterState.JOB_CANCELED, job.state());
    }

    @Test
    public void identifiesThePrinter() throws Exception {
        client.identifyPrinter(ADDRESS, List.of("sound"), false, false, 631);

        long end = System.currentTimeMillis() + 20_000;
        while (printer.state().identifyCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, printer.state().identifyCount);
        assertEquals(List.of("sound"), printer.state().lastIdentifyActions);
    }

    @Test
    public void reportsAPrinterThatCannotBeReached() throws Exception {
        Object[] failure = await(printerAttributes(NO_PRINTER, "unreachable").failed);

        assertEquals(NO_PRINTER, failure[0]);
        assertEquals(1001, failure[1]);
    }

    @Test
    public void reportsTheIppStatusOfACancelThatIsNotPossible() throws Exception {
        PrinterState.Job job = addJob(0);
        IPPCancelRequest cancel = new IPPCancelRequest();
        cancel.JobId = job.id;

        client.CancelPrintJob(ADDRESS, printerInfo(), cancel, false, false);

        // client-error-not-possible (0x0404): the job has already ended
        assertArrayEquals(new int[] {1003, job.id}, await(printing.cancels));
        assertEquals(PrinterState.JOB_COMPLETED, job.state());
    }
}
