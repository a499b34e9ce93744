/*
 * Hosts SelectPrinterFragment and acts as its selection listener, turning a chosen model into the
 * next add-printer screen. For each selection it gets a level-of-service model in one of three
 * ways. A valid sysObjectId leads to an asynchronous lookup. One of three listed display names
 * gets a model built locally. Anything else shows a not-supported popup that cancels setup.
 * navigateToAddPrinterActionLayout picks the target activity from the display name, service type,
 * printer class and NFC availability. It launches that activity through
 * handleSetupWorkFlowActivityResult, and a RESULT_OK from it ends this activity with the same
 * data. The flow_type extra read in onCreate is carried into the next screens.
 */
package com.cymelia.experience.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.interfaces.DeviceSelectionListener;
import com.cymelia.experience.ui.datasource.InformationScreenDataSource;
import com.cymelia.experience.ui.utils.AlertDialogUtil;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.CommonConstants;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.printerdb.data.PrinterModelToClassData;
import com.cymelia.printerdb.database.AppDatabaseRepository;
import com.cymelia.printerdb.database.entity.ModelToClassEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lets the user pick a printer model and routes to the matching add-printer workflow.
 */
public class SelectPrinterModelActivity extends BaseActivity implements DeviceSelectionListener {

    /**
     * Tag under which the fragment is placed, so it can be found again through the fragment
     * manager.
     */
    private static final String FRAG_TAG_SETUP_PRINTER_MODEL_LISTING = "FRAG_TAG_SETUP_PRINTER_MODEL_LISTING";
    private static final String TAG = "SelectPrinterModelActivity";
    /**
     * Stays SETUP_FLOW when the intent has no extras or lacks "flow_type"; it is forwarded as
     * "flow_type" or used to pick the information screen type.
     */
    private int addPrinterFrom = AddPrinterFrom.SETUP_FLOW;

    /**
     * Restricts the flow value to the two constants for lint checks; SOURCE retention means
     * nothing remains at runtime.
     */
    @IntDef({
            AddPrinterFrom.SETUP_FLOW,
            AddPrinterFrom.EXISTING_PRINTER_FLOW
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddPrinterFrom {
        int SETUP_FLOW = 500;
        int EXISTING_PRINTER_FLOW = 501;
    }

    /**
     * Registered in a field initializer, which runs while the activity is being constructed and so
     * meets the rule that registration happens before STARTED. Only RESULT_OK ends this screen;
     * any other result is just logged, leaving the user on the model list.
     */
    final ActivityResultLauncher<Intent> handleSetupWorkFlowActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) { // device setup completed
            setResult(Activity.RESULT_OK, result.getData());
            finish();
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "handleSetupWorkFlow- resultOK");
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "handleSetupWorkFlow- result cancelled");
        }
    });


    @Override
    protected int getChildLayout() {
        return R.layout.activity_select_printer_model;
    }

    @Override
    protected void setActionbar() {
        super.setActionbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // If extras exist but hold no "flow_type", the default SETUP_FLOW still applies.
            addPrinterFrom = getIntent().getIntExtra("flow_type", AddPrinterFrom.SETUP_FLOW);
        }

        //Inflate Fragment
        if (!isDestroyed() && !isFinishing()) {
            Fragment fragment = new SelectPrinterFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replace removes any fragment already in root_view before adding the new one.
            fragmentTransaction.replace(R.id.root_view, fragment, FRAG_TAG_SETUP_PRINTER_MODEL_LISTING);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void onDeviceSelected(ModelToClassEntity deviceNameModel, int position) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device Selected: " + deviceNameModel.getDisplayName());
        // Branch order matters: a valid sysObjectId always takes the lookup path, even for a model
        // whose display name is on the listed set.
        if (LevelOfServiceUtil.isValidSysObjectId(deviceNameModel.getSysObjectId())) {
            // Only printers with a valid SysObjectId can provide LOS
            LevelOfServiceUtil levelOfServiceUtil = new LevelOfServiceUtil(this, levelOfServiceModel -> {
                // Service type "D" ends in the not-supported popup. A null model goes on to
                // navigateToAddPrinterActionLayout, where every null check fails, so it reaches
                // the final else and launches AddPrinterActivity with a null "Level_of_service"
                // extra.
                if (levelOfServiceModel != null && "D".equals(levelOfServiceModel.getServiceType())) {
                    // Show reasons about the not supported for Service type D
                    showNotSupportedPopupForLOSD();
                } else {
                    navigateToAddPrinterActionLayout(levelOfServiceModel);
                }
            }, deviceNameModel.getSysObjectId(), null);
            // Starts the lookup; the callback above handles its result.
            levelOfServiceUtil.getPrinterDetailsBasedOnLOS();
        } else if (deviceNameModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1)
                || deviceNameModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2)
                || deviceNameModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3)) {
            // These are the SNMP not supported printers and app supports it. These printer were displayed with the printerModel name as Model not listed and Xerox Printer.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "On Device selected :-  'Model Not Listed' or 'Xerox Printer'");
            // Here the model is built from the list entry itself, with no lookup; a null result
            // only logs and leaves the user on the list.
            LevelOfServiceModel reponseLOSModel = LevelOfServiceUtil.createLevelOfServiceInstance(deviceNameModel);
            if (reponseLOSModel != null) {
                // Pass the LevelOfService model to the action layout screen
                navigateToAddPrinterActionLayout(reponseLOSModel);
            } else {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "LOS fetched from selected printer is Null");
            }
        } else {
            // If the printer has no sysobject ID, then it is not able to provide the basic information.
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "This printer is not able to provide basic information to the app.");
            // Reached when the id is not valid and the display name is not one of the three listed
            // ones.
            showNotSupportedPopupForLOSD();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Launches made through handleSetupWorkFlowActivityResult report to its callback, not
        // here; this method sees only results of requests started with startActivityForResult.
        if (resultCode == Activity.RESULT_OK) { // success
            Intent homeActivity = new Intent(this, PrintersActivity.class);
            // NEW_TASK with CLEAR_TASK empties the current task, so PrintersActivity becomes its
            // only activity and this one goes with the cleared task.
            homeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeActivity);
     
        } else if (resultCode == 1003) {
            // This result code is passed up unchanged before finishing.
            setResult(1003);
            finish();
        } else if (resultCode == RESULT_FAILED) {
            // The error dialog and event are shown only when "IDENTIFY_PRINTER_FAILED" is false or
            // absent.
            if (!(intent.getBooleanExtra("IDENTIFY_PRINTER_FAILED", false))) {
                AnalyticsWrapper.recordEvent(FirebaseAnalyticsBuilder.Builder.newInstance()
                        .setItemName("xea2b_manual_add_printer_qr_code_failure"));
                showErrorDialog(getString(R.string.SDE_PRINTER_NOT_FOUND2));
            }

        } else if (resultCode == CommonConstants.CANCEL_SETUP_BACK_PRESS) {
            // Passes the back-press cancellation and its data up to the caller.
            setResult(CommonConstants.CANCEL_SETUP_BACK_PRESS, intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void showErrorDialog(@NonNull String msg) {
        AlertDialogUtil.showAlert(SelectPrinterModelActivity.this,
                msg, getString(R.string.SDE_CLOSE_UC),(di,i)->{
                    di.dismiss();
                });
    }



    private void showNotSupportedPopupForLOSD() {
        // Posted to the UI thread because it can be called from the level-of-service callback. The
        // two messages are joined with a space, and pressing the button dismisses the dialog and
        // then starts the cancel navigation.
        runOnUiThread(() -> AlertDialogUtil.showAlert(SelectPrinterModelActivity.this, getString(R.string.SDE_PRINTER_NOT_ABLE).concat(" ").concat(getString(R.string.SDE_PLEASE_SEE_USER)), getString(R.string.SDE_CANCEL), (dialog, which) -> {
            dialog.dismiss();
            cancelSetupAndNavigateToInitialLandingPage();
        }));
    }

    private void navigateToAddPrinterActionLayout(LevelOfServiceModel levelOfServiceModel) {
        // The listed display names are checked first, so such a model always goes to
        // AddPrinterActivity with launch mode 104, whatever its service type.
        if (levelOfServiceModel != null && levelOfServiceModel.getDisplayName() != null && (levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_1) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_2) || levelOfServiceModel.getDisplayName().equals(PrinterModelToClassData.WHITE_LISTED_PRINTER_3))) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Add printer Action layout.");
            Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
            intent.putExtra("key_launch_mode", 104);
            intent.putExtra("flow_type", addPrinterFrom);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            handleSetupWorkFlowActivityResult.launch(intent);
        } else if (levelOfServiceModel != null && levelOfServiceModel.getServiceType() != null && levelOfServiceModel.getServiceType().equals("A")) {
            //>>>>>>>> LOS A Class-B: Sedona Ready firmwares common use cases <<<<<<<<<<<<<<<<<<<<<<<<<
            if (levelOfServiceModel.getPrinterClass() != null && levelOfServiceModel.getPrinterClass().equals("Sedona-XEA-Ready-2-Line")) {
                //--> 1. Prompt to enter manual IP workflow
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating add Printer flow for Sedona 2 line.");
                // Within service type "A", class checks come before the NFC check. This class is
                // the only one given launch mode 106.
                Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
                intent.putExtra("key_launch_mode", 106);
                intent.putExtra("flow_type", addPrinterFrom);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                if (handleSetupWorkFlowActivityResult != null) {
                    handleSetupWorkFlowActivityResult.launch(intent);
                }
            } else if (levelOfServiceModel.getPrinterClass() != null
                    && (levelOfServiceModel.getPrinterClass().equals("Sedona XEA-Ready")
                    || levelOfServiceModel.getPrinterClass().equals("Lexmark XEA-Ready")
                    || levelOfServiceModel.getPrinterClass().equals("Discovery XEA-Ready"))) {
                //--> 2. Scan QR
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Add printer Action layout.");
                // These three classes get the same launch extras as the NFC path below.
                Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
                intent.putExtra("key_launch_mode", 104);
                intent.putExtra("flow_type", addPrinterFrom);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                handleSetupWorkFlowActivityResult.launch(intent);
            } else if (levelOfServiceModel.isNFCSupported() && new PrinterUtil().isNFCAvailable(SelectPrinterModelActivity.this)) {
                //--> 3. NFC workflow
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Add printer Action layout.");
                // Needs both the model's NFC support and an NFC check on this device; if either
                // fails, the IP address screen is used.
                Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
                intent.putExtra("key_launch_mode", 104);
                intent.putExtra("flow_type", addPrinterFrom);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                handleSetupWorkFlowActivityResult.launch(intent);
            } else {
                //--> 4. Enter IP address workflow.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Enter IP Address Workflow.");
                // The flow type is not passed as an extra here. It picks the screen type instead:
                // SETUP_FLOW gives the new-printer help screen, and any other value gives the
                // existing-printer one.
                Intent intent = new Intent(SelectPrinterModelActivity.this, InformationActivity.class);
                intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), addPrinterFrom == AddPrinterFrom.SETUP_FLOW ? InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER : InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                handleSetupWorkFlowActivityResult.launch(intent);
            }
            //<<<<<<<<<<<< Service type A Class-B Ends................... <<<<<<<<<<<<<
        } else if (levelOfServiceModel != null && ((levelOfServiceModel.getServiceType() != null && levelOfServiceModel.getServiceType().equals("B")) || (levelOfServiceModel.getServiceType() != null && levelOfServiceModel.getServiceType().equals("C")))) {

            // Service types "B" and "C" share one choice: NFC when both sides support it,
            // otherwise the IP address screen.
            if (levelOfServiceModel.isNFCSupported() && new PrinterUtil().isNFCAvailable(SelectPrinterModelActivity.this)) {
                //--> 1. NFC workflow
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Add printer Action layout.");
                Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
                intent.putExtra("key_launch_mode", 104);
                intent.putExtra("flow_type", addPrinterFrom);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                handleSetupWorkFlowActivityResult.launch(intent);
            } else {
                //--> 2. Enter IP address workflow.
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Enter IP Address Workflow.");
                Intent intent = new Intent(SelectPrinterModelActivity.this, InformationActivity.class);
                intent.putExtra(InformationActivity.Companion.getINTENT_SCREEN_TYPE_KEY(), addPrinterFrom == AddPrinterFrom.SETUP_FLOW ? InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_NEW_PRINTER : InformationScreenDataSource.InformationScreenType.LOCATE_IP_ADDRESS_HELP_EXISTING_PRINTER);
                intent.putExtra("Level_of_service", levelOfServiceModel);
                handleSetupWorkFlowActivityResult.launch(intent);
            }
        } else {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Navigating to Add printer Action layout.");
            // Catch-all for a null model and for any service type not matched above, launched with
            // launch mode 104.
            Intent intent = new Intent(SelectPrinterModelActivity.this, AddPrinterActivity.class);
            intent.putExtra("key_launch_mode", 104);
            intent.putExtra("flow_type", addPrinterFrom);
            intent.putExtra("Level_of_service", levelOfServiceModel);
            if (handleSetupWorkFlowActivityResult != null) {
                handleSetupWorkFlowActivityResult.launch(intent);
            }
        }
    }

    private void cancelSetupAndNavigateToInitialLandingPage() {
        // The database queries run on a new thread; navigation is posted back to the UI thread by
        // navigateToActivityAsClearTop.
        new Thread(() -> {
            AppDatabaseRepository appDatabaseRepository = AppDatabaseRepository.getInstance(SelectPrinterModelActivity.this);
            appDatabaseRepository.getAllNonSetupPrinters(printerModelList -> {
                // A null list counts as zero printers.
                int nonSetupPrinterModelSize = (printerModelList != null ? printerModelList.size() : 0);
                // Any stored printer, non-setup first and then setup, leads to
                // AddExistingPrinterOrUnboxPrinterActivity. For example, 0 non-setup and 2 setup
                // printers still go there, and only 0 of both reaches the landing screen.
                if (nonSetupPrinterModelSize > 0) {
                    navigateToActivityAsClearTop(AddExistingPrinterOrUnboxPrinterActivity.class);
                } else {
                    appDatabaseRepository.getAllSetupPrinters(printerModels -> {
                        int setupPrinterModelSize = (printerModels != null ? printerModels.size() : 0);
                        if (setupPrinterModelSize > 0) {
                            navigateToActivityAsClearTop(AddExistingPrinterOrUnboxPrinterActivity.class);
                        } else {
                            navigateToActivityAsClearTop(InitialLandingScreenPrinterActivity.class);
                        }
                    });
                }
            });
        }).start();
    }

    private void navigateToActivityAsClearTop(Class<?> activityClass) {
        // isFinishing is checked when this is called, before the work is posted, not when the
        // posted code runs.
        if (!isFinishing()) {
            runOnUiThread(() -> {
                Intent intent = new Intent(this, activityClass);
                // CLEAR_TOP closes the activities above an existing instance of the target in this
                // task, and then this activity finishes itself as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.openActivity(SelectPrinterModelActivity.this, getRootView(), intent);
                finish();
            });
        }
    }

    /**
     * Left empty, so next-menu clicks forwarded by the fragment have no effect here.
     */
    @Override
    public void onNextMenuClick() {

    }

}
