/*
 * Supplies an optional page as a SimpleType, and EMPTY is a shared source whose getPage always
 * returns null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageSource {

    @Nullable
    SimpleType getPage();

    /**
     * It holds no state, so the single EMPTY instance can be shared.
     */
    final class EmptyPageSource implements PageSource {

        @NotNull
        public static final EmptyPageSource EMPTY = new EmptyPageSource();

        @Nullable
        @Override
        public SimpleType getPage() {
            return null;
        }
    }
}
