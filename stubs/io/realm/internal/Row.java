/*
 * Stand-in for io.realm.internal.Row of Realm 4.x (not served; its native core does not load on a
 * JVM): one stored instance of a Table, addressed by its fixed row index.
 */
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    /** False once the row's instance was deleted. */
    public boolean isAttached() {
        return table.get(index) != null;
    }

    public boolean isNull(long col) {
        return table.value(table.get(index), col) == null;
    }

    public long getLong(long col) {
        return ((Number) table.value(table.get(index), col)).longValue();
    }

    public String getString(long col) {
        return (String) table.value(table.get(index), col);
    }

    public void setNull(long col) {
        table.set(col, index, null);
    }

    public void setString(long col, String value) {
        table.set(col, index, value);
    }

    public void setLong(long col, long value) {
        table.set(col, index, value);
    }

    public boolean isNullLink(long col) {
        return isNull(col);
    }

    public long getLink(long col) {
        return Table.rowOf(table.value(table.get(index), col)).getIndex();
    }

    public void nullifyLink(long col) {
        table.set(col, index, null);
    }

    public void setLink(long col, long targetRow) {
        table.setLink(col, index, targetRow, false);
    }

    public OsList getModelList(long col) {
        return new OsList(this, col);
    }
}
