/*
 * Stand-in for io.realm.RealmQuery of Realm 4.x (not served; its native core does not load on a
 * JVM): conditions are and-ed; or() starts another group of and-ed conditions. Numbers compare by
 * value; null never matches a date comparison.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Table table;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        table = realm.getTable(clazz);
        groups.add(new ArrayList<Predicate<Object>>());
    }

    private int column(String fieldName) {
        // Dotted link paths are rejected here; Realm's queries follow them.
        int col = table.column(fieldName);
        if (col < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.type.getSimpleName() + "'.");
        }
        return col;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> condition) {
        int col = column(fieldName);
        groups.get(groups.size() - 1).add(o -> condition.test(table.value(o, col)));
        return this;
    }

    private RealmQuery<E> compare(String fieldName, Date value, IntPredicate test) {
        if (value == null) throw new IllegalArgumentException("Date value in query criteria must not be null.");
        return add(fieldName, v -> v != null && test.test(((Date) v).compareTo(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Table.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> Table.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> Table.same(v, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, c -> c < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, c -> c <= 0);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Predicate<Object>>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Table.LOCK) {
            for (Object o : table.rows) {
                if (o != null && groups.stream().anyMatch(g -> g.stream().allMatch(c -> c.test(o)))) found.add((E) o);
            }
        }
        // This is a snapshot; Realm's results are live and follow later writes.
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Nulls sort first in ascending order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        int col = column(fieldName);
        Comparator<Object> order = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
        List<E> found = new ArrayList<>(findAll());
        found.sort((a, b) -> (sortOrder == Sort.ASCENDING ? 1 : -1) * order.compare(table.value(a, col), table.value(b, col)));
        return new RealmResults<>(found);
    }
}
