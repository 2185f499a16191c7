/*
 * Combines the Kotlin reflection callable-member and member descriptor interfaces into one type,
 * adding no members of its own.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface CallableMember extends CallableMemberDescriptor, MemberDescriptor {
}
