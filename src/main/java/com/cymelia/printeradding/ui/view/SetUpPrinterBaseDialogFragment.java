/*
 * Base for printer setup fragments that show either as a floating dialog or as a full-screen view,
 * as each subclass decides through showAsDialog. onCreate applies that choice with setShowsDialog,
 * and onCreateDialog, onCreateView and onResume consult it again. In full-screen mode the fragment
 * builds its view from getContentView, runs initViews, records the analytics screen view and, on
 * resume, sets the activity title from getTitle. The fragment is never cancelable, and showError
 * and isConnectionFailureFlow read from the attached activity.
 */
package com.cymelia.printeradding.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymelia.printeradding.ui.utils.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SetUpPrinterBaseDialogFragment extends BaseDialogFragment {

    protected int screenType;
    /**
     * Static, so one value is shared by every instance of every subclass; it starts TRUE.
     */
    protected static boolean reloadData = Boolean.TRUE;

    /**
     * SOURCE retention means the annotation is gone after compiling and the constants are plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenType {
        int SETUP_PRINTER = 0;
        int DEVICE_SETTINGS = 1;
        int SUMMARY_SCREEN = 2;
        int INITIAL_SCREEN = 3;
        int CONNECT_TO_DEVICE_MANUALLY = 4;
        int CONNECT_TO_DEVICE_QRCODE = 5;
        int WATCH_HELPFUL_VIDEO = 6;
        int UNPACKED_PRINTER = 7;
        int WHITELIST_DEVICES = 9;
        int CONNECTION_TYPE = 10;
        int QR_CODE_CONNECTION_SUCCESS = 11;
        int QR_CODE_CONNECTION_FAILURE = 12;
        int CONNECT_TO_DEVICE_MANUALLY_AFTER_QR_FAILURE = 13;
        int QR_CODE_SCAN_COMPLETE_FIK_FLOW = 14;
        int SETUP_BLOCKER_FOR_WIFI_D_CONNECT_FLOW = 15;
        int SETUP_BLOCKER_FOR_IP_CONNECT_FLOW = 16;
        int ISW_ADD_PRINTER_SCREEN =17;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchModes {
        int SETUP_PRINTER = 0;
        int RE_CONFIGURE_PRINTER = 1;
    }

    protected SetUpPrinterBaseDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the Dialog to show as Dialog or Full Screen
        setShowsDialog(showAsDialog());
        setCancelable(Boolean.FALSE);
    }

    private void setupActionBar() {
        // Guards requireActivity, which throws when no activity is attached.
        if (!isFragmentPresent()) {
            return;
        }

        requireActivity().setTitle(getTitle());
    }

    protected abstract boolean showAsDialog();

    @Override
    public void onResume() {
        super.onResume();
        if (!showAsDialog()) {
            setupActionBar();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, or in full-screen mode, the dialog comes from getBaseCreateDialog;
        // only dialog mode uses the parent's dialog.
        if (getContext() == null) {
            return getBaseCreateDialog(savedInstanceState);
        }

        if (!showAsDialog()) {
            return getBaseCreateDialog(savedInstanceState);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getContext();
        // In dialog mode, or with no context, view creation is left to the base class; otherwise
        // the view is built with no parent and initialised here.
        if (context == null || showAsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        final View view = getContentView(context, null);
        initViews(view, savedInstanceState);

        setAnalyticsScreenView(isScreenViewRecorded);

        return view;
    }

    protected void showError(String errorMessage) {

        if (!isFragmentPresent()) {
            return;
        }

        // Posting to the UI thread lets callers report errors from background threads. The
        // activity is fetched again inside, because the fragment may detach before the task runs.
        requireActivity().runOnUiThread(() -> {
            final Context activity = getActivity();
            if (activity != null) {
                ToastUtil.showToastLongMessage(activity, errorMessage);
            }
        });
    }

    public View getRootView() {
        return getView();
    }

    public boolean isConnectionFailureFlow() {
        // True only when attached and the launching intent has the extra set to true; a missing
        // extra gives false.
        return isFragmentPresent() && requireActivity().getIntent() != null &&
                requireActivity().getIntent().hasExtra("IS_CONNECTION_FAILED_FLOW") &&
                requireActivity().getIntent().getBooleanExtra("IS_CONNECTION_FAILED_FLOW", false);
    }
}
