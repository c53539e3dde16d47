/*
 * Tests SessionPreferences. Values pass through AesCrypt on their way into the shared-preferences
 * file and are decrypted on read, and a stored value that does not decrypt reads as empty. The
 * main, Sb and fb files each keep the same key apart and are cleared separately.
 */
package com.rendania.customersocialapp.utils.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendania.customersocialapp.utils.AesCrypt;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session's preference files: values kept encrypted, each file with its own keys. */
@RunWith(RobolectricTestRunner.class)
public class SessionPreferencesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredValueIsKeptEncryptedAndReadsBack() throws Exception {
        String key = app.getString(R.string.spToken);
        SessionPreferences.setString(app, key, "0f2c-token");

        // Reading the file directly shows the stored ciphertext, which must differ from the value
        // yet decrypt back to it.
        String raw = file(SessionPreferences.getSHARED_PREFERENCE()).getString(key, null);
        assertNotEquals("0f2c-token", raw);
        assertEquals("0f2c-token", AesCrypt.decrypt(raw));
        assertEquals("0f2c-token", SessionPreferences.getString(app, key));
    }

    @Test
    public void aValueThatDoesNotDecryptReadsAsEmpty() {
        String key = app.getString(R.string.spToken);
        // This value is written past SessionPreferences without encryption, and the getter returns
        // an empty string for it instead of failing.
        file(SessionPreferences.getSHARED_PREFERENCE()).edit().putString(key, "plain-text").commit();
        assertEquals("", SessionPreferences.getString(app, key));
    }

    @Test
    public void eachFileKeepsItsOwnKeysAndIsClearedAlone() {
        // The same key "k" is written to each file to show that the files do not share keys.
        SessionPreferences.setString(app, "k", "main");
        SessionPreferences.setStringSb(app, "k", "sb");
        SessionPreferences.setStringfb(app, "k", "fa");
        assertEquals("main", SessionPreferences.getString(app, "k"));
        assertEquals("sb", SessionPreferences.getStringSb(app, "k"));
        assertEquals("fa", SessionPreferences.getStringfb(app, "k"));

        // clearALLPreferenceFa empties the file that getStringfb reads and leaves the other two
        // untouched.
        SessionPreferences.clearALLPreferenceFa(app);
        assertEquals("", SessionPreferences.getStringfb(app, "k"));
        assertEquals("main", SessionPreferences.getString(app, "k"));
        assertEquals("sb", SessionPreferences.getStringSb(app, "k"));

        // clearALLPreference empties only the main file; the Sb file survives it and needs removal
        // by key.
        SessionPreferences.clearALLPreference(app);
        assertEquals("", SessionPreferences.getString(app, "k"));
        assertEquals("sb", SessionPreferences.getStringSb(app, "k"));

        SessionPreferences.removeFromSharedPreferencesSB(app, "k");
        assertEquals("", SessionPreferences.getStringSb(app, "k"));
    }

    private SharedPreferences file(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
