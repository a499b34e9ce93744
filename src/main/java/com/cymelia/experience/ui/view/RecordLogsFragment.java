/*
 * Shows the support-log page in one of two states: a recording panel with a countdown, or the list
 * of saved log files with a send button. The state comes from the logs shared preferences: whether
 * the logging_enabled key exists, whether the setup-only key exists, and a start time that sets a
 * 20-minute expiry. Between onResume and onPause a preference listener re-runs setLayoutVisibility
 * and setupListView when any key changes. onIDFetchCompleted does the same after a stop. Files
 * picked in the adapter go to SendLogFragment.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.FirebaseIDFetchListener;
import com.cymelia.experience.ui.adapter.LogFileListAdapter;
import com.cymelia.experience.ui.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment class for record and send logs page
 */
public class RecordLogsFragment extends BaseLogFragment implements View.OnClickListener, LogFileListAdapter.OnRecordLogSelectionChangeListener, SharedPreferences.OnSharedPreferenceChangeListener, FirebaseIDFetchListener {


    /**
     * Drives the remaining-time label and is null when no countdown runs; clearCountDownTimer
     * cancels and nulls it, and setupCountDownTimer replaces it.
     */
    private CountDownTimer mCountDownTimer = null;



    private Button mShareButton;

    private ListView mLogListView;

    private LinearLayout mNoLogsLayout;

    private LogFileListAdapter mLogFileListAdapter;

    private TextView mTimeRemainingTVNew;

    private ConstraintLayout mNowRecordingLayoutNew;

    private ConstraintLayout mRecordLogsLayout;

    public static final String TAG = "LOG_RECORDING_PAGE";


    /**
     * Static, so one value is shared by every instance. When it is false, the help dialog is
     * skipped even if logging has never been enabled; nothing here changes it.
     */
    public static boolean showSupportHelpDialog = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance().setScreenName("support_logs_screen_listing").setScreenClass(getClass().getSimpleName()));
        return layoutInflater.inflate(R.layout.log_fragment, viewGroup, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The directory must exist before setLayoutVisibility lists it. initResource must run
        // before that call because it uses the views found there.
        createLogsDirectory();
        initResource(view);
        setLayoutVisibility();
        // The help dialog appears only while no logging_enabled key is stored, meaning no
        // recording has started or one is still running.
        if (!getLogsSharedPreference().contains(getString(R.string.logging_enabled)) && showSupportHelpDialog) {
            showHelpDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Start listening for changes in log recording preferences
        registerPreferencesListener();
    }


    @Override
    public void onPause() {
        super.onPause();
        //stop listening for changes in log recording preferences
        unregisterPreferencesListener();
    }


    /**
     * Register shared preference listener to get when log is stopped automatically when the time has been crossed
     */
    private void registerPreferencesListener() {
        getLogsSharedPreference().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Unregister shared preferences listener when the page is not in focus
     */
    private void unregisterPreferencesListener() {
        getLogsSharedPreference().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Initialize all the resource and layout
     *
     * @param current_view current instance of the view
     */
    private void initResource(View current_view) {


        mNoLogsLayout = current_view.findViewById(R.id.no_log_layout);


        mTimeRemainingTVNew = current_view.findViewById(R.id.time_remaining_tv_new);

        mNowRecordingLayoutNew = current_view.findViewById(R.id.now_recording_layout_new);
        mRecordLogsLayout = current_view.findViewById(R.id.record_logs_layout);


        // The three strings fill the placeholders of the log_sentence format string.
        TextView maySureToLeave = current_view.findViewById(R.id.recording_message_tv_new);


        //Append text to the view
        maySureToLeave.setText(getString(R.string.log_sentence, getString(R.string.SDE_MAY_NOW_LEAVE1), getString(R.string.SDE_RETURN_SCREEN_STOP), getString(R.string.SDE_WHEN_LOG_STOPPED)));


        mLogListView = current_view.findViewById(R.id.logs_list_view);
        mShareButton = current_view.findViewById(R.id.share_logs_button);
        Button finishRecordingButtonNew = current_view.findViewById(R.id.finish_recording_button_new);
        Button recordNewLogButton = current_view.findViewById(R.id.record_new_log_button);


        // All three buttons share onClick, which picks the action by view id.
        finishRecordingButtonNew.setOnClickListener(this);
        recordNewLogButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);


        TextView noLogsDesc = current_view.findViewById(R.id.no_logs_desc_tv);
        TextView noLogsTitleTV = current_view.findViewById(R.id.no_logs_desc_title);

        noLogsDesc.setText(getString(R.string.SDE_CAN_BEGIN_RECORDING1));
        recordNewLogButton.setText(getString(R.string.SDE_START_RECORDING_UC));
        mShareButton.setText(getString(R.string.SDE_SEND_UC));

        noLogsTitleTV.setTextAppearance(R.style.DisableTitleMediumFontSize20);
        noLogsDesc.setTextAppearance(R.style.DisableTitleRegularFontSize18);



    }


    /**
     * Setup the logs list view with the logs available in the local storage
     * Fetch the logs from the file directory
     */
    private void setupListView() {
        // The adapter is made once and reused. Later calls re-read the directory and swap the
        // adapter's data instead of creating a new adapter.
        if (null != mLogFileListAdapter) {
            mLogFileListAdapter.updateList(getLogFilesList());
        } else {
            mLogFileListAdapter = new LogFileListAdapter(appContext, getLogFilesList(), this);
            mLogListView.setAdapter(mLogFileListAdapter);
        }
        mLogFileListAdapter.notifyDataSetChanged();
        // The ListView shows mNoLogsLayout by itself whenever the adapter's count is zero.
        mLogListView.setEmptyView(mNoLogsLayout);

    }


    /**
     * Set the layout visibility
     */
    private void setLayoutVisibility() {
        //If the logs are still recording
        if (getLogsSharedPreference().contains(getString(R.string.logging_enabled))) {
            //If the log is enabled only for the setup mode
            if (getLogsSharedPreference().contains(getString(R.string.logging_enabled_for_setup))) {
                showNowRecordingLogsView();
                return;
            }
            //check the expiry
            else if (getLogExpiryTime().getTime() - new Date().getTime() > 0) {
                // Example: recording starts at 10:00, so expiry is 10:20. At 10:05 the difference
                // is 15 minutes, which is above 0, so the recording panel stays. After 10:20 the
                // code falls through to the list even though the key is still set.
                showNowRecordingLogsView();
                return;
            }

        }
        //Initiate adapter
            if (null == mLogFileListAdapter) {
                // Only the first call builds the adapter; later refreshes come from setupListView
                // callers.
                setupListView();
            }


            // Both branches show the record-logs layout; the no-logs panel comes from the list's
            // empty view.
            if (mLogFileListAdapter.getCount() > 0) {
                showRecordedLogsListView();
            } else {
                showNoLogsRecordedView();
            }


    }

    /**
     * Show logging in process view
     */
    private void showNowRecordingLogsView() {

        updatePageTitle(getString(R.string.SDE_SUPPORT_LOGS));
        // Setup-only recording has no expiry, so the label is hidden and any running timer is
        // cancelled. Otherwise the countdown restarts from the remaining milliseconds.
        if(LogUtils.getLogsSharedPreference(requireActivity()) != null && LogUtils.getLogsSharedPreference(requireActivity()).contains(getString(R.string.logging_enabled_for_setup))){
            mTimeRemainingTVNew.setVisibility(View.GONE);
            clearCountDownTimer();
        } else{
            mTimeRemainingTVNew.setVisibility(View.VISIBLE);
            setupCountDownTimer(getLogExpiryTime().getTime() - new Date().getTime());
        }

        mNowRecordingLayoutNew.setVisibility(View.VISIBLE);
        mRecordLogsLayout.setVisibility(View.GONE);
    }

    /**
     * Show the recorded logs list view
     */
    private void showRecordedLogsListView() {

        updatePageTitle(getString(R.string.SDE_SUPPORT_LOGS));
        mRecordLogsLayout.setVisibility(View.VISIBLE);
        mNowRecordingLayoutNew.setVisibility(View.GONE);
    }

    /**
     * Show no logs recorded view
     */
    private void showNoLogsRecordedView() {
        updatePageTitle(getString(R.string.SDE_SUPPORT_LOGS));
        mRecordLogsLayout.setVisibility(View.VISIBLE);
        mNowRecordingLayoutNew.setVisibility(View.GONE);
    }


    /**
     * Update the page title
     *
     * @param title title to be shown
     */
    private void updatePageTitle(String title) {
        if (isFragmentPresent()) {
            // The cast assumes the host is LogListActivity; a host of any other type would throw
            // ClassCastException.
            ActionBar actionBar = ((LogListActivity) requireActivity()).getSupportActionBar();
            if (null != actionBar) actionBar.setTitle(title);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //Stop recording
        if (id == R.id.finish_recording_button_new) {
            stopRecordingLog();
        }
        //Start recording
        else if (id == R.id.record_new_log_button) {
            // The page switches to the recording panel at once, without waiting for a preference
            // change.
            startRecordingLog(new Date().getTime(), 20, false);
            showNowRecordingLogsView();
        }
        //Share logs
        else if (id == R.id.share_logs_button) {
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_support_logs_share"));
            shareLogs();
        }
    }


    @Override
    public void onItemClick(boolean isSelected) {
        // Any selection enables Send. A deselection disables it only when nothing is left
        // selected: with two files selected, clearing one leaves the button enabled.
        if (isSelected) {
            if (!mShareButton.isEnabled()) {
                mShareButton.setEnabled(true);
            }

        } else {
            if (mShareButton.isEnabled() && mLogFileListAdapter.getSelectedFiles().isEmpty()) {
                mShareButton.setEnabled(false);
            }

        }
    }




    /**
     * Share logs function
     */
    private void shareLogs() {
        // The page navigates only when at least one file is selected. The ArrayList goes into the
        // bundle as a Serializable under "file", and the back-stack entry lets Back return here.
        if (null != mLogFileListAdapter) {
            ArrayList<File> selectedFiles = mLogFileListAdapter.getSelectedFiles();
            if (null != selectedFiles && !selectedFiles.isEmpty()) {
                if (isFragmentPresent()) {
                    //Replace with the new share fragment
                    if (isFragmentPresent()) {
                        SendLogFragment sendLogFragment = new SendLogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("file", selectedFiles);
                        sendLogFragment.setArguments(bundle);
                        requireActivity().getSupportFragmentManager().beginTransaction().addToBackStack(sendLogFragment.getClass().getName()).replace(R.id.content_frame, sendLogFragment).commit();
                    }
                }

            }
        }
    }


    /**
     * Get the log list sorted out by the time
     *
     * @return File list
     */
    private List<File> getLogFilesList() {
        // Only regular, non-empty files are kept. If listFiles returns null, for example when the
        // directory is missing, an empty list comes back.
        List<File> files = new ArrayList<>();
        File[] file = logDirectory.listFiles();
        if (null != file && file.length > 0) {
            for (File f : file) {
                if (f.isFile() && f.length() > 0) {
                    files.add(f);
                }

            }
            // The list is sorted oldest first so that filterLatestFiles can keep the tail.
            List<File> sortedList = sortFileList(files);
            files = filterLatestFiles(sortedList);
        }

        return files;
    }

    /**
     * Keep only the latest files
     *
     * @param files sorted file list
     * @return at most the last 10 files
     */
    private List<File> filterLatestFiles(List<File> files) {
        //if the log file list contain more than 10 logs return just the latest 10
        if (files != null && files.size() > 10) {
            // Example: 13 sorted files give subList(3, 13), the 10 newest. The result is a view
            // backed by the sorted list.
            files = files.subList(files.size() - 10, files.size());
        }
        return files;
    }

    /**
     * Sort the files based on the last modified date
     *
     * @param fileList file list
     * @return sorted files
     */
    private List<File> sortFileList(List<File> fileList) {
        // Each file's lastModified is read once into a Pair, so sorting does not query the file
        // system on every comparison. Arrays.asList returns a fixed-size list backed by this
        // array.
        File[] files = fileList.toArray(new File[fileList.size()]);

        Pair[] pairs = new Pair[files.length];
        for (int i = 0; i < files.length; i++)
            pairs[i] = new Pair(files[i]);
        Arrays.sort(pairs);
        for (int i = 0; i < files.length; i++)
            files[i] = pairs[i].file;
        return Arrays.asList(files);
    }

    /**
     * A raw Comparable whose compareTo casts its argument to Pair. Arrays.sort on objects is
     * stable, so files with equal timestamps keep their listing order.
     */
    class Pair implements Comparable {
        File file;
        long lastModified;

        Pair(File f) {
            file = f;
            lastModified = f.lastModified();
        }

        //Sort the files in the ascending order
        @Override
        public int compareTo(Object pair) {
            long p = ((Pair) pair).lastModified;
            return Long.valueOf(lastModified).compareTo(p);
        }
    }


    /**
     * show custom styled dialog
     */
    private void showHelpDialog() {
        Context context = getContext();
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog_logs, null);
            // The dialog is cancelable, so Back or an outside tap closes it without finishing the
            // activity, unlike the negative button.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Alert);
            builder.setView(view);
            TextView tvDialogTitle = view.findViewById(R.id.dialog_title);
            TextView tvDialogMessage = view.findViewById(R.id.dialog_message);
            MaterialButton bPositive = view.findViewById(R.id.dialog_positive_btn);
            MaterialButton bNegative = view.findViewById(R.id.dialog_negative_btn);
            tvDialogTitle.setText(R.string.SDE_SUPPORT_LOGS);
            tvDialogMessage.setText(getString(R.string.log_sentence_1, getString(R.string.SDE_SUPPORT_LOGS_USED, getString(R.string.app_name_full)), getString(R.string.SDE_RECORD_SUPPORT_LOG), getString(R.string.SDE_THEN_SHARE_LOGS), getString(R.string.SDE_WE_DO_NOT1)));
            tvDialogTitle.setTextAppearance(R.style.SubTitle1_Black87);
            tvDialogMessage.setTextAppearance(R.style.Body2_Black60);
            builder.setCancelable(true);

            bPositive.setVisibility(View.VISIBLE);
            bPositive.setText(getString(R.string.SDE_OK));
            bNegative.setVisibility(View.VISIBLE);
            bNegative.setText(R.string.b_cancel);

            AlertDialog alertDialog = builder.create();

            // OK only closes the dialog and records the manual-start analytics event; recording is
            // started from the page's own button.
            bPositive.setOnClickListener(v -> {
                if (null != alertDialog) alertDialog.dismiss();
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4a_support_logs_manual_start"));

            });

            // Cancel leaves the support-log screen entirely by finishing the host activity.
            bNegative.setOnClickListener(v -> {
                if (isFragmentPresent()) {
                    if (null != alertDialog) alertDialog.dismiss();
                    requireActivity().finish();
                }

            });
            alertDialog.show();
        }

    }


    /**
     * Stop further recording of logs
     */
    private void stopRecordingLog() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "stopRecordingLog: Stopping logging");
        // The timer is cancelled first, so its onFinish cannot call this method again. This
        // fragment is passed as the FirebaseIDFetchListener, whose callback is onIDFetchCompleted
        // below.
        clearCountDownTimer();
        stopRecording();
        LogUtils.stopRecordingAndWriteLog(appContext, false, this);
    }


    /**
     * Clear the count down timer
     */
    private void clearCountDownTimer() {
        // Safe to call repeatedly or with no timer set; it always leaves the field null.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }

    /**
     * Create the countdown timer to show the time left for recording
     * Stop recording automatically after expiration
     *
     * @param timeDiff time left for recording in milliseconds
     */
    private void setupCountDownTimer(long timeDiff) {
        clearCountDownTimer();


        // Ticks once a second. Example: 754000 ms remaining gives 12 minutes and 754 − 720 = 34
        // seconds, shown as "12:34".
        mCountDownTimer = new CountDownTimer(timeDiff, 1000) {

            /**
             * Callback fired on regular interval.
             * @param millisUntilFinished The amount of time until onFinish
             * in millisecond.
             */
            @Override
            public void onTick(long millisUntilFinished) {


                //fire only if the view is visible
                if (isAdded() && isVisible()) {
                    String timeRemainingString = String.format("%s: %s", getString(R.string.SDE_TIME_REMAINING), //$NON-NLS-1$ // $NON-NLS-2$
                            String.format("%d:%02d", //$NON-NLS-1$
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                            - TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    mTimeRemainingTVNew.setText(timeRemainingString);
                }

            }

            /**
             * Callback fired when the time is up.
             */
            @Override
            public void onFinish() {

                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onFinish: Stopping logging");
                //if the view is available or attached
                if (isAdded() && isVisible()) {
                    String timeRemaining = String.format("%s: %s", getString(R.string.SDE_TIME_REMAINING), "0:00");
                    mTimeRemainingTVNew.setText(timeRemaining);
                    stopRecordingLog();
                }
            }
        }.start();
    }

    /**
     * Get the expiry time of the log recording
     * Adds 20 minutes to the recording start time
     *
     * @return expiry time, or the current time if recording was not started
     */
    private Date getLogExpiryTime() {
        // The stored start time is in milliseconds. The default value is never used because the
        // key is checked first. Example: start 1,000,000 gives expiry 1,000,000 + 1,200,000 =
        // 2,200,000. Without the key the current time is returned, so the remaining time is not
        // above 0.
        if (getLogsSharedPreference().contains(getString(R.string.logging_enabled_time))) {
            long recordedTime = getLogsSharedPreference().getLong(getString(R.string.logging_enabled_time), Calendar.getInstance().getTimeInMillis());
            return new Date(recordedTime + (20 * 60 * 1000L));
        }
        return new Date();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSharedPreferenceChanged: LogFragment - " + key);
        // The listener fires for any key, including writes caused by this page's own start and
        // stop. The refresh runs only while the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            setLayoutVisibility();
            setupListView();

        }
    }


    @Override
    public void onIDFetchCompleted() {
            // Re-reads the directory so the newly written log appears. The stop event is then
            // recorded and the layout chosen again; unlike the preference listener, there is no
            // attachment check here.
            setupListView();

        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea4b_support_logs_manual_stop"));
        setLayoutVisibility();
    }
}
