package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCGetAuthMethodListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Fetches the printer's authentication method over VCC and reports the result through
 * VCCGetAuthMethodListener.
 */
public class VCCGetAuthMethodTask extends BaseVCCExecutorTask {
	private final VCCGetAuthMethodListener caller;
	private final String TAG = "VCC_GET_AUTH_METHOD";
	private final String ippAddress;

	/**
	 * Constructor for VCCGetAuthMethodTask
	 * Intiializes the fields with the constructor values and calls a super constructor for base class fields
	 * @param service
	 * @param sender
	 * @param ippAddress
	 */
	public VCCGetAuthMethodTask(XrxRestPrintService service, VCCGetAuthMethodListener sender, String ippAddress) {
		super(service, VCCRequest.AUTH_METHOD,sender);
		this.caller = sender;
		this.ippAddress = ippAddress;
	}

	/**
	 * Sends the vcc request to retrieve the auth method
	 * makes conditional decisions on the response recieved from the the request sent
	 * gives a call back to the the caller with the resulting success response or failure response and statusCode
	 * @param args
	 */
	@Override
	protected void run(Object... args) {
		super.run(args);
		Log.i(TAG, "XEA: VCC GET Auth Method\n");
		VccManager manager = new VccManager(this.xrxRestPrintService);
		WebResponse webResponse = manager.getAuthMethod(ippAddress);
		try {
			// On this path the body is read and logged, then the result is reported to the caller.
			if ((webResponse != null) && !webResponse.isCertificateException()) {
				BufferedInputStream stream = webResponse.getResponseStream();
				StringBuilder response = new StringBuilder();
				InputStreamReader isr;
				BufferedReader reader;
				isr = new InputStreamReader(stream);
				reader = new BufferedReader(isr);
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				Log.i(TAG, "XEA: VCC Get Auth method success");
				if (!ResponseHelper.isNullOrHasError(webResponse)) {
					caller.onGetAuthMethodSuccess(webResponse);
				} else {
					caller.onGetAuthMethodFailed(webResponse.getStatusCode());
				}

			} else if ((webResponse != null) && webResponse.isCertificateException()){
				// 495 reports a certificate exception to the caller.
				caller.onGetAuthMethodFailed(495);

				Log.i(TAG, "XEA: Get Auth method Certificate Exception is occurred");
			}
				else {
				// This branch is reached only when webResponse is null.
				if (!ResponseHelper.isNullOrHasError(webResponse)) {
					caller.onGetAuthMethodSuccess(webResponse);
					Log.i(TAG, "XEA: VCC Get Auth method task response-not null");
				} else {
					if (webResponse != null) {
						caller.onGetAuthMethodFailed(webResponse.getStatusCode());
						Log.i(TAG, "XEA: VCC Get Auth method task response failed-web response not null");
					} else {
						// 0 is reported when there is no response to take a status code from.
						caller.onGetAuthMethodFailed(0);
						Log.i(TAG, "XEA: VCC Get Auth method task response failed");
					}
				}
			}
		} catch (Exception e) {
			// If reading the body throws, the response is routed to success or failure the same
			// way as the else branch, so the caller still gets a result.
			Log.i(TAG, "XEA: exception on Get Auth method response body"+e.getMessage());
			if (!ResponseHelper.isNullOrHasError(webResponse)) {
				caller.onGetAuthMethodSuccess(webResponse);
				Log.i(TAG, "XEA: VCC Get Auth method task response-not null");
			} else {
				if (webResponse != null) {
					caller.onGetAuthMethodFailed(webResponse.getStatusCode());
					Log.i(TAG, "XEA: VCC Get Auth method task response failed-web response not null");
				} else {
					caller.onGetAuthMethodFailed(0);
					Log.i(TAG, "XEA: VCC Get Auth method task response failed");
				}
			}
		}
	}
}
