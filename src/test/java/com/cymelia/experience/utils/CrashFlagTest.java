package com.cymelia.experience.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cymelia.experience.ui.utils.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A thread that dies with an uncaught exception reaches the handler that ExperienceApplication
 * installs through UncaughtExceptionHandlerContentProvider, which leaves the crash flag that
 * BaseActivity reads on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashFlagTest {

    @Test
    public void uncaughtCrashLeavesTheFlagForTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(LogUtils.isAppCrashedPreviously(app));

        // The handler passes the crash on to Crashlytics' handler, which passes it on to the one
        // before it: on a phone the system's, in a JVM none, so a NullPointerException printed
        // after the flag is written comes from the host.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();

        assertTrue(LogUtils.isAppCrashedPreviously(app));
    }
}
