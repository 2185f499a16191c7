package unnamed;

/**
 * Anything an Observer can subscribe to; the observer is marked non-null.
 */
public interface ObservableSource<T> {
   void subscribe(@NonNullAnnotation Observer<? super T> observer);
}
