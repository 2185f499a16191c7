/*
 * Provides the capability key for a KotlinTypeRefiner provider and a helper that refines each type
 * in an iterable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TypeRefinerUtilsKt {
    @NotNull
    public static final CapabilityKey<Provider<KotlinTypeRefiner>> kotlinTypeRefinerKey = new CapabilityKey<>("KotlinTypeRefiner");

    @NotNull
    public static final CapabilityKey<Provider<KotlinTypeRefiner>> getKotlinTypeRefinerKey() {
        return kotlinTypeRefinerKey;
    }

    @NotNull
    public static final List<KotlinType> refineTypes(@NotNull TypeRefiner $this$refineTypes, @NotNull Iterable<? extends KotlinType> types) {
        Preconditions.checkNotNullParameter($this$refineTypes, "<this>");
        Preconditions.checkNotNullParameter(types, "types");
        // The result is an ArrayList presized from collectionSizeOrDefault, with 10 as fallback;
        // it holds refineType of each input in iteration order, one output per input.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (Object item$iv$iv : types) {
            destination$iv$iv.add($this$refineTypes.refineType((KotlinType) item$iv$iv));
        }
        return (List) destination$iv$iv;
    }
}
