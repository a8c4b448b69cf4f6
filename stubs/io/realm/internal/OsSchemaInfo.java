/*
 * Stand-in for io.realm.internal.OsSchemaInfo of Realm 4.x (not served; its native core does not
 * load on a JVM): the column layout of a store's tables.
 */
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OsSchemaInfo {
    private final Map<String, Table> tables;

    public OsSchemaInfo(Map<String, Table> tables) {
        this.tables = tables;
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        List<String> columns = new ArrayList<>();
        for (Field f : tables.get(className).columns) columns.add(f.getName());
        return new OsObjectSchemaInfo(columns);
    }
}
