/*
 * Wraps one JSON entry of a PDF list together with the module's sharing flag; the getters read
 * fields through optString, so a missing key gives a default instead of throwing.
 */
package de.zalvelin.admin.j5vosn.pdf.item;

import org.json.JSONObject;

public class PdfModuleItem
{
	private JSONObject json;
	private boolean sharing;

	public PdfModuleItem(JSONObject json, boolean sharedItems)
	{
		this.json = json;
		sharing = sharedItems;
	}

	/**
	 * Null for the placeholder row the fragment adds to an empty list.
	 */
	public JSONObject getJson()
	{
		return json;
	}

	public String getTitle()
	{
		return json.optString("title");
	}

	public String getType()
	{
		return json.optString("type");
	}

	public String getValue()
	{
		return json.optString("value");
	}

	public boolean isSharing()
	{
		return sharing;
	}
}
