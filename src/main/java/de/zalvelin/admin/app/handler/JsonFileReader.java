/*
 * Reads a cached JSON file by bare name from the app's FileCache and returns it as an org.json
 * object or array. The file is first parsed with json-simple, then its text form is parsed again
 * by org.json, so callers get org.json types. A missing file, or a read or parse failure, is
 * printed and gives null.
 */
package de.zalvelin.admin.app.handler;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.galdebex.android.lunamas.util.FileCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileReader {

    private FileCache storage;

    public JsonFileReader() {
        ApptitanApplication app = ApptitanApplication.getInstance();
        // Storage is taken from the application singleton at construction, so the application
        // instance must already exist.
        this.storage = FileCache.getInstance(app, app);
    }

    /**
     * @param fileName called without extension, so it must be json
     * @return parsed array, or null
     */
    public JSONArray readArray(String fileName) {
        // A null from resolveFile means no cached file of that name exists; null is returned
        // without opening anything.
        File filePath = resolveFile(fileName);
        if (filePath == null) {
            return null;
        }
        try {
            org.json.simple.parser.JSONParser jsonParser = new org.json.simple.parser.JSONParser();
            // The cast throws ClassCastException when the top level is an object rather than an
            // array; it is caught below and gives null.
            org.json.simple.JSONArray array = (org.json.simple.JSONArray) jsonParser.parse(new FileReader(filePath));
            // Re-serialising hands the parsed data to org.json; text that org.json rejects throws
            // JSONException, which is caught below.
            return new JSONArray(array.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (org.json.simple.parser.ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param fileName called without extension, so it must be json
     * @return parsed object, or null
     */
    public JSONObject readObject(String fileName) {
        File filePath = resolveFile(fileName);
        if (filePath == null) {
            return null;
        }
        try {
            org.json.simple.parser.JSONParser parser = new org.json.simple.parser.JSONParser();
            org.json.simple.JSONObject object = (org.json.simple.JSONObject) parser.parse(new FileReader(filePath));
            // Same conversion as readArray, producing an org.json object from the json-simple one.
            return new JSONObject(object.toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (org.json.simple.parser.ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private File resolveFile(String fileName) {
        // Existence is checked with the "json" extension passed separately, so the name carries
        // none, and a missing file gives null instead of a File that would fail to open.
        if (this.storage.exists(fileName, "json")) {
            return this.storage.getFile(fileName, "json");
        }
        return null;
    }
}
