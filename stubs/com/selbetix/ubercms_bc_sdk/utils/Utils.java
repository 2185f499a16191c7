// Stand-in for the Ubercms BC SDK helper com.selbetix.ubercms_bc_sdk.utils.Utils: logging, checks,
// the progress dialog and alerts of the SDK's screens, the once-a-day marks, the input type and
// length a validation regex allows, and JSON parsing of server replies (Gson).
package com.selbetix.ubercms_bc_sdk.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = "ubercms_bc_sdk";
    private static ProgressDialog progressDialog;

    public static void logD(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logE(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logE(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static boolean isValidString(String s) {
        return s != null && !s.trim().isEmpty() && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean isValidArrayList(ArrayList list) {
        return list != null && !list.isEmpty();
    }

    public static void getProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException e) {
                logE(e);
            }
            progressDialog = null;
        }
    }

    public static void showSimpleAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** True when updateTimeStamp was called for key today. */
    public static boolean checkIfCalledToday(Context context, String key) {
        return today().equals(new DataSource(context).shardPreferences.getValue(key));
    }

    public static void updateTimeStamp(Context context, String key) {
        new DataSource(context).shardPreferences.set(key, today());
    }

    /**
     * A regex that only admits digits (\d, [0-9]) gives a number keyboard; anything else gives
     * text. No regex gives text.
     */
    public static int identifyInputType(String regex) {
        if (!isValidString(regex)) {
            return InputType.TYPE_CLASS_TEXT;
        }
        String body = regex.replace("\\d", "").replace("[0-9]", "").replaceAll("\\{[0-9,]*\\}", "")
                .replaceAll("[\\^$+*?()]", "");
        return body.isEmpty() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
    }

    /**
     * The most characters the regex admits, from its {n} and {m,n} quantifiers added up (a
     * quantified part with no upper bound, +, or * leaves the length unlimited).
     */
    public static int identifyMaxLength(String regex) {
        if (!isValidString(regex)) {
            return Integer.MAX_VALUE;
        }
        if (regex.matches(".*[^\\\\][+*].*") || regex.matches(".*\\{[0-9]+,\\}.*")) {
            return Integer.MAX_VALUE;
        }
        Matcher m = Pattern.compile("\\{([0-9]+)(?:,([0-9]+))?\\}").matcher(regex);
        int total = 0;
        boolean found = false;
        while (m.find()) {
            found = true;
            total += Integer.parseInt(m.group(2) != null ? m.group(2) : m.group(1));
        }
        return found ? total : Integer.MAX_VALUE;
    }

    public static <T> T parseResponse(InputStream is, Class<T> type, Context context) {
        return parseResponse(is, type);
    }

    /** Null when the body is not JSON of that type. */
    public static <T> T parseResponse(InputStream is, Class<T> type) {
        try (InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (Exception e) {
            logE(e);
            return null;
        }
    }
}
