/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * The mDNS side of the stand-in printer: JmDNS bound to the printer's own loopback address
 * advertises it by DNS-SD as _ipp._tcp on its IPP port and _ipps._tcp on its HTTPS port, under
 * its name, with the TXT keys of Bonjour printing taken from its state: ty (make and model),
 * rp=ipp/print, usb_MFG, usb_MDL, product, pdl (its document formats) and UUID. It answers the
 * queries of the app's discovery like a printer on the network.
 *
 * Loopback must carry multicast: `ip link set lo multicast on` (as root).
 */
package standin.printer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;

public final class MdnsAdvertiser {

    public static final String IPP_TYPE = "_ipp._tcp.local.";
    public static final String IPPS_TYPE = "_ipps._tcp.local.";
    /* JmDNS probes a name and announces it within about five seconds */
    private static final long ANNOUNCE_MILLIS = 15_000;

    private final PrinterState state;
    private final JmDNS jmdns;
    private final ServiceInfo ipp;
    private final ServiceInfo ipps;

    private MdnsAdvertiser(PrinterState state, JmDNS jmdns, int ippPort, int httpsPort) {
        this.state = state;
        this.jmdns = jmdns;
        Map<String, String> text = text();
        ipp = ServiceInfo.create(IPP_TYPE, state.name, ippPort, 0, 0, text);
        ipps = ServiceInfo.create(IPPS_TYPE, state.name, httpsPort, 0, 0, text);
    }

    /**
     * Advertises the printer of state, served on ippPort and httpsPort of its address. The
     * services are announced a few seconds later, after JmDNS has probed their names.
     */
    public static MdnsAdvertiser start(PrinterState state, int ippPort, int httpsPort) throws IOException {
        InetAddress address = InetAddress.getByName(state.address);
        JmDNS jmdns;
        try {
            jmdns = JmDNS.create(address, "standin-" + state.address.replace('.', '-'));
        } catch (SocketException e) {
            throw new IOException("mDNS on " + state.address + " needs multicast on loopback (ip link set lo multicast on)", e);
        }
        // JmDNS finds the interface of 127.0.0.1 alone and would send the others' multicast on the
        // default one; the printer lives on loopback, so it sends there
        ((JmDNSImpl) jmdns).getSocket().setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
        MdnsAdvertiser advertiser = new MdnsAdvertiser(state, jmdns, ippPort, httpsPort);
        jmdns.registerService(advertiser.ipp);
        jmdns.registerService(advertiser.ipps);
        return advertiser;
    }

    /**
     * Takes the TXT keys from the state again, after a test changed its make, model or formats.
     * JmDNS can change the text of a service only once it is announced (earlier, the change stops
     * its probing), so this waits for that first.
     */
    public void update() {
        Map<String, String> text = text();
        for (ServiceInfo info : new ServiceInfo[] {ipp, ipps}) {
            if (!((ServiceInfoImpl) info).waitForAnnounced(ANNOUNCE_MILLIS)) {
                throw new IllegalStateException(info.getQualifiedName() + " was not announced");
            }
            info.setText(text);
        }
    }

    /** Closing JmDNS says goodbye on the network and takes a few seconds, so it runs apart. */
    public void close() {
        Thread closing = new Thread(() -> {
            try {
                jmdns.close();
            } catch (IOException e) {
                // the printer is gone either way
            }
        }, "mdns-close-" + state.address);
        closing.setDaemon(true);
        closing.start();
    }

    private Map<String, String> text() {
        Map<String, String> text = new LinkedHashMap<>();
        text.put("txtvers", "1");
        text.put("rp", "ipp/print");
        text.put("ty", state.makeAndModel);
        text.put("product", "(" + state.makeAndModel + ")");
        text.put("usb_MFG", state.make);
        text.put("usb_MDL", state.model);
        text.put("pdl", String.join(",", state.documentFormats));
        text.put("UUID", state.uuid.toString());
        return text;
    }
}
