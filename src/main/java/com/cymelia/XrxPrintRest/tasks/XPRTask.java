/*
 * Names the task kinds that XPR tasks report; RequestPCDriver is the only one.
 */
package com.cymelia.XrxPrintRest.tasks;

public enum XPRTask {
     RequestPCDriver
}
