package unnamed;

import java.util.List;

/**
 * Result of loading the items of a transaction code; valid is false when the code is not
 * usable.
 */
public interface LoadCallback<T> {

    void onLoaded(boolean valid, List<T> items);
}
