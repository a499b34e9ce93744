/*
 * Shared header names, header values, content types and a URL pattern for REST calls, together
 * with the accessors an implementation supplies: a debug flag, token id and type, user id, app id
 * and two base URLs. Extending Serializable makes every implementation serializable.
 */
package com.cymelia.conn_support.interfaces;

import java.io.Serializable;

/**************************************************************************
 * The RestServiceIF interface contains the constant field values         *
 * to use in the REST service calls.                                      *
 **************************************************************************/
public interface RestServiceIF extends Serializable {
    String TYPE_JSON = "application/json";
    String TYPE_JSON_CHARSET_UTF8 = "application/json; charset=utf-8";
    String AUTH_HEADER = "XrxAuth";
    String URL_FORMAT = "%1$s%2$s:%3$s%4$s";
    String TYPE_HTML = "text/html";
    String HTTP_PROTOCOL = "https://";
    String HTTP_AUTH_HEADER = "Authorization";
    String HTTP_CONTENT_TYPE = "Content-Type";
    String HTTP_HEADER_AGENT = "User-Agent";
    String HTTP_HEADER_AGENT_VALUE = "CUPS/2.2.4";

    /**
     * Content-Type values; HTTP_CONTENT_TYPE is the matching header name.
     */
    String HTTP_HEADER_CONTENT_TYPE_MULTIPART_VALUE = "application/multipart/form-data";
    String HTTP_HEADER_CONTENT_TYPE_UTF_VALUE = "application/x-www-form-urlencoded; charset=UTF-8";
    String HTTP_HEADER_CONNECTION = "Connection";
    String HTTP_HEADER_ALIVE = "Keep-Alive";
    String HTTP_HEADER_ALIVE_VALUE = "timeout=30";
    String HTTP_HEADER_ENCODING = "Accept-encoding";
    String HTTP_HEADER_ENCODING_VALUE = "identity";
    String HTTP_ACCEPT = "Accept";
    String HTTP_FILENAME = "Filename";

    boolean isDebuggable();

    String getTokenId();
    String getUserId();
    String getTokenType();
    String getAppId();
    String getPrimaryBaseUrl();
    String getSecondaryBaseUrl();
}
