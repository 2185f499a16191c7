package unnamed;

import java.io.InputStream;

/**
 * The result may be null, so callers must check it. The request must not be null.
 */
public interface StreamProvider {

    @Nullable2
    InputStream openStream(@NotNullable StreamRequest request);
}
