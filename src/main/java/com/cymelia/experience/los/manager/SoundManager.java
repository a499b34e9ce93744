/*
 * Reads and writes a device's sound settings: the level-of-service string chooses
 * VCCRequestManager with an XML body, or the NextWave or Discovery sound OID helper, each given
 * this manager as its listener. Replies come back through the export/import and OID callbacks,
 * which forward them to LOSResponseListener under the constructor's resultCode. All fields are
 * final, so repeated requests on one instance share no changing state.
 */
package com.cymelia.experience.los.manager;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoverySoundOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveSoundOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.SoundModel;

import java.net.HttpURLConnection;

public class SoundManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private final static String TAG = "SoundManager";
    private final String resultCode;
    private final String ipAddress;
    private final String levelOfServiceClass;
    private final LOSResponseListener losResponseListener;

    public SoundManager(String resultCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.resultCode = resultCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    public void setSoundDetails(String imeiCode, SoundModel soundModel, String exportImportRequestCode) {

        // A null level throws NullPointerException here, and an unlisted one sends nothing.
        // exportImportRequestCode reaches only the OID helpers, and imeiCode only the VCC request.
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                        VCCXMLManager.getImportSettingRequestBody(soundModel, "sound", 12),
                        this,
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveSoundOIDHelper(ipAddress, this).setSound(soundModel, exportImportRequestCode);
                break;
            case "Discovery XEA-Ready":
                new DiscoverySoundOIDHelper(ipAddress, this).setSound(soundModel, exportImportRequestCode);
                break;
        }
    }

    public void getSoundDetails(String imeiCode) {
        // Same routing as setSoundDetails; an unmatched level sends nothing and the listener is
        // never called.
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccExportSettingRequest("sound",
                        ipAddress,
                        this,
                        VCCXMLManager.getExportSettingRequestBody("sound"),
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveSoundOIDHelper(ipAddress, this).fetchSound(new ResultCallback<SoundModel>() {
                    @Override
                    public void onSuccess(SoundModel soundModel) {
                        // resultCode here is the outer field, and onGetOIDSuccess ignores its
                        // argument anyway and reports this.resultCode.
                        onGetOIDSuccess(resultCode, soundModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Sound details");
                        // The 404 is dropped by onGetOIDFailure, so the listener sees a failure
                        // with no code.
                        onGetOIDFailure(resultCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "Discovery XEA-Ready":
                new DiscoverySoundOIDHelper(ipAddress, this).fetchSound(new ResultCallback<SoundModel>() {
                    @Override
                    public void onSuccess(SoundModel soundModel) {
                        onGetOIDSuccess(resultCode, soundModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Sound details");
                        onGetOIDFailure(resultCode, 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });

                break;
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
     * Any HttpError becomes a read failure without a code, even when it came from an import
     * request.
     */
    @Override
    public void onCallFailed(HttpError error) {
        losResponseListener.onLosGetFailure(resultCode);
    }

    /**
     * Only 200 and 201 succeed; any other status, for example 202, goes to the listener as the
     * failure code.
     */
    @Override
    public void onImportSettingSuccess(int statusCode) {
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED)
            losResponseListener.onLosSetSuccess(resultCode, null);
        else
            losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    @Override
    public void onImportSettingFailed(int statusCode, String message) {
        losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    @Override
    public void onGetOIDSuccess(String resultCode, Object responseObject) {
        losResponseListener.onLosGetSuccess(this.resultCode, responseObject);
    }

    /**
     * errorCode is not forwarded, so OID read failures reach the listener without a code, unlike
     * VCC export failures.
     */
    @Override
    public void onGetOIDFailure(String resultCode, int errorCode) {
        losResponseListener.onLosGetFailure(this.resultCode);
    }

    /**
     * 0 means success; any other returnStatus is forwarded as the failure code.
     */
    @Override
    public void onSetOIDSuccess(String resultCode, int returnStatus) {
        if (returnStatus == 0) {
            losResponseListener.onLosSetSuccess(this.resultCode, null);
        } else {
            losResponseListener.onLosSetFailure(this.resultCode, returnStatus);
        }
    }

    /**
     * Unlike the read path, set failures keep their errorCode.
     */
    @Override
    public void onSetOIDFailure(String resultCode, int errorCode) {
        losResponseListener.onLosSetFailure(this.resultCode, errorCode);
    }
}
