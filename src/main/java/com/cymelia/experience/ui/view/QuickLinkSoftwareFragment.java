/*
 * Runs a setup step that collects an email address and sends a computer-software link to it. The
 * visible page is kept as an int in currentPage, using the QuickLinkPageView values. Each show
 * method hides four layout groups, shows one, and records the page. enableOrDisableSkipButton maps
 * that page to the host activity's fab menu and Skip visibility. Continue and the keyboard's
 * enter/next both go through onContinueButton, which sends via sendPCDrivers; onPCDriverRequested
 * and onCallFailed then move the page to success or failure, and the device, pending flag and page
 * are carried across recreation in the saved bundle.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentQuickLinkSoftwareBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.OnPCDriverRequestedListener;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.manager.PCDriverXprManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.FavoritesManager;
import com.cymelia.experience.utils.SharedPreferenceUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QuickLinkSoftwareFragment extends SetUpPrinterBaseDialogFragment implements OnPCDriverRequestedListener<Object> {

    public static final String TAG = "COMPUTER_SETUP_PAGE";
    /**
     * Created lazily by sendPCDrivers on the first valid send, and kept for later sends. Any task
     * it still holds is cancelled before a new send and when backing out of the progress page.
     */
    private PCDriverXprManager pcDriverManager = null;
    public static final String KEY_DRIVER_REQUEST_ACTIVE = "driverRequestActive";
    public static final String KEY_CURRENT_PAGE = "currentDisplayedPage";
    /**
     * Blocks overlapping sends. It is set at the start of sendPCDrivers and cleared on an invalid
     * email, in either result callback, and when backing out of the progress page.
     */
    private boolean isDriverRequestActive = Boolean.FALSE;
    /**
     * Comes from newInstance or from the saved bundle. sendPCDrivers does nothing while it is
     * null.
     */
    private LocalDeviceEntity localDevice;

    private FragmentQuickLinkSoftwareBinding binding;

    private SetupPrinterDataCallback setupPrinterDataCallback;
    /**
     * Starts at INITIAL_PAGE. initViews reads it to rebuild the page, the back handler reads it to
     * pick the step back, the result callbacks read it to drop late replies, and
     * enableOrDisableSkipButton reads it to set Skip.
     */
    private int currentPage = 0;

    /**
     * Source retention makes this only a compile-time grouping. The ints are what currentPage
     * holds and what is saved under KEY_CURRENT_PAGE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QuickLinkPageView {
        int INITIAL_PAGE = 0;
        int ENTER_EMAIL_PAGE = 1;
        int PROGRESS_PAGE = 2;
        int SEND_SUCCESS = 3;
        int SEND_FAILED = 4;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context replaces any callback that newInstance set, but only when it implements
        // the interface.
        if (context instanceof SetupPrinterDataCallback) {
            setupPrinterDataCallback = (SetupPrinterDataCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onPause and onContinueButton skip it through their null checks once
        // detached.
        setupPrinterDataCallback = null;
    }

    /**
     * Callback and device are put straight into fields, not into arguments. After recreation the
     * device therefore comes back through onCreate's saved state and the callback through
     * onAttach.
     */
    public static QuickLinkSoftwareFragment newInstance(SetUpPrinterModel setUpPrinterModel, SetupPrinterDataCallback setupPrinterDataCallback) {
        QuickLinkSoftwareFragment quickLinkSoftwareFragment = new QuickLinkSoftwareFragment();
        quickLinkSoftwareFragment.setupPrinterDataCallback = setupPrinterDataCallback;
        quickLinkSoftwareFragment.localDevice = setUpPrinterModel.getLocalDevice();
        return quickLinkSoftwareFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
            }

            if (savedInstanceState.containsKey(KEY_DRIVER_REQUEST_ACTIVE)) {
                isDriverRequestActive = savedInstanceState.getBoolean(KEY_DRIVER_REQUEST_ACTIVE);
            }

            // getInt returns 0 when the key is absent, which is INITIAL_PAGE.
            currentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE);
        }
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected View getContentView(Context context, ViewGroup parent) {

        // Passing null to setHomeAsUpIndicator restores the theme's default up indicator. This is
        // done only while the fragment is present.
        if(isFragmentPresent()) {
            ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(null);
            }
        }

        // With a non-null parent, the two-argument inflate attaches the layout and returns the
        // parent. initViews then looks up root_view inside it.
        return LayoutInflater.from(context).inflate(R.layout.fragment_quick_link_software, parent);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_SET_UP_COMPUTER);
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View v) {

    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View v) {

    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onNegativeButtonClick(View v) {

    }

    @Override
    protected void initViews(View parentView, Bundle savedInstanceState) {

        binding = DataBindingUtil.bind(parentView.findViewById(R.id.root_view));

        // Without a binding, no listeners, page restore or back handler are set up.
        if (binding == null) {
            return;
        }

        binding.btnContinue.setOnClickListener(v -> onContinueButton());

        // Fires on an Enter key event, whatever its action, or on IME next. Returning false lets
        // the default editor handling run too. A repeat call while a send is pending is stopped by
        // the flag check in sendPCDrivers.
        binding.emailInputEt.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT) {
                onContinueButton();
            }
            return false;
        });

        // Rebuilds the page saved in onSaveInstanceState. A value outside the five pages leaves
        // the layouts as inflated.
        if (currentPage > -1) {
            switch (currentPage) {
                case QuickLinkPageView.INITIAL_PAGE:
                    showInitialView();
                    break;
                case QuickLinkPageView.ENTER_EMAIL_PAGE:
                    showPageToEnterEmail();
                    break;
                case QuickLinkPageView.PROGRESS_PAGE:
                    showProgressView();
                    break;
                case QuickLinkPageView.SEND_SUCCESS:
                    showPCDriverRequestedView();
                    break;
                case QuickLinkPageView.SEND_FAILED:
                    showErrorOnSendingLinkView();
                    break;
            }
        }

        // Tied to this fragment's lifecycle and always enabled, so it takes every back press while
        // the fragment is started. Back goes from email to initial, from progress, success or
        // failure to email, and from initial out by popping the back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (currentPage > QuickLinkPageView.INITIAL_PAGE) {
                    switch (currentPage) {
                        case QuickLinkPageView.ENTER_EMAIL_PAGE:
                            // Hides the keyboard before leaving the email page so it does not stay
                            // over the initial page.
                            UiUtils.hideOnScreenKeyboard(getContext(), binding.emailInputEt);
                            showInitialView();
                            break;
                        // Cancelling clears the pending flag, also on a recreated page that has no
                        // manager, so the next Continue can send again, then falls into the reset
                        // to the email page.
                        case QuickLinkPageView.PROGRESS_PAGE:
                            isDriverRequestActive = Boolean.FALSE;
                            if (pcDriverManager != null) {
                                pcDriverManager.cancelTask();
                            }
                            // there is no break here on purpose
                        case QuickLinkPageView.SEND_SUCCESS:
                        case QuickLinkPageView.SEND_FAILED:
                            // A null error clears any earlier invalid-email message on the field.
                            showEmailError(null);
                            showPageToEnterEmail();
                            // Resets the button in case progress or failure left it disabled or
                            // labelled retry.
                            updateContinueButton(Boolean.TRUE);
                            updateContinueButtonText(getString(R.string.SDE_CONTINUE_UC));
                            break;
                        default:
                            requireActivity().getSupportFragmentManager().popBackStackImmediate();
                            break;
                    }
                } else {
                    requireActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });

    }

    @Override
    public void onPause() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onPause: ");
        super.onPause();
        // Hides the host's next menu while paused. onPause then re-applies Skip for the current
        // page.
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(Boolean.FALSE);
        }
        enableOrDisableSkipButton();
    }

    @Override
    public void onResume() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onResume: ");
        enableOrDisableSkipButton();
        super.onResume();
    }

    /**
     * Chooses by which layout is visible, not by currentPage. While progress is showing, no branch
     * matches, so only Skip is refreshed. On the failure page, the button labelled retry sends
     * again.
     */
    void onContinueButton() {
        if (binding.layoutPcDriverInitialScreen.getVisibility() == View.VISIBLE) {
            showPageToEnterEmail();
        } else if (binding.layoutPcDriverSend.getVisibility() == View.VISIBLE
                || binding.layoutPcDriverFailure.getVisibility() == View.VISIBLE) {
            sendPCDrivers();
        } else if(binding.layoutPcDriverSendSuccess.getVisibility() == View.VISIBLE) {
            if (setupPrinterDataCallback != null) {
                setupPrinterDataCallback.triggerNextButtonClick();
            }
        }
        enableOrDisableSkipButton();
    }

    private void initManager() {
        pcDriverManager = new PCDriverXprManager();
    }

    private void sendPCDrivers() {

        // The keyboard is hidden even when the call returns early.
        UiUtils.hideOnScreenKeyboard(getContext(), binding.emailInputEt);

        if (isDriverRequestActive || localDevice == null) {
            return;
        }

        // Set before validation and re-enabling, so a second call during this one is rejected. On
        // an invalid email the flag is cleared again below.
        isDriverRequestActive = Boolean.TRUE;

        updateContinueButton(false);

        if (pcDriverManager != null) {
            pcDriverManager.cancelTask();
        }

        boolean hasEmailError = false;
        String email = null;
        Editable emailEditable = binding.emailInputEt.getText();
        // The whole untrimmed text must match Patterns.EMAIL_ADDRESS. For example, text with
        // nothing after the @ fails and shows the field error.
        if (emailEditable != null && !TextUtils.isEmpty(emailEditable) && Patterns.EMAIL_ADDRESS.matcher(emailEditable).matches()) {
            email = emailEditable.toString().trim();
        } else {
            showEmailError();
            hasEmailError = Boolean.TRUE;
        }

        if (hasEmailError) {
            isDriverRequestActive = Boolean.FALSE;
            updateContinueButton(true);
            return;
        }

        if (pcDriverManager == null) {
            initManager();
        }

        Context context = getContext();
        if (context != null) {
            // Remembers the address under "xea_last_used_email" only while a context is available.
            SharedPreferenceUtils.setString(context, "xea_last_used_email", email);
        }

        // Progress must be shown before sending, because both callbacks act only while currentPage
        // is PROGRESS_PAGE.
        showProgressView();

        // A device whose sysObjectId contains this prefix makes no network request. A mail client
        // is opened with the link, and onPCDriverRequested is called directly so the success page
        // appears. Any other device goes through the manager with this fragment as listener.
        if (localDevice.getSysObjectId() != null && localDevice.getSysObjectId().contains("1.3.6.1.4.1.641.")) {
            openEmailClient(email, localDevice.getIpAddress(), localDevice.getDeviceModelName(), localDevice.getName());
            onPCDriverRequested();
        } else {
            pcDriverManager.requestPCDriver(email, localDevice.getIpAddress(), localDevice.getDeviceModelName(), localDevice.getName(), this);
        }


    }

    /**
     * The null check matters because result callbacks can reach here after the view is gone.
     */
    private void updateContinueButton(boolean isEnabled) {
        if (binding != null) {
            binding.btnContinue.setEnabled(isEnabled);
        }
    }

    private void updateContinueButtonText(String text) {
        if (binding != null) {
            binding.btnContinue.setText(text);
        }
    }

    private void showEmailError() {
        showEmailError(getString(R.string.SDE_PLEASE_ENTER_VALID10));
    }

    /**
     * Errors are set only while the fragment is added. null clears the shown error.
     */
    private void showEmailError(String error) {
        if (isAdded()) {
            binding.emailLayout.setError(error);
        }
    }

    @Override
    public void onPCDriverRequested() {
        // Results may arrive off the main thread, so the view work is posted to it. A result is
        // ignored unless the fragment is still attached and the progress page is still showing, so
        // a reply after the user backed out or the activity was recreated does not change the
        // screen.
        if(isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                // Checked again inside the runnable, because the fragment or page may have changed
                // between posting and running.
                if (isFragmentPresent() && currentPage == QuickLinkPageView.PROGRESS_PAGE) {
                    isDriverRequestActive = Boolean.FALSE;

                    AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(localDevice.getSerialNumber())
                            .setItemName("xea1a_isw_quick_link_sent_successfully"));

                    // After this, Continue goes to the success branch of onContinueButton, which
                    // asks the host to move to the next step.
                    showPCDriverRequestedView();

                    updateContinueButton(true);
                    updateContinueButtonText(getString(R.string.SDE_CONTINUE_UC));
                }
            });
        }
    }

    @Override
    public void onCallFailed(HttpError httpError) {
        // Logs the status code and detail before any check, so httpError must not be null.
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onCallFailed - StatusCode: " + httpError.getStatusCode() + ", Detail: " + httpError.getDetail());
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                if (isFragmentPresent() && currentPage == QuickLinkPageView.PROGRESS_PAGE) {
                    showErrorOnSendingLinkView();
                    updateContinueButton(true);
                    // The retry label goes with the failure page. Pressing it again runs
                    // sendPCDrivers through the failure-visible branch.
                    updateContinueButtonText(getString(R.string.SDE_RETRY1));

                    AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(localDevice.getSerialNumber())
                            .setItemName("xea1b_isw_quick_link_failure"));
                }
            });
        }

        // Cleared on the calling thread whether or not the fragment is still present, so a later
        // send is allowed. The success path clears it only inside its posted check.
        isDriverRequestActive = Boolean.FALSE;
    }

    /**
     * Of the show methods, this one and showPageToEnterEmail refresh Skip themselves. The success
     * and failure views leave it to their callers.
     */
    private void showInitialView() {
        currentPage = QuickLinkPageView.INITIAL_PAGE;
        binding.layoutPcDriverInitialScreen.setVisibility(View.VISIBLE);
        binding.layoutPcDriverProgress.setVisibility(View.GONE);
        binding.layoutPcDriverFailure.setVisibility(View.GONE);
        binding.layoutPcDriverSend.setVisibility(View.GONE);
        binding.layoutPcDriverSendSuccess.setVisibility(View.GONE);
        enableOrDisableSkipButton();
    }

    private void showErrorOnSendingLinkView() {
        currentPage = QuickLinkPageView.SEND_FAILED;
        binding.layoutPcDriverInitialScreen.setVisibility(View.GONE);
        binding.layoutPcDriverSend.setVisibility(View.GONE);
        binding.layoutPcDriverProgress.setVisibility(View.GONE);
        binding.layoutPcDriverSendSuccess.setVisibility(View.GONE);
        binding.layoutPcDriverFailure.setVisibility(View.VISIBLE);
    }

    private void showPCDriverRequestedView() {
        currentPage = QuickLinkPageView.SEND_SUCCESS;
        binding.layoutPcDriverInitialScreen.setVisibility(View.GONE);
        binding.layoutPcDriverProgress.setVisibility(View.GONE);
        binding.layoutPcDriverFailure.setVisibility(View.GONE);
        binding.layoutPcDriverSend.setVisibility(View.GONE);
        binding.layoutPcDriverSendSuccess.setVisibility(View.VISIBLE);
    }

    private void showProgressView() {
        // The only show method that checks binding. The others assume initViews has bound it.
        if (binding == null) {
            return;
        }

        currentPage = QuickLinkPageView.PROGRESS_PAGE;
        binding.layoutPcDriverInitialScreen.setVisibility(View.GONE);
        binding.layoutPcDriverSend.setVisibility(View.GONE);
        binding.layoutPcDriverSendSuccess.setVisibility(View.GONE);
        binding.layoutPcDriverFailure.setVisibility(View.GONE);
        binding.layoutPcDriverProgress.setVisibility(View.VISIBLE);
    }

    private void showPageToEnterEmail() {
        currentPage = QuickLinkPageView.ENTER_EMAIL_PAGE;
        binding.layoutPcDriverInitialScreen.setVisibility(View.GONE);
        binding.layoutPcDriverSendSuccess.setVisibility(View.GONE);
        binding.layoutPcDriverFailure.setVisibility(View.GONE);
        binding.layoutPcDriverProgress.setVisibility(View.GONE);
        binding.layoutPcDriverSend.setVisibility(View.VISIBLE);
        // Each time the email page shows, with the fragment present and a device id, the id
        // cleaned by PrinterUtil is passed to FavoritesManager with false.
        if (isFragmentPresent() && this.localDevice != null && this.localDevice.getDeviceID() != null) {
            String cleanedId = new PrinterUtil().getCleanDeviceId(this.localDevice.getDeviceID());
            FavoritesManager.updateNewlyAddedLocalDevice(getActivity(), cleanedId, false);
        }

        enableOrDisableSkipButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keys match those read in onCreate. The page int lets initViews rebuild the same view.
        outState.putParcelable("LOCAL_DEVICE", localDevice);
        outState.putBoolean(KEY_DRIVER_REQUEST_ACTIVE, isDriverRequestActive);
        outState.putInt(KEY_CURRENT_PAGE, currentPage);
        super.onSaveInstanceState(outState);
    }

    /**
     * Initial, success and progress hide the fab menu and Skip. Email and failure show them. The
     * host must be a CompleteSetupActivity for the cast.
     */
    private void enableOrDisableSkipButton() {
        if (currentPage > -1) {
            switch (currentPage) {
                case QuickLinkPageView.INITIAL_PAGE:
                case QuickLinkPageView.SEND_SUCCESS:
                case QuickLinkPageView.PROGRESS_PAGE:
                    //Hide Fab menu and Skip
                    if (isFragmentPresent()) {
                        ((CompleteSetupActivity) requireActivity()).enableFabMenu(View.GONE, requireActivity().getString(R.string.SDE_SKIP_UC));
                    }
                    break;
                case QuickLinkPageView.ENTER_EMAIL_PAGE:
                case QuickLinkPageView.SEND_FAILED:
                    //Show Fab menu and Skip
                    if (isFragmentPresent()) {
                        ((CompleteSetupActivity) requireActivity()).enableFabMenu(View.VISIBLE, requireActivity().getString(R.string.SDE_SKIP_UC));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void setAnalyticsScreenView(boolean screenViewSent) {
        // Records the custom screen view once. When the base reports none sent, it first marks it
        // sent through super, then logs the screen name and this class's simple name.
        if (screenViewSent == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("quick_link_during_install_wizard_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }

    /**
     * Strings come from the application context, so the body builds even when the fragment is
     * detached. Five message resources are joined by blank lines. The mail goes to the one entered
     * address with a fixed subject and no attachments.
     */
    private void openEmailClient(String email, String iPAddress, String printerModelName, String devname) {
        Context context = AppData.getInstance().getApplication();
        String emailBody = context.getString(R.string.lexmark_software_email_message, email);
        emailBody += "\n\n";
        emailBody += context.getString(R.string.lexmark_software_email_message1, context.getString(R.string.xerox));
        emailBody += "\n\n";
        emailBody += context.getString(R.string.lexmark_software_email_message2, context.getString(R.string.lexmark));
        emailBody += "\n\n";
        emailBody += context.getString(R.string.lexmark_software_email_message3, devname, printerModelName, iPAddress);
        emailBody += "\n\n";
        // The link comes from a remote-config format string filled with a locale name resource and
        // the device name. Uri.encode keeps spaces or symbols in the name from breaking the link.
        emailBody += context.getString(R.string.lexmark_software_email_message4, String.format(RemoteConfigWrapper.getLexGeneralConfig().getComputerSetupLink(), context.getString(R.string.lexmark_sustainability_link_locale_name), Uri.encode(devname)));
        String[] tos = new String[1];
        tos[0] = email;
        LogUtils.sendMultiAttachmentEmailForLog(getActivity(), context.getString(R.string.lexmark_software_email_subject), emailBody, null, tos, null);
    }
}
