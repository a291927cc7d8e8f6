/*
 * Checks the preference and Base64 helpers against the test application's context: typed values
 * read back across types, blank names and keys fall back to the default, and the Base64 flags
 * change the encoded output.
 */
package com.welvaren.sdk;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.welvaren.sdk.encoding.Base64Utils;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedPrefsAreKeptAsStringsAndFallBackToTheDefault() {
        // Values are written with typed putters but kept as strings. The long 42 under n therefore
        // reads back as the string "42". The non-numeric "12a" under s cannot be parsed, so
        // getLong returns the given default -1.
        SharedPrefsWriter.putLong(app, "f", "n", 42L);
        SharedPrefsWriter.putBoolean(app, "f", "b", true);
        SharedPrefsWriter.putString(app, "f", "s", "12a");
        assertEquals(42L, SharedPrefsReader.getLong(app, "f", "n", 0));
        assertTrue(SharedPrefsReader.getBoolean(app, "f", "b", false));
        assertEquals("42", SharedPrefsReader.getString(app, "f", "n", null));
        assertEquals(-1L, SharedPrefsReader.getLong(app, "f", "s", -1));
        // A blank file name gives the default "d". A blank key does too, even after a value was
        // written under that blank key.
        assertEquals("d", SharedPrefsReader.getString(app, " ", "s", "d"));
        SharedPrefsWriter.putString(app, "f", "  ", "x");
        assertEquals("d", SharedPrefsReader.getString(app, "f", "  ", "d"));
    }

    @Test
    public void base64RoundTrips() {
        // Default flags pad the output to a multiple of four characters and append a newline.
        // NO_PADDING with NO_WRAP drops both.
        assertEquals("aGk=\n", Base64Utils.encode("hi"));
        assertEquals("aGk", Base64Utils.encodeWithFlags("hi", Base64.NO_PADDING | Base64.NO_WRAP));
        // The round trip with non-ASCII characters shows that encode and decode agree on the
        // character encoding.
        assertEquals("日本", Base64Utils.decode(Base64Utils.encode("日本")));
    }
}
