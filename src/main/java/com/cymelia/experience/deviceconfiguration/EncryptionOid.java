/*
 * Builds the ordered list of SNMP PDUs for one configuration sequence on a device. Each OID
 * template holds a single %s, filled with the device index given at construction, and each PDU
 * carries one to four bindings with fixed values. getPdu is the only public method and fixes the
 * order of the six PDUs; the caller sends them.
 */
package com.cymelia.experience.deviceconfiguration;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class EncryptionOid {
    /**
     * The four CMD1 templates differ only in the column after 2.1, which runs from 2 to 5. All of
     * them end in row 80300000, the same number that getPduCommand4 and getPduCommand5 later write
     * as a value.
     */
    private static final String CMD1_OID_1 = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80300000";
    private static final String CMD1_OID_2 = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80300000";
    private static final String CMD1_OID_3 = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80300000";
    private static final String CMD1_OID_4 = "1.3.6.1.4.1.253.8.51.10.2.1.5.%s.80300000";
    /**
     * These three templates share the row suffix 1 and differ only in column 2, 3 or 4.
     */
    private static final String CMD2_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";
    private static final String CMD3_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1";
    private static final String CMD3_OID2 = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";
    private static final org.snmp4j.smi.OID OID_VALUE = new org.snmp4j.smi.OID("1.3.6.1.4.1.253.8.63.31.1300");

    /**
     * Substituted verbatim into every template. With "7", CMD2_OID1 becomes
     * 1.3.6.1.4.1.253.8.51.9.2.1.2.7.1, so the index must be dot-separated numbers to form a valid
     * OID.
     */
    private final String hrDeviceIndex;

    public EncryptionOid(String hrDeviceIndex) {
        this.hrDeviceIndex = hrDeviceIndex;
    }
    /**
     * Builds a fresh list on each call, in this order: command 1, command 2 with 6, command 2 with
     * 4, then commands 4, 5 and 6. No method exists for a command 3.
     */
    public List<PDU> getPdu() {
        List<PDU> pdus = new ArrayList<>();
        pdus.add(this.getPduCommand1());
        pdus.add(this.getPduCommand2(6));
        pdus.add(this.getPduCommand2(4));
        pdus.add(this.getPduCommand4());
        pdus.add(this.getPduCommand5());
        pdus.add(this.getPduCommand6());
        return pdus;
    }
    private PDU getPduCommand1() {
        PDU pdu = new PDU();
        VariableBinding command1Oid1 = new VariableBinding();
        command1Oid1.setOid(new OID(String.format(CMD1_OID_1, this.hrDeviceIndex)));
        command1Oid1.setVariable(new Integer32(4));
        pdu.add(command1Oid1);
        VariableBinding command1Oid2 = new VariableBinding();
        command1Oid2.setOid(new OID(String.format(CMD1_OID_2, this.hrDeviceIndex)));
        // Binds an OID as the value here rather than an integer, using the shared OID_VALUE
        // constant.
        command1Oid2.setVariable(OID_VALUE);
        pdu.add(command1Oid2);
        VariableBinding command1Oid3 = new VariableBinding();
        command1Oid3.setOid(new OID(String.format(CMD1_OID_3, this.hrDeviceIndex)));
        command1Oid3.setVariable(new Integer32(5));
        pdu.add(command1Oid3);
        VariableBinding command1Oid4 = new VariableBinding();
        command1Oid4.setOid(new OID(String.format(CMD1_OID_4, this.hrDeviceIndex)));
        command1Oid4.setVariable(new Integer32(4));
        pdu.add(command1Oid4);
        return pdu;
    }
    /**
     * Writes to the same OID every time; only the integer differs between the two calls from
     * getPdu.
     */
    private PDU getPduCommand2(int value) {
        PDU pdu = new PDU();
        VariableBinding command2OID1 = new VariableBinding();
        command2OID1.setOid(new OID(String.format(CMD2_OID1, this.hrDeviceIndex)));
        command2OID1.setVariable(new Integer32(value));
        pdu.add(command2OID1);
        return pdu;
    }
    private PDU getPduCommand4() {
        PDU pdu = new PDU();
        VariableBinding command2OID1 = new VariableBinding();
        command2OID1.setOid(new OID(String.format(CMD3_OID1, this.hrDeviceIndex)));
        // This binding is identical to the first one in getPduCommand5, so the same value is sent
        // twice in the sequence.
        command2OID1.setVariable(new Integer32(80300000));
        pdu.add(command2OID1);
        return pdu;
    }
    private PDU getPduCommand5() {
        PDU pdu = new PDU();
        VariableBinding command3OID1 = new VariableBinding();
        command3OID1.setOid(new OID(String.format(CMD3_OID1, this.hrDeviceIndex)));
        command3OID1.setVariable(new Integer32(80300000));
        pdu.add(command3OID1);
        VariableBinding command3OID2 = new VariableBinding();
        command3OID2.setOid(new OID(String.format(CMD3_OID2, this.hrDeviceIndex)));
        // Column 4 is set to 3 here and to 7 in getPduCommand6, which comes later in the list.
        command3OID2.setVariable(new Integer32(3));
        pdu.add(command3OID2);
        return pdu;
    }
    private PDU getPduCommand6() {
        PDU pdu = new PDU();
        VariableBinding command4OID1 = new VariableBinding();
        // The last PDU writes only column 4, overriding the 3 sent in the previous PDU with 7.
        command4OID1.setOid(new OID(String.format(CMD3_OID2, this.hrDeviceIndex)));
        command4OID1.setVariable(new Integer32(7));
        pdu.add(command4OID1);
        return pdu;
    }
}
