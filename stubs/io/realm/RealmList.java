/*
 * Stand-in for io.realm.RealmList of Realm 4.x (not served; its native core does not load on a
 * JVM). Unmanaged it is a plain list; a managed one is (or shows) a stored instance's own list and
 * holds stored instances, so a proxy added to it is replaced by the instance behind its row.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items;
    private final boolean managed;

    public RealmList() {
        items = new ArrayList<>();
        managed = false;
    }

    /** A stored instance's new list (no osList), or a view of the list osList stands for. */
    @SuppressWarnings("unchecked")
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        items = osList == null ? new ArrayList<E>() : (List<E>) (List<?>) osList.list;
        managed = true;
    }

    public boolean isManaged() {
        return managed;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        // There is no transaction check here; Realm throws IllegalStateException when a managed
        // list changes outside one.
        items.add(location, managed ? BaseRealm.stored(object) : object);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, managed ? BaseRealm.stored(object) : object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }
}
