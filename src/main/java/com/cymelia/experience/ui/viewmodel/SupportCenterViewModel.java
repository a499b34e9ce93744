/*
 * Backs the support centre screen on top of PrinterSetupReadyViewModel, from which it takes the
 * local device. It builds the support menu once from the repository, with the CareAR and
 * product-registration entries toggled by remote config and the device's level-of-service model.
 * It also builds a support web page URL from the locale codes, device serial number, system object
 * id and model name. The remaining members hold screen state: connectivity, a network check in
 * progress, the dynamic-link launch flag, a temporary P2P connection flag and the last print job.
 */
package com.cymelia.experience.ui.viewmodel;

import android.os.Build;
import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.firebase.remoteconfig.RemoteConfigWrapper;
import com.cymelia.experience.firebase.remoteconfig.parser.carear.CareARModel;
import com.cymelia.experience.ui.repository.SupportCenterRepository;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.view.SupportEngageWebViewActivity;
import com.cymelia.experience.utils.AppData;
import com.cymelia.experience.utils.ViewUtils;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;
import com.cymelia.printerdb.models.LevelOfServiceModel;
import com.cymelia.printingmanager.datatypes.XeroxPrintJobInfo;

import java.util.ArrayList;

public class SupportCenterViewModel extends PrinterSetupReadyViewModel {
    public static final String TAG = "SUPPORT_CENTER_MODEL";
    /**
     * The overrides of the serial number and last print job accessors below keep their values in
     * these fields of this class.
     */
    private String deviceName, copyRightYear, deviceSerialNumber;
    private final SupportCenterRepository repository;
    private final ArrayList<LargeCardOptionModel> menuList;
    private XeroxPrintJobInfo lastPrintJobId;
    private boolean hasInternetConnectivity = false, isLaunchedFromDynamicLink = false, isP2pTempConnection;

    /**
     * Public, and also exposed through isNetworkCheckingInProgress and its setter, so either path
     * changes the same flag.
     */
    public boolean networkCheckingInProgress = false;

    public SupportCenterViewModel() {
        repository = new SupportCenterRepository();
        menuList = new ArrayList<>();
    }

    public boolean isP2pTempConnection() {
        return isP2pTempConnection;
    }

    public void setP2pTempConnection(boolean p2pTempConnection) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "P2P Temp connection flag: " + p2pTempConnection);
        isP2pTempConnection = p2pTempConnection;
    }

    public String getCopyRightYear() {
        return copyRightYear;
    }

    public void setCopyRightYear(String copyRightYear) {
        this.copyRightYear = copyRightYear;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public ArrayList<LargeCardOptionModel> getMenuList() {
        // The menu is built on the first call only and then cached, so the visibility checks run
        // once. Changes to remote config or the device after that first call do not show until a
        // new view model is created.
        if (menuList.isEmpty()) {
            menuList.addAll(repository.getMenuList(
                    isCareARVisible(),
                    isCareARInChromeOS(),
                    isProductRegistrationVisible()
            ));
        }
        return menuList;
    }

    @Override
    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    @Override
    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public boolean isNetworkCheckingInProgress() {
        return networkCheckingInProgress;
    }

    public void setNetworkCheckingInProgress(boolean networkCheckingInProgress) {
        this.networkCheckingInProgress = networkCheckingInProgress;
    }

    @Override
    public XeroxPrintJobInfo getLastPrintJobId() {
        return lastPrintJobId;
    }

    @Override
    public void setLastPrintJobId(XeroxPrintJobInfo id) {
        this.lastPrintJobId = id;
    }

    public boolean isLaunchedFromDynamicLink() {
        return isLaunchedFromDynamicLink;
    }

    public void setLaunchedFromDynamicLink(boolean launchedFromDynamicLink) {
        this.isLaunchedFromDynamicLink = launchedFromDynamicLink;
    }


    public boolean hasInternetConnectivity() {
        return hasInternetConnectivity;
    }

    public void setHasInternetConnectivity(boolean hasInternetConnectivity) {
        this.hasInternetConnectivity = hasInternetConnectivity;
    }

    public String getSupportEngageURL() {
        String countryCode, langCode, deviceModelName = "", sysObjectId = "",
                endPoint = "", supportEngageURL;
        countryCode = SupportEngageWebViewActivity.getCountryCodeForSupportEngageURL();
        langCode = SupportEngageWebViewActivity.getLanguageCodeForSupportEngageURL();

        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "General Settings Parser is created from: " + TAG);

        // Each link in the chain is checked, so a missing device or level-of-service model leaves
        // sysObjectId as an empty string, which takes the default endpoint branch.
        if (getLocalDevice() != null && getLocalDevice().getLevelOfServiceModel() != null && getLocalDevice().getLevelOfServiceModel().getSysObjectId() != null) {
            sysObjectId = getLocalDevice().getLevelOfServiceModel().getSysObjectId();
        }
        // Lexmark devices use their own support link
        if (sysObjectId != null && sysObjectId.contains("1.3.6.1.4.1.641.")) {
            String supportLinkUrl = RemoteConfigWrapper.getLexGeneralConfig().getSupportLink();
            // "?" is appended so that the query parameters added below start a query string. The
            // resulting text is used as a format pattern, with the locale name string as its
            // argument.
            endPoint = String.format(supportLinkUrl + "?", AppData.getInstance().getApplication().getString(R.string.lexmark_sustainability_link_locale_name));
        } else {
            endPoint = RemoteConfigWrapper.getGeneralConfig().getISolveEndpoint();
        }

        // Uses the private helper below, which prefers the display name, then the printer model,
        // then "".
        deviceModelName = getDeviceShortName();
        if (!TextUtils.isEmpty(endPoint)) {
            // The endpoint is placed directly before "country=", so it must end with a query
            // separator. Every value is URL-encoded, and FaultCode and PrbDsc get empty strings.
            // For example, endpoint "E?", country "us" and language "en" give
            // "E?country=us&language=en&slNumber=...".
            supportEngageURL = String.format("%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag=", endPoint, ViewUtils.urlEncode(countryCode), ViewUtils.urlEncode(langCode), ViewUtils.urlEncode(deviceSerialNumber), ViewUtils.urlEncode(sysObjectId), ViewUtils.urlEncode(deviceModelName), "", "");
        } else {
            supportEngageURL = "%scountry=%s&language=%s&slNumber=%s&SysObjID=%s&StdModel=%s&FaultCode=%s&PrbDsc=%s&Source=XEA&Search=&queueName=Support&RtrnCd=&productCode=&identity=&emailId=&firstName=&lastName=&phNumber=&IntFlag=";

        }

        return supportEngageURL;
    }

    /**
     * Same fallback as SuppliesViewModel.getDeviceShortName, but it reads the device through the
     * parent's getLocalDevice.
     */
    private String getDeviceShortName() {
        String shortName = "";
        if (getLocalDevice() == null || getLocalDevice().getLevelOfServiceModel() == null) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Level of service null");
            return shortName;
        } else {
            LevelOfServiceModel levelOfServiceModel = getLocalDevice().getLevelOfServiceModel();
            if (TextUtils.isEmpty(levelOfServiceModel.getDisplayName())) {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Not available");
                if (!TextUtils.isEmpty(levelOfServiceModel.getPrinterModel())) {
                    shortName = levelOfServiceModel.getPrinterModel();
                }
            } else {
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "ShortName: Available");
                shortName = levelOfServiceModel.getDisplayName();
            }
        }
        return shortName;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * The CareAR should be available ONLY IF:
     * - the CareAR Config is parsed successfully
     * - the current android version is more than or equals to the config mentioned version
     * - showCareAR flag is true
     */
    private boolean isCareARVisible() {
        // The outer catch turns any failure in building the CareAR model into false, including a
        // missing device or level-of-service model. The inner catch also returns false when the
        // version string is not an integer.
        try {
            CareARModel careARModel = new CareARModel(RemoteConfigWrapper.getCareARConfig(), getLocalDevice().getLevelOfServiceModel().getCareARExperienceID(), getLocalDevice().getDeviceID(), "2");
            try {
                // When the API level passes, the device's level-of-service model supplies the
                // showCareAR flag that decides the result.
                if (Build.VERSION.SDK_INT >= Integer.parseInt(careARModel.getAndroidSupportVersion())) {
                    return getLocalDevice().getLevelOfServiceModel().isShowCareAR();
                } else {
                    LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), String.format("Care AR minimum API support is: %s. This device doesn't support CareAR.", careARModel.getAndroidSupportVersion()));
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Number format exception: ");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on parsing the remote config");
            return false;
        }
    }

    public boolean isProductRegistrationVisible() {
        // Any exception while reading the product registration config hides the entry by returning
        // false.
        try {
            return RemoteConfigWrapper.getProductRegistrationConfig().shouldShowProductRegistration();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception on parsing the remote config");
            return false;
        }
    }

    private boolean isCareARInChromeOS() {
        return false;
    }
}
