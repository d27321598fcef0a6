/*
 * Holds one appointment read from a JSON object and produces display text for it. The constructor
 * keeps the JSON and immediately calls loadFromJson. That method copies the text fields, nulling
 * any that nullIfInvalid rejects, then the file's string_id and the start and end dates, which
 * parseDate builds from a date object plus an optional time object. formatDateRange and
 * getMonthYear read the JSON again for the full-time flag and the start month. getStartText and
 * getEndText need the constructor's Context to fetch a localized suffix.
 */
package de.zalvelin.admin.j5vosn.appointment;

import android.content.Context;

import de.zalvelin.admin.j5vosn.ApptitanApplication;
import de.zalvelin.admin.j5vosn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Appointment{

    /**
     * In the shown code this is read only by getStartText and getEndText, which load a string
     * resource through it.
     */
    private Context context;
    /**
     * Kept after parsing, because formatDateRange and getMonthYear read it again; when it is null,
     * loadFromJson leaves every field at its default.
     */
    private JSONObject json;
    /**
     * Set to -1 when the JSON has no usable "id"; no getter in this class exposes it.
     */
    private int eventId;
    private String title;
    private String description;
    /**
     * Both dates stay null when the matching appointment_to or appointment_from object is missing;
     * the setters can replace them later.
     */
    private Date endDate = null;
    private Date startDate = null;
    private String link;
    private String fileStringId;
    private String street;
    private String location;
    private String country;
    private String city;
    private String zipCode;
    /**
     * Filled from "is_full_time" and false when that key is absent.
     */
    private boolean fullTime = false;
    private boolean selectable;
    private ApptitanApplication app = ApptitanApplication.getInstance();
	/**
	 * Stored from the constructor, while formatDateRange decides compactness from its own
	 * parameter instead.
	 */
	private boolean compact;

    public Appointment(Context context, JSONObject json, boolean selectable, boolean compact){
        this.context = context;
        this.json = json;
        this.selectable = selectable;
		this.compact = compact;

        loadFromJson();
    }

    /**
     * Public and repeatable: calling it again re-reads json and overwrites every field, including
     * dates set through setStartDate or setEndDate.
     */
    public void loadFromJson(){
        if(json != null){
            eventId = json.optInt("id", -1);
            title = nullIfInvalid(json.optString("title"));
            description = nullIfInvalid(json.optString("description"));
            street = nullIfInvalid(json.optString("street"));
            zipCode = nullIfInvalid(json.optString("zip_code"));
            city = nullIfInvalid(json.optString("city"));
            country = nullIfInvalid(json.optString("country"));
            location = nullIfInvalid(json.optString("location"));
            link = nullIfInvalid(json.optString("link"));
            // The start pairs appointment_from with time_from, and the end pairs appointment_to
            // with time_to.
            fileStringId = parseFileStringId();

            JSONObject timeFrom = json.optJSONObject("time_from");
            startDate = parseDate(json.optJSONObject("appointment_from"), timeFrom);
            JSONObject timeTo = json.optJSONObject("time_to");
            endDate = parseDate(json.optJSONObject("appointment_to"), timeTo);
            fullTime = json.optBoolean("is_full_time");
        }
    }

    /**
     * Returns file.string_id, or null when either is missing; getJSONObject throws JSONException
     * when "file" is absent or not an object, and the catch turns that into null.
     */
    private String parseFileStringId(){
        String fileStringId = null;

        try {
            JSONObject file = json.getJSONObject("file");

            if(file != null){
                // The null fallback makes a missing string_id come back as null rather than as
                // text.
                fileStringId = file.optString("string_id", null);
            }
        } catch (JSONException e) {}

        return fileStringId;
    }
    
    public boolean isSelectable(){
    	return selectable;
    }

    public JSONObject getJsonObject(){
        return json;
    }

    public String getTitle(){
        return title;
    }

    public String getDescription(){
        return description;
    }

    public String getStreet(){
        return street;
    }

    public String getZipCode(){
        return zipCode;
    }

    public String getCity(){
        return city;
    }

    public String getCountry(){
        return country;
    }

    public String getLocation(){
        return location;
    }

    public String getLink(){
        return link;
    }

    public String getFileStringId(){
        return fileStringId;
    }

    public boolean isFullTime() { return fullTime; }

    public void setEndDate(Date date){
        endDate = date;
    }

    public Date getEndDate(){
        return endDate;
    }

    public void setStartDate(Date date){
        startDate = date;
    }

    public Date getStartDate(){
        return startDate;
    }

    /**
     * Returns null when dateJson is null. The date text is read in the zone named by the JSON
     * "timezone" key, or in the device's zone without one, and the time of day from timeJson
     * replaces the clock fields of that date. If a parse fails the stack trace is printed and the
     * calendar keeps the current time for the fields it would have set.
     */
    private Date parseDate(JSONObject dateJson, JSONObject timeJson){
        Date date = null;

        if(dateJson != null){
            TimeZone userTimezone = TimeZone.getDefault();
            String timezoneString = dateJson.optString("timezone", null);
            TimeZone timeZoneInfo = userTimezone;

            if (timezoneString != null) {
                timeZoneInfo = TimeZone.getTimeZone(timezoneString);
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(timeZoneInfo);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf2.setTimeZone(userTimezone);

            // Starts at the current time in the device zone, so any field a failed parse does not
            // set keeps the present moment.
            Calendar cal = Calendar.getInstance();
            String dateString = dateJson.optString("date");

            if(dateString != null){
                try {
                    cal.setTime(sdf.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only the time of day is taken from this calendar; the date part of the time text
                // is dropped.
                Calendar timeCal = Calendar.getInstance();

                if(timeJson !=  null){
                    String timeString = timeJson.optString("date");
                    if(timeString != null) {
                        try {
                            // The time text is parsed in the JSON zone, but both calendars are in
                            // the device zone. So with timezone "UTC" and a device zone two hours
                            // ahead, a time ending 10:00:00 sets HOUR_OF_DAY to 12.
                            timeCal.setTime(sdf.parse(timeString));
                            
                            // Copy the time of day into cal
                            cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                            cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                            cal.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
                            cal.set(Calendar.MILLISECOND, timeCal.get(Calendar.MILLISECOND));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                cal.getTime();
                date =  cal.getTime();

            }
        }

        return date;
    }

    /**
     * Full-time appointments show only the start, always formatted with true, whatever compact
     * says. Otherwise the result is "start - end" when both dates exist, the start alone when
     * there is no end, and null without a start. compact true passes false to app.formatDate. The
     * full-time flag is read from json, not from the fullTime field.
     */
    public String formatDateRange(boolean compact){
        String dateRange = null;
        boolean isFullTime = json.optBoolean("is_full_time");
		
		boolean showTimes = true;
		if(compact){
			showTimes = false;
		}
		
		if(isFullTime){
			dateRange = app.formatDate(startDate, true);
		}else{
			if(startDate != null && endDate != null){
				dateRange = app.formatDate(startDate, showTimes) + " - " + app.formatDate(endDate, showTimes);
    		}else
    		if(startDate != null){
            	dateRange = app.formatDate(startDate, showTimes);
            }
		}
		
        return dateRange;
    }

    /**
     * Formats appointment_from as a German abbreviated month and year, parsing with the device's
     * default zone rather than the JSON timezone. Returns null when appointment_from is absent or
     * its date text does not parse.
     */
    public String getMonthYear(){
        String monthName = null;
        JSONObject dateObject;

        dateObject = json.optJSONObject("appointment_from");

        if(dateObject != null) {
            String dateString = dateObject.optString("date");
            Date dateValue =null;
            SimpleDateFormat targetFormat;
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
            try {
                dateValue = format.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // German "MMM yyyy" gives the abbreviated month name followed by the four-digit year.
            targetFormat=new SimpleDateFormat("MMM yyyy", Locale.GERMAN);
            if(dateValue != null) {
                monthName=targetFormat.format(dateValue);
            }
        }

        return monthName;
    }

    /**
     * Formats in the device zone as day.month.two-digit year, a dash and the 24-hour time, then a
     * space and the localized suffix. A start at 09:05 gives text ending "- 09:05" plus that
     * suffix. Returns null when there is no start date.
     */
    public String getStartText(){
        if(startDate == null){
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat(
                "dd.MM.yy - HH:mm", Locale.GERMAN);
        String oclock = context.getResources().getString(R.string.event_detail_oclock_addition);

        return format.format(startDate) + " " + oclock;
    }

    /**
     * Same layout and null rule as getStartText, applied to endDate.
     */
    public String getEndText(){
        if(endDate == null){
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat(
                "dd.MM.yy - HH:mm", Locale.GERMAN);
        String oclock = context.getResources().getString(R.string.event_detail_oclock_addition);

        return format.format(endDate) + " " + oclock;
    }

    /**
     * Hands back value unchanged unless app.isValidString rejects it, in which case the field is
     * stored as null.
     */
    public String nullIfInvalid(String value){
        if (!app.isValidString(value)) {
            return null;
        }

        return value;
    }
}
