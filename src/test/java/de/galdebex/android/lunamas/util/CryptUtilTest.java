/*
 * Checks CryptUtil with a fixed JSON text: encrypt's output length is a multiple of 16, two
 * encryptions of the same input begin with different 16-byte prefixes, decrypt with the same
 * secret gives back the exact UTF-8 bytes, and decrypt with another secret gives null.
 */
package de.galdebex.android.lunamas.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptUtilTest {

    @Test
    public void encryptedRequestDecryptsWithTheSameSecretOnly() throws Exception {
        String json = "{\"modules\":{\"value\":\"config\"}}";
        byte[] first = CryptUtil.encrypt("secret", json);
        byte[] second = CryptUtil.encrypt("secret", json);

        // IV first, then whole AES blocks; a fresh IV each time
        assertEquals(0, first.length % 16);
        // Only the first 16 bytes are compared, so the test checks that the leading prefix differs
        // between calls, not the rest of the output.
        assertFalse(Arrays.equals(Arrays.copyOf(first, 16), Arrays.copyOf(second, 16)));
        assertArrayEquals(json.getBytes("UTF-8"), CryptUtil.decrypt("secret", first));
        // The test expects null here, not some other byte array.
        assertNull(CryptUtil.decrypt("other", first));
    }
}
