package com.cymelia.mDNS.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/* The parsers as MDnsDiscovery runs them on a received answer: DnsParser, DnsSdParser, BonjourParser. */
public class BonjourParserTest {

    private static final String IPP = "_ipp._tcp.local";
    private static final String SUPPORTED_PDLS =
            "application/pdf,application/vnd.hp-PCL,application/postscript,application/vnd.hp-PCLXL";

    /* Writes a DNS message as an mDNS responder does: each name once, later by a pointer to it. */
    private static final class Answer {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final Map<String, Integer> names = new HashMap<>();
        private final boolean response;
        private int records;

        Answer(boolean response) {
            this.response = response;
        }

        Answer ptr(String type, String instance) {
            return record(type, 12, name(instance + "." + type, false));
        }

        Answer srv(String instance, int port, String host) {
            return record(instance, 33, concat(new byte[] {0, 0, 0, 0, (byte) (port >> 8), (byte) port}, name(host, false)));
        }

        Answer txt(String instance, String... entries) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (String entry : entries) {
                byte[] bytes = entry.getBytes(StandardCharsets.UTF_8);
                data.write(bytes.length);
                data.writeBytes(bytes);
            }
            return record(instance, 16, data.toByteArray());
        }

        Answer a(String host, String address) throws IOException {
            return record(host, 1, InetAddress.getByName(address).getAddress());
        }

        private Answer record(String owner, int type, byte[] data) {
            body.writeBytes(name(owner, true));
            body.writeBytes(new byte[] {0, (byte) type, 0, 1, 0, 0, 0x0e, 0x10, (byte) (data.length >> 8), (byte) data.length});
            body.writeBytes(data);
            records++;
            return this;
        }

        /* Offsets are counted from the message start, after the 12-byte header. Names inside
           record data are written before the data is placed, so they are written whole. */
        private byte[] name(String name, boolean compress) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String rest = name;
            while (!rest.isEmpty()) {
                Integer at = compress ? names.get(rest) : null;
                if (at != null) {
                    out.write(0xc0 | at >> 8);
                    out.write(at);
                    return out.toByteArray();
                }
                if (compress) {
                    names.put(rest, 12 + body.size() + out.size());
                }
                int dot = rest.indexOf('.');
                String label = dot < 0 ? rest : rest.substring(0, dot);
                byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
                out.write(bytes.length);
                out.writeBytes(bytes);
                rest = dot < 0 ? "" : rest.substring(dot + 1);
            }
            out.write(0);
            return out.toByteArray();
        }

        DatagramPacket packet() throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            message.writeBytes(new byte[] {0, 0, (byte) (response ? 0x84 : 0), 0, 0, 0, 0, (byte) records, 0, 0, 0, 0});
            message.writeBytes(body.toByteArray());
            byte[] bytes = message.toByteArray();
            return new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.21"), 5353);
        }

        List<DnsSdParser.Service> services() throws IOException {
            return new DnsSdParser().parse(new DnsParser().parse(packet()));
        }

        private static byte[] concat(byte[] a, byte[] b) {
            byte[] both = new byte[a.length + b.length];
            System.arraycopy(a, 0, both, 0, a.length);
            System.arraycopy(b, 0, both, a.length, b.length);
            return both;
        }
    }

    private static BonjourParser printer(String... txt) throws IOException {
        String instance = "Office." + IPP;
        List<DnsSdParser.Service> services = new Answer(true).ptr(IPP, "Office").srv(instance, 631, "office.local")
                .txt(instance, txt).a("office.local", "127.0.0.22").services();
        assertEquals(1, services.size());
        return new BonjourParser(services.get(0));
    }

    @Test
    public void readsAPrinterFromAnAnswer() throws IOException {
        String instance = "Office." + IPP;
        List<DnsSdParser.Service> services = new Answer(true)
                .ptr(IPP, "Office")
                .srv(instance, 631, "office.local")
                .txt(instance, "txtvers=1", "Ty=Xerox VersaLink C405", "rp=ipp/print", "product=(Xerox VersaLink C405)",
                        "pdl=image/urf,application/pdf", "UUID=4509a320-00a0-008f-00b6-002507510eca")
                .a("office.local", "127.0.0.22")
                .services();

        assertEquals(1, services.size());
        assertEquals(instance, services.get(0).getName());
        assertEquals(631, services.get(0).getPort());
        BonjourParser printer = new BonjourParser(services.get(0));
        assertEquals("127.0.0.22", printer.getAddress().getHostAddress());
        assertEquals("Office", printer.getBonjourName());
        assertEquals("office.local", printer.getHostname());
        assertEquals("Xerox VersaLink C405", printer.getModel());
        assertEquals("/ipp/print", printer.getResourcePath());
        assertEquals("Xerox", printer.getVendor());
        assertEquals("image/urf,application/pdf", printer.getPDL());
        assertEquals("4509a320-00a0-008f-00b6-002507510eca", printer.getUUID());
        assertTrue(printer.validVendor());
        assertTrue(printer.isPDLPrinter(SUPPORTED_PDLS));
    }

    @Test
    public void acceptsOnlyTheSupportedVendors() throws IOException {
        assertTrue(printer("usb_MFG=Xerox", "ty=Office 1000").validVendor());
        assertTrue(printer("usb_MFG=Lexmark", "ty=MS431").validVendor());
        // A vendor that is not exactly one of them passes by a model that names it
        assertTrue(printer("usb_MFG=Xerox Corporation", "ty=Xerox B225").validVendor());
        assertFalse(printer("usb_MFG=Stand-in", "ty=Stand-in Office 1000").validVendor());
        assertFalse(printer("product=(FUJI XEROX DocuPrint P375)", "ty=FUJI XEROX DocuPrint P375").validVendor());
        // Without ty the instance name is the model
        assertEquals("Office", printer("usb_MFG=Acme").getModel());
        assertEquals("unknown", printer("ty=Office 1000").getVendor());
    }

    @Test
    public void checksThePrintersFormatsAgainstTheSupportedOnes() throws IOException {
        assertTrue(printer("pdl=image/urf,APPLICATION/VND.HP-PCLXL").isPDLPrinter(SUPPORTED_PDLS));
        assertFalse(printer("pdl=image/urf,image/pwg-raster").isPDLPrinter(SUPPORTED_PDLS));
        assertFalse(printer("ty=Office 1000").isPDLPrinter(SUPPORTED_PDLS));
    }

    @Test
    public void leavesOutQueriesAndInstancesWithoutAPort() throws IOException {
        String instance = "Office." + IPP;
        assertTrue(new Answer(false).ptr(IPP, "Office").srv(instance, 631, "office.local").services().isEmpty());
        assertTrue(new Answer(true).ptr(IPP, "Office").txt(instance, "ty=Xerox B225").services().isEmpty());
        // Without an address record the printer is where the answer came from
        List<DnsSdParser.Service> services = new Answer(true).ptr(IPP, "Office").srv(instance, 631, "office.local").services();
        assertEquals("127.0.0.21", new BonjourParser(services.get(0)).getAddress().getHostAddress());
    }

    @Test
    public void rejectsBrokenAnswers() throws IOException {
        DatagramPacket whole = new Answer(true).ptr(IPP, "Office").packet();
        DatagramPacket cut = new DatagramPacket(whole.getData(), whole.getLength() - 3, whole.getAddress(), 5353);
        assertThrows(IOException.class, () -> new DnsParser().parse(cut));
        // A name whose pointer points at itself
        byte[] loop = {0, 0, (byte) 0x84, 0, 0, 0, 0, 1, 0, 0, 0, 0, (byte) 0xc0, 12, 0, 12, 0, 1, 0, 0, 0, 0, 0, 0};
        assertThrows(IOException.class, () -> new DnsParser().parse(new DatagramPacket(loop, loop.length)));
    }
}
