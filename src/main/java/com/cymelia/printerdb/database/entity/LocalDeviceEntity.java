package com.cymelia.printerdb.database.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;
import com.cymelia.printercapability.supporttype.XeroxPrinterStatus;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This entity holds core local device info.
 */
public class LocalDeviceEntity implements Parcelable {

    public static final String ID = "id";

    public static final String DEVICE_ID = "device_id";

    public static final String SERIAL_NO = "serial_no";
    private static final String MDL = "MDL:";
    private static final String MODEL = "MODEL:";
    private int id;
    private String deviceDescription = null;
    private String name = null;
    private boolean isFavorite = Boolean.FALSE;
    private String serialNumber = null;
    private String deviceModelName = null;
    private boolean isColor = Boolean.FALSE;
    private String manufacturer = null;
    private boolean stapleSupport = Boolean.FALSE;
    private boolean duplexSupport = Boolean.FALSE;
    private boolean longEdgeSupport = Boolean.FALSE;
    private boolean shortEdgeSupport = Boolean.FALSE;
    private String ipAddress = null;
    private String siteName = null;
    /**
     * 631 is the standard IPP port. It survives only with the no-argument constructor, because
     * both other constructors overwrite it.
     */
    private int port = 631;
    /**
     * These defaults are replaced by the XeroxLocalDeviceInfo constructor even when the info holds
     * null, and by every parcel read.
     */
    private String resourcePath = "resourceTest";
    private String serviceName = "serviceTest";
    public boolean deviceSSLCapable = Boolean.FALSE;
    public XeroxPrinterStatus printerStatus;
    public LevelOfServiceModel levelOfServiceModel;
    /**
     * Nothing in this class assigns this field or writes it to a parcel. isSedonaDevice() computes
     * its own answer and does not store it here, while toString prints this field.
     */
    public boolean isSedonaDevice;
    /**
     * May be null in memory, but a parcel round trip turns null into 0L.
     */
    public Long timeStamp;
    public String printerFriendlyName;
    public boolean performedDeviceAction = Boolean.FALSE;
    public String property1;
    public String property2;
    public String property3;
    public int property4 = 0;
    public int property5 = 0;
    public int property6 = 0;
    /**
     * Initialised at declaration so the list already exists when readFromParcel appends to it.
     * Field initialisers run before any constructor body.
     */
    public List<String> printerIcons = new ArrayList<String>();
    private String deviceID;
    /**
     * This flag and requestedAvailabilityCheck, printerType and isConnectionFailedDevice are never
     * written to the parcel. A copy rebuilt from a parcel has them at their declared defaults
     * (false, 0).
     */
    private boolean requiresAvailabilityCheck = Boolean.FALSE;
    private boolean requestedAvailabilityCheck = Boolean.FALSE;
    private int printerType;
    private boolean isPrinterFaxCapable;
    public boolean newDevice = Boolean.FALSE;
    public boolean showOrderSuppliesAlertDialog = Boolean.FALSE;
    private String sysObjectId;
    private boolean isConnectionFailedDevice = Boolean.FALSE;
    private String printerState;
    private String sysDesc;


    public LocalDeviceEntity() {
    }

    /**
     * Fields first take their declared defaults, then readFromParcel overwrites every field that
     * writeToParcel stores.
     */
    protected LocalDeviceEntity(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parameterized constructor to set entity value from LocalDeviceInfo model.
     *
     * @param localDeviceInfo LocalDeviceInfo Entity.
     */
    public LocalDeviceEntity(XeroxLocalDeviceInfo localDeviceInfo) {
        // Builds an entity from discovery data. The favourite flag always starts false, whatever
        // was stored before.
        setDeviceName(localDeviceInfo.DeviceName);
        setIsFavorite(false);
        // With no id in the info, deviceID stays null.
        if (localDeviceInfo.DeviceId != null) {
            setDeviceID(localDeviceInfo.DeviceId);
        }
        // Address, location, port, resource path and service name are copied as they are, null
        // included, replacing the field defaults.
        setIpAddress(localDeviceInfo.PrinterAddress);
        setStreetAddress1(localDeviceInfo.DeviceLocation);
        // The raw model string is parsed, not stored; see setDeviceModel.
        setDeviceModel(localDeviceInfo.ModelNumber);
        setPort(localDeviceInfo.ippPort);
        setResourcePath(localDeviceInfo.ResourcePath);
        setServiceName(localDeviceInfo.ServiceName);
        // An empty or null manufacturer leaves the field null rather than storing "".
        if(!TextUtils.isEmpty(localDeviceInfo.DevicePrinterMoreInfoManufacturer)){
            setManufacturer(localDeviceInfo.DevicePrinterMoreInfoManufacturer);
        }

        setPrinterStatus(localDeviceInfo.DeviceStatus);
        // Stores the info's list reference itself, replacing the default empty list. A later
        // change to that list is seen through this entity too.
        setPrinterIcons(localDeviceInfo.DeviceIcons);
        setPrinterState(localDeviceInfo.printerState);
        // The blank test trims, but the stored name is not trimmed. "  " is skipped, while " Lab "
        // is stored with its spaces.
        if(localDeviceInfo.printerFriendlyName!=null && !TextUtils.isEmpty(localDeviceInfo.printerFriendlyName.trim())){
            setPrinterFriendlyName(localDeviceInfo.printerFriendlyName);
        }
    }

    /**
     * Method to return isSedonaDevice for the localDevice entity
     * @return boolean isSedonaDevice
     */
    public boolean isSedonaDevice() {

        // Exact, case-sensitive match against three printer class strings. Returns false when no
        // level-of-service model has been set.
        return  levelOfServiceModel != null
                && (levelOfServiceModel.getPrinterClass().equals("Sedona-XEA-Ready-2-Line")
                || levelOfServiceModel.getPrinterClass().equals("Sedona XEA-Ready")
                || levelOfServiceModel.getPrinterClass().equals("Lexmark XEA-Ready"));
    }

    /**
     * Method to return levelOfServiceModel for the localDevice entity
     * @return LevelOfServiceModel levelOfServiceModel
     */
    public LevelOfServiceModel getLevelOfServiceModel() {
        return levelOfServiceModel;
    }

    /**
     * Method to set the levelOfServiceModel for the localDevice entity
     * @param levelOfServiceModel LevelOfServiceModel
     */
    public void setLevelOfServiceModel(LevelOfServiceModel levelOfServiceModel) {
        this.levelOfServiceModel = levelOfServiceModel;
    }

    /**
     * Method to return the sysObjectId for the localDevice entity
     * @return String SysObjectId
     */
    public String getSysObjectId() {
        return sysObjectId;
    }

    /**
     * Method to set the sysObjectId for the localDevice entity
     * @param sysObjectId String
     */
    public void setSysObjectId(String sysObjectId) {
        this.sysObjectId = sysObjectId;
    }

    /**
     * Method to return the sysDesc for the localDevice entity
     * @return String sysDesc
     */
    public String getSysDesc() {
        return sysDesc;
    }

    /**
     * Method to set the sysDesc for the localDevice entity
     * @param sysDesc String
     */
    public void setSysDesc(String sysDesc) {
        this.sysDesc = sysDesc;
    }

    /**
     * Method to return the local id for the localDevice entity
     * @return int id
     */
    public int getId() {
        return id;
    }

    /**
     * Method to set the local id value for the localDevice entity
     * @param id Id to be set for the localDevice entity
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Method to return the deviceId for the localDevice entity
     * @return String deviceID
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * Method to set the device unique id value for the localDevice entity
     * @param deviceID Device Id to be set for the localDevice entity
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Method to return the deviceDescription for the localDevice entity
     * @return deviceDescription
     */
    public String getDeviceDescription() {
        return deviceDescription;
    }

    /**
     * Method to set the device description for the localDevice entity
     * @param deviceDescription deviceDescription to be set for the localDevice entity
     */
    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    /**
     * Method to return the name for the localDevice entity
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set the device name for the localDevice entity
     * @param name name to be set for the localDevice entity
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Method indicating if device is marked as favourite for the localDevice entity
     * @return isFavorite boolean
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Method to set the device favourite value for the localDevice entity
     * @param favorite isFavorite to be set for the localDevice entity
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Method to return the serial number for the localDevice entity
     * @return serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Method to set the serialNumber for the localDevice entity
     * @param serialNumber serialNumber to be set for the localDevice entity
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Method to return the deviceAddress1 for the localDevice entity
     * @return address1
     */
    public String getAddress1() {
        // setStreetAddress1 writes this same field.
        return address1;
    }

    /**
     * Method to set the LocalDeviceAddress1 for the localDevice entity
     * @param address1 deviceAddress1 to be set for the localDevice entity
     */
    public void setAddress1(String address1) {
        // Same field as setStreetAddress1, which the XeroxLocalDeviceInfo constructor uses.
        this.address1 = address1;
    }

    /**
     * Method to return the DeviceModelName for the localDevice entity
     * @return deviceModelName
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * Method to set the device model name value for the localDevice entity
     * @param deviceModelName Device model name to be set for the localDevice entity
     */
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    /**
     * Method to check whether device have color capability  for the localDevice entity
     * @return isColor
     */
    public boolean isColor() {
        return isColor;
    }

    /**
     * Method to set whether the device has color capability or not for the localDevice entity
     * @param color device color capability value to be set for the localDevice entity
     */
    public void setColor(boolean color) {
        isColor = color;
    }

    /**
     * Method to return the manufacturer name for the localDevice entity
     * @return manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Method to set the manufacturer name for the localDevice entity
     * @param manufacturer Manufacturer name to be set for the localDevice entity
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Method to check whether device have staple Support capability or not for localDevice entity
     * @return stapleSupport
     */
    public boolean isStapleSupport() {
        return stapleSupport;
    }

    /**
     * Method to set the device staple support sapability for the localDevice entity
     * @param stapleSupport Staple support capability value ot be set for the Local Device
     */
    public void setStapleSupport(boolean stapleSupport) {
        this.stapleSupport = stapleSupport;
    }

    /**
     * Method to check whether device have duplex Support capability for the localDevice entity
     * @return duplexSupport
     */
    public boolean isDuplexSupport() {
        return duplexSupport;
    }

    /**
     * Method to set the device duplex support sapability for the localDevice entity
     * @param duplexSupport Duplex support capability value ot be set for the Local Device
     */
    public void setDuplexSupport(boolean duplexSupport) {
        this.duplexSupport = duplexSupport;
    }

    /**
     * Method to check whether device have long edge Support capability for the localDevice entity
     * @return longEdgeSupport
     */
    public boolean isLongEdgeSupport() {
        return longEdgeSupport;
    }

    /**
     * Method to set the device long edge support sapability for the localDevice entity
     * @param longEdgeSupport Long Edge support capability value ot be set for the Local Device
     */
    public void setLongEdgeSupport(boolean longEdgeSupport) {
        this.longEdgeSupport = longEdgeSupport;
    }

    /**
     * Method to check whether device have short edge Support capability  for the localDevice entity
     * @return shortEdgeSupport
     */
    public boolean isShortEdgeSupport() {
        return shortEdgeSupport;
    }

    /**
     * Method to set the device short edge support sapability for the localDevice entity
     * @param shortEdgeSupport Short Edge support capability value ot be set for the Local Device
     */
    public void setShortEdgeSupport(boolean shortEdgeSupport) {
        this.shortEdgeSupport = shortEdgeSupport;
    }

    /**
     * Method to return the Ip Address for the localDevice entity
     * @return ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Method to set the IP address for the localDevice entity
     * @param ipAddress IP address to be set for the Local Device
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Method to return the SiteName for the localDevice entity
     * @return siteName
     */
    public String getSiteName() {
        return siteName;
    }

    /**
     * Method to set the Site name for the localDevice entity
     * @param siteName site name to be set for the Local Device
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Method to return the Port for the localDevice entity
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * Method to set the port for the localDevice entity
     * @param port port to be set for the Local Device
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Method to return the ResourcePath for the localDevice entity
     * @return resourcePath
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Method to set the resourcePath for the localDevice entity
     * @param resourcePath resourcePath name to be set for the Local Device
     */
    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Method to return the service name for the localDevice entity
     * @return serviceName
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Method to set the serviceName for the localDevice entity
     * @param serviceName serviceName to be set for the Local Device
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Method to check if the device have  SSL capability or not for the localDevice entity
     * @return deviceSSLCapable
     */
    public boolean getDeviceSSLCapable() {
        return deviceSSLCapable;
    }

    /**
     * Method to set the device support SSL capability value for the localDevice entity
     * @param deviceSSLCapable device SSL capability flag to be set for the Local Device
     */
    public void setDeviceSSLCapable(boolean deviceSSLCapable) {
        this.deviceSSLCapable = deviceSSLCapable;
    }

    /**
     * Method to return the printerStatus corresponding to the localDevice entity
     * @return printerStatus
     */
    public XeroxPrinterStatus getPrinterStatus() {
        return printerStatus;
    }

    /**
     * Method to set the printerStatus for the localDevice entity
     * @param printerStatus XeroxPrinterStatus to be set for the Local Device
     */
    public void setPrinterStatus(XeroxPrinterStatus printerStatus) {
        this.printerStatus = printerStatus;
    }

    /**
     * Method to return the printerIcons for the localDevice entity
     * @return printerIcons
     */
    public List<String> getPrinterIcons() {
        return printerIcons;
    }

    /**
     * Method to set the list of printerIcons for the localDevice entity
     * @param printerIcons List to be set for the PrinterIcons for the Local Device
     */
    public void setPrinterIcons(List<String> printerIcons) {
        this.printerIcons = printerIcons;
    }

    /**
     * Method to return the requires Availability Check flag value for the localDevice entity
     * @return requiresAvailabilityCheck value to be checked for the Local Device
     */
    public boolean requiresAvailabilityCheck() {
        return requiresAvailabilityCheck;
    }

    /**
     * Method to set the requires Availability Check flag value for the localDevice entity
     * @param requiresAvailabilityCheck value to be set for the Local Device
     */
    public void setRequiresAvailabilityCheck(boolean requiresAvailabilityCheck) {
        this.requiresAvailabilityCheck = requiresAvailabilityCheck;
    }

    /**
     * Method to return the requested Availability Check flag value for the localDevice entity
     * @return requestedAvailabilityCheck value to be checked for the Local Device
     */
    public boolean requestedAvailabilityCheck() {
        return requestedAvailabilityCheck;
    }

    /**
     * Method to set the requested Availability Check flag value for the localDevice entity
     * @param requestedAvailabilityCheck value to be set for the Local Device
     */
    public void setRequestedAvailabilityCheck(boolean requestedAvailabilityCheck) {
        this.requestedAvailabilityCheck = requestedAvailabilityCheck;
    }

    /**
     * Method to return the printerType corresponding to the localDevice entity
     * @return printerType
     */
    public int getPrinterType() {
        return printerType;
    }

    /**
     * Method to set the printerType for the localDevice entity
     * @param printerType value to be set for the Local Device
     */
    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    /**
     * Method to return the isConnectionFailedDevice flag value for the localDevice entity
     * @return isConnectionFailedDevice value to be checked for the Local Device
     */
    public boolean isConnectionFailedDevice() {
        return isConnectionFailedDevice;
    }

    /**
     * Method to set the isConnectionFailedDevice flag value for the localDevice entity
     * @param connectionFailedDevice value to be set for the Local Device
     */
    public void setConnectionFailedDevice(boolean connectionFailedDevice) {
        isConnectionFailedDevice = connectionFailedDevice;
    }

    /**
     * Method to return the new device flag value for the localDevice entity
     * @return newDevice boolean value to be checked for the Local Device
     */
    public boolean isNewDevice() {
        return newDevice;
    }

    /**
     * Method to set the new device flag value for the localDevice entity
     * @param newDevice value to be set for the Local Device
     */
    public void setNewDevice(boolean newDevice) {
        this.newDevice = newDevice;
    }

    /**
     * Method to return the timeStamp corresponding to the localDevice entity
     * @return timeStamp Value
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Method to set the timeStamp for the localDevice entity
     * @param timeStamp value to be set for the Local Device
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Method to return the String printerFriendlyName for the localDevice entity
     * @return printerFriendlyName Value
     */
    public String getPrinterFriendlyName() {
        return printerFriendlyName;
    }

    /**
     * Method to set the printerFriendlyName for the localDevice entity
     * @param printerFriendlyName value to be set for the Local Device
     */
    public void setPrinterFriendlyName(String printerFriendlyName) {
        this.printerFriendlyName = printerFriendlyName;
    }

    /**
     * Method to return the String property1 corresponding to the localDevice entity
     * @return property1 String Value
     */
    public String getProperty1() {
        return property1;
    }

    /**
     * Method to set the property1 corresponding to the localDevice entity
     * @param property1 value to be set for the Local Device
     */
    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    /**
     * Method to return the String property2 corresponding to the localDevice entity
     * @return property2 String Value
     */
    public String getProperty2() {
        return property2;
    }

    /**
     * Method to set the property2 corresponding to the localDevice entity
     * @param property2 value to be set for the Local Device
     */
    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    /**
     * Method to return the String property3 corresponding to the localDevice entity
     * @return property3 String Value
     */
    public String getProperty3() {
        return property3;
    }

    /**
     * Method to set the property3 corresponding to the localDevice entity
     * @param property3 value to be set for the Local Device
     */
    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    /**
     * Method to return the integer property4 corresponding to the localDevice entity
     * @return property4 int Value
     */
    public int getProperty4() {
        return property4;
    }

    /**
     * Method to set the property4 corresponding to the localDevice entity
     * @param property4 value to be set for the Local Device
     */
    public void setProperty4(int property4) {
        this.property4 = property4;
    }

    /**
     * Method to return the integer property5 corresponding to the localDevice entity
     * @return property5 int Value
     */
    public int getProperty5() {
        return property5;
    }

    /**
     * Method to set the property5 corresponding to the localDevice entity
     * @param property5 value to be set for the Local Device
     */
    public void setProperty5(int property5) {
        this.property5 = property5;
    }

    /**
     * Method to return the integer property6 corresponding to the localDevice entity
     * @return property6 int Value
     */
    public int getProperty6() {
        return property6;
    }

    /**
     * Method to set the property6 corresponding to the localDevice entity
     * @param property6 value to be set for the Local Device
     */
    public void setProperty6(int property6) {
        this.property6 = property6;
    }
    /**
     * Declared here but written and read by the parcel methods like every other field.
     */
    private String address1;
    /**
     * Writes the same field as setName.
     */
    private void setDeviceName(String deviceName) {
        this.name = deviceName;
    }

    private void setIsFavorite(boolean isFavorite) {

        this.isFavorite = isFavorite;
    }

    public void setStreetAddress1(String streetAddress) {
        this.address1 = streetAddress;
    }

    /**
     * This method is used to set model value from the string that is returned by the local
     * discovery.
     *
     * @param model String representing model and other elements.
     */
    private void setDeviceModel(String model) {

        // Null input gives "" rather than null. Example: "(MDL:Model X;CMD:PS)" loses its
        // brackets, keeps "MDL:Model X" and ends as "Model X".
        if (model != null) {

            // Keep only the part before the first ';', without brackets and without a leading MDL:/MODEL: prefix
            model = model.replace("(", "").replace(")", "");
            String deviceModelName = model;
            // split takes a regular expression; ';' has no special meaning in one. Without a ';'
            // the whole string is kept.
            if(model.contains(";")){
                deviceModelName = model.split(";")[0];
            }
            deviceModelName = deviceModelName.trim();
            // A prefix is removed only when it opens the first segment, and only in upper case.
            // "CMD:PS;MDL:X" yields "CMD:PS", and "mdl:X" is kept as is. After startsWith, indexOf
            // is 0, so this just drops the prefix.
            if(deviceModelName.startsWith(MDL)){
                deviceModelName = deviceModelName.substring(deviceModelName.indexOf(MDL) + MDL.length());
            }else if(deviceModelName.startsWith(MODEL)){
                deviceModelName = deviceModelName.substring(deviceModelName.indexOf(MODEL) + MODEL.length());
            }
            // A second trim removes the space after the prefix: "MDL: X" gives "X".
            setDeviceModelName(deviceModelName.trim());
        } else {
            setDeviceModelName("");
        }

    }

    /**
     * Method to return if performed Device Action
     * @return performedDeviceAction boolean flag value
     */
    public Boolean getPerformedDeviceAction() {
        return performedDeviceAction;
    }

    /**
     * Method to set if performed Device Action for the localDevice entity
     * @param performedDeviceAction value to be set for the Local Device
     */
    public void setPerformedDeviceAction(Boolean performedDeviceAction) {
        // The argument must not be null, since it is unboxed into a primitive field.
        this.performedDeviceAction = performedDeviceAction;
    }

    /**
     * Method to return the String printerState corresponding to the localDevice entity
     * @return printerState String Value
     */
    public String getPrinterState() {
        return printerState;
    }

    /**
     * Method to set the printerState corresponding to the localDevice entity
     * @param printerState value to be set for the Local Device
     */
    public void setPrinterState(String printerState) {
        this.printerState = printerState;
    }

    /**
     * Method to read Parcel for the localDevice entity
     * @param in Parcel value to be set for the Local Device
     */
    private void readFromParcel(Parcel in) {
        // Reads must follow writeToParcel field for field in the same order and with the same
        // types. A new field has to be added at the same position in both methods, or every later
        // field is read from the wrong bytes.
        id = in.readInt();
        deviceID = in.readString();
        deviceDescription = in.readString();
        name = in.readString();
        // Booleans travel as one byte; any non-zero byte reads as true.
        isFavorite = in.readByte() != 0;
        serialNumber = in.readString();
        address1 = in.readString();
        deviceModelName = in.readString();
        isColor = in.readByte() != 0;
        manufacturer = in.readString();
        stapleSupport = in.readByte() != 0;
        duplexSupport = in.readByte() != 0;
        longEdgeSupport = in.readByte() != 0;
        shortEdgeSupport = in.readByte() != 0;
        ipAddress = in.readString();
        siteName = in.readString();
        port = in.readInt();
        resourcePath = in.readString();
        serviceName = in.readString();
        deviceSSLCapable = in.readByte() != 0;
        // A null written by writeParcelable comes back as null.
        printerStatus = in.readParcelable(XeroxPrinterStatus.class.getClassLoader());
        // readList appends to the existing list rather than replacing it, so printerIcons must be
        // non-null here. The field initialiser guarantees that.
        in.readList(printerIcons, String.class.getClassLoader());
        newDevice = in.readByte() != 0;
        levelOfServiceModel = in.readParcelable(LevelOfServiceModel.class.getClassLoader());
        sysObjectId = in.readString();
        // A timestamp written from null arrives as 0L, not null.
        timeStamp = in.readLong();
        printerState = in.readString();
        printerFriendlyName = in.readString();
        performedDeviceAction = in.readByte() != 0;
        property1 = in.readString();
        property2 = in.readString();
        property3 = in.readString();
        property4 = in.readInt();
        property5 = in.readInt();
        property6 = in.readInt();
        isPrinterFaxCapable=in.readByte() != 0;
        showOrderSuppliesAlertDialog = in.readByte() != 0;
        sysDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format that readFromParcel expects. Keep both methods in
        // step.
        dest.writeInt(id);
        dest.writeString(deviceID);
        dest.writeString(deviceDescription);
        dest.writeString(name);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(serialNumber);
        dest.writeString(address1);
        dest.writeString(deviceModelName);
        dest.writeByte((byte) (isColor ? 1 : 0));
        dest.writeString(manufacturer);
        dest.writeByte((byte) (stapleSupport ? 1 : 0));
        dest.writeByte((byte) (duplexSupport ? 1 : 0));
        dest.writeByte((byte) (longEdgeSupport ? 1 : 0));
        dest.writeByte((byte) (shortEdgeSupport ? 1 : 0));
        dest.writeString(ipAddress);
        dest.writeString(siteName);
        dest.writeInt(port);
        dest.writeString(resourcePath);
        dest.writeString(serviceName);
        dest.writeByte((byte) (deviceSSLCapable ? 1 : 0));
        // A null status is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(printerStatus, flags);

        dest.writeList(printerIcons);
        dest.writeByte((byte) (newDevice ? 1 : 0));
        dest.writeParcelable(levelOfServiceModel, flags);
        dest.writeString(sysObjectId);
        // Null is flattened to 0 because writeLong needs a primitive.
        dest.writeLong(timeStamp == null ? 0 : timeStamp);
        dest.writeString(printerState);
        dest.writeString(printerFriendlyName);
        dest.writeByte((byte) (performedDeviceAction ? 1 : 0));
        dest.writeString(property1);
        dest.writeString(property2);
        dest.writeString(property3);
        dest.writeInt(property4);
        dest.writeInt(property5);
        dest.writeInt(property6);
        // The fax and supplies-dialog flags travel as 1 or 0 bytes, like the other booleans.
        dest.writeByte((byte) (isPrinterFaxCapable ? 1 : 0));
        dest.writeByte((byte) (showOrderSuppliesAlertDialog ? 1 : 0));
        dest.writeString(sysDesc);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    public boolean isPrinterFaxCapable() {
        return isPrinterFaxCapable;
    }

    public void setPrinterFaxCapable(boolean printerFaxCapable) {
        isPrinterFaxCapable = printerFaxCapable;
    }

    /**
     * Returns the showOrderSuppliesAlertDialog flag itself, not its inverse, and the setter stores
     * its argument unchanged.
     */
    public boolean getHideOrderSuppliesAlertDialog() {
        return showOrderSuppliesAlertDialog;
    }

    public void setHideOrderSuppliesAlertDialog(boolean showOrderSuppliesAlertDialog) {
        this.showOrderSuppliesAlertDialog = showOrderSuppliesAlertDialog;
    }
    /**
     * Parcelable requires this field to be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LocalDeviceEntity> CREATOR
            = new Parcelable.Creator<LocalDeviceEntity>() {
        public LocalDeviceEntity createFromParcel(Parcel in) {
            return new LocalDeviceEntity(in);
        }

        public LocalDeviceEntity[] newArray(int size) {
            return new LocalDeviceEntity[size];
        }
    };

    @Override
    public String toString() {
        return "LocalDeviceEntity{" +
                "id=" + id +
                ", deviceID='" + deviceID + '\'' +
                ", deviceDescription='" + deviceDescription + '\'' +
                ", name='" + name + '\'' +
                ", isFavorite=" + isFavorite +
                ", serialNumber='" + serialNumber + '\'' +
                ", address1='" + address1 + '\'' +
                ", deviceModelName='" + deviceModelName + '\'' +
                ", isColor=" + isColor +
                ", manufacturer='" + manufacturer + '\'' +
                ", stapleSupport=" + stapleSupport +
                ", duplexSupport=" + duplexSupport +
                ", longEdgeSupport=" + longEdgeSupport +
                ", shortEdgeSupport=" + shortEdgeSupport +
                ", ipAddress='" + ipAddress + '\'' +
                ", siteName='" + siteName + '\'' +
                ", port=" + port +
                ", resourcePath='" + resourcePath + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", deviceSSLCapable=" + deviceSSLCapable +
                ", printerStatus=" + printerStatus +
                ", levelOfServiceModel=" + levelOfServiceModel +
                ", isSedonaDevice=" + isSedonaDevice +
                ", timeStamp=" + timeStamp +
                ", printerFriendlyName='" + printerFriendlyName + '\'' +
                ", performedDeviceAction=" + performedDeviceAction +
                ", property1='" + property1 + '\'' +
                ", property2='" + property2 + '\'' +
                ", property3='" + property3 + '\'' +
                ", property4=" + property4 +
                ", property5=" + property5 +
                ", property6=" + property6 +
                ", printerIcons=" + printerIcons +
                ", requiresAvailabilityCheck=" + requiresAvailabilityCheck +
                ", requestedAvailabilityCheck=" + requestedAvailabilityCheck +
                ", printerType=" + printerType +
                ", isPrinterFaxCapable=" + isPrinterFaxCapable +
                ", newDevice=" + newDevice +
                ", showOrderSuppliesAlertDialog=" + showOrderSuppliesAlertDialog +
                ", sysObjectId='" + sysObjectId + '\'' +
                ", isConnectionFailedDevice=" + isConnectionFailedDevice +
                ", printerState='" + printerState + '\'' +
                ", sysDesc='" + sysDesc + '\'' +
                '}';
    }
}
