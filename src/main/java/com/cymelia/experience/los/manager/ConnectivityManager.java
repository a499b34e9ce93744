/*
 * Reads and writes a printer's connectivity (Wi-Fi) settings by branching on the level-of-service
 * class string. Sedona and Lexmark classes go through VCC import and export requests, while
 * Discovery and NextWave classes go through their OID helpers. This class is the callback target
 * for all of these paths. Each result is forwarded to the LOSResponseListener, tagged with the
 * requestCode fixed at construction, so one instance serves one request code. A class none of the
 * switches names makes no call and gets no callback.
 */
package com.cymelia.experience.los.manager;

import com.cymelia.experience.deviceconfiguration.WifiModel;
import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryConnectivityOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveConnectivityOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.listener.WifiOidListener;
import com.cymelia.experience.ui.utils.LogUtils;

import java.net.HttpURLConnection;

public class ConnectivityManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private static final String TAG = "ConnectivityManager";
    private final String requestCode;
    private final String ipAddress;
    private final String levelOfServiceClass;
    private final LOSResponseListener losResponseListener;

    public ConnectivityManager(String requestCode, String deviceIpAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.requestCode = requestCode;
        this.ipAddress = deviceIpAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    /**
     * Only the Discovery branch uses isWifiConnected and isDirectConnected, and only the Sedona
     * branch uses action; the result arrives at the import or set-OID callbacks below.
     */
    public void setConnectivityDetails(String action, WifiModel wifiModel, Boolean isWifiConnected, boolean isDirectConnected) {
        switch (levelOfServiceClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                        VCCXMLManager.getImportSettingRequestBody(wifiModel, "connectivity", 12), ConnectivityManager.this, action);
                break;
            case "Discovery XEA-Ready":
                new DiscoveryConnectivityOIDHelper(ipAddress, this).setConnectivityDetails(wifiModel, isWifiConnected, isDirectConnected);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveConnectivityOIDHelper(ipAddress, this).setConnectivityDetails(wifiModel);
                break;
        }
    }

    public void getConnectivityDetails(String action) {
        switch (levelOfServiceClass) {
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                VCCRequestManager vccRequestManager = new VCCRequestManager();
                vccRequestManager.vccExportSettingRequest("connectivity", ipAddress, ConnectivityManager.this,
                        VCCXMLManager.getExportSettingRequestBody("connectivity"), action);
                break;
            case "Discovery XEA-Ready":
                // Results come through the anonymous callback rather than the OID listener
                // methods, and both paths end in onGetOIDSuccess or onGetOIDFailure.
                new DiscoveryConnectivityOIDHelper(ipAddress, this).getConnectivityDetails(new ResultCallback<WifiModel>() {
                    @Override
                    public void onSuccess(WifiModel models) {
                        onGetOIDSuccess(requestCode, models);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Connectivity Details.");
                        // onGetOIDFailure ignores both arguments, so the listener receives only
                        // requestCode, and the 404 does not reach it.
                        onGetOIDFailure("connectivity_request_code", 404);
                        if (throwable != null) throwable.printStackTrace();
                    }
                });
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveConnectivityOIDHelper(ipAddress, this).fetchConnectivityDetails(new ResultCallback<WifiModel>() {
                    @Override
                    public void onSuccess(WifiModel models) {
                        onGetOIDSuccess(requestCode, models);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Connectivity Details.");
                        onGetOIDFailure("connectivity_request_code", 404);
                        if (throwable != null) throwable.printStackTrace();
                    }
                });
                break;
        }
    }

    /**
     * Forwards the exported settings object unchanged; any parsing is left to the listener.
     */
    @Override
    public void onExportSettingsSuccess(Object object) {
        losResponseListener.onLosGetSuccess(requestCode, object);
    }

    @Override
    public void onExportSettingsFailed(int errorCode, String message) {
        losResponseListener.onLosGetFailure(requestCode, errorCode);
    }

    /**
     * The HttpError is not passed on, so the listener cannot tell this failure from others.
     */
    @Override
    public void onCallFailed(HttpError error) {
        losResponseListener.onLosGetFailure(requestCode);
    }

    @Override
    public void onImportSettingSuccess(int responseCode) {
        // Only HTTP 200 and 201 count as success; any other code, such as 204, is reported as a
        // set failure carrying that code.
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
            losResponseListener.onLosSetSuccess(requestCode, null);
        } else {
            losResponseListener.onLosSetFailure(requestCode, responseCode);
        }
    }

    @Override
    public void onImportSettingFailed(int errorCode, String message) {
        losResponseListener.onLosSetFailure(requestCode, errorCode);
    }

    /**
     * The oid argument is ignored, and every value is reported under this instance's requestCode.
     */
    @Override
    public void onGetOIDSuccess(String oid, Object value) {
        losResponseListener.onLosGetSuccess(requestCode, value);
    }

    @Override
    public void onGetOIDFailure(String oid, int errorCode) {
        losResponseListener.onLosGetFailure(requestCode);
    }

    @Override
    public void onSetOIDSuccess(String oid, int responseCode) {
        // For OID sets, a response code of 0 means success; for example, a code of 5 is passed to
        // onLosSetFailure as 5.
        if (responseCode == 0) {
            losResponseListener.onLosSetSuccess(requestCode, null);
        } else {
            losResponseListener.onLosSetFailure(requestCode, responseCode);
        }
    }

    @Override
    public void onSetOIDFailure(String oid, int errorCode) {
        losResponseListener.onLosSetFailure(requestCode, errorCode);
    }

    /**
     * Reports with the fixed codes "1" and "0" instead of requestCode, and fixed messages, so the
     * failure message it receives is dropped.
     */
    WifiOidListener wifiOidListener = new WifiOidListener() {
        @Override
        public void onConfigurationSuccess() {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WIFI SET was Success.");
            losResponseListener.onLosSetSuccess("1", "WIFI SET was Success.");
        }

        @Override
        public void onConfigurationFailure(String message) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "WIFI Details SET was failure.");
            losResponseListener.onLosSetFailure("0", "WIFI Details SET was failure.");
        }
    };
}
