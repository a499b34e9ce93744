/*
 * Base callbacks shared by VCC listeners: task start and task failure, each tagged with its
 * VCCRequest.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

import com.cymelia.XrxPrintRest.models.XPRError;
import com.cymelia.XrxPrintRest.tasks.VCCRequest;

public interface VccInterface {
    void onTaskStart(VCCRequest xrxTask);

    void onTaskFailed(VCCRequest xrxTask, XPRError xprError);
}
