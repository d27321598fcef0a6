/*
 * Wraps one tweet's JSON object and turns its fields into display values. The constructor unwraps
 * a retweet, so every getter reads the retweeted status while the retweeting user's name is kept
 * separately. getDateText parses created_at and picks a localized relative age in minutes, hours,
 * days, months or years from string resources, which is what the held Context is for. getText
 * strips words that are URLs, and the URL getters each read the first entry of entities.urls or
 * extended_entities.media.
 */
package de.zalvelin.admin.j5vosn.tweet;

import android.content.Context;
import android.util.Patterns;

import de.zalvelin.admin.j5vosn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tweet {
	
	/**
	 * True only when the constructor found a retweeted_status object.
	 */
	private boolean retweeted = false;
	/**
	 * After construction this holds the retweeted status for a retweet, otherwise the object
	 * passed in; every getter reads from it.
	 */
	private JSONObject json;
	private Context context;
	/**
	 * Stays null unless the tweet is a retweet.
	 */
	private String retweeterName;
	
	/**
	 * Constructor descends Retweets to the object of the retweeted status.
	 */
	public Tweet(JSONObject json, Context context) {
		this.json = json;
		// A null json skips unwrapping and is stored as is.
		JSONObject rs = json == null ? null : json.optJSONObject("retweeted_status");
		if(rs != null) {
			retweeted = true;
			// The name is read from the outer object's user before json is replaced, because
			// afterwards only the original author's user is reachable.
			this.retweeterName = json.optJSONObject("user").optString("name");
			this.json = rs;
		}
		this.context = context;
	}
	
	public boolean isRetweet() {
		return retweeted;
	}
	
	public JSONObject getJson() {
		return json;
	}
	
	public String getRetweeterName() {
		return retweeterName;
	}
	
	public String getUserName() {
		JSONObject user = json.optJSONObject("user");
		return user == null ? null : user.optString("name");
	}
	
	/**
	 * Return the date text for the tweet Date.
	 * 
	 * @return date text
	 */
	public String getDateText() {
		String dateText = null;
		// The pattern expects English day and month names whatever the device locale is.
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH);
		Date now = Calendar.getInstance().getTime();
		Date created;
		
		String dateOfTweet = json.optString("created_at");
		
		if (dateOfTweet == null) {
			return null;
		}
		
		try {
			created = format.parse(dateOfTweet);
			if (created == null) {
				return null;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		
		// get the months difference
		float months = (now.getTime() - created.getTime()) / 1000.0F / 60 / 60 / 24 / 30;
		
		// Ages are measured in 30-day months: 45 days gives months 1.5, which rounds to 2 and
		// yields the "for" text with 2 and the month word. A year is 12 such months, so 400 days
		// gives about 13.3 months and 1.1 years, which rounds to the one-year text.
		if (months >= 1 && months < 12) {
			// at least one month
			if (Math.round(months) == 1) {
				dateText = context.getResources().getString(R.string.twitter_module_date_one_month);
			} else {
				dateText = context.getResources().getString(R.string.twitter_module_date_for) + " "
						+ Math.round(months) + " "
						+ context.getResources().getString(R.string.twitter_module_date_month);
			}
		} else if (months >= 12) {
			// at least one year
			if (Math.round(months / 12) == 1) {
				dateText = context.getResources().getString(R.string.twitter_module_date_one_year);
			} else {
				dateText = context.getResources().getString(R.string.twitter_module_date_for) + " "
						+ Math.round(months / 12) + " "
						+ context.getResources().getString(R.string.twitter_module_date_year);
			}
		} else {
			// Below one month the age is rescaled to days. Rounding is checked before the smaller
			// units, so anything from 0.5 to 1.5 days gives the one-day text, and the hours branch
			// is reached only below half a day.
			float days = months * 30;
			// its minimum one Day
			if (Math.round(days) == 1) {
				dateText = context.getResources().getString(R.string.twitter_module_date_one_day);
			} else if (days < 1) {
				// its less than one day, so calculate hours
				float hours = days * 24;
				// In the same way, 0.5 to 1.5 hours gives the one-hour text. Minutes are computed
				// only below half an hour, so at most 30 are shown, and under half a minute rounds
				// to 0.
				if (Math.round(hours) == 1) {
					dateText = context.getResources()
							.getString(R.string.twitter_module_date_one_hour);
				} else if (hours < 1) {
					// its less than one hour, so calculate minutes
					float minutes = hours * 60;
					if (Math.round(minutes) == 1) {
						dateText = context.getResources().getString(
								R.string.twitter_module_date_one_minute);
					} else {
						dateText = context.getResources().getString(
								R.string.twitter_module_date_for)
								+ " "
								+ Math.round(minutes)
								+ " "
								+ context.getResources().getString(
										R.string.twitter_module_date_minute);
					}
				} else {
					dateText = context.getResources().getString(
							R.string.twitter_module_date_for)
							+ " "
							+ Math.round(hours)
							+ " "
							+ context.getResources().getString(
									R.string.twitter_module_date_hour);
				}
			} else {
				// Covers 1.5 up to 30 days as a rounded count, for example 3 for 2.6 days.
				dateText = context.getResources()
						.getString(R.string.twitter_module_date_for)
						+ " "
						+ Math.round(days)
						+ " "
						+ context.getResources()
								.getString(R.string.twitter_module_date_day);
			}
		}
		return dateText;
	}
	
	/**
	 * Get the plain text of the tweet without url.
	 */
	public String getText() {
		// Text without "http" is returned unchanged; only text that contains it is rebuilt word by
		// word.
		String text = json.optString("text");
		if (text.contains("http")) {
			// A space before each line break turns a URL that starts a line into its own word. For
			// example, "hi\n" followed by a URL splits into "hi" and "\n" plus the URL; that
			// second word trims to the bare URL, matches WEB_URL and is dropped together with its
			// line break.
			text = text.replace("\n", " \n");
			String[] words = text.split(" ");
			text = "";
			for (String s : words) {
				Pattern p = Patterns.WEB_URL;
				Matcher m = p.matcher(s.trim());
				// Each kept word is appended with a leading space, so rebuilt text starts with a
				// space.
				if (!m.matches()) {
					text += " " + s;
				} 
			}
		}
		return text;
	}
	
	
	/**
	 * Returns expanded_url from the first entry of entities.urls, or null when there is no
	 * entities object or that entry is not an object.
	 */
	public String getUrl() {
		String url = null;
		JSONObject entities = json.optJSONObject("entities");
		if (entities != null) {
			JSONArray media = entities.optJSONArray("urls");
			if (media.length() != 0) {
				JSONObject object = media.optJSONObject(0);
				if (object != null) {
					url = object.optString("expanded_url");
				}
			}
		}
		return url;
	}
	
	
	/**
	 * Same lookup as getUrl, but returns the shortened display_url of that first entry.
	 */
	public String getDisplayUrl() {
		String url = null;
		JSONObject entities = json.optJSONObject("entities");
		if (entities != null) {
			JSONArray media = entities.optJSONArray("urls");
			if (media.length() != 0) {
				JSONObject object = media.optJSONObject(0);
				if (object != null) {
					url = object.optString("display_url");
				}
			}
		}
		return url;
	}
	
	/**
	 * Returns the media url if media exists.
	 * else null.
	 * 
	 * @return media url
	 */
	public String getMediaUrl() {
		String url = null;
		// Reads extended_entities rather than entities, and takes only the https image address of
		// the first media entry.
		JSONObject entities = json.optJSONObject("extended_entities");
		if (entities != null) {
			JSONArray media = entities.optJSONArray("media");
			if (media.length() != 0) {
				JSONObject object = media.optJSONObject(0);
				if (object != null) {
					url = object.optString("media_url_https");
				}
			}	
		}
		return url;
	}
	
	
	/**
	 * Uses the same first media entry as getMediaUrl and returns its display_url text.
	 */
	public String getMediaDisplayUrl() {
		String url = null;
		JSONObject entities = json.optJSONObject("extended_entities");
		if (entities != null) {
			JSONArray media = entities.optJSONArray("media");
			if (media.length() != 0) {
				JSONObject object = media.optJSONObject(0);
				if (object != null) {
					url = object.optString("display_url");
				}
			}	
		}
		return url;
	}
	
	
	/**
	 * Uses the same first media entry and returns its url field instead of the image address.
	 */
	public String getMediaLink() {
		String url = null;
		JSONObject entities = json.optJSONObject("extended_entities");
		if (entities != null) {
			JSONArray media = entities.optJSONArray("media");
			if (media.length() != 0) {
				JSONObject object = media.optJSONObject(0);
				if (object != null) {
					url = object.optString("url");
				}
			}	
		}
		return url;
	}
	
	
	/**
	 * Reads the https avatar field; for a retweet this is the original author's avatar, not the
	 * retweeter's.
	 */
	public String getProfileImageUrl() {
		JSONObject user = json.optJSONObject("user");
		return user == null ? null : user.optString("profile_image_url_https");
	}
	
}
