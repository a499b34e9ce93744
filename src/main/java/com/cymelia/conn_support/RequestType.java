/*
 * Integer codes for HTTP methods, declared as constants inside an annotation type.
 */
package com.cymelia.conn_support;

public @interface RequestType {
    int POST = 0;
    int PUT = 1;
    int GET = 2;
    int DELETE = 3;
}
