/*
 * Receives a password's maximum and minimum length, in that argument order.
 */
package com.cymelia.XrxPrintRest.tasks.interfaces;

public interface VCCPasswordLengthListener extends VccInterface{
    void passwordLength(int maxLength,int minLength);
}
