/*
 * sysObject result: success gives a string map, failure the host name and an int code.
 */
package com.cymelia.experience.interfaces;

import java.util.Map;

public interface SysObjectListener {
    void sysObjectSuccess(Map<String, String> sysObjectMap);

    void sysObjectFailure(String hostName, int failCode);
}
