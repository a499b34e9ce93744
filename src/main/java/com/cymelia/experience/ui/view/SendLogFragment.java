/*
 * Lets the user pick one subject for a log or support mail, optionally describe the problem, and
 * then opens a mail client with the chosen subject, the description and any log files. The subject
 * set, hint and title depend on which screen opened the flow ("AutoCapture", "ContactUs" or
 * "SupportLog"), read from the host LogListActivity. The Continue button runs
 * onContinueButtonClicked, which validates the description and then calls sendEmail; sendEmail
 * scans log files on a worker thread and hands back to openMailClientAndSendLogDetails on the UI
 * thread. That method waits for an asynchronous unique id, builds the mail and then pops the
 * screen. Selection flags live in the shared subjects list, which the adapter callback changes,
 * and isOnPause decides whether a late id callback may still launch the mail.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSendLogBinding;
import com.cymelia.experience.firebase.FirebaseUniqueId;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.listener.UniqueIdGenerateListener;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.ui.adapter.LogSubjectAdapter;
import com.cymelia.experience.ui.datamodel.LogSubjectModel;
import com.cymelia.experience.ui.utils.LogMailBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public class SendLogFragment extends BaseFragment {
    private FragmentSendLogBinding sendLogBinding;
    private boolean isOnPause = false;
    private static final String TAG = "SEND_LOG_MAIL_CONTENT";
    private static final String KEY_LOG_SUBJECTS = "KEY_LOG_SUBJECTS";
    private static final String KEY_LOG_DESCRIPTION = "KEY_LOG_DESCRIPTION";
    LogSubjectAdapter logSubjectAdapter;
    /**
     * Single source of truth for which subject is selected; the adapter displays it and the
     * callback in setAdapter mutates its isSelected flags.
     */
    ArrayList<LogSubjectModel> subjects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sendLogBinding = FragmentSendLogBinding.inflate(inflater, container, false);
        // Starts disabled; enableOrDisableContinueBtn turns it on only once a subject is selected.
        sendLogBinding.btnContinue.setEnabled(false);
        sendLogBinding.btnContinue.setOnClickListener(view -> {
            if(isFragmentPresent()){
                // Disabling before work starts blocks repeated taps; the button is re-enabled on a
                // validation error or after the sendEmail UI callback finishes.
                view.setEnabled(false);
                onContinueButtonClicked();
            }
        });
        setDescriptionHint();
        UiUtils.attachErrorClearingTextWatcher(sendLogBinding.descriptionEt, sendLogBinding.descriptionTil);
        if(savedInstanceState != null) {
            subjects = savedInstanceState.getParcelableArrayList(KEY_LOG_SUBJECTS);
            // Restores text the user had typed before the fragment was recreated.
            String description = savedInstanceState.getString(KEY_LOG_DESCRIPTION);
            sendLogBinding.descriptionEt.setText(description);
        }

        SetProblemDescriptionData();
        setAdapter();
        return sendLogBinding.getRoot();
    }

    /**
     * Only the ContactUs source swaps the hint; every other source keeps the hint from the layout.
     * The cast requires the host activity to be a LogListActivity.
     */
    private void setDescriptionHint(){
        String lastNavigatedFrom = ((LogListActivity) requireActivity()).getLogNavigatedFrom();
        if(lastNavigatedFrom.equals("ContactUs")){
            sendLogBinding.descriptionTil.setHint(getString(R.string.SDE_TELL_US_WHAT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read later by the unique-id callback, so a mail is not launched while this fragment is
        // paused.
        isOnPause = true;
    }


    /**
     * Always starts from a fresh list. An unknown source or a detached fragment leaves it empty,
     * so nothing can be selected and Continue stays disabled. In each set the first entry gets a
     * final constructor argument of true and the rest false. The numbering starts at 1 for
     * AutoCapture and ContactUs but at 0 for SupportLog.
     */
    private void SetProblemDescriptionData() {
        subjects = new ArrayList<>();
        if (isFragmentPresent()) {
            String lastNavigatedFrom = ((LogListActivity) requireActivity()).getLogNavigatedFrom();
            if (lastNavigatedFrom.equals("AutoCapture")) {
                subjects.add(new LogSubjectModel("Problem Area", getString(R.string.SDE_PROBLEM_AREA), 1, false, true));
                subjects.add(new LogSubjectModel("Unexpected app crash", getString(R.string.SDE_UNEXPECTED_APP_CRASH), 2, false, false));
                subjects.add(new LogSubjectModel("Crash after phone software upgrade", getString(R.string.SDE_CRASH_AFTER_PHONE), 3, false, false));
                subjects.add(new LogSubjectModel("Crash after app upgrade", getString(R.string.SDE_CRASH_AFTER_APP), 4, false, false));
                subjects.add(new LogSubjectModel("Other problems", getString(R.string.SDE_OTHER_PROBLEMS), 5, false, false));
            } else if (lastNavigatedFrom.equals("ContactUs")) {
                subjects.add(new LogSubjectModel("Topic", getString(R.string.SDE_TOPIC1), 1, false, true));
                subjects.add(new LogSubjectModel("I have a suggestion / question", getString(R.string.SDE_I_HAVE_SUGGESTION), 2, false, false));
                subjects.add(new LogSubjectModel("Connecting to printer", getString(R.string.SDE_CONNECTING_PRINTER), 3, false, false));
                subjects.add(new LogSubjectModel("Printing and Supplies Management", getString(R.string.SDE_PRINTING_SUPPLIES_MANAGEMENT), 4, false, false));
                subjects.add(new LogSubjectModel("Other topics", getString(R.string.SDE_OTHER_TOPICS), 5, false, false));
            } else if (lastNavigatedFrom.equals("SupportLog")) {
                subjects.add(new LogSubjectModel("Problem Area", getString(R.string.SDE_PROBLEM_AREA), 0, false, true));
                subjects.add(new LogSubjectModel("QR code issues", getString(R.string.SDE_QR_CODE_ISSUES), 1, false, false));
                subjects.add(new LogSubjectModel("Problem connecting to printer", getString(R.string.SDE_PROBLEM_CONNECTING_PRINTER), 2, false, false));
                subjects.add(new LogSubjectModel("Unable to print documents", getString(R.string.SDE_UNABLE_PRINT_DOCUMENTS), 3, false, false));
                subjects.add(new LogSubjectModel("Supplies ordering issues", getString(R.string.SDE_SUPPLIES_ORDERING_ISSUES), 4, false, false));
                subjects.add(new LogSubjectModel("Unable to login / Password issues", getString(R.string.SDE_UNABLE_LOGIN_PASSWORD), 5, false, false));
                subjects.add(new LogSubjectModel("Other problems", getString(R.string.SDE_OTHER_PROBLEMS), 6, false, false));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
        // ContactUs and AutoCapture show a fixed, non-expandable app bar with their own title; any
        // other source, SupportLog included, gets the expandable bar with a subtitle.
        if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
            String lastNavigatedFrom = ((LogListActivity) requireActivity()).getLogNavigatedFrom();
            switch (lastNavigatedFrom) {
                case "ContactUs":
                    ((BaseActivity) getActivity()).disableExpandableAppbar();
                    getActivity().setTitle(getString(R.string.SDE_CONTACT_US));
                    break;
                case "AutoCapture":
                    ((BaseActivity) getActivity()).disableExpandableAppbar();
                    getActivity().setTitle(getString(R.string.SDE_SEND_SUPPORT_LOG));
                    break;
                default:
                    ((BaseActivity) getActivity()).allowExpandableAppbar();
                    ((BaseActivity) getActivity()).setAppbarSubTitle(getString(R.string.SDE_SEND_SUPPORT_LOG));
                    getActivity().setTitle(getString(R.string.SDE_SUPPORT_LOGS));
                    break;
            }
        }
    }

    void onContinueButtonClicked() {
        // Null when the binding or its text is missing, which the check below treats the same as
        // blank input.
        String description = sendLogBinding != null && sendLogBinding.descriptionEt.getText() != null ? sendLogBinding.descriptionEt.getText().toString() : null;
        List<LogSubjectModel> selectedSubjectModel = getSelectedSubjectList();
        // Counts selected subjects whose English problem type contains "Other". For example,
        // choosing "Other problems" gives 1, which makes a description mandatory.
        int problemTypeCount = selectedSubjectModel.stream().filter(model -> model.isSelected() && model.getEnProblemType().contains("Other")).collect(Collectors.toList()).size();

        if (problemTypeCount > 0) {
            // The trim check also rejects whitespace-only input such as "   ". The error is shown
            // and Continue is re-enabled so the user can try again.
            if (description == null || TextUtils.isEmpty(description) || description.trim().length() == 0) {
                sendLogBinding.descriptionTil.setError(getString(R.string.SDE_DESCRIPTION_REQUIRED2));
                sendLogBinding.btnContinue.setEnabled(true);
                return;
            }
            sendLogBinding.descriptionTil.setError("");
        }

        sendEmail(getSelectedSubjectList(), description);
    }

    /**
     * The Activity is captured before the thread starts so the worker never calls requireActivity,
     * which throws once the fragment is detached.
     */
    private void sendEmail(List<LogSubjectModel> subjectModel, String description) {
        sendLogBinding.btnContinue.setEnabled(false);
        if (isFragmentPresent()) {
            Activity activity = requireActivity();
            new Thread(() -> {
                List<File> filesList = LogUtils.getAllLogFiles(activity);
                List<File> selectedFileList = getSelectedFiles();
                activity.runOnUiThread(() -> {
                    // The fragment may have detached while the files were being scanned; in that
                    // case nothing is sent.
                    if (getActivity() == null) {
                        return;
                    }

                    // ContactUs mails carry no attachments, whatever files exist.
                    if (getActivity() != null
                            && ((LogListActivity) requireActivity()).getLogNavigatedFrom().equals("ContactUs")) {
                        openMailClientAndSendLogDetails(subjectModel, description, null);
                    } else if (filesList != null && !filesList.isEmpty()) {
                        // A non-empty "file" argument narrows the attachments to those files. If
                        // none of them exist among the scanned logs, no mail opens. Without the
                        // argument, every log file is attached.
                        if (selectedFileList != null && !selectedFileList.isEmpty()) {
                            List<File> getFilteredSubjectList = getFilteredSubjectList(filesList);
                            if (!getFilteredSubjectList.isEmpty()) {
                                openMailClientAndSendLogDetails(subjectModel, description, getFilteredSubjectList);
                            }
                        } else {
                            openMailClientAndSendLogDetails(subjectModel, description, filesList);
                        }
                    }
                    sendLogBinding.btnContinue.setEnabled(true);
                });
            }).start();
        }

    }

    private List<LogSubjectModel> getSelectedSubjectList() {
        return subjects.stream().filter(LogSubjectModel::isSelected).collect(Collectors.toList());
    }

    /**
     * Keeps the entries of filesList whose name equals any selected file's name, preserving
     * filesList order and comparing by name only. Example: logs [a.log, b.log] with selection
     * [b.log] give [b.log].
     */
    private List<File> getFilteredSubjectList(List<File> filesList) {
        List<File> selectedFilesList = getSelectedFiles();

        return filesList.stream()
                .filter(file -> selectedFilesList.stream().anyMatch(subject -> subject.getName().equals(file.getName())))
                .collect(Collectors.toList());
    }


    private void openMailClientAndSendLogDetails(List<LogSubjectModel> subjectModel, String description, List<File> files) {
        // Captured now because the unique-id callback can arrive later, when getView may no longer
        // return the same view.
        View rootView = getView();

        FirebaseUniqueId.Companion.getMyFirebaseUniqueId(requireContext(), new UniqueIdGenerateListener() {
            @Override
            public void onIdGenerateResult(String uniqueId) {
                // The id arrives through a listener that may not run on the main thread, so the
                // view and mail work is posted to the UI thread.
                if(isFragmentPresent()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                // Clears focus and hides the keyboard before handing off to the
                                // mail client.
                                View viewFocus = rootView.findFocus();
                                if (viewFocus != null) {
                                    viewFocus.clearFocus();

                                    InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0); //using viewFocus.getWindowToken() here
                                }
                            }

                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);
                            // Recipient addresses come from the remote configuration rather than
                            // from constants.
                            String[] mails = RemoteConfigWrapper.getGeneralConfig().getSupportEmail();
                            LogMailBuilder logMailBuilder = new LogMailBuilder.Builder(requireContext())
                                    .screenType(((LogListActivity) requireActivity()).getLogNavigatedFrom())
                                    .platform("Android")
                                    .supportMail(mails)
                                    .language(Locale.getDefault().getLanguage())
                                    .topic(subjectModel)
                                    .description(description, subjectModel, uniqueId)
                                    .build();
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "openMailClientAndSendLogDetails: IsPauseSate: " + isOnPause);

                            // When the fragment was paused before the id arrived, the mail is
                            // dropped silently and the screen stays open.
                            if (!isOnPause) {
                                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance().setItemName("xea3a_contact_us_share"));
                                LogUtils.sendMultiAttachmentEmailForLog(getActivity(), logMailBuilder.getSubject(), logMailBuilder.getDescription(),
                                        files, logMailBuilder.getSupportMail(), RecordLogsFragment.XEROX_LOG_CC_EMAIL);

                                if (isFragmentPresent()) {
                                    // After the mail intent is fired, this screen is popped
                                    // through the back dispatcher.
                                    OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
                                    if (dispatcher != null) {
                                        dispatcher.onBackPressed();
                                    }
                                }

                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * The "file" argument holds a serialized list of chosen log files. A null return means no
     * selection, which sendEmail treats as "attach all logs".
     */
    private List<File> getSelectedFiles() {
        if (getArguments() != null) {
            return (List<File>) getArguments().getSerializable("file");
        }
        return null;
    }

    private void setAdapter() {
        // The callback receives the tapped position, the new checked state and the previously
        // checked position, which is -1 when nothing was checked. It keeps a single selection. A
        // tap on the already checked row is ignored; otherwise the new row is updated and the old
        // one cleared. Example: previous 2, tap 4 with isChecked true selects row 4 and clears row
        // 2.
        logSubjectAdapter = new LogSubjectAdapter(subjects, (position, isChecked, previousCheckedPosition) -> {
            if (previousCheckedPosition != position) {
                if (position < subjects.size()) {
                    // An already selected row takes the inverse of isChecked; an unselected row
                    // takes isChecked directly.
                    if (subjects.get(position).isSelected()) {
                        subjects.get(position).setSelected(!isChecked);
                    } else {
                        subjects.get(position).setSelected(isChecked);
                    }
                    if (previousCheckedPosition != -1) {
                        subjects.get(previousCheckedPosition).setSelected(false);
                    }

                    if (logSubjectAdapter != null) {
                        // A full refresh is needed because two rows can change at once.
                        logSubjectAdapter.notifyDataSetChanged();
                    }
                    sendLogBinding.descriptionTil.setError("");
                    enableOrDisableContinueBtn();
                }
            }
        });
        sendLogBinding.rvSubjects.setLayoutManager(new LinearLayoutManager(requireContext()));
        sendLogBinding.rvSubjects.setAdapter(logSubjectAdapter);
    }

    private void enableOrDisableContinueBtn() {
        if (getSelectedSubjectList().size() > 0) {
            sendLogBinding.btnContinue.setEnabled(true);
        } else {
            sendLogBinding.btnContinue.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Selection flags are saved with the list.
        outState.putParcelableArrayList(KEY_LOG_SUBJECTS, subjects);
        // requireNonNull throws if the field has no text object, rather than saving a null string.
        outState.putString(KEY_LOG_DESCRIPTION, Objects.requireNonNull(sendLogBinding.descriptionEt.getText()).toString());
        super.onSaveInstanceState(outState);
    }
}
