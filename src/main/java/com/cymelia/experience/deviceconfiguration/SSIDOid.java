/*
 * Builds the ordered set of SNMP set requests that write a wireless network name to a device.
 * Every object identifier is filled in from the device index given at construction. getPdu creates
 * six PDUs in a fixed order: first one four-binding PDU that carries the name string, then five
 * single-binding PDUs that reuse the same index. The class only assembles PDUs; a sender such as
 * SnmpClient.makeRequest accepts one PDU per call.
 */
package com.cymelia.experience.deviceconfiguration;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

public class SSIDOid
{
    private final String wifiName;

    /**
     * Substituted for the %s in every OID template below, so it must be dotted numeric text that
     * OID can parse; for example "1" turns CMD2_OID1 into 1.3.6.1.4.1.253.8.51.9.2.1.2.1.1.
     */
    private final String hrDeviceIndex;

    /**
     * The four CMD1 templates differ only in the column before the index and share the trailing
     * .80200000 suffix, the same number getPduCommand4 sends as its integer value.
     */
    private static final String CMD1_OID_1 = "1.3.6.1.4.1.253.8.51.10.2.1.2.%s.80200000";

    private static final String CMD1_OID_2 = "1.3.6.1.4.1.253.8.51.10.2.1.3.%s.80200000";

    private static final String CMD1_OID_3 = "1.3.6.1.4.1.253.8.51.10.2.1.4.%s.80200000";

    private static final String CMD1_OID_4 = "1.3.6.1.4.1.253.8.51.10.2.1.7.%s.80200000";

    private static final String CMD2_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.2.%s.1";

    private static final String CMD3_OID1 = "1.3.6.1.4.1.253.8.51.9.2.1.3.%s.1";

    /**
     * Shared by getPduCommand5 and getPduCommand6, which write 3 and then 7 to the same object.
     */
    private static final String CMD3_OID2 = "1.3.6.1.4.1.253.8.51.9.2.1.4.%s.1";

    private static final OID OID_VALUE = new OID("1.3.6.1.4.1.253.8.63.31.1200");

    public SSIDOid(final String wifiName, final String hrDeviceIndex)
    {
        this.wifiName = wifiName;
        this.hrDeviceIndex = hrDeviceIndex;
    }

    /**
     * Each call builds new PDU objects, so a caller may change the returned list freely;
     * getPduCommand2 appears twice, writing 6 and then 4 to the same OID, so list order decides
     * the final value.
     */
    public List<PDU> getPdu()
    {
        final List<PDU> pdus = new ArrayList<>();
        pdus.add(getPduCommand1());
        pdus.add(getPduCommand2(6));
        pdus.add(getPduCommand2(4));
        pdus.add(getPduCommand4());
        pdus.add(getPduCommand5());
        pdus.add(getPduCommand6());

        return pdus;
    }

    /**
     * Packs four bindings into one PDU so they travel in a single set request: two integers, an
     * OID-typed value, and the network name as an OctetString.
     */
    private PDU getPduCommand1()
    {
        final PDU pdu = new PDU();
        final VariableBinding binding1 = new VariableBinding();
        binding1.setOid(new OID(String.format(CMD1_OID_1, hrDeviceIndex)));
        binding1.setVariable(new Integer32(4));
        pdu.add(binding1);

        final VariableBinding binding2 = new VariableBinding();
        binding2.setOid(new OID(String.format(CMD1_OID_2, hrDeviceIndex)));
        binding2.setVariable(OID_VALUE);
        pdu.add(binding2);

        final VariableBinding binding3 = new VariableBinding();
        binding3.setOid(new OID(String.format(CMD1_OID_3, hrDeviceIndex)));
        binding3.setVariable(new Integer32(13));
        pdu.add(binding3);

        final VariableBinding binding4 = new VariableBinding();
        binding4.setOid(new OID(String.format(CMD1_OID_4, hrDeviceIndex)));
        binding4.setVariable(new OctetString(wifiName));
        pdu.add(binding4);
        return pdu;
    }

    /**
     * The value is the only thing that changes between uses; the target OID is always CMD2_OID1
     * for this device index.
     */
    private PDU getPduCommand2(final int value)
    {
        final PDU pdu = new PDU();
        final VariableBinding binding1 = new VariableBinding();
        binding1.setOid(new OID(String.format(CMD2_OID1, hrDeviceIndex)));
        binding1.setVariable(new Integer32(value));
        pdu.add(binding1);
        return pdu;
    }

    /**
     * Writes the integer 80200000, which matches the suffix used by the CMD1 OIDs.
     */
    private PDU getPduCommand4()
    {
        final PDU pdu = new PDU();
        final VariableBinding binding1 = new VariableBinding();
        binding1.setOid(new OID(String.format(CMD3_OID1, hrDeviceIndex)));
        binding1.setVariable(new Integer32(80200000));
        pdu.add(binding1);
        return pdu;
    }

    private PDU getPduCommand5()
    {
        final PDU pdu = new PDU();
        final VariableBinding binding1 = new VariableBinding();
        binding1.setOid(new OID(String.format(CMD3_OID2, hrDeviceIndex)));
        binding1.setVariable(new Integer32(3));
        pdu.add(binding1);
        return pdu;
    }

    /**
     * Same OID as getPduCommand5, differing only in the value 7.
     */
    private PDU getPduCommand6()
    {
        final PDU pdu = new PDU();
        final VariableBinding binding1 = new VariableBinding();
        binding1.setOid(new OID(String.format(CMD3_OID2, hrDeviceIndex)));
        binding1.setVariable(new Integer32(7));
        pdu.add(binding1);
        return pdu;
    }
}
