/*
 * Stand-in for io.realm.RealmFieldType of Realm 4.x (not served; its native core does not load on
 * a JVM).
 */
package io.realm;

public enum RealmFieldType {
    /**
     * Realm's enum has more kinds, such as BINARY.
     */
    INTEGER, BOOLEAN, STRING, DATE, FLOAT, DOUBLE, OBJECT, LIST
}
