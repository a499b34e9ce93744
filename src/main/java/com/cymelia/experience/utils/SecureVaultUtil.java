/*
 * Keeps per-printer credentials (admin username, admin password, Wi-Fi SSID and password, and a
 * QR-code flag) as one JSON array, encrypted through a lazily created KeyStoreManager and stored
 * with its initialization vector in a private SharedPreferences file. Every public getter decrypts
 * the whole array, scans it for the first object whose cleaned d_Id matches the cleaned requested
 * ID, and returns one field or a default. Every setter decrypts and parses the array, edits or
 * appends an object, then re-encrypts and rewrites the whole array. Device keys come from
 * getSecureKey, which prefers the device ID over the serial number.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelia.experience.ui.utils.LogUtils;
import com.cymelia.experience.ui.utils.PrinterUtil;
import com.cymelia.experience.ui.viewmodel.AdminPasswordModel;
import com.cymelia.printerdb.database.entity.LocalDeviceEntity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecureVaultUtil {

    private static final String TAG = "SECURE_VALULT_UTILITY";
    /**
     * Name of the private SharedPreferences file that holds the encrypted array and its IV; it is
     * a different file from the one SharedPreferenceUtils uses.
     */
    private static final String XEA_APP_DEVICE_CREDENTIALS_PREF = "xea_app_device_credentials";
    /**
     * Preference key for the ciphertext of the JSON array.
     */
    private static final String XEA_APP_DEVICE_CREDENTIALS_INFO = "xea_app_device_credentials_info";
    /**
     * Preference key for the initialization vector that must accompany the ciphertext when
     * decrypting.
     */
    private static final String XEA_APP_IV_DEVICE_CREDENTIALS_PREF = "xea_app_device_iv_credentials";
    /**
     * Keystore alias passed to both encryptData and decryptData; data stored under one alias can
     * only be read back with the same alias.
     */
    private static final String XEA_APP_DEVICE_CREDENTIALS_ALIAS = "xea_app_device_credentials_alias";
    /**
     * JSON field names inside each device object of the decrypted array; renaming any of them
     * leaves previously stored entries unreadable by the getters.
     */
    private static final String U_NAME_KEY = "uNameKey";
    private static final String P_KEY = "pKey";
    private static final String D_ID = "d_Id";
    private static final String PRINTER_WIFI_SSID = "printer_wifi_SSID";
    private static final String PRINTER_WIFI_PASS = "printer_wifi_password";
    private static final String PRINTER_CREDENTIALS_STORED_USING_QR_CODE = "printer_credentials_stored_using_qr_code";

    /**
     * Created lazily in getInstance; the class has no instance fields, since all stored data lives
     * in SharedPreferences.
     */
    private static SecureVaultUtil singleInstance;
    /**
     * Shared by every call and created on first use by getKeystoreManagerInstance.
     */
    private static KeyStoreManager keyStoreManager;


    private SecureVaultUtil() {}

    public static SecureVaultUtil getInstance() {
        if (singleInstance == null) singleInstance = new SecureVaultUtil();
        return singleInstance;
    }

    /**
     * Encrypts the serialized array under the fixed alias, then reads the IV from the same manager
     * after encryption and writes the ciphertext and IV under two keys of the same preference
     * file; getDeviceCredentials needs both. Each write uses apply, so it is queued
     * asynchronously. On any caught crypto or keystore failure the exception is only logged and
     * the previously stored blob stays as it was, so callers get no signal that the update was
     * lost.
     */
    private static synchronized void storeDeviceCredentials(final Context context, final String deviceCredentials) {
        try {
            String deviceCredentialsInfo = getKeystoreManagerInstance().encryptData(context, XEA_APP_DEVICE_CREDENTIALS_ALIAS, deviceCredentials);
            String deviceCredentialsIV = getKeystoreManagerInstance().getInitializationVector();
            context.getSharedPreferences(XEA_APP_DEVICE_CREDENTIALS_PREF, Context.MODE_PRIVATE).edit().putString(XEA_APP_DEVICE_CREDENTIALS_INFO, deviceCredentialsInfo).apply();
            context.getSharedPreferences(XEA_APP_DEVICE_CREDENTIALS_PREF, Context.MODE_PRIVATE).edit().putString(XEA_APP_IV_DEVICE_CREDENTIALS_PREF, deviceCredentialsIV).apply();
        } catch (NoSuchPaddingException | InvalidKeyException | CertificateException | IOException | KeyStoreException |
                UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchProviderException | IllegalBlockSizeException |
                BadPaddingException | NoSuchAlgorithmException exc) {
            // The line number of this statement, taken from a fresh stack trace, is passed to the
            // logger; every log call in this class uses the same pattern.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
            exc.printStackTrace();
        }
    }

    /**
     * Returns the decrypted JSON array text. It returns null when the context is null, when
     * nothing has been stored yet, or when decryption fails for any of the caught reasons,
     * including a NullPointerException. Callers treat null and empty alike as no stored devices.
     */
    private static synchronized String getDeviceCredentials(Context context) {
        LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Inside Get Device Credentials.");

        String deviceCredentials = null;
        if (context == null) return deviceCredentials;

        String deviceCredentialEncryptedData = context.getSharedPreferences(XEA_APP_DEVICE_CREDENTIALS_PREF, Context.MODE_PRIVATE).getString(XEA_APP_DEVICE_CREDENTIALS_INFO, null);
        String deviceCredentialsIV = context.getSharedPreferences(XEA_APP_DEVICE_CREDENTIALS_PREF, Context.MODE_PRIVATE).getString(XEA_APP_IV_DEVICE_CREDENTIALS_PREF, null);

        // The IV is not checked here; a missing IV reaches decryptData as null.
        if(deviceCredentialEncryptedData != null){
            try{
                deviceCredentials = getKeystoreManagerInstance().decryptData(XEA_APP_DEVICE_CREDENTIALS_ALIAS, deviceCredentialEncryptedData, deviceCredentialsIV);
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Device Credentials: retrieved");
            }catch (NoSuchAlgorithmException | CertificateException | NoSuchProviderException | IllegalBlockSizeException |
                    KeyStoreException | IOException | BadPaddingException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                    UnrecoverableEntryException | InvalidKeyException | NullPointerException exc){
                LogUtils.log(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Error on retrieving device credentials");
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return deviceCredentials;
    }

    /**
     * Walks the array in order and returns the password of the first object whose cleaned ID
     * equals the cleaned deviceId and that has a pKey field. Objects without that field are
     * skipped, so a later duplicate entry can still supply it. With no stored array, no match, a
     * null deviceId or malformed JSON, AdminPasswordModel.DEFAULT_PKEY is returned, and
     * cachedPasswordAvailable relies on that default. The stored data is decrypted twice per call:
     * once for the emptiness check and once for parsing.
     */
    public synchronized String getDevicePKey(final Context context, String deviceId) {
        String pKey = AdminPasswordModel.DEFAULT_PKEY;
        if(!TextUtils.isEmpty(getDeviceCredentials(context))) {
            try {
                JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                for(int i = 0; i < deviceInformationArray.length(); i++) {
                    JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                    if(deviceInformationObject.has(D_ID) && deviceInformationObject.has(P_KEY) && cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        return deviceInformationObject.getString(P_KEY);
                    }
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return pKey;
    }

    /**
     * Same lookup as getDevicePKey, but for the uNameKey field, falling back to
     * AdminPasswordModel.DEFAULT_USERNAME.
     */
    public synchronized String getDeviceUKey(final Context context, String deviceId) {
        String uKey = AdminPasswordModel.DEFAULT_USERNAME;
        if(!TextUtils.isEmpty(getDeviceCredentials(context))) {
            try {
                JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                for(int i = 0; i < deviceInformationArray.length(); i++) {
                    JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                    if(deviceInformationObject.has(D_ID) && deviceInformationObject.has(U_NAME_KEY) &&  cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        return deviceInformationObject.getString(U_NAME_KEY);
                    }
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return uKey;
    }

    /**
     * Stores the admin password for one device. The ID is cleaned once up front, so it can be
     * compared directly with each stored ID after that ID is cleaned. With nothing stored, a new
     * one-element array is written whose node has the QR flag set to true. Otherwise every object
     * with a matching ID has its pKey overwritten, because the loop does not stop at the first
     * hit, and a new node is appended only when none matched. Example with already-clean IDs:
     * stored [{d_Id:A, pKey:x}] and a call for B with p gives [{d_Id:A, pKey:x}, {d_Id:B, pKey:p,
     * QR flag:true}].
     */
    public synchronized void setDevicePKey(final Context context, String deviceId, String pKey) {
        deviceId = cleanDeviceId(deviceId);
        if(TextUtils.isEmpty(getDeviceCredentials(context))) {
            JSONArray deviceInformationArray = new JSONArray();
            deviceInformationArray.put(createDeviceNode(deviceId, null, pKey,null, null,true));
            storeDeviceCredentials(context, deviceInformationArray.toString());
        }else{
            try {
                if(getDeviceCredentials(context) != null) {
                    JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                    boolean deviceIdFound = Boolean.FALSE;
                    for (int i = 0; i < deviceInformationArray.length(); i++) {
                        JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                        if(deviceInformationObject.has(D_ID)) {
                            if (cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(deviceId)) {
                                // With org.json, putting a null pKey removes the field instead of
                                // storing null.
                                deviceInformationObject.put(P_KEY, pKey);
                                deviceIdFound = Boolean.TRUE;
                            }
                        }
                    }
                    if(!deviceIdFound){
                        deviceInformationArray.put(createDeviceNode(deviceId, null, pKey,null, null,true));
                    }
                    // The whole array is re-encrypted and rewritten even when only one field
                    // changed; if the stored text is not a JSON array, the JSONException skips
                    // this write and the data is left unchanged.
                    storeDeviceCredentials(context, deviceInformationArray.toString());
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
    }

    /**
     * Mirror of setDevicePKey for the admin username: it updates uNameKey on every matching
     * object, or appends a new node with the QR flag set to true.
     */
    public synchronized void setDeviceUKey(final Context context, String deviceId, String uKey) {
        deviceId = cleanDeviceId(deviceId);
        if(TextUtils.isEmpty(getDeviceCredentials(context))) {
            JSONArray deviceInformationArray = new JSONArray();
            deviceInformationArray.put(createDeviceNode(deviceId, uKey, null, null, null, true));
            storeDeviceCredentials(context, deviceInformationArray.toString());
        }else{
            try {
                if(getDeviceCredentials(context) != null) {
                    JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                    boolean deviceIdFound = Boolean.FALSE;
                    for (int i = 0; i < deviceInformationArray.length(); i++) {
                        JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                        if(deviceInformationObject.has(D_ID)) {
                            if (cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(deviceId)) {
                                deviceInformationObject.put(U_NAME_KEY, uKey);
                                deviceIdFound = Boolean.TRUE;
                            }
                        }
                    }
                    if(!deviceIdFound){
                        deviceInformationArray.put(createDeviceNode(deviceId, uKey, null, null, null, true));
                    }
                    storeDeviceCredentials(context, deviceInformationArray.toString());
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
    }

    /**
     * Clears the username and password from the first matching object only. The object itself, its
     * Wi-Fi fields and its QR flag remain. Afterwards getDevicePKey and getDeviceUKey return their
     * defaults unless a later duplicate object still holds those fields.
     */
    public void removeDeviceInformation(final Context context, String deviceId) {
        try {
            if(getDeviceCredentials(context) != null) {
                JSONArray jsonArray = new JSONArray(getDeviceCredentials(context));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject nodeJSON = jsonArray.getJSONObject(i);

                    if(nodeJSON.has(D_ID) && cleanDeviceId(nodeJSON.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        if(nodeJSON.has(U_NAME_KEY))
                            nodeJSON.remove(U_NAME_KEY);
                        if(nodeJSON.has(P_KEY))
                            nodeJSON.remove(P_KEY);
                        break;
                    }
                }
                // The array is rewritten even when no object matched, re-encrypting unchanged
                // content.
                storeDeviceCredentials(context, jsonArray.toString());
            }

        } catch (JSONException exc) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
            exc.printStackTrace();
        }
    }

    /**
     * Builds one device object with the cleaned ID, adds only the credential fields that are
     * non-null, and always writes the QR flag. A JSONException from put is logged, and the partly
     * filled object is still returned.
     */
    private static JSONObject createDeviceNode(String deviceId, String uKey, String pKey, String ssid, String wifiPass, boolean isPrinterCredentialsSavedUsingQRCode){
        JSONObject deviceInformationNode = new JSONObject();
        try {
            deviceInformationNode.put(D_ID, cleanDeviceId(deviceId));
            if(uKey != null) {
                deviceInformationNode.put(U_NAME_KEY, uKey);
            }
            if(pKey != null) {
                deviceInformationNode.put(P_KEY, pKey);
            }
            if(ssid != null) {
                deviceInformationNode.put(PRINTER_WIFI_SSID, ssid);
            }
            if(wifiPass != null) {
                deviceInformationNode.put(PRINTER_WIFI_PASS, wifiPass);
            }
            deviceInformationNode.put(PRINTER_CREDENTIALS_STORED_USING_QR_CODE, isPrinterCredentialsSavedUsingQRCode);
        } catch (JSONException exc) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
            exc.printStackTrace();
        }
        return deviceInformationNode;
    }

    /**
     * Creates the shared manager on first use. A constructor failure propagates to the caller's
     * catch block before assignment, so the field stays null and the next call tries again.
     */
    private static KeyStoreManager getKeystoreManagerInstance() throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        if(keyStoreManager == null){
            keyStoreManager = new KeyStoreManager();
        }
        return keyStoreManager;
    }

    // If Device ID available then return it else return Serial Number
    public static String getSecureKey(LocalDeviceEntity mLocalDeviceEntity) {
        // A null entity gives a null key, which matches no stored object, so the lookups that use
        // it return their defaults.
        if (mLocalDeviceEntity == null) return null;
        return (mLocalDeviceEntity.getDeviceID() == null) ? mLocalDeviceEntity.getSerialNumber() : mLocalDeviceEntity.getDeviceID();
    }

    /**
     * Saves the printer's Wi-Fi SSID and password, plus how they were obtained, using the same
     * create, update or append flow as setDevicePKey. storedUsingQRCode is unboxed when a new node
     * is built, so a null value throws a NullPointerException there. On the update path, a null
     * ssid, wifiPass or flag removes that field.
     */
    public void setPrinterPrinterWifiCredentials(Context context, String deviceId, String ssid, String wifiPass,
                                             Boolean storedUsingQRCode) {
        deviceId = cleanDeviceId(deviceId);
        if(TextUtils.isEmpty(getDeviceCredentials(context))) {
            JSONArray deviceInformationArray = new JSONArray();
            deviceInformationArray.put(createDeviceNode(deviceId, null, null, ssid, wifiPass, storedUsingQRCode));
            storeDeviceCredentials(context, deviceInformationArray.toString());
        }else {
            try {
                if(getDeviceCredentials(context) != null) {
                    JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                    boolean deviceIdFound = Boolean.FALSE;
                    for (int i = 0; i < deviceInformationArray.length(); i++) {
                        JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                        if(deviceInformationObject.has(D_ID)) {
                            if (cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(deviceId)) {
                                deviceInformationObject.put(PRINTER_WIFI_SSID, ssid);
                                deviceInformationObject.put(PRINTER_WIFI_PASS, wifiPass);
                                deviceInformationObject.put(PRINTER_CREDENTIALS_STORED_USING_QR_CODE, storedUsingQRCode);
                                deviceIdFound = Boolean.TRUE;
                            }
                        }
                    }
                    if(!deviceIdFound){
                        deviceInformationArray.put(createDeviceNode(deviceId, null, null, ssid, wifiPass, storedUsingQRCode));
                    }
                    storeDeviceCredentials(context, deviceInformationArray.toString());
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
    }

    /**
     * Returns the SSID from the first object with a matching cleaned ID that has one, or null when
     * none is stored, nothing matches, or parsing fails.
     */
    public String getSavedPrinterSSID(Context context, String deviceId) {
        if(!TextUtils.isEmpty(getDeviceCredentials(context))) {
            try {
                JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                for(int i = 0; i < deviceInformationArray.length(); i++) {
                    JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                    if(deviceInformationObject.has(D_ID) && deviceInformationObject.has(PRINTER_WIFI_SSID)
                            && cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        return deviceInformationObject.getString(PRINTER_WIFI_SSID);
                    }
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same lookup as getSavedPrinterSSID, for the Wi-Fi password field.
     */
    public String getSavedPrinterPassword(Context context, String deviceId) {
        if(!TextUtils.isEmpty(getDeviceCredentials(context))) {
            try {
                JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                for(int i = 0; i < deviceInformationArray.length(); i++) {
                    JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                    if(deviceInformationObject.has(D_ID) && deviceInformationObject.has(PRINTER_WIFI_PASS)
                            && cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        return deviceInformationObject.getString(PRINTER_WIFI_PASS);
                    }
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the stored flag of the first matching object that has one. When no array is stored,
     * no object matches, or the JSON is malformed or the value is not a boolean, the result
     * defaults to true. That is the same value createDeviceNode writes for nodes created by the
     * password and username setters.
     */
    public boolean isPrinterCredentialsSavedUsingQRCode(Context context, String deviceId) {
        if(!TextUtils.isEmpty(getDeviceCredentials(context))) {
            try {
                JSONArray deviceInformationArray = new JSONArray(getDeviceCredentials(context));
                for(int i = 0; i < deviceInformationArray.length(); i++) {
                    JSONObject deviceInformationObject = deviceInformationArray.getJSONObject(i);
                    if(deviceInformationObject.has(D_ID) && deviceInformationObject.has(PRINTER_CREDENTIALS_STORED_USING_QR_CODE)
                            && cleanDeviceId(deviceInformationObject.getString(D_ID)).equals(cleanDeviceId(deviceId))) {
                        return deviceInformationObject.getBoolean(PRINTER_CREDENTIALS_STORED_USING_QR_CODE);
                    }
                }
            }catch (JSONException exc) {
                LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "Exception: " + exc.getMessage());
                exc.printStackTrace();
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Normalises IDs through a new PrinterUtil on each call, so stored and requested IDs compare
     * equal after the same cleaning; a null ID is passed through as null and never equals a stored
     * ID.
     */
    private static String cleanDeviceId(String deviceId) {
        return deviceId != null ? new PrinterUtil().getCleanDeviceId(deviceId) : deviceId;
    }

    /**
     * True only when both arguments are non-null and the looked-up password is non-empty and
     * differs from DEFAULT_PKEY. Since getDevicePKey returns that default for a missing device, a
     * stored password equal to the default also counts as not cached.
     */
    public boolean cachedPasswordAvailable(final Context context, LocalDeviceEntity localDeviceEntity) {
        boolean cachedPasswordAvailable = false;
        if(context != null && localDeviceEntity != null ) {
            String pKey = getDevicePKey(context, getSecureKey(localDeviceEntity));
            if(!TextUtils.isEmpty(pKey) && !pKey.equals(AdminPasswordModel.DEFAULT_PKEY)) {
                cachedPasswordAvailable = true;
            }
        }
        return cachedPasswordAvailable;
    }

    public boolean isSavedPrinterWifiCredentialsAvailable(Context context, LocalDeviceEntity mLocalDevice) {
        // True only when both the SSID and the Wi-Fi password are non-empty for the entity's key;
        // each of the two lookups decrypts the stored array separately.
        String printerWifiSSID = getSavedPrinterSSID(context, getSecureKey(mLocalDevice));
        String printerWifiPass = getSavedPrinterPassword(context, getSecureKey(mLocalDevice));
        return !TextUtils.isEmpty(printerWifiSSID) && !TextUtils.isEmpty(printerWifiPass);
    }
}
