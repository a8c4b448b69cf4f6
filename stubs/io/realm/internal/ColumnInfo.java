/*
 * Stand-in for io.realm.internal.ColumnInfo of Realm 4.x (not served; its native core does not
 * load on a JVM): the base of a generated proxy's column indexes.
 */
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);

    /**
     * Keeps no column details, unlike Realm; it only returns the position, or -1.
     */
    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columns.indexOf(columnName);
    }
}
