package unnamed;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema migration of the retailer realm (see DravivoApplication.initRealm, schemaVersion).
 * Steps run one version at a time from the stored version up to the configured one.
 */
public class RetailerRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        long version = oldVersion;
        while (version < newVersion) {
            // No model class has changed its fields between the versions released so far; the
            // objects are kept as they are and only the stored version moves on.
            version++;
        }
    }

    // Realm compares the configurations of the same file, which includes the migration.
    @Override
    public boolean equals(Object o) {
        return o instanceof RetailerRealmMigration;
    }

    @Override
    public int hashCode() {
        return RetailerRealmMigration.class.hashCode();
    }
}
