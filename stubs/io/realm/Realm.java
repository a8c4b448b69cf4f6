/*
 * Stand-in for io.realm.Realm of Realm 4.x (not served; its native core does not load on a JVM).
 * One in-memory store per configuration path, shared by every instance and thread under one lock
 * (Table.LOCK). JSON import goes, like Realm's mediator, through a class's io.realm.<Simple>RealmProxy
 * when it has one and returns the stored instance behind the proxy's row; other classes use the
 * store's own import: find by primary key or create, set each field a key names (an explicit null
 * clears, absent keys stay, unknown keys are ignored) and import nested objects and arrays the same
 * way, linked.
 */
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Realm extends BaseRealm {
    private static final Map<String, RealmSchema> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        super(configuration, open(configuration));
    }

    /** The path's store; a new one starts at the configured version, an older one is migrated. */
    private static RealmSchema open(RealmConfiguration configuration) {
        synchronized (Table.LOCK) {
            RealmSchema store = STORES.get(configuration.path);
            if (store == null) {
                store = new RealmSchema(configuration.schemaVersion);
                STORES.put(configuration.path, store);
            }
            // A configured version lower than the store's is accepted silently and leaves the
            // store's version as it is, whereas Realm throws IllegalArgumentException for it.
            if (store.version < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(configuration, store), store.version, configuration.schemaVersion);
                }
                store.version = configuration.schemaVersion;
            }
            return store;
        }
    }

    /**
     * Each call resets the default configuration, which drops one set through
     * setDefaultConfiguration, whereas Realm's own init does its work only on its first call.
     */
    public static void init(Context context) {
        synchronized (Table.LOCK) {
            filesDir = context.getFilesDir().getPath();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // A null configuration is stored as it is, so getDefaultInstance then throws
        // IllegalStateException, whereas Realm rejects null here with IllegalArgumentException.
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    /**
     * Each call builds a new instance, whereas Realm hands back a cached, reference-counted one
     * for the same configuration on the same thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction under the store lock; what it wrote before an exception stays. */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (Table.LOCK) {
            inTransaction = true;
            // Realm cancels the transaction when execute throws, which discards its writes, but
            // this stub keeps them.
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkInTransaction();
        try {
            return importObject(clazz, json, true);
        } catch (JSONException e) {
            throw new RealmException("Could not map JSON", e);
        }
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        checkInTransaction();
        try {
            for (int i = 0; i < json.length(); i++) importObject(clazz, json.getJSONObject(i), true);
        } catch (JSONException e) {
            throw new RealmException("Could not map JSON", e);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return copy(object, false);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.table(clazz);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        Table table = getTable(clazz);
        if (table.find(table.pk, primaryKeyValue) != Table.NO_MATCH) Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        return proxy(clazz, table.create(primaryKeyValue), acceptDefaultValue, excludeFields);
    }

    /** A proxy bound to a row when the class has one, the stored instance otherwise. */
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E proxy(Class<E> clazz, long row, boolean acceptDefaultValue, List<String> excludeFields) {
        Class<?> proxyClass = proxyClass(clazz);
        if (proxyClass == null) return clazz.cast(getTable(clazz).get(row));
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, getTable(clazz).getUncheckedRow(row), schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            Constructor<?> constructor = proxyClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.toString(), e);
        } finally {
            context.clear();
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> E proxyOf(E stored) {
        return proxy((Class<E>) stored.getClass(), Table.rowOf(stored).getIndex(), false, Collections.<String>emptyList());
    }

    /** The mediator: through the class's proxy if it has one, else the store's own import. */
    <E extends RealmModel> E importObject(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        Method m = method(proxyClass(clazz), "createOrUpdateUsingJsonObject");
        return m == null ? importJson(clazz, json, update) : clazz.cast(stored(call(m, this, json, update)));
    }

    /** The store's own import of one object (update false: an existing key is an error). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <E extends RealmModel> E importJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        Table table = getTable(clazz);
        Field key = table.columns.get(table.pk);
        if (!json.has(key.getName())) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + key.getName() + "'.");
        }
        Object pk = Table.coerce(key.getType(), json.isNull(key.getName()) ? null : json.get(key.getName()));
        long row = table.find(table.pk, pk);
        if (row != Table.NO_MATCH && !update) Table.throwDuplicatePrimaryKeyException(pk);
        if (row == Table.NO_MATCH) row = table.create(pk);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String name = keys.next();
            int col = table.column(name);
            if (col < 0 || col == table.pk) continue;
            Field f = table.columns.get(col);
            Class target = Table.target(f);
            if (f.getType() == RealmList.class) {
                List<Object> list = (List<Object>) table.value(table.get(row), col);
                list.clear();
                JSONArray items = json.isNull(name) ? new JSONArray() : json.getJSONArray(name);
                for (int i = 0; i < items.length(); i++) list.add(importObject(target, items.getJSONObject(i), update));
            } else if (RealmModel.class.isAssignableFrom(target)) {
                table.set(col, row, json.isNull(name) ? null : importObject(target, json.getJSONObject(name), update));
            } else {
                table.set(col, row, json.isNull(name) ? null : json.get(name));
            }
        }
        return clazz.cast(table.get(row));
    }

    <E extends RealmModel> E importStream(Class<E> clazz, JsonReader reader) throws IOException {
        try {
            return importJson(clazz, (JSONObject) readJson(reader), false);
        } catch (JSONException e) {
            throw new RealmException("Could not map JSON", e);
        }
    }

    @SuppressWarnings("unchecked")
    <E> E copy(E object, boolean update) {
        return (E) copy(object, update, new IdentityHashMap<Object, Object>());
    }

    /** The store's own copy of an unmanaged object graph (update false: an existing key is an error). */
    @SuppressWarnings("unchecked")
    private Object copy(Object object, boolean update, Map<Object, Object> done) {
        if (object == null || RealmObject.isManaged((RealmModel) object)) return stored(object);
        if (done.containsKey(object)) return done.get(object);
        Table table = getTable(((RealmModel) object).getClass());
        Object pk = table.value(object, table.pk);
        long row = table.find(table.pk, pk);
        if (row != Table.NO_MATCH && !update) Table.throwDuplicatePrimaryKeyException(pk);
        if (row == Table.NO_MATCH) row = table.create(pk);
        done.put(object, table.get(row));
        for (int c = 0; c < table.columns.size(); c++) {
            Object v = table.value(object, c);
            if (table.columns.get(c).getType() == RealmList.class) {
                List<Object> list = (List<Object>) table.value(table.get(row), c);
                list.clear();
                for (Object item : v == null ? Collections.emptyList() : (List<Object>) v) list.add(copy(item, update, done));
            } else if (c != table.pk) {
                table.set(c, row, v instanceof RealmModel ? copy(v, update, done) : v);
            }
        }
        return table.get(row);
    }

    long insert(RealmModel object, boolean update) {
        return Table.rowOf(copy(object, update)).getIndex();
    }
}
