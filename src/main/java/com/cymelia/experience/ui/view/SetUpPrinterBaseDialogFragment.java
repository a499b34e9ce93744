/*
 * Base for printer-setup screens that a subclass can show either as a dialog or embedded as a
 * plain fragment, chosen by its showAsDialog answer. onCreate applies that choice and makes the
 * screen non-cancelable. onCreateDialog and onCreateView then branch on it: embedded screens build
 * their own view through getContentView and initViews and record an analytics screen view, and
 * onResume puts their title on the activity. The remaining helpers are shared by subclasses:
 * posting error toasts, toggling the DeviceSettingsActivity floating button, reading the
 * connection-failure flag from the launch intent, finding an added fragment and launching the auth
 * helper activity.
 */
package com.cymelia.experience.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymelia.experience.R;
import com.cymelia.experience.ui.utils.ToastUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class SetUpPrinterBaseDialogFragment extends BaseDialogFragment {
    @IntDef({
            ScreenType.SETUP_PRINTER,
            ScreenType.DEVICE_SETTINGS,
            ScreenType.SUMMARY_SCREEN,
            ScreenType.INITIAL_SCREEN,
            ScreenType.CONNECT_TO_DEVICE_MANUALLY,
            ScreenType.CONNECT_TO_DEVICE_QRCODE,
            ScreenType.WATCH_HELPFUL_VIDEO,
            ScreenType.UNPACKED_PRINTER,
            ScreenType.CONNECTION_TYPE,
            ScreenType.WHITELIST_DEVICES,
            ScreenType.QR_CODE_CONNECTION_SUCCESS,
            ScreenType.QR_CODE_CONNECTION_FAILURE,
            ScreenType.CONNECT_TO_DEVICE_MANUALLY_AFTER_QR_FAILURE,
            ScreenType.QR_CODE_SCAN_COMPLETE_FIK_FLOW,
            ScreenType.SETUP_BLOCKER_FOR_WIFI_D_CONNECT_FLOW,
            ScreenType.SETUP_BLOCKER_FOR_IP_CONNECT_FLOW,
            ScreenType.ISW_ADD_PRINTER_SCREEN,
    })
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
        int CONNECTION_TYPE = 10;
        int WHITELIST_DEVICES = 9;
        int QR_CODE_CONNECTION_SUCCESS = 11;
        int QR_CODE_CONNECTION_FAILURE = 12;
        int CONNECT_TO_DEVICE_MANUALLY_AFTER_QR_FAILURE = 13;
        int QR_CODE_SCAN_COMPLETE_FIK_FLOW = 14;
        int SETUP_BLOCKER_FOR_WIFI_D_CONNECT_FLOW = 15;
        int SETUP_BLOCKER_FOR_IP_CONNECT_FLOW = 16;
        int ISW_ADD_PRINTER_SCREEN = 17;

    }

    @IntDef({
            LaunchModes.SETUP_PRINTER,
            LaunchModes.RE_CONFIGURE_PRINTER,}
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface LaunchModes {
        int SETUP_PRINTER = 0;
        int RE_CONFIGURE_PRINTER = 1;
    }

    /**
     * Static, so one flag is shared by every instance of every subclass.
     */
    protected static boolean reloadData = true;

    @ScreenType
    protected int screenType;

    protected SetUpPrinterBaseDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the framework decides whether to create a dialog.
        setShowsDialog(showAsDialog());
        // Back presses and outside taps cannot dismiss the screen in dialog mode.
        setCancelable(false);
    }

    private void setupActionBar() {
        if(!isFragmentPresent()) return;

        requireActivity().setTitle(getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!showAsDialog()) {
            setupActionBar();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no context, or when embedded, the base class's alternative dialog factory is used
        // instead of the default one.
        if (getContext() == null || !showAsDialog())
            return getBaseCreateDialog(savedInstanceState);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();

        // Dialog mode, or no context, leaves view creation to the superclass.
        if (context == null || showAsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        View view = getContentView(context, null);

        initViews(view, savedInstanceState);
        setAnalyticsScreenView(isScreenViewRecorded);

        return view;
    }

    protected abstract boolean showAsDialog();

    /**
     * Callable off the main thread because the toast is posted to the UI thread. The activity is
     * re-read inside the runnable because the fragment may detach before it runs.
     */
    protected void showError(String errorMsg) {
        if(!isFragmentPresent())
            return;

        requireActivity().runOnUiThread(() -> {
            final Context activity = getActivity();
            if (activity != null) {
                ToastUtil.showToastLongMessage(activity, errorMsg);
            }
        });
    }

    protected void handleNextButtonVisibility(boolean showNextBtn) {
        if(!isFragmentPresent())
            return;

        // Only DeviceSettingsActivity hosts this button; with any other host the call does
        // nothing.
        if(getActivity() instanceof DeviceSettingsActivity) {
            DeviceSettingsActivity deviceSettingsActivity = (DeviceSettingsActivity) requireActivity();
            deviceSettingsActivity.showExtendedFloatingButton(showNextBtn ? View.VISIBLE : View.GONE, getString(R.string.SDE_DONE_UC));
        }

    }

    public View getRootView() {
        return getView();
    }

    /**
     * True only when the launch intent has the extra and it is true; a detached fragment gives
     * false.
     */
    public boolean isConnectionFailureFlow(){
        if(!isFragmentPresent())
            return false;

        return requireActivity().getIntent() != null &&
                requireActivity().getIntent().hasExtra("IS_CONNECTION_FAILED_FLOW") &&
                requireActivity().getIntent().getBooleanExtra("IS_CONNECTION_FAILED_FLOW",false);
    }

    /**
     * Returns the first added fragment in the fragment manager's list order, which may be this
     * fragment itself; null when detached or when none is added.
     */
    public Fragment getCurrentlyAddedFragment() {
        if(!isFragmentPresent()) {
            return null;
        }

        List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded())
                return fragment;
        }

        return null;
    }

    public void startSedonaAuthHelperActivity(LocalDeviceEntity localDeviceEntity, String screenType, ActivityResultLauncher<Intent> sedonaAuthLauncher) {
        if(!isFragmentPresent())
            return;

        requireActivity().runOnUiThread(() -> {
            // A null device makes the call a no-op; the helper's result is delivered to
            // sedonaAuthLauncher's callback.
            if(localDeviceEntity != null) {
                Intent intent1 = new Intent(requireActivity(), SedonaAuthHelperActivity.class);
                intent1.putExtra("LOCAL_DEVICE", localDeviceEntity);
                intent1.putExtra("is_send_back_result_to_caller", true);
                intent1.putExtra("screenType", screenType);

                sedonaAuthLauncher.launch(intent1);
            }
        });
    }
}
