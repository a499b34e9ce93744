/*
 * Writes info and error lines under one tag in the form "Ref Name: <class> - LineNumber:
 * <n>-<message>". Each literal, case-sensitive "password" in the message is replaced with
 * ***masked***.
 */
package com.cymelia.XrxPrintRest.tasks;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XEA";
    public static final String CLASS_NAME_CONSTANT = "Ref Name: ";
    public static final String LINE_NUMBER =  " - LineNumber: ";

    public static void log(String className, int lineNumber, String logMessage){
        Log.i(TAG, CLASS_NAME_CONSTANT + className + LINE_NUMBER + lineNumber + "-" + logMessage.replaceAll("password", "***masked***"));
    }

    public static void logError(String className, int lineNumber, String logMessage){
        Log.e(TAG, CLASS_NAME_CONSTANT + className + LINE_NUMBER + lineNumber + "-" + logMessage.replaceAll("password", "***masked***"));
    }
}
