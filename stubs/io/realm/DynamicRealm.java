/*
 * Stand-in for io.realm.DynamicRealm of Realm 4.x (not served; its native core does not load on a
 * JVM): the store as a migration sees it, through its schema.
 */
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, RealmSchema schema) {
        super(configuration, schema);
    }
}
