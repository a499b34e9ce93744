package com.cymelia.experience;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Android starts each run of the app in a new process; under Robolectric the next test's
 * application installs the manifest's providers again in the same JVM, so the singletons that
 * refuse to be set twice (ML Kit's context, WorkManager), the app's own singletons, which hold
 * the last run's context and state, and the open printer database are cleared after a test as a
 * new process has them.
 */
final class NewProcess {

    /* The app's singletons, which keep the context and state of the run that made them. */
    private static final String[] SINGLETONS = {
            "com.cymelia.printerdb.database.AppDatabase", "com.cymelia.printerdb.database.AppDatabaseRepository",
            "com.cymelia.printerdb.database.utils.ModelClassTableUtil", "com.cymelia.printerdb.database.utils.PrinterCLassToLosUtil",
            "com.cymelia.rateus.AppVersionUtils", "com.cymelia.scan.common.LogScanUtils",
            "com.cymelia.experience.los.utility.DeviceSettingsMenuManager", "com.cymelia.experience.utils.LivePrinterImageLoader",
            "com.cymelia.experience.utils.OtherNetworkWifiUtils", "com.cymelia.experience.utils.WifiUtil",
            "com.cymelia.printeradding.utils.XpsApplication", "com.cymelia.printeradding.utils.LivePrinterImageLoader",
            "com.cymelia.printeradding.utils.SysDescHelper", "com.cymelia.printeradding.utils.WifiUtil",
            "com.cymelia.printeradding.utils.XpsAppData", "com.cymelia.experience.utils.NetworkCallbacks",
            "com.cymelia.printeradding.utils.NetworkCallbacks"};

    private NewProcess() {
    }

    static void clear() throws IllegalAccessException {
        for (Field field : MlKitContext.class.getDeclaredFields()) {
            if (field.getType() == MlKitContext.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        WorkManagerImpl.setDelegate(null);
        /* CameraX keeps the last run's cameras; a new process starts it again. */
        ProcessCameraProvider.shutdown();
        for (Field field : com.cymelia.experience.utils.ActivityUtils.class.getDeclaredFields()) {
            if (field.getName().equals("mLastClickTime")) {
                field.setAccessible(true);
                field.setLong(null, 0);
            }
        }
        /* The address of the local web page to open, which the screen opening one sets. */
        com.cymelia.experience.ui.view.XEALocalWebPageActivity.url = null;
        /* The printer database's one worker thread outlives a run. The run's queued work (each run
           stores the location tables at its start) is finished here, so that the next run's first
           reads don't wait behind it; work that hangs past a minute is left to run on. */
        try {
            Field worker = Class.forName("com.cymelia.printerdb.database.AppDatabase").getDeclaredField("databaseWriteExecutor");
            worker.setAccessible(true);
            ((ExecutorService) worker.get(null)).submit(() -> { }).get(1, TimeUnit.MINUTES);
        } catch (ReflectiveOperationException | ExecutionException | InterruptedException e) {
            throw new IllegalStateException(e);
        } catch (TimeoutException e) {
            // left to run on
        }
        for (String type : SINGLETONS) {
            Class<?> singleton;
            try {
                singleton = Class.forName(type);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            for (Field instance : singleton.getDeclaredFields()) {
                if (Modifier.isStatic(instance.getModifiers()) && !Modifier.isFinal(instance.getModifiers())
                        && instance.getType() == singleton) {
                    instance.setAccessible(true);
                    if (instance.get(null) instanceof RoomDatabase) {
                        ((RoomDatabase) instance.get(null)).close();
                    }
                    instance.set(null, null);
                }
            }
        }
    }
}
