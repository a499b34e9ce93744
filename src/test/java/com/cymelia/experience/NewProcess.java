package com.cymelia.experience;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkManagerImpl;

import com.cymelia.printerdb.database.AppDatabaseRepository;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.lang.reflect.Field;

/**
 * Android starts each run of the app in a new process; under Robolectric the next test's
 * application installs the manifest's providers again in the same JVM, so the singletons that
 * refuse to be set twice (ML Kit's context, WorkManager) and the open printer database are
 * cleared after a test as a new process has them.
 */
final class NewProcess {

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
        for (String type : new String[] {"com.cymelia.printerdb.database.AppDatabase", AppDatabaseRepository.class.getName()}) {
            Field instance;
            try {
                instance = Class.forName(type).getDeclaredField("INSTANCE");
            } catch (ClassNotFoundException | NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
            instance.setAccessible(true);
            if (instance.get(null) instanceof RoomDatabase) {
                ((RoomDatabase) instance.get(null)).close();
            }
            instance.set(null, null);
        }
    }
}
