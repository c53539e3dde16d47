/*
 * Stores string values encrypted with AesCrypt in two private SharedPreferences files: setString
 * and getString use one, and setvehicle and getvehicle use the other. The file names live in
 * mutable static fields, so changing them through the setters redirects later reads and writes.
 * Encryption and decryption failures are logged and swallowed. A failed write stores nothing, and
 * a failed or absent read returns an empty string.
 */
package com.rendania.customersocialapp.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendania.customersocialapp.utils.AesCrypt;
import com.rendania.customersocialapp.utils.LogUtils;

import java.security.GeneralSecurityException;

public final class EncryptedPreferences {
    public static final EncryptedPreferences INSTANCE = new EncryptedPreferences();
    /**
     * Name of the file used by setvehicle, getvehicle and clearALLPreference.
     */
    private static String SHARED_PREFERENCE = "TMSCCV";
    /**
     * Name of the file used by setString and getString.
     */
    private static String SHARED_PREFERENCE_FIRST = "TMSCFIRST";

    private EncryptedPreferences() {
    }

    public static void setString(Context c, String key, String value) {
        try {
            String encryptedMessage = AesCrypt.encrypt(value);
            // Mode 0 is MODE_PRIVATE. apply writes to disk asynchronously, but the new value is
            // visible to readers in this process at once.
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE_FIRST, 0).edit();
            editor.putString(key, encryptedMessage);
            editor.apply();
        } catch (GeneralSecurityException e) {
            String message = e.getMessage();
            // Exception messages may be null, so an empty string is logged instead.
            if (message == null) {
                message = "";
            }

            LogUtils.printLogs(EncryptedPreferences.class, message);
        }

    }

    public static String getString(Context c, String key) {
        String decryptedMessage = "";
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE_FIRST, 0);
        String encryptedMessage = sharedPreferences.getString(key, "");
        // Decrypts only when a value is stored. A missing key reads as the default empty string
        // and is returned as is.
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            try {
                decryptedMessage = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                LogUtils.printLogs(EncryptedPreferences.class, message);
            }
        }

        return decryptedMessage;
    }

    public static void setvehicle(Context c, String key, String value) {
        try {
            String encryptedMessage = AesCrypt.encrypt(value);
            // If encryption throws, this line is never reached and any older value under the key
            // stays in place.
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE, 0).edit();
            editor.putString(key, encryptedMessage);
            editor.apply();
        } catch (GeneralSecurityException e) {
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }

            LogUtils.printLogs(EncryptedPreferences.class, message);
        }

    }

    public static String getvehicle(Context c, String key) {
        String decryptedMessage = "";
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE, 0);
        // Same flow as getString, but it reads the file named by SHARED_PREFERENCE.
        String encryptedMessage = sharedPreferences.getString(key, "");
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            try {
                decryptedMessage = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                LogUtils.printLogs(EncryptedPreferences.class, message);
            }
        }

        return decryptedMessage;
    }

    public static String getSHARED_PREFERENCE() {
        return SHARED_PREFERENCE;
    }

    public static void setSHARED_PREFERENCE(String value) {
        SHARED_PREFERENCE = value;
    }

    /**
     * Clears only the SHARED_PREFERENCE file, so entries written by setString stay.
     */
    public static void clearALLPreference(Context context) {
        context.getSharedPreferences(SHARED_PREFERENCE, 0).edit().clear().apply();
    }

    public static String getSHARED_PREFERENCE_FIRST() {
        return SHARED_PREFERENCE_FIRST;
    }

    /**
     * Values already written under the old name stay in that file and are no longer read here.
     */
    public static void setSHARED_PREFERENCE_FIRST(String value) {
        SHARED_PREFERENCE_FIRST = value;
    }
}
