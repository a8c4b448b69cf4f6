/*
 * Stand-in for io.realm.FieldAttribute of Realm 4.x (not served; its native core does not load on
 * a JVM).
 */
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
