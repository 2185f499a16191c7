package in.dravivo.merchant;

import java.util.Map;

/**
 * The application Robolectric creates for every test in place of DravivoApplication (it picks
 * "Test" + the manifest's class by name): the app itself, started on a freshly installed phone.
 */
public class TestDravivoApplication extends DravivoApplication {

    @Override
    public void onCreate() {
        try {
            freshInstall();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's static singletons (stored
     * preferences, API clients bound to the last backend, the Realm stand-in's data, the event bus
     * with the last test's screens on it): drop them so every test starts on a freshly installed app.
     */
    static void freshInstall() throws Exception {
        String[] singletons = {"unnamed.AppPreferences#instance", "unnamed.AppPreferences#preferences",
                "unnamed.AppPreferences#editor", "in.dravivo.sob.utils.Preferences#sInstance",
                "in.dravivo.sob.utils.Preferences#mPrefs", "in.dravivo.sob.utils.Preferences#mEdit",
                "unnamed.AgentPreferences#instance", "unnamed.AppConfig#instance",
                "in.dravivo.network.APIManager#instance", "in.dravivo.network.CMSAPIManager#INSTANCE",
                "in.dravivo.network.ReadonlyAPIManager#instance", "unnamed.ApiClient#instance",
                "unnamed.ApiClient2#instance", "unnamed.OnboardingService#instance",
                "in.dravivo.networklib.freshdesk.FreshDeskApiManager#instance", "in.dravivo.merchant.gcm.FcmHelper#instance",
                "com.mosambee.lib.MoreFunListnerTemp#context", "unnamed.DeviceInfo3#context",
                "io.realm.BaseRealm#applicationContext", "io.realm.internal.SyncObjectServerFacade#applicationContext",
                "de.greenrobot.event.EventBus#defaultInstance", "org.greenrobot.eventbus.EventBus#defaultInstance"};
        for (String singleton : singletons) {
            String[] classField = singleton.split("#");
            java.lang.reflect.Field field = Class.forName(classField[0]).getDeclaredField(classField[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field stores = Class.forName("io.realm.internal.RealmStore").getDeclaredField("STORES");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        java.lang.reflect.Field instances = Class.forName("io.realm.Realm").getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<?, ?>) ((ThreadLocal<?>) instances.get(null)).get()).clear();
    }
}
