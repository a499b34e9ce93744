/*
 * Carries the state of the printer setup flow between screens as one Parcelable: Wi-Fi credentials
 * for the printer and the home network, device details, a fax list, settings sub-models and a set
 * of flow flags. Values are filled in through setters, many of which return the model for
 * chaining, or built from a saved device by getSetupPrinterModelConfig. writeToParcel and the
 * Parcel constructor form a pair that must write and read fields in the same order. Only the
 * fields they touch survive a trip through a Parcel, while languageModel, soundModel,
 * powerSaverModel, hasReachableWiredIp and orderSuppliesModel come back at their defaults.
 */
package com.cymelia.experience.ui.viewmodel;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.enums.WorkFlowType;
import com.cymelia.experience.ui.datamodel.OrderSuppliesModel;
import com.cymelia.experience.utils.ActivityUtils;
import com.cymelia.experience.utils.SecureVaultUtil;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SetUpPrinterModel implements Parcelable {
    private AdminPasswordModel adminPasswordModel;
    private PrinterDetailsModel printerDetailsModel;
    private WifiModel homeWifiModel;
    private WifiModel printerWifiModel;
    private ArrayList<FaxDetailsModel> faxDetailsModel;
    private MeasurementDataModel measurementDataModel;
    private DateAndTimeDataModel dateAndTimeDataModel;
    private PrinterStateModel printerStateModel;
    private LanguageModel languageModel;
    private SoundModel soundModel;
    private PowerSaverModel powerSaverModel;
    private boolean isSetupPrinterQRCodeFlow;
    private LocalDeviceEntity localDevice;
    private boolean isFaxCapable;
    /**
     * Stored and parcelled as a plain int; nothing in this class limits its range.
     */
    private int screenType;
    private String serialNumber;
    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor, so the read order there decides which value lands in which field.
     */
    public static final Creator<SetUpPrinterModel> CREATOR = new Creator<SetUpPrinterModel>() {
        @Override
        public SetUpPrinterModel createFromParcel(Parcel in) {
            return new SetUpPrinterModel(in);
        }

        @Override
        public SetUpPrinterModel[] newArray(int size) {
            return new SetUpPrinterModel[size];
        }
    };
    private String firmwareVersion;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so after unparceling it
     * is a new ArrayList with the same strings, or null if null was written.
     */
    private ArrayList<String> fikKeysList;
    private boolean hasReachableWiredIp;
    private String wiredIpAddress;
    private boolean skipUnRegisterNetworkCallback;
    private boolean userSkipConnectivityScreen;
    private String ipAddress;
    private boolean isConnectedThroughWiFiD;
    private WorkFlowType workFlowType;
    private OrderSuppliesModel orderSuppliesModel;
    private boolean hideSkipButtonForFikPage;
    /**
     * Boolean.FALSE is unboxed here, so the default is plain false.
     */
    private boolean isIppFailureFlow = Boolean.FALSE;

    /**
     * Leaves every field at its Java default; getSetupPrinterModelConfig starts a fresh model with
     * it.
     */
    public SetUpPrinterModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a value on one side without the other shifts every later read onto the wrong data.
     */
    protected SetUpPrinterModel(Parcel in) {
        if (faxDetailsModel == null) {
            faxDetailsModel = new ArrayList<>();
        }
        // readList appends into the list passed in, which is why faxDetailsModel is made an empty
        // ArrayList just before.
        in.readList(faxDetailsModel, FaxDetailsModel.class.getClassLoader());
        printerDetailsModel = in.readParcelable(PrinterDetailsModel.class.getClassLoader());
        adminPasswordModel = in.readParcelable(AdminPasswordModel.class.getClassLoader());
        homeWifiModel = in.readParcelable(WifiModel.class.getClassLoader());
        dateAndTimeDataModel = in.readParcelable(DateAndTimeDataModel.class.getClassLoader());
        measurementDataModel = in.readParcelable(MeasurementDataModel.class.getClassLoader());
        // A stored 1 means true; the -1 that writeToParcel uses for false, or any other number,
        // gives false.
        isSetupPrinterQRCodeFlow = (in.readInt() == 1);
        isConnectedThroughWiFiD = (in.readInt() == 1);
        printerWifiModel = in.readParcelable(WifiModel.class.getClassLoader());
        localDevice = in.readParcelable(LocalDeviceEntity.class.getClassLoader());
        isFaxCapable = in.readInt() == 1;
        screenType = in.readInt();
        serialNumber = in.readString();
        wiredIpAddress = in.readString();
        fikKeysList = in.createStringArrayList();
        firmwareVersion = in.readString();
        skipUnRegisterNetworkCallback = (in.readInt() == 1);
        userSkipConnectivityScreen = (in.readInt() == 1);
        ipAddress = in.readString();
        // -1 is the marker writeToParcel uses for a null workFlowType, so the field stays null in
        // that case; any other number is used as an index into WorkFlowType.values().
        int workFlowTypeOrdinal = in.readInt();
        if (workFlowTypeOrdinal != -1) workFlowType = WorkFlowType.values()[workFlowTypeOrdinal];
        hideSkipButtonForFikPage = in.readInt() == 1;
        isIppFailureFlow = in.readInt() == 1;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * This getter and getMeasurementDataModel read the same measurementDataModel field, and their
     * two setters write it.
     */
    public MeasurementDataModel getPrinterMeasurementDataModel() {
        return measurementDataModel;
    }

    public void setPrinterMeasurementDataModel(MeasurementDataModel measurementDataModel) {
        this.measurementDataModel = measurementDataModel;
    }

    public ArrayList<FaxDetailsModel> getFaxDetailsModel() {
        return faxDetailsModel;
    }

    /**
     * Setters that return this allow chained calls on one model; the ones returning void cannot be
     * chained.
     */
    public SetUpPrinterModel setFaxDetailsModel(ArrayList<FaxDetailsModel> faxDetailsModel) {
        this.faxDetailsModel = faxDetailsModel;
        return this;
    }

    public PrinterDetailsModel getPrinterDetailsModel() {
        return printerDetailsModel;
    }

    public SetUpPrinterModel setPrinterDetailsModel(PrinterDetailsModel printerDetailsModel) {
        this.printerDetailsModel = printerDetailsModel;
        return this;
    }

    public WifiModel getHomeWifiModel() {
        return homeWifiModel;
    }

    public SetUpPrinterModel setHomeWifiModel(WifiModel homeWifiModel) {
        this.homeWifiModel = homeWifiModel;
        return this;
    }

    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    public void setLanguageModel(LanguageModel languageModel) {
        this.languageModel = languageModel;
    }

    public SoundModel getSoundModel() {
        return soundModel;
    }

    public void setSoundModel(SoundModel soundModel) {
        this.soundModel = soundModel;
    }

    public PowerSaverModel getPowerSaverModel() {
        return powerSaverModel;
    }

    public void setPowerSaverModel(PowerSaverModel powerSaverModel) {
        this.powerSaverModel = powerSaverModel;
    }

    public boolean isSetupPrinterQRCodeFlow() {
        return isSetupPrinterQRCodeFlow;
    }

    public SetUpPrinterModel setSetupPrinterQRCodeFlow(boolean setupPrinterQRCodeFlow) {
        isSetupPrinterQRCodeFlow = setupPrinterQRCodeFlow;
        return this;
    }

    public WifiModel getPrinterWifiModel() {
        return printerWifiModel;
    }

    public SetUpPrinterModel setPrinterWifiModel(WifiModel printerWifiModel) {
        this.printerWifiModel = printerWifiModel;
        return this;
    }

    public LocalDeviceEntity getLocalDevice() {
        return localDevice;
    }

    public SetUpPrinterModel setLocalDevice(LocalDeviceEntity localDevice) {
        this.localDevice = localDevice;
        return this;
    }

    public boolean isFaxCapable() {
        return isFaxCapable;
    }

    public SetUpPrinterModel setFaxCapable(boolean faxCapable) {
        isFaxCapable = faxCapable;
        return this;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getScreenType() {
        return screenType;
    }

    public SetUpPrinterModel setScreenType(int screenType) {
        this.screenType = screenType;
        return this;
    }

    public DateAndTimeDataModel getDateAndTimeDataModel() {
        return dateAndTimeDataModel;
    }

    public SetUpPrinterModel setDateAndTimeDataModel(DateAndTimeDataModel dateAndTimeDataModel) {
        this.dateAndTimeDataModel = dateAndTimeDataModel;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public ArrayList<String> getFikKeysList() {
        return fikKeysList;
    }

    public void setFikKeysList(ArrayList<String> fikKeysList) {
        this.fikKeysList = fikKeysList;
    }

    public boolean isSkipUnRegisterNetworkCallback() {
        return skipUnRegisterNetworkCallback;
    }

    public void setSkipUnRegisterNetworkCallback(boolean skipUnRegisterNetworkCallback) {
        this.skipUnRegisterNetworkCallback = skipUnRegisterNetworkCallback;
    }

    public boolean isHasReachableWiredIp() {
        return hasReachableWiredIp;
    }

    public void setHasReachableWiredIp(boolean hasReachableWiredIp) {
        this.hasReachableWiredIp = hasReachableWiredIp;
    }

    public boolean isUserSkipConnectivityScreen() {
        return userSkipConnectivityScreen;
    }

    public void setUserSkipConnectivityScreen(boolean userSkipConnectivityScreen) {
        this.userSkipConnectivityScreen = userSkipConnectivityScreen;
    }

    public AdminPasswordModel getAdminPasswordModel() {
        return adminPasswordModel;
    }

    public void setAdminPasswordModel(AdminPasswordModel adminPasswordModel) {
        this.adminPasswordModel = adminPasswordModel;
    }

    public MeasurementDataModel getMeasurementDataModel() {
        return measurementDataModel;
    }

    public void setMeasurementDataModel(MeasurementDataModel measurementDataModel) {
        this.measurementDataModel = measurementDataModel;
    }

    public String getWiredIpAddress() {
        return wiredIpAddress;
    }

    public void setWiredIpAddress(String wiredIpAddress) {
        this.wiredIpAddress = wiredIpAddress;
    }

    /**
     * 0 tells the Parcelable framework that no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, so FaxDetailsModel entries must be of a
        // type Parcel supports, or writing fails with a RuntimeException.
        dest.writeList(faxDetailsModel);
        dest.writeParcelable(printerDetailsModel, flags);
        dest.writeParcelable(adminPasswordModel, flags);
        dest.writeParcelable(homeWifiModel, flags);
        dest.writeParcelable(dateAndTimeDataModel, flags);
        dest.writeParcelable(measurementDataModel, flags);
        // Booleans are written as 1 for true and -1 for false; the reader tests only for 1.
        dest.writeInt(isSetupPrinterQRCodeFlow ? 1 : -1);
        dest.writeInt(isConnectedThroughWiFiD ? 1 : -1);
        dest.writeParcelable(printerWifiModel, flags);
        // writeParcelable accepts null, so these nested models and localDevice may be unset, and
        // readParcelable then restores them as null.
        dest.writeParcelable(localDevice, flags);
        dest.writeInt(isFaxCapable ? 1 : -1);
        dest.writeInt(screenType);
        dest.writeString(serialNumber);
        dest.writeString(wiredIpAddress);
        dest.writeStringList(fikKeysList);
        dest.writeString(firmwareVersion);
        dest.writeInt(skipUnRegisterNetworkCallback ? 1 : -1);
        dest.writeInt(userSkipConnectivityScreen ? 1 : -1);
        dest.writeString(ipAddress);
        // A null workFlowType becomes -1, the marker the Parcel constructor checks before looking
        // up a WorkFlowType; otherwise getType() supplies the number written.
        if (workFlowType != null) {
            dest.writeInt(workFlowType.getType());
        } else {
            dest.writeInt(-1);
        }
        dest.writeInt(hideSkipButtonForFikPage ? 1 : -1);
        dest.writeInt(isIppFailureFlow ? 1 : -1);
    }

    /**
     * Builds a new model from a saved device instead of changing this one. The printer Wi-Fi SSID
     * and password come from SecureVaultUtil under the device's secure key, and the home SSID is
     * filled only when isWifiDConnected is true. Serial number, IP address, device and workflow
     * type are copied in, while the connection-through-WiFiD flag is not set on the result.
     */
    public SetUpPrinterModel getSetupPrinterModelConfig(LocalDeviceEntity localDeviceEntity,
                                                        Activity activity,
                                                        boolean isWifiDConnected,
                                                        String ssid,
                                                        WorkFlowType fromFragment) {
        final SetUpPrinterModel setUpPrinterModelConfiguration = new SetUpPrinterModel();

        WifiModel printerWifiModel = new WifiModel();
        printerWifiModel.setSsid(SecureVaultUtil.getInstance().
                getSavedPrinterSSID(
                        activity,
                        SecureVaultUtil.getSecureKey(localDeviceEntity)));


        // The saved password goes through ActivityUtils.encodeString before it is stored as the
        // WPKey, so the model holds what encodeString returns.
        printerWifiModel.setWPKey(ActivityUtils.encodeString(
                SecureVaultUtil.getInstance().
                        getSavedPrinterPassword(
                                activity,
                                SecureVaultUtil.getSecureKey(localDeviceEntity))));
        setUpPrinterModelConfiguration.setPrinterWifiModel(printerWifiModel);

        WifiModel homeWifiModel = new WifiModel();

        // When isWifiDConnected is false, the home WifiModel is still attached but with no SSID
        // set, so callers get an empty model rather than null.
        if (isWifiDConnected) {
            homeWifiModel.setSsid(ssid);
        }
        setUpPrinterModelConfiguration.setHomeWifiModel(homeWifiModel);

        // localDeviceEntity must not be null, since its getters are called here.
        setUpPrinterModelConfiguration.setSerialNumber(localDeviceEntity.getSerialNumber());
        setUpPrinterModelConfiguration.setIpAddress(localDeviceEntity.getIpAddress());
        setUpPrinterModelConfiguration.setLocalDevice(localDeviceEntity);
        setUpPrinterModelConfiguration.setWorkFlowType(fromFragment);

        return setUpPrinterModelConfiguration;
    }

    /**
     * Sets the field that is parcelled as the second int flag, right after
     * isSetupPrinterQRCodeFlow.
     */
    public void setConnectionThroughWifiD(boolean connectionThroughWifiD) {
        isConnectedThroughWiFiD = connectionThroughWifiD;
    }

    public boolean isConnectedThroughWiFiD() {
        return isConnectedThroughWiFiD;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public void setWorkFlowType(WorkFlowType workFlowType) {
        this.workFlowType = workFlowType;
    }

    public OrderSuppliesModel getOrderSuppliesModel() {
        return orderSuppliesModel;
    }

    public void setOrderSuppliesModel(OrderSuppliesModel orderSuppliesModel) {
        this.orderSuppliesModel = orderSuppliesModel;
    }

    /**
     * Reads hideSkipButtonForFikPage, one of the last two ints written to the parcel.
     */
    public boolean doHideSkipButtonForFikPage() {
        return hideSkipButtonForFikPage;
    }

    public void setHideSkipButtonForFikPage(boolean hideSkipButtonForFikPage) {
        this.hideSkipButtonForFikPage = hideSkipButtonForFikPage;
    }

    public boolean isIppFailureFlow() {
        return isIppFailureFlow;
    }

    public void setIppFailureFlow(boolean ippFailureFlow) {
        isIppFailureFlow = ippFailureFlow;
    }
}
