package in.dravivo.uicontrollibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Reads a date in the "MMMMMM d, yyyy HH:mm:ss a" pattern and returns it as dd/MM/yyyy, using
     * the default locale and time zone.
     */
    public static String DateFormat(String date){
        SimpleDateFormat sdfm = new SimpleDateFormat("MMMMMM d, yyyy HH:mm:ss a");
        Date parsedDate = null;
        try {
            parsedDate = sdfm.parse(date);
        } catch (ParseException e) {
            return "";
        }
        SimpleDateFormat dfm = new SimpleDateFormat("dd/MM/yyyy");
        return dfm.format(parsedDate);
    }

    /**
     * To Convert calendar object to the last moment of the day [23:59:59:999]
     *
     * @param calendar object to modify
     * @return modified calendar object
     */
    public static Calendar getDateResetToLast(Calendar calendar) {
        // A null calendar is replaced by the current time. Otherwise the passed instance is
        // changed and returned, not a copy.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    /**
     * This method converts a given calendar to midnight
     * It sets hour, minute, second and milliseconds to zero in the provided calendar
     * @param calendar
     * @return calendar
     */
    public static Calendar getDateResetToMidnight(Calendar calendar) {
        // A null calendar is replaced by the current time. The argument itself is changed and
        // returned.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * This method formats a given epoch time in milliseconds in the device timezone
     * @param utcTime
     * @return localTime
     */
    public static String convertEpochToLocalTime(Long utcTime, String pattern) {
        // A null utcTime fails on unboxing and an invalid pattern fails in the constructor. Both
        // land in the catch and give "".
        String result;
        try {
            Date date = new Date(utcTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            dateFormat.setTimeZone(TimeZone.getDefault());
            result = dateFormat.format(date);
        } catch (Exception e) {
            Log.e("Time Parsing Error", e.getLocalizedMessage());
            result = "";
        }
        return result;
    }

    /**
     * Parses in the default time zone and returns epoch milliseconds as a decimal string, or ""
     * when the text does not parse.
     */
    public static String convertLocalTimeToServerTime(String localTime, String pattern) {
        String finalDate = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date parse = null;
        try {
            parse = format.parse(localTime);
        } catch (ParseException e) {
        }
        if (parse != null) {
            finalDate = String.valueOf(parse.getTime());
        }
        return finalDate;
    }

    /**
     * Whole days only, rounded down: 36 hours gives 1. The result is -1 unless millis1 is strictly
     * earlier, so equal times also give -1.
     */
    public static long convertMillisToDays(long millis1, long millis2){
        long days = -1;

        if(millis1<millis2) {
            days = TimeUnit.MILLISECONDS.toDays(millis2 - millis1);
        }
        return days;
    }
}
