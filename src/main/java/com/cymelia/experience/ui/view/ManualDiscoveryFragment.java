/*
 * Dialog content where the user types an IPv4 address or host name, and which then starts looking
 * up a printer at that address. The actual device lookup is left to subclasses through
 * identifyDeviceByIp and removeHandlers. The OK button and the keyboard search action both save
 * the typed text to the stored DNS names and then call searchByIpOrDNS. That method strips
 * whitespace, passes an IPv4 address straight on, or hands a host name to a ResolveHostName task
 * whose listener forwards the result. The searching flag blocks a second search while one runs, is
 * cleared by showError, and is written to the saved state so a recreated dialog restarts the
 * search for the same text.
 */
package com.cymelia.experience.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.adapter.DNSPrePopulateArrayAdapter;
import com.cymelia.experience.ui.utils.DNSNameStorageUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.utils.IPUtils;
import com.cymelia.experience.utils.ResolveHostName;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

import java.util.List;

public abstract class ManualDiscoveryFragment extends BaseDialogFragment {

    private static final String TAG = "MANUAL_DISCOVERY_PAGE";

    /**
     * True from the moment a valid address is accepted until showError runs; while true,
     * searchByIpOrDNS does nothing, and onSaveInstanceState saves it so a recreated dialog can
     * restart the search.
     */
    private boolean searching = false;

    private TextInputLayout addressInputLayout;
    private MaterialAutoCompleteTextView addressInputEditText;
    private ProgressBar progressViewPB;
    private TextView progressInfoTV;

    /**
     * Kept so safeDismiss can cancel a host-name resolution still in progress; null before any
     * resolve starts and after a cancel.
     */
    private ResolveHostName resolveHostNameTask;

    /**
     * Last address passed to identifyDeviceByIp: either the stripped IPv4 text or the string the
     * resolver returned.
     */
    private String ipAddress;

    protected ManualDiscoveryFragment() {
        super();
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewGroup) {

        // With a non-null root and no attachToRoot argument, LayoutInflater attaches the layout to
        // viewGroup and returns viewGroup itself rather than the inflated layout root.
        View v = LayoutInflater.from(context).inflate(R.layout.add_printer_manual_discovery_dialog, viewGroup);
        return v;
    }

    @Override
    protected int getStyle(){
        return R.style.AppTheme_Alert_AddPrinterViaIP;
    }

    @Override
    protected String getNeutralButton() {
        return getString(R.string.SDE_TROUBLE_CONNECTING1);
    }

    @Override
    protected void onNeutralButtonClick(View v) {

    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected void onPositiveButtonClick(View v){

        // Saving the user entered DNS name into preferences.
        String dnsName = addressInputEditText.getText().toString();
        // The text is stored before any validation, so an entry that later fails the address
        // checks is saved as well.
        DNSNameStorageUtil.Companion.saveDnsAddedByUser(dnsName);

        // start searching with resolving hostname
        searchByIpOrDNS();

    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View v) {
        safeDismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Turned on before super.onCreateDialog builds the dialog, so the flag is already set when
        // that build runs.
        setAddNeutralButton(true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {

        // Runs every time the views are set up, so a recreated dialog records another screen view.
        AnalyticsWrapper.recordCustomScreenView(
                FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setScreenName("add_printer_manual_ip")
                        .setScreenClass(getClass().getSimpleName()));

        addressInputLayout = v.findViewById(R.id.input_layout_til);
        addressInputEditText = v.findViewById(R.id.address_input_et);
        progressViewPB = v.findViewById(R.id.progress_view_pb);
        progressInfoTV = v.findViewById(R.id.progress_info_tv);
        // The keyboard search action repeats the OK button's steps: store the text, then search.
        // Returning true only for IME_ACTION_SEARCH leaves every other action to the default
        // handling.
        addressInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String dnsName = addressInputEditText.getText().toString();
                    DNSNameStorageUtil.Companion.saveDnsAddedByUser(dnsName);
                    searchByIpOrDNS();
                    handled = true;
                }
                return handled;
            }
        });

        // The restore runs before the adapter and the pre-filled text are applied, so a restarted
        // search reads the restored address before the field is overwritten further down.
        if (savedInstanceState != null) {
            restoreView(savedInstanceState);
        }

       /* get a stored DNS list from DNSNameStorageUtil */
        List<String> dnsNames = DNSNameStorageUtil.Companion.getStoredDnsNames();
        DNSPrePopulateArrayAdapter adapter = new DNSPrePopulateArrayAdapter(requireContext(),
                android.R.layout.simple_list_item_1, dnsNames);
        addressInputEditText.setAdapter(adapter);
        // Replaces whatever is in the field, including a restored address, with the name
        // DNSNameStorageUtil picks for pre-filling.
        addressInputEditText.setText(DNSNameStorageUtil.Companion.getDnsNameToPrePopulate());

        // AutoCompleteTextView treats a threshold of zero or less as 1, so suggestions filter
        // after a single typed character.
        addressInputEditText.setThreshold(-1);

        // Picking a suggestion only logs; the view puts the chosen text in the field, and nothing
        // is searched until the user confirms.
        addressInputEditText.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "DNS Item Clicked");
        });

        //when autoCompleteTextView on focus then need to show list of dns name is enabled
        addressInputEditText.setOnFocusChangeListener((v1, hasFocus) -> {
            // Opening the drop-down on focus lists the stored names before anything is typed,
            // which the threshold alone would not do.
            if (hasFocus) {
                addressInputEditText.showDropDown();
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // restoreView reads both keys back. The address comes from the field text, not from
        // ipAddress, so a host-name search restarts from the name the user typed rather than the
        // resolved result.
        outState.putBoolean("add_printer_ipp_call_status", isDeviceInfoCallActive());
        outState.putString("add_printer_host_address", getHostAddress());

        super.onSaveInstanceState(outState);
    }

    private void restoreView(Bundle savedInstanceState) {
        // getBoolean returns false when the key is absent, so a bundle without it never restarts a
        // search.
        boolean isCallActive = savedInstanceState.getBoolean("add_printer_ipp_call_status");

        if (isCallActive) {
            String hostAddress = savedInstanceState.getString("add_printer_host_address", null);

            // A missing or empty address skips the restart instead of showing the invalid-address
            // error.
            if (hostAddress != null && !hostAddress.isEmpty()) {
                setHostAddress(hostAddress);
                // Saving the restored text first mirrors the OK-button path, so the resumed search
                // runs exactly as if OK were pressed again.
                DNSNameStorageUtil.Companion.saveDnsAddedByUser(hostAddress);
                searchByIpOrDNS();
            }
        }
    }

    boolean isDeviceInfoCallActive() {
        return searching;
    }

    private void setHostAddress(String address) {
        addressInputEditText.setText(address);
    }

    String getHostAddress() {
        return addressInputEditText.getText() != null ? addressInputEditText.getText().toString() : null;
    }

    private void searchByIpOrDNS() {
        // A call made while a search runs is ignored without feedback. Only showError resets
        // searching, so after a successful lookup it stays true unless a subclass calls showError.
        if (!searching) {
            // validate address
            try {
                Editable editTextHostName = addressInputEditText.getText();
                if (editTextHostName != null) {
                    String hostName = editTextHostName.toString();
                    hostName = hostName.replaceAll("\n", "").replaceAll("\r", "")
                            .replaceAll("\t", "")
                            .replaceAll("\b", "")
                            .replaceAll("\f", "")
                            .replaceAll(" ", "");
                    // IPv4 is checked first, so a dotted-quad string never goes through host-name
                    // resolution, even if it would also pass the host-name check.
                    if (IPUtils.validateIPV4(hostName)) {
                        // manual IP address is what we need
                        searching = true;
                        setIpAddress(hostName);
                        identifyDeviceByIp(hostName);
                        UiUtils.hideOnScreenKeyboard(getContext(), addressInputEditText);
                    } else if (IPUtils.validateHostName(hostName)) {
                        // resolve DNS name on separate thread
                        searching = true;
                        resolveHostName(hostName);
                        UiUtils.hideOnScreenKeyboard(getContext(), addressInputEditText);
                    } else {
                        searching = false;
                        showError(R.string.SDE_INVALID_IP_ADDRESS7);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on manual address entered. " + e.getMessage());
                searching = false;
                showError(R.string.SDE_INVALID_IP_ADDRESS7);
            }
        }
    }

    /**
     * On success, the returned string is stored as the IP address and passed to
     * identifyDeviceByIp; the resolving message stays on screen until other code changes the
     * views. Both callbacks do nothing when isDetached() reports the fragment as detached.
     */
    private final ResolveHostName.HostNameResponseListener hostNameResponseListener = new ResolveHostName.HostNameResponseListener() {

        public void onHostNameSuccess(String hostName) {
            // check if view is still present, they might have cancelled while the hostname was being identified
            if (!isDetached()) {
                setIpAddress(hostName);
                identifyDeviceByIp(hostName);
            }
        }

        public void onHostNameError(String reason) {
            // manual hostname has some issues
            if (!isDetached()) {
                // The String overload also clears searching and shows the input again, so the user
                // can edit the text and retry.
                showError(reason);
            }
        }
    };

    // resolve host name on separate thread
    @SuppressWarnings("SuspiciousMethodCalls")
    private void resolveHostName(String hostName) {
        // When the fragment is not present, no task is created and no progress is shown.
        if (isFragmentPresent()) {
            showProgress(getString(R.string.SDE_RESOLVING_HOSTNAME));
            resolveHostNameTask = new ResolveHostName(getActivity(), hostNameResponseListener);
            // A new task is created for every resolve, and it reports back through
            // hostNameResponseListener.
            resolveHostNameTask.execute(hostName);
        }
    }

    // start identifying the device at the given address
    protected abstract void identifyDeviceByIp(String hostName);

    // show progress when resolving host name or identifying device
    protected void showProgress(String message) {
        // Hides the input while busy; showError is the reverse and the only method here that shows
        // the input again.
        addressInputLayout.setVisibility(View.GONE);
        progressViewPB.setVisibility(View.VISIBLE);
        progressInfoTV.setVisibility(View.VISIBLE);
        progressInfoTV.setText(message);
    }

    /**
     * Checks for a present fragment before calling getString, which needs an attached context; the
     * String overload skips that check.
     */
    protected void showError(int message) {
        if (isFragmentPresent()) {
            showError(getString(message));
        }
    }

    private void showError(String message) {
        // Ends the search state first, so the next OK press or search action can start a new
        // lookup.
        searching = false;
        addressInputLayout.setVisibility(View.VISIBLE);
        progressViewPB.setVisibility(View.GONE);
        progressInfoTV.setVisibility(View.GONE);
        addressInputLayout.setError(message);
    }

    @Override
    public void safeDismiss() {
        // Cancels and drops any pending host-name lookup before subclass handlers are removed and
        // the dialog is dismissed.
        if (resolveHostNameTask != null) {
            resolveHostNameTask.cancel();
            resolveHostNameTask = null;
        }
        removeHandlers();
        UiUtils.hideOnScreenKeyboard(getContext(), addressInputEditText);

        super.safeDismiss();
    }

    protected abstract void removeHandlers();

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Both guards only log and return. When the fragment is present and printerInformation is
     * non-null, nothing further happens here, so any handling of a recognized printer belongs in
     * an override.
     */
    protected void onDeviceRecognized(XeroxLocalDeviceInfo printerInformation,
                                      int index,
                                      String lastKnownPrinterState,
                                      String lastKnownPrinterStateReasons) {
        if (!isFragmentPresent()) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    String.format("onDeviceRecognized( %s ) called but dialog is no longer valid",
                            printerInformation != null ? printerInformation.PrinterAddress : null));
            return;
        }


        if (printerInformation == null) {
            LogUtils.log(TAG,
                    new Throwable().getStackTrace()[0].getLineNumber(),
                    "onDeviceRecognized( null ), but could not process a printer object");
            return;
        }
    }

}
