// Stands in for io.realm.RealmResults of the Realm Java API, whose native core cannot load on the
// JVM: the stored objects a query matched, as a read-only List. Like Realm's results they follow
// the store: after any change the query is run again on next access. Iterators walk a snapshot,
// so deleting while iterating is safe, as in Realm.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmQuery.Source query;
    private List<Object> rows;
    private long rowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Runnable commitListener;

    RealmResults(BaseRealm realm, Class<E> clazz, RealmQuery.Source query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    private synchronized List<Object> rows() {
        long version = realm.store.version();
        if (rows == null || version != rowsVersion) {
            rows = query.rows();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return clazz.cast(rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return snapshot().listIterator(location);
    }

    private List<E> snapshot() {
        List<E> snapshot = new ArrayList<>();
        for (Object row : rows()) {
            snapshot.add(clazz.cast(row));
        }
        return Collections.unmodifiableList(snapshot);
    }

    public boolean isLoaded() {
        return true;
    }

    /** Deletes every object in the results from the store; needs a transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<Object> current = new ArrayList<>(rows());
        if (current.isEmpty()) {
            return false;
        }
        realm.store.checkInTransaction();
        for (Object row : current) {
            realm.store.remove(row);
        }
        return true;
    }

    /** A new results of the same objects in ascending order of the field. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName, Sort.ASCENDING).findAll();
    }

    /** A query over the objects of these results. */
    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<>(realm, clazz, new RealmQuery.Source() {
            @Override
            public List<Object> rows() {
                return new ArrayList<>(RealmResults.this.rows());
            }
        });
    }

    /**
     * listener is called on the calling thread's looper after each committed transaction of the
     * store, until it is removed or the realm is closed.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        listeners.add(listener);
        synchronized (this) {
            if (commitListener == null) {
                final Handler handler = new Handler(looper);
                commitListener = new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (realm.isClosed()) {
                                    return;
                                }
                                for (RealmChangeListener<RealmResults<E>> each : listeners) {
                                    each.onChange(RealmResults.this);
                                }
                            }
                        });
                    }
                };
                realm.store.addCommitListener(commitListener);
            }
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        synchronized (this) {
            if (listeners.isEmpty() && commitListener != null) {
                realm.store.removeCommitListener(commitListener);
                commitListener = null;
            }
        }
    }
}
