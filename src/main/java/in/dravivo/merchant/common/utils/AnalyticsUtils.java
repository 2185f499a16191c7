package in.dravivo.merchant.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.dravivo.merchant.common.R;

import unnamed.AppPreferences;

public class AnalyticsUtils {
    /**
     * Shared by all methods; null until initGA runs, then reused for the rest of the process.
     */
    private static Tracker tracker;

    public static void checkTracker(Context mContext) {
        if (tracker == null) {
            // The application context is passed so the static tracker is not built from a
            // short-lived activity context.
            initGA(mContext.getApplicationContext());
        }
    }

    public static void initGA(Context mContext) {
        if (tracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(mContext);
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
            // Advertising ID collection is turned off for every hit this tracker sends.
            tracker.enableAdvertisingIdCollection(false);
        }
    }

    public static void logEvent(Context context, String category, String action, String label, Long value) {
        checkTracker(context);
        HitBuilders.EventBuilder analytics = new HitBuilders.EventBuilder();

        analytics.setCategory(category);
        // Action and label are set only when non-empty, and value only when non-null, so omitted
        // parts are left out of the hit rather than sent blank.
        if (!TextUtils.isEmpty(action)) {
            analytics.setAction(action);
        }

        if (!TextUtils.isEmpty(label)) {
            analytics.setLabel(label);
        }

        if (value != null) {
            analytics.setValue(value);
        }

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String domain = appPreferences.getDomainUrl(context);
        /**
         * Only send the events when the live domain is configured
         */
        if (domain.startsWith("https://live")) {
            tracker.send(analytics.build());
        }
    }

    public static void logEvent(Context context, String category, String action, String label) {
        logEvent(context, category, action, label, null);
    }

    public static void logEvent(Context context, String category, String action, Long value) {
        logEvent(context, category, action, null, value);
    }

    public static void logEvent(Context context, String category, String action) {
        logEvent(context, category, action, null, null);
    }

    public static void logEventWithOneValue(Context context, String category, String action) {
        // Sends the event with a value of 1 and no label.
        logEvent(context, category, action, null, 1L);
    }

    public static void sendScreenViewAnalytics(Context context, String screenName) {
        checkTracker(context);
        // The screen name is stored on the tracker before the domain check, so it changes even
        // when no hit is sent.
        tracker.setScreenName(screenName);
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String domain = appPreferences.getDomainUrl(context);
        /**
         * Only send the events when the live domain is configured
         */
        if (domain.startsWith("https://live")) {
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }


    public static void logTimingEvent(Context context, String category, String action, long value) {
        checkTracker(context);
        HitBuilders.TimingBuilder analytics = new HitBuilders.TimingBuilder();

        analytics.setCategory(category);
        if (!TextUtils.isEmpty(action)) {
            // The action string fills both the timing label and the timing variable; value is
            // passed through as given.
            analytics.setLabel(action);
            analytics.setVariable(action);
        }

        analytics.setValue(value);

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String domain = appPreferences.getDomainUrl(context);
        /**
         * Only send the events when the live domain is configured
         */
        if (domain.startsWith("https://live")) {
            tracker.send(analytics.build());
        }
    }


}
