/*
 * Static helpers that decide whether a web response succeeded and pull text out of it. Success is
 * judged either by status code alone, against the XRX OK, created and accepted values, or by a
 * case-insensitive match of authentication result strings. The text helpers read a whole stream
 * into a string or join the entries of a JSON errors object. On error, both return whatever they
 * had gathered rather than throwing.
 */
package com.cymelia.conn_support;

import android.text.TextUtils;
import android.util.Log;

import com.cymelia.conn_support.interfaces.UrlConnectionStatus;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import org.json.JSONObject;

public class ResponseHelper {

    /**
     * Returns true for a null response or for any status other than OK, created or accepted. Null
     * is checked first, so getStatusCode is never called on it.
     */
    public static boolean isNullOrHasError(WebResponse webResponse) {
        if (webResponse == null || !checkStatusCode(webResponse.getStatusCode())) {
            return true;
        }
        return false;
    }

    private static boolean checkStatusCode(int statusCode) {
        if (statusCode == UrlConnectionStatus.XRX_OK || statusCode == UrlConnectionStatus.XRX_CREATED || statusCode == UrlConnectionStatus.XRX_ACCEPTED) {
            return true;
        }
        return false;
    }

    /**
     * Reads until the end of the stream and decodes the bytes with the platform default charset.
     * On a read error it logs and returns the bytes gathered so far.
     */
    public static String toStringWithBufferedInputString(BufferedInputStream inputStream) {
        String str = "";
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // The stream is read in 1024-byte chunks, and the collected bytes are decoded together.
            byte[] bytes = new byte[1024];

            int bytesRead;
            while ((bytesRead = inputStream.read(bytes)) != -1) {
                buffer.write(bytes, 0, bytesRead);
            }
            str = buffer.toString();

            inputStream.close();

            return str;
        } catch(Exception e) {
            Log.e("RESPONSE_HELPER", "toStringWithBufferedInputString: ", e);
            return buffer.toString();
        }
    }

    /**
     * Builds a comma-separated list of the non-empty values under the top-level errors object, in
     * the key iterator's order. For example, values "x", "" and "y" give "x, y". A null body gives
     * an empty string.
     */
    public static String getErrorMessageFromWebResponse(WebResponse webResponse) {
		String errorMessage = "";
		JSONObject errors;

		try {

			if (webResponse.getResponseString() != null) {
				JSONObject webResponseJson = new JSONObject(webResponse.getResponseString());

				if (webResponseJson.has("errors")) {
					errors = webResponseJson.getJSONObject("errors");
					Iterator<?> errorKeys = errors.keys();
					while(errorKeys.hasNext()) {
						String key = (String) errorKeys.next();
						if (!TextUtils.isEmpty(errors.getString(key))) {
    						// A separator goes in only before the second and later messages, so
    						// the result never starts with a comma.
    						if (!errorMessage.isEmpty()) {
    							errorMessage += ", ";
    						}
    						errorMessage += errors.getString(key);
						}
					}
				}
			}

		} catch (Exception e) {
		    // Any JSON error is printed, and the text joined so far is returned, empty if nothing
		    // was collected.
		    e.printStackTrace();
		}

		return errorMessage;
	}
 
    /**
     * Null returns false. Otherwise the code must match one of four auth success codes, ignoring
     * case, so "auth_success" returns true.
     */
    public static boolean isSuccessResponseCode(String responseCode) {
      if(null == responseCode) {
         return false;
      }
		return responseCode.equalsIgnoreCase("AUTH_SUCCESS") || responseCode.equalsIgnoreCase("AUTH_SUCCESS_AB_TIMELIMIT_EXCEEDED")
				|| responseCode.equalsIgnoreCase("AUTH_SUCCESS_AB_SIZELIMIT_EXCEEDED") || responseCode.equalsIgnoreCase("AUTH_SUCCESS_WARNING");
    }
}
