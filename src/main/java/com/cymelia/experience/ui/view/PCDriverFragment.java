package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.databinding.PcDriverDialogBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.interfaces.OnPCDriverRequestedListener;
import com.cymelia.experience.manager.PCDriverXprManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.SharedPreferenceUtils;

/**
 * Dialog that asks for an email address for computer setup. The link is either requested through
 * PCDriverXprManager or sent in an email composed on the device, depending on the printer's object
 * id.
 */
public class PCDriverFragment extends BaseDialogFragment implements OnPCDriverRequestedListener<Object> {

	/**
	 * The Log Tag for this component.
	 */
	private static final String TAG = "PC_DRIVER_PAGE";

	/**
	 * The reference to the PC driver request manager.
	 */
	private PCDriverXprManager pcDriverManager = null;

	/**
	 * Hold the PC driver Dialog binding to have a reference of the PC driver dialog components.
	 */
	private PcDriverDialogBinding layoutBinding;

	/**
	 * Whether a PC driver request is in progress, so a second request is not started.
	 */
	private boolean isDriverRequestActive = Boolean.FALSE;

	/**
	 * These values live only in fields, not in the fragment arguments. An instance the framework
	 * recreates through the empty constructor reads them back from the saved state in initViews.
	 */
	private String ipAddress, model, name, serialNumber, sysObjectId;

	/**
	 * Instantiates a new pc driver fragment.
	 */
	public PCDriverFragment() {
	}

    /**
     * Instantiates a new pc driver fragment.
     *
     * @param ipAddress    the IP address of the printer
     * @param model        the model of the printer
     * @param name         the name of the printer
     * @param serialNumber the serial number of the printer
     * @param sysObjectId  the SNMP system object id of the printer
     */
    protected PCDriverFragment(String ipAddress, String model, String name, String serialNumber, String sysObjectId) {
        this.ipAddress = ipAddress;
        this.model = model;
        this.name = name;
        this.serialNumber = serialNumber;
        this.sysObjectId = sysObjectId;
    }

	@Override
	protected View getContentView(Context context, ViewGroup root) {
		// Inflate the dialog content into the given root
		return LayoutInflater.from(context).inflate(R.layout.pc_driver_dialog, root);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.SDE_SETUP_COMPUTER1);
	}

	@Override
	protected String getPositiveButton() {
		return getString(R.string.SDE_OK);
	}

	@Override
	protected void onPositiveButtonClick(View v) {

		// The keyboard is hidden even when a request is already running.
		UiUtils.hideOnScreenKeyboard(getContext(), layoutBinding.emailInputEt);

		// Guards against repeated taps. The flag and the disabled OK button are restored on
		// invalid input or on a failed call.
		if (isDriverRequestActive) {
			return;
		}
		isDriverRequestActive = Boolean.TRUE;
		updateOkButton(Boolean.FALSE);

		if (pcDriverManager != null) {
			// Any earlier task is cancelled before a new attempt.
			pcDriverManager.cancelTask();
		}

		String emailAddress = null;
		boolean isInputNotValid = Boolean.FALSE;

		// Check if the user has really entered an email.
		Editable emailText = layoutBinding.emailInputEt.getText();
		// A null, empty or pattern-mismatched entry is invalid. The error stays until the field is
		// non-empty again.
		if (emailText == null || TextUtils.isEmpty(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
			isInputNotValid = Boolean.TRUE;

			// Change the email input layout to show error.
			showEmailError();

		} else {
			// Set the email address found and is not empty.
			emailAddress = emailText.toString().trim();
		}

		if (!isInputNotValid) {

			// Create the manager if needed.
			if (pcDriverManager == null) {
				initManager();
			}

			// Save the user's email.
			Context context = getContext();
			if (context != null) {
				// Saved so readPreviousEmailUsed can prefill the field next time.
				SharedPreferenceUtils.setString(context, "xea_last_used_email", emailAddress);
			}

			// Prepare the progress UI and text.
			showProgress();

			// RECORD ANALYTICS - SETUP MY COMPUTER SEND BUTTON CLICK
			AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
					.setSerialNumber(serialNumber).setItemName("xea4a_setup_computer_send_action"));

			// Request the PC driver with the given email address.

            if (sysObjectId != null && sysObjectId.contains("1.3.6.1.4.1.641.")) {
                // For object ids containing this prefix, no server request is made. An email is
                // composed on the device and the dialog closes at once, so neither callback
                // follows.
                openEmailClient(emailAddress, ipAddress, model, serialNumber);
                safeDismiss();
            } else {
                // The manager is non-null here because initManager ran above. The result arrives
                // through onCallFailed or onPCDriverRequested.
                pcDriverManager.requestPCDriver(emailAddress, ipAddress, model, name, this);
            }

        } else {
			// Invalid input re-enables OK so the user can correct the address and retry.
			isDriverRequestActive = Boolean.FALSE;
			updateOkButton(Boolean.TRUE);
		}
	}

	@Override
	protected String getNeutralButton() {
		return null;
	}

	@Override
	protected void onNeutralButtonClick(View v) {
		// not needed
	}

	@Override
	protected String getNegativeButton() {
		return getString(R.string.b_cancel);
	}

	@Override
	protected void onNegativeButtonClick(View v) {

		// RECORD ANALYTICS - SETUP MY COMPUTER CANCEL BUTTON CLICK
		AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
				.setSerialNumber(serialNumber).setItemName("xea4b_setup_computer_cancel_action"));

		UiUtils.hideOnScreenKeyboard(getContext(), layoutBinding.emailInputEt);

		safeDismiss();
	}

	@Override
	protected int getStyle() {
		return R.style.AppTheme_Alert_PCDriver;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {

		layoutBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));

		if (savedInstanceState != null) {
			ipAddress = savedInstanceState.getString("deviceIPAddress");
			model = savedInstanceState.getString("DEVICE_NAME");
			name = savedInstanceState.getString("name");
			serialNumber = savedInstanceState.getString("DEVICE_SERIAL_NUMBER");
			sysObjectId = savedInstanceState.getString("sysObjectId");
		}

		// RECORD ANALYTICS - SETUP MY COMPUTER SCREEN
		AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
				.setScreenName("setup_my_computer_dashboard")
				.setScreenClass(getClass().getSimpleName()));

		Context context = getContext();
		// Without a context, both the error-clearing watcher and the prefill are skipped.
		if (context == null) {
			return;
		}

		// Add the listener to the email input field to remove errors if any.
		initEmailView();

		// Read the previous email used.
		readPreviousEmailUsed(context);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any request still running is cancelled when the dialog goes away.
		if (pcDriverManager != null) {
			pcDriverManager.cancelTask();
		}
		super.onDismiss(dialog);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("deviceIPAddress", ipAddress);
		outState.putString("DEVICE_NAME", model);
		outState.putString("name", name);
		outState.putString("DEVICE_SERIAL_NUMBER", serialNumber);
		outState.putString("sysObjectId", sysObjectId);
	}

	// Build the PC driver Manager.
	private void initManager() {
		pcDriverManager = new PCDriverXprManager();
	}

	// Email View initialization.

	private final TextWatcher emailTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Not needed.
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Not needed.
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (layoutBinding != null) {
				updateEditView(layoutBinding.emailInputLayoutTil, s);
			}
		}
	};

	private void initEmailView() {
		layoutBinding.emailInputEt.addTextChangedListener(emailTextWatcher);
	}

	private void readPreviousEmailUsed(Context context) {
		// Read the previous email used.
		String email = SharedPreferenceUtils.getString(context, "xea_last_used_email");
		if (email != null && layoutBinding != null) {
			layoutBinding.emailInputEt.setText(email);
		}
	}

	private void showEmailError() {
		showError(getString(R.string.SDE_PLEASE_ENTER_VALID10));
	}

	private void showError(String messageToDisplay) {
		if (isFragmentPresent()) {
			layoutBinding.emailInputLayoutTil.setError(messageToDisplay);
		}
	}

	private void updateEditView(TextInputLayout fieldLayout, Editable s) {
		// Reset error messages if any.
		if (fieldLayout.getError() != null && !TextUtils.isEmpty(s)) {
			dismissViewError(fieldLayout);
		}
	}

	private void dismissViewError(TextInputLayout fieldLayout) {
		fieldLayout.setError(null);
	}

	private void showProgress() {
		if (layoutBinding == null) {
			return;
		}

		layoutBinding.infoMessageTv.setVisibility(View.GONE);
		layoutBinding.emailInputLayoutTil.setVisibility(View.GONE);
		layoutBinding.progressViewPb.setVisibility(View.VISIBLE);
		layoutBinding.progressInfoTv.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		if (layoutBinding == null) {
			return;
		}

		layoutBinding.infoMessageTv.setVisibility(View.VISIBLE);
		layoutBinding.emailInputLayoutTil.setVisibility(View.VISIBLE);
		layoutBinding.progressViewPb.setVisibility(View.GONE);
		layoutBinding.progressInfoTv.setVisibility(View.GONE);
	}

	private void updateOkButton(boolean isEnabled) {
		if (positiveButton != null) {
			positiveButton.setEnabled(isEnabled);
		}
	}

	@Override
	public void onCallFailed(HttpError httpError) {

		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
				"onCallFailed - StatusCode: " + httpError.getStatusCode() + ", Detail: " + httpError.getDetail());

		Activity activity = getActivity();
		if (activity != null) {
			// View changes are posted to the UI thread. If the fragment has no activity, the
			// progress and error views are left as they are.
			activity.runOnUiThread(() -> {
				hideProgress();
				showError(getString(R.string.SDE_NETWORK_CONNECTION_FAILED));
                updateOkButton(Boolean.TRUE);
			});
		}

		// The flag is reset even when no activity is attached, so a later OK tap can send again.
		isDriverRequestActive = Boolean.FALSE;
	}

	/****************************
	 *** OnPCDriverRequested ***
	 ****************************
	 */

	@Override
	public void onPCDriverRequested() {

		Activity activity = getActivity();
		if (activity != null) {

			// On success the dialog closes and an alert tells the user to check their email. The
			// busy flag is not reset because the dialog is gone.
			activity.runOnUiThread(() -> {

				// Dismiss the current dialog.
				safeDismiss();

				// Show an Alert to notify the PC driver is being send.
				AlertDialogUtil.showAlert(getActivity(), getString(R.string.SDE_DOWNLOAD_LINK_SENT),
						getString(R.string.SDE_CHECK_EMAIL_DOWNLOAD), getString(R.string.SDE_OK),
						(dialog, which) -> dialog.dismiss());

				hideProgress();
			});
		}
	}

    private void openEmailClient(String emailId, String ipAddress, String modelName, String serialNumber) {
        String emailMessage, emailLink = "";
        Context context = AppData.getInstance().getApplication();
        // The body is four paragraphs, each followed by a blank line, then the link paragraph.
        emailMessage = context.getString(R.string.lexmark_software_email_message, emailId)
                .concat("\n" + "\n")
                .concat(context.getString(R.string.lexmark_software_email_message1, context.getString(R.string.xerox)))
                .concat("\n" + "\n")
                .concat(context.getString(R.string.lexmark_software_email_message2, context.getString(R.string.lexmark)))
                .concat("\n" + "\n")
                .concat(context.getString(R.string.lexmark_software_email_message3, serialNumber, modelName, ipAddress))
                .concat("\n" + "\n");
        // The configured link is a format string filled with the locale name and the URL-encoded
        // fourth argument, so that value can sit inside a URL.
        emailLink = RemoteConfigWrapper.getLexGeneralConfig().getComputerSetupLink();
        emailMessage = emailMessage.concat(context.getString(R.string.lexmark_software_email_message4,
                String.format(emailLink, context.getString(R.string.lexmark_sustainability_link_locale_name), Uri.encode(serialNumber))));

        // The only recipient is the address the user entered.
        LogUtils.sendMultiAttachmentEmailForLog(getActivity(), context.getString(R.string.lexmark_software_email_subject),
                emailMessage, null, new String[]{emailId}, null);
    }
}
