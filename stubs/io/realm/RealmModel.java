/*
 * Stand-in for io.realm.RealmModel of Realm 4.x (not served; its native core does not load on a
 * JVM): the marker of model classes.
 */
package io.realm;

public interface RealmModel {
}
