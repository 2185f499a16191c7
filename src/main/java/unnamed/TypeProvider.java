/*
 * A no-argument function, through Function0, that also exposes the Any and Nothing types and a
 * class descriptor that may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeProvider extends Function0 {
    @NotNull
    SimpleType getAnyType();

    @NotNull
    SimpleType getNothingType();

    @Nullable
    ClassDescriptor getClassDescriptor();
}
