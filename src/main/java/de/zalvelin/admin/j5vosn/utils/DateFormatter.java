package de.zalvelin.admin.j5vosn.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts date strings between patterns, for example "2024-05-13 00:00:00" to "13.05.2024".
 */
public class DateFormatter {

    /**
     * Returns the date in outPattern, or the input unchanged when it does not match inPattern.
     */
    public static String formatDate(String date, String inPattern, String outPattern, Locale locale) {
        // A null date or one that does not match inPattern comes back unchanged, so callers can
        // pass any raw string through.
        Date parsed = parseDate(date, inPattern, locale);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(outPattern, locale).format(parsed);
    }

    /**
     * Returns the weekday name of the date, e.g. "Monday" for "13.05.2024" and "dd.MM.yyyy".
     */
    public static String formatDate(String date, String pattern, Locale locale) {
        // "EEEE" is the full weekday name in the language of the given locale.
        return formatDate(date, pattern, "EEEE", locale);
    }

    /**
     * Returns null when the date does not match the pattern.
     */
    public static Date parseDate(String date, String pattern, Locale locale) {
        if (date == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat on each call, because one instance must not be shared between
            // threads. parse reads from the start of the text and accepts trailing characters
            // after a match.
            return new SimpleDateFormat(pattern, locale).parse(date);
        } catch (ParseException e) {
            Log.d("DateFormatter", "not a date: " + date);
            return null;
        }
    }
}
