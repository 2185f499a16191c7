package unnamed;

import java.util.Collection;

public interface ClassifierHelper<T> {
    @Nullable2
    T resolveClassifier(@NotNull ClassDescriptor inlinedClassifier);

    @NotNull
    KotlinType commonSupertype(@NotNull Collection<KotlinType> types);

    @Nullable2
    String getClassName(@NotNull ClassDescriptor potentiallyInnerClass);

    @Nullable2
    String getClassSignature(@NotNull ClassDescriptor potentiallyInnerClass);

    @Nullable2
    KotlinType approximateType(@NotNull KotlinType type);

    void recordClassifier(@NotNull KotlinType type, @NotNull ClassDescriptor classifier);

    /**
     * Both defaults check their arguments and then return null, meaning no class name and no
     * approximation.
     */
    final class TypeDefaults {
        @Nullable2
        public static <T> String classNameOrNull(@NotNull ClassifierHelper<? extends T> classifierHelper, @NotNull ClassDescriptor classDescriptor) {
            Preconditions.checkNotNullParameter(classifierHelper, "this");
            Preconditions.checkNotNullParameter(classDescriptor, "classDescriptor");
            return null;
        }

        @Nullable2
        public static <T> KotlinType approximateOrNull(@NotNull ClassifierHelper<? extends T> classifierHelper, @NotNull KotlinType type) {
            Preconditions.checkNotNullParameter(classifierHelper, "this");
            Preconditions.checkNotNullParameter(type, "kotlinType");
            return null;
        }
    }
}
