/*
 * An Observable that never emits an item, never errors and never completes. Each subscriber only
 * receives the EmptyDisposable.NEVER disposable, so its subscription stays open until it is
 * disposed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends  Observable<Object> {

    /** A singleton instance of this stateless Observable. */
    public static final  Observable<Object> NEVER = new NeverObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
