// Stands in for io.realm.annotations.PrimaryKey of the Realm Java API, whose native core cannot load
// on the JVM. Kept at run time: the in-memory store finds the primary key field by it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
