package com.cymelia.experience.ui.datasource;

import com.cymelia.experience.manager.IPPManager;
import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.ippclient.IPPClient;
import com.cymelia.printercapability.supporttype.XeroxLocalDeviceInfo;

/**
 * Sits between callers and IPPManager. It registers itself as the IPP callback, removes the
 * handler on each result and forwards the result to the caller's callback.
 */
public class PrinterIPPDataSource implements IPPClient.IPPGetDeviceAttributesCallback {
    public static final String TAG = "PRINTER_IPP_DATA_CLASS";
    private final String PRINTER_IPP_HANDLER_TAG = "PRINTER_PrinterIPPDataSource";
    private final IPPManager ippManager;
    private final String ippHandleTag = "PRINTER_PrinterIPPDataSource";
    private final String ipAddress;
    private IPPClient.IPPGetDeviceAttributesCallback ippPrinterAttributeCallbacks;

    public PrinterIPPDataSource(IPPManager ippManager, String ipAddress) {
        this.ippManager = ippManager;
        this.ipAddress = ipAddress;
    }

    /**
     * Call the relevant method to get the Printer attributes using IPP call
     *
     * @param enableHttp                           enable Http
     * @param printerIPPExecutorWaitingArrayString get the selected printer IPP wait interval
     * @param ippPrinterAttributeCallbacks         call back
     */
    public void getPrinterDetails(boolean enableHttp, String printerIPPExecutorWaitingArrayString, IPPClient.IPPGetDeviceAttributesCallback ippPrinterAttributeCallbacks) {
        getPrinterDetails(enableHttp, printerIPPExecutorWaitingArrayString, null, ippPrinterAttributeCallbacks);
    }

    /**
     * Using IPP to get the Printer details using IPP call
     *
     * @param enableHttp                           enable Http
     * @param printerIPPExecutorWaitingArrayString get the selected printer IPP wait interval
     * @param handlerTag                           tag used to cancel the handler
     * @param ippPrinterAttributeCallbacks         IPP Callbacks
     */
    public void getPrinterDetails(boolean enableHttp, String printerIPPExecutorWaitingArrayString, String handlerTag, IPPClient.IPPGetDeviceAttributesCallback ippPrinterAttributeCallbacks) {
        // A null handlerTag falls back to the class default tag.
        if (handlerTag == null) {
            handlerTag = PRINTER_IPP_HANDLER_TAG;
        }
        if (ipAddress != null) {
            // The callback is held in a field, so a later request replaces the receiver of any
            // pending result.
            this.ippPrinterAttributeCallbacks = ippPrinterAttributeCallbacks;
            LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"Get Printer attributes initiated");
            ippManager.getPrinterAttributes(ipAddress, this, handlerTag, printerIPPExecutorWaitingArrayString);
        } else {
            // With no IP address the caller's callback fails at once with code 0 and a null tag,
            // and no IPP call is made.
            ippPrinterAttributeCallbacks.onGetDeviceAttributesFailure(ipAddress, 0, printerIPPExecutorWaitingArrayString, null);
        }
    }

    /**
     * Call the success method of the caller.
     *
     * @param xeroxLocalDeviceInfo   XeroxLocalDeviceInfo instance that contains the printer info.
     * @param responseCode           Integer status code.
     * @param waitingInterval        String sent by caller containing the waiting interval.
     * @param ippHandlerTag          String sent by caller containing the handler tag.
     */
    @Override
    public void onGetDeviceAttributesComplete(XeroxLocalDeviceInfo xeroxLocalDeviceInfo, int responseCode, String waitingInterval, String ippHandlerTag) {
        if (ippManager != null) {
            // The handler is removed before the result is forwarded.
            ippManager.removePrinterAttributeHandler(ippHandlerTag);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetDeviceAttributesComplete");
        ippPrinterAttributeCallbacks.onGetDeviceAttributesComplete(xeroxLocalDeviceInfo, responseCode, waitingInterval, ippHandlerTag);
    }

    /**
     * Call the failure method of the caller.
     *
     * @param printerIpAddress       IP address of the printer.
     * @param httpStatusCode         Integer error code.
     * @param waitingInterval        String sent by caller containing the waiting interval.
     * @param ippHandlerTag          String sent by caller containing the handler tag.
     */
    @Override
    public void onGetDeviceAttributesFailure(String printerIpAddress, int httpStatusCode, String waitingInterval, String ippHandlerTag) {
        if (ippManager != null) {
            ippManager.removePrinterAttributeHandler(ippHandlerTag);
        }
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "onGetDeviceAttributesFailure");
        // Code 1005 is treated as a certificate failure and retried through the fallback under
        // this class's fixed tag. The caller is not told about this first failure, and the retry's
        // result reaches the same stored callback.
        if (httpStatusCode == 1005) {
            LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "printer info failed due to invalid certificate:");
            ippManager.getPrinterAttributesFallback(printerIpAddress, this, ippHandleTag, waitingInterval);
        } else {
            ippPrinterAttributeCallbacks.onGetDeviceAttributesFailure(printerIpAddress, httpStatusCode, waitingInterval, ippHandlerTag);
        }
    }
}
