package com.cymelia.experience.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The address a user types on the add-by-address screen: ManualDiscoveryFragment tries it as IPv4
 * first and resolves it as a host name only when that fails.
 */
public class IPUtilsTest {

    @Test
    public void dottedAddressIsIpv4AndNotAHostName() {
        assertTrue(IPUtils.validateIPV4("192.168.1.10"));
        assertFalse(IPUtils.validateHostName("192.168.1.10"));
    }

    @Test
    public void ipv4RejectsOutOfRangeLeadingZeroAndShortForms() {
        assertFalse(IPUtils.validateIPV4("256.1.1.1"));
        assertFalse(IPUtils.validateIPV4("192.168.01.10"));
        assertFalse(IPUtils.validateIPV4("192.168.1"));
        assertFalse(IPUtils.validateIPV4(null));
    }

    @Test
    public void hostNamesFollowLabelRules() {
        assertTrue(IPUtils.validateHostName("printer"));
        assertTrue(IPUtils.validateHostName("printer-2.office.example"));
        assertFalse(IPUtils.validateHostName("-printer.example"));
        assertFalse(IPUtils.validateHostName("printer..example"));
        assertFalse(IPUtils.validateHostName("print_er.example"));
        // A mistyped address is not sent to the resolver.
        assertFalse(IPUtils.validateHostName("10.1.1.300"));
    }
}
