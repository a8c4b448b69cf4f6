/*
 * Stand-in for io.realm.Sort of Realm 4.x (not served; its native core does not load on a JVM).
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
