/*
 * Stand-in for io.realm.annotations.PrimaryKey of Realm 4.x (not served; its native core does not
 * load on a JVM): marks the field a stored object is found by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
