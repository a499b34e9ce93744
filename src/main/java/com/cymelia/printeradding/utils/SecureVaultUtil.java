/*
 * Keeps one encrypted string in a private preferences file, using KeyStoreManager under a fixed
 * key alias to encrypt and decrypt it. storeXpsSecureValue saves the ciphertext and the
 * initialization vector under two keys in the same file, and getXpsSecureValue reads both back and
 * decrypts them, so the two entries must stay paired. Crypto and keystore errors are logged and
 * swallowed: a failed store writes nothing, and a failed read returns null. getSecureKey is
 * separate and only picks an identifier from a device entity.
 */
package com.cymelia.printeradding.utils;

import android.content.Context;

import com.cymelia.printeradding.ui.utils.LogUtils;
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

public class SecureVaultUtil
{
    /**
     * Both are created lazily on first use and then reused; the manager is static, so every caller
     * shares one.
     */
    private static SecureVaultUtil singleInstance = null;
    private static KeyStoreManager keyStoreManager;

    private static final String XPS_SECURE_PRINT_VALUE_ALIAS = "xps_secure_print_value_alias";
    private static final String XPS_APP_PRINT_CREDENTIALS_PREF = "xps_app_device_credentials";
    private static final String XPS_APP_PRINT_CREDENTIALS_INFO = "xps_app_print_credentials_info";
    private static final String XPS_APP_IV_PRINT_CREDENTIALS_PREF = "xps_app_device_iv_credentials";

    private static final String TAG = "SECURE_VALULT_UTILITY";

    private SecureVaultUtil()
    {
    }

    public static SecureVaultUtil getInstance()
    {
        if (singleInstance == null) {
            singleInstance = new SecureVaultUtil();
        }
        return singleInstance;
    }

    private static KeyStoreManager getKeystoreManagerInstance() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException
    {
        if (keyStoreManager == null) {
            keyStoreManager = new KeyStoreManager();
        }
        return keyStoreManager;
    }

    /**
     * Prefers the device ID and falls back to the serial number: an entity with a null ID and
     * serial "ABC123" gives "ABC123". A null entity gives null, as does an entity with both fields
     * null.
     */
    public static String getSecureKey(LocalDeviceEntity localDeviceEntity) {
        if(localDeviceEntity==null){
            return null;
        }
        if(localDeviceEntity.getDeviceID()==null){
            return localDeviceEntity.getSerialNumber();
        }else{
            return localDeviceEntity.getDeviceID();
        }
    }

    public void storeXpsSecureValue(Context application, String value)
    {
        try {
            // Both writes come after the encryption and the IV read, so if either of those throws,
            // neither preference changes. The IV is read from the same manager right after
            // encrypting and is stored beside the ciphertext for decryptData.
            String secureValue = getKeystoreManagerInstance().encryptData(application, XPS_SECURE_PRINT_VALUE_ALIAS, value);
            String iv_secure_key = getKeystoreManagerInstance().getInitializationVector();
            // These are two separate asynchronous apply calls; XPS_APP_IV_PRINT_CREDENTIALS_PREF
            // is used as a key inside this file, not as a file name.
            application.getSharedPreferences(XPS_APP_PRINT_CREDENTIALS_PREF, Context.MODE_PRIVATE).edit().putString(XPS_APP_PRINT_CREDENTIALS_INFO, secureValue).apply();
            application.getSharedPreferences(XPS_APP_PRINT_CREDENTIALS_PREF, Context.MODE_PRIVATE).edit().putString(XPS_APP_IV_PRINT_CREDENTIALS_PREF, iv_secure_key).apply();
        } catch (NoSuchPaddingException | InvalidKeyException | CertificateException | IOException | KeyStoreException | UnrecoverableEntryException |
                InvalidAlgorithmParameterException | NoSuchProviderException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException e) {
            LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "Exception: "+e.getMessage());
            e.printStackTrace();
        }
    }

    public void restoreXpsSecureValue(Context application)
    {
        // Putting null removes the ciphertext key, so getXpsSecureValue then returns null; the
        // stored IV is left in place.
        application.getSharedPreferences(XPS_APP_PRINT_CREDENTIALS_PREF, Context.MODE_PRIVATE).edit().putString(XPS_APP_PRINT_CREDENTIALS_INFO, null).apply();
    }

    public String getXpsSecureValue(Context application)
    {
        String secure_key = application.getSharedPreferences(XPS_APP_PRINT_CREDENTIALS_PREF, Context.MODE_PRIVATE).getString(XPS_APP_PRINT_CREDENTIALS_INFO, null);
        String iv_secure_key = application.getSharedPreferences(XPS_APP_PRINT_CREDENTIALS_PREF, Context.MODE_PRIVATE).getString(XPS_APP_IV_PRINT_CREDENTIALS_PREF, null);
        String secure_value = null;

        // Without ciphertext, decryption is skipped. With ciphertext but no stored IV, null is
        // passed on to decryptData.
        if (null != secure_key) {
            try {
                secure_value = getKeystoreManagerInstance().decryptData(XPS_SECURE_PRINT_VALUE_ALIAS, secure_key, iv_secure_key);
            } catch (NoSuchAlgorithmException | CertificateException | NoSuchProviderException | IllegalBlockSizeException |
                    KeyStoreException | IOException | BadPaddingException | NoSuchPaddingException | InvalidAlgorithmParameterException | UnrecoverableEntryException | InvalidKeyException e) {
                LogUtils.logError(TAG,  new Throwable().getStackTrace()[0].getLineNumber(), "Exception: "+e.getMessage());
                e.printStackTrace();
            }
        }
        return secure_value;
    }
}
