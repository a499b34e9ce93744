/*
 * Starts and stops background log recording. startRecordingLog marks logging as enabled in a
 * preferences store, creates a log directory, optionally queues a delayed WorkManager job under a
 * shared tag, and clears the log; cancelAlarms removes queued jobs by that tag. appContext is set
 * only in onViewCreated, so recording cannot start before the view exists.
 * checkSetupPrintersAndStartLogging starts logging automatically from a device list. The dialog
 * hooks return null or 0, or do nothing.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cymelia.experience.R;
import com.cymelia.experience.manager.LogWorkerManager;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.OnGetAllLocalDeviceListener;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseLogFragment extends SetUpPrinterBaseDialogFragment {

    /**
     * Constants and static strings.
     */
    public static final String TAG = "LOGS_FRAG_BASE_CLASS";

    /**
     * Log recording timeout in minutes.
     */
    public static final int LOG_TIMEOUT_MINUTES = 20;

    /**
     * Default number of logs.
     */
    public static final int NUM_OF_LOGS = 10;

    /**
     * Shared by the enqueued log worker and cancelAlarms, which cancels every job with this tag.
     */
    public static final String TAG_WORK_MANAGER = "TAG_BACKGROUND_LOG";
    /**
     * Formats two integers with the second zero-padded to two digits; for example, 5 and 7 give
     * "5:07".
     */
    public static final String TIME_FORMAT = "%d:%02d";

    /**
     * Application context.
     */
    protected Context appContext;
    /**
     * Set by createLogsDirectory; its absolute path goes into the worker's input data, so
     * startRecordingLog creates it before building the request.
     */
    protected File logDirectory;

    public static final String[] XEROX_LOG_CC_EMAIL = new String[]
            {""};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_base_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the application context; until this runs, appContext is null and startRecordingLog
        // writes, schedules and clears nothing.
        appContext = view.getContext().getApplicationContext();
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onPositiveButtonClick(View view) {

    }

    @Override
    protected void onNegativeButtonClick(View view) {

    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    protected void createLogsDirectory() {
        logDirectory = LogUtils.createLogsDirectory(appContext);
    }

    /**
     * Start recording logs; when a positive delay is given, a background log worker is
     * scheduled to run after that many minutes.
     */
    protected void startRecordingLog(long logStartTime, int workManagerDelayInMinutes, boolean isFromAutomaticLogging) {
        if (appContext != null) {
            // Keys come from string resources, which needs the fragment attached; the start time
            // is stored as given.
            getLogsSharedPreference().edit()
                    .putBoolean(getString(R.string.logging_enabled), true)
                    .putLong(getString(R.string.logging_enabled_time), logStartTime).apply();

            // Only the automatic path sets this extra flag.
            if (isFromAutomaticLogging) {
                getLogsSharedPreference().edit()
                        .putBoolean(getString(R.string.logging_enabled_for_setup), Boolean.TRUE)
                        .apply();
            }

            // Create directory for storing logs.
            createLogsDirectory();

            // A delay of zero or less skips scheduling; for example, 20 queues one worker to run
            // no sooner than 20 minutes later, while the automatic start passes 0 and queues none.
            if (workManagerDelayInMinutes > 0) {
                WorkManager workManager = WorkManager.getInstance(appContext);

                OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(LogWorkerManager.class)
                        .setInputData(LogUtils.getInputDataForWorkManager(appContext, logDirectory.getAbsolutePath()))
                        .setInitialDelay(workManagerDelayInMinutes, TimeUnit.MINUTES)
                        .addTag(TAG_WORK_MANAGER)
                        .build();

                workManager.enqueue(oneTimeWorkRequest);
            }
            LogUtils.clearLog();
        }
    }

    /**
     * Return the {@link SharedPreferences} object for storing logs related data.
     * @return returns the reference to {@link SharedPreferences} object.
     */
    protected SharedPreferences getLogsSharedPreference() {
        return LogUtils.getLogsSharedPreference(appContext);
    }

    protected void cancelAlarms() {
        // Any exception from WorkManager is caught and logged as an error, so stopRecording never
        // propagates a failure.
        try {
            WorkManager workManager = WorkManager.getInstance(appContext);
            workManager.cancelAllWorkByTag(TAG_WORK_MANAGER);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Work manager for logs cancellation: Completed");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Work manager for logs update was not canceled. It might have " +
                    "already fired. Or not used in log flow: " + e.getMessage());
        }
    }

    /**
     * Only cancels queued log work; the preference flags written by startRecordingLog are left
     * unchanged.
     */
    protected void stopRecording() {
        cancelAlarms();
    }

    /**
     * Check for non setup printers
     */
    public void checkNonSetupPrinters(OnGetAllLocalDeviceListener listener) {
        AppDatabaseRepository.getInstance(requireActivity()).getAllNonSetupPrinters(listener);
    }

    public void checkSetupPrintersAndStartLogging(List<LocalDeviceEntity> localDevices) {
        // Starts only for an empty list when the preferences hold no logging_enabled key at all;
        // contains checks presence, so once the key exists, whatever its value, this never starts
        // logging again. The start time is the current epoch milliseconds and the delay is 0, so
        // no worker is queued.
        if (localDevices.size() == 0 && getLogsSharedPreference() != null && !getLogsSharedPreference().contains(getString(R.string.logging_enabled))) {

            // Set logging start time
            long logStartTime = new Date().getTime();

            // Start the loggings
            startRecordingLog(logStartTime, 0, Boolean.TRUE);

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Started automatic logging since no device in DB now.");
        }
    }

}
