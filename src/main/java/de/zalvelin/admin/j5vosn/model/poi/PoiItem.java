/*
 * Wraps one place's JSON object and reads its fields afresh on each call, along with a position
 * number given by the caller. Most text getters read their key with null as the default and turn
 * any value that the application's isValidString rejects into null, so callers test for null
 * rather than for empty text. Coordinates fall back to -1 and the category to a fixed key. Nothing
 * is cached, so later changes to the wrapped object show up in later calls. The application
 * instance is fetched once in the constructor and shared by the getters.
 */
package de.zalvelin.admin.j5vosn.model.poi;

import de.zalvelin.admin.j5vosn.ApptitanApplication;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to represent a PoiItem.<br>
 * Wraps a {@link JSONObject} and reads its values
 */
public class PoiItem {
	
	private JSONObject json;
	/**
	 * PoiMapFragment only turns items whose position is 1 into markers and detail screens.
	 */
	private int position;
	private ApptitanApplication app;
	
	// constructor
	public PoiItem(JSONObject json, int position) {
		app = ApptitanApplication.getInstance();
		this.json = json;
		this.position = position;
	}
	

	// getter
	
	public JSONObject getJson() {
		return json;
	}
	
	public int getPosition() {
		return position;
	}

	// json getters -- most return null if the key could not be found or the value is not valid
	
	public String getTitle() {
		// Unlike the other text getters, this uses optString's own default, so a missing title
		// yields an empty string, never null, and no validity check is applied.
		return json.optString("title");
	}

	public String getDescription() {
		// Returns the raw value, or null when the key is missing; the value is not passed through
		// isValidString.
		return json.optString("description", null);
	}

	public String getTags() {
		String tags = json.optString("tags", null);
		tags = (app.isValidString(tags)) ? tags : null;
		return tags;
	}

	public boolean isHighlighted() {
		return json.optBoolean("highlighted", false);
	}

	public String getCategory() {
		String category;
		try {
			// getJSONObject throws when "category" is absent or not an object, and the catch then
			// uses the fallback; an object whose title is missing or fails the check gets the same
			// fallback.
			category = json.getJSONObject("category").optString("title", null);
			category = (app.isValidString(category)) ? category
					: "general_category";
		} catch (JSONException e) {
			category = "general_category";
		}
		// Decodes XML entities, so a title "Food &amp; Drink" comes back as "Food & Drink"; the
		// fallback key passes through unchanged.
		return StringEscapeUtils.unescapeXml(category);
	}

	public String getStreet() {
		String street = json.optString("street", null);
		street = (ApptitanApplication.getInstance().isValidString(street)) ? street : null;
		return street;
	}

	public String getZipCode() {
		String zipCode = json.optString("zip_code", null);
		zipCode = (app.isValidString(zipCode)) ? zipCode : null;
		return zipCode;
	}

	public String getCity() {
		String city = json.optString("city", null);
		city = (app.isValidString(city)) ? city : null;
		return city;
	}
	
	public String getCountry() {
		String country = json.optString("country", null);
		country = (app.isValidString(country)) ? country : null;
		return country;
	}

	public String getTelephone() {
		String telephone = json.optString("telephone", null);
		telephone = (app.isValidString(telephone)) ? telephone
				: null;
		return telephone;
	}

	public String getTelefax() {
		String telefax = json.optString("telefax", null);
		telefax = (app.isValidString(telefax)) ? telefax : null;
		return telefax;
	}

	public String getMobile() {
		String mobile = json.optString("mobile", null);
		mobile = (app.isValidString(mobile)) ? mobile : null;
		return mobile;
	}

	public String getEmail() {
		String email = json.optString("email", null);
		email = (app.isValidString(email)) ? email : null;
		return email;
	}

	public String getLink() {
		String link = json.optString("link", null);
		link = (app.isValidString(link)) ? link : null;
		return link;
	}

	public double getLat() {
		// optDouble also gives -1 when the value can't be read as a number, and the map fragment
		// treats -1 as a missing coordinate.
		return json.optDouble("lat", -1);
	}

	public double getLng() {
		return json.optDouble("lng", -1);
	}

	public String getLinkFirstTitle() {
		String linkFirstTitle = json
				.optString("link_first_title", null);
		linkFirstTitle = (app.isValidString(linkFirstTitle)) ? linkFirstTitle
				: null;
		return linkFirstTitle;
	}

	public String getLinkFirstDescription() {
		String linkFirstDescription = json.optString("link_first_description", null);
		linkFirstDescription = (app.isValidString(linkFirstDescription)) ? linkFirstDescription : null;
		return linkFirstDescription;
	}

	public String getLinkSecondTitle() {
		String linkSecondTitle = json.optString("link_second_title", null);
		linkSecondTitle = (app.isValidString(linkSecondTitle)) ? linkSecondTitle
				: null;
		return linkSecondTitle;
	}

	public String getLinkSecondDescription() {
		String linkSecondDescription = json.optString(
				"link_second_description", null);
		linkSecondDescription =
				(app.isValidString(linkSecondDescription)) ? linkSecondDescription
						: null;
		return linkSecondDescription;
	}

	public String getLinkThirdTitle() {
		String linkThirdTitle = json.optString("link_third_title", null);
		linkThirdTitle =
				(app.isValidString(linkThirdTitle)) ? linkThirdTitle : null;
		return linkThirdTitle;
	}

	public String getLinkThirdDescription() {
		String linkThirdDescription = json.optString("link_third_description", null);
		linkThirdDescription =
				(app.isValidString(linkThirdDescription)) ? linkThirdDescription
						: null;
		return linkThirdDescription;
	}

	public String getFileSrc() {
		String fileSrc = null;
		try {
			// Needs both the nested "file" object and its "src" string; if either is missing the
			// exception is swallowed and null is returned.
			fileSrc = json.getJSONObject("file").getString("src");
		} catch (JSONException e) {
		}
		return fileSrc;
	}
}
