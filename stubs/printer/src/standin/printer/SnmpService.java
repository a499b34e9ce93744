/*
 * Stand-in for the printer device, used to run and test the app on this machine.
 * This is the SNMP side of the stand-in printer: SNMPv1 and SNMPv2c on UDP 161 of the printer's
 * address, answering GET, GETNEXT, GETBULK and SET from the OID -> value map PrinterState.snmp.
 * The read community is "public", the write community "private" (which may read too). A request
 * with any other community gets no answer, as an agent drops it; a SET with the read community is
 * refused with noAccess (v2c) or noSuchName (v1). A SET stores the value it carries, so a run can
 * read it back, but for the key table: a feature installation key is always refused with wrongValue
 * or badValue, and its other instructions need the administrator password (keyTableSet). sysName
 * and sysLocation are the printer's name and location of PrinterState. A SET of the settings-write
 * object carries "OI=<oid>:OV=<value>:" and sets the object it names too. A SET of prtGeneralReset
 * to powerCycleReset(4) is a reboot, counted in PrinterState.rebootCount.
 * A refused feature key is listed in PrinterState.refusedFeatureKeys.
 */
package standin.printer;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SnmpService implements CommandResponder {

    public static final int SNMP_PORT = 161;
    public static final String READ_COMMUNITY = "public";
    public static final String WRITE_COMMUNITY = "private";

    public static final OID SYS_DESCR = new OID("1.3.6.1.2.1.1.1.0");
    /* The key table: a feature installation key or another instruction is SET into it (its type,
       instruction and admin password columns). */
    public static final OID FEATURE_KEY_TABLE = new OID("1.3.6.1.4.1.253.8.53.5.2.1");
    private static final OID KEY_TABLE_INSTRUCTION = new OID("1.3.6.1.4.1.253.8.53.5.2.1.3.1");
    private static final OID KEY_TABLE_PASSWORD = new OID("1.3.6.1.4.1.253.8.53.5.2.1.7.1");
    private static final OID KEY_TABLE_PASSWORD_COLUMN = new OID("1.3.6.1.4.1.253.8.53.5.2.1.7");
    public static final OID SYS_OBJECT_ID = new OID("1.3.6.1.2.1.1.2.0");
    public static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");
    public static final OID SYS_LOCATION = new OID("1.3.6.1.2.1.1.6.0");
    /* hrSystemDate, the printer's clock */
    public static final OID SYSTEM_DATE = new OID("1.3.6.1.2.1.25.1.2.0");
    /* prtGeneralSerialNumber.1 */
    public static final OID SERIAL_NUMBER = new OID("1.3.6.1.2.1.43.5.1.1.17.1");
    /* prtGeneralReset.1, and its powerCycleReset value */
    public static final OID GENERAL_RESET = new OID("1.3.6.1.2.1.43.5.1.1.3.1");
    private static final int POWER_CYCLE_RESET = 4;

    /* A SET of this object names another object and its new value, as "OI=<oid>:OV=<value>:". */
    public static final OID SETTING_WRITE = new OID("1.3.6.1.4.1.253.8.74.7.2.1.2.11");
    private static final Pattern SETTING_WRITE_VALUE = Pattern.compile("OI=([0-9.]+):OV=(.*):", Pattern.DOTALL);
    /* A feature installation key as the key table's SET carries it. */
    private static final Pattern FEATURE_KEY = Pattern.compile("TP=featureInstallationKey:VL=(.*):", Pattern.DOTALL);

    /* GETBULK answers stop at this many bindings whatever max-repetitions asks for. */
    private static final int MAX_BULK_BINDINGS = 1000;

    private final PrinterState state;
    private final Snmp snmp;

    private SnmpService(PrinterState state, Snmp snmp) {
        this.state = state;
        this.snmp = snmp;
    }

    /** Answers SNMP on the printer's address and the given UDP port (0 picks a free one). */
    public static SnmpService start(PrinterState state, int port) throws IOException {
        DefaultUdpTransportMapping transport =
                new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(state.address), port), true);
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        Snmp snmp = new Snmp(dispatcher, transport);
        SnmpService service = new SnmpService(state, snmp);
        snmp.addCommandResponder(service);
        snmp.listen();
        return service;
    }

    public int port() {
        for (Object mapping : snmp.getMessageDispatcher().getTransportMappings()) {
            if (mapping instanceof DefaultUdpTransportMapping) {
                return ((DefaultUdpTransportMapping) mapping).getListenAddress().getPort();
            }
        }
        return -1;
    }

    public void stop() {
        try {
            snmp.close();
        } catch (IOException ignored) {
            // closing a UDP socket
        }
    }

    /** The SNMP variable for a value of the map: a Variable as it is, text as an OCTET STRING, a number as an INTEGER. */
    static Variable variable(Object value) {
        if (value instanceof Variable) {
            return (Variable) value;
        }
        if (value instanceof byte[]) {
            return new OctetString((byte[]) value);
        }
        if (value instanceof Long) {
            return new Counter64((Long) value);
        }
        if (value instanceof Number) {
            return new Integer32(((Number) value).intValue());
        }
        if (value instanceof Boolean) {
            // TruthValue: true(1), false(2)
            return new Integer32((Boolean) value ? 1 : 2);
        }
        return new OctetString(String.valueOf(value));
    }

    @Override
    public void processPdu(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (request == null) {
            return;
        }
        String community = event.getSecurityName() == null ? "" : new String(event.getSecurityName(), StandardCharsets.UTF_8);
        boolean write = WRITE_COMMUNITY.equals(community);
        if (!write && !READ_COMMUNITY.equals(community)) {
            // An unknown community is an authentication failure: the agent drops the request
            event.setProcessed(true);
            return;
        }
        boolean v1 = event.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
        // The clone keeps the request's class (PDUv1 for v1); the bulk fields share the error fields
        int type = request.getType();
        PDU response = (PDU) request.clone();
        response.clear();
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        response.setErrorStatus(PDU.noError);
        response.setErrorIndex(0);
        switch (type) {
            case PDU.GET:
                get(request, response, v1);
                break;
            case PDU.GETNEXT:
                getNext(request, response, v1);
                break;
            case PDU.GETBULK:
                if (v1) {
                    event.setProcessed(true);
                    return;
                }
                getBulk(request, response, event.getMaxSizeResponsePDU());
                break;
            case PDU.SET:
                set(request, response, v1, write);
                break;
            default:
                fail(request, response, PDU.genErr, 1);
        }
        event.setProcessed(true);
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                    event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                    event.getStateReference(), new StatusInformation());
        } catch (MessageException e) {
            System.err.println("stand-in printer " + state.address + ": SNMP response not sent: " + e);
        }
    }

    private void get(PDU request, PDU response, boolean v1) {
        for (int i = 0; i < request.size(); i++) {
            OID oid = request.get(i).getOid();
            Variable value = value(oid);
            if (value == null) {
                if (v1) {
                    fail(request, response, PDU.noSuchName, i + 1);
                    return;
                }
                // An object that has instances under it exists; the instance asked for does not
                value = oid.size() > 1 && hasInstances(new OID(oid.getValue(), 0, oid.size() - 1)) ? Null.noSuchInstance : Null.noSuchObject;
            }
            response.add(new VariableBinding(oid, value));
        }
    }

    private boolean hasInstances(OID oid) {
        OID next = state.snmp.higherKey(oid);
        return next != null && next.startsWith(oid);
    }

    private void getNext(PDU request, PDU response, boolean v1) {
        for (int i = 0; i < request.size(); i++) {
            VariableBinding next = next(request.get(i).getOid());
            if (next == null) {
                if (v1) {
                    fail(request, response, PDU.noSuchName, i + 1);
                    return;
                }
                next = new VariableBinding(request.get(i).getOid(), Null.endOfMibView);
            }
            response.add(next);
        }
    }

    private void getBulk(PDU request, PDU response, int maxSize) {
        int size = request.size();
        int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), size));
        int maxRepetitions = Math.max(0, request.getMaxRepetitions());
        for (int i = 0; i < nonRepeaters; i++) {
            response.add(nextOrEnd(request.get(i).getOid()));
        }
        List<OID> cursors = new ArrayList<>();
        for (int i = nonRepeaters; i < size; i++) {
            cursors.add(request.get(i).getOid());
        }
        for (int r = 0; r < maxRepetitions && !cursors.isEmpty(); r++) {
            boolean allEnded = true;
            for (int c = 0; c < cursors.size(); c++) {
                VariableBinding binding = nextOrEnd(cursors.get(c));
                response.add(binding);
                if (binding.getVariable().getSyntax() != SMIConstants.EXCEPTION_END_OF_MIB_VIEW) {
                    allEnded = false;
                    cursors.set(c, binding.getOid());
                }
                if (response.size() >= MAX_BULK_BINDINGS || tooBig(response, maxSize)) {
                    // Drop what does not fit; a GETBULK answer is cut short rather than refused
                    response.trim();
                    return;
                }
            }
            if (allEnded) {
                return;
            }
        }
    }

    private static boolean tooBig(PDU response, int maxSize) {
        return maxSize > 0 && response.getBERLength() + 32 > maxSize;
    }

    private VariableBinding nextOrEnd(OID oid) {
        VariableBinding next = next(oid);
        return next != null ? next : new VariableBinding(oid, Null.endOfMibView);
    }

    private VariableBinding next(OID oid) {
        OID key = oid;
        while (true) {
            Map.Entry<OID, Object> entry = state.snmp.higherEntry(key);
            if (entry == null) {
                return null;
            }
            Variable value = value(entry.getKey());
            if (value != null) {
                return new VariableBinding(entry.getKey(), value);
            }
            key = entry.getKey();
        }
    }

    /** The current value of an OID, or null when the printer has none. */
    private Variable value(OID oid) {
        if (SYS_NAME.equals(oid)) {
            return new OctetString(state.name);
        }
        if (SYS_LOCATION.equals(oid)) {
            return new OctetString(state.location);
        }
        if (SYSTEM_DATE.equals(oid)) {
            return dateAndTime(ZonedDateTime.now());
        }
        Object value = state.snmp.get(oid);
        return value == null ? null : variable(value);
    }

    private void set(PDU request, PDU response, boolean v1, boolean write) {
        if (!write) {
            fail(request, response, v1 ? PDU.noSuchName : PDU.noAccess, 1);
            return;
        }
        // Check every binding before storing any, so a refused SET changes nothing
        for (int i = 0; i < request.size(); i++) {
            VariableBinding binding = request.get(i);
            Variable value = binding.getVariable();
            if (value == null || value.isException() || value instanceof Null) {
                fail(request, response, v1 ? PDU.badValue : PDU.wrongType, i + 1);
                return;
            }
            if (binding.getOid().startsWith(FEATURE_KEY_TABLE)) {
                keyTableSet(request, response, v1, i + 1);
                return;
            }
            boolean text = SYS_NAME.equals(binding.getOid()) || SYS_LOCATION.equals(binding.getOid()) || SYS_DESCR.equals(binding.getOid());
            if (text && !(value instanceof OctetString)) {
                fail(request, response, v1 ? PDU.badValue : PDU.wrongType, i + 1);
                return;
            }
        }
        for (int i = 0; i < request.size(); i++) {
            VariableBinding binding = request.get(i);
            OID oid = binding.getOid();
            Variable value = (Variable) binding.getVariable().clone();
            synchronized (state) {
                if (SYS_NAME.equals(oid)) {
                    state.name = text(value);
                } else if (SYS_LOCATION.equals(oid)) {
                    state.location = text(value);
                }
                state.snmp.put(oid, value);
                if (SETTING_WRITE.equals(oid)) {
                    applySettingWrite(value);
                }
                if (GENERAL_RESET.equals(oid) && value instanceof Integer32 && value.toInt() == POWER_CYCLE_RESET) {
                    state.rebootCount++;
                }
            }
            response.add(new VariableBinding(oid, value));
        }
    }

    /* Sets the object that an "OI=<oid>:OV=<value>:" write names, as a number when it holds one. */
    private void applySettingWrite(Variable value) {
        Matcher write = SETTING_WRITE_VALUE.matcher(value.toString());
        if (!write.matches()) {
            return;
        }
        OID target = new OID(write.group(1));
        String text = write.group(2);
        Object current = state.snmp.get(target);
        boolean number = current instanceof Number || current instanceof Integer32;
        if (number && text.matches("-?[0-9]+")) {
            state.snmp.put(target, new Integer32(Integer.parseInt(text)));
        } else {
            state.snmp.put(target, new OctetString(text));
        }
    }

    /* A SET of the key table: an instruction (column 3) with the administrator password (column 7).
       The printer is the licence check's other side: it never accepts a feature installation key.
       Else, with the administrator password, an "OI=<oid>:OV=<value>:" instruction sets the object
       it names, or the administrator password itself when it names column 7; nothing is stored in
       the table. */
    private void keyTableSet(PDU request, PDU response, boolean v1, int index) {
        Variable instruction = request.getVariable(KEY_TABLE_INSTRUCTION);
        Variable password = request.getVariable(KEY_TABLE_PASSWORD);
        if (instruction == null || FEATURE_KEY.matcher(instruction.toString()).matches()) {
            recordRefusedKeys(request);
            fail(request, response, v1 ? PDU.badValue : PDU.wrongValue, index);
            return;
        }
        Matcher write = SETTING_WRITE_VALUE.matcher(instruction.toString());
        if (!(password instanceof OctetString) || !state.adminPassword.equals(text(password)) || !write.matches()) {
            fail(request, response, v1 ? PDU.badValue : PDU.wrongValue, index);
            return;
        }
        synchronized (state) {
            if (KEY_TABLE_PASSWORD_COLUMN.equals(new OID(write.group(1)))) {
                state.adminPassword = write.group(2);
            } else {
                applySettingWrite(instruction);
            }
        }
        for (int i = 0; i < request.size(); i++) {
            response.add(request.get(i));
        }
    }

    private void recordRefusedKeys(PDU request) {
        for (int i = 0; i < request.size(); i++) {
            Matcher key = FEATURE_KEY.matcher(String.valueOf(request.get(i).getVariable()));
            if (key.matches()) {
                state.refusedFeatureKeys.add(key.group(1));
            }
        }
    }

    /* A DateAndTime (RFC 2579) of 11 octets: year, month, day, hour, minutes, seconds, deciseconds, UTC offset. */
    private static OctetString dateAndTime(ZonedDateTime time) {
        int offset = time.getOffset().getTotalSeconds() / 60;
        return new OctetString(new byte[] {(byte) (time.getYear() >> 8), (byte) time.getYear(), (byte) time.getMonthValue(),
                (byte) time.getDayOfMonth(), (byte) time.getHour(), (byte) time.getMinute(), (byte) time.getSecond(),
                (byte) (time.getNano() / 100_000_000), (byte) (offset < 0 ? '-' : '+'), (byte) (Math.abs(offset) / 60),
                (byte) (Math.abs(offset) % 60)});
    }

    private static String text(Variable value) {
        return new String(((OctetString) value).getValue(), StandardCharsets.UTF_8);
    }

    /* An error answer carries the request's bindings, with the status and the 1-based index. */
    private static void fail(PDU request, PDU response, int status, int index) {
        response.clear();
        response.setRequestID(request.getRequestID());
        for (int i = 0; i < request.size(); i++) {
            response.add(request.get(i));
        }
        response.setErrorStatus(status);
        response.setErrorIndex(index);
    }
}
