/*
 * Wraps one voucher's JSON object and exposes its fields through getters that read the JSON again
 * on every call. Both validity getters follow the same steps. They take the nested object's date
 * string, parse it with the pattern yyyy-MM-dd hh:mm:ss and reformat it as dd.MM.yy. They return
 * null when the nested object is absent or parsing fails.
 */
package de.zalvelin.admin.j5vosn.modules.voucher.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Voucher {

    private JSONObject json;

    public Voucher(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getUuid() {
        return json.optString("uuid");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getImage() {
        return json.optString("image");
    }

    public String getValidFrom() {

        String date;
        JSONObject validFromObj = json.optJSONObject("valid_from");

        if (validFromObj != null
                && (date = validFromObj.optString("date")) != null) {

            // A string that does not match the input pattern throws ParseException. The trace is
            // printed and the method falls through to return null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.GERMANY);
            Date startDate = null;
            try {
                startDate = sdf.parse(date);
                // applyPattern reuses the same formatter for output, so only the printed form
                // changes and the parsed Date stays the same.
                sdf.applyPattern("dd.MM.yy");
                return sdf.format(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    public String getValidUntil() {

        String date;
        JSONObject validUntilObj = json.optJSONObject("valid_until");

        if (validUntilObj != null
                && (date = validUntilObj.optString("date")) != null) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.GERMANY);
            Date endDate = null;
            try {
                endDate = sdf.parse(date);
                sdf.applyPattern("dd.MM.yy");
                return sdf.format(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

}
