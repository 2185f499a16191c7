package unnamed;

/**
 * Exposes the wrapped annotation descriptor's own type as the value type.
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
