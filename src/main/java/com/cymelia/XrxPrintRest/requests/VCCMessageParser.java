/*
 * Builds request bodies for user and login calls and parses their JSON replies. An instance
 * carries the user fields given to one of three constructors. toJsonString turns them into a JSON
 * user object, while mapToString turns username and password into a form-encoded login body
 * through getDataString. The static methods need no instance: parseAuthToken builds an
 * authorization value from a token reply, and getErrorMessageFromUserWebResponse and
 * parseAuthError both pull error.reason, the first from a WebResponse and the second from a raw
 * string.
 */
package com.cymelia.XrxPrintRest.requests;

import android.util.Log;

import com.cymelia.conn_support.WebResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VCCMessageParser {
    public static final String TAG = "VCC_MESSAGE_PARSER";

    private String fullName;
    private final String username;
    private final String password;
    private int[] groups;


    public VCCMessageParser(String fullName, String username, String password, int[] groups) {
        this.fullName = fullName;
        this.username = username;
        this.password = password;
        this.groups = groups;
    }

    /**
     * Leaves fullName and groups null, so toJsonString omits both keys.
     */
    public VCCMessageParser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * username and fullName are null and groups is an empty array, so toJsonString writes only the
     * password key.
     */
    public VCCMessageParser(String password) {
        this.password = password;
        username = null;
        fullName = null;
        groups = new int[0];
    }


    /**
     * Builds the user JSON object, skipping fields that are not set
     */
    public String toJsonString(){
        JSONObject jObject = new JSONObject();
        try {
            if (fullName != null) {
                jObject.put("fullname", fullName);
            }
            if (username != null) {
                jObject.put("username", username);
            }
            if (password != null) {
                jObject.put("password", password);
            }
            // An empty array is skipped like null, so the groups key appears only with at least
            // one id; for example groups {3, 7} becomes "groups":[3,7].
            if (groups != null && groups.length > 0) {
                jObject.put("groups", new JSONArray(groups));
            }
        } catch (JSONException e) {
            Log.e(TAG,"Error while creating user object");
            e.printStackTrace();
        }

        // If every field is null or empty the result is "{}"; a JSONException is only logged, so
        // whatever was put before it is still returned.
        return jObject.toString();
    }


    /**
     * Extracts the error reason from a user web response, or null if there is none
     * @param response
     * @return
     */
    public static String getErrorMessageFromUserWebResponse(WebResponse response) {
        try {
            // A null response throws here. Like a body that is not JSON, or an error object
            // without a reason string, it lands in the catch below and yields null.
            if (response.getResponseString() != null) {
                JSONObject json = new JSONObject(response.getResponseString());
                if (json.has("error")) {
                    JSONObject errorObj = json.getJSONObject("error");
                    return errorObj.getString("reason");
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //Login request body, form encoded


    public String mapToString(){
        try {
            HashMap<String, String> params = new HashMap<>();// parameters to encode
            params.put("grant_type", "password");
            params.put("method", "2");
            // A null username or password makes URLEncoder.encode throw NullPointerException in
            // getDataString; the catch below logs it and mapToString returns null.
            params.put("username", this.username);
            params.put("password", this.password);

            return getDataString(params);
        }catch (Exception e) {
            Log.e(TAG, "Exception on Request ", e);
        }
        return null;
    }


    private String getDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // HashMap iteration order is unspecified, so the pairs are not written in a fixed order;
        // the leading flag puts & only between pairs.
        for(Map.Entry<String, String> entry : params.entrySet()){
            if (first)
                first = false;
            else
                result.append("&");
            // Keys and values use UTF-8 form encoding, so spaces become + and reserved characters
            // are escaped; for example password "a&b" is sent as password=a%26b.
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Builds the authorization value "<token_type> <access_token>" from a token response
     * @param curResponse
     * @return
     */
    public static String parseAuthToken(String curResponse) {
        String accessToken = null;
        String tokenType = null;
        // contains is a plain substring test that only skips parsing replies with no token; a
        // match can still fail in getString, which leaves accessToken null.
        if (curResponse != null && curResponse.contains("access_token")) {
            try {
                JSONObject jsonObject = new JSONObject(curResponse);
                accessToken = jsonObject.getString("access_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (curResponse != null && curResponse.contains("token_type")) {
            try{
                JSONObject jsonObject = new JSONObject(curResponse);
                tokenType = jsonObject.getString("token_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Replies without token_type fall back to Bearer: {"access_token":"abc"} gives "Bearer
        // abc", and {"access_token":"abc","token_type":"MAC"} gives "MAC abc". If accessToken
        // stayed null, %s writes the text null after the type.
        if (tokenType == null) {
            tokenType = "Bearer";
        }
        return String.format("%s %s", tokenType, accessToken);
    }

    public static String parseAuthError(String curResponse) {
        String reason = null;
        if (curResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(curResponse);
                // getJSONObject and getString throw JSONException when a key is missing or of the
                // wrong type, so any reply without error.reason returns null; unlike
                // getErrorMessageFromUserWebResponse, only JSONException is caught here.
                JSONObject error = jsonObject.getJSONObject("error");
                reason = error.getString("reason");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return reason;
    }

}
