/*
 * Base for scopes that forward the MemberScope queries shown here to the scope returned by
 * getWrappedScope. Methods that take arguments first pass each one through
 * Preconditions.checkNotNullParameter. They then call the same method on the wrapped scope and
 * return its result unchanged, apart from a cast in a and c. getInnermostScope follows a chain of
 * such wrappers down to the first scope that is not one.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract class DelegatingMemberScope implements MemberScope {
    @NotNull
    public abstract MemberScope getWrappedScope();

    @NotNull
    public final MemberScope getInnermostScope() {
        // Recurses through nested wrappers: if A wraps B and B wraps a plain scope C, A's call
        // goes to B's call and returns C. getWrappedScope is called up to twice at each level.
        return (getWrappedScope() instanceof DelegatingMemberScope) ? ((DelegatingMemberScope) getWrappedScope()).getInnermostScope() : getWrappedScope();
    }

    @Override
    @NotNull
    public Set<Name> b() {
        // b and d take no arguments and return the wrapped scope's sets as they are.
        return getWrappedScope().b();
    }

    @Override
    @NotNull
    public Set<Name> d() {
        return getWrappedScope().d();
    }

    @Override
    @Nullable
    public Set<Name> getClassifierNames() {
        return getWrappedScope().getClassifierNames();
    }

    @Override
    @Nullable
    public ClassifierDescriptor getContributedClassifier(@NotNull Name name, @NotNull NoLookupLocation noLookupLocation) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(noLookupLocation, "location");
        return getWrappedScope().getContributedClassifier(name, noLookupLocation);
    }

    @Override
    @NotNull
    public Collection<kotlin.reflect.jvm.internal.impl.descriptors.e> a(@NotNull Name name, @NotNull NoLookupLocation noLookupLocation) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(noLookupLocation, "location");
        // The cast only retypes the wrapped scope's collection; the same collection object is
        // returned.
        return (Collection<kotlin.reflect.jvm.internal.impl.descriptors.e>) getWrappedScope().a(name, noLookupLocation);
    }

    @Override
    @NotNull
    public Collection<SimpleFunctionDescriptor> c(@NotNull Name name, @NotNull NoLookupLocation noLookupLocation) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(noLookupLocation, "location");
        return (Collection<SimpleFunctionDescriptor>) getWrappedScope().c(name, noLookupLocation);
    }

    @Override
    @NotNull
    public Collection<DeclarationDescriptor> getContributedDescriptors(@NotNull DescriptorKindFilter descriptorKindFilter, @NotNull Function1<? super Name, Boolean> function1) {
        Preconditions.checkNotNullParameter(descriptorKindFilter, "kindFilter");
        Preconditions.checkNotNullParameter(function1, "nameFilter");
        return getWrappedScope().getContributedDescriptors(descriptorKindFilter, function1);
    }

    @Override
    public void recordLookup(@NotNull Name name, @NotNull NoLookupLocation noLookupLocation) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(noLookupLocation, "location");
        getWrappedScope().recordLookup(name, noLookupLocation);
    }
}
