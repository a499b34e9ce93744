/*
 * Shows the CareAR screen for one printer, received in the intent under LOCAL_DEVICE, and sends
 * the user to a CareAR support URL built from remote config. The main button's label depends on
 * the device's level of service model. If that model is missing, it is looked up asynchronously
 * over the printer's IP address: first the SNMP sysObjectID (when unknown), then sysDescr, then
 * LevelOfServiceUtil. The label is then set on the UI thread. Progress is shown while this runs
 * and stopped in the result callbacks, and analytics events record cancel, open and the screen
 * view.
 */
package com.cymelia.experience.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.cymelia.experience.R;
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper;
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.carear.CareARModel;
import com.cymelia.experience.interfaces.OnBackPressedCallback;
import com.cymelia.experience.interfaces.SysDescListener;
import com.cymelia.experience.interfaces.SysObjectListener;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.SnackBarUtil;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.LevelOfServiceUtil;
import com.cymelia.experience.utils.LocalDeviceUtil;
import com.cymelia.experience.utils.SysDescHelper;
import com.cymelia.experience.utils.SysObjectHelper;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.Map;

public class CareARDownloadActivity extends BaseActivity {
    private final String TAG = "CareARDownloadScreen";
    private MaterialButton careARInstructButton;
    private MaterialButton careARCancelButton;
    private TextView careArTradeTextView;
    private TextView txtCareAR1;
    private TextView txtCareAR2;
    private TextView txtCareAR3;
    /**
     * Read from the LOCAL_DEVICE extra in initData; the lookup chain later fills in its
     * sysObjectId and level of service model.
     */
    private LocalDeviceEntity localDeviceEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData sets listeners and text on the views it finds.
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_care_ar_detail);
        txtCareAR1 = findViewById(R.id.txtCareARPara1);
        txtCareAR2 = findViewById(R.id.txtCareARPara2);
        txtCareAR3 = findViewById(R.id.txtCareARPara3);
        careARInstructButton = findViewById(R.id.btnCareARInstruct);
        careARCancelButton = findViewById(R.id.btnCareARCancel);
        careArTradeTextView = findViewById(R.id.txtCareARCopyRight);
    }

    /**
     * Chooses between an "open CareAR" label and a "go to Play Store" label by checking whether
     * the app named by the apn parameter is installed. It is called only once the device and its
     * level of service model are non-null, either from initData or after findLos stores a model.
     * Example: the postfix URL "x=1&apn=com.pkg" splits into "x=1" and "apn=com.pkg", which gives
     * apn "com.pkg".
     */
    private void setDownloadButtonText() {
        CareARModel model = new CareARModel(RemoteConfigWrapper.getCareARConfig(),
                localDeviceEntity.getLevelOfServiceModel().getCareARExperienceID(), localDeviceEntity.getDeviceID(), "2");

        // Package name of the CareAR app, taken from the "apn" parameter of the postfix URL
        String apn = null;

        if (!TextUtils.isEmpty(model.getCareARPostfixUrl())) {
            String[] careAROptions = model.getCareARPostfixUrl().split("&");

            for (String option : careAROptions) {
                if (option.startsWith("apn=")) {
                    // "apn=" with no value splits into just ["apn"], because trailing empty
                    // strings are dropped, so apn stays null.
                    String[] apnOptions = option.split("=");

                    if (apnOptions.length > 1) {
                        apn = apnOptions[1];
                    }

                    // Only the first option that starts with "apn=" is used.
                    break;
                }
            }
        }

        // A null apn skips the install check and selects the Play Store label.
        boolean isAppInstalled = apn != null && ActivityUtils.isAppInstalledOnPhone(this, apn);
        String btnText = isAppInstalled ? String.format(getString(R.string.SDE_OPEN_PCT_UC), getString(R.string.carear)) : String.format(getString(R.string.SDE_GO_TO_PCTUP), getString(R.string.SDE_PLAY_STORE_UC));
        careARInstructButton.setText(btnText);
    }

    private void initData() {
        localDeviceEntity = getIntent().getParcelableExtra("LOCAL_DEVICE");
        careARInstructButton.setOnClickListener(view -> downloadCareARInstruct());

        // Cancel records an analytics event with the serial number and then closes the screen.
        careARCancelButton.setOnClickListener(view -> {
            AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                    .setSerialNumber(localDeviceEntity.getSerialNumber())
                    .setItemName("xea1b_cancel_CareAR"));
            finish();
        });
        careArTradeTextView.setText(getCareARTradeRights());
        setSpannableText(txtCareAR1,
                getString(R.string.SDE_EXPERIENCE),
                getString(R.string.SDE_INTERACTIVE_3D_INSTRUCTIONAL));
        setSpannableText(txtCareAR2,
                getString(R.string.SDE_LEARN),
                getString(R.string.SDE_ABOUT_HARDWARE_PRINTER));
        setSpannableText(txtCareAR3,
                getString(R.string.SDE_SEARCH),
                getString(R.string.SDE_RELEVANT_TROUBLESHOOTING_ARTICLES));
        // A missing level of service starts the network lookup, which sets the label later; with
        // no device at all, the button keeps its layout text.
        if(localDeviceEntity != null && localDeviceEntity.getLevelOfServiceModel() == null) {
            getSysDescAndFindLos();
        } else if (localDeviceEntity != null) {
            setDownloadButtonText();
        }
    }

    /**
     * Joins head and description with a newline and styles each part separately: the head style
     * covers the range from 0 up to head.length(), and the description style starts just past the
     * newline. For the head "Learn" (5 characters), the description style runs from index 6 to the
     * end.
     */
    private void setSpannableText(TextView textView, String head, String description) {
        String finalText = String.format("%s\n%s", head, description);
        SpannableString spannableString = new SpannableString(finalText);
        TextAppearanceSpan headSpan =  new TextAppearanceSpan(this, R.style.Header6_CareArListText);
        spannableString.setSpan(headSpan, 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan descriptionSpan = new TextAppearanceSpan(this, R.style.SubTitle3_CareARDescription);
        spannableString.setSpan(descriptionSpan, head.length()+1, finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds the support URL and opens it in a browser. On success the screen closes, and if no
     * browser can take the URL, a snackbar says so. An empty URL does nothing, and any exception
     * raised while building or opening it is caught and logged.
     */
    private void downloadCareARInstruct() {
        try {
            CareARModel model = new CareARModel(RemoteConfigWrapper.getCareARConfig(),
                    localDeviceEntity.getLevelOfServiceModel().getCareARExperienceID(), localDeviceEntity.getDeviceID(), "2");
            String fullUrl = model.fullUrl("support");
            // The log line number comes from the stack trace of a fresh Throwable, which points at
            // this line.
            int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
            LogUtils.log(TAG, lineNo, fullUrl);
            if(!TextUtils.isEmpty(fullUrl)) {
                if(localDeviceEntity != null) {
                    AnalyticsWrapper.recordSerialNumberEvent(FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                            .setSerialNumber(localDeviceEntity.getSerialNumber())
                            .setComment("Open from Support center")
                            .setItemName("xea1a_open_CareAR"));
                }
                boolean hasTaskOpened = ActivityUtils.openBrowser(this, getRootView(), fullUrl);
                if (!hasTaskOpened) {
                    SnackBarUtil.showSnackBarLongMessage( getRootView(), getString(R.string.SDE_NO_BROWSER_INSTALLED));
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
            LogUtils.logError(TAG, lineNo, "Exception on parsing the remote config");
        }
    }

    private String getCareARTradeRights() {
        int lineNo = new Throwable().getStackTrace()[0].getLineNumber();
        LogUtils.log(TAG, lineNo, "General Settings Parser is created from: CareARDownloadScreen");
        String copyRightYear = RemoteConfigWrapper.getGeneralConfig().getCopyRightYear();
        return "\u00a9" + copyRightYear + " " + getString(R.string.carear_inc) + ". " + getString(R.string.SDE_ALL_RIGHTS_RESERVED) + String.format("%s is a trademark of %s. in the United States and/or other countries.", getString(R.string.carear), getString(R.string.carear_inc));
    }

    /**
     * Both arguments are ignored: the callback is always registered as enabled and always uses
     * this class's own handler.
     */
    @Override
    protected void registerOnBackPressed(boolean isEnabled, OnBackPressedCallback onBackPressedCallback) {
        super.registerOnBackPressed(true, this::onBackPressedCallback);
    }

    /**
     * When this screen is the task root, back has nothing beneath it. So it opens
     * SupportCenterActivity with the device, plus the serial number when one is present, and then
     * finishes; otherwise it simply finishes.
     */
    public void onBackPressedCallback() {
        runOnUiThread(() -> {
            if (isTaskRoot()) {
                Intent serialNumberScreen = new Intent(this, SupportCenterActivity.class);
                serialNumberScreen.putExtra("LOCAL_DEVICE", localDeviceEntity);
                if(localDeviceEntity != null && localDeviceEntity.getSerialNumber() != null) {
                    serialNumberScreen.putExtra("DEVICE_SERIAL_NUMBER", localDeviceEntity.getSerialNumber());
                }
                startActivity(serialNumberScreen);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * First step of the level of service lookup, which needs the device IP. Without a sysObjectId,
     * it fetches that first, and the fetch calls back here once the ID is stored. A failed
     * sysDescr read still runs findLos, with null text.
     */
    private void getSysDescAndFindLos() {
        // Returning before onAppProgressStart means no progress is shown when there is no IP.
        if(localDeviceEntity.getIpAddress()==null){
            return;
        }
        onAppProgressStart();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: Local Device: " + localDeviceEntity.getSysObjectId());
        if(localDeviceEntity.getSysObjectId() == null) {
            getSysObjectIdAndFindLos();
        } else {
            SysDescHelper.getInstance().getSysDesc(localDeviceEntity.getIpAddress(), new SysDescListener() {
                @Override
                public void sysDescSuccess(Map<String, String> data) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call was Success.");
                    // SNMP sysDescr OID
                    findLos(data.get("1.3.6.1.2.1.1.1.0"));
                }

                @Override
                public void sysDescFailure(int errorCode) {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysDescAndFindLos: SYS_DESC call failed. Falling back to Default Class.");
                    findLos(null);
                }
            });
        }
    }

    /**
     * Resolves the level of service from the sysObjectId and the sysDescr text. Progress stops
     * first, and a null model leaves the label unset. Otherwise the model is stored on the device,
     * and the label is updated through runOnUiThread, so the callback's thread doesn't matter.
     */
    private void findLos(String data) {
        new LevelOfServiceUtil(getApplicationContext(), model -> {
            onAppProgressStop();
            if(model == null) {
                return;
            }

            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "findLos: Printer LOS: " + model.getServiceType());
            localDeviceEntity.setLevelOfServiceModel(model);
            runOnUiThread(this::setDownloadButtonText);
        }, localDeviceEntity.getSysObjectId(), data).getPrinterDetailsBasedOnLOS();
    }

    /**
     * Fetches the SNMP sysObjectID and saves it both on the device and through LocalDeviceUtil. It
     * then re-enters getSysDescAndFindLos, which now takes the sysDescr branch because the ID is
     * set. A missing OID or a failed call stops progress and ends the lookup.
     */
    private void getSysObjectIdAndFindLos() {
        if(localDeviceEntity.getIpAddress()==null){
            return;
        }
        SysObjectHelper sysObjectHelper = new SysObjectHelper();
        sysObjectHelper.getSysObject(localDeviceEntity.getIpAddress(), new SysObjectListener() {
            @Override
            public void sysObjectSuccess(Map<String, String> data) {
                // SNMP sysObjectID OID
                String sysOID = data.get("1.3.6.1.2.1.1.2.0");
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysObjectIdAndFindLos: SysObject Call Success.");
                if (sysOID == null) {
                    onAppProgressStop();
                    return;
                }
                localDeviceEntity.setSysObjectId(sysOID);
                LocalDeviceUtil.updateSysObjectId(localDeviceEntity);
                getSysDescAndFindLos();
            }

            @Override
            public void sysObjectFailure(String error, int errorCode) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "getSysObjectIdAndFindLos: SysObject Call Failed" + errorCode);
                onAppProgressStop();
            }
        });
    }

    /**
     * Records the custom screen view only when called with false, and passes true to the parent.
     */
    @Override
    protected void setAnalyticsScreenView(boolean hasViewRecorded) {
        if (hasViewRecorded == Boolean.FALSE) {
            super.setAnalyticsScreenView(Boolean.TRUE);
            AnalyticsWrapper.recordCustomScreenView(FirebaseAnalyticsBuilder.Builder.newInstance()
                    .setScreenName("careAR_screen")
                    .setScreenClass(getClass().getSimpleName()));
        }
    }
}
