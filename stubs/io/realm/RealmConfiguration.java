// Stands in for io.realm.RealmConfiguration of the Realm Java API, whose native core cannot load on
// the JVM: names the in-memory store (by the path the Realm file would have) and its schema version
// and migration.
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Constructor;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static RealmProxyMediator defaultModuleMediator;

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }


    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean isAllowWritesOnUiThread() {
        return allowWritesOnUiThread;
    }

    /** The generated mediator of the app's default module, found by name as Realm does. */
    RealmProxyMediator getSchemaMediator() {
        synchronized (RealmConfiguration.class) {
            if (defaultModuleMediator == null) {
                try {
                    Constructor<?> constructor = Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructor();
                    constructor.setAccessible(true);
                    defaultModuleMediator = (RealmProxyMediator) constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RealmException("Could not create the default module mediator", e);
                }
            }
            return defaultModuleMediator;
        }
    }

    public static class Builder {
        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowWritesOnUiThread;

        public Builder() {
            this(BaseRealm.applicationContext);
        }

        Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            // A null or empty name is accepted here, whereas Realm's builder throws
            // IllegalArgumentException for it.
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is accepted here, whereas Realm's builder rejects it with
            // IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // A null migration is accepted here, whereas Realm's builder throws
            // IllegalArgumentException for it.
            this.migration = migration;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
