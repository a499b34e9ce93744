package com.cymelia.experience.ui.view;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cymelia.experience.R;
import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.interfaces.FragmentCallback;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.interfaces.WiFiChangeListener;
import com.cymelia.experience.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.experience.manager.FIKManager;
import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.datasource.IPPDataSourceWithSNMPFallback;
import com.cymelia.experience.ui.listener.InitialScreenClickListener;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LocationServiceUtils;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PermissionUtil;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.ui.viewmodel.FIKAvailability;
import com.cymelia.experience.ui.viewmodel.FaxDetailsModel;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.PermissionUtils;
import com.cymelia.experience.utils.WifiUtil;
import com.cymelia.printerdb.database.listeners.LeveOfServiceListener;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.rateus.RateUs;
import java.util.ArrayList;

/**
 * Activity that drives printer setup: it swaps fragments, queries the printer over IPP with SNMP
 * fallback, runs the FIK compatibility check, and joins the printer hotspot.
 */
public class SetUpPrinterActivityNew extends PrinterConfigurationActivity implements FragmentCallback, SetupPrinterDataCallback, LocationServiceUtils.LocationServiceListener, WiFiChangeListener, PermissionUtil.XEAPermissionListener, InitialScreenClickListener, DeviceSelectionListener, LeveOfServiceListener, DeviceResponseListener, RateUs.RateUsAnalytics, RateUs.OnContactUsSelectedListener, IPPDataSourceWithSNMPFallback.IPPGetDeviceAttributeCallbackWithSNMPFallback {

    /**
     * The same manager is handed to every IPPDataSourceWithSNMPFallback this activity creates.
     */
    private final IPPManager ippManager;
    private FragmentManager fragmentManager;
    private WifiDirectFragment wifiDirectFragment;
    private String communityString;
    public SetUpPrinterModel setUpPrinterModel;
    private LocationServiceUtils locationServiceUtils;
    private ExtendedFloatingActionButton mExtendedFloatingButton;
    private boolean cancelSetupOnResume;
    private boolean clearProgressDialogOnResume;
    private boolean isPrinterConnectionInterruptedFlow;
    private LevelOfServiceModel levelOfServiceModel;

    @Override
    public void onFragmentChangeCallback(Fragment fragment, boolean isAddBackStack) {
        // isAddBackStack is ignored; every change goes through navigateToFragment.
        navigateToFragment(fragment);
    }

    @Override
    public void disableNoInternetAlert() {
        // The instanceof check keeps a different fragment under the same tag from being cast.
        if (fragmentManager != null && fragmentManager.findFragmentByTag("FRAG_TAG_SUMMARY") != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("FRAG_TAG_SUMMARY");
            if (fragment instanceof SetupNewPrinterSummaryFragment) {
                ((SetupNewPrinterSummaryFragment) fragment).disableNoInternetAlert();
            }
        }
    }

    @Override
    public void nextMenuVisibility(boolean isEnabled) {
        if (mExtendedFloatingButton != null) {
            // Hiding leaves the enabled state alone, while showing always re-enables the button
            // and makes it clickable.
            mExtendedFloatingButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
            if (isEnabled) {
                mExtendedFloatingButton.setEnabled(true);
                mExtendedFloatingButton.setClickable(true);
            }
        }
    }

    public void enableNextButton(boolean isClickable) {
        if (mExtendedFloatingButton != null) {
            // Posted to the UI thread so background callbacks can call it; nothing is posted if
            // the button was never bound.
            runOnUiThread(() -> {
                if(mExtendedFloatingButton == null){
                    mExtendedFloatingButton = findViewById(R.id.fab);
                }
                if(mExtendedFloatingButton != null) {
                    mExtendedFloatingButton.setClickable(isClickable);
                    nextMenuVisibility(isClickable);
                }
            });
        }
    }

    public void nextMenuText(String text) {
        // Bound lazily because this can run before any other code has looked the button up.
        if (mExtendedFloatingButton == null) {
            mExtendedFloatingButton = findViewById(R.id.fab);
        }
        mExtendedFloatingButton.setText(text);
    }

    @Override
    public void updateMeasurementDetails() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "updateMeasurementDetails");

    }

    @Override
    public void updateFaxDetails(ArrayList<FaxDetailsModel> faxDetailsModelList) {
        // A null list is ignored, so earlier fax details are kept.
        if (faxDetailsModelList == null){
            return;
        }
        // Callbacks can arrive before the model exists, so it is created on first use.
        if (setUpPrinterModel == null){
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setFaxDetailsModel(faxDetailsModelList);
    }

    @Override
    public void updatePrinterDetailsData(PrinterDetailsModel printerDetailsModel) {
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setPrinterDetailsModel(printerDetailsModel);
        // The user-entered name and location are copied onto the local device; printerDetailsModel
        // must be non-null when a local device is present.
        if (setUpPrinterModel.getLocalDevice() != null) {
            setUpPrinterModel.getLocalDevice().setPrinterFriendlyName(printerDetailsModel.getFriendlyPrinterName());
            setUpPrinterModel.getLocalDevice().setAddress1(printerDetailsModel.getFriendlyPrinterLocation());
        }
    }

    @Override
    public void updateData() {
        // Acts only when the admin password page is current; this needs a local device with a
        // level of service model.
        Fragment fragment = fragmentManager.findFragmentById(R.id.root_view);
        if (fragment instanceof AdminPasswordFragment) {
            // The community string has to be set before the summary page loads.
            updateCommunityString("private");
            loadSummaryFragment(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel().getPrinterClass());
        }
    }

    public void updateCommunityString(String obtainedCommunityString) {
        communityString = obtainedCommunityString;
    }

    @Override
    public SetUpPrinterModel getSetupPrinterModelData() {
        return setUpPrinterModel;
    }

    @Override
    public void onConnectToDeviceThroughOptionSelected(int optionType) {
        // Options 4 and 5 are handled only in the connection failure flow; any other value is
        // ignored.
        if (isConnectionFailureFlow()) {
            if (optionType == 4) {
                loadManualConnectionFragment();
            } else if (optionType == 5) {
                navigateToQRCode();
            }
        }
    }

    @Override
    public void triggerNextButtonClick() {
        onNextCLick();
    }

    public void setupWifiData(WifiModel wifiModel) {
        if (setUpPrinterModel == null) {
            setUpPrinterModel = new SetUpPrinterModel();
        }
        setUpPrinterModel.setHomeWifiModel(wifiModel);
    }

    private void getDeviceInformation(String parsedIl) {
        // The interrupted flow skips the IPP query and reports the level of service check as done
        // right away.
        if (isPrinterConnectionInterruptedFlow) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside getDeviceInformation. printer connection interrupted flow");
            onLOSCheckCompleted();
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "inside getDeviceInformation. not a printer connection interrupted flow");
            // The Wi-Fi Direct page is shown at most once and reused; the failure flow keeps its
            // own page.
            if (!isWifiDirectFragmentVisible() && !isConnectionFailureFlow() && !isPrinterConnectionInterruptedFlow) {
                if (wifiDirectFragment == null) {
                    wifiDirectFragment = new WifiDirectFragment(this);
                }
                navigateToFragment(wifiDirectFragment);
            }
            getPrinterAttributes(parsedIl);
        }
    }

    private void getPrinterAttributes(String parsedIl) {
        onAppProgressStart();
        startRequestTimer();
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "IPP request started during setup flow");
        // Prefers the level of service held by the activity, then the local device's; the request
        // still goes out with null if neither exists.
        LevelOfServiceModel levelOfServiceModel = null;
        if (this.levelOfServiceModel != null) levelOfServiceModel = this.levelOfServiceModel;
        else if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null)
            levelOfServiceModel = setUpPrinterModel.getLocalDevice().getLevelOfServiceModel();
        new IPPDataSourceWithSNMPFallback(ippManager, parsedIl).getPrinterDetails(this, true, null, true, levelOfServiceModel, this);
    }

    private void checkFIKKeyCompatible(WifiModel printerWifiModel) {
        // FIK is checked only when a level of service is known and this is not the connection
        // failure flow; otherwise it goes straight to the hotspot connection.
        if (setUpPrinterModel != null && setUpPrinterModel.getLocalDevice() != null && setUpPrinterModel.getLocalDevice().getLevelOfServiceModel() != null && !isConnectionFailureFlow()) {
            setUpPrinterModel.setPrinterWifiModel(printerWifiModel);
            FIKManager fikManager = new FIKManager(setUpPrinterModel.getLocalDevice().getLevelOfServiceModel());
            // printerWifiModel must be non-null on this path because its SSID is read directly,
            // unlike showConnectionLossWarning, which returns early on null.
            fikManager.checkFikCompatible(setUpPrinterModel.getIpAddress(), printerWifiModel.getSsid(),  0, setUpPrinterModel.getSerialNumber(), false, new FIKManager.FIKManagerDataCallback() {
                @Override
                public void fikManagerResponse(FIKAvailability fikAvailability) {
                    // A non-empty serial number reported by the machine replaces the stored one in
                    // both the model and the local device; an empty one keeps the existing value.
                    if (!TextUtils.isEmpty(fikAvailability.getCurrentMachineSerialNumber()) && setUpPrinterModel != null) {
                        setUpPrinterModel.setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                        if (setUpPrinterModel.getLocalDevice() != null) {
                            setUpPrinterModel.getLocalDevice().setSerialNumber(fikAvailability.getCurrentMachineSerialNumber());
                        }
                    }
                    // The block screen takes precedence, so FIK is never offered once it is
                    // requested.
                    if (fikAvailability.getShouldShowSetupBlockScreen()) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "not a FIK capable machine as per Level of service but ssid contains XXXX");
                        InitialSetupNotSupportedFragment initialSetupNotSupportedFragment = InitialSetupNotSupportedFragment.newInstance(setUpPrinterModel.getLocalDevice().levelOfServiceModel, true);
                        navigateToFragment(initialSetupNotSupportedFragment);
                    } else if (fikAvailability.isFikCapableMachine() && fikAvailability.getShouldApplyFIK()) {
                        if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            // The flag passed in tells the conflict dialog whether FIK would
                            // otherwise apply; the non-FIK branch passes false.
                            showSerialNumberConflictOnFIK(true);
                        } else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is no previously cached serial number and user is not applied the FIK yet");
                            SetUpPrinterModel setUpPrinterModel1 = setUpPrinterModel;
                            // The serial number fills two arguments and becomes null for both if
                            // the model has been cleared meanwhile.
                            FIKFragment fikFragment = FIKFragment.newInstance(setUpPrinterModel1, SetUpPrinterActivityNew.this, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null, 0, setUpPrinterModel != null ? setUpPrinterModel.getSerialNumber() : null);
                            navigateToFragment(fikFragment);
                        }
                        // Next is enabled after either FIK branch, the conflict dialog or the FIK
                        // page.
                        enableNextButton(true);
                    } else {
                        if (fikAvailability.getShouldShowSerialNumberConflictDialog() == Boolean.TRUE) {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "there is a valid previously rebooted device serial number. and not matches with user scanned qr code.");
                            showSerialNumberConflictOnFIK(false);
                        }  else {
                            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Apply FIK flow is not applicable");
                            showConnectionLossWarning(printerWifiModel);
                        }
                    }
                }
                @Override
                public void applyFIKResponse(String msg, boolean isSuccess, int retryCtr, Object[] passThrow) {

                }
            });

        } else {
            showConnectionLossWarning(printerWifiModel); //printer does not support fik workflow
        }

    }

    private void showConnectionLossWarning(WifiModel printerWifiModel) {
        if (printerWifiModel == null) {
            return;
        }
        // Posted to the UI thread because it can be reached from the FIK callback.
        runOnUiThread(() -> {
            if (WifiUtil.getInstance().isWifiEnabled()) {
                // With invalid credentials no connection is tried; dismissing the alert drops the
                // network callback and goes back one page.
                if (!WifiUtil.isValidWifiCredentials(printerWifiModel)) {
                    AlertDialogUtil.showAlert(SetUpPrinterActivityNew.this, getString(R.string.SDE_FAILED_CONNECTING_PRINTER), getString(R.string.SDE_OK), (dialog, which) -> {
                        unRegisterNetworkCallback();
                        fragmentManager.popBackStackImmediate();
                    });
                } else {
                    if (!isConnectionFailureFlow()) {
                        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Showing Wifi-Direct page");
                        if (wifiDirectFragment == null) {
                            wifiDirectFragment = new WifiDirectFragment(SetUpPrinterActivityNew.this);
                        }
                        Bundle args = new Bundle();
                        args.putBoolean("enableProgress", true);
                        wifiDirectFragment.setArguments(args);
                        navigateToFragment(wifiDirectFragment);
                    }
                    // On Android 10 and later the hotspot join starts immediately; older versions
                    // first ask the user, and cancelling ends the setup and closes the activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        connectToPrinterHotspot(printerWifiModel);
                    } else {
                        AlertDialogUtil.showAlert(this, getString(R.string.SDE_CONNECT_DEVICE), getString(R.string.SDE_PCTAPP_WANTS_USE, getString(R.string.app_name), getString(R.string.SDE_WIFI_2)), getString(R.string.SDE_CONTINUE_UC), (dialog, which) -> {
                            connectToPrinterHotspot(printerWifiModel);
                            dialog.dismiss();
                        }, getString(R.string.SDE_CANCEL_SETUP_UC), (dialog, which) -> {
                            dialog.dismiss();
                            cancelSetupFromWifiDirectPage();
                            finish();
                        });
                    }
                }
            } else {
                // With Wi-Fi off, no connection is tried; the progress is cleared and only a short
                // message is shown.
                clearProgressDialogAlert();
                SnackBarUtil.showSnackBarShortMessage(getRootView(), getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK));
            }

        });

    }

    private void onValidQRCodeInfoFound() {
        LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound");
        // Created once; refresh of the location permission is turned off for this screen.
        if (locationServiceUtils == null) {
            locationServiceUtils = new LocationServiceUtils(SetUpPrinterActivityNew.this, this);
            locationServiceUtils.setRefreshLocationPermissionEnabled(false);
        }
        // The hotspot is joined with a progress dialog only when location is on and the permission
        // is granted; every other case takes the path that needs no location.
        if (locationServiceUtils.isLocationEnabled()) {
            if (PermissionUtils.hasPermission(SetUpPrinterActivityNew.this, LocationServiceUtils.LOCATION_PERMISSION)) {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - with location permission");
                showProgress(getString(R.string.SDE_MAKING_PEER_PEER),false);
                connectWifiHotSpot();
            } else {
                LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - without location permission");
                connectHotspotWithoutLocation();
            }
        } else {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "onValidQRCodeInfoFound - without location permission");
            connectHotspotWithoutLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the IPP request on return to the activity, but only in the QR code flow and
        // only when the first fragment in the list, not necessarily the top one, is the Wi-Fi
        // Direct page.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0 && fragmentManager.getFragments().get(0) instanceof WifiDirectFragment && setUpPrinterModel != null && setUpPrinterModel.isSetupPrinterQRCodeFlow()) {
            LogUtils.log("NEW_SETUP_PRINTER_PAGE", new Throwable().getStackTrace()[0].getLineNumber(), "Triggering ipp call from onResume");
            getPrinterAttributes(setUpPrinterModel.getIpAddress());
        }
        // These flags let work skipped while paused run once the activity is back in front.
        if(clearProgressDialogOnResume){
            clearProgressDialogAlert();
        }
        if (cancelSetupOnResume){
            cancelSetupFromWifiDirectPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is always removed when the activity pauses.
        clearProgressDialogAlert();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the Next button whenever the activity is stopped; nextMenuVisibility(true) has to
        // show it again. The button must already be bound here.
        mExtendedFloatingButton.setVisibility(View.GONE);
    }

    public void disableConnection() {
        // Teardown happens only in the QR code flow or on screen types 4 and 5; the model must be
        // non-null.
        if (setUpPrinterModel.isSetupPrinterQRCodeFlow() || setUpPrinterModel.getScreenType() == 4 || setUpPrinterModel.getScreenType() == 5) {
            unRegisterNetworkCallback();
            disConnectFromPrinterWifi();
        }
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
    }
}
