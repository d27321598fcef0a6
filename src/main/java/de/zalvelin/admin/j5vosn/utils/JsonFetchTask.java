/*
 * The constructor takes the main activity and DAO from the application singleton and prepares
 * identifying request headers. doInBackground checks the module name and URL and decides through
 * ModuleUpdatedAtDao whether to download. It then reads the body into responseBody and records the
 * request time. Failures post toast runnables to a main-looper Handler. onPostExecute caches any
 * non-empty body and passes it to callback as a JSONArray or a JSONObject, or passes nulls when
 * there is nothing usable.
 */
package de.zalvelin.admin.j5vosn.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;

import com.a.a.CustomKeys;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.activity.MainActivity;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAt;
import de.zalvelin.admin.app.database.dao.ModuleUpdatedAtDao;
import de.galdebex.android.lunamas.util.DeviceGuid;
import de.galdebex.android.lunamas.util.FileCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads one module's JSON on a background thread and hands it to callback on the main thread.
 * The request is skipped unless it is forced, the module has no record yet, or the stored update
 * time is stale.
 */
public class JsonFetchTask extends AsyncTask<String, Void, Void> {

    /**
     * Must be set before the task runs, because onPostExecute calls it without a null check.
     */
    public DataCallback callback = null;
    /**
     * Read by the failure toast runnables as the context for their toasts.
     */
    MainActivity activity;
    private Context context;
    private ApptitanApplication app;
    /**
     * Remains null after an early return or a failed connection.
     */
    private InputStream inputStream = null;
    private JSONArray parsedArray;
    private HashMap<String, String> requestHeaders;
    private Date requestTime;
    private String responseBody = "";
    private String moduleName;
    private boolean forceDownload;
    private ModuleUpdatedAtDao moduleUpdatedAtDao;
    private ModuleUpdatedAt updatedAtRecord;


    public JsonFetchTask(Context context, String moduleName, boolean forceDownload) {
        this.context = context;
        this.moduleName = moduleName;
        this.forceDownload = forceDownload;

        app = ApptitanApplication.getInstance();
        activity = app.getMainActivity();
        moduleUpdatedAtDao = app.getDaoSession().getModuleUpdatedAtDao();

        // If the package lookup fails, the app version header is sent as an empty string.
        PackageInfo pinfo = null;
        try {
            pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionNumber = pinfo != null ? pinfo.versionName : "";
        String uniqueDeviceId = DeviceGuid.getDeviceGuid(app.getAppContext());

        this.requestHeaders = new HashMap<>();
        this.requestHeaders.put("X-LunaMAS-App-Version", versionNumber);
        this.requestHeaders.put("X-LunaMAS-Device-GUID", uniqueDeviceId);
        this.requestHeaders.put("X-LunaMAS-Device-Platform", "android");
        this.requestHeaders.put("X-LunaMAS-Core-Version", "2.1.3");

    }

    @Override
    protected Void doInBackground(String... urls) {

        // Bound to the main looper so that the posted toast runnables run on the UI thread instead
        // of this worker thread.
        final Handler handler = new Handler(context.getMainLooper());

        try {

            // Any early return here leaves responseBody empty, so onPostExecute reports nulls to
            // the callback.
            if (moduleName == null || moduleName.equals("") || moduleName.equals("null")) {
                return null;
            }

            if (urls[0] == null || urls[0].equals("") || urls[0].equals("null")) {
                return null;
            }

            String url = urls[0];
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                return null;
            }

            // Captured once and used both as the staleness reference and as the stored last-update
            // time.
            requestTime = Calendar.getInstance().getTime();
            // unique() expects at most one record for each module name.
            updatedAtRecord = moduleUpdatedAtDao.queryBuilder().where(ModuleUpdatedAtDao.Properties.FileUuid.eq(moduleName)).unique();
            if (updatedAtRecord == null) {
                // First request for this module: store a record and always download
                ModuleUpdatedAt newRecord = new ModuleUpdatedAt();
                newRecord.setFileUuid(moduleName);
                newRecord.setLastUpdate(requestTime);
                moduleUpdatedAtDao.insertOrReplace(newRecord);
                forceDownload = true;
            }

            // If the download is neither forced nor stale, this returns with an empty body, so the
            // callback receives nulls.
            if (!forceDownload && !isStale())
                return null;

            URLConnection con = new URL(url).openConnection();

            CustomKeys.setString("jsonfromurl_params", url);

            // The headers have to be set before getInputStream, which opens the connection.
            if (requestHeaders != null) {
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    con.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            inputStream = con.getInputStream();

        } catch (UnsupportedEncodingException e) {
            Log.d("EncodingException", e.toString());
            handler.post(new EncodingFailToast(this));
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.d("IllegalStateException", e.toString());
            handler.post(new IllegalStateFailToast(this));
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("IOException", e.toString());
            handler.post(new ConnectionFailToast(this));
            e.printStackTrace();
        }

        try {

            // The body is read as UTF-8, as the server sends it. Lines are rejoined with "\n", so
            // the body always ends with a newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            // When the first block failed, inputStream is still null, so this block throws and its
            // catch posts a read-failure toast as well.
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            inputStream.close();

            this.responseBody = sb.toString();

            // Only records that existed before this request are updated here; a freshly inserted
            // record keeps the time written at insert.
            if (updatedAtRecord != null) {
                updatedAtRecord.setLastUpdate(requestTime);
                moduleUpdatedAtDao.update(updatedAtRecord);
            }

        } catch (Exception e) {
            Log.d("StringBuilding", "Error converting result " + e.toString());
            handler.post(new ReadFailToast(this));
        }

        return null;

    }

    /**
     * Runs on the main thread. A non-empty body is saved to the cache under the module name before
     * parsing, so it is cached even when it is not valid JSON. On success exactly one callback
     * method gets a value: "[...]" goes only to onArrayReceived, while "{...}" fails the array
     * parse and goes only to onObjectReceived.
     */
    @Override
    protected void onPostExecute(Void result) {
        FileCache cache = FileCache.getInstance(app, context);
        if (!app.isNotEmpty(this.responseBody)) {
            this.callback.onArrayReceived(null);
            this.callback.onObjectReceived(null);
        } else {
            cache.save(this.moduleName, "json", this.responseBody.getBytes());
            try {
                this.parsedArray = new JSONArray(this.responseBody);
                this.callback.onArrayReceived(this.parsedArray);
            } catch (JSONException e) {
                try {
                    JSONObject jsonObject = new JSONObject(this.responseBody);
                    this.callback.onObjectReceived(jsonObject);
                } catch (JSONException objectException) {
                    Log.d("JsonFromUrlDownloader", "JsonException  - could neither parse result to JSONArray nor to JSONObject");
                    this.callback.onArrayReceived(null);
                    this.callback.onObjectReceived(null);
                }
            }
        }
    }

    /**
     * For example, with a request at 12:30 the threshold is 12:15: a last update at exactly 12:15
     * is stale, but one at 12:16 is not. With no record the result is false, although a missing
     * record has already forced the download.
     */
    private boolean isStale() {
        boolean isStale = false;
        if (updatedAtRecord != null) {
            Date lastUpdate = updatedAtRecord.getLastUpdate();
            if (lastUpdate == null) {
                return true;
            }
            // Data last updated 15 or more minutes before this request is stale
            Calendar staleDateTime = Calendar.getInstance();
            staleDateTime.setTime(requestTime);
            staleDateTime.add(Calendar.MINUTE, -15);
            Date updateThreshold = staleDateTime.getTime();
            int compared = lastUpdate.compareTo(updateThreshold);
            isStale = lastUpdate.before(updateThreshold) || compared == 0;
        }
        return isStale;
    }
}
