/*
 * Gives each subclass one XrxRestPrintService, built with empty base URL, secondary base URL and
 * token, and with debugging off.
 */
package com.cymelia.experience.manager;

import com.cymelia.XrxPrintRest.models.XrxRestPrintService;

public class BaseXprManager {

    protected XrxRestPrintService xrxService;

    public BaseXprManager() {
        this.xrxService = new XrxRestPrintService("");
        this.xrxService.setSecondaryBaseUrl("");
        this.xrxService.setTokenId("");
        this.xrxService.setDebuggable(Boolean.FALSE);
    }
}
