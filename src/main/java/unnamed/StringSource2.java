package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up strings by integer resource id: an existence check, the resource's name and its value.
 */
public interface StringSource2 {
    boolean hasString(int resId);

    @NotNull
    String getStringName(int resId);

    @NotNull
    String getString(int resId);
}
