/*
 * Encrypts and decrypts strings with AES in GCM mode, using keys held in the Android key store,
 * and passes ciphertext and IV around as unwrapped Base64 text. Encrypting generates a key under
 * the caller's alias, encrypts the UTF-8 bytes, and records the IV the cipher chose in an instance
 * field that getInitializationVector returns. Decrypting stores the caller's IV in that same
 * field, loads the key by alias from the store opened in the constructor, and returns the
 * plaintext. Because the IV is shared instance state, read it right after encrypting and before
 * any further call on the same object.
 */
package com.cymelia.experience.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.cymelia.experience.ui.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * KeyManger is responsible for creating and Using the key in the key store.
 */
public class KeyStoreManager {
    private static final String TAG = "KeyManger";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    /**
     * Loaded once by the constructor; only decryption reads keys from it.
     */
    private KeyStore Ks;
    /**
     * Base64 IV from the last encryption or from the last decryptData argument.
     */
    private String IV;

    public KeyStoreManager() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        initKeyStore();
    }

    private void initKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        Ks = KeyStore.getInstance(AndroidKeyStore);
        // The Android key store needs load(null) before its entries can be read, since no stream
        // or password applies.
        Ks.load(null);
    }

    public String encryptData(Context context, String KeyAlias, String data)
            throws NoSuchPaddingException, NoSuchAlgorithmException
            , InvalidKeyException, BadPaddingException
            , IllegalBlockSizeException, NoSuchProviderException
            , InvalidAlgorithmParameterException, UnrecoverableEntryException
            , KeyStoreException, IOException {
        return encryptDataAboveLollipop(KeyAlias, data);
    }

    public String decryptData(String KeyAlias, String EncryptedData, String IV) throws NoSuchAlgorithmException
            , InvalidKeyException, UnrecoverableEntryException
            , InvalidAlgorithmParameterException
            , NoSuchPaddingException
            , BadPaddingException
            , IOException
            , KeyStoreException
            , IllegalBlockSizeException
            , NoSuchProviderException {
        // The input must be Base64 with NO_WRAP, matching what encryptData returns.
        byte[] ENCDbytes = Base64.decode(EncryptedData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Must be set first, because decryptAboveLollipop reads the field rather than taking the
        // IV as a parameter.
        this.IV = IV;
        return decryptAboveLollipop(KeyAlias, ENCDbytes);
    }

    // Encrypts with a freshly generated key and keeps the cipher's IV for later retrieval.
    private String encryptDataAboveLollipop(String KeyAlias, String data) throws
            NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException
            , InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        Cipher cipher = Cipher.getInstance(AES_MODE);
        // No IV is passed, so the provider picks one, and it has to be read back from the cipher
        // after init.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyAboveLollipop(KeyAlias));

        IV = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
        byte[] ENCryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(ENCryptedBytes, Base64.NO_WRAP);
    }

    // Generates an AES/GCM key under the given alias in the Android key store.
    private SecretKey getSecretKeyAboveLollipop(String KeyAlias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

        // The key allows both encryption and decryption, so the same alias can later be used by
        // decryptAboveLollipop, and GCM with no padding matches AES_MODE.
        keyGen.init(new KeyGenParameterSpec.Builder(KeyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());

        return keyGen.generateKey();
    }

    private String decryptAboveLollipop(String KeyAlias, byte[] ENCValue) throws
            UnrecoverableEntryException, NoSuchAlgorithmException
            , KeyStoreException
            , NoSuchPaddingException
            , InvalidAlgorithmParameterException
            , InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // Returns null for an unknown alias, so the getSecretKey call below throws
        // NullPointerException, which is caught.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) Ks.getEntry(KeyAlias, null);
        byte[] IVKey = Base64.decode(IV.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String decryptedMessage = null;
        try {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            Cipher c = Cipher.getInstance(AES_MODE);
            // Uses a 128-bit tag; if the key, IV or ciphertext differ from encryption, doFinal
            // throws AEADBadTagException, a BadPaddingException that propagates to the caller.
            c.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, IVKey));

            byte[] original = c.doFinal(ENCValue);
            decryptedMessage = new String(original, StandardCharsets.UTF_8);
        } catch (NullPointerException e) {

            // Logs the line number of this statement, taken from the top frame of a new Throwable.
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber()
                    , "deleteObsoleteFiles: " + e.getMessage());
        }
        // Null when the NullPointerException path was taken.
        return decryptedMessage;
    }

    /**
     * Null until the first encryptData or decryptData call on this instance.
     */
    public String getInitializationVector() {
        return IV;
    }
}
