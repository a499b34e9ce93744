/*
 * Callback pair delivering system object data as a string map on success, or an error description
 * and int code on failure.
 */
package com.cymelia.printeradding.interfaces;

import java.util.Map;

public interface SysObjectListener {

    void sysObjectSuccess(Map<String, String> sysObject);
    void sysObjectFailure(String errorDescription, int errorCode);
}
