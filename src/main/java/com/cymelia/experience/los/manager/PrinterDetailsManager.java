/*
 * Reads and writes a device's printer details by choosing VCCRequestManager, a NextWave or
 * Discovery OID helper, or BasePrinterDetailsOIDHelper from the level-of-service string. Each
 * request passes this manager as its listener, so replies return through the callbacks below,
 * which forward to LOSResponseListener under the constructor's resultCode. Reads can also ask for
 * the IP address to be handed back. getPrinterDetails stores that choice in returnIpAddress, and
 * each read callback checks the flag when it runs, so it must be set before the request starts.
 * Writes ignore the flag.
 */
package com.cymelia.experience.los.manager;

import com.cymelia.experience.interfaces.OIDResultListener;
import com.cymelia.experience.interfaces.OnVCCExportRequestListener;
import com.cymelia.experience.interfaces.OnVCCImportRequestListener;
import com.cymelia.experience.los.manager.interfaces.LOSResponseListener;
import com.cymelia.experience.los.utility.BasePrinterDetailsOIDHelper;
import com.cymelia.experience.los.utility.discovery.DiscoveryPrinterDetailsOIDHelper;
import com.cymelia.experience.los.utility.discovery.ResultCallback;
import com.cymelia.experience.los.utility.nextwave.NextWavePrinterDetailsOIDHelper;
import com.cymelia.experience.los.utility.sedonaready.VCCRequestManager;
import com.cymelia.experience.los.utility.sedonaready.VCCXMLManager;
import com.cymelia.experience.models.HttpError;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.viewmodel.PrinterDetailsModel;

import java.net.HttpURLConnection;

public class PrinterDetailsManager implements OnVCCExportRequestListener, OnVCCImportRequestListener, OIDResultListener {
    private final static String TAG = "PrinterDetailsManager";
    private final String resultCode;
    private final String ipAddress;
    private String levelOfServiceClass;
    /**
     * Set by each getPrinterDetails call and read by the get callbacks when they run, so it holds
     * the latest call's value, not necessarily that of the request being answered.
     */
    private boolean returnIpAddress;
    private final LOSResponseListener losResponseListener;

    public PrinterDetailsManager(String resultCode, String ipAddress, String levelOfServiceClass, LOSResponseListener losResponseListener) {
        this.resultCode = resultCode;
        this.ipAddress = ipAddress;
        this.levelOfServiceClass = levelOfServiceClass;
        this.losResponseListener = losResponseListener;
        // A null level is replaced by a fixed label that matches no case, so reads go to the
        // default base-helper branch and writes send nothing.
        if (levelOfServiceClass == null) {
            this.levelOfServiceClass = "Non-Xerox";
        }
    }

    public void setPrinterDetails(String imeiCode, PrinterDetailsModel printerDetailsModel) {
        // Unlike reads, writes have no default branch: a level outside these six sends nothing,
        // and no callback fires.
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccImportSettingsRequest(ipAddress,
                        VCCXMLManager.getImportSettingRequestBody(printerDetailsModel, "printerDetails", 12),
                        this,
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
                new NextWavePrinterDetailsOIDHelper(ipAddress, this).setPrinterDetails(printerDetailsModel);
                break;
            case "Discovery XEA-Ready":
                new DiscoveryPrinterDetailsOIDHelper(ipAddress, this).setPrinterDetails(printerDetailsModel);
                break;
        }
    }

    /**
     * The lock covers storing the flag and starting the request, not the replies, which read
     * returnIpAddress whenever they arrive.
     */
    synchronized public void getPrinterDetails(String imeiCode, boolean returnIpAddress) {
        this.returnIpAddress = returnIpAddress;
        if (levelOfServiceClass == null) return;
        switch (levelOfServiceClass) {
            case "Sedona XEA-Ready":
            case "Sedona-XEA-Ready-2-Line":
            case "Lexmark XEA-Ready":
                new VCCRequestManager().vccExportSettingRequest("printerDetails",
                        ipAddress,
                        this,
                        VCCXMLManager.getExportSettingRequestBody("printerDetails"),
                        imeiCode);
                break;
            case "VersaLink NW 1.6 XEA-Ready":
            case "VL Tofo/Mancora XEA-Ready":
            // Reads also accept the two pre-XEA levels, which setPrinterDetails does not handle.
            case "VersaLink Pre-XEA":
                new NextWavePrinterDetailsOIDHelper(ipAddress, this).fetchPrinterDetails(new ResultCallback<PrinterDetailsModel>() {
                    @Override
                    public void onSuccess(PrinterDetailsModel model) {
                        // This literal request code is ignored; onGetOIDSuccess reports
                        // this.resultCode instead.
                        onGetOIDSuccess("printer_details_request_code", model);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get printer details");
                        // The 404 is dropped as well: onGetOIDFailure forwards no error code, only
                        // the IP address when the flag is set.
                        onGetOIDFailure("printer_details_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            case "Discovery XEA-Ready":
            case "Discovery Pre-XEA":
                new DiscoveryPrinterDetailsOIDHelper(ipAddress, this).getPrinterDetails(new ResultCallback<PrinterDetailsModel>() {
                    @Override
                    public void onSuccess(PrinterDetailsModel model) {
                        onGetOIDSuccess("printer_details_request_code", model);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Failed to get printer details");
                        onGetOIDFailure("printer_details_request_code", 404);
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }
                });
                break;
            // This label shares the default with every unmatched level, including the label the
            // constructor puts in place of null; the base helper gets no callback object, only
            // this manager.
            case "Everything Xerox but not these":
            default:
                new BasePrinterDetailsOIDHelper(ipAddress, this).getPrinterDetails();
        }
    }

    public void getPrinterDetails(String imeiCode) {
        // Boolean.FALSE unboxes to false, so this overload never asks for the IP address.
        getPrinterDetails(imeiCode, Boolean.FALSE);
    }

    @Override
    public void onExportSettingsSuccess(Object responseObject) {
        // With the flag set, the three-argument overload adds ipAddress to the reply; otherwise
        // only the tag and response are sent.
        if (returnIpAddress)
            losResponseListener.onLosGetSuccess(resultCode, responseObject, ipAddress);
        else
            losResponseListener.onLosGetSuccess(resultCode, responseObject);
    }

    @Override
    public void onExportSettingsFailed(int errorCode, String message) {
        if (returnIpAddress)
            losResponseListener.onLosGetFailure(resultCode, errorCode, ipAddress);
        else
            losResponseListener.onLosGetFailure(resultCode, errorCode);
    }

    /**
     * Reports a read failure with no code and without the IP address, even when returnIpAddress is
     * set.
     */
    @Override
    public void onCallFailed(HttpError error) {
        losResponseListener.onLosGetFailure(resultCode);
    }

    /**
     * Example: 201 counts as success, while 204 goes to onLosSetFailure with 204 as the status.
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
        this.losResponseListener.onLosSetFailure(resultCode, statusCode);
    }

    @Override
    public void onGetOIDSuccess(String resultCode, Object responseObject) {
        if (this.returnIpAddress)
            losResponseListener.onLosGetSuccess(this.resultCode, responseObject, ipAddress);
        else
            losResponseListener.onLosGetSuccess(this.resultCode, responseObject);
    }

    /**
     * errorCode is not forwarded; with the flag set, the listener gets the IP address in its
     * place.
     */
    @Override
    public void onGetOIDFailure(String resultCode, int errorCode) {
        if (returnIpAddress)
            losResponseListener.onLosGetFailure(this.resultCode, ipAddress);
        else
            losResponseListener.onLosGetFailure(this.resultCode);
    }

    /**
     * 0 means success; any other returnStatus is passed to the listener as the failure code.
     */
    @Override
    public void onSetOIDSuccess(String resultCode, int returnStatus) {
        if (returnStatus == 0)
            losResponseListener.onLosSetSuccess(this.resultCode, null);
        else
            losResponseListener.onLosSetFailure(this.resultCode, returnStatus);
    }

    @Override
    public void onSetOIDFailure(String resultCode, int errorCode) {
        losResponseListener.onLosSetFailure(this.resultCode, errorCode);
    }
}
