/*
 * Fragment screen in printer setup that offers three ways on: keep the printer's wired connection,
 * use the phone's home Wi-Fi, or enter a different network. initViews reads the setup model from
 * the fragment arguments, wires the three buttons and shows the ethernet card only for a valid,
 * reachable wired IP. onResume then labels the wireless button with the home SSID. Each button tap
 * hands navigation to SetUpPrinterActivityNew. A separate routine asks the printer for its Wi-Fi
 * details through LOSManager and, when it is on a non-default SSID, asks the user whether to keep
 * that network.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.SetupPrinterEthernetConnectionBinding;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.los.manager.LOSManager;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.WifiUtil;

import java.util.Objects;

@Deprecated
public class EthernetConnectionOptions extends BaseLogFragment {

    /**
     * Tag passed to every LogUtils call in this screen.
     */
    private static final String TAG = "EthernetSelectionScreen";
    /**
     * Stays null until initViews binds the inflated layout.
     */
    private SetupPrinterEthernetConnectionBinding binding;
    /**
     * Read from the "SETUP_PRINTER_MODEL" argument; the visibility checks, the card texts and the
     * printer query all read it.
     */
    private SetUpPrinterModel setUpPrinterModel;


    @Override
    protected View getContentView(final Context context, final ViewGroup
            container) {
        // With a non-null container the layout is attached to it and the container is returned, so
        // initViews looks up root_view inside that view.
        return LayoutInflater.from(context).inflate(R.layout.setup_printer_ethernet_connection, container);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
            throws IllegalStateException {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitle() {
        return "Network Options";
    }

    /**
     * Binds the ethernet, "use wireless" and "use different network" buttons
     * to the methods that load the respective next screen, and shows the
     * ethernet card only when a valid, reachable wired IP address is known.
     */
    @Override
    protected void initViews(final View view, final Bundle savedInstanceState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "Network Options screen loaded");
        // Binding through root_view rather than the returned view, because the inflated view may
        // be the container rather than the layout root.
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (Objects.nonNull(binding)) {
            binding.continueEthernet.setOnClickListener(v -> loadPrinterDetailsScreenFragment());
            // This button passes true, which clears the home Wi-Fi model before the connectivity
            // page opens.
            binding.useDifferentNetworkBtn.setOnClickListener(v -> loadHomeConnectivityPage(Boolean.TRUE));
            // This button passes false, which keeps the home Wi-Fi model as it is.
            binding.useWirelessBtn.setOnClickListener(v -> loadHomeConnectivityPage(Boolean.FALSE));
        }
        // Must run before the checks below; without the arguments bundle setUpPrinterModel stays
        // null.
        getAllData();
        // All three checks must pass: the address is present, is well-formed, and the model marks
        // it reachable. A present but malformed address hides the card just as a missing one does.
        if (Objects.nonNull(setUpPrinterModel.getWiredIpAddress()) &&
                WifiUtil.isValidIPAddress(setUpPrinterModel.getWiredIpAddress()) &&
                setUpPrinterModel.isHasReachableWiredIp()) {
            // The card text is filled in before the card is made visible.
            setupWiredCardDetails();
            showOrHideEthernetCard(View.VISIBLE);
        } else {
            showOrHideEthernetCard(View.GONE);
        }
    }

    private void getAllData() {
        // Leaves setUpPrinterModel unchanged when the fragment has no arguments.
        if (Objects.isNull(getArguments())) {
            return;
        }
        setUpPrinterModel = getArguments().getParcelable("SETUP_PRINTER_MODEL");
    }

    /**
     * Skips the connectivity step and continues with the fax details.
     */
    private void loadPrinterDetailsScreenFragment() {
        // Only SetUpPrinterActivityNew can skip ahead; with any other host the tap does nothing.
        if (getActivity() instanceof SetUpPrinterActivityNew) {
            ((SetUpPrinterActivityNew) getActivity()).skipConnectivityLoadFaxDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar expansion is turned off and the action bar shown only when the host is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).enableToolbarExpansion(Boolean.FALSE);
            ((BaseActivity) requireActivity()).actionbarVisibility(View.VISIBLE);

        }
        ((SetUpPrinterActivityNew) getActivity()).nextMenuVisibility(Boolean.FALSE);
        // Reads the model again on every resume, after the binding set up in initViews, so the
        // wireless button label follows the current home Wi-Fi model.
        setupWirelessCardDetails();
    }



    /**
     * It updates the wired card details with ethernet information.
     */
    private void setupWiredCardDetails() {
        // Guards against a layout that did not bind.
        if (Objects.isNull(binding)) {
            return;
        }
        binding.ethernetConnectionInformation.setText(
                String.format("Your Printer is currently connected to %s", setUpPrinterModel.getWiredIpAddress()));
    }

    /**
     * It will update the wireless button with the home WiFi ssid.
     * If the home WiFi ssid is not available, the "use different network" button is hidden.
     */
    private void setupWirelessCardDetails() {
        //Obtaining the home wifi ssid inside the app
        WifiModel wifiModel = setUpPrinterModel.getHomeWifiModel();
        // Both a missing model and an empty SSID hide the different-network button, and the
        // wireless button keeps its layout text.
        if (Objects.isNull(wifiModel) || TextUtils.isEmpty(wifiModel.getSsid())) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WIFI ssid is not available");
            binding.useDifferentNetworkBtn.setVisibility(View.GONE);
        } else {
            // The SSID is trimmed and quoted after the localized label: for the SSID " Home " the
            // button reads the SDE_USE_UC text followed by 'Home'.
            binding.useWirelessBtn.setText(getString(R.string.SDE_USE_UC).concat(String.format(" '%s'", wifiModel.getSsid().trim())));
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WIFI ssid is available");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadHomeConnectivityPage(boolean forceConnectivity) {
        // Navigation happens only when the host is SetUpPrinterActivityNew; otherwise the tap is
        // ignored.
        if (getActivity() instanceof SetUpPrinterActivityNew) {
            if (forceConnectivity) {
                // The home Wi-Fi page then starts empty instead of with the phone's network.
                ((SetUpPrinterActivityNew) getActivity()).getSetupPrinterModelData().setHomeWifiModel(new WifiModel());
            }
            ((SetUpPrinterActivityNew) getActivity()).screen2SetupWizardConnectivity();
        }
    }

    /**
     * Reads the printer's current Wi-Fi details. If the printer is already on a
     * non-default Wi-Fi network, the user is asked whether to keep it or use Wi-Fi setup.
     */
    private void getPrinterWiFiDetailsFromPrinter() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "GET Printer Wi-Fi SSID for ");
        // The request code given here is the one the success callback checks, and the device IP
        // and printer class pick the printer to query.
        LOSManager losManager = new LOSManager(requireActivity(), "connectivity_request_code",
                setUpPrinterModel.getLocalDevice().getIpAddress(),
                setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass(), new DeviceResponseListener() {
            @Override
            public void onGetSuccess(final String requestCode, Object... responseObjects) {
                // The alert and the progress indicator are UI work, so the callback body is posted
                // to the UI thread.
                requireActivity().runOnUiThread(() -> {
                    onAppProgressStop();
                    // Responses for other request codes are ignored; the first response object is
                    // taken as the printer's WifiModel.
                    if (requestCode.equals("connectivity_request_code") && Objects.nonNull(responseObjects)) {
                        WifiModel wifiModel = (WifiModel) responseObjects[0];
                        boolean isDefaultSSID = false;
                        // The alert is shown only when the SSID is non-empty and is not the
                        // default SSID for the printer's class. If the model, device or service
                        // model is missing, any non-empty SSID is enough.
                        if (((Objects.nonNull(setUpPrinterModel) && Objects.nonNull(setUpPrinterModel.getLocalDevice()) &&
                                Objects.nonNull(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel()) &&
                                WifiUtil.isDefaultSSIDForNextWave(
                                        wifiModel.getSsid(), setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass())) ?
                                !Boolean.TRUE.booleanValue() : !isDefaultSSID)
                                && !TextUtils.isEmpty(wifiModel.getSsid())) { // Connected on wireless.
                            AlertDialogUtil.showAlert(requireActivity(),
                                    getString(R.string.SDE_PRINTER_CURRENTLY_CONNECTED, wifiModel.getSsid())
                                            .concat("\n")
                                            .concat(getString(R.string.SDE_WOULD_LIKE_CONTINUE)),
                                    getString(R.string.SDE_YES_UC), (dialog, which) -> {
                                        // Choosing yes records that the user keeps the printer's
                                        // current network and skips the connectivity screen.
                                        setUpPrinterModel.setUserSkipConnectivityScreen(true);
                                        dialog.dismiss();
                                    }, getString(R.string.SDE_USE_WIFI_UC, getString(R.string.SDE_WIFI_2)), (dialog, which) -> {
                                        // Choosing Wi-Fi setup clears the skip flag; the two
                                        // branches below only log whether a home SSID is known.
                                        setUpPrinterModel.setUserSkipConnectivityScreen(false);
                                        if (Objects.nonNull(setUpPrinterModel.getHomeWifiModel()) && !TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid())) {
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                                    "Printer is not connected on WiFi network yet." +
                                                    "Home wifi ssid information available");
                                        }else{
                                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                                    "Printer is not connected on WiFi network yet." +
                                                    "App is not able to read the ssid information automatically. So asking user to enter both SSID and Password");
                                        }
                                        dialog.dismiss();
                                    });
                        } else if (Objects.nonNull(setUpPrinterModel.getHomeWifiModel()) && !TextUtils.isEmpty(setUpPrinterModel.getHomeWifiModel().getSsid())) {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Printer is already connected on WiFi network." +
                                            "Home wifi ssid information available. So user can choose USE already existing home wifi network or enter different network");
                        } else {
                            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                                    "Printer is already connected on WiFi network." +
                                            "Home wifi ssid not available. So user forced to enter both SSID and password information");
                        }
                    }
                });
            }

            @Override
            public void onGetFailure(String requestCode, Object... responseObjects) {
                requireActivity().runOnUiThread(() -> {
                    onAppProgressStop();
                    // 495: certificate error reported by the printer
                    if (responseObjects.length > 0 && responseObjects[0] instanceof Integer && ((Integer) responseObjects[0]).intValue() == 495) {
                        ((SetUpPrinterActivityNew) requireActivity()).throwCertificateException();
                    }
                });
            }

            @Override
            public void onSetSuccess(String requestCode, Object... responseObjects) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSetSuccess: ");
            }

            @Override
            public void onSetFailure(String requestCode, Object... responseObjects) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSetFailure: ");
            }
        });
        // The request is sent before the progress indicator starts, and both the success and the
        // failure callback stop it.
        losManager.getConnectivityDetails(null);
        onAppProgressStart();
    }




    /**
     * Applies the given visibility to the ethernet card.
     *  @param visibility
     */
    protected void showOrHideEthernetCard(int visibility) {
        if (Objects.isNull(setUpPrinterModel.getWiredIpAddress()) ||
                !WifiUtil.isValidIPAddress(setUpPrinterModel.getWiredIpAddress())) {
            binding.ethernetCardView.setVisibility(visibility);
        } else {
            binding.ethernetCardView.setVisibility(visibility);
        }
    }

    @Override
    protected void onPositiveButtonClick(View view) {
    }

    @Override
    protected int getStyle() {
        return R.style.AppTheme_Alert_WifiPrompt;
    }

    @Override
    protected void onNegativeButtonClick(View view) {
    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected String getPositiveButton() {
        return null;
    }
}
