// Stands in for io.realm.internal.SyncObjectServerFacade of the Realm Java API, whose native core
// cannot load on the JVM: gives out the application context that Realm.init received.
package io.realm.internal;

import android.content.Context;

public class SyncObjectServerFacade {

    private static volatile Context applicationContext;

    /** Called by Realm.init. */
    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
