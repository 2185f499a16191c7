package unnamed;

/**
 * Looks up strings by resource id; hasString lets callers check first, since both getters promise
 * a non-null result.
 */
public interface StringSource2 {
    boolean hasString(int resId);

    @NonNull
    String getStringName(int resId);

    @NonNull
    String getString(int resId);
}
