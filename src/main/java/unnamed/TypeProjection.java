/*
 * Describes a Kotlin type argument: its variance, its type, whether it is reified, and a
 * projection refined by a KotlinTypeRefiner.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public interface TypeProjection extends TypeArgumentMarker {

    @NotNull
    Variance getVariance();

    @NotNull
    KotlinType getType();

    boolean isReified();

    @NotNull
    TypeProjection substitute(@NotNull KotlinTypeRefiner transformer);
}
