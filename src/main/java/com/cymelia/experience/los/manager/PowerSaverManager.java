/*
 * Reads and writes a device's power-saver settings by choosing a transport from the
 * level-of-service string. Three levels use VCCRequestManager with an XML body, and three others
 * use the NextWave or Discovery OID helper. Each request is given this object as its listener, so
 * replies come back through the VCC export/import and OID callbacks below. Those callbacks forward
 * them to LOSResponseListener under the stored resultCode. All fields are fixed at construction,
 * and the two timeout getters need only the level string and send nothing.
 */
package com.cymelia.experience.los.manager;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryPowerSaverOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWavePowerSaverOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.SedonaConstantManager;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.PowerSaverModel;

import java.net.HttpURLConnection;

public class PowerSaverManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private final static String TAG = "PowerSaverManager";
    /**
     * Tag passed with every listener call; the OID callbacks use this field rather than their own
     * resultCode argument.
     */
    private final String resultCode;
    private final String ipAddress;
    private final String levelOfServiceClass;
    private final LOSResponseListener losResponseListener;

    public PowerSaverManager(String resultCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.resultCode = resultCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    /**
     * Leaves the IP address, result code and listener null, so an instance built this way suits
     * only getMaxLowPowerTimeOut and getMaxSleepTimeOut; any request would target a null address,
     * and any callback would dereference the null listener.
     */
    public PowerSaverManager(String levelOfServiceClass) {
        this.levelOfServiceClass = levelOfServiceClass;
        this.ipAddress = null;
        this.resultCode = null;
        this.losResponseListener = null;
    }

    public void setPowerSaverDetails(String imeiCode, PowerSaverModel powerSaverModel, String exportImportRequestCode) {

        // Switching on a null level throws NullPointerException; a level not listed here sends
        // nothing, so no callback ever fires.
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                // Only this path uses imeiCode and ignores exportImportRequestCode; its reply
                // arrives through onImportSettingSuccess or onImportSettingFailed.
                new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                        VCCXMLManager.getImportSettingRequestBody(powerSaverModel, "powerSaver", 12),
                        this,
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                // The OID helpers receive exportImportRequestCode but not imeiCode, and get this
                // manager so their replies land in the callbacks below.
                new NextWavePowerSaverOIDHelper(ipAddress, this).setPowerSaverDetails(powerSaverModel, exportImportRequestCode);
                break;
            case "Discovery XEA-Ready":
                new DiscoveryPowerSaverOIDHelper(ipAddress, this).setPowerSaverDetails(powerSaverModel, exportImportRequestCode);
                break;
        }
    }

    public void getPowerSaverDetails(String imeiCode) {

        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccExportSettingRequest("powerSaver",
                        ipAddress,
                        this,
                        VCCXMLManager.getExportSettingRequestBody("powerSaver"),
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                // The anonymous callback forwards into onGetOIDSuccess and onGetOIDFailure, so OID
                // reads reach the listener the same way as any other OID reply; the 404 passed on
                // failure is dropped there, and the listener gets no error code.
                new NextWavePowerSaverOIDHelper(ipAddress, this).fetchPowerSaverDetails(new ResultCallback<PowerSaverModel>() {
                    @Override
                    public void onSuccess(PowerSaverModel powerSaverModel) {
                        onGetOIDSuccess(resultCode, powerSaverModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The log is written before the listener is told, so the failure is
                        // recorded even if the listener throws.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Power Saver details");
                        onGetOIDFailure(resultCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "Discovery XEA-Ready":
                new DiscoveryPowerSaverOIDHelper(ipAddress, this).fetchPowerSaverDetails(new ResultCallback<PowerSaverModel>() {
                    @Override
                    public void onSuccess(PowerSaverModel powerSaverModel) {
                        onGetOIDSuccess(resultCode, powerSaverModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Power Saver details");
                        onGetOIDFailure(resultCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });

                break;
        }
    }

    /**
     * The switch has only a default branch, so every non-null level gets 60; a level needing a
     * different limit needs its own case added here.
     */
    public int getMaxLowPowerTimeOut() {
        switch (levelOfServiceClass) {
            default:
                return 60;
        }
    }

    /**
     * Example: a level handled by the OID helpers gets 59, a VCC level takes
     * SedonaConstantManager.MAX_SLEEP_MODE, and any unlisted level gets 60.
     */
    public int getMaxSleepTimeOut() {
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                return SedonaConstantManager.MAX_SLEEP_MODE;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
            case "Discovery XEA-Ready":
                return 59;
            default:
                return 60;
        }
    }

    @Override
    public void onExportSettingsSuccess(Object responseObject) {
        losResponseListener.onLosGetSuccess(resultCode, responseObject);
    }

    @Override
    public void onExportSettingsFailed(int errorCode, String message) {
        losResponseListener.onLosGetFailure(resultCode, errorCode);
    }

    /**
     * Always reported as a read failure without an error code, whichever request the HttpError
     * came from.
     */
    @Override
    public void onCallFailed(HttpError error) {
        losResponseListener.onLosGetFailure(resultCode);
    }

    /**
     * Only 200 and 201 count as success; for example 204 goes to onLosSetFailure, which here
     * carries no status code.
     */
    @Override
    public void onImportSettingSuccess(int statusCode) {
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED)
            losResponseListener.onLosSetSuccess(resultCode, null);
        else
            losResponseListener.onLosSetFailure(resultCode);
    }

    @Override
    public void onImportSettingFailed(int statusCode, String message) {
        losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    /**
     * Ignores the resultCode argument and reports the constructor's value, so the listener always
     * sees this manager's tag.
     */
    @Override
    public void onGetOIDSuccess(String resultCode, Object responseObject) {
        losResponseListener.onLosGetSuccess(this.resultCode, responseObject);
    }

    @Override
    public void onGetOIDFailure(String resultCode, int errorCode) {
        losResponseListener.onLosGetFailure(this.resultCode);
    }

    /**
     * A returnStatus of 0 means success; any other value, for example 1, is reported as a set
     * failure without the status.
     */
    @Override
    public void onSetOIDSuccess(String resultCode, int returnStatus) {
        if (returnStatus == 0) {
            losResponseListener.onLosSetSuccess(this.resultCode, null);
        } else {
            losResponseListener.onLosSetFailure(this.resultCode);
        }
    }

    @Override
    public void onSetOIDFailure(String resultCode, int errorCode) {
        losResponseListener.onLosSetFailure(this.resultCode);
    }
}
