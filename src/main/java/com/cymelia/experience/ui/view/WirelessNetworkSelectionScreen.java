package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterWirelessNetworkSelectionBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.ui.utils.LogUtils;

/**
 * Wireless step of printer setup: join the printer to the phone's home Wi-Fi, or to a different
 * network. Both go on to the home Wi-Fi page; the second one with an empty network.
 */
public class WirelessNetworkSelectionScreen extends BaseLogFragment {

    private static final String TAG = "WirelessSelectionScreen";
    private SetupPrinterWirelessNetworkSelectionBinding binding;
    private WifiModel homeWifiModel;

    public WirelessNetworkSelectionScreen() {
    }

    public WirelessNetworkSelectionScreen(WifiModel homeWifiModel) {
        this.homeWifiModel = homeWifiModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            homeWifiModel = savedInstanceState.getParcelable("HOME_WIFI");
        }
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_wireless_network_selection, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_WIFI_2);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (binding == null) {
            return;
        }
        binding.titleTv.setText(getString(R.string.SDE_CONNECT_PRINTER_WIRELESS));
        // Without a known home network only the different-network choice is left.
        if (homeWifiModel == null || TextUtils.isEmpty(homeWifiModel.getSsid())) {
            binding.homeWifiBtn.setVisibility(View.GONE);
        } else {
            binding.homeWifiBtn.setText(getString(R.string.SDE_USE_UC).concat(String.format(" '%s'", homeWifiModel.getSsid().trim())));
        }
        binding.homeWifiBtn.setOnClickListener(v -> loadHomeConnectivityPage(false));
        binding.useDifferentWifiBtn.setOnClickListener(v -> loadHomeConnectivityPage(true));
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Wireless network selection screen loaded");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) getActivity()).nextMenuVisibility(Boolean.FALSE);
        }
    }

    private void loadHomeConnectivityPage(boolean differentNetwork) {
        if (!(getActivity() instanceof SetUpPrinterActivityNew)) {
            return;
        }
        if (differentNetwork) {
            // The home Wi-Fi page then starts empty instead of with the phone's network.
            SetupPrinterDataCallback callback = (SetupPrinterDataCallback) getActivity();
            if (callback.getSetupPrinterModelData() != null) {
                callback.getSetupPrinterModelData().setHomeWifiModel(new WifiModel());
            }
        }
        ((SetUpPrinterActivityNew) getActivity()).screen2SetupWizardConnectivity();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("HOME_WIFI", homeWifiModel);
    }
}
