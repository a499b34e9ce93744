/*
 * Collects a printer's Wi-Fi Direct name and password, either as a free-text name or as two
 * characters that complete a "DIRECT-xx <model>" name; the device's level-of-service flag picks
 * the mode. localDevice comes from the saved state or from the host's SetupPrinterDataCallback,
 * and it drives both the mode and the model suffix, so it must be set in onCreate before initViews
 * builds the inputs. initViews sets up the fields and prefills them from earlier input or from the
 * secure vault, keyed by the device. The OK button and setUpPrinterWifiModel both validate the two
 * fields, show field errors and store the results in wifiSsidName and wifiPKey; only
 * setUpPrinterWifiModel returns a WifiModel, and only when no check failed.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterWifiPasswordDialogBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.Objects;

/**
 * Fragment where the user enters the printer Wi-Fi credentials
 */
public class PrinterWifiCredentialsFragment extends SetUpPrinterBaseDialogFragment {

    private static final String TAG = "PRINTER_WIFI_ENTERING_PAGE";

    /**
     * Launch mode passed in by the creating code; it is kept across recreation through
     * KEY_LAUNCH_MODE in onSaveInstanceState and onCreate.
     */
    private int launchMode;
    private static final String KEY_LAUNCH_MODE = "KEY_LAUNCH_MODE";

    protected PrinterWifiCredentialsFragment(int launchMode) {
        this.launchMode = launchMode;
    }

    /**
     * Last accepted full SSID; while this instance lives, setWifiDetails prefers it over the vault
     * value when the view is rebuilt.
     */
    private String wifiSsidName;
    /**
     * Last password read from the field; setUpPrinterWifiModel sets it before the length and
     * pattern checks, but returns it only once those checks pass.
     */
    private String wifiPKey = null;
    public boolean isSetupFlow = Boolean.FALSE;
    public SetupPrinterDataCallback setupPrinterDataCallback;
    private SetupPrinterWifiPasswordDialogBinding layoutBinding;
    private LocalDeviceEntity localDevice;
    /**
     * Held so clearAlertDialog can dismiss a showing alert before another one opens.
     */
    private AlertDialog troubleConnectingAlertDialog;
    private AlertDialog configureOnPrinterLUIAlert;

    public PrinterWifiCredentialsFragment() {
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_wifi_password_dialog, container);
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_WifiPrompt;
    }

    @Override
    protected boolean showAsDialog() {
        return Boolean.FALSE;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_MANUAL_CONNECTION);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    /**
     * Hides the keyboard, then checks both fields separately so both errors can show at once; the
     * screen is dismissed only when neither check failed. In pattern mode the two typed characters
     * become a full name, e.g. "ab" with model "X1" gives "DIRECT-ab X1".
     */
    @Override
    protected void onPositiveButtonClick(View v) {
        UiUtils.hideOnScreenKeyboard(getContext(), layoutBinding.passwordInputEt); // hide keyboard
        boolean isErrorVisible = Boolean.FALSE;
        if (isValidSSIDEntered()) {
            if (isFreeTextSSID()) {
                wifiSsidName = layoutBinding.ssidInputEt.getText().toString().trim();
            } else {
                wifiSsidName = getSSIDFromMissingCharacters(layoutBinding.ssidInputEt.getText().toString().trim());
            }
        } else {
            showSSIDError();
            isErrorVisible = Boolean.TRUE;
        }

        if (isValidPasswordEntered()) {
            String passwordText = layoutBinding.passwordInputEt.getText().toString().trim();
            // Accepts 64 hex digits or 8 to 63 printable ASCII characters (space through tilde);
            // the empty alternative never applies here because isValidPasswordEntered already
            // rejected blank input. E.g. "secret1" (7 characters) fails and shows the pattern
            // error.
            if (passwordText.matches("^(|[0-9a-fA-F]{64}|[ -~]{8,63})$")) {
                wifiPKey = passwordText;
            } else {
                showPasswordError(true);
                isErrorVisible = Boolean.TRUE;
            }
        } else {
            showPasswordError(false);
            isErrorVisible = Boolean.TRUE;
        }
        if (!isErrorVisible) {
            safeDismiss();
        }
    }

    /**
     * validates the password entered by user
     * @return true if the entered password is valid. Else, false
     */
    private boolean isValidPasswordEntered() {
        return layoutBinding.passwordInputEt.getText() != null
                && !layoutBinding.passwordInputEt.getText().toString().trim().isEmpty();
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View v) {
        // NA
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected void onNegativeButtonClick(View v) {
        UiUtils.hideOnScreenKeyboard(getContext(), layoutBinding.passwordInputEt);
        safeDismiss();
    }

    /**
     * Binds the layout, reads isSetupFlow from the arguments and adjusts the host toolbar, then
     * shapes the SSID field for the mode before prefilling it, so the prefilled text goes through
     * the length filter.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        layoutBinding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
        if (layoutBinding != null) {
            Bundle args = getArguments();
            if (args != null) {
                isSetupFlow = args.getBoolean("isSetupFlow", Boolean.FALSE);
            }
            // Toolbar changes apply only when the host is a BaseActivity, and the Done button
            // appears only in the setup flow.
            if (getActivity() instanceof BaseActivity){
                ((BaseActivity) getActivity()).actionbarVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).enableToolbarExpansion(Boolean.FALSE);
                if (isSetupFlow){
                    ((BaseActivity) getActivity()).enableFabMenu(View.VISIBLE,getString(R.string.SDE_DONE_UC));
                }
            }

            String mText = getString(R.string.SDE_VIEW_PRINTER_SSID)
                    .concat("\n\n").concat(getString(R.string.SDE_BELOW_EXAMPLE));
            layoutBinding.infoMessageTv.setText(mText);
            // Free-text mode caps the name at 32 characters and fills in "DIRECT-" on first focus;
            // pattern mode takes only the two characters between "DIRECT-" and the model name.
            if (isFreeTextSSID()) {
                layoutBinding.ssidDisplayTv
                        .setText(String.format("%s *********", "DIRECT-"));
                layoutBinding.ssidInputEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
                layoutBinding.ssidInputLayoutTil.setHint(getString(R.string.SDE_WIFI_DIRECT_NAME));
                layoutBinding.ssidInputLayoutTil.setHelperText("");
                layoutBinding.passwordInputLayoutTil.setHint(getString(R.string.SDE_WIFI_DIRECT_PASSWORD));
                layoutBinding.passwordInputLayoutTil.setHelperText("");
                prePopulateDirectText();
            } else {
                // With no known model name this shows "DIRECT- ** " with nothing after it.
                layoutBinding.ssidDisplayTv
                        .setText(String.format("%s ** %s", "DIRECT-", getModelName()));
                // The two-character limit matches the slice that getMissingCharactersFromSSID
                // takes out and getSSIDFromMissingCharacters puts back.
                layoutBinding.ssidInputEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});
                layoutBinding.ssidInputLayoutTil.setHint(getString(R.string.SDE_CHARACTERS2));
            }
            enableNextButton(); // to enable next btn with saved data.

            setWifiDetails();

            UiUtils.attachErrorClearingTextWatcher(layoutBinding.passwordInputEt, layoutBinding.passwordInputLayoutTil);
            UiUtils.attachErrorClearingTextWatcher(layoutBinding.ssidInputEt, layoutBinding.ssidInputLayoutTil);

            layoutBinding.txtSsidNameNotVisible.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_twotone_help_24, 0, 0, 0);
            // Replaces any alert this fragment is still showing with the help alert, and acts only
            // while the fragment is attached.
            layoutBinding.txtSsidNameNotVisible.setOnClickListener(view -> {
                if (isFragmentPresent()) {
                    clearAlertDialog();
                    configureOnPrinterLUIAlert =
                        AlertDialogUtil.showAlert(requireActivity(), getString(R.string.SDE_IF_DONT_SEE1), getString(R.string.SDE_CLOSE_UC), (dialog, which) -> dialog.dismiss());
                }
            });

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Loaded Printer wifi credential page");
        }
        enableNextButton();
    }

    /**
     * Runs the same field checks as the OK button without dismissing the screen. It returns a
     * WifiModel with the encoded password, or null when the fragment is detached, the layout is
     * unbound or any check failed. The password is checked for emptiness, then for fewer than 8
     * characters, then against the pattern.
     */
    WifiModel setUpPrinterWifiModel() {
        if (isFragmentPresent() && layoutBinding != null) {
            UiUtils.hideOnScreenKeyboard(getContext(), layoutBinding.passwordInputEt); // hide keyboard
            boolean isErrorVisible = Boolean.FALSE;
            if (isValidSSIDEntered()) {
                if (isFreeTextSSID()) {
                    wifiSsidName = Objects.requireNonNull(layoutBinding.ssidInputEt.getText()).toString().trim();
                } else {
                    Editable textFromInputField = Objects.requireNonNull(layoutBinding.ssidInputEt.getText());
                    wifiSsidName = Objects.requireNonNull(getSSIDFromMissingCharacters(textFromInputField.toString().trim()));
                }
            } else {
                showSSIDError();
                isErrorVisible = Boolean.TRUE;
            }

            // validates the password entered by user
            if (!TextUtils.isEmpty(layoutBinding.passwordInputEt.getText())) {
                wifiPKey = Objects.requireNonNull(layoutBinding.passwordInputEt.getText()).toString().trim();
            } else {
                showPasswordError(false);
                isErrorVisible = Boolean.TRUE;
            }

            // Blank input also fails here, so the length error is logged even when the emptiness
            // check already failed. E.g. a 63-character printable password passes both checks,
            // while a 65-character one fails the pattern.
            if (Objects.requireNonNull(layoutBinding.passwordInputEt.getText()).toString().trim().length() < 8) {
                showPasswordError(false);
                isErrorVisible = Boolean.TRUE;
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                        "Invalid password length entered in manual entry page.");
            } else if (!layoutBinding.passwordInputEt.getText().toString().trim().matches("^(|[0-9a-fA-F]{64}|[ -~]{8,63})$")) {
                showPasswordError(true);
                isErrorVisible = Boolean.TRUE;
            }

            if (!isErrorVisible) {
                // Built only when every check passed; the password goes through
                // ActivityUtils.encodeString, while wifiSsidName is passed unchanged.
                return new WifiModel(wifiSsidName, null, ActivityUtils.encodeString(wifiPKey));
            }
        }
        return null;
    }

    /**
     * to pre populate the SSID
     */
    private void prePopulateDirectText() {
        // Fills an empty field with "DIRECT-" on focus and puts the cursor after it; text already
        // typed is left alone.
        layoutBinding.ssidInputEt.setOnFocusChangeListener((v, hasFocus) -> {
            EditText ssidEditText = (EditText) v;
            if (hasFocus && ssidEditText.getText().length() < 1) {
                ssidEditText.setText("DIRECT-");
                ssidEditText.setSelection(ssidEditText.getText().length());
            }
        });
    }

    /**
     * updates the wifi details based on the user entered data or the credentials saved in the secure vault
     */
    private void setWifiDetails() {
        // A name kept from an earlier submit wins over the vault; the field stays editable only
        // when the host is SetUpPrinterActivityNew.
        if (!TextUtils.isEmpty(wifiSsidName)) {
            if (isFreeTextSSID()) {
                layoutBinding.ssidInputEt.setText(wifiSsidName);
            } else {
                layoutBinding.ssidInputEt.setText(getMissingCharactersFromSSID(wifiSsidName));
            }
            if (getActivity() != null && getActivity() instanceof SetUpPrinterActivityNew) {
                layoutBinding.ssidInputEt.setEnabled(Boolean.TRUE);
            } else {
                layoutBinding.ssidInputEt.setEnabled(Boolean.FALSE);
            }
        } else {
            String ssidFromSecureVault = null;
            String savedPrinterPassword = null;
            if (isFragmentPresent()) {
                // Falls back to the callback for the device if onCreate could not set it, since
                // the vault key is derived from the device.
                if (localDevice == null && setupPrinterDataCallback != null
                        && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
                    localDevice = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice();
                }
                // Saved printer wifi name from secure vault
                ssidFromSecureVault = SecureVaultUtil.getInstance()
                        .getSavedPrinterSSID(getActivity(), SecureVaultUtil.getSecureKey(localDevice));
                // Saved printer wifi password from secure vault
                savedPrinterPassword = SecureVaultUtil.getInstance()
                        .getSavedPrinterPassword(getActivity(), SecureVaultUtil.getSecureKey(localDevice));
            }
            if (isFreeTextSSID()) {
                if (ssidFromSecureVault != null && !TextUtils.isEmpty(ssidFromSecureVault)) {
                    layoutBinding.ssidInputEt.setText(ssidFromSecureVault);
                    layoutBinding.ssidInputEt.setSelection(ssidFromSecureVault.length());
                }
            } else {
                // Pattern mode shows only the two characters after "DIRECT-", e.g. a saved
                // "DIRECT-ab X1" shows "ab"; a saved name without that prefix, or no saved name,
                // leaves the field empty.
                String ssidMissingCharacters  = getMissingCharactersFromSSID(ssidFromSecureVault);
                layoutBinding.ssidInputEt.setText(ssidMissingCharacters);
                if (ssidMissingCharacters != null) {
                    layoutBinding.ssidInputEt.setSelection(ssidMissingCharacters.length());
                }
            }
            layoutBinding.ssidInputEt.setEnabled(Boolean.TRUE);
            // The saved password is prefilled only in this branch, so it is skipped when a name
            // was already kept.
            if (!TextUtils.isEmpty(savedPrinterPassword)) {
                layoutBinding.passwordInputEt.setText(savedPrinterPassword);
            }
        }
    }

    /**
     * Shows the error message for an invalid SSID
     */
    private void showSSIDError() {
        if (isFreeTextSSID()) {
            layoutBinding.ssidInputLayoutTil.setError(getString(R.string.SDE_ENTER_SSID));
        } else {
            layoutBinding.ssidInputLayoutTil.setError(getString(R.string.SDE_WIFI_DIRECT_NAME));
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Invalid WIFI SSID entered in manual entry page.");
        }
    }

    /**
     * Shows the error message for an invalid password
     * @param regexFault true if the password does not match the password regex. Else, false
     */
    private void showPasswordError(boolean regexFault) {
        if (regexFault) {
            layoutBinding.passwordInputLayoutTil.setError(getString(R.string.SDE_PLEASE_ENTER_VALID13,
                                                                    getString(R.string.SDE_WIFI_2)));
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Printer WiFi password is invalid. Regex: used ^(|[0-9a-fA-F]{64}|[ -~]{8,63})$");
        } else {
            layoutBinding.passwordInputLayoutTil.setError(getString(R.string.SDE_ENTER_PASSWORD_2));
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "Invalid password entered in manual entry page.");
        }
    }

    /**
     * Needs the host activity to implement SetupPrinterDataCallback; if it does not, the failed
     * cast is logged, the callback stays null and the steps that use the callback are skipped.
     */
    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);
        try {
            setupPrinterDataCallback = (SetupPrinterDataCallback) context;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback so this fragment holds no reference to the detached activity.
        if (setupPrinterDataCallback != null){
            setupPrinterDataCallback = null;
        }
    }

    /**
     * Restores launchMode and the device after recreation; on a first creation the device comes
     * from the callback set in onAttach, which runs before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_LAUNCH_MODE)) {
                launchMode = savedInstanceState.getInt(KEY_LAUNCH_MODE);
            }
            if (savedInstanceState.containsKey("LOCAL_DEVICE")) {
                localDevice = savedInstanceState.getParcelable("LOCAL_DEVICE");
            }
        } else {
            if (setupPrinterDataCallback != null && setupPrinterDataCallback.getSetupPrinterModelData() != null) {
                localDevice = setupPrinterDataCallback.getSetupPrinterModelData().getLocalDevice();
            }
        }
    }

    /**
     * Enables the Next button for the two known host types; any other host is left unchanged.
     */
    private void enableNextButton() {
        if (isFragmentPresent()) {
            if (requireActivity() instanceof SetUpPrinterActivityNew) {
                ((SetUpPrinterActivityNew) requireActivity()).enableNextButton(Boolean.TRUE);
            } else if (requireActivity() instanceof ReConfigurePrinterActivity) {
                ((ReConfigurePrinterActivity) requireActivity()).enableNextButton(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // handle next button
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(true);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE, and needs layoutBinding to be bound.
     */
    public void showProgressDialog(int isVisible) {
        layoutBinding.dialogProgressView.setVisibility(isVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress view so it is not still showing when the screen comes back.
        showProgressDialog(View.GONE);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isSet) {
        // Records the screen view only once: if it has not been recorded yet, it marks it as
        // recorded through the base class and logs the screen name.
        if (isSet == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                                                            .setScreenName("manual_wifi-d_screen")
                                                            .setScreenClass(getClass().getSimpleName()));
        }
    }

    /**
     * validates the SSID entered by user
     * @return true if the entered SSID is valid. Else, false
     */
    private boolean isValidSSIDEntered() {
        return layoutBinding.ssidInputEt.getText() != null && !layoutBinding.ssidInputEt.getText().toString().trim().isEmpty();
    }

    /**
     * to get the missing charters of the SSID
     * @param wifiSsidName complete ssid name
     */
    private String getMissingCharactersFromSSID(String wifiSsidName) {
        // Returns the two characters after the seven-character "DIRECT-" prefix, e.g. "DIRECT-ab
        // X1" gives "ab"; returns null for empty input or a different prefix.
        if (!TextUtils.isEmpty(wifiSsidName) && wifiSsidName.startsWith("DIRECT-")) {
            return wifiSsidName.substring(7, 9);
        }
        return null;
    }

    private String getSSIDFromMissingCharacters(String text) {
        if (!TextUtils.isEmpty(text)) {
            // With no model name the result ends in a space, e.g. "DIRECT-ab ".
            return "DIRECT-" + text + " " + getModelName();
        }
        return null;
    }

    /**
     * to get the model name from localDevice
     */
    private String getModelName() {
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null) {
            return localDevice.getLevelOfServiceModel().getDisplayName();
        }
        return "";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAUNCH_MODE, launchMode);
        outState.putParcelable("LOCAL_DEVICE", localDevice);
    }

    /**
     * checks if the level of service allows for open SSID.
     * @return true if Open SSID is allowed. Else, false.
     */
    private boolean isFreeTextSSID() {
        // Pattern mode is used when there is no device or no level-of-service model.
        if (localDevice != null && localDevice.getLevelOfServiceModel() != null) {
            return localDevice.getLevelOfServiceModel().isAllowOpenSSID();
        }
        return Boolean.FALSE;
    }

    /**
     * Dismisses and clears whichever of the two alerts is showing; a reference to an alert that is
     * already closed is kept.
     */
    private void clearAlertDialog() {
        if (troubleConnectingAlertDialog != null && troubleConnectingAlertDialog.isShowing()) {
            troubleConnectingAlertDialog.dismiss();
            troubleConnectingAlertDialog = null;
        }

        if (configureOnPrinterLUIAlert != null && configureOnPrinterLUIAlert.isShowing()) {
            configureOnPrinterLUIAlert.dismiss();
            configureOnPrinterLUIAlert = null;
        }
    }
}
