/*
 * Gives the UI a LiveData list of locally stored printer devices to observe. The repository is
 * obtained once at construction, and each getLocalDevices call delegates to it.
 */
package com.cymelia.experience.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.List;

/**
 * This viewmodel holds the list of printers
 */

public class PrinterListViewModel extends AndroidViewModel {

    private final AppDatabaseRepository appDatabaseRepository;

    public PrinterListViewModel(Application application) {
        super(application);
        // The repository gets the application context, which outlives any single screen.
        appDatabaseRepository = AppDatabaseRepository.getInstance(application.getApplicationContext());
    }

    public LiveData<List<LocalDeviceEntity>> getLocalDevices() {
        return appDatabaseRepository.getAllLiveLocalDevices();
    }
}
