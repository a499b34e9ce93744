/*
 * Single callback delivering a web-service status code together with the response text.
 */
package com.cymelia.experience.interfaces;

public interface DIWResponseListener {
    void onDIWWebserviceSuccess(int statusCode,String response);
}
