/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * IPP (RFC 8011) on /ipp/print and /ipp/faxout, over HTTP on 631 and HTTPS on 443: Get-Printer-
 * Attributes, Print-Job, Get-Job-Attributes, Cancel-Job and Identify-Printer, answered from the
 * printer's state.
 */
package standin.printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IppService implements HttpHandler {

    static final String PRINT_PATH = "/ipp/print";
    static final String FAX_PATH = "/ipp/faxout";

    /* operations */
    private static final int PRINT_JOB = 0x0002;
    private static final int CANCEL_JOB = 0x0008;
    private static final int GET_JOB_ATTRIBUTES = 0x0009;
    private static final int GET_PRINTER_ATTRIBUTES = 0x000B;
    private static final int IDENTIFY_PRINTER = 0x003C;

    /* status codes */
    private static final int OK = 0x0000;
    private static final int BAD_REQUEST = 0x0400;
    private static final int NOT_POSSIBLE = 0x0404;
    private static final int NOT_FOUND = 0x0406;
    private static final int FORMAT_NOT_SUPPORTED = 0x040A;
    private static final int VALUES_NOT_SUPPORTED = 0x040B;
    private static final int OPERATION_NOT_SUPPORTED = 0x0501;
    private static final int VERSION_NOT_SUPPORTED = 0x0503;
    private static final int NOT_ACCEPTING_JOBS = 0x0506;

    /* A job ticket travels ahead of the document as PJL: this Universal Exit Language, then lines
       that start with @PJL. */
    private static final byte[] UEL = "\u001b%-12345X".getBytes(StandardCharsets.ISO_8859_1);

    private final PrinterState state;
    private final boolean secure;

    IppService(PrinterState state, boolean secure) {
        this.state = state;
        this.secure = secure;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean fax = path.equals(FAX_PATH);
            if (!(fax || path.equals(PRINT_PATH)) || (fax && !state.faxSupported)) {
                HttpUtil.sendText(exchange, 404, "No printer at " + path);
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                HttpUtil.sendText(exchange, 405, "IPP takes POST");
                return;
            }
            byte[] body = HttpUtil.body(exchange);
            String printerUri = (secure ? "ipps://" : "ipp://") + exchange.getLocalAddress().getAddress().getHostAddress()
                    + ":" + exchange.getLocalAddress().getPort() + path;
            HttpUtil.send(exchange, 200, "application/ipp", answer(body, path, printerUri));
        } catch (RuntimeException e) {
            e.printStackTrace();
            HttpUtil.sendText(exchange, 500, String.valueOf(e));
        }
    }

    private byte[] answer(byte[] body, String path, String printerUri) {
        IppCodec.Request request;
        try {
            request = IppCodec.decode(body);
        } catch (IOException e) {
            // Answer in the version and with the request id of the header, when it is there
            int requestId = body.length >= 8 ? ((body[4] & 0xFF) << 24) | ((body[5] & 0xFF) << 16) | ((body[6] & 0xFF) << 8) | (body[7] & 0xFF) : 0;
            log(path, -1, BAD_REQUEST);
            String reason = e instanceof java.io.EOFException ? "the message ends early" : e.getMessage();
            return status(1, 1, requestId, BAD_REQUEST, "Malformed request: " + reason).finish();
        }
        int status;
        byte[] answer;
        if (request.major != 1 && request.major != 2) {
            status = VERSION_NOT_SUPPORTED;
            answer = status(1, 1, request.requestId, status, "IPP " + request.major + "." + request.minor + " is not supported").finish();
        } else if (!hasCharsetAndLanguage(request)) {
            status = BAD_REQUEST;
            answer = status(request, status, "attributes-charset and attributes-natural-language must come first").finish();
        } else {
            IppCodec.Writer writer;
            switch (request.operation) {
                case GET_PRINTER_ATTRIBUTES:
                    writer = getPrinterAttributes(request, path, printerUri);
                    break;
                case PRINT_JOB:
                    writer = path.equals(PRINT_PATH) ? printJob(request, path, printerUri) : notSupported(request);
                    break;
                case GET_JOB_ATTRIBUTES:
                    writer = path.equals(PRINT_PATH) ? getJobAttributes(request, printerUri) : notSupported(request);
                    break;
                case CANCEL_JOB:
                    writer = path.equals(PRINT_PATH) ? cancelJob(request) : notSupported(request);
                    break;
                case IDENTIFY_PRINTER:
                    writer = path.equals(PRINT_PATH) ? identifyPrinter(request) : notSupported(request);
                    break;
                default:
                    writer = notSupported(request);
            }
            answer = writer.finish();
            status = ((answer[2] & 0xFF) << 8) | (answer[3] & 0xFF);
        }
        log(path, request.operation, status);
        return answer;
    }

    private void log(String path, int operation, int status) {
        System.out.printf("stand-in printer %s: IPP %s operation %s -> status 0x%04x%n", state.address, path,
                operation < 0 ? "unreadable" : String.format("0x%04x", operation), status);
    }

    private static boolean hasCharsetAndLanguage(IppCodec.Request request) {
        if (request.groups.isEmpty() || request.groups.get(0).tag != IppCodec.OPERATION_GROUP) {
            return false;
        }
        List<String> names = new ArrayList<>(request.groups.get(0).attributes.keySet());
        return names.size() >= 2 && names.get(0).equals("attributes-charset") && names.get(1).equals("attributes-natural-language");
    }

    /* A response header and its operation group. */
    private static IppCodec.Writer status(int major, int minor, int requestId, int status, String message) {
        return new IppCodec.Writer(major, minor, status, requestId)
                .group(IppCodec.OPERATION_GROUP)
                .string(IppCodec.CHARSET, "attributes-charset", "utf-8")
                .string(IppCodec.LANGUAGE, "attributes-natural-language", "en")
                .string(IppCodec.TEXT, "status-message", message);
    }

    private static IppCodec.Writer status(IppCodec.Request request, int status, String message) {
        return status(request.major, request.minor, request.requestId, status, message);
    }

    private static IppCodec.Writer notSupported(IppCodec.Request request) {
        return status(request, OPERATION_NOT_SUPPORTED, String.format("Operation 0x%04x is not supported here", request.operation));
    }

    private IppCodec.Writer getPrinterAttributes(IppCodec.Request request, String path, String printerUri) {
        IppCodec.Writer w = status(request, OK, "successful-ok").group(IppCodec.PRINTER_GROUP);
        boolean fax = path.equals(FAX_PATH);
        w.string(IppCodec.URI, "printer-uri-supported", printerUri)
                .string(IppCodec.KEYWORD, "uri-security-supported", secure ? "tls" : "none")
                .string(IppCodec.KEYWORD, "uri-authentication-supported", "none")
                .string(IppCodec.NAME, "printer-name", state.name)
                .string(IppCodec.NAME, "printer-dns-sd-name", state.name)
                .string(IppCodec.TEXT, "printer-location", state.location)
                .string(IppCodec.TEXT, "printer-info", state.info)
                .string(IppCodec.TEXT, "printer-make-and-model", state.makeAndModel)
                .string(IppCodec.TEXT, "printer-device-id", deviceId())
                .string(IppCodec.URI, "printer-uuid", "urn:uuid:" + state.uuid)
                .ints(IppCodec.ENUM, "printer-state", List.of(state.reportedState()))
                .strings(IppCodec.KEYWORD, "printer-state-reasons", state.stateReasons);
        if (!state.stateMessage.isEmpty()) {
            w.string(IppCodec.TEXT, "printer-state-message", state.stateMessage);
        }
        w.bool("printer-is-accepting-jobs", state.acceptingJobs)
                .integer("queued-job-count", state.queuedJobCount())
                .integer("printer-up-time", (int) ((System.currentTimeMillis() - state.startedMillis) / 1000) + 1)
                .strings(IppCodec.KEYWORD, "ipp-versions-supported", List.of("1.1", "2.0"))
                .ints(IppCodec.ENUM, "operations-supported", fax ? List.of(GET_PRINTER_ATTRIBUTES)
                        : List.of(PRINT_JOB, CANCEL_JOB, GET_JOB_ATTRIBUTES, GET_PRINTER_ATTRIBUTES, IDENTIFY_PRINTER))
                .string(IppCodec.CHARSET, "charset-configured", "utf-8")
                .strings(IppCodec.CHARSET, "charset-supported", List.of("utf-8"))
                .string(IppCodec.LANGUAGE, "natural-language-configured", "en")
                .strings(IppCodec.LANGUAGE, "generated-natural-language-supported", List.of("en"))
                .strings(IppCodec.MIME_TYPE, "document-format-default", firstOf(state.documentFormats))
                .strings(IppCodec.MIME_TYPE, "document-format-supported", state.documentFormats)
                .string(IppCodec.KEYWORD, "pdl-override-supported", "attempted")
                .bool("multiple-document-jobs-supported", false)
                .bool("page-ranges-supported", true)
                .bool("color-supported", state.colorSupported)
                .strings(IppCodec.KEYWORD, "print-color-mode-supported",
                        state.colorSupported ? List.of("auto", "color", "monochrome") : List.of("monochrome"))
                .string(IppCodec.KEYWORD, "print-color-mode-default", state.colorSupported ? "color" : "monochrome")
                .strings(IppCodec.KEYWORD, "sides-supported", state.duplexSupported
                        ? List.of("one-sided", "two-sided-long-edge", "two-sided-short-edge") : List.of("one-sided"))
                .string(IppCodec.KEYWORD, "sides-default", "one-sided")
                .resolutions("printer-resolution-supported", state.resolutions)
                .resolutions("printer-resolution-default", firstOf(state.resolutions))
                .ints(IppCodec.ENUM, "print-quality-supported", state.printQualities)
                .ints(IppCodec.ENUM, "print-quality-default",
                        state.printQualities.contains(4) ? List.of(4) : firstOf(state.printQualities))
                .ints(IppCodec.ENUM, "finishings-supported", state.finishings)
                .ints(IppCodec.ENUM, "finishings-default", firstOf(state.finishings))
                .strings(IppCodec.KEYWORD, "media-supported", state.media)
                .strings(IppCodec.KEYWORD, "media-ready", state.mediaReady)
                .string(IppCodec.KEYWORD, "media-default", state.mediaDefault)
                .collections("media-size-supported", mediaSizes(state.media))
                .collections("media-col-ready", mediaCols(state.mediaReady))
                .collections("media-col-default", mediaCols(List.of(state.mediaDefault)))
                .strings(IppCodec.KEYWORD, "media-source-supported", state.mediaSources)
                .strings(IppCodec.KEYWORD, "media-type-supported", state.mediaTypes)
                .integer("media-bottom-margin-supported", state.marginHundredthsMm)
                .integer("media-top-margin-supported", state.marginHundredthsMm)
                .integer("media-left-margin-supported", state.marginHundredthsMm)
                .integer("media-right-margin-supported", state.marginHundredthsMm)
                .strings(IppCodec.KEYWORD, "identify-actions-supported", state.identifyActions)
                .strings(IppCodec.KEYWORD, "identify-actions-default", firstOf(state.identifyActions));
        return w;
    }

    /* The default of a capability is its first value; an empty list has none. */
    private static <T> List<T> firstOf(List<T> values) {
        List<T> copy = List.copyOf(values);
        return copy.subList(0, Math.min(1, copy.size()));
    }

    /* IEEE 1284 device id; the app reads the model from its third field. */
    private String deviceId() {
        List<String> commands = new ArrayList<>();
        for (String format : state.documentFormats) {
            if (!format.equals("application/octet-stream")) {
                commands.add(format.substring(format.indexOf('/') + 1).toUpperCase());
            }
        }
        return "MFG:" + state.make + ";CMD:" + String.join(",", commands) + ";MDL:" + state.model
                + ";CLS:PRINTER;DES:" + state.makeAndModel + ";";
    }

    private static List<Map<String, Object>> mediaSizes(List<String> media) {
        List<Map<String, Object>> sizes = new ArrayList<>();
        for (String name : media) {
            int[] size = mediaSize(name);
            if (size != null) {
                sizes.add(sizeCollection(size));
            }
        }
        return sizes;
    }

    private List<Map<String, Object>> mediaCols(List<String> media) {
        List<Map<String, Object>> cols = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            Map<String, Object> col = new LinkedHashMap<>();
            int[] size = mediaSize(media.get(i));
            if (size != null) {
                col.put("media-size", sizeCollection(size));
            }
            // Ready media sit one to a source, in the order both lists have
            List<String> sources = List.copyOf(state.mediaSources);
            if (!sources.isEmpty()) {
                col.put("media-source", sources.get(Math.min(i + 1, sources.size() - 1)));
            }
            List<String> types = List.copyOf(state.mediaTypes);
            if (!types.isEmpty()) {
                col.put("media-type", types.get(0));
            }
            col.put("media-bottom-margin", state.marginHundredthsMm);
            col.put("media-top-margin", state.marginHundredthsMm);
            col.put("media-left-margin", state.marginHundredthsMm);
            col.put("media-right-margin", state.marginHundredthsMm);
            cols.add(col);
        }
        return cols;
    }

    private static Map<String, Object> sizeCollection(int[] size) {
        Map<String, Object> col = new LinkedHashMap<>();
        col.put("x-dimension", size[0]);
        col.put("y-dimension", size[1]);
        return col;
    }

    /**
     * The size in hundredths of a millimetre that a PWG self-describing media name carries, e.g.
     * "na_letter_8.5x11in" gives 21590 x 27940; null for a name without one.
     */
    static int[] mediaSize(String name) {
        String dimensions = name.substring(name.lastIndexOf('_') + 1);
        double scale;
        if (dimensions.endsWith("in")) {
            scale = 2540;
        } else if (dimensions.endsWith("mm")) {
            scale = 100;
        } else {
            return null;
        }
        String[] parts = dimensions.substring(0, dimensions.length() - 2).split("x");
        try {
            return new int[] {(int) Math.round(Double.parseDouble(parts[0]) * scale), (int) Math.round(Double.parseDouble(parts[1]) * scale)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private IppCodec.Writer printJob(IppCodec.Request request, String path, String printerUri) {
        if (!state.acceptingJobs || state.printerState == PrinterState.STOPPED) {
            return status(request, NOT_ACCEPTING_JOBS, "The printer is not accepting jobs");
        }
        Object format = request.first(IppCodec.OPERATION_GROUP, "document-format");
        if (format != null && !state.documentFormats.contains(format.toString())) {
            return status(request, FORMAT_NOT_SUPPORTED, "Document format " + format + " is not supported")
                    .group(IppCodec.UNSUPPORTED_GROUP).string(IppCodec.MIME_TYPE, "document-format", format.toString());
        }
        Map<String, List<Object>> attributes = new LinkedHashMap<>(request.group(IppCodec.OPERATION_GROUP));
        attributes.putAll(request.group(IppCodec.JOB_GROUP));
        int ticketLength = ticketLength(request.data);
        String ticket = ticketLength > 0 ? new String(request.data, 0, ticketLength, StandardCharsets.UTF_8) : null;
        byte[] document = Arrays.copyOfRange(request.data, ticketLength, request.data.length);
        PrinterState.Job job = state.addJob(path, attributes, document, ticket);
        return jobAttributes(status(request, OK, "successful-ok"), job, printerUri);
    }

    /** The length of the PJL job ticket at the start of the data, 0 when there is none. */
    static int ticketLength(byte[] data) {
        if (!startsWith(data, 0, UEL)) {
            return 0;
        }
        int position = UEL.length;
        byte[] pjl = "@PJL".getBytes(StandardCharsets.ISO_8859_1);
        while (startsWith(data, position, pjl)) {
            int end = position;
            while (end < data.length && data[end] != '\n') {
                end++;
            }
            position = Math.min(end + 1, data.length);
        }
        return position;
    }

    private static boolean startsWith(byte[] data, int offset, byte[] prefix) {
        if (data.length - offset < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[offset + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private IppCodec.Writer getJobAttributes(IppCodec.Request request, String printerUri) {
        Object id = request.first(IppCodec.OPERATION_GROUP, "job-id");
        if (!(id instanceof Integer)) {
            return status(request, BAD_REQUEST, "job-id is missing");
        }
        PrinterState.Job job = state.job((Integer) id);
        if (job == null) {
            return status(request, NOT_FOUND, "No job " + id);
        }
        return jobAttributes(status(request, OK, "successful-ok"), job, printerUri);
    }

    private static IppCodec.Writer jobAttributes(IppCodec.Writer w, PrinterState.Job job, String printerUri) {
        int state = job.state();
        w.group(IppCodec.JOB_GROUP)
                .string(IppCodec.URI, "job-uri", printerUri + "/" + job.id)
                .integer("job-id", job.id)
                .string(IppCodec.URI, "job-uuid", "urn:uuid:" + job.uuid)
                .string(IppCodec.URI, "job-printer-uri", printerUri)
                .ints(IppCodec.ENUM, "job-state", List.of(state))
                .strings(IppCodec.KEYWORD, "job-state-reasons", job.stateReasons())
                .string(IppCodec.TEXT, "job-state-message", stateMessage(state));
        String name = job.attribute("job-name");
        if (name != null) {
            w.string(IppCodec.NAME, "job-name", name);
        }
        String user = job.attribute("requesting-user-name");
        w.string(IppCodec.NAME, "job-originating-user-name", user != null && !user.isEmpty() ? user : "anonymous");
        return w;
    }

    private static String stateMessage(int jobState) {
        switch (jobState) {
            case PrinterState.JOB_PENDING:
                return "Waiting to print";
            case PrinterState.JOB_PROCESSING:
                return "Printing";
            case PrinterState.JOB_CANCELED:
                return "Canceled";
            case PrinterState.JOB_ABORTED:
                return "Aborted by the printer";
            case PrinterState.JOB_COMPLETED:
                return "Printed";
            default:
                return "Job state " + jobState;
        }
    }

    private IppCodec.Writer cancelJob(IppCodec.Request request) {
        Object id = request.first(IppCodec.OPERATION_GROUP, "job-id");
        if (!(id instanceof Integer)) {
            return status(request, BAD_REQUEST, "job-id is missing");
        }
        PrinterState.Job job = state.job((Integer) id);
        if (job == null) {
            return status(request, NOT_FOUND, "No job " + id);
        }
        if (!job.cancel()) {
            return status(request, NOT_POSSIBLE, "Job " + id + " has already ended");
        }
        return status(request, OK, "successful-ok");
    }

    private IppCodec.Writer identifyPrinter(IppCodec.Request request) {
        List<Object> requested = request.group(IppCodec.OPERATION_GROUP).get("identify-actions");
        List<String> actions = new ArrayList<>();
        if (requested == null && !state.identifyActions.isEmpty()) {
            actions.add(state.identifyActions.get(0));
        } else if (requested != null) {
            List<String> unsupported = new ArrayList<>();
            for (Object action : requested) {
                (state.identifyActions.contains(String.valueOf(action)) ? actions : unsupported).add(String.valueOf(action));
            }
            if (!unsupported.isEmpty()) {
                return status(request, VALUES_NOT_SUPPORTED, "Unsupported identify actions")
                        .group(IppCodec.UNSUPPORTED_GROUP).strings(IppCodec.KEYWORD, "identify-actions", unsupported);
            }
        }
        state.recordIdentify(actions);
        return status(request, OK, "successful-ok");
    }
}
