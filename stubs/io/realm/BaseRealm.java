/*
 * Stand-in for io.realm.BaseRealm of Realm 4.x (not served; its native core does not load on a
 * JVM): what Realm and DynamicRealm share, the thread-local context a generated proxy binds to
 * while it is constructed, and the store helpers the stand-in proxies hand on to.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRealm {
    static String filesDir;
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    private static final Map<Class<?>, Class<?>> PROXIES = new HashMap<>();

    final RealmConfiguration configuration;
    final RealmSchema schema;
    final long threadId = Thread.currentThread().getId();
    boolean closed;

    BaseRealm(RealmConfiguration configuration, RealmSchema schema) {
        this.configuration = configuration;
        this.schema = schema;
    }

    public String getPath() {
        return configuration.path;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /**
     * Here closing only sets a flag. The real BaseRealm also throws when close is called from a
     * thread other than the one that opened the instance, and it counts instances per thread so
     * the file is released only when the last one closes.
     */
    public void close() {
        closed = true;
    }

    /**
     * Only the closed flag is checked here. The real check also throws when the instance is used
     * from a thread other than the one that opened it, though threadId is kept in this stub.
     */
    void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are ignored here, and the stored instance comes
        // straight from the table. The real method builds a new proxy bound to the row through the
        // schema mediator.
        return clazz.cast(schema.table(clazz).get(rowIndex));
    }

    /** The stored instance behind a proxy's row; anything else as it is. */
    @SuppressWarnings("unchecked")
    static <E> E stored(E object) {
        if (!(object instanceof RealmObjectProxy)) return object;
        Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
        return (E) row.getTable().get(row.getIndex());
    }

    /** The generated (or stand-in) proxy class io.realm.<Simple>RealmProxy of a model class, if any. */
    static Class<?> proxyClass(Class<?> clazz) {
        synchronized (Table.LOCK) {
            if (!PROXIES.containsKey(clazz)) {
                Class<?> p = null;
                try {
                    p = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
                } catch (ClassNotFoundException e) {
                    // no proxy: the store's own code handles the class
                }
                PROXIES.put(clazz, p != null && RealmObjectProxy.class.isAssignableFrom(p) && clazz.isAssignableFrom(p) ? p : null);
            }
            return PROXIES.get(clazz);
        }
    }

    static Method method(Class<?> proxyClass, String name) {
        for (Method m : proxyClass == null ? new Method[0] : proxyClass.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }

    static Object call(Method m, Object... args) throws JSONException {
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof JSONException) throw (JSONException) cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RealmException(cause.toString(), cause);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString(), e);
        }
    }

    /** An unmanaged copy of a stored object, links followed down to maxDepth. */
    static Object detach(Object object, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        RealmModel source = (RealmModel) stored(object);
        if (source == null || depth > maxDepth) return null;
        if (cache.containsKey(source)) return cache.get(source).object;
        Table table = Table.rowOf(source).getTable();
        RealmModel copy = (RealmModel) table.newInstance();
        cache.put(source, new RealmObjectProxy.CacheData<>(depth, copy));
        for (int c = 0; c < table.columns.size(); c++) {
            Object v = table.value(source, c);
            if (v instanceof RealmList) {
                RealmList<RealmModel> list = null;
                if (depth < maxDepth) {
                    list = new RealmList<>();
                    for (Object item : (RealmList<?>) v) list.add((RealmModel) detach(item, depth + 1, maxDepth, cache));
                }
                v = list;
            } else if (v instanceof RealmModel) {
                v = detach(v, depth + 1, maxDepth, cache);
            }
            table.put(copy, c, v);
        }
        return copy;
    }

    /** Reads one JSON value from a stream (numbers as text, which the store converts). */
    static Object readJson(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) object.put(reader.nextName(), readJson(reader));
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) array.put(readJson(reader));
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        List<String> getExcludeFields() {
            return excludeFields;
        }

        void clear() {
            set(null, null, null, false, null);
        }
    }
}
