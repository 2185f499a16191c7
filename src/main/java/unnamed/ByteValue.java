/*
 * Wraps a byte constant as a ConstantValue whose type comes from the given module's built-in byte
 * type. Its text form renders the value as an integer followed by .toByte().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import org.jetbrains.annotations.NotNull;

public final class ByteValue extends ConstantValue<Byte> {
    public ByteValue(byte value) {
        super(value);
    }

    @NotNull
    @Override
    public SimpleType getType(@NotNull ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType t = module.getBuiltIns().getByteType();
        Intrinsics.checkNotNullExpressionValue(t, "module.builtIns.byteType");
        return t;
    }

    @Override
    @NotNull
    public String toString() {
        // The byte is widened with its sign, so a stored -5 renders as "-5.toByte()".
        return ((Number) getValue()).intValue() + ".toByte()";
    }
}
