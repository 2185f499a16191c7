package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * A type paired with its variance; substitute yields a projection with the transformer applied.
 */
public interface TypeProjection extends TypeHolder {

    @NotNull
    Variance getVariance();

    @NotNull
    KotlinType getType();

    boolean isReified();

    @NotNull
    TypeProjection substitute(@NotNull TypeTransformer transformer);
}
