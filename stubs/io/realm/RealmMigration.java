/*
 * Stand-in for io.realm.RealmMigration of Realm 4.x (not served; its native core does not load on
 * a JVM): run when a store's schema version is older than the configuration's.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
