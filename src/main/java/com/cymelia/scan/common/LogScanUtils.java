/*
 * Writes a message to Logcat at debug level. It first replaces each literal occurrence of the
 * words password and username with marker text, then logs the message in pieces of at most 1000
 * characters so that long messages are not cut off. getInstance hands out one shared instance.
 */
package com.cymelia.scan.common;

import android.util.Log;

/**
 * This will Print the LOG message in LogCat
 */
public class LogScanUtils {

    private static LogScanUtils INSTANCE = null;

    private LogScanUtils(){

    }
    public static LogScanUtils getInstance(){
        if(INSTANCE == null){
            INSTANCE = new LogScanUtils();
        }
        return INSTANCE;
    }
    public void logMessage(String tag,String msg){
        int index = 0;
        int maxLength = 1000;

        // Null and empty messages are dropped without logging.
        if(msg != null) {
            if(!msg.isEmpty()) {
                if(msg.contains("password") || msg.contains("username")){
                    msg = msg.replace("password","***masked-password***").replaceAll("username", "***masked-username***");
                }
                // A 2500-character message runs index 0, 1 and 2 and logs characters 0-1000,
                // 1000-2000 and 2000-2500.
                while (index <= msg.length() / maxLength) {
                    int chunkStart = index * maxLength;
                    int nextChunkStart = ++index * maxLength;
                    int chunkEnd = Math.min(nextChunkStart, msg.length());
                    if (chunkEnd > msg.length()) {
                        chunkEnd = msg.length();
                    }
                    Log.d(tag, msg.substring(chunkStart, chunkEnd));
                }
            }
        }
    }
}
