package com.cymelia.experience.los.manager;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryMeasurementOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveMeasurementOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.MeasurementDataModel;

import java.net.HttpURLConnection;

/**
 * This class manages the Get and Set Measurement details of the printer, grouping the
 * VCC and OID call-back responses of the various LOS helpers into a single listener
 */

public class MeasurementManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private static final String TAG = "MeasurementManager";
    private final String ipAddress, levelOfServiceClass;
    private final LOSResponseListener losResponseListener;
    private final String resultCode;


    /**
     * Every callback reports with this resultCode, not with the codes passed to the request
     * methods.
     */
    public MeasurementManager(String resultCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.resultCode = resultCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    /**
     * @param printerSeriesModel the measurement settings to be set on the printer
     */

    public void setMeasurementDetails(String requestCode, MeasurementDataModel printerSeriesModel, String resultCode) {

        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                new DiscoveryMeasurementOIDHelper(ipAddress, this).setMeasurementDetails(printerSeriesModel, resultCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveMeasurementOIDHelper(ipAddress, this).setMeasurementDetails(printerSeriesModel, resultCode);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccImportSettingsRequest(ipAddress, VCCXMLManager.getImportSettingRequestBody(printerSeriesModel, "measurement", 12), this, requestCode);
                break;
        }
    }

    /**
     * @param resultCode the way to identify which call-back it is from
     */

    public void getMeasurementDetails(String resultCode) {

        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                DiscoveryMeasurementOIDHelper discoveryMeasurementOIDHelper = new DiscoveryMeasurementOIDHelper(ipAddress, this);
                discoveryMeasurementOIDHelper.getMeasurementDetails(new ResultCallback<MeasurementDataModel>() {
                    @Override
                    public void onSuccess(MeasurementDataModel result) {
                        // Qualified with MeasurementManager.this so the field is used, not the
                        // shadowing method parameter. onGetOIDSuccess ignores this argument
                        // anyway.
                        onGetOIDSuccess(MeasurementManager.this.resultCode, result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The request code and the 404 passed below are both dropped by
                        // onGetOIDFailure.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Measurement Details");
                        //report a get failure when no response is received for the measurement request
                        onGetOIDFailure("measurement_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                NextWaveMeasurementOIDHelper nextWaveMeasurementOIDHelper = new NextWaveMeasurementOIDHelper(ipAddress, this);
                nextWaveMeasurementOIDHelper.getMeasurementDetails(new ResultCallback<MeasurementDataModel>() {
                    @Override
                    public void onSuccess(MeasurementDataModel result) {
                        onGetOIDSuccess(MeasurementManager.this.resultCode, result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Measurement Details");
                        //report a get failure when no response is received for the measurement request
                        onGetOIDFailure("measurement_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });

                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccExportSettingRequest("measurement", ipAddress, this, VCCXMLManager.getExportSettingRequestBody("measurement"), resultCode);
                break;
        }
    }


    //------------------------------- Callbacks from Sedona ------------------------//



    /**
     * Success callback for the get/export measurement
     *
     * @param responseString responseString contains the MeasurementDataModel as data
     */


    @Override
    public void onExportSettingsSuccess(Object responseString) {
        losResponseListener.onLosGetSuccess(resultCode, responseString);
    }


    /**
     * Failure callback for the get/export measurement
     *
     * @param statusCode   status code of the API call returned as int value
     * @param responseBody error message response string
     */

    @Override
    public void onExportSettingsFailed(int statusCode, String responseBody) {
        losResponseListener.onLosGetFailure(resultCode, statusCode);

    }

    /**
     * Result callback for the set/import measurement
     *
     * @param statusCode status code of the import request call
     */

    @Override
    public void onImportSettingSuccess(int statusCode) {
        // Only 200 and 201 count as success. Unlike LanguageManager, the failing status code is
        // not passed on here.
        if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
            losResponseListener.onLosSetFailure(resultCode);
        } else {
            losResponseListener.onLosSetSuccess(resultCode, null);
        }
    }


    /**
     * Failure callback for the set/import measurement
     *
     * @param statusCode   status code of the import request call as int value
     * @param responseBody error message as String
     */

    @Override
    public void onImportSettingFailed(int statusCode, String responseBody) {
        losResponseListener.onLosSetFailure(resultCode, statusCode);
    }


    /**
     * Failure callback for the call fail
     *
     * @param error is the error object, with error name, status code Integer
     */

    @Override
    public void onCallFailed(HttpError error) {
        // Reported as a get failure whichever request failed.
        losResponseListener.onLosGetFailure(resultCode);
    }



    //-------------------------------- Callbacks from OID helpers ------------------------------//



    @Override
    public void onGetOIDSuccess(String requestCode, Object responseString) {
        losResponseListener.onLosGetSuccess(resultCode, responseString);
    }

    @Override
    public void onGetOIDFailure(String requestCode, int statusCode) {
        losResponseListener.onLosGetFailure(resultCode);
    }

    @Override
    public void onSetOIDSuccess(String requestCode, int statusCode) {
        // OID helpers signal success with status 0. Any other value, including 200, becomes a set
        // failure without a status code.
        if (statusCode == 0) {
            losResponseListener.onLosSetSuccess(resultCode, null);
        } else {
            losResponseListener.onLosSetFailure(resultCode);
        }
    }

    @Override
    public void onSetOIDFailure(String requestCode, int statusCode) {
        losResponseListener.onLosSetFailure(resultCode);

    }
}
