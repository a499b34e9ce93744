package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupHomeWifiPasswordDialogBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.utils.UiUtils;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.nio.charset.StandardCharsets;

/**
 * Page where the user enters the home Wi-Fi network the printer should join: the connectivity
 * step of the setup wizard (screen type 0, whose Next the activity handles), the Wi-Fi setting of
 * device settings (1, whose Done sends the network to the printer) and the summary's edit (2).
 */
public class HomeWifiFragment extends SetUpPrinterBaseDialogFragment implements DeviceResponseListener {

    private static final String TAG = "HOME_WIFI_PAGE";
    private static final String CONNECTIVITY_REQUEST_CODE = "connectivity_request_code";
    /**
     * A Wi-Fi key that is empty (open network), 64 hex digits, or 8 to 63 printable ASCII
     * characters.
     */
    private static final String WIFI_KEY_PATTERN = "^(|[0-9a-fA-F]{64}|[ -~]{8,63})$";

    /**
     * True when the page was opened from the summary to edit the network, so Next returns there.
     */
    public boolean isSetupFlow = Boolean.FALSE;

    private WifiModel wifiModel;
    private SetupPrinterDataCallback setupPrinterDataCallback;
    private String adminPassword;
    private LocalDeviceEntity localDevice;
    private LevelOfServiceModel levelOfServiceModel;
    private String deviceIPAddress;
    private String accessToken;
    private SetupHomeWifiPasswordDialogBinding binding;

    public HomeWifiFragment() {
    }

    public HomeWifiFragment(WifiModel wifiModel, SetupPrinterDataCallback setupPrinterDataCallback, int screenType,
                            String adminPassword, LocalDeviceEntity localDevice) {
        this.wifiModel = wifiModel;
        this.setupPrinterDataCallback = setupPrinterDataCallback;
        this.screenType = screenType;
        this.adminPassword = adminPassword;
        this.localDevice = localDevice;
    }

    public void reInstantiateCallback(SetupPrinterDataCallback setupPrinterDataCallback) {
        this.setupPrinterDataCallback = setupPrinterDataCallback;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.setup_home_wifi_password_dialog, container);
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
        return getString(R.string.SDE_WIFI_2);
    }

    @Override
    protected String getPositiveButton() {
        return getString(R.string.SDE_OK);
    }

    @Override
    protected String getNegativeButton() {
        return getString(R.string.b_cancel);
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View view) {
        updateWiFiDetails();
    }

    @Override
    protected void onNegativeButtonClick(View view) {
        safeDismiss();
    }

    @Override
    protected void onNeutralButtonClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            wifiModel = savedInstanceState.getParcelable("HOME_WIFI");
            screenType = savedInstanceState.getInt("SCREEN_TYPE", screenType);
        }
        Bundle args = getArguments();
        if (args != null) {
            isSetupFlow = args.getBoolean("isSetupFlow", Boolean.FALSE);
            deviceIPAddress = args.getString("deviceIPAddress");
            accessToken = args.getString("accessToken", null);
            if (args.containsKey("LOCAL_DEVICE")) {
                localDevice = args.getParcelable("LOCAL_DEVICE");
            }
            levelOfServiceModel = args.getParcelable("Level_of_service");
        }
        if (levelOfServiceModel == null && localDevice != null) {
            levelOfServiceModel = localDevice.getLevelOfServiceModel();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(rootView.findViewById(R.id.root_view));
        if (binding == null) {
            return;
        }
        binding.infoMessageTv.setText(getString(R.string.SDE_CONNECT_PRINTER_WIRELESS));
        if (wifiModel != null) {
            binding.ssidInputEt.setText(wifiModel.getSsid());
            String key = wifiModel.getWPKey();
            if (!TextUtils.isEmpty(key)) {
                binding.passwordInputEt.setText(key);
            }
        }
        UiUtils.attachErrorClearingTextWatcher(binding.passwordInputEt, binding.passwordInputLayoutTil);
        UiUtils.attachErrorClearingTextWatcher(binding.ssidInputEt, binding.ssidInputLayoutTil);
        binding.ssidInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                manageNextButton();
            }
        });
        showProgress(View.GONE, null);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Loaded home wifi page");
    }

    @Override
    public void onResume() {
        super.onResume();
        manageNextButton();
    }

    /**
     * Next is offered once a network name is entered.
     */
    public void manageNextButton() {
        if (!isFragmentPresent() || binding == null) {
            return;
        }
        boolean hasSsid = !TextUtils.isEmpty(binding.ssidInputEt.getText());
        if (requireActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) requireActivity()).enableNextButton(hasSsid);
        }
        if (setupPrinterDataCallback != null) {
            setupPrinterDataCallback.nextMenuVisibility(Boolean.TRUE);
        }
    }

    /**
     * The network entered, with the key in its encoded form, or null after showing the errors of
     * a missing or too long name or an invalid key.
     */
    public WifiModel setUpPrinterWifiModel() {
        if (!isFragmentPresent() || binding == null) {
            return null;
        }
        UiUtils.hideOnScreenKeyboard(getContext(), binding.passwordInputEt);
        boolean isErrorVisible = Boolean.FALSE;
        String ssid = binding.ssidInputEt.getText() == null ? "" : binding.ssidInputEt.getText().toString().trim();
        // A Wi-Fi network name is at most 32 bytes.
        if (ssid.isEmpty() || ssid.getBytes(StandardCharsets.UTF_8).length > 32) {
            binding.ssidInputLayoutTil.setError(getString(R.string.SDE_ENTER_SSID));
            isErrorVisible = Boolean.TRUE;
        }
        String key = binding.passwordInputEt.getText() == null ? "" : binding.passwordInputEt.getText().toString().trim();
        if (!key.matches(WIFI_KEY_PATTERN)) {
            binding.passwordInputLayoutTil.setError(getString(R.string.SDE_PLEASE_ENTER_VALID13, getString(R.string.SDE_WIFI_2)));
            isErrorVisible = Boolean.TRUE;
        }
        if (isErrorVisible) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Invalid home wifi details entered.");
            return null;
        }
        return new WifiModel(ssid, null, ActivityUtils.encodeString(key));
    }

    /**
     * Keeps the network just accepted by the setup activity and hands it to the page that opened
     * this one.
     */
    public void updateConnectivityModel() {
        WifiModel entered = setUpPrinterWifiModel();
        if (entered != null) {
            wifiModel = entered;
        }
        if (setupPrinterDataCallback != null) {
            SetUpPrinterModel model = setupPrinterDataCallback.getSetupPrinterModelData();
            if (model != null && wifiModel != null) {
                model.setHomeWifiModel(wifiModel);
            }
            setupPrinterDataCallback.updateConnectivityDetails();
        }
    }

    /**
     * The 5 GHz warning's Re-enter: the page is emptied for another network.
     */
    public void on5GHZWifiDetailsUpdate() {
        if (isFragmentPresent() && binding != null) {
            binding.ssidInputEt.setText("");
            binding.passwordInputEt.setText("");
            binding.ssidInputEt.requestFocus();
        }
    }

    /**
     * Done in device settings: sends the network entered to the printer.
     */
    public void updateWiFiDetails() {
        WifiModel entered = setUpPrinterWifiModel();
        if (entered == null) {
            return;
        }
        wifiModel = entered;
        sendWifiDetails(deviceIPAddress, localDevice, wifiModel);
    }

    /**
     * After the connection to the printer failed, sends the home network the setup activity holds
     * to the printer at the address it last found.
     */
    public void updateWiFiDetailsForConnectionFailureFlow() {
        SetUpPrinterModel model = setupPrinterDataCallback == null ? null : setupPrinterDataCallback.getSetupPrinterModelData();
        if (model == null || model.getLocalDevice() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Updating printer information failed.");
            if (isFragmentPresent()) {
                SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
            }
            return;
        }
        sendWifiDetails(model.getLocalDevice().getIpAddress(), model.getLocalDevice(), model.getHomeWifiModel());
    }

    private void sendWifiDetails(String ipAddress, LocalDeviceEntity device, WifiModel homeWifi) {
        if (!isFragmentPresent()) {
            return;
        }
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_CONNECTION_FAILED_PLEASE1));
            return;
        }
        LevelOfServiceModel los = device != null && device.getLevelOfServiceModel() != null ? device.getLevelOfServiceModel() : levelOfServiceModel;
        if (los == null || homeWifi == null) {
            SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
            return;
        }
        showProgress(View.VISIBLE, String.format(getString(R.string.SDE_APPLYING_PCTSETTINGS), getString(R.string.SDE_WIFI_2)));
        new LOSManager(getActivity(), CONNECTIVITY_REQUEST_CODE, ipAddress, los.getPrinterClass(), this)
                .setConnectivityDetails(LOSManager.getToken(requireActivity(), accessToken, device, los.getPrinterClass()),
                        homeWifi, Boolean.TRUE, Boolean.TRUE);
    }

    private void showProgress(int visibility, String text) {
        if (!isFragmentPresent()) {
            return;
        }
        requireActivity().runOnUiThread(() -> {
            if (binding == null) {
                return;
            }
            binding.dialogProgressView.setVisibility(visibility);
            binding.progressInfoTv.setVisibility(visibility);
            if (text != null) {
                binding.progressInfoTv.setText(text);
            }
        });
    }

    @Override
    public void onGetSuccess(String requestCode, Object... params) {
    }

    @Override
    public void onGetFailure(String requestCode, Object... params) {
    }

    @Override
    public void onSetSuccess(String requestCode, Object... params) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showProgress(View.GONE, null);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Home wifi details updated on printer successfully.");
                if (setupPrinterDataCallback != null) {
                    setupPrinterDataCallback.updateData();
                }
                safeDismiss();
            });
        }
    }

    @Override
    public void onSetFailure(String requestCode, Object... params) {
        if (isFragmentPresent()) {
            requireActivity().runOnUiThread(() -> {
                showProgress(View.GONE, null);
                // An expired printer certificate (495) is reported by the host screen.
                if (params.length > 0 && params[0] instanceof Integer && (Integer) params[0] == 495) {
                    if (getActivity() instanceof SetUpPrinterActivityNew) {
                        ((SetUpPrinterActivityNew) getActivity()).throwCertificateException();
                    } else if (getActivity() instanceof DeviceSettingsActivity) {
                        ((DeviceSettingsActivity) getActivity()).throwCertificateException();
                    }
                } else {
                    SnackBarUtil.showSnackBarShortMessage(requireView(), getString(R.string.SDE_UPDATING_PRINTER_INFORMATION));
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("HOME_WIFI", wifiModel);
        outState.putInt("SCREEN_TYPE", screenType);
    }

    @Override
    protected void setAnalyticsScreenView(boolean isScreenViewRecorded) {
        if (isScreenViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("home_wifi_screen")
                    .setScreenClass(getClass().getSimpleName()));
        }
    }
}
