/*
 * Callback pair signalling that app progress has started or stopped.
 */
package com.cymelia.printeradding.interfaces;

public interface AppProgressCallbacks {
    void onAppProgressStart();
    void onAppProgressStop();
}
