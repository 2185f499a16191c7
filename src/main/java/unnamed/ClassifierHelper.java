/*
 * Declares the hooks a caller supplies for classifier handling: resolving a class descriptor to a
 * T, merging types into one common supertype, naming and signing classes, approximating a type and
 * recording the classifier found for a type. TypeDefaults holds static fallbacks that take the
 * helper as an explicit first argument in place of a receiver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

public interface ClassifierHelper<T> {
    @Nullable
    T resolveClassifier(@NotNull ClassDescriptor inlinedClassifier);

    @NotNull
    KotlinType commonSupertype(@NotNull Collection<KotlinType> types);

    @Nullable
    String getClassName(@NotNull ClassDescriptor potentiallyInnerClass);

    @Nullable
    String getClassSignature(@NotNull ClassDescriptor potentiallyInnerClass);

    @Nullable
    KotlinType approximateType(@NotNull KotlinType type);

    void recordClassifier(@NotNull KotlinType type, @NotNull ClassDescriptor classifier);

    final class TypeDefaults {
        @Nullable
        public static <T> String classNameOrNull(@NotNull ClassifierHelper<? extends T> classifierHelper, @NotNull ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(classifierHelper, "this");
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            // Both fallbacks only check their arguments for null and then return null, so code
            // relying on them gets no class name and no approximated type.
            return null;
        }

        @Nullable
        public static <T> KotlinType approximateOrNull(@NotNull ClassifierHelper<? extends T> classifierHelper, @NotNull KotlinType type) {
            Intrinsics.checkNotNullParameter(classifierHelper, "this");
            Intrinsics.checkNotNullParameter(type, "kotlinType");
            return null;
        }
    }
}
