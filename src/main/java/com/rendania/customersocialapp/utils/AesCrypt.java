/*
 * Turns a string into a Base64 token and back using one fixed key. encrypt draws a fresh 16-byte
 * IV on each call, so the same message gives a different token every time. decrypt takes the first
 * 16 bytes as the IV and decrypts the rest. Both methods rebuild the key through key() on every
 * call, so stored tokens stay readable across restarts as long as the application id does not
 * change.
 */
package com.rendania.customersocialapp.utils;

import android.util.Base64;

import com.rendania.customersocialapp.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values kept in the app's preference files: AES/CBC with PKCS5 padding, a random IV
 * put in front of the cipher text, and the whole written as Base64.
 */
public final class AesCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * This is the AES block size, and CBC needs an IV of exactly this length.
     */
    private static final int IV_SIZE = 16;

    private AesCrypt() {
    }

    /** The 256-bit key is the SHA-256 digest of the application id. */
    private static SecretKeySpec key() throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] keyBytes = digest.digest(BuildConfig.APPLICATION_ID.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static String encrypt(String message) throws GeneralSecurityException {
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        // The layout is the IV followed by the cipher text. For example, a 5-byte message pads to
        // one 16-byte block, making 32 bytes in all, which Base64 writes as 44 characters.
        byte[] out = new byte[IV_SIZE + cipherText.length];
        System.arraycopy(iv, 0, out, 0, IV_SIZE);
        System.arraycopy(cipherText, 0, out, IV_SIZE, cipherText.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        byte[] data;
        try {
            data = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Bad Base64 is raised as the same checked exception as a failed decryption, so
            // callers handle only one type.
            throw new GeneralSecurityException("Not Base64", e);
        }
        // At least one cipher block must follow the IV, and 16 bytes or fewer cannot hold one.
        if (data.length <= IV_SIZE) {
            throw new GeneralSecurityException("Cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_SIZE));
        // A wrong key or damaged data usually fails here with a padding error, which is a
        // GeneralSecurityException.
        byte[] plain = cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
