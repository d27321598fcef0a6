/*
 * Builds file proxy URLs on the configured server, signing each with a token that is the lowercase
 * hex SHA-256 of the secret concatenated with the file name.
 */
package de.galdebex.android.lunamas.util;

import de.galdebex.android.lunamas.ProtocolConfig;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class FileProxyUrls {

    public static String buildUrl(ProtocolConfig config, String name) {
        return String.format(
                "%s/fileproxy/%s?auth_token=%s",
                config.getServer(),
                name,
                getAuthToken(config, name));
    }

    /**
     * The token covers only name, not segment, so every segment of a file shares one token; name
     * and segment are inserted without URL encoding.
     */
    public static String buildUrlWithSegment(ProtocolConfig config, String name, String segment) {
        return String.format(
                "%s/fileproxy/%s/%s?auth_token=%s",
                config.getServer(),
                name,
                segment,
                getAuthToken(config, name));
    }

    private static String getAuthToken(ProtocolConfig config, String name) {
        return sha256Hex(config.getSecret() + name);
    }

    private static String sha256Hex(String name) {
        char hex[] = Hex.encodeHex(DigestUtils.sha256(name));
        return new String(hex);
    }
}
