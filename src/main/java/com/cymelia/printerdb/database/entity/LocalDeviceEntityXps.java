package com.cymelia.printerdb.database.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

/**
 * This entity holds core local device info.
 */
public class LocalDeviceEntityXps implements Parcelable {
    public static final String ID = "id";

    public static final String DEVICE_ID = "device_id";

    private static final String MDL = "MDL:";
    private static final String MODEL = "MODEL:";

    private int id;
    private String name = null;
    private String deviceModelName = null;

    private String manufacturer = null;
    private String deviceID;
    private String ipAddress = null;


    public LocalDeviceEntityXps() {
    }

    /**
     * Fields take their declared defaults, then readFromParcel overwrites all seven stored fields.
     */
    protected LocalDeviceEntityXps(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parameterized constructor to set entity value from LocalDeviceInfo model.
     *
     * @param localDeviceInfo LocalDeviceInfo Entity.
     */
    public LocalDeviceEntityXps(XeroxLocalDeviceInfo localDeviceInfo) {
        // Builds the reduced entity from discovery data. Only name, id, address, model,
        // manufacturer and friendly name are taken.
        setDeviceName(localDeviceInfo.DeviceName);
        // Assigned even when the info has no id, which leaves deviceID null.
        setDeviceID(localDeviceInfo.DeviceId);
        setIpAddress(localDeviceInfo.PrinterAddress);
        setDeviceModel(localDeviceInfo.ModelNumber);
        // An empty or null manufacturer leaves the field null.
        if(!TextUtils.isEmpty(localDeviceInfo.DevicePrinterMoreInfoManufacturer)){
            setManufacturer(localDeviceInfo.DevicePrinterMoreInfoManufacturer);
        }
        // The blank test trims, but the stored value is not trimmed, so " Lab " keeps its spaces.
        if(localDeviceInfo.printerFriendlyName!=null && !TextUtils.isEmpty(localDeviceInfo.printerFriendlyName.trim())){
            setPrinterFriendlyName(localDeviceInfo.printerFriendlyName);
        }
    }


    /**
     * Method to return the local id for the localDevice entity
     *
     * @return int id
     */
    public int getId() {
        return id;
    }

    /**
     * Method to set the local id value for the localDevice entity
     *
     * @param id Id to be set for the localDevice entity
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Method to return the deviceId for the localDevice entity
     *
     * @return String deviceID
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * Method to set the device unique id value for the localDevice entity
     *
     * @param deviceID Device Id to be set for the localDevice entity
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Method to return the name for the localDevice entity
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set the device name for the localDevice entity
     *
     * @param name name to be set for the localDevice entity
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Method to return the DeviceModelName for the localDevice entity
     *
     * @return deviceModelName
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * Method to set the device model name value for the localDevice entity
     *
     * @param deviceModelName Device model name to be set for the localDevice entity
     */
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    /**
     * Method to set the manufacturer name for the localDevice entity
     *
     * @param manufacturer Manufacturer name to be set for the localDevice entity
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Method to return the manufacturer name for the localDevice entity
     *
     * @return manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }


    /**
     * Method to return the Ip Address for the localDevice entity
     *
     * @return ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Method to set the IP address for the localDevice entity
     *
     * @param ipAddress IP address to be set for the Local Device
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Method to return the printerFriendlyName for the localDevice entity
     *
     * @return printerFriendlyName
     */
    public String getPrinterFriendlyName() {
        return printerFriendlyName;
    }

    /**
     * Method to set the device printerFriendlyName value for the XEROX Device
     *
     * @param printerFriendlyName printerFriendlyName to be set for the XEROX Device
     */
    public void setPrinterFriendlyName(String printerFriendlyName) {
        this.printerFriendlyName = printerFriendlyName;
    }

    /**
     * Declared here but stored and restored by the parcel methods like the other fields.
     */
    public String printerFriendlyName = null;


    private void setDeviceName(String deviceName) {
        this.name = deviceName;
    }

    /**
     * This method is used to set model value from the string that is returned by the local
     * discovery.
     *
     * @param model String representing model and other elements.
     */
    private void setDeviceModel(String model) {

        // Null input gives "". Example: "MDL: Model Y;CLS:PRINTER" ends as "Model Y", while
        // "CMD:PS;MDL:Y" keeps "CMD:PS" because only the first segment is checked.
        if (model != null) {

            // Keep only the part before the first ';', without brackets and without a leading MDL:/MODEL: prefix
            model = model.replace("(", "").replace(")", "");
            String deviceModelName = model;
            if(model.contains(";")){
                deviceModelName = model.split(";")[0];
            }
            deviceModelName = deviceModelName.trim();
            if(deviceModelName.startsWith(MDL)){
                deviceModelName = deviceModelName.substring(deviceModelName.indexOf(MDL) + MDL.length());
            }else if(deviceModelName.startsWith(MODEL)){
                deviceModelName = deviceModelName.substring(deviceModelName.indexOf(MODEL) + MODEL.length());
            }
            setDeviceModelName(deviceModelName.trim());
        } else {
            setDeviceModelName("");
        }

    }
    /**
     * Method to read Parcel for the localDevice entity
     *
     * @param in Parcel value to be set for the Local Device
     */
    private void readFromParcel(Parcel in) {
        // Must read exactly what writeToParcel writes, in the same order: one int, then six
        // strings.
        id = in.readInt();
        deviceID = in.readString();
        name = in.readString();
        deviceModelName = in.readString();
        manufacturer = in.readString();
        ipAddress = in.readString();
        printerFriendlyName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order here is what readFromParcel expects. A new field goes at the same
        // position in both.
        dest.writeInt(id);
        dest.writeString(deviceID);
        dest.writeString(name);
        dest.writeString(deviceModelName);
        dest.writeString(manufacturer);
        dest.writeString(ipAddress);
        dest.writeString(printerFriendlyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Parcelable requires this field to be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LocalDeviceEntityXps> CREATOR
            = new Parcelable.Creator<LocalDeviceEntityXps>() {
        public LocalDeviceEntityXps createFromParcel(Parcel in) {
            return new LocalDeviceEntityXps(in);
        }

        public LocalDeviceEntityXps[] newArray(int size) {
            return new LocalDeviceEntityXps[size];
        }
    };

    @Override
    public String toString() {
        return "LocalDeviceEntity{" +
                "id=" + id +
                ", deviceID='" + deviceID + '\'' +
                ", name='" + name + '\'' +
                ", deviceModelName='" + deviceModelName + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", printerFriendlyName='" + printerFriendlyName + '\'' +
                '}';
    }
}
