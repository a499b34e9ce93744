/*
 * Callback pair delivering a system description as a string map on success, or an int error code
 * on failure.
 */
package com.cymelia.printeradding.interfaces;

import java.util.Map;

public interface SysDescListener {
    void sysDescSuccess(Map<String, String> sysDesc);

    void sysDescFailure(int errorCode);
}
