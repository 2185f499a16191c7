package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;

/**
 * Wraps an annotation descriptor as a constant value. Its type, for any module, is the
 * annotation's own type, and the module argument is never read.
 */
public final class KClassValue extends ConstantValue<AnnotationDescriptor> {
    public KClassValue(@NotNull AnnotationDescriptor value) {
        super(value);
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull ModuleDescriptor module) {
        return getValue().getType();
    }
}
