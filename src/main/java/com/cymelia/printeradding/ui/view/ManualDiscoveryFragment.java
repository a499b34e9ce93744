/*
 * Shows a dialog where the user types an IPv4 address or host name, saves the entry through
 * DNSNameStorageUtil and starts identifying the printer at that address. The OK button and the
 * keyboard search action both save the text and call searchByIpOrDNS. An IPv4 entry goes straight
 * to the subclass's identifyDeviceByIp, while a host name is first resolved by a ResolveHostName
 * task whose listener then passes the IP on the same way. The searching flag blocks a second
 * search until an error path clears it, and it is saved with the typed address so a recreated
 * dialog restarts the lookup. safeDismiss cancels the resolver and asks the subclass to remove its
 * handlers before closing.
 */
package com.cymelia.printeradding.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.printer_adding.R;
import com.cymelia.printeradding.ui.adapter.DNSPrePopulateArrayAdapter;
import com.cymelia.printeradding.ui.utils.DNSNameStorageUtil;
import com.cymelia.printeradding.ui.utils.LogUtils;
import com.cymelia.printeradding.ui.utils.UiUtils;
import com.cymelia.printeradding.utils.IPUtils;
import com.cymelia.printeradding.utils.ResolveHostName;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

import java.util.List;

public abstract class ManualDiscoveryFragment extends BaseDialogFragment {
	private static final String TAG = "MANUAL_DISCOVERY_PAGE";
	private ResolveHostName resolveHostNameTask;
	/**
	 * Set true when a valid address is accepted and cleared by the error paths; it guards
	 * searchByIpOrDNS against running twice and is saved in onSaveInstanceState.
	 */
	private boolean searching = false;
	private TextInputLayout addressInputLayout;
	private MaterialAutoCompleteTextView addressInputEditText;
	private ProgressBar progressViewPB;
	private TextView progressInfoTV;
	/**
	 * The IPv4 address last handed to identifyDeviceByIp, either as typed or as resolved from a
	 * host name; null until a search accepts an address.
	 */
	private String ipAddress;

	@Override
	protected View getContentView(Context context, @Nullable ViewGroup viewGroup) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.add_printer_manual_discovery_dialog, viewGroup);
	}

	@StyleRes
	@Override
	protected int getStyle() {
		return R.style.AppTheme_Alert_AddPrinterViaIP;
	}

	protected ManualDiscoveryFragment() {}

	@Override
	protected String getNeutralButton(){ return getString(R.string.SDE_TROUBLE_CONNECTING1); }

	@Override
	protected String getPositiveButton() {
		return getString(R.string.SDE_OK);
	}

	@Override
	protected void onPositiveButtonClick(View view) {
		String address = addressInputEditText.getText().toString();
		DNSNameStorageUtil.Companion.saveDnsAddedByUser(address);
		searchByIpOrDNS();
	}

	@Override
	protected String getNegativeButton() {
		return getString(R.string.b_cancel);
	}

	@Override
	protected void onNeutralButtonClick(View view) {

	}

	@Override
	protected void onNegativeButtonClick(View view) {
		safeDismiss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Set before super.onCreateDialog so the flag is already in place when the base class
		// builds the dialog.
		setAddNeutralButton(Boolean.FALSE);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	protected void initViews(final View inflatedView, Bundle savedInstanceState) {
		addressInputLayout = inflatedView.findViewById(R.id.input_layout_til);
		addressInputEditText = inflatedView.findViewById(R.id.address_input_et);
		progressViewPB = inflatedView.findViewById(R.id.progress_view_pb);
		progressInfoTV = inflatedView.findViewById(R.id.progress_info_tv);

		// The keyboard search action does the same as the OK button; returning true consumes it,
		// and any other action falls through to default handling.
		addressInputEditText.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String address = addressInputEditText.getText().toString();
				DNSNameStorageUtil.Companion.saveDnsAddedByUser(address);
				searchByIpOrDNS();
				return true;
			}
			return false;
		});

		// A search restarts here only if the saved state says a lookup was running and a non-empty
		// address was saved; see restoreView.
		if (savedInstanceState != null) {
			restoreView(savedInstanceState);
		}
		List<String> dnsList = DNSNameStorageUtil.Companion.getStoredDnsNames();
		DNSPrePopulateArrayAdapter arrayAdapter = new DNSPrePopulateArrayAdapter(requireContext(),
				android.R.layout.simple_list_item_1, dnsList);
		addressInputEditText.setAdapter(arrayAdapter);
		addressInputEditText.setText(DNSNameStorageUtil.Companion.getDnsNameToPrePopulate());
		// AutoCompleteTextView treats a threshold at or below zero as 1, so suggestions filter
		// from the first typed character.
		addressInputEditText.setThreshold(-1);

		addressInputEditText.setOnItemClickListener((adapterView, view1, i, l) -> {
			int logLnNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLnNo,"DNS Item Clicked");
		});

		// Opening the dropdown on focus lists the stored names before anything is typed.
		addressInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				addressInputEditText.showDropDown();
			}
		});


		// Tapping the error icon clears the error and puts the pre-populated name back into the
		// field.
		addressInputLayout.setErrorIconOnClickListener(view1 -> {
			addressInputLayout.setError(null);
			addressInputEditText.setText(DNSNameStorageUtil.Companion.getDnsNameToPrePopulate());
			addressInputEditText.setThreshold(-1);
		});
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// These keys must match the ones read in restoreView.
		outState.putBoolean("add_printer_ipp_call_status", isDeviceInfoCallActive());
		outState.putString("add_printer_host_address", getHostAddress());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Subclass hook; here it only logs when the fragment is gone or the device info is null, and
	 * does nothing else.
	 */
	protected void onDeviceRecognized(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, int resultCode, String protocol, String deviceInfoFieldsList) {
		if (!isFragmentPresent()) {
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLineNo, String.format("onDeviceRecognized( %s ) called but dialog is no longer valid",
					xeroxLocalDeviceInfo != null ? xeroxLocalDeviceInfo.PrinterAddress : null));
			return;
		}
		if (xeroxLocalDeviceInfo == null) {
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.log(TAG, logLineNo, "onDeviceRecognized( null ), but could not process a printer object");
		}
	}

	protected abstract void identifyDeviceByIp(String ip);
	protected abstract void removeHandlers();

	/**
	 * Writes the saved address back into the field and stores it before searching, because
	 * searchByIpOrDNS reads the address from the field.
	 */
	private void restoreView(Bundle savedInstanceState) {
		boolean isDeviceInfoCallActive = savedInstanceState.getBoolean("add_printer_ipp_call_status");
		if (isDeviceInfoCallActive) {
			String address = savedInstanceState.getString("add_printer_host_address", null);
			if (address != null && !address.isEmpty()) {
				setHostAddress(address);
				DNSNameStorageUtil.Companion.saveDnsAddedByUser(address);
				searchByIpOrDNS();
			}
		}
	}

	boolean isDeviceInfoCallActive() {
		return searching;
	}

	private void setHostAddress(String hostAddress) {
		addressInputEditText.setText(hostAddress);
	}

	/**
	 * Returns null when the field holds no Editable.
	 */
	String getHostAddress() {
		return addressInputEditText.getText() != null ? addressInputEditText.getText().toString() : null;
	}

	private void searchByIpOrDNS() {
		if (searching) return;
		try {
			Editable editable = addressInputEditText.getText();
			if (editable != null) {
				String address = editable.toString();
				address = address.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\b", "").replaceAll("\f", "").replaceAll(" ", "");
				// IPv4 is tried first, so a dotted-quad address never goes through host-name
				// resolution.
				if (IPUtils.validateIPV4(address)) {
					searching = true;
					setIpAddress(address);
					identifyDeviceByIp(address);
					UiUtils.hideOnScreenKeyboard(getContext(), addressInputEditText);
				}else if (IPUtils.validateHostName(address)){
					searching = true;
					resolveHostName(address);
					UiUtils.hideOnScreenKeyboard(getContext(),addressInputEditText);
				}
				else {
					// Input that is neither IPv4 nor a valid host name, like any exception below,
					// leaves searching false and shows the invalid-address error on the input
					// layout.
					searching = false;
					showError(R.string.SDE_INVALID_IP_ADDRESS7);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			int logLineNo = new Throwable().getStackTrace()[0].getLineNumber();
			LogUtils.logError(TAG, logLineNo,"Exception on manual address entered. " + e.getMessage());
			searching = false;
			showError(R.string.SDE_INVALID_IP_ADDRESS7);
		}
	}

	/**
	 * The progress view and resolver start only while the fragment is present; the result comes
	 * back through hostNameResponseListener.
	 */
	private void resolveHostName(String hostName) {
		if (isFragmentPresent()) {
			showProgress(getString(R.string.SDE_RESOLVING_HOSTNAME));
			resolveHostNameTask = new ResolveHostName(getActivity(), hostNameResponseListener);
			resolveHostNameTask.execute(hostName);
		}
	}

	/**
	 * Hides the input and shows the spinner with its message; showError switches the views back.
	 */
	protected void showProgress(String message) {
		addressInputLayout.setVisibility(View.GONE);
		progressViewPB.setVisibility(View.VISIBLE);
		progressInfoTV.setVisibility(View.VISIBLE);
		progressInfoTV.setText(message);
	}

	/**
	 * This resource overload checks isFragmentPresent before getString, which needs an attached
	 * context; the String overload does no such check.
	 */
	protected void showError(@StringRes int message) {
		if (isFragmentPresent()) {
			showError(getString(message));
		}
	}

	/**
	 * Clears searching so the user can retry, and shows the input again with the error text and
	 * icon.
	 */
	private void showError(String message) {
		searching = false;
		addressInputLayout.setVisibility(View.VISIBLE);
		progressViewPB.setVisibility(View.GONE);
		progressInfoTV.setVisibility(View.GONE);

		addressInputLayout.setError(message);
		addressInputLayout.setErrorIconDrawable(R.drawable.xglyph_fault_alt_24);
	}

	/**
	 * Both callbacks are ignored once the fragment is detached; success feeds the resolved IP into
	 * the same path as a typed IPv4 address.
	 */
	private final ResolveHostName.HostNameResponseListener hostNameResponseListener = new ResolveHostName.HostNameResponseListener() {
		@Override
		public void onHostNameSuccess(String ipAddress) {
			if (!isDetached()) {
				setIpAddress(ipAddress);
				identifyDeviceByIp(ipAddress);
			}
		}

		@Override
		public void onHostNameError(String errorMessage) {
			if (!isDetached()) {
				showError(errorMessage);
			}
		}
	};

	/**
	 * Cancels any pending resolution first so its listener does not fire after dismissal, then
	 * removes subclass handlers and hides the keyboard before the base dismissal.
	 */
	@Override
	public void safeDismiss() {
		if (resolveHostNameTask != null) {
			resolveHostNameTask.cancel();
			resolveHostNameTask = null;
		}
		removeHandlers();
		UiUtils.hideOnScreenKeyboard(getContext(), addressInputEditText);
		super.safeDismiss();
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
