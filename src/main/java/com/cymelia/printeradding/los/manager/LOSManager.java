/*
 * Relays level of service GET and SET results to a DeviceResponseListener. Each of the four
 * LOSResponseListener callbacks passes its request code and data array, unchanged, to the matching
 * method of the listener given at construction, and does nothing when no listener was given. The
 * four constructors each fill a different subset of the final fields and set the rest to null. The
 * file also holds request code constants and a static check that matches a system description
 * against two exact device strings.
 */
package com.cymelia.printeradding.los.manager;

import android.content.Context;

import com.cymelia.printeradding.los.manager.interfaces.DeviceResponseListener;
import com.cymelia.printeradding.los.manager.interfaces.LOSResponseListener;

/**
 * Level of Service Manager for the applications.
 * Forwards Level of Service responses to the registered DeviceResponseListener.
 */
@SuppressWarnings({"WeakerAccess"})
public class LOSManager implements LOSResponseListener
{

    //***  Level of Service Classes ***//
    private final String levelOfServiceClassName;

    private final Context context;
    private final DeviceResponseListener deviceResponseListener;

    private final String requestCode;
    private final String ipAddress;

    // Sets only the class name, so context, listener, request code and IP address stay null, and
    // every callback is dropped.
    public LOSManager(String levelOfServiceClassName) {
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.context = null;
        this.deviceResponseListener = null;
        this.requestCode = null;
        this.ipAddress = null;
    }

    public LOSManager(Context context, String levelOfServiceClassName) {
        this.context = context;
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.deviceResponseListener = null;
        this.requestCode = null;
        this.ipAddress = null;
    }

    // The only constructor that stores a DeviceResponseListener, so only managers built with it
    // forward any callback.
    public LOSManager(Context context, String requestCode, String ipAddress, String levelOfServiceClassName, DeviceResponseListener deviceResponseListener) {
        this.context = context;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.deviceResponseListener = deviceResponseListener;
    }

    // The argument order differs from the five-argument constructor: here the class name comes
    // before the IP address. Swapping these two Strings still compiles, so check the order at each
    // call site.
    public LOSManager(Context context, String requestCode, String levelOfServiceClassName, String ipAddress) {
        this.levelOfServiceClassName = levelOfServiceClassName;
        this.context = context;
        this.deviceResponseListener = null;
        this.requestCode = requestCode;
        this.ipAddress = ipAddress;
    }

    // requestCode here is the callback's parameter and shadows the field of the same name. The
    // varargs array is handed on as one array, so the listener gets the same elements in the same
    // order.
    @Override public void onLosGetSuccess(String requestCode, Object... responseData) {
        if (deviceResponseListener != null) {
            deviceResponseListener.onGetSuccess(requestCode,responseData);
        }
    }

    @Override public void onLosGetFailure(String requestCode, Object... responseData) {
        if (deviceResponseListener != null) {
            deviceResponseListener.onGetFailure(requestCode,responseData);
        }
    }

    @Override public void onLosSetSuccess(String requestCode, Object... responseData) {
        if (deviceResponseListener != null) {
            deviceResponseListener.onSetSuccess(requestCode,responseData);
        }
    }

    @Override public void onLosSetFailure(String requestCode, Object... responseData) {
        if (deviceResponseListener != null) {
            deviceResponseListener.onSetFailure(requestCode,responseData);
        }
    }


    //===================================================================
    // Level of Service Class Identifiers and Constants
    //===================================================================

    //region Request Code Definitions

    public static final String AUTHENTICATE_REQUEST_CODE = "authenticate_user";
    public static final String PRINTER_DETAILS_REQUEST_CODE = "printer_details_request_code";
    //endregion


    //region DEVICE IDENTIFIERS

    /**
     * Checks whether the system description identifies a Sedona XEA-Ready device.
     */
    public static boolean isSedonaXeaReadyDevice(String sysDesc)
    {
        // A null sysDesc throws NullPointerException here, because isEmpty is called on it.
        if (sysDesc.isEmpty()) {
            return false;
        }
        // The match is exact and case-sensitive. For example, "Sedona XEA-Ready" returns true, but
        // "sedona xea-ready" or the same text with a trailing space returns false.
        if (sysDesc.equals("Sedona XEA-Ready") || sysDesc.equals("Sedona-XEA-Ready-2-Line")) {
            return true;
        }
        return false;
    }

    //endregion


}
