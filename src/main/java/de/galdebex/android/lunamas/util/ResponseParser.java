/*
 * Turns a raw Volley NetworkResponse into a Volley Response carrying a JsonResponse, choosing by
 * headers between a plain-text body, an encrypted JSON body and a plain JSON body. Parsing runs
 * under one static lock, so only one response is parsed at a time across threads, and encoding,
 * JSON and out-of-memory failures become ParseError responses.
 */
package de.galdebex.android.lunamas.util;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import de.galdebex.android.lunamas.ProtocolConfig;
import de.galdebex.android.lunamas.response.JsonResponse;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    private static final Object lock = new Object();

    public static Response parse(ProtocolConfig config, NetworkResponse response) {
        synchronized (lock) {
            Response parsed;

            try {
                parsed = parseResponse(config, response);
            } catch (OutOfMemoryError e) {
                Log.e("ParserUtil", String.format("Caught OOM for %d byte response", response.data.length));
                parsed = Response.error(new ParseError(e));
            }

            return parsed;

        }
    }

    private static Response parseResponse(ProtocolConfig config, NetworkResponse response) {
        Response res;
        try {
            // Checked first, so a text/plain body wins even when the crypt header is set;
            // "text/plain; charset=utf-8" also matches through contains.
            if ((response.headers.containsKey("Content-Type") && response.headers.get("Content-Type").contains("text/plain"))) {
                JSONObject successResponse = new JSONObject();
                // No JSON is parsed: the result is a synthetic {"success":true} and the raw body
                // is kept as data.
                successResponse.putOpt("success", true);

                res = Response.success(
                        new JsonResponse(successResponse, response.data),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else if (response.headers.containsKey("x-lunamas-crypt") && response.headers.get("x-lunamas-crypt").equals("1")) {
                // The header value must be exactly "1"; the body is IV plus ciphertext as
                // CryptUtil expects, decrypted with the config secret and read as UTF-8.
                String json_str = new String(CryptUtil.decrypt(config.getSecret(), response.data), "UTF-8");
                res = Response.success(
                        new JsonResponse(new JSONObject(json_str)),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Uses the charset from the headers, falling back to Volley's default when none is
                // named.
                String json_str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                // The top-level JSON must be an object; an array body throws JSONException and
                // becomes a ParseError.
                res = Response.success(
                        new JsonResponse(new JSONObject(json_str)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("ParserUtil", "Error: " + e);
            res = Response.error(new ParseError(e));
        } catch (JSONException e) {
            Log.e("ParserUtil", "Error: " + e);
            res = Response.error(new ParseError(e));
        }

        return res;
    }
}
