package unnamed;

public interface ResultObserver<T> {

    /**
     * Receives the Disposable first; every callback argument is annotated non-null.
     */
    void onSubscribe(@NonNullAnnotation Disposable d);

    void onSuccess(@NonNullAnnotation T value);

    void onError(@NonNullAnnotation Throwable e);
}
