/*
 * Stand-in for io.realm.internal.UncheckedRow of Realm 4.x (not served; its native core does not
 * load on a JVM): a Row handed out by Table.getUncheckedRow.
 */
package io.realm.internal;

public class UncheckedRow extends Row {
    UncheckedRow(Table table, long index) {
        super(table, index);
    }
}
