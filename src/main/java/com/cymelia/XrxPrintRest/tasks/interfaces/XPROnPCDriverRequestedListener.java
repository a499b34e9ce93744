/*
 * Holds the single callback for a confirmed PC driver request; start and failure callbacks come
 * from XPRRestInterface.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

public interface XPROnPCDriverRequestedListener extends XPRRestInterface {
    void onPCDriverRequestedSuccessfully();
}
