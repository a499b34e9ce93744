/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * This is the one state object of the stand-in printer: every protocol class answers from it and
 * writes what it is sent into it, and tests read and change it directly.
 */
package standin.printer;

import org.snmp4j.smi.OID;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrinterState {

    /* printer-state values (RFC 8011 5.4.11). */
    public static final int IDLE = 3;
    public static final int PROCESSING = 4;
    public static final int STOPPED = 5;

    /* job-state values (RFC 8011 5.3.7). */
    public static final int JOB_PENDING = 3;
    public static final int JOB_PROCESSING = 5;
    public static final int JOB_CANCELED = 7;
    public static final int JOB_ABORTED = 8;
    public static final int JOB_COMPLETED = 9;

    /* The group id that the app gives the administrator account it creates. */
    public static final int ADMIN_GROUP = 2;

    /* Identity. */
    public final String address;
    public final UUID uuid;
    public final long startedMillis = System.currentTimeMillis();
    public volatile String name;
    public volatile String make = "Stand-in";
    public volatile String model = "Office 1000";
    public volatile String makeAndModel = "Stand-in Office 1000";
    public volatile String location = "Test bench";
    public volatile String info = "Stand-in printer for app tests";

    /* Status. STOPPED here is reported as it is; otherwise the printer reports PROCESSING while a
       job is pending and IDLE when none is. */
    public volatile int printerState = IDLE;
    public final List<String> stateReasons = new CopyOnWriteArrayList<>(List.of("none"));
    public volatile String stateMessage = "";
    public volatile boolean acceptingJobs = true;

    /* Capabilities. Media are PWG self-describing names (PWG 5101.1), which carry their size. */
    public volatile boolean colorSupported = true;
    public volatile boolean duplexSupported = true;
    public volatile boolean faxSupported = true;
    public final List<String> media = new CopyOnWriteArrayList<>(
            List.of("na_letter_8.5x11in", "na_legal_8.5x14in", "iso_a4_210x297mm", "iso_a5_148x210mm"));
    public final List<String> mediaReady = new CopyOnWriteArrayList<>(List.of("na_letter_8.5x11in"));
    public volatile String mediaDefault = "na_letter_8.5x11in";
    public final List<String> mediaSources = new CopyOnWriteArrayList<>(List.of("auto", "tray-1", "manual"));
    public final List<String> mediaTypes = new CopyOnWriteArrayList<>(List.of("stationery", "cardstock", "labels"));
    /* Hundredths of a millimetre, the same on all four edges. */
    public volatile int marginHundredthsMm = 423;
    /* {x, y} in dots per inch; the first one is the default. */
    public final List<int[]> resolutions = new CopyOnWriteArrayList<>(List.of(new int[] {600, 600}, new int[] {1200, 1200}));
    /* print-quality enums: 3 draft, 4 normal, 5 high; the default is normal when listed. */
    public final List<Integer> printQualities = new CopyOnWriteArrayList<>(List.of(3, 4, 5));
    /* finishings enums: 3 none, 4 staple. */
    public final List<Integer> finishings = new CopyOnWriteArrayList<>(List.of(3));
    public final List<String> documentFormats = new CopyOnWriteArrayList<>(
            List.of("application/octet-stream", "application/pdf", "image/jpeg", "image/urf", "image/pwg-raster"));
    public final List<String> identifyActions = new CopyOnWriteArrayList<>(List.of("display", "sound"));

    /* Jobs. A job stays pending for printMillis after it arrives, then it is completed. */
    public volatile long printMillis = 1000;
    public final List<Job> jobs = new CopyOnWriteArrayList<>();
    private int nextJobId = 1;

    /* Identify-Printer requests that were answered. */
    public volatile int identifyCount;
    public volatile List<String> lastIdentifyActions = List.of();
    /* Reboots asked for over SNMP (SnmpService, prtGeneralReset). */
    public volatile int rebootCount;

    /* Local accounts, logins and permissions of the printer's web services. */
    public final List<User> users = new CopyOnWriteArrayList<>();
    private int nextUserId = 1;
    public volatile int minPasswordLength = 8;
    /* access token -> user name, one entry for each successful login */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final List<String> publicPermissions = new CopyOnWriteArrayList<>(List.of(
            "copy function", "e-mail function", "fax function", "scan to network", "print settings menu",
            "network/ports menu", "firmware updates", "supplies plan menu"));
    /* Device settings by name, as the settings bundle names them. IPNAME and nvContactLocation are
       the printer name and location, and mfp.general.startUpSettingsPrompt its install wizard, so
       use setting() and setSetting() for them. */
    public final Map<String, String> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    /* The printer's setup mode, as the configuration service reports it. */
    public volatile String configurationStatus = "STOPPED";

    /* The administrator password that the install wizard web service checks; a new printer's is its
       serial number. */
    public volatile String adminPassword;
    /* Feature installation keys that were sent to the printer, which refused each of them. */
    public final List<String> refusedFeatureKeys = new CopyOnWriteArrayList<>();

    /* Card tap: whether the service is on, and the user ids logged in through it. */
    public volatile boolean cardTapEnabled = true;
    public final Set<String> cardTapLogins = ConcurrentHashMap.newKeySet();

    /* The supplier profile of the configuration web service, by element path (ConfigServerService). */
    public final Map<String, String> supplierDetails = Collections.synchronizedMap(new LinkedHashMap<>());

    /* The model table row it claims by SNMP: VersaLink C625 MFP, class Discovery XEA-Ready, which has
       every level-of-service feature. */
    public static final String SYS_OBJECT_ID = "1.3.6.1.4.1.253.8.62.1.34.6.4";

    /* SNMP objects by OID, kept in OID order for GETNEXT and walks (SnmpService). A value is an snmp4j
       Variable, or text (OCTET STRING) or a number (INTEGER). sysName and sysLocation always answer
       name and location, and a SET of them changes those. */
    public final ConcurrentSkipListMap<OID, Object> snmp = new ConcurrentSkipListMap<>();

    public PrinterState(String address) {
        this.address = address;
        // One fixed identity for each address, so a printer keeps it across restarts
        this.uuid = UUID.nameUUIDFromBytes(("stand-in printer " + address).getBytes(StandardCharsets.UTF_8));
        this.name = "Stand-in Printer " + address;
        String[] octets = address.split("\\.");
        snmp.put(new OID("1.3.6.1.2.1.1.1.0"), makeAndModel);
        snmp.put(new OID("1.3.6.1.2.1.1.2.0"), new OID(SYS_OBJECT_ID));
        snmp.put(new OID("1.3.6.1.2.1.1.5.0"), name);
        snmp.put(new OID("1.3.6.1.2.1.1.6.0"), location);
        String serialNumber = String.format("SI%04d", Integer.parseInt(octets[octets.length - 1]));
        snmp.put(new OID("1.3.6.1.2.1.43.5.1.1.17.1"), serialNumber);
        adminPassword = serialNumber;
        // hrSystemDate: SnmpService answers it from the clock
        snmp.put(new OID("1.3.6.1.2.1.25.1.2.0"), "");
        // hrDeviceTable: the printer, its processor (whose network rows hold Wi-Fi and NTP) and the
        // embedded fax
        snmp.put(new OID("1.3.6.1.2.1.25.3.2.1.2.1"), new OID("1.3.6.1.2.1.25.3.1.5"));
        snmp.put(new OID("1.3.6.1.2.1.25.3.2.1.2.2"), new OID("1.3.6.1.2.1.25.3.1.3"));
        snmp.put(new OID("1.3.6.1.2.1.25.3.2.1.2.3"), new OID("1.3.6.1.4.1.253.8.52.2.120"));
        // Wi-Fi SSID (none joined), Wi-Fi security (1, none) and NTP (2, off) of the processor's rows
        snmp.put(new OID("1.3.6.1.4.1.253.8.64.4.2.1.7.2.80200000"), "");
        snmp.put(new OID("1.3.6.1.4.1.253.8.64.4.2.1.5.2.80300000"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.64.4.2.1.5.2.26000000"), 2);
        // Configuration objects, each its own row: supplies plan (0, none), date format (1, MM/DD/YYYY),
        // time format (1, 24 hour), language (1, English), sound (1, on), sleep timeout in minutes;
        // the paper size (1, letter)
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.43"), 0);
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.44"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.45"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.59"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.182.1"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.53.13.2.1.6.1.114.5507"), 5);
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.2.101.515.12"), 1);
        // One fax line: country (0, United States), number, name and option (1, send and receive),
        // the fax status (2, not set up), whether fax setup was completed (0, not yet) and the line count
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.743.1"), 0);
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.744.1"), "");
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.9.11.101.745.1"), "");
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.746.1"), 1);
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.770.1"), 2);
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.771.1"), 0);
        snmp.put(new OID("1.3.6.1.4.1.253.8.74.6.2.1.7.11.101.772.1"), 1);
    }

    /** The printer-state to report now. */
    public int reportedState() {
        if (printerState == STOPPED) {
            return STOPPED;
        }
        return queuedJobCount() > 0 ? PROCESSING : printerState;
    }

    public int queuedJobCount() {
        int count = 0;
        for (Job job : jobs) {
            if (job.isActive()) {
                count++;
            }
        }
        return count;
    }

    public synchronized Job addJob(String path, Map<String, List<Object>> attributes, byte[] document, String xcptTicket) {
        Job job = new Job(nextJobId++, path, attributes, document, xcptTicket, printMillis);
        jobs.add(job);
        return job;
    }

    public Job job(int id) {
        for (Job job : jobs) {
            if (job.id == id) {
                return job;
            }
        }
        return null;
    }

    public synchronized void recordIdentify(List<String> actions) {
        identifyCount++;
        lastIdentifyActions = List.copyOf(actions);
    }

    public synchronized User addUser(String username, String password, String fullname, int... groups) {
        User user = new User(nextUserId++, username, password, fullname, groups);
        users.add(user);
        return user;
    }

    public User user(String username) {
        for (User user : users) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /* The settings service's view of the install wizard: "1" while it runs, "0" once done. */
    private static final String STARTUP_PROMPT = "mfp.general.startUpSettingsPrompt";
    private static final String INSTALL_WIZARD_STATE = "1.3.6.1.4.1.253.8.53.13.2.1.6.1.180.4";

    public synchronized String setting(String key) {
        switch (key) {
            case "IPNAME":
                return name;
            case "nvContactLocation":
                return location;
            case STARTUP_PROMPT:
                // The install wizard, whose SNMP state is 1 while it runs
                return "1".equals(String.valueOf(snmp.get(new OID(INSTALL_WIZARD_STATE)))) ? "1" : "0";
            default:
                return settings.get(key);
        }
    }

    public synchronized void setSetting(String key, String value) {
        switch (key) {
            case "IPNAME":
                name = value;
                break;
            case "nvContactLocation":
                location = value;
                break;
            case STARTUP_PROMPT:
                snmp.put(new OID(INSTALL_WIZARD_STATE), "1".equals(value) ? 1 : 2);
                break;
            default:
                settings.put(key, value);
        }
    }

    /** Every setting the printer holds, name and location included. */
    public synchronized Map<String, String> allSettings() {
        Map<String, String> all = new LinkedHashMap<>();
        all.put("IPNAME", name);
        all.put("nvContactLocation", location);
        all.putAll(settings);
        return all;
    }

    /** One received print job: its IPP attributes, its XCPT ticket and the document. */
    public static final class Job {
        public final int id;
        public final UUID uuid = UUID.randomUUID();
        /* the request path it came to, /ipp/print */
        public final String path;
        /* operation then job-template attributes, by name, in the order they came */
        public final Map<String, List<Object>> attributes;
        public final byte[] document;
        /* the PJL job ticket that came ahead of the document, or null */
        public final String xcptTicket;
        public final long receivedMillis = System.currentTimeMillis();
        private final long doneMillis;
        private volatile Integer fixedState;

        Job(int id, String path, Map<String, List<Object>> attributes, byte[] document, String xcptTicket, long printMillis) {
            this.id = id;
            this.path = path;
            this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
            this.document = document;
            this.xcptTicket = xcptTicket;
            this.doneMillis = receivedMillis + printMillis;
        }

        public int state() {
            Integer fixed = fixedState;
            if (fixed != null) {
                return fixed;
            }
            return System.currentTimeMillis() >= doneMillis ? JOB_COMPLETED : JOB_PENDING;
        }

        /** Sets the job-state for good, e.g. JOB_PROCESSING or JOB_ABORTED. */
        public void setState(int state) {
            fixedState = state;
        }

        public boolean isActive() {
            int state = state();
            return state >= JOB_PENDING && state <= 6;
        }

        /** Cancels a job that has not ended yet; false when it already has. */
        public synchronized boolean cancel() {
            if (!isActive()) {
                return false;
            }
            fixedState = JOB_CANCELED;
            return true;
        }

        public List<String> stateReasons() {
            switch (state()) {
                case JOB_PROCESSING:
                    return List.of("job-printing");
                case JOB_CANCELED:
                    return List.of("job-canceled-by-user");
                case JOB_ABORTED:
                    return List.of("aborted-by-system");
                case JOB_COMPLETED:
                    return List.of("job-completed-successfully");
                default:
                    return List.of("none");
            }
        }

        /** The first value of an attribute as text, or null. */
        public String attribute(String name) {
            List<Object> values = attributes.get(name);
            if (values == null || values.isEmpty() || values.get(0) == null) {
                return null;
            }
            Object value = values.get(0);
            return value instanceof int[] ? Arrays.toString((int[]) value) : value.toString();
        }

        /** The XML that the ticket carries on its "@PJL XCPT" lines, or null without a ticket. */
        public String xcptXml() {
            if (xcptTicket == null) {
                return null;
            }
            List<String> lines = new ArrayList<>();
            for (String line : xcptTicket.split("\r?\n")) {
                if (line.startsWith("@PJL XCPT ")) {
                    lines.add(line.substring("@PJL XCPT ".length()));
                }
            }
            return String.join("\n", lines).trim();
        }
    }

    /** One local account of the printer. */
    public static final class User {
        public final int id;
        public volatile String username;
        public volatile String password;
        public volatile String fullname;
        public final List<Integer> groups = new CopyOnWriteArrayList<>();

        User(int id, String username, String password, String fullname, int... groups) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.fullname = fullname;
            for (int group : groups) {
                this.groups.add(group);
            }
        }

        public boolean isAdmin() {
            return groups.contains(ADMIN_GROUP);
        }
    }
}
