/*
 * Opens an input stream for a Kotlin fully qualified name; implementations may return null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;

public interface StreamProvider {

    @Nullable
    InputStream openStream(@NotNull FqName request);
}
