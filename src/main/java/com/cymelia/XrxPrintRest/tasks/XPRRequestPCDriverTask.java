/*
 * Asks the printer layer to request a PC driver for a given email, IP address, model and name, and
 * tells the listener only when that request is confirmed. run lets the base task run, sends the
 * request through PrinterManager and reads the response body line by line for logging. It then
 * hands the response string to PrinterManagerHelper, which decides success. No failure callback is
 * made here; the listener hears only of a confirmed request.
 */
package com.cymelia.XrxPrintRest.tasks;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.printer.PrinterManager;
import com.cymelia.XrxPrintRest.serviceControllers.printer.PrinterManagerHelper;
import com.cymelia.XrxPrintRest.tasks.interfaces.XPROnPCDriverRequestedListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class XPRRequestPCDriverTask extends BaseXPRExecutorTask {

    /**
     * Stays false unless a successful response is parsed as confirming the request.
     */
    private boolean requestedPCDriver = false;
    private final XPROnPCDriverRequestedListener caller;
    private final String name, model, emailAddress, ipAddress;

    public XPRRequestPCDriverTask(XrxRestPrintService xrxRestPrintService, String emailAddress,
                                  String ipAddress, String model, String name, XPROnPCDriverRequestedListener caller) {
        super(xrxRestPrintService, XPRTask.RequestPCDriver, caller);
        this.emailAddress = emailAddress;
        this.ipAddress = ipAddress;
        this.model = model;
        this.name = name;
        this.caller = caller;
    }

    @Override
    public void run(Object... params){
        super.run(params);

            PrinterManager printerManager = new PrinterManager(xrxRestPrintService);

            LogUtils.log("REQUEST_PC_DRIVER_TASK", new Throwable().getStackTrace()[0].getLineNumber(), "XEA: PC driver request body ->>\n" + model);

            WebResponse webResponse = printerManager.requestPCDriverUrlConnection(emailAddress, ipAddress, model, name);

            try {
                // Reading errors, including those from a null response, are caught and only
                // logged, so run always goes on to the status check.
                BufferedReader rd = new BufferedReader(new InputStreamReader(webResponse.getResponseStream()));
                // Lines are joined without separators, so the logged text loses its line breaks.
                StringBuffer response = new StringBuffer();
                String line;
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                }
                LogUtils.log("REQUEST_PC_DRIVER_TASK", new Throwable().getStackTrace()[0].getLineNumber(), "XEA: PC driver response ->>\n" + response);
            } catch (Exception e) {
                LogUtils.log("REQUEST_PC_DRIVER_TASK", new Throwable().getStackTrace()[0].getLineNumber(), "XEA: exception on PC driver" + e.getMessage());
            }

            // Only an OK, created or accepted status is parsed; otherwise requestedPCDriver stays
            // false.
            if (!ResponseHelper.isNullOrHasError(webResponse)) {
                requestedPCDriver = PrinterManagerHelper.processRequestPCDriverResponse(webResponse.getResponseString());
            }

        // All three must hold: a listener exists, isCallFailed reports no failure, and the request
        // was confirmed.
        if (caller != null && !isCallFailed(webResponse) && requestedPCDriver) {
            caller.onPCDriverRequestedSuccessfully();
        }
    }
}
