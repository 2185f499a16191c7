package unnamed;

/**
 * Turns a whole BaseObservable<T> into an R; neither the argument nor the result may be null.
 */
public interface Mapper<T,R> {

    @NonNullAnnotation
    R apply(@NonNullAnnotation BaseObservable<T> o);
}
