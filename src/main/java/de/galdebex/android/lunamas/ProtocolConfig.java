package de.galdebex.android.lunamas;

/**
 * Credentials and server of one LunaMAS app.
 */
public class ProtocolConfig {

    private String token;
    /**
     * Decrypts multipart answers marked as encrypted.
     */
    private String secret;
    private String server;
    private String shareCacheDir;

    /**
     * Files are cached in a folder named after the server (see FileCache), so cacheDir is not
     * kept; shareCacheDir names the folder that files are copied to for other apps.
     */
    public ProtocolConfig(String apptoken, String appsecret, String server, String cacheDir, String shareCacheDir) {
        this.token = apptoken;
        this.secret = appsecret;
        this.server = server;
        // The cacheDir argument is deliberately not stored.
        this.shareCacheDir = shareCacheDir;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Server address that request endpoints are appended to, e.g. "http://127.0.0.1:8089".
     */
    public String getBaseUrl() {
        // getBaseUrl and getServer return the same field, so changing it moves both the request
        // endpoints and the file proxy URLs.
        return server;
    }

    /**
     * Prefix of the file proxy URLs, which is the server address as well.
     */
    public String getServer() {
        return server;
    }

    public String getShareCacheDir() {
        return shareCacheDir;
    }
}
