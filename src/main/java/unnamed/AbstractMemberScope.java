/*
 * Supplies a base MemberScope whose lookups ignore their arguments. Here a and c return whatever
 * CollectionsKt__CollectionsKt.F() yields, f and h return null, and e forwards to
 * MemberScope.DefaultImpls. The name sets from b and d come from calling g and filtering its
 * descriptors by type, so a subclass that overrides g changes those sets without overriding b or
 * d.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public abstract class AbstractMemberScope implements MemberScope {
    @Override
    public void e(@NotNull vc1 name, @NotNull l61 location) {
        MemberScope.DefaultImpls.a(this, name, location);
    }

    @Override
    @NotNull
    public Collection<? extends kotlin.reflect.jvm.internal.impl.descriptors.e> a(@NotNull vc1 name, @NotNull l61 location) {
        Preconditions.p(name, "name");
        Preconditions.p(location, "location");
        return CollectionsKt__CollectionsKt.F();
    }

    @Override
    @NotNull
    public Collection<? extends PropertyDescriptor> c(@NotNull vc1 name, @NotNull l61 location) {
        Preconditions.p(name, "name");
        Preconditions.p(location, "location");
        return CollectionsKt__CollectionsKt.F();
    }

    @Override
    @NotNull
    public Collection<yx> g(@NotNull w10 kindFilter, @NotNull mg0<? super vc1, Boolean> nameFilter) {
        Preconditions.p(kindFilter, "kindFilter");
        Preconditions.p(nameFilter, "nameFilter");
        return CollectionsKt__CollectionsKt.F();
    }

    @Override
    @NotNull
    public Set<vc1> b() {
        // Asks g for descriptors under filter w10.v with the name filter from FunctionsKt.a(),
        // then keeps the names of those that are descriptors.e instances and skips every other
        // kind.
        Iterable contributedDescriptors = g(w10.v, FunctionsKt.a());
        // A LinkedHashSet keeps names in the order g returned them and stores a repeated name
        // once, so two entries sharing a name yield one element.
        Collection linkedHashSet = new LinkedHashSet();
        for (Object next : contributedDescriptors) {
            if (next instanceof kotlin.reflect.jvm.internal.impl.descriptors.e) {
                vc1 name = ((kotlin.reflect.jvm.internal.impl.descriptors.e) next).getName();
                Preconditions.o(name, "it.name");
                linkedHashSet.add(name);
            }
        }
        return (Set) linkedHashSet;
    }

    @Override
    @NotNull
    public Set<vc1> d() {
        // Like b(), but filtered by w10.w and keeping only PropertyDescriptor descriptors.
        Iterable contributedDescriptors = g(w10.w, FunctionsKt.a());
        Collection linkedHashSet = new LinkedHashSet();
        for (Object next : contributedDescriptors) {
            if (next instanceof PropertyDescriptor) {
                vc1 name = ((PropertyDescriptor) next).getName();
                Preconditions.o(name, "it.name");
                linkedHashSet.add(name);
            }
        }
        return (Set) linkedHashSet;
    }

    @Override
    @Nullable
    public cm f(@NotNull vc1 name, @NotNull l61 location) {
        Preconditions.p(name, "name");
        Preconditions.p(location, "location");
        // Returns null for any name and location, so callers must handle a null result unless a
        // subclass overrides this.
        return null;
    }

    @Override
    @Nullable
    public Set<vc1> h() {
        // Null rather than a set, so callers must check before iterating.
        return null;
    }
}
