/*
 * Shows a bottom sheet with troubleshooting steps for a printer the app cannot reach, offering to
 * close or to reconnect; the sheet cannot be cancelled. The printer arrives as the "LOCAL_DEVICE"
 * intent extra. initViews looks up stored devices with the same ID and asks LevelOfServiceUtil for
 * each match's level-of-service model, which the callback then sets on the entity. The reconnect
 * button reads that model and the secure vault to choose between the connect-to-printer page and
 * the manual entry page of ReConfigurePrinterActivity.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.Objects;

public class PrintersCommunicationErrorActivity extends PrintersActivity {

    private BottomSheetDialog bottomSheetDialog;
    private LocalDeviceEntity localDeviceEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getChildLayout() {
        return R.layout.activity_printer_communication_error;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initCommunicationErrorBottomSheet();

        // Read after the sheet is built; the sheet's button listeners read this field only when
        // tapped.
        localDeviceEntity = getLocalDevice();

        if(localDeviceEntity != null){
            // The model is set only when the lookup callback runs, so a tap before then finds it
            // null and goes to manual entry.
            AppDatabaseRepository.getInstance(this).getAllLocalDevices(localDevices -> {

                if(localDevices != null && !localDevices.isEmpty()){

                    for(LocalDeviceEntity device: localDevices){
                        if(localDeviceEntity.getDeviceID().equals(device.getDeviceID())) {
                            LevelOfServiceUtil levelOfServiceUtil
                                    = new LevelOfServiceUtil(this,
                                                             model -> {
                                                                 // A null model leaves any model already on the
                                                                 // entity unchanged.
                                                                 if (model != null)
                                                                     localDeviceEntity.setLevelOfServiceModel(model);
                                                             },
                                                             device.getSysObjectId(),
                                                             null);
                            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
                        }
                    }

                }

            });
        }
    }

    private LocalDeviceEntity getLocalDevice(){
        return getIntent().getParcelableExtra("LOCAL_DEVICE");
    }


    private void navigateToConnectToPrinterPage() {
        Intent intent = ReConfigurePrinterActivity.getInstance(this, 3, localDeviceEntity);
        intent.putExtra("KEY_REDIRECT_TO_DASHBOARD_ON_COMPLETION", true);
        startActivity(intent);
    }

    private void navigateToManualEntryPage() {
        Intent intent = ReConfigurePrinterActivity.getInstance(this, 4, localDeviceEntity);
        intent.putExtra("KEY_REDIRECT_TO_DASHBOARD_ON_COMPLETION", true);
        openActivityForResult(getRootView(), intent, 115);
    }

    /**
     * Shows the sheet expanded before wiring the buttons; since it cannot be cancelled, the close
     * and reconnect buttons are the way out.
     */
    private void initCommunicationErrorBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_communication_error_bottom_sheet_dialog);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
        // Troubleshooting steps shown in the communication error bottom sheet
        TextView tv_troubleshooting_steps = Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.tv_troubleshooting_steps));
        String textMessage = getString(R.string.SDE_1_CHECK_SEE).concat("\n\n");
        textMessage += getString(R.string.SDE_2_TRY_REFRESHING);
        tv_troubleshooting_steps.setText(textMessage);

        MaterialButton btn_close = bottomSheetDialog.findViewById(R.id.btn_close);
        MaterialButton btn_connect_using_manual_entry = bottomSheetDialog.findViewById(R.id.btn_connect_using_manual_entry);

        // The listeners are attached only when both buttons are found.
        if (btn_connect_using_manual_entry == null || btn_close == null) {
            return;
        }

        btn_close.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            finish();
        });

        btn_connect_using_manual_entry.setOnClickListener(view -> {
            // Manual entry is the fallback when there is no device or no model.
            if(localDeviceEntity == null || localDeviceEntity.getLevelOfServiceModel() == null){
                navigateToManualEntryPage();
                return;
            }

            // A GUI printer without manually saved credentials goes to the connect page; every
            // other case goes to manual entry, which is opened for a result.
            if(localDeviceEntity.getLevelOfServiceModel().isGUIPrinter() && !isPrinterCredentialsAreSaved()){
                navigateToConnectToPrinterPage();
            }else {
                navigateToManualEntryPage();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the sheet so its window does not outlive the activity.
        if(bottomSheetDialog != null)
            bottomSheetDialog.dismiss();
    }

    /**
     * True only when the vault holds a non-empty SSID and password for this device and they were
     * not saved from a QR code; e.g. values saved from a QR scan give false.
     */
    private boolean isPrinterCredentialsAreSaved(){
        String savedSSID = SecureVaultUtil.getInstance().getSavedPrinterSSID(this, SecureVaultUtil.getSecureKey(localDeviceEntity));
        String savedPassword = SecureVaultUtil.getInstance().getSavedPrinterPassword(this, SecureVaultUtil.getSecureKey(localDeviceEntity));
        boolean isAutoConnectWifi = SecureVaultUtil.getInstance().isPrinterCredentialsSavedUsingQRCode(this, SecureVaultUtil.getSecureKey(localDeviceEntity));
        return !TextUtils.isEmpty(savedSSID) && !TextUtils.isEmpty(savedPassword) && !isAutoConnectWifi;
    }

}
