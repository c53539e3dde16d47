/*
 * Keeps session data encrypted with AesCrypt across three private SharedPreferences files: a main
 * one, one reached through the Sb methods and one through the fb/Fa methods. Each file name is
 * held in a mutable static field. Each setter encrypts and applies asynchronously. Each getter
 * returns an empty string when the key is absent, and also when decryption fails, since
 * GeneralSecurityException is swallowed without logging. Profiles are turned into JSON with Gson
 * before encryption and parsed back on read.
 */
package com.rendania.customersocialapp.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.rendania.customersocialapp.model.responses.profile.ProfileResponse;
import com.rendania.customersocialapp.utils.AesCrypt;

import java.security.GeneralSecurityException;

public final class SessionPreferences {
    public static final SessionPreferences INSTANCE = new SessionPreferences();
    /**
     * This is the main file, and it also holds profiles written by setProfileSb.
     */
    private static String SHARED_PREFERENCE = "TMSC";
    /**
     * Unlike its sibling fields this one is public, so it can be reassigned directly as well as
     * through its setter.
     */
    public static String SHARED_PREFERENCE_SB = "TMSCSb";
    private static String SHARED_PREFERENCE_FA = "TMSCFa";

    /**
     * Returned unchanged by getStr1, and nothing else in this class reads it.
     */
    private static final String str1 = "UlBsRThMRFFGZ1dQbnRn";

    private SessionPreferences() {
    }

    public static void setString(Context c, String key, String value) {
        try {
            String encryptedMessage = AesCrypt.encrypt(value);
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE, 0).edit();
            editor.putString(key, encryptedMessage);
            // A failed encryption skips the write, so any older value under the key remains.
            editor.apply();
        } catch (GeneralSecurityException e) {
        }

    }

    public static String getString(Context c, String key) {
        String decryptedMessage = "";
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE, 0);
        String encryptedMessage = sharedPreferences.getString(key, "");
        // Non-empty check: only a stored value is decrypted, otherwise the empty string is
        // returned.
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            try {
                decryptedMessage = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
            }
        }

        return decryptedMessage;
    }

    public static void setStringSb(Context c, String key, String value) {
        try {
            String encryptedMessage = AesCrypt.encrypt(value);
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE_SB, 0).edit();
            editor.putString(key, encryptedMessage);
            editor.apply();
        } catch (GeneralSecurityException e) {
        }

    }

    public static void setStringfb(Context c, String key, String value) {
        try {
            String encryptedMessage = AesCrypt.encrypt(value);
            // The fb methods use the Fa file, which is separate from the Sb file.
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE_FA, 0).edit();
            editor.putString(key, encryptedMessage);
            editor.apply();
        } catch (GeneralSecurityException e) {
        }

    }

    /**
     * Reads the Fa file, so it pairs with setStringfb and not with the Sb methods.
     */
    public static String getStringfb(Context c, String key) {
        String decryptedMessage = "";
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE_FA, 0);
        String encryptedMessage = sharedPreferences.getString(key, "");
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            try {
                decryptedMessage = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
            }
        }

        return decryptedMessage;
    }

    public static String getStringSb(Context c, String key) {
        String decryptedMessage = "";
        // A key written with setString in the main file is not visible here.
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE_SB, 0);
        String encryptedMessage = sharedPreferences.getString(key, "");
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            try {
                decryptedMessage = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
            }
        }

        return decryptedMessage;
    }

    public static void setProfileSb(Context c, String key, ProfileResponse value) {
        try {
            // A fresh Gson serializes the whole profile to JSON, and that JSON text is what gets
            // encrypted.
            String encryptedMessage = AesCrypt.encrypt((new Gson()).toJson(value));
            // Stored in the main file, not the Sb one. removeFromSharedPreferences and
            // clearALLPreference therefore reach it, and removeFromSharedPreferencesSB does not.
            SharedPreferences.Editor editor = c.getSharedPreferences(SHARED_PREFERENCE, 0).edit();
            editor.putString(key, encryptedMessage);
            editor.apply();
        } catch (GeneralSecurityException e) {
        }

    }

    public static ProfileResponse getProfileSb(Context c, String key) {
        // Returned unchanged when nothing is stored under the key, so callers get an empty
        // ProfileResponse rather than null in that case.
        ProfileResponse decryptedMessage = new ProfileResponse();
        SharedPreferences sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCE, 0);
        String encryptedMessage = sharedPreferences.getString(key, "");
        if ((encryptedMessage == null || encryptedMessage.length() == 0 ? 1 : 0) == 0) {
            String formatString;
            try {
                formatString = AesCrypt.decrypt(encryptedMessage);
            } catch (GeneralSecurityException e) {
                // A decryption failure passes an empty string to Gson, so the result then depends
                // on how Gson treats empty input instead of falling back to the default object.
                formatString = "";
            }

            Object fromJson = (new Gson()).fromJson(formatString, ProfileResponse.class);
            decryptedMessage = (ProfileResponse) fromJson;
        }

        return decryptedMessage;
    }

    public static void removeFromSharedPreferences(Context context, String key) {
        context.getSharedPreferences(SHARED_PREFERENCE, 0).edit().remove(key).apply();
    }

    /**
     * Clears only the main file. The Sb file has no clear method here, and clearALLPreferenceFa
     * covers the Fa file.
     */
    public static void clearALLPreference(Context context) {
        context.getSharedPreferences(SHARED_PREFERENCE, 0).edit().clear().apply();
    }

    public static String getSHARED_PREFERENCE() {
        return SHARED_PREFERENCE;
    }

    public static void setSHARED_PREFERENCE(String value) {
        // Data written under the previous name stays in that file and is no longer read or cleared
        // by these methods.
        SHARED_PREFERENCE = value;
    }

    public static String getSHARED_PREFERENCE_SB() {
        return SHARED_PREFERENCE_SB;
    }

    public static void setSHARED_PREFERENCE_SB(String value) {
        SHARED_PREFERENCE_SB = value;
    }

    public static String getSHARED_PREFERENCE_FA() {
        return SHARED_PREFERENCE_FA;
    }

    public static void setSHARED_PREFERENCE_FA(String value) {
        SHARED_PREFERENCE_FA = value;
    }

    public static String getStr1() {
        return str1;
    }

    public static void clearALLPreferenceFa(Context context) {
        context.getSharedPreferences(SHARED_PREFERENCE_FA, 0).edit().clear().apply();
    }

    /**
     * Removes the key from the Sb file only, while profile entries live in the main file.
     */
    public static void removeFromSharedPreferencesSB(Context context, String key) {
        context.getSharedPreferences(SHARED_PREFERENCE_SB, 0).edit().remove(key).apply();
    }

}
