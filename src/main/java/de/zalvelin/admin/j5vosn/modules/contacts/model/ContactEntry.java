/*
 * Read-only view of one contact's JSON record plus a list position. Each getter reads one key on
 * demand and returns null when the key is absent or app.isNotEmpty rejects the value. Title, name
 * and description text is XML-unescaped, while address, phone, mail, company and department values
 * come back as stored. Category data is read from a nested "category" object and the image source
 * from a nested "file" object.
 */
package de.zalvelin.admin.j5vosn.modules.contacts.model;

import de.zalvelin.admin.j5vosn.ApptitanApplication;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactEntry {
    private JSONObject json;
    private int position;
    /**
     * Application singleton, taken once in the constructor and used only for the isNotEmpty
     * checks.
     */
    private ApptitanApplication app;

    /**
     * Keeps a reference to the given JSON object, so later edits to that object show through every
     * getter.
     */
    public ContactEntry(JSONObject json, int position) {
        this.json = json;
        this.position = position;
        app = ApptitanApplication.getInstance();
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Returns the position given to the constructor; nothing in this class changes it.
     */
    public int getPosition() {
        return this.position;
    }

    public String getUrl() {
        // The null fallback means a missing key reaches the isNotEmpty check as null.
        String url = json.optString("url", null);
        if (app.isNotEmpty(url)) {
            return url;
        }
        return null;
    }

    public String getTitle() {
        String title = json.optString("title", null);
        if (app.isNotEmpty(title)) {
            // Title and name fields may arrive XML-escaped, so "&amp;" comes back as "&".
            return StringEscapeUtils.unescapeXml(title);
        }
        return null;
    }

    public String getFirstName() {
        String firstname = json.optString("first_name", null);
        if (app.isNotEmpty(firstname)) {
            return StringEscapeUtils.unescapeXml(firstname);
        }
        return null;
    }

    public String getLastName() {
        String lastname = json.optString("last_name", null);
        if (app.isNotEmpty(lastname)) {
            return StringEscapeUtils.unescapeXml(lastname);
        }
        return null;
    }

    public String getDescription() {
        String desc = json.optString("description", null);
        if (app.isNotEmpty(desc)) {
            return StringEscapeUtils.unescapeXml(desc);
        }
        return null;
    }

    /**
     * Reads category.weight, so {"category":{"weight":5}} gives 5; a missing category object or a
     * weight that cannot be read as a number gives 0.
     */
    public int getCategoryWeight() {
        JSONObject cat = json.optJSONObject("category");
        if (cat != null) {
            return cat.optInt("weight", 0);
        }
        return 0;
    }

    /**
     * Two different fallbacks: with no category object this returns the literal
     * "general_category", but a category object without a title returns null.
     */
    public String getCategoryTitle() {
        JSONObject cat = json.optJSONObject("category");
        if (cat == null) {
            return "general_category";
        }
        return cat.optString("title", null);
    }

    public String getStreet() {
        String street = json.optString("street", null);
        if (app.isNotEmpty(street)) {
            return street;
        }
        return null;
    }

    public String getZipCode() {
        String zipcode = json.optString("zip_code", null);
        if (app.isNotEmpty(zipcode)) {
            return zipcode;
        }
        return null;
    }

    public String getCity() {
        String city = json.optString("city", null);
        if (app.isNotEmpty(city)) {
            return city;
        }
        return null;
    }

    public String getCountry() {
        String country = json.optString("country", null);
        if (app.isNotEmpty(country)) {
            return country;
        }
        return null;
    }

    public String getTelephone() {
        String tel = json.optString("telephone", null);
        if (app.isNotEmpty(tel)) {
            return tel;
        }
        return null;
    }

    public String getFax() {
        String fax = json.optString("fax", null);
        if (app.isNotEmpty(fax)) {
            return fax;
        }
        return null;
    }

    public String getMobile() {
        String mobile = json.optString("mobile", null);
        if (app.isNotEmpty(mobile)) {
            return mobile;
        }
        return null;
    }

    public String getMail() {
        String mail = json.optString("mail", null);
        if (app.isNotEmpty(mail)) {
            return mail;
        }
        return null;
    }

    public String getCompany() {
        String company = json.optString("company", null);
        if (app.isNotEmpty(company)) {
            return company;
        }
        return null;
    }

    public String getDepartment() {
        String department = json.optString("department", null);
        if (app.isNotEmpty(department)) {
            return department;
        }
        return null;
    }

    /**
     * Prefers file.src and falls back to file.string_id; for {"file":{"string_id":"x"}} the first
     * lookup throws, prints its trace, and the second returns "x". Each failed lookup prints a
     * stack trace, so a record without "file" prints two, and null is returned when neither key is
     * found.
     */
    public String getFileSource() {
        String src = null;
        try {
            JSONObject file = json.getJSONObject("file");
            src = file.getString("src");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (src == null) {
            try {
                JSONObject file = json.getJSONObject("file");
                src = file.getString("string_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return src;
    }

}
