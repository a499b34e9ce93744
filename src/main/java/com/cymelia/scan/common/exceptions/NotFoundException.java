/*
 * Checked exception carrying a numeric error code, its message (also passed to Exception as the
 * detail message) and a URL string given at construction.
 */
package com.cymelia.scan.common.exceptions;

public class NotFoundException extends Exception{


    public static final String error ="NOT FOUND";

    int errorCode;
    public  String errorMessage;

    public String exceptionThrownUrl;

    public NotFoundException(int code, String errorMessage, String exceptionThrownUrl){
        super(errorMessage);
        this.errorCode= code;
        this.errorMessage = errorMessage;
        this.exceptionThrownUrl = exceptionThrownUrl;
    }
}
