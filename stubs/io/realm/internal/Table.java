/*
 * Stand-in for io.realm.internal.Table of Realm 4.x (not served; its native core does not load on
 * a JVM). A table is one model class's stored instances: a row is an instance (its index stays
 * fixed; a deleted row leaves an empty slot), a column one field. The "native" statics find the
 * table by getNativePtr().
 */
package io.realm.internal;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public static final long NO_MATCH = -1;
    /** The one lock every store, Realm instance and thread shares. */
    public static final Object LOCK = new Object();
    private static final List<Table> TABLES = new ArrayList<>();
    private static final Map<Object, UncheckedRow> ROWS = new IdentityHashMap<>();

    private final Map<String, Table> store;
    private final long ptr;
    public final Class<?> type;
    public final List<Field> columns = new ArrayList<>();
    public final List<Object> rows = new ArrayList<>();
    public int pk = -1;

    private Table(Map<String, Table> store, Class<?> type) {
        this.store = store;
        this.type = type;
        ptr = TABLES.size();
        TABLES.add(this);
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            f.setAccessible(true);
            if (f.isAnnotationPresent(PrimaryKey.class)) pk = columns.size();
            columns.add(f);
        }
    }

    /** The store's table of a model class, made (with the tables it links to) on first use. */
    public static Table of(Map<String, Table> store, Class<?> c) {
        synchronized (LOCK) {
            if (RealmObjectProxy.class.isAssignableFrom(c)) c = c.getSuperclass();
            Table t = store.get(c.getSimpleName());
            if (t == null) {
                t = new Table(store, c);
                store.put(c.getSimpleName(), t);
                for (Field f : t.columns) {
                    if (RealmModel.class.isAssignableFrom(target(f))) of(store, target(f));
                }
            }
            return t;
        }
    }

    /** The model class a link or list field points at (the field's own type otherwise). */
    public static Class<?> target(Field f) {
        return f.getType() == RealmList.class
                ? (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : f.getType();
    }

    /** The row of a stored instance (also after it was deleted), null for anything else. */
    public static UncheckedRow rowOf(Object o) {
        synchronized (LOCK) {
            return ROWS.get(o);
        }
    }

    public String getName() {
        return "class_" + type.getSimpleName();
    }

    /**
     * getNativePtr returns this table's position in TABLES, and the native statics below look the
     * table up by it. In Realm the value is a handle into its native core, not a list index.
     */
    public long getNativePtr() {
        return ptr;
    }

    public UncheckedRow getUncheckedRow(long row) {
        return new UncheckedRow(this, row);
    }

    public int column(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(name)) return i;
        }
        return -1;
    }

    public Object get(long row) {
        return rows.get((int) row);
    }

    public Object value(Object o, long col) {
        try {
            return columns.get((int) col).get(o);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    public void set(long col, long row, Object v) {
        put(get(row), col, v);
    }

    public void put(Object o, long col, Object v) {
        Field f = columns.get((int) col);
        try {
            f.set(o, coerce(f.getType(), v));
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    Table target(long col) {
        return of(store, target(columns.get((int) col)));
    }

    public long find(long col, Object v) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != null && same(value(rows.get(i), col), v)) return i;
        }
        return NO_MATCH;
    }

    public Object newInstance() {
        try {
            Constructor<?> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.toString());
        }
    }

    /** Adds a new instance keyed by pkValue; every list field gets an empty managed list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public long create(Object pkValue) {
        Object o = newInstance();
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c).getType() == RealmList.class) put(o, c, new RealmList(target(columns.get(c)), null, null));
        }
        rows.add(o);
        ROWS.put(o, new UncheckedRow(this, rows.size() - 1));
        if (pk >= 0) set(pk, rows.size() - 1, pkValue);
        return rows.size() - 1;
    }

    /** Removes a row and every link and list entry that points at it. */
    public void delete(long row) {
        Object o = get(row);
        for (Table t : store.values()) {
            for (int i = 0; i < t.rows.size(); i++) {
                for (int c = 0; t.rows.get(i) != null && c < t.columns.size(); c++) {
                    Object v = t.value(t.rows.get(i), c);
                    if (v == o) t.set(c, i, null);
                    else if (v instanceof RealmList) ((RealmList<?>) v).removeIf(e -> e == o);
                }
            }
        }
        rows.set((int) row, null);
    }

    public long findFirstLong(long col, long value) {
        return find(col, value);
    }

    public long findFirstNull(long col) {
        return find(col, null);
    }

    public void setNull(long col, long row, boolean isDefault) {
        set(col, row, null);
    }

    public void setString(long col, long row, String value, boolean isDefault) {
        set(col, row, value);
    }

    public void setLong(long col, long row, long value, boolean isDefault) {
        set(col, row, value);
    }

    public void setLink(long col, long row, long targetRow, boolean isDefault) {
        set(col, row, target(col).get(targetRow));
    }

    public static long nativeFindFirstInt(long ptr, long col, long value) {
        return TABLES.get((int) ptr).find(col, value);
    }

    public static long nativeFindFirstNull(long ptr, long col) {
        return TABLES.get((int) ptr).find(col, null);
    }

    public static void nativeSetLong(long ptr, long col, long row, long value, boolean isDefault) {
        TABLES.get((int) ptr).set(col, row, value);
    }

    public static void nativeSetString(long ptr, long col, long row, String value, boolean isDefault) {
        TABLES.get((int) ptr).set(col, row, value);
    }

    public static void nativeSetNull(long ptr, long col, long row, boolean isDefault) {
        TABLES.get((int) ptr).set(col, row, null);
    }

    public static void nativeSetLink(long ptr, long col, long row, long targetRow, boolean isDefault) {
        TABLES.get((int) ptr).setLink(col, row, targetRow, isDefault);
    }

    public static void nativeNullifyLink(long ptr, long col, long row) {
        TABLES.get((int) ptr).set(col, row, null);
    }

    /**
     * This stub throws a plain RealmException, while Realm throws its
     * RealmPrimaryKeyConstraintException for a primary key value that already exists.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value);
    }

    /** Numbers are equal by value, anything else by equals. */
    public static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float
                    ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
                    : ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Converts a JSON or row value to a field's type; dates from epoch ms or ISO-8601 text. */
    public static Object coerce(Class<?> t, Object v) {
        if (v == null) return null;
        if (t == String.class) return v.toString();
        boolean text = v instanceof String;
        if (t == Long.class || t == long.class) return text ? Long.valueOf((String) v) : ((Number) v).longValue();
        if (t == Integer.class || t == int.class) return text ? Integer.valueOf((String) v) : ((Number) v).intValue();
        if (t == Double.class || t == double.class) return text ? Double.valueOf((String) v) : ((Number) v).doubleValue();
        if (t == Float.class || t == float.class) return text ? Float.valueOf((String) v) : ((Number) v).floatValue();
        if (t == Boolean.class || t == boolean.class) return text ? Boolean.valueOf((String) v) : v;
        if (t == Date.class && v instanceof Number) return new Date(((Number) v).longValue());
        if (t == Date.class && text) {
            String s = (String) v;
            if (s.matches("-?\\d+")) return new Date(Long.parseLong(s));
            TemporalAccessor d = DateTimeFormatter.ISO_DATE_TIME.parse(s.length() == 10 ? s + "T00:00:00Z" : s);
            return new Date(d.isSupported(ChronoField.OFFSET_SECONDS) ? Instant.from(d).toEpochMilli()
                    : LocalDateTime.from(d).toInstant(ZoneOffset.UTC).toEpochMilli());
        }
        return v;
    }
}
