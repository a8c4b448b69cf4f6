/*
 * Stand-in for io.realm.internal.OsList of Realm 4.x (not served; its native core does not load on
 * a JVM): a link list column of one row, i.e. the stored instance's own RealmList, addressed by the
 * target table's row indexes.
 */
package io.realm.internal;

import java.util.List;

public class OsList {
    public final List<Object> list;
    private final Table target;

    @SuppressWarnings("unchecked")
    public OsList(Row row, long col) {
        list = (List<Object>) row.getTable().value(row.getTable().get(row.getIndex()), col);
        target = row.getTable().target(col);
    }

    public long size() {
        return list.size();
    }

    public void addRow(long targetRow) {
        list.add(target.get(targetRow));
    }

    public void setRow(long pos, long targetRow) {
        list.set((int) pos, target.get(targetRow));
    }

    public void removeAll() {
        list.clear();
    }
}
