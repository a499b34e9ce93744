/*
 * Captures diagnostic logs into files in the cache directory, and sends single messages to both
 * Crashlytics and logcat. The logging-enabled flag and its start time live in a private
 * SharedPreferences file. getTimeStamp reads them and generateFileName turns that time into a file
 * name, so writeLog and getInputDataForWorkManager produce the same name only while those
 * preferences exist. stopRecordingAndWriteLog ends a session: after an ID is fetched it writes a
 * header plus a logcat dump, clears the preferences and optionally prunes older files. The write
 * must come before the clear, because the clear erases the time that the file name depends on.
 */
package com.cymelia.printeradding.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.firebase.FirebaseUniqueId;
import com.cymelia.printeradding.interfaces.FirebaseIDFetchListener;
import com.cymelia.printeradding.utils.ActivityUtils;
import com.cymelia.printeradding.utils.SharedPreferenceUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LogUtils {
    /**
     * Tag passed as the className argument in this class's own log lines.
     */
    private static final String TAG_FOR_UTILITY_CLASS = "XEA" + "_" + "LOG_UTILITY";

    public static final String CLASS_NAME_CONSTANT = "Ref Name: ";
    public static final String LINE_NUMBER = " - LineNumber: ";
    private static final String TAG = "XEA";
    /**
     * Holds the last non-null listener given to stopRecordingAndWriteLog; it is assigned and
     * called only there.
     */
    private static FirebaseIDFetchListener firebaseIDFetchListener;

    /**
     * Returns null when context is null. Callers in this class call methods on the result
     * directly, so they need a non-null context.
     */
    public static SharedPreferences getLogsSharedPreference(Context context) {

        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_logs), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Returns -1 unless the logging-enabled flag is both present and true. If the flag is true but
     * no start time is stored, getLong's default also yields -1.
     */
    public static long getTimeStamp(Context context) {
        long timeStamp = -1;
        if (getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled))
                && getLogsSharedPreference(context).getBoolean(context.getString(R.string.logging_enabled), false)) {
            timeStamp = getLogsSharedPreference(context).getLong(context.getString(R.string.logging_enabled_time), -1);
        }
        return timeStamp;
    }

    /**
     * Uses a "logs" directory under the app cache directory. The result of mkdir is only logged,
     * so the File is returned even if creation failed.
     */
    public static File createLogsDirectory(Context context) {
        File file = new File(context.getCacheDir(), "logs" + File.separator);
        if (!file.exists() || !file.isDirectory()) {
            // mkdir is called while this message string is built, so the directory is created as
            // part of this log call.
            log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "createLogsDirectory: created = " + file.mkdir());
            log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "createLogsDirectory: path=" + file.getAbsolutePath());
        }
        return file;
    }

    /**
     * A stamp of -1, meaning logging is not enabled, always formats to the same name in a given
     * time zone. Later writes with that stamp therefore replace the earlier file.
     */
    public static String generateFileName(long timeStamp) {
        String fileName = "log_";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddyyyy_HHmmss", Locale.getDefault());
        fileName = fileName + simpleDateFormat.format(new Date(timeStamp)) + ".log";
        return fileName;
    }

    /**
     * The work runs on a new single-thread executor, but future.get() blocks until it finishes, so
     * the caller waits for the whole file. Called on the main thread, this blocks that thread for
     * the whole write.
     */
    public static void writeLog(final Context context, final String xeaID) {
        //writing logs in background
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future future = executorService.submit(() -> {
            //File storingPath
            File file = new File(createLogsDirectory(context), generateFileName(getTimeStamp(context)));
            BufferedWriter b = null;
            try {
                // FileWriter is opened without append, so an existing file with the same name is
                // overwritten.
                b = new BufferedWriter(new FileWriter(file));
                //appending device details.
                b.append(getLogFileCapturedDate());
                b.newLine();
                b.append(getDeviceDetails());
                b.newLine();
                b.append(getOSDetails());
                b.newLine();
                b.append(getAppVersionDetails(context));
                b.newLine();
                b.append("XEA ID: " + xeaID);
                b.newLine();
                b.append(getXeaLocaleLanguage(context));
                b.newLine();
                b.newLine();
                // "logcat -d" dumps the current buffer and exits, so the read loop ends at end of
                // stream instead of waiting for more lines.
                Process process = Runtime.getRuntime().exec(
                        new String[]{"logcat", "-d"});
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    b.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                logError(TAG_FOR_UTILITY_CLASS,
                        new Throwable().getStackTrace()[0].getLineNumber(), "writeLogs: unable to write logs"
                                + e.getMessage());
            } finally {
                try {
                    if (b != null) {
                        b.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "writeLogs" + e.getMessage());
                }
            }
        });
        try {
            // The task catches its own exceptions, so this catch is reached for interruption or
            // for errors not caught inside the task.
            future.get();
            log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "executor service for Log file creation " + "is completed.");
        } catch (Exception e) {
            e.printStackTrace();
            // log info : exception in the future
            log(TAG_FOR_UTILITY_CLASS,
                    new Throwable().getStackTrace()[0].getLineNumber(), "exception on Executor service");
        } finally {
            // Shutting down lets the single worker thread end; each call creates its own executor.
            executorService.shutdown();
        }
    }

    public static String getLogFileCapturedDate() {
        // Starts the header block. The date pattern combines 24-hour HH with an AM/PM marker and
        // uses the default locale.
        String date = "Device details:" + "\n" + "Date: ";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss aa");
            date = date + sdf.format(new Date());
        } catch (Exception e) {
            date = date + "Error on capturing date";
            e.printStackTrace();
            logError(TAG_FOR_UTILITY_CLASS,
                    new Throwable().getStackTrace()[0].getLineNumber(), "getLogFileCapturedDate: Error on getting log file captured date"
                            + e.getMessage());
        }
        return date;
    }

    public static String getDeviceDetails() {
        // Manufacturer "M" and model "X" give "DeviceName: MModel - X", because nothing separates
        // the manufacturer from "Model - ".
        String deviceName = "DeviceName: " + Build.MANUFACTURER
                + "Model - " + Build.MODEL;
        return deviceName;
    }

    public static String getOSDetails() {
        return "OS Version: " + Build.VERSION.RELEASE + "\tAPI - " + Build.VERSION.SDK_INT;
    }

    /**
     * Returns an empty string, not null, when the version lookup throws.
     */
    public static String getAppVersionDetails(Context context) {
        String appVersion = "";
        try {
            appVersion = "XEA Version: " + ActivityUtils.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
            logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(),
                    "getAppVersion: unable to get app version" + e.getMessage());
        }
        return appVersion;
    }

    /**
     * Reuses LogMailBuilder's language rule, so the line shows "[xx]" only for the app's own
     * locale and "[en]" for any other.
     */
    public static String getXeaLocaleLanguage(Context context) {
        LogMailBuilder.Builder builder = new LogMailBuilder.Builder(context);
        return "XEA LANGUAGE: " + builder.language(Locale.getDefault().getLanguage()).build().getLanguage();
    }

    /**
     * clear() wipes every key in the logs preferences, not only the three removed above.
     * Afterwards getTimeStamp returns -1.
     */
    public static void removeSavedPreference(Context context) {
        getLogsSharedPreference(context).edit()
                .remove(context.getString(R.string.logging_enabled))
                .remove(context.getString(R.string.logging_enabled_for_setup))
                .remove(context.getString(R.string.logging_enabled_time))
                .clear()
                .apply();
    }

    /**
     * Keeps the ten newest files by last-modified time and deletes the older ones.
     */
    public static void deleteObsoleteFiles(Context context) {
        File folder = createLogsDirectory(context);
        if (folder.isDirectory() && folder.exists()) {
            File[] files = folder.listFiles();
            // Enters only with 0 files or with 10 or more; 1 to 9 files log "No files to delete".
            // With 0 or exactly 10 files the loop body never runs, and with 12 files it deletes
            // indices 11 and 10.
            if (files != null && (files.length <= 0 || files.length >= 10)) {
                // Sorting newest first puts the ten most recent files at indices 0 to 9.
                Arrays.sort(files, new LogUtils.FileComparator());
                int startIndex = files.length - 1;
                // keep the ten most recent files, delete the rest
                for (int i = startIndex; i > 9; i--) {
                    boolean deleted = false;
                    try {
                        deleted = files[i].delete();
                        if (deleted) {
                            log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: Log file deleted" + files[i].getName());
                        } else {
                            log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: Log file not deleted" + files[i].getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(),
                                "deleteObsoleteFiles: " + e.getMessage());
                    }
                }
            } else {
                log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: No files to delete");
            }
        }
    }

    /**
     * Compares f2 against f1, so larger (newer) modification times sort first.
     */
    public static class FileComparator implements Comparator<File> {
        public int compare(File f1, File f2) {
            return Long.compare(f2.lastModified(), f1.lastModified());
        }
    }

    /**
     * The ID fetch is asynchronous, so everything below runs in its callback. writeLog must run
     * before removeSavedPreference because the file name comes from the stored start time. The
     * listener is notified after the file is written and the preferences are cleared, but before
     * old files are deleted.
     */
    public static void stopRecordingAndWriteLog(Context context, boolean deleteOldFiles, FirebaseIDFetchListener idFetchListener) {
        log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "stopRecording: Stopping logging");
        FirebaseUniqueId.Companion.getMyFirebaseUniqueId(context, str -> {
            writeLog(context, str);
            removeSavedPreference(context);
            if (idFetchListener != null) {
                firebaseIDFetchListener = idFetchListener;
                firebaseIDFetchListener.onIDFetchCompleted();
            }
            if (deleteOldFiles) {
                deleteObsoleteFiles(context);
            }
        });
    }

    /**
     * Sends the same text to the Crashlytics log and to logcat at info level. lineNumber is
     * whatever the caller passes; callers here pass their own line from new
     * Throwable().getStackTrace()[0].
     */
    public static void log(String className, int lineNumber, String message) {
        String error = String.format("%s- %s %s; %s %s; - %s", TAG, CLASS_NAME_CONSTANT, className, LINE_NUMBER, lineNumber, message);
        FirebaseCrashlytics.getInstance().log(error);
        Log.i(TAG, CLASS_NAME_CONSTANT + className + LINE_NUMBER + lineNumber + " - " + message);
    }

    public static void logError(String className, int lineNumber, String message) {
        // Uses the same format with an "{E}" marker and writes to logcat at error level.
        String error = String.format("%s- '{E} ' %s %s; %s %s; - %s", TAG, CLASS_NAME_CONSTANT, className, LINE_NUMBER, lineNumber, message);
        FirebaseCrashlytics.getInstance().log(error);
        Log.e(TAG, CLASS_NAME_CONSTANT + className + LINE_NUMBER + lineNumber + " - " + message);
    }

    /**
     * "logcat -c" empties the buffer, so a later writeLog dump starts from this point. The process
     * is started but not waited on.
     */
    public static void clearLog() {
        try {
            Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
        } catch (Exception e) {
            e.printStackTrace();
            logError(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(), "Exception " + " on: clearLogs: unable to clear logs: " + e.getMessage());
        }
    }

    /**
     * Logs the value and then stores it through SharedPreferenceUtils, under a key taken from a
     * string resource.
     */
    public static void setAppCrashed(Context context, boolean didCrash) {
        log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up crash occurred as " + (didCrash ? "True" : "False"));
        SharedPreferenceUtils.setBooleanForceFully(
                context,
                context.getString(R.string.didAppCrashedDusringLastExecution),
                didCrash);
    }

    /**
     * Packs the folder path and the expected file name for a WorkManager worker. The name is
     * derived the same way writeLog derives it, so this must run before removeSavedPreference;
     * otherwise the name is built from the -1 stamp.
     */
    public static Data getInputDataForWorkManager(Context context, String logDirectoryPath){
        Data.Builder builder = new Data.Builder();
        builder.putString(context.getString(R.string.log_folder_path), logDirectoryPath);
        builder.putString(context.getString(R.string.log_file_name), LogUtils.generateFileName(LogUtils.getTimeStamp(context)));
        return builder.build();
    }
}
