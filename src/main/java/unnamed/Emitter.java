package unnamed;

/**
 * Publisher that also exposes cancellation state, pending requests and a serialized form.
 */
public interface Emitter<T> extends Publisher<T> {

    void setDisposable(@NullableAnnotation Disposable s);

    void setCancellable(@NullableAnnotation Cancellable c);

    long requested();

    boolean isCancelled();

    @NonNullAnnotation
    Emitter<T> serialize();

    boolean tryOnError(@NonNullAnnotation Throwable t);
}
