/*
 * Stand-in for io.realm.RealmSchema of Realm 4.x (not served; its native core does not load on a
 * JVM). It also holds the in-memory store of one configuration path: its schema version, its
 * tables (made on first use of a model class) and the classes a migration created.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    long version;
    private final Map<String, Table> tables = new HashMap<>();
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(long version) {
        this.version = version;
    }

    Table table(Class<?> clazz) {
        return Table.of(tables, clazz);
    }

    public RealmObjectSchema create(String className) {
        // Replaces any entry of the same name, unlike Realm, which throws when the class already
        // exists.
        RealmObjectSchema schema = new RealmObjectSchema(className);
        synchronized (Table.LOCK) {
            classes.put(className, schema);
        }
        return schema;
    }

    /** A class created by a migration, or one described from its stored model class. */
    public RealmObjectSchema get(String className) {
        synchronized (Table.LOCK) {
            Table table = tables.get(className);
            if (!classes.containsKey(className) && table != null) {
                RealmObjectSchema schema = create(className);
                for (Field f : table.columns) {
                    schema.field(f.getName(), RealmObjectSchema.type(f.getType()), Table.target(f).getSimpleName(),
                            table.columns.indexOf(f) == table.pk);
                }
            }
            return classes.get(className);
        }
    }

    /** Column indexes of a class with a generated proxy, made by the proxy's createColumnInfo. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        synchronized (Table.LOCK) {
            if (!columnInfos.containsKey(clazz)) {
                table(clazz);
                Method m = BaseRealm.method(BaseRealm.proxyClass(clazz), "createColumnInfo");
                try {
                    columnInfos.put(clazz, m == null ? null : (ColumnInfo) m.invoke(null, new OsSchemaInfo(tables)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return columnInfos.get(clazz);
        }
    }
}
