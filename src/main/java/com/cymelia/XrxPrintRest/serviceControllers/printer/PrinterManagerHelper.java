package com.cymelia.XrxPrintRest.serviceControllers.printer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************
 * Printer Manager Helper class                             *
 *                                                          *
 *  Static helper methods for parsing Auth                  *
 *     requests/responses and some other stuff              *
 *                                                          *
 ************************************************************/
public class PrinterManagerHelper{

   /**
    * Returns true if the PC driver request response is "true"
    * @param curResponse
    * @return
    */
   public static boolean processRequestPCDriverResponse(String curResponse) {
      boolean isEmailSend = Boolean.FALSE;
      // The whole body must equal "true", ignoring case. Surrounding whitespace or quotes give
      // false.
      if (curResponse != null && curResponse.equalsIgnoreCase("true")) {
         isEmailSend = Boolean.TRUE;
      }
      return isEmailSend;
   }
   /**
    * Parses an auth response that contains an access token
    * @param curResponse
    * @return
    */
   public static JSONObject processRequestCurlAuthResponse(String curResponse) {
      JSONObject obj = null;
      // Returns the whole parsed object, not just the token. A body that mentions access_token but
      // is not JSON yields null.
      if (curResponse != null && curResponse.contains("access_token")) {
         try {
            obj = new JSONObject(curResponse);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return obj;
   }

   /**
    * Reads the whole stream into a byte array, or null on failure
    * @param bufferedInputStream
    * @return
    */
   public static byte[] processRequestCurlBundleResponse(BufferedInputStream bufferedInputStream) {
      ByteArrayOutputStream curResponse = null;
      try {
         curResponse = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         int length = 0;
         // Copies up to 1024 bytes per pass until read returns -1 at end of stream. The input
         // stream is not closed here; the caller owns it.
         while ((length = bufferedInputStream.read(buffer)) > -1) {
            curResponse.write(buffer, 0, length);
         }
         // Flush and close have no effect on a ByteArrayOutputStream, so toByteArray still works
         // after close.
         curResponse.flush();
         curResponse.close();
         return curResponse.toByteArray();
      }catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

}
