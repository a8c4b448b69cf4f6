/*
 * Stand-in for io.realm.internal.OsObjectSchemaInfo of Realm 4.x (not served; its native core does
 * not load on a JVM): a class name and its column names in column order.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    final List<String> columns;

    OsObjectSchemaInfo(List<String> columns) {
        this.columns = columns;
    }

    public static class Builder {
        private final List<String> columns = new ArrayList<>();

        /**
         * The class name, the capacities and each property's type and flags are dropped; only the
         * names are kept, which Realm does not do.
         */
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            columns.add(name);
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(columns);
        }
    }
}
