/*
 * Builds the ordered SNMP PDU list that delivers a password to a device. Each OID template takes
 * the device index for its %s. The first PDU sets four columns of row 80356400, one of them
 * holding the password as an octet string, and the remaining PDUs set fixed integers through the
 * row-1 templates. Each getPdu call builds new PDUs from the two stored strings and returns six of
 * them in a fixed order.
 */
package com.cymelia.experience.deviceconfiguration;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class PasswordOid {
    /**
     * Covers columns 2, 3, 4 and 7 of row 80356400. Column 7 receives the password, and 80356400
     * is also the integer value that getPduCommand4 and getPduCommand5 write.
     */
    private static final String CMD1_OID_1 = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80356400";
    private static final String CMD1_OID_2 = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80356400";
    private static final String CMD1_OID_3 = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80356400";
    private static final String CMD1_OID_4 = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80356400";
    private static final String CMD2_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";
    private static final String CMD3_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1";
    private static final String CMD3_OID2 = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";
    private static final String CMD4_OID1 = "1.3.6.1.2.1.43.5.1.1.3.1";
    /**
     * Shared by all instances and bound as a value in the first PDU, not used as a target OID.
     */
    private static final org.snmp4j.smi.OID OID_VALUE = new org.snmp4j.smi.OID("1.3.6.1.4.1.253.8.63.31.1307");
    /**
     * Held for the object's lifetime and wrapped in an OctetString on every getPdu call.
     */
    private final String password;
    /**
     * Filled verbatim into each %s. For example, "2" turns CMD3_OID2 into
     * 1.3.6.1.4.1.253.8.51.9.2.1.4.2.1.
     */
    private final String hrDeviceIndex;

    public PasswordOid(String password, String hrDeviceIndex) {
        this.password = password;
        this.hrDeviceIndex = hrDeviceIndex;
    }

    /**
     * Order: command 1, command 2 with 6 and then with 4, then commands 4, 5 and 6. No command 3
     * method exists, and moving an entry changes the order in which the device receives the
     * writes.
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
        // The value is an OID, not a number, taken from the OID_VALUE constant.
        command1Oid2.setVariable(OID_VALUE);
        pdu.add(command1Oid2);
        VariableBinding command1Oid3 = new VariableBinding();
        command1Oid3.setOid(new OID(String.format(CMD1_OID_3, this.hrDeviceIndex)));
        // The integer 13 goes into column 4 of the password row.
        command1Oid3.setVariable(new Integer32(13));
        pdu.add(command1Oid3);
        VariableBinding command1Oid4 = new VariableBinding();
        command1Oid4.setOid(new OID(String.format(CMD1_OID_4, this.hrDeviceIndex)));
        // The password travels as an octet string in the same PDU as the three settings above it.
        command1Oid4.setVariable(new OctetString(this.password));
        pdu.add(command1Oid4);
        return pdu;
    }
    /**
     * Called twice on the same OID, first with 6 and then with 4.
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
        // The same binding also opens getPduCommand5, so this value is written twice in a row.
        command2OID1.setVariable(new Integer32(80356400));
        pdu.add(command2OID1);
        return pdu;
    }
    private PDU getPduCommand5() {
        PDU pdu = new PDU();
        VariableBinding command3OID1 = new VariableBinding();
        command3OID1.setOid(new OID(String.format(CMD3_OID1, this.hrDeviceIndex)));
        command3OID1.setVariable(new Integer32(80356400));
        pdu.add(command3OID1);
        VariableBinding command3OID2 = new VariableBinding();
        command3OID2.setOid(new OID(String.format(CMD3_OID2, this.hrDeviceIndex)));
        // Column 4 is set to 3 here and then to 7 in the final PDU.
        command3OID2.setVariable(new Integer32(3));
        pdu.add(command3OID2);
        return pdu;
    }
    private PDU getPduCommand6() {
        PDU pdu = new PDU();
        VariableBinding command4OID1 = new VariableBinding();
        // The last PDU holds a single binding, which overrides the 3 from the previous PDU with 7.
        command4OID1.setOid(new OID(String.format(CMD3_OID2, this.hrDeviceIndex)));
        command4OID1.setVariable(new Integer32(7));
        pdu.add(command4OID1);
        return pdu;
    }
}
