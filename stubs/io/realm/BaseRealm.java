// Stands in for io.realm.BaseRealm of the Realm Java API, whose native core cannot load on the JVM:
// what Realm and DynamicRealm share, an open instance of one in-memory store (RealmStore), with
// its transactions.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmStore;
import io.realm.internal.Row;

public abstract class BaseRealm implements Closeable {

    static volatile Context applicationContext;

    /** Per thread: the realm, row and column info a proxy binds to while it is constructed. */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    protected final RealmConfiguration configuration;
    public OsSharedRealm sharedRealm;
    final RealmStore store;
    private final RealmSchema schema;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.store = store;
        this.sharedRealm = new OsSharedRealm(store);
        this.schema = new RealmSchema(this);
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction();
    }

    /** Starts a write transaction; waits while another thread has one open. */
    public void beginTransaction() {
        checkIfValid();
        store.beginTransaction();
    }

    /** Makes the changes of the transaction final and tells the change listeners. */
    public void commitTransaction() {
        checkIfValid();
        store.commitTransaction();
    }

    /** Undoes the objects stored, deleted or updated through the realm since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        store.cancelTransaction();
    }

    /** Closes this instance; an open transaction of it is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (store.isInTransaction()) {
            store.cancelTransaction();
        }
        closed = true;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
