/*
 * Keeps a callback supplied with detached copies of the Realm objects that match a code, for as
 * long as an Android lifecycle is active. The constructor registers the instance as a lifecycle
 * observer. Each ON_RESUME opens the default Realm, runs the query that txnCodeType selects,
 * attaches changeListener and reports at once; every later change to those results reports again
 * through notifyResults. ON_DESTROY, and the start of each resume, detach the listener and close
 * the Realm. The Builder only gathers the constructor's arguments.
 */
package in.dravivo.merchant.utils.observabletxn;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.LoadCallback;

public class ObservableTxnCode<T extends RealmObject> implements LifecycleObserver {
    public static final String CHATBOT_TAG = "CHATBOT";

    public final String code;
    public final Class<T> entityClass;
    public final LoadCallback<T> callback;
    public final TxnCodeType txnCodeType;
    public final Lifecycle lifecycle;
    /**
     * Set on each resume. notifyResults copies objects out of it, so it must be open whenever
     * notifyResults runs.
     */
    public Realm realm;
    /**
     * Live results of the current query. They are null before the first resume and after
     * ON_DESTROY, which is how onDestroyHandle tells whether there is anything to release.
     */
    public RealmResults<T> results;

    public ObservableTxnCode(Class<T> clazz, TxnCodeType type, String txnCode, Lifecycle lifecycle, LoadCallback<T> callback) {
        this.entityClass = clazz;
        this.txnCodeType = type;
        this.code = txnCode;
        this.lifecycle = lifecycle;
        this.callback = callback;
        // Called last because LifecycleRegistry.addObserver can deliver ON_RESUME immediately when
        // the lifecycle is already resumed, and that handler needs code, entityClass, txnCodeType
        // and callback already assigned; changeListener is a field initializer, so it is set by
        // then too.
        registerObserver();
    }

    public final void registerObserver() {
        lifecycle.addObserver(this);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroyHandle() {
        // Before the first resume results is still null, so nothing is released.
        if (results != null && changeListener != null) {
            results.removeChangeListener(changeListener);
            results = null;
            realm.close();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResumeHandle() {
        // Releases the instance and listener left by an earlier resume.
        onDestroyHandle();
        // A fresh default instance for each resume, paired with the close in onDestroyHandle.
        realm = Realm.getDefaultInstance();
        results = queryResults(code);
        results.addChangeListener(changeListener);
        // Reports the current results straight away rather than waiting for the first change
        // event.
        notifyResults(results);
    }

    public final void notifyResults(RealmResults<T> results) {
        List<T> list = null;
        boolean valid = false;
        // valid is true only for loaded, non-empty results; unloaded or empty results report
        // (false, null). copyFromRealm detaches the objects, so the callback's list stays readable
        // after the Realm is closed.
        if (results != null && results.isLoaded() && results.size() > 0) {
            list = realm.copyFromRealm(results);
            valid = list != null && list.size() > 0;
        }
        // With no callback the results are copied but not reported anywhere.
        if (callback != null) {
            callback.onLoaded(valid, list);
        }
    }

    public final RealmResults<T> queryResults(String code) {
        // txnCodeType must not be null, because switching on a null enum throws
        // NullPointerException. TxnItemAll, TxnGroupAll and any unlisted type return every object
        // of entityClass and ignore code.
        switch (txnCodeType) {
            case TxnItemCode:
            case TxnGroupCode:
                return realm.where(entityClass).equalTo("code", code).findAll();
            case TxnGroupWhereToShow:
                return realm.where(entityClass).equalTo("whereToShow", code).findAll();
            case TxnItemGroupId:
                throw new IllegalArgumentException("Missing group id or set up configuration manually and remove this exception after setup");
            case TxnItemAll:
            case TxnGroupAll:
            default:
                return realm.where(entityClass).findAll();
        }
    }

    public final RealmChangeListener<RealmResults<T>> changeListener = new RealmChangeListener<RealmResults<T>>() {
        // Held weakly so the listener registered with Realm does not by itself keep this
        // ObservableTxnCode reachable; once it has been collected, change events are dropped.
        final WeakReference<ObservableTxnCode<T>> codeRef = new WeakReference<>(ObservableTxnCode.this);

        @Override
        public void onChange(@NonNull RealmResults<T> results) {
            ObservableTxnCode<T> code = codeRef.get();
            if (code != null) {
                code.notifyResults(results);
            }
        }
    };

    public static class Builder<T extends RealmObject> {
        public String code;
        public Class<T> entityClass;
        public LoadCallback<T> callback;
        public TxnCodeType txnCodeType;
        public Lifecycle lifecycle;

        /**
         * Passes the fields as they stand without checks. lifecycle must be set, since the
         * constructor calls addObserver on it.
         */
        public ObservableTxnCode<T> build() {
            return new ObservableTxnCode<>(entityClass, txnCodeType, code, lifecycle, callback);
        }

        public Builder<T> entityClass(Class<T> clazz) {
            this.entityClass = clazz;
            return this;
        }

        public Builder<T> lifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder<T> callback(LoadCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> code(String code) {
            this.code = code;
            return this;
        }

        public Builder<T> txnCodeType(TxnCodeType txnCodeType) {
            this.txnCodeType = txnCodeType;
            return this;
        }
    }
}
