/*
 * Stand-in for io.realm.internal.OsObject of Realm 4.x (not served; its native core does not load
 * on a JVM): creates a table row (a stored instance) with its primary key.
 */
package io.realm.internal;

public class OsObject {
    public static long createRowWithPrimaryKey(Table table, long pkColumn, Object value) {
        // Neither pkColumn nor duplicate keys are checked in this stub; Realm throws on a
        // duplicate key.
        return table.create(value);
    }
}
