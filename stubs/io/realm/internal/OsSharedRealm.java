// Stands in for io.realm.internal.OsSharedRealm of the Realm Java API, whose native core cannot
// load on the JVM: the open in-memory store of a Realm instance and its current version.
package io.realm.internal;

public class OsSharedRealm {

    private final RealmStore store;

    public OsSharedRealm(RealmStore store) {
        this.store = store;
    }

    public VersionID getVersionID() {
        return new VersionID(store.version());
    }

    public static class VersionID implements Comparable<VersionID> {
        public final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public int compareTo(VersionID another) {
            return Long.compare(version, another.version);
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof VersionID && ((VersionID) object).version == version;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version);
        }
    }
}
