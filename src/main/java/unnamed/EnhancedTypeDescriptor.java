/*
 * Provides one shared annotation descriptor whose only job is to be present. The qualified name
 * comes from the interface's default implementation and toString gives a fixed label. Every other
 * member throws IllegalStateException through unsupported().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * A marker annotation descriptor. Only its presence matters; none of its
 * members may be used.
 */
public final class EnhancedTypeDescriptor implements AnnotationDescriptor {
    @NotNull
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();

    /**
     * Always throws IllegalStateException. The Void return type lets callers use it where a value
     * is expected, though no value is ever returned.
     */
    public final Void unsupported() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters".toString());
    }

    @Nullable
    @Override
    public FqName getFqName() {
        return AnnotationDescriptor.DefaultImpls.getFqName(this);
    }

    @NotNull
    @Override
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        unsupported();
        // Never reached, because unsupported() has already thrown; it only gives the compiler a
        // throw at the end of a non-void method.
        throw null;
    }

    @NotNull
    @Override
    public SourceElement getSource() {
        unsupported();
        throw null;
    }

    @NotNull
    @Override
    public KotlinType getType() {
        unsupported();
        throw null;
    }

    @NotNull
    @Override
    public String toString() {
        return "[EnhancedType]";
    }

}
