package com.cymelia.experience.los.manager;

import android.content.Context;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.discovery.DiscoveryLanguagesOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWaveLanguagesOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.SedonaConstantManager;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.LanguageModel;
import com.cymelia.printerdb.models.LevelOfServiceModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * This class manages the Get and Set Language details of the printer, grouping the
 * call-back responses of the various LOS helpers into a single listener
 *
 */

public class LanguageManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private static final String TAG = "LanguageManager";
    private final String ipAddress, levelOfServiceClass;
    private final String resultCode;
    private final Context context;
    /**
     * Null when the two-argument constructor is used. Every callback dereferences it without a
     * check.
     */
    private final LOSResponseListener losResponseListener;

    /**
     * For list lookups only (getLanguageList, getAlertLanguageList). IP address, result code and
     * listener stay null, so a set or get request made through this instance throws
     * NullPointerException once a callback fires.
     */
    public LanguageManager(Context context, String levelOfServiceClass) {
        this.context = context;
        this.levelOfServiceClass = levelOfServiceClass;
        resultCode = null;
        ipAddress = null;
        losResponseListener = null;
    }

    /**
     * Every callback reports to losResponseListener with the resultCode given here, whatever code
     * a helper passes back.
     */
    public LanguageManager(Context context, String resultCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.context = context;
        this.resultCode = resultCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
    }

    /**
     * @param printerSeriesModel is to getLanguages for the respective printer series
     * @return Language Model list by LOS specific
     */
    public ArrayList<LanguageModel> getLanguageList(LevelOfServiceModel printerSeriesModel) {
        // Stays null for an unmatched level-of-service class.
        ArrayList<LanguageModel> languageModelList = null;
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                // The helpers get a null IP address here, matching the list-only constructor.
                languageModelList = new DiscoveryLanguagesOIDHelper(context, null, this).getDiscoveryLanguageList();
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                languageModelList = new NextWaveLanguagesOIDHelper(context, null, this).fetchNextWaveLanguageList();
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                languageModelList = new SedonaConstantManager().getLanguageList(context, printerSeriesModel);
                break;
        }
        return languageModelList;
    }

    /**
     * @param requestCode   is arbitrary to identify between call-backs
     * @param languageModel denotes the model to be set
     * @param managerCode   is an identifier passed to the OID helpers to identify the call-back
     */

    public void setLanguageDetails(String requestCode, LanguageModel languageModel, String managerCode) {
        // requestCode reaches only the VCC import, and managerCode only the OID helpers. Neither
        // changes the code the listener sees.
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                new DiscoveryLanguagesOIDHelper(context, ipAddress, this).setLanguage(languageModel, managerCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveLanguagesOIDHelper(context, ipAddress, this).setLanguage(languageModel, managerCode);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccImportSettingsRequest(ipAddress, VCCXMLManager.getImportSettingRequestBody(languageModel, "language", 12), this, requestCode);
                break;
        }
    }


    /**
     * Gets the Language Details from the printer
     * @param resultCode is a string identifier arbitrary to decide between the call-back resultCodes
     */
    public void getLanguageDetails(String resultCode) {
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                new DiscoveryLanguagesOIDHelper(context, ipAddress, this).getDeviceLanguage(new ResultCallback<LanguageModel>() {
                    @Override
                    public void onSuccess(LanguageModel languageModel) {
                        onGetOIDSuccess("language_request_code", languageModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The 404 passed below is dropped, because onGetOIDFailure reports through
                        // the status-less onLosGetFailure.
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Language details");
                        //report a get failure when no response is received for the language request
                        onGetOIDFailure("language_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWaveLanguagesOIDHelper(context, ipAddress, this).fetchDeviceLanguage(new ResultCallback<LanguageModel>() {
                    @Override
                    public void onSuccess(LanguageModel languageModel) {
                        onGetOIDSuccess("language_request_code", languageModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get Language details");
                        //report a get failure when no response is received for the language request
                        onGetOIDFailure("language_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccExportSettingRequest("language", ipAddress, this, VCCXMLManager.getExportSettingRequestBody("language"), resultCode);
                break;
        }
    }


    //------------------------------------ Callbacks --------------------------------------//

    /**
     * Success callback for the get/export language
     *
     * @param responseString contains the data
     */
    @Override
    public void onExportSettingsSuccess(Object responseString) {
        losResponseListener.onLosGetSuccess(resultCode, responseString);
    }

    /**
     * Failure callback for the get/export language
     *
     * @param statusCode   status code numeral
     * @param responseBody error message response
     */
    @Override
    public void onExportSettingsFailed(int statusCode, String responseBody) {
        losResponseListener.onLosGetFailure(resultCode, statusCode);
    }

    /**
     * Failure callback for the call fail
     *
     * @param error is the error object, with error name, status code Integer
     */
    @Override
    public void onCallFailed(HttpError error) {
        // Reported as a get failure, without a status code, whichever request failed.
        losResponseListener.onLosGetFailure(resultCode);
    }


    /**
     * Result callback for the set/import language
     *
     * @param statusCode status code of the import request call
     */
    @Override
    public void onImportSettingSuccess(int statusCode) {
        // Even on this success callback, only 200 and 201 count as success. Any other status is
        // passed on as a set failure with that code.
        if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
            losResponseListener.onLosSetFailure(resultCode, statusCode);
        } else {
            losResponseListener.onLosSetSuccess(resultCode);
        }
    }

    /**
     * Failure callback for the set/import language
     *
     * @param statusCode   contains the status code as numeral
     * @param responseBody error message string
     */
    @Override
    public void onImportSettingFailed(int statusCode, String responseBody) {
        losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    @Override
    public void onGetOIDSuccess(String requestCode, Object responseString) {
        losResponseListener.onLosGetSuccess(resultCode, responseString);
    }

    @Override
    public void onGetOIDFailure(String requestCode, int statusCode) {
        // The status code is dropped, so the listener gets the single-argument failure.
        losResponseListener.onLosGetFailure(resultCode);
    }

    @Override
    public void onSetOIDSuccess(String requestCode, int statusCode) {
        // OID helpers signal success with status 0. Any other value, including 200, is passed on
        // as a set failure.
        if (statusCode == 0) {
            losResponseListener.onLosSetSuccess(resultCode);
        } else {
            losResponseListener.onLosSetFailure(resultCode, statusCode);
        }
    }

    @Override
    public void onSetOIDFailure(String requestCode, int statusCode) {
        losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    /**
     * @param printerSeriesModel is to getLanguages for the respective printer series
     * @return Language Model list by LOS specific
     */
    public ArrayList<LanguageModel> getAlertLanguageList(LevelOfServiceModel printerSeriesModel) {
        // Discovery has no alert language list and returns null, as does an unmatched class.
        ArrayList<LanguageModel> languageModelList = null;
        switch (levelOfServiceClass) {
            case "Discovery XEA-Ready":
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                languageModelList = new NextWaveLanguagesOIDHelper(context, null, this).fetchNextWaveAlertLanguageList(context);
                break;
            case "Sedona-XEA-Ready-2-Line":
            case "Sedona XEA-Ready":
            case "Lexmark XEA-Ready":
                languageModelList = new SedonaConstantManager().getAlertLanguageList(context, printerSeriesModel);
                break;
        }
        return languageModelList;
    }

}
