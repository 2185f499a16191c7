/*
 * Base for package fragments that keep a storage manager and answer name queries against their
 * member scope, while subclasses supply the deserialization components and an initialize step.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public abstract class DeserializedPackageFragment extends PackageFragmentDescriptorImpl {
    @NotNull
    public final StorageManager storageManager;

    @NotNull
    public abstract DeserializationComponents getComponents();

    public abstract void initialize(@NotNull DeserializationContext context);

    public DeserializedPackageFragment(@NotNull StreamRequest fqName, @NotNull StorageManager storageManager, @NotNull ModuleDescriptor module) {
        super(module, fqName);
        Preconditions.checkNotNullParameter(fqName, "fqName");
        Preconditions.checkNotNullParameter(storageManager, "storageManager");
        Preconditions.checkNotNullParameter(module, "module");
        this.storageManager = storageManager;
    }

    public boolean hasDeclaredName(@NotNull Name name) {
        Preconditions.checkNotNullParameter(name, "name");
        MemberScope scope = getMemberScope();
        // Answers false for any scope that is not a DeserializedMemberScope; otherwise it is true
        // only if the name is in that scope's s() set.
        return (scope instanceof DeserializedMemberScope) && ((DeserializedMemberScope) scope).s().contains(name);
    }
}
