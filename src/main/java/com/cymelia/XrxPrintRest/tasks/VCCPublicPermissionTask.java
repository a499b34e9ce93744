/*
 * Reads the printer's public permission set, filters it through PermissionFilter and writes the
 * filtered list back, then reports one result to a VCCPermissionUpdateListener. run() does the
 * read with getPubicPermission and the write with updatePublicPermission on the same VccManager.
 * evaluateResponses judges both responses, while notifyFailure and handleCertificateError cover
 * exceptions and certificate or missing responses. After each report the caller field is set to
 * null, so any later path through the helpers stays silent.
 */
package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;
import com.cymelia.XrxPrintRest.requests.VCCMessageParser;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.PermissionFilter;
import com.cymelia.XrxPrintRest.serviceControllers.sedona.VccManager;
import com.cymelia.XrxPrintRest.tasks.interfaces.VCCPermissionUpdateListener;
import com.cymelia.conn_support.ResponseHelper;
import com.cymelia.conn_support.WebResponse;

public class VCCPublicPermissionTask extends BaseVCCExecutorTask {
	private VCCPermissionUpdateListener caller;
	private final String TAG = "VCC_PUBLIC_PERMISSION_TASK";
	private final String ippAddress;

	public VCCPublicPermissionTask(XrxRestPrintService service, VCCPermissionUpdateListener sender, String ippAddress) {
		super(service, VCCRequest.PUBLIC_PERMISSION, sender);
		this.caller = sender;
		this.ippAddress = ippAddress;
	}

	@Override
	protected void run(Object... args) {
		super.run(args);
		VccManager manager = new VccManager(this.xrxRestPrintService);
		Log.i(TAG, "XEA: VCC get public permission started");
		WebResponse webResponse = manager.getPubicPermission(ippAddress);

		if ((webResponse != null) && !webResponse.isCertificateException()) {
			// The update response stays null if filtering or updatePublicPermission throws, so
			// notifyFailure then receives the read response instead.
			WebResponse response = null;
			try {
				String permissionList = PermissionFilter.getFilteredPermissionsJson(webResponse.getResponseString());
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: All Users Permission list before applying: " + permissionList);
				response = manager.updatePublicPermission(ippAddress, permissionList);
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: After applying permission" + permissionList);
			} catch (Exception e) {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: exception on update permission" + e.getMessage());
				notifyFailure(response != null ? response : webResponse);
				caller = null;
				return;
			}
			evaluateResponses(webResponse, response);
		} else {
			handleCertificateError();
		}
	}

	private void evaluateResponses(WebResponse permissionWebResponse, WebResponse userWebResponse) {
		// Both responses must exist, and the update must have no certificate exception. A null
		// update response, or one with a certificate exception, goes to handleCertificateError and
		// is reported as 495.
		if ((permissionWebResponse != null) && (userWebResponse != null) && !userWebResponse.isCertificateException()) {
			// Failure is reported when either the read or the update has an error. Otherwise
			// the update body decides, through the reserved-permission check.
			if (ResponseHelper.isNullOrHasError(permissionWebResponse) || ResponseHelper.isNullOrHasError(userWebResponse)) {
				notifyFailure(userWebResponse);
			} else {
				LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: VCC error on updating user.");

				// Even when both calls pass ResponseHelper, the update body is scanned by
				// PermissionFilter.hasReservedPermissions. If it reports reserved permissions, the
				// update counts as failed, with the update's status code and the message
				// VCCMessageParser extracts from it.
				if (!PermissionFilter.hasReservedPermissions(userWebResponse.getResponseString())) {
					LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Permission update success.");
					caller.onPermissionUpdateSuccess(userWebResponse);
				} else {
					LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Permission update failure");
					caller.onPermissionUpdateFailed(userWebResponse.getStatusCode(), VCCMessageParser.getErrorMessageFromUserWebResponse(userWebResponse));
				}
			}
			caller = null;
		} else {
			handleCertificateError();
		}
	}

	/**
	 * Reports the given response's status code and parsed message; with no response it reports
	 * status 0 and a null message. It does nothing when caller is already null, and it leaves
	 * clearing caller to the code that calls it.
	 */
	private void notifyFailure(WebResponse response) {
		if (caller != null && response != null) {
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Issue on updating user details.");
			caller.onPermissionUpdateFailed(response.getStatusCode(), VCCMessageParser.getErrorMessageFromUserWebResponse(response));
		} else {
			LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Unable to update User permission.");
			if (caller != null) {
				caller.onPermissionUpdateFailed(0, null);
			}
		}
	}

	/**
	 * Reports 495 with no message at most once: clearing caller inside the guard makes a repeat
	 * call log the error without notifying.
	 */
	private void handleCertificateError() {
		LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "XEA: Certificate error. Permission update failed.");
		if (caller != null) {
			caller.onPermissionUpdateFailed(495, null);
			caller = null;
		}
	}
}
