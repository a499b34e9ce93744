/*
 * Manages on-device log recording for log screens. startRecordingLog marks logging as enabled in
 * the log preferences, creates the log directory, optionally schedules a delayed one-time
 * LogWorkerManager job tagged TAG_WORK_MANAGER, and then clears existing logs; stopRecording
 * cancels every job with that tag. appContext is only set in onViewCreated, and startRecordingLog
 * does nothing while it is null. checkNonSetupPrinters queries the database asynchronously through
 * a listener, and checkSetupPrintersAndStartLogging starts logging automatically when given an
 * empty device list and logging was never recorded as started. The dialog hooks return null or do
 * nothing.
 */
package com.cymelia.printeradding.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.manager.LogWorkerManager;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.database.listeners.OnGetAllLocalDeviceListener;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseLogFragment extends SetUpPrinterBaseDialogFragment {
    public static final int LOG_TIMEOUT_MINUTES = 20;
    public static final int NUM_OF_LOGS = 10;
    public static final String XEROX_LOG_CC_EMAIL[] = {""};
    public static final String TAG = "LOGS_FRAG_BASE_CLASS";
    public static final String TAG_WORK_MANAGER = "TAG_BACKGROUND_LOG";
    /**
     * Application context taken in onViewCreated; every preference, directory and WorkManager call
     * below depends on it.
     */
    protected Context appContext;
    /**
     * Minutes and zero-padded seconds: formatting 5 and 7 gives "5:07".
     */
    public static final String TIME_FORMAT = "%d:%02d";
    /**
     * Set by createLogsDirectory; its absolute path is passed to the background worker.
     */
    protected File logDirectory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        // attachToRoot is false, so the layout root is returned without being added to container.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.fragment_base_log, container,
                false);
        return dialogView;
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected void onPositiveButtonClick(View view) {

    }

    @Override
    protected void onNegativeButtonClick(View view) {

    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application context is kept instead of the view's context, so it is not tied to this
        // view's lifetime.
        appContext = view.getContext().getApplicationContext();
    }

    @Override
    protected String getTitle() {
        return null;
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
    protected void onNeutralButtonClick(View view) {
    }

    protected void createLogsDirectory() {
        // Each call replaces logDirectory with the result from LogUtils.
        logDirectory = LogUtils.createLogsDirectory(appContext);
    }

    /**
     * Start recording log for the given time stamp
     * @param loggingEnabledTimeStamp start/end time
     * @param delayTimeInMin delay in min, if 0 the timer is not started
     * @param isForOneSetupSession TRUE only if logs is started for initial setup
     */
    protected void startRecordingLog(long loggingEnabledTimeStamp, int delayTimeInMin,
                                     boolean isForOneSetupSession) {

        // Before onViewCreated appContext is null, and then the whole method returns without
        // writing preferences, scheduling work or clearing logs.
        if (appContext != null) {
            // Both the enabled flag and the start time go in one edit, so they are applied
            // together.
            getLogsSharedPreference()
                    .edit()
                    .putBoolean(getString(R.string.logging_enabled), true)
                    .putLong(getString(R.string.logging_enabled_time), loggingEnabledTimeStamp).apply();
            if (isForOneSetupSession) {
                // Only ever set to true here; nothing in this class clears it.
                getLogsSharedPreference()
                        .edit()
                        .putBoolean(getString(R.string.logging_enabled_for_setup), Boolean.TRUE).apply();
            }

            // Must run before the work request is built, because the directory's absolute path is
            // part of the worker's input data.
            createLogsDirectory();

            // Log rec in background task starts
            if (delayTimeInMin > 0) {
                // With delayTimeInMin of 20 the worker runs once, no sooner than 20 minutes later;
                // the tag lets cancelAlarms find it.
                final OneTimeWorkRequest backgroundGathering = new OneTimeWorkRequest.Builder(
                        LogWorkerManager.class)
                        .setInputData(LogUtils.getInputDataForWorkManager(appContext,
                                logDirectory.getAbsolutePath()))
                        .setInitialDelay(delayTimeInMin, TimeUnit.MINUTES)
                        .addTag(TAG_WORK_MANAGER).build();
                WorkManager.getInstance(appContext).enqueue(backgroundGathering);
            }

//                        Important Note: Existing logs should be cleared whenever logging is started again
            LogUtils.clearLog();
        }
    }

    protected SharedPreferences getLogsSharedPreference(){
        return LogUtils.getLogsSharedPreference(appContext);
    }

    protected void cancelAlarms() {
        try {
            // Cancels every request with this tag, not only the last one enqueued.
            WorkManager.getInstance(appContext).cancelAllWorkByTag(TAG_WORK_MANAGER);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Work manager for logs cancellation: Completed");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and swallowed, so stopRecording never throws from here.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Work manager for logs update was not canceled. It might have already fired. Or not" +
                            " used in log flow: " +
                            e.getMessage());
        }
    }

    public void checkNonSetupPrinters(OnGetAllLocalDeviceListener onGetAllLocalDeviceListener) {
        // requireActivity throws if the fragment is not attached; the result arrives later through
        // the listener, not as a return value.
        AppDatabaseRepository.getInstance(requireActivity()).getAllNonSetupPrinters(onGetAllLocalDeviceListener);
    }

    public void checkSetupPrintersAndStartLogging(List<LocalDeviceEntity> localDeviceEntity) {
        // The list must be non-null. Example: an empty list with no logging_enabled key starts
        // logging with the current time, no worker and the setup flag set; once startRecordingLog
        // has written that key, a later empty list no longer starts it.
        if (localDeviceEntity.size() == 0 && getLogsSharedPreference() != null &&
                // Last condition is needed to avoid logs being enabled automatically twice when a non
                // setup printer is getting setup
                !getLogsSharedPreference().contains(getString(R.string.logging_enabled))) {
            // A delay of 0 schedules no worker; only the preferences, directory and log clearing
            // take effect.
            startRecordingLog(new Date().getTime(), 0, true);
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Started automatic logging since no device in DB now.");
        }
    }

    /**
     * Only the tagged background work is canceled; the preference flags written by
     * startRecordingLog are left as they are.
     */
    protected void stopRecording() {
        //Common code for both SETUP and NON_SETUP printer
        cancelAlarms();
    }

}
