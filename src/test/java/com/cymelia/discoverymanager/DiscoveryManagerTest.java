package com.cymelia.discoverymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import standin.printer.StandInPrinter;

/* The app's own Application is not in the build yet; discovery needs none of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryManagerTest {

    private final List<StandInPrinter> printers = new ArrayList<>();
    private ServiceController<DiscoveryService> service;

    /* What the app's discovery screens receive. */
    private static final class Callbacks implements DiscoveryUpdateCallbacks {
        final List<TreeSet<String>> updates = new CopyOnWriteArrayList<>();

        @Override
        public void onDiscoveredListUpdated(ArrayList<XeroxLocalDeviceInfo> printers) {
            TreeSet<String> addresses = new TreeSet<>();
            for (XeroxLocalDeviceInfo printer : printers) {
                addresses.add(printer.PrinterAddress);
            }
            updates.add(addresses);
        }

        @Override
        public void onDiscoveryFailed() {
        }
    }

    /*
     * The discovery queries 224.0.0.251 on the default interface (and on eth0 where there is one),
     * so it runs only where loopback is the one interface up, as in the test JVM's own network
     * namespace; elsewhere its queries would leave this machine.
     */
    @Before
    public void onlyLoopback() throws SocketException {
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            assumeTrue("another interface than loopback is up: " + nic.getName(), nic.isLoopback() || !nic.isUp());
        }
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        for (StandInPrinter printer : printers) {
            printer.stop();
        }
    }

    private StandInPrinter printer(String address) throws Exception {
        StandInPrinter printer = StandInPrinter.start(address);
        printers.add(printer);
        return printer;
    }

    /* Advertises the printer with this make */
    private static void make(StandInPrinter printer, String make) {
        printer.state().make = make;
        printer.mdns().update();
    }

    /* Runs the main looper, where the handler delivers, until an update passes or the time is up. */
    private static boolean await(Callbacks callbacks, Predicate<TreeSet<String>> test, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (TreeSet<String> update : callbacks.updates) {
                if (test.test(update)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void handlersStayWhenAnotherManagerIsMade() throws Exception {
        make(printer("127.0.0.24"), "Xerox");
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DiscoveryService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DiscoveryService.class),
                service.get().onBind(new Intent(app, DiscoveryService.class)));
        DiscoveryManager manager = new DiscoveryManager(app);
        Callbacks callbacks = new Callbacks();
        manager.AddCallbackHandler(new DiscoveryManager.PrinterDiscoveryHandler(callbacks));
        // As the print service makes its own while the app's discovery screen listens
        DiscoveryManager other = new DiscoveryManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        manager.startAutoDiscovery(false);

        assertTrue(await(callbacks, u -> u.contains("127.0.0.24"), 30_000));
        manager.stopDiscovery();
        manager.UnbindService(app);
        other.UnbindService(app);
    }

    @Test
    public void findsTheSupportedStandInPrintersUntilStopped() throws Exception {
        StandInPrinter first = printer("127.0.0.21");
        StandInPrinter second = printer("127.0.0.22");
        // Of another vendor: its make is "Stand-in"
        StandInPrinter other = printer("127.0.0.23");
        make(first, "Xerox");
        make(second, "Xerox");
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, DiscoveryService.class);
        // The manifest must declare the service the manager starts and binds
        app.getPackageManager().getServiceInfo(component, 0);
        service = Robolectric.buildService(DiscoveryService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.get().onBind(new Intent(app, DiscoveryService.class)));

        // As the application and the discovery screen set it up
        DiscoveryManager manager = new DiscoveryManager(app);
        Callbacks callbacks = new Callbacks();
        manager.AddCallbackHandler(new DiscoveryManager.PrinterDiscoveryHandler(callbacks));
        shadowOf(Looper.getMainLooper()).idle();
        manager.startAutoDiscovery(false);

        assertTrue(await(callbacks, u -> u.contains("127.0.0.21") && u.contains("127.0.0.22"), 30_000));
        // Another round of queries, which the other vendor's printer answers too
        await(callbacks, u -> false, 4_500);
        assertTrue(callbacks.updates.stream().noneMatch(u -> u.contains("127.0.0.23")));

        manager.stopDiscovery();
        int updates = callbacks.updates.size();
        make(other, "Xerox");
        // A running discovery asks again within 4 s
        await(callbacks, u -> false, 6_000);
        assertEquals(updates, callbacks.updates.size());
        manager.UnbindService(app);
    }
}
