package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DATE_TIME_12H_FORMAT = "dd MMM yyyy hh:mm a";
    public static final String SHORT_DATE_TIME_12H_FORMAT = "dd/MM/yy hh:mm a";
    public static final String SHORT_DATE_TIME_24H_FORMAT = "dd/MM/yy HH:mm";
    public static final String LONG_DATE_TIME_12H_FORMAT = "MMMM dd,yyyy hh:mm a";
    public static final String DATE_FORMAT = "dd MMM yyyy";
    public static final String END_OF_DAY_TIME = "23:59:59";

    // Get current date-time as "yyyy-MM-dd HH:mm:ss"
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
    }

    // Parse date string using DATE_FORMAT and return millis
    public static long parseDateToMillis(String dateStr) {
        // Month names are read in the default locale and time zone. An unparseable string gives 0,
        // which is also the epoch value.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        try {
            return sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // Convert a date string from one format to another
    public static String reformatDate(String dateStr, String fromFormat, String toFormat) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat);
        try {
            Date date = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat(toFormat);
            return outputFormat.format(date.getTime());
        } catch (ParseException e) {
            // Returns null instead of throwing when dateStr does not match fromFormat.
            return null;
        }
    }

    // Format milliseconds to string with given pattern
    public static String formatMillis(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(timeMillis);
    }

    // Get end-of-day millis for a date string in DATE_FORMAT
    public static long endOfDayMillis(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT + " HH:mm:ss");
        try {
            // The fixed time is appended, so "05 Mar 2024" is parsed as "05 Mar 2024 23:59:59",
            // the last whole second of that day; failure gives 0.
            return sdf.parse(dateStr + " " + END_OF_DAY_TIME).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // Format milliseconds as English-locale string (yyyy-MM-dd HH:mm:ss)
    public static String formatMillisIso(long timeMillis) {
        // Locale.ENGLISH keeps digits ASCII whatever the device locale; the time zone is still the
        // default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(timeMillis);
    }
}
