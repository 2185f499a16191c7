/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics-impl,
 * com.google.android.gms.analytics), which no registry here serves. Only the members the app
 * calls. It sends nothing: each hit, with the tracker's own parameters (tracking id, screen name,
 * advertising-id setting) added, is recorded in memory and written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4";

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        params.put("&ate", enabled ? "1" : "0");
    }

    /** Screen name carried by this and every later hit until it is changed. */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            params.remove("&cd");
        } else {
            params.put("&cd", screenName);
        }
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(params);
        if (hit != null) {
            recorded.putAll(hit);
        }
        synchronized (hits) {
            hits.add(Collections.unmodifiableMap(recorded));
        }
        Log.v(TAG, "hit " + recorded);
    }
}
