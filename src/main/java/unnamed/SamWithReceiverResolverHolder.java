/*
 * Holds the resolver list and a per-class cache of SimpleType results, both fixed at construction.
 */
package unnamed;

public final class SamWithReceiverResolverHolder implements SamWithReceiverResolver {
    @NotNull
    public final Iterable<Object> samWithReceiverResolvers;
    @NotNull
    public final Mapping<ClassDescriptor, SimpleType> resolverCache;

    public SamWithReceiverResolverHolder(@NotNull StorageManager storageManager, @NotNull Iterable<? extends Object> samWithReceiverResolvers) {
        Preconditions.checkNotNullParameter(storageManager, "storageManager");
        Preconditions.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        // The unchecked cast only retypes the reference; the same iterable is kept, so later
        // changes to it are visible here.
        this.samWithReceiverResolvers = (Iterable<Object>) samWithReceiverResolvers;
        this.resolverCache = storageManager.createCacheWithNullableValues();
    }
}
