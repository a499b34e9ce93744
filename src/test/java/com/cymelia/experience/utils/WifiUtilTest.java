package com.cymelia.experience.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The printer addresses that setup checks before calling the printer: the wired address from a
 * QR code or the printer, which may be "none" or the unused 0.0.0.0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUtilTest {

    @Test
    public void printerAddressMustBeUsableIpv4() {
        assertTrue(WifiUtil.isValidIPAddress("192.168.1.20"));
        assertFalse(WifiUtil.isValidIPAddress("0.0.0.0"));
        assertFalse(WifiUtil.isValidIPAddress("none"));
        assertFalse(WifiUtil.isValidIPAddress("192.168.1.256"));
        assertFalse(WifiUtil.isValidIPAddress(null));
    }
}
