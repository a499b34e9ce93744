/*
 * Runs as a WorkManager job that stops log recording and writes out the log. It does so only when
 * both logging keys are present in the log preferences and the input data holds a log folder path
 * and a file name. Any exception is logged and reported as a failed result.
 */
package com.cymelia.experience.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.LogUtils;

public class LogWorkerManager extends Worker {

    private final static String TAG = "LogWorkerManager";

    public LogWorkerManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public  Result doWork() {
        Data data = getInputData();
        Context context = getApplicationContext();
        try {
            String logFolderPath = data.getString(context.getString(R.string.log_folder_path));
            // contains only tests that the key exists, so a stored false value still counts as
            // enabled.
            boolean logEnabled = LogUtils.getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled));
            boolean loggingTime = LogUtils.getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled_time));
            String logFile = data.getString(context.getString(R.string.log_file_name));

            // The folder path and file name only gate the call and are not passed to it.
            if (logEnabled && loggingTime && logFolderPath != null && logFile != null) {
                LogUtils.stopRecordingAndWriteLog( context, false, null);
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, (new Throwable()).getStackTrace()[0].getLineNumber(), "Exception on doWork(): "+e.getMessage());
            return Result.failure();
        }
    }
}
