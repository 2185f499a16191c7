// Stand-in for the Mosambee SDK holder com.mosambee.lib.MoreFunListnerTemp: the application context
// the SDK works with (the one given to MosCallback, else the running application).
package com.mosambee.lib;

import android.content.Context;

public class MoreFunListnerTemp {

    private static volatile Context context;

    static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }
}
