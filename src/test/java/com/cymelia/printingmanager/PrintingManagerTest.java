package com.cymelia.printingmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.cymelia.discoverymanager.DiscoveryService;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.ippclient.IPPService;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo;
import com.cymelia.printingmanager.datatypes.XeroxPrintSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import standin.printer.PrinterState;
import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; printing needs none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintingManagerTest {

    private static final String ADDRESS = "127.0.0.25";
    private static final byte[] PDF =
            "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    private StandInPrinter printer;
    private Application app;
    private ServiceController<IPPService> ippService;
    private ServiceController<DiscoveryService> discovery;
    private ServiceController<PrintingService> printingService;
    private PrintingManager manager;
    private IPPClient appClient;
    /* What PrintingService reports: the message code and its job */
    private final LinkedBlockingQueue<Message> statuses = new LinkedBlockingQueue<>();

    /* As the app's PrintHelper: the queue hands the job over and the app's IPP client sends it. */
    private final PrintQueue.PrintJobQueueListener sender = (deviceInfo, settings, document, xcpt, ssl, sslCapable) ->
            appClient.SendPrintJob(deviceInfo, settings, document, xcpt, ssl, sslCapable, null);

    /* The app's side of a status request: the app's IPP client asks the printer. */
    private final PrintMonitor.PrintJobMonitorListener poller = (address, jobSettings, ssl, sslCapable) ->
            appClient.GetPrintJobInfo(address, jobSettings, ssl, sslCapable);

    /* Android binds a service the manifest declares; here the test hands Robolectric its binder. */
    private <T extends Service> ServiceController<T> bindable(Class<T> type) throws Exception {
        ComponentName component = new ComponentName(app, type);
        app.getPackageManager().getServiceInfo(component, 0);
        ServiceController<T> controller = Robolectric.buildService(type).create();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent));
        return controller;
    }

    @Before
    public void bindServices() throws Exception {
        printer = StandInPrinter.start(ADDRESS);
        // A job of before, so that the printer's job ids differ from the app's own job numbers
        printer.state().addJob("/ipp/print", Map.of(), new byte[1], null);
        app = RuntimeEnvironment.getApplication();
        ippService = bindable(IPPService.class);
        // The running discovery, from which the print monitor takes the printer's details
        discovery = Robolectric.buildService(DiscoveryService.class).create();
        printingService = bindable(PrintingService.class);
        // As the application creates them
        manager = new PrintingManager(app);
        appClient = new IPPClient(app);
        manager.AddCallbackHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                statuses.add(Message.obtain(msg));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        manager.UnbindSerivce(app);
        printingService.destroy();
        discovery.destroy();
        ippService.destroy();
        printer.stop();
    }

    private XeroxLocalDeviceInfo printerInfo() {
        XeroxLocalDeviceInfo info = new XeroxLocalDeviceInfo();
        info.PrinterAddress = ADDRESS;
        info.ippPort = 631;
        info.ServiceName = printer.state().name + "._ipp._tcp.local.";
        info.ModelNumber = printer.state().model;
        return info;
    }

    /* Settings as the app's print screen makes them, with a secure-print passcode, which needs the XCPT ticket. */
    private static XeroxPrintSettings settings() {
        return new XeroxPrintSettings()
                .setColorEffectsType(XeroxPrintSettings.ColorEffectsTypeSettings.Monochrome)
                .setCopies("2")
                .setDuplex(XeroxPrintSettings.DuplexSettings.LongEdgeBinding)
                .setOrientation(XeroxPrintSettings.OrientationSettings.Portrait)
                .setPrintQualityMode(XeroxPrintSettings.PrintQualityLevelSettings.Automatic)
                .setDocumentName("report.pdf")
                .setSecurePrintPasscode("2468");
    }

    private XeroxPrintJobInfo submit(PrintQueue.PrintJobQueueListener listener) throws Exception {
        File document = new File(app.getCacheDir(), "report.pdf");
        Files.write(document.toPath(), PDF);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(document, ParcelFileDescriptor.MODE_READ_ONLY);
        XeroxPrintJobInfo job = manager.SubmitPrintJob(printerInfo(), descriptor, "report", "report.pdf",
                "application/pdf", "ann", settings(), false, listener, false, null);
        assertNotNull(job);
        return job;
    }

    /* Runs the main looper, where the handler delivers, until the next status comes. */
    private Message await() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Message status = statuses.poll(50, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        }
        throw new AssertionError("no status from the printing service");
    }

    private static XeroxPrintJobInfo job(Message status) {
        return status.getData().getParcelable(PrintingService.XEROX_PRINT_SERVICE_CALLBACK_HANDLER);
    }

    @Test
    public void printsAJobAndPollsItToCompletion() throws Exception {
        XeroxPrintJobInfo submitted = submit(sender);

        Message accepted = await();
        assertEquals(PrintingManager.JOB_INFO_STATE_SUBMITION_SUCCESSFULL, accepted.what);
        PrinterState.Job job = printer.state().jobs.get(1);
        assertEquals(job.id, job(accepted).mDeviceJobId);
        assertEquals(submitted.m_JobId, job(accepted).m_JobId);
        assertArrayEquals(PDF, job.document);
        assertEquals("report", job.attribute("job-name"));
        assertEquals("ann", job.attribute("requesting-user-name"));
        assertEquals("application/pdf", job.attribute("document-format"));
        assertEquals("2", job.attribute("copies"));
        assertEquals("two-sided-long-edge", job.attribute("sides"));
        assertEquals("monochrome", job.attribute("print-color-mode"));
        String ticket = job.xcptXml();
        assertTrue(ticket, ticket.contains("report.pdf") && ticket.contains("two-sided-long-edge") && ticket.contains("<job-password "));

        int state;
        do {
            Thread.sleep(200);
            manager.InitiateJobInfoUpdate(job(accepted), false, poller);
            state = await().what;
        } while (state == PrintingManager.JOB_INFO_STATE_PENDING);
        assertEquals(PrintingManager.JOB_INFO_STATE_COMPLETED, state);
        assertEquals(PrinterState.JOB_COMPLETED, job.state());
    }

    @Test
    public void cancelsAJobOnThePrinter() throws Exception {
        printer.state().printMillis = 60_000;
        // Discovery has found the printer; the monitor sends a cancel by its details
        discovery.get().addPrinter(printerInfo());
        submit(sender);
        Message accepted = await();
        assertEquals(PrintingManager.JOB_INFO_STATE_SUBMITION_SUCCESSFULL, accepted.what);
        PrinterState.Job job = printer.state().jobs.get(1);

        manager.CancelJob(job(accepted), false);

        long end = System.currentTimeMillis() + 20_000;
        while (job.state() != PrinterState.JOB_CANCELED && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(PrinterState.JOB_CANCELED, job.state());
    }

    @Test
    public void cancellingAJobStillInTheQueueDropsIt() throws Exception {
        // The first job is handed over and not finished, so the next one waits in the queue
        CountDownLatch handedOver = new CountDownLatch(1);
        submit((deviceInfo, settings, document, xcpt, ssl, sslCapable) -> handedOver.countDown());
        assertTrue(handedOver.await(20, TimeUnit.SECONDS));
        XeroxPrintJobInfo waiting = submit(sender);

        manager.CancelJob(waiting, false);

        Message cancelled = await();
        assertEquals(PrintingManager.JOB_CANCELLATION_SUCCESSFUL, cancelled.what);
        assertEquals(waiting.m_JobId, job(cancelled).m_JobId);
    }
}
