/*
 * Writes a multipart/form-data body by hand over HttpURLConnection and reads the whole reply into
 * memory. Each FormPart becomes one part between time-based boundaries; File values are read fully
 * and sent with their content type, other values as UTF-8 text. The call blocks the calling thread
 * until the server has answered.
 */
package de.galdebex.android.lunamas.request.multipart;

import de.galdebex.android.lunamas.LunaMasAppContext;
import de.galdebex.android.lunamas.util.CryptUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Blocking multipart/form-data POST: String values become form fields, File values file parts.
 */
public class MultipartSender {

    /**
     * Multipart bodies use CRLF line ends whatever the platform's line separator.
     */
    private static final String CRLF = "\r\n";

    /**
     * Raw list; send casts each element to FormPart, so any other element type throws
     * ClassCastException.
     */
    private List formParts;

    public MultipartSender(List formParts) {
        this.formParts = formParts;
    }

    /**
     * Returns the response body; an encrypted answer (header x-lunamas-crypt: 1) is decrypted with
     * the context's secret.
     */
    public String send(String url, LunaMasAppContext settings, String appToken) throws IOException {
        // The millisecond time makes the boundary change per send; it must not occur inside any
        // part's content.
        String boundary = "LunaMasBoundary" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("x-lunamas-app-token", appToken);

        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (Object item : formParts) {
            FormPart part = (FormPart) item;
            out.writeBytes("--" + boundary + CRLF);
            if (part.getValue() instanceof File) {
                File file = (File) part.getValue();
                out.writeBytes("Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + file.getName() + "\"" + CRLF);
                out.writeBytes("Content-Type: " + part.getContentType() + CRLF + CRLF);
                // The whole file is read into memory before it is written.
                out.write(FileUtils.readFileToByteArray(file));
            } else {
                out.writeBytes("Content-Disposition: form-data; name=\"" + part.getName() + "\"" + CRLF + CRLF);
                out.write(String.valueOf(part.getValue()).getBytes("UTF-8"));
            }
            // Ends the part's content, so the next boundary starts on its own line.
            out.writeBytes(CRLF);
        }
        // The closing boundary carries two trailing dashes, which mark the end of the body.
        out.writeBytes("--" + boundary + "--" + CRLF);
        out.close();

        // Statuses of 400 and above are read from the error stream, so the server's error body is
        // returned instead of an IOException; a null stream yields an empty string.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            IOUtils.copy(in, body);
            in.close();
        }
        // Read before disconnect; only the exact value "1" counts as encrypted.
        boolean crypted = "1".equals(connection.getHeaderField("x-lunamas-crypt"));
        connection.disconnect();
        if (crypted) {
            return new String(CryptUtil.decrypt(settings.getConfig().getSecret(), body.toByteArray()), "UTF-8");
        }
        return body.toString("UTF-8");
    }
}
