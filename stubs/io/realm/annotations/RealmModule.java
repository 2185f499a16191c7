// Stands in for io.realm.annotations.RealmModule of the Realm Java API, whose native core cannot
// load on the JVM. Marks the class that lists the model classes of a Realm.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
}
