/*
 * Sends an XML settings document to a printer as an IMPORT_SETTINGS partial-setting request and
 * reports the outcome to a VCCImportSettingListener. The constructor only stores the address, the
 * XML and the access token. run() logs a masked copy of the XML, sends the request through a new
 * VccManager and logs the response body. It then makes one callback: success, 495 for a
 * certificate exception, the response's status code, or -1.
 */
package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCImportSettingListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VCCImportSettingRequestTask  extends BaseVCCExecutorTask {
	private final String TAG = "VCC_IMPORT_SET_TASK";
	private final String ipAddress;
	private final VCCImportSettingListener caller;
	private final String xmlSettings;
	private final String accessToken;

	/**
	 * Constructor for VCCImportSettingRequestTask
	 * Uses super constructor from base class and initializes
	 * member variables with the constructor arguments
	 * @param service XrxRestPrintService
	 * @param xmlSettings String
	 * @param ipAddress String
	 * @param caller VCCImportSettingListener
	 * @param accessToken String
	 */
	public VCCImportSettingRequestTask(XrxRestPrintService service, String xmlSettings,String ipAddress, VCCImportSettingListener caller, String accessToken) {
		super(service, VCCRequest.IMPORT_SETTINGS,caller);
		this.ipAddress = ipAddress;
		this.caller = caller;
		this.xmlSettings = xmlSettings;
		this.accessToken = accessToken;
	}

	/**
	 * Main method of the task.
	 *
	 * Sends the xml settings to the printer and notifies the caller with the result
	 * @param args Object[]
	 */
	@Override
	public void run(Object... args) {
		super.run(args);
		VccManager manager = new VccManager(this.xrxRestPrintService);
		// The non-greedy pattern uses [\s\S] so it also matches across line breaks, and it
		// replaces the content of each network.WLANPSK setting element with a mask in the logged
		// copy only; the request below still sends xmlSettings unchanged. A null xmlSettings
		// throws here before any request is made.
		Log.i(TAG,"XEA: Import settings raw body request ->>\n"+ this.xmlSettings.replaceAll( "<setting name=\"network.WLANPSK\">[\\s\\S]*?</setting>","<setting name=\"network.WLANPSK\">****Masked****</setting>"));
		WebResponse webResponse = manager.requestPartialSetting(0,this.ipAddress, VCCRequest.IMPORT_SETTINGS, this.xmlSettings, this.accessToken);
		try {
			// The body is read only when a response exists and has no certificate exception; an
			// I/O error while reading is caught below and only logged, so the callback decision
			// after the try still runs.
			if ((webResponse != null) && !webResponse.isCertificateException()) {
				BufferedInputStream stream = webResponse.getResponseStream();
				InputStreamReader isr = new InputStreamReader(stream);
				BufferedReader reader = new BufferedReader(isr);
				StringBuffer response = new StringBuffer();
				String line;
				while ((line = reader.readLine()) != null) {
					response.append(line);
				}
				LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: **Import settings Raw body response** "+ response);
			}
			LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: **Import settings success");

		} catch (Exception e) {
			LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: exception on VCC Import settings response parsing"+e.getMessage());

		}
		// Certificate exceptions are checked first and reported with the fixed code 495 rather
		// than the response's own status code.
		if ((webResponse != null) && webResponse.isCertificateException()){
			LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: **import settings certificate issue");

			caller.onImportSettingsFailed(495);
		}
		else if (!ResponseHelper.isNullOrHasError(webResponse)) {
			LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: **import settings send response");
			caller.onImportSettingsSuccess();
		} else {
			// A missing response, or one whose status code is zero or negative, falls to -1. For
			// example, status 500 gives onImportSettingsFailed(500), and a null response gives
			// onImportSettingsFailed(-1).
			if(webResponse != null && (webResponse.getStatusCode()>0)) {
				caller.onImportSettingsFailed(webResponse.getStatusCode());
			}
			else {
				LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: **Import settings failed");
				caller.onImportSettingsFailed(-1);
			}
		}
	}
}
