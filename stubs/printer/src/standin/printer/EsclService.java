/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * This is the eSCL side of the stand-in printer used to run and test the app on this machine: the
 * scanner. It answers, from its own state below, GET /eSCL/ScannerCapabilities and
 * /eSCL/ScannerStatus, POST /eSCL/ScanJobs (201 with the job's Location, after reading the scan
 * settings the app sends), GET <job>/NextDocument (one page a call, a JPEG or a one-page PDF drawn
 * here, then 404 once the job's pages are done) and DELETE <job> (cancel). Pages come from the
 * platen (one) or from the feeder (one a sheet, two a sheet when duplex), which can be loaded
 * with any number of sheets or be empty. With basicAuth set, a request without those Basic
 * credentials gets 401 and a Basic challenge.
 * mount(server) puts it on an existing server (the printer's HTTP port); start(address, port)
 * runs it on a server of its own.
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public final class EsclService implements HttpHandler {

    public static final String ROOT = "/eSCL";
    /* The app gives the scanner its address without a port, so plain eSCL is on HTTP's port. */
    public static final int HTTP_PORT = 80;

    private static final String SCAN_NS = "http://schemas.hp.com/imaging/escl/2011/05/03";
    private static final String PWG_NS = "http://www.pwg.org/schemas/2010/12/sm";
    private static final String JOBS_PATH = ROOT + "/ScanJobs";

    /* Job states (PWG 5100.17 JobState). */
    public static final String PENDING = "Pending";
    public static final String PROCESSING = "Processing";
    public static final String COMPLETED = "Completed";
    public static final String CANCELED = "Canceled";

    /* Identity and status. state is reported as it is, except that the scanner reports
       Processing while a job has pages left. */
    public volatile String makeAndModel = "Stand-in Office 1000";
    public volatile String serialNumber = "SI0001";
    public volatile String state = "Idle";
    /* "user:password" that every request must send as Basic auth, else 401; null asks for none. */
    public volatile String basicAuth;

    /* Sheets in the feeder; 0 is an empty feeder. */
    public volatile int feederSheets;

    /* Capabilities. Sizes are in three-hundredths of an inch: Letter width, Legal length. */
    public volatile boolean platenSupported = true;
    public volatile boolean feederSupported = true;
    public volatile boolean duplexSupported = true;
    public volatile int minWidth = 16;
    public volatile int minHeight = 16;
    public volatile int maxWidth = 2550;
    public volatile int maxHeight = 4200;
    /* Where the feeder puts narrower pages across the scan area: Left, Center or Right. */
    public volatile String feederXImagePosition = "Center";
    public final List<String> colorModes = new CopyOnWriteArrayList<>(List.of("RGB24", "Grayscale8", "BlackAndWhite1"));
    public final List<String> contentTypes = new CopyOnWriteArrayList<>(List.of("Photo", "Text", "TextAndPhoto"));
    public final List<String> documentFormats = new CopyOnWriteArrayList<>(List.of("image/jpeg", "application/pdf"));
    /* Dots per inch, the same on both axes. */
    public final List<Integer> resolutions = new CopyOnWriteArrayList<>(List.of(75, 150, 300));

    /* Every job the scanner was sent, oldest first, with the settings it was sent. */
    public final List<Job> jobs = new CopyOnWriteArrayList<>();
    private int nextJobId = 1;

    private HttpServer ownServer;
    private ExecutorService ownExecutor;

    /** One scan job: the settings the app sent, and how far the scan got. */
    public static final class Job {
        public final String id;
        public final String uuid = "urn:uuid:" + UUID.randomUUID();
        public final long createdMillis = System.currentTimeMillis();
        public final String inputSource;
        public final String documentFormat;
        public final String colorMode;
        public final int resolution;
        public final boolean duplex;
        /* {width, height, xOffset, yOffset}, or null when the app sent no region. */
        public final int[] region;
        public final int pages;
        public volatile int delivered;
        public volatile String state = PENDING;

        Job(String id, String inputSource, String documentFormat, String colorMode, int resolution,
            boolean duplex, int[] region, int pages) {
            this.id = id;
            this.inputSource = inputSource;
            this.documentFormat = documentFormat;
            this.colorMode = colorMode;
            this.resolution = resolution;
            this.duplex = duplex;
            this.region = region;
            this.pages = pages;
        }

        public String path() {
            return JOBS_PATH + "/" + id;
        }

        boolean active() {
            return state.equals(PENDING) || state.equals(PROCESSING);
        }
    }

    /** Serves /eSCL on server, for example the printer's HTTP server. */
    public EsclService mount(HttpServer server) {
        server.createContext(ROOT, this);
        return this;
    }

    /** Starts a scanner on a server of its own at address and port; port 0 picks a free one. */
    public static EsclService start(String address, int port) throws IOException {
        EsclService service = new EsclService();
        service.ownServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 0);
        service.ownExecutor = Executors.newCachedThreadPool();
        service.ownServer.setExecutor(service.ownExecutor);
        service.mount(service.ownServer).ownServer.start();
        return service;
    }

    public int port() {
        return ownServer.getAddress().getPort();
    }

    public void stop() {
        if (ownServer != null) {
            ownServer.stop(0);
            ownExecutor.shutdownNow();
        }
    }

    public synchronized void loadFeeder(int sheets) {
        feederSheets = sheets;
    }

    public synchronized String scannerState() {
        for (Job job : jobs) {
            if (job.active()) {
                return PROCESSING;
            }
        }
        return state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String credentials = basicAuth;
            if (credentials != null && !exchange.getRequestHeaders().getOrDefault("Authorization", List.of()).contains(
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"eSCL\"");
                send(exchange, 401, "text/plain", "authorization required".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.equals(ROOT + "/ScannerCapabilities")) {
                sendXml(exchange, 200, capabilities());
            } else if (method.equals("GET") && path.equals(ROOT + "/ScannerStatus")) {
                sendXml(exchange, 200, status());
            } else if (method.equals("POST") && path.equals(JOBS_PATH)) {
                createJob(exchange);
            } else if (method.equals("GET") && path.startsWith(JOBS_PATH + "/") && path.endsWith("/NextDocument")) {
                nextDocument(exchange, job(path.substring(0, path.length() - "/NextDocument".length())));
            } else if (method.equals("DELETE") && path.startsWith(JOBS_PATH + "/")) {
                cancel(exchange, job(path));
            } else {
                send(exchange, 404, "text/plain", "no such resource".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Job job(String path) {
        for (Job job : jobs) {
            if (job.path().equals(path)) {
                return job;
            }
        }
        return null;
    }

    private void createJob(HttpExchange exchange) throws IOException {
        Element settings;
        try (InputStream in = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes()));
            settings = document.getDocumentElement();
        } catch (Exception e) {
            send(exchange, 400, "text/plain", ("unreadable scan settings: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String inputSource = text(settings, "InputSource", "Platen");
        String format = text(settings, "DocumentFormatExt", text(settings, "DocumentFormat", "image/jpeg"));
        String colorMode = text(settings, "ColorMode", colorModes.get(0));
        int resolution = Integer.parseInt(text(settings, "XResolution", String.valueOf(resolutions.get(0))));
        boolean duplex = Boolean.parseBoolean(text(settings, "Duplex", "false"));
        int[] region = null;
        if (settings.getElementsByTagNameNS(PWG_NS, "ScanRegion").getLength() > 0) {
            region = new int[]{Integer.parseInt(text(settings, "Width", "0")), Integer.parseInt(text(settings, "Height", "0")),
                    Integer.parseInt(text(settings, "XOffset", "0")), Integer.parseInt(text(settings, "YOffset", "0"))};
        }
        boolean feeder = inputSource.equals("Feeder");
        Job job;
        synchronized (this) {
            if (!scannerState().equals("Idle")) {
                send(exchange, 503, "text/plain", "scanner busy".getBytes(StandardCharsets.UTF_8));
                return;
            }
            /* 409: settings the scanner does not offer, or a feeder job with nothing to feed. */
            if (!(feeder ? feederSupported : platenSupported && inputSource.equals("Platen"))
                    || (duplex && !(feeder && duplexSupported)) || !documentFormats.contains(format)
                    || !colorModes.contains(colorMode) || !resolutions.contains(resolution)
                    || (feeder && feederSheets == 0)) {
                send(exchange, 409, "text/plain", "settings not possible".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int pages = feeder ? feederSheets * (duplex ? 2 : 1) : 1;
            job = new Job(String.valueOf(nextJobId++), inputSource, format, colorMode, resolution, duplex, region, pages);
            jobs.add(job);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        String scheme = exchange instanceof HttpsExchange ? "https" : "http";
        exchange.getResponseHeaders().set("Location", scheme + "://" + host + job.path());
        send(exchange, 201, "text/plain", new byte[0]);
    }

    private void nextDocument(HttpExchange exchange, Job job) throws IOException {
        int page;
        synchronized (this) {
            if (job == null || !job.active() || job.delivered >= job.pages) {
                send(exchange, 404, "text/plain", "no more pages".getBytes(StandardCharsets.UTF_8));
                return;
            }
            page = ++job.delivered;
            if (job.inputSource.equals("Feeder") && (!job.duplex || page % 2 == 0 || page == job.pages)) {
                feederSheets = Math.max(0, feederSheets - 1);
            }
            job.state = job.delivered == job.pages ? COMPLETED : PROCESSING;
        }
        boolean pdf = job.documentFormat.equals("application/pdf");
        send(exchange, 200, job.documentFormat, pdf ? pdfPage(job, page) : jpegPage(job, page));
    }

    private void cancel(HttpExchange exchange, Job job) throws IOException {
        synchronized (this) {
            if (job == null || !job.active()) {
                send(exchange, 404, "text/plain", "no such job".getBytes(StandardCharsets.UTF_8));
                return;
            }
            job.state = CANCELED;
        }
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /* Page size in pixels: the region sent, or the whole scan area, at the job's resolution. */
    private int[] pixels(Job job) {
        int width = job.region != null ? job.region[0] : maxWidth;
        int height = job.region != null ? job.region[1] : maxHeight;
        return new int[]{Math.max(1, width * job.resolution / 300), Math.max(1, height * job.resolution / 300)};
    }

    /* A white page with a frame and, at the top left, one black bar for each page number. */
    private byte[] jpegPage(Job job, int page) throws IOException {
        int[] size = pixels(job);
        boolean color = job.colorMode.equals("RGB24");
        BufferedImage image = new BufferedImage(size[0], size[1], color ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size[0], size[1]);
        g.setColor(color ? Color.BLUE : Color.BLACK);
        g.drawRect(0, 0, size[0] - 1, size[1] - 1);
        int unit = Math.max(2, job.resolution / 15);
        for (int bar = 0; bar < page; bar++) {
            g.fillRect(unit * (1 + 2 * bar), unit, unit, unit * 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /* The same page as a one-page PDF, sized in points. */
    private byte[] pdfPage(Job job, int page) {
        int[] size = pixels(job);
        double width = size[0] * 72.0 / job.resolution;
        double height = size[1] * 72.0 / job.resolution;
        StringBuilder content = new StringBuilder("0 g\n");
        for (int bar = 0; bar < page; bar++) {
            content.append(String.format("%d %.0f 5 20 re f\n", 5 + 10 * bar, height - 25));
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add(String.format("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] /Contents 4 0 R >>", width, height));
        objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private String capabilities() {
        StringBuilder xml = new StringBuilder(header("ScannerCapabilities"))
                .append("<pwg:Version>2.6</pwg:Version>")
                .append(element("pwg:MakeAndModel", makeAndModel))
                .append(element("pwg:SerialNumber", serialNumber));
        if (platenSupported) {
            xml.append("<scan:Platen><scan:PlatenInputCaps>").append(inputCaps()).append("</scan:PlatenInputCaps></scan:Platen>");
        }
        if (feederSupported) {
            xml.append("<scan:Adf><scan:AdfSimplexInputCaps>").append(inputCaps()).append("</scan:AdfSimplexInputCaps>");
            if (duplexSupported) {
                xml.append("<scan:AdfDuplexInputCaps>").append(inputCaps()).append("</scan:AdfDuplexInputCaps>");
            }
            xml.append("<scan:Justification>").append(element("scan:XImagePosition", feederXImagePosition))
                    .append(element("scan:YImagePosition", "Top")).append("</scan:Justification></scan:Adf>");
        }
        return xml.append("</scan:ScannerCapabilities>").toString();
    }

    private String inputCaps() {
        StringBuilder xml = new StringBuilder()
                .append(element("scan:MinWidth", String.valueOf(minWidth)))
                .append(element("scan:MaxWidth", String.valueOf(maxWidth)))
                .append(element("scan:MinHeight", String.valueOf(minHeight)))
                .append(element("scan:MaxHeight", String.valueOf(maxHeight)))
                .append("<scan:SettingProfiles><scan:SettingProfile><scan:ColorModes>");
        for (String mode : colorModes) {
            xml.append(element("scan:ColorMode", mode));
        }
        xml.append("</scan:ColorModes><scan:ContentTypes>");
        for (String type : contentTypes) {
            xml.append(element("pwg:ContentType", type));
        }
        xml.append("</scan:ContentTypes><scan:DocumentFormats>");
        for (String format : documentFormats) {
            xml.append(element("pwg:DocumentFormat", format)).append(element("scan:DocumentFormatExt", format));
        }
        xml.append("</scan:DocumentFormats><scan:SupportedResolutions><scan:DiscreteResolutions>");
        for (int dpi : resolutions) {
            xml.append("<scan:DiscreteResolution>").append(element("scan:XResolution", String.valueOf(dpi)))
                    .append(element("scan:YResolution", String.valueOf(dpi))).append("</scan:DiscreteResolution>");
        }
        return xml.append("</scan:DiscreteResolutions></scan:SupportedResolutions></scan:SettingProfile></scan:SettingProfiles>")
                .toString();
    }

    private synchronized String status() {
        StringBuilder xml = new StringBuilder(header("ScannerStatus"))
                .append("<pwg:Version>2.6</pwg:Version>")
                .append(element("pwg:State", scannerState()))
                .append(element("scan:AdfState", feederSheets > 0 ? "ScannerAdfLoaded" : "ScannerAdfEmpty"))
                .append("<scan:Jobs>");
        for (Job job : jobs) {
            xml.append("<scan:JobInfo>")
                    .append(element("pwg:JobUri", job.path()))
                    .append(element("pwg:JobUuid", job.uuid))
                    .append(element("scan:Age", String.valueOf((System.currentTimeMillis() - job.createdMillis) / 1000)))
                    .append(element("pwg:ImagesCompleted", String.valueOf(job.delivered)))
                    .append(element("pwg:ImagesToTransfer", String.valueOf(job.active() ? job.pages - job.delivered : 0)))
                    .append(element("pwg:JobState", job.state))
                    .append("<pwg:JobStateReasons>")
                    .append(element("pwg:JobStateReason", job.active() ? "JobScanning" : "JobCompletedSuccessfully"))
                    .append("</pwg:JobStateReasons></scan:JobInfo>");
        }
        return xml.append("</scan:Jobs></scan:ScannerStatus>").toString();
    }

    private static String header(String root) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><scan:" + root + " xmlns:scan=\"" + SCAN_NS
                + "\" xmlns:pwg=\"" + PWG_NS + "\">";
    }

    private static String element(String name, String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    /* The text of the first element with this local name in either eSCL namespace. */
    private static String text(Element root, String localName, String otherwise) {
        for (String ns : new String[]{SCAN_NS, PWG_NS}) {
            if (root.getElementsByTagNameNS(ns, localName).getLength() > 0) {
                return root.getElementsByTagNameNS(ns, localName).item(0).getTextContent().trim();
            }
        }
        return otherwise;
    }

    private static void sendXml(HttpExchange exchange, int status, String xml) throws IOException {
        send(exchange, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
