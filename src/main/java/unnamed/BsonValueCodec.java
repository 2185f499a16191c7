package unnamed;

/**
 * Codec for {@link BsonValue} instances.  This provides the ability to generically encode and decode BsonValue
 * instances.
 */
public class BsonValueCodec implements Codec<BsonValue> {
    public final CodecRegistry codecRegistry;

    /**
     * Construct an instance with the default registry.
     */
    public BsonValueCodec() {
        // The default registry is built from a BsonTypeClassMap used as the only provider.
        this(CodecRegistries.fromProviders(new BsonTypeClassMap()));
    }

    /**
     * Construct an instance with the given codec registry.
     *
     * @param codecRegistry the codec registry
     */
    public BsonValueCodec(final CodecRegistry codecRegistry) {
        this.codecRegistry = codecRegistry;
    }

    @Override
    public BsonValue decode(final BsonReader reader, final DecoderContext decoderContext) {
        // The codec is chosen by the reader's current BSON type, so the reader must already be
        // positioned on a value.
        Codec<? extends BsonValue> codec = codecRegistry.get(BsonTypeClassMap.get(reader.getCurrentBsonType()));
        return codec.decode(reader, decoderContext);
    }

    @Override
    public void encode(final BsonWriter writer, final BsonValue value, final EncoderContext encoderContext) {
        Class<? extends BsonValue> cls = value.getClass();
        // The lookup uses the runtime subclass, so the registry needs a codec for each concrete
        // BsonValue class that gets encoded.
        Codec codec = codecRegistry.get(cls);
        encoderContext.encodeWithChildContext(codec, writer, value);
    }

    @Override
    public Class<BsonValue> getEncoderClass() {
        return BsonValue.class;
    }
}
