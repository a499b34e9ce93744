package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCGetLocalAccountListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Requests the local user account with an access token. Every callback is followed by clearing
 * caller, so a later check cannot notify the listener a second time.
 */
public class VCCGetLocalAccountTask extends BaseVCCExecutorTask {
	private VCCGetLocalAccountListener caller;
	private final String TAG = "VCC_GET_LOCAL_ACCOUNT";
	private final String ippAddress;
	private final String token;

	/**
	 * Post construction of the parent object using its parametrized constructor the constructor of VCCGetLocalAccount will initialize the class fields
	 * @param service XrxRestPrintService: Parameter from parent class
	 * @param sender VCCGetLocalAccountListener: Parameter from parent class
	 * @param ippAddress String: address of the printer, to send the VCC request to
	 * @param token String: access token for the request
	 */
	public VCCGetLocalAccountTask(XrxRestPrintService service, VCCGetLocalAccountListener sender, String ippAddress, String token) {
		super(service, VCCRequest.AUTH,sender);
		this.caller = sender;
		this.ippAddress = ippAddress;
		this.token = token;
	}

	/**
	 * run method of this class is where the main work happens
	 * builds a vcc request using VCCManager class and parses the response in order to give the callback
	 * @param args
	 */
	@Override
	protected void run(Object... args) {
		super.run(args);
		Log.i(TAG, "XEA: VCC GET Local account using token\n");
		VccManager manager = new VccManager(this.xrxRestPrintService);
		WebResponse webResponse = manager.getUserAccount(ippAddress, token);
		try {
			// Reading the body here only logs. The callback for a readable response is chosen
			// after the try block.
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

				Log.i(TAG, "XEA: VCC Get local account task response success");

			}
			else if ((webResponse != null) && webResponse.isCertificateException()){
				if(caller != null) {
					caller.onGetLocalAccountFailed(495);
				}
				// Clearing caller stops the block after the try from firing a second callback for
				// the same certificate error.
				caller = null;
				Log.i(TAG, "XEA: Certificate Exception is occurred");
			}
			else {
				if(caller != null) {
					caller.onGetLocalAccountFailed(0);
				}
				caller = null;
				Log.i(TAG, "XEA: VCC Get local account task response failed");
			}
		} catch (Exception e) {
			Log.i(TAG, "XEA: exception on Get local account task response body"+e.getMessage());
		}
		// This runs even after the branches above. When caller was already cleared, it only logs.
		if ((webResponse != null) && webResponse.isCertificateException()){
			if(caller != null) {
				caller.onGetLocalAccountFailed(495);
			}
			caller = null;
			Log.i(TAG, "XEA: Certificate Exception is occurred");
		}
		else if (!ResponseHelper.isNullOrHasError(webResponse)) {
			if(caller != null) {
				caller.onGetLocalAccountSuccess(webResponse);
			}
			caller = null;
		} else {
			if(caller != null) {
				caller.onGetLocalAccountFailed(webResponse.getStatusCode());
			}
			caller = null;
		}
	}
}
