/*
 * Shows the connection-failed message with troubleshooting text and a button that starts
 * SetUpPrinterActivityNew to check Wi-Fi information. While the views are set up, a
 * level-of-service lookup runs in the background and stores its model on localDeviceEntity. The
 * button later reads that model through isTwoLinePrinter and checks saved credentials to choose
 * screen type 4 or 3. The result returns to ConnectionFailedActivity under
 * SETUP_FLOW_INTENT_REQUEST_CODE.
 */
package com.cymelia.experience.ui.view;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cymelia.experience.R;
import com.cymelia.experience.databinding.FragmentConnectionFailedBinding;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

/**
 * It shows the message to user as "connection failed"
 */
public class ConnectionFailedFragment extends SetUpPrinterBaseDialogFragment {
    private final String TAG = "NetworkConnectionFailed";
    /**
     * Set only by newInstance and not stored in the arguments, so after a system recreation it is
     * null and the button does nothing.
     */
    private LocalDeviceEntity localDeviceEntity;

    /**
     * Creates the fragment with the given local device.
     */
    public static ConnectionFailedFragment newInstance(LocalDeviceEntity localDeviceEntity) {

        ConnectionFailedFragment dialogFragment = new ConnectionFailedFragment();
        dialogFragment.localDeviceEntity = localDeviceEntity;
        return dialogFragment;

    }

    @Override
    protected void onPositiveButtonClick(View v) {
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
    protected void onNegativeButtonClick(View v) {
    }

    @Override
    protected String getNegativeButton() {
        return null;
    }

    @Override
    protected void onNeutralButtonClick(View v) {
    }

    @Override
    protected String getNeutralButton() {
        return null;
    }

    @Override
    protected int getStyle() {
        return 0;
    }

    @Override
    protected View getContentView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_connection_failed, container);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.SDE_CONNECTION_FAILED);
    }

    @Override
    protected void initViews(final View view, final Bundle savedInstanceState) {

        FragmentConnectionFailedBinding layoutBinding = DataBindingUtil.bind(view.findViewById(R.id.root_view));

        if (layoutBinding == null) {
            return;
        }

        // The lookup starts only with a non-empty sysObjectId, and a null result leaves any
        // existing model on the entity.
        if (localDeviceEntity != null
                && !TextUtils.isEmpty(localDeviceEntity.getSysObjectId())
                && isFragmentPresent()) {
            LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(requireContext(), levelOfServiceModel -> {


                if (levelOfServiceModel != null) {

                    int lineNumber = new Throwable().getStackTrace()[0].getLineNumber();
                    LogUtils.log(TAG, lineNumber, "Level of service lookup on local table");
                    localDeviceEntity.setLevelOfServiceModel(levelOfServiceModel);
                }

            }, localDeviceEntity.getSysObjectId(), null);

            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();

        }

        // Joins three strings with blank lines between them; the third has the Wi-Fi string
        // inserted.
        final String description = getString(R.string.SDE_1_CHECK_MOBILE).concat("\n\n")
                .concat(getString(R.string.SDE_2_CHECK_MOBILE).concat("\n\n"))
                .concat(getString(R.string.SDE_3_PCTONLY_SUPPORTS, getString(R.string.SDE_WIFI_2)));
        layoutBinding.descriptionTroubleshoot.setText(description);
        layoutBinding.descriptionSetup.setText(getString(R.string.SDE_PROBLEM_COMMONLY_CAUSED, getString(R.string.SDE_WIFI_2)));
        layoutBinding.connectivityBtn.setText(getString(R.string.SDE_CHECK_PCTINFORMATION_UC, getString(R.string.SDE_WIFI_2)));
        layoutBinding.connectivityBtn.setOnClickListener(v -> {
            // A click does nothing unless a device with a non-empty sysObjectId is present.
            if (localDeviceEntity != null
                    && !TextUtils.isEmpty(localDeviceEntity.getSysObjectId())
                    && isFragmentPresent()) {
                final Intent intent = new Intent(getActivity(), SetUpPrinterActivityNew.class);
                intent.putExtra("IS_SETUP_PRINTER_QR_CODE_FLOW", FALSE);
                intent.putExtra("LOCAL_DEVICE", localDeviceEntity);
                intent.putExtra("is_fax_capable", FALSE);
                // Chooses type 4 for a two-line printer or saved credentials, and 3 otherwise. If
                // the lookup has not returned yet, isTwoLinePrinter is false and the saved
                // credentials alone decide.
                if (isTwoLinePrinter() || isPrinterCredentialsAreSaved()) {
                    if (isFragmentPresent()) {
                        intent.putExtra("setup_screen_type", 4);
                    }
                } else {
                    intent.putExtra("setup_screen_type", 3);
                }
                if (isFragmentPresent() && getActivity() instanceof BaseActivity) {
                    // This flag and the launch are applied only when the host is a BaseActivity.
                    intent.putExtra("IS_CONNECTION_FAILED_FLOW", true);
                    ((BaseActivity) requireActivity()).openActivityForResult(getRootView(), intent, ConnectionFailedActivity.SETUP_FLOW_INTENT_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Returns true only when a model is loaded and it reports a non-GUI printer; when the model is
     * unknown the result is false.
     */
    private boolean isTwoLinePrinter() {
        boolean isTwoLinePrinter = false;
        if (localDeviceEntity != null) {
            LevelOfServiceModel levelOfServiceModel = localDeviceEntity.getLevelOfServiceModel();
            if (levelOfServiceModel != null) {
                if (!levelOfServiceModel.isGUIPrinter()) {
                    isTwoLinePrinter = true;
                }
            }
        }
        return isTwoLinePrinter;
    }

    private boolean isPrinterCredentialsAreSaved() {
        boolean isPrinterCredentialsAreSaved = false;
        if (isFragmentPresent()) {
            // All three lookups use the same key derived from the entity. Credentials count only
            // when both SSID and password are non-empty and were not saved through a QR code.
            final String savedPrinterSSID = SecureVaultUtil.getInstance().getSavedPrinterSSID(getActivity(), SecureVaultUtil.getSecureKey(localDeviceEntity));
            final String savedPrinterPassword = SecureVaultUtil.getInstance().getSavedPrinterPassword(getActivity(), SecureVaultUtil.getSecureKey(localDeviceEntity));
            boolean isCredentialsSavedUsingQRCode = SecureVaultUtil.getInstance().isPrinterCredentialsSavedUsingQRCode(getActivity(), SecureVaultUtil.getSecureKey(localDeviceEntity));
            if (!TextUtils.isEmpty(savedPrinterSSID) && !TextUtils.isEmpty(savedPrinterPassword) && !isCredentialsSavedUsingQRCode) {
                isPrinterCredentialsAreSaved = true;
            }
        }
        return isPrinterCredentialsAreSaved;
    }

    @Override
    protected void setAnalyticsScreenView(boolean isAnalyticsSent) {
        // Uses the same once-only pattern: the base class is marked as sent before the screen view
        // is recorded.
        if (isAnalyticsSent == FALSE) {
            super.setAnalyticsScreenView(TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("network_connection_failed_troubleshoot_screen")
                    .setScreenClass(this.getClass().getSimpleName()));
        }
    }
}
