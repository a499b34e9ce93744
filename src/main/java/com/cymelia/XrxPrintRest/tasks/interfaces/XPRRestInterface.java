/*
 * Base callbacks for XPR tasks: start and failure, each tagged with its XPRTask value.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.tasks.XPRTask;

public interface XPRRestInterface {
    void onTaskStart(XPRTask xrxTask);

    void onTaskFailed(XPRTask xrxTask, XPRError xprError);
}
