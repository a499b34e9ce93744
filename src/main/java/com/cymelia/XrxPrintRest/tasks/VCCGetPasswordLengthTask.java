package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCPasswordLengthListener;
import com.cymelia.conn_support.WebResponse;

import org.json.JSONObject;

public class VCCGetPasswordLengthTask extends BaseVCCExecutorTask {
	private VCCPasswordLengthListener caller;
	private final String TAG = "VCC_GET_PASSWORD_LENGTH";
	private final String ippAddress;
	private final String token;

	/**
	 * Post construction of the parent object using its parametrized constructor the constructor of VCCGetPasswordLengthTask will initialize the class fields
	 * @param service XrxRestPrintService: Parameter from parent class
	 * @param sender VCCPasswordLengthListener: Parameter from parent class
	 * @param ippAddress String: address of the printer, to send the VCC request to
	 * @param token String: access token for the request
	 */
	public VCCGetPasswordLengthTask(XrxRestPrintService service, VCCPasswordLengthListener sender, String ippAddress, String token) {
		super(service, VCCRequest.AUTH,sender);
		this.caller = sender;
		this.ippAddress = ippAddress;
		this.token = token;
	}

	/**
	 * run method of this class is where the main work happens
	 * fetches minimum password length from the printer
	 * @param args
	 */
	@Override
	protected void run(Object... args) {
		super.run(args);
		Log.i(TAG, "XEA: VCC GET Local account using token\n");
		VccManager manager = new VccManager(this.xrxRestPrintService);
		WebResponse webResponse = manager.getPasswordLength(ippAddress, token);
		if ((webResponse != null) && !webResponse.isCertificateException()) {
			try {
				int passwordLength = getMinPasswordLength(webResponse.getResponseString());
				// A reported minimum of 0 is raised to 1. The upper bound passed is always 128.
				if (passwordLength == 0) {
					passwordLength = 1;
				}
				caller.passwordLength(passwordLength,128);
			} catch (Exception e){
				// If the body is not JSON or lacks min_password_length, the listener gets the
				// default range of 8 to 128.
				caller.passwordLength(8,128);
				LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(), "XEA: password minimum length");
			}
		} else {
			// No response or a certificate exception also yields the 8 to 128 default instead of a
			// failure callback.
			handleCertificateError();
		}
	}

	private void handleCertificateError() {
		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Certificate error. Permission update failed.");
		if (caller != null) {
			caller.passwordLength(8,128);
			caller = null;
		}
	}

	/**
	 * Throws when the body is not a JSON object or min_password_length is absent or not numeric.
	 */
	public int getMinPasswordLength(String jsonData) throws Exception {
		JSONObject jsonObject = new JSONObject(jsonData);
		return jsonObject.getInt("min_password_length");
	}
}
