/*
 * Runs as a WorkManager worker. It checks the logging shared preferences for the logging-enabled
 * key and the logging-enabled-time key. If both exist and the input data holds a log folder path
 * and a file name, it stops log recording and writes the log through LogUtils. The input and
 * preference keys are string resources. Any exception yields a failure result; otherwise the
 * worker reports success.
 */
package com.cymelia.printeradding.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.utils.LogUtils;

public class LogWorkerManager extends Worker {
    private static final String TAG = "LogWorkerManager";

    public LogWorkerManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Data inputData = getInputData();
        Context context = getApplicationContext();
        try {
            String fileDownloadPath = inputData.getString(context.getString(R.string.log_folder_path));
            // contains only tests that the key exists, not its value, so any stored value counts
            // as enabled.
            boolean isLoggingEnabled = LogUtils.getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled));
            boolean isLoggingEnabledTime = LogUtils.getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled_time));
            String fileName = inputData.getString(context.getString(R.string.log_file_name));
            if (isLoggingEnabled && isLoggingEnabledTime) {
                // The path and file name serve only as a presence check; a missing input key gives
                // null and skips the write.
                if (fileDownloadPath != null && fileName != null) {
                    LogUtils.stopRecordingAndWriteLog(context, Boolean.FALSE, null);
                }
            }
            // Success is also returned when the conditions fail and nothing is written.
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            // Element 0 of a new Throwable's stack trace is the frame of this line, so the logged
            // line number points into this catch block.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on doWork(): " + e.getMessage());
            return ListenableWorker.Result.failure();
        }
    }
}
