package com.cymelia.experience.firebase.remoteconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cymelia.experience.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Setup_Config read through the app's SetupPrinterParser, as the setup screens do: first from the
 * in-app defaults, then from a fetched config once it is activated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigStandInTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSource() {
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
    }

    private static boolean delayRequired(FirebaseRemoteConfig config, String model) {
        return new SetupPrinterParser().parser(config.getString("Setup_Config"), model).getIsSetupDelayRequired();
    }

    @Test
    public void defaultsThenFetchedValuesOnceActivated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("key").build());
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(R.xml.remote_config_defaults);
        assertTrue(delayRequired(config, "Example"));

        // No source configured: the fetch fails and the defaults stay.
        Task<Boolean> failed = config.fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(failed.isSuccessful());
        assertTrue(delayRequired(config, "Example"));

        File source = folder.newFile("remote-config.json");
        Files.write(source.toPath(), "{\"Setup_Config\":{\"setupCompleteDelay\":[\"Other\"]}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, source.getPath());

        Task<Boolean> fetched = config.fetchAndActivate();
        assertTrue(fetched.getResult());
        assertFalse(delayRequired(config, "Example"));
        assertTrue(delayRequired(config, "Other"));
        assertTrue(config.getInfo().getFetchTimeMillis() > 0);
        // Fetching the same values again activates nothing new.
        assertFalse(config.fetchAndActivate().getResult());
    }
}
