/*
 * Device-index lookup result: success gives a message and an index, failure an error message.
 */
package com.cymelia.experience.interfaces;

public interface HrDeviceIndexListener {
    void getDeviceIndexSuccess(String message, String deviceIndex);

    void getDeviceIndexFailure(String errorMessage);
}
