/*
 * Integer constants for the standard HTTP status codes 200, 201, 202, 400, 401, 403 and 404.
 */
package com.cymelia.conn_support.interfaces;

public interface UrlConnectionStatus {
    int XRX_OK = 200;
    int XRX_CREATED = 201;
    int XRX_ACCEPTED = 202;
    int XRX_BAD_REQUEST = 400;
    int XRX_UNAUTHORIZED = 401;
    int XRX_ACCESS_FORBIDEN = 403;
    int XRX_NOTFOUND = 404;
}
