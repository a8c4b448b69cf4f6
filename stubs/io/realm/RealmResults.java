/*
 * Stand-in for io.realm.RealmResults of Realm 4.x (not served; its native core does not load on a
 * JVM): the stored objects a query found, in table or sort order.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    /**
     * A fixed list in this stub; Realm's results update live.
     */
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }
}
