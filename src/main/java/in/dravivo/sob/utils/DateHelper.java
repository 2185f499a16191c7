/*
 * Formats the current date and time as a string, falling back to a fixed default pattern.
 */
package in.dravivo.sob.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date Time Format Helper
 */
public class DateHelper {

    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM_DASH = "dd-MM-yyyy HH:mm";
    private static final String DATE_TIME_DEFAULT_SUCCESS_SCREEN_FORMAT = "MMM d, yyyy h:mm:ss a";

    public static String getCurrentDateTime(String dateFormat) {
        // The SimpleDateFormat constructor throws for a null or malformed pattern. Either case is
        // caught, and the time is formatted with DATE_TIME_DEFAULT_SUCCESS_SCREEN_FORMAT instead.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            return formatter.format(new Date());
        } catch (Exception e) {
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_DEFAULT_SUCCESS_SCREEN_FORMAT);
            return formatter.format(new Date());
        }
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_DEFAULT_SUCCESS_SCREEN_FORMAT);
        return dateFormat.format(new Date());
    }

}
