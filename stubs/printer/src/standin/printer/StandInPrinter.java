/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * One stand-in printer on one loopback address: IPP over HTTP on 631, and on HTTPS 443 IPP, the
 * printer's web services and its card-tap service, SNMP on UDP 161 (SnmpService), all answering
 * from one PrinterState, and an mDNS advertisement of IPP and IPPS (MdnsAdvertiser). Several printers run at once on different 127.x
 * addresses. Tests start one in-process with start(); from a shell, main() runs one until it is
 * killed.
 */
package standin.printer;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInPrinter {

    public static final int IPP_PORT = 631;
    public static final int HTTPS_PORT = 443;

    private final PrinterState state;
    private final HttpServer ipp;
    private final HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private MdnsAdvertiser mdns;
    private SnmpService snmp;

    private StandInPrinter(PrinterState state, HttpServer ipp, HttpsServer https) {
        this.state = state;
        this.ipp = ipp;
        this.https = https;
    }

    /** Starts a printer on address, with IPP on 631 and HTTPS on 443. */
    public static StandInPrinter start(String address) throws IOException {
        return start(address, IPP_PORT, HTTPS_PORT);
    }

    /** Starts a printer on address and the given ports; port 0 picks a free one. */
    public static StandInPrinter start(String address, int ippPort, int httpsPort) throws IOException {
        InetAddress host = InetAddress.getByName(address);
        PrinterState state = new PrinterState(host.getHostAddress());
        HttpServer ipp = HttpServer.create(new InetSocketAddress(host, ippPort), 0);
        HttpsServer https;
        try {
            https = HttpsEndpoint.create(new InetSocketAddress(host, httpsPort));
        } catch (IOException | RuntimeException e) {
            ipp.stop(0);
            throw e;
        }
        StandInPrinter printer = new StandInPrinter(state, ipp, https);
        ipp.createContext(IppService.PRINT_PATH, new IppService(state, false));
        ipp.createContext(IppService.FAX_PATH, new IppService(state, false));
        https.createContext(IppService.PRINT_PATH, new IppService(state, true));
        https.createContext(IppService.FAX_PATH, new IppService(state, true));
        https.createContext("/webservices/", new WebServices(state));
        https.createContext("/ws/localUI/", new WebServices(state));
        https.createContext("/ws/cardtap/", new CardTapService(state));
        https.createContext(ConfigServerService.PATH, new ConfigServerService(state));
        ipp.setExecutor(printer.executor);
        https.setExecutor(printer.executor);
        ipp.start();
        https.start();
        try {
            printer.mdns = MdnsAdvertiser.start(state, printer.ippPort(), printer.httpsPort());
            printer.snmp = SnmpService.start(state, SnmpService.SNMP_PORT);
        } catch (IOException e) {
            printer.stop();
            throw e;
        }
        return printer;
    }

    public PrinterState state() {
        return state;
    }

    public String address() {
        return state.address;
    }

    public int ippPort() {
        return ipp.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** Its mDNS advertisement; update() it after changing what the state advertises. */
    public MdnsAdvertiser mdns() {
        return mdns;
    }

    public void stop() {
        if (mdns != null) {
            mdns.close();
        }
        if (snmp != null) {
            snmp.stop();
        }
        ipp.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** args[0]: the loopback address to serve on, 127.0.0.2 when not given. */
    public static void main(String[] args) throws IOException {
        StandInPrinter printer = start(args.length > 0 ? args[0] : "127.0.0.2");
        Runtime.getRuntime().addShutdownHook(new Thread(printer::stop));
        System.out.printf("stand-in printer %s: IPP on http://%1$s:%d/ipp/print, HTTPS on https://%1$s:%d/%n",
                printer.address(), printer.ippPort(), printer.httpsPort());
    }
}
