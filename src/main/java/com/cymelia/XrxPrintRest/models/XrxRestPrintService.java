/*
 * Holds the connection settings and credentials for one REST print service and exposes them
 * through RestServiceIF, whose overridden getters are what the connection layer reads, such as the
 * UrlConnectionClient built in PrinterManager. Only the primary base URL is set at construction.
 * Every other field is filled through setters afterwards and keeps its Java default (null, 0 or
 * false) until then. The object is Serializable, so it can be stored or passed as a whole.
 */
package com.cymelia.XrxPrintRest.models;

import com.cymelia.conn_support.interfaces.RestServiceIF;

import java.io.Serializable;

public class XrxRestPrintService implements RestServiceIF, Serializable {
    /**
     * Kept fixed so copies serialized earlier stay readable while the fields remain compatible;
     * changing this value makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = 3650189097689187981L;

    /*
        Token information
     */
    private String tokenId;
    private String tokenType;
    private int deviceRange;


    /*
        Base URLs for REST calls
     */
    private String primaryBaseUrl;
    private String secondaryBaseUrl;

    /*
        Other required  data
     */
    private String printerId;
    private String friendlyName;
    private int serviceType;
    private String userName;
    private String password;
    private int isActive;
    private int mapType;

    /**
     * Starts false, so isDebuggable reports false until setDebuggable(true) is called.
     */
    private boolean debuggable = false;

    /**
     * Starts as an empty string rather than null, so getAppId returns "" until setAppId is called;
     * passing null to setAppId makes getAppId return null.
     */
    private String _appId = "";

    /*
        Constructors
     */
    public XrxRestPrintService(String primaryBaseUrl) {
        // Only the primary URL is required here; secondaryBaseUrl stays null unless
        // setSecondaryBaseUrl is called, and getSecondaryBaseUrl returns it as is.
        this.primaryBaseUrl = primaryBaseUrl;
    }



    /*
        RestServiceIF methods
     */

    @Override
    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public int getDeviceRange() {
        return deviceRange;
    }

    public void setDeviceRange(int deviceRange) {
        this.deviceRange = deviceRange;
    }

    @Override
    public String getPrimaryBaseUrl() {
        return primaryBaseUrl;
    }

    public void setPrimaryBaseUrl(String primaryBaseUrl) {
        this.primaryBaseUrl = primaryBaseUrl;
    }

    @Override
    public String getSecondaryBaseUrl() {
        return secondaryBaseUrl;
    }

    public void setSecondaryBaseUrl(String secondaryBaseUrl) {
        this.secondaryBaseUrl = secondaryBaseUrl;
    }

    @Override
    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getPrinterId() {
        return printerId;
    }

    public void setPrinterId(String printerId) {
        this.printerId = printerId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    @Override
    public String getUserId() {
        // Always the empty string, whatever the setters were given; userName is a separate field
        // and is not returned here.
        return "";
    }

    @Override
    public String getAppId() {
        return _appId;
    }

    public void setAppId(String appId) {
        _appId = appId;
    }
}
