package unnamed;

public final class ByteValue extends ConstantValue<Byte> {
    public ByteValue(byte value) {
        super(value);
    }

    @NotNull
    @Override
    public SimpleType getType(@NotNull ModuleDescriptor module) {
        Preconditions.checkNotNullParameter(module, "module");
        SimpleType t = module.getBuiltIns().getByteType();
        Preconditions.checkNotNullExpressionValue(t, "module.builtIns.byteType");
        return t;
    }

    @Override
    @NotNull
    public String toString() {
        // Renders the value as source text, so a value of -5 prints as "-5.toByte()".
        return ((Number) getValue()).intValue() + ".toByte()";
    }
}
