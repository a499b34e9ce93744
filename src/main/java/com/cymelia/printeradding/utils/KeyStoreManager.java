package com.cymelia.printeradding.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.cymelia.printeradding.ui.utils.LogUtils;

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

public class KeyStoreManager {
    private static final String TAG = "KeyManger";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private KeyStore keyStore;
    private String IV;

    public KeyStoreManager() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        initKeyStore();
    }

    /**
     * Initializing Key Store
     *
     * @throws KeyStoreException
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    private void initKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        keyStore = KeyStore.getInstance(AndroidKeyStore);
        keyStore.load(null);
    }

    /**
     * Encrypts the value with a newly generated key stored under the given alias.
     *
     * @param context Unused
     * @param key     Key alias
     * @param value   Value to encrypt
     * @return Base64 encoded encrypted value
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     * @throws UnrecoverableEntryException
     * @throws KeyStoreException
     * @throws IOException
     */
    public String encryptData(Context context, String key, String value) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchProviderException, InvalidAlgorithmParameterException, UnrecoverableEntryException, KeyStoreException, IOException {
        return encryptDataAboveLollipop(key, value);
    }

    /**
     * Decrypts the Base64 encoded value with the key stored under the given alias.
     *
     * @param key                  Key alias
     * @param encryptedValue       Base64 encoded encrypted value
     * @param initializationVector Base64 encoded initialization vector
     * @return decrypted data, or null if the key entry could not be used.
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws UnrecoverableEntryException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IOException
     * @throws KeyStoreException
     * @throws IllegalBlockSizeException
     * @throws NoSuchProviderException
     */
    public String decryptData(String key, String encryptedValue, String initializationVector) throws NoSuchAlgorithmException, InvalidKeyException, UnrecoverableEntryException, InvalidAlgorithmParameterException, NoSuchPaddingException, BadPaddingException, IOException, KeyStoreException, IllegalBlockSizeException, NoSuchProviderException {
        byte[] encryptString = Base64.decode(encryptedValue.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        this.IV = initializationVector;
        return decryptAboveLollipop(key, encryptString);
    }

    /**
     * Encrypting the value using AES/GCM.
     *
     * @param key   Key
     * @param value Value
     * @return Encrypted string
     */
    private String encryptDataAboveLollipop(String key, String value) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyAboveLollipop(key));
        IV = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
        byte[] encodedValue = value.getBytes(StandardCharsets.UTF_8);
        encodedValue = cipher.doFinal(encodedValue);
        return Base64.encodeToString(encodedValue, Base64.NO_WRAP);
    }

    /**
     * Generating SecretKey for encryption
     *
     * @param alias For storing key used for encryption
     * @return secret key
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     */
    private SecretKey getSecretKeyAboveLollipop(String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);
        keyGenerator.init(
                new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
        return keyGenerator.generateKey();
    }

    /**
     * Decrypting the data with the key stored under the given alias
     *
     * @param key             Alias
     * @param encryptedValues Encrypted value
     * @return Decrypted string
     * @throws UnrecoverableEntryException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidAlgorithmParameterException
     */
    private String decryptAboveLollipop(String key, byte[] encryptedValues) throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(key, null);
        byte[] ivBytes = Base64.decode(IV.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        byte[] decryptedValues = null;
        try {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            Cipher output = Cipher.getInstance(AES_MODE);
            output.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, ivBytes));
            decryptedValues = output.doFinal(encryptedValues);
        } catch (NullPointerException exception) {
            LogUtils.logError(TAG, new Throwable().getStackTrace()[0].getLineNumber(), "deleteObsoleteFiles: " + exception.getMessage());
        }
        return decryptedValues != null ? new String(decryptedValues, StandardCharsets.UTF_8) : null;
    }

    public String getInitializationVector() {
        return IV;
    }

}
