/*
 * Abstract result of an operation that reports whether it finished, succeeded, was cancelled or
 * failed with an error. ensureWrapped returns it as a WrappedResult, wrapping it only when it is
 * not one already.
 */
package unnamed;

public abstract class Outcome<T> extends BaseObservable<T> implements Observer<T> {

    public abstract boolean isDone();

    public abstract boolean isSuccess();

    public abstract boolean isCancelled();

    @Nullable
    public abstract Throwable getError();

    @NonNullAnnotation
    public final Outcome<T> ensureWrapped() {
        if (this instanceof WrappedResult) {
            return this;
        }
        else {
            return new WrappedResult<>(this);
        }
    }
}
