/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl,
 * com.google.android.gms.analytics), which no registry here serves. Only the members the app
 * calls: one instance per process that makes Trackers from a tracker configuration XML resource.
 * Nothing is sent anywhere: the trackers record their hits (see Tracker).
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * A tracker configured from an XML resource of the form
     * {@code <resources><string name="ga_trackingId">UA-...</string>...</resources>};
     * only the tracking id is read. A missing or unreadable resource gives a tracker without id.
     */
    public synchronized Tracker newTracker(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configResId);
            try {
                String currentName = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        currentName = "string".equals(parser.getName()) ? parser.getAttributeValue(null, "name") : null;
                    } else if (event == XmlPullParser.TEXT && "ga_trackingId".equals(currentName)) {
                        trackingId = parser.getText().trim();
                    } else if (event == XmlPullParser.END_TAG) {
                        currentName = null;
                    }
                }
            } finally {
                parser.close();
            }
        } catch (Exception e) {
            trackingId = null;
        }
        return new Tracker(trackingId);
    }
}
