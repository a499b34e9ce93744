/*
 * Sends the PC driver request. requestPCDriverUrlConnection builds an XPRRequestPCDriverRequest
 * from its arguments, serialises it to JSON and passes it with a fixed URL to a
 * UrlConnectionClient created from the manager's service settings.
 */
package com.cymelia.XrxPrintRest.serviceControllers.printer;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.XPRRequestPCDriverRequest;
import com.cymelia.XrxPrintRest.serviceControllers.BaseRestManager;
import com.cymelia.conn_support.UrlConnectionClient;
import com.cymelia.conn_support.WebResponse;

/**************************************************************
 * Printer Manager                                             *
 *                                                             *
 *  Rest Manager for printer requests                          *
 *                                                             *
 ***************************************************************/
public class PrinterManager extends BaseRestManager {

    private static final String TAG = "PRINT_MANAGER";

    public PrinterManager(XrxRestPrintService service) {
        super(service);
    }


    public WebResponse requestPCDriverUrlConnection(String email, String ipAddress, String model, String name) {
        // The URL is fixed and built from HTTP_PROTOCOL; the service's primary and secondary base
        // URLs are not used here.
        String url = String.format("%s%s",HTTP_PROTOCOL, "api.example/Connect2Me/api/connect/installer-email");
        WebResponse response = null;
        try {
            XPRRequestPCDriverRequest request = new XPRRequestPCDriverRequest(email, ipAddress, model, name);
            // A new client is made on each call, configured from the shared XrxRestPrintService.
            UrlConnectionClient connectionClient = new UrlConnectionClient(xrxRestPrintService);
            response = connectionClient.execute(url,request.toJSONString(), 0);
        } catch (Exception e) {
            // Any exception, including one from execute, is only logged, so callers get null and
            // must check for it.
            Log.e(TAG, "requestPCDriverUrlConnection: ", e);
        }
        return response;
    }

}
