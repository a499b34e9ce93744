/*
 * Shows the setup screen that appears after a failed connection to either the printer's own Wi-Fi
 * or the home Wi-Fi, and picks one of two layouts from a connection-type int. The setup model,
 * callback and type are set as fields by newInstance rather than as arguments. onSaveInstanceState
 * writes the model and type to the bundle and onCreate reads them back, while the callback is only
 * restored in onAttach when the host activity implements it. The layout buttons either ask the
 * callback to redo the next step, open a troubleshooting activity, or save the printer Wi-Fi
 * credentials and restart on the printers screen.
 */
package com.cymelia.experience.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentSetupNetworkConnectionFailedBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.SetupPrinterDataCallback;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.SetUpPrinterModel;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Fragment for showing network connection failed for Connection with printer Wifi or Home Wifi screen*/
public class SetupNetworkConnectionFailedFragment extends SetUpPrinterBaseDialogFragment {
    public static final String TAG = "SETUP_NETWORK_CONNECTION_FAILED";
    public static final String SETUP_PRINTER_MODEL = "setupPrinterModel";
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate to carry the model and connection
     * type across recreation.
     */
    public static final String WIFI_CONNECTION_TYPE = "wifiConnectionType";

    /**
     * SOURCE retention keeps this annotation out of class files, so the int is checked only at
     * compile time. The values 0 and 1 choose which failure layout initViews shows.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionType {
        int CONNECTION_PRINTER_WIFI = 0;
        int CONNECTION_HOME_WIFI = 1;
    }

    /**
     * Starts at 0, the printer Wi-Fi value, if nothing sets it. In initViews any value other than
     * 1 takes the printer Wi-Fi branch.
     */
    private int wifiConnectionType;

    private FragmentSetupNetworkConnectionFailedBinding binding;
    private SetUpPrinterModel setUpPrinterModel;
    /**
     * Set by newInstance or by onAttach, and cleared in onDetach, so retry clicks do nothing while
     * the fragment is detached.
     */
    private SetupPrinterDataCallback setupPrinterDataCallback;

    public SetupNetworkConnectionFailedFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SetupNetworkConnectionFailedFragment is attached");
        // When the host activity implements the callback, this replaces any callback given to
        // newInstance. Otherwise the newInstance value is kept.
        if (context instanceof SetupPrinterDataCallback) {
            setupPrinterDataCallback = (SetupPrinterDataCallback) context;
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),"Unable to get setupPrinterDataCallback. Calling activity must implement this callback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SetupNetworkConnectionFailedFragment is detached");
        // After this, onRetryConnection skips the analytics event and the next-button trigger
        // until the fragment is attached again.
        setupPrinterDataCallback = null;
    }

    /**
     * The values are stored only in fields, not in arguments. A fragment rebuilt by the system
     * through the empty constructor gets the model and type only from saved state, and the
     * callback only from onAttach.
     */
    public static SetupNetworkConnectionFailedFragment newInstance(final SetUpPrinterModel setupPrinterModel,
                                                                   final SetupPrinterDataCallback callback,
                                                                   @ConnectionType final int connectionType) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SetupNetworkConnectionFailedFragment instance for fragment is created.");
        SetupNetworkConnectionFailedFragment fragment = new SetupNetworkConnectionFailedFragment();
        fragment.setUpPrinterModel = setupPrinterModel;
        fragment.setupPrinterDataCallback = callback;
        fragment.wifiConnectionType = connectionType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                "SetupNetworkConnectionFailedFragment instance for onCreate is called");

        /** If OS objects memory release happens */
        if (null != savedInstanceState) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SavedInstance instance is not null");
            // Each key is checked on its own, so a missing key leaves that field at its default: a
            // null model or type 0.
            if (savedInstanceState.containsKey(SETUP_PRINTER_MODEL)) {
                setUpPrinterModel = savedInstanceState.getParcelable(SETUP_PRINTER_MODEL);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Assigned SetupPrinterModel value");
            }

            if (savedInstanceState.containsKey(WIFI_CONNECTION_TYPE)) {
                wifiConnectionType = savedInstanceState.getInt(WIFI_CONNECTION_TYPE);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Assigned WifiConnectionType: " + wifiConnectionType);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "SavedInstance instance is null");
        }
    }

    @Override
    protected View getContentView(Context context, ViewGroup viewContainer) {
        if (isFragmentPresent()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(),
                    "SetupNetworkConnectionFailedFragment getContentView() is triggered");
            //Set the home-as-up indicator of the action bar
            ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
            if (null != actionBar) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configured actionBar");
                actionBar.setHomeAsUpIndicator(R.color.colorPrimary);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is not visible");
        }
        return LayoutInflater.from(context).inflate(R.layout.fragment_setup_network_connection_failed, viewContainer );
    }

    @Override
    protected String getTitle() {
        // A null model or a null local device passes nulls to PrinterUtil instead of throwing
        // here.
        LocalDeviceEntity localDeviceEntity = (null != setUpPrinterModel) ? setUpPrinterModel.getLocalDevice() : null;
        return PrinterUtil.getFirstConnectionTitle(localDeviceEntity, null != localDeviceEntity ? localDeviceEntity.getLevelOfServiceModel(): null);
    }

    @Override
    protected String getPositiveButton() {
        // All three button labels are null here. The screen's actions come from the buttons in the
        // inflated layout, which initViews wires.
        return null;
    }

    @Override
    protected void onPositiveButtonClick(View view) {

    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onNegativeButtonClick(View view) {

    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View view) {

    }

    @Override
    protected boolean showAsDialog() {
        return false;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Configured actionBar");

        // If the view at root_view has no binding, no listeners are set and none of the buttons
        // respond.
        binding = DataBindingUtil.bind(view.findViewById(R.id.root_view));
        if (null != binding) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DataBinding is not null");
            binding.btnRetryPassword.setOnClickListener(v -> onRetryConnection());
            binding.btnAdvancedTroubleShooting.setOnClickListener(v -> onAdvancedTroubleShooting());
            binding.btnRemindMeLater.setOnClickListener(v -> onRemindMeLater());
            // The confirm-Wi-Fi-info button runs the same retry path as the retry-password button.
            binding.btnConfirmWifiInfo.setOnClickListener(v -> onRetryConnection());

            //Check whether fragment has been referred from Home Wifi or Printer Wifi
            if (wifiConnectionType == ConnectionType.CONNECTION_HOME_WIFI) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Connection With Home Wifi workflow");
                binding.layoutHomeWifiConnectionFailed.setVisibility(View.VISIBLE);
                binding.layoutConnectionFailed.setVisibility(View.GONE);
            } else {
                // Printer Wi-Fi branch. Retry is shown only when the model is non-null and it
                // either connected through Wi-Fi Direct or saved printer Wi-Fi credentials exist.
                // For example, a null model hides retry.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Showing ConnectionFailed workflow");
                binding.layoutHomeWifiConnectionFailed.setVisibility(View.GONE);
                binding.layoutConnectionFailed.setVisibility(View.VISIBLE);

                //Show retry only when connected through WiFi Direct or Printer Wifi Credentials were saved
                if (null != setUpPrinterModel && (setUpPrinterModel.isConnectedThroughWiFiD() || SecureVaultUtil.getInstance()
                        .isSavedPrinterWifiCredentialsAvailable(getActivity(), setUpPrinterModel.getLocalDevice()))) {
                    binding.btnRetryPassword.setVisibility(View.VISIBLE);
                } else {
                    // With retry hidden, the subtitle's bottomToTop constraint is removed and it
                    // gets a top margin of 24. LayoutParams margins are in pixels, so this value
                    // is not scaled by screen density.
                    binding.btnRetryPassword.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.subtitleNetworkConnection.getLayoutParams();
                    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.topMargin = 24;
                    binding.subtitleNetworkConnection.setLayoutParams(params);
                }
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "DataBinding is null");
        }
    }

    /**
     * Opens the advanced troubleshooting screen for the printer.
     */
    private void onAdvancedTroubleShooting() {
        // Troubleshooting needs a local device to build the intent. A missing model or device only
        // logs and returns.
        if (!isFragmentPresent() || null == setUpPrinterModel || null == setUpPrinterModel.getLocalDevice()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment or setupPrinterModel is null");
            return;
        }

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Starting connectionFailed activity");
        Intent intent = ConnectionFailedActivity.getInstance(requireActivity(), setUpPrinterModel.getLocalDevice());
        startActivity(intent);
    }

    /**
     * Retries the connection through the setup callback.
     */
    private void onRetryConnection() {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "clicked on Retry password");

        // A null binding means initViews never bound the layout, so the method returns before
        // recording analytics.
        if (null == binding) {
            return;
        }

        if (null != setupPrinterDataCallback) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "clicked on Retry password and setupPrinterDataCallback is not null");
            // The analytics event is recorded only when a callback exists, so a retry while
            // detached is neither tracked nor performed.
            AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setItemName("xea4a_setup_printer_retry_password"));

            setupPrinterDataCallback.triggerNextButtonClick();
        }
    }

    /**
     * Saves the printer Wi-Fi credentials and returns to the printers screen.
     */
    private void onRemindMeLater() {
        if (!isFragmentPresent()) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Fragment is not visible");
            return;
        }
        AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setItemName("xea4b_setup_printer_remind_later_action"));

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "clicked on Remind me later button. So starting PrintersActivity");
        // If the model or its Wi-Fi model is null, the NullPointerException is caught and printed
        // like any other failure. The finally block still navigates, so the user always leaves
        // this screen even when saving fails.
        try {
            SecureVaultUtil.getInstance().setPrinterPrinterWifiCredentials(
                    getActivity(), SecureVaultUtil.getSecureKey(setUpPrinterModel.getLocalDevice()),
                    setUpPrinterModel.getPrinterWifiModel().getSsid(),
                    setUpPrinterModel.getPrinterWifiModel().getWPKey(),
                    setUpPrinterModel.isSetupPrinterQRCodeFlow());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Intent printerActivityIntent = new Intent(requireActivity(), PrintersActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing task's activities so the printers
            // screen becomes the new root. The current activity is then finished as well.
            printerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(printerActivityIntent);
            requireActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onSaveInstanceState() method triggered.");
        // The base class writes its state first, then this fragment adds the model and type under
        // the keys that onCreate reads.
        super.onSaveInstanceState(outState);
        outState.putParcelable(SETUP_PRINTER_MODEL, setUpPrinterModel);
        outState.putInt(WIFI_CONNECTION_TYPE, wifiConnectionType);
    }

    @Override
    protected void setAnalyticsScreenView(boolean shouldAddSetSecondButton) {
        // Proceeds only when the argument is false. It then calls super with true and records this
        // screen view; a call with true returns immediately.
        if (shouldAddSetSecondButton != Boolean.FALSE) {
            return;
        }
        super.setAnalyticsScreenView(Boolean.TRUE);
        AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                .setScreenName("printer_connection_failure_screen")
                .setScreenClass(this.getClass().getSimpleName()));
    }
}
