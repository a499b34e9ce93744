/*
 * sysDesc result: success gives a string-to-string map, failure an int code.
 */
package com.cymelia.experience.interfaces;

import java.util.Map;

public interface SysDescListener {
    void sysDescSuccess(Map<String, String> sysDescMap);
    void sysDescFailure(int failCode);
}
