/*
 * Represents a type that lies between a lower and an upper SimpleType bound. Subclasses choose
 * which SimpleType serves as the delegate and how the pair is rendered. Annotations, constructor,
 * arguments, nullability and member scope are all read from that delegate, while toString hands
 * the whole object to a shared renderer.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract class FlexibleType extends UnwrappedType implements FlexibleTypeMarker {
    @NotNull
    public final SimpleType lowerBound;
    @NotNull
    public final SimpleType upperBound;

    @NotNull
    public abstract SimpleType getDelegate();

    @NotNull
    public abstract String renderType(@NotNull DescriptorRenderer renderer, @NotNull RenderContext options);

    public FlexibleType(@NotNull SimpleType lowerBound, @NotNull SimpleType upperBound) {
        // Passes null to the UnwrappedType constructor; the bounds are held only in the two fields
        // here.
        super(null);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @NotNull
    public final SimpleType getLowerBound() {
        return lowerBound;
    }

    @NotNull
    public final SimpleType getUpperBound() {
        return upperBound;
    }

    @Override
    @NotNull
    public AnnotationSet getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    @NotNull
    public TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    @NotNull
    public List<TypeParameter> getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        // Nullability is read from the delegate, so it depends on which type the subclass returns
        // from getDelegate.
        return getDelegate().isMarkedNullable();
    }

    @Override
    @NotNull
    public MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    @NotNull
    public String toString() {
        return DescriptorRenderer.j.y(this);
    }
}
