/*
 * Resolves indexes into a Kotlin metadata string table and qualified-name table. resolveName walks
 * one qualified name up through its parent links, sorting the short names into package parts and
 * class parts and noting whether any link is local. getQualifiedClassName turns that result into a
 * single string with the package parts before a '/', and hasString returns the local flag.
 * getString reads the string table directly.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class NameResolverImpl implements StringSource2 {
    @NotNull
    public final ProtoBuf.StringTable strings;
    @NotNull
    public final ProtoBuf.QualifiedNameTable qualifiedNames;

    public NameResolverImpl(@NotNull ProtoBuf.StringTable strings, @NotNull ProtoBuf.QualifiedNameTable qualifiedNames) {
        Preconditions.checkParameter(strings, "strings");
        Preconditions.checkParameter(qualifiedNames, "qualifiedNames");
        this.strings = strings;
        this.qualifiedNames = qualifiedNames;
    }

    @Override // unnamed.StringSource2
    public boolean hasString(int index) {
        return resolveName(index).getThird().booleanValue();
    }

    @Override // unnamed.StringSource2
    @NotNull
    public String getQualifiedClassName(int index) {
        Triple<List<String>, List<String>, Boolean> resolveName = resolveName(index);
        List<String> packageParts = resolveName.component1();
        // The class parts go to h3 with "." and the package parts with "/", and a '/' joins the
        // two results; with no package parts the class text is returned alone.
        String classPart = CollectionsKt___CollectionsKt.h3(resolveName.component2(), ".", null, null, 0, null, null, 62, null);
        if (!packageParts.isEmpty()) {
            return CollectionsKt___CollectionsKt.h3(packageParts, "/", null, null, 0, null, null, 62, null) + '/' + classPart;
        }
        return classPart;
    }

    public final Triple<List<String>, List<String>, Boolean> resolveName(int index) {
        LinkedList packages = new LinkedList();
        LinkedList classNames = new LinkedList();
        // The walk starts at the given entry and follows parent indexes until -1. addFirst puts
        // the outermost name first, so entries Inner → Outer → package b → package a give packages
        // [a, b] and classes [Outer, Inner].
        int i = index;
        boolean isLocal = false;
        while (i != -1) {
            ProtoBuf.QualifiedNameTable.QualifiedName qualifiedName = this.qualifiedNames.getQualifiedName(i);
            String name = this.strings.getString(qualifiedName.getShortName());
            ProtoBuf.QualifiedNameTable.QualifiedName.Kind kind = qualifiedName.getKind();
            Preconditions.checkNotNull(kind);
            switch (kind) {
                case CLASS:
                    classNames.addFirst(name);
                    break;
                case PACKAGE:
                    packages.addFirst(name);
                    break;
                case LOCAL:
                    classNames.addFirst(name);
                    isLocal = true;
                    break;
                // Any other kind is skipped, though its parent is still followed.
                default:
                    break;
            }
            i = qualifiedName.getParentQualifiedName();
        }
        return new Triple<>(packages, classNames, Boolean.valueOf(isLocal));
    }

    @Override // unnamed.StringSource2
    @NotNull
    public String getString(int index) {
        String string = this.strings.getString(index);
        Preconditions.checkNotNullWithMessage(string, "strings.getString(index)");
        return string;
    }
}
