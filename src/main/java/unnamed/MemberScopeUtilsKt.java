/*
 * Merges the sets that each scope's h() returns into one new HashSet. It returns null as soon as
 * any scope gives null, and the names gathered so far are dropped. An empty iterable yields an
 * empty set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class MemberScopeUtilsKt {
  @Nullable
  public static final Set<ScopeName> unionOfFunctionNames(
      @NotNull Iterable<? extends MemberScope> $this$unionOfFunctionNames) {
    Preconditions.checkParameterNotNull($this$unionOfFunctionNames, "<this>");
    Set result = new HashSet();

    for (MemberScope scope : $this$unionOfFunctionNames) {
      Set original = scope.h();
      if (original == null) {
        return null;
      }

      CollectionUtils.addAll(result, original);
    }

    return result;
  }
}
