/*
 * Stand-in for io.realm.RealmObjectSchema of Realm 4.x (not served; its native core does not load
 * on a JVM): a class's description — its fields with their types and link targets, and its
 * primary key.
 */
package io.realm;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, RealmFieldType> types = new LinkedHashMap<>();
    private final Map<String, String> links = new HashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    static RealmFieldType type(Class<?> t) {
        if (t == RealmList.class) return RealmFieldType.LIST;
        if (RealmModel.class.isAssignableFrom(t)) return RealmFieldType.OBJECT;
        if (t == String.class) return RealmFieldType.STRING;
        if (t == Date.class) return RealmFieldType.DATE;
        if (t == Boolean.class || t == boolean.class) return RealmFieldType.BOOLEAN;
        if (t == Double.class || t == double.class) return RealmFieldType.DOUBLE;
        if (t == Float.class || t == float.class) return RealmFieldType.FLOAT;
        // byte[] falls through to INTEGER here, whereas Realm types it as BINARY.
        return RealmFieldType.INTEGER;
    }

    void field(String name, RealmFieldType type, String link, boolean isPrimaryKey) {
        // A name that is already present is overwritten here, whereas Realm's addField throws
        // IllegalArgumentException for it.
        types.put(name, type);
        if (type == RealmFieldType.OBJECT || type == RealmFieldType.LIST) links.put(name, link);
        if (isPrimaryKey) primaryKey = name;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        field(fieldName, type(fieldType), null, Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY));
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        field(fieldName, RealmFieldType.OBJECT, objectSchema.className, false);
        return this;
    }

    public boolean hasField(String fieldName) {
        return types.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return types.get(fieldName);
    }

    /**
     * Gives null when no key was set, whereas Realm throws IllegalStateException.
     */
    public String getPrimaryKey() {
        return primaryKey;
    }
}
