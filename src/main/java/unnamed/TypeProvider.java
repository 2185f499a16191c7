package unnamed;

/**
 * Supplies the Any and Nothing types, while the class descriptor may be null.
 */
public interface TypeProvider extends TypeSupplier {
    @NotNull
    SimpleType getAnyType();

    @NotNull
    SimpleType getNothingType();

    @Nullable2
    ClassDescriptor getClassDescriptor();
}
