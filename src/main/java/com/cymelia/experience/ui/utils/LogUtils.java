/*
 * Captures app diagnostics into files and shares them. A stop request fetches a Firebase ID.
 * writeLog then writes a header and the current Logcat dump into a file under the cache logs
 * folder, named from the logging start time kept in the logs preferences. Afterwards those
 * preferences are wiped and old files are optionally pruned to the ten newest. The log and
 * logError helpers send each message both to Crashlytics breadcrumbs and to Logcat, and most other
 * methods report through them. Finished files can be attached to a chooser-based email intent or
 * described as WorkManager input data.
 */
package com.cymelia.experience.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.work.Data;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.FirebaseUniqueId;
import com.cymelia.experience.interfaces.FirebaseIDFetchListener;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.SharedPreferenceUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LogUtils {
    /**
     * Separator strings placed between the caller's tag, its line number and the message in every
     * line built by log and logError.
     */
    public static final String LINE_NUMBER = " - LineNumber: ";
    public static final String CLASS_NAME_CONSTANT = "Ref Name: ";
    public static final int EMAIL_CLIENT_INTENT = 1022;
    /**
     * Logcat tag for every line printed by log and logError; the tag argument those methods
     * receive is embedded in the message text instead.
     */
    private static final String TAG = "XEA";
    private static final String TAG_FOR_UTILITY_CLASS = "XEA_LOG_UTILITY";

    /**
     * Holds the last listener passed to stopRecordingAndWriteLog; it is assigned and notified only
     * from that method's callback.
     */
    private static FirebaseIDFetchListener firebaseIDFetchListener;

    /**
     * Returns null for a null context, but the other methods in this class dereference the result
     * directly, so they need a non-null context.
     */
    public static SharedPreferences getLogsSharedPreference(Context context) {
        if (context == null) {
            return null;
        } else {
            return context.getSharedPreferences(context.getString(R.string.pref_logs), Context.MODE_PRIVATE);
        }
    }

    /**
     * Yields the stored logging start time only when the enabled flag exists and is true,
     * otherwise -1; the result feeds generateFileName, so this time decides the log file name.
     */
    public static long getTimeStamp(Context context) {
        if (getLogsSharedPreference(context).contains(context.getString(R.string.logging_enabled))) {
            if (getLogsSharedPreference(context).getBoolean(context.getString(R.string.logging_enabled), false)) {
                return getLogsSharedPreference(context).getLong(context.getString(R.string.logging_enabled_time), -1);
            } else return -1;
        }
        return -1;
    }

    /**
     * Only existing, non-directory files of at least one byte are attached, each turned into a
     * content URI through the FileProvider authority, which has to match the provider the app
     * declares.
     */
    public static void sendMultiAttachmentEmailForLog(Activity activity, String subject, String text,
                                                      List<File> fileUrls, String[] to, String[] cc) {
        // Loop the file URLs and add it for sharing
        final ArrayList<Uri> uriArrayList = new ArrayList<Uri>();
        if (fileUrls != null) {
            for (File f : fileUrls) {
                // Skip the folder and select only Log files and also verify file size
                if (!f.isDirectory() && f.exists() && f.length() >= 1) {
                    uriArrayList.add(FileProvider.getUriForFile(activity,
                            "com.cymelia.experience.fileprovider", f));
                }
            }
        }

        // Populate the intent and trigger it
        Intent intent = new ShareCompat.IntentBuilder(activity)
                .getIntent();
        // Set the action as per the count of URLs
        if (uriArrayList.isEmpty()) {
            // A plain single send is used when nothing qualified for attachment; otherwise
            // ACTION_SEND_MULTIPLE carries the URI list in EXTRA_STREAM.
            intent.setAction(Intent.ACTION_SEND);
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
        }
        // Set MIME type, To, CC, Subject and Message
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Adjust the text message which can be passed from the caller as EditText
        if (!TextUtils.isEmpty(text)) {
            // Null or empty text leaves EXTRA_TEXT out entirely rather than adding a blank body.
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.SDE_SHARE_LOGS_2)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Creates the log file directory if needed and returns it
     *
     * @param context Context object to access caches
     * @return Path to the log directory as File object
     */
    public static File createLogsDirectory(Context context) {
        // mkdir creates only one level, which suffices because the app cache directory is the
        // parent; being under the cache, these files may be removed by the system when storage
        // runs low.
        File directory = new File(context.getCacheDir(), "logs" + File.separator);
        if (!directory.exists() || !directory.isDirectory()) {
            // The mkdir result and the path are only logged; the File is returned even if creation
            // failed.
            boolean created = directory.mkdir();
            LogUtils.log(TAG_FOR_UTILITY_CLASS,
                    new Throwable().getStackTrace()[0].getLineNumber(), "createLogsDirectory: created = " + created);
            LogUtils.log(TAG_FOR_UTILITY_CLASS,
                    new Throwable().getStackTrace()[0].getLineNumber(), "createLogsDirectory: path=" + directory.getAbsolutePath());
        }

        return directory;
    }

    /**
     * True when at least one installed activity resolves a VIEW intent for an http URL, which
     * serves as the test for an available browser.
     */
    public static boolean isSystemBrowserAvailable(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(browserIntent, 0);
        return !activities.isEmpty();
    }

    /**
     * Names follow log_ plus month, day, four-digit year, underscore, 24-hour time, then .log, in
     * the default time zone; two captures started in the same second therefore share a name.
     */
    public static String generateFileName(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy_HHmmss", Locale.getDefault());
        return "log_" + formatter.format(new Date(timeStamp)) + ".log";
    }

    /**
     * Writes logs to a file in a temporary directory
     *
     * @param context Context object for accessing resources
     * @param ID      Firebase ID written to the log header
     */
    public static void writeLog(Context context, String ID) {
        // The work runs on one background thread, yet result.get() below blocks the caller until
        // it ends, so the call is synchronous in effect; the executor is shut down afterwards.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> result = executor.submit(() -> {
            BufferedWriter bufferedWriter = null;
            // The name comes from the stored start time, so an existing file with the same name is
            // truncated when FileWriter opens it.
            String logFileName = generateFileName(getTimeStamp(context));
            File log = new File(createLogsDirectory(context), logFileName);

            BufferedReader bufferedReader = null;
            Process process;
            try {
                bufferedWriter = new BufferedWriter(new FileWriter(log));

                // <Log Header Starts>
                bufferedWriter.append(getLogFileCapturedDate());
                bufferedWriter.newLine();
                bufferedWriter.append(getDeviceDetails());
                bufferedWriter.newLine();
                bufferedWriter.append(getOSDetails());
                bufferedWriter.newLine();
                bufferedWriter.append(getAppVersionDetails(context));
                bufferedWriter.newLine();
                bufferedWriter.append("XEA ID: " + ID);
                bufferedWriter.newLine();
                bufferedWriter.append(getXeaLocaleLanguage(context));
                bufferedWriter.newLine();
                bufferedWriter.newLine();
                // <Log Header Ends>

                // <Log Content>
                String line;
                // logcat -d dumps the buffer readable by this process and then exits, so the read
                // loop ends at end of stream instead of waiting for new lines.
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                while ((line = bufferedReader.readLine()) != null) {
                    bufferedWriter.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "writeLogs: unable to write logs" + e.getMessage());
            } finally {
                // Closing flushes the BufferedWriter; without it, text still held in the buffer
                // would never reach the file.
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "writeLogs" + e.getMessage());
                    }
                }
            }
            return null;
        });

        // Interruption or an execution failure surfacing from get is only logged; the caller is
        // not informed.
        try {
            result.get();
            LogUtils.log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "executor service for Log file creation is completed.");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "exception on Executor service");

        } finally {
            executor.shutdown();
        }

    }

    /**
     * Writes a header info. To be shown when user opens the log file
     *
     * @return Heder String for log files
     */
    public static String getLogFileCapturedDate() {
        try {
            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss aa");
            String date = s.format(new Date());
            return "Device details:\n" + "Date: " + date;
        } catch (Exception e) {
            e.printStackTrace();
            logError(TAG_FOR_UTILITY_CLASS,
                    new Throwable().getStackTrace()[0].getLineNumber(), "getLogFileCapturedDate: Error on getting log file captured date" + e.getMessage());
            return "Device details:\n" + "Date: " + "Error on capturing date";
        }
    }

    /**
     * Returns an string representation of device details
     *
     * @return String device details details.
     */
    public static String getDeviceDetails() {
        // Manufacturer and model are read from the android.os.Build constants of the running
        // device.
        return "DeviceName: " + Build.MANUFACTURER +
                "Model - " + Build.MODEL;
    }

    public static String getOSDetails() {
        return "OS Version: " + Build.VERSION.RELEASE + "\tAPI - " + Build.VERSION.SDK_INT;
    }

    /**
     * Returns an empty string if the version lookup throws, which leaves that header line blank.
     */
    public static String getAppVersionDetails(Context context) {
        String versionDetail = "";
        try {
            versionDetail = "XEA Version: " + ActivityUtils.getVersionName(context);

        } catch (Exception e) {
            e.printStackTrace();
            logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "getAppVersion: unable to get app version" + e.getMessage());
        }
        return versionDetail;
    }

    /**
     * Passes the default locale's language code, such as en, through LogMailBuilder and reports
     * whatever language that builder returns.
     */
    public static String getXeaLocaleLanguage(Context context) {

        return "XEA LANGUAGE: " + (new LogMailBuilder.Builder(context)).language(Locale.getDefault().getLanguage()).build().getLanguage();

    }

    /**
     * SharedPreferences.Editor performs clear before the individual removals whatever the call
     * order, so every entry in the logs preference file is erased; apply writes asynchronously,
     * and getTimeStamp returns -1 from then on.
     */
    public static void removeSavedPreference(Context context) {
        getLogsSharedPreference(context)
                .edit()
                .remove(context.getString(R.string.logging_enabled))
                .remove(context.getString(R.string.logging_enabled_for_setup))
                .remove(context.getString(R.string.logging_enabled_time))
                .clear()
                .apply();
    }


    /**
     * Keeps the ten most recently modified entries: after sorting newest first, the loop walks
     * from the end down to index 10, so 12 files lose indices 11 and 10. One to nine files only
     * log that nothing is deleted, and an empty directory sorts but deletes nothing.
     */
    public static void deleteObsoleteFiles(Context context) {
        File directory = LogUtils.createLogsDirectory(context);
        if (directory.isDirectory() && directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null && (files.length <= 0 || files.length >= 10)) {
                // Newest first, so everything past the tenth entry is removed
                Arrays.sort(files, new FileComparator());
                for (int i = files.length - 1; i > 9; i--) {
                    try {
                        // A false return from delete is only logged, and the loop carries on with
                        // the next older entry.
                        if (files[i].delete()) {
                            LogUtils.log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "deleteObsoleteFiles: Log file deleted" + files[i].getName());
                        } else {
                            LogUtils.log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "deleteObsoleteFiles: Log file not deleted" + files[i].getName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        logError(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: " + e.getMessage());
                    }
                }
            } else {
                LogUtils.log(TAG_FOR_UTILITY_CLASS, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: No files to delete");
            }
        }
    }

    /**
     * Returns every entry of the logs directory, subdirectories included, as a fixed-size list
     * backed by the array, or null if the listing fails.
     */
    public static List<File> getAllLogFiles(Context context) {
        // Build destination folder using root folder and sub folder

        File rootFolder = LogUtils.createLogsDirectory(context);

        if (rootFolder.isDirectory() && rootFolder.exists()) {
            File[] files = rootFolder.listFiles();

            if (files != null) {
                // Send files in a list
                return Arrays.asList(files);
            }
        }
        return null;
    }
    
    /**
     * The ID lookup is asynchronous and all remaining work runs in its callback. writeLog has to
     * precede removeSavedPreference because the file name depends on the stored start time, and
     * pruning comes last so the new file counts among the ten kept.
     */
    public static void stopRecordingAndWriteLog(Context context, boolean clearOldLogs, FirebaseIDFetchListener listener) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "stopRecording: Stopping logging");

        FirebaseUniqueId.Companion.getMyFirebaseUniqueId(context, firebaseID -> {
            writeLog(context, firebaseID);
            LogUtils.removeSavedPreference(context);

            // The listener is kept in the static field and notified once the file is written and
            // the preferences are cleared.
            if(listener!=null){
                firebaseIDFetchListener = listener;
                firebaseIDFetchListener.onIDFetchCompleted();
            }
            if (clearOldLogs)
                LogUtils.deleteObsoleteFiles(context);
        });
    }

    /**
     * The TAG parameter shadows the class constant, hence LogUtils.TAG for Logcat. Callers pass
     * new Throwable().getStackTrace()[0].getLineNumber(), which is the line of their own call. The
     * same details go to Crashlytics as a formatted breadcrumb and to Logcat at info level.
     */
    public static void log(String TAG, int lineNumber, String message) {
        String logMessage = String.format("%s- %s %s; %s %s; - %s", "XEA", CLASS_NAME_CONSTANT, TAG, LINE_NUMBER, lineNumber, message);
        FirebaseCrashlytics.getInstance().log(logMessage);
        Log.i(LogUtils.TAG, CLASS_NAME_CONSTANT + TAG + LINE_NUMBER + lineNumber + " - " + message);
    }

    public static void logError(String TAG, int lineNumber, String message) {
        // Same as log, except the Crashlytics text carries an {E} marker and Logcat receives it at
        // error level.
        String logMessage = String.format("%s- '{E} ' %s %s; %s %s; - %s", "XEA", CLASS_NAME_CONSTANT, TAG, LINE_NUMBER, lineNumber, message);
        FirebaseCrashlytics.getInstance().log(logMessage);
        Log.e(LogUtils.TAG, CLASS_NAME_CONSTANT + TAG + LINE_NUMBER + lineNumber + " - " + message);
    }


    public static void clearLog() {
        try {
            // logcat -c empties the log buffer, so a later writeLog dump only holds lines logged
            // after this point.
            Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
        } catch (Exception e) {
            e.printStackTrace();
            logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception  on: clearLogs: unable to clear logs: " + e.getMessage());
        }
    }

    public static void setAppCrashed(Context context, boolean appCrashed) {
        // Logs the value, then stores it through SharedPreferenceUtils under the key that
        // isAppCrashedPreviously reads.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Setting up crash occurred as " + (appCrashed ? "True" : "False"));
        SharedPreferenceUtils.setBooleanForceFully(context, context.getString(R.string.didAppCrashedDusringLastExecution), appCrashed);
    }

    public static boolean isAppCrashedPreviously(Context context) {
        boolean previousCrash = SharedPreferenceUtils.getBoolean(context, context.getString(R.string.didAppCrashedDusringLastExecution));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), previousCrash ? "App crashed on previous execution." : "App is not crashed on previous execution.");
        return previousCrash;
    }

    /**
     * Packs the logs folder path and a file name derived exactly as in writeLog, so both agree
     * while the stored start time stays unchanged.
     */
    public static Data getInputDataForWorkManager(Context context, String logFolderPath) {
        Data.Builder builder = new Data.Builder();
        builder.putString(context.getString(R.string.log_folder_path), logFolderPath);
        builder.putString(context.getString(R.string.log_file_name), generateFileName(getTimeStamp(context)));
        return builder.build();
    }

    /**
     * Orders files by last-modified time, newest first, because the arguments are swapped in
     * Long.compare; deleteObsoleteFiles relies on this order.
     */
    public static class FileComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            return Long.compare(o2.lastModified(), o1.lastModified());
        }
    }

}
