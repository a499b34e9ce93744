package com.cymelia.rest.logger;

import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is used for printing log messages.
 * It will print the API URL, request method along with sensitive data masked from Response JSON.
 * It supports deeply nested JSON structure masking.
 *
 */
public class MaskedLogUtil {
    private static MaskedLogUtil singleton;
    private static final String TAG  = "XEA";
    private static final String JSON_MASK = "######MASKED#######";

    /**
     * Keys are matched case-sensitively, both by has() and by the substring fallback, so each
     * spelling must match the payload exactly.
     */
    private static final String[] SENSITIVE_JSON_KEYS_ARRAY = new String[]{
            "password",
            "PasswordQuestion",
            "PasswordAnswer",
            "ClientId",
            "NotificationToken",
            "ReturnToken",
            "EncryptedClientSecret",
            "AuthorizatonCodeUri"
    };

    private MaskedLogUtil() {
    }

    public static MaskedLogUtil getInstance() {
        if (null == singleton) {
            singleton = new MaskedLogUtil();
        }
        return singleton;
    }

    /**
     * Runs on the task's own thread. The body is parsed again and each sensitive key is masked. A
     * body that is not a JSON object logs only the exception message, never the raw text.
     */
    private static void printSecureResponse(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);

            // Masking starts for keys found anywhere in the body. maskSecureKey walks the top level
            // and nested objects and arrays for that key.
            for (String key : SENSITIVE_JSON_KEYS_ARRAY) {
                if (responseString.contains(key)) {
                    try {
                        response = maskSecureKey(response, key);
                    } catch (Exception e) {
                        log("printSecureResponse: " + e);
                    }
                }
            }
            log("Response String : " + response);
        } catch (Exception e) {
            log("printSecureResponse: non JSON responseString" + e.getMessage());
        }
    }

    /**
     * Masks in place, level by level. Array elements that are not objects hold no keys and are
     * skipped.
     */
    private static JSONObject maskSecureKey(JSONObject response, String sensitiveKey) throws Exception {
        Iterator<String> iterator = response.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Only scalar values are replaced. A sensitive key holding an object or array is
            // descended into, not masked.
            if (response.optJSONArray(key) == null && response.optJSONObject(key) == null) {
                if (key.equals(sensitiveKey)) {
                    // The rest of this level is still walked: its objects and arrays may hold the
                    // key again.
                    response.put(key, JSON_MASK);
                }
            }
            if (null != response.optJSONObject(key)) {
                JSONObject value = response.getJSONObject(key);
                maskSecureKey(value, sensitiveKey);
            }
            if (null != response.optJSONArray(key)) {
                JSONArray jsonArray = response.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        maskSecureKey(jsonObject, sensitiveKey);
                    }
                }
            }
        }
        return response;
    }

    /*Check for a key match at any depth; non JSON strings fall back to a substring match
     * */
    private static boolean checkForSensitiveData(String responseString) {
        boolean isMatchingKeyFound = true;
        try {
            isMatchingKeyFound = checkSensitiveJSON(responseString);
        } catch (Exception e) {
            log("checkForSensitiveData: " + e.getMessage());
            // Bodies that JSONObject rejects, including JSON arrays, fall back to a raw substring
            // search. A hit still routes them to the masking task.
            for (String sensitiveKey : SENSITIVE_JSON_KEYS_ARRAY) {
                if (responseString.contains(sensitiveKey)) {
                    return true;
                }
            }
            isMatchingKeyFound = false;
        }
        return isMatchingKeyFound;
    }


    /**
     * Rethrows on a parse failure so the caller can tell non-JSON text apart from JSON without a
     * sensitive key.
     */
    private static boolean checkSensitiveJSON(String responseString) throws Exception {
        try {
            JSONObject response = new JSONObject(responseString);
            for (String key : SENSITIVE_JSON_KEYS_ARRAY) {
                if (response.has(key) || responseString.contains(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            log("Exception : \"" + e.getMessage() + "\"");
            throw e;
        }
        return false;
    }

    /**
     * Prints the response along with check for sensitive data
     *
     * @param responseString response body
     */

    public void printResponse(String responseString) {
        // Sensitive bodies are printed on another thread, so their log line may appear after lines
        // logged later by the caller.
        if (checkForSensitiveData(responseString)) {
            new MaskPrintSensitiveResponseTask(responseString).execute();
        } else {
            log("Response : " + responseString);
        }
    }

    /**
     * Print the URL Request Method
     *
     * @param urlConnection HttpsUrlConnection object
     */
    public void printRequest(HttpsURLConnection urlConnection) {
        printURLDetails(urlConnection.getRequestMethod(), urlConnection.getURL().toString());
    }

    private void printURLDetails(String requestMethod, String URL) {
        log("API Request Method : " + requestMethod + "\tAPI URL : " + URL);
    }

    /**
     * Print the URL Request Method
     *
     * @param urlConnection HttpUrlConnection object
     */
    public void printRequest(HttpURLConnection urlConnection) {
        printURLDetails(urlConnection.getRequestMethod(), urlConnection.getURL().toString());
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }

    private static class MaskPrintSensitiveResponseTask {
        /**
         * Every task gets its own new single-thread executor, so each masked response is printed
         * on a separate thread.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final String responseString;

        private MaskPrintSensitiveResponseTask(String responseString) {
            this.responseString = responseString;
        }

        private void execute() {
            executor.execute(() -> printSecureResponse(responseString));
        }
    }
}
