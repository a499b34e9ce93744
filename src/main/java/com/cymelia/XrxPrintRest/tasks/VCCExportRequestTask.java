package com.cymelia.XrxPrintRest.tasks;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCExportSettingRequestedListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VCCExportRequestTask extends BaseVCCExecutorTask {
	private final String TAG = "VCC_EXPORT_REQUEST";
	private final String ipAddress;
	private final VCCExportSettingRequestedListener caller;
	private final String body;
	private final String token;

	/**
	 * Constructor for VCCExportRequestTask
	 * Uses super constructor from base class and initializes
	 * member variables with the constructor arguments
	 * @param service XrxRestPrintService
	 * @param ipAddress String
	 * @param body String
	 * @param caller VCCExportSettingRequestedListener
	 * @param token String
	 */
	public VCCExportRequestTask(XrxRestPrintService service,String ipAddress, String body,VCCExportSettingRequestedListener caller,String token) {
		super(service, VCCRequest.EXPORT_SETTINGS,caller);
		this.body = body;
		this.ipAddress = ipAddress;
		this.caller = caller;
		this.token = token;
	}

	/**
	 * Main method of the task.
	 * Gets an instance of the VCC Manager class.
	 * Call method for requestPartialSetting with the related values from the local objects that are used to
	 * intialize the class fields.
	 * Performs conditioning flow analysis of the response recieved and gives callback calls to the caller
	 * Also checks if a certificate exception is thrown
	 * @param args Object[]
	 */
	@Override
	public void run(Object... args) {
		super.run(args);
		VccManager manager = new VccManager(this.xrxRestPrintService);

		LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: VCC Export request body ->>\n"+ body);
		WebResponse webResponse = manager.requestPartialSetting(0,this.ipAddress, VCCRequest.EXPORT_SETTINGS, this.body, token);
		// Only a non-null response without a certificate exception is read. The body is collected
		// before the status check so a success callback can carry it.
		if ((webResponse != null) && !webResponse.isCertificateException()) {
			BufferedInputStream stream = webResponse.getResponseStream();
			StringBuilder response = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
				String line;
				while ((line = reader.readLine()) != null) {
					// Lines are appended without separators, so line breaks in the response body
					// are lost.
					response.append(line);
				}
				LogUtils.log(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: VCC export response body ->>\n"+ response);
			} catch (Exception e) {
				// A read failure is only logged. The status check below still runs, so a success
				// can report an empty or partial body.
				LogUtils.logError(TAG,new Throwable().getStackTrace()[0].getLineNumber(),"XEA: exception on VCC export response body "+e.getMessage());
			}
			if(!ResponseHelper.isNullOrHasError(webResponse)) {
				caller.onExportSettingsSuccess(webResponse,response.toString());
			}
			else{
				caller.onExportSettingsFailed(webResponse.getStatusCode());
			}
		} else if ((webResponse != null) && webResponse.isCertificateException()){
			// 495 reports a certificate exception, as in the other VCC tasks.
			caller.onExportSettingsFailed(495);
		}
		else {
			// -1 reports that no response was received at all.
			caller.onExportSettingsFailed(-1);
		}
	}
}
