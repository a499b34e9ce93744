/*
 * Process-wide holder for the XpsApplication, created lazily by getInstance. setApplication must
 * run before either getter; until then getApplication throws a NullPointerException and
 * getApplicationWrapper returns null.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;

public class XpsAppData {
    private XpsApplication application;
    private static XpsAppData xpsAppData;

    private XpsAppData() {

    }

    public static XpsAppData getInstance() {
        if (xpsAppData == null) {
            xpsAppData = new XpsAppData();
        }

        return xpsAppData;
    }

    public Context getApplication() {
        // Returns the application context of the current context, so callers get a context that is
        // not tied to an activity.
        return this.application.getCurrentContext().getApplicationContext();
    }

    public XpsApplication getApplicationWrapper() {
        return this.application;
    }

    public void setApplication(XpsApplication application) {
        this.application = application;
    }
}
