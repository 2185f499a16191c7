/*
 * Holds one swappable Disposable in an atomic reference. setResource disposes the previous
 * resource when it replaces it, while replace does not. Once dispose has run, the reference holds
 * the DISPOSED marker, so any resource passed to either method later is disposed at once.
 */
package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SequentialDisposable implements Disposable {
    public final AtomicReference<Disposable> resource;

    public SequentialDisposable() {
        this.resource = new AtomicReference<>();
    }

    public SequentialDisposable(@Nullable Disposable disposable) {
        this.resource = new AtomicReference<>(disposable);
    }

    @Nullable
    public Disposable getDisposable() {
        Disposable disposable = this.resource.get();
        // The internal DISPOSED marker is never handed out; callers get a fresh disposed instance
        // instead.
        if (disposable == DisposableHelper.DISPOSED) {
            disposable = Disposables.disposed();
        }
        return disposable;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this.resource);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(this.resource.get());
    }

    public boolean replace(@Nullable Disposable disposable) {
        return DisposableHelper.replace(this.resource, disposable);
    }

    public boolean setResource(@Nullable Disposable disposable) {
        return DisposableHelper.set(this.resource, disposable);
    }
}
