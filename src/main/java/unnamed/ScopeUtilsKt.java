/*
 * Helpers for merging collections and pruning scope lists.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ScopeUtilsKt {

    @Nullable
    public static final <T> Collection<T> mergeCollections(@Nullable Collection<? extends T> first, @NotNull Collection<? extends T> second) {
        Preconditions.checkNotNullParameter(second, "collection");
        // The order of checks matters: an empty second returns first unchanged, even when first is
        // null, and a null first returns second itself rather than a copy.
        if (second.isEmpty()) {
            return (Collection<T>) first;
        }
        if (first == null) {
            return (Collection<T>) second;
        }
        // A first that is a LinkedHashSet is extended in place, which the caller sees; any other
        // first is copied, so [a, b] plus [b, c] gives {a, b, c}.
        if (first instanceof LinkedHashSet) {
            ((LinkedHashSet) first).addAll(second);
            return (Collection<T>) first;
        }
        LinkedHashSet set = new LinkedHashSet(first);
        set.addAll(second);
        return set;
    }

    @NotNull
    public static final ScopeList<MemberScope> filterNonEmptyScopes(@NotNull Iterable<? extends MemberScope> scopes) {
        Preconditions.checkNotNullParameter(scopes, "scopes");
        ScopeList result = new ScopeList();
        for (Object element : scopes) {
            MemberScope it = (MemberScope) element;

            boolean nonEmpty = false;

            // Null entries and the MemberScope.b.b instance are dropped; all other scopes keep
            // their order.
            if (it != null && it != MemberScope.b.b) {
                nonEmpty = true;
            }

            if (nonEmpty) {
                result.add(element);
            }
        }
        return result;
    }
}
