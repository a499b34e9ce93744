/*
 * Requests a PC driver for a device through an XPRRequestPCDriverTask that uses the inherited
 * service. It turns the task's results into calls on the caller's listener: success becomes
 * onPCDriverRequested and a failure becomes an HttpError.
 */
package com.cymelia.experience.manager;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.tasks.XPRRequestPCDriverTask;
import com.cymelia.XrxPrintRest.tasks.XPRTask;
import com.cymelia.XrxPrintRest.tasks.interfaces.XPROnPCDriverRequestedListener;
import com.cymelia.experience.interfaces.OnPCDriverRequestedListener;
import com.cymelia.experience.models.HttpError;

public class PCDriverXprManager extends BaseXprManager {

    /**
     * Holds only the latest task. A new request replaces it without cancelling the earlier one, so
     * cancelTask reaches only the most recent request.
     */
    private XPRRequestPCDriverTask requestPCDriverTask;

    public void requestPCDriver(String ipAddress, String port, String recipient, String driverName, final OnPCDriverRequestedListener<Object> caller) {
        XPROnPCDriverRequestedListener callback = new XPROnPCDriverRequestedListener() {
            @Override
            public void onTaskStart(XPRTask task) {

            }

            @Override
            public void onTaskFailed(XPRTask task, XPRError error) {
                // Failures reported for other task types are ignored, so the caller hears only
                // about the PC driver request.
                if (task == XPRTask.RequestPCDriver) {
                    caller.onCallFailed(new HttpError(error));
                }
            }

            @Override
            public void onPCDriverRequestedSuccessfully() {
                caller.onPCDriverRequested();
            }
        };
        requestPCDriverTask = new XPRRequestPCDriverTask(this.xrxService, ipAddress, port, recipient, driverName, callback);
        this.requestPCDriverTask.execute();
    }

    public void cancelTask() {
        if(this.requestPCDriverTask != null) {
            this.requestPCDriverTask.cancel();
        }
    }
}
